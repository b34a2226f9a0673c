package ma.mahindra.pocketworldmix.adapters.ebookingadapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import ma.mahindra.pocketworldmix.beans.quotationbeans.GetQuotationdetailBean;

/**
 * Spinner adapter for the reference quotation of a booking: each row shows the quotation ID. The
 * caller puts a "Select" bean (quotation ID "Select") at position 0 itself.
 */
public class QuotationListForBookingArrayAdapter extends ArrayAdapter<GetQuotationdetailBean> {

    public QuotationListForBookingArrayAdapter(Context context, ArrayList<GetQuotationdetailBean> quotationDetails) {
        super(context, android.R.layout.simple_spinner_item, android.R.id.text1, quotationDetails);
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return setQuotationId(super.getView(position, convertView, parent), position);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return setQuotationId(super.getDropDownView(position, convertView, parent), position);
    }

    /**
     * Replaces the bean's toString text that ArrayAdapter put in the row with its quotation ID.
     */
    private View setQuotationId(View view, int position) {
        TextView textView = (TextView) view.findViewById(android.R.id.text1);
        GetQuotationdetailBean bean = getItem(position);
        textView.setText(bean != null && bean.getQuotationID() != null ? bean.getQuotationID() : "");
        return view;
    }
}
