/*
 * Hosts a ShopAllianceFragment in the fr_content container, under a header whose back icon closes
 * the screen.
 */
package com.lorneria.businesscircle.activity.alliance;

import android.support.v4.app.FragmentTransaction;
import android.view.View;

import butterknife.BindView;

import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.app.BaseActivity;
import com.lorneria.businesscircle.fragment.alliance.ShopAllianceFragment;
import com.lorneria.businesscircle.view.HeadLayout;

public class ShopAllianceActivity extends BaseActivity {

    @BindView(R.id.headView)
    HeadLayout headLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_alliance;
    }

    @Override
    protected void initialize() {
        headLayout.setTitle("我发起的联盟合作申请");
        headLayout.ivClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShopAllianceActivity.this.finish();
            }
        });
        if (getSupportFragmentManager().findFragmentById(R.id.fr_content) == null) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            // The fragment is added only when the container is empty, so a recreated
            // activity keeps its restored copy.
            fragmentTransaction.add(R.id.fr_content,ShopAllianceFragment.newInstance("",""));
            // commit schedules the transaction instead of running it at once, so the fragment is
            // attached after initialize returns.
            fragmentTransaction.commit();
        }
    }

}
