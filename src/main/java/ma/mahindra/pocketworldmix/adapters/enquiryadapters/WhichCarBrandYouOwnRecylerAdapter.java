/*
 * Shows car makes as image tiles with a marker on the chosen one, and reports taps to an optional
 * listener. Selection is kept in each OwnedCarDetailBean's flag. onBindViewHolder shows or hides
 * the marker from that flag, and a tap toggles the flag. A tap that selects a make clears every
 * other selected bean and refreshes those rows, so after it that make is the only one selected.
 * With a null listener, no click handler is attached and the list only displays. The vertical
 * variant reuses the bean class defined here.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import ma.mahindra.pocketworldmix.R;

public class WhichCarBrandYouOwnRecylerAdapter extends RecyclerView.Adapter<WhichCarBrandYouOwnRecylerAdapter.OwnerCarViewHolder> {


    private Context mContext;
    private ArrayList<OwnedCarDetailBean> ownedCarDetailBeans;
    /**
     * Index of the most recently selected make, or -1 before any; bind and click both update it.
     */
    private int lastCheckPosition = -1;
    private OnWhichCarBrandYouOwnClickListener onWhichCarBrandYouOwnClickListener;


    public WhichCarBrandYouOwnRecylerAdapter(Context mContext, ArrayList<OwnedCarDetailBean> ownedCarDetailBeans, OnWhichCarBrandYouOwnClickListener onWhichCarBrandYouOwnClickListener) {
        this.mContext = mContext;
        this.onWhichCarBrandYouOwnClickListener = onWhichCarBrandYouOwnClickListener;
        this.ownedCarDetailBeans = ownedCarDetailBeans;
    }

    @NonNull
    @Override
    public OwnerCarViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new OwnerCarViewHolder(LayoutInflater.from(mContext).inflate(R.layout.items_enquiry_circle_recyler, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final OwnerCarViewHolder holder, final int position) {
        // The bitmap comes straight from the bean, so a null bitmap leaves the image view empty.
        holder.ivData.setImageBitmap(ownedCarDetailBeans.get(position).getImageBitmap());
        holder.tvMakeName.setText(ownedCarDetailBeans.get(position).getMakeName());
        holder.tvMakeName.setVisibility(View.VISIBLE);

        // A selected row also calls the listener while binding, with the row layout as the view,
        // so the callback runs again whenever that row is rebound, for example after
        // notifyItemChanged.
        if (ownedCarDetailBeans.get(position).isSelected()) {
            lastCheckPosition = position;


            holder.ivMarker.setVisibility(View.VISIBLE);
            if (onWhichCarBrandYouOwnClickListener != null) {
                onWhichCarBrandYouOwnClickListener.onWhichCarBrandYouOwnClicked(holder.linearLayout, ownedCarDetailBeans.get(position), position);

            }
        } else {
            holder.ivMarker.setVisibility(View.GONE);
        }

        // The listener is checked here and in bind, so a null listener means taps do nothing.
        if (onWhichCarBrandYouOwnClickListener != null) {
            holder.linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the selected make only clears this row; no other rows change.
                    if (ownedCarDetailBeans.get(position).isSelected()) {
                        ownedCarDetailBeans.get(position).setSelected(false);
                        holder.ivMarker.setVisibility(View.GONE);

                    } else {
                        ownedCarDetailBeans.get(position).setSelected(true);
                        // Clears any previous choice and refreshes only those rows; the tapped row's
                        // marker is set in place.
                        for (int i = 0; i < ownedCarDetailBeans.size(); i++) {
                            // If makes 0 and 3 are selected and make 5 is tapped, 0 and 3 are
                            // cleared and rebound without markers, and only 5 keeps one.
                            if (i != position && ownedCarDetailBeans.get(i).isSelected()) {
                                ownedCarDetailBeans.get(i).setSelected(false);
                                notifyItemChanged(i);
                            }
                        }
                        holder.ivMarker.setVisibility(View.VISIBLE);
                        lastCheckPosition = position;
                    }

                    // The listener gets the position too, so the caller can tell which row changed
                    // without searching the list.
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
     * Carries a make's display name, a make code that this adapter never displays, its image
     * bitmap, and the selected flag that both adapters toggle.
     */
    public static class OwnedCarDetailBean {
        private String makeName, makeCode;
        private boolean isSelected;
        private Bitmap imageBitmap;

        public OwnedCarDetailBean() {

        }

        public OwnedCarDetailBean(String makeName, String makeCode, Bitmap imageBitmap, boolean isSelected) {
            this.makeName = makeName;
            this.makeCode = makeCode;
            this.isSelected = isSelected;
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
     * Looks up the circular row's views by id once; the make name comes from tv_makename.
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
            tvMakeName = (TextView) itemView.findViewById(R.id.tv_makename);
        }
    }

    /**
     * Receives the tapped or bound view, the bean, and its position.
     */
    public interface OnWhichCarBrandYouOwnClickListener {
        public void onWhichCarBrandYouOwnClicked(View v, OwnedCarDetailBean ownedCarDetailBean, int position);
    }
}
