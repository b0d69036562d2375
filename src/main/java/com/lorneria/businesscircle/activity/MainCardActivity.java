/*
 * Shows a pull-to-refresh list of card types for the supplier id stored in ShareUtils. Both
 * opening the screen and a swipe call pushData with the action "user_card_type_list". pushData
 * shows the spinner, encrypts and signs the payload, posts it to Constants.USER_INFO on a pool
 * thread and handles the reply on the UI thread. A decrypted reply containing "success" is parsed
 * with Gson into VipListBean and bound through MainCardVipListAdapter. Each failure stops the
 * spinner, and most also install an EmptyAdapter. Tapping a row opens FklbActivity with that
 * entry's id.
 */
package com.lorneria.businesscircle.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;

import com.google.gson.Gson;
import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.adapter.EmptyAdapter;
import com.lorneria.businesscircle.adapter.MainCardVipListAdapter;
import com.lorneria.businesscircle.bean.VipListBean;
import com.lorneria.businesscircle.net.Constants;
import com.lorneria.businesscircle.utils.MyOkhttp;
import com.lorneria.businesscircle.utils.RealRsaUtils;
import com.lorneria.businesscircle.utils.ShareUtils;
import com.lorneria.businesscircle.utils.ThreadPoolManager;
import com.lorneria.businesscircle.utils.ToastUtils;
import com.lorneria.businesscircle.view.HeadLayout;

import okhttp3.FormBody;

import org.json.JSONException;
import org.json.JSONObject;

