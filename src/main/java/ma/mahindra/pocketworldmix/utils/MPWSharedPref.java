/*
 * Keeps the app's persistent settings in one private SharedPreferences file and exposes them as
 * get/set pairs covering device identity, sync status and times, update flags, map location,
 * push-registration state, stored notification lists and dealer address. Every method opens the
 * file again through mContext and stores the handle in the shared settings field, and every setter
 * also stores its editor in the shared editor field, so both fields only reflect the latest call.
 * Setters remove the key, put the new value and commit synchronously in one editor. Getters return
 * a fixed default when the key is absent. Notification lists are kept as JSON array text, and the
 * showroom address is kept as JSON that is decoded with Gson on read.
 */
package ma.mahindra.pocketworldmix.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import ma.mahindra.pocketworldmix.tdbeans.ShowRoomAddress;

import org.json.JSONArray;
import org.json.JSONException;

public class MPWSharedPref {

	/**
	 * Name of the preferences file that every method opens; values written under a different name
	 * would not be seen by these getters.
	 */
	public final String SHARED_PREF = "mpw_shared_preferences";

	/**
	 * Reassigned by every setter before use, so no method depends on an editor left over from an
	 * earlier call.
	 */
	public SharedPreferences.Editor editor;
	/**
	 * Reassigned at the start of every method, so it never holds anything older than the current
	 * call.
	 */
	public SharedPreferences settings;
	/**
	 * Used for every preferences lookup and for the version-code fallback, so it must be non-null
	 * before any method is called.
	 */
	public Context mContext;

	/**
	 * Key strings for stored values; renaming one makes values already saved under the old key
	 * unreadable by these getters.
	 */
	private final String TAG_DEVICE_IMEI_ID = "mpw_device_imei_id";
	private final String TAG_DEVICE_LAST_SYNCED_AT = "mpw_last_synced_at";
	private final String TAG_DEVICE_MASTER_SYNC_DONE = "mpw_master_sync_done_status";
	private final String TAG_UPDATE_APP_FLAG = "mpw_updt_app_flag";
	private final String TAG_DEVICE_LAST_MASTER_SYNC_DATE = "mpw_master_sync_last_at";
	private final String TAG_SERVER_APP_VERSION_CODE = "mpw_server_app_version_code";
	private final String TAG_IS_TD_FEATURE_APPLICABLE = "is_td_schedule_applicable";

	private final String TAG_AUTOSYNC_TS = "mpw_autosync_timestamp";

	/******************
	 * Map location
	 ******/

	private final String TAG_SELECTED_ADDRESS = "selected_map_address";
	private final String TAG_SELECTED_ADDRESS_LONGITUDE = "selected_map_address_longitude";
	private final String TAG_SELECTED_ADDRESS_LATITUDE = "selected_map_address_latitude";
	/**************** FCM details ***************/
	private final String TAG_FIREBASE_REGID = "reg_id";
	private final String TAG_NOTIFICATION_COUNT = "notification_count";
	private final String TAG_FCM_USER_REGISTERED = "fcm_user_registered";
	private final String TAG_AUTO_LOGOUT = "auto_logout";

	private final static String TAG_FIRST_TIME_USER = "mpw_first_time_user";
	private final static String TAG_NOTIFICATIONS_ARRAY = "mpw_notifications_array";

	private final static String TAG_TEST_DRIVE_NOTIFICATIONS_ARRAY = "test_drive_notifications_array";
	/**
	 * Shared by both the user-name pair and the user-ID pair, so those two setters overwrite each
	 * other's value.
	 */
	private final String TAG_REGISTERED_USER_NAME = "registered_user_name";
	private final String TAG_DMS_EMP_CODE = "dms_emp_code";
	private final String TAG_SC_NAME = "sc_name";
	private final String TAG_SHOWROOM_ADDRESS_DETAILS = "dealer_address_details";
	private final String TAG_TANDC = "terms_condition";

