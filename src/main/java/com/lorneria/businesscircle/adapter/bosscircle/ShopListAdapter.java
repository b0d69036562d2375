/*
 * Adapts a list of ShopListBean items to item_shop_list rows.
 */
package com.lorneria.businesscircle.adapter.bosscircle;

import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.bean.bosscircle.ShopListBean;

import java.util.List;

public class ShopListAdapter extends BaseQuickAdapter<ShopListBean, BaseViewHolder> {
    public ShopListAdapter(@Nullable List<ShopListBean> data) {
        super(R.layout.item_shop_list, data);

    }

    /**
     * Each bind looks up the shop name, location description and logo views but sets no text or
     * image on them, so every row keeps what the layout itself defines.
     */
    @Override
    protected void convert(BaseViewHolder helper, ShopListBean item) {
        TextView tv_shop_name = helper.getView(R.id.tv_shop_name);
        TextView tv_location_desc = helper.getView(R.id.tv_location_desc);
        ImageView iv_shop_logo = helper.getView(R.id.iv_shop_logo);

    }
}
