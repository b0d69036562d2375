/*
 * Robolectric tests cover the alliance settings menu and the cooperation pages: requests, partner
 * lists, the partner search and the alliance data dashboard fragments. Each test registers canned
 * backend replies, drives the screen or fragment, and reads back the JSON body recorded for an
 * action. Fragments are tested inside a bare `FragmentActivity`, added with `commitNow` so their
 * views exist at once. Where a screen sends a request on start, the test waits for it and clears
 * the server, so the checked request is the one its action caused.
 */
package com.lorneria.businesscircle.activity.alliance;

import static com.lorneria.businesscircle.activity.alliance.AllianceTestSupport.ok;
import static com.lorneria.businesscircle.activity.alliance.AllianceTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.TestBackend;
import com.lorneria.businesscircle.Views;
import com.lorneria.businesscircle.activity.HzListActivity;
import com.lorneria.businesscircle.activity.LmhzsqActivity;
import com.lorneria.businesscircle.activity.XzhzsjActivity;
import com.lorneria.businesscircle.fragment.alliance.DataSelectorFragment;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class AllianceMenusAndCooperationTest {

    /**
     * One partner shop, id 41 at shop 2003, with commission `fanyong` 2; the tests reuse and edit
     * this JSON.
     */
    private static final String PARTNER = "{\"id\":\"41\",\"slid\":\"2003\",\"name\":\"三号门店\",\"scoretocash\":\"100\","
            + "\"fanyong\":\"2\",\"uptime\":\"0\",\"is_effect\":\"10\"}";

    private BackendServer server;

    @Before
    public void signIn() {
        server = TestBackend.get();
        server.clear();
        TestBackend.signIn();
    }

    @Test
    public void newSettingsMenuOpensTheCircleRulePageWhichSaves() throws Exception {
        NewAllianceSetActivity menu = Robolectric.buildActivity(NewAllianceSetActivity.class).setup().get();
        menu.findViewById(R.id.cooper_set).performClick();
        Intent next = shadowOf(menu).getNextStartedActivity();
        // The cooperation row opens the settings page with the `COOP_SET` type, which makes it
        // show the fragment tagged "coop".
        assertEquals(AllianceSetMainActivity.COOP_SET, next.getStringExtra("type"));

        AllianceSetMainActivity page = Robolectric.buildActivity(AllianceSetMainActivity.class, next).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNotNull(page.getSupportFragmentManager().findFragmentByTag("coop"));
        ((EditText) page.findViewById(R.id.et_grade_num)).setText("50");
        ((EditText) page.findViewById(R.id.et_money_num)).setText("1");
        // Saving sends the points figure from `et_grade_num`, 50, as `scoretocash`.
        page.findViewById(R.id.tv_save).performClick();
        TestBackend.await(() -> server.last("save_bc2p_score_cfg") != null);
        assertEquals("50", new JSONObject(server.last("save_bc2p_score_cfg").json).getString("scoretocash"));
    }

    @Test
    public void olderCooperationRequestIsRefused() throws Exception {
        // The reply groups partners under keys "0", "1", "2" and "4"; the partner is placed under
        // "4", which is the list the screen shows first.
        server.put("other_score_local", ok("{\"0\":[],\"1\":[],\"2\":[],\"4\":[" + PARTNER + "]}"));
        LmhzsqActivity activity = Robolectric.buildActivity(LmhzsqActivity.class).setup().get();
        RecyclerView recycler = activity.findViewById(R.id.rv_main);
        TestBackend.await(() -> recycler.getAdapter() != null && recycler.getAdapter().getItemCount() > 0);

        View row = AllianceTestSupport.row(recycler, 0);
        assertEquals("三号门店", text(row, R.id.tv_name));
        row.findViewById(R.id.bt_jj).performClick();
        TestBackend.await(() -> server.last("accept_score_cfg") != null);
        JSONObject sent = new JSONObject(server.last("accept_score_cfg").json);
        // Refusing sends the partner's record id 41 as `score_id` together with `val_id` 2.
        assertEquals(41, sent.getInt("score_id"));
        assertEquals(2, sent.getInt("val_id"));
    }

    @Test
    public void cooperatingPartnerWithoutCommissionShowsNoneAfterScrolling() {
        StringBuilder partners = new StringBuilder();
        for (int i = 0; i < 30; i++) {
            // Thirty copies of the partner are built; only the last, index 29, has an empty
            // commission.
            partners.append(i > 0 ? "," : "").append(PARTNER.replace("\"fanyong\":\"2\"", i < 29 ? "\"fanyong\":\"2\"" : "\"fanyong\":\"\""));
        }
        server.put("other_score_local", ok("{\"0\":[],\"1\":[" + partners + "],\"2\":[],\"4\":[]}"));
        LmhzsqActivity activity = Robolectric.buildActivity(LmhzsqActivity.class).setup().get();
        // `tv_yhz` switches to the cooperating tab, which lists group "1" of the reply.
        activity.findViewById(R.id.tv_yhz).performClick();
        RecyclerView recycler = activity.findViewById(R.id.rv_main);
        TestBackend.await(() -> recycler.getAdapter() != null && recycler.getAdapter().getItemCount() == 30);

        // The first row is looked up only to get the recycler laid out before scrolling.
        AllianceTestSupport.row(recycler, 0);
        // Scrolls in 200-pixel steps, at most 100 times, until row 29 is attached.
        for (int i = 0; i < 100 && recycler.getLayoutManager().findViewByPosition(29) == null; i++) {
            recycler.scrollBy(0, 200);
        }
        assertEquals("2", text(AllianceTestSupport.row(recycler, 28), R.id.tv_fyje));
        // Row 29 is bound to a holder recycled from earlier rows that showed "2", so an empty
        // result means the empty commission is written and not left over.
        assertEquals("", text(AllianceTestSupport.row(recycler, 29), R.id.tv_fyje));
    }

    @Test
    public void partnerTabAsksTheServerForThatState() throws Exception {
        server.put("local_score_xf_cfg_p2p", ok("[" + PARTNER + "]"));
        XzhzsjActivity find = Robolectric.buildActivity(XzhzsjActivity.class).setup().get();
        // `tv_caozuo` opens the partner list screen; its intent is fed straight to the builder.
        find.findViewById(R.id.tv_caozuo).performClick();
        HzListActivity activity = Robolectric.buildActivity(HzListActivity.class,
                org.robolectric.Shadows.shadowOf(find).getNextStartedActivity()).setup().get();
        TestBackend.await(() -> server.last("local_score_xf_cfg_p2p") != null);
        server.clear();

        activity.findViewById(R.id.tv_yhz).performClick();
        TestBackend.await(() -> server.last("local_score_xf_cfg_p2p") != null);
        // Switching to the cooperating tab asks again with `is_effect` "11".
        assertEquals("11", new JSONObject(server.last("local_score_xf_cfg_p2p").json).getString("is_effect"));
    }

    @Test
    public void partnerShopIsFoundAndItsExchangeIsSaved() throws Exception {
        server.put("stores", "search", ok("[{\"id\":\"2003\",\"name\":\"三号门店\",\"distance\":\"1500\"}]"));
        server.put("get_slids", ok("[{\"id\":\"2003\",\"name\":\"三号门店\"}]"));
        XzhzsjActivity activity = Robolectric.buildActivity(XzhzsjActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_content)).setText("三号");
        // Typing into the search box makes the screen fetch suggestions from the store search.
        RecyclerView suggestions = activity.findViewById(R.id.recycle_search);
        TestBackend.await(() -> suggestions.getAdapter().getItemCount() > 0);
        AllianceTestSupport.row(suggestions, 0).performClick();

        RecyclerView partners = activity.findViewById(R.id.rv_main);
        TestBackend.await(() -> partners.getAdapter() != null && partners.getAdapter().getItemCount() > 0);
        View row = AllianceTestSupport.row(partners, 0);
        ((EditText) row.findViewById(R.id.et_xhjfs)).setText("100");
        ((EditText) row.findViewById(R.id.et_fyje)).setText("3");
        ((EditText) row.findViewById(R.id.et_grade_limit)).setText("500");
        ((EditText) row.findViewById(R.id.et_grade_date)).setText("2");
        // Each row of the partner list carries its own fields and commit button, so the values are
        // typed into that row before saving.
        row.findViewById(R.id.bt_commit).performClick();
        TestBackend.await(() -> server.last("save_p2p_score_cfg") != null);

        JSONObject sent = new JSONObject(server.last("save_p2p_score_cfg").json);
        // The picked shop's id "2003" is sent as the number `xf_slid`; the typed points go as
        // `scoretocash` and the limit field as `max_score`.
        assertEquals(2003, sent.getInt("xf_slid"));
        assertEquals("100", sent.getString("scoretocash"));
        assertEquals("500", sent.getString("max_score"));
    }

    private static final String ITEM = "{\"money\":\"10\",\"location_count\":\"2\",\"total\":\"3\"}";
    /**
     * Every section shares the same item except `union_income` (88, 4, 6), so the totals checked
     * below can only come from that section.
     */
    private static final String STATS = "{\"store_marketing\":" + ITEM + ",\"union_commission\":" + ITEM
            + ",\"task_income\":" + ITEM + ",\"union_income\":{\"money\":\"88\",\"location_count\":\"4\",\"total\":\"6\"},"
            + "\"union_spending\":" + ITEM + ",\"store_marketing_chart\":[{\"date\":\"12-01\",\"money\":\"5\"}]}";

    @Test
    public void dashboardShowsTheAllianceTotalsForTheLastSevenDays() throws Exception {
        server.put("money", "income_statistics191126", ok(STATS));
        // An income summary with no `data` leaves the first pager tab empty, which is checked
        // below.
        server.put("money", "pay_in_summarize", "{\"status\":\"success\",\"msg\":\"\"}");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, DataSelectorFragment.newInstance("", "")).commitNow();
        View root = host.findViewById(android.R.id.content);
        TestBackend.await(() -> "88".equals(text(root, R.id.tv_income_money)));

        assertEquals("6", text(root, R.id.tv_income_num));
        // With empty arguments the dashboard asks for the last 7 days.
        assertEquals(7, new JSONObject(server.last("income_statistics191126").json).getInt("day"));
        android.support.v4.view.ViewPager tabs = root.findViewById(R.id.noviewpager);
        // The first page of the view pager holds the income list fragment; its recycler is looked
        // up through the pager adapter.
        RecyclerView incomes = ((android.support.v4.app.FragmentPagerAdapter) tabs.getAdapter()).getItem(0).getView().findViewById(R.id.recycler);
        TestBackend.await(() -> Views.text(incomes).contains("暂无数据"));
        root.findViewById(R.id.rl_alliance_income).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle(); // lets ButterKnife re-enable clicks
        assertEquals(AllianceIncomeActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void monthDashboardAsksForTheChosenMonth() throws Exception {
        server.put("money", "income_statistics191126", ok(STATS));
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, DataSelectorFragment.newInstance("month", "")).commitNow();
        com.scwang.smartrefresh.layout.SmartRefreshLayout refresh = host.findViewById(R.id.refreshLayout);
        // Waiting for the refresh layout to settle ensures the load from opening is over before
        // clearing, so only the event's request is recorded next.
        TestBackend.await(() -> server.last("income_statistics191126") != null
                && refresh.getState() == com.scwang.smart.refresh.layout.constant.RefreshState.None);
        server.clear();
        com.lorneria.businesscircle.bean.data.NewDateEvent event = new com.lorneria.businesscircle.bean.data.NewDateEvent();
        event.setDate("2026-10-05");
        // A posted date event makes the month dashboard reload; only the year and month of the
        // posted date are sent as `month`.
        org.greenrobot.eventbus.EventBus.getDefault().post(event);
        TestBackend.await(() -> server.last("income_statistics191126") != null);
        assertEquals("2026-10", new JSONObject(server.last("income_statistics191126").json).getString("month"));
    }

    @Test
    public void expenditureTabRowOpensThatPartnersOrders() {
        server.put("biz_money_log_b2c", ok("{\"list\":[{\"location_id\":\"2003\",\"location_name\":\"三号门店\",\"total\":\"2\","
                + "\"money\":\"9\",\"preview\":\"\"}],\"summarize\":{\"total\":\"2\",\"money\":\"9\",\"location_count\":\"1\"}}"));
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, com.lorneria.businesscircle.fragment.data.ExchangeDataFragment.newInstance("", "")).commitNow();
        RecyclerView recycler = host.findViewById(R.id.recycler);
        TestBackend.await(() -> recycler.getAdapter().getItemCount() > 0);

        // The row passes its shop name and `location_id` to the order list, as in the income list.
        AllianceTestSupport.row(recycler, 0).performClick();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(ShopOrderListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("三号门店", next.getStringExtra("name"));
        assertEquals("2003", next.getStringExtra("from_slid"));
    }

    @Test
    public void personalCardPageOpens() {
        AllianceCardActivity activity = Robolectric.buildActivity(AllianceCardActivity.class).setup().get();
        // The screen is taken to have opened once its content view holds at least one child.
        assertTrue(((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildCount() > 0);
    }
}
