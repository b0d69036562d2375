/*
 * Shows the account's money figure and routes the user to withdrawal, bank-card and
 * withdrawal-record screens. initialize registers this activity as the OkhttpManager result
 * callback, wires the withdrawal-type popup so its two choices call onBankCard or onWechat, and
 * then sends the "index" request for the "money" controller. onSuccess fills money and yue_money
 * from that response. Both withdrawal routes pass yue_money to the next screen, so they depend on
 * that first response having arrived. The WeChat route makes its own encrypted OkGo request and
 * uses the returned tpp_id to choose between two WeChat screens.
 */
package com.lorneria.businesscircle.activity.balance;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.activity.market.MarketorderDetailActivity;
import com.lorneria.businesscircle.app.BaseActivity;
import com.lorneria.businesscircle.net.Constants;
import com.lorneria.businesscircle.popup.ExchangeTypePopup;
import com.lorneria.businesscircle.utils.EncryptionUtils;
import com.lorneria.businesscircle.utils.LogUtils;
import com.lorneria.businesscircle.utils.OkhttpManager;
import com.lorneria.businesscircle.utils.ShareUtils;
import com.lorneria.businesscircle.utils.StatusBarUtil;
import com.lorneria.businesscircle.view.CustomProgressDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class BalanceAccountActivity extends BaseActivity implements OkhttpManager.OKHttpResultCallBack, ExchangeTypePopup.ExchangeInterface {
    /**
     * Popup that asks which withdrawal method to use; it is created in initialize and dismissed in
     * onDestroy.
     */
    ExchangeTypePopup exchangeTypePopup;
    @BindView(R.id.tv_account_yue)
    TextView tv_account_balance;
    @BindView(R.id.tv_back)
    ImageView tv_back;
    @BindView(R.id.tv_menu)
    TextView tv_menu;

    @BindView(R.id.tv_draw_money)
    TextView tv_draw_money;
    //银行卡信息
    @BindView(R.id.tv_bank_card)
    TextView tv_bank_card;
    //提现记录
    @BindView(R.id.tv_draw_money_detail)
    TextView tv_draw_money_detail;

    /**
     * Holds available_balance from the account response and is passed on as the "money" extra; it
     * stays null until onSuccess has parsed a response.
     */
    String yue_money;
    /**
     * Holds the "money" value from the account response; this is the figure shown in
     * tv_account_balance.
     */
    String money;

    @Override
    protected void initialize() {
        StatusBarUtil.setTranslucentForImageView(this, 0, null);
        // Registered before getAccountModel sends its request, so that onSuccess and onFinish for
        // that request are delivered to this activity.
        OkhttpManager.setOkhttpRequestCallBack(this);
        exchangeTypePopup = new ExchangeTypePopup(this);
        // Makes the popup's bank-card and WeChat choices call back into onBankCard and onWechat
        // below.
        exchangeTypePopup.setpassEditInterface(this);
        tv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        getAccountModel();
    }

    @OnClick(R.id.tv_draw_money)
    public void toDrawMoney() {
        // Shows the method chooser instead of opening a screen directly; the choice continues in
        // onBankCard or onWechat.
        exchangeTypePopup.showPopupWindow();
    }


    @OnClick(R.id.tv_bank_card)
    public void toBankCard() {
        startActivity(new Intent(BalanceAccountActivity.this, BankCardActivity.class));
    }


    @OnClick(R.id.tv_menu)
    public void exChargeDetail() {
        startActivity(new Intent(BalanceAccountActivity.this, MarketorderDetailActivity.class));
    }


    @OnClick(R.id.tv_draw_money_detail)
    public void toDrawMoneyDetail() {
        startActivity(new Intent(BalanceAccountActivity.this, DrawRecordActivity.class));
    }


    @Override
    public void onSuccess(String resp, String tag) {
        // This is a plain substring test on the raw body. A body without "success" is ignored and
        // leaves the previous figures in place.
        if (resp.contains("success")) {
            JSONObject jsonObject = null;
            try {
                // Expects {"data":{"money":…,"available_balance":…}}. A missing key throws
                // JSONException, which is caught below, so nothing after the failing read runs.
                jsonObject = new JSONObject(resp).getJSONObject("data");
                money = jsonObject.getString("money");
                yue_money = jsonObject.getString("available_balance");
                // Posts the plain string "draw_money" on the default EventBus each time account
                // data loads, so any String subscriber is told.
                EventBus.getDefault().post("draw_money");
                // The label shows the total money, while yue_money (available balance) is used
                // only for the withdrawal screens.
                tv_account_balance.setText(money);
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
        // Closes the loading dialog that getAccountModel opened, whatever the outcome of the
        // request.
        CustomProgressDialog.stopLoading();
    }


    private void getAccountModel() {
        CustomProgressDialog.showLoading(BalanceAccountActivity.this, "", false);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("controller", "money");
            jsonObject.put("employee_id", ShareUtils.getAccountid());
            // Sends controller "money" and the stored employee_id with the "index" action; the
            // reply comes back through onSuccess and onFinish above.
            OkhttpManager.getModuleData(BalanceAccountActivity.this, jsonObject, "index");
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onBankCard() {
        Intent intent = new Intent(BalanceAccountActivity.this, DrawMoneyActivity.class);
        // If this is tapped before the account response arrives, yue_money is still null and the
        // extra carries null.
        intent.putExtra("money", yue_money);
        startActivity(intent);
    }

    @Override
    public void onWechat() {
        // This dialog is closed in the anonymous callback's onFinish below.
        CustomProgressDialog.showLoading(BalanceAccountActivity.this, "正在校验信息..");
        JSONObject jsonObject = new JSONObject();
        Map<String, String> params = null;
        try {
            jsonObject.put("controller", "money").put("employee_id", ShareUtils.getAccountid());
            LogUtils.e("联盟支出", jsonObject.toString());
            // EncryptionUtils builds the request parameters from the action name
            // "get_wx_cash_out_info" and the JSON text.
            params = EncryptionUtils.getParams("get_wx_cash_out_info", jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        //请求 tpp_id
        OkGo.<String>post(Constants.NEAR_SHOP_INFO).tag(this).params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String data = response.body();
                // The response body is first passed through EncryptionUtils.getResult, and only
                // that result is checked for "success" and parsed.
                String result = EncryptionUtils.getResult(data);
                LogUtils.e("微信提现", "" + result);
                if (result.contains("success")) {
                    JSONObject itemObject = null;
                    try {
                        itemObject = new JSONObject(result).getJSONObject("data");
                        String tpp_id = itemObject.getString("tpp_id");
                        // tpp_id is read as a string and converted to an int. For example, "12"
                        // opens DrawMoneytoWechatActivity with id "12", while "0" opens
                        // DrawMoneyWechatActivity with only the balance.
                        if (Integer.valueOf(tpp_id) > 0) {
                            Intent intent = new Intent(BalanceAccountActivity.this, DrawMoneytoWechatActivity.class);
                            intent.putExtra("money", yue_money);
                            intent.putExtra("id", tpp_id);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(BalanceAccountActivity.this, DrawMoneyWechatActivity.class);
                            intent.putExtra("money", yue_money);
                            startActivity(intent);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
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
                // OkGo calls onFinish after both success and error, so the loading dialog from
                // onWechat is always closed here.
                CustomProgressDialog.stopLoading();
            }

        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the popup if it is still open as the activity is destroyed, so its window does
        // not outlive the activity.
        if (exchangeTypePopup.isShowing())
            exchangeTypePopup.dismiss();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account;
    }
}
