/*
 * Binds each detail record of an expend-detail response into an alliance_detail_layout row,
 * filling the order number, score, money, shop name and creation time. It also registers the order
 * area as a child-click target for whoever listens on the adapter.
 */
package com.lorneria.businesscircle.adapter.alliance;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.bean.market.ExpendDetailbean;

import java.util.List;

/**
 * 积分详情adapter
 */

public class AllianceExpendDetailAdapter extends BaseQuickAdapter<ExpendDetailbean.DataBean.DetailBean, BaseViewHolder> {
    public AllianceExpendDetailAdapter(@Nullable List<ExpendDetailbean.DataBean.DetailBean> data) {
        super(R.layout.alliance_detail_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExpendDetailbean.DataBean.DetailBean item) {
        TextView orderId = helper.getView(R.id.tv_lock_order);
        TextView point = helper.getView(R.id.tv_use_score);
        TextView money = helper.getView(R.id.tv_alliance_money);
        TextView time = helper.getView(R.id.tv_score_publish);
        TextView shopName = helper.getView(R.id.tv_shop_name);
        // Registers ll_lock_order so that a tap on it reaches the adapter's item-child-click
        // listener with the row position, instead of going to the whole-row click.
        helper.addOnClickListener(R.id.ll_lock_order);

        orderId.setText(item.getOrder_sn());
        point.setText(item.getScore());
        // Money is appended after a ¥ sign without further formatting.
        money.setText("¥" + item.getMoney());
        shopName.setText(item.getName());
        time.setText(item.getCreate_at());
    }
}
