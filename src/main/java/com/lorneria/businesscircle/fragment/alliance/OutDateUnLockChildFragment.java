/*
 * Shows a paged list of unlock records with pull-to-refresh, load-more and two summary labels for
 * count and amount, optionally filtered by a date range or a month. The fragment registers on
 * EventBus. A date event updates startTime, endTime and monthTime, shows them in tv_date and
 * starts a refresh. A refresh resets mPage to 1 and clears maxid, then getAllianceData sends the
 * filters, the page, maxid and the sub_type argument. Each successful response advances mPage and
 * stores the server's max value in maxid for the next page, and setData replaces or appends rows
 * and ends loading on a short page.
 */
package com.lorneria.businesscircle.fragment.alliance;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.activity.market.UnlockDetailActivity;
import com.lorneria.businesscircle.adapter.alliance.OutDateUnLockAdapter;
import com.lorneria.businesscircle.bean.EventDateBean;
import com.lorneria.businesscircle.bean.alliance.UnlockBean;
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

public class OutDateUnLockChildFragment extends Fragment implements BaseQuickAdapter.RequestLoadMoreListener {


    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * mParam1 is sent as sub_type in every list request.
     */
    private String mParam1;
    private String mParam2;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private TextView tv_date;
    private TextView tv_maoney_num;
    private TextView tv_money_in;
    private View emptyView;
    private OutDateUnLockAdapter mAdapter;
    /**
     * Filters from the last date event. All three stay null until an event arrives, and an empty
     * monthTime selects the start/stop display in tv_date.
     */
    private String startTime;
    private String endTime;
    private String monthTime;
    /**
     * Paging value returned by the server in summarize.max. It is reset to an empty string on each
     * refresh and sent back as max with the following pages.
     */
    private String maxid;
    public OutDateUnLockChildFragment() {
        // Required empty public constructor
    }


