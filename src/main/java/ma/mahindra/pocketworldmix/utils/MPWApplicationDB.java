/*
 * Creates, seeds, migrates and manages the app's single SQLite database file, MPW.db. Callers
 * reach it through getInstance, which builds one helper per process and records the file path that
 * the file utilities later read. SQLiteOpenHelper decides which hook runs when the database is
 * first opened: onCreate for a new file, or onUpgrade when the stored version is below
 * DATABASE_VERSION. In onCreate the table DDL runs before the insert helper that fills each table.
 * onUpgrade picks one branch by the old and new version pair and may call itself to chain later
 * steps. The CREATE strings at the end hold the full current layout that those steps bring older
 * files up to.
 */
package ma.mahindra.pocketworldmix.utils;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Extends SQLiteOpenHelper, so no table exists until the first getWritableDatabase or
 * getReadableDatabase call triggers onCreate or onUpgrade. The framework wraps that hook in one
 * transaction, so an SQL error thrown from it rolls the whole step back and leaves the stored
 * version unchanged.
 */
public class MPWApplicationDB extends SQLiteOpenHelper {
    // Schema version; onUpgrade() migrates databases created with older versions.
    private static final int DATABASE_VERSION = 21;
    /**
     * Process-wide instance, written only inside the synchronized getInstance; it stays null until
     * the first call and is never reset here.
     */
    private static MPWApplicationDB mpwApplicationDB;
    /**
     * Absolute path of MPW.db inside the app's database folder. It is static but filled only when
     * an instance is built, so backupDatabase, updateDB, db_delete and checkDbVersion, all
     * instance methods, always find it set.
     */
    private static String DATABASE_PATH;
    private static final String LOG_TAG = "MPWApplicationDB";
    /**
     * Context from the first getInstance call; backupDatabase uses it for the private files folder
     * and onUpgrade uses it to build MPWSharedPref.
     */
    private Context mContext;

    /**
     * Private so that getInstance is the only way to get a helper. The super call only records the
     * file name and version; it does not open or create the file.
     */
    private MPWApplicationDB(Context context) {
        super(context, "MPW.db", null, DATABASE_VERSION);
        DATABASE_PATH = context.getDatabasePath("MPW.db").getPath();
        mContext = context;
    }

    /**
     * Synchronized on the class, so two threads calling at once cannot build two helpers. The
     * context passed on the first call is kept for the life of the process, and contexts passed on
     * later calls are ignored.
     */
    public static synchronized MPWApplicationDB getInstance(Context context) {
        if (mpwApplicationDB == null) {
            mpwApplicationDB = new MPWApplicationDB(context);
            // Repeats the constructor's assignment with the same context, so the path value does
            // not change.
            DATABASE_PATH = context.getDatabasePath("MPW.db").getPath();
        }
        return mpwApplicationDB;
    }

    /**
     * Runs once, when SQLiteOpenHelper finds a file with no version. Order matters: each insert
     * helper must come after the CREATE for its table, e.g. insertDummyOccupationType needs
     * MASTER_OCCUPATION from QUERY_OCCUPATION_TYPE_TABLE. Every CREATE here uses 'if not exists',
     * so onUpgrade's fallback branch can call this method on a file whose undropped tables are
     * still present.
     */
    @Override
    public void onCreate(SQLiteDatabase mSQLiteDatabase) {

        // The CREATE strings used here already contain every column the upgrade steps add, such as
        // evaluation_date and iBuyFlag in APP_ENQUIRY_TABLE, so a new install gets the version-21
        // layout with no ALTER statements.
        mSQLiteDatabase.execSQL(CREATE_MODEL_WISE_CUSTOMER);
        mSQLiteDatabase.execSQL(CREATE_TABLE_ENQUIRY);
        mSQLiteDatabase.execSQL(CREATE_OWNED_DETAILS_TABLE);
        mSQLiteDatabase.execSQL(CREATE_CONSIDERATION_DETAILS_TABLE);
        mSQLiteDatabase.execSQL(CREATE_EXCHANGE_VEHICLE_DETAILS);
        mSQLiteDatabase.execSQL(FOLLOW_UP_DETAILS);
        mSQLiteDatabase.execSQL(CREATE_TESTDRIVE_FFEDBACK_TABLE);
        mSQLiteDatabase.execSQL(CREATE_TESTDRIVE_FFEDBACK_ATTRIBUTES);
        mSQLiteDatabase.execSQL(CREATE_TABLE_APP_TESTDRIVE_DETAILS);
        mSQLiteDatabase.execSQL(CREATE_TESTDRIVE_CANCELLATION_REASON);
        mSQLiteDatabase.execSQL(CREATE_KVPAIR_TABLE);
        mSQLiteDatabase.execSQL(CREATE_QUICKE_TO_NORMALE_STATUS);
        // The master insurance, finance details and insurance details tables, like the
        // cancellation reason, quick-to-normal status and corp category tables, are created here
        // and again at the start of every onUpgrade call.
        mSQLiteDatabase.execSQL(QUERY_TABLE_MASTER_INSURANCE);
        mSQLiteDatabase.execSQL(CREATE_TABLE_FINANCE_DETAILS);
        mSQLiteDatabase.execSQL(CREATE_TABLE_INSURANCE_TABLE);
        mSQLiteDatabase.execSQL(QUERY_ENQUIRY_TYPE_TABLE);
        mSQLiteDatabase.execSQL(QUERY_ENQUIRY_SOURCE_TABLE);
        // MODELGROUP_VARIENT is created with fuelType already present; the 21 upgrade step adds
        // that column only to older files.
        mSQLiteDatabase.execSQL(QUERY_INTEREDTED_MODEL_TABLE);
        mSQLiteDatabase.execSQL(QUERY_OWNED_VEHICLE_TABLE);
        mSQLiteDatabase.execSQL(QUERY_CUSTOMER_TYPE_TABLE);
        mSQLiteDatabase.execSQL(QUERY_OCCUPATION_TYPE_TABLE);
        mSQLiteDatabase.execSQL(QUERY_CUSTOMER_AGE_TABLE);
        mSQLiteDatabase.execSQL(QUERY_LIKELY_PURCHASE_TABLE);
        mSQLiteDatabase.execSQL(QUERY_CONSIDERATION_SETS_TABLE);
        mSQLiteDatabase.execSQL(QUERY_FOLLOW_UP_ACTION_TYPE_TABLE);
        mSQLiteDatabase.execSQL(QUERY_FOLLOW_UP_PURPOSE_TABLE);
        mSQLiteDatabase.execSQL(QUERY_FOLLOW_UP_RESPONSE_TABLE);
        mSQLiteDatabase.execSQL(QUERY_FOLLOW_UP_TYPE_TABLE);
        mSQLiteDatabase.execSQL(QUERY_FOLLOW_UP_LOST_REMARKS_TABLE);
        mSQLiteDatabase.execSQL(QUERY_IMAGES_TABLE);
        mSQLiteDatabase.execSQL(QUERY_TABLE_TD_MG_TO_RELEASE_MAP);
        mSQLiteDatabase.execSQL(QUERY_TABLE_TD_RELEASE_TO_QUESTION_MAP);
        mSQLiteDatabase.execSQL(QUERY_CREATE_CAMPAIGN_EVENT_MASTER);
        // From here on each DDL string is logged after execSQL returns; a failing statement throws
        // before its log line, so the last logged statement shows how far creation got.
        Log.v(LOG_TAG, "QUERY_CREATE_CAMPAIGN_EVENT_MASTER : " + QUERY_CREATE_CAMPAIGN_EVENT_MASTER);
        mSQLiteDatabase.execSQL(QUERY_TABLE_GENDER_MASTER);
        Log.v(LOG_TAG, "QUERY_TABLE_GENDER_MASTER : " + QUERY_TABLE_GENDER_MASTER);
        mSQLiteDatabase.execSQL(QUERY_TABLE_MASTER_USAGE_TYPE);
        Log.v(LOG_TAG, "QUERY_TABLE_MASTER_USAGE_TYPE : " + QUERY_TABLE_MASTER_USAGE_TYPE);
        mSQLiteDatabase.execSQL(QUERY_TABLE_MASTER_WHO_DRIVES);
        Log.v(LOG_TAG, "QUERY_TABLE_MASTER_WHO_DRIVES : " + QUERY_TABLE_MASTER_WHO_DRIVES);
        mSQLiteDatabase.execSQL(QUERY_TABLE_KMS_TRAVEL_DAILY);
        Log.v(LOG_TAG, "QUERY_TABLE_KMS_TRAVEL_DAILY : " + QUERY_TABLE_KMS_TRAVEL_DAILY);
        mSQLiteDatabase.execSQL(QUERY_TABLE_FLEET_SIZE);
        Log.v(LOG_TAG, "QUERY_TABLE_FLEET_SIZE : " + QUERY_TABLE_FLEET_SIZE);
        mSQLiteDatabase.execSQL(QUERY_TABLE_LOAD_CARRIED);
        Log.v(LOG_TAG, "QUERY_TABLE_LOAD_CARRIED : " + QUERY_TABLE_LOAD_CARRIED);
        mSQLiteDatabase.execSQL(QUERY_TABLE_MASTER_USAGE_AREA);
        Log.v(LOG_TAG, "QUERY_TABLE_MASTER_USAGE_AREA : " + QUERY_TABLE_MASTER_USAGE_AREA);
        mSQLiteDatabase.execSQL(QUERY_TABLE_MASTER_PROSPECT_APPLICATION);
        Log.v(LOG_TAG, "QUERY_TABLE_MASTER_PROSPECT_APPLICATION : " + QUERY_TABLE_MASTER_PROSPECT_APPLICATION);
        mSQLiteDatabase.execSQL(QUERY_TABLE_MASTER_APPLICATION_TYPE);
        Log.v(LOG_TAG, "QUERY_TABLE_MASTER_APPLICATION_TYPE : " + QUERY_TABLE_MASTER_APPLICATION_TYPE);
        mSQLiteDatabase.execSQL(QUERY_OTF_FOLLOW_UP_TYPE_TABLE);
        Log.v(LOG_TAG, "QUERY_OTF_FOLLOW_UP_TYPE_TABLE : " + QUERY_OTF_FOLLOW_UP_TYPE_TABLE);
        mSQLiteDatabase.execSQL(QUERY_MASTER_SALE_TYPE_TABLE);
        Log.v(LOG_TAG, "QUERY_MASTER_SALE_TYPE_TABLE : " + QUERY_MASTER_SALE_TYPE_TABLE);
        mSQLiteDatabase.execSQL(QUERY_MASTER_PRICE_TYPE_TABLE);
        Log.v(LOG_TAG, "QUERY_MASTER_PRICE_TYPE_TABLE : " + QUERY_MASTER_PRICE_TYPE_TABLE);
        mSQLiteDatabase.execSQL(QUERY_MASTER_RELATIONSHIP_TABLE);
        Log.v(LOG_TAG, "QUERY_MASTER_RELATIONSHIP_TABLE : " + QUERY_MASTER_RELATIONSHIP_TABLE);
        mSQLiteDatabase.execSQL(QUERY_MASTER_PAYMENT_MODE_TABLE);
        Log.v(LOG_TAG, "QUERY_MASTER_PAYMENT_MODE_TABLE : " + QUERY_MASTER_PAYMENT_MODE_TABLE);
        mSQLiteDatabase.execSQL(QUERY_APP_QUOTATION_DETAIL_TABLE);
        Log.v(LOG_TAG, "QUERY_APP_QUOTATION_DETAIL_TABLE : " + QUERY_APP_QUOTATION_DETAIL_TABLE);
        mSQLiteDatabase.execSQL(QUERY_APP_E_BOOKING_TABLE);
        Log.v(LOG_TAG, "QUERY_APP_E_BOOKING_TABLE : " + QUERY_APP_E_BOOKING_TABLE);
        mSQLiteDatabase.execSQL(QUERY_APP_FI_DONE_TABLE);
        Log.v(LOG_TAG, "QUERY_APP_E_BOOKING_TABLE : " + QUERY_APP_FI_DONE_TABLE);
        mSQLiteDatabase.execSQL(QUERY_TABLE_MASTER_FAMILY_SIZE);
        Log.v(LOG_TAG, "QUERY_TABLE_MASTER_FAMILY_SIZE : " + QUERY_TABLE_MASTER_FAMILY_SIZE);
        mSQLiteDatabase.execSQL(QUERY_MASTER_NOOF_CARS_OWNED);
        Log.v(LOG_TAG, "QUERY_MASTER_NOOF_CARS_OWNED : " + QUERY_MASTER_NOOF_CARS_OWNED);
        mSQLiteDatabase.execSQL(QUERY_TABLE_MASTER_FINANCER_DETAILS);
        Log.v(LOG_TAG, "QUERY_TABLE_MASTER_FINANCER_DETAILS : " + QUERY_TABLE_MASTER_FINANCER_DETAILS);
        mSQLiteDatabase.execSQL(QUERY_MASTER_FOLLOWUP_OTF_PURPOSE_TABLE);
        Log.v(LOG_TAG, "QUERY_MASTER_FOLLOWUP_OTF_PURPOSE_TABLE : " + QUERY_MASTER_FOLLOWUP_OTF_PURPOSE_TABLE);
        mSQLiteDatabase.execSQL(QUERY_MASTER_FOLLOWP_OTF_RESPONSE_TYPE_TABLE);
        Log.v(LOG_TAG, "QUERY_MASTER_FOLLOWP_OTF_RESPONSE_TYPE_TABLE : " + QUERY_MASTER_FOLLOWP_OTF_RESPONSE_TYPE_TABLE);
        mSQLiteDatabase.execSQL(QUERY_MASTER_PERSONA_DETAILS_TABLE);
        Log.v(LOG_TAG, "QUERY_MASTER_PERSONA_DETAILS_TABLE : " + QUERY_MASTER_PERSONA_DETAILS_TABLE);
        mSQLiteDatabase.execSQL(QUERY_MASTER_CORP_CATEGORY);

        // Seeds eight occupation rows into the table created above; the table has no key, so this
        // must run only once per table.
        insertDummyOccupationType(mSQLiteDatabase);

        /* Enquiry Type Master - Hardcoded */
        insertDummyEnquiryType(mSQLiteDatabase);
        insertDummyResponseType(mSQLiteDatabase);  // insert Follow up Response Type master data

        /* Follow up Type Master - Hardcoded */
        insertDummyFollowUpType(mSQLiteDatabase);

        /* OTF Follow up Type Master - Hardcoded */
        insertDummyOTFFollowUpType(mSQLiteDatabase);

        // These seeds run after all their tables exist, and none of them checks for existing rows,
        // so each table gets exactly one set when it is new. The only other caller of a seed
        // helper is onUpgrade, which drops and recreates MASTER_SALE_TYPE before calling
        // insertDummySaleType.
        insertDummyGenderMaster(mSQLiteDatabase);
        insertDummyUsageTypeMaster(mSQLiteDatabase);
        insertDummyWhoDrivesMaster(mSQLiteDatabase);
        insertApplicationTypeMaster(mSQLiteDatabase);
        insertDummyKMSTravelledDailyMaster(mSQLiteDatabase);
        insertDummyFleetSizeMaster(mSQLiteDatabase);
        insertDummyLoadCarriedMaster(mSQLiteDatabase);

        /* Sale Type - Hardcoded */
        insertDummySaleType(mSQLiteDatabase);
        insertDummyPriceType(mSQLiteDatabase);
        insertDummyRelationshipType(mSQLiteDatabase);
        insertDummyPaymentModeType(mSQLiteDatabase);
        // MASTER_TD_FEEDBACK_RATING and the state, district, tehsil and pincode masters below are
        // created without seed rows.
        mSQLiteDatabase.execSQL(QUERY_TEST_DRIVE_FEEDBACK_TABLE);
        // The location masters are linked only by shared code values, with no declared foreign
        // keys: STAT_CD in state, district and pincode, and DIST_CD in district, tehsil and
        // pincode.
        mSQLiteDatabase.execSQL(QUERY_CREATE_MASTER_STATE);
        Log.v(LOG_TAG, "QUERY_CREATE_MASTER_STATE : " + QUERY_CREATE_MASTER_STATE);
        mSQLiteDatabase.execSQL(QUERY_CREATE_MASTER_DIST);
        Log.v(LOG_TAG, "QUERY_CREATE_MASTER_DIST : " + QUERY_CREATE_MASTER_DIST);
        mSQLiteDatabase.execSQL(QUERY_CREATE_MASTER_TEHSIL);
        Log.v(LOG_TAG, "QUERY_CREATE_MASTER_TEHSIL : " + QUERY_CREATE_MASTER_TEHSIL);
        mSQLiteDatabase.execSQL(QUERY_CREATE_MASTER_PINCODE);
        Log.v(LOG_TAG, "QUERY_CREATE_MASTER_PINCODE : " + QUERY_CREATE_MASTER_PINCODE);
        mSQLiteDatabase.execSQL(QUERY_TABLE_COM_MASTER_INTERESTED);
        Log.v(LOG_TAG, "QUERY_TABLE_COM_MASTER_INTERESTED : " + QUERY_TABLE_COM_MASTER_INTERESTED);
        mSQLiteDatabase.execSQL(QUERY_TABLE_COM_MASTER_OWNED);
        Log.v(LOG_TAG, "QUERY_TABLE_COM_MASTER_OWNED : " + QUERY_TABLE_COM_MASTER_OWNED);
        mSQLiteDatabase.execSQL(QUERY_CREATE_EXCHANGE_TABLE);
        Log.v(LOG_TAG, "QUERY_CREATE_EXCHANGE_TABLE : " + QUERY_CREATE_EXCHANGE_TABLE);
        mSQLiteDatabase.execSQL(QUERY_CREATE_MASTER_APPTYP_TO_APP_MAP);
        Log.v(LOG_TAG, "QUERY_CREATE_MASTER_APPTYP_TO_APP_MAP : " + QUERY_CREATE_MASTER_APPTYP_TO_APP_MAP);
        mSQLiteDatabase.execSQL(QUERY_CREATE_MASTER_MITRA_DETAILS);
        Log.v(LOG_TAG, "QUERY_CREATE_MASTER_MITRA_DETAILS : " + QUERY_CREATE_MASTER_MITRA_DETAILS);
        mSQLiteDatabase.execSQL(QUERY_CREATE_MASTER_CORPORATE_DETAILS);
        Log.v(LOG_TAG, "QUERY_CREATE_MASTER_CORPORATE_DETAILS : " + QUERY_CREATE_MASTER_CORPORATE_DETAILS);
        mSQLiteDatabase.execSQL(QUERY_CREATE_MASTER_LEAD_TYPE_SORC_MAP);
        Log.v(LOG_TAG, "QUERY_CREATE_MASTER_LEAD_TYPE_SORC_MAP : " + QUERY_CREATE_MASTER_LEAD_TYPE_SORC_MAP);
        // Must come after the CREATE for MASTER_LEAD_TYPE_SORC_MAP just above; it writes the 32
        // lead source rows.
        insertLeadTypeToSourceMap(mSQLiteDatabase);
        // This is the full APP_QUICK_ENQUIRY definition, with modelvariantcd and colorcd;
        // CREATE_TABLE_APP_QUICK_ENQUIRY, used by the 7/8 to 9 upgrade, lacks those two columns.
        mSQLiteDatabase.execSQL(QUERY_CREATE_TABLE_APP_QUICK_ENQUIRY);
        Log.v(LOG_TAG, "QUERY_CREATE_TABLE_APP_QUICK_ENQUIRY : " + QUERY_CREATE_TABLE_APP_QUICK_ENQUIRY);
        Log.v(LOG_TAG, "***** TABLES CREATED SUCCESFULLY !!! *****");
    }

