/*
 * Shows a paged list of records, whose totals are labelled as transfers in, for the logged-in
 * account, and keeps two header totals in step with what the list holds. initialize registers the
 * fragment on the default EventBus and builds the view. A pull-to-refresh, or an EventDateBean
 * posted on the bus, restarts at page 1, and the adapter's load-more callback asks for the next
 * page. Every load goes through getAllianceData, which posts encrypted JSON with the chosen month
 * or start/stop range and then replaces or appends to the adapter's rows. Subclasses can change
 * the request action and the detail screen's from value by overriding getLogAction and
 * getDetailFrom.
 */
package com.lorneria.businesscircle.fragment.market;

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

public class TaskRebateFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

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
    private String mParam1;
    private String mParam2;
    /**
     * Holds the page just parsed in onSuccess, then is repointed at the adapter's full data so the
     * header totals cover every loaded row, not only the last page.
     */
    private List<UnloadingBean.DataBean.ListBean> mList;
    private UnLoadingAdapter mAdapter;
    /**
     * These filter values are copied from the last EventDateBean and stay null until one arrives;
     * org.json's put drops a key whose value is null, so those keys are then left out of the
     * request.
     */
    private String endTime;
    private String startTime;
    private String monthTime;
    /**
     * Inflated once by getEmptyView and reused for every empty state after that.
     */
    private View emptyView;
    /**
     * Page number sent with each request. A pull-to-refresh resets it to 1; a load-more asks for
     * the next page and appends it.
     */
    private int mPage;
    private String maxid;

    public TaskRebateFragment() {
    }

    public static TaskRebateFragment newInstance(String param1, String param2) {
        TaskRebateFragment fragment = new TaskRebateFragment();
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
    protected void initialize() {
        // Registered here and unregistered in onDestroy, so date events reach this fragment only
        // between those two calls.
        EventBus.getDefault().register(this);
        initView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    public void initView() {
        // These are plain labels; the first response replaces them with a count and an amount.
        tv_maoney_num.setText("转入笔数");
        tv_money_in.setText("转入金额");
        tv_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDateInfo();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // mList is still null here, so the adapter starts empty. A refresh replaces its data
        // through setNewData, a further page is appended with addData.
        mAdapter = new UnLoadingAdapter(mList);

        // Binding attaches the adapter to recyclerView; once load-more is set, reaching the end of
        // the list calls onLoadMoreRequested.
        mAdapter.bindToRecyclerView(recyclerView);
        mAdapter.setOnLoadMoreListener(this, recyclerView);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The row is read from the adapter's live data, so the clicked position maps to
                // the shown row even after pages were appended.
                String orderid = ((UnloadingBean.DataBean.ListBean) adapter.getData().get(position)).getId();
                Intent mIntent = new Intent(getActivity(), RebateDetailActivity.class);
                mIntent.putExtra("id",orderid);
                mIntent.putExtra("from",getDetailFrom());
                startActivity(mIntent);
            }
        });
        // Asks the layout to start a refresh, and that refresh is what issues the first request.
        refreshLayout.autoRefresh();
        //设置刷新监听
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // getAllianceData reads mPage directly when it builds the request, so it has to be
                // back at 1 before the call.
                mPage = 1;
                maxid = "";
                getAllianceData(true);
            }
        });
    }

    //获取联盟商数据
    private void getAllianceData(boolean isrefresh) {
        // isrefresh chooses between replacing and appending rows. It also decides who is told that
        // the load ended: the refresh layout in onFinish for a refresh, and the adapter's
        // load-more state otherwise.
        JSONObject object = new JSONObject();
        Map<String, String> mMap = null;
        try {
            // page_size is fixed at 10, the same number onSuccess uses to decide whether another
            // page may follow.
            object.put("employee_id", ShareUtils.getAccountid()).put("month", monthTime).put("start", startTime)
                    .put("stop", endTime).put("page", mPage).put("page_size", 10).put("controller", "money");
            LogUtils.e("到期解锁", object.toString());
            // getLogAction supplies the action name, so a subclass can fetch a different log
            // without changing this method.
            mMap = EncryptionUtils.getParams(getLogAction(), object.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkGo.<String>post(Constants.NEAR_SHOP_INFO).tag(this)
                .params(mMap)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The body goes through EncryptionUtils.getResult first; a plain substring
                        // check for success then picks between parsing and the failure branches.
                        String result = EncryptionUtils.getResult(response.body());
                        LogUtils.e("任务返佣", result);
                        if (result.contains("success")) {
                            Gson gson = new Gson();
                            UnloadingBean bean = gson.fromJson(result, UnloadingBean.class);
                            mList = bean.getData().getList();
                            // An empty further page ends loading more; an empty refresh clears the
                            // adapter and shows the shared empty view, with both totals reset to zero.
                            if (!isrefresh && (mList == null || mList.isEmpty())) {
                                mAdapter.loadMoreEnd();
                            } else if (mList == null || mList.isEmpty()) {
                                mAdapter.getData().clear();
                                mAdapter.setEmptyView(getEmptyView(true, "暂无数据"));
                                mAdapter.notifyDataSetChanged();
                                tv_maoney_num.setText("转入笔数0笔");
                                tv_money_in.setText("转入金额¥0");
                            } else {
                                // A refresh replaces all rows with page 1; a further page is added
                                // after the rows already loaded.
                                if (isrefresh) mAdapter.setNewData(mList); else mAdapter.addData(mList);
                                // A page shorter than page_size is treated as the last one: 7 rows
                                // stops load-more, while 10 rows leaves it armed for the next
                                // page.
                                if (mList.size() < 10) mAdapter.loadMoreEnd(); else mAdapter.loadMoreComplete();
                                // From here on mList is the adapter's whole list. With pages of 10
                                // and 4 rows, the header reads 14 and the sum covers all 14.
                                mList = mAdapter.getData();
                                tv_maoney_num.setText("转入笔数" + mList.size() + "笔");
                                double transfer = 0.0;
                                // Rows with an empty money string are skipped, and a non-numeric
                                // string would make Double.valueOf throw NumberFormatException.
                                // For example, "12.5", "" and "7.5" add up to 20.0, so the text
                                // ends in ¥20.0.
                                for (int i = 0; i < mList.size(); i++) {
                                    if (!TextUtils.isEmpty(mList.get(i).getMoney())) {
                                        transfer = ArithUtil.add(transfer, Double.valueOf(mList.get(i).getMoney()));
                                    }
                                }
                                tv_money_in.setText("转入金额¥" + transfer);
                            }

                        } else if (!isrefresh) {
                            // onLoadMoreRequested has already advanced the page. Stepping it back
                            // makes the next load-more ask for the same page again.
                            mPage--;
                            mAdapter.loadMoreFail();
                        } else {
                            // A refresh that does not report success shows the same empty state
                            // and zero totals as an empty result.
                            mAdapter.getData().clear();
                            mAdapter.setEmptyView(getEmptyView(true, "暂无数据"));
                            mAdapter.notifyDataSetChanged();
                            tv_maoney_num.setText("转入笔数0笔");
                            tv_money_in.setText("转入金额¥0");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // A failed refresh leaves the list as it was; only a failed load-more
                        // rolls back the page.
                        if (!isrefresh) {
                            mPage--;
                            mAdapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Only refresh-started loads finish the refresh indicator; load-more
                        // completion is signalled to the adapter in onSuccess.
                        if (isrefresh) {
                            refreshLayout.finishRefresh();
                        }
                    }
                });
    }

    protected View getEmptyView(boolean fullScreen, String str) {
        if (emptyView == null) {
            // fullScreen and str take effect only on this first inflation. Later calls get the
            // cached view unchanged, whatever they pass, and the 100 height is in pixels.
            emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.recycler_empty_layout, null);
            TextView tv_content = (TextView) emptyView.findViewById(R.id.tv_content);
            RelativeLayout rl_empty = (RelativeLayout) emptyView.findViewById(R.id.rl_empty);
            if (fullScreen) {
                rl_empty.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            } else {
                rl_empty.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 100));
            }
            tv_content.setText(str);

        }
        return emptyView;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getDateinfo(EventDateBean mEventDateBean) {
        // Runs on the main thread for each EventDateBean posted to the default bus. The values
        // stay in the fields and go with every later request, load-more pages included.
        startTime = mEventDateBean.getStart_time();
        endTime = mEventDateBean.getStop_time();
        monthTime = mEventDateBean.getMonth_time();
        if (TextUtils.isEmpty(monthTime)) {
            // With no month, the start and stop of the range are shown on two lines.
            tv_date.setText(startTime + "\n" + endTime);
        } else {
            tv_date.setText(monthTime);
        }
        // This goes through the refresh listener, so paging is reset to page 1 under the new
        // filter.
        refreshLayout.autoRefresh();

    }

    public void getDateInfo() {
        DatePickerFragment.newInstance("", "").show(getChildFragmentManager(), "date");
    }


    @Override
    public void onLoadMoreRequested() {
        // The page is advanced before the request; onSuccess and onError step it back if this page
        // fails.
        mPage++;
        getAllianceData(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initialize.
        EventBus.getDefault().unregister(this);
    }

    /** 列表的 action；联盟返佣页换成自己的。 */
    protected String getLogAction() {
        return "get_task_out_log";
    }

    /** 行点开 RebateDetailActivity 时的 from。 */
    protected int getDetailFrom() {
        return 4;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_task_rebate;
    }
}
