/*
 * Shows the marketing account's balance and locked amount, and links to related screens.
 * initialize reads four amount strings from the launching intent, sets up the header, sizes the
 * status-bar spacer and shows two of the amounts. The header action opens MarketDetailActivity,
 * and tapping the balance opens NewMarketActivity. Transfer-out and recharge are opened for a
 * result. If either returns result code 100, getSellData posts an encrypted query and writes the
 * new amounts back into the text views and fields. accountMoneyOut reads those fields, so after a
 * refresh it passes the updated values.
 */
package com.lorneria.businesscircle.activity.market;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.activity.NewMarketActivity;
import com.lorneria.businesscircle.app.BaseActivity;
import com.lorneria.businesscircle.bean.BalanceBean;
import com.lorneria.businesscircle.net.Constants;
import com.lorneria.businesscircle.utils.EncryptionUtils;
import com.lorneria.businesscircle.utils.LogUtils;
import com.lorneria.businesscircle.utils.ShareUtils;
import com.lorneria.businesscircle.utils.StatuBarUtil;
import com.lorneria.businesscircle.utils.StatusBarUtil;
import com.lorneria.businesscircle.view.CustomProgressDialog;
import com.lorneria.businesscircle.view.HeadLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class NewMarketAccountActivity extends BaseActivity {

    /**
     * Holds the "lock" extra, shown in tv_lock_yue. It is replaced by a non-empty refreshed
     * lock_money.
     */
    String lock_money;
    /**
     * Holds the "account" extra, shown in tv_money and passed on as "account". A refresh replaces
     * it with the server's balance_money.
     */
    String account_yue;
    /**
     * Holds the "market" extra and is passed to the transfer screen as "grade". The refresh never
     * changes it.
     */
    String balance_money;
    @BindView(R.id.headlalyout)
    HeadLayout headlayout;
    @BindView(R.id.tv_status)
    TextView tv_status;
    @BindView(R.id.tv_lock_yue)
    TextView tv_lock_yue;
    @BindView(R.id.tv_money)
    TextView tv_money;
    /**
     * Holds the "pay" extra and is passed on as "pay". Every successful refresh overwrites it,
     * even with an empty value.
     */
    private String ht_chongzhi_money;

    @Override
    protected void initialize() {
        StatuBarUtil.setImmersiveStatusBar(this,true);
        Intent intent = getIntent();
        lock_money = intent.getStringExtra("lock");
        account_yue = intent.getStringExtra("account");
        balance_money = intent.getStringExtra("market");
        ht_chongzhi_money = intent.getStringExtra("pay");

        headlayout.ivClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        headlayout.setTitle("营销账户");
        headlayout.setBackColor(R.color.transparent);
        headlayout.setCaozuo("明细");
        headlayout.caozuoClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(NewMarketAccountActivity.this, MarketDetailActivity.class);
                startActivity(intent);
            }
        });
        // The spacer's height is set to the status bar height, so the header under it clears the
        // immersive status bar.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tv_status.getLayoutParams();
        layoutParams.height = StatusBarUtil.getStatusBarHeight(getActivity());
        tv_status.setLayoutParams(layoutParams);
        // A missing extra leaves these fields null, and TextView then shows empty text.
        tv_money.setText(account_yue);
        tv_lock_yue.setText(lock_money);
        tv_money.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(NewMarketAccountActivity.this, NewMarketActivity.class);
                startActivity(intent);
            }
        });
    }


    /**
     * The binding class attaches this handler to tv_account_out with a debounced click listener.
     */
    @OnClick(R.id.tv_account_out)
    public void accountMoneyOut() {
        Intent intent = new Intent(this, TransferActivity.class);
        intent.putExtra("from", TransferActivity.TRANSFER_OUT_YUE);
        intent.putExtra("account", account_yue);
        intent.putExtra("grade", balance_money);
        intent.putExtra("pay",ht_chongzhi_money);
        // The request code is 1, but onActivityResult checks only the result code.
        startActivityForResult(intent, 1);
    }

    @OnClick(R.id.tv_recharge)
    public void accountMoneyReCharge() {
        Intent intent = new Intent(this, ReChargeActivity.class);
        // Opens recharge with the same request code, so its result is handled the same way as a
        // transfer.
        startActivityForResult(intent, 1);
    }



    @OnClick(R.id.rl_lock_yue)
    public void lockMoneyDetail() {
        Intent intent = new Intent(this, OutDataActivity.class);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only result code 100 triggers a refresh. Other results, including a cancel, leave the
        // shown amounts unchanged.
        if (resultCode == 100) {
            getSellData();
        }
    }

    private void getSellData() {
        // The loading dialog opened here is closed in onFinish.
        CustomProgressDialog.showLoading(getActivity());
        String slid = ShareUtils.getSlid();
        JSONObject param = new JSONObject();
        Map paramMap = null;
        try {
            param.put("slid", slid);
            LogUtils.e("账户金额信息", param.toString());
            // The query is the JSON {"slid": ...}, wrapped by EncryptionUtils.getParams together
            // with the action name biz_money_find.
            paramMap = EncryptionUtils.getParams("biz_money_find", param.toString());
        } catch (JSONException e) {
            e.printStackTrace();
            CustomProgressDialog.stopLoading();
        }
        PostRequest<String> post = OkGo
                .<String>post(Constants.USER_INFO)
                .tag(this);
        post.params(paramMap)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The body is decrypted first. Success is judged only by whether the text
                        // contains "success".
                        String result = EncryptionUtils.getResult(response.body());
                        LogUtils.e("更新账户金额信息", result);
                        if (result.contains("success")) {
                            Gson gson = new Gson();
                            BalanceBean balanceBean = gson.fromJson(result, BalanceBean.class);
                            // The view and field updates run only if the parsed bean and its data
                            // are non-null.
                            if (balanceBean != null && balanceBean.data != null) {
                                BalanceBean.DataBean data = balanceBean.data;
                                if (!TextUtils.isEmpty(data.lock_money)) {
                                    tv_lock_yue.setText(data.lock_money);
                                    lock_money = data.lock_money;
                                }
                                if (!TextUtils.isEmpty(data.balance_money)) {
                                    // The refreshed balance_money is the account balance shown in
                                    // tv_money and passed on as "account".
                                    tv_money.setText(data.balance_money);
                                    account_yue = data.balance_money;
                                }
                                // Unlike the two checked values above, this one is copied with no
                                // emptiness check.
                                ht_chongzhi_money = data.ht_chongzhi_money;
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
                        // OkGo calls onFinish after both success and error, so the dialog closes
                        // either way.
                        CustomProgressDialog.stopLoading();
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_market_account;
    }
}