    private void insertModelWiseCustomer(SQLiteDatabase mSQLiteDatabase) {
            mSQLiteDatabase.execSQL("INSERT INTO MODEL_WISE_CUSTOMER (customer_id, model_group_codes,model_descs,model_descvalue,model_activeind,model_manualentery) values('1','Y400','CODE3','Comparison between Y400 and Toyota Fortuner','Y','N')");
            mSQLiteDatabase.execSQL("INSERT INTO MODEL_WISE_CUSTOMER (customer_id, model_group_codes,model_descs,model_descvalue,model_activeind,model_manualentery) values('2','Y400','CODE6','Other','Y','N')");

    }

    /**
     * Two rows. The unplanned code here is 'UPL', while MASTER_OTF_FOLLOWP_TYPE below stores
     * 'UNPL' for the same description, so a code taken from one of these tables does not match the
     * other for unplanned.
     */
    private void insertDummyFollowUpType(SQLiteDatabase mSQLiteDatabase) throws RuntimeException {
        mSQLiteDatabase.execSQL("INSERT INTO MASTER_FOLLOWP_TYPE (Description, Code) values('Planned','PL')");
        mSQLiteDatabase.execSQL("INSERT INTO MASTER_FOLLOWP_TYPE (Description, Code) values('Unplanned','UPL')");
    }

    private void insertDummyOTFFollowUpType(SQLiteDatabase mSQLiteDatabase) throws RuntimeException {
        mSQLiteDatabase.execSQL("INSERT INTO MASTER_OTF_FOLLOWP_TYPE (Description, Code) values('Planned','PL')");
        mSQLiteDatabase.execSQL("INSERT INTO MASTER_OTF_FOLLOWP_TYPE (Description, Code) values('Unplanned','UNPL')");
    }

    /**
     * Three rows, all named 'SALE_TYPE' and active 'Y'. The 16, 17 and 18 upgrade branches also
     * call this right after dropping and recreating MASTER_SALE_TYPE, so on those paths the table
     * holds exactly these three rows.
     */
    private void insertDummySaleType(SQLiteDatabase mSQLiteDatabase) throws RuntimeException {
        mSQLiteDatabase.execSQL("INSERT INTO MASTER_SALE_TYPE (Name, Code, Description, ACTV_IND) values('SALE_TYPE', 'WSGST', 'Within State', 'Y')");
        mSQLiteDatabase.execSQL("INSERT INTO MASTER_SALE_TYPE (Name, Code, Description, ACTV_IND) values('SALE_TYPE', 'OSGST', 'Outside State', 'Y')");
        mSQLiteDatabase.execSQL("INSERT INTO MASTER_SALE_TYPE (Name, Code, Description, ACTV_IND) values('SALE_TYPE', 'WUGST', 'Within Union Territory', 'Y')");
    }

    /**
     * Ten rows sharing the Name 'PRIC_TYPE'. CST and HForm are stored inactive with ACTV_IND 'N',
     * which leaves eight active. Inactive rows stay in the table, so readers have to filter on
     * ACTV_IND themselves.
     */
    private void insertDummyPriceType(SQLiteDatabase mSQLiteDatabase) throws RuntimeException {
        mSQLiteDatabase.execSQL("INSERT INTO MASTER_PRICE_TYPE (Name, Code, Description, ACTV_IND) values('PRIC_TYPE', 'I/C', 'Individual/Corporate', 'Y')");
        mSQLiteDatabase.execSQL("INSERT INTO MASTER_PRICE_TYPE (Name, Code, Description, ACTV_IND) values('PRIC_TYPE', 'CSD', 'CSD Customer', 'Y')");
        mSQLiteDatabase.execSQL("INSERT INTO MASTER_PRICE_TYPE (Name, Code, Description, ACTV_IND) values('PRIC_TYPE', 'CHT', 'Charitable Trust', 'Y')");
        mSQLiteDatabase.execSQL("INSERT INTO MASTER_PRICE_TYPE (Name, Code, Description, ACTV_IND) values('PRIC_TYPE', 'GOV', 'Government', 'Y')");
        mSQLiteDatabase.execSQL("INSERT INTO MASTER_PRICE_TYPE (Name, Code, Description, ACTV_IND) values('PRIC_TYPE', 'TXI', 'Taxi', 'Y')");
        mSQLiteDatabase.execSQL("INSERT INTO MASTER_PRICE_TYPE (Name, Code, Description, ACTV_IND) values('PRIC_TYPE', 'CST', 'CST', 'N')");
        mSQLiteDatabase.execSQL("INSERT INTO MASTER_PRICE_TYPE (Name, Code, Description, ACTV_IND) values('PRIC_TYPE', 'CPC', 'CPC', 'Y')");
        mSQLiteDatabase.execSQL("INSERT INTO MASTER_PRICE_TYPE (Name, Code, Description, ACTV_IND) values('PRIC_TYPE', 'BSF', 'BSF', 'Y')");
        mSQLiteDatabase.execSQL("INSERT INTO MASTER_PRICE_TYPE (Name, Code, Description, ACTV_IND) values('PRIC_TYPE', 'SEZ', 'SEZ', 'Y')");
        mSQLiteDatabase.execSQL("INSERT INTO MASTER_PRICE_TYPE (Name, Code, Description, ACTV_IND) values('PRIC_TYPE', 'HForm', 'H-Form', 'N')");

    }

    /**
     * Sixteen relationship rows with one- or two-letter codes, all distinct within this list. The
     * table has no unique constraint, so that distinctness rests only on these inserts.
     */
    private void insertDummyRelationshipType(SQLiteDatabase mSQLiteDatabase) throws RuntimeException {
        mSQLiteDatabase.execSQL("INSERT INTO MASTER_RELATIONSHIP (Code, Description) values('S', 'Spouse')");
        mSQLiteDatabase.execSQL("INSERT INTO MASTER_RELATIONSHIP (Code, Description) values('SL', 'Son in Law')");
        mSQLiteDatabase.execSQL("INSERT INTO MASTER_RELATIONSHIP (Code, Description) values('ST', 'Sister')");
        mSQLiteDatabase.execSQL("INSERT INTO MASTER_RELATIONSHIP (Code, Description) values('PR', 'Proprietorship')");
        mSQLiteDatabase.execSQL("INSERT INTO MASTER_RELATIONSHIP (Code, Description) values('PA', 'Partnership')");
        mSQLiteDatabase.execSQL("INSERT INTO MASTER_RELATIONSHIP (Code, Description) values('NR', 'No Relation')");
        mSQLiteDatabase.execSQL("INSERT INTO MASTER_RELATIONSHIP (Code, Description) values('ML', 'Mother in Law')");
        mSQLiteDatabase.execSQL("INSERT INTO MASTER_RELATIONSHIP (Code, Description) values('M', 'Mother')");
        mSQLiteDatabase.execSQL("INSERT INTO MASTER_RELATIONSHIP (Code, Description) values('FL', 'Father in Law')");
        mSQLiteDatabase.execSQL("INSERT INTO MASTER_RELATIONSHIP (Code, Description) values('F', 'Father')");
        mSQLiteDatabase.execSQL("INSERT INTO MASTER_RELATIONSHIP (Code, Description) values('ER', 'Employer')");
        mSQLiteDatabase.execSQL("INSERT INTO MASTER_RELATIONSHIP (Code, Description) values('EM', 'Employee')");
        mSQLiteDatabase.execSQL("INSERT INTO MASTER_RELATIONSHIP (Code, Description) values('DL', 'Daughter in Law')");
        mSQLiteDatabase.execSQL("INSERT INTO MASTER_RELATIONSHIP (Code, Description) values('C', 'Children')");
        mSQLiteDatabase.execSQL("INSERT INTO MASTER_RELATIONSHIP (Code, Description) values('BH', 'Brother')");
        mSQLiteDatabase.execSQL("INSERT INTO MASTER_RELATIONSHIP (Code, Description) values('SE', 'Self')");

    }

    /**
     * Four rows. 'C' here is Cash, while in MASTER_USAGE_TYPE 'C' is Commercial and in
     * MASTER_WHO_DRIVES it is Driver, so a code only has meaning together with its table.
     */
    private void insertDummyPaymentModeType(SQLiteDatabase mSQLiteDatabase) throws RuntimeException {
        mSQLiteDatabase.execSQL("INSERT INTO MASTER_PAYMENT_MODE (Code, Description) values('C', 'Cash')");
        mSQLiteDatabase.execSQL("INSERT INTO MASTER_PAYMENT_MODE (Code, Description) values('CH', 'Cheque')");
        mSQLiteDatabase.execSQL("INSERT INTO MASTER_PAYMENT_MODE (Code, Description) values('DD', 'DD')");
        mSQLiteDatabase.execSQL("INSERT INTO MASTER_PAYMENT_MODE (Code, Description) values('PO', 'PO')");
    }

    /**
     * The four codes stored here, WLK, TEL, FLD and INT, are the same values
     * insertLeadTypeToSourceMap writes into lead_sorc, so the two tables can be joined on that
     * code.
     */
    private void insertDummyEnquiryType(SQLiteDatabase mSQLiteDatabase) throws RuntimeException {
        mSQLiteDatabase.execSQL("INSERT INTO MASTER_ENQUIRY_TYPE (Code, Description) values('WLK','Walk-in')");
        mSQLiteDatabase.execSQL("INSERT INTO MASTER_ENQUIRY_TYPE (Code, Description) values('TEL','Telephone')");
        mSQLiteDatabase.execSQL("INSERT INTO MASTER_ENQUIRY_TYPE (Code, Description) values('FLD', 'Field')");
        mSQLiteDatabase.execSQL("INSERT INTO MASTER_ENQUIRY_TYPE (Code, Description) values('INT','Online Portals')");
    }

