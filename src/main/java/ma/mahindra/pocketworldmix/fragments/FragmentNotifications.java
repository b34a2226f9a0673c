/*
 * Fetches the notification history from a remote service and lists its categories, one row each
 * with a name, an id and an icon. onCreateView builds a spinner dialog, reads the FCM registration
 * id and the device id from MPWSharedPref, starts the request and registers a local receiver. The
 * server callback stores the response in the static list_notifications and builds the adapter from
 * the first response's category list. The receiver only redraws that adapter. onResume and
 * bind_categories broadcast "drawerCounterRefreshReceiver" so listeners for that action can
 * refresh.
 */
package ma.mahindra.pocketworldmix.fragments;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.ArrayList;
import java.util.List;

import ma.mahindra.pocketworldmix.R;
import ma.mahindra.pocketworldmix.adapters.testdriveadapters.NotificationAdapter;
import ma.mahindra.pocketworldmix.beans.mapperbeans.TestDriveMapper;
import ma.mahindra.pocketworldmix.dashboard.MPWMainActivity;
import ma.mahindra.pocketworldmix.interfaces.IServerConnnectionResponseInterface;
import ma.mahindra.pocketworldmix.tdbeans.NotificationRequest;
import ma.mahindra.pocketworldmix.tdbeans.NotificationResponse;
import ma.mahindra.pocketworldmix.tdbeans.NotificationResponses;
import ma.mahindra.pocketworldmix.utils.ApplicationConstants;
import ma.mahindra.pocketworldmix.utils.ApplicationUtils;
import ma.mahindra.pocketworldmix.utils.MPWSharedPref;
import ma.mahindra.pocketworldmix.utils.ServerConnection;

public class FragmentNotifications extends Fragment {

    ListView listView;
    ProgressDialog progressDialog;
    private static FragmentNotifications fragmentNotifications;
    /**
     * Public and static, so it is shared by every instance and by other classes. Each successful
     * fetch replaces it.
     */
    public static List<NotificationResponses> list_notifications;

    ArrayList<String> list_categories,list_categoriesID;
    ArrayList<Bitmap> list_categoryLogo;

    MPWSharedPref mpwSharedPref;

    /**
     * These are empty defaults; onCreateView overwrites both from preferences before the request
     * is built.
     */
    String str_fcmID="",str_userID="";

    NotificationAdapter notificationAdapter;

    FragmentNotifications context=this;

    public static FragmentNotifications newInstance(){
        fragmentNotifications=new FragmentNotifications();
        return fragmentNotifications;
    }

    /**
     * Passed unchanged as the paging arguments of every request, because nothing here changes
     * them.
     */
    int skipID=0,takeCount=15;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Defines the xml file for the fragment
        View view = inflater.inflate(R.layout.fragment_notifications, container, false);

        // Not cancelable, so it stays up until the server callback or the exception path dismisses
        // it.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Getting Details...");
        progressDialog.setMax(1);
        progressDialog.setProgress(0);
        progressDialog.setCancelable(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);

        mpwSharedPref = new MPWSharedPref(getActivity());
        // Read before fetchNotifications, because the request is built from these two values.
        str_fcmID = mpwSharedPref.getFirebaseRegID();
        str_userID = mpwSharedPref.getDeviceIMEI();

        listView = view.findViewById(R.id.listView);
        fetchNotifications();

        // Registered after the fetch has started. Until bind_categories creates
        // notificationAdapter, the receiver ignores broadcasts.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(categoryWiseNotificatiionCounterRefreshReceiver, new IntentFilter("categoryWiseNotificatiionCounterRefreshReceiver"));

