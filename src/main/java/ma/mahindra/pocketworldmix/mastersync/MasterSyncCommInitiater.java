/*
 * Runs the master sync as a chain of three server requests: commercial interested models,
 * commercial owned models and exchange models. Each step's data is stored locally before the next
 * request begins. One shared instance holds the progress dialog, the snackbar and the started
 * flag, and a static counter records finished steps. Each step sends a request with the device
 * IMEI, casts the first response element to its bean, and hands the list to an insert task whose
 * callback calls the next step. The last step ends in stopMasterSync, and any failure goes through
 * syncingError, which offers a retry from step one.
 */
package ma.mahindra.pocketworldmix.mastersync;

import android.app.ProgressDialog;
import android.content.Context;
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
import ma.mahindra.pocketworldmix.utils.MPWSharedPref;
import ma.mahindra.pocketworldmix.utils.ServerConnection;

// Common entry point for starting the Master Sync Process
public class MasterSyncCommInitiater {
    /**
     * Created on the first getInstance call and reused after that.
     */
    private static MasterSyncCommInitiater masterSyncCommInitiater;
    private static final String LOG_TAG = "MasterSyncCommInitiater";
    private MasterSyncQueries masterSyncQueries;
    private Context context;
    /**
     * Blocks a second run while one is in progress. It is set when a run starts and cleared only
     * in stopMasterSync, which both the success path and the error path reach.
     */
    private boolean isSyncStarted = false;
    /**
     * Static count of finished steps, from 0 to 3. getInstance and syncingError reset it to 0,
     * while a finished run leaves it at 3 until the next getInstance call.
     */
    private static int completionCount = 0;
    private ProgressDialog progressDialog;
    private Snackbar snackbar;
    /**
     * Built from the context given at first creation; getInstance does not rebuild it.
     */
    private final MPWSharedPref mpwSharedPref;

    private MasterSyncCommInitiater(Context context) {
        this.context = context;
        this.mpwSharedPref = new MPWSharedPref(context);
    }

    /**
     * Each call swaps in the caller's context, so later dialogs and snackbars attach to the latest
     * caller. It also sets completionCount to 0, even while a sync is running.
     */
    public static MasterSyncCommInitiater getInstance(Context context) {
        if (masterSyncCommInitiater == null) {
            masterSyncCommInitiater = new MasterSyncCommInitiater(context);
        }
        masterSyncCommInitiater.context = context;
        completionCount = 0;
        return masterSyncCommInitiater;
    }

    // start the Master Sync
    public void startMasterSync() {
        if (!isSyncStarted) {
            isSyncStarted = true;
            // A new dialog is made for each run and bound to the current context, because
            // stopMasterSync dismissed the previous run's dialog.
            progressDialog = new ProgressDialog(context);
            initializeHorizontalProgressDialog(progressDialog);
            // Clears a leftover snackbar, such as the indefinite Re-Try one from a failed run,
            // before the new run starts.
            if (null != snackbar && snackbar.isShown()) {
                snackbar.dismiss();
            }
            // Step one is requested only when the count is 0, and getInstance and syncingError
            // both set it to 0.
            if (completionCount == 0) {
                masterSyncGetAllCommercialInterestedModels();
            }
        } else {
            Log.v(LOG_TAG, "Master Sync already started");
        }
    }

