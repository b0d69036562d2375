/*
 * Rebuilds a horizontal run of avatar images from a list of URLs each time setAvertImages is
 * called, loading each one through GlideUtils.
 */
package com.lorneria.businesscircle.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lorneria.businesscircle.utils.DensityUtil;
import com.lorneria.businesscircle.utils.GlideUtils;

import java.util.List;

/** Likers' avatars in a row, each overlapping the one before. */
public class PileAvertView extends LinearLayout {

    public PileAvertView(Context context) {
        super(context);
    }

    public PileAvertView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Old children are removed first, so a null or empty list leaves the row empty. Each image is
     * a 28dp square.
     */
    public void setAvertImages(List<String> images) {
        removeAllViews();
        if (images == null) {
            return;
        }
        int size = DensityUtil.dip2px(getContext(), 28);
        for (int i = 0; i < images.size(); i++) {
            ImageView image = new ImageView(getContext());
            LayoutParams params = new LayoutParams(size, size);
            // A negative left margin pulls each later image over the one before it. Integer
            // division means a size of 84px gives a margin of -28px.
            params.leftMargin = i == 0 ? 0 : -size / 3;
            addView(image, params);
            GlideUtils.setAvatarNoAnimator(getContext(), images.get(i), image);
        }
    }
}
