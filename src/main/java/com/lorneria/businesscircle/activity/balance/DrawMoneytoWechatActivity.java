/*
 * Lets the user withdraw balance to WeChat. It shows the balance passed in the intent and a masked
 * account phone, asks the server for an SMS code, then submits a cash_out request with amount,
 * code and real name. Both requests go through OkhttpManager with this activity as the callback,
 * and onSuccess tells the replies apart by their tag string. A successful SMS request starts a
 * countdown that keeps the send button disabled until it ends. A successful withdrawal opens the
 * success screen, posts an EventBus event and closes this screen.
 */
package com.lorneria.businesscircle.activity.balance;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.app.BaseActivity;
import com.lorneria.businesscircle.utils.CommonsUtils;
import com.lorneria.businesscircle.utils.OkhttpManager;
import com.lorneria.businesscircle.utils.ShareUtils;
import com.lorneria.businesscircle.utils.ToastUtils;
import com.lorneria.businesscircle.view.BamToast;
import com.lorneria.businesscircle.view.CustomProgressDialog;
import com.lorneria.businesscircle.view.HeadLayout;
import com.lzy.okgo.model.Response;
import com.orhanobut.logger.Logger;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class DrawMoneytoWechatActivity extends BaseActivity implements OkhttpManager.OKHttpResultCallBack {

    @BindView(R.id.headLayout)
    HeadLayout headLayout;
    @BindView(R.id.tv_bind_card)
    TextView tv_bind_card;
    @BindView(R.id.tv_balance)
    TextView tv_balance;
    @BindView(R.id.et_draw_money)
    EditText et_draw_money;
    @BindView(R.id.tv_all_money)
    TextView tv_all_money;
    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.tv_send_code)
    TextView tv_send_code;
    @BindView(R.id.et_phone)
    TextView tv_phone;
    @BindView(R.id.ll_draw_money)
    LinearLayout ll_draw_money;
    @BindView(R.id.et_real_name)
    EditText et_real_name;
    /**
     * Balance string from the "money" extra; it is displayed, used as the upper limit in the
     * amount watcher and copied into the field by setAllMoney.
     */
    String money;
    private TimeCount mTimer;
    /**
     * Filled by readyData just before drawMoney builds the request, so they always hold the
     * trimmed text at submit time.
     */
    private String mMoney;
    private String mCode;
    /**
     * Taken from the "id" extra and sent unchanged as tpp_id in the withdrawal request.
     */
    private String tpp_id;
    private String realname;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_draw_money_wechat;
    }

    @Override
    protected void initialize() {
        money = getIntent().getStringExtra("money");
        tpp_id = getIntent().getStringExtra("id");
        String mobile = ShareUtils.getAccount();
        if (!TextUtils.isEmpty(mobile)) {
            // Keeps the first three and the characters from index 7 on, so the account must be at
            // least 7 characters long; for example 12345678901 is shown as 123****8901.
            String ret = mobile.substring(0, 3) + "****" + mobile.substring(7, mobile.length());
            tv_phone.setText(ret);
        }
        tv_balance.setText("可用余额¥ " + money);
        headLayout.setTitle("提现");
        headLayout.ivClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        headLayout.setCaozuo("提现记录");
        headLayout.getCaozuoView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DrawMoneytoWechatActivity.this, DrawRecordActivity.class);
                startActivity(intent);
            }
        });
        // 61 seconds in 1-second ticks; created here but started only after the SMS request
        // succeeds.
        mTimer = new TimeCount(61000, 1000);
        // Registers this activity to receive the results of the requests it sends below.
        OkhttpManager.setOkhttpRequestCallBack(this);

        et_draw_money.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field returns without an error, so clearing the amount does not flag
                // it.
                if (TextUtils.isEmpty(s.toString())) {
                    return;
                }
                if (CommonsUtils.isNumber(s.toString())) {
                    // Compared as doubles: with a balance of "100.00", typing "150" sets the
                    // insufficient-balance error, while "100" passes.
                    if (Double.valueOf(s.toString()) > Double.valueOf(money)) {
                        et_draw_money.setError("余额不足");
                    }
                } else {
                    et_draw_money.setError("存在非法字符");
                }
            }
        });
    }

    @OnClick(R.id.tv_all_money)
    public void setAllMoney() {
        // Setting the text runs the watcher above; the value equals the balance, so no error is
        // raised.
        et_draw_money.setText(money);
    }

    @OnClick(R.id.tv_tranfer)
    public void drawMoney() {
        // Stops on the first empty field, leaving focus and an error on it.
        if (!readyData()) {
            return;
        }
        // Closed again in onFinish once the request completes.
        CustomProgressDialog.showLoading(this);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("employee_id", ShareUtils.getAccountid());
            jsonObject.put("controller", "money");
            jsonObject.put("tpp_id", tpp_id);
            jsonObject.put("code", mCode);
            jsonObject.put("money", mMoney);
            jsonObject.put("way", 1);//提现方式：1 微信余额提现
            jsonObject.put("wx_realname", realname);
            // The "cash_out" tag is what onSuccess matches to route this reply.
            OkhttpManager.getModuleData(this, jsonObject, "cash_out");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    @OnClick(R.id.tv_send_code)
    public void sendCode() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("employee_id", ShareUtils.getAccountid());
            jsonObject.put("controller", "money");
            // Unlike drawMoney, no loading dialog is shown for this request.
            OkhttpManager.getModuleData(this, jsonObject, "send_sms_code");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSuccess(String object, String tag) {
        Logger.e("提现结果====>" + object);
        if (tag.equals("send_sms_code")) {
            // A plain substring test on the raw reply, not a parsed status field.
            if (object.contains("success")) {
                mTimer.start();
                // Re-enabled only by TimeCount.onFinish after the countdown ends.
                tv_send_code.setEnabled(false);
            } else {
                try {
                    JSONObject jsonObject = new JSONObject(object);
                    jsonObject.optJSONObject("data");
                    // optString returns an empty string when "msg" is absent, so an empty toast is
                    // possible.
                    String msg = jsonObject.optString("msg");
                    ToastUtils.toast(msg);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else if (tag.equalsIgnoreCase("cash_out")) {
            if (object.contains("success")) {
                Intent intent = new Intent(this, DrawMoneySuccessActivity.class);
                startActivity(intent);
                // Subscribers to String events receive "draw_money" and can react to the completed
                // withdrawal.
                EventBus.getDefault().post("draw_money");
                overridePendingTransition(R.anim.juxian_actionsheet_dialog_in, R.anim.juxian_actionsheet_dialog_out);

                // Finishing removes the form, so going back from the success screen does not
                // return here.
                finish();
            } else {
                try {
                    JSONObject jsonObject = new JSONObject(object);
                    jsonObject.optJSONObject("data");
                    // getString throws when "msg" is missing; the catch then prints the trace and
                    // no message is shown.
                    String msg = jsonObject.getString("msg");
                    BamToast.showText(this, msg, false);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onFails(Response<String> response) {

    }

    @Override
    public void onFinish() {
        CustomProgressDialog.stopLoading();
    }

    /**
     * Countdown for the SMS button: each tick shows the remaining seconds in a muted colour, and
     * the finish restores the label, colour and clickability.
     */
    private class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            tv_send_code.setText("获取验证码");
            tv_send_code.setTextColor(getResources().getColor(R.color.app_main_bg));
            tv_send_code.setEnabled(true);
        }

        @Override
        public void onTick(long arg0) {
            tv_send_code.setTextColor(getResources().getColor(R.color.account_text));
            // The cast applies to arg0 before the division; with 45500 ms left this gives 45 - 1 =
            // 44 seconds.
            int seconds = (int) arg0 / 1000 - 1;
            tv_send_code.setText(seconds + "秒后重新获取");
        }
    }

    /**
     * Reads the amount, code and real name into fields and checks them in that order, only for
     * emptiness; the amount is sent as typed.
     */
    private boolean readyData() {
        mMoney = et_draw_money.getText().toString().trim();
        mCode = et_code.getText().toString().trim();
        realname = et_real_name.getText().toString().trim();
        if (TextUtils.isEmpty(mMoney)) {
            et_draw_money.setError("请输入提现金额");
            et_draw_money.requestFocus();
            return false;
        }

        if (TextUtils.isEmpty(mCode)) {
            et_code.setError("请输入验证码");
            et_code.requestFocus();
            return false;
        }
        if (TextUtils.isEmpty(realname)) {
            et_real_name.setError("请输入真实姓名");
            et_real_name.requestFocus();
            return  false;
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so its ticks do not touch this activity's views after it is
        // destroyed.
        mTimer.cancel();
    }
}