    /**
     * Besides styling the dialog, this also calls show(), so calling it displays the dialog at
     * once.
     */
    public void initializeHorizontalProgressDialog(ProgressDialog progressDialog) {
        progressDialog.setIndeterminate(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setCancelable(false);
        progressDialog.setMax(3); // 3 stands for maximum count, which means 3 calls to the server
        progressDialog.setProgress(0);
        progressDialog.setProgressDrawable(context.getResources().getDrawable(R.drawable.progress_bar_style));
        progressDialog.setMessage("Please wait...");
        progressDialog.show();
    }

    /**
     * Shared end of both the success path and the error path. It clears the started flag so a new
     * run can begin, shows the completion snackbar, and dismisses the dialog if it is still
     * showing.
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
     * Step 1 of 3. The bar is set to 1 before the request and stays at 1 while storing, because
     * the progress value marks the step, not the phase within it.
     */
    private void masterSyncGetAllCommercialInterestedModels() {
        updatingProgressDialog("Downloading Commercial Interested Models from DMS...", 1);

        String url = "https://dms-gateway.example/dms_prod/BOPIntegration/GetInsertVehicleModelMaster";
        MasterCommercialInterestedModelsBean emptyBean = new MasterCommercialInterestedModelsBean();
        // An empty bean of the reply type is passed with the reply class, the POST method and a
        // request tag. The callback receives either a list whose first element is the parsed
        // reply, or a null list with an error code.
        ServerConnection serverConnection = new ServerConnection(false, context, url, emptyBean, MasterCommercialInterestedModelsBean.class, "POST", "GET_COMMERCIAL_INTERSTED_MODEL", new IServerConnnectionResponseInterface() {
            @Override
            public void getServerResponse(ArrayList response, String errorCode) {
                if (null != response) {
                    updatingProgressDialog("Loading Commercial Interested Models into local system...", 1);
                    // Only the first element of the response list is read.
                    MasterCommercialInterestedModelsBean masterCommercialInterestedModelsBean = (MasterCommercialInterestedModelsBean) response.get(0);
                    // "1" stores the models and "0" (no data) counts the step as done. Any other
                    // value, including a missing flag, ends the sync with an error and offers a
                    // retry.
                    if ("1".equalsIgnoreCase(masterCommercialInterestedModelsBean.getIsSuccessful())) {
                        // The insert task gets the application context rather than the current
                        // one. Only its rowID callback advances the chain, so the owned-models
                        // request is sent after the insert reports back.
                        BackgroundQueriesForCUD backgroundQueriesForCUD = new BackgroundQueriesForCUD(context.getApplicationContext(), "insert", "MASTER_COMMERCIAL_INTERESTED", null, new CUDCallBackInterface() {
                            @Override
                            public void rowID(long id) {
                                completionCount++;
                                masterSyncGetAllCommercialOwnedModels();
                            }
                        }, masterCommercialInterestedModelsBean.getVehicleMasterData());
                        backgroundQueriesForCUD.execute("");
                    } else if ("0".equalsIgnoreCase(masterCommercialInterestedModelsBean.getIsSuccessful())) {
                        completionCount++;
                        masterSyncGetAllCommercialOwnedModels();
                    } else {
                        syncingError("Master Sync failed.");
                    }
                } else {
                    syncingError(errorCode);
                }
            }
        });
        // The device IMEI from MPWMainActivity is the only execute argument; the reply arrives
        // later in getServerResponse.
        serverConnection.execute(MPWMainActivity.IMEI_CODE);
    }

    /**
     * Step 2 of 3. This step checks the list size instead of a success flag. A null or empty list
     * counts the step as done, so the exchange step still runs.
     */
    private void masterSyncGetAllCommercialOwnedModels() {
        updatingProgressDialog("Downloading Commercial Owned Models from DMS...", 2);

        String url = "https://dms-gateway.example/dms_prod/BOPIntegration/GetNewMakeMaster";
        MasterCommercialOwnedModelsBean emptyBean = new MasterCommercialOwnedModelsBean();
        ServerConnection serverConnection = new ServerConnection(false, context, url, emptyBean, MasterCommercialOwnedModelsBean.class, "POST", "GET_COMMERCIAL_OWNED_MODEL", new IServerConnnectionResponseInterface() {
            @Override
            public void getServerResponse(ArrayList response, String errorCode) {
                if (null != response) {
                    updatingProgressDialog("Loading Commercial Owned Models into local system...", 2);
                    MasterCommercialOwnedModelsBean masterCommercialOwnedModelsBean = (MasterCommercialOwnedModelsBean) response.get(0);
                    if (null != masterCommercialOwnedModelsBean.getOwnedMakeModelDetails() && masterCommercialOwnedModelsBean.getOwnedMakeModelDetails().size() > 0) {
                        BackgroundQueriesForCUD backgroundQueriesForCUD = new BackgroundQueriesForCUD(context.getApplicationContext(), "insert", "MASTER_COMMERCIAL_OWNED", null, new CUDCallBackInterface() {
                            @Override
                            public void rowID(long id) {
                                completionCount++;
                                // Step 3 starts only from this callback or from the empty-list
                                // branch below, never in parallel with step 2.
                                masterSyncGetAllExchangeModels();
                            }
                        }, masterCommercialOwnedModelsBean.getOwnedMakeModelDetails());
                        backgroundQueriesForCUD.execute("");
                    } else {
                        completionCount++;
                        masterSyncGetAllExchangeModels();
                    }
                } else {
                    syncingError(errorCode);
                }
            }
        });
        serverConnection.execute(MPWMainActivity.IMEI_CODE);
    }

    /**
     * Step 3 of 3 and the last one. Both the insert callback and the "0" branch call
     * stopMasterSync, which ends the run with the count at 3. Any other flag value, including
     * null, goes to syncingError.
     */
    private void masterSyncGetAllExchangeModels() {
        updatingProgressDialog("Downloading Exchange Models from DMS...", 3);

        String url = "https://dms-gateway.example/dms_prod/BOPIntegration/GetAllExchangeMaster";
        MasterExchangeModelsBean emptyBean = new MasterExchangeModelsBean();
        ServerConnection serverConnection = new ServerConnection(false, context, url, emptyBean, MasterExchangeModelsBean.class, "POST", "GET_EXCHANGE_MASTER", new IServerConnnectionResponseInterface() {
            @Override
            public void getServerResponse(ArrayList response, String errorCode) {
                if (null != response) {
                    updatingProgressDialog("Loading Exchange Models into local system...", 3);
                    MasterExchangeModelsBean masterExchangeModelsBean = (MasterExchangeModelsBean) response.get(0);
                    if ("1".equalsIgnoreCase(masterExchangeModelsBean.getIsSuccessfull())) {
                        BackgroundQueriesForCUD backgroundQueriesForCUD = new BackgroundQueriesForCUD(context.getApplicationContext(), "insert", "MASTER_EXCHANGE_MAKE_MODEL", null, new CUDCallBackInterface() {
                            @Override
                            public void rowID(long id) {
                                completionCount++;
                                stopMasterSync();
                            }
                        }, masterExchangeModelsBean.getExchangeMakeModelDetails());
                        backgroundQueriesForCUD.execute("");
                    } else if ("0".equalsIgnoreCase(masterExchangeModelsBean.getIsSuccessfull())) {
                        completionCount++;
                        stopMasterSync();
                    } else {
                        syncingError("Master Sync failed.");
                    }
                } else {
                    syncingError(errorCode);
                }
            }
        });
        serverConnection.execute(MPWMainActivity.IMEI_CODE);
    }

    /**
     * Does nothing before a run has created a dialog. The count is the step number, so with a
     * maximum of 3 the bar shows 1/3, 2/3 and 3/3.
     */
    private void updatingProgressDialog(String message, int count) {
        if (null != progressDialog) {
            progressDialog.setMessage(message);
            progressDialog.setProgress(count);
        }
    }

    /**
     * stopMasterSync sets its own snackbar first, and that one is replaced here by the indefinite
     * retry snackbar. completionCount is reset here, so Retry restarts the whole chain.
     */
    private void syncingError(String errorCode) {
        completionCount = 0;
        stopMasterSync();
        // The snackbar text is either the server error code or a fixed failure message. Re-Try can
        // start a new run because stopMasterSync has just cleared isSyncStarted.
        snackbar = ApplicationUtils.showSnackBar(context, errorCode, Snackbar.LENGTH_INDEFINITE).setAction("Re-Try", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startMasterSync();
            }
        });
        snackbar.show();
    }
}
