/*
 * Shows and edits four point-usage settings for the current location: scoretocash, max_score,
 * min_hour and after_hours. initialize wires the header and fetches the values with
 * getUnionCardCfg; setContent then puts each value in its field, or writes 未启用 when it is empty.
 * The header's 修改 action makes the fields editable and installs focus listeners that clear them. A
 * tap on tv_save posts the values back with setUnionCardCfg. fieldValue turns a field still
 * showing 未启用 into an empty string, so the placeholder written by setContent is never sent as a
 * value.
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

/**
 *功能描述：本店联盟卡页面
 */
public class SelfShopActivity extends BaseActivity {
    @BindView(R.id.headLayout) HeadLayout headLayout;
    /**
     * Field-to-key mapping shared by setContent and setGradeInfo: et_grade_rate holds scoretocash,
     * et_single_money max_score, et_alliance_inteval min_hour and et_alliance_date after_hours.
     */
    @BindView(R.id.et_grade_rate) EditText et_grade_rate;
    @BindView(R.id.et_single_money) EditText et_single_money;
    @BindView(R.id.et_alliance_inteval) EditText et_alliance_inteval;
    @BindView(R.id.et_alliance_date) EditText et_alliance_date;
    /**
     * setGradeInfo assigns scoretocash, max_score, min_hour and after_hours from the fields at the
     * start of each save.
     */
    String max_money, max_score, min_hour, after_hours, scoretocash;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_self_shop;
    }

    @Override
    protected void initialize() {
        headLayout.setTitle("本店使用积分设置");
        headLayout.setCaozuo("修改");
        headLayout.caozuoClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                modifyData();
            }
        });
        headLayout.ivClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        getAlllianceInfo();
    }

    /**
     * Listeners are installed first so that the focus request below is caught. Only et_grade_rate
     * requests focus, so it is cleared at once; the other three are cleared only when the user
     * moves into them.
     */
    private void modifyData() {
        setAllEditText();
        et_grade_rate.setFocusableInTouchMode(true);
        et_grade_rate.setFocusable(true);
        et_grade_rate.requestFocus();
        et_single_money.setFocusableInTouchMode(true);
        et_single_money.setFocusable(true);
        et_alliance_inteval.setFocusableInTouchMode(true);
        et_alliance_inteval.setFocusable(true);
        et_alliance_date.setFocusableInTouchMode(true);
        et_alliance_date.setFocusable(true);
    }

    private void getAlllianceInfo() {
        JSONObject object = new JSONObject();
        Map param = null;
        try {
            object.put("controller", "stores")
                    .put("location_id", ShareUtils.getSlid());
            LogUtils.e("附近的店的参数", object.toString());
            // Same payload and request method as the fetch on the online screen; only the fields
            // filled from the reply differ.
            param = EncryptionUtils.getParams("getUnionCardCfg", object.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        OkGo.<String>post(Constants.NEAR_SHOP_INFO)
                .tag(this)
                .params(param)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        String result = EncryptionUtils.getResult(body);
                        LogUtils.e("店铺联盟卡====》", result);
                        // Substring match: any decoded reply that contains the word success is
                        // parsed as a LocationDateBean.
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
                        // Runs after both success and error, so the loading dialog always closes.
                        super.onFinish();
                        CustomProgressDialog.stopLoading();
                    }
                });
    }

    /**
     * Three values come from data.location_score and after_hours comes from data itself. An empty
     * value is written as real text, 未启用, not as a hint. For example, a reply with an empty
     * max_score puts 未启用 in et_single_money, and saving without edits then sends max_score as "".
     */
    private void setContent(LocationDateBean dateBean) {
        if (!TextUtils.isEmpty(dateBean.getData().getLocation_score().getScoretocash())) {
            et_grade_rate.setText(dateBean.getData().getLocation_score().getScoretocash());
        } else {
            et_grade_rate.setText("未启用");
        }
        if (!TextUtils.isEmpty(dateBean.getData().getLocation_score().getMax_score())) {
            et_single_money.setText(dateBean.getData().getLocation_score().getMax_score());
        } else {
            et_single_money.setText("未启用");
        }
        if (!TextUtils.isEmpty(dateBean.getData().getLocation_score().getMin_hour())) {
            et_alliance_inteval.setText(dateBean.getData().getLocation_score().getMin_hour());
        } else {
            et_alliance_inteval.setText("未启用");
        }
        if (!TextUtils.isEmpty(dateBean.getData().getAfter_hours())) {
            et_alliance_date.setText(dateBean.getData().getAfter_hours());
        } else {
            et_alliance_date.setText("未启用");
        }

    }

    /**
     * All four fields are read as trimmed text; a "未启用" placeholder left untouched is posted as
     * empty text.
     */
    private void setGradeInfo() {
        // onFinish of this request dismisses the dialog after a reply or an error.
        CustomProgressDialog.showLoading(this, "", false);
        scoretocash = fieldValue(et_grade_rate);
        max_score = fieldValue(et_single_money);
        min_hour = fieldValue(et_alliance_inteval);
        after_hours = fieldValue(et_alliance_date);
        JSONObject object = new JSONObject();
        Map param = null;
        try {
            // location_id comes from ShareUtils.getSlid() as in the fetch, so the save applies to
            // the same location that was loaded.
            object.put("controller", "stores")
                    .put("location_id", ShareUtils.getSlid())
                    .put("max_money", max_money)
                    .put("max_score", max_score)
                    .put("min_hour", min_hour)
                    .put("after_hours", after_hours)
                    .put("scoretocash", scoretocash);
            Log.e("设置积分的参数", object.toString());
            param = EncryptionUtils.getParams("setUnionCardCfg", object.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        OkGo.<String>post(Constants.NEAR_SHOP_INFO)
                .tag(this)
                .params(param)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        String result = EncryptionUtils.getResult(body);
                        Log.e("保存店铺联盟卡====》", result);
                        // Only a reply containing success shows the 保存成功 toast; errors pass
                        // silently apart from closing the dialog.
                        if (result.contains("success")) {
                            ToastUtils.showText(SelfShopActivity.this, "保存成功");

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
     * The text is trimmed before the comparison, so " 未启用 " also becomes "". A user who types
     * exactly 未启用 gets an empty value as well.
     */
    private String fieldValue(EditText editText) {
        String text = editText.getText().toString().trim();
        return "未启用".equals(text) ? "" : text;
    }

    /**
     * Reached through the binding class's debounced listener on tv_save.
     */
    @OnClick(R.id.tv_save)
    public void saveInfo() {
        setGradeInfo();
    }

    /**
     * The text is erased on every focus gain, not only the first, before the soft keyboard opens.
     */
    private void setEditTextParams(final EditText editText) {
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    editText.setText("");
                    KeyboardUtils.showSoftInput(editText);

                }
            }
        });
    }

    /**
     * Covers all four fields, so once modifyData has run, each of them is cleared the next time it
     * gains focus.
     */
    private void setAllEditText() {
        setEditTextParams(et_grade_rate);
        setEditTextParams(et_single_money);
        setEditTextParams(et_alliance_inteval);
        setEditTextParams(et_alliance_date);
    }
}
