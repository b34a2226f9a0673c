/*
 * Builds a vehicle sales quotation on screen by chaining price calculations through the views
 * themselves: each step writes its result as text into a TextView, and the next step reads that
 * text back and parses it. calculateDiscount leads to setSellingPriceDiscount, which leads to
 * setVehicleInvoicePrice; that step works out tax, TCS, on-road price and quotation total, then
 * refreshes the loan amount. The calculate, submit and view-PDF buttons all run
 * prepareCreateQuotationFormBean first. It validates the screen and copies displayed values, tax
 * and charge totals, scheme and exchange/loyalty details and the chosen financier and insurer into
 * createQuotationFormBean. sendQuotationBeanToServer then posts that bean.
 */
package ma.mahindra.pocketworldmix.dashboard;

import android.content.Context;
import android.text.TextUtils;
import android.view.MenuItem;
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
import ma.mahindra.pocketworldmix.beans.databasebeans.CodeDescriptionBean;
import ma.mahindra.pocketworldmix.beans.quotationbeans.CreateQuotationFormBean;
import ma.mahindra.pocketworldmix.beans.quotationbeans.ExchangeLoyaltyDetail;
import ma.mahindra.pocketworldmix.beans.quotationbeans.GetVehicleSchemePriceResponse;
import ma.mahindra.pocketworldmix.beans.quotationbeans.Tax;
import ma.mahindra.pocketworldmix.beans.reponsebeans.CreateQuotationResponse;
import ma.mahindra.pocketworldmix.interfaces.IServerConnnectionResponseInterface;
import ma.mahindra.pocketworldmix.queries.CallBackInterface;
import ma.mahindra.pocketworldmix.utils.ApplicationUtils;
import ma.mahindra.pocketworldmix.utils.FileUtils;
import ma.mahindra.pocketworldmix.utils.ServerConnection;

/**
 * The activity is its own listener for clicks, checkbox changes, spinner selections and callbacks,
 * so every handler shares the fields below rather than passing values between calls.
 */
public class QuotationCreationActivity extends AppCompatActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, CallBackInterface, AdapterView.OnItemSelectedListener {
    /**
     * Every setter call in prepareCreateQuotationFormBean dereferences this bean, so it must
     * already hold an instance before any button is handled. Values set on an earlier click stay
     * in it unless a later pass overwrites them.
     */
    public CreateQuotationFormBean createQuotationFormBean;
    Context mContext;
    /**
     * Supplies the tax list read for the TCS rate, plus the exchange/loyalty and scheme details
     * copied into the bean. It must be set before setVehicleInvoicePrice or
     * prepareCreateQuotationFormBean runs.
     */
    GetVehicleSchemePriceResponse getVehicleSchemePriceResponse;
    private Spinner spinSalesType, spinPricingType, spFinancer, spInsurer;
    private CheckBox cbPCF;
    private TextView txtShowroomPrice, txtAddOnTotal, txtSellingPrice, tvLabelTCS, txtPercentileTCS, txtDiscount, txtTaxValue, txtOnRoadPrice, txtDownPayment, txtEMI, txt_quotation_total, tvPCF, txtShieldPlan, txtRSAPlan, txtVehicleInvoicePrice, txtSellingPriceDiscount, edtCorporateBonus, edtScheme, edtLoyaltyBonus, edtExchangeBonus;
    private LinearLayout layout_epc;
    private CheckBox chkDealerDiscount, chkCorporateBonus, chkExchangeBonus, chkScheme, chkLoyaltyBonus;
    private TextView txtTax;
    private EditText edtDealerDiscount, edtRegistration, edtHighSecurePlate, edtFastTag, edtRoadTax, edtInsurance, edtZeroDep, edtIncidentalCharges, edt_comp_insurance, edtAccesories, edtExchangeValue, edtFinanciarRate, edtTenure, edtLoanAmount;
    /**
     * selectedSalesType and selectedPricingType are checked by validation. The codes and enquiry
     * ID go into the bean, and custName and serverEnquiryID also form the PDF file name.
     */
    String selectedSalesType, selectedPricingType, locationCode, parentCode, serverEnquiryID, interestedModelVariantCode, custName;
    private TextView txt_epc;
    private EditText etOtherLocalTax;
    /**
     * Add-on amounts summed together by calculateAddOnTotal. All six are unboxed on every call, so
     * each must hold a value before the first call, or unboxing throws.
     */
    private Float shieldAmnt, RSAAmnt, accessoriesAmnt, pcmAmnt, amcAmnt, ociAmnt;
    /**
     * Holds the rate string of the last TCS entry seen by setVehicleInvoicePrice.
     */
    private String tcsPercent;
    IServerConnnectionResponseInterface createQuotationResponseInterface;

