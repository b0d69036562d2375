/*
 * Adds a new employee or edits an existing one, and can also delete one. parseintent reads the
 * "from" extra and an optional serialized list bean to set the header button text, show or hide
 * delete, and prefill the fields. The header action runs readyData, which copies every widget into
 * the string fields. addEmployee then turns those fields, plus the ids of the pay-code rows in the
 * adapter, into an "update_employee" request sent through OkhttpManager, whose callbacks land in
 * onSuccess, onFails and onFinish here. The two code buttons post encrypted requests straight
 * through OkGo and, on a "success" reply, start countdown timers that keep each button disabled
 * until the timer ends.
 */
package com.lorneria.businesscircle.activity.employeeManager;

import android.content.Intent;
import android.os.CountDownTimer;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.adapter.employee_manager.EmployeeCodeAdapter;
import com.lorneria.businesscircle.app.BaseActivity;
import com.lorneria.businesscircle.bean.employee.CodeBean;
import com.lorneria.businesscircle.bean.employee.EmployeeBean;
import com.lorneria.businesscircle.net.Constants;
import com.lorneria.businesscircle.utils.CommonsUtils;
import com.lorneria.businesscircle.utils.EncryptionUtils;
import com.lorneria.businesscircle.utils.LogUtils;
import com.lorneria.businesscircle.utils.OkhttpManager;
import com.lorneria.businesscircle.utils.ShareUtils;
import com.lorneria.businesscircle.utils.ToastUtils;
import com.lorneria.businesscircle.view.AlertDialog;
import com.lorneria.businesscircle.view.BorderTextView;
import com.lorneria.businesscircle.view.CustomProgressDialog;
import com.lorneria.businesscircle.view.HeadLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.netease.nim.uikit.common.ui.widget.SwitchButton;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the OkhttpManager callback so that both the update and the delete replies reach
 * onSuccess; each request first registers this activity through setOkhttpRequestCallBack.
 */
public class AddEmployeeActivity extends BaseActivity implements OkhttpManager.OKHttpResultCallBack {
    @BindView(R.id.head_layout)
    HeadLayout headLayout;
    @BindView(R.id.bt_delete)
    BorderTextView bt_delete;
    @BindView(R.id.et_employee_id)
    EditText et_employee_id;
    @BindView(R.id.et_employee_name)
    EditText et_employee_name;
    @BindView(R.id.et_employee_phone)
    EditText et_employee_phone;
    @BindView(R.id.et_employee_real_name)
    EditText et_employee_real_name;
    @BindView(R.id.tv_post_type)
    TextView tv_post_type;
    @BindView(R.id.et_login_pass)
    EditText et_login_pass;
    @BindView(R.id.cb_pass)
    CheckBox cb_pass;
    @BindView(R.id.et_phone_code)
    EditText et_phone_code;
    @BindView(R.id.et_cloud_code)
    EditText et_cloud_code;
    @BindView(R.id.switch_use)
    SwitchButton switch_use;
    @BindView(R.id.switch_use_circle)
    SwitchButton switch_circle;
    @BindView(R.id.tv_sendCode)
    TextView tv_sendCode;
    @BindView(R.id.tv_send_CloudCode)
    TextView tv_send_cloudCode;
    @BindView(R.id.ll_post)
    LinearLayout ll_post;
    /**
     * Created in initialize and cancelled in onDestroy, so pending ticks stop writing to views
     * after the screen is gone.
     */
    private TimeCount mTimer;
    private CloudTimeCount mCloudTimer;
    /**
     * Values of the "from" intent extra, stored in from_type; an absent extra counts as FROM_ADD.
     */
    public static final int FROM_ADD = 0;
    public static final int FROM_EDIT = 1;
    private int from_type;//0是新增员工  1是编辑员工
    private boolean canDelete;
    /**
     * Set only from the "code" extra; in edit mode it supplies the prefilled values and the
     * existing pay codes.
     */
    EmployeeBean.DataBean.ListBean datebean;

