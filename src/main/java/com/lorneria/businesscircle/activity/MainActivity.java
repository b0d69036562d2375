/*
 * Sends a JSON payload built from ShareUtils values to Constants.USER_INFO with the action
 * "push_appid" as soon as the screen opens, and wires three image buttons. pushData encrypts the
 * payload with the public key into URL-safe, unpadded Base64. It signs that text plus the action
 * with the private key, posts the form on a ThreadPoolManager thread and handles the reply on the
 * UI thread. There the reply's "data" field is turned back into standard padded Base64 and
 * decrypted with the same private key.
 */
package com.lorneria.businesscircle.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;

import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.activity.newpay.GatherMoneyActivity;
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

public class MainActivity extends BaseActivity implements View.OnClickListener {

    private String sno;
    private ImageView ivGathering;
    private ImageView ivReconciliation;
    private ImageView ivVip;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 100);
        sno = getIntent().getStringExtra("sno");
        initView();
        // pushData takes the keys in the order private key, public key, private id, public id, and
        // this call keeps that order.
        String bean = getBean();
        pushData(bean, "push_appid", ShareUtils.getPrivateKey(), ShareUtils.getPublicKey(), ShareUtils.getPrivateId(), ShareUtils.getPublicId());
    }

    /**
     * Every field is a string, with "isdisable" fixed to "0" and "type" to "android". If put
     * throws, the exception is only printed and the partly filled object is still returned.
     */
    private String getBean() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("appid", ShareUtils.getAppId());
            jsonObject.put("uname", ShareUtils.getSno());
            jsonObject.put("isdisable", "0");
            jsonObject.put("slid", ShareUtils.getSlid());
            jsonObject.put("type", "android");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    private void pushData(String bean, String action, String privatrKey, String publicKey, String pi_key_id, String pu_key_id) {
        String finalData = null;
        String finalSign = null;
        try {
            // Makes the ciphertext URL-safe: '+' becomes '-', '/' becomes '_' and '=' padding is
            // dropped, so "ab+/==" is sent as "ab-_".
            finalData = RealRsaUtils.encryptByPublicKey(bean.getBytes(), publicKey)
                    .replace("+", "-")
                    .replace("/", "_")
                    .replace("=", "");
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.toast("获取数据失败");
            return;
        }
        // The signature covers the transformed ciphertext with the action appended, for example
        // "ab-_push_appid", so it is checked over exactly what is sent.
        String beanSign = finalData + action;
        try {
            finalSign = RealRsaUtils.sign(beanSign.getBytes(), privatrKey);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.toast("获取数据失败");
            return;
        }
        // Copied into final locals so the anonymous Runnable can capture them.
        final String dataToSend = finalData;
        final String signToSend = finalSign;
        // MyOkhttp.post blocks, so the request runs on a pool thread and only the result returns
        // to the UI thread.
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // Concatenating with "" turns a null id into the text "null" instead of passing
                // null to the form builder.
                FormBody.Builder builder = new FormBody.Builder()
                        .add("pu_key_id", pu_key_id + "")
                        .add("pi_key_id", "" + pi_key_id)
                        .add("action", action)
                        .add("json", dataToSend)
                        .add("sign", signToSend);
                FormBody formBody = builder.build();
                final String post = MyOkhttp.post(Constants.USER_INFO, formBody);
                // Toasts are shown from the main thread, so reply handling is posted back with
                // runOnUiThread.
                MainActivity.this.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        String response = "";
                        try {
                            //创建一个JSONObject对象并使用传递进来的参数初始化
                            JSONObject json = new JSONObject(post);
                            //通过键获取保存的值
                            response = json.optString("data");
                            //通过键获取保存的值
                            String status = json.optString("status");
                            // Only the exact status "fail" stops here with the server's msg. A
                            // missing status gives "" from optString and goes on to decryption.
                            if (status.equals("fail")) {
                                ToastUtils.toast(json.optString("msg"));
                                return;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtils.toast("获取数据失败");
                            return;
                        }
                        // 解密数据
                        String newresponse = response.replace("-", "+").replace("_", "/");
                        // Puts back the padding removed by the sender: a length of 10 gives mod4 2
                        // and appends "==", and 11 gives mod4 3 and appends "=".
                        int mod4 = newresponse.length() % 4;
                        if (mod4 != 0) {
                            newresponse = newresponse + "===".substring(0, 4 - mod4);
                        }
                        try {
                            // The reply is decrypted with the same private key that signed the
                            // request.
                            byte[] decrypted = RealRsaUtils.decryptByPrivateKey(Base64.decode(newresponse, Base64.DEFAULT), privatrKey); // 私钥解密
                            String res = new String(decrypted,"utf-8");
                            if (res.contains("success")) {

                            }else{

                            }
                        } catch (Exception e) {
                            // Any Base64, decryption or charset failure ends in the same toast.
                            e.printStackTrace();
                            ToastUtils.toast("获取数据失败");
                        }

                    }
                });

            }
        });

    }

    /**
     * The casts assume activity_main defines these three ids as ImageViews. Each view calls back
     * into onClick below.
     */
    private void initView() {
        ivGathering = (ImageView) findViewById(R.id.iv_gathering);
        ivReconciliation = (ImageView) findViewById(R.id.iv_reconciliation);
        ivVip = (ImageView) findViewById(R.id.iv_vip);

        ivGathering.setOnClickListener(this);
        ivReconciliation.setOnClickListener(this);
        ivVip.setOnClickListener(this);
    }

    /**
     * Chooses the target by view id: iv_gathering opens the cashier keypad (GatherMoneyActivity), iv_reconciliation
     * opens WebActivity with a "url" extra and iv_vip opens the member card list (VipListActivity).
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_gathering:
                startActivity(new Intent(this, GatherMoneyActivity.class));
                break;
            case R.id.iv_reconciliation:
                startActivity(new Intent(this, WebActivity.class).putExtra("url", "http://biz.example/wap/biz.php?ctl=user&act=login"));
                break;
            case R.id.iv_vip:
                startActivity(new Intent(this, VipListActivity.class));
                break;
        }
    }
}
