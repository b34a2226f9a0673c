package ma.mahindra.pocketworldmix.utils;

import android.content.Context;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date helper shared by the whole app. It is a singleton holding one "current" date:
 * getInstance(Context, long) and getCurrentDate(long) set it, and getDate, getMonth, getYear,
 * getHour, getMinute and getCurrentFollowUpDate() read it. Every caller shares that date, so read
 * it right after setting it. The other methods only format the value they are given.
 * <p>
 * Local rows keep dates as "yyyy-MM-dd" and times as "HH:mm:ss"; the DMS services use
 * "dd/MM/yyyy" and "dd/MM/yyyy HH:mm:ss". Texts are built in English with the device time zone.
 */
public class SalesGenieDateUtils {

    private static final Locale LOCALE = Locale.ENGLISH;

    private static final String LOCAL_DATE_FORMAT = "yyyy-MM-dd";
    private static final String SERVER_DATE_FORMAT = "dd/MM/yyyy";
    private static final String TIME_FORMAT = "HH:mm:ss";
    private static final String SHORT_TIME_FORMAT = "HH:mm";
    private static final String LAST_SYNCED_FORMAT = "dd MMM yyyy, hh:mm a";

    /**
     * The same short names as the month spinner items, so getMonth() always finds its entry there
     * whatever the device language.
     */
    private static final String[] MONTHS = {"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul",
            "Aug", "Sep", "Oct", "Nov", "Dec"};

    private static SalesGenieDateUtils instance;

    /**
     * The held date; it starts at the time the instance is created.
     */
    private final Calendar currentDate = Calendar.getInstance();

    private SalesGenieDateUtils() {
    }

    /**
     * Returns the shared instance without changing its held date.
     */
    public static synchronized SalesGenieDateUtils getInstance() {
        if (instance == null) {
            instance = new SalesGenieDateUtils();
        }
        return instance;
    }

    /**
     * Same as getInstance(); the context is not needed and is not kept.
     */
    public static synchronized SalesGenieDateUtils getInstance(Context context) {
        return getInstance();
    }

    /**
     * Returns the shared instance after setting its held date to timeInMillis.
     */
    public static synchronized SalesGenieDateUtils getInstance(Context context, long timeInMillis) {
        SalesGenieDateUtils utils = getInstance();
        utils.getCurrentDate(timeInMillis);
        return utils;
    }

    /**
     * Sets the held date to timeInMillis, then moves it to the given month ("Jan" to "Dec", or 1
     * to 12) and year when those are not empty. The day is kept, or cut to the last day of a
     * shorter month. Empty texts, as the enquiry forms pass, leave timeInMillis as it is.
     */
    public static synchronized SalesGenieDateUtils getInstance(Context context, long timeInMillis,
                                                               String month, String year) {
        SalesGenieDateUtils utils = getInstance(context, timeInMillis);
        utils.moveToMonthAndYear(month, year);
        return utils;
    }

    /**
     * Sets the held date; despite the name it returns nothing.
     */
    public synchronized void getCurrentDate(long timeInMillis) {
        currentDate.setTimeInMillis(timeInMillis);
    }

