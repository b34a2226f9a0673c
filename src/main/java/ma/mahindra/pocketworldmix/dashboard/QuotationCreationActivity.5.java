/*
 * Fills a vehicle quotation form from a scheme price response. It picks the financier and insurer,
 * and it enables, checks or zeroes the corporate, exchange, loyalty, scheme and membership bonus
 * controls. It also sums the EPC and tax rates, builds the shield, RSA and corporate plan
 * spinners, and copies each priced charge into its field by charge code. The existStatus flag
 * decides whether earlier choices come from the saved quotation bean or from the financierand
 * insurer fields. The follow-up record gives the customer type and exchange state. Once the fields
 * are written, the discount, invoice, add-on, on-road and loan steps run in a fixed order.
 */
package ma.mahindra.pocketworldmix.dashboard;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import java.util.ArrayList;

import ma.mahindra.pocketworldmix.R;
import ma.mahindra.pocketworldmix.adapters.otfadapters.MasterClassTypeBeanArrayAdapter;
import ma.mahindra.pocketworldmix.beans.databasebeans.CodeDescriptionBean;
import ma.mahindra.pocketworldmix.beans.databasebeans.FollowUpDetails;
import ma.mahindra.pocketworldmix.beans.quotationbeans.CorporateDetail;
import ma.mahindra.pocketworldmix.beans.quotationbeans.GetQuotationdetailBean;
import ma.mahindra.pocketworldmix.beans.quotationbeans.GetVehicleSchemePriceResponse;
import ma.mahindra.pocketworldmix.beans.quotationbeans.RSADetail;
import ma.mahindra.pocketworldmix.beans.quotationbeans.ShieldDetail;
import ma.mahindra.pocketworldmix.mastersync.ExchangeMakeModelDetails;
import ma.mahindra.pocketworldmix.queries.CallBackInterface;
import ma.mahindra.pocketworldmix.queries.EnquiryQueries;
import ma.mahindra.pocketworldmix.queries.MasterSyncQueries;

/**
 * Screen that gathers quotation figures; it acts as its own click, checkbox, spinner-selection and
 * query callback listener.
 */
public class QuotationCreationActivity extends AppCompatActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, CallBackInterface, AdapterView.OnItemSelectedListener {
    /**
     * Context handed to the enquiry query object and to every spinner adapter built here.
     */
    Context mContext;
    /**
     * Make code of the first recorded exchange vehicle for this enquiry; loyalty bonus is applied
     * only when it equals "MM".
     */
    String oldVehicleMake;
    /**
     * Spinner rows for shield and RSA plans, rebuilt on every bind with a "Select" row at index 0,
     * so real plans start at position 1.
     */
    private ArrayList<CodeDescriptionBean> shieldDetailArrayListNew, rsaDetailArrayListNew;
    /**
     * Financier and insurer rows used to preselect spinners, and corporate bonus rows rebuilt for
     * non-IND customers.
     */
    private ArrayList<CodeDescriptionBean> arrFinanceList, arrInsuranceList, corporateBonusArrayListNew;
    private MasterSyncQueries masterSyncQueries;
    /**
     * Financier and insurer names used when the quotation is new, the existing-quotation flag, and
     * membership fee values kept from the last response.
     */
    private String insurerName,finacerName,existStatus,pcmWithoutTax,pcmFeeValue,sellPrice,pcmTaxPerCent,pcmTaxAmount;
    /**
     * Enquiry key used to look up the exchange vehicle records.
     */
    private String enquiryID;
    /**
     * Saved quotation whose financier, insurer, shield and RSA choices are restored when
     * existStatus is "Y".
     */
    private GetQuotationdetailBean quotationdetailBean;
    /**
     * Follow-up record giving customer type, exchange status and corporate code and type; when
     * null, corporate and exchange controls stay disabled.
     */
    private FollowUpDetails followUpDetails;
    private EditText edtRoadTax,edtAccesories,edtInsurance,edtDealerDiscount,etOdDisc;
    private CheckBox chkCorporateBonus,cbPCF,chkScheme,chkExchangeBonus,chkLoyaltyBonus;
    private EditText edtZeroDep,etOtherIncidentalCharges,etOtherLocalTax,edtRegistration,edtAmcValue,edtExchangeValue,edtFastTag,edtHighSecurePlate,edtIncidentalCharges,edt_comp_insurance;
    private TextView edtExchangeBonus,edtScheme,edtCorporateBonus,edtLoyaltyBonus;
    private TextView tvPCF,txt_epc;
    private TextView txtDiscount,txtOnRoadPrice,txtSellingPrice,txtShowroomPrice,txtTax;
    private Spinner spFinancer, spInsurer,spinShieldPlan,spinRSAPlan,spinCorporate;
    private LinearLayout layout_epc;

