/*
 * Shows one order (OTF) record passed in as a serialized GetOTFDetailsBean under the "data" extra,
 * and lets the user contact the customer or log a new follow-up. onCreate binds the views and
 * hands the bean to setData. setData resolves model, variant, colour and seating text from the
 * local master tables and sorts the follow-up history for the adapter. onClick builds the
 * arguments for FollowUpOTFBookingDialog from the bean and the sorted list. Choosing a
 * face-to-face action in that dialog reaches onF2FActionTypeSelected, which opens an OTP dialog
 * whose result is stored in MPWApplication.
 */
package ma.mahindra.pocketworldmix.dashboard;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import ma.mahindra.pocketworldmix.R;
import ma.mahindra.pocketworldmix.adapters.otfadapters.OTFFollowUpHistoryAdapter;
import ma.mahindra.pocketworldmix.beans.jsonbeans.GetFollowUpOTFDetailsBean;
import ma.mahindra.pocketworldmix.beans.jsonbeans.GetOTFDetailsBean;
import ma.mahindra.pocketworldmix.dialog.FollowUpOTFBookingDialog;
import ma.mahindra.pocketworldmix.dialog.OTPDialog;
import ma.mahindra.pocketworldmix.queries.CallBackInterface;
import ma.mahindra.pocketworldmix.queries.MasterSyncQueries;
import ma.mahindra.pocketworldmix.receivers.ConnectivityReceiver;
import ma.mahindra.pocketworldmix.utils.ApplicationConstants;
import ma.mahindra.pocketworldmix.utils.ApplicationUtils;
import ma.mahindra.pocketworldmix.utils.MPWApplication;
import ma.mahindra.pocketworldmix.utils.SalesGenieDateUtils;

/**
 * Serves as click listener, master-query callback, connectivity listener and face-to-face action
 * listener for the dialog it opens.
 */
