/*
 * Uploads locally stored enquiries, then follow ups, then test drives to the server in one
 * background pass. The pass is skipped if another sync is flagged as running or the last auto sync
 * ended less than five minutes ago. onHandleIntent loads pending enquiries and starts a chain:
 * each send method pushes one record through processWebRequestOnServer and
 * getServerResponseForAutoSync, and the matching process method marks it synced, advances a static
 * index and calls the send method again until the total is reached. It then loads the next kind of
 * record. The running flags and the stored last-sync timestamp are cleared or written when the
 * test-drive chain finishes and in onDestroy.
 */
package ma.mahindra.pocketworldmix.services;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import ma.mahindra.pocketworldmix.beans.databasebeans.FlatEnquiryBean;
import ma.mahindra.pocketworldmix.beans.databasebeans.FollowUpBean;
import ma.mahindra.pocketworldmix.beans.databasebeans.TestDriveDBBean;
import ma.mahindra.pocketworldmix.beans.jsonbeans.EnquiryFormBean;
import ma.mahindra.pocketworldmix.beans.jsonbeans.FollowUpServerBean;
import ma.mahindra.pocketworldmix.beans.jsonbeans.TestDriveServerBean;
import ma.mahindra.pocketworldmix.beans.mapperbeans.EnquiryMapper;
import ma.mahindra.pocketworldmix.beans.mapperbeans.FollowUpMapper;
import ma.mahindra.pocketworldmix.beans.mapperbeans.TestDriveMapper;
import ma.mahindra.pocketworldmix.beans.reponsebeans.CreateEnquiryResponse;
import ma.mahindra.pocketworldmix.beans.reponsebeans.FollowUpServerResponse;
import ma.mahindra.pocketworldmix.beans.reponsebeans.TestDriveServerResponse;
import ma.mahindra.pocketworldmix.dashboard.MPWMainActivity;
import ma.mahindra.pocketworldmix.queries.EnquiryQueries;
import ma.mahindra.pocketworldmix.queries.FollowUpQueries;
import ma.mahindra.pocketworldmix.queries.TestDriveQueries;
import ma.mahindra.pocketworldmix.utils.ApplicationConstants;
import ma.mahindra.pocketworldmix.utils.ApplicationUtils;
import ma.mahindra.pocketworldmix.utils.MPWSharedPref;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Work runs on the IntentService worker thread, so every network call below blocks that thread and
 * records are sent strictly one after another.
 */
public class AutoSyncService extends IntentService {

    private static final String LOG_TAG = AutoSyncService.class.getSimpleName();

    /**
     * Totals the chains stop at: the enquiry total comes from getCountOfEnquiryToBeSYNC, while the
     * follow-up and test-drive totals are the sizes of their loaded lists.
     */
    private int totalNumberofDataToSync = 0, totalNumberofFollowUpToSync = 0, totalNumberofTestDriveDataToSync;
    /**
     * Index of the follow up currently being sent; being static it is shared across instances in
     * the process, and it is reset to zero before each follow-up chain starts and after it
     * finishes.
     */
    private static int syncDataServerCountFollowUp = 0;
    /**
     * Index of the test drive currently being sent, reset to zero when the test-drive chain starts
     * and when it reaches its total.
     */
    private static int syncDataServerCountTestDrive = 0;
    /**
     * Index of the enquiry currently being sent; it is public, so code outside this class can read
     * or change it, and it is set to zero at the start and end of the enquiry chain.
     */
    public static int syncedDataServerCountEnquiries = 0;
    /**
     * Overwritten by every send method just before it calls processWebRequestOnServer, so they
     * only ever hold the values of the latest request.
     */
    private String webRequestType, webServiceURL;
    /**
     * Filled by the two request helpers when a request fails, for example " 500" for an HTTP 500
     * reply, and kept until the next failure overwrites it.
     */
    private String errorMsg;
    private EnquiryQueries enquiryQueries;
    private FollowUpQueries followUpQueries;
    private TestDriveQueries testDriveQueries;
    /**
     * A process method looks up the record it just sent by the matching static index, so each list
     * and its index must stay in step while a chain runs.
     */
    private ArrayList<FlatEnquiryBean> flatEnquiryBeanArrayList;
    private ArrayList<FollowUpBean> followUpBeanArrayList;
    private ArrayList<TestDriveDBBean> testDriveBeanList;
    private FollowUpMapper followUpMapper;
    private TestDriveMapper testDriveMapper;
    /**
     * Created in onCreate and used for the IMEI request header and the last-auto-sync timestamp;
     * onHandleIntent and onDestroy rely on it being set there first.
     */
    private MPWSharedPref mpwSharedPref;
    /**
     * Static guard checked first in onHandleIntent; it is set true when a pass starts and false
     * only when the test-drive chain reaches its end or in onDestroy, so an intent arriving in
     * between is dropped, not queued for later.
     */
    private static boolean isAutoSyncServiceRunning;

