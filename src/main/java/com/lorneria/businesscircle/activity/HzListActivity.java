/*
 * Shows a filterable list of partner merchants, loaded on creation, on pull-to-refresh and on each
 * filter tab click. Each load builds a JSON request, encrypts it with the stored public key, signs
 * it with the stored private key and posts it off the main thread. The reply's data field is
 * decrypted with the same private key, parsed into HzListBean and shown through HzListAdapter, or
 * through EmptyAdapter when anything fails or no rows come back. The is_effect field is the shared
 * state: the tab handlers set it before calling pushData, and getBean reads it while building the
 * request.
 */
package com.lorneria.businesscircle.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.adapter.EmptyAdapter;
import com.lorneria.businesscircle.adapter.HzListAdapter;
import com.lorneria.businesscircle.bean.HzListBean;
import com.lorneria.businesscircle.net.Constants;
import com.lorneria.businesscircle.utils.MyOkhttp;
import com.lorneria.businesscircle.utils.RealRsaUtils;
import com.lorneria.businesscircle.utils.ShareUtils;
import com.lorneria.businesscircle.utils.ThreadPoolManager;
import com.lorneria.businesscircle.utils.ToastUtils;
import com.lorneria.businesscircle.view.HeadLayout;

import java.util.List;

import okhttp3.FormBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 合作商家列表
 */
