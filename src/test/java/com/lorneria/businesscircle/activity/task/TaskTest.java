/*
 * Robolectric tests for the task screens: the task centre list with paging and cooperation
 * filters, the publish list when a later page fails, the task detail with its call and apply
 * actions, and the chains from my tasks to acceptors, cooperation orders, completed orders and a
 * single order. OK and TASK build the replies, and tasks(n) repeats TASK n times under a total of
 * n. layout gives an activity a fixed 1080×1920 size so lists create rows, and row returns one
 * laid-out row. Each test stubs an action before the screen or click that requests it.
 */
package com.lorneria.businesscircle.activity.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.TestBackend;
import com.lorneria.businesscircle.Views;
import com.lorneria.businesscircle.view.HeadLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class TaskTest {

    /**
     * Shared prefix of the successful replies; callers append the data value and one extra brace
     * to close the outer object.
     */
    static final String OK = "{\"status\":\"success\",\"msg\":\"\",\"data\":";
    /**
     * One task with id 9 belonging to slid 2002. The tests expect it to show 总奖金：¥100 and 未合作 in
     * the centre and to offer 申请合作 on the detail screen.
     */
    static final String TASK = "{\"id\":\"9\",\"slid\":\"2002\",\"supplier_id\":\"2002\",\"name\":\"拉新任务\",\"location_name\":\"二号门店\",\"icon\":\"a.png\","
            + "\"total_price\":\"100\",\"price\":\"5\",\"task_num\":\"20\",\"is_effect\":\"1\",\"checked_status\":\"99\",\"Uptime\":\"2026-12-01\",\"begin_time\":\"0\",\"end_time\":\"0\"}";

    /**
     * Set in the before method and shared by every test for stubbing, clearing and reading
     * requests.
     */
    private BackendServer server;

    @Before
    public void backend() {
        server = TestBackend.get();
        TestBackend.signIn();
    }

    /**
     * Measures and lays out the whole decor view at 1080×1920. Without a size, a RecyclerView
     * creates no child views and findViewByPosition has nothing to return.
     */
    static void layout(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Lays the activity out first so the row exists; findViewByPosition still returns null for a
     * position that is not laid out.
     */
    static View row(RecyclerView recycler, int position) {
        layout((Activity) recycler.getContext());
        return recycler.getLayoutManager().findViewByPosition(position);
    }

    /**
     * Builds one page of replies: for count 2 the list is two copies of TASK with total 2, and for
     * count 0 it is an empty list with total 0.
     */
    static String tasks(int count) {
        StringBuilder list = new StringBuilder();
        for (int i = 0; i < count; i++) {
            list.append(i == 0 ? "" : ",").append(TASK);
        }
        return OK + "{\"total\":" + count + ",\"list\":[" + list + "]}}";
    }

    @Test
    public void taskCentreFiltersByCooperationAndPages() {
        // Twenty tasks fill the first page; scrolling past them below is what loads page 2.
        server.put("get_task_list", tasks(20));
        TaskCenterActivity activity = Robolectric.buildActivity(TaskCenterActivity.class).setup().get();
        RecyclerView recycler = activity.findViewById(R.id.recycler);
        TestBackend.await(() -> recycler.getAdapter().getItemCount() >= 20);
        View first = row(recycler, 0);
        assertEquals("总奖金：¥100", text(first, R.id.tv_reward));
        assertEquals("未合作", text(first, R.id.publish_status));
        // The centre numbers its pages from p 1, while the acceptor list in the last test starts
        // at p 0.
        assertTrue(server.last("get_task_list").json.contains("\"p\":1"));

        // clear drops the recorded requests but keeps the stubs, so page 2 gets the same 20 tasks
        // and the count reaches 40.
        server.clear();
        // Scrolling to position 20 and laying out brings the end of the list into view, which
        // starts the next page load.
        recycler.scrollToPosition(20);
        layout(activity);
        TestBackend.await(() -> server.last("get_task_list") != null && recycler.getAdapter().getItemCount() >= 40);
        assertTrue(server.last("get_task_list").json.contains("\"p\":2"));

        server.clear();
        // One task for the filtered request; the count check of at most 2 shows that the 40
        // earlier rows were replaced, not added to.
        server.put("get_task_list", tasks(1));
        ((HeadLayout) activity.findViewById(R.id.headLayout)).getCaozuoView().performClick();
        // The header action opens taskTypePopup, and rl_coop asks for cooperated tasks with
        // is_union "1" from page 1.
        activity.taskTypePopup.rl_coop.performClick();
        TestBackend.await(() -> server.last("get_task_list") != null && recycler.getAdapter().getItemCount() <= 2);
        String sent = server.last("get_task_list").json;
        assertTrue(sent, sent.contains("\"is_union\":\"1\"") && sent.contains("\"p\":1"));

        // a filter with no tasks clears the old ones
        SmartRefreshLayout refresh = activity.findViewById(R.id.refreshLayout);
        // Waits for the cooperation refresh to end so the next filter starts from an idle list.
        TestBackend.await(() -> refresh.getState() == RefreshState.None);
        server.clear();
        server.put("get_task_list", tasks(0));
        ((HeadLayout) activity.findViewById(R.id.headLayout)).getCaozuoView().performClick();
        // rl_uncoop asks with is_union "0"; its empty reply must leave no old task rows in the
        // list.
        activity.taskTypePopup.rl_uncoop.performClick();
        TestBackend.await(() -> server.last("get_task_list") != null && refresh.getState() == RefreshState.None);
        assertTrue(server.last("get_task_list").json.contains("\"is_union\":\"0\""));
        assertFalse(Views.text(recycler).contains("拉新任务"));
    }

    @Test
    public void publishedTasksKeepTheirRowsWhenAFurtherPageFails() {
        // total 40 with only 20 rows tells the publish list that another page exists.
        server.put("get_task_list", tasks(20).replace("\"total\":20", "\"total\":40"));
        com.lorneria.businesscircle.activity.PublishTaskActivity activity =
                Robolectric.buildActivity(com.lorneria.businesscircle.activity.PublishTaskActivity.class).setup().get();
        RecyclerView recycler = activity.findViewById(R.id.rv_main);
        TestBackend.await(() -> recycler.getAdapter() != null && recycler.getAdapter().getItemCount() == 20);

        server.clear();
        // The next page gets a reply with status none and no data; the 20 rows already loaded must
        // stay.
        server.put("get_task_list", "{\"status\":\"none\"}");
        recycler.scrollToPosition(19);
        layout(activity);
        // Reflection calls RecyclerView's non-public dispatchOnScrollStateChanged with
        // SCROLL_STATE_IDLE, so the scroll listeners receive the idle state as they would when a
        // real scroll stops.
        org.robolectric.util.ReflectionHelpers.callInstanceMethod(recycler, "dispatchOnScrollStateChanged",
                org.robolectric.util.ReflectionHelpers.ClassParameter.from(int.class, RecyclerView.SCROLL_STATE_IDLE));
        // Waits until the request has been made and the swipe layout has stopped refreshing before
        // counting rows.
        TestBackend.await(() -> server.last("get_task_list") != null
                && !((android.support.v4.widget.SwipeRefreshLayout) activity.findViewById(R.id.sw_main)).isRefreshing());
        assertEquals(20, recycler.getAdapter().getItemCount());
    }

    @Test
    public void taskDetailShowsTheShopDialsAndAppliesToCooperate() {
        server.put("get_task_list", tasks(1));
        TaskCenterActivity centre = Robolectric.buildActivity(TaskCenterActivity.class).setup().get();
        RecyclerView recycler = centre.findViewById(R.id.recycler);
        TestBackend.await(() -> recycler.getAdapter().getItemCount() >= 1);
        // The row click starts the detail screen, and that intent is reused to build it with the
        // task extras.
        row(recycler, 0).performClick();
        Intent intent = shadowOf(centre).getNextStartedActivity();

        // Shop reply: distance 800 is expected to show as 0.80 km, that is 800 / 1000 with two
        // decimals.
        server.put("stores", "detail", OK + "{\"id\":\"2002\",\"name\":\"二号门店\",\"distance\":\"800\",\"address\":\"长安街2号\",\"tel\":\"01088886666\"}}");
        TaskCenterDetailActivity detail = Robolectric.buildActivity(TaskCenterDetailActivity.class, intent).setup().get();
        View root = detail.getWindow().getDecorView();
        TestBackend.await(() -> text(root, R.id.tv_shopname).length() > 0);
        assertEquals("距你0.80km", text(root, R.id.tv_disatance));
        assertEquals("申请合作", text(root, R.id.tv_request));
        root.findViewById(R.id.iv_tell).performClick();
        // The call icon starts an intent whose data is tel: followed by the tel field.
        assertEquals("tel:01088886666", shadowOf(detail).getNextStartedActivity().getDataString());

        server.put("task_order", OK + "{}}");
        shadowOf(android.os.Looper.getMainLooper()).idle();     // ButterKnife takes one click per frame
        root.findViewById(R.id.tv_request).performClick();
        TestBackend.await(detail::isFinishing);
        // Applying to cooperate finishes the detail screen with result code 109.
        assertEquals(109, shadowOf(detail).getResultCode());
        String sent = server.last("task_order").json;
        // hall_id is the task id 9, and slid is 2001 rather than the task's own 2002; the same
        // 2001 appears as other_slid in the my-tasks request below.
        assertTrue(sent, sent.contains("\"hall_id\":\"9\"") && sent.contains("\"slid\":\"2001\""));
    }

    @Test
    public void myPublishedTasksShowWhoAcceptedThem() {
        server.put("get_task_list", tasks(1));
        MyTaskActivity mine = Robolectric.buildActivity(MyTaskActivity.class).setup().get();
        layout(mine);
        RecyclerView recycler = mine.findViewById(R.id.viewPager).findViewById(R.id.recycler);
        TestBackend.await(() -> recycler.getAdapter().getItemCount() >= 1);
        // The my-tasks list sends other_slid 2001 in its task request.
        assertTrue(server.last("get_task_list").json.contains("\"other_slid\":\"2001\""));
        View first = row(recycler, 0);
        // The row's name is the task's location_name.
        assertEquals("二号门店", text(first, R.id.tv_name));
        first.performClick();
        Intent accepted = shadowOf(mine).getNextStartedActivity();
        // Tapping the task passes its id as the task_id extra to the acceptor list.
        assertEquals("9", accepted.getStringExtra("task_id"));

        server.put("get_accept_my_task_list", OK + "{\"list\":[{\"location_name\":\"三号门店\",\"price\":\"5\",\"finish_num\":\"2\"}]}}");
        PublishtaskActivity who = Robolectric.buildActivity(PublishtaskActivity.class, accepted).setup().get();
        RecyclerView list = who.findViewById(R.id.recyclerView);
        TestBackend.await(() -> list.getAdapter().getItemCount() >= 1);
        assertEquals("三号门店", text(row(list, 0), R.id.tv_name));
        // The acceptor request sends the task_id extra as hall_id.
        assertTrue(server.last("get_accept_my_task_list").json.contains("\"hall_id\":\"9\""));
    }

    @Test
    public void aTasksCooperationOrdersLeadToItsCompletedOrders() {
        server.put("get_task_list", tasks(1));
        MyTaskActivity mine = Robolectric.buildActivity(MyTaskActivity.class).setup().get();
        layout(mine);
        RecyclerView tasks = mine.findViewById(R.id.viewPager).findViewById(R.id.recycler);
        TestBackend.await(() -> tasks.getAdapter().getItemCount() >= 1);
        // tv_coop_order is a button inside the row, separate from the row's own click.
        row(tasks, 0).findViewById(R.id.tv_coop_order).performClick();
        Intent coop = shadowOf(mine).getNextStartedActivity();
        assertEquals(CoopOrderActivity.class.getName(), coop.getComponent().getClassName());

        // One received order; its buyer_slid is passed on when the row is tapped.
        server.put("get_task_order_list", OK + "{\"recive\":[{\"hall_id\":\"9\",\"buyer_slid\":\"2003\",\"location_name\":\"三号门店\",\"get_money\":\"10\",\"price\":\"5\",\"finish_num\":\"2\"}]}}");
        CoopOrderActivity orders = Robolectric.buildActivity(CoopOrderActivity.class, coop).setup().get();
        layout(orders);
        RecyclerView list = orders.findViewById(R.id.recycler);
        TestBackend.await(() -> list.getAdapter().getItemCount() >= 1);
        assertTrue(server.last("get_task_order_list").json.contains("\"hall_id\":\"9\""));
        row(list, 0).performClick();
        Intent done = shadowOf(orders).getNextStartedActivity();
        assertEquals("2003", done.getStringExtra("buyer_slid"));

        server.put("get_task_my_finish", OK + "{\"list\":[{\"order_sn\":\"SN001\",\"money\":\"5\",\"ctime\":\"2026-12-02\"}]}}");
        CompleteListDetailActivity finished = Robolectric.buildActivity(CompleteListDetailActivity.class, done).setup().get();
        RecyclerView rows = finished.findViewById(R.id.recycler);
        TestBackend.await(() -> rows.getAdapter().getItemCount() >= 1);
        // The completed row's tv_order text contains the order_sn.
        assertTrue(text(row(rows, 0), R.id.tv_order).contains("SN001"));
        row(rows, 0).performClick();
        Intent detail = shadowOf(finished).getNextStartedActivity();
        assertEquals(TaskDetailActivity.class.getName(), detail.getComponent().getClassName());
        TaskDetailActivity one = Robolectric.buildActivity(TaskDetailActivity.class, detail).setup().get();
        // No reply is stubbed for the single-order screen, yet tv_date must show the ctime of the
        // row that was tapped.
        assertEquals("2026-12-02", text(one.getWindow().getDecorView(), R.id.tv_date));
    }

    @Test
    public void refreshAsksForTheFirstPageAgain() {
        server.put("get_accept_my_task_list", OK + "{\"list\":[{\"location_name\":\"三号门店\",\"price\":\"5\",\"finish_num\":\"2\"}]}}");
        // Built directly with task_id "9" rather than through the my-tasks screen.
        PublishtaskActivity who = Robolectric.buildActivity(PublishtaskActivity.class, new Intent().putExtra("task_id", "9")).setup().get();
        TestBackend.await(() -> server.last("get_accept_my_task_list") != null && ((RecyclerView) who.findViewById(R.id.recyclerView)).getAdapter().getItemCount() >= 1);
        // The acceptor list asks for p 0 on its first load.
        assertTrue(server.last("get_accept_my_task_list").json.contains("\"p\":0"));
        server.clear();
        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) who.findViewById(R.id.refreshLayout)).autoRefresh();
        TestBackend.await(() -> server.last("get_accept_my_task_list") != null);
        assertTrue(server.last("get_accept_my_task_list").json.contains("\"p\":0"));
    }
}
