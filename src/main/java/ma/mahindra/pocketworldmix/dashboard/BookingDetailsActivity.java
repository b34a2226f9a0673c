/*
 * Shows a saved vehicle e-booking in a locked form with collapsible sections, and recomputes its
 * price breakdown from the stored selling price, discount and tax rates. onCreate takes the
 * enquiry keys from the "bundle_values" extra and starts two background reads: follow-up details
 * come back through readList, and e-booking details come back through
 * callBackInterfaceEBookingDetails into setDataToUI. SetUpUI binds the views those callbacks fill.
 * Price figures pass from step to step as TextView text, read back through getStringFromView and
 * written through roundTwoDecimals. The submit button passes the booking id on to the document
 * upload screen.
 */
package ma.mahindra.pocketworldmix.dashboard;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.snackbar.Snackbar;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import ma.mahindra.pocketworldmix.R;
import ma.mahindra.pocketworldmix.adapters.otfadapters.MasterClassTypeBeanArrayAdapter;
import ma.mahindra.pocketworldmix.beans.databasebeans.CodeDescriptionBean;
import ma.mahindra.pocketworldmix.beans.databasebeans.FlatEnquiryBean;
import ma.mahindra.pocketworldmix.beans.databasebeans.FollowUpDetails;
import ma.mahindra.pocketworldmix.beans.databasebeans.PinCodeBean;
import ma.mahindra.pocketworldmix.beans.ebookingbeans.BookingDetail;
import ma.mahindra.pocketworldmix.beans.ebookingbeans.CorporateDetail;
import ma.mahindra.pocketworldmix.beans.ebookingbeans.CreateBookingRequest;
import ma.mahindra.pocketworldmix.beans.ebookingbeans.CustomerDetail;
import ma.mahindra.pocketworldmix.beans.ebookingbeans.EBookingDetail;
import ma.mahindra.pocketworldmix.beans.ebookingbeans.Exchangedetail;
import ma.mahindra.pocketworldmix.beans.ebookingbeans.FinanceDetail;
import ma.mahindra.pocketworldmix.beans.ebookingbeans.Loyaltydetail;
import ma.mahindra.pocketworldmix.beans.ebookingbeans.OrderDetail;
import ma.mahindra.pocketworldmix.beans.ebookingbeans.OtherCharge;
import ma.mahindra.pocketworldmix.beans.ebookingbeans.SchemeDetail;
import ma.mahindra.pocketworldmix.beans.ebookingbeans.Tax;
import ma.mahindra.pocketworldmix.beans.mapperbeans.TestDriveMapper;
import ma.mahindra.pocketworldmix.beans.quotationbeans.GetQuotationdetailBean;
import ma.mahindra.pocketworldmix.beans.quotationbeans.GetVehicleSchemePriceResponse;
import ma.mahindra.pocketworldmix.interfaces.IServerConnnectionResponseInterface;
import ma.mahindra.pocketworldmix.mastersync.ModelVarientBean;
import ma.mahindra.pocketworldmix.queries.BackgroundQueries;
import ma.mahindra.pocketworldmix.queries.CallBackInterface;
import ma.mahindra.pocketworldmix.queries.EnquiryQueries;
import ma.mahindra.pocketworldmix.queries.MasterSyncQueries;
import ma.mahindra.pocketworldmix.utils.ApplicationConstants;
import ma.mahindra.pocketworldmix.utils.ApplicationUtils;

/**
 * Acts as its own click, seek-bar, check-box and read-callback listener. The read callback
 * (readList) carries only follow-up details. The e-booking read uses a separate anonymous
 * callback, so the two results arrive at different handlers.
 */
public class BookingDetailsActivity extends AppCompatActivity implements View.OnClickListener, CallBackInterface, SeekBar.OnSeekBarChangeListener, CompoundButton.OnCheckedChangeListener {

    private Context mContext;
    /**
     * Created in SetUpUI. The price-response callback dismisses it whenever it is showing.
     */
    ProgressDialog progressDialog;
    private MasterSyncQueries masterSyncQueries;
    EnquiryQueries<FlatEnquiryBean> enquiryQueries;
    /**
     * Local enquiry key, used for the follow-up read. The e-booking read and the model-variant
     * lookup use serverEnquiryID instead.
     */
    private String enquiryID;
    private String enquirySegment;

    /**
     * Each icon pairs with the section view at the same place in the next declaration, and
     * checkVisibility swaps it between plus and minus.
     */
    private ImageView imgCustDetails, imgOrderDetails, imgExVehicleDetail, imgSchemeDetails, imgPricingDetails
            , imgFinanceDetails, imgAddOnsDetails, imgDiscountDetails,imgBookingDetails;
    private View lytCustomerDetails, lytOrderDetails, lytExchangeVehicleDetails, lytSchemeDetails, lytPricingDetails
            , lytFinanceDetails, lytAddOnsDetails, lytDiscountDetails,lytBookingDetails;

    /**
     * Many of these hold computed amounts as text. The price chain reads that text back, so each
     * one must contain a number or be empty.
     */
    private TextView tvEnquiryNo,tvBookingNo,tvBookingDate,tvExshowroomPrice, tvSellingPrice, tvDiscount, tvDealerDiscount, tvCorporateBonus, tvExchangeBonus, tvDiscountScheme, tvLoyaltyBonus
            , tvSelPriceDisDetail, tvTax, tvTaxValue, tvTotalPrice, tvTCSTax, tvOnRoadPrice, tvLoanAmt, tvEMI, tvShieldAmt, tvRSAAmt, tvAddOnTotal,txt_epc;
    private EditText etCustomerName,etCustomerEmail ,etCustAddress1, etCustAddress2, etCustAddress3, etLandline, etMobile, etModelGroup, etVariant, etSeatCapacity, etModelColor, etModel
            , etDeliveryLoc, etOldVehicleYear, etExDeliveryDate, etVIPPlate, etFastTag, etRegCharge, etRoadTax,  etPinCode, etInsurance, etZeroDep,
            etIncedentalCharge, etDownPayment, etExchangeValue, etAccessories, etBookingAmt, etAmtReceived, etCheque, etChequeDate, etOldRegNo,
            etLoyaltyScheme, etDrawnOn,etCommittedDeliveryDate,etOldVehicleMake,etOldVehicleModel,etOldCustName,etVehiPriceOffered,etCorporateScheme,etExchangeScheme,etInsuranceName,
            etFinanceRate,etTenure;
    private TextView spinTehsil,spinDistrict;
    private LinearLayout layout_epc;
    /**
     * Their steps become text in etFinanceRate and etTenure through onProgressChanged.
     */
    private SeekBar sbTinanceRate, sbTenure;
    private Spinner etFinancer;
    /**
     * Each box enables or zeroes one discount field in onCheckedChanged.
     */
    private CheckBox cbDealerDiscount, cbCorporateBonus, cbExchangeBonus, cbDiscountScheme, cbLoyaltyBonus, cbLoyaltyBonusApply;
    private Spinner spPaymentMode;
    private Spinner spinSalesType, spinPricingType, spinShieldPlan, spinRSAPlan,spRegistrationBy,spRegistrationType,spInsuranceBy,spInsuranceType,spRelationshipCust,spFinanceBy,spinOldRelationshipCust;
    /**
     * An empty string means no real entry is chosen. The spinner listeners fall back to it on
     * position 0, and checkForCallingQuotation treats it as missing.
     */
    String selectedSalesType = "", selectedPricingType = "";
    /**
     * Most of these are copied from the launching bundle in onCreate. The loyalty-bonus branch
     * compares oldVehicleMake with "MM".
     */
    String locationCode = "", parentCode = "", modelCode = "",serverEnquiryID = "",interestedModelVariant = "",oldVehicleMake = "",oldVehicleModel = "";
    String custName;
    private Spinner spinRefQuotation;
    private EditText spinCustomerType,spinCorporateType;

    /**
     * Null until readList delivers the follow-up row. onCheckedChanged reads the customer type
     * from it, and setDataToUI reads the e-mail.
     */
    private FollowUpDetails followUpDetails;
    private View lytCorporateType;


    private TestDriveMapper testDriveMapper;
    /**
     * Master lists whose indices match the spinner positions one to one, so a position from
     * onItemSelected or populateSpinner indexes straight into them.
     */
    private ArrayList<CodeDescriptionBean> masterSalesTypeArraylist, masterPricingTypeArraylist, seatingCapacityBeans, masterTehsilBeanArrayList, masterCorporateTypeArrayList, masterColorCodeBeanArrayList;
    private ArrayList<ModelVarientBean> masterModelGroupVariantBeanArrayList;

    /**
     * Receives the sales and pricing type codes as the spinners set up in SetUpUI report
     * selections.
     */
    public CreateBookingRequest createBookingRequest;
    /**
     * Empty request parts, one per booking section, all allocated in onCreate.
     */
    private CustomerDetail customerDetailForForm;
    private OrderDetail orderDetailForForm;
    private FinanceDetail financeDetailForForm;
    private Loyaltydetail loyaltydetailForForm;
    private Exchangedetail exchangedetailForForm;
    private CorporateDetail corporateDetailForForm;
    private OtherCharge otherChargeForForm;
    private Tax taxForForm;
    private SchemeDetail schemeDetailForForm;
    private BookingDetail bookingDetailForForm;
    /**
     * The stored booking record. It stays null until the e-booking read returns. The submit
     * button, bindDataNew and getExShowroomPriceFromFormula all read it.
     */
    EBookingDetail eBookingDetail;


