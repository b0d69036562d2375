/*
 * Resets a forgotten password. The user enters a phone number, requests a verification code, then
 * submits the code with a new password typed twice. sendCode posts the phone number and, on
 * success, starts a countdown that keeps the request button disabled until it ends. resetPwd first
 * runs readyData, which reads and trims every input into the shared string fields and stops at the
 * first empty or mismatched value. It then posts all values as one JSON form parameter and closes
 * the screen when the decoded reply contains "success"; the countdown is cancelled in onDestroy.
 */
package com.lorneria.businesscircle.activity.login;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.app.BaseActivity;
import com.lorneria.businesscircle.net.Constants;
import com.lorneria.businesscircle.utils.Base64;
import com.lorneria.businesscircle.utils.LogUtils;
import com.lorneria.businesscircle.utils.SHA1;
import com.lorneria.businesscircle.view.BorderTextView;
import com.lorneria.businesscircle.view.CustomProgressDialog;
import com.lorneria.businesscircle.view.HeadLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.orhanobut.logger.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class RemaberPwdActivity extends BaseActivity {
    @BindView(R.id.headLayout)
    HeadLayout headLayout;
    @BindView(R.id.enterprise_register_phone_et)
    EditText enterphone;
    @BindView(R.id.enterprise_register_code_et)
    EditText enterCode;
    @BindView(R.id.enterprise_register_send_code_tv)
    BorderTextView enterprice_send_code;
    @BindView(R.id.enterprise_register_password_et)
    EditText enterprice_password;
    @BindView(R.id.enterprise_register_password_et_again)
    EditText enterprice_password_again;
    /**
     * Filled from the trimmed inputs by readyData, and employee_phone also by sendCode; resetPwd
     * reads them only after readyData returns true.
     */
    String code, employee_phone, password, repassword;
    private TimeCount mTimer;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_remaber_pwd;
    }

    @Override
    protected void initialize() {
        headLayout.setTitle(" 忘记密码");
        // 61000 ms with a 1000 ms step, so with onTick's "- 1" the first label reads 60 seconds
        // rather than 61.
        mTimer = new TimeCount(61000, 1000);
        enterprice_send_code.setEnabled(true);
        headLayout.ivClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @OnClick(R.id.enterprise_register_send_code_tv)
    public void sendCode() {
        employee_phone = enterphone.getText().toString().trim();
        if (TextUtils.isEmpty(employee_phone)) {
            ToastUtils.showShort("请输入手机号");
            enterphone.requestFocus();
            return;
        }
        // The countdown starts and the button is disabled only in onSuccess, so a request that
        // fails leaves the button clickable for another try.
        OkGo.<String>post(Constants.CODE).tag(this)
                .params("mobile", employee_phone)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Logger.e("发送验证码====>", response.body());
                        mTimer.start();
                        enterprice_send_code.setEnabled(false);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                });
    }

    @OnClick(R.id.tv_reset)
    public void resetPwd() {
        if (!readyData()) {
            return;
        }
        CustomProgressDialog.showLoading(this);
        // The sign field is the SHA1 helper's output for the phone number alone.
        String sign = SHA1.encode(employee_phone);
        String json = null;
        try {
            JSONObject mJsonObject = new JSONObject();
            mJsonObject.put("mobile", employee_phone);
            mJsonObject.put("password", password);
            mJsonObject.put("pwd", repassword);
            mJsonObject.put("verify", code);
            mJsonObject.put("sign", sign);
            json = mJsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
            CustomProgressDialog.stopLoading();
        }
        // The whole JSON text travels as a single form field named "json".
        OkGo.<String>post(Constants.RESET_PWD).tag(this)
                .params("json", json)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The body goes through the project's Base64 decoder first. Success is
                        // then judged by a plain substring match on "success" anywhere in the
                        // decoded text.
                        String result = Base64.decode(response.body());
                        LogUtils.e("重置密码的结果===》", result);
                        if (result.contains("success")) {
                            com.lorneria.businesscircle.utils.ToastUtils.showSucesssLong(RemaberPwdActivity.this, "重置成功");
                            finish();
                        } else {
                            // On failure the server's "msg" field is shown. If the text is not
                            // JSON or lacks "msg", a generic failure toast is shown instead.
                            try {
                                String msg = new JSONObject(result).getString("msg");
                                com.lorneria.businesscircle.utils.ToastUtils.showFailLong(RemaberPwdActivity.this, msg);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                com.lorneria.businesscircle.utils.ToastUtils.showFailLong(RemaberPwdActivity.this, "重置失败");
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }

                    @Override
                    public void onFinish() {
                        // Runs after both success and error, so the loading dialog opened above is
                        // closed in either case.
                        super.onFinish();
                        CustomProgressDialog.stopLoading();
                    }
                });
    }

    /**
     * Returns true only if phone, code and new password are non-empty and the confirmation equals
     * the new password. Checks run in that order, and the first failure shows a toast and returns
     * false. Because the password is already known to be non-empty, the equality check also
     * rejects an empty confirmation. Inputs are trimmed, so leading or trailing spaces in a
     * password are dropped.
     */
    private boolean readyData() {
        code = enterCode.getText().toString().trim();
        employee_phone = enterphone.getText().toString().trim();
        password = enterprice_password.getText().toString().trim();
        repassword = enterprice_password_again.getText().toString().trim();
        if (TextUtils.isEmpty(employee_phone)) {
            ToastUtils.showShort("请输入手机号");
            enterphone.requestFocus();
            return false;
        }
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showShort("验证码不能为空");
            enterCode.requestFocus();
            return false;
        }

        if (TextUtils.isEmpty(password)) {
            ToastUtils.showShort("请输入新密码");
            enterprice_password.requestFocus();
            return false;
        }
        if (!password.equals(repassword)) {
            ToastUtils.showShort("前后密码不一致");
            return false;
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further onTick and onFinish callbacks from touching this screen's views
        // after it is destroyed.
        mTimer.cancel();
    }

    /**
     * Drives the resend countdown shown on the send-code button. onFinish restores the original
     * text, the white colour and the enabled state.
     */
    private class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            enterprice_send_code.setText("获取验证码");
            enterprice_send_code.setTextColor(getResources().getColor(R.color.white));
            enterprice_send_code.setEnabled(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            // The cast binds to millisUntilFinished before the division, so the label shows whole
            // seconds minus one: 45500 ms gives 45 - 1 = 44.
            enterprice_send_code.setText((int) millisUntilFinished / 1000 - 1 + "秒后重新获取");
            enterprice_send_code.setTextColor(getResources().getColor(R.color.name_text));
        }
    }
}
