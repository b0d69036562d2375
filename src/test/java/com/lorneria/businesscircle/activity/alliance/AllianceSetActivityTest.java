/*
 * Checks that each row of the alliance settings menu starts its own screen, comparing the started
 * intent's class name row by row.
 */
package com.lorneria.businesscircle.activity.alliance;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.TestBackend;
import com.lorneria.businesscircle.activity.HyhzszActivity;
import com.lorneria.businesscircle.activity.employeeManager.EmployeeListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AllianceSetActivityTest {

    @Test
    public void menuRowsOpenTheirSettingScreens() {
        TestBackend.signIn();
        AllianceSetActivity menu = Robolectric.buildActivity(AllianceSetActivity.class).setup().get();
        // The two arrays are parallel: the row at index i must open the class at the same index,
        // so they need the same length and order.
        int[] rows = {R.id.tv_grade, R.id.tv_grade_date, R.id.tv_cooper_set, R.id.rl_info, R.id.tv_vip_card, R.id.tv_employee};
        Class<?>[] opened = {GerenalGradeActivity.class, GradeDateActivity.class, HyhzszActivity.class,
                AllianceListActivity.class, VipCardManagerActivity.class, EmployeeListActivity.class};
        for (int i = 0; i < rows.length; i++) {
            menu.findViewById(rows[i]).performClick();
            // getNextStartedActivity removes the intent it returns, so each loop pass sees only
            // the screen its own click started.
            assertEquals(opened[i].getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
