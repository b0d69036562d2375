/*
 * Shows a paged, date-filtered list of consumption records for one member card, identified by the
 * type_id and cid extras. onCreate reads the extras, initView wires up the header, pull-to-refresh
 * and scroll listeners and sets a default 31-day window, and then getData builds the JSON query
 * with getBean and passes it to pushData. pushData encrypts and signs the query and posts it on a
 * pool thread. Back on the UI thread it decrypts the reply and either creates the list adapter or
 * appends rows to it. page, consumeListAdapter and totalNum are shared by the scroll listener,
 * refresh, the filter dialog and the reply handler. Setting the adapter to null and page to 0
 * before getData is what makes a request replace the list instead of extending it.
 */
package com.lorneria.businesscircle.bean;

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
import com.lorneria.businesscircle.activity.BaseActivity;
import com.lorneria.businesscircle.activity.UserVipConsumeDetailActivity;
import com.lorneria.businesscircle.adapter.ConsumeListAdapter;
import com.lorneria.businesscircle.adapter.EmptyAdapter;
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

/**
 * 会员消费记录
 */

public class UserVipConsumeRecordActivity extends BaseActivity {

    //头部布局
    private HeadLayout headMain;
    private RecyclerView rvMain;
    //刷新布局
    private SwipeRefreshLayout swMain;
    /**
     * Zero-based page index sent as "p". The scroll listener increments it, and pull-to-refresh
     * and the filter dialog's confirm button reset it to 0.
     */
    private int page=0;
    private TimePickerDialog.Builder timebBuilder;
    /**
     * Day-only pattern used both to show the chosen dates and to send begin_date and end_date, so
     * the time of day in currentStart and currentEnd never reaches the request.
     */
    SimpleDateFormat simpleDateFormatv = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Read from the launching Intent and sent unchanged in every query. getStringExtra gives null
     * for a missing extra, and JSONObject.put with null leaves that key out.
     */
    private String type_id;
    private String cid;
    /**
     * Filter window in epoch milliseconds. initView defaults it to the 31 days ending now, and the
     * date picker callback changes it.
     */
    private long currentEnd;
    private long currentStart;
    /**
     * Point at the views of the most recently built filter dialog, so the picker callback can
     * update the dates it shows.
     */
    private TextView tvStart;
    private TextView tvEnd;
    /**
     * Total record count from the last reply that reported one. Load-more only fires while this
     * exceeds the adapter's item count.
     */
    private int totalNum;
    /**
     * Null means the next successful reply builds a new adapter and replaces the list; otherwise
     * that reply's rows are appended.
     */
    private ConsumeListAdapter consumeListAdapter;
    private int lastVisibleItemPosition;//最后一个显示的item

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vip_recharge_layout);
        type_id = getIntent().getStringExtra("type_id");
        cid = getIntent().getStringExtra("cid");
        // initView must run before getData, because pushData uses swMain and rvMain and getBean
        // reads the date window that initView sets.
        initView();
        getData();
    }

    private void initView() {
        headMain = (HeadLayout) findViewById(R.id.head_main);
        swMain = (SwipeRefreshLayout) findViewById(R.id.sw_main);
        rvMain = (RecyclerView) findViewById(R.id.rv_main);
        headMain.setTitle("消费记录");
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
        swMain = (SwipeRefreshLayout) findViewById(R.id.sw_main);
        rvMain = (RecyclerView) findViewById(R.id.rv_main);
        swMain.setProgressViewOffset(true, 0, 100);
        // 设置颜色
        swMain.setColorSchemeResources(R.color.main);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvMain.setLayoutManager(linearLayoutManager);
        rvMain.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //当列表滑动完成并且最后一个条目可见的时候重新获取数据
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItemPosition + 2 >= linearLayoutManager.getItemCount() && !swMain.isRefreshing() && totalNum > linearLayoutManager.getItemCount()) {
                    page++;
                    getData();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Tracked here because onScrollStateChanged does not receive a position.
                lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
            }
        });
        swMain.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //下拉刷新
                consumeListAdapter=null;
                // Clearing the adapter and page makes the reply replace the list instead of
                // appending to it.
                page=0;
                getData();
            }
        });
        currentEnd = new Date().getTime();
        // 31 days × 86,400,000 ms = 2,678,400,000 ms before now.
        currentStart =currentEnd - 86400000L*31;
    }
    private void getData()
    {
        // The action is fixed to user_card_orderlog. Keys and key ids are taken from ShareUtils on
        // each call and passed through to pushData.
        pushData(getBean(), "user_card_orderlog",ShareUtils.getPrivateKey(),ShareUtils.getPublicKey(),ShareUtils.getPrivateId(),ShareUtils.getPublicId());
    }

    /**
     * Builds a new dialog each time, so tvStart and tvEnd are re-pointed at this dialog's views
     * and start out showing the current window.
     */
    private void showChoiseDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        View view = LayoutInflater.from(this).inflate(R.layout.choise_date_dialog, null, false);
        LinearLayout llStart = (LinearLayout) view.findViewById(R.id.ll_start);
        tvStart  = (TextView) view.findViewById(R.id.tv_start);
        LinearLayout llEnd = (LinearLayout) view.findViewById(R.id.ll_end);
        tvEnd  = (TextView) view.findViewById(R.id.tv_end);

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
        builder.setPositiveButton("确定", null);
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        final AlertDialog alertDialog = builder.create();
        alertDialog.show();
        // Buttons exist only after show(), so the listener is attached here. Replacing it also
        // replaces the default auto-dismiss, which is why the handler calls dismiss itself.
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //拦截点击事件
                alertDialog.dismiss();
                // Reset so the filtered result replaces the list, starting from page 0.
                consumeListAdapter=null;
                page=0;
                getData();

            }
        });
    }

    /**
     * isStart chooses the field: true edits the start date and false edits the end date. The
     * picker opens at that field's current value and is capped at the current time.
     */
    private void showDateBottom(final boolean isStart) {
        timebBuilder = new TimePickerDialog.Builder()
                .setCurrentMillseconds(isStart?currentStart:currentEnd)
                .setCyclic(false)
                .setThemeColor(getResources().getColor(R.color.main))
                .setMaxMillseconds(System.currentTimeMillis())
                .setType(Type.YEAR_MONTH_DAY)
                .setToolBarTextColor(getResources().getColor(R.color.main));
        timebBuilder.setCallBack(new OnDateSetListener() {
            @Override
            public void onDateSet(TimePickerDialog timePickerView, long millseconds) {

                if (isStart) {
                    if (System.currentTimeMillis()<millseconds)
                    {
                        ToastUtils.toast("开始时间不能晚于当前时间");
                    }
                    else
                    {
                        currentStart=millseconds;
                        tvStart.setText(simpleDateFormatv.format(new Date(currentStart)));
                        // Choosing a start moves the end to exactly 31 days later, which keeps the
                        // window inside the limit that end-date picks are checked against.
                        currentEnd=millseconds+86400000L*31;
                        tvEnd.setText(simpleDateFormatv.format(new Date(currentEnd)));
                    }
                }
                else
                {
                    if (System.currentTimeMillis()<millseconds)
                    {
                        ToastUtils.toast("结束时间不能晚于当前时间");
                    }
                    else if (millseconds<=currentStart) {
                        ToastUtils.toast("结束时间应晚于开始时间");
                    }else if (millseconds-currentStart > 86400000L * 31){
                        ToastUtils.toast("筛选间隔不能超过31天");
                    }
                    else
                    {
                        currentEnd=millseconds;
                        tvEnd.setText(simpleDateFormatv.format(new Date(currentEnd)));
                    }
                }

            }
        }).setTitleStringId(isStart?"选择开始时间":"选择结束时间").build().show(getSupportFragmentManager(), "all");
    }
    private String getBean()
    {
        JSONObject jsonObject = new JSONObject();
        try {
            // The stored ids are strings but are sent as JSON integers.
            jsonObject.put("supplier_id", Integer.valueOf(ShareUtils.getSupplierId()));
            jsonObject.put("slid", Integer.valueOf(ShareUtils.getSlid()));
            jsonObject.put("p", page);
            jsonObject.put("type_id", type_id);
            jsonObject.put("cid", cid);
            // initView always leaves both values positive, so in practice the dates are always
            // sent.
            if (currentStart>0&&currentEnd>0) {
                jsonObject.put("begin_date", simpleDateFormatv.format(new Date(currentStart)));
                jsonObject.put("end_date", simpleDateFormatv.format(new Date(currentEnd)));
            }

        } catch (JSONException | NumberFormatException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }
    /**
     * Steps run in order: encrypt the query, make it URL-safe, sign the ciphertext plus the
     * action, post on a pool thread, then decrypt and show the reply on the UI thread. Each local
     * failure stops the spinner and returns before any request is sent.
     */
    private void pushData(String push, String action, String privatrKey, String publicKey, final String pi_key_id, final String pu_key_id) {
        // The spinner also serves as the in-flight flag that the scroll listener checks.
        if (!swMain.isRefreshing())
        {
            swMain.setRefreshing(true);
        }
        final String data;
        try {
            String encrypt = RealRsaUtils.encryptByPublicKey(push.getBytes(), publicKey);
            //加密后的base64数据转成URL安全的形式
            data = encrypt.replace("+", "-").replace("/", "_").replace("=", "");
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.toast("获取数据失败");
            swMain.setRefreshing(false);
            // Every failure path swaps in EmptyAdapter, so rows already on screen are cleared.
            rvMain.setAdapter(new EmptyAdapter());
            return;
        }
        //签名，先把action和json值连上字符串
        String signsource = data + action;
        //再用私钥对拼接后的数据签名
        final String sign;
        try {
            // The signature covers the URL-safe ciphertext followed by the action name; for
            // example, data "abc" signs as "abcuser_card_orderlog".
            sign = RealRsaUtils.sign(signsource.getBytes(), privatrKey);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.toast("获取数据失败");
            swMain.setRefreshing(false);
            rvMain.setAdapter(new EmptyAdapter());
            return;
        }
        // The network call runs off the main thread. All view updates go back through
        // runOnUiThread.
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                FormBody.Builder builder = new FormBody.Builder();
                // String concatenation turns a null id into the text "null".
                builder.add("pu_key_id", pu_key_id+"");
                builder.add("pi_key_id", pi_key_id+"");
                builder.add("action", action);
                builder.add("json", data);
                builder.add("sign", sign);
                final String post = MyOkhttp.post(Constants.USER_INFO, builder.build());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String replyData;
                        try {
                            // A null or empty reply counts as a failure.
                            if (TextUtils.isEmpty(post)) {
                                ToastUtils.toast("获取数据失败");
                                swMain.setRefreshing(false);
                                rvMain.setAdapter(new EmptyAdapter());
                                return;
                            }
                            JSONObject jsonObject = new JSONObject(post);
                            replyData = jsonObject.optString("data");
                            // A "fail" status shows the server's msg and leaves the list that is
                            // on screen in place.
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
                        //获得服务器返回的消息数据
                        String needString = replyData.replace("-", "+").replace("_", "/");
                        //这里后台在传输数据时候一坑，最后可能会丢失"="符号，所以如果=号丢失的话需要重新加上
                        int remainder = needString.length() % 4;
                        // Example: a 10-character string gives remainder = 2, so "==" is appended
                        // to make 12 characters. An 11-character string gives remainder = 3, so a
                        // single "=" is appended.
                        if (remainder != 0) {
                            // 缺几个"="号，加几个
                            needString += "===".substring(0, 4 - remainder);
                        }
                        // The decoded bytes are decrypted with the same private key that was used
                        // for signing.
                        try {
                            //base64解码后用私钥解密
                            byte[] decryptByte = RealRsaUtils.decryptByPrivateKey(Base64.decode(needString, Base64.DEFAULT), privatrKey);
                            //这里一定要设置成utf-8不然显示乱码
                            String decrString = new String(decryptByte, "utf-8");
                            //需要对结果就行简单的校验，如果成功了会出现success，然后用gson解析
                            if (decrString.contains("success"))
                            {
                                swMain.setRefreshing(false);
                                UserVipConsumeListBean userVipConsumeListBean = new Gson().fromJson(decrString, UserVipConsumeListBean.class);
                                // A reply with no rows stops the spinner and returns. After a
                                // reset it shows an empty list and clears totalNum; a later page
                                // leaves the current rows and totalNum unchanged.
                                if (null==userVipConsumeListBean||null==userVipConsumeListBean.data||null==userVipConsumeListBean.data.list||userVipConsumeListBean.data.list.size()<=0)
                                {
                                    if (null == consumeListAdapter) {
                                        totalNum = 0;
                                        rvMain.setAdapter(new EmptyAdapter());
                                    }
                                    return;
                                }
                                if (null!=userVipConsumeListBean.data.total&&!TextUtils.isEmpty(userVipConsumeListBean.data.total.total))
                                {
                                    // The total arrives as a string and is parsed here. A bad
                                    // number throws and is handled by the outer catch.
                                    totalNum = Integer.valueOf(userVipConsumeListBean.data.total.total);
                                }
                                // A null adapter means a first page or a reset. Otherwise the new
                                // rows go onto the end of the existing list.
                                if (null == consumeListAdapter) {
                                    consumeListAdapter = new ConsumeListAdapter(UserVipConsumeRecordActivity.this, userVipConsumeListBean.data.list);
                                    rvMain.setAdapter(consumeListAdapter);
                                } else {
                                    consumeListAdapter.getData().addAll(userVipConsumeListBean.data.list);
                                    consumeListAdapter.notifyDataSetChanged();
                                }
                                // Re-registered after every reply. A click maps the clicked view
                                // to its adapter position and opens the detail screen, passing oid
                                // and order_sn as "onum".
                                consumeListAdapter.setOnClickListener(new ConsumeListAdapter.OnClickListener() {
                                    @Override
                                    public void click(View view) {
                                        int position = rvMain.getChildAdapterPosition(view);
                                        UserVipConsumeListBean.DataBean.ListBean listBean = consumeListAdapter.getData().get(position);
                                        startActivity(new Intent(UserVipConsumeRecordActivity.this,UserVipConsumeDetailActivity.class)
                                        .putExtra("oid",listBean.oid).putExtra("onum",listBean.order_sn)
                                        );
                                    }
                                });

                            }
                            else
                            {
                                // Decrypted text that does not contain "success" is treated as no
                                // data.
                                ToastUtils.toast("暂无数据");
                                swMain.setRefreshing(false);
                                rvMain.setAdapter(new EmptyAdapter());
                            }
                        } catch (Exception e) {
                            // Catches failures from Base64 decoding, decryption, UTF-8 conversion,
                            // Gson parsing and number parsing.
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
