/*
 * Binds balance list entries to item_balance_list rows: a labelled order number, the amount with a
 * yuan sign, the creation date, and a summary of the stores involved that is hidden when there are
 * none.
 */
package com.lorneria.businesscircle.adapter.balance;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.bean.balance.BalanceListBean;

import java.util.List;

public class BalanceListAdapter extends BaseQuickAdapter<BalanceListBean.DataBean.ListBean, BaseViewHolder> {

    public BalanceListAdapter(List<BalanceListBean.DataBean.ListBean> data) {
        super(R.layout.item_balance_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BalanceListBean.DataBean.ListBean item) {
        TextView tvName = helper.getView(R.id.tv_order);
        TextView tvDate = helper.getView(R.id.tv_date);
        TextView tvKs = helper.getView(R.id.tv_money);
        TextView tvLocation = helper.getView(R.id.tv_location);

        tvName.setText("订单号: " + item.getOrder_sn());
        tvKs.setText("¥" + item.getMoney());
        tvDate.setText(item.getCreate_at());
        if (item.getLocations() != null) {
            // Made visible first, so a row recycled from one that hid this view shows it again
            // when locations exist.
            tvLocation.setVisibility(View.VISIBLE);
            if (item.getLocations().size() > 2) {
                // More than two stores shows the first two plus the total, e.g. five locations A
                // to E give "A、B等5家门店".
                tvLocation.setText(item.getLocations().get(0) + "、" + item.getLocations().get(1)
                        + "等" + item.getLocations().size() + "家门店");
            } else if (item.getLocations().size() == 2) {
                tvLocation.setText(item.getLocations().get(0) + "、" + item.getLocations().get(1));
            } else if (item.getLocations().size() == 1) {
                tvLocation.setText(item.getLocations().get(0));
            } else {
                // An empty list hides the view just as a null list does.
                tvLocation.setVisibility(View.GONE);
            }
        } else {
            tvLocation.setVisibility(View.GONE);
        }
    }

}
