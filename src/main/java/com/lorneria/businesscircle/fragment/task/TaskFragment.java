/*
 * Shows a paged list of task orders for one hall in a RecyclerView, with pull-to-refresh and
 * load-more. A refresh resets page to 1 and sets isRefresh, and a load-more clears isRefresh; both
 * then call getTasklistData, which posts supplier, slid, hall_id and page to
 * "get_task_order_list". On a successful response it parses the rows with Gson, advances page and
 * passes them to setData, which replaces or appends them and sets the load-more state. The shared
 * isRefresh flag is read in the callbacks when the response arrives, so it decides both the
 * replace-or-append branch and whether the refresh spinner is stopped. Tapping a row opens
 * CompleteListDetailActivity with that row's fields.
 */
package com.lorneria.businesscircle.fragment.task;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.activity.task.CompleteListDetailActivity;
import com.lorneria.businesscircle.adapter.task.MytaskAdapter;
import com.lorneria.businesscircle.bean.MyTaskListBean;
import com.lorneria.businesscircle.utils.LogUtils;
import com.lorneria.businesscircle.utils.OkhttpManager;
import com.lorneria.businesscircle.utils.ShareUtils;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TaskFragment  extends Fragment implements BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * A page with fewer rows than this is treated as the last one, which ends load-more.
     */
    private static int PAGE_SIZE = 10;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private MytaskAdapter mAdapter;
    /**
     * Holds only the most recent page from the server; the adapter keeps the accumulated rows.
     */
    private List<MyTaskListBean.DataBean.ReciveBean> mList;
    /**
     * True for a pull-to-refresh and false for a load-more.
     */
    private boolean isRefresh=true;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;
    String hall_id;
    /**
     * param1 becomes hall_id in onCreate and is sent as the request's hall_id.
     */
    public static TaskFragment newInstance(String param1, String param2) {
        TaskFragment fragment = new TaskFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The first argument is stored in hall_id rather than mParam1.
            hall_id = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_task, container, false);
        return view;
    }
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }
    private void initView(View view) {
        refreshLayout = view.findViewById(R.id.refreshLayout);
        recyclerView = view.findViewById(R.id.recycler);
        //创建布局管理
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new MytaskAdapter(mList);
        mAdapter.bindToRecyclerView(recyclerView);
        mAdapter.setOnLoadMoreListener(this, recyclerView);
        refreshLayout.autoRefresh();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // page defaults to 0, so each refresh sets it to 1 before requesting; a successful
                // response then moves it to 2 for the next load-more.
                page=1;
                isRefresh=true;
                getTasklistData();
            }
        });
        //单击
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's accumulated data across all loaded pages, not
                // mList.
                MyTaskListBean.DataBean.ReciveBean  bean= (MyTaskListBean.DataBean.ReciveBean) adapter.getData().get(position);
                // The row's hall_id is passed to the detail screen under the "task_id" key.
                task_id = bean.hall_id;
                buyer_slid = bean.buyer_slid;
                begin_time = bean.begin_time;
                end_time = bean.end_time;
                startActivity(new Intent(getActivity(),CompleteListDetailActivity.class)
                        .putExtra("task_id",task_id)
                        .putExtra("buyer_slid",buyer_slid)
                        .putExtra("begin_time",begin_time)
                        .putExtra("end_time",end_time)
                );
            }
        });
    }
    private View emptyView;
    /**
     * The next page number to request; it only advances after a successful response.
     */
    private int page;
    /**
     * These four start empty and are overwritten with the tapped row's values on each click.
     */
    String task_id="";
    String buyer_slid="";
    String begin_time="";
    String end_time="";
    private void getTasklistData() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("supplier_id", ShareUtils.getSupplierId());
            jsonObject.put("slid", ShareUtils.getSlid());
            //分页
            jsonObject.put("hall_id", hall_id);
            // Example: a refresh sends p=1 and leaves page at 2, then a load-more sends p=2 and
            // leaves it at 3.
            jsonObject.put("p", page);

            LogUtils.e("合作任务二级页面===》",jsonObject.toString());
            OkhttpManager.getOldModuleData(getActivity(), jsonObject, "get_task_order_list", new OkhttpManager.OKHttpResultCallBack() {

                @Override
                public void onSuccess(String result, String time) {
                    // Success is judged by a substring match on the raw response. If it fails,
                    // page is unchanged; a load-more is marked failed, and a refresh only has its
                    // spinner stopped in onFinish.
                    if(result.contains("success")){
                        MyTaskListBean myTaskListBean = new Gson().fromJson(result, MyTaskListBean.class);
                        mList = myTaskListBean.data.recive;
                        page++;
                        //刷新
                        if(isRefresh){
                            // An empty first page shows the empty view and also clears the old
                            // rows and the load-more state through setData.
                            if (mList == null || mList.isEmpty()) {
                                if (emptyView == null) {
                                    // Inflated once and reused on later empty refreshes.
                                    emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_layout, null);
                                }
                                mAdapter.setEmptyView(emptyView);
                                setData(true,mList);
                            } else {
                                setData(true,mList);
                            }
                        }else {
                            //加载更多
                            setData(false,mList);
                        }
                    } else if (!isRefresh) {
                        mAdapter.loadMoreFail();
                    }

                }
                @Override
                public void onFails(Response<String> response) {
                    // A failed refresh keeps the rows already shown.
                    if (!isRefresh) {
                        mAdapter.loadMoreFail();
                    }
                }

                @Override
                public void onFinish() {
                    // Only the refresh spinner is stopped here; a failed load-more is marked
                    // failed in onSuccess or onFails.
                    if(isRefresh){
                        refreshLayout.finishRefresh();
                    }
                }

            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * refresh true replaces the data and false appends; a null list counts as size 0.
     */
    private void  setData(boolean refresh, List<MyTaskListBean.DataBean.ReciveBean> recive){
        // Example: a load-more returning 4 rows appends them and, since 4 < 10, calls
        // loadMoreEnd(false). A page of exactly 10 calls loadMoreComplete, so another load-more
        // can follow.
        int size = recive == null ?0 :recive.size();
        if (refresh){
            // On refresh the adapter's data is replaced even when the list is null or empty.
            mAdapter.setNewData(recive);
        } else if(size>0){
            mAdapter.addData(recive);
        }
        if (size < PAGE_SIZE) {
            //第一页如果不够一页就不显示没有更多数据布局
            mAdapter.loadMoreEnd(refresh);
        } else {
            mAdapter.loadMoreComplete();
        }
    }
    @Override
    public void onLoadMoreRequested() {
        // Clearing the flag before the request keeps onFinish from calling finishRefresh, and it
        // routes the response to the append branch.
        isRefresh=false;
        getTasklistData();
    }
}
