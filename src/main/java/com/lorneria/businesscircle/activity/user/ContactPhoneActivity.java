/*
 * Shows the activity_contact_phone layout and does nothing in initialize, so the screen shows only
 * that layout.
 */
package com.lorneria.businesscircle.activity.user;

import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.app.BaseActivity;

public class ContactPhoneActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_contact_phone;
    }

    @Override
    protected void initialize() {

    }
}
