/*
 * Shows master records as a single-choice list of tiles, with each bean's isSelected flag in the
 * caller's list as the selection state. Binding colours selected rows blue with white text and
 * unselected ones white with secondary text. It records the selected row in lastCheckPostion and
 * reports it to the listener. A tap flips the bean, clears and redraws the row recorded before,
 * and then notifies the listener. setDefaultSection lets the caller preselect one row by code,
 * which the next bind then reports.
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

public class IntendendDatePurchaseRecyclerAdapter extends RecyclerView.Adapter<IntendendDatePurchaseRecyclerAdapter.IntendendDatePurchaseViewHolder> {

    private Context mContext;

    private List<MasterRecordBean> masterRecordBeans;

    private OnIntendedDatePurchaseClickListener onIntendedDatePurchaseClickListener;

    /**
     * -1 until some selected row is bound or tapped; a tap that selects a new row clears the row
     * stored here.
     */
    private int lastCheckPostion = -1;

    public IntendendDatePurchaseRecyclerAdapter(Context mContext, List<MasterRecordBean> masterRecordBeans, OnIntendedDatePurchaseClickListener onIntendedDatePurchaseClickListener) {
        this.mContext = mContext;
        this.masterRecordBeans = masterRecordBeans;
        this.onIntendedDatePurchaseClickListener = onIntendedDatePurchaseClickListener;
    }

    @Override
    public IntendendDatePurchaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new IntendendDatePurchaseViewHolder(LayoutInflater.from(mContext).inflate(R.layout.items_enquiry_rect_recyler, parent, false));
    }

    @Override
    public void onBindViewHolder(IntendendDatePurchaseViewHolder holder, int position) {

        // Each bind rereads the bean flag and sets both text colour and background, so a recycled
        // holder shows only the current row's state.
        if (masterRecordBeans.get(position).isSelected()) {
            lastCheckPostion = position;
            holder.tvData.setTextColor(mContext.getResources().getColor(android.R.color.white));
            holder.linearLayout.setBackgroundResource(R.drawable.recyler_item_select_blue);

            // Fires on every bind of a selected row, including rebinding after a scroll or notify
            // call, so the listener may receive one bean repeatedly.
            if (onIntendedDatePurchaseClickListener != null) {
                onIntendedDatePurchaseClickListener.onIntendedDateCliked(holder.linearLayout, masterRecordBeans.get(position));
            }
        } else {
            holder.tvData.setTextColor(mContext.getResources().getColor(R.color.colorSecondaryText));
            holder.linearLayout.setBackgroundResource(R.drawable.recyler_item_select_white);
        }

        holder.tvData.setText(masterRecordBeans.get(position).getDescription());

        // No listener means no click handler, and the tiles cannot be toggled by touch.
        if (onIntendedDatePurchaseClickListener != null) {
            holder.linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (masterRecordBeans.get(position).isSelected()) {
                        masterRecordBeans.get(position).setSelected(false);
                        holder.tvData.setTextColor(mContext.getResources().getColor(R.color.colorSecondaryText));
                        holder.linearLayout.setBackgroundResource(R.drawable.recyler_item_select_white);
                    } else {
                        masterRecordBeans.get(position).setSelected(true);
                        // Example: row 2 recorded, tap row 4: row 4 is flagged, row 2 is cleared
                        // and rebound white, and lastCheckPostion becomes 4. Tapping row 4 again
                        // only clears it.
                        if (lastCheckPostion != -1) {
                            if (position != lastCheckPostion) {
                                masterRecordBeans.get(lastCheckPostion).setSelected(false);
                                notifyItemChanged(lastCheckPostion);
                            }
                        }
                        holder.tvData.setTextColor(mContext.getResources().getColor(android.R.color.white));
                        holder.linearLayout.setBackgroundResource(R.drawable.recyler_item_select_blue);

                        lastCheckPostion = position;
                    }
                    if (onIntendedDatePurchaseClickListener != null) {
                        // The bean arrives with its flag already changed, so isSelected tells
                        // whether this tap chose or dropped it.
                        onIntendedDatePurchaseClickListener.onIntendedDateCliked(view, masterRecordBeans.get(position));
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return masterRecordBeans.size();
    }

    public class IntendendDatePurchaseViewHolder extends RecyclerView.ViewHolder {

        public TextView tvData;

        public LinearLayout linearLayout;

        public IntendendDatePurchaseViewHolder(View itemView) {
            super(itemView);

            tvData = (TextView) itemView.findViewById(R.id.tv_data);

            linearLayout = (LinearLayout) itemView.findViewById(R.id.linear_layout);
        }
    }

    public interface OnIntendedDatePurchaseClickListener {

        void onIntendedDateCliked(View view, MasterRecordBean masterRecordBean);

    }

    /**
     * Flags the first bean whose code equals code, ignoring case, and redraws all rows; other
     * flags stay as they were, and a code that matches nothing leaves everything unchanged.
     */
    public void setDefaultSection(String code) {

        if (!masterRecordBeans.isEmpty()) {

            for (int i = 0; i < masterRecordBeans.size(); i++) {

                MasterRecordBean masterRecordBean = masterRecordBeans.get(i);
                if (masterRecordBean.getCode().equalsIgnoreCase(code)) {
                    masterRecordBean.setSelected(true);
                    masterRecordBeans.set(i, masterRecordBean);
                    // The full redraw makes the bind pass paint the new selection, store it in
                    // lastCheckPostion and report it to the listener.
                    notifyDataSetChanged();

                    break;
                }
            }
        }
    }
}
