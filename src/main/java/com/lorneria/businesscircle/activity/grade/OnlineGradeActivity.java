/*
 * Shows and edits one shop setting, olscoretocash, for the location that ShareUtils.getSlid()
 * returns. initialize wires the header buttons and calls getAlllianceInfo, which posts
 * getUnionCardCfg and fills the field through setContent when the reply contains "success". The
 * header's 修改 action runs modifyData, which makes the field editable and installs a focus listener
 * that empties it. A tap on tv_save runs setGradeInfo, which posts the trimmed field text back as
 * setUnionCardCfg. Both requests go to the same URL and differ only in the method name and
 * payload.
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
 *功能描述：线上设置
 */
public class OnlineGradeActivity extends BaseActivity {
    @BindView(R.id.headLayout) HeadLayout headLayout;
    @BindView(R.id.et_online_money) EditText et_online_money;
    /**
     * Filled from the field at the start of each save and not read anywhere else in this class.
     */
    String olscoretocash;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_online_grade;
    }

    @Override
    protected void initialize() {
        headLayout.setTitle("商城使用积分设置");
        headLayout.setCaozuo("修改");
        // The header's action text is the only path into modifyData; this class turns the field's
        // focusability on but never turns it off.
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
        // The value is fetched once per initialize; nothing here reloads it after a save.
        getAlllianceInfo();
    }

    /**
     * Order matters: the focus listener is installed before requestFocus, so this focus gain
     * immediately clears the field and opens the soft keyboard. Calling this again replaces the
     * listener rather than adding a second one.
     */
    private void modifyData() {
        setAllEditText();
        et_online_money.setFocusable(true);
        et_online_money.setFocusableInTouchMode(true);
        et_online_money.requestFocus();
    }


    private void getAlllianceInfo() {
        JSONObject object = new JSONObject();
        Map param = null;
        try {
            object.put("controller", "stores")
                    .put("location_id", ShareUtils.getSlid());
            LogUtils.e("附近的店的参数", object.toString());
            // EncryptionUtils.getParams wraps the method name getUnionCardCfg together with the
            // JSON text into the request parameters that OkGo posts.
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
                        // The test is a substring match on the text from getResult, so any reply
                        // containing the word success is parsed as a LocationDateBean.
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

    private void setContent(LocationDateBean dateBean) {
        // An empty or missing value leaves the field empty and shows "未开启" as its hint only.
        if (TextUtils.isEmpty(dateBean.getData().getOlscoretocash())) {
            et_online_money.setHint("未开启");
        } else {
            et_online_money.setText(dateBean.getData().getOlscoretocash());

        }
    }

    private void setGradeInfo() {
        // The dialog shown here stays up until onFinish of this request dismisses it.
        CustomProgressDialog.showLoading(this, "", false);
        // Trimmed text is sent as is; an empty field posts olscoretocash as an empty string.
        olscoretocash = et_online_money.getText().toString().trim();
        JSONObject object = new JSONObject();
        Map param = null;
        try {
            object.put("controller", "stores")
                    .put("location_id", ShareUtils.getSlid())
                    .put("olscoretocash", olscoretocash);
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
                        // Only a reply containing success produces the 保存成功 toast; an error just
                        // closes the dialog.
                        if (result.contains("success")) {
                            ToastUtils.showText(OnlineGradeActivity.this, "保存成功");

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
     * The binding class calls this from a debounced click listener on tv_save.
     */
    @OnClick(R.id.tv_save)
    public void saveInfo() {
        setGradeInfo();
    }

    /**
     * The listener clears the text on every focus gain, not only the first, and then shows the
     * soft keyboard.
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
     * Only et_online_money takes part here; it is the sole editable field on this screen.
     */
    private void setAllEditText() {
        setEditTextParams(et_online_money);
    }
}
