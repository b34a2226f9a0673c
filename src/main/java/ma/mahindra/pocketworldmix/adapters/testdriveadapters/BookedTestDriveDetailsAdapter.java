/*
 * Binds a list of pending and upcoming test-drive bookings into RecyclerView rows, and lets the
 * user open a booking's address, reschedule it or cancel it. Each row's kind comes from
 * listTDStatus, and the row index picks the booking from the pending or upcoming list of the first
 * Bookings entry. Cancelling runs a chain: a reason dialog, a POST cancel request, removal of the
 * booking's reminder alarm, then a GET of the dealer's booking list that is bulk-inserted locally
 * and announced by a local broadcast. Rescheduling hands the booking and first customer's details
 * to the scheduling activity. The fields bookingCode, dealerCode and reasonId carry values between
 * these steps.
 */
package ma.mahindra.pocketworldmix.adapters.testdriveadapters;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import ma.mahindra.pocketworldmix.R;
import ma.mahindra.pocketworldmix.adapters.enquiryadapters.InterestedInModelRecylerAdapter;
import ma.mahindra.pocketworldmix.beans.mapperbeans.TestDriveMapper;
import ma.mahindra.pocketworldmix.dashboard.DisplayLocationActivity;
import ma.mahindra.pocketworldmix.dashboard.MPWMainActivity;
import ma.mahindra.pocketworldmix.dashboard.SheduleTestDriveActivity;
import ma.mahindra.pocketworldmix.interfaces.IServerConnnectionResponseInterface;
import ma.mahindra.pocketworldmix.mastersync.TDCancelReasonBean;
import ma.mahindra.pocketworldmix.queries.BackgroundQueriesForCUD;
import ma.mahindra.pocketworldmix.queries.CUDCallBackInterface;
import ma.mahindra.pocketworldmix.queries.KVPairOperation;
import ma.mahindra.pocketworldmix.queries.MasterSyncQueries;
import ma.mahindra.pocketworldmix.receivers.NotificationAlarmReceiver;
import ma.mahindra.pocketworldmix.tdbeans.Bookings;
import ma.mahindra.pocketworldmix.tdbeans.CancelTDRequest;
import ma.mahindra.pocketworldmix.tdbeans.Customer;
import ma.mahindra.pocketworldmix.tdbeans.PendingBooking;
import ma.mahindra.pocketworldmix.tdbeans.TDBookResponseBean;
import ma.mahindra.pocketworldmix.tdbeans.TDBookedDetails;
import ma.mahindra.pocketworldmix.tdbeans.UpcomingBooking;
import ma.mahindra.pocketworldmix.utils.ApplicationConstants;
import ma.mahindra.pocketworldmix.utils.ApplicationUtils;
import ma.mahindra.pocketworldmix.utils.ServerConnection;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Row count is the size of listTDStatus, so row n reads entry n of the pending or upcoming list
 * named by its status, and entry n of list_allModels for its image; these lists must be indexed in
 * step for every row to bind.
 */
public class BookedTestDriveDetailsAdapter extends RecyclerView.Adapter<BookedTestDriveDetailsAdapter.MyViewHolder> {

    /**
     * Used for every dialog, progress dialog, snackbar, toast, database query, network call and
     * activity start in this adapter.
     */
    public Context mcontext;


    /**
     * bookerRole and cancelledBy hold fixed values sent onward; dealerCode is overwritten by each
     * reschedule click and by refreshData, and rescheduleTD reads whatever value it holds at that
     * moment.
     */
    String str_consultantName = "", str_consultantContact = "", str_mileID = "", bookerRole = "S", userID = "", reasonId = "", cancelledBy = "D", dealerCode = "", followupdatetime = "";


    /**
     * Read by row position to pick the model image for each row.
     */
    ArrayList<InterestedInModelRecylerAdapter.InterestedInModelBean> list_allModels = new ArrayList<>();
    /**
     * Only the element at index 0 is read; its pending and upcoming lists supply every row.
     */
    ArrayList<Bookings> listTDDetails;
    private ArrayList<Customer> listCustomerDetails;
    /**
     * The cancel and refresh progress dialogs are created anew for each request and dismissed by
     * the matching server callback or by the exception handler around the request.
     */
    ProgressDialog pDialog, progressDialogCancel, progressDialogRefresh;
    /**
     * Holds the cancel response; only its first element's success flag is checked.
     */
    private ArrayList<TDBookResponseBean> listResult;
    /**
     * Holds the booking list returned by refreshData and is handed whole to the bulk insert.
     */
    private ArrayList<TDBookedDetails> listBookedTestDriveDetails;
    ArrayList<String> listTDStatus;
    /**
     * Set by cancelTD and read again by the cancel callback to clear the reminder, so the callback
     * uses whatever value is current when the response arrives.
     */
    String bookingCode = "";

