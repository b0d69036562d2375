/*
 * A menu for the alliance score settings. The header back icon closes it, and each of six rows
 * opens one settings screen through a single onClick that switches on the tapped view's id.
 */
package com.lorneria.businesscircle.activity.grade;

import android.content.Intent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.activity.XzhzsjActivity;
import com.lorneria.businesscircle.app.BaseActivity;
import com.lorneria.businesscircle.view.HeadLayout;

public class GradeSetActivity extends BaseActivity {
    @BindView(R.id.head_layout)
    HeadLayout headLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_grade_set;
    }

    @Override
    protected void initialize() {
        headLayout.setTitle("联盟积分设置");
        headLayout.ivClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @OnClick({R.id.ll_date_set, R.id.ll_self_shop, R.id.ll_online_shop, R.id.ll_underline_shop, R.id.ll_alliance_shop , R.id.ll_self_private})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_date_set:
                startActivity(new Intent(this, GradeDateSetActivity.class));
                break;
            case R.id.ll_self_shop:
                startActivity(new Intent(this, SelfShopActivity.class));
                break;
            case R.id.ll_online_shop:
                startActivity(new Intent(this, OnlineGradeActivity.class));
                break;
            case R.id.ll_underline_shop:
                startActivity(new Intent(this, UnderlineShopActivity.class));
                break;
            case R.id.ll_alliance_shop:
                startActivity(new Intent(this, AllianceShopGradeActivity.class));
                break;
            case R.id.ll_self_private:
                startActivity(new Intent(this, XzhzsjActivity.class));
                break;
        }
    }
}
