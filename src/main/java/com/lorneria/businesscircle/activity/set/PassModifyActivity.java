/*
 * Changes the signed-in user's password. Each of the three password fields has a checkbox that
 * switches it between shown and masked text. One watcher, shared by the old and new fields, keeps
 * the confirm button enabled only while the new password has at least 6 characters and the old one
 * is not empty. A tap runs validateModify, which fills oldPass, newPass and newPass_again, then
 * posts an update_password request under a loading dialog and shows either a success toast or the
 * server's msg.
 */
package com.lorneria.businesscircle.activity.set;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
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

import org.json.JSONException;
import org.json.JSONObject;

public class PassModifyActivity extends BaseActivity {

    /**
     * This activity, used as the toast context in validateModify.
     */
    private PassModifyActivity mActivity = this;
    /**
     * Trimmed field values set by validateModify; changePassWord reads oldPass and newPass only
     * after validation returns true.
     */
    private String oldPass, newPass, newPass_again;
    @BindView(R.id.tv_sure)
    BorderTextView tv_sure;
    @BindView(R.id.et_old_pass)
    EditText et_old_pass;
    @BindView(R.id.et_new_pass)
    EditText et_new_pass;
    @BindView(R.id.et_new_pass_again)
    EditText et_new_pass_again;
    @BindView(R.id.iv_pass_change)
    CheckBox cb_pass_change;
    @BindView(R.id.iv_new_pass_change)
    CheckBox cb_new_pass_change;
    @BindView(R.id.iv_new_pass_change_again)
    CheckBox cb_new_pass_change_again;
    @BindView(R.id.headlayout)
    HeadLayout headLayout;

    /**
     * Runs with the views already bound; the checkbox listeners and the watcher set here last as
     * long as the activity.
     */
    @Override
    protected void initialize() {
        // Starts disabled; edits to the old or new password field enable it again.
        tv_sure.setEnabled(false);
        headLayout.setTitle("密码修改");
        headLayout.ivClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Checked shows the old password as plain text and unchecked masks it; the next two
        // listeners do the same for their own fields.
        cb_pass_change.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    //显示密码
                    et_old_pass.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    //隐藏
                    et_old_pass.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });
        cb_new_pass_change.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    //显示密码
                    et_new_pass.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    //隐藏
                    et_new_pass.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });
        cb_new_pass_change_again.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    //显示密码
                    et_new_pass_again.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    //隐藏
                    et_new_pass_again.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });


        TextWatcher passWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // Example: old "a" with new "123456" enables the button, and deleting the last new
            // character leaves 5 and disables it. Lengths here are measured untrimmed, unlike in
            // validateModify.
            @Override
            public void afterTextChanged(Editable editable) {
                // Enabled when the new password has at least 6 characters and the old one is not
                // empty. Editing either field re-checks this.
                if (et_new_pass.getText().toString().length()>=6&&et_old_pass.getText().toString().length()>0){
                    tv_sure.setEnabled(true);
                }else {
                    tv_sure.setEnabled(false);
                }

            }
        };
        // The repeat field has no watcher, so typing there never changes the button; a mismatch is
        // caught only by validateModify on tap.
        et_new_pass.addTextChangedListener(passWatcher);
        et_old_pass.addTextChangedListener(passWatcher);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pass_modify;
    }

    @OnClick(R.id.tv_sure)
    public void changePassWord(){
        // validateModify must run first, because it fills the password fields this request reads.
        if (!validateModify()) {
            return;
        }
        // The dialog stays up until onFinish, which runs after both success and error.
        CustomProgressDialog.showLoading(this, "正在修改..");


        Map<String, String> map = null;

        JSONObject jsonObject = new JSONObject();
        try {
            // The body carries the old password as pwd and the new one as password, plus the
            // employee_profession controller and the stored account id; getParams wraps it under
            // the update_password action.
            JSONObject json = jsonObject.put("controller", "employee_profession").put("employee_id", ShareUtils.getAccountid())//修改人id
                    .put("pwd", oldPass)//原密码
                    .put("password", newPass);//修改后密码
            map = EncryptionUtils.getParams("update_password", json.toString());


        } catch (JSONException e) {
            e.printStackTrace();
        }

        OkGo.<String>post(Constants.NEAR_SHOP_INFO)
                .tag(this)
                .params(map)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String result = EncryptionUtils.getResult(response.body());
                        LogUtils.e("联盟支出", "" + result);
                        // On success only a toast is shown; the screen stays open.
                        if (result.contains("success")) {
                            ToastUtils.showText(PassModifyActivity.this, "修改成功");

                        } else {
                            //若修改失败，返回错误信息
                            try {
                                // Any other reply is parsed as JSON and its msg is shown; a reply
                                // that isn't JSON or has no msg is only printed, and no toast
                                // appears.
                                JSONObject jsonObject = new JSONObject(result);
                                String msg = jsonObject.getString("msg");
                                ToastUtils.showText(PassModifyActivity.this, msg);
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
                        CustomProgressDialog.stopLoading();
                    }

                });
    }

    /**
     * 检验修改密码
     */
    private boolean validateModify() {

        // Values are trimmed, so a password typed with surrounding spaces is sent without them.
        oldPass = et_old_pass.getText().toString().trim();
        newPass = et_new_pass.getText().toString().trim();
        newPass_again = et_new_pass_again.getText().toString().trim();

        // Checks run in order and stop at the first failure: empty old, empty new,
        // CommonsUtils.isSpaceStr on old and then on new, then new against repeat. Only the two
        // empty checks move focus.
        if (TextUtils.isEmpty(oldPass)) {
            ToastUtils.toast(mActivity, "请您输入旧密码");
            et_old_pass.requestFocus();
            return false;
        }
        if (TextUtils.isEmpty(newPass)) {
            ToastUtils.toast(mActivity, "请您输入新密码");
            et_new_pass.requestFocus();
            return false;
        }
        if (CommonsUtils.isSpaceStr(oldPass)) {
            ToastUtils.toast(mActivity, "存在非法字符");
            return false;
        }
        if (CommonsUtils.isSpaceStr(newPass)) {
            ToastUtils.toast(mActivity, "存在非法字符");
            return false;

        }
        // Compares the trimmed values, so "abc123" and "abc123 " count as equal.
        if (!newPass.equals(newPass_again)) {
            ToastUtils.toast( "前后密码需要一致");
            return false;
        }
        return true;


    }
}
