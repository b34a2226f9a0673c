package ma.mahindra.pocketworldmix.dashboard;

import android.app.ProgressDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;

import ma.mahindra.pocketworldmix.R;
import ma.mahindra.pocketworldmix.adapters.otfadapters.MasterClassTypeBeanArrayAdapter;
import ma.mahindra.pocketworldmix.beans.databasebeans.CodeDescriptionBean;
import ma.mahindra.pocketworldmix.beans.databasebeans.FlatEnquiryBean;
import ma.mahindra.pocketworldmix.beans.databasebeans.FollowUpDetails;
import ma.mahindra.pocketworldmix.beans.ebookingbeans.BookingDetail;
import ma.mahindra.pocketworldmix.beans.ebookingbeans.Exchangedetail;
import ma.mahindra.pocketworldmix.beans.ebookingbeans.FinanceDetail;
import ma.mahindra.pocketworldmix.beans.ebookingbeans.OrderDetail;
import ma.mahindra.pocketworldmix.beans.ebookingbeans.OtherCharge;
import ma.mahindra.pocketworldmix.beans.mapperbeans.TestDriveMapper;
import ma.mahindra.pocketworldmix.beans.quotationbeans.GetQuotationdetailBean;
import ma.mahindra.pocketworldmix.beans.quotationbeans.GetVehicleSchemePriceRequest;
import ma.mahindra.pocketworldmix.beans.quotationbeans.GetVehicleSchemePriceResponse;
import ma.mahindra.pocketworldmix.interfaces.IServerConnnectionResponseInterface;
import ma.mahindra.pocketworldmix.mastersync.ModelVarientBean;
import ma.mahindra.pocketworldmix.queries.CallBackInterface;
import ma.mahindra.pocketworldmix.queries.EnquiryQueries;
import ma.mahindra.pocketworldmix.queries.MasterSyncQueries;
import ma.mahindra.pocketworldmix.utils.ApplicationConstants;
import ma.mahindra.pocketworldmix.utils.ApplicationUtils;
import ma.mahindra.pocketworldmix.utils.ServerConnection;

