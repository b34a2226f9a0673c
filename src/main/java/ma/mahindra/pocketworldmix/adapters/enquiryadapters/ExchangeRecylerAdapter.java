/*
 * Shows a list of makes, each row with an image, a name and a marker icon, as single-choice rows
 * backed by a shared ArrayList of ExchangeBean. Selections are reported to an
 * OnExchangeClickListener. Each bean's selected flag is the selection state: onBindViewHolder
 * draws the marker from it, and the click handler rewrites it, clearing other selected beans and
 * calling notifyItemChanged so their rows redraw. When a row whose bean is already selected is
 * bound, the listener is called during binding as well as on click.
 */
package ma.mahindra.pocketworldmix.adapters.enquiryadapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import ma.mahindra.pocketworldmix.R;

public class ExchangeRecylerAdapter extends RecyclerView.Adapter<ExchangeRecylerAdapter.ExchangeViewHolder> {

    private ArrayList<ExchangeBean> exchangeBeanArrayList;
    private Context mContext;
    private OnExchangeClickListener onExchangeClickListener;
    /**
     * Position of the last row seen as selected, or -1 when none has been; it is set both when a
     * selected row is bound and when a row is clicked on, and it is the first row cleared when
     * another row is picked.
     */
    private int lastCheckPostion = -1;

    public ExchangeRecylerAdapter(Context context, ArrayList<ExchangeBean> exchangeBeanArrayList, OnExchangeClickListener onExchangeClickListener) {
        this.mContext = context;
        this.exchangeBeanArrayList = exchangeBeanArrayList;
        this.onExchangeClickListener = onExchangeClickListener;
    }

    @Override
    public ExchangeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new ExchangeViewHolder(LayoutInflater.from(mContext).inflate(R.layout.items_enquiry_circle_recyler, parent, false));
    }

    @Override
    public void onBindViewHolder(final ExchangeViewHolder holder, final int position) {
        // Fields are read straight from the shared list on every bind, so changes made to beans
        // elsewhere appear the next time that position is rebound.
        holder.ivData.setImageBitmap(exchangeBeanArrayList.get(position).getImageBitmap());
        holder.tvMakeName.setText(exchangeBeanArrayList.get(position).getMakeName());
        holder.tvMakeName.setVisibility(View.VISIBLE);

        // A selected bean also fires the listener here, so the callback runs each time such a row
        // is bound (first display, scrolling back, or notifyItemChanged), and it gets the row
        // container rather than a clicked view.
        if (exchangeBeanArrayList.get(position).isSelected()) {
            holder.ivMarker.setVisibility(View.VISIBLE);
            lastCheckPostion = position;
            if (onExchangeClickListener != null) {
                onExchangeClickListener.onExchangeClicked(holder.linearLayout, exchangeBeanArrayList, position);
            }
        } else {
            holder.ivMarker.setVisibility(View.GONE);
        }
        // Without a listener no click handler is attached, so the rows cannot change selection.
        if (onExchangeClickListener != null) {
            holder.linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Clicking a selected row deselects it and leaves no row selected; the
                    // listener is still called afterwards with that position.
                    if (exchangeBeanArrayList.get(position).isSelected()) {
                        exchangeBeanArrayList.get(position).setSelected(false);
                        holder.ivMarker.setVisibility(View.GONE);
                    } else {
                        exchangeBeanArrayList.get(position).setSelected(true);
                        // Any other selected rows are cleared and rebound; the clicked row
                        // is updated directly through its holder instead of being rebound.
                        if (lastCheckPostion != -1 && position != lastCheckPostion) {
                            exchangeBeanArrayList.get(lastCheckPostion).setSelected(false);
                            notifyItemChanged(lastCheckPostion);
                        }
                        // The sweep over the whole list catches selected beans other than
                        // lastCheckPostion, such as several beans passed in already selected; e.g.
                        // with beans 1 and 3 selected and row 5 clicked, both 1 and 3 are cleared
                        // and rebound.
                        for (int i = 0; i < exchangeBeanArrayList.size(); i++) {
                            if (i != position && exchangeBeanArrayList.get(i).isSelected()) {
                                exchangeBeanArrayList.get(i).setSelected(false);
                                notifyItemChanged(i);
                            }
                        }
                        holder.ivMarker.setVisibility(View.VISIBLE);

                        lastCheckPostion = position;
                    }
                    // Called for both select and deselect, so the receiver checks isSelected() on
                    // the list entry at position to tell which happened.
                    onExchangeClickListener.onExchangeClicked(view, exchangeBeanArrayList, position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return exchangeBeanArrayList.size();
    }

    /**
     * Caches the row's child views; linearLayout is the RelativeLayout with id linear_layout and
     * is the view that takes clicks.
     */
    public class ExchangeViewHolder extends RecyclerView.ViewHolder {
        public ImageView ivData, ivMarker;
        public TextView tvMakeName;
        public RelativeLayout linearLayout;

        public ExchangeViewHolder(View itemView) {
            super(itemView);
            ivData = (ImageView) itemView.findViewById(R.id.iv_data);
            ivMarker = (ImageView) itemView.findViewById(R.id.iv_marker);
            linearLayout = (RelativeLayout) itemView.findViewById(R.id.linear_layout);
            tvMakeName = (TextView) itemView.findViewById(R.id.tv_makename);
        }
    }

    /**
     * Row model holding make name and code, a preloaded Bitmap, and a mutable selected flag that
     * both exchange adapters read and write, so the list itself carries the selection.
     */
    public static class ExchangeBean {
        private String makeName, makeCode;
        private Bitmap imageBitmap;
        private boolean isSelected;

        public ExchangeBean(String makeName, String makeCode, Bitmap imageBitmap, boolean isSelect) {
            this.makeName = makeName;
            this.makeCode = makeCode;
            this.isSelected = isSelect;
            this.imageBitmap = imageBitmap;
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

        public Bitmap getImageBitmap() {
            return imageBitmap;
        }

        public void setImageBitmap(Bitmap imageBitmap) {
            this.imageBitmap = imageBitmap;
        }
    }

    /**
     * Receives the clicked or bound-selected view, the whole backing list and the position, so the
     * caller can read the chosen bean and the other beans' flags.
     */
    public interface OnExchangeClickListener {
        void onExchangeClicked(View view, ArrayList<ExchangeBean> exchangeBeanArrayList, int position);
    }
}
