/*
 * Fetches DSC performance data with a GET that passes params[0] to the request helper, behind a
 * modal progress dialog. A result other than "Error" is stored in the key-value table under
 * "mpw_dsc_performance", and after that AsyncTaskCheckAppVersion is always started, so this task
 * leads into the version check.
 */
package ma.mahindra.pocketworldmix.asynctasks;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import ma.mahindra.pocketworldmix.queries.BackgroundQueriesForCUD;
import ma.mahindra.pocketworldmix.utils.GetServerResponseTask;

public class AsyncTaskGetDSCPerformance extends AsyncTask<String, Void, String> {
    Context context;
    private String resp;
    ProgressDialog mProgressDialog;

    public AsyncTaskGetDSCPerformance(Context mContext2) {
        this.context = mContext2;
    }

    @Override
    protected void onPreExecute() {
        mProgressDialog = ProgressDialog.show(context, "Updating DSC Performance", "Processing your request...");
        mProgressDialog.setCancelable(false);
    }

    @Override
    protected String doInBackground(String... params) {
        try {
            resp = GetServerResponseTask.execute("https://dms-api.example/dms_prod/MPWPersonal/getDSCPerformance", "GET", params[0], null);
        }
        catch(Exception e){
            e.printStackTrace();
            // Turns any request failure into the "Error" value, so onPostExecute skips the insert.
            resp = "Error";
        }

        return resp;
    }

    @Override
    protected void onPostExecute(String result)
    {
        mProgressDialog.dismiss();
        if(!result.equalsIgnoreCase("Error")){
            String[] dscPerformanceSet = {"mpw_dsc_performance", result};
            new BackgroundQueriesForCUD(context, "insert", "APP_KVPAIR_TABLE", "", null, null).execute(dscPerformanceSet);
        }

        // Runs whether or not the fetch succeeded.
        new AsyncTaskCheckAppVersion(context).execute();
    }


}
