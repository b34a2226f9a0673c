/*
 * Shows master records as a single-choice tile list, using each bean's isSelected flag in the
 * caller's list as the selection state. Binding paints selected rows blue with white text and
 * others white, and records the selected row in lastCheckPostion. It also reports each selected
 * row to the listener, so a preselected record reaches the caller without a tap. A tap flips the
 * tapped bean, clears and redraws the previously recorded row, and notifies the listener.
 * setDefaultSection preselects by code.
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

public class FollowUpPurposeRecyclerAdapter extends RecyclerView.Adapter<FollowUpPurposeRecyclerAdapter.FollowUpActionPurposeViewHolder> {

    private Context mContext;

    private List<MasterRecordBean> masterRecordBeans;

    private FollowUpPurposeRecyclerAdapter.OnFollowUpPurposeClickListener onFollowUpPurposeClickListener;

    /**
     * -1 until a selected row is bound or tapped; afterwards it names the row that a new tap must
     * clear.
     */
    private int lastCheckPostion = -1;

    public FollowUpPurposeRecyclerAdapter(Context mContext, List<MasterRecordBean> masterRecordBeans, FollowUpPurposeRecyclerAdapter.OnFollowUpPurposeClickListener onFollowUpPurposeClickListener) {
        this.mContext = mContext;
        this.masterRecordBeans = masterRecordBeans;
        this.onFollowUpPurposeClickListener = onFollowUpPurposeClickListener;
    }

    @Override
    public FollowUpPurposeRecyclerAdapter.FollowUpActionPurposeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FollowUpPurposeRecyclerAdapter.FollowUpActionPurposeViewHolder(LayoutInflater.from(mContext).inflate(R.layout.items_enquiry_rect_recyler, parent, false));
    }

    @Override
    public void onBindViewHolder(FollowUpPurposeRecyclerAdapter.FollowUpActionPurposeViewHolder holder, int position) {

        if (masterRecordBeans.get(position).isSelected()) {
            lastCheckPostion = position;
            holder.tvData.setTextColor(mContext.getResources().getColor(android.R.color.white));
            holder.linearLayout.setBackgroundResource(R.drawable.recyler_item_select_blue);

            // Runs on every bind of a selected row, including rebinding after scrolling or a
            // notify call, so the listener may hear about the same bean more than once.
            if (onFollowUpPurposeClickListener != null) {
                onFollowUpPurposeClickListener.onFollowUpPurposeCliked(holder.linearLayout, masterRecordBeans.get(position));
            }
        } else {
            holder.tvData.setTextColor(mContext.getResources().getColor(R.color.colorSecondaryText));
            holder.linearLayout.setBackgroundResource(R.drawable.recyler_item_select_white);
        }

        // Both branches above set text colour and background, so a recycled holder shows only the
        // current row's state before its text is replaced here.
        holder.tvData.setText(masterRecordBeans.get(position).getDescription());

        if (onFollowUpPurposeClickListener != null) {
            holder.linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // A second tap on a selected tile deselects it without moving
                    // lastCheckPostion.
                    if (masterRecordBeans.get(position).isSelected()) {
                        masterRecordBeans.get(position).setSelected(false);
                        holder.tvData.setTextColor(mContext.getResources().getColor(R.color.colorSecondaryText));
                        holder.linearLayout.setBackgroundResource(R.drawable.recyler_item_select_white);
                    } else {
                        masterRecordBeans.get(position).setSelected(true);
                        // Example: rows 0 to 3 with row 3 recorded; tapping row 0 sets its flag,
                        // clears row 3 and rebinds it white, then records 0.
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
                    // The listener gets the bean with its flag already updated; it cannot be null
                    // here because the handler is set only when one exists.
                    onFollowUpPurposeClickListener.onFollowUpPurposeCliked(view, masterRecordBeans.get(position));
                }
            });
        }
    }

    /**
     * Marks the first bean whose code matches, ignoring case, and redraws everything; the bind
     * that follows paints it and reports it to the listener. Earlier flags are not cleared, and a
     * code that matches nothing changes nothing.
     */
    public void setDefaultSection(String code) {

        if (!masterRecordBeans.isEmpty()) {

            for (int i = 0; i < masterRecordBeans.size(); i++) {

                MasterRecordBean masterRecordBean = masterRecordBeans.get(i);
                if (masterRecordBean.getCode().equalsIgnoreCase(code)) {
                    masterRecordBean.setSelected(true);
                    masterRecordBeans.set(i, masterRecordBean);
                    notifyDataSetChanged();

                    // Stops at the first match, so with duplicate codes only the earliest is
                    // selected.
                    break;
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return masterRecordBeans.size();
    }

    public class FollowUpActionPurposeViewHolder extends RecyclerView.ViewHolder {

        public TextView tvData;

        public LinearLayout linearLayout;

        public FollowUpActionPurposeViewHolder(View itemView) {
            super(itemView);

            tvData = (TextView) itemView.findViewById(R.id.tv_data);

            linearLayout = (LinearLayout) itemView.findViewById(R.id.linear_layout);
        }
    }

    public interface OnFollowUpPurposeClickListener {

        void onFollowUpPurposeCliked(View view, MasterRecordBean masterRecordBean);

    }
}
