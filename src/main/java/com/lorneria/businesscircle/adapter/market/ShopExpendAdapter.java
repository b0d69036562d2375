/*
 * Binds shop spending records into item_complete_layout rows with order number, amount and
 * creation time; no image or status is shown.
 */
package com.lorneria.businesscircle.adapter.market;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.bean.market.ShopExpendBean;

import java.util.List;

public class ShopExpendAdapter extends BaseQuickAdapter<ShopExpendBean.DataBean.ListBean, BaseViewHolder> {


    public ShopExpendAdapter(@Nullable List<ShopExpendBean.DataBean.ListBean> data) {
        super(R.layout.item_complete_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopExpendBean.DataBean.ListBean item) {
        TextView tv_order = helper.getView(R.id.tv_order_sn);
        TextView tv_money = helper.getView(R.id.tv_money);
        TextView tv_date = helper.getView(R.id.tv_date);

       tv_order.setText("订单号: "+item.getOrder_sn());
        // The amount gets a "¥" prefix with no space, e.g. money "8.5" shows as "¥8.5".
        tv_money.setText("¥"+item.getMoney());
        tv_date.setText(item.getCreate_at());

    }
}
