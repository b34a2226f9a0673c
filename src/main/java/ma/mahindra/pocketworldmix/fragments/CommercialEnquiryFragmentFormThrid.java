/*
 * Runs the last step of a commercial enquiry form. It collects the follow-up date, time, action
 * type and purpose, plus the test-drive flag, and writes them into the host activity's shared
 * mFlatEnquiryBean. On save it validates the form and writes the enquiry to the local table in the
 * background. The rowID callback then either sends the enquiry to the server or, when offline,
 * stores the first follow-up locally. getServerResponse records the follow-up, saves the server
 * reply through an AsyncTask, and may push a walk-in enquiry to a customer feedback service. The
 * activity's currentEnquiryID and isEditFromFollowUp flag decide which ids, endpoints and editable
 * controls each step uses.
 */
package ma.mahindra.pocketworldmix.fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import ma.mahindra.pocketworldmix.R;
import ma.mahindra.pocketworldmix.adapters.enquiryadapters.CalenderSpinnerAdapter;
import ma.mahindra.pocketworldmix.adapters.enquiryadapters.FollowUpActionTypeRecyclerAdapter;
import ma.mahindra.pocketworldmix.adapters.enquiryadapters.FollowUpPurposeRecyclerAdapter;
import ma.mahindra.pocketworldmix.beans.databasebeans.FinanceDetails;
import ma.mahindra.pocketworldmix.beans.databasebeans.FollowUpBean;
import ma.mahindra.pocketworldmix.beans.databasebeans.InsuranceDetails;
import ma.mahindra.pocketworldmix.beans.firebasebeans.SendDataToFirebase;
import ma.mahindra.pocketworldmix.beans.jsonbeans.CustFeedbackAppPushEnquiryBean;
import ma.mahindra.pocketworldmix.beans.jsonbeans.EnquiryFormBean;
import ma.mahindra.pocketworldmix.beans.mapperbeans.EnquiryMapper;
import ma.mahindra.pocketworldmix.beans.reponsebeans.CreateEnquiryResponse;
import ma.mahindra.pocketworldmix.beans.reponsebeans.CustFeedbackAppEnquiryResponse;
import ma.mahindra.pocketworldmix.dashboard.EnquiryFormActivity;
import ma.mahindra.pocketworldmix.dashboard.MPWMainActivity;
import ma.mahindra.pocketworldmix.dialog.EnquirySaveSuccessDialog;
import ma.mahindra.pocketworldmix.interfaces.IServerConnnectionResponseInterface;
import ma.mahindra.pocketworldmix.mastersync.MasterRecordBean;
import ma.mahindra.pocketworldmix.queries.BackgroundQueriesForCUD;
import ma.mahindra.pocketworldmix.queries.CUDCallBackInterface;
import ma.mahindra.pocketworldmix.queries.EnquiryQueries;
import ma.mahindra.pocketworldmix.queries.FollowUpQueries;
import ma.mahindra.pocketworldmix.queries.KVPairOperation;
import ma.mahindra.pocketworldmix.queries.MasterSyncQueries;
import ma.mahindra.pocketworldmix.utils.ApplicationUtils;
import ma.mahindra.pocketworldmix.utils.FirebaseDbUtil;
import ma.mahindra.pocketworldmix.utils.SalesGenieDateUtils;
import ma.mahindra.pocketworldmix.utils.ServerConnection;

import org.json.JSONObject;

/**
 * Acts as the listener for its own buttons, switch, spinners, the two chip adapters, the local
 * insert callback and the enquiry server reply.
 */
public class CommercialEnquiryFragmentFormThrid extends Fragment implements View.OnClickListener, FollowUpActionTypeRecyclerAdapter.OnFollowUpActionTypeClickListener, FollowUpPurposeRecyclerAdapter.OnFollowUpPurposeClickListener, CompoundButton.OnCheckedChangeListener, CUDCallBackInterface, AdapterView.OnItemSelectedListener, IServerConnnectionResponseInterface {
    /**
     * Host activity. It owns mFlatEnquiryBean, the single record that every handler here reads and
     * writes.
     */
    private EnquiryFormActivity enquiryFormActivity;
    private MasterSyncQueries masterSyncQueries;
    /**
     * Built in rowID only for a new enquiry of type "WLK", and reset to null before each send.
     * getServerResponse pushes it only when it is non-null.
     */
    private CustFeedbackAppPushEnquiryBean custFeedbackAppPushEnquiryBean;
    private LinearLayout ivSave;
    /**
     * Follow-up number 1 for this enquiry. It is filled either offline in rowID or after a server
     * reply, and inserted only if no first follow-up exists yet.
     */
    private FollowUpBean followUpBean;
    private FollowUpQueries<FollowUpBean> followUpQueries;
    private CalenderSpinnerAdapter calenderDateSpinnerAdapter;
    private CalenderSpinnerAdapter calenderMonthSpinnerAdapter;
    private CalenderSpinnerAdapter calenderYearSpinnerAdapter;
    private CalenderSpinnerAdapter calenderHourSpinnerAdapter;
    private CalenderSpinnerAdapter calenderMinuteSpinnerAdapter;
    private EnquiryFormBean enquiryFormBean;
    private EnquiryQueries enquiryQueries;
    /**
     * Reused by getServerResponse to report a failed server message to Firebase.
     */
    private SendDataToFirebase sendDataToFirebase;
    /**
     * Loaded only when editing from a follow-up with the iBuy flag "Y". Otherwise it stays null
     * and is sent as null on update, along with financeDetails.
     */
    private InsuranceDetails insuranceDetails;
    private FinanceDetails financeDetails;
    /**
     * Endpoint of the last enquiry request. The Firebase failure report reads it back.
     */
    private String WebServiceURL;
    //spinners
    private Spinner spinnerDay;
    private Spinner spinnerMonth;
    private Spinner spinnerYear;
    private Spinner spinnerHour;
    private Spinner spinnerMinute;
    /**
     * The single shared instance, until that instance is destroyed. newInstance() always replaces
     * it, and getInstance() creates one only when none exists yet.
     */
    private static CommercialEnquiryFragmentFormThrid commercialEnquiryFragmentFormThrid;

