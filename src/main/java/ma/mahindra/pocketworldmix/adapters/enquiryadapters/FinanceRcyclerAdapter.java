/*
 * Shows finance options from a list of MasterRecordBean as single-choice rows. The selected row
 * has a blue background and white text; the others have a white background and secondary text
 * color. Selection lives in each bean's selected flag: a click toggles the clicked bean, clears
 * and rebinds the one at lastCheckPostion, then reports the clicked bean to the listener. Binding
 * a selected row also calls the listener, so the callback runs again each time that row is
 * redrawn.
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

public class FinanceRcyclerAdapter extends RecyclerView.Adapter<FinanceRcyclerAdapter.FinanceViewHolder> {

    private List<MasterRecordBean> masterRecordBeans;
    private Context mContext;
    private OnFinanceOptionSelectedListener onFinanceOptionSelectedListener;
    /**
     * Last position seen as selected, or -1; only this one position is cleared when another row is
     * picked, not a sweep of the whole list as in the exchange adapters.
     */
    private int lastCheckPostion = -1;

    public FinanceRcyclerAdapter(Context context, List<MasterRecordBean> masterRecordBeanList, OnFinanceOptionSelectedListener onFinanceOptionSelectedListener) {
        this.mContext = context;
        this.masterRecordBeans = masterRecordBeanList;
        this.onFinanceOptionSelectedListener = onFinanceOptionSelectedListener;
    }

    @Override
    public FinanceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FinanceViewHolder(LayoutInflater.from(mContext).inflate(R.layout.items_enquiry_rect_recyler, parent, false));
    }

    @Override
    public void onBindViewHolder(final FinanceViewHolder holder, final int position) {
        // The listener from the constructor is called directly here and on click, so it must not
        // be null; each bind of a selected row reports that row again, with the row container as
        // the view.
        if (masterRecordBeans.get(position).isSelected()) {
            lastCheckPostion = position;
            holder.tvData.setTextColor(mContext.getResources().getColor(android.R.color.white));
            holder.linearLayout.setBackgroundResource(R.drawable.recyler_item_select_blue);
            onFinanceOptionSelectedListener.onFinanceOptionClicked(holder.linearLayout, masterRecordBeans.get(position));
        } else {
            holder.tvData.setTextColor(mContext.getResources().getColor(R.color.colorSecondaryText));
            holder.linearLayout.setBackgroundResource(R.drawable.recyler_item_select_white);
        }

        holder.tvData.setText(masterRecordBeans.get(position).getDescription());
        holder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicking the selected row turns it off and restores the unselected colors; the
                // listener still receives that bean, whose isSelected() is now false.
                if (masterRecordBeans.get(position).isSelected()) {
                    masterRecordBeans.get(position).setSelected(false);
                    holder.tvData.setTextColor(mContext.getResources().getColor(R.color.colorSecondaryText));
                    holder.linearLayout.setBackgroundResource(R.drawable.recyler_item_select_white);
                } else {
                    masterRecordBeans.get(position).setSelected(true);
                    // E.g. with row 1 selected and row 4 clicked, bean 1 is cleared and rebound
                    // white, row 4 is painted blue directly through its holder, and
                    // lastCheckPostion becomes 4.
                    if (lastCheckPostion != -1 && position != lastCheckPostion) {
                        masterRecordBeans.get(lastCheckPostion).setSelected(false);
                        notifyItemChanged(lastCheckPostion);
                    }
                    holder.tvData.setTextColor(mContext.getResources().getColor(android.R.color.white));
                    holder.linearLayout.setBackgroundResource(R.drawable.recyler_item_select_blue);

                    lastCheckPostion = position;
                }
                onFinanceOptionSelectedListener.onFinanceOptionClicked(view, masterRecordBeans.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        return masterRecordBeans.size();
    }

    public class FinanceViewHolder extends RecyclerView.ViewHolder {
        public TextView tvData;
        public LinearLayout linearLayout;

        public FinanceViewHolder(View itemView) {
            super(itemView);
            tvData = (TextView) itemView.findViewById(R.id.tv_data);
            linearLayout = (LinearLayout) itemView.findViewById(R.id.linear_layout);
        }
    }


    /**
     * Receives the clicked row's bean, whose isSelected() tells whether the click selected or
     * deselected it.
     */
    public interface OnFinanceOptionSelectedListener {
        void onFinanceOptionClicked(View view, MasterRecordBean financeOptionSelectedListener);
    }
}
