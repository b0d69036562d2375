/*
 * Shows each UnlockBean list entry as an item_unlock_layout row. The info value is labelled as an
 * order number, followed by the creation time and a ¥-prefixed amount.
 */
package com.lorneria.businesscircle.adapter.alliance;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.bean.alliance.UnlockBean;

import java.util.List;

public class OutDateUnLockAdapter extends BaseQuickAdapter<UnlockBean.DataBean.ListBean, BaseViewHolder> {
    public OutDateUnLockAdapter(@Nullable List<UnlockBean.DataBean.ListBean> data) {
        super(R.layout.item_unlock_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UnlockBean.DataBean.ListBean item) {
        TextView order = helper.getView(R.id.tv_order);
        TextView date = helper.getView(R.id.tv_date);
        TextView point = helper.getView(R.id.tv_money);
        // The order line is built from getInfo, not from a separate order field, so info "A100"
        // shows as 订单号: A100.
        order.setText("订单号: " + item.getInfo());
        date.setText(item.getCreate_at());
        point.setText("¥"+item.getMoney());
    }
}
