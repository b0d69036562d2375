/*
 * The page WeChat opens with a payment's result. It hands the intent to the WeChat SDK and, on the
 * pay response, broadcasts "success_mass" (errCode 0) or "fail_mass" to the recharge screens, then closes.
 */
package com.lorneria.businesscircle.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.lorneria.businesscircle.utils.HttpUrls;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXAPIFactory.createWXAPI(this, HttpUrls.Appid).handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            sendBroadcast(new Intent(resp.errCode == 0 ? "success_mass" : "fail_mass"));
            finish();
        }
    }
}