    /**
     * Eight rows with non-contiguous text codes. Ordering by Code sorts them as strings, '1', '2',
     * '48', '50', '51', '52', '6', '7', so '48' comes before '6' unless the query casts Code to a
     * number.
     */
    private void insertDummyOccupationType(SQLiteDatabase mSQLiteDatabase) throws RuntimeException {
        // The column list puts Description before Code, and values bind by that list, so the
        // table's Code-first column order does not matter.
        mSQLiteDatabase.execSQL("INSERT INTO MASTER_OCCUPATION (Description, Code) values('Salaried-Private','1')");
        mSQLiteDatabase.execSQL("INSERT INTO MASTER_OCCUPATION (Description, Code) values('Self-Employed Pro','2')");
        mSQLiteDatabase.execSQL("INSERT INTO MASTER_OCCUPATION (Description, Code) values('Salaried-Others','6')");
        mSQLiteDatabase.execSQL("INSERT INTO MASTER_OCCUPATION (Description, Code) values('Business','7')");
        mSQLiteDatabase.execSQL("INSERT INTO MASTER_OCCUPATION (Description, Code) values('Salaried Govt/PSU','48')");
        mSQLiteDatabase.execSQL("INSERT INTO MASTER_OCCUPATION (Description, Code) values('Agri-based','50')");
        mSQLiteDatabase.execSQL("INSERT INTO MASTER_OCCUPATION (Description, Code) values('Housewife','51')");
        mSQLiteDatabase.execSQL("INSERT INTO MASTER_OCCUPATION (Description, Code) values('Student','52')");
    }

    /**
     * Six response rows with codes from '10' to '26', inserted out of numeric order, with '14'
     * last.
     */
    private void insertDummyResponseType(SQLiteDatabase mSQLiteDatabase) throws RuntimeException {
        mSQLiteDatabase.execSQL("INSERT INTO MASTER_FOLLOWP_RESPONSE_TYPE (Description, Code) values('Busy. Asked to call later','10')");
        mSQLiteDatabase.execSQL("INSERT INTO MASTER_FOLLOWP_RESPONSE_TYPE (Description, Code) values('Didn\u2019t answer','11')");
        mSQLiteDatabase.execSQL("INSERT INTO MASTER_FOLLOWP_RESPONSE_TYPE (Description, Code) values('Not decided yet on the purchase. Call back later','12')");
        mSQLiteDatabase.execSQL("INSERT INTO MASTER_FOLLOWP_RESPONSE_TYPE (Description, Code) values('Already bought another car','25')");
        mSQLiteDatabase.execSQL("INSERT INTO MASTER_FOLLOWP_RESPONSE_TYPE (Description, Code) values('Bought a different Mahindra Car','26')");
        mSQLiteDatabase.execSQL("INSERT INTO MASTER_FOLLOWP_RESPONSE_TYPE (Description, Code) values('Other','14')");

    }

    /**
     * Three rows, including 'NA', whose code is the same as its description.
     */
    private void insertDummyGenderMaster(SQLiteDatabase mSQLiteDatabase) throws RuntimeException {
        mSQLiteDatabase.execSQL("INSERT INTO MASTER_GENDER (Description, Code) values('Male','M')");
        mSQLiteDatabase.execSQL("INSERT INTO MASTER_GENDER (Description, Code) values('Female','F')");
        mSQLiteDatabase.execSQL("INSERT INTO MASTER_GENDER (Description, Code) values('NA','NA')");
    }

    private void insertDummyUsageTypeMaster(SQLiteDatabase mSQLiteDatabase) throws RuntimeException {
        mSQLiteDatabase.execSQL("INSERT INTO MASTER_USAGE_TYPE (Description, Code) values('Commercial','C')");
        mSQLiteDatabase.execSQL("INSERT INTO MASTER_USAGE_TYPE (Description, Code) values('Personal','P')");
    }

    /**
     * 'Driver' is stored with code 'C', not with its initial letter.
     */
    private void insertDummyWhoDrivesMaster(SQLiteDatabase mSQLiteDatabase) throws RuntimeException {
        mSQLiteDatabase.execSQL("INSERT INTO MASTER_WHO_DRIVES (Description, Code) values('Driver','C')");
        mSQLiteDatabase.execSQL("INSERT INTO MASTER_WHO_DRIVES (Description, Code) values('Self','S')");
    }

    /**
     * Each code is the upper end of its range: '0-49' is stored as '49' and '50-99' as '99'. The
     * open range '>=200' has no upper end and gets '250'. As text these codes sort '199', '250',
     * '49', '99', so a numeric order needs a cast such as CAST(Code AS INTEGER).
     */
    private void insertDummyKMSTravelledDailyMaster(SQLiteDatabase mSQLiteDatabase) throws RuntimeException {
        mSQLiteDatabase.execSQL("INSERT INTO MASTER_KMS_TRAVEL_DAILY (Description, Code) values('0-49','49')");
        mSQLiteDatabase.execSQL("INSERT INTO MASTER_KMS_TRAVEL_DAILY (Description, Code) values('50-99','99')");
        mSQLiteDatabase.execSQL("INSERT INTO MASTER_KMS_TRAVEL_DAILY (Description, Code) values('100-199','199')");
        mSQLiteDatabase.execSQL("INSERT INTO MASTER_KMS_TRAVEL_DAILY (Description, Code) values('>=200','250')");
    }

    private void insertDummyFleetSizeMaster(SQLiteDatabase mSQLiteDatabase) throws RuntimeException {
        mSQLiteDatabase.execSQL("INSERT INTO MASTER_FLEET_SIZE (Description, Code) values('0 \u2013 5','5')");
        mSQLiteDatabase.execSQL("INSERT INTO MASTER_FLEET_SIZE (Description, Code) values('6 \u2013 10','10')");
        mSQLiteDatabase.execSQL("INSERT INTO MASTER_FLEET_SIZE (Description, Code) values('> 10','15')");
    }

    /**
     * Upper-bound codes again: '0-499' as '499' through '1000-1499' as '1499', and the open range
     * '>=1500' as '1750'.
     */
    private void insertDummyLoadCarriedMaster(SQLiteDatabase mSQLiteDatabase) throws RuntimeException {
        mSQLiteDatabase.execSQL("INSERT INTO MASTER_LOAD_CARRIED (Description, Code) values('0-499','499')");
        mSQLiteDatabase.execSQL("INSERT INTO MASTER_LOAD_CARRIED (Description, Code) values('500-999','999')");
        mSQLiteDatabase.execSQL("INSERT INTO MASTER_LOAD_CARRIED (Description, Code) values('1000-1499','1499')");
        mSQLiteDatabase.execSQL("INSERT INTO MASTER_LOAD_CARRIED (Description, Code) values('>=1500','1750')");
    }

    /**
     * Six rows, three under segment 'LOAD' and three under 'PASSENGER'; this table's columns are
     * segment, app_type_code and app_type, not the Code and Description pair most masters use.
     */
    private void insertApplicationTypeMaster(SQLiteDatabase mSQLiteDatabase) throws RuntimeException {
        mSQLiteDatabase.execSQL("INSERT INTO MASTER_APPLICATION_TYPE (segment, app_type_code, app_type) values('LOAD','CIL','CORPORATE & INSTITUTIONAL LOAD')");
        mSQLiteDatabase.execSQL("INSERT INTO MASTER_APPLICATION_TYPE (segment, app_type_code, app_type) values('LOAD','CPTV','CAPTIVE')");
        mSQLiteDatabase.execSQL("INSERT INTO MASTER_APPLICATION_TYPE (segment, app_type_code, app_type) values('LOAD','MLO','MLO')");
        mSQLiteDatabase.execSQL("INSERT INTO MASTER_APPLICATION_TYPE (segment, app_type_code, app_type) values('PASSENGER','CORPRT','CORPORATE & INSTITUTIONAL')");
        mSQLiteDatabase.execSQL("INSERT INTO MASTER_APPLICATION_TYPE (segment, app_type_code, app_type) values('PASSENGER','COMCL','COMMERCIAL')");
        mSQLiteDatabase.execSQL("INSERT INTO MASTER_APPLICATION_TYPE (segment, app_type_code, app_type) values('PASSENGER','PRSNL','PERSONAL')");
    }

    /**
     * Public and called by neither onCreate nor onUpgrade, so MASTER_TD_RELEASE_TO_QUESTION_MAP
     * starts empty in a new file. Each call appends thirteen rows, questions '1' to '13' for
     * release '001'. The table has no key, so a second call adds a second copy.
     */
    public void insertTDRELEASETOQUESTIONMAP(SQLiteDatabase mSQLiteDatabase) throws RuntimeException {
        mSQLiteDatabase.execSQL("INSERT INTO MASTER_TD_RELEASE_TO_QUESTION_MAP (QuestionNo, Description, ReleaseNo) values('1','Looks','001')");
        mSQLiteDatabase.execSQL("INSERT INTO MASTER_TD_RELEASE_TO_QUESTION_MAP (QuestionNo, Description, ReleaseNo) values('2','Interior','001')");
        mSQLiteDatabase.execSQL("INSERT INTO MASTER_TD_RELEASE_TO_QUESTION_MAP (QuestionNo, Description, ReleaseNo) values('3','Pickup / Acceleration','001')");
        mSQLiteDatabase.execSQL("INSERT INTO MASTER_TD_RELEASE_TO_QUESTION_MAP (QuestionNo, Description, ReleaseNo) values('4','Driving Comfort','001')");
        mSQLiteDatabase.execSQL("INSERT INTO MASTER_TD_RELEASE_TO_QUESTION_MAP (QuestionNo, Description, ReleaseNo) values('5','Riding Comfort','001')");
        mSQLiteDatabase.execSQL("INSERT INTO MASTER_TD_RELEASE_TO_QUESTION_MAP (QuestionNo, Description, ReleaseNo) values('6','Seating Arrangement','001')");
        mSQLiteDatabase.execSQL("INSERT INTO MASTER_TD_RELEASE_TO_QUESTION_MAP (QuestionNo, Description, ReleaseNo) values('7','Gear Shifting','001')");
        mSQLiteDatabase.execSQL("INSERT INTO MASTER_TD_RELEASE_TO_QUESTION_MAP (QuestionNo, Description, ReleaseNo) values('8','Engine Performance','001')");
        mSQLiteDatabase.execSQL("INSERT INTO MASTER_TD_RELEASE_TO_QUESTION_MAP (QuestionNo, Description, ReleaseNo) values('9','Steerabilityt','001')");
        mSQLiteDatabase.execSQL("INSERT INTO MASTER_TD_RELEASE_TO_QUESTION_MAP (QuestionNo, Description, ReleaseNo) values('10','Braking','001')");
        mSQLiteDatabase.execSQL("INSERT INTO MASTER_TD_RELEASE_TO_QUESTION_MAP (QuestionNo, Description, ReleaseNo) values('11','Air Conditioning','001')");
        mSQLiteDatabase.execSQL("INSERT INTO MASTER_TD_RELEASE_TO_QUESTION_MAP (QuestionNo, Description, ReleaseNo) values('12','Stereo','001')");
        mSQLiteDatabase.execSQL("INSERT INTO MASTER_TD_RELEASE_TO_QUESTION_MAP (QuestionNo, Description, ReleaseNo) values('13','Fit & Finish','001')");

    }


    /**
     * Appends 32 active rows that map each lead source, the MASTER_ENQUIRY_TYPE codes, to an
     * Enquiry_Type code: 2 for INT, 14 for FLD, 4 for TEL and 12 for WLK. The table has no key, so
     * when rows may already exist the caller must clear it first, as the 7/8 to 9 upgrade does.
     */
    public void insertLeadTypeToSourceMap(SQLiteDatabase mSQLiteDatabase) throws RuntimeException {
        mSQLiteDatabase.execSQL("INSERT INTO MASTER_LEAD_TYPE_SORC_MAP( lead_sorc,Enquiry_Type,activeIndicator) values ('INT','OWS','Y')");
        mSQLiteDatabase.execSQL("INSERT INTO MASTER_LEAD_TYPE_SORC_MAP( lead_sorc,Enquiry_Type,activeIndicator) values ('INT','DWS','Y')");
        mSQLiteDatabase.execSQL("INSERT INTO MASTER_LEAD_TYPE_SORC_MAP( lead_sorc,Enquiry_Type,activeIndicator) values ('FLD','EVT','Y')");
        mSQLiteDatabase.execSQL("INSERT INTO MASTER_LEAD_TYPE_SORC_MAP( lead_sorc,Enquiry_Type,activeIndicator) values ('FLD','REF','Y')");
        mSQLiteDatabase.execSQL("INSERT INTO MASTER_LEAD_TYPE_SORC_MAP( lead_sorc,Enquiry_Type,activeIndicator) values ('FLD','NWP','Y')");
        mSQLiteDatabase.execSQL("INSERT INTO MASTER_LEAD_TYPE_SORC_MAP( lead_sorc,Enquiry_Type,activeIndicator) values ('FLD','TEV','Y')");
        mSQLiteDatabase.execSQL("INSERT INTO MASTER_LEAD_TYPE_SORC_MAP( lead_sorc,Enquiry_Type,activeIndicator) values ('FLD','DSA','Y')");
        mSQLiteDatabase.execSQL("INSERT INTO MASTER_LEAD_TYPE_SORC_MAP( lead_sorc,Enquiry_Type,activeIndicator) values ('FLD','GRM','Y')");
        mSQLiteDatabase.execSQL("INSERT INTO MASTER_LEAD_TYPE_SORC_MAP( lead_sorc,Enquiry_Type,activeIndicator) values ('FLD','MO','Y')");
        mSQLiteDatabase.execSQL("INSERT INTO MASTER_LEAD_TYPE_SORC_MAP( lead_sorc,Enquiry_Type,activeIndicator) values ('FLD','MP','Y')");
        mSQLiteDatabase.execSQL("INSERT INTO MASTER_LEAD_TYPE_SORC_MAP( lead_sorc,Enquiry_Type,activeIndicator) values ('FLD','MS','Y')");
        mSQLiteDatabase.execSQL("INSERT INTO MASTER_LEAD_TYPE_SORC_MAP( lead_sorc,Enquiry_Type,activeIndicator) values ('FLD','MT','Y')");
        mSQLiteDatabase.execSQL("INSERT INTO MASTER_LEAD_TYPE_SORC_MAP( lead_sorc,Enquiry_Type,activeIndicator) values ('FLD','WAP','Y')");
        mSQLiteDatabase.execSQL("INSERT INTO MASTER_LEAD_TYPE_SORC_MAP( lead_sorc,Enquiry_Type,activeIndicator) values ('FLD','UP','Y')");
        mSQLiteDatabase.execSQL("INSERT INTO MASTER_LEAD_TYPE_SORC_MAP( lead_sorc,Enquiry_Type,activeIndicator) values ('FLD','MB','Y')");
        mSQLiteDatabase.execSQL("INSERT INTO MASTER_LEAD_TYPE_SORC_MAP( lead_sorc,Enquiry_Type,activeIndicator) values ('FLD','MF','Y')");
        // TEL maps only to REF, NWP, TEV and UP, a subset of both the FLD and WLK lists.
        mSQLiteDatabase.execSQL("INSERT INTO MASTER_LEAD_TYPE_SORC_MAP( lead_sorc,Enquiry_Type,activeIndicator) values ('TEL','REF','Y')");
        mSQLiteDatabase.execSQL("INSERT INTO MASTER_LEAD_TYPE_SORC_MAP( lead_sorc,Enquiry_Type,activeIndicator) values ('TEL','NWP','Y')");
        mSQLiteDatabase.execSQL("INSERT INTO MASTER_LEAD_TYPE_SORC_MAP( lead_sorc,Enquiry_Type,activeIndicator) values ('TEL','TEV','Y')");
        mSQLiteDatabase.execSQL("INSERT INTO MASTER_LEAD_TYPE_SORC_MAP( lead_sorc,Enquiry_Type,activeIndicator) values ('TEL','UP','Y')");
        // The WLK rows repeat the FLD list without MB and MF.
        mSQLiteDatabase.execSQL("INSERT INTO MASTER_LEAD_TYPE_SORC_MAP( lead_sorc,Enquiry_Type,activeIndicator) values ('WLK','EVT','Y')");
        mSQLiteDatabase.execSQL("INSERT INTO MASTER_LEAD_TYPE_SORC_MAP( lead_sorc,Enquiry_Type,activeIndicator) values ('WLK','REF','Y')");
        mSQLiteDatabase.execSQL("INSERT INTO MASTER_LEAD_TYPE_SORC_MAP( lead_sorc,Enquiry_Type,activeIndicator) values ('WLK','NWP','Y')");
        mSQLiteDatabase.execSQL("INSERT INTO MASTER_LEAD_TYPE_SORC_MAP( lead_sorc,Enquiry_Type,activeIndicator) values ('WLK','TEV','Y')");
        mSQLiteDatabase.execSQL("INSERT INTO MASTER_LEAD_TYPE_SORC_MAP( lead_sorc,Enquiry_Type,activeIndicator) values ('WLK','DSA','Y')");
        mSQLiteDatabase.execSQL("INSERT INTO MASTER_LEAD_TYPE_SORC_MAP( lead_sorc,Enquiry_Type,activeIndicator) values ('WLK','GRM','Y')");
        mSQLiteDatabase.execSQL("INSERT INTO MASTER_LEAD_TYPE_SORC_MAP( lead_sorc,Enquiry_Type,activeIndicator) values ('WLK','MO','Y')");
        mSQLiteDatabase.execSQL("INSERT INTO MASTER_LEAD_TYPE_SORC_MAP( lead_sorc,Enquiry_Type,activeIndicator) values ('WLK','MP','Y')");
        mSQLiteDatabase.execSQL("INSERT INTO MASTER_LEAD_TYPE_SORC_MAP( lead_sorc,Enquiry_Type,activeIndicator) values ('WLK','MS','Y')");
        mSQLiteDatabase.execSQL("INSERT INTO MASTER_LEAD_TYPE_SORC_MAP( lead_sorc,Enquiry_Type,activeIndicator) values ('WLK','MT','Y')");
        mSQLiteDatabase.execSQL("INSERT INTO MASTER_LEAD_TYPE_SORC_MAP( lead_sorc,Enquiry_Type,activeIndicator) values ('WLK','WAP','Y')");
        mSQLiteDatabase.execSQL("INSERT INTO MASTER_LEAD_TYPE_SORC_MAP( lead_sorc,Enquiry_Type,activeIndicator) values ('WLK','UP','Y')");

        // Logged once per call, after all 32 inserts succeed.
        Log.i(LOG_TAG, "********* TABLE_MASTER_LEAD_TYPE_SORC_MAP : new record inserted.");

    }

