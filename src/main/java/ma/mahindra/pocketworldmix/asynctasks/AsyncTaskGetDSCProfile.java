/*
 * Fetches the DSC profile with a GET that passes params[0] to the request helper, behind a
 * progress dialog the user cannot cancel. A result other than "Error" is inserted into the
 * key-value table under "mpw_dsc_profile". The CUD callback then sends the local broadcast
 * "dscProfileRefreshReceiver", so open screens can reload the profile.
 */
package ma.mahindra.pocketworldmix.asynctasks;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import ma.mahindra.pocketworldmix.queries.BackgroundQueriesForCUD;
import ma.mahindra.pocketworldmix.queries.CUDCallBackInterface;
import ma.mahindra.pocketworldmix.utils.GetServerResponseTask;

public class AsyncTaskGetDSCProfile extends AsyncTask<String, Void, String> {
    Context context;
    private String resp;
    ProgressDialog mProgressDialog;

    public AsyncTaskGetDSCProfile(Context mContext2) {
        this.context = mContext2;
    }

    @Override
    protected void onPreExecute() {
        mProgressDialog = ProgressDialog.show(context, "Updating DSC Profile", "Processing your request...");
        mProgressDialog.setCancelable(false);
    }

    @Override
    protected String doInBackground(String... params) {
        try {
            resp = GetServerResponseTask.execute("https://dms-api.example/dms_prod/MPWPersonal/GetDSCProfile", "GET", params[0], null);
        }
        catch(Exception e){
            e.printStackTrace();
            // On failure nothing is stored and no broadcast is sent; the dialog is still dismissed
            // in onPostExecute.
            resp = "Error";
        }

        return resp;
    }

    @Override
    protected void onPostExecute(String result)
    {
        // Dismissed first, so the dialog closes on both success and failure.
        mProgressDialog.dismiss();
       Log.e("JsonResponce",""+result);
        if(!result.equalsIgnoreCase("Error")){
            if(!result.equalsIgnoreCase("Error")){
                String[] dscProfileSet = {"mpw_dsc_profile", result};
                // The broadcast is sent from the rowID callback handed to the insert, so it
                // follows the insert task rather than this request; the row id itself is not used.
                new BackgroundQueriesForCUD(context, "insert", "APP_KVPAIR_TABLE", "", new CUDCallBackInterface() {
                    @Override
                    public void rowID(long rowID) {
                        // notify local receivers that the profile was refreshed
                        Intent intent = new Intent("dscProfileRefreshReceiver");
                        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                    }
                }, null).execute(dscProfileSet);
            }
        }
    }


}
