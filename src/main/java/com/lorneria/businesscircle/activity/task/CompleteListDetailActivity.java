/*
 * Shows a paged, pull-to-refresh list of completed tasks for the hall id passed in the intent, and
 * opens a task's detail screen when a row is tapped. initialize wires up the adapter and the
 * refresh and load-more listeners. Both paths call getCompleteListData, which posts a
 * "get_task_my_finish" request built by EncryptionUtils, decrypts and parses the reply, and hands
 * the rows to setData or to the empty view. A shared page counter is reset to 0 by a refresh and
 * raised by one after each successful reply, so pages are requested in the order p = 0, 1, 2.
 */
package com.lorneria.businesscircle.activity.task;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.adapter.task.CompleteListAdapter;
import com.lorneria.businesscircle.app.BaseActivity;
import com.lorneria.businesscircle.bean.task.MyTaskGetListBean;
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

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 完成列表详情页
 *
 */


public class CompleteListDetailActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    private String buyer_slid;
    private String begin_time;
    private String end_time;
    /**
     * Read from the "task_id" extra and sent to the server as hall_id on every page request.
     */
    private String task_id;
    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.head_layout)
    HeadLayout headLayout;
    private CompleteListAdapter mAdapter;
    /**
     * Next page number to request: 0 after a refresh, then raised by one after each reply that
     * contains "success", even an empty one.
     */
    private int page;
    /**
     * Holds only the rows of the latest reply; each response overwrites it, while the adapter
     * keeps the accumulated rows.
     */
    private List<MyTaskGetListBean.DataBean.ListBean> mList;
    /**
     * Rows in a full page; a reply with fewer rows than this ends load-more.
     */
    private static int PAGE_SIZE = 20;
    /**
     * Inflated the first time a result is empty and reused for every later empty result.
     */
    private View emptyView;


    @Override
    protected void initialize() {
        task_id = getIntent().getStringExtra("task_id");
        buyer_slid = getIntent().getStringExtra("buyer_slid");
        end_time = getIntent().getStringExtra("end_time");
        begin_time = getIntent().getStringExtra("begin_time");
        headLayout.setTitle("完成列表");
        headLayout.ivClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // mList has not been loaded at this point; rows reach the adapter later through setData or
        // the empty-result branch.
        mAdapter = new CompleteListAdapter(mList);
        mAdapter.bindToRecyclerView(recyclerView);
        // Scrolling near the end calls onLoadMoreRequested, which fetches the next page without
        // clearing the rows already shown.
        mAdapter.setOnLoadMoreListener(this, recyclerView);
        // A row opens that completed order's detail (the item screen of the older order list).
        mAdapter.setOnItemClickListener((adapter, view, position) -> startActivity(new Intent(this, TaskDetailActivity.class)
                .putExtra("listBean", (MyTaskGetListBean.DataBean.ListBean) adapter.getData().get(position))));
        // Starts a refresh when the screen opens; the listener below handles each refresh by
        // resetting page to 0 and fetching with isrefresh true.
        smartRefreshLayout.autoRefresh();
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 0;
                getCompleteListData(true);
            }
        });

    }

    //获取完成任务的列表
    private void getCompleteListData(boolean isrefresh) {
        Map<String, String> postMap = null;
        JSONObject params;
        try {
            params = new JSONObject();
            // The stored slid is parsed as an integer; if that or any put throws, the trace is
            // printed and postMap stays null for the post below.
            params.put("location_id", Integer.valueOf(ShareUtils.getSlid()));
            params.put("hall_id", task_id);
            params.put("p", page);
            // EncryptionUtils.getParams builds the posted form map from the action name and the
            // JSON text.
            postMap = EncryptionUtils.getParams("get_task_my_finish", params.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        OkGo.<String>post(Constants.USER_INFO)
                .tag(this)
                .params(postMap)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        // The reply is decrypted before any check, and success is detected by a
                        // plain substring test on the decrypted text.
                        body = EncryptionUtils.getResult(body);
                        LogUtils.e("完成的任务====》", body);
                        if (body.contains("success")) {
                            Gson gson = new Gson();
                            MyTaskGetListBean myTaskGetListBean = gson.fromJson(body, MyTaskGetListBean.class);
                            mList = myTaskGetListBean.getData().getList();
                            // Raised before the rows are shown, so a refresh that sent p = 0
                            // leaves page at 1 for the next load-more.
                            page++;
                            if (isrefresh) {
                                // A refresh with no rows clears the adapter and shows the empty
                                // view instead of calling setData, so no load-more end state is
                                // set on this path.
                                if (mList == null || mList.isEmpty()) {
                                    mAdapter.getData().clear();
                                    if (emptyView == null)
                                        emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_layout, null);
                                    mAdapter.setEmptyView(emptyView);
                                    mAdapter.notifyDataSetChanged();
                                } else {
                                    setData(true, mList);
                                }
                            } else {
                                // Load-more replies, empty or not, go to setData, which appends
                                // any rows and settles the footer.
                                setData(false, mList);

                            }
                        } else if (!isrefresh) {
                            mAdapter.loadMoreFail();
                        } else {
                            // A refresh response without "success" clears every row.
                            mAdapter.getData().clear();
                            if (emptyView == null)
                                emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_layout, null);
                            mAdapter.setEmptyView(emptyView);
                            mAdapter.notifyDataSetChanged();

                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // A failed refresh leaves the current rows in place; only a load-more
                        // marks its footer as failed.
                        if (!isrefresh) {
                            mAdapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Only a refresh ends the pull spinner; the load-more state is settled in
                        // setData or on failure.
                        if (isrefresh) {
                            smartRefreshLayout.finishRefresh();
                        }
                    }
                });
    }

    @Override
    public void onLoadMoreRequested() {
        getCompleteListData(false);

    }

    /**
     * Replaces the rows when isNew, otherwise appends only non-empty lists, then uses the row
     * count to decide whether more pages may exist. Example: a load-more of 20 rows calls
     * loadMoreComplete so another fetch can follow, while 7 rows calls loadMoreEnd(false) and
     * shows the end footer.
     */
    private void setData(boolean isNew, List<MyTaskGetListBean.DataBean.ListBean> data) {
        int size = data == null ? 0 : data.size();
        if (isNew) {
            mAdapter.setNewData(data);
        } else {
            if (size > 0) {
                mAdapter.addData(data);
            }
        }
        if (size < PAGE_SIZE) {
            //第一页如果不够一页就不显示没有更多数据布局
            mAdapter.loadMoreEnd(isNew);
        } else {
            mAdapter.loadMoreComplete();
        }
    }


    @Override
    protected int getLayoutId() {
        // This layout must contain the recycler, refreshlayout and head_layout ids that the binder
        // looks up.
        return R.layout.activity_oder_list_detail;
    }
}