        return view;
    }



    @Override
    public void onResume() {
        super.onResume();
        // Sent on every resume, not only after data arrives.
        Intent intent = new Intent("drawerCounterRefreshReceiver");
        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the registration in onCreateView.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(categoryWiseNotificatiionCounterRefreshReceiver);
        // A spinner still waiting for the reply goes with the screen.
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
    }

    IServerConnnectionResponseInterface resultInterfaceToGetAllNotificationsFromServer=new IServerConnnectionResponseInterface() {
        @Override
        public void getServerResponse(ArrayList result, String statusMessage) {


            // The spinner is dismissed first on both success and failure.
            if(progressDialog!=null && progressDialog.isShowing())
                progressDialog.dismiss();
            // A reply that arrives after the screen was left has nothing to fill.
            if (!isAdded())
                return;

            // A null result means failure. The status message is shown and isSyncAllRunning is
            // reset.
            if(result!=null){//Success

                // Empties the old list before the static field points at the new one, so any other
                // holder of the old list sees it empty.
                if(list_notifications!=null)
                    list_notifications.clear();

                list_notifications=result;

                // An empty result leaves the ListView and any earlier adapter as they were.
                if(list_notifications.size()>0)
                    bind_categories();
            }else{
                ApplicationConstants.isSyncAllRunning=false;
                ApplicationUtils.showSnackBar(getActivity(),statusMessage,0).show();
            }
        }
    };

    private TestDriveMapper testDriveMapper = new TestDriveMapper();

    private void fetchNotifications(){

        if(progressDialog!=null && !progressDialog.isShowing())
            progressDialog.show();

        String route = "https://notifications.example/api/SendNotificationUser/FetchNotificationHistory";
        NotificationRequest notificationRequest = testDriveMapper.GetNotificationRequest(str_userID,str_fcmID,skipID,takeCount,"","");
        try {
            // Runs asynchronously with MPWMainActivity.IMEI_CODE as its argument, and the response
            // is delivered to resultInterfaceToGetAllNotificationsFromServer.
            ServerConnection<NotificationResponses> serverConnection = new ServerConnection<>(false, getActivity(), route, notificationRequest, NotificationResponses.class, "POST", "SERVICE_GET_ALL_NOTIFICATIONS", resultInterfaceToGetAllNotificationsFromServer);
            serverConnection.execute(MPWMainActivity.IMEI_CODE);

        } catch (Exception e) {
            // isSyncAllRunning is reset here only if the spinner was showing, while the snackbar
            // is shown either way.
            if(progressDialog!=null  && progressDialog.isShowing()){
                progressDialog.dismiss();
                ApplicationConstants.isSyncAllRunning=false;
            }
            e.printStackTrace();
            ApplicationUtils.showSnackBar(getActivity(),"Something wen't wrong\nPlease try again...",0).show();
        }
    }

    private BroadcastReceiver categoryWiseNotificatiionCounterRefreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // Null until the first successful fetch has bound categories.
            if(notificationAdapter!=null) {
                try{
                    notificationAdapter.notifyDataSetChanged();
                } catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                }catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };



    private void bind_categories() {
        list_categories=new ArrayList<>();
        list_categoriesID=new ArrayList<>();
        list_categoryLogo=new ArrayList<>();

        // Only the first response's main category list is used, and each element is cast to
        // NotificationResponse.
        for(int i=0;i<list_notifications.get(0).getList_MainCategory().size();i++){
            list_categories.add(((NotificationResponse) list_notifications.get(0).getList_MainCategory().get(i)).getNAMECATEGORY());
            list_categoriesID.add(((NotificationResponse) list_notifications.get(0).getList_MainCategory().get(i)).getCategoryID());

            // Icons are picked by position, so index 0 through 4 each map to one mipmap. Past
            // index 4 no bitmap is added, so with 6 categories the name and id lists hold 6
            // entries and the logo list holds 5.
            if(i==0){
            Bitmap bm = BitmapFactory.decodeResource(getResources(),R.mipmap.market_update);
                list_categoryLogo.add(bm);
            }

            if(i==1){
                Bitmap bm = BitmapFactory.decodeResource(getResources(),R.mipmap.news);
                list_categoryLogo.add(bm);
            }

            if(i==2){
                Bitmap bm = BitmapFactory.decodeResource(getResources(),R.mipmap.knowledge);
                list_categoryLogo.add(bm);
            }

            if(i==3){
                Bitmap bm = BitmapFactory.decodeResource(getResources(),R.mipmap.article);
                list_categoryLogo.add(bm);
            }

            if(i==4){
                Bitmap bm = BitmapFactory.decodeResource(getResources(),R.mipmap.ofc_communication);
                list_categoryLogo.add(bm);
            }
        }

        // A new adapter replaces any earlier one on every successful fetch.
        notificationAdapter = new NotificationAdapter(getActivity(),list_categories,list_categoriesID,list_categoryLogo);
        listView.setAdapter(notificationAdapter);

        Intent intent = new Intent("drawerCounterRefreshReceiver");
        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
    }


}
