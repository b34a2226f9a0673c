package ma.mahindra.pocketworldmix.queries;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import ma.mahindra.pocketworldmix.tdbeans.TDBookedDetails;

public class EnquiryQueries<T> {

    private SQLiteDatabase mSqLiteDatabase;

    /** This method is used to insert test drive booking data into the database. */
    public Long insertTestDriveData(T object) {
        // Stays 0 when the list is null or empty, or when every booking group is null or empty, so
        // callers cannot tell an empty sync from a failure.
        Long result = Long.valueOf(0);
        try {
            // Opens the database lazily, only when no handle is held yet. An existing handle is
            // reused as it stands.
            if (null == mSqLiteDatabase) {
                openDatabase();
            }
            // Clearing runs before the argument is cast or checked. A null, empty or wrongly typed
            // argument therefore still leaves the table empty.
            deleteAllTDBookedDetails();
            // Unchecked cast; the generic T is not enforced here. A mismatch surfaces here as
            // ClassCastException, or later when an element is read.
            ArrayList<TDBookedDetails> tdBookingDetailsArray = (ArrayList<TDBookedDetails>) object;
            // Only index 0 is ever read. Any further TDBookedDetails in the list are ignored.
            if (null != tdBookingDetailsArray && !tdBookingDetailsArray.isEmpty() && tdBookingDetailsArray.size() > 0) {
                // Each group below is guarded only against a null or empty booking list. If
                // getBookings() or getQuickEBookin() returns null, a NullPointerException is
                // thrown and caught below. Rows already inserted by earlier groups stay in the
                // table because no transaction wraps the inserts.
                if (null != tdBookingDetailsArray.get(0).getBookings().getQuickEBookin().getUpcomingBooking() && tdBookingDetailsArray.get(0).getBookings().getQuickEBookin().getUpcomingBooking().size() > 0) {
                    for (int i = 0; i < tdBookingDetailsArray.get(0).getBookings().getQuickEBookin().getUpcomingBooking().size(); i++) {
                        // A fresh ContentValues per row keeps one booking's columns from carrying
                        // into the next insert.
                        ContentValues contentValues = new ContentValues();
                        contentValues.put("test_drive_booking_enquiry_id", tdBookingDetailsArray.get(0).getBookings().getQuickEBookin().getUpcomingBooking().get(i).getEnquiryCode());
                        contentValues.put("test_drive_booking_code", tdBookingDetailsArray.get(0).getBookings().getQuickEBookin().getUpcomingBooking().get(i).getBookingCode());
                        contentValues.put("test_drive_booking_date", tdBookingDetailsArray.get(0).getBookings().getQuickEBookin().getUpcomingBooking().get(i).getBookingDate());
                        contentValues.put("test_drive_booking_from_time", tdBookingDetailsArray.get(0).getBookings().getQuickEBookin().getUpcomingBooking().get(i).getStartTime());
                        contentValues.put("test_drive_booking_to_time", tdBookingDetailsArray.get(0).getBookings().getQuickEBookin().getUpcomingBooking().get(i).getEndTime());
                        contentValues.put("test_drive_booking_vehicle_number", tdBookingDetailsArray.get(0).getBookings().getQuickEBookin().getUpcomingBooking().get(i).getVehicleNumber());
                        contentValues.put("test_drive_booking_location", tdBookingDetailsArray.get(0).getBookings().getQuickEBookin().getUpcomingBooking().get(i).getAddress());
                        contentValues.put("test_drive_booking_status", tdBookingDetailsArray.get(0).getBookings().getQuickEBookin().getUpcomingBooking().get(i).getStatus());
                        contentValues.put("test_drive_booking_model_code_dms", tdBookingDetailsArray.get(0).getBookings().getQuickEBookin().getUpcomingBooking().get(i).getdMSModelCode());
                        contentValues.put("test_drive_booking_customer_name", tdBookingDetailsArray.get(0).getBookings().getQuickEBookin().getUpcomingBooking().get(i).getName());
                        contentValues.put("test_drive_booking_dealer_code", tdBookingDetailsArray.get(0).getBookings().getQuickEBookin().getUpcomingBooking().get(i).getDMSDealerCode());
                        contentValues.put("test_drive_booking_model_code", tdBookingDetailsArray.get(0).getBookings().getQuickEBookin().getUpcomingBooking().get(i).getModelCode());
                        contentValues.put("test_drive_booking_location_type", tdBookingDetailsArray.get(0).getBookings().getQuickEBookin().getUpcomingBooking().get(i).getLocationType());
                        contentValues.put("test_drive_booking_remark", tdBookingDetailsArray.get(0).getBookings().getQuickEBookin().getUpcomingBooking().get(i).getRemark());
                        // insert returns the new row id, or -1 on a database error without
                        // throwing. The loop continues after a -1, and a later success overwrites
                        // the value in result.
                        result = mSqLiteDatabase.insert("APP_TEST_DRIVE_BOOKING_LIST", null, contentValues);
                    }
                }
                // The groups are written in a fixed order: quick then normal, within upcoming,
                // pending, cancelled and completed. Rows get ascending row ids in that order, and
                // result reflects whichever group inserted last.
                if (null != tdBookingDetailsArray.get(0).getBookings().getNormalEBooking().getUpcomingBooking() && tdBookingDetailsArray.get(0).getBookings().getNormalEBooking().getUpcomingBooking().size() > 0) {
                    for (int i = 0; i < tdBookingDetailsArray.get(0).getBookings().getNormalEBooking().getUpcomingBooking().size(); i++) {
                        // Same column mapping as the quick upcoming group. A column added to one
                        // group must be added to all eight blocks to keep the rows uniform.
                        ContentValues contentValues = new ContentValues();
                        contentValues.put("test_drive_booking_enquiry_id", tdBookingDetailsArray.get(0).getBookings().getNormalEBooking().getUpcomingBooking().get(i).getEnquiryCode());
                        contentValues.put("test_drive_booking_code", tdBookingDetailsArray.get(0).getBookings().getNormalEBooking().getUpcomingBooking().get(i).getBookingCode());
                        contentValues.put("test_drive_booking_date", tdBookingDetailsArray.get(0).getBookings().getNormalEBooking().getUpcomingBooking().get(i).getBookingDate());
                        contentValues.put("test_drive_booking_from_time", tdBookingDetailsArray.get(0).getBookings().getNormalEBooking().getUpcomingBooking().get(i).getStartTime());
                        contentValues.put("test_drive_booking_to_time", tdBookingDetailsArray.get(0).getBookings().getNormalEBooking().getUpcomingBooking().get(i).getEndTime());
                        contentValues.put("test_drive_booking_vehicle_number", tdBookingDetailsArray.get(0).getBookings().getNormalEBooking().getUpcomingBooking().get(i).getVehicleNumber());
                        contentValues.put("test_drive_booking_location", tdBookingDetailsArray.get(0).getBookings().getNormalEBooking().getUpcomingBooking().get(i).getAddress());
                        contentValues.put("test_drive_booking_status", tdBookingDetailsArray.get(0).getBookings().getNormalEBooking().getUpcomingBooking().get(i).getStatus());
                        contentValues.put("test_drive_booking_model_code_dms", tdBookingDetailsArray.get(0).getBookings().getNormalEBooking().getUpcomingBooking().get(i).getdMSModelCode());
                        contentValues.put("test_drive_booking_customer_name", tdBookingDetailsArray.get(0).getBookings().getNormalEBooking().getUpcomingBooking().get(i).getName());
                        contentValues.put("test_drive_booking_dealer_code", tdBookingDetailsArray.get(0).getBookings().getNormalEBooking().getUpcomingBooking().get(i).getDMSDealerCode());
                        contentValues.put("test_drive_booking_model_code", tdBookingDetailsArray.get(0).getBookings().getNormalEBooking().getUpcomingBooking().get(i).getModelCode());
                        contentValues.put("test_drive_booking_location_type", tdBookingDetailsArray.get(0).getBookings().getNormalEBooking().getUpcomingBooking().get(i).getLocationType());
                        contentValues.put("test_drive_booking_remark", tdBookingDetailsArray.get(0).getBookings().getNormalEBooking().getUpcomingBooking().get(i).getRemark());
                        // All groups write to the same table. Rows are told apart only by the
                        // status and other field values the server supplied, not by which list
                        // they came from.
                        result = mSqLiteDatabase.insert("APP_TEST_DRIVE_BOOKING_LIST", null, contentValues);
                    }
                }
                // Pending bookings are read from the quick group first, then from the normal group
                // below.
                if (null != tdBookingDetailsArray.get(0).getBookings().getQuickEBookin().getPendingBooking() && tdBookingDetailsArray.get(0).getBookings().getQuickEBookin().getPendingBooking().size() > 0) {
                    for (int i = 0; i < tdBookingDetailsArray.get(0).getBookings().getQuickEBookin().getPendingBooking().size(); i++) {
                        ContentValues contentValues = new ContentValues();
                        contentValues.put("test_drive_booking_enquiry_id", tdBookingDetailsArray.get(0).getBookings().getQuickEBookin().getPendingBooking().get(i).getEnquiryCode());
                        contentValues.put("test_drive_booking_code", tdBookingDetailsArray.get(0).getBookings().getQuickEBookin().getPendingBooking().get(i).getBookingCode());
                        contentValues.put("test_drive_booking_date", tdBookingDetailsArray.get(0).getBookings().getQuickEBookin().getPendingBooking().get(i).getBookingDate());
                        contentValues.put("test_drive_booking_from_time", tdBookingDetailsArray.get(0).getBookings().getQuickEBookin().getPendingBooking().get(i).getStartTime());
                        contentValues.put("test_drive_booking_to_time", tdBookingDetailsArray.get(0).getBookings().getQuickEBookin().getPendingBooking().get(i).getEndTime());
                        contentValues.put("test_drive_booking_vehicle_number", tdBookingDetailsArray.get(0).getBookings().getQuickEBookin().getPendingBooking().get(i).getVehicleNumber());
                        contentValues.put("test_drive_booking_location", tdBookingDetailsArray.get(0).getBookings().getQuickEBookin().getPendingBooking().get(i).getAddress());
                        contentValues.put("test_drive_booking_status", tdBookingDetailsArray.get(0).getBookings().getQuickEBookin().getPendingBooking().get(i).getStatus());
                        contentValues.put("test_drive_booking_model_code_dms", tdBookingDetailsArray.get(0).getBookings().getQuickEBookin().getPendingBooking().get(i).getdMSModelCode());
                        contentValues.put("test_drive_booking_customer_name", tdBookingDetailsArray.get(0).getBookings().getQuickEBookin().getPendingBooking().get(i).getName());
                        contentValues.put("test_drive_booking_dealer_code", tdBookingDetailsArray.get(0).getBookings().getQuickEBookin().getPendingBooking().get(i).getDMSDealerCode());
                        contentValues.put("test_drive_booking_model_code", tdBookingDetailsArray.get(0).getBookings().getQuickEBookin().getPendingBooking().get(i).getModelCode());
                        contentValues.put("test_drive_booking_location_type", tdBookingDetailsArray.get(0).getBookings().getQuickEBookin().getPendingBooking().get(i).getLocationType());
                        contentValues.put("test_drive_booking_remark", tdBookingDetailsArray.get(0).getBookings().getQuickEBookin().getPendingBooking().get(i).getRemark());
                        // A -1 here is kept only if no later insert in this method succeeds.
                        result = mSqLiteDatabase.insert("APP_TEST_DRIVE_BOOKING_LIST", null, contentValues);
                    }
                }
                // Skipped when the normal group's pending list is null or empty.
                if (null != tdBookingDetailsArray.get(0).getBookings().getNormalEBooking().getPendingBooking() && tdBookingDetailsArray.get(0).getBookings().getNormalEBooking().getPendingBooking().size() > 0) {
                    for (int i = 0; i < tdBookingDetailsArray.get(0).getBookings().getNormalEBooking().getPendingBooking().size(); i++) {
                        ContentValues contentValues = new ContentValues();
                        contentValues.put("test_drive_booking_enquiry_id", tdBookingDetailsArray.get(0).getBookings().getNormalEBooking().getPendingBooking().get(i).getEnquiryCode());
                        contentValues.put("test_drive_booking_code", tdBookingDetailsArray.get(0).getBookings().getNormalEBooking().getPendingBooking().get(i).getBookingCode());
                        contentValues.put("test_drive_booking_date", tdBookingDetailsArray.get(0).getBookings().getNormalEBooking().getPendingBooking().get(i).getBookingDate());
                        contentValues.put("test_drive_booking_from_time", tdBookingDetailsArray.get(0).getBookings().getNormalEBooking().getPendingBooking().get(i).getStartTime());
                        contentValues.put("test_drive_booking_to_time", tdBookingDetailsArray.get(0).getBookings().getNormalEBooking().getPendingBooking().get(i).getEndTime());
                        contentValues.put("test_drive_booking_vehicle_number", tdBookingDetailsArray.get(0).getBookings().getNormalEBooking().getPendingBooking().get(i).getVehicleNumber());
                        contentValues.put("test_drive_booking_location", tdBookingDetailsArray.get(0).getBookings().getNormalEBooking().getPendingBooking().get(i).getAddress());
                        contentValues.put("test_drive_booking_status", tdBookingDetailsArray.get(0).getBookings().getNormalEBooking().getPendingBooking().get(i).getStatus());
                        contentValues.put("test_drive_booking_model_code_dms", tdBookingDetailsArray.get(0).getBookings().getNormalEBooking().getPendingBooking().get(i).getdMSModelCode());
                        contentValues.put("test_drive_booking_customer_name", tdBookingDetailsArray.get(0).getBookings().getNormalEBooking().getPendingBooking().get(i).getName());
                        contentValues.put("test_drive_booking_dealer_code", tdBookingDetailsArray.get(0).getBookings().getNormalEBooking().getPendingBooking().get(i).getDMSDealerCode());
                        contentValues.put("test_drive_booking_model_code", tdBookingDetailsArray.get(0).getBookings().getNormalEBooking().getPendingBooking().get(i).getModelCode());
                        contentValues.put("test_drive_booking_location_type", tdBookingDetailsArray.get(0).getBookings().getNormalEBooking().getPendingBooking().get(i).getLocationType());
                        contentValues.put("test_drive_booking_remark", tdBookingDetailsArray.get(0).getBookings().getNormalEBooking().getPendingBooking().get(i).getRemark());
                        result = mSqLiteDatabase.insert("APP_TEST_DRIVE_BOOKING_LIST", null, contentValues);
                    }
                }
                // Cancelled bookings are stored alongside upcoming and pending ones, not filtered
                // out.
                if (null != tdBookingDetailsArray.get(0).getBookings().getQuickEBookin().getCancelledBooking() && tdBookingDetailsArray.get(0).getBookings().getQuickEBookin().getCancelledBooking().size() > 0) {
                    for (int i = 0; i < tdBookingDetailsArray.get(0).getBookings().getQuickEBookin().getCancelledBooking().size(); i++) {
                        ContentValues contentValues = new ContentValues();
                        contentValues.put("test_drive_booking_enquiry_id", tdBookingDetailsArray.get(0).getBookings().getQuickEBookin().getCancelledBooking().get(i).getEnquiryCode());
                        contentValues.put("test_drive_booking_code", tdBookingDetailsArray.get(0).getBookings().getQuickEBookin().getCancelledBooking().get(i).getBookingCode());
                        contentValues.put("test_drive_booking_date", tdBookingDetailsArray.get(0).getBookings().getQuickEBookin().getCancelledBooking().get(i).getBookingDate());
                        contentValues.put("test_drive_booking_from_time", tdBookingDetailsArray.get(0).getBookings().getQuickEBookin().getCancelledBooking().get(i).getStartTime());
                        contentValues.put("test_drive_booking_to_time", tdBookingDetailsArray.get(0).getBookings().getQuickEBookin().getCancelledBooking().get(i).getEndTime());
                        contentValues.put("test_drive_booking_vehicle_number", tdBookingDetailsArray.get(0).getBookings().getQuickEBookin().getCancelledBooking().get(i).getVehicleNumber());
                        contentValues.put("test_drive_booking_location", tdBookingDetailsArray.get(0).getBookings().getQuickEBookin().getCancelledBooking().get(i).getAddress());
                        contentValues.put("test_drive_booking_status", tdBookingDetailsArray.get(0).getBookings().getQuickEBookin().getCancelledBooking().get(i).getStatus());
                        contentValues.put("test_drive_booking_model_code_dms", tdBookingDetailsArray.get(0).getBookings().getQuickEBookin().getCancelledBooking().get(i).getdMSModelCode());
                        contentValues.put("test_drive_booking_customer_name", tdBookingDetailsArray.get(0).getBookings().getQuickEBookin().getCancelledBooking().get(i).getName());
                        contentValues.put("test_drive_booking_dealer_code", tdBookingDetailsArray.get(0).getBookings().getQuickEBookin().getCancelledBooking().get(i).getDMSDealerCode());
                        contentValues.put("test_drive_booking_model_code", tdBookingDetailsArray.get(0).getBookings().getQuickEBookin().getCancelledBooking().get(i).getModelCode());
                        contentValues.put("test_drive_booking_location_type", tdBookingDetailsArray.get(0).getBookings().getQuickEBookin().getCancelledBooking().get(i).getLocationType());
                        contentValues.put("test_drive_booking_remark", tdBookingDetailsArray.get(0).getBookings().getQuickEBookin().getCancelledBooking().get(i).getRemark());
                        result = mSqLiteDatabase.insert("APP_TEST_DRIVE_BOOKING_LIST", null, contentValues);
                    }
                }
                // Skipped when the normal group's cancelled list is null or empty.
                if (null != tdBookingDetailsArray.get(0).getBookings().getNormalEBooking().getCancelledBooking() && tdBookingDetailsArray.get(0).getBookings().getNormalEBooking().getCancelledBooking().size() > 0) {
                    for (int i = 0; i < tdBookingDetailsArray.get(0).getBookings().getNormalEBooking().getCancelledBooking().size(); i++) {
                        ContentValues contentValues = new ContentValues();
                        contentValues.put("test_drive_booking_enquiry_id", tdBookingDetailsArray.get(0).getBookings().getNormalEBooking().getCancelledBooking().get(i).getEnquiryCode());
                        contentValues.put("test_drive_booking_code", tdBookingDetailsArray.get(0).getBookings().getNormalEBooking().getCancelledBooking().get(i).getBookingCode());
                        contentValues.put("test_drive_booking_date", tdBookingDetailsArray.get(0).getBookings().getNormalEBooking().getCancelledBooking().get(i).getBookingDate());
                        contentValues.put("test_drive_booking_from_time", tdBookingDetailsArray.get(0).getBookings().getNormalEBooking().getCancelledBooking().get(i).getStartTime());
                        contentValues.put("test_drive_booking_to_time", tdBookingDetailsArray.get(0).getBookings().getNormalEBooking().getCancelledBooking().get(i).getEndTime());
                        contentValues.put("test_drive_booking_vehicle_number", tdBookingDetailsArray.get(0).getBookings().getNormalEBooking().getCancelledBooking().get(i).getVehicleNumber());
                        contentValues.put("test_drive_booking_location", tdBookingDetailsArray.get(0).getBookings().getNormalEBooking().getCancelledBooking().get(i).getAddress());
                        contentValues.put("test_drive_booking_status", tdBookingDetailsArray.get(0).getBookings().getNormalEBooking().getCancelledBooking().get(i).getStatus());
                        contentValues.put("test_drive_booking_model_code_dms", tdBookingDetailsArray.get(0).getBookings().getNormalEBooking().getCancelledBooking().get(i).getdMSModelCode());
                        contentValues.put("test_drive_booking_customer_name", tdBookingDetailsArray.get(0).getBookings().getNormalEBooking().getCancelledBooking().get(i).getName());
                        contentValues.put("test_drive_booking_dealer_code", tdBookingDetailsArray.get(0).getBookings().getNormalEBooking().getCancelledBooking().get(i).getDMSDealerCode());
                        contentValues.put("test_drive_booking_model_code", tdBookingDetailsArray.get(0).getBookings().getNormalEBooking().getCancelledBooking().get(i).getModelCode());
                        contentValues.put("test_drive_booking_location_type", tdBookingDetailsArray.get(0).getBookings().getNormalEBooking().getCancelledBooking().get(i).getLocationType());
                        contentValues.put("test_drive_booking_remark", tdBookingDetailsArray.get(0).getBookings().getNormalEBooking().getCancelledBooking().get(i).getRemark());
                        result = mSqLiteDatabase.insert("APP_TEST_DRIVE_BOOKING_LIST", null, contentValues);
                    }
                }
                // Completed bookings are the last two groups written.
                if (null != tdBookingDetailsArray.get(0).getBookings().getQuickEBookin().getCompletedBooking() && tdBookingDetailsArray.get(0).getBookings().getQuickEBookin().getCompletedBooking().size() > 0) {
                    for (int i = 0; i < tdBookingDetailsArray.get(0).getBookings().getQuickEBookin().getCompletedBooking().size(); i++) {
                        ContentValues contentValues = new ContentValues();
                        contentValues.put("test_drive_booking_enquiry_id", tdBookingDetailsArray.get(0).getBookings().getQuickEBookin().getCompletedBooking().get(i).getEnquiryCode());
                        contentValues.put("test_drive_booking_code", tdBookingDetailsArray.get(0).getBookings().getQuickEBookin().getCompletedBooking().get(i).getBookingCode());
                        contentValues.put("test_drive_booking_date", tdBookingDetailsArray.get(0).getBookings().getQuickEBookin().getCompletedBooking().get(i).getBookingDate());
                        contentValues.put("test_drive_booking_from_time", tdBookingDetailsArray.get(0).getBookings().getQuickEBookin().getCompletedBooking().get(i).getStartTime());
                        contentValues.put("test_drive_booking_to_time", tdBookingDetailsArray.get(0).getBookings().getQuickEBookin().getCompletedBooking().get(i).getEndTime());
                        contentValues.put("test_drive_booking_vehicle_number", tdBookingDetailsArray.get(0).getBookings().getQuickEBookin().getCompletedBooking().get(i).getVehicleNumber());
                        contentValues.put("test_drive_booking_location", tdBookingDetailsArray.get(0).getBookings().getQuickEBookin().getCompletedBooking().get(i).getAddress());
                        contentValues.put("test_drive_booking_status", tdBookingDetailsArray.get(0).getBookings().getQuickEBookin().getCompletedBooking().get(i).getStatus());
                        contentValues.put("test_drive_booking_model_code_dms", tdBookingDetailsArray.get(0).getBookings().getQuickEBookin().getCompletedBooking().get(i).getdMSModelCode());
                        contentValues.put("test_drive_booking_customer_name", tdBookingDetailsArray.get(0).getBookings().getQuickEBookin().getCompletedBooking().get(i).getName());
                        contentValues.put("test_drive_booking_dealer_code", tdBookingDetailsArray.get(0).getBookings().getQuickEBookin().getCompletedBooking().get(i).getDMSDealerCode());
                        contentValues.put("test_drive_booking_model_code", tdBookingDetailsArray.get(0).getBookings().getQuickEBookin().getCompletedBooking().get(i).getModelCode());
                        contentValues.put("test_drive_booking_location_type", tdBookingDetailsArray.get(0).getBookings().getQuickEBookin().getCompletedBooking().get(i).getLocationType());
                        contentValues.put("test_drive_booking_remark", tdBookingDetailsArray.get(0).getBookings().getQuickEBookin().getCompletedBooking().get(i).getRemark());
                        result = mSqLiteDatabase.insert("APP_TEST_DRIVE_BOOKING_LIST", null, contentValues);
                    }
                }
                // The final group. If it inserts any row, its last row id becomes the method's
                // return value.
                if (null != tdBookingDetailsArray.get(0).getBookings().getNormalEBooking().getCompletedBooking() && tdBookingDetailsArray.get(0).getBookings().getNormalEBooking().getCompletedBooking().size() > 0) {
                    for (int i = 0; i < tdBookingDetailsArray.get(0).getBookings().getNormalEBooking().getCompletedBooking().size(); i++) {
                        ContentValues contentValues = new ContentValues();
                        contentValues.put("test_drive_booking_enquiry_id", tdBookingDetailsArray.get(0).getBookings().getNormalEBooking().getCompletedBooking().get(i).getEnquiryCode());
                        contentValues.put("test_drive_booking_code", tdBookingDetailsArray.get(0).getBookings().getNormalEBooking().getCompletedBooking().get(i).getBookingCode());
                        contentValues.put("test_drive_booking_date", tdBookingDetailsArray.get(0).getBookings().getNormalEBooking().getCompletedBooking().get(i).getBookingDate());
                        contentValues.put("test_drive_booking_from_time", tdBookingDetailsArray.get(0).getBookings().getNormalEBooking().getCompletedBooking().get(i).getStartTime());
                        contentValues.put("test_drive_booking_to_time", tdBookingDetailsArray.get(0).getBookings().getNormalEBooking().getCompletedBooking().get(i).getEndTime());
                        contentValues.put("test_drive_booking_vehicle_number", tdBookingDetailsArray.get(0).getBookings().getNormalEBooking().getCompletedBooking().get(i).getVehicleNumber());
                        contentValues.put("test_drive_booking_location", tdBookingDetailsArray.get(0).getBookings().getNormalEBooking().getCompletedBooking().get(i).getAddress());
                        contentValues.put("test_drive_booking_status", tdBookingDetailsArray.get(0).getBookings().getNormalEBooking().getCompletedBooking().get(i).getStatus());
                        contentValues.put("test_drive_booking_model_code_dms", tdBookingDetailsArray.get(0).getBookings().getNormalEBooking().getCompletedBooking().get(i).getdMSModelCode());
                        contentValues.put("test_drive_booking_customer_name", tdBookingDetailsArray.get(0).getBookings().getNormalEBooking().getCompletedBooking().get(i).getName());
                        contentValues.put("test_drive_booking_dealer_code", tdBookingDetailsArray.get(0).getBookings().getNormalEBooking().getCompletedBooking().get(i).getDMSDealerCode());
                        contentValues.put("test_drive_booking_model_code", tdBookingDetailsArray.get(0).getBookings().getNormalEBooking().getCompletedBooking().get(i).getModelCode());
                        contentValues.put("test_drive_booking_location_type", tdBookingDetailsArray.get(0).getBookings().getNormalEBooking().getCompletedBooking().get(i).getLocationType());
                        contentValues.put("test_drive_booking_remark", tdBookingDetailsArray.get(0).getBookings().getNormalEBooking().getCompletedBooking().get(i).getRemark());
                        // No de-duplication is done here. A booking that appears in two lists is
                        // stored twice unless the table schema rejects it, in which case insert
                        // returns -1.
                        result = mSqLiteDatabase.insert("APP_TEST_DRIVE_BOOKING_LIST", null, contentValues);
                    }
                }
            }
        } catch (Exception e) {
            // Every failure, including casts, nulls in the object graph and database errors, is
            // logged and folded into a return value of 0.
            e.printStackTrace();
            // Resets any row id set by inserts that succeeded before the failure. Those rows
            // remain in the table.
            result = Long.valueOf(0);
        } finally {
            // Runs on every path, so the handle held in mSqLiteDatabase is closed when this method
            // returns.
            mSqLiteDatabase.close();
        }
        return result;
    }

}
