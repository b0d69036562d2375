/*
 * Shows and edits a store's four alliance card settings for the location id returned by
 * ShareUtils.getSlid(). initialize() wires the header, then getAlllianceInfo() posts a
 * "getUnionCardCfg" request, and setContent() fills the four EditTexts from the reply's self_score
 * block. Tapping the header action runs modifyData(), which makes the fields editable and puts a
 * clear-on-focus listener on each one. The save button calls setGradeInfo(), which reads the four
 * fields and posts them back to the same endpoint under "setUnionCardCfg". Both requests pass the
 * reply body through EncryptionUtils.getResult and act only when that text contains "success".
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

public class AllianceShopGradeActivity extends BaseActivity {

    @BindView(R.id.head_layout)
    HeadLayout headLayout;
    @BindView(R.id.et_alliance_grade_rate)
    EditText et_alliance_grade_raet;
    @BindView(R.id.et_alliance_invetal_date)
    EditText et_alliance_invetal_date;
    @BindView(R.id.et_alliance_limit_money)
    EditText et_alliance_limit_money;
    @BindView(R.id.et_alliance_single_money)
    EditText et_alliance_single_money;
    /**
     * Hold the trimmed field values from the most recent save; only setGradeInfo() writes them,
     * and it reads them only while building its request.
     */
    String all_scoretocash;
    String all_max_money;
    String all_max_score;
    String all_min_hour;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_alliance_shop_grade;
    }

    @Override
    protected void initialize() {
        headLayout.setTitle("附近的店 联盟合作方案设置");
        headLayout.setCaozuo("修改");
        // The header action is the only way into edit mode, so the focus listeners from
        // setAllEditText() are not installed until it has been tapped once.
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
        // Fetches the current settings right after the header is wired, so the fields are filled
        // when the screen first appears.
        getAlllianceInfo();
    }

    /**
     * The listeners are installed before requestFocus(), so the focus on the rate field here
     * already fires its clear-and-show-keyboard listener. Tapping again replaces each field's
     * listener, because a View holds only one OnFocusChangeListener.
     */
    private void modifyData() {
        setAllEditText();
        et_alliance_grade_raet.setFocusableInTouchMode(true);
        et_alliance_grade_raet.setFocusable(true);
        et_alliance_grade_raet.requestFocus();
        et_alliance_invetal_date.setFocusableInTouchMode(true);
        et_alliance_invetal_date.setFocusable(true);
        et_alliance_limit_money.setFocusableInTouchMode(true);
        et_alliance_limit_money.setFocusable(true);
        et_alliance_single_money.setFocusableInTouchMode(true);
        et_alliance_single_money.setFocusable(true);
    }


    /**
     * The request body is {"controller":"stores","location_id":...}, turned into form parameters
     * by EncryptionUtils.getParams with the action name. If put() throws JSONException, the trace
     * is printed and params stays null, but the post below is still sent.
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
                        // This is a plain substring test. Any decoded reply containing "success"
                        // is parsed; any other reply, or a failed request, leaves the fields as
                        // they are and shows no message.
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
                        // onFinish runs after both success and error, so the loading dialog is
                        // closed either way.
                        CustomProgressDialog.stopLoading();
                    }
                });
    }

    /**
     * Each setting is shown as its value when it is non-empty, and otherwise as the literal text
     * "未启用". TextUtils.isEmpty treats null and "" the same. Note the pairing: all_max_score goes
     * to the single_money field and all_max_money to the limit_money field. A null getData() or
     * getSelf_score() throws NullPointerException here.
     */
    private void setContent(LocationDateBean datebean) {
        if (!TextUtils.isEmpty(datebean.getData().getSelf_score().getAll_scoretocash())) {
            et_alliance_grade_raet.setText(datebean.getData().getSelf_score().getAll_scoretocash());
        } else {
            et_alliance_grade_raet.setText("未启用");
        }
        if (!TextUtils.isEmpty(datebean.getData().getSelf_score().getAll_max_score())) {
            et_alliance_single_money.setText(datebean.getData().getSelf_score().getAll_max_score());
        } else {
            et_alliance_single_money.setText("未启用");
        }
        if (!TextUtils.isEmpty(datebean.getData().getSelf_score().getAll_max_money())) {
            et_alliance_limit_money.setText(datebean.getData().getSelf_score().getAll_max_money());
        } else {
            et_alliance_limit_money.setText("未启用");
        }
        if (!TextUtils.isEmpty(datebean.getData().getSelf_score().getAll_min_hour())) {
            et_alliance_invetal_date.setText(datebean.getData().getSelf_score().getAll_min_hour());
        } else {
            et_alliance_invetal_date.setText("未启用");
        }


    }

    /**
     * The fields are read when save is tapped, using the same pairing setContent uses:
     * rate→all_scoretocash, limit_money→all_max_money, single_money→all_max_score,
     * invetal_date→all_min_hour. A field that still shows "未启用" is sent as "". For example,
     * all_max_money "" from the server, saved without touching that field, posts
     * all_max_money="".
     */
    private void setGradeInfo() {
        CustomProgressDialog.showLoading(this, "", false);
        all_scoretocash = fieldValue(et_alliance_grade_raet);
        all_max_money = fieldValue(et_alliance_limit_money);
        all_max_score = fieldValue(et_alliance_single_money);
        all_min_hour = fieldValue(et_alliance_invetal_date);
        JSONObject object = new JSONObject();
        Map params = null;
        try {
            object
                    .put("controller", "stores")
                    .put("location_id", ShareUtils.getSlid())
                    .put("all_scoretocash", all_scoretocash)
                    .put("all_max_money", all_max_money)
                    .put("all_max_score", all_max_score)
                    .put("all_min_hour", all_min_hour);
            Log.e("设置积分的参数", object.toString());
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
                        // Only a reply containing "success" shows the toast; any other reply just
                        // closes the dialog through onFinish.
                        if (result.contains("success")) {
                            ToastUtils.showText(AllianceShopGradeActivity.this, "保存成功");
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
     * The binding class calls this through a debouncing listener on tv_save.
     */
    @OnClick(R.id.tv_save)
    public void saveInfo() {
        setGradeInfo();

    }


    /**
     * When the field gains focus it is emptied before the keyboard opens, so whatever was shown,
     * including "未启用", is dropped. Losing focus does nothing, so a field focused and left blank is
     * saved as "".
     */
    private void setEditTextParams(EditText editText) {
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
     * Called from modifyData() each time edit mode is entered; each call replaces the listener on
     * all four fields.
     */
    private void setAllEditText() {
        setEditTextParams(et_alliance_grade_raet);
        setEditTextParams(et_alliance_limit_money);
        setEditTextParams(et_alliance_single_money);
        setEditTextParams(et_alliance_invetal_date);

    }

    private String fieldValue(EditText editText) {
        String value = editText.getText().toString().trim();
        return "未启用".equals(value) ? "" : value;
    }
}
