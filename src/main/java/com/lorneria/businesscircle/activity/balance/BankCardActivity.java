/*
 * Fetches the account's bank card with the "get_bank" action when the screen opens and shows the
 * bank name, holder and card info. A reply without "success" is shown as a toast built from its
 * "msg" field. The change button opens BindBandCardActivity. The request is sent only from
 * initialize.
 */
package com.lorneria.businesscircle.activity.balance;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.app.BaseActivity;
import com.lorneria.businesscircle.bean.balance.Bankbean;
import com.lorneria.businesscircle.utils.OkhttpManager;
import com.lorneria.businesscircle.utils.ShareUtils;
import com.lorneria.businesscircle.view.BamToast;
import com.lorneria.businesscircle.view.CustomProgressDialog;
import com.lorneria.businesscircle.view.HeadLayout;
import com.lzy.okgo.model.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class BankCardActivity extends BaseActivity implements OkhttpManager.OKHttpResultCallBack {
    @BindView(R.id.head)
    HeadLayout headLayout;
    @BindView(R.id.tv_bank_name)
    TextView tv_bank_name;
    @BindView(R.id.tv_bank_user)
    TextView tv_bamk_user;
    @BindView(R.id.tv_bank_code)
    TextView tv_bank_code;

    @Override
    protected void initialize() {
        headLayout.setTitle("我的银行卡");
        headLayout.ivClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Registered before getBankInfo so that the reply is delivered to this activity's
        // onSuccess and onFinish.
        OkhttpManager.setOkhttpRequestCallBack(this);
        getBankInfo();
    }

    private void getBankInfo() {
        CustomProgressDialog.showLoading(BankCardActivity.this);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("employee_id", ShareUtils.getAccountid());
            jsonObject.put("controller", "money");
            OkhttpManager.getModuleData(BankCardActivity.this, jsonObject, "get_bank");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSuccess(String resp, String tag) {
        if (resp.contains("success")) {
            // On a success body the whole reply is parsed with Gson, and the three fields are read
            // from its data object.
            Bankbean bankbean = new Gson().fromJson(resp, Bankbean.class);
            tv_bamk_user.setText(bankbean.getData().getBank_user());
            tv_bank_code.setText(bankbean.getData().getBank_info());
            tv_bank_name.setText(bankbean.getData().getBank_name());
        } else {
            try {
                // This branch expects a "msg" field; if it is missing, JSONException is caught and
                // no toast appears.
                BamToast.showText(this, new JSONObject(resp).getString("msg"), false);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @OnClick(R.id.tv_change)
    public void toChangebankInfo() {
        // Opens the screen for binding a different bank card.
        startActivity(new Intent(this, BindBandCardActivity.class));
    }

    @Override
    public void onFails(Response<String> response) {
    }

    @Override
    public void onFinish() {
        // Closes the loading dialog that getBankInfo opened.
        CustomProgressDialog.stopLoading();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bank_card;
    }
}
