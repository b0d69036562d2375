/*
 * Displays the activity_alliance_card layout with an empty initialize, so the screen has no
 * behavior beyond what the layout declares.
 */
package com.lorneria.businesscircle.activity.alliance;

import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.app.BaseActivity;

public class AllianceCardActivity extends BaseActivity {
    @Override
    protected void initialize() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_alliance_card;
    }
}
