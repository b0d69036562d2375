/*
 * Robolectric tests for the daily statement screen. A fixed daily_report reply fills the money
 * fields, and the request must carry the day shown. Stepping forward past today is refused with a
 * toast, while stepping back requests the previous day.
 */
package com.lorneria.businesscircle.activity.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.TestBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class AccountDetailActivityTest {

    /**
     * Reply with the day's card takings under daysInfo.info and the points takings under
     * scoreInfo; the date inside it is not checked.
     */
    public static final String REPORT = "{\"status\":\"success\",\"msg\":\"\",\"data\":{\"daysInfo\":{\"date\":\"2026-12-18\","
            + "\"info\":{\"total_money\":\"100.00\",\"fee\":\"0.60\",\"money\":\"99.40\"}},"
            + "\"scoreInfo\":{\"total_money\":\"20.00\",\"fee\":\"0.00\",\"money\":\"20.00\"}}}";

    @Before
    public void signIn() {
        TestBackend.signIn();
        TestBackend.get().put("daily_report", REPORT);
    }

    @Test
    public void showsTheDaysStatement() {
        AccountDetailActivity activity = Robolectric.buildActivity(AccountDetailActivity.class).setup().get();
        // The received amount is daysInfo.info.money with a ¥ prefix.
        TestBackend.await(() -> "¥99.40".equals(text(activity, R.id.tv_acconut_money)));

        // The collected total is the two total_money values added, 100.00 + 20.00, rendered as a
        // double without padding: "120.0".
        assertEquals("120.0", text(activity, R.id.tv_collect_money));
        assertEquals("¥0.60", text(activity, R.id.tv_fee_money));
        assertEquals("20.00", text(activity, R.id.tv_acconut_score_money));
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // The first request asks for today's date in yyyy-MM-dd.
        assertTrue(TestBackend.get().last("daily_report").json.contains("\"date\":\"" + today + "\""));
    }

    @Test
    public void steppingStopsAtTodayAndGoesBackADay() {
        AccountDetailActivity activity = Robolectric.buildActivity(AccountDetailActivity.class).setup().get();
        TestBackend.await(() -> TestBackend.get().last("daily_report") != null);
        // Clearing recorded requests makes the later await wait for a fresh request.
        TestBackend.get().clear();

        activity.findViewById(R.id.tv_last_day).performClick();
        assertTrue(ShadowToast.showedToast("日期截止到今日"));
        // The header keeps showing today, in yyyy.MM.dd form.
        assertEquals(new SimpleDateFormat("yyyy.MM.dd").format(new Date()), text(activity, R.id.tv_recevier_data));

        activity.findViewById(R.id.tv_front_day).performClick();
        TestBackend.await(() -> TestBackend.get().last("daily_report") != null);
        // Yesterday is taken as now minus 86,400,000 ms (24 hours), matched in yyyy-MM-dd form.
        String yesterday = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() - 86400000L));
        assertTrue(TestBackend.get().last("daily_report").json.contains(yesterday));
    }

    public static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
