/*
 * Shows a paged, pull-to-refresh list from the "get_accept_my_task_list" action for the task id
 * passed in the intent. initialize sets up the adapter and the refresh and load-more listeners.
 * Both listeners call getCompleteListData, which posts the request, decrypts the reply, parses it
 * into MypulishTaskBean and passes the rows to setData or to the empty view. A shared page counter
 * is reset to 0 by each refresh and raised after every successful reply, which keeps the requests
 * in the order p = 0, 1, 2.
 */
package com.lorneria.businesscircle.activity.task;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.adapter.task.MyPublishCompleteAdapter;
import com.lorneria.businesscircle.app.BaseActivity;
import com.lorneria.businesscircle.bean.task.MypulishTaskBean;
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
 * 我发布的任务 其他人许获取数据的  已完成
 *
 */

public class PublishtaskActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    private String buyer_slid;
    private String begin_time;
    private String end_time;
    /**
     * Taken from the "task_id" extra and posted to the server as hall_id.
     */
    private String task_id;
    @BindView(R.id.head_layout)
    HeadLayout headLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private MyPublishCompleteAdapter mAdapter;
    /**
     * Page to request next: 0 after a refresh, plus one after each reply that contains "success",
     * whether or not it has rows.
     */
    private int page;
    /**
     * Holds only the rows of the latest reply; each response overwrites it, while the adapter
     * accumulates the rows.
     */
    private List<MypulishTaskBean.DataBean.ListBean> mList ;
    /**
     * A reply shorter than this ends paging.
     */
    private static int PAGE_SIZE = 20;
    /**
     * Created on the first empty result and reused after that.
     */
    private View emptyView;


    @Override
    protected void initialize() {
        task_id = getIntent().getStringExtra("task_id");
        end_time = getIntent().getStringExtra("end_time");
        begin_time = getIntent().getStringExtra("begin_time");
        headLayout.setTitle("接受任务列表");
        headLayout.ivClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // mList is not loaded yet at this point; rows reach the adapter through setData or the
        // refresh branch.
        mAdapter = new MyPublishCompleteAdapter(mList);
        mAdapter.bindToRecyclerView(recyclerView);
        // A load-more calls onLoadMoreRequested, which fetches the current page number and appends
        // the results.
        mAdapter.setOnLoadMoreListener(this, recyclerView);
        // Opens with a refresh; the listener below handles each refresh by setting page to 0 and
        // fetching with isrefresh true.
        refreshLayout.autoRefresh();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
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
            // The saved slid must parse as an integer; any exception while building the parameters
            // is printed, and postMap stays null for the post.
            params.put("location_id", Integer.valueOf(ShareUtils.getSlid()));
            params.put("hall_id", task_id);
            params.put("p", page);
            postMap = EncryptionUtils.getParams("get_accept_my_task_list", params.toString());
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
                        // The body is decrypted first, and success is a plain substring test on
                        // the decrypted text.
                        body = EncryptionUtils.getResult(body);
                        LogUtils.e("我发布的任务完成", body);
                        if (body.contains("success")) {
                            Gson gson = new Gson();
                            MypulishTaskBean taskBean = gson.fromJson(body, MypulishTaskBean.class);
                            mList = taskBean.getData().getList();
                            // Raised before the rows are shown: a refresh sent with p = 0 leaves
                            // page at 1 for the next load-more.
                            page++;
                            if (isrefresh) {
                                // An empty first page shows the empty view and skips setData, so
                                // no load-more end state is set on this path.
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
                                setData(false, mList);

                            }
                        } else {
                            // A reply without "success" wipes all rows on refresh; a load more is marked failed.
                            if (!isrefresh) {
                                mAdapter.loadMoreFail();
                                return;
                            }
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
                        // A failed refresh keeps the rows on screen; only a load-more footer is
                        // marked as failed.
                        if (!isrefresh) {
                            mAdapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Only a refresh stops the pull spinner; the load-more footer is handled
                        // in setData or on failure.
                        if (isrefresh) {
                            refreshLayout.finishRefresh();
                        }
                    }
                });
    }

    @Override
    public void onLoadMoreRequested() {
        getCompleteListData(false);

    }

    /**
     * Replaces the rows when isNew, otherwise appends only non-empty lists, then sets the footer
     * from the row count. Example: 20 rows call loadMoreComplete so scrolling can fetch again,
     * while 5 rows call loadMoreEnd(false) on a load-more, which shows the end footer, or
     * loadMoreEnd(true) on a refresh.
     */
    private void setData(boolean isNew, List<MypulishTaskBean.DataBean.ListBean> data) {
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
        // This layout must contain head_layout, recyclerView and refreshLayout, the ids that the
        // binder looks up.
        return R.layout.activity_publishtask;
    }
}
