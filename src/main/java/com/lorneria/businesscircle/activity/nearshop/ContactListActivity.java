/*
 * Shows a shop's staff list one page at a time, using the "employees" request and the "shopid"
 * extra. Pull-to-refresh resets mPage to 1 and reloads, while the adapter's load-more callback
 * fetches the page held in mPage. Both paths go through initData, which posts the request and, on
 * a success reply, advances mPage and passes the parsed bean through initContent to setData.
 * setData either replaces or appends rows and decides whether more pages can be loaded. The
 * autoRefresh call at the end of initView starts the first load.
 */
package com.lorneria.businesscircle.activity.nearshop;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.activity.BaseActivity;
import com.lorneria.businesscircle.adapter.nearshop.ContactListAdapter;
import com.lorneria.businesscircle.bean.nearshop.Contactlistbean;
import com.lorneria.businesscircle.net.Constants;
import com.lorneria.businesscircle.utils.EncryptionUtils;
import com.lorneria.businesscircle.utils.LogUtils;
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
 * 店员列表*
 */
public class ContactListActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    private SmartRefreshLayout refreshLayout;
    private LinearLayoutManager linearLayoutManager;
    private RecyclerView recyclerView;
    private HeadLayout headLayout;
    private ContactListAdapter mAdapter;
    /**
     * Holds the next page to request: refresh sets it to 1, and each success reply adds one, so
     * after the first page it is 2.
     */
    private int mPage;
    /**
     * Sent as page_size in initData, and also the threshold in setData that decides when paging
     * ends.
     */
    private static int PAGE_SIZE = 20;
    private String shopid;
    /**
     * Holds only the most recently received page, not every row shown.
     */
    private List<Contactlistbean.DataBean.ListBean> mList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_list);
        StatuBarUtil.setImmersiveStatusBar(this, true);//设置沉浸状态栏
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 1);
        initView();
    }

    private void initView() {
        shopid = getIntent().getStringExtra("shopid");
        recyclerView = (RecyclerView) findViewById(R.id.recycler);
        headLayout = (HeadLayout) findViewById(R.id.head);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        // mList is still null here, so the adapter starts with no rows until the first refresh
        // fills it.
        mAdapter = new ContactListAdapter(mList);
        mAdapter.bindToRecyclerView(recyclerView);
        // The adapter calls onLoadMoreRequested when the list is scrolled to its end.
        mAdapter.setOnLoadMoreListener(this, recyclerView);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Contactlistbean.DataBean.ListBean listBean = (Contactlistbean.DataBean.ListBean) adapter.getData().get(position);

            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Reset before initData so a refresh always asks for page 1, whatever pages were
                // loaded before.
                mPage = 1;
                initData(true);
            }
        });
        // Relies on the refresh listener set just above, so the first page loads through the same
        // refresh path with mPage set to 1.
        refreshLayout.autoRefresh();
        headLayout.setTitle("联系我们");
        headLayout.ivClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    //店员列表接口
    private void initData(final boolean isrefresh) {
        // The body carries the shop id, the current mPage and PAGE_SIZE; after a refresh succeeds,
        // the next load-more sends page 2, then page 3.
        JSONObject jsonObject = new JSONObject();
        Map<String, String> maps = null;
        try {
            jsonObject.put("controller", "stores")
                    .put("id", shopid)
                    .put("page", mPage)
                    .put("page_size", PAGE_SIZE);
            maps = EncryptionUtils.getParams("employees", jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkGo.<String>post(Constants.NEAR_SHOP_INFO)
                .tag(this)
                .params(maps)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String data = response.body();
                        String result = EncryptionUtils.getResult(data);
                        LogUtils.e("店员工", result);
                        if (isrefresh) {
                            // The refresh indicator is closed here and in onError.
                            refreshLayout.finishRefresh();
                        }
                        // Success is judged by a substring in the decoded text, and mPage only
                        // advances here, so a failed page is requested again with the same number.
                        if (result.contains("success")) {
                            mPage++;
                            Gson gson = new Gson();
                            Contactlistbean contactlistbean = gson.fromJson(result, Contactlistbean.class);
                            if (contactlistbean != null) {
                                initContent(contactlistbean, isrefresh);
                            }
                        } else if (!isrefresh) {
                            mAdapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Mirrors the success path so that either the refresh indicator or the
                        // load-more state is always settled.
                        if (isrefresh) {
                            refreshLayout.finishRefresh();
                        } else {
                            mAdapter.loadMoreFail();
                        }
                    }
                });


    }

    private void initContent(Contactlistbean contactlistbean, boolean isRefresh) {
        // A reply with no data or no list leaves mList null, and setData treats that as an empty
        // page.
        mList = contactlistbean.getData() == null ? null : contactlistbean.getData().getList();
        if (isRefresh) {
            // The empty layout is set only when the first page comes back empty; an empty later
            // page just ends paging.
            if (mList == null || mList.isEmpty()) {
                View view = LayoutInflater.from(ContactListActivity.this).inflate(R.layout.empty_layout, null);
                mAdapter.setEmptyView(view);
            }
        }
        setData(isRefresh, mList);
    }


    private void setData(boolean isRefresh, List<Contactlistbean.DataBean.ListBean> data) {
        // A null page counts as 0 rows, so it ends paging without throwing.
        final int size = data == null ? 0 : data.size();
        if (isRefresh) {
            // A refresh replaces all rows, and a load-more appends only when the page has rows.
            mAdapter.setNewData(data);
        } else {
            if (size > 0) {
                mAdapter.addData(data);
            }
        }
        // A full page of 20 keeps paging open; 7 rows end it. A last page of exactly 20 leads to
        // one more request, whose empty result then ends paging.
        if (size < PAGE_SIZE) {
            //第一页如果不够一页就不显示没有更多数据布局
            mAdapter.loadMoreEnd(isRefresh);
        } else {
            mAdapter.loadMoreComplete();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        initData(false);
    }
}
