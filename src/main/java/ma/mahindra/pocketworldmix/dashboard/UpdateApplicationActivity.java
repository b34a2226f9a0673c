/*
 * Before sending the user to the app download page, this activity either asks them to update or
 * uploads locally stored enquiries, follow ups and test drives to a DMS server, one record at a
 * time. The upload is a chain of asynchronous callbacks. A background database read hands a list
 * to a callback, which posts the first record. Each server response handler then acts on the
 * result, advances a counter, and posts the next record until the counter reaches the stage total,
 * and then starts the next stage's read. The lists, counters and single progress dialog are shared
 * fields, so a stage only works if the stage before it has finished and responses arrive one at a
 * time. If there is no connection when a record is due, nothing is sent and the chain stops
 * without moving on.
 */
package ma.mahindra.pocketworldmix.dashboard;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import ma.mahindra.pocketworldmix.R;
import ma.mahindra.pocketworldmix.asynctasks.AsyncTaskCheckAppVersionNew;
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
import ma.mahindra.pocketworldmix.interfaces.IServerConnnectionResponseInterface;
import ma.mahindra.pocketworldmix.queries.BackgroundQueries;
import ma.mahindra.pocketworldmix.queries.CallBackInterface;
import ma.mahindra.pocketworldmix.queries.EnquiryQueries;
import ma.mahindra.pocketworldmix.queries.FollowUpQueries;
import ma.mahindra.pocketworldmix.queries.KVPairOperation;
import ma.mahindra.pocketworldmix.queries.TestDriveQueries;
import ma.mahindra.pocketworldmix.utils.ApplicationUtils;
import ma.mahindra.pocketworldmix.utils.MPWSharedPref;
import ma.mahindra.pocketworldmix.utils.ServerConnection;

/**
 * Implements CallBackInterface so that the enquiry read started in firstSyncAllEnquiries reports
 * back to readList below; the follow-up and test-drive reads report to separate callback fields
 * instead.
 */
