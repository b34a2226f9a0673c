/*
 * Shows a set of selectable next-action choices as RecyclerView rows, with selection kept in each
 * bean's flag. lastCheckPostion remembers the selected row, so a new pick can clear and repaint
 * the old one. Tapping a row selects it and clears the previous one, and tapping the selected row
 * deselects it. The listener is told about taps and also about every bind of a selected row, so it
 * is called again whenever that row is redrawn. setSeletionIndex picks a row from code, and
 * getSelectemItem reads back the chosen name.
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

public class FollowUpNextActionRecyclerAdaper extends RecyclerView.Adapter<FollowUpNextActionRecyclerAdaper.EnquiryTypeViewHolder> {

    private Context mContext;
    private List<FollowUpNextActionBean> followUpNextActionBeans;

    private OnFollowUpNextActionClickListener onFollowUpNextActionClickListener;
    /**
     * -1 means nothing is selected; otherwise it holds the index of the row most recently selected
     * by a bind, a tap or setSeletionIndex.
     */
    private int lastCheckPostion = -1;


    public FollowUpNextActionRecyclerAdaper(Context mContext, List<FollowUpNextActionBean> followUpNextActionBeans, OnFollowUpNextActionClickListener followUpNextActionClickListener) {
        this.mContext = mContext;
        this.followUpNextActionBeans = followUpNextActionBeans;
        this.onFollowUpNextActionClickListener = followUpNextActionClickListener;
    }

    @NonNull
    @Override
    public EnquiryTypeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new EnquiryTypeViewHolder(LayoutInflater.from(mContext)
                .inflate(R.layout.items_enquiry_rect_recyler, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final EnquiryTypeViewHolder holder, final int position) {

        // Binding a selected row records it as the last selection and fires the listener with the
        // row's layout. A preselected item is therefore reported without a tap.
        if (followUpNextActionBeans.get(position).isSelected()) {
            lastCheckPostion = position;
            holder.tvData.setTextColor(mContext.getResources().getColor(android.R.color.white));
            holder.linearLayout.setBackgroundResource(R.drawable.recyler_item_select_blue);

            if (onFollowUpNextActionClickListener != null) {
                onFollowUpNextActionClickListener.onFollowUpNextActionClicked(
                        holder.linearLayout,
                        followUpNextActionBeans.get(position)
                );
            }

        } else {
            holder.tvData.setTextColor(mContext.getResources().getColor(R.color.colorSecondaryText));
            holder.linearLayout.setBackgroundResource(R.drawable.recyler_item_select_white);
        }
        holder.tvData.setText(followUpNextActionBeans.get(position).getMakeName());

        // Without a listener, rows get no click handler, so they show their selection but cannot
        // be changed by tapping.
        if (onFollowUpNextActionClickListener != null) {

            holder.linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Clicking the selected item clears it and resets lastCheckPostion.
                    if (followUpNextActionBeans.get(position).isSelected()) {
                        followUpNextActionBeans.get(position).setSelected(false);
                        lastCheckPostion = -1;
                        holder.tvData.setTextColor(mContext.getResources().getColor(R.color.colorSecondaryText));
                        holder.linearLayout.setBackgroundResource(R.drawable.recyler_item_select_white);
                    } else {
                        followUpNextActionBeans.get(position).setSelected(true);
                        // Clears the old row's flag and rebinds it through notifyItemChanged so it
                        // repaints white. The tapped row is repainted directly below, without a
                        // rebind.
                        if (lastCheckPostion != -1 && position != lastCheckPostion) {
                            followUpNextActionBeans.get(lastCheckPostion).setSelected(false);
                            notifyItemChanged(lastCheckPostion);
                        }

                        holder.tvData.setTextColor(mContext.getResources().getColor(android.R.color.white));
                        holder.linearLayout.setBackgroundResource(R.drawable.recyler_item_select_blue);

                        lastCheckPostion = position;
                    }


                    // Called on both select and deselect; the bean's flag tells the listener which
                    // one happened.
                    onFollowUpNextActionClickListener.onFollowUpNextActionClicked(v, followUpNextActionBeans.get(position));
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return followUpNextActionBeans.size();
    }

    //Set selection publicly
    public void setSeletionIndex(int index) {
        // Sets only index to selected and every other row to unselected, then rebinds all rows. An
        // index outside the list leaves no row selected. The rebind of the selected row also fires
        // the listener through onBindViewHolder.
        for (int i = 0; i < followUpNextActionBeans.size(); i++) {
            if (i == index) {
                FollowUpNextActionBean followUpNextActionBean = followUpNextActionBeans.get(index);
                followUpNextActionBean.setSelected(true);
                followUpNextActionBeans.set(index, followUpNextActionBean);
                lastCheckPostion = index;
            } else {
                FollowUpNextActionBean followUpNextActionBean = followUpNextActionBeans.get(i);
                followUpNextActionBean.setSelected(false);
                followUpNextActionBeans.set(i, followUpNextActionBean);
            }
        }

        notifyDataSetChanged();
    }

    /**
     * Returns "" when nothing is selected.
     */
    public String getSelectemItem() {
        if (lastCheckPostion != -1) {
            return followUpNextActionBeans.get(lastCheckPostion).getMakeName();
        } else {
            return "";
        }
    }

    class EnquiryTypeViewHolder extends RecyclerView.ViewHolder {

        public TextView tvData;
        public LinearLayout linearLayout;

        EnquiryTypeViewHolder(@NonNull View itemView) {
            super(itemView);

            tvData = itemView.findViewById(R.id.tv_data);
            linearLayout = itemView.findViewById(R.id.linear_layout);
        }
    }

    /**
     * Holds an action's display name, its code and its selected flag. The adapter shows makeName
     * and toggles isSelected.
     */
    public static class FollowUpNextActionBean {

        private String makeName, makeCode;

        private boolean isSelected;

        public FollowUpNextActionBean() {
        }

        public FollowUpNextActionBean(String makeName, String makeCode, boolean isSelected) {
            this.makeName = makeName;
            this.makeCode = makeCode;
            this.isSelected = isSelected;
        }

        public String getMakeName() {
            return makeName;
        }

        public void setMakeName(String makeName) {
            this.makeName = makeName;
        }

        public String getMakeCode() {
            return makeCode;
        }

        public void setMakeCode(String makeCode) {
            this.makeCode = makeCode;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }
    }

    public interface OnFollowUpNextActionClickListener {
        void onFollowUpNextActionClicked(View view, FollowUpNextActionBean followUpNextActionBean);

    }

}
