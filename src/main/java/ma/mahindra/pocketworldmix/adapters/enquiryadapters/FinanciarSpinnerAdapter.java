/*
 * Feeds a Spinner from a list of CodeDescriptionBean, showing each bean's description both in the
 * closed spinner and in its dropdown, using the same two tagged layouts as ExchangeSpinnerAdapter.
 * Unlike that adapter it adds no placeholder row, uses the position as the item id, and paints the
 * closed spinner's text white.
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
import ma.mahindra.pocketworldmix.beans.databasebeans.CodeDescriptionBean;

public class FinanciarSpinnerAdapter extends BaseAdapter {

    private List<CodeDescriptionBean> codeDescriptionBeanList;
    private Context mContext;

    private String LOG_TAG = FinanciarSpinnerAdapter.class.getName();

    public FinanciarSpinnerAdapter(Context context, List<CodeDescriptionBean> codeDescriptionBeans) {
        this.mContext = context;
        this.codeDescriptionBeanList = codeDescriptionBeans;
        // Logs the list size at error level each time an adapter is built; the list is kept by
        // reference, not copied here.
        Log.e(LOG_TAG, "" + this.codeDescriptionBeanList.size());

    }

    @Override
    public int getCount() {
        return codeDescriptionBeanList.size();
    }

    @Override
    public CodeDescriptionBean getItem(int position) {
        return codeDescriptionBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private LayoutInflater getLayoutInflater() {

        return LayoutInflater.from(mContext);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused only if it is tagged DROPDOWN, because getView tags its views
        // NON_DROPDOWN and inflates them from another layout.
        if (convertView == null || !convertView.getTag().toString().equals("DROPDOWN")) {
            convertView = getLayoutInflater().inflate(R.layout.items_enquiry_spinner_item_dropdown, parent, false);
            convertView.setTag("DROPDOWN");
        }
        TextView tvItemName = (TextView) convertView.findViewById(R.id.tv_item_name);
        tvItemName.setText(getItem(position).getDescription());

        return convertView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null || !convertView.getTag().toString().equals("NON_DROPDOWN")) {
            convertView = getLayoutInflater().inflate(R.layout.items_enquiry_spinner_item_non_dropdown, parent, false);
            convertView.setTag("NON_DROPDOWN");
        }
        TextView tvItemName = (TextView) convertView.findViewById(R.id.tv_item_name);
        tvItemName.setText(codeDescriptionBeanList.get(position).getDescription());
        // Opaque white (alpha and all color channels at FF) is set on every call, so the closed
        // spinner's text is white whatever color the layout gives it.
        tvItemName.setTextColor(0xFFFFFFFF);
        return convertView;
    }
}
