/*
 * Moves an amount out of an account balance or out of marketing points. The mode comes from the
 * "from" extra, and the balances come from string extras. tranferMoney checks the typed amount
 * against the mode's limit, then transferFromAccount shows a loading dialog and sends one of three
 * requests through OkhttpManager. Replies arrive through the OKHttpResultCallBack methods:
 * onSuccess handles the reply and onFinish closes the dialog. A successful transfer posts
 * "success" on EventBus, sets result code 100 and finishes.
 */
package com.lorneria.businesscircle.activity.market;

import android.content.Intent;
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
import com.lorneria.businesscircle.utils.ArithUtil;
import com.lorneria.businesscircle.utils.LogUtils;
import com.lorneria.businesscircle.utils.OkhttpManager;
import com.lorneria.businesscircle.utils.ShareUtils;
import com.lorneria.businesscircle.utils.StatuBarUtil;
import com.lorneria.businesscircle.utils.ToastUtils;
import com.lorneria.businesscircle.view.BorderTextView;
import com.lorneria.businesscircle.view.CustomProgressDialog;
import com.lorneria.businesscircle.view.HeadLayout;
import com.lorneria.businesscircle.utils.StatusBarUtil;
import com.lzy.okgo.model.Response;
import com.orhanobut.logger.Logger;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class TransferActivity extends BaseActivity implements OkhttpManager.OKHttpResultCallBack {


    @BindView(R.id.tv_all_money)
    TextView tv_all_money;
    @BindView(R.id.tv_lock_money)
    TextView tv_lock_money;
    @BindView(R.id.et_money)
    EditText et_money;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.tv_tranfer)
    BorderTextView tv_tranfer;
    @BindView(R.id.tv_status)
    TextView tv_status;
    @BindView(R.id.headLayout)
    HeadLayout headLayout;
    /**
     * Transfer mode read from the intent, defaulting to TRANSFER_OUT_ACCOUNT.
     */
    int from;
    /**
     * Balance strings that must parse as doubles, because initialize, tranferMoney and showAllData
     * all call Double.valueOf on them.
     */
    String account_yue;
    String pay_money;
    /**
     * Values for "from". In transferFromAccount, any value other than OUT_YUE or OUT_ACCOUNT takes
     * the "biz_money_save" request.
     */
    public static int TRANSFER_OUT_ACCOUNT = 1;
    public static int TRANSFER_OUT_YUE = 2;
    public static int TRANSFER_TO_GRADE = 3;
    String grade_yue;//营销积分余额

    @Override
    protected int getLayoutId() {
        return R.layout.activity_unloading_layout;
    }

    @Override
    protected void initialize() {
        StatuBarUtil.setImmersiveStatusBar(this, true);
        from = getIntent().getIntExtra("from", TRANSFER_OUT_ACCOUNT);
        account_yue = getIntent().getStringExtra("account");
        grade_yue = getIntent().getStringExtra("grade");//营销积分
        pay_money = getIntent().getStringExtra("pay");
        // Sizes tv_status to the status bar height, so the layout starts below the immersive,
        // transparent status bar.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tv_status.getLayoutParams();
        layoutParams.height = StatusBarUtil.getStatusBarHeight(getActivity());
        tv_status.setLayoutParams(layoutParams);
        headLayout.setBackColor(R.color.transparent);
        // Registers this activity as the receiver of OkhttpManager results, so replies to the
        // requests sent below arrive in onSuccess and onFinish.
        OkhttpManager.setOkhttpRequestCallBack(this);
        headLayout.setTitle("转出");
        headLayout.setCaozuo("明细");
        headLayout.caozuoClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(TransferActivity.this, ReChargeDetailActivity.class);
                startActivity(intent);
            }
        });
        tv_lock_money.setText(pay_money);
        tv_account_money.setText(account_yue);
        tv_type.setText("转出金额");
        // The "account" and "pay" extras must be numeric strings. Double.valueOf throws on null or
        // unparsable input, which would abort initialize.
        et_money.setHint("可转出金额" + ArithUtil.sub(Double.valueOf(account_yue), Double.valueOf(pay_money)) + "元");
        headLayout.ivClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        et_money.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any non-empty text enables the button, even spaces alone. tranferMoney trims
                // first, so input of only spaces ends at the empty-input toast.
                if (s.toString().length() > 0) {
                    tv_tranfer.setEnabled(true);
                } else {
                    tv_tranfer.setEnabled(false);
                }
            }
        });
    }

    @OnClick(R.id.tv_tranfer)
    public void tranferMoney() {
        // Examples: "abc" hits the NumberFormatException toast, "0.005" is rejected as below 0.01,
        // and "5" goes on to the mode's limit check.
        String money = et_money.getText().toString().trim();
        if (!TextUtils.isEmpty(money)) {
            Double amount;
            try {
                amount = Double.valueOf(money);
            } catch (NumberFormatException e) {
                ToastUtils.toast("请输入正确的转移金额或积分");
                return;
            }
            if (amount < 0.01) {
                ToastUtils.toast("转移金额或积分不能小于0.01元");
            } else {
                // Each mode checks a different limit. TO_GRADE checks the balance minus the locked
                // amount. OUT_ACCOUNT checks grade_yue. OUT_YUE checks the balance minus the locked
                // amount.
                if (from == TRANSFER_TO_GRADE) {
                    if (amount > ArithUtil.sub(Double.valueOf(account_yue), Double.valueOf(pay_money))) {
                        ToastUtils.toast("账户余额不足");
                    } else {
                        transferFromAccount(money);
                    }
                } else if (from == TRANSFER_OUT_ACCOUNT) {
                    if (amount > Double.valueOf(grade_yue)) {
                        ToastUtils.toast("营销积分余额不足");
                    } else {
                        transferFromAccount(money);
                    }
                } else {
                    if (amount > ArithUtil.sub(Double.valueOf(account_yue), Double.valueOf(pay_money))) {
                        // Same message as the TO_GRADE branch, but shown through
                        // ToastUtils.showText with this activity.
                        ToastUtils.showText(this, "账户余额不足");
                    } else {
                        transferFromAccount(money);
                    }
                }

            }
        } else {
            ToastUtils.toast("请输入转移金额或积分");
        }
    }

    @Override
    public void onSuccess(String result, String url) {
        LogUtils.e("转入====》", result);
        if (result.contains("success")) {
            ToastUtils.showDrawableSucesss(this, "转移成功");
            EventBus.getDefault().post("success");
            setResult(100);
            finish();
        } else {
            try {
                JSONObject object = new JSONObject(result);
                object.optJSONObject("data");
                ToastUtils.showDrawableFail(this, object.getString("msg"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFails(Response<String> response) {

    }

    @Override
    public void onFinish() {
        // Closes the loading dialog shown in transferFromAccount once OkhttpManager reports that
        // the request has finished.
        CustomProgressDialog.stopLoading();
    }

    /**
     * OUT_YUE sends "new_money_out" with type 1, and OUT_ACCOUNT sends "money_out" with type 2,
     * both through getModuleData. Every other mode sends "biz_money_save" through
     * getOldModuleData, with the amount under "baozhengjin". The amount goes out as the trimmed
     * string, not as the parsed double.
     */
    private void transferFromAccount(String money) {
        if (from == TRANSFER_OUT_YUE) {
            CustomProgressDialog.showLoading(this, "");
            JSONObject object = new JSONObject();
            try {
                object.put("employee_id", ShareUtils.getAccountid());
                object.put("controller", "money");
                object.put("type", 1);

                object.put("money", money);
                OkhttpManager.getModuleData(this, object, "new_money_out");
                Logger.e("转出" + object);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (from == TRANSFER_OUT_ACCOUNT) {
            CustomProgressDialog.showLoading(this, "");
            JSONObject object = new JSONObject();
            try {
                object.put("employee_id", ShareUtils.getAccountid());
                object.put("controller", "money");
                object.put("type", 2);

                object.put("money", money);
                Logger.e("转出" + object);
                OkhttpManager.getModuleData(this, object, "money_out");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            CustomProgressDialog.showLoading(this, "");
            JSONObject object = new JSONObject();
            try {
                // slid and supplier id are sent as integers. A non-numeric stored value throws
                // before any request is sent, so the catch below closes the dialog itself.
                object.put("slid", Integer.valueOf(ShareUtils.getSlid()));
                object.put("supplier_id", Integer.valueOf(ShareUtils.getSupplierId()));
                object.put("baozhengjin", money);
                // Here type is the string "1", while the other two branches send an integer.
                object.put("type", "1");
                object.put("employee_id", ShareUtils.getAccountid());
                Logger.e("转入" + object);
                OkhttpManager.getOldModuleData(this, object, "biz_money_save");
            } catch (JSONException | NumberFormatException e) {
                e.printStackTrace();
                CustomProgressDialog.stopLoading();
            }
        }
    }

    @OnClick(R.id.tv_all_money)
    public void showAllData() {
        // Fills in the full transferable amount only when it is positive. TO_GRADE uses the same
        // balance-minus-locked value here, matching the check in tranferMoney.
        if (from == TRANSFER_TO_GRADE || from == TRANSFER_OUT_YUE) {
            if (account_yue != null && pay_money != null) {
                if (ArithUtil.sub(Double.valueOf(account_yue), Double.valueOf(pay_money)) > 0) {
                    et_money.setText(ArithUtil.sub(Double.valueOf(account_yue), Double.valueOf(pay_money)) + "");
                }
            }
        } else if (from == TRANSFER_OUT_ACCOUNT) {
            // For OUT_ACCOUNT, the full amount is the points balance grade_yue, copied as it is
            // when it parses above 0.
            if (grade_yue != null) {
                if (Double.valueOf(grade_yue) > 0) {
                    et_money.setText(grade_yue);
                }
            }
        }

    }

    /**
     * Bound by ButterKnife like the fields above. It shows the account balance that initialize
     * sets.
     */
    @BindView(R.id.tv_account_money)
    TextView tv_account_money;
}
