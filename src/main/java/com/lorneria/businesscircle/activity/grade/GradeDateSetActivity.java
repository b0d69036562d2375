/*
 * Shows and edits two score expiry settings for the store at ShareUtils.getSlid(). On setup,
 * getAlllianceInfo() posts "getUnionCardCfg", and setContent() puts the card_score values into the
 * two fields as text. The header action runs modifyData(), which makes both fields
 * focusable and opens the keyboard when one gains focus. Saving reads both fields in
 * setGradeInfo() and posts them under "setUnionCardCfg" to the same endpoint. saveData() is bound
 * to the save view.
 */
package com.lorneria.businesscircle.activity.grade;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.google.gson.Gson;
import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.app.BaseActivity;
import com.lorneria.businesscircle.bean.alliance.LocationDateBean;
import com.lorneria.businesscircle.net.Constants;
import com.lorneria.businesscircle.utils.EncryptionUtils;
import com.lorneria.businesscircle.utils.LogUtils;
import com.lorneria.businesscircle.utils.ShareUtils;
import com.lorneria.businesscircle.utils.ToastUtils;
import com.lorneria.businesscircle.view.CustomProgressDialog;
import com.lorneria.businesscircle.view.HeadLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GradeDateSetActivity extends BaseActivity {


    @BindView(R.id.head_layout)
    HeadLayout headLayout;
    @BindView(R.id.et_grade_date)
    EditText et_grade_date;
    @BindView(R.id.et_shop_date)
    EditText et_shop_date;
    /**
     * Hold the trimmed values read by the most recent setGradeInfo() call; nothing else reads
     * them.
     */
    String score_expiry_day;
    String local_score_expiry_day;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_grade_date_set;
    }

    @Override
    protected void initialize() {
        headLayout.setTitle("有效期设置");
        headLayout.setCaozuo("修改");
        headLayout.caozuoClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                modifyData();
            }
        });
        headLayout.ivClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        getAlllianceInfo();
    }


    @OnClick(R.id.tv_save)
    public void saveData() {
        setGradeInfo();
    }

    /**
     * Focus is requested last, after the listeners are in place, so the grade date field opens the
     * keyboard right away. Unlike the alliance screen, these listeners keep any typed text.
     */
    private void modifyData() {
        setAllEditText();
        et_shop_date.setFocusableInTouchMode(true);
        et_shop_date.setFocusable(true);
        et_grade_date.setFocusableInTouchMode(true);
        et_grade_date.setFocusable(true);
        et_grade_date.requestFocus();
    }

    /**
     * Sends the same request as the alliance screen; only the card_score block of the reply is
     * used.
     */
    private void getAlllianceInfo() {
        JSONObject object = new JSONObject();
        Map params = null;
        try {
            object
                    .put("controller", "stores")
                    .put("location_id", ShareUtils.getSlid());
            LogUtils.e("附近的店的参数", object.toString());
            params = EncryptionUtils.getParams("getUnionCardCfg", object.toString());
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
                        LogUtils.e("店铺联盟卡====》", result);
                        // Replies without "success" in the decoded text are ignored, and the hints
                        // stay as they are in the layout.
                        if (result.contains("success")) {
                            LocationDateBean dateBean = new Gson().fromJson(result, LocationDateBean.class);
                            setContent(dateBean);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        CustomProgressDialog.stopLoading();
                    }
                });
    }

    /**
     * Stored values become the fields' text, so saving without typing resends them. An empty value
     * shows the hint "未启用", which is never sent. For example, a score_expiry_day of "30" appears as
     * the text 30, and saving without typing posts score_expiry_day="30". A null getData() or
     * getCard_score() throws NullPointerException.
     */
    private void setContent(LocationDateBean datebean) {
        if (!TextUtils.isEmpty(datebean.getData().getCard_score().getScore_expiry_day())) {
            et_grade_date.setText(datebean.getData().getCard_score().getScore_expiry_day());
        } else {
            et_grade_date.setHint("未启用");
        }
        if (!TextUtils.isEmpty(datebean.getData().getCard_score().getLocal_score_expiry_day())) {
            et_shop_date.setText(datebean.getData().getCard_score().getLocal_score_expiry_day());
        } else {
            et_shop_date.setHint("未启用");
        }
    }

    /**
     * Only the two expiry keys are sent with controller and location_id. Whether the other card
     * settings are left unchanged depends on how the server handles missing keys.
     */
    private void setGradeInfo() {
        CustomProgressDialog.showLoading(this, "", false);

        score_expiry_day = et_grade_date.getText().toString().trim();
        local_score_expiry_day = et_shop_date.getText().toString().trim();
        JSONObject object = new JSONObject();
        Map params = null;
        try {
            object
                    .put("controller", "stores")
                    .put("location_id", ShareUtils.getSlid())
                    .put("score_expiry_day", score_expiry_day)
                    .put("local_score_expiry_day", local_score_expiry_day);
            Log.e("设置积分的参数", object.toString());
            // If building the JSON throws, params stays null and the post is still made.
            params = EncryptionUtils.getParams("setUnionCardCfg", object.toString());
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
                        Log.e("保存店铺联盟卡====》", result);
                        // The toast appears only when the decoded reply contains "success";
                        // onFinish closes the dialog in every case.
                        if (result.contains("success")) {
                            ToastUtils.showText(GradeDateSetActivity.this, "保存成功");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        CustomProgressDialog.stopLoading();
                    }
                });
    }

    /**
     * This listener only opens the keyboard when the field gains focus; it never changes the
     * field's text.
     */
    private void setEditTextParams(EditText editText) {
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    KeyboardUtils.showSoftInput(editText);
                }

            }
        });
    }

    /**
     * Called on every modifyData(), replacing the single focus listener on each field.
     */
    private void setAllEditText() {
        setEditTextParams(et_grade_date);
        setEditTextParams(et_shop_date);

    }

}