	/**
	 * Set in the constructor to the fully qualified class name and used only by the two
	 * master-sync date setters when they log.
	 */
	private String LOG_TAG;
	/**
	 * Holds the date written by setMasterSyncCompletionDateCCTemp, kept apart from the key used by
	 * setMasterSyncCompletionDate.
	 */
	private final String TAG_CORPORATE_CAT_TEMP = "corporate_category_temp";

	/**
	 * Does no I/O; the preferences file is opened only when a getter or setter runs.
	 */
	public MPWSharedPref(Context context) {
		LOG_TAG = MPWSharedPref.class.getName();
		mContext = context;
	}

	public String getDeviceIMEI() {
		settings = mContext.getSharedPreferences(SHARED_PREF,
				Context.MODE_PRIVATE);
		// Returns an empty string when no value has ever been saved.
		return settings.getString(TAG_DEVICE_IMEI_ID, "");
	}

	public void setDeviceIMEI(String imei) {
		settings = mContext.getSharedPreferences(SHARED_PREF,
				Context.MODE_PRIVATE);
		editor = settings.edit();
		// The remove and put go through the same editor, so after commit the key holds the new
		// value; Android treats putString with null as a removal.
		editor.remove(TAG_DEVICE_IMEI_ID);
		editor.putString(TAG_DEVICE_IMEI_ID, imei);
		// commit() writes synchronously and returns a success flag that is ignored here.
		editor.commit();
	}

	public String getUserName() {
		settings = mContext.getSharedPreferences(SHARED_PREF,
				Context.MODE_PRIVATE);
		return settings.getString(TAG_REGISTERED_USER_NAME, "");
	}

	public void setUserName(String userName) {
		settings = mContext.getSharedPreferences(SHARED_PREF,
				Context.MODE_PRIVATE);
		editor = settings.edit();
		editor.remove(TAG_REGISTERED_USER_NAME);
		editor.putString(TAG_REGISTERED_USER_NAME, userName);
		editor.commit();
	}

	public String getDMSEmpCode() {
		settings = mContext.getSharedPreferences(SHARED_PREF,
				Context.MODE_PRIVATE);
		return settings.getString(TAG_DMS_EMP_CODE, "");
	}

	public void setDMSEmpCode(String dmsEmpCode) {
		settings = mContext.getSharedPreferences(SHARED_PREF,
				Context.MODE_PRIVATE);
		editor = settings.edit();
		editor.remove(TAG_DMS_EMP_CODE);
		editor.putString(TAG_DMS_EMP_CODE, dmsEmpCode);
		editor.commit();
	}

	public String getSalesManName() {
		settings = mContext.getSharedPreferences(SHARED_PREF,
				Context.MODE_PRIVATE);
		return settings.getString(TAG_SC_NAME, "");
	}

	public void setSalesManName(String salesManName) {
		settings = mContext.getSharedPreferences(SHARED_PREF,
				Context.MODE_PRIVATE);
		editor = settings.edit();
		editor.remove(TAG_SC_NAME);
		editor.putString(TAG_SC_NAME, salesManName);
		editor.commit();
	}

	public long getLastSyncedAt() {
		settings = mContext.getSharedPreferences(SHARED_PREF,
				Context.MODE_PRIVATE);
		// A result of 0 means no sync time has been stored.
		return settings.getLong(TAG_DEVICE_LAST_SYNCED_AT, 0);
	}

	public void setLastSyncedAt(long lastSyncedTimeStamp) {
		settings = mContext.getSharedPreferences(SHARED_PREF,
				Context.MODE_PRIVATE);
		editor = settings.edit();
		editor.remove(TAG_DEVICE_LAST_SYNCED_AT);
		editor.putLong(TAG_DEVICE_LAST_SYNCED_AT, lastSyncedTimeStamp);
		editor.commit();
	}

