/*
 * Shows the notifications of one category chosen elsewhere, read from the shared list held in
 * FragmentNotifications.list_notifications, and lets the user filter them through a SearchView.
 * bootData builds the category's rows from that shared list and binds a fresh CustomSearchAdapter.
 * On resume, when the static str_flag is empty, the activity asks the server for the first page
 * again, replaces the shared list and rebuilds the rows. Scrolling to the end asks for further
 * pages, whose items are appended to the list the adapter already holds. Both the home button and
 * back open MPWMainActivity.
 */
package ma.mahindra.pocketworldmix.dashboard;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.ArrayList;
import java.util.List;

import ma.mahindra.pocketworldmix.R;
import ma.mahindra.pocketworldmix.adapters.testdriveadapters.CustomSearchAdapter;
import ma.mahindra.pocketworldmix.beans.mapperbeans.TestDriveMapper;
import ma.mahindra.pocketworldmix.fragments.FragmentNotifications;
import ma.mahindra.pocketworldmix.interfaces.IServerConnnectionResponseInterface;
import ma.mahindra.pocketworldmix.tdbeans.NotificationList;
import ma.mahindra.pocketworldmix.tdbeans.NotificationRequest;
import ma.mahindra.pocketworldmix.tdbeans.NotificationResponse;
import ma.mahindra.pocketworldmix.tdbeans.NotificationResponses;
import ma.mahindra.pocketworldmix.utils.ApplicationConstants;
import ma.mahindra.pocketworldmix.utils.ApplicationUtils;
import ma.mahindra.pocketworldmix.utils.EndlessScrollListener;
import ma.mahindra.pocketworldmix.utils.MPWSharedPref;
import ma.mahindra.pocketworldmix.utils.ServerConnection;

/**
 * Each search text change is passed to the adapter's filter.
 */
