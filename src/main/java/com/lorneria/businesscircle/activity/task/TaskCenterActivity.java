/*
 * Shows a paged task list with pull-to-refresh, load-more and a popup filter. Every fetch goes
 * through getTaskListData, which puts the stored supplier_id and slid, the page counter mPage and
 * the optional filter is_unnion into JSON, encrypts it with EncryptionUtils and posts it with
 * OkGo. The decrypted reply is parsed with Gson and handed to setData, which replaces or appends
 * adapter rows and sets the load-more state. A refresh resets mPage to 1, and each successful
 * reply advances it, so load-more asks for the page after the last one received. Picking a filter,
 * or returning from the detail screen with result 109, starts a new refresh.
 */
package com.lorneria.businesscircle.activity.task;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.adapter.task.TaskCenterAdapter;
import com.lorneria.businesscircle.app.BaseActivity;
import com.lorneria.businesscircle.bean.TaskListBean;
import com.lorneria.businesscircle.net.Constants;
import com.lorneria.businesscircle.popup.TaskTypePopup;
import com.lorneria.businesscircle.utils.EncryptionUtils;
import com.lorneria.businesscircle.utils.ShareUtils;
import com.lorneria.businesscircle.view.HeadLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * @Describe 任务列表
 */
public class TaskCenterActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.headLayout)
    HeadLayout headLayout;
    TaskCenterAdapter mAdapter;
    private static int PAGE_SIZE = 20;
    /**
     * Holds only the page last received, not the whole list; after load-more the accumulated rows
     * live in the adapter's own data.
     */
    private List<TaskListBean.DataBean.ListBean> mList;
    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Next page to request: set to 1 by a refresh and incremented after each successful reply, so
     * after pages 1 and 2 have loaded it holds 3.
     */
    private int mPage;
    TaskTypePopup taskTypePopup;
    @BindView(R.id.et_task)
    EditText et_task_search;
    /**
     * Filter value sent as is_union; it starts empty, meaning no filter, and the popup rows set it
     * to "", "1" or "0".
     */
    private String is_unnion = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_task_center;
    }

    /**
     * Wires the header's back and filter buttons, the list, the refresh and load-more listeners
     * and the popup rows; the first load is requested through refreshLayout.autoRefresh.
     */
    @Override
    protected void initialize() {
        headLayout.setTitle("拉客任务");
        headLayout.ivClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TaskCenterActivity.this.finish();
            }
        });
        headLayout.getCaozuoView().setBackgroundResource(R.mipmap.sqf_select);
        int width = getActivity().getWindowManager().getDefaultDisplay().getWidth();
        // The popup spans the full display width and wraps its content height; it opens from the
        // header's action view, whose background becomes the filter icon.
        taskTypePopup = new TaskTypePopup(getActivity(), width, LinearLayout.LayoutParams.WRAP_CONTENT);
        headLayout.caozuoClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                taskTypePopup.showPopupWindow(R.id.headLayout);
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new TaskCenterAdapter(mList);
        mAdapter.bindToRecyclerView(recyclerView);
        // Load-more calls onLoadMoreRequested, which fetches page mPage without resetting it.
        mAdapter.setOnLoadMoreListener(this, recyclerView);
        refreshLayout.autoRefresh();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting mPage before fetching makes every refresh start from page 1 and
                // replace the adapter data.
                mPage = 1;
                getTaskListData(true);
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The row is read from the adapter's data, which also holds rows appended by
                // load-more, and passed as the "listBean" extra with request code 108.
                TaskListBean.DataBean.ListBean item = (TaskListBean.DataBean.ListBean) adapter.getData().get(position);
                startActivityForResult(new Intent(TaskCenterActivity.this, TaskCenterDetailActivity.class).putExtra("listBean", item), 108);
            }
        });

        // Each filter row checks only its own box, closes the popup, stores its filter value and
        // reloads from page 1 through autoRefresh.
        taskTypePopup.rl_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                taskTypePopup.cb_all.setChecked(true);
                taskTypePopup.cb_coop.setChecked(false);
                taskTypePopup.cb_uncoop.setChecked(false);
                taskTypePopup.dismiss();
                is_unnion = "";
                refreshLayout.autoRefresh();
            }
        });
        taskTypePopup.rl_coop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                taskTypePopup.cb_all.setChecked(false);
                taskTypePopup.cb_coop.setChecked(true);
                taskTypePopup.cb_uncoop.setChecked(false);
                taskTypePopup.dismiss();
                is_unnion = "1";
                refreshLayout.autoRefresh();
            }
        });
        taskTypePopup.rl_uncoop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                taskTypePopup.cb_all.setChecked(false);
                taskTypePopup.cb_coop.setChecked(false);
                taskTypePopup.cb_uncoop.setChecked(true);
                taskTypePopup.dismiss();
                is_unnion = "0";
                refreshLayout.autoRefresh();
            }
        });
    }

    /**
     * 获取任务列表信息
     */
    public void getTaskListData(boolean is_Refresh) {
        // param stays null if building the JSON or encrypting it throws; the post below is still
        // sent.
        Map<String, String> param = null;
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("supplier_id", ShareUtils.getSupplierId());
            jsonObject.put("slid", ShareUtils.getSlid());
            jsonObject.put("p", mPage);
            // is_union is omitted when the filter is empty, so the unfiltered list is requested
            // without the key.
            if (!TextUtils.isEmpty(is_unnion)) {
                jsonObject.put("is_union", is_unnion);
            }
            Log.e("任务列表的参数++===》", jsonObject.toString());
            param = EncryptionUtils.getParams("get_task_list", jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        OkGo.<String>post(Constants.USER_INFO)
                .tag(this)
                .params(param)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The success check and the Gson parse both run on the decrypted text, not
                        // the raw body.
                        String result = EncryptionUtils.getResult(response.body());
                        Logger.e("任务中心的" + result);
                        // Only a decrypted body containing "success" is parsed; any other reply
                        // leaves the list and mPage unchanged, ends the refresh in onFinish and
                        // marks a load more failed.
                        if (result.contains("success")) {
                            Gson gson = new Gson();
                            TaskListBean taskListBean = gson.fromJson(result, TaskListBean.class);
                            mList = taskListBean.data.list;
                            // mPage advances only after a successful parse, so a failed load-more
                            // retries the same page next time.
                            mPage++;
                            if (is_Refresh) {
                                // An empty first page clears the adapter and shows the shared
                                // empty view; the inflated view is kept in emptyView and
                                // reused on later refreshes.
                                if (mList == null || mList.isEmpty()) {
                                    if (emptyView == null) {
                                        emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_layout, null);
                                    }
                                    mAdapter.setEmptyView(emptyView);
                                    setData(true, mList);
                                } else {
                                    setData(true, mList);
                                }
                            } else {
                                // A load-more page is appended; an empty or null page appends
                                // nothing and only ends load-more.
                                setData(false, mList);
                            }
                        } else if (!is_Refresh) {
                            mAdapter.loadMoreFail();
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Errors need handling only for load-more here; a refresh's header is
                        // closed in onFinish either way.
                        if (!is_Refresh) {
                            mAdapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Only a refresh stops the refresh header; load-more state is closed in
                        // setData or on failure.
                        if (is_Refresh) {
                            refreshLayout.finishRefresh();
                        }
                    }
                });
    }

    /**
     * isRefresh true replaces the adapter data, false appends it. A page shorter than PAGE_SIZE
     * (e.g. 7 of 20 rows) marks the end of the list; exactly 20 rows allows another load-more.
     */
    private void setData(boolean isRefresh, List<TaskListBean.DataBean.ListBean> data) {
        // A null page counts as zero rows, so it still ends load-more instead of throwing.
        final int size = data == null ? 0 : data.size();
        if (isRefresh) {
            mAdapter.setNewData(data);
        } else {
            if (size > 0) {
                mAdapter.addData(data);
            }
        }
        if (size < PAGE_SIZE) {
            // Passing isRefresh hides the "no more" footer after a refresh and shows it after a
            // load-more.
            mAdapter.loadMoreEnd(isRefresh);
        } else {
            mAdapter.loadMoreComplete();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // mPage is left as the last successful fetch set it, so this requests the following page.
        getTaskListData(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // TaskCenterDetailActivity sets result 109 after its request succeeds, so the list reloads
        // from page 1; the 108 request code itself is not checked.
        if (resultCode == 109) {
            refreshLayout.autoRefresh();
        }
    }
}
