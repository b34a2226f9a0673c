/*
 * Stand-in for MPAndroidChart's Chart (not served by any registry here): the shared part of the pie
 * and bar chart views. A plain view that holds the data it is given and keeps its settings.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * A chart view: its data, description, legend, touch settings, extra offsets and the highlighted
 * entry, which is reported to the selection listener when asked.
 */
public abstract class Chart<T extends ChartData<? extends IDataSet<? extends Entry>>> extends View {

    private T data;
    private String description = "";
    private final Legend legend = new Legend();
    private boolean touchEnabled = true;
    private float dragDecelerationFrictionCoef = 0.9f;
    private boolean highlightPerTapEnabled = true;
    private final float[] extraOffsetsDp = new float[4];
    private OnChartValueSelectedListener selectionListener;
    private Highlight highlighted;
    private int animationDurationMillis;
    private Easing.EasingOption animationEasing;

    /** The area inside the extra offsets, set whenever the size or the offsets change. */
    protected final ViewPortHandler viewPortHandler = new ViewPortHandler();
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Chart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Replaces the data; an earlier highlight no longer applies and is dropped.
     */
    public void setData(T data) {
        this.data = data;
        highlighted = null;
        invalidate();
    }

    /**
     * The data last set, or null when none is set or the chart was cleared.
     */
    public T getData() {
        return data;
    }

    /**
     * Removes the data and the highlight.
     */
    public void clear() {
        data = null;
        highlighted = null;
        invalidate();
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public boolean isTouchEnabled() {
        return touchEnabled;
    }

    public void setDragDecelerationFrictionCoef(float coef) {
        dragDecelerationFrictionCoef = coef;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        highlightPerTapEnabled = enabled;
    }

    /**
     * Space in dp kept free on each side of the chart's content.
     */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        extraOffsetsDp[0] = left;
        extraOffsetsDp[1] = top;
        extraOffsetsDp[2] = right;
        extraOffsetsDp[3] = bottom;
        updateContentRect(getWidth(), getHeight());
        invalidate();
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        selectionListener = listener;
    }

    /**
     * Highlights the entry the highlight names, or clears the highlight when it is null or names no
     * entry. With callListener the selection listener is told: onValueSelected with the entry, or
     * onNothingSelected.
     */
    public void highlightValue(Highlight highlight, boolean callListener) {
        Entry entry = highlight == null || data == null ? null : getEntryForHighlight(highlight);
        highlighted = entry == null ? null : highlight;
        if (callListener && selectionListener != null) {
            if (entry == null) {
                selectionListener.onNothingSelected();
            } else {
                selectionListener.onValueSelected(entry, highlight);
            }
        }
        invalidate();
    }

    /**
     * Keeps the requested animation; this view draws its final state straight away.
     */
    public void animateY(int durationMillis, Easing.EasingOption easing) {
        animationDurationMillis = durationMillis;
        animationEasing = easing;
        invalidate();
    }

    /**
     * The entry of the current data that the highlight names, or null.
     */
    protected abstract Entry getEntryForHighlight(Highlight highlight);

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateContentRect(w, h);
    }

    private void updateContentRect(int width, int height) {
        float density = getResources().getDisplayMetrics().density;
        viewPortHandler.setContentRect(width, height, extraOffsetsDp[0] * density, extraOffsetsDp[1] * density,
                extraOffsetsDp[2] * density, extraOffsetsDp[3] * density);
    }
}
