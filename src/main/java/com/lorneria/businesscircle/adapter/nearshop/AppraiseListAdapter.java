/*
 * Fills the full review list, where each row shows the reviewer, date, star rating, expandable
 * review text and a photo grid. Tapping the text opens SingleAppraiseDetailActivity for that
 * review's id. Tapping a photo opens a full-screen ImagePreview gallery over the same review's
 * images, starting at the tapped one.
 */
package com.lorneria.businesscircle.adapter.nearshop;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import cc.shinichi.library.ImagePreview;

import com.cb.ratingbar.CBRatingBar;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.activity.nearshop.SingleAppraiseDetailActivity;
import com.lorneria.businesscircle.bean.nearshop.Appraisbean;
import com.lorneria.businesscircle.utils.GlideUtils;
import com.lorneria.businesscircle.view.MyGridView;
import com.ms.square.android.expandabletextview.ExpandableTextView;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;

import java.util.List;

public class AppraiseListAdapter extends BaseQuickAdapter<Appraisbean.DataBean.DpListBean, BaseViewHolder> {
    /**
     * Activity passed in by the caller. It hides the inherited context field, so every context use
     * here goes through this activity, including startActivity and ImagePreview.
     */
    private Activity mContext;
    public AppraiseListAdapter(@Nullable List<Appraisbean.DataBean.DpListBean> data, Activity mContext) {
        super(R.layout.item_appraist_list, data);
        this.mContext=mContext;

    }

    @Override
    protected void convert(BaseViewHolder helpers, Appraisbean.DataBean.DpListBean item) {
        ExpandableTextView expand_text_view=helpers.getView(R.id.expand_text_view);

        CBRatingBar rating=helpers.getView(R.id.rating);
        rating.setStarMaxProgress(5);
        // getPoint() must parse as a float. The bar's maximum is 5, so a point of 4 shows progress
        // 4 of 5.
        rating.setStarProgress(Float.valueOf(item.getPoint()));
        TextView tv_date=helpers.getView(R.id.tv_date);
        TextView tv_name=helpers.getView(R.id.tv_name);
        HeadImageView iv_headview=helpers.getView(R.id.iv_headview);
        TextView expandable_text=helpers.getView(R.id.expandable_text);
        expand_text_view.setText(item.getContent());
        tv_date.setText(item.getCreate_time_format());
        tv_name.setText(item.getUser_name());
        MyGridView  grid_view=helpers.getView(R.id.grideview);
        // Kept final so that the grid adapter and the click listener below both use this row's own
        // list.
        final List<String> imgList=  item.getImages_cache();
        grid_view.setAdapter(new AppraiseGrideAdapter(mContext, imgList));
        GlideUtils.setImageAvatar(mContext,item.getUser_avatar(),iv_headview);
        // The listener is replaced on every bind, so a recycled row opens the review it currently
        // shows.
        expandable_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext,SingleAppraiseDetailActivity.class);
                intent.putExtra("id",item.getId());
                mContext.startActivity(intent);
            }
        });
        grid_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // position comes from the grid and indexes imgList directly, so tapping the third
                // photo (position 2) opens the preview at index 2. The download button is hidden
                // and drag-to-close is on.
                ImagePreview
                        .getInstance()
                        .setContext(mContext)
// 设置从第几张开始看（索引从0开始）
                        .setIndex(position)
                        .setEnableDragClose(true)
                        .setShowDownButton(false)
                        .setShowIndicator(true)
                        .setImageList(imgList)
                        .start();
            }
        });

    }

}
