package ma.mahindra.pocketworldmix.adapters.otfadapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import ma.mahindra.pocketworldmix.beans.databasebeans.CodeDescriptionBean;

/**
 * Spinner adapter that shows the description of each code/description master row. The list is
 * shown as given and kept by reference: callers put their own "Select" row at position 0, and a
 * change to the list shows after notifyDataSetChanged.
 */
public class MasterClassTypeBeanArrayAdapter extends ArrayAdapter<CodeDescriptionBean> {

    public MasterClassTypeBeanArrayAdapter(Context context, ArrayList<CodeDescriptionBean> codeDescriptionBeans) {
        super(context, android.R.layout.simple_spinner_item, android.R.id.text1, codeDescriptionBeans);
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return setDescription(super.getView(position, convertView, parent), position);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return setDescription(super.getDropDownView(position, convertView, parent), position);
    }

    /**
     * Replaces the bean's toString text that ArrayAdapter put in the row with its description.
     */
    private View setDescription(View view, int position) {
        TextView textView = (TextView) view.findViewById(android.R.id.text1);
        CodeDescriptionBean bean = getItem(position);
        textView.setText(bean != null && bean.getDescription() != null ? bean.getDescription() : "");
        return view;
    }
}
