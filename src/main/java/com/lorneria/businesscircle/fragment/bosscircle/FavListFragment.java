/*
 * Loads one list of interaction entries for the logged-in account in a single encrypted request
 * when the view is created. It shows the entries in a RecyclerView, or a cached empty view when
 * nothing comes back. The int argument picks the type sent: 10 sends type 1, 20 sends type 2, and
 * any other value sends no type. Tapping a row's progress button moves it through three progress
 * states. Requests are tagged with the fragment and cancelled in onDestroyView, so pending ones
 * are dropped when the view goes away.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.laizexin.sdj.library.ProgressButton;
import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.adapter.bosscircle.FavListAdapter;
import com.lorneria.businesscircle.bean.bosscircle.InteractBean;
import com.lorneria.businesscircle.net.Constants;
import com.lorneria.businesscircle.utils.EncryptionUtils;
import com.lorneria.businesscircle.utils.LogUtils;
import com.lorneria.businesscircle.utils.ShareUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.orhanobut.logger.Logger;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FavListFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private RecyclerView recyclerView;
    /**
     * Null until the first reply. The adapter is created with this null value and is later handed
     * the received list through setNewData.
     */
    private List<InteractBean.DataBean> mList;

    /**
     * Read from the arguments; only the values 10 and 20 map to a request type in initData.
     */
    private int mParam1;
    private String mParam2;
    private FavListAdapter mAdapter;
    private View emptyView;

    public static FavListFragment newInstance(int param1, String param2) {
        FavListFragment fragment = new FavListFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getInt(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_fav_list, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    @Override
    public void onDestroyView() {
        OkGo.getInstance().cancelTag(this);
        super.onDestroyView();
    }

    /**
     * The adapter is created and bound before initData runs, because the reply handler writes into
     * mAdapter.
     */
    private void initView(View view) {
        recyclerView = view.findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new FavListAdapter(mList);
        mAdapter.bindToRecyclerView(recyclerView);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The button is looked up by adapter position before the id check; a tap on any
                // other child view changes nothing.
                ProgressButton progressButton = (ProgressButton) adapter.getViewByPosition(position, R.id.progress_button);
                if (view.getId() == R.id.progress_button) {
                    // Three-state cycle: 0 goes to 50, 100 goes to 0, and any other value, such as
                    // 50, goes to 100. Repeated taps therefore give 0, 50, 100, 0.
                    if (progressButton.getProgress() == 0) {
                        progressButton.setProgress(50);
                    } else if (progressButton.getProgress() == 100) {
                        progressButton.setProgress(0);
                    } else {
                        progressButton.setProgress(100);

                    }
                }
            }
        });
        initData();
    }

    /**
     * The request is posted once, with no paging or refresh; the type key is added only for the
     * known mParam1 values.
     */
    private void initData() {
        JSONObject object = new JSONObject();
        Map<String, String> params = null;
        try {
            object.put("controller", "interaction")
                    .put("employee_id", ShareUtils.getAccountid());
            if (mParam1 == 10) {
                object.put("type", 1);
            } else if (mParam1 == 20) {
                object.put("type", 2);
            }
            LogUtils.e("互动的参数", object.toString());
            params = EncryptionUtils.getParams("interaction_list", object.toString());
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
                        Logger.e("互动的信息" + "====>" + result);
                        // A body without "success" is ignored, leaving whatever the list already
                        // shows.
                        if (result.contains("success")) {
                            Gson gson = new Gson();
                            InteractBean bean = gson.fromJson(result, InteractBean.class);
                            mList = bean.getData();
                            // Non-empty data replaces the adapter's rows. A null or empty list
                            // clears them and shows the empty view.
                            if (mList != null && !mList.isEmpty()) {
                                mAdapter.setNewData(mList);
                            } else {
                                //数据为空
                                mAdapter.getData().clear();
                                mAdapter.setEmptyView(getEmptyView(true, "暂无数据"));
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                });
    }

    /**
     * Only the first call inflates and sizes the view: full height when first is true, 100 pixels
     * otherwise. Later calls return the cached view as is.
     */
    protected View getEmptyView(boolean first, String content) {
        if (emptyView == null) {
            emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.recycler_empty_layout, null);
            TextView tipView = (TextView) emptyView.findViewById(R.id.tv_content);
            RelativeLayout rl_empty = (RelativeLayout) emptyView.findViewById(R.id.rl_empty);
            if (first) {
                ViewGroup.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                rl_empty.setLayoutParams(layoutParams);
            } else {
                ViewGroup.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100);
                rl_empty.setLayoutParams(layoutParams);
            }
            tipView.setText(content);
        }
        return emptyView;
    }
}
