/*
 * Lists the marketing tasks that belong to one shop. The base activity supplies the layout through
 * getLayoutId and calls initialize, which sets up the header and a task adapter bound to dataList,
 * then loads the list once. getlistData posts the stored supplier id and slid with the
 * get_task_list action and keeps only tasks whose supplier_id equals the shop id from the Intent.
 * An empty view appears when nothing matches or when the response lacks success. Tapping a task
 * opens its detail screen for a result.
 */
package com.lorneria.businesscircle.activity.nearshop;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.activity.task.TaskCenterDetailActivity;
import com.lorneria.businesscircle.adapter.task.TaskCenterAdapter;
import com.lorneria.businesscircle.app.BaseActivity;
import com.lorneria.businesscircle.bean.TaskListBean;
import com.lorneria.businesscircle.net.Constants;
import com.lorneria.businesscircle.utils.EncryptionUtils;
import com.lorneria.businesscircle.utils.ShareUtils;
import com.lorneria.businesscircle.view.HeadLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

//拉客营销
public class SolicitActivity extends BaseActivity {
    @BindView(R.id.headLayout)
    HeadLayout headLayout;

    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    private List<TaskListBean.DataBean.ListBean> mList;
    /**
     * Filtered list owned by this activity and given to the adapter once; each success clears and
     * refills this same object, so the adapter's data changes with it.
     */
    private List<TaskListBean.DataBean.ListBean> dataList = new ArrayList<>();
    TaskCenterAdapter mAdapter;
    private String shopid;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_solicit;
    }

    @Override
    protected void initialize() {
        // Shop id used only to filter results on the client; the request itself sends the stored
        // supplier id.
        shopid=getIntent().getStringExtra("id");
        headLayout.setTitle("拉客营销");
        headLayout.ivClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new TaskCenterAdapter(dataList);
        mAdapter.bindToRecyclerView(recyclerView);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                // Reads from the adapter's current data, which is the filtered list, so i matches
                // the tapped row.
                TaskListBean.DataBean.ListBean mlistBean = (TaskListBean.DataBean.ListBean) adapter.getData().get(i);

                // Request code 108 identifies this launch in any result the detail screen returns.
                startActivityForResult(new Intent(SolicitActivity.this, TaskCenterDetailActivity.class).putExtra("listBean", mlistBean), 108);
            }
        });
        // Only the refresh path is used here; the list has no load-more.
        getlistData(true);
    }

    private void getlistData(final boolean isRefresh) {
        Map<String, String> params = null;
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("supplier_id", ShareUtils.getSupplierId());
            jsonObject.put("slid", ShareUtils.getSlid());
            params = EncryptionUtils.getParams("get_task_list", jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        OkGo.<String>post(Constants.USER_INFO).tag(this)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String result = EncryptionUtils.getResult(response.body());
                        Logger.e("任务中心的"+result);
                        // Success is decided by a substring match on the decrypted text, not by
                        // reading a status field.
                        if (result.contains("success")) {
                            //获取正常
                            TaskListBean taskListBean = new Gson().fromJson(result, TaskListBean.class);
                            mList = taskListBean.data.list;
                            // Cleared before filtering so that a reload does not duplicate tasks
                            // from the previous response.
                            dataList.clear();
                            //数据重组
                            for (int i = 0; i < mList.size(); i++) {
                                // 只保留当前店铺的任务
                                if (mList.get(i).supplier_id.equals(shopid)) {
                                    // Example: with shopid "12" and tasks from suppliers "12", "7"
                                    // and "12", two rows remain; the match uses string equality.
                                    dataList.add(mList.get(i));
                                }
                            }

                            if (isRefresh) {
                                if (dataList!=null&&!dataList.isEmpty()){
                                    // When isRefresh is false nothing is pushed to the adapter,
                                    // even though dataList has already been refilled.
                                    mAdapter.setNewData(dataList);
                                }else {
                                    // The empty view is inflated once and reused for later empty
                                    // results; emptyView and getActivity come from the base class.
                                    if (emptyView == null) {
                                        emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_layout, null);
                                    }
                                    mAdapter.setEmptyView(emptyView);
                                }
                            }
                        } else {
                            // Any response without success also shows the empty view, whatever the
                            // value of isRefresh.
                            if (emptyView == null) {
                                emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_layout, null);
                            }
                            mAdapter.setEmptyView(emptyView);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Errors get only the default handling, so the list keeps whatever it
                        // showed before.
                        super.onError(response);

                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                });
    }
}
