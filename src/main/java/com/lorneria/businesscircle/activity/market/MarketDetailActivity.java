/*
 * Shows a detail screen with a titled header whose back icon closes it, and puts an
 * AllianceIncomeFragment in the fl_content container to show the actual content. initialize
 * configures the header and adds the fragment, and getLayoutId supplies the layout.
 */
package com.lorneria.businesscircle.activity.market;

import android.view.View;

import butterknife.BindView;

import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.app.BaseActivity;
import com.lorneria.businesscircle.fragment.balance.AllianceIncomeFragment;
import com.lorneria.businesscircle.view.HeadLayout;

public class MarketDetailActivity extends BaseActivity {

    @BindView(R.id.head_layout)
    HeadLayout headLayout;

    @Override
    protected void initialize() {
        headLayout.setTitle("营销账户明细");
        headLayout.ivClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The fragment is added only when fl_content holds none yet, so a recreated screen keeps
        // the one the fragment manager restored.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_content) == null) {
            // The fragment gets two empty strings as its factory arguments, and the transaction is
            // committed at once.
            getSupportFragmentManager().beginTransaction().add(R.id.fl_content, AllianceIncomeFragment.newInstance("",""))
            .commit();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_market_detail;
    }
}
