/*
 * Backs a searchable drop-down of CodeDescriptionBean rows, showing each item's description in
 * black and reporting taps to a caller-supplied listener. The adapter keeps its own current list,
 * which getCount, getItem and getView read in place of ArrayAdapter's storage. The inner
 * ListFilter copies the full list the first time it runs and searches that copy on each later
 * query. publishResults then swaps the current list for the matches and notifies the attached
 * view.
 */
package ma.mahindra.pocketworldmix.adapters.enquiryadapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.ArrayList;

import ma.mahindra.pocketworldmix.R;
import ma.mahindra.pocketworldmix.beans.databasebeans.CodeDescriptionBean;

/**
 * Extends the raw ArrayAdapter type, so the superclass's own item storage is bypassed by the
 * overrides below.
 */
public class CustomListAdapter extends ArrayAdapter {
    /**
     * List currently displayed; starts as the caller's list and is replaced by each filter result.
     */
    private ArrayList<CodeDescriptionBean> codeDescriptionBeanList;
    /**
     * One filter instance is created per adapter and handed out by getFilter.
     */
    private ListFilter listFilter = new ListFilter();
    private int itemLayout;
    private Context mContext;

    /**
     * Full-list snapshot, null until the first filter pass; every later search runs against this
     * copy, so items added to the caller's list afterwards are not searched.
     */
    private ArrayList<CodeDescriptionBean> dataListAllItems;

    private OnCustonListItemClickListener onCustonListItemClickListener;

    public interface OnCustonListItemClickListener {
        void onCustonListItemClicked(View view, CodeDescriptionBean codeDescriptionBean);
    }

    /**
     * The same list reference goes to super and to codeDescriptionBeanList, but only the field is
     * read by the overrides.
     */
    public CustomListAdapter(Context mContext, int itemLayout, ArrayList<CodeDescriptionBean> listItem, OnCustonListItemClickListener onCustonListItemClickListener) {
        super(mContext, itemLayout, listItem);
        this.codeDescriptionBeanList = listItem;
        this.mContext = mContext;
        this.itemLayout = itemLayout;
        this.onCustonListItemClickListener = onCustonListItemClickListener;
    }

    @Override
    public int getCount() {
        // Size of the filtered list, so the drop-down shrinks as matches narrow.
        return codeDescriptionBeanList.size();
    }

    @Override
    public CodeDescriptionBean getItem(int i) {
        return codeDescriptionBeanList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0.
        return 0;
    }

    private LayoutInflater getLayoutInflater() {
        return LayoutInflater.from(mContext);
    }

    @Override
    @androidx.annotation.NonNull
    public View getView(final int position, View view, ViewGroup parent) {
        // A recycled view is reused only when it carries the "NON_DROPDOWN" tag; anything else is
        // replaced by a fresh inflation that is then tagged for reuse.
        if (view == null || !view.getTag().toString().equals("NON_DROPDOWN")) {
            view = getLayoutInflater().inflate(R.layout.items_enquiry_spinner_item_dropdown, parent, false);
            view.setTag("NON_DROPDOWN");
        }

        final TextView textViewSpinner = view.findViewById(R.id.tv_item_name);
        textViewSpinner.setText(getItem(position).getDescription());
        textViewSpinner.setTextColor(Color.BLACK);

        // The handler sits on the text view, not the row, and calls getItem(position) only when
        // tapped, so it hands over whatever item sits at that position in the current list at tap
        // time.
        textViewSpinner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onCustonListItemClickListener != null) {
                    onCustonListItemClickListener.onCustonListItemClicked(view, getItem(position));
                }
            }
        });


        return view;
    }

    @androidx.annotation.NonNull
    @Override
    public Filter getFilter() {
        return listFilter;
    }

    /**
     * Filter runs performFiltering on a worker thread and publishResults on the UI thread, which
     * is where the displayed list is swapped.
     */
    private class ListFilter extends Filter {
        private final Object lock = new Object();

        @Override
        public String convertResultToString(Object resultValue) {
            return ((CodeDescriptionBean) resultValue).getDescription();
        }


        @Override
        protected FilterResults performFiltering(CharSequence prefix) {
            FilterResults results = new FilterResults();
            // Taken lazily so the snapshot reflects the list as it stood at the first query.
            if (dataListAllItems == null) {
                synchronized (lock) {
                    dataListAllItems = new ArrayList<>(codeDescriptionBeanList);
                }
            }
            // A null or empty query returns the whole snapshot object itself, with its full size
            // as the count.
            if (prefix == null || prefix.length() == 0) {
                synchronized (lock) {
                    results.values = dataListAllItems;
                    results.count = dataListAllItems.size();
                }
            } else {
                // Matching is a case-insensitive substring test, not a prefix test: the query
                // "van" matches both "Caravan" and "Vanity".
                final String searchStrLowerCase = prefix.toString().toLowerCase();

                ArrayList<CodeDescriptionBean> matchValues = new ArrayList<>();

                for (CodeDescriptionBean dataItem : dataListAllItems) {
                    if (dataItem.getDescription().toLowerCase().contains(searchStrLowerCase)) {
                        matchValues.add(dataItem);
                    }
                }

                results.values = matchValues;
                results.count = matchValues.size();
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence prefix, FilterResults results) {
            // A null result list is stored as null rather than being replaced with an empty list.
            if (results.values != null) {
                codeDescriptionBeanList = (ArrayList<CodeDescriptionBean>) results.values;
            } else {
                codeDescriptionBeanList = null;
            }
            // Zero matches invalidates the data set instead of just refreshing it.
            if (results.count > 0) {
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }
        }
    }

}
