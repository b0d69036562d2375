/*
 * Shows one client's stored details: it reads a serialized VipUserListBean.DataBean.ListBean from
 * the intent extra "listBean", copies its fields into bound TextViews, and lets the pay-record row
 * open ClientPayRecordListActivity for that client. Click handling depends on initData having run,
 * because that is where the row's listener is installed.
 */
package com.lorneria.businesscircle.activity.client;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.bean.VipUserListBean;
import com.lorneria.businesscircle.utils.DataUtils;
import com.lorneria.businesscircle.utils.StatuBarUtil;
import com.lorneria.businesscircle.utils.StatusBarUtil;
import com.lorneria.businesscircle.view.HeadLayout;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;

public class ClientMannagerDetailActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Taken from the launching intent; when the extra is absent it stays null, no view is filled
     * and the pay-record row never gets a listener.
     */
    private VipUserListBean.DataBean.ListBean listBean;

    @BindView(R.id.headLayout)
    HeadLayout headLayout;
    @BindView(R.id.headImageView)
    HeadImageView headImageView;
    @BindView(R.id.tv_code)
    TextView tv_card_code;
    @BindView(R.id.tv_codeid)
    TextView tv_card_id;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.iv_sex)
    ImageView iv_sex;
    @BindView(R.id.tv_tell)
    TextView tv_tell;
    @BindView(R.id.tv_account_money)
    TextView tv_account_money;
    @BindView(R.id.tv_grade)
    TextView tv_grade;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.tv_send_money)
    TextView tv_send_money;

    @BindView(R.id.tv_regist_time)
    TextView tv_regist_time;
    @BindView(R.id.tv_recent_time)
    TextView tv_recent_time;
    @BindView(R.id.tv_past_money)
    TextView tv_past_money;
    @BindView(R.id.tv_grant_money)
    TextView tv_grant_money;

    @BindView(R.id.ll_pay_record)
    LinearLayout ll_pay_record;
    @BindView(R.id.tv_pay_record)
    TextView tv_pay_record;
    @BindView(R.id.pay_record)
    TextView tv_pay;
    @BindView(R.id.tv_pay_money)
    TextView tv_pay_money;
    @BindView(R.id.tv_pay_allmoney)
    TextView tv_pay_allmoney;
    @BindView(R.id.tv_pay_sure)
    TextView tv_pay_sure;
    @BindView(R.id.service_record)
    TextView service_record;
    @BindView(R.id.appraise_record)
    TextView appraise_record;//点评记录


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_client_mannager_detail);
        StatuBarUtil.setImmersiveStatusBar(this, true);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 1);
        // Must follow setContentView, because the @BindView fields are found in the inflated
        // layout, and precede initData, which dereferences them.
        ButterKnife.bind(this);
        // getSerializableExtra returns null for a missing key, and the cast throws
        // ClassCastException if the extra holds a different type.
        listBean = (VipUserListBean.DataBean.ListBean) getIntent().getSerializableExtra("listBean");
        if (listBean != null) {
            initData(listBean);
        }
    }

    private void initData(VipUserListBean.DataBean.ListBean listBean) {
        ll_pay_record.setOnClickListener(this);
        headLayout.setTitle("客户信息");
        headLayout.ivClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Each text field falls back to an empty string when the bean value is null or empty; only
        // the ID gets the "ID:" prefix, and only when a value exists.
        if (!TextUtils.isEmpty(listBean.user_id)) {
            tv_card_id.setText("ID:" + listBean.user_id);
        } else {
            tv_card_id.setText("");
        }
        if (!TextUtils.isEmpty(listBean.user_no)) {
            tv_card_code.setText(listBean.user_no);
        } else {
            tv_card_code.setText("");
        }
        if (!TextUtils.isEmpty(listBean.real_name)) {
            tv_name.setText(listBean.real_name);
        } else {
            tv_name.setText("");
        }
        if (!TextUtils.isEmpty(listBean.tel)) {
            tv_tell.setText(listBean.tel);
        } else {
            tv_tell.setText("");
        }
        // money is concatenated directly, with neither an empty check nor DataUtils formatting,
        // unlike the amounts below.
        tv_account_money.setText("¥ " + listBean.money);
        if (!TextUtils.isEmpty(listBean.score1)) {
            tv_grade.setText(listBean.score1);
        } else {
            tv_grade.setText("");
        }

        // record_sum and opencard_money show "¥ 0.00" when missing, while last_consume_money and
        // order_sum further down show nothing; non-empty values pass through
        // DataUtils.getDoubleString before the "¥ " prefix is added.
        if (!TextUtils.isEmpty(listBean.record_sum)) {
            tv_money.setText("¥ " + DataUtils.getDoubleString(listBean.record_sum));
        } else {
            tv_money.setText("¥ 0.00");
        }
        if (!TextUtils.isEmpty(listBean.opencard_money)) {
            tv_send_money.setText("¥ " + DataUtils.getDoubleString(listBean.opencard_money));
        } else {
            tv_send_money.setText("¥ 0.00");
        }
        if (!TextUtils.isEmpty(listBean.reg_time)) {
            tv_regist_time.setText(listBean.reg_time);
        } else {
            tv_regist_time.setText("");
        }
        if (!TextUtils.isEmpty(listBean.last_consume_time)) {
            tv_recent_time.setText(listBean.last_consume_time);
        } else {
            tv_recent_time.setText("");
        }
        if (!TextUtils.isEmpty(listBean.order_times)) {
            tv_pay.setText(listBean.order_times);
        } else {
            tv_pay.setText("");
        }
        if (!TextUtils.isEmpty(listBean.last_consume_money)) {
            tv_pay_money.setText("¥ " + DataUtils.getDoubleString(listBean.last_consume_money));
        } else {
            tv_pay_money.setText("");
        }
        if (!TextUtils.isEmpty(listBean.order_sum)) {
            tv_pay_allmoney.setText("¥ " + DataUtils.getDoubleString(listBean.order_sum));
        } else {
            tv_pay_allmoney.setText("");
        }


    }

    @Override
    public void onClick(View view) {
        // Only ll_pay_record is registered with this listener in this class, so the default branch
        // is not reached from its own setup.
        switch (view.getId()) {
            case R.id.ll_pay_record:
                // Passes the bean's type_id and its id under the key "cid"; listBean is non-null
                // here because the listener is set only inside initData.
                startActivity(new Intent(this, ClientPayRecordListActivity.class).putExtra("type_id", listBean.type_id).putExtra("cid", listBean.id));
                break;
            default:
                break;
        }
    }
}
