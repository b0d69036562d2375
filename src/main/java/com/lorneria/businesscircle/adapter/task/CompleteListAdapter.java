/*
 * Binds completed-task records to rows of item_complete_layout in a BaseQuickAdapter list, filling
 * an order number, a date and an amount from each bean.
 */
package com.lorneria.businesscircle.adapter.task;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.bean.task.MyTaskGetListBean;

import java.util.List;

public class CompleteListAdapter extends BaseQuickAdapter<MyTaskGetListBean.DataBean.ListBean, BaseViewHolder> {

    /**
     * The list is annotated nullable and is handed straight to BaseQuickAdapter as the row data.
     */
    public CompleteListAdapter(@Nullable List<MyTaskGetListBean.DataBean.ListBean> dataBeans) {
        super(R.layout.item_complete_layout, dataBeans);
    }

    /**
     * Runs for each row as it is bound. Every field is either written or cleared to an empty
     * string, so a recycled view never keeps text from the bean it showed before.
     */
    @Override
    protected void convert(BaseViewHolder helper, MyTaskGetListBean.DataBean.ListBean bean) {
        TextView tv_order   = helper.getView(R.id.tv_order);
        TextView tv_mony    = helper.getView(R.id.tv_mony);
        TextView tv_date    = helper.getView(R.id.tv_date);

        if (!TextUtils.isEmpty(bean.order_sn)){
            tv_order.setText("订单："+bean.order_sn);
        }else {
            tv_order.setText("");
        }
        if (!TextUtils.isEmpty(bean.ctime)){
            tv_date.setText(bean.ctime);
        }else {
            tv_date.setText("");
        }
        if (!TextUtils.isEmpty(bean.money)){
            // For example, money "12.00" shows as "¥ 12.00"; the currency sign is added only when
            // a value is present.
            tv_mony.setText("¥ "+bean.money);
        }else {
            tv_mony.setText("");
        }
    }
}
