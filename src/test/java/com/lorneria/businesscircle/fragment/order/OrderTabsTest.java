/*
 * Tests the home and order-list pages, each added into Main2Activity's container after
 * daily_report and order_list replies are stubbed and the main screen is set up. The first test
 * checks yesterday's takings on the home page and the screens its tiles start. The second checks
 * today's orders and that an already added home page shows the latest order number. The third
 * destroys the main screen while the home page's request is still running and passes if handling
 * the late reply does not throw. The @After destroys the main screen unless the test already did.
 */
package com.lorneria.businesscircle.fragment.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.TestBackend;
import com.lorneria.businesscircle.Views;
import com.lorneria.businesscircle.activity.Main2Activity;
import com.lorneria.businesscircle.activity.grade.HorizontalActivity;
import com.lorneria.businesscircle.activity.market.VipMarketActivity;
import com.lorneria.businesscircle.activity.order.AccountDetailActivity;
import com.lorneria.businesscircle.activity.order.AccountDetailActivityTest;
import com.lorneria.businesscircle.activity.order.OrderHomeDetailActivity;
import com.lzy.okgo.OkGo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

/** The home and order tab pages, each shown inside the main screen. */
@RunWith(RobolectricTestRunner.class)
public class OrderTabsTest {

    /** An order_list reply of one order, 20261218001. */
    public static final String ORDERS = "{\"status\":\"success\",\"msg\":\"\",\"data\":{\"statistical\":{\"alipay\":\"20.00\",\"alipay_count\":\"1\","
                + "\"money\":\"20.00\",\"total\":\"1\"},"
                + "\"list\":[{\"id\":\"88\",\"onum\":\"20261218001\",\"create_at\":\"2026-12-18 10:00\",\"money\":\"20.00\",\"zffs\":\"支付宝\"}]}}";

    /**
     * The controller is kept so that leave() and the early-leave test can drive the screen's
     * lifecycle after setup.
     */
    private org.robolectric.android.controller.ActivityController<Main2Activity> controller;
    private Main2Activity main;

    @Before
    public void signIn() {
        TestBackend.signIn();
        TestBackend.get().put("daily_report", AccountDetailActivityTest.REPORT);
        TestBackend.get().put("order_list", ORDERS);
        controller = Robolectric.buildActivity(Main2Activity.class).setup();
        main = controller.get();
        Views.forgetStarted();
    }

    @org.junit.After
    public void leave() {
        // The early-leave test destroys the screen itself, and this check keeps it from being
        // destroyed a second time.
        if (!main.isDestroyed()) controller.destroy();
    }

    /**
     * Pages are added with commitNow so their views exist when show returns; a second call adds
     * another page to the same container.
     */
    private Fragment show(Fragment page) {
        main.getSupportFragmentManager().beginTransaction().add(R.id.main_container, page).commitNow();
        return page;
    }

    @Test
    public void homeShowsYesterdaysTakingsAndItsTilesOpenTheirScreens() {
        Fragment home = show(OrderHomeFragment.newInstance("", ""));
        // The takings arrive asynchronously, so the test waits for the total before checking the
        // derived text.
        TestBackend.await(() -> "¥120.0".equals(text(home, R.id.tv_money_order)));
        assertEquals("实际到账： 99.40  手续费:0.60", text(home, R.id.tv_num_order));
        // Yesterday is taken as now minus 86,400,000 ms (24 hours) and formatted the same way the
        // request's date is compared.
        String yesterday = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() - 86400000L));
        assertTrue(TestBackend.get().last("daily_report").json.contains(yesterday));

        home.getView().findViewById(R.id.tv_more_order).performClick();
        assertEquals(AccountDetailActivity.class.getName(), next().getComponent().getClassName());
        home.getView().findViewById(R.id.tv_more_order_month).performClick();
        Intent month = next();
        assertEquals(OrderHomeDetailActivity.class.getName(), month.getComponent().getClassName());
        // The month tile must pass position 1; the 0 default would also be what a missing extra
        // reads as.
        assertEquals(1, month.getIntExtra("position", 0));
        home.getView().findViewById(R.id.lin_vip).performClick();
        assertEquals(VipMarketActivity.class.getName(), next().getComponent().getClassName());
        home.getView().findViewById(R.id.lin_union).performClick();
        assertEquals(HorizontalActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void orderTabShowsTheDaysOrdersAndTheLatestTradeReachesHome() {
        Fragment home = show(OrderHomeFragment.newInstance("", ""));
        Fragment orders = show(OrderListFragment.newInstance("", ""));
        TestBackend.await(() -> Views.text(orders.getView().findViewById(R.id.recycler_view)).contains("20261218001"));

        assertTrue(Views.text(orders.getView().findViewById(R.id.recycler)).contains("20.00"));
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        assertTrue(TestBackend.get().last("order_list").json.contains("\"date\":\"" + today + "\""));
        // The home page was added before the order list and still shows the order number from the
        // same order_list reply.
        assertEquals("订单号：20261218001", text(home, R.id.tv_num_order_trade));

        TestBackend.get().clear();
        // Moving past today is refused with this toast text rather than a new request.
        orders.getView().findViewById(R.id.tv_last_day).performClick();
        assertTrue(ShadowToast.showedToast("日期截止到今日"));
        orders.getView().findViewById(R.id.tv_daily).performClick();
        assertEquals(AccountDetailActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void leavingBeforeTheReportArrivesIsSafe() {
        okhttp3.Dispatcher http = OkGo.getOkHttpClient().dispatcher();
        // The main screen's own pages send requests during setup; waiting for them and idling the
        // looper means the call in flight at destroy is the home page's.
        TestBackend.await(() -> http.runningCallsCount() == 0); // the main screen's own pages have their replies
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        show(OrderHomeFragment.newInstance("", ""));
        controller.pause().stop().destroy(); // the main screen is left before yesterday's takings arrive
        // After the screen is gone, the test waits for that request to end, then idles so its
        // posted reply runs against the destroyed screen.
        TestBackend.await(() -> http.runningCallsCount() == 0);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Reads a TextView's current text inside a fragment's view; this throws if the fragment has no
     * view yet.
     */
    private static String text(Fragment f, int id) {
        return ((TextView) f.getView().findViewById(id)).getText().toString();
    }

    /**
     * Reads the app-wide queue of started intents, so starts made from the fragments inside the
     * main screen show up here; each call takes the next one.
     */
    private static Intent next() {
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
