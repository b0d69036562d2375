/*
 * Shows one member's record, received as the serializable "listBean" Intent extra, and lets the
 * user open related record screens or top up the balance. onCreate binds the views first and then
 * fills them from the bean, and every button reuses that bean's type_id and id. A top-up flows
 * from the dialog to commit, then getBean builds the JSON, and pushData encrypts it with the
 * public key and signs ciphertext plus action with the private key. pushData posts the request
 * from a pool thread and then decrypts the reply back on the UI thread. The single progress dialog
 * is shared between initView, which creates it, and pushData, which shows and dismisses it.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.bean.UserVipConsumeRecordActivity;
import com.lorneria.businesscircle.bean.VipUserListBean;
import com.lorneria.businesscircle.net.Constants;
import com.lorneria.businesscircle.utils.DataUtils;
import com.lorneria.businesscircle.utils.MyOkhttp;
import com.lorneria.businesscircle.utils.RealRsaUtils;
import com.lorneria.businesscircle.utils.ShareUtils;
import com.lorneria.businesscircle.utils.ThreadPoolManager;
import com.lorneria.businesscircle.utils.ToastUtils;
import com.lorneria.businesscircle.view.HeadLayout;

import okhttp3.FormBody;

import org.json.JSONException;
import org.json.JSONObject;

public class HyDetailActivity extends BaseActivity implements View.OnClickListener {

    private HeadLayout headMain;
    private TextView tvId;
    private TextView tvNumber;
    private TextView tvName;
    private TextView tvPhone;
    private TextView tvType;
    private TextView tvCateName;
    private TextView tvBalance;
    private TextView tvScore;
    private TextView tvCashier;
    private TextView tvRechargeAmount;
    private TextView tvOrderAmount;
    private TextView tvOpen;
    private TextView tvRegister;
    private TextView tvLastTime;
    private TextView tvTimes;
    private TextView tvLastNum;
    private TextView tvOrderNum;
    private Button btJfff;
    private Button btJfsy;
    private Button btConsumeRecord;
    private Button btRecharge;
    private Button btRechargeRecord;
    /**
     * Stays null if the launching Intent has no "listBean" extra; every button handler reads its
     * type_id and id.
     */
    private VipUserListBean.DataBean.ListBean listBean;
    /**
     * Created once in initView and reused for every recharge; pushData shows it and dismisses it
     * on each exit path.
     */
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hy_detail_layout);

        // Must run before initData, because initData writes into the TextView fields that initView
        // looks up.
        initView();

        listBean = (VipUserListBean.DataBean.ListBean) getIntent().getSerializableExtra("listBean");
        // Without the extra, the views keep whatever text the layout gives them.
        if (listBean != null) {
            initData(listBean);
        }
    }

    /**
     * Copies each string field into its TextView, writing an empty string when the field is null
     * or empty so a missing value shows nothing rather than the text "null". Money fields go
     * through DataUtils.getDoubleString with a "¥ " prefix; the three totals fall back to "¥
     * 0.00", while last consume money and order number fall back to blank.
     */
    private void initData(VipUserListBean.DataBean.ListBean bean) {
        if (!TextUtils.isEmpty(bean.user_id)) {
            tvId.setText(bean.user_id);
        } else {
            tvId.setText("");
        }
        if (!TextUtils.isEmpty(bean.user_no)) {
            tvNumber.setText(bean.user_no);
        } else {
            tvNumber.setText("");
        }
        if (!TextUtils.isEmpty(bean.real_name)) {
            tvName.setText(bean.real_name);
        } else {
            tvName.setText("");
        }
        if (!TextUtils.isEmpty(bean.tel)) {
            tvPhone.setText(bean.tel);
        } else {
            tvPhone.setText("");
        }
        if (!TextUtils.isEmpty(bean.type)) {
            tvType.setText(bean.type);
        } else {
            tvType.setText("");
        }
        if (!TextUtils.isEmpty(bean.card_name)) {
            tvCateName.setText(bean.card_name);
        } else {
            tvCateName.setText("");
        }
        // Balance is concatenated with the yuan suffix directly, without the empty-value fallback
        // used by the other fields.
        tvBalance.setText(bean.money + "元");

        if (!TextUtils.isEmpty(bean.score1)) {
            tvScore.setText(bean.score1);
        } else {
            tvScore.setText("");
        }
        if (!TextUtils.isEmpty(bean.uname)) {
            tvCashier.setText(bean.uname);
        } else {
            tvCashier.setText("");
        }
        if (!TextUtils.isEmpty(bean.record_sum)) {
            tvRechargeAmount.setText("¥ " + DataUtils.getDoubleString(bean.record_sum));
        } else {
            tvRechargeAmount.setText("¥ 0.00");
        }
        if (!TextUtils.isEmpty(bean.order_sum)) {
            tvOrderAmount.setText("¥ " + DataUtils.getDoubleString(bean.order_sum));
        } else {
            tvOrderAmount.setText("¥ 0.00");
        }
        if (!TextUtils.isEmpty(bean.opencard_money)) {
            tvOpen.setText("¥ " + DataUtils.getDoubleString(bean.opencard_money));
        } else {
            tvOpen.setText("¥ 0.00");
        }
        if (!TextUtils.isEmpty(bean.reg_time)) {
            tvRegister.setText(bean.reg_time);
        } else {
            tvRegister.setText("");
        }
        if (!TextUtils.isEmpty(bean.last_consume_time)) {
            tvLastTime.setText(bean.last_consume_time);
        } else {
            tvLastTime.setText("");
        }
        if (!TextUtils.isEmpty(bean.order_times)) {
            // The count gets a "次" suffix, so "5" shows as "5次".
            tvTimes.setText(bean.order_times + "次");
        } else {
            tvTimes.setText("");
        }
        if (!TextUtils.isEmpty(bean.last_consume_money)) {
            tvLastNum.setText("¥ " + DataUtils.getDoubleString(bean.last_consume_money));
        } else {
            tvLastNum.setText("");
        }
        // Reads the same order_sum as tvOrderAmount, but an empty value here leaves the view blank
        // instead of "¥ 0.00".
        if (!TextUtils.isEmpty(bean.order_sum)) {
            tvOrderNum.setText("¥ " + DataUtils.getDoubleString(bean.order_sum));
        } else {
            tvOrderNum.setText("");
        }
    }

    private void initView() {
        // Touching outside the dialog does not dismiss it, so it stays up while a recharge request
        // is running.
        progressDialog = new ProgressDialog(this);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage("正在充值...");

        headMain = (HeadLayout) findViewById(R.id.head_main);
        headMain.setTitle("会员详情");
        // The header's icon simply closes this screen.
        headMain.ivClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tvId = (TextView) findViewById(R.id.tv_id);
        tvNumber = (TextView) findViewById(R.id.tv_number);
        tvName = (TextView) findViewById(R.id.tv_name);
        tvPhone = (TextView) findViewById(R.id.tv_phone);
        tvType = (TextView) findViewById(R.id.tv_type);
        tvCateName = (TextView) findViewById(R.id.tv_cate_name);
        tvBalance = (TextView) findViewById(R.id.tv_balance);
        tvScore = (TextView) findViewById(R.id.tv_score);
        tvCashier = (TextView) findViewById(R.id.tv_cashier);
        tvRechargeAmount = (TextView) findViewById(R.id.tv_recharge_amount);
        tvOrderAmount = (TextView) findViewById(R.id.tv_order_amount);
        tvOpen = (TextView) findViewById(R.id.tv_open);
        tvRegister = (TextView) findViewById(R.id.tv_register);
        tvLastTime = (TextView) findViewById(R.id.tv_last_time);
        tvTimes = (TextView) findViewById(R.id.tv_times);
        tvOrderNum = (TextView) findViewById(R.id.tv_order_num);
        tvLastNum = (TextView) findViewById(R.id.tv_last_num);
        btJfff = (Button) findViewById(R.id.bt_jfff);
        btJfsy = (Button) findViewById(R.id.bt_jfsy);
        btConsumeRecord = (Button) findViewById(R.id.bt_consume_record);
        btRecharge = (Button) findViewById(R.id.bt_recharge);
        btRechargeRecord = (Button) findViewById(R.id.bt_recharge_record);

        // All five buttons share this activity's onClick, which dispatches on the view id.
        btConsumeRecord.setOnClickListener(this);
        btRecharge.setOnClickListener(this);
        btRechargeRecord.setOnClickListener(this);
        btJfff.setOnClickListener(this);
        btJfsy.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each navigation case passes the same two extras: "type_id" and "cid", the latter taken
        // from the bean's id.
        switch (v.getId()) {
            case R.id.bt_consume_record:
                startActivity(new Intent(HyDetailActivity.this, UserVipConsumeRecordActivity.class).putExtra("type_id", listBean.type_id).putExtra("cid", listBean.id));
                break;
            case R.id.bt_jfff:
                startActivity(new Intent(HyDetailActivity.this, JfffActivity.class).putExtra("type_id", listBean.type_id).putExtra("cid", listBean.id));
                break;
            case R.id.bt_jfsy:
                startActivity(new Intent(HyDetailActivity.this, JfsyActivity.class).putExtra("type_id", listBean.type_id).putExtra("cid", listBean.id));
                break;
            case R.id.bt_recharge:
                showRechargeDialog(listBean);
                break;
            case R.id.bt_recharge_record:
                startActivity(new Intent(HyDetailActivity.this, UserVipRechargeRecordActivity.class).putExtra("type_id", listBean.type_id).putExtra("cid", listBean.id));
                break;
        }
    }

    /**
     * Builds a dialog with three inputs: the recharge amount, a gift amount, and the amount
     * actually received. The bean is passed in explicitly and captured as final so the button
     * listener can use it.
     */
    private void showRechargeDialog(final VipUserListBean.DataBean.ListBean listBean) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("充值");
        View view = LayoutInflater.from(this).inflate(R.layout.recharge_dialog, null, false);
        final EditText etNum = (EditText) view.findViewById(R.id.et_num);
        final EditText etGive = (EditText) view.findViewById(R.id.et_give);
        final EditText etReal = (EditText) view.findViewById(R.id.et_real);

        builder.setView(view);
        // Passing null leaves the button without a handler from the builder; the real listener is
        // attached to the button after the dialog is shown.
        builder.setPositiveButton("充值", null);
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        final AlertDialog alertDialog = builder.create();
        alertDialog.show();

        // Set after show() so that failed validation keeps the dialog open
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order: amount present, amount at least 0.01, received amount
                // present. "0.005" is rejected, while "0.01" passes. The gift amount is optional
                // and is sent as an empty string when left blank.
                String money = etNum.getText().toString().trim();
                if (TextUtils.isEmpty(money)) {
                    ToastUtils.toast("请输入充值金额");
                    return;
                }
                double amount;
                try {
                    amount = Double.valueOf(money);
                } catch (NumberFormatException e) {
                    ToastUtils.toast("请输入充值金额");
                    return;
                }
                if (amount < 0.01) {
                    ToastUtils.toast("充值金额不能小于0.01元");
                    return;
                }
                String give = etGive.getText().toString().trim();
                String real = etReal.getText().toString().trim();
                if (TextUtils.isEmpty(real)) {
                    ToastUtils.toast("请输入实收金额");
                    return;
                }

                // The dialog is dismissed only once every check has passed, then the request is
                // sent.
                alertDialog.dismiss();
                commit(money, give, real, listBean);
            }
        });
    }

    /**
     * Sends the payload with the "chongzhiaction" action and the four key values read from
     * ShareUtils.
     */
    private void commit(String money, String give, String real, VipUserListBean.DataBean.ListBean bean) {
        String linkData = getBean(money, give, real, bean);
        pushData(linkData, "chongzhiaction", ShareUtils.getPrivateKey(), ShareUtils.getPublicKey(),
                ShareUtils.getPrivateId(), ShareUtils.getPublicId());
    }

    /**
     * supplier_id and slid are parsed to integers, and the amounts are sent as the trimmed strings
     * the user typed. zffs is always "cash". A JSONException is caught, so if one put fails, the
     * keys after it are missing but the JSON text is still returned.
     */
    private String getBean(String money, String give, String real, VipUserListBean.DataBean.ListBean bean) {
        JSONObject object = new JSONObject();
        try {
            object.put("supplier_id", Integer.valueOf(ShareUtils.getSupplierId()));
            object.put("slid", Integer.valueOf(ShareUtils.getSlid()));
            object.put("user_id", bean.user_id);
            object.put("cid", bean.id);
            object.put("type_id", bean.type_id);
            object.put("money", money);
            object.put("uname", bean.uname);
            object.put("in_money", real);
            object.put("addmoney", give);
            object.put("zffs", "cash");
            object.put("user_no", bean.user_no);
        } catch (JSONException | NumberFormatException e) {
            e.printStackTrace();
        }
        return object.toString();
    }

    /**
     * Parameters are data, action, private key, public key, private key id, public key id, in that
     * order. It must be called on the UI thread, since it shows the dialog and toasts directly
     * before handing off to the pool.
     */
    private void pushData(String data, final String action, final String privatrKey, String publicKey, final String pi_key_id, final String pu_key_id) {
        // Skips showing the dialog when the activity is already finishing.
        if (progressDialog != null && !HyDetailActivity.this.isFinishing()) {
            progressDialog.show();
        }
        final String finalData;
        try {
            // Encrypt, then convert to URL-safe Base64 without padding
            finalData = RealRsaUtils.encryptByPublicKey(data.getBytes(), publicKey).replace("+", "-")
                    .replace("/", "_").replace("=", "");
        } catch (Exception e) {
            // Encryption failure closes the dialog and stops before any network call.
            e.printStackTrace();
            ToastUtils.toast("获取数据失败");
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            return;
        }

        // The signature covers the converted ciphertext followed by the action name, which are
        // exactly the strings sent as "json" and "action".
        String signedText = finalData + action;
        final String finalSign;
        try {
            finalSign = RealRsaUtils.sign(signedText.getBytes(), privatrKey);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.toast("获取数据失败");
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            return;
        }

        // The network call runs off the UI thread; the result is handed back through
        // runOnUiThread, because the dialog and toasts must be touched on the UI thread.
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // Appending "" turns the key ids into strings, so a null id becomes the text
                // "null".
                FormBody.Builder builder = new FormBody.Builder()
                        .add("pu_key_id", pu_key_id + "")
                        .add("pi_key_id", pi_key_id + "")
                        .add("action", action)
                        .add("json", finalData)
                        .add("sign", finalSign);
                // This blocks the pool thread until the response arrives; an empty result is
                // reported as a failed operation below.
                final String post = MyOkhttp.post(Constants.USER_INFO, builder.build());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The dialog is dismissed before any outcome branch, so every path that
                        // follows has already closed it.
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }

                        if (TextUtils.isEmpty(post)) {
                            ToastUtils.toast("操作失败");
                            return;
                        }
                        String responseData;
                        try {
                            JSONObject object = new JSONObject(post);
                            // optString gives an empty string for a missing "data" key, so
                            // decoding below still receives a non-null value.
                            responseData = object.optString("data");

                            // A "fail" status shows the server's message and stops; any other
                            // status goes on to decrypt the data field.
                            if (object.optString("status").equals("fail")) {
                                ToastUtils.toast(object.optString("message"));
                                return;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtils.toast("提交数据失败");
                            return;
                        }

                        // Restore standard Base64 alphabet and padding
                        String replace = responseData.replace("-", "+").replace("_", "/");
                        // Restores the padding that the request side stripped. For example, a
                        // length of 10 gives mod4 2, so "==" is appended and the length becomes
                        // 12; a length of 11 gets one "=".
                        int mod4 = replace.length() % 4;
                        if (mod4 != 0) {
                            replace += "===".substring(0, 4 - mod4);
                        }
                        try {
                            // The reply is decrypted with the same private key that signed the
                            // request.
                            byte[] bytes = RealRsaUtils.decryptByPrivateKey(Base64.decode(replace, Base64.DEFAULT), privatrKey);
                            String decryptedText = new String(bytes, "utf-8");

                            // Success is judged by the substring "success" appearing anywhere in
                            // the decrypted text, not by parsing it.
                            if (decryptedText.contains("success")) {
                                ToastUtils.toast("充值成功");
                            } else {
                                ToastUtils.toast("充值失败");
                            }
                        } catch (Exception e) {
                            // Decode, decrypt and charset errors all end in the same
                            // recharge-failed toast.
                            e.printStackTrace();
                            ToastUtils.toast("充值失败");
                        }
                    }
                });
            }
        });
    }
}
