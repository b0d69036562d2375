/*
 * Shows one day's cashier collection statistics and lets the user step through days. initialize
 * sets the shared date field to today, shows it with its weekday and wires the previous-day and
 * next-day buttons. Each button changes date and triggers a refresh, and the next-day button stops
 * at today. initView attaches CashierAdapter to the list and routes every refresh to initData.
 * initData builds a JSON request for date, posts it with OkGo, and decodes the reply into
 * CashierBean, whose list fills the adapter or gives way to an empty view. onFinish stops the
 * refresh animation.
 */
package com.lorneria.businesscircle.activity.order;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.hanks.htextview.evaporate.EvaporateTextView;
import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.adapter.order.CashierAdapter;
import com.lorneria.businesscircle.app.BaseActivity;
import com.lorneria.businesscircle.bean.order.CashierBean;
import com.lorneria.businesscircle.net.Constants;
import com.lorneria.businesscircle.utils.DateUtil;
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

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CashierOrderActivity extends BaseActivity {

    @BindView(R.id.headLayout)
    HeadLayout headLayout;
    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_last_day)
    TextView tv_last_day;
    @BindView(R.id.tv_front_day)
    TextView tv_front_day;
    @BindView(R.id.recevier_data)
    EvaporateTextView tv_receiver_data;
    /**
     * The selected day as yyyy-MM-dd; initData reads it when the request is built, so any change
     * followed by autoRefresh queries the new day.
     */
    String date;
    /**
     * Stays null until a successful reply and is handed to the adapter in that state.
     */
    List<CashierBean.DataBean.Listbean> mList;
    SimpleDateFormat dft = new SimpleDateFormat("yyyy-MM-dd");
    SimpleDateFormat dft2 = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cashier_order;
    }

    @Override
    protected void initialize() {
        // Today is taken from the device clock in the default time zone.
        date = getTody();
        headLayout.setTitle("收银员统计");
        headLayout.ivClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_receiver_data.animateText(date + " " + DateUtil.getWeekOfDate(date));
        tv_front_day.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // There is no lower bound; the user can step back any number of days.
                date = frontDay(date);
                tv_receiver_data.animateText(date + " " + DateUtil.getWeekOfDate(date));
                refreshLayout.autoRefresh();
            }
        });
        tv_last_day.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The date is advanced first and checked afterwards: choosing tomorrow makes
                // chosenDay later than today's midnight, so the toast shows, frontDay steps date
                // back to today, and neither the label nor the list changes.
                date = lastDay(date);
                try {
                    Date chosenDay = dft.parse(date);
                    // Both days are parsed with the same yyyy-MM-dd pattern, so both are midnight
                    // and only the day decides the comparison; today is re-read on each tap.
                    Date today = dft.parse(getTody());
                    if (chosenDay.getTime()>today.getTime()){
                        ToastUtils.showShort("日期截止到今日");
                        date = frontDay(date);
                        return;
                    }
                    tv_receiver_data.animateText(date + " " + DateUtil.getWeekOfDate(date));
                    refreshLayout.autoRefresh();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        });
        initView();
    }

    CashierAdapter mAdapter;

    private void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new CashierAdapter(mList);
        recyclerView.setAdapter(mAdapter);
        // Starts the refresh that loads the first day; the listener set below sends this and every
        // later refresh to initData.
        refreshLayout.autoRefresh();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                initData();
            }
        });
    }

    private void initData() {
        JSONObject jsonObject = new JSONObject();
        // If building the JSON fails, params stays null and the request below is still sent.
        Map<String, String> params = null;
        try {
            // Integer.valueOf throws NumberFormatException on an empty or non-numeric shop id,
            // caught below like a JSONException.
            jsonObject.put("location_id", Integer.valueOf(ShareUtils.getSlid()));
            jsonObject.put("employee_id", ShareUtils.getAccountid());
            jsonObject.put("date", date);
            // The action name and the JSON text go to EncryptionUtils.getParams, whose map becomes
            // the POST form fields.
            jsonObject.put("controller", "money");
            LogUtils.e("收银员统计", jsonObject.toString());
            params = EncryptionUtils.getParams("cashier_collection_statistical", jsonObject.toString());
        } catch (JSONException | NumberFormatException e) {
            e.printStackTrace();
        }
        // Tagged with the activity so OkGo can cancel these requests by that tag.
        OkGo.<String>post(Constants.NEAR_SHOP_INFO).tag(this)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String result = EncryptionUtils.getResult(response.body());
                        LogUtils.e("收银员统计", "" + result);
                        // Success is judged by the substring "success" anywhere in the decrypted
                        // text; any other result clears the list and shows the empty view.
                        if (result.contains("success")) {
                            CashierBean cashierBean = new Gson().fromJson(result, CashierBean.class);
                            mList = cashierBean.getData().getList();
                            // A null list and an empty list both take the empty-view branch.
                            if (mList != null && !mList.isEmpty()) {
                                mAdapter.setNewData(mList);
                            } else {
                                mAdapter.getData().clear();
                                mAdapter.setEmptyView(getEmptyView(true, "暂无订单"));
                                mAdapter.notifyDataSetChanged();
                            }
                        } else {
                            mAdapter.getData().clear();
                            mAdapter.setEmptyView(getEmptyView(true, "暂无订单"));
                            mAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // On a network error the adapter keeps its current rows, while the header
                        // already shows the newly chosen date.
                        super.onError(response);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // CashierOrderActivity_ViewBinding.unbind sets this field to null, so the
                        // check avoids dereferencing it when a request finishes after unbinding.
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                        }
                    }
                });
    }


    /**
     * Returns the day after the given day, e.g. "2019-12-31" gives "2020-01-01"; on a parse failure
     * it returns an empty string.
     */
    private String lastDay(String day) {
        String nextDay = "";
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date date = sdf.parse(day);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            calendar.add(Calendar.DATE, 1);
            nextDay = sdf.format(calendar.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return nextDay;
    }

    /**
     * Returns the day before the given day, e.g. "2020-03-01" gives "2020-02-29"; on a parse
     * failure it returns an empty string.
     */
    private String frontDay(String day) {
        String previousDay = "";
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date date = sdf.parse(day);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            calendar.add(Calendar.DATE, -1);
            previousDay = sdf.format(calendar.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return previousDay;
    }

    /**
     * Formats the current system time as yyyy-MM-dd; each call reads the clock again.
     */
    public String getTody() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(new java.util.Date());
    }

}
