/*
 * Supplies the rows of a navigation drawer list, each built from an icon and a label resource ID,
 * and shows a count badge on three of them: drafts and quick enquiries counted through
 * EnquiryQueries, and unread notifications counted from the list held statically by
 * FragmentNotifications and cached in shared preferences. Row taps go to the caller's
 * OnDrawerItemClickListener with the bound position. Tapping the first row's icon while the device
 * is not registered for push messages opens a confirmation dialog, and accepting it runs
 * registerUser. registerUser posts the Firebase token and device IMEI to the server, and
 * resultInterfaceToAddUser stores the outcome and broadcasts "drawerIconChangeReceiver".
 */
package ma.mahindra.pocketworldmix.adapters.draweradapters;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.messaging.FirebaseMessaging;

import java.util.ArrayList;

import ma.mahindra.pocketworldmix.R;
import ma.mahindra.pocketworldmix.beans.mapperbeans.TestDriveMapper;
import ma.mahindra.pocketworldmix.dashboard.MPWMainActivity;
import ma.mahindra.pocketworldmix.fragments.FragmentNotifications;
import ma.mahindra.pocketworldmix.interfaces.IServerConnnectionResponseInterface;
import ma.mahindra.pocketworldmix.queries.EnquiryQueries;
import ma.mahindra.pocketworldmix.tdbeans.AddUserRequest;
import ma.mahindra.pocketworldmix.tdbeans.AddUserResponse;
import ma.mahindra.pocketworldmix.tdbeans.NotificationList;
import ma.mahindra.pocketworldmix.tdbeans.NotificationResponse;
import ma.mahindra.pocketworldmix.utils.ApplicationConstants;
import ma.mahindra.pocketworldmix.utils.ApplicationUtils;
import ma.mahindra.pocketworldmix.utils.MPWSharedPref;
import ma.mahindra.pocketworldmix.utils.ServerConnection;

public class DrawerRecylcerAdapter extends RecyclerView.Adapter<DrawerRecylcerAdapter.DrawerViewHolder> {
    private Context mContext;
    private ArrayList<DrawerItemsBean> drawerItemsBeanArrayList;
    private OnDrawerItemClickListener onDrawerItemClickListener;
    /**
     * Built once in the constructor from the application context, and queried on every bind of the
     * drafts or quick-enquiry row, so those badges reflect the database each time a row is
     * rebound.
     */
    private EnquiryQueries enquiryQueries;
    /**
     * Reassigned on each notification bind, each icon tap and each server reply; registerUser
     * reads it without creating one, so it relies on the icon tap having set it first.
     */
    private MPWSharedPref mpwSharedPref;
    /**
     * Shared state: registerUser creates and shows it, and resultInterfaceToAddUser dismisses it
     * once the server answers.
     */
    ProgressDialog progressDialog;
    private TestDriveMapper testDriveMapper;

    public DrawerRecylcerAdapter(Context context, ArrayList<DrawerItemsBean> drawerItemsBeanArrayList, OnDrawerItemClickListener onDrawerItemClickListener) {
        this.mContext = context;
        this.drawerItemsBeanArrayList = drawerItemsBeanArrayList;
        this.onDrawerItemClickListener = onDrawerItemClickListener;
        this.enquiryQueries = new EnquiryQueries(mContext.getApplicationContext());
    }

