/*
 * Shows master records as tappable chips whose selected state lives in each bean's isSelected
 * flag, with the last selected position remembered in the adapter. Binding a selected row both
 * styles it blue and calls the listener, so the listener hears of that record whenever the row is
 * bound, not only when it is tapped. A tap toggles the row; when it selects, it also clears and
 * rebinds the previously selected row, so taps keep a single selection. The tapped bean is then
 * reported to the listener whether it was just selected or deselected.
 */
package ma.mahindra.pocketworldmix.adapters.followupadapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ma.mahindra.pocketworldmix.R;
import ma.mahindra.pocketworldmix.mastersync.MasterRecordBean;

public class FollowUpTypeRecyclerAdaper extends RecyclerView.Adapter<FollowUpTypeRecyclerAdaper.EnquiryTypeViewHolder> {

    private List<MasterRecordBean> masterRecordBeans;
    private Context mContext;
    private OnFollowUpTypeClickListener onFollowUpTypeClickListener ;
    /**
     * -1 means no selected row has been seen yet; the field is updated both when a selected row is
     * bound and when a row is tapped into selection.
     */
    private int lastCheckPostion=-1;
    private boolean isQuick=false;
    public FollowUpTypeRecyclerAdaper(Context mContext, List<MasterRecordBean> masterRecordBeans, OnFollowUpTypeClickListener onFollowUpTypeClickListener) {
        this.mContext = mContext;
        this.masterRecordBeans = masterRecordBeans;
        this.onFollowUpTypeClickListener=onFollowUpTypeClickListener;
    }

    public FollowUpTypeRecyclerAdaper(Context mContext, List<MasterRecordBean> masterRecordBeans, OnFollowUpTypeClickListener onFollowUpTypeClickListener, boolean isQuick) {
        this.mContext = mContext;
        this.masterRecordBeans = masterRecordBeans;
        this.onFollowUpTypeClickListener=onFollowUpTypeClickListener;
        this.isQuick = isQuick;
    }

    @NonNull
    @Override
    public EnquiryTypeViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new EnquiryTypeViewHolder(LayoutInflater.from(mContext).inflate(R.layout.items_enquiry_rect_recyler, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull EnquiryTypeViewHolder enquiryTypeViewHolder, final int position) {
        // The state comes from the bean, not the holder, so a recycled view is restyled correctly.
        // A selected row bound again after scrolling back calls the listener once more.
        if(masterRecordBeans.get(position).isSelected()){
            lastCheckPostion = position;
            enquiryTypeViewHolder.tvData.setTextColor(mContext.getResources().getColor(android.R.color.white));
            enquiryTypeViewHolder.linearLayout.setBackgroundResource(R.drawable.recyler_item_select_blue);
            onFollowUpTypeClickListener.onFollowUpTypeClicked(enquiryTypeViewHolder.linearLayout,masterRecordBeans.get(position));
        }else{
            enquiryTypeViewHolder.tvData.setTextColor(mContext.getResources().getColor(R.color.colorSecondaryText));
            enquiryTypeViewHolder.linearLayout.setBackgroundResource(R.drawable.recyler_item_select_white);
        }
        enquiryTypeViewHolder.tvData.setText(masterRecordBeans.get(position).getDescription());

        enquiryTypeViewHolder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Deselecting leaves lastCheckPostion pointing at this row; a later selection
                // elsewhere then clears an already-cleared bean and rebinds it, which changes
                // nothing visible.
                if(masterRecordBeans.get(position).isSelected()){
                    masterRecordBeans.get(position).setSelected(false);
                    enquiryTypeViewHolder.tvData.setTextColor(mContext.getResources().getColor(R.color.colorSecondaryText));
                    enquiryTypeViewHolder.linearLayout.setBackgroundResource(R.drawable.recyler_item_select_white);
                }else{
                    masterRecordBeans.get(position).setSelected(true);
                    // Example: row 2 is selected and row 5 is tapped; bean 2 is cleared,
                    // notifyItemChanged(2) rebinds it white, row 5 turns blue and lastCheckPostion
                    // becomes 5.
                    if(lastCheckPostion !=-1){
                        if(position!=lastCheckPostion){
                            masterRecordBeans.get(lastCheckPostion).setSelected(false);
                            notifyItemChanged(lastCheckPostion);
                        }
                    }
                    enquiryTypeViewHolder.tvData.setTextColor(mContext.getResources().getColor(android.R.color.white));
                    enquiryTypeViewHolder.linearLayout.setBackgroundResource(R.drawable.recyler_item_select_blue);
                    lastCheckPostion = position;
                }
                // The listener is called for both selection and deselection, so it must read
                // isSelected on the bean to tell which one happened.
                onFollowUpTypeClickListener.onFollowUpTypeClicked(view,masterRecordBeans.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        return masterRecordBeans.size();
    }


    class EnquiryTypeViewHolder extends RecyclerView.ViewHolder{

        public TextView tvData;
        public LinearLayout linearLayout;

        EnquiryTypeViewHolder(@NonNull View itemView) {
            super(itemView);
            tvData = itemView.findViewById(R.id.tv_data);
            linearLayout = itemView.findViewById(R.id.linear_layout);
        }
    }

    /**
     * Receives the tapped view, or the row layout on bind, together with the bean whose selection
     * state has just been set or confirmed.
     */
    public interface OnFollowUpTypeClickListener{
        void onFollowUpTypeClicked(View v, MasterRecordBean masterRecordBean);
    }
}