public class CategoryDetailsActivity extends AppCompatActivity implements SearchView.OnQueryTextListener {
    CustomSearchAdapter customSearchAdapter;
    String str_selectedCategoryName = "", str_selectedCategoryID = "";
    /**
     * Rows for the selected category; bootData replaces this list and the adapter each time it
     * runs, and page responses append to it.
     */
    ArrayList<NotificationList> listCategoryDetails;
    ListView listView;
    CategoryDetailsActivity context = this;
    UpdateNotificationReceiver updateNotificationReceiver;
    ProgressDialog progressDialog,pd1;
    SearchView searchView;
    MPWSharedPref mpwSharedPref;
    String str_fcmID = "", str_userID = "";
    /**
     * skipID is the page index sent to the server and takeCount is the page size, so the first
     * request asks for page 0 of 15 and each further scroll asks for page 1, 2 and so on.
     */
    int skipID = 0, takeCount = 15,searchFlag=0;
    NotificationRequest notificationRequest;
    ArrayList<NotificationResponses> temp_list = new ArrayList<NotificationResponses>();
    ArrayList<NotificationList> temp_CategoryList = new ArrayList<NotificationList>();
    /**
     * Start index for the category loops; this class never changes it, so the loops begin at 0.
     */
    private int bootCounter=0;
    /**
     * Static, so it keeps its value across instances: onResume refreshes only while it is empty,
     * sets it to "next", and onPause clears it, so every resume after a pause refreshes again.
     */
    public static String str_flag = "";
    /**
     * Handles a further page: a null list means failure, so the dialog is closed, the sync flag is
     * cleared and the message is shown.
     */
    IServerConnnectionResponseInterface resultInterfaceToGetNextNotificationsFromServer = new IServerConnnectionResponseInterface() {
        @Override
        public void getServerResponse(ArrayList list, String message) {
            if (list != null) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                temp_list.clear();
                temp_list = list;

                // For each main-category entry of the first response element, its items are
                // appended once when the entry's ID equals the selected one. With a matching
                // response entry of 15 items, 15 rows are added.
                if(temp_list.size() > 0){
                    for (int p2 = bootCounter; p2 <temp_list.get(0).getList_MainCategory().size(); p2++){
                        NotificationResponse pos = temp_list.get(0).getList_MainCategory().get(p2);
                        for(int x=0;x<FragmentNotifications.list_notifications.get(0).getList_MainCategory().size();x++) {
                            NotificationResponse categoryID = FragmentNotifications.list_notifications.get(0).getList_MainCategory().get(x);
                            boolean bol = str_selectedCategoryID.equals(pos.getCategoryID());
                            if (bol) {
                                for (int k = 0; k < pos.getList().size(); k++) {
                                    NotificationList notificationList = pos.getList().get(k);
                                    listCategoryDetails.add(notificationList);
                                }
                                break;
                            }
                        }
                    }
                }

                // The adapter holds the same list object, so notifying it is enough to show the
                // appended rows.
                customSearchAdapter.notifyDataSetChanged();
            } else {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                ApplicationConstants.isSyncAllRunning = false;
                ApplicationUtils.showSnackBar(CategoryDetailsActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Handles a full refresh; the toast is shown only when a list arrives.
     */
    IServerConnnectionResponseInterface resultInterfaceToGetAllNotificationsFromServer = new IServerConnnectionResponseInterface() {
        @Override
        public void getServerResponse(ArrayList list_notifications, String message) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            if (list_notifications != null) {
                Toast.makeText(getApplicationContext(), "Refreshed succesfully!!!", Toast.LENGTH_LONG).show();
                // The shared list is replaced as a whole, so every reader of
                // FragmentNotifications.list_notifications sees the new data.
                if (FragmentNotifications.list_notifications != null) {
                    FragmentNotifications.list_notifications.clear();
                }
                FragmentNotifications.list_notifications = list_notifications;
                if (FragmentNotifications.list_notifications.size() > 0) {
                    // Tells local listeners to recount notifications per category.
                    Intent intent = new Intent("categoryWiseNotificatiionCounterRefreshReceiver");
                    LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
                }
                // Rebuilds this screen's rows from the new shared list.
                bootData();
            } else {
                ApplicationConstants.isSyncAllRunning = false;
                ApplicationUtils.showSnackBar(CategoryDetailsActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        }
    };
    private int maxRecords = 10;
    private TestDriveMapper testDriveMapper = new TestDriveMapper();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_details);

        searchView = (SearchView) findViewById(R.id.searchCategory);
        // Reaches the SearchView's inner text field by its support-library ID to shrink the text
        // size.
        EditText searchEditText = (EditText)searchView.findViewById(R.id.search_src_text);
        searchEditText.setTextSize((float) 15);
        updateNotificationReceiver = new UpdateNotificationReceiver(new Handler());
        listView = (ListView) findViewById(R.id.listView);
        // Needs extras carrying CATEGORY_NAME, CATEGORY_ID and Flag; a non-empty Flag stops the
        // first onResume from refreshing.
        Bundle bundle = getIntent().getExtras();
        str_selectedCategoryName = bundle.getString("CATEGORY_NAME");
        str_selectedCategoryID = bundle.getString("CATEGORY_ID");
        str_flag=bundle.getString("Flag");

        mpwSharedPref = new MPWSharedPref(this);
        str_fcmID = mpwSharedPref.getFirebaseRegID();
        str_userID = mpwSharedPref.getDeviceIMEI();
        // The first rows come from the cached shared list before any server reply arrives.
        bootData();
        searchView.setOnQueryTextListener(context);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(str_selectedCategoryName);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(getString(R.color.colorAccent))));
        if (ApplicationUtils.isAndroid5()) {
            getWindow().setStatusBarColor(Color.parseColor(getString(R.color.colorAccent)));
            getWindow().setStatusBarColor(Color.parseColor(getString(R.color.colorAccent)));
        }
        listView.setOnScrollListener(new EndlessScrollListener() {
            @Override
            public boolean onLoadMore(int page, int totalItemsCount) {
                // More is requested only once at least 15 rows, one full page, are shown; a
                // category with fewer rows never pages.
                if (listCategoryDetails.size() > 14) {
                    loadNextDataFromApi(page);
                }
                return true;
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clearing the flag makes the next onResume refresh from the server.
        str_flag = "";
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    // Requests the next page of notifications; the response is appended to the list
    public void loadNextDataFromApi(int offset) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("Loading more items...");
            progressDialog.setMax(1);
            progressDialog.setProgress(0);
            progressDialog.setCancelable(false);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.show();
        skipID++;
        notificationRequest=testDriveMapper.GetNotificationRequest(str_userID,str_fcmID,skipID,takeCount,"","");
            try {
                new ServerConnection(false, this,  "https://notify-api.example/api/SendNotificationUser/FetchNotificationHistory", notificationRequest,
                        NotificationResponses.class, "POST", "SERVICE_GET_ALL_NOTIFICATIONS",
                        resultInterfaceToGetNextNotificationsFromServer).
                        execute(new String[]{MPWMainActivity.IMEI_CODE});
            } catch (Exception e) {
                // The sync flag is cleared only when the dialog was still showing.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                    ApplicationConstants.isSyncAllRunning = false;
                }
                e.printStackTrace();
                ApplicationUtils.showSnackBar(this, "Something wen't wrong\nPlease try again...", Toast.LENGTH_SHORT).show();
            }

    }

    /**
     * Copies the items of every main category whose ID equals the selected one from the first
     * element of the shared list; if that list is null or empty the adapter is bound to an empty
     * list. Returns the new list.
     */
    private List<NotificationList> bootData() {
        listCategoryDetails = new ArrayList<>();

        if (FragmentNotifications.list_notifications != null && FragmentNotifications.list_notifications.size() > 0) {
            for (int p1 = bootCounter; p1 <FragmentNotifications.list_notifications.get(0).getList_MainCategory().size(); p1++) {
                NotificationResponse categoryID = FragmentNotifications.list_notifications.get(0).getList_MainCategory().get(p1);
                boolean bol = str_selectedCategoryID.equals(categoryID.getCategoryID());
                if (bol) {
                    for (int i = 0; i < FragmentNotifications.list_notifications.get(0).getList_MainCategory().get(p1).getList().size(); i++) {
                        NotificationList notificationList = FragmentNotifications.list_notifications.get(0).getList_MainCategory().get(p1).getList().get(i);
                        listCategoryDetails.add(notificationList);
                    }
                }
            }
        }

        // A new adapter is made on every call, so the earlier adapter and any filter applied to it
        // are dropped.
        customSearchAdapter = new CustomSearchAdapter(listCategoryDetails, this, updateNotificationReceiver,str_selectedCategoryID,str_selectedCategoryName);
        listView.setAdapter(customSearchAdapter);
        return listCategoryDetails;
    }

    @Override
    public boolean onQueryTextChange(String newText) {

        // Returning false leaves the SearchView to apply its default behaviour as well.
        customSearchAdapter.getFilter().filter(newText);
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // False lets the SearchView handle submit itself; filtering already happens as the text
        // changes.
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case android.R.id.home:
                // Up navigation starts a new MPWMainActivity rather than finishing this one.
                Intent intent = new Intent(this, MPWMainActivity.class);
                startActivity(intent);
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Handed to the adapter; result codes 10 and 11 read the RESULT string without keeping it, and
     * every code then goes to the base class.
     */
    public class UpdateNotificationReceiver extends ResultReceiver {

        public UpdateNotificationReceiver(Handler handler) {
            super(handler);
        }

        @Override
        protected void onReceiveResult(int resultCode, Bundle resultData) {
            switch (resultCode) {
                case 10:
                    resultData.getString("RESULT");
                    break;
                case 11:
                    resultData.getString("RESULT");
                    break;
            }
            super.onReceiveResult(resultCode, resultData);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paging restarts at skipID 0 so a refresh always brings the first page; the dialog is
        // built here and shown by fetchNotifications, which depends on it existing.
        if ( str_flag.equals("")) {
              skipID = 0;
              str_flag = "next";
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("Refreshing Details...");
            progressDialog.setMax(1);
            progressDialog.setProgress(0);
            progressDialog.setCancelable(false);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            notificationRequest = testDriveMapper.GetNotificationRequest(str_userID, str_fcmID, skipID, takeCount, "", "");
            fetchNotifications();
        }
    }

    @Override
    public void onBackPressed() {
        // The base call finishes this activity, after which MPWMainActivity is started.
        super.onBackPressed();
        Intent intent=new Intent(this,MPWMainActivity.class);
        startActivity(intent);
    }

    /**
     * Sends the request built in onResume; the reply arrives in
     * resultInterfaceToGetAllNotificationsFromServer.
     */
    private void fetchNotifications() {
        progressDialog.show();
        try {
            new ServerConnection(false, this,  "https://notify-api.example/api/SendNotificationUser/FetchNotificationHistory", notificationRequest,
                    NotificationResponses.class, "POST",
                    "SERVICE_GET_ALL_NOTIFICATIONS",
                    resultInterfaceToGetAllNotificationsFromServer).execute(new String[]{MPWMainActivity.IMEI_CODE});
        } catch (Exception e) {
            ApplicationConstants.isSyncAllRunning = false;
            e.printStackTrace();
            ApplicationUtils.showSnackBar(this, "Something wen't wrong\nPlease try again...", Toast.LENGTH_SHORT).show();
        }
    }
}
