/*
 * Shows an e-booking's details in a dialog with a close button. The caller passes the detail
 * through seteBookingDetail before the view is built. onCreateView then finds the views, creates
 * the MasterSyncQueries lookup and calls bindData. bindData fills the summary fields, turns the
 * price-type and sale-type codes into descriptions, and adds one description/amount row for each
 * tax other than TCS and for each other charge.
 */
package ma.mahindra.pocketworldmix.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.DialogFragment;

import ma.mahindra.pocketworldmix.R;
import ma.mahindra.pocketworldmix.beans.ebookingbeans.EBookingDetail;
import ma.mahindra.pocketworldmix.beans.ebookingbeans.OtherCharge;
import ma.mahindra.pocketworldmix.beans.ebookingbeans.Tax;
import ma.mahindra.pocketworldmix.queries.MasterSyncQueries;

public class EBookingDetailDialog extends DialogFragment implements View.OnClickListener{
    /**
     * Summary fields; bindData sets each one only when it runs from onCreateView.
     */
    TextView tvEBookingNumber, tvInvoiceAmnt, tvDiscountAmnt, tvTotlChrgAmnt, tvSellingPrice, tvPriceType, tvSalesType;
    EBookingDetail eBookingDetail;
    /**
     * Containers that bindData appends generated rows to; rows are added, never cleared, so each
     * bindData pass adds to whatever the container already holds.
     */
    LinearLayout linearLayoutTax, linearLayoutShield, linearLayoutOthrChrg;
    /**
     * Created in onCreateView before bindData runs, because bindData needs it for the
     * code-to-description lookups.
     */
    MasterSyncQueries masterSyncQueries;

    /**
     * Window size and gravity are set in onStart because the dialog window exists by then; the
     * width fills the screen and the height wraps the content.
     */
    @Override
    public void onStart() {
        super.onStart();
        getDialog().getWindow().setLayout(LinearLayoutCompat.LayoutParams.MATCH_PARENT, LinearLayoutCompat.LayoutParams.WRAP_CONTENT);
        getDialog().getWindow().setGravity(Gravity.CENTER);
        getDialog().setCancelable(false);
        getDialog().setCanceledOnTouchOutside(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View v = inflater.inflate(R.layout.dialog_ebooking_detail, container, false);
        tvEBookingNumber = (TextView) v.findViewById(R.id.tv_ebooking_number);
        tvInvoiceAmnt = (TextView) v.findViewById(R.id.tv_invoice_amnt);
        tvDiscountAmnt = (TextView) v.findViewById(R.id.tv_discount_amnt);
        tvTotlChrgAmnt = (TextView) v.findViewById(R.id.tv_chrg_amnt);
        tvSellingPrice = (TextView) v.findViewById(R.id.tv_selling_price);
        tvPriceType = (TextView) v.findViewById(R.id.tv_price_type);
        tvSalesType = (TextView) v.findViewById(R.id.tv_sales_type);
        linearLayoutTax = (LinearLayout) v.findViewById(R.id.linear_tax);
        linearLayoutShield = (LinearLayout) v.findViewById(R.id.linear_shield_dtls);
        linearLayoutOthrChrg = (LinearLayout) v.findViewById(R.id.linear_other_chrg);
        // Must come before bindData below, which dereferences it for the price and sale type
        // lookups.
        masterSyncQueries = new MasterSyncQueries(getActivity());

        v.findViewById(R.id.iv_close).setOnClickListener(this);

        // Runs on every view creation, so rows are rebuilt from the held detail each time the view
        // is recreated. A dialog the system recreated has no detail, and stays empty.
        if (eBookingDetail != null)
            bindData(eBookingDetail);
        return v;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                this.dismiss();
                break;
        }
    }

    /**
     * Has effect only if called before the view is created; a detail set after onCreateView is not
     * shown until the view is rebuilt.
     */
    public void seteBookingDetail(EBookingDetail eBookingDetail) {
        this.eBookingDetail = eBookingDetail;
    }

