/*
 * Binds each list entry of an AllianceMoneyInbean response into an item_alliance_out row. It sets
 * the location name, a count line built from the total, the money with a ¥ prefix, and the shop
 * preview image loaded through GlideUtils.
 */
package com.lorneria.businesscircle.adapter.alliance;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.bean.alliance.AllianceMoneyInbean;
import com.lorneria.businesscircle.utils.GlideUtils;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;

import java.util.List;

public class AllianceMoneyOutAdapter extends BaseQuickAdapter<AllianceMoneyInbean.DataBean.ListBean, BaseViewHolder> {
    public AllianceMoneyOutAdapter(@Nullable List<AllianceMoneyInbean.DataBean.ListBean> data) {
        super(R.layout.item_alliance_out, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AllianceMoneyInbean.DataBean.ListBean item) {
        TextView tv_shopName = helper.getView(R.id.tv_shop_name);
        HeadImageView shopHead = helper.getView(R.id.shop_head);
        // tv_date holds the record count here rather than a date, so a total of 3 reads 共3笔.
        TextView tv_num = helper.getView(R.id.tv_date);
        TextView tv_price = helper.getView(R.id.tv_price);
        tv_shopName.setText(item.getLocation_name());
        tv_num.setText("共" + item.getTotal() + "笔");
        tv_price.setText("¥" + item.getMoney());
        // The image is loaded with the adapter's mContext and the item's preview value; what
        // appears when there is no preview is decided inside GlideUtils.
        GlideUtils.setImageSimpleNoImage(mContext, item.getPreview(), shopHead);

    }
}