    /**
     * This function calculate EMI of vehicle and send it's value
     */
    private void calculateEMI() {
        // Empty fields fall back to "0", but any non-numeric text throws NumberFormatException. A
        // zero rate makes R zero, and the formula then divides zero by zero, so the EMI shown is
        // NaN.
        Double emi = getEmiFromFormula(Double.parseDouble(String.valueOf(getStringFromView(edtLoanAmount, "0"))), Integer.parseInt(String.valueOf(getStringFromView(edtTenure, "0"))), Float.parseFloat(String.valueOf(getStringFromView(edtFinanciarRate, "0"))));
        txtEMI.setText(String.valueOf(roundTwoDecimals(emi.floatValue())));
    }

    /**
     * To calculate Loan Amount.
     */
    private void calculateLoanAmount() {
        // The loan field gets the full on-road price. calculateDownPayment then subtracts the loan
        // and the exchange value from that same on-road price.
        Float onRoadPrice = Float.parseFloat(String.valueOf(getStringFromView(txtOnRoadPrice, "0")));
        edtLoanAmount.setText(String.valueOf(roundTwoDecimals(onRoadPrice)));
    }

    /**
     * To calculate Down Payment.
     */
    private void calculateDownPayment() {
        Float onRoadPrice = Float.parseFloat(String.valueOf(getStringFromView(txtOnRoadPrice, "0")));
        Float exchangeValue = Float.parseFloat(String.valueOf(getStringFromView(edtExchangeValue, "0")));
        // Example: on-road 500000, exchange 100000, loan 350000 gives 500000 − (100000 + 350000) =
        // 50000.
        Float downPayment = onRoadPrice - (exchangeValue + Float.parseFloat(String.valueOf(getStringFromView(edtLoanAmount, "0"))));
        txtDownPayment.setText(String.valueOf(roundTwoDecimals(downPayment)));
    }

    /**
     * This function calculate EMI
     */
    private Double getEmiFromFormula(Double principle, int numberOfYears, Float roi) {
        /*EMI= P X R x (1+R)N
       ((1+R)N-1)*/

        long P = principle.longValue();
        // Converts the annual percentage to a monthly fraction: 12 becomes 12 / 12 / 100 = 0.01.
        // The principal was truncated to a whole number by longValue just above.
        float R = roi / 12 / 100;
        int N = numberOfYears;

        // Example: P = 100000, R = 0.01, N = 12. Then (1.01)^12 ≈ 1.1268, the ratio 1.1268 /
        // 0.1268 ≈ 8.885, and EMI ≈ 100000 × 0.01 × 8.885 ≈ 8885.
        Double EMI = P * R * (Math.pow((1 + R), N) / (Math.pow((1 + R), N) - 1));
        return EMI;
    }

    /**
     * This method calculate discount value
     */
    private void calculateDiscount(String discountValue) {

        // Each bonus defaults to "0", so an unchecked box adds nothing even when its field holds a
        // number.
        String dealerDiscount = "0", corporateBonus = "0", exchangeBonus = "0", scheme = "0", loyaltyBonus = "0";
        Float totalDiscount = 0f;

        if (chkDealerDiscount.isChecked())
            dealerDiscount = getStringFromView(edtDealerDiscount, "0");

        if (chkCorporateBonus.isChecked())
            corporateBonus = getStringFromView(edtCorporateBonus, "0");

        if (chkExchangeBonus.isChecked())
            exchangeBonus = getStringFromView(edtExchangeBonus, "0");

        if (chkScheme.isChecked())
            scheme = getStringFromView(edtScheme, "0");

        if (chkLoyaltyBonus.isChecked())
            loyaltyBonus = getStringFromView(edtLoyaltyBonus, "0");

        // Example: dealer discount 5000 and scheme 2000 checked, the rest unchecked, gives 5000 +
        // 0 + 0 + 2000 + 0 = 7000.
        totalDiscount = Float.parseFloat(dealerDiscount) + Float.parseFloat(corporateBonus) + Float.parseFloat(exchangeBonus)
                + Float.parseFloat(scheme) + Float.parseFloat(loyaltyBonus);

        txtDiscount.setText(String.valueOf(roundTwoDecimals(totalDiscount)));
        // A discount change starts the whole chain, which ends with the on-road price and loan
        // amount being recomputed.
        setSellingPriceDiscount();
    }

