/*
 * Robolectric tests for the circle's other screens: a post's detail, one account's circle, a topic
 * feed, post search, a person's home, the fans and follows lists, and the boss circle. Each screen
 * is built from an Intent carrying the extras it reads. The setup signs in and queues the same
 * two-post topics reply as the feed tests, and tests that need other data queue it before building
 * their activity. Loading is asynchronous, so each test waits on visible text or an item count and
 * then checks fields of the last recorded request, such as the account, group or search term it
 * carried.
 */
package com.lorneria.businesscircle.activity.bosscircle;

import static com.lorneria.businesscircle.activity.bosscircle.CircleTestData.feed;
import static com.lorneria.businesscircle.activity.bosscircle.CircleTestData.post;
import static com.lorneria.businesscircle.activity.bosscircle.CircleTestData.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.TestBackend;
import com.lorneria.businesscircle.Views;
import com.lorneria.businesscircle.activity.user.PersonHomeActivity;
import com.lorneria.businesscircle.bean.bosscircle.CircleBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class CircleScreensTest {

    private BackendServer server;

    /**
     * Post 11 by 3002 comes first and post 12 by 3001, the signed-in account's own, second.
     */
    @Before
    public void signIn() {
        server = TestBackend.get();
        TestBackend.signIn();
        server.put("topic", "topics", feed(post("11", "3002", "今天新品上架"), post("12", "3001", "我的动态")));
    }

    /**
     * Throws ClassCastException when the id is not a TextView and NullPointerException when no
     * view has that id.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Depth-first search that tests the view itself before its children in index order, so the
     * first match in layout order wins. It returns null when nothing matches, which the await
     * conditions treat as not yet loaded. It is used for dialog buttons and rows whose ids are not
     * referenced here.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                // Stops at the first child subtree that holds a match.
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void aPostsDetailShowsItsLikersAndRepliesAndOpensWhoLiked() {
        // Gson builds the bean from the post JSON, edited to claim two likes and to carry one
        // reply. The bean is passed to the detail screen as the "list" extra, so the screen gets
        // the post from the Intent.
        CircleBean.DataBean.ListBean item = new Gson().fromJson(post("11", "3002", "今天新品上架")
                .replace("\"fav_count\":\"0\"", "\"fav_count\":\"2\"")
                .replace("\"image_list\":[]", "\"reply\":[{\"id\":\"5\",\"reply_id\":\"0\",\"user_name\":\"李四\",\"content\":\"不错\"}],\"image_list\":[]"),
                CircleBean.DataBean.ListBean.class);
        DynamicDetailActivity detail = Robolectric.buildActivity(DynamicDetailActivity.class,
                new Intent().putExtra("list", item)).setup().get();
        RecyclerView recycler = detail.findViewById(R.id.recycler);
        // getRootView climbs from row 0's view to the window's root, so the header fields are
        // looked up across the whole screen.
        View header = row(recycler, 0, R.id.tv_praise_num).getRootView();
        // The like count text is built from fav_count, which is 2 here.
        assertEquals("2个人点赞", text(header, R.id.tv_praise_num));
        // Each reply is shown as its user name, a colon and its content.
        assertTrue(text(header, R.id.commentTv).contains("李四: 不错"));

        // another user's post can be followed from its detail
        server.put("follow", "follow", "{\"status\":\"success\",\"msg\":\"\",\"data\":{}}");
        Views.tap(header.findViewById(R.id.tv_concern));
        TestBackend.await(() -> server.last("follow") != null);
        String sent = server.last("follow").json;
        // The follow request must name the author's accid, acc3002, which post() builds from
        // sub_user_id 3002, together with type 1.
        assertTrue(sent, sent.contains("\"accid\":\"acc3002\"") && sent.contains("\"type\":\"1\""));

        // The click only records a started Intent; the test builds InteracActivity itself from
        // that Intent after queueing its list reply.
        header.findViewById(R.id.tv_zan_more).performClick();
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(InteracActivity.class.getName(), next.getComponent().getClassName());
        server.put("interaction", "interaction_list", "{\"status\":\"success\",\"msg\":\"\",\"data\":[{\"realname\":\"赵六\",\"icon\":\"\",\"name\":\"六六\",\"profession_name\":\"厨师\",\"is_guan\":0}]}");
        InteracActivity who = Robolectric.buildActivity(InteracActivity.class, next).setup().get();
        TestBackend.await(() -> withText(who.getWindow().getDecorView(), "赵六") != null);
        // The likers list request carries 3001, the signed-in account, rather than the author's
        // id.
        assertTrue(server.last("interaction_list").json.contains("\"employee_id\":\"3001\""));
    }

    @Test
    public void ownPostsAloneCanBeDeletedAfterConfirming() {
        PersonCircleActivity circle = Robolectric.buildActivity(PersonCircleActivity.class,
                new Intent().putExtra("account", "3001")).setup().get();
        RecyclerView recycler = circle.findViewById(R.id.recycler_view);
        TestBackend.await(() -> recycler.getAdapter().getItemCount() >= 2);
        // The circle's feed request is filtered by the "account" extra, which is sent as accid.
        assertTrue(server.last("topics").json.contains("\"accid\":\"3001\""));
        // Row 0 is 3002's post and has no delete icon; row 1 is 3001's post and does.
        assertEquals(View.GONE, row(recycler, 0, R.id.iv_delete).getVisibility());
        row(recycler, 1, R.id.iv_delete).performClick();
        // Deleting asks for confirmation in a dialog, and the confirm button is found by its text.
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        TestBackend.await(() -> server.last("remove_topic") != null);
        // The removal names post 12, the post on row 1.
        assertTrue(server.last("remove_topic").json.contains("\"topic_id\":\"12\""));
    }

    @Test
    public void aTopicsFeedAndAPostSearch() {
        server.put("topic", "getGroupDetail", "{\"status\":\"success\",\"msg\":\"\",\"data\":{\"name\":\"开店心得\",\"memo\":\"聊聊开店\",\"business_user_count\":\"5\"}}");
        TopicListActivity topic = Robolectric.buildActivity(TopicListActivity.class,
                new Intent().putExtra("id", "7").putExtra("name", "开店心得").putExtra("account", "3001")).setup().get();
        // The header text is built from business_user_count, 5 here, and the screen shows it once
        // the group detail arrives.
        TestBackend.await(() -> "5人已参与".equals(text(topic.getWindow().getDecorView(), R.id.tv_attention)));
        RecyclerView topicFeed = topic.findViewById(R.id.recycler_view);
        TestBackend.await(() -> topicFeed.getAdapter().getItemCount() >= 2);
        // The topic feed is filtered by the "id" extra, sent as group_id.
        assertTrue(server.last("topics").json.contains("\"group_id\":\"7\""));

        SearchTopicListActivity search = Robolectric.buildActivity(SearchTopicListActivity.class).setup().get();
        EditText field = search.findViewById(R.id.et_search);
        field.setText("新品");
        // The search runs on the IME search action, and the typed text is sent as content; the
        // queued topics reply answers it with two posts.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView results = search.findViewById(R.id.recyclerView);
        TestBackend.await(() -> results.getAdapter().getItemCount() >= 2);
        assertTrue(server.last("topics").json.contains("\"content\":\"新品\""));
        // The text is read through the window's root, so it returns the first tv_content found in
        // the window.
        assertEquals("今天新品上架", text(row(results, 0, R.id.tv_content).getRootView(), R.id.tv_content));
    }

    @Test
    public void aPersonsHomeListsTheirPosts() {
        // An activity that is created but not set up is the caller; the Intent that start() fires
        // is then read from the application's shadow and built into the home screen.
        PersonHomeActivity.start(Robolectric.buildActivity(BussinessCircleActivity.class).get(), "3002", 0, "", "王五");
        Intent start = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        PersonHomeActivity home = Robolectric.buildActivity(PersonHomeActivity.class, start).setup().get();
        // The name passed to start() appears as the header name.
        assertEquals("王五", text(home.getWindow().getDecorView(), R.id.tv_name));
        RecyclerView list = home.findViewById(R.id.recycler);
        TestBackend.await(() -> list.getAdapter().getItemCount() >= 2);
        // The posts request carries the employee id passed to start(), 3002.
        assertTrue(server.last("topics").json.contains("\"employee_id\":\"3002\""));
    }

    @Test
    public void myFansAndMyFollows() {
        server.put("follow", "my_fans", "{\"status\":\"success\",\"msg\":\"\",\"data\":{\"list\":[{\"icon\":\"\",\"realname\":\"钱七\",\"name\":\"七七\",\"is_follow\":1}]}}");
        MyFansActivity fans = Robolectric.buildActivity(MyFansActivity.class).setup().get();
        RecyclerView fansList = fans.findViewById(R.id.recycler);
        // The row's view is awaited as well, because an item count alone does not mean the row is
        // laid out, and row() returns null until it is.
        TestBackend.await(() -> fansList.getAdapter().getItemCount() >= 1 && row(fansList, 0, R.id.tv_name) != null);
        assertEquals("钱七", ((TextView) row(fansList, 0, R.id.tv_name)).getText().toString());

        server.put("follow", "my_follow", "{\"status\":\"success\",\"msg\":\"\",\"data\":{\"list\":[{\"icon\":\"\",\"realname\":\"孙八\",\"name\":\"八八\",\"profession_name\":\"店员\"}]}}");
        MyConcernActivity follows = Robolectric.buildActivity(MyConcernActivity.class).setup().get();
        TestBackend.await(() -> withText(follows.getWindow().getDecorView(), "孙八") != null);
        // The follows request carries the signed-in account's 3001.
        assertTrue(server.last("my_follow").json.contains("\"employee_id\":\"3001\""));
    }

    @Test
    public void bossCircleShowsPostsWithoutImages() {
        // Inserts an empty reply array before image_list and queues a feed of just this one post.
        server.put("topic", "topics", feed(post("11", "3002", "今天新品上架").replace("\"image_list\"", "\"reply\":[],\"image_list\"")));
        BossFriendCircleActivity circle = Robolectric.buildActivity(BossFriendCircleActivity.class).setup().get();
        RecyclerView recycler = circle.findViewById(R.id.recycler_view);
        // The adapter can still be null before data arrives, so it is checked before its count.
        TestBackend.await(() -> recycler.getAdapter() != null && recycler.getAdapter().getItemCount() >= 1);
        // Called only for its measure and layout side effect, so the rows exist before Views.text
        // reads the list.
        row(recycler, 0, R.id.tv_content);
        assertTrue(Views.text(recycler).contains("今天新品上架"));
    }
}
