/*
 * A dialog that records the outcome of an earlier follow-up on a booked order, then either
 * schedules the next follow-up or closes the lead. onCreateView reads the caller's arguments,
 * looks up master-table values and wires recycler lists and spinners. Their click and selection
 * callbacks write the user's choices into fields and into currentFollowUpBean. On save,
 * validateResponseForm checks the required choices in a fixed order, and setOfflineFollowUp writes
 * the bean to the local database. If a connection exists and the button does not read close-lead,
 * the bean is then mapped and posted, and the response callback marks the local row synced and
 * dismisses. The save button's label is the shared state that picks the save path, and the
 * response and next-action callbacks set it.
 */
package ma.mahindra.pocketworldmix.dialog;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import ma.mahindra.pocketworldmix.R;
import ma.mahindra.pocketworldmix.adapters.enquiryadapters.CalenderSpinnerAdapter;
import ma.mahindra.pocketworldmix.adapters.enquiryadapters.FollowUpActionTypeRecyclerAdapter;
import ma.mahindra.pocketworldmix.adapters.enquiryadapters.FollowUpPurposeRecyclerAdapter;
import ma.mahindra.pocketworldmix.adapters.enquiryadapters.IntendendDatePurchaseRecyclerAdapter;
import ma.mahindra.pocketworldmix.adapters.followupadapters.FollowUpNextActionRecyclerAdaper;
import ma.mahindra.pocketworldmix.adapters.followupadapters.FollowUpResponseTypeSpinnerAdapter;
import ma.mahindra.pocketworldmix.adapters.followupadapters.FollowUpTypeRecyclerAdaper;
import ma.mahindra.pocketworldmix.beans.jsonbeans.GetFollowUpOTFDetailsBean;
import ma.mahindra.pocketworldmix.beans.jsonbeans.GetFollowUpOTFDetailsServerBean;
import ma.mahindra.pocketworldmix.beans.mapperbeans.FollowUpMapper;
import ma.mahindra.pocketworldmix.beans.reponsebeans.CreateOTFResponse;
import ma.mahindra.pocketworldmix.dashboard.MPWMainActivity;
import ma.mahindra.pocketworldmix.dashboard.OTFDetailsActivity;
import ma.mahindra.pocketworldmix.interfaces.IServerConnnectionResponseInterface;
import ma.mahindra.pocketworldmix.mastersync.MasterRecordBean;
import ma.mahindra.pocketworldmix.queries.FollowUpQueries;
import ma.mahindra.pocketworldmix.queries.MasterSyncQueries;
import ma.mahindra.pocketworldmix.utils.ApplicationUtils;
import ma.mahindra.pocketworldmix.utils.SalesGenieDateUtils;
import ma.mahindra.pocketworldmix.utils.ServerConnection;

