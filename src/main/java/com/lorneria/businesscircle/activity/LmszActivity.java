/*
 * Alliance settings menu: each row opens a sub-screen. One row opens VipListActivity for a result,
 * with "edit" set to true. When any launched screen returns result code 189, a success toast is
 * shown.
 */
package com.lorneria.businesscircle.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;

import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.utils.ToastUtils;
import com.lorneria.businesscircle.view.HeadLayout;
import com.lorneria.businesscircle.activity.alliance.GerenalGradeActivity;

public class LmszActivity extends BaseActivity implements View.OnClickListener {

    private HeadLayout headMain;
    private LinearLayout llTyjfsz, llJfyxqsz, llHyhzsz, llXzhzsj, llLmhzsq,llHzsjgl;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lmsz_layout);
        initView();

    }

    /**
     * Wires all six rows and the header back control to this activity's onClick.
     */
    private void initView() {
        headMain = (HeadLayout) findViewById(R.id.head_main);

        llTyjfsz = (LinearLayout) findViewById(R.id.ll_tyjfsz);
        llJfyxqsz = (LinearLayout) findViewById(R.id.ll_jfyxqsz);
        llHyhzsz = (LinearLayout) findViewById(R.id.ll_hyhzsz);
        llXzhzsj = (LinearLayout) findViewById(R.id.ll_xzhzsj);
        llLmhzsq = (LinearLayout) findViewById(R.id.ll_lmhzsq);
        llHzsjgl = (LinearLayout) findViewById(R.id.ll_hzsjgl);
        llTyjfsz.setOnClickListener(this);
        llJfyxqsz.setOnClickListener(this);
        llHyhzsz.setOnClickListener(this);
        llXzhzsj.setOnClickListener(this);
        llLmhzsq.setOnClickListener(this);
        llHzsjgl.setOnClickListener(this);

        headMain.setTitle("联盟设置");
        headMain.ivClick(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.ll_tyjfsz://通用积分设置
                startActivity(new Intent(this, GerenalGradeActivity.class));
                break;
            case R.id.ll_jfyxqsz://积分有效期设置
                // Only this row expects a result. Request code 150 is not checked in
                // onActivityResult, which looks only at resultCode.
                startActivityForResult(new Intent(this, VipListActivity.class).putExtra("edit", true), 150);
                break;
            case R.id.ll_hyhzsz://会员互转设置
                startActivity(new Intent(this, HyhzszActivity.class));
                break;
            case R.id.ll_xzhzsj://新增互转商家
                startActivity(new Intent(this, XzhzsjActivity.class));
                break;
            case R.id.ll_lmhzsq://联盟合作申请
                startActivity(new Intent(this, LmhzsqActivity.class));
                break;
            case R.id.ll_hzsjgl://互转商家管理
                startActivity(new Intent(this, HzListActivity.class));
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only resultCode 189 produces feedback, whatever the request code. Any other result,
        // including a cancel, returns silently.
        if (resultCode == 189) {
            ToastUtils.toast("操作成功");
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
