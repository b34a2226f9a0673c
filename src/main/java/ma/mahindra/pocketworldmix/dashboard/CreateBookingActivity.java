/*
 * Drives the e-booking screen for one enquiry. It reads the follow-up record and a stored
 * sales-consultant profile in the background, then fills the customer, model and dropdown fields
 * from master tables. Once a sales type, a pricing type and a colour are chosen, it fetches price,
 * scheme, tax and charge data from the server. Text watchers and the checkbox and spinner
 * listeners then recalculate discount, taxed invoice price, on-road price, add-ons, loan and EMI,
 * passing each result on through the views themselves. On submit, the form beans and the last
 * price reply are copied into createBookingRequest, confirmed through an OTP dialog and posted; a
 * success is stored locally and written out as a PDF.
 */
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

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;
import com.google.android.material.snackbar.Snackbar;
import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Chunk;
import com.itextpdf.text.Document;
import com.itextpdf.text.Font;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.BaseFont;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import ma.mahindra.pocketworldmix.adapters.enquiryadapters.InterestedModelArrayAdapter;
import ma.mahindra.pocketworldmix.adapters.otfadapters.MasterClassTypeBeanArrayAdapter;
import ma.mahindra.pocketworldmix.beans.ebookingbeans.EBookingDetail;
import ma.mahindra.pocketworldmix.beans.ebookingbeans.Loyaltydetail;
import ma.mahindra.pocketworldmix.beans.quotationbeans.ExchangeLoyaltyDetail;
import ma.mahindra.pocketworldmix.beans.quotationbeans.GetVehicleSchemePriceRequest;
import ma.mahindra.pocketworldmix.beans.quotationbeans.RSADetail;
import ma.mahindra.pocketworldmix.beans.quotationbeans.ShieldDetail;
import ma.mahindra.pocketworldmix.dialog.OTPDialog;
import ma.mahindra.pocketworldmix.mastersync.ExchangeMakeModelDetails;
import ma.mahindra.pocketworldmix.queries.BackgroundQueriesForCUD;
import ma.mahindra.pocketworldmix.queries.KVPairOperation;
import ma.mahindra.pocketworldmix.utils.PDFEventListener;
import ma.mahindra.pocketworldmix.utils.SalesGenieDateUtils;
import ma.mahindra.pocketworldmix.utils.ServerConnection;

/**
 * The activity is itself the listener for clicks, seek bars, spinners and checkboxes, and each
 * callback tells its sources apart by view id. A new widget wired to this therefore needs a
 * matching case, or its events are ignored. The shield, RSA, sales-type, pricing-type and tehsil
 * spinners use their own anonymous listeners instead.
 */
public class CreateBookingActivity extends AppCompatActivity implements View.OnClickListener, CallBackInterface, SeekBar.OnSeekBarChangeListener, AdapterView.OnItemSelectedListener, CompoundButton.OnCheckedChangeListener {
    /**
     * Request sent to the server. Pricing and sale types are written into it as soon as they are
     * chosen, tax and other charges by bindDataNew, and everything else by
     * prepareCreateBookingRequest just before sending or drafting. The PDF reads its net price
     * from here, so the request must be built before the PDF is written.
     */
    public CreateBookingRequest createBookingRequest;
    /**
     * Master lists whose indexes line up with the spinner positions they back. onItemSelected and
     * the set*ForForm methods call get(position) on them directly, so replacing a list without
     * also replacing its adapter would break that match.
     */
    ArrayList<CodeDescriptionBean> arrFinanceBy, arrPaymentMode, arrFinanceList, arrInsuranceBy,
            arrInsuranceType, arrRelationship, arrRegisterType, arrRegisterBy;
    private Context mContext;
    /**
     * Either "P" or "C", fixed in setDataToUI before any variant adapter is attached. "C" makes
     * the variant, seating and colour lookups use the commercial master tables.
     */
    private String enquirySegment;
    /**
     * Shows the EPC amount worked out in bindDataNew. Its text is added into the on-road price and
     * the TCS base, and it is printed as the EPC row of the PDF.
     */
    private TextView txt_epc;
    /**
     * Made visible once a price reply carries an EPC tax row. setVehicleInvoicePrice checks this
     * visibility to decide whether the EPC amount joins the TCS base.
     */
    private LinearLayout layout_epc;
    /**
     * Each checkbox decides whether its amount field counts in the discount total.
     * calculateDiscount reads isChecked, and onCheckedChanged zeroes and disables the field when
     * its box is unchecked.
     */
    private CheckBox cbCorporateBonus, cbDiscountScheme, cbLoyaltyBonus, cbExchangeBonus, cbDealerDiscount, cbLoyaltyBonusApply;
    private TextView tvCorporateBonus, tvDiscountScheme, tvLoyaltyBonus, tvExchangeBonus, tvDealerDiscount;
    /**
     * These seek bars only write into etFinanceRate and etTenure. The EMI is recalculated by the
     * watchers of those fields, not by the seek bars.
     */
    private SeekBar sbTinanceRate, sbTenure;
    /**
     * Form beans created once in onCreate and reused on every submit. A value set on an earlier
     * attempt stays unless a later set*ForForm call overwrites it. After a successful booking,
     * saveEbookingToDatabase stores these same instances.
     */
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
    /**
     * Computed figures. Each is rewritten by the calculation chain, and several carry watchers
     * that continue it, for example tvInvoicePrice to tvOnRoadPrice to tvLoanAmt to tvEMI.
     */
    private TextView tvEnquiryNo, tvSellingPrice, tvExshowroomPrice, tvSelPriceDisDetail, tvDiscount, tvTax, tvTCSTax, tvTaxValue, tvAddOnTotal, tvOnRoadPrice, tvInvoicePrice;
    private TextView tvEMI, tvLoanAmt, tvShieldAmt, tvRSAAmt;
    /**
     * Holds the district name looked up from the selected tehsil. checkForCreateBooking treats an
     * empty value as no tehsil chosen.
     */
    private TextView spinDistrict;
    /**
     * strPaymentMode keeps the chosen payment code, empty for the first entry, for the DD checks.
     * varientColor keeps the colour description printed in the PDF.
     */
    private String strPaymentMode, enquiryID, varientColor = "";
    /**
     * Shield and RSA plan lists rebuilt by bindDataNew, each with a "Select" entry at index 0. A
     * spinner position p therefore refers to server detail p - 1.
     */
    private ArrayList<CodeDescriptionBean> rsaDetailArrayListNew;
    private ArrayList<CodeDescriptionBean> shieldDetailArrayListNew;
    EnquiryQueries<FlatEnquiryBean> enquiryQueries;
    /**
     * Set by populatePinCodeBean when a 6-character pin code is entered. The tehsil spinner then
     * writes the tehsil and district codes into it, and setCustomerDetailForForm copies them. It
     * stays null until a pin code has been looked up.
     */
    private PinCodeBean pinCodeBean;
    private Spinner spinTehsil;
    private MasterSyncQueries masterSyncQueries;
    /**
     * The tehsil list is replaced for each pin code and cleared in place by
     * clearTehsilSpinnerData. The colour list is replaced for each seating capacity and gets a
     * "Select" entry at index 0.
     */
    private ArrayList<CodeDescriptionBean> masterTehsilBeanArrayList, masterPricingTypeArraylist, masterSalesTypeArraylist, masterColorCodeBeanArrayList, masterCorporateTypeArrayList;
    /**
     * Variants of the follow-up model group, taken from the passenger or the commercial table
     * according to the segment. Its positions match etVariant.
     */
    private ArrayList<ModelVarientBean> masterModelGroupVariantBeanArrayList;
    /**
     * Seating capacities of the selected variant, in the same order as etSeatCapacity. The colour
     * and model-code lookups read it at the spinner's selected position.
     */
    private ArrayList<CodeDescriptionBean> seatingCapacityBeans;
    private TestDriveMapper testDriveMapper;
    private String strPaymentModeDesc = "";
    String custName;
    /**
     * Follow-up record for the enquiry, loaded asynchronously. setDataToUI, the bonus handlers,
     * bindDataNew, the form setters and the PDF all dereference it, so they rely on it having
     * arrived.
     */
    private FollowUpDetails followUpDetails;
    /**
     * Description of the last financer chosen after the first entry, printed in the PDF. Choosing
     * the first entry again keeps the earlier name.
     */
    private String financerName = "";
    /**
     * Seating capacity of the follow-up variant, looked up in setDataToUI. It preselects
     * etSeatCapacity until the user touches the variant spinner.
     */
    String mSeatingCapacity;
    /**
     * Profile values filled by KVPairBeanCallBackInterface. The PDF prints the consultant email
     * and phone and the dealer name. DealerName has no initial value, unlike the others, so it
     * stays null until a profile carrying parentName has been read.
     */
    private String fileURL = "", dealer_sales_agent_name = "", dealer_sales_agent_cno = "", DealerName;
    private String dealer_sales_agent_desg = "", dealer_sales_agent_eid = "", DealerCode = "", Location = "", dealer_sales_agent_empcode = "", stateName = "";
    /**
     * Last amounts passed to calculateAddOnTotal, stored by element code. The add-on total itself
     * is summed from the views, not from these fields.
     */
    private Float shieldAmnt = 0f, RSAAmnt = 0f, accessoriesAmnt = 0f;
    /**
     * Codes that calculateAddOnTotal switches on. Call sites pass the literals 43, 52 and 7, which
     * equal these values.
     */
    private final int TYPE_SHIELD = 43;
    private final int TYPE_RSA = 52;
    private final int TYPE_ACCESSORIES = 7;
    /**
     * Last price reply from the server, successful or not. The shield and RSA listeners, the bonus
     * checkboxes, the set*ForForm methods and the PDF all read it, and it stays null until the
     * first fetch is answered.
     */
    GetVehicleSchemePriceResponse getVehicleSchemePriceResponse;
    /**
     * Non-cancelable spinner shown by getQuotationDetails. It is dismissed by
     * resultInterfaceToGetPriceDetailsFromServer or by the exception path of the fetch.
     */
    ProgressDialog progressDialog;
    /**
     * Quotations of this enquiry, with a "Select" entry inserted at index 0 so that the indexes
     * match spinRefQuotation positions.
     */
    ArrayList<GetQuotationdetailBean> quotationDetailsArrayList;

    /**
     * Builds empty form beans, styles the toolbar and reads the launch bundle. It then starts the
     * follow-up and profile reads before SetUpUI binds the views. The callbacks of those reads
     * write into views bound in SetUpUI, so they must not be delivered before SetUpUI has run.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_booking);
        mContext = this;

        // A fresh request and fresh form beans for each screen instance; every later step fills
        // these same objects.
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
        // The up arrow shown here is handled in onOptionsItemSelected, which routes it to the same
        // confirmation as the back key.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getResources().getString(R.string.create_booking));
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(getString(R.color.colorAccent))));
        // Status bar colouring needs API 21, hence the version guard.
        if (ApplicationUtils.isAndroid5()) {
            getWindow().setStatusBarColor(Color.parseColor(getString(R.color.colorAccent)));
            getWindow().setStatusBarColor(Color.parseColor(getString(R.color.colorAccent)));
        }

        masterSyncQueries = new MasterSyncQueries(mContext);
        enquiryQueries = new EnquiryQueries(mContext);
        testDriveMapper = new TestDriveMapper();

        // The launching intent must carry a bundle under "bundle_values"; without it this line
        // throws. ENQUIRY_SERVER_ID becomes serverEnquiryID, which is used for quotation reads,
        // the price request, the booking request and draft file names.
        Bundle bundle = getIntent().getExtras().getBundle("bundle_values");
        enquiryID = bundle.getString("enquiryID");
        locationCode = bundle.getString("LOCATION_CODE");
        parentCode = bundle.getString("PARENT_CODE");
        modelCode = bundle.getString("MODEL_CODE");
        serverEnquiryID = bundle.getString("ENQUIRY_SERVER_ID");

        int permissionCheckWrite = ActivityCompat.checkSelfPermission(CreateBookingActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int permissionCheckRead = ActivityCompat.checkSelfPermission(CreateBookingActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Storage permissions are requested only when both are missing. The booking PDF is later
        // written under the path from FileUtils.getAppPath.
        if (permissionCheckWrite != PackageManager.PERMISSION_GRANTED && permissionCheckRead != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(CreateBookingActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 77);
        }

        // Starting model code for the price request. It is replaced whenever a colour is chosen,
        // and an empty value blocks both validation checks.
        interestedModelVariant = new EnquiryQueries<FlatEnquiryBean>(mContext).getVariantCodeForQuotation(serverEnquiryID);
        // Customer name from the bundle, used only to name the draft PDF file.
        custName = bundle.getString("CUST_NAME");
        readFollowUpDetail();
        getProfile();
        SetUpUI();

    }

    /**
     * Starts a background read of the "mpw_dsc_profile" key. KVPairBeanCallBackInterface parses
     * the JSON into the dealer and consultant fields that the PDF prints.
     */
    private void getProfile() {
        String key = "mpw_dsc_profile";
        BackgroundQueries<String> backgroundQueries = new BackgroundQueries<String>(this.getApplicationContext(),
                "read", "APP_KVPAIR_TABLE", KVPairBeanCallBackInterface);
        backgroundQueries.execute(key);
    }

    /**
     * Starts a background read of the follow-up row for enquiryID. The result arrives in this
     * activity's readList.
     */
    private void readFollowUpDetail() {
        BackgroundQueries<FollowUpDetails> bq = new BackgroundQueries<FollowUpDetails>(mContext,
                "read_follow_up_details", "APP_FOLLOWUP_TABLE", this);
        bq.execute(enquiryID);
    }

    /**
     * Codes of the chosen sales and pricing types. An empty string means the first spinner entry,
     * which both validations reject.
     */
    String selectedSalesType = "", selectedPricingType = "";
    String locationCode = "", parentCode = "", modelCode = "", serverEnquiryID = "";
    /**
     * interestedModelVariant is the resolved model code: it is sent in the price request and
     * printed as Variant in the PDF. oldVehicleMake and oldVehicleModel hold the exchange make and
     * model codes for the exchange detail.
     */
    String interestedModelVariant = "", oldVehicleMake = "", oldVehicleModel = "";
    /**
     * Set to true on the first touch of etVariant and never reset. From then on, seating capacity
     * and colour are no longer preselected from the follow-up record, and choosing a new variant
     * resets the colour to its first entry.
     */
    boolean isVariantTouch = false;
    /**
     * Set when a reference quotation is picked, so that the next bindDataNew keeps the charges
     * copied from it instead of loading the server amounts. bindDataNew clears it at the end.
     */
    boolean isQuotationSelected = false;

    // Fills the reference quotation spinner, with a leading "Select" entry
    CallBackInterface callBackInterfaceQuotationDetails = new CallBackInterface() {
        @Override
        public void readList(List list) {
            if (list != null && list.size() > 0) {
                // The placeholder is added to the list itself, so spinner position p maps to
                // quotationDetailsArrayList.get(p) and real quotations start at 1. An empty or
                // null result leaves the spinner without an adapter.
                quotationDetailsArrayList = (ArrayList) list;
                GetQuotationdetailBean bean = new GetQuotationdetailBean();
                bean.setQuotationID("Select");
                quotationDetailsArrayList.add(0, bean);
                spinRefQuotation.setAdapter(new QuotationListForBookingArrayAdapter(mContext, quotationDetailsArrayList));
            }
        }
    };

