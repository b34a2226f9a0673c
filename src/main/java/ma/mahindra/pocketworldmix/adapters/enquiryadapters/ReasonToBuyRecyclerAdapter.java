/*
 * Shows ReasonToBuyBean tiles with a name and an icon. A tile is drawn in one of two looks, blue
 * background, white text and the selected icon, or white background, divider-coloured text and the
 * unselected icon, chosen by the bean's flag. Binding applies the look and reports preselected
 * beans to the listener. Taps toggle the flag, clear the previously marked tile through
 * notifyItemChanged, and hand the tapped bean, not its position, to the listener. Flags are set on
 * the caller's beans, so the caller's list reflects each tap.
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

public class ReasonToBuyRecyclerAdapter extends RecyclerView.Adapter<ReasonToBuyRecyclerAdapter.ReasonToBuyViewHolder> {

    private Context mContext;
    private OnReasonToBuyClickListener onReasonToBuyClickListener;
    private ArrayList<ReasonToBuyBean> reasonToBuyBeans;
    /**
     * Position of the tile last bound or clicked as selected; -1 until one is seen, and left in
     * place when that tile is unselected.
     */
    private int lastCheckPostion = -1;

    public ReasonToBuyRecyclerAdapter(Context mContext, ArrayList<ReasonToBuyBean> reasonToBuyBeans, OnReasonToBuyClickListener onReasonToBuyClickListener) {
        super();
        this.mContext = mContext;
        this.onReasonToBuyClickListener = onReasonToBuyClickListener;
        this.reasonToBuyBeans = reasonToBuyBeans;

    }

    @Override
    public ReasonToBuyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses the items_seating_capacity tile layout for each reason.
        View view = LayoutInflater.from(mContext).inflate(R.layout.items_seating_capacity, parent, false);
        return new ReasonToBuyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ReasonToBuyViewHolder holder, final int position) {

        holder.tvItemName.setText(reasonToBuyBeans.get(position).getName());
        // The unselected icon is set first and replaced below when the bean is selected.
        holder.ivItemImage.setImageResource(reasonToBuyBeans.get(position).getImageUnSelected());

        // A selected bean becomes lastCheckPostion, gets the blue look and is reported to the
        // listener during binding, so a preselected reason is reported every time its tile is
        // bound.
        if (reasonToBuyBeans.get(position).isSelected()) {
            lastCheckPostion = position;
            holder.relativeLayout.setBackgroundResource(R.drawable.recyler_item_select_blue);
            holder.tvItemName.setTextColor(mContext.getResources().getColor(android.R.color.white));
            holder.ivItemImage.setImageResource(reasonToBuyBeans.get(position).getImageSelected());
            if (onReasonToBuyClickListener != null) {
                onReasonToBuyClickListener.onReasonToBuyClicked(holder.relativeLayout, reasonToBuyBeans.get(position));
            }
        } else {
            // All three parts are reset because a recycled holder may still carry the selected
            // look from another position.
            holder.relativeLayout.setBackgroundResource(R.drawable.recyler_item_select_white);
            holder.tvItemName.setTextColor(mContext.getResources().getColor(R.color.colorDivider));
            holder.ivItemImage.setImageResource(reasonToBuyBeans.get(position).getImageUnSelected());
        }

        // Taps are handled only when a listener was given; the handler works on the position
        // captured at bind time.
        if (onReasonToBuyClickListener != null) {
            holder.relativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Unselecting restores the white look directly on this holder without
                    // rebinding.
                    if (reasonToBuyBeans.get(position).isSelected()) {
                        reasonToBuyBeans.get(position).setSelected(false);
                        holder.relativeLayout.setBackgroundResource(R.drawable.recyler_item_select_white);
                        holder.tvItemName.setTextColor(mContext.getResources().getColor(R.color.colorDivider));
                        holder.ivItemImage.setImageResource(reasonToBuyBeans.get(position).getImageUnSelected());

                    } else {
                        reasonToBuyBeans.get(position).setSelected(true);

                        // Example: tile 0 is selected and the user taps tile 3. Bean 0 is set
                        // false and tile 0 is rebound into the white look, then tile 3 turns blue
                        // and lastCheckPostion becomes 3. A tap on tile 0 again would first clear
                        // bean 3 the same way.
                        if (lastCheckPostion != -1) {
                            if (position != lastCheckPostion) {
                                reasonToBuyBeans.get(lastCheckPostion).setSelected(false);
                                notifyItemChanged(lastCheckPostion);

                            }
                        }

                        // The blue look is applied to the tapped holder directly, since only the
                        // previous tile is rebound.
                        holder.relativeLayout.setBackgroundResource(R.drawable.recyler_item_select_blue);
                        holder.tvItemName.setTextColor(mContext.getResources().getColor(android.R.color.white));
                        holder.ivItemImage.setImageResource(reasonToBuyBeans.get(position).getImageSelected());
                        lastCheckPostion = position;

                    }

                    // The listener gets the tapped view and the bean with its updated flag, after
                    // either a select or an unselect.
                    onReasonToBuyClickListener.onReasonToBuyClicked(v, reasonToBuyBeans.get(position));
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return reasonToBuyBeans.size();
    }

    public class ReasonToBuyViewHolder extends RecyclerView.ViewHolder {
        public ImageView ivItemImage;
        public RelativeLayout relativeLayout;
        public TextView tvItemName;


        public ReasonToBuyViewHolder(View itemView) {
            super(itemView);

            relativeLayout = (RelativeLayout) itemView.findViewById(R.id.relative_layout);
            tvItemName = (TextView) itemView.findViewById(R.id.tv_item_name);
            ivItemImage = (ImageView) itemView.findViewById(R.id.iv_item_image);

        }
    }

    /**
     * Receives the bean rather than its position, so callers read the name, nameCode and flag from
     * it.
     */
    public interface OnReasonToBuyClickListener {
        public void onReasonToBuyClicked(View view, ReasonToBuyBean item);
    }

    /**
     * Tile data: name is shown as text, nameCode is carried for callers without being read here,
     * and the two image fields are drawable resource ids passed to setImageResource for the two
     * looks.
     */
    public static class ReasonToBuyBean {

        private String name;
        private String nameCode;
        private boolean isSelected;
        /**
         * Drawable resource id shown while the tile is selected; imageUnSelected is the id shown
         * otherwise.
         */
        private int imageSelected;
        private int imageUnSelected;

        public ReasonToBuyBean(String name, String nameCode, int imageSelected, int imageUnSelected, boolean isSelected) {
            this.name = name;
            this.nameCode = nameCode;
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

        public String getNameCode() {
            return nameCode;
        }

        public void setNameCode(String nameCode) {
            this.nameCode = nameCode;
        }
    }
}
