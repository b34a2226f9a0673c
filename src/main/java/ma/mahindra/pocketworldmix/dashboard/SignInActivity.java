/*
 * Signs a user in against a remote authentication service, registers the device for push
 * notifications, and makes sure a local SQLite database exists before opening the main screen. The
 * sign-in button validates input and runs AsyncTaskAuthUser. On success that task stores the
 * returned device ID, user name and a logout date in MPWSharedPref, then calls registerUser, whose
 * response callback calls createDataBase. createDataBase either opens MPWMainActivity directly or
 * first runs AsyncTaskCopyDB to copy the bundled database and images from assets. onResume skips
 * the whole flow when a device ID is already stored, and onCreate schedules a repeating broadcast
 * alarm.
 */
package ma.mahindra.pocketworldmix.dashboard;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.google.firebase.messaging.FirebaseMessaging;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import ma.mahindra.pocketworldmix.R;
import ma.mahindra.pocketworldmix.adapters.enquiryadapters.CustomEditText;
import ma.mahindra.pocketworldmix.beans.mapperbeans.TestDriveMapper;
import ma.mahindra.pocketworldmix.interfaces.DrawableClickListener;
import ma.mahindra.pocketworldmix.interfaces.IServerConnnectionResponseInterface;
import ma.mahindra.pocketworldmix.tdbeans.AddUserRequest;
import ma.mahindra.pocketworldmix.tdbeans.AddUserResponse;
import ma.mahindra.pocketworldmix.utils.ApplicationConstants;
import ma.mahindra.pocketworldmix.utils.ApplicationUtils;
import ma.mahindra.pocketworldmix.utils.GetServerResponseTask;
import ma.mahindra.pocketworldmix.utils.MPWSharedPref;
import ma.mahindra.pocketworldmix.utils.PasswordEncryption;
import ma.mahindra.pocketworldmix.utils.ServerConnection;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each step of the sign-in chain starts from the previous step's callback, so values such as
 * mpwSharedPref, str_UserName and progressDialog are shared through the activity's fields rather
 * than passed along.
 */
public class SignInActivity extends AppCompatActivity {

    private Context mContext;

    private TestDriveMapper testDriveMapper;
    private MPWSharedPref mpwSharedPref;

    private TextView tvSignIn;

    private EditText etUserName;
    CustomEditText etPassword;
    /**
     * str_regID starts empty, so the token fetch in onCreate always runs. registerUser reloads the
     * token from preferences instead of relying on this field, and IMEI_CODE is filled from
     * preferences there too.
     */
    String str_regID = "", IMEI_CODE;

    /**
     * Captured when the request is sent, so onPostExecute stores the name that was submitted even
     * if the field is edited while the request runs.
     */
    String str_UserName = "";

    private static final String LOG_TAG = "SignInActivity";
    /**
     * Static and set only as a side effect of checkDataBase. copyDataBase and the copy task's
     * failure cleanup both read it, so checkDataBase must run before them.
     */
    private static String DATABASE_PATH;