    /**
     * @return A new instance of fragment CommercialEnquiryFragmentFormThrid.
     */
    public static CommercialEnquiryFragmentFormThrid newInstance() {
        // Always replaces the shared instance, so getInstance afterwards returns this new
        // fragment.
        commercialEnquiryFragmentFormThrid = new CommercialEnquiryFragmentFormThrid();
        return commercialEnquiryFragmentFormThrid;
    }

    public static CommercialEnquiryFragmentFormThrid getInstance() {
        // Lazily creates the shared instance if none exists or the previous one was destroyed.
        if (commercialEnquiryFragmentFormThrid == null) newInstance();
        return commercialEnquiryFragmentFormThrid;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the shared reference only if it still points here. This keeps an older fragment's
        // destruction from dropping a newer instance made by newInstance.
        if (commercialEnquiryFragmentFormThrid == this) {
            commercialEnquiryFragmentFormThrid = null;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Hides the soft keyboard. getView is non-null here because onActivityCreated runs after
        // onCreateView has returned the root.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
    }
    //LifeCycle

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Wires the view to the shared bean. The order matters: switch, then spinners and
        // adapters, then chip lists, then the navigation buttons.
        View root = inflater.inflate(R.layout.fragment_commercial_enq_third, container, false);
        enquiryFormActivity = (EnquiryFormActivity) getActivity();
        masterSyncQueries = new MasterSyncQueries(getContext());
        enquiryQueries = new EnquiryQueries(getContext());
        followUpQueries = new FollowUpQueries(getContext().getApplicationContext());
        followUpBean = new FollowUpBean();
        enquiryFormActivity.setPageMarkerParams(root);
        // Shows the server enquiry id in the toolbar once one exists, otherwise the local
        // currentEnquiryID.
        if (enquiryFormActivity.mFlatEnquiryBean.getEnquiryServerId() != null && !enquiryFormActivity.mFlatEnquiryBean.getEnquiryServerId().equalsIgnoreCase(""))
            enquiryFormActivity.setToolBarView(enquiryFormActivity.mFlatEnquiryBean.getEnquiryServerId(), enquiryFormActivity.mFlatEnquiryBean.getCustFullName(), enquiryFormActivity.mToolBarDate);
        else
            enquiryFormActivity.setToolBarView(enquiryFormActivity.currentEnquiryID, enquiryFormActivity.mFlatEnquiryBean.getCustFullName(), enquiryFormActivity.mToolBarDate);
        // Clears follow-up comments each time this view is built.
        enquiryFormActivity.mFlatEnquiryBean.setFollowupComments("");
        Switch switchTestDriveCompleted = root.findViewById(R.id.switch_test_drive_completed);
        // Registered before setChecked below, so setChecked(true) triggers onCheckedChanged and
        // writes "Y" back. setChecked(false) on an already unchecked switch fires nothing, so a
        // null flag stays null until the user toggles.
        switchTestDriveCompleted.setOnCheckedChangeListener(this);
        // Locks the switch when editing from a follow-up. The else branch at the setChecked(false)
        // call re-enables it whenever the flag is not "Y", so the lock only holds for a completed
        // test drive.
        if (enquiryFormActivity.isEditFromFollowUp)
            switchTestDriveCompleted.setEnabled(false);
        else
            switchTestDriveCompleted.setEnabled(true);
        // Finance and insurance are read only for follow-up edits of iBuy enquiries, and are
        // attached to the update request in rowID.
        if (enquiryFormActivity.isEditFromFollowUp) {
            if (enquiryFormActivity.mFlatEnquiryBean.getiBuyFlag() != null && enquiryFormActivity.mFlatEnquiryBean.getiBuyFlag().equalsIgnoreCase("Y")) {
                insuranceDetails = enquiryQueries.getInsuranceDetails(enquiryFormActivity.currentEnquiryID);
                financeDetails = enquiryQueries.getFinanceDetails(enquiryFormActivity.currentEnquiryID);
            }
        }
        if (enquiryFormActivity.mFlatEnquiryBean != null && enquiryFormActivity.mFlatEnquiryBean.getIsTestDriveCompleted() != null && (enquiryFormActivity.mFlatEnquiryBean.getIsTestDriveCompleted().equalsIgnoreCase("Y"))) {
            switchTestDriveCompleted.setChecked(true);
        } else {
            switchTestDriveCompleted.setChecked(false);
            switchTestDriveCompleted.setEnabled(true);
        }

        //init spinners
        spinnerDay = root.findViewById(R.id.spinner_day);
        // All five spinners share this fragment as listener. Selections made below reach
        // onItemSelected, which writes the follow-up date and time into the bean.
        spinnerDay.setOnItemSelectedListener(this);
        spinnerMonth = root.findViewById(R.id.spinner_month);
        spinnerMonth.setOnItemSelectedListener(this);
        spinnerYear = root.findViewById(R.id.spinner_year);
        spinnerYear.setOnItemSelectedListener(this);
        spinnerHour = root.findViewById(R.id.spinner_hour);
        spinnerHour.setOnItemSelectedListener(this);
        spinnerMinute = root.findViewById(R.id.spinner_minute);
        spinnerMinute.setOnItemSelectedListener(this);
        // In a follow-up edit the stored date and time are shown read-only.
        if (enquiryFormActivity.isEditFromFollowUp) {
            spinnerDay.setEnabled(false);
            spinnerMonth.setEnabled(false);
            spinnerYear.setEnabled(false);
            spinnerHour.setEnabled(false);
            spinnerMinute.setEnabled(false);
        } else {
            spinnerDay.setEnabled(true);
            spinnerMonth.setEnabled(true);
            spinnerYear.setEnabled(true);
            spinnerHour.setEnabled(true);
            spinnerMinute.setEnabled(true);
        }
        //calender
        calenderDateSpinnerAdapter = new CalenderSpinnerAdapter(getContext(), spinnerDay, System.currentTimeMillis(), "", "");
        spinnerDay.setAdapter(calenderDateSpinnerAdapter);
        calenderDateSpinnerAdapter.setDefaultSelection(spinnerDay);
        calenderMonthSpinnerAdapter = new CalenderSpinnerAdapter(getContext(), spinnerMonth, System.currentTimeMillis(), "", "");
        spinnerMonth.setAdapter(calenderMonthSpinnerAdapter);
        calenderMonthSpinnerAdapter.setDefaultSelection(spinnerMonth);
        calenderYearSpinnerAdapter = new CalenderSpinnerAdapter(getContext(), spinnerYear, System.currentTimeMillis(), "", "");
        spinnerYear.setAdapter(calenderYearSpinnerAdapter);
        calenderYearSpinnerAdapter.setDefaultSelection(spinnerYear);
        // Restores a stored follow-up date over the defaults. Hour and minute are not restored and
        // keep their default selection.
        if (enquiryFormActivity.mFlatEnquiryBean.getFollowupDate() != null && !enquiryFormActivity.mFlatEnquiryBean.getFollowupDate().equalsIgnoreCase("")) {
            // follow-up date is stored as yyyy-MM-dd
            String[] fDate = enquiryFormActivity.mFlatEnquiryBean.getFollowupDate().split("-");
            // Positions are value minus one, so the day and month lists are taken to start at 1.
            // For example "-03-15" selects month position 2 and day position 14. The year is
            // looked up by its text instead.
            spinnerDay.setSelection(Integer.valueOf(fDate[2].trim()) - 1);
            spinnerMonth.setSelection(Integer.valueOf(fDate[1].trim()) - 1);
            spinnerYear.setSelection(((CalenderSpinnerAdapter) spinnerYear.getAdapter()).getPosition(fDate[0].trim()));
        }
        //clock
        calenderHourSpinnerAdapter = new CalenderSpinnerAdapter(getContext(), spinnerHour, System.currentTimeMillis(), "", "");
        spinnerHour.setAdapter(calenderHourSpinnerAdapter);
        calenderHourSpinnerAdapter.setDefaultSelection(spinnerHour);
        calenderMinuteSpinnerAdapter = new CalenderSpinnerAdapter(getContext(), spinnerMinute, System.currentTimeMillis(), "", "");
        spinnerMinute.setAdapter(calenderMinuteSpinnerAdapter);
        calenderMinuteSpinnerAdapter.setDefaultSelection(spinnerMinute);


        //setup recycler views
        RecyclerView rvFollowUpActionType = root.findViewById(R.id.rv_follow_up_action_type);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        rvFollowUpActionType.setLayoutManager(layoutManager);
        // Follow-up edits get a null click listener, so tapping a chip never changes the bean's
        // action type. The purpose list below works the same way.
        if (enquiryFormActivity.isEditFromFollowUp)
            rvFollowUpActionType.setAdapter(new FollowUpActionTypeRecyclerAdapter(getContext(), masterSyncQueries.getFollowUpActionTypeBean(enquiryFormActivity.mFlatEnquiryBean), null));
        else
            rvFollowUpActionType.setAdapter(new FollowUpActionTypeRecyclerAdapter(getContext(), masterSyncQueries.getFollowUpActionTypeBean(enquiryFormActivity.mFlatEnquiryBean), this));

        RecyclerView rvFollowUpPurpose = root.findViewById(R.id.rv_purpose);
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        rvFollowUpPurpose.setLayoutManager(layoutManager1);
        if (enquiryFormActivity.isEditFromFollowUp)
            rvFollowUpPurpose.setAdapter(new FollowUpPurposeRecyclerAdapter(getContext(), masterSyncQueries.getFollowUpPurposeBean(enquiryFormActivity.mFlatEnquiryBean), null));
        else
            rvFollowUpPurpose.setAdapter(new FollowUpPurposeRecyclerAdapter(getContext(), masterSyncQueries.getFollowUpPurposeBean(enquiryFormActivity.mFlatEnquiryBean), this));
        //init nav button
        ivSave = root.findViewById(R.id.fab_save);
        LinearLayout ivPrevious = root.findViewById(R.id.fab_previous);
        ivSave.setOnClickListener(this);
        ivPrevious.setOnClickListener(this);
        //init firebase
        sendDataToFirebase = new SendDataToFirebase();
        return root;
    }

