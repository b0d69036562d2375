/*
 * Lets a cashier sign in on this device. On creation it posts an encrypted, signed request for the
 * supplier's cashiers and shows the returned cashiers in a horizontal list. It then checks the
 * password typed for the chosen cashier. getData builds the request on the UI thread, sends it on
 * a pool thread and hands the decoded reply back to the UI thread, where it builds the adapter.
 * Tapping a cashier stores its position in currentPos and reveals the password field, and onClick
 * reads that position later, so a cashier is expected to be tapped before the login button. A
 * matching password saves the cashier's details in ShareUtils and opens Main2Activity.
 */
package com.lorneria.businesscircle.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.adapter.CashierListAdapter;
import com.lorneria.businesscircle.bean.CashierBean;
import com.lorneria.businesscircle.net.Constants;
import com.lorneria.businesscircle.utils.MyOkhttp;
import com.lorneria.businesscircle.utils.RealRsaUtils;
import com.lorneria.businesscircle.utils.ShareUtils;
import com.lorneria.businesscircle.utils.StatusBarUtil;
import com.lorneria.businesscircle.utils.ThreadPoolManager;
import com.lorneria.businesscircle.utils.ToastUtils;

import okhttp3.FormBody;

import org.json.JSONException;
import org.json.JSONObject;

public class CashierLoginActivity extends BaseActivity implements View.OnClickListener {


