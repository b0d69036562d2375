/*
 * Shows the identity check for setting a payment password, displaying the saved login account as
 * the phone number to verify. The back icon closes the page.
 */
package com.lorneria.businesscircle.activity.set;

import android.widget.TextView;

import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.app.BaseActivity;
import com.lorneria.businesscircle.utils.ShareUtils;
import com.lorneria.businesscircle.view.HeadLayout;

/**
 * 设置支付密码的身份验证：显示要验证的登录手机号。
 */
public class IdentityVerifyActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_identity_verify;
    }

    @Override
    protected void initialize() {
        HeadLayout headLayout = findViewById(R.id.head_layout);
        headLayout.setTitle("身份验证");
        // Back finishes the page directly. The phone line below reads ShareUtils.getAccount, which
        // LoginActivity fills with the mobile returned at login.
        headLayout.ivClick(v -> finish());
        ((TextView) findViewById(R.id.tv_phone)).setText("验证手机号：" + ShareUtils.getAccount());
    }
}
