package ma.mahindra.pocketworldmix.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.location.Address;
import android.location.Geocoder;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.core.content.pm.PackageInfoCompat;

import com.google.android.material.snackbar.Snackbar;

import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import ma.mahindra.pocketworldmix.R;
import ma.mahindra.pocketworldmix.tdbeans.SlotDuration;

/**
 * Static helpers shared by the screens: snackbars, connectivity, version and device details,
 * date formatting and small view utilities.
 */
public class ApplicationUtils {

    private static final String LOG_TAG = "ApplicationUtils";

    /**
     * Formats convertDate accepts for its input; the date picker writes the first one.
     */
    private static final String[] INPUT_DATE_FORMATS = {
            "dd/MM/yyyy", "dd-MM-yyyy", "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd", "dd-MMM-yyyy"};

    private static final Pattern YOUTUBE_ID_IN_URL = Pattern.compile(
            "(?:youtu\\.be/|youtube(?:-nocookie)?\\.com/(?:watch\\?(?:.*&)?v=|embed/|v/|shorts/|live/))([A-Za-z0-9_-]{11})");
    private static final Pattern YOUTUBE_ID = Pattern.compile("[A-Za-z0-9_-]{11}");

    /**
     * Dialog opened by showProgressDialog and closed by dismissProgressDialog.
     */
    private static ProgressDialog progressDialog;

    private ApplicationUtils() {
    }

    /**
     * Makes a snackbar on the content view of the activity behind the context. Call show() on
     * the result.
     *
     * @param context  an activity, or a context wrapping one
     * @param message  text to show
     * @param duration a Snackbar.LENGTH_* value or a duration in milliseconds
     */
    public static Snackbar showSnackBar(Context context, String message, int duration) {
        View anchor = null;
        Activity activity = findActivity(context);
        if (activity != null) {
            anchor = activity.findViewById(android.R.id.content);
        }
        if (anchor == null) {
            // Without a window the snackbar has nowhere to appear; it is built on a detached
            // view so that callers can still call show().
            Log.w(LOG_TAG, "No activity window for snackbar: " + message);
            anchor = new FrameLayout(context);
        }
        return showSnackBar(context, anchor, message, duration);
    }

    /**
     * Makes a snackbar anchored to the given view (for example a floating action button, so the
     * snackbar moves it out of the way). Call show() on the result.
     */
    public static Snackbar showSnackBar(Context context, View anchor, String message, int duration) {
        return Snackbar.make(anchor, message != null ? message : "", duration);
    }

    /**
     * Returns true when the device has a connected network.
     */
    @SuppressWarnings("deprecation")
    public static boolean isInternetConnectionAvailable(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        }
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Returns true on Android 5.0 (API 21) and later.
     */
    public static boolean isAndroid5() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    /**
     * Returns the colour resource of an enquiry qualification: P1, P2, P3, and the unqualified
     * colour for UQ or anything else. The colours are "#RRGGBB" values, read back both as colours
     * and through getString.
     */
    @ColorRes
    public static int getIndicatorColor(String qualification) {
        String code = qualification != null ? qualification.trim().toUpperCase(Locale.ENGLISH) : "";
        switch (code) {
            case "P1":
                return R.color.color_follow_up_p1;
            case "P2":
                return R.color.color_follow_up_p2;
            case "P3":
                return R.color.color_follow_up_p3;
            default:
                return R.color.color_follow_up_non;
        }
    }

    /**
     * Returns the number with its English ordinal suffix as HTML, for example "2" gives
     * "2&lt;sup&gt;nd&lt;/sup&gt;" and "05" gives "5&lt;sup&gt;th&lt;/sup&gt;". Text that is not a
     * number is returned unchanged.
     */
    public static String getFollowUpNumber(String number) {
        if (number == null) {
            return "";
        }
        int value;
        try {
            value = Integer.parseInt(number.trim());
        } catch (NumberFormatException e) {
            return number;
        }
        String suffix;
        int lastTwo = Math.abs(value) % 100;
        if (lastTwo >= 11 && lastTwo <= 13) {
            suffix = "th";
        } else {
            switch (Math.abs(value) % 10) {
                case 1:
                    suffix = "st";
                    break;
                case 2:
                    suffix = "nd";
                    break;
                case 3:
                    suffix = "rd";
                    break;
                default:
                    suffix = "th";
                    break;
            }
        }
        return value + "<sup>" + suffix + "</sup>";
    }

