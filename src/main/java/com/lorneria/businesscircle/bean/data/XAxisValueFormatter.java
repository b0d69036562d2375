/*
 * Maps x-axis positions to text labels for an MPAndroidChart axis. The float position is truncated
 * to an int and used as an index into the label array given at construction, and both formatting
 * methods use that same lookup.
 */
package com.lorneria.businesscircle.bean.data;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.ValueFormatter;

public class XAxisValueFormatter extends ValueFormatter {

    /**
     * X轴数据，录入横坐标数据
     */
    private final String[] mLabels;

    public XAxisValueFormatter(String[] labels) {
        this.mLabels = labels;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        try {
            // The cast truncates toward zero, so 2.7 reads mLabels[2]. An index past either end is
            // caught, and the first label is returned instead.
            return mLabels[(int) value];
        } catch (Exception e) {
            e.printStackTrace();
            return mLabels[0];
        }

    }

    @Override
    public String getAxisLabel(float value, AxisBase axis) {
        try {
            return mLabels[(int) value];
        } catch (Exception e) {
            e.printStackTrace();
            return mLabels[0];
        }
    }

}
