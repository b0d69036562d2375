/*
 * Shows the account's employees in a pull-to-refresh list loaded with the get_employees action.
 * initialize registers the activity as OkhttpManager's callback and builds the adapter. The
 * refresh listener sends the request, onSuccess parses the reply with Gson into the adapter, and
 * onFinish stops the refresh. The header button opens AddEmployeeActivity to add an employee, and
 * tapping a row opens it to edit that employee; both use request code 1, and a returned result
 * code 100 starts a new load.
 */
package com.lorneria.businesscircle.activity.employeeManager;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.adapter.employee_manager.EmployeeListAdapter;
import com.lorneria.businesscircle.app.BaseActivity;
import com.lorneria.businesscircle.bean.employee.EmployeeBean;
import com.lorneria.businesscircle.utils.OkhttpManager;
import com.lorneria.businesscircle.utils.ShareUtils;
import com.lorneria.businesscircle.view.HeadLayout;
import com.lzy.okgo.model.Response;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class EmployeeListActivity extends BaseActivity implements OkhttpManager.OKHttpResultCallBack {
    @BindView(R.id.headLayout)
    HeadLayout headLayout;
    @BindView(R.id.tv_search)
    TextView tv_search;
    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshLayout;

    EmployeeListAdapter mAdapter;
    LinearLayoutManager linearLayoutManager;
    /**
     * Starts null and is handed to the adapter as is; each accepted reply replaces it.
     */
    List<EmployeeBean.DataBean.ListBean> mList;

    @Override
    protected int getLayoutId(){
        return R.layout.activity_employee_list;
    }

    @Override
    protected void initialize(){
        OkhttpManager.setOkhttpRequestCallBack(this);
        headLayout.setTitle("员工管理");
        headLayout.setCaozuo("添加");
        headLayout.ivClick(new View.OnClickListener() {
            @Override public void onClick(View v){
                finish();
            }
        });
        headLayout.getCaozuoView().setTextColor(getResources().getColor(R.color.app_main_bg));
        headLayout.getCaozuoView().setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view){
                Intent intent=new Intent(EmployeeListActivity.this,AddEmployeeActivity.class);
                intent.putExtra("from",AddEmployeeActivity.FROM_ADD);
                startActivityForResult(intent,1);
            }
        });

        setAdapter();
    }

    private void setAdapter(){
        mAdapter=new EmployeeListAdapter(mList);
        linearLayoutManager=new LinearLayoutManager(EmployeeListActivity.this);
        recyclerView.setLayoutManager(linearLayoutManager);
        mAdapter.bindToRecyclerView(recyclerView);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override public void onItemClick(BaseQuickAdapter adapter,View view,int position){
                // The item is read from the adapter's current data and passed whole as the "code"
                // extra, which requires ListBean to be Serializable or Parcelable.
                EmployeeBean.DataBean.ListBean listBean=(EmployeeBean.DataBean.ListBean)adapter.getData().get(position);
                Intent intent=new Intent(EmployeeListActivity.this,AddEmployeeActivity.class);
                intent.putExtra("code",listBean);
                intent.putExtra("from",AddEmployeeActivity.FROM_EDIT);
                startActivityForResult(intent,1);
            }
        });

        // No direct load call is made; data is requested only through the refresh listener set
        // below.
        refreshLayout.autoRefresh();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout){
                setEmployeeListData();
            }
        });
    }

    @Override
    public void onSuccess(String result,String type){
        // The type argument is ignored because get_employees is the only request sent here. A
        // reply without "success" leaves the list as it was; an accepted reply replaces the whole
        // list.
        if (result.contains("success")){
            Logger.e("员工列表==》"+result);
            EmployeeBean employeeBean=new Gson().fromJson(result,EmployeeBean.class);
            mList=employeeBean.getData().getList();
            mAdapter.setNewData(mList);
        }
    }

    @Override
    public void onFails(Response<String> response){

    }

    @Override
    public void onFinish(){
        // Stopping the refresh here rather than in onSuccess also covers replies that onSuccess
        // ignores.
        refreshLayout.finishRefresh();
    }

    //获取员工列表的数据
    private void setEmployeeListData(){
        JSONObject object=new JSONObject();
        try {
            object.put("employee_id",ShareUtils.getAccountid());
            object.put("controller","employee_profession");

            OkhttpManager.getModuleData(EmployeeListActivity.this,object,"get_employees");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode,int resultCode,Intent data){
        super.onActivityResult(requestCode,resultCode,data);
        // The child screen may have taken over the static callback slot, so it is taken back on
        // every return. Without this, later replies would go to the finished child.
        OkhttpManager.setOkhttpRequestCallBack(EmployeeListActivity.this);
        // Only code 100 reloads. A plain back press returns RESULT_CANCELED, which is 0, so the
        // list is kept as it is.
        if (resultCode==100){
            refreshLayout.autoRefresh();
        }
    }
}
