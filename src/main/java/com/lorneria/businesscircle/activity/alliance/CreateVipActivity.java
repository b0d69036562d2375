/*
 * Lets a merchant fill in a membership card's settings and save them to the server, either as a
 * new card or as an edit of an existing one. When the launching intent carries a "dataBean" extra,
 * initialize copies its values into the form, and commit later sends its id as "sid". Tapping save
 * runs onClick's checks field by field in screen order, stopping at the first failure with a
 * toast; only when all pass does commit build the JSON body, encrypt it through EncryptionUtils
 * and post it with OkGo. The card type and the upgrade switch are not read from text fields but
 * kept in the fields type and isUpdate, which the dialog callback and the radio group listener
 * update.
 */
package com.lorneria.businesscircle.activity.alliance;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.app.BaseActivity;
import com.lorneria.businesscircle.bean.VipListBean;
import com.lorneria.businesscircle.listener.DialogDismissListener;
import com.lorneria.businesscircle.net.Constants;
import com.lorneria.businesscircle.utils.DialogUtils;
import com.lorneria.businesscircle.utils.EncryptionUtils;
import com.lorneria.businesscircle.utils.LogUtils;
import com.lorneria.businesscircle.utils.ShareUtils;
import com.lorneria.businesscircle.utils.ToastUtils;
import com.lorneria.businesscircle.view.BorderTextView;
import com.lorneria.businesscircle.view.CustomProgressDialog;
import com.lorneria.businesscircle.view.HeadLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CreateVipActivity extends BaseActivity implements View.OnClickListener, DialogDismissListener {
    @BindView(R.id.headLayout)
    HeadLayout headLayout;
    @BindView(R.id.et_shop_name)
    EditText et_shop_name;
    @BindView(R.id.et_favarable)
    EditText et_favarable;
    @BindView(R.id.tv_card_type)
    TextView tv_card_type;
    @BindView(R.id.rg_main)
    RadioGroup rg_main;
    /**
     * Upgrade switch held as the text "0" or "1" and turned into an int only in commit; rg_main's
     * listener keeps it in step with the radio buttons, and it starts at "0", the value rb_close
     * also gives.
     */
    private String isUpdate = "0";
    /**
     * Card type sent with the request; starts at 1, takes the edited card's type when one is
     * passed, and is replaced by whatever the card-type dialog reports through onDialogEvents.
     */
    private int type = 1;
    @BindView(R.id.et_update_num)
    EditText et_update_num;
    @BindView(R.id.et_grade_rate)
    EditText et_grade_rate;
    @BindView(R.id.et_ticheng_rate)
    EditText et_ticheng_rate;
    @BindView(R.id.et_reward)
    EditText et_reward;
    @BindView(R.id.et_max_password)
    EditText et_max_password;
    @BindView(R.id.et_yue_date)
    EditText et_yue_date;
    @BindView(R.id.et_grade_date)
    EditText et_grade_date;
    @BindView(R.id.et_shop_grade_date)
    EditText et_shop_grade_date;
    @BindView(R.id.tv_save)
    BorderTextView tv_save;

    /**
     * Card being edited; null when creating a new card, in which case nothing is prefilled and no
     * "sid" is sent.
     */
    private VipListBean.DataBean dataBean;
    @Override
    protected void initialize() {
        // getSerializableExtra returns null when the extra is absent, which is how the create case
        // is recognised.
        dataBean = (VipListBean.DataBean) getIntent().getSerializableExtra("dataBean");
        headLayout.setTitle("添加会员");
        headLayout.ivClick(view -> CreateVipActivity.this.finish());
        tv_save.setOnClickListener(this);
        tv_card_type.setOnClickListener(this);
        // Only the two known button ids change isUpdate; any other checked id leaves the previous
        // value.
        rg_main.setOnCheckedChangeListener((radioGroup, i) -> {
            switch (i) {
                case R.id.rb_open:
                    isUpdate = "1";
                    break;
                case R.id.rb_close:
                    isUpdate = "0";
                    break;
            }
        });
        // Each field is only overwritten when the stored value is non-empty, so a blank value
        // keeps whatever the layout shows.
        if (dataBean != null) {
            if (!TextUtils.isEmpty(dataBean.name)) {
                et_shop_name.setText(dataBean.name);
            }
            if (!TextUtils.isEmpty(dataBean.discount)) {
                et_favarable.setText(dataBean.discount);
            }
            if (!TextUtils.isEmpty(dataBean.score_cfg)) {
                et_grade_rate.setText(dataBean.score_cfg);
            }
            // is_update is copied into rg_main, whose listener sets isUpdate to match.
            if (!TextUtils.isEmpty(dataBean.is_update)) {
                rg_main.check("1".equals(dataBean.is_update) ? R.id.rb_open : R.id.rb_close);
            }
            if (!TextUtils.isEmpty(dataBean.upval)) {
                et_update_num.setText(dataBean.upval);
            }
            // type is copied into the type field, so editing keeps the stored type unless a new
            // type is picked in the dialog.
            if (!TextUtils.isEmpty(dataBean.type)) {
                // The text is trimmed before parsing, so " 2 " gives 2; non-numeric text only logs
                // the exception and leaves type at its earlier value, 1 by default.
                try {
                    type = Integer.parseInt(dataBean.type.trim());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
            if (!TextUtils.isEmpty(dataBean.money_expiry_day)) {
                et_yue_date.setText(dataBean.money_expiry_day);
            }
            if (!TextUtils.isEmpty(dataBean.score_expiry_day)) {
                et_grade_date.setText(dataBean.score_expiry_day);
            }
            if (!TextUtils.isEmpty(dataBean.local_score_expiry_day)) {
                et_shop_grade_date.setText(dataBean.local_score_expiry_day);
            }
            if (!TextUtils.isEmpty(dataBean.mpass)) {
                et_max_password.setText(dataBean.mpass);
            }
            if (!TextUtils.isEmpty(dataBean.ticheng)) {
                et_ticheng_rate.setText(dataBean.ticheng);
            }
            if (!TextUtils.isEmpty(dataBean.money)) {
                et_reward.setText(dataBean.money);
            }
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_create;
    }

    /**
     * Save runs validation and submission; the card-type label opens the picker dialog.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_save:
                // Every Double.valueOf below throws NumberFormatException on text such as "abc" or
                // "1.2.3"; the catch at the end turns any of them into one generic toast, and
                // commit is then not reached.
                try {
                String shopName = et_shop_name.getText().toString().trim();
                if (TextUtils.isEmpty(shopName)) {
                    ToastUtils.toast("请输入会员卡名称");
                    return;
                }
                String favourable = et_favarable.getText().toString().trim();
                if (TextUtils.isEmpty(favourable)) {
                    ToastUtils.toast("请输入优惠折扣");
                    return;
                }else if(Double.valueOf(favourable)>1){
                    ToastUtils.toast("优惠折扣不能大于1");
                    return;
                }
                String gradeRate = et_grade_rate.getText().toString().trim();
                if(TextUtils.isEmpty(gradeRate)){
                    ToastUtils.toast("请输入积分比率");
                    return;
                }else if(Double.valueOf(gradeRate)<=0){
                    ToastUtils.toast("积分比率应大于0");
                    return;
                }
                String updateNum = et_update_num.getText().toString().trim();
                if(TextUtils.isEmpty(updateNum)){
                    ToastUtils.toast("请输入升级分数");
                    return;
                }else if(Double.valueOf(updateNum)<=0){
                    ToastUtils.toast("升级分数应大于0");
                    return;
                }
                String yueDate = et_yue_date.getText().toString().trim();
                if(TextUtils.isEmpty(yueDate)){
                    ToastUtils.toast("请输入余额有效期");
                    return;
                }else if(Double.valueOf(yueDate)<=0){
                    ToastUtils.toast("余额有效期应大于0");
                    return;
                }
                String gradeDate = et_grade_date.getText().toString().trim();
                if(TextUtils.isEmpty(gradeDate)){
                    ToastUtils.toast("请输入积分有效期");
                    return;
                }else if(Double.valueOf(gradeDate)<=0){
                    ToastUtils.toast("积分有效期应大于0");
                    return;
                }
                String shopGradeDate = et_shop_grade_date.getText().toString().trim();
                if(TextUtils.isEmpty(shopGradeDate)){
                    ToastUtils.toast("请输入积分专属有效期");
                    return;
                }else if(Double.valueOf(shopGradeDate)<=0){
                    ToastUtils.toast("积分专属有效期应大于0");
                    return;
                }
                String maxPassword = et_max_password.getText().toString().trim();
                if(TextUtils.isEmpty(maxPassword)){
                    ToastUtils.toast("请输入免密最大值");
                    return;
                }else if(Double.valueOf(maxPassword)<=0){
                    ToastUtils.toast("免密最大值应大于0");
                    return;
                }
                String tichengRate = et_ticheng_rate.getText().toString().trim();
                if(TextUtils.isEmpty(tichengRate)){
                    ToastUtils.toast("请输入提成比率");
                    return;
                }else if(Double.valueOf(tichengRate)>1){
                    ToastUtils.toast("提成比率不能大于1");
                    return;
                }
                // The top-up amount is only checked for being non-empty; it is never parsed and is
                // sent as typed.
                String reward = et_reward.getText().toString().trim();
                if(TextUtils.isEmpty(reward)){
                    ToastUtils.toast("请输入起充金额");
                    return;
                }
                // Arguments are passed by position and their order differs from the order of the
                // checks above, so any change to commit's parameter list must be matched here.
                commit(shopName,favourable,gradeRate,yueDate,gradeDate,
                        maxPassword,tichengRate,reward,updateNum,shopGradeDate);
                } catch (NumberFormatException e) {
                    ToastUtils.toast("请输入正确的数字");
                }
                break;
            case R.id.tv_card_type:
                showDialog();
                break;
        }
    }

    /**
     * Builds the request body from the validated strings plus the type and isUpdate fields, adds
     * supplier and slid values from ShareUtils, and posts it under the action "user_card_type_add"
     * for both new and edited cards. On a reply containing "success" it sets result code 103 and
     * closes; otherwise it shows the server's message.
     */
    private void commit(String shopName, String favourable, String gradeRate,
                        String yueDate, String gradeDate, String maxPassword, String tichengRate,
                        String reward,String updateNum,String  shopGradeDate) {
        JSONObject jsonObject = new JSONObject();
        Map<String, String> params = null;
        try {
            // editing an existing card sends its id
            if (dataBean != null){
                jsonObject.put("sid",dataBean.id);
            }
            // Integer.valueOf throws NumberFormatException, which the JSONException catch below
            // does not take, so it passes up to onClick's catch.
            jsonObject.put("supplier_id",Integer.valueOf(ShareUtils.getSupplierId()));
            jsonObject.put("name",shopName);
            // isUpdate is always "0" or "1" here, so this parse yields the int 0 or 1.
            jsonObject.put("is_update",Integer.valueOf(isUpdate));
            jsonObject.put("upval",updateNum);
            jsonObject.put("type",type);
            jsonObject.put("slid", ShareUtils.getSlid());
            jsonObject.put("local_score_expiry_day", shopGradeDate);
            jsonObject.put("score_cfg",gradeRate);
            jsonObject.put("discount",favourable);
            jsonObject.put("money_expiry_day",yueDate);
            jsonObject.put("score_expiry_day",gradeDate);
            jsonObject.put("mpass",maxPassword);
            jsonObject.put("ticheng",tichengRate);
            jsonObject.put("money",reward);
            // Carries the same supplier id as "supplier_id", but as the raw string rather than an
            // Integer.
            jsonObject.put("location_id", ShareUtils.getSupplierId());
            // The JSON text and action name go to EncryptionUtils.getParams, and the map it
            // returns is what gets posted.
            params = EncryptionUtils.getParams("user_card_type_add",jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Tagging with the activity lets OkGo cancel this request by that tag.
        OkGo.<String>post(Constants.USER_INFO)
                .tag(this)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response<String> response) {
                        String body = response.body();
                        String result = EncryptionUtils.getResult(body);
                        LogUtils.e("卡设置",result);
                        // A plain substring test: any decoded reply containing "success" anywhere
                        // counts as saved.
                        if (result.contains("success")){
                            // Result code 103 tells the launching screen that a card was saved.
                            setResult(103);
                            ToastUtils.toast("设置成功");
                            finish();
                        }else{
                            JSONObject jsonObject = null;
                            try {
                                // If parsing fails, jsonObject stays null, which the lines below
                                // allow for, as they do a missing "data" object.
                                jsonObject = new JSONObject(result);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            JSONObject jsonObjectData = jsonObject == null ? null : jsonObject.optJSONObject("data");
                            // If "data" exists but has no "msg", optString returns an empty
                            // string, so the toast shows nothing.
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
                        // onFinish runs after both success and error, so the loading dialog is
                        // closed either way.
                        CustomProgressDialog.stopLoading();
                    }
                });

    }

    /**
     * Opens the card-type dialog, passing this activity as both arguments and the fixed value 1 as
     * the third.
     */
    private void showDialog() {
        DialogUtils.showSelectCardDialog(this, this, 1);
    }
    /**
     * The first argument is ignored; the parameter named type shadows the field, which is why the
     * assignment needs this.
     */
    @Override
    public void onDialogEvents(int i, int type) {
        this.type = type;
    }
}
