/*
 * Binds feed posts into list rows. A type 1 row shows the first image in a single ImageView whose
 * size follows the loaded bitmap. Type 2 and 3 rows give the whole image list to a MyGridView
 * through a new CircleImageAdapter. Both branches fill the same header, location, like and comment
 * widgets. They register child clicks on the praise, comment, avatar and share views so that the
 * host's child-click callback receives them. Comment taps and long presses are forwarded to
 * ReplyOnClicklistener. Names in comments and likes open UserInfoActivity, and image taps open
 * ImagePreview on the post's path list.
 */
package com.lorneria.businesscircle.adapter.bosscircle;

import android.app.Activity;
import android.graphics.Bitmap;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import cc.shinichi.library.ImagePreview;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.activity.user.UserInfoActivity;
import com.lorneria.businesscircle.bean.bosscircle.CircleBean;
import com.lorneria.businesscircle.utils.DemoCache;
import com.lorneria.businesscircle.utils.GlideUtils;
import com.lorneria.businesscircle.view.CommentListView;
import com.lorneria.businesscircle.view.MyGridView;
import com.lorneria.businesscircle.view.PraiseListView;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Feed adapter with three view types: 1 is a single image, 2 is an image grid, and 3 shares 2's
 * layout and is bound the same way as 2 in convert.
 */
public class CircleShopAdapter extends BaseMultiItemQuickAdapter<CircleBean.DataBean.ListBean, BaseViewHolder> {


    /**
     * The last listener set on this instance serves it; it must be set before a comment is
     * tapped, or the tap throws a NullPointerException.
     */
    private ReplyOnClicklistener mListener;
    /**
     * This activity is used for Glide requests, ImagePreview, and starting UserInfoActivity from
     * the row listeners.
     */
    private Activity mContext;
    private String mAlias;

    /**
     * Each post's item type selects one of these layouts. The switch in convert has cases only for
     * 1, 2 and 3, so a post with any other type is left unbound.
     */
    public CircleShopAdapter(@Nullable List<CircleBean.DataBean.ListBean> data, Activity context, String alias) {
        super(data);

        addItemType(1, R.layout.item_layout_circle_single);
        addItemType(2, R.layout.item_circle_friend_layout);
        addItemType(3, R.layout.item_circle_friend_layout);
        this.mContext = context;
        this.mAlias = alias;
    }

    /**
     * The adapter holds a single listener, so each call replaces the previous one.
     */
    public void setReplylistener(ReplyOnClicklistener listener) {
        mListener = listener;

    }

