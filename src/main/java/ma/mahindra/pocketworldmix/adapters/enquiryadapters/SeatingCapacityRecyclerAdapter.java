/*
 * Renders a list of seating-capacity options as selectable tiles and reports each selection change
 * to a callback. Selection state lives in each bean's selected flag, in the list the caller passes
 * in. onBindViewHolder paints a tile from that flag. The click handler toggles the flag, and when
 * it selects a tile it clears the tile recorded in lastCheckPostion and asks RecyclerView to
 * rebind it. When the list holds exactly one option and nothing has been recorded yet, binding
 * selects that option and fires the callback.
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

public class SeatingCapacityRecyclerAdapter extends RecyclerView.Adapter<SeatingCapacityRecyclerAdapter.SeatingViewHolder> {

    private Context mContext;
    private ArrayList<SeatingCapacityBean> seatingCapacityBeans;
    private OnSeatingCapacityClickListener onSeatingCapacityClickListener;
    /**
     * Index of the most recently selected tile, or -1 when none has been recorded; a tap on
     * another tile uses it to find the choice to clear.
     */
    private int lastCheckPostion;


    public SeatingCapacityRecyclerAdapter(Context mContext, ArrayList<SeatingCapacityBean> seatingCapacityBeans, OnSeatingCapacityClickListener onSeatingCapacityClickListener) {
        // Starting at -1 lets the single-option auto-select in onBindViewHolder match on the first
        // bind.
        this.lastCheckPostion = -1;
        this.mContext = mContext;
        this.onSeatingCapacityClickListener = onSeatingCapacityClickListener;
        this.seatingCapacityBeans = seatingCapacityBeans;
    }

    @NonNull
    @Override
    public SeatingViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        return new SeatingViewHolder(LayoutInflater.from(mContext).inflate(R.layout.items_seating_capacity, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final SeatingViewHolder holder, final int position) {
        // A row whose bean or name is null keeps the text and styling its recycled holder last
        // showed; only the click listener below is attached.
        if (seatingCapacityBeans.get(position) != null && seatingCapacityBeans.get(position).getName() != null) {
            // Names containing "CC" or "SF" are shown as they are, and any other name gets "
            // seater" appended, so "7" is shown as "7 seater".
            if (seatingCapacityBeans.get(position).getName().contains("CC") || seatingCapacityBeans.get(position).getName().contains("SF")) {
                    holder.tvItemName.setText(seatingCapacityBeans.get(position).name);

            }
            else
                holder.tvItemName.setText(seatingCapacityBeans.get(position).name + " seater");
            // The unselected image is set first, and the selected branch below replaces it.
            holder.ivItemImage.setImageResource(seatingCapacityBeans.get(position).getImageUnSelected());

            // A single option is shown as selected until the user clears it
            if (seatingCapacityBeans.get(position).isSelected() || (seatingCapacityBeans.size() == 1 && lastCheckPostion == -1)) {
                // Setting the flag and recording position 0 here means that once a tap clears the
                // lone option, the size-and-minus-one test no longer matches, so it stays cleared
                // on later binds.
                lastCheckPostion = position;
                seatingCapacityBeans.get(position).setSelected(true);
                holder.relativeLayout.setBackgroundResource(R.drawable.recyler_item_select_blue);
                holder.tvItemName.setTextColor(mContext.getResources().getColor(android.R.color.white));
                holder.ivItemImage.setImageResource(seatingCapacityBeans.get(position).getImageSelected());
                // Binding a selected tile also calls the listener, so the callback can get the
                // same bean again each time that row is rebound, not only on taps.
                onSeatingCapacityClickListener.onSeatingCapacityClicked(holder.relativeLayout, seatingCapacityBeans.get(position));
            } else {
                holder.relativeLayout.setBackgroundResource(R.drawable.recyler_item_select_white);
                holder.tvItemName.setTextColor(mContext.getResources().getColor(R.color.colorDivider));
                holder.ivItemImage.setImageResource(seatingCapacityBeans.get(position).getImageUnSelected());
            }
        }

        // The handler restyles the visible holder in place instead of rebinding it; only a
        // previously selected row is refreshed through notifyItemChanged.
        holder.relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deselecting leaves lastCheckPostion pointing at this row, so a later tap
                // elsewhere clears this bean again and refreshes its row.
                if (seatingCapacityBeans.get(position).isSelected()) {
                    seatingCapacityBeans.get(position).setSelected(false);
                    holder.relativeLayout.setBackgroundResource(R.drawable.recyler_item_select_white);
                    holder.tvItemName.setTextColor(mContext.getResources().getColor(R.color.colorDivider));
                    holder.ivItemImage.setImageResource(seatingCapacityBeans.get(position).getImageUnSelected());
                } else {
                    seatingCapacityBeans.get(position).setSelected(true);
                    // With tile 2 selected (lastCheckPostion 2), tapping tile 4 clears bean 2,
                    // rebinds row 2 as white, paints row 4 blue and records 4.
                    if (lastCheckPostion != -1 && position != lastCheckPostion) {
                        seatingCapacityBeans.get(lastCheckPostion).setSelected(false);
                        notifyItemChanged(lastCheckPostion);
                    }
                    holder.relativeLayout.setBackgroundResource(R.drawable.recyler_item_select_blue);
                    holder.tvItemName.setTextColor(mContext.getResources().getColor(android.R.color.white));
                    holder.ivItemImage.setImageResource(seatingCapacityBeans.get(position).getImageSelected());
                    lastCheckPostion = position;
                }

                // The listener is called for both selecting and deselecting taps; the bean's
                // isSelected flag tells the two apart.
                onSeatingCapacityClickListener.onSeatingCapacityClicked(v, seatingCapacityBeans.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        return seatingCapacityBeans.size();
    }

    /**
     * Holds an option's display name, its two drawable resource ids, and the selected flag that
     * the adapter reads and writes.
     */
    public static class SeatingCapacityBean {
        private String name;
        private int imageSelected;
        private int imageUnSelected;
        private boolean isSelected;

        public SeatingCapacityBean() {

        }

        public SeatingCapacityBean(String name, int imageSelected, int imageUnSelected, boolean isSelected) {
            this.name = name;
            this.imageSelected = imageSelected;
            this.imageUnSelected = imageUnSelected;
            this.isSelected = isSelected;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        public int getImageSelected() {
            return imageSelected;
        }

        public void setImageSelected(int imageSelected) {
            this.imageSelected = imageSelected;
        }

        public int getImageUnSelected() {
            return imageUnSelected;
        }

        public void setImageUnSelected(int imageUnSelected) {
            this.imageUnSelected = imageUnSelected;
        }
    }

    /**
     * Looks up the row's three child views once by id, so each bind can reuse them.
     */
    public class SeatingViewHolder extends RecyclerView.ViewHolder {

        public RelativeLayout relativeLayout;
        public TextView tvItemName;
        public ImageView ivItemImage;

        public SeatingViewHolder(View itemView) {
            super(itemView);

            relativeLayout = (RelativeLayout) itemView.findViewById(R.id.relative_layout);
            tvItemName = (TextView) itemView.findViewById(R.id.tv_item_name);
            ivItemImage = (ImageView) itemView.findViewById(R.id.iv_item_image);
        }
    }

    /**
     * Called on taps and also whenever a selected tile is bound.
     */
    public interface OnSeatingCapacityClickListener {
        public void onSeatingCapacityClicked(View v, SeatingCapacityBean seatingCapacityBean);
    }
}
