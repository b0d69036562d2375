/*
 * Loads a list of records for the current supplier from a server using encrypted, signed requests,
 * and shows them in a pull-to-refresh list with an optional date-range filter. onCreate builds the
 * views and loads at once. Pull-to-refresh and the filter dialog's confirm button load again
 * through getData. getData builds the JSON body with getBean; pushData encrypts and signs it,
 * posts it on a worker thread, then decrypts the reply on the UI thread and binds it. The fields
 * currentStart and currentEnd are shared by the filter dialog, the date picker, the request body
 * and the detail screen's extras.
 */
package com.lorneria.businesscircle.activity;

import android.app.AlertDialog;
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
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.adapter.BddxListAdapter;
import com.lorneria.businesscircle.adapter.EmptyAdapter;
import com.lorneria.businesscircle.bean.BddxListBean;
import com.lorneria.businesscircle.net.Constants;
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

public class BddxListActivity extends BaseActivity {

    private HeadLayout headMain;
    private SwipeRefreshLayout swMain;
    private RecyclerView rvMain;
    /**
     * Set only by its initializer and sent as the "date" value, so it is the moment this activity
     * was created, not a user choice.
     */
    private Date seleDate = new Date();
    /**
     * Used both for on-screen dates and for the begin_date/end_date request values, so both show
     * the same day text.
     */
    SimpleDateFormat simpleDateFormatv = new SimpleDateFormat("yyyy-MM-dd");
    SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
    private TimePickerDialog.Builder timebBuilder;
    /**
     * Epoch milliseconds for the filter range; both stay 0 until the filter dialog is first
     * opened, and getBean omits the range while either is 0.
     */
    private long currentStart;
    private long currentEnd;
    private TextView tvStart;
    private TextView tvEnd;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bddx_layout);
        initView();
        // The first load runs before any filter is chosen, so it sends only supplier_id, slid and
        // date.
        getData();
    }

    private void initView() {
        headMain = (HeadLayout) findViewById(R.id.head_main);
        swMain = (SwipeRefreshLayout) findViewById(R.id.sw_main);
        rvMain = (RecyclerView) findViewById(R.id.rv_main);
        headMain.setTitle("积分在本店抵现金额");
        headMain.setCaozuo("筛选");
        headMain.caozuoClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showChoiseDialog();
            }
        });
        headMain.ivClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        swMain.setColorSchemeResources(R.color.main);
        rvMain.setLayoutManager(new LinearLayoutManager(BddxListActivity.this, LinearLayoutManager.VERTICAL, false));
        swMain.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh reuses whatever range is in currentStart/currentEnd, including one
                // left by a dialog that was cancelled.
                getData();
            }
        });
    }

    private void showChoiseDialog() {
        // Each opening resets the range to the last 24 hours: with now at X ms, start is X −
        // 86,400,000. That value fits in an int, so no long suffix is needed here.
        currentEnd = new Date().getTime();
        currentStart = currentEnd - 1000 * 60 * 60 * 24;
        AlertDialog.Builder builder = new AlertDialog.Builder(BddxListActivity.this);
        builder.setTitle("提示");
        View inflate = LayoutInflater.from(BddxListActivity.this).inflate(R.layout.choise_date_dialog, null, false);
        LinearLayout llStart = (LinearLayout) inflate.findViewById(R.id.ll_start);
        tvStart = (TextView) inflate.findViewById(R.id.tv_start);
        LinearLayout llEnd = (LinearLayout) inflate.findViewById(R.id.ll_end);
        tvEnd = (TextView) inflate.findViewById(R.id.tv_end);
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
        builder.setView(inflate);
        // The positive button gets no listener here; its real handler is set on the Button after
        // show, because getButton only returns the button once the dialog is shown.
        builder.setPositiveButton("确定", null);
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        final AlertDialog dialog = builder.create();
        dialog.show();
        Button button = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                getData();
            }
        });
    }

    private void showDateBottom(final boolean isStart) {
        // A new builder is made per opening so the picker starts at the current start or end value
        // and cannot pass the present moment.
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
                    // A start equal to or after now is rejected, leaving both fields as they were.
                    if (System.currentTimeMillis() <= millseconds) {
                        ToastUtils.toast("开始时间不能晚于当前时间");
                    } else {
                        currentStart = millseconds;
                        tvStart.setText(simpleDateFormatv.format(new Date(currentStart)));
                        // Choosing a start moves the end to exactly 31 days later:
                        // 1000L*60*60*24*31 = 2,678,400,000 ms, which exceeds the int maximum
                        // 2,147,483,647, so the L suffix keeps the math in long.
                        currentEnd = millseconds + 1000L * 60 * 60 * 24 * 31;
                        tvEnd.setText(simpleDateFormatv.format(new Date(currentEnd)));
                    }
                } else {
                    // The end branch checks, in order: not in the future, strictly after the
                    // start, and a gap no larger than 2,678,400,000 ms (31 days). Only a value
                    // passing all three replaces currentEnd.
                    if (System.currentTimeMillis() < millseconds) {
                        ToastUtils.toast("结束时间不能晚于当前时间");
                    } else {
                        if (millseconds <= currentStart) {
                            ToastUtils.toast("结束时间应晚于开始时间");
                        } else {
                            if ((millseconds - currentStart) > 1000L * 60 * 60 * 24 * 31) {
                                ToastUtils.toast("筛选间隔不能超过31天");
                            } else {
                                currentEnd = millseconds;
                                tvEnd.setText(simpleDateFormatv.format(new Date(currentEnd)));
                            }
                        }
                    }
                }
            }
        }).setTitleStringId(isStart ? "选择开始时间" : "选择结束时间").build().show(getSupportFragmentManager(), "all");
    }

    /**
     * Keys and key ids come from ShareUtils on every call, so the request uses whatever is stored
     * at that moment; the action name is sent in the form and is also part of what is signed.
     */
    private void getData() {
        String bean = getBean();
        String privateKey = ShareUtils.getPrivateKey();
        String publicKey = ShareUtils.getPublicKey();
        String privatrId = ShareUtils.getPrivateId();
        String publicId = ShareUtils.getPublicId();
        pushData(bean, "biz_money_log_c2b", privateKey, publicKey, privatrId, publicId);
    }

    private String getBean() {
        JSONObject jsonObject = new JSONObject();
        try {
            // Integer.valueOf throws NumberFormatException on a non-numeric stored id, caught
            // below like a JSONException.
            jsonObject.put("supplier_id", Integer.valueOf(ShareUtils.getSupplierId()));
            jsonObject.put("slid", Integer.valueOf(ShareUtils.getSlid()));
            jsonObject.put("date", format.format(seleDate));
            // The range is added only once both ends are positive, which happens after the filter
            // dialog has been opened.
            if (currentStart > 0 && currentEnd > 0) {
                jsonObject.put("begin_date", simpleDateFormatv.format(new Date(currentStart)));
                jsonObject.put("end_date", simpleDateFormatv.format(new Date(currentEnd)));
            }
        } catch (JSONException | NumberFormatException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    private void pushData(String json, final String action, final String privatrKey, final String publicKey, final String pi_key_id, final String pu_key_id) {
        // Calls from onCreate and from the dialog do not start the spinner themselves, so it is
        // turned on here; a swipe has already turned it on.
        if (!swMain.isRefreshing()) {
            swMain.setRefreshing(true);
        }
        final String finalData;
        final String finalSign;
        try {
            // Encrypts with the public key, then turns standard Base64 into the URL-safe form
            // without padding: for example "ab+/c=" becomes "ab-_c".
            String data = RealRsaUtils.encryptByPublicKey(json.getBytes(), publicKey);
            String replace = data.replace("+", "-");
            String replace1 = replace.replace("/", "_");
            finalData = replace1.replace("=", "");
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.toast("获取数据失败");
            // On any encryption or signing failure the spinner stops and the list is cleared with
            // EmptyAdapter before returning, so no request is sent.
            swMain.setRefreshing(false);
            rvMain.setAdapter(new EmptyAdapter());
            return;
        }
        // The signature covers the encoded data followed by the action name, so both must match
        // what is posted for the server to verify it.
        String signedText = finalData + action;
        try {
            finalSign = RealRsaUtils.sign(signedText.getBytes(), privatrKey);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.toast("获取数据失败");
            swMain.setRefreshing(false);
            rvMain.setAdapter(new EmptyAdapter());
            return;
        }
        // The blocking post runs on the thread pool; everything that touches views is posted back
        // with runOnUiThread.
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                FormBody.Builder formBody = new FormBody.Builder()
                        .add("pu_key_id", "" + pu_key_id)
                        .add("pi_key_id", "" + pi_key_id)
                        .add("action", action)
                        .add("json", finalData)
                        .add("sign", finalSign);
                final String post = MyOkhttp.post(Constants.USER_INFO, formBody.build());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String data;
                        try {
                            // An empty response is treated like a failure and clears the list.
                            if (TextUtils.isEmpty(post)) {
                                ToastUtils.toast("获取数据失败");
                                swMain.setRefreshing(false);
                                rvMain.setAdapter(new EmptyAdapter());
                                return;
                            }
                            JSONObject jsonObject = new JSONObject(post);
                            data = jsonObject.optString("data");
                            String status = jsonObject.optString("status");
                            // A "fail" status shows the server's msg and stops the spinner, but
                            // leaves the list that was already shown in place.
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
                        // Reverses the URL-safe mapping applied before sending, turning '-' and
                        // '_' back into '+' and '/'.
                        String replace = data.replace("-", "+");
                        String finalData = replace.replace("_", "/");

                        // 对base64进行自动补位.
                        int length = finalData.length();
                        String str = "===";
                        if (length % 4 != 0) {
                            // Restores padding to a multiple of four: a length of 10 leaves
                            // remainder 2 and gets "==", and a length of 11 gets "=".
                            finalData = finalData + str.substring(0, 4 - length % 4);
                        }

                        try {
                            // Base64.DEFAULT decoding followed by private-key decryption; any
                            // failure here or in the Gson parse falls to the catch at the end.
                            byte[] decryptByPrivateKetList = RealRsaUtils.decryptByPrivateKey(Base64.decode(finalData, Base64.DEFAULT), privatrKey);
                            String result = new String(decryptByPrivateKetList, "utf-8");
                            // The check is a substring test on the whole decrypted text, not on a
                            // parsed status field.
                            if (result.contains("success")) {
                                swMain.setRefreshing(false);
                                final BddxListBean bddxListBean = new Gson().fromJson(result, BddxListBean.class);
                                // If the list is missing or empty, the empty adapter replaces
                                // the earlier list.
                                rvMain.setAdapter(new EmptyAdapter());
                                if (bddxListBean != null && bddxListBean.data != null && bddxListBean.data.list != null && bddxListBean.data.list.size() > 0) {
                                    BddxListAdapter bddxListAdapter = new BddxListAdapter(bddxListBean.data.list);
                                    rvMain.setAdapter(bddxListAdapter);
                                    bddxListAdapter.setOnClickListener(new BddxListAdapter.OnClickListener() {
                                        @Override
                                        public void click(View v) {
                                            // The clicked row's position indexes into the list
                                            // from this same response, which is captured in
                                            // bddxListBean.
                                            int position = rvMain.getChildAdapterPosition(v);
                                            BddxListBean.DataBean.ListBean listBean = bddxListBean.data.list.get(position);
                                            startActivity(new Intent(BddxListActivity.this, DXDetailActivity.class)
                                                    .putExtra("from_slid", listBean.from_slid)
                                                    .putExtra("to_slid", listBean.to_slid)
                                                    .putExtra("currentStart", currentStart)
                                                    .putExtra("currentEnd", currentEnd)
                                            );
                                        }
                                    });
                                }
                            } else {
                                ToastUtils.toast("暂无数据");
                                swMain.setRefreshing(false);
                                rvMain.setAdapter(new EmptyAdapter());
                            }
                        } catch (Exception e) {
                            // Decryption, charset or parse errors clear the list and stop the
                            // spinner without a toast.
                            e.printStackTrace();
                            swMain.setRefreshing(false);
                            rvMain.setAdapter(new EmptyAdapter());
                        }
                    }
                });
            }
        });
    }
}