    /**
     * Called on every bind, including binds onto recycled rows. For that reason each widget's
     * visibility and text is set on both branches, which clears state left over from the previous
     * post.
     */
    @Override
    protected void convert(BaseViewHolder helper, CircleBean.DataBean.ListBean item) {
        HeadImageView avatar = (HeadImageView) helper.getView(R.id.ci_avatar);
        PraiseListView mPraiseListView = (PraiseListView) helper.getView(R.id.praise_text);
        CommentListView mCommentListView = (CommentListView) helper.getView(R.id.comment_tv);
        TextView typeTexts = (TextView) helper.getView(R.id.tv_type);
        TextView name = (TextView) helper.getView(R.id.tv_name);
        TextView time = (TextView) helper.getView(R.id.tv_time);
        TextView content = (TextView) helper.getView(R.id.tv_content);
        ImageView dz = (ImageView) helper.getView(R.id.iv_praise);
        TextView dznumber = (TextView) helper.getView(R.id.tv_praise);

        ImageView userpj = (ImageView) helper.getView(R.id.iv_appraise);
        TextView userpjnumber = (TextView) helper.getView(R.id.tv_appraise);

        TextView tv_location = (TextView) helper.getView(R.id.tv_location);

        //设置该item里边的子控件点击监听，addOnClickListener不会自动点击item
        helper.addOnClickListener(R.id.iv_praise);
        helper.addOnClickListener(R.id.iv_appraise);
        helper.addOnClickListener(R.id.ci_avatar);
        helper.addOnClickListener(R.id.rl_share);
        //用来放小图的集合
        List<String> imgurl = new ArrayList<String>();
        //用来放大图的集合
        List<String> largePaths = new ArrayList<>();
        //图片集合
        List<CircleBean.DataBean.ListBean.ImageListBean> list = item.getImage_list();
        //根据账号获取备注，用来判断

        String alias = NimUIKit.getContactProvider().getAlias(item.getAccid());
        // The alias looked up above is shown only for other accounts. A post whose accid equals
        // DemoCache.getAccount() always shows its own name.
        switch (helper.getItemViewType()) {

            case 1:
                //单图

                ImageView gl_imagetext = helper.getView(R.id.grid_view);
                // getReply() and getFav_id_name() are dereferenced with no null check, so the bean
                // must supply lists, empty when there are none.
                if (item.getReply().isEmpty()) {
                    //如果没有评论就屏蔽掉控件
                    mCommentListView.setVisibility(View.GONE);

                } else {
                    //否则显示
                    mCommentListView.setVisibility(View.VISIBLE);
                }
                //如果有人点赞，显示，否则屏蔽掉
                if (item.getFav_id_name().isEmpty()) {
                    mPraiseListView.setVisibility(View.GONE);
                } else {
                    mPraiseListView.setVisibility(View.VISIBLE);
                }

                //设置点赞人
                mPraiseListView.setDatas(item.getFav_id_name());
                //添加头像
                GlideUtils.setAvatarNoAnimator(mContext, item.getIcon(), avatar);

                //添加地址
                if (!TextUtils.isEmpty(item.getAddress())) {
                    tv_location.setVisibility(View.VISIBLE);
                    tv_location.setText(item.getAddress());
                } else {
                    tv_location.setVisibility(View.GONE);
                }

                //添加名字
                if (DemoCache.getAccount().equals(item.getAccid())) {
                    name.setText(item.getName());
                } else {

                    // TextUtils.isEmpty treats both null and "" as no alias. A friend with a
                    // stored alias shows that alias; one without falls back to the post's name.
                    if (TextUtils.isEmpty(alias)) {
                        name.setText(item.getName());
                    } else {
                        name.setText(alias);
                    }
                }
                //添加时间
                time.setText(item.getCreate_time_format());
                //添加内容
                content.setText(item.getContent());

                if (TextUtils.isEmpty(item.getLocation_name())) {
                    typeTexts.setText(item.getUser_profession_name());
                } else {
                    // The location and the profession are joined by two spaces, so location X and
                    // profession Y display as "X  Y". With no location, only the profession is
                    // shown.
                    typeTexts.setText(item.getLocation_name() + "  " + item.getUser_profession_name());
                }

                if (TextUtils.isEmpty(item.getContent())) {
                    content.setVisibility(View.GONE);
                } else {
                    content.setVisibility(View.VISIBLE);
                }

                //设置评论
                mCommentListView.setDatas(item.getReply());
                //评论点击监听
                mCommentListView.setOnItemClickListener(new CommentListView.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // The row position is read when the tap happens rather than at bind time,
                        // so it stays correct after rows above are inserted or removed. The item
                        // is the post that was bound when this listener was set.
                        mListener.replyItemOnclick(position, item, helper.getAdapterPosition());
                    }

                    @Override
                    public void onItemLimitClick() {
                        // Sends the post and its current row position with no comment index.
                        mListener.replyItemLimitOnClick(item, helper.getAdapterPosition());
                    }
                });
                //评论item长按监听
                mCommentListView.setOnItemLongClickListener(new CommentListView.OnItemLongClickListener() {
                    @Override
                    public void onItemLongClick(int position) {
                        mListener.replyItemOnLongClick(position, item, helper.getAdapterPosition());
                    }
                });
                //点击评论中的用户名跳转到用户信息
                mCommentListView.setOnItemSpanClickListener(new CommentListView.OnItemSpanClickListener() {
                    @Override
                    public void onItemSpanClick(String userid, String s) {


                        // Opens the profile for the user id attached to the tapped name.
                        UserInfoActivity.start(mContext, userid, 0);
                    }
                });
                //添加点击点赞人item监听
                mPraiseListView.setOnItemClickListener(new PraiseListView.OnItemClickListener() {
                    @Override
                    public void onClick(int position) {
                        // The tap position indexes the bound post's like list. Each rebind
                        // installs a new listener for the new post.
                        UserInfoActivity.start(mContext, item.getFav_id_name().get(position).getAccid(), 0);
                    }
                });

                // Concatenating with "" turns the count into a String, because an int passed
                // straight to setText would be read as a resource id.
                userpjnumber.setText("" + item.getReply_count());

