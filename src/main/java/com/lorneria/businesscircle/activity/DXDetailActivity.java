/*
 * Shows a list of detail records between two slid values over a time window, with pull-to-refresh.
 * The caller sends from_slid, to_slid, an optional start and end in milliseconds, and a noClick
 * flag in the intent. getBean turns these and the stored supplier and slid ids into request JSON.
 * pushData encrypts, signs and posts that JSON on a pool thread, then decrypts the reply on the UI
 * thread and fills the list. Without a usable window the request covers today, and tapping a row
 * opens UserVipConsumeDetailActivity for that record unless noClick is set.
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
import com.lorneria.businesscircle.adapter.DxDetailAdapter;
import com.lorneria.businesscircle.adapter.EmptyAdapter;
import com.lorneria.businesscircle.bean.DXDetailBean;
import com.lorneria.businesscircle.net.Constants;
import com.lorneria.businesscircle.utils.MyOkhttp;
import com.lorneria.businesscircle.utils.RealRsaUtils;
import com.lorneria.businesscircle.utils.ShareUtils;
import com.lorneria.businesscircle.utils.ThreadPoolManager;
import com.lorneria.businesscircle.utils.ToastUtils;
import com.lorneria.businesscircle.view.HeadLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.FormBody;

import org.json.JSONException;
import org.json.JSONObject;

public class DXDetailActivity extends BaseActivity {

    private HeadLayout headMain;
    private SwipeRefreshLayout swMain;
    private RecyclerView rvMain;

    /**
     * dateFormat and dateFormat2 are used only to find the start of today, while simpleDateFormatv
     * formats every time sent to the server.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
    SimpleDateFormat dateFormat2 = new SimpleDateFormat("yyyyMMddHHmmss");
    private Date seleDate = new Date();
    SimpleDateFormat simpleDateFormatv = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    private String to_slid;
    private String from_slid;
    /**
     * When true, tapping a row does nothing.
     */
    private boolean noClick;
    /**
     * Window bounds in epoch milliseconds taken from the intent, or -1 when the extra is absent.
     */
    private long currentEnd;
    private long currentStart;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dx_detail_layout);

        to_slid = getIntent().getStringExtra("to_slid");
        from_slid = getIntent().getStringExtra("from_slid");
        // Both default to -1, which getBean treats as no window given.
        currentEnd = getIntent().getLongExtra("currentEnd", -1);
        currentStart = getIntent().getLongExtra("currentStart", -1);
        noClick = getIntent().getBooleanExtra("noClick", false);

        initView();
        // Loads once at start, and later loads come from the pull-to-refresh listener.
        getData();
    }


    private void initView() {
        headMain = (HeadLayout) findViewById(R.id.head_main);
        swMain = (SwipeRefreshLayout) findViewById(R.id.sw_main);
        rvMain = (RecyclerView) findViewById(R.id.rv_main);

        headMain.setTitle("详情");
        headMain.ivClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        swMain.setColorSchemeResources(R.color.main);
        rvMain.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        swMain.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }
        });
    }

    private void getData() {
        // Every load sends the same action name, which is also part of the signed text.
        pushData(getBean(), "biz_money_log_cb_detail", ShareUtils.getPrivateKey(), ShareUtils.getPublicKey(), ShareUtils.getPrivateId(), ShareUtils.getPublicId());
    }

    /**
     * Builds the request JSON, sending supplier_id and slid as integers. If either stored value is
     * not numeric, the NumberFormatException is caught and the JSON is returned with only the
     * fields put before it.
     */
    private String getBean() {
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("supplier_id", Integer.valueOf(ShareUtils.getSupplierId()));
            jsonObject.put("slid", Integer.valueOf(ShareUtils.getSlid()));
            jsonObject.put("from_slid", from_slid);
            jsonObject.put("to_slid", to_slid);

            // Both bounds must be positive to be used; if either is missing or zero, the window
            // falls back to today.
            if (currentStart > 0 && currentEnd > 0) {
                jsonObject.put("begin_time", simpleDateFormatv.format(new Date(currentStart)));
                jsonObject.put("end_time", simpleDateFormatv.format(new Date(currentEnd)));
            } else {
                //默认当天时间
                String todayStart = dateFormat.format(new Date()) + "000000";

                // Appending "000000" to today's yyyyMMdd date and parsing it with yyyyMMddHHmmss
                // gives local midnight. The end is that plus 24*60*60*1000 = 86,400,000 ms, the
                // next midnight. If parsing fails, no times are put.
                try {
                    long todayStartMillis = dateFormat2.parse(todayStart).getTime();
                    jsonObject.put("begin_time", simpleDateFormatv.format(new Date(todayStartMillis)));
                    jsonObject.put("end_time", simpleDateFormatv.format(new Date(todayStartMillis + 24 * 60 * 60 * 1000)));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }

        } catch (JSONException | NumberFormatException e) {
            e.printStackTrace();
        }

        return jsonObject.toString();
    }

    /**
     * Encrypts josnStr with publicKey, signs the encoded text plus aciton with privatrKey, and
     * posts both with the key ids. On every failure path it stops the refresh spinner, and most
     * paths also set an EmptyAdapter so the list shows its empty state.
     */
    private void pushData(final String josnStr, final String aciton, final String privatrKey, final String publicKey, final String pi_key_id, final String pu_key_id) {

        // Turns the spinner on for the first load, since a pull has already turned it on by
        // itself.
        if (!swMain.isRefreshing()) {
            swMain.setRefreshing(true);
        }

        String sour = "";
        try {
            String encrypted = RealRsaUtils.encryptByPublicKey(josnStr.getBytes(), publicKey);
            // Converts to URL-safe Base64 without padding, the same form the reply uses.
            sour = encrypted.replace("+", "-").replace("/", "_").replace("=", "");
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.toast("获取数据失败");
            swMain.setRefreshing(false);
            rvMain.setAdapter(new EmptyAdapter());
            return;
        }

        final String finalData = sour;
        String signedText = finalData + aciton;
        String signData = "";

        try {
            signData = RealRsaUtils.sign(signedText.getBytes(), privatrKey);
        } catch (Exception e) {
            e.printStackTrace();

            ToastUtils.toast("获取数据失败");
            swMain.setRefreshing(false);
            rvMain.setAdapter(new EmptyAdapter());
            return;
        }

        final String finalSign = signData;
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                FormBody.Builder builder = new FormBody.Builder()
                        .add("pu_key_id", pu_key_id + "")
                        .add("pi_key_id", pi_key_id + "")
                        .add("action", aciton)
                        .add("json", finalData)
                        .add("sign", finalSign);
                final String post = MyOkhttp.post(Constants.USER_INFO, builder.build());

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        String data = "";
                        try {
                            // An empty reply body counts as a failure before any JSON parsing.
                            if (TextUtils.isEmpty(post)) {
                                ToastUtils.toast("获取数据失败");
                                swMain.setRefreshing(false);
                                rvMain.setAdapter(new EmptyAdapter());
                                return;
                            }

                            JSONObject jsonObject = new JSONObject(post);
                            data = jsonObject.optString("data");

                            // A "fail" status shows the server's msg and keeps whatever list was
                            // shown before.
                            if (jsonObject.optString("status").equals("fail")) {
                                ToastUtils.toast(jsonObject.optString("msg"));
                                swMain.setRefreshing(false);
                                return;
                            }
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                            ToastUtils.toast("获取数据失败");
                            swMain.setRefreshing(false);
                            rvMain.setAdapter(new EmptyAdapter());
                            return;
                        }

                        // Restores standard Base64 and pads it. For example, 11 characters give 11
                        // % 4 = 3, so "===".substring(0, 1) adds one '=' for a length of 12.
                        data = data.replace("-", "+").replace("_", "/");
                        if (data.length() % 4 != 0) {
                            data = data + "===".substring(0, 4 - data.length() % 4);
                        }

                        try {
                            byte[] decrypted = RealRsaUtils.decryptByPrivateKey((Base64.decode(data, Base64.DEFAULT)), privatrKey);
                            String result = new String(decrypted, "utf-8");
                            // Only decrypted text containing "success" is parsed with Gson; any
                            // other text shows a no-data toast and empties the list.
                            if (result.contains("success")) {
                                swMain.setRefreshing(false);

                                final DXDetailBean dxDetailBean = new Gson().fromJson(result, DXDetailBean.class);

                                // Each level down to data.list is checked for null, so a reply
                                // missing any of them shows the empty adapter.
                                if (dxDetailBean != null && dxDetailBean.data != null && dxDetailBean.data.list != null && dxDetailBean.data.list.size() > 0) {
                                    DxDetailAdapter dxDetailAdapter = new DxDetailAdapter(dxDetailBean.data.list);
                                    rvMain.setAdapter(dxDetailAdapter);

                                    dxDetailAdapter.setOnClickListener(new DxDetailAdapter.OnClickListener() {
                                        @Override
                                        public void click(View v) {
                                            if (!noClick){
                                                // The adapter position indexes
                                                // dxDetailBean.data.list, the list the adapter was
                                                // built from, and that record's oid and
                                                // current_month are passed on.
                                                int pos = rvMain.getChildAdapterPosition(v);
                                                DXDetailBean.DataBean.ListBean listBean = dxDetailBean.data.list.get(pos);
                                                startActivity(new Intent(DXDetailActivity.this, UserVipConsumeDetailActivity.class)
                                                        .putExtra("oid", listBean.oid)
                                                        .putExtra("current_month", listBean.current_month));
                                            }
                                        }
                                    });
                                } else {
                                    rvMain.setAdapter(new EmptyAdapter());
                                }
                            } else {
                                ToastUtils.toast("暂无数据");
                                swMain.setRefreshing(false);
                                rvMain.setAdapter(new EmptyAdapter());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Decoding, decryption or parse errors empty the list without a toast.
                            swMain.setRefreshing(false);
                            rvMain.setAdapter(new EmptyAdapter());
                        }
                    }
                });
            }
        });
    }
}
