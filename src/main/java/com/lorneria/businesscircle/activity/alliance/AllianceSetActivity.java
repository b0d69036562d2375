/*
 * Acts as the alliance settings hub. It titles the header, makes the back icon close the screen,
 * and routes taps on fifteen bound views to the shared onClick, which opens the screen tied to the
 * tapped view's id. The @BindView fields are filled by AllianceSetActivity_ViewBinding, whose
 * field-to-id pairs must mirror the annotations here. Results coming back to this activity raise a
 * success toast for one result code only.
 */
package com.lorneria.businesscircle.activity.alliance;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.activity.HyhzszActivity;
import com.lorneria.businesscircle.activity.XzhzsjActivity;
import com.lorneria.businesscircle.activity.employeeManager.EmployeeListActivity;
import com.lorneria.businesscircle.activity.employeeManager.PostListActivity;
import com.lorneria.businesscircle.activity.nearshop.BossCircleActivity;
import com.lorneria.businesscircle.app.BaseActivity;
import com.lorneria.businesscircle.utils.ToastUtils;
import com.lorneria.businesscircle.view.HeadLayout;

/**
 * 联盟设置首页面
 */

public class AllianceSetActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.head_layout)
    HeadLayout headLayout;

    @BindView(R.id.tv_grade)
    TextView tv_grade;

    //联盟级别设置
    @BindView(R.id.tv_grade_date)
    TextView tv_grade_date;

    //商友圈联盟合作设置
    @BindView(R.id.tv_cooper_set)
    TextView tv_cooper_set;

    @BindView(R.id.tv_cooper_shop)
    TextView tv_cooper_shop;

    /**
     * The field is spelled tv_alliancce_shop but is bound to R.id.tv_alliance_shop, and the
     * binding class uses that same pair. Renaming either side means changing both places.
     */
    @BindView(R.id.tv_alliance_shop)
    TextView tv_alliancce_shop;

    //商贸圈设置
    @BindView(R.id.tv_shop_alliance)
    TextView tv_shop_alliance;

    @BindView(R.id.view1)
    View view1;

    @BindView(R.id.view2)
    View view2;

    @BindView(R.id.tv_already)
    TextView tv_already;

    @BindView(R.id.tv_sure)
    TextView tv_sure;

    @BindView(R.id.tv_reject)
    TextView tv_reject;

    @BindView(R.id.rl_info)
    RelativeLayout rl_info;
    //联盟
    @BindView(R.id.tv_alliance)
    TextView tv_alliance;

    @BindView(R.id.tv_alliance_coopra)
    TextView tv_alliance_coopra;

    //全职员工
    @BindView(R.id.tv_employee)
    TextView tv_employee;

    @BindView(R.id.tv_alliance_card)
    TextView tv_alliance_card;

    //从业资质
    @BindView(R.id.tv_profession)
    TextView tv_profession;


    @BindView(R.id.tv_alliance_request)
    TextView tv_alliance_request;

    //会员卡管理
    @BindView(R.id.tv_vip_card)
    TextView tv_vip_card;

    //发起联盟
    @BindView(R.id.tv_search_shop)
    TextView tv_search_shop;


    private boolean isClick;


    @Override
    protected void initialize() {
        headLayout.setTitle("联盟设置");
        // The back icon only calls finish, so the screen closes without setting any result.
        headLayout.ivClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Each registration routes the tap to this activity's onClick, which branches on the view
        // id. A view registered here without a matching case in the switch would be ignored
        // without any error.
        tv_grade.setOnClickListener(this);
        tv_grade_date.setOnClickListener(this);
        tv_cooper_set.setOnClickListener(this);
        tv_cooper_shop.setOnClickListener(this);
        tv_alliancce_shop.setOnClickListener(this);
        tv_shop_alliance.setOnClickListener(this);
        rl_info.setOnClickListener(this);
        tv_alliance.setOnClickListener(this);
        tv_alliance_coopra.setOnClickListener(this);
        tv_alliance_request.setOnClickListener(this);
        tv_search_shop.setOnClickListener(this);
        tv_vip_card.setOnClickListener(this);
        tv_profession.setOnClickListener(this);
        tv_employee.setOnClickListener(this);
        tv_alliance_card.setOnClickListener(this);//个人卡片
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_alliance_set;
    }

    @Override
    public void onClick(View view) {
        // Each case starts a screen with a plain explicit Intent and passes no extras. Only the
        // tv_grade case hands off to the target class's own start helper.
        switch (view.getId()) {
            case R.id.tv_grade:
                // GerenalGradeActivity builds its own launch here through its static start method,
                // so any extras it needs are set there.
                GerenalGradeActivity.start(this);
                break;
            case R.id.tv_grade_date:
                startActivity(new Intent(AllianceSetActivity.this, GradeDateActivity.class));
                break;
            case R.id.tv_cooper_set:
                //商友圈合作设置
                startActivity(new Intent(AllianceSetActivity.this, HyhzszActivity.class));
                break;
            case R.id.tv_cooper_shop:
                //行业合作设置
                startActivity(new Intent(AllianceSetActivity.this, XzhzsjActivity.class));
                break;
            case R.id.tv_alliance_shop:
                break;
            case R.id.tv_shop_alliance:
                break;
            // The whole rl_info row and the tv_alliance text both open AllianceListActivity, so
            // tapping either gives the same screen.
            case R.id.rl_info:
                startActivity(new Intent(AllianceSetActivity.this, AllianceListActivity.class));
                break;
            case R.id.tv_alliance:
                startActivity(new Intent(AllianceSetActivity.this, AllianceListActivity.class));
                break;
            case R.id.tv_search_shop:
                // Tapping tv_search_shop opens BossCircleActivity from the nearshop package rather
                // than an alliance screen.
                startActivity(new Intent(AllianceSetActivity.this, BossCircleActivity.class));
                break;
            case R.id.tv_alliance_coopra:
                startActivity(new Intent(AllianceSetActivity.this, ShopAllianceActivity.class));
                break;
            case R.id.tv_alliance_request:
                startActivity(new Intent(AllianceSetActivity.this, AllianceShopActivity.class));
                break;
            case R.id.tv_vip_card:
                startActivity(new Intent(AllianceSetActivity.this, VipCardManagerActivity.class));
                break;
            case R.id.tv_profession://从业资质
                startActivity(new Intent(AllianceSetActivity.this, PostListActivity.class));
                break;
            case R.id.tv_employee://员工管理
                startActivity(new Intent(AllianceSetActivity.this, EmployeeListActivity.class));
                break;
            case R.id.tv_alliance_card://个人卡片
                startActivity(new Intent(AllianceSetActivity.this, AllianceCardActivity.class));
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the result code is checked, never requestCode. Any screen that returns 189 to this
        // activity shows the toast, and every other code shows nothing.
        if (resultCode == 189) {
            ToastUtils.toast("操作成功");
        }
        // The superclass is called after the toast, so whatever result handling it does still runs
        // for every code.
        super.onActivityResult(requestCode, resultCode, data);
    }

}