    /**
     * From the framework, oldVersion is below newVersion, newVersion is DATABASE_VERSION and the
     * call runs inside the open transaction. The method also calls itself with a raised
     * oldVersion, and in one case with newVersion 18, to chain steps.
     */
    @Override
    public void onUpgrade(SQLiteDatabase mSQLiteDatabase, int oldVersion, int newVersion) {
        Log.i(LOG_TAG, "********* oldVersion : " + oldVersion);
        Log.i(LOG_TAG, "********* newVersion : " + newVersion);
        // These six statements run before the version tests on every call, nested ones included.
        // Each is CREATE IF NOT EXISTS, so it adds a table an older file lacks and does nothing
        // when the table is there.
        mSQLiteDatabase.execSQL(CREATE_TESTDRIVE_CANCELLATION_REASON);
        Log.v(LOG_TAG, "CREATE_TESTDRIVE_CANCELLATION_REASON : " + CREATE_TESTDRIVE_CANCELLATION_REASON);
        mSQLiteDatabase.execSQL(CREATE_QUICKE_TO_NORMALE_STATUS);
        Log.v(LOG_TAG, "CREATE_QUICKE_TO_NORMALE_STATUS : " + CREATE_QUICKE_TO_NORMALE_STATUS);
        mSQLiteDatabase.execSQL(QUERY_MASTER_CORP_CATEGORY);
        mSQLiteDatabase.execSQL(QUERY_TABLE_MASTER_INSURANCE);
        mSQLiteDatabase.execSQL(CREATE_TABLE_FINANCE_DETAILS);
        mSQLiteDatabase.execSQL(CREATE_TABLE_INSURANCE_TABLE);
        // Only one branch of this else-if chain runs per call: the first whose test matches. The
        // 9, 10 and 14 branches call onUpgrade again for the steps after theirs, and the 21 branch
        // first brings 15 to 17 up to 18; 7 to 21 lands on the `oldVersion <= 10` branch alone.
        // Later branches also repeat earlier steps for specific old versions.
        if ((oldVersion == 7 && newVersion == 9) || (oldVersion == 8 && newVersion == 9)) {
            // Only a target of exactly 9 lands here. This path uses
            // CREATE_TABLE_APP_QUICK_ENQUIRY, the shorter quick enquiry definition.
            mSQLiteDatabase.execSQL(CREATE_TABLE_APP_QUICK_ENQUIRY);
            Log.v(LOG_TAG, "QUERY_CREATE_TABLE_APP_QUICK_ENQUIRY : " + CREATE_TABLE_APP_QUICK_ENQUIRY);
            // ADD COLUMN with DEFAULT '' makes existing enquiry rows read the column as an empty
            // string rather than NULL.
            mSQLiteDatabase.execSQL("ALTER TABLE APP_ENQUIRY_TABLE ADD COLUMN quick_lead_id TEXT DEFAULT ''");
            // The mapping is cleared before being refilled, so the table ends with exactly the 32
            // rows from insertLeadTypeToSourceMap instead of old rows plus new ones.
            mSQLiteDatabase.execSQL("DELETE FROM MASTER_LEAD_TYPE_SORC_MAP");
            Log.i(LOG_TAG, "********* came to upgrade : " + "DELETE FROM MASTER_LEAD_TYPE_SORC_MAP");
            insertLeadTypeToSourceMap(mSQLiteDatabase);
            // Writes a fixed master sync completion date through MPWSharedPref, built from the
            // context kept at the first getInstance call.
            MPWSharedPref mpwSharedPref = new MPWSharedPref(mContext);
            mpwSharedPref.setMasterSyncCompletionDate("01/10/2018");
        } else if (oldVersion == 9 && newVersion > 9) {
            // Version 9 files gain quick_event_code on APP_QUICK_ENQUIRY and, if it is absent, the
            // APP_TEST_DRIVE_BOOKING_LIST table.
            mSQLiteDatabase.execSQL("ALTER TABLE APP_QUICK_ENQUIRY ADD COLUMN quick_event_code TEXT DEFAULT ''");
            mSQLiteDatabase.execSQL(CREATE_TABLE_APP_TESTDRIVE_DETAILS);
            // The 10 steps and every later one follow.
            onUpgrade(mSQLiteDatabase, 10, newVersion);
        } else if (oldVersion <= 10 && newVersion > 10) {
            // The catch handles only NullPointerException. An SQLException from any of these
            // statements, for example ADD COLUMN with a name the table already has, leaves
            // onUpgrade and aborts the upgrade transaction.
            try {
                // MODEL_WISE_CUSTOMER is created empty on this path; no seed rows are written for
                // it.
                mSQLiteDatabase.execSQL(CREATE_MODEL_WISE_CUSTOMER);
                mSQLiteDatabase.execSQL("ALTER TABLE APP_ENQUIRY_TABLE ADD COLUMN vr_details TEXT DEFAULT ''");
                mSQLiteDatabase.execSQL("ALTER TABLE APP_ENQUIRY_TABLE ADD COLUMN website_code TEXT DEFAULT ''");
                mSQLiteDatabase.execSQL("ALTER TABLE APP_ENQUIRY_TABLE ADD COLUMN crm_remarks TEXT DEFAULT ''");
                mSQLiteDatabase.execSQL("ALTER TABLE APP_FOLLOWUP_TABLE ADD COLUMN custom_creation_enq TEXT DEFAULT ''");
                mSQLiteDatabase.execSQL("ALTER TABLE APP_FOLLOWUP_TABLE ADD COLUMN customer_mean_interest TEXT DEFAULT ''");
                // Added here with DEFAULT '', while the enquiry table's CREATE string declares
                // customer_interested_area with no default. A row that omits it therefore reads ''
                // on an upgraded file and NULL on a new install.
                mSQLiteDatabase.execSQL("ALTER TABLE APP_ENQUIRY_TABLE ADD COLUMN customer_interested_area TEXT DEFAULT ''");
            } catch (NullPointerException npe) {
                npe.printStackTrace();
            }
            // From 10 (also reached from 9) the steps up to 14 and every later one follow.
            if (oldVersion == 10) {
                onUpgrade(mSQLiteDatabase, 14, newVersion);
            }
        } else if (oldVersion <= 14 && newVersion > 14) {
            // Reached for starts of 11 to 14, and from the nested call with 14. A start of 11, 12
            // or 13 comes straight here because the previous test needs oldVersion of at most 10,
            // so the vr_details group above does not run for it.
            mSQLiteDatabase.execSQL(" ALTER TABLE APP_TEST_DRIVE_BOOKING_LIST ADD COLUMN test_drive_booking_remark TEXT DEFAULT ''");
            mSQLiteDatabase.execSQL("ALTER TABLE APP_ENQUIRY_TABLE ADD COLUMN testbestbookingremark TEXT DEFAULT ''");
            mSQLiteDatabase.execSQL("ALTER TABLE APP_QUICK_ENQUIRY ADD COLUMN testbestbookingremark TEXT DEFAULT ''");
            // The steps from 15 on follow.
            onUpgrade(mSQLiteDatabase, 15, newVersion);
        } else if (oldVersion <= 15 && newVersion == 16) {
            // Any start of 14 or less with target 16 is taken by the previous test, so only a
            // start of 15 reaches this branch.
            mSQLiteDatabase.execSQL("ALTER TABLE APP_QUOTATION_DETAIL_TABLE ADD COLUMN forward_flag TEXT DEFAULT ''");
            mSQLiteDatabase.execSQL("ALTER TABLE APP_QUOTATION_DETAIL_TABLE ADD COLUMN add_ons TEXT DEFAULT ''");
            mSQLiteDatabase.execSQL("ALTER TABLE APP_E_BOOKING_TABLE ADD COLUMN forwardcalculationflag TEXT DEFAULT ''");
            // Sets the temporary CC sync date in MPWSharedPref to a fixed value; the 17 and 18
            // branches repeat this call for a start of 15.
            MPWSharedPref mpwSharedPref = new MPWSharedPref(mContext);
            mpwSharedPref.setMasterSyncCompletionDateCCTemp("01/01/2010");
            // The DROP has to come first: the CREATE is 'if not exists' and would otherwise keep
            // the old table and its rows, and the reseed would then add three more rows.
            mSQLiteDatabase.execSQL("DROP TABLE IF EXISTS MASTER_SALE_TYPE");
            mSQLiteDatabase.execSQL(QUERY_MASTER_SALE_TYPE_TABLE);
            insertDummySaleType(mSQLiteDatabase);
        } else if (oldVersion <= 16 && newVersion == 17) {
            // From 15, the 16 step is replayed first so that the 17 columns land on a version-16
            // layout. From 16, only the evaluation columns below run.
            if (oldVersion == 15) {
                mSQLiteDatabase.execSQL("ALTER TABLE APP_QUOTATION_DETAIL_TABLE ADD COLUMN forward_flag TEXT DEFAULT ''");
                mSQLiteDatabase.execSQL("ALTER TABLE APP_QUOTATION_DETAIL_TABLE ADD COLUMN add_ons TEXT DEFAULT ''");
                mSQLiteDatabase.execSQL("ALTER TABLE APP_E_BOOKING_TABLE ADD COLUMN forwardcalculationflag TEXT DEFAULT ''");
                MPWSharedPref mpwSharedPref = new MPWSharedPref(mContext);
                mpwSharedPref.setMasterSyncCompletionDateCCTemp("01/01/2010");
                mSQLiteDatabase.execSQL("DROP TABLE IF EXISTS MASTER_SALE_TYPE");
                mSQLiteDatabase.execSQL(QUERY_MASTER_SALE_TYPE_TABLE);
                insertDummySaleType(mSQLiteDatabase);
            }

            // These four evaluation columns on APP_ENQUIRY_TABLE are the 17 step; the same four
            // statements appear again in later branches for older starts.
            mSQLiteDatabase.execSQL("ALTER TABLE APP_ENQUIRY_TABLE ADD COLUMN evaluation_date TEXT DEFAULT ''");
            mSQLiteDatabase.execSQL("ALTER TABLE APP_ENQUIRY_TABLE ADD COLUMN evaluation_id TEXT DEFAULT ''");
            mSQLiteDatabase.execSQL("ALTER TABLE APP_ENQUIRY_TABLE ADD COLUMN evaluation_status TEXT DEFAULT ''");
            mSQLiteDatabase.execSQL("ALTER TABLE APP_ENQUIRY_TABLE ADD COLUMN evaluator_name TEXT DEFAULT ''");
        } else if (oldVersion <= 17 && newVersion == 18) {
            // From 15, both the 16 and 17 steps are replayed here. This is also the path the 21
            // branch takes for a start of 15, through its nested call with target 18.
            if (oldVersion == 15) {
                mSQLiteDatabase.execSQL("ALTER TABLE APP_QUOTATION_DETAIL_TABLE ADD COLUMN forward_flag TEXT DEFAULT ''");
                mSQLiteDatabase.execSQL("ALTER TABLE APP_QUOTATION_DETAIL_TABLE ADD COLUMN add_ons TEXT DEFAULT ''");
                mSQLiteDatabase.execSQL("ALTER TABLE APP_E_BOOKING_TABLE ADD COLUMN forwardcalculationflag TEXT DEFAULT ''");
                MPWSharedPref mpwSharedPref = new MPWSharedPref(mContext);
                mpwSharedPref.setMasterSyncCompletionDateCCTemp("01/01/2010");
                mSQLiteDatabase.execSQL("DROP TABLE IF EXISTS MASTER_SALE_TYPE");
                mSQLiteDatabase.execSQL(QUERY_MASTER_SALE_TYPE_TABLE);
                insertDummySaleType(mSQLiteDatabase);

                mSQLiteDatabase.execSQL("ALTER TABLE APP_ENQUIRY_TABLE ADD COLUMN evaluation_date TEXT DEFAULT ''");
                mSQLiteDatabase.execSQL("ALTER TABLE APP_ENQUIRY_TABLE ADD COLUMN evaluation_id TEXT DEFAULT ''");
                mSQLiteDatabase.execSQL("ALTER TABLE APP_ENQUIRY_TABLE ADD COLUMN evaluation_status TEXT DEFAULT ''");
                mSQLiteDatabase.execSQL("ALTER TABLE APP_ENQUIRY_TABLE ADD COLUMN evaluator_name TEXT DEFAULT ''");
            }

            // From 16, only the 17 step is needed. From 17, neither block runs and the branch goes
            // straight to the 18 step.
            if (oldVersion == 16) {
                mSQLiteDatabase.execSQL("ALTER TABLE APP_ENQUIRY_TABLE ADD COLUMN evaluation_date TEXT DEFAULT ''");
                mSQLiteDatabase.execSQL("ALTER TABLE APP_ENQUIRY_TABLE ADD COLUMN evaluation_id TEXT DEFAULT ''");
                mSQLiteDatabase.execSQL("ALTER TABLE APP_ENQUIRY_TABLE ADD COLUMN evaluation_status TEXT DEFAULT ''");
                mSQLiteDatabase.execSQL("ALTER TABLE APP_ENQUIRY_TABLE ADD COLUMN evaluator_name TEXT DEFAULT ''");
            }

            // The 18 step drops and recreates MASTER_MITRA_DETAILS, which discards its rows, and
            // adds amount_without_commission to APP_ENQUIRY_TABLE.
            mSQLiteDatabase.execSQL("DROP TABLE IF EXISTS MASTER_MITRA_DETAILS");
            mSQLiteDatabase.execSQL(QUERY_CREATE_MASTER_MITRA_DETAILS);
            mSQLiteDatabase.execSQL("ALTER TABLE APP_ENQUIRY_TABLE ADD COLUMN amount_without_commission TEXT DEFAULT ''");
        } else if (oldVersion <= 18 && newVersion == 19) {
            // Target 19: a start of 16 replays the 17 and 18 steps, a start of 17 replays the 18
            // step, and 18 goes straight to the fee columns below.
            if (oldVersion == 16) {
                mSQLiteDatabase.execSQL("ALTER TABLE APP_ENQUIRY_TABLE ADD COLUMN evaluation_date TEXT DEFAULT ''");
                mSQLiteDatabase.execSQL("ALTER TABLE APP_ENQUIRY_TABLE ADD COLUMN evaluation_id TEXT DEFAULT ''");
                mSQLiteDatabase.execSQL("ALTER TABLE APP_ENQUIRY_TABLE ADD COLUMN evaluation_status TEXT DEFAULT ''");
                mSQLiteDatabase.execSQL("ALTER TABLE APP_ENQUIRY_TABLE ADD COLUMN evaluator_name TEXT DEFAULT ''");

                mSQLiteDatabase.execSQL("DROP TABLE IF EXISTS MASTER_MITRA_DETAILS");
                mSQLiteDatabase.execSQL(QUERY_CREATE_MASTER_MITRA_DETAILS);
                mSQLiteDatabase.execSQL("ALTER TABLE APP_ENQUIRY_TABLE ADD COLUMN amount_without_commission TEXT DEFAULT ''");
            }

            if (oldVersion == 17) {
                mSQLiteDatabase.execSQL("DROP TABLE IF EXISTS MASTER_MITRA_DETAILS");
                mSQLiteDatabase.execSQL(QUERY_CREATE_MASTER_MITRA_DETAILS);
                mSQLiteDatabase.execSQL("ALTER TABLE APP_ENQUIRY_TABLE ADD COLUMN amount_without_commission TEXT DEFAULT ''");
            }

            // The 19 step adds four purple club fee columns to APP_QUOTATION_DETAIL_TABLE.
            mSQLiteDatabase.execSQL("ALTER TABLE APP_QUOTATION_DETAIL_TABLE ADD COLUMN purpleclubmembershipfee TEXT DEFAULT ''");
            mSQLiteDatabase.execSQL("ALTER TABLE APP_QUOTATION_DETAIL_TABLE ADD COLUMN purpleclubmembershipfeeinctax TEXT DEFAULT ''");
            mSQLiteDatabase.execSQL("ALTER TABLE APP_QUOTATION_DETAIL_TABLE ADD COLUMN purpleclubmembershipfeetaxamount TEXT DEFAULT ''");
            mSQLiteDatabase.execSQL("ALTER TABLE APP_QUOTATION_DETAIL_TABLE ADD COLUMN purpleclubmembershipfeetaxpercent TEXT DEFAULT ''");
        } else if (oldVersion <= 19 && newVersion == 20) {
            // Target 20: a start of 17 replays the 18 and 19 steps, a start of 18 replays the 19
            // step, and 19 goes straight to the columns below.
            if (oldVersion == 17) {
                mSQLiteDatabase.execSQL("DROP TABLE IF EXISTS MASTER_MITRA_DETAILS");
                mSQLiteDatabase.execSQL(QUERY_CREATE_MASTER_MITRA_DETAILS);
                mSQLiteDatabase.execSQL("ALTER TABLE APP_ENQUIRY_TABLE ADD COLUMN amount_without_commission TEXT DEFAULT ''");
                mSQLiteDatabase.execSQL("ALTER TABLE APP_QUOTATION_DETAIL_TABLE ADD COLUMN purpleclubmembershipfee TEXT DEFAULT ''");
                mSQLiteDatabase.execSQL("ALTER TABLE APP_QUOTATION_DETAIL_TABLE ADD COLUMN purpleclubmembershipfeeinctax TEXT DEFAULT ''");
                mSQLiteDatabase.execSQL("ALTER TABLE APP_QUOTATION_DETAIL_TABLE ADD COLUMN purpleclubmembershipfeetaxamount TEXT DEFAULT ''");
                mSQLiteDatabase.execSQL("ALTER TABLE APP_QUOTATION_DETAIL_TABLE ADD COLUMN purpleclubmembershipfeetaxpercent TEXT DEFAULT ''");
            }

            if (oldVersion == 18) {
                mSQLiteDatabase.execSQL("ALTER TABLE APP_QUOTATION_DETAIL_TABLE ADD COLUMN purpleclubmembershipfee TEXT DEFAULT ''");
                mSQLiteDatabase.execSQL("ALTER TABLE APP_QUOTATION_DETAIL_TABLE ADD COLUMN purpleclubmembershipfeeinctax TEXT DEFAULT ''");
                mSQLiteDatabase.execSQL("ALTER TABLE APP_QUOTATION_DETAIL_TABLE ADD COLUMN purpleclubmembershipfeetaxamount TEXT DEFAULT ''");
                mSQLiteDatabase.execSQL("ALTER TABLE APP_QUOTATION_DETAIL_TABLE ADD COLUMN purpleclubmembershipfeetaxpercent TEXT DEFAULT ''");
            }

            // The 20 step adds four columns to APP_QUOTATION_DETAIL_TABLE and iBuyFlag to
            // APP_ENQUIRY_TABLE.
            mSQLiteDatabase.execSQL("ALTER TABLE APP_QUOTATION_DETAIL_TABLE ADD COLUMN iBuyFlag_qd TEXT DEFAULT ''");
            mSQLiteDatabase.execSQL("ALTER TABLE APP_QUOTATION_DETAIL_TABLE ADD COLUMN insurername TEXT DEFAULT ''");
            mSQLiteDatabase.execSQL("ALTER TABLE APP_QUOTATION_DETAIL_TABLE ADD COLUMN financername TEXT DEFAULT ''");
            mSQLiteDatabase.execSQL("ALTER TABLE APP_QUOTATION_DETAIL_TABLE ADD COLUMN ex_Showroom_price TEXT DEFAULT ''");
            mSQLiteDatabase.execSQL("ALTER TABLE APP_ENQUIRY_TABLE ADD COLUMN iBuyFlag TEXT DEFAULT ''");
        } else if (oldVersion <= 20 && newVersion == 21) {
            // From 15, 16 or 17 the 18 branch first brings the database to 18. From 18 to 21 the
            // 19 and 20 steps are replayed. From 19 to 21 only the 20 steps are replayed.
            if (oldVersion < 18) {
                // The nested call passes newVersion 18, which for starts of 15, 16 and 17 only the
                // `oldVersion <= 17 && newVersion == 18` test accepts. It also reruns the six
                // CREATE IF NOT EXISTS statements, which find their tables present.
                onUpgrade(mSQLiteDatabase, oldVersion, 18);
                // Changing the parameter lets the 18 block below run in this same call without
                // another recursion. The 19 block is then skipped because oldVersion is no longer
                // 19.
                oldVersion = 18;
            }
            if (oldVersion == 18) {
                mSQLiteDatabase.execSQL("ALTER TABLE APP_QUOTATION_DETAIL_TABLE ADD COLUMN purpleclubmembershipfee TEXT DEFAULT ''");
                mSQLiteDatabase.execSQL("ALTER TABLE APP_QUOTATION_DETAIL_TABLE ADD COLUMN purpleclubmembershipfeeinctax TEXT DEFAULT ''");
                mSQLiteDatabase.execSQL("ALTER TABLE APP_QUOTATION_DETAIL_TABLE ADD COLUMN purpleclubmembershipfeetaxamount TEXT DEFAULT ''");
                mSQLiteDatabase.execSQL("ALTER TABLE APP_QUOTATION_DETAIL_TABLE ADD COLUMN purpleclubmembershipfeetaxpercent TEXT DEFAULT ''");

                mSQLiteDatabase.execSQL("ALTER TABLE APP_QUOTATION_DETAIL_TABLE ADD COLUMN iBuyFlag_qd TEXT DEFAULT ''");
                mSQLiteDatabase.execSQL("ALTER TABLE APP_QUOTATION_DETAIL_TABLE ADD COLUMN insurername TEXT DEFAULT ''");
                mSQLiteDatabase.execSQL("ALTER TABLE APP_QUOTATION_DETAIL_TABLE ADD COLUMN financername TEXT DEFAULT ''");
                mSQLiteDatabase.execSQL("ALTER TABLE APP_QUOTATION_DETAIL_TABLE ADD COLUMN ex_Showroom_price TEXT DEFAULT ''");
                mSQLiteDatabase.execSQL("ALTER TABLE APP_ENQUIRY_TABLE ADD COLUMN iBuyFlag TEXT DEFAULT ''");
            }

            if (oldVersion == 19) {
                mSQLiteDatabase.execSQL("ALTER TABLE APP_QUOTATION_DETAIL_TABLE ADD COLUMN iBuyFlag_qd TEXT DEFAULT ''");
                mSQLiteDatabase.execSQL("ALTER TABLE APP_QUOTATION_DETAIL_TABLE ADD COLUMN insurername TEXT DEFAULT ''");
                mSQLiteDatabase.execSQL("ALTER TABLE APP_QUOTATION_DETAIL_TABLE ADD COLUMN financername TEXT DEFAULT ''");
                mSQLiteDatabase.execSQL("ALTER TABLE APP_QUOTATION_DETAIL_TABLE ADD COLUMN ex_Showroom_price TEXT DEFAULT ''");
                mSQLiteDatabase.execSQL("ALTER TABLE APP_ENQUIRY_TABLE ADD COLUMN iBuyFlag TEXT DEFAULT ''");
            }

            // The 21 step. Starts of 9 to 20 all reach it, some through the chained calls. It adds
            // fuelType to MODELGROUP_VARIENT and the variant and colour codes to
            // APP_QUICK_ENQUIRY.
            mSQLiteDatabase.execSQL("ALTER TABLE MODELGROUP_VARIENT ADD COLUMN fuelType TEXT DEFAULT ''");
            mSQLiteDatabase.execSQL("ALTER TABLE APP_QUICK_ENQUIRY ADD COLUMN modelvariantcd TEXT DEFAULT ''");
            mSQLiteDatabase.execSQL("ALTER TABLE APP_QUICK_ENQUIRY ADD COLUMN colorcd TEXT DEFAULT ''");
        }
        else {
            // Fallback when no test above matches the version pair. It drops the enquiry,
            // follow-up and test drive tables and most lookup tables, then rebuilds through
            // onCreate. Tables not listed here, such as APP_QUOTATION_DETAIL_TABLE and the
            // location masters, keep their layout and rows, because onCreate's CREATE statements
            // skip tables that exist.
            mSQLiteDatabase.execSQL("DROP TABLE IF EXISTS APP_ENQUIRY_TABLE");
            mSQLiteDatabase.execSQL("DROP TABLE IF EXISTS APP_OWNED_TABLE");
            mSQLiteDatabase.execSQL("DROP TABLE IF EXISTS APP_CONSIDERTAION_TABLE");
            mSQLiteDatabase.execSQL("DROP TABLE IF EXISTS APP_FOLLOWUP_TABLE");
            mSQLiteDatabase.execSQL("DROP TABLE IF EXISTS APP_TEST_DRIVE");
            mSQLiteDatabase.execSQL("DROP TABLE IF EXISTS APP_TEST_DRIVE_ATTRIBUTES");
            mSQLiteDatabase.execSQL("DROP TABLE IF EXISTS APP_KVPAIR_TABLE");
            mSQLiteDatabase.execSQL("DROP TABLE IF EXISTS APP_QUICK_ENQUIRY");
            mSQLiteDatabase.execSQL("DROP TABLE IF EXISTS APP_TEST_DRIVE_BOOKING_LIST");
            // This is a CREATE, not a DROP, so MODEL_WISE_CUSTOMER survives this branch with its
            // rows.
            mSQLiteDatabase.execSQL(CREATE_MODEL_WISE_CUSTOMER);
            mSQLiteDatabase.execSQL("DROP TABLE IF EXISTS MASTER_ENQUIRY_TYPE");
            mSQLiteDatabase.execSQL("DROP TABLE IF EXISTS MASTER_ENQUIRY_SOURCE");
            mSQLiteDatabase.execSQL("DROP TABLE IF EXISTS MASTER_CUSTOMER_TYPE");
            mSQLiteDatabase.execSQL("DROP TABLE IF EXISTS MASTER_OCCUPATION");
            mSQLiteDatabase.execSQL("DROP TABLE IF EXISTS MASTER_CUSTOMER_AGE");
            mSQLiteDatabase.execSQL("DROP TABLE IF EXISTS MASTER_LIKELY_PURCHASE");
            mSQLiteDatabase.execSQL("DROP TABLE IF EXISTS MASTER_FOLLOWP_ACTION_TYPE");
            mSQLiteDatabase.execSQL("DROP TABLE IF EXISTS MASTER_FOLLOWP_PURPOSE");
            mSQLiteDatabase.execSQL("DROP TABLE IF EXISTS MASTER_FOLLOWP_RESPONSE_TYPE");
            mSQLiteDatabase.execSQL("DROP TABLE IF EXISTS MASTER_LOST_REMARKS");
            mSQLiteDatabase.execSQL("DROP TABLE IF EXISTS MASTER_FOLLOWP_TYPE");
            mSQLiteDatabase.execSQL("DROP TABLE IF EXISTS MASTER_IMAGES");
            mSQLiteDatabase.execSQL("DROP TABLE IF EXISTS MASTER_TD_MG_TO_RELEASE_MAP");
            mSQLiteDatabase.execSQL("DROP TABLE IF EXISTS MASTER_TD_MG_TO_RELEASE_MAP");
            mSQLiteDatabase.execSQL("DROP TABLE IF EXISTS MASTER_CAMPAIGN_EVENT");
            mSQLiteDatabase.execSQL("DROP TABLE IF EXISTS MASTER_GENDER");
            mSQLiteDatabase.execSQL("DROP TABLE IF EXISTS MASTER_USAGE_TYPE");
            mSQLiteDatabase.execSQL("DROP TABLE IF EXISTS MASTER_WHO_DRIVES");
            mSQLiteDatabase.execSQL("DROP TABLE IF EXISTS MASTER_OTF_FOLLOWP_TYPE");
            mSQLiteDatabase.execSQL("DROP TABLE IF EXISTS MASTER_FOLLOWP_OTF_PURPOSE");
            mSQLiteDatabase.execSQL("DROP TABLE IF EXISTS MASTER_FOLLOWP_OTF_RESPONSE_TYPE");
            mSQLiteDatabase.execSQL("DROP TABLE IF EXISTS MASTER_FINANCER_DETAILS");
            mSQLiteDatabase.execSQL("DROP TABLE IF EXISTS MASTER_SALE_TYPE");
            mSQLiteDatabase.execSQL("DROP TABLE IF EXISTS MASTER_PRICE_TYPE");
            mSQLiteDatabase.execSQL("DROP TABLE IF EXISTS MASTER_RELATIONSHIP");
            mSQLiteDatabase.execSQL("DROP TABLE IF EXISTS MASTER_PAYMENT_MODE");
            mSQLiteDatabase.execSQL("DROP TABLE IF EXISTS MASTER_PERSONA_DETAILS");
            mSQLiteDatabase.execSQL("DROP TABLE IF EXISTS MASTER_CORP_CATEGORY");
            mSQLiteDatabase.execSQL("DROP TABLE IF EXISTS MASTER_INSURANCE");

            Log.i(LOG_TAG, "*****ALL TABLES DROPPPED SUCCESFULLY !!! *****");
            // onCreate runs inside the same upgrade transaction. It recreates the dropped tables
            // and runs its seed helpers on the tables it fills.
            onCreate(mSQLiteDatabase);
        }
    }

