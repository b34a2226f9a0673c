/*
 * Shows a quotation in a dialog much like QuotationDetailsDialog, but it puts known other charges
 * into fixed edit fields instead of listing them. The caller passes in the bean through
 * setQuotationdetailBean before the view is built, and onCreateView finds every field and then
 * calls bindData. bindData fills the quotation, enquiry, price type, sale type, invoice price and
 * discount texts and appends one row for each tax except TCS. It then matches each other charge's
 * type code against a fixed set and writes the amount, rounded to two decimals, into the matching
 * field. onStart sets the window to full width, and the close icon dismisses the dialog.
 */
package ma.mahindra.pocketworldmix.dialog;

import android.app.ActionBar;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import ma.mahindra.pocketworldmix.R;
import ma.mahindra.pocketworldmix.beans.quotationbeans.GetQuotationdetailBean;
import ma.mahindra.pocketworldmix.beans.quotationbeans.OtherCharge;
import ma.mahindra.pocketworldmix.beans.quotationbeans.Tax;
import ma.mahindra.pocketworldmix.queries.MasterSyncQueries;

/**
 * Like QuotationDetailsDialog, it listens only to its own close icon.
 */
public class QuotationDetailsDialogNew extends DialogFragment implements View.OnClickListener{
    GetQuotationdetailBean quotationdetailBean;
    private TextView tvQuotationID,txtEnquiryNumber,txtModelName,txtCustomerName,txtVariantName,txtPricingType,txtSalesType,txtVehicleInvoicePrice,txtDiscount;
    /**
     * One edit field per charge; bindData fills them from other charges by type code, such as ACC
     * for accessories and RG for registration.
     */
    private EditText edtAccesories,edtRegistration,edtHighSecurePlate,edtFastTag,edtVIPPlate,edtZeroDep,edtRoadTax,edtInsurance,edtHandlingCharges,edtIncidentalCharges;
    MasterSyncQueries masterSyncQueries;
    LinearLayout linearLayoutTax,linearLayoutOthrChrg;
    @Override
    public void onStart() {
        super.onStart();
        getDialog().getWindow().setLayout(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);
        getDialog().getWindow().setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER);
        getDialog().setCancelable(false);
        getDialog().setCanceledOnTouchOutside(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // As in QuotationDetailsDialog, the title has to be dropped before DialogFragment sets the
        // content view.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view=inflater.inflate(R.layout.dialog_quotation_detail_new,container,false);

        txtCustomerName=view.findViewById(R.id.txt_customer_name);
        tvQuotationID=view.findViewById(R.id.tv_quotation_id);
        txtModelName=view.findViewById(R.id.txt_model_selection);
        txtEnquiryNumber=view.findViewById(R.id.txt_enquiry_no);
        txtVariantName=view.findViewById(R.id.txt_model_variant);
        txtPricingType=view.findViewById(R.id.txt_price_type);
        txtSalesType=view.findViewById(R.id.txt_sales_type);
        txtVehicleInvoicePrice=view.findViewById(R.id.txt_vehicle_invoice_price);
        txtDiscount=view.findViewById(R.id.txt_discount);
        linearLayoutTax=view.findViewById(R.id.linear_tax);
        linearLayoutOthrChrg=view.findViewById(R.id.linear_other_chrg);
        edtAccesories=view.findViewById(R.id.edt_accessories);
        edtRegistration=view.findViewById(R.id.edt_registration);
        edtHighSecurePlate=view.findViewById(R.id.edt_high_secure_plate);
        edtFastTag=view.findViewById(R.id.edt_fast_tag);
        edtVIPPlate=view.findViewById(R.id.edt_vip_plate);
        edtZeroDep=view.findViewById(R.id.edt_zero_dep);
        edtRoadTax=view.findViewById(R.id.edt_road_tax);
        edtInsurance=view.findViewById(R.id.edt_insurance);
        edtHandlingCharges=view.findViewById(R.id.edt_handling_charges);
        edtIncidentalCharges=view.findViewById(R.id.edt_incidental_charges);
        // bindData uses this for the price-type and sale-type lookups, so it is created first.
        masterSyncQueries=new MasterSyncQueries(getActivity());
        view.findViewById(R.id.iv_close).setOnClickListener(this);

        // Binding happens during view creation, so a bean set after show() will not be displayed.
        // A dialog the system recreated has no bean, and stays empty.
        if (quotationdetailBean != null)
            bindData(quotationdetailBean,view);
        return view;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId())
        {
            case R.id.iv_close:
                dismiss();
                break;
        }
    }

    /**
     * Only a bean set before onCreateView reaches the screen.
     */
    public void setQuotationdetailBean(GetQuotationdetailBean quotationdetailBean) {
        this.quotationdetailBean = quotationdetailBean;
    }

    /**
     * Shield details in the bean are not shown; taxes become rows and other charges fill fixed
     * fields.
     */
    private void bindData(GetQuotationdetailBean getQuotationdetailBean,View view)
    {
        tvQuotationID.setText(getQuotationdetailBean.getQuotationID());
        txtEnquiryNumber.setText(getQuotationdetailBean.getEnquiryNo());
        txtPricingType.setText(masterSyncQueries.getNameFromCodeForAll("MASTER_PRICE_TYPE","Description", "Code",getQuotationdetailBean.getPricingType()));
        txtSalesType.setText(masterSyncQueries.getNameFromCodeForAll("MASTER_SALE_TYPE","Description", "Code",getQuotationdetailBean.getSaletype()));
        txtVehicleInvoicePrice.setText(getQuotationdetailBean.getProformInvoiceAmount());
        txtDiscount.setText(getQuotationdetailBean.getProformDiscountAmount());

        // One params object is shared by each tax row and its two texts; weight 1.0 splits a row
        // evenly, and the 12 px top margin spaces the rows apart.
        LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,1.0f);
        layoutParams.setMargins(0,12,0,0);
        if(getQuotationdetailBean.getTax().size()>0)
        {
            for(int i=0;i<getQuotationdetailBean.getTax().size();i++)
            {
                Tax tax=getQuotationdetailBean.getTax().get(i);
                // TCS entries, matched without regard to case, get no row.
                if(!tax.getCHARGTYPE().equalsIgnoreCase("TCS")) {
                    LinearLayout linearLayout=new LinearLayout(getActivity());
                    linearLayout.setLayoutParams(layoutParams);
                    TextView textView =new TextView(getActivity());
                    textView.setLayoutParams(layoutParams);
                    textView.setText(tax.getCHARGDESC());
                    // Small text here, where QuotationDetailsDialog uses Medium.
                    textView.setTextAppearance(getActivity(), android.R.style.TextAppearance_Small);
                    linearLayout.addView(textView);
                    TextView textView2=new TextView(getActivity());
                    textView2.setLayoutParams(layoutParams);
                    textView2.setText(tax.getCHARGAMNT());
                    textView2.setTextAppearance(getActivity(), android.R.style.TextAppearance_Small);
                    textView2.setGravity(Gravity.RIGHT);
                    // Set after setTextAppearance, so black overrides the appearance's colour for
                    // the amount, while the description keeps the appearance colour.
                    textView2.setTextColor(getResources().getColor(R.color.black));
                    linearLayout.addView(textView2);
                    linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                    linearLayoutTax.addView(linearLayout);
                }
            }
        }

        // Each charge is tested against every code; a type that matches none is skipped, and a
        // later charge with the same code overwrites what an earlier one wrote.
        if(getQuotationdetailBean.getOtherCharges().size()>0)
        {
            for(int i=0;i<getQuotationdetailBean.getOtherCharges().size();i++)
            {
                // Example: ACC with amount "1250.456" shows 1250.46, and RG with "300" shows
                // 300.0, because the float is turned back into text with String.valueOf.
                if(getQuotationdetailBean.getOtherCharges().get(i).getCHARGTYPE().equalsIgnoreCase("ACC")) {
                    edtAccesories.setText(String.valueOf(roundTwoDecimals(getQuotationdetailBean.getOtherCharges().get(i).getCHARGAMNT())));
                }

                if(getQuotationdetailBean.getOtherCharges().get(i).getCHARGTYPE().equalsIgnoreCase("RG")) {
                    edtRegistration.setText(String.valueOf(roundTwoDecimals(getQuotationdetailBean.getOtherCharges().get(i).getCHARGAMNT())));
                }

                if(getQuotationdetailBean.getOtherCharges().get(i).getCHARGTYPE().equalsIgnoreCase("HSNP")) {
                    edtHighSecurePlate.setText(String.valueOf(roundTwoDecimals(getQuotationdetailBean.getOtherCharges().get(i).getCHARGAMNT())));
                }

                if(getQuotationdetailBean.getOtherCharges().get(i).getCHARGTYPE().equalsIgnoreCase("FT")) {
                    edtFastTag.setText(String.valueOf(roundTwoDecimals(getQuotationdetailBean.getOtherCharges().get(i).getCHARGAMNT())));
                }

                if(getQuotationdetailBean.getOtherCharges().get(i).getCHARGTYPE().equalsIgnoreCase("RT")) {
                    edtRoadTax.setText(String.valueOf(roundTwoDecimals(getQuotationdetailBean.getOtherCharges().get(i).getCHARGAMNT())));
                }

                if(getQuotationdetailBean.getOtherCharges().get(i).getCHARGTYPE().equalsIgnoreCase("INS")) {
                    edtInsurance.setText(String.valueOf(roundTwoDecimals(getQuotationdetailBean.getOtherCharges().get(i).getCHARGAMNT())));
                }

                if(getQuotationdetailBean.getOtherCharges().get(i).getCHARGTYPE().equalsIgnoreCase("ZDEP")) {
                    edtZeroDep.setText(String.valueOf(roundTwoDecimals(getQuotationdetailBean.getOtherCharges().get(i).getCHARGAMNT())));
                }

                if(getQuotationdetailBean.getOtherCharges().get(i).getCHARGTYPE().equalsIgnoreCase("IC")) {
                    edtIncidentalCharges.setText(String.valueOf(roundTwoDecimals(getQuotationdetailBean.getOtherCharges().get(i).getCHARGAMNT())));
                }

            }
        }
    }

    // Formatted with a fixed '.' separator so that Float.parseFloat can read it back in any locale
    private float roundTwoDecimals(String floa) {
        // parseDouble throws NumberFormatException on text that is not a number and
        // NullPointerException on null, which stops bindData partway through.
        double f = Double.parseDouble(floa);
        // #.## keeps at most two decimals and drops trailing zeros, rounding half-even, so 2.5
        // stays "2.5" and 1250.456 becomes "1250.46".
        DecimalFormat twoDForm = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
        // Parsing the formatted text back gives the rounded value as a float.
        return Float.parseFloat(twoDForm.format(f));
    }
    /**
     * Same rounding for a Float already in hand; a null argument makes format throw
     * IllegalArgumentException.
     */
    private float roundTwoDecimals(Float floa) {
        DecimalFormat twoDForm = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
        return Float.parseFloat(twoDForm.format(floa));
    }
}
