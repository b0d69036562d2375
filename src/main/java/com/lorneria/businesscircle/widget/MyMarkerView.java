/*
 * Fills the chart marker with a label looked up by the entry's x value, followed by the entry's y
 * value after a yuan sign. getOffset places the marker centred horizontally above the touched
 * point.
 */
package com.lorneria.businesscircle.widget;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.lorneria.businesscircle.R;

/**
 * 折线图点选后的提示：横坐标名称和金额。
 */
public class MyMarkerView extends MarkerView {

    private final TextView tvContent;
    private final String[] labels;

    public MyMarkerView(Context context, int layoutResource, String[] labels) {
        super(context, layoutResource);
        this.labels = labels;
        tvContent = findViewById(R.id.tvContent);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // x is truncated to an index, so 2.0 picks labels[2]. A null array or an index outside it
        // gives an empty label.
        int index = (int) e.getX();
        String label = labels != null && index >= 0 && index < labels.length ? labels[index] : "";
        tvContent.setText(label + " ¥" + e.getY());
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        return new MPPointF(-(getWidth() / 2f), -getHeight());
    }
}
