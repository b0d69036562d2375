/*
 * Shows the detail of one points-ledger record, which it fetches from the server by id. initialize
 * reads the type and id extras, registers the activity as the OkhttpManager result callback, sets
 * the title and back button, and then sends one of two requests: unlock_detail when type is 1,
 * out_detail for any other value. onSuccess parses the reply into UnlockDetailbean, and
 * initContent copies its values into the bound text views. onFinish closes the loading dialog that
 * either request method opened. The @BindView fields stay null until the ButterKnife binding fills
 * them.
 */
package com.lorneria.businesscircle.activity.market;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.app.BaseActivity;
import com.lorneria.businesscircle.bean.market.UnlockDetailbean;
import com.lorneria.businesscircle.utils.GlideUtils;
import com.lorneria.businesscircle.utils.LogUtils;
import com.lorneria.businesscircle.utils.OkhttpManager;
import com.lorneria.businesscircle.utils.ShareUtils;
import com.lorneria.businesscircle.view.CustomProgressDialog;
import com.lorneria.businesscircle.view.HeadLayout;
import com.lzy.okgo.model.Response;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *积分流水的详情
 */
public class UnlockDetailActivity extends BaseActivity implements OkhttpManager.OKHttpResultCallBack{


    @BindView(R.id.headLayout)
    HeadLayout headLayout;
    @BindView(R.id.headImageView)
    HeadImageView headImageView;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.shop_logo)
    HeadImageView shop_logo;
    @BindView(R.id.tv_shop_name)
    TextView tv_shop_name;
    /**
     * From here on, several field names differ from their layout ids; tv_pay_shop, for example, is
     * bound to R.id.tv_order_code. Go by the id when matching a field to the layout.
     */
    @BindView(R.id.tv_order_code)
    TextView tv_pay_shop;
    @BindView(R.id.tv_pay_time)
    TextView tv_pay_close_order;
    @BindView(R.id.tv_score_publish)
    TextView tv_score_publish;
    @BindView(R.id.tv_grade_expense)
    TextView tv_grade_expense;
    @BindView(R.id.tv_favorable)
    TextView tv_order_num;
    @BindView(R.id.tv_use_already)
    TextView tv_score_effective;
    @BindView(R.id.tv_wx_pay)
    TextView tv_wechat_pay;
    @BindView(R.id.tv_reality_pay)
    TextView tv_reality_pay;
    @BindView(R.id.tv_get_grade)
    TextView tv_get_grade;
    @BindView(R.id.tv_grade_balance)
    TextView tv_grade_balance;
    @BindView(R.id.tv_shop_use_price)
    TextView tv_shop_use_price;
    @BindView(R.id.tv_use_date)
    TextView tv_shop_out_date;
    @BindView(R.id.tv_alliance_use_price)
    TextView tv_alliance_use_price;
    @BindView(R.id.tv_alliance_use_date)
    TextView tv_alliance_out_date;
    @BindView(R.id.tv_app_use_price)
    TextView tv_app_use_price;
    @BindView(R.id.tv_app_use_date)
    TextView tv_app_out_date;
    @BindView(R.id.tv_alliance_out_status)
    TextView tv_alliance_out_status;//联盟成员是否已经用过
    @BindView(R.id.tv_app_out_status)
    TextView tv_app_out_status;//APP是否已经用过
    @BindView(R.id.tv_employee_name)
    TextView tv_employee_name;
    @BindView(R.id.rl_user_info)
    RelativeLayout rl_user_info;
    /**
     * A type of 1 selects the unlock detail and any other value selects the issue record; id is
     * the record id sent in the request body.
     */
    private int type;
    private String id;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_unlock_detail;
    }

    @Override
    protected void initialize() {
        // If the type extra is missing, it defaults to 1, so a launch without it opens the unlock
        // detail.
        type=getIntent().getIntExtra("type",1);
        id = getIntent().getStringExtra("id");
        // Set through a static setter before either request goes out, so the replies reach this
        // activity's onSuccess and onFinish.
        OkhttpManager.setOkhttpRequestCallBack(this);
        if(type==1){
            headLayout.setTitle("到期解锁详情");
        }else{
            headLayout.setTitle("发放记录详情");
        }
        headLayout.ivClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Tests the same condition as the title above, so the shown title and the requested
        // endpoint always match.
        if(type==1){
            getContentDetailUnlock();
        }else{
            getContentDetailpublish();
        }

    }

    /**
     * 解锁标签页
     */
    private void getContentDetailUnlock(){
        // The dialog opened here is closed in onFinish.
        CustomProgressDialog.showLoading(this,"正在加载中");
        JSONObject jsonObject = new JSONObject();
        try {
            // The body carries the stored account id, the record id and the fixed controller
            // "money". The last argument to getModuleData is the string that onSuccess compares
            // its tag against.
            jsonObject.put("employee_id", ShareUtils.getAccountid());
            jsonObject.put("id", id);
            jsonObject.put("controller", "money");
            OkhttpManager.getModuleData(this, jsonObject, "unlock_detail");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * 发放标签
     */
    private void getContentDetailpublish(){
        CustomProgressDialog.showLoading(this,"正在加载中");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("employee_id", ShareUtils.getAccountid());
            jsonObject.put("id", id);
            jsonObject.put("controller", "money");
            // Logs the body with the id appended after it.
            LogUtils.e("详==》",jsonObject.toString()+id);
            OkhttpManager.getModuleData(this, jsonObject, "out_detail");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSuccess(String json, String tag) {
        LogUtils.e("积分详情=====>",json);
        // Both branches parse the same bean and call initContent. The check is a plain substring
        // test on the raw reply text, so any reply without "success" somewhere in it leaves the
        // views untouched.
        if(tag.equals("unlock_detail")){
            if(json.contains("success")){
                UnlockDetailbean bean = new Gson().fromJson(json, UnlockDetailbean.class);
                initContent(bean.getData());
            }
        }else{
            if(json.contains("success")){
                UnlockDetailbean bean = new Gson().fromJson(json, UnlockDetailbean.class);
                initContent(bean.getData());
            }
        }

    }

    @Override
    public void onFails(Response<String> response) {

    }

    @Override
    public void onFinish() {
        // Closes the loading dialog opened by getContentDetailUnlock or getContentDetailpublish.
        CustomProgressDialog.stopLoading();
    }
    /**
     * Sets only the views listed below; the other bound views keep whatever the layout gives them.
     * shop_logo, tv_shop_name and the use price, date and status fields are among those left
     * unset.
     */
    private void initContent(UnlockDetailbean.DataBean data){
        tv_name.setText(data.getUser_name());
        GlideUtils.setAvatarNoAnimator(this,data.getImg(),headImageView);
        tv_pay_shop.setText(data.getLocation_name());
        tv_pay_close_order.setText(data.getOrder_sn());
        tv_employee_name.setText(data.getEmployee_name());
        tv_score_publish.setText(data.getLog_time());
        tv_order_num.setText(data.getTotal_price());
        tv_grade_expense.setText(data.getExchange_money());
        // The same real_pay value fills two views. Here it gets a yen prefix, so 12.50 shows as
        // ¥12.50, and tv_reality_pay below shows it bare.
        tv_wechat_pay.setText("¥"+data.getReal_pay());
        tv_reality_pay.setText(data.getReal_pay());
        tv_get_grade.setText(data.getScore());
        tv_score_effective.setText(data.getLocal_expire_at());
        tv_grade_balance.setText(data.getLocal_score());
    }
}