                //点赞
                if (item.getFav_status().equals("1")) {
                    dz.setImageResource(R.mipmap.sqf_zan_yes);

                } else if (item.getFav_status().equals("0")) {
                    dz.setImageResource(R.mipmap.sqf_zan_no);
                }
                //点赞数量
                dznumber.setText("" + item.getFav_count());

                // An empty image list hides the view, and no image is loaded below.
                if (list.isEmpty()) {
                    gl_imagetext.setVisibility(View.GONE);
                } else {
                    gl_imagetext.setVisibility(View.VISIBLE);
                }



                // RoundedCorners takes its radius in pixels. It is applied below as a bitmap
                // transformation before the size-driven display.
                MultiTransformation multi = new MultiTransformation<>(new RoundedCorners(7));

                RequestOptions options = new RequestOptions();
                // The same drawable is used while loading and on error. dontAnimate skips the
                // crossfade.
                options.placeholder(R.mipmap.img_loading);
                options.error(R.mipmap.img_loading);
                options.dontAnimate();

                // The request is made as a bitmap so the target receives a Bitmap whose dimensions
                // can size the view.
                RequestBuilder<Bitmap> builder = Glide.with(mContext).asBitmap();
                // The target is tied to the ImageView, so a new load on a recycled row replaces
                // the earlier one instead of letting it fill a view that now shows another post.
                if (!list.isEmpty()) builder.load(list.get(0).getO_path()).apply(RequestOptions.bitmapTransform(multi)).apply(options).into(new BitmapImageViewTarget(gl_imagetext) {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        // A null bitmap hides the image view instead of sizing it.
                        if (resource == null) {
                            gl_imagetext.setVisibility(View.GONE);
                            return;
                        }

                        //按图片原始尺寸设置控件大小
                        int width = resource.getWidth();
                        int height = resource.getHeight();

                        ViewGroup.LayoutParams params = gl_imagetext.getLayoutParams();
                        // The view takes the delivered bitmap's pixel size. A 600 by 400 bitmap,
                        // for example, makes the view 600 px wide and 400 px tall regardless of
                        // the original layout params.
                        params.height = height;
                        params.width = width;

                        gl_imagetext.setLayoutParams(params);

                        // onResourceReady is overridden without calling super, so the bitmap has
                        // to be set on the view here.
                        gl_imagetext.setImageBitmap(resource);

                    }
                });

                //添加图片路径到集合
                for (int i = 0; i < list.size(); i++) {
                    //小图
                    imgurl.add(list.get(i).getO_path());
                    //大图
                    largePaths.add(list.get(i).getPath());

                }

                // The preview always opens at index 0, using the large path list built from every
                // image's path, while the thumbnail shown is the first o_path.
                gl_imagetext.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // ImagePreview is a single shared instance, so every setting is reapplied
                        // on each tap before start.
                        ImagePreview.getInstance()
                                .setContext(mContext)
                                .setIndex(0)

                                .setEnableDragClose(true)//是否启用拖拽关闭，默认不启用
                                .setShowDownButton(false)
                                .setShowIndicator(true)//是否显示顶部的指示器（即1/9），默认显示
                                .setImageList(largePaths)
                                .start();

                    }
                });

                break;
            //多图

            case 2:
            // Type 3 has no statements of its own and runs exactly the type 2 binding.
            case 3:
                // For types 2 and 3, grid_view must be a MyGridView, or this cast throws.
                MyGridView mGlMyGridView = (MyGridView) helper.getView(R.id.grid_view);

                if (item.getReply().isEmpty()) {
                    //如果没有评论就屏蔽掉控件
                    mCommentListView.setVisibility(View.GONE);

                } else {
                    //否则显示
                    mCommentListView.setVisibility(View.VISIBLE);
                }
                //如果有人点赞，显示，否则屏蔽掉
                if (item.getFav_id_name().isEmpty()) {
                    mPraiseListView.setVisibility(View.GONE);
                } else {
                    mPraiseListView.setVisibility(View.VISIBLE);
                }

                //设置点赞人
                mPraiseListView.setDatas(item.getFav_id_name());
                //添加地址
                if (!TextUtils.isEmpty(item.getAddress())) {
                    tv_location.setVisibility(View.VISIBLE);
                    tv_location.setText(item.getAddress());
                } else {
                    tv_location.setVisibility(View.GONE);
                }
                //添加头像
                GlideUtils.setAvatarNoAnimator(mContext, item.getIcon(), avatar);

                //添加名字
                if (DemoCache.getAccount().equals(item.getAccid())) {
                    name.setText(item.getName());
                } else {

                    if (TextUtils.isEmpty(alias)) {
                        name.setText(item.getName());
                    } else {
                        name.setText(alias);
                    }
                }
                //添加时间
                time.setText(item.getCreate_time_format());

                // Visibility is set before the text here, the reverse of case 1, but the result is
                // the same.
                if (TextUtils.isEmpty(item.getContent())) {
                    content.setVisibility(View.GONE);
                } else {
                    content.setVisibility(View.VISIBLE);
                }

                content.setText(item.getContent());

                if (TextUtils.isEmpty(item.getLocation_name())) {
                    typeTexts.setText(item.getUser_profession_name());
                } else {
                    typeTexts.setText(item.getLocation_name() + "  " + item.getUser_profession_name());
                }
                //点赞人监听
                mPraiseListView.setOnItemClickListener(new PraiseListView.OnItemClickListener() {
                    @Override
                    public void onClick(int position) {
                        UserInfoActivity.start(mContext, item.getFav_id_name().get(position).getAccid(), 0);
                    }
                });
                //设置评论列表
                mCommentListView.setDatas(item.getReply());
                //评论点击监听
                mCommentListView.setOnItemClickListener(new CommentListView.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        mListener.replyItemOnclick(position, item, helper.getAdapterPosition());
                    }

                    @Override
                    public void onItemLimitClick() {
                        mListener.replyItemLimitOnClick(item, helper.getAdapterPosition());
                    }
                });
                //评论item长按监听
                mCommentListView.setOnItemLongClickListener(new CommentListView.OnItemLongClickListener() {
                    @Override
                    public void onItemLongClick(int position) {
                        mListener.replyItemOnLongClick(position, item, helper.getAdapterPosition());
                    }
                });
                //点击评论中的用户名跳转到用户信息
                mCommentListView.setOnItemSpanClickListener(new CommentListView.OnItemSpanClickListener() {
                    @Override
                    public void onItemSpanClick(String userid, String s) {
                        UserInfoActivity.start(mContext, userid, 0);
                    }
                });
                //评论数量
                userpjnumber.setText("" + item.getReply_count());
                //是否点赞
                if (item.getFav_status().equals("1")) {
                    dz.setImageResource(R.mipmap.sqf_zan_yes);
                } else if (item.getFav_status().equals("0")) {
                    dz.setImageResource(R.mipmap.sqf_zan_no);
                }
                //点赞数量
                dznumber.setText("" + item.getFav_count());
                //如果图片集合是空的，隐藏图片控件
                if (list.isEmpty()) {
                    // The grid is hidden when there are no images, but the adapter below is still
                    // set with the empty list.
                    mGlMyGridView.setVisibility(View.GONE);
                } else {
                    mGlMyGridView.setVisibility(View.VISIBLE);
                }


                //添加图片路径到集合
                for (int i = 0; i < list.size(); i++) {
                    //小图
                    imgurl.add(list.get(i).getO_path());
                    //大图
                    largePaths.add(list.get(i).getPath());

                }

                // A new CircleImageAdapter is created on every bind and given the bean's own image
                // list. Grid cells therefore load o_path thumbnails, while taps preview the path
                // images.
                mGlMyGridView.setAdapter(new CircleImageAdapter(mContext, list));

                // Grid position i maps directly to an index in largePaths, because both follow the
                // order of list. Tapping the third cell opens the preview at index 2, on the third
                // large image.
                mGlMyGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                        ImagePreview.getInstance()
                                .setContext(mContext)
                                .setIndex(i)

                                .setEnableDragClose(true) //是否启用拖拽关闭，默认不启用
                                .setShowDownButton(false)
                                .setShowIndicator(true)   //是否显示顶部的指示器（即1/9），默认显示
                                .setImageList(largePaths)
                                .start();
                    }
                });

                break;
        }

    }

    /**
     * position is the comment's index within the post, and adapterPosition is the row's position
     * at the moment of the tap.
     */
    public interface ReplyOnClicklistener {
        void replyItemOnclick(int position, CircleBean.DataBean.ListBean item, int adapterPosition);

        void replyItemLimitOnClick(CircleBean.DataBean.ListBean item, int adapterPosition);

        void replyItemOnLongClick(int position, CircleBean.DataBean.ListBean item, int adapterPosition);
    }

}
