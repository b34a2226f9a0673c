/*
 * Hosts the dashboard shell: a toolbar, a navigation drawer whose list comes from MPWApplication,
 * and a content frame whose fragment is swapped by drawer choices, the floating button and the
 * back key. onCreate may send the user to UpdateApplicationActivity or SignInActivity before any
 * of the UI is built. The upload of locally stored records runs as one strictly sequential chain
 * of phases. Enquiries go first, then follow ups, then test drives, then FI done records. In each
 * phase a list is read, one record is sent, and the response callback advances a shared counter
 * and sends the next record or starts the next phase. The phases share the counters, the lists, a
 * single progressDialog and the global ApplicationConstants.isSyncAllRunning flag. After the last
 * phase, getAllEnquiry wipes local data and returns to sign-in.
 */
package ma.mahindra.pocketworldmix.dashboard;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import ma.mahindra.pocketworldmix.R;
import ma.mahindra.pocketworldmix.adapters.draweradapters.DrawerRecylcerAdapter;
import ma.mahindra.pocketworldmix.beans.databasebeans.FlatEnquiryBean;
import ma.mahindra.pocketworldmix.beans.databasebeans.TestDriveDBBean;
import ma.mahindra.pocketworldmix.beans.jsonbeans.CustFeedbackAppPushEnquiryBean;
import ma.mahindra.pocketworldmix.beans.jsonbeans.EnquiryFormBean;
import ma.mahindra.pocketworldmix.beans.jsonbeans.FinancierBean;
import ma.mahindra.pocketworldmix.beans.jsonbeans.FinancierBeanResponse;
import ma.mahindra.pocketworldmix.beans.jsonbeans.FollowUpServerBean;
import ma.mahindra.pocketworldmix.beans.jsonbeans.TestDriveServerBean;
import ma.mahindra.pocketworldmix.beans.mapperbeans.EnquiryMapper;
import ma.mahindra.pocketworldmix.beans.mapperbeans.FollowUpMapper;
import ma.mahindra.pocketworldmix.beans.mapperbeans.TestDriveMapper;
import ma.mahindra.pocketworldmix.beans.reponsebeans.CreateEnquiryResponse;
import ma.mahindra.pocketworldmix.beans.reponsebeans.CustFeedbackAppEnquiryResponse;
import ma.mahindra.pocketworldmix.beans.reponsebeans.FollowUpServerResponse;
import ma.mahindra.pocketworldmix.beans.reponsebeans.TestDriveServerResponse;
import ma.mahindra.pocketworldmix.dialog.IMEIWelcomeDialog;
import ma.mahindra.pocketworldmix.interfaces.IServerConnnectionResponseInterface;
import ma.mahindra.pocketworldmix.mastersync.MasterSyncInitiater;
import ma.mahindra.pocketworldmix.queries.BackgroundQueries;
import ma.mahindra.pocketworldmix.queries.CallBackInterface;
import ma.mahindra.pocketworldmix.queries.EnquiryQueries;
import ma.mahindra.pocketworldmix.queries.FollowUpQueries;
import ma.mahindra.pocketworldmix.queries.KVPairOperation;
import ma.mahindra.pocketworldmix.queries.MasterSyncQueries;
import ma.mahindra.pocketworldmix.queries.TestDriveQueries;
import ma.mahindra.pocketworldmix.receivers.ConnectivityReceiver;
import ma.mahindra.pocketworldmix.receivers.PhoneStateReceiver;
import ma.mahindra.pocketworldmix.services.UpdateFCMIDService;
import ma.mahindra.pocketworldmix.tdbeans.AddUserRequest;
import ma.mahindra.pocketworldmix.tdbeans.AddUserResponse;
import ma.mahindra.pocketworldmix.utils.ApplicationConstants;
import ma.mahindra.pocketworldmix.utils.ApplicationUtils;
import ma.mahindra.pocketworldmix.utils.MPWApplication;
import ma.mahindra.pocketworldmix.utils.MPWSharedPref;
import ma.mahindra.pocketworldmix.utils.NotificationUtils;
import ma.mahindra.pocketworldmix.utils.ServerConnection;

import org.json.JSONObject;

/**
 * Acts as the listener for drawer rows and for clicks on the close icon, the floating button and
 * the bottom sheet buttons. As CallBackInterface it receives the enquiry list read by
 * BackgroundQueries "read_all_enquiry" in readList. As ConnectivityReceiverListener it is told
 * about network changes.
 */
public class MPWMainActivity extends AppCompatActivity implements DrawerRecylcerAdapter.OnDrawerItemClickListener, View.OnClickListener, CallBackInterface , ConnectivityReceiver.ConnectivityReceiverListener {
    private static final String LOG_TAG = MPWMainActivity.class.getSimpleName();
    /**
     * Filled by getAllTestDriveFromDB. It is indexed by syncDataServerCountTestDrive while the
     * test drive phase sends one record at a time.
     */
    public ArrayList<TestDriveDBBean> testDriveDBBeans;
    /**
     * Index into flatEnquiryBeanArrayList of the enquiry currently being sent. callAPI sets it to
     * 0, each enquiry response increments it, and it goes back to 0 when the enquiry phase ends.
     */
    public int syncedDataServerCountEnquiries = 0;
    public static String nextActionType = "";
    /**
     * Static, so every instance and the response callbacks see it. onCreate sets it from the
     * stored device IMEI, every ServerConnection in this class receives it as its execute
     * argument, and goToSignInActivity clears it.
     */
    public static String IMEI_CODE = "";
    /**
     * Static so the drawer broadcast receivers can reach it. drawerIconChangeReceiver swaps in a
     * new instance; drawerCounterRefreshReceiver only notifies the current one.
     */
    public static DrawerRecylcerAdapter drawerRecylcerAdapter;
    //drawer components
    public static RecyclerView rvDrawerRecycler;
    /**
     * Holds the cached Firebase registration id read from preferences by registerUser and
     * displayFirebaseRegId.
     */
    String str_regID = "";
    /**
     * Callback for the add-user request. When the result list is null, it clears the global sync
     * flag and shows the server message in a snackbar.
     */
    IServerConnnectionResponseInterface resultInterfaceToAddUser = new IServerConnnectionResponseInterface() {
        @Override
        public void getServerResponse(ArrayList resultDataList, String msg) {
            if (resultDataList != null) {
                resultDataList.get(0).toString();
            } else {
                ApplicationConstants.isSyncAllRunning = false;
                ApplicationUtils.showSnackBar(MPWMainActivity.this, msg, Snackbar.LENGTH_LONG).show();
            }
        }
    };
    /**
     * One horizontal, non-cancelable dialog reused by every sync phase. Each phase resets its max
     * and progress before sending, so the bar always measures only the current phase.
     */
    private ProgressDialog progressDialog;
    /**
     * Totals that the enquiry and follow-up callbacks compare their counters against to decide
     * when a phase is finished.
     */
    private int totalNumberofDataToSync, totalNumberofFollowUpToSync;
    private Context mContext;
    private DrawerLayout mDrawerLayout;
    private BottomSheetDialog bottomSheetDialog;
    private FrameLayout mFrameLayout;
    private BroadcastReceiver mRegistrationBroadcastReceiver;
    private PhoneStateReceiver phoneStateReceiver;
    private boolean permissionsRequested;
    private EnquiryQueries enquiryQueries;
    private FollowUpQueries followUpQueries;
    private MPWSharedPref mpwSharedPref;
    private FollowUpMapper followUpMapper;
    private TestDriveMapper testDriveMapper;
    private TestDriveQueries testDriveQueries;
    private ArrayList<FlatEnquiryBean> flatEnquiryBeanArrayList;
    private CustFeedbackAppPushEnquiryBean custFeedbackAppPushEnquiryBean;
    private ArrayList<ma.mahindra.pocketworldmix.beans.databasebeans.FollowUpBean> followUpBeanArrayList;
    private FloatingActionButton fabNewEnquiry;
    /**
     * syncDataServerCountTestDrive is the index for both the test drive phase and the FI done
     * phase. totalNumberofFIDoneDataToSync is the size of the FI done list read when the test
     * drive phase ends.
     */
    private int syncDataServerCountFollowUp = 0, syncDataServerCountTestDrive = 0, totalNumberofFIDoneDataToSync = 0;
    private ArrayList<FinancierBean> financierBeanArrayList;
    /**
     * Callback for the secondary push of walk-in enquiries. It only logs the returned status, so
     * its result never changes the sync chain or local data.
     */
    IServerConnnectionResponseInterface responseInterfacePushEnquiry = new IServerConnnectionResponseInterface() {
        @Override
        public void getServerResponse(ArrayList resultDataList, String msg) {
            if(resultDataList!=null){
                CustFeedbackAppEnquiryResponse custFeedbackAppEnquiryResponse = (CustFeedbackAppEnquiryResponse) resultDataList.get(0);
                Log.v("==PushEnquiry==", "==PushEnquiry==" + custFeedbackAppEnquiryResponse.getStatus());
            }
        }
    };

