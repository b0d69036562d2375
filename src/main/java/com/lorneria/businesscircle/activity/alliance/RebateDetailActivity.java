/*
 * Shows the details of one rebate bill, chosen by the id and from extras of the starting intent.
 * initialize registers this activity as OkhttpManager's result callback and then calls
 * getContentInfo to send the request. The reply reaches onSuccess, which fills the text views
 * through initContent. A loading dialog is shown when the request starts and is closed in onFinish
 * or when the activity is destroyed.
 */
package com.lorneria.businesscircle.activity.alliance;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.app.BaseActivity;
import com.lorneria.businesscircle.bean.alliance.RebateDetailBean;
import com.lorneria.businesscircle.utils.OkhttpManager;
import com.lorneria.businesscircle.utils.ShareUtils;
import com.lorneria.businesscircle.view.CustomProgressDialog;
import com.lorneria.businesscircle.view.HeadLayout;
import com.lzy.okgo.model.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *      返佣详情
 *
 */
public class RebateDetailActivity extends BaseActivity implements OkhttpManager.OKHttpResultCallBack {

    @BindView(R.id.headView)
    HeadLayout headLayout;
    @BindView(R.id.tv_shop_pay_order)
    TextView tv_shop_pay_order;
    @BindView(R.id.tv_shop_pay_money)
    TextView tv_shop_pay_money;
    @BindView(R.id.tv_shop_pay_time)
    TextView tv_shop_pay_time;
    @BindView(R.id.tv_all_rebate)
    TextView tv_all_rebate;

    @BindView(R.id.tv_close_shop)
    TextView tv_close_shop;
    @BindView(R.id.tv_pay_order)
    TextView tv_pay_order;
    @BindView(R.id.tv_pay_time)
    TextView tv_pay_time;
    @BindView(R.id.tv_order_money)
    TextView tv_order_money;
    @BindView(R.id.tv_deduction)
    TextView tv_deduction;

    private String orderid;
    /**
     * Records which screen opened this one and selects the request action; it is 0 when the extra
     * is missing.
     */
    int from;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rebate_detail;
    }

    @Override
    protected void initialize() {
        orderid = getIntent().getStringExtra("id");
        from = getIntent().getIntExtra("from", 0);
        headLayout.setTitle("账单详情");
        // Set before getContentInfo so that this activity is the callback when the reply arrives.
        OkhttpManager.setOkhttpRequestCallBack(this);
        headLayout.ivClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RebateDetailActivity.this.finish();
            }
        });
        getContentInfo();
    }

    private void getContentInfo() {
        // The dialog stays up until onFinish or onDestroy closes it.
        CustomProgressDialog.showLoading(this);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("employee_id", ShareUtils.getAccountid());
            jsonObject.put("id", orderid);
            jsonObject.put("controller", "money");
            // from picks the action: 1 gives commission_detail, 3 gives get_fanyong_out_detail, 4
            // gives get_task_out_detail, and any other value, including the default 0, gives
            // store_marketing_detail. The same three keys are sent in every case.
            if (from == 1) {    //返佣列表进入
                OkhttpManager.getModuleData(this, jsonObject, "commission_detail");
            } else if (from == 3) {
                OkhttpManager.getModuleData(RebateDetailActivity.this, jsonObject, "get_fanyong_out_detail");
            } else if (from == 4) {
                OkhttpManager.getModuleData(RebateDetailActivity.this, jsonObject, "get_task_out_detail");
            } else {
                OkhttpManager.getModuleData(this, jsonObject, "store_marketing_detail");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSuccess(String json, String msg) {
        Log.e("详情", json);
        // Only text containing success is parsed; otherwise the views keep their layout text.
        if (json.contains("success")) {
            RebateDetailBean bean = new Gson().fromJson(json, RebateDetailBean.class);
            initContent(bean);
        }
    }

    @Override
    public void onFinish() {
        // Closes the dialog opened in getContentInfo, whatever the outcome of the request.
        CustomProgressDialog.stopLoading();
    }

    @Override
    public void onFails(Response<String> response) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Also closes the dialog in case the activity goes away before the request finishes.
        CustomProgressDialog.stopLoading();
    }

    /**
     * Only the order total and the deduction get a yen sign; the other values are shown as the
     * reply gives them.
     */
    private void initContent(RebateDetailBean bean) {
        // Both the bean and its data are checked; a reply without data shows nothing.
        if (bean!=null && bean.getData()!=null){
            tv_order_money.setText("\u00A5"+bean.getData().getTotal_price());//订单总额
            tv_close_shop.setText(bean.getData().getLocation_name());
            tv_pay_time.setText(bean.getData().getCreate_at());//接单时间
            tv_deduction.setText("\u00A5"+bean.getData().getMoney());//抵扣
            tv_pay_order.setText(bean.getData().getOrder_sn());//订单编号
            tv_shop_pay_money.setText(bean.getData().getLoca_money());//小店订单金额
            tv_shop_pay_order.setText(bean.getData().getLoca_order_sn());//小店订单编号
            tv_shop_pay_time.setText(bean.getData().getLoca_create_at());//小店接单时间
            tv_all_rebate.setText(bean.getData().getFanyong());//返佣金额
        }
    }
}
