/*
 * Stand-in for MPAndroidChart's PieEntry (not served by any registry here): one slice of a pie chart.
 */
package com.github.mikephil.charting.data;

/**
 * A labelled slice. Its value is the entry's y; slices have no position of their own (x is 0) and
 * are placed in data set order.
 */
public class PieEntry extends Entry {

    private final String label;

    public PieEntry(float value, String label) {
        super(0f, value);
        this.label = label;
    }

    public float getValue() {
        return getY();
    }

    public String getLabel() {
        return label;
    }
}
