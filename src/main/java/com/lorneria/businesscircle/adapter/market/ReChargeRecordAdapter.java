/*
 * Binds recharge records into the item_recharge_record row shared with the income and transfer-out
 * lists. The title is always the fixed text "充值明细" rather than a name taken from the record.
 */
package com.lorneria.businesscircle.adapter.market;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.bean.JfRecordBean;
import com.lorneria.businesscircle.utils.GlideUtils;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;

import java.util.List;

public class ReChargeRecordAdapter extends BaseQuickAdapter<JfRecordBean.DataBean, BaseViewHolder> {

    public ReChargeRecordAdapter(@Nullable List<JfRecordBean.DataBean> data) {
        super(R.layout.item_recharge_record, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, JfRecordBean.DataBean item) {
        HeadImageView itemUserHead = helper.getView(R.id.item_recharge_head);
        TextView recharge_name = helper.getView(R.id.tv_name);
        TextView tv_date = helper.getView(R.id.tv_date);
        TextView recharge_money = helper.getView(R.id.recharge_money);
        TextView tv_order = helper.getView(R.id.tv_order);

        // The order number has a "订单号: " prefix, and the amount below gets "+¥", e.g. money "50"
        // shows as "+¥50".
        tv_order.setText("订单号: "+item.getSn());
        recharge_money.setText("+¥"+item.getMoney());
        tv_date.setText(item.getCreate_time());
        recharge_name.setText("充值明细");

        GlideUtils.setAvatarNoAnimator(mContext,item.getIcon(),itemUserHead);

    }
}
