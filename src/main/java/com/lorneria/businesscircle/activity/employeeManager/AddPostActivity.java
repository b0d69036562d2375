/*
 * Creates or edits a job position and can delete an existing one, sending each action to the
 * server through OkhttpManager. parseIntent reads the mode and the current values from the
 * launching intent and prepares the form. The header action button checks the fields with
 * readyToPost, then posts them under the action update_profession, with an empty id when adding.
 * onSuccess tells the update and delete replies apart by action name; on success it returns result
 * code 100 and finishes. onFinish hides the loading dialog that is shown before each request.
 */
package com.lorneria.businesscircle.activity.employeeManager;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.app.BaseActivity;
import com.lorneria.businesscircle.utils.LogUtils;
import com.lorneria.businesscircle.utils.OkhttpManager;
import com.lorneria.businesscircle.utils.ShareUtils;
import com.lorneria.businesscircle.utils.ToastUtils;
import com.lorneria.businesscircle.view.AlertDialog;
import com.lorneria.businesscircle.view.BorderTextView;
import com.lorneria.businesscircle.view.CustomProgressDialog;
import com.lorneria.businesscircle.view.HeadLayout;
import com.lzy.okgo.model.Response;
import com.netease.nim.uikit.common.ui.widget.SwitchButton;

import org.json.JSONException;
import org.json.JSONObject;

public class AddPostActivity extends BaseActivity implements OkhttpManager.OKHttpResultCallBack {
    @BindView(R.id.headLayout)
    HeadLayout headLayout;
    @BindView(R.id.et_post_name) EditText et_post_name;
    @BindView(R.id.et_post_desc) EditText et_post_desc;
    @BindView(R.id.switch_user_post) SwitchButton switchButton;
    @BindView(R.id.tv_delete) BorderTextView tv_delete;


    /**
     * These are the values of the "from" extra. parseIntent treats any value other than FROM_ADD
     * as edit, but the header button submits only for exactly these two values.
     */
    public  static final int FROM_ADD=0;
    public  static final int FROM_EDIT=1;

    /**
     * profession_name and profession_desc start with the intent's values. readyToPost then
     * overwrites them with the trimmed text of the fields.
     */
    private int type;
    private String profession_name,profession_desc;
    /**
     * Sent as "1" or "0". The value is replaced in parseIntent and afterwards changed only by the
     * switch listener.
     */
    private String is_enable="1";
    private String profession_id;

    @Override
    protected int getLayoutId(){
        return R.layout.activity_add_post;
    }

