/*
 * Feeds a Spinner with model descriptions from OwnedVehileBean entries, after a SELECT
 * placeholder. The constructor adds the placeholder at index 0 of the caller's own list, so list
 * and spinner positions match and a caller's former entry n sits at spinner position n+1. Closed
 * and dropdown rows use separate layouts and are told apart by their view tags. getItem yields the
 * description text rather than the bean.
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
import ma.mahindra.pocketworldmix.mastersync.OwnedVehileBean;

public class OwnedModelSpinnerAdapter extends BaseAdapter {

    private Context mContext;
    private List<OwnedVehileBean> masterOwnedMakeModelBeans;

    private LayoutInflater getLayoutInflater() {
        return LayoutInflater.from(mContext);
    }

    public OwnedModelSpinnerAdapter(Context mContext, List<OwnedVehileBean> masterOwnedMakeModelBeans) {
        super();
        this.mContext = mContext;
        this.masterOwnedMakeModelBeans = masterOwnedMakeModelBeans;

        OwnedVehileBean ownedVehileBean = new OwnedVehileBean();
        // The placeholder has only its description set, so other fields must not be relied on at
        // position 0.
        ownedVehileBean.setModelDesc("SELECT");

        this.masterOwnedMakeModelBeans.add(0, ownedVehileBean);
    }


    @Override
    public int getCount() {
        return masterOwnedMakeModelBeans.size();
    }

    @Override
    public String getItem(int i) {
        return masterOwnedMakeModelBeans.get(i).getModelDesc();
    }

    @Override
    public long getItemId(int i) {
        // Every item reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {

        // A recycled view is reused only when tagged NON_DROPDOWN; anything else is replaced by a
        // new closed-state row.
        if (view == null || !view.getTag().toString().equals("NON_DROPDOWN")) {
            view = getLayoutInflater().inflate(R.layout.items_enquiry_spinner_item_non_dropdown, viewGroup, false);
            view.setTag("NON_DROPDOWN");
        }

        TextView textView = (TextView) view.findViewById(R.id.tv_item_name);

        textView.setText(masterOwnedMakeModelBeans.get(position).getModelDesc());
        return view;

    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {

        View view = convertView;

        // A recycled view is reused only when tagged DROPDOWN, so the closed and open layouts are
        // never mixed.
        if (view == null || !view.getTag().toString().equals("DROPDOWN")) {
            view = getLayoutInflater().inflate(R.layout.items_enquiry_spinner_item_dropdown, parent, false);
            view.setTag("DROPDOWN");
        }

        TextView textView = (TextView) view.findViewById(R.id.tv_item_name);

        textView.setText(masterOwnedMakeModelBeans.get(position).getModelDesc());
        return view;


    }
}
