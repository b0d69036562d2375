/*
 * Robolectric tests for the alliance request and rebate screens, each driving a real activity or
 * fragment against the shared test backend. Every test registers canned JSON replies with
 * server.put, keyed by endpoint name and in some calls by a preceding name such as "money", then
 * builds the screen. It then waits with TestBackend.await until the asynchronous load reaches the
 * views and checks both what is shown and the body the screen sent, read back through server.last.
 * Replies are wrapped by AllianceTestSupport.ok into a success envelope, and rows are read through
 * AllianceTestSupport.row, which lays the list out first so its row views exist.
 */
package com.lorneria.businesscircle.activity.alliance;

import static com.lorneria.businesscircle.activity.alliance.AllianceTestSupport.ok;
import static com.lorneria.businesscircle.activity.alliance.AllianceTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.TestBackend;
import com.lorneria.businesscircle.fragment.alliance.OutDateUnLockChildFragment;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class AllianceRequestsAndRebateTest {

    /**
     * One request object in a single-element array, served by both request-list tests; its id 31
     * is what the accept test expects back as score_id.
     */
    private static final String REQUEST = "[{\"id\":\"31\",\"slid\":\"2002\",\"name\":\"二号门店\",\"scoretocash\":\"100\","
            + "\"max_money\":\"5\",\"max_score\":\"300\",\"min_hour\":\"2\",\"uptime\":\"0\",\"preview\":\"\"}]";

    /**
     * Shared backend taken in signIn and cleared there, so server.last only sees requests made by
     * the current test.
     */
    private BackendServer server;

    /**
     * Runs before every test; clear comes before signIn, so any state signIn puts in place is not
     * wiped by the reset.
     */
    @Before
    public void signIn() {
        server = TestBackend.get();
        server.clear();
        TestBackend.signIn();
    }

    @Test
    public void requestToMeIsAcceptedAndTheListReloads() throws Exception {
        // The reply is registered before the activity is built because the list is requested
        // during setup, with no further action from the test.
        server.put("other_score_local", ok(REQUEST));
        AllianceShopActivity activity = Robolectric.buildActivity(AllianceShopActivity.class).setup().get();
        RecyclerView recycler = activity.findViewById(R.id.recycler);
        // The adapter fills after the reply arrives, so the test polls for at least one row rather
        // than reading right after setup.
        TestBackend.await(() -> recycler.getAdapter().getItemCount() > 0);

        View row = AllianceTestSupport.row(recycler, 0);
        assertEquals("二号门店", text(row, R.id.tv_name));
        assertEquals("待审核", text(row, R.id.pay));
        // Tapping the row's confirm button sends accept_score_cfg; the wait covers that
        // asynchronous send.
        row.findViewById(R.id.tv_sure).performClick();
        TestBackend.await(() -> server.last("accept_score_cfg") != null);

        JSONObject sent = new JSONObject(server.last("accept_score_cfg").json);
        // The request id 31 from REQUEST comes back as an int score_id, and val_id is 1.
        assertEquals(31, sent.getInt("score_id"));
        assertEquals(1, sent.getInt("val_id"));
    }

    @Test
    public void myOwnRequestsAreListedByName() {
        server.put("local_score_xf_cfg_p2p", ok(REQUEST));
        AllianceListActivity activity = Robolectric.buildActivity(AllianceListActivity.class).setup().get();
        // The list lives in a fragment shown after the tab click, so the main looper is idled to
        // let the fragment transaction run before the fragment is searched for.
        activity.findViewById(R.id.tv_shop_alliance).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        TestBackend.await(() -> server.last("local_score_xf_cfg_p2p") != null);
        // The fragment is found by type among the attached fragments; get() throws if it was never
        // added, which fails the test.
        RecyclerView recycler = activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof com.lorneria.businesscircle.fragment.alliance.ShopAllianceFragment)
                .findFirst().get().getView().findViewById(R.id.recycler);
        TestBackend.await(() -> recycler.getAdapter().getItemCount() > 0);

        View row = AllianceTestSupport.row(recycler, 0);
        assertEquals("二号门店", text(row, R.id.tv_name));
        assertEquals("待审核", text(row, R.id.pay));
    }

    @Test
    public void shopMarketingRowOpensItsBillDetail() throws Exception {
        // One marketing row with id 61; its order_sn feeds the row label, and the summary total of
        // 1 matches the count label checked below.
        server.put("money", "store_marketing_list", ok("{\"list\":[{\"id\":\"61\",\"order_sn\":\"SN61\",\"money\":\"8\","
                + "\"create_at\":\"2026-12-02\",\"location_name\":\"一号门店\"}],\"summarize\":{\"max\":\"61\",\"total\":\"1\",\"money\":\"8\"}}"));
        MyShopBalanceActivity activity = Robolectric.buildActivity(MyShopBalanceActivity.class).setup().get();
        RecyclerView recycler = activity.findViewById(R.id.recycler);
        TestBackend.await(() -> recycler.getAdapter().getItemCount() > 0);
        View row = AllianceTestSupport.row(recycler, 0);
        assertEquals("订单号: SN61", text(row, R.id.tv_order));
        assertEquals("收入笔数 1", text(activity, R.id.recharge_num));

        row.performClick();
        // The row tap starts the bill detail with a from extra of 2; the default of 0 makes a
        // missing extra fail the check.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(2, next.getIntExtra("from", 0));
        // A reply without data leaves the bill empty and the screen open.
        server.put("money", "store_marketing_detail", "{\"status\":\"success\",\"msg\":\"\"}");
        // The detail screen is built twice from the same intent, first against an envelope with no
        // data field.
        RebateDetailActivity empty = Robolectric.buildActivity(RebateDetailActivity.class, next).setup().get();
        // The load is over once the latest dialog is no longer showing; the amount field is then
        // still empty and the activity is not finishing.
        TestBackend.await(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("", text(empty, R.id.tv_order_money));
        assertFalse(empty.isFinishing());
        // The second reply fills the bill; the order amount is shown as ¥ plus total_price, so 80
        // becomes ¥80, not the money field of 8.
        server.put("money", "store_marketing_detail", ok("{\"total_price\":\"80\",\"location_name\":\"一号门店\",\"create_at\":\"2026-12-02\","
                + "\"money\":\"8\",\"order_sn\":\"SN61\",\"loca_money\":\"\",\"loca_order_sn\":\"\",\"loca_create_at\":\"\",\"fanyong\":\"\"}"));
        RebateDetailActivity detail = Robolectric.buildActivity(RebateDetailActivity.class, next).setup().get();
        TestBackend.await(() -> "¥80".equals(text(detail, R.id.tv_order_money)));
        // The detail request sends the tapped row's id 61 as a string.
        assertEquals("61", new JSONObject(server.last("store_marketing_detail").json).getString("id"));
    }

    @Test
    public void rebateListAsksForCommissions() {
        server.put("money", "commission_list", ok("{\"list\":[],\"summarize\":{\"max\":\"\",\"total\":\"0\",\"money\":\"0\"}}"));
        // Only checks that opening the rebate list requests commission_list; the empty list reply
        // keeps the test to that call.
        Robolectric.buildActivity(ReBateListActivity.class).setup();
        TestBackend.await(() -> server.last("commission_list") != null);
    }

    @Test
    public void expiryUnlockListShowsItsTotals() {
        server.put("money", "unlock_list", ok("{\"list\":[{\"id\":\"71\",\"info\":\"SN71\",\"create_at\":\"2026-12-03\",\"money\":\"6\"}],"
                + "\"summarize\":{\"max\":\"71\",\"total\":\"1\",\"money\":\"6\"}}"));
        // The unlock fragment is hosted in a bare FragmentActivity and committed with commitNow,
        // so its view exists before the wait starts.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, OutDateUnLockChildFragment.newInstance("11", "image")).commitNow();
        View root = host.findViewById(android.R.id.content);
        // The wait ends once the count label has its prefix; the full text then shows the summary
        // total of 1 as 1笔.
        TestBackend.await(() -> text(root, R.id.recharge_num).startsWith("支出笔数"));

        assertEquals("支出笔数1笔", text(root, R.id.recharge_num));
        assertNotNull(server.last("unlock_list"));
    }
}