    /**
     * Day of month of the held date, two digits ("07").
     */
    public synchronized String getDate() {
        return String.format(LOCALE, "%02d", currentDate.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * Short English month name of the held date ("Mar").
     */
    public synchronized String getMonth() {
        return MONTHS[currentDate.get(Calendar.MONTH)];
    }

    /**
     * Four-digit year of the held date ("2024").
     */
    public synchronized String getYear() {
        return String.format(LOCALE, "%04d", currentDate.get(Calendar.YEAR));
    }

    /**
     * Hour of the held date on the 24-hour clock, two digits ("09").
     */
    public synchronized String getHour() {
        return String.format(LOCALE, "%02d", currentDate.get(Calendar.HOUR_OF_DAY));
    }

    /**
     * Minute of the held date, two digits ("05").
     */
    public synchronized String getMinute() {
        return String.format(LOCALE, "%02d", currentDate.get(Calendar.MINUTE));
    }

    /**
     * Start of the held day (00:00:00.000) in milliseconds. The date pickers compare it with
     * convertDateIntoMillis(day, month, year, 0, 0), so today itself is never "earlier".
     */
    public synchronized long getCurrentFollowUpDate() {
        Calendar startOfDay = (Calendar) currentDate.clone();
        startOfDay.set(Calendar.HOUR_OF_DAY, 0);
        startOfDay.set(Calendar.MINUTE, 0);
        startOfDay.set(Calendar.SECOND, 0);
        startOfDay.set(Calendar.MILLISECOND, 0);
        return startOfDay.getTimeInMillis();
    }

    /**
     * Formats timeInMillis with the given pattern, for example "dd/MM/yyyy" or "yyyy-MM-dd". The
     * held date is not used or changed.
     */
    public String getCurrentFollowUpDate(String format, long timeInMillis) {
        return format(format, timeInMillis);
    }

    /**
     * Time of day of timeInMillis as "HH:mm:ss", the form stored next to a follow-up date.
     */
    public String getCurrentFollowUpTime(long timeInMillis) {
        return format(TIME_FORMAT, timeInMillis);
    }

    /**
     * Milliseconds of the given local date and time, seconds 0. The month is zero-based (0 is
     * January) as the spinner positions are; an out-of-range day rolls into the next month. The
     * held date is not changed.
     */
    public long convertDateIntoMillis(int day, int month, int year, int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, day, hour, minute, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * Text shown after "Last synced on", for example "05 Mar 2024, 04:30 PM".
     */
    public String getLastSyncedDate(long timeInMillis) {
        return format(LAST_SYNCED_FORMAT, timeInMillis);
    }

    /**
     * Date of a test drive feedback as "dd/MM/yyyy"; it is stored, listed and sent as this text.
     */
    public String getTestDriveFeedbackDate(long timeInMillis) {
        return format(SERVER_DATE_FORMAT, timeInMillis);
    }

    /**
     * Re-writes a date text from one pattern to another, for example "05/03/2024 10:30:00" from
     * "dd/MM/yyyy HH:mm:ss" to "yyyy-MM-dd HH:mm:ss" gives "2024-03-05 10:30:00". A null value
     * gives "", and a value that does not parse is returned unchanged, so callers that split the
     * result never get null.
     */
    public static String getFormattedDateTimeCode(String value, String inputFormat, String outputFormat) {
        if (value == null) {
            return "";
        }
        try {
            Date date = new SimpleDateFormat(inputFormat, LOCALE).parse(value.trim());
            return new SimpleDateFormat(outputFormat, LOCALE).format(date);
        } catch (ParseException | IllegalArgumentException e) {
            e.printStackTrace();
            return value;
        }
    }

    /**
     * Local "yyyy-MM-dd HH:mm:ss" (or "HH:mm") to the server form "dd/MM/yyyy HH:mm:ss", as the
     * mappers send follow-up and consent dates. When the time part is missing or is not a time
     * (for example "null"), only the converted date is returned; when the date does not parse,
     * the text comes back unchanged. Callers trim the result.
     */
    public static String getMapperDateFormat(String dateTime) {
        if (dateTime == null) {
            return "";
        }
        String trimmed = dateTime.trim();
        int space = trimmed.indexOf(' ');
        String datePart = space < 0 ? trimmed : trimmed.substring(0, space);
        String timePart = space < 0 ? "" : trimmed.substring(space + 1).trim();

        String serverDate = getFormattedDateTimeCode(datePart, LOCAL_DATE_FORMAT, SERVER_DATE_FORMAT);
        if (serverDate.equals(datePart)) {
            return dateTime;
        }
        String serverTime = toServerTime(timePart);
        return serverTime.isEmpty() ? serverDate : serverDate + " " + serverTime;
    }

    /**
     * Server date "dd/MM/yyyy" to the local form "yyyy-MM-dd", as the enquiry download stores
     * follow-up dates. A text in any other form comes back unchanged.
     */
    public static String getMapperDateFormatOld(String serverDate) {
        return getFormattedDateTimeCode(serverDate, SERVER_DATE_FORMAT, LOCAL_DATE_FORMAT);
    }

    /**
     * "HH:mm:ss" or "HH:mm" as "HH:mm:ss"; anything else gives "".
     */
    private static String toServerTime(String time) {
        if (time.isEmpty()) {
            return "";
        }
        String[] formats = {TIME_FORMAT, SHORT_TIME_FORMAT};
        for (String inputFormat : formats) {
            try {
                Date parsed = new SimpleDateFormat(inputFormat, LOCALE).parse(time);
                return new SimpleDateFormat(TIME_FORMAT, LOCALE).format(parsed);
            } catch (ParseException e) {
                // Try the next form.
            }
        }
        return "";
    }

    /**
     * Moves the held date to the given month and year; empty or unreadable texts leave that part
     * as it is.
     */
    private synchronized void moveToMonthAndYear(String month, String year) {
        int newMonth = currentDate.get(Calendar.MONTH);
        int newYear = currentDate.get(Calendar.YEAR);
        String trimmedMonth = month == null ? "" : month.trim();
        String trimmedYear = year == null ? "" : year.trim();
        for (int i = 0; i < MONTHS.length; i++) {
            if (MONTHS[i].equalsIgnoreCase(trimmedMonth)) {
                newMonth = i;
            }
        }
        if (trimmedMonth.matches("\\d{1,2}")) {
            int number = Integer.parseInt(trimmedMonth);
            if (number >= 1 && number <= 12) {
                newMonth = number - 1;
            }
        }
        if (trimmedYear.matches("\\d{4}")) {
            newYear = Integer.parseInt(trimmedYear);
        }
        int day = currentDate.get(Calendar.DAY_OF_MONTH);
        currentDate.set(Calendar.DAY_OF_MONTH, 1);
        currentDate.set(Calendar.YEAR, newYear);
        currentDate.set(Calendar.MONTH, newMonth);
        currentDate.set(Calendar.DAY_OF_MONTH, Math.min(day, currentDate.getActualMaximum(Calendar.DAY_OF_MONTH)));
    }

    private static String format(String pattern, long timeInMillis) {
        return new SimpleDateFormat(pattern, LOCALE).format(new Date(timeInMillis));
    }
}
