package ma.mahindra.pocketworldmix.dashboard;

import android.content.Context;
import android.text.TextUtils;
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
import ma.mahindra.pocketworldmix.adapters.otfadapters.MasterClassTypeBeanArrayAdapter;
import ma.mahindra.pocketworldmix.beans.databasebeans.CodeDescriptionBean;
import ma.mahindra.pocketworldmix.beans.databasebeans.FollowUpDetails;
import ma.mahindra.pocketworldmix.beans.ebookingbeans.CorporateDetail;
import ma.mahindra.pocketworldmix.beans.ebookingbeans.CreateBookingRequest;
import ma.mahindra.pocketworldmix.beans.ebookingbeans.OtherCharge;
import ma.mahindra.pocketworldmix.beans.ebookingbeans.SchemeDetail;
import ma.mahindra.pocketworldmix.beans.ebookingbeans.Tax;
import ma.mahindra.pocketworldmix.beans.quotationbeans.ExchangeLoyaltyDetail;
import ma.mahindra.pocketworldmix.beans.quotationbeans.GetVehicleSchemePriceResponse;
import ma.mahindra.pocketworldmix.beans.quotationbeans.RSADetail;
import ma.mahindra.pocketworldmix.beans.quotationbeans.ShieldDetail;
import ma.mahindra.pocketworldmix.queries.CallBackInterface;

public class CreateBookingActivity extends AppCompatActivity implements View.OnClickListener, CallBackInterface, SeekBar.OnSeekBarChangeListener, AdapterView.OnItemSelectedListener, CompoundButton.OnCheckedChangeListener {

    private Context mContext;
    private TextView tvExshowroomPrice, tvInvoicePrice, tvTCSTax, tvTax,txt_epc,
            tvDealerDiscount, tvCorporateBonus, tvSellingPrice,
            tvDiscount, tvSelPriceDisDetail, tvLoyaltyBonus, tvExchangeBonus,
            tvDiscountScheme, tvOnRoadPrice;
    private CheckBox cbCorporateBonus,cbExchangeBonus,cbLoyaltyBonus,cbDiscountScheme;
    private EditText etAccessories, etRegCharge, etFastTag, etVIPPlate, etRoadTax, etInsurance, etIncedentalCharge, etZeroDep,
            etExchangeScheme,etLoyaltyScheme,etCorporateScheme;
    private LinearLayout layout_epc;
    public CreateBookingRequest createBookingRequest;
    private CorporateDetail corporateDetailForForm;
    private SchemeDetail schemeDetailForForm;
    private Spinner spinRSAPlan,spinShieldPlan;
    boolean isQuotationSelected;
    private ArrayList<CodeDescriptionBean> shieldDetailArrayListNew,rsaDetailArrayListNew;
    private FollowUpDetails followUpDetails;