    ArrayList<Bitmap> listModelImages;

    /**
     * Receives the result of the bulk insert started after a refresh; a row id of -1 is treated as
     * failure, any other value shows success and sends the "testDriveDetailsListRefreshReceiver"
     * broadcast so any receiver registered for that action can reload its list.
     */
    CUDCallBackInterface insertAllTDBookDtlsResponseInterface = new CUDCallBackInterface() {
        @Override
        public void rowID(long rowId) {

            if (rowId == -1) {
                ApplicationUtils.showSnackBar(mcontext, "Failed to download data!!!", Snackbar.LENGTH_LONG).show();
            } else {
                ApplicationUtils.showSnackBar(mcontext, "Data Refreshed Succesfully!!!", Snackbar.LENGTH_LONG).show();
                Intent intent = new Intent("testDriveDetailsListRefreshReceiver");
                LocalBroadcastManager.getInstance(mcontext).sendBroadcast(intent);
            }
        }
    };

    /**
     * Builds the CancelTDRequest body from the values gathered in the cancel dialog.
     */
    private TestDriveMapper testDriveMapper = new TestDriveMapper();
    /**
     * Private and not reassigned in this class, so RESCHEDULE_FLAG is sent as true on every
     * reschedule.
     */
    private Boolean isReschedule = true;


    /**
     * Stores the given lists by reference, so later changes made by the caller are seen on the
     * next bind; nothing here calls notifyDataSetChanged.
     */
    public BookedTestDriveDetailsAdapter(Context context, ArrayList<InterestedInModelRecylerAdapter.InterestedInModelBean> list_allModels, ArrayList<Bookings> listTDDetails, ArrayList<Customer> listCustomerDetails, String str_consultantName, String str_consultantContact, String str_mileID, String userID, String followupdatetime,ArrayList<String> listTDStatus) {
        this.mcontext = context;
        this.list_allModels = list_allModels;
        this.listTDDetails = listTDDetails;
        this.listCustomerDetails = listCustomerDetails;
        this.str_consultantName = str_consultantName;
        this.str_consultantContact = str_consultantContact;
        this.str_mileID = str_mileID;
        this.userID = userID;
        this.followupdatetime = followupdatetime;
        this.listTDStatus = listTDStatus;
    }

