/*
 * Supplies model variants to a spinner, with a "SELECT" placeholder at the top. The constructor
 * inserts that placeholder at index 0 of the list it is given, so the caller's own list grows by
 * one. Each later position n then maps to the caller's original item n - 1. The closed spinner and
 * its dropdown use separate layouts, which are told apart by a view tag.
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
import ma.mahindra.pocketworldmix.mastersync.ModelVarientBean;

public class InterestedModelArrayAdapter extends BaseAdapter {

    private Context mContext;
    private List<ModelVarientBean> modelVarientBeans;

    public InterestedModelArrayAdapter(Context mContext, List<ModelVarientBean> modelVarientBeans)
    {

        this.mContext = mContext;
        this.modelVarientBeans = modelVarientBeans;

        ModelVarientBean modelVarientBean = new ModelVarientBean();
        modelVarientBean.setModelVariantDesc("SELECT");
        // This inserts into the caller's list itself. Building a second adapter on the same list
        // adds a second placeholder.
        this.modelVarientBeans.add(0,modelVarientBean);

    }

    @Override
    public int getCount()
    {
        return modelVarientBeans.size();
    }

    @Override
    public ModelVarientBean getItem(int position)
    {
        return modelVarientBeans.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getDropDownView(final int position, View convertView, ViewGroup parent) {

        // A recycled view is reused only if its tag says it is a dropdown row. Otherwise a
        // dropdown layout is inflated and tagged.
        if(convertView == null || !convertView.getTag().toString().equals("DROPDOWN"))
        {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.items_enquiry_spinner_item_dropdown, parent,false);
            convertView.setTag("DROPDOWN");
        }

        TextView textView = convertView.findViewById(R.id.tv_item_name);
        textView.setText(getItem(position).getModelVariantDesc());

        return convertView;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {

        // The closed spinner view uses its own layout and tag, so it is never confused with a
        // dropdown row.
        if(convertView == null || !convertView.getTag().toString().equals("NON_DROPDOWN")) {

            convertView = LayoutInflater.from(mContext).inflate(R.layout.spinner_custom_row_layout, parent,false);
            convertView.setTag("NON_DROPDOWN");
        }

        TextView textView = convertView.findViewById(R.id.tv_name);

        textView.setText(modelVarientBeans.get(position).getModelVariantDesc());

        return convertView;
    }

}
