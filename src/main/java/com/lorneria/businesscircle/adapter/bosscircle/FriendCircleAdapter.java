/*
 * Binds the posts of a social feed into three list row layouts: a post with one image, a post with
 * an image grid, and a reshare that embeds the original post. The adapter base class picks the
 * layout from each post's item type, then calls convert, which fills the shared header and footer
 * views and branches per type for the content, images and shop card. Taps on row children are sent
 * through the base class's child-click mechanism, comment taps go to a ReplyOnClicklistener, and
 * image taps open a full-screen preview. The reply listener must be set before comments are
 * tapped.
 */
package com.lorneria.businesscircle.adapter.bosscircle;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.shinichi.library.ImagePreview;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.cb.ratingbar.CBRatingBar;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.bean.bosscircle.CircleBean;
import com.lorneria.businesscircle.bean.bosscircle.ShareParentBean;
import com.lorneria.businesscircle.utils.CommonsUtils;
import com.lorneria.businesscircle.utils.DataUtils;
import com.lorneria.businesscircle.utils.DemoCache;
import com.lorneria.businesscircle.utils.GlideUtils;
import com.lorneria.businesscircle.utils.LogUtils;
import com.lorneria.businesscircle.utils.ShareUtils;
import com.lorneria.businesscircle.view.BorderTextView;
import com.lorneria.businesscircle.view.CommentListView;
import com.lorneria.businesscircle.view.MyGridView;
import com.lorneria.businesscircle.view.PraiseTextView;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Multi-type adapter for feed posts; each ListBean supplies the item type that selects one of the
 * three layouts registered in the constructor.
 */
public class FriendCircleAdapter extends BaseMultiItemQuickAdapter<CircleBean.DataBean.ListBean, BaseViewHolder> {
    /**
     * Receiver for comment click, long-click and "view full text" events; it is called directly
     * from the comment listeners, so it must be set before the user can tap a comment.
     */
    private ReplyOnClicklistener mListener;
    /**
     * Activity used for Glide loads, resource lookups and starting the image preview.
     */
    private Activity mContext;
    /**
     * Account given at construction, never null after the constructor; the share branch compares
     * it with the cached login account.
     */
    private String mAccount;

    /**
     * Replaces the comment-event receiver; rows bound earlier pick up the new receiver on their
     * next tap, because the listeners read the field at click time.
     */
    public void setReplylistener(ReplyOnClicklistener replylistener) {
        mListener = replylistener;
    }

    /**
     * Registers the layout for each item type and stores the context and account used while
     * binding.
     */
    public FriendCircleAdapter(@Nullable List<CircleBean.DataBean.ListBean> data, Activity context, String account) {
        super(data);
        // Type 1 is a post with a single image, type 2 a post with an image grid, type 3 a
        // reshare; an item whose type has no registered layout cannot be bound by this adapter.
        addItemType(1, R.layout.item_layout_friend_circle_single);
        addItemType(2, R.layout.layout_circle_friend_layout_muti);
        addItemType(3, R.layout.layout_circle_friend_layout_share);
        mContext = context;
        mAccount = account;
        // A null account becomes the empty string, so the equals comparison in the share branch
        // receives a non-null argument.
        if(mAccount==null){
            mAccount="";
        }
    }


