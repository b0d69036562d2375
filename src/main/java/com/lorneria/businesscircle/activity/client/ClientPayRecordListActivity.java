/*
 * Shows one client's consumption records as a paged list that can be pulled to refresh. The screen
 * receives type_id and cid as intent extras. A pull-to-refresh resets the page counter and
 * replaces the list. Scrolling to the end asks the adapter for more, and that appends the next
 * page. Both paths go through initData, which posts an encrypted request and passes the decoded
 * list to setData. Tapping a record opens that order's detail screen with the record's oid.
 */
package com.lorneria.businesscircle.activity.client;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.activity.BaseActivity;
import com.lorneria.businesscircle.activity.order.FoodOrderDetailActivity;
import com.lorneria.businesscircle.adapter.client.ClientPaylistAdapter;
import com.lorneria.businesscircle.bean.UserVipConsumeListBean;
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

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ClientPayRecordListActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener{


    @BindView(R.id.headLayout)
    HeadLayout headLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * The request sends no page size; this value is only compared with the number of rows
     * returned. Fewer than 20 rows means there is no further page.
     */
    private static int PAGE_SIZE = 20;
    /**
     * Holds the next page to request. A refresh resets it to 0, and it advances only after a
     * response that counts as successful.
     */
    private int page = 0;
    ClientPaylistAdapter clientPaylistAdapter;
    List<UserVipConsumeListBean.DataBean.ListBean> mList;
    SimpleDateFormat simpleDateFormatv = new SimpleDateFormat("yyyy-MM-dd");
    private String type_id;
    private String cid;
    private long currentStart;
    private long currentEnd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_client_pay_record_list);
        // Binding has to follow setContentView so the annotated views exist in the layout.
        ButterKnife.bind(this);
        StatuBarUtil.setImmersiveStatusBar(this, true);
        StatusBarUtil.setColor(ClientPayRecordListActivity.this, getResources().getColor(R.color.white), 1);
        init();
     }

    private void init() {
        // Both extras are copied into the request body unchanged; the search screen sets them from
        // the tapped client row.
        type_id = getIntent().getStringExtra("type_id");
        cid = getIntent().getStringExtra("cid");
        headLayout.setTitle("消费记录");
        headLayout.ivClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(ClientPayRecordListActivity.this));

        clientPaylistAdapter = new ClientPaylistAdapter(mList);
        clientPaylistAdapter.bindToRecyclerView(recyclerView);
        // The adapter calls onLoadMoreRequested on this activity once the list scrolls to its end.
        clientPaylistAdapter.setOnLoadMoreListener(ClientPayRecordListActivity.this,recyclerView);
        clientPaylistAdapter.setEnableLoadMore(true);
        clientPaylistAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped row is read from the adapter's current data; its oid is sent to the
                // detail screen under the key "id".
                UserVipConsumeListBean.DataBean.ListBean listBean= (UserVipConsumeListBean.DataBean.ListBean) adapter.getData().get(position);
                Intent intent=new Intent(ClientPayRecordListActivity.this, FoodOrderDetailActivity.class);
                intent.putExtra("id",listBean.oid);
                startActivity(intent);
            }
        });
        // Starts a refresh at once. The first page is loaded through the refresh listener
        // registered just below, which sets page to 0.
        refreshLayout.autoRefresh();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                page = 0;
                initData(true);
            }
        });

        currentEnd = System.currentTimeMillis();   //即当前结束时间
        currentStart = currentEnd - 31 * 24 * 60 * 60 * 1000l;//默认查询当前日期前一个月的订单
    }

    /**
     * isrefresh chooses how the result is applied. True ends the refresh spinner and replaces the
     * list; false appends a page, or marks load-more as failed.
     */
    private void initData(final boolean isrefresh) {
        Map<String, String> params = null;
        JSONObject jsonObject = new JSONObject();
        try {
            // Supplier and store ids are parsed as integers here; a non-numeric stored value
            // throws NumberFormatException, caught below like a JSONException.
            jsonObject.put("supplier_id", Integer.valueOf(ShareUtils.getSupplierId())).put("slid", Integer.valueOf(ShareUtils.getSlid())).put("p", page).put("type_id", type_id).put("cid", cid);
            LogUtils.e("客户管理",jsonObject.toString());
            // The JSON body is wrapped by EncryptionUtils under the action name user_card_orderlog
            // before posting.
            params = EncryptionUtils.getParams("user_card_orderlog", jsonObject.toString());
        } catch (JSONException | NumberFormatException e) {
            e.printStackTrace();
        }

        // Tagging with the activity groups this request under it in OkGo, so it can be cancelled
        // by that tag.
        OkGo.<String>post(Constants.USER_INFO).tag(this).params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // The body is decoded first. Success is then judged by whether the decoded text
                // contains the word success, not by a parsed status field.
                String result = EncryptionUtils.getResult(response.body());
                LogUtils.e("消费记录", result);
                // The refresh spinner is stopped whatever the outcome, before the result is
                // checked.
                if (isrefresh)
                    refreshLayout.finishRefresh();
                if (result.contains("success")) {
                    // The counter advances before parsing. A failed load-more leaves it unchanged,
                    // so the next attempt asks for the same page again.
                    page++;
                    UserVipConsumeListBean bean = new Gson().fromJson(result, UserVipConsumeListBean.class);

                    if (bean != null) {
                        setData(isrefresh, bean.data.list);
                    }
                } else if (!isrefresh) {
                    // Only load-more failures are reported to the adapter; a refresh whose result
                    // lacks success just leaves the old list in place.
                    clientPaylistAdapter.loadMoreFail();
                }

            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                if (isrefresh)
                    refreshLayout.finishRefresh(false);
                else
                    clientPaylistAdapter.loadMoreFail();
            }
        });

    }
    @Override
    public void onLoadMoreRequested() {
        initData(false);
    }

    /**
     * On reset the list is replaced, even by null or empty data; otherwise only a non-empty page
     * is appended. Example: a refresh returning 7 rows gives loadMoreEnd(true), and a load-more
     * returning 20 rows gives loadMoreComplete.
     */
    private void setData(boolean reset, List<UserVipConsumeListBean.DataBean.ListBean> data) {
        final int size = data == null ? 0 : data.size();
        if (reset) {
            clientPaylistAdapter.setNewData(data);
        } else {
            if (size > 0) {
                clientPaylistAdapter.addData(data);
            }
        }
        if (size < PAGE_SIZE) {
            //第一页如果不够一页就不显示没有更多数据布局
            clientPaylistAdapter.loadMoreEnd(reset);
        } else {
            clientPaylistAdapter.loadMoreComplete();
        }
    }
}
