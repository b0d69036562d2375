/*
 * Handles a WeChat Pay recharge. recharge checks the entered amount, and commitMoney sends it with
 * the stored account ids as the "biz_chongzhi" request through OkhttpManager. When the reply
 * contains "success", wxPay builds a PayReq from the returned config and hands it to WeChat. The
 * outcome comes back by broadcast: "success_mass" sets result 100 and finishes, and "fail_mass"
 * shows a failure toast. The receiver is registered in initialize and unregistered in onDestroy.
 * The loading dialog shown on submit is closed in onFinish, or in commitMoney's catch when
 * building the request fails.
 */
package com.lorneria.businesscircle.activity.market;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.app.BaseActivity;
import com.lorneria.businesscircle.bean.PayBean;
import com.lorneria.businesscircle.utils.HttpUrls;
import com.lorneria.businesscircle.utils.OkhttpManager;
import com.lorneria.businesscircle.utils.ShareUtils;
import com.lorneria.businesscircle.utils.ToastUtils;
import com.lorneria.businesscircle.view.BorderTextView;
import com.lorneria.businesscircle.view.CustomProgressDialog;
import com.lorneria.businesscircle.view.HeadLayout;
import com.lzy.okgo.model.Response;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

public class ReChargeActivity extends BaseActivity implements  OkhttpManager.OKHttpResultCallBack{

    @BindView(R.id.head_layout)
    HeadLayout headLayout;
    @BindView(R.id.tv_encharge)
    BorderTextView tv_encharge;
    @BindView(R.id.et_recharge_money)
    EditText et_recharge_money;



    /**
     * Only success_mass is tested; any other action the filter admits, which here is only
     * fail_mass, reaches the failure toast.
     */
    BroadcastReceiver broadcastReceiver =new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent !=null){
                if (intent.getAction() !=null){
                    if (intent.getAction().equals("success_mass")){
                        // Result code 100 tells the starting activity that the payment succeeded.
                        ReChargeActivity.this.setResult(100);
                        ReChargeActivity.this.finish();
                    }else {
                        ToastUtils.toast(ReChargeActivity.this,"支付失败");
                    }
                }
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_re_charge;
    }

    @Override
    protected void initialize() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("success_mass");
        filter.addAction("fail_mass");
        registerReceiver(broadcastReceiver,filter);
        headLayout.setTitle("充值");
        headLayout.setCaozuo("明细");
        headLayout.caozuoClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent =new Intent(ReChargeActivity.this, ReChargeDetailActivity.class);
                startActivity(intent);
            }
        });
        // The callback is set through a static method on OkhttpManager. It must be in place before
        // commitMoney sends anything, or onSuccess and onFinish are not called back here.
        OkhttpManager.setOkhttpRequestCallBack(this);
        headLayout.ivClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @OnClick(R.id.tv_encharge)
    public void recharge(){
        String money =et_recharge_money.getText().toString().trim();
        // Empty input, including input that is only spaces, gets a toast. Text that does not parse
        // counts as 0 and so gets the minimum-amount error.
        if (!TextUtils.isEmpty(money)){
            double value;
            try {
                value = Double.valueOf(money);
            } catch (NumberFormatException e) {
                value = 0;
            }
            // For example, "0.005" parses below 0.01 and shows the error, while "0.01" passes. The
            // trimmed string is sent, not the parsed double.
            if (value>=0.01){
                commitMoney(money);
            }else {
                et_recharge_money.setError("充值金额不能小于0.01元");
            }
        }else {
            ToastUtils.toast("请输入充值金额");
        }
    }



    private void commitMoney(String money){
        // The dialog stays up until onFinish, or the catch below, stops it.
        CustomProgressDialog.showLoading(this, "充值中..", false);
        JSONObject object = new JSONObject();
        try {
            // supplier_id and slid are parsed to Integer. A stored value that is not numeric
            // throws NumberFormatException, which is caught below, so loading stops and nothing is
            // sent.
            object.put("supplier_id", Integer.valueOf(ShareUtils.getSupplierId()));
            object.put("slid",Integer.valueOf(ShareUtils.getSlid()));
            object.put("employee_id",ShareUtils.getAccountid());
            object.put("chongzhi_money",money);
            object.put("account_name",ShareUtils.getnickName());

            OkhttpManager.getOldModuleData(this,object,"biz_chongzhi");
        } catch (JSONException | NumberFormatException e) {
            e.printStackTrace();
            CustomProgressDialog.stopLoading();
        }
    }



    @Override
    public void onSuccess(String result, String tag) {
        // This is a substring test on the raw body, so any reply containing "success" takes this
        // branch. Payment starts only when data and its config are both present.
        if (result.contains("success")){
            Gson gson =new Gson();
            PayBean payBean =gson.fromJson(result,PayBean.class);
            if (payBean !=null && payBean.data!=null && payBean.data.config!=null){
                wxPay(payBean.data.config);
            }
        }else {
            try {
                JSONObject object =new JSONObject(result);
                object.optJSONObject("data");
                // Shows the server's msg field as the failure reason.
                ToastUtils.toast(object.optString("msg"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFails(Response<String> result) {

    }

    @Override
    public void onFinish() {
        // Closing the dialog here covers replies that reach onSuccess and those that reach
        // onFails.
        CustomProgressDialog.stopLoading();
    }

    /**
     * Set from the server's config each time wxPay runs.
     */
    private String out_trade_no; /*订单编号*/

    private void wxPay(PayBean.DataBean.ConfigBean configBean){
        IWXAPI api = WXAPIFactory.createWXAPI(this, HttpUrls.Appid);
        // The app is registered with WeChat under HttpUrls.Appid before the request is sent.
        api.registerApp(HttpUrls.Appid);
        out_trade_no = configBean.out_trade_no;
        PayReq req = new PayReq();
        req.appId = HttpUrls.Appid;
        req.partnerId = configBean.partnerid;
        req.prepayId = configBean.prepayid;
        req.packageValue = configBean.packagevalue;
        req.nonceStr = configBean.noncestr;
        // The numeric timestamp is turned into a string by concatenating it with "", because
        // PayReq.timeStamp is a String.
        req.timeStamp = "" + configBean.timestamp;
        req.sign = configBean.sign;
        api.sendReq(req);
    }

    @Override
    protected void onDestroy() {
        // Unregisters the receiver that initialize registered, before the base class tears down.
        unregisterReceiver(broadcastReceiver);
        super.onDestroy();
    }
}
