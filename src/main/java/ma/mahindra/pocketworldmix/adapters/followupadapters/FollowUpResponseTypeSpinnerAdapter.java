/*
 * Feeds a spinner from master records, showing each record's description. It uses one layout for
 * rows in the open drop-down and another for the collapsed spinner. A "SELECT" placeholder always
 * occupies position 0.
 */
package ma.mahindra.pocketworldmix.adapters.followupadapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import ma.mahindra.pocketworldmix.R;
import ma.mahindra.pocketworldmix.mastersync.MasterRecordBean;

public class FollowUpResponseTypeSpinnerAdapter extends BaseAdapter {

    private Context mContext;
    private List<MasterRecordBean> masterRecordBeans;

    public FollowUpResponseTypeSpinnerAdapter(Context context, List<MasterRecordBean> masterRecordBeans) {
        mContext = context;
        this.masterRecordBeans = masterRecordBeans;
        MasterRecordBean master = new MasterRecordBean();
        master.setDescription("SELECT");
        // Adds the placeholder to the very list passed in, so the list must support add and each
        // real record moves to index+1. Reusing the same list for another adapter inserts a
        // further "SELECT".
        this.masterRecordBeans.add(0,master);
    }

    @Override
    public int getCount() {
        return masterRecordBeans.size();
    }

    @Override
    public String getItem(int i) {
        return masterRecordBeans.get(i).getDescription();
    }

    @Override
    public long getItemId(int i) {
        // All items share id 0, so an id never identifies which record was picked.
        return 0;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // Each inflated view is tagged with its kind. A recycled view carrying the other tag is
        // discarded and a fresh one is inflated, so a layout is never shown in the wrong mode.
        if (convertView == null || !convertView.getTag().toString().equals("DROPDOWN")) {
            convertView = getLayoutInflater().inflate(R.layout.items_enquiry_spinner_item_dropdown,
                    parent, false);
            convertView.setTag("DROPDOWN");
        }
        TextView name = (TextView) convertView.findViewById(R.id.tv_item_name);
        name.setText(masterRecordBeans.get(position).getDescription());

        return convertView;
    }

    private LayoutInflater getLayoutInflater() {
        return LayoutInflater.from(mContext);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Mirrors the drop-down check, reusing a view only when it was tagged NON_DROPDOWN here.
        if (convertView == null || !convertView.getTag().toString().equals("NON_DROPDOWN")) {
            convertView = getLayoutInflater().inflate(R.layout.items_calaneder_spinner_item_non_dropdown,
                    parent, false);
            convertView.setTag("NON_DROPDOWN");
        }

        TextView name = (TextView) convertView.findViewById(R.id.tv_item_name);
        name.setText(masterRecordBeans.get(position).getDescription());


        return convertView;
    }
}
