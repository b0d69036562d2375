/*
 * Lists the company's posts in a pull-to-refresh list. Each refresh calls setPostListData, which
 * sends a get_professions request. onSuccess parses the reply with Gson and replaces the adapter
 * data, and onFinish stops the refresh indicator. The "from" extra decides what a tap does: in
 * manager mode it opens AddPostActivity to edit the post, and in employee mode it returns the
 * post's name and id. Returning from a child with result 100 reloads the list.
 */
package com.lorneria.businesscircle.activity.employeeManager;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.adapter.employee_manager.PostTypeAdapter;
import com.lorneria.businesscircle.app.BaseActivity;
import com.lorneria.businesscircle.bean.employee.PostBean;
import com.lorneria.businesscircle.utils.LogUtils;
import com.lorneria.businesscircle.utils.OkhttpManager;
import com.lorneria.businesscircle.utils.ShareUtils;
import com.lorneria.businesscircle.view.HeadLayout;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 企业下职位管理（职位列表）
 */
public class PostListActivity extends BaseActivity implements OkhttpManager.OKHttpResultCallBack {
    @BindView(R.id.headLayout)
    HeadLayout headLayout;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    PostTypeAdapter mAdapter;
    /**
     * The two modes are plain static ints compared with ==; FROM_MANAGER is also the default when
     * the "from" extra is absent.
     */
    public static int FROM_MANAGER = 1;//职位管理
    public static int FROM_EMPLOYEE = 2;//选择职位并返回
    private int from;
    /**
     * Null until the first successful reply, then replaced by each new list.
     */
    List<PostBean.DataBean.ListBean> mList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_post_list;
    }

    @Override
    protected void initialize() {
        from = getIntent().getIntExtra("from", FROM_MANAGER);
        headLayout.setTitle("职位管理");
        headLayout.ivClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The header action labelled "添加" opens AddPostActivity in FROM_ADD mode with an empty
        // name, desc and id and use 0, under request code 1. onActivityResult ignores request
        // codes, so adds and edits are handled alike.
        headLayout.setCaozuo("添加");
        headLayout.getCaozuoView().setTextColor(getResources().getColor(R.color.app_main_bg));
        headLayout.getCaozuoView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(PostListActivity.this, AddPostActivity.class);
                intent.putExtra("from", AddPostActivity.FROM_ADD);
                intent.putExtra("name", "");
                intent.putExtra("desc", "");
                intent.putExtra("use", 0);
                intent.putExtra("id", "");
                startActivityForResult(intent, 1);
            }
        });
        setAdapter();
    }

    private void setAdapter() {
        mAdapter = new PostTypeAdapter(mList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        mAdapter.bindToRecyclerView(recyclerView);

        // The first load comes from this autoRefresh through the refresh listener set just below;
        // nothing else calls setPostListData directly.
        refreshLayout.autoRefresh();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                setPostListData();
            }
        });
        OkhttpManager.setOkhttpRequestCallBack(this);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int postion) {
                // The tapped item is read from the adapter's current data, so it always matches
                // the list from the latest successful reply.
                PostBean.DataBean.ListBean listBean = (PostBean.DataBean.ListBean) adapter.getData().get(postion);
                if (from == FROM_MANAGER) {
                    Intent intent = new Intent(PostListActivity.this, AddPostActivity.class);
                    intent.putExtra("from", AddPostActivity.FROM_EDIT);
                    intent.putExtra("name", listBean.getProfession_name());
                    intent.putExtra("desc", listBean.getProfession_desc());
                    intent.putExtra("use", listBean.getIs_enable());
                    intent.putExtra("id", listBean.getId());
                    startActivityForResult(intent, 2);
                } else if (from == FROM_EMPLOYEE) {
                    Intent intent = new Intent();
                    intent.putExtra("name", listBean.getProfession_name());
                    intent.putExtra("id", listBean.getId());
                    // Result code 100 is also the code this screen treats as "reload" in
                    // onActivityResult. The caller reads the "name" and "id" extras.
                    setResult(100, intent);
                    finish();
                }

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The callback is taken back on every return because the child screen may have taken it
        // over; only result code 100 reloads.
        OkhttpManager.setOkhttpRequestCallBack(this);
        if (resultCode == 100) {
            refreshLayout.autoRefresh();
        }
    }

    /**
     * 获取企业职位列表
     */
    private void setPostListData() {
        try {
            // The body pairs the account id with controller "employee_profession", the same
            // controller EmployeeManagerActivity uses; only the action, "get_professions" here,
            // differs.
            JSONObject object = new JSONObject();
            object.put("employee_id", ShareUtils.getAccountid());
            object.put("controller", "employee_profession");
            LogUtils.e("获取职位列表", object.toString());
            OkhttpManager.getModuleData(this, object, "get_professions");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onSuccess(String result, String message) {
        LogUtils.e("获取职位列表", result);
        if (result.contains("success")) {
            // Gson maps the whole reply into PostBean; only data.list is used.
            PostBean postBean = new Gson().fromJson(result, PostBean.class);
            mList = postBean.getData().getList();
            // setNewData replaces the list instead of appending, so each refresh shows exactly the
            // latest reply.
            mAdapter.setNewData(mList);

        }
    }

    /**
     * A failed request changes nothing here; the indicator is stopped only in onFinish.
     */
    @Override
    public void onFails(Response<String> response) {

    }

    @Override
    public void onFinish() {
        LogUtils.e("获取职位列表", "结束了");
        // Ends the refresh indicator started either by autoRefresh or by the user pulling the
        // list.
        refreshLayout.finishRefresh();
    }

}
