/*
 * Stores string values by name in APP_KVPAIR_TABLE, which also keeps an old timestamp, a new
 * timestamp and a status for each row. The constructor gets a writable database from the
 * MPWApplicationDB singleton and compiles four reusable statements. insertKeyValuePair and
 * getValueForKey rerun openDatabase, which closes those statements and compiles them again.
 * getValueForKeyWithStatus, getValueTS4Key, deleteAll and the bind-and-execute methods use
 * whatever connection and statements are already set. Each read returns null when no row matches.
 */
package ma.mahindra.pocketworldmix.queries;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;

import java.util.Date;

import ma.mahindra.pocketworldmix.utils.MPWApplicationDB;

import org.json.JSONObject;

public class KVPairOperation {

    private static String LOG_TAG = "ma.mahindra.pocketworldmix.queries.KVPairOperation";

    /**
     * The placeholders are name, value, old timestamp, new timestamp and status, and insertKVPair
     * binds them in that order.
     */
    private static final String INSERT_KVPAIR
            = "INSERT INTO APP_KVPAIR_TABLE"
            + " (kvpair_name, kvpair_value, kvpair_old_ts, kvpair_new_ts, kvpair_status) "
            + "VALUES (?,?,?,?,?)";

    /**
     * The SET values come before the WHERE clause, so the value is bound at index 1 and the name
     * last at index 4; status is left unchanged.
     */
    private static final String UPDATE_KVPAIR
            = "UPDATE APP_KVPAIR_TABLE"
            + " SET kvpair_value = ? , kvpair_old_ts = ? , kvpair_new_ts = ? "
            + " WHERE kvpair_name = ? ";

    /**
     * updateKVPairStatus fills kvpair_new_ts with the current time and leaves kvpair_old_ts as it
     * was.
     */
    private static final String UPDATE_KVPAIR_STATUS
            = "UPDATE APP_KVPAIR_TABLE"
            + " SET kvpair_status = ? , kvpair_new_ts = ? "
            + " WHERE kvpair_name = ? ";

    private static final String DELETE_KVPAIR
            = "DELETE FROM APP_KVPAIR_TABLE"
            + " WHERE kvpair_name = ?";

    /**
     * The connection is fetched only while this field is null, so one object keeps using the first
     * database it got.
     */
    private SQLiteDatabase mSqLiteDatabase;

    private Context mContext;

    /**
     * These compiled statements are reused across calls, and each call overwrites the earlier
     * bindings before it executes.
     */
    private SQLiteStatement insertStmtKVPair;

    private SQLiteStatement updateStmtKVPair;

    private SQLiteStatement updateStmtKVPairStatus;

    private SQLiteStatement deleteStmtKVPair;

    public KVPairOperation(Context context) {

        mContext = context;

        openDatabase();
    }

