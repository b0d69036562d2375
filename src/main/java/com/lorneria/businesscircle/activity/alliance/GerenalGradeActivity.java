/*
 * Edits two numbers for the nearby-shop alliance, points consumed and commission amount, and saves
 * them to the server. The save button's listener reads both fields, checks them through parseNum,
 * stores them in gradeNum and moneyNum, and calls setGerenalGrade. That method shows a loading
 * dialog, builds the JSON body with the supplier and slid values from ShareUtils, encrypts it with
 * EncryptionUtils, and posts it with OkGo. On a reply containing "success" the screen closes;
 * otherwise the server's message is shown.
 */
package com.lorneria.businesscircle.activity.alliance;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.app.BaseActivity;
import com.lorneria.businesscircle.net.Constants;
import com.lorneria.businesscircle.utils.EncryptionUtils;
import com.lorneria.businesscircle.utils.LogUtils;
import com.lorneria.businesscircle.utils.ShareUtils;
import com.lorneria.businesscircle.utils.ToastUtils;
import com.lorneria.businesscircle.view.CustomProgressDialog;
import com.lorneria.businesscircle.view.HeadLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GerenalGradeActivity extends BaseActivity {
    @BindView(R.id.headLayout)
    HeadLayout headLayout;
    @BindView(R.id.et_grade_num)
    EditText et_grade_num;
    @BindView(R.id.et_money_num)
    EditText et_money_num;
    @BindView(R.id.tv_save)
    TextView tv_save;
    /**
     * Set by the save listener just before setGerenalGrade runs, which reads both this field and
     * moneyNum instead of taking parameters.
     */
    String gradeNum;
    String moneyNum;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_gerenal_grade;
    }

    @Override
    protected void initialize() {
        headLayout.setTitle("附近的店联盟合作设置");
        headLayout.ivClick(view -> GerenalGradeActivity.this.finish());

        tv_save.setOnClickListener(view -> {
            gradeNum = et_grade_num.getText().toString().trim();
            if(TextUtils.isEmpty(gradeNum)){
                ToastUtils.toast("请输入消耗积分");
                return;
            }else if(parseNum(gradeNum)<0){
                ToastUtils.toast("消耗积分应大于0");
                return;
            }
            moneyNum = et_money_num.getText().toString().trim();
            if(TextUtils.isEmpty(moneyNum)){
                ToastUtils.toast("请输入返佣金额");
                return;
            }else if(parseNum(moneyNum)<0){
                ToastUtils.toast("返佣金额应大于0");
                return;
            }
            setGerenalGrade();
        });
    }
    /**
     * Used only for validation: returns the parsed value, or -1 when the text is not a number, so
     * any failure falls below the zero threshold the callers test.
     */
    private static double parseNum(String text) {
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return -1;
        }
    }
    /**
     * Launches this screen with a plain intent that carries no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context,GerenalGradeActivity.class);
        context.startActivity(intent);

    }

    private void setGerenalGrade() {
        // The loading dialog is shown before the request and closed in onFinish, which runs
        // whether the request succeeds or fails.
        CustomProgressDialog.showLoading(this, "设置中..", false);
        JSONObject jsonObject = new JSONObject();
        Map<String, String> params = null;
        try {
            // slid and supplier_id are parsed with Integer.valueOf, which throws
            // NumberFormatException, caught below, on non-numeric values. xf_slid is always 0 and
            // type is always 1.
            jsonObject.put("supplier_id", Integer.valueOf(ShareUtils.getSupplierId())).put("slid", Integer.valueOf(ShareUtils.getSlid()))
                    .put("xf_slid",0).put("scoretocash",gradeNum)
                        .put("fanyong", moneyNum)  .put("type", 1);
            LogUtils.e("积分通用设置", jsonObject.toString());
            // The body is sent under the action name "save_bc2p_score_cfg"; gradeNum and moneyNum
            // go in as the text the user typed.
            params = EncryptionUtils.getParams("save_bc2p_score_cfg", jsonObject.toString());
        } catch (JSONException | NumberFormatException e) {
            e.printStackTrace();
        }
        // The request is tagged with this activity, so OkGo can cancel it by that tag.
        OkGo.<String>post(Constants.USER_INFO)
                .tag(this)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response<String> response) {
                        String body = response.body();
                        String result = EncryptionUtils.getResult(body);
                        LogUtils.e("通用积分设置", result);
                        // Success is a substring test on the decoded reply, so any reply
                        // containing "success" closes the screen.
                        if(result.contains("success")){
                            ToastUtils.toast("设置成功");
                            finish();
                        }else{
                            JSONObject jsonObject = null;
                            try {
                                // A non-JSON reply leaves jsonObject null, which the lines below
                                // allow for.
                                jsonObject = new JSONObject(result);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            JSONObject jsonObjectData = jsonObject == null ? null : jsonObject.optJSONObject("data");
                            // When "data" exists without "msg", optString returns an empty string
                            // and the toast is empty.
                            String msg = jsonObjectData == null ? "设置失败" : jsonObjectData.optString("msg");
                            ToastUtils.toast(msg);
                        }
                    }

                    @Override
                    public void onError(com.lzy.okgo.model.Response<String> response) {
                        super.onError(response);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        CustomProgressDialog.stopLoading();
                    }
                });

    }
}