    /**
     * Registers this device for notifications, but only when a Firebase registration id is stored.
     * The request carries the IMEI, the id, a fixed user name and "SG_V_" followed by the app
     * version name. It also assigns the testDriveMapper field that sendTestDriveDataToServer
     * relies on.
     */
    private void registerUser() {
        str_regID = mpwSharedPref.getFirebaseRegID();
        if (str_regID != null) {
            testDriveMapper = new TestDriveMapper();
            AddUserRequest addUserRequestRequest = testDriveMapper.addUser(IMEI_CODE, str_regID, "demo_user", "SG_V_" + ApplicationUtils.getAppVersionName(this));
            try {
                // The request runs asynchronously and reports to resultInterfaceToAddUser. Only an
                // exception thrown while building or starting it reaches the catch below.
                new ServerConnection<AddUserRequest>(false, this, "https://notify.example/api/userregister/AddUserRegister", addUserRequestRequest, AddUserResponse.class, "POST", "SERVICE_ADD_USER", resultInterfaceToAddUser).execute(IMEI_CODE);
            } catch (Exception e) {
                e.printStackTrace();
                ApplicationUtils.showSnackBar(this, "Something wen't wrong\nPlease try again...", Snackbar.LENGTH_LONG).show();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the two drawer receivers registered in onCreate through the same
        // LocalBroadcastManager instance.
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(drawerCounterRefreshReceiver);
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(drawerIconChangeReceiver);
        if (phoneStateReceiver != null) {
            getApplicationContext().unregisterReceiver(phoneStateReceiver);
        }
    }

    /**
     * Callback for each FI done upload. When the first result reports getIsSuccesful() as "1", the
     * current bean is marked "Yes" and its enquiry is flagged as synced in the database. A failed
     * or empty response leaves the record as it was.
     */
    IServerConnnectionResponseInterface iServerConnectionFIDone = new IServerConnnectionResponseInterface() {

        @Override
        public void getServerResponse(ArrayList resultDataList, String msg) {
            if (resultDataList != null && !resultDataList.isEmpty() && resultDataList.size() > 0) {

                FinancierBeanResponse financierBeanResponse = (FinancierBeanResponse) resultDataList.get(0);
                if (financierBeanResponse.getIsSuccesful().equals("1")) {

                    FinancierBean financierBean = financierBeanArrayList.get(syncDataServerCountTestDrive);
                    financierBean.setSyncFlag("Yes");
                    enquiryQueries.updateISFIDoneSynced("" + financierBean.getEnquiryID());
                }
            }

            // The counter advances whether or not the upload succeeded, so one rejected record
            // does not stall the chain. With 3 records where the second fails, the counter goes 1,
            // 2, 3, and at 3 the phase completes.
            syncDataServerCountTestDrive++;
            Log.v(LOG_TAG, "************ SENDING FI DONE NUMBER " + syncDataServerCountTestDrive + " TO SERVER ***********");
            // Last record done: synced FI rows are deleted, the global flag is cleared, and
            // getAllEnquiry ends the chain by signing out.
            if (syncDataServerCountTestDrive == totalNumberofFIDoneDataToSync) {
                enquiryQueries.deleteAllFIDoneSyncedData();
                ApplicationUtils.showSnackBar(mContext, "All FI Done Data Synced on DMS...", Snackbar.LENGTH_LONG).show();
                ApplicationConstants.isSyncAllRunning = false;
                Log.e(LOG_TAG, "ApplicationConstants.isSyncAllRunning : " + ApplicationConstants.isSyncAllRunning);
                getAllEnquiry();


            } else {
                // Not finished yet: the bar is moved forward and the record at the new index is
                // sent. Its response re-enters this callback.
                progressDialog.setProgress(syncDataServerCountTestDrive);
                sendFIDoneDataToServer(financierBeanArrayList.get(syncDataServerCountTestDrive));
            }


        }
    };

    /**
     * Callback for each test drive upload. Success here means a message equal, ignoring case, to
     * "SUCCESSFUL", unlike the "SUCCESS" that the enquiry and follow-up callbacks expect.
     */
    IServerConnnectionResponseInterface iServerConnectionTestDrive = new IServerConnnectionResponseInterface() {

        @Override
        public void getServerResponse(ArrayList resultDataList, String msg) {
            if (resultDataList != null && !resultDataList.isEmpty()) {
                TestDriveServerResponse response = (TestDriveServerResponse) resultDataList.get(0);
                if (response.getMessage() != null && response.getMessage().equalsIgnoreCase("SUCCESSFUL")) {
                    TestDriveDBBean testdrivedbBeanObj = testDriveDBBeans.get(syncDataServerCountTestDrive);
                    testdrivedbBeanObj.setSyncStatus("Y");
                    // Writes the "Y" status back to the local row, keyed by its enquiry id, so
                    // deleteAllTestDriveSyncedData can remove it when the phase ends.
                    testDriveQueries.insertorUpdateTestDriveData(testdrivedbBeanObj, String.valueOf(testdrivedbBeanObj.getEnquiryid()));
                }
            }
            syncDataServerCountTestDrive++;
            Log.v(LOG_TAG, "************ SENDING TEST DRIVE NUMBER " + syncDataServerCountTestDrive + " TO SERVER ***********");
            // Phase complete once the counter reaches the list size captured in
            // getAllTestDriveFromDB.
            if (syncDataServerCountTestDrive == totalNumberofTestDriveDataToSync) {


                testDriveQueries.deleteAllTestDriveSyncedData();

                ApplicationUtils.showSnackBar(mContext, "All Data Synced on DMS...", Snackbar.LENGTH_LONG).show();
                syncDataServerCountTestDrive = 0;
                Log.e(LOG_TAG, "ApplicationConstants.isSyncAllRunning : " + ApplicationConstants.isSyncAllRunning);


                // Reads the FI done list directly on this thread rather than through
                // BackgroundQueries. Its size becomes the FI phase total and the dialog max.
                financierBeanArrayList = enquiryQueries.readAllFIDoneDetails();
                totalNumberofFIDoneDataToSync = financierBeanArrayList.size();
                progressDialog.setMax(totalNumberofFIDoneDataToSync);
                progressDialog.setProgress(syncDataServerCountTestDrive);
                progressDialog.show();
                // An empty FI list skips straight to getAllEnquiry, which ends the chain.
                if (financierBeanArrayList.size() > 0) {
                    sendFIDoneDataToServer(financierBeanArrayList.get(syncDataServerCountTestDrive));
                } else {
                    getAllEnquiry();
                }

            } else {
                progressDialog.setProgress(syncDataServerCountTestDrive);
                sendTestDriveDataToServer(testDriveDBBeans.get(syncDataServerCountTestDrive));
            }


        }
    };
    /**
     * Receives the local test drive rows read by getTestDriveDataFromDB. A non-empty list starts
     * the test drive uploads at the current counter. An empty or null list deletes synced test
     * drive data and goes straight to the FI done phase, exactly as the end of
     * iServerConnectionTestDrive does.
     */
    CallBackInterface getAllTestDriveFromDB = new CallBackInterface() {
        @Override
        public void readList(List list) {
            if (list != null && !list.isEmpty()) {
                testDriveDBBeans = (ArrayList<TestDriveDBBean>) list;
                totalNumberofTestDriveDataToSync = testDriveDBBeans.size();
                progressDialog.setMax(totalNumberofTestDriveDataToSync);
                progressDialog.setProgress(syncDataServerCountTestDrive);
                progressDialog.show();
                Log.v(LOG_TAG, "****** TOTAL TEST DRIVE DATA FOR SYNC **** : " + totalNumberofTestDriveDataToSync);
                testDriveMapper = new TestDriveMapper();
                sendTestDriveDataToServer(testDriveDBBeans.get(syncDataServerCountTestDrive));
            } else {
                Log.v(LOG_TAG, "************ TEST DRIVE LIST IS EMPTY ****************");

                testDriveQueries.deleteAllTestDriveSyncedData();

                Log.e(LOG_TAG, "ApplicationConstants.isSyncAllRunning : " + ApplicationConstants.isSyncAllRunning);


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
     * Callback for each follow-up upload. A "SUCCESS" message deletes the local follow up by its
     * enquiry id. Any other reply, or an empty one, keeps the row, but the counter still advances.
     */
    IServerConnnectionResponseInterface<FollowUpServerResponse> iServerConnectionResponseInterface = new IServerConnnectionResponseInterface<FollowUpServerResponse>() {
        @Override
        public void getServerResponse(ArrayList<FollowUpServerResponse> resultDataList, String message) {
            if (resultDataList != null && !resultDataList.isEmpty()) {
                FollowUpServerResponse response = resultDataList.get(0);
                if (response.getMessage() != null && response.getMessage().equalsIgnoreCase("SUCCESS")) {
                    followUpQueries.deleteFollowupByEnquiryID(followUpBeanArrayList.get(syncDataServerCountFollowUp).getEnquiryId());
                }
            }

            syncDataServerCountFollowUp++;
            progressDialog.setProgress(syncDataServerCountFollowUp);
            Log.v(LOG_TAG, "************ SENDING FOLLOWUP NUMBER " + syncDataServerCountFollowUp + " TO SERVER ***********");
            // After the last follow up, synced follow-up data is deleted, the counter is reset,
            // the dialog is dismissed and the test drive phase starts.
            if (syncDataServerCountFollowUp == totalNumberofFollowUpToSync) {
                followUpQueries.deleteAllFollowUpSyncedData();
                syncDataServerCountFollowUp = 0;
                //moveNext to testdrive
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                getTestDriveDataFromDB();
            } else {
                sendFollowUpDataToServer(followUpBeanArrayList.get(syncDataServerCountFollowUp));
            }
        }
    };
    /**
     * Receives the follow ups read by getFollowUpDataFromDB. A null list does nothing, so the
     * chain stops there. An empty list deletes synced follow-up data and moves on to test drives.
     */
    CallBackInterface<ma.mahindra.pocketworldmix.beans.databasebeans.FollowUpBean> followUpBeanCallBackInterface =
            new CallBackInterface<ma.mahindra.pocketworldmix.beans.databasebeans.FollowUpBean>() {
                @Override
                public void readList(List<ma.mahindra.pocketworldmix.beans.databasebeans.FollowUpBean> list) {
                    if (list != null) {
                        followUpBeanArrayList = (ArrayList<ma.mahindra.pocketworldmix.beans.databasebeans.FollowUpBean>) list;
                        if (!followUpBeanArrayList.isEmpty()) {
                            totalNumberofFollowUpToSync = followUpBeanArrayList.size();
                            Log.v(LOG_TAG, "****** TOTAL FOLLOW UP DATA FOR SYNC **** : " + totalNumberofFollowUpToSync);
                            progressDialog.setMax(followUpBeanArrayList.size());
                            progressDialog.setMessage("Uploading Follow Ups to DMS...");
                            if (!progressDialog.isShowing()) {
                                progressDialog.show();
                            }
                            // The mapper is created here, before the first send, because
                            // sendFollowUpDataToServer uses this field to convert each row.
                            followUpMapper = new FollowUpMapper();
                            sendFollowUpDataToServer(followUpBeanArrayList.get(syncDataServerCountFollowUp));
                        } else {
                            Log.v(LOG_TAG, "***** FOLLOW UP LIST EMPTY ********");
                            Log.v(LOG_TAG, "***** DELETING ALL SYNCING DATA FRO DB ********");
                            followUpQueries.deleteAllFollowUpSyncedData();
                            syncDataServerCountFollowUp = 0;
                            if (progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            getTestDriveDataFromDB();
                        }
                    }
                }
            };
    /**
     * totalNumberofTestDriveDataToSync is set in getAllTestDriveFromDB and compared against in
     * iServerConnectionTestDrive.
     */
    private int totalNumberofTestDriveDataToSync = 0, totalNumberOfQuickEnquiryToSync = 0;
    /**
     * Offset the content frame was last moved to on the pre-API-11 path. Each new
     * TranslateAnimation starts from here.
     */
    private float lastTranslate = 0.0f;

    /**
     * Fired by name after each enquiry is synced. It clears the recycled view pool so cached row
     * views are rebound rather than reused, then refreshes the adapter so the drawer counts are
     * redrawn.
     */
    private BroadcastReceiver drawerCounterRefreshReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (drawerRecylcerAdapter != null) {
                try {
                    rvDrawerRecycler.getRecycledViewPool().clear();
                    drawerRecylcerAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };
    /**
     * Rebuilds the drawer from scratch: bindData refreshes drawerItemsBeans, then a new adapter is
     * installed. The null check means nothing happens before onCreate has created the first
     * adapter.
     */
    private BroadcastReceiver drawerIconChangeReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (drawerRecylcerAdapter != null) {
                try {
                    MPWApplication.getInstance().bindData();
                    drawerRecylcerAdapter = new DrawerRecylcerAdapter(MPWMainActivity.this, MPWApplication.getInstance().drawerItemsBeans, MPWMainActivity.this);
                    rvDrawerRecycler.setAdapter(drawerRecylcerAdapter);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: the layout and mContext must exist before initView, and initView runs
        // before the redirects so the query objects exist even on those paths.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mContext = this;
        MPWApplication mpwApplication = (MPWApplication) getApplication();
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        mpwSharedPref = new MPWSharedPref(mContext);
        initView();
        // When the version code stored from the server equals the installed one, the update flag
        // is cleared first. An already updated app is therefore not sent to the update screen by
        // the check below.
        if (mpwSharedPref.getServerAppVersionCode() == ApplicationUtils.getAppVersionCode(getApplicationContext()))
            mpwSharedPref.setUpdateApplicationFlag(false);

        // Returning after finish keeps the rest of the setup, such as receivers and fragments,
        // from running for an activity that is closing.
        if (mpwSharedPref.isApplicationNeedToBeUpdated()) {
            Intent intent = new Intent(this, UpdateApplicationActivity.class);
            intent.putExtra("FLAG", true);
            startActivity(intent);
            finish();
            return;
        }

        // An empty stored IMEI means the device has not signed in yet. The device id is saved,
        // then the user is sent to SignInActivity.
        if (mpwSharedPref.getDeviceIMEI().equalsIgnoreCase("")) {
            mpwSharedPref.setDeviceIMEI(ApplicationUtils.getDeviceUniqueIMEI());
            startActivity(new Intent(mContext, SignInActivity.class));
            finish();
            return;
        }
        IMEI_CODE = mpwSharedPref.getDeviceIMEI();
        // Runs once: the welcome dialog shows the stored IMEI, the flag is flipped so it is not
        // shown again, and the auto-sync timestamp starts from now.
        if (mpwSharedPref.isFirstTimeUser()) {
            IMEIWelcomeDialog imeiWelcomeDialog = new IMEIWelcomeDialog();
            Bundle bundle = new Bundle();
            bundle.putString("IMEI_KEY", mpwSharedPref.getDeviceIMEI());
            imeiWelcomeDialog.setArguments(bundle);
            imeiWelcomeDialog.show(getSupportFragmentManager(), imeiWelcomeDialog.getClass().getSimpleName());
            mpwSharedPref.setFirstTimeUser(false);
            mpwSharedPref.setLastAutoSyncTS(System.currentTimeMillis());
        }
        // Both receivers listen for plain action strings that other code sends locally. They are
        // removed in onDestroy.
        LocalBroadcastManager.getInstance(mContext).registerReceiver(drawerCounterRefreshReceiver, new IntentFilter("drawerCounterRefreshReceiver"));
        LocalBroadcastManager.getInstance(mContext).registerReceiver(drawerIconChangeReceiver, new IntentFilter("drawerIconChangeReceiver"));
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setToolbarTitle(R.string.text_dashboard);
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        mFrameLayout = (FrameLayout) findViewById(R.id.content_main);
        ImageView imgClose = (ImageView) findViewById(R.id.ic_close);
        imgClose.setOnClickListener(this);
        fabNewEnquiry = (FloatingActionButton) findViewById(R.id.fab_newEnquiry);
        fabNewEnquiry.setOnClickListener(this);
        rvDrawerRecycler = (RecyclerView) findViewById(R.id.rv_drawer_recycler);
        // Slides the content along with the drawer: moveFactor = drawer width × slideOffset. A
        // 300px drawer half open (0.5) moves the frame 150px.
        final ActionBarDrawerToggle mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close) {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                float moveFactor = (drawerView.getWidth() * slideOffset);

                // From API 11 a plain translation is enough. Below that, a zero-length
                // TranslateAnimation from lastTranslate with fillAfter holds the frame at the new
                // offset.
                if (Build.VERSION.SDK_INT >= 11) {
                    mFrameLayout.setTranslationX(moveFactor);
                } else {
                    TranslateAnimation anim = new TranslateAnimation(lastTranslate, moveFactor, 0.0f, 0.0f);
                    anim.setDuration(0);
                    anim.setFillAfter(true);
                    mFrameLayout.startAnimation(anim);
                    lastTranslate = moveFactor;
                }
            }
        };
        // The toggle's own indicator is hidden and replaced by the menu drawable. The navigation
        // click listener set next decides whether the drawer may open.
        mDrawerToggle.setDrawerIndicatorEnabled(false);
        mDrawerToggle.setHomeAsUpIndicator(R.drawable.menu);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The drawer opens only after master sync has completed. Otherwise a snackbar
                // offers to start MasterSyncInitiater.
                if (mpwSharedPref.isMaterSyncCompleted()) {
                    mDrawerLayout.openDrawer(Gravity.START);
                } else {
                    ApplicationUtils.showSnackBar(mContext, fabNewEnquiry, "Please preform master sync first.", Snackbar.LENGTH_LONG).
                            setAction("Start Sync", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    MasterSyncInitiater.getInstance(mContext).startMasterSync();
                                }
                            }).show();
                }
            }
        });
        mDrawerLayout.addDrawerListener(mDrawerToggle);
        mDrawerToggle.syncState();
        rvDrawerRecycler.setLayoutManager(new LinearLayoutManager(mContext));
        // bindData must run before the adapter is built so drawerItemsBeans is filled.
        mpwApplication.bindData();
        drawerRecylcerAdapter = new DrawerRecylcerAdapter(mContext, mpwApplication.drawerItemsBeans, this);
        rvDrawerRecycler.setAdapter(drawerRecylcerAdapter);
        // The start screen depends on master sync: the dashboard once it is done, otherwise
        // settings.
        if (mpwSharedPref.isMaterSyncCompleted()) {
            //Go for Dashboard
            replaceFragment(ma.mahindra.pocketworldmix.fragments.FragmentDashboard.newInstance());
        } else {
            replaceFragment(ma.mahindra.pocketworldmix.fragments.FragmentSettings.newInstance());
        }

        //Phone receiver
        phoneStateReceiver = new PhoneStateReceiver();
        getApplicationContext().registerReceiver(phoneStateReceiver, new
                IntentFilter(TelephonyManager.ACTION_PHONE_STATE_CHANGED));


        // Starts the FCM id update service on every successful onCreate.
        startService(new Intent(this, UpdateFCMIDService.class));
    }

    /**
     * Creates the query helpers on the application context and configures the shared progress
     * dialog. It is non-cancelable so the user cannot dismiss it partway through a sync chain.
     */
    private void initView() {
        enquiryQueries = new EnquiryQueries<>(mContext.getApplicationContext());
        followUpQueries = new FollowUpQueries<>(mContext.getApplicationContext());
        testDriveQueries = new TestDriveQueries<>(mContext.getApplicationContext());
        progressDialog = new ProgressDialog(mContext);
        progressDialog.setIndeterminate(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setCancelable(false);
        progressDialog.setProgress(0);
        Drawable customStyle = getResources().getDrawable(R.drawable.progress_bar_style);
        progressDialog.setProgressDrawable(customStyle);
    }


    /**
     * Starts the full sync chain, only when the network is available; offline it does nothing. It
     * raises the global flag, resets the enquiry counter, and sets the dialog max from the
     * database count. It then reads the enquiries in the background, and the result arrives in
     * readList.
     */
    private void callAPI() {
        if (ApplicationUtils.isInternetConnectionAvailable(this)) {
            ApplicationConstants.isSyncAllRunning = true;
            Log.e(LOG_TAG, "ApplicationConstants.isSyncAllRunning : " + ApplicationConstants.isSyncAllRunning);
            Log.v(LOG_TAG, "********* SYNCING ALL CLICKED *************");
            syncedDataServerCountEnquiries = 0;
            totalNumberofDataToSync = enquiryQueries.getCountOfEnquiryToBeSYNC();
            // The enquiry callback finishes its phase when the counter equals this count, not the
            // length of the list that readList later receives.
            progressDialog.setMax(totalNumberofDataToSync);
            if (progressDialog != null && !progressDialog.isShowing()) {
                progressDialog.setMessage("Uploading Enquiries to DMS...");
                progressDialog.show();
            }
            Log.v(LOG_TAG, "****** GETTING ENQUIRY DATA FROM DATABASE **********");
            new BackgroundQueries<>(this, "read_all_enquiry", "APP_ENQUIRY_TABLE", this).execute("");
        }
    }

    // OnDrawerItemClickListener
    @Override
    public void onDrawerItemClicked(View view, int position) {
        // The drawer is closed first. Every item then needs master sync to be complete, otherwise
        // the same sync snackbar as the toolbar button is shown.
        if (mDrawerLayout.isDrawerOpen(Gravity.START))
            mDrawerLayout.closeDrawer(Gravity.START);
        if (!mpwSharedPref.isMaterSyncCompleted()) {
            ApplicationUtils.showSnackBar(mContext, fabNewEnquiry, "Please preform master sync first.", Snackbar.LENGTH_LONG).
                    setAction("Start Sync", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MasterSyncInitiater.getInstance(mContext).startMasterSync();
                        }
                    }).show();
        } else {
            // Positions are fixed indices: 0 notifications and 9 the external web page both need
            // network; 2 opens the segment bottom sheet; 1 and 3–8 replace the content fragment.
            // Any other position does nothing.
            switch (position) {
                case 0:
                    if (ApplicationUtils.isInternetConnectionAvailable(this))
                        replaceFragment(ma.mahindra.pocketworldmix.fragments.FragmentNotifications.newInstance());
                    else
                        ApplicationUtils.showSnackBar(mContext, mContext.getResources().getString(R.string.no_internet_connection), Snackbar.LENGTH_SHORT).show();
                    break;
                case 1:
                    replaceFragment(ma.mahindra.pocketworldmix.fragments.FragmentDashboard.newInstance());
                    break;
                case 2:
                    init_modal_bottomsheet();
                    break;
                case 3:
                    replaceFragment(ma.mahindra.pocketworldmix.fragments.FragmentQuickEnquiryList.newInstance());
                    break;
                case 4:
                    replaceFragment(ma.mahindra.pocketworldmix.fragments.FragmentFollowupListing.newInstance(null, null));
                    break;
                case 5:
                    replaceFragment(ma.mahindra.pocketworldmix.fragments.FragmentTestDriveListing.newInstance());
                    break;
                case 6:
                    replaceFragment(ma.mahindra.pocketworldmix.fragments.FragmentDraft.newInstance());
                    break;
                case 7:
                    replaceFragment(ma.mahindra.pocketworldmix.fragments.FragmentOTFListing.newInstance(null, null));
                    break;
                case 8:
                    replaceFragment(ma.mahindra.pocketworldmix.fragments.FragmentSettings.newInstance());
                    break;
                case 9:
                    if (ApplicationUtils.isInternetConnectionAvailable(this))
                        openOneViewWebPage();
                    else
                        ApplicationUtils.showSnackBar(mContext, mContext.getResources().getString(R.string.no_internet_connection), Snackbar.LENGTH_SHORT).show();
                    break;
            }
        }
    }

