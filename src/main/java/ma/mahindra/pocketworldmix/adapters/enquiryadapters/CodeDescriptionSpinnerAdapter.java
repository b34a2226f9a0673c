/*
 * Adapts code–description beans to a spinner, showing each bean's description. The constructor
 * inserts a placeholder bean with an empty code and the description "Select" at index 0 of the
 * caller's own list, so real entries start at position 1. The collapsed view forces white text,
 * while dropdown rows keep the text colour of their layout.
 */
package ma.mahindra.pocketworldmix.adapters.enquiryadapters;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import ma.mahindra.pocketworldmix.R;
import ma.mahindra.pocketworldmix.beans.databasebeans.CodeDescriptionBean;

public class CodeDescriptionSpinnerAdapter extends BaseAdapter {

    private String LOG_TAG = CodeDescriptionSpinnerAdapter.class.getName();

    private Context mContext;

    private List<CodeDescriptionBean> codeDescriptionBeanList;

    public CodeDescriptionSpinnerAdapter(Context mContext, List<CodeDescriptionBean> codeDescriptionBeanList) {
        this.mContext = mContext;
        this.codeDescriptionBeanList = codeDescriptionBeanList;
        // Logs the list size at error level before and after the placeholder is added.
        Log.e(LOG_TAG, "" + this.codeDescriptionBeanList.size());
        CodeDescriptionBean codeDescriptionBean = new CodeDescriptionBean();
        codeDescriptionBean.setCode("");
        codeDescriptionBean.setDescription("Select");
        // Changes the passed list itself, so reusing the list for another adapter adds another
        // placeholder.
        this.codeDescriptionBeanList.add(0, codeDescriptionBean);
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
        return 0;
    }

    private LayoutInflater getLayoutInflater() {
        return LayoutInflater.from(mContext);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // The tag keeps dropdown and collapsed layouts apart when views are recycled.
        if (convertView == null || !convertView.getTag().toString().equals("DROPDOWN")) {
            convertView = getLayoutInflater().inflate(R.layout.items_enquiry_spinner_item_dropdown, parent, false);
            convertView.setTag("DROPDOWN");
        }

        TextView textView = (TextView) convertView.findViewById(R.id.tv_item_name);
        textView.setText(getItem(position).getDescription());

        return convertView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null || !convertView.getTag().toString().equals("NON_DROPDOWN")) {
            convertView = getLayoutInflater().inflate(R.layout.items_enquiry_spinner_item_non_dropdown, parent, false);
            convertView.setTag("NON_DROPDOWN");
        }
        TextView textView = (TextView) convertView.findViewById(R.id.tv_item_name);
        textView.setText(codeDescriptionBeanList.get(position).getDescription());
        // Set on every bind, so a reused view is always white regardless of its earlier state.
        textView.setTextColor(Color.WHITE);
        return convertView;
    }
}
