/*
 * Robolectric tests drive the nearby-shop screens against the stubbed backend shared through
 * TestBackend. Each test registers canned JSON replies on the server before building the activity
 * that requests them. It then waits with TestBackend.await until the asynchronous reply has been
 * rendered, and checks both the displayed text and the request JSON read back through server.last.
 * The static helpers lay the window out at a fixed size so list rows exist, read TextView text,
 * send raw taps, and take the next started Intent from the activity's shadow.
 */
package com.lorneria.businesscircle.activity.nearshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.TestBackend;
import com.lorneria.businesscircle.activity.task.TaskCenterDetailActivity;
import com.lorneria.businesscircle.view.ListContainer;
import com.yyydjk.library.DropDownMenu;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class NearShopTest {

    /**
     * Shared success envelope left open after "data":, so each reply appends its payload and the
     * closing braces itself.
     */
    static final String OK = "{\"status\":\"success\",\"msg\":\"\",\"data\":";
    /**
     * Two shops that differ in isUnion, distance (800 and 2500) and address. The list test uses
     * them to check both badge labels and both distance formats. The trailing "}}" closes the list
     * object and then the envelope.
     */
    static final String SHOPS = OK + "{\"list\":["
            + "{\"id\":\"2001\",\"name\":\"一号门店\",\"avg_point\":\"4.5\",\"address\":\"长安街1号\",\"isUnion\":\"2\",\"distance\":\"800\",\"ref_avg_price\":\"30\",\"deal_cate_name\":\"火锅\",\"member_count\":\"12\"},"
            + "{\"id\":\"2002\",\"name\":\"二号门店\",\"avg_point\":\"3\",\"address\":\"\",\"isUnion\":\"1\",\"distance\":\"2500\",\"ref_avg_price\":\"50\",\"deal_cate_name\":\"咖啡\",\"member_count\":\"3\"}]}}";
    /**
     * Detail reply for shop 2002. online_score_to_cash is empty, and the single review has id 77
     * and no images. Its 800 distance is later expected as "距你0.80km" on the detail screen and
     * "0.80km" on the cooperation screen.
     */
    static final String DETAIL = OK + "{\"id\":\"2002\",\"name\":\"二号门店\",\"avg_point\":\"4.5\",\"address\":\"长安街2号\",\"ref_avg_price\":\"50\","
            + "\"lock_money\":\"100\",\"open_time\":\"9:00-21:00\",\"distance\":\"800\",\"out_score_stores_num\":\"2\",\"in_score_stores_num\":\"3\",\"tel\":\"01088886666\","
            + "\"balance_money\":\"200\",\"online_score_to_cash\":\"\",\"score_value_str\":\"1积分=0.1元\",\"location_score_effective_days\":\"30天\",\"score_effective_days\":\"60天\","
            + "\"member_count\":\"8\",\"contact_tel\":\"13900000000\",\"deal_cate_match_row\":\"咖啡\",\"topic_images\":[],"
            + "\"dp_list\":[{\"id\":\"77\",\"point\":\"5\",\"content\":\"咖啡很好\",\"user_name\":\"小王\",\"create_time_format\":\"2026-12-01\",\"images_cache\":[]}]}}";

    /**
     * Stub server taken from TestBackend; server.last(name).json returns the body of the most
     * recent request to that endpoint, or the call returns null when there was none.
     */
    private BackendServer server;

    @Before
    public void backend() {
        server = TestBackend.get();
        // Each test runs signed in. No intent in these tests carries 2001, the value later
        // expected as location_id and slid in requests.
        TestBackend.signIn();
    }

    /**
     * Measures and lays out the whole decor view at exactly 1080x1920. This makes RecyclerViews
     * and GridViews create and position their children; without it findViewByPosition and
     * getChildAt find nothing.
     */
    static void layout(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /**
     * Throws if the id is missing or is not a TextView, so a wrong id fails the test at once.
     */
    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Relays out the window on every call so rows for data that arrived after the last layout
     * exist. This needs the RecyclerView's context to be the Activity, and it still returns null
     * for a position that is not laid out.
     */
    static View row(RecyclerView recycler, int position) {
        layout((Activity) recycler.getContext());
        return recycler.getLayoutManager().findViewByPosition(position);
    }

    /**
     * Sends an ACTION_DOWN and then an ACTION_UP 10 ms later to the parent, at a point 5 px inside
     * the view's top-left corner. getLeft and getTop are in the parent's coordinates, which is why
     * the events go to the parent. This reaches rows that react to dispatched touch events.
     */
    static void tap(View view) {
        long t = SystemClock.uptimeMillis();
        float x = view.getLeft() + 5, y = view.getTop() + 5;
        ViewGroup parent = (ViewGroup) view.getParent();
        parent.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        parent.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, y, 0));
    }

    static Intent next(Activity activity) {
        // Consumes the next started Intent, so consecutive calls return successive starts; the
        // result is null when nothing was started.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void nearbyShopsArePagedWithRatingDistanceBadgeAndOpenTheDetail() {
        server.put("stores", "stores", SHOPS);
        NearShopListActivity activity = Robolectric.buildActivity(NearShopListActivity.class).setup().get();
        RecyclerView recycler = activity.findViewById(R.id.recycler);
        // Waits for both the request and at least two adapter items, so the row lookups below do
        // not race the reply.
        TestBackend.await(() -> server.last("stores") != null && recycler.getAdapter().getItemCount() >= 2);

        View first = row(recycler, 0);
        assertEquals("一号门店", text(first, R.id.tv_name));
        // isUnion "2" is shown as "本店" here and isUnion "1" as "联盟" on the second row.
        assertEquals("本店", text(first, R.id.shop_logo));
        // The 800 distance is shown as "<1km", while 2500 below becomes "2.50km" (2500 / 1000 with
        // two decimals).
        assertEquals("<1km", text(first, R.id.tv_distance));
        assertEquals("人均30¥", text(first, R.id.tv_price));
        assertEquals("会员: 12", text(first, R.id.tv_vip_num));
        View second = row(recycler, 1);
        assertEquals("联盟", text(second, R.id.shop_logo));
        assertEquals("2.50km", text(second, R.id.tv_distance));
        assertEquals(View.GONE, second.findViewById(R.id.ll_type).getVisibility());
        String sent = server.last("stores").json;
        // The first page request sends page as the string "1" and page_size as the number 25.
        assertTrue(sent, sent.contains("\"page\":\"1\"") && sent.contains("\"page_size\":25") && sent.contains("\"location_id\":\"2001\""));

        second.performClick();
        Intent detail = next(activity);
        assertEquals(NearShopDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen receives the tapped row's shop id as a String extra.
        assertEquals("2002", detail.getStringExtra("id"));
        // The activity-level lookup returns the first view with this id in the window, and
        // clicking it starts BossCircleActivity.
        activity.findViewById(R.id.ll_type).performClick();
        assertEquals(BossCircleActivity.class.getName(), next(activity).getComponent().getClassName());
    }

    @Test
    public void categoryThenSubCategoryListsItsShopsAndTheFiltersAreSent() {
        // One category, 5, with two sub-categories. Sub-category ids are JSON numbers while
        // cate_id is a string, which the extras checked below mirror.
        server.put("stores", "cate", OK + "[{\"id\":\"5\",\"name\":\"美食\",\"sub_cate\":[{\"id\":51,\"name\":\"火锅\",\"cate_id\":\"5\"},{\"id\":52,\"name\":\"烧烤\",\"cate_id\":\"5\"}]}]}");
        server.put("stores", "stores", SHOPS);
        BossCircleActivity boss = Robolectric.buildActivity(BossCircleActivity.class).setup().get();
        ListContainer container = boss.findViewById(R.id.listcontainer);
        // A non-null foodAdapter means the category reply has been bound.
        TestBackend.await(() -> container.foodAdapter != null);
        layout(boss);
        // Child 1 of the ListContainer is taken to be the category list.
        RecyclerView foods = (RecyclerView) container.getChildAt(1);
        View food = foods.getLayoutManager().findViewByPosition(0);
        assertEquals("美食", text(food, R.id.tv_header));
        GridView grid = food.findViewById(R.id.grid_view);
        assertEquals(2, grid.getAdapter().getCount());
        // Grid position 1 is sub-category 52. Its click puts the id as an int extra and cate_id as
        // a String extra.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        Intent intent = next(boss);
        assertEquals(52, intent.getIntExtra("id", 0));
        assertEquals("5", intent.getStringExtra("cate_id"));

        // The intent produced by the grid click is fed straight into the shop list, which must
        // send both filters.
        NearDesialActivity list = Robolectric.buildActivity(NearDesialActivity.class, intent).setup().get();
        TestBackend.await(() -> server.last("stores") != null);
        String sent = server.last("stores").json;
        // The sub-category id that arrived as the int 52 is sent as the string "52".
        assertTrue(sent, sent.contains("\"cate_id\":\"5\"") && sent.contains("\"sub_cate_id\":\"52\""));

        DropDownMenu menu = list.findViewById(R.id.menu);
        // Child 0 of the DropDownMenu holds the tabs. Indexes 2 and 4 are the tabs labelled by the
        // trailing comments.
        ViewGroup tabs = (ViewGroup) menu.getChildAt(0);
        tabs.getChildAt(2).performClick();                     // 附近
        layout(list);
        // Path into the menu's popup area: the container's child 2, whose children 1 and 2 are the
        // distance and sort lists.
        RecyclerView distances = (RecyclerView) ((ViewGroup) ((ViewGroup) menu.getChildAt(2)).getChildAt(2)).getChildAt(1);
        // Clearing recorded requests makes the following await see only the request triggered by
        // the tap.
        server.clear();
        tap(distances.getLayoutManager().findViewByPosition(1));
        TestBackend.await(() -> server.last("stores") != null);
        sent = server.last("stores").json;
        // Choosing distance row 1 sends "3km" and restarts at page "1".
        assertTrue(sent, sent.contains("\"distance\":\"3km\"") && sent.contains("\"page\":\"1\""));

        tabs.getChildAt(4).performClick();                     // 智能排序
        layout(list);
        RecyclerView sorts = (RecyclerView) ((ViewGroup) ((ViewGroup) menu.getChildAt(2)).getChildAt(2)).getChildAt(2);
        server.clear();
        tap(sorts.getLayoutManager().findViewByPosition(2));
        TestBackend.await(() -> server.last("stores") != null);
        sent = server.last("stores").json;
        // The sort choice at row 2 sends order avg_point and keeps the earlier distance filter, so
        // filters accumulate rather than replace each other.
        assertTrue(sent, sent.contains("\"order\":\"avg_point\"") && sent.contains("\"distance\":\"3km\""));
    }

    @Test
    public void searchWithAHotWordKeepsTheChosenShopInTheHistoryAcrossRestarts() {
        server.put("stores", "get_hot_keywords", OK + "{\"list\":[\"火锅\",\"咖啡\"]}}");
        // The search reply's data is a bare array, unlike the list reply's {"list":[...]} object.
        server.put("stores", "search", OK + "[{\"id\":\"2002\",\"name\":\"二号门店\",\"distance\":\"2500\"}]}");
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        TagFlowLayout hot = search.findViewById(R.id.hot_layout);
        TestBackend.await(() -> hot.getChildCount() == 2);
        // The history section starts hidden because Robolectric gives each test empty app storage.
        assertEquals(View.GONE, search.findViewById(R.id.history_search).getVisibility());

        hot.getChildAt(1).performClick();
        // Tapping hot word 1 copies its text into the search box and starts a search with it as
        // keyword.
        assertEquals("咖啡", ((EditText) search.findViewById(R.id.et_search)).getText().toString());
        RecyclerView results = search.findViewById(R.id.recycler);
        TestBackend.await(() -> results.getAdapter().getItemCount() == 1);
        assertTrue(server.last("search").json.contains("\"keyword\":\"咖啡\""));
        View result = row(results, 0);
        assertEquals("2.50km", text(result, R.id.tv_distance));
        result.performClick();
        assertEquals("2002", next(search).getStringExtra("id"));

        // A second SearchActivity in the same test shows the shop's name in its history. This
        // means opening a result stores the shop name, not the keyword, somewhere that outlives
        // the first activity.
        SearchActivity again = Robolectric.buildActivity(SearchActivity.class).setup().get();
        TagFlowLayout history = again.findViewById(R.id.history_search);
        assertEquals(View.VISIBLE, history.getVisibility());
        assertEquals("二号门店", text(history.getChildAt(0), R.id.tv_type));
    }

    /**
     * Opens the detail for shop 2002 and returns once the shop name is non-empty, which means the
     * reply has been rendered.
     */
    private NearShopDetailActivity openDetail() {
        server.put("stores", "detail", DETAIL);
        Intent intent = new Intent().putExtra("id", "2002");
        NearShopDetailActivity detail = Robolectric.buildActivity(NearShopDetailActivity.class, intent).setup().get();
        TestBackend.await(() -> text(detail.getWindow().getDecorView(), R.id.tv_shopname).length() > 0);
        return detail;
    }

    @Test
    public void shopDetailShowsItsFiguresReviewsAndOpensItsScreens() {
        NearShopDetailActivity detail = openDetail();
        View root = detail.getWindow().getDecorView();
        assertEquals("4.5分", text(root, R.id.grade));
        assertEquals("距你0.80km", text(root, R.id.tv_disatance));
        assertEquals("营业时间：  9:00-21:00", text(root, R.id.tv_time));
        assertEquals("¥200", text(root, R.id.tv_yx_money));
        // The empty online_score_to_cash is rendered as "未开放".
        assertEquals("未开放", text(root, R.id.tv_line_grade_price));
        // Only out_score_stores_num (2) feeds this label; in_score_stores_num is not checked.
        assertEquals("2个门店与他合作", text(root, R.id.tv_shop_right));
        assertTrue(server.last("detail").json.contains("\"id\":\"2002\""));
        // Runs queued main-thread work so the review page inside the view pager exists before
        // layout.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        layout(detail);
        RecyclerView reviews = root.findViewById(R.id.viewpager).findViewById(R.id.recycler);
        assertEquals("咖啡很好", text(row(reviews, 0), R.id.tv_content));

        root.findViewById(R.id.iv_tell).performClick();
        Intent dial = next(detail);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dial Intent uses the tel field, not contact_tel.
        assertEquals("tel:01088886666", dial.getDataString());
        root.findViewById(R.id.rl_contact).performClick();
        assertEquals("2002", next(detail).getStringExtra("shopid"));
        root.findViewById(R.id.rl_alliance_shop).performClick();
        // The alliance row opens the shop list with the endpoint name in_score_stores as its
        // action extra.
        assertEquals("in_score_stores", next(detail).getStringExtra("action"));
        root.findViewById(R.id.rl_sell).performClick();
        assertEquals(SolicitActivity.class.getName(), next(detail).getComponent().getClassName());
        root.findViewById(R.id.tv_all_appraise).performClick();
        assertEquals(AppraiseActivity.class.getName(), next(detail).getComponent().getClassName());
    }

    @Test
    public void aShopWhoseDetailFailedStaysOpenWhenItsContactsAreTapped() {
        server.put("stores", "detail", "{\"status\":\"fail\",\"msg\":\"店铺不存在\",\"data\":{}}");
        NearShopDetailActivity detail = Robolectric.buildActivity(NearShopDetailActivity.class, new Intent().putExtra("id", "2002")).setup().get();
        // Waits until the request was made and the loading dialog shown for it has been dismissed.
        // ShadowDialog.getLatestDialog() returns the dialog last shown.
        TestBackend.await(() -> server.last("detail") != null && !ShadowDialog.getLatestDialog().isShowing());
        detail.findViewById(R.id.rl_contact).performClick();
        // With no detail loaded, tapping contacts starts nothing and does not finish the screen.
        assertNull(next(detail));
        assertFalse(detail.isFinishing());
    }

    @Test
    public void shopScreensListStaffPartnersTasksAndOneReview() {
        server.put("stores", "employees", OK + "{\"list\":[{\"realname\":\"张三\",\"location_name\":\"二号门店\",\"user_profession_name\":\"店长\"}]}}");
        ContactListActivity staff = Robolectric.buildActivity(ContactListActivity.class, new Intent().putExtra("shopid", "2002")).setup().get();
        RecyclerView staffList = staff.findViewById(R.id.recycler);
        TestBackend.await(() -> staffList.getAdapter().getItemCount() >= 1 && server.last("employees") != null);
        // The duty column shows user_profession_name.
        assertEquals("店长", text(row(staffList, 0), R.id.tv_duty));

        server.put("stores", "out_score_stores", OK + "[{\"location_name\":\"三号门店\",\"distance\":\"1500\",\"address\":\"\"}]}");
        // ShopListActivity takes the endpoint to call from the action extra, plus the shop id and
        // title.
        Intent partners = new Intent().putExtra("action", "out_score_stores").putExtra("shopid", "2002").putExtra("title", "商家联盟");
        ShopListActivity shops = Robolectric.buildActivity(ShopListActivity.class, partners).setup().get();
        RecyclerView shopList = shops.findViewById(R.id.recyclerview);
        TestBackend.await(() -> shopList.getAdapter().getItemCount() >= 1);
        assertEquals("三号门店", text(row(shopList, 0), R.id.tv_name));
        // The shopid extra is sent as id.
        assertTrue(server.last("out_score_stores").json.contains("\"id\":\"2002\""));

        // Of two tasks, only the one whose supplier_id matches the intent id 2002 is listed, hence
        // the wait for exactly one item.
        server.put("get_task_list", OK + "{\"list\":[{\"id\":\"9\",\"supplier_id\":\"2002\",\"name\":\"拉新\",\"icon\":\"a.png\"},{\"id\":\"10\",\"supplier_id\":\"1\",\"name\":\"别家\",\"icon\":\"b.png\"}]}}");
        SolicitActivity tasks = Robolectric.buildActivity(SolicitActivity.class, new Intent().putExtra("id", "2002")).setup().get();
        RecyclerView taskList = tasks.findViewById(R.id.recycler);
        TestBackend.await(() -> taskList.getAdapter().getItemCount() == 1);
        row(taskList, 0).performClick();
        assertEquals(TaskCenterDetailActivity.class.getName(), next(tasks).getComponent().getClassName());

        // Here distance is a JSON number inside location_info, and the screen formats it in
        // metres: 800 gives "距你800.00m".
        server.put("stores", "comment_detail", OK + "{\"user_name\":\"小王\",\"content\":\"咖啡很好\",\"point\":\"5\",\"reply_content\":\"谢谢\",\"images_cache\":[],"
                + "\"location_info\":{\"distance\":800,\"name\":\"二号门店\",\"avg_point\":\"4\",\"deal_cate_name\":\"咖啡\"}}}");
        // Review id 77 is the review listed in DETAIL.
        SingleAppraiseDetailActivity review = Robolectric.buildActivity(SingleAppraiseDetailActivity.class, new Intent().putExtra("id", "77")).setup().get();
        View root = review.getWindow().getDecorView();
        TestBackend.await(() -> text(root, R.id.tv_reply_content).length() > 0);
        assertEquals("小王", text(root, R.id.tv_name));
        assertEquals("距你800.00m", text(root, R.id.tv_distance));
        assertEquals("谢谢", text(root, R.id.tv_reply_content));
    }

    @Test
    public void pointsCooperationIsAppliedForAndCancelledButNotOfferedForOnesOwnShop() {
        NearShopDetailActivity detail = openDetail();
        detail.findViewById(R.id.rl_grade_price).performClick();
        Intent coop = next(detail);
        // Reply with status 1 and isUnion 0, which the screen shows as an offer, "同意合作". The id 88
        // is sent back when applying.
        server.put("stores", "getLocationUnionScore", OK + "{\"id\":\"88\",\"status\":1,\"isUnion\":0,\"scoretocash\":\"10\",\"max_money\":\"50\",\"max_score\":\"500\",\"min_hour\":\"24\"}}");
        server.put("stores", "setLocationUnion", OK + "{\"msg\":\"已合作\"}}");
        server.put("stores", "setLocationNoUnion", OK + "{\"msg\":\"已取消\"}}");
        CooperaActivity activity = Robolectric.buildActivity(CooperaActivity.class, coop).setup().get();
        TextView sure = activity.findViewById(R.id.tv_sure);
        TestBackend.await(() -> "10".equals(text(activity.getWindow().getDecorView(), R.id.tv_grade_money)));
        assertEquals("同意合作", sure.getText().toString());
        // The reply carries no distance; the shown 0.80km matches DETAIL's 800.
        assertEquals("0.80km", text(activity.getWindow().getDecorView(), R.id.tv_distance));
        // The lookup names the viewed shop (2002) as slid.
        assertTrue(server.last("getLocationUnionScore").json.contains("\"slid\":\"2002\""));

        sure.performClick();
        TestBackend.await(() -> "取消合作".equals(sure.getText().toString()));
        String sent = server.last("setLocationUnion").json;
        // Applying sends the signed-in side's 2001 as slid together with the rule id 88 from the
        // score reply; on success the button flips to "取消合作".
        assertTrue(sent, sent.contains("\"slid\":\"2001\"") && sent.contains("\"id\":\"88\""));
        sure.performClick();
        // A second tap cancels through setLocationNoUnion, and the button flips back.
        TestBackend.await(() -> server.last("setLocationNoUnion") != null && "同意合作".equals(sure.getText().toString()));

        // Every "id":"2002" occurrence becomes 2001. Only the shop carries that id (the review is
        // 77), so this makes the detail describe 2001.
        server.put("stores", "detail", DETAIL.replace("\"id\":\"2002\"", "\"id\":\"2001\""));
        NearShopDetailActivity own = Robolectric.buildActivity(NearShopDetailActivity.class, new Intent().putExtra("id", "2001")).setup().get();
        TestBackend.await(() -> text(own.getWindow().getDecorView(), R.id.tv_shopname).length() > 0);
        own.findViewById(R.id.rl_grade_price).performClick();
        CooperaActivity ownCoop = Robolectric.buildActivity(CooperaActivity.class, next(own)).setup().get();
        // For shop 2001 the apply button is hidden.
        assertEquals(View.GONE, ownCoop.findViewById(R.id.tv_sure).getVisibility());

        // no rule set up: the button sends nothing
        server.put("stores", "getLocationUnionScore", OK + "{\"id\":\"89\",\"status\":0,\"isUnion\":0}}");
        // Reuses the earlier coop Intent; status 0 makes no_cooper visible.
        CooperaActivity noRule = Robolectric.buildActivity(CooperaActivity.class, coop).setup().get();
        TestBackend.await(() -> noRule.findViewById(R.id.no_cooper).getVisibility() == View.VISIBLE
                && !ShadowDialog.getLatestDialog().isShowing());
        noRule.findViewById(R.id.tv_sure).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing()); // no request's loading dialog
    }

    @Test
    public void cooperationScreenWithoutAShopStaysOpenEmpty() {
        // Built with no Intent extras: setup must not crash, and no union lookup is sent.
        ActivityController<CooperaActivity> controller = Robolectric.buildActivity(CooperaActivity.class).setup();
        assertNotNull(controller.get().findViewById(R.id.tv_sure));
        assertEquals(null, server.last("getLocationUnionScore"));
    }
}
