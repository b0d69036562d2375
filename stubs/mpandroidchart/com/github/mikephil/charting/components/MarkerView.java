// Stand-in for MPAndroidChart's MarkerView: a RelativeLayout holding the given layout, measured in
// refreshContent and drawn by LineChart at the selected point (shifted by getOffset, kept inside
// the chart). Subclasses fill their views in refreshContent and call super.
package com.github.mikephil.charting.components;

import android.content.Context;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

public class MarkerView extends RelativeLayout implements IMarker {

    private final MPPointF offset = new MPPointF();

    public MarkerView(Context context, int layoutResource) {
        super(context);
        LayoutInflater.from(context).inflate(layoutResource, this);
        setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        measureAndLayout();
    }

    private void measureAndLayout() {
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        measure(spec, spec);
        layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
    }

    @Override
    public MPPointF getOffset() {
        return offset;
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        measureAndLayout();
    }

    @Override
    public void draw(Canvas canvas, float posX, float posY) {
        MPPointF o = getOffset();
        float left = posX + o.x;
        float top = posY + o.y;
        int w = getWidth();
        int h = getHeight();
        // Clamped to the canvas here; MPAndroidChart keeps left and top at zero or more, but
        // checks right and bottom only against a chart view set with setChartView.
        if (canvas.getWidth() > 0 && left + w > canvas.getWidth()) {
            left = canvas.getWidth() - w;
        }
        if (left < 0) {
            left = 0;
        }
        if (canvas.getHeight() > 0 && top + h > canvas.getHeight()) {
            top = canvas.getHeight() - h;
        }
        if (top < 0) {
            top = 0;
        }
        int save = canvas.save();
        canvas.translate(left, top);
        draw(canvas);
        canvas.restoreToCount(save);
    }
}
