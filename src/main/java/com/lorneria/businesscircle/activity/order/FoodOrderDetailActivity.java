/*
 * Shows one order's details, fetched by the id passed in the launching Intent, and lets the user
 * refund it after entering a password. initialize wires the header, the click handlers and three
 * lists, then calls initData, which sends a "new_order_info" request through OkhttpManager; the
 * reply comes back to onSuccess, where Gson parses it and initFunkDetail fills or hides each row.
 * initFunkDetail also stores cid, oid, type_id and stopid, which the pay-record click and
 * cancelOrder read later, so those values stay null until the detail has loaded. The cancel button
 * opens PassEditPopup, whose onSure passes the password to cancelOrder; that posts a
 * "store_pay_refund" request with OkGo and, on success, broadcasts "pass" over EventBus and closes
 * the screen.
 */
package com.lorneria.businesscircle.activity.order;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.activity.client.ClientPayRecordListActivity;
import com.lorneria.businesscircle.app.BaseActivity;
import com.lorneria.businesscircle.bean.order.OrderListDestailBean;
import com.lorneria.businesscircle.net.Constants;
import com.lorneria.businesscircle.popup.PassEditPopup;
import com.lorneria.businesscircle.utils.EncryptionUtils;
import com.lorneria.businesscircle.utils.LogUtils;
import com.lorneria.businesscircle.utils.OkhttpManager;
import com.lorneria.businesscircle.utils.ShareUtils;
import com.lorneria.businesscircle.utils.ToastUtils;
import com.lorneria.businesscircle.view.BorderTextView;
import com.lorneria.businesscircle.view.CustomProgressDialog;
import com.lorneria.businesscircle.view.HeadLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the result callback for OkhttpManager requests and as the confirm handler for the
 * password popup, so both the detail load and the refund start flow through this activity.
 */
public class FoodOrderDetailActivity extends BaseActivity implements OkhttpManager.OKHttpResultCallBack , PassEditPopup.EditPassInterface {

    @BindView(R.id.rl_order_name)
    RelativeLayout rl_order_name;
    @BindView(R.id.rl_order_time)
    RelativeLayout rl_order_time;
    @BindView(R.id.rl_order_type)
    RelativeLayout rl_order_type;
    @BindView(R.id.rl_food_type)
    RelativeLayout rl_food_type;
    @BindView(R.id.rl_order_status)
    RelativeLayout rl_order_status;
    @BindView(R.id.rl_order_table)
    RelativeLayout rl_order_table;
    @BindView(R.id.rl_eater_num)
    RelativeLayout rl_eater_num;
    @BindView(R.id.rl_order_remark)
    RelativeLayout rl_order_remark;
    @BindView(R.id.rl_order_money)
    RelativeLayout rl_order_money;
    @BindView(R.id.rl_order_shouldmoney)
    RelativeLayout rl_order_shouldmoney;
    @BindView(R.id.rl_pay_type)
    RelativeLayout rl_pay_type;
    @BindView(R.id.rl_alliance_grade)
    RelativeLayout rl_alliance_grade;
    @BindView(R.id.rl_shop_score)
    RelativeLayout rl_shop_score;
    @BindView(R.id.rl_discount)
    RelativeLayout rl_discount;
    @BindView(R.id.rl_clear_zero)
    RelativeLayout rl_clear_zero;
    @BindView(R.id.rl_change_money)
    RelativeLayout rl_change_money;
    @BindView(R.id.rl_sao_remark)
    RelativeLayout rl_sao_remark;
    @BindView(R.id.rl_employee)
    RelativeLayout rl_employee;
    @BindView(R.id.rl_real_money)
    RelativeLayout rl_real_money;
    @BindView(R.id.ll_food)
    LinearLayout ll_food;
    @BindView(R.id.ll_top)
    LinearLayout ll_top;
    @BindView(R.id.ll_log)
    LinearLayout ll_log;


    @BindView(R.id.rv_grade)
    RecyclerView rv_grade;
    @BindView(R.id.rv_food_list)
    RecyclerView rv_food_list;
    @BindView(R.id.rv_log)
    RecyclerView rv_log;