    /**
     * Calculate selling price discount
     */
    private void setSellingPriceDiscount() {
        Float sellingPriceDiscount = Float.parseFloat(getStringFromView(txtSellingPrice, "0")) - Float.parseFloat(getStringFromView(txtDiscount, "0"));
        txtSellingPriceDiscount.setText(String.valueOf(roundTwoDecimals(0f)));
        // Continues the chain, so the tax, TCS and on-road figures are recomputed after every
        // discount change.
        setVehicleInvoicePrice();
    }

    /**
     * This fuction set tax value on creat quotation UI
     */
    private void setVehicleInvoicePrice() {
        Float taxValue = 0f, sellingPrice = 0f, tcsValue = 0f;
        sellingPrice = Float.parseFloat(getStringFromView(txtSellingPrice, "0"));
        // txtTax holds a percentage. Example: selling price 800000 at 28 gives 800000 × 0.28 =
        // 224000.
        taxValue = sellingPrice * (Float.parseFloat(getStringFromView(txtTax, "0")) / 100);
        txtTaxValue.setText(String.valueOf(roundTwoDecimals(taxValue)));
        txtTaxValue.setVisibility(View.VISIBLE);
        // Builds taxArrayList from the undiscounted selling price here.
        // prepareCreateQuotationFormBean rebuilds it later from txtSellingPriceDiscount.
        setTaxArrayListForForm(sellingPrice);
        Float vehicleInvoicePrice = sellingPrice + taxValue;

        txtVehicleInvoicePrice.setText(String.valueOf(roundTwoDecimals("0")));

        // Every entry whose charge type matches "TCS" ignoring case overwrites the label and rate,
        // so the last such entry wins. With no TCS entry, tcsValue stays 0 and the TCS comes out
        // zero.
        if (getVehicleSchemePriceResponse.getTax().size() > 0) {
            for (int i = 0; i < getVehicleSchemePriceResponse.getTax().size(); i++) {

                if (getVehicleSchemePriceResponse.getTax().get(i).getCHARGTYPE().equalsIgnoreCase("TCS")) {
                    tcsPercent = getVehicleSchemePriceResponse.getTax().get(i).getCHARGRATE();
                    tvLabelTCS.setText("TCS@ " + getVehicleSchemePriceResponse.getTax().get(i).getCHARGRATE() + "%");
                    // Turns the percentage text into a fraction: "1" becomes 0.01.
                    tcsValue = Float.parseFloat(getVehicleSchemePriceResponse.getTax().get(i).getCHARGRATE()) / 100;
                }
            }
        }
        // TCS applies only above this ex-showroom price
        if (Float.parseFloat(String.valueOf(getStringFromView(txtShowroomPrice, "0"))) > 1000000) {
            // When the EPC layout is visible, the txt_epc amount joins the TCS base. Example:
            // showroom 1200000, EPC 50000, rate 1 gives 1250000 × 0.01 = 12500; without EPC it is
            // 12000. At or below 1000000 the TCS is the zero string resource.
            if (layout_epc.getVisibility() == View.VISIBLE) {
                txtPercentileTCS.setText(String.valueOf(roundTwoDecimals((Float.parseFloat(String.valueOf(getStringFromView(txtShowroomPrice, "0"))) + Float.parseFloat(String.valueOf(getStringFromView(txt_epc, "0")))) * tcsValue)));
            } else {
                txtPercentileTCS.setText(String.valueOf(roundTwoDecimals(Float.parseFloat(String.valueOf(getStringFromView(txtShowroomPrice, "0"))) * tcsValue)));
            }
        } else {
            txtPercentileTCS.setText(getResources().getString(R.string.number_zero));
        }

        // Must run after the TCS text is written, because calculateOnRoadPrice reads
        // txtPercentileTCS back from the screen.
        Float onRoadPrice = calculateOnRoadPrice();
        txtOnRoadPrice.setText(String.valueOf(roundTwoDecimals(onRoadPrice)));

        // Reads back the rounded on-road text rather than the float, so the total matches what is
        // displayed.
        Float total = Float.parseFloat(String.valueOf(getStringFromView(txtOnRoadPrice, "0"))) + Float.parseFloat(String.valueOf(getStringFromView(txtAddOnTotal, "0")));
        txt_quotation_total.setText(String.valueOf(total));

        // Keeps the loan amount equal to the new on-road price after every recalculation.
        calculateLoanAmount();
    }

