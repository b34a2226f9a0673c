/*
 * Feeds a Spinner with model descriptions from ConsiderMakeModelDetailsBean entries, after a
 * placeholder. The constructor inserts a bean whose description is SELECT at index 0 of the given
 * list itself, so the caller's list grows by one. Spinner position 0 is then the placeholder and
 * position n is the caller's former entry n-1. Building the adapter twice over the same list adds
 * two placeholders.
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
import ma.mahindra.pocketworldmix.mastersync.ConsiderMakeModelDetailsBean;

public class OtherConsiderationsSpinnerAdapter extends BaseAdapter {

    private Context mContext;
    private List<ConsiderMakeModelDetailsBean> considerMakeModelDetailsBeans;

    private LayoutInflater getLayoutInflater() {
        return LayoutInflater.from(mContext);
    }

    public OtherConsiderationsSpinnerAdapter(Context mContext, List<ConsiderMakeModelDetailsBean> considerMakeModelDetailsBeans) {
        super();
        this.mContext = mContext;
        this.considerMakeModelDetailsBeans = considerMakeModelDetailsBeans;

        // Only the description is set on the placeholder, so its other fields keep whatever the
        // bean's constructor leaves.
        ConsiderMakeModelDetailsBean considerMakeModelDetailsBean = new ConsiderMakeModelDetailsBean();
        considerMakeModelDetailsBean.setModelDesc("SELECT");

        this.considerMakeModelDetailsBeans.add(0, considerMakeModelDetailsBean);

    }


    @Override
    public int getCount() {
        return considerMakeModelDetailsBeans.size();
    }

    @Override
    public ConsiderMakeModelDetailsBean getItem(int i) {
        return considerMakeModelDetailsBeans.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every item reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {

        // Closed-spinner view: a recycled view is reused only when tagged NON_DROPDOWN. Otherwise
        // a fresh non-dropdown row is inflated and tagged, so a dropdown row is never shown in the
        // closed spinner.
        if (view == null || !view.getTag().toString().equals("NON_DROPDOWN")) {
            view = getLayoutInflater().inflate(R.layout.items_enquiry_spinner_item_non_dropdown, viewGroup, false);
            view.setTag("NON_DROPDOWN");
        }

        TextView textView = (TextView) view.findViewById(R.id.tv_item_name);

        textView.setText(considerMakeModelDetailsBeans.get(position).getModelDesc());
        return view;

    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {

        View view = convertView;

        // Dropdown counterpart: views not tagged DROPDOWN are replaced by a freshly inflated and
        // tagged dropdown row.
        if (view == null || !view.getTag().toString().equals("DROPDOWN")) {
            view = getLayoutInflater().inflate(R.layout.items_enquiry_spinner_item_dropdown, parent, false);
            view.setTag("DROPDOWN");
        }

        TextView textView = (TextView) view.findViewById(R.id.tv_item_name);

        textView.setText(getItem(position).getModelDesc());
        return view;


    }
}
