/*
 * Shows each insurance record as a card of labelled text fields and sends taps on the card's edit
 * icon to a listener, unless the adapter was built read-only. RecyclerView calls
 * onCreateViewHolder to inflate a row and cache its views, then onBindViewHolder to fill that row
 * for a position, and uses getItemCount to size the list. The adapter keeps the caller's list
 * reference rather than a copy of its contents, so changes to that list appear only after the
 * adapter is notified. Any text value that is null or empty is shown as a dash.
 */
package ma.mahindra.pocketworldmix.adapters;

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
import ma.mahindra.pocketworldmix.beans.databasebeans.InsuranceDetails;

public class InsuranceDetailsAdapter extends RecyclerView.Adapter<InsuranceDetailsAdapter.EBookingViewHolder> {
    /**
     * Used only to obtain a LayoutInflater when rows are created.
     */
    private Context context;
    private OnInsuranceItemClickListener onInsuranceItemClickListener;
    private ArrayList<InsuranceDetails> insuranceDetails;
    /**
     * When true, taps on the edit icon are ignored; it is unboxed at click time, so it must be
     * non-null by then.
     */
    private Boolean readOnly;

    public InsuranceDetailsAdapter(Context context, ArrayList<InsuranceDetails> insuranceDetails, OnInsuranceItemClickListener onInsuranceItemClickListener, Boolean readOnly) {
        this.context = context;
        this.insuranceDetails = insuranceDetails;
        this.onInsuranceItemClickListener = onInsuranceItemClickListener;
        this.readOnly = readOnly;
    }


    @Override
    public EBookingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent applies the item layout's params, and attachToRoot is false because
        // RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.insurance_details_item, parent, false);
        return new EBookingViewHolder(view);
    }

    @Override
    public void onBindViewHolder(EBookingViewHolder holder, final int position) {
        // RecyclerView supplies a position from 0 to getItemCount() - 1.
        final InsuranceDetails current = insuranceDetails.get(position);

        // Every field uses the same fallback: null and "" both give "-", so a blank insurer shows
        // "-" rather than an empty line.
        if (current.getInsurerName() != null && !current.getInsurerName().isEmpty())
            holder.tvInsurerName.setText(current.getInsurerName());
        else
            holder.tvInsurerName.setText("-");


        // The label prefix is kept in both branches, e.g. location "Pune" gives "Location: Pune"
        // and a missing one gives "Location: -".
        if (current.getRegistrationLocation() != null && !current.getRegistrationLocation().isEmpty())
            holder.tvRegistrationLocation.setText("Location: " + current.getRegistrationLocation());
        else
            holder.tvRegistrationLocation.setText("Location: -");

        if (current.getAddons() != null && !current.getAddons().isEmpty())
            holder.tvAddons.setText(current.getAddons());
        else
            holder.tvAddons.setText("-");

        if (current.getIDVvalue() != null && !current.getIDVvalue().isEmpty())
            holder.tvIDVValue.setText(current.getIDVvalue());
        else
            holder.tvIDVValue.setText("-");


        // No space follows the colon, so an id of 42 shows "EBM Insurance Id:42" and a missing id
        // shows "EBM Insurance Id:-".
        if (current.getEBMinsuranceApplicationID() != null && !current.getEBMinsuranceApplicationID().isEmpty())
            holder.tvLoanId.setText("EBM Insurance Id:" + current.getEBMinsuranceApplicationID());
        else
            holder.tvLoanId.setText("EBM Insurance Id:-");


        if (current.getInsuranceStatus() != null && !current.getInsuranceStatus().isEmpty())
            holder.tvLoanStatus.setText("Status: " + current.getInsuranceStatus());
        else
            holder.tvLoanStatus.setText("Status: -");


        if (current.getPremiumAmountPayable() != null && !current.getPremiumAmountPayable().isEmpty())
            holder.tvPremiumAmount.setText("Premium Amount: " + current.getPremiumAmountPayable());
        else
            holder.tvPremiumAmount.setText("Premium Amount: -");


        if (current.getPremiumDiscount() != null && !current.getPremiumDiscount().isEmpty())
            holder.tvPremiumDiscount.setText("Premium Discount: "+current.getPremiumDiscount());
        else
            holder.tvPremiumDiscount.setText("Premium Discount: -");


        if (current.getInsuranceTenure() != null && !current.getInsuranceTenure().isEmpty())
            holder.tvTenure.setText("Tenure: " + current.getInsuranceTenure());
        else
            holder.tvTenure.setText("Tenure: -");



        // A fresh listener is set on every bind, replacing the one left by the item this recycled
        // holder showed before.
        holder.ivEditInsurance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The size checks keep the captured position in range if the list has shrunk since
                // the bind; the element passed is the one at that index when the tap happens.
                if (insuranceDetails != null && insuranceDetails.size() > 0 && insuranceDetails.size() > position && !readOnly) {
                    onInsuranceItemClickListener.onEditItemClicked(insuranceDetails.get(position));
                }

            }
        });

    }

    /**
     * The list must be non-null, because its size is read directly.
     */
    @Override
    public int getItemCount() {
        return insuranceDetails.size();
    }

    /**
     * Implemented by the hosting screen, which receives the tapped record to edit.
     */
    public interface OnInsuranceItemClickListener {
        void onEditItemClicked(InsuranceDetails current);
    }

    /**
     * Looks up every view once per inflated row, so later binds only set text.
     */
    public class EBookingViewHolder extends RecyclerView.ViewHolder {
        public TextView tvInsurerName, tvRegistrationLocation, tvLoanId, tvIDVValue, tvAddons, tvPremiumAmount, tvPremiumDiscount, tvTenure, tvLoanStatus;
        public RelativeLayout rlMainInsurance;
        public ImageView ivEditInsurance;

        public EBookingViewHolder(View view) {
            super(view);
            tvInsurerName = (TextView) view.findViewById(R.id.ivInsurerName);
            tvRegistrationLocation = (TextView) view.findViewById(R.id.tvRegistrationLocation);
            tvLoanId = (TextView) view.findViewById(R.id.tvLoanId);
            tvIDVValue = (TextView) view.findViewById(R.id.tvIDVValue);
            tvAddons = (TextView) view.findViewById(R.id.tvAddons);
            tvPremiumAmount = (TextView) view.findViewById(R.id.tvPremiumAmount);
            tvPremiumDiscount = (TextView) view.findViewById(R.id.tvPremiumDiscount);
            tvTenure = (TextView) view.findViewById(R.id.tvTenure);
            tvLoanStatus = (TextView) view.findViewById(R.id.tvLoanStatus);
            rlMainInsurance = (RelativeLayout) view.findViewById(R.id.rlMainInsurance);
            ivEditInsurance = (ImageView) view.findViewById(R.id.ivEditInsurance);

        }
    }

}
