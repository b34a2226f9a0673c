/*
 * Shows the same single-choice list of makes as ExchangeRecylerAdapter and shares its ExchangeBean
 * model, but inflates a different row layout whose name view has id tv_vehicle_name. Selection
 * lives in each bean's selected flag. Binding only draws the marker; a click toggles the flag,
 * clears every other selected bean and rebinds those rows with notifyItemChanged. Unlike the other
 * exchange adapter, binding a selected row does not call the listener, so callbacks come only from
 * clicks.
 */
package ma.mahindra.pocketworldmix.adapters.enquiryadapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import ma.mahindra.pocketworldmix.R;

public class ExchangeRecylerAdapterVertical extends RecyclerView.Adapter<ExchangeRecylerAdapterVertical.ExchangeMakeViewHolder> {

    private ArrayList<ExchangeRecylerAdapter.ExchangeBean> exchangeBeanArrayList;
    private Context mContext;
    private OnExchangeMakeClickListener onExchangeMakeClickListener;
    private int lastCheckPostion = -1;

    public ExchangeRecylerAdapterVertical(Context context, ArrayList<ExchangeRecylerAdapter.ExchangeBean> exchangeBeanArrayList, OnExchangeMakeClickListener onExchangeMakeClickListener) {
        this.mContext = context;
        this.exchangeBeanArrayList = exchangeBeanArrayList;
        this.onExchangeMakeClickListener = onExchangeMakeClickListener;
    }

    @Override
    public ExchangeMakeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new ExchangeMakeViewHolder(LayoutInflater.from(mContext).inflate(R.layout.items_enquiry_circle_text_recyler_new, parent, false));
    }

    @Override
    public void onBindViewHolder(final ExchangeMakeViewHolder holder, final int position) {
        holder.ivData.setImageBitmap(exchangeBeanArrayList.get(position).getImageBitmap());
        holder.tvMakeName.setText(exchangeBeanArrayList.get(position).getMakeName());
        holder.tvMakeName.setVisibility(View.VISIBLE);

        // The marker follows the bean's flag, so a row rebound after another row is clicked shows
        // its cleared state.
        if (exchangeBeanArrayList.get(position).isSelected()) {
            holder.ivMarker.setVisibility(View.VISIBLE);
            lastCheckPostion = position;
        } else {
            holder.ivMarker.setVisibility(View.GONE);
        }
        if (onExchangeMakeClickListener != null) {
            holder.linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Deselecting the clicked row only hides its own marker; no other rows change,
                    // and the listener still fires.
                    if (exchangeBeanArrayList.get(position).isSelected()) {
                        exchangeBeanArrayList.get(position).setSelected(false);
                        holder.ivMarker.setVisibility(View.GONE);
                    } else {
                        exchangeBeanArrayList.get(position).setSelected(true);
                        // Every other selected bean is cleared, not just one, so after the loop
                        // only the clicked position can be selected; cleared rows are rebound,
                        // while the clicked row is updated through its holder.
                        for (int i = 0; i < exchangeBeanArrayList.size(); i++) {
                            if (i != position && exchangeBeanArrayList.get(i).isSelected()) {
                                exchangeBeanArrayList.get(i).setSelected(false);
                                notifyItemChanged(i);
                            }
                        }
                        holder.ivMarker.setVisibility(View.VISIBLE);

                        lastCheckPostion = position;
                    }
                    // Fires after the list is updated, so the listener sees the new flags; e.g.
                    // selecting row 2 while row 0 was selected delivers a list where only entry 2
                    // is selected.
                    onExchangeMakeClickListener.onExchangeMakeClicked(view, exchangeBeanArrayList, position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return exchangeBeanArrayList.size();
    }

    /**
     * Same holder shape as in the other exchange adapter, but the name view id differs, so the two
     * row layouts cannot be swapped.
     */
    public class ExchangeMakeViewHolder extends RecyclerView.ViewHolder {
        public ImageView ivData, ivMarker;
        public TextView tvMakeName;
        public RelativeLayout linearLayout;

        public ExchangeMakeViewHolder(View itemView) {
            super(itemView);
            ivData = (ImageView) itemView.findViewById(R.id.iv_data);
            ivMarker = (ImageView) itemView.findViewById(R.id.iv_marker);
            linearLayout = (RelativeLayout) itemView.findViewById(R.id.linear_layout);
            tvMakeName = (TextView) itemView.findViewById(R.id.tv_vehicle_name);
        }
    }

    /**
     * Separate from OnExchangeClickListener, so one class can implement both and know from the
     * method which list fired.
     */
    public interface OnExchangeMakeClickListener {
        void onExchangeMakeClicked(View view, ArrayList<ExchangeRecylerAdapter.ExchangeBean> exchangeBeanArrayList, int position);
    }
}
