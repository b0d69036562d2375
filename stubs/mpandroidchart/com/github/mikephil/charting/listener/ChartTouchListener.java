// Stand-in for MPAndroidChart's ChartTouchListener: here only the home of the ChartGesture enum
// that LineChart passes to OnChartGestureListener (LineChart handles its own touches).
package com.github.mikephil.charting.listener;

public final class ChartTouchListener {

    public enum ChartGesture {
        NONE, SINGLE_TAP, DOUBLE_TAP, LONG_PRESS, FLING
    }

    private ChartTouchListener() {
    }
}
