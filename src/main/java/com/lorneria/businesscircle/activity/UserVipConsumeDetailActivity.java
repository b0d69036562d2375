/*
 * Shows the detail of one order. onCreate reads the order identifiers from the launching Intent,
 * and getBean packs them with stored account ids into a JSON request. commit then encrypts and
 * signs that request, posts it on a pool thread, and fills the views on the UI thread from the
 * decrypted reply. initView must run before commit, because commit shows the dialog it creates and
 * the reply handler writes into the views it looks up. The key pair and key ids all come from
 * ShareUtils, and the same private key both signs the request and decrypts the reply.
 */
package com.lorneria.businesscircle.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.adapter.CommodityListAdapter;
import com.lorneria.businesscircle.bean.UserVipConsumeDetailBean;
import com.lorneria.businesscircle.net.Constants;
import com.lorneria.businesscircle.utils.DataUtils;
import com.lorneria.businesscircle.utils.MyOkhttp;
import com.lorneria.businesscircle.utils.RealRsaUtils;
import com.lorneria.businesscircle.utils.ShareUtils;
import com.lorneria.businesscircle.utils.ThreadPoolManager;
import com.lorneria.businesscircle.utils.ToastUtils;
import com.lorneria.businesscircle.view.HeadLayout;

import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.FormBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 使用记录
 */

public class UserVipConsumeDetailActivity extends BaseActivity {

    private RecyclerView rvMain;
    private HeadLayout headMain;
    private ProgressDialog progressDialog;
    private TextView tvOid, tvOsn, tvPayTime, tvSyy, tvYxy, tvZtmc,tvGksl,
            tvGkmc,tvPhone,tvCash,tvXfje,tvYhje,tvMdje,tvMlje,tvSfje;

