/*
 * Shows a paged list of stores near the saved coordinates, using an action string, shop id and
 * title taken from the launching Intent. initView wires the RecyclerView, adapter, header and
 * pull-to-refresh, then loads page 1. Pull-to-refresh resets mPage to 1 and reloads, while the
 * adapter's load-more callback requests the current mPage without resetting it. initData sends an
 * encrypted request to the stores controller and, on success, advances mPage and passes the parsed
 * bean to initContent. initContent then calls setData, which replaces or appends rows and decides
 * whether more pages remain.
 */
package com.lorneria.businesscircle.activity.nearshop;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.activity.BaseActivity;
import com.lorneria.businesscircle.adapter.nearshop.ScoreShopAdapter;
import com.lorneria.businesscircle.bean.nearshop.ScoreShopBean;
import com.lorneria.businesscircle.net.Constants;
import com.lorneria.businesscircle.utils.EncryptionUtils;
import com.lorneria.businesscircle.utils.LogUtils;
import com.lorneria.businesscircle.utils.ShareUtils;
import com.lorneria.businesscircle.utils.StatuBarUtil;
import com.lorneria.businesscircle.utils.StatusBarUtil;
import com.lorneria.businesscircle.view.HeadLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 附近的店铺列表页
 */

public class ShopListActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener{
    private String latitude;
    private String longitude;
    private RecyclerView recyclerView;
    private LinearLayoutManager linearLayoutManager;
    private SmartRefreshLayout mRefreshLayout;
    /**
     * Next page number to request; set to 1 before each refresh and incremented after every
     * successful response, so a load-more after page 1 asks for page 2.
     */
    private int mPage;
    private ScoreShopAdapter mAdapter;
    /**
     * Rows from the latest response only, and null when the adapter is built; initContent replaces
     * it on each success while the adapter keeps its own accumulated data.
     */
    private List<ScoreShopBean.DataBean> mList;
    private HeadLayout headLayout;
    private String action;
    private String shopid;
    private String title;
    /**
     * Expected number of rows per page; any response shorter than this is treated as the last
     * page.
     */
    private static int PAGE_SIZE = 25;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_list);
        StatuBarUtil.setImmersiveStatusBar(this,true);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 1);
        initView();
    }

    private void initView() {
        // action is passed to EncryptionUtils.getParams to pick the server operation, shopid goes
        // into the request body as id, and title is shown in the header.
        action=getIntent().getStringExtra("action");
        shopid=getIntent().getStringExtra("shopid");
        title=getIntent().getStringExtra("title");
        mRefreshLayout= (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        mAdapter=new ScoreShopAdapter(mList);
        mAdapter.bindToRecyclerView(recyclerView);
        // Registers this activity so that scrolling to the end of the list calls
        // onLoadMoreRequested.
        mAdapter.setOnLoadMoreListener(this, recyclerView);
        headLayout = (HeadLayout) findViewById(R.id.headLayout);
        headLayout.setTitle(title);
        headLayout.ivClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mPage=1;
        initData(true);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mPage=1;
                initData(true);
            }
        });


    }

    private void initData(boolean isrefresh) {
        // Coordinates are re-read from ShareUtils on every request, so a refresh or load-more
        // sends the currently saved location.
        latitude= ShareUtils.getLautide();
        longitude=ShareUtils.getlongtide();
        JSONObject jsonObject = new JSONObject();
        Map<String, String> params = null;
        try {
            jsonObject.put("controller", "stores")
                    .put("longitude",longitude)
                    .put("latitude",latitude)
                    .put("id",shopid)
                    .put("page",mPage);
            LogUtils.e("附近的店的参数", jsonObject.toString());
            params = EncryptionUtils.getParams(action, jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkGo.<String>post(Constants.NEAR_SHOP_INFO).tag(this)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String result = EncryptionUtils.getResult(response.body());
                        LogUtils.e("积分商家",result);
                        if (isrefresh){
                            mRefreshLayout.finishRefresh();
                        }
                        // Incremented before parsing, so the page counter advances even when the
                        // body yields no bean.
                        mPage++;
                        ScoreShopBean scoreShopBean=new Gson().fromJson(result,ScoreShopBean.class);
                        if (scoreShopBean!=null){
                            initContent(scoreShopBean,isrefresh);
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // A failed refresh stops the pull indicator as unsuccessful; a failed
                        // load-more marks the adapter's load-more footer as failed.
                        if (isrefresh){
                            mRefreshLayout.finishRefresh(false);
                        } else {
                            mAdapter.loadMoreFail();
                        }
                    }

                });
    }

    private void initContent(ScoreShopBean scoreShopBean, boolean isrefresh) {
        mList=scoreShopBean.getData();
        // The empty view is set only on a refresh that returns no rows, so an empty load-more page
        // leaves the existing rows visible; the single & evaluates both operands.
        if ((mList == null || mList.isEmpty()) &isrefresh){
            View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_layout, null);
            mAdapter.setEmptyView(emptyView);
        }
        setData(isrefresh,mList);
    }

    private void setData(boolean reset, List<ScoreShopBean.DataBean> mList) {
        // A null list counts as zero rows, so it ends paging without adding anything.
        final int size = mList == null ? 0 : mList.size();
        if (reset) {
            mAdapter.setNewData(mList);
        } else {
            if (size > 0) {
                mAdapter.addData(mList);
            }
        }
        // With PAGE_SIZE 25, a page of 25 rows calls loadMoreComplete and keeps load-more active,
        // while a page of 10 rows calls loadMoreEnd.
        if (size < PAGE_SIZE) {
            //第一页如果不够一页就不显示没有更多数据布局
            mAdapter.loadMoreEnd(reset);
        } else {
            mAdapter.loadMoreComplete();
        }
    }
    @Override
    public void onLoadMoreRequested() {
        initData(false);
    }
}
