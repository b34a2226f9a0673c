/*
 * Runs the app's master data sync as one fixed chain of steps, each fetching a master list from a
 * remote service through ServerConnection and writing it to the local database through
 * BackgroundQueriesForCUD. Within a run, every step but the last starts the next one from inside
 * its own completion callback, so steps never overlap and their order is fixed: general masters,
 * owned models, consideration sets, image data, test drive, campaigns, commercial models,
 * exchange, interested models, application-type map, Mitra, corporate, cancel reasons, pincodes,
 * image files, persona, insurance and customer interested area. The static completionCount counts
 * finished steps, and startMasterSync uses it to choose where a run resumes after an error. A
 * horizontal ProgressDialog and a Snackbar, both kept in fields, report progress, completion and
 * failure, and failures offer a Re-Try. Image files are fetched one at a time through the
 * OnImageDownloadListener callbacks, driven by the static imageCount.
 */
package ma.mahindra.pocketworldmix.mastersync;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;

import ma.mahindra.pocketworldmix.R;
import ma.mahindra.pocketworldmix.dashboard.MPWMainActivity;
import ma.mahindra.pocketworldmix.interfaces.IServerConnnectionResponseInterface;
import ma.mahindra.pocketworldmix.queries.BackgroundQueriesForCUD;
import ma.mahindra.pocketworldmix.queries.CUDCallBackInterface;
import ma.mahindra.pocketworldmix.queries.MasterSyncQueries;
import ma.mahindra.pocketworldmix.utils.ApplicationUtils;
import ma.mahindra.pocketworldmix.utils.DownloadingImageAsync;
import ma.mahindra.pocketworldmix.utils.MPWSharedPref;
import ma.mahindra.pocketworldmix.utils.SalesGenieDateUtils;
import ma.mahindra.pocketworldmix.utils.ServerConnection;

/**
 * Implements the image download listener so that each finished or failed image download calls back
 * into this class, which then moves on to the next image.
 */
public class MasterSyncInitiater implements DownloadingImageAsync.OnImageDownloadListener{

    private final static String LOG_TAG = "MasterSyncInitiater";

    /**
     * Single shared instance handed out by getInstance; the constructor is public, so other
     * instances can still be created alongside it.
     */
    private static MasterSyncInitiater masterSyncInitiater = null;
    /**
     * Replaced on every getInstance call, so dialogs, snackbars and resource lookups use the most
     * recently passed context, while most inserts use its application context instead.
     */
    private Context context;
    /**
     * Shared by all steps: each step updates this one dialog, and some steps dismiss it and store
     * a new dialog here, such as a spinner for the interested-model insert or a horizontal bar
     * sized to the image count for the image downloads.
     */
    private ProgressDialog progressDialog;
    /**
     * Holds the last snackbar shown, so startMasterSync can dismiss an error snackbar that is
     * still on screen before it begins a new run.
     */
    private Snackbar snackbar;
    /**
     * Stores the sync-completed flag and the completion dates written during the run.
     */
    private final MPWSharedPref mpwSharedPref;
    /**
     * Set by masterDownloadAllImages and read by startImageDownload and both listener callbacks,
     * which need the same query object and image list across many asynchronous calls.
     */
    private MasterSyncQueries masterSyncQueries;
    private ArrayList<GetAllImagesBean> getAllImagesBeans;
    /**
     * Keeps startMasterSync from starting a second run while one is active; it is cleared only in
     * stopMasterSync, which both the normal end of the chain and syncingError pass through.
     */
    private boolean isSyncStarted = false;
    /**
     * Static, so shared by every instance and kept between runs. completionCount is raised by each
     * step's success handler and picks the resume point in startMasterSync; imageCount is the
     * index of the next image to fetch and is set back to 0 only when the image list has been
     * walked to its end.
     */
    private static int completionCount, imageCount;

    /**
     * Does no network work; it keeps the context and creates the preferences wrapper, which is
     * final and so stays bound to the context given at construction even after getInstance swaps
     * the context field.
     */
    public MasterSyncInitiater(Context context) {
        this.context = context;
        mpwSharedPref = new MPWSharedPref(context);
    }

    /**
     * Lazily creates the shared instance, then swaps in the given context and sets completionCount
     * to 0. Because of that reset, a run begun after getInstance starts at the first step, while
     * the Re-Try action, which calls startMasterSync on the instance directly, keeps the count and
     * resumes at the step that failed.
     */
    public static MasterSyncInitiater getInstance(Context context){
        if (masterSyncInitiater == null) {
            masterSyncInitiater = new MasterSyncInitiater(context);
        }
        masterSyncInitiater.context = context;
        completionCount = 0;
        return masterSyncInitiater;
    }

