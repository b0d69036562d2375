/*
 * Lets the user edit a personal signature and saves it to the server. The header's action view
 * reads the trimmed text and builds a PersonInfoBean from it, the account id and controller
 * "account", then hands it to setUserNick. That method posts the Gson-serialized bean, wrapped by
 * EncryptionUtils.getParams under "update_info", to Constants.NEAR_SHOP_INFO. When the decoded
 * body contains "success", it sets result code 6 with the signature in the "sign" extra and
 * finishes.
 */
package com.lorneria.businesscircle.activity.set;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.google.gson.Gson;
import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.app.BaseActivity;
import com.lorneria.businesscircle.bean.user.PersonInfoBean;
import com.lorneria.businesscircle.bean.user.PersonalInfoBean;
import com.lorneria.businesscircle.net.Constants;
import com.lorneria.businesscircle.utils.EncryptionUtils;
import com.lorneria.businesscircle.utils.LogUtils;
import com.lorneria.businesscircle.utils.ShareUtils;
import com.lorneria.businesscircle.view.CustomProgressDialog;
import com.lorneria.businesscircle.view.HeadLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.Map;

public class SignActivity extends BaseActivity {


    @BindView(R.id.head_layout)
    HeadLayout headLayout;
    @BindView(R.id.et_sign)
    EditText et_sign;
    PersonalInfoBean.DataBean dataBean;

    @Override
    protected void initialize() {
        dataBean = getIntent().getParcelableExtra("info");

        headLayout.setTitle("个性签名");
        headLayout.ivClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        headLayout.setCaozuo("保存");
        headLayout.getCaozuoView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leading and trailing spaces are dropped, so an all-space entry is sent as an
                // empty signature.
                String trim = et_sign.getText().toString().trim();
                PersonInfoBean personInfoBean = new PersonInfoBean();
                personInfoBean.setSign(trim);
                // Sets controller to "account", as the gender screen's request does.
                personInfoBean.setController("account");
                personInfoBean.setEmployee_id(ShareUtils.getAccountid());
                setUserNick(personInfoBean);

            }
        });

    }

    /**
     * Sends whatever fields the bean holds, here the signature; the loading dialog opened here is
     * closed in onFinish.
     */
    private void setUserNick(final PersonInfoBean personInfoBean) {
        CustomProgressDialog.showLoading(SignActivity.this, "正在保存", false);
        Map<String, String> requestParams = null;
        try {
            String jsonInfo = new Gson().toJson(personInfoBean);
            LogUtils.e("更新个人信息", jsonInfo);
            requestParams = EncryptionUtils.getParams("update_info", jsonInfo.toString());
        } catch (Exception e) {
            e.printStackTrace();
            CustomProgressDialog.stopLoading();
        }

        OkGo.<String>post(Constants.NEAR_SHOP_INFO)
                .tag(this)
                .params(requestParams)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = EncryptionUtils.getResult(response.body());
                        LogUtils.e("更新好友信息", body);
                        // Success is recognized only by the substring "success" in the decoded
                        // body; otherwise the screen stays open with no message.
                        if (body.contains("success")) {
                            Intent intent = new Intent();
                            intent.putExtra("sign", personInfoBean.getSign());
                            // The caller has to match result code 6 to read the "sign" extra.
                            setResult(6, intent);
                            finish();
                        }
                    }


                    @Override
                    public void onError(Response<String> response) {
                        // No message is shown on error; onFinish still closes the dialog.
                        super.onError(response);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        CustomProgressDialog.stopLoading();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the loading dialog if the activity is destroyed while a save is pending.
        CustomProgressDialog.stopLoading();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sign;
    }
}
