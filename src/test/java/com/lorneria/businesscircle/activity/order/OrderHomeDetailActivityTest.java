/*
 * Tests the takings detail screen, whose ViewPager holds a day page and a month page, both filled
 * from "daily_report_details". The before method signs in and stubs a two-entry list that sums to
 * 150.00. Tests read the pages through getMFragments, tap the line chart to select a point, open
 * the month tab with the position extra or jump back to the day tab with an EventBus date post,
 * and inspect request bodies for ifmonth and date. Every controller passes through track, so leave
 * can destroy it after the test and no activity outlives its test.
 */
package com.lorneria.businesscircle.activity.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;

import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.TestBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class OrderHomeDetailActivityTest {

    @Before
    public void signIn() {
        TestBackend.signIn();
        // Two days of takings: gross 50.00 and 100.00 with fees 0.30 and 0.60, giving sum 150.00
        // and net amounts 49.70 and 99.40. The second entry is the one a tap at the chart's right
        // edge should select.
        TestBackend.get().put("daily_report_details", "{\"status\":\"success\",\"msg\":\"\",\"data\":{\"info\":{\"sum\":\"150.00\",\"list\":["
                + "{\"money\":\"50.00\",\"fee\":\"0.30\",\"real_money\":\"49.70\",\"transfer_amount\":\"49.70\",\"account_safe_fee\":\"0\",\"dates\":\"17\"},"
                + "{\"money\":\"100.00\",\"fee\":\"0.60\",\"real_money\":\"99.40\",\"transfer_amount\":\"99.40\",\"account_safe_fee\":\"0\",\"dates\":\"18\"}]}}}");
    }

    @Test
    public void dayChartShowsTheTappedPoint() {
        // track records the controller so that leave destroys this activity once the test ends.
        OrderHomeDetailActivity activity = track(Robolectric.buildActivity(OrderHomeDetailActivity.class).setup()).get();
        // Fragment 0 is the day page; its root view is searched for the card text views.
        View page = activity.getMFragments().get(0).getView();
        TestBackend.await(() -> "150.00".equals(((android.widget.TextView) page.findViewById(R.id.tv_close_money)).getText().toString()));
        // the first request already carries the day
        assertTrue(TestBackend.get().requests().stream().anyMatch(r -> r.action.equals("daily_report_details")
                && r.json.contains("\"ifmonth\":0") && r.json.contains("\"date\":\"")));
        // Before any tap, the fee card shows the first entry's fee, 0.30.
        assertEquals("0.30", ((android.widget.TextView) page.findViewById(R.id.tv_fee_money)).getText().toString());

        View chart = page.findViewById(R.id.mLineChar);
        // The chart has no size under Robolectric until it is measured and laid out, and it needs
        // one to map a touch x position to a data point; 1000×600 is used here.
        chart.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        chart.layout(0, 0, 1000, 600);
        long t = SystemClock.uptimeMillis();
        // x = 990 of a 1000-wide chart lands at the right edge, nearest the second and last point,
        // with a 50 ms down-up pair forming a tap.
        chart.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 990, 300, 0));
        chart.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 990, 300, 0));
        // Runs the queued main-looper work so the selection callback has updated the cards before
        // they are read.
        ShadowLooper.idleMainLooper();
        // After the tap the cards show the second entry: fee 0.60 and account amount 99.40.
        assertEquals("0.60", ((android.widget.TextView) page.findViewById(R.id.tv_fee_money)).getText().toString());
        assertEquals("99.40", ((android.widget.TextView) page.findViewById(R.id.tv_acconut_money)).getText().toString());
    }

    @Test
    public void noTakingsLeaveTheDayAndMonthCardsBlank() {
        // An empty list with sum "0": both pages must show 0 as the total and leave the fee card
        // empty.
        TestBackend.get().put("daily_report_details", "{\"status\":\"success\",\"msg\":\"\",\"data\":{\"info\":{\"sum\":\"0\",\"list\":[]}}}");
        OrderHomeDetailActivity activity = track(Robolectric.buildActivity(OrderHomeDetailActivity.class).setup()).get();
        // Index 0 is the day page and index 1 the month page; both are checked because each page
        // fills from its own request.
        View day = activity.getMFragments().get(0).getView(), month = activity.getMFragments().get(1).getView();
        TestBackend.await(() -> "0".equals(((android.widget.TextView) day.findViewById(R.id.tv_close_money)).getText().toString())
                && "0".equals(((android.widget.TextView) month.findViewById(R.id.tv_close_money)).getText().toString()));
        assertEquals("", ((android.widget.TextView) day.findViewById(R.id.tv_fee_money)).getText().toString());
        assertEquals("", ((android.widget.TextView) month.findViewById(R.id.tv_fee_money)).getText().toString());
    }

    @Test
    public void monthTabAsksForTheMonth() {
        // Drops the requests recorded so far, so the match below can only come from this activity.
        TestBackend.get().clear();
        // The position extra 1 opens the screen on the month tab, as the next assert confirms.
        OrderHomeDetailActivity activity = track(Robolectric.buildActivity(OrderHomeDetailActivity.class,
                new Intent().putExtra("position", 1)).setup()).get();
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.viewpager)).getCurrentItem());
        // The month page asks with ifmonth 1, where the day page asks with ifmonth 0.
        TestBackend.await(() -> TestBackend.get().requests().stream()
                .anyMatch(r -> r.action.equals("daily_report_details") && r.json.contains("\"ifmonth\":1")));
    }

    @Test
    public void aDatePickedOnTheMonthTabShowsOnTheDayTab() {
        OrderHomeDetailActivity activity = track(Robolectric.buildActivity(OrderHomeDetailActivity.class,
                new Intent().putExtra("position", 1)).setup()).get();
        // Receiving a plain date string makes the screen switch to tab 0 and show that date in
        // tv_date_select.
        org.greenrobot.eventbus.EventBus.getDefault().post("2026-11-05"); // what the calendar posts
        assertEquals(0, ((ViewPager) activity.findViewById(R.id.viewpager)).getCurrentItem());
        assertEquals("2026-11-05", ((android.widget.TextView) activity.findViewById(R.id.tv_date_select)).getText().toString());
    }

    /**
     * Controllers built during the current test; JUnit makes a new test instance for each test
     * method, so the list starts empty every time.
     */
    private final java.util.List<org.robolectric.android.controller.ActivityController<?>> built = new java.util.ArrayList<>();

    private <T extends android.app.Activity> org.robolectric.android.controller.ActivityController<T> track(
            org.robolectric.android.controller.ActivityController<T> c) {
        built.add(c);
        return c;
    }

    @org.junit.After
    public void leave() {
        // Destroying each tracked activity runs its teardown before the next test starts.
        for (org.robolectric.android.controller.ActivityController<?> c : built) {
            c.destroy();
        }
    }
}
