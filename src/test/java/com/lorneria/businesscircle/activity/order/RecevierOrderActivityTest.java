/*
 * Tests the receipts list reached from the pay code screen's record button. The before method
 * stubs "order_list" with statistical totals and one order, plus an employee list. It then clicks
 * tv_record on PayCodeActivity and builds RecevierOrderActivity from the intent that click
 * started. The tests cover the per-method totals and the link to FoodOrderDetailActivity, a reply
 * with no totals, and DateSelectorActivity, whose choice is sent as a month or rejected when only
 * one end of a range is set.
 */
package com.lorneria.businesscircle.activity.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.TestBackend;
import com.lorneria.businesscircle.Views;
import com.lorneria.businesscircle.activity.DateSelectorActivity;
import com.lorneria.businesscircle.activity.newpay.PayCodeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class RecevierOrderActivityTest {

    /**
     * Built from the intent PayCodeActivity started, so it carries exactly the extras that screen
     * passes.
     */
    private RecevierOrderActivity orders;

    @Before
    public void openFromPayCodeRecords() {
        TestBackend.signIn();
        Views.forgetStarted();
        // Totals: 20.00 by Alipay plus 16.00 by WeChat make money 36.00 over total 2; the single
        // row is WeChat order 88.
        TestBackend.get().put("order_list", "{\"status\":\"success\",\"msg\":\"\",\"data\":{\"statistical\":{\"alipay\":\"20.00\",\"weixinpay\":\"16.00\","
                + "\"cash\":\"0\",\"score\":\"0\",\"bankcard\":\"0\",\"money\":\"36.00\",\"total\":\"2\"},"
                + "\"list\":[{\"id\":\"88\",\"onum\":\"20261218001\",\"create_at\":\"2026-12-18 10:00\",\"money\":\"16.00\",\"zffs\":\"微信\"}]}}");
        TestBackend.get().put("employee_profession", "get_employees", "{\"status\":\"success\",\"msg\":\"\",\"data\":{\"list\":[{\"id\":\"3001\",\"sno\":\"S3001\",\"realname\":\"张店长\"}]}}");
        PayCodeActivity payCode = Robolectric.buildActivity(PayCodeActivity.class).setup().get();
        payCode.findViewById(R.id.tv_record).performClick();
        // Following the real started intent, instead of building an empty one, reproduces how the
        // app opens the list.
        Intent next = shadowOf(payCode).getNextStartedActivity();
        assertEquals(RecevierOrderActivity.class.getName(), next.getComponent().getClassName());
        orders = Robolectric.buildActivity(RecevierOrderActivity.class, next).setup().get();
        TestBackend.await(() -> Views.text(orders.findViewById(R.id.recycler_view)).contains("20261218001"));
    }

    @Test
    public void showsTotalsPerPayMethodAndTheOrders() {
        // Each label is the method name, a space and the amount after a yen sign; the count card
        // appends 笔 to total.
        assertEquals("支付宝 ¥20.00", ((TextView) orders.findViewById(R.id.tv_zfb)).getText().toString());
        assertEquals("微信 ¥16.00", ((TextView) orders.findViewById(R.id.tv_wechat)).getText().toString());
        assertEquals("2笔", ((TextView) orders.findViewById(R.id.tv_money_num)).getText().toString());

        Views.text(orders.findViewById(R.id.recycler_view));
        android.support.v7.widget.RecyclerView list = orders.findViewById(R.id.recycler_view);
        // The detail link is the tv_detail view inside the row, not a click on the row itself.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_detail).performClick();
        Intent detail = shadowOf(orders).getNextStartedActivity();
        assertEquals(FoodOrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Only the order id goes to the detail screen, as the string extra "id".
        assertEquals("88", detail.getStringExtra("id"));
    }

    @Test
    public void aReplyWithoutTotalsShowsNoOrders() {
        // A reply with a list but no statistical block; the screen must show the empty message and
        // stay open.
        TestBackend.get().put("order_list", "{\"status\":\"success\",\"msg\":\"\",\"data\":{\"list\":[]}}");
        // Reuses the before method's intent so this screen opens with the same extras as one
        // opened from the pay code screen.
        RecevierOrderActivity empty = Robolectric.buildActivity(RecevierOrderActivity.class, orders.getIntent()).setup().get();
        TestBackend.await(() -> Views.text(empty.findViewById(R.id.recycler_view)).contains("暂无订单"));
        assertFalse(empty.isFinishing());
    }

    @Test
    public void theMonthFilterReachesTheServer() {
        // Each idle runs the queued main-looper work, so the previous click or build has fully
        // taken effect before the next click.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Views.click(orders.findViewById(R.id.tv_search));
        Intent filter = shadowOf(orders).getNextStartedActivity();
        assertEquals(DateSelectorActivity.class.getName(), filter.getComponent().getClassName());
        DateSelectorActivity selector = Robolectric.buildActivity(DateSelectorActivity.class, filter).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // After tapping tv_date and then completing, the request is expected to carry the current
        // month and no begin_date.
        Views.click(selector.findViewById(R.id.tv_date));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Cleared here so that the last order_list request can only come from the selector's
        // completion.
        TestBackend.get().clear();
        Views.click(selector.findViewById(R.id.tv_complete));
        // Completing closes the selector; the receipts list then sends a new order_list request.
        assertTrue(selector.isFinishing());

        TestBackend.await(() -> TestBackend.get().last("order_list") != null);
        String sent = TestBackend.get().last("order_list").json;
        // The expected month is formatted from the current date at run time, so the expectation
        // follows the clock.
        String month = new SimpleDateFormat("yyyy-MM").format(new Date());
        assertTrue(sent, sent.contains("\"month\":\"" + month + "\""));
        assertFalse(sent, sent.contains("begin_date"));
    }

    @Test
    public void aRangeWithOnlyOneEndIsRefused() {
        // Built directly without extras, not from the receipts list.
        DateSelectorActivity selector = Robolectric.buildActivity(DateSelectorActivity.class).setup().get();
        ((TextView) selector.findViewById(R.id.tv_end_time)).setText("");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Views.click(selector.findViewById(R.id.tv_complete));
        assertFalse(selector.isFinishing());
    }
}
