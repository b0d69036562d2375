/*
 * Shows a pull-to-refresh list of this store's own usage records, loaded from an encrypted, signed
 * backend call and optionally narrowed to a date range. Creating the screen, a swipe refresh and
 * confirming the filter dialog all go through getData, which builds the request JSON from the
 * shared currentStart/currentEnd fields. pushData encrypts and signs the JSON on the UI thread,
 * posts it on a pool thread, then decrypts and binds the reply back on the UI thread. The filter
 * dialog and the date picker both write the same range fields that later requests read.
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

public class BdsyListActivity extends BaseActivity {

    private HeadLayout headMain;
    private SwipeRefreshLayout swMain;
    private RecyclerView rvMain;
    //长整型:1970所经历的毫秒值
    private long currentStart;
    private long currentEnd;
    /**
     * Replaced on every picker open so each picker starts from the current range value.
     */
    private TimePickerDialog.Builder timebBuilder;
    /**
     * Assigned only when the filter dialog is built; the picker callbacks, reachable only from
     * that dialog, write into these labels.
     */
    private TextView tvStart;
    private TextView tvEnd;
    /**
     * Set once at construction and never changed, so every request sends the day the screen was
     * created.
     */
    private Date seleDate = new Date();
    SimpleDateFormat simpleDateFormatv = new SimpleDateFormat("yyyy-MM-dd");
    SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bddx_layout);
        initView();
        getData();
    }

    private void initView() {
        headMain = (HeadLayout) findViewById(R.id.head_main);
        swMain = (SwipeRefreshLayout) findViewById(R.id.sw_main);
        rvMain = (RecyclerView) findViewById(R.id.rv_main);
        headMain.setTitle("本店使用");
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
        rvMain.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        swMain.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }
        });
    }

    /**
     * 筛选条件的dialog
     * */
    private void showChoiseDialog() {
        // Reopening the dialog always resets the range to the last 24 hours (86,400,000 ms, which
        // fits in an int), discarding any earlier choice.
        currentEnd = new Date().getTime();
        currentStart = currentEnd - 24*60*60*1000;
        //1.创建对象
        AlertDialog.Builder builder = new AlertDialog.Builder(BdsyListActivity.this);
        //2.设计标题
        builder.setTitle("提示");
        // A fresh view is inflated per dialog, and tvStart/tvEnd are re-pointed at its labels so
        // picker results land in the dialog now visible.
        View view = LayoutInflater.from(BdsyListActivity.this).inflate(R.layout.choise_date_dialog,null,false);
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
        //添加其它控件
        builder.setView(view);
        //监听点击事件
        builder.setPositiveButton("确定",null);
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        //5.展示出来
        final AlertDialog alertDialog = builder.create();
        alertDialog.show();
        // getButton returns the button only once the dialog has been shown, so the listener is set
        // after show(); it dismisses and reloads with the range held at that moment.
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                getData();
            }
        });
    }

    /**
     * 选择时间控件的数值
     * 在选择开始时间时，末尾时间自动加31天
     *
     * @param isStart
     *         true 开始时间
     *         false 结束时间
     */
    private void showDateBottom(final boolean isStart) {
        // The picker opens at the range end being edited and cannot scroll past now, and it shows
        // only year, month and day.
        timebBuilder = new TimePickerDialog.Builder()
                //设置Dialog当前时间
                .setCurrentMillseconds(isStart ? currentStart : currentEnd)
                .setCyclic(false)
                .setThemeColor(getResources().getColor(R.color.main))
                .setMaxMillseconds(System.currentTimeMillis())
                .setType(Type.YEAR_MONTH_DAY)
                //设置toolbar文字颜色
                .setToolBarTextColor(getResources().getColor(R.color.main));
        timebBuilder.setCallBack(new OnDateSetListener() {

            @Override
            public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                if (isStart) {
                    // A start equal to or after now is rejected and the range is left unchanged.
                    if (System.currentTimeMillis() <= millseconds) {
                        ToastUtils.toast("开始时间不能晚于当前时间");
                        return;
                    }
                    currentStart = millseconds;
                    tvStart.setText(simpleDateFormatv.format(new Date(currentStart)));

                    // Picking a start moves the end to start plus 31 days; the L suffix keeps the
                    // product long, since 2,678,400,000 ms would overflow an int. For example, a
                    // start of 1,000,000 ms gives an end of 2,679,400,000 ms.
                    currentEnd = currentStart + 31*24*60*60*1000l;
                    tvEnd.setText(simpleDateFormatv.format(new Date(currentEnd)));
                } else {
                    // Unlike the start check, an end exactly equal to now is accepted.
                    if (System.currentTimeMillis() < millseconds) {
                        ToastUtils.toast("结束时间不能晚于当前时间");
                        return;
                    }

                    if (millseconds <= currentStart) {
                        ToastUtils.toast("结束时间应晚于开始时间");
                        return;
                    }
                    // The span may reach 31 days (2,678,400,000 ms), so the 31-day end set
                    // automatically above always passes this check.
                    if (millseconds - currentStart > 31*24*60*60*1000L) {
                        ToastUtils.toast("筛选间隔不能超过31天");
                        return;
                    }
                    currentEnd = millseconds;
                    tvEnd.setText(simpleDateFormatv.format(new Date(currentEnd)));
                }
            }
        })
                .setTitleStringId(isStart ? "选择开始时间" : "选择结束时间")
                .build().show(getSupportFragmentManager(), "all");
    }
    private void getData() {
        // The action name is also part of the signed text in pushData, so the same string must
        // reach both the form and the signature.
        pushData(getBean(), "biz_money_log_c2c",ShareUtils.getPrivateKey(),ShareUtils.getPublicKey(),ShareUtils.getPrivateId(),ShareUtils.getPublicId());
    }

    private String getBean() {
        JSONObject object = new JSONObject();
        try {
            // The store ids are stored as strings and sent as JSON numbers, so they must parse as
            // integers.
            object.put("supplier_id", Integer.valueOf(ShareUtils.getSupplierId()));
            object.put("slid", Integer.valueOf(ShareUtils.getSlid()));
            object.put("date",format.format(seleDate));
            // 时间段参数
            if (currentStart > 0 && currentEnd > 0) {
                object.put("begin_date",simpleDateFormatv.format(new Date(currentStart)));
                object.put("end_date",simpleDateFormatv.format(new Date(currentEnd)));
            }
        } catch (JSONException | NumberFormatException e) {
            e.printStackTrace();
        }
        return object.toString();
    }
    private void pushData(final String json, final String action, final String privatrKey, final String publicKey, final String pi_key_id, final String pu_key_id) {
        // Starts the spinner when the call does not come from a swipe, which already shows it;
        // every exit path below stops it.
        if (!swMain.isRefreshing()) {
            swMain.setRefreshing(true);
        }
        String finalJson;
        try {
            //加密
            finalJson = RealRsaUtils.encryptByPublicKey(json.getBytes(), publicKey).replace("+", "-").replace("/", "_").replace("=", "");
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.toast("获取数据失败");
            swMain.setRefreshing(false);
            rvMain.setAdapter(new EmptyAdapter());
            return;
        }
        // The signature covers the encrypted payload followed by the action, so changing either
        // after this point breaks the check against the signature.
        String sourceData = finalJson + action;
        String finalSign;
        try {
            finalSign = RealRsaUtils.sign(sourceData.getBytes(), privatrKey);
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
                // The key ids go into the form as plain text, next to the ciphertext and
                // signature, so the receiver can tell which keys were used.
                FormBody.Builder builder = new FormBody.Builder()
                        .add("pu_key_id", pu_key_id + "")
                        .add("pi_key_id", pi_key_id + "")
                        .add("action", action)
                        .add("json", finalJson)
                        .add("sign", finalSign);
                // Runs off the main thread because it blocks on the network; an empty result is
                // handled on the UI thread as a failure.
                final String post = MyOkhttp.post(Constants.USER_INFO, builder.build());
                // Everything that touches views is posted back to the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String data;
                        try {
                            if (TextUtils.isEmpty(post)) {
                                ToastUtils.toast("获取数据失败");
                                swMain.setRefreshing(false);
                                rvMain.setAdapter(new EmptyAdapter());
                                return;
                            }
                            JSONObject jsonObject = new JSONObject(post);
                            data = jsonObject.optString("data");
                            // A server "fail" status shows the server's message but keeps the
                            // current adapter, unlike the other failure paths that clear the list.
                            if (jsonObject.optString("status").equals("fail")) {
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

                        // Restores the standard Base64 alphabet and pads to a multiple of four.
                        // For example, a 10-character string has remainder 2, so "==" (4 - 2
                        // characters) is appended.
                        String finalData = data.replace("-", "+").replace("_", "/");
                        int remainder = finalData.length() % 4;
                        if (remainder != 0) {
                            finalData += ("===").substring(0, 4 - remainder);
                        }
                        try {
                            //解密
                            byte[] decode = RealRsaUtils.decryptByPrivateKey(Base64.decode(finalData, Base64.DEFAULT), privatrKey);
                            String decodes = new String(decode, "utf-8");
                            // Success is detected by a substring match on the decrypted text, not
                            // by a parsed status field.
                            if (decodes.contains("success")){
                                swMain.setRefreshing(false);
                                final BddxListBean bddxListBean = new Gson().fromJson(decodes, BddxListBean.class);

                                // A success with a null or empty list sets the empty adapter, so
                                // earlier rows are cleared.
                                if (bddxListBean != null && bddxListBean.data != null && bddxListBean.data.list != null && bddxListBean.data.list.size() > 0) {
                                    ZjhjListAdapter adapter = new ZjhjListAdapter(bddxListBean.data.list);
                                    rvMain.setAdapter(adapter);
                                    adapter.setOnClickListener(new ZjhjListAdapter.OnClickListener() {
                                        @Override
                                        public void click(View view) {
                                            // The row is found through its adapter position and
                                            // looked up in the list captured by this response, so
                                            // it matches what is on screen.
                                            int childAdapterPosition = rvMain.getChildAdapterPosition(view);
                                            BddxListBean.DataBean.ListBean listBean = bddxListBean.data.list.get(childAdapterPosition);
                                            // The detail screen gets this store's slid as both
                                            // source and target, along with the range fields as
                                            // they are when tapped, not as they were when loaded.
                                            startActivity(new Intent(BdsyListActivity.this, DXDetailActivity.class)
                                                    .putExtra("from_slid" , ShareUtils.getSlid())
                                                    .putExtra("to_slid" , ShareUtils.getSlid())
                                                    .putExtra("currentStart" , currentStart)
                                                    .putExtra("currentEnd" , currentEnd));
                                        }
                                    });
                                } else {
                                    rvMain.setAdapter(new EmptyAdapter());
                                }
                            }else {
                                ToastUtils.toast("暂无数据");
                                swMain.setRefreshing(false);
                                rvMain.setAdapter(new EmptyAdapter());
                            }

                        } catch (Exception e) {
                            // Any decode, decrypt or Gson failure clears the list without a toast.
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
