package ma.mahindra.pocketworldmix.dashboard;
import android.app.DatePickerDialog;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import ma.mahindra.pocketworldmix.beans.databasebeans.FollowUpDetails;
import ma.mahindra.pocketworldmix.beans.ebookingbeans.BookingDetail;
import ma.mahindra.pocketworldmix.beans.ebookingbeans.CorporateDetail;
import ma.mahindra.pocketworldmix.beans.ebookingbeans.CreateBookingRequest;
import ma.mahindra.pocketworldmix.beans.ebookingbeans.CustomerDetail;
import ma.mahindra.pocketworldmix.beans.ebookingbeans.Exchangedetail;
import ma.mahindra.pocketworldmix.beans.ebookingbeans.FinanceDetail;
import ma.mahindra.pocketworldmix.beans.ebookingbeans.Loyaltydetail;
import ma.mahindra.pocketworldmix.beans.ebookingbeans.OrderDetail;
import ma.mahindra.pocketworldmix.beans.ebookingbeans.OtherCharge;
import ma.mahindra.pocketworldmix.beans.ebookingbeans.SchemeDetail;
import ma.mahindra.pocketworldmix.beans.ebookingbeans.Tax;
import ma.mahindra.pocketworldmix.beans.quotationbeans.GetVehicleSchemePriceResponse;
import ma.mahindra.pocketworldmix.queries.CallBackInterface;
import ma.mahindra.pocketworldmix.queries.KVPairOperation;
import org.json.JSONObject;

public class CreateBookingActivity extends AppCompatActivity implements View.OnClickListener, CallBackInterface, SeekBar.OnSeekBarChangeListener, AdapterView.OnItemSelectedListener, CompoundButton.OnCheckedChangeListener {


    private Context mContext;

    private TextView tvTCSTax;
    private TextView tvAddOnTotal, tvDiscount, tvExshowroomPrice, tvLoanAmt, tvOnRoadPrice, tvRSAAmt, tvSelPriceDisDetail, tvSellingPrice, tvShieldAmt;
    private EditText etRegCharge, etFastTag, etInsurance, etRoadTax, etZeroDep, etIncedentalCharge, etVIPPlate;
    private EditText etAccessories, etDownPayment, etExchangeValue;

    GetVehicleSchemePriceResponse getVehicleSchemePriceResponse;
    String locationCode, parentCode ,serverEnquiryID;

    private FollowUpDetails followUpDetails;

    public CreateBookingRequest createBookingRequest;
    private OrderDetail orderDetailForForm;
    private CustomerDetail customerDetailForForm;
    private Exchangedetail exchangedetailForForm;
    private CorporateDetail corporateDetailForForm;
    private SchemeDetail schemeDetailForForm;
    private BookingDetail bookingDetailForForm;
    private FinanceDetail financeDetailForForm;


    private CheckBox cbLoyaltyBonus, cbCorporateBonus, cbDiscountScheme;

    private Float shieldAmnt;
    private Float RSAAmnt;
    private Float accessoriesAmnt;


    /**
     * Fills the loan amount from the on-road price, less the exchange value and down payment. For
     * example, 800000 - (100000 + 50000) = 650000. Blank views count as "0", but any other
     * non-numeric text throws NumberFormatException.
     */
    private void calculateLoanAmount() {

        Float onRoadPrice = Float.parseFloat(String.valueOf(getStringFromView(tvOnRoadPrice, "0")));
        Float exchangeValue = Float.parseFloat(String.valueOf(getStringFromView(etExchangeValue, "0")));
        Float downPayment = Float.parseFloat(String.valueOf(getStringFromView(etDownPayment, "0")));
        // Nothing keeps this at zero or above, so a large exchange value plus down payment gives a
        // negative loan amount.
        Float loanAmount = onRoadPrice - (exchangeValue + downPayment);
        tvLoanAmt.setText(String.valueOf(roundTwoDecimals(loanAmount)));
    }

    /**
     * Opens a date picker on today's date and writes the chosen date into the given field.
     */
    private void setDateToView(final EditText dateToView) {
        final Calendar myCalendar = Calendar.getInstance();


        // The picker's month is zero-based, and so is Calendar.MONTH, so it is passed through
        // unchanged.
        DatePickerDialog.OnDateSetListener date = (view, year, monthOfYear, dayOfMonth) -> {
            myCalendar.set(Calendar.YEAR, year);
            myCalendar.set(Calendar.MONTH, monthOfYear);
            myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            String myFormat = "dd/MM/yyyy";
            // Locale.ENGLISH keeps the digits and separators fixed whatever the device locale is.
            SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.ENGLISH);
            dateToView.setText(sdf.format(myCalendar.getTime()));
        };


