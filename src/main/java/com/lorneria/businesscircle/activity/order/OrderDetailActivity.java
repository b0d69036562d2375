/*
 * Shows a bill detail screen for a record passed in by the launching intent. onCreate sets the
 * layout, applies a white immersive status bar, binds the view fields and then reads the record;
 * initContent sets the header title and a back action.
 */
package com.lorneria.businesscircle.activity.order;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.activity.BaseActivity;
import com.lorneria.businesscircle.bean.RecordListBean;
import com.lorneria.businesscircle.utils.StatuBarUtil;
import com.lorneria.businesscircle.utils.StatusBarUtil;
import com.lorneria.businesscircle.view.HeadLayout;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;

import java.text.SimpleDateFormat;

/**
 * 订单详情
 */
public class OrderDetailActivity extends BaseActivity {
    @BindView(R.id.head_view)
    HeadLayout headLayout;
    @BindView(R.id.headview)
    HeadImageView headview;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_pay_method)
    TextView tv_pay_method;
    @BindView(R.id.tv_pay_status)
    TextView tv_status;
    @BindView(R.id.tv_pay_order)
    TextView tv_pay_order;
    @BindView(R.id.tv_pay_time)
    TextView tv_pay_time;
    @BindView(R.id.tv_pay_ward)
    TextView tv_pay_ward;
    @BindView(R.id.tv_contact)
    TextView tv_contact;
    @BindView(R.id.tv_pay_beizhu)
    TextView tv_pay_beizhu;
    @BindView(R.id.tv_tousu)
    TextView tv_tousu;
    @BindView(R.id.tv_record)
    TextView tv_record;
    private RecordListBean.DataBean dataBean;
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before ButterKnife.bind, since binding looks up the @BindView
        // ids in the content just set.
        setContentView(R.layout.activity_order_detail);
        StatuBarUtil.setImmersiveStatusBar(this, true);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 1);
        ButterKnife.bind(this);
        // The order comes in as a Serializable "info" extra (null if absent).
        dataBean = (RecordListBean.DataBean) getIntent().getSerializableExtra("info");
        initContent();
    }

    /**
     * Sets the header title and makes its icon click finish the activity, returning to the
     * previous screen.
     */
    private void initContent() {
        headLayout.setTitle("账单详情");
        headLayout.ivClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
