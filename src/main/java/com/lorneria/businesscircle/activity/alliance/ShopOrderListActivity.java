/*
 * Shows one shop's income records as a paged list, with a count and sum summary, fetched from the
 * server and filtered by a chosen date range or month. initialize reads the shop id and name from
 * the launching intent and wires the adapter, item clicks and pull-to-refresh. A refresh resets
 * the page and cursor and calls getAllianceData, whose answer goes through setData to replace or
 * append rows and settle the load-more footer. Date filters arrive as EventDateBean events on the
 * main thread, are kept in fields and start a new refresh. The activity registers with EventBus in
 * initialize and unregisters in onDestroy.
 */
package com.lorneria.businesscircle.activity.alliance;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.adapter.market.ShopExpendAdapter;
import com.lorneria.businesscircle.app.BaseActivity;
import com.lorneria.businesscircle.bean.EventDateBean;
import com.lorneria.businesscircle.bean.market.ShopExpendBean;
import com.lorneria.businesscircle.fragment.DatePickerFragment;
import com.lorneria.businesscircle.net.Constants;
import com.lorneria.businesscircle.utils.EncryptionUtils;
import com.lorneria.businesscircle.utils.LogUtils;
import com.lorneria.businesscircle.utils.ShareUtils;
import com.lorneria.businesscircle.view.HeadLayout;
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
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The adapter calls onLoadMoreRequested through this interface when the list is scrolled to its
 * end.
 */
