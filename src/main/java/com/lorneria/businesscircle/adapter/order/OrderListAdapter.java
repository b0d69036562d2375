/*
 * Binds each RecordListBean.DataBean into item_receiver_order by reading its public fields
 * directly: the order number after 订单号：, the creation time, the payment method text, and the
 * amount after ¥.
 */
package com.lorneria.businesscircle.adapter.order;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.bean.RecordListBean;

import java.util.List;

/**
 * 今日已付款订单：订单号、时间、支付方式、金额。
 */
public class OrderListAdapter extends BaseQuickAdapter<RecordListBean.DataBean, BaseViewHolder> {

    public OrderListAdapter(@Nullable List<RecordListBean.DataBean> data) {
        super(R.layout.item_receiver_order, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecordListBean.DataBean item) {
        // Fields are joined by string concatenation, so a null onum or money appears as the text
        // "null" after its prefix.
        helper.setText(R.id.tv_pay_order, "订单号：" + item.onum)
                .setText(R.id.tv_home_date, item.create_at)
                .setText(R.id.tv_type_pay_order, item.zffs)
                .setText(R.id.tv_price_pay_order, "¥" + item.money);
    }
}