    /**
     * Ends a run on both the success and the error path: it clears isSyncStarted so
     * startMasterSync can be entered again, shows the completion snackbar and dismisses the dialog
     * if it is on screen. It leaves completionCount unchanged.
     */
    private void stopMasterSync() {
        isSyncStarted = false;
        snackbar = ApplicationUtils.showSnackBar(context, "MasterSync Completed.", Snackbar.LENGTH_SHORT);
        snackbar.show();
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Entry point for a full run. When no run is active it marks the sync as not completed in
     * preferences, opens a fresh horizontal dialog, clears any snackbar still showing and starts
     * the step chosen by completionCount; when a run is active it only logs.
     */
    public void startMasterSync() {
        if (!isSyncStarted) {
            isSyncStarted = true;
            // Set to false before any step runs; only the persona step sets it back to true, so a
            // run that stops at an earlier step leaves the flag false.
            mpwSharedPref.setMaterSyncCompleted(false);
            progressDialog = new ProgressDialog(context);
            initializeHorizontalProgressDialog(progressDialog);
            // Clears an indefinite error snackbar left by a failed run so that it doesn't stay on
            // screen while the new run shows its progress.
            if (snackbar!=null && snackbar.isShown()){
                snackbar.dismiss();
            }
            // Resume from the step after the last completed one
            switch (completionCount) {
                // Each case number equals the completionCount a run holds after that many
                // successful steps, so case n starts step n+1. Example: tables and owned models
                // succeed (count 2), the consideration request fails, and Re-Try enters case 2,
                // repeating only the consideration step. The persona step has no case; it is
                // reached only from the image phase.
                case 0:
                    masterSyncGetAllTables();
                    break;
                case 1:
                    masterSyncOwnedVehicle();
                    break;
                case 2:
                    masterSyncConsidertionSets();
                    break;
                case 3:
                    masterSyncGetAllImagesIntoDB();
                    break;
                case 4:
                    masterSyncGetTestDriveData();
                    break;
                case 5:
                    masterSyncCampaignEventData();
                    break;
                case 6:
                    masterSyncGetAllCommercialInterestedModels();
                    break;
                case 7:
                    masterSyncGetAllCommercialOwnedModels();
                    break;
                case 8:
                    masterSyncGetAllExchangeModels();
                    break;
                case 9:
                    masterSyncInterestedInModel();
                    break;
                case 10:
                    masterApplicationTypeToApplicationInsert();
                    break;
                case 11:
                    masterSyncGetAllMitraForDealer();
                    break;
                case 12:
                    masterSyncGetCorporateDetails();
                    break;
                case 13:
                    masterSyncGetTDCancelReasons();
                    break;
                case 14:
                    masterSyncGetPincodeDetails();
                    break;
                case 15:
                    // A resume at this case reloads the image list and carries on from the current
                    // static imageCount rather than from the first image.
                    masterDownloadAllImages();
                    break;
                case 16:
                    masterSyncGetInsuranceDetails();
                    break;
                case 17:
                    masterSynchGetCustomerIntrestedMaster();
            }
        } else {
            Log.v(LOG_TAG,"Master Sync already started");
        }
    }

    /**
     * Progress value 17: posts the device IMEI to the insurance master service and, on success,
     * inserts the returned insurance rows and moves on to the customer interested area step. It is
     * started from the persona step's success handler rather than from the pincode step that
     * precedes it in the switch.
     */
    private void masterSyncGetInsuranceDetails() {
        updatingProgressDialog("Downloading insurance details from DMS...",17);
        new ServerConnection<>(false, context, "https://dms-gateway.example/dms_prod/BOPIntegration/GetInsuranceMaster", new InsuranceDetailsBeans(),
                InsuranceDetailsBeans.class, "POST", "GET_INSURANCE_LIST", new IServerConnnectionResponseInterface() {
            @Override
            public void getServerResponse(ArrayList serverResponse, String errorString) {
                // Only a null list counts as a request failure here, and then the errorString
                // passed back by ServerConnection becomes the text of the error snackbar.
                if (serverResponse != null ) {
                    updatingProgressDialog("Loading insurance details into local system...", 17);
                    InsuranceDetailsBeans insuranceDetailsBeans = (InsuranceDetailsBeans) serverResponse.get(0);
                    // A result of "1" inserts the rows and "0" counts the step as done without
                    // inserting anything. Any other value goes to the error path.
                    if (insuranceDetailsBeans.getIsSuccessfull().equalsIgnoreCase("1")) {
                        // The insert task is given either a single bean or a list of rows; here it
                        // gets the list from getInsuranceDetails under the MASTER_INSURANCE key.
                        new BackgroundQueriesForCUD<InsuranceDetailsBeans>(context.getApplicationContext(), "insert",
                                "MASTER_INSURANCE", null, new CUDCallBackInterface() {
                            @Override
                            public void rowID(long rowId) {
                                completionCount++;
                                // Stores today's date, formatted MM/dd/yyyy, as the temporary
                                // completion date once the insurance rows are written; the
                                // corporate step writes the same preference.
                                String lastSyncedAt = SalesGenieDateUtils.getInstance().getCurrentFollowUpDate("MM/dd/yyyy", System.currentTimeMillis());
                                mpwSharedPref.setMasterSyncCompletionDateCCTemp(lastSyncedAt);
                                masterSynchGetCustomerIntrestedMaster();
                            }
                        }, insuranceDetailsBeans.getInsuranceDetails()).execute("");
                    } else if (insuranceDetailsBeans.getIsSuccessfull().equalsIgnoreCase("0")) {
                        completionCount++;
                        masterSynchGetCustomerIntrestedMaster();
                    } else {
                        syncingError("Something went Wrong");
                    }
                } else {
                    syncingError(errorString);
                }
            }
        }).execute(MPWMainActivity.IMEI_CODE);
    }

    /**
     * Sets up a determinate horizontal bar with a maximum of 18, which matches the highest
     * progress value any step passes (the customer interested area step), styled by
     * R.drawable.progress_bar_style. The dialog can't be cancelled by the user, so it closes only
     * when code dismisses it.
     */
    public void initializeHorizontalProgressDialog (ProgressDialog progressDialog) {
        progressDialog.setIndeterminate(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setCancelable(false);
        progressDialog.setMax(18);
        progressDialog.setProgress(0);
        progressDialog.setProgressDrawable(context.getResources().getDrawable(R.drawable.progress_bar_style));
        progressDialog.setMessage("Please wait...");
        // show() can throw when the context can no longer host a window, for example after its
        // activity has finished; the exception is printed and the calling step goes on without a
        // visible dialog.
        try{
            progressDialog.show();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Same non-cancellable setup but as a spinner with no maximum, used by the single campaign
     * refresh and the interested-model insert. An exception from show() is swallowed without
     * logging.
     */
    public void initializeSpinnerProgressDialog (ProgressDialog progressDialog) {
        progressDialog.setIndeterminate(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCancelable(false);
        try{
            progressDialog.show();
        }catch (Exception e){
        }
    }

    /**
     * Every step reports through this helper; the null check lets a step run when no dialog has
     * been created, for example when masterSyncCampaignEventData is called on a fresh instance
     * outside a full run.
     */
    private void updatingProgressDialog(String message, int progress) {
        if (progressDialog != null) {
            progressDialog.setMessage(message);
            progressDialog.setProgress(progress);
        }
    }

    /**
     * Error exit for the steps: stopMasterSync ends the run and shows the completion snackbar,
     * then the snackbar field is replaced by an indefinite one carrying the given message. Its
     * Re-Try action calls startMasterSync, which resumes at the step given by completionCount,
     * because nothing here resets the count.
     */
    private void syncingError(String errorMessage) {
        stopMasterSync();
        snackbar = ApplicationUtils.showSnackBar(context, errorMessage, Snackbar.LENGTH_INDEFINITE)
                .setAction("Re-Try", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startMasterSync();
                    }
                });
        snackbar.show();
    }

    /**
     * Step 1: posts the IMEI to GetSmallMasterData with the GET_ALL_MASTER key and hands the whole
     * response bean to the insert task as one object instead of a list. The insert callback
     * doesn't check rowId, so the chain moves on to owned models whenever the task reports back,
     * whatever id it returns.
     */
    private void masterSyncGetAllTables() {
        updatingProgressDialog("Downloading Master DB from DMS...",1);
        new ServerConnection<>(false, context, "https://dms-gateway.example/dms_prod/BOPIntegration/GetSmallMasterData", new MasterAllSyncListsBean(),
                MasterAllSyncListsBean.class, "POST", "GET_ALL_MASTER", new IServerConnnectionResponseInterface() {
            @Override
            public void getServerResponse(ArrayList serverResponse, String errorString) {
                // Both a null list and a null first element count as failure and end the run
                // through syncingError.
                if ( serverResponse != null && serverResponse.get(0) != null) {
                    updatingProgressDialog("Loading Master DB into local system...",1);
                    new BackgroundQueriesForCUD<MasterAllSyncListsBean>(context.getApplicationContext(), "insert",
                            "GET_ALL_MASTER", (MasterAllSyncListsBean) serverResponse.get(0), new CUDCallBackInterface() {
                        @Override
                        public void rowID(long rowId) {
                            completionCount++;
                            masterSyncOwnedVehicle();
                        }
                    }, null).execute("");
                } else {
                    syncingError(errorString);
                }
            }
        }).execute(MPWMainActivity.IMEI_CODE);
    }

    /**
     * Last step of the chain, at progress 18, the dialog maximum. Its insert callback calls
     * stopMasterSync, which ends the run with the completion snackbar; a null response ends it
     * through syncingError instead. The rows come from getCostomerDetails and go in under
     * MODEL_WISE_CUSTOMER.
     */
    private void masterSynchGetCustomerIntrestedMaster() {
        updatingProgressDialog("Downloading Customer Intrested Area Master from DMS...", 18);
        new ServerConnection<>(false, context, "https://dms-gateway.example/dms_prod/BOPIntegration/Getcustomerinterestedareamaster", new ModelWiseCustomer(),
                ModelWiseCustomer.class, "POST", "GET_CUSTOMER_INTRESTED_AREA", new IServerConnnectionResponseInterface() {
            @Override
            public void getServerResponse(ArrayList serverResponse, String errorString) {
                // No result code is checked in this step; any non-null response goes straight to
                // the insert.
                if (serverResponse != null) {
                    updatingProgressDialog("Loading Exchange Models into local system...",18);
                    ModelWiseCustomer modelWiseCustomer = (ModelWiseCustomer) serverResponse.get(0);
                    new BackgroundQueriesForCUD<ModelWiseCustomer>(context.getApplicationContext(), "insert",
                            "MODEL_WISE_CUSTOMER", null, new CUDCallBackInterface() {
                        @Override
                        public void rowID(long rowId) {
                            completionCount++;
                            stopMasterSync();
                        }
                    }, modelWiseCustomer.getCostomerDetails()).execute("");
                } else {
                    syncingError(errorString);
                }
            }
        }).execute(MPWMainActivity.IMEI_CODE);
    }

    /**
     * Step 2: personal owned vehicle makes and models, inserted under MASTER_OWNED_MAKE_MODEL. The
     * no-data check compares against the no_data_found string resource of the current context, so
     * the 0 case is accepted only when the service's message matches that resource text, ignoring
     * case.
     */
    private void masterSyncOwnedVehicle() {
        updatingProgressDialog("Downloading Owned Models from DMS...",2);
        new ServerConnection<>(false, context, "https://dms-gateway.example/dms_prod/BOPIntegration/GetOwnedVehiclePersonal", new MasterSyncOwnedDataBean(),
                MasterSyncOwnedDataBean.class, "POST", "OWNED_MASTER", new IServerConnnectionResponseInterface() {
            @Override
            public void getServerResponse(ArrayList serverResponse, String errorString) {
                if ( serverResponse != null && serverResponse.get(0) != null) {
                    updatingProgressDialog("Loading Owned Models into local system...",2);
                    MasterSyncOwnedDataBean masterSyncOwnedDataBean = (MasterSyncOwnedDataBean) serverResponse.get(0);
                    // A result of "1" inserts the owned vehicles. A result of "0" is treated as
                    // done only when the server message equals the no_data_found string resource.
                    // Any other combination goes to the error path.
                    if (masterSyncOwnedDataBean.getIsSuccessful().equalsIgnoreCase("1")) {
                        new BackgroundQueriesForCUD<MasterSyncOwnedDataBean>(context.getApplicationContext(), "insert",
                                "MASTER_OWNED_MAKE_MODEL", null, new CUDCallBackInterface() {
                            @Override
                            public void rowID(long rowId) {
                                completionCount++;
                                masterSyncConsidertionSets();
                            }
                        }, masterSyncOwnedDataBean.getOwnedVehicles()).execute("");
                    } else if (masterSyncOwnedDataBean.getIsSuccessful().equalsIgnoreCase("0") &&
                            masterSyncOwnedDataBean.getServerMessage().equalsIgnoreCase(context.getString(R.string.no_data_found))) {
                        completionCount++;
                        masterSyncConsidertionSets();
                    } else {
                        syncingError("Something went Wrong");
                    }
                } else {
                    syncingError(errorString);
                }
            }
        }).execute(MPWMainActivity.IMEI_CODE);
    }

    /**
     * Step 3: consideration set makes and models, inserted under MASTER_CONSIDERATION_MAKE_MODEL.
     * A result of 1 inserts and 0 counts the step as done with nothing written; any other value,
     * or a null response or first element, ends the run through syncingError.
     */
    private void masterSyncConsidertionSets() {
        updatingProgressDialog("Downloading Consideration Set Models from DMS...",3);
        new ServerConnection<>(false, context, "https://dms-gateway.example/dms_prod/BOPIntegration/GetAllConsiderMaster", new MasterSyncConsiderationDataBean(),
                MasterSyncConsiderationDataBean.class, "POST", "CONSIDER_MASTER", new IServerConnnectionResponseInterface() {
            @Override
            public void getServerResponse(ArrayList serverResponse, String errorString) {
                if ( serverResponse != null && serverResponse.get(0) != null) {
                    updatingProgressDialog("Loading Consideration Set Models into local system...",3);
                    MasterSyncConsiderationDataBean masterSyncConsiderationDataBean = (MasterSyncConsiderationDataBean) serverResponse.get(0);
                    if (masterSyncConsiderationDataBean.getIsSuccessfull().equalsIgnoreCase("1")) {
                        new BackgroundQueriesForCUD<MasterSyncConsiderationDataBean>(context.getApplicationContext(), "insert",
                                "MASTER_CONSIDERATION_MAKE_MODEL", null, new CUDCallBackInterface() {
                            @Override
                            public void rowID(long rowId) {
                                completionCount++;
                                masterSyncGetAllImagesIntoDB();
                            }
                        }, masterSyncConsiderationDataBean.getConsiderationSets()).execute("");
                    } else if (masterSyncConsiderationDataBean.getIsSuccessfull().equalsIgnoreCase("0")) {
                        completionCount++;
                        masterSyncGetAllImagesIntoDB();
                    } else {
                        syncingError("Something went Wrong");
                    }
                } else {
                    syncingError(errorString);
                }
            }
        }).execute(MPWMainActivity.IMEI_CODE);
    }

    /**
     * Step 4: fetches image metadata with a GET from a separate image service. The first element
     * of the response is itself a list of GetAllImagesBean, inserted under MASTER_IMAGES; the
     * image file phase later reads its own list of images through MasterSyncQueries.
     */
    private void masterSyncGetAllImagesIntoDB() {
        updatingProgressDialog("Downloading Images Data from DMS...",4);
        new ServerConnection<>(false, context, "https://images.example/PocketWorld/Service.asmx/GetAllImages_1",
                new GetAllImagesBean(), GetAllImagesBean.class, "GET", "GET_ALL_IMAGES", new IServerConnnectionResponseInterface() {
            @Override
            public void getServerResponse(ArrayList serverResponse, String errorString) {
                if ( serverResponse != null ) {
                    updatingProgressDialog("Loading Images into local system...",4);
                    ArrayList<GetAllImagesBean> getAllImagesBeanArrayList = (ArrayList<GetAllImagesBean>) serverResponse.get(0);
                    new BackgroundQueriesForCUD<GetAllImagesBean>(context.getApplicationContext(), "insert",
                            "MASTER_IMAGES", null, new CUDCallBackInterface() {
                        @Override
                        public void rowID(long rowId) {
                            completionCount++;
                            masterSyncGetTestDriveData();
                        }
                    }, getAllImagesBeanArrayList).execute("");
                } else {
                    // Unlike most steps, a null response doesn't stop the run here: the step is
                    // counted and the chain goes on to test drive data with nothing inserted.
                    completionCount++;
                    masterSyncGetTestDriveData();
                }
            }
        }).execute(MPWMainActivity.IMEI_CODE);
    }

    /**
     * Step 5: test drive feedback master data; the whole TestDriveBean is passed to the insert as
     * one object under GET_ALL_MASTER_TEST_DRIVE. Any non-null response is inserted without a
     * result code check.
     */
    private void masterSyncGetTestDriveData() {
        updatingProgressDialog("Downloading Test Drive Data from DMS...",5);
        new ServerConnection<>(false, context, "https://dms-gateway.example/dms_prod/BOPIntegration/GetTstDrveFedBckMsterData", new TestDriveBean(),
                TestDriveBean.class, "POST", "GET_ALL_TESTDRIVE", new IServerConnnectionResponseInterface() {
            @Override
            public void getServerResponse(ArrayList serverResponse, String errorString) {
                if ( serverResponse != null ) {
                    updatingProgressDialog("Loading Test Drive Information into local system...",5);
                    TestDriveBean testDriveBean = (TestDriveBean) serverResponse.get(0);
                    new BackgroundQueriesForCUD<TestDriveBean>(context.getApplicationContext(), "insert",
                            "GET_ALL_MASTER_TEST_DRIVE", testDriveBean, new CUDCallBackInterface() {
                        @Override
                        public void rowID(long rowId) {
                            completionCount++;
                            masterSyncCampaignEventData();
                        }
                    }, null).execute("");
                } else {
                    syncingError(errorString);
                }
            }
        }).execute(MPWMainActivity.IMEI_CODE);
    }

    /**
     * Step 6 of a full run: campaign master data with the 1 insert, 0 skip, otherwise error rule.
     * It is public, so it can also be called on its own; it then still raises completionCount and
     * carries on through the rest of the chain from commercial interested models.
     */
    public void masterSyncCampaignEventData() {
        updatingProgressDialog("Downloading Campaign Event from DMS...",6);
        new ServerConnection<>(false, context, "https://dms-gateway.example/dms_prod/BOPIntegration/GetInsertCampaignMaster", new MasterSyncCampaignDataBean(),
                MasterSyncCampaignDataBean.class, "POST", "GET_CAMPAIGN_MASTER", new IServerConnnectionResponseInterface() {
            @Override
            public void getServerResponse(ArrayList serverResponse, String errorString) {
                if ( serverResponse != null && serverResponse.get(0) != null) {
                    updatingProgressDialog("Loading Campaign Event Information into local system...",6);
                    MasterSyncCampaignDataBean masterSyncCampaignDataBean = (MasterSyncCampaignDataBean) serverResponse.get(0);
                    // A result of "1" inserts the campaigns and "0" counts the step as done. Any
                    // other value goes to the error path.
                    if (masterSyncCampaignDataBean.getIsSuccessful().equalsIgnoreCase("1")) {
                        new BackgroundQueriesForCUD<MasterSyncCampaignDataBean>(context.getApplicationContext(), "insert",
                                "MASTER_CAMPAIGN_EVENT", null, new CUDCallBackInterface() {
                            @Override
                            public void rowID(long rowId) {
                                completionCount++;
                                masterSyncGetAllCommercialInterestedModels();
                            }
                        }, masterSyncCampaignDataBean.getCampaignMasterData()).execute("");
                    } else if (masterSyncCampaignDataBean.getIsSuccessful().equalsIgnoreCase("0")) {
                        completionCount++;
                        masterSyncGetAllCommercialInterestedModels();
                    } else {
                        syncingError("Something went Wrong");
                    }
                } else {
                    syncingError(errorString);
                }
            }
        }).execute(MPWMainActivity.IMEI_CODE);
    }

    /**
     * Refreshes only the campaign master, outside the step chain: it shows its own spinner, never
     * changes completionCount or isSyncStarted and starts no further step. The spinner is stored
     * in the shared progressDialog field, taking the place of whatever dialog the field held.
     */
    public void masterSyncCampaignEventDataOnly() {
        progressDialog = new ProgressDialog(context);
        initializeSpinnerProgressDialog(progressDialog);
        progressDialog.setMessage("Downloading Campaign Event from DMS...");
        new ServerConnection<>(false, context, "https://dms-gateway.example/dms_prod/BOPIntegration/GetInsertCampaignMaster", new MasterSyncCampaignDataBean(),
                MasterSyncCampaignDataBean.class, "POST", "GET_CAMPAIGN_MASTER", new IServerConnnectionResponseInterface() {
            @Override
            public void getServerResponse(ArrayList serverResponse, String errorString) {
                // The message changes before the response is checked, so it is also set on the
                // failure path just before that path dismisses the dialog.
                progressDialog.setMessage("Loading Campaign Event Information into local system...");
                // Success here needs a non-null list, a non-null first element and a result of 1;
                // a result of 0, which the full run counts as done, falls into the Re-Try branch.
                if (serverResponse != null && serverResponse.get(0) != null
                        && ((MasterSyncCampaignDataBean) serverResponse.get(0)).getIsSuccessful().equalsIgnoreCase("1")) {
                    MasterSyncCampaignDataBean masterSyncCampaignDataBean1 = (MasterSyncCampaignDataBean) serverResponse.get(0);
                    if (masterSyncCampaignDataBean1.getIsSuccessful().equalsIgnoreCase("1")) {
                        new BackgroundQueriesForCUD<MasterSyncCampaignDataBean>(context.getApplicationContext(), "insert",
                                "MASTER_CAMPAIGN_EVENT", null, new CUDCallBackInterface() {
                            @Override
                            public void rowID(long rowId) {
                                // The spinner is closed from the insert callback only on the
                                // success path; rowId isn't checked.
                                if (progressDialog != null)
                                    progressDialog.dismiss();
                            }
                        }, masterSyncCampaignDataBean1.getCampaignMasterData()).execute("");
                    }
                } else {
                    // A failure here dismisses the spinner and offers a Re-Try that runs this
                    // single refresh again.
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    snackbar = ApplicationUtils.showSnackBar(context, "Something went Wrong", Snackbar.LENGTH_INDEFINITE)
                            .setAction("Re-Try", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    masterSyncCampaignEventDataOnly();
                                }
                            });
                    snackbar.show();
                }
            }
        }).execute(MPWMainActivity.IMEI_CODE);
    }

    /**
     * Step 7: commercial interested models from the vehicle model master service, inserted under
     * MASTER_COMMERCIAL_INTERESTED with the same 1 insert, 0 skip, otherwise error rule as the
     * steps before it.
     */
    private void masterSyncGetAllCommercialInterestedModels() {
        updatingProgressDialog("Downloading Commercial Interested Models from DMS...",7);
        new ServerConnection<>(false, context, "https://dms-gateway.example/dms_prod/BOPIntegration/GetInsertVehicleModelMaster",
                new MasterCommercialInterestedModelsBean(), MasterCommercialInterestedModelsBean.class,
                "POST", "GET_COMMERCIAL_INTERSTED_MODEL", new IServerConnnectionResponseInterface() {
            @Override
            public void getServerResponse(ArrayList serverResponse, String errorString) {
                if ( serverResponse != null ) {
                    updatingProgressDialog("Loading Commercial Interested Models into local system...",7);
                    MasterCommercialInterestedModelsBean masterCommercialInterestedModelsBean = (MasterCommercialInterestedModelsBean) serverResponse.get(0);
                    if (masterCommercialInterestedModelsBean.getIsSuccessful().equalsIgnoreCase("1")) {
                        new BackgroundQueriesForCUD<MasterCommercialInterestedModelsBean>(context.getApplicationContext(), "insert",
                                "MASTER_COMMERCIAL_INTERESTED", null, new CUDCallBackInterface() {
                            @Override
                            public void rowID(long rowId) {
                                completionCount++;
                                masterSyncGetAllCommercialOwnedModels();
                            }
                        }, masterCommercialInterestedModelsBean.getVehicleMasterData()).execute("");
                    } else if (masterCommercialInterestedModelsBean.getIsSuccessful().equalsIgnoreCase("0")) {
                        completionCount++;
                        masterSyncGetAllCommercialOwnedModels();
                    } else {
                        syncingError("Something went Wrong");
                    }
                } else {
                    syncingError(errorString);
                }
            }
        }).execute(MPWMainActivity.IMEI_CODE);
    }

    /**
     * Step 8: commercial owned makes and models. This step checks no result code: a non-empty list
     * is inserted, while a null or empty list counts the step as done without writing. Example: an
     * owned-make list of size 0 goes straight on to exchange models.
     */
    private void masterSyncGetAllCommercialOwnedModels() {
        updatingProgressDialog("Downloading Commercial Owned Models from DMS...", 8);
        new ServerConnection<>(false, context, "https://dms-gateway.example/dms_prod/BOPIntegration/GetNewMakeMaster",
                new MasterCommercialOwnedModelsBean(), MasterCommercialOwnedModelsBean.class,
                "POST", "GET_COMMERCIAL_OWNED_MODEL", new IServerConnnectionResponseInterface() {
            @Override
            public void getServerResponse(ArrayList serverResponse, String errorString) {
                if ( serverResponse != null ) {
                    updatingProgressDialog("Loading Commercial Owned Models into local system...",8);
                    MasterCommercialOwnedModelsBean masterCommercialOwnedModelsBean = (MasterCommercialOwnedModelsBean) serverResponse.get(0);
                    if (masterCommercialOwnedModelsBean.getOwnedMakeModelDetails() != null && masterCommercialOwnedModelsBean.getOwnedMakeModelDetails().size()>0) {
                        new BackgroundQueriesForCUD<MasterCommercialOwnedModelsBean>(context.getApplicationContext(), "insert",
                                "MASTER_COMMERCIAL_OWNED", null, new CUDCallBackInterface() {
                            @Override
                            public void rowID(long rowId) {
                                completionCount++;
                                masterSyncGetAllExchangeModels();
                            }
                        }, masterCommercialOwnedModelsBean.getOwnedMakeModelDetails()).execute("");

                    } else {
                        completionCount++;
                        masterSyncGetAllExchangeModels();
                    }
                } else {
                    syncingError(errorString);
                }
            }
        }).execute(MPWMainActivity.IMEI_CODE);
    }

    /**
     * Step 9: exchange makes and models, inserted under MASTER_EXCHANGE_MAKE_MODEL with the 1
     * insert, 0 skip, otherwise error rule.
     */
    private void masterSyncGetAllExchangeModels() {
        updatingProgressDialog("Downloading Exchange Models from DMS...",9);
        new ServerConnection<>(false, context, "https://dms-gateway.example/dms_prod/BOPIntegration/GetAllExchangeMaster", new MasterExchangeModelsBean(),
                MasterExchangeModelsBean.class, "POST", "GET_EXCHANGE_MASTER", new IServerConnnectionResponseInterface() {
            @Override
            public void getServerResponse(ArrayList serverResponse, String errorString) {
                if ( serverResponse != null ) {
                    updatingProgressDialog("Loading Exchange Models into local system...",9);
                    MasterExchangeModelsBean masterExchangeModelsBean = (MasterExchangeModelsBean) serverResponse.get(0);
                    if (masterExchangeModelsBean.getIsSuccessfull().equalsIgnoreCase("1")) {
                        new BackgroundQueriesForCUD<MasterExchangeModelsBean>(context.getApplicationContext(), "insert",
                                "MASTER_EXCHANGE_MAKE_MODEL", null, new CUDCallBackInterface() {
                            @Override
                            public void rowID(long rowId) {
                                completionCount++;
                                masterSyncInterestedInModel();
                            }
                        }, masterExchangeModelsBean.getExchangeMakeModelDetails()).execute("");
                    } else if (masterExchangeModelsBean.getIsSuccessfull().equalsIgnoreCase("0")) {
                        completionCount++;
                        masterSyncInterestedInModel();
                    } else {
                        syncingError("Something went Wrong");
                    }
                } else {
                    syncingError(errorString);
                }
            }
        }).execute(MPWMainActivity.IMEI_CODE);
    }

    /**
     * Step 10: interested model group variants. Once the response arrives the horizontal bar is
     * set to 11, then dismissed and replaced by a spinner for the insert;
     * masterApplicationTypeToApplicationInsert puts a horizontal bar back afterwards.
     */
    private void masterSyncInterestedInModel() {
        updatingProgressDialog("Downloading Interested Models from DMS...",10);
        new ServerConnection<>(false, context, "https://dms-gateway.example/dms_prod/BOPIntegration/UpdateVehicleModelMasterPrsnl",
                new MasterVarientMakeModelDetails(), MasterVarientMakeModelDetails.class,
                "POST", "INTERESTED_MODEL", new IServerConnnectionResponseInterface() {
            @Override
            public void getServerResponse(ArrayList serverResponse, String errorString) {
                if ( serverResponse != null && serverResponse.get(0) != null) {
                    updatingProgressDialog("Loading Interested Models into local system...",11);
                    if (progressDialog != null){
                        progressDialog.dismiss();
                    }
                    progressDialog = new ProgressDialog(context);
                    initializeSpinnerProgressDialog(progressDialog);
                    progressDialog.setMessage("Loading Interested Models into local system...");
                    MasterVarientMakeModelDetails modelDetails = (MasterVarientMakeModelDetails) serverResponse.get(0);
                    // As in the owned-model step, a 0 result counts as done only when getMessage
                    // matches the no_data_found resource, ignoring case; any other combination
                    // ends the run through syncingError.
                    if (modelDetails.getIsSuccessful().equalsIgnoreCase("1")) {
                        new BackgroundQueriesForCUD<MasterVarientMakeModelDetails>(context.getApplicationContext(), "insert",
                                "MODELGROUP_VARIENT", null, new CUDCallBackInterface() {
                            @Override
                            public void rowID(long rowId) {
                                completionCount++;
                                masterApplicationTypeToApplicationInsert();
                            }
                        }, modelDetails.getMasterMakeModelDetails()).execute("");
                    } else if (modelDetails.getIsSuccessful().equalsIgnoreCase("0") &&
                            modelDetails.getMessage().equalsIgnoreCase(context.getString(R.string.no_data_found))) {
                        completionCount++;
                        masterApplicationTypeToApplicationInsert();
                    } else {
                        syncingError("Something went Wrong");
                    }
                } else {
                    syncingError(errorString);
                }
            }
        }).execute(MPWMainActivity.IMEI_CODE);
    }

    /**
     * Step 11 makes no network request: it runs a local insert under MASTER_APPTYP_TO_APP_MAP with
     * no data passed, then moves on to Mitra details. It first dismisses the spinner left by the
     * interested-model step and opens a new horizontal dialog, which starts at 0 and is then set
     * to 12. The insert task gets this context itself rather than its application context.
     */
    private void masterApplicationTypeToApplicationInsert() {
        if (progressDialog != null){
            progressDialog.dismiss();
        }
        progressDialog = new ProgressDialog(context);
        initializeHorizontalProgressDialog(progressDialog);
        updatingProgressDialog("Insert APPLICATION TYPE TO APP MAP...",12);
        new BackgroundQueriesForCUD<ModelWiseCustomer>(context, "insert",
                "MASTER_APPTYP_TO_APP_MAP", null, new CUDCallBackInterface() {
            @Override
            public void rowID(long rowId) {
                completionCount++;
                masterSyncGetAllMitraForDealer();
            }
        }, null).execute("");
    }

    /**
     * Step 12: Mitra details for the dealer, inserted under MASTER_MITRA_DETAILS with the 1
     * insert, 0 skip, otherwise error rule.
     */
    private void masterSyncGetAllMitraForDealer() {
        updatingProgressDialog("Downloading Mitra from DMS...",13);
        new ServerConnection<>(false, context, "https://dms-gateway.example/dms_prod/BOPIntegration/GetMitraDetails", new MasterMitraDetailsBean(),
                MasterMitraDetailsBean.class, "POST", "GET_ALL_MITRA_FOR_DEALER", new IServerConnnectionResponseInterface() {
            @Override
            public void getServerResponse(ArrayList serverResponse, String errorString) {
                if ( serverResponse != null ) {
                    updatingProgressDialog("Loading Mitra details into local system...",13);
                    MasterMitraDetailsBean masterMitraDetailsBean = (MasterMitraDetailsBean) serverResponse.get(0);
                    if (masterMitraDetailsBean.getIsSuccessfull().equalsIgnoreCase("1")) {
                        new BackgroundQueriesForCUD<MasterMitraDetailsBean>(context.getApplicationContext(),
                                "insert", "MASTER_MITRA_DETAILS", null, new CUDCallBackInterface() {
                            @Override
                            public void rowID(long rowId) {
                                completionCount++;
                                masterSyncGetCorporateDetails();
                            }
                        }, masterMitraDetailsBean.getMitraDetails()).execute("");
                    } else if (masterMitraDetailsBean.getIsSuccessfull().equalsIgnoreCase("0")) {
                        completionCount++;
                        masterSyncGetCorporateDetails();
                    } else {
                        syncingError("Something went Wrong");
                    }
                } else {
                    syncingError(errorString);
                }
            }
        }).execute(MPWMainActivity.IMEI_CODE);
    }

    /**
     * Step 13: corporate details, inserted under MASTER_CORPORATE_DETAILS. A successful insert
     * also writes today's date as the temporary completion date, as the insurance step does; a 0
     * result moves on without writing that date.
     */
    private void masterSyncGetCorporateDetails() {
        updatingProgressDialog("Downloading corporate details from DMS...",14);
        new ServerConnection<>(false, context, "https://dms-gateway.example/dms_prod/BOPIntegration/GetCorporateDetails", new MasterCorporateDetailBean(),
                MasterCorporateDetailBean.class, "POST", "GET_CORPORATE_DETAILS", new IServerConnnectionResponseInterface() {
            @Override
            public void getServerResponse(ArrayList serverResponse, String errorString) {
                if ( serverResponse != null ) {
                    updatingProgressDialog("Loading corporate details into local system...",14);
                    MasterCorporateDetailBean masterCorporateDetailBean = (MasterCorporateDetailBean) serverResponse.get(0);
                    if (masterCorporateDetailBean.getIsSuccessfull().equalsIgnoreCase("1")) {
                        new BackgroundQueriesForCUD<MasterCorporateDetailBean>(context.getApplicationContext(),
                                "insert", "MASTER_CORPORATE_DETAILS", null, new CUDCallBackInterface() {
                            @Override
                            public void rowID(long rowId) {
                                completionCount++;
                                String lastSyncedAt = SalesGenieDateUtils.getInstance().getCurrentFollowUpDate("MM/dd/yyyy", System.currentTimeMillis());
                                mpwSharedPref.setMasterSyncCompletionDateCCTemp(lastSyncedAt);
                                masterSyncGetTDCancelReasons();
                            }
                        }, masterCorporateDetailBean.getCorporateDetailsArrayList()).execute("");
                    } else if (masterCorporateDetailBean.getIsSuccessfull().equalsIgnoreCase("0")) {
                        completionCount++;
                        masterSyncGetTDCancelReasons();
                    } else {
                        syncingError("Something went Wrong");
                    }
                } else {
                    syncingError(errorString);
                }
            }
        }).execute(MPWMainActivity.IMEI_CODE);
    }

    /**
     * Step 14: test drive cancellation reasons from a GET on a separate service path with Role=D
     * in its query. The first element is a list inserted under
     * MASTER_TEST_DRIVE_CANCELLATION_REASON without a result code check. The bar stays at 14, the
     * value the corporate step also shows.
     */
    private void masterSyncGetTDCancelReasons() {
        updatingProgressDialog("Downloading TD Cancellation Reasons...",14);
        new ServerConnection<>(false, context, "https://dms-gateway.example/salesgenie_prod/CancelReason?Role=D", new TDCancelReasonBean(),
                TDCancelReasonBean.class, "GET", "GET_TD_CANCEL_REASONS", new IServerConnnectionResponseInterface() {
            @Override
            public void getServerResponse(ArrayList serverResponse, String errorString) {
                if ( serverResponse != null ) {
                    updatingProgressDialog("Loading TD Cancel Reasons into local system...",14);
                    ArrayList<TDCancelReasonBean> tdCancelReasonBeanArrayList = (ArrayList<TDCancelReasonBean>) serverResponse.get(0);
                    new BackgroundQueriesForCUD<TDCancelReasonBean>(context.getApplicationContext(), "insert",
                            "MASTER_TEST_DRIVE_CANCELLATION_REASON", null, new CUDCallBackInterface() {
                        @Override
                        public void rowID(long rowId) {
                            completionCount++;
                            masterSyncGetPincodeDetails();
                        }
                    }, tdCancelReasonBeanArrayList).execute("");
                } else {
                    syncingError(errorString);
                }
            }
        }).execute(MPWMainActivity.IMEI_CODE);
    }

    /**
     * Step 15: pincode masters. On a result of 1 it runs four inserts in sequence, each started
     * from the previous one's callback, and only the last success counts the step and starts the
     * image file phase; a result of 0 skips all four inserts.
     */
    private void masterSyncGetPincodeDetails() {
        updatingProgressDialog("Downloading pincode details from DMS...",15);
        new ServerConnection<>(false, context, "https://dms-gateway.example/dms_prod/BOPIntegration/GetPincodeDetails", new MasterPincodeDetails(),
                MasterPincodeDetails.class, "POST", "GET_PINCODE_DETAILS", new IServerConnnectionResponseInterface() {
            @Override
            public void getServerResponse(ArrayList serverResponse, String errorString) {
                if (serverResponse != null) {
                    updatingProgressDialog("Loading pincode details into local system...",16);
                    // Declared final so the nested anonymous callbacks can read it after this
                    // method has returned.
                    final MasterPincodeDetails masterPincodeDetails = (MasterPincodeDetails) serverResponse.get(0);
                    if (masterPincodeDetails.getIsSuccessfull().equalsIgnoreCase("1")) {
                        // State, district, tehsil and pincode are inserted one after another
                        new BackgroundQueriesForCUD<MasterPincodeDetails>(context.getApplicationContext(), "insert",
                                "MASTER_STATE", null, new CUDCallBackInterface() {
                            @Override
                            public void rowID(long rowId) {
                                // The chain continues only when an insert reports a row id above
                                // 0. A result of 0 or less stops it at that point and calls
                                // syncingError.
                                if (rowId > 0) {
                                    new BackgroundQueriesForCUD<MasterPincodeDetails>(context.getApplicationContext(), "insert",
                                            "MASTER_DIST", null, new CUDCallBackInterface() {
                                        @Override
                                        public void rowID(long rowId) {
                                            if (rowId > 0) {
                                                new BackgroundQueriesForCUD<MasterPincodeDetails>(context.getApplicationContext(), "insert",
                                                        "MASTER_TEHSIL", null, new CUDCallBackInterface() {
                                                    @Override
                                                    public void rowID(long rowId) {
                                                        if (rowId > 0) {
                                                            new BackgroundQueriesForCUD<MasterPincodeDetails>(context.getApplicationContext(), "insert",
                                                                    "MASTER_PINCODE", null, new CUDCallBackInterface() {
                                                                @Override
                                                                public void rowID(long rowId) {
                                                                    if (rowId > 0) {
                                                                        // The bar goes 15 on request, 16 on response and 17
                                                                        // here once all four inserts succeed;
                                                                        // masterDownloadAllImages then replaces the dialog
                                                                        // with one sized to the image list.
                                                                        completionCount++;
                                                                        updatingProgressDialog("Pincode details updated successfully...",17);
                                                                        masterDownloadAllImages();
                                                                    } else {
                                                                        syncingError("Something went Wrong");
                                                                    }
                                                                }
                                                            }, masterPincodeDetails.getPincode()).execute("");
                                                        } else {
                                                            syncingError("Something went Wrong");
                                                        }
                                                    }
                                                }, masterPincodeDetails.getTehsil()).execute("");

                                            } else {
                                                syncingError("Something went Wrong");
                                            }
                                        }
                                    }, masterPincodeDetails.getDistrict()).execute("");
                                } else {
                                    syncingError("Something went Wrong");
                                }
                            }
                        }, masterPincodeDetails.getState()).execute("");
                    } else if (masterPincodeDetails.getIsSuccessfull().equalsIgnoreCase("0")) {
                        completionCount++;
                        masterDownloadAllImages();
                    } else {
                        syncingError("Something went Wrong");
                    }
                } else {
                    syncingError(errorString);
                }
            }
        }).execute(MPWMainActivity.IMEI_CODE);
    }

    /**
     * Image file phase, reached after the pincode step or on a resume at case 15. It reads the
     * image list through MasterSyncQueries and, if a dialog exists, swaps in a horizontal one
     * whose maximum is the number of images and whose progress starts at imageCount. The first
     * download starts 2000 ms later through a Handler post.
     */
    private void masterDownloadAllImages() {
        masterSyncQueries = new MasterSyncQueries<MasterSyncQueries>(context);
        getAllImagesBeans = masterSyncQueries.getGetAllImageBean();
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = new ProgressDialog(context);
            initializeHorizontalProgressDialog(progressDialog);
            updatingProgressDialog("Initiating download images from DMS...", imageCount);
            // Example: with 40 images and imageCount 0 the bar runs from 0 to 40, moving one step
            // as each image finishes.
            progressDialog.setMax(getAllImagesBeans.size());
        }
        // The no-argument Handler binds to the looper of the calling thread, and the delayed
        // Runnable starts downloading from the static imageCount as it stands when it runs.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                startImageDownload(getAllImagesBeans, imageCount, masterSyncQueries);
            }
        }, 2000);
    }

    /**
     * When imageCount is past the end of the list, for example with an empty image table, the
     * image step is counted as done and the persona step runs.
     */
    private void startImageDownload(ArrayList<GetAllImagesBean> getAllImagesBeans, int imageCount, MasterSyncQueries masterSyncQueries) {
        updatingProgressDialog("Downloading images from DMS...", imageCount);
        if (imageCount >= getAllImagesBeans.size()) {
            // The imageCount parameter shadows the static field, so the class name is needed to
            // reset the field itself.
            MasterSyncInitiater.imageCount = 0;
            completionCount++;
            masterSyncGetPersonaMasterTable();
            return;
        }
        GetAllImagesBean getAllImagesBean = getAllImagesBeans.get(imageCount);
        // An image whose name already has a stored path isn't fetched again; onImageDownloaded is
        // called at once with that path, which advances the index and calls back into this method
        // in the same call chain.
        String imagePath = masterSyncQueries.getImagePathIfAlreadyExists(getAllImagesBean.getImageName());
        if (imagePath != null) {
            onImageDownloaded(imagePath);
        } else {
            // Passes this instance as the listener, so the result arrives in onImageDownloaded or
            // onImageDownloadFailed, each of which advances imageCount and starts the next image.
            new DownloadingImageAsync(context, getAllImagesBean.getImageName(), getAllImagesBean.getImagePath(), this).execute();
        }
    }

    @Override
    public void onImageDownloaded(String pathStringFromDownload) {
        Log.v(LOG_TAG, "onImageDownloaded -- CB : " + pathStringFromDownload);
        imageCount++;
        if (getAllImagesBeans.size() != imageCount) {
            startImageDownload(getAllImagesBeans, imageCount, masterSyncQueries);
        } else {
            imageCount = 0;
            completionCount++;
            masterSyncGetPersonaMasterTable();
        }
    }

    @Override
    public void onImageDownloadFailed(String failedException) {
        Log.v(LOG_TAG, "onImageDownloadFailed");
        imageCount++;
        if (getAllImagesBeans.size() != imageCount) {
            startImageDownload(getAllImagesBeans, imageCount, masterSyncQueries);
        } else {
            imageCount = 0;
            completionCount++;
            masterSyncGetPersonaMasterTable();
        }
    }

    /**
     * Persona master step, run after the image phase. It posts to the same GetSmallMasterData
     * service as the first step but with the GET_ALL_PERSONA_DETAILS_MASTER key, and inserts the
     * whole response bean under MASTER_PERSONA_DETAILS. The bar is set to 15 here.
     */
    private void masterSyncGetPersonaMasterTable() {
        updatingProgressDialog("Downloading Persona Master DB from DMS...",15);
        new ServerConnection<>(false, context, "https://dms-gateway.example/dms_prod/BOPIntegration/GetSmallMasterData", new MasterAllSyncListsBean(),
                MasterAllSyncListsBean.class, "POST", "GET_ALL_PERSONA_DETAILS_MASTER",
                new IServerConnnectionResponseInterface() {
            @Override
            public void getServerResponse(ArrayList serverResponse, String errorString) {
                if ( serverResponse != null && serverResponse.get(0) != null) {
                    updatingProgressDialog("Loading Persona Master DB into local system...",15);
                    new BackgroundQueriesForCUD<MasterAllSyncListsBean>(context.getApplicationContext(), "insert",
                            "MASTER_PERSONA_DETAILS", (MasterAllSyncListsBean) serverResponse.get(0), new CUDCallBackInterface() {
                        @Override
                        public void rowID(long rowId) {
                            // On success the sync is marked complete in preferences with today's
                            // date as the completion date; then the insurance step is started and
                            // completionCount is set to 0.
                            mpwSharedPref.setMaterSyncCompleted(true);
                            String lastSyncedAt = SalesGenieDateUtils.getInstance().getCurrentFollowUpDate("MM/dd/yyyy", System.currentTimeMillis());
                            mpwSharedPref.setMasterSyncCompletionDate(lastSyncedAt);
                            masterSyncGetInsuranceDetails();
                            completionCount = 0;
                        }
                    }, null).execute("");
                } else {
                    // On failure the error snackbar is shown, yet the sync is still marked
                    // complete with today's date; stopMasterSync runs again, showing the
                    // completion snackbar after the error one, and completionCount returns to 0,
                    // so a later startMasterSync on this instance begins at the first step.
                    syncingError(errorString);
                    mpwSharedPref.setMaterSyncCompleted(true);
                    String lastSyncedAt = SalesGenieDateUtils.getInstance().getCurrentFollowUpDate("MM/dd/yyyy", System.currentTimeMillis());
                    mpwSharedPref.setMasterSyncCompletionDate(lastSyncedAt);
                    stopMasterSync();
                    completionCount = 0;
                }
            }
        }).execute(MPWMainActivity.IMEI_CODE);
    }

}
