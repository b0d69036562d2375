/*
 * Lists the shop's published tasks in a pull-to-refresh list with adapter-driven paging: a refresh
 * resets page to 1 and replaces the rows, and a load-more appends the next page. getData builds an
 * encrypted get_task_list request, and its callback uses the row count to decide whether more
 * pages may exist. Row taps open PublishtaskActivity with the task's id and time range, and taps
 * on the per-row completion link open CoopOrderActivity. Refresh and load-more share the page
 * field, so it must always name the next page to fetch.
 */
package com.lorneria.businesscircle.fragment.task;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.activity.task.CoopOrderActivity;
import com.lorneria.businesscircle.activity.task.PublishtaskActivity;
import com.lorneria.businesscircle.adapter.task.MyPublishAdapter;
import com.lorneria.businesscircle.bean.TaskListBean;
import com.lorneria.businesscircle.fragment.BaseFragment;
import com.lorneria.businesscircle.net.Constants;
import com.lorneria.businesscircle.utils.EncryptionUtils;
import com.lorneria.businesscircle.utils.ShareUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import org.json.JSONObject;

import java.util.List;
import java.util.Map;

/**
 * 我的任务 › 我发布的：本店发布的任务(get_task_list，other_slid 为本店)，分页 20。
 * 点一行看接受任务的门店(PublishtaskActivity)，点“完成列表”看该任务的合作订单(CoopOrderActivity)。
 */
public class MyPublishFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Server page length; a response with fewer rows than this is taken as the last page.
     */
    private static final int PAGE_SIZE = 20;
    private SmartRefreshLayout refreshLayout;
    private MyPublishAdapter mAdapter;
    /**
     * Next page to request: a refresh resets it to 1, and it advances only after a response
     * containing "success", so a failed load-more asks for the same page again.
     */
    private int page;

    public static MyPublishFragment newInstance(String param1, String param2) {
        MyPublishFragment fragment = new MyPublishFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        args.putString("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_task;
    }

    @Override
    protected void initialize() {
        refreshLayout = getView().findViewById(R.id.refreshLayout);
        RecyclerView recycler = getView().findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(mContext));
        // Each row's completion link is made visible and registered as a child click target here,
        // which is what lets the child-click listener below receive its taps.
        mAdapter = new MyPublishAdapter(null) {
            @Override
            protected void convert(BaseViewHolder helper, TaskListBean.DataBean.ListBean bean) {
                super.convert(helper, bean);
                helper.setVisible(R.id.tv_coop_order, true);
                helper.addOnClickListener(R.id.tv_coop_order);
            }
        };
        mAdapter.bindToRecyclerView(recycler);
        mAdapter.setOnLoadMoreListener(this, recycler);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                TaskListBean.DataBean.ListBean bean = (TaskListBean.DataBean.ListBean) adapter.getData().get(position);
                startActivity(new Intent(mContext, PublishtaskActivity.class)
                        .putExtra("task_id", bean.id)
                        .putExtra("begin_time", bean.begin_time)
                        .putExtra("end_time", bean.end_time));
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                TaskListBean.DataBean.ListBean bean = (TaskListBean.DataBean.ListBean) adapter.getData().get(position);
                // The task id travels under the extra key "hall".
                startActivity(new Intent(mContext, CoopOrderActivity.class).putExtra("hall", bean.id));
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                page = 1;
                getData(true);
            }
        });
        // autoRefresh fires onRefresh, which sets page to 1 before the first request, so the
        // field's default 0 is never sent.
        refreshLayout.autoRefresh();
    }

    private void getData(final boolean isRefresh) {
        Map<String, String> params = null;
        try {
            JSONObject json = new JSONObject();
            json.put("supplier_id", ShareUtils.getSupplierId())
                    .put("slid", ShareUtils.getSlid())
                    .put("other_slid", ShareUtils.getSlid())
                    .put("p", page);
            params = EncryptionUtils.getParams("get_task_list", json.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        OkGo.<String>post(Constants.USER_INFO).tag(this).params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String result = EncryptionUtils.getResult(response.body());
                if (mAdapter == null) {
                    return;
                }
                // The body is checked only for the substring "success"; anything else leaves the
                // rows and page unchanged.
                if (!result.contains("success")) {
                    if (!isRefresh) {
                        mAdapter.loadMoreFail();
                    }
                    return;
                }
                TaskListBean bean = new Gson().fromJson(result, TaskListBean.class);
                List<TaskListBean.DataBean.ListBean> list = bean.data == null ? null : bean.data.list;
                int size = list == null ? 0 : list.size();
                // Advanced before the rows are applied; e.g. after a refresh of page 1, the next
                // load-more asks for page 2.
                page++;
                if (isRefresh) {
                    mAdapter.setNewData(list);
                    // The empty view is set only when a refresh returns no rows.
                    if (size == 0) {
                        mAdapter.setEmptyView(LayoutInflater.from(mContext).inflate(R.layout.empty_layout, null));
                    }
                } else if (size > 0) {
                    mAdapter.addData(list);
                }
                // Example: 20 rows keep load-more enabled, while 7 rows end it.
                // loadMoreEnd(isRefresh) hides the end footer after a refresh and shows it after a
                // load-more.
                if (size < PAGE_SIZE) {
                    mAdapter.loadMoreEnd(isRefresh);
                } else {
                    mAdapter.loadMoreComplete();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                if (mAdapter != null && !isRefresh) {
                    mAdapter.loadMoreFail();
                }
            }

            @Override
            public void onFinish() {
                // Runs after both success and error, so the refresh header is always stopped.
                super.onFinish();
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        // page was already advanced by the previous successful response.
        getData(false);
    }
}
