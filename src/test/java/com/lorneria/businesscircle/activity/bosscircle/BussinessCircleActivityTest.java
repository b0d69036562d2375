/*
 * Robolectric tests for the business circle feed screen, run against a local backend. Each test is
 * signed in and has a two-post topics reply queued before it starts. The test opens the activity,
 * takes the fragment for the first pager page and waits until its list holds both rows. Tests then
 * queue a reply for a like or comment action with server.put, click views in a row, wait for the
 * row's counter to change, and check both the request recorded last for that action and the
 * updated row. A reply must be queued before the click whose request it answers.
 */
package com.lorneria.businesscircle.activity.bosscircle;

import static com.lorneria.businesscircle.activity.bosscircle.CircleTestData.feed;
import static com.lorneria.businesscircle.activity.bosscircle.CircleTestData.post;
import static com.lorneria.businesscircle.activity.bosscircle.CircleTestData.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.TestBackend;
import com.lorneria.businesscircle.fragment.bosscircle.BussinessCircleFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class BussinessCircleActivityTest {

    /** The reply to a comment "恭喜开业" on post 11. */
    private static final String REPLY = "{\"status\":\"success\",\"msg\":\"\",\"data\":[{\"id\":\"81\",\"reply_id\":\"0\",\"user_name\":\"张三\","
            + "\"topic_id\":\"11\",\"user_id\":\"1\",\"content\":\"恭喜开业\",\"reply_user_name\":\"\",\"reply_user_id\":\"\"}]}";

    private BackendServer server;

    /**
     * Runs before each test. Post 11 by account 3002 comes first and post 12 by 3001 second; a
     * test that needs a different feed queues its own topics reply before opening the screen.
     */
    @Before
    public void signIn() {
        server = TestBackend.get();
        TestBackend.signIn();
        server.put("topic", "topics", feed(post("11", "3002", "今天新品上架"), post("12", "3001", "我的动态")));
    }

    /**
     * Asks the pager's adapter for the page-0 item after checking that tab's title. It waits for
     * two adapter items because the feed arrives asynchronously; returning earlier would leave
     * row() without a holder, so it would return null.
     */
    private RecyclerView openFeed() {
        BussinessCircleActivity activity = Robolectric.buildActivity(BussinessCircleActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.view_pager);
        assertEquals("商友", pager.getAdapter().getPageTitle(0));
        BussinessCircleFragment first = (BussinessCircleFragment) pager.getAdapter().instantiateItem(pager, 0);
        RecyclerView recycler = first.getView().findViewById(R.id.recycler);
        TestBackend.await(() -> recycler.getAdapter().getItemCount() >= 2);
        return recycler;
    }

    @Test
    public void theFeedShowsPostsAndTheLikeShowsTheNewCount() {
        RecyclerView recycler = openFeed();
        assertEquals("今天新品上架", ((TextView) row(recycler, 0, R.id.tv_content)).getText().toString());
        // The feed request must ask for pages of ten posts.
        assertTrue(server.last("topics").json.contains("\"page_size\":10"));
        // only one's own post has the delete icon
        assertEquals(View.GONE, row(recycler, 0, R.id.iv_delete).getVisibility());
        // Row 1 is post 12 by 3001, the account CircleTestData treats as one's own; row 0 is by
        // 3002.
        assertEquals(View.VISIBLE, row(recycler, 1, R.id.iv_delete).getVisibility());

        // The like reply reports a count of "1" and one liker, and it is queued before the click
        // so the click's request gets it.
        server.put("topic", "like", "{\"status\":\"success\",\"msg\":\"\",\"data\":{\"action\":1,\"count\":\"1\",\"likes\":\"张三\","
                + "\"list\":[{\"name\":\"张三\",\"employee_id\":\"3001\",\"user_id\":\"1\",\"accid\":\"acc3001\"}]}}");
        row(recycler, 0, R.id.iv_praise).performClick();
        // The like round trip finishes asynchronously, so the test waits on the counter text
        // before reading server.last("like").
        TestBackend.await(() -> "1".equals(((TextView) row(recycler, 0, R.id.tv_praise)).getText().toString()));
        assertTrue(server.last("like").json.contains("\"topic_id\":\"11\""));
        // The likers line shows the names from "likes" after a heart sign.
        assertEquals("♥ 张三", ((TextView) row(recycler, 0, R.id.praise_text)).getText().toString());
    }

    @Test
    public void aPostWithTwoPhotosShowsBothInItsGrid() {
        // Post 13's empty image_list becomes two entries with empty paths, so the grid should get
        // one child per entry whether or not any image loads.
        server.put("topic", "topics", feed(post("13", "3002", "两张图").replace("\"image_list\":[]",
                "\"image_list\":[{\"o_path\":\"\",\"path\":\"\"},{\"o_path\":\"\",\"path\":\"\"}]"), post("12", "3001", "我的动态")));
        // openFeed's wait for two rows also fits this feed, which still holds two posts.
        GridView grid = (GridView) row(openFeed(), 0, R.id.grid_view);
        assertEquals(2, grid.getChildCount());
    }

    @Test
    public void aCommentIsSentAndShownOnThePost() {
        RecyclerView recycler = openFeed();
        server.put("topic", "reply", REPLY);
        row(recycler, 0, R.id.iv_appraise).performClick();
        // The comment bar is not part of the row; it is found two parents above the recycler, in
        // the screen that holds the list.
        View bar = ((View) recycler.getParent().getParent()).findViewById(R.id.rl_appraise);
        assertEquals(View.VISIBLE, bar.getVisibility());
        ((EditText) bar.findViewById(R.id.et_appraise)).setText("恭喜开业");
        bar.findViewById(R.id.send_appraise).performClick();
        // The comment counter on row 0 goes from 0 to 1 once the reply arrives.
        TestBackend.await(() -> "1".equals(((TextView) row(recycler, 0, R.id.tv_appraise)).getText().toString()));
        assertTrue(server.last("reply").json.contains("\"content\":\"恭喜开业\""));
        // The comment text sits inside the row's comment_tv container, so it is looked up in two
        // steps.
        assertTrue(((TextView) row(recycler, 0, R.id.comment_tv).findViewById(R.id.commentTv)).getText().toString().contains("恭喜开业"));
    }

    @Test
    public void aCommentSentAfterARefreshReorderedTheFeedLandsOnItsPost() {
        // Checks that a comment opened on post 11 is still sent for post 11, and shown on its row,
        // after a refresh swaps the two posts.
        RecyclerView recycler = openFeed();
        server.put("topic", "reply", REPLY);
        row(recycler, 0, R.id.iv_appraise).performClick();                 // post 11, then the feed turns round
        View screen = (View) recycler.getParent().getParent();
        // The refreshed feed lists post 12 first, so once the wait passes, post 11 sits at row 1.
        server.put("topic", "topics", feed(post("12", "3001", "我的动态"), post("11", "3002", "今天新品上架")));
        ((SmartRefreshLayout) screen.findViewById(R.id.refreshLayout)).autoRefresh();
        TestBackend.await(() -> "我的动态".equals(((TextView) row(recycler, 0, R.id.tv_content)).getText().toString()));

        View bar = screen.findViewById(R.id.rl_appraise);
        ((EditText) bar.findViewById(R.id.et_appraise)).setText("恭喜开业");
        bar.findViewById(R.id.send_appraise).performClick();
        // The request is awaited on its own because its topic_id is checked before the row update
        // is.
        TestBackend.await(() -> server.last("reply") != null);
        assertTrue(server.last("reply").json.contains("\"topic_id\":\"11\""));
        TestBackend.await(() -> "1".equals(((TextView) row(recycler, 1, R.id.tv_appraise)).getText().toString()));
        assertTrue(((TextView) row(recycler, 1, R.id.comment_tv).findViewById(R.id.commentTv)).getText().toString().contains("恭喜开业"));
        // Row 0, now post 12, keeps a zero count, so the comment did not go to the row at the
        // clicked position.
        assertEquals("0", ((TextView) row(recycler, 0, R.id.tv_appraise)).getText().toString());
    }
}
