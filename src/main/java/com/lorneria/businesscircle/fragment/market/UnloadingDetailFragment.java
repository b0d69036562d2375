/*
 * Shows a single, unpaged list of records, whose totals are labelled as transfers out, for the
 * logged-in account, with a count and a money total above it. The views are found by hand in
 * onViewCreated. The automatic refresh at start, a pull-to-refresh, or an EventDateBean from the
 * default EventBus leads to getUnloadingData. That method posts encrypted JSON with the current
 * month or start/stop range and replaces the whole list. Requests tagged with this fragment are
 * cancelled in onDestroyView, and the bus subscription lasts from onCreateView to onDetach.
 */
package com.lorneria.businesscircle.fragment.market;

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

import com.google.gson.Gson;
import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.adapter.market.UnLoadingAdapter;
import com.lorneria.businesscircle.bean.EventDateBean;
import com.lorneria.businesscircle.bean.market.UnloadingBean;
import com.lorneria.businesscircle.fragment.DatePickerFragment;
import com.lorneria.businesscircle.net.Constants;
import com.lorneria.businesscircle.utils.ArithUtil;
import com.lorneria.businesscircle.utils.EncryptionUtils;
import com.lorneria.businesscircle.utils.ShareUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class UnloadingDetailFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;
    private TextView tv_month;
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private List<UnloadingBean.DataBean.ListBean> mList;
    private UnLoadingAdapter mAdapter;
    private TextView tv_reCharge_num;
    private TextView tv_recharge_money;
    /**
     * These filter values come from the last EventDateBean and stay null until one arrives, in
     * which case org.json's put leaves those keys out of the request.
     */
    private String startTime;
    private String endTime;
    private String monthTime;
    /**
     * Inflated once by getEmptyView and reused for every empty state after that.
     */
    private View emptyView;

    public UnloadingDetailFragment() {
    }


    public static UnloadingDetailFragment newInstance(String param1, String param2) {
        UnloadingDetailFragment fragment = new UnloadingDetailFragment();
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // EventBus registration happens in onCreateView, but unregistration happens in onDetach.
        // If the view is recreated without a detach, the fragment is still subscribed, so register
        // is skipped.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        View view = inflater.inflate(R.layout.fragment_unloading_detail, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are looked up only once onCreateView has returned the inflated layout, so initView
        // can find them by id.
        initView(view);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getDataInfo(EventDateBean mEventDateBean) {
        // Runs on the main thread and uses tv_month and refreshLayout, so it relies on initView
        // having set them.
        startTime = mEventDateBean.getStart_time();
        endTime = mEventDateBean.getStop_time();
        monthTime = mEventDateBean.getMonth_time();
        if (TextUtils.isEmpty(monthTime)) {
            tv_month.setText(startTime + "\n" + endTime);
        } else {
            tv_month.setText(monthTime);
        }
        // This goes through the refresh listener, which reloads with the new filter.
        refreshLayout.autoRefresh();

    }

    private void initView(View view) {
        tv_month = (TextView) view.findViewById(R.id.tv_date);
        tv_month.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePickerFragment.newInstance("", "").show(getChildFragmentManager(), "date");
            }
        });
        tv_recharge_money = (TextView) view.findViewById(R.id.recharge_money);
        tv_reCharge_num = (TextView) view.findViewById(R.id.recharge_num);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // mList is still null here, so the adapter starts empty. No load-more listener is set, so
        // each response is the complete list.
        mAdapter = new UnLoadingAdapter(mList);
        mAdapter.bindToRecyclerView(recyclerView);
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
        // Asks the layout to start a refresh, and that refresh is what issues the first request.
        refreshLayout.autoRefresh();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                getUnloadingData();
            }
        });
    }

    /**
     * No page or page_size is sent, so every row in the response is shown at once.
     */
    private void getUnloadingData() {
        Map<String, String> mMap = null;
        try {
            JSONObject json = new JSONObject();
            json.put("employee_id", ShareUtils.getAccountid());
            json.put("month", monthTime);
            json.put("start", startTime);
            json.put("stop", endTime);
            json.put("controller", "money");
            // The action name is fixed here, while TaskRebateFragment takes its action name from
            // getLogAction.
            mMap = EncryptionUtils.getParams("get_money_out_log", json.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        OkGo.<String>post(Constants.NEAR_SHOP_INFO).tag(this)
                .params(mMap)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The body goes through EncryptionUtils.getResult first; a substring check
                        // for success then picks between parsing and the empty state.
                        String result = EncryptionUtils.getResult(response.body());
                        Logger.e("转出明细===>"+result);
                        if (result.contains("success")) {
                            Gson gson = new Gson();
                            UnloadingBean bean = gson.fromJson(result, UnloadingBean.class);
                            mList = bean.getData().getList();
                            if (mList == null || mList.isEmpty()) {
                                mAdapter.getData().clear();
                                mAdapter.setEmptyView(getEmptyView(true, "暂无数据"));
                                mAdapter.notifyDataSetChanged();
                                tv_reCharge_num.setText("转出笔数0笔");
                                tv_recharge_money.setText("转出金额¥0");
                            } else {
                                // Replaces any earlier rows, so the count and the total describe
                                // only this response.
                                mAdapter.setNewData(mList);
                                tv_reCharge_num.setText("转出笔数"+mList.size()+"笔");
                                double transfer = 0.0;
                                // Rows with an empty money string are skipped, and a non-numeric
                                // string would make Double.valueOf throw. For example, "30", ""
                                // and "5.5" add up to 35.5, so the text ends in ¥35.5.
                                for (int i = 0; i < mList.size(); i++) {
                                    if (!TextUtils.isEmpty(mList.get(i).getMoney())) {
                                        transfer = ArithUtil.add(transfer, Double.valueOf(mList.get(i).getMoney()));
                                    }
                                }
                                tv_recharge_money.setText("转出金额¥" + transfer);
                            }

                        } else {
                            // A response without success looks the same as an empty result: no
                            // rows and zero totals.
                            mAdapter.getData().clear();
                            mAdapter.setEmptyView(getEmptyView(true, "暂无数据"));
                            mAdapter.notifyDataSetChanged();
                            tv_reCharge_num.setText("转出笔数0笔");
                            tv_recharge_money.setText("转出金额¥0");
                        }


                    }

                    @Override
                    public void onError(Response<String> response) {
                        // An error leaves the previous rows and totals on screen; onFinish still
                        // stops the refresh indicator.
                        super.onError(response);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Stops the pull-to-refresh indicator whether the request succeeded or
                        // failed.
                        refreshLayout.finishRefresh();
                    }
                });
    }

    protected View getEmptyView(boolean fullScreen, String str) {
        // fullScreen and str take effect only on this first inflation, and later calls get the
        // cached view whatever they pass; the 100 height is in pixels.
        if (emptyView == null) {
            emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.recycler_empty_layout, null);
            TextView tv_content = (TextView) emptyView.findViewById(R.id.tv_content);
            RelativeLayout rl_empty = (RelativeLayout) emptyView.findViewById(R.id.rl_empty);
            if (fullScreen) {
                rl_empty.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            } else {
                rl_empty.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 100));
            }
            tv_content.setText(str);
            return emptyView;
        } else {
            return emptyView;
        }
    }
    @Override
    public void onDestroyView() {
        // Cancels any request still in flight that getUnloadingData tagged with this fragment,
        // before the views it would update are torn down.
        OkGo.getInstance().cancelTag(this);
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Pairs with the guarded register in onCreateView, so the subscription spans every view
        // this fragment creates until it detaches.
        EventBus.getDefault().unregister(this);
    }
}
