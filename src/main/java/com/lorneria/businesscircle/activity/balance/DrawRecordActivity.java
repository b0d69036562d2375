/*
 * Lists the user's withdrawal records with a count and total, filtered by a date range or month
 * chosen in a date picker. A pull-to-refresh resets the page and sends a get_cash_log request, and
 * the picker's EventDateBean event stores the filter and triggers another refresh. When a
 * successful reply arrives during a refresh, onSuccess replaces the adapter data and sums each
 * record's amount. EventBus registration in initialize is paired with unregistration in onDestroy.
 */
package com.lorneria.businesscircle.activity.balance;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.adapter.balance.DrawMoneyRecoidAdapter;
import com.lorneria.businesscircle.app.BaseActivity;
import com.lorneria.businesscircle.bean.EventDateBean;
import com.lorneria.businesscircle.bean.balance.DrawRecordbean;
import com.lorneria.businesscircle.fragment.DatePickerFragment;
import com.lorneria.businesscircle.utils.ArithUtil;
import com.lorneria.businesscircle.utils.OkhttpManager;
import com.lorneria.businesscircle.utils.ShareUtils;
import com.lorneria.businesscircle.view.HeadLayout;
import com.lzy.okgo.model.Response;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提现记录
 */

public class DrawRecordActivity extends BaseActivity implements OkhttpManager.OKHttpResultCallBack {

    @BindView(R.id.headLayout)
    HeadLayout headLayout;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.recharge_num)
    TextView tv_rechage_num;
    @BindView(R.id.recharge_money)
    TextView tv_rechage_money;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.recycler)
    RecyclerView recyclerView;

    /**
     * Set to true by the refresh listener; onSuccess and onFinish act only while it is true.
     */
    private boolean isRefresh = false;
    DrawMoneyRecoidAdapter mAdapter;
    private int mPage = 1;
    private static int PAGE_SIZE = 10;


    private String startTime;
    private String endTime;
    /**
     * Null until the first successful reply, so the adapter starts with no data.
     */
    List<DrawRecordbean.DataBean.ListBean> mList;
    /**
     * When set, the month takes priority over the start and stop range for the date label.
     */
    private String monthTime;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_draw_record;
    }

    @Override
    protected void initialize() {
        // Must precede any EventDateBean post so getDataInfo receives the picker's choice.
        EventBus.getDefault().register(this);
        headLayout.setTitle("提现记录");
        headLayout.ivClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        OkhttpManager.setOkhttpRequestCallBack(this);
        mAdapter = new DrawMoneyRecoidAdapter(mList);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter.bindToRecyclerView(recyclerView);
        refreshLayout.autoRefresh();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Page 1 marks a fresh load; onSuccess increments it after each successful reply.
                isRefresh = true;
                mPage = 1;
                getRecordData();
            }
        });
    }

    /**
     * Runs on the main thread because it updates the date label and starts a refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getDataInfo(EventDateBean bean) {
        startTime = bean.getStart_time();
        endTime = bean.getStop_time();
        monthTime = bean.getMonth_time();
        if (TextUtils.isEmpty(monthTime)) {
            // Without a month the label shows the range on two lines, start above stop.
            tv_date.setText(startTime + "\n" + endTime);
        } else {
            tv_date.setText(monthTime);
        }
        refreshLayout.autoRefresh();
    }

    @OnClick(R.id.tv_date)
    public void showData() {
        DatePickerFragment fragment = DatePickerFragment.newInstance("", "");
        fragment.show(getSupportFragmentManager(), "date");
    }


    private void getRecordData() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("employee_id", ShareUtils.getAccountid());
            jsonObject.put("controller", "money");
            // Filters that were never chosen are null; Android's JSONObject drops a key when given
            // a null value, so they are left out of the request.
            jsonObject.put("month", monthTime);
            jsonObject.put("start", startTime);
            jsonObject.put("stop", endTime);
            Logger.e("提现记录的筛选参数"+jsonObject.toString());
            OkhttpManager.getModuleData(this, jsonObject, "get_cash_log");
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onSuccess(String object, String tag) {
        // A reply not containing "success" leaves the list, count and total unchanged.
        if (object.contains("success") && isRefresh) {
            DrawRecordbean bean = new Gson().fromJson(object, DrawRecordbean.class);
            mList = bean.getData().getList();
            double money = 0;
            mPage++;
            mAdapter.setNewData(mList);
            tv_rechage_num.setText("提现笔数" + mList.size());
            for (int i = 0; i < mList.size(); i++) {
                if (!TextUtils.isEmpty(mList.get(i).getMoney())) {
                    // ArithUtil.add combines the running total with each non-empty amount; amounts
                    // "12.5" and "7.5" give a total of 20.0.
                    money = ArithUtil.add(money, Double.valueOf(mList.get(i).getMoney()));
                }
            }
            tv_rechage_money.setText("提现金额¥" + money);
        }
    }

    @Override
    public void onFails(Response<String> response) {

    }

    @Override
    public void onFinish() {
      // The refresh animation is finished only when a refresh started this request.
      if(isRefresh){
          refreshLayout.finishRefresh();
      }
    }

    /**
     * Replaces the list for the first page and appends non-empty pages after it. A page with fewer
     * than PAGE_SIZE items ends loading more: 7 items end it, 10 allow another load.
     */
    private void setData(boolean isFirstPage, List<DrawRecordbean.DataBean.ListBean> mList) {
        int size = mList == null ? 0 : mList.size();
        if (isFirstPage) {
            mAdapter.setNewData(mList);
        } else {
            if (size > 0) {
                mAdapter.addData(mList);
            }
        }
        if (size < PAGE_SIZE) {
            mAdapter.loadMoreEnd(isFirstPage);
        } else {
            mAdapter.loadMoreComplete();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters before the base teardown to match the registration in initialize.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
