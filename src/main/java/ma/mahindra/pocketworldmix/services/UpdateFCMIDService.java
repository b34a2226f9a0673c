/*
 * Registers the device with the notification server. On each intent it subscribes to the Firebase
 * "global" topic, reads the stored registration ID and device IMEI, and POSTs them as form fields.
 * The Volley request runs on the queue's own threads, so onHandleIntent returns before any
 * response arrives. The response and any error are only logged, and nothing is reported back to
 * the caller.
 */
package ma.mahindra.pocketworldmix.services;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import androidx.annotation.Nullable;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.HashMap;
import java.util.Map;

import ma.mahindra.pocketworldmix.beans.mapperbeans.TestDriveMapper;
import ma.mahindra.pocketworldmix.tdbeans.AddUserRequest;
import ma.mahindra.pocketworldmix.utils.ApplicationUtils;
import ma.mahindra.pocketworldmix.utils.MPWSharedPref;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UpdateFCMIDService extends IntentService {

    /**
     * Read later by getParams when Volley builds the request body, so it must be filled before
     * registerUser runs.
     */
    String IMEI_CODE = "";

    MPWSharedPref mpwSharedPref;
    /**
     * Firebase registration ID loaded from MPWSharedPref, sent as the FCMid field.
     */
    String str_regID = "";
    private TestDriveMapper testDriveMapper = new TestDriveMapper();

    public UpdateFCMIDService() {
        super(UpdateNotificationService.class.getName());
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {

        mpwSharedPref = new MPWSharedPref(getApplicationContext());
        // subscribing to global
        FirebaseMessaging.getInstance().subscribeToTopic("global");

        str_regID = mpwSharedPref.getFirebaseRegID();
        IMEI_CODE = mpwSharedPref.getDeviceIMEI();
        testDriveMapper = new TestDriveMapper();
        // The version tag is "SG_V_" followed by the app's version name.
        AddUserRequest request = testDriveMapper.addUser(IMEI_CODE,str_regID,"","SG_V_"+ApplicationUtils.getAppVersionName(this.getApplicationContext()));
        Gson gson = new GsonBuilder().create();
        String requestString = gson.toJson(request);
        try{
            JSONObject registerUser = new JSONObject(requestString);
            JSONArray angCatgJsonAry = new JSONArray();
            angCatgJsonAry.put(registerUser);
        }catch(JSONException jExc){
            jExc.printStackTrace();
        }
        registerUser();
    }

    private void registerUser() {
        // Each call creates a new queue. Both listeners stop it once the single request finishes,
        // so its threads do not linger.
        final RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
        Response.Listener<String> stringListener = new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("Response", response);
                requestQueue.stop();
                try {
                    JSONObject resultsObject = new JSONObject(response);
                    // The Message value is read but discarded. A body that is not JSON, or that
                    // lacks Message, only prints a stack trace.
                    resultsObject.getString("Message");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };

        Response.ErrorListener stringErrorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("Error.Response", error.toString());
                requestQueue.stop();
            }
        };

        StringRequest request = new StringRequest(Request.Method.POST, "https://notify-service.example/api/userregister/AddUserRegister", stringListener, stringErrorListener) {
            @Override
            protected Map<String, String> getParams() {
                // Form fields: USERID carries the IMEI, FCMid the registration ID, and USER_NAME
                // is empty.
                HashMap map = new HashMap<>();
                map.put("USERID", IMEI_CODE);
                map.put("FCMid", str_regID);
                map.put("USER_NAME","");
                return map;
            }
        };
        // Timeout of 10000 ms, one retry, and a backoff multiplier of 1, so the retry keeps the
        // same 10000 ms timeout.
        request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1));
        requestQueue.add(request);
    }
}
