/*
 * Shows a pull-to-refresh list of income records for a time window and reports their totals to
 * other screens. initView sets the window to the last 24 hours, connects the adapter and row
 * clicks, and starts a refresh. Each refresh runs getFinanceData, which posts an encrypted request
 * and parses the decrypted reply into IncomeBean rows. It then sums their counts and amounts and
 * posts the sums on the EventBus as an AllianceBean. A reply without "success" or without rows
 * clears the list and shows a shared empty view, and onFinish stops the refresh animation in every
 * case.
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
import android.text.format.DateUtils;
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

public class ExpendChildFragment extends Fragment {
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    /**
     * Sent as "p"; it starts at 0 and is incremented after each successful reply.
     */
    private int page;
    private IncomeAdapter mAdapter;
    /**
     * Null when the adapter is built, so the list starts empty; each successful reply replaces it.
     */
    private List<IncomeBean.DataBean.ListBean> mList;
    /**
     * Pattern for the "date" field; the range fields use simpleDateFormat's yyyy-MM-dd pattern
     * instead.
     */
    SimpleDateFormat format=new SimpleDateFormat("yyyyMMdd");
    /**
     * Set when the fragment object is created and not changed here, so "date" always names that
     * day.
     */
    private Date seleDate=new Date();
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    private long currentStart;
    SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy-MM-dd");
    private long currentEnd;
    private View emptyView;

    /**
     * The two strings go into the arguments Bundle, so onCreate can read them back whenever the
     * fragment is created.
     */
    public static ExpendChildFragment newInstance(String param1, String param2) {
        ExpendChildFragment fragment = new ExpendChildFragment();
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
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View v=inflater.inflate(R.layout.fragment_income_child, container, false);
        return v;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    @Override
    public void onDestroyView() {
        OkGo.getInstance().cancelTag(this);
        super.onDestroyView();
    }

    private void initView(View view) {
        // Both ends are epoch milliseconds; they are sent in the request and also passed with each
        // row click, so the order list covers the same window.
        currentEnd=new Date().getTime();
        // one day back from now
        currentStart=currentEnd-DateUtils.DAY_IN_MILLIS;
        recyclerView=view.findViewById(R.id.recycler);
        refreshLayout=view.findViewById(R.id.refreshLayout);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter=new IncomeAdapter(mList);
        mAdapter.bindToRecyclerView(recyclerView);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                IncomeBean.DataBean.ListBean listBean = (IncomeBean.DataBean.ListBean) adapter.getData().get(position);
                // Opens ShopOrderListActivity for the tapped partner shop.
                startActivity(new Intent(getActivity(), ShopOrderListActivity.class).putExtra("from_slid",listBean.getLocation_id()).
                         putExtra("name",listBean.getLocation_name()));
            }
        });
        refreshLayout.autoRefresh();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page=0;
                getFinanceData();
            }
        });

    }

    /**
     * Builds the JSON query and encrypts it through EncryptionUtils.getParams under the name
     * biz_money_log_b2c, then posts it to Constants.USER_INFO. The request is tagged with this
     * fragment, so OkGo can cancel it by that tag.
     */
    private void getFinanceData() {
        JSONObject jo=new JSONObject();
        Map<String, String> params = null;
        try {
            // The stored supplier id and slid must be numeric strings; Integer.valueOf throws
            // NumberFormatException otherwise, caught below like a JSONException.
            jo.put("supplier_id", Integer.valueOf(ShareUtils.getSupplierId()))
                    .put("slid",Integer.valueOf(ShareUtils.getSlid()))
                    .put("p", page)
                    .put("date", format.format(seleDate));
            if(currentStart>0&&currentEnd>0){
                // The window can cover two calendar days: if initView ran at 00:30, begin_date is
                // the previous day and end_date is today, each in yyyy-MM-dd form.
                jo.put("begin_date",simpleDateFormat.format(new Date(currentStart)));
                jo.put("end_date",simpleDateFormat.format(new Date(currentEnd)));
            }
            LogUtils.e("联盟分析", jo.toString());
            params = EncryptionUtils.getParams("biz_money_log_b2c", jo.toString());
        } catch (JSONException | NumberFormatException e) {
            e.printStackTrace();
        }

        OkGo.<String>post(Constants.USER_INFO)
                .tag(this)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String result= EncryptionUtils.getResult(response.body());
                        LogUtils.e("联盟分析",result);
                        // This is a substring test on the whole decrypted text, not a check of a
                        // parsed status field.
                        if(result.contains("success")){
                            page++;
                            IncomeBean incomeBean=new Gson().fromJson(result,IncomeBean.class);
                            if(incomeBean!=null&&incomeBean.getData()!=null){
                                mList=incomeBean.getData().getList();
                                if(mList!=null&&!mList.isEmpty()){
                                    // Empty fields are skipped. Total must parse as a whole number
                                    // and Money as a double: rows with totals "3" and "5" and
                                    // money "1.5" and "2.25" give total 8 and totalmoney 3.75.
                                    double totalmoney=0;int total=0;
                                    for (int i = 0; i < mList.size(); i++) {
                                        if(!TextUtils.isEmpty(mList.get(i).getTotal())){
                                            total=total+Integer.valueOf(mList.get(i).getTotal());
                                        }
                                        if(!TextUtils.isEmpty(mList.get(i).getMoney())){
                                            totalmoney= totalmoney+Double.valueOf(mList.get(i).getMoney());
                                        }

                                    }
                                    AllianceBean allianceBean = new AllianceBean();
                                    // Values are sent as strings made by concatenation, so the
                                    // example above posts "3.75" and "8", and a whole sum such as
                                    // 4 posts as "4.0".
                                    allianceBean.setIncomeMoney(totalmoney+"");
                                    allianceBean.setIncomeNum(total+"");
                                    EventBus.getDefault().post(allianceBean);
                                    // setNewData replaces the adapter's rows rather than appending
                                    // them, so each refresh shows only the latest reply.
                                    mAdapter.setNewData(mList);
                                }else {
                                    // The rows are cleared first so the adapter has nothing to
                                    // show and displays the empty view; notifyDataSetChanged then
                                    // redraws the list.
                                    mAdapter.getData().clear();
                                    mAdapter.setEmptyView(getEmptyView(true,"暂无数据"));
                                    mAdapter.notifyDataSetChanged();
                                }
                            }else {
                                mAdapter.getData().clear();
                                mAdapter.setEmptyView(getEmptyView(true,"暂无数据"));
                                mAdapter.notifyDataSetChanged();
                            }

                        }else {
                            mAdapter.getData().clear();
                            mAdapter.setEmptyView(getEmptyView(true,"暂无数据"));
                            mAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }

                    @Override
                    public void onFinish() {
                        // OkGo calls onFinish after both onSuccess and onError, so the
                        // pull-to-refresh header is always closed.
                        super.onFinish();
                        refreshLayout.finishRefresh();
                    }
                });
    }
    /**
     * The view is cached, so isFullScreen and notice only take effect on the first call. Later
     * calls return the same view with its first text, and a height of 100 is in pixels because
     * LayoutParams takes raw sizes.
     */
    protected View getEmptyView(boolean isFullScreen, String notice) {
        // the empty view is built and configured only once
        if (null == emptyView) {
            emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.recycler_empty_layout, null);
            TextView tvContent = emptyView.findViewById(R.id.tv_content);
            RelativeLayout rlEmpty = emptyView.findViewById(R.id.rl_empty);
            RelativeLayout.LayoutParams param;
            if (isFullScreen) {
                param = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                rlEmpty.setLayoutParams(param);
            } else {
                param = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100);
                rlEmpty.setLayoutParams(param);
            }
            tvContent.setText(notice);
        }
        return emptyView;
    }
}
