/*
 * One tab of a store's full review list. newInstance stores the store id and a filter type as
 * arguments. initialize binds an empty adapter and calls initData, which posts a comments request
 * built from those arguments and fills the adapter from the reply. Each instance loads once, when
 * its view is created, with no paging or refresh.
 */
package com.lorneria.businesscircle.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.google.gson.Gson;
import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.adapter.nearshop.AppraiseListAdapter;
import com.lorneria.businesscircle.bean.nearshop.Appraisbean;
import com.lorneria.businesscircle.net.Constants;
import com.lorneria.businesscircle.utils.EncryptionUtils;
import com.lorneria.businesscircle.utils.LogUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * 全部评价的一个标签页：某门店按 type(default/image/low_score/newest) 筛选的评价(comments)。
 */
public class AppraiseListFragment extends BaseFragment {

    private AppraiseListAdapter mAdapter;

    /**
     * shopid is later sent as location_id and type as the filter; initData reads both back from
     * the arguments.
     */
    public static AppraiseListFragment newInstance(String shopid, String type) {
        AppraiseListFragment fragment = new AppraiseListFragment();
        Bundle args = new Bundle();
        args.putString("shopid", shopid);
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_appraise_list;
    }

    @Override
    protected void initialize() {
        RecyclerView recycler = getView().findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(mContext));
        // Starts with null data, so the list stays empty until the reply arrives.
        mAdapter = new AppraiseListAdapter(null, getActivity());
        mAdapter.bindToRecyclerView(recycler);
        initData();
    }

    private void initData() {
        // The JSON carries controller stores, the store id and the filter type.
        // EncryptionUtils.getParams combines it with the action name comments into the map sent as
        // post params.
        Map<String, String> params = null;
        try {
            JSONObject json = new JSONObject();
            json.put("controller", "stores")
                    .put("location_id", getArguments().getString("shopid"))
                    .put("type", getArguments().getString("type"));
            params = EncryptionUtils.getParams("comments", json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkGo.<String>post(Constants.NEAR_SHOP_INFO).tag(this).params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // The body passes through EncryptionUtils.getResult before any check. A reply
                // without the word success, or one arriving while mAdapter is null, is dropped
                // without any message to the user.
                String result = EncryptionUtils.getResult(response.body());
                LogUtils.e("门店评价", result);
                if (mAdapter == null || !result.contains("success")) {
                    return;
                }
                Appraisbean bean = new Gson().fromJson(result, Appraisbean.class);
                // A missing data block, a missing list or an empty list all show the empty layout
                // and leave the current rows in place.
                if (bean.getData() == null || bean.getData().getDp_list() == null || bean.getData().getDp_list().isEmpty()) {
                    mAdapter.setEmptyView(android.view.LayoutInflater.from(mContext).inflate(R.layout.empty_layout, null));
                } else {
                    mAdapter.setNewData(bean.getData().getDp_list());
                }
            }
        });
    }
}