    @Override
    public DrawerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DrawerViewHolder(LayoutInflater.from(mContext).inflate(R.layout.items_drawer, parent, false));
    }

    @Override
    public void onBindViewHolder(DrawerViewHolder holder, final int position) {
        // Both values are resource IDs; the name ID also decides below which badge, if any, the
        // row gets.
        holder.itemIcon.setImageResource( drawerItemsBeanArrayList.get(position).getIconID());
        holder.itemName.setText(drawerItemsBeanArrayList.get(position).getNameID());
        // setting counter of drawer item

        if (drawerItemsBeanArrayList.get(position).getNameID() == R.string.text_drafts) {

            int draftCount = enquiryQueries.getDraftCount();

            // A zero count hides the badge with GONE, while rows that have no counter get
            // INVISIBLE at the end of this chain and so keep the badge's space in the layout.
            if (draftCount > 0) {
                holder.tvItemCounter.setVisibility(View.VISIBLE);
                holder.tvItemCounter.setText("" + draftCount);
            } else {
                holder.tvItemCounter.setVisibility(View.GONE);
                holder.tvItemCounter.setText("" + draftCount);
            }

        }
        else if(drawerItemsBeanArrayList.get(position).getNameID()==R.string.text_notifications){
            int countNoty=0;
            ArrayList<String> list_unread=new ArrayList<>();
            mpwSharedPref=new MPWSharedPref(mContext);

            // Only the first entry of the static list is read; each of its main categories is cast
            // to NotificationResponse, and every NotificationList item with READFLAG false adds
            // one, e.g. two categories holding 3 and 1 unread items store "4". When the static
            // list is null or empty, nothing is stored and the badge falls back to the last saved
            // count.
            if(FragmentNotifications.list_notifications!=null&& FragmentNotifications.list_notifications.size()>0){

                for(int i = 0; i<FragmentNotifications.list_notifications.get(0).getList_MainCategory().size(); i++){
                    {

                        for(int j=0; j<((NotificationResponse)FragmentNotifications.list_notifications.get(0).getList_MainCategory().get(i)).getList().size();j++){

                            if(((NotificationList)((NotificationResponse)FragmentNotifications.list_notifications.get(0).getList_MainCategory().get(i)).getList().get(j)).getREADFLAG()==false){
                                ++countNoty;
                                list_unread.add(""+countNoty);
                            }                        }

                    }
                }

                // Saved as a string, so later binds made while the static list is unavailable
                // still show the last count.
                mpwSharedPref.setAllNotificationCount(""+list_unread.size());

            }

            String countNotys=mpwSharedPref.getAllNotificationCount();
            int count=0;
            // An empty stored value counts as zero; any other value must be a parseable integer,
            // or parseInt throws.
            if(!countNotys.equals("")){
                count=Integer.parseInt(countNotys);
            }else{
                count=0;
            }
            if(count>0)
            {
                holder.tvItemCounter.setVisibility(View.VISIBLE);
                holder.tvItemCounter.setText("" +count);
            }else {
                holder.tvItemCounter.setVisibility(View.GONE);
                holder.tvItemCounter.setText("" + count);
            }
        }
        //quick enquiry

        else if (drawerItemsBeanArrayList.get(position).getNameID() == R.string.text_quick_enquiry) {

            int quickEnquiryCount = (int) enquiryQueries.getQuickEnqCount();

            if (quickEnquiryCount > 0) {
                holder.tvItemCounter.setVisibility(View.VISIBLE);
                holder.tvItemCounter.setText("" + quickEnquiryCount);
            } else {
                holder.tvItemCounter.setVisibility(View.GONE);
                holder.tvItemCounter.setText("" + quickEnquiryCount);
            }

        } else {
            holder.tvItemCounter.setVisibility(View.INVISIBLE);
        }

        // The click reports the position captured by this bind, not the holder's current adapter
        // position.
        holder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onDrawerItemClickListener.onDrawerItemClicked(view, position);
            }
        });

        holder.itemIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mpwSharedPref = new MPWSharedPref(mContext);
                // Only the first row's icon offers registration, and only while the preference
                // says the device is not registered; in every other case the tap does nothing.
                if (position == 0 && !mpwSharedPref.getUserRegisteredFCM()) {
                    final Dialog confirmDialog = new Dialog(mContext);
                    confirmDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    // With cancel disabled, the dialog closes only through its OK or Cancel
                    // button.
                    confirmDialog.setCancelable(false);
                    confirmDialog.setContentView(R.layout.fcm_registration_dialog);
                    Button txt_ok = (Button) confirmDialog.findViewById(R.id.txt_ok);
                    Button txt_cancel = (Button) confirmDialog.findViewById(R.id.txt_cancel);
                    txt_ok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            confirmDialog.dismiss();
                            registerUser();

                        }
                    });
                    txt_cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            confirmDialog.dismiss();

                        }
                    });
                    confirmDialog.show();
                }
            }
        });

    }

    /**
     * Shows a spinner and subscribes to the messaging topic. When a token is stored, it sends an
     * AddUserRequest built from the IMEI, the token, an empty field and the app version name
     * behind a fixed prefix. The answer arrives through resultInterfaceToAddUser, which dismisses
     * the spinner.
     */
    private void registerUser() {
        progressDialog = new ProgressDialog(mContext);
        progressDialog.setMessage("Registering user...");
        progressDialog.setMax(1);
        progressDialog.setProgress(0);
        progressDialog.setCancelable(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        FirebaseMessaging.getInstance().subscribeToTopic("global");
        String token = mpwSharedPref.getFirebaseRegID();
        String imei = mpwSharedPref.getDeviceIMEI();
        progressDialog.show();
        if (token != null) {
            testDriveMapper = new TestDriveMapper();
            AddUserRequest addUserReq = testDriveMapper.addUser(imei, token, "", "SG_V_" + ApplicationUtils.getAppVersionName(mContext));
            try {
                ServerConnection connection = new ServerConnection(false, mContext,
                        "https://api.example/api/userregister/AddUserRegister",
                        addUserReq, AddUserResponse.class, "POST", "SERVICE_ADD_USER", resultInterfaceToAddUser);
                // MPWMainActivity.IMEI_CODE is the argument handed to execute; the reply is
                // delivered to resultInterfaceToAddUser.
                connection.execute(MPWMainActivity.IMEI_CODE);
            } catch (Exception e) {
                e.printStackTrace();
                // The exception is printed and a snackbar asks the user to retry.
                ApplicationUtils.showSnackBar(mContext, "Something wen't wrong\nPlease try again...", 0).show();
            }
        } else {
            // nothing will be sent, so the non-cancelable dialog must not stay open
            progressDialog.dismiss();
        }
    }

    /**
     * A non-null list means the server answered, and only its first element is read, as an
     * AddUserResponse.
     */
    IServerConnnectionResponseInterface resultInterfaceToAddUser = new IServerConnnectionResponseInterface() {
        @Override
        public void getServerResponse(ArrayList responseObjectList, String err) {
            mpwSharedPref = new MPWSharedPref(mContext);
            if (responseObjectList != null) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                AddUserResponse response = (AddUserResponse) responseObjectList.get(0);
                String responseMssg = response.getMessage();
                // Registration counts as done only on this exact message; any other message is
                // shown to the user and the flag set false, so the icon tap offers registration
                // again.
                if (responseMssg.equals("Registered successfully")) {
                    mpwSharedPref.setUserRegisteredFCM(true);
                } else {
                    ApplicationUtils.showSnackBar(mContext, responseMssg, 0).show();
                    mpwSharedPref.setUserRegisteredFCM(false);
                }
                // Sent after either outcome, so receivers of this action can refresh the drawer
                // icon to match the stored flag.
                Intent intent = new Intent("drawerIconChangeReceiver");
                LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
            } else {
                // A null list is treated as failure: the flag is cleared, the broadcast sent, the
                // sync-all flag in ApplicationConstants reset, the spinner closed and the error
                // text shown.
                mpwSharedPref.setUserRegisteredFCM(false);
                Intent intent = new Intent("drawerIconChangeReceiver");
                LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
                ApplicationConstants.isSyncAllRunning = false;
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                    ApplicationConstants.isSyncAllRunning = false;
                }

                ApplicationUtils.showSnackBar(mContext, err, 0).show();
            }
        }
    };


    @Override
    public int getItemCount() {
        return drawerItemsBeanArrayList.size();
    }

    public interface OnDrawerItemClickListener {
        void onDrawerItemClicked(View view, int position);
    }

    /**
     * Holds the two resource IDs for one row; nameID doubles as the key that onBindViewHolder
     * compares with the drafts, notifications and quick-enquiry strings.
     */
    public static class DrawerItemsBean {
        private int iconID;
        private int nameID;

        public DrawerItemsBean(int iconID,
                               int nameID) {
            this.iconID = iconID;
            this.nameID = nameID;
        }

        public int getIconID() {
            return iconID;
        }

        public void setIconID(int iconID) {
            this.iconID = iconID;
        }


        public int getNameID() {
            return nameID;
        }

        public void setNameID(int nameID) {
            this.nameID = nameID;
        }
    }

    /**
     * Looks up the row views once per holder from R.layout.items_drawer, so each bind only sets
     * their contents and listeners.
     */
    public class DrawerViewHolder extends RecyclerView.ViewHolder {
        public ImageView itemIcon;
        public TextView itemName, tvItemCounter;
        public LinearLayout linearLayout;

        public DrawerViewHolder(View itemView) {
            super(itemView);

            itemIcon = (ImageView) itemView.findViewById(R.id.item_icon);
            itemName = (TextView) itemView.findViewById(R.id.item_name);
            tvItemCounter = (TextView) itemView.findViewById(R.id.tv_item_counter);
            linearLayout = (LinearLayout) itemView.findViewById(R.id.linear_layout);


        }
    }
}
