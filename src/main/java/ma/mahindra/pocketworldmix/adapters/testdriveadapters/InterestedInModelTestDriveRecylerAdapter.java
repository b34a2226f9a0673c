/*
 * Shows the vehicle models for a test drive booking as rows with an image, a name and a marker,
 * and a tap moves the mark from one model to another. Selection lives in each bean's isSelected
 * flag. lastCheckPosition remembers the last marked row, so a new tap can clear that row and
 * rebind it. Each tap, and each bind of a row that is already selected, reports the bean to the
 * listener given to the constructor.
 */
package ma.mahindra.pocketworldmix.adapters.testdriveadapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ma.mahindra.pocketworldmix.R;

/*
 * Used in the test drive booking.
 * Input data is a list of InterestedInModelBean.
 */


public class InterestedInModelTestDriveRecylerAdapter extends RecyclerView.Adapter<InterestedInModelTestDriveRecylerAdapter.InterestedInModelTestDriveViewHolder> {
    /**
     * -1 means no row has been marked yet. It is set both when a selected row is bound and when a
     * tap selects a row.
     */
    private int lastCheckPosition = -1;
    private Context mContext;

    private List<InterestedInModelBean> interestedInModelBeans;


    public class InterestedInModelTestDriveViewHolder extends RecyclerView.ViewHolder {
        public ImageView ivData, ivMarker;
        public RelativeLayout linearLayout;

        public TextView tvVehicleName;
        public LinearLayout sharedLayout;
        /**
         * Saved when the holder is built, before any bind changes it, so a recycled holder that
         * showed a shared item can return to the layout's own background.
         */
        private Drawable defaultSharedBackground;

        public InterestedInModelTestDriveViewHolder(View itemView) {
            super(itemView);

            ivData = (ImageView) itemView.findViewById(R.id.iv_intstveh_img);
            ivMarker = (ImageView) itemView.findViewById(R.id.iv_intst_vehmrk);
            linearLayout = (RelativeLayout) itemView.findViewById(R.id.linear_layout);
            tvVehicleName = (TextView) itemView.findViewById(R.id.tv_intstveh_nm);
            sharedLayout = (LinearLayout) itemView.findViewById(R.id.layout_shared);
            defaultSharedBackground = sharedLayout.getBackground();
        }
    }


    public InterestedInModelTestDriveRecylerAdapter(Context context, List<InterestedInModelBean> interestedInModelBeans,
                                                    OnInterestedInModelClickListener mOnInterestedInModelClickListener) {
        this.mContext = context;
        this.interestedInModelBeans = interestedInModelBeans;
        this.onInterestedInModelClickListener = mOnInterestedInModelClickListener;
    }

    @Override
    public InterestedInModelTestDriveViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_enquiry_intrstdmodel, parent, false);
        return new InterestedInModelTestDriveViewHolder(itemView);
    }

    /**
     * Width in pixels of the default display, read through WindowManager on each call.
     */
    public int getScreenWidth() {
        Display display = ((WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        return size.x;
    }

    @Override
    public void onBindViewHolder(final InterestedInModelTestDriveViewHolder holder, final int position) {
        // The shared case sets a dark gray background; other items get the layout's original
        // background back.
        if (interestedInModelBeans.get(position).isShared()) {
            holder.sharedLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_dark_gray));
        } else {
            holder.sharedLayout.setBackground(holder.defaultSharedBackground);
        }
        holder.ivData.setImageBitmap(interestedInModelBeans.get(position).getImageBitmap());
        holder.tvVehicleName.setText(interestedInModelBeans.get(position).getModelName());

        // Binding a selected row records its position and calls the listener with the row layout.
        // The listener therefore also fires when such a row is rebound, not only on taps.
        if (interestedInModelBeans.get(position).isSelected()) {
            lastCheckPosition = position;
            holder.ivMarker.setVisibility(View.VISIBLE);
            onInterestedInModelClickListener.onInterestedInModelClicked(holder.linearLayout, interestedInModelBeans.get(position));
        } else {
            holder.ivMarker.setVisibility(View.GONE);
        }

        holder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping a marked row unmarks it. lastCheckPosition still points to that row, so
                // a later tap elsewhere sets it to false again and rebinds it.
                if (interestedInModelBeans.get(position).isSelected()) {
                    interestedInModelBeans.get(position).setSelected(false);

                    holder.ivMarker.setVisibility(View.GONE);
                } else {
                    interestedInModelBeans.get(position).setSelected(true);
                    // Example: row 2 is marked and row 5 is tapped, so bean 5 becomes selected,
                    // bean 2 is cleared, notifyItemChanged(2) rebinds row 2 to hide its marker,
                    // and lastCheckPosition becomes 5. The position check matters when a row is
                    // unmarked and then tapped again, because lastCheckPosition already equals it.
                    if (lastCheckPosition != -1 && position != lastCheckPosition) {
                        interestedInModelBeans.get(lastCheckPosition).setSelected(false);
                        notifyItemChanged(lastCheckPosition);
                    }
                    holder.ivMarker.setVisibility(View.VISIBLE);

                    lastCheckPosition = position;
                }
                // Called after both branches with the tapped view and bean, so the listener must
                // read isSelected to tell whether the tap marked or unmarked the model.
                onInterestedInModelClickListener.onInterestedInModelClicked(view, interestedInModelBeans.get(position));
            }
        });
    }


    @Override
    public int getItemCount() {
        return interestedInModelBeans.size();
    }

    public interface OnInterestedInModelClickListener {

        void onInterestedInModelClicked(View view, InterestedInModelBean interestedBrandBean);
    }

    /**
     * Must be non-null, because both bind and click call it without a check.
     */
    private OnInterestedInModelClickListener onInterestedInModelClickListener;


    /**
     * Holds one model's data. The adapter changes isSelected in place, so the caller's list shows
     * the current selection.
     */
    public static class InterestedInModelBean {
        private String modelName;
        private String modelCode;
        private boolean isSelected;
        /**
         * Chooses the dark gray background in onBindViewHolder.
         */
        private boolean isShared;
        private Bitmap imageBitmap;

        public InterestedInModelBean(Bitmap imageBitmap, String modelName, String modelCode, boolean isSelected, boolean isShared) {
            this.imageBitmap = imageBitmap;
            this.modelName = modelName;
            this.modelCode = modelCode;
            this.isSelected = isSelected;
            this.isShared = isShared;
        }

        public String getModelName() {
            return modelName;
        }

        public void setModelName(String modelName) {
            this.modelName = modelName;
        }

        public String getModelCode() {
            return modelCode;
        }

        public void setModelCode(String modelCode) {
            this.modelCode = modelCode;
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
        public boolean isShared() {
            return isShared;
        }

        public void setShared(boolean shared) {
            isShared = shared;
        }
    }
}