    /**
     * Caches the row's views once at creation so each bind only sets text, images and listeners.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {

        public Button mButtonAddNewTDF, mButtonReschdule, mButtonCancel;
        public TextView mTextBookingCode, mTextTDDate, mTextTDTime, mTextremark;
        public ImageButton mImgMap;
        public ImageButton mImgModel;


        public MyViewHolder(View view) {
            super(view);

            mButtonReschdule = (Button) view.findViewById(R.id.btn_reschedule);
            mButtonCancel = (Button) view.findViewById(R.id.btn_cancel);
            mImgModel = (ImageButton) view.findViewById(R.id.img_model);
            mImgMap = (ImageButton) view.findViewById(R.id.img_map);
            mTextBookingCode = (TextView) view.findViewById(R.id.txt_bookibg_code);
            mTextTDDate = (TextView) view.findViewById(R.id.txt_td_date);
            mTextTDTime = (TextView) view.findViewById(R.id.txt_td_time);
            mTextremark = (TextView) view.findViewById(R.id.txt_td_remark);

        }
    }

    @Override
    public BookedTestDriveDetailsAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // passed so the layout's parameters are applied.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.booked_td_layout_row, parent, false);
        return new BookedTestDriveDetailsAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BookedTestDriveDetailsAdapter.MyViewHolder holder, int position) {
        // The status string for this row chooses which booking list to read; any status other than
        // "Pending" or "Upcoming" sets nothing, so a recycled holder keeps what it last showed.
        if (listTDStatus.get(position).equals("Pending")) {
            holder.mTextBookingCode.setText(listTDDetails.get(0).getPendingBooking().get(position).getBookingCode());
            // Keeps the first ten characters, the date part when the value begins yyyy-MM-dd; a
            // value shorter than ten characters throws StringIndexOutOfBoundsException.
            String datel_od = listTDDetails.get(0).getPendingBooking().get(position).getBookingDate().substring(0, 10);
            holder.mTextTDDate.setText(datel_od);
            // Start and end times are shown joined by a single space.
            String start_time = listTDDetails.get(0).getPendingBooking().get(position).getStartTime() + " " + listTDDetails.get(0).getPendingBooking().get(position).getEndTime();
            holder.mTextTDTime.setText(start_time);
            // Image comes from list_allModels at the same row index; in this branch an index past
            // its end throws, unlike the upcoming branch below.
            holder.mImgModel.setImageBitmap(list_allModels.get(position).getImageBitmap());
            String remark = listTDDetails.get(0).getPendingBooking().get(position).getRemark();
            holder.mTextremark.setText(remark);

            // Listeners are set again on every bind so a recycled holder never keeps the handlers
            // of the row it showed before; each captures this bind's position.
            holder.mImgMap.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String address = listTDDetails.get(0).getPendingBooking().get(position).getAddress();
                    Intent i = new Intent(mcontext, DisplayLocationActivity.class);
                    Bundle b = new Bundle();
                    b.putString("Address", address);
                    i.putExtras(b);
                    mcontext.startActivity(i);
                }
            });

            holder.mButtonReschdule.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // dealerCode must be set before rescheduleTD runs, because its OK handler puts
                    // this field into the DEALER_CODE extra.
                    dealerCode = listTDDetails.get(0).getPendingBooking().get(position).getDMSDealerCode();

                    rescheduleTD(position, listTDStatus.get(position));

                }
            });


            holder.mButtonCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The status is passed as a literal so cancelTD reads the booking code from
                    // the pending list.
                    cancelTD(position, "Pending");
                }
            });

        } else if (listTDStatus.get(position).equals("Upcoming")) {
            holder.mTextBookingCode.setText(listTDDetails.get(0).getUpcomingBooking().get(position).getBookingCode());
            String datel_od = listTDDetails.get(0).getUpcomingBooking().get(position).getBookingDate().substring(0, 10);
            holder.mTextTDDate.setText(datel_od);
            String start_time = listTDDetails.get(0).getUpcomingBooking().get(position).getStartTime() + " " + listTDDetails.get(0).getUpcomingBooking().get(position).getEndTime();
            holder.mTextTDTime.setText(start_time);
            // Any exception while setting the image is swallowed, for example when list_allModels
            // is shorter than the upcoming list, leaving the image the holder already had.
            try {
                holder.mImgModel.setImageBitmap(list_allModels.get(position).getImageBitmap());
            } catch (Exception e) {

            }
            String remark = listTDDetails.get(0).getUpcomingBooking().get(position).getRemark();
            holder.mTextremark.setText(remark);

            holder.mImgMap.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    String address = listTDDetails.get(0).getUpcomingBooking().get(position).getAddress();
                    Intent i = new Intent(mcontext, DisplayLocationActivity.class);
                    Bundle b = new Bundle();
                    b.putString("Address", address);
                    i.putExtras(b);
                    mcontext.startActivity(i);
                }
            });

            holder.mButtonReschdule.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dealerCode = listTDDetails.get(0).getUpcomingBooking().get(position).getDMSDealerCode();
                    rescheduleTD(position, listTDStatus.get(position));
                }
            });


            holder.mButtonCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    cancelTD(position, "Upcoming");
                }
            });
        }

    }

    /**
     * One row per status entry, not per booking object.
     */
    @Override
    public int getItemCount() {
        return listTDStatus.size();
    }