    public void replaceFragment(Fragment fragment) {
        // The floating button is visible by default and hidden only for the fragment types listed
        // below. Any type not listed keeps the previous toolbar title.
        fabNewEnquiry.setVisibility(View.VISIBLE);
        if (fragment instanceof ma.mahindra.pocketworldmix.fragments.FragmentDashboard) {
            setToolbarTitle(R.string.text_dashboard);
        } else if (fragment instanceof ma.mahindra.pocketworldmix.fragments.FragmentFollowupListing) {
            setToolbarTitle(R.string.text_follow_ups);
        } else if (fragment instanceof ma.mahindra.pocketworldmix.fragments.FragmentTestDriveListing) {
            setToolbarTitle(R.string.text_test_drives);
            fabNewEnquiry.setVisibility(View.GONE);
        } else if (fragment instanceof ma.mahindra.pocketworldmix.fragments.FragmentDraft) {
            setToolbarTitle(R.string.text_drafts);
        } else if (fragment instanceof ma.mahindra.pocketworldmix.fragments.FragmentSettings) {
            setToolbarTitle(R.string.text_settings);
            fabNewEnquiry.setVisibility(View.GONE);
        } else if (fragment instanceof ma.mahindra.pocketworldmix.fragments.FragmentNotifications) {
            setToolbarTitle(R.string.text_notifications);
            fabNewEnquiry.setVisibility(View.GONE);
        } else if (fragment instanceof ma.mahindra.pocketworldmix.fragments.FragmentQuickEnquiryList) {
            setToolbarTitle(R.string.text_quick_enquiry);
            fabNewEnquiry.setVisibility(View.GONE);
        } else if (fragment instanceof ma.mahindra.pocketworldmix.fragments.FragmentOTFListing) {
            setToolbarTitle(R.string.text_otf_follow_ups);
            fabNewEnquiry.setVisibility(View.GONE);
        }
        // The transaction is not added to the back stack, so onBackPressed handles navigation back
        // to the dashboard.
        getSupportFragmentManager().beginTransaction().replace(R.id.content_main, fragment).commit();
    }

