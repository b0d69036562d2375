/*
 * Shows the three balances of the marketing account (account, points and margin) and routes each
 * action to another screen. The starting values arrive as string extras on the launching intent
 * and are shown as they are. Transfer and recharge screens are started for a result. When one
 * returns result code 100, getSellData fetches fresh balances and updates both the labels and the
 * cached strings, so the next transfer screen receives current amounts.
 */
package com.lorneria.businesscircle.activity.market;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.app.BaseActivity;
import com.lorneria.businesscircle.bean.BalanceBean;
import com.lorneria.businesscircle.net.Constants;
import com.lorneria.businesscircle.utils.EncryptionUtils;
import com.lorneria.businesscircle.utils.LogUtils;
import com.lorneria.businesscircle.utils.ShareUtils;
import com.lorneria.businesscircle.view.BorderTextView;
import com.lorneria.businesscircle.view.CustomProgressDialog;
import com.lorneria.businesscircle.view.HeadLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 营销宝账户类
 */

public class MarketAccountActivity extends BaseActivity {
    @BindView(R.id.head_layout)
    HeadLayout headLayout;
    @BindView(R.id.tv_recharge)
    BorderTextView tv_recharge;
    @BindView(R.id.tv_account_yue)
    TextView tv_account_yue;    //账户余额
    @BindView(R.id.tv_grade_yue)
    TextView tv_grade_yue;      //积分余额
    @BindView(R.id.tv_lock_yue)
    TextView tv_lock_yue;       //保证金余额
    @BindView(R.id.rl_account_yue)
    RelativeLayout rl_account_yue;
    /**
     * Cached copies of the displayed balances. They are passed on to TransferActivity and
     * overwritten by getSellData.
     */
    String lock_money;
    String account_yue;
    String balance_money;
    @BindView(R.id.tv_grade_in)
    BorderTextView tv_grade_in;
    @BindView(R.id.tv_grade_out)
    BorderTextView tv_grade_out;
    @BindView(R.id.rl_grade_yue)
    RelativeLayout rl_grade_yue;
    @BindView(R.id.rl_lock_yue) //保证金
    RelativeLayout rl_lock_yue;
    @BindView(R.id.tv_account_out)
    BorderTextView tv_account_out;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_treasure_sell;
    }

    @Override
    protected void initialize() {
        headLayout.setTitle("营销宝");
        headLayout.ivClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // A missing extra comes back as null, and the matching label then shows nothing.
        Intent intent = getIntent();
        lock_money = intent.getStringExtra("lock");
        account_yue = intent.getStringExtra("account");
        balance_money = intent.getStringExtra("market");

        tv_account_yue.setText( account_yue);
        tv_grade_yue.setText(balance_money);
        tv_lock_yue.setText(lock_money);
    }

    /**
     * 账户余额支出
     */
    @OnClick(R.id.tv_account_out)
    public void accountMoneyOut() {
        // Opens the transfer screen in account-balance-out mode with both current balances and a
        // pay flag of "0". Every result-starting action here uses request code 1, so the request
        // code does not tell them apart.
        Intent intent = new Intent(this, TransferActivity.class);
        intent.putExtra("from", TransferActivity.TRANSFER_OUT_YUE);
        intent.putExtra("account", account_yue);
        intent.putExtra("grade", balance_money);
        intent.putExtra("pay", "0");
        startActivityForResult(intent, 1);
    }

    /**
     * 账户余额充值
     */
    @OnClick(R.id.tv_recharge)
    public void accountMoneyReCharge() {
        Intent intent = new Intent(this, ReChargeActivity.class);
        startActivityForResult(intent, 1);
    }

    /**
     * 积分转出
     */
    @OnClick(R.id.tv_grade_out)
    public void gradeOut() {
        // Same extras as the account-out action; only the "from" mode constant differs.
        Intent intent = new Intent(this, TransferActivity.class);
        intent.putExtra("from", TransferActivity.TRANSFER_OUT_ACCOUNT);
        intent.putExtra("account", account_yue);
        intent.putExtra("grade", balance_money);
        intent.putExtra("pay", "0");
        startActivityForResult(intent, 1);
    }

    @OnClick(R.id.rl_account_yue)
    public void account_yue() {
        // The detail rows use plain startActivity, so returning from them does not trigger a
        // refresh.
        Intent intent = new Intent(this, ReChargeDetailActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.rl_grade_yue)
    public void gradeDetail() {
        Intent intent = new Intent(this, ScoreUnloadingActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.rl_lock_yue)
    public void lockMoneyDetail() {
        Intent intent = new Intent(this, OutDataActivity.class);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, so any screen started here that returns 100 triggers a
        // refresh, whatever its request code.
        if (resultCode == 100) {
            getSellData();
        }
    }

    /**
     * 刷新账户金额信息
     */
    private void getSellData() {
        CustomProgressDialog.showLoading(getActivity());
        // Builds the body {"slid": stored id as an integer} and hands it to EncryptionUtils with
        // the "biz_money_find" method name to produce the form parameters.
        JSONObject jsonObject = new JSONObject();
        Map<String, String> params = null;
        try {
            // Integer.valueOf throws NumberFormatException for a non-numeric stored id. That is
            // caught together with the JSON error below, and the loading dialog is closed.
            jsonObject.put("slid", Integer.valueOf(ShareUtils.getSlid()));
            LogUtils.e("账户金额信息", jsonObject.toString());
            params = EncryptionUtils.getParams("biz_money_find",
                    jsonObject.toString());
        } catch (JSONException | NumberFormatException err) {
            err.printStackTrace();
            CustomProgressDialog.stopLoading();
        }
        OkGo.<String>post(Constants.USER_INFO).tag(this)
                .params(params)
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(Response<String> response) {
                        // The reply goes through EncryptionUtils.getResult first. A substring
                        // match on "success" then decides whether it is parsed with Gson.
                        String result = EncryptionUtils.getResult(response.body());
                        LogUtils.e("更新账户金额信息", result);
                        if (result.contains("success")) {
                            Gson gson = new Gson();
                            BalanceBean balanceBean = gson.fromJson(result, BalanceBean.class);
                            if (balanceBean != null && balanceBean.data != null) {
                                BalanceBean.DataBean data = balanceBean.data;
                                // Each balance is replaced only when the server sends a non-empty
                                // value, so a missing field keeps the previous label and cached
                                // string.
                                if (!TextUtils.isEmpty(data.money)) {
                                   tv_account_yue .setText(data.money);
                                    account_yue = data.money;
                                }

                                if (!TextUtils.isEmpty(data.lock_money)) {
                                    tv_lock_yue.setText(data.lock_money);
                                    lock_money = data.lock_money;
                                }

                                if (!TextUtils.isEmpty(data.balance_money)) {
                                  tv_grade_yue.setText(data.balance_money);
                                    balance_money = data.balance_money;
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Closes the loading dialog whether the request succeeded or failed.
                        CustomProgressDialog.stopLoading();
                    }
                });
    }
}
