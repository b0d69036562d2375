/*
 * Withdrawal screen that shows the balance passed in by the starting intent and a masked account,
 * and checks the typed amount as it changes. It requests an SMS code and then a cash-out through
 * OkhttpManager, which reports both replies to the OKHttpResultCallBack registered in initialize;
 * onSuccess tells them apart by tag. A confirmed code starts a 61-second countdown that locks the
 * send button. A confirmed cash-out opens the success screen, posts an event and closes this one.
 */
package com.lorneria.businesscircle.activity.balance;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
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

public class DrawMoneyActivity extends BaseActivity implements OkhttpManager.OKHttpResultCallBack {
    @BindView(R.id.head)
    HeadLayout headLayout;
    @BindView(R.id.tv_bind_card)
    TextView tv_bind_card;

    @BindView(R.id.tv_balance)
    TextView tv_balance;

    @BindView(R.id.et_draw_money)
    EditText et_draw_money;

    @BindView(R.id.tv_all_money)
    TextView tv_all_money;

    @BindView(R.id.tv_send_code)
    TextView tv_send_code;

    @BindView(R.id.et_code)
    EditText et_code;

    @BindView(R.id.tv_phone)
    TextView tv_phone;

    /**
     * Balance text from the "money" intent extra: it is shown, copied into the amount box by
     * setAllMoney, and parsed as the upper bound when the typed amount is checked.
     */
    String money;
    /**
     * The trimmed amount and code are captured by readyData and read by drawMoney when it builds
     * the request.
     */
    private String mMoney;
    private String mCode;


    @Override
    protected void initialize() {
        money = getIntent().getStringExtra("money");
        String account = ShareUtils.getAccount();
        String result;
        // Masks the middle of the account: characters 3 to 6 become four asterisks, so 12345678901
        // is shown as 123****8901.
        if (!TextUtils.isEmpty(account)){
           result= account.substring(0,3)
                   +"****"+account.substring(7,account.length());
            tv_phone.setText(result);
        }
        tv_balance.setText("可用余额¥ " + money);
        headLayout.setTitle("提现");
        headLayout.ivClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        headLayout.setCaozuo("提现记录");
        headLayout.getCaozuoView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(DrawMoneyActivity.this, DrawRecordActivity.class);
                startActivity(intent);
            }
        });
        // Created here but started only after the server confirms the code was sent: 61000 ms with
        // 1000 ms ticks.
        mTimer = new TimeCount(61000, 1000);
        // Registers this activity as the receiver of OkhttpManager results, so onSuccess and
        // onFinish here get the replies to both requests.
        OkhttpManager.setOkhttpRequestCallBack(this);
        et_draw_money.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // Empty text is skipped without an error. A numeric value above the balance, such as
            // 150 with money 100, is marked as too large, and anything CommonsUtils.isNumber
            // rejects is marked as invalid. These errors only mark the field; readyData checks
            // nothing but emptiness.
            @Override
            public void afterTextChanged(Editable editable) {
                if (TextUtils.isEmpty(editable.toString())) return;
                if (CommonsUtils.isNumber(editable.toString())) {
                    if (Double.valueOf(editable.toString()) > Double.valueOf(money)) {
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
        et_draw_money.setText(money);
    }

    @OnClick(R.id.tv_tranfer)
    public void drawMoney() {
        // Nothing is sent while either field is empty; the loading dialog opens only after the
        // check passes and is closed in onFinish.
        if (!readyData()) return;
        CustomProgressDialog.showLoading(this);
        JSONObject obj = new JSONObject();
        try {
            obj.put("employee_id", ShareUtils.getAccountid());
            obj.put("controller", "money");
            obj.put("code", mCode);
            obj.put("money", mMoney);
            // The tag cash_out is what onSuccess matches to route this reply.
            OkhttpManager.getModuleData(this, obj, "cash_out");
            Logger.e("提现的参数"+obj.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private TimeCount mTimer;

    @OnClick(R.id.tv_send_code)
    public void sendCode() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("employee_id", ShareUtils.getAccountid());
            obj.put("controller", "money");
            // No loading dialog is shown for this request; the send button is disabled only once
            // the reply reports success.
            OkhttpManager.getModuleData(this, obj, "send_sms_code");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_draw_money;
    }

    private class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            tv_send_code.setText("获取验证码");
            tv_send_code.setTextColor(getResources().getColor(R.color.app_main_bg));
            tv_send_code.setEnabled(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            tv_send_code.setTextColor(getResources().getColor(R.color.account_text));
            // The cast applies to millisUntilFinished before the division; with 61000 ms left this
            // shows 61000 / 1000 - 1 = 60 seconds.
            tv_send_code.setText((int) millisUntilFinished / 1000 - 1 + "秒后重新获取");
        }
    }

    /**
     * Success is decided by whether the raw body contains the text success. Otherwise the body is
     * parsed as JSON and its msg is shown, and parse errors are only printed.
     */
    @Override
    public void onSuccess(String result, String tag) {
        Logger.e("提现结果====>" + result);
        // On a confirmed send, the countdown starts and the button is locked until
        // TimeCount.onFinish re-enables it.
        if (tag.equals("send_sms_code")) {
            if (result.contains("success")){
                mTimer.start();
                tv_send_code.setEnabled(false);
            }else {
                try {
                    JSONObject obj = new JSONObject(result);
                    JSONObject data = obj.optJSONObject("data");
                    ToastUtils.toast(obj.optString("msg"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else if (tag.equalsIgnoreCase("cash_out")) {
            // The success screen is started before finish, and the string draw_money is posted on
            // the default EventBus for any subscriber.
            if (result.contains("success")){
                startActivity(new Intent(this, DrawMoneySuccessActivity.class));
                EventBus.getDefault().post("draw_money");
                overridePendingTransition(R.anim.juxian_actionsheet_dialog_in, R.anim.juxian_actionsheet_dialog_out);
                finish();
            }else {
                try {
                    JSONObject obj = new JSONObject(result);
                    JSONObject data = obj.optJSONObject("data");
                    BamToast.showText(this,obj.getString("msg"),false);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onFails(Response<String> response) {

    }

    /**
     * OkhttpManager callback that closes the dialog opened by drawMoney.
     */
    @Override
    public void onFinish() {
        CustomProgressDialog.stopLoading();
    }

    /**
     * Reads both fields into mMoney and mCode, checking the amount before the code. On the first
     * empty field it marks that field, focuses it and returns false.
     */
    private boolean readyData() {
        mMoney = et_draw_money.getText().toString().trim();
        mCode = et_code.getText().toString().trim();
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
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops pending ticks so the timer does not update tv_send_code after the activity is
        // gone.
        mTimer.cancel();
    }
}
