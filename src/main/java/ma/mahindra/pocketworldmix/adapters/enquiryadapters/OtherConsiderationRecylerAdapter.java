/*
 * Shows OtherConsiderationBean entries as rows with an image, a make name and a marker, and lets
 * clicks move the marker from one row to another. onBindViewHolder draws each row from its bean
 * and records the last selected position in lastCheckPostion. It also installs a click handler
 * that toggles the bean's flag, clears the previously marked bean and rebinds that row through
 * notifyItemChanged, then hands the whole list to the listener. The list is held by reference, so
 * selection flags changed here are seen by whoever passed the list in.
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

public class OtherConsiderationRecylerAdapter extends RecyclerView.Adapter<OtherConsiderationRecylerAdapter.OtherConsiderationViewHolder> {

    private Context mContext;
    private ArrayList<OtherConsiderationRecylerAdapter.OtherConsiderationBean> otherConsiderationBeans;
    private OnOtherConsiderationClickListener onOtherConsiderationClickListener;
    /**
     * Position of the row last bound or clicked as selected, or -1 before any has been seen; both
     * binding and clicks overwrite it.
     */
    private int lastCheckPostion = -1;

    public OtherConsiderationRecylerAdapter(Context mContext,
                                            ArrayList<OtherConsiderationRecylerAdapter.OtherConsiderationBean> otherConsiderationBeans,
                                            OnOtherConsiderationClickListener onOtherConsiderationClickListener) {
        super();
        this.mContext = mContext;
        this.otherConsiderationBeans = otherConsiderationBeans;
        this.onOtherConsiderationClickListener = onOtherConsiderationClickListener;
    }

    @Override
    public OtherConsiderationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent for its layout params but not attached, since RecyclerView
        // attaches rows itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.items_enquiry_circle_recyler, parent, false);
        return new OtherConsiderationViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final OtherConsiderationViewHolder holder, final int position) {

        holder.ivData.setImageBitmap(otherConsiderationBeans.get(position).getImageBitmap());
        holder.tvMakeName.setText(otherConsiderationBeans.get(position).getMakeName());
        holder.tvMakeName.setVisibility(View.VISIBLE);
        // A bean already flagged selected gets its marker, becomes lastCheckPostion and is
        // reported to the listener at once, so a preselected entry reaches the listener every time
        // its row is bound, not only on a click.
        if (otherConsiderationBeans.get(position).isSelected()) {
            holder.ivMarker.setVisibility(View.VISIBLE);
            lastCheckPostion = position;
            if (onOtherConsiderationClickListener != null) {
                onOtherConsiderationClickListener.onOtherConsiderationClicked(holder.linearLayout, otherConsiderationBeans, position);
            }
        } else {
            holder.ivMarker.setVisibility(View.GONE);
        }

        if (onOtherConsiderationClickListener != null) {
            // The handler is installed only when a listener exists; without one, rows still show
            // their flags but ignore taps. It uses the position captured when the row was bound.
            holder.linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Tapping a selected row clears its flag and hides its marker but leaves
                    // lastCheckPostion pointing at it.
                    if (otherConsiderationBeans.get(position).isSelected()) {
                        otherConsiderationBeans.get(position).setSelected(false);
                        holder.ivMarker.setVisibility(View.GONE);

                    } else {
                        otherConsiderationBeans.get(position).setSelected(true);

                        // Example: row 2 is marked and the user taps row 5. Bean 2 is set false
                        // and row 2 is rebound to hide its marker, then row 5 shows its marker and
                        // lastCheckPostion becomes 5.
                        if (lastCheckPostion != -1) {
                            if (position != lastCheckPostion) {
                                otherConsiderationBeans.get(lastCheckPostion).setSelected(false);
                                notifyItemChanged(lastCheckPostion);

                            }
                        }

                        holder.ivMarker.setVisibility(View.VISIBLE);
                        lastCheckPostion = position;


                    }

                    // Both selecting and unselecting report the tapped view, the full list with
                    // updated flags, and the position.
                    onOtherConsiderationClickListener.onOtherConsiderationClicked(v, otherConsiderationBeans, position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return otherConsiderationBeans.size();
    }

    /**
     * Holds the views of one inflated row, looked up once so binding does not search the hierarchy
     * again.
     */
    public class OtherConsiderationViewHolder extends RecyclerView.ViewHolder {
        public ImageView ivData, ivMarker;
        public RelativeLayout linearLayout;
        public TextView tvMakeName;


        public OtherConsiderationViewHolder(View itemView) {
            super(itemView);

            ivData = (ImageView) itemView.findViewById(R.id.iv_data);
            ivMarker = (ImageView) itemView.findViewById(R.id.iv_marker);
            // The tap target is cast to RelativeLayout, so the row layout must declare that id as
            // one.
            linearLayout = (RelativeLayout) itemView.findViewById(R.id.linear_layout);
            tvMakeName = (TextView) itemView.findViewById(R.id.tv_makename);

        }


    }

    /**
     * Called on each click and whenever a selected row is bound.
     */
    public interface OnOtherConsiderationClickListener {
        public void onOtherConsiderationClicked(View view, ArrayList<OtherConsiderationBean> otherConsiderationBeans, int position);
    }


    /**
     * Row data: makeName is shown as text, imageBitmap fills the image, isSelected drives the
     * marker and is flipped by the adapter, and makeCode is carried for callers without being read
     * here.
     */
    public static class OtherConsiderationBean {

        private String makeName;
        private String makeCode;
        private boolean isSelected;
        private Bitmap imageBitmap;

        public OtherConsiderationBean(String makeName, String makeCode, Bitmap imageBitmap, boolean isSelected) {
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

}
