/*
 * Stand-in for MPAndroidChart's Entry (not served by any registry here): one point of chart data.
 */
package com.github.mikephil.charting.data;

/**
 * A data point: a position x and a value y.
 */
public class Entry {

    private final float x;
    private final float y;

    public Entry(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
