package ma.mahindra.pocketworldmix.queries;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.ArrayList;
import ma.mahindra.pocketworldmix.beans.jsonbeans.GetOTFDetailsBean;
import ma.mahindra.pocketworldmix.tdbeans.Bookings;
import ma.mahindra.pocketworldmix.tdbeans.CancelledBooking;
import ma.mahindra.pocketworldmix.tdbeans.PendingBooking;
import ma.mahindra.pocketworldmix.tdbeans.UpcomingBooking;
import ma.mahindra.pocketworldmix.utils.MPWApplicationDB;
import ma.mahindra.pocketworldmix.utils.SalesGenieDateUtils;

/**
 * Reads and writes the test drive booking and order detail tables through one shared database
 * handle. T is only used by the insert method, which casts it to GetOTFDetailsBean, so any other
 * type fails there.
 */
public class EnquiryQueries<T> {

    private Context mContext;
    private SQLiteDatabase mSqLiteDatabase;

    /**
     * Groups every booking row by its status text into three lists and returns them wrapped in a
     * single Bookings object. The result is an empty list when the table has no rows, and null if
     * any step throws.
     */
    public ArrayList<Bookings> readAllTestDriveDetails(String startTime) {
        Bookings bookings = null;
        ArrayList<Bookings> bookingsArray = new ArrayList<>();
        try {
            // Every reader first tries openDatabase, then falls back to the application's readable
            // database if the handle is still null, so the query below always has a handle to run
            // on.
            if (mSqLiteDatabase == null) {
                openDatabase();
            }
            if (mSqLiteDatabase == null) {
                mSqLiteDatabase = MPWApplicationDB.getInstance(mContext).
                        getReadableDatabase();
            }
            Cursor cursor = mSqLiteDatabase.rawQuery("SELECT * FROM APP_TEST_DRIVE_BOOKING_LIST", null);
            ArrayList<UpcomingBooking> upcomingBookingArrayList = new ArrayList<>();
            ArrayList<PendingBooking> pendingBookingArrayList = new ArrayList<>();
            ArrayList<CancelledBooking> cancelledBookingArrayList = new ArrayList<>();
            UpcomingBooking upcomingBooking = null;
            PendingBooking pendingBooking = null;
            CancelledBooking cancelledBooking = null;
            cursor.getCount();

            // Rows are walked with moveToFirst followed by moveToNext, so the getCount check is
            // what keeps an empty cursor out of the do-while body.
            if ((cursor != null) && (cursor.getCount() > 0)) {
                cursor.moveToFirst();
                do {
                    // Only the exact texts "Upcoming", "Pending" and "Cancelled" are kept, and the
                    // match is case sensitive. Rows with any other status are silently skipped. A
                    // row with a null status throws here, and the catch turns that into a null
                    // result for the whole call.
                    if (cursor.getString(cursor.getColumnIndex(
                            "test_drive_booking_status")).equals("Upcoming")) {
                        upcomingBooking = new UpcomingBooking();
                        upcomingBooking.setEnquiryCode(cursor.getString(cursor.getColumnIndex(
                                "test_drive_booking_enquiry_id")));
                        upcomingBooking.setBookingCode(cursor.getString(cursor.getColumnIndex(
                                "test_drive_booking_code")));
                        upcomingBooking.setBookingDate(cursor.getString(cursor.getColumnIndex(
                                "test_drive_booking_date")));
                        upcomingBooking.setStartTime(cursor.getString(cursor.getColumnIndex(
                                "test_drive_booking_from_time")));
                        upcomingBooking.setEndTime(cursor.getString(cursor.getColumnIndex(
                                "test_drive_booking_to_time")));
                        upcomingBooking.setdMSModelCode(cursor.getString(cursor.getColumnIndex(
                                "test_drive_booking_model_code_dms")));
                        upcomingBooking.setVehicleNumber(cursor.getString(cursor.getColumnIndex(
                                "test_drive_booking_vehicle_number")));
                        upcomingBooking.setAddress(cursor.getString(cursor.getColumnIndex(
                                "test_drive_booking_location")));
                        upcomingBooking.setStatus(cursor.getString(cursor.getColumnIndex(
                                "test_drive_booking_status")));
                        upcomingBooking.setName(cursor.getString(cursor.getColumnIndex(
                                "test_drive_booking_customer_name")));
                        upcomingBooking.setDMSDealerCode(cursor.getString(cursor.getColumnIndex(
                                "test_drive_booking_dealer_code")));
                        upcomingBooking.setModelCode(cursor.getString(cursor.getColumnIndex(
                                "test_drive_booking_model_code")));
                        upcomingBooking.setLocationType(cursor.getString(cursor.getColumnIndex(
                                "test_drive_booking_location_type")));
                        upcomingBookingArrayList.add(upcomingBooking);
                    } else if (cursor.getString(cursor.getColumnIndex(
                            "test_drive_booking_status")).equals("Pending")) {
                        pendingBooking = new PendingBooking();
                        pendingBooking.setEnquiryCode(cursor.getString(cursor.getColumnIndex(
                                "test_drive_booking_enquiry_id")));
                        pendingBooking.setBookingCode(cursor.getString(cursor.getColumnIndex(
                                "test_drive_booking_code")));
                        pendingBooking.setBookingDate(cursor.getString(cursor.getColumnIndex(
                                "test_drive_booking_date")));
                        pendingBooking.setStartTime(cursor.getString(cursor.getColumnIndex(
                                "test_drive_booking_from_time")));
                        pendingBooking.setEndTime(cursor.getString(cursor.getColumnIndex(
                                "test_drive_booking_to_time")));
                        pendingBooking.setdMSModelCode(cursor.getString(cursor.getColumnIndex(
                                "test_drive_booking_model_code_dms")));
                        pendingBooking.setVehicleNumber(cursor.getString(cursor.getColumnIndex(
                                "test_drive_booking_vehicle_number")));
                        pendingBooking.setAddress(cursor.getString(cursor.getColumnIndex(
                                "test_drive_booking_location")));
                        pendingBooking.setStatus(cursor.getString(cursor.getColumnIndex(
                                "test_drive_booking_status")));
                        pendingBooking.setName(cursor.getString(cursor.getColumnIndex(
                                "test_drive_booking_customer_name")));
                        pendingBooking.setDMSDealerCode(cursor.getString(cursor.getColumnIndex(
                                "test_drive_booking_dealer_code")));
                        pendingBooking.setModelCode(cursor.getString(cursor.getColumnIndex(
                                "test_drive_booking_model_code")));
                        pendingBooking.setLocationType(cursor.getString(cursor.getColumnIndex(
                                "test_drive_booking_location_type")));
                        pendingBookingArrayList.add(pendingBooking);
                    }
                    else if (cursor.getString(cursor.getColumnIndex(
                            "test_drive_booking_status")).equals("Cancelled")) {
                        cancelledBooking = new CancelledBooking();
                        cancelledBooking.setEnquiryCode(cursor.getString(cursor.getColumnIndex(
                                "test_drive_booking_enquiry_id")));
                        cancelledBooking.setBookingCode(cursor.getString(cursor.getColumnIndex(
                                "test_drive_booking_code")));
                        cancelledBooking.setBookingDate(cursor.getString(cursor.getColumnIndex(
                                "test_drive_booking_date")));
                        cancelledBooking.setStartTime(cursor.getString(cursor.getColumnIndex(
                                "test_drive_booking_from_time")));
                        cancelledBooking.setEndTime(cursor.getString(cursor.getColumnIndex(
                                "test_drive_booking_to_time")));
                        cancelledBooking.setdMSModelCode(cursor.getString(cursor.getColumnIndex(
                                "test_drive_booking_model_code_dms")));
                        cancelledBooking.setVehicleNumber(cursor.getString(cursor.getColumnIndex(
                                "test_drive_booking_vehicle_number")));
                        cancelledBooking.setAddress(cursor.getString(cursor.getColumnIndex(
                                "test_drive_booking_location")));
                        cancelledBooking.setStatus(cursor.getString(cursor.getColumnIndex(
                                "test_drive_booking_status")));
                        cancelledBooking.setName(cursor.getString(cursor.getColumnIndex(
                                "test_drive_booking_customer_name")));
                        cancelledBooking.setDMSDealerCode(cursor.getString(cursor.getColumnIndex(
                                "test_drive_booking_dealer_code")));
                        cancelledBooking.setModelCode(cursor.getString(cursor.getColumnIndex(
                                "test_drive_booking_model_code")));
                        cancelledBooking.setLocationType(cursor.getString(cursor.getColumnIndex(
                                "test_drive_booking_location_type")));
                        cancelledBookingArrayList.add(cancelledBooking);
                    }
                    // A new Bookings is made on every row, but each one holds the same three
                    // growing lists. Only the last one survives, and it is added once after the
                    // loop. With rows in the table the result always holds exactly one element.
                    bookings = new Bookings();
                    bookings.setUpcomingBooking(upcomingBookingArrayList);
                    bookings.setCancelledBooking(cancelledBookingArrayList);
                    bookings.setPendingBooking(pendingBookingArrayList);


                } while (cursor.moveToNext());
                // The cursor is closed only on this path, after all rows have been read.
                cursor.close();
            }


        } catch (Exception e) {
            // On any failure the caller gets null rather than an empty list, so callers must check
            // for both.
            e.printStackTrace();
            return null;
        }

        // bookings stays null when the table is empty, so an empty table gives an empty list
        // instead of a Bookings with empty lists.
        if(bookings!=null) {
            bookingsArray.add(bookings);
        }
        return bookingsArray;
    }


