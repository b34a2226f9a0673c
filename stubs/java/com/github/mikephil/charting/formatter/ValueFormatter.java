/*
 * Stand-in for MPAndroidChart's ValueFormatter (not served by any registry here): turns an entry's
 * value into the text drawn next to it.
 */
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Formats a drawn value of a chart entry.
 */
public interface ValueFormatter {

    /**
     * @param value          the value to show
     * @param entry          the entry it belongs to
     * @param dataSetIndex   index of the entry's data set in the chart data
     * @param viewPortHandler the area the chart draws into
     */
    String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler);
}