    /**
     * Fills the booking form from a price response and rebuilds the tax and other-charge lists on
     * createBookingRequest. Views are read back between steps, so the order of calculations
     * matters.
     */
    private void bindDataNew(GetVehicleSchemePriceResponse schemePriceResponse) {

        if (!TextUtils.isEmpty(schemePriceResponse.getExShowRoomPrice()))
            tvExshowroomPrice.setText(String.valueOf(roundTwoDecimals(schemePriceResponse.getExShowRoomPrice())));

        if (!TextUtils.isEmpty(schemePriceResponse.getSellingprice()))
            tvSellingPrice.setText(String.valueOf(roundTwoDecimals(schemePriceResponse.getSellingprice())));

        // The dealer discount always starts at zero here, so the initial discount is only the
        // checked bonuses.
        tvDealerDiscount.setText(String.valueOf(roundTwoDecimals("0")));

        // Non-individual customers get the first corporate scheme amount and have the bonus
        // pre-checked. Only element 0 is used.
        if (!followUpDetails.getCustomerType().equalsIgnoreCase("IND") && schemePriceResponse.getCorporateDetails().size() > 0) {
            tvCorporateBonus.setText(String.valueOf(roundTwoDecimals(schemePriceResponse.getCorporateDetails().get(0).getSCHEMAMNT())));
            cbCorporateBonus.setChecked(true);
        }

        if (followUpDetails.getExchangeStatus() != null && followUpDetails.getExchangeStatus().equalsIgnoreCase("Y")) {

            if (schemePriceResponse.getExchangeLoyaltyDetails().size() > 0) {

                // When several entries have type EX, the last one wins.
                for (int i = 0; i < schemePriceResponse.getExchangeLoyaltyDetails().size(); i++) {
                    if (schemePriceResponse.getExchangeLoyaltyDetails().get(i).getSCHEMTYPE().equalsIgnoreCase("EX")) {
                        tvExchangeBonus.setText(String.valueOf(roundTwoDecimals(schemePriceResponse.getExchangeLoyaltyDetails().get(i).getSCHEMAMT())));

                    }
                }
            }
            cbExchangeBonus.setEnabled(true);
            tvExchangeBonus.setEnabled(true);
        } else {
            tvLoyaltyBonus.setText("");
            tvExchangeBonus.setText("");
            tvLoyaltyBonus.setEnabled(false);
            tvExchangeBonus.setEnabled(false);
            cbLoyaltyBonus.setEnabled(false);
            cbExchangeBonus.setEnabled(false);
        }


        // The first scheme is applied by default. With no scheme, the field shows 0.00 and cannot
        // be toggled.
        if (schemePriceResponse.getSchemeDetails() != null && schemePriceResponse.getSchemeDetails().size() > 0) {
            tvDiscountScheme.setText(String.valueOf(roundTwoDecimals(schemePriceResponse.getSchemeDetails().get(0).getSCHEMAMNT())));
            cbDiscountScheme.setEnabled(true);
            cbDiscountScheme.setChecked(true);
        } else {
            cbDiscountScheme.setEnabled(false);
            tvDiscountScheme.setText(String.valueOf(roundTwoDecimals("0")));
            tvDiscountScheme.setEnabled(false);
        }


        // An empty dealer discount is treated as "0" so parseFloat does not throw.
        calculateDiscount(!TextUtils.isEmpty(tvDealerDiscount.getText().toString()) ? tvDealerDiscount.getText().toString() : "0");

        setSellingPriceDiscount();


        // Each EPC entry adds its rate to the running total and the shown amount is recomputed
        // from that total, so after the loop it reflects all EPC rates together. For example, an
        // ex-showroom price of 100000 with EPC rates 1 and 0.5 shows 1500.
        Float exShowroomPrice = Float.parseFloat(getStringFromView(tvExshowroomPrice, "0"));
//        epc calulations
        if (schemePriceResponse.getTax().size() > 0) {
            float totalTaxRateEPC = 0;
            for (int i = 0; i < schemePriceResponse.getTax().size(); i++)
                if (schemePriceResponse.getTax().get(i).getCHARGTYPE().equalsIgnoreCase("EPC")) {
                    totalTaxRateEPC += Float.parseFloat(schemePriceResponse.getTax().get(i).getCHARGRATE());
                    Float taxAmount_EPC = exShowroomPrice * (totalTaxRateEPC / 100);
                    layout_epc.setVisibility(View.VISIBLE);
                    txt_epc.setText(String.valueOf(roundTwoDecimals(taxAmount_EPC)));
                }

        }
        // Tax amounts below are based on tvSelPriceDisDetail, so the discount and
        // selling-price-after-discount steps above must run first. Moving this block earlier would
        // price tax on a stale value.
        if (schemePriceResponse.getTax().size() > 0) {

            ArrayList<Tax> taxList = new ArrayList<>();
            float totalTaxRate = 0;
            for (int i = 0; i < schemePriceResponse.getTax().size(); i++) {
                Tax taxTemp = new Tax();

                // A TCS entry is sent only when the TCS view already holds a positive amount, and
                // that amount is copied as is instead of being derived from the rate.
                if (schemePriceResponse.getTax().get(i).getCHARGTYPE().equalsIgnoreCase("TCS")) {
                    if (Float.parseFloat(getStringFromView(tvTCSTax,"0")) > 0) {
                        taxTemp.setRateType(schemePriceResponse.getTax().get(i).getCALCTYPE());
                        taxTemp.setTaxChargesk(schemePriceResponse.getTax().get(i).getCMCHARGSK());
                        taxTemp.setTaxCode(schemePriceResponse.getTax().get(i).getCHARGCD());
                        taxTemp.setTaxDesc(schemePriceResponse.getTax().get(i).getCHARGDESC());
                        taxTemp.setTaxrate(schemePriceResponse.getTax().get(i).getCHARGRATE());
                        taxTemp.setTaxType(schemePriceResponse.getTax().get(i).getCHARGTYPE());
                        taxTemp.setTaxAmount(getStringFromView(tvTCSTax,"0"));
                        taxList.add(taxTemp);
                    }
                } else {
                    // EPC rates are left out of the summed rate, but the EPC entry is still added
                    // to the request with an amount on the discounted price.
                    if (!schemePriceResponse.getTax().get(i).getCHARGTYPE().equalsIgnoreCase("EPC")) {
                        totalTaxRate += Float.parseFloat(schemePriceResponse.getTax().get(i).getCHARGRATE());

                    }
                    taxTemp.setRateType(schemePriceResponse.getTax().get(i).getCALCTYPE());
                    taxTemp.setTaxChargesk(schemePriceResponse.getTax().get(i).getCMCHARGSK());
                    taxTemp.setTaxCode(schemePriceResponse.getTax().get(i).getCHARGCD());
                    taxTemp.setTaxDesc(schemePriceResponse.getTax().get(i).getCHARGDESC());
                    taxTemp.setTaxrate(schemePriceResponse.getTax().get(i).getCHARGRATE());
                    taxTemp.setTaxType(schemePriceResponse.getTax().get(i).getCHARGTYPE());
                    Float taxRate = Float.parseFloat(schemePriceResponse.getTax().get(i).getCHARGRATE());
                    taxTemp.setTaxAmount(String.valueOf(roundTwoDecimals(Float.parseFloat(getStringFromView(tvSelPriceDisDetail, "0")) * (taxRate / 100))));
                    taxList.add(taxTemp);
                }
            }
            createBookingRequest.setTax(taxList);
            // This shows the summed percentage, not an amount. For example, two entries of 14 each
            // display 28.0.
            tvTax.setText(String.valueOf(roundTwoDecimals(totalTaxRate)));
        }

        // The invoice price is set only after the tax list and rate exist, and the on-road price
        // below reads it back from tvInvoicePrice.
        setVehicleInvoicePrice();

        ArrayList<OtherCharge> othersChargesList = new ArrayList<>();
        if (schemePriceResponse.getOtherCharges() != null && schemePriceResponse.getOtherCharges().size() > 0) {

            for (int i = 0; i < schemePriceResponse.getOtherCharges().size(); i++) {
                OtherCharge otherCharge = new OtherCharge();

                otherCharge.setRateType(schemePriceResponse.getOtherCharges().get(i).getCALCTYPE());
                otherCharge.setTaxChargesk(schemePriceResponse.getOtherCharges().get(i).getCMCHARGSK());
                otherCharge.setTaxCode(schemePriceResponse.getOtherCharges().get(i).getCHARGCD());
                otherCharge.setTaxDesc(schemePriceResponse.getOtherCharges().get(i).getCHARGDESC());
                otherCharge.setTaxrate(schemePriceResponse.getOtherCharges().get(i).getCHARGRATE());
                otherCharge.setTaxType(schemePriceResponse.getOtherCharges().get(i).getCHARGTYPE());

                // While a quotation is selected, the editable charge fields keep their current
                // values and only the request list is rebuilt. The flag is cleared at the end of
                // this method, so the next bind overwrites them.
                if (!isQuotationSelected) {
                    if (schemePriceResponse.getOtherCharges().get(i).getCHARGTYPE().equalsIgnoreCase("ACC"))
                        etAccessories.setText(String.valueOf(roundTwoDecimals(schemePriceResponse.getOtherCharges().get(i).getCHARGAMNT())));

                    if (schemePriceResponse.getOtherCharges().get(i).getCHARGTYPE().equalsIgnoreCase("RG"))
                        etRegCharge.setText(String.valueOf(roundTwoDecimals(schemePriceResponse.getOtherCharges().get(i).getCHARGAMNT())));

                    if (schemePriceResponse.getOtherCharges().get(i).getCHARGTYPE().equalsIgnoreCase("FT"))
                        etFastTag.setText(String.valueOf(roundTwoDecimals(schemePriceResponse.getOtherCharges().get(i).getCHARGAMNT())));

                    if (schemePriceResponse.getOtherCharges().get(i).getCHARGTYPE().equalsIgnoreCase("HSNP"))
                        etVIPPlate.setText(String.valueOf(roundTwoDecimals(schemePriceResponse.getOtherCharges().get(i).getCHARGAMNT())));

                    if (schemePriceResponse.getOtherCharges().get(i).getCHARGTYPE().equalsIgnoreCase("RT"))
                        etRoadTax.setText(String.valueOf(roundTwoDecimals(schemePriceResponse.getOtherCharges().get(i).getCHARGAMNT())));

                    // Unlike the other charges, insurance is shown as received, without rounding.
                    if (schemePriceResponse.getOtherCharges().get(i).getCHARGTYPE().equalsIgnoreCase("INS"))
                        etInsurance.setText((schemePriceResponse.getOtherCharges().get(i).getCHARGAMNT()));


                    if (schemePriceResponse.getOtherCharges().get(i).getCHARGTYPE().equalsIgnoreCase("IC"))
                        etIncedentalCharge.setText(String.valueOf(roundTwoDecimals(schemePriceResponse.getOtherCharges().get(i).getCHARGAMNT())));

                    if (schemePriceResponse.getOtherCharges().get(i).getCHARGTYPE().equalsIgnoreCase("ZDEP"))
                        etZeroDep.setText(String.valueOf(roundTwoDecimals(schemePriceResponse.getOtherCharges().get(i).getCHARGAMNT())));
                }

                othersChargesList.add(otherCharge);
            }

            // Runs only when other charges were returned. With none, the add-on total, on-road
            // price, loan amount and plan spinners are left unchanged, and an empty charge list is
            // still set on the request.
            calculateAddOnTotal(!TextUtils.isEmpty(etAccessories.getText().toString()) ? etAccessories.getText().toString() : "0", 7);

            Float onRoadPrice = calculateOnRoadPrice();

            tvOnRoadPrice.setText(String.valueOf(roundTwoDecimals(onRoadPrice)));
            calculateLoanAmount();

            ArrayList<ShieldDetail> shieldDetailArrayList = new ArrayList<>();
            shieldDetailArrayListNew=new ArrayList<>();
            if (schemePriceResponse.getShieldDetails().size() > 0) {
                for (int i = 0; i < schemePriceResponse.getShieldDetails().size(); i++) {
                    ShieldDetail shieldDetail = new ShieldDetail();
                    shieldDetail.setCHARGDESC(schemePriceResponse.getShieldDetails().get(i).getCHARGDESC());
                    shieldDetail.setCMCHARGSK(schemePriceResponse.getShieldDetails().get(i).getCMCHARGSK());
                    shieldDetailArrayList.add(shieldDetail);

                    shieldDetailArrayListNew.add(new CodeDescriptionBean(schemePriceResponse.getShieldDetails().get(i).getCHARGDESC(),schemePriceResponse.getShieldDetails().get(i).getORDRSRL(),false));
                }
            }

            // "Select" is inserted at position 0, so spinner positions are one greater than the
            // index in the response list.
            shieldDetailArrayListNew.add(0,new CodeDescriptionBean("Select","",false));

            spinShieldPlan.setAdapter(new MasterClassTypeBeanArrayAdapter(mContext,shieldDetailArrayListNew));

            ArrayList<RSADetail> rsaDetailArrayList = new ArrayList<>();
            rsaDetailArrayListNew=new ArrayList<>();
            if (schemePriceResponse.getRSADetails().size() > 0) {
                for (int i = 0; i < schemePriceResponse.getRSADetails().size(); i++) {
                    RSADetail rsaDetail = new RSADetail();
                    rsaDetail.setCHARGDESC(schemePriceResponse.getRSADetails().get(i).getCHARGDESC());
                    rsaDetail.setCMCHARGSK(schemePriceResponse.getRSADetails().get(i).getCMCHARGSK());
                    rsaDetailArrayList.add(rsaDetail);

                    rsaDetailArrayListNew.add(new CodeDescriptionBean(schemePriceResponse.getRSADetails().get(i).getCHARGDESC(),schemePriceResponse.getRSADetails().get(i).getORDRSRL(),false));
                }
            }

            // Same offset as the shield spinner: position 0 is the placeholder.
            rsaDetailArrayListNew.add(0,new CodeDescriptionBean("Select","",false));
            spinRSAPlan.setAdapter(new MasterClassTypeBeanArrayAdapter(mContext,rsaDetailArrayListNew));


        }
        // Always replaces the request's charges, with an empty list when the response has none.
        createBookingRequest.setOtherCharges(othersChargesList);

        // The corporate name and form values are filled only for non-individual customers. For an
        // individual customer with corporate details present, the scheme text is left as it was.
        if (schemePriceResponse.getCorporateDetails()!=null && schemePriceResponse.getCorporateDetails().size() > 0) {
            if (!followUpDetails.getCustomerType().equalsIgnoreCase("IND")) {
                etCorporateScheme.setText(schemePriceResponse.getCorporateDetails().get(0).getSCHEMNAME());
                corporateDetailForForm.setCorporatecategory(schemePriceResponse.getCorporateDetails().get(0).getSCHEMTYPE());
                corporateDetailForForm.setCorpSchmeAmount(schemePriceResponse.getCorporateDetails().get(0).getSCHEMAMNT());
            }

        } else {
            etCorporateScheme.setText("");


        }

        // The last EX entry's name is used, matching the amount chosen earlier. The loyalty scheme
        // text is only ever cleared here.
        if (followUpDetails.getExchangeStatus() != null && followUpDetails.getExchangeStatus().equalsIgnoreCase("Y")) {

            if (schemePriceResponse.getExchangeLoyaltyDetails() != null && schemePriceResponse.getExchangeLoyaltyDetails().size() > 0) {

                for (int i = 0; i < schemePriceResponse.getExchangeLoyaltyDetails().size(); i++) {
                    if (schemePriceResponse.getExchangeLoyaltyDetails().get(i).getSCHEMTYPE().equalsIgnoreCase("EX")) {
                        etExchangeScheme.setText(schemePriceResponse.getExchangeLoyaltyDetails().get(i).getSCHEMNAME());

                    }
                }
            }

        } else {

            etExchangeScheme.setText("");
            etLoyaltyScheme.setText("");

        }

        // Only the first scheme is recorded on the form, matching the amount shown in
        // tvDiscountScheme.
        if (schemePriceResponse.getSchemeDetails() != null && schemePriceResponse.getSchemeDetails().size() > 0) {
            schemeDetailForForm.setConsumerSchemecode(schemePriceResponse.getSchemeDetails().get(0).getSCHEMCD());
            schemeDetailForForm.setSchemetype(schemePriceResponse.getSchemeDetails().get(0).getSCHEMTYPE());
            schemeDetailForForm.setAmount(schemePriceResponse.getSchemeDetails().get(0).getSCHEMAMNT());
        }
        // Reset so later binds refill the charge fields from the response.
        isQuotationSelected = false;
    }