    /**
     * Creates an IntentService.  Invoked by your subclass's constructor.
     */
    public AutoSyncService() {
        // The name passed to IntentService names its worker thread.
        super("AutoSyncService");
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // Must be ready before onHandleIntent, which reads the last auto sync timestamp from it.
        mpwSharedPref = new MPWSharedPref(getApplicationContext());
        Log.e(LOG_TAG, "AutoSync on create");
    }

    @Override
    protected void onHandleIntent(Intent intent) {

        if (isAutoSyncServiceRunning) {
            Log.e(LOG_TAG,"returning from handle intent Coz isAutoSyncServiceRunning : " + isAutoSyncServiceRunning);
            return;
        }

        // Yields to a sync-all run flagged in ApplicationConstants, so this pass does not start
        // while that flag is set.
        if (ApplicationConstants.isSyncAllRunning) {
            Log.e(LOG_TAG, "returning from handle intent Coz isSyncAllRunning : " + ApplicationConstants.isSyncAllRunning);
            return;
        }

        // if auto sync was performed under 5 minute then service will not again perform auto sync for 5 minute
        if ((System.currentTimeMillis() - mpwSharedPref.getLastAutoSyncTS()) < (ApplicationConstants.CONSTANTS.ONEMINUTE_MILLISECONDS * 5L)) {
            Log.e(LOG_TAG, "returning from handle intent Coz last auto sync was done less than 5 minute before.");
            // Only logs how long ago the last sync ended; integer division truncates, so a gap of
            // 150000 ms logs 150 seconds and 2 minutes.
            long diffTs = (System.currentTimeMillis() - mpwSharedPref.getLastAutoSyncTS());
            long diffSec = diffTs / 1000L;
            Log.e(LOG_TAG, "auty sync diff seconds : " + diffSec + " equivalent minutes : " + diffSec / 60L);
        } else {
            // Both the static flag and the global one are raised before any database or network
            // work, so the guards above see the pass as running from this point on.
            isAutoSyncServiceRunning = true;
            ApplicationConstants.isAutoSyncServiceRunningGlobal = true;
            Log.e(LOG_TAG, "isAutoSyncServiceRunning : " + isAutoSyncServiceRunning);
            Log.e(LOG_TAG, "ApplicationConstants.isAutoSyncServiceRunningGlobal : " + ApplicationConstants.isAutoSyncServiceRunningGlobal);

            Log.e(LOG_TAG, "-------  AutoServiceStarted  ----------");
            Log.e(LOG_TAG, "****** GETTING ENQUIRY DATA FROM DATABASE **********");

            // Kept in fields because the later stages, reached through the chain, read and write
            // through them.
            enquiryQueries = new EnquiryQueries<>(getApplicationContext());
            followUpQueries = new FollowUpQueries<>(getApplicationContext());
            testDriveQueries = new TestDriveQueries<>(getApplicationContext());

            // The total that ends the enquiry chain comes from this count query, not from the size
            // of the list loaded just after.
            totalNumberofDataToSync = enquiryQueries.getCountOfEnquiryToBeSYNC();
            EnquiryQueries enquiryQueries = new EnquiryQueries<>(getApplicationContext());
            // Loaded through a local EnquiryQueries that shadows the field; the field is the one
            // used later to write back server data.
            flatEnquiryBeanArrayList = enquiryQueries.getAllEnquiryDataBySyncStatus();
            Log.v(LOG_TAG, "Auto Sync Class flatEnquiryBeanArrayList.size() : " + flatEnquiryBeanArrayList.size());

            // With nothing pending, the pass goes straight to follow ups and from there to test
            // drives.
            if (flatEnquiryBeanArrayList == null || flatEnquiryBeanArrayList.isEmpty()) {
                Log.v(LOG_TAG, "********* PREPARING TO START UPLADOING FOLLOW UP *********");
                Log.v(LOG_TAG, "*********** GETTING FOLLOW UP DATA FROM DB ************ ");
                getFollowUpDataFromDB();
            } else {
                Log.v(LOG_TAG, "******* TOTAL ENQUIRY GOING TO SYNC : " + flatEnquiryBeanArrayList.size());
                // Starts at the first enquiry of the freshly loaded list, even if an earlier chain
                // stopped partway through.
                syncedDataServerCountEnquiries = 0;
                // Runs synchronously: the whole chain of enquiries, follow ups and test drives
                // completes inside this call before onHandleIntent returns.
                sendEnquiryDataToServer(syncedDataServerCountEnquiries);

            }
        }

    }

