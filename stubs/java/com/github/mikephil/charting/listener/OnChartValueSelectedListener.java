/*
 * Stand-in for MPAndroidChart's OnChartValueSelectedListener (not served by any registry here):
 * told when a chart's highlighted entry changes.
 */
package com.github.mikephil.charting.listener;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

/**
 * Receives selection changes of a chart.
 */
public interface OnChartValueSelectedListener {

    /**
     * An entry was highlighted.
     */
    void onValueSelected(Entry e, Highlight h);

    /**
     * The highlight was cleared, or it named no entry.
     */
    void onNothingSelected();
}