    public void setToolbarTitle(int title) {
        // getSupportActionBar is only non-null after setSupportActionBar, so this must not run
        // before that call in onCreate.
        getSupportActionBar().setTitle(title);
    }

    @Override
    public void onClick(View v) {
        // Any handled click closes an open drawer first. For ic_close, that is all the click does.
        if (mDrawerLayout.isDrawerOpen(Gravity.START))
            mDrawerLayout.closeDrawer(Gravity.START);
        switch (v.getId()) {
            case R.id.ic_close:
                break;
            case R.id.fab_newEnquiry:
                // The floating button opens the bottom sheet, whose two buttons come back to this
                // method.
                init_modal_bottomsheet();
                break;
            case R.id.btn_seg_comm:
                // btn_seg_comm opens the enquiry form with segment "C" and btn_seg_persnl with
                // "P". bottomSheetDialog is the sheet built by init_modal_bottomsheet, the only
                // place these buttons get this listener.
                Intent intentC = new Intent(mContext, EnquiryFormActivity.class);
                intentC.putExtra("enquiry_segment", "C");
                startActivity(intentC);
                bottomSheetDialog.dismiss();
                break;
            case R.id.btn_seg_persnl:
                Intent intentP = new Intent(mContext, EnquiryFormActivity.class);
                intentP.putExtra("enquiry_segment", "P");
                startActivity(intentP);
                bottomSheetDialog.dismiss();
                break;
        }
    }

