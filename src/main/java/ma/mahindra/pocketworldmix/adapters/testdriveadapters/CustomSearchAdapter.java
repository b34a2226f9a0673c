/*
 * Backs a searchable list of notifications in one category, where each row shows the title, the
 * first ten characters of the validity date, an unread dot and a link icon, and tapping the card,
 * dot or title opens NotificationDetailsActivity. Two lists are kept, and both start as the same
 * list object: categorylist is what the rows show, and mStringFilterList is the source that
 * searches run against. The inner filter replaces categorylist with a filtered copy, or with
 * mStringFilterList again for an empty query. While a search is active, add() keeps both lists in
 * step.
 */
package ma.mahindra.pocketworldmix.adapters.testdriveadapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.cardview.widget.CardView;

import java.util.ArrayList;
import java.util.List;

import ma.mahindra.pocketworldmix.R;
import ma.mahindra.pocketworldmix.dashboard.CategoryDetailsActivity;
import ma.mahindra.pocketworldmix.dashboard.NotificationDetailsActivity;
import ma.mahindra.pocketworldmix.tdbeans.NotificationList;
import ma.mahindra.pocketworldmix.utils.ExpandableTextView;

public class CustomSearchAdapter extends BaseAdapter implements Filterable {

    Context context;
    /**
     * categorylist holds the rows on screen and is swapped by publishResults. mStringFilterList is
     * never reassigned after construction and is the list every search scans.
     */
    List<NotificationList> categorylist, mStringFilterList;
    ValueFilter valueFilter;
    /**
     * Only the five-argument constructor sets these. With the three-argument constructor they stay
     * null, so the details screen receives null CATEGORY_ID and CATEGORY_NAME.
     */
    String str_selectedCategoryID, str_selectedCategoryName;
    CategoryDetailsActivity.UpdateNotificationReceiver updateNotificationReceiver1;


    public CustomSearchAdapter(Context context, List<NotificationList> categorylist, CategoryDetailsActivity.UpdateNotificationReceiver updateNotificationReceiver1) {
        this.context = context;
        this.categorylist = categorylist;
        this.mStringFilterList = categorylist;
        this.updateNotificationReceiver1 = updateNotificationReceiver1;
    }

    public CustomSearchAdapter(List<NotificationList> list_notificationList, Context context, CategoryDetailsActivity.UpdateNotificationReceiver updateNotificationReceiver1, String str_selectedCategoryID, String str_selectedCategoryName) {
        this.context = context;
        this.categorylist = list_notificationList;
        this.mStringFilterList = list_notificationList;
        this.updateNotificationReceiver1 = updateNotificationReceiver1;
        this.str_selectedCategoryID = str_selectedCategoryID;
        this.str_selectedCategoryName = str_selectedCategoryName;
    }

    @Override
    public int getCount() {
        // Counts the visible list, so after a search this is the number of matches rather than the
        // full size.
        return categorylist.size();
    }

    @Override
    public Object getItem(int i) {
        return categorylist.get(i);
    }

    /**
     * This appends to whatever categorylist is now; after a filter has run it is the filtered
     * copy, so the new items are also appended to mStringFilterList for later searches.
     */
    public void add(List<NotificationList> results) {
        if (categorylist != mStringFilterList) {
            mStringFilterList.addAll(results);
        }
        categorylist.addAll(results);
    }

    @Override
    public long getItemId(int i) {
        // indexOf returns the first element equal to getItem(i). That element is in the list, so
        // the id is at most i, and it equals i unless an earlier entry compares equal.
        return categorylist.indexOf(getItem(i));
    }

    @Override
    public View getView(final int pos, View view, ViewGroup parent) {
        if (view == null) {
            LayoutInflater mInflater = LayoutInflater.from(context);
            view = mInflater.inflate(R.layout.category_details_row_new, parent, false);
        }
        final TextView read_unreadTextView = view.findViewById(R.id.read_UnreadIndicator);
        final ExpandableTextView categorieTitle = view.findViewById(R.id.text_categorieTitle);
        final TextView categorieDate = view.findViewById(R.id.text_DateTime);
        final ImageView link_image = view.findViewById(R.id.imgLink);
        final CardView notificationCardView = view.findViewById(R.id.notificationCardView);


        categorieTitle.setText(categorylist.get(pos).getTITLE());
        // Needs a date string of at least ten characters; a shorter one throws
        // StringIndexOutOfBoundsException while the row is being bound.
        categorieDate.setText(categorylist.get(pos).getVALIDATEDATE().substring(0,10));

        // Read items hide the dot with INVISIBLE rather than GONE, so the row keeps the same
        // layout in both states.
        if (categorylist.get(pos).getREADFLAG()) {
            read_unreadTextView.setVisibility(View.INVISIBLE);
        } else {
            read_unreadTextView.setVisibility(View.VISIBLE);
        }

        // An empty URL hides the link icon. A null URL would throw here, so the bean must hold an
        // empty string when there is no link.
        if (!categorylist.get(pos).getHTMLURL().equals("")) {
            link_image.setVisibility(View.VISIBLE);
        } else {
            link_image.setVisibility(View.INVISIBLE);
        }

        /**
         * Card which contains the notification
         */
        notificationCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The static flag on CategoryDetailsActivity is cleared only when an unread item
                // is opened; opening a read item leaves it as it is.
                if (!categorylist.get(pos).getREADFLAG()) {
                    CategoryDetailsActivity.str_flag = "";
                }

                // pos is resolved when the tap happens, so the item comes from whatever
                // categorylist holds at that moment, filtered or not.
                int notificationID = categorylist.get(pos).getNOTIFICATIONID();
                String URL = categorylist.get(pos).getHTMLURL();

                Intent intent = new Intent(context, NotificationDetailsActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("URL", URL);
                bundle.putInt("NOTIFICATION_ID", notificationID);
                bundle.putString("CATEGORY_ID", str_selectedCategoryID);
                bundle.putString("CATEGORY_NAME", str_selectedCategoryName);
                // READ_FLAG carries the item's state at tap time; nothing in this adapter marks
                // the item as read.
                bundle.putBoolean("READ_FLAG", categorylist.get(pos).getREADFLAG());
                bundle.putString("NOTIFICATION_TITLE", categorylist.get(pos).getTITLE());
                bundle.putString("VIEW", "App");

                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });

