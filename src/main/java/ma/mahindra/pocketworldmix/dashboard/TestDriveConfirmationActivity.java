/*
 * Last step of scheduling (or rescheduling) a test drive. SheduleTestDriveActivity opens it with
 * the chosen model, vehicle, slot, place and customer as extras; this screen shows them and, on
 * confirmation, posts the booking (TDBookRequestBean, answered by TDBookResponseBean). After a
 * successful booking it downloads the dealer's booking list again and stores it in
 * APP_TEST_DRIVE_BOOKING_LIST, where FollowUpDetailsActivity reads the booked test drives from,
 * then tells the user the booking code. OK returns to the enquiry's follow-up screen (or to the
 * main screen for a quick enquiry), closing the scheduling screens on the way.
 */
package ma.mahindra.pocketworldmix.dashboard;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;

import java.util.ArrayList;

import ma.mahindra.pocketworldmix.R;
import ma.mahindra.pocketworldmix.beans.mapperbeans.TestDriveMapper;
import ma.mahindra.pocketworldmix.interfaces.IServerConnnectionResponseInterface;
import ma.mahindra.pocketworldmix.queries.BackgroundQueriesForCUD;
import ma.mahindra.pocketworldmix.queries.CUDCallBackInterface;
import ma.mahindra.pocketworldmix.tdbeans.TDBookRequestBean;
import ma.mahindra.pocketworldmix.tdbeans.TDBookResponseBean;
import ma.mahindra.pocketworldmix.tdbeans.TDBookedDetails;
import ma.mahindra.pocketworldmix.utils.ApplicationUtils;
import ma.mahindra.pocketworldmix.utils.ServerConnection;

public class TestDriveConfirmationActivity extends AppCompatActivity implements View.OnClickListener {

    private static final String LOG_TAG = "TestDriveConfirmation";

    /**
     * Books a new test drive or, with IsRechedule and BookingCode set, moves an existing one.
     */
    private static final String URL_BOOK_TEST_DRIVE = "https://api.example/sales/TDBooking/Book/BookTestDrive";
    private static final String URL_GET_BOOKINGS = "https://api.example/sales/TDBookingView/GetTDBookingViews?DealerCode=";

    private String str_enquiryType = "", str_dealerCode = "", str_enquiryID = "", str_firstName = "", str_lastName = "",
            str_gender = "", str_DOB = "", str_email = "", str_contact = "", str_address = "", str_modelCode = "",
            str_modelName = "", str_bookingDate = "", str_startTime = "", str_endTime = "", str_vehicleNumber = "",
            str_pin = "", str_locationType = "", str_consultantName = "", str_consultantContact = "", str_mileID = "",
            str_bookingCode = "", TDSOURCE = "";
    private boolean isReschedule = false;
    /**
     * The follow-up values (enquiry_mob_no, follow_date) the follow-up screen is reopened with.
     */
    private Bundle followUpValues;

    /**
     * Booking code given by the server, shown in the success message.
     */
    private String bookedCode = "";
    private Button btn_confirm;