    /**
     * This function calculate on Road Price
     */
    private Float calculateOnRoadPrice() {
        Float onRoadPrice = 0f;
        // Adds showroom price, TCS, registration, plate, FastTag, road tax, insurance, zero-dep,
        // incidental, EPC, comprehensive insurance and other local tax, then subtracts the total
        // discount. The EPC text is added whatever the layout visibility. The tax value is not
        // part of this sum.
        onRoadPrice = Float.parseFloat(String.valueOf(getStringFromView(txtShowroomPrice, "0")))
                + Float.parseFloat(String.valueOf(getStringFromView(txtPercentileTCS, "0")))
                + Float.parseFloat(String.valueOf(getStringFromView(edtRegistration, "0")))
                + Float.parseFloat(String.valueOf(getStringFromView(edtHighSecurePlate, "0")))
                + Float.parseFloat(String.valueOf(getStringFromView(edtFastTag, "0")))
                + Float.parseFloat(String.valueOf(getStringFromView(edtRoadTax, "0")))
                + Float.parseFloat(String.valueOf(getStringFromView(edtInsurance, "0")))
                + Float.parseFloat(String.valueOf(getStringFromView(edtZeroDep, "0")))
                + Float.parseFloat(String.valueOf(getStringFromView(edtIncidentalCharges, "0")))
                + Float.parseFloat(String.valueOf(getStringFromView(txt_epc, "0")))
                + Float.parseFloat(String.valueOf(getStringFromView(edt_comp_insurance, "0")))
                + Float.parseFloat(String.valueOf(getStringFromView(etOtherLocalTax, "0")))
                - Float.parseFloat(String.valueOf(getStringFromView(txtDiscount, "0")));
        return onRoadPrice;
    }

    /**
     * valueType picks which add-on amount to replace: 11, 22, 33, 43, 52 or 7. Any other code
     * replaces nothing but still recomputes the total. Non-numeric amount text throws
     * NumberFormatException.
     */
    private void calculateAddOnTotal(String amount, int valueType) {
        switch (valueType) {
            case 11:
                pcmAmnt = Float.parseFloat(amount);
                tvPCF.setText(String.valueOf(pcmAmnt));
                break;

            case 33:
                ociAmnt = Float.parseFloat(amount);
                break;
            case 22:
                amcAmnt = Float.parseFloat(amount);
                break;
            case 43:
                shieldAmnt = Float.parseFloat(amount);
                txtShieldPlan.setText(String.valueOf(shieldAmnt));
                break;
            case 52:
                RSAAmnt = Float.parseFloat(amount);
                txtRSAPlan.setText(String.valueOf(RSAAmnt));
                break;
            case 7:
                accessoriesAmnt = Float.parseFloat(amount);
                break;
        }
        // The total is the sum of all six stored amounts, so changing one add-on keeps the others'
        // last values.
        Float total = shieldAmnt + RSAAmnt + accessoriesAmnt + pcmAmnt + amcAmnt + ociAmnt;
        txtAddOnTotal.setText(String.valueOf(total));
    }

    /**
     * Held as strings and copied into the bean unchanged by prepareCreateQuotationFormBean.
     */
    private String sellPrice, pcmWithoutTax, pcmTaxPerCent, pcmTaxAmount;