    /**
     * Called for each visible row, including recycled ones, so every branch must set every view
     * state it uses. Views present in all three layouts are looked up first, then the switch fills
     * the type-specific parts.
     */
    @Override
    protected void convert(BaseViewHolder helper, CircleBean.DataBean.ListBean item) {

        // These lookups run for every type, so each layout must define all these ids, including
        // the shop card and rating bar.
        HeadImageView head_icon = helper.getView(R.id.head_icon);
        PraiseTextView praiseTv = helper.getView(R.id.praise_text);
        CommentListView commentList = helper.getView(R.id.comment_tv);
        TextView business_type = helper.getView(R.id.tv_type);
        TextView name = helper.getView(R.id.tv_name);
        TextView time = helper.getView(R.id.tv_time);
        ImageView iv_delete = helper.getView(R.id.iv_delete);
        BorderTextView tv_topic_tag = helper.getView(R.id.tv_topic_tag);
        TextView tv_location = helper.getView(R.id.tv_location);
        ImageView iv_shop_logo = helper.getView(R.id.iv_shop_logo);
        CardView rl_shop = helper.getView(R.id.rl_shop);
        TextView tv_shop_name = helper.getView(R.id.tv_shop_name);
        TextView tv_price = helper.getView(R.id.tv_price);
        TextView tv_shop_type = helper.getView(R.id.tv_shop_type);
        TextView tv_shop_distance = helper.getView(R.id.tv_shop_distance);
        TextView tv_shop_vip = helper.getView(R.id.tv_shop_vip);
        TextView tv_shop_location = helper.getView(R.id.tv_shop_location);
        // Logs the adapter's account next to the cached login account on every bind.
        LogUtils.e("accid是",mAccount+"    "+ DemoCache.getAccount());
        // The delete icon is shown only when the post's sub_user_id equals the stored account id,
        // so users can delete only their own posts.
        if (item.getSub_user_id().equals(ShareUtils.getAccountid())) {
            iv_delete.setVisibility(View.VISIBLE);
        } else {
            iv_delete.setVisibility(View.GONE);
        }
        // Content text, praise icon, praise count, comment icon and comment count are also shared
        // by all three layouts.
        TextView content = helper.getView(R.id.tv_content);
        ImageView praiseIv = helper.getView(R.id.iv_praise);
        TextView praiseCountTv = helper.getView(R.id.tv_praise);
        ImageView appraiseIv = helper.getView(R.id.iv_appraise);
        TextView appraiseTv = helper.getView(R.id.tv_appraise);
        //点赞
        helper.addOnClickListener(R.id.iv_praise);
        //评论
        helper.addOnClickListener(R.id.iv_appraise);
        //用户头像
        helper.addOnClickListener(R.id.head_icon);
        //删除圈子
        helper.addOnClickListener(R.id.iv_delete);
        //分享
        helper.addOnClickListener(R.id.rl_share);
        //话题标签
        helper.addOnClickListener(R.id.tv_topic_tag);
        //店铺
        helper.addOnClickListener(R.id.rl_shop);


        // Per-bind lists of image paths; image_largeUrls, built from getPath, is what the preview
        // receives, and the click listeners capture it for this row only.
        List<String> image_urls = new ArrayList<>();
        List<String> image_largeUrls = new ArrayList<>();

        CBRatingBar ratingBar = helper.getView(R.id.rating);
        // The post's own images; the single and grid branches read them, while the share branch
        // mainly uses the embedded original post's images.
        List<CircleBean.DataBean.ListBean.ImageListBean> image_list = item.getImage_list();
        // Alias for the post's accid from the NIM UIKit contact provider; only the share branch
        // consults it.
        String alias = NimUIKit.getContactProvider().getAlias(item.getAccid());
        // Branches on the layout type that was resolved for this row.
        switch (helper.getItemViewType()) {
            // Grid post: header, comments, shop card and a grid of the post's images.
            case 2:
                MyGridView grid_view = helper.getView(R.id.grid_view);
                // The comment list is hidden when the reply list is null or empty, so a recycled
                // row does not keep a previous post's comments visible.
                if (item.getReply() != null && !item.getReply().isEmpty()) {
                    commentList.setVisibility(View.VISIBLE);
                } else {
                    commentList.setVisibility(View.GONE);
                }
                praiseTv.setContent(item.getLikes());
                GlideUtils.setAvatarNoAnimator(mContext, item.getIcon(), head_icon);
                name.setText(item.getRealname());
                time.setText(item.getCreate_time_format());
                if (TextUtils.isEmpty(item.getContent())) {
                    content.setVisibility(View.GONE);
                } else {
                    content.setVisibility(View.VISIBLE);
                }
                content.setText(item.getContent());
                // The business type line always includes the store number; the location name is
                // prefixed with three spaces only when present, e.g. name "A", id 12 gives "A
                // 门店编号:12".
                if (TextUtils.isEmpty(item.getLocation_name())) {
                    business_type.setText("门店编号:" + item.getLocation_id());
                } else {
                    business_type.setText(item.getLocation_name() + "   门店编号:" + item.getLocation_id());
                }
                if (TextUtils.isEmpty(item.getLikes())) {
                    praiseTv.setVisibility(View.GONE);
                } else {
                    praiseTv.setVisibility(View.VISIBLE);
                }
                if (TextUtils.isEmpty(item.getContent())) {
                    content.setVisibility(View.GONE);
                } else {
                    content.setVisibility(View.VISIBLE);
                }
                // Only the first group in groups_info is shown as the topic tag; with null or no
                // groups the tag is hidden.
                if (item.getGroups_info() != null && !item.getGroups_info().isEmpty()) {
                    tv_topic_tag.setVisibility(View.VISIBLE);
                    tv_topic_tag.setText(item.getGroups_info().get(0).getName());
                    Drawable drawable = mContext.getResources().getDrawable(R.mipmap.sqf_topic_tag);
                    // 这一步必须要做,否则不会显示.
                    drawable.setBounds(0, 0, CommonsUtils.dp2px(mContext, 15), CommonsUtils.dp2px(mContext, 15));
                    // setCompoundDrawables uses the bounds set above, drawing a 15dp square icon
                    // to the left of the tag text with 10px of padding.
                    tv_topic_tag.setCompoundDrawables(drawable, null, null, null);
                    tv_topic_tag.setCompoundDrawablePadding(10);
                } else {
                    tv_topic_tag.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(item.getAddress())) {
                    tv_location.setVisibility(View.VISIBLE);
                    tv_location.setText(item.getAddress());
                } else {
                    tv_location.setVisibility(View.GONE);
                }
                // Comment data is replaced on every bind; the listeners below capture this row's
                // item and read the adapter position only when tapped.
                commentList.setDatas(item.getReply());
                // Reads helper.getAdapterPosition at click time rather than at bind time, so the
                // position reported to the receiver matches the row's current place after inserts
                // or removals.
                commentList.setOnItemClickListener(new CommentListView.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        mListener.replyItemOnclick(position, item, helper.getAdapterPosition());
                    }

                    @Override
                    public void onItemLimitClick() {
                        mListener.replyItemLimitOnClick(item, helper.getAdapterPosition());
                    }
                });
                commentList.setOnItemLongClickListener(new CommentListView.OnItemLongClickListener() {
                    @Override
                    public void onItemLongClick(int position) {
                        mListener.replyItemOnLongClick(position, item, helper.getAdapterPosition());
                    }
                });
                // Span clicks inside a comment are accepted and ignored.
                commentList.setOnItemSpanClickListener(new CommentListView.OnItemSpanClickListener() {
                    @Override
                    public void onItemSpanClick(String commentername, String name) {

                    }
                });
                // The shop card appears only when the post carries location_info; otherwise the
                // whole card is hidden.
                CircleBean.DataBean.ListBean.LocationInfoBean locationInfo = item.getLocation_info();
                if (locationInfo != null) {
                    rl_shop.setVisibility(View.VISIBLE);
                    GlideUtils.setImageSimple(mContext, locationInfo.getPreview(), iv_shop_logo);
                    tv_shop_name.setText(locationInfo.getName());
                    tv_shop_type.setText(locationInfo.getC_name());
                    tv_shop_location.setText(locationInfo.getAddress());
                    tv_shop_vip.setText("会员:" + locationInfo.getMember_count());
                    // Distance is turned into text and then formatted by getDistance, e.g. 850
                    // gives "850m"-style text and 2500 gives a km value of 2.5.
                    tv_shop_distance.setText(getDistance(locationInfo.getDistance() + ""));
                    // Parses the average point into the star progress of the rating bar.
                    ratingBar.setStarProgress(Float.valueOf(locationInfo.getAvg_point()));
                } else {
                    rl_shop.setVisibility(View.GONE);
                }
                // Counts are turned into strings with + "" so TextView.setText takes the text
                // overload instead of treating an int as a resource id.
                appraiseTv.setText(item.getReply_count() + "");