public class HzListActivity extends BaseActivity implements View.OnClickListener {
    private HeadLayout headMain;
    private TextView tvAll,tvYhz,tvYjj,tvDqr;
    private SwipeRefreshLayout swMain;
    private RecyclerView rvMain;
    /**
     * Filter sent to the server as is_effect. It is empty when there is no filter, and then
     * getBean leaves the key out. Only the tab cases in onClick change it.
     */
    private String is_effect = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hzlist_layout);
        // initView must run before pushData, because pushData touches swMain and rvMain right
        // away.
        initView();
        //请求数据
        pushData(getBean(), "local_score_xf_cfg_p2p", ShareUtils.getPrivateKey(), ShareUtils.getPublicKey(), ShareUtils.getPrivateId(), ShareUtils.getPublicId());
    }

    private void initView() {
        headMain = (HeadLayout)findViewById(R.id.head_main);
        tvAll = (TextView)findViewById(R.id.tv_all);
        tvYhz = (TextView)findViewById(R.id.tv_yhz);
        tvYjj = (TextView)findViewById(R.id.tv_yjj);
        tvDqr = (TextView)findViewById(R.id.tv_dqr);
        swMain = (SwipeRefreshLayout)findViewById(R.id.sw_main);
        rvMain = (RecyclerView)findViewById(R.id.rv_main);

        swMain.setColorSchemeResources(R.color.main);
        LinearLayoutManager llm = new LinearLayoutManager(HzListActivity.this, LinearLayoutManager.VERTICAL, false);
        rvMain.setLayoutManager(llm);

        // Passes this activity as the header's click listener, so header clicks arrive in onClick.
        headMain.ivClick(this);
        headMain.setTitle("合作商家管理");
        // A pull re-sends the request with the current is_effect, so the active tab filter is
        // kept.
        swMain.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pushData(getBean(), "local_score_xf_cfg_p2p", ShareUtils.getPrivateKey(), ShareUtils.getPublicKey(), ShareUtils.getPrivateId(), ShareUtils.getPublicId());
            }
        });
        tvAll.setOnClickListener(this);
        tvYhz.setOnClickListener(this);
        tvYjj.setOnClickListener(this);
        tvDqr.setOnClickListener(this);
    }

    /**
     * Builds the plain request JSON from the stored slid and supplier_id, both parsed to integers,
     * plus is_effect when it is set. For example, with is_effect "11" the object has three keys,
     * and with "" it has only two. A JSONException is only printed, so the partly built object is
     * still returned.
     */
    private String getBean(){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("slid", Integer.valueOf(ShareUtils.getSlid()));
            jsonObject.put("supplier_id", Integer.valueOf(ShareUtils.getSupplierId()));
            if(!TextUtils.isEmpty(is_effect)){
                jsonObject.put("is_effect",is_effect);
            }
        } catch (JSONException | NumberFormatException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    @Override
    public void onClick(View v) {
        // Each tab case highlights its own label, sets the other three to black, stores its filter
        // value and reloads. getBean runs as a pushData argument, after is_effect has been
        // assigned, so the new filter is always the one sent.
        switch (v.getId()){
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_all:
                is_effect = "";
                tvAll.setTextColor(getResources().getColor(R.color.text_home_sele_color));
                tvYhz.setTextColor(getResources().getColor(R.color.black));
                tvYjj.setTextColor(getResources().getColor(R.color.black));
                tvDqr.setTextColor(getResources().getColor(R.color.black));
                pushData(getBean(), "local_score_xf_cfg_p2p", ShareUtils.getPrivateKey(), ShareUtils.getPublicKey(), ShareUtils.getPrivateId(), ShareUtils.getPublicId());
                break;
            case R.id.tv_yhz:
                tvAll.setTextColor(getResources().getColor(R.color.black));
                tvYhz.setTextColor(getResources().getColor(R.color.text_home_sele_color));
                tvYjj.setTextColor(getResources().getColor(R.color.black));
                tvDqr.setTextColor(getResources().getColor(R.color.black));
                is_effect = "11";
                pushData(getBean(), "local_score_xf_cfg_p2p", ShareUtils.getPrivateKey(), ShareUtils.getPublicKey(), ShareUtils.getPrivateId(), ShareUtils.getPublicId());
                break;
            case R.id.tv_yjj:
                tvAll.setTextColor(getResources().getColor(R.color.black));
                tvYhz.setTextColor(getResources().getColor(R.color.black));
                tvYjj.setTextColor(getResources().getColor(R.color.text_home_sele_color));
                tvDqr.setTextColor(getResources().getColor(R.color.black));
                is_effect = "12";
                pushData(getBean(), "local_score_xf_cfg_p2p", ShareUtils.getPrivateKey(), ShareUtils.getPublicKey(), ShareUtils.getPrivateId(), ShareUtils.getPublicId());
                break;
            case R.id.tv_dqr:
                tvAll.setTextColor(getResources().getColor(R.color.black));
                tvYhz.setTextColor(getResources().getColor(R.color.black));
                tvYjj.setTextColor(getResources().getColor(R.color.black));
                tvDqr.setTextColor(getResources().getColor(R.color.text_home_sele_color));
                is_effect = "10";
                pushData(getBean(), "local_score_xf_cfg_p2p", ShareUtils.getPrivateKey(), ShareUtils.getPublicKey(), ShareUtils.getPrivateId(), ShareUtils.getPublicId());
                break;
        }
    }
    /**
     * Runs one encrypted request cycle and replaces the list adapter with the result. Encryption
     * and signing run on the calling thread, only the HTTP post runs on the pool, and all view
     * updates go back to the UI thread. Every failure stops the spinner and shows a toast.
     */
    private void pushData(final String json, final String action, final String privatrKey, final String publicKey, final String pi_key_id, final String pu_key_id){
        // Skips re-triggering the spinner when a pull gesture has already started it.
        if(!swMain.isRefreshing()){
            swMain.setRefreshing(true);
        }
        //被公钥加密的数据
        String tempjson = null;
        try {
            //加密加base64
            tempjson = RealRsaUtils.encryptByPublicKey(json.getBytes(), publicKey);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.toast("获取数据失败");
            swMain.setRefreshing(false);
            rvMain.setAdapter(new EmptyAdapter());
            return;
        }
        // Turns the base64 ciphertext into a URL-safe form: '+' becomes '-', '/' becomes '_', and
        // padding is dropped. The signature below is computed over this exact string, so the
        // conversion must happen before signing.
        final String finaljson = tempjson.replace("+", "-").replace("/", "_").replace("=", "");
        // The signed data is the converted ciphertext followed directly by the action name, with
        // no separator.
        String data = finaljson+action;
        String tempsign = null;
        try {
            tempsign = RealRsaUtils.sign(data.getBytes(), privatrKey);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.toast("获取数据失败");
            swMain.setRefreshing(false);
            rvMain.setAdapter(new EmptyAdapter());
            return;
        }
        final String sign = tempsign;
        // The post blocks, so it runs on the shared pool. The final locals carry the request
        // values into the worker.
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // Prefixing the ids with "" sends a null id as the text null instead of failing.
                FormBody formBody = new FormBody.Builder().add("pu_key_id", ""+pu_key_id).add("pi_key_id",""+pi_key_id).add("action",action).add("json",finaljson).add("sign",sign).build();
                final String post = MyOkhttp.post(Constants.USER_INFO, formBody);
                // The reply is handled on the UI thread because the handling updates swMain and
                // rvMain.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String temp = "";
                        // An empty or null reply stops the spinner but keeps whatever list was
                        // shown before.
                        if(TextUtils.isEmpty(post)){
                            ToastUtils.toast("获取数据失败");
                            swMain.setRefreshing(false);
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(post);
                            temp = jsonObject.optString("data");
                            // A status of fail shows the server's msg and, like the empty reply
                            // case, leaves the current adapter in place.
                            if(jsonObject.optString("status").equals("fail")){
                                ToastUtils.toast(jsonObject.optString("msg"));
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
                        //解码解密json数据
                        String finaltemp = temp.replace("-", "+").replace("_", "/");
                        int this_len = finaltemp.length();
                        if ((this_len % 4) != 0) {
                            finaltemp = finaltemp + "===".substring(0, 4 - (this_len % 4));
                        }
                        try {
                            byte[] orbytes = RealRsaUtils.decryptByPrivateKey(Base64.decode(finaltemp, Base64.DEFAULT), privatrKey);
                            String decodeData = new String(orbytes, "utf-8");
                            // Success means the substring success appears anywhere in the
                            // decrypted text; no status field is parsed for this check.
                            if(decodeData.contains("success")){
                                swMain.setRefreshing(false);
                                Gson gson = new Gson();
                                HzListBean hzListBean = gson.fromJson(decodeData, HzListBean.class);
                                // A null bean, null data or zero rows all show EmptyAdapter, and
                                // no toast is shown in that case.
                                if(hzListBean != null && hzListBean.data != null && hzListBean.data.size() > 0){
                                    List<HzListBean.DataBean> datalist = hzListBean.data;
                                    HzListAdapter hzListAdapter = new HzListAdapter(hzListBean.data);
                                    rvMain.setAdapter(hzListAdapter);
                                }else{
                                    rvMain.setAdapter(new EmptyAdapter());
                                }
                            }else{
                                swMain.setRefreshing(false);
                                rvMain.setAdapter(new EmptyAdapter());
                                // The decrypted text is parsed again only to read msg. If it is
                                // not valid JSON, the JSONException falls through to the catch
                                // below.
                                JSONObject jsonObject = new JSONObject(decodeData);
                                String msg = jsonObject.optString("msg");
                                if(!TextUtils.isEmpty(msg)){
                                    ToastUtils.toast(msg);
                                }else{
                                    ToastUtils.toast("提交数据失败");
                                }
                            }
                        } catch (Exception e) {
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
