/*
 * Logs a user in with two chained requests. The first posts the mobile number and stores the four
 * key values it returns. signIn then sends the login request built by EncryptionUtils.getParams.
 * On success, saveSession writes the profile and the employee id to ShareUtils and the
 * chat-account caches, and the user goes to the main page, or to cashier selection when the
 * returned sno is empty. A stored non-empty sno skips the form on later launches.
 */
package com.lorneria.businesscircle.activity.login;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;

import com.google.gson.Gson;
import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.activity.CashierLoginActivity;
import com.lorneria.businesscircle.activity.Main2Activity;
import com.lorneria.businesscircle.activity.RegistActivity;
import com.lorneria.businesscircle.app.BaseActivity;
import com.lorneria.businesscircle.bean.user.LoginBean;
import com.lorneria.businesscircle.net.Constants;
import com.lorneria.businesscircle.utils.DemoCache;
import com.lorneria.businesscircle.utils.EncryptionUtils;
import com.lorneria.businesscircle.utils.Preferences;
import com.lorneria.businesscircle.utils.ShareUtils;
import com.lorneria.businesscircle.utils.ToastUtils;
import com.lorneria.businesscircle.view.CustomProgressDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.netease.nim.uikit.api.NimUIKit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录：先取密钥，再用账号密码登录，保存会话后进入主页。已登录时直接进入主页。
 */
public class LoginActivity extends BaseActivity {

    /**
     * Assigned only when no session exists, because initialize returns before this point
     * otherwise.
     */
    private EditText etAccount;
    private EditText etPassword;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initialize() {
        // A non-empty stored sno counts as logged in. The employee id is put back into DemoCache,
        // which saveSession would otherwise have set.
        if (!TextUtils.isEmpty(ShareUtils.getSno())) {
            DemoCache.setAccount(ShareUtils.getAccountid());
            toMain();
            return;
        }
        etAccount = findViewById(R.id.et_account);
        etPassword = findViewById(R.id.et_password);
        // Prefills the account that saveSession stored from the mobile returned at the last login.
        etAccount.setText(ShareUtils.getAccount());
        findViewById(R.id.tv_login).setOnClickListener(v -> login());
        findViewById(R.id.tv_regist).setOnClickListener(v -> RegistActivity.start(this));
        findViewById(R.id.tv_forget_pwd).setOnClickListener(v -> startActivity(new Intent(this, RemaberPwdActivity.class)));
    }

    private void login() {
        // Both fields are trimmed, so a password of only spaces counts as empty, and surrounding
        // spaces are never sent.
        final String account = etAccount.getText().toString().trim();
        final String password = etPassword.getText().toString().trim();
        if (TextUtils.isEmpty(account)) {
            ToastUtils.toast("请输入账号");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtils.toast("请输入密码");
            return;
        }
        // The dialog stays up across both requests. This callback closes it only on failure;
        // otherwise signIn's onFinish closes it.
        CustomProgressDialog.showLoading(this, "登录中...");
        OkGo.<String>post(Constants.LOGIN_URL).tag(this)
                .params("mobile", account)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            // A missing data object or any of the four keys throws JSONException,
                            // which ends the attempt with a toast before signIn runs.
                            JSONObject keys = new JSONObject(response.body()).getJSONObject("data");
                            ShareUtils.setPublicKey(keys.getString("pu_key"));
                            ShareUtils.setPublicId(keys.getString("pu_key_id"));
                            ShareUtils.setPrivateKey(keys.getString("pi_key"));
                            ShareUtils.setPrivateId(keys.getString("pi_key_id"));
                            // Chained here so the login request starts only after all four key
                            // values are saved.
                            signIn(account, password);
                        } catch (JSONException e) {
                            CustomProgressDialog.stopLoading();
                            ToastUtils.toast("获取数据失败");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        CustomProgressDialog.stopLoading();
                        ToastUtils.toast("网络异常");
                    }
                });
    }

    /**
     * The request JSON is passed to EncryptionUtils.getParams under the action "login". A
     * JSONException from put propagates to the caller's catch.
     */
    private void signIn(final String account, final String password) throws JSONException {
        JSONObject json = new JSONObject()
                .put("controller", "basic")
                .put("mobile", account)
                .put("password", password);
        OkGo.<String>post(Constants.NEAR_SHOP_INFO).tag(this)
                .params(EncryptionUtils.getParams("login", json.toString()))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String result = EncryptionUtils.getResult(response.body());
                        // Success is a substring test on the decoded body, so any result
                        // containing "success" is parsed as LoginBean.
                        if (result.contains("success")) {
                            LoginBean.DataBean data = new Gson().fromJson(result, LoginBean.class).getData();
                            saveSession(data, password);
                            // saveSession has already run, so the session is stored in both
                            // branches. Because an empty sno is stored too, the next launch shows
                            // the login form again.
                            if (TextUtils.isEmpty(data.getSno())) {
                                // 账号没有收银员编号：先选择收银员
                                startActivity(new Intent(LoginActivity.this, CashierLoginActivity.class));
                                finish();
                            } else {
                                toMain();
                            }
                            return;
                        }
                        try {
                            // Shows the server's "msg". If the body is not JSON or has no msg, the
                            // generic 登录失败 is shown instead.
                            ToastUtils.toast(new JSONObject(result).getString("msg"));
                        } catch (JSONException e) {
                            ToastUtils.toast("登录失败");
                        }
                    }

                    @Override
                    public void onFinish() {
                        // OkGo calls onFinish after both success and error, so the dialog closes
                        // either way.
                        CustomProgressDialog.stopLoading();
                    }
                });
    }

    private void saveSession(LoginBean.DataBean data, String password) {
        // These three keys are written directly through the editor. The shop name is stored again
        // below through setShopName.
        ShareUtils.getEdit().putString("supplier_id", data.getSupplier_id())
                .putString("shop_name", data.getName())
                .putString("cate_name", data.getCate_name()).apply();
        ShareUtils.setSlid(data.getSlid());
        ShareUtils.setLogo(data.getPreview());
        ShareUtils.setShopName(data.getName());
        ShareUtils.setSYY(data.getRealname());
        // The locations list is kept as a JSON string.
        ShareUtils.setShopListInfo(new Gson().toJson(data.getLocations()));
        ShareUtils.setAccount(data.getMobile());
        // Stores the trimmed password from the form, not a value returned by the server.
        ShareUtils.setPsd(password);
        ShareUtils.setLocation(data.getCity_name());
        ShareUtils.setUserType(data.getUser_profession_name());
        ShareUtils.setSelfCode(data.getSelf_code());
        ShareUtils.setUserIcon(data.getIcon());
        ShareUtils.setAccountid(data.getEmployee_id());
        ShareUtils.setSno(data.getSno());
        ShareUtils.setNickName(data.getRealname());
        ShareUtils.setQrCode(data.getQrcode_url());
        // Set only after every profile field above is written.
        ShareUtils.setLoginState(true);
        // 云信账号即员工 id
        DemoCache.setAccount(data.getEmployee_id());
        // The same employee id also goes to setAccountid above and to Preferences below.
        NimUIKit.setAccount(data.getEmployee_id());
        Preferences.saveUserAccount(data.getEmployee_id());
    }

    private void toMain() {
        startActivity(new Intent(this, Main2Activity.class));
        // Finishing removes the login page, so Back on the main page does not return here.
        finish();
    }
}
