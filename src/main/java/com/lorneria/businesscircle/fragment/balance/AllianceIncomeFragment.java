/*
 * Shows the signed-in account's money log in pages of PAGE_SIZE rows for a chosen month or date
 * range, with totals taken from the server's summary. A refresh resets mPage and maxid and calls
 * getAllianceData(true). The adapter's load-more callback calls getAllianceData(false), which
 * reuses the advanced page number and the latest maxid. An EventDateBean delivered on the main
 * thread stores the date filter and triggers a refresh. Tapping a row opens
 * BalanceListDetailActivity with that row's id.
 */
package com.lorneria.businesscircle.fragment.balance;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.activity.balance.BalanceListDetailActivity;
import com.lorneria.businesscircle.adapter.balance.BalanceListAdapter;
import com.lorneria.businesscircle.bean.EventDateBean;
import com.lorneria.businesscircle.bean.balance.BalanceListBean;
import com.lorneria.businesscircle.fragment.BaseFragment;
import com.lorneria.businesscircle.fragment.DatePickerFragment;
import com.lorneria.businesscircle.net.Constants;
import com.lorneria.businesscircle.utils.EncryptionUtils;
import com.lorneria.businesscircle.utils.LogUtils;
import com.lorneria.businesscircle.utils.ShareUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class AllianceIncomeFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {


    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.recharge_num)
    TextView tv_recharge_num;
    @BindView(R.id.recharge_money)
    TextView tv_recharge_money;

    /**
     * The date filter is written only by getDataInfo and read by every request. While these fields
     * are null, JSONObject.put leaves those keys out of the body.
     */
    private String startTime;
    private String endTime;
    private String monthTime;
    private BalanceListAdapter mAdapter;
    private List<BalanceListBean.DataBean.ListBean> mList;

    /**
     * The next page to request. It is set to 1 on refresh and incremented after each successful
     * reply, so a load-more asks for the page after the last one received.
     */
    private int mPage;
    /**
     * Rows per page. It is sent as page_size and compared with each page's size in setData to
     * decide whether more pages may follow.
     */
    private static int PAGE_SIZE = 10;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    /**
     * Sent as "max". It is cleared on refresh and replaced from the reply after every reply that
     * is not an empty refresh, so each later page is requested with the value from the page
     * before.
     */
    private String maxid;
    private View emptyView;

    public AllianceIncomeFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment AllianceIncomeFragment.
     */
    public static AllianceIncomeFragment newInstance(String param1, String param2) {
        AllianceIncomeFragment fragment = new AllianceIncomeFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    protected int getLayoutId() {

        return R.layout.fragment_alliance_income3;
    }

    @Override
    protected void initialize() {
        EventBus.getDefault().register(this);
        tv_recharge_money.setText("收入金额");
        tv_recharge_num.setText("收入笔数");
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new BalanceListAdapter(mList);
        mAdapter.bindToRecyclerView(recyclerView);
        // Makes the adapter call onLoadMoreRequested when the list is scrolled to its end.
        mAdapter.setOnLoadMoreListener(this, recyclerView);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<BalanceListBean.DataBean.ListBean> data = adapter.getData();
                String id = data.get(position).getId();
                Intent intent = new Intent(getActivity(), BalanceListDetailActivity.class);
                intent.putExtra("id", id);
                startActivity(intent);
            }
        });
        refreshLayout.autoRefresh();

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Both values must be reset before the call, because getAllianceData reads them
                // when it builds the body.
                mPage = 1;
                maxid = "";
                getAllianceData(true);
            }
        });
    }

    private void getAllianceData(boolean isrefresh) {
        Map<String, String> params = null;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("employee_id", ShareUtils.getAccountid())
                    .put("month", monthTime)
                    .put("start", startTime)
                    .put("stop", endTime)
                    .put("page", mPage)
                    .put("page_size", PAGE_SIZE)
                    .put("max", maxid)
                    .put("controller", "money");

            LogUtils.e("余额资金", jsonObject.toString());
            params = EncryptionUtils.getParams("get_money_log", jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkGo.<String>post(Constants.NEAR_SHOP_INFO).tag(this)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String resultData = EncryptionUtils.getResult(response.body());
                        LogUtils.e("余额资金明细", resultData);
                        // mPage advances before the body is parsed, so an empty page still moves
                        // the counter on.
                        if (resultData.contains("success")) {
                            mPage++;


                            Gson gson = new Gson();
                            BalanceListBean balanceListBean = gson.fromJson(resultData, BalanceListBean.class);
                            if (balanceListBean != null) {
                                mList = balanceListBean.getData().getList();
                                // Only an empty first page shows the empty state and zero totals.
                                // An empty load-more page goes to the else branch, where setData
                                // sees size 0 and ends load-more.
                                if (mList != null && mList.isEmpty() && isrefresh) {

                                    tv_recharge_num.setText("收入笔数" + 0 + "笔");
                                    tv_recharge_money.setText("收入金额 ¥" + 0);
                                    mAdapter.getData().clear();
                                    mAdapter.setEmptyView(getEmptyView(true, "暂无数据"));
                                    mAdapter.notifyDataSetChanged();
                                } else {
                                    // For example, after a refresh of 10 rows, a load-more page of
                                    // 4 rows gives 14 rows on screen and ends load-more.
                                    maxid = balanceListBean.getData().getMax();
                                    setData(isrefresh, mList);

                                    // The totals come from the reply's summary rather than from
                                    // counting rows. They are set only on refresh and do not
                                    // change as more pages load.
                                    if (isrefresh) {
                                        tv_recharge_num.setText("收入笔数" + balanceListBean.getData().getSummarize().getTotal() + "笔");
                                        tv_recharge_money.setText("收入金额 ¥" + balanceListBean.getData().getSummarize().getMoney());
                                    }
                                }
                            }

                        } else if (isrefresh) {
                            // A failed refresh clears the rows and shows the empty view but leaves
                            // the summary labels as they were. A failed load-more marks the footer
                            // as failed instead.
                            mAdapter.getData().clear();
                            mAdapter.setEmptyView(getEmptyView(true, "暂无数据"));
                            mAdapter.notifyDataSetChanged();
                        } else {
                            mAdapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // A network error on refresh leaves the list untouched, and onFinish stops
                        // the animation.
                        if (!isrefresh) {
                            mAdapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Only refresh requests started the refresh animation, so only they stop
                        // it. The load-more state is settled by setData or loadMoreFail.
                        if (isrefresh) {
                            refreshLayout.finishRefresh();
                        }
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getDataInfo(EventDateBean bean) {
        startTime = bean.getStart_time();
        endTime = bean.getStop_time();
        monthTime = bean.getMonth_time();
        if (TextUtils.isEmpty(monthTime)) {
            tv_date.setText(startTime + "\n" + endTime);
        } else {
            tv_date.setText(monthTime);
        }
        // The reload goes through the refresh listener, which resets paging, so a new date filter
        // starts from page 1.
        refreshLayout.autoRefresh();

    }

    @OnClick({R.id.tv_date})
    public void getDateInfo() {
        // Opens the picker as a child fragment tagged "date". New dates reach this class through
        // getDataInfo, not from the picker call.
        DatePickerFragment.newInstance("", "").show(AllianceIncomeFragment.this.getChildFragmentManager(), "date");
    }

    /**
     * isRefresh means a refresh: replace the data on refresh, append otherwise. For example, with
     * PAGE_SIZE 10, 7 rows end load-more and 10 rows allow another page. loadMoreEnd(true) on a
     * refresh hides the load-more footer.
     */
    private void setData(boolean isRefresh, List<BalanceListBean.DataBean.ListBean> beanList) {
        // A null list counts as size 0, which also ends load-more.
        int size = beanList == null ? 0 : beanList.size();
        if (isRefresh) {
            mAdapter.setNewData(beanList);
        } else {
            if (size > 0) {
                mAdapter.addData(beanList);
            }
        }
        if (size < PAGE_SIZE) {
            mAdapter.loadMoreEnd(isRefresh);
        } else {
            mAdapter.loadMoreComplete();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Reuses the current mPage and maxid, which the last successful reply advanced.
        getAllianceData(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register in initialize, so the default EventBus stops delivering date events
        // to this fragment.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Inflated once, so the first call's isHasHeader and desc fix the view's size and text for
     * good. With false the inner layout gets a height of 100 pixels; with true it fills its
     * parent.
     */
    protected View getEmptyView(boolean isHasHeader, String desc) {
        if (emptyView == null) {
            emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.recycler_empty_layout, null);
            TextView tvContent = emptyView.findViewById(R.id.tv_content);
            RelativeLayout rl_empty = emptyView.findViewById(R.id.rl_empty);
            RelativeLayout.LayoutParams layoutParams;
            if (isHasHeader) {
                layoutParams = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT);
            } else {
                layoutParams = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        100);
            }
            rl_empty.setLayoutParams(layoutParams);
            tvContent.setText(desc);
        }
        return emptyView;
    }
}