    @BindView(R.id.tv_order_id)
    TextView tv_order_id;
    @BindView(R.id.tv_order_name)
    TextView tv_order_name;
    @BindView(R.id.tv_order_time)
    TextView tv_id_time;
    @BindView(R.id.tv_order_type)
    TextView tv_order_type;
    @BindView(R.id.tv_food_type)
    TextView tv_food_type;
    @BindView(R.id.tv_order_status)
    TextView tv_order_status;
    @BindView(R.id.tv_order_table)
    TextView tv_order_table;
    @BindView(R.id.tv_eater_num)
    TextView tv_eater_num;
    @BindView(R.id.tv_order_remark)
    TextView getTv_order_remark;
    @BindView(R.id.tv_order_money)
    TextView tv_order_money;
    @BindView(R.id.tv_order_shouldmoney)
    TextView tv_order_shouldmoney;
    @BindView(R.id.tv_realmoney)
    TextView tv_realmoney;
    @BindView(R.id.tv_pay_type)
    TextView tv_pay_type;
    @BindView(R.id.tv_alliance_grade)
    TextView tv_alliance_grade;
    @BindView(R.id.tv_shop_score)
    TextView tv_shop_score;
    @BindView(R.id.tv_discount)
    TextView tv_discount;
    @BindView(R.id.tv_clear_zero)
    TextView tv_clear_zero;
    @BindView(R.id.tv_change_money)
    TextView tv_change_money;
    @BindView(R.id.tv_sao_remark)
    TextView tv_sao_remark;
    @BindView(R.id.tv_employee)
    TextView tv_employee;
    @BindView(R.id.headLayout)
    HeadLayout headLayout;
    @BindView(R.id.tv_cancel)
    BorderTextView tv_cancel;

    /**
     * Order id as returned in the detail response; cancelOrder sends it when no usable stopid is
     * present.
     */
    String oid;
    /**
     * cid and type_id come from the loaded detail and are forwarded as extras to the pay-record
     * list.
     */
    String cid;
    String type_id;
    private FoodtypeAdapter foodtypeAdapter;
    private ScoreAdapter scoreAdapter;
    private LogAdapter logAdapter;
    /**
     * The three row lists start null and are assigned only in initFunkDetail, then pushed into
     * their adapters with setNewData.
     */
    private List<OrderListDestailBean.DataBean.MenuDetailBean> menuList;
    private List<OrderListDestailBean.DataBean.LogBean> logList;
    private List<OrderListDestailBean.DataBean.Union_score_detailBean> scoreList;

