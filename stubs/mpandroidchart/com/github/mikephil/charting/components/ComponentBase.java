// Stand-in for MPAndroidChart's ComponentBase: what axes, legend and description share
// (shown or not, text colour, vertical offset in dp).
package com.github.mikephil.charting.components;

import android.graphics.Color;

public abstract class ComponentBase {

    private boolean enabled = true;
    private int textColor = Color.DKGRAY;
    private float yOffset = 5f;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int color) {
        this.textColor = color;
    }

    /** Extra distance in dp between the chart area and this component's text. */
    public float getYOffset() {
        return yOffset;
    }

    public void setYOffset(float dp) {
        this.yOffset = dp;
    }
}
