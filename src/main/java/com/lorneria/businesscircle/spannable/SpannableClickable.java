/*
 * Base for clickable text spans drawn in one color with no underline or shadow; subclasses supply
 * the click handling.
 */
package com.lorneria.businesscircle.spannable;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.app.MyApp;

public abstract class SpannableClickable extends ClickableSpan implements View.OnClickListener {

    private int DEFAULT_COLOR_ID = R.color.color_8290AF;
    private int textColor;

    public SpannableClickable( ) {
        // Resolves the default color resource through the application object at construction.
        this.textColor = MyApp.getApp().getColor(DEFAULT_COLOR_ID);
    }

    /**
     * Expects an already resolved color value, not a resource id.
     */
    public SpannableClickable(int textColor) {
        this.textColor = textColor;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setColor(this.textColor);
        ds.setUnderlineText(false);
        ds.clearShadowLayer();
    }

}
