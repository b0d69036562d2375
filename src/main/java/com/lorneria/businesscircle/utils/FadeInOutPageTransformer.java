/*
 * Fades ViewPager pages by their offset from the centred position: fully opaque at 0, fading
 * linearly to transparent at -1 and 1, and invisible beyond that.
 */
package com.lorneria.businesscircle.utils;

import android.annotation.SuppressLint;
import android.support.v4.view.ViewPager;
import android.view.View;

public class FadeInOutPageTransformer implements ViewPager.PageTransformer {
    @SuppressLint("NewApi")
    @Override
    public void transformPage(View view, float position) {
        if (position < -1) {
            view.setAlpha(0f);
        } else if (position < 0) {
            // For example, position -0.25 gives alpha 0.75, and on the other side 0.25 gives 0.75
            // as well.
            view.setAlpha(position + 1);

        } else if (position < 1) {
            view.setAlpha(1 - position);

        } else {
            view.setAlpha(0f);
        }

    }


}
