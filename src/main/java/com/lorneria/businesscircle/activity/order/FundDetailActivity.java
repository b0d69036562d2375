/*
 * Shows the detail of one account funds record fetched from the server. initialize() reads the
 * record id from the launching intent, registers the activity as the OkhttpManager result callback
 * and sends a request tagged new_order_info. onSuccess parses a reply judged successful into an
 * OrderDetailBean, and initFunkDetail fills the rows, hiding each one whose value is empty. A
 * loading dialog opened before the request is closed in onFinish and again in onDestroy.
 */
package com.lorneria.businesscircle.activity.order;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.app.BaseActivity;
import com.lorneria.businesscircle.bean.order.OrderDetailBean;
import com.lorneria.businesscircle.bean.order.OrderListBean;
import com.lorneria.businesscircle.utils.LogUtils;
import com.lorneria.businesscircle.utils.OkhttpManager;
import com.lorneria.businesscircle.utils.ShareUtils;
import com.lorneria.businesscircle.utils.ToastUtils;
import com.lorneria.businesscircle.view.CustomProgressDialog;
import com.lorneria.businesscircle.view.HeadLayout;
import com.lzy.okgo.model.Response;

import java.text.SimpleDateFormat;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 账户资金详情
 */
public class FundDetailActivity extends BaseActivity implements OkhttpManager.OKHttpResultCallBack {
    @BindView(R.id.head_layout)
    HeadLayout headLayout;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.ll_status)
    LinearLayout ll_status;
    @BindView(R.id.tv_status)
    TextView tv_status;
    @BindView(R.id.ll_pay_shop)
    LinearLayout ll_pay_shop;
    @BindView(R.id.tv_pay_shop)
    TextView tv_pay_shop;
    @BindView(R.id.ll_pay_wechat)
    LinearLayout ll_pay_wechat;
    @BindView(R.id.pay_wechat)
    TextView tv_pay_wechat;
    @BindView(R.id.ll_pay_score)
    LinearLayout ll_pay_score;
    @BindView(R.id.pay_score)
    TextView tv_pay_score;
    @BindView(R.id.ll_pay_date)
    LinearLayout ll_pay_date;
    @BindView(R.id.pay_date)
    TextView tv_pay_date;
    @BindView(R.id.ll_order_num)
    LinearLayout ll_order_num;
    @BindView(R.id.tv_order_num)
    TextView tv_order_num;
    @BindView(R.id.ll_employee)
    LinearLayout ll_employee;
    @BindView(R.id.tv_employee)
    TextView tv_employee;
    @BindView(R.id.ll_vip_info)
    LinearLayout ll_vip_info;
    @BindView(R.id.vip_info)
    TextView tv_info;
    @BindView(R.id.tv_pay_type)
    TextView tv_pay_type;
    /**
     * Record id taken from the "id" intent extra and sent as the request's id field; if the extra
     * is missing it is null, and JSONObject.put with a null value leaves id out of the request.
     */
    private String orderId;
    private OrderListBean.DataBean.ListBean dataBean;
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fund_detail;
    }

    @Override
    protected void initialize() {
        orderId = getIntent().getStringExtra("id");
        headLayout.setTitle("账单详情");
        headLayout.ivClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The callback is registered through a static call on OkhttpManager, and this must happen
        // before getOrderDetail() sends the request so the result reaches onSuccess here.
        OkhttpManager.setOkhttpRequestCallBack(this);
        getOrderDetail();
    }

    /**
     * Each optional value follows one rule: TextUtils.isEmpty treats null and "" alike, so a row
     * is shown with its value only when the value has text, and is set GONE otherwise. Every
     * getter goes through bean.getData(), so the reply must carry a data object.
     */
    private void initFunkDetail(OrderDetailBean bean) {
        if(!TextUtils.isEmpty(bean.getData().getPay_status_txt())){
            ll_status.setVisibility(View.VISIBLE);
            tv_status.setText(bean.getData().getPay_status_txt());
        }else {
            ll_status.setVisibility(View.GONE);
        }
        // Money has no else branch: when it is empty, tv_money keeps whatever text it already had
        // and stays visible.
        if(!TextUtils.isEmpty(bean.getData().getMoney())){
            tv_money.setText("¥"+bean.getData().getMoney());
        }
        if(!TextUtils.isEmpty(bean.getData().getCashier())){
            ll_employee.setVisibility(View.VISIBLE);
            tv_employee.setText(bean.getData().getCashier());
        }else {
            ll_employee.setVisibility(View.GONE);
        }
        if(!TextUtils.isEmpty(bean.getData().getCreate_at())){
            ll_pay_date.setVisibility(View.VISIBLE);
            tv_pay_date.setText(bean.getData().getCreate_at());
        }else {
            ll_pay_date.setVisibility(View.GONE);
        }
        if(!TextUtils.isEmpty(bean.getData().getOnum())){
            ll_order_num.setVisibility(View.VISIBLE);
            tv_order_num.setText(bean.getData().getOnum());
        }else {
            ll_order_num.setVisibility(View.GONE);
        }
        if(!TextUtils.isEmpty(bean.getData().getLocation_name())){
            tv_pay_shop.setText(bean.getData().getLocation_name());
            ll_pay_shop.setVisibility(View.VISIBLE);
        }else {
            ll_pay_shop.setVisibility(View.GONE);
        }
        if(!TextUtils.isEmpty(bean.getData().getPay_name())){
            tv_info.setText(bean.getData().getPay_name());
            ll_vip_info.setVisibility(View.VISIBLE);
        }else {
            ll_vip_info.setVisibility(View.GONE);
        }
        if(!TextUtils.isEmpty(bean.getData().getScore())){
            // Score gets a 元 suffix, for example "12" shows as "12元".
            tv_pay_score.setText(bean.getData().getScore()+"元");
            ll_pay_score.setVisibility(View.VISIBLE);
        }else {
            ll_pay_score.setVisibility(View.GONE);
        }
        // Pay type is written with no emptiness check; a null value leaves the TextView showing no
        // text.
        tv_pay_type.setText(bean.getData().getZffs());
        // The visibility of this row and the text shown both come from real_money.
        if(!TextUtils.isEmpty(bean.getData().getReal_money())){
            tv_pay_wechat.setText("¥"+bean.getData().getReal_money());
            ll_pay_wechat.setVisibility(View.VISIBLE);
        }else {
            ll_pay_wechat.setVisibility(View.GONE);
        }

    }

    //订单详情
    private void getOrderDetail() {
        // This dialog is closed by onFinish, and onDestroy closes it too.
        CustomProgressDialog.showLoading(this, "加载中..");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("employee_id", ShareUtils.getAccountid());
            jsonObject.put("id", orderId);
            // The body carries the account id, the record id and controller "money", and is sent
            // under the tag "new_order_info"; onSuccess does not check the tag it receives.
            jsonObject.put("controller", "money");
            LogUtils.e("订单详情参数===》", jsonObject.toString());
            OkhttpManager.getModuleData(this, jsonObject, "new_order_info");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSuccess(String result, String tag) {
        LogUtils.e("订单详情===>", result);
        // Success is decided by a substring test on the raw reply text, so any reply containing
        // "success" anywhere is handed to Gson.
        if (result.contains("success")) {
            OrderDetailBean orderDetailBean = new Gson().fromJson(result, OrderDetailBean.class);
            initFunkDetail(orderDetailBean);
        } else {
            // Other replies have their msg field shown as a failure toast; if the text is not JSON
            // or has no msg, the JSONException is only printed and nothing is shown.
            try {
                JSONObject object = new JSONObject(result);
                ToastUtils.showDrawableFail(this, object.getString("msg"));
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
        CustomProgressDialog.stopLoading();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closing again here keeps the dialog from outliving the activity if it is destroyed
        // before the request finishes.
        CustomProgressDialog.stopLoading();
    }
}