        new DatePickerDialog(mContext, date, myCalendar
                .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                myCalendar.get(Calendar.DAY_OF_MONTH)).show();
    }


    /**
     * Stores the amount under the field picked by elementId, then recomputes the add-on total
     * shown on screen.
     */
    private void calculateAddOnTotal(String amount, int elementId) {

        // Ids other than 7, 43 and 52 store nothing but still trigger the recompute. A non-numeric
        // amount throws before any field changes.
        switch (elementId) {
            case 7:
                accessoriesAmnt = Float.parseFloat(amount);
                break;
            case 43:
                shieldAmnt = Float.parseFloat(amount);
                break;
            case 52:
                RSAAmnt = Float.parseFloat(amount);
                break;
            default:
        }

        // The total is read from the views, not from the fields stored above. The accessories,
        // shield and RSA views must already show their current amounts. For example, 10000 + 5000
        // + 2500 gives 17500.00.
        Float addOnTotal = Float.parseFloat(String.valueOf(getStringFromView(etAccessories, "0"))) +
                Float.parseFloat(String.valueOf(getStringFromView(tvShieldAmt, "0"))) +
                Float.parseFloat((String.valueOf(getStringFromView(tvRSAAmt, "0"))));
        tvAddOnTotal.setText(String.valueOf(roundTwoDecimals(addOnTotal)));
    }

    /**
     * Fills createBookingRequest from the form and the loaded price response. A status other than
     * "draft" also runs the create check and asks for OTP confirmation.
     */
    private void prepareCreateBookingRequest(String status) {
        // If validation fails, the request is left untouched.
        if (validateCreateBookingFormBean()) {

            String DSCName = "",contactNumber="",DSCEmpCode="";

            KVPairOperation kvPairOperation = new KVPairOperation(mContext);
            String dscProfileJsonStr = kvPairOperation.getValueForKey("mpw_dsc_profile");
            // The profile is parsed only when it is stored and the follow-up has a model group.
            // Otherwise the three consultant values are sent empty.
            if (!dscProfileJsonStr.isEmpty() && followUpDetails.getModelGroup()!=null) {

                try {
                    JSONObject dscProfileJSON = new JSONObject(dscProfileJsonStr);
                    if (dscProfileJSON.has("DSCName"))
                       DSCName = dscProfileJSON.getString("DSCName");

                    if (dscProfileJSON.has("contactNumber"))
                       contactNumber = dscProfileJSON.getString("contactNumber");

                    if (dscProfileJSON.has("DMSEMPCode"))
                        DSCEmpCode = dscProfileJSON.getString("DMSEMPCode");

                }catch (Exception e){
                    // an unreadable profile leaves the consultant values empty
                }
            }


            createBookingRequest.setParentcode(parentCode);
            createBookingRequest.setLocationcode(locationCode);
            createBookingRequest.setEnquiryNo(serverEnquiryID);
            createBookingRequest.setSellingPrice(getStringFromView(tvSellingPrice, "0"));
            createBookingRequest.setDiscount(getStringFromView(tvDiscount, "0"));

            createBookingRequest.setSCDMSemployeecode(DSCName);
            createBookingRequest.setOtConsultantName(contactNumber);
            createBookingRequest.setOtConsultantPhn(DSCEmpCode);

            // Net price is the on-road price plus the add-on total. For example, 750000 + 17500
            // gives 767500.0.
            Float netPriceToBePaid =Float.parseFloat(String.valueOf(getStringFromView(tvOnRoadPrice, "0"))) + Float.parseFloat(String.valueOf(getStringFromView(tvAddOnTotal,"0")));

            createBookingRequest.setNetPriceTobePaid(String.valueOf(netPriceToBePaid));
            // Tax and other charges are filled before the detail lists. Each list below is set on
            // the request even when it is empty.
            setTaxChargesForm();
            setOtherChargesForForm();

            setCustomerDetailForForm();
            ArrayList<CustomerDetail> arrayList = new ArrayList<CustomerDetail>();
            arrayList.add(customerDetailForForm);
            createBookingRequest.setCustomerDetails(arrayList);

            setOrderDetailForForm();
            ArrayList<OrderDetail> orderDetailArrayList = new ArrayList<OrderDetail>();
            orderDetailArrayList.add(orderDetailForForm);
            createBookingRequest.setOrderDetails(orderDetailArrayList);

            setExchangeDetailForForm();
            ArrayList<Exchangedetail> exchangedetailArrayList = new ArrayList<Exchangedetail>();

            // An exchange detail is sent only when the follow-up's exchange status is "Y",
            // compared without regard to case.
            if (followUpDetails.getExchangeStatus() != null && followUpDetails.getExchangeStatus().equalsIgnoreCase("Y"))
                exchangedetailArrayList.add(exchangedetailForForm);


            createBookingRequest.setExchangedetails(exchangedetailArrayList);


            ArrayList<Loyaltydetail> loyaltyDetailArrayList = new ArrayList<Loyaltydetail>();

            if (followUpDetails.getExchangeStatus() != null && followUpDetails.getExchangeStatus().equalsIgnoreCase("Y")) {
                // no loyalty detail is added to the request yet
                cbLoyaltyBonus.isChecked();
            }


            createBookingRequest.setLoyaltydetails(loyaltyDetailArrayList);

            setCorporateDetailForForm();
            ArrayList<CorporateDetail> corporateDetailArrayList = new ArrayList<>();
            // A corporate detail is sent only for customer types other than "IND", and only when
            // the corporate bonus box is checked. A null customer type throws here.
            if (!followUpDetails.getCustomerType().equalsIgnoreCase("IND") && cbCorporateBonus.isChecked())
                corporateDetailArrayList.add(corporateDetailForForm);


            createBookingRequest.setCorporateDetails(corporateDetailArrayList);

            setSchemeDetailForForm();
            ArrayList<SchemeDetail> schemeDetailArrayList = new ArrayList<SchemeDetail>();
            // The scheme detail is included only when the discount scheme box is checked.
            if (cbDiscountScheme.isChecked())
                schemeDetailArrayList.add(schemeDetailForForm);
            createBookingRequest.setSchemeDetails(schemeDetailArrayList);

            setBookingDetailForForm();
            ArrayList<BookingDetail> bookingDetailArrayList = new ArrayList<BookingDetail>();
            bookingDetailArrayList.add(bookingDetailForForm);
            createBookingRequest.setBookingDetails(bookingDetailArrayList);

            setFinanceDetailForForm();
            ArrayList<FinanceDetail> financeDetailArrayList = new ArrayList<FinanceDetail>();
            financeDetailArrayList.add(financeDetailForForm);
            createBookingRequest.setFinanceDetails(financeDetailArrayList);



            // A draft stops after filling the request. Any other status goes to the OTP dialog,
            // and only if checkForCreateBooking() passes.
            if (!status.equalsIgnoreCase("draft")) {

                if (checkForCreateBooking()) {
                    showOTPConfirmationDialogForEbooking();

                }
            }
        }

    }

    /**
     * Builds one Tax entry per tax line in the price response and sets the list on the request.
     */
    private void setTaxChargesForm() {


        // With no price response, or an empty tax list, setTax is not called. The request keeps
        // whatever tax list it already held.
        if (getVehicleSchemePriceResponse != null) {
            if (getVehicleSchemePriceResponse.getTax().size() > 0) {
                Tax taxForm;
                ArrayList<Tax> taxArrayList = new ArrayList();
                for (int i = 0; i < getVehicleSchemePriceResponse.getTax().size(); i++) {
                    taxForm = new Tax();
                    // TCS is added only when the TCS view shows an amount above zero. It sends
                    // that shown amount as it is, rather than computing it from the rate.
                    if (getVehicleSchemePriceResponse.getTax().get(i).getCHARGTYPE().equalsIgnoreCase("TCS")) {

                        if (Float.parseFloat(getStringFromView(tvTCSTax, "0")) > 0) {

                            taxForm.setRateType(getVehicleSchemePriceResponse.getTax().get(i).getCALCTYPE());
                            taxForm.setTaxChargesk(getVehicleSchemePriceResponse.getTax().get(i).getCMCHARGSK());
                            taxForm.setTaxCode(getVehicleSchemePriceResponse.getTax().get(i).getCHARGCD());
                            taxForm.setTaxDesc(getVehicleSchemePriceResponse.getTax().get(i).getCHARGDESC());
                            taxForm.setTaxrate(getVehicleSchemePriceResponse.getTax().get(i).getCHARGRATE());
                            taxForm.setTaxType(getVehicleSchemePriceResponse.getTax().get(i).getCHARGTYPE());
                            taxForm.setTaxAmount(String.valueOf(getStringFromView(tvTCSTax, "0")));

                            taxArrayList.add(taxForm);
                        }
                    } else if (getVehicleSchemePriceResponse.getTax().get(i).getCHARGTYPE().equalsIgnoreCase("EPC")) {


                        // The rate is a percentage. For example, an ex-showroom price of 700000 at
                        // rate 2 gives 14000.00. A non-numeric rate throws NumberFormatException.
                        Float rate = Float.parseFloat(getVehicleSchemePriceResponse.getTax().get(i).getCHARGRATE());
                        taxForm.setRateType(getVehicleSchemePriceResponse.getTax().get(i).getCALCTYPE());
                        taxForm.setTaxChargesk(getVehicleSchemePriceResponse.getTax().get(i).getCMCHARGSK());
                        taxForm.setTaxCode(getVehicleSchemePriceResponse.getTax().get(i).getCHARGCD());
                        taxForm.setTaxDesc(getVehicleSchemePriceResponse.getTax().get(i).getCHARGDESC());
                        taxForm.setTaxrate(getVehicleSchemePriceResponse.getTax().get(i).getCHARGRATE());
                        taxForm.setTaxType(getVehicleSchemePriceResponse.getTax().get(i).getCHARGTYPE());

                        // EPC is charged on the ex-showroom price
                        Float amnt = (Float.parseFloat(getStringFromView(tvExshowroomPrice, "0"))) * (rate / 100);
                        taxForm.setTaxAmount(String.valueOf(roundTwoDecimals(amnt)));


                        taxArrayList.add(taxForm);

                    } else {
                        // Every other tax type is charged on the amount shown in
                        // tvSelPriceDisDetail. For example, 600000 at rate 14 gives 84000.00.
                        Float rate = Float.parseFloat(getVehicleSchemePriceResponse.getTax().get(i).getCHARGRATE());
                        taxForm.setRateType(getVehicleSchemePriceResponse.getTax().get(i).getCALCTYPE());
                        taxForm.setTaxChargesk(getVehicleSchemePriceResponse.getTax().get(i).getCMCHARGSK());
                        taxForm.setTaxCode(getVehicleSchemePriceResponse.getTax().get(i).getCHARGCD());
                        taxForm.setTaxDesc(getVehicleSchemePriceResponse.getTax().get(i).getCHARGDESC());
                        taxForm.setTaxrate(getVehicleSchemePriceResponse.getTax().get(i).getCHARGRATE());
                        taxForm.setTaxType(getVehicleSchemePriceResponse.getTax().get(i).getCHARGTYPE());

                        Float amnt = (Float.parseFloat(getStringFromView(tvSelPriceDisDetail, "0"))) * (rate / 100);
                        taxForm.setTaxAmount(String.valueOf(roundTwoDecimals(amnt)));


                        taxArrayList.add(taxForm);

                    }
                }


                createBookingRequest.setTax(taxArrayList);
            }


        }


    }

    /**
     * Builds the other-charge list from the price response. Each charge type is paired with its
     * own input field.
     */
    private void setOtherChargesForForm() {
        // This list is always set on the request. It stays empty when there is no price response
        // or it has no other charges.
        ArrayList otherChargesArrayList = new ArrayList<OtherCharge>();

        if (getVehicleSchemePriceResponse != null) {
            if (getVehicleSchemePriceResponse.getOtherCharges().size() > 0) {
                OtherCharge otherChargesForm;

                for (int i = 0; i < getVehicleSchemePriceResponse.getOtherCharges().size(); i++) {
                    otherChargesForm = new OtherCharge();

                    otherChargesForm.setRateType(getVehicleSchemePriceResponse.getOtherCharges().get(i).getCALCTYPE());
                    otherChargesForm.setTaxChargesk(getVehicleSchemePriceResponse.getOtherCharges().get(i).getCMCHARGSK());
                    otherChargesForm.setTaxCode(getVehicleSchemePriceResponse.getOtherCharges().get(i).getCHARGCD());
                    otherChargesForm.setTaxDesc(getVehicleSchemePriceResponse.getOtherCharges().get(i).getCHARGDESC());
                    otherChargesForm.setTaxrate(getVehicleSchemePriceResponse.getOtherCharges().get(i).getCHARGRATE());
                    otherChargesForm.setTaxType(getVehicleSchemePriceResponse.getOtherCharges().get(i).getCHARGTYPE());

                    // A charge is added only when its field parses above zero. The amount sent is
                    // the field's own text, falling back to "0.00" when empty. Charge types
                    // matched by none of these checks are dropped.
                    if (getVehicleSchemePriceResponse.getOtherCharges().get(i).getCHARGTYPE().equalsIgnoreCase("ACC")) {
                        if (Float.valueOf(Float.parseFloat(String.valueOf(getStringFromView(etAccessories, "0")))) > 0) {
                            otherChargesForm.setTaxAmount(String.valueOf(getStringFromView(etAccessories, "0.00")));
                            otherChargesArrayList.add(otherChargesForm);

                        }
                    }

                    if (getVehicleSchemePriceResponse.getOtherCharges().get(i).getCHARGTYPE().equalsIgnoreCase("RG")) {
                        if (Float.valueOf(Float.parseFloat(String.valueOf(getStringFromView(etRegCharge, "0")))) > 0) {
                            otherChargesForm.setTaxAmount(String.valueOf(getStringFromView(etRegCharge, "0.00")));

                            otherChargesArrayList.add(otherChargesForm);

                        }
                    }

                    if (getVehicleSchemePriceResponse.getOtherCharges().get(i).getCHARGTYPE().equalsIgnoreCase("HSNP")) {
                        if (Float.valueOf(Float.parseFloat(String.valueOf(getStringFromView(etVIPPlate, "0")))) > 0) {
                            otherChargesForm.setTaxAmount(String.valueOf(getStringFromView(etVIPPlate, "0.00")));

                            otherChargesArrayList.add(otherChargesForm);

                        }
                    }


                    if (getVehicleSchemePriceResponse.getOtherCharges().get(i).getCHARGTYPE().equalsIgnoreCase("FT")) {

                        if (Float.valueOf(Float.parseFloat(String.valueOf(getStringFromView(etFastTag, "0")))) > 0) {
                            otherChargesForm.setTaxAmount(String.valueOf(getStringFromView(etFastTag, "0.00")));

                            otherChargesArrayList.add(otherChargesForm);

                        }
                    }

                    if (getVehicleSchemePriceResponse.getOtherCharges().get(i).getCHARGTYPE().equalsIgnoreCase("RT")) {

                        if (Float.valueOf(Float.parseFloat(String.valueOf(getStringFromView(etRoadTax, "0")))) > 0) {
                            otherChargesForm.setTaxAmount(String.valueOf(getStringFromView(etRoadTax, "0.00")));

                            otherChargesArrayList.add(otherChargesForm);

                        }
                    }
                    if (getVehicleSchemePriceResponse.getOtherCharges().get(i).getCHARGTYPE().equalsIgnoreCase("INS")) {

                        if (Float.valueOf(Float.parseFloat(String.valueOf(getStringFromView(etInsurance, "0")))) > 0) {

                            otherChargesForm.setTaxAmount(String.valueOf(getStringFromView(etInsurance, "0.00")));
                            otherChargesArrayList.add(otherChargesForm);

                        }
                    }
                    if (getVehicleSchemePriceResponse.getOtherCharges().get(i).getCHARGTYPE().equalsIgnoreCase("IC")) {

                        if (Float.valueOf(Float.parseFloat(String.valueOf(getStringFromView(etIncedentalCharge, "0")))) > 0) {

                            otherChargesForm.setTaxAmount(String.valueOf(getStringFromView(etIncedentalCharge, "0.00")));
                            otherChargesArrayList.add(otherChargesForm);

                        }
                    }
                    if (getVehicleSchemePriceResponse.getOtherCharges().get(i).getCHARGTYPE().equalsIgnoreCase("ZDEP")) {

                        if (Float.valueOf(Float.parseFloat(String.valueOf(getStringFromView(etZeroDep, "0")))) > 0) {

                            otherChargesForm.setTaxAmount(String.valueOf(getStringFromView(etZeroDep, "0.00")));
                            otherChargesArrayList.add(otherChargesForm);

                        }
                    }

                }
            }
        }
        // Setting the list last replaces any other charges built by an earlier call.
        createBookingRequest.setOtherCharges(otherChargesArrayList);
    }


}
