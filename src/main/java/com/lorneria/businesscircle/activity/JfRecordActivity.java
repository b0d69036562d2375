/*
 * Shows one day of account log records, with the record kind taken from the caller's type extra
 * and the day chosen through a date picker. Every load sends the action biz_money_log through the
 * same cycle: getBean builds the JSON, the stored public key encrypts it and the private key signs
 * it. The post runs on a pool thread, and the reply is decrypted and shown on the UI thread. The
 * fields type and seleDate are the state getBean reads, so they must be set before pushData is
 * called.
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
import com.lorneria.businesscircle.view.HeadLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

import okhttp3.FormBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 积分详情
 * type = 7 本店消费
 *      = 11 联盟结算记录
 *      = 12 到期解锁记录
 *      = 14 积分发放记录
 *      = 15 充值记录
 */
public class JfRecordActivity extends BaseActivity {
    private SwipeRefreshLayout swMain;
    private HeadLayout headMain;
    private RecyclerView rvMain;
    /**
     * Read once from the intent in onCreate. When the extra is missing it is 0: no title is set,
     * but 0 is still sent.
     */
    private int type;
    /**
     * Formats the requested day as yyyyMMdd and also parses the picker's built string back into a
     * Date, so both uses depend on this one pattern.
     */
    SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
    /**
     * Only supplies the picker's initial year, month and day. It is never updated, so the dialog
     * always opens at the moment the activity was created.
     */
    Calendar calendar = Calendar.getInstance(Locale.CHINA);
    /**
     * Starts as the current time, so the first load asks for today. Only a valid, non-future pick
     * replaces it.
     */
    private Date seleDate = new Date();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jf_record_layout);
        // initView comes first because the title switch below uses headMain.
        initView();
        type = getIntent().getIntExtra("type", 0);
        switch (type){
            case 7:
                headMain.setTitle("本店消费");
                break;
            case 11:
                headMain.setTitle("联盟结算记录");
                break;
            case 12:
                headMain.setTitle("到期解锁记录");
                break;
            case 14:
                headMain.setTitle("积分发放记录");
                break;
            case 15:
                headMain.setTitle("充值记录");
                break;
            default:
                break;
        }
        // type is assigned above before this call because getBean reads it.
        pushData(getBean(), "biz_money_log", ShareUtils.getPrivateKey(), ShareUtils.getPublicKey(), ShareUtils.getPrivateId(), ShareUtils.getPublicId());
    }

    private void initView() {
        swMain = (SwipeRefreshLayout)findViewById(R.id.sw_main);
        headMain = (HeadLayout)findViewById(R.id.head_main);
        headMain.ivClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rvMain = (RecyclerView)findViewById(R.id.rv_main);
        swMain.setColorSchemeResources(R.color.main);
        // Makes the spinner scale in while moving from offset 0 to 100 pixels from the top.
        swMain.setProgressViewOffset(true, 0, 100);
        LinearLayoutManager llm = new LinearLayoutManager(JfRecordActivity.this, LinearLayoutManager.VERTICAL, false);
        rvMain.setLayoutManager(llm);
        swMain.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pushData(getBean(), "biz_money_log", ShareUtils.getPrivateKey(), ShareUtils.getPublicKey(), ShareUtils.getPrivateId(), ShareUtils.getPublicId());
            }
        });
        headMain.setCaozuo("筛选");
        headMain.caozuoClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //选择日期
                showDateDialog();
            }
        });
    }
    /**
     * Builds the request JSON: integer slid and supplier_id from storage, the selected day
     * formatted as yyyyMMdd, and the integer type. A JSONException is only printed, and the
     * partial object is still returned.
     */
    private String getBean(){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("slid", Integer.valueOf(ShareUtils.getSlid()));
            jsonObject.put("supplier_id", Integer.valueOf(ShareUtils.getSupplierId()));
            String date = format.format(seleDate);
            jsonObject.put("date", date);
            jsonObject.put("type",type);
        } catch (JSONException | NumberFormatException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }
    /**
     * Same encrypt, sign, post and decrypt cycle as in the list screen, but here the spinner stops
     * as soon as the reply reaches the UI thread, before any check.
     */
    private void pushData(final String json, final String action, final String privatrKey, final String publicKey, final String pi_key_id, final String pu_key_id){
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
        // URL-safe base64 conversion. The signature covers this converted text plus the action, so
        // the conversion must come first.
        final String finaljson = tempjson.replace("+", "-").replace("/", "_").replace("=", "");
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
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // Prefixing the ids with "" sends a null id as the text null.
                FormBody formBody = new FormBody.Builder().add("pu_key_id", ""+pu_key_id).add("pi_key_id",""+pi_key_id).add("action",action).add("json",finaljson).add("sign",sign).build();
                final String post = MyOkhttp.post(Constants.USER_INFO, formBody);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        swMain.setRefreshing(false);
                        String temp = "";
                        try {
                            // A reply that is not valid JSON shows EmptyAdapter. A status of fail
                            // only shows msg and keeps the current list.
                            JSONObject jsonObject = new JSONObject(post);
                            temp = jsonObject.optString("data");
                            if(jsonObject.optString("status").equals("fail")){
                                ToastUtils.toast(jsonObject.optString("msg"));
                                return;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtils.toast("获取数据失败");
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
                            // Success is any decrypted text containing success. Anything else
                            // clears the list with a generic toast and does not read the server's
                            // msg.
                            if(decodeData.contains("success")){
                                Gson gson = new Gson();
                                JfRecordBean jfRecordBean = gson.fromJson(decodeData, JfRecordBean.class);
                                if(jfRecordBean != null && jfRecordBean.data != null && jfRecordBean.data.size() > 0){
                                    // Reverses the server's row order in place before display.
                                    Collections.reverse(jfRecordBean.data);
                                    JfRecordAdapter jfRecordAdapter = new JfRecordAdapter(jfRecordBean.data);
                                    rvMain.setAdapter(jfRecordAdapter);
                                }else{
                                    ToastUtils.toast("暂无数据");
                                    rvMain.setAdapter(new EmptyAdapter());
                                }
                            }else{
                                ToastUtils.toast("获取数据失败");
                                rvMain.setAdapter(new EmptyAdapter());
                            }
                        } catch (Exception e) {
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
     * Opens a date picker. On a valid pick it stores the day and reloads with the same type.
     */
    private void showDateDialog(){
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // The picker reports months starting from 0, so one is added before formatting.
                month++;
                // Builds yyyyMMdd by zero-padding month and day. For example, month index 2 with
                // day 5 becomes the year followed by 0305.
                String date = year+(month<10?"0"+month:month+"")+(dayOfMonth<10?"0"+dayOfMonth:dayOfMonth+"");
                try {
                    // The parsed day is midnight of that date, so today passes because its
                    // midnight has already gone by. Any later day is rejected and seleDate stays
                    // unchanged.
                    boolean after = format.parse(date).after(new Date());
                    if(after){
                        ToastUtils.toast("所选时间应早于当前时间");
                        return;
                    }
                    seleDate = format.parse(date);
                    pushData(getBean(), "biz_money_log", ShareUtils.getPrivateKey(), ShareUtils.getPublicKey(), ShareUtils.getPrivateId(), ShareUtils.getPublicId());
                } catch (ParseException e) {
                    // A parse failure is only printed, and nothing is reloaded.
                    e.printStackTrace();
                }
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));
        //显示DatePickerDialog组件
        datePickerDialog.show();
    }
}
