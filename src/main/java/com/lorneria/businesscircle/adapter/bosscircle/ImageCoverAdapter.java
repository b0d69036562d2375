/*
 * Feeds a list of cover choices to layout_image_cover rows and loads each item's URL into the
 * image through GlideUtils without animation.
 */
package com.lorneria.businesscircle.adapter.bosscircle;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.bean.bosscircle.ImageCoverBean;
import com.lorneria.businesscircle.utils.GlideUtils;
import com.lorneria.businesscircle.view.BorderTextView;

import java.util.List;

/**
 * Binds one cover image with a clickable label; the list passed in is handed to the
 * superclass.
 */
public class ImageCoverAdapter extends BaseQuickAdapter<ImageCoverBean.DataBean.ListBean, BaseViewHolder> {

    public ImageCoverAdapter(List<ImageCoverBean.DataBean.ListBean> list) {
        super(R.layout.layout_image_cover, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, ImageCoverBean.DataBean.ListBean item) {
        ImageView iv_cover = helper.getView(R.id.iv_cover);
        BorderTextView tv_cover = helper.getView(R.id.tv_cover);
        // Registering the label as a child click lets the owner's item-child-click listener learn,
        // by position, which cover was picked.
        helper.addOnClickListener(R.id.tv_cover);

        GlideUtils.setImageCoverNoAnimator(mContext,item.getUrl(),iv_cover);
    }
}
