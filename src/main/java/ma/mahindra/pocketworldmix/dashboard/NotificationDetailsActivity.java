/*
 * Shows one notification's full details and lets the user open its attachments or mark it read.
 * Every onResume rereads the launch extras (notification ID, category, read flag, origin view and,
 * for the "Panel" view, prefilled fields and image and attachment lists), then posts a history
 * request through ServerConnection. The callback starts loadDetails, which finds the matching
 * notification on a worker thread, downloads a video thumbnail and image bitmaps, and then calls
 * bindData on the UI thread to fill the pager and text views. The attachment bar forwards the same
 * extras to AttachementListActivity, after a runtime permission request on API 23 and above. The
 * home button either posts a read update or navigates straight back, and the system back button is
 * ignored.
 */
package ma.mahindra.pocketworldmix.dashboard;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.snackbar.Snackbar;
import ma.mahindra.pocketworldmix.utils.CirclePageIndicator;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ma.mahindra.pocketworldmix.R;
import ma.mahindra.pocketworldmix.adapters.testdriveadapters.SlidingImageAdapter;
import ma.mahindra.pocketworldmix.beans.mapperbeans.TestDriveMapper;
import ma.mahindra.pocketworldmix.interfaces.IServerConnnectionResponseInterface;
import ma.mahindra.pocketworldmix.tdbeans.AttachmentList;
import ma.mahindra.pocketworldmix.tdbeans.ImageList;
import ma.mahindra.pocketworldmix.tdbeans.NotificationRequest;
import ma.mahindra.pocketworldmix.tdbeans.NotificationResponses;
import ma.mahindra.pocketworldmix.utils.ApplicationConstants;
import ma.mahindra.pocketworldmix.utils.ApplicationUtils;
import ma.mahindra.pocketworldmix.utils.MPWSharedPref;
import ma.mahindra.pocketworldmix.utils.ServerConnection;

import org.json.JSONException;
import org.json.JSONObject;

public class NotificationDetailsActivity extends AppCompatActivity{

    /**
     * Pager for the downloaded bitmaps; bindData gives it a new adapter each time details finish
     * loading.
     */
    private ViewPager mPager;
    /**
     * Holds the page index last reported by the indicator's page listener.
     */
    private static int currentPage = 0;
    /**
     * Set to the number of bitmaps when bindData shows the pager.
     */
    private static int NUM_PAGES = 0;
    /**
     * The launch bundle. fetchNotificationDetails reads it again on every resume.
     */
    Bundle extras;
    /**
     * progressDialog is shared by the history fetch and the read update, each of which builds a
     * new one. progressDialogDetails covers only the background bitmap load.
     */
    ProgressDialog progressDialog, progressDialogDetails;
    /**
     * userID is set to the stored device IMEI in onCreate and is sent as the user ID in both
     * server requests.
     */
    String userID = "", fcmID = "", imei = "", str_url = "";
    String str_selectedCategoryID = "", str_selectedCategoryName = "";
    ImageButton btnAttchment;

    /**
     * True when the notification was already read. In that case the home button navigates
     * directly; otherwise it posts a read update first. It is set to true once that update
     * succeeds.
     */
    boolean str_readFlag;

    TextView txtNotificationTitle, txtPublishDate, txtSource, txtExpiryDate, txtNotificationDetails, txtAttachment;
    /**
     * str_view holds the origin sent by the launcher. "Panel" means the extras carry prefilled
     * fields and that home returns to MPWMainActivity instead of CategoryDetailsActivity.
     */
    String str_notificationTitle = "", str_notificationDetails = "", str_view = "", str_publishDate = "", str_source = "", str_expiryDate = "";
    String videoLink = "";
    int notificationID = 0;
    int attachmentCount = 0;
    int imageListCount = 0;
    /**
     * Filled from the extras only for the "Panel" view, and passed on unchanged to the attachment
     * screen.
     */
    ArrayList<ImageList> list_images = new ArrayList<>();
    RelativeLayout rl_bottom;
    /**
     * Static, so the last "Panel" launch's attachment list stays visible to other code after this
     * screen is gone.
     */
    public static ArrayList<AttachmentList> list_attachements = new ArrayList<>();