    /**
     * Copies the raw database file byte for byte to MPW.db in the app's private files folder, which
     * other apps cannot read. Any earlier copy at that path is overwritten.
     */
    public void backupDatabase() throws IOException {
        //Open your local db as the input stream
        String inFileName = DATABASE_PATH;
        Log.v(LOG_TAG, " InFileName : " + inFileName);
        File dbFile = new File(inFileName);
        // Throws FileNotFoundException, an IOException, when the database file does not exist yet,
        // for example before the first getWritableDatabase call has created it.
        FileInputStream fis = new FileInputStream(dbFile);

        // Open the empty db as the output stream
        String outFileName = mContext.getFilesDir() + "/MPW.db";
        Log.v(LOG_TAG, " OutFileName : " + outFileName);
        // FileOutputStream creates the target file, or cuts an existing one to zero length, before
        // anything is written.
        OutputStream output = new FileOutputStream(outFileName);

        // Transfer bytes from the input file to the output file
        byte[] buffer = new byte[1024];
        int length;
        // read returns -1 at end of file and otherwise at least one byte, so the loop copies in
        // chunks of up to 1024 bytes; a 3000-byte file is written as 1024, 1024 and 952 bytes.
        while ((length = fis.read(buffer)) > 0) {
            output.write(buffer, 0, length);
        }

        // Close the streams
        output.flush();
        output.close();
        fis.close();

    }