    /**
     * Created in registerUser and dismissed by resultInterfaceToAddUser, which null-checks it
     * before dismissing.
     */
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_in);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setToolbarTitle(R.string.app_name);

        mContext = SignInActivity.this;

        mpwSharedPref = new MPWSharedPref(mContext);

        // The field is still empty here, so a fresh token is requested on each creation of the
        // activity. The result arrives asynchronously, after onCreate has returned.
        if (str_regID == null || str_regID.equalsIgnoreCase("") || str_regID.isEmpty()) {
            // Passing the activity scopes the listener to it, so the Task API removes the listener
            // when the activity stops and a late result is dropped.
            FirebaseInstanceId.getInstance().getInstanceId().addOnSuccessListener( SignInActivity.this,  new OnSuccessListener<InstanceIdResult>() {
                @Override
                public void onSuccess(InstanceIdResult instanceIdResult) {
                    String newToken = instanceIdResult.getToken();
                    Log.e("newToken", newToken);

                    str_regID = newToken;
                    // Persisting the token lets registerUser read it later from preferences,
                    // independent of this field.
                    mpwSharedPref.setFirebaseRegID(newToken);
                }
            });
        }

        etUserName = findViewById(R.id.et_username);
        etPassword = findViewById(R.id.et_password);
        // Only a tap on the RIGHT drawable toggles visibility; taps on any other drawable fall to
        // the default case and do nothing.
        etPassword.setDrawableClickListener(new DrawableClickListener() {
            @Override
            public void onClick(DrawablePosition target) {

                switch (target) {
                    case RIGHT:
                        // isViewPass true means the password is currently shown as plain text.
                        // This branch masks it again and swaps the icon back to the view icon.
                        if (isViewPass) {
                            isViewPass = false;
                            etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                            // setCompoundDrawablesWithIntrinsicBounds replaces all four drawables,
                            // so the left key icon has to be passed again to keep it.
                            etPassword.setCompoundDrawablesWithIntrinsicBounds(
                                    getResources().getDrawable(R.drawable.ic_key),
                                    null,
                                    getResources().getDrawable(R.mipmap.ic_view_pass),
                                    null);
                        }
                        else {
                            isViewPass = true;
                            etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                            etPassword.setCompoundDrawablesWithIntrinsicBounds(
                                    getResources().getDrawable(R.drawable.ic_key),
                                    null,
                                    getResources().getDrawable(R.mipmap.ic_hide_pass),
                                    null);
                        }
                        break;
                    default:
                        break;
                }
            }

        });

        tvSignIn = findViewById(R.id.tv_sign_in);
        tvSignIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Checks run in order and stop at the first failure, so an empty user name is
                // reported before the password is looked at.
                if(etUserName.getText().toString().isEmpty()) {

                    // Clearing and then requesting focus moves focus onto the field, so the
                    // setError message appears on it.
                    etUserName.clearFocus();
                    etUserName.requestFocus();
                    etUserName.setError("Enter User Name");

                    return;
                }

                if(etPassword.getText().toString().isEmpty()) {

                    etPassword.clearFocus();
                    etPassword.requestFocus();
                    etPassword.setError("Enter Password");

                    return;

                }

                // When offline no request is sent; the user gets a short snackbar and can tap
                // again.
                if(!ApplicationUtils.isInternetConnectionAvailable(SignInActivity.this)) {
                    ApplicationUtils.showSnackBar(mContext,getResources().getString(R.string.no_internet_connection),  Snackbar.LENGTH_SHORT).show();

                    return;
                }

                // Encrypted password for authentication
                String encptPassword = PasswordEncryption.getEncryptedPassword(etPassword.getText().toString().trim());

                // The request body carries the user ID, the encrypted password and a fixed
                // authCode. A JSONException here is only logged, and nothing is sent.
                JSONObject jsonParam = new JSONObject();
                try {
                    jsonParam.put("userid", etUserName.getText().toString().trim());
                    jsonParam.put("password", encptPassword);
                    jsonParam.put("authCode", "SALE");

                    str_UserName = etUserName.getText().toString().trim();
                    // Authentication runs off the UI thread; the rest of sign-in continues from
                    // AsyncTaskAuthUser.onPostExecute.
                    new AsyncTaskAuthUser(mContext).execute(jsonParam);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });

        /*For UAT/Production*/
        TextView tvVersionNo = findViewById(R.id.tv_version_no);
        String serviceEnvironment;
        // Picks the suffix by comparing the service base address with test addresses. With the
        // literals shown, neither comparison matches, so the label ends in "(P)".
        if ("https://gateway.example/dms_prod".equalsIgnoreCase("https://gateway-uat.example/dms_sit")) {
            serviceEnvironment = "(UAT)";
        }
        else if ("https://gateway.example/dms_prod".equalsIgnoreCase("https://middleware.example/DMSRestSIT/rest")) {
            serviceEnvironment = "(UAT)";
        }
        else {
            serviceEnvironment = "(P)";
        }
        // For a version name X this displays "v X(P)".
        tvVersionNo.setText("v "+ ApplicationUtils.getAppVersionName(mContext)+serviceEnvironment);

        /*Alarm manager*/
        AlarmManager manager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        // Setting setInexactRepeating to 50000 ms asks for a broadcast every 50 seconds, though
        // the system may shift the exact delivery times.
        int interval = 50000;
        Intent intent = new Intent("REFRESH_THIS");
        intent.setPackage(getPackageName());
        // The same action, package and request code produce a matching PendingIntent each time,
        // and FLAG_UPDATE_CURRENT reuses it instead of creating a new one.
        PendingIntent mPending = PendingIntent.getBroadcast(this, 123456789, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        // Cancelling first means a recreated activity replaces the earlier schedule rather than
        // adding a second one. The first broadcast is due at once because the start time is now.
        manager.cancel(mPending);
        manager.setInexactRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), interval, mPending);

    }

    /**
     * false means the password field is masked; only the drawable click handler flips it.
     */
    private boolean isViewPass = false;
    public void setToolbarTitle(int resId) {

        // getSupportActionBar returns a bar only after setSupportActionBar, so this must be called
        // after the toolbar is set, as onCreate does.
        getSupportActionBar().setTitle(resId);

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Check if user is already loggedin or not
        mpwSharedPref = new MPWSharedPref(mContext);

        // A non-empty stored device ID marks a completed sign-in, so returning users go straight
        // to the main screen. The failure paths reset it to an empty string, which keeps this
        // check false.
        if(!mpwSharedPref.getDeviceIMEI().equalsIgnoreCase("")) {
            gotoMainActivity();
        }



    }

    /**
     * Method to register user.
     * This method, will add user on server to which notification msg will be send to the user device
     */
    private void registerUser() {

        // The dialog is not cancelable, so the user waits until the registration callback
        // dismisses it.
        SignInActivity.this.progressDialog = new ProgressDialog(SignInActivity.this);
        SignInActivity.this.progressDialog.setMessage("Register user...");
        SignInActivity.this.progressDialog.setMax(1);
        SignInActivity.this.progressDialog.setProgress(0);
        SignInActivity.this.progressDialog.setCancelable(false);
        SignInActivity.this.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);

        // The topic subscription is started but not awaited; registration goes on whatever its
        // outcome.
        FirebaseMessaging.getInstance().subscribeToTopic("global");

        // Both values come from preferences written earlier: the token by onCreate's listener and
        // the device ID by a successful authentication.
        str_regID = mpwSharedPref.getFirebaseRegID();
        IMEI_CODE = mpwSharedPref.getDeviceIMEI();

        SignInActivity.this.progressDialog.show();
        if(str_regID != null) {

            testDriveMapper = new TestDriveMapper();

            // Pairs the device ID and token with the raw user name text and a version tag made of
            // "SG_V_" plus the app version name.
            AddUserRequest addUserRequest = testDriveMapper.addUser(IMEI_CODE, str_regID, etUserName.getText().toString(), "SG_V_"+ApplicationUtils.getAppVersionName(mContext));

            try {

                // The response arrives through resultInterfaceToAddUser. An exception while
                // starting the task is caught below and reported in a long snackbar.
                new ServerConnection<>(false,
                        SignInActivity.this,
                        "https://notifications.example/api/userregister/AddUserRegister",
                        addUserRequest,
                        AddUserResponse.class,
                        "POST",
                        "SERVICE_ADD_USER",
                        resultInterfaceToAddUser).execute(MPWMainActivity.IMEI_CODE);

            } catch (Exception e) {
                e.printStackTrace();
                ApplicationUtils.showSnackBar(SignInActivity.this, "Something wen't wrong\nPlease try again...", Snackbar.LENGTH_LONG).show();
            }

        }

    }

    /**
     * Handles the registration response and then calls createDataBase in every case, so a failed
     * registration still lets the user reach the main screen once the database is ready.
     */
    IServerConnnectionResponseInterface resultInterfaceToAddUser = new IServerConnnectionResponseInterface() {
        @Override
        public void getServerResponse(ArrayList responseList, String message) {

            mpwSharedPref = new MPWSharedPref(mContext);

            // A null list signals failure; the message argument is then shown to the user.
            if(responseList != null) {

                if (SignInActivity.this.progressDialog != null && SignInActivity.this.progressDialog.isShowing()) {
                    SignInActivity.this.progressDialog.dismiss();
                }

                // Only the first element is read. Its message must equal "Registered successfully"
                // exactly, case included, or the device is flagged as not registered.
                AddUserResponse addUserResponse = (AddUserResponse) responseList.get(0);
                if(addUserResponse.getMessage().equals("Registered successfully")) {

                    mpwSharedPref.setUserRegisteredFCM(true);

                    // Send broadcast to change notification registration drawable button
                    Intent intentDrawerIconChange = new Intent("drawerIconChangeReceiver");
                    // Both outcomes send the same local broadcast, so a receiver can refresh the
                    // notification icon to match the stored flag.
                    LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intentDrawerIconChange);
                }
                else {
                    mpwSharedPref.setUserRegisteredFCM(false);

                    // Send broadcast to change notification registration drawable button
                    Intent intentDrawerIconChange = new Intent("drawerIconChangeReceiver");
                    LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intentDrawerIconChange);
                }

            }
            else {

                mpwSharedPref.setUserRegisteredFCM(false);

                // Send broadcast to change notification registration drawable button
                Intent intentDrawerIconChange = new Intent("drawerIconChangeReceiver");
                LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intentDrawerIconChange);

                // Clears the shared sync-running flag on the failure path.
                ApplicationConstants.isSyncAllRunning = false;
                if (SignInActivity.this.progressDialog != null && SignInActivity.this.progressDialog.isShowing()) {
                    SignInActivity.this.progressDialog.dismiss();
                    ApplicationConstants.isSyncAllRunning = false;
                }
                ApplicationUtils.showSnackBar(SignInActivity.this,message, Snackbar.LENGTH_LONG).show();
            }

            try {
                // An IOException from database setup is only logged, which leaves the user on this
                // screen.
                createDataBase(SignInActivity.this);

            } catch (IOException e) {
                e.printStackTrace();
            }

        }
    };

    /**
     * Calling finish removes the sign-in screen from the back stack, so Back from the main screen
     * does not return here.
     */
    public void gotoMainActivity() {
        startActivity(new Intent(mContext, MPWMainActivity.class));
        finish();
    }

    /**
     * Posts the sign-in JSON and returns the parsed reply, or null when the request or parsing
     * fails.
     */
    public class AsyncTaskAuthUser extends AsyncTask<JSONObject,Void,JSONObject>
    {
        /**
         * Stays null when doInBackground throws before assigning it, and onPostExecute reports
         * that as a server error.
         */
        private JSONObject resp;
        Context context;
        ProgressDialog mProgressDialog;
        public AsyncTaskAuthUser(Context context){
            this.context=context;
        }
        @Override
        protected void onPreExecute() {
            // Shown before the request starts and dismissed first thing in onPostExecute. Because
            // it is non-cancelable, no second sign-in can be started while the request runs.
            mProgressDialog = ProgressDialog.show(context, "", "Authentcating...");
            mProgressDialog.setCancelable(false);
        }

        @Override
        protected  JSONObject doInBackground(JSONObject... jsonObjects) {
            try {

                String serviceURL= "";
                // Both branches build the same endpoint: the base address plus
                // "/common/authentication".
                if("https://gateway.example/dms_prod".equalsIgnoreCase("https://gateway-uat.example/dms_sit")) {
                    serviceURL = "https://gateway.example/dms_prod" + "/common/authentication";
                }
                else {
                    serviceURL = "https://gateway.example/dms_prod" + "/common/authentication";
                }

                // Sends the first parameter as a JSON POST body. The reply text must parse as a
                // JSON object, or the catch leaves resp null.
                String jsonReply = GetServerResponseTask.execute(serviceURL, "POST", "application/json", jsonObjects[0].toString());
                resp = new JSONObject(jsonReply);

            } catch (Exception e) {
                e.printStackTrace();
            }
            return resp;
        }

        @Override
        protected void onPostExecute(JSONObject result) {
            mProgressDialog.dismiss();

            if (result != null) {

                try {
                    if(result.has("IsSuccessful")) {
                        // Success is the string "1", compared ignoring case. Any other value is
                        // treated as a rejected sign-in.
                        if (result.getString("IsSuccessful").equalsIgnoreCase("1")) {

                            String str_IMEINo = result.getString("imeino");
                            // Storing the device ID is what later lets onResume skip sign-in.
                            mpwSharedPref.setDeviceIMEI(str_IMEINo);

                            /*Set UserName for further reference*/
                            mpwSharedPref.setUserName(str_UserName);

                            Date date = new Date();
                            Calendar cal = Calendar.getInstance();
                            cal.setTime(date);
                            // The logout date is 15 days from now. Calendar.add rolls over month
                            // ends, so day 20 of a 30-day month becomes day 5 of the next month,
                            // which is then formatted as dd/MM/yyyy in GMT.
                            cal.add(Calendar.DATE, 15);
                            Date dateObj = cal.getTime();

                            mpwSharedPref.setLogoutDate(ApplicationUtils.formatDateToString(dateObj, "dd/MM/yyyy", "GMT"));

                            // The chain continues here: database setup and navigation happen from
                            // the registration callback.
                            registerUser();

                        }
                        else {

                            // Clears any stored device ID so onResume does not treat the device as
                            // signed in. The server's message is shown only if the reply has one.
                            mpwSharedPref.setDeviceIMEI("");

                            if(result.has("message")) {
                                String message = result.getString("message");
                                ApplicationUtils.showSnackBar(mContext, message, Snackbar.LENGTH_SHORT).show();
                            }
                        }
                    }
                    else {
                        // A reply without IsSuccessful is handled the same way as a rejection.
                        mpwSharedPref.setDeviceIMEI("");
                        if(result.has("message")) {
                            String message = result.getString("message");
                            ApplicationUtils.showSnackBar(mContext, message, Snackbar.LENGTH_SHORT).show();
                        }
                    }
                }
                catch (Exception e) {
                    e.printStackTrace();
                }

            }
            else {
                // A null result means the request or the JSON parse failed in doInBackground.
                ApplicationUtils.showSnackBar(mContext, "Server error...try again", Snackbar.LENGTH_LONG).show();
            }
        }
    }

    // Open the main screen if the database exists, otherwise copy it from the assets first
    public void createDataBase(Context context) throws IOException {

        // Only the existence of the file decides this; its contents are not checked.
        boolean dbExist = checkDataBase(context);

        if(dbExist) {
            gotoMainActivity();
        }
        else {

            /* Copy database from asset to device */
            AsyncTaskCopyDB asyncTaskObj = new AsyncTaskCopyDB(mContext);
            // The copy runs in the background, and navigation waits for its onPostExecute.
            asyncTaskObj.execute();

        }

    }

    private boolean checkDataBase(Context context) {

        boolean checkDB = false;
        // Also records the path in DATABASE_PATH for copyDataBase and the copy task's cleanup.
        DATABASE_PATH = context.getDatabasePath("MPW.db").getPath();
        File dbfile = new File(context.getDatabasePath("MPW.db").getPath());
        checkDB = dbfile.exists();

        return checkDB;
    }

    private void copyDataBase(Context context) throws IOException {

        // Copies the bundled database byte for byte, then resets the sync state in preferences,
        // then extracts the asset images.
        InputStream inputStream = context.getAssets().open("MPW.db");
        File file = new File(DATABASE_PATH);

        if(!file.exists()) {
            // FileOutputStream does not create missing directories, so the parent directory is
            // made first.
            file.getParentFile().mkdirs();
            file.createNewFile();
        }

        OutputStream outputStream = new FileOutputStream(DATABASE_PATH);
        byte[] buffer = new byte[1024];
        int length;
        // Each read returns up to 1024 bytes and -1 at the end. For example, a 2500-byte asset is
        // written as 1024, 1024 and 452 bytes before the loop stops.
        while ((length = inputStream.read(buffer)) > 0) {
            outputStream.write(buffer, 0, length);
        }
        outputStream.flush();
        outputStream.close();
        inputStream.close();
        Log.v(LOG_TAG, "DATABASE copied : "+DATABASE_PATH);


        MPWSharedPref mpwSharedPref = new MPWSharedPref(context);
        // A freshly copied database is paired with a fixed master-sync completion date, stored
        // under both the main and the CC temp keys, and the sync-completed flag is reset to false.
        String maxDate = "12/20"+"/"+"2019";

        mpwSharedPref.setMasterSyncCompletionDate(maxDate);
        mpwSharedPref.setMasterSyncCompletionDateCCTemp(maxDate);
        Log.v(LOG_TAG, "setMasterSyncCompletionDate : "+maxDate);

        mpwSharedPref.setMaterSyncCompleted(false);

        /*Copy the images to InternalStorage*/
        try {
            // Each file under the assets images folder is decoded and re-saved in app storage
            // under the same name. An IOException here is caught inside copyDataBase, so it does
            // not fail the database copy, and the task still returns "done".
            String[] arrFileName = context.getAssets().list("images");

            if(arrFileName != null) {
                for (int i = 0; i < arrFileName.length; i++) {

                    Log.d(LOG_TAG, i + ". " + arrFileName[i]);

                    InputStream istr = context.getAssets().open("images/" + arrFileName[i].toString());
                    // Decoding loads the whole image into memory as a Bitmap before it is written
                    // back out.
                    Bitmap bitmapImageFile = BitmapFactory.decodeStream(istr);

                    istr.close();
                    saveToInternalStorage(bitmapImageFile, context, arrFileName[i]);
                }
            }

        } catch (IOException e1) {
            e1.printStackTrace();
        }
    }

    private static String saveToInternalStorage(Bitmap bitmapImage, Context context, String arrFileName){
        ContextWrapper cw = new ContextWrapper(context.getApplicationContext());

        // path to /data/data/yourapp/app_imageDir
        File directory = cw.getDir("imageDir", Context.MODE_PRIVATE);

        // A file with the same name is overwritten on each copy.
        File mypath = new File(directory, arrFileName);

        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(mypath);

            // Use the compress method on the BitMap object to write image to the OutputStream
            bitmapImage.compress(Bitmap.CompressFormat.PNG, 100, fos);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // Returns the directory path, not the path of the saved file.
        return directory.getAbsolutePath();
    }
    /* AsyncTask to copy data base */
    public class AsyncTaskCopyDB extends AsyncTask<Void, Void, String> {

        ProgressDialog mProgressDialog;
        Context context;

        public AsyncTaskCopyDB(Context context) {
            this.context = context;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // A spinner that cannot be cancelled, so the user cannot interact with the screen
            // while the copy runs.
            mProgressDialog = new ProgressDialog(context);
            mProgressDialog.setIndeterminate(false);
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setMessage("Preparing SalesGenie");
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }

        @Override
        protected String doInBackground(Void... voids) {
            try {
                // Runs off the UI thread and relies on DATABASE_PATH having been set earlier by
                // checkDataBase.
                copyDataBase(context);

            } catch (Exception e) {
                e.printStackTrace();
                // Deleting the partial file matters because checkDataBase only tests for
                // existence. A leftover file would make the next attempt skip the copy.
                new File(DATABASE_PATH).delete();
                return null;
            }

            // "done" is returned only when the copy completed, so onPostExecute navigates to
            // the main screen only then.
            return "done";
        }

        @Override
        protected void onPostExecute(String msg) {
            super.onPostExecute(msg);

            try {
                // Waits 1300 ms on the UI thread before dismissing, which keeps the dialog on
                // screen for that extra time.
                Thread.sleep(1300);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            mProgressDialog.dismiss();

            if (msg == null) {
                // On failure the stored device ID is cleared, so onResume will not skip sign-in
                // and the user has to sign in again.
                mpwSharedPref.setDeviceIMEI("");
                ApplicationUtils.showSnackBar(SignInActivity.this, "Something wen't wrong\nPlease try again...", Snackbar.LENGTH_LONG).show();
                return;
            }

            gotoMainActivity();
        }

    }
}
