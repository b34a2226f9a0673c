/*
 * Runs the settings screen: it shows the device id, app version, last sync time and salesperson
 * profile, and drives the manual Sync All chain. That chain is a series of callbacks, each
 * starting the next step when its request or database job answers: enquiry, follow-up, test drive
 * and FI-done uploads, then enquiry download, quick enquiry upload and download, profile refresh,
 * vehicle check, OTF follow-up upload and OTF download, notification count, bookings and terms.
 * Steps share index and total fields and the progressDialog, and most failures end the chain by
 * dismissing it and clearing isSyncAllRunning. Logout runs the uploads, then signs out via
 * GO_TO_SIGNIN_FLAG.
 */
package ma.mahindra.pocketworldmix.fragments;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import ma.mahindra.pocketworldmix.R;
import ma.mahindra.pocketworldmix.asynctasks.AsyncGetShowRoomAddress;
import ma.mahindra.pocketworldmix.asynctasks.AsyncTaskGetDSCPerformance;
import ma.mahindra.pocketworldmix.asynctasks.AsyncTaskGetDSCProfile;
import ma.mahindra.pocketworldmix.beans.databasebeans.FlatEnquiryBean;
import ma.mahindra.pocketworldmix.beans.databasebeans.FollowUpBean;
import ma.mahindra.pocketworldmix.beans.databasebeans.QuickLeadBean;
import ma.mahindra.pocketworldmix.beans.databasebeans.TestDriveDBBean;
import ma.mahindra.pocketworldmix.beans.ebookingbeans.GetEBookingDetailsResponse;
import ma.mahindra.pocketworldmix.beans.jsonbeans.CustFeedbackAppPushEnquiryBean;
import ma.mahindra.pocketworldmix.beans.jsonbeans.EnquiryFormBean;
import ma.mahindra.pocketworldmix.beans.jsonbeans.FinancierBean;
import ma.mahindra.pocketworldmix.beans.jsonbeans.FinancierBeanResponse;
import ma.mahindra.pocketworldmix.beans.jsonbeans.FollowUpServerBean;
import ma.mahindra.pocketworldmix.beans.jsonbeans.GetEnquiryFormBean;
import ma.mahindra.pocketworldmix.beans.jsonbeans.GetFollowUpOTFDetailsBean;
import ma.mahindra.pocketworldmix.beans.jsonbeans.GetFollowUpOTFDetailsServerBean;
import ma.mahindra.pocketworldmix.beans.jsonbeans.GetOTFDetailsBean;
import ma.mahindra.pocketworldmix.beans.jsonbeans.GetOTFDetailsList;
import ma.mahindra.pocketworldmix.beans.jsonbeans.QuickEnquiryFormBean;
import ma.mahindra.pocketworldmix.beans.jsonbeans.TANDCBeans;
import ma.mahindra.pocketworldmix.beans.jsonbeans.TestDriveServerBean;
import ma.mahindra.pocketworldmix.beans.mapperbeans.EnquiryMapper;
import ma.mahindra.pocketworldmix.beans.mapperbeans.FollowUpMapper;
import ma.mahindra.pocketworldmix.beans.mapperbeans.TestDriveMapper;
import ma.mahindra.pocketworldmix.beans.quickenqbeans.QuickLeadDetails;
import ma.mahindra.pocketworldmix.beans.quickenqbeans.QuickLeadLists;
import ma.mahindra.pocketworldmix.beans.quotationbeans.GetQuotationdetailsResponse;
import ma.mahindra.pocketworldmix.beans.reponsebeans.CreateEnquiryResponse;
import ma.mahindra.pocketworldmix.beans.reponsebeans.CreateQuickEnquiryResponse;
import ma.mahindra.pocketworldmix.beans.reponsebeans.CustFeedbackAppEnquiryResponse;
import ma.mahindra.pocketworldmix.beans.reponsebeans.FollowUpServerResponse;
import ma.mahindra.pocketworldmix.beans.reponsebeans.TestDriveServerResponse;
import ma.mahindra.pocketworldmix.dashboard.MPWMainActivity;
import ma.mahindra.pocketworldmix.dashboard.SignInActivity;
import ma.mahindra.pocketworldmix.dashboard.UpdateApplicationActivity;
import ma.mahindra.pocketworldmix.dialog.GenerateIMEIDialog;
import ma.mahindra.pocketworldmix.interfaces.IServerConnnectionResponseInterface;
import ma.mahindra.pocketworldmix.mastersync.MasterSyncCommInitiater;
import ma.mahindra.pocketworldmix.mastersync.MasterSyncInitiater;
import ma.mahindra.pocketworldmix.queries.BackgroundQueries;
import ma.mahindra.pocketworldmix.queries.BackgroundQueriesForCUD;
import ma.mahindra.pocketworldmix.queries.CUDCallBackInterface;
import ma.mahindra.pocketworldmix.queries.CallBackInterface;
import ma.mahindra.pocketworldmix.queries.EnquiryQueries;
import ma.mahindra.pocketworldmix.queries.FollowUpQueries;
import ma.mahindra.pocketworldmix.queries.KVPairOperation;
import ma.mahindra.pocketworldmix.queries.MasterSyncQueries;
import ma.mahindra.pocketworldmix.queries.TestDriveQueries;
import ma.mahindra.pocketworldmix.receivers.AlarmReceiver;
import ma.mahindra.pocketworldmix.receivers.NotificationAlarmReceiver;
import ma.mahindra.pocketworldmix.tdbeans.NotificationRequest;
import ma.mahindra.pocketworldmix.tdbeans.NotificationResponseCount;
import ma.mahindra.pocketworldmix.tdbeans.SlotAvailabilityDetails;
import ma.mahindra.pocketworldmix.tdbeans.TDBookedDetails;
import ma.mahindra.pocketworldmix.tdbeans.UpcomingBooking;
import ma.mahindra.pocketworldmix.tdbeans.VehicleDetailsResponseBean;
import ma.mahindra.pocketworldmix.utils.ApplicationConstants;
import ma.mahindra.pocketworldmix.utils.ApplicationUtils;
import ma.mahindra.pocketworldmix.utils.MPWSharedPref;
import ma.mahindra.pocketworldmix.utils.RandomString;
import ma.mahindra.pocketworldmix.utils.SalesGenieDateUtils;
import ma.mahindra.pocketworldmix.utils.ServerConnection;

import org.jetbrains.annotations.Nullable;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import static android.content.ContentValues.TAG;

/**
 * Implements CallBackInterface for the local enquiry read that opens the upload stage,
 * CUDCallBackInterface for the insert of each downloaded enquiry, and GenerateIMEIDialog's
 * listener for creating a new device id. The anonymous callback fields declared through the class
 * carry every other stage of the chain, and each one names the method or field that runs next.
 */
public class FragmentSettings extends Fragment implements View.OnClickListener, CallBackInterface, CUDCallBackInterface, GenerateIMEIDialog.OnGenereateClickListener {

    private static final String LOG_TAG = FragmentSettings.class.getSimpleName();
    private TextView tvDeviceImei, tvLastSyncedAt, tvUpdateVersion;
    private Context mContext;
    private MPWSharedPref mpwSharedPref;
    /**
     * One non-cancelable horizontal dialog shared by nearly every sync stage. Each stage resets
     * its message, max and progress before use, and dismissing it is how most stages show that the
     * chain has stopped.
     */
    private ProgressDialog progressDialog;
    private EnquiryQueries enquiryQueries;
    private FollowUpQueries followUpQueries;
    /**
     * Collects the follow-up reminder objects that setInternalNotification actually scheduled
     * during the enquiry download. It is recreated in getAllEnquiry and written to preferences by
     * cudCallBackInterfaceForFollowUp after the last downloaded enquiry is stored.
     */
    JSONArray jsonArrayNotifications;
    private ArrayList<FlatEnquiryBean> flatEnquiryBeanArrayList;
    private ArrayList<FollowUpBean> followUpBeanArrayList;
    private ArrayList<GetFollowUpOTFDetailsBean> otfFollowUpBeanArrayList;
    private ArrayList<FinancierBean> financierBeanArrayList;
    private ArrayList<GetOTFDetailsBean> getOTFDetailsArrayList;
    private CustFeedbackAppPushEnquiryBean custFeedbackAppPushEnquiryBean;
    /**
     * Index of the local enquiry being uploaded; reset to 0 when Sync All is clicked and again
     * when the upload stage reaches its end.
     */
    public int syncedDataServerCountEnquiries = 0;
    /**
     * syncDataLocalCountEnquiries indexes the downloaded enquiry being stored and
     * syncDataLocalCountEnquiriesIDTemp is the running id handed to its insert.
     * totalNumberofDataToSync is the pending enquiry count read when Sync All starts and marks the
     * end of the upload loop. syncDataServerCountFollowUp and totalNumberofFollowUpToSync serve
     * both the follow-up loop and the later OTF follow-up loop, which run one after the other with
     * the counter reset in between.
     */
    private int syncDataLocalCountEnquiries = 0,
            syncDataLocalCountEnquiriesIDTemp = 0,
            syncDataServerCountFollowUp = 0,
            totalNumberofDataToSync,
            totalNumberofFollowUpToSync,
            totalNumberofTestDriveDataToSync = 0,
            totalNumberOfQuickEnquiryToSync = 0,
            syncDataServerCountQuickEnquiry = 0
            ;
    /**
     * Enquiries returned by the download, stored locally one at a time with
     * syncDataLocalCountEnquiries as the index.
     */
    private ArrayList<GetEnquiryFormBean> getEnquiryFormBeanArrayList;
    /**
     * Test drives read from the local table for upload, indexed by syncDataServerCountTestDrive.
     */
    public ArrayList<TestDriveDBBean> testDriveDBBeans;
    private TestDriveQueries testDriveQueries;
    /**
     * Holds whichever instance newInstance created last.
     */
    private static FragmentSettings fragmentSettings;
    private FollowUpMapper followUpMapper;
    JSONArray jsonArrayTestDriveNotifications;
    /**
     * The booking reply is kept here so insertAllTDBookDtlsResponseInterface can schedule
     * reminders after the bulk insert answers.
     */
    private ArrayList<TDBookedDetails> listBookedTestDriveDetails;
    /**
     * Set by logout before it triggers Sync All. getAllEnquiry checks it once the uploads are done
     * and goes to goToSignInActivity instead of downloading, and Sync All does not register
     * dscProfileRefreshReceiver while it is set.
     */
    private boolean GO_TO_SIGNIN_FLAG = false;
    /**
     * Labels passed to the six pincode master inserts. PINCODEFILE holds the label of the insert
     * in flight, and cudCallBackInterfaceForPinCodeInsertion compares it with these to choose the
     * next label.
     */
    private String PINCODE1 = "one", PINCODE2 = "two", PINCODE3 = "three"
            , PINCODE4 = "four", PINCODE5 = "five", PINCODE6 = "six", PINCODEFILE = "";

