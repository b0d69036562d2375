/*
 * Shows the fields of one task record that arrives as the Serializable extra "listBean". Each
 * non-empty value is written into its text view, and an empty string is written otherwise. Tapping
 * the fee order number opens UserVipConsumeDetailActivity with that record's order_id and
 * task_current_month.
 */
package com.lorneria.businesscircle.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.bean.task.MyTaskGetListBean;
import com.lorneria.businesscircle.view.HeadLayout;

public class MyTaskDetailActivity extends BaseActivity {

    private HeadLayout headMain;

    private TextView tvPrice;
    private TextView tvDzTime;
    private TextView tvId;
    private TextView tvFfTime;
    private TextView tvFfOid;
    private TextView tvUseTime;
    private TextView tvUseOid;
    private MyTaskGetListBean.DataBean.ListBean listBean;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_task_detail_layout);
        // The extra must be present, because setData reads listBean's fields without a null check.
        listBean = (MyTaskGetListBean.DataBean.ListBean) getIntent().getSerializableExtra("listBean");
        // The views are looked up first so that setData has targets to write into.
        initView();
        setData();
    }

    private void setData() {
        if (!TextUtils.isEmpty(listBean.price)){
            // The price gets a yen-sign prefix, so 12.5 is shown as "¥ 12.5".
            tvPrice.setText("¥ "+listBean.price);
        }else {
            tvPrice.setText("");
        }
        if (!TextUtils.isEmpty(listBean.ctime)){
            tvDzTime.setText(listBean.ctime);
        }else {
            tvDzTime.setText("");
        }
        if (!TextUtils.isEmpty(listBean.user_id)){
            tvId.setText(listBean.user_id);
        }else {
            tvId.setText("");
        }
        if (!TextUtils.isEmpty(listBean.score_time)){
            tvFfTime.setText(listBean.score_time);
        }else {
            tvFfTime.setText("");
        }
        if (!TextUtils.isEmpty(listBean.score_onum)){
            tvFfOid.setText(listBean.score_onum);
        }else {
            tvFfOid.setText("");
        }
        if (!TextUtils.isEmpty(listBean.task_onum)){
            tvUseOid.setText(listBean.task_onum);
        }else {
            tvUseOid.setText("");
        }

        // The listener is attached even when score_onum is empty, so a tap still launches with
        // whatever order_id holds.
        tvFfOid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MyTaskDetailActivity.this, UserVipConsumeDetailActivity.class)
                        .putExtra("oid",listBean.order_id)
                        .putExtra("current_month",listBean.task_current_month));
            }
        });

    }

    private void initView() {
        headMain = findViewById(R.id.head_main);
        headMain.setTitle("详情");
        headMain.ivClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tvPrice = findViewById(R.id.tv_price);
        tvDzTime = findViewById(R.id.tv_dz_time);
        tvId = findViewById(R.id.tv_id);
        tvFfTime = findViewById(R.id.tv_ff_time);
        tvFfOid = findViewById(R.id.tv_ff_oid);
        tvUseTime = findViewById(R.id.tv_use_time);
        tvUseOid = findViewById(R.id.tv_use_oid);
    }

}