    /**
     * getWritableDatabase runs outside the try, so a failure there propagates to the caller.
     * Errors from closing or compiling statements are only printed, not thrown.
     */
    private void openDatabase() throws SQLException {

        if (mSqLiteDatabase == null)
            mSqLiteDatabase = MPWApplicationDB.getInstance(mContext).getWritableDatabase();

        try {

            // The old statements are closed before new ones are assigned, so repeated calls to
            // openDatabase release the statements compiled earlier.
            closeStatement(insertStmtKVPair);
            closeStatement(updateStmtKVPair);
            closeStatement(updateStmtKVPairStatus);
            closeStatement(deleteStmtKVPair);

            insertStmtKVPair = mSqLiteDatabase.compileStatement(INSERT_KVPAIR);

            updateStmtKVPair = mSqLiteDatabase.compileStatement(UPDATE_KVPAIR);

            updateStmtKVPairStatus = mSqLiteDatabase.compileStatement(UPDATE_KVPAIR_STATUS);

            deleteStmtKVPair = mSqLiteDatabase.compileStatement(DELETE_KVPAIR);
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * The null check covers the first openDatabase call, when no statement has been compiled yet.
     */
    private static void closeStatement(SQLiteStatement statement) {

        if (statement != null)
            statement.close();
    }

    /**
     * executeInsert returns the new row id, or -1 if the insert fails.
     */
    public long insertKVPair(String name, String value, long oldTS, long newTS, String status) {

        insertStmtKVPair.bindString(1, name);
        insertStmtKVPair.bindString(2, value);
        insertStmtKVPair.bindLong(3, oldTS);
        insertStmtKVPair.bindLong(4, newTS);
        insertStmtKVPair.bindString(5, status);

        return insertStmtKVPair.executeInsert();
    }

    /**
     * Returns the number of rows changed, which is 0 when no row has this name.
     */
    public long updateKVPair(String name, String value, long oldTS, long newTS) {

        updateStmtKVPair.bindString(1, value);
        updateStmtKVPair.bindLong(2, oldTS);
        updateStmtKVPair.bindLong(3, newTS);
        updateStmtKVPair.bindString(4, name);

        return updateStmtKVPair.executeUpdateDelete();
    }

    public void updateKVPairStatus(String name, String status) {

        updateStmtKVPairStatus.bindString(1, status);
        updateStmtKVPairStatus.bindLong(2, (new Date()).getTime());
        updateStmtKVPairStatus.bindString(3, name);

        updateStmtKVPairStatus.execute();
    }

    /**
     * A failing bind or execute is printed here and does not reach the caller.
     */
    public void deleteKVPair(String name) {

        try {
            deleteStmtKVPair.bindString(1, name);

            deleteStmtKVPair.execute();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Acts as an upsert. If the row has new_ts 1000 and the time is now 5000, it becomes old_ts
     * 1000, new_ts 5000 with its status kept. If no row exists, one is inserted with old_ts -1,
     * new_ts as the current time and status NEW.
     */
    public void insertKeyValuePair(String key, String value) {

        openDatabase();

        Cursor cursor = null;

        try {

            String SELECT_KVPAIR = "SELECT kvpair_new_ts FROM APP_KVPAIR_TABLE"
                    + " WHERE kvpair_name = ?";

            cursor = mSqLiteDatabase.rawQuery(SELECT_KVPAIR, new String[]{key});

            // This holds a row id after an insert or an affected-row count after an update, and it
            // is only logged.
            long returnValue;

            // an existing entry keeps its previous timestamp as the old one
            if (cursor.moveToFirst())
                returnValue = updateKVPair(key, value, cursor.getLong(0)
                        , (new Date()).getTime());
            else
                returnValue = insertKVPair(key, value, -1, (new Date()).getTime()
                        , "NEW");

            // Each later close is guarded by isClosed, so closing the cursor here does not cause a
            // second close in finally.
            if (cursor != null && !cursor.isClosed())
                cursor.close();

            Log.v(LOG_TAG, key + " kvpair Insert Result = " + returnValue);

        } catch (Exception e) {

            e.printStackTrace();

            if (cursor != null && !cursor.isClosed())
                cursor.close();
        } finally {

            if (cursor != null && !cursor.isClosed())
                cursor.close();
            cursor = null;
        }
    }

    /**
     * Returns the value from the first matching row. It returns null when the key is missing or
     * the query throws.
     */
    public String getValueForKey(String key) {

        openDatabase();

        Cursor cursor = null;

        String returnValue = null;

        try {

            String SELECT_KVPAIR_VALUE = "SELECT kvpair_value"
                    + " FROM APP_KVPAIR_TABLE"
                    + " where kvpair_name = ?";

            cursor = mSqLiteDatabase.rawQuery(SELECT_KVPAIR_VALUE, new String[]{key});

            if (cursor != null && cursor.moveToFirst()) {
                returnValue = cursor.getString(cursor.getColumnIndex("kvpair_value"));
            }

            if (cursor != null && !cursor.isClosed())
                cursor.close();

        } catch (Exception ex) {

            ex.printStackTrace();

            if (cursor != null && !cursor.isClosed())
                cursor.close();
        } finally {

            if (cursor != null && !cursor.isClosed())
                cursor.close();
        }

        return returnValue;
    }

    /**
     * Unlike getValueForKey, this does not call openDatabase. It relies on the connection set by
     * the constructor or an earlier call. A row must match both the name and the status.
     */
    public String getValueForKeyWithStatus(String key, String status) {

        Cursor cursor = null;

        String returnValue = null;

        try {

            String SELECT_KVPAIR_VALUE = "SELECT kvpair_value"
                    + " FROM  APP_KVPAIR_TABLE"
                    + " where kvpair_name=? "
                    + " AND kvpair_status=?";

            cursor = mSqLiteDatabase.rawQuery(SELECT_KVPAIR_VALUE, new String[]{key, status});

            if (cursor != null && cursor.moveToFirst()) {
                returnValue = cursor.getString(cursor.getColumnIndex("kvpair_value"));
            }

            if (cursor != null && !cursor.isClosed())
                cursor.close();

        } catch (Exception ex) {

            ex.printStackTrace();

            if (cursor != null && !cursor.isClosed())
                cursor.close();
            cursor = null;

        } finally {

            if (cursor != null && !cursor.isClosed())
                cursor.close();
            cursor = null;
        }

        return returnValue;
    }

    /**
     * Returns a JSON object holding kvpair_value and kvpair_new_ts, or null when no row matches.
     * If a put throws, the object is still returned with only the fields set before the failure.
     */
    public JSONObject getValueTS4Key(String key) {

        Cursor cursor = null;

        JSONObject jsonObject = null;

        try {

            String SELECT_KVPAIR_VALUE = "SELECT kvpair_value,kvpair_new_ts"
                    + " FROM  APP_KVPAIR_TABLE"
                    + " where kvpair_name =?";

            cursor = mSqLiteDatabase.rawQuery(SELECT_KVPAIR_VALUE, new String[]{key});

            if (cursor != null && cursor.moveToFirst()) {

                jsonObject = new JSONObject();

                try {
                    jsonObject.put("kvpair_value"
                            , cursor.getString(cursor.getColumnIndex("kvpair_value")));

                    jsonObject.put("kvpair_new_ts"
                            , cursor.getLong(cursor.getColumnIndex("kvpair_new_ts")));
                } catch (Exception ex) {

                    ex.printStackTrace();
                } finally {

                    // The inner finally closes the cursor once the object is built, and the outer
                    // checks then skip it because it is already closed.
                    if (cursor != null && !cursor.isClosed())
                        cursor.close();
                }
            }
        } catch (Exception ex) {

            ex.printStackTrace();

            if (cursor != null && !cursor.isClosed())
                cursor.close();
            cursor = null;
        } finally {

            if (cursor != null && !cursor.isClosed())
                cursor.close();
            cursor = null;
        }

        return jsonObject;
    }

    /**
     * Runs as raw SQL rather than through the compiled statements, and it removes every row
     * whatever its name or status.
     */
    public void deleteAll() {

        String DELETE_ALL_KVPAIR_ENTRIES = "DELETE FROM APP_KVPAIR_TABLE";

        mSqLiteDatabase.execSQL(DELETE_ALL_KVPAIR_ENTRIES);
    }


    /**
     * Closes the shared connection only when it is set and open. The field keeps its reference
     * afterwards.
     */
    private void closeDatabase() {

        if (mSqLiteDatabase != null && mSqLiteDatabase.isOpen())
            mSqLiteDatabase.close();
    }
}
