/*
 * Shows the balance transfer-out records for the logged-in account as a list, with a record count
 * and a money total in two header labels. A pull-to-refresh cancels this fragment's tagged
 * requests and restarts at page 1. Each full page that comes back requests the next one at once,
 * so a single refresh walks through every page. Date filters arrive as EventDateBean events, are
 * stored in the three time fields and start another refresh. The EventBus registration made in
 * initialize is undone in onDestroy.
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
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.activity.alliance.RebateDetailActivity;
import com.lorneria.businesscircle.adapter.market.UnLoadingAdapter;
import com.lorneria.businesscircle.bean.EventDateBean;
import com.lorneria.businesscircle.bean.market.UnloadingBean;
import com.lorneria.businesscircle.fragment.BaseFragment;
import com.lorneria.businesscircle.fragment.DatePickerFragment;
import com.lorneria.businesscircle.net.Constants;
import com.lorneria.businesscircle.utils.ArithUtil;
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

public class ScoreOutFragment extends BaseFragment {
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.recharge_num)
    TextView tv_maoney_num;
    @BindView(R.id.recharge_money)
    TextView tv_money_in;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Page number for the next request. Each refresh sets it to 1, and it is raised only after a
     * full page, so when a reply arrives it still names that reply's page.
     */
    private int mPage;
    /**
     * Sent as page_size; a refresh resets mPage to 1 and each full page requests the next one.
     */
    private static int PAGE_SIZE = 10;
    /**
     * Holds only the latest page. The adapter's data list holds every loaded row and is the source
     * for the count and the total.
     */
    private List<UnloadingBean.DataBean.ListBean> mList;
    private UnLoadingAdapter mAdapter;
    private View emptyView;
    /**
     * These filters stay null until a date event arrives. Android's JSONObject.put drops a key
     * whose value is null, so the first load sends no date filter.
     */
    private String startTime;
    private String endTime;
    private String monthTime;
    private String maxid;

    private String mParam1;
    private String mParam2;

    public ScoreOutFragment() {
        // Required empty public constructor
    }

    public static ScoreOutFragment newInstance(String param1, String param2) {
        ScoreOutFragment fragment = new ScoreOutFragment();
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

    /**
     * Registers before the views are wired, so getDateinfo can receive date events from the start.
     */
    @Override
    protected void initialize() {
        // 注册
        EventBus.getDefault().register(this);
        initView();
    }

    public void initView() {
        tv_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDateInfo();
            }
        });
        // These are placeholder labels; getAllianceData overwrites them with the count and the
        // total once a reply arrives.
        tv_maoney_num.setText("转出笔数");
        tv_money_in.setText("转出金额");
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new UnLoadingAdapter(mList);
        mAdapter.bindToRecyclerView(recyclerView);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Takes the id from the adapter's current data at the tapped position and opens
                // RebateDetailActivity with it and a from value of 3.
                String id = ((UnloadingBean.DataBean.ListBean) adapter.getData().get(position)).getId();
                Intent intent = new Intent(getActivity(), RebateDetailActivity.class);
                intent.putExtra("id",id);
                intent.putExtra("from",3);
                startActivity(intent);

            }
        });
        refreshLayout.autoRefresh();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Cancelling first drops any follow-up page requests still running from an earlier
                // refresh, so their replies are not mixed into the new list.
                OkGo.getInstance().cancelTag(ScoreOutFragment.this);
                mPage = 1;
                maxid = "";
                getAllianceData(true);
            }
        });
    }

    /**
     * isrefresh is true only for the call made by the refresh listener, so only that request stops
     * the refresh animation; chained page loads pass false.
     */
    private void getAllianceData(final boolean isrefresh) {
        JSONObject object = new JSONObject();
        Map<String, String> params = null;
        try {
            object.put("employee_id", ShareUtils.getAccountid())
                    .put("month", monthTime)
                    .put("start", startTime)
                    .put("stop", endTime)
                    .put("page", mPage)
                    .put("page_size", PAGE_SIZE)
                    .put("controller", "money");
            LogUtils.e("积分余额转出", object.toString());
            params = EncryptionUtils.getParams("get_special_location_out_list", object.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        OkGo.<String>post(Constants.NEAR_SHOP_INFO)
                .tag(this)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String result = EncryptionUtils.getResult(response.body());
                        LogUtils.e("积分余额转出", result);
                        // Success is decided by a substring match on the decoded body, not by a
                        // parsed status field.
                        if (result.contains("success")) {
                            Gson gson = new Gson();
                            UnloadingBean bean = gson.fromJson(result, UnloadingBean.class);
                            mList = bean.getData().getList();
                            // An empty first page clears the rows, shows the empty view and sets
                            // both headers to zero. An empty later page matches neither branch, so
                            // it leaves the list unchanged and ends the chain.
                            if (mPage == 1 && (mList == null || mList.isEmpty())) {
                                //数据为空
                                mAdapter.getData().clear();
                                mAdapter.setEmptyView(getEmptyView(true, "暂无数据"));
                                mAdapter.notifyDataSetChanged();
                                tv_maoney_num.setText("转出笔数0笔");
                                tv_money_in.setText("转出金额¥0");
                            } else if (mList != null && !mList.isEmpty()) {
                                if (mPage == 1) {
                                    mAdapter.setNewData(mList);
                                } else {
                                    mAdapter.addData(mList);
                                }
                                // The count and total are recomputed over all adapter rows, not
                                // just this page. For example, a page of 10 followed by a page of
                                // 4 gives 14 records and the sum of all 14 amounts.
                                List<UnloadingBean.DataBean.ListBean> all = mAdapter.getData();
                                tv_maoney_num.setText("转出笔数" + all.size() + "笔");
                                double total = 0;
                                for (int i = 0; i < all.size(); i++) {
                                    // Rows with an empty money string are skipped; ArithUtil.add
                                    // accumulates the rest.
                                    if (!TextUtils.isEmpty(all.get(i).getMoney())) {
                                        total = ArithUtil.add(total, Double.valueOf(all.get(i).getMoney()));
                                    }
                                }
                                tv_money_in.setText("转出金额¥" + total);
                                // A page of at least PAGE_SIZE rows means more may follow. With 10
                                // rows on page 1, mPage becomes 2 and this method runs again with
                                // isrefresh false, stopping at the first shorter page.
                                if (mList.size() >= PAGE_SIZE) {
                                    mPage++;
                                    getAllianceData(false);
                                }
                            }
                        } else if (mPage == 1) {
                            mAdapter.getData().clear();
                            mAdapter.setEmptyView(getEmptyView(true, "暂无数据"));
                            mAdapter.notifyDataSetChanged();
                            tv_maoney_num.setText("转出笔数0笔");
                            tv_money_in.setText("转出金额¥0");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // onFinish runs after both success and error, so the refresh indicator is
                        // cleared even when the first request fails.
                        if (isrefresh) {
                            refreshLayout.finishRefresh();
                        }
                    }
                });
    }

    /**
     * Only the first call inflates and sizes the view: full height when first is true, 100 pixels
     * otherwise. Later calls return the cached view and ignore both arguments.
     */
    protected View getEmptyView(boolean first, String content) {
        if (emptyView == null) {
            emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.recycler_empty_layout, null);
            TextView tipView = (TextView) emptyView.findViewById(R.id.tv_content);
            RelativeLayout rl_empty = (RelativeLayout) emptyView.findViewById(R.id.rl_empty);
            if (first) {
                ViewGroup.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                rl_empty.setLayoutParams(layoutParams);
            } else {
                ViewGroup.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100);
                rl_empty.setLayoutParams(layoutParams);
            }
            tipView.setText(content);
        }
        return emptyView;
    }

    /**
     * An empty month means a range was chosen, so start and stop are shown on two lines; otherwise
     * only the month is shown. autoRefresh then reloads from page 1 with the new filters.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getDateinfo(EventDateBean bean) {
        startTime = bean.getStart_time();
        endTime = bean.getStop_time();
        monthTime = bean.getMonth_time();
        if (TextUtils.isEmpty(monthTime)) {
            tv_date.setText(startTime + "\n" + endTime);
        } else {
            tv_date.setText(monthTime);

        }
        refreshLayout.autoRefresh();
    }

    public void getDateInfo() {
        DatePickerFragment newFragment = DatePickerFragment.newInstance("", "");
        newFragment.show(getChildFragmentManager(), "date");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_score_out;
    }
}