    /**
     * Separate dialog for the pincode master chain, built in startInsertingPincodeMaster.
     */
    ProgressDialog progressDialogTemp;
    /**
     * Starts AsyncGetShowRoomAddress for the given dealer code when a network is available. With
     * no network, or if starting the task throws, a snackbar is shown and nothing is fetched.
     */
    private void getDealerAddress(String dealerCode) {
        try {
            if (ApplicationUtils.isInternetConnectionAvailable(getContext())) {
                Log.v(LOG_TAG, "********* GETTING ADDRESS *************");
                new AsyncGetShowRoomAddress(mContext).execute(dealerCode);
            } else {
                ApplicationUtils.showSnackBar(mContext, getContext().getResources().getString(R.string.no_internet_connection), Snackbar.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            ApplicationUtils.showSnackBar(mContext, "Something wen't wrong\nPlease try again...", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Creates a fresh fragment and also keeps it in the static fragmentSettings field.
     */
    public static FragmentSettings newInstance() {
        fragmentSettings = new FragmentSettings();
        return fragmentSettings;
    }

    /**
     * Builds a JSONArray from the list, recursing into any element that is itself a List so nested
     * lists become nested arrays. Every other element is added as the object itself. An empty list
     * gives an empty array.
     */
    public static JSONArray toJson(List<UpcomingBooking> objList) {

        JSONArray jsonArray = new JSONArray();
        for (Object obj : objList) {
            if (obj instanceof List<?>)
                jsonArray.put(toJson((List<UpcomingBooking>) obj));
            else
                jsonArray.put(obj);
        }
        return jsonArray;
    }

    /**
     * Uploads one FI-done record; iServerConnectionFIDone receives the reply and sends the next.
     * Nothing is sent when enquiryQueries is null, and with no network the dialog is dismissed and
     * isSyncAllRunning cleared, so no callback runs and the chain stops at this record.
     */
    private void sendFIDoneDataToServer(FinancierBean financierBean) {
        if (enquiryQueries != null) {
            if (ApplicationUtils.isInternetConnectionAvailable(getContext())) {
                new ServerConnection<FinancierBeanResponse>(false, mContext, "https://dms-hub.example/dms_prod/preSales/updateFIdetails", financierBean, FinancierBeanResponse.class, "POST", "SERVICE_UPDATE_FI_DONE", iServerConnectionFIDone).execute(MPWMainActivity.IMEI_CODE);
            } else {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                    ApplicationConstants.isSyncAllRunning = false;
                    Log.e(LOG_TAG, "ApplicationConstants.isSyncAllRunning : " + ApplicationConstants.isSyncAllRunning);
                }
            }
        }
    }

    /**
     * Answers each FI-done upload. The index advances whether or not the record succeeded, so a
     * failed record is passed over rather than retried in this run. Example with three records:
     * after the third reply the index is 3, equal to totalNumberofFIDoneDataToSync, so synced rows
     * are deleted, a snackbar confirms, and getAllEnquiry begins the download stage.
     */
    IServerConnnectionResponseInterface iServerConnectionFIDone = new IServerConnnectionResponseInterface() {
        @Override
        public void getServerResponse(ArrayList arrayList, String message) {
            if (arrayList != null && !arrayList.isEmpty()) {
                if (arrayList.size() > 0) {
                    FinancierBeanResponse financierBeanResponse = (FinancierBeanResponse) arrayList.get(0);
                    // Only the string "1" counts as success; any other value leaves the local
                    // record without the synced flag.
                    if (financierBeanResponse.getIsSuccesful().equals("1")) {
                        // syncDataServerCountTestDrive is the FI-done index here; the test-drive
                        // stage reset it to 0 before this loop began.
                        FinancierBean bean = financierBeanArrayList.get(syncDataServerCountTestDrive);
                        bean.setSyncFlag("Yes");
                        enquiryQueries.updateISFIDoneSynced(String.valueOf(bean.getEnquiryID()));
                    }
                }
            }

            syncDataServerCountTestDrive++;
            Log.v(LOG_TAG, "************ SENDING FI DONE NUMBER " + syncDataServerCountTestDrive + " TO SERVER ***********");
            // Compared with the count taken before the loop started; the records are not re-read
            // while it runs.
            if (syncDataServerCountTestDrive != totalNumberofFIDoneDataToSync) {
                progressDialog.setProgress(syncDataServerCountTestDrive);
                sendFIDoneDataToServer(financierBeanArrayList.get(syncDataServerCountTestDrive));
            } else {
                enquiryQueries.deleteAllFIDoneSyncedData();
                ApplicationUtils.showSnackBar(mContext, "All FI Done Data Synced on DMS...", Toast.LENGTH_SHORT).show();
                ApplicationConstants.isSyncAllRunning = false;
                Log.e(LOG_TAG, "ApplicationConstants.isSyncAllRunning : " + ApplicationConstants.isSyncAllRunning);
                getAllEnquiry();
            }
        }
    };
    /**
     * syncDataServerCountTestDrive is the shared index of the test-drive upload loop and then of
     * the FI-done loop; totalNumberofFIDoneDataToSync is the FI-done loop's end mark.
     */
    private int syncDataServerCountTestDrive = 0, totalNumberofFIDoneDataToSync = 0;
    private TestDriveMapper testDriveMapper = new TestDriveMapper();


    /**
     * Answers each test-drive upload. A "SUCCESSFUL" message, in any case, sets the row's sync
     * status to "Y" and writes it back; the index then advances either way. When it reaches the
     * total, synced test drives are deleted and the FI-done upload begins, or getAllEnquiry runs
     * directly when there are no FI-done records.
     */
    IServerConnnectionResponseInterface iServerConnectionTestDrive = new IServerConnnectionResponseInterface() {
        @Override
        public void getServerResponse(ArrayList arrayList, String message) {
            if (arrayList != null) {
                if (!arrayList.isEmpty() && ((TestDriveServerResponse) arrayList.get(0)).getMessage() != null && ((TestDriveServerResponse) arrayList.get(0)).getMessage().equalsIgnoreCase("SUCCESSFUL")) {
                    TestDriveDBBean testDriveDBBean = testDriveDBBeans.get(syncDataServerCountTestDrive);
                    testDriveDBBean.setSyncStatus("Y");
                    testDriveQueries.insertorUpdateTestDriveData(testDriveDBBean, String.valueOf(testDriveDBBean.getEnquiryid()));
                }
            }

            syncDataServerCountTestDrive++;
            Log.v(LOG_TAG, "************ SENDING TEST DRIVE NUMBER " + syncDataServerCountTestDrive + " TO SERVER ***********");
            // The test uses != rather than <, so the total must be exactly the size of
            // testDriveDBBeans, as set in getAllTestDriveFromDB.
            if (syncDataServerCountTestDrive != totalNumberofTestDriveDataToSync) {
                progressDialog.setProgress(syncDataServerCountTestDrive);
                sendTestDriveDataToServer(testDriveDBBeans.get(syncDataServerCountTestDrive));
            } else {
                testDriveQueries.deleteAllTestDriveSyncedData();
                ApplicationUtils.showSnackBar(mContext, "All Data Synced on DMS...", Toast.LENGTH_SHORT).show();
                ApplicationConstants.isSyncAllRunning = false;
                Log.e(LOG_TAG, "ApplicationConstants.isSyncAllRunning : " + ApplicationConstants.isSyncAllRunning);
                // The FI-done loop reuses syncDataServerCountTestDrive as its index, from 0.
                syncDataServerCountTestDrive = 0;
                // The FI-done records are read from the database at this point, and their count
                // becomes the end mark of the next loop.
                financierBeanArrayList = enquiryQueries.readAllFIDoneDetails();
                totalNumberofFIDoneDataToSync = financierBeanArrayList.size();
                progressDialog.setMax(totalNumberofFIDoneDataToSync);
                progressDialog.setProgress(syncDataServerCountTestDrive);
                progressDialog.show();
                // An empty FI-done list goes straight to the download stage.
                if (financierBeanArrayList.size() > 0) {
                    sendFIDoneDataToServer(financierBeanArrayList.get(syncDataServerCountTestDrive));
                } else {
                    getAllEnquiry();
                }

            }
        }

    };

    /**
     * Receives the test drives waiting for upload. A non-empty list sets the dialog to its size
     * and starts at the current index. An empty or null list deletes already synced rows and goes
     * straight to the FI-done stage with the same steps iServerConnectionTestDrive runs after its
     * last upload.
     */
    CallBackInterface getAllTestDriveFromDB = new CallBackInterface() {
        @Override
        public void readList(List list) {
            if (list != null && !list.isEmpty()) {
                testDriveDBBeans = (ArrayList) list;
                totalNumberofTestDriveDataToSync = testDriveDBBeans.size();
                progressDialog.setMax(totalNumberofTestDriveDataToSync);
                progressDialog.setProgress(syncDataServerCountTestDrive);
                progressDialog.show();
                Log.v(LOG_TAG, "****** TOTAL TEST DRIVE DATA FOR SYNC **** : " + totalNumberofTestDriveDataToSync);
                sendTestDriveDataToServer(testDriveDBBeans.get(syncDataServerCountTestDrive));
            } else {
                Log.v(LOG_TAG, "************ TEST DRIVE LIST IS EMPTY ****************");
                testDriveQueries.deleteAllTestDriveSyncedData();
                ApplicationConstants.isSyncAllRunning = false;
                Log.e(LOG_TAG, "ApplicationConstants.isSyncAllRunning : " + ApplicationConstants.isSyncAllRunning);
                syncDataServerCountTestDrive = 0;
                financierBeanArrayList = enquiryQueries.readAllFIDoneDetails();
                totalNumberofFIDoneDataToSync = financierBeanArrayList.size();
                progressDialog.setMax(totalNumberofFIDoneDataToSync);
                progressDialog.setProgress(syncDataServerCountTestDrive);
                progressDialog.show();
                if (financierBeanArrayList.size() > 0) {
                    sendFIDoneDataToServer(financierBeanArrayList.get(syncDataServerCountTestDrive));
                } else {
                    getAllEnquiry();
                }

            }

        }
    };

    /**
     * Reads the test drives to upload from APP_TEST_DRIVE with the read_server_follow_up query;
     * getAllTestDriveFromDB receives the list.
     */
    private void getTestDriveDataFromDB() {
        Log.v(LOG_TAG, "************ GETTINF TEST DRIVE DATA FORM DB****************");
        new BackgroundQueries<TestDriveDBBean>(getContext(), "read_server_follow_up", "APP_TEST_DRIVE", getAllTestDriveFromDB).execute();
    }

    /**
     * Maps the local row to its server bean and POSTs it, logging the local row as JSON with Gson;
     * iServerConnectionTestDrive handles the reply. With no network the dialog is dismissed and
     * isSyncAllRunning cleared, so the chain stops at this test drive.
     */
    private void sendTestDriveDataToServer(TestDriveDBBean testDriveDBBean) {
        TestDriveServerBean testDriveServerBean = testDriveMapper.setDBDataToServer(testDriveDBBean);
        Log.v(LOG_TAG, "**** SENDING TEST DRIVE BEAN TO SERVER ****** : " + new Gson().toJson(testDriveDBBean));
        if (ApplicationUtils.isInternetConnectionAvailable(getContext())) {
            new ServerConnection<TestDriveServerResponse>(false, mContext, "https://dms-hub.example/dms_prod/testDriveFeedback/SetTestDriveFeedbackPersonal", testDriveServerBean, TestDriveServerResponse.class, "POST", "service_type_test_drive", iServerConnectionTestDrive).execute(MPWMainActivity.IMEI_CODE);
        } else {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
                ApplicationConstants.isSyncAllRunning = false;
                Log.e(LOG_TAG, "ApplicationConstants.isSyncAllRunning : " + ApplicationConstants.isSyncAllRunning);
            }
        }
    }

    /**
     * Profile views filled by setDSCProfileDetails from the stored profile JSON.
     */
    TextView tvDealerSalesAgent, tv_dealer_sales_agent_desg, tv_dealer_sales_agent_cno, tv_dealer_sales_agent_eid, tv_dealer_code, tvLocation;
    TextView tvDealerName, tvOpenOrInstallXmart;

    TextView tv_dealer_sales_agent_empcode;

    /**
     * Runs after the follow-ups of one downloaded enquiry are bulk inserted. It advances
     * syncDataLocalCountEnquiries and stores the next enquiry, or after the last one resets both
     * local counters, closes the dialog, refreshes the drawer counters, saves the reminder list
     * and moves to the offline quick enquiries. Example with two downloaded enquiries: the first
     * call makes the count 1 and stores enquiry 1; the second makes it 2, equal to the list size,
     * so the stage ends.
     */
    CUDCallBackInterface cudCallBackInterfaceForFollowUp = new CUDCallBackInterface() {
        @Override
        public void rowID(long rowID) {
            syncDataLocalCountEnquiries++;
            if (syncDataLocalCountEnquiries == getEnquiryFormBeanArrayList.size()) {
                syncDataLocalCountEnquiries = 0;
                syncDataLocalCountEnquiriesIDTemp = 0;
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                    ApplicationConstants.isSyncAllRunning = false;
                    Log.e(LOG_TAG, "ApplicationConstants.isSyncAllRunning : " + ApplicationConstants.isSyncAllRunning);
                }
                ApplicationUtils.showSnackBar(mContext, "Data Synced Successfully !!!", Snackbar.LENGTH_LONG).show();
                // Local broadcast on the drawerCounterRefreshReceiver action, sent here and after
                // each other change to the enquiry tables in this class.
                Intent intent = new Intent("drawerCounterRefreshReceiver");
                LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
                // Saved only when at least one reminder was scheduled, so a download with no
                // future follow-ups leaves the stored list untouched.
                if (jsonArrayNotifications != null && jsonArrayNotifications.length() > 0) {
                    mpwSharedPref = new MPWSharedPref(mContext);
                    mpwSharedPref.setJsonArrayOfNotifications(jsonArrayNotifications);
                }
                fetchOfflineQuickEnquiryFromDB();
            } else {
                sendDataToLocalDB(syncDataLocalCountEnquiries);
            }
        }
    };

    /**
     * Dealer code formed as parentcode_locationCode by updateTDVehicleDetails and getTDDetails;
     * getTDDetails sends the last value when no profile is stored.
     */
    private String mDealerCode = "";

    /**
     * Runs when the downloaded quick enquiries are inserted and continues the chain with the
     * profile refresh, whatever row id it receives.
     */
    CUDCallBackInterface insertAllEnquiryResponseInterface = new CUDCallBackInterface() {
        @Override
        public void rowID(long rowID) {
            updateDSCProfile();
        }
    };

    /**
     * Answers each OTF follow-up upload. A reply whose message is "SUCCESS" deletes that follow-up
     * by its follow-up id, and the index advances either way. After the last one the counter is
     * reset, the dialog closed, and fetchAllOTF downloads the open OTF details.
     */
    IServerConnnectionResponseInterface<FollowUpServerResponse> iServerConnectionResponseInterfaceOTFFollowUp = new IServerConnnectionResponseInterface<FollowUpServerResponse>() {
        @Override
        public void getServerResponse(ArrayList<FollowUpServerResponse> arrayList, String message) {
            // The message must equal "SUCCESS" ignoring case; any other reply, including an empty
            // list, keeps the follow-up and moves on.
            if (arrayList != null && !arrayList.isEmpty() && arrayList.get(0).getMessage() != null && arrayList.get(0).getMessage().equalsIgnoreCase("SUCCESS")) {
                followUpQueries.deleteFollowupByFollowUpID(otfFollowUpBeanArrayList.get(syncDataServerCountFollowUp).getFollowupID());
            }
            syncDataServerCountFollowUp++;
            progressDialog.setProgress(syncDataServerCountFollowUp);
            Log.v(LOG_TAG, "************ SENDING FOLLOWUP NUMBER " + syncDataServerCountFollowUp + " TO SERVER ***********");
            if (syncDataServerCountFollowUp == totalNumberofFollowUpToSync) {

                syncDataServerCountFollowUp = 0;
                if (progressDialog.isShowing())
                    progressDialog.dismiss();
                fetchAllOTF();
            } else {
                sendOTFFollowUpDataToServer(otfFollowUpBeanArrayList.get(syncDataServerCountFollowUp));
            }
        }
    };


    /**
     * Inflates the layout, builds the shared progress dialog and query helpers, wires the buttons
     * to onClick, and starts reading the stored profile so the profile views fill in once
     * KVPairBeanCallBackInterface runs.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_settings, container, false);
        mContext = view.getContext();

        // Built once per view; every sync stage reuses this dialog, so it has to exist before any
        // button can start one.
        progressDialog = new ProgressDialog(mContext);
        progressDialog.setIndeterminate(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setCancelable(false);
        progressDialog.setProgress(0);
        Drawable drawable = getResources().getDrawable(R.drawable.progress_bar_style);
        progressDialog.setProgressDrawable(drawable);

        // The query helpers used by the click handlers and callbacks are created here, so those
        // handlers depend on onCreateView having run.
        enquiryQueries = new EnquiryQueries<FlatEnquiryBean>(mContext.getApplicationContext());
        followUpQueries = new FollowUpQueries<FollowUpBean>(mContext.getApplicationContext());
        testDriveQueries = new TestDriveQueries<>(mContext.getApplicationContext());

        tvDeviceImei = view.findViewById(R.id.tv_device_imei);
        TextView tvAppVersion = view.findViewById(R.id.tv_app_version);
        tvLastSyncedAt = view.findViewById(R.id.tv_last_synced_at);
        tvUpdateVersion= view.findViewById(R.id.tv_update_version);
        tvUpdateVersion.setOnClickListener(this);
        // The suffix is "(UAT)" when the configured base address equals either of the two test
        // base addresses compared here, and "(P)" otherwise.
        String urlPlusAppVersion = ApplicationUtils.getAppVersionName(getContext()) + " " + ("https://dms-hub.example/dms_prod".equalsIgnoreCase("https://dms-hub-staging.example/dms_sit")?"(UAT)":("https://dms-hub.example/dms_prod".equalsIgnoreCase("https://legacy-rest.example/DMSRestSIT/rest")?"(UAT)":"(P)"));
        tvAppVersion.setText(urlPlusAppVersion);
        mpwSharedPref = new MPWSharedPref(mContext);
        // Zero means no sync has been recorded, so the label keeps its layout text.
        if (mpwSharedPref.getLastSyncedAt() != 0) {
            tvLastSyncedAt.setText("Last synced on " + SalesGenieDateUtils.getInstance(getContext()).getLastSyncedDate(mpwSharedPref.getLastSyncedAt()));
        }
        tvSyncAll = view.findViewById(R.id.tv_sync_all);
        TextView tvSyncMaster = view.findViewById(R.id.tv_master_sync);

        TextView tvSyncLeads = view.findViewById(R.id.tv_sync_leads);
        TextView tvSyncTestDrives = view.findViewById(R.id.tv_sync_testdrives);
        TextView tvSyncDscProfile = view.findViewById(R.id.tv_sync_dscprofile);
        tvDealerSalesAgent = (TextView) view.findViewById(R.id.tv_dealer_sales_agent);
        tv_dealer_sales_agent_desg = (TextView) view.findViewById(R.id.tv_dealer_sales_agent_desg);
        tv_dealer_sales_agent_cno = (TextView) view.findViewById(R.id.tv_dealer_sales_agent_cno);
        tv_dealer_sales_agent_eid = (TextView) view.findViewById(R.id.tv_dealer_sales_agent_eid);
        tv_dealer_code = (TextView) view.findViewById(R.id.tv_dealer_code);
        tvDealerName = (TextView) view.findViewById(R.id.tv_dealer_name);
        tvLocation = (TextView) view.findViewById(R.id.tv_location);
        tv_dealer_sales_agent_empcode = view.findViewById(R.id.tv_dealer_sales_agent_empcode);

        // Shows the device id saved in preferences; onGenerateClicked replaces it.
        tvDeviceImei.setText(mpwSharedPref.getDeviceIMEI());

        tvSyncAll.setOnClickListener(this);
        tvSyncMaster.setOnClickListener(this);
        tvSyncLeads.setOnClickListener(this);
        tvSyncTestDrives.setOnClickListener(this);
        tvDeviceImei.setOnClickListener(this);

        tvSyncDscProfile.setOnClickListener(this);

        tvOpenOrInstallXmart = (TextView) view.findViewById(R.id.tv_open_inst_xmrt);
        tvOpenOrInstallXmart.setOnClickListener(this);

        // The companion app button reads "OPEN" when its package is installed and "INSTALL"
        // otherwise; onClick picks its action from this text.
        if (ApplicationUtils.isAppInstalled("com.store.app.che.mnm", mContext)) {
            tvOpenOrInstallXmart.setText("OPEN");
        } else {
            tvOpenOrInstallXmart.setText("INSTALL");
        }

        // The pincode and commercial master buttons are hidden but still wired to onClick.
        tvSetupPincodeMaster = (TextView) view.findViewById(R.id.tv_master_pincodes);
        tvSetupPincodeMaster.setVisibility(View.GONE);
        tvSetupPincodeMaster.setOnClickListener(this);

        tvSyncCommercialMaster = (TextView) view.findViewById(R.id.tv_master_sync_com);
        tvSyncCommercialMaster.setOnClickListener(this);
        tvSyncCommercialMaster.setVisibility(View.GONE);

        //Quotation syncing
        view.findViewById(R.id.tv_sync_quot_booking).setOnClickListener(this);

        TextView tvLogOut = view.findViewById(R.id.tv_logout);
        tvLogOut.setOnClickListener(this);


        // Reads the profile JSON stored under mpw_dsc_profile; KVPairBeanCallBackInterface fills
        // the profile views from it.
        new BackgroundQueries<>(mContext, "read", "APP_KVPAIR_TABLE", KVPairBeanCallBackInterface).execute("mpw_dsc_profile");

        TextView syncCompaigns=view.findViewById(R.id.tv_sync_comp);
        syncCompaigns.setOnClickListener(this);

        return view;
    }

    /**
     * When preferences say the app must be updated, opens UpdateApplicationActivity with FLAG
     * false and finishes the host activity, so this screen is left every time it resumes until the
     * update happens.
     */
    @Override
    public void onResume() {
        super.onResume();
        Log.v(LOG_TAG, "frag setting onresume");
        mpwSharedPref = new MPWSharedPref(mContext);
        if (mpwSharedPref.isApplicationNeedToBeUpdated()) {
            Intent intent = new Intent(getActivity(), UpdateApplicationActivity.class);
            intent.putExtra("FLAG", false);
            startActivity(intent);
            getActivity().finish();
        }
    }

    /**
     * Receives the stored profile JSON string as the first list element and reads each optional
     * field into an empty-string default before showing them. The salesperson name and DMS
     * employee code are also saved to preferences, and parentcode and locationCode are kept in
     * pCode and locationCode for the terms and conditions request. A malformed string is only
     * printed, leaving the views unchanged.
     */
    CallBackInterface<String> KVPairBeanCallBackInterface = new CallBackInterface<String>() {
        @Override
        public void readList(List<String> list) {
            if (list != null && !list.isEmpty()) {
                ArrayList<String> arrayList = (ArrayList) list;
                if (!arrayList.isEmpty()) {
                    String dscProfileJSONString = arrayList.get(0);
                    // An empty stored string leaves the profile views as they are.
                    if (!dscProfileJSONString.isEmpty()) {
                        JSONObject dscProfile;
                        try {
                            dscProfile = new JSONObject(dscProfileJSONString);
                            String DSCNAME = "", DSCDESIGNATION = "", CONTACTNUMBER = "", EMAIL = "", PARENTCODE = "", PARENTNAME = "", locationcode = "", DMSEMPCode = "";
                            if (dscProfile.has("DSCName")) {
                                DSCNAME = dscProfile.getString("DSCName");
                                Log.d(TAG, "readList: "+DSCNAME);
                                mpwSharedPref.setSalesManName(DSCNAME);
                            }
                            if (dscProfile.has("DSCDesignation")) {
                                DSCDESIGNATION = dscProfile.getString("DSCDesignation");
                            }
                            if (dscProfile.has("contactNumber")) {
                                CONTACTNUMBER = dscProfile.getString("contactNumber");
                            }
                            if (dscProfile.has("email")) {
                                EMAIL = dscProfile.getString("email");
                            }
                            // pCode keeps the raw parentcode for the later terms and conditions
                            // request.
                            if (dscProfile.has("parentcode")) {
                                PARENTCODE = dscProfile.getString("parentcode");
                                pCode=dscProfile.getString("parentcode");
                            }
                            if (dscProfile.has("parentName")) {
                                PARENTNAME = dscProfile.getString("parentName");
                            }

                            // Both keys must be present: the label joins code and name with a
                            // space, so "L1" and "Town" give "L1 Town". With only one key the
                            // label stays empty and locationCode keeps any earlier value.
                            if (dscProfile.has("locationCode") && dscProfile.has("locationName")) {
                                locationCode=dscProfile.getString("locationCode");
                                locationcode = dscProfile.getString("locationCode") + " " + dscProfile.getString("locationName");
                            }

                            if (dscProfile.has("DMSEMPCode")) {
                                DMSEMPCode = dscProfile.getString("DMSEMPCode");
                                Log.d(TAG, "readList: "+DMSEMPCode);
                                mpwSharedPref.setDMSEmpCode(DMSEMPCode);
                            }

                            if (dscProfile.has("locationCode") && dscProfile.has("parentcode")) {
                                String dealerCode = dscProfile.getString("parentcode") + "_" + dscProfile.getString("locationCode");
                            }
                            // setDSCProfileDetails also unregisters dscProfileRefreshReceiver and
                            // starts the performance refresh.
                            setDSCProfileDetails(DSCNAME, DSCDESIGNATION, CONTACTNUMBER, EMAIL, PARENTCODE, PARENTNAME, locationcode, DMSEMPCode);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                }
            }

        }

    };


    /**
     * Unregisters the profile receiver and dismisses the shared dialog when the fragment is
     * destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(dscProfileRefreshReceiver);
        Log.v(LOG_TAG, "unregisterReceiver dscProfileRefreshReceiver ");
        progressDialog.dismiss();
    }
    /**
     * Taken from the stored profile and sent with the terms and conditions request in
     * insertAllTDBookDtlsResponseInterface.
     */
    private String locationCode;
    private String pCode;
    /**
     * Dispatches every button on the screen by view id; several wired ids take no action.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // Opens the latest app download page in a browser; any failure, such as no app to
            // handle the link, shows a snackbar.
            case R.id.tv_update_version:
                try {

                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://downloads-portal.example/SalesGenie/LatestApp.htm"));
                    getActivity().startActivity(browserIntent);
                } catch (Exception e) {

                    e.printStackTrace();
                    ApplicationUtils.showSnackBar(mContext, "Please Try After Sometime.", Snackbar.LENGTH_SHORT).show();

                }
                break;

            case R.id.tv_device_imei:
                break;
            case R.id.tv_open_inst_xmrt:
                // Acts on the label set in onCreateView: launch the installed app, or open its
                // store listing.
                if (tvOpenOrInstallXmart.getText().toString().equalsIgnoreCase("OPEN")) {
                    try {
                        startActivity(mContext.getPackageManager().getLaunchIntentForPackage("com.store.app.che.mnm"));
                    } catch (Exception e) {
                        e.printStackTrace();
                        ApplicationUtils.showSnackBar(mContext, "Application is not installed properly.", Snackbar.LENGTH_SHORT).show();
                    }
                } else if (tvOpenOrInstallXmart.getText().toString().equalsIgnoreCase("INSTALL")) {
                    if (ApplicationUtils.isInternetConnectionAvailable(getContext())) {
                        try {
                            try {
                                // The market: scheme is tried first so a store app opens it;
                                // ActivityNotFoundException means nothing handles that scheme, so
                                // the web listing is opened instead.
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + "com.store.app.che.mnm")));
                            } catch (ActivityNotFoundException anfe) {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + "com.store.app.che.mnm")));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ApplicationUtils.showSnackBar(mContext, "Something wen't wrong\nPlease try again...", Snackbar.LENGTH_SHORT).show();
                        }
                    } else {
                        ApplicationUtils.showSnackBar(mContext, mContext.getResources().getString(R.string.no_internet_connection), Snackbar.LENGTH_SHORT).show();
                    }

                }
                break;
            case R.id.tv_sync_all:
                Log.e(LOG_TAG, "ApplicationConstants.isAutoSyncServiceRunningGlobal : " + ApplicationConstants.isAutoSyncServiceRunningGlobal);
                // A manual sync is refused while the auto sync flag is set.
                if (ApplicationConstants.isAutoSyncServiceRunningGlobal) {
                    ApplicationUtils.showSnackBar(mContext, "Auto Sync Is Running. Please Try After Sometime.", Snackbar.LENGTH_SHORT).show();
                } else if (ApplicationUtils.isInternetConnectionAvailable(getContext())) {
                    // Set before the chain starts; stages that stop the chain clear it again.
                    ApplicationConstants.isSyncAllRunning = true;
                    Log.e(LOG_TAG, "ApplicationConstants.isSyncAllRunning : " + ApplicationConstants.isSyncAllRunning);
                    Log.v(LOG_TAG, "********* SYNCING ALL CLICKED *************");
                    syncedDataServerCountEnquiries = 0;
                    syncDataServerCountTestDrive = 0;
                    // Read here because syncingEnquiryDataResultInterface ends the upload when its
                    // index reaches this count, so it must match the size of the list read next.
                    totalNumberofDataToSync = enquiryQueries.getCountOfEnquiryToBeSYNC();
                    progressDialog.setMax(totalNumberofDataToSync);
                    // The message is only set when the dialog was hidden, so an already open
                    // dialog keeps its current text.
                    if (progressDialog != null && !progressDialog.isShowing()) {
                        progressDialog.setMessage("Uploading Enquiries to DMS...");
                        progressDialog.show();
                    }
                    Log.v(LOG_TAG, "****** GETTING ENQUIRY DATA FROM DATABASE **********");
                    // Reads every local enquiry; this fragment's readList receives the list and
                    // starts the upload.
                    new BackgroundQueries<FlatEnquiryBean>(mContext.getApplicationContext(), "read_all_enquiry", "APP_ENQUIRY_TABLE", this).execute("");

                    // The receiver continues the chain after a profile refresh. A logout sync
                    // leaves at getAllEnquiry before reaching that point, so it is not registered
                    // then.
                    if (!GO_TO_SIGNIN_FLAG) {
                        LocalBroadcastManager.getInstance(mContext).registerReceiver(dscProfileRefreshReceiver, new IntentFilter("dscProfileRefreshReceiver"));
                    }
                } else {
                    ApplicationUtils.showSnackBar(mContext, getContext().getResources().getString(R.string.no_internet_connection), Snackbar.LENGTH_SHORT).show();
                }
                break;
            case R.id.tv_sync_dscprofile:
                try {
                    if (ApplicationUtils.isInternetConnectionAvailable(getContext())) {
                        Log.v(LOG_TAG, "********* SYNCING DSC PROFILE *************");

                        new AsyncTaskGetDSCProfile(mContext).execute(MPWMainActivity.IMEI_CODE);
                    } else {
                        ApplicationUtils.showSnackBar(mContext, getContext().getResources().getString(R.string.no_internet_connection), Snackbar.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ApplicationUtils.showSnackBar(mContext, "Something wen't wrong\nPlease try again...", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tv_sync_leads:
                break;
            case R.id.tv_sync_testdrives:
                break;
            case R.id.tv_master_sync:

                if (ApplicationUtils.isInternetConnectionAvailable(mContext)) {

                    // Master sync needs confirmation; Yes starts MasterSyncInitiater and logs an
                    // Answers custom event tagged with the device id.
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AppCompatAlertDialogStyle);
                    builder.setTitle("Update Master Data");
                    builder.setCancelable(false);
                    builder.setMessage("" +
                            "Dear User," +
                            "\n" +
                            "Master Data doesn't need to be updated on daily basis." +
                            "\n" +
                            "And it may take quite a long time to update." +
                            "\n" +
                            "Do you really want to update master data?");
                    builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                            MasterSyncInitiater.getInstance(mContext).startMasterSync();
                            Answers.getInstance().logCustom(new CustomEvent("Master sync clicked.").putCustomAttribute("User", MPWMainActivity.IMEI_CODE));

                        }
                    });
                    builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    });
                    builder.setCancelable(false);
                    builder.show();
                } else {
                    ApplicationUtils.showSnackBar(mContext,
                            getContext().getResources().getString(R.string.no_internet_connection),
                            Snackbar.LENGTH_SHORT).show();
                }

                break;
            case R.id.tv_logout:

                // With unsent drafts a confirmation comes first: Yes sets GO_TO_SIGNIN_FLAG and
                // clicks Sync All, which signs out once the uploads finish, and No keeps the user
                // logged in. The return skips the pending-count checks below.
                if (enquiryQueries.getDraftCount() > 0) {

                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.AppCompatAlertDialogStyle);
                    builder.setTitle("Please Upload/Discard Draft Enquiries First.");
                    builder.setCancelable(false);
                    builder.setMessage("" +
                            "Dear User," +
                            "\n" +
                            "There are non uploaded enquiries in your draft." +
                            "\n" +
                            "You will lose the changes if you logout." +
                            "\n" +
                            "Do you want to proceed?"
                    );
                    builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                            GO_TO_SIGNIN_FLAG = true;
                            // callOnClick runs the Sync All branch of onClick directly, so its
                            // auto sync and network checks still apply.
                            tvSyncAll.callOnClick();
                        }
                    });
                    builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    });
                    builder.setCancelable(false);
                    builder.show();


                    return;

                }
                // pending uploads are synced before logging out; master tables are not counted
                totalNumberofDataToSync = enquiryQueries.getCountOfEnquiryToBeSYNC();
                totalNumberofFollowUpToSync = followUpQueries.getCountOfFollowUpToBeSYNC();
                totalNumberofTestDriveDataToSync = testDriveQueries.getCountOfTestDriveToBeSYNC();

                // Anything pending needs a network: drafts are deleted, the flag is set and Sync
                // All uploads before the sign-out. With nothing pending the sign-out happens at
                // once; offline with pending data only a snackbar is shown.
                if (totalNumberofDataToSync > 0 || totalNumberofFollowUpToSync > 0 || totalNumberofTestDriveDataToSync > 0) {
                    if (ApplicationUtils.isInternetConnectionAvailable(getContext())) {
                        enquiryQueries.deleteDraftEqnuiries();
                        GO_TO_SIGNIN_FLAG = true;
                        tvSyncAll.callOnClick();
                    } else {
                        try {
                            ApplicationUtils.showSnackBar(mContext, "Uploading Offline Follow UP. Please Enable Internet", Snackbar.LENGTH_SHORT).show();
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    goToSignInActivity();
                }
                break;
            case R.id.tv_master_sync_com:
                // Same confirmation as the master sync, but Yes starts MasterSyncCommInitiater and
                // logs no event.
                if (ApplicationUtils.isInternetConnectionAvailable(mContext)) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.AppCompatAlertDialogStyle);
                    builder.setTitle("Update Commercial Master Data");
                    builder.setCancelable(false);
                    builder.setMessage("" +
                            "Dear User," +
                            "\n" +
                            "Master Data doesn't need to be updated on daily basis." +
                            "\n" +
                            "And it may take quite a long time to update." +
                            "\n" +
                            "Do you really want to update master data?"

                    );

                    builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                            MasterSyncCommInitiater.getInstance(mContext).startMasterSync();
                        }
                    });
                    builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    });
                    builder.setCancelable(false);
                    builder.show();
                } else {
                    try {
                        ApplicationUtils.showSnackBar(mContext, getContext().getResources().getString(R.string.no_internet_connection), Snackbar.LENGTH_SHORT).show();
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.tv_master_pincodes:
                break;
            // Downloads quotations, then e-bookings, for the employee code shown in the profile;
            // an empty label is sent as null.
            case R.id.tv_sync_quot_booking:
                if (ApplicationUtils.isInternetConnectionAvailable(mContext)) {
                    String empCode = null;
                    if (!TextUtils.isEmpty(tv_dealer_sales_agent_empcode.getText().toString())) {
                        empCode = tv_dealer_sales_agent_empcode.getText().toString();
                    }
                    fetchQuotationsForConsultant(empCode);
                } else {
                    try {
                        ApplicationUtils.showSnackBar(mContext, getContext().getResources().getString(R.string.no_internet_connection), Snackbar.LENGTH_SHORT).show();
                    } catch (NullPointerException e) {
                        e.printStackTrace();

                    }
                }
                break;
            case R.id.tv_sync_comp:
                if (ApplicationUtils.isInternetConnectionAvailable(mContext)) {
                    // Runs only the campaign and event part of the master sync.
                    new MasterSyncInitiater(getActivity()).masterSyncCampaignEventDataOnly();
                } else {
                    try {
                        ApplicationUtils.showSnackBar(mContext, getContext().getResources().getString(R.string.no_internet_connection), Snackbar.LENGTH_SHORT).show();
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                }
                break;

        }
    }

    /**
     * Signs the user out: resets the flag, clears the device id in memory and preferences along
     * with user name, logout date, showroom address and terms text, deletes local enquiries,
     * synced follow-ups, synced test drives and every key-value pair including the stored profile,
     * then opens the sign-in screen and finishes the current activity.
     */
    public void goToSignInActivity() {
        // Reset first so a later getAllEnquiry downloads normally instead of returning here.
        GO_TO_SIGNIN_FLAG = false;
        MPWMainActivity.IMEI_CODE = "";
        mpwSharedPref.setDeviceIMEI("");
        mpwSharedPref.setUserName("");
        mpwSharedPref.setLogoutDate("");
        mpwSharedPref.setShowRoomAddressDetails("");
        mpwSharedPref.setTANDC("");
        enquiryQueries.deleteAllEnquiriesData();
        followUpQueries.deleteAllFollowUpSyncedData();
        testDriveQueries.deleteAllTestDriveSyncedData();
        new KVPairOperation(mContext).deleteAll();
        mContext.startActivity(new Intent(mContext, SignInActivity.class));
        getActivity().finish();
    }

    /**
     * Receives the local enquiries for upload. A non-empty list starts sendDataOnServer at the
     * current index; an empty or null one deletes synced enquiry rows, resets the index and skips
     * to the follow-up stage.
     */
    @Override
    public void readList(List list) {
        if (list != null && !list.isEmpty()) {
            flatEnquiryBeanArrayList = (ArrayList<FlatEnquiryBean>) list;
            Log.v(LOG_TAG, "******* TOTAL ENQUIRY GOING TO SYNC : " + flatEnquiryBeanArrayList.size());
            sendDataOnServer(syncedDataServerCountEnquiries);
        } else {
            Log.v(LOG_TAG, "********* ENQUIRY LIST EMPTY ************** ");
            enquiryQueries.deleteAllEnquirySyncedData();
            syncedDataServerCountEnquiries = 0;
            Log.v(LOG_TAG, "********* DELETING ALL ENQUIRY DATA FROM DB ************** ");
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            Log.v(LOG_TAG, "******* MOVING NEXT AND GETTING ALL FOLLOW UP FROM DATABASE");
            getFollowUpDataFromDB();
        }
    }

    /**
     * Only logs the status of the customer feedback push; its result does not affect the sync.
     */
    IServerConnnectionResponseInterface responseInterfacePushEnquiry = new IServerConnnectionResponseInterface() {
        @Override
        public void getServerResponse(ArrayList arrayList, String message) {
            if (arrayList != null) {
                Log.v("==PushEnquiry==", "==PushEnquiry==" + ((CustFeedbackAppEnquiryResponse) arrayList.get(0)).getStatus());
            }
        }
    };

    /**
     * Answers each enquiry upload. On "SUCCESS" the test drive rows get the server enquiry id, the
     * enquiry row is deleted, the drawer refreshed, and a quick-lead conversion and feedback push
     * are sent when they apply. Any other message is stored on the local row. The index advances
     * in both cases. A null or empty reply ends the chain and shows the connection message.
     */
    IServerConnnectionResponseInterface syncingEnquiryDataResultInterface = new IServerConnnectionResponseInterface() {
        @Override
        public void getServerResponse(ArrayList arrayList, String message) {
            if (arrayList != null && !arrayList.isEmpty()) {
                // Only the first element of the reply is read.
                CreateEnquiryResponse createEnquiryResponse = (CreateEnquiryResponse) arrayList.get(0);
                FlatEnquiryBean flatEnquiryBean = flatEnquiryBeanArrayList.get(syncedDataServerCountEnquiries);
                if (createEnquiryResponse.getMessage() != null && createEnquiryResponse.getMessage().equalsIgnoreCase("SUCCESS")) {
                    // Enquiries made from a quick lead also ask the booking service to convert
                    // that lead; qId and eId keep the pair for
                    // iServerConnectionConvertQuicktoEnquiry.
                    if (flatEnquiryBean.getQuickLeadId() != null) {
                        qId = "" + flatEnquiryBean.getQuickLeadId();
                        eId = "" + createEnquiryResponse.getEnquiryId();
                        FlatEnquiryBean convertBean = new FlatEnquiryBean();
                        convertBean.setQuickLeadId(flatEnquiryBean.getQuickLeadId());
                        convertBean.setEnquiryId(createEnquiryResponse.getEnquiryId());
                        new ServerConnection<SlotAvailabilityDetails>(true, getContext(), "https://dms-hub.example/salesgenie_prod/TDBooking/Book/ConvertQuickEnquiry?enquiryCode=" + createEnquiryResponse.getEnquiryId() + "&quickEnquiryCode=" + flatEnquiryBean.getQuickLeadId(), convertBean, SlotAvailabilityDetails.class, "PUT", "SERVICE_SEND_NOTIFICATION_QTOE", iServerConnectionConvertQuicktoEnquiry).execute(MPWMainActivity.IMEI_CODE);
                    }
                    // Runs before the enquiry row is deleted so local test drives point at the
                    // same enquiry under its server id.
                    testDriveQueries.updateServerEnquiryID(flatEnquiryBean.getEnquiryId(), createEnquiryResponse.getEnquiryId());
                    enquiryQueries.deleteEnquiryByEnquiryID(flatEnquiryBean.getEnquiryId());
                    Intent intent = new Intent("drawerCounterRefreshReceiver");
                    LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
                    // Prepared by sendDataOnServer only for new walk-in enquiries; it is stamped
                    // with the new server enquiry id before being pushed.
                    if (custFeedbackAppPushEnquiryBean != null) {
                        custFeedbackAppPushEnquiryBean.setSalesGenieEnquiryId(createEnquiryResponse.getEnquiryId());
                        new ServerConnection<CustFeedbackAppEnquiryResponse>(false, getContext(), "https://survey-service.example/api/Enquiry/PushEnquiry", custFeedbackAppPushEnquiryBean, CustFeedbackAppEnquiryResponse.class, "POST", "CUSTOMER_FEEDBACK_APP_PUSH_ENQUIRY", responseInterfacePushEnquiry).execute(MPWMainActivity.IMEI_CODE);
                    }
                } else {
                    // The server's rejection message is saved on the local row instead of deleting
                    // it.
                    enquiryQueries.insertMessageFromCreateEnquiryResponse(flatEnquiryBean.getEnquiryId(), createEnquiryResponse.getMessage());
                }
                syncedDataServerCountEnquiries++;
                progressDialog.setProgress(syncedDataServerCountEnquiries);
                // Example with three pending enquiries: the third reply makes the index 3, equal
                // to totalNumberofDataToSync, so synced rows are deleted and the follow-up stage
                // starts; before that the next enquiry is sent.
                if (syncedDataServerCountEnquiries == totalNumberofDataToSync) {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    Log.v(LOG_TAG, "********* ALL DATA SYNCED WITH SERVER  *********");
                    Log.v(LOG_TAG, "********* DELETING ALL SYNCED DATA  *********");
                    enquiryQueries.deleteAllEnquirySyncedData();
                    Intent intent = new Intent("drawerCounterRefreshReceiver");
                    LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
                    syncedDataServerCountEnquiries = 0;
                    Log.v(LOG_TAG, "********* PREPARING TO START UPLADOING FOLLOW UP *********");
                    Log.v(LOG_TAG, "*********** GETTING FOLLOW UP DATA FROM DB ************ ");
                    getFollowUpDataFromDB();
                } else {
                    sendDataOnServer(syncedDataServerCountEnquiries);
                }
            } else {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                    ApplicationConstants.isSyncAllRunning = false;
                    Log.e(LOG_TAG, "ApplicationConstants.isSyncAllRunning : " + ApplicationConstants.isSyncAllRunning);
                }
                ApplicationUtils.showSnackBar(getContext(), message, Snackbar.LENGTH_LONG).show();
            }
        }
    };

    /**
     * Uploads the local enquiry at index i. A server id that is the empty string marks a new
     * enquiry, created with POST; a null or non-empty server id is sent as an update with PUT.
     * Both replies go to syncingEnquiryDataResultInterface.
     */
    private void sendDataOnServer(int i) {
        try {
            if (ApplicationUtils.isInternetConnectionAvailable(getContext())) {
                Log.v(LOG_TAG, "******* SENDING DATA NUMBER  : " + i + " TO SERVER *********");
                EnquiryMapper enquiryMapper = new EnquiryMapper(mContext.getApplicationContext());
                FlatEnquiryBean flatEnquiryBean = flatEnquiryBeanArrayList.get(i);
                EnquiryFormBean enquiryFormBean = enquiryMapper.setEnquiryFromDB(flatEnquiryBean);
                // Cleared for every enquiry so a push prepared for an earlier one is never sent
                // with this one.
                custFeedbackAppPushEnquiryBean = null;
                if (flatEnquiryBean.getEnquiryServerId() != null && flatEnquiryBean.getEnquiryServerId().length() <= 0) {
                    try {
                        // Only enquiries of type "WLK" get a feedback push; a failure while
                        // building it is printed and the upload goes on without it.
                        if (enquiryFormBean.getEnquiryType().equalsIgnoreCase("WLK")) {
                            custFeedbackAppPushEnquiryBean = getCustomerFeedbackAppPushEnquiryData(enquiryFormBean, flatEnquiryBean);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Log.v(LOG_TAG, "******* INSERTING DATA ON SERVER ***********");
                    new ServerConnection<CreateEnquiryResponse>(false, getContext(), "https://dms-hub.example/dms_prod/MPWPersonal/createEnquiry", enquiryFormBean, CreateEnquiryResponse.class, "POST", "service_type_enquiry", syncingEnquiryDataResultInterface).execute(MPWMainActivity.IMEI_CODE);
                } else {
                    Log.v(LOG_TAG, "******* UPDATING DATA ON SERVER *********");
                    new ServerConnection<CreateEnquiryResponse>(false, getContext(), "https://dms-hub.example/dms_prod/MPWPersonal/updateEnquiry", enquiryFormBean, CreateEnquiryResponse.class, "PUT", "service_type_enquiry", syncingEnquiryDataResultInterface).execute(MPWMainActivity.IMEI_CODE);
                }
            } else {
                // No network: the chain stops at this enquiry, leaving it and the ones after it in
                // the local table.
                try {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                        ApplicationConstants.isSyncAllRunning = false;
                        Log.e(LOG_TAG, "ApplicationConstants.isSyncAllRunning : " + ApplicationConstants.isSyncAllRunning);
                    }
                    ApplicationUtils.showSnackBar(mContext, getContext().getResources().getString(R.string.no_internet_connection), Snackbar.LENGTH_SHORT).show();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            // Any exception while mapping or sending ends the chain the same way, with a generic
            // snackbar.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
                ApplicationConstants.isSyncAllRunning = false;
                Log.e(LOG_TAG, "ApplicationConstants.isSyncAllRunning : " + ApplicationConstants.isSyncAllRunning);
            }
            e.printStackTrace();
            ApplicationUtils.showSnackBar(mContext, "Something wen't wrong\nPlease try again...", Toast.LENGTH_SHORT).show();
        }
    }

    // retries quick-to-normal enquiry conversions that were stored locally as not converted
    private void callMissedEnquiryConversionFromLocal() {
        // The shared dialog is reset with max equal to the downloaded enquiry count. Everything
        // runs in one try, so a failure here is only printed and the caller continues.
        try {
            progressDialog.setProgress(1);
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            progressDialog.setMessage("Please wait...");
            progressDialog.setMax(getEnquiryFormBeanArrayList.size());
            progressDialog.setProgress(0);
            if (progressDialog != null && !progressDialog.isShowing()) {
                progressDialog.show();
            }
            EnquiryQueries convertEnquiryQueries = new EnquiryQueries<>(mContext);
            // Rows with status "N" are conversions whose earlier request failed; each is sent
            // again, and its reply stores a new row with status "Y" or "N".
            List allConvertEnquiryList = convertEnquiryQueries.getAllConvertEnquiryList();
            if (allConvertEnquiryList != null && allConvertEnquiryList.size() > 0) {
                for (QuickLeadBean quickLeadBean : (List<QuickLeadBean>) allConvertEnquiryList) {
                    // Copied into final locals so the anonymous reply handler sees this
                    // iteration's ids.
                    final String quickLeadId = "" + quickLeadBean.getQuickLeadId();
                    final String enquiryId = "" + quickLeadBean.getEnquiryId();
                    if (quickLeadBean.getStatus() != null && quickLeadBean.getStatus().equalsIgnoreCase("N")) {
                        FlatEnquiryBean flatEnquiryBean = new FlatEnquiryBean();
                        flatEnquiryBean.setQuickLeadId(quickLeadId);
                        flatEnquiryBean.setEnquiryId(enquiryId);
                        // The body carries only the two ids, which are also sent as query
                        // parameters.
                        new ServerConnection<SlotAvailabilityDetails>(true, getContext(), "https://dms-hub.example/salesgenie_prod/TDBooking/Book/ConvertQuickEnquiry?enquiryCode=" + flatEnquiryBean.getEnquiryId() + "&quickEnquiryCode=" + flatEnquiryBean.getQuickLeadId(), flatEnquiryBean, SlotAvailabilityDetails.class, "PUT", "SERVICE_SEND_NOTIFICATION_QTOE", new IServerConnnectionResponseInterface<SlotAvailabilityDetails>() {
                            @Override
                            public void getServerResponse(ArrayList<SlotAvailabilityDetails> arrayList, String message) {
                                try {
                                    if (arrayList != null && !arrayList.isEmpty()) {
                                        if (arrayList.get(0).getIsSuccessful()) {
                                            QuickLeadBean statusBean = new QuickLeadBean();
                                            statusBean.setEnquiryId(enquiryId);
                                            statusBean.setQuickLeadId(quickLeadId);
                                            statusBean.setStatus("Y");
                                            new BackgroundQueriesForCUD<>(mContext.getApplicationContext(), "insert", "APP_QUICKE_TO_NORMALE_STATUS", statusBean, insertConvertedStatusResponseInterface, null).execute();
                                        } else {
                                            QuickLeadBean statusBean = new QuickLeadBean();
                                            statusBean.setEnquiryId(enquiryId);
                                            statusBean.setQuickLeadId(quickLeadId);
                                            statusBean.setStatus("N");
                                            new BackgroundQueriesForCUD<>(mContext.getApplicationContext(), "insert", "APP_QUICKE_TO_NORMALE_STATUS", statusBean, insertConvertedStatusResponseInterface, null).execute();
                                        }
                                    }
                                    // Each reply dismisses the shared dialog, whichever request
                                    // finishes first.
                                    if (progressDialog != null && progressDialog.isShowing()) {
                                        progressDialog.dismiss();
                                    }
                                } catch (Exception e1) {
                                    e1.printStackTrace();
                                    if (progressDialog != null && progressDialog.isShowing()) {
                                        progressDialog.dismiss();
                                    }
                                }
                            }
                        }).execute(MPWMainActivity.IMEI_CODE);
                    }
                }
                // Runs once the loop has started a request for every "N" row, without waiting for
                // their replies.
                convertEnquiryQueries.deleteConvertedEnquiries();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the customer feedback push from the mapped form and the local row. Age is fixed at
     * "0", and consultant code and enquiry id start empty; the upload reply fills the enquiry id
     * later. The stored profile supplies the DMS employee code, and the occupation code is
     * replaced by its description from MASTER_OCCUPATION. Each lookup has its own try, so a
     * missing profile leaves the code empty while the date is still set.
     */
    private CustFeedbackAppPushEnquiryBean getCustomerFeedbackAppPushEnquiryData(EnquiryFormBean enquiryFormBean, FlatEnquiryBean flatEnquiryBean) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
        CustFeedbackAppPushEnquiryBean pushEnquiryBean = new CustFeedbackAppPushEnquiryBean();
        pushEnquiryBean.setCustomerAddress(enquiryFormBean.getCustomerDetails().getAddress1());
        pushEnquiryBean.setCustomerAge("0");
        pushEnquiryBean.setCustomerContact(enquiryFormBean.getCustomerDetails().getContactnumber());
        pushEnquiryBean.setCustomerEmail(enquiryFormBean.getCustomerDetails().getEmailId());
        pushEnquiryBean.setCustomerOccupation(enquiryFormBean.getCustomerDetails().getOccupationType());
        pushEnquiryBean.setCustomerType(enquiryFormBean.getCustomerDetails().getCustomerType());
        pushEnquiryBean.setProductColour(enquiryFormBean.getProductInformation().getColour());
        pushEnquiryBean.setProductGroup(enquiryFormBean.getProductInformation().getModelgroup());
        pushEnquiryBean.setProductSeating(enquiryFormBean.getProductInformation().getSeating());
        pushEnquiryBean.setProductVariant(enquiryFormBean.getProductInformation().getModelVariant());
        pushEnquiryBean.setType(enquiryFormBean.getEnquiryType());
        pushEnquiryBean.setSource(enquiryFormBean.getEnquirySource());
        pushEnquiryBean.setSalesConsultantCode("");
        pushEnquiryBean.setSalesGenieEnquiryId("");
        String dscProfileJSONString = new KVPairOperation(getContext()).getValueForKey("mpw_dsc_profile");
        try {
            MasterSyncQueries masterSyncQueries = new MasterSyncQueries<>(mContext);
            JSONObject dscProfile = new JSONObject(dscProfileJSONString);
            if (dscProfile.has("DMSEMPCode")) {
                pushEnquiryBean.setSalesConsultantCode(dscProfile.getString("DMSEMPCode"));
            }
            pushEnquiryBean.setCustomerOccupation(masterSyncQueries.getNameFromCodeForAll("MASTER_OCCUPATION", "Description", "Code", enquiryFormBean.getCustomerDetails().getOccupationType()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // The local timestamp is epoch milliseconds as text, formatted as dd/MM/yyyy in the
            // device time zone; a non-numeric value leaves the date unset.
            pushEnquiryBean.setDate(dateFormat.format(new Date(Long.parseLong(flatEnquiryBean.getTimestamp()))));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pushEnquiryBean;
    }

    /**
     * Receives the follow-ups waiting for upload. A non-empty list creates the mapper and starts
     * at the current index; an empty list deletes synced follow-ups and moves on to the test
     * drives. A null list leads to no further step.
     */
    CallBackInterface<FollowUpBean> followUpBeanCallBackInterface = new CallBackInterface<FollowUpBean>() {
        @Override
        public void readList(List<FollowUpBean> list) {
            if (list != null) {
                followUpBeanArrayList = (ArrayList<FollowUpBean>) list;
                if (!followUpBeanArrayList.isEmpty()) {
                    totalNumberofFollowUpToSync = followUpBeanArrayList.size();
                    Log.v(LOG_TAG, "****** TOTAL FOLLOW UP DATA FOR SYNC **** : " + totalNumberofFollowUpToSync);
                    progressDialog.setMax(followUpBeanArrayList.size());
                    progressDialog.setMessage("Uploading Follow Ups to DMS...");
                    if (!progressDialog.isShowing()) {
                        progressDialog.show();
                    }
                    followUpMapper = new FollowUpMapper();
                    // Starts at syncDataServerCountFollowUp, which the end of the previous run
                    // left at 0.
                    sendFollowUpDataToServer(followUpBeanArrayList.get(syncDataServerCountFollowUp));
                } else {
                    Log.v(LOG_TAG, "***** FOLLOW UP LIST EMPTY ********");
                    Log.v(LOG_TAG, "***** DELETING ALL SYNCING DATA FRO DB ********");
                    followUpQueries.deleteAllFollowUpSyncedData();
                    syncDataServerCountFollowUp = 0;
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();
                    getTestDriveDataFromDB();
                }
            }
        }
    };

    /**
     * Maps the follow-up and sends it with PUT; iServerConnectionResponseInterface handles the
     * reply. No network or a mapping error stops the chain with the dialog dismissed.
     */
    private void sendFollowUpDataToServer(FollowUpBean followUpBean) {
        try {
            Log.v(LOG_TAG, "**** SENDING FOLLOWUP BEAN TO SERVER ****** : " + new Gson().toJson(followUpBean));
            FollowUpServerBean followUpServerBean = followUpMapper.setDBDataToServer(followUpBean);
            if (ApplicationUtils.isInternetConnectionAvailable(getContext())) {
                new ServerConnection<FollowUpServerResponse>(false, getContext(), "https://dms-hub.example/dms_prod/MPWPersonal/followUp", followUpServerBean, FollowUpServerResponse.class, "PUT", "service_type_followup", iServerConnectionResponseInterface).execute(MPWMainActivity.IMEI_CODE);
            } else {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                    ApplicationConstants.isSyncAllRunning = false;
                    Log.e(LOG_TAG, "ApplicationConstants.isSyncAllRunning : " + ApplicationConstants.isSyncAllRunning);
                }
            }
        } catch (Exception e) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
                ApplicationConstants.isSyncAllRunning = false;
                Log.e(LOG_TAG, "ApplicationConstants.isSyncAllRunning : " + ApplicationConstants.isSyncAllRunning);
            }
            ApplicationUtils.showSnackBar(mContext, "Something wen't wrong\nPlease try again...", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Answers each follow-up upload. The index advances whether or not the upload succeeded, so
     * failures are passed over. After the last one, synced follow-ups are deleted, the counter
     * reset, and the test drive stage starts.
     */
    IServerConnnectionResponseInterface<FollowUpServerResponse> iServerConnectionResponseInterface = new IServerConnnectionResponseInterface<FollowUpServerResponse>() {
        @Override
        public void getServerResponse(ArrayList<FollowUpServerResponse> arrayList, String message) {
            if (arrayList != null && !arrayList.isEmpty() && arrayList.get(0).getMessage() != null && arrayList.get(0).getMessage().equalsIgnoreCase("SUCCESS")) {
                // Deletion is keyed on the enquiry id of the follow-up just sent.
                followUpQueries.deleteFollowupByEnquiryID(followUpBeanArrayList.get(syncDataServerCountFollowUp).getEnquiryId());
            }
            syncDataServerCountFollowUp++;
            progressDialog.setProgress(syncDataServerCountFollowUp);
            Log.v(LOG_TAG, "************ SENDING FOLLOWUP NUMBER " + syncDataServerCountFollowUp + " TO SERVER ***********");
            if (syncDataServerCountFollowUp == totalNumberofFollowUpToSync) {
                followUpQueries.deleteAllFollowUpSyncedData();
                syncDataServerCountFollowUp = 0;
                if (progressDialog.isShowing())
                    progressDialog.dismiss();
                getTestDriveDataFromDB();
            } else {
                sendFollowUpDataToServer(followUpBeanArrayList.get(syncDataServerCountFollowUp));
            }
        }
    };


    /**
     * Stores the result of a quick-lead conversion, "Y" when the booking service reports success
     * and "N" otherwise, so callMissedEnquiryConversionFromLocal can retry the "N" rows. It uses
     * eId and qId as they stand when the reply arrives, which are the ids of the latest request. A
     * null or empty reply stores nothing.
     */
    IServerConnnectionResponseInterface<SlotAvailabilityDetails> iServerConnectionConvertQuicktoEnquiry = new IServerConnnectionResponseInterface<SlotAvailabilityDetails>() {
        @Override
        public void getServerResponse(ArrayList<SlotAvailabilityDetails> arrayList, String message) {


            if (arrayList != null && !arrayList.isEmpty()) {

                if (arrayList.get(0).getIsSuccessful()) {
                    QuickLeadBean quickLeadBean = new QuickLeadBean();
                    quickLeadBean.setEnquiryId(eId);
                    quickLeadBean.setQuickLeadId(qId);
                    quickLeadBean.setStatus("Y");
                    // getActivity supplies the context here, so the fragment must still be
                    // attached when the reply arrives.
                    new BackgroundQueriesForCUD<>(getActivity().getApplicationContext(), "insert", "APP_QUICKE_TO_NORMALE_STATUS", quickLeadBean, insertConvertedStatusResponseInterface, null).execute();

                } else {
                    //Not converted add status N
                    QuickLeadBean quickLeadBean = new QuickLeadBean();

                    quickLeadBean.setEnquiryId(eId);
                    quickLeadBean.setQuickLeadId(qId);
                    quickLeadBean.setStatus("N");
                    new BackgroundQueriesForCUD<>(getActivity().getApplicationContext(), "insert", "APP_QUICKE_TO_NORMALE_STATUS", quickLeadBean, insertConvertedStatusResponseInterface, null).execute();
                }

            }


        }
    };

    /**
     * No-op: nothing follows the status insert.
     */
    CUDCallBackInterface insertConvertedStatusResponseInterface = new CUDCallBackInterface() {
        @Override
        public void rowID(long rowID) {

        }
    };

    /**
     * Reads the follow-ups to upload; followUpBeanCallBackInterface receives the list.
     */
    private void getFollowUpDataFromDB() {
        new BackgroundQueries<FollowUpBean>(mContext.getApplicationContext(), "read_server_follow_up", "APP_FOLLOWUP_TABLE", followUpBeanCallBackInterface).execute();
    }

    /**
     * Starts the download stage, or signs out when GO_TO_SIGNIN_FLAG is set, which is where a
     * logout sync ends after its uploads. The reminder list is recreated so only follow-ups from
     * this download are saved, and the dialog shows a single step until the reply arrives.
     */
    private void getAllEnquiry() {

        if(GO_TO_SIGNIN_FLAG){
            goToSignInActivity();
            return;
        }
        GO_TO_SIGNIN_FLAG = false;
        jsonArrayNotifications = new JSONArray();
        progressDialog.setMessage("Downloading Enquiries from DMS...");
        progressDialog.setMax(1);
        progressDialog.setProgress(0);
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
        }
        try {
            // A GET with no body; the device id is the only execute argument.
            new ServerConnection<GetEnquiryFormBean>(false, getContext(), "https://dms-hub.example/dms_prod/MPWPersonal/multipleEnquiryDetail", null, GetEnquiryFormBean.class, "GET", "service_type_enquiry", resultInterfaceToGetAlEnquiryDataFromServer).execute(MPWMainActivity.IMEI_CODE);
        } catch (Exception e) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
                ApplicationConstants.isSyncAllRunning = false;
                Log.e(LOG_TAG, "ApplicationConstants.isSyncAllRunning : " + ApplicationConstants.isSyncAllRunning);
            }
            e.printStackTrace();
            ApplicationUtils.showSnackBar(mContext, "Something wen't wrong\nPlease try again...", Toast.LENGTH_SHORT).show();
        }

        String cancelTDReasons = "CREATE TABLE if not exists MASTER_TEST_DRIVE_CANCELLATION_REASON(" +
                "CancelBookingReasonId TEXT PRIMARY KEY " +
                ",Reason TEXT DEFAULT''" +
                ",isActive TEXT DEFAULT ''" +
                ",Role TEXT DEFAULT '')";
        Log.d(TAG, "create cancelTDReasons: " + cancelTDReasons);

    }

    /**
     * Handles the enquiry download. A list is stored, the dialog reset to its size, the local
     * insert started at syncDataLocalCountEnquiries and the sync time recorded. Without a list,
     * the message "No enquiries found." still counts as a sync and moves to the quick enquiries,
     * while any other message ends the chain. Missed quick-lead conversions are retried in every
     * case.
     */
    IServerConnnectionResponseInterface resultInterfaceToGetAlEnquiryDataFromServer = new IServerConnnectionResponseInterface() {
        @Override
        public void getServerResponse(ArrayList arrayList, String message) {
            if (arrayList != null) {
                progressDialog.setProgress(1);
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // The reply list is the enquiry list itself, one GetEnquiryFormBean per enquiry.
                getEnquiryFormBeanArrayList = arrayList;
                Log.v(LOG_TAG, "******* DOWNLOADED ALL ENQUIRIES FROM SERVER *****");
                progressDialog.setMessage("Please wait...");
                progressDialog.setMax(getEnquiryFormBeanArrayList.size());
                progressDialog.setProgress(0);
                if (progressDialog != null && !progressDialog.isShowing()) {
                    progressDialog.show();
                }
                // syncDataLocalCountEnquiries is 0 here after any completed earlier run, since
                // cudCallBackInterfaceForFollowUp resets it at the end.
                sendDataToLocalDB(syncDataLocalCountEnquiries);

                mpwSharedPref.setLastSyncedAt(System.currentTimeMillis());
                tvLastSyncedAt.setText("Last synced on " + SalesGenieDateUtils.getInstance(getContext()).getLastSyncedDate(mpwSharedPref.getLastSyncedAt()));
            } else {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                    ApplicationConstants.isSyncAllRunning = false;
                    Log.e(LOG_TAG, "ApplicationConstants.isSyncAllRunning : " + ApplicationConstants.isSyncAllRunning);
                }
                ApplicationUtils.showSnackBar(mContext, message, Snackbar.LENGTH_LONG).show();
                // This exact message, in any case, is treated as an empty but successful download.
                if (message.equalsIgnoreCase("No enquiries found.")) {
                    mpwSharedPref.setLastSyncedAt(System.currentTimeMillis());
                    tvLastSyncedAt.setText("Last synced on " + SalesGenieDateUtils.getInstance(getContext()).getLastSyncedDate(mpwSharedPref.getLastSyncedAt()));
                    fetchOfflineQuickEnquiryFromDB();
                }
            }

            //Calling Missed Conversion Enquiry from local DB and internet Connectinon.
            Log.v(LOG_TAG, "******* Calling Missed Conversion Enquiry  ***********");
            callMissedEnquiryConversionFromLocal();
            // Without a list the retry above may have shown the dialog again, so it is dismissed
            // once more.
            if (arrayList == null && progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

        }
    };

    /**
     * Maps the downloaded enquiry at index i into local beans and inserts it; this fragment's
     * rowID continues with its test drives and follow-ups. The running id is incremented first, so
     * the first enquiry gets 1, the second 2, and so on. enquiryMapperLocal keeps the mapped beans
     * for rowID.
     */
    private void sendDataToLocalDB(int i) {
        progressDialog.setProgress(i);

        syncDataLocalCountEnquiriesIDTemp++;
        GetEnquiryFormBean getEnquiryFormBean = getEnquiryFormBeanArrayList.get(i);
        Log.v(LOG_TAG, "*** SAVING DATA IN LOCAL DB  ENQUIRY *** : " + (i + 1) + " CONTAINS " + getEnquiryFormBean.getFollowups().size() + " FOLLOWUPS *** CONTAINS " + getEnquiryFormBean.getTestDriveFeedback().size());
        enquiryMapperLocal = new EnquiryMapper(mContext.getApplicationContext());
        enquiryMapperLocal.setEnquiryToDB(getEnquiryFormBean, syncDataLocalCountEnquiriesIDTemp);
        // The running id is handed to the mapper and also passed as the insert's argument.
        new BackgroundQueriesForCUD<FlatEnquiryBean>(mContext.getApplicationContext(), "insert_all_enquiries", "APP_ENQUIRY_TABLE", enquiryMapperLocal.getDbBean(), this, null).execute("" + syncDataLocalCountEnquiriesIDTemp);
    }

    /**
     * Called when a downloaded enquiry's insert finishes. A positive row id schedules a reminder
     * for each of its follow-ups, then inserts its test drives, whose callback inserts the
     * follow-ups, or inserts the follow-ups directly when there are no test drives. A row id below
     * -1 repeats the insert of the same enquiry; 0 and -1 lead to no further step.
     */
    @Override
    public void rowID(long rowID) {
        if (rowID > 0) {
            try {
                // One JSON object serves every follow-up of this enquiry, with follow_date
                // overwritten before each scheduling call.
                JSONObject jsnObj = new JSONObject();
                jsnObj.put("enquiry_mob_no", enquiryMapperLocal.getDbBean().getEnquiryServerId());
                jsnObj.put("cust_name", enquiryMapperLocal.getDbBean().getCustFullName());
                jsnObj.put("cust_contact", enquiryMapperLocal.getDbBean().getCustContact());
                for (int j = 0; j < enquiryMapperLocal.getFollowUpBeanArrayList().size(); j++) {
                    FollowUpBean followUpBean = (FollowUpBean) enquiryMapperLocal.getFollowUpBeanArrayList().get(j);
                    jsnObj.put("follow_date", followUpBean.getFollowUpDate() + " " + followUpBean.getFollowUpTime());
                    setInternalNotification(jsnObj);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Reads the downloaded enquiry at syncDataLocalCountEnquiries, the same index
            // sendDataToLocalDB used.
            if (getEnquiryFormBeanArrayList.get(syncDataLocalCountEnquiries).getTestDriveFeedback().size() != 0) {
                new BackgroundQueriesForCUD<>(mContext.getApplicationContext(), "bulk_insert", "APP_TEST_DRIVE", null, cudCallBackInterfaceForTESTDRIVE, getEnquiryFormBeanArrayList.get(syncDataLocalCountEnquiries).getTestDriveFeedback()).execute("" + syncDataLocalCountEnquiriesIDTemp);
            } else {
                new BackgroundQueriesForCUD<FollowUpBean>(mContext.getApplicationContext(), "bulk_insert", "APP_FOLLOWUP_TABLE", null, cudCallBackInterfaceForFollowUp, enquiryMapperLocal.getFollowUpBeanArrayList()).execute("" + syncDataLocalCountEnquiries);
            }
        } else if (rowID < -1) {
            sendDataToLocalDB(syncDataLocalCountEnquiries);
        }
    }


    private EnquiryMapper enquiryMapperLocal;


    /**
     * Runs after a downloaded enquiry's test drives are inserted and then inserts its follow-ups;
     * a row id of 0 stops there.
     */
    CUDCallBackInterface cudCallBackInterfaceForTESTDRIVE = new CUDCallBackInterface() {
        @Override
        public void rowID(long rowID) {
            if (rowID != 0) {
                new BackgroundQueriesForCUD<FollowUpBean>(mContext.getApplicationContext(), "bulk_insert", "APP_FOLLOWUP_TABLE", null, cudCallBackInterfaceForFollowUp, enquiryMapperLocal.getFollowUpBeanArrayList()).execute("" + syncDataLocalCountEnquiries);
            }
        }
    };

    /**
     * Registered by Sync All; on the dscProfileRefreshReceiver broadcast it re-reads the stored
     * profile to refresh the views and continues the chain with the test drive vehicle check.
     * setDSCProfileDetails unregisters it once the views are filled.
     */
    private BroadcastReceiver dscProfileRefreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.v(LOG_TAG, "dscProfileRefreshReceiver received");
            new BackgroundQueries<>(context, "read", "APP_KVPAIR_TABLE", KVPairBeanCallBackInterface).execute("mpw_dsc_profile");

            updateTDVehicleDetails();
        }
    };

    /**
     * Generates a new device id, saves and shows it, and copies it into MPWMainActivity.IMEI_CODE,
     * which every server call in this class passes as its execute argument.
     */
    @Override
    public void onGenerateClicked() {
        mpwSharedPref = new MPWSharedPref(getContext());
        mpwSharedPref.setDeviceIMEI(ApplicationUtils.getDeviceUniqueIMEI());
        tvDeviceImei.setText(mpwSharedPref.getDeviceIMEI());
        MPWMainActivity.IMEI_CODE = mpwSharedPref.getDeviceIMEI();
    }

    /**
     * Refreshes the DSC profile when none is stored or the stored one is older than
     * ONEDAY_MILLISECONDS. The TD vehicle check, which continues the sync chain, runs directly only
     * when the stored profile is fresh, or when refreshing a stale one fails. Otherwise it is
     * triggered by dscProfileRefreshReceiver.
     */
    public void updateDSCProfile() {
        try {
            KVPairOperation kvPairOperation = new KVPairOperation(mContext);
            JSONObject json = kvPairOperation.getValueTS4Key("mpw_dsc_profile");

            if (json != null) {
                // kvpair_new_ts is the time the profile was stored, compared as milliseconds with
                // the current time.
                Long lastUpdated = json.getLong("kvpair_new_ts");
                Long now = new Date().getTime();
                // The test is strictly greater, so a profile stored exactly ONEDAY_MILLISECONDS
                // ago still counts as fresh.
                if ((now - lastUpdated) > ApplicationConstants.CONSTANTS.ONEDAY_MILLISECONDS) {
                    new AsyncTaskGetDSCProfile(mContext) {
                        @Override
                        protected void onPostExecute(String result) {
                            super.onPostExecute(result);
                            // A failed refresh sends no broadcast, so the chain goes on with the
                            // stored profile.
                            if ("Error".equalsIgnoreCase(result)) {
                                updateTDVehicleDetails();
                            }
                        }
                    }.execute(MPWMainActivity.IMEI_CODE);
                } else {
                    updateTDVehicleDetails();
                }

            } else {
                // With no stored profile the fetch runs without an override, so the chain waits
                // for dscProfileRefreshReceiver.
                new AsyncTaskGetDSCProfile(mContext).execute(MPWMainActivity.IMEI_CODE);
            }

        } catch (Throwable e) {
            // Any failure here, such as a missing timestamp key, is printed and nothing continues
            // the chain.
            e.printStackTrace();
        }
    }

    /**
     * Shows the profile values, tags Crashlytics reports with the device id, email and name,
     * unregisters dscProfileRefreshReceiver, and refreshes the performance data. It is the last
     * step of the profile read and does not itself continue the sync chain.
     */
    public void setDSCProfileDetails(String DSCNAME, String DSCDESIGNATION, String CONTACTNUMBER, String EMAIL, String PARENTCODE, String PARENTNAME, String locationcode, String DMSEMPCode) {
        tvDealerSalesAgent.setText(DSCNAME);
        tv_dealer_sales_agent_desg.setText(DSCDESIGNATION);
        tv_dealer_sales_agent_cno.setText(CONTACTNUMBER);
        tv_dealer_sales_agent_eid.setText(EMAIL);
        tv_dealer_code.setText(PARENTCODE);
        tvDealerName.setText(PARENTNAME);
        tvLocation.setText(locationcode);
        tv_dealer_sales_agent_empcode.setText(DMSEMPCode);
        Crashlytics.setUserIdentifier(MPWMainActivity.IMEI_CODE);
        Crashlytics.setUserEmail(EMAIL);
        Crashlytics.setUserName(DSCNAME);
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(dscProfileRefreshReceiver);
        Log.v(LOG_TAG, "unregisterReceiver dscProfileRefreshReceiver ");
        updateDSCPerformance();
    }

    /**
     * Fetches performance data when none is stored or the stored copy is older than
     * ONEDAY_MILLISECONDS, and only with a network; otherwise it does nothing. No sync step waits
     * for it.
     */
    public void updateDSCPerformance() {

        KVPairOperation kvPairOperation = new KVPairOperation(mContext);

        try {
            JSONObject dscPerformanceJson = kvPairOperation.getValueTS4Key("mpw_dsc_performance");
            if (dscPerformanceJson != null) {
                Long lastUpdated = dscPerformanceJson.getLong("kvpair_new_ts");
                Long now = new Date().getTime();
                if ((now - lastUpdated) > ApplicationConstants.CONSTANTS.ONEDAY_MILLISECONDS) {
                    //fetch
                    if (ApplicationUtils.isInternetConnectionAvailable(getContext()))
                        new AsyncTaskGetDSCPerformance(mContext).execute(MPWMainActivity.IMEI_CODE);
                }

            } else {
                //fetch
                if (ApplicationUtils.isInternetConnectionAvailable(getContext()))
                    new AsyncTaskGetDSCPerformance(mContext).execute(MPWMainActivity.IMEI_CODE);
            }

        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    /**
     * Schedules a reminder 30 minutes before follow_date (yyyy-MM-dd HH:mm:ss) and records the
     * object in jsonArrayNotifications, but only when that reminder time is not already past.
     * Example: a follow-up at 14:45:00 gives a reminder at 14:15:00 that day; one at 00:10:00
     * gives 23:40:00 the day before. Parse or scheduling errors are printed and skip the reminder.
     */
    public void setInternalNotification(JSONObject jsonObject) throws JSONException {

        SimpleDateFormat inString = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        try {
            Date actualFollowupTime = inString.parse(jsonObject.getString("follow_date"));
            // Both names refer to one Date, so setTime moves the parsed follow-up time itself.
            Date alarmTime = actualFollowupTime;
            alarmTime.setTime(actualFollowupTime.getTime() - (30 * 60 * 1000));

            // The >= keeps a reminder that falls on the current millisecond.
            if (alarmTime.getTime() >= new Date().getTime()) {
                setAlarm(alarmTime, jsonObject);
                jsonArrayNotifications.put(jsonObject);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Sets a wake-up alarm that delivers the customer and follow-up fields to AlarmReceiver. On
     * API levels above LOLLIPOP_MR1 setExactAndAllowWhileIdle fires even in idle mode; lower
     * levels use set.
     */
    public void setAlarm(Date alarmTime, JSONObject jsonObject) throws JSONException {

        Calendar alarmCalendarInstance = Calendar.getInstance();
        alarmCalendarInstance.setTime(alarmTime);
        Intent alarmIntent = new Intent(getActivity(), AlarmReceiver.class);
        alarmIntent.putExtra("cust_name", jsonObject.getString("cust_name"));
        alarmIntent.putExtra("enquiry_mob_no", jsonObject.getString("enquiry_mob_no"));
        alarmIntent.putExtra("cust_contact", jsonObject.getString("cust_contact"));
        alarmIntent.putExtra("follow_date", jsonObject.getString("follow_date"));


        // The request code is a RandomString value parsed as an int, so it must be numeric.
        // Distinct codes give each reminder its own PendingIntent, while a repeated code would
        // replace the earlier alarm under FLAG_UPDATE_CURRENT.
        PendingIntent alarmPendingIntent = PendingIntent.getBroadcast(getActivity(), Integer.parseInt(new RandomString(6).nextString()), alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        AlarmManager alarmManager = (AlarmManager) getActivity().getSystemService(Context.ALARM_SERVICE);

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            Log.d(TAG, " Marshmellow ");
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, alarmCalendarInstance.getTimeInMillis(), alarmPendingIntent);
        } else {
            alarmManager.set(AlarmManager.RTC_WAKEUP, alarmCalendarInstance.getTimeInMillis(), alarmPendingIntent);
        }

    }


    /**
     * The master chain inserts MASTER_STATE, then MASTER_DIST, then MASTER_TEHSIL, each started by
     * the previous insert's callback; a row id of 0 at any of these three steps stops the chain
     * with the dialog still shown.
     */
    CUDCallBackInterface cudCallBackInterfaceForStateInsertion = new CUDCallBackInterface() {
        @Override
        public void rowID(long rowID) {
            if (rowID != 0) {
                progressDialogTemp.setProgress(1);
                progressDialogTemp.setMessage("Inserting Master District..");
                new BackgroundQueriesForCUD<>(mContext.getApplicationContext(), "insert", "MASTER_DIST", null, cudCallBackInterfaceForDistrictInsertion, null).execute("");
            }
        }
    };
    /**
     * District insert done: moves the dialog to step 2 and starts the tehsil insert.
     */
    CUDCallBackInterface cudCallBackInterfaceForDistrictInsertion = new CUDCallBackInterface() {
        @Override
        public void rowID(long rowID) {
            if (rowID != 0) {
                progressDialogTemp.setProgress(2);
                progressDialogTemp.setMessage("Inserting Master Tehsil..");
                new BackgroundQueriesForCUD<>(mContext.getApplicationContext(), "insert", "MASTER_TEHSIL", null, cudCallBackInterfaceFoRTehsilInsertion, null).execute("");
            }
        }
    };
    /**
     * Tehsil insert done: the dialog is reset to a six-step scale and the first pincode insert
     * starts with the label PINCODE1.
     */
    CUDCallBackInterface cudCallBackInterfaceFoRTehsilInsertion = new CUDCallBackInterface() {
        @Override
        public void rowID(long rowID) {
            if (rowID != 0) {
                progressDialogTemp.setProgress(3);
                if (progressDialogTemp != null && progressDialogTemp.isShowing()) {
                    progressDialogTemp.dismiss();
                }
                if (progressDialogTemp != null && !progressDialogTemp.isShowing()) {
                    progressDialogTemp.show();
                }
                progressDialogTemp.setProgress(0);
                progressDialogTemp.setMax(6); // as there 6 files
                PINCODEFILE = PINCODE1;
                progressDialogTemp.setMessage("Inserting Master Pincode 1..");
                new BackgroundQueriesForCUD<>(mContext.getApplicationContext(), "insert", "MASTER_PINCODE", null, cudCallBackInterfaceForPinCodeInsertion, null).execute(PINCODEFILE);
            }
        }
    };
    /**
     * Steps through the six pincode inserts by the label in PINCODEFILE: after "one" finishes it
     * runs "two", and so on, and after "six" the dialog is dismissed and the chain ends. A row id
     * of 0 repeats the insert with the same label each time it occurs.
     */
    CUDCallBackInterface cudCallBackInterfaceForPinCodeInsertion = new CUDCallBackInterface() {
        @Override
        public void rowID(long rowID) {
            if (rowID != 0) {
                if (PINCODEFILE.equalsIgnoreCase(PINCODE1)) {
                    progressDialogTemp.setProgress(1);
                    progressDialogTemp.setMessage("Inserting Master Pincode 2..");
                    PINCODEFILE = PINCODE2;
                } else if (PINCODEFILE.equalsIgnoreCase(PINCODE2)) {
                    progressDialogTemp.setProgress(2);
                    progressDialogTemp.setMessage("Inserting Master Pincode 3..");
                    PINCODEFILE = PINCODE3;
                } else if (PINCODEFILE.equalsIgnoreCase(PINCODE3)) {
                    progressDialogTemp.setProgress(3);
                    progressDialogTemp.setMessage("Inserting Master Pincode 4..");
                    PINCODEFILE = PINCODE4;
                } else if (PINCODEFILE.equalsIgnoreCase(PINCODE4)) {
                    progressDialogTemp.setProgress(4);
                    progressDialogTemp.setMessage("Inserting Master Pincode 5..");
                    PINCODEFILE = PINCODE5;
                } else if (PINCODEFILE.equalsIgnoreCase(PINCODE5)) {
                    progressDialogTemp.setProgress(5);
                    progressDialogTemp.setMessage("Inserting Master Pincode 6..");
                    PINCODEFILE = PINCODE6;
                } else if (PINCODEFILE.equalsIgnoreCase(PINCODE6)) {
                    progressDialogTemp.setProgress(6);
                    progressDialogTemp.setMessage("State, distict, thesil, pincodes succesfully inserted.");
                    if (progressDialogTemp != null && progressDialogTemp.isShowing()) {
                        progressDialogTemp.dismiss();
                    }
                    return;
                }
                new BackgroundQueriesForCUD<>(mContext.getApplicationContext(), "insert", "MASTER_PINCODE", null, cudCallBackInterfaceForPinCodeInsertion, null).execute(PINCODEFILE);
            } else {
                new BackgroundQueriesForCUD<>(mContext.getApplicationContext(), "insert", "MASTER_PINCODE", null, cudCallBackInterfaceForPinCodeInsertion, null).execute(PINCODEFILE);
            }
        }
    };

    /**
     * Builds its own non-cancelable three-step dialog and starts the state insert, the first link
     * of the master insert chain.
     */
    public void startInsertingPincodeMaster() {
        progressDialogTemp = new ProgressDialog(mContext);
        progressDialogTemp.setIndeterminate(false);
        progressDialogTemp.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialogTemp.setCancelable(false);
        progressDialogTemp.setProgress(0);
        Drawable drawable = getResources().getDrawable(R.drawable.progress_bar_style);
        progressDialogTemp.setProgressDrawable(drawable);

        progressDialogTemp.setMessage("Inserting Master State..");
        progressDialogTemp.setMax(3);
        if (progressDialogTemp != null && !progressDialogTemp.isShowing()) {
            progressDialogTemp.show();
        }
        new BackgroundQueriesForCUD<>(mContext, "insert", "MASTER_STATE", null, cudCallBackInterfaceForStateInsertion, null).execute("");
    }




    /**
     * Buttons found in onCreateView; tvSyncAll is kept so logout can trigger it with callOnClick.
     */
    TextView tvSyncCommercialMaster;
    TextView tvSetupPincodeMaster, tvSyncAll;

    /**
     * Quick lead id and server enquiry id of the latest conversion request, read by
     * iServerConnectionConvertQuicktoEnquiry.
     */
    private String qId="";
    private String eId="";


    /**
     * Asks the booking service for test drive vehicles at the dealer. The dealer code is
     * parentcode and locationCode joined by an underscore, so "P1" and "L1" give "P1_L1"; without
     * locationCode it is "P1_", and with no stored profile the parameter is empty. The reply goes
     * to resultInterfaceToGetAllVehicleDetailsFromServer.
     */
    private void updateTDVehicleDetails() {
        String dealerCode = "";

        KVPairOperation kvPairOperation = new KVPairOperation(mContext);
        String dealerDetailsFromDB = kvPairOperation.getValueForKey("mpw_dsc_profile");
        if (dealerDetailsFromDB != null && !dealerDetailsFromDB.isEmpty()) {
            try {
                JSONObject dscProfile = new JSONObject(dealerDetailsFromDB);
                String PARENTCODE = "", PARENTNAME = "";
                if (dscProfile.has("parentcode")) {
                    PARENTCODE = dscProfile.getString("parentcode");
                }
                if (dscProfile.has("locationName")) {
                    PARENTNAME = dscProfile.getString("locationName");
                }
                if (dscProfile.has("locationCode")) {
                    String locationCode = dscProfile.getString("locationCode");

                    dealerCode = PARENTCODE + "_" + locationCode;
                } else {
                    dealerCode = PARENTCODE + "_" + "";
                }
                mDealerCode = dealerCode;
                Log.d(TAG, "updateTDVehicleDetails: " + mDealerCode);

            } catch (JSONException e1) {
                e1.printStackTrace();
            }
        }
        String url = "https://dms-hub.example/salesgenie_prod/TDBooking/Book/GetTDVehicle?";
        url = url + "DealerCode=" + dealerCode;
        try {
            new ServerConnection<VehicleDetailsResponseBean>(false, getActivity(), url, null,
                    VehicleDetailsResponseBean.class, "GET", "GET_TD_VEHICLE_DETAILS",
                    resultInterfaceToGetAllVehicleDetailsFromServer).execute(MPWMainActivity.IMEI_CODE);
        } catch (Exception e) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
                ApplicationConstants.isSyncAllRunning = false;
            }
            e.printStackTrace();
            ApplicationUtils.showSnackBar(getActivity(), "Something wen't wrong\nPlease try again...", Toast.LENGTH_SHORT).show();
        }

    }


    /**
     * Sets the test drive feature flag: true only when the reply has a non-empty vehicle list,
     * isSuccessful is true and errorMsg is null, false for every other non-null reply. Any
     * non-null reply then continues with the OTF follow-up upload; a null one ends the chain with
     * the message shown.
     */
    IServerConnnectionResponseInterface resultInterfaceToGetAllVehicleDetailsFromServer = new IServerConnnectionResponseInterface() {
        @Override
        public void getServerResponse(ArrayList arrayList, String message) {
            if (arrayList != null) {

                progressDialog.setProgress(1);
                if (arrayList.size() > 0) {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    VehicleDetailsResponseBean vehicleDetails = (VehicleDetailsResponseBean) arrayList.get(0);
                    if (vehicleDetails.getList()!=null&&vehicleDetails.getList().size() > 0) {

                        if(vehicleDetails.getIsSuccessful()&&vehicleDetails.getErrorMsg()==null){
                            mpwSharedPref.setIsTDFeatureApplciable(true);
                        }
                        else{
                            mpwSharedPref.setIsTDFeatureApplciable(false);
                        }

                    }else {

                        mpwSharedPref.setIsTDFeatureApplciable(false);

                    }


                } else {
                    mpwSharedPref.setIsTDFeatureApplciable(false);
                }

                getOTFFollowUpDataFromDB();


            } else {
                try {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                        ApplicationConstants.isSyncAllRunning = false;
                    }
                    ApplicationUtils.showSnackBar(getActivity(), message, Snackbar.LENGTH_LONG).show();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * Saves the terms and conditions text from the reply and closes the shared dialog; no further
     * server step follows it.
     */
    IServerConnnectionResponseInterface<TANDCBeans> iServerConnectionResponseInterfaceTC = new IServerConnnectionResponseInterface<TANDCBeans>() {
        @Override
        public void getServerResponse(ArrayList<TANDCBeans> arrayList, String message) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            if (arrayList != null && !arrayList.isEmpty()) {
                mpwSharedPref.setTANDC(arrayList.get(0).getTermsandconditions());
            }
        }
    };

    /**
     * Extra key under which setTestDriveAlarm tells NotificationAlarmReceiver whether the reminder
     * is for the same day or the day before.
     */
    public static String NOTIFICATION_FLAG_KEY = "notification_flag_key";
    ProgressDialog progressDialogTD;

    ProgressDialog progressDialogNotification;
    /**
     * Handles the test drive booking list. On success it saves a reminder list to preferences,
     * then bulk inserts the whole reply and insertAllTDBookDtlsResponseInterface continues. An
     * unsuccessful reply with an error shows a dealer-not-found message with duration 10000, an
     * empty list shows it and clears isSyncAllRunning, and a null reply shows the connection
     * message.
     */
    IServerConnnectionResponseInterface resultInterfaceToGetAllTDBookedDetailsFromServer = new IServerConnnectionResponseInterface() {
        @Override
        public void getServerResponse(ArrayList arrayList, String message) {
            if(arrayList!=null) {
                if (progressDialogTD != null && progressDialogTD.isShowing()) {
                    progressDialogTD.dismiss();
                }
                listBookedTestDriveDetails = arrayList;
                try {
                    if (listBookedTestDriveDetails.size() > 0) {
                        // Only the first element of the reply is read.
                        if (listBookedTestDriveDetails.get(0).getIsSuccessful()) {

                            if (progressDialogTD != null && !progressDialogTD.isShowing()) {
                                progressDialogTD.setMessage("Inserting TD Details...");
                                progressDialogTD.show();
                            }
                            mpwSharedPref = new MPWSharedPref(mContext);

                            // Quick e-bookings take precedence: the normal e-booking list is saved
                            // only when there are no quick upcoming bookings.
                            if (listBookedTestDriveDetails.get(0).getBookings().getQuickEBookin().getUpcomingBooking() != null
                                    && listBookedTestDriveDetails.get(0).getBookings().getQuickEBookin().getUpcomingBooking().size() > 0) {

                                try {
                                    jsonArrayTestDriveNotifications = new JSONArray();

                                    JSONArray jsonArrayTestDrivePendingNotifications = new JSONArray();

                                    for (int j = 0; j < listBookedTestDriveDetails.get(0).getBookings().getQuickEBookin().getUpcomingBooking().size(); j++) {
                                        JSONObject jsnObj = new JSONObject();
                                        // cust_name comes from enquiryMapperLocal, the bean of the
                                        // last enquiry stored during the download stage, not from
                                        // the booking.
                                        jsnObj.put("cust_name", enquiryMapperLocal.getDbBean().getCustFullName());
                                        jsnObj.put("test_drive_booking_enquiry_id", listBookedTestDriveDetails.get(0).getBookings().getQuickEBookin().getUpcomingBooking().get(j).getEnquiryCode());
                                        jsnObj.put("test_drive_booking_model_code", listBookedTestDriveDetails.get(0).getBookings().getQuickEBookin().getUpcomingBooking().get(j).getModelCode());
                                        jsnObj.put("test_drive_booking_from_time", listBookedTestDriveDetails.get(0).getBookings().getQuickEBookin().getUpcomingBooking().get(j).getStartTime());
                                        jsonArrayTestDrivePendingNotifications.put(jsnObj);
                                        jsonArrayTestDriveNotifications.put(jsnObj);
                                    }

                                    mpwSharedPref.setJsonArrayOfTestDriveNotifications(jsonArrayTestDriveNotifications);

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else if (listBookedTestDriveDetails.get(0).getBookings().getNormalEBooking().getUpcomingBooking() != null
                                    && listBookedTestDriveDetails.get(0).getBookings().getNormalEBooking().getUpcomingBooking().size() > 0) {
                                //Normal EBOOKING

                                try {

                                    jsonArrayTestDriveNotifications = new JSONArray();

                                    JSONArray jsonArrayTestDrivePendingNotifications = new JSONArray();

                                    for (int j = 0; j < listBookedTestDriveDetails.get(0).getBookings().getNormalEBooking().getUpcomingBooking().size(); j++) {
                                        JSONObject jsnObj = new JSONObject();
                                        jsnObj.put("cust_name", enquiryMapperLocal.getDbBean().getCustFullName());
                                        jsnObj.put("test_drive_booking_enquiry_id", listBookedTestDriveDetails.get(0).getBookings().getNormalEBooking().getUpcomingBooking().get(j).getEnquiryCode());
                                        jsnObj.put("test_drive_booking_model_code", listBookedTestDriveDetails.get(0).getBookings().getNormalEBooking().getUpcomingBooking().get(j).getModelCode());
                                        jsnObj.put("test_drive_booking_from_time", listBookedTestDriveDetails.get(0).getBookings().getNormalEBooking().getUpcomingBooking().get(j).getStartTime());
                                        jsonArrayTestDrivePendingNotifications.put(jsnObj);
                                        jsonArrayTestDriveNotifications.put(jsnObj);
                                    }

                                    mpwSharedPref.setJsonArrayOfTestDriveNotifications(jsonArrayTestDriveNotifications);

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }

                            // Runs for every successful reply, whether or not a reminder list was
                            // built.
                            BackgroundQueriesForCUD<TDBookedDetails> backgroundQueriesForCUD = new BackgroundQueriesForCUD<>(getContext(), "bulk_insert", "APP_TEST_DRIVE_BOOKING_LIST", listBookedTestDriveDetails, insertAllTDBookDtlsResponseInterface, null);
                            backgroundQueriesForCUD.execute("");


                        } else {
                            if (!listBookedTestDriveDetails.get(0).getIsSuccessful() && listBookedTestDriveDetails.get(0).getErrorMsg() != null) {
                                try {
                                    ApplicationUtils.showSnackBar(getActivity(), "" + getContext().getString(R.string.dealer_not_found), 10000).show();

                                } catch (NullPointerException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    } else {

                        if (progressDialogTD != null && progressDialogTD.isShowing()) {
                            progressDialogTD.dismiss();
                            ApplicationConstants.isSyncAllRunning = false;
                        }
                        try {
                            ApplicationUtils.showSnackBar(getActivity(), getContext().getString(R.string.dealer_not_found), Snackbar.LENGTH_LONG).show();

                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        }


                    }



                } catch (NullPointerException e) {
                    e.printStackTrace();
                }


            } else {

                if (progressDialogTD != null && progressDialogTD.isShowing()) {
                    progressDialogTD.dismiss();
                    ApplicationConstants.isSyncAllRunning = false;
                }
                try {
                    ApplicationUtils.showSnackBar(getActivity(), message, Snackbar.LENGTH_LONG).show();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
        }
    };


    /**
     * Saves the notification count, refreshes the drawer counters and starts the booking download.
     * A null reply clears isSyncAllRunning and shows the message. Any exception, such as one from
     * an empty list, is printed and nothing follows.
     */
    IServerConnnectionResponseInterface resultInterfaceToGetAllNotificationsFromServer = new IServerConnnectionResponseInterface() {

        @Override
        public void getServerResponse(ArrayList arrayList, String message) {

            try {
                if (progressDialogNotification != null && progressDialogNotification.isShowing()) {
                    progressDialogNotification.dismiss();
                }
                if (arrayList != null) {

                    NotificationResponseCount notificationResponseCount = (NotificationResponseCount) arrayList.get(0);
                    String allCount = notificationResponseCount.getNotificationCount();
                    mpwSharedPref.setAllNotificationCount(allCount);
                    Intent intent = new Intent("drawerCounterRefreshReceiver");
                    LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
                    getTDDetails();


                } else {
                    try {
                        ApplicationConstants.isSyncAllRunning = false;
                        ApplicationUtils.showSnackBar(getActivity(), message, Snackbar.LENGTH_LONG).show();
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                }

            } catch (Exception er) {
                er.printStackTrace();
            }
        }
    };

    /**
     * Downloads the test drive bookings for the dealer, rebuilding mDealerCode from the stored
     * profile as updateTDVehicleDetails does; without a stored profile the previous mDealerCode is
     * sent. Its own spinner is shown only when the shared progressDialog is not showing.
     */
    private void getTDDetails() {
        if (ApplicationUtils.isInternetConnectionAvailable(getActivity())) {
            progressDialogTD = new ProgressDialog(getActivity());
            progressDialogTD.setMessage("Downloading TD Details...");
            progressDialogTD.setMax(1);
            progressDialogTD.setProgress(0);
            progressDialogTD.setCancelable(false);
            progressDialogTD.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            if (progressDialogTD != null && !progressDialog.isShowing()) {
                progressDialogTD.show();
            }
            KVPairOperation kvPairOperation = new KVPairOperation(mContext);
            String dealerDetailsFromDB = kvPairOperation.getValueForKey("mpw_dsc_profile");
            if (dealerDetailsFromDB != null && !dealerDetailsFromDB.isEmpty()) {
                try {
                    JSONObject dscProfile = new JSONObject(dealerDetailsFromDB);
                    String PARENTCODE = "";
                    if (dscProfile.has("parentcode")) {
                        PARENTCODE = dscProfile.getString("parentcode");
                    }
                    if (dscProfile.has("locationCode")) {
                        String locationCode = dscProfile.getString("locationCode");

                        String dealerCode2 = PARENTCODE + "_" + locationCode;
                        mDealerCode = dealerCode2;
                    } else {
                        mDealerCode = PARENTCODE + "_" + "";
                    }
                    Log.d(TAG, "updateTDVehicleDetails: " + mDealerCode);

                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }
            String url = "https://dms-hub.example/salesgenie_prod/TDBookingView/GetTDBookingViews?";
            url = url+"DealerCode="+mDealerCode;
            try {
                new ServerConnection<TDBookedDetails>(false, getActivity(), url, null,
                        TDBookedDetails.class, "GET", "SERVICE_GET_BOOKING_LIST",
                        resultInterfaceToGetAllTDBookedDetailsFromServer).execute(MPWMainActivity.IMEI_CODE);
            } catch (Exception e) {
                if (progressDialogTD != null && progressDialogTD.isShowing()) {
                    progressDialogTD.dismiss();
                    ApplicationConstants.isSyncAllRunning = false;
                }
                e.printStackTrace();
                ApplicationUtils.showSnackBar(getActivity(), "Something wen't wrong\nPlease try again...", Toast.LENGTH_SHORT).show();
            }
        } else {
            try {
                ApplicationUtils.showSnackBar(getActivity(), getResources().getString(R.string.no_internet_connection), Snackbar.LENGTH_SHORT).show();
            } catch (NullPointerException e) {
                e.printStackTrace();

            }
        }
    }

    /**
     * Runs after the booking list is stored. A row id of -1 reports failure and closes the
     * spinner. Any other value requests the terms and conditions with locationCode and pCode from
     * the profile, then schedules reminders for every upcoming quick and normal e-booking.
     */
    CUDCallBackInterface insertAllTDBookDtlsResponseInterface = new CUDCallBackInterface() {
        @Override
        public void rowID(long rowID) {
            if(rowID==-1){
                try {
                    ApplicationUtils.showSnackBar(getActivity(), "Failed to download data!!!", Snackbar.LENGTH_LONG).show();

                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                if (progressDialogTD != null && progressDialogTD.isShowing()) {
                    progressDialogTD.dismiss();
                }
            }
            else {
                try {
                    ApplicationUtils.showSnackBar(getActivity(), "Data Downloaded Successfully!!!", Snackbar.LENGTH_LONG).show();
                    // Fetching Terms and Conditions.
                    progressDialog.setMessage("Fetching Terms and Conditions...");
                    // The shared dialog is reused for the terms request;
                    // iServerConnectionResponseInterfaceTC closes it.
                    if (!progressDialog.isShowing()) {
                        progressDialog.show();
                    }

                    TANDCBeans tandcBeans = new TANDCBeans();
                    tandcBeans.setLocationcode(locationCode);
                    tandcBeans.setParntgroup(pCode);
                    new ServerConnection<TANDCBeans>(false, getContext(), "https://dms-hub.example/dms_prod/common/fetchtermsandconditons", tandcBeans, TANDCBeans.class, "POST", "GET_TERMS_CONDITIONS", iServerConnectionResponseInterfaceTC).execute(MPWMainActivity.IMEI_CODE);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }

                try{
                    // One JSON object is reused for every booking; setTestDriveAlarm copies its
                    // fields into intent extras at once, so each alarm keeps its own values.
                    JSONObject jsnObj = new JSONObject();

                    // Unlike the preferences list, both quick and normal upcoming bookings get
                    // alarms here.
                    if (listBookedTestDriveDetails.get(0).getBookings().getQuickEBookin().getUpcomingBooking() != null) {
                        for (int i = 0; i < listBookedTestDriveDetails.get(0).getBookings().getQuickEBookin().getUpcomingBooking().size() ; i++){

                            UpcomingBooking upcomingBooking = listBookedTestDriveDetails.get(0).getBookings().getQuickEBookin().getUpcomingBooking().get(i);

                            try {
                                jsnObj.put("cust_name", upcomingBooking.getName());
                                jsnObj.put("test_drive_booking_code", upcomingBooking.getBookingCode());
                                jsnObj.put("test_drive_booking_enquiry_id", upcomingBooking.getEnquiryCode());
                                jsnObj.put("test_drive_booking_model_code", upcomingBooking.getModelCode());
                                jsnObj.put("test_drive_booking_from_time", upcomingBooking.getStartTime());
                                jsnObj.put("test_drive_booking_to_time", upcomingBooking.getEndTime());
                                // The first ten characters of the booking date are its yyyy-MM-dd
                                // part, the form setInternalTestDriveNotification parses.
                                jsnObj.put("test_drive_booking_date", upcomingBooking.getBookingDate().substring(0,10));
                                setInternalTestDriveNotification(jsnObj);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    if (listBookedTestDriveDetails.get(0).getBookings().getNormalEBooking().getUpcomingBooking() != null) {
                        for (int i = 0; i < listBookedTestDriveDetails.get(0).getBookings().getNormalEBooking().getUpcomingBooking().size() ; i++){

                            UpcomingBooking upcomingBooking = listBookedTestDriveDetails.get(0).getBookings().getNormalEBooking().getUpcomingBooking().get(i);

                            try {
                                jsnObj.put("cust_name", upcomingBooking.getName());
                                jsnObj.put("test_drive_booking_code", upcomingBooking.getBookingCode());
                                jsnObj.put("test_drive_booking_enquiry_id", upcomingBooking.getEnquiryCode());
                                jsnObj.put("test_drive_booking_model_code", upcomingBooking.getModelCode());
                                jsnObj.put("test_drive_booking_from_time", upcomingBooking.getStartTime());
                                jsnObj.put("test_drive_booking_to_time", upcomingBooking.getEndTime());
                                jsnObj.put("test_drive_booking_date", upcomingBooking.getBookingDate().substring(0,10));
                                setInternalTestDriveNotification(jsnObj);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    }
                    if (progressDialogTD != null && progressDialogTD.isShowing()) {
                        progressDialogTD.dismiss();
                    }

                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * Reads the quick enquiries waiting for upload; callBackInterfaceToFetchListFromDB receives
     * them.
     */
    private void fetchOfflineQuickEnquiryFromDB() {
        new BackgroundQueries<FlatEnquiryBean>(getActivity(), "read_all_enquiry", "APP_QUICK_ENQUIRY", callBackInterfaceToFetchListFromDB).execute("");
    }

    /**
     * Starts the quick enquiry upload from syncDataServerCountQuickEnquiry when any are waiting;
     * with none, or a null list, it goes straight to the download.
     */
    CallBackInterface callBackInterfaceToFetchListFromDB = new CallBackInterface() {
        @Override
        public void readList(List list) {
            if (list != null) {
                // The read_all_enquiry query on APP_QUICK_ENQUIRY yields QuickLeadDetails rows.
                quickLeadDetailsArrayList = (ArrayList<QuickLeadDetails>) list;
                if (quickLeadDetailsArrayList.size() > 0) {
                    totalNumberOfQuickEnquiryToSync = quickLeadDetailsArrayList.size();
                    Log.v(LOG_TAG, "****** TOTAL QUICK ENQUIRY DATA FOR SYNC **** : " + totalNumberOfQuickEnquiryToSync);
                    if (!progressDialog.isShowing()) {

                        progressDialog.show();
                    }
                    progressDialog.setProgress(0);
                    progressDialog.setMax(totalNumberOfQuickEnquiryToSync);
                    progressDialog.setMessage("Uploading Quick Enquiries To DMS...");
                    sendQuickEnquiryDataOnServer(syncDataServerCountQuickEnquiry);
                } else {
                    getAllQuickEnquiryFromServer();
                }
            } else {
                getAllQuickEnquiryFromServer();
            }
        }
    };


    ArrayList<QuickLeadDetails> quickLeadDetailsArrayList;


    /**
     * Maps the quick enquiry at the given index and POSTs it;
     * serverConnnectionResponseInterfaceQuickEnquiry handles the reply. The parameter shadows the
     * field of the same name. No network ends the chain with a snackbar.
     */
    public void sendQuickEnquiryDataOnServer(int syncDataServerCountQuickEnquiry) {
        EnquiryMapper mEnquiryMapper = new EnquiryMapper(getContext());
        QuickEnquiryFormBean quickEnquiryFormBean = mEnquiryMapper.setQuickEnquiryFromDB(quickLeadDetailsArrayList.get(syncDataServerCountQuickEnquiry));
        if (ApplicationUtils.isInternetConnectionAvailable(getContext())) {
            new ServerConnection<CreateQuickEnquiryResponse>(true, getContext(), "https://dms-hub.example/dms_prod/preSales/quickLeadCreation", quickEnquiryFormBean, CreateQuickEnquiryResponse.class, "POST", "service_type_quick_enquiry", serverConnnectionResponseInterfaceQuickEnquiry).execute(MPWMainActivity.IMEI_CODE);
        } else {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
                ApplicationConstants.isSyncAllRunning = false;
                Log.e(LOG_TAG, "ApplicationConstants.isSyncAllRunning : " + ApplicationConstants.isSyncAllRunning);
            }
            try {
                ApplicationUtils.showSnackBar(mContext, getContext().getResources().getString(R.string.no_internet_connection), Snackbar.LENGTH_SHORT).show();
            } catch (NullPointerException e) {
                e.printStackTrace();

            }
        }
    }

    /**
     * Answers each quick enquiry upload. A "SUCCESS" message with a non-empty quick lead id links
     * the local row to that id, and the index advances either way. Example with two waiting: the
     * second reply makes the index 2, so it resets to 0 and the download starts. A null reply ends
     * the chain with the message shown.
     */
    IServerConnnectionResponseInterface serverConnnectionResponseInterfaceQuickEnquiry = new IServerConnnectionResponseInterface() {
        @Override
        public void getServerResponse(ArrayList arrayList, String message) {
            if (arrayList != null) {
                CreateQuickEnquiryResponse quickEnquiryResponse = (CreateQuickEnquiryResponse) arrayList.get(0);
                // trim() lets surrounding spaces pass the "SUCCESS" check.
                if (quickEnquiryResponse != null && quickEnquiryResponse.getMessage().trim().equalsIgnoreCase("SUCCESS") && !quickEnquiryResponse.getQuickLeadId().isEmpty()) {
                    enquiryQueries.updateQuickEnquiry(quickLeadDetailsArrayList.get(syncDataServerCountQuickEnquiry).getEnquiryId(), quickEnquiryResponse.getQuickLeadId());
                }
                syncDataServerCountQuickEnquiry++;
                progressDialog.setProgress(syncDataServerCountQuickEnquiry);
                Log.v(LOG_TAG, "************ SENDING QUICK ENQUIRY NUMBER " + syncDataServerCountQuickEnquiry + " TO SERVER ***********");
                if (syncDataServerCountQuickEnquiry == totalNumberOfQuickEnquiryToSync) {
                    syncDataServerCountQuickEnquiry = 0;
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                   getAllQuickEnquiryFromServer();
                } else {
                    sendQuickEnquiryDataOnServer(syncDataServerCountQuickEnquiry);
                }
            } else {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                    ApplicationConstants.isSyncAllRunning = false;
                }
                try {
                    ApplicationUtils.showSnackBar(getActivity(), message, Snackbar.LENGTH_LONG).show();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }

            }
        }
    };


    //Get All Quick Enquiry
    public void getAllQuickEnquiryFromServer() {
        // Shows the shared dialog and requests all quick leads with no request body;
        // getAllQuickEnquiryResponseInterface receives the reply.
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
        }
        progressDialog.setProgress(0);
        progressDialog.setMessage("Downloading Quick Enquiries From DMS...");
        new ServerConnection<QuickLeadLists>(true, getContext(), "https://dms-hub.example/dms_prod/preSales/getQuickleaddetails", null, QuickLeadLists.class, "POST", "service_type_get_all_quick_enquiry", getAllQuickEnquiryResponseInterface).execute(MPWMainActivity.IMEI_CODE);
    }

    /**
     * Stores the downloaded quick leads when isSuccessful is "1" and the message is "Success",
     * after which insertAllEnquiryResponseInterface refreshes the profile. An empty list or any
     * other reply goes to the profile refresh directly. Only a null reply ends the chain.
     */
    IServerConnnectionResponseInterface getAllQuickEnquiryResponseInterface = new IServerConnnectionResponseInterface() {
        @Override
        public void getServerResponse(ArrayList arrayList, String message) {
            if (arrayList != null) {
                QuickLeadLists quickLeadLists = (QuickLeadLists) arrayList.get(0);
                if (quickLeadLists.getIsSuccessful().equalsIgnoreCase("1") && quickLeadLists.getMessage().equalsIgnoreCase("Success")) {

                    ArrayList<QuickLeadDetails> arrayList1 = quickLeadLists.getQuickLeadDetailsArrayList();
                    if (arrayList1.size() > 0) {
                        progressDialog.setMax(arrayList1.size());
                        progressDialog.setMessage("Loading Quick Enquiries To SalesGenie...");
                        new BackgroundQueriesForCUD<QuickLeadDetails>(getContext(), "insert_all_enquiries", "APP_QUICK_ENQUIRY", arrayList1, insertAllEnquiryResponseInterface, null).execute("");

                    } else {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        updateDSCProfile();
                    }
                } else {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    updateDSCProfile();
                }
            } else {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                    ApplicationConstants.isSyncAllRunning = false;
                }
            }
        }
    };

    /**
     * Sets a wake-up alarm that hands the booking fields to NotificationAlarmReceiver, with
     * NOTIFICATION_FLAG_KEY set to "SAME" or "PREVIOUS" from notificationFlag; any other flag adds
     * no such extra. API levels above LOLLIPOP_MR1 use setExactAndAllowWhileIdle, lower ones set.
     */
    private void setTestDriveAlarm(Date alarmTime, JSONObject jsonObject, String notificationFlag) throws JSONException {
        Calendar alarmCalendarInstance = Calendar.getInstance();
        alarmCalendarInstance.setTime(alarmTime);
        Intent alarmIntent = new Intent(getActivity(), NotificationAlarmReceiver.class);
        alarmIntent.putExtra("cust_name", jsonObject.getString("cust_name"));
        alarmIntent.putExtra("test_drive_booking_enquiry_id", jsonObject.getString("test_drive_booking_enquiry_id"));
        alarmIntent.putExtra("test_drive_booking_model_code", jsonObject.getString("test_drive_booking_model_code"));
        alarmIntent.putExtra("test_drive_booking_from_time", jsonObject.getString("test_drive_booking_from_time"));
        alarmIntent.putExtra("test_drive_booking_to_time", jsonObject.getString("test_drive_booking_to_time"));
        alarmIntent.putExtra("test_drive_booking_date", jsonObject.getString("test_drive_booking_date"));
        if (notificationFlag.equals("SAME")) {
            alarmIntent.putExtra(NOTIFICATION_FLAG_KEY, "SAME");
        } else if (notificationFlag.equals("PREVIOUS")) {
            alarmIntent.putExtra(NOTIFICATION_FLAG_KEY, "PREVIOUS");
        }

        // The digits of the booking code are the request code, as cancelReminder reads it back,
        // and they keep each booking's PendingIntent separate under FLAG_UPDATE_CURRENT.
        PendingIntent alarmPendingIntent = PendingIntent.getBroadcast(getActivity(), Integer.parseInt(jsonObject.getString("test_drive_booking_code").split("TDBK")[1]), alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        AlarmManager alarmManager = (AlarmManager) getActivity().getSystemService(Context.ALARM_SERVICE);

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            Log.d(TAG, " Marshmellow ");
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, alarmCalendarInstance.getTimeInMillis(), alarmPendingIntent);
        } else {
            alarmManager.set(AlarmManager.RTC_WAKEUP, alarmCalendarInstance.getTimeInMillis(), alarmPendingIntent);
        }
    }

    /**
     * Picks the test-drive reminder time from "test_drive_booking_date" (yyyy-MM-dd). Bookings
     * after today are reminded at 17:00 on the previous day, flagged "PREVIOUS". Bookings today
     * are reminded two hours before the hour of "test_drive_booking_from_time" (HH:mm:ss), flagged
     * "SAME". An alarm is only set when its time is still in the future.
     */
    private void setInternalTestDriveNotification(JSONObject jsonObject) {
        SimpleDateFormat inString = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date bookingDate = inString.parse(jsonObject.getString("test_drive_booking_date"));
            String fromTime = jsonObject.getString("test_drive_booking_from_time");
            Date currentTime = Calendar.getInstance().getTime();
            // Formatting now as yyyy-MM-dd and parsing it back gives today's midnight, the same
            // form as the parsed booking date, so equals compares whole days.
            String todayString = new SimpleDateFormat("yyyy-MM-dd").format(currentTime);
            Date today = new SimpleDateFormat("yyyy-MM-dd").parse(todayString);
            // Bookings before today match neither branch and get no reminder.
            if (!bookingDate.equals(today) && bookingDate.after(today)) {
                // future booking: remind at 17:00 on the day before
                Calendar calendar = Calendar.getInstance();
                calendar.get(Calendar.DAY_OF_MONTH);
                // One millisecond before the booking day's midnight falls on the previous day;
                // formatting that and parsing it back yields that day's midnight, so 00:00:00.000
                // of the booking day becomes 23:59:59.999 and then 00:00:00 of the day before.
                long previousDayMillis = bookingDate.getTime() - 1L;
                String previousDayString = DateFormat.format("yyyy-MM-dd", new Date(previousDayMillis)).toString();
                Date previousDay = new SimpleDateFormat("yyyy-MM-dd").parse(previousDayString);
                Integer.parseInt(previousDayString.split("-")[2]);
                calendar.setTime(previousDay);
                // Minutes and seconds stay zero from the parsed date, so the alarm is at exactly
                // 17:00:00.
                calendar.set(Calendar.HOUR_OF_DAY, 17);
                Date alarmTime = calendar.getTime();
                Date now = Calendar.getInstance().getTime();
                long nowMillis = now.getTime();
                new Timestamp(nowMillis);
                new Timestamp(previousDayMillis);
                // A booking tomorrow checked after 17:00 today gets no reminder, since that time
                // has passed.
                if (alarmTime.after(now)) {
                    setTestDriveAlarm(alarmTime, jsonObject, "PREVIOUS");
                }
            } else if (bookingDate.equals(today)) {
                // Starts from the current time and changes only hour, minute and second, so
                // milliseconds keep their current value. Example: a start of 11:30:00 gives an
                // alarm at 09:00:00 today.
                Calendar calendar = Calendar.getInstance();
                calendar.add(Calendar.YEAR, 0);
                calendar.add(Calendar.DAY_OF_YEAR, 0);
                // HOUR_OF_DAY is lenient here. A start at 01:xx gives -1, which rolls back to
                // 23:00 of the previous day and is then in the past.
                calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(fromTime.split(":")[0]) - 2);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);
                Date alarmTime = calendar.getTime();
                if (alarmTime.compareTo(Calendar.getInstance().getTime()) > 0) {
                    System.out.println("currentSubstractedCalender is after actualCurrentTime");
                    setTestDriveAlarm(alarmTime, jsonObject, "SAME");
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Downloads quotations for the given employee code, passed as a second execute argument after
     * the device id; it is null when the profile has none.
     */
    private void fetchQuotationsForConsultant(String empCode) {
        progressDialog.setMessage("Downloading Quotations from DMS...");
        progressDialog.setMax(1);
        progressDialog.setProgress(0);
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
        }
        new ServerConnection<GetQuotationdetailsResponse>(false, getContext(), "https://dms-hub.example/dms_prod/preSales/fetchQuotation", null, GetQuotationdetailsResponse.class, "POST", "SERVICE_GET_QUOTATION", resultInterfaceToGetQuotationsFromServer).execute(MPWMainActivity.IMEI_CODE, empCode);
    }

    /**
     * On isSuccessful "1" bulk inserts the quotation details and cudCallBackInterfaceQuotation
     * continues. "0" shows the reply's message text, or the connection message when that is null,
     * and anything else shows the connection message.
     */
    IServerConnnectionResponseInterface<GetQuotationdetailsResponse> resultInterfaceToGetQuotationsFromServer = new IServerConnnectionResponseInterface<GetQuotationdetailsResponse>() {
        @Override
        public void getServerResponse(ArrayList<GetQuotationdetailsResponse> arrayList, String message) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            if (arrayList != null && !arrayList.isEmpty() && arrayList.get(0).getIsSuccessful() != null && arrayList.get(0).getIsSuccessful().equalsIgnoreCase("1")) {

                progressDialog.setMessage("Inserting Quotations in to application...");
                if (progressDialog != null && !progressDialog.isShowing()) {
                    progressDialog.show();
                }
                // The quotations are passed as the bulk-insert list argument, with no single bean.
                ArrayList quotationDetails = arrayList.get(0).getQuotationdetails();
                new BackgroundQueriesForCUD<>(mContext.getApplicationContext(), "bulk_insert", "APP_QUOTATION_DETAIL_TABLE", null, cudCallBackInterfaceQuotation, quotationDetails).execute("");
            } else {
                if (arrayList != null && !arrayList.isEmpty() && arrayList.get(0).getIsSuccessful() != null && arrayList.get(0).getIsSuccessful().equalsIgnoreCase("0")) {
                    ApplicationUtils.showSnackBar(mContext, arrayList.get(0).getMessageText() != null ? arrayList.get(0).getMessageText() : message, Snackbar.LENGTH_LONG).show();
                } else {
                    ApplicationUtils.showSnackBar(mContext, message, Snackbar.LENGTH_LONG).show();
                }
            }
        }
    };

    /**
     * After the quotations are stored, a positive row id starts the e-booking download for the
     * employee code shown at that moment; otherwise the quotation sync ends.
     */
    CUDCallBackInterface cudCallBackInterfaceQuotation = new CUDCallBackInterface() {
        @Override
        public void rowID(long rowID) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            if (rowID > 0) {
                String empCode = null;
                if (!TextUtils.isEmpty(tv_dealer_sales_agent_empcode.getText().toString())) {
                    empCode = tv_dealer_sales_agent_empcode.getText().toString();
                }

                fetchEBookingForConsultant(empCode);
            }
        }
    };

    /**
     * Same pattern as fetchQuotationsForConsultant, for e-bookings;
     * resultInterfaceToGetEBookingFromServer receives the reply.
     */
    private void fetchEBookingForConsultant(String empCode) {
        progressDialog.setMessage("Downloading E Booking from DMS...");
        progressDialog.setMax(1);
        progressDialog.setProgress(0);
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
        }
        new ServerConnection<GetEBookingDetailsResponse>(false, getContext(), "https://dms-hub.example/dms_prod/preSales/getEbooking", null, GetEBookingDetailsResponse.class, "POST", "SERVICE_GET_BOOKING", resultInterfaceToGetEBookingFromServer).execute(MPWMainActivity.IMEI_CODE, empCode);
    }

    /**
     * On isSuccessful "1" bulk inserts the e-booking details into APP_E_BOOKING_TABLE; "0" shows
     * the reply's message, falling back to the connection message.
     */
    IServerConnnectionResponseInterface<GetEBookingDetailsResponse> resultInterfaceToGetEBookingFromServer = new IServerConnnectionResponseInterface<GetEBookingDetailsResponse>() {
        @Override
        public void getServerResponse(ArrayList<GetEBookingDetailsResponse> arrayList, String message) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            if (arrayList != null && !arrayList.isEmpty() && arrayList.get(0).getIsSuccessful() != null && arrayList.get(0).getIsSuccessful().equalsIgnoreCase("1")) {

                progressDialog.setMessage("Inserting E Booking in to application...");
                if (progressDialog != null && !progressDialog.isShowing()) {
                    progressDialog.show();
                }
                ArrayList eBooking = arrayList.get(0).getEBookingDetails();
                new BackgroundQueriesForCUD<>(mContext.getApplicationContext(), "bulk_insert", "APP_E_BOOKING_TABLE", null, cudCallBackInterfaceEBooking, eBooking).execute("");
            } else {
                if (arrayList != null && !arrayList.isEmpty() && arrayList.get(0).getIsSuccessful() != null && arrayList.get(0).getIsSuccessful().equalsIgnoreCase("0")) {
                    ApplicationUtils.showSnackBar(mContext, arrayList.get(0).getMessage() != null ? arrayList.get(0).getMessage() : message, Snackbar.LENGTH_LONG).show();
                } else {
                    ApplicationUtils.showSnackBar(mContext, message, Snackbar.LENGTH_LONG).show();
                }
            }
        }
    };

    /**
     * Ends the quotation sync; a positive row id shows " DONE ".
     */
    CUDCallBackInterface cudCallBackInterfaceEBooking = new CUDCallBackInterface() {
        @Override
        public void rowID(long rowID) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            if (rowID > 0) {
                ApplicationUtils.showSnackBar(mContext, " DONE ", Snackbar.LENGTH_SHORT).show();
            }
        }
    };


    /**
     * Reads the OTF follow-ups waiting for upload; otffollowUpBeanCallBackInterface receives them.
     */
    private void getOTFFollowUpDataFromDB() {
        new BackgroundQueries<GetFollowUpOTFDetailsBean>(mContext.getApplicationContext(), "read_server_follow_up", "APP_FOLLOWUP_OTF_DETAILS_TABLE", otffollowUpBeanCallBackInterface).execute();
    }

    /**
     * Starts the OTF follow-up upload at the shared follow-up index, which the earlier follow-up
     * stage reset to 0; an empty list skips to fetchAllOTF, and a null list leads to no further
     * step.
     */
    CallBackInterface<GetFollowUpOTFDetailsBean> otffollowUpBeanCallBackInterface = new CallBackInterface<GetFollowUpOTFDetailsBean>() {
        @Override
        public void readList(List<GetFollowUpOTFDetailsBean> list) {
            if (list != null) {
                otfFollowUpBeanArrayList = (ArrayList<GetFollowUpOTFDetailsBean>) list;
                if (!otfFollowUpBeanArrayList.isEmpty()) {

                    // Reuses totalNumberofFollowUpToSync, the end mark of the earlier follow-up
                    // loop.
                    totalNumberofFollowUpToSync = otfFollowUpBeanArrayList.size();
                    Log.v(LOG_TAG, "****** TOTAL FOLLOW UP DATA FOR SYNC **** : " + totalNumberofFollowUpToSync);
                    progressDialog.setMax(otfFollowUpBeanArrayList.size());
                    progressDialog.setMessage("Uploading Follow Ups to DMS...");
                    if (!progressDialog.isShowing()) {
                        progressDialog.show();
                    }
                    followUpMapper = new FollowUpMapper();
                    sendOTFFollowUpDataToServer(otfFollowUpBeanArrayList.get(syncDataServerCountFollowUp));
                } else {
                    Log.v(LOG_TAG, "***** FOLLOW UP LIST EMPTY ********");
                    Log.v(LOG_TAG, "***** DELETING ALL SYNCING DATA FRO DB ********");

                    syncDataServerCountFollowUp = 0;
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();
                    fetchAllOTF();
                }
            }
        }
    };

    /**
     * Maps the OTF follow-up and POSTs it; iServerConnectionResponseInterfaceOTFFollowUp handles
     * the reply. No network or a mapping error ends the chain.
     */
    private void sendOTFFollowUpDataToServer(GetFollowUpOTFDetailsBean followUpBean) {
        try {
            Log.v(LOG_TAG, "**** SENDING FOLLOWUP BEAN TO SERVER ****** : " + new Gson().toJson(followUpBean));
            GetFollowUpOTFDetailsServerBean followUpServerBean = followUpMapper.setOTFDBDataToServer(followUpBean);
            if (ApplicationUtils.isInternetConnectionAvailable(getContext())) {
                new ServerConnection<FollowUpServerResponse>(false, getContext(), "https://dms-hub.example/dms_prod/preSales/createfollowupbooking", followUpServerBean, FollowUpServerResponse.class, "POST", "SERVICE_GET_OTF_DETAILS", iServerConnectionResponseInterfaceOTFFollowUp).execute(MPWMainActivity.IMEI_CODE);
            } else {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                    ApplicationConstants.isSyncAllRunning = false;
                    Log.e(LOG_TAG, "ApplicationConstants.isSyncAllRunning : " + ApplicationConstants.isSyncAllRunning);
                }
            }
        } catch (Exception e) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
                ApplicationConstants.isSyncAllRunning = false;
                Log.e(LOG_TAG, "ApplicationConstants.isSyncAllRunning : " + ApplicationConstants.isSyncAllRunning);
            }
            ApplicationUtils.showSnackBar(mContext, "Something wen't wrong\nPlease try again...", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Deletes the stored OTF details, then downloads the open ones, so the table stays empty if
     * the download fails. No network ends the chain with a snackbar.
     */
    private void fetchAllOTF() {
        if (ApplicationUtils.isInternetConnectionAvailable(getContext())) {
            enquiryQueries.deleteAllOTFDetailsData();
            new ServerConnection<GetOTFDetailsList>(true, getContext(), "https://dms-hub.example/dms_prod/preSales/getOpenOtfDetails", null, GetOTFDetailsList.class, "GET", "SERVICE_GET_OTF_DETAILS", serverConnnectionResponseFetchOTF).execute(MPWMainActivity.IMEI_CODE);
        } else {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
                ApplicationConstants.isSyncAllRunning = false;
                Log.e(LOG_TAG, "ApplicationConstants.isSyncAllRunning : " + ApplicationConstants.isSyncAllRunning);
            }
            try {
                ApplicationUtils.showSnackBar(mContext, getContext().getResources().getString(R.string.no_internet_connection), Snackbar.LENGTH_SHORT).show();
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * The OTF record being stored, kept for cudCallBackInterfaceForOTFDetailsInsert to build
     * reminders from.
     */
    private GetOTFDetailsBean getOTFDetailsBean;
    /**
     * Handles the OTF download. A successful non-empty list is stored one record at a time from
     * index 0. A successful empty list or an unsuccessful reply records the sync time and fetches
     * notifications, and even a null reply, after clearing isSyncAllRunning, still fetches
     * notifications.
     */
    IServerConnnectionResponseInterface serverConnnectionResponseFetchOTF = new IServerConnnectionResponseInterface() {
        @Override
        public void getServerResponse(ArrayList arrayList, String message) {
            if (arrayList != null) {
                progressDialog.setProgress(1);
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                GetOTFDetailsList getOTFDetailsList = (GetOTFDetailsList) arrayList.get(0);
                // Both isSuccessful "1" and message "Success" are required; either alone counts as
                // unsuccessful.
                if (getOTFDetailsList.getIsSuccessful().equalsIgnoreCase("1") && getOTFDetailsList.getMessage().equalsIgnoreCase("Success")) {
                    getOTFDetailsArrayList = (ArrayList<GetOTFDetailsBean>) getOTFDetailsList.getOtfDetails();
                    if (getOTFDetailsArrayList.size() > 0) {
                        progressDialog.setMessage("Please wait...");
                        progressDialog.setMax(getOTFDetailsArrayList.size());
                        progressDialog.setProgress(0);
                        // Reset here because each download starts a new pass of the insert loop.
                        syncDataLocalCountOTFDetails = 0;
                        if (progressDialog != null && !progressDialog.isShowing()) {
                            progressDialog.show();
                        }
                        sendOTFDataToLocalDB(syncDataLocalCountOTFDetails);
                    } else {

                        fetchNotifications();
                        mpwSharedPref.setLastSyncedAt(System.currentTimeMillis());
                        tvLastSyncedAt.setText("Last synced on " + SalesGenieDateUtils.getInstance(getContext()).getLastSyncedDate(mpwSharedPref.getLastSyncedAt()));

                    }
                } else {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    mpwSharedPref.setLastSyncedAt(System.currentTimeMillis());
                    tvLastSyncedAt.setText("Last synced on " + SalesGenieDateUtils.getInstance(getContext()).getLastSyncedDate(mpwSharedPref.getLastSyncedAt()));
                    fetchNotifications();
                }
            } else {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                    ApplicationConstants.isSyncAllRunning = false;
                    Log.e(LOG_TAG, "ApplicationConstants.isSyncAllRunning : " + ApplicationConstants.isSyncAllRunning);
                }
                try {
                    ApplicationUtils.showSnackBar(mContext, message, Snackbar.LENGTH_LONG).show();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                fetchNotifications();
            }
        }
    };

    /**
     * Stores OTF record i; its follow-ups are inserted once
     * cudCallBackInterfaceForOTFDetailsInsert sees the result.
     */
    private void sendOTFDataToLocalDB(int i) {
        progressDialog.setProgress(i);
        GetOTFDetailsBean getOTFDetailsBeanTemp = getOTFDetailsArrayList.get(i);
        getOTFDetailsBean = getOTFDetailsBeanTemp;
        Log.v(LOG_TAG, "*** SAVING DATA IN LOCAL DB  OTF *** : " + (i + 1) + " CONTAINS " + getOTFDetailsBeanTemp.getFollowupDetails().size());
        new BackgroundQueriesForCUD<GetOTFDetailsBean>(mContext.getApplicationContext(), "insert_all_otf_details", "APP_OTF_DETAILS_TABLE", getOTFDetailsBeanTemp, cudCallBackInterfaceForOTFDetailsInsert, null).execute("" + i);
    }

    /**
     * Called when an OTF record is inserted. A positive row id schedules reminders for each
     * follow-up that has a next follow-up time, converted from dd/MM/yyyy HH:mm:ss to the
     * yyyy-MM-dd HH:mm:ss that setInternalNotification reads, then inserts the follow-ups. A row
     * id below -1 passes over this record; 0 and -1 lead to no further step.
     */
    CUDCallBackInterface cudCallBackInterfaceForOTFDetailsInsert = new CUDCallBackInterface() {
        @Override
        public void rowID(long rowID) {
            if (rowID > 0) {
                try {
                    JSONObject jsnObj = new JSONObject();
                    jsnObj.put("enquiry_mob_no", getOTFDetailsBean.getEnquiryID());
                    jsnObj.put("cust_name", getOTFDetailsBean.getCustomerName());
                    jsnObj.put("cust_contact", getOTFDetailsBean.getMobileNumber());
                    if (getOTFDetailsBean.getFollowupDetails() != null && getOTFDetailsBean.getFollowupDetails().size() > 0) {
                        for (int j = 0; j < getOTFDetailsBean.getFollowupDetails().size(); j++) {
                            // Follow-ups without a next follow-up time get no reminder.
                            if (TextUtils.isEmpty(((GetFollowUpOTFDetailsBean) getOTFDetailsBean.getFollowupDetails().get(j)).getNextfollowupdatetime())) {
                                continue;
                            }
                            String dateString = SalesGenieDateUtils.getFormattedDateTimeCode(((GetFollowUpOTFDetailsBean) getOTFDetailsBean.getFollowupDetails().get(j)).getNextfollowupdatetime(), "dd/MM/yyyy HH:mm:ss", "yyyy-MM-dd HH:mm:ss");
                            jsnObj.put("follow_date", dateString);
                            setInternalNotification(jsnObj);
                        }
                    }

                    // Reads the record again by index; it is the same object sendOTFDataToLocalDB
                    // kept in getOTFDetailsBean.
                    GetOTFDetailsBean getOTFDetailsBeanTemp = getOTFDetailsArrayList.get(syncDataLocalCountOTFDetails);
                    new BackgroundQueriesForCUD<GetOTFDetailsBean>(mContext.getApplicationContext(), "bulk_insert",
                            "APP_FOLLOWUP_OTF_DETAILS_TABLE", getOTFDetailsBeanTemp, cudCallBackInterfaceForFollowUpOTFDetails, null).execute("" + syncDataLocalCountOTFDetails);

                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else if (rowID < -1) {
                // Unlike the enquiry download, which repeats a failed insert, this moves to the
                // next record; after the last it closes the dialog and fetches notifications.
                syncDataLocalCountOTFDetails++;
                if (syncDataLocalCountOTFDetails < getOTFDetailsArrayList.size()) {
                    sendOTFDataToLocalDB(syncDataLocalCountOTFDetails);
                } else {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                        ApplicationConstants.isSyncAllRunning = false;
                        Log.e(LOG_TAG, "ApplicationConstants.isSyncAllRunning : " + ApplicationConstants.isSyncAllRunning);
                    }
                    fetchNotifications();
                }
            }
        }
    };
    /**
     * Advances after each record's follow-ups are stored; after the last one the counter resets
     * and notifications are fetched.
     */
    CUDCallBackInterface cudCallBackInterfaceForFollowUpOTFDetails = new CUDCallBackInterface() {
        @Override
        public void rowID(long rowID) {
            syncDataLocalCountOTFDetails++;
            if (syncDataLocalCountOTFDetails == getOTFDetailsArrayList.size()) {
                syncDataLocalCountOTFDetails = 0;
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                    ApplicationConstants.isSyncAllRunning = false;
                    Log.e(LOG_TAG, "ApplicationConstants.isSyncAllRunning : " + ApplicationConstants.isSyncAllRunning);
                }
                fetchNotifications();
            } else {
                sendOTFDataToLocalDB(syncDataLocalCountOTFDetails);
            }
        }
    };
    /**
     * Index of the OTF record being stored, shared by the two OTF insert callbacks.
     */
    private int syncDataLocalCountOTFDetails = 0;

    /**
     * Shows its own dialog and requests the notification count for this device, sending a request
     * that testDriveMapper builds from the Firebase registration id and the device id.
     */
    private void fetchNotifications() {
        progressDialogNotification = new ProgressDialog(getActivity());
        progressDialogNotification.setMessage("Getting Notification Details...");
        progressDialogNotification.setMax(1);
        progressDialogNotification.setProgress(0);
        progressDialogNotification.setCancelable(false);
        progressDialogNotification.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // Shown unconditionally; resultInterfaceToGetAllNotificationsFromServer dismisses it.
        progressDialogNotification.show();
        mpwSharedPref = new MPWSharedPref(getActivity());
        String fireBaseID = mpwSharedPref.getFirebaseRegID();
        String imeiNumber = mpwSharedPref.getDeviceIMEI();

        NotificationRequest notificationRequest = testDriveMapper.GetNotificationCountRequest(imeiNumber, fireBaseID);
        try {
            new ServerConnection<NotificationResponseCount>(false, getActivity(), "https://notify-count.example/api/SendNotificationUser/FetchNotificationCount", notificationRequest, NotificationResponseCount.class, "POST", "SERVICE_GET_NOTIFICATIONS_COUNT", resultInterfaceToGetAllNotificationsFromServer).execute(MPWMainActivity.IMEI_CODE);
        } catch (Exception e) {
            if (progressDialogNotification != null && progressDialogNotification.isShowing()) {
                progressDialogNotification.dismiss();
                ApplicationConstants.isSyncAllRunning = false;
            }
            e.printStackTrace();
            ApplicationUtils.showSnackBar(getActivity(), "Something wen't wrong\nPlease try again...", Toast.LENGTH_SHORT).show();
        }
    }

    // replaces the app database with the copy bundled in assets
    private void copyDataBase(Context context) throws IOException {
        // Copies the bundled MPW.db asset over the app's database file in 1024-byte chunks,
        // creating the directory and file first when missing; FileOutputStream truncates an
        // existing file before writing.
        String dbPath = context.getDatabasePath("MPW.db").getPath();
        InputStream inputStream = context.getAssets().open("MPW.db");
        File dbFile = new File(dbPath);
        if (!dbFile.exists()) {
            dbFile.getParentFile().mkdirs();
            dbFile.createNewFile();
        }
        OutputStream outputStream = new FileOutputStream(dbPath);
        byte[] buffer = new byte[1024];
        while (true) {
            int length = inputStream.read(buffer);
            // read returns -1 at the end of the asset, and with a non-empty buffer it never
            // returns 0, so the loop ends only there.
            if (length <= 0) {
                break;
            }
            outputStream.write(buffer, 0, length);
        }
        outputStream.flush();
        outputStream.close();
        inputStream.close();
        Log.v(LOG_TAG, "DATABASE Updated : " + dbPath);
    }

    /**
     * Runs copyDataBase off the main thread behind a non-cancelable spinner; copy errors are
     * printed and the task still returns "done".
     */
    public class AsyncTaskCopyNewDB extends AsyncTask<Void, Void, String> {
        ProgressDialog mProgressDialog;
        Context context;

        public AsyncTaskCopyNewDB(Context context) {
            this.context = context;
        }

        @Override
        protected void onPreExecute() {
            // Built in onPreExecute, so the dialog is created and shown on the main thread.
            mProgressDialog = new ProgressDialog(context);
            mProgressDialog.setIndeterminate(false);
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setMessage("Updating New DB SalesGenie");
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }

        @Override
        protected String doInBackground(Void... voids) {
            try {
                copyDataBase(context);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return "done";
        }

        @Override
        protected void onPostExecute(String result) {
            try {
                // Waits 1.3 seconds on the main thread before closing the spinner.
                Thread.sleep(1300L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            mProgressDialog.dismiss();
        }
    }
}
