package ma.mahindra.pocketworldmix.dashboard;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.snackbar.Snackbar;

import java.text.DecimalFormat;
import java.util.ArrayList;

import ma.mahindra.pocketworldmix.R;
import ma.mahindra.pocketworldmix.beans.ebookingbeans.BookingDetail;
import ma.mahindra.pocketworldmix.beans.ebookingbeans.CorporateDetail;
import ma.mahindra.pocketworldmix.beans.ebookingbeans.CreateBookingRequest;
import ma.mahindra.pocketworldmix.beans.ebookingbeans.CustomerDetail;
import ma.mahindra.pocketworldmix.beans.ebookingbeans.EBookingDetail;
import ma.mahindra.pocketworldmix.beans.ebookingbeans.Exchangedetail;
import ma.mahindra.pocketworldmix.beans.ebookingbeans.FinanceDetail;
import ma.mahindra.pocketworldmix.beans.ebookingbeans.OrderDetail;
import ma.mahindra.pocketworldmix.queries.BackgroundQueriesForCUD;
import ma.mahindra.pocketworldmix.queries.CUDCallBackInterface;
import ma.mahindra.pocketworldmix.queries.CallBackInterface;
import ma.mahindra.pocketworldmix.utils.ApplicationUtils;
import ma.mahindra.pocketworldmix.utils.SalesGenieDateUtils;

