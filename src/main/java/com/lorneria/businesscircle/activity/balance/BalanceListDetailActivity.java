/*
 * Shows one bill's details for the id received as the "id" intent extra. initialize inflates a
 * footer holding the summary fields, attaches it to the list adapter and sends a
 * "get_money_detail" request. onSuccess parses the reply with Gson into BalanceDetailBean, and
 * initContent fills the footer and the detail rows. Tapping ll_grade in a row opens
 * FoodOrderDetailActivity with that row's oid.
 */
package com.lorneria.businesscircle.activity.balance;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.activity.order.FoodOrderDetailActivity;
import com.lorneria.businesscircle.adapter.balance.BalanceDetailAdapter;
import com.lorneria.businesscircle.app.BaseActivity;
import com.lorneria.businesscircle.bean.balance.BalanceDetailBean;
import com.lorneria.businesscircle.utils.OkhttpManager;
import com.lorneria.businesscircle.utils.ShareUtils;
import com.lorneria.businesscircle.view.CustomProgressDialog;
import com.lorneria.businesscircle.view.HeadLayout;
import com.lzy.okgo.model.Response;
import com.orhanobut.logger.Logger;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BalanceListDetailActivity extends BaseActivity implements OkhttpManager.OKHttpResultCallBack {
    @BindView(R.id.head)
    HeadLayout headLayout;
    // footer views, looked up in footView
    TextView tv_vip_info;
    TextView tv_pay_time;
    TextView tv_deduction;
    TextView tv_pay_order;
    TextView tv_order_money;
    @BindView(R.id.recycler)
    RecyclerView recyclerView;

    private String orderid;
    /**
     * This is null when the adapter is built and is replaced by the parsed detail list in
     * initContent.
     */
    private List<BalanceDetailBean.DataBean.DetailBean> mList;
    private BalanceDetailAdapter mAdapter;
    private View footView;

    @Override
    protected void initialize() {
        // If the extra is missing, orderid is null, and JSONObject.put with a null value removes
        // the "id" key from the request.
        orderid = getIntent().getStringExtra("id");
        headLayout.setTitle("账单详情");
        OkhttpManager.setOkhttpRequestCallBack(this);

        headLayout.ivClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The footer is inflated once here, and its five TextViews are looked up directly in it
        // rather than through Butter Knife.
        footView = LayoutInflater.from(this).inflate(R.layout.layout_foot_balance, null);
        tv_pay_order = footView.findViewById(R.id.tv_pay_order);
        tv_pay_time = footView.findViewById(R.id.tv_pay_time);
        tv_order_money = footView.findViewById(R.id.tv_order_money);
        tv_deduction = footView.findViewById(R.id.tv_deduction);
        tv_vip_info = footView.findViewById(R.id.tv_vip_info);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new BalanceDetailAdapter(mList);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked row's bean is read from the adapter's current data at the given
                // position.
                BalanceDetailBean.DataBean.DetailBean bean = (BalanceDetailBean.DataBean.DetailBean) adapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.ll_grade:
                        Intent intent = new Intent(BalanceListDetailActivity.this, FoodOrderDetailActivity.class);
                        startActivity(intent.putExtra("id", bean.getOid()));
                        break;
                }
            }
        });
        // The footer is attached before the request goes out, so the summary fields show empty
        // until data arrives.
        mAdapter.addFooterView(footView);
        recyclerView.setAdapter(mAdapter);
        getContentInfo();
    }

    private void getContentInfo() {
        CustomProgressDialog.showLoading(BalanceListDetailActivity.this);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("employee_id", ShareUtils.getAccountid());
            jsonObject.put("id", orderid);
            jsonObject.put("controller", "money");
            OkhttpManager.getModuleData(BalanceListDetailActivity.this, jsonObject, "get_money_detail");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSuccess(String resp, String tag) {
        Logger.e("账单详情====>" + resp);
        if (resp.contains("success")) {
            // Only bodies containing "success" are parsed; any other body leaves the screen
            // unchanged.
            initContent(new Gson().fromJson(resp, BalanceDetailBean.class));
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
        // Also closing the dialog here covers the case where the activity goes away before
        // onFinish has run.
        CustomProgressDialog.stopLoading();
    }

    private void initContent(BalanceDetailBean balanceDetailBean) {
        if (balanceDetailBean.getData() != null) {
            mList = balanceDetailBean.getData().getDetail();
            // Total price and money are shown with a "¥" prefix, for example a total_price of 25
            // becomes "¥25".
            tv_order_money.setText("¥" + balanceDetailBean.getData().getTotal_price());
            tv_pay_time.setText(balanceDetailBean.getData().getCreate_at());
            tv_vip_info.setText(balanceDetailBean.getData().getUser_name());
            tv_deduction.setText("¥" + balanceDetailBean.getData().getMoney());
            tv_pay_order.setText(balanceDetailBean.getData().getOrder_sn());

            if (mList == null || mList.isEmpty()) {
                // When data is present but has no detail rows, an empty-view footer is inserted at
                // index 0, above the summary footer, which stays visible.
                mAdapter.addFooterView(getEmptyView(false, "暂无数据"), 0);
            } else {
                // setNewData swaps the adapter's list for the parsed detail rows.
                mAdapter.setNewData(mList);
            }
        } else {
            // When data is null there is nothing to summarise, so the summary footer is removed
            // and an empty view is shown in its place.
            mAdapter.removeFooterView(footView);
            mAdapter.setEmptyView(getEmptyView(true, "暂无数据"));
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_balance_list_detail;
    }
}