    /*
     * This method fills the quotation form bean from the screen
     * */
    private void prepareCreateQuotationFormBean() {
        // If validation fails, a snackbar names the first problem and nothing is written, so the
        // bean keeps whatever an earlier pass stored.
        if (validateCreateQuotationFormBean()) {
            //set data to CreateQuotationFormBean
            // PurpleClubMembership
            if (cbPCF.isChecked()) {
                // With PCF checked, the fee, fee including tax, tax amount and tax percent are
                // sent. Unchecked, all four are set to empty strings, which clears any values
                // stored on an earlier pass.
                createQuotationFormBean.setPurpleClubMembershipFee(pcmWithoutTax);
                createQuotationFormBean.setPurpleClubMembershipFeeIncTax(tvPCF.getText().toString());
                createQuotationFormBean.setPurpleClubMembershipFeeTaxAmount(pcmTaxAmount);
                createQuotationFormBean.setPurpleClubMembershipFeeTaxPercent(pcmTaxPerCent);
            } else {
                createQuotationFormBean.setPurpleClubMembershipFee("");
                createQuotationFormBean.setPurpleClubMembershipFeeIncTax("");
                createQuotationFormBean.setPurpleClubMembershipFeeTaxAmount("");
                createQuotationFormBean.setPurpleClubMembershipFeeTaxPercent("");
            }

            createQuotationFormBean.setParentCode(parentCode);
            createQuotationFormBean.setLocationCode(locationCode);
            createQuotationFormBean.setEnquiryNo(this.serverEnquiryID);
            createQuotationFormBean.setModelcode(this.interestedModelVariantCode);
            createQuotationFormBean.setExShowRoomPrice(getStringFromView(txtShowroomPrice, "0"));

            createQuotationFormBean.setAddOns(getStringFromView(txtAddOnTotal, "0"));
            createQuotationFormBean.setSellingPrice(sellPrice);
            createQuotationFormBean.setTotlDiscntAmnt(getStringFromView(txtDiscount, "0"));
            // The forward calculation flag is always sent as "Y".
            createQuotationFormBean.setForwardCalcFlag("Y");
            createQuotationFormBean.setOnRoadPrice(getStringFromView(txtOnRoadPrice, "0"));

            // setExchangeLoyaltyDetails Array
            if (chkExchangeBonus.isChecked() || chkLoyaltyBonus.isChecked()) {

                // The list is rebuilt on every pass. Entries of type "EX" are added only if the
                // exchange bonus is checked, and "LO" only if the loyalty bonus is checked; other
                // types never are. With both boxes unchecked, this block is skipped and the bean's
                // earlier list stays.
                ArrayList<ExchangeLoyaltyDetail> arrExchngBonus = new ArrayList<>();


                if (getVehicleSchemePriceResponse.getExchangeLoyaltyDetails().size() > 0) {
                    for (int i = 0; i < getVehicleSchemePriceResponse.getExchangeLoyaltyDetails().size(); i++) {
                        if (getVehicleSchemePriceResponse.getExchangeLoyaltyDetails().get(i).getSCHEMTYPE().equalsIgnoreCase("EX")) {
                            if (chkExchangeBonus.isChecked())
                                arrExchngBonus.add(getVehicleSchemePriceResponse.getExchangeLoyaltyDetails().get(i));
                        }

                        if (getVehicleSchemePriceResponse.getExchangeLoyaltyDetails().get(i).getSCHEMTYPE().equalsIgnoreCase("LO")) {
                            if (chkLoyaltyBonus.isChecked())
                                arrExchngBonus.add(getVehicleSchemePriceResponse.getExchangeLoyaltyDetails().get(i));
                        }
                    }
                }
                createQuotationFormBean.setExchangeLoyaltyDetails(arrExchngBonus);
            }

            // setSchemeDetails Array
            if (!chkCorporateBonus.isChecked() && chkScheme.isChecked()) {

                // Scheme details are sent only with the scheme checked and the corporate bonus
                // unchecked. In every other case the bean's field is left as it was.
                createQuotationFormBean.setSchemeDetails(getVehicleSchemePriceResponse.getSchemeDetails());

            }

            // Rebuilds the shared taxArrayList from the discounted selling price text before it is
            // handed to the bean.
            setTaxArrayListForForm(Float.parseFloat(getStringFromView(txtSellingPriceDiscount, "0")));
            createQuotationFormBean.setTax(taxArrayList);
            // Set Charge Array.
            setOtherChargeArrayListForForm();
            // Runs after the other charges are set, so the bean's charge total is computed from
            // the same screen values.
            setTotalChargeAmount();

            // Financer and Insurer Name
            if (!arrFinanceList.get(spFinancer.getSelectedItemPosition()).getCode().isEmpty()) {
                // The spinner position indexes straight into the code list, so the two must stay
                // aligned. An empty code leaves the name unset in the bean.
                createQuotationFormBean.setFinancierName(arrFinanceList.get(spFinancer.getSelectedItemPosition()).getCode());
            }
            if (!arrInsuranceList.get(spInsurer.getSelectedItemPosition()).getCode().isEmpty()) {
                createQuotationFormBean.setInsurerName(arrInsuranceList.get(spInsurer.getSelectedItemPosition()).getCode());
            }

            // Recomputes the quotation total exactly as setVehicleInvoicePrice does and also
            // stores it in the bean as the quotation amount.
            Float total = Float.parseFloat(String.valueOf(getStringFromView(txtOnRoadPrice, "0"))) + Float.parseFloat(String.valueOf(getStringFromView(txtAddOnTotal, "0")));
            txt_quotation_total.setText(String.valueOf(total));
            createQuotationFormBean.setTotlQuotnAmnt(String.valueOf(total));

        }
    }


