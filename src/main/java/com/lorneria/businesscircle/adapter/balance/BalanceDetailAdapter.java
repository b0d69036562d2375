/*
 * Binds balance detail entries to item_balance_detail rows, showing order number, score, amount
 * with a yuan sign and location name, and exposes a tap on ll_grade as a child click. Values are
 * set without empty checks. A null order, score or location shows as empty text, while a null
 * amount shows as "¥null" through string concatenation.
 */
package com.lorneria.businesscircle.adapter.balance;

import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.bean.balance.BalanceDetailBean;

import java.util.List;

public class BalanceDetailAdapter extends BaseQuickAdapter<BalanceDetailBean.DataBean.DetailBean, BaseViewHolder> {

    public BalanceDetailAdapter(@Nullable List<BalanceDetailBean.DataBean.DetailBean> data) {
        super(R.layout.item_balance_detail, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BalanceDetailBean.DataBean.DetailBean item) {
        TextView tv_lock_order = helper.getView(R.id.tv_lock_order);
        TextView tv_use_score = helper.getView(R.id.tv_use_score);
        TextView tv_money = helper.getView(R.id.tv_money);
        TextView tv_close_shop = helper.getView(R.id.tv_close_shop);

        tv_lock_order.setText(item.getOrder_sn());
        helper.addOnClickListener(R.id.ll_grade);
        tv_use_score.setText(item.getScore());
        tv_money.setText("¥" + item.getMoney());
        tv_close_shop.setText(item.getLocation_name());
    }

    /**
     * Delegates unchanged to the base inflation of layoutResId into parent, so rows are built
     * exactly as BaseQuickAdapter builds them.
     */
    @Override
    protected View getItemView(int layoutResId, ViewGroup parent) {

        return super.getItemView(layoutResId, parent);
    }
}
