/*
 * Lets the user set two score validity periods, alliance and own-shop, for the card type passed in
 * the launching Intent, and posts them to the server. initialize reads the card from the
 * "dataBean" extra and wires the back and save buttons. The save handler checks both fields before
 * it calls setGerenalGrade. setGerenalGrade copies the card's other loaded fields into a JSON body
 * with the two new values, encrypts it through EncryptionUtils and posts it with OkGo. On a reply
 * containing "success" it returns result code 152 and closes.
 */
package com.lorneria.businesscircle.activity.alliance;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.app.BaseActivity;
import com.lorneria.businesscircle.bean.VipListBean;
import com.lorneria.businesscircle.net.Constants;
import com.lorneria.businesscircle.utils.CommonsUtils;
import com.lorneria.businesscircle.utils.EncryptionUtils;
import com.lorneria.businesscircle.utils.LogUtils;
import com.lorneria.businesscircle.utils.ShareUtils;
import com.lorneria.businesscircle.utils.ToastUtils;
import com.lorneria.businesscircle.view.CustomProgressDialog;
import com.lorneria.businesscircle.view.HeadLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GradeValidatyActivity extends BaseActivity {

    @BindView(R.id.head_layout)
    HeadLayout headLayout;
    @BindView(R.id.et_grade_date)
    EditText et_grade_date;
    @BindView(R.id.et_shop_date)
    EditText et_shop_date;
    @BindView(R.id.tv_save)
    TextView tv_save;
    /**
     * The card type being edited; null when the Intent carries no "dataBean" extra.
     */
    private VipListBean.DataBean dataBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_grade_validaty;
    }

    @Override
    protected void initialize() {
        // The extra must be a VipListBean.DataBean; any other Serializable type throws
        // ClassCastException on this cast.
        dataBean = (VipListBean.DataBean) getIntent().getSerializableExtra("dataBean");
        headLayout.setTitle("积分有效期设置");
        headLayout.ivClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order: alliance days empty, alliance days not positive, shop days
                // empty, shop days not positive. The first failure shows its toast and returns, so
                // one tap shows at most one message.
                String scoreDate = et_grade_date.getText().toString().trim();
                if (TextUtils.isEmpty(scoreDate)) {
                    ToastUtils.toast("请输入联盟积分有效期");
                    return;
                }

                // Decimals such as "1.5" are accepted, so only zero and negatives are rejected here.
                // Text that is not a number counts as 0 and gets the same message.
                if (CommonsUtils.parsePositive(scoreDate) <= 0) {
                    ToastUtils.toast("联盟积分有效期应大于0天");
                    return;
                }

                String shopDate = et_shop_date.getText().toString().trim();
                if (TextUtils.isEmpty(shopDate)) {
                    ToastUtils.toast("请输入积分本店有效期");
                    return;
                }

                if (CommonsUtils.parsePositive(shopDate) <= 0) {
                    ToastUtils.toast("积分本店有效期应大于0天");
                    return;
                }

                // This check comes after validation, so a missing card still gives input feedback
                // but sends no request.
                if (dataBean == null) {
                    return;
                }
                setGerenalGrade(scoreDate, shopDate);
            }
        });
    }

    /**
     * The Intent it builds carries no extras.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, GradeValidatyActivity.class);
        context.startActivity(starter);
    }

    /**
     * Both periods are sent as the trimmed strings from the fields, under score_expiry_day for the
     * alliance and local_score_expiry_day for the shop. Every other key comes from dataBean or
     * ShareUtils, so the card's remaining settings go back as they were loaded. The action name
     * passed to EncryptionUtils is "user_card_type_add".
     */
    private void setGerenalGrade(String scoreDate, String shopDate) {
        // The loading dialog cannot be cancelled; onFinish closes it.
        CustomProgressDialog.showLoading(GradeValidatyActivity.this, "设置中..", false);
        Map<String, String> params = null;
        JSONObject js = new JSONObject();
        try {
            js.put("supplier_id", Integer.valueOf(ShareUtils.getSupplierId()));
            js.put("name", dataBean.name);
            js.put("sid", dataBean.id);
            js.put("is_update", dataBean.is_update);
            js.put("upval", dataBean.upval);
            js.put("type", dataBean.type);
            js.put("slid", ShareUtils.getSlid());
            js.put("local_score_expiry_day", shopDate);
            js.put("score_cfg", dataBean.score_cfg);
            js.put("discount", dataBean.discount);
            js.put("money_expiry_day", dataBean.money_expiry_day);
            js.put("score_expiry_day", scoreDate);
            js.put("mpass", dataBean.mpass);
            js.put("ticheng", dataBean.ticheng);
            js.put("money", dataBean.money);
            // The same ShareUtils.getSlid() value is sent under both "slid" and "location_id".
            js.put("location_id", ShareUtils.getSlid());
            LogUtils.e("积分通用设置", js.toString());
            params = EncryptionUtils.getParams("user_card_type_add", js.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Tagging with the activity lets OkGo cancel this request by tag.
        PostRequest post = OkGo.<String>post(Constants.USER_INFO)
                .tag(this);
        post.params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String result = EncryptionUtils.getResult(response.body());
                LogUtils.e("通用积分设置", result);
                // Success means the substring "success" appears anywhere in the decrypted reply;
                // no status field is parsed.
                if (result.contains("success")) {
                    ToastUtils.toast("设置成功");
                    // Result code 152 tells the calling activity, through onActivityResult, that
                    // the card was saved.
                    setResult(152);
                    finish();
                } else {
                    JSONObject reply = null;
                    try {
                        reply = new JSONObject(result);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // If the reply is not valid JSON or has no "data" object, no message is shown.
                    JSONObject data = reply == null ? null : reply.optJSONObject("data");
                    if (data != null) {
                        ToastUtils.toast(data.optString("msg"));
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // OkGo calls onFinish after both onSuccess and onError, so the dialog closes on
                // every outcome.
                CustomProgressDialog.stopLoading();
            }
        });
    }
}
