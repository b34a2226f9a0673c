/*
 * Shows one sales enquiry's follow-up record and launches the actions a consultant can take on it:
 * add a response, schedule or start a test drive, create a quotation or booking, update FI status,
 * or call, text or email the customer. onCreate binds views and stores the bundle extras, and
 * readFollowUpDetail starts a background read whose result arrives in readList, which fills every
 * field. The remaining sections load in a fixed chain, each callback starting the next read:
 * quotations, then e-bookings, then booked test drives and finance, and finance then insurance.
 * Most click handlers read followUpDetails, so they rely on readList having run at least once.
 */
package ma.mahindra.pocketworldmix.dashboard;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.appindexing.Thing;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import ma.mahindra.pocketworldmix.R;
import ma.mahindra.pocketworldmix.adapters.FinanceDetailsAdapter;
import ma.mahindra.pocketworldmix.adapters.FinanceDetailsViewAdapter;
import ma.mahindra.pocketworldmix.adapters.InsuranceDetailsViewAdapter;
import ma.mahindra.pocketworldmix.adapters.ebookingadapters.EBookingHistoryAdapter;
import ma.mahindra.pocketworldmix.adapters.enquiryadapters.InterestedInModelRecylerAdapter;
import ma.mahindra.pocketworldmix.adapters.followupadapters.FollowUpHistoryAdapter;
import ma.mahindra.pocketworldmix.adapters.followupadapters.FollowUpTestDriveListingAdapter;
import ma.mahindra.pocketworldmix.adapters.quotationadapters.QuotationHistoryAdapter;
import ma.mahindra.pocketworldmix.adapters.testdriveadapters.BookedTestDriveDetailsAdapter;
import ma.mahindra.pocketworldmix.asynctasks.AsyncGetShowRoomAddress;
import ma.mahindra.pocketworldmix.beans.databasebeans.CodeDescriptionBean;
import ma.mahindra.pocketworldmix.beans.databasebeans.FinanceDetails;
import ma.mahindra.pocketworldmix.beans.databasebeans.FlatEnquiryBean;
import ma.mahindra.pocketworldmix.beans.databasebeans.FollowUpDetails;
import ma.mahindra.pocketworldmix.beans.databasebeans.InsuranceDetails;
import ma.mahindra.pocketworldmix.beans.ebookingbeans.EBookingDetail;
import ma.mahindra.pocketworldmix.beans.mapperbeans.TestDriveMapper;
import ma.mahindra.pocketworldmix.beans.quotationbeans.GetQuotationdetailBean;
import ma.mahindra.pocketworldmix.dialog.FIDoneUpdateDialog;
import ma.mahindra.pocketworldmix.dialog.FollowUpResponseDialog;
import ma.mahindra.pocketworldmix.dialog.NewTestDriveDialog;
import ma.mahindra.pocketworldmix.dialog.OTPDialog;
import ma.mahindra.pocketworldmix.dialog.PersonaTypeDetailsDialog;
import ma.mahindra.pocketworldmix.dialog.SetParameter;
import ma.mahindra.pocketworldmix.dialog.ViewFinanceDialog;
import ma.mahindra.pocketworldmix.dialog.ViewInsuranceDialog;
import ma.mahindra.pocketworldmix.mastersync.ConsiderMakeModelDetailsBean;
import ma.mahindra.pocketworldmix.mastersync.ExchangeMakeModelDetails;
import ma.mahindra.pocketworldmix.mastersync.OwnedVehileBean;
import ma.mahindra.pocketworldmix.queries.BackgroundQueries;
import ma.mahindra.pocketworldmix.queries.CallBackInterface;
import ma.mahindra.pocketworldmix.queries.EnquiryQueries;
import ma.mahindra.pocketworldmix.queries.KVPairOperation;
import ma.mahindra.pocketworldmix.queries.MasterSyncQueries;
import ma.mahindra.pocketworldmix.queries.TestDriveQueries;
import ma.mahindra.pocketworldmix.receivers.ConnectivityReceiver;
import ma.mahindra.pocketworldmix.tdbeans.Bookings;
import ma.mahindra.pocketworldmix.tdbeans.Customer;
import ma.mahindra.pocketworldmix.tdbeans.TDBookResponseBean;
import ma.mahindra.pocketworldmix.utils.ApplicationConstants;
import ma.mahindra.pocketworldmix.utils.ApplicationUtils;
import ma.mahindra.pocketworldmix.utils.MPWApplication;
import ma.mahindra.pocketworldmix.utils.MPWSharedPref;
import ma.mahindra.pocketworldmix.utils.SalesGenieDateUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * All view clicks arrive in onClick and are told apart by view id. The readList here is the
 * callback for the follow-up detail query only; the other query results go to the separate
 * CallBackInterface fields declared below. The result of the new test drive dialog comes back
 * through onDialogDismissed, and a face-to-face action chosen in the response dialog comes back
 * through onF2FActionTypeSelected.
 */
