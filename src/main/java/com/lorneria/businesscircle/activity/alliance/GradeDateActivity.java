/*
 * Lets a store view and edit its card and score settings: it loads them from the server into
 * editable fields and posts the edited values back. On start, initialize sends a "getUnionCardCfg"
 * request, links the online switch to the visibility of the online-money row, and sets every input
 * to clear itself when it gains focus. The reply is decoded and parsed into a LocationDateBean,
 * and setContent copies each non-empty value into its field. Tapping save calls saveInfo, then
 * setGradeInfo, which reads every field and posts a "setUnionCardCfg" request to the same
 * endpoint. Both requests dismiss the shared CustomProgressDialog when they finish.
 */
package com.lorneria.businesscircle.activity.alliance;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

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
import com.lorneria.businesscircle.view.BorderTextView;
import com.lorneria.businesscircle.view.CustomProgressDialog;
import com.lorneria.businesscircle.view.HeadLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.netease.nim.uikit.common.ui.widget.SwitchButton;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GradeDateActivity extends BaseActivity {
    /**
     * Save button; the binding class routes its click to saveInfo.
     */
    @BindView(R.id.tv_save)
    BorderTextView tv_save;
    @BindView(R.id.box)
    HeadLayout headLayout;
    @BindView(R.id.et_yue_date)
    EditText et_yue_date;
    @BindView(R.id.et_grade_date)
    EditText et_grade_date;
    @BindView(R.id.et_shop_date)
    EditText et_shop_date;

    /**
     * Its checked state decides whether rl_online_money is shown. setContent sets it from the
     * loaded olscoretocash value, and the user can toggle it afterwards.
     */
    @BindView(R.id.switch_online)
    SwitchButton switch_online;
    @BindView(R.id.et_grade_rate)
    EditText et_grade_rate;
    @BindView(R.id.et_single_money)
    EditText et_single_money;
    @BindView(R.id.et_alliance_inteval)
    EditText et_alliance_inteval;
    @BindView(R.id.et_alliance_date)
    EditText et_alliance_date;
    @BindView(R.id.et_alliance_grade_rate)
    EditText et_alliance_grade_raet;
    @BindView(R.id.et_alliance_single_money)
    EditText et_alliance_single_money;
    @BindView(R.id.et_alliance_limit_money)
    EditText et_alliance_limit_money;
    @BindView(R.id.et_alliance_invetal_date)
    EditText et_alliance_invetal_date;
    /**
     * Row holding et_online_money. Only its visibility depends on the switch: setGradeInfo reads
     * et_online_money even when this row is hidden.
     */
    @BindView(R.id.rl_online_money)
    RelativeLayout rl_online_money;
    @BindView(R.id.et_online_money)
    EditText et_online_money;

    /**
     * The String fields below are filled by setGradeInfo from the trimmed field text just before a
     * save. They only carry values into the request JSON and keep the last submitted values
     * afterwards.
     */
    String money_expiry_day;//会员余额有效期
    String score_expiry_day;//会员积分有效期
    String local_score_expiry_day;//店铺积分有效期
    String all_scoretocash;//积分折现比例
    String all_max_money;    //积分使用上限
    String all_max_score;
    String all_min_hour;     //最小使用间隔
    String max_money;
    String max_score;
    String min_hour;//最小使用间隔
    String after_hours;
    String olscoretocash;//线上折现比例
    String scoretocash;//线下折现比例

    @Override
    protected int getLayoutId() {
        return R.layout.activity_grade_date;
    }

    /**
     * Runs once the layout is bound. The load request is asynchronous, so its callback fills the
     * fields after the listeners below are attached.
     */
    @Override
    protected void initialize() {
        headLayout.setTitle("有效期配置");
        headLayout.ivClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        getAlllianceInfo();
        switch_online.setOnChangedListener(new SwitchButton.OnChangedListener() {
            @Override
            public void OnChanged(View v, boolean checkState) {
                // Checked shows the online-money row; unchecked removes it from the layout with
                // GONE rather than just hiding it.
                rl_online_money.setVisibility(checkState ? View.VISIBLE : View.GONE);
            }
        });
        // Each of the twelve inputs gets the clear-on-focus listener from setParams.
        setAllEditText();
    }

    /**
     * Builds a JSON body with controller "stores" and this store's location_id from
     * ShareUtils.getSlid(). EncryptionUtils.getParams wraps it under the action name
     * "getUnionCardCfg", and it is posted to Constants.NEAR_SHOP_INFO.
     */
    private void getAlllianceInfo() {
        JSONObject jsonObject = new JSONObject();
        Map params = null;
        try {

            jsonObject.put("controller", "stores")
                    .put("location_id", ShareUtils.getSlid());
            LogUtils.e("附近的店的参数", jsonObject.toString());
            params = EncryptionUtils.getParams("getUnionCardCfg", jsonObject.toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }

        ((PostRequest) OkGo.post(Constants.NEAR_SHOP_INFO)
                .tag(this)
                .params(params))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The body is passed through EncryptionUtils.getResult before it is
                        // checked. The check is a substring match for "success" anywhere in the
                        // decoded text; any other reply leaves the fields untouched and shows
                        // nothing.
                        String result = EncryptionUtils.getResult(response.body());
                        LogUtils.e("店铺联盟卡====》", result);
                        if (result.contains("success")) {
                            LocationDateBean locationDateBean = new Gson().fromJson(result, LocationDateBean.class);
                            setContent(locationDateBean);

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
     * Copies each server value into its input only when TextUtils.isEmpty is false, and that test
     * treats null like "". An empty or missing value therefore leaves the field's current text in
     * place. card_score fills the three expiry fields, location_score fills the store rate,
     * single-use and interval fields, and self_score fills the four alliance fields; after_hours
     * and olscoretocash come straight from data.
     */
    private void setContent(LocationDateBean bean) {
        if (!TextUtils.isEmpty(bean.getData().getCard_score().getMoney_expiry_day())) {
            et_yue_date.setText(bean.getData().getCard_score().getMoney_expiry_day());
        }
        if (!TextUtils.isEmpty(bean.getData().getCard_score().getScore_expiry_day())) {
            et_grade_date.setText(bean.getData().getCard_score().getScore_expiry_day());
        }
        if (!TextUtils.isEmpty(bean.getData().getCard_score().getLocal_score_expiry_day())) {
            et_shop_date.setText(bean.getData().getCard_score().getLocal_score_expiry_day());
        }
        if (!TextUtils.isEmpty(bean.getData().getLocation_score().getScoretocash())) {
            et_grade_rate.setText(bean.getData().getLocation_score().getScoretocash());
        }
        if (!TextUtils.isEmpty(bean.getData().getLocation_score().getMax_score())) {
            et_single_money.setText(bean.getData().getLocation_score().getMax_score());
        }
        if (!TextUtils.isEmpty(bean.getData().getLocation_score().getMin_hour())) {
            et_alliance_inteval.setText(bean.getData().getLocation_score().getMin_hour());
        }
        if (!TextUtils.isEmpty(bean.getData().getLocation_score().getMin_hour())) {
            et_alliance_inteval.setText(bean.getData().getLocation_score().getMin_hour());
        }
        if (!TextUtils.isEmpty(bean.getData().getAfter_hours())) {
            et_alliance_date.setText(bean.getData().getAfter_hours());
        }
        if (!TextUtils.isEmpty(bean.getData().getSelf_score().getAll_scoretocash())) {
            et_alliance_grade_raet.setText(bean.getData().getSelf_score().getAll_scoretocash());
        }
        if (!TextUtils.isEmpty(bean.getData().getSelf_score().getAll_max_score())) {
            et_alliance_single_money.setText(bean.getData().getSelf_score().getAll_max_score());
        }
        if (!TextUtils.isEmpty(bean.getData().getSelf_score().getAll_max_money())) {
            et_alliance_limit_money.setText(bean.getData().getSelf_score().getAll_max_money());
        }
        if (!TextUtils.isEmpty(bean.getData().getSelf_score().getAll_min_hour())) {
            et_alliance_invetal_date.setText(bean.getData().getSelf_score().getAll_min_hour());
        }


        // The switch is unchecked and the online-money row hidden when olscoretocash is empty.
        // Otherwise the switch is checked, the row is shown and the value is filled in.
        if (TextUtils.isEmpty(bean.getData().getOlscoretocash())) {
            switch_online.setCheck(false);
            rl_online_money.setVisibility(View.GONE);
        } else {
            switch_online.setCheck(true);
            rl_online_money.setVisibility(View.VISIBLE);
            et_online_money.setText(bean.getData().getOlscoretocash());

        }

    }

    /**
     * Shows the loading dialog, then copies every input into the matching String field. Text is
     * trimmed, so " 30 " is sent as "30". A field left blank is sent as an empty string and is not
     * left out.
     */
    private void setGradeInfo() {
        CustomProgressDialog.showLoading(this, "", false);
        money_expiry_day = et_yue_date.getText().toString().trim();
        score_expiry_day = et_grade_date.getText().toString().trim();
        local_score_expiry_day = et_shop_date.getText().toString().trim();
        all_scoretocash = et_alliance_grade_raet.getText().toString().trim();
        all_max_money = et_alliance_limit_money.getText().toString().trim();
        all_max_score = et_alliance_single_money.getText().toString().trim();
        all_min_hour = et_alliance_invetal_date.getText().toString().trim();
        scoretocash = et_grade_rate.getText().toString().trim();
        max_score = et_single_money.getText().toString().trim();
        min_hour = et_alliance_inteval.getText().toString().trim();
        after_hours = et_alliance_date.getText().toString().trim();
        olscoretocash = et_online_money.getText().toString().trim();


        // The body starts with the same controller and location_id as the load request. The
        // key-to-field pairing mirrors setContent: for example all_max_money comes from
        // et_alliance_limit_money and max_score from et_single_money.
        JSONObject jsonObject = new JSONObject();
        Map params = null;
        try {

            jsonObject.put("controller", "stores")
                    .put("location_id", ShareUtils.getSlid())
                    .put("money_expiry_day", money_expiry_day)
                    .put("score_expiry_day", score_expiry_day)
                    .put("local_score_expiry_day", local_score_expiry_day)
                    .put("all_scoretocash", all_scoretocash)
                    .put("all_max_money", all_max_money)
                    .put("all_max_score", all_max_score)
                    .put("all_min_hour", all_min_hour)
                    .put("max_money", max_money)
                    .put("max_score", max_score)
                    .put("min_hour", min_hour)
                    .put("after_hours", after_hours)
                    .put("olscoretocash", olscoretocash)
                    .put("scoretocash", scoretocash);

            Log.e("设置积分的参数", jsonObject.toString());
            // Same endpoint as the load request; only the action name "setUnionCardCfg" differs.
            params = EncryptionUtils.getParams("setUnionCardCfg", jsonObject.toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }

        ((PostRequest) OkGo.post(Constants.NEAR_SHOP_INFO)
                .tag(this)
                .params(params))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String result = EncryptionUtils.getResult(response.body());
                        Log.e("保存店铺联盟卡====》", result);
                        // Only a reply containing "success" shows the saved toast; any other reply
                        // gives the user no message, apart from the dialog closing in onFinish.
                        if (result.contains("success")) {
                            ToastUtils.showText(GradeDateActivity.this, "保存成功");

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
     * Bound to tv_save by the binding class, so rapid repeated taps are debounced before they
     * reach this method.
     */
    @OnClick(R.id.tv_save)
    public void saveInfo() {

        setGradeInfo();
    }

    // Clears the field and opens the soft keyboard when it gains focus
    private void setParams(EditText editText) {
        // Gaining focus (b true) erases the loaded value. If the user then leaves the field
        // without typing, the next save sends "" for it. Losing focus does nothing.
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    editText.setText("");
                    KeyboardUtils.showSoftInput(editText);
                }
            }
        });
    }

    /**
     * Must run after the views are bound, since every call attaches a listener to a bound
     * EditText.
     */
    private void setAllEditText() {
        setParams(et_yue_date);
        setParams(et_grade_date);
        setParams(et_shop_date);
        setParams(et_alliance_grade_raet);
        setParams(et_alliance_limit_money);
        setParams(et_alliance_single_money);
        setParams(et_alliance_invetal_date);
        setParams(et_grade_rate);
        setParams(et_single_money);
        setParams(et_alliance_inteval);
        setParams(et_alliance_date);
        setParams(et_online_money);


    }
}
