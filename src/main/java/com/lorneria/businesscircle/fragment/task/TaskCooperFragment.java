package com.lorneria.businesscircle.fragment.task;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.adapter.task.TaskCooperAdapter;
import com.lorneria.businesscircle.bean.task.CoopTaskbean;
import com.lorneria.businesscircle.net.Constants;
import com.lorneria.businesscircle.utils.EncryptionUtils;
import com.lorneria.businesscircle.utils.ShareUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * 合作任务：本店参与合作的任务订单(get_task_order_list)，下拉刷新。
 */
public class TaskCooperFragment extends Fragment {

    private SmartRefreshLayout refreshLayout;
    private TaskCooperAdapter mAdapter;

    public static TaskCooperFragment newInstance(String param1, String param2) {
        return new TaskCooperFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_income_child, container, false);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        RecyclerView recyclerView = view.findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new TaskCooperAdapter(new ArrayList<>());
        mAdapter.bindToRecyclerView(recyclerView);
        refreshLayout.setOnRefreshListener(layout -> load());
        refreshLayout.autoRefresh();
        return view;
    }

    private void load() {
        JSONObject js = new JSONObject();
        try {
            js.put("supplier_id", ShareUtils.getSupplierId()).put("slid", ShareUtils.getSlid()).put("p", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkGo.<String>post(Constants.USER_INFO).tag(this)
                .params(EncryptionUtils.getParams("get_task_order_list", js.toString()))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String result = EncryptionUtils.getResult(response.body());
                        if (!isAdded() || !result.contains("success")) {
                            return;
                        }
                        CoopTaskbean bean = new Gson().fromJson(result, CoopTaskbean.class);
                        if (bean.data != null && bean.data.list != null) {
                            mAdapter.setNewData(bean.data.list);
                        }
                    }

                    @Override
                    public void onFinish() {
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                        }
                    }
                });
    }
}