    /**
     * Returns true only when the database file exists and checkDbVersion reports the pincode
     * column missing. A missing file gives false without opening anything, and so does an
     * SQLiteException from opening or querying.
     */
    public boolean updateDB() {
        boolean isUpdateDb = false;
        try {
            String myPath = DATABASE_PATH;
            File file = new File(myPath);
            if (file.exists()) {
                isUpdateDb = checkDbVersion();
            }
        } catch (SQLiteException e) {
            // Only SQLiteException, a subclass of android's SQLException, is caught here; the
            // result stays false.
            e.printStackTrace();
        }

        return isUpdateDb;
    }

    /**
     * Removes only the MPW.db file at DATABASE_PATH and does nothing when it is absent; this
     * helper instance and any connection it holds are left as they are.
     */
    public void db_delete() {
        File file = new File(DATABASE_PATH);
        if (file.exists()) {
            file.delete();
            System.out.println("delete database file.");
        }
    }

    /**
     * Opens a separate read-write connection straight from the file path, outside
     * SQLiteOpenHelper, so neither onCreate nor onUpgrade runs here. QUERY_CREATE_MASTER_PINCODE
     * has no TEHSIL_CODENEW column, so a pincode table laid out by this class alone makes the
     * result true.
     */
    public boolean checkDbVersion() throws SQLException {
        SQLiteDatabase sqliteDbVersion = SQLiteDatabase.openDatabase(DATABASE_PATH, null, SQLiteDatabase.OPEN_READWRITE);
        // The stored master data is outdated while the pincode master lacks this column
        return !isFieldExist(sqliteDbVersion, "MASTER_PINCODE", "TEHSIL_CODENEW");
    }

    /**
     * Looks only at the column names of a one-row query, not its data, so it also works on an
     * empty table because the cursor lists columns even with no rows. Every failure, such as a
     * missing table, is swallowed and reported as false, so false does not distinguish a missing
     * column from a missing table.
     */
    public boolean isFieldExist(SQLiteDatabase db, String tableName, String fieldName) {
        boolean isExist = false;

        Cursor res = null;
        try {
            // The table name is placed straight into the SQL text because SQLite cannot bind
            // identifiers as ? parameters.
            res = db.rawQuery("Select * from " + tableName + " limit 1", null);
            int columnIndex = res.getColumnIndex(fieldName);
            if (columnIndex != -1) {
                isExist = true;
            }

        } catch (Exception e) {
            // the table cannot be read; the field is reported as missing
        } finally {
            // Closing in finally releases the cursor on both the success and failure paths. A
            // close error is ignored, so it cannot replace the result.
            try {
                if (null != res)
                    res.close();
            } catch (Exception ex) {
            }

        }

        return isExist;
    }

    /**
     * Public. quick_lead_id is the key, so there is at most one status row per quick lead, and a
     * plain insert of a second row for the same id fails.
     */
    public static final String CREATE_QUICKE_TO_NORMALE_STATUS = "CREATE TABLE if not exists APP_QUICKE_TO_NORMALE_STATUS(quick_lead_id TEXT PRIMARY KEY ,enquiry_id TEXT ,status TEXT)";

    /**
     * Created both in onCreate and at the start of every onUpgrade call, where 'if not exists'
     * makes the repeat do nothing. DEFAULT'' with no space parses the same as DEFAULT ''.
     */
    public static final String CREATE_TESTDRIVE_CANCELLATION_REASON = "CREATE TABLE if not exists MASTER_TEST_DRIVE_CANCELLATION_REASON(CancelBookingReasonId TEXT PRIMARY KEY ,Reason TEXT DEFAULT'',isActive TEXT DEFAULT '',Role TEXT DEFAULT '')";

    /**
     * No key and no defaults, so several rows may share an enquiry_id, and a column left out of an
     * insert is NULL rather than ''.
     */
    public static final String CREATE_TABLE_INSURANCE_TABLE = "CREATE TABLE if not exists APP_INSURANCE_DETAILS_TABLE(enquiry_id TEXT ,insurer_name TEXT ,registration_location TEXT ,idv_value TEXT ,addons TEXT ,premium_amount_payable TEXT ,premium_discount TEXT ,insurance_tenure TEXT ,insurance_status TEXT ,ebm_insurance_application TEXT ,id_status TEXT)";

    /**
     * Same shape as the insurance details table: no key, enquiry_id may repeat, and omitted
     * columns are NULL.
     */
    public static final String CREATE_TABLE_FINANCE_DETAILS = "CREATE TABLE if not exists APP_FINANCE_DETAILS_TABLE(enquiry_id TEXT ,financer_name TEXT ,finance_type TEXT ,loan_amount_opted TEXT ,loan_amount_offered TEXT ,rate_of_interest TEXT ,tenure TEXT ,isPreapproved TEXT ,loan_status TEXT ,loan_application_id TEXT ,fd_status TEXT)";

    /**
     * Created in onCreate and on every onUpgrade call; the fallback upgrade branch drops it by the
     * name MASTER_CORP_CATEGORY and onCreate rebuilds it empty.
     */
    private static final String QUERY_MASTER_CORP_CATEGORY = "CREATE TABLE if not exists MASTER_CORP_CATEGORY(activeflag TEXT DEFAULT'',corporateCategory TEXT DEFAULT '',corporateCategorytype TEXT DEFAULT '')";

    private static final String QUERY_TABLE_MASTER_INSURANCE = "CREATE TABLE if not exists MASTER_INSURANCE(activeInd TEXT DEFAULT '',insuranceDesc TEXT DEFAULT '',insuranceCode TEXT DEFAULT '')";

    /**
     * customer_id is the key, so a second row with the same id is rejected; all other columns
     * default to ''.
     */
    private static final String CREATE_MODEL_WISE_CUSTOMER = "CREATE TABLE if not exists MODEL_WISE_CUSTOMER(customer_id TEXT PRIMARY KEY,model_group_codes TEXT DEFAULT '',model_descs TEXT DEFAULT '',model_descvalue TEXT DEFAULT '',model_activeind TEXT DEFAULT '',model_manualentery TEXT DEFAULT '')";

    // Enquiry Table.
    private static final String CREATE_TABLE_ENQUIRY = "CREATE TABLE if not exists APP_ENQUIRY_TABLE(enquiry_id TEXT PRIMARY KEY,enquiry_type TEXT DEFAULT '',enquiry_source TEXT DEFAULT '',enquiry_draft_status TEXT DEFAULT '',enquiry_step TEXT DEFAULT '',enquiry_mob_no TEXT DEFAULT '',initial_qual TEXT DEFAULT '',current_qual TEXT DEFAULT '',purchase_reason TEXT DEFAULT '',pincode TEXT DEFAULT '',customer_interested_area TEXT,cust_name TEXT DEFAULT '',cust_email_id TEXT DEFAULT '',cust_contact TEXT DEFAULT '',cust_type TEXT DEFAULT '',cust_area_locality_line_f TEXT DEFAULT '',cust_area_locality_line_s TEXT DEFAULT '',cust_area_locality_line_t TEXT DEFAULT '',custConcernPoints TEXT DEFAULT '',custDelightPoints TEXT DEFAULT '',custOtherRemarks TEXT DEFAULT '',enquiry_segment TEXT DEFAULT '',mitraid TEXT DEFAULT '',mitraname TEXT DEFAULT '',tehsil TEXT DEFAULT '',district TEXT DEFAULT '',state TEXT DEFAULT '',exchangemake TEXT DEFAULT '',exchangemodel TEXT DEFAULT '',noofprevowners TEXT DEFAULT '',kmsdriven TEXT DEFAULT '',yearofmfg TEXT DEFAULT '',fleetsize TEXT DEFAULT '',loadcarried TEXT DEFAULT '',usagearea TEXT DEFAULT '',vr_details TEXT DEFAULT '',website_code TEXT DEFAULT '',crm_remarks TEXT DEFAULT '',vehicletype TEXT DEFAULT '',type TEXT DEFAULT '',application TEXT DEFAULT '',applicationother TEXT DEFAULT '',finance TEXT DEFAULT '',downpayment TEXT DEFAULT '',vaproduct TEXT DEFAULT '',vapdescription TEXT DEFAULT '',corptype TEXT DEFAULT '',corpcode TEXT DEFAULT '',corpcompname TEXT DEFAULT '',onlinebookingref TEXT DEFAULT '',occ_type TEXT DEFAULT '',occ_sub_type TEXT DEFAULT '',age_group TEXT DEFAULT '',first_user TEXT DEFAULT '',model_color TEXT DEFAULT '',model_group TEXT DEFAULT '',model_variant TEXT DEFAULT '',seating_capacity TEXT DEFAULT '',campaign_code TEXT DEFAULT '',refer_by TEXT DEFAULT '',refer_contact_number TEXT DEFAULT '',exchange_status TEXT DEFAULT '',follow_up_id TEXT DEFAULT '',follow_date DATETIME ,follow_up_time DATETIME ,follow_purpose TEXT DEFAULT '',follow_action TEXT DEFAULT '',follow_response TEXT  DEFAULT  '',follow_up_comments TEXT  DEFAULT '',interested_purchase_date TEXT DEFAULT '',test_drive_completed TEXT DEFAULT 'N',timestamp DATETIME DEFAULT CURRENT_TIMESTAMP,sync_status TEXT DEFAULT '',message TEXT DEFAULT '',familysize TEXT DEFAULT '',gender TEXT DEFAULT '',kms_travelled_daily TEXT DEFAULT '',who_drives TEXT DEFAULT '',usage TEXT DEFAULT '',consent_finance TEXT DEFAULT '',consent_doctype TEXT DEFAULT '',consent_docnumber TEXT DEFAULT '',consent_date TEXT DEFAULT '',loanamount TEXT DEFAULT '',fidone TEXT DEFAULT '',customer_intrest TEXT DEFAULT '',quick_lead_id TEXT DEFAULT '',persona_type TEXT DEFAULT '',noofcarsowned TEXT DEFAULT '',testbestbookingremark TEXT DEFAULT '',query_completion TEXT DEFAULT '',evaluation_date TEXT DEFAULT '',evaluation_id TEXT DEFAULT '',evaluation_status TEXT DEFAULT '',evaluator_name TEXT DEFAULT '',amount_without_commission TEXT DEFAULT '',iBuyFlag TEXT DEFAULT '')";

    private static final String QUERY_MASTER_NOOF_CARS_OWNED = "CREATE TABLE if not exists MASTER_NOOF_CARS_OWNED(Code TEXT DEFAULT '',Description TEXT DEFAULT '')";

    private static final String QUERY_TABLE_MASTER_FINANCER_DETAILS = "CREATE TABLE if not exists MASTER_FINANCER_DETAILS(Code TEXT DEFAULT '',Description TEXT DEFAULT '')";

