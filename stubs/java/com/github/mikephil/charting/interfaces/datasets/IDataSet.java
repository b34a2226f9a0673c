/*
 * Stand-in for MPAndroidChart's IDataSet (not served by any registry here): what a chart reads from
 * one data set.
 */
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

/**
 * One labelled series of entries with its colours.
 */
public interface IDataSet<T extends Entry> {

    /**
     * Whether the entries' values are drawn as text.
     */
    void setDrawValues(boolean enabled);

    boolean isDrawValuesEnabled();

    String getLabel();

    int getEntryCount();

    T getEntryForIndex(int index);

    /**
     * The colour of the entry at the given index; the colours repeat when there are fewer colours
     * than entries.
     */
    int getColor(int index);
}
