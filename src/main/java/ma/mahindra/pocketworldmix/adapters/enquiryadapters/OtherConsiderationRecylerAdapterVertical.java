/*
 * Runs the same tap-to-mark list as OtherConsiderationRecylerAdapter over that adapter's bean
 * type, but inflates a text row layout. Binding only records the selected position and never calls
 * the listener, so the listener hears only clicks. When a click sets a mark before any selected
 * row has been bound, the handler first scans the list for another selected bean so that it can be
 * cleared.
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

public class OtherConsiderationRecylerAdapterVertical extends RecyclerView.Adapter<OtherConsiderationRecylerAdapterVertical.OtherConsiderationViewHolder> {

    private Context mContext;
    private ArrayList<OtherConsiderationRecylerAdapter.OtherConsiderationBean> otherConsiderationBeans;
    private OnOtherConsiderationClickListener onOtherConsiderationClickListener;
    /**
     * Position of the row last bound or clicked as selected; it stays -1 until a selected row is
     * bound or clicked.
     */
    private int lastCheckPostion = -1;

    public OtherConsiderationRecylerAdapterVertical(Context mContext,
                                                    ArrayList<OtherConsiderationRecylerAdapter.OtherConsiderationBean> otherConsiderationBeans,
                                                    OnOtherConsiderationClickListener onOtherConsiderationClickListener) {
        super();
        this.mContext = mContext;
        this.otherConsiderationBeans = otherConsiderationBeans;
        this.onOtherConsiderationClickListener = onOtherConsiderationClickListener;
    }

    @Override
    public OtherConsiderationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses a different row layout, whose name view is looked up as tv_vehicle_name.
        View view = LayoutInflater.from(mContext).inflate(R.layout.items_enquiry_circle_text_recyler_new, parent, false);
        return new OtherConsiderationViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final OtherConsiderationViewHolder holder, final int position) {

        holder.ivData.setImageBitmap(otherConsiderationBeans.get(position).getImageBitmap());
        holder.tvMakeName.setText(otherConsiderationBeans.get(position).getMakeName());
        holder.tvMakeName.setVisibility(View.VISIBLE);
        // Unlike the other adapter, a preselected row is only marked and remembered here, with no
        // listener call.
        if (otherConsiderationBeans.get(position).isSelected()) {
            holder.ivMarker.setVisibility(View.VISIBLE);
            lastCheckPostion = position;
        } else {
            holder.ivMarker.setVisibility(View.GONE);
        }

        if (onOtherConsiderationClickListener != null) {
            holder.linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (otherConsiderationBeans.get(position).isSelected()) {
                        otherConsiderationBeans.get(position).setSelected(false);
                        holder.ivMarker.setVisibility(View.GONE);

                    } else {
                        otherConsiderationBeans.get(position).setSelected(true);

                        // Example: beans 0 to 9, bean 8 preselected but never scrolled into view,
                        // user taps row 1. The loop finds 8 and sets lastCheckPostion to 8, and
                        // the block below clears bean 8, so only row 1 stays selected.
                        if (lastCheckPostion == -1) {
                            for (int i = 0; i < otherConsiderationBeans.size(); i++) {
                                if (i != position && otherConsiderationBeans.get(i).isSelected()) {
                                    lastCheckPostion = i;
                                    break;
                                }
                            }
                        }

                        // Clears the earlier mark only when it is on another row, and rebinds that
                        // row so its marker hides.
                        if (lastCheckPostion != -1) {
                            if (position != lastCheckPostion) {
                                otherConsiderationBeans.get(lastCheckPostion).setSelected(false);
                                notifyItemChanged(lastCheckPostion);

                            }
                        }

                        holder.ivMarker.setVisibility(View.VISIBLE);
                        // From here on, the tapped row is the one any later tap will clear.
                        lastCheckPostion = position;


                    }

                    // The listener gets the tapped view, the full list and the position, whether
                    // the tap selected or unselected.
                    onOtherConsiderationClickListener.onOtherConsiderationClicked(v, otherConsiderationBeans, position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return otherConsiderationBeans.size();
    }

    public class OtherConsiderationViewHolder extends RecyclerView.ViewHolder {
        public ImageView ivData, ivMarker;
        public RelativeLayout linearLayout;
        public TextView tvMakeName;


        public OtherConsiderationViewHolder(View itemView) {
            super(itemView);

            ivData = (ImageView) itemView.findViewById(R.id.iv_data);
            ivMarker = (ImageView) itemView.findViewById(R.id.iv_marker);
            linearLayout = (RelativeLayout) itemView.findViewById(R.id.linear_layout);
            tvMakeName = (TextView) itemView.findViewById(R.id.tv_vehicle_name);
        }
    }

    /**
     * A separate interface with the same shape, so a listener written for one adapter does not fit
     * the other; it still receives OtherConsiderationRecylerAdapter beans.
     */
    public interface OnOtherConsiderationClickListener {
        public void onOtherConsiderationClicked(View view, ArrayList<OtherConsiderationRecylerAdapter.OtherConsiderationBean> otherConsiderationBeans, int position);
    }
}
