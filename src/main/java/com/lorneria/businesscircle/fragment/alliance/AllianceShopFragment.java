/*
 * Lists alliance cooperation requests waiting for this store's review and lets the user accept or
 * refuse each one. The list load and every decision both go through post(). Without a scoreId it
 * sends listAction() with is_effect 10 and replaces the adapter data. With a scoreId it sends
 * accept_score_cfg and, on success, triggers a refresh that reloads the list. createAdapter and
 * listAction are protected hooks a subclass can override.
 */
package com.lorneria.businesscircle.fragment.alliance;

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
import com.lorneria.businesscircle.adapter.alliance.AllianceListAdapter;
import com.lorneria.businesscircle.bean.alliance.WaitCheckBean;
import com.lorneria.businesscircle.net.Constants;
import com.lorneria.businesscircle.utils.EncryptionUtils;
import com.lorneria.businesscircle.utils.ShareUtils;
import com.lorneria.businesscircle.utils.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * 待我审核的联盟合作请求：列出别的商家发来的请求(is_effect 10)，可同意或拒绝。
 */
public class AllianceShopFragment extends Fragment {

    private SmartRefreshLayout refreshLayout;
    /**
     * Typed to the base adapter, so a createAdapter override can return any adapter for
     * WaitCheckBean.DataBean rows.
     */
    private BaseQuickAdapter<WaitCheckBean.DataBean, BaseViewHolder> mAdapter;

    /** 列表行的适配器(状态 is_effect 10) */
    protected BaseQuickAdapter<WaitCheckBean.DataBean, BaseViewHolder> createAdapter() {
        // Passes status 10 to the adapter, matching the is_effect 10 filter used in the list
        // request.
        return new AllianceListAdapter(new ArrayList<>(), "10");
    }

    /** 取列表的协议号 */
    protected String listAction() {
        return "other_score_local";
    }

    public static AllianceShopFragment newInstance(String param1, String param2) {
        return new AllianceShopFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_income_child, container, false);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        RecyclerView recyclerView = view.findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = createAdapter();
        mAdapter.bindToRecyclerView(recyclerView);
        // tv_sure sends val_id 1 to accept. Any other child view the adapter registers for clicks
        // sends 2 to refuse.
        mAdapter.setOnItemChildClickListener((adapter, v, position) -> {
            WaitCheckBean.DataBean item = mAdapter.getData().get(position);
            post("accept_score_cfg", v.getId() == R.id.tv_sure ? 1 : 2, item.id);
        });
        // autoRefresh fires this same listener, so the list is first loaded when the view opens
        // and again on every pull-to-refresh.
        refreshLayout.setOnRefreshListener(layout -> post(listAction(), 0, null));
        refreshLayout.autoRefresh();
        return view;
    }

    /** listAction() 取列表；accept_score_cfg 同意(1)或拒绝(2)，成功后重新加载 */
    private void post(String action, int valId, String scoreId) {
        // A JSONException or NumberFormatException is only logged. The request is still sent with
        // whatever fields were put before the failure.
        JSONObject js = new JSONObject();
        try {
            js.put("supplier_id", Integer.valueOf(ShareUtils.getSupplierId())).put("slid", Integer.valueOf(ShareUtils.getSlid()));
            // scoreId decides the mode: present means a decision on one request, absent means a
            // list load filtered by is_effect 10.
            if (scoreId != null) {
                js.put("score_id", Integer.valueOf(scoreId)).put("val_id", valId);
            } else {
                js.put("is_effect", "10");
            }
        } catch (JSONException | NumberFormatException e) {
            e.printStackTrace();
        }
        OkGo.<String>post(Constants.USER_INFO).tag(this)
                .params(EncryptionUtils.getParams(action, js.toString()))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The reply can arrive after the fragment has been detached. Returning
                        // early avoids touching the adapter or showing a toast for a screen that
                        // is gone.
                        if (!isAdded()) {
                            return;
                        }
                        String result = EncryptionUtils.getResult(response.body());
                        if (scoreId == null) {
                            // A list reply is parsed without a success check. A null bean or null
                            // data clears the list to empty.
                            WaitCheckBean bean = new Gson().fromJson(result, WaitCheckBean.class);
                            mAdapter.setNewData(bean == null || bean.data == null ? new ArrayList<>() : bean.data);
                        } else if (result.contains("success")) {
                            ToastUtils.toast(valId == 1 ? "已同意" : "已拒绝");
                            refreshLayout.autoRefresh();
                        } else {
                            // On a failed decision, the toast shows data.msg. If the body is not
                            // JSON or has no data object, a generic failure text is shown instead.
                            JSONObject data = null;
                            try {
                                data = new JSONObject(result).optJSONObject("data");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            ToastUtils.toast(data == null ? "操作失败" : data.optString("msg"));
                        }
                    }

                    // onFinish runs after both success and error, so the refresh indicator also
                    // stops when a request fails.
                    @Override
                    public void onFinish() {
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                        }
                    }
                });
    }
}