    /**
     * Sends the enquiry at index only when a connection is available; with no connection nothing
     * is sent and the chain stops here, leaving the rest for a later pass. Any exception is
     * printed and likewise ends the chain, since the recursion simply unwinds.
     */
    private void sendEnquiryDataToServer(int index) {


        try {

            if (ApplicationUtils.isInternetConnectionAvailable(getApplicationContext())) {
                // Raised again for every record sent, so the flags read true while any upload in
                // the chain is in flight.
                isAutoSyncServiceRunning = true;
                ApplicationConstants.isAutoSyncServiceRunningGlobal = true;
                Log.e(LOG_TAG, "isAutoSyncServiceRunning : " + isAutoSyncServiceRunning);
                Log.e(LOG_TAG, "ApplicationConstants.isAutoSyncServiceRunningGlobal : " + ApplicationConstants.isAutoSyncServiceRunningGlobal);
                Log.v(LOG_TAG, "******* SENDING DATA NUMBER  : " + index + " TO SERVER *********");
                EnquiryMapper enquiryMapper = new EnquiryMapper(getApplicationContext());
                // The index must be below the list size; get throws otherwise, and the catch below
                // turns that into a stop.
                FlatEnquiryBean flatEnquiryBean = flatEnquiryBeanArrayList.get(index);
                EnquiryFormBean enquiryFormBean = enquiryMapper.setEnquiryFromDB(flatEnquiryBean);

                // A non-null but empty server id means the enquiry was never created on the
                // server, so it goes to the create endpoint with POST; a null or non-empty id goes
                // to the update endpoint with PUT.
                if (flatEnquiryBean.getEnquiryServerId() != null && flatEnquiryBean.getEnquiryServerId().length() <= 0) {
                    Log.v(LOG_TAG, "******* INSERTING DATA ON SERVER ***********");
                    webServiceURL = "https://sync.example/dms_prod/MPWPersonal/createEnquiry";
                    webRequestType = "POST";

                } else {
                    Log.v(LOG_TAG, "******* UPDATING DATA ON SERVER *********");
                    webServiceURL = "https://sync.example/dms_prod/MPWPersonal/updateEnquiry";
                    webRequestType = "PUT";
                }

                // For an enquiry this returns an empty list rather than null when the server does
                // not answer with HTTP 200.
                ArrayList arrayList = processWebRequestOnServer(webRequestType, "service_type_enquiry", webServiceURL, CreateEnquiryResponse.class, enquiryFormBean);

                // Control passes to the response handler, which calls back into this method for
                // the next index.
                processSyncedEnquiryResponse(arrayList, errorMsg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Marks the current enquiry synced on a SUCCESS message, then advances the shared index and
     * either sends the next enquiry or moves on to follow ups once the index equals the counted
     * total. With a total of 2, index 0 becomes 1 and enquiry 1 is sent, then 1 becomes 2, which
     * equals the total, so follow ups start. A null or empty list does nothing, so the index stays
     * put and the chain stops.
     */
    private void processSyncedEnquiryResponse(ArrayList arrayList, String errorMsg) {
        if (arrayList != null && !arrayList.isEmpty()) {
            CreateEnquiryResponse createEnquiryResponse = ((CreateEnquiryResponse) arrayList.get(0));
            if (createEnquiryResponse.getMessage() != null
                    && createEnquiryResponse.getMessage().equalsIgnoreCase("SUCCESS")) {

                FlatEnquiryBean flatEnquiryBean = flatEnquiryBeanArrayList.get(syncedDataServerCountEnquiries);
                // Stores the server-assigned enquiry id and persona type on the local row, found
                // by its local enquiry id, along with the two flag values as given.
                enquiryQueries.updateEnquiryServerData(flatEnquiryBean.getEnquiryId(),
                        createEnquiryResponse.getEnquiryId(), flatEnquiryBean.getInitialEnquiryQualification(),
                        flatEnquiryBean.getCurrentEnquiryQualification(), "N", "Y", createEnquiryResponse.getPersonaType());

                TestDriveQueries testDriveQueries = new TestDriveQueries<>(getApplicationContext());
                // Copies the server enquiry id onto test drives tied to this local enquiry; this
                // happens before the test-drive stage of the same pass reads them.
                testDriveQueries.updateServerEnquiryID(flatEnquiryBean.getEnquiryId(), createEnquiryResponse.getEnquiryId());

                // Sent after every successful enquiry, so receivers of this action can refresh
                // their counts as rows sync, not only at the end.
                Intent intent = new Intent("drawerCounterRefreshReceiver");
                LocalBroadcastManager.getInstance(getApplication()).sendBroadcast(intent);
            }

            // Advances whether or not the server reported SUCCESS, so a rejected enquiry is passed
            // over for this pass and left unchanged in the database.
            syncedDataServerCountEnquiries++;

            if (syncedDataServerCountEnquiries == totalNumberofDataToSync) {
                Log.v(LOG_TAG, "********* ALL DATA SYNCED WITH SERVER  *********");
                Log.v(LOG_TAG, "********* DELETING ALL SYNCED DATA  *********");
                Intent intent = new Intent("drawerCounterRefreshReceiver");
                LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);

                syncedDataServerCountEnquiries = 0;

                Log.v(LOG_TAG, "********* PREPARING TO START UPLADOING FOLLOW UP *********");
                Log.v(LOG_TAG, "*********** GETTING FOLLOW UP DATA FROM DB ************ ");
                getFollowUpDataFromDB();
            } else {
                sendEnquiryDataToServer(syncedDataServerCountEnquiries);
            }


        }
    }


    /**
     * Loads follow ups through getServerFollowUpData and starts their chain at index zero; a null
     * or empty result skips straight to test drives.
     */
    private void getFollowUpDataFromDB() {

        followUpBeanArrayList = followUpQueries.
                getServerFollowUpData();
        if (followUpBeanArrayList != null && !followUpBeanArrayList.isEmpty()) {
            // The chain ends when the index reaches this size; for example, 3 records are sent at
            // indexes 0, 1 and 2.
            totalNumberofFollowUpToSync = followUpBeanArrayList.size();
            Log.v(LOG_TAG, "****** TOTAL FOLLOW UP SATA FOR SYNC **** : " + totalNumberofFollowUpToSync);
            // Created per stage and used by sendFollowUpDataToServer, so it must exist before the
            // first send below.
            followUpMapper = new FollowUpMapper();
            Log.v(LOG_TAG, " " + syncDataServerCountFollowUp);
            // Starts at zero, since the freshly loaded list holds only unsynced follow ups even
            // after an earlier chain stopped partway through.
            syncDataServerCountFollowUp = 0;
            sendFollowUpDataToServer(followUpBeanArrayList.get(syncDataServerCountFollowUp));
        } else {
            getTestDriveDataFromDB();
        }

    }


    /**
     * Maps one follow up to its server form and sends it with PUT when online. The mapping runs
     * before the connectivity check. Without a connection, or after an exception, the chain ends
     * here and any follow ups and test drives not yet sent wait for a later pass.
     */
    private void sendFollowUpDataToServer(FollowUpBean followUpBean) {

        try {
            Gson gson = new Gson();
            Log.i(LOG_TAG, "**** SENDING FOLLOWUP  ****** : " + gson.toJson(followUpBean));
            FollowUpServerBean followUpServerBean = followUpMapper.setDBDataToServer(followUpBean);
            if (ApplicationUtils.isInternetConnectionAvailable(getApplicationContext())) {
                isAutoSyncServiceRunning = true;
                ApplicationConstants.isAutoSyncServiceRunningGlobal = true;
                Log.e(LOG_TAG, "isAutoSyncServiceRunning : " + isAutoSyncServiceRunning);
                Log.e(LOG_TAG, "ApplicationConstants.isAutoSyncServiceRunningGlobal : " + ApplicationConstants.isAutoSyncServiceRunningGlobal);
                webServiceURL = "https://sync.example/dms_prod/MPWPersonal/followUp";
                webRequestType = "PUT";

                ArrayList arrayList = processWebRequestOnServer(webRequestType, "service_type_followup", webServiceURL, FollowUpServerResponse.class, followUpServerBean);

                processSyncedFollowUpResponse(arrayList, errorMsg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Sets the current follow up's sync status to Y and saves it only on a SUCCESS message. The
     * index advances even when the list is null, which processWebRequestOnServer returns for a
     * failed follow-up request, so one failed record does not stop the chain.
     */
    private void processSyncedFollowUpResponse(ArrayList arrayList, String errorMsg) {
        if (arrayList != null && !arrayList.isEmpty()) {
            FollowUpServerResponse response = (FollowUpServerResponse) arrayList.get(0);
            if (response.getMessage() != null) {
                if (response.getMessage().equalsIgnoreCase("SUCCESS")) {
                    FollowUpBean followUpBean = followUpBeanArrayList.get(syncDataServerCountFollowUp);
                    followUpBean.setSyncStatus("Y");
                    // Saved by the follow-up id as a string, so the stored row is updated with the
                    // new sync status.
                    followUpQueries.insertorUpdateFollowUpData(followUpBean, String.valueOf(followUpBean.getFollowUpId()));
                    Gson gson =new Gson();
                    Log.i(LOG_TAG, "**** updated follow up : " +gson.toJson(followUpBean));
                }
            }
        }

        // With 3 follow ups the index goes 1, 2, 3; at 3 it equals the total, so the counter
        // resets and the test-drive stage begins.
        syncDataServerCountFollowUp++;

        Log.v(LOG_TAG, "************ SENDING FOLLOWUP NUMBER " + syncDataServerCountFollowUp + " TO SERVER ***********");
        if (syncDataServerCountFollowUp != totalNumberofFollowUpToSync) {
            sendFollowUpDataToServer(followUpBeanArrayList.get(syncDataServerCountFollowUp));
        } else {
            syncDataServerCountFollowUp = 0;
            Log.v(LOG_TAG, "************ FOLLOW UP DATA SYNCED SUCCESSFULLY **************");
            Log.v(LOG_TAG, "************ PREPARING TO START UPLOADING TEST DRIVE DATA **************");
            getTestDriveDataFromDB();
        }

    }

    /**
     * Runs after the enquiry stage, so test drives linked to enquiries created in this pass
     * already carry the server enquiry id. An empty result ends the pass without clearing the
     * running flags or writing the timestamp; onDestroy does both.
     */
    private void getTestDriveDataFromDB() {
        testDriveBeanList = testDriveQueries.
                getServerTestDriveData();
        if (testDriveBeanList != null && !testDriveBeanList.isEmpty()) {
            totalNumberofTestDriveDataToSync = testDriveBeanList.size();
            Log.v(LOG_TAG, "****** TOTAL TEST DRIVE DATA FOR SYNC **** : " + totalNumberofTestDriveDataToSync);
            testDriveMapper = new TestDriveMapper();
            // Every test-drive chain starts from the first record of the freshly loaded list.
            syncDataServerCountTestDrive = 0;
            sendTestDriveDataToServer(testDriveBeanList.get(syncDataServerCountTestDrive));
        } else {
            Log.v(LOG_TAG, "****** TEST DRIVE LIST EMPTY **** : ");
        }
    }


    /**
     * Sends one test drive with POST when online; as in the other stages, no connection or an
     * exception ends the chain, leaving the flags set until onDestroy.
     */
    private void sendTestDriveDataToServer(TestDriveDBBean testDriveDBBean) {
        try {
            if (ApplicationUtils.isInternetConnectionAvailable(getApplicationContext())) {

                isAutoSyncServiceRunning = true;
                ApplicationConstants.isAutoSyncServiceRunningGlobal = true;
                Log.e(LOG_TAG, "isAutoSyncServiceRunning : " + isAutoSyncServiceRunning);
                Log.e(LOG_TAG, "ApplicationConstants.isAutoSyncServiceRunningGlobal : " + ApplicationConstants.isAutoSyncServiceRunningGlobal);

                TestDriveServerBean testDriveServerBean = testDriveMapper.setDBDataToServer(testDriveDBBean);
                Gson gson = new Gson();
                Log.v(LOG_TAG, "**** SENDING TESTDRIVE BEAN TO SERVER ****** : " + gson.toJson(testDriveDBBean));
                webServiceURL = "https://sync.example/dms_prod/testDriveFeedback/SetTestDriveFeedbackPersonal";
                webRequestType = "POST";

                ArrayList arrayList = processWebRequestOnServer(webRequestType, "service_type_test_drive", webServiceURL, TestDriveServerResponse.class, testDriveServerBean);

                processSyncedTestDriveResponse(arrayList, errorMsg);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Saves the test drive as synced only when the message equals SUCCESSFUL ignoring case,
     * passing the server's enquiry number from the response to insertorUpdateTestDriveData. The
     * index advances even for a null or failed response.
     */
    private void processSyncedTestDriveResponse(ArrayList arrayList, String errorMsg) {
        if (arrayList != null && !arrayList.isEmpty()) {
            TestDriveServerResponse testDriveServerResponse = (TestDriveServerResponse) arrayList.get(0);

            if (testDriveServerResponse.getMessage() != null) {
                if (testDriveServerResponse.getMessage().equalsIgnoreCase("SUCCESSFUL")) {

                    TestDriveDBBean testDriveDBBean = testDriveBeanList.get(syncDataServerCountTestDrive);
                    testDriveDBBean.setSyncStatus("Y");
                    testDriveQueries.insertorUpdateTestDriveData(testDriveDBBean, ((TestDriveServerResponse) arrayList.get(0)).getServerEnqNo());
                }
            }
        }

        // With 2 test drives the index goes 1, then 2; at 2 it equals the total and the pass ends.
        syncDataServerCountTestDrive++;

        Log.v(LOG_TAG, "************ SENDING TEST DRIVE NUMBER " + syncDataServerCountTestDrive + " TO SERVER ***********");
        if (syncDataServerCountTestDrive != totalNumberofTestDriveDataToSync) {
            sendTestDriveDataToServer(testDriveBeanList.get(syncDataServerCountTestDrive));

        }else {
            // End of the whole pass: the flags are cleared and the timestamp is stored, which
            // starts the five-minute wait checked in onHandleIntent.
            syncDataServerCountTestDrive = 0;
            isAutoSyncServiceRunning = false;
            ApplicationConstants.isAutoSyncServiceRunningGlobal = false;
            mpwSharedPref.setLastAutoSyncTS(System.currentTimeMillis());
        }

    }

    /**
     * IntentService destroys the service after its queued intents are handled, so a pass that
     * stopped early still releases both guards here and starts the five-minute wait.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        isAutoSyncServiceRunning = false;
        ApplicationConstants.isAutoSyncServiceRunningGlobal = false;
        Log.e(LOG_TAG, "AutoService STOPPED");
        mpwSharedPref.setLastAutoSyncTS(System.currentTimeMillis());
    }

    /**
     * Serializes the request model, sends it to the server with the given request method and
     * parses the response into the given response class.
     *
     * @return list holding the parsed response, empty if nothing was parsed, or null for a
     * failed test drive or follow up request
     */
    @Nullable
    private ArrayList<Object> processWebRequestOnServer(String webRequestType, String serviceType, String url, Class responseClass, Object requestModelClass) {
        // Only these method and service-type pairs produce a request: POST with enquiry or test
        // drive, and PUT with enquiry or follow up; any other pair returns the empty list without
        // contacting the server.
        Gson gson = new GsonBuilder().create();
        ArrayList<Object> list;
        String serverResponseJsonString;
        String requestBodyString = null;
        list = new ArrayList<>();
        switch (webRequestType) {

            case "POST":

                if (serviceType.equalsIgnoreCase("service_type_enquiry")) {
                    EnquiryFormBean enquiryFormBean = (EnquiryFormBean) requestModelClass;
                    requestBodyString = gson.toJson(enquiryFormBean);
                    Log.v(LOG_TAG, "AAUUTTOOSSYYNNCC ----- REQUEST JSON STRING FOR CREATE ENQUIRY FORM ---- " + requestBodyString);
                    serverResponseJsonString =
                            getServerResponseForAutoSync(webRequestType, mpwSharedPref.getDeviceIMEI(), url, requestBodyString);
                    if (serverResponseJsonString != null) {
                        // Gson maps the body onto responseClass; a body that is not valid JSON
                        // throws, which reaches the caller's catch and ends the chain.
                        Object createEnquiryResponse = gson.fromJson(serverResponseJsonString, responseClass);
                        Log.v(LOG_TAG, "AAUUTTOOSSYYNNCC ----- CREATE ENQUIRY SERVER RESPONSE ----- " + serverResponseJsonString);
                        list.add(createEnquiryResponse);
                    } else {
                        // This branch does not return null, so the enquiry caller gets an empty
                        // list and its handler stops the chain.
                        errorMsg = "Please try again...";
                        Log.e(LOG_TAG, "----------- SERVER RESPONSE NULL ------------");
                    }
                } else if (serviceType.equalsIgnoreCase("service_type_test_drive")) {
                    TestDriveServerBean testDriveServerBean = (TestDriveServerBean) requestModelClass;
                    requestBodyString = gson.toJson(testDriveServerBean);
                    Log.v(LOG_TAG, "**** REQUEST JSON STRING FOR CREATE TESTDRIVE FORM **** " + requestBodyString);
                    serverResponseJsonString =
                            getServerResponseForAutoSync(webRequestType, mpwSharedPref.getDeviceIMEI(), url, requestBodyString);
                    if (serverResponseJsonString != null) {
                        Object testDriveServerResponse = gson.fromJson(serverResponseJsonString, responseClass);
                        Log.v(LOG_TAG, "AAUUTTOOSSYYNNCC -----  CREATE TEST DRIVE SERVER RESPONSE ----- " + serverResponseJsonString);
                        list.add(testDriveServerResponse);
                    } else {
                        errorMsg = "Please try again...";
                        Log.e(LOG_TAG, "----------- SERVER RESPONSE NULL ------------");
                        // Returning null still lets the test-drive handler advance to the next
                        // record.
                        return null;
                    }
                }


                break;

            case "PUT":

                if (serviceType.equalsIgnoreCase("service_type_enquiry")) {
                    EnquiryFormBean enquiryFormBean = (EnquiryFormBean) requestModelClass;
                    requestBodyString = gson.toJson(enquiryFormBean);
                    Log.v(LOG_TAG, "AAUUTTOOSSYYNNCC ----- REQUEST JSON STRING FOR CREATE ENQUIRY FORM ---- " + requestBodyString);
                    serverResponseJsonString =
                            getServerResponseForAutoSync(webRequestType, mpwSharedPref.getDeviceIMEI(), url, requestBodyString);
                    if (serverResponseJsonString != null) {
                        Object createEnquiryResponse = gson.fromJson(serverResponseJsonString, responseClass);
                        Log.v(LOG_TAG, "AAUUTTOOSSYYNNCC ----- CREATE ENQUIRY SERVER RESPONSE ----- " + serverResponseJsonString);
                        list.add(createEnquiryResponse);
                    } else {
                        errorMsg = "Please try again...";
                        Log.e(LOG_TAG, "----------- SERVER RESPONSE NULL ------------");
                    }

                } else if (serviceType.equalsIgnoreCase("service_type_followup")) {
                    FollowUpServerBean followUpServerBean = (FollowUpServerBean) requestModelClass;
                    // The serialized bean on its own is the request body for the follow-up
                    // endpoint.
                    requestBodyString = gson.toJson(followUpServerBean);

                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("followupDetails", requestBodyString.replaceAll("", ""));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // the wrapped form is only logged, the plain body is what gets sent
                    String followUpRequestString = "{followupDetails:" + requestBodyString + "}";
                    Log.v(LOG_TAG, "**** REQUEST FOLLOW UP JSON STRING **** " + followUpRequestString);
                    serverResponseJsonString =
                            getServerResponseForAutoSync(webRequestType, mpwSharedPref.getDeviceIMEI(), url, requestBodyString);

                    if (serverResponseJsonString != null) {
                        Object followUpServerResponse = gson.fromJson(serverResponseJsonString, responseClass);
                        Log.v(LOG_TAG, "AAUUTTOOSSYYNNCC ----- FOLLOW UP SERVER RESPONSE ----- " + serverResponseJsonString);
                        list.add(followUpServerResponse);
                    } else {
                        errorMsg = "Please try again...";
                        Log.e(LOG_TAG, "----------- SERVER RESPONSE NULL ------------");
                        // Returning null lets the follow-up handler advance to the next record.
                        return null;
                    }
                }
                break;


            default:
                break;
        }
        return list;
    }

    /**
     * Sends the request with the given method and body to the server.
     *
     * @param url String for URL
     * @return the response body on HTTP 200, otherwise null with errorMsg set
     */
    private String getServerResponseForAutoSync(String requestMethod, String IMEI_CODE_KEY, String url, String bodyString) {
        String serverResponse;
        URL serverUrl;
        HttpURLConnection httpURLConnection = null;
        try {

            serverUrl = new URL(url);
            httpURLConnection = (HttpURLConnection) serverUrl.openConnection();

            httpURLConnection.setRequestMethod(requestMethod);

            // Output is enabled for every method except GET, since getOutputStream below needs it
            // to write the body.
            if (!requestMethod.equalsIgnoreCase("GET")) {
                httpURLConnection.setDoInput(true);
                httpURLConnection.setDoOutput(true);
            }

            // The IMEI header and the JSON content type are set only when an IMEI is given; with
            // null, the body is still sent without them.
            if (IMEI_CODE_KEY != null) {
                httpURLConnection.setRequestProperty("DSCIMEI", IMEI_CODE_KEY);
                httpURLConnection.setRequestProperty("Content-Type", "application/json");
                httpURLConnection.setRequestProperty("charset", "utf-8");
            }

            Log.v(LOG_TAG, "*** URL *** : " + url);
            Log.v(LOG_TAG, "*** IMEI HEADER *** : " + IMEI_CODE_KEY);
            Log.v(LOG_TAG, "*** REQUEST TYPE *** : " + requestMethod);


            if (bodyString != null) {
                OutputStream outputStream = httpURLConnection.getOutputStream();
                // getBytes without a charset encodes the body with the platform default encoding.
                outputStream.write(bodyString.getBytes());
                outputStream.flush();
                outputStream.close();
            }

            Log.v(LOG_TAG, "**** SERVER RESPONSE CODE **** : " + httpURLConnection.getResponseCode());

            // Only HTTP 200 counts as success; any other code, such as 201 or 500, returns null
            // with errorMsg set to a space plus the code, for example " 500".
            if (httpURLConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {

                StringBuffer response = new StringBuffer();
                BufferedReader reader = new BufferedReader(new InputStreamReader(httpURLConnection.getInputStream()));
                String inputLine;
                while ((inputLine = reader.readLine()) != null) {
                    // Each line gets a newline appended, so a one-line reply comes back with a
                    // trailing newline.
                    response.append(inputLine + "\n");
                }
                reader.close();
                serverResponse = response.toString();
                Log.v(LOG_TAG, "**** SERVER RESPONSE IS **** : " + response.toString());

            } else {
                errorMsg = " " + httpURLConnection.getResponseCode();
                return null;
            }

        } catch (MalformedURLException e) {
            // MalformedURLException is a subclass of IOException, so it must be caught first to
            // get its own message.
            errorMsg = "MalformedURLException : Please check URL.";
            return null;
        } catch (IOException e) {
            errorMsg = "IO Exception : Please try again...";
            return null;
        } catch (Exception e) {
            errorMsg = "Exception : " + e.getMessage();
            return null;
        } finally {
            // Runs on every path, including the early returns, so the connection is always
            // released.
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
        }

        // Reached only after an HTTP 200 reply has been read in full.
        return serverResponse;
    }


}
