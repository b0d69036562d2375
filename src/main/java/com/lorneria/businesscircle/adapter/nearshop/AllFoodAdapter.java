/*
 * Shows each sub-category of a near-shop category as one item_screen_layout row whose tv_typename
 * text is the sub-category's name. The rows follow the order of the list given to the constructor.
 */
package com.lorneria.businesscircle.adapter.nearshop;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.bean.nearshop.NearShopbean;

import java.util.List;

public class AllFoodAdapter extends BaseQuickAdapter<NearShopbean.DataBean.SubCateBean, BaseViewHolder> {

    public AllFoodAdapter(@Nullable List<NearShopbean.DataBean.SubCateBean> data) {
        super(R.layout.item_screen_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NearShopbean.DataBean.SubCateBean item) {
        ((TextView) helper.getView(R.id.tv_typename)).setText(item.getName());
    }
}
