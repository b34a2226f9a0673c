/*
 * Adapts a list of campaign detail beans to a spinner, showing each bean's event name in both the
 * collapsed view and the dropdown. The constructor inserts a placeholder bean into the caller's
 * own list at index 0. The list therefore grows by one and real campaigns shift to positions 1
 * onward. The placeholder carries event code "undefined" and active flag "N", and its label is
 * "SELECT " followed by a string resource.
 */
package ma.mahindra.pocketworldmix.adapters.enquiryadapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import ma.mahindra.pocketworldmix.R;
import ma.mahindra.pocketworldmix.mastersync.CampaignDetailsBean;

public class CampaignEventSpinnerAdapter extends BaseAdapter {

    private String LOG_TAG = CampaignEventSpinnerAdapter.class.getName();

    private Context mContext;

    private List<CampaignDetailsBean> campaignDetailsBeansList;

    public CampaignEventSpinnerAdapter(Context mContext, List<CampaignDetailsBean> campaignDetailsBeansList) {
        this.mContext = mContext;
        this.campaignDetailsBeansList = campaignDetailsBeansList;
        // Logs the list size at error level before and after the insertion.
        Log.e(LOG_TAG, "" + this.campaignDetailsBeansList.size());
        CampaignDetailsBean campaignDetailsBean = new CampaignDetailsBean();
        campaignDetailsBean.setEventname("SELECT " + mContext.getResources().getString(R.string.campaign_name_event));
        campaignDetailsBean.setActiveflg("N");
        campaignDetailsBean.setEventcd("undefined");
        // Changes the list passed in, so building a second adapter on the same list adds a second
        // placeholder.
        this.campaignDetailsBeansList.add(0, campaignDetailsBean);
        Log.e(LOG_TAG, "" + this.campaignDetailsBeansList.size());
    }

    @Override
    public int getCount() {
        return campaignDetailsBeansList.size();
    }

    @Override
    public CampaignDetailsBean getItem(int position) {
        return campaignDetailsBeansList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // The tag separates dropdown rows from collapsed rows. A recycled view from the other
        // layout is inflated again.
        if (convertView == null || !convertView.getTag().toString().equals("DROPDOWN")) {
            convertView = getLayoutInflater().inflate(R.layout.items_enquiry_spinner_item_dropdown, parent, false);
            convertView.setTag("DROPDOWN");
        }

        TextView textView = (TextView) convertView.findViewById(R.id.tv_item_name);
        textView.setText(getItem(position).getEventname());

        return convertView;
    }

    private LayoutInflater getLayoutInflater() {
        return LayoutInflater.from(mContext);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Same tag check as the dropdown, but with the non-dropdown layout.
        if (convertView == null || !convertView.getTag().toString().equals("NON_DROPDOWN")) {
            convertView = getLayoutInflater().inflate(R.layout.items_enquiry_spinner_item_non_dropdown, parent, false);
            convertView.setTag("NON_DROPDOWN");
        }
        TextView textView = (TextView) convertView.findViewById(R.id.tv_item_name);
        // Reads the list directly, giving the same bean getItem would return.
        textView.setText(campaignDetailsBeansList.get(position).getEventname());
        return convertView;
    }
}
