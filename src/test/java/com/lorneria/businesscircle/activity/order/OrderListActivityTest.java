/*
 * Tests the list of today's paid orders. The screen reads "store_pay_today" for its totals header
 * and "store_pay_order_list" for its rows, and both are stubbed before it is built. The first test
 * checks the header, the pay_status sent and that tapping a row opens OrderDetailActivity with
 * that row's bean. The second re-stubs an empty list, confirms the range dialog opened from
 * tv_caozuo, and expects the empty message to replace the old rows.
 */
package com.lorneria.businesscircle.activity.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.TestBackend;
import com.lorneria.businesscircle.Views;
import com.lorneria.businesscircle.bean.RecordListBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class OrderListActivityTest {

    @Test
    public void showsTodaysPaidOrdersAndOpensTheBill() {
        TestBackend.signIn();
        Views.forgetStarted();
        // Header totals: 16.00 by WeChat plus 36.00 by Alipay make money 52.00, and ids gives the
        // count of 2 orders.
        TestBackend.get().put("store_pay_today", "{\"status\":\"success\",\"msg\":\"\",\"data\":{\"money\":\"52.00\",\"ids\":\"2\","
                + "\"weixinpay\":\"16.00\",\"alipay\":\"36.00\",\"other\":\"0\",\"score\":\"0\"}}");
        TestBackend.get().put("store_pay_order_list", "{\"status\":\"success\",\"msg\":\"\",\"data\":["
                + "{\"id\":\"87\",\"onum\":\"20261218000\",\"money\":\"36.00\",\"zffs\":\"支付宝\",\"create_at\":\"2026-12-18 09:00\"},"
                + "{\"id\":\"88\",\"onum\":\"20261218001\",\"money\":\"16.00\",\"zffs\":\"微信\",\"create_at\":\"2026-12-18 10:00\"}]}");
        OrderListActivity activity = Robolectric.buildActivity(OrderListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler);
        TestBackend.await(() -> Views.text(list).contains("20261218001"));

        // The expected header lists the amount, the order count and the label in that order, with
        // | between them.
        assertTrue(Views.shown(activity).contains("¥52.00|(共2笔)|今日收款|"));
        // The list request asks for paid orders, with pay_status 2.
        assertTrue(TestBackend.get().last("store_pay_order_list").json.contains("\"pay_status\":2"));

        // Position 0 holds order 88, which comes second in the reply, so the rows are not shown in
        // reply order.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent bill = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), bill.getComponent().getClassName());
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, bill).setup().get();
        // The bill screen receives the row as a serializable RecordListBean.DataBean in the info
        // extra.
        assertEquals("20261218001", ((RecordListBean.DataBean) detail.getIntent().getSerializableExtra("info")).onum);
    }

    @Test
    public void aRangeWithoutOrdersClearsTheList() {
        TestBackend.signIn();
        TestBackend.get().put("store_pay_order_list", "{\"status\":\"success\",\"msg\":\"\",\"data\":["
                + "{\"id\":\"88\",\"onum\":\"20261218001\",\"money\":\"16.00\",\"zffs\":\"微信\",\"create_at\":\"2026-12-18 10:00\"}]}");
        OrderListActivity activity = Robolectric.buildActivity(OrderListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler);
        TestBackend.await(() -> Views.text(list).contains("20261218001"));

        // Re-stubbed before the range is confirmed, so the request that the confirm sends gets an
        // empty data array.
        TestBackend.get().put("store_pay_order_list", "{\"status\":\"success\",\"msg\":\"\",\"data\":[]}");
        activity.findViewById(R.id.tv_caozuo).performClick();
        // Pressing the dialog's positive button is what sends the new list request for the range.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestBackend.await(() -> Views.text(list).contains("暂无订单"));
        // The empty message must replace the earlier rows rather than sit beside them.
        assertFalse(Views.text(list).contains("20261218001"));
    }
}
