/*
 * Stand-in for MPAndroidChart's AxisBase (not served by any registry here): the shared settings of
 * the x and y axes.
 */
package com.github.mikephil.charting.components;

/**
 * Whether an axis draws its line and its grid lines.
 */
public abstract class AxisBase extends ComponentBase {

    private boolean drawAxisLine = true;
    private boolean drawGridLines = true;

    public void setDrawAxisLine(boolean enabled) {
        drawAxisLine = enabled;
    }

    public boolean isDrawAxisLineEnabled() {
        return drawAxisLine;
    }

    public void setDrawGridLines(boolean enabled) {
        drawGridLines = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return drawGridLines;
    }
}
