/*
 * Shows a merchant's paid order records in a pull-to-refresh list, loaded through two encrypted
 * requests. Each load first sends action store_pay_today, whose decrypted summary fills the money,
 * ids and per-channel total fields. Only when that summary is non-empty does it send
 * store_pay_order_list. The records from that reply are reversed and passed to RecordListAdapter
 * with the summary, the selected day and the time range. The filter dialog and the day picker
 * change the shared currentStart, currentEnd and seleDate fields, which getBean reads to build the
 * next request body. Every failure path stops the refresh spinner, and most of them swap in
 * EmptyAdapter.
 */
package com.lorneria.businesscircle.activity;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.adapter.EmptyAdapter;
import com.lorneria.businesscircle.adapter.RecordListAdapter;
import com.lorneria.businesscircle.bean.RecordListBean;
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

public class RecordListActivity extends BaseActivity {
    private SwipeRefreshLayout swMain;
    private HeadLayout headMain;
    private RecyclerView rvMain;
    /**
     * Day pattern used both for the request's date field and to parse the yyyyMMdd string built in
     * showDateDialog.
     */
    SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
    private TimePickerDialog.Builder timebBuilder;
    /**
     * Range bounds in epoch milliseconds. Both stay 0 until the filter dialog is first opened, and
     * while either is 0 getBean leaves begin_time and end_time out.
     */
    private long currentStart;
    private long currentEnd;
    private TextView tvStart;
    private TextView tvEnd;
    /**
     * Captured once when the activity is constructed, so the day picker always opens on the
     * creation day, not on seleDate.
     */
    Calendar calendar = Calendar.getInstance(Locale.CHINA);
    /**
     * Summary values taken from the store_pay_today reply; they are only read when
     * RecordListAdapter is built after the second request.
     */
    private String money;
    private String ids;
    private String weixinpay;
    private String alipay;
    private String score;
    private String other;
    /**
     * Day sent as the request's date field; it defaults to the creation time and is replaced by
     * the day picker.
     */
    private Date seleDate = new Date();
    /**
     * Pattern for the range labels in the dialog and for the begin_time and end_time fields.
     */
    SimpleDateFormat simpleDateFormatv = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.record_layout);
        initView();
        // Starts with the summary request; the list request is chained from its reply inside
        // pushData.
        pushData(getBean(), "store_pay_today", ShareUtils.getPrivateKey(), ShareUtils.getPublicKey(), ShareUtils.getPrivateId(), ShareUtils.getPublicId());

    }

    private void initView() {
        swMain = (SwipeRefreshLayout) findViewById(R.id.sw_main);
        headMain = (HeadLayout) findViewById(R.id.head_main);
        headMain.setTitle("订单管理");
        headMain.ivClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        headMain.setCaozuo("筛选");
        rvMain = (RecyclerView) findViewById(R.id.rv_main);
        swMain.setColorSchemeResources(R.color.main);
        swMain.setProgressViewOffset(true, 0, 100);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvMain.setLayoutManager(linearLayoutManager);
        swMain.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh repeats the full two-step load with whatever range and day are
                // currently stored.
                pushData(getBean(), "store_pay_today", ShareUtils.getPrivateKey(), ShareUtils.getPublicKey(), ShareUtils.getPrivateId(), ShareUtils.getPublicId());
            }
        });
        headMain.caozuoClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showChoiseDialog();
            }
        });
    }

    private void showChoiseDialog() {
        // Opening the dialog resets the range to the last 24 hours (86,400,000 ms). Because these
        // are fields, the reset stays in effect for later loads even if the dialog is cancelled.
        currentEnd = new Date().getTime();
        currentStart = currentEnd - 24 * 60 * 60 * 1000;
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        View inflate = LayoutInflater.from(this).inflate(R.layout.choise_date_dialog, null, false);
        LinearLayout llStart = (LinearLayout) inflate.findViewById(R.id.ll_start);
        tvStart = (TextView) inflate.findViewById(R.id.tv_start);
        LinearLayout llEnd = (LinearLayout) inflate.findViewById(R.id.ll_end);
        tvEnd = (TextView) inflate.findViewById(R.id.tv_end);
        tvStart.setText(simpleDateFormatv.format(new Date(currentStart)));
        tvEnd.setText(simpleDateFormatv.format(new Date(currentEnd)));
        llStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDateBottom(true);
            }
        });
        llEnd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDateBottom(false);
            }
        });
        builder.setView(inflate);
        // Null here so that the listener attached to the button after show() handles the click and
        // dismisses the dialog itself.
        builder.setPositiveButton("确定", null);
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        final AlertDialog dialog = builder.create();
        dialog.show();
        //手动设置按钮
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //列表刷新
                dialog.dismiss();
                // Reloads using the currentStart and currentEnd values left by the pickers.
                pushData(getBean(), "store_pay_today", ShareUtils.getPrivateKey(), ShareUtils.getPublicKey(), ShareUtils.getPrivateId(), ShareUtils.getPublicId());
            }
        });
    }

    /**
     * Opens a full date-time picker seeded with the bound being edited and capped at the current
     * time; isStart decides which bound the callback may update.
     */
    private void showDateBottom(final boolean isStart) {
        timebBuilder = new TimePickerDialog.Builder()
                .setCurrentMillseconds(isStart ? currentStart : currentEnd)
                .setCyclic(false)
                .setThemeColor(getResources().getColor(R.color.main))
                .setMaxMillseconds(System.currentTimeMillis())
                .setType(Type.ALL)
                .setToolBarTextColor(getResources().getColor(R.color.main));

        timebBuilder.setCallBack(new OnDateSetListener() {
            @Override
            public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                if (isStart) {//选择开始时间
                    // A start at or after now is refused. An accepted start moves the end to
                    // exactly 31 days later (31 × 86,400,000 = 2,678,400,000 ms), which can lie
                    // past the current time.
                    if (System.currentTimeMillis() <= millseconds) {
                        ToastUtils.toast("开始时间不能晚于当前时间");
                    } else {
                        currentStart = millseconds;
                        tvStart.setText(simpleDateFormatv.format(new Date(currentStart)));
                        currentEnd = currentStart + 31L * 24 * 60 * 60 * 1000;
                        tvEnd.setText(simpleDateFormatv.format(new Date(currentEnd)));
                    }
                } else {//结束时间
                    // An end exactly equal to now is accepted, unlike the start check. It must
                    // also be after the start and no more than 31 days (2,678,400,000 ms) past it;
                    // otherwise the old end is kept.
                    if (System.currentTimeMillis() < millseconds) {
                        ToastUtils.toast("结束时间不能晚于当前时间");
                    } else {
                        if (millseconds <= currentStart) {
                            ToastUtils.toast("结束时间应晚于开始时间");
                        } else if (millseconds - currentStart > 31L * 24 * 60 * 60 * 1000) {
                            ToastUtils.toast("筛选间隔不能超过31天");

                        } else {
                            currentEnd = millseconds;
                            tvEnd.setText(simpleDateFormatv.format(new Date(currentEnd)));
                        }
                    }
                }

            }
        }).setTitleStringId(isStart ? "选择开始时间" : "选择结束时间")
                .build().show(getSupportFragmentManager(), "all");
    }

    /**
     * Builds the plain JSON body shared by both actions; pay_status and is_paid are always the
     * fixed values below. Integer.valueOf throws NumberFormatException for a non-numeric stored
     * slid, caught like a JSONException.
     */
    private String getBean() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("sno", ShareUtils.getSno());
            jsonObject.put("slid", Integer.valueOf(ShareUtils.getSlid()));
            jsonObject.put("pay_status", 2);
            jsonObject.put("date", format.format(seleDate));
            // Range fields are sent only after the filter dialog has set both bounds.
            if (currentStart > 0 && currentEnd > 0) {
                jsonObject.put("begin_time", simpleDateFormatv.format(new Date(currentStart)));
                jsonObject.put("end_time", simpleDateFormatv.format(new Date(currentEnd)));
            }
            jsonObject.put("is_paid", 1);
        } catch (JSONException | NumberFormatException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    /**
     * Encrypts json with the public key and signs the encrypted text plus action with the private
     * key. It posts both with the key ids on a pool thread, then decrypts the reply on the UI
     * thread. A store_pay_today reply stores the summary and calls this method again for
     * store_pay_order_list; a list reply fills the adapter.
     */
    private void pushData(final String json, final String action, String privatrKey, String publicKey, final String pi_key_id, final String pu_key_id) {
        if (!swMain.isRefreshing()) {
            swMain.setRefreshing(true);
        }
        //公钥加密，转为 URL 安全的 Base64
        String finalData;
        try {
            // URL-safe form: + becomes -, / becomes _, and padding is dropped. The reply is mapped
            // back the same way before decoding.
            finalData = RealRsaUtils.encryptByPublicKey(json.getBytes(), publicKey).replace("+", "-").replace("/", "_").replace("=", "");
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.toast("获取数据失败");
            swMain.setRefreshing(false);
            rvMain.setAdapter(new EmptyAdapter());
            return;
        }
        // The signature covers the encrypted payload followed by the action name, so both must
        // match what is posted.
        String sourceSign = finalData + action;
        String finalSign;
        try {
            finalSign = RealRsaUtils.sign(sourceSign.getBytes(), privatrKey);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.toast("获取数据失败");
            swMain.setRefreshing(false);
            rvMain.setAdapter(new EmptyAdapter());
            return;
        }
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // The post runs off the UI thread, and every view update goes back through
                // runOnUiThread.
                FormBody.Builder builder = new FormBody.Builder().add("pu_key_id", pu_key_id + "").add("pi_key_id", pi_key_id + "")
                        .add("action", action).add("json", finalData).add("sign", finalSign);
                final String post = MyOkhttp.post(Constants.USER_INFO, builder.build());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String info;
                        try {
                            if (TextUtils.isEmpty(post)) {
                                ToastUtils.toast("获取数据失败");
                                swMain.setRefreshing(false);
                                rvMain.setAdapter(new EmptyAdapter());
                                return;
                            }
                            JSONObject jsonObject = new JSONObject(post);
                            info = jsonObject.optString("data");
                            String status = jsonObject.optString("status");
                            //如果接口返回异常直接返回  不获取数据
                            if (status.equals("fail")) {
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
                        // Restores standard Base64 and pads it to a multiple of four: a
                        // 10-character string has mod4 2 and gets "==", an 11-character one gets
                        // "=".
                        info = info.replace("-", "+").replace("_", "/");
                        int mod4 = info.length() % 4;
                        if (mod4 != 0) info += "===".substring(0, 4 - mod4);
                        try {
                            byte[] decryptByte = RealRsaUtils.decryptByPrivateKey(Base64.decode(info, Base64.DEFAULT), privatrKey);
                            final String decryptStr = new String(decryptByte, "utf-8");
                            // Success is judged by the word success appearing anywhere in the
                            // decrypted text.
                            if (decryptStr.contains("success")) {
                                if (action.equals("store_pay_order_list")) {
                                    swMain.setRefreshing(false);
                                    RecordListBean recordListBean = new Gson().fromJson(decryptStr, RecordListBean.class);
                                    if (recordListBean != null && recordListBean.data != null && recordListBean.data.size() > 0) {
                                        // Records are shown in the reverse of the server's order.
                                        Collections.reverse(recordListBean.data);
                                        RecordListAdapter recordListAdapter = new RecordListAdapter(RecordListActivity.this, money, ids, weixinpay, alipay, score, other, recordListBean.data,seleDate,currentStart,currentEnd);
                                        rvMain.setAdapter(recordListAdapter);
                                        recordListAdapter.setOnClickListener(new RecordListAdapter.OnClickListener() {
                                            @Override
                                            public void click(View view) {
                                                // The tv_sele view opens the day picker; any other
                                                // clicked row opens the detail screen.
                                                if (view.getId() == R.id.tv_sele) {
                                                    showDateDialog();
                                                } else {
                                                    int childAdapterPosition = rvMain.getChildAdapterPosition(view);
                                                    // Adapter positions run one ahead of getData()
                                                    // indexes, so position 1 opens element 0.
                                                    RecordListBean.DataBean dataBean = recordListAdapter.getData().get(childAdapterPosition - 1);
                                                    if (dataBean != null) {
                                                        startActivity(new Intent(RecordListActivity.this, RecordDetailActivity.class).putExtra("info", dataBean));
                                                    }
                                                }
                                            }
                                        });
                                    } else {
                                        ToastUtils.toast("无数据");
                                        rvMain.setAdapter(new EmptyAdapter());
                                    }
                                } else {
                                    // A missing data object or a non-numeric ids throws here and
                                    // ends in the catch below with an empty list.
                                    JSONObject jsonObject = new JSONObject(decryptStr);
                                    JSONObject optJSONObject = jsonObject.optJSONObject("data");
                                    money = optJSONObject.optString("money");
                                    ids = optJSONObject.optString("ids");
                                    weixinpay = optJSONObject.optString("weixinpay");
                                    alipay = optJSONObject.optString("alipay");
                                    score = optJSONObject.optString("score");
                                    other = optJSONObject.optString("other");
                                    // Only a non-empty money and a positive ids lead on to the
                                    // list request.
                                    if(TextUtils.isEmpty(money) || Integer.valueOf(ids)<=0){
                                        ToastUtils.toast("暂无数据");
                                        swMain.setRefreshing(false);
                                        rvMain.setAdapter(new EmptyAdapter());
                                    }else {
                                        pushData(getBean(), "store_pay_order_list", ShareUtils.getPrivateKey(), ShareUtils.getPublicKey(),
                                                ShareUtils.getPrivateId(), ShareUtils.getPublicId());
                                    }

                                }
                            } else {
                                swMain.setRefreshing(false);
                                ToastUtils.toast("获取数据失败");
                                rvMain.setAdapter(new EmptyAdapter());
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

    /**
     * Picks a single day for seleDate and reloads. The picker's month is zero-based, so month
     * index 2 with day 5 yields "03" and "05" in the yyyyMMdd string.
     */
    private void showDateDialog() {
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                int monthNumber = month + 1;
                String mon = monthNumber < 10 ? "0" + monthNumber : monthNumber + "";
                String day = dayOfMonth < 10 ? "0" + dayOfMonth : dayOfMonth + "";
                String dateStr = year + mon + day;
                try {
                    Date date = format.parse(dateStr);
                    // The parsed date falls at midnight, so today passes and only a later day is
                    // refused.
                    if (date.after(new Date())) {
                        ToastUtils.toast("所选时间应早于当前时间");
                    } else {
                        seleDate = format.parse(dateStr);
                        pushData(getBean(), "store_pay_today", ShareUtils.getPrivateKey(), ShareUtils.getPublicKey(), ShareUtils.getPrivateId(), ShareUtils.getPublicId());
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }

            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();
    }


}
