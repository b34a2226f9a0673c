/*
 * Shows master records as tappable tiles in a single-choice list, with each bean's isSelected flag
 * in the caller's list holding the selection. onBindViewHolder paints a row blue with white text
 * when its flag is set, and white with secondary text otherwise. It also records the last selected
 * row it draws in lastCheckPostion. A tap flips the tapped bean, clears and redraws the bean at
 * lastCheckPostion, then tells the listener. setDefaultSection preselects a row by code.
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

public class FollowUpActionTypeRecyclerAdapter extends RecyclerView.Adapter<FollowUpActionTypeRecyclerAdapter.FollowUpActionTypeViewHolder> {

    private Context mContext;

    private List<MasterRecordBean> masterRecordBeans;

    private OnFollowUpActionTypeClickListener onFollowUpActionTypeClickListener;

    /**
     * -1 means no selected row has been seen yet; it is updated whenever a selected row is bound
     * and whenever a tap selects a row.
     */
    private int lastCheckPostion = -1;

    public FollowUpActionTypeRecyclerAdapter(Context mContext, List<MasterRecordBean> masterRecordBeans, OnFollowUpActionTypeClickListener onFollowUpActionTypeClickListener) {
        this.mContext = mContext;
        this.masterRecordBeans = masterRecordBeans;
        this.onFollowUpActionTypeClickListener = onFollowUpActionTypeClickListener;
    }

    @Override
    public FollowUpActionTypeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FollowUpActionTypeViewHolder(LayoutInflater.from(mContext).inflate(R.layout.items_enquiry_rect_recyler, parent, false));
    }

    @Override
    public void onBindViewHolder(FollowUpActionTypeViewHolder holder, int position) {

        // Colours come from the bean flag on every bind, and both branches set text colour and
        // background, so a recycled holder never keeps the look of the row it showed before.
        if (masterRecordBeans.get(position).isSelected()) {
            lastCheckPostion = position;
            holder.tvData.setTextColor(mContext.getResources().getColor(android.R.color.white));
            holder.linearLayout.setBackgroundResource(R.drawable.recyler_item_select_blue);
        } else {
            holder.tvData.setTextColor(mContext.getResources().getColor(R.color.colorSecondaryText));
            holder.linearLayout.setBackgroundResource(R.drawable.recyler_item_select_white);
        }

        holder.tvData.setText(masterRecordBeans.get(position).getDescription());

        // Without a listener no click handler is set and the tiles only display.
        if (onFollowUpActionTypeClickListener != null) {
            holder.linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Tapping a selected tile just deselects it and leaves lastCheckPostion
                    // pointing at it.
                    if (masterRecordBeans.get(position).isSelected()) {
                        masterRecordBeans.get(position).setSelected(false);
                        holder.tvData.setTextColor(mContext.getResources().getColor(R.color.colorSecondaryText));
                        holder.linearLayout.setBackgroundResource(R.drawable.recyler_item_select_white);
                    } else {
                        masterRecordBeans.get(position).setSelected(true);
                        // Example: after tapping row 2, lastCheckPostion is 2; tapping row 1 sets
                        // its flag, clears row 2's flag and rebinds row 2 white, then sets
                        // lastCheckPostion to 1.
                        if (lastCheckPostion != -1) {
                            if (position != lastCheckPostion) {
                                masterRecordBeans.get(lastCheckPostion).setSelected(false);
                                notifyItemChanged(lastCheckPostion);
                            }
                        }
                        // The tapped row is repainted directly here instead of through a notify
                        // call.
                        holder.tvData.setTextColor(mContext.getResources().getColor(android.R.color.white));
                        holder.linearLayout.setBackgroundResource(R.drawable.recyler_item_select_blue);

                        lastCheckPostion = position;
                    }
                    // Called after the flag is updated, so isSelected on the passed bean tells
                    // whether this tap selected or deselected it.
                    onFollowUpActionTypeClickListener.onFollowUpActionTypeCliked(view, masterRecordBeans.get(position));
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return masterRecordBeans.size();
    }

    class FollowUpActionTypeViewHolder extends RecyclerView.ViewHolder {

        public TextView tvData;

        public LinearLayout linearLayout;

        FollowUpActionTypeViewHolder(View itemView) {
            super(itemView);

            tvData = (TextView) itemView.findViewById(R.id.tv_data);

            linearLayout = (LinearLayout) itemView.findViewById(R.id.linear_layout);
        }
    }

    public interface OnFollowUpActionTypeClickListener {

        void onFollowUpActionTypeCliked(View view, MasterRecordBean masterRecordBean);

    }

    /**
     * Selects the first bean whose code equals code, ignoring case; other flags are left as they
     * are, and with no match or a null code nothing changes.
     */
    public void setDefaultSection(String code) {

        if (!masterRecordBeans.isEmpty()) {

            for (int i = 0; i < masterRecordBeans.size(); i++) {

                MasterRecordBean masterRecordBean = masterRecordBeans.get(i);
                if (masterRecordBean.getCode().equalsIgnoreCase(code)) {
                    masterRecordBean.setSelected(true);
                    masterRecordBeans.set(i, masterRecordBean);
                    // Redraws every row so the new flag shows and the bind pass records the
                    // selected row in lastCheckPostion.
                    notifyDataSetChanged();

                    break;
                }
            }
        }
    }
}