    private LinearLayout llEdit;
    private RecyclerView rvMain;
    private EditText etPsd;
    private TextView tvLogin;
    private ImageView ivBack;
    private ProgressDialog progressDialog;
    /**
     * Adapter position of the cashier tapped most recently, which onClick uses to pick the entry
     * whose password is checked; it starts at 0.
     */
    private int currentPos;
    /**
     * Created only when the reply holds at least one cashier, otherwise it keeps its previous
     * value.
     */
    private CashierListAdapter cashierListAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.cashier_login_layout);

        StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 100);
        initView();
    }

    private void initView() {
        progressDialog = new ProgressDialog(this);
        // Keeps the loading dialog up until the reply arrives instead of letting a touch outside
        // it dismiss it.
        progressDialog.setCanceledOnTouchOutside(false);

        ivBack = findViewById(R.id.iv_back);
        llEdit = findViewById(R.id.ll_edit);
        rvMain = findViewById(R.id.rv_main);
        etPsd = findViewById(R.id.et_psd);
        tvLogin = findViewById(R.id.tv_login);


        ivBack.setOnClickListener(this);
        tvLogin.setOnClickListener(this);

        rvMain.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));


        // The two keys and their ids all come from values saved earlier in ShareUtils.
        getData(ShareUtils.getPrivateKey(), ShareUtils.getPublicKey(), ShareUtils.getPrivateId(), ShareUtils.getPublicId());
    }

    /**
     * Builds JSON holding slid and supplier_id, encrypts it with publicKey, signs the encoded
     * result plus the action name with privatrKey, and posts it. The reply is decrypted with
     * privatrKey on the UI thread to fill the cashier list. Each failure before the post shows a
     * toast, closes the dialog and returns, so no request is sent.
     */
    private void getData(String privatrKey, String publicKey, String pi_key_id, String pu_key_id) {

        // The isFinishing check keeps the dialog from being shown on an activity that is already
        // closing.
        if (progressDialog != null && !isFinishing()) {
            progressDialog.setMessage("获取信息中...");
            progressDialog.show();
        }

        String sour = "";
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("slid", ShareUtils.getSlid())
                    .put("supplier_id", ShareUtils.getSupplierId());
            try {
                String encrypted = RealRsaUtils.encryptByPublicKey(jsonObject.toString().getBytes(), publicKey);
                // Converts the standard Base64 text to URL-safe Base64 without padding, turning
                // '+' into '-' and '/' into '_' and dropping every '='.
                sour = encrypted.replace("+", "-").replace("/", "_").replace("=", "");
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtils.toast("获取数据失败");
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                return;
            }
        } catch (JSONException e) {
            e.printStackTrace();

            ToastUtils.toast("获取数据失败");
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            return;
        }
        final String finalData = sour;
        // The signature covers the encoded ciphertext followed by the action name, so the same
        // name must be used here and in the action field of the form.
        String signedText = finalData + "getsyy";
        String signData = "";

        try {
            signData = RealRsaUtils.sign(signedText.getBytes(), privatrKey);
        } catch (Exception e) {
            e.printStackTrace();

            ToastUtils.toast("获取数据失败");
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            return;
        }

        final String finalSign = signData;
        // The network call runs on a pool thread, and every view update goes back through
        // runOnUiThread.
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                FormBody.Builder builder = new FormBody.Builder()
                        .add("pu_key_id", pu_key_id + "")
                        .add("pi_key_id", pi_key_id + "")
                        .add("action", "getsyy")
                        .add("json", finalData)
                        .add("sign", finalSign);
                // Blocks this pool thread until MyOkhttp returns the reply body as a string.
                final String post = MyOkhttp.post(Constants.USER_INFO, builder.build());

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        String data = "";
                        try {
                            JSONObject jsonObject = new JSONObject(post);
                            data = jsonObject.optString("data");
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                            ToastUtils.toast("获取数据失败");
                        }
                        // Undoes the URL-safe encoding and pads the text to a multiple of four.
                        // For example, 10 characters give 10 % 4 = 2, so "===".substring(0, 2)
                        // adds "==" for a length of 12.
                        data = data.replace("-", "+").replace("_", "/");
                        if (data.length() % 4 != 0) {
                            data = data + "===".substring(0, 4 - data.length() % 4);
                        }
                        try {
                            byte[] decrypted = RealRsaUtils.decryptByPrivateKey((Base64.decode(data, Base64.DEFAULT)), privatrKey);
                            String result = new String(decrypted, "utf-8");
                            // Only decrypted text containing "success" is parsed; any other reply
                            // leaves the list unchanged and shows no message.
                            if (result.contains("success")) {
                                final CashierBean cashierBean = new Gson().fromJson(result, CashierBean.class);

                                if (cashierBean.data != null && cashierBean.data.size() > 0) {
                                    cashierListAdapter = new CashierListAdapter(cashierBean.data);
                                    rvMain.setAdapter(cashierListAdapter);
                                    cashierListAdapter.setOnClickListener(new CashierListAdapter.OnClickListener() {
                                        @Override
                                        public void click(View v) {
                                            llEdit.setVisibility(View.VISIBLE);
                                            // The tapped view's adapter position indexes the same
                                            // cashierBean.data list the adapter was built from.
                                            int pos = rvMain.getChildAdapterPosition(v);
                                            CashierBean.DataBean dataBean = cashierBean.data.get(pos);
                                            currentPos = pos;

                                            // Only a cashier with a real name clears the field and
                                            // gets a hint with that name; otherwise the previous
                                            // text and hint stay.
                                            if (!TextUtils.isEmpty(dataBean.realname)) {
                                                etPsd.setText("");
                                                etPsd.setHint("请输入" + dataBean.realname + "收银员的登录密码");
                                            }

                                        }
                                    });
                                } else {
                                    // An empty list clears the shown rows, while
                                    // cashierListAdapter still holds any earlier adapter.
                                    rvMain.setAdapter(null);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.toast("获取数据失败");
                        }
                    }
                });
            }
        });

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_login:
                // Takes the cashier at currentPos from the adapter's list, which is the one tapped
                // most recently.
                CashierBean.DataBean dataBean = cashierListAdapter.getData().get(currentPos);
                String psd = etPsd.getText().toString().trim();
                if (TextUtils.isEmpty(psd)) {
                    ToastUtils.toast("请输入收银员登录密码");
                } else {
                    // The trimmed input is compared directly with the passwd field from the reply.
                    if (psd.equals(dataBean.passwd)) {
                        Intent intent = new Intent(CashierLoginActivity.this, Main2Activity.class);
                        intent.putExtra("sno", dataBean.sno);
                        // Besides passing the number in the intent, saves the cashier's number, QR
                        // code link, sid and shop name for later screens.
                        ShareUtils.setSno(dataBean.sno);

                        ShareUtils.setQrCode(dataBean.qrcode_url);
                        ShareUtils.setSid(dataBean.sid);
                        ShareUtils.setShopName(dataBean.name);
                        // Saves realname when present and contact otherwise. If both are empty
                        // nothing is written, so any earlier value stays.
                        if (TextUtils.isEmpty(dataBean.realname)) {
                            if (!TextUtils.isEmpty(dataBean.contact)) {
                                ShareUtils.setSYY(dataBean.contact);
                            }
                        } else {
                            ShareUtils.setSYY(dataBean.realname);
                        }

                        startActivity(intent);
                    } else {
                        ToastUtils.toast("收银员登录密码错误");
                    }
                }
                break;
        }
    }
}
