// Stand-in for MPAndroidChart's IMarker: what LineChart needs to show a marker at the selected point.
package com.github.mikephil.charting.components;

import android.graphics.Canvas;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

public interface IMarker {

    /** Offset (px) of the marker's top-left corner from the selected point. */
    MPPointF getOffset();

    /** Called with the selected entry before each draw, to fill the marker's content. */
    void refreshContent(Entry e, Highlight highlight);

    /** Draws the marker for the point at (posX, posY) px. */
    void draw(Canvas canvas, float posX, float posY);
}