    private TestDriveMapper testDriveMapper = new TestDriveMapper();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_drive_confirmation);

        Bundle b = getIntent().getExtras();
        byte[] modelImage = null;
        if (b != null) {
            str_enquiryType = valueOf(b.getString("EnquiryType"));
            str_dealerCode = valueOf(b.getString("DEALER_CODE"));
            str_enquiryID = valueOf(b.getString("EnqueryId"));
            str_firstName = valueOf(b.getString("FirstName"));
            str_lastName = valueOf(b.getString("LastName"));
            str_gender = valueOf(b.getString("Gender"));
            str_DOB = valueOf(b.getString("DOB"));
            str_email = valueOf(b.getString("Email"));
            str_contact = valueOf(b.getString("Contact"));
            str_address = valueOf(b.getString("Address"));
            str_modelCode = valueOf(b.getString("MODEL_CODE"));
            str_modelName = valueOf(b.getString("MODEL_NAME"));
            str_bookingDate = valueOf(b.getString("BOOKING_DATE"));
            str_startTime = valueOf(b.getString("START_TIME"));
            str_endTime = valueOf(b.getString("END_TIME"));
            str_vehicleNumber = valueOf(b.getString("VEHICLE_NUMBER"));
            str_pin = valueOf(b.getString("PIN"));
            str_locationType = valueOf(b.getString("LOCATION_TYPE"));
            str_consultantName = valueOf(b.getString("CONSULTANT_NAME"));
            str_consultantContact = valueOf(b.getString("CONSULTANT_CONTACT"));
            str_mileID = valueOf(b.getString("MILE_ID"));
            str_bookingCode = b.getString("BOOKING_CODE");
            isReschedule = b.getBoolean("RESCHEDULE_FLAG");
            TDSOURCE = b.getString("TDSOURCE");
            modelImage = b.getByteArray("BMP");
            followUpValues = b.getBundle("bundle_values");
        }
        // The source tag tells a first booking ("SGN:S") from a reschedule ("SGN:R").
        if (TDSOURCE == null || TDSOURCE.isEmpty()) {
            TDSOURCE = isReschedule ? "SGN:R" : "SGN:S";
        }

        ImageView iv_close = (ImageView) findViewById(R.id.iv_close);
        ImageView img_model = (ImageView) findViewById(R.id.img_model);
        TextView txt_title = (TextView) findViewById(R.id.txt_title);
        TextView txt_model_name = (TextView) findViewById(R.id.txt_model_name);
        TextView txt_vehicle_number = (TextView) findViewById(R.id.txt_vehicle_number);
        TextView txt_booking_date = (TextView) findViewById(R.id.txt_booking_date);
        TextView txt_booking_time = (TextView) findViewById(R.id.txt_booking_time);
        TextView txt_location_type = (TextView) findViewById(R.id.txt_location_type);
        TextView txt_address = (TextView) findViewById(R.id.txt_address);
        TextView txt_customer_name = (TextView) findViewById(R.id.txt_customer_name);
        TextView txt_customer_contact = (TextView) findViewById(R.id.txt_customer_contact);
        btn_confirm = (Button) findViewById(R.id.btn_confirm);

        txt_title.setText(isReschedule ? "Confirm Reschedule" : "Confirm Test Drive");
        if (modelImage != null && modelImage.length > 0) {
            Bitmap bitmap = BitmapFactory.decodeByteArray(modelImage, 0, modelImage.length);
            img_model.setImageBitmap(bitmap);
        }
        txt_model_name.setText(str_modelName);
        txt_vehicle_number.setText("Vehicle: " + str_vehicleNumber);
        // The booking date arrives as yyyy-MM-dd; times as HH:mm:ss.
        txt_booking_date.setText("Date: " + str_bookingDate);
        txt_booking_time.setText("Time: " + str_startTime + " - " + str_endTime);
        txt_location_type.setText("Location: " + str_locationType);
        txt_address.setText(str_address);
        txt_customer_name.setText("Customer: " + (str_firstName + " " + str_lastName).trim());
        txt_customer_contact.setText(str_contact);

        iv_close.setOnClickListener(this);
        btn_confirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.btn_confirm:
                bookTestDrive();
                break;
        }
    }

    /**
     * Posts the booking. Needs a connection; the button stays disabled until the reply arrives so
     * a slot is not booked twice.
     */
    private void bookTestDrive() {
        if (!ApplicationUtils.isInternetConnectionAvailable(this)) {
            ApplicationUtils.showSnackBar(this, getResources().getString(R.string.no_internet_connection), Snackbar.LENGTH_SHORT).show();
            return;
        }
        // The mapper files its user id as the scheduler's (or rescheduler's) Mile ID, so the
        // consultant's Mile ID is sent there as well as under MileID.
        TDBookRequestBean request = testDriveMapper.setBookingData(str_modelCode, str_dealerCode, str_bookingDate,
                str_startTime, str_endTime, str_enquiryID, str_vehicleNumber, str_firstName, str_lastName,
                str_address, str_DOB, str_contact, str_email, str_gender, str_pin, str_locationType,
                str_consultantName, str_consultantContact, TDSOURCE, isReschedule ? str_bookingCode : null,
                str_enquiryType.equalsIgnoreCase("Quick"), str_mileID);
        request.setMilID(str_mileID);
        Log.d(LOG_TAG, "bookTestDrive: " + new Gson().toJson(request));

        btn_confirm.setEnabled(false);
        try {
            new ServerConnection<TDBookRequestBean>(true, this, URL_BOOK_TEST_DRIVE, request,
                    TDBookResponseBean.class, "POST", "SERVICE_BOOK_TD", resultInterfaceToBookTD)
                    .execute(MPWMainActivity.IMEI_CODE);
        } catch (Exception e) {
            e.printStackTrace();
            btn_confirm.setEnabled(true);
            ApplicationUtils.showSnackBar(this, "Something wen't wrong\nPlease try again...", Snackbar.LENGTH_LONG).show();
        }
    }

    /**
     * A reply with IsSuccessful true carries the booking code; then the stored booking list is
     * refreshed. Anything else shows the server's message and lets the user try again.
     */
    private IServerConnnectionResponseInterface<TDBookResponseBean> resultInterfaceToBookTD = new IServerConnnectionResponseInterface<TDBookResponseBean>() {
        @Override
        public void getServerResponse(ArrayList<TDBookResponseBean> outputBeansList, String exception) {
            if (outputBeansList != null && outputBeansList.size() > 0
                    && Boolean.TRUE.equals(outputBeansList.get(0).getIsSuccessful())) {
                Object code = outputBeansList.get(0).getBookingCode();
                bookedCode = code != null ? String.valueOf(code) : valueOf(str_bookingCode);
                refreshBookings();
            } else {
                btn_confirm.setEnabled(true);
                String message = exception;
                if (outputBeansList != null && outputBeansList.size() > 0 && outputBeansList.get(0).getErrorMsg() != null) {
                    message = outputBeansList.get(0).getErrorMsg();
                }
                if (message == null || message.isEmpty()) {
                    message = "Test drive could not be booked. Please try again...";
                }
                ApplicationUtils.showSnackBar(TestDriveConfirmationActivity.this, message, Snackbar.LENGTH_LONG).show();
            }
        }
    };

    /**
     * Downloads the dealer's bookings again so the new one is in APP_TEST_DRIVE_BOOKING_LIST.
     * The booking is already made, so a failed download only delays the list to the next sync.
     */
    private void refreshBookings() {
        if (!ApplicationUtils.isInternetConnectionAvailable(this)) {
            showBookedDialog();
            return;
        }
        try {
            new ServerConnection<TDBookedDetails>(true, this, URL_GET_BOOKINGS + str_dealerCode, null,
                    TDBookedDetails.class, "GET", "SERVICE_GET_BOOKING_LIST", resultInterfaceToGetBookings)
                    .execute(MPWMainActivity.IMEI_CODE);
        } catch (Exception e) {
            e.printStackTrace();
            showBookedDialog();
        }
    }

    private IServerConnnectionResponseInterface<TDBookedDetails> resultInterfaceToGetBookings = new IServerConnnectionResponseInterface<TDBookedDetails>() {
        @Override
        public void getServerResponse(ArrayList<TDBookedDetails> outputBeansList, String exception) {
            if (outputBeansList != null && outputBeansList.size() > 0
                    && Boolean.TRUE.equals(outputBeansList.get(0).getIsSuccessful())) {
                // The bulk insert replaces the whole table with the downloaded list.
                new BackgroundQueriesForCUD<>(TestDriveConfirmationActivity.this, "bulk_insert",
                        "APP_TEST_DRIVE_BOOKING_LIST", outputBeansList, insertBookingsCallBack, null).execute("");
            } else {
                Log.e(LOG_TAG, "Booking list not refreshed: " + exception);
                showBookedDialog();
            }
        }
    };

    /**
     * After the store, screens showing booked test drives are told to refresh.
     */
    private CUDCallBackInterface insertBookingsCallBack = new CUDCallBackInterface() {
        @Override
        public void rowID(long rowID) {
            if (rowID != -1) {
                LocalBroadcastManager.getInstance(TestDriveConfirmationActivity.this)
                        .sendBroadcast(new Intent("testDriveDetailsListRefreshReceiver"));
            } else {
                Log.e(LOG_TAG, "Booking list not stored");
            }
            showBookedDialog();
        }
    };

    /**
     * Tells the booking code; OK leaves the scheduling screens.
     */
    private void showBookedDialog() {
        if (isFinishing()) {
            return;
        }
        final Dialog confirmDialog = new Dialog(this);
        confirmDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        confirmDialog.setCancelable(false);
        confirmDialog.setContentView(R.layout.drive_confirmation_dialog);

        TextView txt_msg = (TextView) confirmDialog.findViewById(R.id.txt_message);
        String message = isReschedule ? "Test drive rescheduled successfully." : "Test drive booked successfully.";
        if (!bookedCode.isEmpty()) {
            message = message + "\nBooking code: " + bookedCode;
        }
        txt_msg.setText(message);

        Button btn_ok = (Button) confirmDialog.findViewById(R.id.txt_ok);
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmDialog.dismiss();
                goBackToEnquiry();
            }
        });
        confirmDialog.show();
    }

    /**
     * A normal enquiry goes back to its follow-up screen, reopened on the notification path
     * (server enquiry id in bundle_values with NOTIFYFLAG true) so it reloads the booked test
     * drives; CLEAR_TOP closes the scheduling screen above it. A quick enquiry has no follow-up
     * screen and goes back to the main screen.
     */
    private void goBackToEnquiry() {
        Intent intent;
        if (str_enquiryType.equalsIgnoreCase("Quick")) {
            intent = new Intent(this, MPWMainActivity.class);
        } else {
            intent = new Intent(this, FollowUpDetailsActivity.class);
            Bundle bundle = new Bundle();
            String serverEnquiryId = followUpValues != null ? followUpValues.getString("enquiry_mob_no") : null;
            bundle.putString("enquiry_mob_no", serverEnquiryId != null ? serverEnquiryId : str_enquiryID);
            bundle.putString("follow_date", followUpValues != null ? followUpValues.getString("follow_date") : "");
            bundle.putBoolean("NOTIFYFLAG", true);
            intent.putExtra("bundle_values", bundle);
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    private static String valueOf(String value) {
        return value != null ? value : "";
    }
}