    /**
     * Builds a new sheet on each call and stores it in bottomSheetDialog, so onClick dismisses the
     * most recently shown one. It can be closed by back or by touching outside.
     */
    public void init_modal_bottomsheet() {
        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.modal_bottomsheet, null);
        bottomSheetDialog = new BottomSheetDialog(this);
        bottomSheetDialog.setContentView(dialogView);
        bottomSheetDialog.show();
        bottomSheetDialog.setCanceledOnTouchOutside(true);
        bottomSheetDialog.setCancelable(true);
        // The button stored as btnPersonal is btn_seg_comm, which leads to segment "C" in onClick.
        Button btnPersonal = (Button) dialogView.findViewById(R.id.btn_seg_comm);
        btnPersonal.setOnClickListener(this);
        Button btnCommercial = (Button) dialogView.findViewById(R.id.btn_seg_persnl);
        btnCommercial.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer. Only the dashboard lets back leave the activity. The
        // quick enquiry form asks for confirmation. Before master sync, back offers the sync
        // instead of navigating. Any other screen returns to the dashboard.
        if (mDrawerLayout.isDrawerOpen(Gravity.START)) {
            mDrawerLayout.closeDrawer(Gravity.START);
        } else {
            if (getSupportFragmentManager().findFragmentById(R.id.content_main) instanceof ma.mahindra.pocketworldmix.fragments.FragmentDashboard) {
                super.onBackPressed();
            } else if (getSupportFragmentManager().findFragmentById(R.id.content_main) instanceof ma.mahindra.pocketworldmix.fragments.FragmentQuickEnquiryForm) {
                ApplicationUtils.showSnackBar(mContext, fabNewEnquiry, "Sure Want To Go Back?", Snackbar.LENGTH_LONG).
                        setAction("Yes", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Calls the activity's own super implementation from inside the
                                // listener, bypassing the checks above.
                                MPWMainActivity.super.onBackPressed();
                            }
                        }).show();
            } else if (!mpwSharedPref.isMaterSyncCompleted()) {
                ApplicationUtils.showSnackBar(mContext, fabNewEnquiry, "Please preform master sync first.", Snackbar.LENGTH_LONG).
                        setAction("Start Sync", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                MasterSyncInitiater.getInstance(mContext).startMasterSync();
                            }
                        }).show();
            } else {
                replaceFragment(ma.mahindra.pocketworldmix.fragments.FragmentDashboard.newInstance());
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Once per screen, requests the five permissions under request code 77 when any runtime
        // one is missing. SYSTEM_ALERT_WINDOW is not checked: this request never grants it.
        if (!permissionsRequested && (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {
            permissionsRequested = true;
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS, Manifest.permission.SYSTEM_ALERT_WINDOW, Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 77);
        }
        // The same receiver is registered for the two actions and unregistered in onPause, so it
        // is only active while the activity is in the foreground.
        if (mRegistrationBroadcastReceiver != null) {
            LocalBroadcastManager.getInstance(this).registerReceiver(mRegistrationBroadcastReceiver,
                    new IntentFilter("registrationComplete"));
            LocalBroadcastManager.getInstance(this).registerReceiver(mRegistrationBroadcastReceiver,
                    new IntentFilter("pushNotification"));
        }
        // clear the notification area when the app is opened
        NotificationUtils.clearNotifications(getApplicationContext());
    }

    @Override
    protected void onPause() {
        // Unregistered before super.onPause, mirroring the registration in onResume.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mRegistrationBroadcastReceiver);
        super.onPause();
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        Log.e(LOG_TAG, "onNetworkChange & isConnected " + isConnected);
        // Returns early while a sync chain is running; otherwise only the log line runs.
        if (isConnected && ApplicationConstants.isSyncAllRunning) {
            Log.e(LOG_TAG, "returning on n/w chng Coz isSyncAllRunning : " + ApplicationConstants.isSyncAllRunning);
            return;
        }
    }

    /**
     * Method to display the firebase id in logs
     */
    private void displayFirebaseRegId() {
        // Also leaves the id in str_regID, which registerUser overwrites with the same preference
        // value.
        str_regID = mpwSharedPref.getFirebaseRegID();
        Log.e(LOG_TAG, "Firebase reg id: " + str_regID);
    }

    // open the web page in the normal web browser
    public void openOneViewWebPage() {
        try {
            // If no app can handle the VIEW intent, startActivity throws and the catch shows a
            // retry snackbar instead.
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://portal.example/view/"));
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            ApplicationUtils.showSnackBar(mContext, "Please Try After Sometime.", Snackbar.LENGTH_SHORT).show();
        }
    }

    // CallBackInterface Methods

    @Override
    public void readList(List list) {
        // Entry point of the enquiry phase, called by BackgroundQueries with the local enquiries.
        // A non-empty list starts sending at the current counter, which callAPI set to 0.
        if (list != null && !list.isEmpty()) {
            flatEnquiryBeanArrayList = (ArrayList<FlatEnquiryBean>) list;
            Log.v(LOG_TAG, "******* TOTAL ENQUIRY GOING TO SYNC : " + flatEnquiryBeanArrayList.size());
            sendDataOnServer(syncedDataServerCountEnquiries);
        } else {
            Log.v(LOG_TAG, "********* ENQUIRY LIST EMPTY ************** ");

            // Nothing to upload: synced enquiry rows are still purged and the counter reset before
            // moving on to follow ups.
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

    // SERVER SYNCING METHODS

    private void sendDataOnServer(int count) {
        // Sends the enquiry at index count. A server id that is non-null and empty means the
        // enquiry was never created, so it goes as a POST create. A null or non-empty id goes as a
        // PUT update. For example "" → create, "E12" → update, null → update.
        try {
            if (ApplicationUtils.isInternetConnectionAvailable(this)) {
                Log.v(LOG_TAG, "******* SENDING DATA NUMBER  : " + count + " TO SERVER *********");
                EnquiryMapper enquiryMapper = new EnquiryMapper(mContext.getApplicationContext());
                FlatEnquiryBean flatEnquiryBean = flatEnquiryBeanArrayList.get(count);
                EnquiryFormBean enquiryFormBean = enquiryMapper.setEnquiryFromDB(flatEnquiryBean);
                // Reset for every enquiry so a feedback bean built for an earlier enquiry is never
                // pushed after this one's response.
                custFeedbackAppPushEnquiryBean = null;
                if (flatEnquiryBean.getEnquiryServerId() != null && flatEnquiryBean.getEnquiryServerId().length() <= 0) {
                    try {
                        // Only new enquiries of type "WLK" get a feedback-app bean. It is pushed
                        // later, after the create call succeeds. A failure while building it only
                        // skips the push.
                        if (enquiryFormBean.getEnquiryType().equalsIgnoreCase("WLK")) {
                            custFeedbackAppPushEnquiryBean = getCustomerFeedbackAppPushEnquiryData(enquiryFormBean, flatEnquiryBean);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Log.v(LOG_TAG, "******* INSERTING DATA ON SERVER ***********");
                    new ServerConnection<EnquiryFormBean>(false,
                            this, "https://api.example/dms_prod/MPWPersonal/createEnquiry",
                            enquiryFormBean, CreateEnquiryResponse.class,
                            "POST", "service_type_enquiry",
                            syncingEnquiryDataResultInterface).execute(IMEI_CODE);
                } else {
                    Log.v(LOG_TAG, "******* UPDATING DATA ON SERVER *********");
                    new ServerConnection<EnquiryFormBean>(false,
                            this, "https://api.example/dms_prod/MPWPersonal/updateEnquiry",
                            enquiryFormBean, CreateEnquiryResponse.class,
                            "PUT", "service_type_enquiry",
                            syncingEnquiryDataResultInterface).execute(IMEI_CODE);
                }
            } else {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                    ApplicationConstants.isSyncAllRunning = false;
                    Log.e(LOG_TAG, "ApplicationConstants.isSyncAllRunning : " + ApplicationConstants.isSyncAllRunning);
                }
                ApplicationUtils.showSnackBar(mContext, getResources().getString(R.string.no_internet_connection), Snackbar.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            // Covers errors such as an index outside the list or a mapping failure. The chain
            // stops and the user is asked to retry.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
                ApplicationConstants.isSyncAllRunning = false;
                Log.e(LOG_TAG, "ApplicationConstants.isSyncAllRunning : " + ApplicationConstants.isSyncAllRunning);
            }
            e.printStackTrace();
            ApplicationUtils.showSnackBar(mContext, "Something wen't wrong\nPlease try again...", Snackbar.LENGTH_LONG).show();
        }
    }

    // Using IServerConnectionResponseInterface for enquiries

    IServerConnnectionResponseInterface syncingEnquiryDataResultInterface = new IServerConnnectionResponseInterface() {

        @Override
        public void getServerResponse(ArrayList dataList, String message) {
            if (dataList != null && !dataList.isEmpty()) {
                CreateEnquiryResponse createEnquiryResponse = (CreateEnquiryResponse) dataList.get(0);
                if (createEnquiryResponse.getMessage() != null &&
                        createEnquiryResponse.getMessage().equalsIgnoreCase("SUCCESS")) {
                    // Test drive rows are repointed from the local enquiry id to the server's id
                    // before the local enquiry is deleted. The later test drive phase then refers
                    // to the server enquiry.
                    testDriveQueries.updateServerEnquiryID(
                            flatEnquiryBeanArrayList.get(syncedDataServerCountEnquiries).getEnquiryId(),
                            createEnquiryResponse.getEnquiryId());
                    enquiryQueries.deleteEnquiryByEnquiryID(
                            flatEnquiryBeanArrayList.get(syncedDataServerCountEnquiries).getEnquiryId());
                    // Tells the drawer to redraw its counters, now that one local enquiry is gone.
                    Intent intent = new Intent("drawerCounterRefreshReceiver");
                    LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
                    // Only set for new walk-in enquiries. The server's new enquiry id is attached
                    // before the push, which runs independently of the chain.
                    if (custFeedbackAppPushEnquiryBean != null) {
                        custFeedbackAppPushEnquiryBean.setSalesGenieEnquiryId(createEnquiryResponse.getEnquiryId());
                        new ServerConnection<CustFeedbackAppPushEnquiryBean>(false, getApplicationContext(),
                                "https://feedback.example/api/Enquiry/PushEnquiry",
                                custFeedbackAppPushEnquiryBean, CustFeedbackAppEnquiryResponse.class, "POST",
                                "CUSTOMER_FEEDBACK_APP_PUSH_ENQUIRY", responseInterfacePushEnquiry).execute(IMEI_CODE);
                    }
                } else {
                    // A rejected enquiry stays in the database with the server's message stored
                    // against it, so it is retried on the next sync.
                    enquiryQueries.insertMessageFromCreateEnquiryResponse(
                            flatEnquiryBeanArrayList.get(syncedDataServerCountEnquiries).getEnquiryId(),
                            createEnquiryResponse.getMessage());
                }
                syncedDataServerCountEnquiries++;
                progressDialog.setProgress(syncedDataServerCountEnquiries);
                // Phase done when the counter reaches the count taken in callAPI. Synced rows are
                // purged, the drawer refreshed, the counter reset and the follow-up phase started.
                if (syncedDataServerCountEnquiries == totalNumberofDataToSync) {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    Log.v(LOG_TAG, "********* ALL DATA SYNCED WITH SERVER  *********");
                    Log.v(LOG_TAG, "********* DELETING ALL SYNCED DATA  *********");
                    enquiryQueries.deleteAllEnquirySyncedData();
                    Intent intent = new Intent("drawerCounterRefreshReceiver");
                    LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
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
                ApplicationUtils.showSnackBar(mContext, message, Snackbar.LENGTH_LONG).show();
            }
        }
    };

    /**
     * Copies customer and product fields into the feedback-app bean. Age is fixed at "0", and the
     * consultant code and enquiry id start empty.
     */
    private CustFeedbackAppPushEnquiryBean getCustomerFeedbackAppPushEnquiryData(
            EnquiryFormBean enquiryFormBean, FlatEnquiryBean flatEnquiryBean) {
        SimpleDateFormat sdf2 = new SimpleDateFormat("dd/MM/yyyy");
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
        KVPairOperation kvPairOperation = new KVPairOperation(this);
        // The consultant profile is read as a JSON string from the key-value store. If it is
        // missing, not JSON, or the occupation lookup fails, the catch keeps the values set above.
        String dsc_json_string = kvPairOperation.getValueForKey("mpw_dsc_profile");
        try {
            MasterSyncQueries masterSyncQueries = new MasterSyncQueries(mContext);
            JSONObject jsonObject = new JSONObject(dsc_json_string);
            if (jsonObject.has("DMSEMPCode")) {
                pushEnquiryBean.setSalesConsultantCode(jsonObject.getString("DMSEMPCode"));
            }
            // Replaces the occupation code copied earlier with the description that
            // MASTER_OCCUPATION maps that code to.
            pushEnquiryBean.setCustomerOccupation(masterSyncQueries
                    .getNameFromCodeForAll("MASTER_OCCUPATION",
                            "Description", "Code",
                            enquiryFormBean.getCustomerDetails().getOccupationType()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // The stored timestamp is parsed as epoch milliseconds and formatted dd/MM/yyyy. A
            // non-numeric timestamp is caught and leaves the date unset.
            pushEnquiryBean.setDate(sdf2.format(new Date(Long.parseLong(flatEnquiryBean.getTimestamp()))));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pushEnquiryBean;
    }

    /**
     * Reads the follow ups due for upload in the background. The result goes to
     * followUpBeanCallBackInterface, not to this activity's readList.
     */
    private void getFollowUpDataFromDB() {
        new BackgroundQueries<>(mContext.getApplicationContext(),
                "read_server_follow_up",
                "APP_FOLLOWUP_TABLE", followUpBeanCallBackInterface)
                .execute();
    }

    /**
     * Converts the row with followUpMapper, set in followUpBeanCallBackInterface, and sends it as
     * a PUT. Its response re-enters iServerConnectionResponseInterface.
     */
    private void sendFollowUpDataToServer(ma.mahindra.pocketworldmix.beans.databasebeans.FollowUpBean followUpBean) {
        try {
            Log.v(LOG_TAG, "**** SENDING FOLLOWUP BEAN TO SERVER ****** : " + new Gson().toJson(followUpBean));
            FollowUpServerBean followUpServerBean = followUpMapper.setDBDataToServer(followUpBean);
            if (ApplicationUtils.isInternetConnectionAvailable(this)) {
                new ServerConnection<FollowUpServerBean>(false, this, "https://api.example/dms_prod/MPWPersonal/followUp"
                        , followUpServerBean, FollowUpServerResponse.class, "PUT"
                        , "service_type_followup", iServerConnectionResponseInterface).execute(IMEI_CODE);
            } else {
                // Offline: the chain stops silently, with no snackbar. The dialog and flag are
                // reset only if the dialog was showing.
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
            ApplicationUtils.showSnackBar(mContext, "Something wen't wrong\nPlease try again...", Snackbar.LENGTH_LONG).show();
        }
    }


    /**
     * Uses the same "read_server_follow_up" operation name but the APP_TEST_DRIVE table. The
     * result goes to getAllTestDriveFromDB.
     */
    private void getTestDriveDataFromDB() {
        Log.v(LOG_TAG, "************ GETTINF TEST DRIVE DATA FORM DB****************");
        new BackgroundQueries<>(this, "read_server_follow_up", "APP_TEST_DRIVE",
                getAllTestDriveFromDB).execute();
    }

    /**
     * Posts one FI done record. The response re-enters iServerConnectionFIDone, which chooses the
     * next record or ends the chain. Offline, the chain stops with the same reset as the other
     * phases.
     */
    private void sendFIDoneDataToServer(FinancierBean financierBeanObj) {

        if (enquiryQueries != null) {

            if (ApplicationUtils.isInternetConnectionAvailable(getApplicationContext())) {


                new ServerConnection<FinancierBean>(false, mContext,
                        "https://api.example/dms_prod/preSales/updateFIdetails", financierBeanObj, FinancierBeanResponse.class,
                        "POST", "SERVICE_UPDATE_FI_DONE", iServerConnectionFIDone).execute(IMEI_CODE);
            } else {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                    ApplicationConstants.isSyncAllRunning = false;
                    Log.e(LOG_TAG, "ApplicationConstants.isSyncAllRunning : " + ApplicationConstants.isSyncAllRunning);
                }
            }
        }


    }

    private void sendTestDriveDataToServer(TestDriveDBBean testDriveDBBeanObj) {
        // Conversion uses the testDriveMapper field, which getAllTestDriveFromDB and registerUser assign.
        TestDriveServerBean testDriveServerBeanObj = testDriveMapper.setDBDataToServer(testDriveDBBeanObj);
        Log.v(LOG_TAG, "**** SENDING TEST DRIVE BEAN TO SERVER ****** : " + new Gson().toJson(testDriveDBBeanObj));
        if (ApplicationUtils.isInternetConnectionAvailable(getApplicationContext())) {


            new ServerConnection<TestDriveServerBean>(false, mContext,
                    "https://api.example/dms_prod/testDriveFeedback/SetTestDriveFeedbackPersonal", testDriveServerBeanObj, TestDriveServerResponse.class,
                    "POST", "service_type_test_drive", iServerConnectionTestDrive).execute(IMEI_CODE);
        } else {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
                ApplicationConstants.isSyncAllRunning = false;
                Log.e(LOG_TAG, "ApplicationConstants.isSyncAllRunning : " + ApplicationConstants.isSyncAllRunning);
            }
        }
    }

    /**
     * Called when the last phase finishes or has nothing to send. It ends the chain by clearing
     * the global sync flag and signing out.
     */
    private void getAllEnquiry() {
        ApplicationConstants.isSyncAllRunning = false;
        goToSignInActivity();
    }

    /**
     * Clears the identity first: the static IMEI and the stored IMEI and user name. The next
     * onCreate therefore routes to SignInActivity.
     */
    public void goToSignInActivity() {
        IMEI_CODE = "";
        mpwSharedPref.setDeviceIMEI("");
        mpwSharedPref.setUserName("");


        // Deletes all local enquiries, the synced follow ups and test drives, and every key-value
        // pair, including the stored consultant profile.
        enquiryQueries.deleteAllEnquiriesData();
        followUpQueries.deleteAllFollowUpSyncedData();
        testDriveQueries.deleteAllTestDriveSyncedData();
        new KVPairOperation(mContext).deleteAll();
        // NEW_TASK with CLEAR_TASK empties the task, so back from sign-in cannot return to this
        // dashboard.
        mContext.startActivity(new Intent(mContext, SignInActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK));

        finish();
    }


    /**
     * ResultReceiver whose results are delivered on the given Handler. onReceiveResult only passes
     * them to the base class, so a result triggers no action here.
     */
    public class UpdateNotificationReceiver extends ResultReceiver {
        public UpdateNotificationReceiver(Handler handler) {
            super(handler);
        }

        @Override
        protected void onReceiveResult(int resultCode, Bundle resultData) {
            super.onReceiveResult(resultCode, resultData);
        }
    }

}
