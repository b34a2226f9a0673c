/*
 * Feeds a Spinner with ExchangeMakeModelDetails entries, showing each entry's model description
 * both in the closed spinner and in its dropdown. The constructor inserts a "SELECT" entry at
 * index 0 of the caller's own list, so every real entry moves up one position and position 0
 * stands for nothing chosen. getView and getDropDownView each inflate their own layout and tag it,
 * so recycled views are reused only by the kind that made them.
 */
package ma.mahindra.pocketworldmix.adapters.enquiryadapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import ma.mahindra.pocketworldmix.R;
import ma.mahindra.pocketworldmix.mastersync.ExchangeMakeModelDetails;

public class ExchangeSpinnerAdapter extends BaseAdapter {

    private List<ExchangeMakeModelDetails> exchangeMakeModelDetailsesBean;
    private Context mContext;

    public ExchangeSpinnerAdapter(Context context, List<ExchangeMakeModelDetails> exchangeMakeModelDetailses) {
        this.mContext = context;
        // The list is kept by reference and changed on the next lines, so the caller's list grows
        // by one; building two adapters on the same list would insert two placeholders.
        this.exchangeMakeModelDetailsesBean = exchangeMakeModelDetailses;

        // placeholder entry shown first in the spinner
        ExchangeMakeModelDetails nExchangeMakeModelDetails = new ExchangeMakeModelDetails();
        nExchangeMakeModelDetails.setModelDesc("SELECT");
        // E.g. a list of 3 models becomes 4 entries, and the model the caller had at index 0 is
        // now at position 1.
        this.exchangeMakeModelDetailsesBean.add(0, nExchangeMakeModelDetails);

    }

    @Override
    public int getCount() {
        return exchangeMakeModelDetailsesBean.size();
    }

    @Override
    public ExchangeMakeModelDetails getItem(int position) {
        return exchangeMakeModelDetailsesBean.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so callers tell entries apart by position or getItem, not by id.
        return 0;
    }

    private LayoutInflater getLayoutInflater() {

        return LayoutInflater.from(mContext);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused only when its tag marks it as a dropdown view; any other view
        // is replaced by a newly inflated and tagged one, since getView hands out views from
        // another layout.
        if (convertView == null || !convertView.getTag().toString().equals("DROPDOWN")) {
            convertView = getLayoutInflater().inflate(R.layout.items_enquiry_spinner_item_dropdown, parent, false);
            convertView.setTag("DROPDOWN");
        }
        TextView tvItemName = (TextView) convertView.findViewById(R.id.tv_item_name);
        tvItemName.setText(getItem(position).getModelDesc());

        return convertView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null || !convertView.getTag().toString().equals("NON_DROPDOWN")) {
            convertView = getLayoutInflater().inflate(R.layout.items_enquiry_spinner_item_non_dropdown, parent, false);
            convertView.setTag("NON_DROPDOWN");
        }
        TextView tvItemName = (TextView) convertView.findViewById(R.id.tv_item_name);
        tvItemName.setText(exchangeMakeModelDetailsesBean.get(position).getModelDesc());

        return convertView;
    }
}
