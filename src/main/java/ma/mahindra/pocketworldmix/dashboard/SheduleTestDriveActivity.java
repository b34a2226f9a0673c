/*
 * Runs the screen where a user schedules a test drive: they pick a model, one of that model's demo
 * vehicles, a location type and address and, for non-Quick enquiries, a run of adjacent time slots
 * in one day's column, then everything goes to TestDriveConfirmationActivity. On creation it
 * downloads the dealer's vehicles, and that response callback calls getModels, which fills the
 * model strip and the vehicle spinner. Choosing a vehicle, or choosing a location type while a
 * vehicle is chosen, posts a slot request, and its callback builds the grid in create_slots. The
 * grid's click handler updates the shared selection fields (list_selectedPosCol,
 * list_selectedPosRow, list_selectedText, booking_flag), and confirm_drive reads them. The
 * location comes either from the cached showroom address, geocoded to latitude/longitude, or from
 * the address and coordinates stored in MPWSharedPref, which onResume reloads each time the screen
 * returns to the foreground.
 */
package ma.mahindra.pocketworldmix.dashboard;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.ColorDrawable;
import android.location.Address;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStates;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.material.snackbar.Snackbar;

import java.io.ByteArrayOutputStream;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import ma.mahindra.pocketworldmix.R;
import ma.mahindra.pocketworldmix.adapters.enquiryadapters.InterestedInModelRecylerAdapter;
import ma.mahindra.pocketworldmix.adapters.followupadapters.FollowUpTypeRecyclerAdaper;
import ma.mahindra.pocketworldmix.asynctasks.AsyncGetShowRoomAddress;
import ma.mahindra.pocketworldmix.beans.mapperbeans.TestDriveMapper;
import ma.mahindra.pocketworldmix.interfaces.IServerConnnectionResponseInterface;
import ma.mahindra.pocketworldmix.mastersync.MasterRecordBean;
import ma.mahindra.pocketworldmix.queries.KVPairOperation;
import ma.mahindra.pocketworldmix.queries.MasterSyncQueries;
import ma.mahindra.pocketworldmix.tdbeans.SlotAvailabilityDetails;
import ma.mahindra.pocketworldmix.tdbeans.SlotDuration;
import ma.mahindra.pocketworldmix.tdbeans.SlotRequestBean;
import ma.mahindra.pocketworldmix.tdbeans.VehicleDetailsResponseBean;
import ma.mahindra.pocketworldmix.tdbeans.VehicleListBean;
import ma.mahindra.pocketworldmix.utils.ApplicationConstants;
import ma.mahindra.pocketworldmix.utils.ApplicationUtils;
import ma.mahindra.pocketworldmix.utils.MPWSharedPref;
import ma.mahindra.pocketworldmix.utils.ServerConnection;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own listener for model-card taps, location-type taps and GoogleApiClient callbacks,
 * so the adapters and the client are all handed this activity.
 */
