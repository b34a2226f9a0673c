/*
 * Shows FinanceDetails records read-only in a RecyclerView, using finance_details_view_items rows,
 * and reports a tap anywhere on a row's main layout to the caller. Like the editable adapter, it
 * keeps the caller's list by reference and fills nine text views per bind. Unlike it, most fields
 * are written straight through, only the finance type gets a placeholder, and there is no switch
 * that disables taps.
 */
package ma.mahindra.pocketworldmix.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import ma.mahindra.pocketworldmix.R;
import ma.mahindra.pocketworldmix.beans.databasebeans.FinanceDetails;

public class FinanceDetailsViewAdapter extends RecyclerView.Adapter<FinanceDetailsViewAdapter.EBookingViewHolder> {

    /**
     * Kept by reference; it must be non-null because the count and every bind read it without a
     * check.
     */
    private ArrayList<FinanceDetails> financeDetailsList;
    private Context context;
    private OnFinanceViewItemClickListener onFinanceViewItemClickListener;

    public FinanceDetailsViewAdapter(Context context,
                                     ArrayList<FinanceDetails> financeDetailsList,
                                     OnFinanceViewItemClickListener onFinanceViewItemClickListener) {
        this.context = context;
        this.financeDetailsList = financeDetailsList;
        this.onFinanceViewItemClickListener = onFinanceViewItemClickListener;
    }

    @NonNull
    @Override
    public EBookingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new EBookingViewHolder
                (LayoutInflater.from(context).inflate(R.layout.finance_details_view_items, parent, false));
    }

    /**
     * Values are written as they are. The labelled fields are concatenated, so the label always
     * appears in front of the raw value. Only the finance type falls back to a placeholder when
     * null or empty: for example, an empty type shows "Finance Type:  --", with two spaces before
     * the dashes.
     */
    @Override
    public void onBindViewHolder(@NonNull final EBookingViewHolder holder, final int position) {
        final FinanceDetails model = financeDetailsList.get(position);

        holder.tvAmountOpted.setText(model.getLoanAmountOpted());
        holder.ivFinancerName.setText(model.getFinancerName());
        if (model.getFinanceType() != null && !model.getFinanceType().isEmpty()) {
            holder.tvFinanceType.setText("Finance Type: "+model.getFinanceType());
        } else {
            holder.tvFinanceType.setText("Finance Type:  --");
        }
        holder.tvLoanId.setText("Loan Application Id: "+model.getLoanApplicationID());
        holder.tvAmountOfferd.setText(model.getLoanAmountOffered());
        holder.tvROI.setText("ROI(%): "+model.getRateOfInterest());
        holder.tvTenure.setText("Tenure: "+model.getTenure());
        holder.tvPreapproved.setText(model.getIsPreapproved());
        holder.tvLoanStatus.setText(model.getLoanStatus());

        // The whole row layout is the tap target. The click passes the record to the listener only
        // if the list is non-null and non-empty and the position captured at bind time is still
        // below its size.
        holder.rlMainFinanceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (financeDetailsList != null && financeDetailsList.size() > 0 &&
                        financeDetailsList.size() > position) {
                    onFinanceViewItemClickListener.onItemClicked(financeDetailsList.get(position));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return financeDetailsList.size();
    }

    /**
     * Caches each row's view lookups once at inflation so that binds only set text.
     */
    public class EBookingViewHolder extends RecyclerView.ViewHolder {
        public TextView tvAmountOpted, ivFinancerName, tvFinanceType, tvLoanId,
                tvAmountOfferd, tvROI, tvTenure, tvPreapproved, tvLoanStatus;
        public RelativeLayout rlMainFinanceView;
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
            rlMainFinanceView = itemView.findViewById(R.id.rlMainFinanceView);
        }
    }

    /**
     * Implemented by the caller to receive the record of the tapped row.
     */
    public interface OnFinanceViewItemClickListener {
        void onItemClicked(FinanceDetails model);
    }
}
