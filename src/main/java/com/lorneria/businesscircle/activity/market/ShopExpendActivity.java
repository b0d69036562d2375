/*
 * Shows a paged list of expense records for one shop, given by the "id" and "name" intent extras,
 * along with the count and total for the chosen date range. A pull-to-refresh resets paging and
 * reloads, and the adapter's load-more callback fetches the next page. Both go through
 * getAllianceData, which posts an encrypted request and passes the rows to setData. A date range
 * arrives as an EventDateBean over EventBus, is stored in fields read by every later request, and
 * starts a new refresh.
 */
package com.lorneria.businesscircle.activity.market;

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
import com.lorneria.businesscircle.activity.alliance.AllianceExpendDetailActivity;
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

public class ShopExpendActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener{

    @BindView(R.id.headLayout)
    HeadLayout headLayout;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.recharge_num)
    TextView tv_recharge_num;
    @BindView(R.id.recharge_money)
    TextView tv_recharge_money;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler)
    RecyclerView recyclerView;

    /**
     * Next page to request. A refresh sets it to 1, and each reply containing "success" increments
     * it, so a refresh followed by one load-more asks for pages 1 and then 2.
     */
    private int mPage;
    private ShopExpendAdapter mAdapter;
    /**
     * Holds only the page parsed from the latest reply; the adapter keeps the accumulated rows.
     */
    private List<ShopExpendBean.DataBean.ListBean> mList;
    private String shopid, shopName;
    private String endTime;
    private String startTime;
    private String monthTime;
    /**
     * Taken from the reply summary and sent back as "max" on later page requests. A refresh clears
     * it to an empty string.
     */
    private String maxid;

    /**
     * Matches the "page_size" of 10 sent in getAllianceData. A page with fewer rows than this is
     * treated as the last.
     */
    private static int PAGE_SIZE = 10;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_expend;
    }

    @Override
    protected void initialize() {
        EventBus.getDefault().register(this);
        shopid = getIntent().getStringExtra("id");
        shopName = getIntent().getStringExtra("name");
        headLayout.setTitle(shopName);
        headLayout.ivClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ShopExpendAdapter(mList);
        mAdapter.bindToRecyclerView(recyclerView);
        mAdapter.setOnLoadMoreListener(this, recyclerView);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the id from the adapter's own data, which holds every loaded page, so the
                // position matches the row that was tapped.
                String id = mAdapter.getData().get(position).getId();
                Intent intent = new Intent(ShopExpendActivity.this, AllianceExpendDetailActivity.class);
                intent.putExtra("id", id);
                startActivity(intent);
            }
        });
        refreshLayout.autoRefresh();
        // 加载最新数据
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
     * isrefresh decides three things: whether rows replace or extend the list, whether the summary
     * totals are rewritten, and whether the refresh spinner is stopped in onFinish.
     */
    private void getAllianceData(final boolean isrefresh) {
        JSONObject params = new JSONObject();
        Map<String, String> paramsMap = null;
        try {
            // JSONObject.put with a null value removes the key. Until a date range is chosen, the
            // request therefore carries no month, start or stop.
            params.put("employee_id", ShareUtils.getAccountid())
                    .put("month", monthTime)
                    .put("start",startTime)
                    .put("stop",endTime)
                    .put("page", mPage)
                    .put("page_size", 10)
                    .put("max", maxid)
                    .put("controller", "money")
                    .put("location_id", shopid);
            LogUtils.e("支出明细", params.toString());
            paramsMap = EncryptionUtils.getParams("pay_out_list", params.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String url = Constants.NEAR_SHOP_INFO;

        OkGo.<String>post(url)
                .tag(this)
                .params(paramsMap)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The body is decrypted first. Success is judged by a plain substring test
                        // on the decrypted text, not by a parsed field.
                        String resuult = EncryptionUtils.getResult(response.body());
                        LogUtils.e("支出明细", resuult);
                        if (resuult.contains("success")) {
                            // The page advances before parsing, so a reply with an empty list
                            // still moves mPage forward.
                            mPage = mPage + 1;
                            ShopExpendBean shopExpendBean = new Gson().fromJson(resuult, ShopExpendBean.class);
                            if (shopExpendBean != null) {
                                mList = shopExpendBean.getData().getList();
                                // Only an empty list on a refresh zeroes the totals and shows the
                                // empty view. An empty or null list on load-more falls through to
                                // setData, where a size of 0 ends load-more.
                                if(mList != null && mList.isEmpty() && isrefresh){
                                    tv_recharge_num.setText("支出笔数" + 0 + "笔");
                                    tv_recharge_money.setText("支出金额 ¥" + 0);
                                    mAdapter.getData().clear();
                                    mAdapter.setEmptyView(getEmptyView(true, "暂无数据"));
                                    mAdapter.notifyDataSetChanged();
                                }else {
                                    // maxid is updated from every reply that reaches this branch.
                                    // The totals change only on a refresh, so load-more pages
                                    // leave the first page's totals in place.
                                    maxid = shopExpendBean.getData().getSummarize().getMax();
                                    setData(isrefresh, mList);
                                    if(isrefresh){
                                        tv_recharge_num.setText("支出笔数" + shopExpendBean.getData().getSummarize().getTotal() + "笔");
                                        tv_recharge_money.setText("支出金额 ¥" + shopExpendBean.getData().getSummarize().getMoney());
                                    }
                                }
                            }
                        }else{
                            // Any response without "success" clears rows already shown on a
                            // refresh. On a load-more call the rows stay and load-more fails.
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
                        // A failed refresh keeps the rows already shown. Only a load-more request
                        // is marked as failed.
                        if (!isrefresh) {
                            mAdapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        if(isrefresh){
                            refreshLayout.finishRefresh();
                        }
                    }
                });
    }

    /**
     * Runs on the main thread so it can write to tv_date. Each range replaces the previous one,
     * and autoRefresh reloads from page 1 with it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getDataInfo(EventDateBean dateInfo) {
        startTime = dateInfo.getStart_time();
        endTime = dateInfo.getStop_time();
        monthTime = dateInfo.getMonth_time();
        // An empty month means a start/stop range, which is shown on two lines.
        if (TextUtils.isEmpty(monthTime)){
            tv_date.setText(startTime + "\n" + endTime);
        }else {
            tv_date.setText(monthTime);
        }
        refreshLayout.autoRefresh();
    }

    @OnClick(R.id.tv_date)
    public void getDateInfo(){
        // Opens the picker with empty arguments. Nothing comes back here; a chosen range is
        // applied in getDataInfo.
        DatePickerFragment datePickerFragment = DatePickerFragment.newInstance("","");
        datePickerFragment.show(getSupportFragmentManager(),"date");
    }

    /**
     * Example: a refresh with 7 rows calls setNewData with them, and since 7 < 10 it calls
     * loadMoreEnd(true). A load-more with 10 rows appends them and calls loadMoreComplete, so
     * another page can be requested.
     */
    private void setData(boolean isRefresh, List<ShopExpendBean.DataBean.ListBean> data) {
        int size = data == null ? 0 : data.size();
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

    @Override
    public void onLoadMoreRequested() {
        getAllianceData(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initialize. Without it, EventBus would keep a reference
        // to the destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