    /**
     * Only confirms the local insert of a created booking; the row id is not used.
     */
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
            // A missing list or an empty profile string leaves every profile field at its initial
            // value.
            if (list != null && !list.isEmpty()) {
                ArrayList<String> arrProfile = (ArrayList<String>) list;
                String profile = arrProfile.get(0);
                if (!profile.isEmpty()) {
                    try {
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

                        // Location is set only when both keys exist, joined by a space. For
                        // example, code "L01" and name "Main" give "L01 Main".
                        if (profileObject.has("locationCode") && profileObject.has("locationName"))
                            Location = profileObject.getString("locationCode") + " " + profileObject.getString("locationName");

                        if(profileObject.has("DMSEMPCode"))
                            dealer_sales_agent_empcode = profileObject.getString("DMSEMPCode");

                    } catch (JSONException e) {
                        // Fields read before a parsing error keep their new values; the later ones
                        // keep their old values.
                        e.printStackTrace();
                    }
                }
            }
        }
    };

    /**
     * Handles the create-booking reply. Success "1" shows the booking number, saves the booking
     * locally and writes a PDF named after that number. "0" shows the server message, and a null
     * list shows the connection message s.
     */
    IServerConnnectionResponseInterface createEBookingResponseInterface = new IServerConnnectionResponseInterface() {
        @Override
        public void getServerResponse(ArrayList list, String s) {
            if (list != null) {
                CreateBookingResponse response = (CreateBookingResponse) list.get(0);
                if (response != null && response.getIsSuccessful().equalsIgnoreCase("1")) {
                    showSuccessMessage(response.getEBookingNo());
                    saveEbookingToDatabase(response.getEBookingNo());
                    // A PDF failure is only printed; by then the success dialog is up and the
                    // local insert has started. The formId is the booking number, so no draft page
                    // event is attached, and showDialog false means no viewer opens.
                    try {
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

    /**
     * Handles the price reply. The progress dialog is closed in every branch where it is open. A
     * success goes to bindDataNew, while a "0" or an empty reply is only shown to the user and
     * changes no field.
     */
    IServerConnnectionResponseInterface resultInterfaceToGetPriceDetailsFromServer = new IServerConnnectionResponseInterface() {
        @Override
        public void getServerResponse(ArrayList list, String s) {
            if (list != null) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                if (list.size() > 0) {
                    // The response is stored before the success check, so a failed reply still
                    // replaces the one that the shield, RSA and checkbox handlers read.
                    getVehicleSchemePriceResponse = (GetVehicleSchemePriceResponse) list.get(0);
                    if (getVehicleSchemePriceResponse != null
                            && getVehicleSchemePriceResponse.getIsSuccessful().equalsIgnoreCase("1")) {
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
                    // isSyncAllRunning is cleared only when the dialog was still showing.
                    ApplicationConstants.isSyncAllRunning = false;
                }
                ApplicationUtils.showSnackBar(mContext, s, 0).show();
            }
        }
    };

    /**
     * Binds every view and attaches the listeners. It runs once from onCreate and must finish
     * before the follow-up callback fills the form. The sales and pricing lists are loaded
     * synchronously here from the master tables.
     */
    private void SetUpUI() {
        progressDialog = new ProgressDialog(CreateBookingActivity.this);
        // The listeners below treat index 0 of these master lists as "nothing selected".
        masterSalesTypeArraylist = masterSyncQueries.getSalesTypeBean();
        masterPricingTypeArraylist = masterSyncQueries.getPricingTypeBean();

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

        tvEnquiryNo = (TextView) findViewById(R.id.tv_enquiry_number);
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
        tvInvoicePrice = (TextView) findViewById(R.id.tv_invoice_price);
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
        etVariant = (Spinner) findViewById(R.id.et_variant);
        // The variant, seating and colour spinners share onItemSelected. Selecting a variant
        // reloads the seating capacities, a seating capacity reloads the colours, and a colour
        // resolves the model code.
        etVariant.setOnItemSelectedListener(this);
        etSeatCapacity = (Spinner) findViewById(R.id.et_seat_capacity);
        etSeatCapacity.setOnItemSelectedListener(this);
        etModelColor = (Spinner) findViewById(R.id.et_model_color);
        etModelColor.setOnItemSelectedListener(this);
        etModel = (EditText) findViewById(R.id.et_model);
        etDeliveryLoc = findViewById(R.id.et_delivery_loc);
        etExDeliveryDate = findViewById(R.id.et_ex_delivery_date);
        etCommittedDeliveryDate = findViewById(R.id.et_committed_delivery_date);
        etInsuranceName = findViewById(R.id.et_insurance_name);
        layout_epc = findViewById(R.id.layout_epc);
        txt_epc = findViewById(R.id.txt_epc);
        etOldVehicleModel = findViewById(R.id.et_old_vehicle_model);
        etOldVehicleYear = findViewById(R.id.et_old_vehicle_year);
        etOldVehicleMake = findViewById(R.id.et_old_vehicle_make);
        etOldVehicleRegNo = findViewById(R.id.et_old_vehicle_reg_no);
        etOldCustName = findViewById(R.id.et_old_cust_name);
        etVehiPriceOffered = findViewById(R.id.et_vehi_price_offered);
        etCorporateScheme = findViewById(R.id.et_corporate_scheme);
        etExchangeScheme = findViewById(R.id.et_exchange_scheme);
        etLoyaltyScheme = findViewById(R.id.et_loyalty_scheme);
        etRegCharge = findViewById(R.id.et_reg_charge);
        etVIPPlate = findViewById(R.id.et_vip_plate);
        etFastTag = findViewById(R.id.et_fast_tag);
        etRoadTax = findViewById(R.id.et_road_tax);
        etInsurance = findViewById(R.id.et_insurance);
        etZeroDep = findViewById(R.id.et_zero_dep);
        etIncedentalCharge = findViewById(R.id.et_Incedental_charge);
        etFinancer = findViewById(R.id.et_financer);
        etDownPayment = findViewById(R.id.et_down_payment);
        etExchangeValue = findViewById(R.id.et_exchange_value);
        etAccessories = findViewById(R.id.et_accessories);
        etBookingAmt = findViewById(R.id.et_booking_amt);
        etAmtReceived = findViewById(R.id.et_amt_received);
        etCheque = findViewById(R.id.et_cheque);
        etChequeDate = findViewById(R.id.et_cheque_date);
        etDrawnOn = findViewById(R.id.et_drawn_on);
        spinPricingType = (Spinner) findViewById(R.id.spin_pricing_type);
        spinSalesType = (Spinner) findViewById(R.id.spin_sales_type);
        spinShieldPlan = (Spinner) findViewById(R.id.spin_shield);
        spinRSAPlan = (Spinner) findViewById(R.id.spin_rsa);
        spRegistrationBy = (Spinner) findViewById(R.id.sp_registration_by);
        spRegistrationType = (Spinner) findViewById(R.id.sp_registration_type);
        spInsuranceBy = (Spinner) findViewById(R.id.sp_insurance_by);
        spInsuranceType = findViewById(R.id.sp_insurance_type);
        spRelationshipCust = findViewById(R.id.sp_old_relationship_cust);
        spFinanceBy = findViewById(R.id.sp_finance_by);
        spinRefQuotation = findViewById(R.id.spin_ref_quotation);
        spinCustomerType = (EditText) findViewById(R.id.spin_customer_type);
        spinCorporateType = (EditText) findViewById(R.id.spin_corporate_type);
        spinDistrict = (TextView) findViewById(R.id.spin_district);
        spinTehsil = (Spinner) findViewById(R.id.spin_tehsil);
        // Bound to the same view id as spRelationshipCust, so both fields refer to one spinner.
        spinOldRelationshipCust = (Spinner) findViewById(R.id.sp_old_relationship_cust);
        spPaymentMode = (Spinner) findViewById(R.id.sp_payment_mode);

        lytCorporateType = findViewById(R.id.lyt_corporate_type);
        sbTinanceRate = findViewById(R.id.sb_finance_rate);
        sbTenure = findViewById(R.id.sb_tenure);
        cbLoyaltyBonusApply = findViewById(R.id.cb_loyalty_bonus_apply);
        cbDealerDiscount = findViewById(R.id.cb_dealer_discount);
        cbCorporateBonus = findViewById(R.id.cb_corporate_bonus);
        cbExchangeBonus = findViewById(R.id.cb_exchange_bonus);
        cbDiscountScheme = findViewById(R.id.cb_discount_scheme);
        cbLoyaltyBonus = findViewById(R.id.cb_loyalty_bonus);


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
        // Submit checks the model and the two types, then goes on through OTP. View PDF also runs
        // the full form check and writes a draft PDF without sending anything.
        findViewById(R.id.btn_submit).setOnClickListener(this);
        findViewById(R.id.btn_viewPDF).setOnClickListener(this);

        // Header rows share their icon's case in onClick, so tapping either one toggles the
        // section.
        findViewById(R.id.lyt_header_customer_details).setOnClickListener(this);
        findViewById(R.id.lyt_header_order_details).setOnClickListener(this);
        findViewById(R.id.lyt_header_discount_details).setOnClickListener(this);
        findViewById(R.id.lyt_header_exchange_vehicle_detail).setOnClickListener(this);
        findViewById(R.id.lyt_header_scheme_details).setOnClickListener(this);
        findViewById(R.id.lyt_header_pricing_details).setOnClickListener(this);
        findViewById(R.id.lyt_header_finance_details).setOnClickListener(this);
        findViewById(R.id.lyt_header_addons_details).setOnClickListener(this);
        findViewById(R.id.lyt_header_booking_details).setOnClickListener(this);


        sbTinanceRate.setOnSeekBarChangeListener(this);
        sbTenure.setOnSeekBarChangeListener(this);

        spRegistrationBy.setOnItemSelectedListener(this);
        spRegistrationType.setOnItemSelectedListener(this);
        spInsuranceBy.setOnItemSelectedListener(this);
        spInsuranceType.setOnItemSelectedListener(this);
        spFinanceBy.setOnItemSelectedListener(this);
        spinOldRelationshipCust.setOnItemSelectedListener(this);
        spPaymentMode.setOnItemSelectedListener(this);
        spinRefQuotation.setOnItemSelectedListener(this);
        etFinancer.setOnItemSelectedListener(this);

        // All six checkboxes report to onCheckedChanged, which has cases for five of them.
        // cb_loyalty_bonus_apply has no case, so toggling it changes nothing there.
        cbLoyaltyBonusApply.setOnCheckedChangeListener(this);
        cbDealerDiscount.setOnCheckedChangeListener(this);
        cbCorporateBonus.setOnCheckedChangeListener(this);
        cbExchangeBonus.setOnCheckedChangeListener(this);
        cbDiscountScheme.setOnCheckedChangeListener(this);
        cbLoyaltyBonus.setOnCheckedChangeListener(this);

        // Returns false so the spinner still opens. The flag is raised before the resulting
        // selection reaches onItemSelected, which is how user choices are told apart from the
        // preselection done in setDataToUI.
        etVariant.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                isVariantTouch = true;
                return false;
            }
        });
        // The pricing and sales adapters use the master lists loaded above. Position 0 in each is
        // treated as no choice.
        spinPricingType.setAdapter(new MasterClassTypeBeanArrayAdapter(mContext, masterPricingTypeArraylist));
        spinPricingType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 only clears the local code; the request keeps the pricing type chosen
                // before.
                if (position != 0) {
                    selectedPricingType = masterPricingTypeArraylist.get(position).getCode();
                    createBookingRequest.setPricingType(selectedPricingType);
                    // Prices are fetched again only when a sales type is also chosen.
                    // getQuotationDetails repeats this check itself and shows a message if either
                    // type is missing.
                    if (spinSalesType.getSelectedItemPosition()!=0){
                        getQuotationDetails();//refresh the Quotation Data when user changes the Pricing type
                    }
                } else {
                    selectedPricingType = "";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spinSalesType.setAdapter(new MasterClassTypeBeanArrayAdapter(mContext, masterSalesTypeArraylist));
        spinSalesType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position != 0) {
                    selectedSalesType = masterSalesTypeArraylist.get(position).getCode();
                    createBookingRequest.setSaletype(selectedSalesType);
                    // A real sales-type choice always starts a fetch. With no pricing type chosen,
                    // getQuotationDetails only shows a prompt.
                    getQuotationDetails();//refresh the Quotation Data when user changes the Sales type
                } else {
                    selectedSalesType = "";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spinShieldPlan.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the "Select" entry and shows a zero amount.
                if (position != 0) {
                    ArrayList<ShieldDetail> mShieldDetailArrayList = new ArrayList<>();
                    // Plans come from the last successful price reply; without one, the user is
                    // asked to choose the types first.
                    if (getVehicleSchemePriceResponse != null && getVehicleSchemePriceResponse.getIsSuccessful().equalsIgnoreCase("1")) {

                        ArrayList<ShieldDetail> listData = getVehicleSchemePriceResponse.getShieldDetails();
                        for (ShieldDetail bean : listData) {
                            // shieldDetailArrayListNew entries are built with the description
                            // first and the ORDRSRL code second, so a plan is found by matching
                            // both. The loop stops at the first match.
                            if (bean.getORDRSRL().equalsIgnoreCase(shieldDetailArrayListNew.get(position).getCode())) {
                                if (bean.getCHARGDESC().equalsIgnoreCase(shieldDetailArrayListNew.get(position).getDescription())) {
                                    mShieldDetailArrayList.add(bean);
                                    // 43 equals TYPE_SHIELD. The total computed inside still reads
                                    // the old tvShieldAmt text; the setText below fires that
                                    // view's watcher, which recomputes the total with the new
                                    // amount.
                                    calculateAddOnTotal(bean.getCHARGAMNT(), 43);
                                    break;
                                }
                            }

                        }

                        // Index position - 1 skips the placeholder. For example, the second plan
                        // sits at spinner position 2 and at details index 1.
                        tvShieldAmt.setText(String.valueOf(roundTwoDecimals(getVehicleSchemePriceResponse.getShieldDetails().get(position - 1).getCHARGAMNT())));

                    } else {
                        ApplicationUtils.showSnackBar(mContext,

                                "Select Sales Type,Pricing Type For ShieldPlans.", Snackbar.LENGTH_SHORT).show();

                    }
                } else {
                    // Writes "0.00", which the tvShieldAmt watcher turns into a new add-on total.
                    tvShieldAmt.setText(String.valueOf(roundTwoDecimals("0")));

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Works like the shield listener, for RSA plans, with 52 equal to TYPE_RSA.
        spinRSAPlan.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position != 0) {
                    if (getVehicleSchemePriceResponse != null && getVehicleSchemePriceResponse.getIsSuccessful().equalsIgnoreCase("1")) {

                        ArrayList<RSADetail> mRSADetailArrayList = new ArrayList<>();
                        ArrayList<RSADetail> listData = getVehicleSchemePriceResponse.getRSADetails();
                        for (RSADetail bean : listData) {
                            if (bean.getORDRSRL().equalsIgnoreCase(rsaDetailArrayListNew.get(position).getCode())) {
                                if (bean.getCHARGDESC().equalsIgnoreCase(rsaDetailArrayListNew.get(position).getDescription())) {
                                    mRSADetailArrayList.add(bean);
                                    calculateAddOnTotal(bean.getCHARGAMNT(), 52);
                                    break;
                                }

                            }
                        }
                        // position - 1 maps past the "Select" entry into getRSADetails().
                        tvRSAAmt.setText(String.valueOf(roundTwoDecimals(getVehicleSchemePriceResponse.getRSADetails().get(position - 1).getCHARGAMNT())));

                    } else {
                        ApplicationUtils.showSnackBar(mContext,
                                "Select Sales Type,Pricing Type For RSAPlans.", Snackbar.LENGTH_SHORT).show();

                    }
                } else {
                    tvRSAAmt.setText(String.valueOf(roundTwoDecimals("0")));

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Each watched view gets its own GenericTextWatcher, which dispatches on the view id.
        // Writing a computed view continues the chain, for example invoice price to on-road price
        // to loan amount to EMI.
        etPinCode.addTextChangedListener(new GenericTextWatcher(etPinCode));
        etRegCharge.addTextChangedListener(new GenericTextWatcher(etRegCharge));
        etVIPPlate.addTextChangedListener(new GenericTextWatcher(etVIPPlate));
        etFastTag.addTextChangedListener(new GenericTextWatcher(etFastTag));
        etRoadTax.addTextChangedListener(new GenericTextWatcher(etRoadTax));
        etInsurance.addTextChangedListener(new GenericTextWatcher(etInsurance));
        etZeroDep.addTextChangedListener(new GenericTextWatcher(etZeroDep));
        etIncedentalCharge.addTextChangedListener(new GenericTextWatcher(etIncedentalCharge));
        // tvAddOnTotal has no case in GenericTextWatcher, so a change to it starts no further
        // recalculation.
        tvAddOnTotal.addTextChangedListener(new GenericTextWatcher(tvAddOnTotal));
        etAccessories.addTextChangedListener(new GenericTextWatcher(etAccessories));
        tvShieldAmt.addTextChangedListener(new GenericTextWatcher(tvShieldAmt));
        tvRSAAmt.addTextChangedListener(new GenericTextWatcher(tvRSAAmt));
        etDownPayment.addTextChangedListener(new GenericTextWatcher(etDownPayment));
        etExchangeValue.addTextChangedListener(new GenericTextWatcher(etExchangeValue));
        tvLoanAmt.addTextChangedListener(new GenericTextWatcher(tvLoanAmt));
        etTenure.addTextChangedListener(new GenericTextWatcher(etTenure));
        etFinanceRate.addTextChangedListener(new GenericTextWatcher(etFinanceRate));
        tvInvoicePrice.addTextChangedListener(new GenericTextWatcher(tvInvoicePrice));
        tvDealerDiscount.addTextChangedListener(new GenericTextWatcher(tvDealerDiscount));
        tvCorporateBonus.addTextChangedListener(new GenericTextWatcher(tvCorporateBonus));
        tvExchangeBonus.addTextChangedListener(new GenericTextWatcher(tvExchangeBonus));
        tvDiscountScheme.addTextChangedListener(new GenericTextWatcher(tvDiscountScheme));
        tvLoyaltyBonus.addTextChangedListener(new GenericTextWatcher(tvLoyaltyBonus));
        tvOnRoadPrice.addTextChangedListener(new GenericTextWatcher(tvOnRoadPrice));

        // These touch listeners clear a field that holds only "." or an amount not above zero, so
        // that typing does not append to a placeholder zero.
        tvDealerDiscount.setOnTouchListener(new GenericTouchListener(tvDealerDiscount));
        etRegCharge.setOnTouchListener(new GenericTouchListener(etRegCharge));
        etVIPPlate.setOnTouchListener(new GenericTouchListener(etVIPPlate));
        etFastTag.setOnTouchListener(new GenericTouchListener(etFastTag));
        etRoadTax.setOnTouchListener(new GenericTouchListener(etRoadTax));
        etInsurance.setOnTouchListener(new GenericTouchListener(etInsurance));
        etZeroDep.setOnTouchListener(new GenericTouchListener(etZeroDep));
        etIncedentalCharge.setOnTouchListener(new GenericTouchListener(etIncedentalCharge));
        etAccessories.setOnTouchListener(new GenericTouchListener(etAccessories));
        etExchangeValue.setOnTouchListener(new GenericTouchListener(etExchangeValue));
        tvLoanAmt.setOnTouchListener(new GenericTouchListener(tvLoanAmt));


    }

    /**
     * Resets the scheme names and every price, discount, charge and add-on view. Each setText
     * fires that view's watcher, so the totals recompute as the fields clear, with empty amounts
     * read as "0" through getStringFromView.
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


    /**
     * Checking a bonus box enables its field and loads the amount from the last price reply.
     * Unchecking writes the number_zero string and disables the field. The field's watcher then
     * calls calculateDiscount, which also counts only checked boxes.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        switch (compoundButton.getId()) {
            case R.id.cb_discount_scheme:
                if (b) {
                    tvDiscountScheme.setEnabled(true);
                    // Only the first scheme detail is used.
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
                        // If several entries have type "EX", the last one's amount is the one
                        // shown.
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
                    // Corporate amounts apply only to customers whose type is not "IND".
                    // followUpDetails must already be loaded here.
                    if (!followUpDetails.getCustomerType().equalsIgnoreCase("IND")) {
                        if (getVehicleSchemePriceResponse != null && getVehicleSchemePriceResponse.getCorporateDetails() != null && getVehicleSchemePriceResponse.getCorporateDetails().size() > 0) {
                            tvCorporateBonus.setText(String.valueOf(roundTwoDecimals(getVehicleSchemePriceResponse.getCorporateDetails().get(0).getSCHEMAMNT())));
                        }
                    }
                } else {
                    tvCorporateBonus.setText(R.string.number_zero);
                    tvCorporateBonus.setEnabled(false);
                }
                break;
            case R.id.cb_dealer_discount:
                if (b) {
                    // Checking only enables the field; the amount stays whatever was typed, or
                    // zero.
                    tvDealerDiscount.setEnabled(true);
                } else {
                    tvDealerDiscount.setText(R.string.number_zero);
                    tvDealerDiscount.setEnabled(false);
                }
                break;
            case R.id.cb_loyalty_bonus:
                // Checking does nothing; unchecking zeroes and disables the loyalty field.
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
        // An empty list or a null first element leaves the screen unfilled. setDataToUI runs
        // only once follow-up details arrive.
        if(list!=null && list.size() > 0 && list.get(0)!=null) {
            // Only the first row is used.
            followUpDetails = (FollowUpDetails) list.get(0);
            setDataToUI();
        }
    }

    /**
     * Writing tvOnRoadPrice fires its watcher, which recalculates the loan amount and, through
     * tvLoanAmt, the EMI.
     */
    private void calculateOnRoadPriceAfterValueChange() {
        Float onRoadPrice = calculateOnRoadPrice();
        tvOnRoadPrice.setText(String.valueOf(roundTwoDecimals(onRoadPrice)));
    }

    /**
     * Sums accessories, shield and RSA from the views, reading empty ones as 0. For example, 1000
     * + 2500.5 + 0 gives "3500.50". A field holding text that is not a number makes
     * Float.parseFloat throw.
     */
    private void calculateAddOnTotalAfterValueChange() {
        Float addOnTotal =
                Float.parseFloat(String.valueOf(getStringFromView(etAccessories, "0")))
                        + Float.parseFloat(String.valueOf(getStringFromView(tvShieldAmt, "0")))
                        + Float.parseFloat(String.valueOf(getStringFromView(tvRSAAmt, "0")));

        tvAddOnTotal.setText(String.valueOf(roundTwoDecimals(addOnTotal)));
    }
    /**
     * Adds the amounts of the checked bonus boxes; the loyalty term is always "0". Example: dealer
     * 500 checked, corporate 2000 unchecked and scheme 3000 checked give 3500.00. It then
     * continues down the chain to the discounted selling price and the invoice price.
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
     * The discounted selling price is the selling price minus the total discount, for example
     * 800000 - 3500 = 796500.00. It is the tax base in setVehicleInvoicePrice.
     */
    private void setSellingPriceDiscount() {
        Float disc = 0.0f;
        disc = Float.parseFloat(getStringFromView(tvExshowroomPrice,"0"));
        Float discSelPrie = Float.parseFloat(getStringFromView(tvSellingPrice,"0"))
                - Float.parseFloat(getStringFromView(tvDiscount,"0"));
        tvSelPriceDisDetail.setText(String.valueOf(roundTwoDecimals(discSelPrie)));
        setVehicleInvoicePrice();
    }

    /**
     * Tax is the summed rate held in tvTax applied to the discounted price. For example, 796500 at
     * 28 gives 223020.00 and an invoice price of 1019520.00. Writing tvInvoicePrice fires its
     * watcher, which recomputes the on-road price.
     */
    private void setVehicleInvoicePrice() {
        Float discSelPairStr = Float.parseFloat(getStringFromView(tvSelPriceDisDetail,"0"));
        Float taxVal = discSelPairStr * (Float.parseFloat(getStringFromView(tvTax,"0"))/100);
        tvTaxValue.setText(String.valueOf(roundTwoDecimals(taxVal)));
        Float inVoicePrice = discSelPairStr + taxVal;
        tvInvoicePrice.setText(String.valueOf(roundTwoDecimals(discSelPairStr+taxVal)));
        // 1% TCS applies once the invoice price exceeds 1,000,000
        if(inVoicePrice>1000000){
            // With EPC shown, TCS is 1% of the invoice price plus EPC; otherwise it is 1% of the
            // invoice price alone, so 1019520 gives 10195.20. Both branches read back the
            // tvInvoicePrice text just written.
            if(layout_epc.getVisibility()==View.VISIBLE){
                tvTCSTax.setText(String.valueOf(roundTwoDecimals((float)((Float.parseFloat(String.valueOf(getStringFromView(tvInvoicePrice,"0")))+Float.parseFloat(String.valueOf(getStringFromView(txt_epc,"0"))))*.01))));
            }else tvTCSTax.setText(String.valueOf(roundTwoDecimals((float)(Float.parseFloat(String.valueOf(getStringFromView(tvInvoicePrice,"0")))*.01))));
        }else tvTCSTax.setText(String.valueOf(roundTwoDecimals("0")));
    }

    /**
     * Reads the saved quotations for serverEnquiryID; callBackInterfaceQuotationDetails fills
     * spinRefQuotation.
     */
    private void readQuotationDetails() {
        BackgroundQueries backgroundQueries=new BackgroundQueries(mContext,"read","APP_QUOTATION_DETAIL_TABLE",callBackInterfaceQuotationDetails);
        backgroundQueries.execute(new String[]{serverEnquiryID});
    }

    /**
     * Empties the tehsil list in place, so the existing adapter shows nothing, and blanks the
     * district. With an empty or missing list, nothing is touched.
     */
    private void clearTehsilSpinnerData(){
        if (masterTehsilBeanArrayList != null
                && masterTehsilBeanArrayList.size() > 0) {
            masterTehsilBeanArrayList.clear();
            synchronized (spinTehsil.getAdapter()) {
                ((MasterClassTypeBeanArrayAdapter) spinTehsil.getAdapter())
                        .notifyDataSetChanged();
                spinDistrict.setText("");
            }
        }
    }

    //Set Data to UI fields
    private void setDataToUI() {
        if (followUpDetails != null) {
            // Quotations are read only when the enquiry has a server id.
            if (followUpDetails.getEnquiryServerId() != null && !followUpDetails.getEnquiryServerId().equalsIgnoreCase("")) {
                //***** Read data from quotation table
                readQuotationDetails();
            }
            // The segment defaults to "P"; only a follow-up segment of "C" switches to the
            // commercial tables.
            enquirySegment = "P";
            if (followUpDetails.getEnquirySegment() != null && followUpDetails.getEnquirySegment().toString().equalsIgnoreCase("C")) {
                enquirySegment = "C";
            }
            tvEnquiryNo.setText(followUpDetails.getEnquiryServerId());
            etCustomerName.setText(followUpDetails.getCustFullName());
            etCustomerEmail.setText(followUpDetails.getCustEmailId());
            etCustAddress1.setText(followUpDetails.getAddressLine1());
            etCustAddress2.setText(followUpDetails.getAddressLine2());
            etCustAddress3.setText(followUpDetails.getAddressLine3());
            etMobile.setText(followUpDetails.getCustContact());

            // Customer Type
            spinCustomerType.setText(masterSyncQueries.getNameFromCodeForAll("MASTER_CUSTOMER_TYPE", "Description",
                    "Code", followUpDetails.getCustomerType()));

            // Corporate Type
            if (followUpDetails.getCorpType() != null && followUpDetails.getCorpType().length() > 1) {
                spinCorporateType.setText(masterSyncQueries.getNameFromCodeForAll("MASTER_CORPORATE_DETAILS", "corp_type",
                        "corp_type_code", followUpDetails.getCorpType()));
            }
            // For individual customers ("IND") the corporate fields are hidden and disabled.
            // getCustomerType must not be null here.
            if (followUpDetails.getCustomerType().equalsIgnoreCase("IND")) {

                spinCorporateType.setVisibility(View.GONE);
                tvCorporateBonus.setEnabled(false);
                lytCorporateType.setVisibility(View.GONE);
                cbCorporateBonus.setEnabled(false);
            } else {
                spinCorporateType.setVisibility(View.VISIBLE);
                tvCorporateBonus.setEnabled(true);
                lytCorporateType.setVisibility(View.VISIBLE);
                cbCorporateBonus.setEnabled(true);
            }
            //Model Color
            String custColor = masterSyncQueries.getNameFromCodeForAll("MODELGROUP_VARIENT", "color", "colorcd", followUpDetails.getModelColor());
            // Model lookups run only when the follow-up has a model group. Without one, etVariant
            // keeps no adapter and no model code is resolved here.
            if (followUpDetails.getModelGroup() != null) {
                String customModelGroup = masterSyncQueries.getNameFromCodeForAll("MODELGROUP_VARIENT", "modelgroupdesc", "modelgroupcd", followUpDetails.getModelGroup());
                String customModelVariant = masterSyncQueries.getNameFromCodeForAll("MODELGROUP_VARIENT", "modelvariantdesc", "modelvariantcd", followUpDetails.getModelVariant());
                mSeatingCapacity = masterSyncQueries.getNameFromCodeForAll("MODELGROUP_VARIENT", "seating_capacity", "modelvariantcd", followUpDetails.getModelVariant());

                etModelGroup.setText(customModelGroup);
                // This local modelCode hides the field of the same name. It is the model code for
                // the group, variant, seating capacity and colour, used only to look up the model
                // description.
                String modelCode = enquiryQueries.getVariantCodeForEBooking(followUpDetails.getModelGroup(), followUpDetails.getModelVariant(), mSeatingCapacity, followUpDetails.getModelColor());
                String model = masterSyncQueries.getNameFromCodeForAll("MODELGROUP_VARIENT", "modeldesc", "modelcd", modelCode);
                etModel.setText(model);
                masterModelGroupVariantBeanArrayList = masterSyncQueries.getModelGroupVariantBeanByModelGroupCode(followUpDetails.getModelGroup());
                // Commercial enquiries repeat the lookups against MASTER_COMMERCIAL_INTERESTED and
                // replace the group text, seating capacity, model and variant list set above.
                if (followUpDetails.getEnquirySegment() != null && followUpDetails.getEnquirySegment().toString().equalsIgnoreCase("C")) {
                    String commercialModelGroup = masterSyncQueries.getNameFromCodeForAll("MASTER_COMMERCIAL_INTERESTED", "ModelGroupDesc", "ModelGroupCode", followUpDetails.getModelGroup());
                    String commercialModelVariant = masterSyncQueries.getNameFromCodeForAll("MASTER_COMMERCIAL_INTERESTED", "ModelVariantDesc", "ModelVariantCode", followUpDetails.getModelVariant());
                    String color = masterSyncQueries.getNameFromCodeForAll("MASTER_COMMERCIAL_INTERESTED", "Color", "ColorCode", followUpDetails.getModelColor());
                    etModelGroup.setText(commercialModelGroup);
                    mSeatingCapacity = masterSyncQueries.getNameFromCodeForAll("MASTER_COMMERCIAL_INTERESTED", "SeatingCapacity", "ModelVariantCode", followUpDetails.getModelVariant());
                    String commercialModelCode = enquiryQueries.getCommertialVariantCodeForEBooking(followUpDetails.getModelGroup(), followUpDetails.getModelVariant(), mSeatingCapacity, followUpDetails.getModelColor());
                    String commercialModel = masterSyncQueries.getNameFromCodeForAll("MASTER_COMMERCIAL_INTERESTED", "ModelDescription", "ModelCode", commercialModelCode);

                    etModel.setText(commercialModel);
                    masterModelGroupVariantBeanArrayList = masterSyncQueries.getCommercialModelGroupVariantBeanByModelGroupCode(followUpDetails.getModelGroup());
                }

                // The list must not be null here; an empty list leaves etVariant without an
                // adapter.
                if (!masterModelGroupVariantBeanArrayList.isEmpty()) {
                    etVariant.setAdapter(new InterestedModelArrayAdapter(mContext, masterModelGroupVariantBeanArrayList));

                    for (ModelVarientBean bean : masterModelGroupVariantBeanArrayList) {
                        if (bean.getModelVariantCode() != null)
                            if (bean.getModelVariantCode().equalsIgnoreCase(followUpDetails.getModelVariant())) {
                                // Selecting the follow-up variant fires onItemSelected. That loads
                                // the seating capacities and preselects mSeatingCapacity, which
                                // then preselects the follow-up colour and finally resolves
                                // interestedModelVariant. isVariantTouch is still false
                                // throughout, since no touch has happened yet.
                                etVariant.setSelection(masterModelGroupVariantBeanArrayList.indexOf(bean), true);
                                break;
                            }
                    }
                }
            }
            // The dropdown lists are loaded with an empty filter and given adapters. The first
            // selections that follow write their codes into the form beans through onItemSelected.
            arrRegisterBy = masterSyncQueries.getRegisterByList("");
            MasterClassTypeBeanArrayAdapter masterTypeBeanRegisterBy = new MasterClassTypeBeanArrayAdapter(mContext, arrRegisterBy);
            spRegistrationBy.setAdapter(masterTypeBeanRegisterBy);
            arrRegisterType = masterSyncQueries.getRegisterTypeList("");
            MasterClassTypeBeanArrayAdapter masterTypeBeanRegisterType = new MasterClassTypeBeanArrayAdapter(mContext, arrRegisterType);
            spRegistrationType.setAdapter(masterTypeBeanRegisterType);
            arrInsuranceBy = masterSyncQueries.getInsuranceByList("");
            MasterClassTypeBeanArrayAdapter masterTypeBeanInsuranceBy = new MasterClassTypeBeanArrayAdapter(mContext, arrInsuranceBy);
            spInsuranceBy.setAdapter(masterTypeBeanInsuranceBy);
            arrInsuranceType = masterSyncQueries.getInsuranceTypeList("");
            MasterClassTypeBeanArrayAdapter masterTypeBeanInsuranceType = new MasterClassTypeBeanArrayAdapter(mContext, arrInsuranceType);
            spInsuranceType.setAdapter(masterTypeBeanInsuranceType);
            arrRelationship = masterSyncQueries.getRelationshipTypeBean();
            MasterClassTypeBeanArrayAdapter masterTypeBeanRelationshipCust = new MasterClassTypeBeanArrayAdapter(mContext, arrRelationship);
            spRelationshipCust.setAdapter(masterTypeBeanRelationshipCust);
            arrFinanceBy = masterSyncQueries.getFinanceByList("");
            MasterClassTypeBeanArrayAdapter masterTypeBeanFinanceBy = new MasterClassTypeBeanArrayAdapter(mContext, arrFinanceBy);
            spFinanceBy.setAdapter(masterTypeBeanFinanceBy);
            arrPaymentMode = masterSyncQueries.getPaymentModeType();
            MasterClassTypeBeanArrayAdapter masterTypeBeanPaymentMode = new MasterClassTypeBeanArrayAdapter(mContext, arrPaymentMode);
            spPaymentMode.setAdapter(masterTypeBeanPaymentMode);
            arrFinanceList = masterSyncQueries.getFinancerList();
            MasterClassTypeBeanArrayAdapter masterTypeBeanFinanceList = new MasterClassTypeBeanArrayAdapter(mContext, arrFinanceList);
            etFinancer.setAdapter(masterTypeBeanFinanceList);
            // Exchange enquiries ("Y") take the old-vehicle make and model from the first exchange
            // record and enable the exchange fields. Any other status disables the exchange and
            // loyalty controls and empties the exchange value.
            if (followUpDetails.getExchangeStatus() != null && followUpDetails.getExchangeStatus().equalsIgnoreCase("Y")) {
                ArrayList<ExchangeMakeModelDetails> detailsArrayList = enquiryQueries.getExchangeMakeModelDetails(enquiryID);
                if (detailsArrayList != null && !detailsArrayList.isEmpty()) {
                    oldVehicleMake = detailsArrayList.get(0).getMakeCode();
                    String custExName = masterSyncQueries.getNameFromCodeForAll("MASTER_EXCHANGE_MAKE_MODEL", "ModelDesc", "ModelCode", detailsArrayList.get(0).getModelCode());
                    etOldVehicleModel.setText(custExName);
                    oldVehicleModel = detailsArrayList.get(0).getModelCode();
                    custExName = masterSyncQueries.getNameFromCodeForAll("MASTER_EXCHANGE_MAKE_MODEL", "Make", "MakeCode", detailsArrayList.get(0).getMakeCode());
                    etOldVehicleMake.setText(custExName);
                    etOldCustName.setText(followUpDetails.getCustFullName());
                    etOldVehicleYear.setText(followUpDetails.getYearofMFG());
                }
                tvExchangeBonus.setEnabled(true);
                spRelationshipCust.setEnabled(true);
                etExchangeValue.setEnabled(true);
            } else {
                cbLoyaltyBonusApply.setEnabled(false);
                cbLoyaltyBonus.setEnabled(false);
                etLoyaltyScheme.setEnabled(false);
                tvLoyaltyBonus.setEnabled(false);
                tvExchangeBonus.setEnabled(false);
                spRelationshipCust.setEnabled(false);
                etExchangeValue.setEnabled(false);

                etExchangeValue.setText("");
            }
            // Setting the pin code fires its watcher, which validates it and loads the tehsils
            // when it is exactly 6 characters. A stored value of 0 or 1 characters is not copied.
            if (followUpDetails.getFollowUpPinCode() != null && followUpDetails.getFollowUpPinCode().length() > 1) {
                etPinCode.setText(followUpDetails.getFollowUpPinCode());
            }
        }
    }

    /**
     * Looks the pin code up in master data. A valid code with a state sets stateName for the PDF
     * and loads its tehsils. A valid code without a state only shows a warning, and an invalid
     * code shakes the field and shows an error.
     */
    public void populatePinCodeBean(String pinCode) {
        pinCodeBean = masterSyncQueries.isPincodeValid(pinCode);
        //**** Getting values for pinCode Object from table
        if (pinCodeBean.getIsValidPinCode()) {
            if (pinCodeBean.getStateCode().isEmpty()) {
                ApplicationUtils.showSnackBar(mContext, "State for this PINCODE not available. Kindly contact admin.", 0).show();
            } else {
                stateName = masterSyncQueries.getStateMasterName(pinCodeBean.getStateCode());
                populateTehsilBean(pinCodeBean.getDistrictCodes());
            }
        } else {
            Animation anim = AnimationUtils.loadAnimation(mContext, R.anim.shake);
            etPinCode.startAnimation(anim);
            etPinCode.setError("Invalid Pincode");
            etPinCode.clearFocus();
            etPinCode.requestFocus();
        }
    }

    //Populate Tehsil Bean from by getting value/s which is in String ArrayList.
    //I have populated districtName wrt to this also.
    public void populateTehsilBean(ArrayList<String> tehsilCode) {
        //**** first get tehsil objects for the given district codes
        masterTehsilBeanArrayList = masterSyncQueries.getTehsilBeanNew(tehsilCode);
        //**** using the above value attached adapter
        spinTehsil.setAdapter(new MasterClassTypeBeanArrayAdapter(mContext, masterTehsilBeanArrayList));
        // Each tehsil choice writes its code, and the district code derived from it, into
        // pinCodeBean and shows the district name. pinCodeBean is the instance set by the
        // populatePinCodeBean call that built this list.
        spinTehsil.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long id) {
                pinCodeBean.setTehsilCode(masterTehsilBeanArrayList.get(pos).getCode());

                //****second get dist code using tehsil code
                String distCode = masterSyncQueries.getNameFromCodeForAll("MASTER_TEHSIL", "DIST_CD", "TEHSIL_CD", masterTehsilBeanArrayList.get(pos).getCode());
                pinCodeBean.setDistrictCode(distCode);

                //****third get dist name using dist code
                String distName = masterSyncQueries.getNameFromCodeForAll("MASTER_DIST", "DIST_DESC", "DIST_CD", distCode);
                spinDistrict.setText(distName);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Preselects the follow-up tehsil when it is in the list; followUpDetails must be loaded.
        populateSpinner(spinTehsil, followUpDetails.getTehsil(), masterTehsilBeanArrayList);
    }

    /**
     * Selects the first entry whose code equals val, ignoring case; for example "b" in [Select, A,
     * B] picks position 2. An empty val or an empty list selects 0, and a val with no match leaves
     * the selection unchanged.
     */
    public void populateSpinner(Spinner spinner, String val, ArrayList<CodeDescriptionBean> lst) {
        if (val == null || val.isEmpty() || val.length() <= 0 || lst.size() <= 0) {
            spinner.setSelection(0);
        } else {
            for (int i = 0; i < lst.size(); i++) {
                if (lst.get(i).getCode().equalsIgnoreCase(val)) {
                    spinner.setSelection(i);
                    break;
                }
            }
        }
    }

    /**
     * Section headers and their icons toggle the same layout; the buttons and date fields are
     * handled further down.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_booking_details:
            case R.id.lyt_header_booking_details:
                checkVisibility(imgBookingDetails, lytBookingDetails);
                break;

            case R.id.img_cust_details:
            case R.id.lyt_header_customer_details:
                checkVisibility(imgCustDetails, lytCustomerDetails);
                break;

            case R.id.img_order_details:
            case R.id.lyt_header_order_details:
                checkVisibility(imgOrderDetails, lytOrderDetails);
                break;

            case R.id.img_pricing_details:
            case R.id.lyt_header_pricing_details:
                checkVisibility(imgPricingDetails, lytPricingDetails);
                break;

            case R.id.img_discount_details:
            case R.id.lyt_header_discount_details:
                checkVisibility(imgDiscountDetails, lytDiscountDetails);
                break;

            case R.id.img_addons_details:
            case R.id.lyt_header_addons_details:
                checkVisibility(imgAddOnsDetails, lytAddOnsDetails);
                break;

            case R.id.img_ex_vehicle_detail:
            case R.id.lyt_header_exchange_vehicle_detail:
                checkVisibility(imgExVehicleDetail, lytExchangeVehicleDetails);
                break;

            case R.id.img_finance_details:
            case R.id.lyt_header_finance_details:
                checkVisibility(imgFinanceDetails, lytFinanceDetails);
                break;

            case R.id.img_scheme_details:
            case R.id.lyt_header_scheme_details:
                checkVisibility(imgSchemeDetails, lytSchemeDetails);
                break;

            case R.id.btn_submit:
                // Only the model and the two types are checked here; prepareCreateBookingRequest
                // runs the full check before the OTP dialog.
                if (checkForCreateBookingValidation())
                    prepareCreateBookingRequest("");
                break;
            case R.id.btn_viewPDF:
                // The full check runs before the draft is built. The request is built before the
                // PDF because the PDF reads its net price from createBookingRequest. Draft status
                // skips the OTP step.
                if (checkForCreateBookingValidation() && checkForCreateBooking()) {

                    prepareCreateBookingRequest("Draft");
                    try {
                        // The draft file name is custName, an underscore and the server enquiry
                        // id. The "Draft" formId attaches PDFEventListener, and showDialog true
                        // opens the viewer.
                        String filePath = FileUtils.getAppPath(mContext, "Booking") + custName + "_" + serverEnquiryID + ".pdf";
                        createEBookingPdf(filePath,"Draft",true);
                    } catch (IOException e) {
                        e.printStackTrace();

                    } catch (DocumentException e) {
                        e.printStackTrace();
                    }
                }
                break;

            // Each date field opens a picker that writes the chosen date back into that same
            // field.
            case R.id.et_committed_delivery_date:

                setDateToView(etCommittedDeliveryDate);
                break;

            case R.id.et_ex_delivery_date:
                setDateToView(etExDeliveryDate);
                break;
            case R.id.et_cheque_date:
                setDateToView(etChequeDate);
                break;
        }
    }

    /**
     * Show / Hide the visibility of the dynamic layouts
     *
     * @param imageView Field Icon
     * @param layoutOne Field Layout
     */
    private void checkVisibility(ImageView imageView, View layoutOne) {
        // isShown is false when the layout or any ancestor is hidden, and such a section is made
        // visible. Collapsing a section also hides the keyboard.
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
            // The toolbar's up arrow goes through the same confirmation as the back key.
            onBackPressed();

            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back always asks for confirmation instead of closing at once.
        showCloseActivityDialog();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        switch (seekBar.getId()) {
            case R.id.sb_finance_rate:
                // Progress counts twentieths of a percent, so 150 gives "7.5". The written text
                // fires the rate watcher, which checks the limit of 100 and recalculates the EMI.
                etFinanceRate.setText("" + ((float) i / 20.0));
                break;
            case R.id.sb_tenure:
                // Tenure is the raw progress value; its watcher recalculates the EMI when it is
                // above 0.
                etTenure.setText("" + i);
                break;
        }
    }

    /**
     * Reads loan, tenure and rate from the views, with empty ones as 0, and shows the EMI rounded
     * to two places. Tenure must be a whole number for Integer.parseInt.
     */
    private void calculateEMIAmount() {
        Double emi = getEmiFromFormula(Double.parseDouble(String.valueOf(getStringFromView(tvLoanAmt, "0"))),
                Integer.parseInt(String.valueOf(getStringFromView(etTenure, "0"))),
                Float.parseFloat(String.valueOf(getStringFromView(etFinanceRate, "0"))));

        tvEMI.setText(String.valueOf(roundTwoDecimals(emi.floatValue())));

    }

    private Double getEmiFromFormula(Double loanAmount, int tenure, Float rate) {
        // The loan is cut to whole units before use, so 100000.75 becomes 100000.
        Long loanAmountI = loanAmount.longValue();
        // Annual percent to monthly fraction: 12 becomes 0.01. A rate of 0 has no interest, so
        // the loan is split evenly over the tenure.
        Float interestRate = rate / 12 / 100;
        if (interestRate == 0) {
            // With a zero rate and a zero tenure the result is 0, not a division by zero.
            return tenure > 0 ? loanAmountI.doubleValue() / tenure : 0d;
        }

        // Standard amortised instalment P·r·(1+r)^n / ((1+r)^n − 1). Example: 100000 at 12 for 12
        // months gives r = 0.01 and (1.01)^12 ≈ 1.126825, so the EMI is about 8884.88.
        double powValue = Math.pow(1 + interestRate, tenure);
        Double emi = loanAmountI * interestRate * (powValue / (powValue - 1));

        return emi;
    }


    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
        MasterClassTypeBeanArrayAdapter adapter;
        switch (adapterView.getId()) {
            // A seating capacity sets the model to "--" until a colour resolves it. It reloads the
            // colours for the group, the selected variant and this capacity, with a "Select" entry
            // at 0. Until the user touches the variant, the follow-up colour is preselected.
            case R.id.et_seat_capacity:
                // enquirySegment must already be set by setDataToUI; the two branches differ only
                // in the colour table they query.
                if (enquirySegment.equalsIgnoreCase("C")) {
                    etModel.setText("--");
                    if (seatingCapacityBeans != null && !seatingCapacityBeans.isEmpty()) {
                        masterColorCodeBeanArrayList = masterSyncQueries.getCommercialColorCodeBeanWithSeatingCapacityForSpinner(followUpDetails.getModelGroup(),
                                masterModelGroupVariantBeanArrayList.get(etVariant.getSelectedItemPosition()).getModelVariantCode(),
                                seatingCapacityBeans.get(position).getCode(), null);
                        // A null or empty colour list keeps the previous adapter, although
                        // masterColorCodeBeanArrayList is replaced.
                        if (masterColorCodeBeanArrayList != null && !masterColorCodeBeanArrayList.isEmpty()) {
                            masterColorCodeBeanArrayList.add(0, new CodeDescriptionBean("Select", "", false));
                            adapter = new MasterClassTypeBeanArrayAdapter(mContext, masterColorCodeBeanArrayList);
                            etModelColor.setAdapter(adapter);
                        }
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
            // A variant reloads its seating capacities. Before any touch the follow-up capacity is
            // preselected; afterwards the colour spinner goes back to its first entry. The model
            // text becomes "--", which checkForCreateBooking rejects until a colour is chosen.
            case R.id.et_variant:

                if (enquirySegment.equalsIgnoreCase("C")) {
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
            // A colour resolves the model code from the group, the selected variant, the selected
            // capacity and this colour's code. Position 0 is the "Select" entry, whose code is
            // empty, and it is passed on like any other. When both types are chosen, prices are
            // fetched for the new code.
            case R.id.et_model_color:
                if (enquirySegment.equalsIgnoreCase("C")) {
                    if (masterColorCodeBeanArrayList != null && !masterColorCodeBeanArrayList.isEmpty()) {

                        // Commercial enquiries resolve the code and description from the
                        // commercial tables; the other branch uses MODELGROUP_VARIENT.
                        interestedModelVariant = enquiryQueries.getCommertialVariantCodeForEBooking(followUpDetails.getModelGroup(),
                                masterModelGroupVariantBeanArrayList.get(etVariant.getSelectedItemPosition()).getModelVariantCode(),
                                seatingCapacityBeans.get(etSeatCapacity.getSelectedItemPosition()).getCode(),
                                masterColorCodeBeanArrayList.get(position).getCode());
                        varientColor = masterColorCodeBeanArrayList.get(position).getDescription();
                        orderDetailForForm.setModelcode(interestedModelVariant);
                        String model = masterSyncQueries.getNameFromCodeForAll("MASTER_COMMERCIAL_INTERESTED", "ModelDescription", "ModelCode", interestedModelVariant);
                        etModel.setText(model);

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
                // The code is stored even for position 0. checkForCreateBooking rejects it only
                // when that stored code is empty.
                bookingDetailForForm.setModeofPayment(arrPaymentMode.get(position).getCode());

                if (position != 0) {
                    // The DD rules in checkForCreateBooking read this code.
                    strPaymentMode = arrPaymentMode.get(position).getCode();
                    strPaymentModeDesc = arrPaymentMode.get(position).getDescription();
                } else {
                    strPaymentMode = "";
                    strPaymentModeDesc = "";
                }
                break;
            case R.id.sp_old_relationship_cust:
                // These cases copy the chosen code into the form bean at once. At submit,
                // setOrderDetailForForm and setFinanceDetailForForm copy the same codes again from
                // the selected positions.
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
                // The financer code is stored for every position; the name kept for the PDF
                // changes only for positions after 0.
                financeDetailForForm.setFinanceCompany(arrFinanceList.get(position).getCode());
                if (position != 0) {
                    financerName = arrFinanceList.get(position).getDescription();
                }
                break;
            case R.id.spin_ref_quotation:
                // Position 0 is the placeholder and changes nothing.
                if (!(position == 0) && (quotationDetailsArrayList != null && quotationDetailsArrayList.size() > 0)) {
                    setQuotationSelectionData(position);
                    isQuotationSelected = true;
                }
                break;
        }
    }

    /**
     * Copies a quotation's charge amounts into the matching fields by charge type. Each write
     * fires the field's watcher, so the on-road and add-on totals follow. The quotation's sales
     * and pricing types are selected only when it has charges, and that can start a new price
     * fetch.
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
            // Selecting the stored types triggers the type listeners. Since isQuotationSelected is
            // then true, bindDataNew keeps the charges copied above.
            populateSpinner(spinSalesType, quotationDetailsArrayList.get(position).getSaletype(), masterSalesTypeArraylist);
            populateSpinner(spinPricingType, quotationDetailsArrayList.get(position).getPricingType(), masterPricingTypeArraylist);

        }
    }

    /**
     * Returns true only when both types have real selections; otherwise it shows a prompt for the
     * first one missing.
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
     * Fetches prices for the current model code and the chosen types. Without a connection or
     * without both types it only shows a message. Otherwise it shows a blocking progress dialog
     * and posts a GetVehicleSchemePriceRequest, whose reply goes to
     * resultInterfaceToGetPriceDetailsFromServer.
     */
    private void getQuotationDetails() {


        if (ApplicationUtils.isInternetConnectionAvailable(this)) {
            if (checkForCallingQuotation()) {
                progressDialog.setMessage("Fetching Quotation Details...");
                progressDialog.setMax(1);
                progressDialog.setProgress(0);
                progressDialog.setCancelable(false);
                progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                if (progressDialog != null && (!progressDialog.isShowing())) {
                    progressDialog.show();
                }

                // The request carries the location, the model code, the parent code and both type
                // codes.
                GetVehicleSchemePriceRequest getVehicleSchemePriceRequest = testDriveMapper.setPriceDetailsRequest(locationCode, interestedModelVariant, parentCode, selectedPricingType,
                        selectedSalesType);

                try {
                    final String url = "https://booking-api.example/dms_prod/preSales/getVehicleSchemePrice";


                    // MPWMainActivity.IMEI_CODE is passed to the connection task as its argument.
                    new ServerConnection<>(false, this, url, getVehicleSchemePriceRequest, GetVehicleSchemePriceResponse.class, "POST"
                            , "SERVICE_GET_PRICE_FOR_QUOTATION_CREATION_URL", resultInterfaceToGetPriceDetailsFromServer).execute(MPWMainActivity.IMEI_CODE);

                } catch (Exception e) {
                    // Only errors raised while setting up the call land here; the dialog is closed
                    // so the screen is not left blocked.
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

    /**
     * Applies a successful price reply: prices, bonuses, scheme discount, EPC, tax, charges,
     * add-ons, on-road and loan amounts, and new shield and RSA plan lists. Many steps write views
     * whose watchers recompute totals along the way, and explicit calls after each step bring the
     * chain up to date.
     */
    private void bindDataNew(GetVehicleSchemePriceResponse schemePriceResponse) {

        if (!TextUtils.isEmpty(schemePriceResponse.getExShowRoomPrice()))
            tvExshowroomPrice.setText(String.valueOf(roundTwoDecimals(schemePriceResponse.getExShowRoomPrice())));

        if (!TextUtils.isEmpty(schemePriceResponse.getSellingprice()))
            tvSellingPrice.setText(String.valueOf(roundTwoDecimals(schemePriceResponse.getSellingprice())));

        // The dealer discount restarts at zero for every new price; its watcher recalculates the
        // discount.
        tvDealerDiscount.setText(String.valueOf(roundTwoDecimals("0")));

        // If the box was not already checked, checking it fires onCheckedChanged, which loads the
        // same first corporate amount.
        if (!followUpDetails.getCustomerType().equalsIgnoreCase("IND") && schemePriceResponse.getCorporateDetails().size() > 0) {
            tvCorporateBonus.setText(String.valueOf(roundTwoDecimals(schemePriceResponse.getCorporateDetails().get(0).getSCHEMAMNT())));
            cbCorporateBonus.setChecked(true);
        }

        // The exchange bonus uses the last "EX" entry. Without an exchange, the loyalty and
        // exchange fields are emptied and disabled.
        if (followUpDetails.getExchangeStatus() != null && followUpDetails.getExchangeStatus().equalsIgnoreCase("Y")) {

            if (schemePriceResponse.getExchangeLoyaltyDetails().size() > 0) {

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


        // Only the first scheme detail is used. Without any, the scheme box is disabled and the
        // amount set to zero.
        if (schemePriceResponse.getSchemeDetails() != null && schemePriceResponse.getSchemeDetails().size() > 0) {
            tvDiscountScheme.setText(String.valueOf(roundTwoDecimals(schemePriceResponse.getSchemeDetails().get(0).getSCHEMAMNT())));
            cbDiscountScheme.setEnabled(true);
            cbDiscountScheme.setChecked(true);
        } else {
            cbDiscountScheme.setEnabled(false);
            tvDiscountScheme.setText(String.valueOf(roundTwoDecimals("0")));
            tvDiscountScheme.setEnabled(false);
        }


        // The discount here takes the dealer amount as shown, without checking cbDealerDiscount.
        calculateDiscount(!TextUtils.isEmpty(tvDealerDiscount.getText().toString()) ? tvDealerDiscount.getText().toString() : "0");

        setSellingPriceDiscount();


        // EPC is charged on the ex-showroom price using the running sum of EPC rates. With two
        // rows of 0.5 on 700000, the shown amount ends at 7000.00.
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
        // Builds the request tax list and the summed rate. A TCS row is added only when tvTCSTax
        // already holds an amount above zero, and it carries that amount. Every other row is
        // priced on the discounted selling price, and all except EPC add to the rate, so SGST 14
        // and CGST 14 give "28.00". setTaxChargesForm rebuilds this list at submit.
        if (schemePriceResponse.getTax().size() > 0) {

            ArrayList<Tax> taxList = new ArrayList<>();
            float totalTaxRate = 0;
            for (int i = 0; i < schemePriceResponse.getTax().size(); i++) {
                Tax taxTemp = new Tax();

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
            // tvTax has no watcher, so the invoice price is recalculated explicitly next.
            tvTax.setText(String.valueOf(roundTwoDecimals(totalTaxRate)));
        }

        setVehicleInvoicePrice();

        // Each server charge goes into the request list with its codes and rate but no amount.
        // setOtherChargesForForm fills the amounts from the fields at submit.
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

                // After a quotation pick, the quotation's charge amounts stay. Otherwise the
                // server amounts are loaded, and each write fires the on-road or add-on
                // recalculation. Insurance is shown as received, without rounding.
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

                    if (schemePriceResponse.getOtherCharges().get(i).getCHARGTYPE().equalsIgnoreCase("INS"))
                        etInsurance.setText((schemePriceResponse.getOtherCharges().get(i).getCHARGAMNT()));


                    if (schemePriceResponse.getOtherCharges().get(i).getCHARGTYPE().equalsIgnoreCase("IC"))
                        etIncedentalCharge.setText(String.valueOf(roundTwoDecimals(schemePriceResponse.getOtherCharges().get(i).getCHARGAMNT())));

                    if (schemePriceResponse.getOtherCharges().get(i).getCHARGTYPE().equalsIgnoreCase("ZDEP"))
                        etZeroDep.setText(String.valueOf(roundTwoDecimals(schemePriceResponse.getOtherCharges().get(i).getCHARGAMNT())));
                }

                othersChargesList.add(otherCharge);
            }

            // 7 equals TYPE_ACCESSORIES.
            calculateAddOnTotal(!TextUtils.isEmpty(etAccessories.getText().toString()) ? etAccessories.getText().toString() : "0", 7);

            // Inside this branch, the on-road price and the loan are recomputed explicitly so that
            // they reflect every charge written above.
            Float onRoadPrice = calculateOnRoadPrice();

            tvOnRoadPrice.setText(String.valueOf(roundTwoDecimals(onRoadPrice)));
            calculateLoanAmount();

            // The shield and RSA plan lists are rebuilt only inside this branch, with a "Select"
            // entry at 0. A reply without other charges leaves the earlier plan lists in place.
            ArrayList<ShieldDetail> shieldDetailArrayList = new ArrayList<>();
            shieldDetailArrayListNew=new ArrayList<>();
            if (schemePriceResponse.getShieldDetails().size() > 0) {
                for (int i = 0; i < schemePriceResponse.getShieldDetails().size(); i++) {
                    ShieldDetail shieldDetail = new ShieldDetail();
                    shieldDetail.setCHARGDESC(schemePriceResponse.getShieldDetails().get(i).getCHARGDESC());
                    shieldDetail.setCMCHARGSK(schemePriceResponse.getShieldDetails().get(i).getCMCHARGSK());
                    shieldDetailArrayList.add(shieldDetail);

                    // Each plan becomes a spinner entry holding its description and ORDRSRL code,
                    // which the shield listener matches on.
                    shieldDetailArrayListNew.add(new CodeDescriptionBean(schemePriceResponse.getShieldDetails().get(i).getCHARGDESC(),schemePriceResponse.getShieldDetails().get(i).getORDRSRL(),false));
                }
            }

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

            rsaDetailArrayListNew.add(0,new CodeDescriptionBean("Select","",false));
            spinRSAPlan.setAdapter(new MasterClassTypeBeanArrayAdapter(mContext,rsaDetailArrayListNew));


        }
        // Replaced by setOtherChargesForForm when the booking is prepared.
        createBookingRequest.setOtherCharges(othersChargesList);

        // The corporate scheme name and category are set only for customers whose type is not
        // "IND". At submit, setCorporateDetailForForm replaces the category with SCHEMCD and the
        // amount with the shown bonus.
        if (schemePriceResponse.getCorporateDetails()!=null && schemePriceResponse.getCorporateDetails().size() > 0) {
            if (!followUpDetails.getCustomerType().equalsIgnoreCase("IND")) {
                etCorporateScheme.setText(schemePriceResponse.getCorporateDetails().get(0).getSCHEMNAME());
                corporateDetailForForm.setCorporatecategory(schemePriceResponse.getCorporateDetails().get(0).getSCHEMTYPE());
                corporateDetailForForm.setCorpSchmeAmount(schemePriceResponse.getCorporateDetails().get(0).getSCHEMAMNT());
            }

        } else {
            // With no corporate detail, the scheme name is blanked.
            etCorporateScheme.setText("");


        }

        if (followUpDetails.getExchangeStatus() != null && followUpDetails.getExchangeStatus().equalsIgnoreCase("Y")) {

            if (schemePriceResponse.getExchangeLoyaltyDetails() != null && schemePriceResponse.getExchangeLoyaltyDetails().size() > 0) {

                for (int i = 0; i < schemePriceResponse.getExchangeLoyaltyDetails().size(); i++) {
                    if (schemePriceResponse.getExchangeLoyaltyDetails().get(i).getSCHEMTYPE().equalsIgnoreCase("EX")) {
                        etExchangeScheme.setText(schemePriceResponse.getExchangeLoyaltyDetails().get(i).getSCHEMNAME());

                    }
                }
            }

        } else {

            // Without an exchange, the exchange and loyalty scheme names are blanked.
            etExchangeScheme.setText("");
            etLoyaltyScheme.setText("");

        }

        // Scheme code, type and amount come from the first scheme; setSchemeDetailForForm later
        // replaces the amount with the shown value.
        if (schemePriceResponse.getSchemeDetails() != null && schemePriceResponse.getSchemeDetails().size() > 0) {
            schemeDetailForForm.setConsumerSchemecode(schemePriceResponse.getSchemeDetails().get(0).getSCHEMCD());
            schemeDetailForForm.setSchemetype(schemePriceResponse.getSchemeDetails().get(0).getSCHEMTYPE());
            schemeDetailForForm.setAmount(schemePriceResponse.getSchemeDetails().get(0).getSCHEMAMNT());
        }
        // Cleared so that the next price reply loads the server charge amounts again.
        isQuotationSelected = false;
    }

    /**
     * Gives the same total as calculateDiscount() except that the dealer amount is passed in and
     * counted whether or not cbDealerDiscount is checked. The other checked bonuses are added, and
     * the loyalty term is 0.
     */
    private void calculateDiscount(String dealerDiscount) {
        String corporateBonus = (cbCorporateBonus.isChecked()) ? getStringFromView(tvCorporateBonus, "0") : "0";
        String exchangeBonus = (cbExchangeBonus.isChecked()) ? getStringFromView(tvExchangeBonus, "0") : "0";
        String schemeBonus = (cbDiscountScheme.isChecked()) ? getStringFromView(tvDiscountScheme, "0") : "0";
        String otherScheme = "0";
        Float total = Float.parseFloat(dealerDiscount) + Float.parseFloat(corporateBonus) + Float.parseFloat(exchangeBonus) + Float.parseFloat(schemeBonus) + Float.parseFloat(otherScheme);
        tvDiscount.setText(String.valueOf(roundTwoDecimals(total)));
        setSellingPriceDiscount();
    }

    /**
     * Sums invoice price, TCS, registration, FASTag, VIP plate, road tax, insurance, incidental
     * charges and EPC, with empty fields as 0. Example: 1019520 + 10195.20 + 5000 + 80000 + 30000
     * = 1144715.20. Zero-dep and add-ons are not in this sum; the add-ons join the net price at
     * submit.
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

    /**
     * The loan is the on-road price minus the exchange value and the down payment, for example
     * 1144715.20 - (200000 + 100000) = 844715.20. The watchers stop each deduction on its own from
     * exceeding the on-road price, but not their sum, so the result can go below zero. Writing
     * tvLoanAmt recalculates the EMI.
     */
    private void calculateLoanAmount() {

        Float onRoadPrice = Float.parseFloat(String.valueOf(getStringFromView(tvOnRoadPrice, "0")));
        Float exchangeValue = Float.parseFloat(String.valueOf(getStringFromView(etExchangeValue, "0")));
        Float downPayment = Float.parseFloat(String.valueOf(getStringFromView(etDownPayment, "0")));
        Float loanAmount = onRoadPrice - (exchangeValue + downPayment);
        tvLoanAmt.setText(String.valueOf(roundTwoDecimals(loanAmount)));
    }

    /**
     * Opens a date picker starting today and writes the chosen date as dd/MM/yyyy with English
     * digits. No date range is enforced.
     */
    private void setDateToView(final EditText dateToView) {
        final Calendar myCalendar = Calendar.getInstance();


        DatePickerDialog.OnDateSetListener date = (view, year, monthOfYear, dayOfMonth) -> {
            myCalendar.set(Calendar.YEAR, year);
            myCalendar.set(Calendar.MONTH, monthOfYear);
            myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            String myFormat = "dd/MM/yyyy";
            SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.ENGLISH);
            dateToView.setText(sdf.format(myCalendar.getTime()));
        };


        new DatePickerDialog(mContext, date, myCalendar
                .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                myCalendar.get(Calendar.DAY_OF_MONTH)).show();
    }


    /**
     * Stores the amount in the field that matches elementId, then sums accessories, shield and RSA
     * from the views. When called from the shield or RSA listener, the new amount is not yet in
     * its view; the listener's later setText brings the total up to date.
     */
    private void calculateAddOnTotal(String amount, int elementId) {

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

        Float addOnTotal = Float.parseFloat(String.valueOf(getStringFromView(etAccessories, "0"))) +
                Float.parseFloat(String.valueOf(getStringFromView(tvShieldAmt, "0"))) +
                Float.parseFloat((String.valueOf(getStringFromView(tvRSAAmt, "0"))));
        tvAddOnTotal.setText(String.valueOf(roundTwoDecimals(addOnTotal)));
    }

    /**
     * Fills createBookingRequest from the views, the form beans and the last price reply. For any
     * status other than "Draft" it then runs checkForCreateBooking and, if that passes, opens the
     * OTP dialog; a draft stops after building. The bean setters run before that check because it
     * reads the registration and insurance codes from orderDetailForForm.
     */
    private void prepareCreateBookingRequest(String status) {
        if (validateCreateBookingFormBean()) {

            String DSCName = "",contactNumber="",DSCEmpCode="";

            KVPairOperation kvPairOperation = new KVPairOperation(mContext);
            // The profile is read again synchronously for the consultant fields. It is parsed only
            // when it is non-empty and the follow-up has a model group; otherwise the three values
            // stay empty.
            String dscProfileJsonStr = kvPairOperation.getValueForKey("mpw_dsc_profile");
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
            // The selling price and the total discount are sent as shown on screen.
            createBookingRequest.setSellingPrice(getStringFromView(tvSellingPrice, "0"));
            createBookingRequest.setDiscount(getStringFromView(tvDiscount, "0"));

            // The consultant's employee code, name and phone come from the profile just read.
            createBookingRequest.setSCDMSemployeecode(DSCEmpCode);
            createBookingRequest.setOtConsultantName(DSCName);
            createBookingRequest.setOtConsultantPhn(contactNumber);

            // Net payable is the on-road price plus the add-on total, for example 500000 + 2000
            // gives "502000.0". It goes through String.valueOf on a Float, so it is not rounded to
            // two places.
            Float netPriceToBePaid =Float.parseFloat(String.valueOf(getStringFromView(tvOnRoadPrice, "0"))) + Float.parseFloat(String.valueOf(getStringFromView(tvAddOnTotal,"0")));

            createBookingRequest.setNetPriceTobePaid(String.valueOf(netPriceToBePaid));
            // Tax and other charges are rebuilt from the last price reply and the current fields,
            // replacing the lists that bindDataNew set.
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

            // The exchange bean is always filled but is sent only when the exchange status is "Y".
            setExchangeDetailForForm();
            ArrayList<Exchangedetail> exchangedetailArrayList = new ArrayList<Exchangedetail>();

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
            // The corporate detail is sent only for customers whose type is not "IND" and whose
            // corporate box is checked, and the scheme detail only when the scheme box is checked.
            // Booking and finance details are always sent as single entries.
            if (!followUpDetails.getCustomerType().equalsIgnoreCase("IND") && cbCorporateBonus.isChecked())
                corporateDetailArrayList.add(corporateDetailForForm);


            createBookingRequest.setCorporateDetails(corporateDetailArrayList);

            setSchemeDetailForForm();
            ArrayList<SchemeDetail> schemeDetailArrayList = new ArrayList<SchemeDetail>();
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



            if (!status.equalsIgnoreCase("draft")) {

                if (checkForCreateBooking()) {
                    showOTPConfirmationDialogForEbooking();

                }
            }
        }

    }

    /**
     * Rebuilds the request tax list from the last price reply. TCS is included only when the shown
     * amount is above zero, and carries that amount. EPC is charged on the ex-showroom price, so 1
     * on 700000 gives 7000.00. Every other type is charged on the discounted selling price, so
     * SGST 14 on 796500 gives 111510.00. With no reply or no tax rows, the earlier list stays.
     */
    private void setTaxChargesForm() {


        if (getVehicleSchemePriceResponse != null) {
            if (getVehicleSchemePriceResponse.getTax().size() > 0) {
                Tax taxForm;
                ArrayList<Tax> taxArrayList = new ArrayList();
                for (int i = 0; i < getVehicleSchemePriceResponse.getTax().size(); i++) {
                    taxForm = new Tax();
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
     * Builds the other charges from the last price reply. Each amount comes from its field, and a
     * row is kept only when that amount is above zero; rows of other charge types are dropped. The
     * request list is always replaced, with an empty list when there is no reply.
     */
    private void setOtherChargesForForm() {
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
        createBookingRequest.setOtherCharges(otherChargesArrayList);
    }

    /**
     * Copies the customer fields. Corporate name, type and code stay empty for "IND" customers;
     * for others they come from the follow-up record and master data. Tehsil and district come
     * from pinCodeBean, only once a pin code has been looked up.
     */
    private void setCustomerDetailForForm() {
        customerDetailForForm.setCustomerName(getStringFromView(etCustomerName,""));
        customerDetailForForm.setCustomerType(followUpDetails.getCustomerType());
        customerDetailForForm.setCorporateName("");
        customerDetailForForm.setCorporateType("");
        customerDetailForForm.setCorporateCode("");
        if(!followUpDetails.getCustomerType().equalsIgnoreCase("IND")){
            String copName=masterSyncQueries.getNameFromCodeForAll("MASTER_CORPORATE_DETAILS",
                    "corp_code_desc", "corp_code",followUpDetails.getCorpCode());
            customerDetailForForm.setCorporateName(copName);
            customerDetailForForm.setCorporateType(followUpDetails.getCorpType());
            customerDetailForForm.setCorporateCode(followUpDetails.getCorpCode());
        }
        customerDetailForForm.setCustomerAddress1(getStringFromView(etCustAddress1,""));
        customerDetailForForm.setAddress2(getStringFromView(etCustAddress2,""));
        customerDetailForForm.setAddress3(getStringFromView(etCustAddress3,""));
        customerDetailForForm.setPincode(getStringFromView(etPinCode,""));
        if (pinCodeBean != null) {
            customerDetailForForm.setTehsil(pinCodeBean.getTehsilCode());
            customerDetailForForm.setDistrict(pinCodeBean.getDistrictCode());
        }
        customerDetailForForm.setLandline(getStringFromView(etLandline,""));
        customerDetailForForm.setMobileno(getStringFromView(etMobile,""));
    }
    /**
     * Order codes are read from the lists at the spinners' selected positions. The shield and RSA
     * types use the selected plan's CHARGCD at position - 1, and stay empty when "Select" is
     * chosen or there are no plans.
     */
    private void setOrderDetailForForm() {
        orderDetailForForm.setDeliveryLocation(getStringFromView(etDeliveryLoc,""));
        orderDetailForForm.setCustomerExpectedDeliveryDate(getStringFromView(etExDeliveryDate,""));
        orderDetailForForm.setCommitedDeliveryDate(getStringFromView(etCommittedDeliveryDate,""));
        orderDetailForForm.setRegistrationBy(arrRegisterBy.get(spRegistrationBy.getSelectedItemPosition()).getCode());
        orderDetailForForm.setRegistrationType(arrRegisterType.get(spRegistrationType.getSelectedItemPosition()).getCode());
        orderDetailForForm.setInsuranceBy(arrInsuranceBy.get(spInsuranceBy.getSelectedItemPosition()).getCode());
        orderDetailForForm.setInsuranceType(arrInsuranceType.get(spInsuranceType.getSelectedItemPosition()).getCode());
        orderDetailForForm.setInsurerName(getStringFromView(etInsuranceName,""));
        orderDetailForForm.setShieldType("");
        orderDetailForForm.setRSAType("");
        if(getVehicleSchemePriceResponse!=null && getVehicleSchemePriceResponse.getShieldDetails()!=null && getVehicleSchemePriceResponse.getShieldDetails().size()>0){
            if(spinShieldPlan.getAdapter()!=null && spinShieldPlan.getSelectedItemPosition()!=0)
                orderDetailForForm.setShieldType(getVehicleSchemePriceResponse.getShieldDetails().get(spinShieldPlan.getSelectedItemPosition()-1).getCHARGCD());
        }
        if(getVehicleSchemePriceResponse!=null && getVehicleSchemePriceResponse.getRSADetails()!=null && getVehicleSchemePriceResponse.getRSADetails().size()>0){
            if(spinRSAPlan.getAdapter()!=null && spinRSAPlan.getSelectedItemPosition()!=0)
                orderDetailForForm.setRSAType(getVehicleSchemePriceResponse.getRSADetails().get(spinRSAPlan.getSelectedItemPosition()-1).getCHARGCD());
        }
    }
    /**
     * Exchange values come straight from the fields, plus the make and model codes saved in
     * setDataToUI.
     */
    private void setExchangeDetailForForm() {
        exchangedetailForForm.setOldCustomerName(getStringFromView(etOldCustName,""));
        exchangedetailForForm.setModelYear(getStringFromView(etOldVehicleYear,""));
        exchangedetailForForm.setRegistrationNo(getStringFromView(etOldVehicleRegNo,""));
        exchangedetailForForm.setPriceOffered(getStringFromView(etExchangeValue,""));
        exchangedetailForForm.setOldVehMake(oldVehicleMake);
        exchangedetailForForm.setOldVehModel(oldVehicleModel);
    }
    /**
     * Filled only for customers whose type is not "IND" when the last reply has a corporate
     * scheme; otherwise the bean keeps what bindDataNew or an earlier submit left.
     */
    private void setCorporateDetailForForm() {
        if(getVehicleSchemePriceResponse!=null && getVehicleSchemePriceResponse.getCorporateDetails()!=null && getVehicleSchemePriceResponse.getCorporateDetails().size()>0
                && !followUpDetails.getCustomerType().equalsIgnoreCase("IND")){
            corporateDetailForForm.setCorporatecategory(getVehicleSchemePriceResponse.getCorporateDetails().get(0).getSCHEMCD());
            corporateDetailForForm.setCorpSchmeAmount(getStringFromView(tvCorporateBonus,""));
        }
    }

    /**
     * Takes the first scheme's code and type, and the scheme amount shown on screen.
     */
    private void setSchemeDetailForForm() {
        if(getVehicleSchemePriceResponse!=null && getVehicleSchemePriceResponse.getSchemeDetails()!=null && getVehicleSchemePriceResponse.getSchemeDetails().size()>0){
            schemeDetailForForm.setConsumerSchemecode(getVehicleSchemePriceResponse.getSchemeDetails().get(0).getSCHEMCD());
            schemeDetailForForm.setSchemetype(getVehicleSchemePriceResponse.getSchemeDetails().get(0).getSCHEMTYPE());
            schemeDetailForForm.setAmount(getStringFromView(tvDiscountScheme,""));
        }
    }

    /**
     * The finance-by and financer codes are read at the selected spinner positions; the amounts
     * and the rate are the raw field texts.
     */
    private void setFinanceDetailForForm() {
        financeDetailForForm.setDownPayment(getStringFromView(etDownPayment,""));
        financeDetailForForm.setTenure(getStringFromView(etTenure,""));
        financeDetailForForm.setLoanAmount(getStringFromView(tvLoanAmt,""));
        financeDetailForForm.setFinanceBy(arrFinanceBy.get(spFinanceBy.getSelectedItemPosition()).getCode());
        financeDetailForForm.setFinanceCompany(arrFinanceList.get(etFinancer.getSelectedItemPosition()).getCode());
        financeDetailForForm.setInterestRate(getStringFromView(etFinanceRate,""));
        financeDetailForForm.setExpectedEMI(getStringFromView(tvEMI,""));
    }

    /**
     * The cheque date field is also used as the booking date.
     */
    private void setBookingDetailForForm() {
        bookingDetailForForm.setAmountReceived(getStringFromView(etAmtReceived,""));
        bookingDetailForForm.setBookingAmount(getStringFromView(etBookingAmt,""));
        bookingDetailForForm.setDate(getStringFromView(etChequeDate,""));
        bookingDetailForForm.setChequeDetails(getStringFromView(etCheque,""));
        bookingDetailForForm.setDrawnOn(getStringFromView(etDrawnOn,""));
    }
    /**
     * Returns the view's text, or defaultValue when the text is empty. EditText is a TextView, so
     * the first branch already handles both; non-text views always get the default.
     */
    private String getStringFromView(View element, String defaultValue) {
        if (element instanceof TextView) {
            TextView elementText = (TextView) element;
            if (!TextUtils.isEmpty(elementText.getText().toString()))
                return elementText.getText().toString();
            else
                return defaultValue;
        } else if (element instanceof EditText) {
            EditText elementText = (EditText) element;
            if (!TextUtils.isEmpty(elementText.getText().toString()))
                return elementText.getText().toString();
            else
                return defaultValue;
        } else {
            return defaultValue;
        }
    }

    /**
     * Shows the OTP dialog for the entered mobile number, and sends the request as built when the
     * dialog reports dismissal. createBookingRequest must be complete before this is called.
     */
    private void showOTPConfirmationDialogForEbooking() {
        OTPDialog otpDialog = new OTPDialog();
        otpDialog.setCustomerNumber(getStringFromView(etMobile,""));
        otpDialog.setChangeName(getResources().getString(R.string.cancel));
        otpDialog.show(getSupportFragmentManager(), OTPDialog.class.getSimpleName());
        otpDialog.setOnOTPDialogDismiss(new OTPDialog.OnOTPDialogDismiss() {
            @Override
            public void onOTPDialogDismissed(String enteredOTP) {
                //hit e-booking Api
                sendCreateEBookingBeanToServer(createBookingRequest);
            }
        });
    }


    /**
     * Posts the request to the create-booking service; the reply goes to
     * createEBookingResponseInterface.
     */
    private void sendCreateEBookingBeanToServer(CreateBookingRequest createBookingRequest) {
        ServerConnection<CreateBookingResponse> serverConnection =
                new ServerConnection<CreateBookingResponse>(true, mContext, "https://booking-gateway.example/dms_prod/preSales/createBooking", createBookingRequest, CreateBookingResponse.class, "POST", "SERVICE_CREATE_E_BOOKING",createEBookingResponseInterface);
        serverConnection.execute(MPWMainActivity.IMEI_CODE);
    }

    /**
     * Builds the booking form as an A4 PDF at fileName, overwriting any file already there, and
     * remembers the path in fileURL. When showDialog is true the finished file is opened in
     * PDFViewActivityDialog. IO and iText errors go to the caller, and a blank or non-numeric
     * amount field ends the method with a NumberFormatException before the table is added; the
     * output stream is still closed.
     */
    private void createEBookingPdf(String fileName, String formId, boolean showDialog) throws IOException, DocumentException {
        // An existing file at the path is removed first.
        if (new File(fileName).exists()) {
            new File(fileName).delete();
        }
        Document document = new Document();
        FileOutputStream fileOutputStream = new FileOutputStream(fileName);
        // Everything up to document.close is inside the try, so the stream is closed even when
        // iText or a number parse fails.
        try {
        PdfWriter pdfWriter = PdfWriter.getInstance(document,
                fileOutputStream);
        document.open();
        // Only the last grouping interval of the pattern counts, so amounts come out in groups of
        // three with up to two decimals, using the default locale's symbols; for example, 1019520
        // becomes "1,019,520".
        DecimalFormat decimalFormat = new DecimalFormat("#,##,##,###.##");
        document.setPageSize(PageSize.A4);
        document.addCreationDate();
        document.addAuthor("Sales Gene");
        document.addCreator("E Booking");

        BaseColor colorAccent = new BaseColor(0, 153, 204, 255);
        BaseColor colorAccent1 = new BaseColor(255, 255, 255, 255);
        BaseColor colorAccent2 = new BaseColor(0, 0, 0, 255);
        BaseColor colorblue = new BaseColor(255, 0, 0, 255);
        BaseColor colorCompanyName = new BaseColor(210, 27, 27, 255);
        // The font is loaded from the app's assets path and embedded in the PDF.
        BaseFont urName = BaseFont.createFont("assets/fonts/arial.ttf", "UTF-8", BaseFont.EMBEDDED);

        Font mColorAccentFont = new Font(urName, 8.0f, Font.NORMAL, colorAccent2);

        // Eight-column table. The colspans of every row add up to 8, so adding or removing a cell
        // shifts all later cells into other rows.
        PdfPTable table = new PdfPTable(8);
        table.setTotalWidth(document.getPageSize().getWidth() - 37);
        table.setLockedWidth(true);
        Font mColorAccentFont1 = new Font(urName, 9.0f, Font.NORMAL, colorAccent1);
        Font mOrange = new Font(urName, 11.0f, Font.BOLD, colorCompanyName);
        Font mOrange1 = new Font(urName, 9.0f, Font.BOLD, colorCompanyName);

        // Draws a bordered box around the page area before the table is added.
        Rectangle mDrawingBanner = new Rectangle(577f, 825f, 18f, 15f);
        mDrawingBanner.enableBorderSide(Rectangle.TOP);
        mDrawingBanner.enableBorderSide(Rectangle.RIGHT);
        mDrawingBanner.enableBorderSide(Rectangle.BOTTOM);
        mDrawingBanner.enableBorderSide(Rectangle.LEFT);
        mDrawingBanner.setBorderColor(BaseColor.BLACK);
        mDrawingBanner.setBorder(Rectangle.BOX);
        mDrawingBanner.setBorderWidth(1);
        document.add(mDrawingBanner);

        // The dealer name heads the page in bold across all eight columns.
        PdfPCell myCell = new PdfPCell(new Phrase(DealerName, mOrange));
        myCell.setColspan(8);
        myCell.setHorizontalAlignment(1);
        myCell.setPaddingBottom(15f);
        myCell.setPaddingTop(10f);
        myCell.setBorder(Rectangle.NO_BORDER);
        myCell.setBorderColorBottom(BaseColor.WHITE);
        table.addCell(myCell);

        // Draft PDFs get a PDFEventListener, registered before the table is added, so it takes
        // part in page events from then on.
        if (formId.equalsIgnoreCase("Draft")) {
            PDFEventListener event = new PDFEventListener();
            pdfWriter.setPageEvent(event);
        }

        Font mColorAccentFont2 = new Font(urName, 8.0f, Font.NORMAL, colorAccent2);
        Font mColorAccent1Font1 = new Font(urName, 8.0f, Font.BOLD, colorblue);

        // The header shows the consultant's email and phone from the stored profile.
        Phrase mobileNo = new Phrase("Email: ", mColorAccent1Font1);
        mobileNo.add(new Chunk(dealer_sales_agent_eid, mColorAccentFont2));
        myCell = new PdfPCell(mobileNo);
        myCell.setColspan(4);
        myCell.setPaddingBottom(5f);
        myCell.setBorder(Rectangle.TOP | Rectangle.BOTTOM | Rectangle.LEFT);
        myCell.setHorizontalAlignment(1);
        table.addCell(myCell);

        mobileNo = new Phrase("Phone: ", mColorAccent1Font1);
        mobileNo.add(new Chunk(dealer_sales_agent_cno, mColorAccentFont2));
        myCell = new PdfPCell(mobileNo);
        myCell.setColspan(4);
        myCell.setPaddingBottom(5f);
        myCell.setBorder(Rectangle.TOP | Rectangle.BOTTOM | Rectangle.RIGHT);
        myCell.setHorizontalAlignment(1);
        table.addCell(myCell);

        myCell = new PdfPCell(new Phrase("ORDER TAKING FORM(eOTF) CUM COMMITMENT CHECKLIST", mOrange1));
        myCell.setColspan(8);
        myCell.setPadding(5f);
        myCell.setHorizontalAlignment(1);
        table.addCell(myCell);
//---------------------- Customer Details start------------------------------------------------
        myCell = new PdfPCell(new Phrase("Customer Details", mColorAccentFont1));
        myCell.setColspan(8);
        myCell.setHorizontalAlignment(1);
        myCell.setPaddingBottom(6f);
        myCell.setBackgroundColor(colorCompanyName);
        table.addCell(myCell);

        myCell = new PdfPCell(new Phrase("Customer Name", mColorAccentFont));
        myCell.setColspan(2);
        myCell.setPadding(3f);
        myCell.setBorder(Rectangle.NO_BORDER);
        table.addCell(myCell);

        // Name and address come from the follow-up record, not from the edited fields. City is the
        // district name, and State is the one found for the pin code.
        myCell = new PdfPCell(new Phrase(":  " + followUpDetails.getCustFullName(), mColorAccentFont));
        myCell.setColspan(6);
        myCell.setBorder(Rectangle.NO_BORDER);
        myCell.setPadding(3f);
        table.addCell(myCell);

        myCell = new PdfPCell(new Phrase("Address", mColorAccentFont));
        myCell.setColspan(2);
        myCell.setPadding(3f);
        myCell.setBorder(Rectangle.NO_BORDER);
        table.addCell(myCell);

        myCell = new PdfPCell(new Phrase(":  " + followUpDetails.getAddressLine1() + "\n"
                + followUpDetails.getAddressLine2() + "\n" + followUpDetails.getAddressLine3(), mColorAccentFont));
        myCell.setColspan(2);
        myCell.setBorder(Rectangle.NO_BORDER);
        myCell.setPadding(3f);
        table.addCell(myCell);

        myCell = new PdfPCell(new Phrase("City", mColorAccentFont));
        myCell.setColspan(2);
        myCell.setPadding(3f);
        myCell.setBorder(Rectangle.NO_BORDER);
        table.addCell(myCell);

        myCell = new PdfPCell(new Phrase(":  " + spinDistrict.getText(), mColorAccentFont));
        myCell.setColspan(2);
        myCell.setBorder(Rectangle.NO_BORDER);
        myCell.setPadding(3f);
        table.addCell(myCell);

        myCell = new PdfPCell(new Phrase("State", mColorAccentFont));
        myCell.setColspan(2);
        myCell.setPadding(3f);
        myCell.setBorder(Rectangle.NO_BORDER);
        table.addCell(myCell);

        myCell = new PdfPCell(new Phrase(":  " + stateName, mColorAccentFont));
        myCell.setColspan(2);
        myCell.setBorder(Rectangle.NO_BORDER);
        myCell.setPadding(3f);
        table.addCell(myCell);
//Pincode
        myCell = new PdfPCell(new Phrase("Pincode", mColorAccentFont));
        myCell.setColspan(2);
        myCell.setPadding(3f);
        myCell.setBorder(Rectangle.NO_BORDER);
        table.addCell(myCell);

        myCell = new PdfPCell(new Phrase(":  " + etPinCode.getText().toString(), mColorAccentFont));
        myCell.setColspan(2);
        myCell.setBorder(Rectangle.NO_BORDER);
        myCell.setPadding(3f);
        table.addCell(myCell);
//----------------------MobileNumber------------------------------------------------
        myCell = new PdfPCell(new Phrase("MobileNumber", mColorAccentFont));
        myCell.setColspan(2);
        myCell.setPadding(3f);
        myCell.setBorder(Rectangle.NO_BORDER);
        table.addCell(myCell);

        myCell = new PdfPCell(new Phrase(":  " + etMobile.getText().toString(), mColorAccentFont));
        myCell.setColspan(2);
        myCell.setBorder(Rectangle.NO_BORDER);
        myCell.setPadding(3f);
        table.addCell(myCell);
//LandLine
        myCell = new PdfPCell(new Phrase("LandLine", mColorAccentFont));
        myCell.setColspan(2);
        myCell.setPadding(3f);
        myCell.setBorder(Rectangle.NO_BORDER);
        table.addCell(myCell);

        // An empty landline prints "- -".
        if (!TextUtils.isEmpty(etLandline.getText().toString())) {
            myCell = new PdfPCell(new Phrase(":  " + etLandline.getText().toString(), mColorAccentFont));
            myCell.setColspan(2);
            myCell.setBorder(Rectangle.NO_BORDER);
            myCell.setPadding(3f);
            table.addCell(myCell);
        } else {
            myCell = new PdfPCell(new Phrase(":  " + "- -", mColorAccentFont));

            myCell.setColspan(2);
            myCell.setBorder(Rectangle.NO_BORDER);
            myCell.setPadding(3f);
            table.addCell(myCell);
        }

//----------------------EMAil------------------------------------------------
        myCell = new PdfPCell(new Phrase("Email", mColorAccentFont));
        myCell.setColspan(2);
        myCell.setPadding(3f);
        myCell.setBorder(Rectangle.NO_BORDER);
        table.addCell(myCell);

        myCell = new PdfPCell(new Phrase(":  " + etCustomerEmail.getText().toString(), mColorAccentFont));
        myCell.setColspan(6);
        myCell.setBorder(Rectangle.NO_BORDER);
        myCell.setPadding(3f);
        table.addCell(myCell);
//---------------------- Customer Details end------------------------------------------------

//---------------------- Order Details start------------------------------------------------
        myCell = new PdfPCell(new Phrase("Order Details", mColorAccentFont1));
        myCell.setColspan(8);
        myCell.setHorizontalAlignment(1);
        myCell.setPaddingBottom(6f);
        myCell.setBackgroundColor(colorCompanyName);
        table.addCell(myCell);
//----------------------MODEL------------------------------------------------
        myCell = new PdfPCell(new Phrase("Model", mColorAccentFont));
        myCell.setColspan(2);
        myCell.setPadding(3f);
        myCell.setBorder(Rectangle.NO_BORDER);
        table.addCell(myCell);

        myCell = new PdfPCell(new Phrase(":  " + etModel.getText().toString(), mColorAccentFont));
        myCell.setColspan(2);
        myCell.setBorder(Rectangle.NO_BORDER);
        myCell.setPadding(3f);
        table.addCell(myCell);

//----------------------variant------------------------------------------------
        myCell = new PdfPCell(new Phrase("Variant", mColorAccentFont));
        myCell.setColspan(2);
        myCell.setPadding(3f);
        myCell.setBorder(Rectangle.NO_BORDER);
        table.addCell(myCell);

        // The Variant row prints the resolved model code, and Color prints the chosen colour
        // description.
        myCell = new PdfPCell(new Phrase(":  " + interestedModelVariant, mColorAccentFont));
        myCell.setColspan(2);
        myCell.setBorder(Rectangle.NO_BORDER);
        myCell.setPadding(3f);
        table.addCell(myCell);

//----------------------color------------------------------------------------

        myCell = new PdfPCell(new Phrase("Color", mColorAccentFont));
        myCell.setColspan(2);
        myCell.setPadding(3f);
        myCell.setBorder(Rectangle.NO_BORDER);
        table.addCell(myCell);

        myCell = new PdfPCell(new Phrase(":  " + varientColor, mColorAccentFont));
        myCell.setColspan(2);
        myCell.setBorder(Rectangle.NO_BORDER);
        myCell.setPadding(3f);
        table.addCell(myCell);
//----------------------Delivery Location------------------------------------------------
        myCell = new PdfPCell(new Phrase("Delivery Location", mColorAccentFont));
        myCell.setColspan(2);
        myCell.setPadding(3f);
        myCell.setBorder(Rectangle.NO_BORDER);
        table.addCell(myCell);

        myCell = new PdfPCell(new Phrase(":  " + etDeliveryLoc.getText().toString(), mColorAccentFont));
        myCell.setColspan(2);
        myCell.setBorder(Rectangle.NO_BORDER);
        myCell.setPadding(3f);
        table.addCell(myCell);

        myCell = new PdfPCell(new Phrase(" ", mColorAccentFont));
        myCell.setColspan(4);
        myCell.setPadding(3f);
        myCell.setBorder(Rectangle.NO_BORDER);
        table.addCell(myCell);

//----------------------Expected Delivery Date-----------------------------------------------
        myCell = new PdfPCell(new Phrase("Expected Delivery Date", mColorAccentFont));
        myCell.setColspan(2);
        myCell.setPadding(3f);
        myCell.setBorder(Rectangle.NO_BORDER);
        table.addCell(myCell);

        myCell = new PdfPCell(new Phrase(":  " + ApplicationUtils.convertDate(etExDeliveryDate.getText().toString(),
                "dd-MMM-yyyy", "GMT"), mColorAccentFont));
        myCell.setColspan(2);
        myCell.setBorder(Rectangle.NO_BORDER);
        myCell.setPadding(3f);
        table.addCell(myCell);

        myCell = new PdfPCell(new Phrase(" ", mColorAccentFont));
        myCell.setColspan(4);
        myCell.setPadding(3f);
        myCell.setBorder(Rectangle.NO_BORDER);
        table.addCell(myCell);

//---------------------Committed Delivery Date
        myCell = new PdfPCell(new Phrase("Committed Delivery Date", mColorAccentFont));
        myCell.setColspan(2);
        myCell.setPadding(3f);
        myCell.setBorder(Rectangle.NO_BORDER);
        table.addCell(myCell);

        myCell = new PdfPCell(new Phrase(":  " + ApplicationUtils.convertDate(etCommittedDeliveryDate.getText().toString(),
                "dd-MMM-yyyy", "GMT"), mColorAccentFont));
        myCell.setColspan(2);
        myCell.setBorder(Rectangle.NO_BORDER);
        myCell.setPadding(3f);
        table.addCell(myCell);
//---------------------- Order Details end------------------------------------------------

//---------------------- Booking Details start------------------------------------------------
        myCell = new PdfPCell(new Phrase("Booking Details", mColorAccentFont1));
        myCell.setColspan(8);
        myCell.setHorizontalAlignment(1);
        myCell.setPaddingBottom(6f);
        myCell.setBackgroundColor(colorCompanyName);
        table.addCell(myCell);
//----------------------Booking Amount------------------------------------------------
        myCell = new PdfPCell(new Phrase("Booking Amnt(RS)", mColorAccentFont));
        myCell.setColspan(2);
        myCell.setPadding(3f);
        myCell.setBorder(Rectangle.NO_BORDER);
        table.addCell(myCell);

        // The booking amount prints "0" when empty.
        myCell = new PdfPCell(new Phrase(":  " + getStringFromView(etBookingAmt, "0"), mColorAccentFont));
        myCell.setColspan(6);
        myCell.setBorder(Rectangle.NO_BORDER);
        myCell.setPadding(3f);
        table.addCell(myCell);
//----------------------Mode of Payment------------------------------------------------
        myCell = new PdfPCell(new Phrase("Mode of Payment", mColorAccentFont));
        myCell.setColspan(2);
        myCell.setPadding(3f);
        myCell.setBorder(Rectangle.NO_BORDER);
        table.addCell(myCell);

        // The payment-mode description is empty when the first entry is chosen.
        myCell = new PdfPCell(new Phrase(":  " + strPaymentModeDesc, mColorAccentFont));
        myCell.setColspan(2);
        myCell.setBorder(Rectangle.NO_BORDER);
        myCell.setPadding(3f);
        table.addCell(myCell);

//----------------------Amount Rcvd------------------------------------------------
        myCell = new PdfPCell(new Phrase(":  Amount Rcvd", mColorAccentFont));
        myCell.setColspan(2);
        myCell.setBorder(Rectangle.NO_BORDER);
        myCell.setPadding(3f);
        table.addCell(myCell);

        myCell = new PdfPCell(new Phrase(getStringFromView(etAmtReceived, "0"), mColorAccentFont));
        myCell.setColspan(2);
        myCell.setPadding(3f);
        myCell.setBorder(Rectangle.NO_BORDER);
        table.addCell(myCell);
//---------------------- Booking Details end------------------------------------------------

//---------------------- Finance Details------------------------------------------------
        myCell = new PdfPCell(new Phrase("Finance Details", mColorAccentFont1));
        myCell.setColspan(8);
        myCell.setHorizontalAlignment(1);
        myCell.setPaddingBottom(6f);
        myCell.setBackgroundColor(colorCompanyName);
        table.addCell(myCell);

        myCell = new PdfPCell(new Phrase("Finance Company", mColorAccentFont));
        myCell.setColspan(2);
        myCell.setPadding(3f);
        myCell.setBorder(Rectangle.NO_BORDER);
        table.addCell(myCell);

        // The financer name is the last description chosen, or empty if none was chosen.
        myCell = new PdfPCell(new Phrase(":  " + financerName, mColorAccentFont));
        myCell.setColspan(2);
        myCell.setBorder(Rectangle.NO_BORDER);
        myCell.setPadding(3f);
        table.addCell(myCell);
//----------------------Tenure------------------------------------------------
        myCell = new PdfPCell(new Phrase("Tenure", mColorAccentFont));
        myCell.setColspan(2);
        myCell.setPadding(3f);
        myCell.setBorder(Rectangle.NO_BORDER);
        table.addCell(myCell);

        myCell = new PdfPCell(new Phrase(":  " + getStringFromView(etTenure, "0"), mColorAccentFont));
        myCell.setColspan(2);
        myCell.setBorder(Rectangle.NO_BORDER);
        myCell.setPadding(3f);
        table.addCell(myCell);

//----------------------Down Payment------------------------------------------------
        myCell = new PdfPCell(new Phrase("Down Payment", mColorAccentFont));
        myCell.setColspan(2);
        myCell.setBorder(Rectangle.NO_BORDER);
        myCell.setPadding(3f);
        table.addCell(myCell);

        myCell = new PdfPCell(new Phrase(":  " + getStringFromView(etDownPayment, "0"), mColorAccentFont));
        myCell.setColspan(2);
        myCell.setPadding(3f);
        myCell.setBorder(Rectangle.NO_BORDER);
        table.addCell(myCell);

//----------------------Interest rate------------------------------------------------
        myCell = new PdfPCell(new Phrase("Interest rate", mColorAccentFont));
        myCell.setColspan(2);
        myCell.setPadding(3f);
        myCell.setBorder(Rectangle.NO_BORDER);
        table.addCell(myCell);

        myCell = new PdfPCell(new Phrase(": " + getStringFromView(etFinanceRate, "0") + "%", mColorAccentFont));
        myCell.setColspan(2);
        myCell.setPadding(3f);
        myCell.setBorder(Rectangle.NO_BORDER);
        table.addCell(myCell);

//----------------------Loan------------------------------------------------
        myCell = new PdfPCell(new Phrase("Loan Amount", mColorAccentFont));
        myCell.setColspan(2);
        myCell.setBorder(Rectangle.NO_BORDER);
        myCell.setPadding(3f);
        table.addCell(myCell);

        myCell = new PdfPCell(new Phrase(":  " + getStringFromView(tvLoanAmt, "0"), mColorAccentFont));
        myCell.setColspan(2);
        myCell.setPadding(3f);
        myCell.setBorder(Rectangle.NO_BORDER);
        table.addCell(myCell);

//----------------------EMI------------------------------------------------
        myCell = new PdfPCell(new Phrase("Expected EMI", mColorAccentFont));
        myCell.setColspan(2);
        myCell.setPadding(3f);
        myCell.setBorder(Rectangle.NO_BORDER);
        table.addCell(myCell);

        myCell = new PdfPCell(new Phrase(": " + getStringFromView(tvEMI, "0"), mColorAccentFont));
        myCell.setColspan(2);
        myCell.setPadding(3f);
        myCell.setBorder(Rectangle.NO_BORDER);
        table.addCell(myCell);
//---------------------- Finance Details end------------------------------------------------

//---------------------- Exchange Details ------------------------------------------------
        myCell = new PdfPCell(new Phrase("Exchange Details", mColorAccentFont1));
        myCell.setColspan(8);
        myCell.setHorizontalAlignment(1);
        myCell.setPaddingBottom(6f);
        myCell.setBackgroundColor(colorCompanyName);
        table.addCell(myCell);
//----------------------Exchange------------------------------------------------
        myCell = new PdfPCell(new Phrase("Exchange (Y/N)", mColorAccentFont));
        myCell.setColspan(2);
        myCell.setPadding(3f);
        myCell.setBorder(Rectangle.NO_BORDER);
        table.addCell(myCell);

        // The exchange status prints as stored on the follow-up record, for example "Y".
        myCell = new PdfPCell(new Phrase(":  " + followUpDetails.getExchangeStatus(), mColorAccentFont));
        myCell.setColspan(2);
        myCell.setBorder(Rectangle.NO_BORDER);
        myCell.setPadding(3f);
        table.addCell(myCell);

//----------------------Old Vehicle Model------------------------------------------------
        myCell = new PdfPCell(new Phrase("Old Vehicle Model", mColorAccentFont));
        myCell.setColspan(2);
        myCell.setPadding(3f);
        myCell.setBorder(Rectangle.NO_BORDER);
        table.addCell(myCell);

        // Old-vehicle text fields print "-" when empty.
        myCell = new PdfPCell(new Phrase(":  " + getStringFromView(etOldVehicleModel, "-"), mColorAccentFont));
        myCell.setColspan(2);
        myCell.setBorder(Rectangle.NO_BORDER);
        myCell.setPadding(3f);
        table.addCell(myCell);

//----------------------Old Vehicle Price(Rs)------------------------------------------------
        myCell = new PdfPCell(new Phrase("Old vehicle Price(Rs)", mColorAccentFont));
        myCell.setColspan(2);
        myCell.setBorder(Rectangle.NO_BORDER);
        myCell.setPadding(3f);
        table.addCell(myCell);

        // The old vehicle price comes from etVehiPriceOffered and prints "0" when empty.
        myCell = new PdfPCell(new Phrase(": " + getStringFromView(etVehiPriceOffered, "0"), mColorAccentFont));
        myCell.setColspan(2);
        myCell.setPadding(3f);
        myCell.setBorder(Rectangle.NO_BORDER);
        table.addCell(myCell);

//----------------------Model Year ------------------------------------------------
        myCell = new PdfPCell(new Phrase("Model Year", mColorAccentFont));
        myCell.setColspan(2);
        myCell.setPadding(3f);
        myCell.setBorder(Rectangle.NO_BORDER);
        table.addCell(myCell);

        // Model Year reads etOldVehicleYear, the old vehicle's year of manufacture.
        myCell = new PdfPCell(new Phrase(": " + getStringFromView(etOldVehicleYear, "-"), mColorAccentFont));
        myCell.setColspan(2);
        myCell.setPadding(3f);
        myCell.setBorder(Rectangle.NO_BORDER);
        table.addCell(myCell);

        myCell = new PdfPCell(new Phrase(" ", mColorAccentFont));
        myCell.setColspan(4);
        myCell.setBorder(Rectangle.NO_BORDER);
        myCell.setPadding(3f);
        table.addCell(myCell);

//----------------------Reg No ------------------------------------------------
        myCell = new PdfPCell(new Phrase("Registration No", mColorAccentFont));
        myCell.setColspan(2);
        myCell.setPadding(3f);
        myCell.setBorder(Rectangle.NO_BORDER);
        table.addCell(myCell);

        myCell = new PdfPCell(new Phrase(": " + getStringFromView(etOldVehicleRegNo, "-"), mColorAccentFont));
        myCell.setColspan(2);
        myCell.setPadding(3f);
        myCell.setBorder(Rectangle.NO_BORDER);
        table.addCell(myCell);

//---------------------- Exchange Details end------------------------------------------------
//---------------------- Price Details start------------------------------------------------
        myCell = new PdfPCell(new Phrase("Price Details", mColorAccentFont1));
        myCell.setColspan(8);
        myCell.setHorizontalAlignment(1);
        myCell.setPaddingBottom(6f);
        myCell.setBackgroundColor(colorCompanyName);
        table.addCell(myCell);
//---------------------- Particulars Details------------------------------------------------
        myCell = new PdfPCell(new Phrase("Particulars", mColorAccentFont1));
        myCell.setColspan(6);
        myCell.setPaddingBottom(3f);
        myCell.setBackgroundColor(colorCompanyName);
        myCell.setHorizontalAlignment(1);
        table.addCell(myCell);

        myCell = new PdfPCell(new Phrase("Amount(Rs.)", mColorAccentFont1));
        myCell.setColspan(2);
        myCell.setPaddingBottom(3f);
        myCell.setHorizontalAlignment(1);
        myCell.setBackgroundColor(colorCompanyName);
        table.addCell(myCell);
//---------------------- Particulars Details end------------------------------------------------
//---------------------- Selling Price------------------------------------------------
        myCell = new PdfPCell(new Phrase("Selling Price", mColorAccentFont2));
        myCell.setColspan(6);
        myCell.setPaddingBottom(3f);
        myCell.setPaddingLeft(3f);
        table.addCell(myCell);

        // Amount cells parse the view text as a double. Empty views read as 0, but text such as
        // "." throws, and then no table is written.
        myCell = new PdfPCell(new Phrase(decimalFormat.format(Double.parseDouble(getStringFromView(tvSellingPrice, "0"))), mColorAccentFont2));
        myCell.setColspan(2);
        myCell.setPaddingBottom(3f);
        myCell.setPaddingRight(3f);
        myCell.setHorizontalAlignment(2);
        table.addCell(myCell);
//        ----------------------------tax----------------------------------

        Float price = Float.parseFloat(getStringFromView(tvSelPriceDisDetail, "0"));

        // Each tax row's amount is recomputed as rate × discounted selling price; SGST 14 on
        // 796500 prints "State GST 14.0%" and "111,510". EPC prints txt_epc instead. TCS and types
        // not listed here get no row.
        if (getVehicleSchemePriceResponse != null) {
            if (getVehicleSchemePriceResponse.getTax().size() > 0) {
                for (int i = 0; i < getVehicleSchemePriceResponse.getTax().size(); i++) {
                    ma.mahindra.pocketworldmix.beans.quotationbeans.Tax tax = getVehicleSchemePriceResponse.getTax().get(i);
                    Float tx = Float.parseFloat(getVehicleSchemePriceResponse.getTax().get(i).getCHARGRATE());
                    Float taxAmmount = price * (tx / 100);

                    if (getVehicleSchemePriceResponse.getTax().get(i).getCHARGTYPE().equalsIgnoreCase("SGST")) {
                        myCell = new PdfPCell(new Phrase("State GST " + tx + "%", mColorAccentFont2));
                        myCell.setColspan(6);
                        myCell.setPaddingBottom(3f);
                        myCell.setPaddingLeft(3f);
                        table.addCell(myCell);

                        myCell = new PdfPCell(new Phrase(decimalFormat.format(Double.parseDouble(String.valueOf(roundTwoDecimals(taxAmmount)))), mColorAccentFont2));
                        myCell.setColspan(2);
                        myCell.setPaddingBottom(3f);
                        myCell.setPaddingRight(3f);
                        myCell.setHorizontalAlignment(2);
                        table.addCell(myCell);

                    } else if (getVehicleSchemePriceResponse.getTax().get(i).getCHARGTYPE().equalsIgnoreCase("CGST")) {
                        myCell = new PdfPCell(new Phrase("Central GST " + tx + "%", mColorAccentFont2));
                        myCell.setColspan(6);
                        myCell.setPaddingBottom(3f);
                        myCell.setPaddingLeft(3f);
                        table.addCell(myCell);

                        myCell = new PdfPCell(new Phrase(decimalFormat.format(Double.parseDouble(String.valueOf(roundTwoDecimals(taxAmmount)))), mColorAccentFont2));
                        myCell.setColspan(2);
                        myCell.setPaddingBottom(3f);
                        myCell.setPaddingRight(3f);
                        myCell.setHorizontalAlignment(2);
                        table.addCell(myCell);

                    } else if (getVehicleSchemePriceResponse.getTax().get(i).getCHARGTYPE().equalsIgnoreCase("CCESS")) {
                        myCell = new PdfPCell(new Phrase("Compensation Cess " + tx + "%", mColorAccentFont2));
                        myCell.setColspan(6);
                        myCell.setPaddingBottom(3f);
                        myCell.setPaddingLeft(3f);
                        table.addCell(myCell);

                        myCell = new PdfPCell(new Phrase(decimalFormat.format(Double.parseDouble(String.valueOf(roundTwoDecimals(taxAmmount)))), mColorAccentFont2));
                        myCell.setColspan(2);
                        myCell.setPaddingBottom(3f);
                        myCell.setPaddingRight(3f);
                        myCell.setHorizontalAlignment(2);
                        table.addCell(myCell);

                    }else if (getVehicleSchemePriceResponse.getTax().get(i).getCHARGTYPE().equalsIgnoreCase("IGST")) {
                        myCell = new PdfPCell(new Phrase("Integrated GST " + tx + "%", mColorAccentFont2));
                        myCell.setColspan(6);
                        myCell.setPaddingBottom(3f);
                        myCell.setPaddingLeft(3f);
                        table.addCell(myCell);

                        myCell = new PdfPCell(new Phrase(decimalFormat.format(Double.parseDouble(String.valueOf(roundTwoDecimals(taxAmmount)))), mColorAccentFont2));
                        myCell.setColspan(2);
                        myCell.setPaddingBottom(3f);
                        myCell.setPaddingRight(3f);
                        myCell.setHorizontalAlignment(2);
                        table.addCell(myCell);

                    } else if (getVehicleSchemePriceResponse.getTax().get(i).getCHARGTYPE().equalsIgnoreCase("EPC")) {
                        myCell = new PdfPCell(new Phrase("Environmental Protection Charge (EPC) " + tx + "%", mColorAccentFont2));
                        myCell.setColspan(6);
                        myCell.setPaddingBottom(3f);
                        myCell.setPaddingLeft(3f);
                        table.addCell(myCell);

                        // The EPC amount is the shown txt_epc text rather than a value recomputed
                        // from this rate.
                        myCell = new PdfPCell(new Phrase(decimalFormat.format(Double.parseDouble(String.valueOf(txt_epc.getText().toString()))), mColorAccentFont2));
                        myCell.setColspan(2);
                        myCell.setPaddingBottom(3f);
                        myCell.setPaddingRight(3f);
                        myCell.setHorizontalAlignment(2);
                        table.addCell(myCell);
                    }


                }
            }
        }

//----------------------Incidental charges ------------------------------------------------
        if (Float.parseFloat(String.valueOf(getStringFromView(etIncedentalCharge, "0"))) != 0) {
            // The incidental-charge and zero-dep rows are printed only when their amounts are
            // non-zero.
            myCell = new PdfPCell(new Phrase("Incidental Charges", mColorAccentFont2));
            myCell.setColspan(6);
            myCell.setPaddingBottom(3f);
            myCell.setPaddingLeft(3f);
            table.addCell(myCell);

            myCell = new PdfPCell(new Phrase(decimalFormat.format(Double.parseDouble(getStringFromView(etIncedentalCharge, "0"))), mColorAccentFont2));
            myCell.setColspan(2);
            myCell.setPaddingBottom(3f);
            myCell.setPaddingRight(3f);
            myCell.setHorizontalAlignment(2);
            table.addCell(myCell);
        }

//-----------------------Zero Dep
        if (Float.parseFloat(String.valueOf(getStringFromView(etZeroDep, "0"))) != 0) {
            myCell = new PdfPCell(new Phrase("Zero Depreciation", mColorAccentFont2));

            myCell.setColspan(6);
            myCell.setPaddingBottom(3f);
            myCell.setPaddingLeft(3f);
            table.addCell(myCell);

            myCell = new PdfPCell(new Phrase(decimalFormat.format(Double.parseDouble(getStringFromView(etZeroDep, "0"))), mColorAccentFont2));
            myCell.setColspan(2);
            myCell.setPaddingBottom(3f);
            myCell.setPaddingRight(3f);
            myCell.setHorizontalAlignment(2);
            table.addCell(myCell);
        }
//----------------------Total Cost------------------------------------------------
        myCell = new PdfPCell(new Phrase("[A]Total Vehicle Cost", mColorAccentFont2));
        // A is the invoice price, B the booking amount, C the dealer discount field and D the
        // exchange price offered.
        myCell.setColspan(6);
        myCell.setPaddingBottom(3f);
        myCell.setPaddingLeft(3f);
        myCell.setHorizontalAlignment(2);
        table.addCell(myCell);

        myCell = new PdfPCell(new Phrase(decimalFormat.format(Double.parseDouble(getStringFromView(tvInvoicePrice, "0"))), mColorAccentFont2));
        myCell.setColspan(2);
        myCell.setPaddingBottom(3f);
        myCell.setPaddingRight(3f);
        myCell.setHorizontalAlignment(2);
        table.addCell(myCell);
//----------------------Advance Payment------------------------------------------------
        myCell = new PdfPCell(new Phrase("[B]Advance Payment", mColorAccentFont2));
        myCell.setColspan(6);
        myCell.setPaddingBottom(3f);
        myCell.setPaddingLeft(3f);
        myCell.setHorizontalAlignment(2);
        table.addCell(myCell);

        myCell = new PdfPCell(new Phrase(decimalFormat.format(Double.parseDouble(getStringFromView(etBookingAmt, "0"))), mColorAccentFont2));
        myCell.setColspan(2);
        myCell.setPaddingBottom(3f);
        myCell.setPaddingRight(3f);
        myCell.setHorizontalAlignment(2);
        table.addCell(myCell);
//----------------------Special Schemes------------------------------------------------
        myCell = new PdfPCell(new Phrase("[C]Special Schemes", mColorAccentFont2));
        myCell.setColspan(6);
        myCell.setPaddingBottom(3f);
        myCell.setPaddingLeft(3f);
        table.addCell(myCell);

        myCell = new PdfPCell(new Phrase(decimalFormat.format(Double.parseDouble(getStringFromView(tvDealerDiscount, "0"))), mColorAccentFont2));
        myCell.setColspan(2);
        myCell.setPaddingBottom(3f);
        myCell.setPaddingRight(3f);
        myCell.setHorizontalAlignment(2);
        table.addCell(myCell);
//----------------------DISCOUNT------------------------------------------------
        myCell = new PdfPCell(new Phrase("Discount", mColorAccentFont2));
        myCell.setColspan(6);
        myCell.setPaddingBottom(3f);
        myCell.setPaddingLeft(3f);
        myCell.setHorizontalAlignment(2);
        table.addCell(myCell);

        myCell = new PdfPCell(new Phrase(decimalFormat.format(Double.parseDouble(getStringFromView(tvDiscount, "0"))), mColorAccentFont2));
        myCell.setColspan(2);
        myCell.setPaddingBottom(3f);
        myCell.setPaddingRight(3f);
        myCell.setHorizontalAlignment(2);
        table.addCell(myCell);
//----------------------CORP------------------------------------------------------------
        myCell = new PdfPCell(new Phrase("CORP", mColorAccentFont2));
        myCell.setColspan(6);
        myCell.setPaddingBottom(3f);
        myCell.setPaddingLeft(3f);
        myCell.setHorizontalAlignment(2);
        table.addCell(myCell);

        // CORP prints the corporate bonus field as shown, whether or not its box is checked.
        myCell = new PdfPCell(new Phrase(decimalFormat.format(Double.parseDouble(getStringFromView(tvCorporateBonus, "0"))), mColorAccentFont2));
        myCell.setColspan(2);
        myCell.setPaddingBottom(3f);
        myCell.setPaddingRight(3f);
        myCell.setHorizontalAlignment(2);
        table.addCell(myCell);
//---------------------------Vehicle Price Offered----------------------------------------------------
        myCell = new PdfPCell(new Phrase("[D]Exchange Price Offered (IfAny)", mColorAccentFont2));
        myCell.setColspan(6);
        table.addCell(myCell);

        myCell = new PdfPCell(new Phrase(decimalFormat.format(Double.parseDouble(getStringFromView(etVehiPriceOffered, "0"))), mColorAccentFont2));
        myCell.setColspan(2);
        myCell.setPaddingBottom(3f);
        myCell.setPaddingRight(3f);
        myCell.setHorizontalAlignment(2);
        table.addCell(myCell);
//------------------------------Net Amount----------------------------------------------------
        myCell = new PdfPCell(new Phrase("Net Amount Payable [A-(B+C+D)]", mColorAccentFont2));
        myCell.setColspan(6);
        myCell.setPaddingBottom(3f);
        myCell.setPaddingLeft(3f);
        table.addCell(myCell);

        // The net amount is taken from createBookingRequest.getNetPriceTobePaid(), not worked out
        // from A, B, C and D here. A request with no net price throws before the table is
        // added.
        myCell = new PdfPCell(new Phrase(decimalFormat.format(Double.parseDouble(createBookingRequest.getNetPriceTobePaid())), mColorAccentFont2));
        myCell.setColspan(2);
        myCell.setPaddingBottom(3f);
        myCell.setPaddingRight(3f);
        myCell.setHorizontalAlignment(2);
        table.addCell(myCell);
        //---------------------- DisCLAIMER------------------------------------------------
        myCell = new PdfPCell(new Phrase("Disclaimer", mColorAccentFont2));
        myCell.setColspan(8);
        myCell.setHorizontalAlignment(1);
        table.addCell(myCell);

        // The disclaimer contains DealerName, which reads as "null" in this text until the profile
        // has been read.
        Font dosis = new Font(urName, 8.0f, Font.NORMAL, BaseColor.BLACK);
        String text = "This communication for the price quote is being sent by "
                +DealerName+" and not Example Motors.This is computer generated document. No Signature required.";
        myCell = new PdfPCell(new Phrase(text,dosis));
        myCell.setColspan(8);
        myCell.setPaddingBottom(2f);
        myCell.setPaddingTop(2f);
        myCell.setBorder(Rectangle.NO_BORDER);
        table.addCell(myCell);
        // Closing the document writes the PDF out; the finally block then closes the stream.
        document.add(table);
        document.close();
        } finally {
            fileOutputStream.close();
        }
        // Runs only after a complete write; fileURL is then the path that was opened.
        Toast.makeText(mContext, "Created... :)", Toast.LENGTH_SHORT).show();
        this.fileURL = fileName;
        if (showDialog) {
            Intent intent = new Intent(this, PDFViewActivityDialog.class);
            intent.putExtra("url", fileURL);
            startActivity(intent);
        }
    }

    /**
     * Non-cancelable dialog. OK opens BookingUploadDocumentActivity with the booking number under
     * "BookingID" and closes this screen.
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
                startActivity(intent);
                finish();
            }
        });
        builder.setCancelable(false);
        builder.show();
    }

    /**
     * Rounds to at most two decimals with DecimalFormat's default half-even rounding, then pads to
     * exactly two, so "1234.5" gives "1234.50" and "0.125" gives "0.12". Locale.ENGLISH keeps the
     * dot as separator, so the result parses back with Float.parseFloat. An empty or non-numeric
     * string throws.
     */
    private String roundTwoDecimals(String p) {
        double d = Double.parseDouble(p);
        DecimalFormat toTwo = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.ENGLISH));
        return String.format(Locale.ENGLISH, "%.2f", Float.parseFloat(toTwo.format(d)));
    }

    /**
     * Float overload with the same rounding; the value is formatted as a Number, so it is not
     * parsed from text first.
     */
    private String roundTwoDecimals(Float p) {
        DecimalFormat toTwo = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.ENGLISH));
        return String.format(Locale.ENGLISH, "%.2f", Float.parseFloat(toTwo.format(p)));
    }

    /**
     * YES closes the screen and discards the unsent form; NO only closes the dialog.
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
     * Stores the created booking locally with the current date and time, the request's codes and
     * prices, and the form beans. The insert runs in the background and reports through
     * cudCallBackInterfaceSaveEBooking.
     */
    private void saveEbookingToDatabase(String eBookingNo) {

        long currentTimeStamp = System.currentTimeMillis();
        SalesGenieDateUtils salesGenieDateUtils = SalesGenieDateUtils.getInstance(this);
        // The booking date is in yyyy-MM-dd, followed by a space and the follow-up time.
        String followUpDate = salesGenieDateUtils.getCurrentFollowUpDate("yyyy-MM-dd", currentTimeStamp);
        String followUpTime = salesGenieDateUtils.getCurrentFollowUpTime(currentTimeStamp);

        EBookingDetail eBookingDetail = new EBookingDetail();
        eBookingDetail.setEnquiryNo(serverEnquiryID);
        eBookingDetail.setEBookingID(eBookingNo);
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

        eBookingDetail.setOtherCharges((ArrayList) createBookingRequest.getOtherCharges());
        eBookingDetail.setSchemeDetails((ArrayList) createBookingRequest.getSchemeDetails());
        eBookingDetail.setTax((ArrayList) createBookingRequest.getTax());

        BackgroundQueriesForCUD<EBookingDetail> backgroundQueriesForCUD = new BackgroundQueriesForCUD<>
                (getApplicationContext(), "insert", "APP_E_BOOKING_TABLE", eBookingDetail,
                        cudCallBackInterfaceSaveEBooking, null);
        backgroundQueriesForCUD.execute("");

    }

    /**
     * Full pre-submit check. The first failed rule shows its own message and returns false, so
     * only one problem is reported per tap. The rules cover the types, customer data, a
     * 10-character mobile, a resolved model, registration, insurance, delivery, prices, tax,
     * financer, booking amounts and payment mode, and "DD" also needs a date and drawn-on text.
     */
    public boolean checkForCreateBooking() {

        if (interestedModelVariant != null && !TextUtils.isEmpty(interestedModelVariant)) {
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
     * Light check used before building a request: a model code and a real choice for both types.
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
     * Any view's window token works here; tvEnquiryNo serves as one view of this window.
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

        /**
         * Stays null when the listener is attached to a view that is not an EditText, and then
         * touches do nothing.
         */
        private EditText edtview;

        public GenericTouchListener(View view) {
            if (view instanceof EditText) {
                edtview = (EditText) view;
            }
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {

            // Only these amount fields are cleared; any other id takes no action.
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
                            if (edtview.getText().toString().equalsIgnoreCase(".")) {
                                edtview.setText("");
                            }

                            // The value is rounded first, so "0", "0.00" and negative amounts are
                            // cleared. A field first emptied from "." reads as 0 and is cleared
                            // again.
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
            // Returning false lets the touch go on to normal focus and cursor handling.
            return false;
        }

    }

    /*
     * Reacts to edits in the booking form fields and runs the matching recalculation or validation.
     */
    private class GenericTextWatcher implements TextWatcher {
        /**
         * Previous text of the dealer-discount or finance-rate field, used to revert an
         * out-of-range edit; in the other watchers it stays empty.
         */
        private String textValue = "";
        private View view;

        private GenericTextWatcher(View view) {
            this.view = view;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Remember the previous value so an invalid entry can be reverted
            if (view.getId() == R.id.tv_dealer_discount || view.getId() == R.id.tv_finance_rate) {
                textValue = ((EditText) view).getText().toString();
            }
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String str = s.toString();
            // Dispatches on the watched view's id; each watcher instance serves one view.
            switch (view.getId()) {

                case R.id.et_Incedental_charge:
                case R.id.et_fast_tag:
                case R.id.et_insurance:
                case R.id.et_reg_charge:
                case R.id.et_road_tax:
                case R.id.et_vip_plate:
                case R.id.et_zero_dep:
                case R.id.tv_invoice_price:
                    // These charges and the invoice price feed the on-road total.
                    calculateOnRoadPriceAfterValueChange();
                    break;

                case R.id.et_accessories:
                case R.id.tv_rsa_amt:
                case R.id.tv_shield_amt:
                    // Add-on inputs recompute the add-on total, which has no watcher of its own.
                    calculateAddOnTotalAfterValueChange();
                    break;

                // A down payment above the on-road price is cleared and shown with an error.
                // Clearing re-enters this watcher with empty text, which reads as 0 and recomputes
                // the loan.
                case R.id.et_down_payment:
                    Float onRoadPriceDP = Float.parseFloat(String.valueOf(getStringFromView(tvOnRoadPrice, "0")));
                    Float downPayment = Float.parseFloat(String.valueOf(getStringFromView(etDownPayment, "0")));
                    if (onRoadPriceDP < downPayment) {
                        etDownPayment.setText("");
                        etDownPayment.setError("Down payment is more than vehicle on road price.");
                        etDownPayment.requestFocus();
                    } else {
                        calculateLoanAmount();
                    }
                    break;

                // An exchange value above the on-road price only gets an error; the text stays and
                // the loan keeps its previous amount.
                case R.id.et_exchange_value:
                    Float onRoadPriceEV = Float.parseFloat(String.valueOf(getStringFromView(tvOnRoadPrice, "0")));
                    Float exchangeValue = Float.parseFloat(String.valueOf(getStringFromView(etExchangeValue, "0")));
                    if (onRoadPriceEV < exchangeValue) {
                        etExchangeValue.setError("Exchange amount is more than vehicle on road price.");
                        etExchangeValue.requestFocus();
                    } else {
                        calculateLoanAmount();
                    }
                    break;

                case R.id.et_pin_code:
                    // Only a pin code of exactly 6 characters is looked up; any other length
                    // clears the tehsil list and the district.
                    if(s.length() == 6){
                        populatePinCodeBean(s.toString());
                    }else {
                        clearTehsilSpinnerData();
                    }
                    break;

                case R.id.tv_dealer_discount:
                    Float sp = Float.parseFloat(String.valueOf(getStringFromView(tvSellingPrice, "0")));
                    Float discount = Float.parseFloat(String.valueOf(getStringFromView(tvDealerDiscount, "0")));
                    // A discount above the selling price is reverted to the previous text, for
                    // example 900000 against a selling price of 800000. There is no break, so
                    // control falls through to recalculate the discount.
                    if (sp < discount) {
                        tvDealerDiscount.setText(textValue);
                        tvDealerDiscount.setError("Special Scheme discount is not greater than selling price.");
                        tvDealerDiscount.requestFocus();
                    }
                case R.id.tv_corporate_bonus:
                case R.id.tv_discount_scheme:
                case R.id.tv_exchange_bonus:
                case R.id.tv_loyalty_bonus:
                    calculateDiscount();
                    break;

                case R.id.tv_finance_rate:
                case R.id.tv_loan_amt:
                    // A rate above 100 is reverted. In the loan field's watcher textValue is
                    // empty, so the rate is cleared instead. The EMI is recalculated in either
                    // case.
                    if (100 < Float.valueOf(Float.parseFloat(String.valueOf(getStringFromView(etFinanceRate, "0"))))) {
                        etFinanceRate.setText(textValue);
                        etFinanceRate.setError("Please enter valid finance rate.");
                        etFinanceRate.requestFocus();
                    }
                    calculateEMIAmount();
                    break;

                // On-road changes flow into the loan amount, and from there into the EMI.
                case R.id.tv_on_road_price:
                    calculateLoanAmount();
                    break;

                case R.id.tv_tenure:
                    try {
                        // The EMI is recalculated only for a tenure above zero; text that does not
                        // parse is caught and printed.
                        Float tenure = Float.parseFloat(String.valueOf(str));
                        if (tenure > 0) {
                            calculateEMIAmount();
                        }
                    } catch (ArithmeticException ae) {
                        ae.printStackTrace();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    break;

                default:
                    break;
            }
        }
    }
}
