/*
 * Lists notification categories in a ListView. Each row shows a logo and the category name with
 * its unread count in brackets, and tapping the row, name or arrow opens CategoryDetailsActivity
 * for that category. Names, IDs and logos come in as parallel lists indexed by row position.
 * Unread counts are read from the static FragmentNotifications.list_notifications, and its first
 * entry's main-category list must line up with the same positions.
 */
package ma.mahindra.pocketworldmix.adapters.testdriveadapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import ma.mahindra.pocketworldmix.R;
import ma.mahindra.pocketworldmix.dashboard.CategoryDetailsActivity;
import ma.mahindra.pocketworldmix.fragments.FragmentNotifications;
import ma.mahindra.pocketworldmix.tdbeans.NotificationList;
import ma.mahindra.pocketworldmix.tdbeans.NotificationResponse;

public class NotificationAdapter extends BaseAdapter {

    Context context;
    List<String> listCategories, listCategoriesID;
    List<Bitmap> listCategoryLogo;


    /**
     * Leaves every list null, so getCount and getView only work when the four-argument constructor
     * is used instead.
     */
    public NotificationAdapter() {
    }

    public NotificationAdapter(Context context, List<String > listCategories,List<String > listCategoriesID , List<Bitmap> listCategoryLogo) {

        this.context = context;
        this.listCategories = listCategories;
        this.listCategoriesID = listCategoriesID;
        this.listCategoryLogo = listCategoryLogo;
    }

    @Override
    public int getCount() {
        return listCategories.size();
    }

    @Override
    public Object getItem(int i) {
        return listCategories.get(i);
    }


    @Override
    public long getItemId(int i) {
        // The row position doubles as the id.
        return i;
    }

    @Override
    public View getView(final int pos, View view, ViewGroup viewGroup) {
        if (view == null) {
            LayoutInflater mInflater = LayoutInflater.from(context);
            view = mInflater.inflate(R.layout.notification_category_row, viewGroup, false);
        }
        final ImageView categoryLogo = view.findViewById(R.id.img_category);
        final TextView textCategory = view.findViewById(R.id.text_categories);
        final ImageView nextImageView = view.findViewById(R.id.img_next);
        final RelativeLayout relativeLayout_nextAction = view.findViewById(R.id.rl_category);

        // count the unread notifications of this category
        ArrayList<String> s = new ArrayList<>();
        int f = 0;
        // Each bind re-reads the static data for category pos and counts the items whose READFLAG
        // is false. s gets one entry per unread item, so s.size() equals f.
        for (int i = 0; i < ((NotificationResponse) FragmentNotifications.list_notifications.get(0).getList_MainCategory().get(pos)).getList().size(); i++) {
            if (!((NotificationList) ((NotificationResponse) FragmentNotifications.list_notifications.get(0).getList_MainCategory().get(pos)).getList().get(i)).getREADFLAG()) {
                f = f + 1;
                s.add("" + f);
            }
        }

        // Example: three unread items in a category named Service gives "Service (3)"; with none,
        // the name is shown alone.
        if (s.size() > 0) {
            textCategory.setText(listCategories.get(pos) + " " + "(" + s.size() + ")");
        }else {
            textCategory.setText(listCategories.get(pos));
        }


        // Logos are matched by position, so listCategoryLogo needs at least as many entries as
        // listCategories.
        categoryLogo.setImageBitmap(listCategoryLogo.get(pos));
        relativeLayout_nextAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, CategoryDetailsActivity.class);
                Bundle bundle = new Bundle();
                // Concatenating with "" turns each entry into a String, so a null name or id is
                // sent as the text "null". Flag is always "next" from this adapter.
                bundle.putString("CATEGORY_NAME", "" + listCategories.get(pos));
                bundle.putString("CATEGORY_ID", "" + listCategoriesID.get(pos));
                bundle.putString("Flag", "next");
                intent.putExtras(bundle);
                context.startActivity(intent);

            }
        });

        // The name and arrow listeners repeat the row's intent exactly, so any change to the
        // extras has to be made in all three.
        textCategory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, CategoryDetailsActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("CATEGORY_NAME", "" + listCategories.get(pos));
                bundle.putString("CATEGORY_ID", "" + listCategoriesID.get(pos));
                bundle.putString("Flag", "next");
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });

        nextImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, CategoryDetailsActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("CATEGORY_NAME", "" + listCategories.get(pos));
                bundle.putString("CATEGORY_ID", "" + listCategoriesID.get(pos));
                bundle.putString("Flag", "next");
                intent.putExtras(bundle);
                context.startActivity(intent);

            }
        });

        return view;
    }
}