public class FollowUpDetailsActivity extends AppCompatActivity implements View.OnClickListener,
        CallBackInterface, ConnectivityReceiver.ConnectivityReceiverListener,
        NewTestDriveDialog.OnDialogDismissListener, FollowUpResponseDialog.OnF2FActionTypeDialog{

    // log tag
    private static final String LOG_TAG = "FollowUpDetailsActivity";
    /**
     * Display fields filled by readList from the loaded follow-up record. tvMobileNumber and
     * tvEmail also feed the dial, SMS and email intents in onClick, and the text of tvInterestedIn
     * is forwarded as MODEL_VARIANT to both quotation screens, so those screens see whatever
     * readList last displayed.
     */
    private TextView tvEnquiryID, tvUserName, tvCreatedDate, tvInterestedIn, tvColour, tvPurchasedIn,
            tvExistingcar, tvMobileNumber, tvEmail, tvEnquiryType, tvEnquirySource,
            tvCustomerType, tvOccupation, tvPUrposeOfPurchase, tvReplacement,
            tvCurrentCar, tvExchange, tvCampaignId, tvWebsiteCode, tvOtherConsideration, tvAddressLocality,
            tvConcernPoints, tvDelightPoints, tvOtherRemarks, tvCRMRemarks, tvCustomerAge,
            tvReferal, tvCampaign,tvFiConsentGiven,tvFiDone, tvLoanAmt;
    /**
     * Link that opens the FI done update dialog. onCreate hides it; readList shows it only when
     * finance consent is Y, then hides it again when the selected FI done code is P or N;
     * getFiDoneStatusEnquiry also hides it when the stored server status is P.
     */
    private TextView tvUpdateFiDetails;
    /**
     * Section titles coloured in onCreate with the same qualification colour as the toolbar and
     * the menu buttons.
     */
    private TextView tvQuotationHistory, tvEBookingHistory;
    private ImageView imgMessage, imgCall, imgEmail;
    /**
     * Holds both detail forms; toggleSecondForm invalidates it after showing or hiding the second
     * form so it redraws for the new content height.
     */
    private ScrollView scrollView;
    /**
     * Add response container, hidden in onCreate; its click handler builds the response dialog,
     * and the fab_add_response menu button reuses that handler through callOnClick.
     */
    private LinearLayout addResponseButtonLayout;
    private LinearLayout linLaySecondForm;
    private LinearLayout expandDropDown;
    /**
     * App indexing client built in onCreate, connected in onStart and disconnected in onStop.
     */
    private GoogleApiClient client;
    private Context mContext;
    private CardView card_vr_details;

    /**
     * Customer interest area label, made visible by readFollowUpDetail only for model groups ALTS
     * and X300; nothing in this class hides it again.
     */
    private TextView customIArea;
    private TextView  id_tv_custIArea, tv_vr_details;
    private  TextView id_tv_corporate_nil;
    private  LinearLayout ll_nil_corpName;

    private FinanceDetailsAdapter financeDetailsAdapter;
    private List<TDBookResponseBean> list_booking;
    private MPWSharedPref mpwSharedPref;
    private ProgressDialog progressDialog;

    /**
     * Binds the views that readFollowUpDetail and the VR details click path need. onCreate calls
     * it before any read, so card_vr_details and customIArea exist by the time readFollowUpDetail
     * sets their visibility. The card and its text both use this activity as listener, and onClick
     * forwards a card click to the text view.
     */
    private void initView() {
        ll_nil_corpName = (LinearLayout) findViewById(R.id.ll_nil_corpName);
        id_tv_corporate_nil = (TextView) findViewById(R.id.id_tv_corporate_nil);
        card_vr_details = (CardView) findViewById(R.id.card_vr_details);
        customIArea = (TextView)findViewById(R.id.customIArea);
        tv_vr_details = (TextView) findViewById(R.id.tv_vr_details);
        card_vr_details.setOnClickListener(this);
        tv_vr_details.setOnClickListener(this);
        // The finance and insurance lists get their layout managers only inside their data
        // callbacks, not here.
        rvFinanceList = (RecyclerView) findViewById(R.id.rvFinanceListView);
        rvInsuranceListView = (RecyclerView) findViewById(R.id.rvInsuranceListView);
    }

    /* hidden fields to enter values for 2nd form */
    private TextView tvState, tvDistrict, tvTehsil, tvPinCode, tvCorporate,
            tvCorporateType, tvMitra;
    /* New fields for commercial enquiry */
    private TextView tvFleetSize, tvLoadCarry, tvUsageArea, tvVehicleTyp, tvApplicationTyp,
            tvApplication, tvVAP, tvVapDesc, tvFinance, tvDownPaymnt, tvApplicationOther;
    /**
     * Commercial-only sections start hidden in onCreate and are shown by readList when the enquiry
     * segment is C; the exchange row is shown or hidden by the exchange status instead.
     */
    private LinearLayout linearCommercialFields, linearFiSegment, linearExchage;
    private LinearLayout linearApplicationOther, linearVapDetails;
    /* New Fields for driver details */
    private TextView tvUsage, tvWhoDrives, tvGender, tvDailyKms, tvFamilySize, tvOnlinBookingRef;

    /**
     * Follow-up date, from follow_up_date on the normal path or follow_date on the notification
     * path; passed on to the response dialog, the booked test drive adapter and the schedule test
     * drive screen.
     */
    private String followupdatetime;
    /**
     * Local enquiry id, the key for the detail, finance, insurance and local test drive reads. On
     * the notification path it is looked up from serverEnquiryID, and an empty result stops
     * readFollowUpDetail from being called.
     */
    private String enquiryID;
    /**
     * Server-side enquiry id taken from the enquiry_mob_no extra; the quotation and e-booking
     * reads are keyed by it rather than by the local enquiryID.
     */
    private String serverEnquiryID;
    /**
     * Taken from follow_up_id on the normal path; on the notification path readList replaces it
     * with the id of element 0 of the reversed follow-up list.
     */
    private int followupID;
    /**
     * Recomputed in readList as the number of first follow-ups, so after a load with three entries
     * it holds 3 as text; sent to the response dialog as follow_up_number.
     */
    private String followupNumber;
    private String followPurpose;
    private String followAction;
    /**
     * Set in setToolBarView to the id shown in the header, the server id when present and
     * otherwise the local one; it is the key for the booked test drive read, so that read must
     * follow setToolBarView.
     */
    private String selectedEnquiryID = "";
    private String interestedDatePurchase;
    private String timeStamp;
    /**
     * Chooses the indicator colour of the toolbar, status bar, menu and buttons through
     * ApplicationUtils.getIndicatorColor, so onCreate must have it set from the extras before it
     * reaches the colour calls.
     */
    private String currentQualification;
    private String modelColor;
    /**
     * Shown as the customer address. On the normal path it is the trimmed address_locality extra;
     * on the notification path readList rebuilds it from the three address lines joined by single
     * spaces.
     */
    private String address_locality = "";
    private TextView tvConsentDocument;

    /**
     * Menu of action buttons. Every handler that starts another screen closes it, and the
     * e-booking callback hides or restores its booking and quotation buttons.
     */
    private FloatingActionMenu floatingActionMenu;
    /**
     * Both lists are filled by their callbacks in reversed order; callQoutPage takes element 0 of
     * each as the financer and insurer name, or an empty string when a list is null or empty.
     */
    private ArrayList<InsuranceDetails> insuranceDetails;
    private ArrayList<FinanceDetails> financeDetails;
    private RecyclerView rvFinanceList,rvInsuranceListView;
    /**
     * Variant description looked up in readList, from the passenger master or, when the segment is
     * C, from the commercial master.
     */
    private String interestedModelVariant="";
    private String valueData;
    /**
     * Opens a saved quotation. The model text is read from tvInterestedIn and the customer name
     * and segment from followUpDetails, so the follow-up record must already be loaded when an
     * item is clicked.
     */
    QuotationHistoryAdapter.OnQuotationItemClickListener onQuotationItemClickListener = new QuotationHistoryAdapter.OnQuotationItemClickListener() {
        @Override
        public void onQuotationItemClicked(GetQuotationdetailBean getQuotationdetailBean) {
            Intent intent = new Intent(FollowUpDetailsActivity.this,ViewQuotationDetailsActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("MODEL_VARIANT", tvInterestedIn.getText().toString());
            bundle.putString("ENQUIRY_SERVER_ID", serverEnquiryID);
            bundle.putString("CUST_NAME", followUpDetails.getCustFullName());
            intent.putExtra("QuotationDetails",getQuotationdetailBean);
            intent.putExtra("enquiryType",followUpDetails.getEnquirySegment());
            intent.putExtras(bundle);
            startActivity(intent);
        }
    };

    /**
     * Opens booking details for this enquiry. Only the enquiry ids and the segment are passed,
     * inside a nested bundle_values bundle; the clicked e-booking item itself is not handed on.
     */
    EBookingHistoryAdapter.OnEbookingItemClickListener onEbookingItemClickListener = new EBookingHistoryAdapter.OnEbookingItemClickListener() {
        @Override
        public void onEbookingItemClicked(EBookingDetail eBookingDetail) {
            Intent intent = new Intent(FollowUpDetailsActivity.this, BookingDetailsActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("ENQUIRY_SERVER_ID", serverEnquiryID);
            bundle.putString("enquiryID", enquiryID);
            bundle.putString("EnquirySegment",followUpDetails.getEnquirySegment());
            intent.putExtra("bundle_values", bundle);
            startActivity(intent);
        }
    };
    private LinearLayout linearQuot,linearEBooking;
    private RecyclerView rvQuotationList,rvFollowUp,rvEBookingList;
    /**
     * Result of the latest follow-up detail read, assigned only in readList. Almost every click
     * handler and dialog callback reads it without a null check, so they depend on a finished
     * load.
     */
    private FollowUpDetails followUpDetails;
    /**
     * Consultant profile values parsed from the mpw_dsc_profile key-value entry. Several handlers
     * parse that entry again and overwrite these shared fields each time they run.
     */
    private String str_consultantName = "";
    private String str_consultantContact = "";
    private String str_mileID = "";
    private String userID = "";
    /**
     * True when the activity is opened with a NOTIFYFLAG bundle. readList then takes the purchase
     * date, timestamp, colour, address and follow-up id from the loaded record, because the
     * notification bundle does not carry them.
     */
    private boolean NOTIFYFLAG = false;
    /**
     * Set to true in readList when the enquiry segment is C and never reset in this class; it
     * switches lookups to the commercial master tables and reveals the commercial, VAP and FI
     * sections.
     */
    private boolean IS_COMMERCIAL_ENQUIRY = false;
    /**************************** For Test Drive Changes *******************************************/
    private TestDriveMapper testDriveMapper = new TestDriveMapper();
    private LinearLayout mAddTDLayout;
    private LinearLayout mRescheduleTDLayout;
    /**
     * Single dialog builder created in onCreate and reused by callDialog for the quotation
     * confirmation.
     */
    private AlertDialog.Builder builder;
    /**
     * Used by the booked test drive callback for model images and model beans; readList creates
     * its own local instance instead.
     */
    private MasterSyncQueries masterSyncQueries = new MasterSyncQueries(this);
    /**
     * The dealer code is the parent code and the location code joined by an underscore, so parent
     * P1 and location L2 give P1_L2, and a missing location code gives P1_.
     */
    private String str_dealerCode = "", str_parentCode = "", str_locationCode = "";
    private BookedTestDriveDetailsAdapter mBookedTestDriveDetailsAdapter;
    /**
     * Replaced each time the booked test drive callback processes a model code, so only the bean
     * list from the last processed code reaches the adapter.
     */
    private ArrayList<InterestedInModelRecylerAdapter.InterestedInModelBean> list_allModels = new ArrayList<>();

    /**
     * Created in onCreate and appended to by both the booked test drive callback and the schedule
     * test drive click; the booked test drive adapter receives the whole list.
     */
    private ArrayList<Customer> listCustomerDetails;
    /**
     * Quotation history reversed in place by its callback, so the last row read is element 0. When
     * it is not empty, creating a quotation first asks for confirmation, and callQoutPage passes
     * element 0.
     */
    private ArrayList<GetQuotationdetailBean> quotationDetailsArrayList;

    private ArrayList<Bookings> listBookedTestDriveDetails;
    private RecyclerView mTestDriveDetailsRecyclerView;
    private static LinearLayoutManager mLayoutManager;
    /**
     * Receives booked test drives for selectedEnquiryID; only the first Bookings element's pending
     * and upcoming lists are walked. Each non-empty model code adds one image and one status and
     * refreshes the model bean list, while the filtered code list skips repeats. For example,
     * pending A and upcoming A give the filtered list [A], two images and the statuses [Pending,
     * Upcoming]. An empty result shows nothing and builds no adapter.
     */
    CallBackInterface resultInterfaceToGetTDDetailsForEnquiry = new CallBackInterface() {
        @Override
        public void readList(List readListResult) throws JSONException {
            listBookedTestDriveDetails = (ArrayList<Bookings>) readListResult;
            ArrayList listImagesInterested = new ArrayList<>();
            ArrayList<String> listAllFilteredModels = new ArrayList<>();
            ArrayList<String> listModelAvailabilityStatus = new ArrayList<>();

            // An empty booking list leaves the reschedule layout hidden state unchanged and skips
            // building the adapter.
            if (listBookedTestDriveDetails.size() > 0) {
                mRescheduleTDLayout.setVisibility(View.VISIBLE);
                if (listBookedTestDriveDetails.get(0).getPendingBooking() != null) {
                    for (int i = 0; i < listBookedTestDriveDetails.get(0).getPendingBooking().size(); i++) {
                        String pending_modelCode = listBookedTestDriveDetails.get(0).getPendingBooking().get(i).getModelCode();
                        if (!TextUtils.isEmpty(pending_modelCode)) {
                            if (!listAllFilteredModels.contains(pending_modelCode))
                                listAllFilteredModels.add(pending_modelCode);

                            listImagesInterested.add(masterSyncQueries.getDownloadedImage(pending_modelCode));
                            // Called with the growing filtered list and type 2; its return value
                            // replaces list_allModels on every iteration.
                            list_allModels = masterSyncQueries.getSelectedInterestedModelBean(listAllFilteredModels, pending_modelCode, "2");
                            listModelAvailabilityStatus.add("Pending");
                        }
                    }
                }
                if (listBookedTestDriveDetails.get(0).getUpcomingBooking() != null) {
                    for (int i = 0; i < listBookedTestDriveDetails.get(0).getUpcomingBooking().size(); i++) {
                        String upcoming_modelCode = listBookedTestDriveDetails.get(0).getUpcomingBooking().get(i).getModelCode();
                        if (!TextUtils.isEmpty(upcoming_modelCode)) {
                            if (!listAllFilteredModels.contains(upcoming_modelCode))
                                listAllFilteredModels.add(upcoming_modelCode);
                            listImagesInterested.add(masterSyncQueries.getDownloadedImage(upcoming_modelCode));
                            list_allModels = masterSyncQueries.getSelectedInterestedModelBean(listAllFilteredModels, upcoming_modelCode, "2");
                            listModelAvailabilityStatus.add("Upcoming");
                        }
                    }
                }
                String custFullName = "";
                String firstName = "";
                String lastName = "";
                String contact = "";
                String email = "";
                String customerAge = "";
                String address = "";
                String gender = "";
                String modelCode = "";
                String enqServerID = "";
                String pin = "";
                Customer customer = new Customer();
                // Customer fields are copied only when the follow-up has a model group; otherwise
                // the strings stay empty and the Customer carries no contact data.
                if (followUpDetails.getModelGroup() != null && !followUpDetails.getModelGroup().isEmpty()) {
                    modelCode = followUpDetails.getModelGroup();
                    enqServerID = followUpDetails.getEnquiryServerId();
                    custFullName = followUpDetails.getCustFullName();
                    email = followUpDetails.getCustEmailId();
                    contact = followUpDetails.getCustContact();
                    customerAge = followUpDetails.getCustomerAge();
                    address = followUpDetails.getAddressLine1();
                    pin = followUpDetails.getFollowUpPinCode();
                    gender = followUpDetails.getGender();
                    customer.setContact(contact);
                    customer.setAddress(address);
                    customer.setEmail(email);
                    customer.setDOB(customerAge);
                    customer.setGender(gender);
                    customer.setPin(pin);
                }
                // split(" ", 2) keeps the rest of the name as last name: first middle last gives
                // first and middle last. A single word is used as both names, and the empty name left
                // when there is no model group gives empty first and last names.
                if (custFullName != null) {
                    String[] parts = custFullName.split(" ", 2);
                    firstName = parts[0];
                    if (parts.length > 1) {
                        lastName = parts[1];
                    } else
                        lastName = firstName;
                    customer.setFirstName(firstName);
                    customer.setLastName(lastName);
                    listCustomerDetails.add(customer);
                }

                // Consultant name, contact and MILE id for the adapter come from the stored
                // profile JSON; a missing key keeps the earlier field value, and a parse error is
                // only printed.
                KVPairOperation kvPairOperation = new KVPairOperation(mContext);
                String value = kvPairOperation.getValueForKey("mpw_dsc_profile");
                if (value != null && !value.isEmpty()) {
                    JSONObject jsonObject = null;
                    String locationCode = "";
                    try {
                        jsonObject = new JSONObject(value);
                        if (jsonObject.has("parentcode"))
                            str_parentCode = jsonObject.getString("parentcode");
                        if (jsonObject.has("locationName")) ;
                        if (jsonObject.has("locationCode"))
                            locationCode = jsonObject.getString("locationCode");

                        // The location code here is a local variable, so this path updates
                        // str_dealerCode but leaves str_locationCode as it was.
                        str_dealerCode = str_parentCode + "_" + locationCode;
                        if (jsonObject.has("DSCName"))
                            str_consultantName = jsonObject.getString("DSCName");
                        if (jsonObject.has("contactNumber"))
                            str_consultantContact = jsonObject.getString("contactNumber");
                        if (jsonObject.has("MILEID"))
                            str_mileID = jsonObject.getString("MILEID");

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // The adapter receives the model beans, bookings, customers, consultant data,
                // user, follow-up date and the status list, whose order matches the order in which
                // model codes were processed.
                mBookedTestDriveDetailsAdapter = new BookedTestDriveDetailsAdapter(FollowUpDetailsActivity.this, list_allModels, listBookedTestDriveDetails, listCustomerDetails, str_consultantName, str_consultantContact, str_mileID, userID, followupdatetime, listModelAvailabilityStatus);
                mTestDriveDetailsRecyclerView.setAdapter(mBookedTestDriveDetailsAdapter);
            }
        }
    };

    /**
     * With any e-bookings the section is shown and the create quotation and create booking buttons
     * are hidden. With none the section is hidden and the two buttons are shown again only if the
     * menu is open at that moment. Either way the menu is closed and the chain moves on to the
     * booked test drives and the finance list.
     */
    CallBackInterface callBackInterfaceEBookingDetails = new CallBackInterface() {
        @Override
        public void readList(List readListResult) throws JSONException {
            if (readListResult != null && readListResult.size() > 0) {
                linearEBooking.setVisibility(View.VISIBLE);
                findViewById(R.id.fab_create_quotation).setVisibility(View.GONE);
                findViewById(R.id.fab_create_booking).setVisibility(View.GONE);
                ArrayList<EBookingDetail> mEBookingDetailList = (ArrayList<EBookingDetail>) readListResult;
                EBookingHistoryAdapter mFollowUpHistoryAdapter = new EBookingHistoryAdapter(mContext, mEBookingDetailList, onEbookingItemClickListener);
                rvEBookingList.setAdapter(mFollowUpHistoryAdapter);
            } else {
                linearEBooking.setVisibility(View.GONE);
                if (floatingActionMenu.isOpened()) {
                    findViewById(R.id.fab_create_booking).setVisibility(View.VISIBLE);
                    findViewById(R.id.fab_create_quotation).setVisibility(View.VISIBLE);
                }
            }
            // The chain continues whatever the result, so every quotation and e-booking read is
            // followed by a test drive read and a finance read.
            floatingActionMenu.close(false);
            readTestDriveDetails();
            getFinanceList();
        }
    };

    /**
     * Reverses the quotation list in place so the last row read comes first, shows the history
     * section when there is at least one quotation, then always starts the e-booking read, the
     * next step of the chain.
     */
    CallBackInterface callBackInterfaceQuotationDetails = new CallBackInterface() {
        @Override
        public void readList(List readListResult) throws JSONException {
            if (readListResult!=null && readListResult.size()>0){
                linearQuot.setVisibility(View.VISIBLE);
                quotationDetailsArrayList = (ArrayList<GetQuotationdetailBean>) readListResult;
                Collections.reverse(quotationDetailsArrayList);
                QuotationHistoryAdapter quotationHistoryAdapter = new QuotationHistoryAdapter(mContext,quotationDetailsArrayList,onQuotationItemClickListener);
                rvQuotationList.setAdapter(quotationHistoryAdapter);
            }else{
                linearQuot.setVisibility(View.GONE);
            }
            readEBookingDetails();
        }
    };

    /**
     * Refreshes the booked test drive list when a local broadcast with the action
     * testDriveDetailsListRefreshReceiver arrives. Only the adapter is notified; the data is not
     * read again. The adapter exists only after the booked test drive callback has run, so an
     * earlier broadcast fails inside the try and is just printed.
     */
    private BroadcastReceiver testDriveDetailsListRefreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (mTestDriveDetailsRecyclerView != null) {
                try {
                    mBookedTestDriveDetailsAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };
    /**
     * Shows the exchange amount without commission when readList finds one.
     */
    private TextView id_tv_exchange_amount;

    /**
     * Unregisters the receiver that onCreate registered, through the same LocalBroadcastManager
     * instance.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(testDriveDetailsListRefreshReceiver);
    }

    /**
     * Closes the floating menu, then reloads when the top-level extras carry enquiry_id, or carry
     * NOTIFYFLAG with a bundle_values bundle whose NOTIFYFLAG is true. onCreate reads only the
     * nested bundle_values, so with nested-only extras neither branch here matches and resuming
     * does not reload.
     */
    @Override
    protected void onResume() {
        super.onResume();
        floatingActionMenu.close(true);
        if (getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().containsKey("enquiry_id")) {
            NOTIFYFLAG = false;
            enquiryID = getIntent().getExtras().getString("enquiry_id");
            readFollowUpDetail();
        } else if (getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().containsKey("NOTIFYFLAG")) {
            Bundle bundle = getIntent().getExtras().getBundle("bundle_values");
            if (bundle != null && bundle.containsKey("NOTIFYFLAG") && bundle.getBoolean("NOTIFYFLAG")) {
                NOTIFYFLAG = bundle.getBoolean("NOTIFYFLAG");
                serverEnquiryID = bundle.getString("enquiry_mob_no");
                followupdatetime = bundle.getString("follow_date");
                EnquiryQueries enquiryQueries = new EnquiryQueries(mContext);
                enquiryID = enquiryQueries.getLocalEnqIDFromServerEnq(serverEnquiryID);
                currentQualification = enquiryQueries.getQualificationByEnqID(enquiryID);
                // An empty local enquiry id skips the read, leaving the screen as it was.
                if (!enquiryID.isEmpty())
                    readFollowUpDetail();

            }
        }
    }

    /**
     * Loads the flat enquiry bean synchronously, shows the VR card and the customer interest label
     * when its data calls for them, then starts the background follow-up read whose result is
     * delivered to readList. Neither view is hidden again here, so once shown they stay visible
     * across reloads. readList reads the interest JSON from flatEnquiryBean, so the bean must be
     * loaded first.
     */
    private void readFollowUpDetail() {
        EnquiryQueries enquiryQueries = new EnquiryQueries(mContext);
        flatEnquiryBean = enquiryQueries.getEnquiryDataByEnquiryID(enquiryID);

        if (flatEnquiryBean.getVRDetails()!=null && flatEnquiryBean.getVRDetails().size()>0){
            card_vr_details.setVisibility(View.VISIBLE);
        }
        // Only model groups ALTS and X300, compared ignoring case, show the customer interest
        // area.
        if (flatEnquiryBean.getModelGroup()!=null && flatEnquiryBean.getModelGroup().length()>0 &&
                (flatEnquiryBean.getModelGroup().equalsIgnoreCase("ALTS") || flatEnquiryBean.getModelGroup().equalsIgnoreCase("X300"))){
            customIArea.setVisibility(View.VISIBLE);
        }
        BackgroundQueries backgroundQueries = new BackgroundQueries(mContext, "read_follow_up_details", "APP_FOLLOWUP_TABLE", FollowUpDetailsActivity.this);
        backgroundQueries.execute(new String[]{enquiryID});
    }

    /**
     * Sets up the screen in a fixed order: layout, broadcast receiver, core views, an optional
     * showroom address fetch, then the extras. With a true NOTIFYFLAG in bundle_values the ids are
     * resolved and the read starts at once. Without that key the values are stored and no read
     * starts here; onResume starts one only when the top-level extras carry enquiry_id. The
     * remaining views, the test drive sections and the coloured menu are bound afterwards.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // set view and get extras from intent
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_followup_enquiry_details);

        // assign context
        mContext = FollowUpDetailsActivity.this;
        listCustomerDetails = new ArrayList<>();
        builder = new AlertDialog.Builder(this);

        // Paired with the unregister call in onDestroy; the receiver refreshes the booked test
        // drive list.
        LocalBroadcastManager.getInstance(mContext).registerReceiver(testDriveDetailsListRefreshReceiver,
                new IntentFilter("testDriveDetailsListRefreshReceiver"));

        // store views in variables
        initView();

        // fetch the showroom address if it is not stored yet
        MPWSharedPref mpwSharedPref = new MPWSharedPref(mContext);
        // The showroom address is fetched only when none is stored yet in MPWSharedPref, so the
        // request repeats on each creation until one is saved.
        if (mpwSharedPref.getShowRoomAddressDetails() == null || mpwSharedPref.getShowRoomAddressDetails().equalsIgnoreCase("")) {
            getDealerAddress();
        }

        // get enquiry id from sync service if notify flag is true and get data from bundle if flag is false
        Bundle activityData = getIntent().getExtras().getBundle("bundle_values");

        // getExtras() is expected to be non-null here; the nested bundle_values bundle decides
        // between the notification path and the normal path.
        if (activityData != null) {
            if (activityData.containsKey("NOTIFYFLAG")) {
                // A NOTIFYFLAG key that is false loads nothing, so the ids stay unset.
                if (activityData.getBoolean("NOTIFYFLAG")) {
                    NOTIFYFLAG = activityData.getBoolean("NOTIFYFLAG");
                    serverEnquiryID = activityData.getString("enquiry_mob_no");
                    followupdatetime = activityData.getString("follow_date");
                    EnquiryQueries enquiryQueries = new EnquiryQueries(mContext);
                    enquiryID = enquiryQueries.getLocalEnqIDFromServerEnq(serverEnquiryID);
                    currentQualification = enquiryQueries.getQualificationByEnqID(enquiryID);
                    if (!enquiryID.isEmpty())
                        readFollowUpDetail();
                }
            } else {
                // Normal path: every follow-up value comes from the bundle, and only the flat
                // enquiry bean is loaded here.
                NOTIFYFLAG = false;
                enquiryID = activityData.getString("enquiry_id");
                serverEnquiryID = activityData.getString("enquiry_mob_no");
                followupID = activityData.getInt("follow_up_id");
                followupNumber = activityData.getString("follow_up_number");
                followPurpose = activityData.getString("follow_purpose");
                followAction = activityData.getString("follow_action");
                followupdatetime = activityData.getString("follow_up_date");
                interestedDatePurchase = activityData.getString("interested_purchase_date");
                timeStamp = activityData.getString("timestamp");
                currentQualification = activityData.getString("current_qual");
                modelColor = activityData.getString("model_color");
                address_locality = activityData.getString("address_locality").trim() ;
                EnquiryQueries enquiryQueries = new EnquiryQueries(mContext);
                flatEnquiryBean = enquiryQueries.getEnquiryDataByEnquiryID(enquiryID);
            }
        }

        // set custom toolbar
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // store views in variables
        tvEnquiryID = (TextView) findViewById(R.id.tv_enquiry_id);
        tvUserName = (TextView) findViewById(R.id.tv_user_name);
        tvCreatedDate = (TextView) findViewById(R.id.tv_created_date);
        tvInterestedIn = (TextView) findViewById(R.id.id_tv_interested_in);

        tvColour = (TextView) findViewById(R.id.id_tv_colour);
        tvPurchasedIn = (TextView) findViewById(R.id.id_tv_purchased_in);
        tvExistingcar = (TextView) findViewById(R.id.id_tv_existing_car);
        tvMobileNumber = (TextView) findViewById(R.id.id_tv_mobile_number);
        tvEmail = (TextView) findViewById(R.id.id_tv_email);
        tvEnquiryType = (TextView) findViewById(R.id.id_tv_enquiry_type);
        tvEnquirySource = (TextView) findViewById(R.id.id_tv_enquiry_source);
        tvCustomerType = (TextView) findViewById(R.id.id_tv_customer_type);
        tvOccupation = (TextView) findViewById(R.id.id_tv_occupation);
        tvPUrposeOfPurchase = (TextView) findViewById(R.id.id_tv_purpose_of_purchase);
        tvReplacement = (TextView) findViewById(R.id.id_tv_replacement);
        tvCurrentCar = (TextView) findViewById(R.id.id_tv_current_car);
        tvExchange = (TextView) findViewById(R.id.id_tv_exchange);
        tvCampaignId = (TextView) findViewById(R.id.id_tv_campaign_id);
        tvWebsiteCode = (TextView) findViewById(R.id.id_tv_website_code);
        /* New Field for Exchange Model */
        linearExchage = (LinearLayout) findViewById(R.id.linear_exchange_model);
        linearExchage.setVisibility(View.GONE);
        /* old field of consideration */
        tvOtherConsideration = (TextView) findViewById(R.id.id_tv_other_considerations);
        tvAddressLocality = (TextView) findViewById(R.id.id_tv_address);
        tvConcernPoints = (TextView) findViewById(R.id.id_tv_concernpoints);
        tvDelightPoints = (TextView) findViewById(R.id.id_tv_delightpoints);
        tvOtherRemarks = (TextView) findViewById(R.id.id_tv_otheremarks);
        id_tv_custIArea = (TextView) findViewById(R.id.id_tv_custIArea);
        tvCRMRemarks = (TextView) findViewById(R.id.id_tv_crm_remarks);
        tvCustomerAge = (TextView) findViewById(R.id.id_tv_customer_age);
        tvReferal = (TextView) findViewById(R.id.id_tv_referal);
        tvCampaign = (TextView) findViewById(R.id.id_tv_campaign);
        /* newly added fields */
        tvGender = (TextView) findViewById(R.id.id_tv_gender);
        tvUsage = (TextView) findViewById(R.id.id_tv_usage);
        tvWhoDrives = (TextView) findViewById(R.id.id_tv_who_drvs);
        tvDailyKms = (TextView) findViewById(R.id.id_tv_daily_kms);
        tvFamilySize = (TextView) findViewById(R.id.id_tv_familysize);
        tvOnlinBookingRef = (TextView) findViewById(R.id.id_tv_onlinbookref);
        /* new fields for commercial enquiry */
        tvFleetSize = (TextView) findViewById(R.id.id_tv_fleetsize);
        tvLoadCarry = (TextView) findViewById(R.id.id_tv_loadcarry);
        tvUsageArea = (TextView) findViewById(R.id.id_tv_usagearea);
        tvFinance = (TextView) findViewById(R.id.id_tv_finance);
        tvDownPaymnt = (TextView) findViewById(R.id.id_tv_downpay);
        tvVehicleTyp = (TextView) findViewById(R.id.id_tv_vehtyp);
        tvApplicationTyp = (TextView) findViewById(R.id.id_tv_apptyp);
        tvApplication = (TextView) findViewById(R.id.id_tv_applicatn);
        tvApplicationOther = (TextView) findViewById(R.id.id_tv_applicatn_oth);
        linearApplicationOther = (LinearLayout) findViewById(R.id.linear_applicatn_oth);
        linearApplicationOther.setVisibility(View.GONE);
        // set vap Details
        linearVapDetails = (LinearLayout) findViewById(R.id.linear_vap_dtls);
        linearVapDetails.setVisibility(View.GONE);
        tvVAP = (TextView) findViewById(R.id.id_tv_vap);
        tvVapDesc = (TextView) findViewById(R.id.id_tv_vapdesc);
        tvFiDone= (TextView) findViewById(R.id.id_tv_fidone);
        tvLoanAmt= (TextView) findViewById(R.id.id_tv_loan_amt);
        tvUpdateFiDetails=(TextView)findViewById(R.id.tv_update_fi_details);
        tvUpdateFiDetails.setVisibility(View.GONE);
        tvUpdateFiDetails.setOnClickListener(this);
        // commercial fields linear layout
        linearCommercialFields = (LinearLayout) findViewById(R.id.linear_comm_fields);
        linearCommercialFields.setVisibility(View.GONE);

        // store views in variables and set onclick
        imgMessage = (ImageView) findViewById(R.id.id_img_message);
        imgMessage.setOnClickListener(this);
        imgCall = (ImageView) findViewById(R.id.id_img_call_icon);
        imgCall.setOnClickListener(this);
        imgEmail = (ImageView) findViewById(R.id.id_img_email);
        imgEmail.setOnClickListener(this);

        // set onclickListener on card footer
        expandDropDown = (LinearLayout) findViewById(R.id.img);
        expandDropDown.setOnClickListener(this);

        scrollView = (ScrollView) findViewById(R.id.id_scrollview_followup_enquiry_details);

        // add response button, hidden by default
        addResponseButtonLayout = (LinearLayout) findViewById(R.id.id_lay_add_response_container);
        addResponseButtonLayout.setVisibility(View.GONE);

        // store views in variables
        linLaySecondForm = (LinearLayout) findViewById(R.id.id_lay_followup_enquiry_details_second_form);
        tvState = (TextView) findViewById(R.id.id_tv_state);
        tvDistrict = (TextView) findViewById(R.id.id_tv_dist);
        tvTehsil = (TextView) findViewById(R.id.id_tv_tehsil);
        tvPinCode = (TextView) findViewById(R.id.id_tv_pincode);
        tvCorporate = (TextView) findViewById(R.id.id_tv_corporate);
        tvCorporateType = (TextView) findViewById(R.id.id_tv_corporate_type);
        tvMitra = (TextView) findViewById(R.id.id_tv_mitra);

        linearFiSegment = (LinearLayout) findViewById(R.id.linear_fi_segment);
        linearFiSegment.setVisibility(View.GONE);
        tvFiConsentGiven= (TextView) findViewById(R.id.id_tv_isficonsent);
        tvConsentDocument= (TextView) findViewById(R.id.id_tv_consentdoc);


        // Test drives stored locally for the enquiry, filled in readList; separate from the booked
        // test drive list filled later in the chain.
        rv_test_drive_listing = (RecyclerView) findViewById(R.id.rv_test_drive_listing);
        rv_test_drive_listing.setLayoutManager(new LinearLayoutManager(this));

        mRescheduleTDLayout = (LinearLayout) findViewById(R.id.ll_td_reschedule_cancel);

        /********************* Test Drive for enquiry *****************************/
        mLayoutManager = new LinearLayoutManager(this);
        mTestDriveDetailsRecyclerView = (RecyclerView) findViewById(R.id.rv_booked_test_drive_details_list);
        mTestDriveDetailsRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAddTDLayout = (LinearLayout) findViewById(R.id.linear_add_new_td);
        mAddTDLayout.setVisibility(View.GONE);

        tv_add_new_td = (TextView) findViewById(R.id.tv_add_new_td);
        tv_add_new_td.setOnClickListener(this);
        tv_schd_td = (TextView) findViewById(R.id.tv_schd_new_td);
        tv_schd_td.setOnClickListener(this);
        MPWSharedPref mpwSharedPref1 = new MPWSharedPref(mContext);

        // Scheduling a test drive is offered only when the shared preference says the test drive
        // feature applies; the same check controls the menu button below.
        if (!mpwSharedPref1.getIsTDFeatureApplciable()) {
            tv_schd_td.setVisibility(View.GONE);
        } else {
            tv_schd_td.setVisibility(View.VISIBLE);
        }
        /********************* Test Drive for enquiry End ************************/

        // assign RecyclerView to variable and set LayoutManager
        rvFollowUp = (RecyclerView) findViewById(R.id.rv_follow_up);
        rvFollowUp.setLayoutManager(new LinearLayoutManager(this));

        // set onclicklistener
        addResponseButtonLayout.setOnClickListener(this);

        // initialize google api client object
        client = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();
        // Passed to the booked test drive adapter.
        userID = mpwSharedPref1.getUserName();

        // initialize floating actions menu
        floatingActionMenu = findViewById(R.id.menu_red);

        // set floating actions menu color with respect to the current qualification
        floatingActionMenu.setMenuButtonColorNormal(Color.parseColor(getString(ApplicationUtils.getIndicatorColor(currentQualification))));
        floatingActionMenu.setMenuButtonColorPressed(Color.parseColor(getString(ApplicationUtils.getIndicatorColor(currentQualification))));
        floatingActionMenu.setMenuButtonColorRipple(Color.parseColor(getString(ApplicationUtils.getIndicatorColor(currentQualification))));

        // set floating actions menu clickable outside
        floatingActionMenu.setClosedOnTouchOutside(true);

        // set floating actions menu items
        FloatingActionButton fabCreateBooking = findViewById(R.id.fab_create_booking);
        // Every menu button routes to onClick; the add response and schedule test drive buttons
        // there forward to the matching on-screen controls.
        fabCreateBooking.setOnClickListener(this);

        FloatingActionButton fabCreateQuotation = findViewById(R.id.fab_create_quotation);
        fabCreateQuotation.setOnClickListener(this);

        FloatingActionButton fabAddResponse = findViewById(R.id.fab_add_response);
        fabAddResponse.setOnClickListener(this);

        FloatingActionButton fabAddNewTd = findViewById(R.id.fab_add_new_td);
        fabAddNewTd.setOnClickListener(this);

        FloatingActionButton fabSchdNewTd = findViewById(R.id.fab_schd_new_td);
        fabSchdNewTd.setOnClickListener(this);

        if (mpwSharedPref1.getIsTDFeatureApplciable()) {
            fabSchdNewTd.setVisibility(View.VISIBLE);
        } else {
            fabSchdNewTd.setVisibility(View.GONE);
        }

        // set floating actions menu items color with respect to the current qualification
        setFabButtonsColor(fabCreateBooking, Color.parseColor(getString(ApplicationUtils.getIndicatorColor(currentQualification))));
        setFabButtonsColor(fabCreateQuotation, Color.parseColor(getString(ApplicationUtils.getIndicatorColor(currentQualification))));
        setFabButtonsColor(fabAddResponse, Color.parseColor(getString(ApplicationUtils.getIndicatorColor(currentQualification))));
        setFabButtonsColor(fabAddNewTd, Color.parseColor(getString(ApplicationUtils.getIndicatorColor(currentQualification))));
        setFabButtonsColor(fabSchdNewTd, Color.parseColor(getString(ApplicationUtils.getIndicatorColor(currentQualification))));

        linearQuot = (LinearLayout) findViewById(R.id.linear_quot);
        linearEBooking = (LinearLayout) findViewById(R.id.linear_ebooking);
        tvQuotationHistory = (TextView) findViewById(R.id.tv_quot_hist);
        tvQuotationHistory.setTextColor(Color.parseColor(getString(ApplicationUtils.getIndicatorColor(currentQualification))));
        tvEBookingHistory = (TextView) findViewById(R.id.tv_ebooking_hist);
        tvEBookingHistory.setTextColor(Color.parseColor(getString(ApplicationUtils.getIndicatorColor(currentQualification))));

        rvQuotationList = (RecyclerView) findViewById(R.id.rv_quot_list);
        rvEBookingList = (RecyclerView) findViewById(R.id.rv_ebook_list);
        rvQuotationList.setLayoutManager(new LinearLayoutManager(this));
        rvEBookingList.setLayoutManager(new LinearLayoutManager(this));

        id_tv_exchange_amount = findViewById(R.id.id_tv_exchange_amount);

    }

    /**
     * Builds the dealer code from the stored consultant profile and, when a connection is
     * available, starts AsyncGetShowRoomAddress with that code as a query parameter. Without a
     * connection only a snackbar appears, so the address stays unstored and the fetch is tried
     * again on the next onCreate. With no profile stored, the dealer code stays empty.
     */
    private void getDealerAddress() {
        KVPairOperation kvPairOperation = new KVPairOperation(mContext);
        String value = kvPairOperation.getValueForKey("mpw_dsc_profile");
        String parentCode = "";
        String locationCode = "";
        String dealerCode = "";
        if (value != null && !value.isEmpty()) {
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(value);
                if (jsonObject.has("parentcode"))
                    parentCode = jsonObject.getString("parentcode");
                if (jsonObject.has("locationCode"))
                    locationCode = jsonObject.getString("locationCode");

                dealerCode = parentCode + "_" + locationCode;
                Log.d("my_tag", "updateTDVehicleDetails: " + dealerCode);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        String postURL = "https://gateway.example/salesgenie_prod/TDDealer?DealerCode=" + dealerCode;
        try {
            if (ApplicationUtils.isInternetConnectionAvailable(mContext)) {
                Log.v("my_tag", "********* GETTING ADDRESS *************");
                AsyncGetShowRoomAddress asyncGetShowRoomAddress = new AsyncGetShowRoomAddress(mContext);
                asyncGetShowRoomAddress.execute(new String[]{postURL});
            } else {
                ApplicationUtils.showSnackBar(mContext, getResources().getString(R.string.no_internet_connection), -1).show();
            }
        } catch (Exception e) {
            e.printStackTrace();

            ApplicationUtils.showSnackBar(mContext, "Something wen't wrong\nPlease try again...", 0).show();
        }
    }

    /**
     * Applies one colour to the normal, pressed and ripple states of a menu button.
     */
    private void setFabButtonsColor(FloatingActionButton fabButton, int color) {
        fabButton.setColorNormal(color);
        fabButton.setColorPressed(color);
        fabButton.setColorRipple(color);
    }

    /**
     * Updates the header and records the shown id as selectedEnquiryID for the booked test drive
     * read. With a customer name, the toolbar and, on Android 5 and later, the status bar take the
     * qualification colour; with a null name both use color_follow_up_non and the name and date
     * are hidden.
     */
    public void setToolBarView(String enquiryID, String userName, String date) {
        tvEnquiryID.setText("Enquiry No. " + enquiryID);
        this.selectedEnquiryID = enquiryID;
        if (userName != null) {
            tvUserName.setText(userName.toUpperCase());
            tvUserName.setVisibility(View.VISIBLE);
            tvCreatedDate.setText("Created on: " + date);
            tvCreatedDate.setVisibility(View.VISIBLE);
            getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(getString(ApplicationUtils.getIndicatorColor(currentQualification)))));
            if (ApplicationUtils.isAndroid5()) {
                getWindow().setStatusBarColor(Color.parseColor(getString(ApplicationUtils.getIndicatorColor(currentQualification))));
            }
        } else {
            tvUserName.setVisibility(View.GONE);
            tvCreatedDate.setVisibility(View.GONE);
            getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(getString(R.color.color_follow_up_non))));
            if (ApplicationUtils.isAndroid5()) {
                getWindow().setStatusBarColor(Color.parseColor(getString(R.color.color_follow_up_non)));
            }
        }
    }

    /**
     * Shows or hides the second details form, then invalidates the scroll view so it redraws for
     * the new height.
     */
    private void toggleSecondForm() {
        // toggle second form
        if (linLaySecondForm.getVisibility() == View.VISIBLE) {
            linLaySecondForm.setVisibility(View.GONE);
        } else {
            linLaySecondForm.setVisibility(View.VISIBLE);
        }
        // invalidate scrollview to correct scrollview size
        scrollView.invalidate();
    }

    /**
     * Dispatches clicks by view id. Most branches read followUpDetails and so rely on readList
     * having run. The branches that need dealer data parse the mpw_dsc_profile entry again and
     * overwrite the shared str_ code fields.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img: {
                toggleSecondForm();
            }
            break;
            case R.id.card_vr_details:
                // Forwards to the text view so the card and its label share one handler.
                tv_vr_details.performClick();
                break;
            case R.id.tv_vr_details:
                // Opens the VR list with the whole flat enquiry bean, or shows a snackbar when
                // that bean has no VR details.
                if (flatEnquiryBean.getVRDetails()!=null && flatEnquiryBean.getVRDetails().size()>0){
                    Log.d("my_tag", "onClick: "+flatEnquiryBean.getVRDetails().get(0).getVRReferenceNo());
                    startActivity(new Intent(mContext, VRDetailsListActivity.class).putExtra("vr_details",flatEnquiryBean));
                }else {
                    ApplicationUtils.showSnackBar(this, "VRDetails Not Available", -1).show();
                }
            break;
            case R.id.id_lay_add_response_container: {
                // Closing the response dialog triggers readFollowUpDetail, which reloads the
                // record and runs the whole load chain again.
                FollowUpResponseDialog followUpResponseDialog = new FollowUpResponseDialog();
                Bundle bundle = new Bundle();
                followUpResponseDialog.setCallBack(new FollowUpResponseDialog.OnFollowUpDialogDismiss() {
                    @Override
                    public void onFollowUpDialogDismissed() {
                        readFollowUpDetail();
                    }
                });
                bundle.putString("enquiry_id", enquiryID);
                bundle.putString("enquiry_mob_no", serverEnquiryID);
                bundle.putInt("follow_up_id", followupID);
                bundle.putString("follow_up_number", followupNumber);
                bundle.putString("follow_purpose", followPurpose);
                bundle.putString("follow_action", followAction);
                bundle.putString("follow_up_date", followupdatetime);
                bundle.putString("interested_purchase_date", interestedDatePurchase);
                bundle.putString("timestamp", timeStamp);
                bundle.putString("current_qual", currentQualification);
                // A null model group is sent as XYLO, so the dialog always receives some model
                // group value.
                if (followUpDetails.getModelGroup() != null) {
                    bundle.putString("model_group", followUpDetails.getModelGroup());
                } else {
                    bundle.putString("model_group", "XYLO");
                }
                bundle.putString("enquiry_segment", followUpDetails.getEnquirySegment());
                bundle.putString("consent_finance", followUpDetails.getConsentFinance());
                bundle.putString("cust_contact", followUpDetails.getCustContact());
                bundle.putParcelable("ConsentBean", followUpDetails.getFollowUpConsentBean());
                followUpResponseDialog.setArguments(bundle);
                // This activity receives the chosen face-to-face action and opens the OTP dialog
                // for it.
                followUpResponseDialog.setOnF2FActionTypeDialog(this);
                followUpResponseDialog.show(getSupportFragmentManager(), "FollowUpResponseDialog");
            }
            break;
            case R.id.fab_add_response: {
                // Reuses the on-screen button's handler so both open the same response dialog,
                // then closes the menu without animation.
                addResponseButtonLayout.callOnClick();
                floatingActionMenu.close(false);
            }
            break;

            case R.id.tv_add_new_td:
                addNewTDF();
                break;
            case R.id.fab_add_new_td: {
                addNewTDF();
                floatingActionMenu.close(false);
            }
            break;
            case R.id.fab_schd_new_td: {
                tv_schd_td.callOnClick();
                floatingActionMenu.close(false);
            }
            break;
            case R.id.tv_schd_new_td: {
                // Collects customer and consultant data for SheduleTestDriveActivity. Here the
                // name is split into at most two parts: first middle last gives first and middle
                // last, and a single word is used as both names.
                Intent intent;
                String FirstName = "";
                String LastName = "";
                String Contact = "";
                String Email = "";
                String DOB = "";
                String Gender = "";
                String address = "";
                String PIN = "";
                String EnqueryId = "";
                String custFullName = "";
                String DEFAULT_MODEL_CODE = "";
                Customer customer = new Customer();
                if (followUpDetails.getModelGroup() != null && !followUpDetails.getModelGroup().isEmpty()) {
                    DEFAULT_MODEL_CODE = followUpDetails.getModelGroup();
                    EnqueryId = followUpDetails.getEnquiryServerId();
                    custFullName = followUpDetails.getCustFullName().trim();
                    Email = followUpDetails.getCustEmailId();
                    Contact = followUpDetails.getCustContact();
                    DOB = followUpDetails.getCustomerAge();
                    address = followUpDetails.getAddressLine1();
                    PIN = followUpDetails.getFollowUpPinCode();
                    Gender = followUpDetails.getGender();
                    customer.setContact(Contact);
                    customer.setAddress(address);
                    customer.setEmail(Email);
                    customer.setDOB(DOB);
                    customer.setGender(Gender);
                    customer.setPin(PIN);
                }
                if (custFullName != null) {
                    String[] parts = custFullName.split(" ", 2);
                    FirstName = parts[0];
                    if (parts.length > 1) {
                        LastName = parts[1];
                    } else
                        LastName = FirstName;
                    customer.setFirstName(FirstName);
                    customer.setLastName(LastName);
                    listCustomerDetails.add(customer);
                }

                KVPairOperation kvPairOperation = new KVPairOperation(mContext);
                String value = kvPairOperation.getValueForKey("mpw_dsc_profile");
                if (value != null && !value.isEmpty()) {
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(value);
                        if (jsonObject.has("parentcode"))
                            str_parentCode = jsonObject.getString("parentcode");
                        if (jsonObject.has("locationName")) ;
                        if (jsonObject.has("locationCode"))
                            str_locationCode = jsonObject.getString("locationCode");

                        // Unlike the booked test drive callback, this path stores the location
                        // code in str_locationCode as well.
                        str_dealerCode = str_parentCode + "_" + str_locationCode;
                        if (jsonObject.has("DSCName"))
                            str_consultantName = jsonObject.getString("DSCName");
                        if (jsonObject.has("contactNumber"))
                            str_consultantContact = jsonObject.getString("contactNumber");
                        if (jsonObject.has("MILEID"))
                            str_mileID = jsonObject.getString("MILEID");

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // Always a new booking, never a reschedule, from this screen.
                Boolean flag = false;
                intent = new Intent(this, SheduleTestDriveActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("Flag", "Next");
                bundle.putString("DEALER_CODE", str_dealerCode);
                bundle.putString("PARENT_CODE", str_parentCode);
                bundle.putString("LOCATION_CODE", str_locationCode);
                bundle.putString("EnqueryId", EnqueryId);
                bundle.putString("FirstName", FirstName);
                bundle.putString("LastName", LastName);
                bundle.putString("Gender", Gender);
                bundle.putString("DOB", DOB);
                bundle.putString("Contact", Contact);
                bundle.putString("Email", Email);
                bundle.putString("address", address);
                bundle.putString("PIN", PIN);
                bundle.putString("DEFAULT_MODEL_CODE", DEFAULT_MODEL_CODE);
                bundle.putString("CONSULTANT_NAME", str_consultantName);
                bundle.putString("CONSULTANT_CONTACT", str_consultantContact);
                bundle.putString("MILE_ID", str_mileID);
                bundle.putBoolean("RESCHEDULE_FLAG", flag);
                bundle.putString("BOOKER_ROLE", "");
                bundle.putString("TDSOURCE", "SGN:S");
                bundle.putString("EnquiryType", "Normal");
                // The nested bundle_values carries the server id, the follow-up date and a true
                // NOTIFYFLAG, the same shape onCreate reads on its notification path.
                Bundle bundle1 = new Bundle();
                bundle1.putString("enquiry_mob_no", EnqueryId);
                bundle1.putString("follow_date", followupdatetime);
                bundle1.putBoolean("NOTIFYFLAG", true);
                intent.putExtra("bundle_values", bundle1);
                intent.putExtras(bundle);
                startActivity(intent);

            }

            break;
            case R.id.fab_create_booking: {

                // Starts CreateBookingActivity only when the profile entry is non-empty and
                // parses; the menu is closed only on that path.
                KVPairOperation kvPairOperation = new KVPairOperation(mContext);
                String value = kvPairOperation.getValueForKey("mpw_dsc_profile");
                if (!TextUtils.isEmpty(value)) {
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(value);
                        if (jsonObject.has("parentcode"))
                            str_parentCode = jsonObject.getString("parentcode");
                        if (jsonObject.has("locationCode"))
                            str_locationCode = jsonObject.getString("locationCode");
                        String MODEL_GROUP = followUpDetails.getModelGroup();
                        Intent intent = new Intent(this, CreateBookingActivity.class);
                        Bundle bundle = new Bundle();

                        bundle.putString("LOCATION_CODE", str_locationCode);
                        bundle.putString("PARENT_CODE", str_parentCode);
                        bundle.putString("MODEL_CODE", MODEL_GROUP);
                        bundle.putString("ENQUIRY_SERVER_ID", serverEnquiryID);
                        bundle.putString("VARIANT", followUpDetails.getModelVariant());
                        bundle.putString("CUST_NAME", followUpDetails.getCustFullName());
                        bundle.putString("enquiryID",enquiryID);

                        intent.putExtra("bundle_values", bundle);
                        startActivity(intent);
                        floatingActionMenu.close(false);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }
            break;
            case R.id.fab_create_quotation:
                // With existing quotations the user is asked first, and Yes passes Y while No
                // passes N as EXIST_STATUS; with none, N is passed at once.
                if (quotationDetailsArrayList!=null && quotationDetailsArrayList.size()>0){
                    callDialog(getString(R.string.message_qout));
                }else {
                    callQoutPage("N");
                }

                break;

            case R.id.tv_update_fi_details:
                // Offline (true) the screen closes; after an accepted update (false) it reloads.
                FIDoneUpdateDialog fi_done_dialog= new FIDoneUpdateDialog();
                fi_done_dialog.setOnFiDoneDialogDismiss(new FIDoneUpdateDialog.OnFiDoneDialogDismiss() {
                    @Override
                    public void onFiDoneDialogDismissed(Boolean isOpenFlag) {
                        if(isOpenFlag){
                            finish();
                        }else{
                            readFollowUpDetail();
                        }
                    }
                });

                KVPairOperation kp = new KVPairOperation(mContext);
                String valueData = kp.getValueForKey("mpw_dsc_profile");
                // The profile is parsed only when followUpDetails has a model group; otherwise the
                // dealer codes already stored in the fields are sent.
                if (!valueData.isEmpty() && followUpDetails.getModelGroup() != null){
                    try {
                        JSONObject jsonObject = new JSONObject(valueData);
                        if (jsonObject.has("parentcode"))
                            str_parentCode = jsonObject.getString("parentcode");
                        if (jsonObject.has("locationCode"))
                            str_locationCode = jsonObject.getString("locationCode");

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // The dialog is shown only when a local enquiry id exists, and it is given the
                // server id and the dealer codes.
                if (!enquiryID.isEmpty()) {
                    fi_done_dialog.setEnquiryId(serverEnquiryID);
                    fi_done_dialog.setParentCode(str_parentCode);
                    fi_done_dialog.setLocationCode(str_locationCode);
                    fi_done_dialog.show(getSupportFragmentManager(),FIDoneUpdateDialog.class.getSimpleName());


                }
                break;
            case R.id.id_img_call_icon:
                try {
                    // ACTION_DIAL opens the dialer with the displayed number filled in; the user
                    // still places the call, and any failure to start is only printed.
                    Intent intent_dial = new Intent(Intent.ACTION_DIAL);
                    intent_dial.setData(Uri.parse("tel:" + tvMobileNumber.getText().toString().trim()));
                    startActivity(intent_dial);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.id_img_message:
                // The SMS app is chosen by MIME type, with the displayed number in the address
                // extra and an empty message body.
                Intent intentSms = new Intent(Intent.ACTION_VIEW);
                intentSms.setType("vnd.android-dir/mms-sms");
                intentSms.putExtra("address", tvMobileNumber.getText().toString().trim());
                intentSms.putExtra("sms_body", "");
                startActivity(intentSms);
                break;
            case R.id.id_img_email:
                // The mailto scheme with the address in EXTRA_EMAIL; the resolveActivity check
                // skips starting when no app can handle it, avoiding an activity-not-found error.
                Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                emailIntent.setData(Uri.parse("mailto:")); // only email apps should handle this
                emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{tvEmail.getText().toString().trim()});
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, "");
                if (emailIntent.resolveActivity(getPackageManager()) != null) {
                    startActivity(emailIntent);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Opens the model choice dialog with the model group, or an empty string when it is null, and
     * the segment; the chosen model comes back through onDialogDismissed.
     */
    private void addNewTDF() {
        NewTestDriveDialog newTestDriveDialog = NewTestDriveDialog.newInstance(followUpDetails.getModelGroup()!=null
                ?followUpDetails.getModelGroup():"",followUpDetails.getEnquirySegment());
        newTestDriveDialog.setOnDialogDimissListenter(this);
        FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentManager.beginTransaction().commitAllowingStateLoss();
        newTestDriveDialog.show(fragmentManager, NewTestDriveDialog.class.getSimpleName());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_follow_up_detail, menu);
        return true;
    }

    /**
     * Edit opens the enquiry form for the local id, adding date_time only when a timestamp is
     * known; close behaves like back. Both still return the superclass result.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.action_edit: {
                Intent intent = new Intent(mContext, EnquiryFormActivity.class);
                intent.putExtra("enquiry_id", enquiryID);
                intent.putExtra("activity_open_status", true);
                if (timeStamp != null && !timeStamp.equalsIgnoreCase("")) {
                    intent.putExtra("date_time", timeStamp);
                }
                startActivity(intent);
            }
            break;
            case R.id.action_close: {
                onBackPressed();
            }
            break;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Receives the follow-up detail query and fills the screen from its first element.
     * getNameFromCodeForAll turns stored codes into descriptions, using the commercial master
     * tables when the segment is C. After filling, whether or not a record arrived, it checks the
     * server FI status and starts the quotation read that drives the rest of the load chain.
     */
    @Override
    public void readList(List readListResult) throws JSONException {
        if (readListResult != null) {
            if (readListResult.get(0) != null) {

                EnquiryQueries enquiryQueries = new EnquiryQueries(mContext);
                MasterSyncQueries masterSyncQueries = new MasterSyncQueries(mContext);
                followUpDetails = (FollowUpDetails) readListResult.get(0);
                // On the notification path these values were never passed in extras, so they come
                // from the loaded record.
                if(NOTIFYFLAG){
                    interestedDatePurchase = followUpDetails.getInterestedPurchaseDate();
                    timeStamp=followUpDetails.getTimeStamp();
                    modelColor=followUpDetails.getModelColor();
                    address_locality= followUpDetails.getAddressLine1() + " " + followUpDetails.getAddressLine2() + " " + followUpDetails.getAddressLine3();
                }

                // set data to followup details and convert unix time to desired format
                SalesGenieDateUtils salesGenieDateUtils = SalesGenieDateUtils.getInstance(mContext);
                // The created date uses the stored timestamp in milliseconds when present,
                // otherwise the current time. getCurrentDate is called for its effect on the
                // SalesGenieDateUtils instance, whose date, month and year are read further down.
                if (timeStamp != null && !timeStamp.equalsIgnoreCase("")) {
                    salesGenieDateUtils.getCurrentDate(Long.parseLong(timeStamp));

                    // The customer priority icon is evaluated only for model group MRZO, using the
                    // same time source as the created date.
                    if(followUpDetails.getModelGroup()!=null && followUpDetails.getModelGroup().equalsIgnoreCase("MRZO")){
                        String currentFollowUpDate =salesGenieDateUtils.getCurrentFollowUpDate("dd/MM/yyyy",Long.parseLong(timeStamp));
                        checkCustomerFlag(currentFollowUpDate);
                    }
                } else {
                    salesGenieDateUtils.getCurrentDate(System.currentTimeMillis());
                    if(followUpDetails.getModelGroup()!=null && followUpDetails.getModelGroup().equalsIgnoreCase("MRZO")){
                        String currentFollowUpDate =salesGenieDateUtils.getCurrentFollowUpDate("dd/MM/yyyy",System.currentTimeMillis());
                        checkCustomerFlag(currentFollowUpDate);
                    }
                }
                // The day text goes through Html.fromHtml and then into string concatenation, so
                // any markup from getFollowUpNumber is rendered to plain text before the month and
                // year are added.
                String createdDateString = Html.fromHtml((ApplicationUtils.getFollowUpNumber(salesGenieDateUtils.getDate()))) + " " + (salesGenieDateUtils.getMonth()) + " " + salesGenieDateUtils.getYear();

                // The header shows the server id when present, otherwise the local id, and that
                // choice also sets the key for the booked test drive read.
                if (followUpDetails.getEnquiryServerId() != null && !followUpDetails.getEnquiryServerId().equalsIgnoreCase("")){
                    setToolBarView(followUpDetails.getEnquiryServerId(), followUpDetails.getCustFullName(), createdDateString);
                }else {
                    setToolBarView(enquiryID, followUpDetails.getCustFullName(), createdDateString);
                }
                // Colour description from the passenger master, replaced from the commercial
                // master for segment C. The code is kept in brackets, so code C1 is shown as its
                // description followed by (C1).
                String aa = masterSyncQueries.getNameFromCodeForAll("MODELGROUP_VARIENT", "color", "colorcd", modelColor);
                String modelGroup = "";

                if (followUpDetails.getModelGroup() != null) {
                    modelGroup = masterSyncQueries.getNameFromCodeForAll("MODELGROUP_VARIENT", "modelgroupdesc", "modelgroupcd", followUpDetails.getModelGroup());
                    interestedModelVariant = masterSyncQueries.getNameFromCodeForAll("MODELGROUP_VARIENT", "modelvariantdesc", "modelvariantcd", followUpDetails.getModelVariant());
                    if (followUpDetails.getEnquirySegment() != null && followUpDetails.getEnquirySegment().toString().equalsIgnoreCase("C")) {
                        IS_COMMERCIAL_ENQUIRY = true;
                        modelGroup = masterSyncQueries.getNameFromCodeForAll("MASTER_COMMERCIAL_INTERESTED", "ModelGroupDesc", "ModelGroupCode", followUpDetails.getModelGroup());
                        interestedModelVariant = masterSyncQueries.getNameFromCodeForAll("MASTER_COMMERCIAL_INTERESTED", "ModelVariantDesc", "ModelVariantCode", followUpDetails.getModelVariant());
                        aa = masterSyncQueries.getNameFromCodeForAll("MASTER_COMMERCIAL_INTERESTED", "Color", "ColorCode", modelColor);
                    }
                    tvInterestedIn.setText(modelGroup + " + " + interestedModelVariant);
                    try {
                        Log.e("ModelName_data", "" + modelGroup);
                    } catch (NullPointerException npe) {
                        npe.printStackTrace();
                    }
                    // save model in shared pref
                    SharedPreferences sp = getSharedPreferences("myprefs", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putString("ModelNames", followUpDetails.getModelGroup());
                    editor.commit();
                }

                tvColour.setText(aa + " (" + modelColor + ")");
                if (followUpDetails.getInterestedPurchaseDate() != null && !followUpDetails.getInterestedPurchaseDate().equalsIgnoreCase("")) {
                    tvPurchasedIn.setText(masterSyncQueries.getNameFromCodeForAll("MASTER_LIKELY_PURCHASE", "Description", "Code", followUpDetails.getInterestedPurchaseDate()));
                }

                if (followUpDetails.getEnquiryId() != null) {
                    // isFirstCar Y shows a dash; otherwise the first owned vehicle's make and
                    // model are shown, taken from the commercial table when the segment is C.
                    String firstCar = enquiryQueries.isFirstCar(enquiryID);
                    if (firstCar.equalsIgnoreCase("Y")) {
                        Log.v(LOG_TAG, "-----------> " + enquiryQueries.isFirstCar(enquiryID));
                        tvExistingcar.setText("-");
                    } else {
                        ArrayList<OwnedVehileBean> arrayList = enquiryQueries.getOwnedMakeModelData(enquiryID);
                        if ( IS_COMMERCIAL_ENQUIRY) {
                            arrayList = enquiryQueries.getOwnedMakeModelDataCommercial(enquiryID);
                        }

                        if (arrayList != null && !arrayList.isEmpty()) {
                            tvExistingcar.setText(arrayList.get(0).getMakeDesc() + " " + arrayList.get(0).getModelDesc());
                        }
                    }
                }
                // The persona icon appears only when the persona code maps to a non-empty
                // description; otherwise it is hidden and its listener removed, so a reload clears
                // an icon left from earlier data.
                if (followUpDetails.getPersonaType() != null && !followUpDetails.getPersonaType().equalsIgnoreCase("")) {
                    String strDesc = masterSyncQueries.getPersonaTypeDetailsFromCode(followUpDetails.getPersonaType());

                    if (strDesc != null && !strDesc.equalsIgnoreCase("")) {

                        findViewById(R.id.img_persona_type).setVisibility(View.VISIBLE);
                        findViewById(R.id.img_persona_type).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialogOpenPersonaDetails(strDesc);
                            }
                        });
                    } else {
                        findViewById(R.id.img_persona_type).setVisibility(View.GONE);
                        findViewById(R.id.img_persona_type).setOnClickListener(null);
                    }
                } else {
                    findViewById(R.id.img_persona_type).setVisibility(View.GONE);
                    findViewById(R.id.img_persona_type).setOnClickListener(null);
                }
                if (followUpDetails.getCustContact() != null && !followUpDetails.getCustContact().equalsIgnoreCase("")) {
                    tvMobileNumber.setText(followUpDetails.getCustContact());
                }

                if (followUpDetails.getCustEmailId() != null && !followUpDetails.getCustEmailId().equalsIgnoreCase("")) {
                    tvEmail.setText(followUpDetails.getCustEmailId());
                }

                // A lookup result of - means no match, so the raw code is shown instead; an
                // unknown code X displays X.
                String enquiryType = masterSyncQueries.getNameFromCodeForAll("MASTER_ENQUIRY_TYPE", "Description", "Code", followUpDetails.getEnquiryType());
                if (enquiryType.equalsIgnoreCase("-")) {
                    tvEnquiryType.setText(followUpDetails.getEnquiryType());
                } else {
                    tvEnquiryType.setText(enquiryType);
                }

                String enquirySource = masterSyncQueries.getNameFromCodeForAll("MASTER_ENQUIRY_SOURCE", "Description", "Code", followUpDetails.getEnquirySource());
                if (enquirySource.equalsIgnoreCase("-")) {
                    tvEnquirySource.setText(followUpDetails.getEnquirySource());
                } else {
                    tvEnquirySource.setText(enquirySource);
                }

                tvCustomerType.setText(masterSyncQueries.getNameFromCodeForAll("MASTER_CUSTOMER_TYPE", "Description", "Code", followUpDetails.getCustomerType()));
                tvOccupation.setText(masterSyncQueries.getNameFromCodeForAll("MASTER_OCCUPATION", "Description", "Code", followUpDetails.getOccupationType()));

                // Only Repeat and Replace map to text; any other value leaves the purpose field
                // unchanged.
                if (followUpDetails.getReasonForPurchase() != null) {
                    if (followUpDetails.getReasonForPurchase().equalsIgnoreCase("Repeat")) {
                        tvPUrposeOfPurchase.setText(R.string.additional_nbuy);
                    } else if (followUpDetails.getReasonForPurchase().equalsIgnoreCase("Replace")) {
                        tvPUrposeOfPurchase.setText(R.string.replacing_nexisting_car);
                    }
                }
                // Y shows Yes and the first exchange model's description; N shows No and hides the
                // exchange row; any other value changes nothing.
                if (followUpDetails.getExchangeStatus() != null && followUpDetails.getExchangeStatus().equalsIgnoreCase("Y")) {
                    tvReplacement.setText("Yes");
                    // show the exchange model from the exchange make model table
                    linearExchage.setVisibility(View.VISIBLE);

                    ArrayList<ExchangeMakeModelDetails> exchangeModelDetailsList = enquiryQueries.getExchangeMakeModelDetails(enquiryID);
                    if (exchangeModelDetailsList != null && !exchangeModelDetailsList.isEmpty()) {
                        tvExchange.setText(masterSyncQueries.getNameFromCodeForAll("MASTER_EXCHANGE_MAKE_MODEL",
                                "ModelDesc", "ModelCode", exchangeModelDetailsList.get(0).getModelCode()));
                    }

                } else if (followUpDetails.getExchangeStatus() != null && followUpDetails.getExchangeStatus().equalsIgnoreCase("N")) {
                    tvReplacement.setText("No");
                    linearExchage.setVisibility(View.GONE);
                }
                // Current car copies the existing car text set above, so it must come after that
                // block.
                tvCurrentCar.setText(tvExistingcar.getText().toString());

                if (followUpDetails.getEnquiryId() != null) {
                    ArrayList<ConsiderMakeModelDetailsBean> arrayList_considerationModels = enquiryQueries.getConsiderationMakeModelData(enquiryID);

                    if (!arrayList_considerationModels.isEmpty()) {
                        tvOtherConsideration.setText(masterSyncQueries.getNameFromCodeForAll("MASTER_CONSIDERATION_MAKE_MODEL",
                                "ModelDesc", "ModelCode", arrayList_considerationModels.get(0).getModelCode()));
                    }
                }

                // Set from the field filled either from extras or, on the notification path,
                // rebuilt from the record above.
                tvAddressLocality.setText(address_locality);
                tvCustomerAge.setText(masterSyncQueries.getNameFromCodeForAll("MASTER_CUSTOMER_AGE", "Description", "Code", followUpDetails.getCustomerAge()));

                if (followUpDetails.getReferredBy() != null && !followUpDetails.getReferredBy().equalsIgnoreCase("")) {
                    tvReferal.setText(followUpDetails.getReferredBy());
                }

                if (followUpDetails.getCampaignCode() != null && !followUpDetails.getCampaignCode().equalsIgnoreCase("")) {
                    tvCampaign.setText(masterSyncQueries.getNameFromCodeForAll("MASTER_CAMPAIGN_EVENT", "eventname", "eventcd", followUpDetails.getCampaignCode()));
                }

                if (followUpDetails.getAmountWithoutCommision() != null && !followUpDetails.getAmountWithoutCommision().toString().equalsIgnoreCase("")) {
                    id_tv_exchange_amount.setText(followUpDetails.getAmountWithoutCommision());
                }

                // Local test drives are loaded synchronously here, unlike the booked test drives
                // read later in the chain.
                TestDriveQueries queries = new TestDriveQueries(mContext);
                FollowUpTestDriveListingAdapter mFollowUpTesDriveListingAdapter = new FollowUpTestDriveListingAdapter(this, queries.getTestDriveListingForID(enquiryID), followUpDetails.getModelGroup(), followUpDetails.getEnquirySegment());
                rv_test_drive_listing.setAdapter(mFollowUpTesDriveListingAdapter);
                // add follow ups to recycler view
                if (followUpDetails.getFirstFollowUps() != null && !followUpDetails.getFirstFollowUps().isEmpty()) {
                    // reverse followups array
                    Collections.reverse(followUpDetails.getFirstFollowUps());
                    // The follow-up list was just reversed in place, so element 0 is the last one
                    // as read. Its action and purpose become the defaults for the response dialog,
                    // and the list size becomes the follow-up number.
                    followupNumber = String.valueOf(followUpDetails.getFirstFollowUps().size());
                    followAction = followUpDetails.getFirstFollowUps().get(0).getFollowupActionType();
                    followPurpose = followUpDetails.getFirstFollowUps().get(0).getFollowupPurpose();
                    if (NOTIFYFLAG) {
                        followupID = followUpDetails.getFirstFollowUps().get(0).getId();
                    }
                    FollowUpHistoryAdapter mFollowUpHistoryAdapter = new FollowUpHistoryAdapter(this, followUpDetails.getFirstFollowUps());
                    rvFollowUp.setAdapter(mFollowUpHistoryAdapter);
                }

                // set followup details for delight, major concern and other remarks
                tvDelightPoints.setText(followUpDetails.getCustDelightPoints());
                tvConcernPoints.setText(followUpDetails.getCustConcernPoints());
                tvOtherRemarks.setText(followUpDetails.getCustOtherRemarks());
                if (followUpDetails.getGender() != null && !followUpDetails.getGender().isEmpty()) {
                    tvGender.setText(masterSyncQueries.getNameFromCodeForAll("MASTER_GENDER", "Description", "Code", followUpDetails.getGender()));
                }

                if (followUpDetails.getUsage() != null && !followUpDetails.getUsage().isEmpty()) {
                    tvUsage.setText(masterSyncQueries.getNameFromCodeForAll("MASTER_USAGE_TYPE", "Description", "Code", followUpDetails.getUsage()));
                }

                if (followUpDetails.getWhoDrives() != null && !followUpDetails.getWhoDrives().isEmpty()) {
                    tvWhoDrives.setText(masterSyncQueries.getNameFromCodeForAll("MASTER_WHO_DRIVES", "Description", "Code", followUpDetails.getWhoDrives()));
                }

                if (followUpDetails.getKmsTravelledDaily() != null && !followUpDetails.getKmsTravelledDaily().isEmpty()) {
                    tvDailyKms.setText(followUpDetails.getKmsTravelledDaily());
                }
                if (followUpDetails.getFamilySize() != null && !followUpDetails.getFamilySize().isEmpty()) {
                    tvFamilySize.setText(followUpDetails.getFamilySize());
                }

                if (followUpDetails.getOnlineBookingRef() != null && !followUpDetails.getOnlineBookingRef().isEmpty()) {
                    tvOnlinBookingRef.setText(followUpDetails.getOnlineBookingRef());
                }


                // Commercial values default to empty strings, so these fields are cleared for
                // non-commercial enquiries even though their section stays hidden.
                String strFleetSize = "";
                String strLoadCarry = "";
                String strUsageArea = "";
                String strVehiclType = "";
                String strAppTyp = "";
                String strApplication = "";

                // Only For Commercial Enquiry
                if (IS_COMMERCIAL_ENQUIRY) {
                    linearCommercialFields.setVisibility(View.VISIBLE);
                    // Set VAP details only for commercial enquiry
                    linearVapDetails.setVisibility(View.VISIBLE);
                    // for New Field Fi Consent
                    linearFiSegment.setVisibility(View.VISIBLE);



                    if (followUpDetails.getFleetSize() != null && !followUpDetails.getFleetSize().isEmpty()) {
                        strFleetSize = followUpDetails.getFleetSize();
                    }

                    strLoadCarry = masterSyncQueries.getNameFromCodeForAll("MASTER_LOAD_CARRIED", "Description", "Code", followUpDetails.getLoadCarried());
                    strUsageArea = masterSyncQueries.getNameFromCodeForAll("MASTER_USAGE_AREA", "usage_area", "usage_area_code", followUpDetails.getUsageArea());
                    strVehiclType = "";
                    // Vehicle type P shows PASSENGER and L shows LOAD; any other value leaves the
                    // field empty.
                    if (followUpDetails.getVehicleType() != null && followUpDetails.getVehicleType().equalsIgnoreCase("P"))
                        strVehiclType = "PASSENGER";
                    else if (followUpDetails.getVehicleType() != null && followUpDetails.getVehicleType().equalsIgnoreCase("L"))
                        strVehiclType = "LOAD";
                    strAppTyp = masterSyncQueries.getNameFromCodeForAll("MASTER_APPLICATION_TYPE", "app_type", "app_type_code", followUpDetails.getType());
                    strApplication = masterSyncQueries.getNameFromCodeForAll("MASTER_PROSPECT_APPLICATION", "Description", "Code", followUpDetails.getApplication());

                }

                tvFleetSize.setText(strFleetSize);
                tvLoadCarry.setText(strLoadCarry);
                tvUsageArea.setText(strUsageArea);
                tvVehicleTyp.setText(strVehiclType);
                tvApplicationTyp.setText(strAppTyp);
                tvApplication.setText(strApplication);

                // set Application Others
                if (followUpDetails.getApplicationOther() != null && followUpDetails.getApplicationOther().length() > 1) {
                    linearApplicationOther.setVisibility(View.VISIBLE);
                    tvApplicationOther.setText(followUpDetails.getApplicationOther());
                }
                // set VAP
                if (followUpDetails.getValueAddedProduct() != null && !followUpDetails.getValueAddedProduct().isEmpty()) {
                    // O shows Other and N shows No; any other value is shown as stored.
                    if (followUpDetails.getValueAddedProduct().equalsIgnoreCase("O"))
                        tvVAP.setText("Other");
                    else if (followUpDetails.getValueAddedProduct().equalsIgnoreCase("N"))
                        tvVAP.setText("No");
                    else
                        tvVAP.setText(followUpDetails.getValueAddedProduct());
                }
                // set VAP Details
                if (followUpDetails.getVAPDescription() != null && followUpDetails.getVAPDescription().length() > 1) {
                    tvVapDesc.setText(followUpDetails.getVAPDescription());
                }
                // set Finance Flag
                if (followUpDetails.getFinance() != null && followUpDetails.getFinance().length() > 1) {
                    // Only RQ and CCD map to text, and a one-character code never gets here
                    // because of the length check.
                    if (followUpDetails.getFinance().equalsIgnoreCase("RQ"))
                        tvFinance.setText(R.string.txtFinanceRequired);
                    else if (followUpDetails.getFinance().equalsIgnoreCase("CCD"))
                        tvFinance.setText(R.string.txtFinanceCCD);

                }
                // set down payment
                if (followUpDetails.getDownPayment() != null && followUpDetails.getDownPayment().length() > 1) {
                    tvDownPaymnt.setText(followUpDetails.getDownPayment());
                }

                // set state
                if (followUpDetails.getState() != null && followUpDetails.getState().length() > 1) {
                    // State, district and tehsil codes are each turned into descriptions through
                    // their own master tables; a code shorter than two characters leaves the field
                    // as it was.
                    tvState.setText(masterSyncQueries.getNameFromCodeForAll("MASTER_STATE", "STAT_DESC", "STAT_CD", followUpDetails.getState()));
                }
                // set district
                if (followUpDetails.getDistrict() != null && followUpDetails.getDistrict().length() > 1) {
                    tvDistrict.setText(masterSyncQueries.getNameFromCodeForAll("MASTER_DIST", "DIST_DESC", "DIST_CD", followUpDetails.getDistrict()));
                }
                // set tehsil
                if (followUpDetails.getTehsil() != null && followUpDetails.getTehsil().length() > 1) {
                    tvTehsil.setText(masterSyncQueries.getNameFromCodeForAll("MASTER_TEHSIL", "TEHSIL_DESC", "TEHSIL_CD", followUpDetails.getTehsil()));
                }
                // set pincode
                if (followUpDetails.getFollowUpPinCode() != null && followUpDetails.getFollowUpPinCode().length() > 1) {
                    tvPinCode.setText(followUpDetails.getFollowUpPinCode());
                }
                // set corporate
                if (followUpDetails.getCorpCode() != null && followUpDetails.getCorpCode().length() > 1) {
                    tvCorporate.setText(masterSyncQueries.getNameFromCodeForAll("MASTER_CORPORATE_DETAILS", "corp_code_desc", "corp_code", followUpDetails.getCorpCode()));
                }
                //set corporate name
                if (!TextUtils.isEmpty(followUpDetails.getCorpCompName())) {
                    id_tv_corporate_nil.setText(followUpDetails.getCorpCompName());
                }

                // set corporate type
                if (followUpDetails.getCorpType() != null && followUpDetails.getCorpType().length() > 1) {
                    tvCorporateType.setText(masterSyncQueries.getNameFromCodeForAll("MASTER_CORPORATE_DETAILS", "corp_type", "corp_type_code", followUpDetails.getCorpType()));
                }
                // set mitra name
                if (followUpDetails.getMitraID() != null && followUpDetails.getMitraID().length() > 1) {
                    tvMitra.setText(masterSyncQueries.getNameFromCodeForAll("MASTER_MITRA_DETAILS", "mitra_name", "mitra_code", followUpDetails.getMitraID()));
                }


                try{
                    // Parses the enquiry's interest JSON into SetParameter items and joins their
                    // descriptions with space-comma-space. An item whose looked-up description is
                    // Others adds its othersifany text instead. When desc contains a dot, only the
                    // text before the first dot is used for the lookup. The last two characters
                    // are then cut, so A , B , becomes A , B with one trailing space.
                    if (flatEnquiryBean.getCustomerIntrestEnqC() != null && flatEnquiryBean.getCustomerIntrestEnqC().length()>1){
                        Gson gson = new Gson();
                        Type collectionType = new TypeToken<List<SetParameter>>(){}.getType();
                        List<SetParameter> interestedlist = gson.fromJson(flatEnquiryBean.getCustomerIntrestEnqC(),collectionType);

                        String value="";
                        for (int i=0;i<interestedlist.size();i++){
                            if (interestedlist.get(i).getDesc().contains(".")){
                                if (enquiryQueries.getCustomerInterestedAreaDesc(interestedlist.get(i).getDesc().substring(0,interestedlist.get(i).getDesc().indexOf(".")), beforeDot(interestedlist.get(i).getKeyCol())).trim().equalsIgnoreCase("Others")){
                                    value = value + interestedlist.get(i).getOthersifany()+" , ";
                                }else {
                                    value =  value + enquiryQueries.getCustomerInterestedAreaDesc(interestedlist.get(i).getDesc().substring(0,interestedlist.get(i).getDesc().indexOf(".")), beforeDot(interestedlist.get(i).getKeyCol()))+" , ";
                                }
                            }else {
                                if(enquiryQueries.getCustomerInterestedAreaDesc(interestedlist.get(i).getDesc(), interestedlist.get(i).getKeyCol()).trim().equalsIgnoreCase("Others")){
                                    value = value + interestedlist.get(i).getOthersifany()+" , ";
                                }else{
                                    value =  value + enquiryQueries.getCustomerInterestedAreaDesc(interestedlist.get(i).getDesc(), interestedlist.get(i).getKeyCol())+" , ";
                                }
                            }
                        }
                        // The text is shown only for model groups ALTS and X300; for others it is
                        // built and then dropped.
                        if (flatEnquiryBean.getModelGroup()!=null && flatEnquiryBean.getModelGroup().length()>0 &&
                                (flatEnquiryBean.getModelGroup().equalsIgnoreCase("ALTS") || flatEnquiryBean.getModelGroup().equalsIgnoreCase("X300"))){
                            try {
                                id_tv_custIArea.setVisibility(View.VISIBLE);
                                if (value.length()>0) {
                                    value = value.substring(0, value.length() - 2);
                                    id_tv_custIArea.setText("" + value);
                                }
                            }catch (NullPointerException e){
                                e.printStackTrace();
                            }
                        }
                    }
                }catch (NullPointerException e){
                    e.printStackTrace();
                }

                //set Fi Consent Given
                if (followUpDetails.getConsentFinance()!=null && !followUpDetails.getConsentFinance().isEmpty()) {

                    // Consent Y shows Yes and reveals the FI update link. Descriptions of master
                    // entries flagged as selected are joined with no separator. When the document
                    // number holds a comma-separated list, the text is rebuilt from the matching
                    // codes instead, one description per line, so D1,D2 gives two lines; a single
                    // number with no comma keeps the selected-flag text.
                    if(followUpDetails.getConsentFinance().equalsIgnoreCase("Y")){
                        tvFiConsentGiven.setText("Yes");
                        tvUpdateFiDetails.setVisibility(View.VISIBLE);
                        String consentDocumentvalue ="";
                        StringBuilder selected_consentDocType = new StringBuilder("");
                        String s_Consent_Doc_Type = followUpDetails.getConsentDocType() ;
                        ArrayList<CodeDescriptionBean> arrayList = masterSyncQueries.getFIConsentMaster(s_Consent_Doc_Type);
                        for(CodeDescriptionBean codeDescriptionBean : arrayList){
                            if(codeDescriptionBean.isSelected()){
                                consentDocumentvalue = codeDescriptionBean.getDescription();
                                selected_consentDocType.append(consentDocumentvalue);
                            }
                        }
                        if (followUpDetails.getConsentDocNo()!=null && !followUpDetails.getConsentDocNo().isEmpty()){
                            String doc_no_code = followUpDetails.getConsentDocNo();
                            if(doc_no_code.contains(",")){
                                selected_consentDocType = new StringBuilder("");
                                String[] consentDocNo_codes = doc_no_code.split(",");
                                for(String category : consentDocNo_codes){
                                    for(CodeDescriptionBean codeDescriptionBean : arrayList){
                                            if(codeDescriptionBean.getCode().equalsIgnoreCase(category)) {
                                                consentDocumentvalue = codeDescriptionBean.getDescription();
                                                selected_consentDocType.append(consentDocumentvalue);
                                                selected_consentDocType.append("\n");
                                            }
                                    }
                                }
                            }

                        }

                        tvConsentDocument.setText(selected_consentDocType);

                    }else if(followUpDetails.getConsentFinance().equalsIgnoreCase("N")) {
                        tvFiConsentGiven.setText("No");
                    }
                }
                 // The raw FI done code is shown first and replaced by the selected master
                 // description; codes P and N hide the update link that consent Y showed above.
                 if(followUpDetails.getFiDone()!=null && !followUpDetails.getFiDone().isEmpty()){
                     String selectedFiDonebean = followUpDetails.getFiDone();

                     tvFiDone.setText(selectedFiDonebean);
                     String fi_done_value = "";
                     ArrayList<CodeDescriptionBean> fidoneArray = masterSyncQueries.getFIDoneMaster(selectedFiDonebean);
                     for (CodeDescriptionBean codeDescriptionBean : fidoneArray) {
                         if(codeDescriptionBean.isSelected()){
                             fi_done_value = codeDescriptionBean.getDescription();
                             tvFiDone.setText(fi_done_value);
                             if (codeDescriptionBean.getCode().equalsIgnoreCase("P") || codeDescriptionBean.getCode().equalsIgnoreCase("N")) {
                                 tvUpdateFiDetails.setVisibility(View.GONE);

                             }
                         }

                     }

                }
                 // Loan amounts of one character are skipped by the same length rule as the other
                 // fields.
                 if(followUpDetails.getLoanAmount()!=null && followUpDetails.getLoanAmount().length() > 1){
                    tvLoanAmt.setText(followUpDetails.getLoanAmount());
                 }
            }
        }
        getFiDoneStatusEnquiry();
        readQuotationDetails();
    }

    /**
     * Hides the FI update link when the stored FI done status of the server enquiry is P. It runs
     * after readList has filled the screen, so it can override the visibility set there.
     */
    private void getFiDoneStatusEnquiry() {
        if (followUpDetails.getEnquiryServerId() != null && !followUpDetails.getEnquiryServerId().equalsIgnoreCase("")) {
            EnquiryQueries enquiryQueries = new EnquiryQueries(mContext);

            String fi_done_code = enquiryQueries.getFIDoneStatusEnquiry(followUpDetails.getEnquiryServerId());
            if (fi_done_code != null && fi_done_code.equalsIgnoreCase("P")) {
                tvUpdateFiDetails.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Returns the text before the first dot, or the whole text when it has no dot.
     */
    private static String beforeDot(String text) {
        int dot = text.indexOf(".");
        return dot < 0 ? text : text.substring(0, dot);
    }

    /**
     * Reads booked test drives keyed by selectedEnquiryID, so setToolBarView must have run before;
     * the result goes to resultInterfaceToGetTDDetailsForEnquiry.
     */
    private void readTestDriveDetails() {
        BackgroundQueries getRecommendations = new BackgroundQueries(mContext, "read_td_for_enquiry_id", "APP_TEST_DRIVE_BOOKING_LIST", resultInterfaceToGetTDDetailsForEnquiry);
        getRecommendations.execute(new String[]{selectedEnquiryID});
    }

    /**
     * Only logs: when connected it returns early while a full sync is running, and otherwise does
     * nothing further.
     */
    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        Log.e(LOG_TAG, "onNetworkChange & isConnected " + isConnected);
        if (isConnected) {
            if (ApplicationConstants.isSyncAllRunning) {
                Log.e(LOG_TAG, "returning on n/w chng Coz isSyncAllRunning : "
                        + ApplicationConstants.isSyncAllRunning);
                return;
            }
            Log.e(LOG_TAG, "commented by jordan lee.");
        }
    }

    /**
     * An empty code or - means no model was chosen, so a toast asks for one; otherwise
     * TestDriveActivity opens with the model, both enquiry ids and the segment.
     */
    @Override
    public void onDialogDismissed(String modelCode) {
        if (modelCode.equalsIgnoreCase("") || modelCode.equalsIgnoreCase("-")) {
            Toast.makeText(mContext, "Please select model", Toast.LENGTH_LONG).show();
        } else {
            Intent intent = new Intent(mContext, TestDriveActivity.class);
            intent.putExtra("selectedModelCode", modelCode);
            intent.putExtra("enquiry_id", enquiryID);
            intent.putExtra("server_enquiry_id", serverEnquiryID);
            intent.putExtra("enquiry_segment", followUpDetails.getEnquirySegment());
            startActivity(intent);
        }

    }

    /**
     * Shows the OTP dialog for the given customer number.
     *
     * @param customerNumber
     */
    @Override
    public void onF2FActionTypeSelected(String customerNumber) {
        OTPDialog otpDialog = new OTPDialog();
        otpDialog.setCustomerNumber(customerNumber);
        otpDialog.show(getSupportFragmentManager(), OTPDialog.class.getSimpleName());
        // The OTP entered in the dialog is kept through MPWApplication.setOTPofFollowUp when the
        // dialog is dismissed; this screen does not read it back.
        otpDialog.setOnOTPDialogDismiss(new OTPDialog.OnOTPDialogDismiss() {
            @Override
            public void onOTPDialogDismissed(String otp) {
                MPWApplication.setOTPofFollowUp(otp);
            }
        });
    }

    /**
     * create and get Action.
     *
     * @return Action
     */
    public Action getIndexApiAction() {

        // Fixed page name and link describe this screen for app indexing; onStart and onStop each
        // build a fresh action from it.
        Thing object = new Thing.Builder().setName("FollowUpDetails Page").setUrl(Uri.parse("http://[ENTER-YOUR-URL-HERE]")).build();

        return new Action.Builder(Action.TYPE_VIEW).setObject(object).setActionStatus(Action.STATUS_TYPE_COMPLETED).build();

    }

    /**
     * Connects before starting the index action; onStop ends the action before disconnecting, so
     * the client is connected during both calls.
     */
    @Override
    public void onStart() {
        super.onStart();
        client.connect();
        AppIndex.AppIndexApi.start(client, getIndexApiAction());
    }

    @Override
    public void onStop() {
        super.onStop();
        AppIndex.AppIndexApi.end(client, getIndexApiAction());
        client.disconnect();
    }

    /**
     * First step after readList, keyed by the server enquiry id; its callback starts the e-booking
     * read.
     */
    private void readQuotationDetails(){
        BackgroundQueries backgroundQueries = new BackgroundQueries(mContext, "read", "APP_QUOTATION_DETAIL_TABLE", callBackInterfaceQuotationDetails);
        backgroundQueries.execute(new String[]{serverEnquiryID});
    }
    /**
     * Second step of the chain, called only from the quotation callback and keyed by the server
     * enquiry id.
     */
    private void readEBookingDetails(){
        BackgroundQueries backgroundQueries = new BackgroundQueries(mContext, "read", "APP_E_BOOKING_TABLE", callBackInterfaceEBookingDetails);
        backgroundQueries.execute(new String[]{serverEnquiryID});
    }

    /**
     * Shows the persona description in its own dialog; any failure to show it is only printed.
     */
    private void dialogOpenPersonaDetails(String name) {
        try {
            PersonaTypeDetailsDialog newFragment = new PersonaTypeDetailsDialog();
            Bundle args = new Bundle();
            args.putString("name", name);
            newFragment.setArguments(args);
            newFragment.show(getSupportFragmentManager(), "PersonaTypeDetailsDialog");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     *Compare Customer Follow Up Date & Date Condition
     *
     */
    private void checkCustomerFlag(String followupDate) {
        // Both dates are parsed as day/month/year. The priority icon shows only when the follow-up
        // date is strictly before the fixed condition date, and a parse failure leaves the icon as
        // it was.
        try{
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
            Date strDate = sdf.parse(followupDate);
            Date conditionDate = sdf.parse("03/09/2018");
            if (conditionDate.after(strDate)) {
                findViewById(R.id.img_cust_priority).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.img_cust_priority).setVisibility(View.GONE);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Reuses the builder made in onCreate. setCancelable(false) blocks back and outside touches,
     * so the user must pick Yes, which passes Y, or No, which passes N.
     */
    private void callDialog(String message) {
        builder.setMessage(message).setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        callQoutPage("Y");
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        callQoutPage("N");
                    }
                });
        AlertDialog alert = builder.create();
        alert.setTitle("Quotation Alert");
        alert.show();


    }
    /**
     * Set by readFollowUpDetail and by the normal path of onCreate; read for VR details and for
     * the customer interest JSON in readList.
     */
    private FlatEnquiryBean flatEnquiryBean;

    /**
     * Opens QuotationCreationActivity with the dealer codes, customer name, model text, first
     * financer and insurer names and EXIST_STATUS s. Element 0 of the reversed quotation list is
     * passed when one exists, otherwise an empty bean. Nothing starts when the profile entry is
     * empty or fails to parse, but the menu is closed in every case.
     */
    private void callQoutPage(String s) {
        KVPairOperation kvPairOperation = new KVPairOperation(mContext);
        String value = kvPairOperation.getValueForKey("mpw_dsc_profile");
        if (!TextUtils.isEmpty(value)) {
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(value);
                if (jsonObject.has("parentcode"))
                    str_parentCode = jsonObject.getString("parentcode");
                if (jsonObject.has("locationCode"))
                    str_locationCode = jsonObject.getString("locationCode");
                String MODEL_GROUP = followUpDetails.getModelGroup();
                Intent intent = new Intent(this, QuotationCreationActivity.class);
                Bundle bundle = new Bundle();
                // Finance and insurance lists may still be null if their reads have not finished,
                // which yields empty names.
                String financerName = financeDetails != null && financeDetails.size() > 0 ? financeDetails.get(0).getFinancerName() : "";
                String insurerName = insuranceDetails != null && insuranceDetails.size() > 0 ? insuranceDetails.get(0).getInsurerName() : "";
                bundle.putString("FINANCERNAME", financerName);
                bundle.putString("INSURERNAME", insurerName);
                bundle.putString("LOCATION_CODE", str_locationCode);
                bundle.putString("PARENT_CODE", str_parentCode);
                bundle.putString("MODEL_CODE", MODEL_GROUP);
                bundle.putString("ENQUIRY_SERVER_ID", serverEnquiryID);
                bundle.putString("CUST_NAME", followUpDetails.getCustFullName());
                bundle.putString("MODEL_VARIANT", tvInterestedIn.getText().toString());
                bundle.putString("enquiryID",enquiryID);
                bundle.putString("EXIST_STATUS",s);
                bundle.putString("enquiryType",followUpDetails.getEnquirySegment());

                intent.putExtra("bundle_values", bundle);
                if (quotationDetailsArrayList!=null && quotationDetailsArrayList.size()>0){
                    intent.putExtra("QuotationDetails",quotationDetailsArrayList.get(0));
                }else{
                    intent.putExtra("QuotationDetails",new GetQuotationdetailBean());
                }
                startActivity(intent);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        floatingActionMenu.close(false);
    }
    private RecyclerView rv_test_drive_listing;
    private TextView tv_add_new_td;
    private TextView tv_schd_td;

    /**
     * Reverses the finance list in place so the last row read comes first, shows it, then starts
     * the insurance read, the final step of the chain.
     */
    CallBackInterface resultInterfaceToGetFinanceList = new CallBackInterface() {
        @Override
        public void readList(List readListResult) throws JSONException {
            financeDetails = (ArrayList<FinanceDetails>) readListResult;
            Collections.reverse(financeDetails);
            rvFinanceList.setLayoutManager(new LinearLayoutManager(FollowUpDetailsActivity.this));
            FinanceDetailsViewAdapter financeDetailsViewAdapter = new FinanceDetailsViewAdapter(FollowUpDetailsActivity.this, financeDetails, onFinanceViewItemClickListener);
            rvFinanceList.setAdapter(financeDetailsViewAdapter);
            getInsuranceList();
        }
    };
    /**
     * Shows the clicked finance record in a dialog on a transaction added to the back stack, so
     * back closes the dialog first.
     */
    FinanceDetailsViewAdapter.OnFinanceViewItemClickListener onFinanceViewItemClickListener = new FinanceDetailsViewAdapter.OnFinanceViewItemClickListener() {
        @Override
        public void onItemClicked(FinanceDetails financeDetails) {

            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            getFragmentManager().findFragmentByTag("dialog");
            fragmentTransaction.addToBackStack(null);

            ViewFinanceDialog.newInstance(financeDetails)
                    .show(fragmentTransaction, "dailog");
        }
    };
    /**
     * Keyed by the local enquiry id; called from the e-booking callback and from nowhere else in
     * this class.
     */
    public void getFinanceList() {
        BackgroundQueries getRecommendations = new BackgroundQueries(mContext, "read_finance_list", "APP_FINANCE_DETAILS_TABLE", resultInterfaceToGetFinanceList);
        getRecommendations.execute(new String[]{enquiryID});
    }

    /**
     * Last step of the chain; stores the reversed list whose element 0 gives callQoutPage the
     * insurer name.
     */
    CallBackInterface resultInterfaceToGetInsuranceList = new CallBackInterface() {
        @Override
        public void readList(List readListResult) throws JSONException {
            insuranceDetails = (ArrayList<InsuranceDetails>) readListResult;
            Collections.reverse(insuranceDetails);
            rvInsuranceListView.setLayoutManager(new LinearLayoutManager(FollowUpDetailsActivity.this));
            InsuranceDetailsViewAdapter adapter = new InsuranceDetailsViewAdapter(FollowUpDetailsActivity.this, insuranceDetails, onInsuranceViewItemClickListener);
            rvInsuranceListView.setAdapter(adapter);

        }
    };
    /**
     * Shows the clicked insurance record in a dialog on a back-stack transaction, the same way the
     * finance click does.
     */
    InsuranceDetailsViewAdapter.OnInsuranceViewItemClickListener onInsuranceViewItemClickListener = new InsuranceDetailsViewAdapter.OnInsuranceViewItemClickListener() {
        @Override
        public void onItemClicked(InsuranceDetails insuranceDetails) {

            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            getFragmentManager().findFragmentByTag("dialog");
            fragmentTransaction.addToBackStack(null);
            ViewInsuranceDialog.newInstance(insuranceDetails)
                    .show(fragmentTransaction, "dailog");
        }
    };
    /**
     * Keyed by the local enquiry id and started only from the finance callback.
     */
    public void getInsuranceList() {
        BackgroundQueries getRecommendations = new BackgroundQueries(mContext, "read_insurance_list", "APP_INSURANCE_DETAILS_TABLE", resultInterfaceToGetInsuranceList);
        getRecommendations.execute(new String[]{enquiryID});
    }
}
