/*
 * Shows a nearby shop passed in the intent and lets the current store agree to or cancel a
 * points-exchange cooperation rule with it. onCreate calls initView, which fills the shop views
 * and then calls setGradeInfo to post getLocationUnionScore. That response fills the rule fields
 * and sets the shared ruleId and isCoopera. A click on the button reads that state and calls
 * agreeGradeRule or noAgreeGradeRule, and each of their responses flips the label and isCoopera
 * for the next click. Every request is tagged with this activity and sent as parameters built by
 * EncryptionUtils.getParams from a JSON payload.
 */
package com.lorneria.businesscircle.activity.nearshop;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cb.ratingbar.CBRatingBar;
import com.google.gson.Gson;
import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.activity.BaseActivity;
import com.lorneria.businesscircle.bean.nearshop.GradeInfoBean;
import com.lorneria.businesscircle.bean.nearshop.NearShopDetailsBean;
import com.lorneria.businesscircle.net.Constants;
import com.lorneria.businesscircle.utils.DataUtils;
import com.lorneria.businesscircle.utils.EncryptionUtils;
import com.lorneria.businesscircle.utils.GlideUtils;
import com.lorneria.businesscircle.utils.LogUtils;
import com.lorneria.businesscircle.utils.ShareUtils;
import com.lorneria.businesscircle.utils.StatuBarUtil;
import com.lorneria.businesscircle.utils.StatusBarUtil;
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

public class CooperaActivity extends BaseActivity {



