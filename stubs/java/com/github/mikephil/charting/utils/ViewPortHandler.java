/*
 * Stand-in for MPAndroidChart's ViewPortHandler (not served by any registry here): the area inside
 * a chart view that its content is drawn into.
 */
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

/**
 * Holds the content rectangle of a chart: the view's bounds less the chart's extra offsets.
 */
public class ViewPortHandler {

    private final RectF contentRect = new RectF();

    /**
     * Sets the content area from the view size and the offsets (in pixels) on each side.
     */
    public void setContentRect(float width, float height, float left, float top, float right, float bottom) {
        contentRect.set(left, top, Math.max(left, width - right), Math.max(top, height - bottom));
    }

    public RectF getContentRect() {
        return contentRect;
    }
}