public class CreateBookingActivity extends AppCompatActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener,
        AdapterView.OnItemSelectedListener, CompoundButton.OnCheckedChangeListener, CallBackInterface {


    String serverEnquiryID, interestedModelVariant, selectedPricingType, selectedSalesType;
    public CreateBookingRequest createBookingRequest;
    private String strPaymentMode;

    private EditText etCustomerEmail, etMobile, etCustomerName, etCustAddress1, etPinCode;
    private EditText etModel, etModelGroup, etInsuranceName, etDeliveryLoc;
    private EditText etExDeliveryDate, etCommittedDeliveryDate;
    private EditText etAmtReceived, etBookingAmt, etChequeDate, etDrawnOn;
    private EditText spinCustomerType;
    private Spinner spinPricingType, spinSalesType;
    private TextView spinDistrict;
    private TextView tvEnquiryNo, tvExshowroomPrice, tvOnRoadPrice, tvTax;

    private BookingDetail bookingDetailForForm;
    private CorporateDetail corporateDetailForForm;
    private CustomerDetail customerDetailForForm;
    private Exchangedetail exchangedetailForForm;
    private FinanceDetail financeDetailForForm;
    private OrderDetail orderDetailForForm;

    private Context mContext;

    CUDCallBackInterface cudCallBackInterfaceSaveEBooking;

    /**
     * The dialog cannot be cancelled, so the user must press OK, which always opens the document
     * upload screen for this booking number.
     */
    public void showSuccessMessage(final String eBookingNo) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle);
        builder.setTitle("Congratulations..!!");
        builder.setMessage("E-Booking Number : " + eBookingNo);
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
                Intent intent = new Intent(mContext, BookingUploadDocumentActivity.class);
                Bundle b = new Bundle();
                b.putString("BookingID", eBookingNo);
                intent.putExtra("bundle_values", b);
                // This activity finishes right after the upload screen starts, so going back from
                // there does not return to a form that has already been submitted.
                startActivity(intent);
                finish();
            }
        });
        builder.setCancelable(false);
        builder.show();
    }

    /**
     * Parses the text as a double, trims it to at most two decimals with "#.##", then pads it to
     * exactly two with "%.2f". For example, "1.5" becomes "1.5" and then "1.50". Text that is not
     * numeric throws NumberFormatException, which this method does not catch.
     */
    private String roundTwoDecimals(String p) {
        double d = Double.parseDouble(p);
        DecimalFormat toTwo = new DecimalFormat("#.##");
        return String.format("%.2f", Float.parseFloat(toTwo.format(d)));
    }

    /**
     * Float variant of the rounding above. The value is formatted to at most two decimals, parsed
     * back, and printed with exactly two, so 3f gives "3.00".
     */
    private String roundTwoDecimals(Float p) {
        DecimalFormat toTwo = new DecimalFormat("#.##");
        return String.format("%.2f", Float.parseFloat(toTwo.format(p)));
    }

    /**
     * Confirms before leaving the form. YES finishes the activity and NO only closes the dialog.
     * Outside taps and the back key do not dismiss it.
     */
    public void showCloseActivityDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle);
        builder.setTitle("Alert");
        builder.setMessage("Sure Want To Go Back?");
        builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
                finish();
            }
        });
        builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        builder.setCancelable(false);
        builder.show();
    }

    /**
     * Stores the booking locally in APP_E_BOOKING_TABLE in the background. The result is delivered
     * to cudCallBackInterfaceSaveEBooking. The price and type fields are copied from
     * createBookingRequest, and the detail sections come from the form beans, so all of them must
     * be filled before this is called.
     */
    private void saveEbookingToDatabase(String eBookingNo) {

        // One timestamp feeds both the date and the time, so the two parts of eBookingDate always
        // describe the same instant.
        long currentTimeStamp = System.currentTimeMillis();
        SalesGenieDateUtils salesGenieDateUtils = SalesGenieDateUtils.getInstance(this);
        String followUpDate = salesGenieDateUtils.getCurrentFollowUpDate("yyyy-MM-dd", currentTimeStamp);
        String followUpTime = salesGenieDateUtils.getCurrentFollowUpTime(currentTimeStamp);

        EBookingDetail eBookingDetail = new EBookingDetail();
        eBookingDetail.setEnquiryNo(serverEnquiryID);
        eBookingDetail.setEBookingID(eBookingNo);
        // The date is built as "yyyy-MM-dd", then a space, then the time returned by
        // getCurrentFollowUpTime.
        eBookingDetail.seteBookingDate(followUpDate + " " + followUpTime);

        eBookingDetail.setParentcode(createBookingRequest.getParentcode());
        eBookingDetail.setLocationcode(createBookingRequest.getLocationcode());

        eBookingDetail.setPricingType(createBookingRequest.getPricingType());
        eBookingDetail.setSaletype(createBookingRequest.getSaletype());
        eBookingDetail.setNetPriceTobePaid(createBookingRequest.getNetPriceTobePaid());
        eBookingDetail.setSellingPrice(createBookingRequest.getSellingPrice());
        eBookingDetail.setDiscount(createBookingRequest.getDiscount());

        eBookingDetail.setBookingDetails(bookingDetailForForm);
        eBookingDetail.setCorporateDetails(corporateDetailForForm);
        eBookingDetail.setCustomerDetails(customerDetailForForm);
        eBookingDetail.setExchangedetails(exchangedetailForForm);
        eBookingDetail.setFinanceDetails(financeDetailForForm);
        eBookingDetail.setOrderDetails(orderDetailForForm);

        // The lists are cast to raw ArrayList to match the setters on EBookingDetail.
        eBookingDetail.setOtherCharges((ArrayList) createBookingRequest.getOtherCharges());
        eBookingDetail.setSchemeDetails((ArrayList) createBookingRequest.getSchemeDetails());
        eBookingDetail.setTax((ArrayList) createBookingRequest.getTax());

        BackgroundQueriesForCUD<EBookingDetail> backgroundQueriesForCUD = new BackgroundQueriesForCUD<>
                (getApplicationContext(), "insert", "APP_E_BOOKING_TABLE", eBookingDetail,
                        cudCallBackInterfaceSaveEBooking, null);
        backgroundQueriesForCUD.execute("");

    }

    /**
     * Full check run before a booking is created. Checks run in a fixed order and stop at the
     * first failure, which shows one snackbar and returns false. Reordering them changes which
     * message the user sees first.
     */
    public boolean checkForCreateBooking() {

        // Nothing else is checked until a model variant is set. Without one, the "select vehicle
        // model" message is shown.
        if (interestedModelVariant != null && !TextUtils.isEmpty(interestedModelVariant)) {
            // Position 0 of the pricing and sales spinners counts as no selection, even when the
            // stored string is not empty.
            if (TextUtils.isEmpty(selectedPricingType) || spinPricingType.getSelectedItemPosition() == 0) {
                ApplicationUtils.showSnackBar(mContext, "Please Select Pricing Type.", Snackbar.LENGTH_SHORT).show();
                return false;
            } else if (TextUtils.isEmpty(selectedSalesType) || spinSalesType.getSelectedItemPosition() == 0) {
                ApplicationUtils.showSnackBar(mContext, "Please Select Sales Type.", Snackbar.LENGTH_SHORT).show();
                return false;
            } else if (etCustomerName.getText().toString() == null || TextUtils.isEmpty(etCustomerName.getText().toString().trim())) {
                ApplicationUtils.showSnackBar(mContext, "Please enter customer name.", Snackbar.LENGTH_SHORT).show();
                return false;
            } else if (etCustomerEmail.getText().toString() == null || TextUtils.isEmpty(etCustomerEmail.getText().toString().trim())) {
                ApplicationUtils.showSnackBar(mContext, "Please enter customer email.", Snackbar.LENGTH_SHORT).show();
                return false;
            } else if (spinCustomerType.getText().toString() == null || TextUtils.isEmpty(spinCustomerType.getText().toString().trim())) {
                ApplicationUtils.showSnackBar(mContext, "Please check customer type.", Snackbar.LENGTH_SHORT).show();
                return false;
            } else if (etCustAddress1.getText().toString() == null || TextUtils.isEmpty(etCustAddress1.getText().toString().trim())) {
                ApplicationUtils.showSnackBar(mContext, "Please enter customer address1.", Snackbar.LENGTH_SHORT).show();
                return false;
            } else if (etPinCode.getText().toString() == null || TextUtils.isEmpty(etPinCode.getText().toString().trim())) {
                ApplicationUtils.showSnackBar(mContext, "Please enter pin code.", Snackbar.LENGTH_SHORT).show();
                return false;
            } else if (etPinCode.getText().toString() == null || TextUtils.isEmpty(etPinCode.getText().toString().trim())) {
                ApplicationUtils.showSnackBar(mContext, "Please enter pin code.", Snackbar.LENGTH_SHORT).show();
                return false;
            } else if (spinDistrict.getText().toString() == null || TextUtils.isEmpty(spinDistrict.getText().toString().trim())) {
                ApplicationUtils.showSnackBar(mContext, "Please select Tehsil.", Snackbar.LENGTH_SHORT).show();
                return false;
            } else if (etMobile.getText().toString() == null || TextUtils.isEmpty(etMobile.getText().toString().trim())) {
                ApplicationUtils.showSnackBar(mContext, "Please enter mobile number.", Snackbar.LENGTH_SHORT).show();
                return false;
            } else if (etMobile.getText().toString() != null && etMobile.getText().toString().trim().length() != 10) {
                ApplicationUtils.showSnackBar(mContext, "Please enter valid mobile number.", Snackbar.LENGTH_SHORT).show();
                return false;
            } else if (etModelGroup.getText().toString() == null || TextUtils.isEmpty(etModelGroup.getText().toString().trim())) {
                ApplicationUtils.showSnackBar(mContext, "Please check model group.", Snackbar.LENGTH_SHORT).show();
                return false;
            } else if (etMobile.getText().toString() != null && etMobile.getText().toString().trim().length() != 10) {
                ApplicationUtils.showSnackBar(mContext, "Please enter valid mobile number.", Snackbar.LENGTH_SHORT).show();
                return false;
            } else if (etModel.getText().toString() == null || TextUtils.isEmpty(etModel.getText().toString().trim()) || etModel.getText().toString().trim().equalsIgnoreCase("--")) {
                ApplicationUtils.showSnackBar(mContext, "Please select variant, seating capacity & color for model.", Snackbar.LENGTH_SHORT).show();
                return false;
            } else if (orderDetailForForm.getRegistrationBy() == null || TextUtils.isEmpty(orderDetailForForm.getRegistrationBy())) {
                ApplicationUtils.showSnackBar(mContext, "Please select Registration By option.", Snackbar.LENGTH_SHORT).show();
                return false;
            } else if (orderDetailForForm.getRegistrationType() == null || TextUtils.isEmpty(orderDetailForForm.getRegistrationType())) {
                ApplicationUtils.showSnackBar(mContext, "Please select Registration Type.", Snackbar.LENGTH_SHORT).show();
                return false;
            } else if (orderDetailForForm.getInsuranceBy() == null || TextUtils.isEmpty(orderDetailForForm.getInsuranceBy())) {
                ApplicationUtils.showSnackBar(mContext, "Please select Insurance By option.", Snackbar.LENGTH_SHORT).show();
                return false;
            } else if (orderDetailForForm.getInsuranceType() == null || TextUtils.isEmpty(orderDetailForForm.getInsuranceType())) {
                ApplicationUtils.showSnackBar(mContext, "Please select Insurance Type.", Snackbar.LENGTH_SHORT).show();
                return false;
            } else if (etInsuranceName.getText().toString() == null || TextUtils.isEmpty(etInsuranceName.getText().toString().trim())) {
                ApplicationUtils.showSnackBar(mContext, "Please enter Insurance Agency.", Snackbar.LENGTH_SHORT).show();
                return false;
            } else if (etDeliveryLoc.getText().toString() == null || TextUtils.isEmpty(etDeliveryLoc.getText().toString().trim())) {
                ApplicationUtils.showSnackBar(mContext, "Please enter Delivery Location.", Snackbar.LENGTH_SHORT).show();
                return false;
            } else if (etExDeliveryDate.getText().toString() == null || TextUtils.isEmpty(etExDeliveryDate.getText().toString().trim())) {
                ApplicationUtils.showSnackBar(mContext, "Please select Expected Delivery Date.", Snackbar.LENGTH_SHORT).show();
                return false;
            } else if (etCommittedDeliveryDate.getText().toString() == null || TextUtils.isEmpty(etCommittedDeliveryDate.getText().toString().trim())) {
                ApplicationUtils.showSnackBar(mContext, "Please select Committed Delivery Date.", Snackbar.LENGTH_SHORT).show();
                return false;
            } else if (tvExshowroomPrice.getText().toString() == null || TextUtils.isEmpty(tvExshowroomPrice.getText().toString().trim())) {
                ApplicationUtils.showSnackBar(mContext, "Please enter Ex-Showroom Price.", Snackbar.LENGTH_SHORT).show();
                return false;
            } else if (tvOnRoadPrice.getText().toString() == null || TextUtils.isEmpty(tvOnRoadPrice.getText().toString().trim())) {
                ApplicationUtils.showSnackBar(mContext, "Please enter On Road Price.", Snackbar.LENGTH_SHORT).show();
                return false;
            } else if (tvTax.getText().toString() == null || TextUtils.isEmpty(tvTax.getText().toString().trim())) {
                ApplicationUtils.showSnackBar(mContext, "Please check Tax.", Snackbar.LENGTH_SHORT).show();
                return false;
            } else if (financeDetailForForm.getFinanceCompany() == null || TextUtils.isEmpty(financeDetailForForm.getFinanceCompany().trim())) {
                ApplicationUtils.showSnackBar(mContext, "Please select Financer.", Snackbar.LENGTH_SHORT).show();
                return false;
            } else if (etBookingAmt.getText().toString() == null || TextUtils.isEmpty(etBookingAmt.getText().toString().trim())) {
                ApplicationUtils.showSnackBar(mContext, "Please enter Booking Amount.", Snackbar.LENGTH_SHORT).show();
                return false;
            } else if (etAmtReceived.getText().toString() == null || TextUtils.isEmpty(etAmtReceived.getText().toString().trim())) {
                ApplicationUtils.showSnackBar(mContext, "Please enter Received Amount.", Snackbar.LENGTH_SHORT).show();
                return false;
            } else if (bookingDetailForForm.getModeofPayment() == null || TextUtils.isEmpty(bookingDetailForForm.getModeofPayment().trim())) {
                ApplicationUtils.showSnackBar(mContext, "Please select Payment Mode.", Snackbar.LENGTH_SHORT).show();
                return false;
            } else if (strPaymentMode != null && strPaymentMode.equalsIgnoreCase("DD")) {
                if (etChequeDate.getText().toString() == null || TextUtils.isEmpty(etChequeDate.getText().toString().trim())) {
                    ApplicationUtils.showSnackBar(mContext, "Please select DD date in booking details.", Snackbar.LENGTH_SHORT).show();
                    return false;
                } else if (etDrawnOn.getText().toString() == null || TextUtils.isEmpty(etDrawnOn.getText().toString().trim())) {
                    ApplicationUtils.showSnackBar(mContext, "Please enter Drawn On.", Snackbar.LENGTH_SHORT).show();
                    return false;
                }
                return true;
            } else {
                return true;
            }
        } else {
            ApplicationUtils.showSnackBar(mContext, "Please select vehicle model.", Snackbar.LENGTH_SHORT).show();
            return false;
        }
    }

    /**
     * Lighter check that covers only the model, pricing type and sales type, with the same
     * messages and order as the full check.
     */
    public boolean checkForCreateBookingValidation() {

        if (interestedModelVariant != null && !TextUtils.isEmpty(interestedModelVariant)) {
            if (TextUtils.isEmpty(selectedPricingType) || spinPricingType.getSelectedItemPosition() == 0) {
                ApplicationUtils.showSnackBar(mContext, "Please Select Pricing Type.", Snackbar.LENGTH_SHORT).show();
                return false;
            } else if (TextUtils.isEmpty(selectedSalesType) || spinSalesType.getSelectedItemPosition() == 0) {
                ApplicationUtils.showSnackBar(mContext, "Please Select Sales Type.", Snackbar.LENGTH_SHORT).show();
                return false;
            } else {
                return true;
            }
        } else {
            ApplicationUtils.showSnackBar(mContext, "Please select vehicle model.", Snackbar.LENGTH_SHORT).show();
            return false;
        }
    }

    public void hideKeyboard() {
        dismissKeyboard();
    }

    /**
     * Any view attached to this window supplies a valid token. tvEnquiryNo must already be bound,
     * or this throws.
     */
    public void dismissKeyboard() {
        InputMethodManager inputMethodManager =
                (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(tvEnquiryNo.getWindowToken(), 0);
    }

    private void setLoyaltyDetailForForm() {
    }

    private void setTaxDetailForForm() {
    }

    private boolean validateCreateBookingFormBean() {

        return true;
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    // Clears an amount field on touch when it holds only "." or a value that is not above zero.
    class GenericTouchListener implements View.OnTouchListener {

        private EditText edtview;

        public GenericTouchListener(View view) {
            if (view instanceof EditText) {
                edtview = (EditText) view;
            }
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {

            // Only the listed amount fields are cleared. Any other id passes through with no
            // change.
            switch (v.getId()) {
                case R.id.tv_dealer_discount:
                case R.id.et_insurance:
                case R.id.et_accessories:
                case R.id.et_exchange_value:
                case R.id.et_Incedental_charge:
                case R.id.et_road_tax:
                case R.id.et_reg_charge:
                case R.id.et_zero_dep:
                case R.id.et_fast_tag:
                case R.id.et_vip_plate:
                case R.id.tv_loan_amt:
                    if (edtview != null) {
                        if (edtview.getText().toString() != null && !TextUtils.isEmpty(edtview.getText().toString())) {
                            // A lone "." is emptied here. The empty text then reaches the parse
                            // below, where getStringFromView receives the default "0".
                            if (edtview.getText().toString().equalsIgnoreCase(".")) {
                                edtview.setText("");
                            }

                            // A value that is zero or negative after rounding to two decimals is
                            // cleared, so 0.004 rounds to "0.00" and the field is emptied.
                            // getStringFromView is given "0" as its default.
                            float floatDiscount = Float.valueOf(roundTwoDecimals(getStringFromView(edtview, "0")));
                            if (!(floatDiscount > 0.0f)) {
                                edtview.setText("");
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
            // Returning false leaves the touch unconsumed, so the EditText still takes focus and
            // places the cursor as usual.
            return false;
        }

    }

}
