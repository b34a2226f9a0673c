/*
 * Stand-in for MPAndroidChart's Legend (not served by any registry here): a chart's legend, which is
 * only kept on or off here.
 */
package com.github.mikephil.charting.components;

/**
 * The legend of a chart.
 */
public class Legend extends ComponentBase {
}
