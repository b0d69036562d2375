/*
 * Lets the user change the contact phone number. A number passed in the "phone" extra prefills the
 * field, and the submit button's enabled state then follows the field's length. A tap checks the
 * number with isMobileNO and posts it as an update_contact_tel request. If the reply contains
 * "success", the number goes back to the caller with result code 200. initialize uses the bound
 * views, so binding must happen before it runs.
 */
package com.lorneria.businesscircle.activity.set;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.app.BaseActivity;
import com.lorneria.businesscircle.net.Constants;
import com.lorneria.businesscircle.utils.CommonsUtils;
import com.lorneria.businesscircle.utils.EncryptionUtils;
import com.lorneria.businesscircle.utils.LogUtils;
import com.lorneria.businesscircle.utils.ShareUtils;
import com.lorneria.businesscircle.utils.ToastUtils;
import com.lorneria.businesscircle.view.BorderTextView;
import com.lorneria.businesscircle.view.CustomProgressDialog;
import com.lorneria.businesscircle.view.HeadLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.Map;

import org.json.JSONObject;

/*
 * 修改联系电话：有传入号码时预填充，号码满11位时提交按钮可用
 * */
public class NewPhoneActivity extends BaseActivity {

    @BindView(R.id.headlayout)
    HeadLayout headLayout;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.tv_phone_code)
    BorderTextView tv_phone_modify;
    /**
     * Number handed in by the caller; when it is null or empty the field stays blank and the
     * button starts disabled.
     */
    String phone;

    @Override
    protected void initialize() {
        //初始化数据获取
        phone=getIntent().getStringExtra("phone");
        // A prefilled number enables the button whatever its length; only later edits re-check it.
        if (!TextUtils.isEmpty(phone)){
            et_phone.setText(phone);
            tv_phone_modify.setEnabled(true);
        }else {
            tv_phone_modify.setEnabled(false);
        }
        et_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Exactly 11 characters enables the button: typing the 11th digit enables it, and
                // a 12th disables it again. Digits are not checked here; isMobileNO checks the
                // format on submit.
                if (editable.toString().length()==11){
                    tv_phone_modify.setEnabled(true);
                }else {
                    tv_phone_modify.setEnabled(false);
                }

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_phone;
    }

    @OnClick(R.id.tv_phone_code)
    public void sendPhoneCode(){
      modifyPhoneNumber();
    }

    private void modifyPhoneNumber() {

        // Trimmed before validation, so surrounding spaces don't fail the format check; the
        // trimmed value is also the one sent and returned.
        String tell = et_phone.getText().toString().trim();
        if (!CommonsUtils.isMobileNO(tell)) {
            ToastUtils.showText(this,"手机号码格式不正确");
            return;
        }

        JSONObject jsonObject = new JSONObject();
        Map<String, String> map = null;
        try {

            // The body names the employee_profession controller, the stored account id and the new
            // number; getParams then wraps it under the update_contact_tel action as form
            // parameters.
            JSONObject json = jsonObject.put("controller", "employee_profession").put("employee_id", ShareUtils.getAccountid()).put("contact_tel", tell);
            LogUtils.e("联系人", json.toString());
            map = EncryptionUtils.getParams("update_contact_tel", json.toString());


        } catch (Exception e1) {
            e1.printStackTrace();
            CustomProgressDialog.stopLoading();
        }


        OkGo.<String>post(Constants.NEAR_SHOP_INFO)
                .tag(this)
                .params(map)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The reply is unwrapped by EncryptionUtils.getResult and judged only by
                        // whether it contains the text "success" anywhere.
                        String result = EncryptionUtils.getResult(response.body());
                        LogUtils.e("修改联系人", result);
                        if (result.contains("success")) {

                            ToastUtils.showText(NewPhoneActivity.this, "更改成功");
                            Intent intent=new Intent();
                            intent.putExtra("phone",tell);
                            // The caller reads the new number from the "phone" extra when the
                            // result code is 200.
                            setResult(200,intent);
                            finish();

                        } else {
                            ToastUtils.toast("获取信息失败");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);

                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();

                    }

                });


    }

}