	public boolean isFirstTimeUser() {
		settings = mContext.getSharedPreferences(SHARED_PREF,
				Context.MODE_PRIVATE);
		// Defaults to true, so a fresh install counts as first-time until setFirstTimeUser(false)
		// is committed.
		return settings.getBoolean(TAG_FIRST_TIME_USER, true);
	}

	public void setFirstTimeUser(boolean isUser) {
		settings = mContext.getSharedPreferences(SHARED_PREF,
				Context.MODE_PRIVATE);
		editor = settings.edit();
		editor.remove(TAG_FIRST_TIME_USER);
		editor.putBoolean(TAG_FIRST_TIME_USER, isUser);
		editor.commit();
	}

	public boolean isMaterSyncCompleted() {
		settings = mContext.getSharedPreferences(SHARED_PREF,
				Context.MODE_PRIVATE);
		return settings.getBoolean(TAG_DEVICE_MASTER_SYNC_DONE, false);
	}

	public void setMaterSyncCompleted(boolean isCompleted) {
		settings = mContext.getSharedPreferences(SHARED_PREF,
				Context.MODE_PRIVATE);
		editor = settings.edit();
		editor.remove(TAG_DEVICE_MASTER_SYNC_DONE);
		editor.putBoolean(TAG_DEVICE_MASTER_SYNC_DONE, isCompleted);
		editor.commit();
	}

	public void setUpdateApplicationFlag(boolean flag) {
		settings = mContext.getSharedPreferences(SHARED_PREF,
				Context.MODE_PRIVATE);
		editor = settings.edit();
		editor.remove(TAG_UPDATE_APP_FLAG);
		editor.putBoolean(TAG_UPDATE_APP_FLAG, flag);
		editor.commit();
	}

	public boolean isApplicationNeedToBeUpdated() {
		settings = mContext.getSharedPreferences(SHARED_PREF,
				Context.MODE_PRIVATE);
		return settings.getBoolean(TAG_UPDATE_APP_FLAG, false);
	}