    /**
     * Id read from the "id" Intent extra and sent as "id" in the detail request; it is not
     * replaced by the id in the response.
     */
    private String orderId = "";
    PassEditPopup passEditPopup;
    /**
     * Holds the response's stoid; cancelOrder uses it instead of oid when it is non-empty and not
     * "0".
     */
    private String stopid;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_food_order_detail;
    }

    @Override
    protected void initialize() {
        // This must run before initData, which sends orderId in its request.
        orderId = getIntent().getStringExtra("id");
        headLayout.setTitle("订单详情");
        headLayout.ivClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Registering this activity before initData runs is what lets the "new_order_info" reply
        // reach onSuccess and onFinish below.
        OkhttpManager.setOkhttpRequestCallBack(this);
        passEditPopup = new PassEditPopup(this);
        passEditPopup.setpassEditInterface(this);
        rl_order_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If tapped before the detail has loaded, type_id and cid are still null and are
                // passed as null extras.
                startActivity(new Intent(FoodOrderDetailActivity.this, ClientPayRecordListActivity.class).
                        putExtra("type_id",type_id).putExtra("cid",cid));

            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup collects the password; the refund itself starts only when it calls
                // back into onSure.
                passEditPopup.showPopupWindow();
            }
        });
        rv_grade.setLayoutManager(new LinearLayoutManager(this));
        // scoreList, menuList and logList are still null here; each adapter receives its real rows
        // later through setNewData in initFunkDetail.
        scoreAdapter = new ScoreAdapter(scoreList);
        rv_grade.setAdapter(scoreAdapter);
        // Nested scrolling is turned off for each of the three lists so they do not run their own
        // nested scrolling inside the page.
        rv_grade.setNestedScrollingEnabled(false);
        rv_food_list.setLayoutManager(new LinearLayoutManager(this));
        foodtypeAdapter = new FoodtypeAdapter(menuList);
        rv_food_list.setAdapter(foodtypeAdapter);
        rv_food_list.setNestedScrollingEnabled(false);

        rv_log.setLayoutManager(new LinearLayoutManager(this));
        logAdapter = new LogAdapter(logList);
        rv_log.setAdapter(logAdapter);
        rv_log.setNestedScrollingEnabled(false);

        initData();
    }

    private void initData() {
        // The loading dialog opened here is closed in onFinish once the request ends.
        CustomProgressDialog.showLoading(this, "加载中..");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("employee_id", ShareUtils.getAccountid());
            jsonObject.put("id", orderId);
            // The "money" controller and the "new_order_info" method name together select the
            // request; employee_id comes from the stored account.
            jsonObject.put("controller", "money");

            LogUtils.e("订单详情参数===》", jsonObject.toString());
            OkhttpManager.getModuleData(FoodOrderDetailActivity.this, jsonObject, "new_order_info");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSuccess(String response, String method) {
        LogUtils.e("订单详情===>", response);
        // Success is a plain text search for "success" anywhere in the raw reply, not a check of a
        // parsed status field.
        if (response.contains("success")) {
            OrderListDestailBean detailBean = new Gson().fromJson(response, OrderListDestailBean.class);
            initFunkDetail(detailBean);
        } else {
            try {
                JSONObject jsonObject = new JSONObject(response);
                // getString throws when "msg" is missing; that JSONException is caught below and
                // no toast is shown.
                String msg = jsonObject.getString("msg");
                ToastUtils.showDrawableFail(FoodOrderDetailActivity.this, msg);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFails(Response<String> response) {

    }


    @Override
    public void onFinish() {
        // Closes the dialog opened in initData, whether the detail request succeeded or not.
        CustomProgressDialog.stopLoading();
    }


    @Override
    public void onSure(String pass) {
        // The refund request is sent first, and the popup is dismissed right after, without
        // waiting for the reply.
        cancelOrder(pass);
        passEditPopup.dismiss();
    }

    /**
     * 填充订单详情数据
     * */
    private void initFunkDetail(OrderListDestailBean response) {
        // tv_order_id is made visible only when onum is non-empty; otherwise it keeps the
        // visibility set in the layout.
        if (!TextUtils.isEmpty(response.getData().getOnum())) {
            tv_order_id.setVisibility(View.VISIBLE);
            tv_order_id.setText(response.getData().getOnum());
        }
        // These ids are saved for later use by the pay-record click handler and by cancelOrder.
        cid  = response.getData().getCid();
        oid  = response.getData().getId();
        type_id = response.getData().getType_id();
        if (!TextUtils.isEmpty(response.getData().getPay_name())) {
            tv_order_name.setText(response.getData().getPay_name());
        }else {
            rl_order_name.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(response.getData().getCreate_at())) {
            tv_id_time.setText(response.getData().getCreate_at());
        }else{
            rl_order_time.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(response.getData().getBusiness_type())){
            tv_order_type.setText(response.getData().getBusiness_type());

        }else{
            rl_order_type.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(response.getData().getDining_type())){
            tv_food_type.setText(response.getData().getDining_type());
        }else{
            rl_food_type.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(response.getData().getZhifustatusname())){
            tv_order_status.setText(response.getData().getZhifustatusname());
        }else {
            // In this branch only the status TextView is hidden, while rl_order_status stays on
            // screen.
            tv_order_status.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(response.getData().getZp_name())){
            // The table is shown as zp_name, a dash, then ztname, for example "A-3"; an empty
            // zp_name leaves the row untouched rather than hiding it.
            tv_order_table.setText(response.getData().getZp_name()+"-"+response.getData().getZtname());
        }
        if (!TextUtils.isEmpty(response.getData().getGuestnum())){
            tv_eater_num.setText(response.getData().getGuestnum());
        }else{
            rl_eater_num.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(response.getData().getCashier())){
            tv_employee.setText(response.getData().getCashier());
        }else {
            rl_employee.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(response.getData().getMemo())){
            getTv_order_remark.setText(response.getData().getMemo() );
        }else {
            rl_order_remark.setVisibility(View.GONE);
        }


        if (!TextUtils.isEmpty(response.getData().getPrice())){
            tv_order_money.setText("¥" + response.getData().getPrice());
        }else {
            rl_order_money.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(response.getData().getYs_money())){
            tv_order_shouldmoney.setText("¥" + response.getData().getYs_money());
        }else {
            rl_order_shouldmoney.setVisibility(View.GONE);

        }
        if (!TextUtils.isEmpty(response.getData().getMoney())){
            tv_realmoney.setText("¥" + response.getData().getMoney());
        }else {
            rl_real_money.setVisibility(View.GONE);

        }
        // When all three amounts are equal, only the paid amount stays visible and the other two
        // rows are hidden. The strings are compared as text, so "10" and "10.00" count as
        // different. This runs after the empty checks and compares with TextUtils.equals, so a
        // null amount field does not throw here.
        if (TextUtils.equals(response.getData().getMoney(), response.getData().getYs_money()) &&
            TextUtils.equals(response.getData().getMoney(), response.getData().getPrice()) &&
            TextUtils.equals(response.getData().getYs_money(), response.getData().getPrice())){
            rl_order_shouldmoney.setVisibility(View.GONE);
            rl_order_money.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(response.getData().getZffs())){
            // The payment method is followed by real_money, for example "微信 ¥12.50"; real_money is
            // not checked, so a null value prints as "null".
            tv_pay_type.setText(response.getData().getZffs() +" ¥"+
                    response.getData().getReal_money());
        }else{
            rl_pay_type.setVisibility(View.GONE);
        }

        // The union score is set with no empty check, so this row is never hidden here.
        tv_alliance_grade.setText(response.getData().getUnion_score());
        // A shop score of "0" is shown bare. Any other value is shown with its money value, for
        // example "100积分兑1.00元". A null local_score is treated like any value other than "0".
        if ("0".equals(response.getData().getLocal_score())){
            tv_shop_score.setText(response.getData().getLocal_score());
        }else{
            tv_shop_score.setText(response.getData().getLocal_score() +"积分兑"+response.getData().getLocal_money()+"元");
        }

        // Only the exact text "0.00" counts as no discount; a value such as "0" or "0.0" still
        // shows the row.
        if (!TextUtils.isEmpty(response.getData().getYh_money()) && ! response.getData().getYh_money().equals("0.00")){
            tv_discount.setText(response.getData().getYh_money());
        }else{
            rl_discount.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(response.getData().getMl_money())){
            tv_clear_zero.setText(response.getData().getMl_money());
        }else{
            rl_clear_zero.setVisibility(View.GONE);

        }

        if (!TextUtils.isEmpty(response.getData().getMd_money())){
            tv_change_money.setText(response.getData().getMd_money());
        }else{
            rl_change_money.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(response.getData().getNote())){
            tv_sao_remark.setText(response.getData().getNote());
        }else{
            rl_sao_remark.setVisibility(View.GONE);
        }
        tv_change_money.setText(response.getData().getMd_money());
        // The response lists replace the null fields set up in initialize, so the adapters get
        // their rows from setNewData below.
        menuList = response.getData().getMenu_detail();
        logList = response.getData().getLog();
        scoreList = response.getData().getUnion_score_detail();
        // The log section is hidden when there are no log entries, whether the list is null or
        // empty.
        if (logList == null || logList.isEmpty()){
            ll_log.setVisibility(View.GONE);
        }
        // An order with no menu items also hides the food list, the top section and the change and
        // round-off rows, even when those rows had values above.
        if (menuList == null || menuList.isEmpty()){
            ll_food.setVisibility(View.GONE);
            rl_change_money.setVisibility(View.GONE);
            rl_clear_zero.setVisibility(View.GONE);
            rl_clear_zero.setVisibility(View.GONE);
            ll_top.setVisibility(View.GONE);
        }
        // stoid is stored for cancelOrder, which picks between stoid and oid when building the
        // refund request.
        stopid = response.getData().getStoid();

        foodtypeAdapter.setNewData(menuList);
        logAdapter.setNewData(logList);
        scoreAdapter.setNewData(scoreList);

    }
    /**
     * 取消订单
     * */
    private void cancelOrder(String pass) {
        CustomProgressDialog.showLoading(this);
        Map<String, String> params = null;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("employee_id", ShareUtils.getAccountid());
            // A stoid of "0" or an empty stoid falls back to oid; for example, stoid "12" sends
            // {"stoid":"12"}, while stoid "0" sends {"oid": oid}.
            if (!TextUtils.isEmpty(stopid) && !stopid.equals("0")){
                jsonObject.put("stoid",stopid);
            }else{
                jsonObject.put("oid", oid);
            }
            jsonObject.put("controller", "money");
            // The log runs before "pwd" is added, so the printed JSON does not contain the
            // password.
            LogUtils.e("取消订单", jsonObject.toString());
            jsonObject.put("pwd",pass);
            // The JSON, with the password included, is wrapped by EncryptionUtils.getParams under
            // the "store_pay_refund" method name to form the POST parameters.
            params = EncryptionUtils.getParams("store_pay_refund", jsonObject.toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // tag(this) ties the request to this activity through OkGo's request tag.
        OkGo.<String>post(Constants.NEAR_SHOP_INFO)
                .tag(this)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The body is passed through EncryptionUtils.getResult before the same
                        // text search for "success" used for the detail reply.
                        String result = EncryptionUtils.getResult(response.body());
                        LogUtils.e("取消订单", result);
                        if(result.contains("success")){
                            ToastUtils.showText(FoodOrderDetailActivity.this,"退款成功");
                            // Broadcasts the plain string "pass" so any EventBus subscriber for
                            // String events can react to the refund; the screen then closes.
                            EventBus.getDefault().post("pass");
                            finish();
                        }else {
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                String msg = jsonObject.getString("msg");
                                ToastUtils.showText(FoodOrderDetailActivity.this,msg);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }


                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Network or HTTP failures show a fixed "退款失败" toast; server-side refusals
                        // are handled in onSuccess with the server's msg.
                        ToastUtils.showText(FoodOrderDetailActivity.this,"退款失败");
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Closes the dialog from the start of cancelOrder for every outcome,
                        // success or error.
                        CustomProgressDialog.stopLoading();
                    }
                });
    }

    /**
     * Binds each menu line into item_food_type, showing name, pnum and pprice as text with no
     * formatting or currency sign.
     */
    public class FoodtypeAdapter extends BaseQuickAdapter<OrderListDestailBean.DataBean.MenuDetailBean, BaseViewHolder> {

        public FoodtypeAdapter(@Nullable List<OrderListDestailBean.DataBean.MenuDetailBean> data) {
            super(R.layout.item_food_type, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, OrderListDestailBean.DataBean.MenuDetailBean item) {
            TextView tv_food_name = helper.getView(R.id.tv_food_name);
            TextView tv_food_num = helper.getView(R.id.tv_food_num);
            TextView tv_food_price = helper.getView(R.id.tv_food_price);

            tv_food_name.setText(item.getName());
            tv_food_num.setText(item.getPnum());
            tv_food_price.setText(item.getPprice());




        }
    }
    /**
     * Binds each alliance score entry into item_grade_alliance as the shop name plus a
     * "score积分兑money元" line.
     */
    public class ScoreAdapter extends BaseQuickAdapter<OrderListDestailBean.DataBean.Union_score_detailBean, BaseViewHolder> {

        public ScoreAdapter(@Nullable List<OrderListDestailBean.DataBean.Union_score_detailBean> data) {
            super(R.layout.item_grade_alliance, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, OrderListDestailBean.DataBean.Union_score_detailBean item) {
            TextView tv_shop_name = helper.getView(R.id.tv_shop_name);
            TextView tv_shop_grade_content = helper.getView(R.id.tv_shop_grade_content);
            tv_shop_name.setText(item.getName());
            // For example, score "50" and money "0.50" display as "50积分兑0.50元", the same pattern
            // used for the shop score above.
            tv_shop_grade_content.setText(item.getScore()+"积分兑"+item.getMoney()+"元");




        }
    }
    /**
     * Binds the order's log entries into item_food_log rows, one row per LogBean.
     */
    public class LogAdapter extends BaseQuickAdapter<OrderListDestailBean.DataBean.LogBean, BaseViewHolder> {

        public LogAdapter(@Nullable List<OrderListDestailBean.DataBean.LogBean> data) {
            super(R.layout.item_food_log, data);
        }

        /**
         * The cashier goes into tv_food_cooker, the item name into tv_food_name and the date into
         * tv_food_time.
         */
        @Override
        protected void convert(BaseViewHolder helper, OrderListDestailBean.DataBean.LogBean item) {
            TextView tv_food_cooker = helper.getView(R.id.tv_food_cooker);
            TextView tv_food_name = helper.getView(R.id.tv_food_name);
            TextView tv_food_time = helper.getView(R.id.tv_food_time);

            tv_food_cooker.setText(item.getCashier());
            tv_food_name.setText(item.getName());
            tv_food_time.setText(item.getDate());




        }
    }

}
