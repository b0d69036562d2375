/*
 * Shows the employee's cooperation-task income records with pull-to-refresh and load-more, ten
 * rows per request. getTaskData posts an encrypted task_income_list request with the current
 * mPage. A refresh replaces the adapter data and a load-more appends to it. mPage moves forward
 * before each load-more and moves back when that request fails with a network error.
 */
package com.lorneria.businesscircle.fragment.task;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.adapter.task.TaskCooperAdapter;
import com.lorneria.businesscircle.bean.task.CoopTaskbean;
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

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * 合作任务收入：本店参与的合作任务（task_income_list），下拉刷新，上拉每次加载 10 条。
 */
public class TaskCooperFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;

    private TaskCooperAdapter mAdapter;
    /**
     * Page to request next; a refresh sets it to 1 and load-more increments it before the call.
     */
    private int mPage = 1;

    public static TaskCooperFragment newInstance(String param1, String param2) {
        TaskCooperFragment fragment = new TaskCooperFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        args.putString("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_task_cooper;
    }

    @Override
    protected void initialize() {
        refreshLayout = getView().findViewById(R.id.refreshLayout);
        recyclerView = getView().findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new TaskCooperAdapter(null);
        mAdapter.bindToRecyclerView(recyclerView);
        mAdapter.setOnLoadMoreListener(this, recyclerView);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout layout) {
                mPage = 1;
                getTaskData(true);
            }
        });
        // The first load starts directly, without the refresh header animation, using the initial
        // mPage of 1.
        getTaskData(true);
    }

    @Override
    public void onLoadMoreRequested() {
        mPage++;
        getTaskData(false);
    }

    private void getTaskData(final boolean isRefresh) {
        // Stays an empty string if building the JSON throws, and is sent as such.
        String json = "";
        try {
            // page_size must stay equal to the 10 used below to detect the last page.
            json = new JSONObject().put("controller", "money").put("employee_id", ShareUtils.getAccountid())
                    .put("page", mPage).put("page_size", 10).toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkGo.<String>post(Constants.NEAR_SHOP_INFO).tag(this)
                .params(EncryptionUtils.getParams("task_income_list", json))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String result = EncryptionUtils.getResult(response.body());
                        List<CoopTaskbean.DataBean.ListBean> list = null;
                        // A body without "success" is handled as an empty page.
                        if (result.contains("success")) {
                            CoopTaskbean bean = new Gson().fromJson(result, CoopTaskbean.class);
                            if (bean.data != null) list = bean.data.list;
                        }
                        if (isRefresh) {
                            // On refresh, a null list clears the rows already shown.
                            mAdapter.setNewData(list);
                        } else if (list != null) {
                            mAdapter.addData(list);
                        }
                        // Example: 10 rows leave load-more on, so the next pull asks for mPage +
                        // 1; 4 rows or none end it.
                        if (list == null || list.size() < 10) mAdapter.loadMoreEnd(); else mAdapter.loadMoreComplete();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        if (!isRefresh) {
                            // Only network errors roll the page back; a non-success body during
                            // load-more ends paging with mPage already advanced.
                            mPage--;
                            mAdapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Called after success and error alike, so the refresh header always
                        // stops.
                        if (refreshLayout != null) refreshLayout.finishRefresh();
                    }
                });
    }
}