	/**
	 * Always returns a new JSONArray: it is empty when the key is missing or the stored text fails
	 * to parse, and a parse error is only printed. Changes to the returned array are not saved
	 * until it is passed to setJsonArrayOfNotifications.
	 */
	public JSONArray getJsonArrayOfNotifications() {
		JSONArray jsonArrayOfNotifications = new JSONArray();
		settings = mContext.getSharedPreferences(SHARED_PREF,
				Context.MODE_PRIVATE);
		try {
			// A null default, rather than an empty string, separates "never stored" from stored
			// text, so parsing is skipped when nothing has been saved.
			String stringJSONArray = settings.getString(
					TAG_NOTIFICATIONS_ARRAY, null);
			if (stringJSONArray != null) {
				jsonArrayOfNotifications = new JSONArray(stringJSONArray);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return jsonArrayOfNotifications;
	}

	public void setJsonArrayOfNotifications(JSONArray jsonArrayOfNotifications) {
		settings = mContext.getSharedPreferences(SHARED_PREF,
				Context.MODE_PRIVATE);
		editor = settings.edit();
		editor.remove(TAG_NOTIFICATIONS_ARRAY);
		// Stores the array's JSON text. The argument must be non-null because toString is called
		// on it.
		editor.putString(TAG_NOTIFICATIONS_ARRAY,
				jsonArrayOfNotifications.toString());
		editor.commit();
	}

	public String getLastMasterSyncCompletedDate() {
		settings = mContext.getSharedPreferences(SHARED_PREF,
				Context.MODE_PRIVATE);
		return settings.getString(TAG_DEVICE_LAST_MASTER_SYNC_DATE, "");
	}

	public void setMasterSyncCompletionDate(String date) {
		settings = mContext.getSharedPreferences(SHARED_PREF,
				Context.MODE_PRIVATE);
		editor = settings.edit();
		editor.remove(TAG_DEVICE_LAST_MASTER_SYNC_DATE);
		editor.putString(TAG_DEVICE_LAST_MASTER_SYNC_DATE, date);
		// The value is logged before commit, so the log line appears even if the write fails.
		Log.i(LOG_TAG, " setMasterSyncCompletionDate : " + date);
		editor.commit();
	}
	
	public void setMasterSyncCompletionDateCCTemp(String date) {
		settings = mContext.getSharedPreferences(SHARED_PREF,
				Context.MODE_PRIVATE);
		editor = settings.edit();
		editor.remove(TAG_CORPORATE_CAT_TEMP);
		editor.putString(TAG_CORPORATE_CAT_TEMP, date);
		Log.i(LOG_TAG, " setMasterSyncCompletionDateCCTemp : " + date);
		editor.commit();
	}
	
	public String getMasterSyncCompletionDateCCTemp() {
		settings = mContext.getSharedPreferences(SHARED_PREF,
				Context.MODE_PRIVATE);
		return settings.getString(TAG_CORPORATE_CAT_TEMP,"");
	}

	public int getServerAppVersionCode() {
		settings = mContext.getSharedPreferences(SHARED_PREF,
				Context.MODE_PRIVATE);
		// The fallback is computed by ApplicationUtils.getAppVersionCode on the application
		// context. Java evaluates it on every call, even when a stored value exists.
		return settings.getInt(TAG_SERVER_APP_VERSION_CODE,
				ApplicationUtils.getAppVersionCode(mContext
						.getApplicationContext()));
	}

	public void setServerAppVersionCode(int serverAppVersionCode) {
		settings = mContext.getSharedPreferences(SHARED_PREF,
				Context.MODE_PRIVATE);
		editor = settings.edit();
		editor.remove(TAG_SERVER_APP_VERSION_CODE);
		editor.putInt(TAG_SERVER_APP_VERSION_CODE, serverAppVersionCode);
		editor.commit();
	}

	public long getLastAutoSyncTS() {
		settings = mContext.getSharedPreferences(SHARED_PREF,
				Context.MODE_PRIVATE);
		// Defaults to -1, unlike the 0 default of getLastSyncedAt, so callers can tell that no
		// auto-sync time was ever stored.
		return settings.getLong(TAG_AUTOSYNC_TS, -1);
	}

	public void setLastAutoSyncTS(long lastAutoSyncTS) {
		settings = mContext.getSharedPreferences(SHARED_PREF,
				Context.MODE_PRIVATE);
		editor = settings.edit();
		editor.remove(TAG_AUTOSYNC_TS);
		editor.putLong(TAG_AUTOSYNC_TS, lastAutoSyncTS);
		editor.commit();
	}

	public boolean getIsTDFeatureApplciable() {
		settings = mContext.getSharedPreferences(SHARED_PREF,
				Context.MODE_PRIVATE);
		return settings.getBoolean(TAG_IS_TD_FEATURE_APPLICABLE, false);
	}

	public void setIsTDFeatureApplciable(boolean TDFeatureApplciable) {
		settings = mContext.getSharedPreferences(SHARED_PREF,
				Context.MODE_PRIVATE);
		editor = settings.edit();
		editor.remove(TAG_IS_TD_FEATURE_APPLICABLE);
		editor.putBoolean(TAG_IS_TD_FEATURE_APPLICABLE, TDFeatureApplciable);
		editor.commit();
	}

	/**
	 * All three values go through one editor and one commit, so they are saved together rather
	 * than one at a time.
	 */
	public void setLocationDetails(String address, String longitude,
			String latitude) {
		settings = mContext.getSharedPreferences(SHARED_PREF,
				Context.MODE_PRIVATE);
		editor = settings.edit();
		editor.remove(TAG_SELECTED_ADDRESS);
		editor.remove(TAG_SELECTED_ADDRESS_LONGITUDE);
		editor.remove(TAG_SELECTED_ADDRESS_LATITUDE);

		editor.putString(TAG_SELECTED_ADDRESS, address);
		editor.putString(TAG_SELECTED_ADDRESS_LONGITUDE, longitude);
		editor.putString(TAG_SELECTED_ADDRESS_LATITUDE, latitude);

		editor.commit();
	}

	/**
	 * Always returns exactly three strings in the order address, longitude, latitude, each "" if
	 * missing. For example, with nothing stored the result is ["", "", ""].
	 */
	public List<String> getLocationDetails() {
		List<String> listAddressDetails = new ArrayList<String>();
		settings = mContext.getSharedPreferences(SHARED_PREF,
				Context.MODE_PRIVATE);
		listAddressDetails
				.add(settings.getString(TAG_SELECTED_ADDRESS, ""));
		listAddressDetails.add(settings.getString(
				TAG_SELECTED_ADDRESS_LONGITUDE, ""));
		listAddressDetails.add(settings.getString(
				TAG_SELECTED_ADDRESS_LATITUDE, ""));
		return listAddressDetails;
	}

	/************************************************************ FCM ********************************************************/

	public String getFirebaseRegID() {
		settings = mContext.getSharedPreferences(SHARED_PREF,
				Context.MODE_PRIVATE);
		return settings.getString(TAG_FIREBASE_REGID, "");
	}

	public void setFirebaseRegID(String firebaseRegID) {
		settings = mContext.getSharedPreferences(SHARED_PREF,
				Context.MODE_PRIVATE);
		editor = settings.edit();
		editor.remove(TAG_FIREBASE_REGID);
		editor.putString(TAG_FIREBASE_REGID, firebaseRegID);
		editor.commit();

	}

	/**
	 * The count is kept as text, so callers must parse it; the empty-string default is not a
	 * number.
	 */
	public String getAllNotificationCount() {
		settings = mContext.getSharedPreferences(SHARED_PREF,
				Context.MODE_PRIVATE);
		return settings.getString(TAG_NOTIFICATION_COUNT, "");
	}

	public void setAllNotificationCount(String notificationCount) {
		settings = mContext.getSharedPreferences(SHARED_PREF,
				Context.MODE_PRIVATE);
		editor = settings.edit();
		// No remove step here; put alone still replaces any earlier value.
		editor.putString(TAG_NOTIFICATION_COUNT, notificationCount);
		editor.commit();
	}

	public boolean getUserRegisteredFCM() {
		settings = mContext.getSharedPreferences(SHARED_PREF,
				Context.MODE_PRIVATE);
		return settings.getBoolean(TAG_FCM_USER_REGISTERED, false);
	}

	public void setUserRegisteredFCM(boolean userRegistered) {
		settings = mContext.getSharedPreferences(SHARED_PREF,
				Context.MODE_PRIVATE);
		editor = settings.edit();
		editor.remove(TAG_FCM_USER_REGISTERED);
		editor.putBoolean(TAG_FCM_USER_REGISTERED, userRegistered);
		editor.commit();
	}

	public String getUserID() {
		settings = mContext.getSharedPreferences(SHARED_PREF,
				Context.MODE_PRIVATE);
		// Reads the same key as getUserName, so it returns whichever of setUserName or setUserID
		// ran last.
		return settings.getString(TAG_REGISTERED_USER_NAME, "");
	}

	public void setUserID(String userId) {
		settings = mContext.getSharedPreferences(SHARED_PREF,
				Context.MODE_PRIVATE);
		editor = settings.edit();
		editor.remove(TAG_REGISTERED_USER_NAME);
		editor.putString(TAG_REGISTERED_USER_NAME, userId);
		editor.commit();
	}

	/**
	 * Same read-and-parse rules as getJsonArrayOfNotifications but on its own key, so the two
	 * lists never mix.
	 */
	public JSONArray getJsonArrayOfTestDriveNotifications() {
		JSONArray jsonArrayOfNotifications = new JSONArray();
		settings = mContext.getSharedPreferences(SHARED_PREF,
				Context.MODE_PRIVATE);
		try {
			String stringJSONArray = settings.getString(
					TAG_TEST_DRIVE_NOTIFICATIONS_ARRAY, null);
			if (stringJSONArray != null) {
				jsonArrayOfNotifications = new JSONArray(stringJSONArray);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return jsonArrayOfNotifications;
	}

	public void setJsonArrayOfTestDriveNotifications(
			JSONArray jsonArrayOfNotifications) {
		settings = mContext.getSharedPreferences(SHARED_PREF,
				Context.MODE_PRIVATE);
		editor = settings.edit();
		editor.remove(TAG_TEST_DRIVE_NOTIFICATIONS_ARRAY);
		editor.putString(TAG_TEST_DRIVE_NOTIFICATIONS_ARRAY,
				jsonArrayOfNotifications.toString());
		editor.commit();
	}

	public String getLogoutDate() {
		settings = mContext.getSharedPreferences(SHARED_PREF,
				Context.MODE_PRIVATE);
		return settings.getString(TAG_AUTO_LOGOUT, "");
	}

	public void setLogoutDate(String logoutDate) {
		settings = mContext.getSharedPreferences(SHARED_PREF,
				Context.MODE_PRIVATE);
		editor = settings.edit();
		editor.remove(TAG_AUTO_LOGOUT);
		editor.putString(TAG_AUTO_LOGOUT, logoutDate);
		editor.commit();
	}

	public String getShowRoomAddressDetails() {
		settings = mContext.getSharedPreferences(SHARED_PREF,
				Context.MODE_PRIVATE);
		String jsonStringOfDealerAddressList = settings.getString(
				TAG_SHOWROOM_ADDRESS_DETAILS, "");
		// An absent key yields "" straight away, with no Gson parsing.
		if (jsonStringOfDealerAddressList.equalsIgnoreCase("")) {
			return "";
		} else {

			Gson gson = new Gson();
			// The anonymous TypeToken subclass supplies the ShowRoomAddress type that Gson decodes
			// into.
			Type productType = new TypeToken<ShowRoomAddress>() {
			}.getType();
			// Text that is not valid JSON makes Gson throw here, and nothing in this method
			// catches it.
			ShowRoomAddress dealerAddress = gson.fromJson(
					jsonStringOfDealerAddressList, productType);

			// Joins four fields with bare commas. For example, dealer "A", address "B", city "C"
			// and pin "D" give "A,B,C,D"; a null field appears as the word "null".
			return dealerAddress.getDealerName() + ","
					+ dealerAddress.getDealerAddress() + ","
					+ dealerAddress.getCityName() + ","
					+ dealerAddress.getPinCode();
		}
	}

	/**
	 * Stores the text exactly as given; getShowRoomAddressDetails can decode it only if it is JSON
	 * matching ShowRoomAddress.
	 */
	public void setShowRoomAddressDetails(String dealerAddressDetails) {
		settings = mContext.getSharedPreferences(SHARED_PREF,
				Context.MODE_PRIVATE);
		editor = settings.edit();
		editor.remove(TAG_SHOWROOM_ADDRESS_DETAILS);
		editor.putString(TAG_SHOWROOM_ADDRESS_DETAILS, dealerAddressDetails);
		editor.commit();
	}

	public String getTANDC() {
		settings = mContext.getSharedPreferences(SHARED_PREF,
				Context.MODE_PRIVATE);
		// Returns "" when no terms text has been saved.
		return settings.getString(TAG_TANDC, "");
	}

	public void setTANDC(String tanc) {
		settings = mContext.getSharedPreferences(SHARED_PREF,
				Context.MODE_PRIVATE);
		editor = settings.edit();
		editor.remove(TAG_TANDC);
		editor.putString(TAG_TANDC, tanc);
		editor.commit();
	}

}
