/*
 * Shows a shop's paid orders: a summary of one day's takings and a list of orders within a date
 * range picked by the user. A pull-to-refresh sends the summary request, and that request's
 * onFinish always sends the list request, so the list reloads whether or not the summary
 * succeeded. The range is kept in currentStart and currentEnd, which the range dialog, the date
 * picker and the list request share. The dialog resets the range to the last 24 hours each time it
 * opens. A static reference lets other code reach the live instance and start a refresh.
 */
package com.lorneria.businesscircle.activity.order;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.activity.BaseActivity;
import com.lorneria.businesscircle.adapter.order.OrderListAdapter;
import com.lorneria.businesscircle.bean.NewHomeBean;
import com.lorneria.businesscircle.bean.RecordListBean;
import com.lorneria.businesscircle.net.Constants;
import com.lorneria.businesscircle.utils.DataUtils;
import com.lorneria.businesscircle.utils.EncryptionUtils;
import com.lorneria.businesscircle.utils.LogUtils;
import com.lorneria.businesscircle.utils.ShareUtils;
import com.lorneria.businesscircle.utils.StatuBarUtil;
import com.lorneria.businesscircle.utils.StatusBarUtil;
import com.lorneria.businesscircle.utils.ToastUtils;
import com.lorneria.businesscircle.view.HeadLayout;
import com.lorneria.businesscircle.view.SwitchButton;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderListActivity extends BaseActivity {
    @BindView(R.id.head_view)
    HeadLayout headLayout;
    @BindView(R.id.tv_rece)
    TextView tv_rece;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.user_profile_toggle)
    SwitchButton switch_type;
    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    @BindView(R.id.tv_order)
    TextView tv_order;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rl_data)
    LinearLayout rl_data;
    LinearLayoutManager linearLayoutManager;
    OrderListAdapter mAdapter;
    private List<RecordListBean.DataBean> mList;
    /**
     * Pattern for the "date" parameter: four-digit year, month and day with no separators.
     */
    SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
    /**
     * Pattern with dashes, used for the begin_date and end_date parameters and for the range
     * labels in the dialog.
     */
    SimpleDateFormat simpleDateFormatv = new SimpleDateFormat("yyyy-MM-dd");
    private TextView tvStart, tvEnd;
    /**
     * Day the requests ask about; set once when the activity is created and not reassigned in this
     * class.
     */
    private Date seleDate = new Date();
    /**
     * Range bounds in milliseconds since the epoch; getOrderListData sends them only when both are
     * positive.
     */
    private long currentStart, currentEnd;
    /**
     * Set by a pull-to-refresh so that getOrderListData's onFinish knows to stop the refresh
     * animation.
     */
    private boolean isrefresh = false;
    private TimePickerDialog.Builder timebBuilder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_list);
        ButterKnife.bind(this);
        StatuBarUtil.setImmersiveStatusBar(this,true);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 1);
        // The starting range is the 24 hours up to now, since 86400000 ms = 24 × 60 × 60 × 1000.
        currentEnd=new Date().getTime();
        currentStart=currentEnd-86400000L;
        initView();
        // Set only after initView, so getInstance returns null until onCreate has finished.
        mActivity=this;
    }

    /**
     * The static reference is cleared in onDestroy, so it no longer points at this activity after
     * it is destroyed.
     */
    public static OrderListActivity mActivity;
    /**
     * The null check guards against calls made before the views are bound; autoRefresh triggers
     * the refresh listener and so the summary and list requests.
     */
    public void refreshData(){
        if(refreshLayout!=null){
            refreshLayout.autoRefresh();
        }

    };
    /**
     * Returns the instance stored in onCreate, or null before onCreate ends or after onDestroy.
     */
    public static OrderListActivity getInstance(){
        return mActivity;
    }

    @Override
    protected void onDestroy() {
        // Compared with this so that an older instance being destroyed does not clear a newer
        // instance that has already stored itself.
        if(mActivity==this){
            mActivity=null;
        }
        super.onDestroy();
    }

    private void initView() {
        headLayout.setTitle(ShareUtils.getShopName());
        headLayout.ivClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The header's action view becomes the button that opens the date range dialog.
        headLayout.getCaozuoView().setBackgroundResource(R.mipmap.sqf_date_selector);
        headLayout.getCaozuoView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showChoiseDialog();
            }
        });

        linearLayoutManager=new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        mAdapter=new OrderListAdapter(mList);
        mAdapter.bindToRecyclerView(recyclerView);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked bean is passed to the detail screen as the "info" extra, with
                // request code 102 for the result.
                RecordListBean.DataBean dataBean= (RecordListBean.DataBean) adapter.getData().get(position);
                  //查看详情;
                startActivityForResult(new Intent(OrderListActivity.this,OrderDetailActivity.class)
                        .putExtra("info",dataBean),102);
            }
        });
        initPieChart();
        // The first refresh starts as soon as the screen is built; the listener set next runs the
        // summary request, which then loads the list.
        refreshLayout.autoRefresh();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                isrefresh=true;
                initorderData(false);
            }
        });

    }

    /**
     * Builds the summary query for one day. With isyesday true the day is the one before seleDate,
     * found by subtracting 86400000 ms, and setContent then labels the figures as yesterday's;
     * with false it is seleDate itself.
     */
    private void initorderData(boolean isyesday) {
        JSONObject object = new JSONObject();
        Map<String, String> params = null;
        try {
            // Integer.valueOf throws NumberFormatException if the stored slid is not numeric,
            // caught below like a JSONException.
            object.put("sno", ShareUtils.getSno()).put("slid", Integer.valueOf(ShareUtils.getSlid()))
                    .put("date", isyesday?format.format(new Date(seleDate.getTime()-86400000L)):format.format(seleDate))
                    .put("pay_status", 2)
                    .put("is_paid", 1);
            LogUtils.e("订单内容的参数", object.toString());
            // The method name and the JSON body are turned into the request parameters; if
            // building the JSON failed, params stays null.
            params = EncryptionUtils.getParams("store_pay_today", object.toString());
        } catch (JSONException | NumberFormatException e) {
            e.printStackTrace();
        }
        PostRequest postRequest = OkGo.<String>post(Constants.USER_INFO).tag(this);
        postRequest.params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String result = EncryptionUtils.getResult(response.body());
                        LogUtils.e("订单内容的信息", result + "");
                        // The decrypted body is parsed only when its text contains "success";
                        // otherwise nothing on screen changes, but onFinish still loads the list.
                        if (result.contains("success")) {
                            NewHomeBean homeSummary = new Gson().fromJson(result, NewHomeBean.class);
                            setContent(isyesday,homeSummary);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // The list request is chained here rather than sent in parallel, so it
                        // starts after the summary call ends on success or error.
                        getOrderListData();
                    }
                });
    }

    /**
     * Shows the day's total and payment count under the label "yesterday's receipts" or "today's
     * receipts". A null response or a null data block leaves the screen as it was. Only the today
     * branch goes on to the payment-method breakdown and the empty-day panel.
     */
    private void setContent(boolean isyesday,NewHomeBean homeSummary) {
     if(isyesday){
         if (homeSummary == null || homeSummary.data == null) {
             return;
         }
         NewHomeBean.DataBean homeBean = homeSummary.data;
         String money = DataUtils.getDoubleString(homeBean.money);
         tv_order.setText("昨日收款");
         tv_money.setText("¥" + money);
         if (!TextUtils.isEmpty(homeBean.ids)) {
             // ids holds the count of payments: "5" shows "(共5笔)", and an empty value shows a
             // count of 0.
             tv_rece.setText("(共" + homeBean.ids + "笔)");
         } else {
             tv_rece.setText("(共0笔)");
         }
     }else{
         if (homeSummary == null || homeSummary.data == null) {
             return;
         }
         NewHomeBean.DataBean homeBean = homeSummary.data;
         String money = DataUtils.getDoubleString(homeBean.money);
         tv_order.setText("今日收款");
         tv_money.setText("¥" + money);
         if (!TextUtils.isEmpty(homeBean.ids)) {
             tv_rece.setText("(共" + homeBean.ids + "笔)");
         } else {
             tv_rece.setText("(共0笔)");
         }
         // Alipay and other payments default to "0.00" when empty, so the Double.valueOf calls
         // below get a number to parse.
         String contentwechat = DataUtils.getDoubleString(homeBean.weixinpay + "");
         String contentalipay = "0.00";
         if (!TextUtils.isEmpty(homeBean.alipay)) {
             contentalipay = DataUtils.getDoubleString(homeBean.alipay + "");
         }
         String contentother = "0.00";
         if (!TextUtils.isEmpty(homeBean.other)) {
             contentother = DataUtils.getDoubleString(homeBean.other + "");
         }
         String contentgrade = DataUtils.getDoubleString(homeBean.score + "");
         // The rl_data panel is shown only on a day with no payments, where ids is empty or "0",
         // and hidden otherwise.
         if (TextUtils.isEmpty(homeBean.ids)||homeBean.ids.equals("0")) {
             rl_data.setVisibility(View.VISIBLE);
         } else {
             rl_data.setVisibility(View.GONE);
         }
         setpieData(Double.valueOf(contentwechat), Double.valueOf(contentalipay), Double.valueOf(contentgrade), Double.valueOf(contentother));
     }
    }

    //折线图的设置
    private void initLineChart() {

    }

    //饼状图的绘制
    private void initPieChart() {

    }

    /**
     * Collects the four chart colours in the same order as the parameters: WeChat, Alipay, grade,
     * other.
     */
    private void setpieData(double wechat, double alipay, double consume, double other) {
        ArrayList<Integer> colors = new ArrayList<>();
        colors.add(getResources().getColor(R.color.color_wechat));
        colors.add(getResources().getColor(R.color.color_zhifubao));
        colors.add(getResources().getColor(R.color.color_grade));
        colors.add(getResources().getColor(R.color.color_other));
    }

    private void getOrderListData() {
        JSONObject object = new JSONObject();
        Map<String, String> params = null;
        try {
            object.put("sno", ShareUtils.getSno());
            object.put("slid", Integer.valueOf(ShareUtils.getSlid()));
            object.put("date", format.format(seleDate));
            // Both bounds are set in onCreate and whenever the dialog opens, so the range is
            // normally sent along with the single "date".
            if(currentStart>0&&currentEnd>0){
                object.put("begin_date", simpleDateFormatv.format(new Date(currentStart)));
                object.put("end_date", simpleDateFormatv.format(new Date(currentEnd)));
            }
            object.put("pay_status", 2);
            object.put("is_paid", 1);
            LogUtils.e("订单的参数",object.toString());
            params = EncryptionUtils.getParams("store_pay_order_list", object.toString());
        } catch (JSONException | NumberFormatException e) {
            e.printStackTrace();
        }
        PostRequest postRequest = OkGo.<String>post(Constants.USER_INFO).tag(this);
        postRequest.params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String result = EncryptionUtils.getResult(response.body());
                        LogUtils.e("订单列表的信息", result + "");
                        if (result.contains("success")) {
                            RecordListBean recordListBean = new Gson().fromJson(result, RecordListBean.class);
                            if(recordListBean!=null&&recordListBean.data!=null&&recordListBean.data.size()>0){
                                // The server's list is reversed before display, so the last item
                                // it returns is shown first.
                                Collections.reverse(recordListBean.data);
                                mList=recordListBean.data;
                                mAdapter.setNewData(mList);
                            }else{
                                // An empty result or a failed check both clear the list and show
                                // the "no orders" empty view, so stale orders do not stay on
                                // screen.
                                mList=new ArrayList<>();
                                mAdapter.setNewData(mList);
                                mAdapter.setEmptyView(getEmptyView(false,"暂无订单"));
                            }
                        }else{
                            mList=new ArrayList<>();
                            mAdapter.setNewData(mList);
                            mAdapter.setEmptyView(getEmptyView(false,"暂无订单"));
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // The refresh animation is stopped only when a pull-to-refresh started the
                        // chain; a list request from the dialog leaves it alone.
                        if(isrefresh){
                            refreshLayout.finishRefresh();
                        }
                    }
                });
    }

    /**
     * Opens the range dialog with the start and end labels filled from a fresh 24-hour range.
     * Tapping either label opens a date picker, and confirming loads the list for the chosen
     * range.
     */
    private void showChoiseDialog() {
        currentEnd=new Date().getTime();
        currentStart=currentEnd-86400000L;

        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        View view = LayoutInflater.from(this).inflate(R.layout.choise_date_dialog, null, false);
        LinearLayout case_start =view.findViewById(R.id.ll_start);
        // Held in fields so the date picker's callback can update the labels of the dialog that is
        // open.
        tvStart=view.findViewById(R.id.tv_start);
        LinearLayout case_end =view.findViewById(R.id.ll_end);
        tvEnd=view.findViewById(R.id.tv_end);

        tvStart.setText(simpleDateFormatv.format(new Date(currentStart)));
        tvEnd.setText(simpleDateFormatv.format(new Date(currentEnd)));
        case_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDateBottom(true);
            }
        });
        case_end.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDateBottom(false);
            }
        });
        builder.setView(view);
        // No listener is given here; the real one is attached after show(), because getButton
        // returns the button only once the dialog is shown.
        builder.setPositiveButton("确定", null);
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        final AlertDialog alertDialog = builder.create();
        alertDialog.show();
        // A listener set on the button itself replaces the dialog's own handler, so the dialog is
        // dismissed by hand before the list is requested.
        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                //调取数据接口;
                getOrderListData();
            }
        });
    }

    /**
     * Opens a day picker, capped at the current time, for the range start or end. The chosen day
     * is checked before it is written into currentStart or currentEnd.
     */
    private void showDateBottom(boolean isStart) {
        TimePickerDialog.Builder builder = new TimePickerDialog.Builder()
                .setCurrentMillseconds(isStart?currentStart:currentEnd)
                .setCyclic(false)
                .setThemeColor(getResources().getColor(R.color.main))
                .setMaxMillseconds(System.currentTimeMillis())
                .setType(Type.YEAR_MONTH_DAY)
                .setToolBarTextColor(getResources().getColor(R.color.main));
        timebBuilder = builder;

        builder.setCallBack(new OnDateSetListener() {
            @Override
            public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                if(isStart){
                    // A start equal to the current time is rejected (<=), while an end equal to it
                    // is accepted below (<).
                    if(System.currentTimeMillis()<=millseconds){
                        ToastUtils.toast("开始时间不能晚于当前时间");
                    }else{
                        currentStart=millseconds;
                        tvStart.setText(simpleDateFormatv.format(new Date(currentStart)));
                        // Choosing a start moves the end to 31 days later (2678400000 ms), so a
                        // start picked at time T gives the range T to T + 31 days.
                        currentEnd=millseconds+2678400000L;
                        tvEnd.setText(simpleDateFormatv.format(new Date(currentEnd)));
                    }
                }else{
                    if(System.currentTimeMillis()<millseconds){
                        ToastUtils.toast("结束时间不能晚于当前时间");
                    }else{
                        // An end is accepted only if it is after the start and at most 31 days
                        // past it; any rejection leaves the range as it was.
                        if(millseconds<=currentStart){
                            ToastUtils.toast("结束时间应晚于开始时间");
                        }else{
                            // The limit here is 31 days (2678400000 ms = 31 × 86400000), the same
                            // as named in the message and used when a start is chosen.
                            if((millseconds-currentStart)>2678400000L){
                                ToastUtils.toast("筛选间隔不能超过31天");
                            }else{
                                currentEnd=millseconds;
                                tvEnd.setText(simpleDateFormatv.format(new Date(currentEnd)));
                            }
                        }
                    }
                }
            }
        }).setTitleStringId(isStart?"选择开始时间":"选择结束时间")
                .build().show(getSupportFragmentManager(), "all");

    }
}