    /**
     * Sums TCS, registration, plate, FastTag, road tax, insurance, zero-dep, incidental charges,
     * tax value, shield and RSA plans and accessories. Unlike the on-road price, it leaves out
     * showroom price, EPC, comprehensive insurance, other local tax and discount.
     */
    private void setTotalChargeAmount() {
        Float total = Float.parseFloat(String.valueOf(getStringFromView(txtPercentileTCS, "0")))
                + Float.parseFloat(String.valueOf(getStringFromView(edtRegistration, "0")))
                + Float.parseFloat(String.valueOf(getStringFromView(edtHighSecurePlate, "0")))
                + Float.parseFloat(String.valueOf(getStringFromView(edtFastTag, "0")))
                + Float.parseFloat(String.valueOf(getStringFromView(edtRoadTax, "0")))
                + Float.parseFloat(String.valueOf(getStringFromView(edtInsurance, "0")))
                + Float.parseFloat(String.valueOf(getStringFromView(edtZeroDep, "0")))
                + Float.parseFloat(String.valueOf(getStringFromView(edtIncidentalCharges, "0")))
                + Float.parseFloat(String.valueOf(getStringFromView(txtTaxValue, "0")))
                + Float.parseFloat(String.valueOf(getStringFromView(txtShieldPlan, "0")))
                + Float.parseFloat(String.valueOf(getStringFromView(txtRSAPlan, "0")))
                + Float.parseFloat(String.valueOf(getStringFromView(edtAccesories, "0")));

        createQuotationFormBean.setTotlChargAmnt(String.valueOf(total));
    }

    /*
     * This method check model validation
     * */
    private boolean validateCreateQuotationFormBean() {
        // Checks run in order and stop at the first failure. Spinner position 0 counts as nothing
        // selected, even if a type string is held.
        if (TextUtils.isEmpty(selectedSalesType) || spinSalesType.getSelectedItemPosition() == 0) {
            ApplicationUtils.showSnackBar(mContext, "Please Select Sales Type.", -1).show();
            return false;
        } else if (TextUtils.isEmpty(selectedPricingType) || spinPricingType.getSelectedItemPosition() == 0) {
            ApplicationUtils.showSnackBar(mContext, "Please Select Pricing Event.", -1).show();
            return false;
        } else if (isValutEmptyForView(txtShowroomPrice)) {
            ApplicationUtils.showSnackBar(mContext, "ShowroomPrice", -1).show();
            return false;
        } else if (isValutEmptyForView(txtSellingPrice)) {
            ApplicationUtils.showSnackBar(mContext, "SellingPrice", -1).show();
            return false;
        } else if (isValutEmptyForView(txtDiscount)) {
            ApplicationUtils.showSnackBar(mContext, "Discount", -1).show();
            return false;
        } else if (isValutEmptyForView(txtOnRoadPrice)) {
            ApplicationUtils.showSnackBar(mContext, "OnRoadPrice", -1).show();
            return false;
        }

        return true;
    }

