/*
 * Shows a quotation's totals and charge breakdown in a dialog, using a GetQuotationdetailBean
 * passed in through setQuotationdetailBean. The caller sets the bean before the dialog builds its
 * view. onCreateView inflates the layout, finds the text fields, then calls bindData, which fills
 * the fixed fields and appends one generated row for each shield detail, each other charge and
 * each tax except TCS. Price-type and sale-type codes are turned into display text through
 * MasterSyncQueries lookups. onStart widens the window to full width, and the close icon dismisses
 * the dialog.
 */
package ma.mahindra.pocketworldmix.dialog;

import android.app.ActionBar;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import ma.mahindra.pocketworldmix.R;
import ma.mahindra.pocketworldmix.beans.quotationbeans.GetQuotationdetailBean;
import ma.mahindra.pocketworldmix.beans.quotationbeans.OtherCharge;
import ma.mahindra.pocketworldmix.beans.quotationbeans.ShieldDetail;
import ma.mahindra.pocketworldmix.beans.quotationbeans.Tax;
import ma.mahindra.pocketworldmix.queries.MasterSyncQueries;

/**
 * Handles its own clicks, and onClick reacts only to the close icon.
 */
public class QuotationDetailsDialog extends DialogFragment implements View.OnClickListener{
    /**
     * Read only once, in onCreateView; changes made after that do not reach the screen.
     */
    GetQuotationdetailBean quotationdetailBean;
    TextView tvQuotationID,tvInvoiceAmnt,tvDiscountAmnt,tvTotlChrgAmnt,tvSellingPrice,tvPriceType,tvSalesType;
    MasterSyncQueries masterSyncQueries;
    LinearLayout linearLayoutTax,linearLayoutShield,linearLayoutOthrChrg;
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
        // Has to run before the dialog's content view is set, which DialogFragment does after
        // onCreateView returns; a later request throws.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view=inflater.inflate(R.layout.dialog_quotation_detail,container,false);

        tvQuotationID=view.findViewById(R.id.tv_quotation_id);
        tvInvoiceAmnt=view.findViewById(R.id.tv_invoice_amnt);
        tvDiscountAmnt=view.findViewById(R.id.tv_discount_amnt);
        tvTotlChrgAmnt=view.findViewById(R.id.tv_chrg_amnt);
        tvSellingPrice=view.findViewById(R.id.tv_selling_price);
        tvPriceType=view.findViewById(R.id.tv_price_type);
        tvSalesType=view.findViewById(R.id.tv_sales_type);
        linearLayoutTax=view.findViewById(R.id.linear_tax);
        linearLayoutShield=view.findViewById(R.id.linear_shield_dtls);
        linearLayoutOthrChrg=view.findViewById(R.id.linear_other_chrg);
        // Created before bindData, which needs it for the code-to-text lookups.
        masterSyncQueries=new MasterSyncQueries(getActivity());
        view.findViewById(R.id.iv_close).setOnClickListener(this);

