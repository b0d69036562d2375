/*
 * Builds solid-colour, rounded background drawables in code. createShape makes one
 * GradientDrawable, and getPressedSelector combines three of them into a state list with pressed,
 * enabled and disabled looks.
 */
package com.lorneria.businesscircle.utils;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

public class DrawableUtils {


    public static Drawable getPressedSelector(int normalColor, int disableColor, int pressedColor, int cornerRadius) {
        GradientDrawable normal = createShape(normalColor, cornerRadius);
        GradientDrawable pressed = createShape(pressedColor, cornerRadius);
        GradientDrawable disable = createShape(disableColor, cornerRadius);
        StateListDrawable skin = new StateListDrawable();
        // A StateListDrawable uses the first entry whose states match, so pressed is tested first,
        // then enabled, and the empty set catches everything else, which is a disabled view.
        skin.addState(new int[]{android.R.attr.state_pressed}, pressed);
        skin.addState(new int[]{android.R.attr.state_enabled}, normal);
        skin.addState(new int[]{}, disable);
        return skin;
    }


    /**
     * cornerRadius is passed straight to GradientDrawable, so it is in pixels, not dp.
     */
    public static GradientDrawable createShape(int color, int cornerRadius) {
        GradientDrawable gd = new GradientDrawable();
        gd.setCornerRadius(cornerRadius);
        gd.setColor(color);
        return gd;
    }
}
