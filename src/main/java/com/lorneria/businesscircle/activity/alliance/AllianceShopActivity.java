package com.lorneria.businesscircle.activity.alliance;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import butterknife.BindView;

import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.app.BaseActivity;
import com.lorneria.businesscircle.fragment.alliance.AllianceShopFragment;
import com.lorneria.businesscircle.view.HeadLayout;

/**
 * 待我审核的联盟合作请求
 */

public class AllianceShopActivity extends BaseActivity {

    @BindView(R.id.head_layout)
    HeadLayout headLayout;


    /**
     * The request list itself lives in AllianceShopFragment, which is added into fr_content only
     * when it holds none yet, so a recreated screen keeps the restored one. This activity only sets
     * up the header.
     */
    @Override
    protected void initialize() {
        headLayout.setTitle("待我审核的联盟合作请求");
        headLayout.ivClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager.findFragmentById(R.id.fr_content) == null) {
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(R.id.fr_content, AllianceShopFragment.newInstance("", ""));
            // A plain commit, unlike AllianceSetMainActivity. It runs during initialization, before
            // any state has been saved.
            fragmentTransaction.commit();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_alliance_shop;
    }
}
