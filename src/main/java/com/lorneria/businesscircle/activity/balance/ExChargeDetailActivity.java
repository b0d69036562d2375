/*
 * Shows a fixed detail layout with no behaviour: initialize is empty, and onCreate sets the same
 * layout that getLayoutId returns after the base onCreate has run.
 */
package com.lorneria.businesscircle.activity.balance;

import android.os.Bundle;

import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.app.BaseActivity;

public class ExChargeDetailActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ex_charge_detail;
    }

    @Override
    protected void initialize() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ex_charge_detail);
    }
}
