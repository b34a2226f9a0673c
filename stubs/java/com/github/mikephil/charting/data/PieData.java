/*
 * Stand-in for MPAndroidChart's PieData (not served by any registry here): the one data set of a pie
 * chart.
 */
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The data of a pie chart: a single data set of slices.
 */
public class PieData extends ChartData<PieDataSet> {

    public PieData(PieDataSet dataSet) {
        super(new ArrayList<>(Collections.singletonList(dataSet)));
    }

    public PieDataSet getDataSet() {
        return getDataSetByIndex(0);
    }
}
