/*
 * Shows a list of recharge records for the signed-in account, with a record count and summed
 * amount above it. A pull to refresh, or a date range arriving as an EventDateBean on the main
 * thread, leads to initRechargeData, which sends a request through OkhttpManager. The response
 * returns to this fragment's onSuccess and onFinish because initView registers the fragment as
 * OkhttpManager's static callback. The range fields written by getDataInfo are read on the next
 * request, so a new range takes effect only once a refresh fires. EventBus registration lasts from
 * the first view creation to onDetach.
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
import com.lorneria.businesscircle.adapter.market.ReChargeRecordAdapter;
import com.lorneria.businesscircle.bean.EventDateBean;
import com.lorneria.businesscircle.bean.JfRecordBean;
import com.lorneria.businesscircle.fragment.DatePickerFragment;
import com.lorneria.businesscircle.utils.ArithUtil;
import com.lorneria.businesscircle.utils.OkhttpManager;
import com.lorneria.businesscircle.utils.ShareUtils;
import com.lzy.okgo.model.Response;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class ReChargeDetailFragment extends Fragment implements OkhttpManager.OKHttpResultCallBack {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;
    private LinearLayoutManager linearLayoutManager;
    private ReChargeRecordAdapter mAdapter;
    private TextView tv_month;
    private TextView tv_recharge_money;
    private TextView tv_reCharge_num;
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private List<JfRecordBean.DataBean> mList;
    /**
     * The yyyyMMdd pattern gives eight digits with no separators for the request's date value.
     */
    SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
    Calendar calendar = Calendar.getInstance(Locale.CHINA);
    /**
     * Set once when the fragment is constructed and not reassigned in this class, so the date
     * field carries the creation day.
     */
    private Date seleDate = new Date();

    /**
     * Filled only by getDataInfo; both ends must be non-empty before begin_date and end_date are
     * sent.
     */
    private String startTime;
    private String endTime;
    private String monthTime;
    private int type = 15;
    private View emptyView;

    public ReChargeDetailFragment() {
        // Required empty public constructor
    }

    /**
     * Stores both strings in the arguments bundle, which the framework keeps across re-creation,
     * and onCreate reads them back.
     */
    public static ReChargeDetailFragment newInstance(String param1, String param2) {
        ReChargeDetailFragment fragment = new ReChargeDetailFragment();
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
        // Registration happens on the first view creation after attach and unregistration only in
        // onDetach; later view creations while attached reuse the existing registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return inflater.inflate(R.layout.fragment_re_charg_detail, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initView(view);
    }

    private void initView(View view) {
        tv_month =  view.findViewById(R.id.tv_date);
        tv_month.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePickerFragment dateDialog =  DatePickerFragment.newInstance("recharge","");
                dateDialog.show(getChildFragmentManager(), "date");
            }
        });
        tv_recharge_money =  view.findViewById(R.id.recharge_money);
        tv_reCharge_num =  view.findViewById(R.id.recharge_num);
        recyclerView =  view.findViewById(R.id.recycler);

        refreshLayout =  view.findViewById(R.id.refreshLayout);

        // Routes OkhttpManager results to this fragment's onSuccess, onFails and onFinish, so it
        // has to be set before a refresh issues the first request.
        OkhttpManager.setOkhttpRequestCallBack(this);
       setAdapter();

        // Starts the refresh indicator; the request itself is sent from the listener attached
        // below, and onFinish stops the indicator.
        refreshLayout.autoRefresh();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                initRechargeData();
            }
        });
    }
    private void setAdapter(){
        linearLayoutManager = new LinearLayoutManager(getActivity());
        // On the first view creation mList has not been assigned yet, so rows arrive later through
        // setNewData in onSuccess.
        mAdapter = new ReChargeRecordAdapter(mList);
        recyclerView.setLayoutManager(linearLayoutManager);
        mAdapter.bindToRecyclerView(recyclerView);
    }

    @Override
    public void onSuccess(String result, String url) {
        // Only responses whose text contains success are parsed; anything else leaves the list and
        // the totals as they were.
        if (result.contains("success")) {
            Logger.e("充值明细==》"+result);
            JfRecordBean bean = new Gson().fromJson(result, JfRecordBean.class);
            mList = bean.data;
            // A null or empty data array clears the adapter, shows the shared empty view and
            // resets both labels to 0.
            if (mList == null || mList.isEmpty()) {
                mAdapter.getData().clear();
                mAdapter.setEmptyView(getEmptyView(true, "暂无数据"));
                mAdapter.notifyDataSetChanged();
                tv_reCharge_num.setText("充值笔数" + 0 + "笔");
                tv_recharge_money.setText("充值金额¥" + 0);
            } else {
                mAdapter.setNewData(mList);
                tv_reCharge_num.setText("充值笔数" + mList.size() + "笔");
                double total = 0;
                // Each record's money string is parsed with Double.valueOf, so it must be numeric;
                // records of 10.5 and 20 give a count of 2 and a total of 30.5. The double total
                // is concatenated directly, so a single record of 20 shows 20.0, while the empty
                // branch prints the int 0.
                for (int i = 0; i < mList.size(); i++) {
                    total = ArithUtil.add(total, Double.valueOf(mList.get(i).getMoney()));
                }
                tv_recharge_money.setText("充值金额¥" + total);
            }
            mAdapter.setNewData(mList);

        }
    }


    /**
     * Failures change nothing here; only onFinish stops the refresh indicator.
     */
    @Override
    public void onFails(Response<String> response) {

    }

    /**
     * Inflates the empty view once and caches it, so fullScreen and content apply only on the
     * first call, and later calls return the same view unchanged. When fullScreen is false the
     * height is 100 pixels, the unit RelativeLayout.LayoutParams takes.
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
            return emptyView;
        }else {
            return emptyView;
        }

    }

    @Override
    public void onFinish() {
        refreshLayout.finishRefresh();
    }

    /**
     * Builds the request body from the stored account identifiers and the selected range. The date
     * is always sent, begin_date and end_date only when both ends are set, and type is the
     * constant 15. The reply comes back asynchronously through onSuccess.
     */
    private void initRechargeData(){
        JSONObject object = new JSONObject();
        try {
            object.put("employee_id", ShareUtils.getAccountid());
            object.put("slid", ShareUtils.getSlid());
            object.put("supplier_id", ShareUtils.getSupplierId());
            object.put("date",format.format(seleDate));
            if (!TextUtils.isEmpty(startTime)&&!TextUtils.isEmpty(endTime)){
                object.put("begin_date", startTime);
                object.put("end_date", endTime);
            }
            object.put("type", type);
            OkhttpManager.getOldModuleData(getActivity(),object,"biz_money_log");
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Applies a picked range: a non-empty month label wins, and otherwise the label shows start
     * and end on two lines. autoRefresh then fires the refresh listener, which sends the new
     * range.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getDataInfo(EventDateBean bean) {
        startTime = bean.getStart_time();
        endTime = bean.getStop_time();
        monthTime = bean.getMonth_time();
        if (TextUtils.isEmpty(monthTime))
            tv_month.setText(startTime+"\n"+endTime);
        else
            tv_month.setText(monthTime);
        refreshLayout.autoRefresh();
    }


    @Override
    public void onDetach() {
        super.onDetach();
        // Pairs with the registration in onCreateView, so the bus stops delivering events to a
        // detached fragment.
        EventBus.getDefault().unregister(this);
    }

}
