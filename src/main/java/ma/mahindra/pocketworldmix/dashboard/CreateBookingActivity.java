package ma.mahindra.pocketworldmix.dashboard;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import com.itextpdf.text.DocumentException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import ma.mahindra.pocketworldmix.R;
import ma.mahindra.pocketworldmix.adapters.ebookingadapters.QuotationListForBookingArrayAdapter;
import ma.mahindra.pocketworldmix.beans.databasebeans.CodeDescriptionBean;
import ma.mahindra.pocketworldmix.beans.databasebeans.FlatEnquiryBean;
import ma.mahindra.pocketworldmix.beans.databasebeans.FollowUpDetails;
import ma.mahindra.pocketworldmix.beans.databasebeans.PinCodeBean;
import ma.mahindra.pocketworldmix.beans.ebookingbeans.BookingDetail;
import ma.mahindra.pocketworldmix.beans.ebookingbeans.CorporateDetail;
import ma.mahindra.pocketworldmix.beans.ebookingbeans.CreateBookingRequest;
import ma.mahindra.pocketworldmix.beans.ebookingbeans.CustomerDetail;
import ma.mahindra.pocketworldmix.beans.ebookingbeans.Exchangedetail;
import ma.mahindra.pocketworldmix.beans.ebookingbeans.FinanceDetail;
import ma.mahindra.pocketworldmix.beans.ebookingbeans.OrderDetail;
import ma.mahindra.pocketworldmix.beans.ebookingbeans.OtherCharge;
import ma.mahindra.pocketworldmix.beans.ebookingbeans.SchemeDetail;
import ma.mahindra.pocketworldmix.beans.ebookingbeans.Tax;
import ma.mahindra.pocketworldmix.beans.mapperbeans.TestDriveMapper;
import ma.mahindra.pocketworldmix.beans.quotationbeans.GetQuotationdetailBean;
import ma.mahindra.pocketworldmix.beans.quotationbeans.GetVehicleSchemePriceResponse;
import ma.mahindra.pocketworldmix.beans.reponsebeans.CreateBookingResponse;
import ma.mahindra.pocketworldmix.interfaces.IServerConnnectionResponseInterface;
import ma.mahindra.pocketworldmix.mastersync.ModelVarientBean;
import ma.mahindra.pocketworldmix.queries.BackgroundQueries;
import ma.mahindra.pocketworldmix.queries.CUDCallBackInterface;
import ma.mahindra.pocketworldmix.queries.CallBackInterface;
import ma.mahindra.pocketworldmix.queries.EnquiryQueries;
import ma.mahindra.pocketworldmix.queries.MasterSyncQueries;
import ma.mahindra.pocketworldmix.utils.ApplicationConstants;
import ma.mahindra.pocketworldmix.utils.ApplicationUtils;
import ma.mahindra.pocketworldmix.utils.FileUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class CreateBookingActivity extends AppCompatActivity implements View.OnClickListener, CallBackInterface, SeekBar.OnSeekBarChangeListener, AdapterView.OnItemSelectedListener, CompoundButton.OnCheckedChangeListener {
    public CreateBookingRequest createBookingRequest;
    /**
     * These code-description lists back the dropdown choices on the booking form.
     */
    ArrayList<CodeDescriptionBean> arrFinanceBy, arrPaymentMode, arrFinanceList, arrInsuranceBy,
            arrInsuranceType, arrRelationship, arrRegisterType, arrRegisterBy;
    private Context mContext;
    private String enquirySegment;
    private TextView txt_epc;
    private LinearLayout layout_epc;
    private CheckBox cbCorporateBonus, cbDiscountScheme, cbLoyaltyBonus, cbExchangeBonus, cbDealerDiscount, cbLoyaltyBonusApply;
    private TextView tvCorporateBonus, tvDiscountScheme, tvLoyaltyBonus, tvExchangeBonus, tvDealerDiscount;
    private SeekBar sbTinanceRate, sbTenure;
    private CustomerDetail customerDetailForForm;
    private OrderDetail orderDetailForForm;
    private FinanceDetail financeDetailForForm;
    private Exchangedetail exchangedetailForForm;
    private CorporateDetail corporateDetailForForm;
    private OtherCharge otherChargeForForm;
    private Tax taxForForm;
    private SchemeDetail schemeDetailForForm;
    private BookingDetail bookingDetailForForm;
    private ImageView imgCustDetails, imgOrderDetails, imgPricingDetails, imgBookingDetails, imgExVehicleDetail, imgFinanceDetails, imgSchemeDetails, imgDiscountDetails, imgAddOnsDetails;
    private View lytCustomerDetails, lytOrderDetails, lytPricingDetails, lytBookingDetails, lytExchangeVehicleDetails, lytCorporateType, lytFinanceDetails, lytSchemeDetails, lytDiscountDetails, lytAddOnsDetails;
    private EditText etAmtReceived, etModel, etModelGroup, etCustomerName, etCustAddress1, etCustAddress2, etCustAddress3, etLandline, etMobile, etCustomerEmail, spinCustomerType, etPinCode;
    private EditText spinCorporateType, etOldCustName, etOldVehicleModel, etOldVehicleYear, etOldVehicleRegNo, etOldVehicleMake, etExDeliveryDate, etCommittedDeliveryDate, etDeliveryLoc, etVIPPlate, etBookingAmt, etDrawnOn, etCheque, etChequeDate, etRoadTax, etFastTag;
    private EditText etVehiPriceOffered, etZeroDep, etInsurance, etIncedentalCharge, etAccessories;
    private EditText etFinanceRate, etTenure, etDownPayment, etCorporateScheme, etExchangeScheme, etLoyaltyScheme;
    private EditText etExchangeValue, etInsuranceName, etRegCharge;
    private Spinner spinPricingType, spinSalesType, spRegistrationType, spRegistrationBy, spInsuranceType, spInsuranceBy, spinShieldPlan, spinRSAPlan, etModelColor, etVariant, etSeatCapacity, spPaymentMode, spFinanceBy, spinOldRelationshipCust, spinRefQuotation, spRelationshipCust, etFinancer;
    private TextView tvEnquiryNo, tvSellingPrice, tvExshowroomPrice, tvSelPriceDisDetail, tvDiscount, tvTax, tvTCSTax, tvTaxValue, tvAddOnTotal, tvOnRoadPrice, tvInvoicePrice;
    private TextView tvEMI, tvLoanAmt, tvShieldAmt, tvRSAAmt;
    private TextView spinDistrict;
    private String strPaymentMode, enquiryID, varientColor = "";
    private ArrayList<CodeDescriptionBean> rsaDetailArrayListNew;
    private ArrayList<CodeDescriptionBean> shieldDetailArrayListNew;
    EnquiryQueries<FlatEnquiryBean> enquiryQueries;
    private PinCodeBean pinCodeBean;
    private Spinner spinTehsil;
    private MasterSyncQueries masterSyncQueries;
    private ArrayList<CodeDescriptionBean> masterTehsilBeanArrayList, masterPricingTypeArraylist, masterSalesTypeArraylist, masterColorCodeBeanArrayList, masterCorporateTypeArrayList;
    private ArrayList<ModelVarientBean> masterModelGroupVariantBeanArrayList;
    private ArrayList<CodeDescriptionBean> seatingCapacityBeans;
    private TestDriveMapper testDriveMapper;
    private String strPaymentModeDesc = "";
    String custName;
    private FollowUpDetails followUpDetails;
    private String financerName = "";
    String mSeatingCapacity;
    private String fileURL = "", dealer_sales_agent_name = "", dealer_sales_agent_cno = "", DealerName;
    private String dealer_sales_agent_desg = "", dealer_sales_agent_eid = "", DealerCode = "", Location = "", dealer_sales_agent_empcode = "", stateName = "";
    /**
     * The add-on amounts start at 0 so that totals can be computed before any add-on is selected.
     */
    private Float shieldAmnt = 0f, RSAAmnt = 0f, accessoriesAmnt = 0f;
    /**
     * These type codes identify the add-on categories (shield, RSA, accessories) when add-on
     * amounts are read. They must match the codes used by the data source.
     */
    private final int TYPE_SHIELD = 43;
    private final int TYPE_RSA = 52;
    private final int TYPE_ACCESSORIES = 7;
    GetVehicleSchemePriceResponse getVehicleSchemePriceResponse;
    ProgressDialog progressDialog;
    ArrayList<GetQuotationdetailBean> quotationDetailsArrayList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_booking);
        mContext = this;

        createBookingRequest = new CreateBookingRequest();
        customerDetailForForm = new CustomerDetail();
        orderDetailForForm = new OrderDetail();
        financeDetailForForm = new FinanceDetail();
        exchangedetailForForm = new Exchangedetail();
        corporateDetailForForm = new CorporateDetail();
        otherChargeForForm = new OtherCharge();
        taxForForm = new Tax();
        schemeDetailForForm = new SchemeDetail();
        bookingDetailForForm = new BookingDetail();

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getResources().getString(R.string.create_booking));
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(getString(R.color.colorAccent))));
        // The status bar colour is set only on Android 5 or later, since setStatusBarColor does
        // not exist on older platforms.
        if (ApplicationUtils.isAndroid5()) {
            getWindow().setStatusBarColor(Color.parseColor(getString(R.color.colorAccent)));
            getWindow().setStatusBarColor(Color.parseColor(getString(R.color.colorAccent)));
        }

        masterSyncQueries = new MasterSyncQueries(mContext);
        enquiryQueries = new EnquiryQueries(mContext);
        testDriveMapper = new TestDriveMapper();

        // The "bundle_values" extra is required. If the starting intent has no extras or no such
        // bundle, this line throws before any of the form is set up.
        Bundle bundle = getIntent().getExtras().getBundle("bundle_values");
        enquiryID = bundle.getString("enquiryID");
        locationCode = bundle.getString("LOCATION_CODE");
        parentCode = bundle.getString("PARENT_CODE");
        modelCode = bundle.getString("MODEL_CODE");
        serverEnquiryID = bundle.getString("ENQUIRY_SERVER_ID");

        int permissionCheckWrite = ActivityCompat.checkSelfPermission(CreateBookingActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int permissionCheckRead = ActivityCompat.checkSelfPermission(CreateBookingActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Permissions are requested only when both write and read are missing; if either one is
        // already granted, no request is made. The result arrives in onRequestPermissionsResult
        // under request code 77.
        if (permissionCheckWrite != PackageManager.PERMISSION_GRANTED && permissionCheckRead != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(CreateBookingActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 77);
        }

        // This must run after serverEnquiryID is read from the bundle, because the variant lookup
        // is keyed on the server enquiry ID rather than the local enquiryID.
        interestedModelVariant = new EnquiryQueries<FlatEnquiryBean>(mContext).getVariantCodeForQuotation(serverEnquiryID);
        custName = bundle.getString("CUST_NAME");
        // The follow-up and profile reads run in the background and report back through callbacks.
        // SetUpUI therefore runs before their data arrives, and the fields they fill may still be
        // empty when the UI is first built.
        readFollowUpDetail();
        getProfile();
        SetUpUI();

    }

    private void getProfile() {
        String key = "mpw_dsc_profile";
        BackgroundQueries<String> backgroundQueries = new BackgroundQueries<String>(this.getApplicationContext(),
                "read", "APP_KVPAIR_TABLE", KVPairBeanCallBackInterface);
        backgroundQueries.execute(key);
    }

    private void readFollowUpDetail() {
        BackgroundQueries<FollowUpDetails> bq = new BackgroundQueries<FollowUpDetails>(mContext,
                "read_follow_up_details", "APP_FOLLOWUP_TABLE", this);
        bq.execute(enquiryID);
    }

    String selectedSalesType = "", selectedPricingType = "";
    String locationCode = "", parentCode = "", modelCode = "", serverEnquiryID = "";
    String interestedModelVariant = "", oldVehicleMake = "", oldVehicleModel = "";
    boolean isVariantTouch = false;
    boolean isQuotationSelected = false;

    // Fills the reference quotation spinner, with a leading "Select" entry
    CallBackInterface callBackInterfaceQuotationDetails = new CallBackInterface() {
        @Override
        public void readList(List list) {
            // The spinner adapter is replaced only when at least one quotation is returned. If the
            // list is empty or null, the spinner keeps its previous adapter.
            if (list != null && list.size() > 0) {
                quotationDetailsArrayList = (ArrayList) list;
                GetQuotationdetailBean bean = new GetQuotationdetailBean();
                bean.setQuotationID("Select");
                // The placeholder "Select" entry is inserted at index 0 of the returned list
                // itself. A real quotation therefore starts at position 1, and a selection at
                // position 0 means none was chosen.
                quotationDetailsArrayList.add(0, bean);
                spinRefQuotation.setAdapter(new QuotationListForBookingArrayAdapter(mContext, quotationDetailsArrayList));
            }
        }
    };

    CUDCallBackInterface cudCallBackInterfaceSaveEBooking = new CUDCallBackInterface() {
        @Override
        public void rowID(long l) {
            ApplicationUtils.showSnackBar(mContext, "EBooking Detail Updated", -1).show();
        }
    };

    // Fills the sales agent and dealer details from the stored profile JSON
    CallBackInterface<String> KVPairBeanCallBackInterface = new CallBackInterface<String>() {
        @Override
        public void readList(List<String> list) {
            // Only the first stored value is used as the profile. An empty string is skipped, so
            // the defaults ("" for most fields, null for DealerName) stay in place.
            if (list != null && !list.isEmpty()) {
                ArrayList<String> arrProfile = (ArrayList<String>) list;
                String profile = arrProfile.get(0);
                if (!profile.isEmpty()) {
                    try {
                        // Each field is copied only if its key is present, so a partial profile
                        // leaves the other fields at their previous values. If the JSON cannot be
                        // parsed, the error is logged and every field is left unchanged.
                        JSONObject profileObject = new JSONObject(profile);
                        if (profileObject.has("DSCName"))
                            dealer_sales_agent_name = profileObject.getString("DSCName");

                        if (profileObject.has("DSCDesignation"))
                            dealer_sales_agent_desg = profileObject.getString("DSCDesignation");

                        if (profileObject.has("contactNumber"))
                            dealer_sales_agent_cno = profileObject.getString("contactNumber");

                        if (profileObject.has("email"))
                            dealer_sales_agent_eid = profileObject.getString("email");

                        if (profileObject.has("parentcode"))
                            DealerCode = profileObject.getString("parentcode");

                        if (profileObject.has("parentName"))
                            DealerName = profileObject.getString("parentName");

                        // Location is set only when both the code and the name are present. It is
                        // stored as "<code> <name>", for example "L01 Pune".
                        if (profileObject.has("locationCode") && profileObject.has("locationName"))
                            Location = profileObject.getString("locationCode") + " " + profileObject.getString("locationName");

                        if(profileObject.has("DMSEMPCode"))
                            dealer_sales_agent_empcode = profileObject.getString("DMSEMPCode");

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    };

    IServerConnnectionResponseInterface createEBookingResponseInterface = new IServerConnnectionResponseInterface() {
        @Override
        public void getServerResponse(ArrayList list, String s) {
            // A null list means the call itself failed, and the message in s is shown instead. A
            // non-null list is assumed to hold at least one element, because get(0) is called
            // without a size check.
            if (list != null) {
                CreateBookingResponse response = (CreateBookingResponse) list.get(0);
                // The booking counts as created only when IsSuccessful is "1". Any other value
                // apart from "0" produces no feedback. On success the booking is saved locally
                // before the PDF is written.
                if (response != null && response.getIsSuccessful().equalsIgnoreCase("1")) {
                    showSuccessMessage(response.getEBookingNo());
                    saveEbookingToDatabase(response.getEBookingNo());
                    try {
                        // The PDF is named after the e-booking number inside the app's "Booking"
                        // directory, for example ".../Booking/EB123.pdf". A PDF failure is only
                        // logged and does not undo the booking that was already saved.
                        createEBookingPdf(FileUtils.getAppPath(mContext, "Booking") + response.getEBookingNo() + ".pdf",
                                response.getEBookingNo(), false);
                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (DocumentException e) {
                        e.printStackTrace();
                    }
                } else if (response != null && response.getIsSuccessful().equalsIgnoreCase("0")) {
                    ApplicationUtils.showSnackBar(mContext, response.getMessagetext(), -1).show();
                }
            } else {
                ApplicationUtils.showSnackBar(mContext, s, -1).show();
            }
        }
    };

    IServerConnnectionResponseInterface resultInterfaceToGetPriceDetailsFromServer = new IServerConnnectionResponseInterface() {
        @Override
        public void getServerResponse(ArrayList list, String s) {
            if (list != null) {
                // The progress dialog is dismissed whenever a response arrives, before the result
                // is inspected, so it closes on success, on failure, and on an empty result alike.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                if (list.size() > 0) {
                    getVehicleSchemePriceResponse = (GetVehicleSchemePriceResponse) list.get(0);
                    if (getVehicleSchemePriceResponse != null
                            && getVehicleSchemePriceResponse.getIsSuccessful().equalsIgnoreCase("1")) {
                        // The form is rebound with server prices only when IsSuccessful is "1". A
                        // value of "0" shows the server's message, and any other value is ignored
                        // silently.
                        bindDataNew(getVehicleSchemePriceResponse);
                    } else if (getVehicleSchemePriceResponse != null
                            && getVehicleSchemePriceResponse.getIsSuccessful().equalsIgnoreCase("0")) {
                        ApplicationUtils.showSnackBar(mContext, getVehicleSchemePriceResponse.getMessage().toString(), -1).show();
                    }
                } else {
                    ApplicationUtils.showSnackBar(mContext, s, 0).show();
                }
            } else {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                    // The global sync flag is cleared only on the failure path, and only when the
                    // dialog was still showing.
                    ApplicationConstants.isSyncAllRunning = false;
                }
                ApplicationUtils.showSnackBar(mContext, s, 0).show();
            }
        }
    };
}
