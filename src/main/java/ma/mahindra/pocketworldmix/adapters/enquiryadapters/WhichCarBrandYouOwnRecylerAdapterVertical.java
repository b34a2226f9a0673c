/*
 * Offers the same single-choice make selection as WhichCarBrandYouOwnRecylerAdapter and reuses its
 * OwnedCarDetailBean, but inflates a text-style row layout. Unlike that adapter, binding only
 * shows or hides the marker and never calls the listener. The callback therefore runs only on
 * taps. A tap toggles the tapped bean and clears any other selected bean, refreshing those rows.
 */
package ma.mahindra.pocketworldmix.adapters.enquiryadapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import ma.mahindra.pocketworldmix.R;

public class WhichCarBrandYouOwnRecylerAdapterVertical extends RecyclerView.Adapter<WhichCarBrandYouOwnRecylerAdapterVertical.OwnerCarViewHolder> {


    private Context mContext;
    private ArrayList<WhichCarBrandYouOwnRecylerAdapter.OwnedCarDetailBean> ownedCarDetailBeans;
    /**
     * Index of the most recently selected make, or -1 before any; bind and click both update it.
     */
    private int lastCheckPosition = -1;
    private OnWhichCarBrandYouOwnClickListener onWhichCarBrandYouOwnClickListener;


    public WhichCarBrandYouOwnRecylerAdapterVertical(Context mContext, ArrayList<WhichCarBrandYouOwnRecylerAdapter.OwnedCarDetailBean> ownedCarDetailBeans, OnWhichCarBrandYouOwnClickListener onWhichCarBrandYouOwnClickListener) {
        this.mContext = mContext;
        this.onWhichCarBrandYouOwnClickListener = onWhichCarBrandYouOwnClickListener;
        this.ownedCarDetailBeans = ownedCarDetailBeans;
    }

    @NonNull
    @Override
    public OwnerCarViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new OwnerCarViewHolder(LayoutInflater.from(mContext).inflate(R.layout.items_enquiry_circle_text_recyler_new, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final OwnerCarViewHolder holder, final int position) {
        // Holders are recycled, so the image, name, visibility and marker are all reset on every
        // bind.
        holder.ivData.setImageBitmap(ownedCarDetailBeans.get(position).getImageBitmap());
        holder.tvMakeName.setText(ownedCarDetailBeans.get(position).getMakeName());
        holder.tvMakeName.setVisibility(View.VISIBLE);

        // The marker follows the bean's flag alone; no callback fires here, so rebinding a
        // selected row does not notify the caller again.
        if (ownedCarDetailBeans.get(position).isSelected()) {
            lastCheckPosition = position;

            holder.ivMarker.setVisibility(View.VISIBLE);
        } else {
            holder.ivMarker.setVisibility(View.GONE);
        }

        // Without a listener, no click handler is attached and taps do nothing.
        if (onWhichCarBrandYouOwnClickListener != null) {
            holder.linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the selected make clears only this row and leaves others untouched.
                    if (ownedCarDetailBeans.get(position).isSelected()) {
                        ownedCarDetailBeans.get(position).setSelected(false);
                        holder.ivMarker.setVisibility(View.GONE);

                    } else {
                        ownedCarDetailBeans.get(position).setSelected(true);
                        // Scans the whole list so that even several preselected makes are cleared.
                        // For example, if makes 1 and 2 are selected and make 4 is tapped, only
                        // make 4 remains selected.
                        for (int i = 0; i < ownedCarDetailBeans.size(); i++) {
                            if (i != position && ownedCarDetailBeans.get(i).isSelected()) {
                                ownedCarDetailBeans.get(i).setSelected(false);
                                notifyItemChanged(i);
                            }
                        }
                        holder.ivMarker.setVisibility(View.VISIBLE);
                        lastCheckPosition = position;
                    }
                    // Called after the flags are updated, so the bean passed in already reflects
                    // the new state.
                    onWhichCarBrandYouOwnClickListener.onWhichCarBrandYouOwnClicked(v, ownedCarDetailBeans.get(position), position);
                }

            });


        }

    }


    @Override
    public int getItemCount() {
        return ownedCarDetailBeans.size();
    }


    /**
     * Same view lookups as the horizontal holder, except the name is read from tv_vehicle_name in
     * the text-style layout.
     */
    public class OwnerCarViewHolder extends RecyclerView.ViewHolder {

        public ImageView ivData;
        public ImageView ivMarker;
        public RelativeLayout linearLayout;
        public TextView tvMakeName;

        public OwnerCarViewHolder(View itemView) {
            super(itemView);
            ivData = (ImageView) itemView.findViewById(R.id.iv_data);
            ivMarker = (ImageView) itemView.findViewById(R.id.iv_marker);
            linearLayout = (RelativeLayout) itemView.findViewById(R.id.linear_layout);
            tvMakeName = (TextView) itemView.findViewById(R.id.tv_vehicle_name);
        }
    }

    /**
     * Declared separately from the horizontal adapter's listener but with the same signature, so
     * one caller can implement both.
     */
    public interface OnWhichCarBrandYouOwnClickListener {
        public void onWhichCarBrandYouOwnClicked(View v, WhichCarBrandYouOwnRecylerAdapter.OwnedCarDetailBean ownedCarDetailBean, int position);
    }
}
