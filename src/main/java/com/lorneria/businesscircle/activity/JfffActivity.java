/*
 * Shows a paged list of score-grant records, filtered by optional type_id and cid extras and by a
 * date range picked in a dialog. Each load builds a JSON query for the current page, encrypts it
 * with the stored public key into URL-safe Base64, signs the ciphertext plus the action name with
 * the private key, and posts it on a pool thread. The reply's data field is turned back into
 * standard Base64, decrypted with the private key, parsed with Gson, and either starts a new
 * adapter or is appended to the current one. page, jfffListAdapter, totalNum and the range fields
 * are shared by every load: setting the adapter to null and page to 0 before getData is what makes
 * a load replace the list instead of appending to it.
 */
package com.lorneria.businesscircle.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.adapter.EmptyAdapter;
import com.lorneria.businesscircle.adapter.JfffListAdapter;
import com.lorneria.businesscircle.bean.JfffBeans;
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
import java.util.List;

import okhttp3.FormBody;

import org.json.JSONException;
import org.json.JSONObject;

public class JfffActivity extends BaseActivity {

    private HeadLayout headMain;
    private SwipeRefreshLayout swMain;
    private RecyclerView rvMain;
    /**
     * Zero-based page index sent as "p"; only the scroll listener increments it, and every filter
     * change or pull-to-refresh puts it back to 0.
     */
    private int page = 0;
    /**
     * totalNum holds the server's record count from the last successful reply and stays 0 until
     * then, which keeps the scroll listener from paging before any data arrives.
     */
    private int totalNum, lastVisibleItemPosition;
    private RecyclerView.Adapter<?> jfffListAdapter;
    /** Incremented by every request; a reply is applied only if no later request has started. */
    private int requestSeq;
    /**
     * dateFormat and dateFormat2 together find local midnight of today, while simpleDateFormatv is
     * the format for both the labels and the begin_time/end_time values sent to the server.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
    SimpleDateFormat dateFormat2 = new SimpleDateFormat("yyyyMMddHHmmss");
    SimpleDateFormat simpleDateFormatv = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Both stay 0 until the filter dialog is first opened; getBean treats a 0 in either as "no
     * range chosen" and sends today's range instead.
     */
    private long currentStart, currentEnd;
    private TimePickerDialog.Builder timebBuilder;
    private String type_id, cid;
    private TextView tvStart,tvEnd;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jfff_layout);
        // Either extra may be missing; getBean leaves out a key whose value is null or empty.
        type_id = getIntent().getStringExtra("type_id");
        cid = getIntent().getStringExtra("cid");
        initView();
        // The first load runs with currentStart still 0, so it asks for today only.
        getData();
    }

    private void showChoiseDialog() {
        // Opening the dialog always resets the range to the 24 hours before now; cancelling keeps
        // this new range, so the next pull-to-refresh uses it.
        currentEnd = new Date().getTime();
        currentStart = currentEnd - 24 * 60 * 60 * 1000;
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");

        // 通过LayoutInflater来加载一个xml的布局文件作为一个View对象
        View view = LayoutInflater.from(JfffActivity.this).inflate(R.layout.choise_date_dialog, null, false);
        LinearLayout ll_start = (LinearLayout) view.findViewById(R.id.ll_start);
        tvStart = (TextView) view.findViewById(R.id.tv_start);
        LinearLayout ll_end = (LinearLayout) view.findViewById(R.id.ll_end);
        tvEnd = (TextView) view.findViewById(R.id.tv_end);
        tvStart.setText(simpleDateFormatv.format(new Date(currentStart)));
        tvEnd.setText(simpleDateFormatv.format(new Date(currentEnd)));
        ll_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDateBottom(true);
            }
        });
        ll_end.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDateBottom(false);
            }
        });
        // 设置让dialog显示我们自定义的view
        builder.setView(view);
        // The positive listener is left null here because the button only exists after show(); the
        // real handler is attached to the button just after the dialog is shown.
        builder.setPositiveButton("确定", null);
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

            }
        });
        // 显示
        final AlertDialog alertDialog = builder.create();
        alertDialog.show();
        Button positivebtn = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        positivebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                // 新的筛选条件从第一页重新加载
                jfffListAdapter = null;
                page = 0;
                getData();
            }
        });
    }

    private void initView() {
        headMain = (HeadLayout) findViewById(R.id.head_main);
        swMain = (SwipeRefreshLayout) findViewById(R.id.sw_main);
        rvMain = (RecyclerView) findViewById(R.id.rv_main);
        headMain.setTitle(recordTitle());
        headMain.ivClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        headMain.setCaozuo("筛选");
        headMain.caozuoClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showChoiseDialog();
            }
        });
        swMain.setColorSchemeResources(R.color.main);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvMain.setLayoutManager(linearLayoutManager);
        rvMain.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Loads more when the last visible row is within two of the end; with 20 rows
                    // loaded, reaching index 18 gives 20 >= 20 and triggers it.
                    if (lastVisibleItemPosition + 2 >= linearLayoutManager.getItemCount()) {
                        // pushData turns the refresh indicator on for the whole request, so this
                        // check keeps a second page request from starting while one is still
                        // running.
                        if (!swMain.isRefreshing()) {
                            // Asks for another page only while the server's total is larger than
                            // the rows already shown.
                            if (totalNum > linearLayoutManager.getItemCount()) {
                                page = page + 1;
                                getData();
                            }
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Recorded on every scroll so the idle check above can see how far down the list
                // is.
                lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
            }
        });
        swMain.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                jfffListAdapter = null;
                page = 0;
                getData();
            }
        });
    }

    private void getData() {
        // All requests go out under recordAction() ("biz_user_score_log" here), using the key pair
        // and key ids kept in ShareUtils.
        pushData(getBean(), recordAction(), ShareUtils.getPrivateKey(), ShareUtils.getPublicKey(), ShareUtils.getPrivateId(), ShareUtils.getPublicId());

    }

    private String getBean() {
        JSONObject object = new JSONObject();
        try {
            object.put("supplier_id", Integer.valueOf(ShareUtils.getSupplierId()));
            object.put("slid", Integer.valueOf(ShareUtils.getSlid()));
            object.put("p", page);
            if (!TextUtils.isEmpty(type_id)) {
                object.put("type_id", type_id);
            }
            if (!TextUtils.isEmpty(cid)) {
                object.put("cid", cid);
            }
            // A chosen range is sent as-is, e.g. "yyyy-MM-dd HH:mm:ss" strings for the picked
            // start and end.
            if (currentStart > 0 && currentEnd > 0) {
                object.put("begin_time", simpleDateFormatv.format(new Date(currentStart)));
                object.put("end_time", simpleDateFormatv.format(new Date(currentEnd)));
            } else {
                // Appending "000000" to today's yyyyMMdd and parsing with yyyyMMddHHmmss yields
                // 00:00:00 today; the end is that plus 86,400,000 ms, i.e. midnight of the next
                // day.
                String todayStart = dateFormat.format(new Date());
                todayStart = todayStart + "000000";
                try {
                    // This local shadows the field, so the default range never writes to
                    // currentStart and the next call still sees 0.
                    long currentStart = dateFormat2.parse(todayStart).getTime();
                    object.put("begin_time", simpleDateFormatv.format(new Date(currentStart)));
                    object.put("end_time", simpleDateFormatv.format(new Date(currentStart + 24 * 60 * 60 * 1000)));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        } catch (JSONException | NumberFormatException e) {
            e.printStackTrace();
        }
        return object.toString();
    }


    /**
     * isStart selects which end of the range is edited: true for the start, false for the end.
     */
    private void showDateBottom(final boolean isStart) {
        // The picker opens on the current value and cannot go past now; it picks only year, month
        // and day.
        timebBuilder = new TimePickerDialog.Builder()
                .setCurrentMillseconds(isStart ? currentStart : currentEnd)
                .setCyclic(false)
                .setThemeColor(getResources().getColor(R.color.main))
                .setMaxMillseconds(System.currentTimeMillis())
                .setType(Type.YEAR_MONTH_DAY)
                .setToolBarTextColor(getResources().getColor(R.color.main));
        timebBuilder.setCallBack(new OnDateSetListener() {
            @Override
            public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                if (isStart) {
                    // A start equal to or later than now is refused with a toast and the fields
                    // stay unchanged.
                    if (System.currentTimeMillis() <= millseconds) {
                        ToastUtils.toast("开始时间不能晚于当前时间");
                    } else {
                        currentStart = millseconds;
                        tvStart.setText(simpleDateFormatv.format(new Date(currentStart)));
                        // Choosing a start also moves the end to 31 days later (2,678,400,000 ms)
                        // so that the pair forms a valid interval without a second pick.
                        currentEnd = millseconds + 31L * 24 * 60 * 60 * 1000;
                        tvEnd.setText(simpleDateFormatv.format(new Date(currentEnd)));
                    }
                } else {
                    if (System.currentTimeMillis() < millseconds) {
                        ToastUtils.toast("结束时间不能晚于当前时间");
                    } else if (millseconds <= currentStart) {
                        ToastUtils.toast("结束时间应晚于开始时间");
                    } else if (millseconds - currentStart > 31L * 24 * 60 * 60 * 1000) {
                        ToastUtils.toast("筛选间隔不能超过31天");
                    } else {
                        currentEnd = millseconds;
                        tvEnd.setText(simpleDateFormatv.format(new Date(currentEnd)));
                    }
                }
            }
        });
        timebBuilder.setTitleStringId(isStart ? "选择开始时间" : "选择结束时间").build()
                .show(getSupportFragmentManager(), "all");
    }


    /**
     * Every exit path of the latest request turns the refresh indicator off; each failure except a
     * server "fail" status or an empty response to a later page also replaces the list with an
     * EmptyAdapter.
     */
    private void pushData(String requestJson, String action, String privatrKey, String publicKey, String pi_key_id, String pu_key_id) {
        final int seq = ++requestSeq;
        // Turning the indicator on marks the request as running, which both the scroll listener
        // and later checks rely on.
        if (!swMain.isRefreshing()) {
            swMain.setRefreshing(true);
        }
        final String finalData;
        try {
            String encryptByPublicKey = RealRsaUtils.encryptByPublicKey(requestJson.getBytes(), publicKey);
            // Makes the ciphertext URL-safe: '+' becomes '-', '/' becomes '_' and '=' padding is
            // removed; the reply is undone the same way below.
            encryptByPublicKey = encryptByPublicKey.replace("+", "-");
            encryptByPublicKey = encryptByPublicKey.replace("/", "_");
            finalData = encryptByPublicKey.replace("=", "");
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.toast("获取数据失败");
            swMain.setRefreshing(false);
            rvMain.setAdapter(new EmptyAdapter());
            return;
        }
        // The signature covers the encoded ciphertext followed by the action name, so both are
        // bound to the request.
        String signedText = finalData + action;

        final String finalSign;
        try {
            finalSign = RealRsaUtils.sign(signedText.getBytes(), privatrKey);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.toast("获取数据失败");
            swMain.setRefreshing(false);
            rvMain.setAdapter(new EmptyAdapter());
            return;
        }
        // The network post runs on a pool thread, and all view and field updates go back through
        // runOnUiThread.
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {

                FormBody.Builder formBody = new FormBody
                        .Builder()
                        .add("pu_key_id", "" + pu_key_id)
                        .add("pi_key_id", "" + pi_key_id)
                        .add("action", action)
                        .add("json", finalData)
                        .add("sign", finalSign);
                // An empty or null response is treated the same as a failed request in the
                // UI-thread block below.
                final String response = MyOkhttp.post(Constants.USER_INFO, formBody.build());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (seq != requestSeq) {
                            return;
                        }
                        String data;
                        try {
                            if (TextUtils.isEmpty(response)) {
                                ToastUtils.toast("获取数据失败");
                                swMain.setRefreshing(false);
                                if (jfffListAdapter == null) {
                                    rvMain.setAdapter(new EmptyAdapter());
                                } else {
                                    page = page - 1;
                                }
                                return;
                            }
                            JSONObject jsonObject = new JSONObject(response);
                            data = jsonObject.optString("data");
                            // A "fail" status shows the server's msg and leaves the current list
                            // on screen.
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
                        // Turns the URL-safe data back into standard Base64 and restores the
                        // padding: a length of 10 gives mod4 = 2, so "==" is appended.
                        data = data.replace("-", "+");
                        data = data.replace("_", "/");
                        int mod4 = data.length() % 4;
                        if (mod4 != 0) {
                            data = data + "===".substring(0, 4 - mod4);
                        }
                        try {
                            byte[] decrypt = RealRsaUtils.decryptByPrivateKey(Base64.decode(data, Base64.DEFAULT), privatrKey);
                            String decryptedText = new String(decrypt, "utf-8");
                            // Success is judged by the decrypted text containing "success"
                            // anywhere, not by a parsed status field.
                            if (decryptedText.contains("success")) {
                                Page reply = parsePage(decryptedText);
                                // No list or an empty list clears the screen to the empty view,
                                // including when a later page comes back empty.
                                if (reply == null || reply.rows == null || reply.rows.size() <= 0) {
                                    swMain.setRefreshing(false);
                                    rvMain.setAdapter(new EmptyAdapter());
                                } else {
                                    swMain.setRefreshing(false);
                                    // totalNum is only updated when the reply carries a non-empty
                                    // total; otherwise the previous count is kept.
                                    if(!TextUtils.isEmpty(reply.total)){
                                        totalNum = Integer.valueOf(reply.total);
                                    }
                                    // A null adapter means page 0 after a reset, so a new adapter
                                    // is created; otherwise the page is appended to the adapter's
                                    // own list and the whole list is refreshed.
                                    if (jfffListAdapter == null) {
                                        jfffListAdapter = newAdapter(reply.rows);
                                        rvMain.setAdapter(jfffListAdapter);
                                    } else {
                                        append(jfffListAdapter, reply.rows);
                                        jfffListAdapter.notifyDataSetChanged();
                                    }
                                }

                            } else {
                                ToastUtils.toast("暂无数据");
                                swMain.setRefreshing(false);
                                rvMain.setAdapter(new EmptyAdapter());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            swMain.setRefreshing(false);
                            rvMain.setAdapter(new EmptyAdapter());
                        }
                    }
                });
            }
        });
    }


    /** One page of the reply: the record count (may be null) and the rows. */
    protected static final class Page {
        final String total;
        final List<?> rows;

        Page(String total, List<?> rows) {
            this.total = total;
            this.rows = rows;
        }
    }

    // The parts that differ for JfsyActivity, which shows the score-use records in the same list.

    protected String recordTitle() {
        return "积分发放记录";
    }

    protected String recordAction() {
        return "biz_user_score_log";
    }

    protected Page parsePage(String s) {
        JfffBeans bean = new Gson().fromJson(s, JfffBeans.class);
        return bean == null || bean.data == null ? null : new Page(bean.data.total == null ? null : bean.data.total.total, bean.data.list);
    }

    @SuppressWarnings("unchecked")
    protected RecyclerView.Adapter<?> newAdapter(List<?> rows) {
        return new JfffListAdapter(this, (List<JfffBeans.DataBean.ListBean>) rows);
    }

    @SuppressWarnings("unchecked")
    protected void append(RecyclerView.Adapter<?> adapter, List<?> rows) {
        ((JfffListAdapter) adapter).getData().addAll((List<JfffBeans.DataBean.ListBean>) rows);
    }
}