    @Override
    protected void initialize(){

        headLayout.setTitle("添加职位");
        parseIntent();
        headLayout.ivClick(new View.OnClickListener() {
            @Override
            public void onClick(View v){
                finish();
            }
        });

        // Both modes share one button. The only difference is the id sent: an empty string when
        // adding, or the intent's id when editing.
        headLayout.getCaozuoView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view){
                if (type==FROM_ADD){
                    addpostData("");
                }else if (type==FROM_EDIT){
                    addpostData(profession_id);
                }
            }
        });

        // Toggling the switch only changes the value sent with the next submit; no request is made
        // here.
        switchButton.setOnChangedListener(new SwitchButton.OnChangedListener() {
            @Override public void OnChanged(View v,boolean checkState) {
                if (checkState){
                    is_enable="1";
                }else {
                    is_enable="0";
                }
            }
        });

        // setOkhttpRequestCallBack is static, so this registration is shared rather than held per
        // instance. EmployeeListActivity registers itself again in onActivityResult.
        OkhttpManager.setOkhttpRequestCallBack(AddPostActivity.this);
    }

    private void parseIntent(){
        Intent intent=getIntent();
        // A missing "from" extra means add mode. In add mode the intent's "use" value is then
        // replaced by "1", so the switch starts on.
        type=intent.getIntExtra("from",FROM_ADD);
        profession_name=intent.getStringExtra("name");
        profession_desc=intent.getStringExtra("desc");
        is_enable=intent.getStringExtra("use");
        profession_id=intent.getStringExtra("id");

        if (type==FROM_ADD){
            is_enable="1";
            switchButton.setCheck(true);
            headLayout.setCaozuo("提交");
            headLayout.getCaozuoView().setTextColor(getResources().getColor(R.color.app_main_bg));
            tv_delete.setVisibility(View.GONE);
        }else {
            et_post_desc.setText(profession_desc);
            et_post_name.setText(profession_name);
            switchButton.setCheck(is_enable.equals("1"));

            headLayout.setCaozuo("保存");
            headLayout.getCaozuoView().setTextColor(getResources().getColor(R.color.app_main_bg));

            tv_delete.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Trims both fields into the stored values and stops at the first failing rule with a toast.
     * For example, a name of "  A " trims to "A", which has length 1 and fails the two-character
     * rule. Name "Chef" with description "x" passes the name checks and fails on the description.
     */
    private boolean readyToPost(){
        profession_name=et_post_name.getText().toString().trim();
        profession_desc=et_post_desc.getText().toString().trim();
        if (TextUtils.isEmpty(profession_name)){
            ToastUtils.toast("职位名称不能为空");
            return false;
        }if (profession_name.length()<2){
            ToastUtils.toast("职位名称不能少于两个字符");
            return false;
        }if (profession_name.length()>0){
            if (profession_desc.length()<2){
                ToastUtils.toast("职位描述不能少于两个字符");
                return false;
            }
        }
        return true;
    }

    //添加职位
    private void addpostData(String profession_id){
        // Validation runs before the loading dialog opens, so a rejected form shows only a toast.
        if (!readyToPost()){
            return;
        }
        CustomProgressDialog.showLoading(AddPostActivity.this,"修改信息中...");

        JSONObject object=new JSONObject();
        try {
            object.put("id",profession_id);
            object.put("controller","employee_profession");
            // The request is tied to the logged-in account id read from ShareUtils.
            object.put("employee_id", ShareUtils.getAccountid());
            object.put("profession_name",profession_name);
            object.put("profession_desc",profession_desc);
            object.put("is_enable",is_enable);
            LogUtils.e("progfression",object.toString());

            OkhttpManager.getModuleData(AddPostActivity.this,object,"update_profession");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSuccess(String result,String action){
        if (action.equals("update_profession")){
            try {
                JSONObject jsonObject=new JSONObject(result);
                String msg=jsonObject.getString("msg");
                if (result.contains("success")){
                    // Result code 100 is returned on success for both update and delete;
                    // EmployeeListActivity uses the same code to trigger a reload.
                    setResult(100);
                    finish();
                }else {
                    ToastUtils.toast(msg);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }else if (action.equals("delete_profession")){
            try {
                JSONObject jsonObject=new JSONObject(result);
                String msg=jsonObject.getString("msg");
                if (result.contains("success")){
                    setResult(100);
                    finish();
                }else {
                    ToastUtils.toast(msg);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFails(Response<String> response){

    }

    @Override
    public void onFinish(){
        // Hides the dialog opened by addpostData or by the delete confirmation.
        CustomProgressDialog.stopLoading();
    }

    /**
     * The delete view is visible only in edit mode, so profession_id here comes from the item
     * being edited. Only the positive button sends delete_profession; the negative listener is
     * empty.
     */
    @OnClick(R.id.tv_delete) public void deleteProfession(){
        new AlertDialog(AddPostActivity.this).builder()
                                             .setMsg("确定要删除此职位？")
                                             .setPositiveButton("确定",new View.OnClickListener() {
                                                 @Override public void onClick(View view){

                                                     CustomProgressDialog.showLoading(AddPostActivity.this,"删除中");
                                                     JSONObject jsonObject=new JSONObject();
                                                     try {
                                                         jsonObject.put("employee_id",ShareUtils.getAccountid());
                                                         jsonObject.put("controller","employee_profession");
                                                         jsonObject.put("id",profession_id);
                                                         OkhttpManager.getModuleData(AddPostActivity.this,jsonObject,"delete_profession");
                                                     } catch (JSONException e) {
                                                         e.printStackTrace();
                                                     }
                                                 }
                                             })
                                             .setNegativeButton("取消",new View.OnClickListener() {
                                                 @Override public void onClick(View view){

                                                 }
                                             }).show();
    }
}
