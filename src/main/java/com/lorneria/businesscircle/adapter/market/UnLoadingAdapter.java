/*
 * Binds transfer-out records into the item_recharge_record row, with avatar, order number, time,
 * amount and a name line chosen by record type.
 */
package com.lorneria.businesscircle.adapter.market;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.bean.market.UnloadingBean;
import com.lorneria.businesscircle.utils.GlideUtils;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;

import java.util.List;

public class UnLoadingAdapter extends BaseQuickAdapter<UnloadingBean.DataBean.ListBean, BaseViewHolder> {

    public UnLoadingAdapter(@Nullable List<UnloadingBean.DataBean.ListBean> data) {
        super(R.layout.item_recharge_record, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UnloadingBean.DataBean.ListBean item) {
        HeadImageView itemUserHead = helper.getView(R.id.item_recharge_head);
        TextView recharge_name = helper.getView(R.id.tv_name);
        TextView tv_date = helper.getView(R.id.tv_date);
        TextView recharge_money = helper.getView(R.id.recharge_money);
        TextView tv_order = helper.getView(R.id.tv_order);

        GlideUtils.setAvatarNoAnimator(mContext,item.getIcon(),itemUserHead);
        // The "订单号" prefix has no colon or space, e.g. sn "A1" shows as "订单号A1".
        tv_order.setText("订单号"+item.getSn());
        tv_date.setText(item.getCreate_at());
        // The money string is shown exactly as given, with no currency sign or plus prefix added
        // here.
        recharge_money.setText(item.getMoney());

        // Type "22" labels the row as a transfer out to the balance account; any other type uses
        // the marketing-points wording.
        if (item.getType().equals("22")){

            // An empty name hides the title line. The other branch sets VISIBLE again because a
            // recycled row may have been hidden by an earlier item.
            if (TextUtils.isEmpty(item.getName())){
                recharge_name.setVisibility(View.GONE);
            }else {
                recharge_name.setVisibility(View.VISIBLE);
                recharge_name.setText(item.getName()+"-转出到余额账户");
            }
        }else {

            if (TextUtils.isEmpty(item.getName())){
                recharge_name.setVisibility(View.GONE);
            }else {
                recharge_name.setVisibility(View.VISIBLE);
                recharge_name.setText(item.getName() + "-营销积分转出到余额");
            }
        }

    }
}
