/*
 * Shows a paged list of income summary rows fetched from the server, with pull-to-refresh and
 * load-more. initView binds the adapter and starts a refresh. A refresh resets page to 1 and calls
 * getFinanceData(true), while the adapter's load-more callback calls getFinanceData(false) with
 * the current page. Each successful refresh caches the totals in incomeNum, incomeMoney and
 * location_num and publishes them through EventBus as an AllianceBean. setData then replaces or
 * appends rows and uses the row count to decide whether more pages remain; tapping a row opens the
 * shop order list for that row's location.
 */
package com.lorneria.businesscircle.fragment.alliance;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.activity.alliance.ShopOrderListActivity;
import com.lorneria.businesscircle.adapter.alliance.IncomeAdapter;
import com.lorneria.businesscircle.bean.alliance.AllianceBean;
import com.lorneria.businesscircle.bean.alliance.IncomeBean;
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

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class IncomeChildFragment extends Fragment implements BaseQuickAdapter.RequestLoadMoreListener {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;
    private View emptyView;

    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private IncomeAdapter mAdapter;
    SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
    private Date seleDate = new Date();
    SimpleDateFormat simpleDateFormatv = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Summary totals from the last refresh that returned rows. They start as empty strings and are
     * re-posted each time the fragment becomes visible to the user.
     */
    String incomeNum="";
    String incomeMoney="";
    String location_num="";

    public IncomeChildFragment() {
        // Required empty public constructor
    }


    /**
     * The arguments go into the Bundle so they survive when the system re-creates the fragment;
     * onCreate reads them back into mParam1 and mParam2.
     */
    public static IncomeChildFragment newInstance(String param1, String param2) {
        IncomeChildFragment fragment = new IncomeChildFragment();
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_income_child, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    /**
     * Time window that ends when the view is created. currentStart is 24*60*60*1000 = 86,400,000
     * ms, one day, before currentEnd.
     */
    private long currentEnd;
    private long currentStart;

    private void initView(View view) {
        currentEnd = new Date().getTime();
        currentStart = currentEnd - 24 * 60 * 60 * 1000;
        recyclerView = view.findViewById(R.id.recycler);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter starts from mList, which holds only the rows of the latest response and is
        // null before any response arrives.
        mAdapter = new IncomeAdapter(mList);
        mAdapter.bindToRecyclerView(recyclerView);
        // Passing recyclerView lets the adapter call onLoadMoreRequested when the list is scrolled
        // to its end.
        mAdapter.setOnLoadMoreListener(this, recyclerView);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Position indexes the adapter's own data, which holds every page loaded so far,
                // not just the latest response.
                IncomeBean.DataBean.ListBean listBean = (IncomeBean.DataBean.ListBean) adapter.getData().get(position);
                startActivity(new Intent(getActivity(), ShopOrderListActivity.class)
                        .putExtra("from_slid", listBean.getLocation_id())
                        .putExtra("name", listBean.getLocation_name()));
            }
        });
        // A refresh, whether it starts here or from a pull, resets page to 1 so the list reloads
        // from the first page.
        refreshLayout.autoRefresh();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                getFinanceData(true);
            }
        });
    }

    /**
     * Next page to request. It is 1 after a refresh and is incremented after every successful
     * response, so later load-more calls ask for 2, 3 and so on.
     */
    private int page;
    /**
     * Builds the JSON request (account, page and page size), wraps it with EncryptionUtils for the
     * pay_in_summarize action and posts it. isRefresh decides whether the result replaces the list
     * and publishes totals, or is appended as another page.
     */
    private void getFinanceData(boolean isRefresh) {
        JSONObject jsonObject = new JSONObject();
        Map<String, String> param = null;
        try {
            jsonObject.put("employee_id", ShareUtils.getAccountid())
                    .put("page", page)
                    .put("controller", "money")
                    .put("page_size", PAGE_SIZE);
            LogUtils.e("联盟收入",jsonObject.toString());
            param = EncryptionUtils.getParams("pay_in_summarize", jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Tagging the call with this fragment lets onDestroyView cancel it.
        OkGo.<String>post(Constants.NEAR_SHOP_INFO)
                .tag(this)
                .params(param)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String result = EncryptionUtils.getResult(response.body());
                        LogUtils.e("联盟收入",result);
                        // A body counts as successful when its text contains "success" anywhere.
                        // page advances before parsing, even when the page turns out to be empty.
                        if (result.contains("success")) {
                            page++;
                            IncomeBean incomeBean = new Gson().fromJson(result, IncomeBean.class);
                            // mList is read only once the bean and its data are known to be
                            // present.
                            if (incomeBean!=null && incomeBean.getData()!=null){
                                mList = incomeBean.getData().getList();
                                // On a refresh, an empty or missing list clears the rows, shows
                                // the empty view and returns before the totals are read or posted,
                                // so the cached totals keep their previous values.
                                if (isRefresh){
                                    if (mList==null||mList.isEmpty()){
                                        mAdapter.getData().clear();
                                        mAdapter.setEmptyView(getEmptyView(true, "暂无数据"));
                                        mAdapter.notifyDataSetChanged();
                                        return;
                                    }
                                    incomeNum=incomeBean.getData().getSummarize().getTotal();
                                    incomeMoney=incomeBean.getData().getSummarize().getMoney();
                                    location_num=incomeBean.getData().getSummarize().getLocation_count();
                                    AllianceBean allianceBean = new AllianceBean();
                                    allianceBean.setIncomeMoney(incomeMoney+"");
                                    allianceBean.setIncomeNum(incomeNum+"");
                                    allianceBean.setLocation_count(location_num);
                                    // The flag is set to "in" only on this path; the post made on
                                    // visibility leaves it unset.
                                    allianceBean.setFlag("in");
                                    EventBus.getDefault().post(allianceBean);
                                    setData(isRefresh, mList);
                                }else {
                                    // A load-more page goes straight to setData, which appends it,
                                    // or ends loading when the page is short.
                                    setData(isRefresh, mList);
                                }
                            }else if (isRefresh) {
                                mAdapter.getData().clear();
                                mAdapter.setEmptyView(getEmptyView(true, "暂无数据"));
                                mAdapter.notifyDataSetChanged();
                            }else {
                                mAdapter.loadMoreFail();
                            }
                        }else if (isRefresh) {
                            mAdapter.getData().clear();
                            mAdapter.setEmptyView(getEmptyView(true, "暂无数据"));
                            mAdapter.notifyDataSetChanged();
                        }else {
                            mAdapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // A failed refresh leaves the current rows in place. Only a load-more
                        // failure is reported, and it marks the adapter's load-more footer as
                        // failed.
                        if (!isRefresh) {
                            mAdapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Only the pull-to-refresh indicator is closed here; load-more state is
                        // closed by setData, or by loadMoreFail when a load-more page fails.
                        if (isRefresh) {
                            refreshLayout.finishRefresh();
                        }
                    }
                });
    }

    /**
     * Rows of the most recent response only. The adapter holds the list accumulated across pages.
     */
    private List<IncomeBean.DataBean.ListBean> mList;
    /**
     * show empty view
     *
     * @param fullScreen 是否填充全屏
     */
    protected View getEmptyView(boolean fullScreen, String text) {
        // The empty view is inflated once and reused, so the fullScreen and text values of the
        // first call stay in effect and later calls return the same view unchanged. A false
        // fullScreen gives a 100-pixel-high area instead of filling the parent.
        if (emptyView == null) {
            emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.recycler_empty_layout, null);
            TextView tv_content = emptyView.findViewById(R.id.tv_content);
            RelativeLayout rl_empty = emptyView.findViewById(R.id.rl_empty);
            rl_empty.setLayoutParams(fullScreen ? new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT)
                    : new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 100));
            tv_content.setText(text);
        }
        return emptyView;
    }


    @Override
    public void onLoadMoreRequested() {
        // Requests the current page value, which the last successful response already advanced.
        getFinanceData(false);
    }

    /**
     * Sent as page_size and used by setData as the size of a full page.
     */
    private static int PAGE_SIZE = 10;

    /**
     * For example, with PAGE_SIZE 10, a page of 10 rows calls loadMoreComplete so another load can
     * follow. A page of 7 rows, or an empty one, calls loadMoreEnd, and passing isRefresh as the
     * argument hides the end footer when the first page is already short.
     */
    private void setData(boolean isRefresh, List<IncomeBean.DataBean.ListBean> list) {
        final int size = list == null ? 0 : list.size();
        if (isRefresh) {
            mAdapter.setNewData(list);
        } else {
            // An empty load-more page adds nothing, but loading still ends below because its size
            // is 0.
            if (size > 0) {
                mAdapter.addData(list);
            }
        }
        if (size < PAGE_SIZE) {
            //第一页如果不够一页就不显示没有更多数据布局
            mAdapter.loadMoreEnd(isRefresh);
        } else {
            mAdapter.loadMoreComplete();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time this page becomes visible it re-posts the cached totals. They are empty
        // strings until a refresh has returned rows.
        if (isVisibleToUser){
            LogUtils.e("子收入界面","看的见");
            AllianceBean allianceBean=new AllianceBean();
            allianceBean.setIncomeMoney(incomeMoney+"");
            allianceBean.setIncomeNum(incomeNum+"");
            allianceBean.setLocation_count(location_num);
            EventBus.getDefault().post(allianceBean);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.e("子收入界面","看的见");

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels requests tagged with this fragment so their callbacks do not touch views that
        // have been destroyed.
        OkGo.getInstance().cancelTag(this);
    }
}