    private HeadLayout headview;
    private TextView tv_shop_name;
    private TextView tv_type;
    private TextView tv_price;
    private TextView tv_address;
    private TextView tv_distance;
    private ImageView iv_shop_logo;
    /**
     * Shop taken from the "shop" Parcelable extra. When the extra is absent this is null, id is
     * null, and only the header and button are set up.
     */
    private NearShopDetailsBean.DataBean nearShopDetailsBean;
    private CBRatingBar ratingBar;
    private TextView tv_coopera;
    /**
     * Id of the viewed shop. It is sent as "slid" when loading the rule and is compared with the
     * current store's id to decide whether the button shows.
     */
    String id;
    private TextView tv_shop_grade;
    private TextView tv_grade_commision;
    private TextView tv_grade_money;
    private TextView tv_grade_limit;
    private TextView tv_grade_pay_limit;
    /**
     * Id of the rule returned by getLocationUnionScore. The click handler does nothing while it is
     * empty.
     */
    private String ruleId;
    /**
     * When true the button reads "同意合作" and a click calls agreeGradeRule; when false it reads
     * "取消合作" and a click calls noAgreeGradeRule.
     */
    private boolean isCoopera;
    private RelativeLayout rl_content;
    private TextView tv_no_cooper;
    /**
     * Read only by commitgrade, as its scoretocash and fanyong values.
     */
    private String grade_num;
    private String money;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coopera);

        StatuBarUtil.setImmersiveStatusBar(this, true);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 1);
        initView();
    }

    private void initView() {
        headview = (HeadLayout) findViewById(R.id.headview);
        headview.setTitle("申请合作");
        headview.ivClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // getParcelableExtra returns null when no "shop" extra was put, so id is guarded against
        // that case.
        nearShopDetailsBean = getIntent().getParcelableExtra("shop");
        id = nearShopDetailsBean == null ? null : nearShopDetailsBean.getId();
        ratingBar = findViewById(R.id.rating);
        iv_shop_logo = (ImageView) findViewById(R.id.iv_shop_logo);
        tv_shop_name = (TextView) findViewById(R.id.tv_shop_name);
        tv_address = (TextView) findViewById(R.id.tv_address);
        tv_coopera = (TextView) findViewById(R.id.tv_sure);
        tv_distance = (TextView) findViewById(R.id.tv_distance);
        tv_shop_grade = (TextView) findViewById(R.id.tv_grade_price);
        tv_type = findViewById(R.id.tv_type);
        tv_price = findViewById(R.id.tv_price);
        tv_grade_commision = findViewById(R.id.tv_commision_set);
        tv_grade_money = findViewById(R.id.tv_grade_money);
        tv_grade_limit = findViewById(R.id.tv_grade_limit);
        tv_grade_pay_limit = findViewById(R.id.tv_grade_pay_num);
        rl_content = findViewById(R.id.rl_content);
        tv_no_cooper = findViewById(R.id.no_cooper);
        // isCoopera chooses the endpoint, so the label and the action stay paired.
        tv_coopera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!TextUtils.isEmpty(ruleId)){
                if(isCoopera){
                   agreeGradeRule();
                }else{
                    noAgreeGradeRule();
                }}
            }
        });



        // Hides the button when the viewed shop is the current store. equalsIgnoreCase(null)
        // returns false, so a missing shop leaves the button visible.
        if(ShareUtils.getSlid().equalsIgnoreCase(id)){
            tv_coopera.setVisibility(View.GONE);
        }else{
            tv_coopera.setVisibility(View.VISIBLE);
        }
        // Returning here also skips setGradeInfo, so no rule request is sent without a shop.
        if (nearShopDetailsBean == null) {
            return;
        }

        GlideUtils.setImageCover(this, nearShopDetailsBean.getPreview(), iv_shop_logo);
        tv_shop_name.setText(nearShopDetailsBean.getName());
        tv_type.setText(nearShopDetailsBean.getDeal_cate_match_row());
        tv_address.setText(nearShopDetailsBean.getAddress());


        ratingBar.setStarMaxProgress(5);
        // The stars run from 0 to 5, and Float.valueOf needs numeric text. For example, "4.5"
        // fills four and a half stars.
        ratingBar.setStarProgress(Float.valueOf(nearShopDetailsBean.getAvg_point()));
        tv_price.setText("人均¥" + nearShopDetailsBean.getRef_avg_price());
        // Passes the distance in metres; getDistance turns it into a km string.
        tv_distance.setText(getDistance(nearShopDetailsBean.getDistance()));
        // Starts the asynchronous rule load. The fields, ruleId and button state are only set
        // later, in its callback.
        setGradeInfo();
    }


    /**
     * The distance string is a number of metres; Double.valueOf throws on null or non-numeric
     * text. 2500 becomes 2500 / 1000 = 2.5 before formatting, with a "km" suffix (800 gives 0.80km).
     */
    private String getDistance(String distance) {
        double metres = Double.valueOf(distance);
        if (metres < 1000) {
            return DataUtils.getDoubleToString(metres / 1000) + "km";
        } else if (metres >= 1000) {
            return DataUtils.getDoubleToString(metres / 1000) + "km";
        }
        return "";
    }

    /**
     * 设置每种积分的兑换额度规则
     */
    private void commitgrade() {
        Map<String, String> params;
        JSONObject object = new JSONObject();
        try {
            // Sends the viewed shop id as both slid and xf_slid. Integer.valueOf throws
            // NumberFormatException on a non-numeric supplier id.
            object.put("slid", id)
                    .put("supplier", Integer.valueOf(ShareUtils.getSupplierId()))
                    .put("xf_slid", id)
                    .put("scoretocash", grade_num + "")
                    .put("fanyong", money + "")
                    .put("type", 0);
            LogUtils.e("附近的店的参数", object.toString());
            params = EncryptionUtils.getParams("save_p2p_score_cfg", object.toString());
        } catch (JSONException e) {
            params = null;
            e.printStackTrace();
        }

        // Posts to Constants.USER_INFO, unlike the other requests here, which go to
        // Constants.NEAR_SHOP_INFO.
        PostRequest request = OkGo.post(Constants.USER_INFO).tag(this);
        request.params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String result = response.body();
                LogUtils.e("积分兑换", EncryptionUtils.getResult(result));
                result.contains("success");

            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
        });
    }

    private void setGradeInfo(){
        // The dialog is closed in onFinish.
        CustomProgressDialog.showLoading(this,"正在加载..",false);
        Map<String, String> params;
        JSONObject object = new JSONObject();
        try {
            // slid is the viewed shop and location_id is the current store. The rule is looked up
            // for that pair.
            object.put("slid", id).put("controller","stores").put("location_id",ShareUtils.getSlid());
            LogUtils.e("附近的店的参数", object.toString());
            params = EncryptionUtils.getParams("getLocationUnionScore", object.toString());
        } catch (JSONException e) {
            params = null;
            e.printStackTrace();
        }

        // Tagging with this activity lets OkGo find or cancel these requests by tag.
        PostRequest request = OkGo.post(Constants.NEAR_SHOP_INFO).tag(this);
        request.params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String result = response.body();
                // The body is decoded by EncryptionUtils.getResult first. Success is then detected
                // as the substring "success" anywhere in the decoded text, not as a parsed field.
                result = EncryptionUtils.getResult(result);
                LogUtils.e("积分兑换", result);
                if (result.contains("success")) {
                    GradeInfoBean gradeInfoBean = new Gson().fromJson(result,GradeInfoBean.class);
                    // The fields are filled before status is checked, so they are set even when
                    // the panel is about to be hidden.
                    setContent(gradeInfoBean);
                    //未设置
                    if(gradeInfoBean.getData().getStatus() == 0){
                        // With status 0, ruleId is left unset.
                        rl_content.setVisibility(View.GONE);
                        tv_no_cooper.setVisibility(View.VISIBLE);
                    }else{
                        // Stored only for a rule that is set, so the button does nothing while no
                        // rule exists.
                        ruleId = gradeInfoBean.getData().getId();
                        rl_content.setVisibility(View.VISIBLE);
                        tv_no_cooper.setVisibility(View.GONE);
                        // isUnion 0 means the store has not joined yet, so the button offers to
                        // agree. Any other value offers to cancel.
                        if(gradeInfoBean.getData().getIsUnion() == 0){
                            tv_coopera.setText("同意合作");
                            isCoopera = true;
                        }else{
                            tv_coopera.setText("取消合作");
                            isCoopera = false;
                        }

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
                // onFinish runs after either onSuccess or onError, so the dialog closes on both
                // outcomes.
                CustomProgressDialog.stopLoading();
            }
        });
    }



    /**
     * The names do not match one to one: tv_grade_commision shows max_money, tv_grade_limit shows
     * max_score, and tv_grade_pay_limit shows min_hour. Each value is set as a string straight
     * from the bean.
     */
    private void setContent(GradeInfoBean bean){
        tv_grade_money.setText(bean.getData().getScoretocash());
        tv_grade_commision.setText(bean.getData().getMax_money());
        tv_grade_limit.setText(bean.getData().getMax_score());
        tv_grade_pay_limit.setText(bean.getData().getMin_hour());
    }

    //同意协议
    private void agreeGradeRule(){
        CustomProgressDialog.showLoading(this,"正在加载..");
        Map<String, String> params;
        JSONObject object = new JSONObject();
        try {
            // Unlike setGradeInfo, slid here is the current store, and the rule is named by
            // ruleId.
            object.put("slid", ShareUtils.getSlid()).put("controller","stores").put("id",ruleId);
            LogUtils.e("积分兑换", object.toString());
            params = EncryptionUtils.getParams("setLocationUnion", object.toString());
        } catch (JSONException e) {
            params = null;
            e.printStackTrace();
        }

        PostRequest request = OkGo.post(Constants.NEAR_SHOP_INFO).tag(this);
        request.params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String result = response.body();
                result = EncryptionUtils.getResult(result);
                LogUtils.e("积分兑换", result);
                try {
                    // data.msg is read before the success check. If data or msg is missing,
                    // getJSONObject or getString throws JSONException, so the label, isCoopera and
                    // toast are all left untouched.
                    JSONObject object = new JSONObject(result);
                    JSONObject obj = object.getJSONObject("data");
                    String errorMsg = obj.getString("msg");
                    // On success the label flips to cancel and isCoopera becomes false, so the
                    // next click calls noAgreeGradeRule. Otherwise the agree state is set again
                    // and the server message is shown.
                    if (result.contains("success")) {
                        tv_coopera.setText("取消合作");
                        isCoopera = false;
                    }else{
                        tv_coopera.setText("同意合作");
                        isCoopera = true;
                        ToastUtils.showText(CooperaActivity.this,errorMsg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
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
    //取消合作
    private void noAgreeGradeRule(){
        CustomProgressDialog.showLoading(this,"正在加载..");
        Map<String, String> params;
        JSONObject object = new JSONObject();
        try {
            // The payload is the same as in agreeGradeRule; only the method name,
            // setLocationNoUnion, differs.
            object.put("slid", ShareUtils.getSlid()).put("controller","stores").put("id",ruleId);
            LogUtils.e("积分兑换", object.toString());
            params = EncryptionUtils.getParams("setLocationNoUnion", object.toString());
        } catch (JSONException e) {
            params = null;
            e.printStackTrace();
        }

        PostRequest request = OkGo.post(Constants.NEAR_SHOP_INFO).tag(this);
        request.params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String result = response.body();
                result = EncryptionUtils.getResult(result);
                LogUtils.e("积分兑换", result);
                try {
                    JSONObject object = new JSONObject(result);
                    JSONObject obj = object.getJSONObject("data");
                    String errorMsg = obj.getString("msg");
                    // This mirrors agreeGradeRule. Success turns the button back to agree with
                    // isCoopera true, and failure keeps cancel and shows data.msg.
                    if (result.contains("success")) {
                        tv_coopera.setText("同意合作");
                        isCoopera = true;
                    }else{
                        tv_coopera.setText("取消合作");
                        isCoopera = false;
                        ToastUtils.showText(CooperaActivity.this,errorMsg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Closes the dialog opened by this request, on success or on error.
                CustomProgressDialog.stopLoading();
            }
        });
    }
}