    /**
     * Returns the one-hour test drive slot holding the current time: the date as "yyyy-MM-dd",
     * the times as "HH:mm:ss", for example 14:00:00 to 15:00:00 at 14:20. The last slot of the
     * day ends at 23:59:59.
     */
    public static SlotDuration getCurrentSlot() {
        Calendar start = Calendar.getInstance();
        start.set(Calendar.MINUTE, 0);
        start.set(Calendar.SECOND, 0);
        start.set(Calendar.MILLISECOND, 0);
        Calendar end = (Calendar) start.clone();
        end.add(Calendar.HOUR_OF_DAY, 1);
        SimpleDateFormat time = new SimpleDateFormat("HH:mm:ss", Locale.ENGLISH);

        SlotDuration slot = new SlotDuration();
        slot.setSlotFromDate(new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(start.getTime()));
        slot.setFromTime(time.format(start.getTime()));
        slot.setToTime(end.get(Calendar.DAY_OF_YEAR) != start.get(Calendar.DAY_OF_YEAR) ? "23:59:59" : time.format(end.getTime()));
        return slot;
    }

    /**
     * Shows the value, or "-" when it is null or blank.
     */
    public static void setTextDash(TextView textView, String value) {
        if (textView == null) {
            return;
        }
        textView.setText(value == null || value.trim().isEmpty() || value.trim().equalsIgnoreCase("null") ? "-" : value);
    }

    /**
     * Returns the screen width in pixels.
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Returns the integer under the key, accepting numbers and numeric text; 0 when it is missing
     * or not a number.
     */
    public static int getIntegerFromJsonObject(JSONObject jsonObject, String key) {
        if (jsonObject == null || key == null) {
            return 0;
        }
        return jsonObject.optInt(key, 0);
    }

