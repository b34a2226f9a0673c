/*
 * Tells the notification server that a notification was read. onHandleIntent takes the
 * NotificationID extra and a ResultReceiver, pairs them with the stored Firebase ID and the IMEI,
 * and send_Data POSTs them through Volley. The outcome reaches the receiver as UPDATE_SUCCESS,
 * with the server's Message under "RESULT", or as UPDATE_ERROR. sendData is a blocking
 * HttpURLConnection variant for the same endpoint that reports success through the same receiver.
 */
package ma.mahindra.pocketworldmix.services;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import ma.mahindra.pocketworldmix.beans.mapperbeans.TestDriveMapper;
import ma.mahindra.pocketworldmix.dashboard.MPWMainActivity;
import ma.mahindra.pocketworldmix.tdbeans.NotificationUpdateRequest;
import ma.mahindra.pocketworldmix.utils.MPWSharedPref;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UpdateNotificationService extends IntentService {
    /**
     * Taken from the "receiver" extra. Every send_Data outcome calls send on it, so callers must
     * supply it.
     */
    ResultReceiver receiver;

    private static final String LOG_TAG = UpdateNotificationService.class.getSimpleName();
    public static final int RequestPermissionCode = 100;
    public static boolean UPDATE_FLAG = false;
    /**
     * Result codes passed to receiver.send: UPDATE_ERROR for network or parse failure,
     * UPDATE_SUCCESS together with the RESULT string.
     */
    public static final int UPDATE_ERROR = 10;
    public static final int UPDATE_SUCCESS = 11;

    MPWSharedPref mpwSharedPref;

    /**
     * Static and created lazily, so one queue serves every instance for the life of the process
     * and is never stopped.
     */
    private static RequestQueue sRequestQueue;

    public UpdateNotificationService() {
        super(UpdateNotificationService.class.getName());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Set in onHandleIntent and read later by getParams on a Volley thread when the request body
     * is built.
     */
    String userID="";
    String fcmID="";
    String imei="";
    /**
     * Set only by sendData to describe its last failure.
     */
    String errorMsg = "";
    int notificationID = 0;

    private TestDriveMapper testDriveMapper = new TestDriveMapper();

    @Override
    protected void onHandleIntent(Intent intent) {

        receiver = intent.getParcelableExtra("receiver");
        // Defaults to 0 when the extra is absent.
        notificationID = intent.getIntExtra("NotificationID",0);
        mpwSharedPref = new MPWSharedPref(getApplicationContext());
        fcmID = mpwSharedPref.getFirebaseRegID();

        // The IMEI comes from a static field on MPWMainActivity, so it holds whatever that
        // activity last stored there.
        imei = MPWMainActivity.IMEI_CODE;
        userID = imei;



        NotificationUpdateRequest updateRequest = testDriveMapper.UpdateNotificationRequest(userID,fcmID,notificationID);
        Gson gson = new GsonBuilder().create();
        String requestString = gson.toJson(updateRequest);

        try{
            JSONObject notificationSuccess = new JSONObject(requestString);
            JSONArray angCatgJsonAry = new JSONArray();
            angCatgJsonAry.put(notificationSuccess);
        }catch(JSONException jExc){
            jExc.printStackTrace();
        }

        // send_Data only queues the request, and the result arrives later through the listeners.
        send_Data();
    }


    private void send_Data() {
        if (sRequestQueue == null) {
            sRequestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        RequestQueue requestQueue = sRequestQueue;
        Response.Listener<String> stringListener = new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("Response", response);
                try {
                    JSONObject resultsObject = new JSONObject(response);
                    String message = resultsObject.getString("Message");
                    Bundle b = new Bundle();
                    b.putString("RESULT", message);
                    // Only a response carrying a Message key reaches the receiver as success; a
                    // parse failure is reported as UPDATE_ERROR.
                    receiver.send(UPDATE_SUCCESS, b);
                } catch (JSONException e) {
                    e.printStackTrace();
                    receiver.send(UPDATE_ERROR, new Bundle());
                }
            }
        };

        Response.ErrorListener stringErrorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Volley delivers listener callbacks on the main thread, which is why a Toast can
                // be shown here.
                Toast.makeText(getApplicationContext(), "The internet seemed to be slow, kindly click again", Toast.LENGTH_LONG).show();
                Log.d("Error.Response", "");
                receiver.send(UPDATE_ERROR, new Bundle());
            }
        };

        StringRequest request = new StringRequest(Request.Method.POST, "https://notify-service.example/api/SendNotificationUser/ReadNotificationUpdate", stringListener, stringErrorListener) {
            @Override
            protected Map<String, String> getParams() {
                // Form fields: USER_ID is the IMEI, FCMid the registration ID, and NOTIFICATION_ID
                // the ID as a decimal string.
                HashMap map = new HashMap<>();
                map.put("USER_ID", userID);
                map.put("FCMid", fcmID);
                map.put("NOTIFICATION_ID",notificationID+"");
                return map;
            }
        };
        // Timeout of 10000 ms, one retry, and a backoff multiplier of 1.
        request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1));
        requestQueue.add(request);
    }

    /**
     * Sends jsonData using REQUEST_TYPE as the method and blocks until the server answers, so it
     * must run off the main thread. On HTTP 200 it returns the body and sends it to the receiver
     * as UPDATE_SUCCESS. Any other status or exception returns null and only sets errorMsg,
     * without calling the receiver.
     */
    private String sendData(String REQUEST_TYPE, String imeiNo, String jsonData) {
        // IO streams
        OutputStream dscClientOutputStream = null;

        URL dscServerURL = null;

        int responseCode;

        // Connection
        HttpURLConnection dscServerConnection = null;

        // URL of users data server
        String userReportServerURL = "https://notify-service.example/api/SendNotificationUser/ReadNotificationUpdate";

        try {

            // Create URLobject
            dscServerURL = new URL(userReportServerURL);

            // Open conn
            dscServerConnection = (HttpURLConnection) dscServerURL.openConnection();

            // Set request method (POST/GET)
            dscServerConnection.setRequestMethod(REQUEST_TYPE);

            // For anything but GET, enable input and output streams
            if (REQUEST_TYPE.equalsIgnoreCase("GET") != true) {
                // Set output to true
                dscServerConnection.setDoInput(true);
                // getOutputStream throws unless doOutput is true, so bodies can only be written
                // for non-GET methods.
                dscServerConnection.setDoOutput(true);

            }

            // Set header
            if (imeiNo != null) {
                // These headers, including Content-Type, are only added when imeiNo is non-null.
                dscServerConnection.setRequestProperty("DSCIMEI", imeiNo);
                dscServerConnection.setRequestProperty("Content-Type", "application/json");
                dscServerConnection.setRequestProperty("charset", "utf-8");
                dscServerConnection.setRequestProperty("Accept", "application/json");
            }

            // Log that we're about to send request
            Log.v(LOG_TAG, "*** URL *** : " + userReportServerURL);
            Log.v(LOG_TAG, "*** IMEI HEADER *** : " + imeiNo);
            Log.v(LOG_TAG, "*** REQUEST TYPE *** : " + REQUEST_TYPE);

            // Send request body
            if (jsonData != null) {
                // Open output stream
                dscClientOutputStream = dscServerConnection.getOutputStream();

                // getBytes uses the platform default charset.
                dscClientOutputStream.write(jsonData.getBytes());
                dscClientOutputStream.flush();
                dscClientOutputStream.close();
            }

            // Check status code of server response
            responseCode = dscServerConnection.getResponseCode();
            // getResponseCode sends the request if it has not yet gone out and waits for the
            // status line.
            Log.v(LOG_TAG, "**** SERVER RESPONSE CODE **** : " + responseCode);
            if (responseCode == HttpURLConnection.HTTP_OK) {
                StringBuffer strBuf = null;
                // Read Server Response
                strBuf = new StringBuffer();
                BufferedReader brReader = new BufferedReader(new InputStreamReader(dscServerConnection.getInputStream()));
                String line = null;

                while ((line = brReader.readLine()) != null) {
                    // readLine strips line terminators, so each line, including the last, gets
                    // "\n" added back.
                    strBuf.append(line + "\n");
                }
                brReader.close();

                // Send success status to the caller ie service implementation
                Bundle b = new Bundle();
                b.putString("RESULT", strBuf.toString());
                receiver.send(UPDATE_SUCCESS, b);

                Log.v(LOG_TAG, "**** SERVER RESPONSE IS **** : " + strBuf.toString());
                return strBuf.toString();
            } else {
                // A 500 status, for example, leaves errorMsg as " 500".
                errorMsg = " " + responseCode;
                return null;
            }
        } catch (MalformedURLException urlExc) {
            errorMsg = "MalformedURLException : Please check URL.";
            return null;
        } catch (IOException ioException) {
            errorMsg = "IO Exception : Please try again...";
            return null;
        } catch (Exception exc) {
            errorMsg = "Exception : " + exc.getMessage();
            return null;
        }
    }

}
