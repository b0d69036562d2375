/*
 * Shows one list of followed items for the current account, chosen by the type string passed at
 * creation. The type is read from the arguments in onCreate, and the adapter is bound in
 * onViewCreated. Only then is the single request sent, because its callback writes into the
 * adapter. A non-empty reply replaces the adapter data, while an empty or missing list shows an
 * inflated placeholder view instead.
 */
package com.lorneria.businesscircle.fragment.bosscircle;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.adapter.bosscircle.ConcernAdapter;
import com.lorneria.businesscircle.bean.bosscircle.ConcernBean;
import com.lorneria.businesscircle.net.Constants;
import com.lorneria.businesscircle.utils.EncryptionUtils;
import com.lorneria.businesscircle.utils.ShareUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;
import java.util.Map;

/**
 * One tab of "我的关注": type "1" the users I follow, "2" the topics I follow
 * (action my_follow, controller follow, {employee_id, type}).
 */
public class MyConcernFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * This stays null when the fragment is built without arguments. JSONObject.put with a null
     * value drops the key, so the request then goes out without a type.
     */
    private String type;
    private ConcernAdapter mAdapter;

    public static MyConcernFragment newInstance(String type, String param2) {
        MyConcernFragment fragment = new MyConcernFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, type);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            type = getArguments().getString(ARG_PARAM1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_fav_list, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView recyclerView = view.findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // bindToRecyclerView attaches the adapter to the list. It must run before initData,
        // because initData's callback uses mAdapter.
        mAdapter = new ConcernAdapter(null);
        mAdapter.bindToRecyclerView(recyclerView);
        initData();
    }

    private void initData() {
        Map<String, String> params = null;
        try {
            // The account id ties the request to the logged-in employee, and type is the argument
            // value that picks which list is asked for.
            JSONObject object = new JSONObject()
                    .put("controller", "follow")
                    .put("employee_id", ShareUtils.getAccountid())
                    .put("type", type);
            params = EncryptionUtils.getParams("my_follow", object.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkGo.<String>post(Constants.NEAR_SHOP_INFO)
                .tag(this)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String result = EncryptionUtils.getResult(response.body());
                        // getActivity() is checked because the empty branch inflates through the
                        // activity, so a reply that arrives after detach is dropped.
                        if (!result.contains("success") || getActivity() == null) {
                            return;
                        }
                        ConcernBean bean = new Gson().fromJson(result, ConcernBean.class);
                        // Either the data wrapper or its list may be absent, and both cases fall
                        // through to the placeholder view.
                        List<ConcernBean.DataBean.ListBean> list = bean.getData() == null ? null : bean.getData().getList();
                        if (list != null && !list.isEmpty()) {
                            mAdapter.setNewData(list);
                        } else {
                            // The view is inflated with a null parent because the adapter, not a
                            // layout root, hosts the empty view.
                            View empty = LayoutInflater.from(getActivity()).inflate(R.layout.recycler_empty_layout, null);
                            ((TextView) empty.findViewById(R.id.tv_content)).setText("暂无数据");
                            mAdapter.setEmptyView(empty);
                        }
                    }
                });
    }
}