    public static OutDateUnLockChildFragment newInstance(String param1, String param2) {
        OutDateUnLockChildFragment fragment = new OutDateUnLockChildFragment();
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
        // Registered here but unregistered in onDestroy; if the view is recreated without the
        // fragment being destroyed, the existing registration is kept.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_out_date_un_lock, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    /**
     * Wires the date label to the picker, binds the adapter with load-more and item clicks, and
     * starts the first refresh.
     */
    public void initView(View view){
        refreshLayout = view.findViewById(R.id.refreshlayout);
        recyclerView = view.findViewById(R.id.recycler);

        tv_date = view.findViewById(R.id.tv_date);
        tv_maoney_num = view.findViewById(R.id.recharge_num);
        tv_money_in = view.findViewById(R.id.recharge_money);

        tv_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getDateInfo();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new OutDateUnLockAdapter(mList);
        mAdapter.bindToRecyclerView(recyclerView);
        mAdapter.setOnLoadMoreListener(this, recyclerView);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                UnlockBean.DataBean.ListBean listBean = (UnlockBean.DataBean.ListBean) adapter.getData().get(position);
                Intent intent=new Intent(getActivity(), UnlockDetailActivity.class);
                // UnlockDetailActivity receives type 1 and the record id for rows from this list.
                intent.putExtra("type",1);
                intent.putExtra("id",listBean.getId());
                startActivity(intent);
            }
        });

        // A refresh, whether it starts here, from a pull or from a date event, resets mPage and
        // maxid before loading, so paging restarts from the first page with the current filters.
        refreshLayout.autoRefresh();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                mPage = 1;
                maxid="";
                getAllianceData(true);
            }
        });
    }
    /**
     * Page to request next. It is 1 after a refresh and advances after each successful response.
     */
    private int mPage;
    /**
     * Builds the unlock_list request from the filters and the paging state, then posts the
     * parameters produced by EncryptionUtils. org.json drops a key whose value is null, so month,
     * start and stop are left out until a date event has set them.
     */
    private void getAllianceData(final boolean isrefresh){
        JSONObject jsonObject = new JSONObject();
        Map<String, String> param = null;
        try {
            jsonObject.put("employee_id", ShareUtils.getAccountid())
                    .put("month",monthTime)
                    .put("start",startTime)
                    .put("stop",endTime)
                    .put("page",mPage)
                    .put("page_size", PAGE_SIZE)
                    .put("max",maxid)
                    .put("controller","money")
                    .put("sub_type",mParam1);
            LogUtils.e("到期解锁",jsonObject.toString());
            param = EncryptionUtils.getParams("unlock_list", jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkGo.<String>post(Constants.NEAR_SHOP_INFO)
                .tag(this)
                .params(param)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String result = EncryptionUtils.getResult(response.body());
                        LogUtils.e("到期解锁",result);
                        // Any body containing "success" counts as success, and mPage advances
                        // before the list is checked.
                        if (result.contains("success")) {
                            mPage++;
                            UnlockBean unlockBean = new Gson().fromJson(result, UnlockBean.class);
                            if (unlockBean!=null){
                                mList = unlockBean.getData().getList();
                                // Only an empty, non-null list on a refresh zeroes the labels and
                                // shows the empty view. An empty load-more page, or a null list,
                                // falls through to setData, which ends loading because the size is
                                // below PAGE_SIZE.
                                if (mList!=null&&mList.isEmpty()){
                                    if (isrefresh){
                                        tv_maoney_num.setText("支出笔数"+0+"笔");
                                        tv_money_in.setText("支出金额"+" ¥"+0);

                                        mAdapter.getData().clear();
                                        mAdapter.setEmptyView(getEmptyView(true, "暂无数据"));
                                        mAdapter.notifyDataSetChanged();
                                        return;
                                    }
                                }
                                // maxid is updated from every successful page, so the next
                                // load-more sends the value from the latest response.
                                maxid=unlockBean.getData().getSummarize().getMax();
                                setData(isrefresh, mList);
                                // The summary labels change only on a refresh; appended pages keep
                                // the totals shown from the first page.
                                if (isrefresh){
                                    tv_maoney_num.setText("支出笔数"+unlockBean.getData().getSummarize().getTotal()+"笔");
                                    tv_money_in.setText("支出金额"+" ¥"+unlockBean.getData().getSummarize().getMoney());
                                }

                            }

                        }else {
                            // A failed load-more only marks the footer as failed and keeps the
                            // rows, while a failed refresh clears them and shows the empty view.
                            if (!isrefresh) {
                                mAdapter.loadMoreFail();
                                return;
                            }
                            mAdapter.getData().clear();
                            mAdapter.setEmptyView(getEmptyView(true, "暂无数据"));
                            mAdapter.notifyDataSetChanged();
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // A network error on a refresh leaves the list and the labels as they
                        // were.
                        if (!isrefresh) {
                            mAdapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Only the refresh indicator is closed here; load-more completion is
                        // signalled by setData, or by loadMoreFail when a load-more page fails.
                        if (isrefresh){
                            refreshLayout.finishRefresh();
                        }
                    }
                });

    }
    private List<UnlockBean.DataBean.ListBean> mList;
    /**
     * For example, with PAGE_SIZE 10, a page of 10 rows calls loadMoreComplete and the next scroll
     * requests mPage. A page of 4 rows calls loadMoreEnd, where a true isrefresh hides the end
     * footer when the only page is already short.
     */
    private void setData(boolean isrefresh, List<UnlockBean.DataBean.ListBean> list) {
        final int size = list == null ? 0 : list.size();
        if (isrefresh) {
            mAdapter.setNewData(list);
        } else {
            if (size > 0) {
                mAdapter.addData(list);
            }
        }
        // The request sends PAGE_SIZE as page_size, so a shorter page is the end of data.
        if (size < PAGE_SIZE) {
            mAdapter.loadMoreEnd(isrefresh);
        } else {
            mAdapter.loadMoreComplete();
        }
    }
/**
     * show empty view
     *
     * @param isFillParent 是否填充全屏
     */
    protected View getEmptyView(boolean isFillParent, String emptyTitle) {
        // The view is inflated once and cached, so the fill mode and title of the first call stay
        // in effect for every later call. A false isFillParent gives a 100-pixel-high area.
        if (emptyView == null) {
            emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.recycler_empty_layout, null);
            TextView tv_content = emptyView.findViewById(R.id.tv_content);
            RelativeLayout rl_empty = (RelativeLayout) emptyView.findViewById(R.id.rl_empty);
            rl_empty.setLayoutParams(isFillParent ? new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT)
                    : new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 100));
            tv_content.setText(emptyTitle);
        }
        return emptyView;
    }


    /**
     * Runs on the main thread because it updates tv_date. An empty monthTime shows the start and
     * stop times on two lines; otherwise only the month is shown. The refresh that follows reloads
     * from page 1 with the new filters.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getDateinfo(EventDateBean eventDateBean) {
        startTime = eventDateBean.getStart_time();
        endTime = eventDateBean.getStop_time();
        monthTime = eventDateBean.getMonth_time();
        if (TextUtils.isEmpty(monthTime)){
            tv_date.setText(startTime+"\n"+endTime);
        }else {
            tv_date.setText(monthTime );
        }
        refreshLayout.autoRefresh();
    }

    public void getDateInfo(){
        // startTime, endTime and monthTime are set only in getDateinfo, from an EventDateBean
        // event, and not through any value returned here.
        DatePickerFragment.newInstance("","").show(getChildFragmentManager(),"date");
    }

    /**
     * Sent as page_size and used by setData to detect the last page.
     */
    private static int PAGE_SIZE = 10;

    @Override
    public void onLoadMoreRequested() {
        getAllianceData(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels requests tagged with this fragment so their callbacks do not touch views that
        // have been destroyed.
        OkGo.getInstance().cancelTag(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreateView, so the fragment stops receiving date events
        // once it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