    /**
     * The total discount is the dealer discount plus each bonus whose box is checked. Unchecked
     * bonuses count as 0. For example, a dealer discount of 500, a checked corporate bonus of 2000
     * and an unchecked exchange bonus of 3000 give 2500.00. Any non-numeric text throws
     * NumberFormatException.
     */
    private void calculateDiscount(String dealerDiscount) {
        String corporateBonus = (cbCorporateBonus.isChecked()) ? getStringFromView(tvCorporateBonus, "0") : "0";
        String exchangeBonus = (cbExchangeBonus.isChecked()) ? getStringFromView(tvExchangeBonus, "0") : "0";
        String schemeBonus = (cbDiscountScheme.isChecked()) ? getStringFromView(tvDiscountScheme, "0") : "0";
        // Always zero, so it adds nothing to the total.
        String otherScheme = "0";
        Float total = Float.parseFloat(dealerDiscount) + Float.parseFloat(corporateBonus) + Float.parseFloat(exchangeBonus) + Float.parseFloat(schemeBonus) + Float.parseFloat(otherScheme);
        tvDiscount.setText(String.valueOf(roundTwoDecimals(total)));
        // The selling price after discount depends on the total just written to tvDiscount.
        setSellingPriceDiscount();
    }

    /**
     * The on-road price is the invoice price plus TCS, registration, FASTag, VIP plate, road tax,
     * insurance, incidental and EPC amounts. Accessories and zero-dep are not added here. Empty
     * views count as 0.
     */
    private Float calculateOnRoadPrice() {
        return Float.parseFloat(String.valueOf(getStringFromView(tvInvoicePrice, "0")))+
                Float.parseFloat(String.valueOf(getStringFromView(tvTCSTax, "0")))+
                Float.parseFloat(String.valueOf(getStringFromView(etRegCharge,"0")))+
                Float.parseFloat(String.valueOf(getStringFromView(etFastTag,"0")))+
                Float.parseFloat(String.valueOf(getStringFromView(etVIPPlate,"0")))+
                Float.parseFloat(String.valueOf(getStringFromView(etRoadTax,"0")))+
                Float.parseFloat(String.valueOf(getStringFromView(etInsurance,"0")))+
                Float.parseFloat(String.valueOf(getStringFromView(etIncedentalCharge,"0")))+
                Float.parseFloat(String.valueOf(getStringFromView(txt_epc,"0")));
    }


}
