package ma.mahindra.pocketworldmix.asynctasks;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Date;

import ma.mahindra.pocketworldmix.beans.forceupdatebeans.ResultObject;
import ma.mahindra.pocketworldmix.beans.forceupdatebeans.VersionCheckResponse;
import ma.mahindra.pocketworldmix.queries.BackgroundQueriesForCUD;
import ma.mahindra.pocketworldmix.utils.ApplicationUtils;
import ma.mahindra.pocketworldmix.utils.GetServerResponseTask;
import ma.mahindra.pocketworldmix.utils.MPWSharedPref;

/**
 * Background version check run after the DSC performance download. It asks the same app details
 * service as AsyncTaskCheckAppVersionNew and stores the same things (the "mpw_salesgenie_version"
 * key value pair and the server version code), but shows nothing: when the server has a newer
 * version whose PREVERVALIDITY (dd-MM-yyyy) has passed, it sets the update flag, which
 * MPWMainActivity and FragmentSettings turn into the mandatory update screen; when the installed
 * version is current, it clears the flag. A newer version still in its validity leaves the flag
 * as it was.
 */
public class AsyncTaskCheckAppVersion extends AsyncTask<String, Void, String> {

    private static final String LOG_TAG = AsyncTaskCheckAppVersion.class.getSimpleName();

    private Context context;

    public AsyncTaskCheckAppVersion(Context context) {
        this.context = context;
    }

    @Override
    protected String doInBackground(String... params) {
        return GetServerResponseTask.execute("https://updates.example/api/ForceUpdate/GetAppDetails", "POST", "TEXT", "{\"PACKAGE_NAME\":\"ma.mahindra.pocketworldmix\",\"AppType\" : \"ANDROID\"}");
    }

    @Override
    protected void onPostExecute(String result) {
        if (result == null || result.equalsIgnoreCase(GetServerResponseTask.ERROR)) {
            Log.e(LOG_TAG, "App version check failed.");
            return;
        }
        try {
            VersionCheckResponse versionCheckResponse = new Gson().fromJson(result, VersionCheckResponse.class);
            if (versionCheckResponse == null || versionCheckResponse.getResultObject() == null
                    || versionCheckResponse.getResultObject().isEmpty()) {
                return;
            }
            ResultObject latestVersion = versionCheckResponse.getResultObject().get(0);

            JSONObject appInfoObj = new JSONObject();
            try {
                appInfoObj.put("versioncode", latestVersion.getVERSIONCODE());
                appInfoObj.put("preversionvalidity", latestVersion.getPREVERVALIDITY());
                appInfoObj.put("forceupdate", latestVersion.getFORCEUPDATE());
                appInfoObj.put("releasedate", latestVersion.getRELEASEDATE());
                appInfoObj.put("releaseno", latestVersion.getRELEASENO());
                appInfoObj.put("status", latestVersion.getSTATUS());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            String[] appInfoSet = {"mpw_salesgenie_version", appInfoObj.toString()};
            new BackgroundQueriesForCUD(context, "insert", "APP_KVPAIR_TABLE", "", null, null).execute(appInfoSet);

            if (latestVersion.getVERSIONCODE() == null) {
                return;
            }
            int serverVersionCode = latestVersion.getVERSIONCODE();
            MPWSharedPref mSharedPref = new MPWSharedPref(context);
            mSharedPref.setServerAppVersionCode(serverVersionCode);
            int appVersionCode = ApplicationUtils.getAppVersionCode(context.getApplicationContext());
            if (serverVersionCode > appVersionCode) {
                // A newer version is mandatory once the old version's validity date has passed.
                if (latestVersion.getPREVERVALIDITY() != null) {
                    long preVersionValidity = ApplicationUtils.getTimeStampFromDateWithFormat(latestVersion.getPREVERVALIDITY(), "dd-MM-yyyy");
                    if (preVersionValidity < new Date().getTime()) {
                        mSharedPref.setUpdateApplicationFlag(true);
                    }
                }
            } else {
                mSharedPref.setUpdateApplicationFlag(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
