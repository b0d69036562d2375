/*
 * Robolectric tests for the per-cashier collection screen. A canned statistics reply must render
 * each cashier's amount and count, and the request must carry today's date. Stepping forward past
 * today shows the "日期截止到今日" toast, and stepping back requests the previous day.
 */
package com.lorneria.businesscircle.activity.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.TestBackend;
import com.lorneria.businesscircle.Views;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class CashierOrderActivityTest {

    @Before
    public void signIn() {
        TestBackend.signIn();
        Views.forgetStarted();
        // This reply is registered under the money module together with the endpoint name.
        TestBackend.get().put("money", "cashier_collection_statistical",
                "{\"status\":\"success\",\"msg\":\"\",\"data\":{\"list\":[{\"realname\":\"李收银\",\"money\":\"128.50\",\"total\":\"3\"}]}}");
    }

    @Test
    public void showsTodaysCollectionPerCashier() {
        CashierOrderActivity activity = Robolectric.buildActivity(CashierOrderActivity.class).setup().get();
        // Waits for both the request and the rendered row, because the reply arrives
        // asynchronously.
        TestBackend.await(() -> TestBackend.get().last("cashier_collection_statistical") != null
                && Views.text(activity.findViewById(R.id.recycler)).contains("李收银"));

        String rows = Views.text(activity.findViewById(R.id.recycler));
        // money is shown with a ¥ prefix and total with a 笔 suffix.
        assertTrue(rows, rows.contains("¥128.50") && rows.contains("3笔"));
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        assertTrue(TestBackend.get().last("cashier_collection_statistical").json.contains("\"date\":\"" + today + "\""));
    }

    @Test
    public void steppingStopsAtToday() {
        CashierOrderActivity activity = Robolectric.buildActivity(CashierOrderActivity.class).setup().get();
        TestBackend.await(() -> Views.text(activity.findViewById(R.id.recycler)).contains("李收银"));
        // Clearing recorded requests lets the await below see only the request for the previous
        // day.
        TestBackend.get().clear();

        activity.findViewById(R.id.tv_last_day).performClick();

        assertTrue(ShadowToast.showedToast("日期截止到今日"));
        activity.findViewById(R.id.tv_front_day).performClick();
        TestBackend.await(() -> TestBackend.get().last("cashier_collection_statistical") != null);
        // Yesterday is now minus 24 hours, in the yyyy-MM-dd form the request uses.
        String yesterday = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() - 86400000L));
        assertTrue(TestBackend.get().last("cashier_collection_statistical").json.contains(yesterday));
    }
}
