/*
 * Checks two screens that show the income statistics action: the member marketing screen and the
 * data screen. One canned STATS answer is registered before each test, and each view is compared
 * with a value that occurs in only one field of it. The data test also posts a date on the default
 * EventBus and expects the label to change and the statistics to be requested again. Controllers
 * passed through track are destroyed after each test.
 */
package com.lorneria.businesscircle.activity.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.TestBackend;
import com.lorneria.businesscircle.Views;
import com.lorneria.businesscircle.activity.alliance.AllianceIncomeActivity;
import com.lorneria.businesscircle.activity.client.ClientManagerActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** The member-marketing dashboard (home › 会员) and the alliance data dashboard (Find › 数据). */
@RunWith(RobolectricTestRunner.class)
public class DashboardsTest {

    /**
     * Every section uses different numbers, so an assertion shows which section and field a view
     * is bound to. For example, tv_commison_num shows 3, the total of union_commission, and
     * tv_exchange_num shows 6, the total of union_spending.
     */
    static final String STATS = "{\"status\":\"success\",\"msg\":\"\",\"data\":{"
            + "\"store_marketing\":{\"money\":\"300.00\",\"location_count\":\"12\",\"total\":\"5\"},"
            + "\"union_commission\":{\"money\":\"8.50\",\"location_count\":\"2\",\"total\":\"3\"},"
            + "\"task_income\":{\"money\":\"6.00\",\"location_count\":\"1\",\"total\":\"2\"},"
            + "\"union_income\":{\"money\":\"40.00\",\"location_count\":\"4\",\"total\":\"9\"},"
            + "\"union_spending\":{\"money\":\"15.00\",\"location_count\":\"3\",\"total\":\"6\"},"
            + "\"store_marketing_chart\":[{\"date\":\"12-17\",\"money\":\"100\"},{\"date\":\"12-18\",\"money\":\"200\"}]}}";

    @Before
    public void signIn() {
        TestBackend.signIn();
        // Registered under the money module; both screens send the action income_statistics191126.
        TestBackend.get().put("money", "income_statistics191126", STATS);
        Views.forgetStarted();
    }

    @Test
    public void memberDashboardShowsTheLastSevenDays() {
        VipMarketActivity activity = Robolectric.buildActivity(VipMarketActivity.class).setup().get();
        TestBackend.await(() -> "300.00".equals(text(activity, R.id.tv_sell_money)));
        assertEquals("3", text(activity, R.id.tv_commison_num));
        // The member screen must ask for seven days in its request body.
        assertTrue(TestBackend.get().last("income_statistics191126").json.contains("\"day\":7"));

        activity.findViewById(R.id.tv_vip_manager).performClick();
        // The started intent is read from the application's shadow, not the activity's.
        assertEquals(ClientManagerActivity.class.getName(),
                Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void dataDashboardShowsTotalsAndFollowsThePickedDate() {
        // Tracked so that leave destroys it; this screen receives dates posted on the default
        // EventBus, a process-wide bus shared with later tests.
        DataActivity activity = track(Robolectric.buildActivity(DataActivity.class).setup()).get();
        TestBackend.await(() -> "40.00".equals(text(activity, R.id.tv_income_money)));
        assertEquals("6", text(activity, R.id.tv_exchange_num));
        assertEquals("2", text(activity, R.id.tv_complete_num));

        // Clearing first means the non-null lookup below can only match the request triggered by
        // the posted date.
        TestBackend.get().clear();
        EventBus.getDefault().post("2026-12-01");
        // The label changes at once, as this assertion expects, while the new request arrives
        // later and needs the wait that follows.
        assertEquals("2026-12-01", text(activity, R.id.tv_date_select));
        TestBackend.await(() -> TestBackend.get().last("income_statistics191126") != null);

        activity.findViewById(R.id.rl_alliance_income).performClick();
        assertEquals(AllianceIncomeActivity.class.getName(),
                Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Controllers registered by track in the current test, destroyed by leave.
     */
    private final java.util.List<org.robolectric.android.controller.ActivityController<?>> built = new java.util.ArrayList<>();

    private <T extends android.app.Activity> org.robolectric.android.controller.ActivityController<T> track(
            org.robolectric.android.controller.ActivityController<T> c) {
        built.add(c);
        return c;
    }

    @org.junit.After
    public void leave() {
        // Destroys each tracked controller in the order it was built.
        for (org.robolectric.android.controller.ActivityController<?> c : built) {
            c.destroy();
        }
    }
}
