/*
 * Records a follow-up for a quick lead: the user picks the next follow-up date and time with five
 * spinners, enters the current and next remarks, and saves. onCreateView reads the lead id and
 * model group from the arguments, fills the bean with the parent, location and employee codes from
 * the stored profile JSON, and starts the spinners at the current moment. onItemSelected keeps
 * nextDate and nextTime in step with the spinners and resets any date earlier than now. On save
 * the bean is completed and sent with PUT when a connection exists; a SUCCESS reply stores it
 * locally with flag "Y", and with no connection it is stored at once with flag "N". The registered
 * dismiss callback then runs and the dialog closes.
 */
package ma.mahindra.pocketworldmix.dialog;

import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import ma.mahindra.pocketworldmix.R;
import ma.mahindra.pocketworldmix.adapters.enquiryadapters.CalenderSpinnerAdapter;
import ma.mahindra.pocketworldmix.beans.jsonbeans.GetFollowUpOTFDetailsBean;
import ma.mahindra.pocketworldmix.beans.jsonbeans.QuickEnquiryFollowUpBean;
import ma.mahindra.pocketworldmix.beans.reponsebeans.CreateQuickEnquiryResponse;
import ma.mahindra.pocketworldmix.dashboard.MPWMainActivity;
import ma.mahindra.pocketworldmix.interfaces.IServerConnnectionResponseInterface;
import ma.mahindra.pocketworldmix.queries.FollowUpQueries;
import ma.mahindra.pocketworldmix.queries.KVPairOperation;
import ma.mahindra.pocketworldmix.queries.MasterSyncQueries;
import ma.mahindra.pocketworldmix.utils.ApplicationUtils;
import ma.mahindra.pocketworldmix.utils.SalesGenieDateUtils;
import ma.mahindra.pocketworldmix.utils.ServerConnection;

import org.json.JSONObject;