public class UpdateApplicationActivity extends AppCompatActivity implements CallBackInterface {
    private static final String LOG_TAG = UpdateApplicationActivity.class.getSimpleName();
    private FollowUpMapper followUpMapper;
    private Context mContext;
    /**
     * Stage totals. The enquiry total comes from a count query, while the follow-up and test-drive
     * totals are the sizes of the lists read back. Each stage ends when its counter equals its
     * total.
     */
    private int totalNumberOfEEnquiryDataToSync, totalNumberOfFollowUpDataToSync;
    private int totalNumberOfTestDriveDataToSync = 0;
    /**
     * These are static, so they belong to the class rather than to one activity instance. Each
     * holds the index, in its stage's list, of the record whose server response is awaited.
     */
    private static int syncFollowUpDataServerCount, syncTestDriveDataServerCount;
    private ProgressDialog progressDialog;
    /**
     * Same role as the static counters above for the enquiry stage, but public.
     */
    public static int syncedEnquiriesDataServerCount;
    private ArrayList<FlatEnquiryBean> flatEnquiryBeanArrayList;
    private ArrayList<FollowUpBean> followUpBeanArrayList;
    public ArrayList<TestDriveDBBean> testDriveDBBeans;
    private EnquiryQueries enquiryQueries;
    private FollowUpQueries followUpQueries;
    private TestDriveQueries testDriveQueries;
    /**
     * Created with the activity, whereas followUpMapper is only assigned once a non-empty
     * follow-up list arrives.
     */
    private TestDriveMapper testDriveMapper = new TestDriveMapper();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_application);
        mContext = UpdateApplicationActivity.this;
        // The version check runs only when the FLAG extra is present and true. A missing or false
        // extra goes straight to one of the two dialogs, chosen by the stored update flag.
        if (getIntent().hasExtra("FLAG") && getIntent().getBooleanExtra("FLAG", true))
            checkappVersion();
        else
        {
            // A stored flag saying the update is required gets the dialog that cannot be skipped;
            // otherwise the optional dialog lets the user carry on.
            if(new MPWSharedPref(mContext).isApplicationNeedToBeUpdated())
            {
                showUpdateApplicationPopUp("Please Update Application", "Your Application Is Out Of Date.");

            }
            else
            {
                showUpdateApplicationWarningPopUp("Please Update Application", "Newer Version Is Available.\nDo You Want To Upadte?");
            }
        }
    }


    public void checkappVersion() {
        // The check runs as an asynchronous task, so onCreate returns before any result is known.
        AsyncTaskCheckAppVersionNew taskCheckAppVersion = new AsyncTaskCheckAppVersionNew(UpdateApplicationActivity.this);
        taskCheckAppVersion.execute();

    }

    // Uploads pending enquiries, then follow ups, then test drives, before opening the update page.
    public void initializeUpdate(Context context) {

        // Without a connection nothing is set up and no stage runs.
        if (!ApplicationUtils.isInternetConnectionAvailable(mContext))
            return;
        // One progress dialog serves all three stages, and each stage resets its maximum and
        // message. It is made non-cancelable so back presses cannot close it while uploads are
        // under way.
        progressDialog = new ProgressDialog(context);
        progressDialog.setIndeterminate(false);

        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setCancelable(false);
        progressDialog.setProgress(0);
        Drawable drawable = getResources().getDrawable(R.drawable.progress_bar_style);
        progressDialog.setProgressDrawable(drawable);
        // The query helpers must exist before the first stage starts, because the response
        // handlers use them to update and delete rows.
        enquiryQueries = new EnquiryQueries<>(mContext.getApplicationContext());
        followUpQueries = new FollowUpQueries<>(mContext.getApplicationContext());
        testDriveQueries = new TestDriveQueries<>(mContext.getApplicationContext());
        firstSyncAllEnquiries();

    }

    public void firstSyncAllEnquiries() {
        if (ApplicationUtils.isInternetConnectionAvailable(UpdateApplicationActivity.this)) {
            Log.v(LOG_TAG, "********* SYNCING ALL ENQUIRIES *************");
            // The end check in syncingEnquiryDataResultInterface compares its counter with this
            // count, not with the size of the list readList later receives.
            totalNumberOfEEnquiryDataToSync = enquiryQueries.getCountOfEnquiryToBeSYNC();
            progressDialog.setMax(totalNumberOfEEnquiryDataToSync);
            progressDialog.setMessage("Uploading Enquiries to DMS...");
            Log.v(LOG_TAG, "****** GETTING ENQUIRY DATA FROM DATABASE **********");
            // The read runs in the background and delivers its rows to readList, because this
            // activity is passed as the callback.
            new BackgroundQueries<>(getApplicationContext(), "read_all_enquiry", "APP_ENQUIRY_TABLE", this).execute("");
        }
    }

    @Override
    public void readList(List list) {
        // A null or empty list skips uploading: already-synced enquiry rows are cleared and the
        // follow-up stage starts at once.
        if (list != null && !list.isEmpty()) {
            // A non-empty list starts uploading from its first enquiry, even if an earlier run
            // stopped partway.
            flatEnquiryBeanArrayList = (ArrayList<FlatEnquiryBean>) list;
            Log.v(LOG_TAG, "******* TOTAL ENQUIRY GOING TO SYNC : " + flatEnquiryBeanArrayList.size());
            syncedEnquiriesDataServerCount = 0;
            sendDataOnServer(syncedEnquiriesDataServerCount);
        } else {
            Log.v(LOG_TAG, "********* ENQUIRY LIST EMPTY ************** ");
            enquiryQueries.deleteAllEnquirySyncedData();
            syncedEnquiriesDataServerCount = 0;
            Log.v(LOG_TAG, "********* DELETING ALL ENQUIRY DATA FROM DB ************** ");
            Log.v(LOG_TAG, "******* MOVING NEXT AND GETTING ALL FOLLOW UP FROM DATABASE");
            secondGetFollowUpDataFromDB();
        }
    }

    /**
     * Posts the enquiry at the given index. Its response arrives in
     * syncingEnquiryDataResultInterface, which calls back here with the next index, so at most one
     * enquiry request is in flight.
     */
    private void sendDataOnServer(int index) {
        try {
            if (ApplicationUtils.isInternetConnectionAvailable(mContext)) {
                Log.v(LOG_TAG, "******* SENDING DATA NUMBER  : " + index + " TO SERVER *********");
                EnquiryMapper mapper = new EnquiryMapper();
                FlatEnquiryBean bean = flatEnquiryBeanArrayList.get(index);
                EnquiryFormBean formBean = mapper.setEnquiryFromDB(bean);
                // A server id that is present but empty is POSTed to createEnquiry; a null or
                // non-empty id takes the PUT to updateEnquiry. For example, id "" creates and id
                // "123" updates.
                if (bean.getEnquiryServerId() != null && bean.getEnquiryServerId().length() <= 0) {
                    Log.v(LOG_TAG, "******* INSERTING DATA ON SERVER ***********");
                    ServerConnection<CreateEnquiryResponse> connection = new ServerConnection<>(false,
                            mContext, "https://gateway.example/dms_prod/MPWPersonal/createEnquiry", formBean,
                            CreateEnquiryResponse.class, "POST", "service_type_enquiry", syncingEnquiryDataResultInterface);
                    // MPWMainActivity.IMEI_CODE is the execute argument for every request in all
                    // three stages.
                    connection.execute(MPWMainActivity.IMEI_CODE);
                } else {
                    Log.v(LOG_TAG, "******* UPDATING DATA ON SERVER *********");
                    ServerConnection<CreateEnquiryResponse> connection = new ServerConnection<>(false,
                            mContext, "https://gateway.example/dms_prod/MPWPersonal/updateEnquiry", formBean,
                            CreateEnquiryResponse.class, "PUT", "service_type_enquiry", syncingEnquiryDataResultInterface);
                    connection.execute(MPWMainActivity.IMEI_CODE);
                }


            }
        } catch (Exception e) {
            // Any exception while mapping or sending closes the progress dialog and shows an
            // error. No further request is made, so the upload chain stops here.
            if (progressDialog != null && progressDialog.isShowing())
                progressDialog.dismiss();
            e.printStackTrace();
            ApplicationUtils.showSnackBar(mContext, "Something wen't wrong\nPlease try again...", 0).show();
        }
    }

    /**
     * Handles each enquiry response and drives the loop by either sending the next index or moving
     * on to follow ups.
     */
    IServerConnnectionResponseInterface syncingEnquiryDataResultInterface = new IServerConnnectionResponseInterface() {
        @Override
        public void getServerResponse(ArrayList list, String methodName) {
            if (list != null && !list.isEmpty()) {
                // Only the first element of the response list is read.
                CreateEnquiryResponse enquiryResponse = (CreateEnquiryResponse) list.get(0);
                if (enquiryResponse.getMessage() != null)
                    if (enquiryResponse.getMessage().equalsIgnoreCase("SUCCESS")) {
                        // On success, test drive rows are first pointed at the new server enquiry
                        // id, then the local enquiry is deleted. Both use the counter value from
                        // before the increment below, which is the index that was just sent.
                        testDriveQueries.updateServerEnquiryID(flatEnquiryBeanArrayList.get(syncedEnquiriesDataServerCount).getEnquiryId(), enquiryResponse.getEnquiryId());
                        enquiryQueries.deleteEnquiryByEnquiryID(flatEnquiryBeanArrayList.get(syncedEnquiriesDataServerCount).getEnquiryId());

                    }
                // The counter advances whether or not the server reported success, so an enquiry
                // the server refused is not deleted by id and is not retried in this run.
                syncedEnquiriesDataServerCount += 1;
                progressDialog.setProgress(syncedEnquiriesDataServerCount);
                // For example, with a total of 3, responses move the counter to 1, 2 and then 3.
                // The third equals the total, so the stage closes and follow ups start; at 1 or 2
                // the next index is sent instead.
                if (syncedEnquiriesDataServerCount == totalNumberOfEEnquiryDataToSync) {
                    if (progressDialog != null && progressDialog.isShowing())
                        progressDialog.dismiss();
                    Log.v(LOG_TAG, "********* ALL ENQUIRY DATA SYNCED WITH SERVER  *********");
                    Log.v(LOG_TAG, "********* DELETING ALL SYNCED ENQUIRY DATA  *********");
                    enquiryQueries.deleteAllEnquirySyncedData();
                    syncedEnquiriesDataServerCount = 0;
                    Log.v(LOG_TAG, "********* PREPARING TO START UPLADOING FOLLOW UP *********");
                    Log.v(LOG_TAG, "*********** GETTING FOLLOW UP DATA FROM DB ************ ");
                    secondGetFollowUpDataFromDB();
                } else {
                    sendDataOnServer(syncedEnquiriesDataServerCount);
                }
            } else {
                // A null or empty response shows methodName as the message. It neither advances
                // the counter nor sends anything, which ends the upload chain.
                ApplicationUtils.showSnackBar(mContext, methodName, 0).show();
            }
        }
    };

    /**
     * Reads follow-up rows in the background and hands them to followUpBeanCallBackInterface.
     */
    private void secondGetFollowUpDataFromDB() {
        BackgroundQueries<FollowUpBean> backgroundQueries = new BackgroundQueries<>(mContext.getApplicationContext(),
                "read_server_follow_up", "APP_FOLLOWUP_TABLE", followUpBeanCallBackInterface);
        backgroundQueries.execute();
    }

    private void sendFollowUpDataToServer(FollowUpBean beanDB) {
        try {
            // Relies on followUpBeanCallBackInterface having assigned followUpMapper first; a null
            // mapper would throw and land in the catch below.
            FollowUpMapper mapper = followUpMapper;
            // Mapping happens before the connection check, so a mapping error reaches the catch
            // block even when offline.
            FollowUpServerBean followUpServerBean = mapper.setDBDataToServer(beanDB);
            if (ApplicationUtils.isInternetConnectionAvailable(mContext)) {
                Log.v(LOG_TAG, "**** SENDING FOLLOWUP BEAN TO SERVER ****** : " + new Gson().toJson(beanDB));
                // Follow ups are always sent as PUT, and their responses go to
                // iServerConnectionResponseInterface.
                ServerConnection<FollowUpServerResponse> connection = new ServerConnection<>(false, mContext, "https://gateway.example/dms_prod/MPWPersonal/followUp", followUpServerBean, FollowUpServerResponse.class, "PUT", "service_type_followup", iServerConnectionResponseInterface);
                connection.execute(MPWMainActivity.IMEI_CODE);
            }
        } catch (Exception e) {
            // As in the enquiry stage, a failure closes the dialog and stops the chain with an
            // error message.
            if (progressDialog != null && progressDialog.isShowing())
                progressDialog.dismiss();

            ApplicationUtils.showSnackBar(mContext, "Something wen't wrong\nPlease try again...", 0).show();

        }
    }

    /**
     * Unlike the enquiry handler, this one advances the counter even when the response list is
     * null or empty, so the next follow up is still sent.
     */
    IServerConnnectionResponseInterface<FollowUpServerResponse> iServerConnectionResponseInterface = new IServerConnnectionResponseInterface<FollowUpServerResponse>() {
        @Override
        public void getServerResponse(ArrayList<FollowUpServerResponse> list, String methodName) {
            // Only a "SUCCESS" message deletes the local follow up; a refused one stays for the
            // next upload. The record is chosen by the current counter, before the increment below.
            if (list != null && !list.isEmpty() && list.get(0).getMessage() != null && list.get(0).getMessage().equalsIgnoreCase("SUCCESS")) {
                followUpQueries.deleteFollowupByEnquiryID(followUpBeanArrayList.get(syncFollowUpDataServerCount).getEnquiryId());

            }
            syncFollowUpDataServerCount += 1;
            progressDialog.setProgress(syncFollowUpDataServerCount);
            Log.v(LOG_TAG, "************ SENDING FOLLOWUP NUMBER " + syncFollowUpDataServerCount + " TO SERVER ***********");
            // For example, with 2 follow ups, the first response makes the counter 1 and index 1
            // is sent; the second makes it 2, which equals the total, so the synced rows are
            // cleared and the test-drive stage begins.
            if (syncFollowUpDataServerCount == totalNumberOfFollowUpDataToSync) {
                followUpQueries.deleteAllFollowUpSyncedData();
                syncFollowUpDataServerCount = 0;
                if (progressDialog.isShowing())
                    progressDialog.dismiss();
                thirdGetTestDriveDataFromDB();
            } else {
                sendFollowUpDataToServer(followUpBeanArrayList.get(syncFollowUpDataServerCount));
            }
        }
    };
    /**
     * A null list does nothing at all and leaves the chain stopped. An empty list skips straight
     * to test drives.
     */
    CallBackInterface<FollowUpBean> followUpBeanCallBackInterface = new CallBackInterface<FollowUpBean>() {
        @Override
        public void readList(List<FollowUpBean> list) {
            if (list != null) {
                followUpBeanArrayList = (ArrayList<FollowUpBean>) list;
                if (!followUpBeanArrayList.isEmpty()) {
                    // Unlike the enquiry stage, this total is the size of the list actually read.
                    totalNumberOfFollowUpDataToSync = followUpBeanArrayList.size();
                    Log.v(LOG_TAG, "****** TOTAL FOLLOW UP DATA FOR SYNC **** : " + totalNumberOfFollowUpDataToSync);
                    progressDialog.setMax(followUpBeanArrayList.size());
                    progressDialog.setMessage("Uploading Follow Ups to DMS...");
                    // The dialog is shown here if it is not already visible, because the enquiry
                    // stage may have dismissed it.
                    if (!progressDialog.isShowing())
                        progressDialog.show();
                    // A fresh mapper is made for each run before the first send, which
                    // sendFollowUpDataToServer depends on.
                    followUpMapper = new FollowUpMapper();
                    syncFollowUpDataServerCount = 0;
                    sendFollowUpDataToServer(followUpBeanArrayList.get(syncFollowUpDataServerCount));
                } else {
                    Log.v(LOG_TAG, "***** FOLLOW UP LIST EMPTY ********");
                    Log.v(LOG_TAG, "***** DELETING ALL SYNCING DATA FRO DB ********");
                    followUpQueries.deleteAllFollowUpSyncedData();
                    syncFollowUpDataServerCount = 0;
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();
                    thirdGetTestDriveDataFromDB();

                }

            }

        }
    };


    /**
     * Receives the test-drive rows and either starts sending them or, if there are none, finishes
     * the whole flow.
     */
    CallBackInterface getAllTestDriveFromDB = new CallBackInterface() {
        @Override
        public void readList(List list) {
            if (list != null && !list.isEmpty()) {
                testDriveDBBeans = (ArrayList<TestDriveDBBean>) list;
                // The total is the list size, and the loop in iServerConnectionTestDrive stops
                // when the counter reaches it.
                totalNumberOfTestDriveDataToSync = testDriveDBBeans.size();
                progressDialog.setMax(totalNumberOfTestDriveDataToSync);
                // Progress starts from the first test drive, even if an earlier run stopped before
                // its end.
                syncTestDriveDataServerCount = 0;
                progressDialog.setProgress(syncTestDriveDataServerCount);
                progressDialog.show();
                Log.v(LOG_TAG, "****** TOTAL TEST DRIVE DATA FOR SYNC **** : " + totalNumberOfTestDriveDataToSync);
                sendTestDriveDataToServer(testDriveDBBeans.get(syncTestDriveDataServerCount));
            } else {
                Log.v(LOG_TAG, "************ TEST DRIVE LIST IS EMPTY ****************");
                // This branch runs on a null or empty list. Synced test-drive rows and every
                // KVPairOperation entry are deleted before the user is sent to the update page.
                testDriveQueries.deleteAllTestDriveSyncedData();
                ApplicationUtils.showSnackBar(mContext, "All data are already synced with server...", 0).show();
                new KVPairOperation(mContext).deleteAll();
                goToUpdateApplicationPage();
            }
        }
    };

    /**
     * Third stage: its read result goes to getAllTestDriveFromDB.
     */
    private void thirdGetTestDriveDataFromDB() {
        Log.v(LOG_TAG, "************ GETTINF TEST DRIVE DATA FORM DB****************");
        // The query name read_server_follow_up is used here too, but with the APP_TEST_DRIVE
        // table.
        BackgroundQueries getTestDriveDataFromDB = new BackgroundQueries<>(mContext, "read_server_follow_up", "APP_TEST_DRIVE", getAllTestDriveFromDB);
        getTestDriveDataFromDB.execute();
    }

    /**
     * Responses go to iServerConnectionTestDrive. With no connection nothing is posted and the
     * chain stops, leaving the progress dialog showing.
     */
    private void sendTestDriveDataToServer(TestDriveDBBean dbBean) {
        TestDriveMapper mapper = testDriveMapper;
        TestDriveServerBean serverBean = mapper.setDBDataToServer(dbBean);
        Log.v(LOG_TAG, "**** SENDING TEST DRIVE BEAN TO SERVER ****** : " + new Gson().toJson(dbBean));
        if (ApplicationUtils.isInternetConnectionAvailable(mContext)) {
            ServerConnection<TestDriveServerResponse> connection = new ServerConnection<>(false,
                    mContext, "https://gateway.example/dms_prod/testDriveFeedback/SetTestDriveFeedbackPersonal", serverBean, TestDriveServerResponse.class, "POST", "service_type_test_drive", iServerConnectionTestDrive);
            connection.execute(MPWMainActivity.IMEI_CODE);
        }
    }

    /**
     * Success here is the message "SUCCESSFUL", not "SUCCESS" as in the other stages. A successful
     * test drive is kept locally, with sync status Y, saved under its enquiry id.
     */
    IServerConnnectionResponseInterface iServerConnectionTestDrive = new IServerConnnectionResponseInterface() {
        @Override
        public void getServerResponse(ArrayList list, String methodName) {
            if (list != null && !list.isEmpty()) {
                if (((TestDriveServerResponse) list.get(0)).getMessage() != null)
                    if (((TestDriveServerResponse) list.get(0)).getMessage().equalsIgnoreCase("SUCCESSFUL")) {
                        // The counter still holds the index just sent, because the increment below
                        // comes after this lookup.
                        TestDriveDBBean bean = testDriveDBBeans.get(syncTestDriveDataServerCount);
                        bean.setSyncStatus("Y");
                        testDriveQueries.insertorUpdateTestDriveData(bean, String.valueOf(bean.getEnquiryid()));

                    }
            }

            // The counter advances for refused, null or empty responses too, so the loop always
            // moves to the next test drive.
            syncTestDriveDataServerCount += 1;
            Log.v(LOG_TAG, "************ SENDING TEST DRIVE NUMBER " + syncTestDriveDataServerCount + " TO SERVER ***********");
            // For example, with a total of 2, the first response makes the counter 1, which is not
            // 2, so index 1 is sent. The second response makes it 2, so the flow ends.
            if (syncTestDriveDataServerCount != totalNumberOfTestDriveDataToSync) {
                progressDialog.setProgress(syncTestDriveDataServerCount);
                sendTestDriveDataToServer(testDriveDBBeans.get(syncTestDriveDataServerCount));

            } else {
                // The counter is reset on this path, as in the other two stages.
                testDriveQueries.deleteAllTestDriveSyncedData();
                syncTestDriveDataServerCount = 0;
                ApplicationUtils.showSnackBar(mContext, "All Data Synced on DMS...", 0).show();
                goToUpdateApplicationPage();

            }
        }
    };

    /**
     * Opens the download page in whichever app handles the URL and closes this activity, which
     * ends both the dialog path and the upload path.
     */
    public void goToUpdateApplicationPage() {
        Intent playStoreIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://updates.example/SalesGenie/LatestApp.htm"));
        startActivity(playStoreIntent);
        finish();

    }

    /**
     * Optional update dialog. Yes goes to the download page; No carries on into the app.
     */
    public void showUpdateApplicationWarningPopUp(String title, String message)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(UpdateApplicationActivity.this,
                R.style.AppCompatAlertDialogStyle);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                goToUpdateApplicationPage();
                finish();
            }

        });
        // Declining clears the stored update flag and returns to MPWMainActivity.
        builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

                dialog.cancel();
                new MPWSharedPref(mContext).setUpdateApplicationFlag(false);
                startActivity(new Intent(UpdateApplicationActivity.this,MPWMainActivity.class));
                finish();

            }
        });
        // Not cancelable, so the user must choose one of the two buttons.
        builder.setCancelable(false);
        builder.show();
    }

    /**
     * Required update dialog. It has a single button and cannot be cancelled, so the only way out
     * is the download page.
     */
    public void showUpdateApplicationPopUp(String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(UpdateApplicationActivity.this,
                R.style.AppCompatAlertDialogStyle);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton("Download Now", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                goToUpdateApplicationPage();
                finish();
            }

        });
        builder.setCancelable(false);
        builder.show();
    }
}
