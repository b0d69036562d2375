/*
 * Shows this shop's marketing income list with paging, pull-to-refresh and a date filter. A
 * refresh sets page to 1 and calls getData(true), which replaces the list and the count and amount
 * summary. Reaching the list end calls getData(false), which appends the next page and sends the
 * last max value received. EventDateBean events arrive over EventBus, are stored in startTime,
 * endTime and monthTime, and start a new refresh; every request sends those three values. Tapping
 * a row opens RebateDetailActivity with the row's id and from=2.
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

public class MyShopBalanceActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.head_layout)
    HeadLayout headLayout;
    @BindView(R.id.refreshview)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    /**
     * Next page to request. Refresh sets it to 1 and every successful reply adds one, so a
     * load-more asks for the page after the last one received.
     */
    private int page;
    ReBateAdapter mAdapter;
    private TextView tv_maoney_num,tv_money_in;
    /**
     * The max value from the latest non-empty refresh or any load-more reply's summary; it is sent
     * as "max" on load-more requests only.
     */
    private String maxid;
    private TextView tv_date;
    /**
     * These filter values come from the last EventDateBean and stay null until a date event
     * arrives. JSONObject.put removes a key whose value is null, so early requests omit month,
     * start and stop.
     */
    private String startTime;
    private String endTime;
    private String monthTime;
    private View emptyView;
    /**
     * A page shorter than this counts as the last one; it equals the page_size of 25 sent in
     * getData.
     */
    private static int PAGE_SIZE = 25;
    /**
     * Holds only the most recent page, not the whole list, and is still null when the adapter is
     * built.
     */
    List<Rebatebean.DataBean.ListBean> mList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_shop_balance;
    }

    @Override
    protected void initialize() {
        // Registered here and unregistered in onDestroy, so getDataInfo gets date events only
        // while this activity lives.
        EventBus.getDefault().register(this);
        headLayout.setTitle("本店营销");
        tv_date = findViewById(R.id.tv_date);
        tv_maoney_num=findViewById(R.id.recharge_num);
        tv_money_in=findViewById(R.id.recharge_money);
        tv_maoney_num.setText("收入笔数 "+0);
        tv_money_in.setText("收入金额\u00a5"+0);

        headLayout.ivClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        smartRefreshLayout.autoRefresh();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter=new ReBateAdapter(mList);
        mAdapter.bindToRecyclerView(recyclerView);
        // The adapter reports load-more through onLoadMoreRequested, which calls getData(false).
        mAdapter.setOnLoadMoreListener(this, recyclerView);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads from the adapter's data, not mList, because mList holds only the last
                // page.
                String id = ((Rebatebean.DataBean.ListBean) adapter.getData().get(position)).getId();
                Intent intent=new Intent(MyShopBalanceActivity.this,RebateDetailActivity.class);
                intent.putExtra("id",id);
                intent.putExtra("from",2);
                startActivity(intent);
            }
        });
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                page = 1;
                getData(true);
            }
        });
        tv_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePickerFragment date = DatePickerFragment.newInstance("", "");
                date.show(getSupportFragmentManager(), "date");
            }
        });
    }

    /**
     * Shows month_time alone when it is non-empty, otherwise start and stop on two lines. All
     * three values are kept for the next requests whichever is shown, and autoRefresh reloads from
     * page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getDataInfo(EventDateBean dateBean) {
        startTime = dateBean.getStart_time();
        endTime = dateBean.getStop_time();
        monthTime = dateBean.getMonth_time();
        if (TextUtils.isEmpty(monthTime)) {
            tv_date.setText(startTime + "\n" +endTime);
        } else {
            tv_date.setText(monthTime);
        }
        smartRefreshLayout.autoRefresh();
    }
    // 获取列表数据
    private void getData(boolean isRefresh) {
        Map<String, String> params = null;
        JSONObject js = new JSONObject();
        try {
            js.put("controller", "money").put("employee_id", ShareUtils.getAccountid())
                    .put("page", page).put("page_size", 25)
                    .put("month", monthTime).put("start", startTime).put("stop", endTime);
            if(!isRefresh){
                // A refresh starts over, so it sends no max; only load-more continues from the
                // previous reply.
                js.put("max", maxid);
            }
            LogUtils.e("本店营销参数", js.toString());
            params = EncryptionUtils.getParams("store_marketing_list", js.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PostRequest post = OkGo.<String>post(Constants.NEAR_SHOP_INFO).tag(this);
        post.params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String result = EncryptionUtils.getResult(response.body());
                LogUtils.e("营销列表",""+result);
                if (result.contains("success")) {
                    Rebatebean rebatebean = new Gson().fromJson(result, Rebatebean.class);
                    mList = rebatebean.getData().getList();
                    // page rises before the branch, so it advances even when the page came back
                    // empty.
                    page++;
                    if (isRefresh) {
                        if (mList == null || mList.isEmpty()) {
                            mAdapter.getData().clear();
                            mAdapter.setEmptyView(getEmptyView(true, "暂无数据"));
                            mAdapter.notifyDataSetChanged();
                            tv_maoney_num.setText("收入笔数 "+0);
                            tv_money_in.setText("收入金额\u00a5"+0);
                        } else {
                            maxid = rebatebean.getData().getSummarize().getMax();
                            setData(true, mList);
                            tv_maoney_num.setText("收入笔数 "+rebatebean.getData().getSummarize().getTotal());
                            tv_money_in.setText("收入金额\u00a5"+rebatebean.getData().getSummarize().getMoney());
                        }
                    } else {
                        maxid = rebatebean.getData().getSummarize().getMax();
                        setData(false, mList);
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // A failed refresh needs no adapter call here because onFinish ends the refresh
                // animation.
                if (!isRefresh) {
                    mAdapter.loadMoreFail();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Refresh finishes on both success and error. Load-more state is ended inside
                // setData, or by onError after a failed load-more.
                smartRefreshLayout.finishRefresh();
            }
        });
    }



    /**
     * The view is inflated once and cached in emptyView; later calls return it unchanged, so
     * setLayout and emptyText count only on the first call. setLayout true fills the parent, and
     * false gives a height of 100 pixels.
     */
    @Override
    protected View getEmptyView(boolean setLayout, String emptyText) {
        if (emptyView == null) {
            emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.recycler_empty_layout, null);
            TextView tv_content = (TextView) emptyView.findViewById(R.id.tv_content);
            RelativeLayout rl_empty = (RelativeLayout) emptyView.findViewById(R.id.rl_empty);
            RelativeLayout.LayoutParams layoutParams = setLayout ? new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT) : new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100);
            rl_empty.setLayoutParams(layoutParams);
            tv_content.setText(emptyText);
        }
        return emptyView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * A refresh replaces the adapter data, and a load-more appends only when rows arrived. The row
     * count then sets the load-more state: 25 rows gives loadMoreComplete so more can load, and 10
     * rows (or null) gives loadMoreEnd.
     */
    private void setData(boolean isRefresh, List<Rebatebean.DataBean.ListBean> data) {
        int size = (data == null ? 0 : data.size());
        if (isRefresh) {
            mAdapter.setNewData(data);
        } else {
            if (size > 0) {
                mAdapter.addData(data);
            }
        }
        if (size < PAGE_SIZE) {
            //第一页如果不够一页就不显示没有更多数据布局
            mAdapter.loadMoreEnd(isRefresh);
        } else {
            mAdapter.loadMoreComplete();
        }
    }

    /**
     * The adapter calls this near the list end; page was already advanced by the previous
     * successful reply.
     */
    @Override
    public void onLoadMoreRequested() {
        getData(false);
    }
}