    @Override
    public void onClick(View v) {

        // Save goes through validation and the local insert; previous only swaps fragments and
        // saves nothing.
        switch (v.getId()) {
            // onclick views
            case R.id.fab_save:
                // On success, marks the record as a step "1" draft and disables save. rowID
                // re-enables it when the insert finishes.
                if (validateEnquiryForm()) {
                    enquiryFormActivity.mFlatEnquiryBean.setEnquiryFormStep("1");
                    enquiryFormActivity.mFlatEnquiryBean.setEnquiryDraftStatus("Y");
                    ivSave.setEnabled(false);
                    //inserting the data
                    BackgroundQueriesForCUD mBackground = new BackgroundQueriesForCUD(getActivity().getApplicationContext(), "insert", "APP_ENQUIRY_TABLE", enquiryFormActivity.mFlatEnquiryBean, this, null);
                    // The local enquiry id is the argument to the background insert, whose result
                    // comes back through rowID.
                    mBackground.execute(enquiryFormActivity.currentEnquiryID);
                }
                break;
            case R.id.fab_previous:
                // iBuy enquiries step back to the insurance list, all others to the second form
                // step.
                if (enquiryFormActivity.mFlatEnquiryBean.getiBuyFlag() != null && enquiryFormActivity.mFlatEnquiryBean.getiBuyFlag().equalsIgnoreCase("Y"))
                    enquiryFormActivity.replaceFragment(FragmentEnquiryFormInsuranceListCom.newInstance());
                else
                    enquiryFormActivity.replaceFragment(CommercialEnquiryFragmentFormSecond.newInstance());
                break;
        }
    }
    //onclick views ends

