package ma.mahindra.pocketworldmix.dashboard;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import java.util.ArrayList;
import java.util.List;

import ma.mahindra.pocketworldmix.R;
import ma.mahindra.pocketworldmix.adapters.otfadapters.MasterClassTypeBeanArrayAdapter;
import ma.mahindra.pocketworldmix.beans.databasebeans.CodeDescriptionBean;
import ma.mahindra.pocketworldmix.beans.databasebeans.FollowUpDetails;
import ma.mahindra.pocketworldmix.beans.quotationbeans.GetVehicleSchemePriceResponse;
import ma.mahindra.pocketworldmix.queries.BackgroundQueries;
import ma.mahindra.pocketworldmix.queries.CallBackInterface;

public class CreateBookingActivity extends AppCompatActivity implements View.OnClickListener, CallBackInterface, SeekBar.OnSeekBarChangeListener, AdapterView.OnItemSelectedListener, CompoundButton.OnCheckedChangeListener {
    String serverEnquiryID;
    private FollowUpDetails followUpDetails;
    private ArrayList<CodeDescriptionBean> masterTehsilBeanArrayList;
    private Context mContext;
    private CheckBox cbDealerDiscount, cbCorporateBonus, cbExchangeBonus, cbDiscountScheme;
    private EditText etCorporateScheme, etExchangeScheme, etLoyaltyScheme,
            etDownPayment, etAccessories, etExchangeValue, etZeroDep,
            etInsurance, etRoadTax, etFastTag, etVIPPlate, etRegCharge;
    private TextView tvTax, tvExshowroomPrice, tvDealerDiscount,
            tvCorporateBonus, tvExchangeBonus, tvDiscountScheme,
            tvDiscount, tvTaxValue, tvTCSTax, tvSelPriceDisDetail, tvInvoicePrice,
            tvOnRoadPrice, tvSellingPrice, tvLoyaltyBonus, tvLoanAmt, tvAddOnTotal;
    private TextView tvShieldAmt, tvRSAAmt;
    private TextView spinDistrict;
    private Spinner spinTehsil;
    private EditText etIncedentalCharge;
    private LinearLayout layout_epc;
    private TextView txt_epc;
    CallBackInterface callBackInterfaceQuotationDetails;
    GetVehicleSchemePriceResponse getVehicleSchemePriceResponse;

