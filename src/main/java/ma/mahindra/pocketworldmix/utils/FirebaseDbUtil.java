package ma.mahindra.pocketworldmix.utils;

import android.app.Activity;

import com.google.firebase.database.FirebaseDatabase;

import ma.mahindra.pocketworldmix.beans.firebasebeans.SendDataToFirebase;

/**
 * Reports an enquiry upload that the server did not accept to the Firebase Realtime Database, so
 * it can be looked into later. Each report is a new child under the sending device's IMEI.
 */
public class FirebaseDbUtil {

    /**
     * Database node that holds the reports, one child per device.
     */
    public static final String NODE_FAILED_ENQUIRY_UPLOADS = "failed_enquiry_uploads";

    /**
     * Used in place of the IMEI when none is stored (or the screen is already gone).
     */
    private static final String UNKNOWN_DEVICE = "unknown_device";

    /**
     * Pushes the bean (request JSON, server message, customer name and service URL) to
     * failed_enquiry_uploads/IMEI/new key. Characters a database key may not hold are replaced by
     * "_".
     */
    public void SendToFirebase(Activity activity, SendDataToFirebase sendDataToFirebase) {
        String device = activity == null ? "" : new MPWSharedPref(activity).getDeviceIMEI();
        if (device == null || device.trim().isEmpty()) {
            device = UNKNOWN_DEVICE;
        }
        device = device.trim().replaceAll("[.#$\\[\\]/]", "_");
        FirebaseDatabase.getInstance()
                .getReference(NODE_FAILED_ENQUIRY_UPLOADS)
                .child(device)
                .push()
                .setValue(sendDataToFirebase);
    }
}