public class FollowUpOTFBookingDialog extends DialogFragment implements
        View.OnClickListener,
        FollowUpActionTypeRecyclerAdapter.OnFollowUpActionTypeClickListener,
        FollowUpPurposeRecyclerAdapter.OnFollowUpPurposeClickListener,
        IntendendDatePurchaseRecyclerAdapter.OnIntendedDatePurchaseClickListener,
        AdapterView.OnItemSelectedListener,
        FollowUpNextActionRecyclerAdaper.OnFollowUpNextActionClickListener,
        FollowUpTypeRecyclerAdaper.OnFollowUpTypeClickListener,
        CompoundButton.OnCheckedChangeListener {

    /**
     * Its label is either "SAVE" or the close-lead string, and setOfflineFollowUp, onClick and the
     * server callback all branch on it. It is disabled while a save is in progress and re-enabled
     * by the server callback or by the offline branch of onClick.
     */
    private TextView btnSaveOrCloseLead;
    private LinearLayout linearComment;
    private Spinner spinnerResponseType;
    SharedPreferences.Editor editor;

    private EditText etComment, addIntrest;
    private boolean checkedColor[];
    private boolean checkedColors[];
    SharedPreferences sharedp_for_checkbox;


    /**
     * Backing list of the response spinner, so a spinner position indexes straight into it in
     * onItemSelected and validateResponseForm.
     */
    private ArrayList<MasterRecordBean> materFollowUpResponseTypeBeans;
    private FollowUpResponseTypeSpinnerAdapter followUpResponseTypeSpinnerAdapter;

    private LinearLayout linearPreviousFollowupExapanded, linearAllFollowup;
    private RelativeLayout relativePreviousFollowupCollapse;
    private CalenderSpinnerAdapter calenderDaySpinnerAdapter, calenderMonthSpinnerAdapter, calenderYearSpinnerAdapter,
            calenderHourSpinnerAdapter, calenderMinuteSpinnerAdapter;
    private Spinner spinnerDay, spinnerMonth, spinnerYear, spinnerHour, spinnerMinute;

    /**
     * Row id returned by the local insert in the SAVE path; the server callback uses it to set
     * that row's sync status to "Y". The close-lead path does not update it.
     */
    private long addedFollowupID;
    private FollowUpQueries followUpQueries;
    private MasterSyncQueries masterSyncQueries;
    private ArrayList<FollowUpNextActionRecyclerAdaper.FollowUpNextActionBean> followUpNextActionBeans;

    private FollowUpNextActionRecyclerAdaper followUpNextActionRecyclerAdaper;

    /**
     * followAction and followPurpose start as codes from the arguments, go through a master-table
     * lookup in onCreateView, and are then overwritten with a bean code whenever the user toggles
     * an item in the previous-follow-up lists. nextDate and nextTime are filled only by
     * onItemSelected. modelGroup keeps "XYLO" only when the dialog has no arguments, because a
     * missing key yields null.
     */
    private String orderID, enquiryID, followupNumber, followPurpose, followAction, currentDate, location, nextDate, nextTime, currentTime, parent, modelGroup = "XYLO";


    /**
     * Captured once when the view is built and used as the reference time for the past-date check
     * in onItemSelected.
     */
    private long timeInMillis;

    private RecyclerView rvFollowUpNextAction;
    /**
     * Codes picked in the next-follow-up action and purpose lists; validation requires both to be
     * non-empty.
     */
    private String nextFollowAction, nextFollowPurpose;

    private RecyclerView recyclerViewConsent;

    private Boolean status = false;
    /**
     * Host callback. Both the offline path and the server path dismiss the dialog only when this
     * is set.
     */
    private OnFollowUpDialogDismiss onFollowUpDialogDismiss;
    /**
     * Notified with the mobile_number argument when a selected previous action code contains "F".
     */
    private OnF2FActionTypeDialog onF2FActionTypeDialog;

    private static final String LOG_TAG = "FollowUpOTFBookingDialog";
    private Gson mLogGson;

    /**
     * Collects every user choice for one submission; a fresh instance is made each time the view
     * is created.
     */
    private GetFollowUpOTFDetailsBean currentFollowUpBean;


    /**
     * Drops the final character, for example "a,b," becomes "a,b"; null or empty input returns
     * null rather than an empty string.
     */
    public static String removeLastChar(String s) {
        if (s == null || s.length() == 0) {
            return null;
        }
        return s.substring(0, s.length() - 1);

    }


    @Override
    public void onStart() {
        super.onStart();

        // Runs after super.onStart(), once the dialog's window is in place, so the dialog spans
        // the full width, wraps its height and sits centred.
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        getDialog().getWindow().setGravity(Gravity.CENTER);
        getDialog().setCancelable(true);
        getDialog().setCanceledOnTouchOutside(true);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A window feature has to be requested before content is set, and DialogFragment sets the
        // content only after onCreateView returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        final View view = inflater.inflate(R.layout.dialog_otf_followup_response, container, false);

        masterSyncQueries = new MasterSyncQueries<>(getContext());

        timeInMillis = System.currentTimeMillis();

        mLogGson = new Gson();
        currentFollowUpBean = new GetFollowUpOTFDetailsBean();

        this.sharedp_for_checkbox = getActivity().getSharedPreferences("myprefforcheckbax", 0);

        this.editor = this.sharedp_for_checkbox.edit();
        // The argument keys are the contract with the caller. Ids, the follow-up number and the
        // previous action and purpose codes all arrive as strings.
        Bundle bundle = getArguments();
        if (bundle != null) {
            parent = bundle.getString("parent");
            location = bundle.getString("location");

            enquiryID = bundle.getString("enquiry_id");
            orderID = bundle.getString("order_id");

            followupNumber = bundle.getString("follow_up_number");
            followPurpose = bundle.getString("follow_purpose");
            followAction = bundle.getString("follow_action");
            bundle.getString("follow_up_date");
            bundle.getString("timestamp");
            modelGroup = bundle.getString("model_group");

        }


        addIntrest = (EditText) view.findViewById(R.id.addIntrest);
        linearAllFollowup = (LinearLayout) view.findViewById(R.id.linear_all_followup);
        ImageView imgClose = (ImageView) view.findViewById(R.id.iv_close);
        imgClose.setOnClickListener(this);

        relativePreviousFollowupCollapse = (RelativeLayout) view.findViewById(R.id.relative_previous_followup_collapse);
        TextView tvPreviousFollowupNumber = (TextView) view.findViewById(R.id.tv_previous_followup_number);
        TextView tvPreviousFollowupPurpose = (TextView) view.findViewById(R.id.tv_previous_followup_purpose);
        relativePreviousFollowupCollapse.setOnClickListener(this);

        linearPreviousFollowupExapanded = (LinearLayout) view.findViewById(R.id.linear_previous_followup_exapanded);
        LinearLayout linearPreviousFollowupExapandedClickable = (LinearLayout) view.findViewById(R.id.linear_previous_followup_exapanded_clickable);
        TextView tvPreviousFollowupExpanded = (TextView) view.findViewById(R.id.tv_previous_followup_expanded);
        linearPreviousFollowupExapanded.setOnClickListener(this);
        linearPreviousFollowupExapandedClickable.setOnClickListener(this);


        RecyclerView rvPreviousFollowUpAction = (RecyclerView) view.findViewById(R.id.rv_previous_follow_up_action);
        rvPreviousFollowUpAction.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));

        RecyclerView rvPreviousPurpose = (RecyclerView) view.findViewById(R.id.rv_previous_purpose);
        rvPreviousPurpose.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));

        spinnerResponseType = (Spinner) view.findViewById(R.id.spinner_response_type);

        rvFollowUpNextAction = (RecyclerView) view.findViewById(R.id.rv_follow_up_next_action);
        rvFollowUpNextAction.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));

        spinnerDay = (Spinner) view.findViewById(R.id.spinner_day);
        spinnerDay.setOnItemSelectedListener(this);
        spinnerMonth = (Spinner) view.findViewById(R.id.spinner_month);
        spinnerMonth.setOnItemSelectedListener(this);
        spinnerYear = (Spinner) view.findViewById(R.id.spinner_year);
        spinnerYear.setOnItemSelectedListener(this);
        spinnerHour = (Spinner) view.findViewById(R.id.spinner_hour);
        spinnerHour.setOnItemSelectedListener(this);
        spinnerMinute = (Spinner) view.findViewById(R.id.spinner_minute);
        spinnerMinute.setOnItemSelectedListener(this);

        RecyclerView rvFollowUpType = (RecyclerView) view.findViewById(R.id.rv_follow_up_type);
        rvFollowUpType.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));

        RecyclerView rvFollowUpActionType = (RecyclerView) view.findViewById(R.id.rv_follow_up_action_type);
        rvFollowUpActionType.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));

        RecyclerView rvFollowupPurpose = (RecyclerView) view.findViewById(R.id.rv_followup_purpose);
        rvFollowupPurpose.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));

        linearComment = (LinearLayout) view.findViewById(R.id.linear_comment);
        etComment = (EditText) view.findViewById(R.id.et_comment);

        LinearLayout linearSave = (LinearLayout) view.findViewById(R.id.linear_save);
        btnSaveOrCloseLead = (TextView) view.findViewById(R.id.btn_save_closelead);
        linearSave.setOnClickListener(this);

        // A follow-up number of "0" is shown as "1", so a first follow-up never reads as number
        // zero. Html.fromHtml renders any markup returned by getFollowUpNumber.
        tvPreviousFollowupNumber.setText(Html.fromHtml(ApplicationUtils.getFollowUpNumber(followupNumber.equalsIgnoreCase("0") ? "1" : followupNumber) + " Follow Up"));
        tvPreviousFollowupExpanded.setText(Html.fromHtml(ApplicationUtils.getFollowUpNumber(followupNumber.equalsIgnoreCase("0") ? "1" : followupNumber) + " Follow Up"));
        long currentTimeMillis = System.currentTimeMillis();
        // Today in dd/MM/yyyy. The actual follow-up time is fixed at midnight, so the stored
        // actual datetime always looks like "dd/MM/yyyy 00:00:00".
        currentDate = SalesGenieDateUtils.getInstance(getContext()).getCurrentFollowUpDate("dd/MM/yyyy", currentTimeMillis);
        currentTime = "00:00:00";


        // Looks up only non-empty values, so a missing action or purpose stays null or empty and
        // later fails validation.
        if (followAction != null && !followAction.equalsIgnoreCase("")) {
            followAction = masterSyncQueries.getNameFromCodeForAll("MASTER_FOLLOWP_ACTION_TYPE", "Code", "Description", followAction);
        }
        if (followPurpose != null && !followPurpose.equalsIgnoreCase("")) {
            followPurpose = masterSyncQueries.getNameFromCodeForAll("MASTER_FOLLOWP_OTF_PURPOSE", "Code", "Description", followPurpose);
        }


        // The earlier follow-up's action is preselected here. The same master list is loaded again
        // for the next-action list, in a separate adapter, so the two selections stay independent.
        FollowUpActionTypeRecyclerAdapter followUpActionTypeRecyclerAdapter = new FollowUpActionTypeRecyclerAdapter(getContext(), masterSyncQueries.getFollowUpActionTypeBean(null), this);
        rvPreviousFollowUpAction.setAdapter(followUpActionTypeRecyclerAdapter);
        followUpActionTypeRecyclerAdapter.setDefaultSection(followAction);

        FollowUpPurposeRecyclerAdapter followUpPurposeRecyclerAdapter = new FollowUpPurposeRecyclerAdapter(getContext(), masterSyncQueries.getOTFFollowUpPurposeBean(null), this);
        rvPreviousPurpose.setAdapter(followUpPurposeRecyclerAdapter);
        followUpPurposeRecyclerAdapter.setDefaultSection(followPurpose);

        // Label for the collapsed summary, built from the master purpose table.
        tvPreviousFollowupPurpose.setText("Purpose : " + masterSyncQueries.getNameFromCodeForAll("MASTER_FOLLOWP_OTF_PURPOSE", "Description", "Code", followPurpose));

        // Response types loaded from the master table; selecting one fills the response fields of
        // the bean.
        materFollowUpResponseTypeBeans = masterSyncQueries.getMaterOTFFollowUpResponseTypeBean();
        followUpResponseTypeSpinnerAdapter = new FollowUpResponseTypeSpinnerAdapter(getContext(), materFollowUpResponseTypeBeans);
        spinnerResponseType.setAdapter(followUpResponseTypeSpinnerAdapter);
        spinnerResponseType.setOnItemSelectedListener(this);


        // Two fixed next actions. onFollowUpNextActionClicked compares each entry's name with the
        // close_lead string to switch the dialog into close-lead mode.
        followUpNextActionBeans = new ArrayList<>();
        followUpNextActionBeans.add(new FollowUpNextActionRecyclerAdaper.FollowUpNextActionBean("Follow-up", "Follow-up",false));
        followUpNextActionBeans.add(new FollowUpNextActionRecyclerAdaper.FollowUpNextActionBean(getContext().getString(R.string.close_lead), getContext().getString(R.string.close_lead),false));

        followUpNextActionRecyclerAdaper = new FollowUpNextActionRecyclerAdaper(getContext(), followUpNextActionBeans, this);
        rvFollowUpNextAction.setAdapter(followUpNextActionRecyclerAdaper);


        final Calendar c = Calendar.getInstance();
        Date date = c.getTime();

        date.setDate(date.getDate() + 1);

        c.setTime(date);

        // Each calendar adapter gets its own spinner and the same timestamp. setDefaultSelection
        // is also what onItemSelected uses to reset the date after a past date is picked.
        calenderDaySpinnerAdapter = new CalenderSpinnerAdapter(getContext(), spinnerDay, currentTimeMillis);
        spinnerDay.setAdapter(calenderDaySpinnerAdapter);
        calenderDaySpinnerAdapter.setDefaultSelection(spinnerDay);
        calenderMonthSpinnerAdapter = new CalenderSpinnerAdapter(getContext(), spinnerMonth, currentTimeMillis);
        spinnerMonth.setAdapter(calenderMonthSpinnerAdapter);
        calenderMonthSpinnerAdapter.setDefaultSelection(spinnerMonth);
        calenderYearSpinnerAdapter = new CalenderSpinnerAdapter(getContext(), spinnerYear, currentTimeMillis);
        spinnerYear.setAdapter(calenderYearSpinnerAdapter);
        calenderYearSpinnerAdapter.setDefaultSelection(spinnerYear);
        calenderHourSpinnerAdapter = new CalenderSpinnerAdapter(getContext(), spinnerHour, currentTimeMillis);
        spinnerHour.setAdapter(calenderHourSpinnerAdapter);
        calenderHourSpinnerAdapter.setDefaultSelection(spinnerHour);
        calenderMinuteSpinnerAdapter = new CalenderSpinnerAdapter(getContext(), spinnerMinute, currentTimeMillis);
        spinnerMinute.setAdapter(calenderMinuteSpinnerAdapter);
        calenderMinuteSpinnerAdapter.setDefaultSelection(spinnerMinute);

        // Follow-up type list; onFollowUpTypeClicked stores the choice in the bean.
        FollowUpTypeRecyclerAdaper followUpTypeRecyclerAdaper = (new FollowUpTypeRecyclerAdaper(getContext(), masterSyncQueries.getMasterOTFFollowUpTypeBean(), this));
        rvFollowUpType.setAdapter(followUpTypeRecyclerAdaper);


        // Second action and purpose lists for the next follow-up. They share their listeners with
        // the previous-follow-up lists, and the callbacks tell them apart by the id of the parent
        // RecyclerView.
        FollowUpActionTypeRecyclerAdapter followUpActionTypeRecyclerAdapter1 = new FollowUpActionTypeRecyclerAdapter(getContext(), masterSyncQueries.getFollowUpActionTypeBean(null), this);
        rvFollowUpActionType.setAdapter(followUpActionTypeRecyclerAdapter1);

        FollowUpPurposeRecyclerAdapter followUpPurposeRecyclerAdapter1 = new FollowUpPurposeRecyclerAdapter(getContext(), masterSyncQueries.getOTFFollowUpPurposeBean(null), this);
        rvFollowupPurpose.setAdapter(followUpPurposeRecyclerAdapter1);

        // Start with the previous follow-up section expanded
        relativePreviousFollowupCollapse.callOnClick();


        return view;
    }


    @Override
    public void onClick(View v) {
        // Handles close, the collapse and expand toggle of the previous-follow-up section, and
        // save.
        switch (v.getId()) {

            case R.id.iv_close:
                dismiss();
                break;
            case R.id.relative_previous_followup_collapse:
                relativePreviousFollowupCollapse.setVisibility(View.GONE);
                linearPreviousFollowupExapanded.setVisibility(View.VISIBLE);
                break;

            case R.id.linear_previous_followup_exapanded_clickable:
                relativePreviousFollowupCollapse.setVisibility(View.VISIBLE);
                linearPreviousFollowupExapanded.setVisibility(View.GONE);
                break;

            case R.id.linear_save:
                // Nothing is written or sent until every required choice is present.
                if (validateResponseForm()) {

                    // Disabled to block a second submission. It is re-enabled by the server
                    // callback or, when offline, just below.
                    btnSaveOrCloseLead.setEnabled(false);
                    // The local write always comes first, so the record is kept even without a
                    // connection. In the SAVE path the row starts with sync status "N".
                    setOfflineFollowUp();

                    // Checked again after setOfflineFollowUp, which has already dismissed the
                    // dialog if it found no connection and a callback is set.
                    if (ApplicationUtils.isInternetConnectionAvailable(getContext())) {
                        if (btnSaveOrCloseLead.getText().toString().trim().equalsIgnoreCase(getString(R.string.close_lead))) {
                            new FollowUpMapper();
                        } else {
                            // Maps the local bean to the server shape and posts it; the outcome
                            // arrives in iServerConnectionResponseInterface.
                            GetFollowUpOTFDetailsServerBean followUpDetailsServerBean = new FollowUpMapper().setOTFDBDataToServer(currentFollowUpBean);
                            sendFollowUpDataToServer(followUpDetailsServerBean);
                        }

                    } else {

                        btnSaveOrCloseLead.setEnabled(true);
                    }
                }
                break;
        }
    }

    private void setOfflineFollowUp() {
        followUpQueries = new FollowUpQueries<>(getContext());
        // The button label decides the mode. "SAVE" stores a full follow-up record; any other
        // label stores a close-lead record.
        if (btnSaveOrCloseLead.getText().toString().trim().equalsIgnoreCase("SAVE")) {
            currentFollowUpBean.setParent(parent);
            currentFollowUpBean.setLocation(location);
            currentFollowUpBean.setOrderid(orderID);
            currentFollowUpBean.setEnquiryID(enquiryID);
            // An empty follow-up id leaves the insert-or-update call to create the row.
            currentFollowUpBean.setFollowupID("");
            // The comment box is shown only for response code "O", so remarks are saved only for
            // that response and are cleared otherwise.
            if (etComment.isShown()) {
                currentFollowUpBean.setActualremarks(etComment.getText().toString().trim());
            } else {
                currentFollowUpBean.setActualremarks("");
            }
            currentFollowUpBean.setSyncStatus("N");
            currentFollowUpBean.setActualactionCode(followAction);
            currentFollowUpBean.setActualPurposeCode(followPurpose);
            currentFollowUpBean.setActualfollowupdatetime(currentDate + " " + currentTime);
            // Built from the spinner values, for example "7/03/<year> 10:30:00"; it holds null
            // parts if the spinners never reported a selection.
            currentFollowUpBean.setNextfollowupdatetime(nextDate + " " + nextTime);

            // The description lookups use the current codes, which the previous-follow-up list
            // callbacks keep up to date.
            if (followAction != null && !followAction.equalsIgnoreCase("")) {
                currentFollowUpBean.setActualaction(masterSyncQueries.getNameFromCodeForAll("MASTER_FOLLOWP_ACTION_TYPE", "Description", "Code", followAction));
            }
            if (followPurpose != null && !followPurpose.equalsIgnoreCase("")) {
                currentFollowUpBean.setActualPurpose(masterSyncQueries.getNameFromCodeForAll("MASTER_FOLLOWP_OTF_PURPOSE", "Description", "Code", followPurpose));
            }

            Log.v(LOG_TAG, "CURRENT FOLLOWUP BEAN :----> " + mLogGson.toJson(currentFollowUpBean));
            // The returned id is kept so the server callback can mark this row as synced.
            addedFollowupID = followUpQueries.insertorUpdateFollowUpOTFDetailsData(currentFollowUpBean, currentFollowUpBean.getEnquiryID(), currentFollowUpBean.getOrderid(), "");


            Toast.makeText(getContext(), "Next Follow-Up Scheduled Successfully !!!", Toast.LENGTH_LONG).show();


        } else {
            if (MPWMainActivity.nextActionType.equalsIgnoreCase(getContext().getString(R.string.close_lead))) {
                if (linearAllFollowup.getVisibility() == View.GONE && linearComment.getVisibility() == View.VISIBLE && etComment.getText().toString() != null) {
                    etComment.getText().toString().isEmpty();
                }
            }
            // Close-lead mode adds only the identity fields to whatever response and type choices
            // the bean already holds before the upsert; addedFollowupID is left unchanged.
            currentFollowUpBean.setParent(parent);
            currentFollowUpBean.setLocation(location);
            currentFollowUpBean.setOrderid(orderID);
            currentFollowUpBean.setEnquiryID(enquiryID);
            followUpQueries.insertorUpdateFollowUpOTFDetailsData(currentFollowUpBean, currentFollowUpBean.getEnquiryID(), currentFollowUpBean.getOrderid(), "");
            Toast.makeText(getContext(), "Lead Closed Successfully !!!", Toast.LENGTH_LONG).show();
        }


        // When offline nothing is sent to the server, so close the dialog right away
        if (!ApplicationUtils.isInternetConnectionAvailable(getContext())) {
            // The dialog closes itself here only when a host callback was registered.
            if (onFollowUpDialogDismiss != null) {
                onFollowUpDialogDismiss.onFollowUpDialogDismissed();
                dismiss();
            }
        }

    }

    @Override
    public void onFollowUpActionTypeCliked(View view, MasterRecordBean bean) {

        // Both action lists share this listener, so the clicked item's parent RecyclerView decides
        // which state is updated.
        RecyclerView parentRecyclerView = ((RecyclerView) view.getParent());
        if (parentRecyclerView != null) {
            switch (parentRecyclerView.getId()) {

                case R.id.rv_previous_follow_up_action:
                    if (bean.isSelected()) {
                        followAction = bean.getCode();
                        // Any selected previous action whose code contains a capital "F" passes
                        // the caller's mobile number to the host.
                        if (bean.getCode().contains("F") && onF2FActionTypeDialog != null) {
                            onF2FActionTypeDialog.onF2FActionTypeSelected(getArguments().getString("mobile_number"));
                        }
                    } else {
                        // Deselecting stores an empty code, which makes validation fail with the
                        // previous-action message.
                        followAction = "";
                    }
                    break;

                case R.id.rv_follow_up_action_type:
                    if (bean.isSelected()) {
                        nextFollowAction = bean.getCode();
                        // The code and the description are stored together, and deselecting clears
                        // both, so the bean never holds half a choice.
                        currentFollowUpBean.setNextactionCode(bean.getCode());
                        currentFollowUpBean.setNextaction(bean.getDescription());
                    } else {
                        nextFollowAction = "";
                        currentFollowUpBean.setNextaction("");
                        currentFollowUpBean.setNextactionCode("");
                    }
                    break;


            }
        } else {
            // The item view was not inside a RecyclerView, so there is no list id to route on and
            // the click is ignored.
            Log.e(LOG_TAG, "*******== NULL ==********");
        }
    }

    @Override
    public void onFollowUpPurposeCliked(View view, MasterRecordBean bean) {
        // Routes on the parent list id in the same way as onFollowUpActionTypeCliked, with the
        // previous purpose kept in a field and the next purpose in both a field and the bean.
        RecyclerView parentRecyclerView = ((RecyclerView) view.getParent());
        if (parentRecyclerView != null) {
            switch (parentRecyclerView.getId()) {

                case R.id.rv_previous_purpose:
                    if (bean.isSelected()) {
                        followPurpose = bean.getCode();
                    } else {
                        followPurpose = "";
                    }
                    break;
                case R.id.rv_followup_purpose:
                    if (bean.isSelected()) {
                        nextFollowPurpose = bean.getCode();
                        currentFollowUpBean.setNextfollowuppurposeCode(bean.getCode());
                        currentFollowUpBean.setNextfollowuppurpose(bean.getDescription());
                    } else {
                        nextFollowPurpose = "";
                        currentFollowUpBean.setNextfollowuppurpose("");
                        currentFollowUpBean.setNextfollowuppurposeCode("");
                    }
                    break;
            }
        }
    }

    @Override
    public void onIntendedDateCliked(View view, MasterRecordBean bean) {


    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // One listener serves all six spinners and branches on the spinner id.
        switch (parent.getId()) {
            case R.id.spinner_day:
            case R.id.spinner_month:
            case R.id.spinner_year:
                SalesGenieDateUtils salesGenieDateUtils = SalesGenieDateUtils.getInstance(getContext(), timeInMillis);
                // The month is passed as its zero-based spinner position and the time as midnight,
                // so only the calendar date is compared.
                long selectedDateInMillis = salesGenieDateUtils.convertDateIntoMillis(Integer.valueOf(spinnerDay.getSelectedItem().toString()), spinnerMonth.getSelectedItemPosition(), Integer.parseInt(spinnerYear.getSelectedItem().toString()), 0, 0);

                // A past date resets the date spinners to their defaults
                if (salesGenieDateUtils.getCurrentFollowUpDate() > selectedDateInMillis) {
                    // Shows the warning only when the chosen day differs from today's day, so a
                    // reset that lands on today's day stays silent.
                    if (Integer.parseInt(salesGenieDateUtils.getDate()) != Integer.valueOf(spinnerDay.getSelectedItem().toString()))
                        Toast.makeText(getContext(), "Date cannot be selected as previous date", Toast.LENGTH_SHORT).show();

                    calenderDaySpinnerAdapter.setDefaultSelection(spinnerDay);
                    calenderMonthSpinnerAdapter.setDefaultSelection(spinnerMonth);
                    calenderYearSpinnerAdapter.setDefaultSelection(spinnerYear);
                    // The month is written as position plus one, zero-padded to two digits:
                    // position 2 becomes "03" and position 10 becomes "11", giving for example
                    // "7/03/<year>". The day and year are used exactly as the spinners show them.
                    if (String.valueOf(spinnerMonth.getSelectedItemPosition() + 1).length() == 1) {
                        nextDate = String.valueOf(spinnerDay.getSelectedItem().toString()) + "/0" + String.valueOf(spinnerMonth.getSelectedItemPosition() + 1) + "/" + spinnerYear.getSelectedItem().toString();
                    } else {
                        nextDate = String.valueOf(spinnerDay.getSelectedItem().toString()) + "/" + String.valueOf(spinnerMonth.getSelectedItemPosition() + 1) + "/" + spinnerYear.getSelectedItem().toString();
                    }

                } else {
                    // A date that is not in the past is kept, using the same day/month/year format
                    // as the reset branch.
                    if (String.valueOf(spinnerMonth.getSelectedItemPosition() + 1).length() == 1) {

                        nextDate = String.valueOf(spinnerDay.getSelectedItem().toString()) + "/0" + String.valueOf(spinnerMonth.getSelectedItemPosition() + 1) + "/" + spinnerYear.getSelectedItem().toString();
                    }
                    else
                    {
                        nextDate = String.valueOf(spinnerDay.getSelectedItem().toString()) + "/" + String.valueOf(spinnerMonth.getSelectedItemPosition() + 1) + "/" + spinnerYear.getSelectedItem().toString();
                    }
                }
                break;
            case R.id.spinner_hour:
                // The hour and minute spinners both rebuild the whole time with zero seconds, for
                // example 10 and 30 give "10:30:00".
                nextTime = spinnerHour.getSelectedItem() + ":" + spinnerMinute.getSelectedItem() + ":" + "00";
                break;
            case R.id.spinner_minute:
                nextTime = spinnerHour.getSelectedItem() + ":" + spinnerMinute.getSelectedItem() + ":" + "00";
                break;

            case R.id.spinner_response_type:
                // Position 0 leaves the bean untouched, so the response check in
                // validateResponseForm keeps failing until another entry is chosen.
                if (position != 0) {
                    currentFollowUpBean.setActualFollowupresponseCode(materFollowUpResponseTypeBeans.get(position).getCode());
                    currentFollowUpBean.setActualFollowupresponse(materFollowUpResponseTypeBeans.get(position).getDescription());

                    // Only response code "O" reveals the comment box, and setOfflineFollowUp saves
                    // remarks only while that box is shown.
                    if (materFollowUpResponseTypeBeans.get(position).getCode().equalsIgnoreCase("O")) {
                        linearComment.setVisibility(View.VISIBLE);
                    } else {
                        linearComment.setVisibility(View.GONE);
                    }

                    linearAllFollowup.setVisibility(View.VISIBLE);
                    // Picking a response clears any next-action choice and rebuilds that list.
                    // The button goes back to "SAVE", so a previously chosen
                    // close-lead no longer applies.
                    followUpNextActionRecyclerAdaper.setSeletionIndex(-1);
                    followUpNextActionRecyclerAdaper = new FollowUpNextActionRecyclerAdaper(getContext(), followUpNextActionBeans, this);
                    rvFollowUpNextAction.setAdapter(followUpNextActionRecyclerAdaper);
                    btnSaveOrCloseLead.setText("SAVE");
                }
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public void onFollowUpNextActionClicked(View view, FollowUpNextActionRecyclerAdaper.FollowUpNextActionBean followUpNextActionBean) {
        // Three cases. Selecting close-lead hides the follow-up section and relabels the button;
        // selecting any other action shows the section and restores "SAVE"; deselecting clears the
        // stored action and also restores "SAVE".
        if (followUpNextActionBean.isSelected() && followUpNextActionBean.getMakeName().equalsIgnoreCase(getString(R.string.close_lead))) {
            linearAllFollowup.setVisibility(View.GONE);
            // This static field is shared across the app, and setOfflineFollowUp reads it in
            // close-lead mode.
            MPWMainActivity.nextActionType = followUpNextActionBean.getMakeName();
            // Upper-cased for display; the label checks elsewhere ignore case, so they still
            // match.
            btnSaveOrCloseLead.setText(getString(R.string.close_lead).toUpperCase());
        } else if (followUpNextActionBean.isSelected() && !followUpNextActionBean.getMakeName().equalsIgnoreCase(getString(R.string.close_lead))) {
            linearAllFollowup.setVisibility(View.VISIBLE);
            MPWMainActivity.nextActionType = followUpNextActionBean.getMakeName();
            btnSaveOrCloseLead.setText("SAVE");
        } else {
            MPWMainActivity.nextActionType = "";
            linearAllFollowup.setVisibility(View.VISIBLE);
            btnSaveOrCloseLead.setText("SAVE");

        }
    }

    @Override
    public void onFollowUpTypeClicked(View view, MasterRecordBean bean) {
        // Validation checks the type description, so deselecting with empty strings blocks saving.
        if (bean.isSelected()) {
            currentFollowUpBean.setFollowuptypeCode(bean.getCode());
            currentFollowUpBean.setFollowuptype(bean.getDescription());
        } else {
            currentFollowUpBean.setFollowuptypeCode("");
            currentFollowUpBean.setFollowuptype("");
        }
    }

    private boolean validateResponseForm() {
        materFollowUpResponseTypeBeans.get(spinnerResponseType.getSelectedItemPosition()).getCode();

        // The checks run in a fixed order, and the first missing value shows its own toast and
        // returns false: order id, previous action, previous purpose, response, follow-up type,
        // next action, next purpose. The same checks apply whether the button reads SAVE or
        // close-lead. The next date and time are not checked.
        if (orderID != null && !orderID.equalsIgnoreCase("")) {
            if (followAction != null && !followAction.equalsIgnoreCase("")) {
                if (followPurpose != null && !followPurpose.equalsIgnoreCase("")) {
                    if (currentFollowUpBean.getActualFollowupresponse() != null && !currentFollowUpBean.getActualFollowupresponse().equalsIgnoreCase("")) {
                        if (currentFollowUpBean.getFollowuptype() != null && !currentFollowUpBean.getFollowuptype().equalsIgnoreCase("")) {
                            if (nextFollowAction != null && !nextFollowAction.equalsIgnoreCase("")) {
                                if (nextFollowPurpose != null && !nextFollowPurpose.equalsIgnoreCase("")) {
                                    return true;
                                } else {
                                    Toast.makeText(getContext(), "Please select next followup purpose.", Toast.LENGTH_LONG).show();
                                    return false;
                                }

                            } else {
                                Toast.makeText(getContext(), "Please select next followup action.", Toast.LENGTH_LONG).show();
                                return false;
                            }

                        } else {
                            Toast.makeText(getContext(), "Please select followup type.", Toast.LENGTH_LONG).show();
                            return false;
                        }
                    } else {
                        Toast.makeText(getContext(), "Please select followup response.", Toast.LENGTH_LONG).show();
                        return false;
                    }
                } else {
                    Toast.makeText(getContext(), "Please select previous followup purpose.", Toast.LENGTH_LONG).show();
                    return false;
                }
            } else {
                Toast.makeText(getContext(), "Please select previous followup action.", Toast.LENGTH_LONG).show();
                return false;
            }
        } else {
            Toast.makeText(getContext(), "Order ID not found !!!\nPlease make sure enquiry is synced with DMS.", Toast.LENGTH_LONG).show();
            return false;
        }
    }


    /**
     * Called once a save has finished, right after the dialog dismisses itself.
     */
    public interface OnFollowUpDialogDismiss {
        void onFollowUpDialogDismissed();
    }



    /**
     * Must be set before the user saves; without it neither the offline path nor the server path
     * closes the dialog.
     */
    public void setCallBack(OnFollowUpDialogDismiss onFollowUpDialogDismiss) {
        this.onFollowUpDialogDismiss = onFollowUpDialogDismiss;
    }


    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {

        button.getId();
    }


    /**
     * Posts only when the mapped bean carries an order id. Exceptions from building or starting
     * the connection are printed and not passed on. The device code given to execute goes to the
     * connection task.
     */
    private void sendFollowUpDataToServer(GetFollowUpOTFDetailsServerBean followUpConsentDetailsServerBean) {
        Log.v(LOG_TAG, "SENDING FOLLOW UP DATA TO SERVER :----> " + mLogGson.toJson(followUpConsentDetailsServerBean));
        try {
            if (followUpConsentDetailsServerBean.getOrderid() != null) {
                ServerConnection<CreateOTFResponse> createOrderServerConnection = new ServerConnection<>(true, getActivity(), "https://api-gateway.example/dms_prod/preSales/createfollowupbooking", followUpConsentDetailsServerBean, CreateOTFResponse.class, "POST", "SERVICE_GET_OTF_DETAILS", iServerConnectionResponseInterface);
                createOrderServerConnection.execute(MPWMainActivity.IMEI_CODE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    IServerConnnectionResponseInterface<CreateOTFResponse> iServerConnectionResponseInterface = new IServerConnnectionResponseInterface<CreateOTFResponse>() {

        @Override
        public void getServerResponse(ArrayList<CreateOTFResponse> response, String service) {
            // Re-enabled first so the user can retry, whatever the response holds.
            btnSaveOrCloseLead.setEnabled(true);
            // A null or empty response list triggers nothing beyond re-enabling the button.
            if (response != null && !response.isEmpty()) {
                // Success means the first item's message equals "SUCCESS", ignoring case; any
                // other message is shown to the user as it stands.
                if (response.get(0) != null && response.get(0).getMessage() != null && response.get(0).getMessage().equalsIgnoreCase("SUCCESS")) {

                    // Marks the row saved in setOfflineFollowUp as synced, using the id that call
                    // returned.
                    if (enquiryID != null) {
                        followUpQueries.updateOTFFollowUpSyncStatus(addedFollowupID + "", "Y");
                    }
                    if (btnSaveOrCloseLead.getText().toString().trim().equalsIgnoreCase("SAVE")) {
                        try {
                            Toast.makeText(getActivity().getApplicationContext(), "Next Follow-Up Scheduled Successfully !!!", Toast.LENGTH_SHORT).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        try {
                            Toast.makeText(getActivity().getApplicationContext(), "Lead Closed Successfully !!!", Toast.LENGTH_LONG).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // After a successful close-lead, an order-details host activity is
                        // finished as well.
                        if (getActivity() instanceof OTFDetailsActivity) {
                            getActivity().finish();
                        }
                    }
                } else {
                    Toast.makeText(getContext(), response.get(0).getMessage(), Toast.LENGTH_LONG).show();
                }
                // Dismisses the dialog before notifying the host, and only when a callback was
                // registered.
                if (onFollowUpDialogDismiss != null) {
                    FollowUpOTFBookingDialog.this.dismiss();
                    onFollowUpDialogDismiss.onFollowUpDialogDismissed();
                }
            }
        }
    };


    /**
     * Receives the caller's mobile_number argument when a face-to-face style action code is
     * selected.
     */
    public interface OnF2FActionTypeDialog {
        void onF2FActionTypeSelected(String title);
    }

    /**
     * Optional. When it is not set, selecting an "F" action only records the code.
     */
    public void setOnF2FActionTypeDialog(OnF2FActionTypeDialog onF2FActionTypeDialog) {
        this.onF2FActionTypeDialog = onF2FActionTypeDialog;

    }

}