    //validations

    //validate enquiry form
    private boolean validateEnquiryForm() {
        // Checks run in order and stop at the first failure, each showing its own message.
        // validation itself is never set to false.
        boolean validation = true;
        //date and month validation
        boolean mValidation = ApplicationUtils.monthValidation(Integer.valueOf(spinnerDay.getSelectedItem().toString()), spinnerMonth.getSelectedItemPosition() + 1, Integer.valueOf(spinnerYear.getSelectedItem().toString()));
        if (!mValidation) {
            ApplicationUtils.showSnackBar(getContext(), "Please select valid date.", 0).show();
            return false;
        }
        // Action type is cleared to "" and purpose to null by the chip handlers; both checks
        // reject null and empty alike.
        if (enquiryFormActivity.mFlatEnquiryBean.getFollowupActionType() == null || enquiryFormActivity.mFlatEnquiryBean.getFollowupActionType().equalsIgnoreCase("")) {
            ApplicationUtils.showSnackBar(getContext(), "Please select follow up action type.", 0).show();
            return false;
        }
        if (enquiryFormActivity.mFlatEnquiryBean.getFollowupPurpose() == null || enquiryFormActivity.mFlatEnquiryBean.getFollowupPurpose().equalsIgnoreCase("")) {
            ApplicationUtils.showSnackBar(getContext(), "Please select follow up action purpose.", 0).show();
            return false;
        }
        return validation;
    }