    /**
     * Returns every row whose status is exactly 'Upcoming'. The result is empty when none match,
     * and null on failure.
     */
    public ArrayList<UpcomingBooking> readAllTestDriveDetailsUpcomingStatus() {
        ArrayList<UpcomingBooking> readAllTestDriveDetailsUpcomingStatusArraylist = new ArrayList<>();
        try {
            if (mSqLiteDatabase == null) {
                openDatabase();
            }
            if (mSqLiteDatabase == null) {
                mSqLiteDatabase = MPWApplicationDB.getInstance(mContext).
                        getReadableDatabase();
            }
            // The status filter is done in SQL here, while readAllTestDriveDetails matches the
            // same text in Java. Both must use the same spelling and case to agree.
            Cursor cursor = mSqLiteDatabase.rawQuery("SELECT * FROM APP_TEST_DRIVE_BOOKING_LIST WHERE test_drive_booking_status='Upcoming'",null);
            UpcomingBooking bookings = null;
            cursor.getCount();
            if ((cursor != null) && (cursor.getCount() > 0)) {
                cursor.moveToFirst();
                do {
                    bookings = new UpcomingBooking();
                    bookings.setEnquiryCode(cursor.getString(cursor.getColumnIndex(
                            "test_drive_booking_enquiry_id")));
                    bookings.setBookingCode(cursor.getString(cursor.getColumnIndex(
                            "test_drive_booking_code")));
                    bookings.setBookingDate(cursor.getString(cursor.getColumnIndex(
                            "test_drive_booking_date")));
                    bookings.setStartTime(cursor.getString(cursor.getColumnIndex(
                            "test_drive_booking_from_time")));
                    bookings.setEndTime(cursor.getString(cursor.getColumnIndex(
                            "test_drive_booking_to_time")));
                    bookings.setdMSModelCode(cursor.getString(cursor.getColumnIndex(
                            "test_drive_booking_model_code_dms")));
                    bookings.setVehicleNumber(cursor.getString(cursor.getColumnIndex(
                            "test_drive_booking_vehicle_number")));
                    bookings.setAddress(cursor.getString(cursor.getColumnIndex(
                            "test_drive_booking_location")));
                    bookings.setStatus(cursor.getString(cursor.getColumnIndex(
                            "test_drive_booking_status")));
                    bookings.setName(cursor.getString(cursor.getColumnIndex(
                            "test_drive_booking_customer_name")));
                    bookings.setDMSDealerCode(cursor.getString(cursor.getColumnIndex(
                            "test_drive_booking_dealer_code")));
                    bookings.setModelCode(cursor.getString(cursor.getColumnIndex(
                            "test_drive_booking_model_code")));
                    bookings.setLocationType(cursor.getString(cursor.getColumnIndex(
                            "test_drive_booking_location_type")));

                    readAllTestDriveDetailsUpcomingStatusArraylist.add(bookings);
                } while (cursor.moveToNext());
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        return readAllTestDriveDetailsUpcomingStatusArraylist;
    }

    /**
     * Returns every row whose status is exactly 'Cancelled'. The result is empty when none match,
     * and null on failure.
     */
    public ArrayList<CancelledBooking> readAllTestDriveDetailsCancelledStatus() {
        ArrayList<CancelledBooking> readAllTestDriveDetailsCancelledStatusArraylist = new ArrayList<>();
        try {
            if (mSqLiteDatabase == null) {
                openDatabase();
            }
            if (mSqLiteDatabase == null) {
                mSqLiteDatabase = MPWApplicationDB.getInstance(mContext).
                        getReadableDatabase();
            }
            Cursor cursor = mSqLiteDatabase.rawQuery("SELECT * FROM APP_TEST_DRIVE_BOOKING_LIST WHERE test_drive_booking_status='Cancelled'",null);
            CancelledBooking cancelledBooking = null;
            cursor.getCount();
            if ((cursor != null) && (cursor.getCount() > 0)) {
                cursor.moveToFirst();
                do {
                    cancelledBooking = new CancelledBooking();
                    cancelledBooking.setEnquiryCode(cursor.getString(cursor.getColumnIndex(
                            "test_drive_booking_enquiry_id")));
                    cancelledBooking.setBookingCode(cursor.getString(cursor.getColumnIndex(
                            "test_drive_booking_code")));
                    cancelledBooking.setBookingDate(cursor.getString(cursor.getColumnIndex(
                            "test_drive_booking_date")));
                    cancelledBooking.setStartTime(cursor.getString(cursor.getColumnIndex(
                            "test_drive_booking_from_time")));
                    cancelledBooking.setEndTime(cursor.getString(cursor.getColumnIndex(
                            "test_drive_booking_to_time")));
                    cancelledBooking.setdMSModelCode(cursor.getString(cursor.getColumnIndex(
                            "test_drive_booking_model_code_dms")));
                    cancelledBooking.setVehicleNumber(cursor.getString(cursor.getColumnIndex(
                            "test_drive_booking_vehicle_number")));
                    cancelledBooking.setAddress(cursor.getString(cursor.getColumnIndex(
                            "test_drive_booking_location")));
                    cancelledBooking.setStatus(cursor.getString(cursor.getColumnIndex(
                            "test_drive_booking_status")));
                    cancelledBooking.setName(cursor.getString(cursor.getColumnIndex(
                            "test_drive_booking_customer_name")));
                    cancelledBooking.setDMSDealerCode(cursor.getString(cursor.getColumnIndex(
                            "test_drive_booking_dealer_code")));
                    cancelledBooking.setModelCode(cursor.getString(cursor.getColumnIndex(
                            "test_drive_booking_model_code")));
                    cancelledBooking.setLocationType(cursor.getString(cursor.getColumnIndex(
                            "test_drive_booking_location_type")));

                    readAllTestDriveDetailsCancelledStatusArraylist.add(cancelledBooking);
                } while (cursor.moveToNext());
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return readAllTestDriveDetailsCancelledStatusArraylist;
    }


    /**
     * Despite the method name, this selects rows with status 'Pending' and maps them to
     * PendingBooking.
     */
    public ArrayList<PendingBooking> readAllTestDriveDetailsOverdueStatus() {

        ArrayList<PendingBooking> readAllTestDriveDetailsOverdueStatusArrayList = new ArrayList<>();
        try {
            if (mSqLiteDatabase == null) {
                openDatabase();
            }
            if (mSqLiteDatabase == null) {
                mSqLiteDatabase = MPWApplicationDB.getInstance(mContext).
                        getReadableDatabase();
            }
            // 'Pending' here must match the text checked in readAllTestDriveDetails, or the two
            // reads disagree.
            Cursor cursor = mSqLiteDatabase.rawQuery("SELECT * FROM APP_TEST_DRIVE_BOOKING_LIST WHERE test_drive_booking_status='Pending'",null);
            PendingBooking pendingBooking = null;
            cursor.getCount();
            if ((cursor != null) && (cursor.getCount() > 0)) {
                cursor.moveToFirst();
                do {
                    pendingBooking = new PendingBooking();
                    pendingBooking.setEnquiryCode(cursor.getString(cursor.getColumnIndex(
                            "test_drive_booking_enquiry_id")));
                    pendingBooking.setBookingCode(cursor.getString(cursor.getColumnIndex(
                            "test_drive_booking_code")));
                    pendingBooking.setBookingDate(cursor.getString(cursor.getColumnIndex(
                            "test_drive_booking_date")));
                    pendingBooking.setStartTime(cursor.getString(cursor.getColumnIndex(
                            "test_drive_booking_from_time")));
                    pendingBooking.setEndTime(cursor.getString(cursor.getColumnIndex(
                            "test_drive_booking_to_time")));
                    pendingBooking.setdMSModelCode(cursor.getString(cursor.getColumnIndex(
                            "test_drive_booking_model_code_dms")));
                    pendingBooking.setVehicleNumber(cursor.getString(cursor.getColumnIndex(
                            "test_drive_booking_vehicle_number")));
                    pendingBooking.setAddress(cursor.getString(cursor.getColumnIndex(
                            "test_drive_booking_location")));
                    pendingBooking.setStatus(cursor.getString(cursor.getColumnIndex(
                            "test_drive_booking_status")));
                    pendingBooking.setName(cursor.getString(cursor.getColumnIndex(
                            "test_drive_booking_customer_name")));
                    pendingBooking.setDMSDealerCode(cursor.getString(cursor.getColumnIndex(
                            "test_drive_booking_dealer_code")));
                    pendingBooking.setModelCode(cursor.getString(cursor.getColumnIndex(
                            "test_drive_booking_model_code")));
                    pendingBooking.setLocationType(cursor.getString(cursor.getColumnIndex(
                            "test_drive_booking_location_type")));

                    readAllTestDriveDetailsOverdueStatusArrayList.add(pendingBooking);
                } while (cursor.moveToNext());
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return readAllTestDriveDetailsOverdueStatusArrayList;
    }

    /**
     * Returns the upcoming bookings for one enquiry, including the remark column that the other
     * readers do not map.
     */
    public ArrayList<Bookings> readAllTestDriveDetailsStatus(String enquiryId) {
        ArrayList<Bookings> bookingsArraylist = new ArrayList<>();
        Bookings bookings = null;
        PendingBooking pendingBooking = null;
        UpcomingBooking upcomingBooking = null;
        // The query only selects upcoming bookings, so every row takes the upcoming branch
        String bookingStatus = "Upcoming";

        ArrayList<UpcomingBooking> upcomingBookingArrayList = new ArrayList<>();
        ArrayList<PendingBooking> pendingBookingArrayList = new ArrayList<>();
        try {
            if (mSqLiteDatabase == null) {
                openDatabase();
            }
            if (mSqLiteDatabase == null) {
                mSqLiteDatabase = MPWApplicationDB.getInstance(mContext).
                        getReadableDatabase();
            }
            // enquiryId is bound as a parameter, so its text is never spliced into the SQL. A null
            // enquiryId becomes the string "null" through String.valueOf.
            Cursor cursor = mSqLiteDatabase.rawQuery("SELECT * FROM APP_TEST_DRIVE_BOOKING_LIST WHERE test_drive_booking_enquiry_id=? AND test_drive_booking_status='Upcoming'",
                    new String[]{String.valueOf(enquiryId)});
            cursor.getCount();
            if ((cursor != null) && (cursor.getCount() > 0)) {
                cursor.moveToFirst();
                do {
                    // With bookingStatus fixed, this branch never runs, so the pending list stays
                    // empty.
                    if(bookingStatus.equals("Pending")){
                        pendingBooking = new PendingBooking();
                        pendingBooking.setEnquiryCode(cursor.getString(cursor.getColumnIndex(
                                "test_drive_booking_enquiry_id")));
                        pendingBooking.setBookingCode(cursor.getString(cursor.getColumnIndex(
                                "test_drive_booking_code")));
                        pendingBooking.setBookingDate(cursor.getString(cursor.getColumnIndex(
                                "test_drive_booking_date")));
                        pendingBooking.setStartTime(cursor.getString(cursor.getColumnIndex(
                                "test_drive_booking_from_time")));
                        pendingBooking.setEndTime(cursor.getString(cursor.getColumnIndex(
                                "test_drive_booking_to_time")));
                        pendingBooking.setdMSModelCode(cursor.getString(cursor.getColumnIndex(
                                "test_drive_booking_model_code_dms")));
                        pendingBooking.setVehicleNumber(cursor.getString(cursor.getColumnIndex(
                                "test_drive_booking_vehicle_number")));
                        pendingBooking.setAddress(cursor.getString(cursor.getColumnIndex(
                                "test_drive_booking_location")));
                        pendingBooking.setStatus(cursor.getString(cursor.getColumnIndex(
                                "test_drive_booking_status")));
                        pendingBooking.setName(cursor.getString(cursor.getColumnIndex(
                                "test_drive_booking_customer_name")));
                        pendingBooking.setDMSDealerCode(cursor.getString(cursor.getColumnIndex(
                                "test_drive_booking_dealer_code")));
                        pendingBooking.setModelCode(cursor.getString(cursor.getColumnIndex(
                                "test_drive_booking_model_code")));
                        pendingBooking.setLocationType(cursor.getString(cursor.getColumnIndex(
                                "test_drive_booking_location_type")));
                        pendingBooking.setRemark(cursor.getString(cursor.getColumnIndex(
                                "test_drive_booking_remark")));
                        pendingBookingArrayList.add(pendingBooking);
                    }

                    else if(bookingStatus.equals("Upcoming")){

                        upcomingBooking = new UpcomingBooking();
                        upcomingBooking.setEnquiryCode(cursor.getString(cursor.getColumnIndex(
                                "test_drive_booking_enquiry_id")));
                        upcomingBooking.setBookingCode(cursor.getString(cursor.getColumnIndex(
                                "test_drive_booking_code")));
                        upcomingBooking.setBookingDate(cursor.getString(cursor.getColumnIndex(
                                "test_drive_booking_date")));
                        upcomingBooking.setStartTime(cursor.getString(cursor.getColumnIndex(
                                "test_drive_booking_from_time")));
                        upcomingBooking.setEndTime(cursor.getString(cursor.getColumnIndex(
                                "test_drive_booking_to_time")));
                        upcomingBooking.setdMSModelCode(cursor.getString(cursor.getColumnIndex(
                                "test_drive_booking_model_code_dms")));
                        upcomingBooking.setVehicleNumber(cursor.getString(cursor.getColumnIndex(
                                "test_drive_booking_vehicle_number")));
                        upcomingBooking.setAddress(cursor.getString(cursor.getColumnIndex(
                                "test_drive_booking_location")));
                        upcomingBooking.setStatus(cursor.getString(cursor.getColumnIndex(
                                "test_drive_booking_status")));
                        upcomingBooking.setName(cursor.getString(cursor.getColumnIndex(
                                "test_drive_booking_customer_name")));
                        upcomingBooking.setDMSDealerCode(cursor.getString(cursor.getColumnIndex(
                                "test_drive_booking_dealer_code")));
                        upcomingBooking.setModelCode(cursor.getString(cursor.getColumnIndex(
                                "test_drive_booking_model_code")));
                        upcomingBooking.setLocationType(cursor.getString(cursor.getColumnIndex(
                                "test_drive_booking_location_type")));
                        upcomingBooking.setRemark(cursor.getString(cursor.getColumnIndex(
                                "test_drive_booking_remark")));
                        upcomingBookingArrayList.add(upcomingBooking);
                    }
                } while (cursor.moveToNext());
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        // Unlike readAllTestDriveDetails, a Bookings is always returned here, even when no row
        // matched. Callers get one element holding empty lists, and the cancelled list is never
        // set.
        bookings = new Bookings();
        bookings.setPendingBooking(pendingBookingArrayList);
        bookings.setUpcomingBooking(upcomingBookingArrayList);


        bookingsArraylist.add(bookings);

        return bookingsArraylist;
    }

    /**
     * Clears every test drive booking row. If the handle is still null after openDatabase, execSQL
     * throws and the catch only logs it, so the delete is silently skipped.
     */
    public void deleteAllTDBookedDetails() {
        try {
            if (mSqLiteDatabase == null) {
                openDatabase();
            }
            mSqLiteDatabase.execSQL("delete from APP_TEST_DRIVE_BOOKING_LIST");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Inserts one order detail row unless its enquiry_id is already stored. The return value is
     * the new row id, -2 when the enquiry already exists, -1 if SQLite rejects the insert, and 0
     * if anything throws. Existing rows are never updated.
     */
    public long insertAllOTFDetailsDataOneByOne(T object, String code) {
        long insertId = 0;
        try {
            if (mSqLiteDatabase == null) {
                openDatabase();
            }
            // The cast is unchecked until run time. Passing anything other than a
            // GetOTFDetailsBean throws here and the method returns 0. The code argument is not
            // read.
            GetOTFDetailsBean enquiryDetails = (GetOTFDetailsBean) object;


            ContentValues contentValues = new ContentValues();
            contentValues.put("enquiry_id", enquiryDetails.getEnquiryID());
            contentValues.put("customer_name", enquiryDetails.getCustomerName());
            contentValues.put("parent", enquiryDetails.getParent());
            contentValues.put("location", enquiryDetails.getLocation());
            contentValues.put("model_group", enquiryDetails.getModelgroup());
            contentValues.put("enquiry_date", enquiryDetails.getEnquiryDate());
            contentValues.put("order_id", enquiryDetails.getOrderid());
            contentValues.put("order_status", enquiryDetails.getOrderstatus());
            contentValues.put("order_date", enquiryDetails.getOrderDate());
            contentValues.put("chassis_no", enquiryDetails.getChassisNo());
            contentValues.put("email_address", enquiryDetails.getEmailAddress());
            contentValues.put("mobile_number", enquiryDetails.getMobileNumber());
            contentValues.put("model_code", enquiryDetails.getModelCode());
            contentValues.put("oem_model_code", enquiryDetails.getOemModelCode());
            // The promised delivery date arrives as dd/MM/yyyy and is stored as yyyy-MM-dd
            // HH:mm:ss so it sorts and compares as text. Going by these patterns, 05/03/2021 would
            // be stored as 2021-03-05 00:00:00.
            String converetdDate= SalesGenieDateUtils.getFormattedDateTimeCode(enquiryDetails.getPromisedDeliveryDate(),"dd/MM/yyyy","yyyy-MM-dd HH:mm:ss");
            contentValues.put("promised_delivery_date", converetdDate);

            // Duplicates are decided by enquiry_id alone. Two orders sharing an enquiry id keep
            // only the first one stored.
            String selection = "enquiry_id = ?";
            String[] selectionArgs = { enquiryDetails.getEnquiryID() };
            // All values are built before this lookup, but they are only written when the lookup
            // finds nothing.
            Cursor cursor = mSqLiteDatabase.query("APP_OTF_DETAILS_TABLE", new String[]{"enquiry_id"}, selection, selectionArgs, null, null, null);
            // -2 marks an enquiry that is already stored
            if(cursor != null && cursor.getCount()>0){
                insertId = -2;

            } else{
                insertId = mSqLiteDatabase.insert("APP_OTF_DETAILS_TABLE", null, contentValues);
            }
            Log.e("insertId", "insertOTFDetailsData "+insertId );
            // The cursor is closed on both the duplicate and the insert path, though not when an
            // exception is thrown first.
            cursor.close();

        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
        return insertId;
    }

    /**
     * Clears the order detail table and the follow-up order table together. If the first delete
     * throws, the second is not run, and the error is only logged.
     */
    public void deleteAllOTFDetailsData() {
        try {
            if (mSqLiteDatabase == null) {
                openDatabase();
            }
            mSqLiteDatabase.execSQL("DELETE FROM APP_OTF_DETAILS_TABLE");
            mSqLiteDatabase.execSQL("DELETE FROM APP_FOLLOWUP_OTF_DETAILS_TABLE");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
