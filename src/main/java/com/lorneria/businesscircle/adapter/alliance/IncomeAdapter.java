/*
 * Fills item_income_list rows from IncomeBean list entries with the shop name, record count, money
 * and preview image. Unlike the similar money-out adapter, each text is set only when its value is
 * non-empty.
 */
package com.lorneria.businesscircle.adapter.alliance;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.bean.alliance.IncomeBean;
import com.lorneria.businesscircle.utils.GlideUtils;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;

import java.util.List;

public class IncomeAdapter extends BaseQuickAdapter<IncomeBean.DataBean.ListBean, BaseViewHolder> {
    public IncomeAdapter(@Nullable List<IncomeBean.DataBean.ListBean> data) {
        super(R.layout.item_income_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, IncomeBean.DataBean.ListBean item) {
        HeadImageView shopHead = helper.getView(R.id.shop_head);
        TextView shopName = helper.getView(R.id.tv_shop_name);
        TextView price = helper.getView(R.id.tv_price);
        TextView tvNum = helper.getView(R.id.tv_num);
        if (!TextUtils.isEmpty(item.getLocation_name()))
            shopName.setText(item.getLocation_name());
        // The total is checked as text, so "5" shows as 共5笔, while an empty total leaves the count
        // view unchanged.
        if (!TextUtils.isEmpty(item.getTotal()))
            tvNum.setText("共" + item.getTotal() + "笔");
        if (!TextUtils.isEmpty(item.getMoney()))
            price.setText("¥" + item.getMoney());
        // The image is loaded whether or not any of the text fields above were set.
        GlideUtils.setImageSimpleNoImage(mContext, item.getPreview(), shopHead);
    }
}
