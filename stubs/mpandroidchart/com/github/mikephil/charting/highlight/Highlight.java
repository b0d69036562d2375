// Stand-in for MPAndroidChart's Highlight: which entry of which data set is selected, and where the
// chart drew it (pixels), as handed to OnChartValueSelectedListener and the marker.
package com.github.mikephil.charting.highlight;

public class Highlight {

    private final float x;
    private final float y;
    private final int dataSetIndex;
    private final float xPx;
    private final float yPx;

    public Highlight(float x, float y, int dataSetIndex, float xPx, float yPx) {
        this.x = x;
        this.y = y;
        this.dataSetIndex = dataSetIndex;
        this.xPx = xPx;
        this.yPx = yPx;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public int getDataSetIndex() {
        return dataSetIndex;
    }

    /** Pixel position of the selected point in the chart view. */
    public float getXPx() {
        return xPx;
    }

    public float getYPx() {
        return yPx;
    }
}
