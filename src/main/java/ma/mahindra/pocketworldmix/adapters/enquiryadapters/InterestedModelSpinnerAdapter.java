/*
 * Feeds model variants to a spinner with a "SELECT" placeholder first. The constructor adds that
 * placeholder at index 0 of the caller's list, so every real item moves down by one position. The
 * dropdown rows and the closed view use different layouts, and view tags decide whether a recycled
 * view can be reused. Both layouts show the text through the same text view id.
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

public class InterestedModelSpinnerAdapter extends BaseAdapter {

    private Context mContext;
    private List<ModelVarientBean> modelVarientBeans;

    public InterestedModelSpinnerAdapter(Context mContext, List<ModelVarientBean> modelVarientBeans)
    {

        this.mContext = mContext;
        this.modelVarientBeans = modelVarientBeans;

        ModelVarientBean modelVarientBean = new ModelVarientBean();
        modelVarientBean.setModelVariantDesc("SELECT");
        // This mutates the passed list. A list reused for a second adapter would gain another
        // placeholder.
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
        // All rows share id 0.
        return 0;
    }

    @Override
    public View getDropDownView(final int position, View convertView, ViewGroup parent) {

        // A view is only reused when tagged "DROPDOWN". Any other recycled view is replaced by a
        // fresh dropdown row.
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

        // The closed view has its own layout and tag, so a dropdown row is never shown in its
        // place.
        if(convertView == null || !convertView.getTag().toString().equals("NON_DROPDOWN")) {

            convertView = LayoutInflater.from(mContext).inflate(R.layout.items_enquiry_spinner_item_non_dropdown, parent,false);
            convertView.setTag("NON_DROPDOWN");
        }

        TextView textView = convertView.findViewById(R.id.tv_item_name);
        textView.setText(modelVarientBeans.get(position).getModelVariantDesc());

        return convertView;
    }

}
