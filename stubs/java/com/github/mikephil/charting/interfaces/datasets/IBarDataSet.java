/*
 * Stand-in for MPAndroidChart's IBarDataSet (not served by any registry here): a data set of bars.
 */
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.BarEntry;

/**
 * A data set whose entries are drawn as bars.
 */
public interface IBarDataSet extends IDataSet<BarEntry> {
}
