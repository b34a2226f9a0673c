/*
 * Stand-in for MPAndroidChart's Highlight (not served by any registry here): names one entry of a
 * chart's data to be shown as selected.
 */
package com.github.mikephil.charting.highlight;

/**
 * A highlighted entry, given by its x position and the index of its data set. In a pie chart the x
 * position is the slice's index in the data set, so new Highlight(0f, 0) is the first slice.
 */
public class Highlight {

    private final float x;
    private final int dataSetIndex;

    public Highlight(float x, int dataSetIndex) {
        this.x = x;
        this.dataSetIndex = dataSetIndex;
    }

    public float getX() {
        return x;
    }

    public int getDataSetIndex() {
        return dataSetIndex;
    }
}
