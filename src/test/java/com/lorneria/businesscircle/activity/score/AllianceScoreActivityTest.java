/*
 * Checks the alliance score screen's date label and tabs, then that the edit control on a
 * ScoreAllianceFragment page opens its popup. The label starts as today's date in yyyy-MM-dd.
 * Choosing the 本月 tab moves the ViewPager to page 2 and changes the label to yyyy-MM.
 */
package com.lorneria.businesscircle.activity.score;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.lorneria.businesscircle.activity.client.VipManagerDetailActivityTest.withText;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.fragment.score.ScoreAllianceFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class AllianceScoreActivityTest {

    @Test
    public void tabsSwitchThePeriodShownAndEditOpensThePopup() {
        com.lorneria.businesscircle.TestBackend.get();
        AllianceScoreActivity activity = Robolectric.buildActivity(AllianceScoreActivity.class).setup().get();
        TextView date = activity.findViewById(R.id.tv_date_select);
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), date.getText().toString());

        // withText is shared from VipManagerDetailActivityTest and finds the view inside the tab
        // layout that shows the given text.
        withText(activity.findViewById(R.id.tablayout), "本月").performClick();
        // Runs the queued tab-selection work before the pager position and the label are read.
        ShadowLooper.idleMainLooper();
        assertEquals(2, ((ViewPager) activity.findViewById(R.id.viewpager)).getCurrentItem());
        assertEquals(new SimpleDateFormat("yyyy-MM").format(new Date()), date.getText().toString());

        // The page is found by type among the attached fragments rather than by its position.
        ScoreAllianceFragment page = (ScoreAllianceFragment) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ScoreAllianceFragment).findFirst().get();
        page.requireView().findViewById(R.id.tv_score_edit).performClick();
        // popup is a field read directly from the fragment after the edit click.
        assertTrue(page.popup.isShowing());
    }
}
