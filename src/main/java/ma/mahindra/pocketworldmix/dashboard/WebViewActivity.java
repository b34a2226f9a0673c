/*
 * Displays a notification: its title always, and its URL in a JavaScript-enabled WebView when a
 * URL is given. Leaving through the up button marks an unread notification read. send_Data posts
 * the device IMEI, the stored FCM ID and the notification ID, and on reply lowers the stored
 * notification count, broadcasts a drawer refresh and finishes. A notification already read just
 * finishes. The read flag and progress dialog are shared by the menu handler, the request
 * callbacks and onPause.
 */
package ma.mahindra.pocketworldmix.dashboard;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.HashMap;
import java.util.Map;

import ma.mahindra.pocketworldmix.R;
import ma.mahindra.pocketworldmix.utils.ApplicationUtils;
import ma.mahindra.pocketworldmix.utils.MPWSharedPref;

import org.json.JSONException;
import org.json.JSONObject;

public class WebViewActivity extends AppCompatActivity {
    /**
     * userID is filled with the device IMEI in onCreate, so the USER_ID parameter sent is the
     * IMEI.
     */
    String str_url="",userID = "",fcmID = "",imei = "",errorMsg = "";
    String str_selectedCategoryID ="";
    String str_selectedCategoryName="";
    TextView txtNotificationTitle;
    String str_notificationTitle ="";
    ProgressDialog progressDialog;
    WebView categoryWebView;
    MPWSharedPref mpwSharedPref;
    int notificationID = 0;
    /**
     * True when the notification is already read. It decides whether up posts a read update or
     * just closes, and it is set true once a reply arrives.
     */
    boolean str_readFlag;
    LinearLayout layoutWebview;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_activity_webview);

        // The bundle is used without a null check. Missing keys give null strings, 0 for
        // NOTIFICATION_ID and false for READ_FLAG, so an absent flag counts as unread.
        Bundle iin = getIntent().getExtras();
        str_url = iin.getString("URL");
        notificationID = iin.getInt("NOTIFICATION_ID");
        str_selectedCategoryID = iin.getString("CATEGORY_ID");
        str_selectedCategoryName = iin.getString("CATEGORY_NAME");
        str_readFlag = iin.getBoolean("READ_FLAG");
        str_notificationTitle = iin.getString("NOTIFICATION_TITLE");


        mpwSharedPref = new MPWSharedPref(getApplicationContext());
        fcmID = mpwSharedPref.getFirebaseRegID();
        imei = mpwSharedPref.getDeviceIMEI();
        userID = imei;

        categoryWebView = findViewById(R.id.category_webView);
        categoryWebView.getSettings().setJavaScriptEnabled(true);


        txtNotificationTitle = findViewById(R.id.txt_notificationTitle);

        if(str_notificationTitle!=null){
            txtNotificationTitle.setText(str_notificationTitle);
        }
        layoutWebview = findViewById(R.id.layout_webview);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

          // A null or empty URL hides the web view and titles the screen NOTIFICATION; otherwise
          // the URL itself becomes the title.
          if(str_url!=null && !str_url.equals("")) {
            layoutWebview.setVisibility(View.VISIBLE);
            getSupportActionBar().setTitle(str_url);

            categoryWebView.loadUrl(str_url);
            categoryWebView.setWebViewClient(new WebViewClient() {
                public boolean shouldOverrideUrlLoading(WebView wv, WebResourceRequest wr) {
                    wv.loadUrl(wr.getUrl().toString());
                    return true;
                }});
        } else {

              layoutWebview.setVisibility(View.GONE);
              getSupportActionBar().setTitle("NOTIFICATION");
        }

        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(getString(R.color.colorAccent))));
        if (ApplicationUtils.isAndroid5()) {

            getWindow().setStatusBarColor(Color.parseColor(getString(R.color.colorAccent)));

            getWindow().setStatusBarColor(Color.parseColor(getString(R.color.colorAccent)));
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // An unread notification starts the read update, whose callbacks finish the activity;
            // a read one finishes at once.
            case android.R.id.home: {
                if (!str_readFlag)
                    send_Data();
                else
                    finish();
                return true;
            }
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * With an empty body, the system back action does nothing, so the screen leaves only through
     * the up button.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onPause() {
        super.onPause();

        // A dialog still showing when the activity pauses is dismissed here. The response
        // listeners check isShowing, so they skip their own dismiss.
        if(progressDialog!=null && progressDialog.isShowing()){
            progressDialog.dismiss();
        }

    }
    @Override
    protected void onResume() {
        super.onResume();

    }

    private void send_Data() {
        // Showing progress dialog before making http request
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Updating Details...");
        progressDialog.setMax(1);
        progressDialog.setProgress(0);
        progressDialog.setCancelable(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();

        final RequestQueue queue = Volley.newRequestQueue(this.getApplicationContext());
        StringRequest sr = new StringRequest(Request.Method.POST,
                "https://notifications.example/api/SendNotificationUser/ReadNotificationUpdate",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(final String response) {
                        queue.stop();

                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }

                        runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                // The broadcast and the flag change happen before the JSON is
                                // parsed, so they take effect even when parsing fails. The count
                                // drop and the toast happen only when a Message field is found,
                                // and the activity finishes either way.
                                try {
                                    Intent intent = new Intent("drawerCounterRefreshReceiver");
                                    LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
                                    str_readFlag = true;
                                    JSONObject json = new JSONObject(response);
                                    String Message = json.getString("Message");

                                    // The count is stored as a string and drops by one per reply,
                                    // e.g. "5" becomes "4".
                                    int drawerCount = Integer.parseInt(mpwSharedPref.getAllNotificationCount()) - 1;
                                    mpwSharedPref.setAllNotificationCount("" + drawerCount);

                                    Toast.makeText(getApplicationContext(), Message, Toast.LENGTH_SHORT).show();
                                    finish();

                                } catch (JSONException e) {
                                    finish();
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        queue.stop();

                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        // On any error the activity still finishes without the read update, and
                        // the user sees a prompt to try again.
                        finish();
                        Toast.makeText(getApplicationContext(), "The internet seemed to be slow, kindly click again", Toast.LENGTH_LONG).show();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("USER_ID", userID);
                params.put("FCMid", fcmID);
                params.put("NOTIFICATION_ID", "" + notificationID);
                return params;
            }
        };
        // DefaultRetryPolicy(10000, 1, 1f) allows one retry. With multiplier 1, Volley adds the
        // current timeout to itself, so the first attempt waits 10 s and the retry waits 20 s.
        int socketTimeout = 10000; // 10 seconds.
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, 1f);
        sr.setRetryPolicy(policy);
        queue.add(sr);

    }


}
