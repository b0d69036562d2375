/*
 * Shows the merchant's money log for one chosen day in a pull-to-refresh list. The same request
 * runs on creation, on pull-down and after a valid date is picked. In each case getBean serialises
 * the current seleDate, and pushData encrypts and signs that payload on the UI thread. pushData
 * then posts it on a pool thread and returns to the UI thread to decrypt the reply and pick a list
 * adapter. seleDate and the shared date format are the only state carried between these calls.
 */
package com.lorneria.businesscircle.activity;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.adapter.EmptyAdapter;
import com.lorneria.businesscircle.adapter.JfRecordAdapter;
import com.lorneria.businesscircle.bean.JfRecordBean;
import com.lorneria.businesscircle.net.Constants;
import com.lorneria.businesscircle.utils.MyOkhttp;
import com.lorneria.businesscircle.utils.RealRsaUtils;
import com.lorneria.businesscircle.utils.ShareUtils;
import com.lorneria.businesscircle.utils.ThreadPoolManager;
import com.lorneria.businesscircle.utils.ToastUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

import okhttp3.FormBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 充值记录
 */
public class RechargeRecordActivity extends BaseActivity {
    private SwipeRefreshLayout swMain;
    private RecyclerView rvMain;
    /**
     * This pattern both writes seleDate into the request and parses the picker's digits back into
     * a Date, so the two sides stay in step only while they share it.
     */
    SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
    /**
     * Read only when the picker opens and never updated, so the dialog always starts on the day
     * the activity was created, not on seleDate.
     */
    Calendar calendar = Calendar.getInstance(Locale.CHINA);
    private TextView tvSele;
    /**
     * Starts as the current moment, so the first load asks for today; it is replaced only by a
     * pick that passes the date check.
     */
    private Date seleDate = new Date();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jf_record_layout);
        initView();
        // The first load runs straight after the views exist, because pushData drives the refresh
        // spinner and the RecyclerView.
        pushData(getBean(), "biz_money_log", ShareUtils.getPrivateKey(), ShareUtils.getPublicKey(), ShareUtils.getPrivateId(), ShareUtils.getPublicId());

    }

    private void initView() {
        swMain = (SwipeRefreshLayout) findViewById(R.id.sw_main);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvSele = (TextView) findViewById(R.id.tv_sele);
        rvMain = (RecyclerView) findViewById(R.id.rv_main);
        swMain.setColorSchemeResources(R.color.main);
        swMain.setProgressViewOffset(true, 0, 100);
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvMain.setLayoutManager(manager);
        swMain.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-down repeats the request for whatever seleDate holds now; it does not
                // reset the date.
                pushData(getBean(), "biz_money_log", ShareUtils.getPrivateKey(), ShareUtils.getPublicKey(), ShareUtils.getPrivateId(), ShareUtils.getPublicId());
            }
        });
        tvSele.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDateDialog();
            }
        });
    }

    /**
     * 获取提交数据
     */
    private String getBean() {
        // slid and supplier_id are parsed to integers, the date is sent as eight digits from
        // seleDate, and type is fixed at 15. A JSONException only prints a trace, and the partly
        // filled object is still returned.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("slid", Integer.valueOf(ShareUtils.getSlid()))
                    .put("supplier_id", Integer.valueOf(ShareUtils.getSupplierId()))
                    .put("date", format.format(seleDate)).put("type",15);
        } catch (JSONException | NumberFormatException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    /**
     * 提交数据
     */
    private void pushData(String bean, final String action, String privatrKey, String publicKey, String pi_key_id, String pu_key_id) {
        // Loads started on creation or from the picker turn the spinner on here; on a pull-down it
        // is already spinning.
        if (!swMain.isRefreshing()) {
            swMain.setRefreshing(true);
        }
        final String finalData;
        //加密
        try {
            // The ciphertext's Base64 is made URL-safe: '+' becomes '-', '/' becomes '_' and '='
            // padding is dropped. Any failure shows a toast, stops the spinner and clears the list
            // before returning.
            finalData = RealRsaUtils.encryptByPublicKey(bean.getBytes(), publicKey).replace("+", "-").replace("/", "_").replace("=", "");
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.toast("获取数据失败");
            swMain.setRefreshing(false);
            rvMain.setAdapter(new EmptyAdapter());
            return;
        }
        // The signature covers the encoded ciphertext followed by the action name, so both must be
        // sent exactly as signed.
        String signedText = finalData + action;
        final String finalSign;
        //签名
        try {
            finalSign = RealRsaUtils.sign(signedText.getBytes(), privatrKey);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.toast("获取数据失败");
            swMain.setRefreshing(false);
            rvMain.setAdapter(new EmptyAdapter());
            return;
        }
        // The blocking post runs off the UI thread; its reply is handed back through runOnUiThread
        // because every step after it touches views.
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
                        // The spinner stops before any branch below, so every exit leaves it off.
                        swMain.setRefreshing(false);
                        String data = "";
                        try {
                            JSONObject result = new JSONObject(post);
                            data = result.optString("data");
                            // A "fail" status shows the server's msg and leaves the current
                            // adapter, so the previous list stays on screen.
                            if (result.optString("status").equals("fail")) {
                                ToastUtils.toast(result.optString("msg"));
                                return;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtils.toast("获取数据失败");
                            rvMain.setAdapter(new EmptyAdapter());
                            return;
                        }
                        // Undoes the URL-safe mapping and restores padding. For example, 10
                        // characters give mod4 2, so "==" is appended and the length becomes 12;
                        // mod4 3 adds one '='.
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
                            // Success is judged by the substring "success" anywhere in the
                            // decrypted text; any other text counts as a failure.
                            if (decryptedText.contains("success")) {
                                JfRecordBean jfRecordBean = new Gson().fromJson(decryptedText, JfRecordBean.class);
                                if (jfRecordBean != null) {
                                    if (jfRecordBean.data != null && jfRecordBean.data.size() > 0) {
                                        // The list is reversed in place before display, so rows
                                        // appear in the opposite order to the server's.
                                        Collections.reverse(jfRecordBean.data);
                                        JfRecordAdapter jfRecordAdapter = new JfRecordAdapter(jfRecordBean.data);
                                        rvMain.setAdapter(jfRecordAdapter);
                                    } else {
                                        // Null or empty data is reported as no records, and an
                                        // EmptyAdapter replaces the old list.
                                        ToastUtils.toast("暂无数据");
                                        rvMain.setAdapter(new EmptyAdapter());
                                    }
                                } else {
                                    ToastUtils.toast("暂无数据");
                                    rvMain.setAdapter(new EmptyAdapter());
                                }
                            } else {
                                ToastUtils.toast("获取数据失败");
                                rvMain.setAdapter(new EmptyAdapter());
                            }

                        } catch (Exception e) {
                            // Catches Base64, decryption, charset and Gson errors alike and falls
                            // back to an empty list.
                            e.printStackTrace();
                            ToastUtils.toast("获取数据失败");
                            rvMain.setAdapter(new EmptyAdapter());
                        }

                    }
                });
            }
        });
    }

    /**
     * 显示时间
     */
    private void showDateDialog() {
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // The picker's month is zero-based. For example, monthOfYear 2 and day 5 become
                // "03" and "05", and appended to the year they form the eight digits that format
                // expects.
                int mon = monthOfYear + 1;
                String monStr = mon < 10 ? "0" + mon : String.valueOf(mon);
                String day = dayOfMonth < 10 ? "0" + dayOfMonth : String.valueOf(dayOfMonth);
                String sele = year + monStr + day;
                try {
                    Date parse = format.parse(sele);
                    Date date = new Date();
                    // The parsed value is midnight of the chosen day, so today passes (midnight is
                    // not after now) and any later day is refused with seleDate left as it was.
                    if (parse.after(date)) {
                        ToastUtils.toast("所选时间应早于当前时间");
                    } else {
                        // Only an accepted pick replaces seleDate and reloads the list.
                        seleDate = format.parse(sele);
                        pushData(getBean(), "biz_money_log", ShareUtils.getPrivateKey(), ShareUtils.getPublicKey(), ShareUtils.getPrivateId(), ShareUtils.getPublicId());
                    }
                } catch (ParseException e) {
                    // A parse failure is only printed; no request is sent.
                    e.printStackTrace();
                }

            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();
    }
}
