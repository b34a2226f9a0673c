/*
 * Supplies the option lists and row views for date and time spinners, choosing the list by the id
 * of the Spinner it is given: day, month, year, hour or minute. A date utility instance, built
 * from the start date and optionally a selected month and year, supplies the year range and the
 * default day, month and year. The constructor fills the list once. The caller then passes the
 * same spinner to setDefaultSelection to move it to the utility's values, or to fixed hour and
 * minute values. Positions are found by exact string match, so a value that is not in the list
 * gives position -1.
 */
package ma.mahindra.pocketworldmix.adapters.enquiryadapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import ma.mahindra.pocketworldmix.R;
import ma.mahindra.pocketworldmix.utils.SalesGenieDateUtils;

public class CalenderSpinnerAdapter extends ArrayAdapter<String> {

    private Context mContext;
    private Spinner spinnerType;

    /**
     * Backing list for every count, item and position lookup. The ArrayAdapter's own list stays
     * empty because super gets no objects, which is why getCount, getItem and getPosition are all
     * overridden to read this list.
     */
    private List<String> dataItems;
    /**
     * Provides the current year for the year list and the default day, month and year strings.
     */
    private SalesGenieDateUtils mSalesGenieDateUtils;

    public CalenderSpinnerAdapter(Context mContext, Spinner spinnerType, long startDate, String selMonth,
                                  String selYear) {
        super(mContext, R.layout.items_calaneder_spinner_item_non_dropdown);
        this.mContext = mContext;
        dataItems = new ArrayList<>();
        this.spinnerType = spinnerType;
        // Must be created before initialiseDateList runs, because the year branch reads getYear
        // from it.
        mSalesGenieDateUtils = SalesGenieDateUtils.getInstance(this.mContext, startDate, selMonth, selYear);
        initialiseDateList(spinnerType);
    }

    public CalenderSpinnerAdapter(Context mContext, Spinner spinnerType, long startDate) {
        super(mContext, R.layout.items_calaneder_spinner_item_non_dropdown);
        this.mContext = mContext;
        dataItems = new ArrayList<>();
        this.spinnerType = spinnerType;
        mSalesGenieDateUtils = SalesGenieDateUtils.getInstance(this.mContext, startDate);
        initialiseDateList(spinnerType);
    }

    /**
     * Appends entries to dataItems according to the spinner's id. An id that matches no branch
     * leaves the list empty, so the spinner shows no rows.
     */
    private void initialiseDateList(Spinner spinnerType) {
        if (spinnerType.getId() == R.id.spinner_day) {
            for (int i = 1; i <= 31; i++) {
                // Single-digit values get a leading zero, e.g. 7 becomes "07", so every day entry
                // is two characters and matches padded strings in getPosition.
                if (String.valueOf(i).length() == 1) {
                    dataItems.add("0" + i);
                } else {
                    dataItems.add("" + i);
                }
            }
        } else if (spinnerType.getId() == R.id.spinner_month) {
            dataItems.add("Jan");
            dataItems.add("Feb");
            dataItems.add("Mar");
            dataItems.add("Apr");
            dataItems.add("May");
            dataItems.add("Jun");
            dataItems.add("Jul");
            dataItems.add("Aug");
            dataItems.add("Sep");
            dataItems.add("Oct");
            dataItems.add("Nov");
            dataItems.add("Dec");
        } else if (spinnerType.getId() == R.id.spinner_year) {
            // Current year and the next one
            int currentYear = Integer.parseInt(mSalesGenieDateUtils.getYear());
            // For a utility year Y the list holds Y and Y+1. parseInt throws NumberFormatException
            // if getYear is not numeric.
            for (int i = 0; i < 2; i++) {
                dataItems.add("" + (currentYear + i));
            }
        } else if (spinnerType.getId() == R.id.spinner_hour || spinnerType.getId() == R.id.spinner_hour) {
            // Adds "00" through "23", padded the same way as days.
            for (int i = 0; i < 24; i++) {
                if (String.valueOf(i).length() == 1) {
                    dataItems.add("0" + i);
                } else {
                    dataItems.add("" + i);
                }
            }
        } else if (spinnerType.getId() == R.id.spinner_minute) {
            // Adds "00" through "59".
            for (int i = 0; i < 60; i++) {
                if (String.valueOf(i).length() == 1) {
                    dataItems.add("0" + i);
                } else {
                    dataItems.add("" + i);
                }
            }
        }
    }

    /**
     * Call after construction with the spinner this adapter is attached to. Day, month and year
     * use the animated setSelection overload, while hour and minute use the plain one.
     */
    public void setDefaultSelection(Spinner spinnerType) {
        switch (spinnerType.getId()) {
            case R.id.spinner_day: {
                spinnerType.setSelection(getPosition(mSalesGenieDateUtils.getDate()), true);
                break;
            }
            case R.id.spinner_month:
                spinnerType.setSelection(getPosition(mSalesGenieDateUtils.getMonth()), true);
                break;
            case R.id.spinner_year:
                spinnerType.setSelection(getPosition(mSalesGenieDateUtils.getYear()), true);
                break;
            case R.id.spinner_hour:
                // The hour and minute defaults are the fixed strings "11" and "00", not values
                // from the utility.
                spinnerType.setSelection(getPosition("11"));
                break;
            case R.id.spinner_minute:
                spinnerType.setSelection(getPosition("00"));
                break;
        }
    }

    @Override
    public int getPosition(String item) {
        // Case-sensitive equals match against dataItems, returning -1 when absent.
        return dataItems.indexOf(item);
    }

    @Override
    public int getCount() {
        return dataItems.size();
    }

    @Override
    public String getItem(int position) {
        return dataItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // The tag marks which layout a recycled view came from. A view inflated for the collapsed
        // display is re-inflated here instead of being reused with the wrong layout.
        if (convertView == null || !convertView.getTag().toString().equals("DROPDOWN")) {
            convertView = LayoutInflater.from(mContext)
                    .inflate(R.layout.items_enquiry_spinner_item_dropdown, parent, false);
            convertView.setTag("DROPDOWN");
        }

        TextView textView = (TextView) convertView.findViewById(R.id.tv_item_name);
        textView.setText(getItem(position));

        return convertView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The collapsed display uses the calendar layout, the same resource passed to super.
        if (convertView == null || !convertView.getTag().toString().equals("NON_DROPDOWN")) {
            convertView = LayoutInflater.from(mContext)
                    .inflate(R.layout.items_calaneder_spinner_item_non_dropdown, parent, false);
            convertView.setTag("NON_DROPDOWN");
        }
        TextView textView = (TextView) convertView.findViewById(R.id.tv_item_name);
        textView.setText(getItem(position));
        return convertView;
    }
}
