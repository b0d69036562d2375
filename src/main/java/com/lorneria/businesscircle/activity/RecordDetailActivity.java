/*
 * Shows one transaction passed in through the intent and lets the merchant request a refund for
 * it. The row is read once in onCreate, and its non-empty fields are copied into text views. The
 * refund button opens a password prompt, and a non-empty password goes through getBean into
 * commit. commit encrypts and signs the payload, posts it on a pool thread and decrypts the reply
 * on the UI thread. On success it returns result code 104 and closes; otherwise it shows the
 * server's message. A single ProgressDialog is shared across these steps and is dismissed on every
 * exit path of commit.
 */
package com.lorneria.businesscircle.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.bean.RecordListBean;
import com.lorneria.businesscircle.net.Constants;
import com.lorneria.businesscircle.utils.MyOkhttp;
import com.lorneria.businesscircle.utils.RealRsaUtils;
import com.lorneria.businesscircle.utils.ShareUtils;
import com.lorneria.businesscircle.utils.ThreadPoolManager;
import com.lorneria.businesscircle.utils.ToastUtils;
import com.lorneria.businesscircle.view.HeadLayout;

import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.FormBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 交易详情
 */
public class RecordDetailActivity extends BaseActivity {

    private HeadLayout headMain;
    private TextView tvName;
    private TextView tvPrice;
    private TextView tvDate;
    private TextView tvOrderNo;
    private LinearLayout llUserId;
    private TextView tvPhone;
    private TextView tvTui;
    private TextView tvType;
    /**
     * Taken from the "info" extra; it supplies every displayed value plus the id and user_id used
     * by the refund request and the user-detail link.
     */
    private RecordListBean.DataBean dataBean;
    private TextView tvId;
    private ProgressDialog progressDialog;
    /**
     * Formats pay_time after it has been turned into milliseconds in initView.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.record_detail_layout);
        dataBean = (RecordListBean.DataBean) getIntent().getSerializableExtra("info");
        initView();
    }

    private void initView() {
        headMain = (HeadLayout) findViewById(R.id.head_main);
        headMain.setTitle("交易详情");
        headMain.ivClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Touches outside the dialog do not close it, so it stays up until commit dismisses it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setCanceledOnTouchOutside(false);
        tvName = (TextView) findViewById(R.id.tv_name);
        tvPrice = (TextView) findViewById(R.id.tv_price);
        tvDate = (TextView) findViewById(R.id.tv_date);
        tvOrderNo = (TextView) findViewById(R.id.tv_order_no);
        llUserId = (LinearLayout) findViewById(R.id.ll_user_id);
        tvPhone = (TextView) findViewById(R.id.tv_phone);
        tvTui = (TextView) findViewById(R.id.tv_tui);
        tvType = (TextView) findViewById(R.id.tv_type);
        tvId = (TextView) findViewById(R.id.tv_id);

        // Each view is filled only when its field is non-empty; otherwise the layout's own text
        // remains.
        if (!TextUtils.isEmpty(dataBean.user_name)) {
            tvName.setText(dataBean.user_name);
        }
        if (!TextUtils.isEmpty(dataBean.money)) {
            tvPrice.setText(dataBean.money);
        }
        if (!TextUtils.isEmpty(dataBean.pay_time)) {
            // pay_time is taken as seconds, scaled to milliseconds, then shifted by 28,800,000 ms
            // (8 hours) before formatting in the device zone. For example, "100" gives 100,000 +
            // 28,800,000 = 28,900,000 ms.
            Date payDate = new Date(Long.valueOf(dataBean.pay_time) * 1000 + 60 * 60 * 8 * 1000);
            tvDate.setText(simpleDateFormat.format(payDate));
        }
        if (!TextUtils.isEmpty(dataBean.order_sn)) {
            tvOrderNo.setText(dataBean.order_sn);
        }
        if (!TextUtils.isEmpty(dataBean.user_mobile)) {
            tvPhone.setText(dataBean.user_mobile);
        }
        if (!TextUtils.isEmpty(dataBean.name)) {
            tvType.setText(dataBean.name);
        }
        if (!TextUtils.isEmpty(dataBean.user_id)) {
            tvId.setText(dataBean.user_id);
        }
        tvTui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPassDialog();
            }
        });
        llUserId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes only user_id to HyDetailFromDetailActivity; nothing is returned from it.
                startActivity(new Intent(RecordDetailActivity.this, HyDetailFromDetailActivity.class)
                        .putExtra("user_id", dataBean.user_id));
            }
        });
    }

    /**
     * 弹出输入密码dialog
     */
    private void showPassDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("请输入密码");
        View view = LayoutInflater.from(this).inflate(R.layout.pass_input, null, false);
        EditText etPass = (EditText) view.findViewById(R.id.et_pass);
        builder.setView(view);
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        // No listener is attached here; the working one is set after show() so the builder's
        // default handling does not run.
        builder.setPositiveButton("确定", null);
        final AlertDialog alertDialog = builder.create();
        alertDialog.show();
        // getButton returns the button only after show(). Replacing its listener bypasses the
        // automatic dismiss, so an empty password shows a toast and keeps the prompt open.
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String password = etPass.getText().toString().trim();
                if (TextUtils.isEmpty(password)) {
                    ToastUtils.toast("请输入密码");
                } else {
                    alertDialog.dismiss();
                    // Sends the trimmed password with the "store_pay_order_refund2" action; the
                    // prompt is closed first so the progress dialog is the only one visible.
                    commit("提交中...", getBean(password), "store_pay_order_refund2", ShareUtils.getPrivateKey(), ShareUtils.getPublicKey(), ShareUtils.getPrivateId(), ShareUtils.getPublicId());
                }
            }
        });
    }

    /**
     * 获取提交数据
     */
    private JSONObject getBean(String pwd) {
        // slid and supplier_id go in as the strings ShareUtils returns, along with the row's id
        // and the password. On a JSONException it returns null, which commit checks for.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("slid", ShareUtils.getSlid())
                    .put("id", dataBean.id)
                    .put("supplier_id", ShareUtils.getSupplierId())
                    .put("pwd", pwd);
            return jsonObject;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 提交数据
     */
    private void commit(String message, JSONObject object, final String action, String privatrKey, String publicKey, String pi_key_id, String pu_key_id) {

        // The progress dialog is shown only while the activity is not finishing.
        if (progressDialog != null && !isFinishing()) {
            progressDialog.setMessage(message);
            progressDialog.show();
        }
        // A null payload from getBean ends the call here, before anything is encrypted.
        if (object == null) {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            ToastUtils.toast("获取数据失败");
            return;
        }
        final String finalData;
        //加密
        try {
            // Same scheme as the list request: the ciphertext's Base64 is made URL-safe and its
            // '=' padding is removed.
            finalData = RealRsaUtils.encryptByPublicKey(object.toString()
                    .getBytes(), publicKey).replace("+", "-").replace("/", "_").replace("=", "");
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.toast("获取数据失败");
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            return;
        }
        String signedText = finalData + action;
        final String finalSign;
        //签名
        try {
            // Signs the encoded ciphertext followed by the action name; both are sent unchanged so
            // the two parts match.
            finalSign = RealRsaUtils.sign(signedText.getBytes(), privatrKey);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.toast("获取数据失败");
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            return;
        }
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                FormBody.Builder builder = new FormBody.Builder()
                        .add("pu_key_id", "" + pu_key_id)
                        .add("pi_key_id", "" + pi_key_id)
                        .add("action", action)
                        .add("json", finalData)
                        .add("sign", finalSign);
                RequestBody formBody = builder.build();
                String post = MyOkhttp.post(Constants.USER_INFO, formBody);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Dismissed before parsing, so every branch below leaves it closed.
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        String data = "";
                        try {
                            JSONObject result = new JSONObject(post);
                            data = result.optString("data");
                            // A "fail" status shows the server's msg and keeps the screen open for
                            // another try.
                            if (result.optString("status").equals("fail")) {
                                ToastUtils.toast(result.optString("msg"));
                                return;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtils.toast("获取数据失败");
                            return;
                        }
                        // Restores standard Base64 characters and pads to a multiple of four
                        // before decoding, exactly as in the list screen.
                        String replace = data.replace("-", "+").replace("_", "/");
                        //在java中用base64解密时，不能少于4的倍数个字符串
                        int mod4 = replace.length() % 4;
                        if (mod4 != 0) {
                            replace += "====".substring(0, 4 - mod4);
                        }
                        //解密
                        try {
                            byte[] bytes = RealRsaUtils.decryptByPrivateKey(Base64.decode(replace, Base64.DEFAULT), privatrKey);
                            String decryptedText = new String(bytes, "utf-8");
                            // Any decrypted text containing "success" counts as done: a toast is
                            // shown and result code 104 is set before finish, so the caller
                            // receives it.
                            if (decryptedText.contains("success")) {
                                ToastUtils.toast("操作成功");
                                setResult(104);
                                finish();
                            } else {
                                // Otherwise the text is parsed as JSON and data.msg is shown in a
                                // long toast, or a generic failure text when data is missing. Text
                                // that is not JSON falls to the catch below.
                                JSONObject recordBean = new JSONObject(decryptedText);
                                JSONObject dataObject = recordBean.optJSONObject("data");
                                if (dataObject != null) {
                                    String msg = dataObject.optString("msg", "");
                                    Toast.makeText(RecordDetailActivity.this, msg, Toast.LENGTH_LONG).show();
                                } else {
                                    Toast.makeText(RecordDetailActivity.this, "操作失败", Toast.LENGTH_LONG).show();
                                }
                            }
                        } catch (Exception e) {
                            // Covers decoding, decryption, charset and JSON errors; the activity
                            // stays open.
                            e.printStackTrace();
                            ToastUtils.toast("获取数据失败");
                        }

                    }
                });
            }
        });
    }
}
