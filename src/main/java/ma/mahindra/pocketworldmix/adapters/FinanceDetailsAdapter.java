/*
 * Shows a list of FinanceDetails records in a RecyclerView, one finance_details_items row per
 * record, and reports taps on a row's edit icon to the caller. The adapter keeps the list it was
 * given by reference, so counting and binding always use that list as it currently stands. Each
 * bind fills nine text views from the record, putting a dash in place of any null or empty field.
 * It then wires the edit icon, whose callback fires only when editing is allowed and the bound
 * position is still inside the list.
 */
package ma.mahindra.pocketworldmix.adapters;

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
import ma.mahindra.pocketworldmix.beans.databasebeans.FinanceDetails;

public class FinanceDetailsAdapter extends RecyclerView.Adapter<FinanceDetailsAdapter.EBookingViewHolder> {

    /**
     * Stored as passed in, not copied, so later changes the caller makes to this list appear on
     * the next count or bind.
     */
    private ArrayList<FinanceDetails> financeDetailsList;
    private Context context;
    private OnFinanceItemClickListener onFinanceItemClickListener;

    /**
     * When true, edit taps are ignored; it is read at click time and is set only in the
     * constructor, so one value applies to every row.
     */
    private Boolean editDisabled;
    public FinanceDetailsAdapter(Context context, ArrayList<FinanceDetails> financeDetailsList, OnFinanceItemClickListener onFinanceItemClickListener, Boolean editDisabled) {
        this.context = context;
        this.financeDetailsList = financeDetailsList;
        this.onFinanceItemClickListener = onFinanceItemClickListener;
        this.editDisabled = editDisabled;
    }

    /**
     * Inflates a row without attaching it to the parent, because RecyclerView attaches the
     * returned holder's view itself.
     */
    @NonNull
    @Override
    public EBookingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new EBookingViewHolder
                (LayoutInflater.from(context).inflate(R.layout.finance_details_items, parent, false));
    }

    /**
     * Every field follows one rule: a null or empty string shows "-", and labelled fields keep
     * their label. For example, a null tenure shows "Tenure: -" and a tenure of "36" shows
     * "Tenure: 36". Each view is set on every bind, so text left over from a recycled row is
     * always overwritten.
     */
    @Override
    public void onBindViewHolder(@NonNull final EBookingViewHolder holder, final int position) {
        final FinanceDetails model = financeDetailsList.get(position);

        //Loan Amount Opted By Customer
        if (model.getLoanAmountOpted() != null && !model.getLoanAmountOpted().isEmpty()) {
            holder.tvAmountOpted.setText(model.getLoanAmountOpted());
        } else {
            holder.tvAmountOpted.setText("-");
        }

        // Financer Name
        if (model.getFinancerName() != null && !model.getFinancerName().isEmpty()) {
            holder.ivFinancerName.setText(model.getFinancerName());
        } else {
            holder.ivFinancerName.setText("-");
        }

        // Finance Type
        if (model.getFinanceType() != null && !model.getFinanceType().isEmpty()) {
            holder.tvFinanceType.setText("Finance Type: "+model.getFinanceType());
        } else {
            holder.tvFinanceType.setText("Finance Type: -");
        }

        // Loan Application Id
        if (model.getLoanApplicationID() != null && !model.getLoanApplicationID().isEmpty()) {
            holder.tvLoanId.setText("Loan Application Id: "+model.getLoanApplicationID());
        } else {
            holder.tvLoanId.setText("Loan Application Id: -");
        }

        // Loan Amount Offered
        if (model.getLoanAmountOffered() != null && !model.getLoanAmountOffered().isEmpty()) {
            holder.tvAmountOfferd.setText(model.getLoanAmountOffered());
        } else {
            holder.tvAmountOfferd.setText("-");
        }

        // Rate of Interest
        if (model.getRateOfInterest() != null && !model.getRateOfInterest().isEmpty()) {
            holder.tvROI.setText("ROI(%): "+model.getRateOfInterest());
        } else {
            holder.tvROI.setText("ROI(%): -");
        }

        // Tenure
        if (model.getTenure() != null && !model.getTenure().isEmpty()) {
            holder.tvTenure.setText("Tenure: "+model.getTenure());
        } else {
            holder.tvTenure.setText("Tenure: -");
        }

        // Preapproved
        if (model.getIsPreapproved() != null && !model.getIsPreapproved().isEmpty()) {
            holder.tvPreapproved.setText(model.getIsPreapproved());
        } else {
            holder.tvPreapproved.setText("-");
        }

        // Loan Status
        if (model.getLoanStatus() != null && !model.getLoanStatus().isEmpty()) {
            holder.tvLoanStatus.setText(model.getLoanStatus());
        } else {
            holder.tvLoanStatus.setText("-");
        }

        // A new listener is attached on each bind and captures the position passed to this bind.
        holder.ivEditFinance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Requires a non-null, non-empty list, a captured position below its size, and
                // editing enabled. For example, with three records and position 3, nothing is
                // reported.
                if (financeDetailsList != null && financeDetailsList.size() > 0 &&
                        financeDetailsList.size() > position && !editDisabled) {
                    onFinanceItemClickListener.onEditItemClicked(financeDetailsList.get(position));
                }
            }
        });
    }

    /**
     * The list must be non-null, since it is dereferenced here without a check.
     */
    @Override
    public int getItemCount() {
        return financeDetailsList.size();
    }

    /**
     * Looks up each row's views once when the row is inflated, so binds reuse them instead of
     * searching the layout again.
     */
    public class EBookingViewHolder extends RecyclerView.ViewHolder {
        public TextView tvAmountOpted, ivFinancerName, tvFinanceType, tvLoanId,
                tvAmountOfferd, tvROI, tvTenure, tvPreapproved, tvLoanStatus;
        public RelativeLayout rlMain;
        public ImageView ivEditFinance;
        public EBookingViewHolder(@NonNull final View itemView) {
            super(itemView);
            tvAmountOpted = itemView.findViewById(R.id.tvAmountOpted);
            ivFinancerName = itemView.findViewById(R.id.ivFinancerName);
            tvFinanceType = itemView.findViewById(R.id.tvFinanceType);
            tvLoanId = itemView.findViewById(R.id.tvLoanId);
            tvAmountOfferd = itemView.findViewById(R.id.tvAmountOfferd);
            tvROI = itemView.findViewById(R.id.tvROI);
            tvTenure = itemView.findViewById(R.id.tvTenure);
            tvPreapproved = itemView.findViewById(R.id.tvPreapproved);
            tvLoanStatus = itemView.findViewById(R.id.tvLoanStatus);
            rlMain = itemView.findViewById(R.id.rlMain);
            ivEditFinance = itemView.findViewById(R.id.ivEditFinance);
        }
    }

    /**
     * Implemented by the caller to receive the record at the tapped row when its edit icon is
     * pressed.
     */
    public interface OnFinanceItemClickListener {
        void onEditItemClicked(FinanceDetails model);
    }
}
