/*
 * Shows an income summary and a paged list of per-location income for the account id stored by
 * ShareUtils, over a month or a start/stop range. Tapping the date opens a DatePickerFragment. An
 * EventDateBean posted on EventBus reaches getDataInfo on the main thread, which stores monthTime,
 * startTime and endTime and starts a refresh. Each refresh sets page to 1 and calls
 * getFinanceData; on success it fills the three totals and replaces the rows. Reaching the list
 * end calls onLoadMoreRequested, which fetches the next page and appends it through setData. The
 * page counter and the three date fields are shared by all of these paths.
 */
package com.lorneria.businesscircle.activity.alliance;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.adapter.alliance.IncomeAdapter;
import com.lorneria.businesscircle.app.BaseActivity;
import com.lorneria.businesscircle.bean.EventDateBean;
import com.lorneria.businesscircle.bean.alliance.IncomeBean;
import com.lorneria.businesscircle.fragment.DatePickerFragment;
import com.lorneria.businesscircle.net.Constants;
import com.lorneria.businesscircle.utils.EncryptionUtils;
import com.lorneria.businesscircle.utils.LogUtils;
import com.lorneria.businesscircle.utils.ShareUtils;
import com.lorneria.businesscircle.view.HeadLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class AllianceIncomeActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Summary values from the last refresh. They stay empty until a refresh returns a non-empty
     * list.
     */
    String incomeNum = "";
    String incomeMoney = "";
    String locationnum = "";
    private Date seleDate = new Date();
    @BindView(R.id.tv_date)
    TextView tv_date;
    SimpleDateFormat simpleDateFormatv = new SimpleDateFormat("yyyy-MM-dd");
    @BindView(R.id.headLayout)
    HeadLayout headLayout;
    private long currentStart;
    private long currentEnd;
    /**
     * setData compares each page's size with this to detect the last page. The request sends a
     * literal 10, so the two values must stay equal.
     */
    private static int PAGE_SIZE = 10;
    private View emptyView;
    private RecyclerView recyclerView;
    private IncomeAdapter mAdapter;
    private SmartRefreshLayout refreshLayout;
    /**
     * Next page to request. onRefresh sets it to 1 and each success response increments it, so
     * after a refresh the first load-more asks for page 2.
     */
    private int page;
    /**
     * Reassigned on every success response to that response's list only; the adapter keeps the
     * rows from all loaded pages.
     */
    private List<IncomeBean.DataBean.ListBean> mList;
    SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
    private String monthTime;
    private String startTime;
    private String endTime;
    private TextView mTvMoney;
    private TextView mCooperation;
    private TextView mTvincome;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_alliance_income;
    }

    @Override
    protected void initialize() {
        headLayout.setTitle("联盟收入");
        headLayout.ivClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Registers this activity so that getDataInfo receives posted EventDateBean objects.
        EventBus.getDefault().register(this);
        mTvincome = (TextView) findViewById(R.id.tv_income);
        mTvMoney = (TextView) findViewById(R.id.tv_money);
        mCooperation = (TextView) findViewById(R.id.tv_cooperation);
        currentEnd = new Date().getTime();
        currentStart = currentEnd - 86400000;
        recyclerView = (RecyclerView) findViewById(R.id.recycler);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // mList is still null here, so the adapter starts with an empty list; rows arrive later
        // through setData.
        mAdapter = new IncomeAdapter(mList);
        mAdapter.bindToRecyclerView(recyclerView);
        // Passing recyclerView lets the adapter call onLoadMoreRequested when the list end scrolls
        // into view.
        mAdapter.setOnLoadMoreListener(this, recyclerView);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The row is read from the adapter rather than from mList, because mList holds
                // only the latest page while the adapter holds every loaded page.
                IncomeBean.DataBean.ListBean listBean = (IncomeBean.DataBean.ListBean) adapter.getData().get(position);
                startActivity(new Intent(getActivity(), ShopOrderListActivity.class)
                .putExtra("from_slid", listBean.getLocation_id())
                .putExtra("name",listBean.getLocation_name()));
            }
        });
        // Starts the first load by entering the refresh state; the fetch itself runs from the
        // OnRefreshListener.
        refreshLayout.autoRefresh();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                getFinanceData(true);
            }
        });
        tv_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No result is read from the picker here; this class receives dates only through
                // getDataInfo.
                DatePickerFragment datePickerFragment = DatePickerFragment.newInstance("", "");
                datePickerFragment.show(getSupportFragmentManager(), "date");
            }
        });
    }

    /**
     * Runs on the main thread for each posted EventDateBean. A non-empty month value is used as
     * the label; otherwise start and stop are shown on two lines. All three values are stored
     * either way and sent with the next request.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getDataInfo(EventDateBean eventDateBean) {
        startTime = eventDateBean.getStart_time();
        endTime = eventDateBean.getStop_time();
        monthTime = eventDateBean.getMonth_time();
        if (TextUtils.isEmpty(monthTime)) {
            tv_date.setText(startTime + "\n" + endTime);
        } else {
            tv_date.setText(monthTime);
        }
        // A refresh is used rather than a load-more, so the list restarts at page 1 with the new
        // dates.
        refreshLayout.autoRefresh();

    }


    /**
     * Requests the current page for the stored dates. isRefresh decides whether the result
     * replaces or extends the list and how a failure is shown. A null date field drops its key,
     * because org.json's put with a null value removes the key.
     */
    private void getFinanceData(boolean isRefresh) {
        JSONObject jsonObject = new JSONObject();
        Map<String, String> params = null;
        try {
            jsonObject.put("employee_id", ShareUtils.getAccountid())
                    .put("page", page)
                    .put("controller", "money")
                    .put("page_size", 10)
                    .put("date", monthTime)
                    .put("begin_date", startTime)
                    .put("end_date", endTime);
            LogUtils.e("联盟收入", jsonObject.toString());
            params = EncryptionUtils.getParams("pay_in_summarize", jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // tag(this) labels the request with this activity, so it can be cancelled by that tag.
        OkGo.<String>post(Constants.NEAR_SHOP_INFO)
                .tag(this)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        // The body goes through EncryptionUtils.getResult before parsing. Success
                        // is judged by the text success appearing anywhere in that result, not by
                        // a parsed status field.
                        String result = EncryptionUtils.getResult(body);
                        LogUtils.e("联盟收入", result);
                        if (result.contains("success")) {
                            // page advances on any success response, even one with an empty list.
                            page++;
                            IncomeBean incomeBean = new Gson().fromJson(result, IncomeBean.class);
                            // A null incomeBean or a missing data section reaches the else branch.
                            mList = incomeBean != null && incomeBean.getData() != null ? incomeBean.getData().getList() : null;
                            if (incomeBean != null && incomeBean.getData() != null) {
                                // Only a refresh updates the three summary TextViews; load-more
                                // pages leave them unchanged.
                                if (isRefresh) {
                                    if (mList != null && !mList.isEmpty()) {
                                        incomeNum = incomeBean.getData().getSummarize().getTotal();
                                        incomeMoney = incomeBean.getData().getSummarize().getMoney();
                                        locationnum = incomeBean.getData().getSummarize().getLocation_count();
                                        mTvMoney.setText("" + incomeMoney);
                                        mTvincome.setText("" + incomeNum);
                                        mCooperation.setText(locationnum);
                                        setData(isRefresh, mList);
                                    } else {
                                        // An empty first page clears the rows, shows the empty
                                        // view and sets all three totals to 0.
                                        mAdapter.getData().clear();
                                        mAdapter.setEmptyView(getEmptyView(true, "暂无数据"));
                                        mAdapter.notifyDataSetChanged();
                                        mTvMoney.setText("0");
                                        mTvincome.setText("0");
                                        mCooperation.setText("0");
                                    }
                                } else {
                                    // A load-more page reaches setData even when its list is null
                                    // or empty. There, size 0 is less than 10, so loading ends.
                                    setData(isRefresh, mList);
                                }
                            } else {
                                // Unlike the empty-list branch, this path leaves the summary texts
                                // at their previous values.
                                mAdapter.getData().clear();
                                mAdapter.setEmptyView(getEmptyView(true, "暂无数据"));
                                mAdapter.notifyDataSetChanged();
                            }
                        } else if (!isRefresh) {
                            // loadMoreFail shows the adapter's failure footer, which can be tapped
                            // to retry. page was not advanced, so the retry asks for the same
                            // page.
                            mAdapter.loadMoreFail();
                        } else {
                            // A refresh whose result lacks the success text clears the rows but
                            // keeps the summary texts.
                            mAdapter.getData().clear();
                            mAdapter.setEmptyView(getEmptyView(true, "暂无数据"));
                            mAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // A network error during a refresh changes no rows; onFinish still stops
                        // the refresh indicator.
                        if (!isRefresh) {
                            mAdapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Only refreshes are finished here; load-more state is ended in setData,
                        // or marked failed when the load-more request fails.
                        if (isRefresh) {
                            refreshLayout.finishRefresh();
                        }
                    }
                });
    }

    @Override
    protected View getEmptyView(boolean flag, String text) {
        // The empty view is inflated once and then cached, so flag and text take effect only on
        // the first call. Later calls return the same view unchanged.
        if (emptyView == null) {
            emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.recycler_empty_layout, null);
            TextView tv_content = (TextView) emptyView.findViewById(R.id.tv_content);
            RelativeLayout rl_empty = (RelativeLayout) emptyView.findViewById(R.id.rl_empty);
            // flag true fills the parent; false uses a fixed height of 100 pixels.
            rl_empty.setLayoutParams(flag ? new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT) : new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 100));
            tv_content.setText(text);
        }
        return emptyView;
    }

    @Override
    public void onLoadMoreRequested() {
        getFinanceData(false);
    }

    /**
     * Replaces rows on a refresh or appends them on a load-more, then uses the page size to decide
     * whether more pages exist. A load-more page of 10 rows calls loadMoreComplete, so the next
     * scroll requests again. A page of 4 calls loadMoreEnd(false), which stops loading and shows
     * the end footer. A refresh of 4 calls loadMoreEnd(true), which hides that footer.
     */
    private void setData(boolean isRefresh, List<IncomeBean.DataBean.ListBean> finList) {
        int size = finList == null ? 0 : finList.size();
        if (isRefresh) {
            // setNewData accepts null and substitutes an empty list.
            mAdapter.setNewData(finList);
        } else {
            if (size > 0) {
                mAdapter.addData(finList);
            }
        }
        if (size < PAGE_SIZE) {//第一页如果不够一页就不显示没有更多数据布局
            mAdapter.loadMoreEnd(isRefresh);
        } else {
            mAdapter.loadMoreComplete();
        }
    }
}
