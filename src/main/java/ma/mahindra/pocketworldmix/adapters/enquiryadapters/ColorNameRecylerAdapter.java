/*
 * Shows model colours as circular swatches in a RecyclerView, with one choice marked by a marker
 * image. Selection lives in each ModelColorBean's flag, and lastCheckPosition tracks the most
 * recently selected row. Binding tints a circle with the bean's colour string, or shows the
 * not-available circle tinted white when the string is empty. It also shows the marker for a
 * selected bean and reports that bean to the listener. A tap toggles the bean, clears and rebinds
 * any previously selected row, then calls the listener. The listener is called without a null
 * check, so it must be non-null.
 */
package ma.mahindra.pocketworldmix.adapters.enquiryadapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ma.mahindra.pocketworldmix.R;

public class ColorNameRecylerAdapter extends RecyclerView.Adapter<ColorNameRecylerAdapter.ColorViewHolder> {

    /**
     * -1 means no selected row has been bound or tapped yet.
     */
    private int lastCheckPosition = -1;


    private Context mContext;
    private List<ModelColorBean> modelColorBeanList;
    private OnColorNameClickListener onColorNameClickListener;

    public ColorNameRecylerAdapter(Context mContext, List<ModelColorBean> modelColorBeanList, OnColorNameClickListener
            onColorNameClickListener) {
        this.mContext = mContext;
        this.modelColorBeanList = modelColorBeanList;
        this.onColorNameClickListener = onColorNameClickListener;
    }

    @Override
    public ColorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ColorViewHolder(LayoutInflater.from(mContext)
                .inflate(R.layout.items_enquiry_int_in_color_circle_recyler, parent, false));
    }

    @Override
    public void onBindViewHolder(final ColorViewHolder holder, final int position) {


        // A drawable is fetched on each bind before it is tinted.
        Drawable circle = mContext.getResources().getDrawable(R.drawable.circle_background);

        // getModelColor must be non-null. A non-empty value goes to Color.parseColor, which
        // accepts forms such as "#RRGGBB" and throws IllegalArgumentException for strings it
        // cannot parse.
        if (!modelColorBeanList.get(position).getModelColor().equalsIgnoreCase("")) {
            circle.setColorFilter(Color.parseColor(modelColorBeanList.get(position).getModelColor()), PorterDuff.Mode
                    .SRC_ATOP);
        } else {
            circle = mContext.getResources().getDrawable(R.drawable.circle_background_na);
            circle.setColorFilter(Color.parseColor("#FFFFFF"), PorterDuff.Mode
                    .SRC_ATOP);
        }

        // The tinted circle becomes the background of the swatch's TextView.
        holder.ivData.setBackgroundDrawable(circle);

        if (modelColorBeanList.get(position).isSelected()) {
            lastCheckPosition = position;
            holder.ivMarker.setVisibility(View.VISIBLE);
            // Reported on every bind of a selected row, not only on taps.
            onColorNameClickListener.onColorNameClicked(holder.linearLayout, modelColorBeanList.get(position));
        } else {
            holder.ivMarker.setVisibility(View.GONE);
        }

        holder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping a selected swatch deselects it and hides its marker, leaving
                // lastCheckPosition unchanged.
                if (modelColorBeanList.get(position).isSelected()) {
                    modelColorBeanList.get(position).setSelected(false);
                    holder.ivMarker.setVisibility(View.GONE);
                } else {
                    modelColorBeanList.get(position).setSelected(true);
                    // Example: row 1 is selected and row 4 is tapped. Row 4 is set and shows its
                    // marker, row 1 is cleared and rebound without a marker, and lastCheckPosition
                    // becomes 4.
                    if (lastCheckPosition != -1 && position != lastCheckPosition) {
                        modelColorBeanList.get(lastCheckPosition).setSelected(false);
                        notifyItemChanged(lastCheckPosition);
                    }
                    holder.ivMarker.setVisibility(View.VISIBLE);
                    lastCheckPosition = position;
                }
                // Runs after every tap, whether the bean was selected or deselected.
                onColorNameClickListener.onColorNameClicked(view, modelColorBeanList.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        return modelColorBeanList.size();
    }

    class ColorViewHolder extends RecyclerView.ViewHolder {

        public TextView ivData;
        public ImageView ivMarker;
        public RelativeLayout linearLayout;

        ColorViewHolder(View itemView) {
            super(itemView);

            ivData = (TextView) itemView.findViewById(R.id.iv_data);
            ivMarker = (ImageView) itemView.findViewById(R.id.iv_marker);
            linearLayout = (RelativeLayout) itemView.findViewById(R.id.linear_layout);
        }
    }

    /**
     * The adapter reads only modelColor and the selected flag. The colour code and name are
     * carried for whoever receives the bean in the callback.
     */
    public static class ModelColorBean {
        private String modelColor;
        private String modelColorCode;
        private String modelColorName;
        private boolean isSelected;

        public String getModelColorCode() {
            return modelColorCode;
        }

        public void setModelColorCode(String modelColorCode) {
            this.modelColorCode = modelColorCode;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        public String getModelColor() {
            return modelColor;
        }

        public void setModelColor(String modelColor) {
            this.modelColor = modelColor;
        }

        public String getModelColorName() {
            return modelColorName;
        }

        public void setModelColorName(String modelColorName) {
            this.modelColorName = modelColorName;
        }
    }

    public interface OnColorNameClickListener {
        /**
         * Receives the tapped or bound view and its colour bean.
         */
        void onColorNameClicked(View view, ModelColorBean modelColorBean);
    }
}
