/*
 * Shows gender beans as a single-choice tile list labelled by gender name, with each bean's
 * isSelected flag in the caller's list holding the selection. Binding paints selected rows blue
 * with white text, records them in lastCheckPostion and reports them to the listener. A tap flips
 * the tapped bean, clears and redraws the recorded row, then notifies the listener. There is no
 * method here to preselect by code; an initial selection comes from flags already set on the
 * beans.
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
import ma.mahindra.pocketworldmix.beans.databasebeans.GenderBean;

public class GenderBeanRecyclerAdapter extends RecyclerView.Adapter<GenderBeanRecyclerAdapter.CustomerAgeViewHolder> {

    private Context mContext;

    private OnGenderBeanClickListener onGenderBeanClickListener;

    private List<GenderBean> genderBeen;

    /**
     * -1 until a selected row is bound or tapped; a tap that selects another row clears the row
     * stored here.
     */
    private int lastCheckPostion = -1;

    public GenderBeanRecyclerAdapter(Context mContext, List<GenderBean> genderBeen, OnGenderBeanClickListener onGenderBeanClickListener) {
        this.mContext = mContext;
        this.genderBeen = genderBeen;
        this.onGenderBeanClickListener = onGenderBeanClickListener;
    }

    @Override
    public CustomerAgeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CustomerAgeViewHolder(LayoutInflater.from(mContext).inflate(R.layout.items_enquiry_rect_recyler, parent, false));
    }

    @Override
    public void onBindViewHolder(CustomerAgeViewHolder holder, int position) {

        if (genderBeen.get(position).isSelected()) {
            lastCheckPostion = position;
            holder.tvData.setTextColor(mContext.getResources().getColor(android.R.color.white));
            holder.linearLayout.setBackgroundResource(R.drawable.recyler_item_select_blue);

            // Repeats on each rebind of a selected row, so the listener can be told about the same
            // bean several times.
            if (onGenderBeanClickListener != null) {
                onGenderBeanClickListener.onGenderBeanClicked(holder.linearLayout, genderBeen.get(position));
            }
        } else {
            holder.tvData.setTextColor(mContext.getResources().getColor(R.color.colorSecondaryText));
            holder.linearLayout.setBackgroundResource(R.drawable.recyler_item_select_white);
        }

        holder.tvData.setText(genderBeen.get(position).getGenderName());

        // Without a listener no click handler is installed and the tiles cannot be toggled by
        // touch.
        if (onGenderBeanClickListener != null) {
            holder.linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Tapping the selected tile clears it and keeps lastCheckPostion unchanged.
                    if (genderBeen.get(position).isSelected()) {
                        genderBeen.get(position).setSelected(false);
                        holder.tvData.setTextColor(mContext.getResources().getColor(R.color.colorSecondaryText));
                        holder.linearLayout.setBackgroundResource(R.drawable.recyler_item_select_white);
                    } else {
                        genderBeen.get(position).setSelected(true);
                        // Example: row 1 recorded, tap row 0: row 0 is flagged, row 1 is cleared
                        // and rebound white, and lastCheckPostion becomes 0.
                        if (lastCheckPostion != -1) {
                            if (position != lastCheckPostion) {
                                genderBeen.get(lastCheckPostion).setSelected(false);
                                notifyItemChanged(lastCheckPostion);
                            }
                        }
                        holder.tvData.setTextColor(mContext.getResources().getColor(android.R.color.white));
                        holder.linearLayout.setBackgroundResource(R.drawable.recyler_item_select_blue);

                        lastCheckPostion = position;
                    }
                    // The bean passed carries its updated flag, letting the listener tell a select
                    // from a deselect.
                    onGenderBeanClickListener.onGenderBeanClicked(view, genderBeen.get(position));
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Row count tracks the list; changes made to the list need a notify call before they are
        // drawn.
        return genderBeen.size();
    }

    class CustomerAgeViewHolder extends RecyclerView.ViewHolder {

        public TextView tvData;

        public LinearLayout linearLayout;

        CustomerAgeViewHolder(View itemView) {
            super(itemView);

            tvData = (TextView) itemView.findViewById(R.id.tv_data);

            linearLayout = (LinearLayout) itemView.findViewById(R.id.linear_layout);
        }
    }

    public interface OnGenderBeanClickListener {

        void onGenderBeanClicked(View view, GenderBean genderBean);

    }

}