    /**
     * Shows a non-cancelable spinner with the message, replacing one shown earlier.
     */
    public static void showProgressDialog(Context context, String message) {
        dismissProgressDialog();
        Activity activity = findActivity(context);
        if (activity == null || activity.isFinishing()) {
            return;
        }
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage(message);
        progressDialog.setCancelable(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();
    }

    /**
     * Closes the dialog opened by showProgressDialog, if any.
     */
    public static void dismissProgressDialog() {
        if (progressDialog != null) {
            try {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            } catch (Exception e) {
                // The window may already be gone with its activity.
                Log.w(LOG_TAG, "dismissProgressDialog: " + e.getMessage());
            }
            progressDialog = null;
        }
    }

    /**
     * Returns true when the day exists in the month, for example 30 February is false.
     *
     * @param day   day of month
     * @param month month, 1 to 12
     * @param year  four-digit year
     */
    public static boolean monthValidation(int day, int month, int year) {
        if (month < 1 || month > 12 || day < 1) {
            return false;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        return day <= calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * Rewrites a date into the given format. The input may be "dd/MM/yyyy" (as the date pickers
     * write it), "dd-MM-yyyy", "yyyy-MM-dd" with or without a time, or "dd-MMM-yyyy".
     *
     * @param date         date text
     * @param outputFormat SimpleDateFormat pattern of the result
     * @param timeZone     time zone id used for reading and writing, for example "GMT"
     * @return the formatted date, or the input unchanged when it cannot be read
     */
    public static String convertDate(String date, String outputFormat, String timeZone) {
        if (date == null || date.trim().isEmpty()) {
            return date;
        }
        TimeZone zone = timeZone != null ? TimeZone.getTimeZone(timeZone) : TimeZone.getDefault();
        for (String inputFormat : INPUT_DATE_FORMATS) {
            SimpleDateFormat parser = new SimpleDateFormat(inputFormat, Locale.ENGLISH);
            parser.setLenient(false);
            parser.setTimeZone(zone);
            try {
                Date parsed = parser.parse(date.trim());
                if (parsed != null) {
                    return formatDateToString(parsed, outputFormat, timeZone);
                }
            } catch (ParseException e) {
                // try the next format
            }
        }
        return date;
    }

    /**
     * Hides the soft keyboard opened for the activity's focused view.
     */
    public static void hideSoftKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View focused = activity.getCurrentFocus();
        if (focused == null) {
            focused = activity.getWindow() != null ? activity.getWindow().getDecorView() : null;
        }
        if (inputMethodManager != null && focused != null) {
            inputMethodManager.hideSoftInputFromWindow(focused.getWindowToken(), 0);
        }
    }

    /**
     * Looks the address text up with the platform geocoder.
     *
     * @return the best match, or null when there is none or no geocoder service
     */
    @SuppressWarnings("deprecation")
    public static Address getLocationFromAddress(Context context, String address) {
        if (context == null || TextUtils.isEmpty(address) || !Geocoder.isPresent()) {
            return null;
        }
        try {
            List<Address> addresses = new Geocoder(context, Locale.getDefault()).getFromLocationName(address, 1);
            if (addresses != null && !addresses.isEmpty()) {
                return addresses.get(0);
            }
        } catch (IOException | IllegalArgumentException e) {
            Log.e(LOG_TAG, "getLocationFromAddress: " + e.getMessage());
        }
        return null;
    }

    /**
     * Converts density-independent pixels to pixels of the screen.
     */
    public static int dpToPx(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * Returns true when the package is installed. On Android 11 and later the manifest must
     * list the package under &lt;queries&gt; for it to be visible.
     */
    public static boolean isAppInstalled(String packageName, Context context) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Returns today's date as "dd-MMM-yyyy", for example "05-Mar-2024".
     */
    public static String getCurrentDate() {
        return new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH).format(new Date());
    }

    /**
     * Returns the time in milliseconds of a date in the given format, in the device's time
     * zone, or 0 when it cannot be read.
     */
    public static long getTimeStampFromDateWithFormat(String date, String format) {
        if (date == null || format == null) {
            return 0;
        }
        SimpleDateFormat parser = new SimpleDateFormat(format, Locale.ENGLISH);
        parser.setLenient(false);
        try {
            Date parsed = parser.parse(date.trim());
            return parsed != null ? parsed.getTime() : 0;
        } catch (ParseException e) {
            Log.e(LOG_TAG, "getTimeStampFromDateWithFormat: cannot read " + date + " as " + format);
            return 0;
        }
    }

    /**
     * Formats the date in the given pattern and time zone (the device's zone when null).
     */
    public static String formatDateToString(Date date, String format, String timeZone) {
        SimpleDateFormat formatter = new SimpleDateFormat(format, Locale.ENGLISH);
        if (timeZone != null) {
            formatter.setTimeZone(TimeZone.getTimeZone(timeZone));
        }
        return formatter.format(date);
    }

    /**
     * Returns a 15-digit identifier for this device, used as its IMEI until sign-in replaces it
     * with the one registered in DMS. It is derived from the Android ID when the application is
     * running, and from the build properties; the same device always gives the same value.
     */
    @SuppressWarnings("deprecation")
    public static String getDeviceUniqueIMEI() {
        StringBuilder source = new StringBuilder();
        MPWApplication application = MPWApplication.getInstance();
        if (application != null) {
            String androidId = Settings.Secure.getString(application.getContentResolver(), Settings.Secure.ANDROID_ID);
            if (androidId != null) {
                source.append(androidId);
            }
        }
        source.append('|').append(Build.BOARD).append('|').append(Build.BRAND)
                .append('|').append(Build.DEVICE).append('|').append(Build.HARDWARE)
                .append('|').append(Build.MANUFACTURER).append('|').append(Build.MODEL)
                .append('|').append(Build.PRODUCT).append('|').append(Build.FINGERPRINT);
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(source.toString().getBytes(Charset.forName("UTF-8")));
            // "35" followed by 13 digits taken from the hash.
            StringBuilder imei = new StringBuilder("35");
            for (int i = 0; imei.length() < 15; i++) {
                imei.append((hash[i] & 0xff) % 10);
            }
            return imei.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            // Every Java platform must provide SHA-256.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Returns the installed version code of the app, or 0 when it cannot be read.
     */
    public static int getAppVersionCode(Context context) {
        PackageInfo packageInfo = getPackageInfo(context);
        return packageInfo != null ? (int) PackageInfoCompat.getLongVersionCode(packageInfo) : 0;
    }

    /**
     * Returns the installed version name of the app, or "" when it cannot be read. A null context
     * falls back to the application's.
     */
    public static String getAppVersionName(Context context) {
        PackageInfo packageInfo = getPackageInfo(context);
        return packageInfo != null && packageInfo.versionName != null ? packageInfo.versionName : "";
    }

    /**
     * Returns the video id of a YouTube link ("watch?v=", "youtu.be/", "embed/", "shorts/"), the
     * text itself when it already is an id, or "" otherwise.
     */
    public static String getVideoIdFromYoutubeUrl(String url) {
        if (url == null) {
            return "";
        }
        String link = url.trim();
        Matcher matcher = YOUTUBE_ID_IN_URL.matcher(link);
        if (matcher.find()) {
            return matcher.group(1);
        }
        return YOUTUBE_ID.matcher(link).matches() ? link : "";
    }

    private static PackageInfo getPackageInfo(Context context) {
        Context source = context != null ? context : MPWApplication.getInstance();
        if (source == null) {
            return null;
        }
        try {
            return source.getPackageManager().getPackageInfo(source.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(LOG_TAG, "Package info not found: " + e.getMessage());
            return null;
        }
    }

    private static Activity findActivity(Context context) {
        Context current = context;
        while (current instanceof ContextWrapper) {
            if (current instanceof Activity) {
                return (Activity) current;
            }
            current = ((ContextWrapper) current).getBaseContext();
        }
        return null;
    }
}
