/*
 * Works like the horizontal model adapter but uses a different row layout and the shared
 * InterestedInModelBean. When a row is selected, it clears every other flagged row, not only the
 * last remembered one. Binding does not notify the listener; only taps do. Unselected markers are
 * made INVISIBLE instead of GONE.
 */
package ma.mahindra.pocketworldmix.adapters.enquiryadapters;

import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ma.mahindra.pocketworldmix.R;

public class InterestedInModelRecylerAdapterVertical extends RecyclerView.Adapter<InterestedInModelRecylerAdapterVertical.InterestedInModelViewHolder> {

    private Context mContext;
    /**
     * This empty list is replaced by the constructor argument, and the adapter works directly on
     * the caller's list.
     */
    private List<InterestedInModelRecylerAdapter.InterestedInModelBean> interestedInModelBeans= new ArrayList<>();
    private OnInterestedInModelClickListener onInterestedInModelClickListener;
    /**
     * Written when a selected row is bound or a row is selected by a tap.
     */
    private int lastCheckPosition = -1;

    public InterestedInModelRecylerAdapterVertical(Context context, ArrayList<InterestedInModelRecylerAdapter.InterestedInModelBean> interestedInModelBeans, OnInterestedInModelClickListener onInterestedInModelClickListener) {

        this.mContext = context;
        this.interestedInModelBeans = interestedInModelBeans;
        this.onInterestedInModelClickListener = onInterestedInModelClickListener;

    }

    @Override
    public InterestedInModelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The row is inflated without attaching it, so RecyclerView can attach it.
        return new InterestedInModelViewHolder( LayoutInflater.from(mContext).inflate(R.layout.items_enquiry_circle_text_recyler_new, parent, false));
    }

    public int getScreenWidth() {

        Display display = ((WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point size = new Point();

        display.getSize(size);

        return size.x;
    }

    @Override
    public void onBindViewHolder(final InterestedInModelViewHolder holder, final int position)
    {

        holder.ivData.setImageBitmap(interestedInModelBeans.get(position).getImageBitmap());
        holder.tvVehicleName.setText(interestedInModelBeans.get(position).getModelName());

        if(interestedInModelBeans.get(position).isSelected())
        {
            lastCheckPosition = position;

            holder.ivMarker.setVisibility(View.VISIBLE);
        }else
        {
            // INVISIBLE keeps the marker's space, so the row keeps its size when the marker
            // toggles.
            holder.ivMarker.setVisibility(View.INVISIBLE);
        }

        holder.linearLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view)
            {

                // A tap on the selected row only unflags it and hides its marker.
                if(interestedInModelBeans.get(position).isSelected()) {

                    interestedInModelBeans.get(position).setSelected(false);
                    holder.ivMarker.setVisibility(View.INVISIBLE);

                } else {

                    interestedInModelBeans.get(position).setSelected(true);

                    // Any other selection is cleared and rebound so its marker hides, also one made
                    // before this adapter was built.
                    for (int i = 0; i < interestedInModelBeans.size(); i++) {
                        // For example, with rows 1 and 4 flagged, tapping row 2 clears both, and
                        // afterwards only row 2 is selected.
                        if (i != position && interestedInModelBeans.get(i).isSelected()) {
                            interestedInModelBeans.get(i).setSelected(false);
                            notifyItemChanged(i);
                        }
                    }

                    holder.ivMarker.setVisibility(View.VISIBLE);
                    lastCheckPosition = position;

                }

                // The listener fires after either branch with the tapped bean, whose flag shows
                // the new state.
                onInterestedInModelClickListener.onInterestedInModelClicked(view, interestedInModelBeans.get(position));
            }
        });

    }

    @Override
    public int getItemCount() {
        return interestedInModelBeans.size();
    }

    public class InterestedInModelViewHolder extends RecyclerView.ViewHolder {

        public ImageView ivData, ivMarker;
        public TextView tvVehicleName;
        public RelativeLayout linearLayout;

        public InterestedInModelViewHolder(View itemView) {

            super(itemView);

            ivData = itemView.findViewById(R.id.iv_data);
            ivMarker = itemView.findViewById(R.id.iv_marker);
            linearLayout = itemView.findViewById(R.id.linear_layout);
            tvVehicleName = itemView.findViewById(R.id.tv_vehicle_name);

        }
    }


    /**
     * The callback receives the tapped row view and its bean.
     */
    public interface OnInterestedInModelClickListener {
        void onInterestedInModelClicked(View vieww, InterestedInModelRecylerAdapter.InterestedInModelBean interestedInModelBean);
    }

}
