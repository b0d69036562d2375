/*
 * Binds each Rebatebean list entry into an item_balance_list row. It shows the location name, the
 * order number after a 订单号 label, the money with a ¥ prefix, and the creation time.
 */
package com.lorneria.businesscircle.adapter.alliance;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.bean.alliance.Rebatebean;

import java.util.List;

public class ReBateAdapter extends BaseQuickAdapter<Rebatebean.DataBean.ListBean, BaseViewHolder> {
    public ReBateAdapter(@Nullable List<Rebatebean.DataBean.ListBean> data) {
        super(R.layout.item_balance_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Rebatebean.DataBean.ListBean item) {
        TextView location = helper.getView(R.id.tv_location);
        TextView order = helper.getView(R.id.tv_order);
        TextView money = helper.getView(R.id.tv_money);
        TextView date = helper.getView(R.id.tv_date);
        order.setText("订单号: " + item.getOrder_sn());
        // Money is appended after ¥ as returned, with no rounding or number formatting applied
        // here.
        money.setText("¥" + item.getMoney());
        date.setText(item.getCreate_at());
        location.setText(item.getLocation_name());
    }
}