    /**
     * Adds modelgroupcd and activeIndicator to the Code and Description pair, so each persona row
     * is tied to a model group code and an active flag.
     */
    private static final String QUERY_MASTER_PERSONA_DETAILS_TABLE = "CREATE TABLE if not exists MASTER_PERSONA_DETAILS(Code TEXT DEFAULT '',Description TEXT DEFAULT '',modelgroupcd TEXT DEFAULT '',activeIndicator TEXT DEFAULT '')";

    private static final String QUERY_TABLE_COM_MASTER_OWNED = "CREATE TABLE if not exists MASTER_COMMERCIAL_OWNED(MakeCode TEXT DEFAULT '',MakeDesc TEXT DEFAULT '',ModelCode TEXT DEFAULT '',ModelDesc TEXT DEFAULT '',Segment TEXT DEFAULT '',SortOrder TEXT DEFAULT '')";

    /**
     * TEHSIL_CATGRY and CATGRY_INCL_DT come on top of the audit columns, CRETD_*, MODFD_* and
     * LAST_UPDT_DATE, that the state, district and pincode masters also carry.
     */
    private static final String QUERY_CREATE_MASTER_TEHSIL = "CREATE TABLE if not exists MASTER_TEHSIL (DIST_CD TEXT DEFAULT '',TEHSIL_CD TEXT DEFAULT '',TEHSIL_DESC TEXT DEFAULT '',ACTV_IND TEXT DEFAULT '',CRETD_DATE TEXT DEFAULT '',CRETD_BY TEXT DEFAULT '',MODFD_DATE TEXT DEFAULT '',MODFD_BY TEXT DEFAULT '',LAST_UPDT_DATE TEXT DEFAULT '',TEHSIL_CATGRY TEXT DEFAULT '',CATGRY_INCL_DT TEXT DEFAULT '')";

    /**
     * This layout has no TEHSIL_CODENEW column, the one checkDbVersion looks for. PIN_CD has no
     * key, so several rows may share one pincode.
     */
    private static final String QUERY_CREATE_MASTER_PINCODE = "CREATE TABLE if not exists MASTER_PINCODE (PIN_CD TEXT DEFAULT '',PIN_DESC TEXT DEFAULT '',CITY_CD TEXT DEFAULT '',STAT_CD TEXT DEFAULT '',DISTNC_FROM_GPO TEXT DEFAULT '',JDP_UNIVRS_IND TEXT DEFAULT '',ACTV_IND TEXT DEFAULT '',CRETD_DATE TEXT DEFAULT '',CRETD_BY TEXT DEFAULT '',MODFD_DATE TEXT DEFAULT '',MODFD_BY TEXT DEFAULT '',BATCH_PICKD_DATE TEXT DEFAULT '',BATCH_PICKD_FLAG TEXT DEFAULT '',LOCLTY_CD TEXT DEFAULT '',LOCLTY_NAME TEXT DEFAULT '',LAST_UPDT_DATE TEXT DEFAULT '',MIBL_FLAG TEXT DEFAULT '',DIST_CD TEXT DEFAULT '')";

    // Key/value pair storage
    private static final String CREATE_KVPAIR_TABLE = "CREATE TABLE if not exists APP_KVPAIR_TABLE( kvpair_id INTEGER PRIMARY KEY AUTOINCREMENT, kvpair_name TEXT DEFAULT '',kvpair_value TEXT DEFAULT '',kvpair_old_ts INTEGER ,kvpair_new_ts INTEGER ,kvpair_status TEXT DEFAULT '')";

    private static final String QUERY_CREATE_MASTER_CORPORATE_DETAILS = "CREATE TABLE if not exists MASTER_CORPORATE_DETAILS(activeIndicator TEXT DEFAULT '',corp_type TEXT DEFAULT '',corp_type_code TEXT DEFAULT '',corp_code TEXT DEFAULT '',corp_code_desc TEXT DEFAULT '')";

    private static final String QUERY_CREATE_MASTER_DIST = "CREATE TABLE if not exists MASTER_DIST (DIST_CD TEXT DEFAULT '',STAT_CD TEXT DEFAULT '',DIST_DESC TEXT DEFAULT '',ACTV_IND TEXT DEFAULT '',CRETD_DATE TEXT DEFAULT '',CRETD_BY TEXT DEFAULT '',MODFD_DATE TEXT DEFAULT '',MODFD_BY TEXT DEFAULT '',LAST_UPDT_DATE TEXT DEFAULT '')";

    /**
     * The 18 upgrade step drops this table and rebuilds it from this string, so its rows are
     * discarded on that path.
     */
    private static final String QUERY_CREATE_MASTER_MITRA_DETAILS = "CREATE TABLE if not exists MASTER_MITRA_DETAILS(activeIndicator TEXT DEFAULT '',mitra_code TEXT DEFAULT '',mitra_name TEXT DEFAULT '',mitra_type TEXT DEFAULT '')";

    private static final String QUERY_CREATE_MASTER_APPTYP_TO_APP_MAP = "CREATE TABLE if not exists MASTER_APPTYP_TO_APP_MAP(usage_area_code TEXT DEFAULT '',load_carried_cd TEXT DEFAULT '',application_cd TEXT DEFAULT '',application_type_cd TEXT DEFAULT '',veh_typ TEXT DEFAULT '')";

    private static final String QUERY_CREATE_MASTER_STATE = "CREATE TABLE if not exists MASTER_STATE (CONTRY_CD TEXT DEFAULT '',STAT_CD TEXT DEFAULT '',STAT_DESC TEXT DEFAULT '',ACTV_IND TEXT DEFAULT '',CRETD_DATE TEXT DEFAULT '',CRETD_BY TEXT DEFAULT '',MODFD_DATE TEXT DEFAULT '',MODFD_BY TEXT DEFAULT '',LAST_UPDT_DATE TEXT DEFAULT '',MIBL_FLAG TEXT DEFAULT '')";

    // Lead source -> enquiry type mapping
    public static final String QUERY_CREATE_MASTER_LEAD_TYPE_SORC_MAP = "CREATE TABLE if not exists MASTER_LEAD_TYPE_SORC_MAP(lead_sorc TEXT DEFAULT '',Enquiry_Type TEXT DEFAULT '',activeIndicator TEXT DEFAULT '')";

    /**
     * Used by onCreate and by the 9 upgrade. test_drive_booking_table_id is the text key, and
     * test_drive_booking_enquiry_id ties a booking to an enquiry_id with no declared foreign key.
     */
    private static final String CREATE_TABLE_APP_TESTDRIVE_DETAILS = "CREATE TABLE if not exists APP_TEST_DRIVE_BOOKING_LIST(test_drive_booking_table_id TEXT PRIMARY KEY,test_drive_booking_enquiry_id TEXT DEFAULT '',test_drive_booking_code TEXT DEFAULT '',test_drive_booking_date TEXT DEFAULT '',test_drive_booking_from_time TEXT DEFAULT '',test_drive_booking_to_time TEXT DEFAULT '',test_drive_booking_model_code_dms TEXT DEFAULT '',test_drive_booking_vehicle_number TEXT DEFAULT '',test_drive_booking_location TEXT DEFAULT '',test_drive_booking_status TEXT DEFAULT '',test_drive_booking_customer_name TEXT DEFAULT '',test_drive_booking_dealer_code TEXT DEFAULT '',test_drive_booking_model_code TEXT DEFAULT '',test_drive_booking_remark TEXT DEFAULT '',test_drive_booking_location_type TEXT DEFAULT '')";


    /**
     * The shorter APP_QUICK_ENQUIRY definition, used only by the 7/8 to 9 upgrade. It lacks
     * modelvariantcd and colorcd, which the 21 step adds; onCreate uses
     * QUERY_CREATE_TABLE_APP_QUICK_ENQUIRY instead.
     */
    private static final String CREATE_TABLE_APP_QUICK_ENQUIRY = "CREATE TABLE if not exists APP_QUICK_ENQUIRY(enquiry_id TEXT PRIMARY KEY,enquiry_type TEXT DEFAULT '',enquiry_source TEXT DEFAULT '',enquiry_draft_status TEXT DEFAULT '',quick_lead_id TEXT DEFAULT '',quick_lead_status TEXT DEFAULT '',model_group TEXT DEFAULT '',interested_purchase_date TEXT DEFAULT '',timestamp DATETIME DEFAULT CURRENT_TIMESTAMP,pincode TEXT DEFAULT '',cust_name TEXT DEFAULT '',cust_email_id TEXT DEFAULT '',cust_contact TEXT DEFAULT '',sync_status TEXT DEFAULT '',quick_event_code TEXT DEFAULT '',followup_date_time DATETIME DEFAULT '',remarks TEXT DEFAULT '',exchange_make TEXT DEFAULT '',exchange_model TEXT DEFAULT '',intersted_in_exchange TEXT DEFAULT '',next_followup_date_time TEXT DEFAULT '',next_followup_remarks TEXT DEFAULT '',quick_lead_date_time TEXT DEFAULT '',next_followup_date TEXT DEFAULT '',next_followup_time TEXT DEFAULT '',testbestbookingremark TEXT DEFAULT '',followup_status TEXT DEFAULT '')";

    /**
     * testdrivefeedbackid is TEXT here but INTEGER in APP_TEST_DRIVE_ATTRIBUTES, where SQLite's
     * integer affinity stores a numeric string such as '42' as the number 42.
     */
    private static final String CREATE_TESTDRIVE_FFEDBACK_TABLE = "CREATE TABLE if not exists APP_TEST_DRIVE(imeino TEXT DEFAULT '',enquiryid TEXT DEFAULT '',ServerEnqNo TEXT DEFAULT '',testdrivefeedbackid TEXT DEFAULT '',route TEXT DEFAULT '',releaseno TEXT DEFAULT '',OverallRating TEXT DEFAULT '',NoOfRecords INTEGER,testdrivedate TEXT DEFAULT '',sync_status TEXT DEFAULT '',ExpTDgiven TEXT DEFAULT '',KindOfTDgiven TEXT DEFAULT '')";

    private static final String CREATE_TESTDRIVE_FFEDBACK_ATTRIBUTES = "CREATE TABLE if not exists APP_TEST_DRIVE_ATTRIBUTES(testdrivefeedbackid INTEGER,enquiryid TEXT DEFAULT '',AttributeSerialNo TEXT DEFAULT '',AttributeReply TEXT DEFAULT '')";

    /**
     * enquiry_id is declared with no type, so SQLite gives it no affinity and keeps each value in
     * the type it was bound with; the consideration and exchange tables below have the same shape.
     */
    private static final String CREATE_OWNED_DETAILS_TABLE = "CREATE TABLE if not exists APP_OWNED_TABLE(enquiry_id,owned_make_code TEXT DEFAULT '',owned_model_code TEXT DEFAULT '')";

    private static final String CREATE_CONSIDERATION_DETAILS_TABLE = "CREATE TABLE if not exists APP_CONSIDERTAION_TABLE(enquiry_id,consideration_make_code TEXT DEFAULT '',consideration_model_code TEXT DEFAULT '')";

    private static final String CREATE_EXCHANGE_VEHICLE_DETAILS = "CREATE TABLE if not exists APP_EXCHANGE_TABLE(enquiry_id,exchange_make_code TEXT DEFAULT '',exchange_model_code TEXT DEFAULT '')";

    /**
     * follow_up_id is INTEGER PRIMARY KEY AUTOINCREMENT: SQLite assigns it, never reuses an id
     * even after rows are deleted, and keeps the highest id in sqlite_sequence. enquiry_id is
     * untyped, as in APP_OWNED_TABLE.
     */
    private static final String FOLLOW_UP_DETAILS = "CREATE TABLE if not exists APP_FOLLOWUP_TABLE(enquiry_id,enquiry_mob_no TEXT DEFAULT '',follow_up_id INTEGER PRIMARY KEY AUTOINCREMENT,follow_up_date TEXT DEFAULT '',follow_up_time TEXT DEFAULT '',follow_purpose TEXT DEFAULT '',follow_action TEXT DEFAULT '',follow_type TEXT DEFAULT '',follow_response TEXT DEFAULT '',follow_up_number INTEGER ,follow_up_status INTEGER ,interested_purchase_date TEXT DEFAULT '',follow_up_comments TEXT DEFAULT '',follow_up_lost_model TEXT DEFAULT '',follow_up_lost_make TEXT DEFAULT '',follow_up_lost_reason TEXT DEFAULT '',follow_up_lost_remark TEXT DEFAULT '',prev_follow_up_action TEXT DEFAULT '',prev_follow_up_purpose TEXT DEFAULT '',prev_follow_up_date TEXT DEFAULT '',prev_follow_up_time TEXT DEFAULT '',consent_finance TEXT DEFAULT '',consent_doctype TEXT DEFAULT '',consent_docnumber TEXT DEFAULT '',consent_date TEXT DEFAULT '',otp_verified TEXT DEFAULT '',custom_creation_enq TEXT DEFAULT '',consent_doctype_two TEXT DEFAULT '',consent_docnumber_two TEXT DEFAULT '',customer_mean_interest TEXT DEFAULT '',follow_up_closed_status INTEGER ,timestamp DATETIME DEFAULT CURRENT_TIMESTAMP,sync_status TEXT DEFAULT '')";


    /**
     * Full APP_QUICK_ENQUIRY layout for new installs. Both quick enquiry strings use 'if not
     * exists', so on any one file the one that runs first decides the table's columns.
     */
    private static final String QUERY_CREATE_TABLE_APP_QUICK_ENQUIRY = "CREATE TABLE if not exists APP_QUICK_ENQUIRY(enquiry_id TEXT PRIMARY KEY,enquiry_type TEXT DEFAULT '',enquiry_source TEXT DEFAULT '',enquiry_draft_status TEXT DEFAULT '',quick_lead_id TEXT DEFAULT '',quick_lead_status TEXT DEFAULT '',model_group TEXT DEFAULT '',interested_purchase_date TEXT DEFAULT '',timestamp DATETIME DEFAULT CURRENT_TIMESTAMP,pincode TEXT DEFAULT '',cust_name TEXT DEFAULT '',cust_email_id TEXT DEFAULT '',cust_contact TEXT DEFAULT '',sync_status TEXT DEFAULT '',quick_event_code TEXT DEFAULT '',followup_date_time DATETIME DEFAULT '',remarks TEXT DEFAULT '',exchange_make TEXT DEFAULT '',exchange_model TEXT DEFAULT '',intersted_in_exchange TEXT DEFAULT '',next_followup_date_time TEXT DEFAULT '',next_followup_remarks TEXT DEFAULT '',quick_lead_date_time TEXT DEFAULT '',next_followup_date TEXT DEFAULT '',next_followup_time TEXT DEFAULT '',testbestbookingremark TEXT DEFAULT '',followup_status TEXT DEFAULT '',modelvariantcd TEXT DEFAULT '',colorcd TEXT DEFAULT '')";

    /**
     * Most masters from here on share the same two-column Code and Description layout with no key,
     * so the same code can be inserted twice without an error.
     */
    private static final String QUERY_CUSTOMER_TYPE_TABLE = "CREATE TABLE if not exists MASTER_CUSTOMER_TYPE(Code TEXT DEFAULT '',Description TEXT DEFAULT '')";

