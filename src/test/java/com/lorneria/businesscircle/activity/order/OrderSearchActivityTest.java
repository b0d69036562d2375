/*
 * Tests that the order search screen keeps both filters it receives over EventBus. An
 * EventDateBean with start and stop times sets the date range, and one with type 100 and a name
 * sets the employee. Each post starts a new "store_pay_order_list" request, and the final request
 * must carry the range from the first post together with the employee from the second.
 */
package com.lorneria.businesscircle.activity.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.TestBackend;
import com.lorneria.businesscircle.Views;
import com.lorneria.businesscircle.bean.EventDateBean;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OrderSearchActivityTest {

    /**
     * True once the refresh layout is neither refreshing nor loading, which the test uses to see
     * that the range request has fully completed.
     */
    private static boolean idle(OrderSearchActivity activity) {
        return ((RefreshLayout) activity.findViewById(R.id.refreshLayout)).getState() == RefreshState.None;
    }

    @Test
    public void searchesByDateRangeAndEmployee() {
        TestBackend.signIn();
        Views.forgetStarted();
        TestBackend.get().put("store_pay_order_list", "{\"status\":\"success\",\"msg\":\"\",\"data\":{\"list\":["
                + "{\"id\":\"88\",\"onum\":\"20261218001\",\"create_at\":\"2026-12-18 10:00\",\"money\":\"16.00\",\"zffs\":\"微信\"}]}}");
        OrderSearchActivity activity = Robolectric.buildActivity(OrderSearchActivity.class).setup().get();
        TestBackend.await(() -> Views.text(activity.findViewById(R.id.recycler)).contains("20261218001"));

        EventDateBean range = new EventDateBean();
        range.setStart_time("2026-12-01");
        range.setStop_time("2026-12-18");
        // Clearing before each post means last returns only the request that this post caused.
        TestBackend.get().clear();
        EventBus.getDefault().post(range);
        // Waiting for the idle state as well keeps the employee post from arriving while the range
        // request is still in progress.
        TestBackend.await(() -> TestBackend.get().last("store_pay_order_list") != null && idle(activity));
        EventDateBean employee = new EventDateBean();
        // With type 100 and a name, the bean is handled as the employee filter, as the tv_employee
        // check at the end shows.
        employee.setType(100);
        employee.setName("张店长");
        TestBackend.get().clear();
        EventBus.getDefault().post(employee);
        TestBackend.await(() -> TestBackend.get().last("store_pay_order_list") != null
                && TestBackend.get().last("store_pay_order_list").json.contains("张店长"));

        String sent = TestBackend.get().last("store_pay_order_list").json;
        // The range from the first post must still be in the request sent after the employee pick.
        assertTrue(sent, sent.contains("\"begin_date\":\"2026-12-01\"") && sent.contains("\"end_date\":\"2026-12-18\""));
        assertEquals("张店长", ((TextView) activity.findViewById(R.id.tv_employee)).getText().toString());
    }
}
