/*
 * Lets the user set two expiry periods, in days, for the card record passed in as dataBean, then
 * resubmits that whole record to the server. onClick checks both fields, commit merges them with
 * the other dataBean fields into a JSON string through getBean, and pushData encrypts and signs it
 * and posts it on a pool thread. Back on the UI thread, pushData decodes and decrypts the reply
 * and closes the screen on success. The progress dialog is shown before encryption and dismissed
 * on every exit path.
 */
package com.lorneria.businesscircle.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.bean.VipListBean;
import com.lorneria.businesscircle.net.Constants;
import com.lorneria.businesscircle.utils.CommonsUtils;
import com.lorneria.businesscircle.utils.MyOkhttp;
import com.lorneria.businesscircle.utils.RealRsaUtils;
import com.lorneria.businesscircle.utils.ShareUtils;
import com.lorneria.businesscircle.utils.ThreadPoolManager;
import com.lorneria.businesscircle.utils.ToastUtils;
import com.lorneria.businesscircle.view.HeadLayout;

import okhttp3.FormBody;

import org.json.JSONException;
import org.json.JSONObject;

public class JfyxqszActivity extends BaseActivity
        implements View.OnClickListener {

    private HeadLayout headMain;
    private EditText etJfbd;
    private EditText etLmjf;
    private TextView tvCommit;
    private ProgressDialog progressDialog;
    /**
     * Card record from the launching Intent; apart from the two edited periods, every field is
     * resent exactly as received.
     */
    private VipListBean.DataBean dataBean;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jfyxqsz_layout);
        initView();
        dataBean = (VipListBean.DataBean) getIntent().getSerializableExtra("dataBean");
    }

    private void initView() {
        progressDialog = new ProgressDialog(this);
        // Taps outside the dialog do not close it, so it only goes away through the dismiss calls
        // in pushData.
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage("加载中...");

        headMain = (HeadLayout) findViewById(R.id.head_main);
        etLmjf = (EditText) findViewById(R.id.et_lmjf);
        etJfbd = (EditText) findViewById(R.id.et_jfbd);
        tvCommit = (TextView) findViewById(R.id.tv_commit);


        headMain.setTitle("积分有效期设置");
        headMain.ivClick(this);
        tvCommit.setOnClickListener(this);


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_commit:
                String lmjf = etLmjf.getText().toString().trim();
                if (TextUtils.isEmpty(lmjf)) {
                    ToastUtils.toast("请输入联盟积分有效期");
                    return;
                }
                // Parsed as a double, so an entry such as 0.5 passes while zero or negatives are
                // rejected; the trimmed text, not the parsed number, is what gets sent.
                if (CommonsUtils.parsePositive(lmjf) <= 0) {
                    ToastUtils.toast("联盟积分有效期应大于0天");
                    return;
                }
                String jfbd = etJfbd.getText().toString().trim();
                if (TextUtils.isEmpty(jfbd)) {
                    ToastUtils.toast("请输入积分本店有效期");
                    return;
                }
                if (CommonsUtils.parsePositive(jfbd) <= 0) {
                    ToastUtils.toast("积分本店有效期应大于0天");
                    return;
                }
                // The lmjf field is checked first, so when both fields are bad only its message
                // shows.
                commit(lmjf, jfbd);
                break;
        }
    }

    private void commit(String lmjf, String jfbd) {

        // All parameters are Strings, so the argument order must match getBean's list or values
        // land in the wrong keys unnoticed; lmjf becomes score_expiry_day and jfbd becomes
        // local_score_expiry_day.
        String data = getBean(
                dataBean.id,
                dataBean.name,
                dataBean.discount,
                dataBean.score_cfg,
                dataBean.money_expiry_day,
                lmjf,
                dataBean.mpass,
                dataBean.ticheng,
                dataBean.money,
                dataBean.upval,
                jfbd

        );
        // The action name is sent as its own form field and is also appended to the ciphertext
        // before signing.
        pushData(data,
                "user_card_type_add",
                ShareUtils.getPrivateKey(),
                ShareUtils.getPublicKey(),
                ShareUtils.getPrivateId(),
                ShareUtils.getPublicId());
    }

    private String getBean(String id, String name, String discount, String scoreCfg, String moneyExpiryDay, String lmjf, String mpass, String ticheng, String money, String upval, String jfbd) {

        JSONObject object = new JSONObject();
        try {
            // supplier_id is sent as an integer, while location_id below sends the same stored
            // value as a string.
            object.put("supplier_id", Integer.valueOf(ShareUtils.getSupplierId()));
            object.put("name", name);
            object.put("sid", id);
            // is_update and type are read from the dataBean field directly rather than passed in
            // as parameters.
            object.put("is_update", dataBean.is_update);
            object.put("upval", upval);
            object.put("type", dataBean.type);
            object.put("slid", ShareUtils.getSlid());
            object.put("local_score_expiry_day", jfbd);
            object.put("score_cfg", scoreCfg);
            object.put("discount", discount);
            object.put("money_expiry_day", moneyExpiryDay);
            object.put("score_expiry_day", lmjf);
            object.put("mpass", mpass);
            object.put("ticheng", ticheng);
            object.put("wx_card_logo", "333333");
            object.put("money", money);
            object.put("location_id", ShareUtils.getSupplierId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object.toString();
    }

    private void pushData(final String json, final String action, final String privatrKey, String publicKey, final String pi_key_id, final String pu_key_id) {

        // The isFinishing check stops the dialog from being shown on an activity that is closing.
        if (progressDialog != null && !isFinishing()) {
            progressDialog.show();
        }

        String content = null;
        try {
            // The JSON bytes are encrypted with the public key and made URL-safe: + becomes -, /
            // becomes _, and the = padding is dropped; the reply is reversed the same way below.
            content = RealRsaUtils.encryptByPublicKey(json.getBytes(), publicKey);
            content = content.replace("+", "-").replace("/", "_").replace("=", "");
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.toast("获取数据失败");
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            return;
        }
        // The signature covers ciphertext plus action, for example content abc with action
        // user_card_type_add signs abcuser_card_type_add, so neither part can change alone.
        String data = content + action;
        String sign = null;
        try {
            sign = RealRsaUtils.sign(data.getBytes(), privatrKey);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.toast("获取数据失败");
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            return;
        }
        // Final copies let the anonymous Runnable capture the results of the try blocks.
        final String finalContent = content;
        final String finalSign = sign;
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                FormBody.Builder builder = new FormBody.Builder()
                        .add("pu_key_id", "" + pu_key_id)
                        .add("pi_key_id", "" + pi_key_id)
                        .add("action", action)
                        .add("json", finalContent)
                        .add("sign", finalSign);
                // This network call blocks, which is why it runs on the pool thread; an empty
                // result is treated as failure.
                final String post = MyOkhttp.post(Constants.USER_INFO, builder.build());
                // The dialog and toasts touch views, so handling of the reply moves back to the UI
                // thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        if (TextUtils.isEmpty(post)) {
                            ToastUtils.toast("操作失败");
                            return;
                        }
                        String data;
                        try {
                            JSONObject object = new JSONObject(post);
                            data = object.optString("data");
                            String status = object.optString("status");
                            // Only an explicit fail status stops here, showing the server's msg;
                            // any other status goes on to decryption.
                            if (status.equals("fail")) {
                                ToastUtils.toast(object.optString("msg"));
                                return;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtils.toast("提交数据失败");
                            return;
                        }
                        // Undoes the URL-safe alphabet and restores padding: a 10-character string
                        // has mod4 2, so "===".substring(0, 2) adds two = signs, and a mod4 of 3
                        // adds one.
                        data = data.replace("-", "+").replace("_", "/");
                        int mod4 = data.length() % 4;
                        if (mod4 != 0) {
                            data += "===".substring(0, 4 - mod4);
                        }
                        try {
                            byte[] decode = Base64.decode(data, Base64.DEFAULT);
                            // The reply was encrypted for this client, so it is decrypted with the
                            // private key that also signed the request.
                            byte[] decoded = RealRsaUtils.decryptByPrivateKey(decode, privatrKey);
                            String str = new String(decoded, "utf-8");
                            // Success is judged only by the decrypted text containing "success"
                            // anywhere in it; result code 152 goes back to the caller before
                            // finishing.
                            if (str.contains("success")) {
                                setResult(152);
                                finish();
                            } else {
                                ToastUtils.toast("提交数据失败");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.toast("提交数据失败");
                        }
                    }
                });
            }
        });

    }
}
