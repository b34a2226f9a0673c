/*
 * Stand-in for MPAndroidChart's YAxis (not served by any registry here): the settings of a chart's
 * value axis.
 */
package com.github.mikephil.charting.components;

/**
 * A value axis: whether it shows labels, and a fixed minimum when one is set.
 */
public class YAxis extends AxisBase {

    private boolean drawLabels = true;
    private Float axisMinValue;

    public void setDrawLabels(boolean enabled) {
        drawLabels = enabled;
    }

    public boolean isDrawLabelsEnabled() {
        return drawLabels;
    }

    public void setAxisMinValue(float min) {
        axisMinValue = min;
    }

    /**
     * The fixed minimum, or null when the axis starts at the data's own minimum.
     */
    public Float getAxisMinValue() {
        return axisMinValue;
    }
}
