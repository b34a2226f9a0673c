/*
 * Lists past e-bookings in a RecyclerView, showing each booking's ID and date, and passes the
 * tapped EBookingDetail to the caller's OnEbookingItemClickListener.
 */
package ma.mahindra.pocketworldmix.adapters.ebookingadapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import ma.mahindra.pocketworldmix.R;
import ma.mahindra.pocketworldmix.beans.ebookingbeans.EBookingDetail;

public class EBookingHistoryAdapter extends RecyclerView.Adapter<EBookingHistoryAdapter.EBookingViewHolder> {
    private Context context;
    private ArrayList<EBookingDetail> eBookingDetailArrayList;
    private OnEbookingItemClickListener onEbookingItemClickListener;

    /**
     * The list is kept as given, not copied, so changes the caller makes to it are what later
     * binds and clicks read.
     */
    public EBookingHistoryAdapter(Context context, ArrayList<EBookingDetail> eBookingDetailArrayList, OnEbookingItemClickListener onEbookingItemClickListener) {
        this.context = context;
        this.eBookingDetailArrayList = eBookingDetailArrayList;
        this.onEbookingItemClickListener = onEbookingItemClickListener;
    }

    @Override
    public EBookingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new EBookingViewHolder(LayoutInflater.from(context).inflate(R.layout.items_ebooking_histroy, parent, false));
    }

    @Override
    public void onBindViewHolder(final EBookingViewHolder holder, final int position) {
        final EBookingDetail eBookingDetail = eBookingDetailArrayList.get(position);
        holder.tvEBookingNumber.setText(eBookingDetail.getEBookingID());
        // A null date clears the recycled view's previous text.
        if (eBookingDetail.geteBookingDate() != null) {
            holder.tvDateTime.setText(eBookingDetail.geteBookingDate());
        } else {
            holder.tvDateTime.setText("");
        }

        // The pre-draw listener removes itself on its first call and returns true, so drawing goes
        // ahead unchanged and listeners do not pile up across rebinds of a recycled holder.
        holder.relativeLayout.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {

                    @Override
                    public boolean onPreDraw() {
                        holder.relativeLayout.getViewTreeObserver().removeOnPreDrawListener(this);

                        return true;
                    }
                });

        holder.relativeLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The list is read again at click time and the position checked against its
                // current size, so a tap on an index now past the end is ignored; the listener
                // gets the element now at that index, not the one captured at bind.
                if (eBookingDetailArrayList != null && eBookingDetailArrayList.size() > 0 && eBookingDetailArrayList.size() > position) {
                    onEbookingItemClickListener.onEbookingItemClicked(eBookingDetailArrayList.get(position));
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        // The constructor's list must be non-null, since its size is read here directly.
        return eBookingDetailArrayList.size();
    }

    public interface OnEbookingItemClickListener {
        void onEbookingItemClicked(EBookingDetail eBookingDetail);
    }

    public class EBookingViewHolder extends RecyclerView.ViewHolder {
        public TextView tvEBookingNumber, tvDateTime;
        public RelativeLayout relativeLayout;
        private View sideView;

        /**
         * Finds the row views once per holder, so each bind only sets text and listeners.
         */
        public EBookingViewHolder(View itemView) {
            super(itemView);
            relativeLayout = (RelativeLayout) itemView.findViewById(R.id.relative_layout);
            sideView = itemView.findViewById(R.id.side_view);
            tvEBookingNumber = (TextView) itemView.findViewById(R.id.tv_ebooking_number);
            tvDateTime = (TextView) itemView.findViewById(R.id.tv_date_time);


        }
    }
}