    /**
     * Resets all price and charge fields. Money views show a rounded zero, charge inputs become
     * blank, and blank fields are read back as "0" by the calculations.
     */
    private void clearAllSetUpUIData() {
        etCorporateScheme.setText("");
        etExchangeScheme.setText("");
        etLoyaltyScheme.setText("");
        tvExshowroomPrice.setText(String.valueOf(roundTwoDecimals("0")));
        tvSellingPrice.setText(String.valueOf(roundTwoDecimals("0")));
        tvDealerDiscount.setText(String.valueOf(roundTwoDecimals("0")));
        tvCorporateBonus.setText(String.valueOf(roundTwoDecimals("0")));
        tvExchangeBonus.setText(String.valueOf(roundTwoDecimals("0")));
        tvDiscountScheme.setText(String.valueOf(roundTwoDecimals("0")));
        tvLoyaltyBonus.setText(String.valueOf(roundTwoDecimals("0")));
        tvLoyaltyBonus.setText(String.valueOf(roundTwoDecimals("0")));
        tvTax.setText("");
        tvTaxValue.setText("");
        tvTCSTax.setText("");
        etRegCharge.setText("");
        etVIPPlate.setText("");
        etFastTag.setText("");
        etRoadTax.setText("");
        etInsurance.setText("");
        etZeroDep.setText("");
        etIncedentalCharge.setText("");

        etDownPayment.setText("");
        etExchangeValue.setText("");
        tvOnRoadPrice.setText("");
        tvLoanAmt.setText("");

        etAccessories.setText("");
        tvShieldAmt.setText("");
        tvRSAAmt.setText("");
    }


    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        switch (compoundButton.getId()) {
            case R.id.cb_discount_scheme:
                if (b) {
                    tvDiscountScheme.setEnabled(true);
                    // Only the first scheme entry is used; with no entries the field stays enabled
                    // but keeps its old text.
                    if (getVehicleSchemePriceResponse != null && getVehicleSchemePriceResponse.getSchemeDetails() != null && getVehicleSchemePriceResponse.getSchemeDetails().size() > 0)
                        tvDiscountScheme.setText(String.valueOf(roundTwoDecimals(getVehicleSchemePriceResponse.getSchemeDetails().get(0).getSCHEMAMNT())));
                } else {
                    tvDiscountScheme.setEnabled(false);
                    tvDiscountScheme.setText(R.string.number_zero);
                }
                break;
            case R.id.cb_exchange_bonus:
                if (b) {
                    tvExchangeBonus.setEnabled(true);
                    if (getVehicleSchemePriceResponse != null && getVehicleSchemePriceResponse.getExchangeLoyaltyDetails() != null && getVehicleSchemePriceResponse.getExchangeLoyaltyDetails().size() > 0) {
                        // Every "EX" entry overwrites the text, so the last matching entry wins; a
                        // null SCHEMTYPE would throw.
                        for (int i = 0; i < getVehicleSchemePriceResponse.getExchangeLoyaltyDetails().size(); i++) {
                            if (getVehicleSchemePriceResponse.getExchangeLoyaltyDetails().get(i).getSCHEMTYPE().equalsIgnoreCase("EX")) {
                                tvExchangeBonus.setText(String.valueOf(roundTwoDecimals(getVehicleSchemePriceResponse.getExchangeLoyaltyDetails().get(i).getSCHEMAMT())));
                            }
                        }
                    }
                } else {
                    tvExchangeBonus.setEnabled(false);
                    tvExchangeBonus.setText(R.string.number_zero);
                }
                break;
            case R.id.cb_corporate_bonus:
                if (b) {
                    tvCorporateBonus.setEnabled(true);
                    // Corporate bonus is filled in only for non-individual customers; individuals
                    // get the box enabled but keep whatever value is shown. This needs
                    // followUpDetails loaded by readList, or it throws.
                    if (!followUpDetails.getCustomerType().equalsIgnoreCase("IND")) {
                        if (getVehicleSchemePriceResponse != null && getVehicleSchemePriceResponse.getCorporateDetails() != null && getVehicleSchemePriceResponse.getCorporateDetails().size() > 0) {
                            tvCorporateBonus.setText(String.valueOf(roundTwoDecimals(getVehicleSchemePriceResponse.getCorporateDetails().get(0).getSCHEMAMNT())));
                        }
                    }
                } else {
                    // Unchecking resets the amount to zero so calculateDiscount and the displayed
                    // total agree.
                    tvCorporateBonus.setText(R.string.number_zero);
                    tvCorporateBonus.setEnabled(false);
                }
                break;
            case R.id.cb_dealer_discount:
                if (b) {
                    tvDealerDiscount.setEnabled(true);
                } else {
                    tvDealerDiscount.setText(R.string.number_zero);
                    tvDealerDiscount.setEnabled(false);
                }
                break;
            // Checking loyalty does nothing, so once unchecked the field stays disabled until
            // reset elsewhere.
            case R.id.cb_loyalty_bonus:
                if (b) {
                } else {
                    tvLoyaltyBonus.setText(R.string.number_zero);
                    tvLoyaltyBonus.setEnabled(false);
                }
                break;
        }
    }

    @Override
    public void readList(List list) {
        // list.get(0) throws on an empty list; the null check only guards a null first element.
        // setDataToUI runs only once follow-up details arrive.
        if(list!=null && list.get(0)!=null) {
            followUpDetails = (FollowUpDetails) list.get(0);
            setDataToUI();
        }
    }

    private void calculateOnRoadPriceAfterValueChange() {
        Float onRoadPrice = calculateOnRoadPrice();
        tvOnRoadPrice.setText(String.valueOf(roundTwoDecimals(onRoadPrice)));
    }

    /**
     * Blank add-on fields count as zero, e.g. 12000 + 3500 + 1500 = 17000.
     */
    private void calculateAddOnTotalAfterValueChange() {
        Float addOnTotal =
                Float.parseFloat(String.valueOf(getStringFromView(etAccessories, "0")))
                        + Float.parseFloat(String.valueOf(getStringFromView(tvShieldAmt, "0")))
                        + Float.parseFloat(String.valueOf(getStringFromView(tvRSAAmt, "0")));

        tvAddOnTotal.setText(String.valueOf(roundTwoDecimals(addOnTotal)));
    }
    /**
     * Only checked boxes add their amount; unchecked ones count as zero. The loyalty share is
     * always "0" here, whatever tvLoyaltyBonus shows.
     */
    private void calculateDiscount() {
        String strDealerDis="0";
        String strCorpBonus="0";
        String strExhangeBonus="0";
        String strDiscSche="0";
        String strloyaltyBonus="0";
        if(cbDealerDiscount.isChecked())strDealerDis=getStringFromView(tvDealerDiscount,"0");
        if(cbCorporateBonus.isChecked())strCorpBonus=getStringFromView(tvCorporateBonus,"0");
        if(cbExchangeBonus.isChecked())strExhangeBonus=getStringFromView(tvExchangeBonus,"0");
        if(cbDiscountScheme.isChecked())strDiscSche=getStringFromView(tvDiscountScheme,"0");
        // Float.parseFloat throws NumberFormatException if any view holds non-numeric text, such
        // as a formatted value with separators.
        Float discount =
                Float.parseFloat(strDealerDis)
                        + Float.parseFloat(strCorpBonus)
                        + Float.parseFloat(strExhangeBonus)
                        + Float.parseFloat(strDiscSche)
                        + Float.parseFloat(strloyaltyBonus);

        tvDiscount.setText(String.valueOf(roundTwoDecimals(discount)));
        setSellingPriceDiscount();
    }

    /**
     * Selling price minus the total discount gives the discounted price, e.g. 500000 - 25000 =
     * 475000. This step then chains on to tax and invoice, so it must run after tvDiscount is
     * updated.
     */
    private void setSellingPriceDiscount() {
        Float disc = 0.0f;
        // disc is read from the ex-showroom price but never used in the result.
        disc = Float.parseFloat(getStringFromView(tvExshowroomPrice,"0"));
        // Reads the discount back from tvDiscount, so calculateDiscount must have set it first; a
        // blank view counts as zero.
        Float discSelPrie = Float.parseFloat(getStringFromView(tvSellingPrice,"0"))
                - Float.parseFloat(getStringFromView(tvDiscount,"0"));
        tvSelPriceDisDetail.setText(String.valueOf(roundTwoDecimals(discSelPrie)));
        setVehicleInvoicePrice();
    }

    /**
     * Tax is a percentage of the discounted price: 475000 at 28 gives 133000 tax and a 608000
     * invoice price.
     */
    private void setVehicleInvoicePrice() {
        Float discSelPairStr = Float.parseFloat(getStringFromView(tvSelPriceDisDetail,"0"));
        Float taxVal = discSelPairStr * (Float.parseFloat(getStringFromView(tvTax,"0"))/100);
        tvTaxValue.setText(String.valueOf(roundTwoDecimals(taxVal)));
        Float inVoicePrice = discSelPairStr + taxVal;
        tvInvoicePrice.setText(String.valueOf(roundTwoDecimals(discSelPairStr+taxVal)));
        // 1% TCS applies once the invoice price exceeds 1,000,000
        if(inVoicePrice>1000000){
            // When the extra-price row is visible, TCS is 1% of invoice price plus the value shown
            // in txt_epc; e.g. 1,000,000.50 + 20,000 gives 10,200.01.
            if(layout_epc.getVisibility()==View.VISIBLE){
                // The TCS base is reparsed from the just-rounded invoice text rather than the
                // unrounded float, so it follows what the user sees.
                tvTCSTax.setText(String.valueOf(roundTwoDecimals((float)((Float.parseFloat(String.valueOf(getStringFromView(tvInvoicePrice,"0")))+Float.parseFloat(String.valueOf(getStringFromView(txt_epc,"0"))))*.01))));
            }else tvTCSTax.setText(String.valueOf(roundTwoDecimals((float)(Float.parseFloat(String.valueOf(getStringFromView(tvInvoicePrice,"0")))*.01))));
        }else tvTCSTax.setText(String.valueOf(roundTwoDecimals("0")));
    }

    /**
     * Reads saved quotation rows for this enquiry in the background; results arrive through
     * callBackInterfaceQuotationDetails, not readList.
     */
    private void readQuotationDetails() {
        BackgroundQueries backgroundQueries=new BackgroundQueries(mContext,"read","APP_QUOTATION_DETAIL_TABLE",callBackInterfaceQuotationDetails);
        backgroundQueries.execute(new String[]{serverEnquiryID});
    }

    /**
     * Clears the shared tehsil list and refreshes the adapter so the spinner drops stale entries;
     * the district text is cleared with it. Nothing happens when the list is already empty or
     * null.
     */
    private void clearTehsilSpinnerData(){
        if (masterTehsilBeanArrayList != null
                && masterTehsilBeanArrayList.size() > 0) {
            masterTehsilBeanArrayList.clear();
            // Locks on the adapter object itself while it is notified of the change.
            synchronized (spinTehsil.getAdapter()) {
                ((MasterClassTypeBeanArrayAdapter) spinTehsil.getAdapter())
                        .notifyDataSetChanged();
                spinDistrict.setText("");
            }
        }
    }
}