public class SheduleTestDriveActivity extends AppCompatActivity implements InterestedInModelRecylerAdapter.OnInterestedInModelClickListener,
        FollowUpTypeRecyclerAdaper.OnFollowUpTypeClickListener, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
    /**
     * rvInterestedInModel is the horizontal model strip; rv_locationType is the horizontal strip
     * of location types built by setData.
     */
    RecyclerView rvInterestedInModel, rv_locationType;
    EditText edit_location, locationSearch;
    RadioGroup location_radioGrp;
    RadioButton radio_home, radio_office, radio_dealer;
    LinearLayout layout_slots, layout_slotHeader;
    LinearLayout laout_slotHeaderMain;
    /**
     * The two header rows built by create_slots: index 0 holds the day names and index 1 holds the
     * getSlotMonth labels.
     */
    LinearLayout[] ll_slotsHeader;
    /**
     * One vertical column per entry of the slot response list; each column stacks that entry's
     * slot TextViews from top to bottom.
     */
    LinearLayout[] ll_slots;
    TextView[] text_days;
    TextView[] text_date;
    /**
     * Indexed [column][row]. The row index j is also used as the TextView id, so ids repeat across
     * columns and the column has to be read from the view's tag.
     */
    TextView[][] text_time;
    ArrayList<String>[][] list_slotStatus;
    ArrayList<String>[][] list_bookFlag;
    String[][] book_flag;
    /**
     * Records whether the latest pick was drawn green. The branch for a recorded column without
     * rows chooses the colour from its old value and then flips it; starting, extending or
     * restarting a run sets it to true.
     */
    boolean booking_flag = false;
    /**
     * Shared loop counters. The header loop in create_slots uses i and j, while the other loops
     * declare their own locals with the same names.
     */
    int i, j, k;
    /**
     * Response of GET_TD_VEHICLE_DETAILS. Only element 0 is read, and its getList() holds every
     * demo vehicle of the dealer across all models.
     */
    List<VehicleDetailsResponseBean> list_vehicleData;
    /**
     * Slot response. Element 0's getList() gives the grid columns in order, and each column's
     * getSlots() gives its rows.
     */
    List<SlotAvailabilityDetails> list_availableSlots;
    Spinner spin_vehicle;
    /**
     * Vehicles of the chosen model, in the same order as the spinner entries after the 'Select
     * Vehicle' placeholder, so spinner position p maps to index p - 1.
     */
    List<VehicleListBean> list_vehicleNumberOnly;
    RelativeLayout parent_relative, relative_header_select_slot;
    ImageView image_collapseORexpand;
    /**
     * animationUp plays when the form is hidden for full-screen slots; animationDown plays when
     * the form is shown again.
     */
    private Animation animationUp, animationDown;
    LinearLayout layout_hide, bottom_layout;
    TextView btn_book, txt_viewSlots;
    ImageView btn_cancel;
    /**
     * Holds 'expand' while the form (parent_relative) is visible and 'collapse' while it is hidden
     * so the slot grid can use the whole screen.
     */
    String flag = "expand";
    Button btn_loc;
    /**
     * The current slot selection: at most one column index, the row indexes picked in that column,
     * and the matching TextViews so their backgrounds can be reset. All three lists are cleared
     * together whenever the grid is rebuilt, the model changes or another column is started.
     */
    final ArrayList<Integer> list_selectedPosCol = new ArrayList<>();
    final ArrayList<Integer> list_selectedPosRow = new ArrayList<>();
    final ArrayList<View> list_selectedText = new ArrayList<>();
    Bundle b1;
    /**
     * One dialog is shared by the vehicle download and every slot request. Each request resets its
     * message, max and progress before showing it.
     */
    ProgressDialog progressDialog;
    ProgressDialog pd1;
    /**
     * Coordinates sent to the confirmation screen. 0.0 means no location has been resolved yet,
     * and choosing any non-showroom location type puts them back to 0.0.
     */
    Double latitude = 0.0, longitude = 0.0;
    /**
     * The address shown in edit_location. An empty value blocks both the slot request and
     * confirm_drive with 'Please select location!!!'.
     */
    String str_selected_addr = "", str_selected_model_name = "";
    TextView txt_loc;
    String str_selected_model = "";
    String str_selected_locationType = "";
    /**
     * Starts as the spinner's text and is narrowed to the bare vehicle number once the matching
     * vehicle is found. The values 'Select Vehicle' and empty both mean no vehicle is chosen.
     */
    String str_selected_vehicle = "";
    String str_selected_dmsModelCode = "";
    ArrayList<String> list_modelName = new ArrayList<>();
    ArrayList<String> list_vehicle = new ArrayList<>();
    ArrayList<String> list_fuelType = new ArrayList<>();
    ArrayList<String> list_transmissionType = new ArrayList<>();
    int problem = 0;
    /**
     * Model cards shown in rvInterestedInModel, rebuilt by getModels. confirm_drive also takes the
     * selected model's bitmap from here.
     */
    ArrayList<InterestedInModelRecylerAdapter.InterestedInModelBean> list_allModels = new ArrayList<>();
    InterestedInModelRecylerAdapter interestedInModelRecylerAdapter;
    /**
     * Request code passed to startResolutionForResult when the location settings need the user's
     * consent.
     */
    public int GPSCHECKSTATUSFORSOS = 1001;
    /**
     * Downloaded model images, collected once per distinct model code in getModels.
     */
    ArrayList<Bitmap> list_bitmap = new ArrayList<>();
    MasterSyncQueries masterSyncQueries = new MasterSyncQueries<>(this);
    Context context = this;
    String err_msg = "", str_flag = "", str_firstName = "", str_lastName = "", str_DOB = "", str_contact = "", str_email = "", str_address = "", str_gender = "";
    /**
     * str_startTime and str_endTime start from the START_TIME/END_TIME extras, and str_bookingDate
     * starts empty. confirm_drive overwrites all three from the chosen slots or from the current
     * slot.
     */
    String str_parentCode = "", str_locationCode = "", str_enquiryID = "", str_dealerCode = "", str_startTime = "", str_endTime = "", str_pin = "", str_bookingDate = "", str_defaultSelectedModel = "", str_currentTime = "";
    /**
     * selected_modelCode, selected_vehicle and selected_locationType arrive as extras and
     * preselect the model strip, the spinner and the location type. The listeners update the first
     * two as the user changes choices.
     */
    String str_currentDate = "", selected_modelCode = "", selected_vehicle = "", selected_locationType = "", str_consultantName = "", str_consultantContact = "", str_mileID = "";
    String str_userID = "";
    String bookerRole = "";
    String str_bookingCode = "";
    String str_enquiryType = "";
    boolean isReschedule = false;
    String str_server_enquiryID = "";
    String followupdatetime = "";
    /**
     * Read from the nested 'bundle_values' bundle and passed on unchanged in the intents for the
     * map picker and the confirmation screen.
     */
    Boolean str_notiFlag;
    String TDSOURCE = "";
    /**
     * Captured once in onCreate. The slot click handler refreshes str_currentTime on each tap
     * and compares slot end times against it.
     */
    Date currentTime;
    SimpleDateFormat dateformat1;
    private GoogleMap mMap;

    /**
     * Callback for GET_AVAILABLE_SLOTS. A non-null response replaces list_availableSlots, and when
     * its first element reports success the grid is rebuilt; otherwise the server's error message,
     * or a generic one, appears in a snackbar. A null response closes the dialog and shows message
     * instead.
     */
    IServerConnnectionResponseInterface resultInterfaceToGetAvailableSlots = ( data, message )->{
            if ( data != null )
            {
                // The max is 1, so progress 1 marks the spinner dialog as done before it is
                // dismissed below.
                progressDialog.setProgress ( 1 );
                if ( list_availableSlots != null )
                    list_availableSlots.clear ();

                // From here on only element 0 is read, so the response is expected to hold at
                // least one element.
                list_availableSlots = data;

                if ( list_availableSlots.get ( 0 ).getIsSuccessful () )
                    create_slots ();
                else
                {
                    if ( list_availableSlots.get ( 0 ).getErrorMsg () != null )
                        ApplicationUtils.showSnackBar ( SheduleTestDriveActivity.this, list_availableSlots.get ( 0 ).getErrorMsg ().toString (), Snackbar.LENGTH_LONG ).show ();
                    else ApplicationUtils.showSnackBar ( SheduleTestDriveActivity.this, "Something went wrong!!!", Snackbar.LENGTH_LONG ).show ();
                }

                if ( progressDialog != null && progressDialog.isShowing () )
                    progressDialog.dismiss ();
            } else
            {
                if ( progressDialog != null && progressDialog.isShowing () )
                {
                    progressDialog.dismiss ();
                    // The global sync flag is cleared only when a dialog was actually showing.
                    ApplicationConstants.isSyncAllRunning = false;
                }
                ApplicationUtils.showSnackBar ( SheduleTestDriveActivity.this, message, Snackbar.LENGTH_LONG ).show ();
            }
    };

    /*Result interface For Getting Vehicle Details From Server*/
    IServerConnnectionResponseInterface resultInterfaceToGetAllVehicleDetailsFromServer = ( data, message )->
    {
        // A successful first element leads to getModels, which builds the model strip and the
        // vehicle spinner. A failed element that carries an error message shows that message for
        // 10000 ms. An empty list and a null response both end with the dialog closed and message
        // shown.
        if ( data != null )
        {
            if ( progressDialog != null && progressDialog.isShowing () )
                progressDialog.dismiss ();

            progressDialog.setProgress ( 1 );

            // Kept for later use: onResume, the spinner listener and onInterestedInModelClicked
            // all rebuild vehicle lists from this response.
            list_vehicleData = data;

            if ( list_vehicleData.size () > 0 )
            {
                if ( list_vehicleData.get ( 0 ).getIsSuccessful () )
                    getModels ();
                else if ( !list_vehicleData.get ( 0 ).getIsSuccessful () && list_vehicleData.get ( 0 ).getErrorMsg () != null )
                        ApplicationUtils.showSnackBar ( SheduleTestDriveActivity.this, list_vehicleData.get ( 0 ).getErrorMsg ().toString (), 10000 ).show ();
            } else
            {
                if ( progressDialog != null && progressDialog.isShowing () )
                {
                    progressDialog.dismiss ();
                    ApplicationConstants.isSyncAllRunning = false;
                }
                ApplicationUtils.showSnackBar ( SheduleTestDriveActivity.this, message, Snackbar.LENGTH_LONG ).show ();
            }
        } else
        {
            if ( progressDialog != null && progressDialog.isShowing () )
            {
                progressDialog.dismiss ();
                ApplicationConstants.isSyncAllRunning = false;
            }
            ApplicationUtils.showSnackBar ( SheduleTestDriveActivity.this, message, Snackbar.LENGTH_LONG ).show ();
        }
    };
    /**
     * Set when geocoding the launch address throws. confirm_drive then retries through
     * getShowRoomAddress before it validates the form.
     */
    private boolean flag_showRoom_lat_long_failed = false;
    private TestDriveMapper testDriveMapper = new TestDriveMapper ();
    /**
     * Read from MPWSharedPref in onCreate, in onResume and whenever the Showroom type is chosen.
     * getShowRoomAddress geocodes it.
     */
    private String str_showRoom_Address = "";
    /**
     * Built afresh on every setOnGPS call and used only for the location-settings check.
     */
    GoogleApiClient mGoogleApiClient;
    private MPWSharedPref mpwSharedPref;

    /**
     * Geocodes str_showRoom_Address into latitude/longitude, but only when online. A null lookup
     * result leaves the old coordinates and the failure flag untouched. Exceptions are logged
     * and set the failure flag, so callers never see a failure.
     */
    private void getShowRoomAddress()
    {
        if( ApplicationUtils.isInternetConnectionAvailable(this) )
        {
            try
            {
                Address address = ApplicationUtils.getLocationFromAddress(context, str_showRoom_Address);
                if ( address != null )
                {
                    latitude = address.getLatitude();
                    longitude = address.getLongitude();
                    flag_showRoom_lat_long_failed = false;
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
                flag_showRoom_lat_long_failed = true;
            }
        }
        else ApplicationUtils.showSnackBar( this, this.getResources().getString ( R.string.no_internet_connection ), Snackbar.LENGTH_SHORT).show();
    }

    /**
     * Reapplies state that may have changed while another screen was on top: it refreshes the
     * showroom address, adopts a stored picked location, re-reads the nested extras and, once
     * vehicles have loaded, reselects the model card and the vehicle.
     */
    @Override
    protected void onResume() {
        super.onResume();

        getAddressDetails();
        str_showRoom_Address = mpwSharedPref.getShowRoomAddressDetails();

        Log.d("my_tag", "confirm_drive offline : " + ApplicationUtils.getCurrentSlot().getSlotFromDate()+" "+ApplicationUtils.getCurrentSlot().getFromTime()+ " end time :" + ApplicationUtils.getCurrentSlot().getToTime());

        // Read as [address, latitude, longitude] strings, and all three entries are read whenever
        // the list is non-empty. onCreate stores three empty strings, so nothing here takes effect
        // until non-empty values are stored.
        List<String> location_details = mpwSharedPref.getLocationDetails ();

        if ( location_details != null && location_details.size () > 0 )
        {
            // A non-empty address replaces the current one and is drawn as chosen: white text on
            // the blue item background.
            if ( !location_details.get ( 0 ).equals ( "" ) )
            {
                str_selected_addr = location_details.get ( 0 );
                edit_location.setText( str_selected_addr);
                edit_location.setTextColor( Color.WHITE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                    edit_location.setBackground(getResources().getDrawable( R.drawable.recyler_item_select_blue));
                else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                    edit_location.setBackground(getDrawable ( R.drawable.recyler_item_select_blue));
                else edit_location.setBackgroundDrawable(ContextCompat.getDrawable( this, R.drawable.recyler_item_select_blue));
            }

            // Each coordinate is parsed only when present, so '18.5' becomes 18.5. A non-numeric
            // string throws NumberFormatException.
            if ( !location_details.get ( 1 ).equals ( "" ) )
                latitude = Double.valueOf ( location_details.get ( 1 ) );

            if ( !location_details.get ( 2 ).equals ( "" ) )
                longitude = Double.valueOf ( location_details.get ( 2 ) );
        }

        // b and b1 start as the same extras. b1 is then replaced by the nested 'bundle_values'
        // bundle, which is expected to exist whenever extras do.
        Bundle b = getIntent ().getExtras ();
        b1 = getIntent ().getExtras ();
        if ( b != null )
        {
            TDSOURCE = b.getString ( "TDSOURCE" );
            if ( b1 != null )
            {
                b1 = getIntent ().getExtras ().getBundle ( "bundle_values" );
                str_notiFlag = b1.getBoolean ( "NOTIFYFLAG" );
                str_server_enquiryID = b1.getString ( "enquiry_mob_no" );
                followupdatetime = b1.getString ( "follow_date" );
            }
        }

        // Runs only once list_vehicleData holds exactly one element, that is, after the vehicle
        // response has been handled. Before that, getModels does the equivalent work when the
        // response arrives.
        if ( list_vehicleData != null && list_vehicleData.size () == 1 )
        {
            // Scroller used to bring the preselected model card into view in the horizontal model
            // strip.
            LinearSmoothScroller smoothScroller = new LinearSmoothScroller (this)
                {
                    @Override
                    public PointF computeScrollVectorForPosition(int i) {
                        return null;
                    }

                    @Override
                    protected int getVerticalSnapPreference() {
                        return LinearSmoothScroller.SNAP_TO_START;
                    }
                };

            for ( int i = 0; i < list_allModels.size (); i++ )
            {
                boolean flag_selected = list_allModels.get ( i ).isSelected ();

                // A preselected model code from extras or an earlier tap takes precedence;
                // otherwise the default model from extras is matched.
                if ( selected_modelCode != null && !selected_modelCode.equals ( "Select Vehicle" ))
                {
                    if ( list_allModels.get ( i ).getModelCode ().equals ( selected_modelCode ) )
                    {
                        str_selected_model = list_allModels.get ( i ).getModelCode ();
                        str_selected_model_name = list_allModels.get ( i ).getModelName ();
                        // Spinner entries are the placeholder followed by
                        // 'number(fuel,transmission)' labels such as 'V1(Petrol,Manual)'. Labels
                        // are added only for the model whose bean is marked selected.
                        List<String> list = new ArrayList<> ();
                        list.add ( "Select Vehicle" );
                        list_vehicleNumberOnly = new ArrayList<> ();

                        if ( flag_selected )
                        {
                            smoothScroller.setTargetPosition(i);
                            rvInterestedInModel.getLayoutManager().startSmoothScroll(smoothScroller);

                            for ( int j = 0; j < list_vehicleData.get ( 0 ).getList ().size (); j++ )
                            {
                                if ( list_vehicleData.get ( 0 ).getList ().get ( j ).getModelCode ().equals ( list_allModels.get ( i ).getModelCode () ) )
                                {
                                    list_vehicleNumberOnly.add ( list_vehicleData.get ( 0 ).getList ().get ( j ) );
                                    list.add ( list_vehicleData.get ( 0 ).getList ().get ( j ).getVehicleNumber () + "(" + list_vehicleData.get ( 0 ).getList ().get ( j ).getFuelType () + "," + list_vehicleData.get ( 0 ).getList ().get ( j ).getTransmissionType () + ")" );
                                }
                            }
                        }

                        if ( !TextUtils.isEmpty ( selected_vehicle ) )
                        {
                            ArrayAdapter<String> adp1 = new ArrayAdapter<> ( this, R.layout.my_spinner_textview, list );
                            adp1.setDropDownViewResource ( R.layout.my_spinner_textview );
                            spin_vehicle.setAdapter ( adp1 );
                            // Restores the previous vehicle by its full label text, which must
                            // match one of the labels built above.
                            spin_vehicle.setSelection ( list.indexOf ( selected_vehicle ) );
                        }
                        else
                        {
                            ArrayAdapter<String> adp = new ArrayAdapter<> ( this, R.layout.my_spinner_textview, list );
                            adp.setDropDownViewResource ( R.layout.my_spinner_textview );
                            spin_vehicle.setAdapter ( adp );
                        }
                    }
                } else
                {
                    // Same rebuild as above, keyed by DEFAULT_MODEL_CODE from extras when no model
                    // was preselected.
                    if ( list_allModels.get ( i ).getModelCode ().equals ( str_defaultSelectedModel ) )
                    {
                        str_selected_model = str_defaultSelectedModel;
                        List<String> list = new ArrayList<> ();
                        list.add ( "Select Vehicle" );

                        if ( list_vehicleNumberOnly != null )
                            list_vehicleNumberOnly.clear ();

                        list_vehicleNumberOnly = new ArrayList<> ();

                        if ( flag_selected )
                        {
                            smoothScroller.setTargetPosition(i);
                            rvInterestedInModel.getLayoutManager().startSmoothScroll(smoothScroller);

                            for ( int j = 0; j < list_vehicleData.get ( 0 ).getList ().size (); j++ )
                            {
                                if ( list_vehicleData.get ( 0 ).getList ().get ( j ).getModelCode ().equals ( list_allModels.get ( i ).getModelCode () ) )
                                {
                                    list_vehicleNumberOnly.add ( list_vehicleData.get ( 0 ).getList ().get ( j ) );
                                    list.add ( list_vehicleData.get ( 0 ).getList ().get ( j ).getVehicleNumber () + "(" + list_vehicleData.get ( 0 ).getList ().get ( j ).getFuelType () + "," + list_vehicleData.get ( 0 ).getList ().get ( j ).getTransmissionType () + ")" );
                                }
                            }
                        }

                        if ( !TextUtils.isEmpty ( selected_vehicle ) )
                        {
                            ArrayAdapter<String> adp1 = new ArrayAdapter<> ( this, R.layout.my_spinner_textview, list );
                            adp1.setDropDownViewResource ( R.layout.my_spinner_textview );
                            spin_vehicle.setAdapter ( adp1 );
                            spin_vehicle.setSelection ( list.indexOf ( selected_vehicle ) );
                        } else
                        {
                            ArrayAdapter<String> adp = new ArrayAdapter<> ( this, R.layout.my_spinner_textview, list );
                            adp.setDropDownViewResource ( R.layout.my_spinner_textview );
                            spin_vehicle.setAdapter ( adp );
                        }
                    }
                }
            }
        }
    }

    /**
     * Derives the dealer code from the profile JSON stored under 'mpw_dsc_profile'. It starts a
     * showroom-address download only when no address is cached yet. For parentcode 'P1' and
     * locationCode 'L2' the code is 'P1_L2'. Malformed JSON is logged and ignored, and a missing
     * key leaves everything unchanged.
     */
    private void getAddressDetails()
    {
        KVPairOperation kvPairQueries = new KVPairOperation(context);
        String index_profile = kvPairQueries.getValueForKey("mpw_dsc_profile");

        if(index_profile != null && !index_profile.isEmpty()) {
            try {
                JSONObject response_profile = new JSONObject(index_profile);
                if (response_profile.has("locationCode")
                        && response_profile.has("parentcode"))
                {
                    String str_dealer_code = response_profile.getString("parentcode") + "_"
                            + response_profile.getString("locationCode");

                    // This check runs on every call, so once MPWSharedPref holds an address, later
                    // calls make no network request.
                    if ( new MPWSharedPref(SheduleTestDriveActivity.this).getShowRoomAddressDetails() == null ||
                            new MPWSharedPref(SheduleTestDriveActivity.this).getShowRoomAddressDetails().equalsIgnoreCase(""))
                    {
                        getDealerAddress("https://api.example/sales/TDDealer?DealerCode=" + str_dealer_code);
                    }

                    Log.d("ContentValues", "updateTDVehicleDetails: " + str_dealer_code);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /*Get Dealer Details*/
    private void getDealerAddress( String url )
    {
        // Starts AsyncGetShowRoomAddress with the given URL when online. Its result is not read
        // here; later code reads the showroom address from MPWSharedPref.
        try
        {
            if(ApplicationUtils.isInternetConnectionAvailable(context))
            {
                Log.v("MPAndroidChart", "********* GETTING ADDRESS *************");
                new AsyncGetShowRoomAddress(context).execute(url);
            }
            else ApplicationUtils.showSnackBar( context, getResources().getString(R.string.no_internet_connection), Snackbar.LENGTH_SHORT).show();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            ApplicationUtils.showSnackBar ( context, "Something wen't wrong\nPlease try again...", Snackbar.LENGTH_LONG ).show ();
        }
    }

    /**
     * Wires the form, reads the launch extras, starts the vehicle download and installs all
     * listeners. The order matters, because setData and the listeners read str_enquiryType and
     * other fields that are filled from extras first.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView ( R.layout.layout_schedulde_td );
        // Must exist before the showroom address is read below and before onResume uses it.
        mpwSharedPref = new MPWSharedPref(this);

        getAddressDetails();
        // Clears any stored picked location so onResume does not adopt an address from an earlier
        // visit.
        mpwSharedPref.setLocationDetails ( "", "", "" );

        rvInterestedInModel = ( RecyclerView ) findViewById ( R.id.rv_enquiry_int_in_model );
        rvInterestedInModel.setLayoutManager ( new LinearLayoutManager ( this, LinearLayoutManager.HORIZONTAL, false ) );

        rv_locationType = ( RecyclerView ) findViewById(R.id.rv_location_type);
        rv_locationType.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        spin_vehicle = ( Spinner ) findViewById ( R.id.vehicle_spinner );
        edit_location = findViewById(R.id.edt_loc);
        layout_slotHeader = ( LinearLayout ) findViewById ( R.id.laout_slotHeader );
        laout_slotHeaderMain = findViewById(R.id.laout_slotHeaderMain);
        layout_slots = ( LinearLayout ) findViewById ( R.id.laout_slots );
        parent_relative = ( RelativeLayout ) findViewById ( R.id.parent_relative );
        relative_header_select_slot = ( RelativeLayout ) findViewById ( R.id.l4 );
        image_collapseORexpand = ( ImageView ) findViewById ( R.id.image_collapseORexpand );
        animationUp = AnimationUtils.loadAnimation ( getApplicationContext (), R.anim.slide_up );
        animationDown = AnimationUtils.loadAnimation ( getApplicationContext (), R.anim.slide_down );
        layout_hide = ( LinearLayout ) findViewById ( R.id.layout_hide );
        bottom_layout = ( LinearLayout ) findViewById ( R.id.bottom_layout );
        btn_book = ( TextView ) findViewById ( R.id.txt_book );
        txt_viewSlots = ( TextView ) findViewById ( R.id.txt_viewSlots );
        btn_cancel = ( ImageView ) findViewById ( R.id.iv_close );

        // Underlines the whole 'View slots in Full Screen' label, with the span running from 0 to
        // the text length.
        String text = new String("View slots in Full Screen");
        SpannableString content = new SpannableString(text);
        content.setSpan(new UnderlineSpan(), 0, text.length(), 0);
        txt_viewSlots.setText(content);

        str_showRoom_Address = mpwSharedPref.getShowRoomAddressDetails();
        progressDialog = new ProgressDialog ( this );

        // str_currentTime takes the 'yyyy-MM-dd HH:mm:ss' shape, the same shape Timestamp.valueOf
        // parses, so slot end times can be compared with it.
        currentTime = Calendar.getInstance().getTime();
        dateformat1 = new SimpleDateFormat( "yyyy-MM-dd HH:mm:ss");
        str_currentTime = dateformat1.format(currentTime);

        Bundle bundle = getIntent ().getExtras ();
        b1 = getIntent ().getExtras ();

        // A key missing from the bundle gives null, which replaces the empty-string default of
        // that field.
        if ( bundle != null )
        {
            isReschedule = bundle.getBoolean ( "RESCHEDULE_FLAG" );
            bookerRole = bundle.getString ( "BOOKER_ROLE" );
            str_bookingCode = bundle.getString ( "BOOKING_CODE" );
            str_enquiryType = bundle.getString( "EnquiryType" );
            str_selected_addr = bundle.getString ( "Address" );

            // Quick enquiries book the current slot, so the day and slot grid headers are hidden.
            if(str_enquiryType != null && str_enquiryType.equalsIgnoreCase("Quick"))
            {
                laout_slotHeaderMain.setVisibility(View.GONE);
                relative_header_select_slot.setVisibility(View.GONE);
            }
            else
            {
                laout_slotHeaderMain.setVisibility(View.VISIBLE);
                relative_header_select_slot.setVisibility(View.VISIBLE);
            }

            if ( b1 != null )
            {
                b1 = getIntent ().getExtras ().getBundle ( "bundle_values" );
                str_notiFlag = b1.getBoolean ( "NOTIFYFLAG" );
                str_server_enquiryID = b1.getString ( "enquiry_mob_no" );
                followupdatetime = b1.getString ( "follow_date" );
            }

            // TDSOURCE is forwarded unchanged to the confirmation screen.
            TDSOURCE = bundle.getString ( "TDSOURCE" );
            str_dealerCode = bundle.getString ( "DEALER_CODE" );
            str_parentCode = bundle.getString ( "PARENT_CODE" );
            str_locationCode = bundle.getString ( "LOCATION_CODE" );
            str_enquiryID = bundle.getString ( "EnqueryId" );
            str_firstName = bundle.getString ( "FirstName" );
            str_lastName = bundle.getString ( "LastName" );
            str_gender = bundle.getString ( "Gender" );
            str_DOB = bundle.getString ( "DOB" );
            str_email = bundle.getString ( "Email" );
            str_contact = bundle.getString ( "Contact" );
            str_address = bundle.getString ( "address" );
            str_startTime = bundle.getString ( "START_TIME" );
            str_endTime = bundle.getString ( "END_TIME" );
            str_pin = bundle.getString ( "PIN" );
            str_defaultSelectedModel = bundle.getString ( "DEFAULT_MODEL_CODE" );
            selected_modelCode = bundle.getString ( "SELECTED_MODEL_CODE" );
            selected_vehicle = bundle.getString ( "SELECTED_VEHICLE" );
            selected_locationType = bundle.getString ( "SELECTED_LOCATION_TYPE" );
            str_consultantName = bundle.getString ( "CONSULTANT_NAME" );
            str_consultantContact = bundle.getString ( "CONSULTANT_CONTACT" );
            str_mileID = bundle.getString ( "MILE_ID" );
        }

        try
        {
            // Only a real address is geocoded, and the literal text 'null' counts as absent. Any
            // exception, including a null Address from the lookup, sets
            // flag_showRoom_lat_long_failed so confirm_drive retries later.
            if ( str_selected_addr != null && !str_selected_addr.equalsIgnoreCase("null")
                    && !str_selected_addr.equalsIgnoreCase("") )
            {
                edit_location.setText(str_selected_addr);
                Address address = ApplicationUtils.getLocationFromAddress(this, str_selected_addr);
                latitude = address.getLatitude();
                longitude = address.getLongitude();
                flag_showRoom_lat_long_failed = false;
            }
        }
        catch (Exception ex)
        {
            flag_showRoom_lat_long_failed = true;
        }

        Toolbar toolbar = ( Toolbar ) findViewById ( R.id.toolbar );
        setSupportActionBar ( toolbar );

        getSupportActionBar ().setDisplayHomeAsUpEnabled ( true );
        getSupportActionBar ().setTitle ( "Schedule New Test Drive" );

        getSupportActionBar ().setBackgroundDrawable ( new ColorDrawable ( Color.parseColor (
                getString ( R.color.colorAccent )
        ) ) );

        if(ApplicationUtils.isAndroid5 ())
            getWindow ().setStatusBarColor ( Color.parseColor (
                    getString ( R.color.colorAccent )
            ) );

        if(ApplicationUtils.isAndroid5 ())
            getWindow ().setStatusBarColor ( Color.parseColor (
                    getString ( R.color.colorAccent )
            ) );

        // list_vehicleData is null on a fresh instance, so every creation downloads the dealer's
        // vehicles. The callback then continues with getModels.
        if ( list_vehicleData == null )
        {
            if ( ApplicationUtils.isInternetConnectionAvailable(this) )
            {
                /*Progress Dialog For List Receiving*/
                progressDialog.setMessage("Downloading Vehicle Details...");
                // The dialog uses max 1 and progress 0, and the callback sets progress to 1 before
                // dismissing it. The dialog is not cancelable, so the user waits for the callback
                // or the catch below.
                progressDialog.setMax ( 1 );
                progressDialog.setProgress ( 0 );
                progressDialog.setCancelable ( false );
                progressDialog.setProgressStyle ( ProgressDialog.STYLE_SPINNER );

                //show progress dialog
                if ( progressDialog != null && !progressDialog.isShowing () )
                    progressDialog.show ();

                // The dealer code from extras becomes the DealerCode query parameter as is,
                // without encoding.
                String URL = "https://api.example/sales/TDBooking/Book/GetTDVehicle?"
                        + "DealerCode=" + str_dealerCode;

                String DATA_URL = URL;
                try
                {
                    /*Request To Server For Getting Current Vehicle Data*/
                    new ServerConnection< VehicleDetailsResponseBean >(false, this,
                            DATA_URL, null,
                            VehicleDetailsResponseBean.class,
                            "GET",
                            "GET_TD_VEHICLE_DETAILS",
                            resultInterfaceToGetAllVehicleDetailsFromServer)
                            .execute(MPWMainActivity.IMEI_CODE);
                }
                catch ( Exception ex )
                {
                    if ( progressDialog != null && progressDialog.isShowing () )
                    {
                        progressDialog.dismiss ();
                        ApplicationConstants.isSyncAllRunning = false;
                    }
                    ex.printStackTrace ();
                    ApplicationUtils.showSnackBar ( this, "Something wen't wrong\nPlease try again...", Snackbar.LENGTH_LONG ).show ();
                }
            }
            else ApplicationUtils.showSnackBar( this, getResources().getString( R.string.no_internet_connection), Snackbar.LENGTH_SHORT).show();
        }

        // Builds the location-type strip now. It depends on str_enquiryType, which must have been
        // read from extras above.
        setData ();

        btn_cancel.setOnClickListener ( new View.OnClickListener ()
        {
            @Override
            public void onClick(View view)
            {
                // The close icon acts only in full-screen mode: it shows the form again, hides
                // itself and shows the 'View slots' link again.
                if ( flag.equals ( "collapse" ) )
                {
                    btn_cancel.setVisibility ( View.GONE );
                    txt_viewSlots.setVisibility ( View.VISIBLE );
                    flag = "expand";
                    parent_relative.setVisibility ( View.VISIBLE );
                    parent_relative.startAnimation ( animationDown );
                }
            }

        } );

        txt_viewSlots.setOnClickListener ( new View.OnClickListener ()
        {
            @Override
            public void onClick(View view)
            {
                // The full-screen slot view is allowed only after a real vehicle is chosen. In the
                // 'expand' state the form is hidden and the close icon is shown.
                if ( !str_selected_vehicle.equals ( "Select Vehicle" ) && !str_selected_vehicle.equals ( "" ) )
                {
                    if ( flag.equals ( "collapse" ) )
                    {
                        flag = "expand";
                        parent_relative.setVisibility ( View.VISIBLE );
                        parent_relative.startAnimation ( animationDown );
                    } else if ( flag.equals ( "expand" ) )
                    {
                        btn_cancel.setVisibility ( View.VISIBLE );
                        txt_viewSlots.setVisibility ( View.GONE );
                        flag = "collapse";
                        parent_relative.setVisibility ( View.GONE );
                        parent_relative.startAnimation ( animationUp );
                    }
                } else
                    Toast.makeText ( SheduleTestDriveActivity.this, "Please select vehicle!!!", Toast.LENGTH_LONG ).show ();
            }
        } );

        // Without a preselected vehicle, the spinner starts with only the placeholder until
        // getModels or a model tap fills it.
        if ( selected_vehicle == null )
        {
            List< String > list = new ArrayList<> ();
            list.add ( "Select Vehicle" );
            ArrayAdapter< String > adp1 = new ArrayAdapter<> ( this, R.layout.my_spinner_textview, list );
            adp1.setDropDownViewResource ( R.layout.my_spinner_textview );
            spin_vehicle.setAdapter ( adp1 );
            spin_vehicle.setSelection( list.indexOf( selected_vehicle) );
        }

// Every spinner change either starts a slot lookup for the chosen vehicle or, for the placeholder,
// clears the grid and the selection.
spin_vehicle.setOnItemSelectedListener ( new AdapterView.OnItemSelectedListener ()
{

@Override
public void onItemSelected(AdapterView< ? > adapterView, View view, int i, long l)
{
    // Position 0 is the 'Select Vehicle' placeholder; any other position means a real vehicle.
    str_selected_vehicle = adapterView.getSelectedItem ().toString ();

    if(selected_vehicle != null)
       Log.e("@@@@@@@@@@@@@@@@", selected_vehicle);

            if(i != 0)
            {
                // Remembered so the choice travels in the SELECTED_VEHICLE extra to the map
                // picker.
                selected_vehicle = str_selected_vehicle;

                // Slots are requested only once a location is known; otherwise the user is asked
                // to pick one first.
                if ( str_selected_addr != null && !str_selected_addr.equals ( "" ))
                {
                    // Spinner position i maps to list_vehicleNumberOnly[i - 1] because of the
                    // placeholder, so position 2 gives the second vehicle of the model.
                    String str_registration = list_vehicleNumberOnly.get ( i - 1 ).getVehicleNumber ();

                    if ( list_vehicleNumberOnly.size () > 0 )
                    {
                        // Rescans the model's vehicles for the bare number and the DMS model code.
                        // If several entries match, the last one wins.
                        for ( int j = 0; j < list_vehicleNumberOnly.size (); j++ )
                        {
                            if ( list_vehicleNumberOnly.get ( j ).getModelCode ().equals ( str_selected_model ) )
                            {
                                if ( str_registration.equals ( list_vehicleNumberOnly.get ( j ).getVehicleNumber () ) )
                                {
                                    str_selected_vehicle = list_vehicleNumberOnly.get ( j ).getVehicleNumber ();
                                    str_selected_dmsModelCode = list_vehicleNumberOnly.get ( j ).getDMSModelCode ();
                                }
                            }
                        }
                    }

                      /*Getting Available Slots*/
                    if(ApplicationUtils.isInternetConnectionAvailable(SheduleTestDriveActivity.this))
                    {
                        /*Progress Dialog For List Receiving*/
                        progressDialog.setMessage ( "Getting Available Slots..." );
                        progressDialog.setMax ( 1 );
                        progressDialog.setProgress ( 0 );
                        progressDialog.setCancelable ( false );
                        progressDialog.setProgressStyle ( ProgressDialog.STYLE_SPINNER );

                        // The request body is built from the DMS model code, the dealer code and
                        // the vehicle number, in that argument order.
                        SlotRequestBean slotRequestBean = testDriveMapper.setSlotData(str_selected_dmsModelCode, str_dealerCode, str_selected_vehicle);

                        // Quick enquiries never fetch slots; confirm_drive uses
                        // ApplicationUtils.getCurrentSlot() for them instead.
                        if(!str_enquiryType.equalsIgnoreCase("Quick"))
                        {
                            try
                            {
                                //show progress dialog
                                if ( progressDialog != null && !progressDialog.isShowing () )
                                    progressDialog.show ();

                                // Posts the request. The response arrives in
                                // resultInterfaceToGetAvailableSlots, which rebuilds the grid.
                                new ServerConnection< SlotAvailabilityDetails >(false, SheduleTestDriveActivity.this,
                                        "https://api.example/sales/TDBooking/Book/TDBookingslots/", slotRequestBean,
                                        SlotAvailabilityDetails.class,
                                        "POST",
                                        "GET_AVAILABLE_SLOTS",
                                        resultInterfaceToGetAvailableSlots)
                                        .execute(MPWMainActivity.IMEI_CODE);
                            }
                            catch ( Exception ex )
                            {
                                if ( progressDialog != null && progressDialog.isShowing () )
                                {
                                    progressDialog.dismiss ();
                                    ApplicationConstants.isSyncAllRunning = false;
                                }
                                ex.printStackTrace ();
                                ApplicationUtils.showSnackBar ( SheduleTestDriveActivity.this, "Something wen't wrong\nPlease try again...", Snackbar.LENGTH_LONG ).show ();
                            }
                        }
                    }
                    else ApplicationUtils.showSnackBar( SheduleTestDriveActivity.this, getResources().getString( R.string.no_internet_connection), Snackbar.LENGTH_SHORT).show();
                } else ApplicationUtils.showSnackBar ( SheduleTestDriveActivity.this, "Please select location!!!", Snackbar.LENGTH_LONG ).show ();
            } else
            {
                    /*Reset Show Slots*/
                    if ( list_availableSlots != null )
                        list_availableSlots.clear ();
                    // With the placeholder chosen, the grid, the headers and the selection are
                    // emptied, so confirm_drive cannot reuse slots of the previous vehicle.
                    layout_slots.removeAllViews ();
                    layout_slotHeader.removeAllViews ();
                    list_selectedPosCol.clear ();
                    list_selectedPosRow.clear ();
                    list_selectedText.clear ();
                    list_days.clear ();
                    list_date.clear ();

            }
            }

            @Override
            public void onNothingSelected(AdapterView< ? > adapterView) {

            }
        } );

                edit_location.setOnClickListener ( new View.OnClickListener ()
                {
                    @Override
                    public void onClick(View view)
                    {
                        // Opens the map picker only when the device is online and GPS is on. With
                        // GPS off, setOnGPS checks the location settings and opens the picker only
                        // if the check passes at once.
                        if( ApplicationUtils.isInternetConnectionAvailable(SheduleTestDriveActivity.this) )
                        {
                            final LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

                            if (!manager.isProviderEnabled( LocationManager.GPS_PROVIDER)) {
                                setOnGPS( GPSCHECKSTATUSFORSOS );
                            }
                            else
                            {
                                /*Go to location map for location selection*/
                                Intent i = new Intent(SheduleTestDriveActivity.this, SearchMapLocationActivity.class);
                                // Forwards the launch extras together with the current model,
                                // vehicle and location-type choices.
                                Bundle b = new Bundle();
                                b.putString( "DEALER_CODE", str_dealerCode);
                                b.putString( "PARENT_CODE", str_parentCode);
                                b.putString( "LOCATION_CODE", str_locationCode);
                                b.putString( "EnqueryId", str_enquiryID);
                                b.putString( "FirstName", str_firstName);
                                b.putString( "LastName", str_lastName);
                                b.putString( "Gender", str_gender);
                                b.putString( "DOB", str_DOB);
                                b.putString( "Contact", str_contact);
                                b.putString( "Email", str_email);
                                b.putString( "Address", str_address);
                                b.putString( "PIN", str_pin);
                                b.putString( "DEFAULT_MODEL_CODE", str_defaultSelectedModel);
                                b.putBoolean( "RESCHEDULE_FLAG", isReschedule);
                                b.putString( "BOOKER_ROLE", bookerRole);
                                b.putString( "SELECTED_MODEL_CODE", str_selected_model);
                                b.putString( "SELECTED_VEHICLE", selected_vehicle);
                                b.putString( "SELECTED_LOCATION_TYPE", str_selected_locationType);
                                b.putString ( "CONSULTANT_NAME", str_consultantName );
                                b.putString ( "CONSULTANT_CONTACT", str_consultantContact );

                                // The notification and follow-up values go in their own nested
                                // 'bundle_values' bundle, the same way onCreate and onResume read
                                // them.
                                Bundle bn = new Bundle();
                                bn.putString( "enquiry_mob_no", str_server_enquiryID);
                                bn.putString( "follow_date", followupdatetime);
                                bn.putBoolean( "NOTIFYFLAG", str_notiFlag);
                                i.putExtra( "bundle_values", bn);
                                i .putExtras ( b );
                                startActivity ( i );
                            }
                        }
                        else ApplicationUtils.showSnackBar( SheduleTestDriveActivity.this, getResources().getString(R.string.no_internet_connection), Snackbar.LENGTH_SHORT).show();

                    }
                } );

                // Both the bottom bar and the book label run the same validation and hand-off in
                // confirm_drive.
                bottom_layout.setOnClickListener ( new View.OnClickListener ()
                {
                    @Override
                    public void onClick(View view)
                    {
                        confirm_drive ();
                    }
                } );

                btn_book.setOnClickListener ( new View.OnClickListener ()
                {
                    @Override
                    public void onClick(View view)
                    {
                        confirm_drive ();

                    }
                } );

    }

    /**
     * Checks the device location settings against a high-accuracy request through a freshly built
     * GoogleApiClient. On SUCCESS the map picker opens directly. On RESOLUTION_REQUIRED the system
     * dialog is launched with the given request code. Every other result does nothing.
     */
    private void setOnGPS( int GPSCHECKSTATUSFORSOS)
    {
        if ( mGoogleApiClient != null )
            mGoogleApiClient.disconnect();
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addApi(LocationServices.API)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this).build();
        mGoogleApiClient.connect();

        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        // The preferred update interval is 30 * 1000 = 30000 ms and the fastest is 5 * 1000 = 5000
        // ms.
        locationRequest.setInterval(30 * 1000);
        locationRequest.setFastestInterval(5 * 1000);
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);
        builder.setAlwaysShow(true);
        PendingResult<LocationSettingsResult> result = LocationServices.SettingsApi.checkLocationSettings(mGoogleApiClient, builder.build());
        result.setResultCallback(new ResultCallback<LocationSettingsResult>()
        {

            @Override
            public void onResult(LocationSettingsResult result) {
                final Status status = result.getStatus();
                final LocationSettingsStates state = result.getLocationSettingsStates();
                switch (status.getStatusCode())
                {
                    case LocationSettingsStatusCodes.SUCCESS:
                        /*Go to location map for location selection*/
                        Intent i = new Intent(SheduleTestDriveActivity.this, SearchMapLocationActivity.class);
                        // Same extras as the direct path in the edit_location listener, plus
                        // BOOKING_CODE.
                        Bundle b = new Bundle();
                        b.putString( "DEALER_CODE", str_dealerCode);
                        b.putString( "PARENT_CODE", str_parentCode);
                        b.putString( "LOCATION_CODE", str_locationCode);
                        b.putString( "EnqueryId", str_enquiryID);
                        b.putString( "FirstName", str_firstName);
                        b.putString( "LastName", str_lastName);
                        b.putString( "Gender", str_gender);
                        b.putString( "DOB", str_DOB);
                        b.putString( "Contact", str_contact);
                        b.putString( "Email", str_email);
                        b.putString( "Address", str_address);
                        b.putString( "PIN", str_pin);
                        b.putString( "DEFAULT_MODEL_CODE", str_defaultSelectedModel);
                        b.putBoolean( "RESCHEDULE_FLAG", isReschedule);
                        b.putString( "BOOKER_ROLE", bookerRole);
                        b.putString ( "BOOKING_CODE", str_bookingCode );
                        b.putString( "SELECTED_MODEL_CODE", str_selected_model);
                        b.putString( "SELECTED_VEHICLE", selected_vehicle);
                        b.putString( "SELECTED_LOCATION_TYPE", str_selected_locationType);
                        b.putString ( "CONSULTANT_NAME", str_consultantName );
                        b.putString ( "CONSULTANT_CONTACT", str_consultantContact );

                        Bundle bn = new Bundle();
                        bn.putString( "enquiry_mob_no", str_server_enquiryID);
                        bn.putString( "follow_date", followupdatetime);
                        bn.putBoolean( "NOTIFYFLAG", str_notiFlag);
                        i.putExtra( "bundle_values", bn);
                        i.putExtras ( b );
                        startActivity ( i );
                        break;
                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                        try {
                            // The outcome comes back to onActivityResult, which only calls super,
                            // so the picker opens on the user's next tap once GPS is on. A
                            // SendIntentException is swallowed.
                            status.startResolutionForResult(SheduleTestDriveActivity.this, GPSCHECKSTATUSFORSOS);
                        } catch (IntentSender.SendIntentException e) {
                        }
                        break;
                    case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                        break;
                    default:
                        break;
                }
            }
        });
    }


    /**
     * No request code is handled here, GPSCHECKSTATUSFORSOS included; everything goes to the
     * default handling.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }



    /**
     * Validates the form in a fixed order (model, vehicle, address, location type, then a slot
     * selection for non-Quick enquiries) and stops at the first failure with its message. On
     * success it derives the booking date and time window and starts TestDriveConfirmationActivity
     * with every collected value.
     */
    private void confirm_drive()
    {
        // Retries geocoding before validation when the lookup in onCreate failed. A failure here
        // is only logged and does not stop the booking.
        try
        {
            /*To get showroom lat long*/
            if(flag_showRoom_lat_long_failed)
                getShowRoomAddress();
        }
        catch (Exception e) { e.printStackTrace(); }

        if ( str_selected_model == null || str_selected_model.equals ( "" ) )
            ApplicationUtils.showSnackBar ( SheduleTestDriveActivity.this, "Please select model!!!", Snackbar.LENGTH_LONG ).show ();
        else if ( str_selected_vehicle.equals ( "Select Vehicle" ) || str_selected_vehicle.equals ( "" ) )
            ApplicationUtils.showSnackBar ( SheduleTestDriveActivity.this, "Please select vehicle!!!", Snackbar.LENGTH_LONG ).show ();
        else if ( str_selected_addr == null || str_selected_addr.isEmpty() )
            ApplicationUtils.showSnackBar ( SheduleTestDriveActivity.this, "Please select location!!!", Snackbar.LENGTH_LONG ).show ();
        else if ( str_selected_locationType == null || str_selected_locationType.equals ( "" ) )
            ApplicationUtils.showSnackBar ( SheduleTestDriveActivity.this, "Please select location type!!!", Snackbar.LENGTH_LONG ).show ();
        else
        {
            // Quick enquiries skip this check because their time window comes from the current
            // slot.
            if ( list_selectedPosCol.size () <= 0 && !str_enquiryType.equalsIgnoreCase("Quick"))
            {
                ApplicationUtils.showSnackBar ( SheduleTestDriveActivity.this, "Please select slot for booking!!!", Snackbar.LENGTH_LONG ).show ();
            } else
            {
                // Normal: the start time comes from the first entry of list_selectedPosRow and,
                // when several rows are chosen, the end time from the last entry. With one row
                // both come from that slot. For example, rows [3,4,5] in column 1 give slot 3's
                // fromTime and slot 5's toTime. Any other enquiry type keeps the
                // START_TIME/END_TIME extras and an empty booking date.
                if ( str_enquiryType.equalsIgnoreCase("Normal") ){
                    int pos_col = list_selectedPosCol.get ( 0 );
                    Collections.sort ( list_selectedPosRow );

                    if ( list_selectedPosRow.size () > 1 )
                    {
                        int pos_selected = list_selectedPosRow.get ( list_selectedPosRow.size () - 1 );
                        str_startTime = list_availableSlots.get ( 0 ).getList ().get ( pos_col ).getSlots ().get ( list_selectedPosRow.get ( 0 ) ).getFromTime ();
                        str_endTime = list_availableSlots.get ( 0 ).getList ().get ( pos_col ).getSlots ().get ( pos_selected ).getToTime ();
                        Log.d("my_tag", "confirm_drive: "+str_startTime+ " end time :" + str_endTime);
                    } else if ( list_selectedPosRow.size () > 0 )
                    {
                        str_startTime = list_availableSlots.get ( 0 ).getList ().get ( pos_col ).getSlots ().get ( list_selectedPosRow.get ( 0 ) ).getFromTime ();
                        str_endTime = list_availableSlots.get ( 0 ).getList ().get ( pos_col ).getSlots ().get ( list_selectedPosRow.get ( 0 ) ).getToTime ();
                        Log.d("my_tag", "confirm_drive: "+str_startTime+ " end time :" + str_endTime);
                    }
                    // The booking date is the first ten characters (the yyyy-MM-dd part) of the
                    // column's first SlotFromDate, so that string must be at least ten characters
                    // long.
                    str_bookingDate = list_availableSlots.get ( 0 ).getList ().get ( pos_col ).getSlots ().get(0).getSlotFromDate ().substring ( 0, 10 );
                } else if ( str_enquiryType.equalsIgnoreCase("Quick") ){
                    // Quick: the whole window and the date come from
                    // ApplicationUtils.getCurrentSlot().
                    SlotDuration currentSlot = ApplicationUtils.getCurrentSlot();
                    str_startTime = currentSlot.getFromTime ();
                    str_endTime = currentSlot.getToTime ();
                    str_bookingDate = currentSlot.getSlotFromDate ();

                    Log.d("my_tag", "confirm_drive offline : " + ApplicationUtils.getCurrentSlot().getSlotFromDate()+" "+ApplicationUtils.getCurrentSlot().getFromTime()+ " end time :" + ApplicationUtils.getCurrentSlot().getToTime());
                }
                Log.d("my_tag", "confirm_drive: booking date"+ str_bookingDate);

                // The model image is looked up by str_selected_model in list_allModels. The
                // compression below needs that model to be found with a non-null bitmap.
                Bitmap bitmap = null;

                for ( int i = 0; i < list_allModels.size (); i++ )
                {
                    if ( list_allModels.get ( i ).getModelCode ().equals ( str_selected_model ) )
                        bitmap = list_allModels.get(i).getImageBitmap();
                }

                // PNG at quality 100 is lossless, and the resulting bytes are sent under the BMP
                // key.
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                byte[] byteArray = stream.toByteArray();

                Intent i = new Intent(this, TestDriveConfirmationActivity.class);
                Bundle b = new Bundle();

                b.putString ( "EnquiryType", str_enquiryType);
                b.putDouble( "Lat", latitude);
                b.putDouble( "Long", longitude);
                b.putString( "DEALER_CODE", str_dealerCode);
                b.putString( "PARENT_CODE", str_parentCode);
                b.putString( "LOCATION_CODE", str_locationCode);
                b.putString( "EnqueryId", str_enquiryID);
                b.putString( "FirstName", str_firstName);
                b.putString( "LastName", str_lastName);
                b. putString( "Gender", str_gender);
                b.putString( "DOB", str_DOB);
                b.putString( "Email", str_email);
                b.putString( "Contact", str_contact);
                // Sends the chosen address and the DMS model code rather than the launch address
                // or the plain model code.
                b.putString( "Address", str_selected_addr);
                b.putString( "MODEL_CODE", str_selected_dmsModelCode);
                b.putString( "MODEL_NAME", str_selected_model_name);
                b.putString( "BOOKING_DATE", str_bookingDate);
                b.putString( "START_TIME", str_startTime);
                b.putString( "END_TIME", str_endTime);
                b.putString( "VEHICLE_NUMBER", str_selected_vehicle);
                b.putString( "PIN", str_pin);
                b.putByteArray( "BMP", byteArray);
                b.putString( "LOCATION_TYPE", str_selected_locationType);
                b.putString( "DEFAULT_MODEL_CODE", str_defaultSelectedModel);
                b.putString ( "CONSULTANT_NAME", str_consultantName );
                b.putString ( "CONSULTANT_CONTACT", str_consultantContact );
                b.putString ( "MILE_ID", str_mileID );
                b.putBoolean( "RESCHEDULE_FLAG", isReschedule);
                b.putString( "BOOKER_ROLE", bookerRole);
                b.putString ( "BOOKING_CODE", str_bookingCode );
                b.putString ( "TDSOURCE", TDSOURCE );
                Bundle bn = new Bundle();

                bn.putString( "enquiry_mob_no", str_server_enquiryID);
                bn.putString( "follow_date", followupdatetime);
                bn.putBoolean( "NOTIFYFLAG", str_notiFlag);
                i.putExtra( "bundle_values", bn);
                i.putExtras ( b );

                startActivity ( i );
            }
        }


    }

    /**
     * Builds the location-type strip from Showroom, Home, Office and, for Quick enquiries, Other.
     * Each bean's code is its index as a string ('0' to '3'), and a bean is marked selected when
     * its description equals selected_locationType. Normal enquiries get all types, Quick
     * enquiries get only Showroom and Other, and any other enquiry type gets no adapter.
     */
    private void setData()
    {
        List< String > list_locationtype = new ArrayList<> ();
        list_locationtype.add ( "Showroom" );
        list_locationtype.add ( "Home" );
        list_locationtype.add ( "Office" );
        if(str_enquiryType.equalsIgnoreCase("Quick"))
            list_locationtype.add ( "Other" );

        ArrayList< MasterRecordBean > list_locType = new ArrayList<>();
        for( int i = 0; i < list_locationtype.size(); i++ )
        {
            MasterRecordBean model = new MasterRecordBean();
            if ( !TextUtils.isEmpty(selected_locationType) )
            {
                if ( list_locationtype.get( i ).equals( selected_locationType ))
                    model.setSelected( true );
                else model.setSelected( false );

                model.setCode( i + "" );
                model.setDescription( list_locationtype.get( i ));

                list_locType.add ( model );

            }
            else
            {
                model.setCode( i + "" );
                model.setDescription( list_locationtype.get( i ));
                model.setSelected( false );

                list_locType.add ( model );

            }

        }
        if (str_enquiryType.equalsIgnoreCase("Normal")){

            FollowUpTypeRecyclerAdaper followUpTypeRecyclerAdaper = new FollowUpTypeRecyclerAdaper( SheduleTestDriveActivity.this, list_locType, this );
            rv_locationType.setAdapter( followUpTypeRecyclerAdaper );
        }else if (str_enquiryType.equalsIgnoreCase("Quick")){
            List<MasterRecordBean> list = new ArrayList<>();
            // Indexes 0 and 3 exist here only because Other was appended for Quick above.
            MasterRecordBean BeanShowrrom = list_locType.get( 0 );
            MasterRecordBean BeanOthers = list_locType.get( 3 );
            // showroom is the default when neither option is preselected
            if(BeanShowrrom.isSelected() || BeanOthers.isSelected() ){

            }else{
                BeanShowrrom.setSelected(true);
            }
            list.add( BeanShowrrom);
            list.add( BeanOthers );
            FollowUpTypeRecyclerAdaper followUpTypeRecyclerAdaper = new FollowUpTypeRecyclerAdaper( SheduleTestDriveActivity.this, list, this, true);
            rv_locationType.setAdapter( followUpTypeRecyclerAdaper );
        }

    }

    /**
     * Distinct day names and distinct getSlotMonth values, kept in first-seen order. They label
     * the two header rows of the grid.
     */
    ArrayList< String > list_days = new ArrayList<> ();
    ArrayList< String > list_date = new ArrayList<> ();

    /**
     * Rebuilds the slot grid from list_availableSlots: two header rows, then one vertical column
     * per response entry with one TextView per slot. Any previous grid and selection are discarded
     * first, so a fresh response never keeps stale picks. Each slot view carries its status and
     * column in its tag and its row in its id, and its click handler enforces the one-column,
     * adjacent-rows rule that confirm_drive relies on.
     */
    private void create_slots()
    {
        layout_slots.removeAllViews ();
        layout_slotHeader.removeAllViews ();
        list_selectedPosCol.clear ();
        list_selectedPosRow.clear ();
        list_selectedText.clear ();
        list_days.clear ();
        list_date.clear ();

        ll_slotsHeader = new LinearLayout[ 2 ];

        LinearLayout.LayoutParams ll_params = new LinearLayout.LayoutParams ( LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1 );
        ll_params.setMargins ( 0, 5, 0, 0 );

        LinearLayout.LayoutParams tv_params = new LinearLayout.LayoutParams ( LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f );
        ll_params.setMargins ( 0, 5, 10, 0 );

        LinearLayout.LayoutParams tv_params_new = new LinearLayout.LayoutParams ( LinearLayout.LayoutParams.MATCH_PARENT, 80, 1.0f );

        for ( int i = 0; i < list_availableSlots.get( 0 ).getList ().size (); i++ )
        {
            // The contains check keeps each value once, so days Mon, Tue, Mon give the headers
            // [Mon, Tue].
            if ( !list_days.contains ( list_availableSlots.get( 0 ).getList ().get ( i ).getSlotDay () ) )
                list_days.add ( list_availableSlots.get ( 0 ).getList ().get ( i ).getSlotDay () );

            if ( !list_date.contains ( list_availableSlots.get( 0 ).getList ().get ( i ).getSlotMonth() ) )
                list_date.add ( list_availableSlots.get ( 0 ).getList ().get ( i ).getSlotMonth() );
        }

        // The header arrays are sized to the distinct counts, not to the number of columns.
        text_days = new TextView[ list_days.size () ];
        text_date = new TextView[ list_date.size () ];

        // Row 0 is filled with day labels and row 1 with month labels, each cell stretched equally
        // by weight 1.
        for ( i = 0; i < 2; i++ )
        {
            ll_slotsHeader[ i ] = new LinearLayout ( this );
            ll_slotsHeader[ i ].setLayoutParams ( ll_params );
            ll_slotsHeader[ i ].setMinimumHeight ( 80 );
            ll_slotsHeader[ i ].setOrientation ( LinearLayout.HORIZONTAL );

                //for printing days
            if ( i == 0 )
            {
                for ( j = 0; j < list_days.size(); j++ )
                {
                    text_days[ j ] = new TextView ( this );
                    text_days[ j ].setLayoutParams ( tv_params );
                    text_days[ j ].setGravity ( Gravity.CENTER );
                    text_days[ j ].setText ( list_days.get ( j ) );
                    text_days[ j ].setPadding ( 15, 2, 15, 2 );

                    ll_slotsHeader[ i ].addView ( text_days[ j ] );
                }
            }
            //For printing dates
            else if ( i == 1 )
            {
                for ( j = 0; j < list_date.size(); j++ )
                {
                    text_date[ j ] = new TextView ( this );
                    text_date[ j ].setLayoutParams ( tv_params );
                    text_date[ j ].setGravity ( Gravity.LEFT );
                    text_date[ j ].setText ( list_date.get( j ) );
                    text_date[ j ].setPadding ( 20, 2, 20, 2 );
                    ll_slotsHeader[ i ].addView ( text_date[ j ] );
                }
            }

            layout_slotHeader.addView ( ll_slotsHeader[ i ] );
        }

        ll_slots = new LinearLayout[ list_availableSlots.get( 0 ).getList ().size () ];

        // Columns follow the response order, so the index i here is the same one stored in each
        // slot's tag and later used by confirm_drive as pos_col.
        for ( int i = 0; i < list_availableSlots.get( 0 ).getList ().size (); i++ )
        {
            ll_slots[ i ] = new LinearLayout ( this );
            ll_slots[ i ].setLayoutParams ( ll_params );
            // Init LinearLayout Minimum Height
            ll_slots[ i ].setMinimumHeight ( 80 );
            ll_slots[ i ].setOrientation ( LinearLayout.VERTICAL );

            text_time = new TextView[ list_availableSlots.get( 0 ).getList ().size () ][ list_availableSlots.get( 0 ).getList ().get ( i ).getSlots ().size () ];
            book_flag = new String[ list_availableSlots.get( 0 ).getList ().size () ][ list_availableSlots.get( 0 ).getList ().get ( i ).getSlots ().size () ];
            list_bookFlag = (ArrayList<String>[][])new ArrayList[list_availableSlots.get( 0 ).getList ().size()][ list_availableSlots.get( 0 ).getList ().get ( i ).getSlots ().size ()];
            list_slotStatus = (ArrayList<String>[][])new ArrayList[list_availableSlots.get( 0 ).getList ().size()][ list_availableSlots.get( 0 ).getList ().get ( i ).getSlots ().size ()];

            for ( int j = 0; j < list_availableSlots.get( 0 ).getList ().get ( i ).getSlots ().size (); j++ )
            {
                String str_startTime = list_availableSlots.get( 0 ).getList ().get ( i ).getSlots ().get ( j ).getFromTime ();
                // Keeps only hours and minutes: '09:30:00' splits into ['09','30','00'] and shows
                // '09:30'. fromTime must contain at least one colon.
                String hrs_min_strtTime = str_startTime.split ( ":", 5 )[ 0 ] + ":" + str_startTime.split ( ":", 5 )[ 1 ];

                String str_endTime = list_availableSlots.get( 0 ).getList ().get ( i ).getSlots ().get ( j ).getToTime ();
                String hrs_min_endTime = str_startTime.split ( ":", 5 )[ 0 ] + ":" + str_startTime.split ( ":", 5 )[ 1 ];

                // Status 'A' is drawn blue as free and 'B' white as booked. The click handler
                // checks 'B' again from the tag.
                String str_slots_availability_status = list_availableSlots.get( 0 ).getList ().get ( i ).getSlots ().get ( j ).getStatus ();

                book_flag[ i ][ j ] = new String ();
                book_flag[ i ][ j ] = str_slots_availability_status;

                // tag holds "<status>,<column index>"
                String tag = "";
                // For example, a free slot in the third column gets 'A,2', and the click handler
                // splits on the comma to get both parts back.
                tag = str_slots_availability_status + "," + i;

                //Adding TextView to Layout
                text_time[ i ][ j ] = new TextView( this );
                text_time[ i ][ j ].setLayoutParams( ll_params );
                text_time[ i ][ j ].setGravity ( Gravity.CENTER );
                text_time[ i ][ j ].setText( hrs_min_strtTime );
                text_time[ i ][ j ].setPadding ( 25, 5, 25, 2 );
                text_time[ i ][ j ].setHeight ( 70 );
                text_time[ i ][ j ].setTag ( tag );
                // The row index becomes the view id, so identical ids exist in every column and
                // only the tag tells columns apart.
                text_time[ i ][ j ].setId( j );

                list_bookFlag[i][j] = new ArrayList<>();
                list_bookFlag[i][j].add(str_slots_availability_status);



                if ( str_slots_availability_status.equals ( "A" ) )
                    text_time[ i ][ j ].setBackgroundResource ( R.drawable.edit_background_blue );
                else if ( str_slots_availability_status.equals ( "B" ) )
                {
                    text_time[ i ][ j ].setBackgroundResource ( R.drawable.edit_background_white );
                    text_time[ i ][ j ].setClickable ( false );
                }

                text_time[ i ][ j ].setOnClickListener ( new View.OnClickListener ()
                {

                    @Override
                    public void onClick(View view)
                    {
                        // Recovers the row from the id and the column from the tag, then rejects
                        // slots whose end time is not after str_currentTime and slots marked 'B'.
                        String tag = (( TextView ) view).getText().toString();
                        int tag_id = view.getId();
                        String value=view.getTag().toString();
                        String[] value_parts = value.split(",");
                        String str_current_tag = value_parts[0];
                        int pos = Integer.parseInt(value_parts[1]);

                        String slot_Month = list_availableSlots.get( 0 ).getList ().get( pos ).getSlotMonth();
                        String str_time = list_availableSlots.get( 0 ).getList ().get( pos ).getSlots().get( tag_id ).getToTime();
                        // The slot date plus its toTime, for example 'yyyy-MM-dd' + ' ' +
                        // '10:00:00', is the form Timestamp.valueOf expects. A toTime without
                        // seconds makes it throw, and the catch below ignores the tap.
                        String slot_date =  list_availableSlots.get( 0 ).getList ().get( pos ).getSlots().get( tag_id ).getSlotFromDate().substring ( 0, 10 );
                        String slotTimeDate = slot_date + " " + str_time;

                        try
                        {
                                // Compares against the time of the tap.
                                str_currentTime = dateformat1.format(Calendar.getInstance().getTime());
                                if(Timestamp.valueOf(slotTimeDate).after(Timestamp.valueOf( str_currentTime)))
                                {
                                    if ( !str_current_tag.equals ( "B" ) )
                                    {
                                        // With a selection in place, sorting first makes get(0)
                                        // the lowest chosen row and the last element the highest,
                                        // which the adjacency checks below rely on.
                                        if ( list_selectedPosCol.size () > 0 )
                                        {
                                            if ( list_selectedPosRow.size () > 0 )
                                                Collections.sort ( list_selectedPosRow );

                                            int pos_col = list_selectedPosCol.get ( 0 );

                                            // Tapping a slot that is already chosen deselects it.
                                            // Both the view and its row are checked because row
                                            // ids repeat across columns.
                                            if ( list_selectedText.contains ( view ) && list_selectedPosRow.contains ( tag_id ) )
                                            {
                                                if ( list_selectedPosRow.size () > 1 )
                                                {
                                                    // Removing a middle slot would split the run, so it
                                                    // is refused when both neighbours are chosen. With
                                                    // rows [3,4,5], tapping 4 is refused, while 3 or 5
                                                    // can be removed.
                                                    if ( list_selectedPosRow.contains ( tag_id - 1 ) && list_selectedPosRow.contains ( tag_id + 1 ) )
                                                        Toast.makeText ( SheduleTestDriveActivity.this, "You cannot remove this slot!!!", Toast.LENGTH_LONG ).show ();
                                                    else
                                                    {
                                                        list_selectedPosRow.remove( new Integer( tag_id ) );
                                                        (( TextView ) view).setBackgroundResource ( R.drawable.edit_background_blue );

                                                        // Finds the tapped view by reference so it leaves
                                                        // the selection together with its row.
                                                        for ( int i = 0; i < list_selectedText.size (); i++ )
                                                        {
                                                            if ( list_selectedText.get ( i ) == view )
                                                                list_selectedText.remove ( i );
                                                        }
                                                        Collections.sort ( list_selectedPosRow );
                                                    }
                                                } else if ( list_selectedPosRow.size () > 0 )
                                                {
                                                    // Deselecting the only chosen slot also clears the
                                                    // column, so the next tap may start in any column.
                                                    list_selectedPosCol.clear ();
                                                    list_selectedPosRow.clear ();
                                                    list_selectedText.clear ();
                                                    (( TextView ) view).setBackgroundResource ( R.drawable.edit_background_blue );

                                                } else
                                                {
                                                    if ( list_selectedPosRow.contains ( tag_id - 1 ) && list_selectedPosRow.contains ( tag_id + 1 ) )
                                                        Toast.makeText ( SheduleTestDriveActivity.this, "You cannot remove this slot!!!", Toast.LENGTH_LONG ).show ();
                                                    else
                                                    {
                                                        list_selectedPosRow.remove( new Integer( tag_id ) );
                                                        (( TextView ) view).setBackgroundResource ( R.drawable.edit_background_blue );
                                                        for ( int i = 0; i < list_selectedText.size (); i++ )
                                                        {
                                                            if ( list_selectedText.get ( i ) == view )
                                                                list_selectedText.remove ( i );
                                                        }
                                                        Collections.sort ( list_selectedPosRow );
                                                    }
                                                }

                                            } else if(list_selectedPosCol.get(0) == pos) {
                                                // A new slot in the same column may only extend the
                                                // run at one of its ends.
                                                int rows = list_selectedPosRow.size ();

                                                // With rows [3,4], firstPos becomes 2 and lastPos 4,
                                                // so the accepted taps are 2 and 5; tapping 7 shows
                                                // 'You cannot book this slot!!!'.
                                                if ( rows > 1 )
                                                {
                                                    int lastPos =  list_selectedPosRow.get ( rows - 1);
                                                    int firstPos = list_selectedPosRow.get ( 0) - 1;
                                                    if ( tag_id == lastPos + 1 ||  tag_id == firstPos )
                                                    {
                                                        list_selectedPosRow.add ( tag_id );
                                                        booking_flag = true;
                                                        ( (TextView) view ).setBackgroundResource ( R.drawable.edit_background_green );
                                                        list_selectedText.add ( view );
                                                    } else
                                                        Toast.makeText ( SheduleTestDriveActivity.this, "You cannot book this slot!!!", Toast.LENGTH_LONG ).show ();

                                                } else if ( rows > 0 )
                                                {
                                                    int firstPos = list_selectedPosRow.get ( 0 );
                                                    // With a single chosen row r, only r - 1 or r + 1 is
                                                    // accepted.
                                                    if ( tag_id == firstPos + 1 || tag_id == firstPos - 1 )
                                                    {
                                                        list_selectedPosRow.add ( tag_id );
                                                        booking_flag = true;
                                                        ( (TextView) view ).setBackgroundResource ( R.drawable.edit_background_green );
                                                        list_selectedText.add ( view );
                                                    } else
                                                        Toast.makeText ( SheduleTestDriveActivity.this, "You cannot book this slot!!!", Toast.LENGTH_LONG ).show ();
                                                }
                                            }
                                            else if ( list_selectedPosRow.size () > 0 )
                                            {
                                                // A tap in another column drops the old run: its
                                                // views go back to blue, and the tapped slot becomes
                                                // the only selection, drawn green.
                                                booking_flag = false;
                                                for ( int i = 0; i < list_selectedPosRow.size (); i++ )
                                                {
                                                    list_selectedText.get ( i ).setBackgroundResource ( R.drawable.edit_background_blue );
                                                }

                                                list_selectedPosCol.clear ();
                                                list_selectedPosRow.clear ();
                                                list_selectedText.clear ();

                                                list_selectedPosCol.add ( pos );
                                                list_selectedPosRow.add ( tag_id );
                                                list_selectedText.add ( view );
                                                booking_flag = true;
                                                ( (TextView) view ).setBackgroundResource ( R.drawable.edit_background_green );

                                            } else
                                            {
                                                // A column is recorded but no rows are chosen: the
                                                // slot is added, and its colour follows booking_flag
                                                // as in the empty case below.
                                                list_selectedPosCol.add ( pos );
                                                list_selectedPosRow.add ( tag_id );
                                                list_selectedText.add ( view );

                                                if ( booking_flag )
                                                {
                                                    booking_flag = false;
                                                    (( TextView ) view).setBackgroundResource ( R.drawable.edit_background_blue );

                                                } else
                                                {
                                                    booking_flag = true;
                                                    (( TextView ) view).setBackgroundResource ( R.drawable.edit_background_green );
                                                }


                                            }
                                        } else
                                        {
                                            // Empty selection: the slot is recorded, booking_flag
                                            // is reset so an earlier pick cannot affect it, and
                                            // the slot is drawn green with the flag set.
                                            list_selectedPosCol.add ( pos );
                                            list_selectedPosRow.add ( tag_id );
                                            list_selectedText.add ( view );
                                            booking_flag = false;

                                            if ( booking_flag )
                                            {
                                                booking_flag = false;
                                            (( TextView ) view).setBackgroundResource ( R.drawable.edit_background_blue );
                                            } else
                                            {
                                                booking_flag = true;
                                            (( TextView ) view).setBackgroundResource ( R.drawable.edit_background_green );
                                            }


                                        }

                                    } else
                                        Toast.makeText ( SheduleTestDriveActivity.this, "This slot is already booked!!!", Toast.LENGTH_LONG ).show ();
                                }else
                                    Toast.makeText ( SheduleTestDriveActivity.this, "You cannot book for past time!!!", Toast.LENGTH_LONG ).show ();
                            }catch (Exception e)
                            {
                                // Failures from Timestamp.valueOf or from parsing the tag end up
                                // here, and the tap then has no effect.
                                e.printStackTrace ();
                            }
                    }
                } );
                ll_slots[ i ].addView ( text_time[ i ][ j ] );
            }

            layout_slots.addView ( ll_slots[ i ] );
        }
    }

    /**
     * Builds one slot view with centred text and a height of 80 px: blue for status 'A', white and
     * not clickable for 'B'. pos is stored as its tag and id as its view id.
     */
    private TextView createTextView(String text, int id, String str_buy_flag, final int pos)
    {
        TextView tv = new TextView(this);
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(20, 5, 20, 2);
        tv.setHeight(80);
        tv.setTop ( 5 );

        if ( str_buy_flag.equals ( "A" ) )
            tv.setBackgroundResource(R.drawable.edit_background_blue);
        else if ( str_buy_flag.equals ( "B" ) )
        {
            tv.setBackgroundResource(R.drawable.edit_background_white);
            tv.setClickable ( false );
        }

        tv.setTag ( pos );
        tv.setId ( id );

        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                int slot_pos = 0;
                String str_flag = "";

                slot_pos = (int)v.getTag ();
                int pos=v.getId();

                for ( int i = 0; i < list_availableSlots.get( 0 ).getList ().size(); i++ )
                {
                    if ( list_availableSlots.get( 0 ).getList ().get( i ).equals ( pos ) )
                    {
                        for ( int j = 0; j < list_availableSlots.get( 0 ).getList ().get( i ).getSlots ().size (); j++ )
                            str_flag = list_availableSlots.get( 0 ).getList ().get( i ).getSlots ().get( j ).getStatus ();
                    }
                }

                if ( !str_flag.equals ( "B" ) )
                {
                    String selected_slot = tv.getText ().toString ();
                    tv.setBackgroundResource(R.drawable.edit_background_green);

                    Toast.makeText(SheduleTestDriveActivity.this, v.getTag () + " " + tv.getText ().toString (), Toast.LENGTH_LONG).show();
                }
            }
        });

        return tv;
    }

    /**
     * Handles a tap on a model card. The slot grid and the selection are always cleared. The
     * vehicle spinner is then rebuilt for the model if its bean is now selected; if the model was
     * deselected, the spinner goes back to the placeholder and all model and vehicle choices are
     * cleared.
     */
    @Override
    public void onInterestedInModelClicked(View view, InterestedInModelRecylerAdapter.InterestedInModelBean interestedInModelBean) {

        layout_slots.removeAllViews();
        layout_slotHeader.removeAllViews();
        list_selectedPosCol.clear();
        list_selectedPosRow.clear();
        list_selectedText.clear();
        list_days.clear();
        list_date.clear();

        List< String > list = new ArrayList<> ();
        list.add ( "Select Vehicle" );

        list_vehicleNumberOnly = new ArrayList< VehicleListBean >();

        if ( list_vehicleNumberOnly != null )
            list_vehicleNumberOnly.clear ();

        boolean flag_selected = interestedInModelBean.isSelected ();

        if ( flag_selected )
        {
            /*To get list of dropdown of vehicle details*/
            str_selected_model = interestedInModelBean.getModelCode ();
            // selected_modelCode is kept in step so onResume and the map-picker extras see the
            // latest model.
            selected_modelCode = str_selected_model;
            str_selected_model_name = interestedInModelBean.getModelName ();

            for ( int i = 0; i < list_vehicleData.get ( 0 ).getList ().size (); i++ )
            {
                if ( list_vehicleData.get ( 0 ).getList ().get ( i ).getModelCode ().equals ( str_selected_model ) )
                {
                    list_vehicleNumberOnly.add ( list_vehicleData.get ( 0 ).getList ().get ( i ) );
                    list.add ( list_vehicleData.get ( 0 ).getList ().get ( i ).getVehicleNumber () + "(" + list_vehicleData.get ( 0 ).getList ().get ( i ).getFuelType () + "," + list_vehicleData.get ( 0 ).getList ().get ( i ).getTransmissionType () + ")" );
                }
            }

            if ( selected_vehicle != null )
            {
                ArrayAdapter< String > adp1 = new ArrayAdapter<> ( this, R.layout.my_spinner_textview, list );
                adp1.setDropDownViewResource ( R.layout.my_spinner_textview );
                spin_vehicle.setAdapter ( adp1 );
                // Position rule: the remembered vehicle label if it is found. Otherwise, when the
                // model has exactly one vehicle (placeholder plus one gives size 2), that vehicle
                // at 1; otherwise the placeholder at 0. A non-zero selection fires onItemSelected,
                // which requests slots.
                spin_vehicle.setSelection (list.indexOf ( selected_vehicle ) >-1?list.indexOf ( selected_vehicle ) :(list.size ()==2)?1:0);
            }
            else
            {
                ArrayAdapter< String > adp = new ArrayAdapter<> ( this, R.layout.my_spinner_textview, list );
                adp.setDropDownViewResource ( R.layout.my_spinner_textview );
                spin_vehicle.setAdapter ( adp );
                // Same rule without a remembered vehicle: with several vehicles the user must
                // choose one, and a single vehicle is picked automatically.
                if ( list.size () > 2 )
                    spin_vehicle.setSelection ( 0 );
                else if ( list.size () == 2 )
                    spin_vehicle.setSelection ( 1 );
            }

        } else
        {
            // Deselecting a model clears the model and vehicle choices, so confirm_drive asks for
            // a model again.
            str_selected_model = null;
            selected_vehicle = null;
            selected_modelCode = null;

            ArrayAdapter< String > adp = new ArrayAdapter<> ( this, R.layout.my_spinner_textview, list );
            adp.setDropDownViewResource ( R.layout.my_spinner_textview );
            spin_vehicle.setAdapter ( adp );
            if ( list.size () > 2 )
                spin_vehicle.setSelection ( 0 );
            else if ( list.size () == 2 )
                spin_vehicle.setSelection ( 1 );
        }
    }

    /**
     * Applies a location-type choice. Showroom fills edit_location with the showroom address,
     * locks it and geocodes the address. Any other type empties and unlocks the field and resets
     * the coordinates to 0.0, so a new place must be picked. If a vehicle is already chosen, slots
     * are requested again with the same rules as the spinner listener.
     */
    @Override
    public void onFollowUpTypeClicked(View view, MasterRecordBean master) {

        str_selected_locationType = master.getDescription();

        if(str_selected_locationType != null && str_selected_locationType.equalsIgnoreCase( "Showroom" ))
        {
            // Refreshes the cached address first in case it is still missing, then uses whatever
            // MPWSharedPref holds now.
            getAddressDetails();
            str_showRoom_Address = mpwSharedPref.getShowRoomAddressDetails();
            str_selected_addr = str_showRoom_Address;
            try
            {
                getShowRoomAddress();
            }
            catch ( Exception e )
            {
                e.printStackTrace ();
                flag_showRoom_lat_long_failed = true;
            }

            edit_location.setText(""+str_selected_addr);
            edit_location.setEnabled(false);
            edit_location.setTextColor( Color.WHITE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                edit_location.setBackground(getResources().getDrawable( R.drawable.recyler_item_select_blue));
            else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                edit_location.setBackground(getDrawable ( R.drawable.recyler_item_select_blue));
            else edit_location.setBackgroundDrawable(ContextCompat.getDrawable( this, R.drawable.recyler_item_select_blue));
        } else
        {
            edit_location.setEnabled(true);
            str_selected_addr = "";
            edit_location.setText("");
            edit_location.setTextColor(Color.GRAY);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                edit_location.setBackground(getResources().getDrawable( R.drawable.recyler_item_select_white));
            else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                edit_location.setBackground(getDrawable ( R.drawable.recyler_item_select_white));
            else edit_location.setBackgroundDrawable(ContextCompat.getDrawable( this, R.drawable.recyler_item_select_white));


            latitude  = 0.0;
            longitude = 0.0;
        }
        // Position 0 is the placeholder, so slots are refetched only when a real vehicle is
        // chosen. For non-showroom types the address was just cleared, so this path shows 'Please
        // select location!!!' instead.
        int pos = spin_vehicle.getSelectedItemPosition();
        if ( pos > 0 )
        {

                if ( str_selected_addr != null && !str_selected_addr.equals ( "" ) )
                {
                    // Same position-to-vehicle mapping as the spinner listener: position p reads
                    // list_vehicleNumberOnly[p - 1].
                    String str_registration = list_vehicleNumberOnly.get ( pos - 1 ).getVehicleNumber ();

                    if ( list_vehicleNumberOnly.size () > 0 )
                    {
                        for ( int j = 0; j < list_vehicleNumberOnly.size (); j++ )
                        {
                            if ( list_vehicleNumberOnly.get ( j ).getModelCode ().equals ( str_selected_model ) )
                            {
                                if ( str_registration.equals ( list_vehicleNumberOnly.get ( j ).getVehicleNumber () ) )
                                {
                                    str_selected_vehicle = list_vehicleNumberOnly.get ( j ).getVehicleNumber ();
                                    str_selected_dmsModelCode = list_vehicleNumberOnly.get ( j ).getDMSModelCode ();
                                }
                            }
                        }
                    }
                    if ( ApplicationUtils.isInternetConnectionAvailable(SheduleTestDriveActivity.this) )
                    {
                        /*Progress Dialog For List Receiving*/
                        progressDialog.setMessage ( "Getting Available Slots..." );
                        progressDialog.setMax ( 1 );
                        progressDialog.setProgress ( 0 );
                        progressDialog.setCancelable ( false );
                        progressDialog.setProgressStyle ( ProgressDialog.STYLE_SPINNER );

                        SlotRequestBean slotRequestBean = testDriveMapper.setSlotData(str_selected_dmsModelCode, str_dealerCode, str_selected_vehicle);

                        if(!str_enquiryType.equalsIgnoreCase("Quick"))
                        {
                            try
                            {
                                //show progress dialog
                                if ( progressDialog != null && !progressDialog.isShowing () )
                                    progressDialog.show ();

                                new ServerConnection< SlotAvailabilityDetails >(false, SheduleTestDriveActivity.this,
                                        "https://api.example/sales/TDBooking/Book/TDBookingslots/", slotRequestBean,
                                        SlotAvailabilityDetails.class,
                                        "POST",
                                        "GET_AVAILABLE_SLOTS",
                                        resultInterfaceToGetAvailableSlots)
                                        .execute(MPWMainActivity.IMEI_CODE);
                            }
                            catch ( Exception ex )
                            {
                                if ( progressDialog != null && progressDialog.isShowing () )
                                {
                                    progressDialog.dismiss ();
                                    ApplicationConstants.isSyncAllRunning = false;
                                }
                                ex.printStackTrace ();
                                ApplicationUtils.showSnackBar ( SheduleTestDriveActivity.this, "Something wen't wrong\nPlease try again...", Snackbar.LENGTH_LONG ).show ();
                            }
                        }
                    }
                    else ApplicationUtils.showSnackBar( SheduleTestDriveActivity.this, getResources().getString( R.string.no_internet_connection), Snackbar.LENGTH_SHORT).show();
                } else ApplicationUtils.showSnackBar ( SheduleTestDriveActivity.this, "Please select location!!!", Snackbar.LENGTH_LONG ).show ();
            }
        }
    /**
     * Called from the vehicle-details callback. It collects the distinct model codes in response
     * order and caches each model's downloaded image. It then asks MasterSyncQueries for the model
     * beans with the preselected or default model marked, installs the model strip and fills the
     * vehicle spinner for the marked model.
     */
    private void getModels()
    {
        list_allModels.clear();

        ArrayList< String > list_interestedModel = new ArrayList<>();

        if(list_vehicleData != null && list_vehicleData.size() > 0)
        {
            int vehicle_count = list_vehicleData.get(0).getList().size();
            int size = list_vehicleData.size();

            for( int i = 0; i < vehicle_count; i ++ )
            {
                String temp_model = list_vehicleData.get( 0 ).getList().get( i ).getModelCode();

                // Vehicles of models X, Y, X yield the codes [X, Y]. Repeated models are skipped,
                // so each image is fetched once.
                if( !list_interestedModel.contains( list_vehicleData.get( 0 ).getList().get( i ).getModelCode()))
                {
                    list_interestedModel.add( list_vehicleData.get( 0 ).getList().get( i ).getModelCode() );
                    // downloaded image bitmap of the model
                    Bitmap bmp = masterSyncQueries.getDownloadedImage(list_vehicleData.get( 0 ).getList().get( i ).getModelCode());
                    // list_bitmap also skips bitmaps it already holds, compared with equals.
                    if( !list_bitmap.contains( bmp ))
                        list_bitmap.add( bmp );
                }
            }
        }
        // The preselected code from extras takes precedence over DEFAULT_MODEL_CODE when the beans
        // are marked.
        if ( !TextUtils.isEmpty(selected_modelCode) )
            list_allModels = masterSyncQueries.getSelectedInterestedModelBean(list_interestedModel, selected_modelCode, "2");
        else list_allModels = masterSyncQueries.getSelectedInterestedModelBean(list_interestedModel, str_defaultSelectedModel, "2");

        interestedInModelRecylerAdapter = new InterestedInModelRecylerAdapter( SheduleTestDriveActivity.this, list_allModels, this);
        rvInterestedInModel.setAdapter( interestedInModelRecylerAdapter );

        LinearSmoothScroller smoothScroller = new LinearSmoothScroller (this)
        {
            @Override
            public PointF computeScrollVectorForPosition(int i) {
                return null;
            }

            @Override
            protected int getVerticalSnapPreference() {
                return LinearSmoothScroller.SNAP_TO_START;
            }
        };

        for ( int i = 0; i < list_allModels.size (); i++ )
        {
            boolean flag_selected = list_allModels.get ( i ).isSelected ();

            if ( selected_modelCode != null && !selected_modelCode.equals ( "Select Vehicle" ))
            {


                if ( list_allModels.get ( i ).getModelCode ().equals ( selected_modelCode ) )
                {
                    str_selected_model = list_allModels.get ( i ).getModelCode ();
                    str_selected_model_name = list_allModels.get ( i ).getModelName ();
                    List<String> list = new ArrayList<> ();
                    list.add ( "Select Vehicle" );
                    list_vehicleNumberOnly = new ArrayList<> ();

                    if ( list_vehicleNumberOnly != null )
                        list_vehicleNumberOnly.clear ();

                    if ( flag_selected )
                    {
                        for ( int j = 0; j < list_vehicleData.get ( 0 ).getList ().size (); j++ )
                        {
                            if ( list_vehicleData.get ( 0 ).getList ().get ( j ).getModelCode ().equals ( list_allModels.get ( i ).getModelCode () ) )
                            {
                                list_vehicleNumberOnly.add ( list_vehicleData.get ( 0 ).getList ().get ( j ) );
                                list.add ( list_vehicleData.get ( 0 ).getList ().get ( j ).getVehicleNumber () + "(" + list_vehicleData.get ( 0 ).getList ().get ( j ).getFuelType () + "," + list_vehicleData.get ( 0 ).getList ().get ( j ).getTransmissionType () + ")" );
                            }
                        }


                    }

                    if ( !TextUtils.isEmpty ( selected_vehicle ) )
                    {
                        // When selected_vehicle equals a vehicle's bare number, it is rewritten
                        // into label form, so 'V1' becomes 'V1(Petrol,Manual)' and indexOf finds
                        // its position. Without a match, the placeholder is selected.
                        for ( int j = 0; j < list_vehicleNumberOnly.size (); j++ )
                        {
                            if(list_vehicleNumberOnly.get(j).getVehicleNumber().equals( selected_vehicle ))
                                selected_vehicle = list_vehicleNumberOnly.get(j).getVehicleNumber() +  "(" + list_vehicleNumberOnly.get(j).getFuelType() + "," + list_vehicleNumberOnly.get(j).getTransmissionType()+ ")";
                        }
                        ArrayAdapter<String> adp1 = new ArrayAdapter<> ( this, R.layout.my_spinner_textview, list );
                        adp1.setDropDownViewResource ( R.layout.my_spinner_textview );
                        spin_vehicle.setAdapter ( adp1 );
                        spin_vehicle.setSelection( Math.max ( 0, list.indexOf ( selected_vehicle ) ) );
                    }
                    else
                    {
                        ArrayAdapter<String> adp = new ArrayAdapter<> ( this, R.layout.my_spinner_textview, list );
                        adp.setDropDownViewResource ( R.layout.my_spinner_textview );
                        spin_vehicle.setAdapter ( adp );
                    }
                }
            }
            else
            {
                if ( list_allModels.get ( i ).getModelCode ().equals ( str_defaultSelectedModel ) )
                {
                    str_selected_model = str_defaultSelectedModel;
                    List<String> list = new ArrayList<> ();
                    list.add ( "Select Vehicle" );
                    list_vehicleNumberOnly = new ArrayList<> ();

                    if ( list_vehicleNumberOnly != null )
                        list_vehicleNumberOnly.clear ();

                    if ( flag_selected )
                    {
                        // The default-model path jumps straight to the card instead of animating
                        // the scroll.
                        rvInterestedInModel.getLayoutManager().scrollToPosition(i);

                        for ( int j = 0; j < list_vehicleData.get ( 0 ).getList ().size (); j++ )
                        {
                            if ( list_vehicleData.get ( 0 ).getList ().get ( j ).getModelCode ().equals ( list_allModels.get ( i ).getModelCode () ) )
                            {
                                list_vehicleNumberOnly.add ( list_vehicleData.get ( 0 ).getList ().get ( j ) );
                                list.add ( list_vehicleData.get ( 0 ).getList ().get ( j ).getVehicleNumber () + "(" + list_vehicleData.get ( 0 ).getList ().get ( j ).getFuelType() + "," + list_vehicleData.get ( 0 ).getList ().get ( j ).getTransmissionType () + ")" );
                            }
                        }
                    }

                    if ( !TextUtils.isEmpty ( selected_vehicle ) )
                    {
                        if(list_vehicleNumberOnly.get(0).getVehicleNumber().equals( selected_vehicle ))
                        {
                            selected_vehicle = list_vehicleNumberOnly.get(0).getVehicleNumber() + "(" + list_vehicleNumberOnly.get(0).getFuelType() + "," + list_vehicleNumberOnly.get(0).getTransmissionType()+ ")";
                            ArrayAdapter<String> adp1 = new ArrayAdapter<> ( this, R.layout.my_spinner_textview, list );
                            adp1.setDropDownViewResource ( R.layout.my_spinner_textview );
                            spin_vehicle.setAdapter ( adp1 );
                            spin_vehicle.setSelection(list.indexOf ( selected_vehicle ) );
                        }

                    }
                    else
                    {
                        ArrayAdapter<String> adp = new ArrayAdapter<> ( this, R.layout.my_spinner_textview, list );
                        adp.setDropDownViewResource ( R.layout.my_spinner_textview );
                        spin_vehicle.setAdapter ( adp );
                    }

                }
            }
        }
    }

        /**
         * The toolbar's up arrow behaves the same as the back button.
         */
        @Override
        public boolean onOptionsItemSelected(MenuItem item)
        {
        switch ( item.getItemId () )
                {
                case android.R.id.home:
                onBackPressed ();
                return true;
                default:
                return super.onOptionsItemSelected ( item );
                }
                }

    /**
     * finish() is called explicitly after the default back handling.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed ();
        finish ();

    }

    /**
     * These GoogleApiClient callbacks are required by the implemented interfaces. The settings
     * result is handled in setOnGPS, so nothing happens on connect, suspend or failure.
     */
    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {

    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    @Override
    protected void onDestroy() {
        if ( mGoogleApiClient != null )
            mGoogleApiClient.disconnect();
        super.onDestroy();
    }
}