    /**
     * Resolves the booking code for the row, then shows a dialog that collects a cancellation
     * reason and, when valid and online, posts the cancel request whose answer goes to
     * resultInterfaceToCancelTD.
     */
    private void cancelTD(int position, String status) {
        if (status.equals("Pending")) {
            bookingCode = listTDDetails.get(0).getPendingBooking().get(position).getBookingCode();
        } else if (status.equals("Upcoming")) {
            bookingCode = listTDDetails.get(0).getUpcomingBooking().get(position).getBookingCode();
        }

        // Not cancelable, so only the OK and Cancel buttons close it.
        final Dialog confirmDialog = new Dialog(mcontext);
        confirmDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        confirmDialog.setCancelable(false);
        confirmDialog.setContentView(R.layout.td_cancel_dialog_reasons);

        final TextInputLayout til_reason = (TextInputLayout) confirmDialog.findViewById(R.id.til_reason);

        TextView txt_msg = (TextView) confirmDialog.findViewById(R.id.txt_msg);
        txt_msg.setText(mcontext.getResources().getString(R.string.cancel_td_messge));

        final Spinner sp_cancel_reasons = (Spinner) confirmDialog.findViewById(R.id.sp_cancel_reasons);
        final EditText et_reasons = (EditText) confirmDialog.findViewById(R.id.et_reasons);
        // Reasons are read from local master data on every call, so a reason list changed by a
        // later sync shows on the next dialog.
        List<TDCancelReasonBean> listReasons = new MasterSyncQueries<>(mcontext).getALLCancelReasons();
        final List<String> reasonsList = new ArrayList<>();
        // This placeholder sits at spinner index 0, shifting each real reason up by one; the
        // reasonId lookup below subtracts one to undo that.
        reasonsList.add("Select Reason for cancellation");
        for (TDCancelReasonBean cancelReasonBean : listReasons) {
            reasonsList.add("" + cancelReasonBean.getReason());
        }

        ArrayAdapter arrayAdapter = new ArrayAdapter(mcontext, android.R.layout.simple_spinner_dropdown_item, reasonsList);
        sp_cancel_reasons.setAdapter(arrayAdapter);
        // The free-text field is shown only while the selected label equals "Others", ignoring
        // case, and hidden for every other choice including the placeholder.
        sp_cancel_reasons.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                if (reasonsList.get(sp_cancel_reasons.getSelectedItemPosition()).equalsIgnoreCase("Others")) {
                    til_reason.setVisibility(View.VISIBLE);
                } else {
                    til_reason.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        Button btn_ok = (Button) confirmDialog.findViewById(R.id.btn_ok);
        // Snapshot of the code for this dialog, so the request sends this booking even if
        // bookingCode is changed by another cancelTD call before OK is pressed.
        String finalBookingCode = bookingCode;
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // reasonNote becomes either the typed text or the chosen spinner label;
                // isReasonValid gates the request further down.
                String reasonNote = "";
                boolean isReasonValid = false;

                // Index 0 is the placeholder and is rejected with a toast; the last index needs
                // typed text; any other index uses its label directly.
                if (sp_cancel_reasons.getSelectedItemPosition() != 0) {
                    // the last entry expects a free-text reason
                    if (sp_cancel_reasons.getSelectedItemPosition() == (reasonsList.size() - 1)) {
                        // An empty text field marks the field with an error and leaves the dialog
                        // open.
                        if (et_reasons.getText().toString().equalsIgnoreCase("")) {
                            et_reasons.setError("Please Enter valid reason");
                            isReasonValid = false;
                        } else {
                            reasonNote = reasonNote + et_reasons.getText().toString();
                            isReasonValid = true;
                        }
                    } else {
                        reasonNote = reasonNote + sp_cancel_reasons.getSelectedItem().toString();
                        isReasonValid = true;
                    }
                } else {
                    Toast.makeText(mcontext, "Please select reason for cancellation", Toast.LENGTH_SHORT).show();
                    isReasonValid = false;
                }

                // Connectivity is checked after validation; when offline a snackbar appears and
                // the dialog stays open, and when online with an invalid reason nothing more
                // happens, so the user can correct the choice.
                if (ApplicationUtils.isInternetConnectionAvailable(mcontext)) {
                    if (isReasonValid) {
                        // The reason dialog is closed before the progress dialog opens, so only
                        // one of them is on screen.
                        confirmDialog.dismiss();
                        progressDialogCancel = new ProgressDialog(mcontext);
                        progressDialogCancel.setMessage("Cancelling test drive...");
                        progressDialogCancel.setMax(1);
                        progressDialogCancel.setProgress(0);
                        progressDialogCancel.setCancelable(false);
                        progressDialogCancel.setProgressStyle(ProgressDialog.STYLE_SPINNER);


                        if (progressDialogCancel != null && !progressDialogCancel.isShowing()) {
                            progressDialogCancel.show();
                        }

                        // Undoes the placeholder shift: spinner position 3, for example, maps to
                        // listReasons index 2, so reasonId is the id of the third row in the local
                        // reason table.
                        reasonId = listReasons.get(sp_cancel_reasons.getSelectedItemPosition() - 1).getCancelBookingReasonId();

                        // Local time with milliseconds, sent as the cancellation timestamp.
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");

                        String currentDateAndTime = sdf.format(new Date());

                        String url = "https://api-gateway.example/salesgenie_prod/TDBooking/Book/CancelBooking";

                        // The request carries the snapshot booking code, the reason id, the fixed
                        // cancelledBy value, a fixed source literal, the reason text, the
                        // timestamp, the mile id and the consultant name.
                        CancelTDRequest cancelRequest = testDriveMapper.setCancelTDRequest(
                                finalBookingCode,
                                reasonId,
                                cancelledBy,
                                "SGN:C",
                                reasonNote,
                                currentDateAndTime,
                                str_mileID, str_consultantName);

                        // Logs the full request body as JSON under the "my_tag" tag.
                        Log.d("my_tag", "onClick:Input " + new Gson().toJson(cancelRequest));
                        try {
                            // The response is delivered to resultInterfaceToCancelTD and parsed
                            // into TDBookResponseBean; the device IMEI is passed as the argument
                            // to execute.
                            ServerConnection<CancelTDRequest> executeConnection = new ServerConnection<CancelTDRequest>(false, mcontext, url, cancelRequest, TDBookResponseBean.class, "POST", "SERVICE_CANCEL_TD", resultInterfaceToCancelTD);
                            executeConnection.execute(MPWMainActivity.IMEI_CODE);
                        } catch (Exception e) {
                            // When the request cannot be started the progress dialog is closed,
                            // the global isSyncAllRunning flag is cleared and a generic error
                            // snackbar is shown.
                            if (progressDialogCancel != null && progressDialogCancel.isShowing()) {
                                progressDialogCancel.dismiss();
                                ApplicationConstants.isSyncAllRunning = false;
                            }
                            e.printStackTrace();
                            ApplicationUtils.showSnackBar(mcontext, "Something wen't wrong\nPlease try again...", Snackbar.LENGTH_LONG).show();
                        }

                    }
                } else {
                    ApplicationUtils.showSnackBar(mcontext, mcontext.getResources().getString(R.string.no_internet_connection), Snackbar.LENGTH_SHORT).show();
                }
            }
        });

        Button btn_cancel = (Button) confirmDialog.findViewById(R.id.btn_cancel);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmDialog.dismiss();
            }
        });

        confirmDialog.show();
    }

    /**
     * A null list means the call failed and the exception text is shown; otherwise the first
     * element's success flag decides between clearing the reminder plus refreshing, or showing the
     * exception text.
     */
    IServerConnnectionResponseInterface resultInterfaceToCancelTD = new IServerConnnectionResponseInterface() {
        @Override
        public void getServerResponse(ArrayList outputBeansList, String exception) {
            if (outputBeansList != null) {
                // The progress dialog is closed before any branch below, so a failure message is
                // never hidden behind it.
                if (progressDialogCancel != null && progressDialogCancel.isShowing()) {
                    progressDialogCancel.dismiss();
                }

                listResult = outputBeansList;

                Log.d("my_tag", "onClick: output " + new Gson().toJson(listResult));

                if (listResult.size() > 0) {
                    if (listResult.get(0).getIsSuccessful()) {

                        ApplicationUtils.showSnackBar(mcontext, mcontext.getResources().getString(R.string.cancel_td_succesfull_messge), Snackbar.LENGTH_LONG).show();

                        // Uses the bookingCode field, not the dialog's snapshot, to find the alarm
                        // to cancel.
                        cancelReminder(mcontext, NotificationAlarmReceiver.class, bookingCode);

                        // Starts the refresh only after a successful cancel, so the local list is
                        // rebuilt from the server's current bookings.
                        refreshData();

                    } else {
                        ApplicationUtils.showSnackBar(mcontext, exception, Snackbar.LENGTH_LONG).show();
                    }
                } else {
                    ApplicationUtils.showSnackBar(mcontext, exception, Snackbar.LENGTH_LONG).show();
                }
            } else {
                if (progressDialogCancel != null && progressDialogCancel.isShowing()) {
                    progressDialogCancel.dismiss();
                    ApplicationConstants.isSyncAllRunning = false;
                }
                ApplicationUtils.showSnackBar(mcontext, exception, Snackbar.LENGTH_LONG).show();
            }

        }
    };

    /**
     * Rebuilds dealerCode from the stored profile and fetches the dealer's booking list; the
     * answer goes to resultInterfaceToGetAllTDBookedDetailsFromServer, and when offline only a
     * snackbar is shown.
     */
    private void refreshData() {

        if (ApplicationUtils.isInternetConnectionAvailable(mcontext)) {
            //  Show progress dialog box
            progressDialogRefresh = new ProgressDialog(mcontext);
            progressDialogRefresh.setMessage("Refreshing TD Details...");
            progressDialogRefresh.setMax(1);
            progressDialogRefresh.setProgress(0);
            progressDialogRefresh.setCancelable(false);
            progressDialogRefresh.setProgressStyle(ProgressDialog.STYLE_SPINNER);


            if (progressDialogRefresh != null && !progressDialogRefresh.isShowing()) {
                progressDialogRefresh.show();
            }

            // The profile is stored as a JSON string under the "mpw_dsc_profile" key; an empty
            // value skips parsing and dealerCode keeps its previous value.
            String dealerJsonVal = (new KVPairOperation(mcontext).getValueForKey("mpw_dsc_profile"));
            if (!dealerJsonVal.isEmpty()) {
                try {
                    JSONObject jsonObject = new JSONObject(dealerJsonVal);
                    // Missing keys become empty strings, so parentcode "P1" with no locationCode
                    // gives dealerCode "P1_"; with both present, "P1" and "L2" give "P1_L2". A
                    // JSON parse error leaves dealerCode unchanged.
                    String parentCode = jsonObject.has("parentcode") ? jsonObject.getString("parentcode") : "";
                    String locationCode = jsonObject.has("locationCode") ? jsonObject.getString("locationCode") : "";
                    dealerCode = parentCode + "_" + locationCode;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            String url = ("https://api-gateway.example/salesgenie_prod/TDBookingView/GetTDBookingViews?");
            // The dealer code is appended to the query string without encoding.
            url = url + ("DealerCode=" + dealerCode);

            try {
                // A GET with no request body; the response is parsed into TDBookedDetails objects.
                ServerConnection<TDBookedDetails> executeConnection = new ServerConnection<TDBookedDetails>(false, mcontext, url, null, TDBookedDetails.class, "GET", "SERVICE_GET_BOOKING_LIST", resultInterfaceToGetAllTDBookedDetailsFromServer);
                executeConnection.execute(MPWMainActivity.IMEI_CODE);
            } catch (Exception e) {
                // As with the cancel call, a failure to start closes the progress dialog, clears
                // isSyncAllRunning and shows a generic error.
                if (progressDialogRefresh != null && progressDialogRefresh.isShowing()) {
                    progressDialogRefresh.dismiss();
                    ApplicationConstants.isSyncAllRunning = false;
                }
                e.printStackTrace();
                ApplicationUtils.showSnackBar(mcontext, "Something wen't wrong\nPlease try again...", Snackbar.LENGTH_LONG).show();
            }

        } else {
            ApplicationUtils.showSnackBar(mcontext, mcontext.getString(R.string.no_internet_connection), Snackbar.LENGTH_SHORT).show();
        }

    }

    /**
     * Handles the refreshed booking list: for any non-null list it shows a confirmation dialog,
     * then stores the list locally when the first element reports success, or shows its error
     * message.
     */
    IServerConnnectionResponseInterface resultInterfaceToGetAllTDBookedDetailsFromServer = new IServerConnnectionResponseInterface() {
        @Override
        public void getServerResponse(ArrayList outputBeansList, String exception) {

            if (outputBeansList != null) {
                if (progressDialogRefresh != null && progressDialogRefresh.isShowing()) {
                    progressDialogRefresh.dismiss();
                }


                // This dialog is shown for every non-null response, including empty and
                // unsuccessful ones, and it shows the cancel-success text.
                final Dialog confirmDialog = new Dialog(mcontext);
                confirmDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                confirmDialog.setCancelable(false);
                confirmDialog.setContentView(R.layout.drive_confirmation_dialog);

                Button btn_ok = (Button) confirmDialog.findViewById(R.id.txt_ok);
                TextView txt_msg = (TextView) confirmDialog.findViewById(R.id.txt_message);
                txt_msg.setText(mcontext.getResources().getText(R.string.cancel_td_succesfull_messge));


                // OK closes the dialog and starts MPWMainActivity.
                btn_ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        confirmDialog.dismiss();

                        Intent in = new Intent(mcontext, MPWMainActivity.class);
                        mcontext.startActivity(in);
                    }
                });

                confirmDialog.show();
                listBookedTestDriveDetails = outputBeansList;

                if (listBookedTestDriveDetails.size() > 0) {
                    if (listBookedTestDriveDetails.get(0).getIsSuccessful()) {
                        // Bulk-inserts the whole response into the APP_TEST_DRIVE_BOOKING_LIST
                        // table in the background; the outcome comes back through
                        // insertAllTDBookDtlsResponseInterface.
                        new BackgroundQueriesForCUD<>(mcontext, "bulk_insert",
                                "APP_TEST_DRIVE_BOOKING_LIST", listBookedTestDriveDetails,
                                insertAllTDBookDtlsResponseInterface, null).execute("");
                    } else {
                        // The error message is shown only when it is not null, for 10000
                        // milliseconds.
                        if (!listBookedTestDriveDetails.get(0).getIsSuccessful() && listBookedTestDriveDetails.get(0).getErrorMsg() != null) {
                            ApplicationUtils.showSnackBar(mcontext, listBookedTestDriveDetails.get(0).getErrorMsg().toString(), 10000).show();
                        }

                    }
                } else {
                    // An empty list is treated like a failure: the progress dialog is closed if
                    // still showing, isSyncAllRunning is cleared and the exception text is shown.
                    if (progressDialogRefresh != null && progressDialogRefresh.isShowing()) {
                        progressDialogRefresh.dismiss();
                        ApplicationConstants.isSyncAllRunning = false;
                    }
                    ApplicationUtils.showSnackBar(mcontext, exception, Snackbar.LENGTH_LONG).show();
                }
            } else {
                if (progressDialogRefresh != null && progressDialogRefresh.isShowing()) {
                    progressDialogRefresh.dismiss();
                    ApplicationConstants.isSyncAllRunning = false;
                }
                ApplicationUtils.showSnackBar(mcontext, exception, Snackbar.LENGTH_LONG).show();
            }
        }
    };

    /**
     * Rebuilds the PendingIntent used for the booking's reminder and cancels both the alarm and
     * the PendingIntent, so it no longer fires; a booking code without "TDBK" throws
     * ArrayIndexOutOfBoundsException, and non-digits after it throw NumberFormatException.
     */
    public static void cancelReminder(Context ctx, Class<?> cls, String bookingCode) {
        // the numeric part of the booking code is the alarm's request code
        String vals = bookingCode.split("TDBK")[1];
        // For "TDBK0042" the split gives "" and "0042", and parseInt turns "0042" into request
        // code 42.
        int _id = Integer.parseInt(vals);

        // PendingIntent lookup matches on the request code and on the Intent's component, action,
        // data, type and categories, not its extras, so this bare intent to cls finds the alarm
        // only if it was set with the same class and request code.
        Intent myIntent = new Intent(ctx, cls);
        AlarmManager alarmManager = (AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(ctx, _id, myIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        // Cancelling the alarm stops it firing; cancelling the PendingIntent also drops the token
        // itself so it cannot be sent later.
        alarmManager.cancel(pendingIntent);
        pendingIntent.cancel();
    }

    /**
     * Asks for confirmation, then opens SheduleTestDriveActivity with the chosen booking's details
     * and the first customer's details so the booking can be rescheduled.
     */
    private void rescheduleTD(int position, String status) {

        final Dialog confirmDialog = new Dialog(mcontext);
        confirmDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        confirmDialog.setCancelable(false);
        confirmDialog.setContentView(R.layout.td_reschedule_cancel_dialog);

        TextView txt_msg = (TextView) confirmDialog.findViewById(R.id.txt_msg);
        txt_msg.setText(mcontext.getResources().getString(R.string.reschedule_td_messge));

        Button btn_ok = (Button) confirmDialog.findViewById(R.id.btn_ok);
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmDialog.dismiss();
                // Copies the row index captured when the dialog was built.
                int pos = position;

                // The pending and upcoming branches build the same extras from their own list,
                // except that only the upcoming branch also sets DEFAULT_MODEL_CODE.
                if (status.equals("Pending")) {
                    Intent i = new Intent(mcontext, SheduleTestDriveActivity.class);
                    Bundle b = new Bundle();
                    b.putString("Flag", "Next");
                    b.putString("DEALER_CODE", dealerCode);
                    b.putString("EnqueryId", listTDDetails.get(0).getPendingBooking().get(pos).getEnquiryCode());
                    // Every customer field comes from index 0 of listCustomerDetails, whichever
                    // booking row was chosen.
                    b.putString("FirstName", listCustomerDetails.get(0).getFirstName());
                    b.putString("LastName", listCustomerDetails.get(0).getLastName());
                    b.putString("Gender", listCustomerDetails.get(0).getGender());
                    b.putString("DOB", listCustomerDetails.get(0).getDOB());
                    b.putString("Contact", listCustomerDetails.get(0).getContact());
                    b.putString("Email", listCustomerDetails.get(0).getEmail());
                    b.putString("address", listCustomerDetails.get(0).getAddress());
                    b.putString("PIN", listCustomerDetails.get(0).getPin());
                    b.putString("SELECTED_MODEL_CODE", listTDDetails.get(0).getPendingBooking().get(pos).getModelCode());
                    b.putString("CONSULTANT_NAME", str_consultantName);
                    b.putString("CONSULTANT_CONTACT", str_consultantContact);
                    b.putString("MILE_ID", str_mileID);
                    b.putBoolean("RESCHEDULE_FLAG", isReschedule);
                    b.putString("BOOKER_ROLE", bookerRole);
                    b.putString("SELECTED_VEHICLE", listTDDetails.get(0).getPendingBooking().get(pos).getVehicleNumber());
                    b.putString("START_TIME", listTDDetails.get(0).getPendingBooking().get(pos).getStartTime());
                    b.putString("END_TIME", listTDDetails.get(0).getPendingBooking().get(pos).getEndTime());
                    b.putString("SELECTED_LOCATION_TYPE", listTDDetails.get(0).getPendingBooking().get(pos).getLocationType());
                    b.putString("Address", listTDDetails.get(0).getPendingBooking().get(pos).getAddress());
                    // BOOKING_CODE tells the scheduling screen which existing booking is being
                    // changed, alongside RESCHEDULE_FLAG.
                    b.putString("BOOKING_CODE", listTDDetails.get(0).getPendingBooking().get(pos).getBookingCode());
                    b.putString("TDSOURCE", "SGN:R");
                    b.putString("EnquiryType", "Normal");

                    // A second bundle, stored as the "bundle_values" extra, carries the enquiry
                    // code under "enquiry_mob_no", the follow-up time given to the constructor and
                    // a true NOTIFYFLAG.
                    Bundle targetBundle = new Bundle();
                    targetBundle.putString("enquiry_mob_no", listTDDetails.get(0).getPendingBooking().get(pos).getEnquiryCode());
                    targetBundle.putString("follow_date", followupdatetime);
                    targetBundle.putBoolean("NOTIFYFLAG", true);
                    i.putExtra("bundle_values", targetBundle);
                    // The flat extras are added to the intent alongside the nested "bundle_values"
                    // bundle, so the activity receives both.
                    i.putExtras(b);

                    mcontext.startActivity(i);
                } else if (status.equals("Upcoming")) {
                    Intent i = new Intent(mcontext, SheduleTestDriveActivity.class);
                    Bundle b = new Bundle();
                    b.putString("Flag", "Next");
                    b.putString("DEALER_CODE", dealerCode);
                    b.putString("EnqueryId", listTDDetails.get(0).getUpcomingBooking().get(pos).getEnquiryCode());
                    b.putString("FirstName", listCustomerDetails.get(0).getFirstName());
                    b.putString("LastName", listCustomerDetails.get(0).getLastName());
                    b.putString("Gender", listCustomerDetails.get(0).getGender());
                    b.putString("DOB", listCustomerDetails.get(0).getDOB());
                    b.putString("Contact", listCustomerDetails.get(0).getContact());
                    b.putString("Email", listCustomerDetails.get(0).getEmail());
                    b.putString("address", listCustomerDetails.get(0).getAddress());
                    b.putString("PIN", listCustomerDetails.get(0).getPin());

                    // For upcoming bookings the booking's model code is sent as both the default
                    // and the selected model.
                    String modelCode = listTDDetails.get(0).getUpcomingBooking().get(pos).getModelCode();
                    b.putString("DEFAULT_MODEL_CODE", modelCode);
                    b.putString("SELECTED_MODEL_CODE", modelCode);
                    b.putString("CONSULTANT_NAME", str_consultantName);
                    b.putString("CONSULTANT_CONTACT", str_consultantContact);
                    b.putString("MILE_ID", str_mileID);
                    b.putBoolean("RESCHEDULE_FLAG", isReschedule);
                    b.putString("BOOKER_ROLE", bookerRole);
                    b.putString("SELECTED_VEHICLE", listTDDetails.get(0).getUpcomingBooking().get(pos).getVehicleNumber());
                    b.putString("START_TIME", listTDDetails.get(0).getUpcomingBooking().get(pos).getStartTime());
                    b.putString("END_TIME", listTDDetails.get(0).getUpcomingBooking().get(pos).getEndTime());
                    b.putString("SELECTED_LOCATION_TYPE", listTDDetails.get(0).getUpcomingBooking().get(pos).getLocationType());
                    b.putString("Address", listTDDetails.get(0).getUpcomingBooking().get(pos).getAddress());
                    b.putString("BOOKING_CODE", listTDDetails.get(0).getUpcomingBooking().get(pos).getBookingCode());
                    b.putString("TDSOURCE", "SGN:R");
                    b.putString("EnquiryType", "Normal");

                    Bundle targetBundle = new Bundle();
                    targetBundle.putString("enquiry_mob_no", listTDDetails.get(0).getUpcomingBooking().get(pos).getEnquiryCode());
                    targetBundle.putString("follow_date", followupdatetime);
                    targetBundle.putBoolean("NOTIFYFLAG", true);
                    i.putExtra("bundle_values", targetBundle);
                    i.putExtras(b);

                    mcontext.startActivity(i);
                }

            }
        });

        // Cancel only closes the dialog; no intent is started and no field is changed.
        Button btn_cancel = (Button) confirmDialog.findViewById(R.id.btn_cancel);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmDialog.dismiss();
            }
        });

        confirmDialog.show();

    }


}
