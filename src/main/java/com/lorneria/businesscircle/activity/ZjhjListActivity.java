/*
 * Shows a list of locked-fund deduction summaries that the user can refresh by swiping or filter
 * by a date range of up to about a month. Every load runs through getData, which builds a JSON
 * request from stored IDs and the chosen range, then pushData encrypts and signs it, posts it on a
 * pool thread and decrypts the reply on the UI thread. The date dialog and the picker share
 * currentStart and currentEnd with the request builder, so whatever range they last set is sent on
 * every later load, including swipe refreshes. Tapping a row opens DXDetailActivity with that
 * row's slids and the same range.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.adapter.EmptyAdapter;
import com.lorneria.businesscircle.adapter.ZjhjListAdapter;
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

public class ZjhjListActivity extends BaseActivity {
    private HeadLayout headMain;
    private SwipeRefreshLayout swMain;
    private RecyclerView rvMain;
    /**
     * Set once when the activity is created and never changed afterwards, so the "date" field
     * always carries the day the screen was opened.
     */
    private Date seleDate = new Date();
    /**
     * Day format shown in the dialog and sent as begin_date and end_date; the compact format below
     * is used only for the "date" field.
     */
    SimpleDateFormat simpleDateFormatv = new SimpleDateFormat("yyyy-MM-dd");
    SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");

    /**
     * Both stay 0 until the filter dialog is first opened, and while either is 0 getBean leaves
     * the range out of the request.
     */
    private long currentStart;
    private long currentEnd;
    private TimePickerDialog.Builder timebBuilder;
    private TextView tvEnd;
    private TextView tvStart;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bddx_layout);
        initView();
        // The first load has no range, because the filter dialog has not been opened yet.
        getData();
    }

    private void initView() {
        headMain = findViewById(R.id.head_main);
        swMain = findViewById(R.id.sw_main);
        rvMain = findViewById(R.id.rv_main);

        headMain.setTitle("锁定资金核减汇总");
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

        rvMain.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

        // A swipe repeats the last request, so it keeps any range already chosen in the dialog.
        swMain.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }
        });

    }

    /**
     * Opens the range dialog. The labels and the fields change at once as dates are picked, and
     * confirming only reloads with the current field values.
     */
    private void showChoiseDialog() {
        // The range is reset to the last 24 hours each time the dialog opens. Cancelling does not
        // undo this, so the next load still sends that range.
        currentEnd = new Date().getTime();
        currentStart = currentEnd - 24 * 60 * 60 * 1000L;

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        View view = LayoutInflater.from(this).inflate(R.layout.choise_date_dialog, null, false);
        LinearLayout llStartTime = view.findViewById(R.id.ll_start);
        tvStart = view.findViewById(R.id.tv_start);
        LinearLayout llEnd = view.findViewById(R.id.ll_end);
        tvEnd = view.findViewById(R.id.tv_end);
        tvStart.setText(simpleDateFormatv.format(new Date(currentStart)));
        tvEnd.setText(simpleDateFormatv.format(new Date(currentEnd)));

        llStartTime.setOnClickListener(new View.OnClickListener() {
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
        // No listener here; the real one is attached after show(), because getButton returns null
        // until the dialog is shown.
        builder.setPositiveButton("确定", null);
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        final AlertDialog alertDialog = builder.create();
        alertDialog.show();
        alertDialog
                .getButton(AlertDialog.BUTTON_POSITIVE)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener replaces the default handling, so the dialog has to be
                        // dismissed by hand.
                        alertDialog.dismiss();
                        getData();
                    }
                });
    }

    /**
     * Picks the start date when isStart is true and the end date otherwise. The picker opens on the
     * matching current value and cannot go past the moment it was built.
     */
    private void showDateBottom(final boolean isStart) {
        timebBuilder = new TimePickerDialog.Builder()
                .setCurrentMillseconds(isStart ? currentStart : currentEnd)
                .setCyclic(false)
                .setThemeColor(getResources().getColor(R.color.main))
                .setMaxMillseconds(System.currentTimeMillis())
                .setType(Type.YEAR_MONTH_DAY)
                .setToolBarTextColor(getResources().getColor(R.color.main));
        timebBuilder.setCallBack(new OnDateSetListener() {
            @Override
            public void onDateSet(TimePickerDialog timePickerDialog, long millseconds) {
                if (isStart) {
                    //不能晚于当前时间
                    if (System.currentTimeMillis() <= millseconds) {
                        ToastUtils.toast("开始时间不能晚于当前时间");
                    } else {
                        currentStart = millseconds;
                        tvStart.setText(simpleDateFormatv.format(new Date(currentStart)));
                        // A new start always moves the end to 31 days later, e.g. a start of the
                        // 1st gives an end of the 1st of the next 31-day month, even if that end
                        // lies in the future.
                        currentEnd = millseconds + 31 * 24 * 60 * 60 * 1000L;
                        tvEnd.setText(simpleDateFormatv.format(new Date(currentEnd)));
                    }
                } else {
                    //不能晚于当前时间
                    if (System.currentTimeMillis() < millseconds) {
                        ToastUtils.toast("结束时间不能晚于当前时间");
                    } else if (millseconds <= currentStart) {
                        ToastUtils.toast("结束时间应晚于开始时间");
                    } else if (millseconds - currentStart > 24 * 60 * 60 * 1000L * 31) {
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
                .show(getSupportFragmentManager(), "all");
    }

    /**
     * Reads the stored keys and key ids on every call, so a load always uses the values saved at
     * that moment.
     */
    private void getData() {
        String bean = getBean();
        String privatrKey = ShareUtils.getPrivateKey();
        String publicKey = ShareUtils.getPublicKey();
        String plid = ShareUtils.getPrivateId();//企业私钥id
        String pulid = ShareUtils.getPublicId();
        pushData(bean, "biz_money_log_b2c", privatrKey, publicKey, plid, pulid);
    }

    /**
     * The IDs are stored as strings and parsed to integers, so the request carries numbers. The
     * range goes in only after both ends have been set.
     */
    private String getBean() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("supplier_id", Integer.valueOf(ShareUtils.getSupplierId()));
            jsonObject.put("slid", Integer.valueOf(ShareUtils.getSlid()));
            jsonObject.put("date", format.format(seleDate));
            if (currentStart > 0 && currentEnd > 0) {
                jsonObject.put("begin_date", simpleDateFormatv.format(new Date(currentStart)));
                jsonObject.put("end_date", simpleDateFormatv.format(new Date(currentEnd)));
            }
        } catch (JSONException | NumberFormatException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    /**
     * The caller's JSON is encrypted with publicKey, and the ciphertext plus action is
     * signed with the private key. Only the ids, action, ciphertext and signature are sent.
     */
    private void pushData(final String json, final String action, final String privatrKey, final String publicKey, final String pi_key_id, final String pu_key_id) {
        // Checked first so that a load started by a swipe, which already shows the spinner, does
        // not set it again.
        if (!swMain.isRefreshing()) {
            swMain.setRefreshing(true);
        }
        final String finalData;
        try {
            // Turns the Base64 output into its URL-safe form: '+' becomes '-', '/' becomes '_' and
            // the '=' padding is dropped. The reply is reversed the same way below.
            finalData = RealRsaUtils.encryptByPublicKey(json.getBytes(), publicKey)
                    .replace("+", "-")
                    .replace("/", "_")
                    .replace("=", "");
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.toast("获取数据失败");
            swMain.setRefreshing(false);
            rvMain.setAdapter(new EmptyAdapter());
            return;
        }
        // The signature covers the transformed ciphertext followed by the action name, so both
        // must reach the server exactly as built here.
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

        // The post blocks, so it runs on the pool thread. All view work in the reply happens
        // inside runOnUiThread.
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                FormBody.Builder builder = new FormBody.Builder();
                builder.add("pu_key_id", "" + pu_key_id);
                builder.add("pi_key_id", "" + pi_key_id);
                builder.add("action", action);
                builder.add("json", finalData);
                builder.add("sign", finalSign);
                FormBody formBody = builder.build();
                final String post = MyOkhttp.post(Constants.USER_INFO, formBody);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        final String replyData;
                        try {
                            // A null or empty reply is treated as a failure. The list is cleared
                            // to the empty adapter.
                            if (TextUtils.isEmpty(post)) {
                                ToastUtils.toast("获取数据失败");
                                swMain.setRefreshing(false);
                                rvMain.setAdapter(new EmptyAdapter());
                                return;
                            }
                            JSONObject object = new JSONObject(post);
                            String data = object.optString("data");
                            String status = object.optString("status");
                            // A "fail" status shows the server's msg but keeps the current
                            // adapter, so the old list stays on screen.
                            if (status.equals("fail")) {
                                ToastUtils.toast(object.optString("msg"));
                                swMain.setRefreshing(false);
                                return;
                            }
                            replyData = data;
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtils.toast("获取数据失败");
                            swMain.setRefreshing(false);
                            rvMain.setAdapter(new EmptyAdapter());
                            return;
                        }
                        // Reverses the URL-safe mapping used on the way out. The padding has to be
                        // restored before Base64 will decode.
                        String replace = replyData.replace("-", "+").replace("_", "/");
                        String data = "";
                        int remainder = replace.length() % 4;
                        //字符串长度不是4的倍数时在其后加"="直到是4的倍数
                        if (remainder != 0) {
                            // Pads to a multiple of 4: a length of 10 gives remainder 2 and
                            // appends "==", and a length of 11 gives remainder 3 and appends "=".
                            data = replace + "===".substring(0, 4 - remainder);
                        } else {
                            data = replace;
                        }
                        try {
                            byte[] decode = Base64.decode(data, Base64.DEFAULT);
                            // The reply is decrypted with the same private key that signed the
                            // request.
                            byte[] bytes = RealRsaUtils.decryptByPrivateKey(decode, privatrKey);
                            String decryptedText = new String(bytes, "utf-8");
                            // Success is judged by the word appearing anywhere in the decrypted
                            // text, not by a parsed field.
                            boolean contains = decryptedText.contains("success");
                            if (contains) {
                                swMain.setRefreshing(false);
                                final BddxListBean bddxListBean = new Gson().fromJson(decryptedText, BddxListBean.class);
                                // An empty or missing list shows the empty adapter instead of the
                                // previous range's rows.
                                if (bddxListBean == null || bddxListBean.data == null || bddxListBean.data.list == null || bddxListBean.data.list.size() <= 0) {
                                    rvMain.setAdapter(new EmptyAdapter());
                                    return;
                                }
                                ZjhjListAdapter zjhhAdapter = new ZjhjListAdapter(bddxListBean.data.list);
                                rvMain.setAdapter(zjhhAdapter);
                                zjhhAdapter.setOnClickListener(new ZjhjListAdapter.OnClickListener() {
                                    @Override
                                    public void click(View childAt) {
                                        // The row's position comes from the tapped child view. It
                                        // indexes the same list the adapter was built from, so
                                        // both stay in step until the next load replaces them.
                                        int childAdapterPosition = rvMain.getChildAdapterPosition(childAt);
                                        final BddxListBean.DataBean.ListBean listBean = bddxListBean.data.list.get(childAdapterPosition);
                                        // The detail screen receives the range as it stands at tap
                                        // time, which may differ from the range that loaded this
                                        // list if the dialog changed it since.
                                        startActivity(new Intent(ZjhjListActivity.this, DXDetailActivity.class).putExtra("from_slid", listBean.from_slid).putExtra("to_slid", listBean.to_slid).putExtra("currentStart", currentStart).putExtra("currentEnd", currentEnd).putExtra("noClick", true));
                                    }
                                });
                            } else {
                                ToastUtils.toast("暂无数据");
                                swMain.setRefreshing(false);
                                rvMain.setAdapter(new EmptyAdapter());
                            }
                        } catch (Exception e) {
                            // Decode, decryption or parse errors clear the list silently, with no
                            // toast.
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
