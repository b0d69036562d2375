/*
 * Shows a store's paid-order records by building a JSON request, encrypting it with RSA, signing
 * it, posting it, then decrypting the reply into a RecyclerView. Each load is two chained
 * requests. First a "store_pay_today" summary, whose money, ids and payment totals are kept in
 * fields. Then "store_pay_order_list", whose rows RecordListAdapter shows together with those
 * totals. Loads start from view creation, pull-to-refresh, refresh(), the range dialog's confirm
 * button, the single-day picker, and a detail screen returning result code 104. The chosen day
 * (seleDate) and range (currentStart, currentEnd) are shared fields that getBean() reads each time
 * it builds a request body.
 */
package com.lorneria.businesscircle.page;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.activity.RecordDetailActivity;
import com.lorneria.businesscircle.adapter.EmptyAdapter;
import com.lorneria.businesscircle.adapter.RecordListAdapter;
import com.lorneria.businesscircle.bean.RecordListBean;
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
import java.util.List;
import java.util.Locale;

import okhttp3.FormBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment whose list content is rebuilt from scratch on every load; each outcome, including
 * failure, replaces the adapter rather than updating it.
 */
public class TablePage2 extends Fragment {
    private SwipeRefreshLayout swMain;
    private RecyclerView rvMain;
    private TextView tvSele;
    /**
     * Compact day format without separators, used both for the request's "date" value and for
     * parsing the day picked in showDateDialog, so the two must stay in the same pattern.
     */
    SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
    /**
     * Read only when the single-day picker opens, so the picker starts on the day this fragment
     * was created, not on seleDate.
     */
    Calendar calendar = Calendar.getInstance(Locale.CHINA);
    /**
     * Defaults to today; changed only by showDateDialog after a valid pick.
     */
    private Date seleDate = new Date();
    /**
     * Summary values from the "store_pay_today" reply; they must be set before the list request
     * finishes because the list adapter is built from them.
     */
    private String money, ids, weixinpay, alipay, score, other;
    /**
     * Dashed day format used for the range dialog labels and for begin_date/end_date in the
     * request.
     */
    SimpleDateFormat simpleDateFormatv = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Range bounds in epoch milliseconds; both stay 0 until the range dialog is first opened, and
     * while either is 0 getBean() sends no range.
     */
    private long currentStart, currentEnd;
    private TextView tvStart, tvEnd;
    /**
     * Rebuilt on every showDateBottom call; the field holds only the most recent builder.
     */
    private TimePickerDialog.Builder timebBuilder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent because the fragment manager attaches the returned view
        // itself.
        View view = inflater.inflate(R.layout.tab_page2, null, false);
        initView(view);
        // Initial load; swMain must already be bound by initView because pushData uses it straight
        // away.
        pushData(getBean(), "store_pay_today", ShareUtils.getPrivateKey(), ShareUtils.getPublicKey(), ShareUtils.getPrivateId(), ShareUtils.getPublicId());
        return view;
    }

    private void initView(View view) {
        swMain = (SwipeRefreshLayout) view.findViewById(R.id.sw_main);
        tvSele = (TextView) view.findViewById(R.id.tv_sele);
        rvMain = (RecyclerView) view.findViewById(R.id.rv_main);
        swMain.setColorSchemeResources(R.color.main);
        // Places the refresh spinner 100 pixels down from the top so it shows below the top edge.
        swMain.setProgressViewOffset(true, 0, 100);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rvMain.setLayoutManager(layoutManager);
        swMain.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pushData(getBean(), "store_pay_today", ShareUtils.getPrivateKey(), ShareUtils.getPublicKey(), ShareUtils.getPrivateId(), ShareUtils.getPublicId());
            }
        });
        tvSele.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showChoiseDialog();
            }
        });
    }

    private void showChoiseDialog() {
        // Each opening resets the range to the last 24 hours ending now, discarding any earlier
        // choice, e.g. now minus 86,400,000 ms up to now.
        currentEnd = new Date().getTime();
        currentStart = currentEnd - 24 * 60 * 60 * 1000;
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("提示");
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.choise_date_dialog, null, false);
        LinearLayout llStart = (LinearLayout) view.findViewById(R.id.ll_start);
        tvStart = (TextView) view.findViewById(R.id.tv_start);
        LinearLayout llEnd = (LinearLayout) view.findViewById(R.id.ll_end);
        tvEnd = (TextView) view.findViewById(R.id.tv_end);
        tvStart.setText(simpleDateFormatv.format(new Date(currentStart)));
        tvEnd.setText(simpleDateFormatv.format(new Date(currentEnd)));
        llStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDateBottom(true);
            }
        });
        llEnd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDateBottom(false);
            }
        });
        builder.setView(view);
        // Registered with a null listener so the button exists; its real handler is attached after
        // show(), because getButton returns the button only once the dialog has been shown.
        builder.setPositiveButton("确定", null);
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        final AlertDialog alertDialog = builder.create();
        alertDialog.show();
        // The loaded range is the last one accepted by the pickers; cancel only dismisses, yet
        // currentStart and currentEnd were already reset above, so later loads still send that
        // range.
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                pushData(getBean(), "store_pay_today", ShareUtils.getPrivateKey(), ShareUtils.getPublicKey(), ShareUtils.getPrivateId(), ShareUtils.getPublicId());
            }
        });
    }

    private void showDateBottom(final boolean isStart) {
        // The picker opens on the bound being edited and cannot go past the current moment.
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
                    // A start at or after now is rejected, leaving both bounds unchanged.
                    if (System.currentTimeMillis() <= millseconds) {
                        ToastUtils.toast("开始时间不能晚于当前时间");
                    } else {
                        currentStart = millseconds;
                        tvStart.setText(simpleDateFormatv.format(new Date(currentStart)));
                        // Choosing a start always moves the end to exactly 31 days later, e.g. a
                        // start at midnight gives an end 2,678,400,000 ms on; the end may then lie
                        // in the future, since only the end picker checks it against now.
                        currentEnd = currentStart + 31 * 24 * 60 * 60 * 1000L;
                        tvEnd.setText(simpleDateFormatv.format(new Date(currentEnd)));
                    }
                } else {
                    // End checks run in order: not after now, strictly after the start, and no
                    // more than 31 days after it; the first rule that fails shows its message and
                    // keeps the old end.
                    if (System.currentTimeMillis() < millseconds) {
                        ToastUtils.toast("结束时间不能晚于当前时间");
                    } else if (millseconds <= currentStart) {
                        ToastUtils.toast("结束时间应晚于开始时间");
                    } else if (millseconds - currentStart > 31 * 24 * 60 * 60 * 1000L) {
                        ToastUtils.toast("筛选间隔不能超过31天");
                    } else {
                        currentEnd = millseconds;
                        tvEnd.setText(simpleDateFormatv.format(new Date(currentEnd)));
                    }
                }
            }
        })
                .setTitleStringId(isStart ? "选择开始时间" : "选择结束时间")
                .build()
                .show(getActivity().getSupportFragmentManager(), "all");
    }

    /**
     * Public entry so the host can reload without touching the pickers; it starts the same
     * two-step chain as every other trigger.
     */
    public void refresh() {
        pushData(getBean(), "store_pay_today", ShareUtils.getPrivateKey(), ShareUtils.getPublicKey(), ShareUtils.getPrivateId(), ShareUtils.getPublicId());
    }

    /**
     * Builds the plaintext request body shared by both actions, so the summary and the list are
     * always queried with the same day and range.
     */
    private String getBean() {
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("sno", ShareUtils.getSno());
            // slid is stored as text and sent as a number; if it does not parse, the catch below
            // returns the object holding only the keys put before the failure.
            jsonObject.put("slid", Integer.valueOf(ShareUtils.getSlid()));
            jsonObject.put("date", format.format(seleDate));
            // Range keys are added only after the range dialog has been opened at least once,
            // since both fields start at 0.
            if (currentStart > 0 && currentEnd > 0) {
                jsonObject.put("begin_date", simpleDateFormatv.format(new Date(currentStart)));
                jsonObject.put("end_date", simpleDateFormatv.format(new Date(currentEnd)));
            }
            jsonObject.put("pay_status", 2);
            jsonObject.put("is_paid", 1);
        } catch (JSONException | NumberFormatException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    /**
     * Encrypts content with the public key, signs the ciphertext plus action with the private key,
     * and posts both on a pool thread. The reply is handled on the UI thread. A successful
     * "store_pay_today" reply stores the totals and calls this method again with
     * "store_pay_order_list", and a successful list reply fills the RecyclerView.
     */
    private void pushData(String content, final String action, final String privatrKey, final String publicKey, final String pi_key_id, final String pu_key_id) {
        // A pull-to-refresh already shows the spinner, so it is started here only for other
        // triggers.
        if (!swMain.isRefreshing())
            swMain.setRefreshing(true);
        final String json;
        try {
            // URL-safe Base64 without padding
            json = RealRsaUtils.encryptByPublicKey(content.getBytes(), publicKey).replace("+", "-").replace("/", "_").replace("=", "");
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.toast("获取数据失败");
            swMain.setRefreshing(false);
            rvMain.setAdapter(new EmptyAdapter());
            return;
        }
        final String sign;
        // The signature covers the encoded ciphertext followed by the action name, so neither can
        // be changed without the signature failing to match.
        String jsonSign = json + action;
        try {
            sign = RealRsaUtils.sign(jsonSign.getBytes(), privatrKey);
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
                FormBody.Builder builder = new FormBody.Builder()
                        .add("pu_key_id", pu_key_id + "")
                        .add("pi_key_id", pi_key_id + "")
                        .add("action", action)
                        .add("json", json)
                        .add("sign", sign);
                // Runs off the UI thread; the result is handled below only if the fragment still
                // has an activity.
                final String post = MyOkhttp.post(Constants.USER_INFO, builder.build());
                // After the fragment is detached the reply is dropped, and the spinner is not
                // stopped because there is no activity to post to.
                if (getActivity() == null) return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String data;
                        try {
                            // An empty result counts as a network failure and ends with an empty
                            // list.
                            if (TextUtils.isEmpty(post)) {
                                ToastUtils.toast("获取数据失败");
                                swMain.setRefreshing(false);
                                rvMain.setAdapter(new EmptyAdapter());
                                return;
                            }
                            JSONObject jsonObject = new JSONObject(post);
                            data = jsonObject.optString("data");
                            String status = jsonObject.optString("status");
                            // A "fail" status shows the server's own message and stops the spinner
                            // but keeps whatever list is already displayed.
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
                        // Restore standard Base64 alphabet and padding
                        String realData = data.replace("-", "+").replace("_", "/");
                        // Each Base64 group is 4 characters, so the missing padding is the
                        // remainder's complement, e.g. a length of 10 gives mod4 2 and appends
                        // "==" to reach 12.
                        int mod4 = realData.length() % 4;
                        if (mod4 != 0) {
                            realData += "====".substring(mod4, 4);
                        }
                        try {
                            byte[] unsign = RealRsaUtils.decryptByPrivateKey(Base64.decode(realData, Base64.DEFAULT), privatrKey);
                            String backData = new String(unsign, "utf-8");
                            // Success is decided by a substring test on the decrypted text, not by
                            // parsing a status field.
                            if (backData.contains("success")) {
                                if (action.equals("store_pay_order_list")) {
                                    swMain.setRefreshing(false);
                                    final RecordListBean bean = new Gson().fromJson(backData, RecordListBean.class);
                                    if (bean != null && bean.data != null && bean.data.size() > 0) {
                                        // Reverses the server's order in place before display; the
                                        // adapter and the click handler both see the reversed
                                        // list.
                                        Collections.reverse(bean.data);
                                        final RecordListAdapter recordListAdapter = new RecordListAdapter(getActivity(), money, ids, weixinpay, alipay, score, other, bean.data, seleDate, currentStart, currentEnd);
                                        rvMain.setAdapter(recordListAdapter);
                                        recordListAdapter.setOnClickListener(new RecordListAdapter.OnClickListener() {
                                            @Override
                                            public void click(View view) {
                                                // A click on the adapter's own tv_sele view opens
                                                // the single-day picker instead of a record.
                                                if (view.getId() != R.id.tv_sele) {
                                                    int position = rvMain.getChildAdapterPosition(view);
                                                    if (recordListAdapter != null) {
                                                        List<RecordListBean.DataBean> dataBeans = recordListAdapter.getData();
                                                        // Adapter positions are one ahead of getData()
                                                        // indices, so position 1 maps to element 0; a click
                                                        // reported at position 0 would fetch index -1.
                                                        RecordListBean.DataBean dataBean = dataBeans.get(position - 1);
                                                        if (dataBean != null)
                                                            startActivityForResult(new Intent(getActivity(), RecordDetailActivity.class).putExtra("info", dataBean), 102);
                                                    }
                                                } else {
                                                    showDateDialog();
                                                }
                                            }
                                        });
                                    } else {
                                        rvMain.setAdapter(new EmptyAdapter());
                                        ToastUtils.toast("无数据");
                                    }

                                } else {
                                    // The summary branch covers every action other than the list,
                                    // which in this code means only "store_pay_today".
                                    JSONObject jsonObject = new JSONObject(backData);
                                    JSONObject dataObj = jsonObject.optJSONObject("data");
                                    money = dataObj.optString("money");
                                    ids = dataObj.optString("ids");
                                    weixinpay = dataObj.optString("weixinpay");
                                    alipay = dataObj.optString("alipay");
                                    score = dataObj.optString("score");
                                    other = dataObj.optString("other");
                                    // Empty money or an ids count of zero or less, e.g. "0", ends
                                    // the chain with an empty list; ids that do not parse as an
                                    // integer throw and reach the general catch below.
                                    if (TextUtils.isEmpty(money) || Integer.valueOf(ids) <= 0) {
                                        ToastUtils.toast("暂无数据");
                                        swMain.setRefreshing(false);
                                        rvMain.setAdapter(new EmptyAdapter());
                                        return;
                                    }
                                    // Second step of the chain, sent with a freshly built body so
                                    // any date changes made since the first request are included.
                                    pushData(getBean(), "store_pay_order_list", ShareUtils.getPrivateKey(), ShareUtils.getPublicKey(), ShareUtils.getPrivateId(), ShareUtils.getPublicId());
                                }
                            } else {
                                swMain.setRefreshing(false);
                                ToastUtils.toast("获取数据失败");
                                rvMain.setAdapter(new EmptyAdapter());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            swMain.setRefreshing(false);
                            rvMain.setAdapter(new EmptyAdapter());
                            ToastUtils.toast("获取数据失败");
                        }
                    }
                });
            }
        });
    }

    /**
     * Chooses a single day, which replaces seleDate and reloads both steps; the 31-day range
     * fields are left as they are.
     */
    private void showDateDialog() {
        if (getActivity() == null) return;
        DatePickerDialog dialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // DatePicker months start at zero, so 1 is added before zero-padding, e.g. year,
                // month 0 and day 5 become year followed by "0105".
                month = month + 1;
                String m = month < 10 ? ("0" + month) : (month + "");
                String d = dayOfMonth < 10 ? ("0" + dayOfMonth) : (dayOfMonth + "");
                String dateString = year + m + d;
                try {
                    Date parseDate = format.parse(dateString);
                    // A day is parsed as its midnight, so today itself is accepted and only later
                    // days are rejected.
                    if (parseDate.after(new Date()))
                        ToastUtils.toast("所选时间应早于当前时间");
                    else {
                        seleDate = format.parse(dateString);
                        pushData(getBean(), "store_pay_today", ShareUtils.getPrivateKey(), ShareUtils.getPublicKey(), ShareUtils.getPrivateId(), ShareUtils.getPublicId());
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));
        dialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reloads only for result code 104, whatever the request code; other results leave the
        // list as it is.
        if (resultCode == 104)
            pushData(getBean(), "store_pay_today", ShareUtils.getPrivateKey(), ShareUtils.getPublicKey(), ShareUtils.getPrivateId(), ShareUtils.getPublicId());
        super.onActivityResult(requestCode, resultCode, data);
    }
}
