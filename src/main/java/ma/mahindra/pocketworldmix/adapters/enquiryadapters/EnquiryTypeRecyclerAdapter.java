/*
 * Renders MasterRecordBean descriptions as tiles that behave as a single-choice selector with
 * deselection, reporting each change to OnEnquiryTypeClickListener. The beans carry the selection
 * flag, and binding turns it into colours, remembering the chosen row in lastCheckPostion.
 * Selecting a tile clears the flag on the remembered row and asks RecyclerView to redraw that row.
 * The listener is called on taps and whenever a selected row is bound.
 */
package ma.mahindra.pocketworldmix.adapters.enquiryadapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ma.mahindra.pocketworldmix.R;
import ma.mahindra.pocketworldmix.mastersync.MasterRecordBean;

public class EnquiryTypeRecyclerAdapter extends RecyclerView.Adapter<EnquiryTypeRecyclerAdapter.EnquiryTypeViewHolder> {


    public interface OnEnquiryTypeClickListener {
        public void onEnquiryTypeCliked(View view, MasterRecordBean masterRecordBean);
    }

    private Context mContext;
    private List<MasterRecordBean> masterRecordBeans;
    private OnEnquiryTypeClickListener onEnquiryTypeClickListener;
    /**
     * A value of -1 means no row has been chosen.
     */
    private int lastCheckPostion = -1;

    public EnquiryTypeRecyclerAdapter(Context mContext, List<MasterRecordBean> masterRecordBeans, OnEnquiryTypeClickListener onEnquiryTypeClickListener) {
        this.mContext = mContext;
        this.masterRecordBeans = masterRecordBeans;
        this.onEnquiryTypeClickListener = onEnquiryTypeClickListener;
    }

    @Override
    public EnquiryTypeViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Every row shares the rectangular tile layout.
        return new EnquiryTypeViewHolder(LayoutInflater.from(mContext)
                .inflate(R.layout.items_enquiry_rect_recyler, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(final EnquiryTypeViewHolder customerTypeViewHolder, final int i) {

        //Initial onBindViewHolder Call
        if (masterRecordBeans.get(i).isSelected()) {
            // Captured while binding so that a record selected beforehand can be cleared when
            // another tile is tapped.
            lastCheckPostion = i;
            customerTypeViewHolder.tvData.setTextColor(mContext.getResources().getColor(android.R.color.white));
            customerTypeViewHolder.linearLayout.setBackgroundResource(R.drawable.recyler_item_select_blue);
            // The listener receives the tile layout as the view and is called again on each rebind
            // of a selected row.
            if (onEnquiryTypeClickListener != null) {
                onEnquiryTypeClickListener.onEnquiryTypeCliked(customerTypeViewHolder.linearLayout, masterRecordBeans.get(i));
            }
        } else {
            customerTypeViewHolder.tvData.setTextColor(mContext.getResources().getColor(R.color.colorSecondaryText));
            customerTypeViewHolder.linearLayout.setBackgroundResource(R.drawable.recyler_item_select_white);
        }


        // The tile text is the record's description.
        customerTypeViewHolder.tvData.setText(masterRecordBeans.get(i).getDescription());
        // The click handler is attached only when there is a listener to call.
        if (onEnquiryTypeClickListener != null) {
            customerTypeViewHolder.linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    //Second time if selected again to deselect that item
                    if (masterRecordBeans.get(i).isSelected()) {
                        // A second tap clears the row but does not reset lastCheckPostion.
                        masterRecordBeans.get(i).setSelected(false);
                        customerTypeViewHolder.tvData.setTextColor(mContext.getResources().getColor(R.color.colorSecondaryText));
                        customerTypeViewHolder.linearLayout.setBackgroundResource(R.drawable.recyler_item_select_white);
                    } else {

                        //First time selected
                        masterRecordBeans.get(i).setSelected(true);

                        // Example: row 2 chosen, user taps row 0, so row 2 is cleared and
                        // refreshed and row 0 becomes lastCheckPostion; tapping row 2 again
                        // instead goes through the clearing branch.
                        if (lastCheckPostion != -1 && i != lastCheckPostion) {
                            //Deselect only last checked position
                            masterRecordBeans.get(lastCheckPostion).setSelected(false);
                            // The resulting rebind draws the old row in the unselected colours.
                            notifyItemChanged(lastCheckPostion);
                        }
                        // The tapped holder is recoloured directly, without a rebind.
                        customerTypeViewHolder.tvData.setTextColor(mContext.getResources().getColor(android.R.color.white));
                        customerTypeViewHolder.linearLayout.setBackgroundResource(R.drawable.recyler_item_select_blue);
                        lastCheckPostion = i;
                    }

                    // Called after either branch; the bean's isSelected value shows whether the
                    // tile was chosen or cleared.
                    onEnquiryTypeClickListener.onEnquiryTypeCliked(view, masterRecordBeans.get(i));
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return masterRecordBeans.size();
    }


    /**
     * Caches the text view and the container that shows the selection background.
     */
    class EnquiryTypeViewHolder extends RecyclerView.ViewHolder{
        public TextView tvData;
        public LinearLayout linearLayout;
        EnquiryTypeViewHolder(View view)
        {
            super(view);
            tvData = (TextView) view.findViewById(R.id.tv_data);
            linearLayout=(LinearLayout)view.findViewById(R.id.linear_layout);
        }
    }
}
