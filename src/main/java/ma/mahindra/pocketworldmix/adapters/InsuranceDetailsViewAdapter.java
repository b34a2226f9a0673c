/*
 * Lists insurance records in a compact two-line row and reports a tap anywhere on the row to a
 * listener. RecyclerView inflates rows in onCreateViewHolder, fills them in onBindViewHolder and
 * sizes the list from getItemCount, using the list reference supplied by the caller.
 */
package ma.mahindra.pocketworldmix.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import ma.mahindra.pocketworldmix.R;
import ma.mahindra.pocketworldmix.beans.databasebeans.InsuranceDetails;

public class InsuranceDetailsViewAdapter extends RecyclerView.Adapter<InsuranceDetailsViewAdapter.EBookingViewHolder>{
    private Context context;
    private OnInsuranceViewItemClickListener onInsuranceViewItemClickListener;
    private ArrayList<InsuranceDetails> insuranceDetails;

    public InsuranceDetailsViewAdapter(Context context, ArrayList<InsuranceDetails> insuranceDetails, OnInsuranceViewItemClickListener onInsuranceViewItemClickListener) {
        this.context = context;
        this.insuranceDetails=insuranceDetails;
        this.onInsuranceViewItemClickListener = onInsuranceViewItemClickListener;
    }


    @Override
    public EBookingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses a different row layout from the editable insurance list, and only three of its
        // views are looked up.
        View view = LayoutInflater.from(context).inflate(R.layout.insurance_details_view_items, parent, false);
        return new EBookingViewHolder(view);
    }

    @Override
    public void onBindViewHolder(EBookingViewHolder holder, final int position) {
        final InsuranceDetails current = insuranceDetails.get(position);
        // No dash fallback is applied here, so a null insurer name leaves the field blank.
        holder.tvInsurerName.setText(current.getInsurerName());
        // The second line is filled with the insurance status value.
        holder.tvRegistrationLocation.setText(current.getInsuranceStatus());

        // Reassigned on each bind so a recycled row reports its current item.
        holder.rlMainInsuranceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks that the captured position is still inside the list before reading it;
                // there is no read-only flag, so taps always reach the listener.
                if(insuranceDetails!=null && insuranceDetails.size()>0 && insuranceDetails.size()>position){
                    onInsuranceViewItemClickListener.onItemClicked(insuranceDetails.get(position));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return insuranceDetails.size();
    }

    /**
     * Implemented by the host, which receives the tapped record.
     */
    public interface OnInsuranceViewItemClickListener {
        public void onItemClicked(InsuranceDetails current);
    }

    /**
     * The row container is private and is used only to attach the tap listener.
     */
    public class EBookingViewHolder extends RecyclerView.ViewHolder {
        public TextView tvInsurerName, tvRegistrationLocation;

        private RelativeLayout rlMainInsuranceView;

        public EBookingViewHolder(View view) {
            super(view);
            tvInsurerName = (TextView) view.findViewById(R.id.tvInsurerName);
            tvRegistrationLocation = (TextView) view.findViewById(R.id.tvRegistrationLocation);

            rlMainInsuranceView = (RelativeLayout) view.findViewById(R.id.rlMainInsuranceView);

        }
    }
}
