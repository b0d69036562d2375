/*
 * Shows money transferred in for the signed-in employee as a list with a record count and summed
 * amount. Pull-to-refresh and date range events both lead to getUnloadingData, which posts a
 * request built with EncryptionUtils through OkGo. An anonymous StringCallback handles the reply,
 * updating the adapter and labels on success and showing an empty state otherwise. The month,
 * start and stop fields set by getDataInfo are read on every request, so a range chosen once stays
 * in force for later refreshes. EventBus receives date events from the first view creation until
 * onDetach.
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
import com.lorneria.businesscircle.adapter.market.IncomeDetailAdapter;
import com.lorneria.businesscircle.bean.EventDateBean;
import com.lorneria.businesscircle.bean.market.IncomeDetailBean;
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

public class ScoreIncomeDetailFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;
    private IncomeDetailAdapter mAdapter;
    private TextView tv_month;
    private TextView tv_recharge_money;
    private TextView tv_reCharge_num;
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    /**
     * Replaced on each successful reply and null until the first reply arrives.
     */
    private List<IncomeDetailBean.DataBean.ListBean> mList;
    private String startTime;
    private String endTime;
    /**
     * A non-empty monthTime takes precedence over startTime and endTime for the date label, and
     * all three are sent with each request.
     */
    private String monthTime;
    private View emptyView;

    public ScoreIncomeDetailFragment() {
        // Required empty public constructor
    }

    /**
     * Passes both strings through the arguments bundle, and onCreate copies them into mParam1 and
     * mParam2.
     */
    public static ScoreIncomeDetailFragment newInstance(String param1, String param2) {
        ScoreIncomeDetailFragment fragment = new ScoreIncomeDetailFragment();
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
        // Registered when the view is created, unless already registered, and unregistered only
        // in onDetach, so the view may be created more than once per attach.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        return inflater.inflate(R.layout.fragment_score_income_detail, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getDataInfo(EventDateBean bean) {
        // Stores the range before refreshing, since getUnloadingData reads these fields rather
        // than the event.
        startTime = bean.getStart_time();
        endTime = bean.getStop_time();
        monthTime = bean.getMonth_time();
        if (TextUtils.isEmpty(monthTime))
            tv_month.setText(startTime+"\n"+endTime);
        else
            tv_month.setText(monthTime);
        // Fires the refresh listener, which queries again with the new range.
        refreshLayout.autoRefresh();
    }

    private void initView(View view) {
        tv_month =  view.findViewById(R.id.tv_date);
        tv_month.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePickerFragment dateDialog =  DatePickerFragment.newInstance("","");
                dateDialog.show(getChildFragmentManager(), "date");
            }
        });
        tv_recharge_money =  view.findViewById(R.id.recharge_money);
        tv_reCharge_num =  view.findViewById(R.id.recharge_num);
        recyclerView =  view.findViewById(R.id.recycler);
        // The adapter is bound with mList, which is null on the first view creation, so rows
        // arrive later through setNewData.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new IncomeDetailAdapter(mList);
        mAdapter.bindToRecyclerView(recyclerView);
        refreshLayout =  view.findViewById(R.id.refreshLayout);
        // Starts the refresh animation; the listener below sends the request, and onFinish in the
        // callback stops the animation.
        refreshLayout.autoRefresh();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                getUnloadingData();
            }
        });
    }

    private void getUnloadingData() {
        Map<String, String> params = null;
        try {
            JSONObject object = new JSONObject();
            object.put("employee_id", ShareUtils.getAccountid());
            // JSONObject.put with a null value removes the key, so before any date event the
            // month, start and stop keys are left out of the body.
            object.put("month",monthTime);
            object.put("start", startTime);
            object.put("stop", endTime);
            object.put("controller", "money");
            // The JSON text goes to EncryptionUtils.getParams together with the action name, which
            // returns the posted parameter map.
            params = EncryptionUtils.getParams("get_money_in_log", object.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The request is tagged with this fragment, so OkGo can pick out its requests by that tag.
        OkGo.<String>post(Constants.NEAR_SHOP_INFO)
                .tag(this)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The body goes through EncryptionUtils.getResult before the success
                        // check, so the check and the Gson parse both work on that output and not
                        // on the raw body.
                        String result = EncryptionUtils.getResult(response.body());
                        Logger.e("转入明细===>" + result);
                        // Any reply without success in its text takes the else branch and shows
                        // the empty state, the same as an empty list does.
                        if (result.contains("success")) {
                            IncomeDetailBean bean = new Gson().fromJson(result, IncomeDetailBean.class);
                            mList = bean.getData().getList();
                            if (mList == null || mList.isEmpty()) {
                                mAdapter.getData().clear();
                                mAdapter.setEmptyView(getEmptyView(true, "暂无数据"));
                                tv_reCharge_num.setText("转入笔数" + 0 + "笔");
                                tv_recharge_money.setText("转入金额¥" + 0);
                                mAdapter.notifyDataSetChanged();
                            } else {
                                mAdapter.setNewData(mList);
                                tv_reCharge_num.setText("转入笔数" + mList.size() + "笔");
                                double total = 0;
                                // Empty money strings are skipped, and all others must parse as
                                // numbers; values of 5, empty and 2.5 give a count of 3 but a
                                // total of 7.5.
                                for (int i = 0; i < mList.size(); i++) {
                                    if (!TextUtils.isEmpty(mList.get(i).getMoney()))
                                        total = ArithUtil.add(total, Double.valueOf(mList.get(i).getMoney()));
                                }
                                tv_recharge_money.setText("转入金额¥" + total);
                            }
                        }else {
                            mAdapter.getData().clear();
                            mAdapter.setEmptyView(getEmptyView(true, "暂无数据"));
                            mAdapter.notifyDataSetChanged();
                            tv_reCharge_num.setText("转入笔数" + 0 + "笔");
                            tv_recharge_money.setText("转入金额¥" + 0);
                        }
                    }

                    // Errors only fall through to the default handling, so the list keeps its
                    // previous contents.
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // OkGo calls onFinish after both success and error, so the indicator
                        // started by autoRefresh stops on either outcome.
                        refreshLayout.finishRefresh();
                    }
                });
    }

    /**
     * Caches the inflated view in emptyView, so fullScreen and content take effect only on the
     * first call; the height of 100 used when fullScreen is false is in pixels.
     */
    protected View getEmptyView(boolean fullScreen, String content) {
        if (emptyView == null) {
            emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.recycler_empty_layout, null);
            TextView tvContent = emptyView.findViewById(R.id.tv_content);
            RelativeLayout rlEmpty = emptyView.findViewById(R.id.rl_empty);
            ViewGroup.LayoutParams layoutParams = fullScreen ? new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT) :
                    new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100);
            rlEmpty.setLayoutParams(layoutParams);
            tvContent.setText(content);
        }
        return emptyView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Undoes the registration made in onCreateView; without it the bus would keep a reference
        // to the detached fragment and keep delivering events to it.
        EventBus.getDefault().unregister(this);
    }
}
