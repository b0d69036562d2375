/*
 * Glide loading presets for avatars, covers and plain images, each a static call that loads a URL
 * into an ImageView with a placeholder and an error image. They differ in how they round corners
 * (RoundedCorners in pixels or GlideRoundTransform), whether they cross-fade or call dontAnimate,
 * and whether they load asBitmap. None of the asBitmap calls sets a transition.
 * Glide.with(context) ties each request to that context's lifecycle.
 */
package com.lorneria.businesscircle.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.lorneria.businesscircle.R;

public class GlideUtils {
    public static void setImageAvatar(Context mContext, String url, ImageView badgeView) {
        // RoundedCorners takes pixels, so the 4 dp is converted first; at density 2.0 that gives 8
        // px.
        MultiTransformation<Bitmap> multiTransformation = new MultiTransformation<>(new RoundedCorners(DensityUtil.dip2px(mContext, 4.0F)));
        // With cross-fade enabled, the placeholder fades out over 300 ms while the image fades in,
        // instead of the image simply being drawn over it.
        DrawableCrossFadeFactory crossFadeFactory = new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build();
        RequestOptions options = new RequestOptions();
        options.placeholder(R.drawable.nim_avatar_default)
                .error(R.drawable.nim_avatar_default);
        // Both option sets are merged into one request; the transformation applies only to the
        // loaded image, so the placeholder and error drawables are not rounded.
        Glide.with(mContext).load(url).apply(RequestOptions.bitmapTransform(multiTransformation)).apply(options)
                .transition(DrawableTransitionOptions.with(crossFadeFactory)).into(badgeView);
    }

    /**
     * Same placeholders as setImageAvatar, but with no rounding and with dontAnimate, so the image
     * appears without a fade.
     */
    public static void setAvatarNoAnimator(Context mContext, String url, ImageView badgeView) {
        RequestOptions options = new RequestOptions();
        options.placeholder(R.drawable.nim_avatar_default)
                .error(R.drawable.nim_avatar_default)
                .dontAnimate();
        Glide.with(mContext).load(url).apply(options).into(badgeView);
    }

    /**
     * The multiTransformation built here is never applied; rounding comes from
     * GlideRoundTransform with 5.
     */
    public static void setImageCover(Context mContext, String url, ImageView badgeView) {
        MultiTransformation<Bitmap> multiTransformation = new MultiTransformation<>(new RoundedCorners(DensityUtil.dip2px(mContext, 5.0F)));
        DrawableCrossFadeFactory crossFadeFactory = new DrawableCrossFadeFactory.Builder(500).setCrossFadeEnabled(true).build();
        RequestOptions options = new RequestOptions();
        options.placeholder(R.mipmap.img_loading)
                .error(R.mipmap.img_loading)
                .transform(new GlideRoundTransform(5));
        Glide.with(mContext).load(url).apply(options).transition(DrawableTransitionOptions.with(crossFadeFactory)).into(badgeView);
    }

    /**
     * Rounds corners by 5 dp through RoundedCorners, with no animation and HIGH priority, so Glide
     * starts this request ahead of normal-priority ones.
     */
    public static void setImageCoverNoAnimator(Context mContext, String url, ImageView badgeView) {
        MultiTransformation<Bitmap> multiTransformation = new MultiTransformation<>(new RoundedCorners(DensityUtil.dip2px(mContext, 5.0F)));
        RequestOptions options = new RequestOptions();
        options.placeholder(R.mipmap.img_loading)
                .error(R.mipmap.img_loading)
                .dontAnimate()
                .priority(Priority.HIGH);
        Glide.with(mContext).asBitmap().load(url).apply(RequestOptions.bitmapTransform(multiTransformation)).apply(options).into(badgeView);
    }

    /**
     * A plain load with a 300 ms cross-fade and no rounding.
     */
    public static void setImageSimple(Context mContext, String url, ImageView badgeView) {
        DrawableCrossFadeFactory crossFadeFactory = new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build();
        RequestOptions options = new RequestOptions();
        options.placeholder(R.mipmap.img_loading)
                .error(R.mipmap.img_loading);
        Glide.with(mContext).load(url).apply(options).transition(DrawableTransitionOptions.with(crossFadeFactory)).into(badgeView);
    }

    public static void setImageSimpleNoImage(Context mContext, String url, ImageView badgeView) {
        RequestOptions options = new RequestOptions();
        options.placeholder(R.mipmap.img_loading)
                .error(R.mipmap.img_loading)
                .dontAnimate();
        Glide.with(mContext).asBitmap().load(url).apply(options).into(badgeView);
    }

    /**
     * Overload taking placeholder and error resource ids. optionalCenterCrop crops only resource
     * types Glide can transform and skips other types instead of failing.
     */
    public static void setImageSimpleNoImage(Context mContext, String url, ImageView badgeView, int placeholder, int error) {
        RequestOptions options = new RequestOptions();
        options.placeholder(placeholder)
                .error(error)
                .dontAnimate()
                .optionalCenterCrop();
        Glide.with(mContext).asBitmap().load(url).apply(options).into(badgeView);
    }
}
