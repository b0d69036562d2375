/*
 * Fills each row of the receipts list from one order bean. The adapter's base class inflates
 * item_receiver_order for every row and calls convert with that row's bean. A tap on tv_detail is
 * not handled here; it goes to whatever child-click listener the screen registers on the adapter.
 */
package com.lorneria.businesscircle.adapter.order;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.bean.order.OrderListBean;

import java.util.List;

/**
 * 收款订单：订单号、时间、支付方式、金额，"详情"打开订单详情(子控件点击 tv_detail)。
 */
public class ReceiverOrderAdapter extends BaseQuickAdapter<OrderListBean.DataBean.ListBean, BaseViewHolder> {

    public ReceiverOrderAdapter(@Nullable List<OrderListBean.DataBean.ListBean> data) {
        super(R.layout.item_receiver_order, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderListBean.DataBean.ListBean item) {
        // The prefixes are joined to the values with plain string concatenation, so a null onum or
        // money shows the literal text null after the prefix.
        helper.setText(R.id.tv_pay_order, "订单号：" + item.getOnum())
                .setText(R.id.tv_home_date, item.getCreate_at())
                .setText(R.id.tv_type_pay_order, item.getZffs())
                .setText(R.id.tv_price_pay_order, "¥" + item.getMoney())
                .addOnClickListener(R.id.tv_detail);
    }
}