public class ShopOrderListActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.head)
    HeadLayout headLayout;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.recharge_num)
    TextView tv_recharge_num;
    @BindView(R.id.recharge_money)
    TextView tv_recharge_money;
    private ShopExpendAdapter mAdapter;
    /**
     * Holds only the page from the latest answer, not every row shown; it is null when the adapter
     * is built, so the list starts empty.
     */
    private List<ShopExpendBean.DataBean.ListBean> mList;
    /**
     * Next page to request: set to 1 on refresh and advanced after each answer that contains
     * "success".
     */
    private int mPage;
    /**
     * Cursor taken from the summary of the last answer and sent back as "max"; cleared on refresh
     * so paging restarts.
     */
    private String maxid;
    /**
     * Date filters stay null until the first event arrives; org.json drops a key put with a null
     * value, so the first request carries no month, start or stop.
     */
    private String startTime, endTime, monthTime;
    /**
     * Threshold setData uses to decide whether more pages exist; the request sends a literal 10 as
     * page_size, so the two must match.
     */
    private static int PAGE_SIZE = 10;
    /**
     * shopid comes from the "from_slid" extra, is sent as "slid" and is passed on to the detail
     * screen.
     */
    String shopid, shopName;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_order_list;
    }

    @Override
    protected void initialize() {
        // Registration must come before any date event can arrive, or getDataInfo would miss it.
        EventBus.getDefault().register(this);
        shopid = getIntent().getStringExtra("from_slid");
        shopName = getIntent().getStringExtra("name");
        headLayout.setTitle(shopName);
        headLayout.ivClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ShopExpendAdapter(mList);
        mAdapter.bindToRecyclerView(recyclerView);
        // Registers this activity as the load-more listener for this RecyclerView.
        mAdapter.setOnLoadMoreListener(this, recyclerView);
        // 点击订单详情
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Position indexes the adapter's own data, which holds every loaded page, not
                // mList.
                ShopExpendBean.DataBean.ListBean bean= (ShopExpendBean.DataBean.ListBean) adapter.getData().get(position);
                // Opens the detail screen with the record id, from = 1 and the shop id.
                startActivity(new Intent(ShopOrderListActivity.this, AllianceExpendDetailActivity.class).putExtra("id", bean.getId()).putExtra("from", 1).putExtra("slid",shopid));
            }
        });

        // Starts the first load through the refresh listener set just below.
        refreshLayout.autoRefresh();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                mPage = 1;
                maxid = "";
                getAllianceData(true);
            }
        });
    }

    /**
     * isrefresh chooses between replacing and appending rows, whether the summary labels change,
     * and how a failure is shown.
     */
    private void getAllianceData(boolean isrefresh) {
        String url;
        String functionName;
        JSONObject object = new JSONObject();
        // Stays null if building the JSON throws, and the request is still posted with it.
        Map<String, String> params = null;
        try {
            /**
             * start      开始时间
             * stop      结束时间
             * page:1              页数
             * page_size:10     每页数量
             * slid               商家id
             * */
            object.put("employee_id", ShareUtils.getAccountid())
                    .put("month", monthTime)
                    .put("start", startTime)
                    .put("stop", endTime)
                    .put("page", mPage)
                    .put("page_size", 10)
                    .put("max", maxid)
                    .put("controller", "money")
                    .put("slid",shopid);
            LogUtils.e("支出明细", object.toString());
            functionName = "pay_in_list";
            // Builds the form parameters from the function name and the JSON body.
            params = EncryptionUtils.getParams(functionName, object.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        url = Constants.NEAR_SHOP_INFO;
        OkGo.<String>post(url)
                .tag(this)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The decoded body counts as a success if the text "success" appears
                        // anywhere in it.
                        String result = EncryptionUtils.getResult(response.body());
                        LogUtils.e("支出明细", result);
                        if (result.contains("success")) {
                            // The page advances before parsing, so the next load-more asks for the
                            // page after this one.
                            mPage += 1;
                            ShopExpendBean bean = new Gson().fromJson(result, ShopExpendBean.class);
                            if (bean != null) {
                                mList = bean.getData().getList();
                                // An empty first page sets both summary labels to 0 and shows the
                                // empty view. An empty page during load-more, or a null list, goes
                                // to the else branch, where setData sees size 0 and ends
                                // load-more.
                                if (mList != null && mList.isEmpty() && isrefresh) {
                                    tv_recharge_num.setText("收入笔数" + 0 + "笔");
                                    tv_recharge_money.setText("收入金额 ¥" + 0);
                                    mAdapter.getData().clear();
                                    mAdapter.setEmptyView(getEmptyView(true, "暂无数据"));
                                    mAdapter.notifyDataSetChanged();
                                } else {
                                    // The cursor is saved before setData so that the next
                                    // load-more sends it.
                                    maxid = bean.getData().getSummarize().getMax();
                                    setData(isrefresh, mList);
                                    // The summary describes the whole filter, so only a refresh
                                    // rewrites it.
                                    if (isrefresh) {
                                        //商家
                                        tv_recharge_num.setText("收入笔数" + bean.getData().getSummarize().getTotal() + "笔");
                                        tv_recharge_money.setText("收入金额 ¥" + bean.getData().getSummarize().getMoney());
                                    }
                                }
                            }
                        } else {
                            // A non-success answer on refresh wipes the whole list and shows the
                            // empty view; during load-more it marks the load as failed.
                            if (isrefresh) {
                                mAdapter.getData().clear();
                                mAdapter.setEmptyView(getEmptyView(true, "暂无数据"));
                                mAdapter.notifyDataSetChanged();
                            } else {
                                mAdapter.loadMoreFail();
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // A failed refresh keeps the rows already shown; onFinish still stops the
                        // pull indicator.
                        if (!isrefresh) {
                            mAdapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Only a refresh stops the pull indicator; load-more state is settled in
                        // setData, or marked failed when a load-more request errors.
                        if (isrefresh) {
                            refreshLayout.finishRefresh();
                        }
                    }
                });
    }

    /**
     * EventBus接参方法
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getDataInfo(EventDateBean bean) {
        startTime = bean.getStart_time();
        endTime = bean.getStop_time();
        monthTime = bean.getMonth_time();
        // With no month chosen, the label shows the start and stop values on two lines.
        if (TextUtils.isEmpty(monthTime)) {
            tv_date.setText(startTime + "\n" + endTime);
        } else {
            tv_date.setText(monthTime);
        }
        // Goes through the refresh listener, which resets page and cursor before requesting with
        // the new filter.
        refreshLayout.autoRefresh();
    }

    /**
     * 获取时间
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
    SimpleDateFormat dateFormat2 = new SimpleDateFormat("yyyyMMddHHmmss");
    private Date seleDate = new Date();

    @OnClick(R.id.tv_date)
    public void getDateInfo() {
        // Shows the picker; the chosen dates reach this screen as an EventDateBean.
        DatePickerFragment datePickerFragment = DatePickerFragment.newInstance("", "");
        datePickerFragment.show(getSupportFragmentManager(), "date");
    }

    SimpleDateFormat simpleDateFormatv = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    private void setData(boolean isRefresh, List<ShopExpendBean.DataBean.ListBean> data) {
        // A null list counts as 0 rows, so it takes the no-more-data path.
        final int size = data == null ? 0 : data.size();
        if (isRefresh) {
            mAdapter.setNewData(data);
        } else {
            if (size > 0) {
                mAdapter.addData(data);
            }
        }
        // With PAGE_SIZE 10, a page of 10 rows marks the load complete so another can be
        // requested, while 7 rows ends loading; passing isRefresh hides the end footer when the
        // first page alone is short.
        if (size < PAGE_SIZE) {
            mAdapter.loadMoreEnd(isRefresh);
        } else {
            mAdapter.loadMoreComplete();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Reuses the mPage and maxid left by the previous successful answer.
        getAllianceData(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so no further date event reaches this finished activity.
        EventBus.getDefault().unregister(this);
    }
}