    private void bindData(EBookingDetail eBookingDetail) {
        tvEBookingNumber.setText(eBookingDetail.getEBookingID());
        tvInvoiceAmnt.setText(eBookingDetail.getSellingPrice());
        tvDiscountAmnt.setText(eBookingDetail.getDiscount());
        tvTotlChrgAmnt.setText(eBookingDetail.getNetPriceTobePaid());
        tvSellingPrice.setText(eBookingDetail.getSellingPrice());
        // Looks up the row in MASTER_PRICE_TYPE whose Code column equals the booking's pricing
        // type and shows its Description column; the sale type line below does the same against
        // MASTER_SALE_TYPE.
        tvPriceType.setText(masterSyncQueries.getNameFromCodeForAll("MASTER_PRICE_TYPE", "Description", "Code", eBookingDetail.getPricingType()));
        tvSalesType.setText(masterSyncQueries.getNameFromCodeForAll("MASTER_SALE_TYPE", "Description", "Code", eBookingDetail.getSaletype()));

        // One params object is shared by every row and label: full width with weight 1, so the two
        // labels in a horizontal row split it equally, plus a 12-pixel top margin that spaces the
        // rows apart.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayoutCompat.LayoutParams.MATCH_PARENT, LinearLayoutCompat.LayoutParams.WRAP_CONTENT, 1.0f);
        layoutParams.setMargins(0,12,0,0);

        // getTax() must return a list, not null; an empty list adds no rows.
        if (eBookingDetail.getTax().size()>0){
            for (int i=0; i<eBookingDetail.getTax().size(); i++){
                Tax tax = eBookingDetail.getTax().get(i);
                // TCS entries are not listed among the taxes
                if (!tax.getTaxType().equalsIgnoreCase("TCS")){
                    // Each row puts the description on the left and the getTaxrate value on the
                    // right, with right-aligned gravity.
                    LinearLayout linearLayout = new LinearLayout(getActivity());
                    linearLayout.setLayoutParams(layoutParams);
                    TextView taxDesc = new TextView(getActivity());
                    taxDesc.setLayoutParams(layoutParams);
                    taxDesc.setText(tax.getTaxDesc());
                    taxDesc.setTextAppearance(getActivity(), android.R.style.TextAppearance_Medium);
                    linearLayout.addView(taxDesc);
                    TextView taxAmnt = new TextView(getActivity());
                    taxAmnt.setLayoutParams(layoutParams);
                    taxAmnt.setText(tax.getTaxrate());
                    taxAmnt.setTextAppearance(getActivity(), android.R.style.TextAppearance_Medium);
                    taxAmnt.setGravity(Gravity.RIGHT);
                    linearLayout.addView(taxAmnt);
                    linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                    linearLayoutTax.addView(linearLayout);
                }
            }
        }
        // Other charges use the same row layout as taxes but have no TCS filter, so every entry in
        // the list becomes a row.
        if (eBookingDetail.getOtherCharges().size()>0){
            for (int i=0; i<eBookingDetail.getOtherCharges().size(); i++){
                OtherCharge otherCharge = eBookingDetail.getOtherCharges().get(i);
                LinearLayout linearLayout = new LinearLayout(getActivity());
                linearLayout.setLayoutParams(layoutParams);
                TextView taxDesc = new TextView(getActivity());
                taxDesc.setLayoutParams(layoutParams);
                taxDesc.setText(otherCharge.getTaxDesc());
                taxDesc.setTextAppearance(getActivity(), android.R.style.TextAppearance_Medium);
                linearLayout.addView(taxDesc);
                TextView taxAmnt = new TextView(getActivity());
                taxAmnt.setLayoutParams(layoutParams);
                taxAmnt.setText(otherCharge.getTaxrate());
                taxAmnt.setTextAppearance(getActivity(), android.R.style.TextAppearance_Medium);
                taxAmnt.setGravity(Gravity.RIGHT);
                linearLayout.addView(taxAmnt);
                linearLayoutOthrChrg.addView(linearLayout);
            }
        }
    }
}
