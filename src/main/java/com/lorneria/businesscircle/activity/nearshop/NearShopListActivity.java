/*
 * Shows a paged list of nearby stores for the saved location. Pull-to-refresh resets mPage to 1
 * and calls initSelectorData(true). The adapter's load-more callback calls
 * initSelectorData(false). Each call posts latitude, longitude, location id, page and page size,
 * parses the reply into NearDetailsBean and passes the items to setData. setData either replaces
 * or appends them and tells the adapter whether more pages exist. mPage is the shared state
 * between these paths, and list taps and the header views start other screens.
 */
package com.lorneria.businesscircle.activity.nearshop;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.adapter.nearshop.NearDetailAdapter;
import com.lorneria.businesscircle.app.BaseActivity;
import com.lorneria.businesscircle.bean.nearshop.NearDetailsBean;
import com.lorneria.businesscircle.net.Constants;
import com.lorneria.businesscircle.utils.EncryptionUtils;
import com.lorneria.businesscircle.utils.LogUtils;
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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered with the adapter as its load-more listener in initialize, so reaching the end of the
 * list calls onLoadMoreRequested.
 */
public class NearShopListActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener{

    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    @BindView(R.id.rl_head)
    RelativeLayout rl_search;
    @BindView(R.id.ll_type)
    LinearLayout ll_type;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Page number sent with the next request; it starts at 1, a refresh resets it to 1, and it
     * rises after successful replies as traced in the callback.
     */
    private int mPage = 1;
    private String longitude,latitude;
    private NearDetailAdapter mAdapter;
    /**
     * Holds only the last page parsed from a reply, not the whole list; it is still null when
     * handed to the adapter in initialize.
     */
    private List<NearDetailsBean.DataBean.ListBean> mList;
    /**
     * Sent as page_size and compared with each reply's item count, so a reply with fewer than 25
     * items is taken as the last page.
     */
    private static int PAGE_SIZE =25;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_near_shop_list;
    }

    @Override
    protected void initialize() {

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(NearShopListActivity.this);
        recyclerView.setLayoutManager(linearLayoutManager);
        mAdapter=new NearDetailAdapter(mList);
        recyclerView.setAdapter(mAdapter);
        // From here on, the adapter calls onLoadMoreRequested on this activity when the list end
        // is reached.
        mAdapter.setOnLoadMoreListener(NearShopListActivity.this,recyclerView);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's current data, which holds refreshed and
                // appended pages together; the chosen item's id goes to the detail screen under
                // the key "id".
                NearDetailsBean.DataBean.ListBean listBean = (NearDetailsBean.DataBean.ListBean) adapter.getData().get(position);
                Intent intent = new Intent(NearShopListActivity.this, NearShopDetailActivity.class);
                intent.putExtra("id",listBean.getId());
                startActivity(intent);

            }
        });
        // Requests a refresh from the layout; the listener set next is what resets mPage and loads
        // the first page when a refresh runs.
        refreshLayout.autoRefresh();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Reset before the request so a refresh always asks for page 1, and so onError can
                // tell a refresh (mPage 1) from a load-more.
                mPage = 1;
                initSelectorData(true);
            }
        });


    }
    @OnClick(R.id.iv_back)
    public void onBack(){
        finish();
    }
    @OnClick(R.id.rl_head)
    public void onSearch(){
        Intent intent = new Intent(NearShopListActivity.this, SearchActivity.class);
        startActivity(intent);
    }
    @OnClick(R.id.ll_type)
    public void onType(){
        Intent intent = new Intent(NearShopListActivity.this, BossCircleActivity.class);
        startActivity(intent);
    }
    /**
     * Builds and posts one page request; isrefresh decides whether the reply replaces the list or
     * is appended. The location is read again on every call, so a changed location applies from
     * the next refresh or page.
     */
    private void initSelectorData( final boolean isrefresh) {
        latitude = ShareUtils.getLautide();
        longitude = ShareUtils.getlongtide();
        Map<String,String> params = null;
        JSONObject jsonObject = new JSONObject();
        try {
            // page is sent as a string and page_size as a number; with mPage 3 the body carries
            // "page":"3" and "page_size":25.
            jsonObject.put("controller","stores").put("latitude",latitude).put("longitude",longitude).put("page",mPage+"")
                    .put("location_id", ShareUtils.getSlid()).put("page_size",PAGE_SIZE);
            LogUtils.e("附近的店的参数",jsonObject.toString());
            // The JSON text goes to EncryptionUtils.getParams with the action name "stores", and
            // the resulting map is what OkGo posts.
            params = EncryptionUtils.getParams("stores",jsonObject.toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkGo.<String>post(Constants.NEAR_SHOP_INFO).tag(this).params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {

                // The raw body passes through EncryptionUtils.getResult before it is checked or
                // parsed.
                String result = EncryptionUtils.getResult(response.body());
                Logger.e("附近的店的筛选===>"+result);
                // Only a body containing "success" is parsed; any other body leaves the list
                // untouched and marks a load-more request as failed.
                if (result.contains("success")){

                    NearDetailsBean nearDetailsBean = new Gson().fromJson(result, NearDetailsBean.class);
                    mList = nearDetailsBean.getData().getList();

                    if (isrefresh){
                        // A refresh with no items clears the adapter and shows the full-screen
                        // empty view without moving mPage, so the next refresh asks for page 1
                        // again.
                        if (mList == null || mList.isEmpty()) {
                            mAdapter.getData().clear();
                            mAdapter.setEmptyView(getEmptyView(true,"暂无数据"));
                            mAdapter.notifyDataSetChanged();
                        }else {
                            // Page 1 arrived with items, so the next load-more asks for page 2.
                            mPage++;
                            setData(isrefresh, mList);
                        }
                    }else {
                        // A load-more advances mPage even when the page is empty; setData then
                        // sees size 0, which is below PAGE_SIZE, and ends load-more.
                        mPage++;
                        setData(isrefresh, mList);
                    }

                } else if (!isrefresh) {
                    // A refresh with a non-success body leaves the list as it was; its spinner
                    // still stops in onFinish.
                    mAdapter.loadMoreFail();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // A refresh has already reset mPage to 1, so only requests made after at least one
                // page has loaded reach loadMoreFail here.
                if (mPage > 1) {
                    mAdapter.loadMoreFail();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // OkGo calls onFinish after success and after error, so the spinner stops on every
                // outcome. The null check covers unbind having cleared this field before the reply
                // arrives.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }

            }
        });
    }

    /**
     * Replaces the adapter data on refresh and appends it on load-more, then reports the load-more
     * state from the page size. For example, 25 items gives loadMoreComplete and 12 items gives
     * loadMoreEnd. A null list counts as 0 items and appends nothing.
     */
    private void setData(boolean isRefresh, List<NearDetailsBean.DataBean.ListBean> data) {
        final int size = data == null ? 0 : data.size();
        if (isRefresh) {
            mAdapter.setNewData(data);
        } else {
            if (size > 0) {
                mAdapter.addData(data);
            }
        }
        if (size < PAGE_SIZE) {
            // isRefresh is passed as loadMoreEnd's flag, so a short first page ends load-more
            // differently from a short later page.
            mAdapter.loadMoreEnd(isRefresh);
        } else {
            mAdapter.loadMoreComplete();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Uses the current mPage, which already points one past the last page loaded.
        initSelectorData(false);
    }
    @Override
    protected View getEmptyView(boolean isFullScreen, String msg) {
        // The empty view is inflated once and then reused, so isFullScreen and msg take effect
        // only on the first call; later calls return the same view unchanged.
        if (emptyView == null) {
            emptyView = LayoutInflater.from(this).inflate(R.layout.recycler_empty_layout, null);

            TextView tv_content = emptyView.findViewById(R.id.tv_content);
            RelativeLayout rl_empty = emptyView.findViewById(R.id.rl_empty);
            RelativeLayout.LayoutParams layoutParams;
            if (isFullScreen) {
                layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            } else {
                // In the non-full-screen case the height is fixed at 100 pixels.
                layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 100);
            }
            rl_empty.setLayoutParams(layoutParams);
            tv_content.setText(msg);
        }
        return emptyView;
    }

}
