/*
 * Lists the top-level industry categories for the points-exchange setting and lets the user tick
 * or untick rows. onCreateView binds an empty ProfessionListAdapter and calls load(). load() posts
 * load_sub_cate with the store's slid and replaces the rows with the reply's cate_list.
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
import com.lorneria.businesscircle.adapter.alliance.ProfessionListAdapter;
import com.lorneria.businesscircle.bean.CatListBean;
import com.lorneria.businesscircle.net.Constants;
import com.lorneria.businesscircle.utils.EncryptionUtils;
import com.lorneria.businesscircle.utils.ShareUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * 行业通兑积分设置：列出行业大类(load_sub_cate，cate_id 0)，点一行勾选或取消。
 */
public class ProfessionScoreFragment extends Fragment {

    private ProfessionListAdapter mAdapter;

    public static ProfessionScoreFragment newInstance(String param1, String param2) {
        return new ProfessionScoreFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_income_child, container, false);
        RecyclerView recyclerView = view.findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new ProfessionListAdapter(new ArrayList<>());
        mAdapter.bindToRecyclerView(recyclerView);
        // Flips checked on the tapped item and redraws only that row. The flag lives on the list
        // item, so a later setNewData replaces it.
        mAdapter.setOnItemClickListener((adapter, v, position) -> {
            CatListBean.DataBean.CateListBean item = mAdapter.getData().get(position);
            item.checked = !item.checked;
            mAdapter.notifyItemChanged(position);
        });
        // Loads once per view creation; there is no refresh listener on this screen.
        load();
        return view;
    }

    private void load() {
        JSONObject js = new JSONObject();
        try {
            // A non-numeric slid throws NumberFormatException, which is only logged. The request
            // is then still sent without slid.
            js.put("slid", Integer.valueOf(ShareUtils.getSlid())).put("cate_id", 0);
        } catch (JSONException | NumberFormatException e) {
            e.printStackTrace();
        }
        OkGo.<String>post(Constants.USER_INFO).tag(this)
                .params(EncryptionUtils.getParams("load_sub_cate", js.toString()))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String result = EncryptionUtils.getResult(response.body());
                        // isAdded guards against a reply that arrives after the fragment left its
                        // activity. A reply without success leaves the list as it was.
                        if (!isAdded() || !result.contains("success")) {
                            return;
                        }
                        CatListBean bean = new Gson().fromJson(result, CatListBean.class);
                        // Rows are replaced only when both data and cate_list are present.
                        // Otherwise the current rows, including their checked flags, stay as they
                        // are.
                        if (bean.data != null && bean.data.cate_list != null) {
                            mAdapter.setNewData(bean.data.cate_list);
                        }
                    }
                });
    }
}
