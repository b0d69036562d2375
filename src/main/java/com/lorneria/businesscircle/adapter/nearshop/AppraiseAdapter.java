/*
 * Binds each review in a shop's detail data to an item_appraise row. Each row shows the reviewer's
 * name and avatar, the date, the text, a star rating out of 5 and a nested grid of the review's
 * photos.
 */
package com.lorneria.businesscircle.adapter.nearshop;

import android.widget.TextView;

import com.cb.ratingbar.CBRatingBar;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.bean.nearshop.NearShopDetailsBean;
import com.lorneria.businesscircle.utils.GlideUtils;
import com.lorneria.businesscircle.view.MyGridView;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;

import java.util.List;

public class AppraiseAdapter extends BaseQuickAdapter<NearShopDetailsBean.DataBean.DpListBean, BaseViewHolder> {

    public AppraiseAdapter(List<NearShopDetailsBean.DataBean.DpListBean> data) {
        super(R.layout.item_appraise,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NearShopDetailsBean.DataBean.DpListBean item) {
        TextView tv_name=helper.getView(R.id.tv_name);
        TextView tv_date=helper.getView(R.id.tv_date);
        CBRatingBar rating=helper.getView(R.id.rating);
        rating.setStarMaxProgress(5);
        // getPoint() must be a numeric string, or Float.valueOf throws. With the maximum set to 5,
        // a point of "4" shows progress 4 of 5.
        rating.setStarProgress(Float.valueOf(item.getPoint()));
        TextView tv_content=helper.getView(R.id.tv_content);
        MyGridView  grid_view=helper.getView(R.id.grid_view);
        HeadImageView iv_image=helper.getView(R.id.iv_roundImage);
        // A new grid adapter is made on every bind because the row view is recycled and each
        // review carries its own image list; reusing one would show another review's photos.
        grid_view.setAdapter(new AppraiseGrideAdapter(mContext, item.getImages_cache()));
        tv_name.setText(item.getUser_name());
        tv_date.setText(item.getCreate_time_format());
        tv_content.setText(item.getContent());
        GlideUtils.setImageAvatar(mContext,item.getUser_avatar(),iv_image);
    }
}