public class MainCardActivity extends BaseActivity {
    private HeadLayout headMain;
    private SwipeRefreshLayout swMain;
    private RecyclerView rvMain;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_card_layout);
        initView();
        String bean = getBean();
        // initView must run first, because pushData at once uses swMain and rvMain.
        pushData(bean, "user_card_type_list", ShareUtils.getPrivateKey(), ShareUtils.getPublicKey(), ShareUtils.getPrivateId(), ShareUtils.getPublicId());
    }

    private void initView() {
        headMain = (HeadLayout) findViewById(R.id.head_main);
        swMain = (SwipeRefreshLayout) findViewById(R.id.sw_main);
        rvMain = (RecyclerView) findViewById(R.id.rv_main);
        swMain.setColorSchemeResources(R.color.main);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvMain.setLayoutManager(linearLayoutManager);

        // The header's icon closes this screen.
        headMain.ivClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        headMain.setTitle("主卡列表");
        // A swipe rebuilds the payload and reads the keys from ShareUtils again, so each refresh
        // uses the current stored values.
        swMain.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                String bean = getBean();
                pushData(bean, "user_card_type_list", ShareUtils.getPrivateKey(), ShareUtils.getPublicKey(), ShareUtils.getPrivateId(), ShareUtils.getPublicId());
            }
        });
    }

    /**
     * The supplier id must be a decimal integer string: "42" is sent as the JSON number 42.
     * Anything else makes Integer.valueOf throw NumberFormatException, which the JSONException
     * catch does not cover.
     */
    private String getBean() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("supplier_id", Integer.valueOf(ShareUtils.getSupplierId()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    private void pushData(String bean, String action, String privatrKey, String publicKey, String pi_key_id, String pu_key_id) {
        // A swipe has already turned the spinner on, so it is set only when the call comes from
        // onCreate.
        if (!swMain.isRefreshing()) {
            swMain.setRefreshing(true);
        }
        String finalData = null;
        String finalSign = null;
        try {
            // Same URL-safe form as the sender expects: '+' becomes '-', '/' becomes '_' and
            // padding is removed.
            finalData = RealRsaUtils.encryptByPublicKey(bean.getBytes(), publicKey)
                    .replace("+", "-")
                    .replace("/", "_")
                    .replace("=", "");
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.toast("获取数据失败");
            // Each local failure stops the spinner and replaces the list with an EmptyAdapter
            // before returning.
            swMain.setRefreshing(false);
            rvMain.setAdapter(new EmptyAdapter());
            return;
        }
        // The signature covers the transformed ciphertext followed by "user_card_type_list".
        String beanSign = finalData + action;
        try {
            finalSign = RealRsaUtils.sign(beanSign.getBytes(), privatrKey);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.toast("获取数据失败");
            swMain.setRefreshing(false);
            rvMain.setAdapter(new EmptyAdapter());
            return;
        }
        final String dataToSend = finalData;
        final String signToSend = finalSign;

        // The blocking post runs on a pool thread. The captured finals carry the payload and
        // signature into it.
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // Concatenating with "" sends a null id as the text "null".
                FormBody.Builder builder = new FormBody.Builder()
                        .add("pu_key_id", pu_key_id + "")
                        .add("pi_key_id", "" + pi_key_id)
                        .add("action", action)
                        .add("json", dataToSend)
                        .add("sign", signToSend);
                FormBody formBody = builder.build();
                final String post = MyOkhttp.post(Constants.USER_INFO, formBody);
                MainCardActivity.this.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        // A null or empty reply stops the spinner and shows a toast but leaves the
                        // current adapter in place.
                        if (TextUtils.isEmpty(post)) {
                            ToastUtils.toast("获取数据失败");
                            swMain.setRefreshing(false);
                            return;
                        }
                        String response = "";
                        try {
                            //创建一个JSONObject对象并使用传递进来的参数初始化
                            JSONObject json = new JSONObject(post);
                            //通过键获取保存的值
                            response = json.optString("data");
                            //通过键获取保存的值
                            String status = json.optString("status");
                            // A "fail" status shows the server's msg and keeps the existing list.
                            // Only unparseable JSON below clears it.
                            if (status.equals("fail")) {
                                ToastUtils.toast(json.optString("msg"));
                                swMain.setRefreshing(false);
                                return;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtils.toast("获取数据失败");
                            swMain.setRefreshing(false);
                            rvMain.setAdapter(new EmptyAdapter());
                            return;
                        }
                        // 解密数据
                        String newresponse = response.replace("-", "+").replace("_", "/");
                        // Restores padding: a length of 14 gives mod4 2 and appends "==", and a
                        // length of 15 gives mod4 3 and appends "=".
                        int mod4 = newresponse.length() % 4;
                        if (mod4 != 0) {
                            newresponse = newresponse + "===".substring(0, 4 - mod4);
                        }
                        try {
                            // Standard Base64 decoding, then decryption with the private key used
                            // for signing.
                            byte[] decrypted = RealRsaUtils.decryptByPrivateKey(Base64.decode(newresponse, Base64.DEFAULT), privatrKey); // 私钥解密
                            String res = new String(decrypted, "utf-8");
                            // Success is judged by the word "success" appearing anywhere in the
                            // decrypted text. After that, the whole text is handed to Gson.
                            if (res.contains("success")) {
                                swMain.setRefreshing(false);
                                Gson gson = new Gson();
                                final VipListBean vipListBean = gson.fromJson(res, VipListBean.class);
                                // A null bean, a null data list or an empty list all show the
                                // EmptyAdapter instead of the card adapter.
                                if (vipListBean != null && vipListBean.data != null && vipListBean.data.size() > 0) {
                                    MainCardVipListAdapter vipListAdapter = new MainCardVipListAdapter(MainCardActivity.this, vipListBean.data);
                                    rvMain.setAdapter(vipListAdapter);
                                    // The listener captures vipListBean, so positions index the
                                    // same list the adapter was built from.
                                    vipListAdapter.setOnCLickListener(new MainCardVipListAdapter.OnClickListener() {
                                        @Override
                                        public void click(View v) {
                                            // Maps the tapped row view back to its adapter
                                            // position, for example the third row gives 2 and
                                            // opens data.get(2).
                                            int position = rvMain.getChildAdapterPosition(v);
                                            VipListBean.DataBean dataBean = vipListBean.data.get(position);
                                            // Only the entry's id is passed on, under the extra
                                            // key "id".
                                            startActivity(new Intent(MainCardActivity.this, FklbActivity.class).putExtra("id", dataBean.id));
                                        }
                                    });
                                } else {
                                    rvMain.setAdapter(new EmptyAdapter());
                                }
                            } else {
                                // Decrypted text without "success" is treated as a failure and the
                                // list is cleared.
                                swMain.setRefreshing(false);
                                ToastUtils.toast("获取数据失败");
                                rvMain.setAdapter(new EmptyAdapter());
                            }
                        } catch (Exception e) {
                            // Catches Base64, decryption, charset and Gson parse errors alike, and
                            // clears the list.
                            e.printStackTrace();
                            swMain.setRefreshing(false);
                            ToastUtils.toast("获取数据失败");
                            rvMain.setAdapter(new EmptyAdapter());
                        }
                    }
                });

            }
        });
    }
}
