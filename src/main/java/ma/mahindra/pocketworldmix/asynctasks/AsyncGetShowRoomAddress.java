package ma.mahindra.pocketworldmix.asynctasks;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import ma.mahindra.pocketworldmix.dashboard.MPWMainActivity;
import ma.mahindra.pocketworldmix.utils.GetServerResponseTask;
import ma.mahindra.pocketworldmix.utils.MPWSharedPref;

/**
 * Downloads the showroom (dealer) address from the TDDealer service and caches it with
 * MPWSharedPref.setShowRoomAddressDetails, where the test-drive screens read it back as a
 * ShowRoomAddress (DealerName, DealerAddress, CityName, PinCode).
 * <p>
 * Run it with execute(url), the full "...TDDealer?DealerCode=parent_location" URL; a bare dealer
 * code is also accepted and put on the default TDDealer URL. A failed call leaves the cached
 * address as it was.
 */
public class AsyncGetShowRoomAddress extends AsyncTask<String, Void, String> {

    private static final String LOG_TAG = AsyncGetShowRoomAddress.class.getSimpleName();
    private static final String TD_DEALER_URL = "https://gateway.example/salesgenie_prod/TDDealer?DealerCode=";

    private Context context;

    public AsyncGetShowRoomAddress(Context context) {
        this.context = context;
    }

    @Override
    protected String doInBackground(String... params) {
        if (params == null || params.length == 0 || params[0] == null) {
            return GetServerResponseTask.ERROR;
        }
        String url = params[0].startsWith("http") ? params[0] : TD_DEALER_URL + params[0];
        String imei = MPWMainActivity.IMEI_CODE;
        return GetServerResponseTask.execute(url, "GET", (imei == null || imei.isEmpty()) ? null : imei, null);
    }

    @Override
    protected void onPostExecute(String result) {
        if (result == null || result.equalsIgnoreCase(GetServerResponseTask.ERROR)) {
            Log.e(LOG_TAG, "Showroom address not received.");
            return;
        }
        try {
            JsonObject address = findAddress(JsonParser.parseString(result));
            if (address != null) {
                new MPWSharedPref(context).setShowRoomAddressDetails(address.toString());
            } else {
                Log.e(LOG_TAG, "No showroom address in the reply: " + result);
            }
        } catch (Exception e) {
            Log.e(LOG_TAG, "Unreadable showroom address reply: " + e.getMessage());
        }
    }

    /**
     * Returns the object carrying DealerName: the reply itself, the first element of a reply
     * array, or the first element of a "List" array as the other TDBooking replies have.
     */
    private JsonObject findAddress(JsonElement reply) {
        if (reply == null) {
            return null;
        }
        if (reply.isJsonArray()) {
            JsonArray array = reply.getAsJsonArray();
            return array.size() > 0 ? findAddress(array.get(0)) : null;
        }
        if (!reply.isJsonObject()) {
            return null;
        }
        JsonObject object = reply.getAsJsonObject();
        if (object.has("DealerName")) {
            return object;
        }
        if (object.has("List") && object.get("List").isJsonArray()) {
            return findAddress(object.get("List"));
        }
        return null;
    }
}
