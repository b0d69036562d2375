/*
 * Shows a list of the current store's paid orders and reloads it each time the pull-to-refresh
 * fires. Filters live in fields: a date range and an employee name, filled in by EventDateBean
 * events that getDataInfo receives on the main thread, and each event starts a new refresh.
 * getOrderListData builds a JSON request from those fields and the stored store ids and posts it
 * through EncryptionUtils. It then parses the reply and either shows the reversed order list or an
 * empty view. The EventBus registration made in initialize must be undone in onDestroy.
 */
package com.lorneria.businesscircle.activity.order;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.adapter.order.ReceiverOrderAdapter;
import com.lorneria.businesscircle.app.BaseActivity;
import com.lorneria.businesscircle.bean.EventDateBean;
import com.lorneria.businesscircle.bean.RecordListBean;
import com.lorneria.businesscircle.bean.order.OrderListBean;
import com.lorneria.businesscircle.fragment.DatePickerFragment;
import com.lorneria.businesscircle.fragment.order.OrderSearchFragment;
import com.lorneria.businesscircle.net.Constants;
import com.lorneria.businesscircle.utils.EncryptionUtils;
import com.lorneria.businesscircle.utils.LogUtils;
import com.lorneria.businesscircle.utils.ShareUtils;
import com.lorneria.businesscircle.view.HeadLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderSearchActivity extends BaseActivity {
    @BindView(R.id.headLayout) HeadLayout headLayout;
    @BindView(R.id.tv_date) TextView tv_date;
    @BindView(R.id.recharge_num) TextView tv_recharge_num;
    @BindView(R.id.recharge_money) TextView tv_recharge_money;
    @BindView(R.id.refreshLayout) SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler) RecyclerView recyclerView;
    @BindView(R.id.tv_employee) TextView tv_employee;
    LinearLayoutManager linearLayoutManager;
    /**
     * Set to true by the refresh listener and never reset, so onFinish closes the refresh header
     * only after the first pull-driven load.
     */
    boolean isrefresh;
    /**
     * Holds the last non-empty list received, already reversed; it stays null until a load
     * succeeds.
     */
    private List<OrderListBean.DataBean.ListBean> mList;
    ReceiverOrderAdapter mAdapter;
    /**
     * startTime and endTime go into the request only when both are non-empty; monthTime only
     * changes what tv_date displays.
     */
    private String startTime, endTime, monthTime;
    private SimpleDateFormat simpleDateFormat= new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Formats the "date" request field as year, month and day digits with no separators.
     */
    SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
    SimpleDateFormat simpleDateFormatv = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Set once when the activity object is created, so every request sends that day as "date".
     */
    private Date seleDate = new Date();
    /**
     * Stays null until a type-100 event arrives; org.json's put with a null value leaves
     * "realname" out of the request.
     */
    String employee_name;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_search;
    }

    @Override
    protected void initialize() {
        // Needed so getDataInfo receives filter events; onDestroy unregisters.
        EventBus.getDefault().register(this);
        headLayout.setTitle("订单查询");
        headLayout.ivClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderSearchActivity.this.finish();
            }
        });


        linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        // mList is still null here; rows only arrive later through setNewData.
        mAdapter = new ReceiverOrderAdapter(mList);
        mAdapter.bindToRecyclerView(recyclerView);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_detail:

                        // position indexes the adapter's current data, which is the reversed list
                        // from the last load.
                        OrderListBean.DataBean.ListBean bean = (OrderListBean.DataBean.ListBean) adapter.getData().get(position);
                        // The order is identified to the detail screen only by its id in the "id"
                        // extra.
                        startActivityForResult(new Intent(OrderSearchActivity.this, FoodOrderDetailActivity.class)
                                .putExtra("id", bean.getId()), 102);
                        break;
                }
            }
        });
        // Starts the refresh animation, which leads to onRefresh and the first call to
        // getOrderListData.
        refreshLayout.autoRefresh();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                isrefresh = true;
                getOrderListData();
            }
        });


    }

    @OnClick(R.id.tv_date)
    public void showDate() {
        DatePickerFragment datePickerFragment = DatePickerFragment.newInstance("recharge", "");
        datePickerFragment.show(getSupportFragmentManager(), "date");
    }

    private void getOrderListData() {
        JSONObject jsonObject = new JSONObject();
        Map<String, String> map = null;
        try {
            // Both store identifiers come from ShareUtils; slid is sent as a number, not text.
            jsonObject.put("sno", ShareUtils.getSno());
            // Integer.valueOf throws NumberFormatException, caught below like a JSONException, if
            // the stored slid is not numeric.
            jsonObject.put("slid", Integer.valueOf(ShareUtils.getSlid()));
            jsonObject.put("date", format.format(seleDate));
            // A half-filled range sends neither bound, so the server sees only the single "date"
            // value.
            if(!TextUtils.isEmpty(startTime)&&!TextUtils.isEmpty(endTime)){
                jsonObject.put("begin_date", startTime);
                jsonObject.put("end_date", endTime);
            }
            jsonObject.put("realname", employee_name);
            // These two status values are fixed and are sent with every request.
            jsonObject.put("pay_status", 2);
            jsonObject.put("is_paid", 1);
            LogUtils.e("订单的参数", jsonObject.toString());
            // Wraps the method name and the JSON text into the parameter map that is posted below.
            map = EncryptionUtils.getParams("store_pay_order_list", jsonObject.toString());

        } catch (JSONException | NumberFormatException e) {
            e.printStackTrace();
        }
        OkGo.<String>post(Constants.USER_INFO)
                .tag(this)
                .params(map)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The reply body is unwrapped by EncryptionUtils before it is inspected.
                        String result = EncryptionUtils.getResult(response.body());
                        LogUtils.e("订单列表的信息", "" + result);
                        // A plain substring test: any occurrence of "success" anywhere in the text
                        // counts as a good reply.
                        if (result.contains("success")) {
                            OrderListBean orderListBean = new Gson().fromJson(result, OrderListBean.class);
                            if (orderListBean != null && orderListBean.data != null) {
                                if (orderListBean.data.list.size() > 0) {
                                    // Reverses the server's order before display; for example [a,
                                    // b, c] is shown as c, b, a.
                                    Collections.reverse(orderListBean.data.list);
                                    mList = orderListBean.data.list;
                                    mAdapter.setNewData(mList);
                                    // The count label shows the number of rows; for example, three
                                    // orders give "交易3笔".
                                    tv_recharge_num.setText("交易" + mList.size() + "笔");
                                } else {
                                    // Clearing getData() empties the adapter's own list in place,
                                    // which may be the same object as mList from an earlier load.
                                    mAdapter.getData().clear();
                                    mAdapter.setEmptyView(getEmptyView(false, "暂无订单"));
                                    mAdapter.notifyDataSetChanged();
                                    tv_recharge_money.setText("");
                                    tv_recharge_num.setText("");
                                }
                            } else {
                                mAdapter.getData().clear();
                                mAdapter.setEmptyView(getEmptyView(false, "暂无订单"));
                                mAdapter.notifyDataSetChanged();
                                tv_recharge_money.setText("");
                                tv_recharge_num.setText("");
                            }
                        } else {
                            mAdapter.getData().clear();
                            mAdapter.setEmptyView(getEmptyView(false, "暂无订单"));
                            mAdapter.notifyDataSetChanged();
                            tv_recharge_money.setText("");
                            tv_recharge_num.setText("");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Errors change nothing on screen; only onFinish runs afterwards.
                        super.onError(response);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Runs after both success and error, so the header stops spinning either
                        // way.
                        if (isrefresh) {
                            refreshLayout.finishRefresh();
                        }

                    }
                });
    }


    @OnClick(R.id.tv_employee)
    public void showEmployee() {
        OrderSearchFragment orderSearchFragment = OrderSearchFragment.newInstance("", "");
        orderSearchFragment.show(getSupportFragmentManager(), "order");
    }

    // Type 100 carries the chosen employee; any other type carries a date selection.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getDataInfo(EventDateBean event) {
        if (event.getType() == 100) {
            // Changing the employee keeps the current date range, so both filters apply together.
            employee_name = event.getName();
            refreshLayout.autoRefresh();
            tv_employee.setText(employee_name);
        } else {
            startTime = event.getStart_time();
            endTime = event.getStop_time();
            monthTime = event.getMonth_time();
            // With no month label, the range is shown as the start and end on two lines; either
            // way the request uses startTime and endTime.
            if (TextUtils.isEmpty(monthTime)) {
                tv_date.setText(startTime + "\n" + endTime);
            } else {
                tv_date.setText(monthTime);
            }
            refreshLayout.autoRefresh();
        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters after the base teardown, so no further events reach this destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