    /**
     * These strings hold the form state; readyData overwrites them from the widgets before every
     * submit.
     */
    String employee_id;
    String employee_name;
    String employee_isUse;
    String employee_phone;
    String employee_realname;
    String employee_post;
    String employee_contact;
    String employee_pass;
    String employee_post_id;
    private String phoneCode;
    private String cloudCode;
    private String device_id;
    private String cloud;
    /**
     * user_id is the record id from datebean; in add mode it stays null, so JSONObject.put drops
     * the "id" key from requests.
     */
    String speak_id;
    String user_id;
    @BindView(R.id.recycler_code)
    RecyclerView recycler_code;
    EmployeeCodeAdapter mAdapter;
    LinearLayoutManager linearLayoutManager;
    @BindView(R.id.et_pay_device)
    EditText et_pay_device;
    @BindView(R.id.et_employee_cloud)
    EditText et_employee_cloud;
    /**
     * Backing list of pay-code rows; readyData replaces it with mAdapter.getData() so rows added
     * later are included.
     */
    List<CodeBean> mList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_employee;
    }

    @Override
    protected void initialize() {
        headLayout.setTitle("添加员工");
        headLayout.ivClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Must run before setAdapter, which branches on from_type and reads datebean.
        parseintent();//解析intent参数并初始化布局内容
        tv_sendCode.setEnabled(true);
        tv_send_cloudCode.setEnabled(true);
        headLayout.getCaozuoView().setTextColor(getResources().getColor(R.color.app_main_bg));
        headLayout.getCaozuoView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addEmployee();
            }
        });
        cb_pass.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // 显示
                    et_login_pass.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    // 隐藏
                    et_login_pass.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });
        // Builds the pay-code list before the timers and the send-code click handler are attached.
        setAdapter();
        // 61 s and 31 s lengths with 1 s ticks; onTick subtracts one second, so the labels count
        // down from about 60 and 30.
        mTimer = new TimeCount(61 * 1000, 1000);
        mCloudTimer = new CloudTimeCount(31 * 1000, 1000);
        // Checks that a phone is entered and well formed before sendCode, which reads the
        // employee_phone field set here.
        tv_sendCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                employee_phone = et_employee_phone.getText().toString();
                employee_id = et_employee_id.getText().toString();
                if (TextUtils.isEmpty(employee_phone)) {
                    ToastUtils.showText(AddEmployeeActivity.this, "请输入手机号码");
                    et_employee_phone.requestFocus();
                    return;
                }
                if (!CommonsUtils.isMobileNO(employee_phone)) {
                    ToastUtils.showText(AddEmployeeActivity.this, "手机号格式有误");
                    return;
                }
                sendCode();
            }
        });
    }

    /**
     * 设置适配器
     */
    private void setAdapter() {
        // The list shown is supplied below through setNewData, which replaces whatever the adapter
        // was built with.
        mAdapter = new EmployeeCodeAdapter(mList);
        linearLayoutManager = new LinearLayoutManager(this);
        recycler_code.setNestedScrollingEnabled(false);
        recycler_code.setLayoutManager(linearLayoutManager);
        mAdapter.bindToRecyclerView(recycler_code);
        // Add mode starts with one blank CodeBean row, so the list is never empty on screen.
        if (from_type == FROM_ADD) {
            mList = new ArrayList<>();
            CodeBean codeBean = new CodeBean();
            mList.add(codeBean);
            mAdapter.setNewData(mList);
        } else {
            //如果是修改则需要将原来的二维码展示到页面上
            mList = datebean.getPay_code();
            // Edit mode falls back to the same single blank row when the saved record has no pay
            // codes.
            if (mList == null || mList.isEmpty()) {
                mList = new ArrayList<>();
                CodeBean codeBean = new CodeBean();
                mList.add(codeBean);
                mAdapter.setNewData(mList);
            } else {
                mAdapter.setNewData(mList);
            }
        }

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the add_code child appends another blank row; addEmployee skips rows
                // that still have no id.
                if (view.getId() == R.id.add_code) {
                    CodeBean codeBean = new CodeBean();
                    mAdapter.addData(codeBean);
                }
            }
        });

    }

    private void parseintent() {
        Intent intent = getIntent();
        // "from" picks the mode and "code" carries the bean; a missing bean in edit mode leaves
        // the fields empty while still showing "保存" and the delete button.
        from_type = intent.getIntExtra("from", FROM_ADD);
        datebean = (EmployeeBean.DataBean.ListBean) intent.getSerializableExtra("code");
        if (from_type == FROM_ADD) {
            headLayout.setCaozuo("提交");
            bt_delete.setVisibility(View.GONE);
            // New employees start enabled; readyData later turns the switch into "1" or "0".
            switch_use.setCheck(true);//默认是启用状态
        } else {
            if (datebean != null) {
                user_id = datebean.getId();
                employee_id = datebean.getSno();
                employee_name = datebean.getSname();
                employee_isUse = datebean.getIsdisable();
                employee_phone = datebean.getTel();
                employee_realname = datebean.getRealname();
                employee_post = datebean.getProfession_name();
                employee_contact = datebean.getContact_show();
                employee_post_id = datebean.getUser_profession();
                cloud = datebean.getSpeaker_id();
                device_id = datebean.getBoxcode();
                et_employee_id.setText(employee_id);
                et_employee_name.setText(employee_name);
                et_employee_cloud.setText(cloud);
                et_pay_device.setText(device_id);
                // An empty stored phone is shown as a hint, so saving unchanged sends an empty
                // "tel".
                if (TextUtils.isEmpty(employee_phone)) {
                    et_employee_phone.setHint("号码已失效");
                } else {
                    et_employee_phone.setText(employee_phone);
                }
                et_employee_real_name.setText(employee_realname);
                tv_post_type.setText(employee_post);
                // The stored flags are the strings "1" or "0"; any other value turns the switch
                // off.
                if (employee_contact.equals("1")) {
                    switch_circle.setCheck(true);
                } else {
                    switch_circle.setCheck(false);
                }
                if (employee_isUse.equals("1")) {
                    switch_use.setCheck(true);
                } else {
                    switch_use.setCheck(false);
                }
            }
            headLayout.setCaozuo("保存");
            bt_delete.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 100) {
            if (data != null) {
                employee_post = data.getStringExtra("name");
            }
            employee_post_id = data.getStringExtra("id");
            tv_post_type.setText(employee_post);
        }
    }

    @OnClick(R.id.ll_post)
    public void jumpPostActivity() {
        Intent intent = new Intent(this, PostListActivity.class);
        intent.putExtra("from", PostListActivity.FROM_EMPLOYEE);
        // Request code 1 is sent but not read in onActivityResult, which looks only at the result
        // code.
        startActivityForResult(intent, 1);
    }

    @OnClick(R.id.bt_delete)
    public void deleteEmployeeData() {
        new AlertDialog(this).builder().setMsg("确定要删除此员工？")
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        OkhttpManager.setOkhttpRequestCallBack(AddEmployeeActivity.this);
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("controller", "employee_profession");
                            jsonObject.put("employee_id", ShareUtils.getAccountid());
                            jsonObject.put("id", user_id);
                            OkhttpManager.getModuleData(AddEmployeeActivity.this, jsonObject, "delete_employee");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }).setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        }).show();
    }

    /**
     * 增加员工
     */
    private void addEmployee() {
        // Stops before any request when readyData rejects the form, so no loading dialog is shown.
        if (!readyData()) {
            return;
        }
        OkhttpManager.setOkhttpRequestCallBack(this);
        // The dialog shown here is closed in onFinish once the request completes.
        CustomProgressDialog.showLoading(this);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("controller", "employee_profession");
            jsonObject.put("employee_id", ShareUtils.getAccountid());
            // In add mode user_id is null and the key is left out; in edit mode it identifies the
            // record to update.
            jsonObject.put("id", user_id);
            jsonObject.put("sno", employee_id);
            jsonObject.put("sname", employee_name);
            jsonObject.put("user_profession", employee_post_id);
            jsonObject.put("password", employee_pass);
            jsonObject.put("realname", employee_realname);
            jsonObject.put("tel", employee_phone);
            jsonObject.put("isdisable", employee_isUse);
            jsonObject.put("contact_show", employee_contact);
            // The phone code is always sent, even as an empty string, whereas the speaker code,
            // speaker and box code below are sent only when non-empty.
            jsonObject.put("code", phoneCode);
            if (!TextUtils.isEmpty(cloudCode)) {
                jsonObject.put("speaker_code", cloudCode);
            }
            if (!TextUtils.isEmpty(cloud)) {
                jsonObject.put("speaker", cloud);
            }
            if (!TextUtils.isEmpty(device_id)) {
                jsonObject.put("boxcode", device_id);
            }
            // Only rows that already have an id are sent, each with is_default "0"; for example,
            // rows with ids "5", "", "7" give two entries.
            JSONArray arr = new JSONArray();
            for (int i = 0; i < mList.size(); i++) {
                if (!TextUtils.isEmpty(mList.get(i).getId())) {
                    JSONObject obj = new JSONObject();
                    obj.put("id", mList.get(i).getId());
                    obj.put("is_default", "0");
                    arr.put(obj);
                }
            }
            jsonObject.put("pay_code", arr);

            // 日志中不输出密码
            JSONObject logObject = new JSONObject(jsonObject.toString());
            logObject.remove("password");
            LogUtils.e("增加员工==》", logObject.toString());
            OkhttpManager.getModuleData(this, jsonObject, "update_employee");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSuccess(String result, String Type) {
        LogUtils.e("result", result);
        try {
            JSONObject jsonObject = new JSONObject(result);
            // A reply without "msg" throws here and falls into the catch, so the screen neither
            // closes nor shows a toast.
            String msg = jsonObject.getString("msg");
            // Success is a substring match on the raw reply text, not a check on a parsed field.
            if (result.contains("success")) {
                // Result code 100 tells the calling screen that the employee data changed.
                setResult(100);
                finish();
            } else {
                ToastUtils.toast(msg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFails(Response<String> response) {
        ToastUtils.toast("网络请求失败，请稍后重试");
    }

    @Override
    public void onFinish() {
        CustomProgressDialog.stopLoading();
    }

    /**
     * 准备数据
     */
    private boolean readyData() {
        employee_isUse = switch_use.isChoose() ? "1" : "0";
        employee_contact = switch_circle.isChoose() ? "1" : "0";
        // employee_post is refreshed from the label but not sent; the server receives
        // employee_post_id, set in onActivityResult or from the bean.
        employee_post = tv_post_type.getText().toString().trim();
        employee_realname = et_employee_real_name.getText().toString().trim();
        employee_phone = et_employee_phone.getText().toString().trim();
        employee_pass = et_login_pass.getText().toString().trim();
        employee_id = et_employee_id.getText().toString().trim();
        employee_name = et_employee_name.getText().toString().trim();
        device_id = et_pay_device.getText().toString().trim();
        phoneCode = et_phone_code.getText().toString().trim();
        cloudCode = et_cloud_code.getText().toString().trim();
        cloud = et_employee_cloud.getText().toString().trim();
        // Takes the adapter's live list so that rows added through add_code are included.
        mList = mAdapter.getData();
        if (TextUtils.isEmpty(employee_realname)) {
            ToastUtils.toast("请输入员工真实姓名");
            return false;
        }
        return true;
    }

    /**
     * 发送验证码
     */
    private void sendCode() {
        // Sends the phone code request: the JSON is encrypted by EncryptionUtils.getParams under
        // the action name "send_sms_code" and posted to Constants.NEAR_SHOP_INFO.
        Map encrpyt = null;
        try {
            JSONObject object = new JSONObject();
            object.put("employee_id", ShareUtils.getAccountid());
            object.put("mobile", employee_phone);
            object.put("controller", "employee_profession");
            // In edit mode the record id is added; the account id goes under "employee_id" in both
            // modes.
            if (from_type != FROM_ADD) {
                object.put("id", user_id);
            }
            Logger.e("发送验证码的参数===》" + object.toString());
            encrpyt = EncryptionUtils.getParams("send_sms_code", object.toString());

        } catch (Exception e) {
            e.printStackTrace();
            CustomProgressDialog.stopLoading();
        }
        OkGo.<String>post(Constants.NEAR_SHOP_INFO).tag(this)
                .params(encrpyt)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The reply body is decrypted before the "success" check; on success the
                        // 61 s timer starts and the button stays disabled until TimeCount.onFinish
                        // runs.
                        String result = EncryptionUtils.getResult(response.body());
                        Logger.e("发送验证码====>", result);
                        if (result.contains("success")) {
                            mTimer.start();
                            tv_sendCode.setEnabled(false);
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mTimer.cancel();
        mCloudTimer.cancel();
    }

    @OnClick(R.id.tv_send_CloudCode)
    public void sendCloudCode() {
        String cloudCode = et_employee_cloud.getText().toString().trim();
        if (TextUtils.isEmpty(cloudCode)) {
            ToastUtils.showText(this, "请输入云音箱编号");
            et_employee_cloud.requestFocus();
            return;
        }

        Map encrpyt = null;
        try {
            JSONObject object = new JSONObject();
            object.put("speaker_id", cloudCode);
            object.put("controller", "employee_profession");
            // Unlike sendCode, this request puts the record id, not the account id, under
            // "employee_id", and only in edit mode.
            if (from_type != FROM_ADD) {
                object.put("employee_id", user_id);
            }
            Logger.e("发送验证码的参数===》" + object.toString());
            encrpyt = EncryptionUtils.getParams("send_speaker_code", object.toString());

        } catch (Exception e) {
            e.printStackTrace();
            CustomProgressDialog.stopLoading();
        }
        OkGo.<String>post(Constants.NEAR_SHOP_INFO).tag(this)
                .params(encrpyt)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // On a decrypted "success" reply this starts the 31 s timer, disables the
                        // button and shows a toast; a failure leaves the button usable.
                        String result = EncryptionUtils.getResult(response.body());
                        Logger.e("发送验证码====>", result);
                        if (result.contains("success")) {
                            mCloudTimer.start();
                            tv_send_cloudCode.setEnabled(false);
                            ToastUtils.showText(AddEmployeeActivity.this, "发送成功");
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
     * Drives the phone code button: onTick shows the remaining seconds in the muted color and
     * onFinish restores the label, color and enabled state.
     */
    private class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            tv_sendCode.setText("获取验证码");
            tv_sendCode.setTextColor(getResources().getColor(R.color.app_main_bg));
            tv_sendCode.setEnabled(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // The cast applies before the division; for example, 45500 ms gives 45500 / 1000 = 45,
            // minus 1 = 44 seconds shown.
            tv_sendCode.setText((int) millisUntilFinished / 1000 - 1 + "秒后重新获取");
            tv_sendCode.setTextColor(getResources().getColor(R.color.account_text));
        }
    }

    /**
     * Same countdown as TimeCount, but for the speaker code button and started with 31 s.
     */
    private class CloudTimeCount extends CountDownTimer {
        public CloudTimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            tv_send_cloudCode.setText("获取验证码");
            tv_send_cloudCode.setTextColor(getResources().getColor(R.color.app_main_bg));
            tv_send_cloudCode.setEnabled(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Same arithmetic as the phone timer; for example, 20999 ms gives 20 - 1 = 19 seconds
            // shown.
            tv_send_cloudCode.setText((int) millisUntilFinished / 1000 - 1 + "秒后重新获取");
            tv_send_cloudCode.setTextColor(getResources().getColor(R.color.account_text));
        }
    }
}
