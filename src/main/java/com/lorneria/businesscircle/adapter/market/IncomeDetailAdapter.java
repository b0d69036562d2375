/*
 * Binds income records into the item_recharge_record row that other market lists also use: avatar,
 * order number, time, a "+¥" amount and a name line whose suffix depends on the record type.
 */
package com.lorneria.businesscircle.adapter.market;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.bean.market.IncomeDetailBean;
import com.lorneria.businesscircle.utils.GlideUtils;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;

import java.util.List;

/**
 * 收入明细列表适配器
 */
public class IncomeDetailAdapter extends BaseQuickAdapter<IncomeDetailBean.DataBean.ListBean, BaseViewHolder> {


    public IncomeDetailAdapter(@Nullable List<IncomeDetailBean.DataBean.ListBean> data) {
        super(R.layout.item_recharge_record, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, IncomeDetailBean.DataBean.ListBean item) {
        HeadImageView itemUserHead = helper.getView(R.id.item_recharge_head);
        TextView recharge_name = helper.getView(R.id.tv_name);
        TextView tv_date = helper.getView(R.id.tv_date);
        TextView recharge_money = helper.getView(R.id.recharge_money);
        TextView tv_order = helper.getView(R.id.tv_order);

        GlideUtils.setAvatarNoAnimator(mContext,item.getIcon(),itemUserHead);

        tv_order.setText("订单号: "+item.getSn());
        tv_date.setText(item.getCreate_at());
        // The amount always gets a "+¥" prefix, e.g. money "10" shows as "+¥10".
        recharge_money.setText("+¥"+item.getMoney());
        // Type "11" is labelled as a transfer in from the account balance; every other type is
        // labelled as marketing points moved out to the balance.
        if (item.getType().equals("11")){
            recharge_name.setText(item.getName()+"-账户余额转入");
        }else {
            recharge_name.setText(item.getName()+"-营销积分转出到余额");
        }

    }
}