        /**
         * TextView which contains READ UNREAD INDICATOR
         */
        read_unreadTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same steps as the card listener, so a tap on the unread dot opens the same
                // details screen with the same extras.
                if (!categorylist.get(pos).getREADFLAG()) {
                    CategoryDetailsActivity.str_flag = "";
                }
                int notificationID = categorylist.get(pos).getNOTIFICATIONID();
                String URL = categorylist.get(pos).getHTMLURL();

                Intent intent = new Intent(context, NotificationDetailsActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("URL", URL);
                bundle.putInt("NOTIFICATION_ID", notificationID);
                bundle.putString("CATEGORY_ID", str_selectedCategoryID);
                bundle.putString("CATEGORY_NAME", str_selectedCategoryName);
                bundle.putBoolean("READ_FLAG", categorylist.get(pos).getREADFLAG());
                bundle.putString("NOTIFICATION_TITLE", categorylist.get(pos).getTITLE());
                bundle.putString("VIEW", "App");
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });

        /**
         * MAIN TITLE TEXTVIEW
         */
        categorieTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Third copy of the card's click handling; any change to the extras has to be made
                // in all three listeners.
                if (!categorylist.get(pos).getREADFLAG()) {
                    CategoryDetailsActivity.str_flag = "";
                }
                int notificationID = categorylist.get(pos).getNOTIFICATIONID();
                String URL = categorylist.get(pos).getHTMLURL();

                Intent intent = new Intent(context, NotificationDetailsActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("URL", URL);
                bundle.putInt("NOTIFICATION_ID", notificationID);
                bundle.putString("CATEGORY_ID", str_selectedCategoryID);
                bundle.putString("CATEGORY_NAME", str_selectedCategoryName);
                bundle.putBoolean("READ_FLAG", categorylist.get(pos).getREADFLAG());
                bundle.putString("NOTIFICATION_TITLE", categorylist.get(pos).getTITLE());
                bundle.putString("VIEW", "App");
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
        return view;
    }

    @Override
    public Filter getFilter() {
        // Created on first request and then reused, so every call returns the same filter
        // instance.
        if (valueFilter == null) {

            valueFilter = new ValueFilter();
        }
        return valueFilter;
    }

    /**
     * Builds a Custom Tabs intent that shows the page title, tints the toolbar with the
     * colorAccent resource parsed as a colour string, and uses the back drawable as the close
     * button.
     */
    private CustomTabsIntent buildCustomTabsIntent(String appPackageName) {

        CustomTabsIntent.Builder builder1 = new CustomTabsIntent.Builder();
        builder1.setShowTitle(true);
        builder1.setToolbarColor(Color.parseColor(context.getString(R.color.colorAccent)));
        builder1.setCloseButtonIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_back));
        return builder1.build();
    }

    private class ValueFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {

            FilterResults results = new FilterResults();

            // A null or empty query skips the scan and returns mStringFilterList itself. This
            // restores the full list and makes categorylist and mStringFilterList the same object
            // again, which add() relies on.
            if (constraint != null && constraint.length() > 0) {
                List<NotificationList> filterList = new ArrayList<>();
                for (int i = 0; i < mStringFilterList.size(); i++) {
                    // Case-insensitive substring match on the title: the query "oil" becomes "OIL"
                    // and matches "Oil change due", compared as "OIL CHANGE DUE".
                    if ((mStringFilterList.get(i).getTITLE().toUpperCase()).contains(constraint.toString().toUpperCase())) {
                        // Each match is a new NotificationList built from the source's eight
                        // fields, so the filtered list holds its own objects rather than the ones
                        // in mStringFilterList.
                        filterList.add(new NotificationList(mStringFilterList.get(i).getNOTIFICATIONID(), mStringFilterList.get(i).getTITLE(), mStringFilterList.get(i).getHTMLURL(), mStringFilterList.get(i).getVALIDATEDATE(), mStringFilterList.get(i).getREADFLAG(), mStringFilterList.get(i).getNOTIFICATIONDETAILS(), mStringFilterList.get(i).getPublishDate(), mStringFilterList.get(i).getCreatedDate()));
                    }
                }
                results.count = filterList.size();
                results.values = filterList;
            } else {
                results.count = mStringFilterList.size();
                results.values = mStringFilterList;
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Runs on the UI thread after performFiltering. For an empty query the source list is
            // passed through as is, so this cast needs the list given to the constructor to be an
            // ArrayList.
            categorylist = (ArrayList) results.values;
            notifyDataSetChanged();
            ArrayList s = (ArrayList) results.values;
        }

    }
}