    // Binds a fetched vehicle scheme price response to the quotation form and recalculates the totals.
    private void bindDataNew(GetVehicleSchemePriceResponse getVehicleSchemePriceResponse) {
        // existStatus must be set before this runs, because equalsIgnoreCase is called on it
        // directly; "Y" restores choices from the saved quotation.
        if (existStatus.equalsIgnoreCase("Y")) {
            if (quotationdetailBean.getFinancierName() != null && !quotationdetailBean.getFinancierName().isEmpty())
                populateSpinnerFinInc(spFinancer, quotationdetailBean.getFinancierName(), arrFinanceList);
            if (quotationdetailBean.getInsurerName() != null && !quotationdetailBean.getInsurerName().isEmpty())
                populateSpinnerFinInc(spInsurer, quotationdetailBean.getInsurerName(), arrInsuranceList);
        } else {
            // For a new quotation, the names held in the fields are used, and empty or null names
            // leave the spinners untouched.
            if (finacerName != null && !finacerName.isEmpty())
                populateSpinnerFinInc(spFinancer, finacerName, arrFinanceList);
            if (insurerName != null && !insurerName.isEmpty())
                populateSpinnerFinInc(spInsurer, insurerName, arrInsuranceList);
        }
        // An empty showroom price leaves the previous text in place, and the EPC step below reads
        // that text back.
        if (!TextUtils.isEmpty(getVehicleSchemePriceResponse.getExShowRoomPrice())) {
            txtShowroomPrice.setText(String.valueOf(roundTwoDecimals(getVehicleSchemePriceResponse.getExShowRoomPrice())));
        }

        if (!TextUtils.isEmpty(getVehicleSchemePriceResponse.getSellingprice())) {
            // The response's selling price is kept in sellPrice, while the selling price view is
            // given the rounded value of "0".
            sellPrice = getVehicleSchemePriceResponse.getSellingprice();
            txtSellingPrice.setText(String.valueOf(roundTwoDecimals("0")));
        }


        // The response lists are read with size() without null checks, so the response must carry
        // non-null lists. Corporate bonus starts at zero, and it is enabled only when corporate
        // details exist and the customer type is not "IND".
        if(getVehicleSchemePriceResponse.getCorporateDetails().size() > 0){
            if(followUpDetails != null && !followUpDetails.getCustomerType().equalsIgnoreCase("IND")) {
                edtCorporateBonus.setText(R.string.number_zero);
                chkCorporateBonus.setEnabled(true);
            } else {
                chkCorporateBonus.setEnabled(false);
                edtCorporateBonus.setText(R.string.number_zero);

            }

        }
        else {
            edtCorporateBonus.setText(R.string.number_zero);
            chkCorporateBonus.setEnabled(false);
        }
        // Exchange and loyalty bonuses apply only when the follow-up exchange status is "Y";
        // otherwise both checkboxes are disabled, the bonuses are zeroed and the exchange value is
        // cleared.
        if(followUpDetails != null && followUpDetails.getExchangeStatus() != null
                && followUpDetails.getExchangeStatus().equalsIgnoreCase("Y") ){

            if(getVehicleSchemePriceResponse.getExchangeLoyaltyDetails().size() > 0) {

                EnquiryQueries<ExchangeMakeModelDetails> enquiryQueries = new EnquiryQueries<>(mContext);
                // Only the first exchange record is used for the make code; an empty or null
                // result leaves oldVehicleMake as it was.
                ArrayList<ExchangeMakeModelDetails> arrExistingOld = enquiryQueries.getExchangeMakeModelDetails(enquiryID);

                if (arrExistingOld != null && !arrExistingOld.isEmpty())
                    oldVehicleMake = arrExistingOld.get(0).getMakeCode();

                for(int i=0;i<getVehicleSchemePriceResponse.getExchangeLoyaltyDetails().size(); i++) {

                    // Bonus is amount plus tax, e.g. SCHEMAMT "10000" and SCHEMTAX "1800" give
                    // 11800.0 before rounding. If several "EX" rows are present, the last one's
                    // value stays in the field.
                    if (getVehicleSchemePriceResponse.getExchangeLoyaltyDetails().get(i).getSCHEMTYPE().equalsIgnoreCase("EX")) {
                        Double exch = Double.parseDouble(getVehicleSchemePriceResponse.getExchangeLoyaltyDetails().get(i).getSCHEMAMT()) +
                                Double.parseDouble(getVehicleSchemePriceResponse.getExchangeLoyaltyDetails().get(i).getSCHEMTAX());


                        edtExchangeBonus.setText(String.valueOf(roundTwoDecimals(String.valueOf(exch))));
                        chkExchangeBonus.setChecked(true);
                    }

                    // Loyalty needs both an "LO" row and an old make of "MM". Otherwise its
                    // checkbox keeps its previous state, although it is still enabled below.
                    if (getVehicleSchemePriceResponse.getExchangeLoyaltyDetails().get(i).getSCHEMTYPE().equalsIgnoreCase("LO") && oldVehicleMake!=null && oldVehicleMake.equalsIgnoreCase("MM")) {
                        chkLoyaltyBonus.setChecked(true);
                        Double loy = Double.parseDouble(getVehicleSchemePriceResponse.getExchangeLoyaltyDetails().get(i).getSCHEMAMT()) +
                                Double.parseDouble(getVehicleSchemePriceResponse.getExchangeLoyaltyDetails().get(i).getSCHEMTAX());

                        edtLoyaltyBonus.setText(String.valueOf(roundTwoDecimals(String.valueOf(loy))));
                    }
                }
            }
            // These controls are enabled whenever exchange status is "Y", even if the response had
            // no exchange or loyalty rows.
            chkLoyaltyBonus.setEnabled(true);
            chkExchangeBonus.setEnabled(true);
            edtExchangeValue.setEnabled(true);
        }
        else {
            chkLoyaltyBonus.setEnabled(false);
            chkExchangeBonus.setEnabled(false);
            edtExchangeBonus.setText(R.string.number_zero);
            edtLoyaltyBonus.setText(R.string.number_zero);
            edtExchangeValue.setEnabled(false);
            edtExchangeValue.setText("");
        }
        // The scheme amount is always reset to zero. The checkbox is enabled and checked only when
        // scheme details exist.
        if(getVehicleSchemePriceResponse.getSchemeDetails().size() > 0){
            edtScheme.setText(R.string.number_zero);
            chkScheme.setEnabled(true);
            chkScheme.setChecked(true);

        }
        else {
            edtScheme.setText(R.string.number_zero);
            chkScheme.setEnabled(false);
        }

        // An empty dealer discount is passed as "0"; the discount step runs before the EPC and tax
        // figures are written.
        calculateDiscount(!TextUtils.isEmpty(edtDealerDiscount.getText().toString()) ? edtDealerDiscount.getText().toString() : "0");
        setSellingPriceDiscount();

        // Showroom price is read back from its text view, after rounding, with "0" passed as the
        // fallback.
        Float showRoomPRice = Float.parseFloat(getStringFromView(txtShowroomPrice, "0"));

        if(getVehicleSchemePriceResponse.getTax().size() > 0) {
            // EPC rates add up across rows, and each "EPC" row rewrites the shown value from the
            // running total. With showroom 500000 and rates "1" then "0.5", the display goes 5000
            // then 7500. The EPC layout becomes visible only if at least one such row exists.
            float sumEpc = 0.0f;
            for(int i=0;i<getVehicleSchemePriceResponse.getTax().size();i++) {
                if (getVehicleSchemePriceResponse.getTax().get(i).getCHARGTYPE().equalsIgnoreCase("EPC")) {
                    sumEpc += Float.parseFloat(getVehicleSchemePriceResponse.getTax().get(i).getCHARGRATE());
                    Float epcValue = showRoomPRice * (sumEpc / 100);
                    layout_epc.setVisibility(View.VISIBLE);
                    txt_epc.setText(String.valueOf(roundTwoDecimals(epcValue)));
                }


            }
        }

        if(getVehicleSchemePriceResponse.getTax().size() > 0){
            // Adds the charge rates of every row except "TCS" and "EPC". Rates "14" and "14" show
            // as 28; the sum is a rate total, not a price-based amount.
            float sumTax=0;
            for(int i=0;i<getVehicleSchemePriceResponse.getTax().size();i++) {
                if(!getVehicleSchemePriceResponse.getTax().get(i).getCHARGTYPE().equalsIgnoreCase("TCS")
                && !getVehicleSchemePriceResponse.getTax().get(i).getCHARGTYPE().equalsIgnoreCase("EPC")) {
                    sumTax += Float.parseFloat(getVehicleSchemePriceResponse.getTax().get(i).getCHARGRATE());
                }
            }
            txtTax.setText(String.valueOf(roundTwoDecimals(sumTax)));
        }

        // Called only after the showroom, selling, discount, EPC and tax views above have been
        // written.
        setVehicleInvoicePrice();

        ArrayList<ShieldDetail> localShieldArrayList = new ArrayList<>();

        // A new list is built for each response, so plans from an earlier bind never carry over.
        // Each row pairs CHARGDESC with ORDRSRL.
        shieldDetailArrayListNew = new ArrayList<>();
        if(getVehicleSchemePriceResponse.getShieldDetails().size() >0){

            for(int i=0;i<getVehicleSchemePriceResponse.getShieldDetails().size();i++) {

                ShieldDetail shields = new ShieldDetail();
                shields.setCHARGDESC(getVehicleSchemePriceResponse.getShieldDetails().get(i).getCHARGDESC());
                shields.setCMCHARGSK(getVehicleSchemePriceResponse.getShieldDetails().get(i).getCMCHARGSK());
                localShieldArrayList.add(shields);

                shieldDetailArrayListNew.add(new CodeDescriptionBean(getVehicleSchemePriceResponse.getShieldDetails().get(i).getCHARGDESC(), getVehicleSchemePriceResponse.getShieldDetails().get(i).getORDRSRL(), false));
            }
        }
        shieldDetailArrayListNew.add(0,new CodeDescriptionBean("Select", "", false));
        spinShieldPlan.setAdapter(new MasterClassTypeBeanArrayAdapter(mContext,shieldDetailArrayListNew));

        // For an existing quotation, the first saved shield detail's ORDRSRL is used to preselect
        // the plan.
        if (existStatus.equalsIgnoreCase("Y") && quotationdetailBean.getShieldDetails() != null && quotationdetailBean.getShieldDetails().size() > 0)
            populateSpinner(spinShieldPlan, quotationdetailBean.getShieldDetails().get(0).getORDRSRL(), shieldDetailArrayListNew);


        ArrayList<RSADetail> localRsaArrayList = new ArrayList<>();

        // RSA plans follow the same build-and-preselect steps as shield plans, with their own
        // "Select" placeholder at index 0.
        rsaDetailArrayListNew = new ArrayList<>();
        if(getVehicleSchemePriceResponse.getRSADetails().size() >0){

            for(int i=0;i<getVehicleSchemePriceResponse.getRSADetails().size();i++) {

                RSADetail rsaDetail = new RSADetail();
                rsaDetail.setCHARGDESC(getVehicleSchemePriceResponse.getRSADetails().get(i).getCHARGDESC());
                rsaDetail.setCMCHARGSK(getVehicleSchemePriceResponse.getRSADetails().get(i).getCMCHARGSK());
                localRsaArrayList.add(rsaDetail);

                rsaDetailArrayListNew.add(new CodeDescriptionBean(getVehicleSchemePriceResponse.getRSADetails().get(i).getCHARGDESC(), getVehicleSchemePriceResponse.getRSADetails().get(i).getORDRSRL(), false));
            }
        }

        rsaDetailArrayListNew.add(0,new CodeDescriptionBean("Select", "", false));
        spinRSAPlan.setAdapter(new MasterClassTypeBeanArrayAdapter(mContext,rsaDetailArrayListNew));

        if (existStatus.equalsIgnoreCase("Y") && quotationdetailBean.getRsaDetails() != null && quotationdetailBean.getRsaDetails().size() > 0)
            populateSpinner(spinRSAPlan, quotationdetailBean.getRsaDetails().get(0).getORDRSRL(), rsaDetailArrayListNew);


        // The corporate spinner is rebuilt only for non-IND customers; for IND or a null
        // follow-up, its adapter and list stay as before.
        if(followUpDetails != null && !followUpDetails.getCustomerType().equalsIgnoreCase("IND")) {

            // Response corporate details are first matched to the category found from the
            // follow-up's corporate code and type.
            ArrayList<CorporateDetail> corporateCatMapped = masterSyncQueries.getCorporateCatMapped(getVehicleSchemePriceResponse.getCorporateDetails(),
                    masterSyncQueries.getcorpCategoryByCode(followUpDetails.getCorpCode(), followUpDetails.getCorpType()));

            ArrayList<CorporateDetail> corporateDetailsList = new ArrayList<>();


             corporateBonusArrayListNew = new ArrayList<>();
            if(corporateCatMapped != null && corporateCatMapped.size() > 0) {
                if (corporateCatMapped.size() > 0) {

                    for (int i = 0; i < corporateCatMapped.size(); i++) {

                        CorporateDetail corporateDetail = new CorporateDetail();
                        corporateDetail.setSCHEMCD(corporateCatMapped.get(i).getCorporateCategory());
                        corporateDetail.setSCHEMAMNT(corporateCatMapped.get(i).getSCHEMCD());
                        corporateDetailsList.add(corporateDetail);

                        corporateBonusArrayListNew.add(new CodeDescriptionBean(corporateCatMapped.get(i).getCorporateCategory(),
                                corporateCatMapped.get(i).getSCHEMCD(), false));
                    }
                }
            }
            else {
                // When matching yields nothing, every corporate detail from the response is
                // offered instead.
                if (getVehicleSchemePriceResponse.getCorporateDetails().size() > 0) {

                    for(int i=0;i<getVehicleSchemePriceResponse.getCorporateDetails().size(); i++) {
                        CorporateDetail corporateDetail = new CorporateDetail();
                        corporateDetail.setSCHEMCD(getVehicleSchemePriceResponse.getCorporateDetails().get(i).getCorporateCategory());
                        corporateDetail.setSCHEMAMNT(getVehicleSchemePriceResponse.getCorporateDetails().get(i).getSCHEMCD());
                        corporateDetailsList.add(corporateDetail);

                        corporateBonusArrayListNew.add(new CodeDescriptionBean(getVehicleSchemePriceResponse.getCorporateDetails().get(i).getCorporateCategory(), getVehicleSchemePriceResponse.getCorporateDetails().get(i).getSCHEMCD(), false));

                    }
                }
            }

            corporateBonusArrayListNew.add(0,new CodeDescriptionBean("Select", "", false));
            spinCorporate.setAdapter(new MasterClassTypeBeanArrayAdapter(mContext,corporateBonusArrayListNew));

        }


         Float showRoomes =  Float.parseFloat(String.valueOf(getStringFromView(txtShowroomPrice, "0")));

        // Each charge row is routed by its CHARGTYPE code to one field; unknown codes are ignored.
        // A repeated code overwrites the earlier value, and fields with no row keep their old
        // text.
        if(getVehicleSchemePriceResponse.getOtherCharges().size() > 0){
            for (int i = 0; i < getVehicleSchemePriceResponse.getOtherCharges().size(); i++) {
                if (getVehicleSchemePriceResponse.getOtherCharges().get(i).getCHARGTYPE().equalsIgnoreCase("ACC")) {
                    edtAccesories.setText(String.valueOf(roundTwoDecimals((getVehicleSchemePriceResponse.getOtherCharges().get(i).getCHARGAMNT()))));
                }
                if (getVehicleSchemePriceResponse.getOtherCharges().get(i).getCHARGTYPE().equalsIgnoreCase("RG")) {
                    edtRegistration.setText(String.valueOf(roundTwoDecimals((getVehicleSchemePriceResponse.getOtherCharges().get(i).getCHARGAMNT()))));
                }
                if (getVehicleSchemePriceResponse.getOtherCharges().get(i).getCHARGTYPE().equalsIgnoreCase("HSNP")) {
                    edtHighSecurePlate.setText(String.valueOf(roundTwoDecimals((getVehicleSchemePriceResponse.getOtherCharges().get(i).getCHARGAMNT()))));
                }
                if (getVehicleSchemePriceResponse.getOtherCharges().get(i).getCHARGTYPE().equalsIgnoreCase("FT")) {
                    edtFastTag.setText(String.valueOf(roundTwoDecimals((getVehicleSchemePriceResponse.getOtherCharges().get(i).getCHARGAMNT()))));
                }
                if (getVehicleSchemePriceResponse.getOtherCharges().get(i).getCHARGTYPE().equalsIgnoreCase("RT")) {
                    edtRoadTax.setText(String.valueOf(roundTwoDecimals((getVehicleSchemePriceResponse.getOtherCharges().get(i).getCHARGAMNT()))));
                }
                if (getVehicleSchemePriceResponse.getOtherCharges().get(i).getCHARGTYPE().equalsIgnoreCase("INS")) {
                    edtInsurance.setText(String.valueOf(roundTwoDecimals((getVehicleSchemePriceResponse.getOtherCharges().get(i).getCHARGAMNT()))));
                }
                if (getVehicleSchemePriceResponse.getOtherCharges().get(i).getCHARGTYPE().equalsIgnoreCase("ZDEP")) {
                    edtZeroDep.setText(String.valueOf(roundTwoDecimals((getVehicleSchemePriceResponse.getOtherCharges().get(i).getCHARGAMNT()))));
                }

                if(getVehicleSchemePriceResponse.getOtherCharges().get(i).getCHARGTYPE().equalsIgnoreCase("IC")){
                    edtIncidentalCharges.setText(String.valueOf(roundTwoDecimals((getVehicleSchemePriceResponse.getOtherCharges().get(i).getCHARGAMNT()))));
                }


                if(getVehicleSchemePriceResponse.getOtherCharges().get(i).getCHARGTYPE().equalsIgnoreCase("CHI")){
                    edt_comp_insurance.setText(String.valueOf(roundTwoDecimals((getVehicleSchemePriceResponse.getOtherCharges().get(i).getCHARGAMNT()))));
                }

                if(getVehicleSchemePriceResponse.getOtherCharges().get(i).getCHARGTYPE().equalsIgnoreCase("OCI")){
                    etOtherIncidentalCharges.setText(String.valueOf(roundTwoDecimals((getVehicleSchemePriceResponse.getOtherCharges().get(i).getCHARGAMNT()))));
                }
                if(getVehicleSchemePriceResponse.getOtherCharges().get(i).getCHARGTYPE().equalsIgnoreCase("OLT")){
                    etOtherLocalTax.setText(String.valueOf(roundTwoDecimals((getVehicleSchemePriceResponse.getOtherCharges().get(i).getCHARGAMNT()))));
                }
                if(getVehicleSchemePriceResponse.getOtherCharges().get(i).getCHARGTYPE().equalsIgnoreCase("ODD")){
                    etOdDisc.setText(String.valueOf(roundTwoDecimals((getVehicleSchemePriceResponse.getOtherCharges().get(i).getCHARGAMNT()))));
                }
                if(getVehicleSchemePriceResponse.getOtherCharges().get(i).getCHARGTYPE().equalsIgnoreCase("AMC")){
                    edtAmcValue.setText(String.valueOf(roundTwoDecimals((getVehicleSchemePriceResponse.getOtherCharges().get(i).getCHARGAMNT()))));
                }
            }
        }

        // Accessories, other incidental charges and AMC are handed on with empty text mapped to
        // "0", each with its own numeric tag.
        calculateAddOnTotal(!TextUtils.isEmpty(edtAccesories.getText().toString()) ? edtAccesories.getText().toString() : "0", 7);
        calculateAddOnTotal(!TextUtils.isEmpty(etOtherIncidentalCharges.getText().toString()) ? etOtherIncidentalCharges.getText().toString() : "0", 33);
        calculateAddOnTotal(!TextUtils.isEmpty(edtAmcValue.getText().toString()) ? edtAmcValue.getText().toString() : "0", 22);

        // The membership fee applies only when the inclusive-tax value is non-null, non-empty and
        // not "NA". All four fee values are then stored, and the checkbox is enabled and checked.
        if (getVehicleSchemePriceResponse.getPurpleClubMembershipFeeIncTax() != null &&
                !getVehicleSchemePriceResponse.getPurpleClubMembershipFeeIncTax().isEmpty() &&
                !getVehicleSchemePriceResponse.getPurpleClubMembershipFeeIncTax().equalsIgnoreCase("NA")) {

                pcmFeeValue = getVehicleSchemePriceResponse.getPurpleClubMembershipFeeIncTax();
                pcmWithoutTax = getVehicleSchemePriceResponse.getPurpleClubMembershipFee();
                pcmTaxPerCent = getVehicleSchemePriceResponse.getPurpleClubMembershipFeePercent();
                pcmTaxAmount = getVehicleSchemePriceResponse.getPurpleClubMembershipFeeTaxAmount();

                cbPCF.setEnabled(true);
                cbPCF.setChecked(true);

            } else {
                // Without a fee, the shown fee is zeroed, the checkbox is disabled and unchecked,
                // and the add-on step gets "0.0" under tag 11.
                tvPCF.setText("0.0");
                cbPCF.setEnabled(false);
                cbPCF.setChecked(false);
                calculateAddOnTotal("0.0", 11);
            }




        // On-road price is computed last, after every charge, bonus and add-on field is filled,
        // and the loan step follows once it is shown.
        Float onRoadPRice = calculateOnRoadPrice();
        txtOnRoadPrice.setText(String.valueOf(roundTwoDecimals(onRoadPRice)));
        Float minusDis = Float.parseFloat(getStringFromView(txtOnRoadPrice, "0")) - Float.parseFloat(getStringFromView(txtDiscount, "0"));

        calculateLoanAmount();
    }


}
