/*
 * Shows one bill's detail: amount, merchant or payer name, time, deduction, order number and a
 * list of detail items. initialize reads the "id", "from" and "slid" extras and registers the
 * activity as OkhttpManager's result callback. It then calls getContentInfo, which shows a loading
 * dialog and requests "pay_in_detail" when from is 1 or "pay_out_detail" otherwise. onSuccess
 * parses the reply into ExpendDetailbean for initContent, and onFinish hides the dialog. Tapping
 * an item's lock-order area opens UnlockDetailActivity with type 2 and that item's oid.
 */
package com.lorneria.businesscircle.activity.alliance;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.activity.market.UnlockDetailActivity;
import com.lorneria.businesscircle.adapter.alliance.AllianceExpendDetailAdapter;
import com.lorneria.businesscircle.app.BaseActivity;
import com.lorneria.businesscircle.bean.market.ExpendDetailbean;
import com.lorneria.businesscircle.utils.LogUtils;
import com.lorneria.businesscircle.utils.OkhttpManager;
import com.lorneria.businesscircle.utils.ShareUtils;
import com.lorneria.businesscircle.view.CustomProgressDialog;
import com.lorneria.businesscircle.view.HeadLayout;
import com.lzy.okgo.model.Response;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AllianceExpendDetailActivity extends BaseActivity implements OkhttpManager.OKHttpResultCallBack {
    @BindView(R.id.head_layout)
    HeadLayout  headLayout;
    @BindView(R.id.tv_close_shop)
    TextView             tv_close_shop;
    @BindView(R.id.tv_pay_time)
    TextView           tv_pay_time;
    @BindView(R.id.tv_deduction)
    TextView               tv_deduction;
    @BindView(R.id.tv_order_money)
    TextView             tv_order_money;
    @BindView(R.id.tv_pay_order)
    TextView           tv_pay_order;
    @BindView(R.id.recycleview)
    RecyclerView           recyclerView;
    /**
     * Null until a reply arrives; it holds the item list of the current bill.
     */
    List<ExpendDetailbean.DataBean.DetailBean> mList;
    AllianceExpendDetailAdapter                        mAdapter;
    private String orderid;
    /**
     * Passed through unchanged to the request as "slid".
     */
    private String          slid;

    @Override
    protected void initialize() {
        orderid = getIntent().getStringExtra("id");
        // A missing extra gives 0, which selects the pay-out variant for both the request and the
        // name shown.
        from = getIntent().getIntExtra("from", 0);
        slid = getIntent().getStringExtra("slid");
        headLayout.setTitle("账单详情");
        // Must happen before getContentInfo runs at the end of this method, so the response is
        // delivered to this activity.
        OkhttpManager.setOkhttpRequestCallBack(this);
        headLayout.ivClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setNestedScrollingEnabled(false);
        mAdapter = new AllianceExpendDetailAdapter(mList);
        mAdapter.bindToRecyclerView(recyclerView);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ExpendDetailbean.DataBean.DetailBean lockOrderBean = (ExpendDetailbean.DataBean.DetailBean) adapter.getData().get(position);
                // Only the ll_lock_order child reacts; other child clicks are ignored.
                if (view.getId() == R.id.ll_lock_order) {
                    Intent intent = new Intent(AllianceExpendDetailActivity.this, UnlockDetailActivity.class);
                    intent.putExtra("type", 2);//来自账单跳转到锁单详情
                    intent.putExtra("id", lockOrderBean.getOid());
                    startActivity(intent);
                }
            }
        });
        getContentInfo();
    }
    int from;
    private void getContentInfo() {
        // Stopped in onFinish, and again in onDestroy in case the screen closes first.
        CustomProgressDialog.showLoading(this);
        JSONObject json = new JSONObject();
        try {
            json.put("employee_id", ShareUtils.getAccountid());
            json.put("id", orderid);
            json.put("controller", "money");
            json.put("slid", slid);
            // Both variants send the same four fields; only the action name differs.
            if (from == 1) {
                OkhttpManager.getModuleData(this, json, "pay_in_detail");
            } else {
                OkhttpManager.getModuleData(this, json, "pay_out_detail");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSuccess(String data, String path) {
        LogUtils.e("详情==》", data);

        // Success is a substring test on the raw reply; any other reply leaves the fields empty.
        if (data.contains("success")) {
            ExpendDetailbean expendDetailbean = new Gson().fromJson(data, ExpendDetailbean.class);
            initContent(expendDetailbean);

        }
    }

    @Override
    public void onFails(Response<String> data) {

    }

    @Override
    public void onFinish() {
        CustomProgressDialog.stopLoading();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the dialog if the activity is destroyed before the request finishes.
        CustomProgressDialog.stopLoading();

    }

    private void initContent(ExpendDetailbean expendDetailbean) {
        if (expendDetailbean != null) {
            // Total price and deduction are both shown with a ¥ prefix, as strings from the
            // server.
            tv_order_money.setText("¥" + expendDetailbean.getData().getTotal_price());
            // Pay-in bills (from 1) show pname; pay-out bills show the merchant's location_name.
            if(from ==1)
                tv_close_shop.setText(expendDetailbean.getData().getPname());
            else
            tv_close_shop.setText(expendDetailbean.getData().getLocation_name());
            tv_pay_time.setText(expendDetailbean.getData().getCreate_at());
            tv_deduction.setText("¥" + expendDetailbean.getData().getMoney());
            tv_pay_order.setText(expendDetailbean.getData().getOrder_sn());
            mList = expendDetailbean.getData().getDetail();
            // With a null or empty item list, the old rows are cleared and the empty view is shown
            // in its non-full-screen form.
            if (mList != null && !mList.isEmpty()) {
                mAdapter.setNewData(mList);
            } else {
                mAdapter.getData().clear();
                mAdapter.setEmptyView(getEmptyView(false, "暂无数据"));
                mAdapter.notifyDataSetChanged();
            }
        }


    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_alliance_expend_detail;
    }

}
