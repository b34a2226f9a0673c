/*
 * Rounds each bar value to the nearest whole number for its label, so 12.5 shows as 13; the entry,
 * index and viewport are ignored.
 */
package ma.mahindra.pocketworldmix.adapters.dashboardadapters;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

class MyValueFormatter implements ValueFormatter {

    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
        return "" + Math.round(value);
    }
}
