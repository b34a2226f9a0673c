/*
 * Stand-in for MPAndroidChart's PieDataSet (not served by any registry here): the slices of a pie
 * chart with their spacing.
 */
package com.github.mikephil.charting.data;

import java.util.List;

/**
 * The slices of a pie chart, with the gap between slices and how far a highlighted slice stands out.
 */
public class PieDataSet extends DataSet<PieEntry> {

    private float sliceSpace;
    private float selectionShift;

    public PieDataSet(List<PieEntry> entries, String label) {
        super(entries, label);
    }

    public void setSliceSpace(float spaceDp) {
        sliceSpace = spaceDp;
    }

    public float getSliceSpace() {
        return sliceSpace;
    }

    public void setSelectionShift(float shiftDp) {
        selectionShift = shiftDp;
    }

    public float getSelectionShift() {
        return selectionShift;
    }
}