public class QuickEnquiryFollowUpDialog extends DialogFragment
    implements View.OnClickListener, AdapterView.OnItemSelectedListener,
    CompoundButton.OnCheckedChangeListener {

  private static final String LOG_TAG = FollowUpOTFBookingDialog.class.getSimpleName();
  private MasterSyncQueries masterSyncQueries;
  private FollowUpQueries followUpQueries;
  private Gson mLogGson;
  private String quickLeadID;
  private LinearLayout linearAllFollowup, linearComment;
  private Spinner spinnerDay, spinnerMonth, spinnerYear, spinnerHour, spinnerMinute;
  private CalenderSpinnerAdapter calenderDaySpinnerAdapter, calenderMonthSpinnerAdapter,
      calenderYearSpinnerAdapter,
      calenderHourSpinnerAdapter, calenderMinuteSpinnerAdapter;
  private EditText etComment, etNextComment;
  private String currentDate, nextDate;
  private String currentTime, nextTime;
  private FollowUpOTFBookingDialog.OnFollowUpDialogDismiss onFollowUpDialogDismiss;

  private TextView btnSaveOrCloseLead;

  private QuickEnquiryFollowUpBean quickEnquiryFollowUpBean;
  private OnF2FActionTypeDialog onF2FActionTypeDialog;
  private GetFollowUpOTFDetailsBean currentFollowUpBean;
  private long timeInMillis;
  private long addedFollowupID;

  private String employeeCode, location, parent;
  private String modelGroup = "XYLO";

  private String LEAD_ERROR_CON = "Enquiry ID not found !!!\nPlease make sure enquiry is synced with DMS.";

  /**
   * Returns null for null or empty input, otherwise the string without its final character, e.g.
   * "12:30:" becomes "12:30".
   */
  public static String removeLastChar(String s) {
    return (s == null || s.length() == 0)
        ? null
        : (s.substring(0, s.length() - 1));
  }

  /**
   * Handles the server reply. It re-enables the save button first, so the button is usable again
   * whatever the outcome. A non-empty result always ends in one dismiss callback and dismiss(). A
   * null or empty result only shows errorMsg and leaves the dialog open so the user can retry.
   */
  IServerConnnectionResponseInterface<CreateQuickEnquiryResponse> iServerConnectionResponseInterface
      = new IServerConnnectionResponseInterface<CreateQuickEnquiryResponse>() {
    @Override
    public void getServerResponse(ArrayList<CreateQuickEnquiryResponse> data, String errorMsg) {

      btnSaveOrCloseLead.setEnabled(true);

      if (data != null && !data.isEmpty()) {
        // Set when setOfflineFollowUp has already invoked the dismiss callback, so the check below
        // does not invoke it a second time.
        boolean callbackFired = false;
        if (data.get(0) != null
            && data.get(0).getMessage() != null
            && data.get(0).getMessage().equalsIgnoreCase("SUCCESS")) {

          //in case of next follow-up
          if (btnSaveOrCloseLead.getText().toString().trim().equalsIgnoreCase("SAVE")) {
            setOfflineFollowUp("Y");
            callbackFired = onFollowUpDialogDismiss != null;

            // getActivity() is null once the fragment is detached; the try block keeps a late
            // reply from crashing while the toast is shown.
            try {
              Toast.makeText(getActivity().getApplicationContext(),
                  "Next Follow-Up Scheduled Successfully !!!", Toast.LENGTH_SHORT)
                  .show();
            } catch (Exception e) {
              e.printStackTrace();
            }
          }

        } else {
          // A message other than SUCCESS is shown as the server sent it, and the dialog still
          // closes below.
          Toast.makeText(getContext(), data.get(0).getMessage(), Toast.LENGTH_LONG)
              .show();
        }

        if (!callbackFired && onFollowUpDialogDismiss != null) {
          onFollowUpDialogDismiss.onFollowUpDialogDismissed();
        }

        dismiss();
      } else if (errorMsg != null) {
        Toast.makeText(getContext(), errorMsg, Toast.LENGTH_LONG)
            .show();
      }
    }
  };

  @Override
  public void onStart() {
    super.onStart();
    // Full width, with the height fitted to the content; unlike the brand dialog, a tap outside
    // cancels this one.
    getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
        WindowManager.LayoutParams.WRAP_CONTENT);
    getDialog().getWindow().setGravity(Gravity.CENTER);
    getDialog().setCancelable(true);
    getDialog().setCanceledOnTouchOutside(true);
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater,
      @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {

    getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
    View view = inflater.inflate(R.layout.dialog_quick_enquiry_followup, container, false);

    // timeInMillis is captured once here and is the moment that onItemSelected hands to the date
    // utility for its past-date check.
    masterSyncQueries = new MasterSyncQueries<>(getContext());
    followUpQueries = new FollowUpQueries(getContext());
    timeInMillis = System.currentTimeMillis();
    mLogGson = new Gson();
    currentFollowUpBean = new GetFollowUpOTFDetailsBean();
    quickEnquiryFollowUpBean = new QuickEnquiryFollowUpBean();

    // Without arguments quickLeadID stays null, so validateResponseForm blocks every save with the
    // LEAD_ERROR_CON toast. modelGroup keeps "XYLO" only when there is no bundle at all; a bundle
    // without "model_group" sets it to null.
    Bundle bundle = getArguments();

    if (bundle != null) {
      quickLeadID = bundle.getString("quick_lead_id");
      quickEnquiryFollowUpBean.setQuickleadID(quickLeadID);
      final String followupDateAndTimestamp = bundle.getString("follow_up_date");
      final String oldFollowUpDate = bundle.getString("timestamp");
      modelGroup = bundle.getString("model_group");
    }

    linearAllFollowup = view.findViewById(R.id.linear_all_followup);

    spinnerDay = view.findViewById(R.id.spinner_day);
    // All five spinners share this fragment as their listener; onItemSelected tells them apart by
    // view id.
    spinnerDay.setOnItemSelectedListener(this);

    spinnerMonth = view.findViewById(R.id.spinner_month);
    spinnerMonth.setOnItemSelectedListener(this);

    spinnerYear = view.findViewById(R.id.spinner_year);
    spinnerYear.setOnItemSelectedListener(this);

    spinnerHour = view.findViewById(R.id.spinner_hour);
    spinnerHour.setOnItemSelectedListener(this);

    spinnerMinute = view.findViewById(R.id.spinner_minute);
    spinnerMinute.setOnItemSelectedListener(this);

    linearComment = view.findViewById(R.id.linear_comment);
    etComment = view.findViewById(R.id.et_comment);
    etNextComment = view.findViewById(R.id.et_next_comment);

    LinearLayout linearSave = view.findViewById(R.id.linear_save);
    btnSaveOrCloseLead = view.findViewById(R.id.btn_save_closelead);

    linearSave.setOnClickListener(this);

    SalesGenieDateUtils utils = SalesGenieDateUtils.getInstance(getContext());

    //while saving F2F, need to save current time in followup date and time

    long currentTimestamp = System.currentTimeMillis();

    // The time the dialog opened, in "dd/MM/yyyy HH:mm", becomes the follow-up date-time of the
    // follow-up being recorded now.
    currentDate = utils.getCurrentFollowUpDate(
        "dd/MM/yyyy HH:mm", currentTimestamp);

    currentTime = "00:00:00";

    // next day logic
    Calendar tomorrow = Calendar.getInstance();

    Date incrementedDate = tomorrow.getTime();

    incrementedDate.setDate(incrementedDate.getDate() + 1);

    tomorrow.setTime(incrementedDate);

    // Each adapter gets its own spinner and the same timestamp. setDefaultSelection runs after
    // setAdapter, when the spinner has items to select. The resulting selections reach
    // onItemSelected, which gives nextDate and nextTime their first values.
    calenderDaySpinnerAdapter = new CalenderSpinnerAdapter(getContext(),
        spinnerDay,
        currentTimestamp);
    spinnerDay.setAdapter(calenderDaySpinnerAdapter);
    calenderDaySpinnerAdapter.setDefaultSelection(spinnerDay);

    calenderMonthSpinnerAdapter = new CalenderSpinnerAdapter(getContext(),
        spinnerMonth,
        currentTimestamp);
    spinnerMonth.setAdapter(calenderMonthSpinnerAdapter);
    calenderMonthSpinnerAdapter.setDefaultSelection(spinnerMonth);

    calenderYearSpinnerAdapter = new CalenderSpinnerAdapter(getContext(),
        spinnerYear,
        currentTimestamp);
    spinnerYear.setAdapter(calenderYearSpinnerAdapter);
    calenderYearSpinnerAdapter.setDefaultSelection(spinnerYear);

    calenderHourSpinnerAdapter = new CalenderSpinnerAdapter(getContext(),
        spinnerHour,
        currentTimestamp);
    spinnerHour.setAdapter(calenderHourSpinnerAdapter);
    calenderHourSpinnerAdapter.setDefaultSelection(spinnerHour);

    calenderMinuteSpinnerAdapter = new CalenderSpinnerAdapter(getContext(),
        spinnerMinute,
        currentTimestamp);
    spinnerMinute.setAdapter(calenderMinuteSpinnerAdapter);
    calenderMinuteSpinnerAdapter.setDefaultSelection(spinnerMinute);

    KVPairOperation kvPairOperation = new KVPairOperation(getContext());
    // The profile is JSON stored under "mpw_dsc_profile". Each code is copied to the bean only
    // when its key is present, and the location also needs "locationName" although only the code
    // is stored. Any exception, such as a missing or malformed profile, leaves the remaining
    // fields unset and is ignored.
    String dscProfileValues = kvPairOperation.getValueForKey("mpw_dsc_profile");
    JSONObject dscObject = null;

    try {
      dscObject = new JSONObject(dscProfileValues);
      if (dscObject.has("parentcode")) {
        parent = dscObject.getString("parentcode");
        quickEnquiryFollowUpBean.setParentid(parent);
      }
      if (dscObject.has("locationCode") && dscObject.has("locationName")) {
        location = dscObject.getString("locationCode");
        quickEnquiryFollowUpBean.setLocationid(location);
      }
      if (dscObject.has("DMSEMPCode")) {
        employeeCode = dscObject.getString("DMSEMPCode");
        quickEnquiryFollowUpBean.setAssignedtoemployeecode(employeeCode);
      }
    } catch (Exception e) {

    }

    return view;
  }

  @Override
  public void onClick(View v) {

    switch (v.getId()) {
      case R.id.iv_close:
        dismiss();
        break;
      case R.id.linear_save:

        // The button is disabled so the save cannot be sent twice while the request is pending.
        // The next follow-up is nextDate and nextTime joined by one space, giving day/month/year
        // followed by hour:minute:00.
        if (validateResponseForm()) {

          btnSaveOrCloseLead.setEnabled(false);

          quickEnquiryFollowUpBean.setFollowupdatetime(currentDate);
          quickEnquiryFollowUpBean.setRemarks(etComment.getText().toString());
          quickEnquiryFollowUpBean.setNextfollowupremarks(etNextComment.getText().toString());
          String nextFollowUpDate = nextDate + " " + nextTime;
          quickEnquiryFollowUpBean.setNextFollowupDatetime(nextFollowUpDate);

          // Without a connection no request is made. The button is re-enabled and the follow-up is
          // stored locally with flag "N".
          if (ApplicationUtils.isInternetConnectionAvailable(getContext())) {
            sendFollowUpDataToServer(quickEnquiryFollowUpBean);
          } else {
            btnSaveOrCloseLead.setEnabled(true);
            setOfflineFollowUp("N");
          }
        }

        break;
      default:
        break;
    }
  }

  private void setOfflineFollowUp(String addToDMS) {
    // Stores the bean under quickLeadID with the given flag and keeps the returned row id in
    // addedFollowupID. The dialog closes here only when a callback is registered; otherwise it
    // stays open after the toast.
    Log.v(LOG_TAG, "QUICK LEAD FOLLOWUP BEAN :----> " + mLogGson.toJson(quickEnquiryFollowUpBean));

    addedFollowupID =
        followUpQueries.updateFollowUpQuickEnquiryData(quickEnquiryFollowUpBean, quickLeadID,
            addToDMS);

    Toast.makeText(getContext(), "Next Follow-Up Scheduled Successfully !!!",
        Toast.LENGTH_LONG).show();

    if (onFollowUpDialogDismiss != null) {
      onFollowUpDialogDismiss.onFollowUpDialogDismissed();
      dismiss();
    }
  }

  @Override
  public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

    // The day, month and year spinners rebuild nextDate; the hour and minute spinners rebuild
    // nextTime.
    switch (parent.getId()) {
      case R.id.spinner_day:
      case R.id.spinner_month:
      case R.id.spinner_year:

        SalesGenieDateUtils utils =
            SalesGenieDateUtils.getInstance(getContext(), timeInMillis);

        int day = Integer.valueOf(spinnerDay.getSelectedItem().toString());
        // The month is the zero-based spinner position, passed as is for the millisecond
        // conversion, while the saved string adds 1.
        int month = spinnerMonth.getSelectedItemPosition();
        int year = Integer.parseInt(spinnerYear.getSelectedItem().toString());

        long selectedTimestamp = utils.convertDateIntoMillis(day, month, year,
            0, 0);

        long currentTimestamp = utils.getCurrentFollowUpDate();

        // The selection is turned into midnight, so choosing today is always earlier than now and
        // takes this branch. The warning is skipped when the chosen day number equals the one
        // utils.getDate() returns. The three date spinners are then reset to their defaults, and
        // nextDate is built from the reset values.
        if (currentTimestamp > selectedTimestamp) {

          int incomingDay = Integer.parseInt(utils.getDate());
          int currentDay = Integer.valueOf(spinnerDay.getSelectedItem().toString());

          if (incomingDay != currentDay) {
            Toast.makeText(getContext(), "Date cannot be selected as previous date", Toast.LENGTH_SHORT)
                .show();
          }

          calenderDaySpinnerAdapter.setDefaultSelection(spinnerDay);
          calenderMonthSpinnerAdapter.setDefaultSelection(spinnerMonth);
          calenderYearSpinnerAdapter.setDefaultSelection(spinnerYear);

          // The month is padded to two digits and the day is not: position 2 gives saveMonth 3 and
          // "/03/", while position 10 gives "/11/".
          int saveMonth = spinnerMonth.getSelectedItemPosition() + 1;

          if (String.valueOf(saveMonth).length() == 1) {
            nextDate = spinnerDay.getSelectedItem().toString() + "/0"
                + (spinnerMonth.getSelectedItemPosition() + 1) + "/"
                + spinnerYear.getSelectedItem().toString();
          } else {
            nextDate = spinnerDay.getSelectedItem().toString() + "/"
                + (spinnerMonth.getSelectedItemPosition() + 1) + "/"
                + spinnerYear.getSelectedItem().toString();
          }
        } else {
          int saveMonth = spinnerMonth.getSelectedItemPosition() + 1;

          if (String.valueOf(saveMonth).length() == 1) {
            nextDate = spinnerDay.getSelectedItem().toString() + "/0"
                + (spinnerMonth.getSelectedItemPosition() + 1) + "/"
                + spinnerYear.getSelectedItem().toString();
          } else {
            nextDate = spinnerDay.getSelectedItem().toString() + "/"
                + (spinnerMonth.getSelectedItemPosition() + 1) + "/"
                + spinnerYear.getSelectedItem().toString();
          }
        }

        break;
      case R.id.spinner_hour:
      case R.id.spinner_minute:

        // Joins the selected hour and minute with ":" and adds "00" seconds, e.g. "14" and "30"
        // give "14:30:00".
        nextTime =
            spinnerHour.getSelectedItem() + ":" + spinnerMinute.getSelectedItem() + ":" + "00";

        break;
    }
  }

  @Override
  public void onNothingSelected(AdapterView<?> parent) {
  }

  private boolean validateResponseForm() {

    // Only a non-null, non-empty lead id lets the save go ahead; otherwise the user sees why and
    // nothing is sent.
    if (quickLeadID != null && !quickLeadID.equalsIgnoreCase("")) {
      return true;
    } else {
      Toast.makeText(getContext(), LEAD_ERROR_CON, Toast.LENGTH_LONG)
          .show();
      return false;
    }
  }

  /**
   * The callback type is the one declared by FollowUpOTFBookingDialog. Every dismiss notification
   * in this dialog goes through it.
   */
  public void setCallBack(FollowUpOTFBookingDialog.OnFollowUpDialogDismiss onFollowUpDialogDismiss) {
    this.onFollowUpDialogDismiss = onFollowUpDialogDismiss;
  }

  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    buttonView.getId();
  }

  private void sendFollowUpDataToServer(QuickEnquiryFollowUpBean enquiryFollowUpBean) {
    Log.v(LOG_TAG, "SENDING FOLLOW UP DATA TO SERVER :----> " + mLogGson.toJson(enquiryFollowUpBean));

    try {

      // The bean's lead id and quickLeadID come from the same argument, so a form that passed
      // validateResponseForm always gets here with an id.
      if (enquiryFollowUpBean.getQuickleadID() != null) {

        // Sent with PUT, and the IMEI code is passed to execute; the reply arrives in
        // iServerConnectionResponseInterface.
        new ServerConnection<>(true,
            getContext(), "https://gateway.example/dms_prod/preSales/createquickleadfollowup",
            enquiryFollowUpBean,
            CreateQuickEnquiryResponse.class,
            "PUT",
            "SERVICE_CREATE_QUICK_LEAD_FOLLOWUP",
            iServerConnectionResponseInterface).execute(MPWMainActivity.IMEI_CODE);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Only stores the listener; the dialog's own code never invokes it.
   */
  public void setOnF2FActionTypeDialog(OnF2FActionTypeDialog onF2FActionTypeDialog) {
    this.onF2FActionTypeDialog = onF2FActionTypeDialog;
  }

  public interface OnFollowUpDialogDismiss {

    void onFollowUpDialogDismissed();
  }

  /**
   * A listener that receives an action type as a string.
   */
  public interface OnF2FActionTypeDialog {

    void onF2FActionTypeSelected(String actionType);
  }
}