        // A dialog the system recreated has no bean, and stays empty. Null tax, shield or
        // other-charge lists fail here with a NullPointerException.
        if (quotationdetailBean != null)
            bindData(quotationdetailBean,view);
        return view;
    }

    @Override
    public void onClick(View view) {
        // Only the close icon is registered with this listener, so any other id matches no case
        // and does nothing.
        switch (view.getId())
        {
            case R.id.iv_close:
                dismiss();
                break;
        }
    }

    /**
     * Must be called before the dialog is shown, because the bean is bound only while the view is
     * being created.
     */
    public void setQuotationdetailBean(GetQuotationdetailBean quotationdetailBean) {
        this.quotationdetailBean = quotationdetailBean;
    }

    /**
     * Appends rows to the three containers; onCreateView inflates a fresh layout each time, so
     * rows from an earlier view do not pile up.
     */
    private void bindData(GetQuotationdetailBean getQuotationdetailBean,View view)
    {
        tvQuotationID.setText(getQuotationdetailBean.getQuotationID());
        tvInvoiceAmnt.setText(getQuotationdetailBean.getProformInvoiceAmount());
        tvDiscountAmnt.setText(getQuotationdetailBean.getProformDiscountAmount());
        tvTotlChrgAmnt.setText(getQuotationdetailBean.getTotalChargeAmount());
        tvSellingPrice.setText(getQuotationdetailBean.getSellingPrice());
        // Passes the table name, the Description and Code column names and the bean's pricing code
        // to MasterSyncQueries, and shows the string it returns.
        tvPriceType.setText(masterSyncQueries.getNameFromCodeForAll("MASTER_PRICE_TYPE","Description", "Code",getQuotationdetailBean.getPricingType()));
        tvSalesType.setText(masterSyncQueries.getNameFromCodeForAll("MASTER_SALE_TYPE","Description", "Code",getQuotationdetailBean.getSaletype()));
        // One params object is shared by every generated row and text view; weight 1.0 splits each
        // row evenly between description and amount, and the top margin of 12 is in pixels, not
        // dp.
        LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,1.0f);
        layoutParams.setMargins(0,12,0,0);
        if(getQuotationdetailBean.getTax().size()>0)
        {
            for(int i=0;i<getQuotationdetailBean.getTax().size();i++)
            {
                Tax tax=getQuotationdetailBean.getTax().get(i);
                // Leaves TCS taxes out: for taxes typed "A" and "tcs" only the "A" row is added,
                // because the match ignores case; a null type throws.
                if(!tax.getCHARGTYPE().equalsIgnoreCase("TCS")) {
                    LinearLayout linearLayout=new LinearLayout(getActivity());
                    linearLayout.setLayoutParams(layoutParams);
                    TextView textView =new TextView(getActivity());
                    textView.setLayoutParams(layoutParams);
                    textView.setText(tax.getCHARGDESC());
                    textView.setTextAppearance(getActivity(), android.R.style.TextAppearance_Medium);
                    linearLayout.addView(textView);
                    TextView textView2=new TextView(getActivity());
                    textView2.setLayoutParams(layoutParams);
                    textView2.setText(tax.getCHARGAMNT());
                    textView2.setTextAppearance(getActivity(), android.R.style.TextAppearance_Medium);
                    // Right gravity puts the amount against the row's right edge, opposite its
                    // description.
                    textView2.setGravity(Gravity.RIGHT);
                    linearLayout.addView(textView2);
                    // Shield and other-charge rows skip this call but get the same layout, since a
                    // LinearLayout is horizontal by default.
                    linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                    linearLayoutTax.addView(linearLayout);
                }
            }
        }
        // Shield details have no type filter, so each one gets a row.
        if(getQuotationdetailBean.getShieldDetails().size()>0)
        {
            for(int i=0;i<getQuotationdetailBean.getShieldDetails().size();i++)
            {
                ShieldDetail shieldDetail=getQuotationdetailBean.getShieldDetails().get(i);
                    LinearLayout linearLayout=new LinearLayout(getActivity());
                    linearLayout.setLayoutParams(layoutParams);
                    TextView textView =new TextView(getActivity());
                    textView.setLayoutParams(layoutParams);
                    textView.setText(shieldDetail.getCHARGDESC());
                    textView.setTextAppearance(getActivity(), android.R.style.TextAppearance_Medium);
                    linearLayout.addView(textView);
                    TextView textView2=new TextView(getActivity());
                    textView2.setLayoutParams(layoutParams);
                    textView2.setText(shieldDetail.getCHARGAMNT());
                    textView2.setTextAppearance(getActivity(), android.R.style.TextAppearance_Medium);
                    textView2.setGravity(Gravity.RIGHT);
                    linearLayout.addView(textView2);
                    linearLayoutShield.addView(linearLayout);

            }
        }
        // Every other charge gets its own row here, while QuotationDetailsDialogNew sorts them
        // into fixed fields by type code.
        if(getQuotationdetailBean.getOtherCharges().size()>0)
        {
            for(int i=0;i<getQuotationdetailBean.getOtherCharges().size();i++)
            {
                OtherCharge otherCharge=getQuotationdetailBean.getOtherCharges().get(i);
                LinearLayout linearLayout=new LinearLayout(getActivity());
                linearLayout.setLayoutParams(layoutParams);
                TextView textView =new TextView(getActivity());
                textView.setLayoutParams(layoutParams);
                textView.setText(otherCharge.getCHARGDESC());
                textView.setTextAppearance(getActivity(), android.R.style.TextAppearance_Medium);
                linearLayout.addView(textView);
                TextView textView2=new TextView(getActivity());
                textView2.setLayoutParams(layoutParams);
                textView2.setText(otherCharge.getCHARGAMNT());
                textView2.setTextAppearance(getActivity(), android.R.style.TextAppearance_Medium);
                textView2.setGravity(Gravity.RIGHT);
                linearLayout.addView(textView2);
                linearLayoutOthrChrg.addView(linearLayout);

            }
        }
    }
}
