/*
 * Robolectric tests cover the alliance income and expenditure screens and the per-shop order list.
 * Each test registers canned backend replies, opens a screen and waits for its recycler to fill.
 * It then checks the shown totals, the JSON body recorded for the request, and the intent a tapped
 * row starts. The date filter and paging tests clear the server or count requests, so the request
 * they inspect is the one they caused.
 */
package com.lorneria.businesscircle.activity.alliance;

import static com.lorneria.businesscircle.activity.alliance.AllianceTestSupport.ok;
import static com.lorneria.businesscircle.activity.alliance.AllianceTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.TestBackend;
import com.lorneria.businesscircle.Views;
import com.lorneria.businesscircle.view.HeadLayout;
import com.lorneria.businesscircle.view.datepicker.CustomDataView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class AllianceIncomeTest {

    /**
     * One partner shop, 2002, with 3 orders and 45.5 in money; the summary repeats those totals
     * for a single location.
     */
    private static final String SHOPS = "{\"list\":[{\"location_id\":\"2002\",\"location_name\":\"二号门店\",\"total\":\"3\","
            + "\"money\":\"45.5\",\"preview\":\"\"}],\"summarize\":{\"total\":\"3\",\"money\":\"45.5\",\"location_count\":\"1\"}}";

    private BackendServer server;

    @Before
    public void signIn() {
        server = TestBackend.get();
        server.clear();
        TestBackend.signIn();
    }

    @Test
    public void incomePerPartnerShowsTotalsAndARowOpensThatShopsOrders() {
        server.put("money", "pay_in_summarize", ok(SHOPS));
        AllianceIncomeActivity activity = Robolectric.buildActivity(AllianceIncomeActivity.class).setup().get();
        RecyclerView recycler = activity.findViewById(R.id.recycler);
        TestBackend.await(() -> recycler.getAdapter().getItemCount() > 0);

        // The header money comes from the summary `money` (45.5) and the count from its `total`
        // (3).
        assertEquals("45.5", text(activity, R.id.tv_money));
        assertEquals("3", text(activity, R.id.tv_income));
        View row = AllianceTestSupport.row(recycler, 0);
        assertEquals("二号门店", text(row, R.id.tv_shop_name));
        row.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShopOrderListActivity.class.getName(), next.getComponent().getClassName());
        // The tapped row passes its `location_id` to the order list as `from_slid`.
        assertEquals("2002", next.getStringExtra("from_slid"));
    }

    @Test
    public void incomeReplyWithoutDataShowsTheEmptyList() {
        // A success reply with no `data` still loads, and the recycler then shows its empty-list
        // text.
        server.put("money", "pay_in_summarize", "{\"status\":\"success\",\"msg\":\"\"}");
        AllianceIncomeActivity activity = Robolectric.buildActivity(AllianceIncomeActivity.class).setup().get();
        TestBackend.await(() -> Views.text(activity.findViewById(R.id.recycler)).contains("暂无数据"));
    }

    @Test
    public void monthPickedInTheDateFilterIsSentWithTheNextRequest() throws Exception {
        server.put("money", "pay_in_summarize", ok(SHOPS));
        AllianceIncomeActivity activity = Robolectric.buildActivity(AllianceIncomeActivity.class).setup().get();
        // The first request is waited for and then cleared, so the later `last` call can only
        // match the request sent after the filter is confirmed.
        TestBackend.await(() -> server.last("pay_in_summarize") != null);
        server.clear();

        activity.findViewById(R.id.tv_date).performClick();
        // Idling lets the dialog fragment tagged "date" be shown before its view is looked up.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        View picker = ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("date")).getView();
        picker.findViewById(R.id.tv_date_type).performClick();
        ((CustomDataView) picker.findViewById(R.id.customDataView)).select(2026, 10, 5);
        ((HeadLayout) picker.findViewById(R.id.headLayout)).getCaozuoView().performClick();
        // Switching `tv_date_type` selects a single month. After a date is picked, the head's
        // action view confirms it, which sends a new request.
        TestBackend.await(() -> server.last("pay_in_summarize") != null);

        JSONObject sent = new JSONObject(server.last("pay_in_summarize").json);
        // Month index 10 given to `select` is sent as month 11, so the picker's month is
        // zero-based. No range start goes with a single month, so `begin_date` is empty.
        assertEquals("2026-11", sent.getString("date"));
        assertEquals("", sent.getString("begin_date"));
    }

    @Test
    public void expenditureShowsTheAmountAndTheCountUnderTheirOwnLabels() {
        server.put("money", "pay_out_summarize", ok(SHOPS));
        AllianceExchangeActivity activity = Robolectric.buildActivity(AllianceExchangeActivity.class).setup().get();
        RecyclerView recycler = activity.findViewById(R.id.recycler);
        TestBackend.await(() -> recycler.getAdapter().getItemCount() > 0);

        // The expenditure screen reuses the same header views and only swaps their labels; values
        // come from the same summary fields as income.
        assertEquals("累计支出", text(activity, R.id.tv_money_tag));
        assertEquals("45.5", text(activity, R.id.tv_money));
        assertEquals("支出笔数", text(activity, R.id.tv_income_tag));
        assertEquals("3", text(activity, R.id.tv_income));
    }

    @Test
    public void partnerOrdersPageOnWithTheMaxCursorAndABillOpensItsDetail() throws Exception {
        // The summary's `max` of 88 is the paging cursor the next page must send back, and `total`
        // 11 feeds the count label.
        server.put("money", "pay_in_list", ok("{\"list\":[{\"id\":\"51\",\"order_sn\":\"SN51\",\"money\":\"12\",\"create_at\":\"2026-12-01\"}],"
                + "\"summarize\":{\"max\":\"88\",\"total\":\"11\",\"money\":\"120\"}}"));
        Intent intent = new Intent().putExtra("from_slid", "2002").putExtra("name", "二号门店");
        ShopOrderListActivity activity = Robolectric.buildActivity(ShopOrderListActivity.class, intent).setup().get();
        RecyclerView recycler = activity.findViewById(R.id.recycler);
        TestBackend.await(() -> recycler.getAdapter().getItemCount() > 0);
        assertEquals("收入笔数11笔", text(activity, R.id.recharge_num));

        activity.onLoadMoreRequested();
        // `last` alone would also match the first page, so this waits until two `pay_in_list`
        // requests are recorded.
        TestBackend.await(() -> server.requests().stream().filter(r -> "pay_in_list".equals(r.action)).count() == 2);
        JSONObject more = new JSONObject(server.last("pay_in_list").json);
        assertEquals("88", more.getString("max"));
        // The second page asks with page 2, the cursor 88 from the first reply, and the shop from
        // the `from_slid` extra.
        assertEquals(2, more.getInt("page"));
        assertEquals("2002", more.getString("slid"));
        // After the second page loads, the list shows its end-of-data footer text.
        TestBackend.await(() -> Views.text(recycler).contains("没有更多数据了"));
        server.put("money", "pay_in_list", "{\"status\":\"fail\",\"msg\":\"\"}");
        activity.onLoadMoreRequested();
        // A failed load-more reply shows the retry footer instead, while the rows already loaded
        // stay in place.
        TestBackend.await(() -> Views.text(recycler).contains("加载失败，点击重试"));
        assertEquals("订单号: SN51", text(AllianceTestSupport.row(recycler, 0), R.id.tv_order_sn));

        AllianceTestSupport.row(recycler, 0).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        server.put("money", "pay_in_detail", ok("{\"total_price\":\"99\",\"pname\":\"二号门店\",\"create_at\":\"2026-12-01\","
                + "\"money\":\"12\",\"order_sn\":\"SN51\",\"detail\":[]}"));
        AllianceExpendDetailActivity bill = Robolectric.buildActivity(AllianceExpendDetailActivity.class, detail).setup().get();
        // The bill shows `total_price` 99 with a yuan sign, and it is requested with the tapped
        // row's id 51.
        TestBackend.await(() -> "¥99".equals(text(bill, R.id.tv_order_money)));
        assertEquals("51", new JSONObject(server.last("pay_in_detail").json).getString("id"));
        assertEquals("二号门店", text(bill, R.id.tv_close_shop));
    }
}
