/*
 * Shows a paged list of commission records for the logged-in account, with a record count, an
 * amount total and a date filter above it. A pull-to-refresh or a filter change resets page to 1
 * and calls getData(true), which replaces the rows and the totals. The adapter's load-more calls
 * getData(false), which appends rows and also sends the last maxid. Each successful reply advances
 * page, and setData uses the reply's length to decide whether more pages remain. Tapping a row
 * opens RebateDetailActivity with that row's id and from set to 1.
 */
package com.lorneria.businesscircle.activity.alliance;

import android.content.Intent;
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
import com.lorneria.businesscircle.adapter.alliance.ReBateAdapter;
import com.lorneria.businesscircle.app.BaseActivity;
import com.lorneria.businesscircle.bean.EventDateBean;
import com.lorneria.businesscircle.bean.alliance.Rebatebean;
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

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 返佣记录
 */
public class ReBateListActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.headView)
    HeadLayout headLayout;

    @BindView(R.id.refreshview)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recycler)
    RecyclerView recyclerView;

    /**
     * These are the filter label and the two summary labels; they are looked up by id in
     * initialize rather than bound.
     */
    private TextView tv_date,tv_maoney_num,tv_money_in;

    /**
     * Next page to request: set to 1 before each refresh and raised by one after every successful
     * reply, whether or not the reply held rows.
     */
    private int page;
    ReBateAdapter mAdapter;
    /**
     * Holds only the rows of the most recent reply; the rows on screen are held by the adapter.
     */
    List<Rebatebean.DataBean.ListBean> mList;
    private static int PAGE_SIZE = 25;
    /**
     * The filter values stay null until the first date event arrives. maxid comes from the summary
     * of the previous reply and is sent only when loading more.
     */
    private String startTime,endTime,monthTime,maxid;
    private View emptyView;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_re_bate_list;
    }

    @Override
    protected void initialize() {
        // Registered here and unregistered in onDestroy, so date events reach getDataInfo for as
        // long as the screen exists.
        EventBus.getDefault().register(this);
        headLayout.setTitle("返佣明细");
        tv_date=findViewById(R.id.tv_date);
        tv_maoney_num=findViewById(R.id.recharge_num);
        tv_money_in=findViewById(R.id.recharge_money);
        // Totals start at zero and only a refresh reply replaces them.
        tv_maoney_num.setText("返佣笔数 0");
        tv_money_in.setText("返佣金额" + "\u00A5" + 0);
        headLayout.ivClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReBateListActivity.this.finish();
            }
        });

        // Triggers the refresh listener set further down, which loads page 1 with no date filter
        // yet.
        smartRefreshLayout.autoRefresh();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // mList is still null at this point, so the adapter starts with an empty list.
        mAdapter = new ReBateAdapter(mList);
        mAdapter.bindToRecyclerView(recyclerView);
        mAdapter.setOnLoadMoreListener(this, recyclerView);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Rebatebean.DataBean.ListBean item = (Rebatebean.DataBean.ListBean) adapter.getData().get(position);
                String id = item.getId();
                Intent intent=new Intent(ReBateListActivity.this,RebateDetailActivity.class);
                intent.putExtra("id",id);
                // RebateDetailActivity maps from = 1 to the commission_detail request.
                intent.putExtra("from",1);   //返佣列表进入
                startActivity(intent);
            }
        });
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Reset before the request so that a refresh always fetches the first page.
                page = 1;
                getData(true);
            }
        });
        tv_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePickerFragment datePickerFragment = DatePickerFragment.newInstance("", "");
                datePickerFragment.show(getSupportFragmentManager(), "date");
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getDataInfo(EventDateBean dataBean) {
        startTime=dataBean.getStart_time();
        endTime=dataBean.getStop_time();
        monthTime=dataBean.getMonth_time();
        // When a month is given it takes over the label; otherwise the start and stop dates are
        // shown on two lines.
        if (TextUtils.isEmpty(monthTime)){
            tv_date.setText(startTime+"\n"+endTime);
        }else {
            tv_date.setText(monthTime);
        }
        // Reloads from page 1 so that the list and the totals match the new filter.
        smartRefreshLayout.autoRefresh();

    }
    private void getData(final boolean isRefresh) {
        JSONObject jsonObject = new JSONObject();
        Map<String, String> params = null;
        try {
            jsonObject.put("controller", "money");
            jsonObject.put("employee_id", ShareUtils.getAccountid());
            jsonObject.put("page", page);
            jsonObject.put("page_size", PAGE_SIZE);
            // org.json drops a key whose value is null, so any filter not yet chosen is left out
            // of the request.
            jsonObject.put("month", monthTime);
            jsonObject.put("start", startTime);
            jsonObject.put("stop", endTime);
            // The maxid from the last reply is sent only for later pages; a refresh omits it.
            if (!isRefresh){
                jsonObject.put("max", maxid);
            }
            LogUtils.e("返佣参数", jsonObject.toString());
            // The JSON is wrapped by EncryptionUtils for the commission_list action, and the reply
            // body is unwrapped with getResult before it is parsed.
            params = EncryptionUtils.getParams("commission_list", jsonObject.toString());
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
                        LogUtils.e("返佣列表", result + "");
                        // Only a reply whose text contains success is parsed; any other reply
                        // leaves the list, page and totals unchanged.
                        if (result.contains("success")) {
                            Rebatebean bean = new Gson().fromJson(result, Rebatebean.class);
                            mList = bean.getData().getList();
                            // page advances even when the reply is empty; for example, a refresh
                            // sent with page 1 leaves it at 2.
                            page = page + 1;
                            if (isRefresh) {
                                if (mList != null) {
                                    if (!mList.isEmpty()) {
                                        // maxid and both totals are read from the summary block
                                        // only when rows came back.
                                        maxid=bean.getData().getSummarize().getMax();
                                        setData(true, mList);
                                        tv_maoney_num.setText("返佣笔数 "+bean.getData().getSummarize().getTotal());
                                        tv_money_in.setText("返佣金额" + "\u00A5" + bean.getData().getSummarize().getMoney());
                                    }else {
                                        // An empty list on refresh clears the old rows, shows the
                                        // empty view and resets both totals to zero, while maxid
                                        // keeps its earlier value.
                                        mAdapter.getData().clear();
                                        mAdapter.setEmptyView(getEmptyView(true, "暂无数据"));
                                        mAdapter.notifyDataSetChanged();
                                        tv_maoney_num.setText("返佣笔数 "+0);
                                        tv_money_in.setText("返佣金额" + "\u00A5" + 0);
                                    }
                                }else {
                                    mAdapter.getData().clear();
                                    mAdapter.setEmptyView(getEmptyView(true,"暂无数据"));
                                    mAdapter.notifyDataSetChanged();
                                    tv_maoney_num.setText("返佣笔数 "+0);
                                    tv_money_in.setText("返佣金额" + "\u00A5" + 0);
                                }
                            } else {
                                // A later page stores the new maxid and appends its rows; setData
                                // treats a null list here as 0 rows.
                                maxid=bean.getData().getSummarize().getMax();
                                setData(false, mList);
                            }

                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Only a failed later page is reported to the adapter as a load failure; a
                        // failed refresh just stops the spinner in onFinish.
                        if (!isRefresh) {
                            mAdapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Runs after success or error, for refresh and load-more alike, so the
                        // pull indicator stops after every request.
                        smartRefreshLayout.finishRefresh();
                    }
                });
    }
    @Override
    protected View getEmptyView(boolean isRect,String msg) {
        // The empty view is inflated once and cached. Later calls return it unchanged, so the
        // first isRect and msg decide its size and text.
        if (emptyView == null) {
            emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.recycler_empty_layout, null);
            TextView tvContent = emptyView.findViewById(R.id.tv_content);
            RelativeLayout rl_empty = emptyView.findViewById(R.id.rl_empty);
            // When isRect is true the view fills its parent; when false it gets a fixed height of
            // 100 pixels.
            if (isRect) {
                rl_empty.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            } else {
                rl_empty.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
            }
            tvContent.setText(msg);
        }
        return emptyView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void setData(boolean isRefresh, List data) {
        int size = data == null ? 0 : data.size();
        if (isRefresh) {
            mAdapter.setNewData(data);
        } else {
            if (size > 0) {
                mAdapter.addData(data);
            }
        }

        // A page shorter than PAGE_SIZE is treated as the last one: with 25 per page, 10 rows end
        // loading and 25 rows keep it open. A refresh passes true, so a short first page hides the
        // end footer.
        if (size < PAGE_SIZE) {
            mAdapter.loadMoreEnd(isRefresh);
        } else {
            mAdapter.loadMoreComplete();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Later pages use the page value left by the previous successful reply.
        getData(false);
    }
}
