package ma.mahindra.pocketworldmix.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ma.mahindra.pocketworldmix.queries.EnquiryQueries;
import ma.mahindra.pocketworldmix.services.NotificationService;

/**
 * Listens to phone state changes (registered by MPWMainActivity). When the phone rings and the
 * caller's number belongs to one or more saved enquiries, it posts a notification for each of them
 * through NotificationService, so the consultant sees whose call it is and can open the enquiry.
 * The number is only delivered when the app holds the call-log/phone permissions; without it
 * nothing is shown.
 */
public class PhoneStateReceiver extends BroadcastReceiver {

    private static final String LOG_TAG = PhoneStateReceiver.class.getSimpleName();

    /**
     * Mobile numbers are saved as 10 digits (the enquiry forms limit them to 10).
     */
    private static final int MOBILE_NUMBER_LENGTH = 10;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!TelephonyManager.ACTION_PHONE_STATE_CHANGED.equals(intent.getAction())) {
            return;
        }
        String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
        final String incomingNumber = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER);
        if (!TelephonyManager.EXTRA_STATE_RINGING.equals(state)
                || incomingNumber == null || incomingNumber.trim().isEmpty()) {
            return;
        }
        final Context appContext = context.getApplicationContext();
        final PendingResult pendingResult = goAsync();
        // The database is read off the main thread; the broadcast stays alive until it is done.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    notifyEnquiriesOfCaller(appContext, incomingNumber.trim());
                } finally {
                    pendingResult.finish();
                }
            }
        }).start();
    }

    /**
     * Looks the number up as it came, then by its last 10 digits (a number such as "+91 98765
     * 43210" is saved as "9876543210"), and posts one notification per enquiry found.
     */
    private void notifyEnquiriesOfCaller(Context context, String incomingNumber) {
        EnquiryQueries enquiryQueries = new EnquiryQueries(context);
        JSONArray customers = enquiryQueries.getCustomerFromMobileNumber(incomingNumber);
        if (customers.length() == 0) {
            String digits = incomingNumber.replaceAll("[^0-9]", "");
            if (digits.length() >= MOBILE_NUMBER_LENGTH) {
                String localNumber = digits.substring(digits.length() - MOBILE_NUMBER_LENGTH);
                if (!localNumber.equals(incomingNumber)) {
                    customers = enquiryQueries.getCustomerFromMobileNumber(localNumber);
                }
            }
        }
        for (int i = 0; i < customers.length(); i++) {
            try {
                JSONObject customer = customers.getJSONObject(i);
                Intent serviceIntent = new Intent(context, NotificationService.class);
                serviceIntent.putExtra("title", "Incoming Call");
                serviceIntent.putExtra("cust_name", customer.optString("cust_name"));
                serviceIntent.putExtra("enquiry_mob_no", customer.optString("enquiry_mob_no"));
                serviceIntent.putExtra("cust_contact", customer.optString("cust_contact"));
                serviceIntent.putExtra("follow_date", customer.optString("follow_date"));
                context.startService(serviceIntent);
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (IllegalStateException e) {
                // Background service starts can be refused on newer releases.
                Log.e(LOG_TAG, "Cannot show the caller's enquiry: " + e.getMessage());
            }
        }
    }
}
