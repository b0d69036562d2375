/*
 * Checks that, once signed in, each of the three alliance hub rows starts its matching points or
 * nearby-shop screen.
 */
package com.lorneria.businesscircle.activity.grade;

import static org.junit.Assert.assertEquals;

import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.TestBackend;
import com.lorneria.businesscircle.Views;
import com.lorneria.businesscircle.activity.nearshop.NearShopListActivity;
import com.lorneria.businesscircle.activity.score.OnlineShopScoreActivity;
import com.lorneria.businesscircle.activity.score.SelfShopScoreActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class HorizontalActivityTest {

    @Test
    public void allianceHubRowsOpenThePointsDashboards() {
        TestBackend.signIn();
        // Called before the hub is built; next() then reads the started activities from the
        // application's shadow.
        Views.forgetStarted();
        HorizontalActivity hub = Robolectric.buildActivity(HorizontalActivity.class).setup().get();

        hub.findViewById(R.id.rl_shop_score).performClick();
        assertEquals(SelfShopScoreActivity.class.getName(), next());
        hub.findViewById(R.id.rl_online_shop_all_score).performClick();
        assertEquals(OnlineShopScoreActivity.class.getName(), next());
        hub.findViewById(R.id.rl_near_shop).performClick();
        assertEquals(NearShopListActivity.class.getName(), next());
    }

    /**
     * Reads the next started activity from the application shadow rather than from the hub's. It
     * throws a NullPointerException if nothing was started.
     */
    private static String next() {
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName();
    }
}
