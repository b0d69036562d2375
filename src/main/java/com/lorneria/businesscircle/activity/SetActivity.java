/*
 * A settings screen: initialize makes this activity the click listener for six rows, and onClick
 * routes each row id to its screen or action. Changing the login phone first asks for the new
 * number in a dialog, and opens the code page only when the number passes the format check.
 * Logging out clears the stored login state, finishes the tracked activities and restarts at the
 * login screen in a new task.
 */
package com.lorneria.businesscircle.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;

import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.activity.login.LoginActivity;
import com.lorneria.businesscircle.activity.set.ModifyActivity;
import com.lorneria.businesscircle.activity.set.PayPassActivity;
import com.lorneria.businesscircle.activity.set.PhoneActivity;
import com.lorneria.businesscircle.activity.set.PhoneCodeActivity;
import com.lorneria.businesscircle.activity.set.PushPermissionActivity;
import com.lorneria.businesscircle.app.BaseActivity;
import com.lorneria.businesscircle.utils.ActivityManager;
import com.lorneria.businesscircle.utils.CommonsUtils;
import com.lorneria.businesscircle.utils.LogoutHelper;
import com.lorneria.businesscircle.utils.ShareUtils;
import com.lorneria.businesscircle.utils.ToastUtils;
import com.lorneria.businesscircle.view.HeadLayout;

/**
 * 设置：修改密码、支付密码、联系电话、登录手机号、通知权限、退出登录。
 */
public class SetActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set;
    }

    @Override
    protected void initialize() {
        HeadLayout headLayout = findViewById(R.id.headlayout);
        headLayout.setTitle("设置");
        headLayout.ivClick(v -> finish());
        // Each id listed here needs a matching case in onClick; a listed id without a case does
        // nothing when clicked.
        int[] rows = {R.id.tv_modify_pass, R.id.tv_pay_pass, R.id.tv_contact_phone, R.id.tv_login_phone,
                R.id.tv_push_permission, R.id.tv_logout};
        for (int id : rows) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_modify_pass:
                startActivity(new Intent(this, ModifyActivity.class));
                break;
            case R.id.tv_pay_pass:
                startActivity(new Intent(this, PayPassActivity.class));
                break;
            case R.id.tv_contact_phone:
                startActivity(new Intent(this, PhoneActivity.class));
                break;
            case R.id.tv_login_phone:
                askNewPhone();
                break;
            case R.id.tv_push_permission:
                startActivity(new Intent(this, PushPermissionActivity.class));
                break;
            case R.id.tv_logout:
                logout();
                break;
        }
    }

    /** 输入新的登录手机号，再去验证码页 */
    private void askNewPhone() {
        // The EditText is built in code and placed in the dialog; it is final so the button lambda
        // can read it.
        final EditText etPhone = new EditText(this);
        etPhone.setInputType(InputType.TYPE_CLASS_PHONE);
        etPhone.setHint("请输入新手机号");
        new AlertDialog.Builder(this).setTitle("更换登录手机号").setView(etPhone)
                .setNegativeButton("取消", null)
                .setPositiveButton("下一步", (dialog, which) -> {
                    String phone = etPhone.getText().toString().trim();
                    if (!CommonsUtils.isMobileNO(phone)) {
                        ToastUtils.showText(this, "手机号码格式不正确");
                        return;
                    }
                    // The checked number goes to the code page in the "phone" extra.
                    startActivity(new Intent(this, PhoneCodeActivity.class).putExtra("phone", phone));
                }).show();
    }

    private void logout() {
        // LogoutHelper runs first, then the stored account is blanked and the login flag cleared,
        // so the login screen starts logged out.
        LogoutHelper.logout();
        ShareUtils.setSno("");
        ShareUtils.setLoginState(false);
        // finishAll closes the activities registered with ActivityManager, and CLEAR_TASK on the
        // new intent clears whatever remains in the task.
        ActivityManager.getInstance().finishAll();
        startActivity(new Intent(this, LoginActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        finish();
    }
}