                // fav_status "1" shows the liked icon and "0" the unliked one; any other value
                // leaves whatever icon the recycled view last showed.
                if (item.getFav_status().equals("1")) {
                    praiseIv.setImageResource(R.mipmap.sqf_zan_yes);
                } else if (item.getFav_status().equals("0")) {
                    praiseIv.setImageResource(R.mipmap.sqf_zan_no);
                }
                praiseCountTv.setText(item.getFav_count() + "");
                // The grid is hidden when there are no images; image_list is dereferenced here, so
                // the post must supply a non-null list.
                if (image_list.isEmpty()) {
                    grid_view.setVisibility(View.GONE);
                } else {
                    grid_view.setVisibility(View.VISIBLE);
                }
                // Collects the thumbnail path (getO_path) and the larger path (getPath) for each
                // image, in the same order as the grid cells.
                for (int i = 0; i < image_list.size(); i++) {
                    image_urls.add(image_list.get(i).getO_path());
                    image_largeUrls.add(image_list.get(i).getPath());
                }
                // A new grid adapter is created on each bind with this post's image list.
                grid_view.setAdapter(new CircleImageCircleAdapter(mContext, image_list));
                // A tapped grid cell opens the preview at the same index in the large-image list,
                // with drag-to-close, an indicator and no download button.
                grid_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        ImagePreview.getInstance()
                                .setContext(mContext)
                                .setIndex(position)
                                .setEnableDragClose(true)
                                .setShowDownButton(false)
                                .setShowIndicator(true)
                                .setImageList(image_largeUrls)
                                .start();
                    }
                });
                break;
            // Single-image post: the same header, comment and shop handling as the grid type, with
            // one image view sized to the picture.
            case 1:
                // In this layout the grid_view id refers to a plain ImageView, not a grid.
                ImageView iv_singleView = helper.getView(R.id.grid_view);
                praiseTv.setContent(item.getLikes());
                GlideUtils.setAvatarNoAnimator(mContext, item.getIcon(), head_icon);
                name.setText(item.getRealname());
                if (item.getGroups_info() != null && !item.getGroups_info().isEmpty()) {
                    tv_topic_tag.setVisibility(View.VISIBLE);
                    tv_topic_tag.setText(item.getGroups_info().get(0).getName());
                    Drawable drawable = mContext.getResources().getDrawable(R.mipmap.sqf_topic_tag);
                    // 这一步必须要做,否则不会显示.
                    drawable.setBounds(0, 0, CommonsUtils.dp2px(mContext, 15), CommonsUtils.dp2px(mContext, 15));
                    tv_topic_tag.setCompoundDrawables(drawable, null, null, null);
                    tv_topic_tag.setCompoundDrawablePadding(10);
                } else {
                    tv_topic_tag.setVisibility(View.GONE);
                }
                if (item.getReply() != null && !item.getReply().isEmpty()) {
                    commentList.setVisibility(View.VISIBLE);
                } else {
                    commentList.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(item.getAddress())) {
                    tv_location.setVisibility(View.VISIBLE);
                    tv_location.setText(item.getAddress());
                } else {
                    tv_location.setVisibility(View.GONE);
                }
                time.setText(item.getCreate_time_format());
                content.setText(item.getContent());
                if (TextUtils.isEmpty(item.getLocation_name())) {
                    business_type.setText("门店编号:" + item.getLocation_id());
                } else {
                    business_type.setText(item.getLocation_name() + "   门店编号:" + item.getLocation_id());
                }
                if (TextUtils.isEmpty(item.getLikes())) {
                    praiseTv.setVisibility(View.GONE);
                } else {
                    praiseTv.setVisibility(View.VISIBLE);
                }
                if (TextUtils.isEmpty(item.getContent())) {
                    content.setVisibility(View.GONE);
                } else {
                    content.setVisibility(View.VISIBLE);
                }
                commentList.setDatas(item.getReply());
                commentList.setOnItemClickListener(new CommentListView.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        mListener.replyItemOnclick(position, item, helper.getAdapterPosition());
                    }

                    @Override
                    public void onItemLimitClick() {
                        mListener.replyItemLimitOnClick(item, helper.getAdapterPosition());
                    }
                });
                commentList.setOnItemLongClickListener(new CommentListView.OnItemLongClickListener() {
                    @Override
                    public void onItemLongClick(int position) {
                        mListener.replyItemOnLongClick(position, item, helper.getAdapterPosition());
                    }
                });
                commentList.setOnItemSpanClickListener(new CommentListView.OnItemSpanClickListener() {
                    @Override
                    public void onItemSpanClick(String commentername, String name) {

                    }
                });
                // Same shop-card handling as the grid branch, using the location_info of the post
                // itself.
                CircleBean.DataBean.ListBean.LocationInfoBean locationInfo2 = item.getLocation_info();
                if (locationInfo2 != null) {
                    rl_shop.setVisibility(View.VISIBLE);
                    GlideUtils.setImageSimple(mContext, locationInfo2.getPreview(), iv_shop_logo);
                    tv_shop_name.setText(locationInfo2.getName());
                    tv_shop_type.setText(locationInfo2.getC_name());
                    tv_shop_location.setText(locationInfo2.getAddress());
                    tv_shop_vip.setText("会员:" + locationInfo2.getMember_count());
                    tv_shop_distance.setText(getDistance(locationInfo2.getDistance() + ""));
                    ratingBar.setStarProgress(Float.valueOf(locationInfo2.getAvg_point()));
                } else {
                    rl_shop.setVisibility(View.GONE);
                }
                appraiseTv.setText(item.getReply_count() + "");
                if (item.getFav_status().equals("1")) {
                    praiseIv.setImageResource(R.mipmap.sqf_zan_yes);
                } else if (item.getFav_status().equals("0")) {
                    praiseIv.setImageResource(R.mipmap.sqf_zan_no);
                }
                praiseCountTv.setText(item.getFav_count() + "");
                // Tags the image view with the item it is bound to; the asynchronous load below
                // compares this tag so that a bitmap arriving after the view has been recycled for
                // another post is dropped.
                iv_singleView.setTag(R.id.grid_view, item);
                // With no images the view is hidden; otherwise only the first image is displayed,
                // and its declared size decides how the view is sized.
                if (image_list.isEmpty()) {
                    iv_singleView.setVisibility(View.GONE);
                } else {
                    iv_singleView.setVisibility(View.VISIBLE);
                    String width = image_list.get(0).getWidth();
                    String height = image_list.get(0).getHeight();
                    // The declared width and height are strings; when either is empty or "0" the
                    // real size is unknown, so the bitmap is downloaded first and the view is
                    // sized from it.
                    if (TextUtils.isEmpty(width) || TextUtils.isEmpty(height) || width.equals("0") || height.equals("0")) {
                        // Rounded corners with a 7-pixel radius, the loading image as placeholder
                        // and error image, and no fade animation.
                        MultiTransformation<Bitmap> requestOptionsTransformation = new MultiTransformation<>(new RoundedCorners(7));
                        RequestOptions requestOptions = new RequestOptions();
                        requestOptions.placeholder(R.mipmap.img_loading);
                        requestOptions.error(R.mipmap.img_loading);
                        requestOptions.dontAnimate();
                        // Loads into a SimpleTarget instead of the view, so the view's size can be
                        // changed before the bitmap is set.
                        Glide.with(mContext).asBitmap().load(image_list.get(0).getO_path()).apply(RequestOptions.bitmapTransform(requestOptionsTransformation)).apply(requestOptions).into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                // The view was rebound to another item after the request started,
                                // so this bitmap belongs to a different row and is ignored.
                                if (iv_singleView.getTag(R.id.grid_view) != item) {
                                    return;
                                }
                                if (resource == null) {
                                    iv_singleView.setVisibility(View.GONE);
                                } else {
                                    int bitmapWidth = resource.getWidth();
                                    int bitmapHeight = resource.getHeight();
                                    Logger.e("高是===》" + bitmapHeight + "   宽是===》" + bitmapWidth);
                                    // The view takes the bitmap's pixel size directly, e.g. a
                                    // 600x400 bitmap makes the view 600 pixels wide and 400 high.
                                    ViewGroup.LayoutParams params = iv_singleView.getLayoutParams();
                                    params.height = bitmapHeight;
                                    params.width = bitmapWidth;
                                    iv_singleView.setLayoutParams(params);
                                    iv_singleView.setImageBitmap(resource);
                                }
                            }
                        });
                    } else {
                        // With a known size, CommonsUtils.getImageSize turns the declared
                        // dimensions into display dimensions, and the view is sized before loading
                        // so the row does not jump when the image arrives.
                        Map<String, Integer> sizeMap = CommonsUtils.getImageSize(image_list.get(0).getWidth(), image_list.get(0).getHeight());
                        int displayWidth = sizeMap.get("width");
                        int displayHeight = sizeMap.get("height");
                        ViewGroup.LayoutParams params = iv_singleView.getLayoutParams();
                        Logger.e("高是===》" + displayHeight + "   宽是===》" + displayWidth);
                        params.height = displayHeight;
                        params.width = displayWidth;
                        iv_singleView.setLayoutParams(params);
                        // CENTER_CROP fills the computed box and crops any part of the image that
                        // does not fit its proportions.
                        iv_singleView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        GlideUtils.setImageCoverNoAnimator(mContext, image_list.get(0).getO_path(), iv_singleView);
                    }
                }
                // Collects the image paths so the preview can show every image of the post, not
                // only the one on screen.
                for (int i = 0; i < image_list.size(); i++) {
                    image_urls.add(image_list.get(i).getO_path());
                    image_largeUrls.add(image_list.get(i).getPath());
                }
                // Tapping the single image always opens the preview at index 0, the image shown.
                iv_singleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ImagePreview.getInstance()
                                .setContext(mContext)
                                .setIndex(0)
                                .setEnableDragClose(true)
                                .setShowDownButton(false)
                                .setShowIndicator(true)
                                .setImageList(image_largeUrls)
                                .start();
                    }
                });
                break;
            // Reshare: the sharer's header and comments come from the item, while the embedded
            // original's text, tag, address, shop card and images come from getShareParentBean.
            case 3:
                TextView tv_share_name = helper.getView(R.id.tv_share_name);
                TextView tv_share_content = helper.getView(R.id.tv_share_content);
                ImageView iv_single_view = helper.getView(R.id.single_view);
                MyGridView share_grid_view = helper.getView(R.id.grid_view);
                RelativeLayout rl_img_content = helper.getView(R.id.rl_img_content);
                // The original post's images; the share bean and its image list must be non-null
                // here, since both are dereferenced before any check.
                List<ShareParentBean.ImageListBean> share_img_list = item.getShareParentBean().getImage_list();

                // Unlike the other types, this branch calls isEmpty on the reply list without a
                // null check.
                if (item.getReply().isEmpty()) {
                    commentList.setVisibility(View.GONE);
                } else {
                    commentList.setVisibility(View.VISIBLE);
                }
                praiseTv.setContent(item.getLikes());
                GlideUtils.setAvatarNoAnimator(mContext, item.getIcon(), head_icon);
                // Every path sets the sharer's realname; the login-account comparison and the
                // alias do not change the result.
                if (DemoCache.getAccount().equals(mAccount)) {
                    name.setText(item.getRealname());
                } else if (TextUtils.isEmpty(alias)) {
                    name.setText(item.getRealname());
                } else {
                    name.setText(item.getRealname());
                }
                time.setText(item.getCreate_time_format());
                // The original post's text goes into its own view, separate from the sharer's
                // comment text handled below.
                if (TextUtils.isEmpty(item.getShareParentBean().getContent())) {
                    tv_share_content.setVisibility(View.GONE);
                } else {
                    tv_share_content.setVisibility(View.VISIBLE);
                }
                tv_share_content.setText(item.getShareParentBean().getContent());
                if (TextUtils.isEmpty(item.getLocation_name())) {
                    business_type.setText("门店编号:" + item.getLocation_id());
                } else {
                    business_type.setText(item.getLocation_name() + "   门店编号:" + item.getLocation_id());
                }
                if (TextUtils.isEmpty(item.getLikes())) {
                    praiseTv.setVisibility(View.GONE);
                } else {
                    praiseTv.setVisibility(View.VISIBLE);
                }
                // In a share item, the sharer's own text view is shown or hidden based on the
                // sharer's content.
                if (TextUtils.isEmpty(item.getContent())) {
                    content.setVisibility(View.GONE);
                } else {
                    content.setVisibility(View.VISIBLE);
                }
                content.setText(item.getContent());
                if (TextUtils.isEmpty(item.getShareParentBean().getLocation_name())) {
                    // Without a location on the original post, the header is the original author's
                    // name plus their profession. Otherwise it joins the author with the original
                    // post's location name and the author's profession using a middle dot.
                    tv_share_name.setText(item.getShareParentBean().getSub_user_name() + "  " + item.getShareParentBean().getUser_profession_name());
                } else {
                    tv_share_name.setText(item.getShareParentBean().getSub_user_name() + "·" + item.getShareParentBean().getLocation_name() + "  " + item.getShareParentBean().getUser_profession_name());
                }
                // Topic tag and address are taken from the original post, not from the sharer's
                // item.
                if (item.getShareParentBean().getGroups_info() != null && !item.getShareParentBean().getGroups_info().isEmpty()) {
                    tv_topic_tag.setVisibility(View.VISIBLE);
                    tv_topic_tag.setText(item.getShareParentBean().getGroups_info().get(0).getName());
                    Drawable drawable = mContext.getResources().getDrawable(R.mipmap.sqf_topic_tag);
                    // 这一步必须要做,否则不会显示.
                    drawable.setBounds(0, 0, CommonsUtils.dp2px(mContext, 15), CommonsUtils.dp2px(mContext, 15));
                    tv_topic_tag.setCompoundDrawables(drawable, null, null, null);
                    tv_topic_tag.setCompoundDrawablePadding(10);
                } else {
                    tv_topic_tag.setVisibility(View.GONE);
                }
                // The address line shows the original post's address and is hidden when that
                // address is empty or null.
                if (!TextUtils.isEmpty(item.getShareParentBean().getAddress())) {
                    tv_location.setVisibility(View.VISIBLE);
                    tv_location.setText(item.getShareParentBean().getAddress());
                } else {
                    tv_location.setVisibility(View.GONE);
                }
                commentList.setDatas(item.getReply());
                commentList.setOnItemClickListener(new CommentListView.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        mListener.replyItemOnclick(position, item, helper.getAdapterPosition());
                    }

                    @Override
                    public void onItemLimitClick() {
                        mListener.replyItemLimitOnClick(item, helper.getAdapterPosition());
                    }
                });
                commentList.setOnItemLongClickListener(new CommentListView.OnItemLongClickListener() {
                    @Override
                    public void onItemLongClick(int position) {
                        mListener.replyItemOnLongClick(position, item, helper.getAdapterPosition());
                    }
                });
                commentList.setOnItemSpanClickListener(new CommentListView.OnItemSpanClickListener() {
                    @Override
                    public void onItemSpanClick(String commentername, String name) {

                    }
                });
                appraiseTv.setText(item.getReply_count() + "");

                if (item.getFav_status().equals("1")) {
                    praiseIv.setImageResource(R.mipmap.sqf_zan_yes);
                } else if (item.getFav_status().equals("0")) {
                    praiseIv.setImageResource(R.mipmap.sqf_zan_no);
                }
                // The shop card shows the original post's location_info; this branch does not set
                // the member count text.
                ShareParentBean.LocationInfoBean shareLocationInfo = item.getShareParentBean().getLocation_info();
                if (shareLocationInfo != null) {
                    rl_shop.setVisibility(View.VISIBLE);
                    GlideUtils.setImageSimple(mContext, shareLocationInfo.getPreview(), iv_shop_logo);
                    tv_shop_name.setText(shareLocationInfo.getName());
                    tv_shop_type.setText(shareLocationInfo.getC_name());
                    tv_shop_location.setText(shareLocationInfo.getAddress());
                    tv_shop_distance.setText(getDistance(shareLocationInfo.getDistance() + ""));
                    ratingBar.setStarProgress(Float.valueOf(shareLocationInfo.getAvg_point()));
                } else {
                    rl_shop.setVisibility(View.GONE);
                }
                praiseCountTv.setText(item.getFav_count() + "");

                // Zero images hide the whole image area, one image uses the single view, and two
                // or more use the grid.
                if (share_img_list.isEmpty()) {
                    rl_img_content.setVisibility(View.GONE);
                } else if (share_img_list.size() == 1) {
                    rl_img_content.setVisibility(View.VISIBLE);
                    share_grid_view.setVisibility(View.GONE);
                    iv_single_view.setVisibility(View.VISIBLE);
                } else {
                    rl_img_content.setVisibility(View.VISIBLE);
                    iv_single_view.setVisibility(View.GONE);
                    share_grid_view.setVisibility(View.VISIBLE);
                }
                for (int i = 0; i < share_img_list.size(); i++) {
                    image_urls.add(share_img_list.get(i).getO_path());
                    image_largeUrls.add(share_img_list.get(i).getPath());
                }

                // The grid adapter and listener are set even when the grid is hidden, so a later
                // bind that shows the grid already has them in place.
                share_grid_view.setAdapter(new CircleImageCircleAdapter2(mContext, share_img_list));
                share_grid_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        ImagePreview.getInstance()
                                .setContext(mContext)
                                .setIndex(position)
                                .setEnableDragClose(true)
                                .setShowDownButton(false)
                                .setShowIndicator(true)
                                .setImageList(image_largeUrls)
                                .start();
                    }
                });
                // With no shared images the method returns here, so the single-image sizing, the
                // extra path loop and the single-image click listener below are skipped for this
                // row.
                if (share_img_list == null || share_img_list.isEmpty()) {
                    return;
                }
                String width = share_img_list.get(0).getWidth();
                String height = share_img_list.get(0).getHeight();
                // Same rule as the single-image type: an empty or "0" declared size means the
                // first shared image is downloaded first and the view is sized to the bitmap.
                if (TextUtils.isEmpty(width) || TextUtils.isEmpty(height) || width.equals("0") || height.equals("0")) {
                    MultiTransformation<Bitmap> requestOptionsTransformation = new MultiTransformation<>(new RoundedCorners(7));
                    RequestOptions requestOptions = new RequestOptions();
                    requestOptions.placeholder(R.mipmap.img_loading);
                    requestOptions.error(R.mipmap.img_loading);
                    requestOptions.dontAnimate();
                    Glide.with(mContext).asBitmap().load(share_img_list.get(0).getO_path()).apply(RequestOptions.bitmapTransform(requestOptionsTransformation)).apply(requestOptions).into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            // This callback sets the bitmap without comparing a view tag against
                            // the bound item.
                            if (resource == null) {
                                iv_single_view.setVisibility(View.GONE);
                            } else {
                                int bitmapWidth = resource.getWidth();
                                int bitmapHeight = resource.getHeight();
                                Logger.e("高是===》" + bitmapHeight + "   宽是===》" + bitmapWidth);
                                ViewGroup.LayoutParams params = iv_single_view.getLayoutParams();
                                params.height = bitmapHeight;
                                params.width = bitmapWidth;
                                iv_single_view.setLayoutParams(params);
                                iv_single_view.setImageBitmap(resource);
                            }
                        }
                    });
                } else {
                    // Known size: the view is sized from CommonsUtils.getImageSize, then the first
                    // shared image is loaded with CENTER_CROP.
                    Map<String, Integer> sizeMap = CommonsUtils.getImageSize(share_img_list.get(0).getWidth(), share_img_list.get(0).getHeight());
                    int displayWidth = sizeMap.get("width");
                    int displayHeight = sizeMap.get("height");
                    ViewGroup.LayoutParams params = iv_single_view.getLayoutParams();
                    Logger.e("高是===》" + displayHeight + "   宽是===》" + displayWidth);
                    params.height = displayHeight;
                    params.width = displayWidth;
                    iv_single_view.setLayoutParams(params);
                    iv_single_view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    GlideUtils.setImageCoverNoAnimator(mContext, share_img_list.get(0).getO_path(), iv_single_view);
                }
                // Appends the sharer's own image paths after the original post's, so the preview
                // list holds the shared images first, then the sharer's.
                for (int i = 0; i < image_list.size(); i++) {
                    image_urls.add(image_list.get(i).getO_path());
                    image_largeUrls.add(image_list.get(i).getPath());
                }
                // Tapping the single shared image opens the preview at index 0, the first shared
                // image.
                iv_single_view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ImagePreview.getInstance()
                                .setContext(mContext)
                                .setIndex(0)
                                .setEnableDragClose(true)
                                .setShowDownButton(false)
                                .setShowIndicator(true)
                                .setImageList(image_largeUrls)
                                .start();
                    }
                });
                break;
        }

    }

    /**
     * Formats a distance given as text: values under 1000 keep their value with an "m" suffix,
     * larger ones are divided by 1000 with a "km" suffix, and DataUtils.getDoubleToString sets the
     * number format. Double.valueOf throws NumberFormatException for text that is not a number,
     * such as "null", and the exception reaches the caller.
     */
    private String getDistance(String str) {
        String lenth = "";
        Double distance = Double.valueOf(str);
        // The two branches cover every number, so a value of exactly 1000 goes to the km branch as
        // 1.0, and only NaN matches neither branch and returns the empty string.
        if (distance < 1000) {
            lenth = DataUtils.getDoubleToString(distance) + "m";
        } else if (distance >= 1000) {
            lenth = DataUtils.getDoubleToString(distance / 1000) + "km";
        }
        return lenth;
    }

    /**
     * Comment events from a row: commentPosition is the index within that post's reply list, and
     * itemPosition is the adapter position read at tap time, which RecyclerView reports as
     * NO_POSITION (-1) if the row has just been removed.
     */
    public interface ReplyOnClicklistener {
        /**
         * 点击回复
         */
        void replyItemOnclick(int commentPosition, CircleBean.DataBean.ListBean item, int itemPosition);

        /**
         * 长按回复
         */
        void replyItemOnLongClick(int commentPosition, CircleBean.DataBean.ListBean item, int itemPosition);

        /**
         * 点击查看全文
         */
        void replyItemLimitOnClick(CircleBean.DataBean.ListBean item, int itemPosition);
    }
}
