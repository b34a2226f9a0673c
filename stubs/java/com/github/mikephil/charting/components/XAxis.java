/*
 * Stand-in for MPAndroidChart's XAxis (not served by any registry here): the settings of a chart's
 * x axis.
 */
package com.github.mikephil.charting.components;

/**
 * The x axis: where it sits and the least step between its labels.
 */
public class XAxis extends AxisBase {

    /**
     * Where the axis is placed.
     */
    public enum XAxisPosition {
        BOTTOM
    }

    private XAxisPosition position = XAxisPosition.BOTTOM;
    private float granularity = 1f;

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }

    public XAxisPosition getPosition() {
        return position;
    }

    public void setGranularity(float granularity) {
        this.granularity = granularity;
    }

    public float getGranularity() {
        return granularity;
    }
}