    private PinCodeBean pinCodeBean;

    /**
     * Spinner sources filled in setDataToUI. populateSpinner searches the same list that backs
     * each spinner, so the index it picks lines up with the adapter.
     */
    ArrayList<CodeDescriptionBean> arrRegisterBy,arrRegisterType,arrInsuranceBy,arrInsuranceType,arrRelationship,arrFinanceBy,arrPaymentMode,arrFinanceList;
    String mSeatingCapacity;
    ArrayList<GetQuotationdetailBean> quotationDetailsArrayList;

    /**
     * Charge rows that setDataToUI reveals only when the booking carries a matching other-charge
     * type.
     */
    private View lytRegCharge, lytVIPPlate, lytFastTag, lytRoadTax, lytInsurance, lytZeroDep, lytIncedentalCharge, lytTCSTax;


    /**
     * Built in bindDataNew from the price response, each with a placeholder at index 0.
     */
    private ArrayList<CodeDescriptionBean> shieldDetailArrayListNew, rsaDetailArrayListNew;

    /**
     * Last price response received. The check-box handler reads scheme, corporate and
     * exchange/loyalty amounts from it, so it must be set before a discount box is toggled.
     */
    GetVehicleSchemePriceResponse getVehicleSchemePriceResponse;
    /**
     * Price-details callback. For a non-null list it closes the progress dialog first. It then
     * binds the first response when its success flag is "1", shows the response message when the
     * flag is "0", or shows msg when the list is empty.
     */
    IServerConnnectionResponseInterface resultInterfaceToGetPriceDetailsFromServer = new IServerConnnectionResponseInterface() {

        @Override
        public void getServerResponse(ArrayList arrList, String msg) {

            if (arrList != null) {

                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();

                if (arrList.size() > 0) {

                    // Only element 0 is used, and the cast expects it to be a
                    // GetVehicleSchemePriceResponse.
                    getVehicleSchemePriceResponse = (GetVehicleSchemePriceResponse) arrList.get(0);
                    if (getVehicleSchemePriceResponse != null && getVehicleSchemePriceResponse.getIsSuccessful().equalsIgnoreCase("1")) {

                       bindDataNew(getVehicleSchemePriceResponse);

                    } else if (getVehicleSchemePriceResponse.getIsSuccessful().equalsIgnoreCase("0"))
                        ApplicationUtils.showSnackBar(mContext, getVehicleSchemePriceResponse.getMessage().toString(), Snackbar.LENGTH_SHORT).show();
                } else ApplicationUtils.showSnackBar(mContext, msg, Snackbar.LENGTH_LONG).show();
            } else if (progressDialog != null && progressDialog.isShowing()) {
                // A null list clears the global sync flag, but only on this branch, and only when
                // the dialog was still showing.
                progressDialog.dismiss();
                ApplicationConstants.isSyncAllRunning = false;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_booking_details);
        mContext = this;
        // createBookingRequest must exist before SetUpUI attaches the spinner listeners, which
        // write into it.
        createBookingRequest = new CreateBookingRequest();
        customerDetailForForm = new CustomerDetail();
        orderDetailForForm = new OrderDetail();
        financeDetailForForm = new FinanceDetail();
        loyaltydetailForForm = new Loyaltydetail();
        exchangedetailForForm = new Exchangedetail();
        corporateDetailForForm = new CorporateDetail();
        otherChargeForForm = new OtherCharge();
        taxForForm = new Tax();
        schemeDetailForForm = new SchemeDetail();
        bookingDetailForForm = new BookingDetail();

        //setting toolbar
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getResources().getString(R.string.view_booking));
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(getString(R.color.colorAccent))));
        // The status bar takes the same accent colour as the toolbar, but only on devices that the
        // ApplicationUtils check accepts.
        if (ApplicationUtils.isAndroid5()) {
            getWindow().setStatusBarColor(Color.parseColor(getString(R.color.colorAccent)));
            getWindow().setStatusBarColor(Color.parseColor(getString(R.color.colorAccent)));
        }

        masterSyncQueries = new MasterSyncQueries<>(mContext);
        enquiryQueries = new EnquiryQueries<>(mContext);

        testDriveMapper = new TestDriveMapper();
        // The launching intent must carry a "bundle_values" Bundle. Without it, extras or bundle
        // is null and the string reads below throw.
        Bundle extras = getIntent().getExtras();
        Bundle bundle = extras.getBundle("bundle_values");
        enquiryID = bundle.getString("enquiryID");
        enquirySegment = bundle.getString("EnquirySegment");
        locationCode = bundle.getString("LOCATION_CODE");
        parentCode = bundle.getString("PARENT_CODE");
        modelCode = bundle.getString("MODEL_CODE");
        serverEnquiryID = bundle.getString("ENQUIRY_SERVER_ID");
        // A synchronous local-database lookup keyed by the server enquiry id, done before the
        // screen is built.
        interestedModelVariant = new EnquiryQueries<FlatEnquiryBean>(mContext).getVariantCodeForQuotation(serverEnquiryID);
        custName = bundle.getString("CUST_NAME");
        // Both reads start before SetUpUI. Their callbacks write into views that SetUpUI binds, so
        // their results must be delivered after it has run.
        readFollowUpDetail();
        readEBookingDetails();
        SetUpUI();
    }

    /**
     * Reads the follow-up row for the local enquiry id. The result comes back through this
     * activity's readList.
     */
    private void readFollowUpDetail() {
        new BackgroundQueries<FollowUpDetails>(mContext, "read_follow_up_details", "APP_FOLLOWUP_TABLE", BookingDetailsActivity.this).execute(enquiryID);
    }

    /**
     * Receives the e-booking read. Only the first row is used, and a null or empty list leaves the
     * form unfilled.
     */
    CallBackInterface callBackInterfaceEBookingDetails = new CallBackInterface() {
        @Override
        public void readList(List list) {
            if(list!=null &&list.size()>0)
            {
                ArrayList bookingDetailList=(ArrayList)list;
                eBookingDetail=(EBookingDetail)bookingDetailList.get(0);

                //Call this method to set data to UI
                setDataToUI();
            }

        }
    };

    private void readEBookingDetails() {

        // Keyed by serverEnquiryID, unlike the follow-up read, which uses enquiryID.
        new BackgroundQueries<EBookingDetail>(mContext, "read",
                "APP_E_BOOKING_TABLE", callBackInterfaceEBookingDetails).execute(serverEnquiryID);
    }

    /**
     * Binds every view, wires the click targets, and fills the sales and pricing type spinners
     * from master data loaded synchronously. The seek bars and check boxes bound here get no
     * listener in this method.
     */
    private void SetUpUI() {
        progressDialog = new ProgressDialog(this);

        masterSalesTypeArraylist = masterSyncQueries.getSalesTypeBean();
        masterPricingTypeArraylist = (ArrayList<CodeDescriptionBean>) masterSyncQueries.getPricingTypeBean();


        // The EPC row. Its visibility decides whether TCS includes the EPC amount in
        // setVehicleInvoicePrice.
        layout_epc = (LinearLayout) findViewById(R.id.layout_epc);
        txt_epc = (TextView) findViewById(R.id.txt_epc);

        lytCustomerDetails = findViewById(R.id.lyt_customer_details);
        lytOrderDetails = findViewById(R.id.lyt_order_details);
        lytExchangeVehicleDetails = findViewById(R.id.lyt_exchange_vehicle_details);
        lytSchemeDetails = findViewById(R.id.lyt_scheme_details);
        lytPricingDetails = findViewById(R.id.lyt_pricing_details);
        lytFinanceDetails = findViewById(R.id.lyt_finance_details);
        lytAddOnsDetails = findViewById(R.id.lyt_addons_details);
        lytDiscountDetails = findViewById(R.id.lyt_discount_details);
        lytBookingDetails = findViewById(R.id.lyt_booking_details);

        imgCustDetails = (ImageView) findViewById(R.id.img_cust_details);
        imgOrderDetails = (ImageView) findViewById(R.id.img_order_details);
        imgExVehicleDetail = (ImageView) findViewById(R.id.img_ex_vehicle_detail);
        imgSchemeDetails = (ImageView) findViewById(R.id.img_scheme_details);
        imgPricingDetails = (ImageView) findViewById(R.id.img_pricing_details);
        imgFinanceDetails = (ImageView) findViewById(R.id.img_finance_details);
        imgAddOnsDetails = (ImageView) findViewById(R.id.img_addons_details);
        imgDiscountDetails = (ImageView) findViewById(R.id.img_discount_details);
        imgBookingDetails = (ImageView) findViewById(R.id.img_booking_details);

        tvEnquiryNo=(TextView) findViewById(R.id.tv_enquiry_number);
        tvBookingNo=(TextView) findViewById(R.id.tv_booking_number);
        tvBookingDate =(TextView) findViewById(R.id.tv_booking_date);
        tvExshowroomPrice = (TextView) findViewById(R.id.tv_exshowroom_price);
        tvSellingPrice = (TextView) findViewById(R.id.tv_selling_price);
        tvDiscount = (TextView) findViewById(R.id.tv_discount);
        tvDealerDiscount = (TextView) findViewById(R.id.tv_dealer_discount);
        tvCorporateBonus = (TextView) findViewById(R.id.tv_corporate_bonus);
        tvExchangeBonus = (TextView) findViewById(R.id.tv_exchange_bonus);
        tvDiscountScheme = (TextView) findViewById(R.id.tv_discount_scheme);
        tvLoyaltyBonus = (TextView) findViewById(R.id.tv_loyalty_bonus);
        tvSelPriceDisDetail = (TextView) findViewById(R.id.tv_sel_price_dis_detail);
        tvTax = (TextView) findViewById(R.id.tv_tax);
        tvTaxValue = (TextView) findViewById(R.id.tv_tax_value);
        tvTotalPrice = (TextView) findViewById(R.id.tv_invoice_price);
        tvTCSTax = (TextView) findViewById(R.id.tv_tcs_tax);
        tvOnRoadPrice = (TextView) findViewById(R.id.tv_on_road_price);
        tvLoanAmt = (TextView) findViewById(R.id.tv_loan_amt);
        etFinanceRate = (EditText) findViewById(R.id.tv_finance_rate);
        etTenure = (EditText) findViewById(R.id.tv_tenure);
        tvEMI = (TextView) findViewById(R.id.tv_emi);
        tvShieldAmt = (TextView) findViewById(R.id.tv_shield_amt);
        tvRSAAmt = (TextView) findViewById(R.id.tv_rsa_amt);
        tvAddOnTotal = (TextView) findViewById(R.id.tv_addon_total);

        etCustomerName = (EditText) findViewById(R.id.et_customer_name);
        etCustomerEmail = (EditText) findViewById(R.id.et_customer_email);
        etCustAddress1 = (EditText) findViewById(R.id.et_cust_address1);
        etCustAddress2 = (EditText) findViewById(R.id.et_cust_address2);
        etCustAddress3 = (EditText) findViewById(R.id.et_cust_address3);
        etPinCode = (EditText) findViewById(R.id.et_pin_code);
        etLandline = (EditText) findViewById(R.id.et_landline);

        etMobile = (EditText) findViewById(R.id.et_mobile);
        etModelGroup = (EditText) findViewById(R.id.et_model_group);
        etVariant = (EditText) findViewById(R.id.et_variant);
        etSeatCapacity = (EditText) findViewById(R.id.et_seat_capacity);
        etModelColor = (EditText) findViewById(R.id.et_model_color);

        etModel = (EditText) findViewById(R.id.et_model);
        etDeliveryLoc = (EditText) findViewById(R.id.et_delivery_loc);
        etExDeliveryDate = (EditText) findViewById(R.id.et_ex_delivery_date);
        etCommittedDeliveryDate=(EditText) findViewById(R.id.et_committed_delivery_date);
        etInsuranceName = (EditText) findViewById(R.id.et_insurance_name);


        etOldVehicleModel=(EditText) findViewById(R.id.et_old_vehicle_model);
        etOldVehicleYear = (EditText) findViewById(R.id.et_old_vehicle_year);
        etOldVehicleMake= (EditText) findViewById(R.id.et_old_vehicle_make);
        etOldRegNo = (EditText) findViewById(R.id.et_old_vehicle_reg_no);
        etOldCustName = (EditText) findViewById(R.id.et_old_cust_name);
        etVehiPriceOffered = (EditText) findViewById(R.id.et_vehi_price_offered);
        etCorporateScheme = (EditText) findViewById(R.id.et_corporate_scheme);
        etExchangeScheme = (EditText) findViewById(R.id.et_exchange_scheme);
        etLoyaltyScheme = (EditText) findViewById(R.id.et_loyalty_scheme);

        etRegCharge = (EditText) findViewById(R.id.et_reg_charge);
        etVIPPlate = (EditText) findViewById(R.id.et_vip_plate);
        etFastTag = (EditText) findViewById(R.id.et_fast_tag);
        etRoadTax = (EditText) findViewById(R.id.et_road_tax);
        etInsurance = (EditText) findViewById(R.id.et_insurance);
        etZeroDep = (EditText) findViewById(R.id.et_zero_dep);
        etIncedentalCharge = (EditText) findViewById(R.id.et_Incedental_charge);

        etFinancer = (Spinner) findViewById(R.id.et_financer);
        etDownPayment = (EditText) findViewById(R.id.et_down_payment);
        etExchangeValue = (EditText) findViewById(R.id.et_exchange_value);

        etAccessories = (EditText) findViewById(R.id.et_accessories);
        etBookingAmt = (EditText) findViewById(R.id.et_booking_amt);
        etAmtReceived = (EditText) findViewById(R.id.et_amt_received);
        etCheque = (EditText) findViewById(R.id.et_cheque);
        etChequeDate = (EditText) findViewById(R.id.et_cheque_date);
        etDrawnOn = (EditText) findViewById(R.id.et_drawn_on);

        spinPricingType = (Spinner) findViewById(R.id.spin_pricing_type);
        spinSalesType = (Spinner) findViewById(R.id.spin_sales_type);
        spinShieldPlan = (Spinner) findViewById(R.id.spin_shield);
        spinRSAPlan = (Spinner) findViewById(R.id.spin_rsa);
        spRegistrationBy=(Spinner) findViewById(R.id.sp_registration_by);
        spRegistrationType=(Spinner) findViewById(R.id.sp_registration_type);
        spInsuranceBy=(Spinner) findViewById(R.id.sp_insurance_by);
        spInsuranceType=(Spinner) findViewById(R.id.sp_insurance_type);
        spRelationshipCust=(Spinner) findViewById(R.id.sp_old_relationship_cust);
        spFinanceBy=(Spinner) findViewById(R.id.sp_finance_by);
        spinRefQuotation = (Spinner) findViewById(R.id.spin_ref_quotation);

        spinCustomerType = (EditText) findViewById(R.id.spin_customer_type);
        spinCorporateType = (EditText) findViewById(R.id.spin_corporate_type);
        spinDistrict=(TextView) findViewById(R.id.spin_district);
        spinTehsil=(TextView) findViewById(R.id.spin_tehsil);
        spinOldRelationshipCust=(Spinner) findViewById(R.id.sp_old_relationship_cust);
        spPaymentMode=(Spinner)findViewById(R.id.sp_payment_mode);

        lytCorporateType = (View) findViewById(R.id.lyt_corporate_type);


        sbTinanceRate = (SeekBar) findViewById(R.id.sb_finance_rate);
        sbTenure = (SeekBar) findViewById(R.id.sb_tenure);

        cbLoyaltyBonusApply = (CheckBox) findViewById(R.id.cb_loyalty_bonus_apply);
        cbDealerDiscount = (CheckBox) findViewById(R.id.cb_dealer_discount);
        cbCorporateBonus = (CheckBox) findViewById(R.id.cb_corporate_bonus);
        cbExchangeBonus = (CheckBox) findViewById(R.id.cb_exchange_bonus);
        cbDiscountScheme = (CheckBox) findViewById(R.id.cb_discount_scheme);
        cbLoyaltyBonus = (CheckBox) findViewById(R.id.cb_loyalty_bonus);

        // Each section responds both to its icon and to its header layout, and both ids go to the
        // same case in onClick.
        imgCustDetails.setOnClickListener(this);
        imgOrderDetails.setOnClickListener(this);
        imgExVehicleDetail.setOnClickListener(this);
        imgSchemeDetails.setOnClickListener(this);
        imgPricingDetails.setOnClickListener(this);
        imgFinanceDetails.setOnClickListener(this);
        imgAddOnsDetails.setOnClickListener(this);
        imgDiscountDetails.setOnClickListener(this);
        imgBookingDetails.setOnClickListener(this);

        etExDeliveryDate.setOnClickListener(this);
        etCommittedDeliveryDate.setOnClickListener(this);
        etChequeDate.setOnClickListener(this);

        findViewById(R.id.btn_submit).setOnClickListener(this);

        findViewById(R.id.lyt_header_customer_details).setOnClickListener(this);
        findViewById(R.id.lyt_header_order_details).setOnClickListener(this);
        findViewById(R.id.lyt_header_exchange_vehicle_detail).setOnClickListener(this);
        findViewById(R.id.lyt_header_scheme_details).setOnClickListener(this);
        findViewById(R.id.lyt_header_pricing_details).setOnClickListener(this);
        findViewById(R.id.lyt_header_finance_details).setOnClickListener(this);
        findViewById(R.id.lyt_header_addons_details).setOnClickListener(this);
        findViewById(R.id.lyt_header_discount_details).setOnClickListener(this);
        findViewById(R.id.lyt_header_booking_details).setOnClickListener(this);

        lytRegCharge = findViewById(R.id.lyt_reg_charge);
        lytVIPPlate = findViewById(R.id.lyt_vip_plate);
        lytFastTag = findViewById(R.id.lyt_fast_tag);
        lytRoadTax = findViewById(R.id.lyt_road_tax);
        lytInsurance = findViewById(R.id.lyt_insurance);
        lytZeroDep = findViewById(R.id.lyt_zero_dep);
        lytIncedentalCharge = findViewById(R.id.lyt_Incedental_charge);
        lytTCSTax = findViewById(R.id.lyt_tcs_tax);


        // Position 0 counts as no selection. It stores an empty code but leaves
        // createBookingRequest untouched, so a code picked earlier stays in the request.
        spinPricingType.setAdapter(new MasterClassTypeBeanArrayAdapter(mContext, masterPricingTypeArraylist));
        spinPricingType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                if (i != 0) {
                    selectedPricingType = masterPricingTypeArraylist.get(i).getCode();
                    createBookingRequest.setPricingType(selectedPricingType);
                    spinSalesType.getSelectedItemPosition();
                } else selectedPricingType = "";
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });


        // Same pattern as the pricing spinner: a real position copies that entry's code into the
        // request, and position 0 only clears selectedSalesType.
        spinSalesType.setAdapter(new MasterClassTypeBeanArrayAdapter(mContext, masterSalesTypeArraylist));
        spinSalesType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                if (i != 0) {
                    selectedSalesType = masterSalesTypeArraylist.get(i).getCode();
                    createBookingRequest.setSaletype(selectedSalesType);
                } else {
                    selectedSalesType = "";
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    /**
     * Resets prices and charges. Computed prices become "0" and editable charges become empty
     * text. getStringFromView turns empty text into "0", so both read as zero in the calculations.
     */
    private void clearAllSetUpUIData() {
        etCorporateScheme.setText("");
        etExchangeScheme.setText("");
        etLoyaltyScheme.setText("");
        tvExshowroomPrice.setText("0");
        tvSellingPrice.setText("0");
        tvDealerDiscount.setText("0");
        tvCorporateBonus.setText("0");
        tvExchangeBonus.setText("0");
        tvDiscountScheme.setText("0");
        tvLoyaltyBonus.setText("0");
        tvLoyaltyBonus.setText("0");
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

    /**
     * Handles submit, the three date fields, and the section toggles. Each header and its icon
     * share one case.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                // Submit does nothing until the e-booking row has loaded with an id. The id is
                // passed under "BookingID" inside a "bundle_values" Bundle, the same extras layout
                // this screen reads in onCreate.
                if (eBookingDetail != null && eBookingDetail.getEBookingID() != null) {

                    Intent intent = new Intent(mContext, BookingUploadDocumentActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("BookingID", eBookingDetail.getEBookingID());
                    intent.putExtra("bundle_values", bundle);
                    startActivity(intent);

                }

                break;

            // Date fields open a picker instead of taking typed text.
            case R.id.et_ex_delivery_date:
                setDateToView(etExDeliveryDate);
                break;
            case R.id.et_cheque_date:
                setDateToView(etChequeDate);
                break;
            case R.id.et_committed_delivery_date:
                setDateToView(etCommittedDeliveryDate);
                break;
            case R.id.img_cust_details:
            case R.id.lyt_header_customer_details:
                checkVisibility(imgCustDetails, lytCustomerDetails);
                break;
            case R.id.img_order_details:
            case R.id.lyt_header_order_details:
                checkVisibility(imgOrderDetails, lytOrderDetails);
                break;
            case R.id.img_ex_vehicle_detail:
            case R.id.lyt_header_exchange_vehicle_detail:
                checkVisibility(imgExVehicleDetail, lytExchangeVehicleDetails);
                break;
            case R.id.img_scheme_details:
            case R.id.lyt_header_scheme_details:
                checkVisibility(imgSchemeDetails, lytSchemeDetails);
                break;
            case R.id.img_pricing_details:
            case R.id.lyt_header_pricing_details:
                checkVisibility(imgPricingDetails, lytPricingDetails);
                break;
            case R.id.img_finance_details:
            case R.id.lyt_header_finance_details:
                checkVisibility(imgFinanceDetails, lytFinanceDetails);
                break;
            case R.id.img_addons_details:
            case R.id.lyt_header_addons_details:
                checkVisibility(imgAddOnsDetails, lytAddOnsDetails);
                break;
            case R.id.img_booking_details:
            case R.id.lyt_header_booking_details:
                checkVisibility(imgBookingDetails, lytBookingDetails);
                break;
            case R.id.img_discount_details:
            case R.id.lyt_header_discount_details:
                checkVisibility(imgDiscountDetails, lytDiscountDetails);
                break;
        }
    }


    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    /**
     * Reducing-balance instalment: loan × r × (1+r)^n / ((1+r)^n − 1), with r the monthly rate and
     * n the tenure in months. Example: 100000 at 12 over 12 gives r = 0.01 and (1.01)^12 ≈ 1.1268,
     * so the EMI is about 8884.9. A zero rate makes both numerator and denominator 0, which gives
     * NaN.
     */
    private float emiCalculator(float loanAmt, float rateOfInterest, float tenure) {
        // monthly interest rate from the yearly percentage
        float monthlyRate = rateOfInterest / (12 * 100);
        double pow = monthlyRate + 1;
        return (float) (loanAmt * monthlyRate * Math.pow(pow, tenure) / (Math.pow(pow, tenure) - 1));
    }

    /**
     * The home arrow goes through onBackPressed, so it closes the screen the same way as the back
     * button.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Finishes at once, without the confirmation offered by showCloseActivityDialog.
        finish();
    }

    /**
     * Turns seek-bar steps into displayed values. The finance-rate bar moves in steps of 0.05, so
     * progress 250 shows "12.5". The tenure bar shows its raw progress. Only the text changes
     * here; no EMI is computed.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        switch (seekBar.getId()) {
            case R.id.sb_finance_rate:

                double rate = (float) progress / 20.0;
                etFinanceRate.setText("" + rate);
                break;

            case R.id.sb_tenure:

                etTenure.setText("" + progress);
                break;
        }

    }


    /**
     * Requires a real choice in both type spinners, checking both the stored code and the spinner
     * position. Sales type is checked first, and only the first missing choice is reported in a
     * snackbar.
     */
    public boolean checkForCallingQuotation() {
        if (TextUtils.isEmpty(selectedSalesType) || spinSalesType.getSelectedItemPosition() == 0) {
            ApplicationUtils.showSnackBar(this, "Please Select Sales Type.", Snackbar.LENGTH_SHORT).show();
            return false;
        } else if (TextUtils.isEmpty(selectedPricingType) || spinPricingType.getSelectedItemPosition() == 0) {
            ApplicationUtils.showSnackBar(this, "Please Select Pricing Type.", Snackbar.LENGTH_SHORT).show();
            return false;
        } else {
            return true;
        }
    }


    /**
     * Applies a price response. It sets the ex-showroom price, reruns the discount, tax and
     * on-road chain, then rebuilds the shield and RSA plan spinners and reselects the plans stored
     * on the booking. eBookingDetail must already be loaded, because it is dereferenced directly.
     */
    private void bindDataNew(GetVehicleSchemePriceResponse getVehicleSchemePriceResponse) {

        //Ex-display price
        if (!TextUtils.isEmpty(getVehicleSchemePriceResponse.getExShowRoomPrice()))
            tvExshowroomPrice.setText(roundTwoDecimals(getVehicleSchemePriceResponse.getExShowRoomPrice()));

        // Recomputes the price after discount and every figure after it from the current field
        // texts.
        setSellingPriceDiscount();

        //Tax calculation and details
        setVehicleInvoicePrice();


        //Vehicle Shield
        shieldDetailArrayListNew = new ArrayList();
        if (getVehicleSchemePriceResponse != null && getVehicleSchemePriceResponse.getShieldDetails() != null) {

            if (getVehicleSchemePriceResponse.getShieldDetails().size() > 0) {
                for (int i = 0; i < getVehicleSchemePriceResponse.getShieldDetails().size(); i++)
                    shieldDetailArrayListNew.add(new CodeDescriptionBean(getVehicleSchemePriceResponse.getShieldDetails().get(i).getCHARGDESC(),
                            getVehicleSchemePriceResponse.getShieldDetails().get(i).getORDRSRL(), false));
            }
        }
        // The placeholder is added after the loop at index 0. That moves the real plans to 1..n,
        // so spinner positions equal list indices for populateSpinner.
        shieldDetailArrayListNew.add(0, new CodeDescriptionBean("Select", "", false));

        spinShieldPlan.setAdapter(new MasterClassTypeBeanArrayAdapter(mContext, shieldDetailArrayListNew));
        if (eBookingDetail.getOrderDetails() != null && eBookingDetail.getOrderDetails().getShieldType() != null)
            populateSpinner(spinShieldPlan, eBookingDetail.getOrderDetails().getShieldType(), shieldDetailArrayListNew);



        //Set RSA Plan Details
        rsaDetailArrayListNew = new ArrayList();
        // The RSA list must be non-null in the response. Its entries become plans 1..n after an
        // empty placeholder at index 0.
        if (getVehicleSchemePriceResponse.getRSADetails().size() > 0) {
            for (int i = 0; i < getVehicleSchemePriceResponse.getRSADetails().size(); i++)
                rsaDetailArrayListNew.add(new CodeDescriptionBean(getVehicleSchemePriceResponse.getRSADetails().get(i).getCHARGDESC(),
                        getVehicleSchemePriceResponse.getRSADetails().get(i).getORDRSRL(), false));
        }
        rsaDetailArrayListNew.add(0, new CodeDescriptionBean("", "", false));
        spinRSAPlan.setAdapter(new MasterClassTypeBeanArrayAdapter(mContext, rsaDetailArrayListNew));
        if (eBookingDetail.getOrderDetails() != null && eBookingDetail.getOrderDetails().getRSAType() != null)
            populateSpinner(spinRSAPlan, eBookingDetail.getOrderDetails().getRSAType(), rsaDetailArrayListNew);

    }

    /**
     * Adds invoice price, TCS, registration, FASTag, VIP plate, road tax, insurance, incidental
     * charge and EPC. Example: 900000 + 0 + 5000 + 500 + 0 + 90000 + 30000 + 1000 + 0 = 1026500.
     * Empty fields count as "0". A non-numeric text makes parseFloat throw.
     */
    private Float calculateOnRoadPrice() {
        Float onRoadPrice = 0.0f;
        Float totalPrice = Float.parseFloat(String.valueOf(getStringFromView(tvTotalPrice, "0")));
        Float tcsAmt = Float.parseFloat(String.valueOf(getStringFromView(tvTCSTax, "0")));
        Float regCharge = Float.parseFloat(String.valueOf(getStringFromView(etRegCharge, "0")));
        Float fastTag = Float.parseFloat(String.valueOf(getStringFromView(etFastTag, "0")));
        Float vipPlate = Float.parseFloat(String.valueOf(getStringFromView(etVIPPlate, "0")));
        Float roadTax = Float.parseFloat(String.valueOf(getStringFromView(etRoadTax, "0")));
        Float insuAmt = Float.parseFloat(String.valueOf(getStringFromView(etInsurance, "0")));
        Float incAmt = Float.parseFloat(String.valueOf(getStringFromView(etIncedentalCharge, "0")));
        Float epc = Float.parseFloat(String.valueOf(getStringFromView(txt_epc, "0")));
        onRoadPrice = totalPrice + tcsAmt + regCharge + fastTag + vipPlate + roadTax + insuAmt + incAmt + epc;
        return onRoadPrice;
    }

    /**
     * The loan is the on-road price minus exchange value and down payment. For example, 1026500 −
     * (200000 + 100000) = 726500.00. Nothing clamps the result, so larger deductions give a
     * negative amount.
     */
    private void calculateLoanAmount() {
        Float loanAmount = 0.0f;
        Float onRoadPrice = Float.parseFloat(String.valueOf(getStringFromView(tvOnRoadPrice, "0")));
        Float exchangeValue = Float.parseFloat(String.valueOf(getStringFromView(etExchangeValue, "0")));
        Float downPayment = Float.parseFloat(String.valueOf(getStringFromView(etDownPayment, "0")));
        loanAmount = onRoadPrice - (exchangeValue + downPayment);
        tvLoanAmt.setText(roundTwoDecimals(loanAmount));
    }

    /**
     * Sums the five discount fields into tvDiscount, then reruns the price chain so the
     * after-discount, tax, TCS and on-road figures follow. Example: 5000 + 0 + 10000 + 2500 + 0
     * gives 17500.00.
     */
    private void calculateDiscount() {

        String dealerDiscount = getStringFromView(tvDealerDiscount, "0");
        String corporateBonus = getStringFromView(tvCorporateBonus, "0");
        String exchangeBonus = getStringFromView(tvExchangeBonus, "0");
        String discountScheme = getStringFromView(tvDiscountScheme, "0");
        String loyaltyBonus = getStringFromView(tvLoyaltyBonus, "0");
        Float discountTotal = Float.parseFloat(dealerDiscount) + Float.parseFloat(corporateBonus) + Float.parseFloat(exchangeBonus) +
                Float.parseFloat(discountScheme) + Float.parseFloat(loyaltyBonus);
        tvDiscount.setText(roundTwoDecimals(discountTotal));

        setSellingPriceDiscount();
    }

    /**
     * Selling price minus total discount, e.g. 800000 − 17500 = 782500.00, handed on to the
     * invoice step. Each step reads the previous step's rounded text, so rounding to two decimals
     * happens at every stage of the chain.
     */
    private void setSellingPriceDiscount() {
        Float discAmtDetails = Float.parseFloat(getStringFromView(tvSellingPrice, "0")) - Float.parseFloat(getStringFromView(tvDiscount, "0"));
        tvSelPriceDisDetail.setText(roundTwoDecimals(discAmtDetails));
        setVehicleInvoicePrice();
    }

    /**
     * tvTax holds a percentage. Tax value = after-discount price × rate / 100, and invoice = price
     * + tax. Example: 950000 at 28 gives 266000 tax and a 1216000 invoice, so TCS is 12160.00.
     * With an EPC of 9500 showing, TCS is (1216000 + 9500) × 0.01 = 12255.00.
     */
    private void setVehicleInvoicePrice() {
        Float sellingPriceDisAmt = Float.parseFloat(getStringFromView(tvSelPriceDisDetail, "0"));
        Float vatAmt = sellingPriceDisAmt * (Float.parseFloat(getStringFromView(tvTax, "0")) / 100);
        tvTaxValue.setText(roundTwoDecimals(vatAmt));

        Float invoicePrice = sellingPriceDisAmt + vatAmt;
        tvTotalPrice.setText(roundTwoDecimals(sellingPriceDisAmt+vatAmt));
        // TCS of 1% applies above an invoice price of 10,00,000
        if (invoicePrice > 1000000) {
            // EPC joins the TCS base only while its row is visible. getExShowroomPriceFromFormula
            // makes the row visible when an EPC tax line exists.
            if (layout_epc.getVisibility() == View.VISIBLE) {
                // The TCS base is the rounded invoice text read back from tvTotalPrice, not the
                // invoicePrice variable.
                tvTCSTax.setText(roundTwoDecimals((float) ((Float.parseFloat(String.valueOf(getStringFromView(tvTotalPrice, "0"))) + Float.parseFloat(String.valueOf(getStringFromView(txt_epc, "0")))) * 0.01)));
            } else {
                tvTCSTax.setText(roundTwoDecimals((float) (Float.parseFloat(String.valueOf(getStringFromView(tvTotalPrice, "0"))) * 0.01)));
            }
        } else {
            // The threshold test uses the unrounded invoicePrice, and at or below it TCS is
            // written as zero.
            tvTCSTax.setText("0");
        }
        // The chain always ends here, so any change upstream also refreshes the on-road total.
        calculateOnRoadPriceAfterValueChange();
    }

    /**
     * Writes the on-road total and replaces whatever the field held, including the stored net
     * price that setDataToUI put there.
     */
    private void calculateOnRoadPriceAfterValueChange() {
        Float onRoadPrice = calculateOnRoadPrice();
        tvOnRoadPrice.setText(roundTwoDecimals(onRoadPrice));
    }

    /**
     * Accessories plus shield and RSA amounts, with each empty field counted as "0". This total is
     * not part of the on-road chain.
     */
    private void calculateAddOnTotalAfterValueChange() {
        Float addOnTotal = Float.parseFloat(String.valueOf(getStringFromView(etAccessories, "0"))) +
                Float.parseFloat(String.valueOf(getStringFromView(tvShieldAmt, "0"))) +
                Float.parseFloat(String.valueOf(getStringFromView(tvRSAAmt, "0")));
        tvAddOnTotal.setText(roundTwoDecimals(addOnTotal));
    }


    /**
     * Checking a discount box enables its amount field and fills it where the price response has a
     * matching scheme. Unchecking writes number_zero and disables the field. Only the single
     * amount changes here; the total in tvDiscount is summed separately by calculateDiscount.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (compoundButton.getId()) {
            case R.id.cb_dealer_discount:
                if (isChecked) {
                    tvDealerDiscount.setEnabled(true);
                } else {
                    tvDealerDiscount.setText(R.string.number_zero);
                    tvDealerDiscount.setEnabled(false);
                }
                break;
            case R.id.cb_corporate_bonus:
                if (isChecked) {
                    tvCorporateBonus.setEnabled(true);

                    //Corporate customer
                    if(!followUpDetails.getCustomerType().equalsIgnoreCase("IND"))
                    if (getVehicleSchemePriceResponse.getCorporateDetails() != null &&
                            getVehicleSchemePriceResponse.getCorporateDetails().size() > 0) {

                        tvCorporateBonus.setText(String.valueOf(roundTwoDecimals(getVehicleSchemePriceResponse.getCorporateDetails().get(0).getSCHEMAMNT())));
                    }
                } else {
                    tvCorporateBonus.setText(R.string.number_zero);
                    tvCorporateBonus.setEnabled(false);
                }
                break;
            case R.id.cb_exchange_bonus:
                if (isChecked) {
                    tvExchangeBonus.setEnabled(true);

                    if (getVehicleSchemePriceResponse.getExchangeLoyaltyDetails() != null &&
                            getVehicleSchemePriceResponse.getExchangeLoyaltyDetails().size() > 0) {

                        // Every entry of type "EX" overwrites the field, so the last matching
                        // entry's amount is the one shown.
                        for (int i = 0; i < getVehicleSchemePriceResponse.getExchangeLoyaltyDetails().size(); i++) {

                            if (getVehicleSchemePriceResponse.getExchangeLoyaltyDetails().get(i).getSCHEMTYPE().equalsIgnoreCase("EX"))
                                tvExchangeBonus.setText(String.valueOf(roundTwoDecimals(getVehicleSchemePriceResponse.getExchangeLoyaltyDetails().get(i).getSCHEMAMT())));
                        }
                    }

                } else {
                    tvExchangeBonus.setEnabled(false);
                    tvExchangeBonus.setText(R.string.number_zero);
                }
                break;
            case R.id.cb_discount_scheme:
                if (isChecked) {
                    tvDiscountScheme.setEnabled(true);

                    if (getVehicleSchemePriceResponse.getSchemeDetails() != null &&
                            getVehicleSchemePriceResponse.getSchemeDetails().size() > 0) {

                        // Only the first scheme entry's amount is used.
                        tvDiscountScheme.setText(String.valueOf(roundTwoDecimals(getVehicleSchemePriceResponse.getSchemeDetails().get(0).getSCHEMAMNT())));
                    }
                } else {
                    tvDiscountScheme.setEnabled(false);
                     tvDiscountScheme.setText(R.string.number_zero);
                }
                break;
            case R.id.cb_loyalty_bonus:
                if (isChecked) {
                    tvLoyaltyBonus.setEnabled(true);
                    if (getVehicleSchemePriceResponse.getExchangeLoyaltyDetails() != null && (getVehicleSchemePriceResponse.getExchangeLoyaltyDetails() != null &&
                            getVehicleSchemePriceResponse.getExchangeLoyaltyDetails().size() > 0)) {

                        for (int i = 0; i < getVehicleSchemePriceResponse.getExchangeLoyaltyDetails().size(); i++) {

                            // The loyalty amount needs both an "LO" entry and oldVehicleMake equal
                            // to "MM". Otherwise the field is enabled but keeps its current text.
                            // Among several matches, the last one wins.
                            if (getVehicleSchemePriceResponse.getExchangeLoyaltyDetails().get(i).getSCHEMTYPE().equalsIgnoreCase("LO")
                                && oldVehicleMake.equalsIgnoreCase("MM"))
                                tvLoyaltyBonus.setText(String.valueOf(roundTwoDecimals(getVehicleSchemePriceResponse.getExchangeLoyaltyDetails().get(i).getSCHEMAMT())));
                        }
                    }
                } else {
                    tvLoyaltyBonus.setText(R.string.number_zero);
                    tvLoyaltyBonus.setEnabled(false);
                }
                break;
        }
    }

  /*--------------------------------------------------------Read Callback--------------------------------------------------------------------*/

    @Override
    public void readList(List list) {

        if (list != null && list.size() > 0) {
            if (list.get(0) != null) {
                followUpDetails = (FollowUpDetails) list.get(0);

                if(followUpDetails!=null && followUpDetails.getCustEmailId()!=null) {
                    etCustomerEmail.setText(followUpDetails.getCustEmailId());
                    etCustomerEmail.setVisibility(View.VISIBLE);
                }
                else etCustomerEmail.setVisibility(View.GONE);
            }
        }
    }

//--------------------------------------------------show hide sections ----------------------------------------------------------------------

    private void checkVisibility(ImageView icon, View view) {
        if (view.isShown()) {
            view.setVisibility(View.GONE);
            icon.setImageResource(R.mipmap.icn_eb_plus);
        } else {
            view.setVisibility(View.VISIBLE);
            icon.setImageResource(R.mipmap.icn_eb_minus);
        }
    }

    /**
     * Fills every section from eBookingDetail. It loads and locks the choice spinners, copies
     * customer, exchange, booking, finance and order data, and reveals charge rows for other
     * charges present. It finishes by summing tax rates and running the price chain.
     */
    private void setDataToUI()
    {
        //Set data for CustomerDetails
        if(eBookingDetail!=null)
        {
            //set data for spinners
            arrRegisterBy = masterSyncQueries.getRegisterByList("");
            MasterClassTypeBeanArrayAdapter arrRegBy = new MasterClassTypeBeanArrayAdapter(mContext, arrRegisterBy);
            spRegistrationBy.setAdapter(arrRegBy);

            arrRegisterType = masterSyncQueries.getRegisterTypeList("");
            MasterClassTypeBeanArrayAdapter arrRegType = new MasterClassTypeBeanArrayAdapter(mContext, arrRegisterType);
            spRegistrationType.setAdapter(arrRegType);

            arrInsuranceBy = masterSyncQueries.getInsuranceByList("");
            MasterClassTypeBeanArrayAdapter arrInsuBy = new MasterClassTypeBeanArrayAdapter(mContext, arrInsuranceBy);
            spInsuranceBy.setAdapter(arrInsuBy);

            arrInsuranceType = masterSyncQueries.getInsuranceTypeList("");
            MasterClassTypeBeanArrayAdapter arrInsType = new MasterClassTypeBeanArrayAdapter(mContext, arrInsuranceType);
            spInsuranceType.setAdapter(arrInsType);

            arrRelationship = masterSyncQueries.getRelationshipTypeBean();
            MasterClassTypeBeanArrayAdapter arrRelType = new MasterClassTypeBeanArrayAdapter(mContext, arrRelationship);
            spRelationshipCust.setAdapter(arrRelType);

            arrFinanceBy = masterSyncQueries.getFinanceByList("");
            MasterClassTypeBeanArrayAdapter arrFinBy = new MasterClassTypeBeanArrayAdapter(mContext, arrFinanceBy);
            spFinanceBy.setAdapter(arrFinBy);

            arrPaymentMode = masterSyncQueries.getPaymentModeType();
            MasterClassTypeBeanArrayAdapter arrPayMode = new MasterClassTypeBeanArrayAdapter(mContext, arrPaymentMode);
            spPaymentMode.setAdapter(arrPayMode);

            arrFinanceList = masterSyncQueries.getFinancerList();
            MasterClassTypeBeanArrayAdapter arrFinancer = new MasterClassTypeBeanArrayAdapter(mContext, arrFinanceList);
            etFinancer.setAdapter(arrFinancer);


            // Every choice spinner is disabled, so the stored selections below cannot be changed
            // here.
            spRegistrationBy.setEnabled(false);
            spRegistrationType.setEnabled(false);
            spInsuranceBy.setEnabled(false);
            spInsuranceType.setEnabled(false);
            spRelationshipCust.setEnabled(false);
            spFinanceBy.setEnabled(false);
            spPaymentMode.setEnabled(false);
            etFinancer.setEnabled(false);

            tvEnquiryNo.setText(eBookingDetail.getEnquiryNo());
            tvBookingNo.setText(eBookingDetail.getEBookingID());
            tvBookingDate.setText(eBookingDetail.geteBookingDate());

            // These are the stored discount, selling price and net price. When the tax list is
            // non-empty, the chain at the end overwrites tvOnRoadPrice with a recomputed total.
            tvDiscount.setText(eBookingDetail.getDiscount());
            tvSellingPrice.setText(eBookingDetail.getSellingPrice());

            tvOnRoadPrice.setText(eBookingDetail.getNetPriceTobePaid());

            // The booking row must carry customer details, because getCustomerDetails is read
            // without a null check.
            etCustomerName.setText(eBookingDetail.getCustomerDetails().getCustomerName());
            etCustAddress1.setText(eBookingDetail.getCustomerDetails().getCustomerAddress1());
            if (eBookingDetail.getCustomerDetails().getAddress2() != null)
                etCustAddress2.setText(eBookingDetail.getCustomerDetails().getAddress2());
            if (eBookingDetail.getCustomerDetails().getAddress3() != null)
                etCustAddress3.setText(eBookingDetail.getCustomerDetails().getAddress3());
            etMobile.setText(eBookingDetail.getCustomerDetails().getMobileno());
            etLandline.setText(eBookingDetail.getCustomerDetails().getLandline());
            etPinCode.setText(eBookingDetail.getCustomerDetails().getPincode());
            spinDistrict.setText(eBookingDetail.getCustomerDetails().getDistrict());
            spinTehsil.setText(eBookingDetail.getCustomerDetails().getTehsil());

            if(followUpDetails!=null && followUpDetails.getCustEmailId()!=null) {
                etCustomerEmail.setText(followUpDetails.getCustEmailId());
                etCustomerEmail.setVisibility(View.VISIBLE);
            }
            else etCustomerEmail.setVisibility(View.GONE);

            // The sales and pricing spinners are selected from stored codes and then locked. A
            // selection that reaches their listeners copies the code into createBookingRequest.
            populateSpinner(spinSalesType,eBookingDetail.getSaletype(),masterSalesTypeArraylist);
            populateSpinner(spinPricingType,eBookingDetail.getPricingType(),masterPricingTypeArraylist);
            spinSalesType.setEnabled(false);
            spinPricingType.setEnabled(false);

            // Customer and corporate type codes are shown as descriptions looked up in master
            // tables. The corporate lookup runs only for codes longer than one character.
            spinCustomerType.setText(masterSyncQueries.getNameFromCodeForAll("MASTER_CUSTOMER_TYPE", "Description", "Code", eBookingDetail.getCustomerDetails().getCustomerType()));
            if(eBookingDetail.getCustomerDetails().getCorporateType()!=null && eBookingDetail.getCustomerDetails().getCorporateType().length()>1)
            spinCorporateType.setText(masterSyncQueries.getNameFromCodeForAll("MASTER_CORPORATE_DETAILS", "corp_type", "corp_type_code", eBookingDetail.getCustomerDetails().getCorporateType()));

            // The corporate type row shows only for non-"IND" customers. The corporate bonus stays
            // disabled in both branches.
            if (eBookingDetail.getCustomerDetails().getCustomerType().equalsIgnoreCase("IND")) {
                spinCorporateType.setVisibility(View.GONE);
                tvCorporateBonus.setEnabled(false);
                lytCorporateType.setVisibility(View.GONE);
                cbCorporateBonus.setEnabled(false);
            } else {
                spinCorporateType.setVisibility(View.VISIBLE);
                tvCorporateBonus.setEnabled(false);
                lytCorporateType.setVisibility(View.VISIBLE);
                cbCorporateBonus.setEnabled(false);
            }

            // Each exchange value is copied only when present, so a missing value leaves the
            // field's existing text. The old model code yields both the model description and the
            // make from the same master table.
            if(eBookingDetail.getExchangedetails()!=null)
            {
                if(eBookingDetail.getExchangedetails().getOldCustomerName()!=null)
                    etOldCustName.setText(eBookingDetail.getExchangedetails().getOldCustomerName());
                if(eBookingDetail.getExchangedetails().getPriceOffered()!=null)
                    etVehiPriceOffered.setText(eBookingDetail.getExchangedetails().getPriceOffered());
                if(eBookingDetail.getExchangedetails().getModelYear()!=null)
                    etOldVehicleYear.setText(eBookingDetail.getExchangedetails().getModelYear());
                if(eBookingDetail.getExchangedetails().getRegistrationNo()!=null)
                    etOldRegNo.setText(eBookingDetail.getExchangedetails().getRegistrationNo());
                if(eBookingDetail.getExchangedetails().getOldVehModel()!=null) {
                etOldVehicleModel.setText(masterSyncQueries.getNameFromCodeForAll("MASTER_EXCHANGE_MAKE_MODEL", "ModelDesc", "ModelCode", eBookingDetail.getExchangedetails().getOldVehModel()));
                etOldVehicleMake.setText(masterSyncQueries.getNameFromCodeForAll("MASTER_EXCHANGE_MAKE_MODEL", "Make", "ModelCode", eBookingDetail.getExchangedetails().getOldVehModel()));
            }
            if(eBookingDetail.getExchangedetails().getRelation()!=null){
            populateSpinner(spinOldRelationshipCust,eBookingDetail.getExchangedetails().getRelation(),arrRelationship);}
            }

                  ////***** set booking details ****///////
            if (eBookingDetail.getBookingDetails() != null) {
                etAmtReceived.setText(eBookingDetail.getBookingDetails().getAmountReceived());
                etBookingAmt.setText(eBookingDetail.getBookingDetails().getBookingAmount());
                etChequeDate.setText(eBookingDetail.getBookingDetails().getDate());
                etCheque.setText(eBookingDetail.getBookingDetails().getChequeDetails());
                etDrawnOn.setText(eBookingDetail.getBookingDetails().getDrawnOn());
                // The payment mode is matched by code against arrPaymentMode, the list behind
                // spPaymentMode.
                populateSpinner(spPaymentMode,eBookingDetail.getBookingDetails().getModeofPayment(),arrPaymentMode);

            }

            //******set finance details ***********//
            if(eBookingDetail.getFinanceDetails()!=null)
            {
                if(eBookingDetail.getFinanceDetails().getFinanceBy()!=null){
                populateSpinner(spFinanceBy,eBookingDetail.getFinanceDetails().getFinanceBy(),arrFinanceBy);}
                etDownPayment.setText(eBookingDetail.getFinanceDetails().getDownPayment());
                tvLoanAmt.setText(eBookingDetail.getFinanceDetails().getLoanAmount());
                etTenure.setText(eBookingDetail.getFinanceDetails().getTenure());
                etFinanceRate.setText(eBookingDetail.getFinanceDetails().getInterestRate());
                tvEMI.setText(eBookingDetail.getFinanceDetails().getExpectedEMI());
                // The stored finance company may be a code or a description. The first call
                // matches codes only. The second also matches descriptions and overrides the first
                // when it finds an entry.
                if(eBookingDetail.getFinanceDetails().getFinanceCompany()!=null && !eBookingDetail.getFinanceDetails().getFinanceCompany().equalsIgnoreCase(""))
                {
                    populateSpinner(etFinancer,eBookingDetail.getFinanceDetails().getFinanceCompany(),arrFinanceList);
                    populateSpinnerFinance(etFinancer, eBookingDetail.getFinanceDetails().getFinanceCompany(), arrFinanceList);
                    etFinancer.setVisibility(View.VISIBLE);
                }
            }



            //Set OrderDetails
            if(eBookingDetail.getOrderDetails()!=null)
            {
                etCommittedDeliveryDate.setText(eBookingDetail.getOrderDetails().getCommitedDeliveryDate());
                etExDeliveryDate.setText(eBookingDetail.getOrderDetails().getCustomerExpectedDeliveryDate());
                etDeliveryLoc.setText(eBookingDetail.getOrderDetails().getDeliveryLocation());
                if(eBookingDetail.getOrderDetails().getRegistrationBy()!=null){
                populateSpinner(spRegistrationBy,eBookingDetail.getOrderDetails().getRegistrationBy(),arrRegisterBy);
                }
                if(eBookingDetail.getOrderDetails().getRegistrationType()!=null){
                populateSpinner(spRegistrationType,eBookingDetail.getOrderDetails().getRegistrationType(),arrRegisterType);
                }
                if(eBookingDetail.getOrderDetails().getInsuranceType()!=null){
                populateSpinner(spInsuranceType,eBookingDetail.getOrderDetails().getInsuranceType(),arrInsuranceType);
                }
                if(eBookingDetail.getOrderDetails().getInsuranceBy()!=null) {
                    populateSpinner(spInsuranceBy, eBookingDetail.getOrderDetails().getInsuranceBy(),arrInsuranceBy);
                }
                if(eBookingDetail.getOrderDetails().getInsurerName()!=null){
                etInsuranceName.setText(eBookingDetail.getOrderDetails().getInsurerName());
                }

                // Segment "C" and a null segment both use MASTER_COMMERCIAL_INTERESTED; any other
                // segment uses MODELGROUP_VARIENT. Each of the five fields is a separate lookup on
                // the same model code.
                if (enquirySegment != null && !enquirySegment.equalsIgnoreCase("C")) {
                    String modelcode= masterSyncQueries.getNameFromCodeForAll("MODELGROUP_VARIENT", "modeldesc", "modelcd", eBookingDetail.getOrderDetails().getModelcode());
                    etModel.setText(modelcode);
                    String modelgrpcode= masterSyncQueries.getNameFromCodeForAll("MODELGROUP_VARIENT", "modelgroupdesc", "modelcd", eBookingDetail.getOrderDetails().getModelcode());
                    etModelGroup.setText(modelgrpcode);
                    String varientcode= masterSyncQueries.getNameFromCodeForAll("MODELGROUP_VARIENT", "modelvariantdesc", "modelcd", eBookingDetail.getOrderDetails().getModelcode());
                    etVariant.setText(varientcode);
                    String scode= masterSyncQueries.getNameFromCodeForAll("MODELGROUP_VARIENT", "seating_capacity", "modelcd", eBookingDetail.getOrderDetails().getModelcode());
                    etSeatCapacity.setText(scode);
                    String color= masterSyncQueries.getNameFromCodeForAll("MODELGROUP_VARIENT", "color", "modelcd", eBookingDetail.getOrderDetails().getModelcode());
                    etModelColor.setText(color);
                } else {
                    String modelcode= masterSyncQueries.getNameFromCodeForAll("MASTER_COMMERCIAL_INTERESTED", "ModelDescription", "ModelCode", eBookingDetail.getOrderDetails().getModelcode());
                    etModel.setText(modelcode);
                    String modelgrpcode= masterSyncQueries.getNameFromCodeForAll("MASTER_COMMERCIAL_INTERESTED", "ModelGroupDesc", "ModelCode", eBookingDetail.getOrderDetails().getModelcode());
                    etModelGroup.setText(modelgrpcode);
                    String varientcode= masterSyncQueries.getNameFromCodeForAll("MASTER_COMMERCIAL_INTERESTED", "ModelVariantDesc", "ModelCode", eBookingDetail.getOrderDetails().getModelcode());
                    etVariant.setText(varientcode);
                    String scode= masterSyncQueries.getNameFromCodeForAll("MASTER_COMMERCIAL_INTERESTED", "SeatingCapacity", "ModelCode", eBookingDetail.getOrderDetails().getModelcode());
                    etSeatCapacity.setText(scode);
                    String color= masterSyncQueries.getNameFromCodeForAll("MASTER_COMMERCIAL_INTERESTED", "Color", "ModelCode", eBookingDetail.getOrderDetails().getModelcode());
                    etModelColor.setText(color);
                }

            }



            // Maps each other-charge type code to its field and reveals that field's row; "ACC"
            // has no row to reveal. Unlisted types are skipped, a repeated type leaves the last
            // amount, and every entry must have a non-null type.
            if(eBookingDetail.getOtherCharges()!=null && eBookingDetail.getOtherCharges().size()>0)
            for(int i=0;i<eBookingDetail.getOtherCharges().size();i++)
            {
                if(eBookingDetail.getOtherCharges().get(i).getTaxType().equalsIgnoreCase("ACC"))
                {
                    etAccessories.setText(String.valueOf(roundTwoDecimals(eBookingDetail.getOtherCharges().get(i).getTaxAmount())));
                }
                if(eBookingDetail.getOtherCharges().get(i).getTaxType().equalsIgnoreCase("RG"))
                {
                    lytRegCharge.setVisibility(View.VISIBLE);
                    etRegCharge.setText(String.valueOf(roundTwoDecimals(eBookingDetail.getOtherCharges().get(i).getTaxAmount())));
                }
                if(eBookingDetail.getOtherCharges().get(i).getTaxType().equalsIgnoreCase("FT"))
                {
                    lytFastTag.setVisibility(View.VISIBLE);
                    etFastTag.setText(String.valueOf(roundTwoDecimals(eBookingDetail.getOtherCharges().get(i).getTaxAmount())));
                }
                if(eBookingDetail.getOtherCharges().get(i).getTaxType().equalsIgnoreCase("HSNP"))
                {
                    lytVIPPlate.setVisibility(View.VISIBLE);
                    etVIPPlate.setText(String.valueOf(roundTwoDecimals(eBookingDetail.getOtherCharges().get(i).getTaxAmount())));
                }
                if(eBookingDetail.getOtherCharges().get(i).getTaxType().equalsIgnoreCase("RT"))
                {
                    lytRoadTax.setVisibility(View.VISIBLE);
                    etRoadTax.setText(String.valueOf(roundTwoDecimals(eBookingDetail.getOtherCharges().get(i).getTaxAmount())));
                }
                if(eBookingDetail.getOtherCharges().get(i).getTaxType().equalsIgnoreCase("INS"))
                {
                    lytInsurance.setVisibility(View.VISIBLE);
                    etInsurance.setText(String.valueOf(roundTwoDecimals(eBookingDetail.getOtherCharges().get(i).getTaxAmount())));
                }
                if(eBookingDetail.getOtherCharges().get(i).getTaxType().equalsIgnoreCase("IC"))
                {
                    lytIncedentalCharge.setVisibility(View.VISIBLE);
                    etIncedentalCharge.setText(String.valueOf(roundTwoDecimals(eBookingDetail.getOtherCharges().get(i).getTaxAmount())));
                }
                if(eBookingDetail.getOtherCharges().get(i).getTaxType().equalsIgnoreCase("ZDEP"))
                {
                    lytZeroDep.setVisibility(View.VISIBLE);
                    etZeroDep.setText(String.valueOf(roundTwoDecimals(eBookingDetail.getOtherCharges().get(i).getTaxAmount())));
                }

            }


            // The tax list must be non-null. The rate sum goes to tvTax; for example, lines of 14,
            // 14 and an EPC line of 1 give 28.00. The EPC line is applied separately in
            // getExShowroomPriceFromFormula.
            if(eBookingDetail.getTax().size()>0)
            {
              // sum of all tax rates except TCS and EPC
              Float vat=0.0f;
              for(int i=0;i<eBookingDetail.getTax().size();i++)
              {
                  if(!eBookingDetail.getTax().get(i).getTaxType().equalsIgnoreCase("TCS") && !eBookingDetail.getTax().get(i).getTaxType().equalsIgnoreCase("EPC"))
                      vat=vat+Float.parseFloat(eBookingDetail.getTax().get(i).getTaxrate());
              }
                tvTax.setText(roundTwoDecimals(vat));
                // The chain runs only when tax lines exist. Otherwise the stored net price stays
                // in tvOnRoadPrice.
                getExShowroomPriceFromFormula();
            }

        }

    }

    /**
     * Selects the first entry whose code equals value, ignoring case. A null or empty value, or an
     * empty list, selects position 0. A value with no match leaves the current selection.
     * Positions assume the adapter is backed by this same list.
     */
    public void populateSpinner(Spinner spinText, String value, ArrayList<CodeDescriptionBean> spinList) {
        if (value != null
                && !value.isEmpty()
                && value.length() > 0
                && spinList.size() > 0) {
            for (int i = 0; i < spinList.size(); i++) {
                if (spinList.get(i).getCode().equalsIgnoreCase(value)) {
                    spinText.setSelection(i);
                    break;
                }
            }
        } else {
            spinText.setSelection(0);
        }
    }

    /**
     * Same search as populateSpinner, but an entry also matches when its description equals value,
     * ignoring case.
     */
    public void populateSpinnerFinance(Spinner spinText, String value, ArrayList<CodeDescriptionBean> spinList) {
        if (value != null
                && !value.isEmpty()
                && value.length() > 0
                && spinList.size() > 0) {
            for (int i = 0; i < spinList.size(); i++) {
                CodeDescriptionBean codeDescriptionBean=spinList.get(i);
                if (codeDescriptionBean.getCode().equalsIgnoreCase(value) || codeDescriptionBean.getDescription().equalsIgnoreCase(value)) {
                    spinText.setSelection(i);
                    break;
                }
            }
        } else {
            spinText.setSelection(0);
        }
    }

    /**
     * Opens a date picker at today's date, not at the field's current date. The picked day is
     * written as dd/MM/yyyy with English formatting. The picker's zero-based month goes straight
     * into Calendar.MONTH, which uses the same numbering.
     */
    private void setDateToView(final EditText dateToView) {
        final Calendar myCalendar = Calendar.getInstance();
        DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, month);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
                dateToView.setText(simpleDateFormat.format(myCalendar.getTime()));
            }
        };
        new DatePickerDialog(mContext, dateSetListener, myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                myCalendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    /**
     * Returns the view's text, or defaultValue when the text is empty or the view is not a
     * TextView. Callers pass "0" so that empty fields parse as zero.
     */
    private String getStringFromView(View view, String defaultValue) {
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            if (!TextUtils.isEmpty(textView.getText().toString())) {
                return textView.getText().toString();
            }
            return defaultValue;
        }
        if (view instanceof EditText) {
            EditText editText = (EditText) view;
            if (!TextUtils.isEmpty(editText.getText().toString())) {
                return editText.getText().toString();
            }
            return defaultValue;
        }
        return defaultValue;
    }

    /**
     * Rounds to two places with DecimalFormat, which rounds half-even by default, then pads to two
     * decimals: "1234.567" gives "1234.57" and "5" gives "5.00". Empty input returns "00.00".
     * Non-numeric input makes parseDouble throw.
     */
    private String roundTwoDecimals(String value) {
        if (TextUtils.isEmpty(value)) {
            return "00.00";
        } else {
            double input = Double.parseDouble(value);
            DecimalFormat decimalFormat = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.ENGLISH));
            String ValueString = decimalFormat.format(input);
            // Passing through Float keeps only about seven significant digits before the final
            // formatting.
            Float FinalFloat = Float.parseFloat(ValueString);
            return String.format(Locale.ENGLISH, "%.2f", FinalFloat);
        }
    }

    /**
     * Float overload with the same rounding and padding. It has no empty-input branch because
     * callers pass computed values.
     */
    private String roundTwoDecimals(Float value) {
        DecimalFormat decimalFormat = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.ENGLISH));
        String ValueString = decimalFormat.format(value);
        Float FinalFloat = Float.parseFloat(ValueString);
        return String.format(Locale.ENGLISH, "%.2f", FinalFloat);
    }

    /**
     * Derives the ex-showroom price from the selling price truncated to a whole number, grossed up
     * by the summed tax rate. For example, 800000.75 at 28 gives 800000 × 1.28 = 1024000.00. The
     * EPC amount is taken on that rounded figure, then the chain reruns from the after-discount
     * price.
     */
    private void getExShowroomPriceFromFormula() {

        // selling price is truncated to a whole number before tax is applied
        float exShowroomPrice = Double.valueOf(Double.parseDouble(String.valueOf(getStringFromView(tvSellingPrice, "0")))).longValue()
                * ((Float.parseFloat(String.valueOf(getStringFromView(tvTax, "0"))) / 100) + 1);
        tvExshowroomPrice.setText(roundTwoDecimals(Float.valueOf(exShowroomPrice)));

        //EPC  CODE----------------------------------------------------------------------------------
        float exShowroomPriceValue = Float.parseFloat(getStringFromView(tvExshowroomPrice, "0"));
        float epcRate = 0;
        // EPC rates add up across lines and the amount is rewritten each time, so the final text
        // is price × total EPC rate; 1024000 at 1 gives 10240.00. With no EPC line, the row and
        // txt_epc keep their current state.
        if (eBookingDetail.getTax().size()>0) {
            for (int i = 0; i < eBookingDetail.getTax().size(); i++) {
                if (eBookingDetail.getTax().get(i).getTaxType().equalsIgnoreCase("EPC") ) {
                    epcRate = epcRate + Float.parseFloat(eBookingDetail.getTax().get(i).getTaxrate());
                    float epcAmount = exShowroomPriceValue * (epcRate / 100);
                    layout_epc.setVisibility(View.VISIBLE);
                    txt_epc.setText(roundTwoDecimals(epcAmount));
                }
            }
        }

        // Reruns the chain so TCS and the on-road total see the EPC row state that was just set.
        setSellingPriceDiscount();
    }

    /**
     * A confirmation that cannot be cancelled by touching outside it. YES closes the dialog and
     * finishes the activity; NO only closes the dialog.
     */
    public void showCloseActivityDialog() {
        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this,R.style.AppCompatAlertDialogStyle);
        alertDialogBuilder.setTitle("Alert");
        alertDialogBuilder.setMessage("Sure Want To Go Back?");
        alertDialogBuilder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                finish();
            }
        });

        alertDialogBuilder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.show();
    }
}
