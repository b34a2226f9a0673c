/*
 * Stand-in for MPAndroidChart's HorizontalBarChart (not served by any registry here): a plain view
 * that holds its data and settings and draws each entry as a horizontal bar.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

/**
 * A bar chart whose bars run left to right: an entry's x gives the bar's row (larger x higher up)
 * and its y the bar's length, measured from the left axis minimum (0 unless set otherwise).
 */
public class HorizontalBarChart extends Chart<BarData> {

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    /**
     * Drag, scale, grid background, highlight-per-drag, pinch zoom and double-tap zoom are only
     * stored and never read, so this view has no touch gestures and no grid background, unlike
     * MPAndroidChart, where these settings switch chart gestures and drawing.
     */
    private boolean dragEnabled = true;
    private boolean scaleEnabled = true;
    private boolean drawGridBackground;
    private boolean highlightPerDragEnabled = true;
    private boolean pinchZoom;
    private boolean doubleTapToZoomEnabled = true;
    private boolean fitBars;

    private final RectF bar = new RectF();

    public HorizontalBarChart(Context context) {
        super(context);
    }

    public HorizontalBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HorizontalBarChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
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

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
        highlightPerDragEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        doubleTapToZoomEnabled = enabled;
    }

    /**
     * Whether the outermost bars are kept whole inside the chart.
     */
    public void setFitBars(boolean enabled) {
        // Only stored: onDraw ignores it, whereas MPAndroidChart widens the x range by half a bar
        // width on each side so the outer bars show whole.
        fitBars = enabled;
    }

    public boolean isFitBarsEnabled() {
        return fitBars;
    }

    /**
     * A bar highlight names the entry with that x in the data set.
     */
    @Override
    protected Entry getEntryForHighlight(Highlight highlight) {
        IBarDataSet set = getData().getDataSetByIndex(highlight.getDataSetIndex());
        if (set == null) {
            return null;
        }
        for (int i = 0; i < set.getEntryCount(); i++) {
            BarEntry entry = set.getEntryForIndex(i);
            if (entry.getX() == highlight.getX()) {
                return entry;
            }
        }
        return null;
    }

    /**
     * No axes, axis labels or grid lines are drawn, unlike MPAndroidChart; the only axis setting
     * read is the left axis minimum, as the bars' base.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        BarData data = getData();
        RectF content = viewPortHandler.getContentRect();
        if (data == null || content.width() <= 0f || content.height() <= 0f) {
            return;
        }
        float minX = Float.MAX_VALUE;
        float maxX = -Float.MAX_VALUE;
        float base = axisLeft.getAxisMinValue() != null ? axisLeft.getAxisMinValue() : 0f;
        float maxY = base;
        for (IBarDataSet set : data.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry entry = set.getEntryForIndex(i);
                minX = Math.min(minX, entry.getX());
                maxX = Math.max(maxX, entry.getX());
                maxY = Math.max(maxY, entry.getY());
            }
        }
        if (minX > maxX) {
            return;
        }
        // One row per unit of x; a bar fills most of its row.
        float rowHeight = content.height() / (maxX - minX + 1f);
        float range = maxY > base ? maxY - base : 1f;
        float density = getResources().getDisplayMetrics().density;
        ValueFormatter formatter = data.getValueFormatter();
        paint.setTextSize(10f * density);
        paint.setTextAlign(Paint.Align.LEFT);
        for (int s = 0; s < data.getDataSetCount(); s++) {
            IBarDataSet set = data.getDataSetByIndex(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry entry = set.getEntryForIndex(i);
                float rowBottom = content.bottom - (entry.getX() - minX) * rowHeight;
                float length = content.width() * Math.max(0f, entry.getY() - base) / range;
                bar.set(content.left, rowBottom - rowHeight * 0.85f, content.left + length, rowBottom);
                paint.setColor(set.getColor(i));
                canvas.drawRect(bar, paint);
                if (set.isDrawValuesEnabled()) {
                    String text = formatter != null
                            ? formatter.getFormattedValue(entry.getY(), entry, s, viewPortHandler)
                            : String.valueOf(entry.getY());
                    paint.setColor(Color.BLACK);
                    canvas.drawText(text, bar.right + 2f * density, bar.centerY() + paint.getTextSize() / 3f, paint);
                }
            }
        }
    }
}