public class CreateBookingActivity extends AppCompatActivity implements View.OnClickListener, CallBackInterface, SeekBar.OnSeekBarChangeListener,
        AdapterView.OnItemSelectedListener, CompoundButton.OnCheckedChangeListener {
    private TestDriveMapper testDriveMapper;
    ProgressDialog progressDialog;
    String interestedModelVariant;

    ArrayList<GetQuotationdetailBean> quotationDetailsArrayList;
    private EditText etModel;
    private Spinner etVariant, etModelColor, etSeatCapacity;
    String selectedSalesType, selectedPricingType;
    /*================Input Fields*/
    private TextView tvLoanAmt, tvEMI;
    private EditText etFinanceRate, etTenure;
    private Spinner spinSalesType, spinPricingType;
    private EditText etAccessories, etRegCharge, etFastTag, etVIPPlate, etRoadTax, etInsurance, etIncedentalCharge, etZeroDep;
    private Context mContext;
    EnquiryQueries<FlatEnquiryBean> enquiryQueries;
    IServerConnnectionResponseInterface resultInterfaceToGetPriceDetailsFromServer;

    private String strPaymentMode;
    private String strPaymentModeDesc;
    private String varientColor;
    private String financerName;
    private BookingDetail bookingDetailForForm;
    private OrderDetail orderDetailForForm;
    private Exchangedetail exchangedetailForForm;
    private FinanceDetail financeDetailForForm;
    private FollowUpDetails followUpDetails;
    ArrayList<CodeDescriptionBean> arrFinanceList, arrFinanceBy, arrRegisterType, arrRegisterBy, arrInsuranceType, arrInsuranceBy, arrPaymentMode, arrRelationship;
    private ArrayList<ModelVarientBean> masterModelGroupVariantBeanArrayList;
    private ArrayList<CodeDescriptionBean> masterSalesTypeArraylist;
    private ArrayList<CodeDescriptionBean> masterPricingTypeArraylist;
    private ArrayList<CodeDescriptionBean> seatingCapacityBeans;
    private ArrayList<CodeDescriptionBean> masterColorCodeBeanArrayList;
    private MasterSyncQueries masterSyncQueries;


    String locationCode;
    private String enquirySegment;
    String parentCode;
    boolean isVariantTouch;
    boolean isQuotationSelected;

    String mSeatingCapacity;

    /**
     * Show / Hide the visibility of the dynamic layouts
     *
     * @param imageView Field Icon
     * @param layoutOne Field Layout
     */
    private void checkVisibility(ImageView imageView, View layoutOne) {
        if (layoutOne.isShown()) {
            layoutOne.setVisibility(View.GONE);
            imageView.setImageResource(R.mipmap.icn_eb_plus);
            hideKeyboard();
        } else {
            layoutOne.setVisibility(View.VISIBLE);
            imageView.setImageResource(R.mipmap.icn_eb_minus);
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //respond when back button is pressed
        if (id == android.R.id.home) {
            onBackPressed();

            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        showCloseActivityDialog();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        switch (seekBar.getId()) {
            case R.id.sb_finance_rate:
                // The finance-rate seek bar steps in twentieths of a percent, so progress 150
                // shows as 7.5.
                etFinanceRate.setText("" + ((float) i / 20.0));
                break;
            case R.id.sb_tenure:
                etTenure.setText("" + i);
                break;
        }
    }

    private void calculateEMIAmount() {
        // Empty fields fall back to "0", but text that is not a number still throws here; a zero
        // tenure also gives a zero denominator.
        Double emi = getEmiFromFormula(Double.parseDouble(String.valueOf(getStringFromView(tvLoanAmt, "0"))),
                Integer.parseInt(String.valueOf(getStringFromView(etTenure, "0"))),
                Float.parseFloat(String.valueOf(getStringFromView(etFinanceRate, "0"))));

        // The EMI is narrowed to float before rounding for display.
        tvEMI.setText(String.valueOf(roundTwoDecimals(emi.floatValue())));

    }

    /**
     * Standard EMI: P * r * (1+r)^n / ((1+r)^n - 1), with r the monthly rate as a fraction.
     * Example: 100000 at 12% over 12 months gives r = 0.01 and an EMI of about 8884.88.
     */
    private Double getEmiFromFormula(Double loanAmount, int tenure, Float rate) {
        // The loan amount is truncated to a whole number before use, so any paise are dropped.
        Long loanAmountI = loanAmount.longValue();
        // Annual percent to monthly fraction: 12 becomes 0.01. A rate of 0 makes the final
        // division 0/0, so the EMI comes out NaN.
        Float interestRate = rate / 12 / 100;

        double powValue = Math.pow(1 + interestRate, tenure);
        Double emi = loanAmountI * interestRate * (powValue / (powValue - 1));

        return emi;
    }


    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
        MasterClassTypeBeanArrayAdapter adapter;
        switch (adapterView.getId()) {
            // Changing the seat capacity rebuilds the colour list for the current variant and
            // capacity. The model name is reset to "--" until a colour is picked again.
            case R.id.et_seat_capacity:
                // Segment "C" uses the commercial colour query; every other segment uses the
                // standard one. The rest of the flow is the same for both.
                if (enquirySegment.equalsIgnoreCase("C")) {
                    etModel.setText("--");
                    if (seatingCapacityBeans != null && !seatingCapacityBeans.isEmpty()) {
                        masterColorCodeBeanArrayList = masterSyncQueries.getCommercialColorCodeBeanWithSeatingCapacityForSpinner(followUpDetails.getModelGroup(),
                                masterModelGroupVariantBeanArrayList.get(etVariant.getSelectedItemPosition()).getModelVariantCode(),
                                seatingCapacityBeans.get(position).getCode(), null);
                        if (masterColorCodeBeanArrayList != null && !masterColorCodeBeanArrayList.isEmpty()) {
                            // A "Select" entry with an empty code is put at index 0, so real
                            // colours start at position 1.
                            masterColorCodeBeanArrayList.add(0, new CodeDescriptionBean("Select", "", false));
                            adapter = new MasterClassTypeBeanArrayAdapter(mContext, masterColorCodeBeanArrayList);
                            etModelColor.setAdapter(adapter);
                        }
                        // On the first automatic pass, the saved colour of the follow-up is
                        // preselected; once the user has touched the variant, no colour is
                        // preselected.
                        if (!isVariantTouch) {
                            populateSpinner(etModelColor, followUpDetails.getModelColor(), masterColorCodeBeanArrayList);
                        }
                    }

                } else {
                    etModel.setText("--");
                    if (seatingCapacityBeans != null && !seatingCapacityBeans.isEmpty()) {
                        masterColorCodeBeanArrayList = masterSyncQueries.getColorCodeBeanWithSeatingCapacityForSpinner(followUpDetails.getModelGroup(),
                                masterModelGroupVariantBeanArrayList.get(etVariant.getSelectedItemPosition()).getModelVariantCode(),
                                seatingCapacityBeans.get(position).getCode(), null);

                        if (masterColorCodeBeanArrayList != null && !masterColorCodeBeanArrayList.isEmpty()) {
                            masterColorCodeBeanArrayList.add(0, new CodeDescriptionBean("Select", "", false));
                            adapter = new MasterClassTypeBeanArrayAdapter(mContext, masterColorCodeBeanArrayList);
                            etModelColor.setAdapter(adapter);
                        }
                        if (!isVariantTouch) {
                            populateSpinner(etModelColor, followUpDetails.getModelColor(), masterColorCodeBeanArrayList);
                        }
                    }
                }
                break;
            // Changing the variant reloads the seat capacities, and that in turn drives the colour
            // list through the seat-capacity case.
            case R.id.et_variant:

                if (enquirySegment.equalsIgnoreCase("C")) {
                    if (masterModelGroupVariantBeanArrayList != null && !masterModelGroupVariantBeanArrayList.isEmpty()) {
                        seatingCapacityBeans = masterSyncQueries.getSeatingCapacityForEBooking(followUpDetails.getModelGroup(),
                                masterModelGroupVariantBeanArrayList.get(position).getModelVariantCode(), null, followUpDetails.getEnquirySegment());
                        if (seatingCapacityBeans != null && !seatingCapacityBeans.isEmpty()) {
                            adapter = new MasterClassTypeBeanArrayAdapter(mContext, seatingCapacityBeans);
                            etSeatCapacity.setAdapter(adapter);
                            // Before the user touches the variant, the stored seating capacity is
                            // restored; afterwards the colour goes back to its first entry.
                            if (!isVariantTouch) {
                                populateSpinner(etSeatCapacity, mSeatingCapacity, seatingCapacityBeans);
                            } else {
                                etModelColor.setSelection(0);
                            }
                        }
                        masterSyncQueries.getNameFromCodeForAll("MODELGROUP_VARIENT", "modelgroupdesc", "modelgroupcd", followUpDetails.getModelGroup());
                        etModel.setText("--");

                    }
                } else {
                    if (masterModelGroupVariantBeanArrayList != null && !masterModelGroupVariantBeanArrayList.isEmpty()) {

                        seatingCapacityBeans = masterSyncQueries.getSeatingCapacityForEBooking(followUpDetails.getModelGroup(),
                                masterModelGroupVariantBeanArrayList.get(position).getModelVariantCode(), null, followUpDetails.getEnquirySegment());
                        if (seatingCapacityBeans != null && !seatingCapacityBeans.isEmpty()) {
                            adapter = new MasterClassTypeBeanArrayAdapter(mContext, seatingCapacityBeans);
                            etSeatCapacity.setAdapter(adapter);
                            if (!isVariantTouch) {
                                populateSpinner(etSeatCapacity, mSeatingCapacity, seatingCapacityBeans);
                            } else {
                                etModelColor.setSelection(0);
                            }
                        }
                        masterSyncQueries.getNameFromCodeForAll("MODELGROUP_VARIENT", "modelgroupdesc", "modelgroupcd", followUpDetails.getModelGroup());
                        etModel.setText("--");

                    }
                }
                break;
            // The model code is resolved from all four selections, so variant and seat capacity
            // must already be chosen; it reads their current spinner positions, not the values
            // from this event.
            case R.id.et_model_color:
                if (enquirySegment.equalsIgnoreCase("C")) {
                    if (masterColorCodeBeanArrayList != null && !masterColorCodeBeanArrayList.isEmpty()) {

                        // The commercial segment resolves its description from a different table
                        // and columns than the standard one below.
                        interestedModelVariant = enquiryQueries.getCommertialVariantCodeForEBooking(followUpDetails.getModelGroup(),
                                masterModelGroupVariantBeanArrayList.get(etVariant.getSelectedItemPosition()).getModelVariantCode(),
                                seatingCapacityBeans.get(etSeatCapacity.getSelectedItemPosition()).getCode(),
                                masterColorCodeBeanArrayList.get(position).getCode());
                        varientColor = masterColorCodeBeanArrayList.get(position).getDescription();
                        orderDetailForForm.setModelcode(interestedModelVariant);
                        String model = masterSyncQueries.getNameFromCodeForAll("MASTER_COMMERCIAL_INTERESTED", "ModelDescription", "ModelCode", interestedModelVariant);
                        etModel.setText(model);

                        // The quotation price is fetched only once sales type and pricing type are
                        // both set; until then, picking a colour just updates the model code and
                        // name.
                        if (!TextUtils.isEmpty(selectedSalesType) && !TextUtils.isEmpty(selectedPricingType)) {
                            getQuotationDetails();
                        }
                    }
                } else {
                    if (masterColorCodeBeanArrayList != null && !masterColorCodeBeanArrayList.isEmpty()) {

                        interestedModelVariant = enquiryQueries.getVariantCodeForEBooking(followUpDetails.getModelGroup(),
                                masterModelGroupVariantBeanArrayList.get(etVariant.getSelectedItemPosition()).getModelVariantCode(),
                                seatingCapacityBeans.get(etSeatCapacity.getSelectedItemPosition()).getCode(),
                                masterColorCodeBeanArrayList.get(position).getCode());
                        varientColor = masterColorCodeBeanArrayList.get(position).getDescription();
                        orderDetailForForm.setModelcode(interestedModelVariant);
                        String model = masterSyncQueries.getNameFromCodeForAll("MODELGROUP_VARIENT", "modeldesc", "modelcd", interestedModelVariant);
                        etModel.setText(model);

                        if (!TextUtils.isEmpty(selectedSalesType) && !TextUtils.isEmpty(selectedPricingType)) {
                            getQuotationDetails();
                        }
                    }
                }
                break;
            case R.id.sp_payment_mode:
                // The code is stored on the booking even for position 0; only the local
                // payment-mode fields are cleared for that position.
                bookingDetailForForm.setModeofPayment(arrPaymentMode.get(position).getCode());

                if (position != 0) {
                    strPaymentMode = arrPaymentMode.get(position).getCode();
                    strPaymentModeDesc = arrPaymentMode.get(position).getDescription();
                } else {
                    strPaymentMode = "";
                    strPaymentModeDesc = "";
                }
                break;
            case R.id.sp_old_relationship_cust:
                exchangedetailForForm.setRelation(arrRelationship.get(position).getCode());
                break;
            case R.id.sp_insurance_by:
                orderDetailForForm.setInsuranceBy(arrInsuranceBy.get(position).getCode());
                break;
            case R.id.sp_insurance_type:
                orderDetailForForm.setInsuranceType(arrInsuranceType.get(position).getCode());
                break;
            case R.id.sp_registration_type:
                orderDetailForForm.setRegistrationType(arrRegisterType.get(position).getCode());
                break;
            case R.id.sp_registration_by:
                orderDetailForForm.setRegistrationBy(arrRegisterBy.get(position).getCode());
                break;
            case R.id.sp_finance_by:
                financeDetailForForm.setFinanceBy(arrFinanceBy.get(position).getCode());
                break;
            case R.id.et_financer:
                // The financer name is kept only for a real choice. Choosing position 0 leaves the
                // previous name in place.
                financeDetailForForm.setFinanceCompany(arrFinanceList.get(position).getCode());
                if (position != 0) {
                    financerName = arrFinanceList.get(position).getDescription();
                }
                break;
            case R.id.spin_ref_quotation:
                // Position 0 is the placeholder, so only real quotations copy their charges into
                // the form.
                if (!(position == 0) && (quotationDetailsArrayList != null && quotationDetailsArrayList.size() > 0)) {
                    setQuotationSelectionData(position);
                    isQuotationSelected = true;
                }
                break;
        }
    }

    /**
     * Copies each known charge type of the chosen quotation into its field, then applies the
     * quotation's sales and pricing type to those spinners. Charge types that are not listed are
     * ignored, and fields with no matching charge keep their current text.
     */
    private void setQuotationSelectionData(int position) {
        if (quotationDetailsArrayList.get(position).getOtherCharges() != null && quotationDetailsArrayList.get(position).getOtherCharges().size() > 0) {
            for (int i = 0; i < quotationDetailsArrayList.get(position).getOtherCharges().size(); i++) {
                new OtherCharge();

                if (quotationDetailsArrayList.get(position).getOtherCharges().get(i).getCHARGTYPE().equalsIgnoreCase("ACC")) {
                    etAccessories.setText(String.valueOf(roundTwoDecimals(quotationDetailsArrayList.get(position).getOtherCharges().get(i).getCHARGAMNT())));
                }
                if (quotationDetailsArrayList.get(position).getOtherCharges().get(i).getCHARGTYPE().equalsIgnoreCase("RG")) {
                    etRegCharge.setText(String.valueOf(roundTwoDecimals(quotationDetailsArrayList.get(position).getOtherCharges().get(i).getCHARGAMNT())));
                }
                if (quotationDetailsArrayList.get(position).getOtherCharges().get(i).getCHARGTYPE().equalsIgnoreCase("FT")) {
                    etFastTag.setText(String.valueOf(roundTwoDecimals(quotationDetailsArrayList.get(position).getOtherCharges().get(i).getCHARGAMNT())));
                }
                if (quotationDetailsArrayList.get(position).getOtherCharges().get(i).getCHARGTYPE().equalsIgnoreCase("HSNP")) {
                    etVIPPlate.setText(String.valueOf(roundTwoDecimals(quotationDetailsArrayList.get(position).getOtherCharges().get(i).getCHARGAMNT())));
                }
                if (quotationDetailsArrayList.get(position).getOtherCharges().get(i).getCHARGTYPE().equalsIgnoreCase("RT")) {
                    etRoadTax.setText(String.valueOf(roundTwoDecimals(quotationDetailsArrayList.get(position).getOtherCharges().get(i).getCHARGAMNT())));
                }
                if (quotationDetailsArrayList.get(position).getOtherCharges().get(i).getCHARGTYPE().equalsIgnoreCase("INS")) {
                    etInsurance.setText(String.valueOf(roundTwoDecimals(quotationDetailsArrayList.get(position).getOtherCharges().get(i).getCHARGAMNT())));
                }
                if (quotationDetailsArrayList.get(position).getOtherCharges().get(i).getCHARGTYPE().equalsIgnoreCase("IC")) {
                    etIncedentalCharge.setText(String.valueOf(roundTwoDecimals(quotationDetailsArrayList.get(position).getOtherCharges().get(i).getCHARGAMNT())));
                }
                if (quotationDetailsArrayList.get(position).getOtherCharges().get(i).getCHARGTYPE().equalsIgnoreCase("ZDEP")) {
                    etZeroDep.setText(String.valueOf(roundTwoDecimals(quotationDetailsArrayList.get(position).getOtherCharges().get(i).getCHARGAMNT())));
                }

            }
            // The sales and pricing spinners are set only when the quotation has at least one
            // other charge.
            populateSpinner(spinSalesType, quotationDetailsArrayList.get(position).getSaletype(), masterSalesTypeArraylist);
            populateSpinner(spinPricingType, quotationDetailsArrayList.get(position).getPricingType(), masterPricingTypeArraylist);

        }
    }

    /**
     * Both the stored value and a non-zero spinner position are needed, because position 0 is the
     * placeholder entry.
     */
    public boolean checkForCallingQuotation() {
        if (TextUtils.isEmpty(selectedSalesType) || (spinSalesType.getSelectedItemPosition() == 0)) {
            ApplicationUtils.showSnackBar(mContext, "Please Select Sales Type.", Snackbar.LENGTH_SHORT).show();
            return false;
        } else if (TextUtils.isEmpty(selectedPricingType) || (spinPricingType.getSelectedItemPosition() == 0)) {
            ApplicationUtils.showSnackBar(mContext, "Please Select Pricing Type.", Snackbar.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }

    /**
     * Asks the server for scheme prices for the current model variant. It does nothing but show a
     * snackbar when offline or when sales or pricing type is missing.
     */
    private void getQuotationDetails() {


        if (ApplicationUtils.isInternetConnectionAvailable(this)) {
            if (checkForCallingQuotation()) {
                progressDialog.setMessage("Fetching Quotation Details...");
                progressDialog.setMax(1);
                progressDialog.setProgress(0);
                progressDialog.setCancelable(false);
                progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                // The dialog is shown only when it is not already showing, so a second call does
                // not stack dialogs.
                if (progressDialog != null && (!progressDialog.isShowing())) {
                    progressDialog.show();
                }

                GetVehicleSchemePriceRequest getVehicleSchemePriceRequest = testDriveMapper.setPriceDetailsRequest(locationCode, interestedModelVariant, parentCode, selectedPricingType,
                        selectedSalesType);

                try {
                    final String url = "https://booking-api.example/dms_prod/preSales/getVehicleSchemePrice";


                    // The response is delivered to resultInterfaceToGetPriceDetailsFromServer,
                    // which is expected to dismiss the progress dialog.
                    new ServerConnection<>(false, this, url, getVehicleSchemePriceRequest, GetVehicleSchemePriceResponse.class, "POST"
                            , "SERVICE_GET_PRICE_FOR_QUOTATION_CREATION_URL", resultInterfaceToGetPriceDetailsFromServer).execute(MPWMainActivity.IMEI_CODE);

                } catch (Exception e) {
                    // Only failures while starting the request are caught here; the sync flag is
                    // reset along with the dialog.
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                        ApplicationConstants.isSyncAllRunning = false;
                    }
                    e.printStackTrace();
                    ApplicationUtils.showSnackBar(mContext, "Something wen't wrong\nPlease try again...", Snackbar.LENGTH_LONG).show();
                }
            }
        } else {
            ApplicationUtils.showSnackBar(mContext, getResources().getString(R.string.no_internet_connection), Snackbar.LENGTH_SHORT).show();
        }
    }

}