    private static final String QUERY_CUSTOMER_AGE_TABLE = "CREATE TABLE if not exists MASTER_CUSTOMER_AGE(Code TEXT DEFAULT '',Description TEXT DEFAULT '')";

    private static final String QUERY_LIKELY_PURCHASE_TABLE = "CREATE TABLE if not exists MASTER_LIKELY_PURCHASE(Code TEXT DEFAULT '',Description TEXT DEFAULT '')";

    private static final String QUERY_OCCUPATION_TYPE_TABLE = "CREATE TABLE if not exists MASTER_OCCUPATION(Code TEXT DEFAULT '',Description TEXT DEFAULT '')";

    private static final String QUERY_TABLE_COM_MASTER_INTERESTED = "CREATE TABLE if not exists MASTER_COMMERCIAL_INTERESTED(ModelGroupDesc TEXT DEFAULT '',ModelGroupCode TEXT DEFAULT '',ModelVariantDesc TEXT DEFAULT '',ModelVariantCode TEXT DEFAULT '',SeatingCapacity TEXT DEFAULT '',Activeflg TEXT DEFAULT '',Color TEXT DEFAULT '',ColorCode TEXT DEFAULT '',ModelDescriptionCode TEXT DEFAULT '',ModelDescription TEXT DEFAULT '',ModelCode TEXT DEFAULT '',Segment TEXT DEFAULT '')";

    /**
     * Includes fuelType; older files gain it through the 21 upgrade step.
     */
    private static final String QUERY_INTEREDTED_MODEL_TABLE = "CREATE TABLE if not exists MODELGROUP_VARIENT(modelvariantdesc TEXT DEFAULT '',modelvariantcd TEXT DEFAULT '',modeldesccode TEXT DEFAULT '',modeldesc TEXT DEFAULT '',modelcd TEXT DEFAULT '',modelgroupdesc TEXT DEFAULT '',modelgroupcd TEXT DEFAULT '',sortOrder TEXT DEFAULT '',segment TEXT DEFAULT '',seating_capacity TEXT DEFAULT '',activeIndicator TEXT DEFAULT '',color TEXT DEFAULT '',colorcd TEXT DEFAULT '',hexCode TEXT DEFAULT '',fuelType TEXT DEFAULT '')";

    private static final String QUERY_OWNED_VEHICLE_TABLE = "CREATE TABLE if not exists MASTER_OWNED_MAKE_MODEL(MakeCode TEXT DEFAULT '',ModelGroupCode TEXT DEFAULT '',ModelDesc TEXT DEFAULT '',MakeDesc TEXT DEFAULT '',ModelCode TEXT DEFAULT '')";

    private static final String QUERY_CREATE_EXCHANGE_TABLE = "CREATE TABLE if not exists MASTER_EXCHANGE_MAKE_MODEL(MakeCode TEXT DEFAULT '',sortOrder TEXT DEFAULT '',ModelDesc TEXT DEFAULT '',ModelCode TEXT DEFAULT '',Make TEXT DEFAULT '')";


    //	This table is for the Considered Set
    private static final String QUERY_CONSIDERATION_SETS_TABLE = "CREATE TABLE if not exists MASTER_CONSIDERATION_MAKE_MODEL(MakeCode TEXT DEFAULT '',ModelGroup TEXT DEFAULT '',ModelDesc TEXT DEFAULT '',ModelCode TEXT DEFAULT '',Make TEXT DEFAULT '')";

    private static final String QUERY_FOLLOW_UP_ACTION_TYPE_TABLE = "CREATE TABLE if not exists MASTER_FOLLOWP_ACTION_TYPE(Code TEXT DEFAULT '',Description TEXT DEFAULT '')";

    private static final String QUERY_FOLLOW_UP_PURPOSE_TABLE = "CREATE TABLE if not exists MASTER_FOLLOWP_PURPOSE(Code TEXT DEFAULT '',Description TEXT DEFAULT '')";

    /**
     * Filled by insertDummyResponseType in onCreate with six rows.
     */
    private static final String QUERY_FOLLOW_UP_RESPONSE_TABLE = "CREATE TABLE if not exists MASTER_FOLLOWP_RESPONSE_TYPE(Code TEXT DEFAULT '',Description TEXT DEFAULT '')";

    private static final String QUERY_FOLLOW_UP_LOST_REMARKS_TABLE = "CREATE TABLE if not exists MASTER_LOST_REMARKS(Code TEXT DEFAULT '',Description TEXT DEFAULT '')";

    private static final String QUERY_FOLLOW_UP_TYPE_TABLE = "CREATE TABLE if not exists MASTER_FOLLOWP_TYPE(Code TEXT DEFAULT '',Description TEXT DEFAULT '')";

    private static final String QUERY_OTF_FOLLOW_UP_TYPE_TABLE = "CREATE TABLE if not exists MASTER_OTF_FOLLOWP_TYPE(Code TEXT DEFAULT '',Description TEXT DEFAULT '')";

    private static final String QUERY_ENQUIRY_TYPE_TABLE = "CREATE TABLE if not exists MASTER_ENQUIRY_TYPE(Code TEXT DEFAULT '',Description TEXT DEFAULT '')";

    /**
     * Carries an Enquiry_Type column beside Code and Description; onCreate writes no rows into it.
     */
    private static final String QUERY_ENQUIRY_SOURCE_TABLE = "CREATE TABLE if not exists MASTER_ENQUIRY_SOURCE(Code TEXT DEFAULT '',Description TEXT DEFAULT '',Enquiry_Type TEXT DEFAULT '')";

    private static final String QUERY_IMAGES_TABLE = "CREATE TABLE if not exists MASTER_IMAGES(ImageName TEXT DEFAULT '',ModelNo TEXT DEFAULT '',VersionNo TEXT DEFAULT '',QuestionId TEXT DEFAULT '',ImagePath TEXT DEFAULT '')";


    /**
     * Filled only when insertTDRELEASETOQUESTIONMAP is called. The mapping table below pairs model
     * groups with ReleaseNo values of the same kind.
     */
    private static final String QUERY_TABLE_TD_RELEASE_TO_QUESTION_MAP = "CREATE TABLE if not exists MASTER_TD_RELEASE_TO_QUESTION_MAP(QuestionNo TEXT DEFAULT '',Description TEXT DEFAULT '',ReleaseNo TEXT DEFAULT '')";

    private static final String QUERY_TABLE_TD_MG_TO_RELEASE_MAP = "CREATE TABLE if not exists MASTER_TD_MG_TO_RELEASE_MAP(ModelGroup TEXT DEFAULT '',ReleaseNo TEXT DEFAULT '')";

    private static final String QUERY_CREATE_CAMPAIGN_EVENT_MASTER = "CREATE TABLE if not exists MASTER_CAMPAIGN_EVENT(activeflg TEXT DEFAULT '',eventcd TEXT DEFAULT '',eventname TEXT DEFAULT '')";

    private static final String QUERY_TABLE_GENDER_MASTER = "CREATE TABLE if not exists MASTER_GENDER(Code TEXT DEFAULT '',Description TEXT DEFAULT '')";

    private static final String QUERY_TABLE_MASTER_USAGE_TYPE = "CREATE TABLE if not exists MASTER_USAGE_TYPE(Code TEXT DEFAULT '',Description TEXT DEFAULT '')";

    private static final String QUERY_TABLE_MASTER_WHO_DRIVES = "CREATE TABLE if not exists MASTER_WHO_DRIVES(Code TEXT DEFAULT '',Description TEXT DEFAULT '')";

    private static final String QUERY_TABLE_KMS_TRAVEL_DAILY = "CREATE TABLE if not exists MASTER_KMS_TRAVEL_DAILY(Code TEXT DEFAULT '',Description TEXT DEFAULT '')";

    private static final String QUERY_TABLE_FLEET_SIZE = "CREATE TABLE if not exists MASTER_FLEET_SIZE(Code TEXT DEFAULT '',Description TEXT DEFAULT '')";

    private static final String QUERY_TABLE_LOAD_CARRIED = "CREATE TABLE if not exists MASTER_LOAD_CARRIED(Code TEXT DEFAULT '',Description TEXT DEFAULT '')";

    private static final String QUERY_TABLE_MASTER_USAGE_AREA = "CREATE TABLE if not exists MASTER_USAGE_AREA(segment TEXT DEFAULT '',usage_area TEXT DEFAULT '',usage_area_code TEXT DEFAULT '')";

    private static final String QUERY_TABLE_MASTER_PROSPECT_APPLICATION = "CREATE TABLE if not exists MASTER_PROSPECT_APPLICATION(Code TEXT DEFAULT '',Description TEXT DEFAULT '')";

    /**
     * Seeded by insertApplicationTypeMaster with its segment, app_type_code and app_type columns.
     */
    private static final String QUERY_TABLE_MASTER_APPLICATION_TYPE = "CREATE TABLE if not exists MASTER_APPLICATION_TYPE(segment TEXT DEFAULT '',app_type_code TEXT DEFAULT '',app_type TEXT DEFAULT '')";

    private static final String QUERY_MASTER_PAYMENT_MODE_TABLE = "CREATE TABLE if not exists MASTER_PAYMENT_MODE(Code TEXT DEFAULT '',Description TEXT DEFAULT '')";

    private static final String QUERY_MASTER_RELATIONSHIP_TABLE = "CREATE TABLE if not exists MASTER_RELATIONSHIP(Code TEXT DEFAULT '',Description TEXT DEFAULT '')";

    /**
     * Same four columns as MASTER_SALE_TYPE: Name groups the rows ('PRIC_TYPE'), and ACTV_IND is
     * 'Y' or 'N' in the seeded rows.
     */
    private static final String QUERY_MASTER_PRICE_TYPE_TABLE = "CREATE TABLE if not exists MASTER_PRICE_TYPE(Name TEXT DEFAULT '',Code TEXT DEFAULT '',Description TEXT DEFAULT '',ACTV_IND TEXT DEFAULT '')";

    /**
     * The 16, 17 and 18 upgrade branches rebuild the sale type table from this string after a
     * DROP, then reseed it.
     */
    private static final String QUERY_MASTER_SALE_TYPE_TABLE = "CREATE TABLE if not exists MASTER_SALE_TYPE(Name TEXT DEFAULT '',Code TEXT DEFAULT '',Description TEXT DEFAULT '',ACTV_IND TEXT DEFAULT '')";

    /**
     * Already holds forward_flag, add_ons, the four fee columns and the 20 step columns, so new
     * installs need none of those ALTERs. There is no key, so several quotations may share an
     * enquiry_id.
     */
    private static final String QUERY_APP_QUOTATION_DETAIL_TABLE = "CREATE TABLE if not exists APP_QUOTATION_DETAIL_TABLE (enquiry_id TEXT DEFAULT '',parentcode TEXT DEFAULT '',locationcode TEXT DEFAULT '',pricingtype TEXT DEFAULT '',saletype TEXT DEFAULT '',othercharges TEXT DEFAULT '',proformdiscountamount TEXT DEFAULT '',proforminvoiceamount TEXT DEFAULT '',quotation_id TEXT DEFAULT '',quotation_date TEXT DEFAULT '',saletypedescription TEXT DEFAULT '',sellingprice TEXT DEFAULT '',shielddetails TEXT DEFAULT '',rsadetails TEXT DEFAULT '',corporatedetails TEXT DEFAULT '',exchangeloyaltydetails TEXT DEFAULT '',taxforquotation TEXT DEFAULT '',totalchargeamount TEXT DEFAULT '',forward_flag TEXT DEFAULT '',add_ons TEXT DEFAULT '',purpleclubmembershipfee TEXT DEFAULT '',purpleclubmembershipfeeinctax TEXT DEFAULT '',purpleclubmembershipfeetaxamount TEXT DEFAULT '',purpleclubmembershipfeetaxpercent TEXT DEFAULT '',iBuyFlag_qd TEXT DEFAULT '',insurername TEXT DEFAULT '',financername TEXT DEFAULT '',ex_Showroom_price TEXT DEFAULT '')";

    /**
     * forwardcalculationflag is already here; the 16 upgrade step adds it to older files.
     */
    private static final String QUERY_APP_E_BOOKING_TABLE = "CREATE TABLE if not exists APP_E_BOOKING_TABLE (enquiry_id TEXT DEFAULT '',parentcode TEXT DEFAULT '',locationcode TEXT DEFAULT '',pricingtype TEXT DEFAULT '',saletype TEXT DEFAULT '',othercharges TEXT DEFAULT '',ebookingid TEXT DEFAULT '',ebooking_date TEXT DEFAULT '',bookingdetails TEXT DEFAULT '',corporatedetails TEXT DEFAULT '',customerdetails TEXT DEFAULT '',discount TEXT DEFAULT '',exchangedetails TEXT DEFAULT '',financedetails TEXT DEFAULT '',loyaltydetails TEXT DEFAULT '',netpricetobepaid TEXT DEFAULT '',orderdetails TEXT DEFAULT '',schemedetails TEXT DEFAULT '',taxebook TEXT DEFAULT '',forwardcalculationflag TEXT DEFAULT '',sellingprice TEXT DEFAULT '')";

    /**
     * Uses a column named sync_flag, where the enquiry, follow-up and quick enquiry tables use
     * sync_status.
     */
    private static final String QUERY_APP_FI_DONE_TABLE = "CREATE TABLE if not exists APP_FI_DONE_TABLE (enquiry_id TEXT DEFAULT '',parentcode TEXT DEFAULT '',locationcode TEXT DEFAULT '',fi_done_date TEXT DEFAULT '',financiar_code TEXT DEFAULT '',fi_done_status TEXT DEFAULT '',down_payment TEXT DEFAULT '',finance_amount TEXT DEFAULT '',sync_flag TEXT DEFAULT '')";

    private static final String QUERY_TABLE_MASTER_FAMILY_SIZE = "CREATE TABLE if not exists MASTER_FAMILY_SIZE(Code TEXT DEFAULT '',Description TEXT DEFAULT '')";

    private static final String QUERY_MASTER_FOLLOWUP_OTF_PURPOSE_TABLE = "CREATE TABLE if not exists MASTER_FOLLOWP_OTF_PURPOSE(Code TEXT DEFAULT '',Description TEXT DEFAULT '')";

    private static final String QUERY_MASTER_FOLLOWP_OTF_RESPONSE_TYPE_TABLE = "CREATE TABLE if not exists MASTER_FOLLOWP_OTF_RESPONSE_TYPE(Code TEXT DEFAULT '',Description TEXT DEFAULT '')";

    /**
     * Created in onCreate after the lookup inserts, with no seed rows.
     */
    private static final String QUERY_TEST_DRIVE_FEEDBACK_TABLE = "CREATE TABLE if not exists MASTER_TD_FEEDBACK_RATING(Code TEXT DEFAULT '',Description TEXT DEFAULT '')";

}