    //switch checked listener
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Stores the test-drive state as "Y"/"N" in the shared bean.
        if (isChecked) {
            enquiryFormActivity.mFlatEnquiryBean.setIsTestDriveCompleted("Y");
        } else {
            enquiryFormActivity.mFlatEnquiryBean.setIsTestDriveCompleted("N");
        }
    }

    //on follow-up action type click listener
    @Override
    public void onFollowUpActionTypeCliked(View v, MasterRecordBean masterRecordBean) {
        // A chip deselect sends the same record with isSelected false, which clears the action
        // type to "".
        if (masterRecordBean.isSelected())
            enquiryFormActivity.mFlatEnquiryBean.setFollowupActionType(masterRecordBean.getCode());
        else
            enquiryFormActivity.mFlatEnquiryBean.setFollowupActionType("");

    }

    //on purpose click listener
    @Override
    public void onFollowUpPurposeCliked(View v, MasterRecordBean masterRecordBean) {
        // A deselected purpose chip clears the purpose to null rather than "".
        if (masterRecordBean.isSelected())
            enquiryFormActivity.mFlatEnquiryBean.setFollowupPurpose(masterRecordBean.getCode());
        else
            enquiryFormActivity.mFlatEnquiryBean.setFollowupPurpose(null);

    }

    //call back from on enquiry save
    @Override
    public void rowID(long rowId) {
        // Called when the local insert finishes. Save is re-enabled first, so a rowId of 0 ends
        // here with no further action.
        ivSave.setEnabled(true);
        if (rowId != 0) {
            //check for internet connection
            if (ApplicationUtils.isInternetConnectionAvailable(getContext())) {
                // Disabled again for the network round trip. getServerResponse re-enables it.
                ivSave.setEnabled(false);
                EnquiryMapper mapper = new EnquiryMapper(getContext());
                // Converts the flat bean into the nested request body. getServerResponse later
                // serialises this same object for the Firebase report.
                enquiryFormBean = mapper.setEnquiryFromDB(enquiryFormActivity.mFlatEnquiryBean);
                // Reset so that only a new walk-in created in this call gets pushed to the
                // feedback service.
                custFeedbackAppPushEnquiryBean = null;
                try {
                    // Create is chosen only when the server id is non-null and empty. A null
                    // server id falls through to the update branch.
                    if (enquiryFormActivity.mFlatEnquiryBean.getEnquiryServerId() != null && enquiryFormActivity.mFlatEnquiryBean.getEnquiryServerId().length() <= 0) {
                        WebServiceURL = "https://enquiry-api.example/dms_prod/MPWPersonal/createEnquiry";
                        // Only walk-in ("WLK") enquiries get a feedback push bean.
                        if (enquiryFormBean.getEnquiryType().equalsIgnoreCase("WLK"))
                            custFeedbackAppPushEnquiryBean = getCustomerFeedbackAppPushEnquiryData(enquiryFormBean);
                        // POST create. The reply arrives in this fragment's getServerResponse,
                        // keyed by "service_type_enquiry".
                        ServerConnection<CreateEnquiryResponse> serverConnection = new ServerConnection(true, getContext(), WebServiceURL, enquiryFormBean, CreateEnquiryResponse.class, "POST", "service_type_enquiry", this);
                        serverConnection.execute(MPWMainActivity.IMEI_CODE);
                    } else {
                        WebServiceURL = "https://enquiry-api.example/dms_prod/MPWPersonal/updateEnquiry";
                        // Update sends finance and insurance details, which are null unless loaded
                        // in onCreateView.
                        enquiryFormBean.setFinanceDetails(financeDetails);
                        enquiryFormBean.setInsuranceDetails(insuranceDetails);
                        ServerConnection<CreateEnquiryResponse> serverConnection = new ServerConnection(true, getContext(), WebServiceURL, enquiryFormBean, CreateEnquiryResponse.class, "PUT", "service_type_enquiry", this);
                        serverConnection.execute(MPWMainActivity.IMEI_CODE);
                    }
                } catch (Exception e) {
                    // Any failure while building or starting the request re-enables save and asks
                    // the user to retry.
                    e.printStackTrace();
                    ivSave.setEnabled(true);
                    ApplicationUtils.showSnackBar(getContext(), "Unable to save enquiry. Please try again.", 0).show();
                }
            } else {
                // Offline path. The first follow-up is stored with sync status "N" and the local
                // enquiry id, without a server id.
                followUpBean.setFollowUpAction(enquiryFormActivity.mFlatEnquiryBean.getFollowupActionType());
                followUpBean.setFollowUpPurpose(enquiryFormActivity.mFlatEnquiryBean.getFollowupPurpose());
                followUpBean.setFollowUpDate(enquiryFormActivity.mFlatEnquiryBean.getFollowupDate());
                followUpBean.setFollowUpTime(enquiryFormActivity.mFlatEnquiryBean.getFollowupTime());
                followUpBean.setFollowUpNumber(1);
                followUpBean.setSyncStatus("N");
                followUpBean.setEnquiryId(enquiryFormActivity.currentEnquiryID);
                // Inserted only if checkForFirstFollowUp allows it, so a repeated save does not
                // add a second follow-up 1.
                if (followUpQueries.checkForFirstFollowUp(enquiryFormActivity.currentEnquiryID)) {
                    followUpQueries.insertFollowUpData(followUpBean, enquiryFormActivity.currentEnquiryID);
                }

                //to go to next
                enquiryFormActivity.replaceFragment(CommercialEnquiryFragmentFormSecond.newInstance());
                //show success dialog
                showCongratsDialog(enquiryFormActivity.currentEnquiryID);

            }
        }

    }

    /**
     * Builds the feedback service payload from the request body, the stored user profile and
     * master tables.
     */
    private CustFeedbackAppPushEnquiryBean getCustomerFeedbackAppPushEnquiryData(EnquiryFormBean bean) {
        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
        CustFeedbackAppPushEnquiryBean dataBean = new CustFeedbackAppPushEnquiryBean();
        dataBean.setCustomerAddress(bean.getCustomerDetails().getAddress1());
        // Age starts as "0" and occupation as the raw code. Both are replaced with descriptions
        // below, but only if the profile JSON parses; a parse failure skips the lookups and keeps
        // these values.
        dataBean.setCustomerAge("0");
        dataBean.setCustomerContact(bean.getCustomerDetails().getContactnumber());
        dataBean.setCustomerEmail(bean.getCustomerDetails().getEmailId());
        dataBean.setCustomerOccupation(bean.getCustomerDetails().getOccupationType());
        dataBean.setCustomerType(bean.getCustomerDetails().getCustomerType());
        dataBean.setProductColour(bean.getProductInformation().getColour());
        dataBean.setProductGroup(bean.getProductInformation().getModelgroup());
        dataBean.setProductSeating(bean.getProductInformation().getSeating());
        dataBean.setProductVariant(bean.getProductInformation().getModelVariant());
        dataBean.setType(bean.getEnquiryType());
        dataBean.setSource(bean.getEnquirySource());
        // Consultant code and enquiry id default to "". getServerResponse fills in the enquiry id
        // once the server assigns one.
        dataBean.setSalesConsultantCode("");
        dataBean.setSalesGenieEnquiryId("");
        KVPairOperation kvPairOperation = new KVPairOperation(getContext());
        String profileKey = "mpw_dsc_profile";
        // The stored profile is a JSON string. Each code is copied only if its key is present.
        String profileValue = kvPairOperation.getValueForKey(profileKey);
        try {
            JSONObject userProfileObject = new JSONObject(profileValue);
            if (userProfileObject.has("DMSEMPCode"))
                dataBean.setSalesConsultantCode(userProfileObject.getString("DMSEMPCode"));
            if (userProfileObject.has("parentcode"))
                dataBean.setParentCode(userProfileObject.getString("parentcode"));
            if (userProfileObject.has("locationCode"))
                dataBean.setLocationCode(userProfileObject.getString("locationCode"));
            dataBean.setCustomerAge(masterSyncQueries.getNameFromCodeForAll("MASTER_CUSTOMER_AGE", "Description", "Code", bean.getCustomerDetails().getAgeGroup()));
            dataBean.setCustomerOccupation(masterSyncQueries.getNameFromCodeForAll("MASTER_OCCUPATION", "Description", "Code", bean.getCustomerDetails().getOccupationType()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // The timestamp is epoch milliseconds rendered as dd/MM/yyyy. A non-numeric or null
            // value leaves the date unset.
            String date = format.format(new Date(Long.parseLong(enquiryFormActivity.mFlatEnquiryBean.getTimestamp())));
            dataBean.setDate(date);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return dataBean;
    }


    //adapter selected item listener
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Day, month and year share one path that rebuilds the whole date; hour and minute rebuild
        // only the time.
        switch (parent.getId()) {
            case R.id.spinner_day:
            case R.id.spinner_month:
            case R.id.spinner_year:

                SalesGenieDateUtils dateUtils = SalesGenieDateUtils.getInstance(getContext(), System.currentTimeMillis());
                // The month is passed here as its zero-based position, whereas validateEnquiryForm
                // adds one.
                long millis = dateUtils.convertDateIntoMillis(Integer.valueOf(spinnerDay.getSelectedItem().toString()), Integer.valueOf(spinnerMonth.getSelectedItemPosition()), Integer.parseInt(spinnerYear.getSelectedItem().toString()), 0, 0);
                // Past dates are refused only when not editing from a follow-up. All three
                // spinners are reset to their defaults and the date stored is then read from those
                // defaults.
                if (dateUtils.getCurrentFollowUpDate() > millis && !enquiryFormActivity.isEditFromFollowUp) {
                    Toast.makeText(getContext(), "Follow Up Date Should Be Greater Than Current Date.", Toast.LENGTH_SHORT).show();
                    calenderDateSpinnerAdapter.setDefaultSelection(spinnerDay);
                    calenderMonthSpinnerAdapter.setDefaultSelection(spinnerMonth);
                    calenderYearSpinnerAdapter.setDefaultSelection(spinnerYear);
                    String date1 = "";
                    // Builds yyyy-MM-dd with the month zero-padded from its position, for example
                    // position 2 gives "03" and position 10 gives "11". The day is appended as the
                    // spinner shows it.
                    if (String.valueOf(spinnerMonth.getSelectedItemPosition() + 1).length() == 1)
                        date1 = (spinnerYear.getSelectedItem().toString() + "-0" + (spinnerMonth.getSelectedItemPosition() + 1) + "-" + spinnerDay.getSelectedItem().toString());
                    else
                        date1 = (spinnerYear.getSelectedItem().toString() + "-" + (spinnerMonth.getSelectedItemPosition() + 1) + "-" + spinnerDay.getSelectedItem().toString());
                    {
                        enquiryFormActivity.mFlatEnquiryBean.setFollowupDate(date1);

                    }
                    break;
                }
                // Accepted date, stored in the same format as in the reset branch above.
                String date1 = "";
                if (String.valueOf(spinnerMonth.getSelectedItemPosition() + 1).length() == 1)
                    date1 = (spinnerYear.getSelectedItem().toString() + "-0" + (spinnerMonth.getSelectedItemPosition() + 1) + "-" + spinnerDay.getSelectedItem().toString());
                else
                    date1 = (spinnerYear.getSelectedItem().toString() + "-" + (spinnerMonth.getSelectedItemPosition() + 1) + "-" + spinnerDay.getSelectedItem().toString());
                {
                    enquiryFormActivity.mFlatEnquiryBean.setFollowupDate(date1);

                }

                break;
            case R.id.spinner_hour:
            case R.id.spinner_minute:
                // Time is stored as hour:minute:00 from the items as shown, for example "09" and
                // "30" give "09:30:00".
                enquiryFormActivity.mFlatEnquiryBean.setFollowupTime(spinnerHour.getSelectedItem() + ":" + spinnerMinute.getSelectedItem() + ":00");
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    //congrats dialog
    public void showCongratsDialog(String enquiryId) {
        // Passes the customer, qualification, enquiry number, model and save time to the success
        // dialog. Any failure is logged only.
        try {
            EnquirySaveSuccessDialog dialog = new EnquirySaveSuccessDialog();
            Bundle bundle = new Bundle();
            bundle.putString("name", enquiryFormActivity.mFlatEnquiryBean.getCustFullName());
            // Uses the current qualification when it is not blank, otherwise the initial one.
            if (!enquiryFormActivity.mFlatEnquiryBean.getCurrentEnquiryQualification().trim().equalsIgnoreCase(""))
                bundle.putString("qualificationType", enquiryFormActivity.mFlatEnquiryBean.getCurrentEnquiryQualification().trim());
            else
                bundle.putString("qualificationType", enquiryFormActivity.mFlatEnquiryBean.getInitialEnquiryQualification().trim());

            bundle.putString("enqno", "Enquiry No. " + enquiryId);
            // Converts the model group code into its description via the commercial master table.
            bundle.putString("interested_in", masterSyncQueries.getNameFromCodeForAll("MASTER_COMMERCIAL_INTERESTED", "ModelGroupDesc", "ModelGroupCode", enquiryFormActivity.mFlatEnquiryBean.getModelGroup()));
            bundle.putString("qiuckLeadId", enquiryFormActivity.mFlatEnquiryBean.getQuickLeadId());
            bundle.putString("enquiryId", enquiryId);
            bundle.putString("date", enquiryFormActivity.mToolBarDate);
            bundle.putString("time", enquiryFormActivity.mSalesGenieDateUtils.getHour() + ":" + enquiryFormActivity.mSalesGenieDateUtils.getMinute());
            bundle.putString("test_drive_completed", enquiryFormActivity.mFlatEnquiryBean.getIsTestDriveCompleted());
            dialog.setArguments(bundle);
            dialog.show(getActivity().getSupportFragmentManager(), "EnquirySaveSuccessDialog");
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs even if the dialog fails, so the drawer counters always get a refresh
            // broadcast.
            Intent intentCounter = new Intent("drawerCounterRefreshReceiver");
            LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intentCounter);
        }

    }

    //server response
    @Override
    public void getServerResponse(ArrayList respObject, String errorMsg) {
        // Re-enables save whatever the outcome. A null list means the request failed and only
        // errorMsg is shown.
        ivSave.setEnabled(true);
        if (respObject != null) {
            // Only the first element of the reply list is read.
            CreateEnquiryResponse mEnquiryResponse = (CreateEnquiryResponse) respObject.get(0);
            // Success needs a non-null enquiry id and a "SUCCESS" message, compared trimmed and
            // ignoring case.
            if (mEnquiryResponse != null && mEnquiryResponse.getEnquiryId() != null && mEnquiryResponse.getMessage() != null && mEnquiryResponse.getMessage().trim().equalsIgnoreCase("SUCCESS")) {
                // Server-confirmed follow-up 1 carries sync status "Y" and the new server enquiry
                // id.
                followUpBean.setFollowUpAction(enquiryFormActivity.mFlatEnquiryBean.getFollowupActionType());
                followUpBean.setFollowUpPurpose(enquiryFormActivity.mFlatEnquiryBean.getFollowupPurpose());
                followUpBean.setFollowUpDate(enquiryFormActivity.mFlatEnquiryBean.getFollowupDate());
                followUpBean.setFollowUpTime(enquiryFormActivity.mFlatEnquiryBean.getFollowupTime());
                followUpBean.setFollowUpNumber(1);
                followUpBean.setSyncStatus("Y");
                followUpBean.setEnquiryServerId(mEnquiryResponse.getEnquiryId());
                if (followUpQueries.checkForFirstFollowUp(enquiryFormActivity.currentEnquiryID)) {
                    followUpQueries.insertFollowUpData(followUpBean, enquiryFormActivity.currentEnquiryID);
                }
                // For iBuy enquiries edited from a follow-up, finance and insurance statuses are
                // set to "ON".
                if (enquiryFormActivity.isEditFromFollowUp) {
                    if (enquiryFormActivity.mFlatEnquiryBean.getiBuyFlag() != null && enquiryFormActivity.mFlatEnquiryBean.getiBuyFlag().equalsIgnoreCase("Y")) {
                        enquiryQueries.updateFinanceStatus(enquiryFormActivity.currentEnquiryID, "ON");
                        enquiryQueries.updateInsuranceStatus(enquiryFormActivity.currentEnquiryID, "ON");
                    }
                }//if
                // Saves the server reply to the database off the main thread. Its onPostExecute
                // shows the success dialog.
                new AsyncTaskGetSaveCreateEnqResponse(getContext(), errorMsg).execute(mEnquiryResponse);
                //push enquiry to customer feedback app
                if (custFeedbackAppPushEnquiryBean != null) {
                    custFeedbackAppPushEnquiryBean.setSalesGenieEnquiryId(mEnquiryResponse.getEnquiryId());
                    ServerConnection<CustFeedbackAppEnquiryResponse> registerCustomerFeedbackResponse = new ServerConnection(false, getContext(), "https://survey-service.example/api/Enquiry/PushEnquiry", custFeedbackAppPushEnquiryBean, CustFeedbackAppEnquiryResponse.class, "POST", "CUSTOMER_FEEDBACK_APP_PUSH_ENQUIRY", responseInterfacePushEnquiry);
                    registerCustomerFeedbackResponse.execute(MPWMainActivity.IMEI_CODE);
                }
            } else {
                // A walk-in payload is pushed in this branch too, with whatever enquiry id the
                // reply holds.
                if (custFeedbackAppPushEnquiryBean != null) {
                    custFeedbackAppPushEnquiryBean.setSalesGenieEnquiryId(mEnquiryResponse.getEnquiryId());
                    ServerConnection<CustFeedbackAppEnquiryResponse> registerCustomerFeedbackResponse = new ServerConnection(false, getContext(), "https://survey-service.example/api/Enquiry/PushEnquiry", custFeedbackAppPushEnquiryBean, CustFeedbackAppEnquiryResponse.class, "POST", "CUSTOMER_FEEDBACK_APP_PUSH_ENQUIRY", responseInterfacePushEnquiry);
                    registerCustomerFeedbackResponse.execute(MPWMainActivity.IMEI_CODE);
                }
                // A non-success message is shown for ten seconds, stored against the local
                // enquiry, and reported to Firebase with the request JSON, message, customer name
                // and endpoint.
                if (mEnquiryResponse.getMessage() == null || !mEnquiryResponse.getMessage().trim().equalsIgnoreCase("SUCCESS")) {
                    ApplicationUtils.showSnackBar(getContext(), mEnquiryResponse.getMessage(), 1000 * 10).show();
                    EnquiryQueries<EnquiryFormActivity> query = new EnquiryQueries<>(getContext());
                    query.insertMessageFromCreateEnquiryResponse(enquiryFormActivity.currentEnquiryID, mEnquiryResponse.getMessage());
                    Gson gson = new GsonBuilder().create();
                    sendDataToFirebase.setInput(gson.toJson(enquiryFormBean));
                    sendDataToFirebase.setResponse(mEnquiryResponse.getMessage());
                    sendDataToFirebase.setCustomerName(enquiryFormBean.getCustomerDetails().getFullname());
                    sendDataToFirebase.setWebServiceName(WebServiceURL);
                    new FirebaseDbUtil().SendToFirebase(getActivity(), sendDataToFirebase);
                } else if (enquiryFormActivity.mFlatEnquiryBean.getEnquiryServerId().equalsIgnoreCase("")) {
                    showCongratsDialog(enquiryFormActivity.currentEnquiryID);
                } else {
                    showCongratsDialog(enquiryFormActivity.mFlatEnquiryBean.getEnquiryServerId());
                }
            }

        } else {
            ApplicationUtils.showSnackBar(getContext(), errorMsg, 1000 * 10).show();
        }

    }

    /**
     * Handles the feedback push reply. It only logs the returned status and changes no state.
     */
    IServerConnnectionResponseInterface responseInterfacePushEnquiry = new IServerConnnectionResponseInterface() {
        @Override
        public void getServerResponse(ArrayList respObject, String errorMsg) {
            if (respObject != null) {
                CustFeedbackAppEnquiryResponse userResponse = (CustFeedbackAppEnquiryResponse) respObject.get(0);
                Log.v("==PushEnquiry==", "==PushEnquiry==" + userResponse.getStatus());
            }
        }
    };

    /**
     * Inner class, so doInBackground and onPostExecute use the fragment's activity and
     * showCongratsDialog.
     */
    public class AsyncTaskGetSaveCreateEnqResponse extends AsyncTask<CreateEnquiryResponse, Void, Long> {
        Context context;
        ProgressDialog mProgressDialog;
        private long resp;
        String errorMessage;

        public AsyncTaskGetSaveCreateEnqResponse(Context ctx, String error) {
            this.context = ctx;
            errorMessage = error;
        }

        @Override
        protected void onPreExecute() {
            // A non-cancelable progress dialog blocks input until the save finishes.
            mProgressDialog = ProgressDialog.show(context, "", "Saving Enquiry...");
            mProgressDialog.setCancelable(false);
        }

        @Override
        protected Long doInBackground(CreateEnquiryResponse... createEnqResp) {
            try {
                // The reply and error message are handed to the activity with the flags "N" and
                // "Y". Any exception becomes -1, so no dialog follows.
                resp = enquiryFormActivity.onDataSyncedWithServerNew(createEnqResp[0], errorMessage, "N", "Y");
            } catch (Exception e) {
                e.printStackTrace();
                resp = -1;
            }
            return resp;
        }

        @Override
        protected void onPostExecute(Long row) {
            mProgressDialog.dismiss();
            // Only a positive row id shows the success dialog, using the bean's server enquiry id.
            // Failures there are logged only.
            if (row > 0) {
                try {
                    showCongratsDialog(enquiryFormActivity.mFlatEnquiryBean.getEnquiryServerId());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
