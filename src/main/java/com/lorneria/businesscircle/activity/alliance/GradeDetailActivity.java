/*
 * Shows a points detail screen. The layout binds user, shop, payment and score views, but
 * initialize only sets the header title and makes the back icon finish the activity. No code shown
 * here writes text or images into the bound views, so they keep whatever the layout defines.
 */
package com.lorneria.businesscircle.activity.alliance;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.app.BaseActivity;
import com.lorneria.businesscircle.view.HeadLayout;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;

public class GradeDetailActivity extends BaseActivity {
    @BindView(R.id.box)
    HeadLayout headLayout;
    @BindView(R.id.rl_user_info)
    RelativeLayout rl_user_info;
    @BindView(R.id.icon)
    HeadImageView headImageView;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.shop_logo)
    HeadImageView shop_logo;
    @BindView(R.id.tv_shop_name)
    TextView tv_shop_name;
    @BindView(R.id.tv_order_code)
    TextView tv_order_code;
    @BindView(R.id.tv_pay_time)
    TextView tv_pay_time;
    @BindView(R.id.tv_employee_name)
    TextView tv_employee_name;

    @BindView(R.id.tv_pay_money)
    TextView tv_pay_money;
    @BindView(R.id.tv_favorable)
    TextView tv_favorable;
    @BindView(R.id.tv_grade_expense)
    TextView tv_grade_expense;
    @BindView(R.id.tv_wx_pay)
    TextView tv_wechat_pay;
    @BindView(R.id.tv_reality_pay)
    TextView tv_reality_pay;
    @BindView(R.id.tv_get_grade)
    TextView tv_get_grade;
    @BindView(R.id.tv_use_already)
    TextView tv_use_already;
    @BindView(R.id.tv_grade_balance)
    TextView tv_grade_balance;
    @BindView(R.id.tv_shop_use_price)
    TextView tv_shop_use_price;
    @BindView(R.id.tv_use_date)
    TextView tv_use_date;
    @BindView(R.id.tv_alliance_use_price)
    TextView tv_alliance_use_price;
    @BindView(R.id.tv_alliance_use_date)
    TextView tv_alliance_use_date;
    @BindView(R.id.tv_app_use_price)
    TextView tv_app_use_price;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_grade_detail;
    }

    /**
     * Only the header is configured here; none of the other bound views is filled.
     */
    @Override
    protected void initialize() {
        headLayout.setTitle("积分详情");
        headLayout.ivClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
