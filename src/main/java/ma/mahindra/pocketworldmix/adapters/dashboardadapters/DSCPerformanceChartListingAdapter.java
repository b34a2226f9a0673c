/*
 * Fills a list of small horizontal bar charts, one row per element of a JSON array, each comparing
 * four counts for a model group. The holder constructor configures each chart once as a static,
 * non-interactive display and then calls initializeChart to set up its axes. onBindViewHolder
 * reads the JSON object at its position, sets the model group label, clears the recycled chart and
 * hands the four counts to setData, which builds one single-bar data set per count. The array is
 * fixed at construction, so the row count always follows its length.
 */
package ma.mahindra.pocketworldmix.adapters.dashboardadapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.ArrayList;

import ma.mahindra.pocketworldmix.R;
import ma.mahindra.pocketworldmix.utils.ApplicationUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DSCPerformanceChartListingAdapter extends RecyclerView.Adapter<DSCPerformanceChartListingAdapter.PerformanceChartHoler> {

    private static final String LOG_TAG = "ma.mahindra.pocketworldmix.adapters.dashboardadapters.DSCPerformanceChartListingAdapter";
    /**
     * One JSON object per row; each must carry the model group key read with getString and the
     * four count keys passed to ApplicationUtils.getIntegerFromJsonObject.
     */
    private final JSONArray jArrayEmpPerfromanceDetails;
    /**
     * Each key constant is used to read the row's JSON object, and the count keys also serve as
     * the labels of their bar data sets; those labels are never drawn because the legend is
     * disabled.
     */
    private final String MODELGRP = "modelGrp ";
    private final Context mContext;
    private final String NOOFBOOKINGSAOTOP = "noOFBookingsAOTop ";
    private final String NOOFBOOKINGSDSC = "noOFBookingsDSC ";
    private final String NOOFRETAILSAOTOP = "noOFRetailsAOTop ";
    private final String NOOFRETAILSDSC = "noOFRetailsDSC ";
    private Typeface mTfLight;

    public DSCPerformanceChartListingAdapter(Context mContext, JSONArray jArrayEmpPerfromanceDetails) {
        this.mContext = mContext;
        this.jArrayEmpPerfromanceDetails = jArrayEmpPerfromanceDetails;
    }

    @Override
    public PerformanceChartHoler onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PerformanceChartHoler(
                LayoutInflater.from(mContext).inflate(R.layout.items_performance_chart_list, parent, false));
    }

    @Override
    public void onBindViewHolder(PerformanceChartHoler holer, int position) {
        try {
            // getJSONObject and getString throw JSONException for a non-object element or a
            // missing model group key; the catch below prints it, so one bad element does not stop
            // the other rows from binding.
            JSONObject jsonObject = this.jArrayEmpPerfromanceDetails.getJSONObject(position);
            holer.tv_modelGrp.setText(jsonObject.getString(MODELGRP));
            // Clearing drops the data left from the position this recycled holder showed before,
            // so setData starts from an empty chart.
            holer.mChart.clear();

            // Argument order matters: setData expects the noOFBookingsAOTop, noOFBookingsDSC,
            // noOFRetailsAOTop and noOFRetailsDSC counts in that order and gives each a fixed
            // position and colour.
            setData(holer.mChart,
                    ApplicationUtils.getIntegerFromJsonObject(jsonObject, NOOFBOOKINGSAOTOP),
                    ApplicationUtils.getIntegerFromJsonObject(jsonObject, NOOFBOOKINGSDSC),
                    ApplicationUtils.getIntegerFromJsonObject(jsonObject, NOOFRETAILSAOTOP),
                    ApplicationUtils.getIntegerFromJsonObject(jsonObject, NOOFRETAILSDSC));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return this.jArrayEmpPerfromanceDetails.length();
    }

    public class PerformanceChartHoler extends RecyclerView.ViewHolder {
        HorizontalBarChart mChart;
        RelativeLayout relative_layout;
        TextView tv_modelGrp;

        public PerformanceChartHoler(View view) {
            super(view);
            this.relative_layout = (RelativeLayout) view.findViewById(R.id.performance_relative_layout);
            this.tv_modelGrp = (TextView) view.findViewById(R.id.tv_modelGrp);

            this.mChart = (HorizontalBarChart)view.findViewById(R.id.dsc_performance_chart);

            // The chart is display only: touch, drag, scaling and pinch zoom are off, and the
            // legend and the labels of both value axes are hidden.
            this.mChart.setTouchEnabled(false);
            this.mChart.setDragDecelerationFrictionCoef(0.9f);
            this.mChart.setDragEnabled(false);
            this.mChart.setScaleEnabled(false);
            this.mChart.setDrawGridBackground(false);
            this.mChart.setHighlightPerDragEnabled(false);
            this.mChart.getLegend().setEnabled(false);
            this.mChart.getAxisRight().setDrawLabels(false);
            this.mChart.getAxisLeft().setDrawLabels(false);
            this.mChart.setPinchZoom(false);
            // Axis setup runs once per holder rather than on every bind, because every row uses
            // the same layout and settings.
            initializeChart(mChart);

        }
    }

    /**
     * Both y axes start at zero so every bar is drawn from a zero base, with their lines and grids
     * hidden. The x axis is configured and then disabled, so its position, granularity and line
     * settings only matter if it is enabled again.
     */
    public void initializeChart(HorizontalBarChart chart) {
        chart.invalidate();
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawAxisLine(false);
        xAxis.setDrawGridLines(false);
        xAxis.setGranularity(1f);
        xAxis.setEnabled(false);

        YAxis leftAxis = chart.getAxisLeft();

        leftAxis.setAxisMinValue(0f);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setDrawGridLines(false);

        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setAxisMinValue(0f);
        rightAxis.setDrawGridLines(false);
        rightAxis.setDrawAxisLine(false);
    }

    /**
     * Builds four data sets of one entry each so that every count gets its own colour. The x
     * positions 8, 6, 4 and 2 are two apart, far wider than the default bar width, so the bars
     * never overlap. For example, counts 12, 9, 5 and 3 give bars of length 12 at x 8, 9 at x 6, 5
     * at x 4 and 3 at x 2.
     */
    private void setData(HorizontalBarChart mChart, int AOTopB, int DSCB, int AOTopR, int DSCR) {

        ArrayList<BarEntry> yVals1 = new ArrayList<>();
        yVals1.add(new BarEntry(8f, AOTopB));

        ArrayList<BarEntry> yVals2 = new ArrayList<>();
        yVals2.add(new BarEntry(6f, DSCB));

        ArrayList<BarEntry> yVals3 = new ArrayList<>();
        yVals3.add(new BarEntry(4f, AOTopR));

        ArrayList<BarEntry> yVals4 = new ArrayList<>();
        yVals4.add(new BarEntry(2f, DSCR));

        BarDataSet set3 = new BarDataSet(yVals4, NOOFRETAILSDSC);
        set3.setColor(mContext.getResources().getColor(R.color.color_test_drive_light_green));

        BarDataSet set4 = new BarDataSet(yVals3, NOOFRETAILSAOTOP);
        set4.setColor(mContext.getResources().getColor(R.color.color_test_drive_dark_green));

        BarDataSet set1 = new BarDataSet(yVals2, NOOFBOOKINGSDSC);
        set1.setColor(mContext.getResources().getColor(R.color.colorBlue));

        BarDataSet set2 = new BarDataSet(yVals1, NOOFBOOKINGSAOTOP);
        set2.setColor(mContext.getResources().getColor(R.color.completed));

        // The list order fixes each data set's index: DSC retails, AO top retails, DSC bookings,
        // then AO top bookings. The set1 to set4 names do not follow this order.
        ArrayList<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(set3);
        dataSets.add(set4);
        dataSets.add(set1);
        dataSets.add(set2);

        BarData data = new BarData(dataSets);
        // The value labels on the bars go through MyValueFormatter, which rounds each value to a
        // whole number.
        data.setValueFormatter(new MyValueFormatter());
        mChart.setData(data);
        mChart.setClickable(false);
        mChart.setDoubleTapToZoomEnabled(false);
        mChart.setPinchZoom(false);
        // setFitBars pads the x range by half a bar width at each end, so the outer bars at x 2
        // and x 8 are not clipped.
        mChart.setFitBars(true);
        // An empty description leaves no description text drawn on the chart.
        mChart.setDescription("");
    }

    private void setDataNew(HorizontalBarChart mChart, int AOTopB, int DSCB, int AOTopR, int DSCR) {

        ArrayList<BarEntry> yVals1 = new ArrayList<>();
        yVals1.add(new BarEntry(1f, AOTopB));

        ArrayList<BarEntry> yVals2 = new ArrayList<>();
        yVals2.add(new BarEntry(1f, DSCB));

        ArrayList<BarEntry> yVals3 = new ArrayList<>();
        yVals3.add(new BarEntry(3f, AOTopR));

        ArrayList<BarEntry> yVals4 = new ArrayList<>();
        yVals4.add(new BarEntry(3f, DSCR));

        BarDataSet set1 = new BarDataSet(yVals1, NOOFBOOKINGSAOTOP);
        set1.setColor(mContext.getResources().getColor(R.color.colorBlue));

        BarDataSet set2 = new BarDataSet(yVals2, NOOFBOOKINGSDSC);
        set2.setColor(mContext.getResources().getColor(R.color.completed));

        BarDataSet set3 = new BarDataSet(yVals3, NOOFRETAILSAOTOP);
        set3.setColor(mContext.getResources().getColor(R.color.color_test_drive_light_green));

        BarDataSet set4 = new BarDataSet(yVals4, NOOFRETAILSDSC);
        set4.setColor(mContext.getResources().getColor(R.color.color_test_drive_dark_green));

        ArrayList<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(set1);
        dataSets.add(set3);
        dataSets.add(set4);
        dataSets.add(set2);

        BarData data = new BarData(dataSets);
        data.setValueFormatter(new MyValueFormatter());
        mChart.setData(data);
        mChart.setClickable(false);
        mChart.setDoubleTapToZoomEnabled(false);
        mChart.setPinchZoom(false);
        mChart.setFitBars(true);
        mChart.setDescription("");
    }
}
