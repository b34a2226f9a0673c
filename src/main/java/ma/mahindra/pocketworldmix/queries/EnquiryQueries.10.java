package ma.mahindra.pocketworldmix.queries;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import ma.mahindra.pocketworldmix.beans.databasebeans.InsuranceDetails;

/**
 * Class to encapsulate table operations on all the tables for local DB
 */
public class EnquiryQueries<T> {

    private SQLiteDatabase mSqLiteDatabase;
    private Context mContext;

    public InsuranceDetails getInsuranceDetails(String enquiryID)
    {
        InsuranceDetails insuranceDetails = new InsuranceDetails();
        MasterSyncQueries masterSyncQueries = new MasterSyncQueries<>(mContext);
        try
        {
            // The database is opened lazily on first use and then reused by later calls on this
            // instance.
            if (mSqLiteDatabase == null)
                openDatabase();
            String query = "SELECT * FROM APP_INSURANCE_DETAILS_TABLE WHERE id_status = 'OFF' AND enquiry_id = ?";
            Cursor cursor = mSqLiteDatabase.rawQuery(query, new String[]{String.valueOf(enquiryID)});
            // Only rows still marked 'OFF' match. With no match the caller gets an empty
            // InsuranceDetails, not null; null comes back only when an exception is caught.
            if (cursor != null && cursor.getCount() > 0)
            {
                // Only the first matching row is read, even if several rows share this enquiry_id.
                cursor.moveToFirst();
                insuranceDetails.setAddons(cursor.getString(cursor.getColumnIndex("addons")));
                insuranceDetails.setEBMinsuranceApplicationID(cursor.getString(cursor.getColumnIndex("ebm_insurance_application")));
                insuranceDetails.setIDVvalue(cursor.getString(cursor.getColumnIndex("idv_value")));
                insuranceDetails.setInsuranceStatus(cursor.getString(cursor.getColumnIndex("insurance_status")));
                insuranceDetails.setInsuranceTenure(cursor.getString(cursor.getColumnIndex("insurance_tenure")));
                insuranceDetails.setInsurerName(cursor.getString(cursor.getColumnIndex("insurer_name")));
                insuranceDetails.setPremiumAmountPayable(cursor.getString(cursor.getColumnIndex("premium_amount_payable")));
                insuranceDetails.setPremiumDiscount(cursor.getString(cursor.getColumnIndex("premium_discount")));
                insuranceDetails.setRegistrationLocation(cursor.getString(cursor.getColumnIndex("registration_location")));
                // This replaces the insurer name set above with the value looked up in
                // MASTER_INSURANCE for the stored insurer_name, so the returned object carries
                // that looked-up value, not the raw column.
                insuranceDetails.setInsurerName(masterSyncQueries.getCodeFromNameForAll("MASTER_INSURANCE","insuranceCode","insuranceDesc",cursor.getString(cursor.getColumnIndex("insurer_name"))));
                cursor.close();
            }
            return insuranceDetails;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * This returns the count of rows updated, or 0 when nothing matched or an exception was
     * caught.
     */
    public long updateFinanceStatus(String enquiryID, String serverDate) {
        try {
            if (mSqLiteDatabase == null)
                openDatabase();
            ContentValues values = new ContentValues();
            values.put("fd_status", "ON");
            // This checks for an 'OFF' row first, so the update runs only when one exists;
            // otherwise 0 is returned.
            Cursor cursor = mSqLiteDatabase.query("APP_FINANCE_DETAILS_TABLE", new String[]{"enquiry_id", "fd_status"}, "enquiry_id = ? AND fd_status = ?", new String[]{enquiryID, "OFF"}, null, null, null);
            long returnValue = 0;
            if (cursor != null && cursor.getCount() > 0) {
                // The result is the number of rows moved from 'OFF' to 'ON'. Calling this again
                // for the same enquiry returns 0, because no 'OFF' row is left.
                returnValue = mSqLiteDatabase.update("APP_FINANCE_DETAILS_TABLE", values, "enquiry_id = ? AND fd_status = ?", new String[]{enquiryID, "OFF"});
            }
            cursor.close();
            return returnValue;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public long updateInsuranceStatus(String enquiryID, String serverDate) {

        try {
            if (mSqLiteDatabase == null)
                openDatabase();
            ContentValues values = new ContentValues();
            values.put("id_status", "ON");
            // This mirrors updateFinanceStatus, but works on id_status in the insurance table.
            Cursor cursor = mSqLiteDatabase.query("APP_INSURANCE_DETAILS_TABLE", new String[]{"enquiry_id", "id_status"}, "enquiry_id = ? AND id_status = ?", new String[]{enquiryID, "OFF"}, null, null, null);
            long returnValue = 0;
            if (cursor != null && cursor.getCount() > 0) {
                returnValue = mSqLiteDatabase.update("APP_INSURANCE_DETAILS_TABLE", values, "enquiry_id = ? AND id_status = ?", new String[]{enquiryID, "OFF"});
            }
            cursor.close();
            return returnValue;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }
}
