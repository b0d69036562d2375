// Stand-in for MPAndroidChart's LineChart (the library is not served for this build). A plain View
// that really draws: grid background, (dashed) horizontal grid, y labels, x labels from the
// x axis ValueFormatter (one per whole x value), each data set as a straight or cubic line with
// the area under it filled, circles with holes, value texts, a legend, and the marker at the
// selected point. A tap selects the entry nearest in x, draws the highlight and calls
// OnChartValueSelectedListener.onValueSelected; a tap outside the chart area (or on an empty
// chart) clears it and calls onNothingSelected. animateX reveals the lines from left to right.
// The chart never zooms or pans, so the drag/scale/pinch switches are kept but have nothing to do.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.List;

/**
 * setData, clear and notifyDataSetChanged share one path: it drops the selection, recomputes xMin,
 * xMax, yMin, yMax and yStep when there is data, and invalidates. A zero-width x or y range is
 * widened there, so xPx and yPx never divide by zero. onDraw and selectAt each call computeContent
 * first, so the content rectangle that xPx and yPx map into matches the current size, padding,
 * labels and legend. A tap is then resolved against the same pixel positions that were drawn.
 */
public class LineChart extends View {

    private static final String NO_DATA_TEXT = "No chart data available.";

    private LineData data;
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Legend legend = new Legend();
    private final Description description = new Description();
    private IMarker marker;

    private OnChartValueSelectedListener selectionListener;
    private OnChartGestureListener gestureListener;
    private ChartTouchListener.ChartGesture lastGesture = ChartTouchListener.ChartGesture.NONE;
    private final GestureDetector gestureDetector;

    private boolean drawGridBackground;
    private int gridBackgroundColor = Color.rgb(240, 240, 240);
    private boolean touchEnabled = true;
    private boolean dragEnabled = true;
    private boolean scaleEnabled = true;
    private boolean pinchZoom;
    private boolean drawBorders;

    private Highlight highlight;
    private Entry highlightedEntry;

    private float phaseX = 1f;
    private ValueAnimator animator;

    // Ranges, recomputed by notifyDataSetChanged.
    private float xMin, xMax, yMin, yMax, yStep;

