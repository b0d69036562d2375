/*
 * Shows how many posts and employees the current account has, and links to the post list and
 * employee list screens. initialize sets the header title and back button, registers this activity
 * as OkhttpManager's callback, then sends a get_count request while a loading dialog shows.
 * onSuccess writes the two counts into tv_post and tv_employee, and onFinish closes the dialog.
 */
package com.lorneria.businesscircle.activity.employeeManager;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.app.BaseActivity;
import com.lorneria.businesscircle.utils.OkhttpManager;
import com.lorneria.businesscircle.utils.ShareUtils;
import com.lorneria.businesscircle.view.CustomProgressDialog;
import com.lorneria.businesscircle.view.HeadLayout;
import com.lzy.okgo.model.Response;
import com.orhanobut.logger.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 员工管理
 */
public class EmployeeManagerActivity extends BaseActivity implements OkhttpManager.OKHttpResultCallBack {
    @BindView(R.id.tv_post)
    TextView tv_post;
    @BindView(R.id.tv_employee)
    TextView tv_employee;
    @BindView(R.id.headLayout)
    HeadLayout headLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_employee_manager;
    }

    @Override
    protected void initialize() {
        headLayout.setTitle("员工管理");
        headLayout.ivClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The callback is registered before setEmployeeData sends its request, because the reply
        // reaches this screen only through onSuccess and onFinish on this object.
        OkhttpManager.setOkhttpRequestCallBack(this);
        setEmployeeData();
    }

    @OnClick({R.id.rl_post})
    public void toPostManager() {
        Intent intent = new Intent(this, PostListActivity.class);
        // FROM_MANAGER makes a tap on a post open its edit screen instead of returning the chosen
        // post to this screen.
        intent.putExtra("from", PostListActivity.FROM_MANAGER);
        startActivity(intent);
    }

    @OnClick({R.id.rl_employee})
    public void toEmployeeManager() {
        startActivity(new Intent(this, EmployeeListActivity.class));
    }

    /**
     * 获取企业员工职位个数
     */
    private void setEmployeeData() {
        CustomProgressDialog.showLoading(this);
        JSONObject object = new JSONObject();
        try {
            object.put("employee_id", ShareUtils.getAccountid());
            object.put("controller", "employee_profession");
            OkhttpManager.getModuleData(this, object, "get_count");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onSuccess(String result, String message) {
        Logger.e(result);
        // The raw text is only checked for the substring "success" before parsing. For example,
        // data {"profession_count":"3","employee_count":"12"} shows "3个职位" and "12个员工". A JSON
        // error leaves the labels as they were.
        if (result.contains("success")) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                JSONObject data = jsonObject.getJSONObject("data");
                String profession_count = data.getString("profession_count");
                String employee_count = data.getString("employee_count");
                tv_post.setText(profession_count + "个职位");
                tv_employee.setText(employee_count + "个员工");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Failures are not handled here, so the labels keep whatever text the layout gives them.
     */
    @Override
    public void onFails(Response<String> response) {

    }

    @Override
    public void onFinish() {
        CustomProgressDialog.stopLoading();
    }
}
