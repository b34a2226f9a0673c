/*
 * Stand-in for MPAndroidChart's BarEntry (not served by any registry here): one bar of a bar chart.
 */
package com.github.mikephil.charting.data;

/**
 * A bar at position x with length y.
 */
public class BarEntry extends Entry {

    public BarEntry(float x, float y) {
        super(x, y);
    }
}
