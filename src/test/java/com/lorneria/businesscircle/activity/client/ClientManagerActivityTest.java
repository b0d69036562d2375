/*
 * Robolectric tests for the member list screen, its filter drawer, member search, and the path
 * from a search result to consumption records and then an order detail. MEMBERS is the shared
 * first-page reply, with three counters and one member row whose id is 7. open() queues it, builds
 * the screen and waits until the total shows. Filter tests call server.clear so that server.last
 * then sees only the request under test. The public layout and rowText helpers lay a view out at
 * 1080 by 1920 so a RecyclerView creates its holders.
 */
package com.lorneria.businesscircle.activity.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.TestBackend;
import com.lorneria.businesscircle.activity.order.FoodOrderDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class ClientManagerActivityTest {

    /**
     * The counters today_add 2, total 41 and today_check 5 are checked against tv_add_client,
     * tv_client_num and tv_go_shop.
     */
    static final String MEMBERS = "{\"status\":\"success\",\"msg\":\"ok\",\"data\":{\"total_result\":"
            + "{\"today_add\":\"2\",\"total\":\"41\",\"today_check\":\"5\"},\"list\":["
            + "{\"id\":\"7\",\"user_id\":\"1001\",\"real_name\":\"张三\",\"tel\":\"13911112222\",\"order_sum\":\"3\"}]}}";

    private BackendServer server;

    @Before
    public void signIn() {
        server = TestBackend.get();
        TestBackend.signIn();
    }

    /**
     * Without a measure and layout pass a RecyclerView has no holders, and
     * findViewHolderForAdapterPosition returns null.
     */
    public static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /**
     * Throws NullPointerException when no holder exists at the position even after layout.
     */
    public static String rowText(RecyclerView list, int position, int id) {
        layout(list);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    private ClientManagerActivity open() {
        server.put("user_cards_list", MEMBERS);
        ClientManagerActivity activity = Robolectric.buildActivity(ClientManagerActivity.class).setup().get();
        // The total of 41 is the sign that the first page has loaded.
        TestBackend.await(() -> "41".equals(((TextView) activity.findViewById(R.id.tv_client_num)).getText().toString()));
        return activity;
    }

    @Test
    public void memberListShowsCountersAndRowsFromTheFirstPage() {
        ClientManagerActivity activity = open();

        assertEquals("2", ((TextView) activity.findViewById(R.id.tv_add_client)).getText().toString());
        assertEquals("5", ((TextView) activity.findViewById(R.id.tv_go_shop)).getText().toString());
        assertEquals("张三", rowText(activity.findViewById(R.id.rv_client_manager), 0, R.id.tv_name));
        // The first page is requested as p 0.
        assertTrue(server.last("user_cards_list").json.contains("\"p\":0"));
    }

    @Test
    public void drawerFilterSendsBothEndsOfEachRangeAndTheSexCode() {
        ClientManagerActivity activity = open();
        activity.findViewById(R.id.iv_selector).performClick();
        TestBackend.await(() -> true);
        ((EditText) activity.findViewById(R.id.et_min_times)).setText("2");
        ((EditText) activity.findViewById(R.id.et_max_times)).setText("5");
        activity.findViewById(R.id.tv_sex_drawer).performClick();
        // The sex popup's list is read straight from the activity's field, and position 1 is
        // chosen.
        RecyclerView sexes = activity.clientPopupSex.mRecyclerView;
        layout(sexes);
        sexes.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The chosen item's text replaces the label, and the request below sends its code, 1.
        assertEquals("男", ((TextView) activity.findViewById(R.id.tv_sex_drawer)).getText().toString());
        // Clears the request open() made, so server.last returns only the filtered query.
        server.clear();

        activity.findViewById(R.id.tv_select_data).performClick();
        TestBackend.await(() -> server.last("user_cards_list") != null);

        String sent = server.last("user_cards_list").json;
        // Each range is sent as min|max; 2 and 5 become "2|5".
        assertTrue(sent, sent.contains("\"consume_times\":\"2|5\""));
        assertTrue(sent, sent.contains("\"sex\":\"1\""));
    }

    @Test
    public void rangeWithoutItsUpperBoundIsRefusedBeforeAnyRequest() {
        ClientManagerActivity activity = open();
        // Cleared first so that any request the click made would show up.
        server.clear();
        ((EditText) activity.findViewById(R.id.et_min_score)).setText("10");

        activity.findViewById(R.id.tv_select_data).performClick();
        // A minimum score without a maximum is refused with a toast, and no request is made.
        TestBackend.await(() -> ShadowToast.showedToast("请输入最大积分"));

        assertNull(server.last("user_cards_list"));
    }

    @Test
    public void resetClearsEveryFilter() {
        ClientManagerActivity activity = open();
        ((EditText) activity.findViewById(R.id.et_min_balance)).setText("1");
        ((EditText) activity.findViewById(R.id.et_max_score)).setText("9");

        activity.findViewById(R.id.tv_reset).performClick();

        assertEquals("", ((EditText) activity.findViewById(R.id.et_min_balance)).getText().toString());
        assertEquals("", ((EditText) activity.findViewById(R.id.et_max_score)).getText().toString());
        // The sex label returns to its placeholder text.
        assertEquals("性别", ((TextView) activity.findViewById(R.id.tv_sex_drawer)).getText().toString());
    }

    @Test
    public void aSecondSearchShowsNoPhoneForAMemberWithoutOne() {
        server.put("user_cards_list", MEMBERS);
        ClientSearchActivity search = Robolectric.buildActivity(ClientSearchActivity.class).setup().get();
        RecyclerView rows = search.findViewById(R.id.recycler);
        ((SearchView) search.findViewById(R.id.search_view)).setQuery("张三", true);
        TestBackend.await(() -> rows.getAdapter().getItemCount() > 0);
        assertEquals("13911112222", rowText(rows, 0, R.id.tv_fans_num));

        // The second reply holds the same row with another name and an empty tel.
        server.put("user_cards_list", MEMBERS.replace("张三", "李四").replace("13911112222", ""));
        ((SearchView) search.findViewById(R.id.search_view)).setQuery("李四", true);
        // The wait is on the name, since the item count stays at 1 and would not show that the
        // second reply arrived.
        TestBackend.await(() -> "李四".equals(rowText(rows, 0, R.id.tv_name)));
        // The empty tel must show as empty text, not as the earlier row's phone.
        assertEquals("", rowText(rows, 0, R.id.tv_fans_num));
    }

    @Test
    public void searchThenConsumptionRecordsThenOrderDetail() {
        server.put("user_cards_list", MEMBERS);
        ClientSearchActivity search = Robolectric.buildActivity(ClientSearchActivity.class).setup().get();
        ((SearchView) search.findViewById(R.id.search_view)).setQuery("张三", true);
        TestBackend.await(() -> ((RecyclerView) search.findViewById(R.id.recycler)).getAdapter().getItemCount() > 0);
        // The search term is sent as kwd.
        assertTrue(server.last("user_cards_list").json.contains("\"kwd\":\"张三\""));
        layout(search.findViewById(R.id.recycler));
        ((RecyclerView) search.findViewById(R.id.recycler)).findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent records = shadowOf(search).getNextStartedActivity();
        // A row click starts the records screen with member id 7 as the "cid" extra.
        assertEquals("7", records.getStringExtra("cid"));

        server.put("user_card_orderlog", "{\"status\":\"success\",\"data\":{\"list\":[{\"oid\":\"88\",\"order_sn\":\"SN88\","
                + "\"money\":\"12.50\",\"status\":\"1\"}]}}");
        ClientPayRecordListActivity list = Robolectric.buildActivity(ClientPayRecordListActivity.class, records).setup().get();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        TestBackend.await(() -> rows.getAdapter().getItemCount() > 0);
        String sent = server.last("user_card_orderlog").json;
        // The records request carries that cid and asks for the first page, p 0.
        assertTrue(sent, sent.contains("\"cid\":\"7\"") && sent.contains("\"p\":0"));
        // An order with status 1 shows the paid label.
        assertEquals("已付款", rowText(rows, 0, R.id.tv_pay_status));
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();

        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(FoodOrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The order detail screen gets the order's oid, 88, as its "id" extra.
        assertEquals("88", detail.getStringExtra("id"));
    }
}
