/*
 * Binds each cashier entry into item_cashier_order: name, the count followed by 笔, and the amount
 * after ¥. Values are joined as returned, with no number formatting.
 */
package com.lorneria.businesscircle.adapter.order;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.bean.order.CashierBean;

import java.util.List;

/**
 * 收银员收款统计：姓名、笔数、金额。
 */
public class CashierAdapter extends BaseQuickAdapter<CashierBean.DataBean.Listbean, BaseViewHolder> {

    public CashierAdapter(@Nullable List<CashierBean.DataBean.Listbean> data) {
        super(R.layout.item_cashier_order, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CashierBean.DataBean.Listbean item) {
        // For example, total 5 and money 12.50 show as "5笔" and "¥12.50".
        helper.setText(R.id.tv_name, item.getRealname())
                .setText(R.id.tv_num, item.getTotal() + "笔")
                .setText(R.id.tv_money, "¥" + item.getMoney());
    }
}