    /**
     * Paging values for the history request: skip 0 entries and take 15.
     */
    int skipID = 0, takeCount = 15;
    MPWSharedPref mpwSharedPref;
    /**
     * Static holder for the latest history response. Only element 0 is searched in load_details.
     */
    public static List<NotificationResponses> list_notificationDetails;

    /**
     * list_bitmap, list_imgVideoString and list_flag are parallel lists: the same index holds a
     * bitmap, its source URL and its kind ("video" or "image"). All three go to
     * SlidingImageAdapter together.
     */
    ArrayList<Bitmap> list_bitmap;
    ArrayList<String> list_imgVideoString, list_flag;

    CirclePageIndicator indicator;
    private static Integer[] IMAGES = null;
    private ArrayList<Integer> ImagesArray = new ArrayList<>();

    private TestDriveMapper testDriveMapper = new TestDriveMapper();
    /**
     * Request code that onRequestPermissionsResult matches to know the storage request came from
     * the attachment bar.
     */
    public static final int RequestPermissionCode = 100;

    /**
     * Binds views, sets up the toolbar and reads the registration ID and IMEI from shared
     * preferences. The data fetch is left to onResume, which always runs after onCreate, so the
     * views exist before any result arrives.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_notification_details);

        mPager = (ViewPager) findViewById(R.id.pager);
        indicator = (CirclePageIndicator) findViewById(R.id.indicator);

        txtNotificationTitle = (TextView) findViewById(R.id.txt_notificationTitle);
        txtPublishDate = (TextView) findViewById(R.id.txt_publishDate);
        txtSource = (TextView) findViewById(R.id.txt_source);
        txtExpiryDate = (TextView) findViewById(R.id.txt_expiryDate);
        txtNotificationDetails = (TextView) findViewById(R.id.txt_notificationDetails);
        txtAttachment = (TextView) findViewById(R.id.txt_attachment);
        btnAttchment = (ImageButton) findViewById(R.id.btn_attachment);
        rl_bottom = (RelativeLayout) findViewById(R.id.rl_bottom);

        Toolbar myToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(myToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(getString(R.color.colorAccent))));

        // setStatusBarColor needs API 21, so it is applied only when the helper reports Android 5
        // or later.
        if (ApplicationUtils.isAndroid5()) {
            getWindow().setStatusBarColor(Color.parseColor(getString(R.color.colorAccent)));
            getWindow().setStatusBarColor(Color.parseColor(getString(R.color.colorAccent)));
        }

        mpwSharedPref = new MPWSharedPref(getApplicationContext());
        fcmID = mpwSharedPref.getFirebaseRegID();
        imei = mpwSharedPref.getDeviceIMEI();
        userID = imei;

        // Records the selected page whenever the indicator reports a page change. The scroll
        // callbacks are deliberately empty.
        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentPage = position;
            }

            @Override
            public void onPageScrolled(int pos, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int pos) {
            }
        });

        // Opens the attachment list. This uses the current field values, which may still be the
        // prefilled ones if loadDetails has not finished.
        rl_bottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // From API 23, storage permissions are requested at runtime and the launch moves
                // to onRequestPermissionsResult. Below that they were granted at install, so the
                // screen opens immediately.
                if (Build.VERSION.SDK_INT >= 23) {
                    requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE}, RequestPermissionCode);
                }
                else {
                    Intent nextIntent = new Intent(NotificationDetailsActivity.this, AttachementListActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("ATTACHMENT_COUNT", attachmentCount);
                    bundle.putInt("NOTIFICATION_ID", notificationID);
                    bundle.putString("CATEGORY_ID", str_selectedCategoryID);
                    bundle.putString("CATEGORY_NAME", str_selectedCategoryName);
                    bundle.putBoolean("READ_FLAG", str_readFlag);
                    bundle.putString("VIEW", str_view);

                    // For the "Panel" view, the prefilled fields and both lists are passed along
                    // under the same keys, including the "ATTACHEMENT_COUNT" and "VIDEO_lINK"
                    // spellings, that fetchNotificationDetails reads. Renaming a key on only one
                    // side silently drops the value.
                    if (str_view.equals("Panel")) {
                        bundle.putString("VIDEO_lINK", videoLink);
                        bundle.putString("SOURCE", "Northwind");
                        bundle.putString("EXPIRY_DATE", str_expiryDate);
                        bundle.putString("PUBLISH_DATE", str_publishDate);
                        bundle.putString("DETAILS", str_notificationDetails);
                        bundle.putString("TITLE", str_notificationTitle);
                        bundle.putInt("ATTACHEMENT_COUNT", attachmentCount);
                        bundle.putInt("IMAGE_COUNT", imageListCount);

                        nextIntent.putExtra("ImageListExtra", list_images);
                        nextIntent.putExtra("AttachementListExtra", list_attachements);
                    }

                    nextIntent.putExtras(bundle);
                    startActivity(nextIntent);
                }
            }
        });
    }

    /**
     * Finishes the attachment-bar flow once the user answers the permission dialog. Only the first
     * result, read access, is checked. For example, results [GRANTED, DENIED] still open the
     * attachment list.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {

            case RequestPermissionCode:
                // The length check covers an empty result array, which can arrive when the request
                // is interrupted. That case falls through to the toast.
                if (grantResults.length > 0 && grantResults[0] ==
                        PackageManager.PERMISSION_GRANTED) {
                    Intent nextIntent = new Intent(NotificationDetailsActivity.this, AttachementListActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("ATTACHMENT_COUNT", attachmentCount);
                    bundle.putInt("NOTIFICATION_ID", notificationID);
                    bundle.putString("CATEGORY_ID", str_selectedCategoryID);
                    bundle.putString("CATEGORY_NAME", str_selectedCategoryName);
                    bundle.putBoolean("READ_FLAG", str_readFlag);
                    bundle.putString("VIEW", str_view);
                    if (str_view.equals("Panel")) {
                        bundle.putString("VIDEO_lINK", videoLink);
                        bundle.putString("SOURCE", "Northwind");
                        bundle.putString("EXPIRY_DATE", str_expiryDate);
                        bundle.putString("PUBLISH_DATE", str_publishDate);
                        bundle.putString("DETAILS", str_notificationDetails);
                        bundle.putString("TITLE", str_notificationTitle);
                        bundle.putInt("ATTACHEMENT_COUNT", attachmentCount);
                        bundle.putInt("IMAGE_COUNT", imageListCount);
                        nextIntent.putExtra("ImageListExtra", list_images);
                        nextIntent.putExtra("AttachementListExtra", list_attachements);
                    }

                    nextIntent.putExtras(bundle);
                    startActivity(nextIntent);
                } else {
                    Toast.makeText(NotificationDetailsActivity.this, "Permission Canceled, Please give permissions!!!.", Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    /**
     * Rebuilds the three parallel lists, rereads the launch extras, shows a non-cancelable spinner
     * and posts the history request. Because onResume calls it, returning from the attachment list
     * fetches and downloads everything again.
     */
    private void fetchNotificationDetails() {
        list_bitmap = new ArrayList<>();
        list_imgVideoString = new ArrayList<>();
        list_flag = new ArrayList<>();

        progressDialog = new ProgressDialog(NotificationDetailsActivity.this);
        progressDialog.setMessage("Getting Details...");
        progressDialog.setCancelable(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);

        // Empties the bundle read last time before replacing it with the intent's current extras.
        if (extras != null)
            extras.clear();

        extras = getIntent().getExtras();
        // Missing int and boolean keys read as 0 and false. VIEW must be present, because the
        // equals call below needs a non-null str_view.
        notificationID = extras.getInt("NOTIFICATION_ID");
        str_selectedCategoryID = extras.getString("CATEGORY_ID");
        str_selectedCategoryName = extras.getString("CATEGORY_NAME");
        str_readFlag = extras.getBoolean("READ_FLAG");
        str_view = extras.getString("VIEW");

        // Only the "Panel" launcher supplies these fields, so that the screen can show values
        // before the server response. load_details later overwrites the ones the server also
        // returns.
        if (str_view.equals("Panel")) {
            str_publishDate = extras.getString("PUBLISH_DATE");
            str_expiryDate = extras.getString("EXPIRY_DATE");
            str_source = extras.getString("SOURCE");
            str_notificationDetails = extras.getString("DETAILS");
            attachmentCount = extras.getInt("ATTACHEMENT_COUNT");
            imageListCount = extras.getInt("IMAGE_COUNT");
            str_notificationTitle = extras.getString("TITLE");
            videoLink = extras.getString("VIDEO_lINK");
            list_images = (ArrayList<ImageList>) getIntent().getSerializableExtra("ImageListExtra");
            list_attachements = (ArrayList<AttachmentList>) getIntent().getSerializableExtra("AttachementListExtra");
        }

        if (progressDialog != null && !progressDialog.isShowing())
            progressDialog.show();

        // Builds the request from the user ID, registration ID, paging values 0 and 15, the
        // selected category and the notification ID as a string.
        NotificationRequest notificationRequest = testDriveMapper.GetNotificationRequest(userID,
                fcmID, skipID, takeCount, str_selectedCategoryID, "" + notificationID);

        // Runs the request asynchronously. Its result arrives in
        // resultInterfaceToGetAllNotificationsFromServer, which dismisses the spinner. This catch
        // only handles failures thrown while starting the task.
        try {
            new ServerConnection<>(false,
                    NotificationDetailsActivity.this,
                    "https://notifications.example/api/SendNotificationUser/FetchNotificationHistory", notificationRequest,
                    NotificationResponses.class, "POST",
                    "SERVICE_GET_ALL_NOTIFICATIONS", resultInterfaceToGetAllNotificationsFromServer).execute(MPWMainActivity.IMEI_CODE);

        } catch (Exception e) {

            // Clears the global sync flag only when the dialog was showing, the same condition
            // used for dismissing it.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
                ApplicationConstants.isSyncAllRunning = false;
            }

            e.printStackTrace();
            ApplicationUtils.showSnackBar(NotificationDetailsActivity.this,
                    "Something wen't wrong\nPlease try again...", Snackbar.LENGTH_LONG).show();
        }
    }

    /**
     * Receives the history result. A non-null list replaces list_notificationDetails, and
     * loadDetails runs only when that list has entries. An empty list leaves the screen with just
     * the prefilled values, because bindData is never called. A null list shows the server message
     * instead.
     */
    IServerConnnectionResponseInterface resultInterfaceToGetAllNotificationsFromServer = new IServerConnnectionResponseInterface() {
        @Override
        public void getServerResponse(ArrayList arrayList, String serverMessage) {

            if (progressDialog != null && progressDialog.isShowing())
                progressDialog.dismiss();

            if (arrayList != null) {
                if (list_notificationDetails != null)
                    list_notificationDetails.clear();

                list_notificationDetails = arrayList;
                if (list_notificationDetails.size() > 0) {
                    new loadDetails().execute();
                }
            } else {
                ApplicationConstants.isSyncAllRunning = false;
                ApplicationUtils.showSnackBar(NotificationDetailsActivity.this, serverMessage, Snackbar.LENGTH_LONG).show();
            }
        }
    };

    /**
     * Runs load_details off the main thread, because it performs blocking downloads. onPreExecute
     * and onPostExecute run on the UI thread, so the dialog shows before the work starts and
     * bindData sees the fully built lists.
     */
    public class loadDetails extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialogDetails = new ProgressDialog(NotificationDetailsActivity.this);
            progressDialogDetails.setMessage("Loading Details...");
            progressDialogDetails.setCancelable(false);
            progressDialogDetails.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialogDetails.show();
        }

        @Override
        protected String doInBackground(String... strings) {
            load_details();
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            if (progressDialogDetails != null && progressDialogDetails.isShowing())
                progressDialogDetails.dismiss();
            bindData();
        }
    }

    /**
     * Searches element 0 of the response: first the main category whose ID equals the selected
     * one, then, inside it, the notification whose ID matches. From that entry it takes the
     * attachment count, video link, title, body and dates, and downloads bitmaps in page order.
     * For example, a video with two images that all download gives bitmaps [thumbnail, img1, img2]
     * with flags [video, image, image]. With no match, every field keeps its earlier value.
     */
    private void load_details() {
        list_bitmap.clear();
        list_imgVideoString.clear();
        list_flag.clear();

        for (int i = 0; i < list_notificationDetails.get(0).getList_MainCategory().size(); i++) {
            if (list_notificationDetails.get(0).getList_MainCategory().get(i).getCategoryID().equals(str_selectedCategoryID)) {
                for (int j = 0; j < list_notificationDetails.get(0).getList_MainCategory().get(i).getList().size(); j++) {

                    if (notificationID == list_notificationDetails.get(0).getList_MainCategory().get(i).getList().get(j).getNOTIFICATIONID()) {
                        attachmentCount = list_notificationDetails.get(0).getList_MainCategory().get(i).getList().get(j).getAttachmentCount();
                        videoLink = list_notificationDetails.get(0).getList_MainCategory().get(i).getList().get(j).getVIDEOLINK();

                        // A non-empty video link puts its thumbnail first, so the video is always
                        // page 0 of the pager. The thumbnail address is built from the YouTube
                        // video ID that ApplicationUtils extracts.
                        if (videoLink != null && !videoLink.equals("")) {
                            String videoUrl = "http://img.youtube.com/vi/" + ApplicationUtils
                                    .getVideoIdFromYoutubeUrl(videoLink) + "/0.jpg";

                            // Sets a permissive StrictMode thread policy before the blocking
                            // network read on this thread.
                            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
                            StrictMode.setThreadPolicy(policy);

                            try {
                                URL url = new URL(videoUrl);
                                URLConnection conn = url.openConnection();
                                // The stream is decoded straight into a Bitmap. An IOException
                                // skips adding this bitmap and its flag.
                                InputStream in = conn.getInputStream();
                                Bitmap bmp = BitmapFactory.decodeStream(in);
                                in.close();

                                list_bitmap.add(bmp);
                                list_flag.add("video");
                                list_imgVideoString.add(videoUrl);

                            } catch (IOException e) {
                                e.printStackTrace();
                            }

                            // Images follow the thumbnail in server order. Each URL is added only
                            // after its download succeeds, so a failed image leaves no entry in
                            // any of the three lists.
                            if (list_notificationDetails.get(0).getList_MainCategory().get(i).getList().get(j).getImageListCount() > 0) {
                                int imgSize = list_notificationDetails.get(0).getList_MainCategory().get(i).getList().get(j).getImageList().size();
                                for (int m = 0; m < imgSize; m++) {
                                    String imgUrl = list_notificationDetails.get(0).getList_MainCategory().get(i).getList().get(j).getImageList().get(m).getLink();
                                    StrictMode.ThreadPolicy policy1 = new StrictMode.ThreadPolicy.Builder().permitAll().build();
                                    StrictMode.setThreadPolicy(policy1);

                                    try {
                                        URL url1 = new URL(imgUrl);
                                        URLConnection conn1 = url1.openConnection();
                                        InputStream in1 = conn1.getInputStream();
                                        Bitmap bmpp = BitmapFactory.decodeStream(in1);
                                        in1.close();

                                        list_bitmap.add(bmpp);
                                        list_flag.add("image");
                                        list_imgVideoString.add(imgUrl);

                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        } else {
                            // Without a video link, the pager holds only the images, again added
                            // in server order as each one succeeds.
                            if (list_notificationDetails.get(0).getList_MainCategory().get(i).getList().get(j).getImageListCount() > 0) {
                                int imgSize = list_notificationDetails.get(0).getList_MainCategory().get(i).getList().get(j).getImageList().size();
                                for (int m = 0; m < imgSize; m++) {
                                    String imgUrl = list_notificationDetails.get(0).getList_MainCategory().get(i).getList().get(j).getImageList().get(m).getLink();
                                    StrictMode.ThreadPolicy policy1 = new StrictMode.ThreadPolicy.Builder().permitAll().build();
                                    StrictMode.setThreadPolicy(policy1);

                                    try {
                                        URL url1 = new URL(imgUrl);
                                        URLConnection conn1 = url1.openConnection();
                                        InputStream in1 = conn1.getInputStream();
                                        Bitmap bmpp = BitmapFactory.decodeStream(in1);
                                        in1.close();

                                        list_bitmap.add(bmpp);
                                        list_flag.add("image");
                                        list_imgVideoString.add(imgUrl);

                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }

                        // The server's title and body replace any "Panel" prefill.
                        str_notificationTitle = list_notificationDetails.get(0).getList_MainCategory().get(i).getList().get(j).getTITLE();
                        str_notificationDetails = list_notificationDetails.get(0).getList_MainCategory().get(i).getList().get(j).getNOTIFICATIONBODY();

                        // Keeps the first ten characters, which is the date part of a timestamp
                        // such as yyyy-MM-ddTHH:mm:ss. Each date string must be at least ten
                        // characters long.
                        str_expiryDate = list_notificationDetails.get(0).getList_MainCategory().get(i).getList().get(j).getVALIDATEDATE().substring(0, 10);
                        str_publishDate = list_notificationDetails.get(0).getList_MainCategory().get(i).getList().get(j).getPublishDate().substring(0, 10);

                    }
                }
            }
        }
    }

    /**
     * Fills the UI from what load_details collected. The pager and indicator are shown only when
     * at least one bitmap exists; otherwise both are removed from the layout.
     */
    private void bindData() {
        if (list_bitmap.size() > 0) {
            // The adapter receives the three parallel lists plus the video link, so it can tell
            // which page is the video.
            mPager.setAdapter(new SlidingImageAdapter(NotificationDetailsActivity.this, list_bitmap, list_imgVideoString, list_flag, videoLink));
            indicator.setViewPager(mPager);

            final float density = getResources().getDisplayMetrics().density;

            // The indicator dot radius is 5 dp converted to pixels. For example, at density 2.0 it
            // is 10 px.
            indicator.setRadius(5 * density);
            NUM_PAGES = list_bitmap.size();

            mPager.setVisibility(View.VISIBLE);
            indicator.setVisibility(View.VISIBLE);
        } else {
            mPager.setVisibility(View.GONE);
            indicator.setVisibility(View.GONE);
        }

        txtNotificationTitle.setText(str_notificationTitle);
        txtPublishDate.setText("Publish Date: " + str_publishDate);

        // The source line is fixed text and does not use str_source.
        txtSource.setText("Source: Northwind");

        // An empty body leaves whatever text the view already has.
        if (!str_notificationDetails.equals(""))
            txtNotificationDetails.setText(str_notificationDetails);

        txtExpiryDate.setText("Expiry Date: " + str_expiryDate);

        getSupportActionBar().setTitle(str_notificationTitle);

        // The attachment bar is made visible only for one or more attachments. A count of 1 uses
        // the singular label, and any larger count uses the plural.
        if (attachmentCount > 0) {
            rl_bottom.setVisibility(View.VISIBLE);
            if (attachmentCount == 1)
                txtAttachment.setText(attachmentCount + " Attahchment");
            else
                txtAttachment.setText(attachmentCount + " Attahchments");
        }
    }

    /**
     * The home button is the only exit, because back is ignored. An unread notification goes
     * through send_Data, which navigates only after the server replies. A read one navigates at
     * once: "Panel" goes to MPWMainActivity, and anything else goes to CategoryDetailsActivity
     * with the category, the read flag and Flag "next".
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                if (!str_readFlag)
                    send_Data();
                else {
                    if (str_view.equals("Panel")) {
                        Intent nextIntent = new Intent(NotificationDetailsActivity.this, MPWMainActivity.class);
                        startActivity(nextIntent);
                    } else {
                        Intent nextIntent = new Intent(NotificationDetailsActivity.this, CategoryDetailsActivity.class);
                        nextIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

                        Bundle bundle = new Bundle();
                        bundle.putString("CATEGORY_ID", str_selectedCategoryID);
                        bundle.putString("CATEGORY_NAME", str_selectedCategoryName);
                        bundle.putBoolean("READ_FLAG", str_readFlag);
                        bundle.putString("Flag", "next");

                        nextIntent.putExtras(bundle);
                        startActivity(nextIntent);
                    }
                }
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Triggers a full reload on every resume, including the first one after onCreate.
     */
    @Override
    protected void onResume() {
        super.onResume();
        fetchNotificationDetails();
    }

    /**
     * Left empty so the system back button cannot leave the screen, which forces navigation
     * through the home button and its read update.
     */
    @Override
    public void onBackPressed() {
        // do nothing
    }

    /**
     * Posts a read update for this notification using Volley form parameters (user ID,
     * registration ID and notification ID) behind a non-cancelable spinner. On success it marks
     * the notification read, decrements the stored unread count, signals the drawer and navigates
     * the same way onOptionsItemSelected does, but sends Flag "" instead of "next". On a network
     * error or a JSON error it finishes this screen.
     */
    private void send_Data() {

        progressDialog = new ProgressDialog(NotificationDetailsActivity.this);
        progressDialog.setMessage("Updating Details...");
        progressDialog.setMax(1);
        progressDialog.setProgress(0);
        progressDialog.setCancelable(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();

        // A new request queue is created for each call, and send_Data runs only from the home
        // button.
        final RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());

        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://notifications.example/api/SendNotificationUser/ReadNotificationUpdate",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(final String response) {

                        if (progressDialog != null && progressDialog.isShowing())
                            progressDialog.dismiss();
                        requestQueue.stop();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // The flag is set before parsing, so this screen treats the
                                    // notification as read even when the body is not valid JSON.
                                    str_readFlag = true;
                                    JSONObject jsonObject = new JSONObject(response);
                                    String message = jsonObject.getString("Message");

                                    // The unread count is stored as a string. For example, "5" is
                                    // parsed, reduced to 4 and stored back as "4".
                                    int x = Integer.parseInt(mpwSharedPref.getAllNotificationCount());
                                    int y = x - 1;
                                    mpwSharedPref.setAllNotificationCount("" + y);

                                    // A local broadcast on the "drawerCounterRefreshReceiver"
                                    // action so that a registered receiver can redraw the counter
                                    // from the updated preference.
                                    Intent intent = new Intent("drawerCounterRefreshReceiver");
                                    LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);

                                    Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();

                                    if (str_view.equals("Panel")) {
                                        Intent nextIntent = new Intent(NotificationDetailsActivity.this, MPWMainActivity.class);
                                        startActivity(nextIntent);
                                    } else {
                                        Intent nextIntent = new Intent(NotificationDetailsActivity.this, CategoryDetailsActivity.class);
                                        nextIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

                                        Bundle bundle = new Bundle();
                                        bundle.putString("CATEGORY_ID", str_selectedCategoryID);
                                        bundle.putString("CATEGORY_NAME", str_selectedCategoryName);
                                        bundle.putBoolean("READ_FLAG", str_readFlag);
                                        bundle.putString("Flag", "");

                                        nextIntent.putExtras(bundle);
                                        startActivity(nextIntent);
                                    }
                                } catch (JSONException e1) {
                                    finish();
                                    e1.printStackTrace();
                                }
                            }
                        });
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();
                requestQueue.stop();
                finish();
                Toast.makeText(getApplicationContext(), "The internet seemed to be slow, kindly click again", Toast.LENGTH_LONG).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("USER_ID", userID);
                params.put("FCMid", fcmID);
                params.put("NOTIFICATION_ID", "" + notificationID);

                return params;
            }
        };

        // Sets a 10-second timeout with one retry and a backoff multiplier of 1. Volley grows the
        // timeout by timeout times multiplier, so the retry waits 20 seconds before
        // onErrorResponse runs.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1));
        requestQueue.add(stringRequest);
    }
}
