/*
 * Stand-in for NIM UIKit's HeadImageView (no artifact exists): an ImageView drawn as a circle.
 * loadBuddyAvatar(account) loads the avatar URL of the account's profile (SDK stand-in) with Glide,
 * or shows a grey placeholder circle when there is none.
 */
package com.netease.nim.uikit.common.ui.imageview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

public class HeadImageView extends ImageView {

    private final Path clip = new Path();

    public HeadImageView(Context context) {
        super(context);
        init();
    }

    public HeadImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HeadImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setScaleType(ScaleType.CENTER_CROP);
    }

    private static Drawable placeholder() {
        GradientDrawable d = new GradientDrawable();
        d.setShape(GradientDrawable.OVAL);
        d.setColor(Color.rgb(0xC8, 0xCC, 0xD2));
        return d;
    }

    /** Shows the avatar of the account's profile, or the placeholder. */
    public void loadBuddyAvatar(String account) {
        NimUserInfo info = account == null ? null : NIMClient.getService(UserService.class).getUserInfo(account);
        loadAvatar(info == null ? null : info.getAvatar());
    }

    /** Loads the image at the URL (placeholder while loading, on error, or for an empty URL). */
    public void loadAvatar(String url) {
        Drawable ph = placeholder();
        if (TextUtils.isEmpty(url)) {
            try {
                Glide.with(this).clear(this);
            } catch (RuntimeException e) {
                // no live host to ask: nothing was loading
            }
            setImageDrawable(ph);
            return;
        }
        try {
            Glide.with(this).load(url).apply(new RequestOptions().placeholder(ph).error(ph)).into(this);
        } catch (RuntimeException e) {
            // the host activity is gone
            setImageDrawable(ph);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth(), h = getHeight();
        if (w > 0 && h > 0) {
            clip.reset();
            clip.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
            canvas.save();
            canvas.clipPath(clip);
            super.onDraw(canvas);
            canvas.restore();
        } else {
            super.onDraw(canvas);
        }
    }
}