    /**
     * Any TextView, EditText included, counts as empty only when its text has length zero, so
     * whitespace counts as content. Views of other kinds are never reported empty.
     */
    private Boolean isValutEmptyForView(View v) {
        if (v instanceof TextView) {
            TextView tv = (TextView) v;
            if (TextUtils.isEmpty(tv.getText().toString())) {
                return true;
            }
        } else if (v instanceof EditText) {
            EditText tv = (EditText) v;
            if (TextUtils.isEmpty(tv.getText().toString())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the view's text, or the default when the text is empty or the view is not a
     * TextView. Callers parse the result as a number, so text such as whitespace passes through
     * here and fails at parsing.
     */
    private String getStringFromView(View v, String defaultRString) {

        String string = defaultRString;

        if (v instanceof TextView) {
            TextView tv = (TextView) v;
            if (!TextUtils.isEmpty(tv.getText().toString())) {
                string = String.valueOf(tv.getText().toString());
            }
        } else if (v instanceof EditText) {
            EditText tv = (EditText) v;
            if (!TextUtils.isEmpty(tv.getText().toString())) {
                string = String.valueOf(tv.getText().toString());
            }
        }
        return string;
    }


    /**
     * The toolbar home button closes the screen without saving the quotation.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        // Back also just closes the screen, with no confirmation step.
        finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_quot_calculate:
                // Both steps after the bean is prepared read the loan amount currently shown, so a
                // loan figure the user typed is used as is.
                prepareCreateQuotationFormBean();
                calculateDownPayment();
                calculateEMI();

                break;
            case R.id.btn_submit:

                // The bean is prepared even when offline. The confirmation dialog appears only
                // with a connection and when checkForCreateQuotation agrees.
                prepareCreateQuotationFormBean();
                if (ApplicationUtils.isInternetConnectionAvailable(mContext)) {
                    if (checkForCreateQuotation()) {
                        showConfirmationDialog();
                    }
                } else {
                    ApplicationUtils.showSnackBar(mContext, getResources().getString(R.string.no_internet_connection), -1).show();
                }

                break;
            case R.id.btn_viewPDF:
                prepareCreateQuotationFormBean();
                if (checkForCreateQuotation()) {
                    // The file name is the app's "Quotation" path, then the trimmed customer name,
                    // "_", the trimmed enquiry ID and ".pdf". For example, name "A" and enquiry
                    // "123" give "A_123.pdf". The PDF is marked DRAFT.
                    createPdf(FileUtils.getAppPath(mContext, "Quotation") + custName.trim() + "_" + this.serverEnquiryID.trim() + ".pdf", "DRAFT", true);
                }

                break;

            default:
                break;
        }
    }


    /**
     * Posts the bean as the create-quotation service call, parsed into CreateQuotationResponse.
     * The device IMEI goes to execute, and the reply goes to createQuotationResponseInterface.
     */
    private void sendQuotationBeanToServer(CreateQuotationFormBean data) {
        new ServerConnection<>(true, mContext, "https://gateway.example/dms_prod/preSales/createquotation", data, CreateQuotationResponse.class, "POST", "SERVICE_CREATE_QUOTATION", createQuotationResponseInterface).execute(MPWMainActivity.IMEI_CODE);
    }

    /**
     * Filled by setTaxArrayListForForm and handed to the bean by reference.
     */
    private ArrayList<Tax> taxArrayList;
    /**
     * Financier codes indexed by spFinancer's selected position when filling the bean.
     */
    private ArrayList<CodeDescriptionBean> arrFinanceList;
    /**
     * Insurer codes indexed by spInsurer's selected position when filling the bean.
     */
    private ArrayList<CodeDescriptionBean> arrInsuranceList;

}