    /**
     * SimpleDateFormat keeps mutable state, so this shared instance is used only inside the
     * runOnUiThread block.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Starts as an empty string but is overwritten by the Intent extra, which may be null; getBean
     * maps null back to "".
     */
    private String onum = "";
    private String oid;
    /**
     * Optional; it goes into the request only when non-empty.
     */
    private String current_month;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_consume_detail_layout);
        // Creates the progress dialog that commit shows, so it must come before the request is
        // started.
        initView();
        onum = getIntent().getStringExtra("onum");
        oid = getIntent().getStringExtra("oid");
        current_month = getIntent().getStringExtra("current_month");

        // The "order_detail" action is both sent as a form field and appended to the ciphertext
        // before signing.
        commit("加载中...",getBean(), "order_detail", ShareUtils.getPrivateKey(), ShareUtils.getPublicKey(), ShareUtils.getPrivateId(), ShareUtils.getPublicId());
    }


    /**
     * Returns null only if org.json rejects a value, which commit treats as a failed load.
     */
    private JSONObject getBean() {
        JSONObject json = new JSONObject();
        try {
            // put returns the same object, so the calls chain; a null oid removes the id key
            // instead of storing null, as org.json's put does for null values.
            json.put("slid", ShareUtils.getSlid())
                    .put("supplier_id", ShareUtils.getSupplierId())
                    .put("id", oid)
                    .put("onum", null == onum ? "" : onum);
            // Left out when null or "", so the request has four keys in that case and five
            // otherwise.
            if(!TextUtils.isEmpty(current_month)){
                json.put("current_month", current_month);
            }
            return json;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    private void initView() {
        progressDialog=new ProgressDialog(this);
        // Only outside taps are blocked; ProgressDialog stays cancelable by the back key by
        // default.
        progressDialog.setCanceledOnTouchOutside(false);
        headMain = (HeadLayout) findViewById(R.id.head_main);
        headMain.setTitle("订单详情");
        headMain.ivClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvOid =(TextView)findViewById(R.id.tv_oid);
        tvOsn =(TextView)findViewById(R.id.tv_osn);
        tvPayTime =(TextView)findViewById(R.id.tv_pay_time);
        tvSyy =(TextView)findViewById(R.id.tv_syy);
        tvYxy =(TextView)findViewById(R.id.tv_yxy);
        tvZtmc =(TextView)findViewById(R.id.tv_ztmc);

        tvGksl =(TextView)findViewById(R.id.tv_gksl);
        tvGkmc =(TextView)findViewById(R.id.tv_gkmc);
        tvPhone =(TextView)findViewById(R.id.tv_phone);
        tvCash =(TextView)findViewById(R.id.tv_cash);

        tvXfje =(TextView)findViewById(R.id.tv_xfje);
        tvYhje =(TextView)findViewById(R.id.tv_yhje);
        tvMdje =(TextView)findViewById(R.id.tv_mdje);
        tvMlje =(TextView)findViewById(R.id.tv_mlje);
        tvSfje =(TextView)findViewById(R.id.tv_sfje);

        rvMain = (RecyclerView) findViewById(R.id.rv_main);

        rvMain.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Turned off so the list does not handle nested scroll events itself.
        rvMain.setNestedScrollingEnabled(false);
    }


    /**
     * Every exit from this method and its callbacks dismisses the dialog, either at an early
     * return or when the reply arrives.
     */
    private void commit(final String msg, JSONObject json, final String action, final String privateKey, final String publicKey, final String piKeyId, final String puKeyId) {
        // The dialog is shown only while the activity is not finishing, because showing a dialog
        // on a finishing activity's window can fail.
        if (null != progressDialog && !isFinishing()) {
            progressDialog.setMessage(msg);
            progressDialog.show();
        }
        if (null == json) {
            if (null != progressDialog) progressDialog.dismiss();
            ToastUtils.toast("获取数据失败");
            return;
        }

        final String finalData;
        try {
            // Converts the Base64 text to URL-safe form by mapping + to -, / to _ and dropping =
            // padding; the reply is converted back the same way further down.
            finalData = RealRsaUtils.encryptByPublicKey(json.toString().getBytes(), publicKey).replace("+", "-").replace("/", "_").replace("=", "");
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.toast("获取数据失败");
            if (null != progressDialog) progressDialog.dismiss();
            return;
        }

        // The signature covers the URL-safe ciphertext followed by the action, e.g. "ab-_" +
        // "order_detail". The json field must therefore carry exactly finalData, or the signed
        // bytes differ from what is sent.
        String tempSign = finalData + action;
        final String finalSign;

        try {
            finalSign = RealRsaUtils.sign(tempSign.getBytes(), privateKey);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.toast("获取数据失败");
            if (null != progressDialog) progressDialog.dismiss();
            return;
        }

        // The network call runs off the main thread, since Android forbids network I/O there; only
        // the captured final values cross into the Runnable.
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                FormBody.Builder builder = new FormBody.Builder()
                        .add("pu_key_id", "" + puKeyId)
                        .add("pi_key_id", "" + piKeyId)
                        .add("action", action)
                        .add("json", finalData)
                        .add("sign", finalSign);
                final String response = MyOkhttp.post(Constants.USER_INFO, builder.build());

                // Returns to the UI thread because every view touched below may only be changed
                // there.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (null != progressDialog) progressDialog.dismiss();

                        //服务器返回数据
                        JSONObject resultJson;
                        String data;
                        try {
                            resultJson = new JSONObject(response);
                            data = resultJson.optString("data");
                            String status = resultJson.optString("status");

                            // Only an explicit "fail" status stops here; a missing status reads as
                            // "" through optString, so it and any other value go on to decryption.
                            if (status.equals("fail")) {
                                ToastUtils.toast(resultJson.optString("msg") );
                                return;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtils.toast("获取数据失败");
                            return;
                        }

                        // 还原URL安全的Base64字符并补齐填充，再解密
                        data = data.replace("-", "+").replace("_", "/");
                        // Restores the stripped padding so the length becomes a multiple of four.
                        // A 10-character string has mod4 2 and gets "==", and an 11-character
                        // string gets "=".
                        int mod4 = data.length() % 4;
                        if (mod4 != 0) {
                            data += "===".substring(0, 4 - mod4);
                        }

                        try {
                            // 解密服务器数据
                            byte[] decodeData = RealRsaUtils.decryptByPrivateKey(Base64.decode(data, Base64.DEFAULT), privateKey);
                            data = new String(decodeData, "utf-8");

                            // The plaintext is checked by substring, so any reply containing
                            // "success" anywhere is parsed as the bean; otherwise it is read as
                            // JSON whose data.msg is shown.
                            if (data.contains("success")) {
                                UserVipConsumeDetailBean detailBean = new Gson().fromJson(data, UserVipConsumeDetailBean.class);
                                if (null != detailBean && null != detailBean.data) {
                                    UserVipConsumeDetailBean.DataBean bean = detailBean.data;

                                    if (null != bean.order_info){
                                        UserVipConsumeDetailBean.DataBean.OrderInfoBean infoBean = bean.order_info;
                                        // Each field is written only when non-empty, so a missing
                                        // value keeps whatever text the layout already holds.
                                        if(!TextUtils.isEmpty(infoBean.id)){
                                            tvOid.setText(infoBean.id);
                                        }
                                        if(!TextUtils.isEmpty(infoBean.onum)){
                                            tvOsn.setText(infoBean.onum);
                                        }
                                        if(!TextUtils.isEmpty(infoBean.otime)){
                                            // otime is read as seconds and converted to
                                            // milliseconds, then eight hours are added: otime 0
                                            // gives 28,800,000 ms before formatting. Long.valueOf
                                            // throws on non-numeric text, which lands in the outer
                                            // catch and leaves the remaining fields unset.
                                            Date date = new Date(Long.valueOf(infoBean.otime) * 1000 + 8 * 1000 * 3600);
                                            tvPayTime.setText(dateFormat.format(date));
                                        }

                                        if(!TextUtils.isEmpty(infoBean.uname)){
                                            tvSyy.setText(infoBean.uname);
                                        }

                                        if(!TextUtils.isEmpty(infoBean.wsno)){
                                            tvYxy.setText(infoBean.wsno);
                                        }
                                        if(!TextUtils.isEmpty(infoBean.zhuotainame)){
                                            tvZtmc.setText(infoBean.zhuotainame);
                                        }

                                        if(!TextUtils.isEmpty(infoBean.guestnum)){
                                            tvGksl.setText(infoBean.guestnum);
                                        }


                                        if(!TextUtils.isEmpty(infoBean.price)){
                                            // Amounts go through DataUtils.getDoubleString and get
                                            // a "¥ " prefix.
                                            tvXfje.setText("¥ "+DataUtils.getDoubleString(infoBean.price));
                                        }

                                        if(!TextUtils.isEmpty(infoBean.yh_money)){
                                            tvYhje.setText("¥ "+DataUtils.getDoubleString(infoBean.yh_money));
                                        }

                                        if(!TextUtils.isEmpty(infoBean.md_money)){
                                            tvMdje.setText("¥ "+DataUtils.getDoubleString(infoBean.md_money));
                                        }

                                        if(!TextUtils.isEmpty(infoBean.ml_money)){
                                            tvMlje.setText("¥ "+DataUtils.getDoubleString(infoBean.ml_money));
                                        }

                                        if(!TextUtils.isEmpty(infoBean.money)){
                                            tvSfje.setText("¥ "+DataUtils.getDoubleString(infoBean.money));
                                        }
                                    }

                                    // The adapter gets both the item list and menu_total; an empty
                                    // or absent list leaves the RecyclerView without an adapter.
                                    if (null != bean.memu_info && bean.memu_info.size() > 0){
                                        rvMain.setAdapter(new CommodityListAdapter(bean.memu_info,bean.menu_total));
                                    }


                                }
                            } else {
                                // Non-success replies are parsed again as raw JSON; a missing data
                                // object falls back to the fixed failure text.
                                JSONObject obj = new JSONObject(data);
                                JSONObject dataObj = obj.optJSONObject("data");
                                if (null != dataObj) {
                                    final String msg = dataObj.optString("msg", "");
                                    Toast.makeText(UserVipConsumeDetailActivity.this, msg, Toast.LENGTH_LONG).show();
                                } else {
                                    Toast.makeText(UserVipConsumeDetailActivity.this, "操作失败", Toast.LENGTH_LONG).show();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.toast("获取数据失败");
                            return;
                        }
                    }
                });
            }
        });
    }
}