    private final RectF content = new RectF();
    private final float density;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        density = context.getResources().getDisplayMetrics().density;
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                lastGesture = ChartTouchListener.ChartGesture.SINGLE_TAP;
                if (gestureListener != null) {
                    gestureListener.onChartSingleTapped(e);
                }
                selectAt(e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                lastGesture = ChartTouchListener.ChartGesture.DOUBLE_TAP;
                if (gestureListener != null) {
                    gestureListener.onChartDoubleTapped(e);
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                lastGesture = ChartTouchListener.ChartGesture.LONG_PRESS;
                if (gestureListener != null) {
                    gestureListener.onChartLongPressed(e);
                }
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
                lastGesture = ChartTouchListener.ChartGesture.FLING;
                if (gestureListener != null) {
                    gestureListener.onChartFling(e1, e2, vx, vy);
                }
                return true;
            }
        });
        textPaint.setTextSize(10f * density);
    }

    // ---- configuration -------------------------------------------------------------------

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener l) {
        this.selectionListener = l;
    }

    public void setOnChartGestureListener(OnChartGestureListener l) {
        this.gestureListener = l;
    }

    public void setDrawGridBackground(boolean enabled) {
        this.drawGridBackground = enabled;
    }

    public void setGridBackgroundColor(int color) {
        this.gridBackgroundColor = color;
    }

    public void setTouchEnabled(boolean enabled) {
        this.touchEnabled = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        this.dragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        this.scaleEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        this.pinchZoom = enabled;
    }

    public void setDrawBorders(boolean enabled) {
        this.drawBorders = enabled;
    }

    /**
     * The description is kept but never drawn in this stub, unlike MPAndroidChart, which draws an
     * enabled description's text in a corner of the chart.
     */
    public Description getDescription() {
        return description;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Legend getLegend() {
        return legend;
    }

    public IMarker getMarker() {
        return marker;
    }

    public void setMarker(IMarker marker) {
        this.marker = marker;
    }

    public LineData getData() {
        return data;
    }

    public void setData(LineData data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /** Drops the data, so the chart shows its no-data text. */
    public void clear() {
        setData(null);
    }

    /** Recomputes the axis ranges from the data and drops the selection. */
    public void notifyDataSetChanged() {
        highlight = null;
        highlightedEntry = null;
        if (data != null && data.getEntryCount() > 0) {
            xMin = data.getXMin();
            xMax = data.getXMax();
            if (xMax - xMin <= 0f) {
                xMin -= 0.5f;
                xMax += 0.5f;
            }
            float lo = data.getYMin();
            float hi = data.getYMax();
            float span = hi - lo;
            if (span <= 0f) {
                span = Math.abs(hi) > 0f ? Math.abs(hi) : 1f;
            }
            // Only the left axis's custom minimum is read, and both axes share one range;
            // MPAndroidChart gives each axis its own range and also honours a custom maximum.
            boolean customMin = axisLeft.isAxisMinCustom();
            lo = customMin ? axisLeft.getAxisMinimum() : lo - span * 0.1f;
            hi = Math.max(hi + span * 0.1f, lo + span * 0.1f);
            yStep = niceStep((hi - lo) / 5f);
            if (!customMin) {
                lo = (float) Math.floor(lo / yStep) * yStep;
            }
            hi = (float) Math.ceil(hi / yStep) * yStep;
            if (hi <= lo) {
                hi = lo + yStep;
            }
            yMin = lo;
            yMax = hi;
        }
        invalidate();
    }

    private static float niceStep(float raw) {
        if (raw <= 0f || Float.isNaN(raw) || Float.isInfinite(raw)) {
            return 1f;
        }
        double mag = Math.pow(10, Math.floor(Math.log10(raw)));
        double norm = raw / mag;
        double nice = norm <= 1 ? 1 : norm <= 2 ? 2 : norm <= 5 ? 5 : 10;
        return (float) (nice * mag);
    }

    /** Reveals the lines from left to right over {@code durationMillis}. */
    public void animateX(int durationMillis) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(a -> {
            phaseX = (Float) a.getAnimatedValue();
            invalidate();
        });
        phaseX = 0f;
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        phaseX = 1f;
    }

    // ---- geometry ------------------------------------------------------------------------

    private boolean hasData() {
        return data != null && data.getEntryCount() > 0;
    }

    private float textHeight() {
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        return fm.descent - fm.ascent;
    }

    private float yLabelWidth(YAxis axis) {
        float w = 0f;
        ValueFormatter f = axis.getValueFormatter();
        for (float v = yMin; v <= yMax + yStep / 2f; v += yStep) {
            w = Math.max(w, textPaint.measureText(f.getAxisLabel(v, axis)));
        }
        return w;
    }

    private void computeContent() {
        float d = density;
        float left = getPaddingLeft() + 10f * d;
        float right = getWidth() - getPaddingRight() - 10f * d;
        float top = getPaddingTop() + 10f * d;
        float bottom = getHeight() - getPaddingBottom() - 10f * d;
        textPaint.setTextSize(10f * d);
        if (hasData()) {
            if (showsOutsideLabels(axisLeft)) {
                left += yLabelWidth(axisLeft) + 5f * d;
            }
            if (showsOutsideLabels(axisRight)) {
                right -= yLabelWidth(axisRight) + 5f * d;
            }
            if (xAxis.isEnabled() && xAxis.isDrawLabelsEnabled()) {
                float h = textHeight() + xAxis.getYOffset() * d;
                if (xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM) {
                    bottom -= h;
                } else {
                    top += h;
                }
            }
            if (legend.isEnabled()) {
                bottom -= legendHeight() + 5f * d;
            }
        }
        content.set(left, top, Math.max(left + 1f, right), Math.max(top + 1f, bottom));
    }

    private static boolean showsOutsideLabels(YAxis axis) {
        return axis.isEnabled() && axis.isDrawLabelsEnabled()
                && axis.getPosition() == YAxis.YAxisLabelPosition.OUTSIDE_CHART;
    }

    private float legendHeight() {
        float form = 0f;
        for (int i = 0; i < data.getDataSetCount(); i++) {
            form = Math.max(form, data.getDataSetByIndex(i).getFormSize() * density);
        }
        return Math.max(form, textHeight());
    }

    private float xPx(float x) {
        return content.left + (x - xMin) / (xMax - xMin) * content.width();
    }

    private float yPx(float y) {
        return content.bottom - (y - yMin) / (yMax - yMin) * content.height();
    }

    // ---- touch ---------------------------------------------------------------------------

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled) {
            return false;
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            lastGesture = ChartTouchListener.ChartGesture.NONE;
            if (gestureListener != null) {
                gestureListener.onChartGestureStart(event, lastGesture);
            }
        }
        gestureDetector.onTouchEvent(event);
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)
                && gestureListener != null) {
            gestureListener.onChartGestureEnd(event, lastGesture);
        }
        return true;
    }

    /** Selects the entry nearest in x to the touched point, or clears the selection. */
    private void selectAt(float x, float y) {
        computeContent();
        RectF hit = new RectF(content);
        hit.inset(-10f * density, -10f * density);
        if (!hasData() || !hit.contains(x, y)) {
            highlight = null;
            highlightedEntry = null;
            invalidate();
            if (selectionListener != null) {
                selectionListener.onNothingSelected();
            }
            return;
        }
        Entry best = null;
        int bestSet = -1;
        float bestDx = Float.MAX_VALUE;
        float bestDy = Float.MAX_VALUE;
        for (int s = 0; s < data.getDataSetCount(); s++) {
            for (Entry e : data.getDataSetByIndex(s).getValues()) {
                float dx = Math.abs(xPx(e.getX()) - x);
                float dy = Math.abs(yPx(e.getY()) - y);
                if (dx < bestDx || (dx == bestDx && dy < bestDy)) {
                    best = e;
                    bestSet = s;
                    bestDx = dx;
                    bestDy = dy;
                }
            }
        }
        highlightedEntry = best;
        highlight = new Highlight(best.getX(), best.getY(), bestSet, xPx(best.getX()), yPx(best.getY()));
        invalidate();
        if (selectionListener != null) {
            selectionListener.onValueSelected(best, highlight);
        }
    }

    // ---- drawing -------------------------------------------------------------------------

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        computeContent();
        if (!hasData()) {
            textPaint.setColor(Color.GRAY);
            textPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(NO_DATA_TEXT, getWidth() / 2f, getHeight() / 2f, textPaint);
            return;
        }
        if (drawGridBackground) {
            fillPaint.setStyle(Paint.Style.FILL);
            fillPaint.setColor(gridBackgroundColor);
            canvas.drawRect(content, fillPaint);
        }
        drawYAxes(canvas);
        drawXAxis(canvas);
        for (int i = 0; i < data.getDataSetCount(); i++) {
            drawDataSet(canvas, data.getDataSetByIndex(i));
        }
        if (drawBorders) {
            linePaint.setStyle(Paint.Style.STROKE);
            linePaint.setPathEffect(null);
            linePaint.setStrokeWidth(density);
            linePaint.setColor(Color.BLACK);
            canvas.drawRect(content, linePaint);
        }
        if (legend.isEnabled()) {
            drawLegend(canvas);
        }
        drawHighlight(canvas);
    }

    private void drawYAxes(Canvas canvas) {
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(density);
        boolean grid = (axisLeft.isEnabled() && axisLeft.isDrawGridLinesEnabled())
                || (axisRight.isEnabled() && axisRight.isDrawGridLinesEnabled());
        YAxis gridAxis = axisLeft.isEnabled() && axisLeft.isDrawGridLinesEnabled() ? axisLeft : axisRight;
        for (float v = yMin; v <= yMax + yStep / 2f; v += yStep) {
            float py = yPx(v);
            if (grid) {
                // Grid lines are always light grey here, while MPAndroidChart uses each axis's
                // grid colour. The zero line and axis lines below are likewise fixed to grey
                // rather than the axes' own line colours.
                linePaint.setColor(Color.LTGRAY);
                linePaint.setPathEffect(gridAxis.getGridDashPathEffect());
                path.reset();
                path.moveTo(content.left, py);
                path.lineTo(content.right, py);
                canvas.drawPath(path, linePaint);
            }
            drawYLabel(canvas, axisLeft, v, py, true);
            drawYLabel(canvas, axisRight, v, py, false);
        }
        linePaint.setPathEffect(null);
        for (YAxis axis : new YAxis[]{axisLeft, axisRight}) {
            if (axis.isEnabled() && axis.isDrawZeroLineEnabled() && yMin <= 0f && yMax >= 0f) {
                linePaint.setColor(Color.GRAY);
                canvas.drawLine(content.left, yPx(0f), content.right, yPx(0f), linePaint);
            }
        }
        if (axisLeft.isEnabled() && axisLeft.isDrawAxisLineEnabled()) {
            linePaint.setColor(Color.GRAY);
            canvas.drawLine(content.left, content.top, content.left, content.bottom, linePaint);
        }
        if (axisRight.isEnabled() && axisRight.isDrawAxisLineEnabled()) {
            linePaint.setColor(Color.GRAY);
            canvas.drawLine(content.right, content.top, content.right, content.bottom, linePaint);
        }
    }

    private void drawYLabel(Canvas canvas, YAxis axis, float v, float py, boolean left) {
        if (!axis.isEnabled() || !axis.isDrawLabelsEnabled()) {
            return;
        }
        boolean outside = axis.getPosition() == YAxis.YAxisLabelPosition.OUTSIDE_CHART;
        textPaint.setColor(axis.getTextColor());
        String label = axis.getValueFormatter().getAxisLabel(v, axis);
        float gap = 5f * density;
        float x;
        if (left) {
            textPaint.setTextAlign(outside ? Paint.Align.RIGHT : Paint.Align.LEFT);
            x = outside ? content.left - gap : content.left + gap;
        } else {
            textPaint.setTextAlign(outside ? Paint.Align.LEFT : Paint.Align.RIGHT);
            x = outside ? content.right + gap : content.right - gap;
        }
        float baseline = outside ? py + textHeight() / 3f : py - gap;
        canvas.drawText(label, x, baseline, textPaint);
    }

    private void drawXAxis(Canvas canvas) {
        if (!xAxis.isEnabled()) {
            return;
        }
        boolean bottom = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        float axisY = bottom ? content.bottom : content.top;
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(density);
        linePaint.setPathEffect(null);
        if (xAxis.isDrawAxisLineEnabled()) {
            linePaint.setColor(Color.GRAY);
            canvas.drawLine(content.left, axisY, content.right, axisY, linePaint);
        }
        int first = (int) Math.ceil(xMin);
        int last = (int) Math.floor(xMax);
        if (last < first) {
            return;
        }
        ValueFormatter f = xAxis.getValueFormatter();
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(xAxis.getTextColor());
        float widest = 0f;
        for (int i = first; i <= last; i++) {
            widest = Math.max(widest, textPaint.measureText(String.valueOf(f.getAxisLabel(i, xAxis))));
        }
        int count = last - first + 1;
        int stride = Math.max(1, (int) Math.ceil(count * (widest + 4f * density) / content.width()));
        float offset = xAxis.getYOffset() * density;
        float baseline = bottom ? content.bottom + offset - textPaint.ascent()
                : content.top - offset - textPaint.descent();
        for (int i = first; i <= last; i += stride) {
            float px = xPx(i);
            if (xAxis.isDrawGridLinesEnabled()) {
                linePaint.setColor(Color.LTGRAY);
                linePaint.setPathEffect(xAxis.getGridDashPathEffect());
                canvas.drawLine(px, content.top, px, content.bottom, linePaint);
                linePaint.setPathEffect(null);
            }
            if (xAxis.isDrawLabelsEnabled()) {
                String label = String.valueOf(f.getAxisLabel(i, xAxis));
                float half = textPaint.measureText(label) / 2f;
                float cx = Math.max(half, Math.min(getWidth() - half, px));
                canvas.drawText(label, cx, baseline, textPaint);
            }
        }
    }

    private void drawDataSet(Canvas canvas, ILineDataSet set) {
        List<Entry> values = set.getValues();
        if (values.isEmpty()) {
            return;
        }
        int save = canvas.save();
        float reveal = content.left + phaseX * content.width();
        canvas.clipRect(0f, 0f, reveal + set.getCircleRadius() * density + 1f, getHeight());

        path.reset();
        Entry prev = null;
        for (Entry e : values) {
            float x = xPx(e.getX());
            float y = yPx(e.getY());
            if (prev == null) {
                path.moveTo(x, y);
            } else if (set.getMode() == LineDataSet.Mode.CUBIC_BEZIER) {
                float px = xPx(prev.getX());
                float py = yPx(prev.getY());
                float mid = px + (x - px) / 2f;
                // Both control points sit at the horizontal midpoint between the two entries; this
                // stub has no cubic intensity setting like MPAndroidChart's data sets.
                path.cubicTo(mid, py, mid, y, x, y);
            } else {
                path.lineTo(x, y);
            }
            prev = e;
        }
        if (set.isDrawFilledEnabled()) {
            Path fill = new Path(path);
            fill.lineTo(xPx(values.get(values.size() - 1).getX()), content.bottom);
            fill.lineTo(xPx(values.get(0).getX()), content.bottom);
            fill.close();
            fillPaint.setStyle(Paint.Style.FILL);
            fillPaint.setColor(set.getFillColor());
            // The fill alpha is fixed at 85 here, whereas MPAndroidChart uses the data set's fill
            // alpha, whose default is 85.
            fillPaint.setAlpha(85);
            canvas.drawPath(fill, fillPaint);
        }
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setPathEffect(null);
        linePaint.setColor(set.getColor());
        linePaint.setStrokeWidth(set.getLineWidth() * density);
        canvas.drawPath(path, linePaint);

        float r = set.getCircleRadius() * density;
        float hole = set.getCircleHoleRadius() * density;
        fillPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // A fresh ValueFormatter and a fixed dark grey are used for value texts, so a data set's
        // own value formatter and value text colour, which MPAndroidChart applies, are ignored
        // here.
        ValueFormatter valueFormatter = new ValueFormatter();
        for (Entry e : values) {
            float x = xPx(e.getX());
            float y = yPx(e.getY());
            if (r > 0f) {
                fillPaint.setColor(set.getCircleColor());
                canvas.drawCircle(x, y, r, fillPaint);
                if (set.isDrawCircleHoleEnabled() && hole > 0f && hole < r) {
                    // Holes are always white in this stub, while MPAndroidChart draws them in the
                    // data set's circle hole colour.
                    fillPaint.setColor(Color.WHITE);
                    canvas.drawCircle(x, y, hole, fillPaint);
                }
            }
            if (set.isDrawValuesEnabled()) {
                float size = textPaint.getTextSize();
                textPaint.setTextSize(set.getValueTextSize() * density);
                textPaint.setColor(Color.DKGRAY);
                canvas.drawText(valueFormatter.getFormattedValue(e.getY(), null), x, y - r - 3f * density,
                        textPaint);
                textPaint.setTextSize(size);
            }
        }
        canvas.restoreToCount(save);
    }

    private void drawLegend(Canvas canvas) {
        float d = density;
        float h = legendHeight();
        float centerY = getHeight() - getPaddingBottom() - 10f * d - h / 2f;
        // The legend is a single row starting at the content's left edge along the bottom, with no
        // wrapping. MPAndroidChart instead honours the legend's alignment and orientation
        // settings.
        float x = content.left;
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setColor(legend.getTextColor());
        for (int i = 0; i < data.getDataSetCount(); i++) {
            ILineDataSet set = data.getDataSetByIndex(i);
            float form = set.getFormSize() * d;
            if (set.getFormLineWidth() > 0f) {
                linePaint.setStyle(Paint.Style.STROKE);
                linePaint.setColor(set.getColor());
                linePaint.setStrokeWidth(set.getFormLineWidth() * d);
                linePaint.setPathEffect(set.getFormLineDashEffect());
                path.reset();
                path.moveTo(x, centerY);
                path.lineTo(x + form, centerY);
                canvas.drawPath(path, linePaint);
                linePaint.setPathEffect(null);
            } else {
                fillPaint.setStyle(Paint.Style.FILL);
                fillPaint.setColor(set.getColor());
                canvas.drawRect(x, centerY - form / 2f, x + form, centerY + form / 2f, fillPaint);
            }
            x += form + 4f * d;
            String label = set.getLabel() == null ? "" : set.getLabel();
            canvas.drawText(label, x, centerY + textHeight() / 3f, textPaint);
            x += textPaint.measureText(label) + 12f * d;
        }
    }

    private void drawHighlight(Canvas canvas) {
        if (highlight == null || highlightedEntry == null) {
            return;
        }
        float x = xPx(highlightedEntry.getX());
        float y = yPx(highlightedEntry.getY());
        ILineDataSet set = data.getDataSetByIndex(highlight.getDataSetIndex());
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setPathEffect(null);
        linePaint.setStrokeWidth(density);
        linePaint.setColor(set != null ? set.getHighLightColor() : Color.GRAY);
        canvas.drawLine(x, content.top, x, content.bottom, linePaint);
        canvas.drawLine(content.left, y, content.right, y, linePaint);
        if (marker != null) {
            marker.refreshContent(highlightedEntry, highlight);
            marker.draw(canvas, x, y);
        }
    }
}
