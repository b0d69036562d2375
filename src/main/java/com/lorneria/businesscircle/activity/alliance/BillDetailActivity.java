/*
 * Displays the bill detail screen. initialize only titles the header and makes its back icon
 * finish the activity. The bound image and text views are never written here, so they show
 * whatever the layout gives them.
 */
package com.lorneria.businesscircle.activity.alliance;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.app.BaseActivity;
import com.lorneria.businesscircle.view.HeadLayout;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;

/**
 *  账单详情
 */

public class BillDetailActivity extends BaseActivity {

    @BindView(R.id.head_layout)
    HeadLayout headLayout;

    @BindView(R.id.head_image)
    HeadImageView headImageView;

    @BindView(R.id.tv_shop_name)
    TextView tv_shop_name;

    @BindView(R.id.tv_price)
    TextView tv_price;

    @BindView(R.id.tv_user_grade)
    TextView tv_user_grade;

    @BindView(R.id.tv_expense_money)
    TextView tv_expense_money;

    /**
     * Several fields are bound to ids with different names: tv_provider to tv_commission, tv_order
     * to tv_order_code, tv_grade to pay_date, and tv_user_order to tv_employee. When filling them,
     * go by these ids, not by the field names.
     */
    @BindView(R.id.tv_commission)
    TextView tv_provider;

    @BindView(R.id.tv_order_code)
    TextView tv_order;

    @BindView(R.id.pay_date)
    TextView tv_grade;

    @BindView(R.id.tv_employee)
    TextView tv_user_order;

    @BindView(R.id.tv_vip_info)
    TextView tv_vip_info;


    @Override
    protected void initialize() {
         headLayout.setTitle("账单详情");
         headLayout.ivClick(new View.OnClickListener() {
             @Override
             public void onClick(View view) {
                 finish();
             }
         });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bill_detail;
    }
}