public class OTFDetailsActivity extends AppCompatActivity implements View.OnClickListener, CallBackInterface,
        ConnectivityReceiver.ConnectivityReceiverListener, FollowUpOTFBookingDialog.OnF2FActionTypeDialog {
    private static final String LOG_TAG = OTFDetailsActivity.class.getSimpleName();
    private Context mContext;
    private TextView tvEnquiryID, tvUserName, tvCreatedDate, tvMobileNumber, tvEmail, tvModel, tvModelGroup;
    private TextView tvOrderID, tvPromisedDeliveryDate, tvOrderStatus, tvSeatingCapacity, tvVehicleColor, tvVariant;
    private ImageView imgCall, imgEmail, imgMessage;
    private LinearLayout addResponseButtonLayout;
    private RecyclerView rvFollowUp;
    private String address_locality = "";
    private EditText et_seat_capacity;
    /**
     * Optional epoch-millisecond string read by setData; when it is null or empty the current time
     * is used instead.
     */
    private String timeStamp;
    private String modelColor;
    private ScrollView scrollView;
    /**
     * Set once in onCreate from the intent; setData and the add-response click both read it.
     */
    private GetOTFDetailsBean getOTFDetailsBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called after super.onCreate but before setContentView, as window features must be
        // requested before content is added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.activity_otfdetails);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        mContext = this;
        tvEnquiryID = (TextView) findViewById(R.id.tv_enquiry_id);
        tvUserName = (TextView) findViewById(R.id.tv_user_name);
        tvCreatedDate = (TextView) findViewById(R.id.tv_created_date);
        tvMobileNumber = (TextView) findViewById(R.id.id_tv_mobile_number);
        tvEmail = (TextView) findViewById(R.id.id_tv_email);
        tvModel = findViewById(R.id.id_tv_model);
        tvOrderID = findViewById(R.id.id_tv_order_id);
        imgMessage = (ImageView) findViewById(R.id.id_img_message);
        imgCall = (ImageView) findViewById(R.id.id_img_call_icon);
        imgEmail = (ImageView) findViewById(R.id.id_img_email);
        tvOrderStatus = findViewById(R.id.tvOrderStatus);
        tvSeatingCapacity = findViewById(R.id.tvSeatingCapacity);
        tvVehicleColor = findViewById(R.id.tvVehicleColor);
        tvVariant = findViewById(R.id.tvVariant);
        tvModelGroup = findViewById(R.id.tvModelGroup);
        tvPromisedDeliveryDate = findViewById(R.id.tvPromisedDeliveryDate);
        addResponseButtonLayout = (LinearLayout) findViewById(R.id.id_lay_add_response_container);
        rvFollowUp = (RecyclerView) findViewById(R.id.rv_follow_up);
        // The follow-up history is a plain vertical list; fixed size lets the RecyclerView skip
        // re-measuring itself when its items change.
        rvFollowUp.setLayoutManager(new LinearLayoutManager(this));
        rvFollowUp.setHasFixedSize(true);

        imgMessage.setOnClickListener(this);
        imgCall.setOnClickListener(this);
        imgEmail.setOnClickListener(this);
        addResponseButtonLayout.setOnClickListener(this);

        // setData runs only when a non-null bean arrives, so without the extra the screen keeps
        // its layout defaults.
        if (getIntent().hasExtra("data")) {
            getOTFDetailsBean = (GetOTFDetailsBean) getIntent().getSerializableExtra("data");
            if (getOTFDetailsBean != null) {
                setData();
            }
        }
    }

    /**
     * Fills every field from getOTFDetailsBean, which must be non-null. Each master lookup passes
     * (table, column to return, column to match, value), and its result is written straight into
     * the matching TextView.
     */
    private void setData() {
        // getCurrentDate must run first because getDate, getMonth and getYear read the date it
        // stores in the shared instance.
        SalesGenieDateUtils instance = SalesGenieDateUtils.getInstance(mContext);
        if (timeStamp != null && !timeStamp.equalsIgnoreCase("")) {
            instance.getCurrentDate(Long.parseLong(timeStamp));
        } else {
            instance.getCurrentDate(System.currentTimeMillis());
        }
        String followUp = ApplicationUtils.getFollowUpNumber(instance.getDate());
        followUp = Html.fromHtml(followUp) + " " + instance.getMonth() + " " + instance.getYear();
        // The toolbar header is filled only for a non-empty enquiry ID; otherwise the header views
        // keep their layout defaults.
        if (getOTFDetailsBean.getEnquiryID() != null && !getOTFDetailsBean.getEnquiryID().equalsIgnoreCase("")) {
            this.setToolBarView(getOTFDetailsBean.getEnquiryID(), getOTFDetailsBean.getCustomerName(), getOTFDetailsBean.getEnquiryDate());
        }

        MasterSyncQueries masterSyncQueries = new MasterSyncQueries(mContext);
        // Model group description looked up by model group code; the fields below are looked up by
        // model code instead.
        String my = masterSyncQueries.getNameFromCodeForAll("MODELGROUP_VARIENT","modelgroupdesc","modelgroupcd", getOTFDetailsBean.getModelgroup());
        tvModel.setText(my);
        String modelSeatingCapacity = masterSyncQueries.getNameFromCodeForAll("MODELGROUP_VARIENT","seating_capacity", "modelcd", getOTFDetailsBean.getModelCode());
        tvSeatingCapacity.setText(modelSeatingCapacity);
        // This result also decides the fallback below: a "-" here switches all five fields to the
        // commercial master.
        String modelGroupName = masterSyncQueries.getNameFromCodeForAll("MODELGROUP_VARIENT","modeldesc", "modelcd", getOTFDetailsBean.getModelCode());
        tvModelGroup.setText(modelGroupName);

        String modelVariant = masterSyncQueries.getNameFromCodeForAll("MODELGROUP_VARIENT","modelvariantdesc", "modelcd", getOTFDetailsBean.getModelCode());
        tvVariant.setText(modelVariant);

        String modelColor = masterSyncQueries.getNameFromCodeForAll("MODELGROUP_VARIENT","color", "modelcd", getOTFDetailsBean.getModelCode());
        tvVehicleColor.setText(modelColor);


        // An empty or null status keeps whatever text the layout already shows.
        if (!TextUtils.isEmpty(getOTFDetailsBean.getOrderstatus())) {
            tvOrderStatus.setText(getOTFDetailsBean.getOrderstatus());
        }



        // Model code not found in the variant master: fall back to the commercial master by model group
        if (modelGroupName.equalsIgnoreCase("-")) {
            String myxylo = masterSyncQueries.getNameFromCodeForAll("MASTER_COMMERCIAL_INTERESTED", "ModelGroupDesc", "ModelGroupCode", getOTFDetailsBean.getModelgroup());
            tvModel.setText(myxylo);
            String modelvariantdesc = masterSyncQueries.getNameFromCodeForAll("MASTER_COMMERCIAL_INTERESTED", "ModelVariantDesc", "ModelGroupCode", getOTFDetailsBean.getModelgroup());
            tvVariant.setText(modelvariantdesc);
            String Modelcolor = masterSyncQueries.getNameFromCodeForAll("MASTER_COMMERCIAL_INTERESTED", "Color", "ModelGroupCode", getOTFDetailsBean.getModelgroup());
            tvVehicleColor.setText(Modelcolor);

            String modelnamedesc = masterSyncQueries.getNameFromCodeForAll("MASTER_COMMERCIAL_INTERESTED", "ModelDescription", "ModelGroupCode", getOTFDetailsBean.getModelgroup());
            tvModelGroup.setText(modelnamedesc);

            String seatcapacity = masterSyncQueries.getNameFromCodeForAll("MASTER_COMMERCIAL_INTERESTED", "SeatingCapacity", "ModelGroupCode", getOTFDetailsBean.getModelgroup());
            tvSeatingCapacity.setText(seatcapacity);
        }
        // Set without a null check, unlike the contact fields below.
        tvPromisedDeliveryDate.setText(getOTFDetailsBean.getPromisedDeliveryDate());


        if (getOTFDetailsBean.getMobileNumber() != null && !getOTFDetailsBean.getMobileNumber().equalsIgnoreCase("")) {
            tvMobileNumber.setText(getOTFDetailsBean.getMobileNumber());
        }
        if (getOTFDetailsBean.getEmailAddress() != null && !getOTFDetailsBean.getEmailAddress().equalsIgnoreCase("")) {
            tvEmail.setText(getOTFDetailsBean.getEmailAddress());
        }
        if (getOTFDetailsBean.getOrderid() != null && !getOTFDetailsBean.getOrderid().equalsIgnoreCase("")) {
            tvOrderID.setText(getOTFDetailsBean.getOrderid());
        }

        // The list is sorted in place, so the bean keeps this order and onClick later reads it in
        // the same order.
        if (getOTFDetailsBean.getFollowupDetails() != null && !getOTFDetailsBean.getFollowupDetails().isEmpty()) {
            // Newest first, using the actual follow-up time or, if missing, the next follow-up time
            Collections.sort(getOTFDetailsBean.getFollowupDetails(), new Comparator<GetFollowUpOTFDetailsBean>() {
                @Override
                public int compare(GetFollowUpOTFDetailsBean o1, GetFollowUpOTFDetailsBean o2) {
                    // Compares the date strings as text with o2 before o1, which gives descending
                    // order. Example: entry X has no actual time and next time "12", entry Y has
                    // actual time "09"; the keys are "12" and "09", so X comes first.
                    return (o2.getActualfollowupdatetime().equalsIgnoreCase("") ?
                            o2.getNextfollowupdatetime() : o2.getActualfollowupdatetime())
                            .compareTo(o1.getActualfollowupdatetime().equalsIgnoreCase("") ?
                                    o1.getNextfollowupdatetime() : o1.getActualfollowupdatetime());
                }
            });
            rvFollowUp.setAdapter(new OTFFollowUpHistoryAdapter(this, getOTFDetailsBean.getFollowupDetails()));
        }

    }

    @Override
    public void onClick(View view) {
        // Each action reads the phone or e-mail from the TextViews filled by setData, not from the
        // bean.
        switch (view.getId()) {
            case R.id.id_img_message:
                // Opens the SMS app with the number prefilled through the "address" extra and an
                // empty message body.
                Intent smsIntent = new Intent(Intent.ACTION_VIEW);
                smsIntent.setType("vnd.android-dir/mms-sms");
                smsIntent.putExtra("address", tvMobileNumber.getText().toString().trim());
                smsIntent.putExtra("sms_body", "");
                startActivity(smsIntent);
                break;
            case R.id.id_img_call_icon:
                try {
                    // ACTION_DIAL only opens the dialer with the number filled in and places no
                    // call, so no call permission is involved; any launch failure is caught and
                    // logged.
                    Intent callIntent = new Intent(Intent.ACTION_DIAL);
                    callIntent.setData(Uri.parse("tel:" + tvMobileNumber.getText().toString().trim()));
                    startActivity(callIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.id_img_email:
                // A "mailto:" URI limits the chooser to e-mail apps; resolveActivity keeps the
                // launch from throwing when no such app is installed.
                Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                emailIntent.setData(Uri.parse("mailto:"));
                emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{tvEmail.getText().toString().trim()});
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, "");
                if (emailIntent.resolveActivity(getPackageManager()) != null) {
                    startActivity(emailIntent);
                }
                break;
            case R.id.id_lay_add_response_container:
                FollowUpOTFBookingDialog followUpOTFBookingDialog = new FollowUpOTFBookingDialog();
                Bundle mBundle = new Bundle();
                // Closing the follow-up dialog through this callback also ends this screen.
                followUpOTFBookingDialog.setCallBack(new FollowUpOTFBookingDialog.OnFollowUpDialogDismiss() {
                    @Override
                    public void onFollowUpDialogDismissed() {
                        OTFDetailsActivity.this.finish();
                    }
                });
                // Index of the first (newest) entry in the list as sorted by setData; every read
                // below is guarded by a size check.
                int follow_record = 0;
                if (getOTFDetailsBean != null && getOTFDetailsBean.getFollowupDetails() != null && getOTFDetailsBean.getFollowupDetails().size() != 0) {
                    follow_record = 0;
                }

                mBundle.putString("parent", getOTFDetailsBean.getParent());
                mBundle.putString("location", getOTFDetailsBean.getLocation());
                mBundle.putString("enquiry_id", getOTFDetailsBean.getEnquiryID());
                mBundle.putString("order_id", getOTFDetailsBean.getOrderid());
                // The count of existing follow-ups, passed as a string; for example, 3 entries
                // give "3" and follow_record 0.
                mBundle.putString("follow_up_number",
                        getOTFDetailsBean.getFollowupDetails() != null && getOTFDetailsBean.getFollowupDetails().size() > 0 ?
                                "" + getOTFDetailsBean.getFollowupDetails().size() : "0");

                // With no history, the ID falls back to "0" and the purpose, action and date below
                // fall back to empty strings.
                mBundle.putString("follow_up_id",
                        getOTFDetailsBean.getFollowupDetails() != null && getOTFDetailsBean.getFollowupDetails().size() > 0 ?
                                getOTFDetailsBean.getFollowupDetails().get(follow_record).getFollowupID() : "0");

                mBundle.putString("follow_purpose",
                        getOTFDetailsBean.getFollowupDetails() != null && getOTFDetailsBean.getFollowupDetails().size() > 0 ?
                                getOTFDetailsBean.getFollowupDetails().get(follow_record).getNextfollowuppurpose() : "");
                mBundle.putString("follow_action",
                        getOTFDetailsBean.getFollowupDetails() != null && getOTFDetailsBean.getFollowupDetails().size() > 0 ?
                                getOTFDetailsBean.getFollowupDetails().get(follow_record).getNextaction() : "");
                mBundle.putString("follow_up_date",
                        getOTFDetailsBean.getFollowupDetails() != null && getOTFDetailsBean.getFollowupDetails().size() > 0 ?
                                getOTFDetailsBean.getFollowupDetails().get(follow_record).getNextfollowupdatetime() : "");
                // A null model group is replaced by a fixed default so the dialog always receives
                // a value.
                if (getOTFDetailsBean.getModelgroup() != null)
                    mBundle.putString("model_group", getOTFDetailsBean.getModelgroup());
                else
                    mBundle.putString("model_group", "XYLO");

                mBundle.putString("mobile_number", getOTFDetailsBean.getMobileNumber());
                followUpOTFBookingDialog.setArguments(mBundle);
                // Registers this activity so a face-to-face choice in the dialog comes back to
                // onF2FActionTypeSelected.
                followUpOTFBookingDialog.setOnF2FActionTypeDialog(this);
                followUpOTFBookingDialog.show(getSupportFragmentManager(), "FollowUpOTFBookingDialog");
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_follow_up_detail, menu);

        // The shared follow-up menu is reused, with the edit action hidden so only the close
        // action remains.
        MenuItem mEdit = menu.findItem(R.id.action_edit);
        mEdit.setVisible(false);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_close) {
            finish();
        }
        // Close finishes the activity; every item is still passed to the superclass.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Fills the header. A non-null customer name shows the name in upper case and the created
     * date, and applies the grey toolbar; a null name hides both views and applies the colour from
     * color_follow_up_non.
     */
    public void setToolBarView(String enquiry_number, String customer_name, String created_date) {
        tvEnquiryID.setText("Enquiry No. " + enquiry_number);
        if (customer_name != null) {
            tvUserName.setText(customer_name.toUpperCase());
            tvUserName.setVisibility(View.VISIBLE);
            tvCreatedDate.setText("Created on: " + created_date);
            tvCreatedDate.setVisibility(View.VISIBLE);
            try {
                // A failed colour parse or missing action bar is caught, so the name and date are
                // still shown.
                getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#84888B")));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Status-bar colouring is applied only on Android 5 and later, where setStatusBarColor
            // exists.
            if (ApplicationUtils.isAndroid5()) {
                getWindow().setStatusBarColor(getResources().getColor(R.color.followup_enquiry_details_date));
            }
        } else {
            tvUserName.setVisibility(View.GONE);
            tvCreatedDate.setVisibility(View.GONE);
            getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(getString(R.color.color_follow_up_non))));
            if (ApplicationUtils.isAndroid5()) {
                getWindow().setStatusBarColor(Color.parseColor(getString(R.color.color_follow_up_non)));
            }
        }
    }

    /**
     * Required by CallBackInterface; this screen does nothing with the list.
     */
    @Override
    public void readList(List list) {

    }

    @Override
    public void onF2FActionTypeSelected(String customerNumber) {
        OTPDialog otpDialog = new OTPDialog();
        otpDialog.setCustomerNumber(customerNumber);
        otpDialog.show(getSupportFragmentManager(), OTPDialog.class.getSimpleName());
        // The dismiss listener is attached right after show; the OTP is only delivered when the
        // dialog is dismissed.
        otpDialog.setOnOTPDialogDismiss(new OTPDialog.OnOTPDialogDismiss() {
            @Override
            public void onOTPDialogDismissed(String otp) {
                MPWApplication.setOTPofFollowUp(otp);
            }
        });
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        Log.e(LOG_TAG, "onNetworkChange & isConnected " + isConnected);
        if (isConnected) {
            if (ApplicationConstants.isSyncAllRunning) {
                Log.e(LOG_TAG, "returning on n/w chng Coz isSyncAllRunning : " + ApplicationConstants.isSyncAllRunning);
                return;
            }
            Log.e(LOG_TAG, "commented by jordan lee.");
        }
    }
}
