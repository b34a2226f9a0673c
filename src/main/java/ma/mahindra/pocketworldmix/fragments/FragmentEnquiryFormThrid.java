/*
 * Third step of an enquiry form. It collects the follow-up date and time from five spinners, the
 * action type and purpose from two horizontal lists, a test-drive switch and customer-interest
 * options, and writes each choice straight into the host activity's mFlatEnquiryBean. Save runs
 * validateEnquiryForm and then a background insert of that bean, whose row id arrives in rowID.
 * rowID either posts the mapped enquiry to the server or, when offline, stores a first follow-up
 * locally. getServerResponse handles the reply, and AsyncTaskGetSaveCreateEnqResponse persists it.
 * listD, click, value and custFeedbackAppPushEnquiryBean carry state between these callbacks.
 */
package ma.mahindra.pocketworldmix.fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import ma.mahindra.pocketworldmix.R;
import ma.mahindra.pocketworldmix.adapters.enquiryadapters.CalenderSpinnerAdapter;
import ma.mahindra.pocketworldmix.adapters.enquiryadapters.FollowUpActionTypeRecyclerAdapter;
import ma.mahindra.pocketworldmix.adapters.enquiryadapters.FollowUpPurposeRecyclerAdapter;
import ma.mahindra.pocketworldmix.beans.ModelWiseCustomerBean;
import ma.mahindra.pocketworldmix.beans.databasebeans.FinanceDetails;
import ma.mahindra.pocketworldmix.beans.databasebeans.FollowUpBean;
import ma.mahindra.pocketworldmix.beans.databasebeans.InsuranceDetails;
import ma.mahindra.pocketworldmix.beans.firebasebeans.SendDataToFirebase;
import ma.mahindra.pocketworldmix.beans.jsonbeans.CustFeedbackAppPushEnquiryBean;
import ma.mahindra.pocketworldmix.beans.jsonbeans.EnquiryFormBean;
import ma.mahindra.pocketworldmix.beans.mapperbeans.EnquiryMapper;
import ma.mahindra.pocketworldmix.beans.reponsebeans.CreateEnquiryResponse;
import ma.mahindra.pocketworldmix.beans.reponsebeans.CustFeedbackAppEnquiryResponse;
import ma.mahindra.pocketworldmix.dashboard.EnquiryFormActivity;
import ma.mahindra.pocketworldmix.dashboard.MPWMainActivity;
import ma.mahindra.pocketworldmix.dialog.EnquirySaveSuccessDialog;
import ma.mahindra.pocketworldmix.dialog.SetParameter;
import ma.mahindra.pocketworldmix.interfaces.IServerConnnectionResponseInterface;
import ma.mahindra.pocketworldmix.mastersync.MasterRecordBean;
import ma.mahindra.pocketworldmix.queries.BackgroundQueriesForCUD;
import ma.mahindra.pocketworldmix.queries.CUDCallBackInterface;
import ma.mahindra.pocketworldmix.queries.EnquiryQueries;
import ma.mahindra.pocketworldmix.queries.FollowUpQueries;
import ma.mahindra.pocketworldmix.queries.KVPairOperation;
import ma.mahindra.pocketworldmix.queries.MasterSyncQueries;
import ma.mahindra.pocketworldmix.utils.ApplicationUtils;
import ma.mahindra.pocketworldmix.utils.FirebaseDbUtil;
import ma.mahindra.pocketworldmix.utils.SalesGenieDateUtils;
import ma.mahindra.pocketworldmix.utils.ServerConnection;

import org.json.JSONObject;

/**
 * One instance serves as the click, check, spinner, save-callback and server-response listener for
 * its own view, so every handler reads and writes the same fields and the same activity bean.
 */
public class FragmentEnquiryFormThrid extends Fragment implements View.OnClickListener, FollowUpActionTypeRecyclerAdapter.OnFollowUpActionTypeClickListener, FollowUpPurposeRecyclerAdapter.OnFollowUpPurposeClickListener, CompoundButton.OnCheckedChangeListener, CUDCallBackInterface, AdapterView.OnItemSelectedListener, IServerConnnectionResponseInterface,RecyclerViewAdapter.RecyclerViewClickListener {
    /**
     * Shared instance handed out by newInstance() and getInstance(), until that instance is
     * destroyed. Every call to newInstance() replaces it.
     */
    private static FragmentEnquiryFormThrid fragmentEnquiryFormThrid;

    /**
     * One adapter per date or time spinner; the adapters are kept so onItemSelected can reset the
     * date spinners to their defaults.
     */
    private CalenderSpinnerAdapter calenderDateSpinnerAdapter, calenderMonthSpinnerAdapter, calenderYearSpinnerAdapter, calenderHourSpinnerAdapter, calenderMinuteSpinnerAdapter;
    /**
     * Host activity, cast in onCreateView; its mFlatEnquiryBean is the single record that every
     * handler here updates.
     */
    private EnquiryFormActivity enquiryFormActivity;
    private MasterSyncQueries masterSyncQueries;
    private EnquiryQueries enquiryQueries;
    private EnquiryFormBean enquiryFormBean;
    private FollowUpBean followUpBean;
    private FollowUpQueries<FollowUpBean> followUpQueries;
    /**
     * Loaded only when editing from a follow-up with the iBuy flag "Y"; attached to the update
     * request in rowID and otherwise null.
     */
    private InsuranceDetails insuranceDetails;
    private FinanceDetails financeDetails;
    private Spinner spinnerDay, spinnerMonth, spinnerYear, spinnerHour, spinnerMinute;
    private LinearLayout ivSave;
    /**
     * Built in rowID for walk-in enquiries on the create path and read later in getServerResponse;
     * reset to null before each send.
     */
    private CustFeedbackAppPushEnquiryBean custFeedbackAppPushEnquiryBean;

    private SendDataToFirebase sendDataToFirebase;
    private RecyclerView customer_interst;
    private ArrayList<ModelWiseCustomerBean> list;
    private EditText addIntrest;
    private TextView customer_interest;
    private boolean[] checkedColor;
    private boolean[] checkedColors;
    /**
     * Latest text typed into the "Others" interest box, written by the text watcher and checked by
     * validateEnquiryForm.
     */
    private String value;
    private ArrayList<String> finalPos;
    /**
     * Endpoint chosen by rowID for the last request; getServerResponse reports it along with a
     * failed response.
     */
    private String WebServiceURL;


    /**
     * Listener for the customer-feedback push; it only logs the status of the first response bean,
     * and a null list is ignored.
     */
    IServerConnnectionResponseInterface responseInterfacePushEnquiry = new IServerConnnectionResponseInterface() {
        @Override
        public void getServerResponse(ArrayList responseBeanList, String errorBean) {
            if (responseBeanList != null) {
                Log.v("==PushEnquiry==", "==PushEnquiry==" + ((CustFeedbackAppEnquiryResponse) responseBeanList.get(0)).getStatus());
            }
        }
    };

    /**
     * Creates a new fragment and makes it the shared instance, replacing any earlier one.
     */
    public static FragmentEnquiryFormThrid newInstance() {
        fragmentEnquiryFormThrid = new FragmentEnquiryFormThrid();
        return fragmentEnquiryFormThrid;
    }

    /**
     * Returns the shared instance, creating one only when none exists.
     */
    public static FragmentEnquiryFormThrid getInstance() {
        if (fragmentEnquiryFormThrid == null) {
            newInstance();
        }
        return fragmentEnquiryFormThrid;
    }

    /**
     * Clears the shared reference only if it still points here, so a newer instance made by
     * newInstance() is not dropped when an older one is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (fragmentEnquiryFormThrid == this) {
            fragmentEnquiryFormThrid = null;
        }
    }

    /**
     * Hides the soft keyboard once the activity exists; getView() is non-null here because
     * onCreateView has already run.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
    }

    /**
     * Builds the page, restores saved choices from mFlatEnquiryBean and wires every listener.
     * Spinner selections and setChecked calls made here fire the listeners, so the bean is
     * rewritten with the restored or default values before the user touches anything.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_enquiry_form_third, container, false);
        // The host must be EnquiryFormActivity; any other activity makes this cast throw.
        enquiryFormActivity = (EnquiryFormActivity) getActivity();
        masterSyncQueries = new MasterSyncQueries<>(getContext());
        enquiryQueries = new EnquiryQueries<>(getContext());
        followUpQueries = new FollowUpQueries<FollowUpBean>(getContext().getApplicationContext());
        followUpBean = new FollowUpBean();
        enquiryFormActivity.setPageMarkerParams(view);
        // The toolbar shows the server enquiry id when one is present, otherwise the local id.
        if (enquiryFormActivity.mFlatEnquiryBean.getEnquiryServerId() != null && !enquiryFormActivity.mFlatEnquiryBean.getEnquiryServerId().equalsIgnoreCase(""))
            enquiryFormActivity.setToolBarView(enquiryFormActivity.mFlatEnquiryBean.getEnquiryServerId(), enquiryFormActivity.mFlatEnquiryBean.getCustFullName(), enquiryFormActivity.mToolBarDate);
        else
            enquiryFormActivity.setToolBarView(enquiryFormActivity.currentEnquiryID, enquiryFormActivity.mFlatEnquiryBean.getCustFullName(), enquiryFormActivity.mToolBarDate);

        // Follow-up comments are cleared each time this page's view is built.
        enquiryFormActivity.mFlatEnquiryBean.setFollowupComments("");

        Switch test_drive = (Switch) view.findViewById(R.id.switch_test_drive_completed);
        test_drive.setOnCheckedChangeListener(this);

        // When editing from a follow-up, the test-drive switch starts disabled; the else branch at
        // the check below can re-enable it.
        if (enquiryFormActivity.isEditFromFollowUp) {
            test_drive.setEnabled(false);
        } else
            test_drive.setEnabled(true);


        // Finance and insurance rows are loaded only for follow-up edits with the iBuy flag "Y";
        // rowID sends them with the update request.
        if (enquiryFormActivity.isEditFromFollowUp && "Y".equalsIgnoreCase(enquiryFormActivity.mFlatEnquiryBean.getiBuyFlag())) {
            insuranceDetails = enquiryQueries.getInsuranceDetails(enquiryFormActivity.currentEnquiryID);
            financeDetails = enquiryQueries.getFinanceDetails(enquiryFormActivity.currentEnquiryID);
        }

        // The listener is already set, so setChecked calls onCheckedChanged and writes "Y" or "N"
        // back to the bean; a null flag therefore becomes "N". The else branch re-enables the
        // switch even in follow-up edit mode.
        if (enquiryFormActivity.mFlatEnquiryBean != null && enquiryFormActivity.mFlatEnquiryBean.getIsTestDriveCompleted() != null && enquiryFormActivity.mFlatEnquiryBean.getIsTestDriveCompleted().equalsIgnoreCase("Y")) {
            test_drive.setChecked(true);
        } else {
            test_drive.setChecked(false);
            test_drive.setEnabled(true);
        }

        customer_interst = (RecyclerView) view.findViewById(R.id.custome_interst);
        customer_interst.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

        addIntrest = (EditText) view.findViewById(R.id.addIntrest);
        customer_interest = (TextView) view.findViewById(R.id.customer_interest);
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
        // The model name comes from the "mypref" preferences; it decides whether the interest
        // section shows and which interest options load.
        sharedpreferences = getActivity().getSharedPreferences("mypref",
                Context.MODE_PRIVATE);
        sharedpreferences.getString("ModelName", "");
        // The interest label and list are made visible only for the model names "ALTS" and "X300";
        // for any other model they keep the layout's visibility.
        if (sharedpreferences.contains("ModelName")) {
            if (sharedpreferences.getString("ModelName", "").equalsIgnoreCase("ALTS") || sharedpreferences.getString("ModelName", "").equalsIgnoreCase("X300")) {
                customer_interest.setVisibility(View.VISIBLE);
                customer_interst.setVisibility(View.VISIBLE);
            }
        }
        try {

            // This local query object shadows the field of the same name for the rest of the try
            // block.
            EnquiryQueries<ModelWiseCustomerBean> enquiryQueries = new EnquiryQueries<>(getContext());
            // If the query returns null, list.size() throws a NullPointerException; the catch at
            // the end of this block then skips the adapter.
            list = enquiryQueries.getAllModelWiseCustomerList(sharedpreferences.getString("ModelName", ""));

            // Every option starts unselected, and only matches from the saved JSON are reselected
            // below.
            for (int i = 0; i < list.size(); i++) {
                list.get(i).setSeleted(false);
            }

            Gson gson = new Gson();
            // Parses the JSON that onClick saves from listD. A null stored string gives a null
            // list, and the inner catch absorbs the resulting exception.
            List<SetParameter> listSd = gson.fromJson(enquiryFormActivity.mFlatEnquiryBean.getCustomerIntrestEnqC(), new TypeToken<List<SetParameter>>() {
            }.getType());

            try{
                for (int i = 0; i < listSd.size(); i++) {
                    String value = listSd.get(i).getDesc();
                    for (int j = 0; j < list.size(); j++) {
                        // Matches by description, ignoring case. For example, a saved "Mileage"
                        // reselects an option "mileage" and adds the saved entry back to listD.
                        // Each matching option adds that entry again.
                        if (value.equalsIgnoreCase("" + list.get(j).getDesc())) {
                            list.get(j).setSeleted(true);
                            listD.add(listSd.get(i));
                        }
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }
            // Row click toggles an interest. Selecting adds a new SetParameters to listD.
            // Deselecting removes entries whose description matches the option's description, and
            // for "Others" it also hides and empties the free-text box and clears the click flag.
            RecyclerViewAdapter.RecyclerViewClickListener listener = (itemView, position) -> {
                // A fresh parameter is made on every click, but only the selecting branch stores
                // it.
                setparameter = new SetParameter();
                if (list.get(position).selected()) {
                    list.get(position).setSeleted(false);
                    // Walks listD backwards by one after each removal (i--) so the entry that
                    // shifts into slot i is not skipped.
                    for (int i = 0; i < listD.size(); i++) {
                        if (listD.get(i).getDesc().equalsIgnoreCase(list.get(position).getDesc())) {
                            listD.remove(i);
                            i--;
                        }
                        // This check sits inside the loop, so it runs once per listD entry and
                        // does nothing when listD is empty.
                        if (list.get(position).getDescvalue().equals("Others")) {
                            addIntrest.setVisibility(View.GONE);
                            addIntrest.setText("");
                            listD.remove(addIntrest.getText().toString());
                            // Clearing click stops validateEnquiryForm from demanding "Others"
                            // text.
                            click = false;
                        }


                    }
                } else {
                    list.get(position).setSeleted(true);

                    if (list.get(position).getDescvalue().equals("Others")) {

                        addIntrest.setVisibility(View.VISIBLE);
                        // Captures this click's parameter so the typed text lands on the same
                        // entry that is added to listD below.
                        final SetParameter othersParameter = setparameter;
                        // Removes the previous watcher first, so only one watcher writes value and
                        // the Others text.
                        if (othersWatcher != null) {
                            addIntrest.removeTextChangedListener(othersWatcher);
                        }
                        othersWatcher = new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {

                            }

                            @Override
                            public void afterTextChanged(Editable s) {
                                // Stored for validateEnquiryForm; the same text goes onto the
                                // captured parameter as its Others value.
                                value = s.toString();
                                othersParameter.setOthersifany(s.toString());
                            }
                        };
                        addIntrest.addTextChangedListener(othersWatcher);
                        Log.e("getDta", "" + click);
                        // With click set, saving is blocked until value holds non-blank text.
                        click = true;
                        Log.e("getDta", "" + 1 + click);
                    }

                    // The new entry gets the value "Y" and the option's description and serial
                    // number, the fields the JSON restore above matches on.
                    setparameter.setValue("Y");
                    setparameter.setDesc(list.get(position).getDesc());
                    setparameter.setKeyCol(list.get(position).getSlno());
                    listD.add(setparameter);
                }

            };

            customer_interst.setAdapter(new RecyclerViewAdapter(getContext(), list, listener));
        } catch (NullPointerException e) {
            e.printStackTrace();
        }


        // Follow-up edits lock all five date and time spinners; new enquiries can change them.
        if (enquiryFormActivity.isEditFromFollowUp) {
            spinnerDay.setEnabled(false);
            spinnerMonth.setEnabled(false);
            spinnerYear.setEnabled(false);
            spinnerHour.setEnabled(false);
            spinnerMinute.setEnabled(false);
        } else {
            spinnerDay.setEnabled(true);
            spinnerMonth.setEnabled(true);
            spinnerYear.setEnabled(true);
            spinnerHour.setEnabled(true);
            spinnerMinute.setEnabled(true);
        }

        // All five adapters get the same arguments apart from the spinner they fill;
        // setDefaultSelection picks each one's starting item.
        calenderDateSpinnerAdapter = new CalenderSpinnerAdapter(getContext(), spinnerDay, System.currentTimeMillis(), "", "");
        spinnerDay.setAdapter(calenderDateSpinnerAdapter);
        calenderDateSpinnerAdapter.setDefaultSelection(spinnerDay);

        calenderMonthSpinnerAdapter = new CalenderSpinnerAdapter(getContext(), spinnerMonth, System.currentTimeMillis(), "", "");
        spinnerMonth.setAdapter(calenderMonthSpinnerAdapter);
        calenderMonthSpinnerAdapter.setDefaultSelection(spinnerMonth);

        calenderYearSpinnerAdapter = new CalenderSpinnerAdapter(getContext(), spinnerYear, System.currentTimeMillis(), "", "");
        spinnerYear.setAdapter(calenderYearSpinnerAdapter);
        calenderYearSpinnerAdapter.setDefaultSelection(spinnerYear);

        // Restores a saved follow-up date in year-month-day form. For a value ending "-03-07", the
        // day spinner selects position 6 and the month spinner position 2. The year is looked up
        // by its text, not by an offset.
        if (enquiryFormActivity.mFlatEnquiryBean.getFollowupDate() != null && !enquiryFormActivity.mFlatEnquiryBean.getFollowupDate().equalsIgnoreCase("")) {
            String mNextFollowUpDate = enquiryFormActivity.mFlatEnquiryBean.getFollowupDate();
            String[] mFollowUpDateList = mNextFollowUpDate.split("-");
            spinnerDay.setSelection(Integer.valueOf(mFollowUpDateList[2].trim()) - 1);
            spinnerMonth.setSelection(Integer.valueOf(mFollowUpDateList[1].trim()) - 1);
            spinnerYear.setSelection(((CalenderSpinnerAdapter) spinnerYear.getAdapter()).getPosition(mFollowUpDateList[0].trim()));
        }

        // The time spinners always start at their defaults, and onItemSelected then writes that
        // default time into the bean.
        calenderHourSpinnerAdapter = new CalenderSpinnerAdapter(getContext(), spinnerHour, System.currentTimeMillis(), "", "");
        spinnerHour.setAdapter(calenderHourSpinnerAdapter);
        calenderHourSpinnerAdapter.setDefaultSelection(spinnerHour);

        calenderMinuteSpinnerAdapter = new CalenderSpinnerAdapter(getContext(), spinnerMinute, System.currentTimeMillis(), "", "");
        spinnerMinute.setAdapter(calenderMinuteSpinnerAdapter);
        calenderMinuteSpinnerAdapter.setDefaultSelection(spinnerMinute);

        RecyclerView mRecyclerViewActionType = (RecyclerView) view.findViewById(R.id.rv_follow_up_action_type);
        mRecyclerViewActionType.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // In follow-up edit mode the adapter gets a null listener, so taps never change the saved
        // action type.
        if (enquiryFormActivity.isEditFromFollowUp) {
            mRecyclerViewActionType.setAdapter(new FollowUpActionTypeRecyclerAdapter(getContext(), masterSyncQueries.getFollowUpActionTypeBean(enquiryFormActivity.mFlatEnquiryBean), null));
        } else {
            mRecyclerViewActionType.setAdapter(new FollowUpActionTypeRecyclerAdapter(getContext(), masterSyncQueries.getFollowUpActionTypeBean(enquiryFormActivity.mFlatEnquiryBean), this));
        }

        RecyclerView mRecyclerViewPurpose = (RecyclerView) view.findViewById(R.id.rv_purpose);
        mRecyclerViewPurpose.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // Same rule as for the action type: in follow-up edit mode purpose taps have no listener.
        if (enquiryFormActivity.isEditFromFollowUp) {
            mRecyclerViewPurpose.setAdapter(new FollowUpPurposeRecyclerAdapter(getContext(), masterSyncQueries.getFollowUpPurposeBean(enquiryFormActivity.mFlatEnquiryBean), null));
        } else {
            mRecyclerViewPurpose.setAdapter(new FollowUpPurposeRecyclerAdapter(getContext(), masterSyncQueries.getFollowUpPurposeBean(enquiryFormActivity.mFlatEnquiryBean), this));
        }

        ivSave = (LinearLayout) view.findViewById(R.id.fab_save);
        LinearLayout ivPrevious = (LinearLayout) view.findViewById(R.id.fab_previous);

        ivSave.setOnClickListener(this);
        ivPrevious.setOnClickListener(this);

        sendDataToFirebase = new SendDataToFirebase();

        return view;
    }



    /**
     * Save validates, stores the interest list as JSON on the bean and starts the local insert.
     * Previous goes back one step; which step depends on the iBuy flag.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fab_save:
                if (validateEnquiryForm()) {

                    // Marks the record as a draft at form step "1" before it is written locally.
                    enquiryFormActivity.mFlatEnquiryBean.setEnquiryFormStep("1");
                    enquiryFormActivity.mFlatEnquiryBean.setEnquiryDraftStatus("Y");
                    Gson gson = new Gson();
                    // Serialises listD in the same format onCreateView parses back into interest
                    // selections.
                    String inp = gson.toJson(listD);
                    enquiryFormActivity.mFlatEnquiryBean.setCustomerIntrestEnqC(inp);
                    // Disabled so repeated taps cannot start a second insert; rowID re-enables it.
                    ivSave.setEnabled(false);
                    // Inserts or updates APP_ENQUIRY_TABLE off the main thread, keyed by the
                    // current local enquiry id; the new row id comes back through rowID.
                    new BackgroundQueriesForCUD(getActivity().getApplicationContext(), "insert", "APP_ENQUIRY_TABLE", enquiryFormActivity.mFlatEnquiryBean, this, null).execute(enquiryFormActivity.currentEnquiryID);

                }
                break;
            case R.id.fab_previous:
                // With the iBuy flag "Y" the previous page is the insurance list; otherwise it is
                // the second form step.
                if (enquiryFormActivity.mFlatEnquiryBean.getiBuyFlag() != null && enquiryFormActivity.mFlatEnquiryBean.getiBuyFlag().equalsIgnoreCase("Y")) {
                    enquiryFormActivity.replaceFragment(FragmentEnquiryFormInsuranceList.newInstance());
                } else {
                    enquiryFormActivity.replaceFragment(FragmentEnquiryFormSecond.newInstance());
                }
                break;

        }
    }

    /**
     * Runs the checks in order and stops at the first failure with a snackbar: a real calendar
     * date, then the action type, then the purpose, then the "Others" text when that option is
     * selected.
     */
    private boolean validateEnquiryForm() {

        // The month goes in 1-based: spinner position 3 is passed as 4. That catches a day such as
        // 31 in a 30-day month.
        if (!ApplicationUtils.monthValidation(Integer.valueOf(spinnerDay.getSelectedItem().toString()), spinnerMonth.getSelectedItemPosition() + 1, Integer.valueOf(spinnerYear.getSelectedItem().toString()))) {
            ApplicationUtils.showSnackBar(getContext(), "Please select valid date.", 0).show();
            return false;
        } else if (enquiryFormActivity.mFlatEnquiryBean.getFollowupActionType() == null || enquiryFormActivity.mFlatEnquiryBean.getFollowupActionType().equalsIgnoreCase("")) {
            ApplicationUtils.showSnackBar(getContext(), "Please select follow up action type.", 0).show();
            return false;
        } else if (enquiryFormActivity.mFlatEnquiryBean.getFollowupPurpose() == null || enquiryFormActivity.mFlatEnquiryBean.getFollowupPurpose().equalsIgnoreCase("")) {
            ApplicationUtils.showSnackBar(getContext(), "Please select follow up action purpose.", 0).show();
            return false;
        } else if (click && (value == null || value.trim().isEmpty())) {
            ApplicationUtils.showSnackBar(getContext(), "Please Add Customer Intrest Area.", 0).show();
            return false;
        }


        return true;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            enquiryFormActivity.mFlatEnquiryBean.setIsTestDriveCompleted("Y");
        } else {
            enquiryFormActivity.mFlatEnquiryBean.setIsTestDriveCompleted("N");
        }
    }

    /**
     * Last interest entry created by a row click, captured by the "Others" text watcher.
     */
    private SetParameter setparameter;
    /**
     * Current watcher on the "Others" box, kept so the next "Others" selection can remove it
     * before adding a new one.
     */
    private TextWatcher othersWatcher;

    @Override
    public void onFollowUpActionTypeCliked(View view, MasterRecordBean masterRecordBean) {
        if (masterRecordBean.isSelected()) {
            enquiryFormActivity.mFlatEnquiryBean.setFollowupActionType(masterRecordBean.getCode());
        } else {
            enquiryFormActivity.mFlatEnquiryBean.setFollowupActionType("");
        }
    }

    @Override
    public void onFollowUpPurposeCliked(View view, MasterRecordBean masterRecordBean) {
        if (masterRecordBean.isSelected()) {
            enquiryFormActivity.mFlatEnquiryBean.setFollowupPurpose(masterRecordBean.getCode());
        } else {
            enquiryFormActivity.mFlatEnquiryBean.setFollowupPurpose(null);
        }
    }

    /**
     * Any date spinner change rebuilds the follow-up date from all three spinners; hour or minute
     * changes rebuild the follow-up time.
     */
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
        switch (adapterView.getId()) {
            case R.id.spinner_day:
            case R.id.spinner_month:
            case R.id.spinner_year:
                SalesGenieDateUtils mSalesGenieDateUtils = SalesGenieDateUtils.getInstance(getContext(), System.currentTimeMillis());
                // The month goes in as the zero-based spinner position, unlike
                // validateEnquiryForm, which adds one.
                long mNewDate = mSalesGenieDateUtils.convertDateIntoMillis(Integer.valueOf(spinnerDay.getSelectedItem().toString()), Integer.valueOf(spinnerMonth.getSelectedItemPosition()), Integer.parseInt(spinnerYear.getSelectedItem().toString()), 0, 0);
                long mCurrentDate = mSalesGenieDateUtils.getCurrentFollowUpDate();
                // A date earlier than the current follow-up date resets the three date spinners to
                // their defaults, except in follow-up edit mode. The string is then built from the
                // reset spinners.
                if (mCurrentDate > mNewDate && !enquiryFormActivity.isEditFromFollowUp) {
                    calenderDateSpinnerAdapter.setDefaultSelection(spinnerDay);
                    calenderMonthSpinnerAdapter.setDefaultSelection(spinnerMonth);
                    calenderYearSpinnerAdapter.setDefaultSelection(spinnerYear);
                    String mFollowUpDate;
                    // Zero-pads a one-digit month: position 2 gives "03" and position 10 gives
                    // "11". The day is used as the spinner shows it.
                    if (String.valueOf(spinnerMonth.getSelectedItemPosition() + 1).length() == 1) {
                        mFollowUpDate = spinnerYear.getSelectedItem().toString() + "-0" + (spinnerMonth.getSelectedItemPosition() + 1) + "-" + spinnerDay.getSelectedItem().toString();
                    } else {
                        mFollowUpDate = spinnerYear.getSelectedItem().toString() + "-" + (spinnerMonth.getSelectedItemPosition() + 1) + "-" + spinnerDay.getSelectedItem().toString();
                    }
                    enquiryFormActivity.mFlatEnquiryBean.setFollowupDate(mFollowUpDate);
                } else {
                    String mFollowUpDate;
                    if (String.valueOf(spinnerMonth.getSelectedItemPosition() + 1).length() == 1) {
                        mFollowUpDate = spinnerYear.getSelectedItem().toString() + "-0" + (spinnerMonth.getSelectedItemPosition() + 1) + "-" + spinnerDay.getSelectedItem().toString();
                    } else {
                        mFollowUpDate = spinnerYear.getSelectedItem().toString() + "-" + (spinnerMonth.getSelectedItemPosition() + 1) + "-" + spinnerDay.getSelectedItem().toString();
                    }
                    enquiryFormActivity.mFlatEnquiryBean.setFollowupDate(mFollowUpDate);
                }
                break;
            case R.id.spinner_hour:
            case R.id.spinner_minute:
                // Joins the spinner texts with a fixed seconds part: "10" and "30" give
                // "10:30:00".
                enquiryFormActivity.mFlatEnquiryBean.setFollowupTime(spinnerHour.getSelectedItem() + ":" + spinnerMinute.getSelectedItem() + ":" + "00");
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    /**
     * Called with the row id from the background insert. A zero id only re-enables Save. Otherwise
     * the app either sends the enquiry to the server (online) or records the first follow-up
     * locally and finishes (offline).
     */
    @Override
    public void rowID(long id) {
        ivSave.setEnabled(true);
        if (id != 0) {
            if (ApplicationUtils.isInternetConnectionAvailable(getContext())) {
                for (int i = 0; i < listD.size(); i++) {
                    Log.e("LogD", "" + listD);
                }
                // Disabled again until getServerResponse re-enables it.
                ivSave.setEnabled(false);
            /*Call web service*/
                enquiryFormBean = new EnquiryMapper(getContext()).setEnquiryFromDB(enquiryFormActivity.mFlatEnquiryBean);
                custFeedbackAppPushEnquiryBean = null;
                try {
                    // An empty but non-null server id means the enquiry is new, so it is created
                    // with POST. A null or non-empty id takes the update path with PUT.
                    if (enquiryFormActivity.mFlatEnquiryBean.getEnquiryServerId() != null && enquiryFormActivity.mFlatEnquiryBean.getEnquiryServerId().length() <= 0) {
                        // Only walk-in enquiries ("WLK") on the create path get a
                        // customer-feedback payload.
                        if (enquiryFormBean.getEnquiryType().equalsIgnoreCase("WLK")) {
                            custFeedbackAppPushEnquiryBean = getCustomerFeedbackAppPushEnquiryData(enquiryFormBean);
                        }
                        Log.d("my_tag", "rowID: "+new Gson().toJson(enquiryFormBean));
                        WebServiceURL="https://sales-api.example/dms_prod/MPWPersonal/createEnquiry";
                        new ServerConnection<CreateEnquiryResponse>(true, getContext(), "https://sales-api.example/dms_prod/MPWPersonal/createEnquiry", enquiryFormBean, CreateEnquiryResponse.class, "POST", "service_type_enquiry", this).execute(MPWMainActivity.IMEI_CODE);


                    } else {
                        WebServiceURL = "https://sales-api.example/dms_prod/MPWPersonal/updateEnquiry";

                        // Finance and insurance are attached only to updates, and are non-null
                        // only when onCreateView loaded them.
                        enquiryFormBean.setFinanceDetails(financeDetails);
                        enquiryFormBean.setInsuranceDetails(insuranceDetails);
                        new ServerConnection<CreateEnquiryResponse>(true, getContext(), "https://sales-api.example/dms_prod/MPWPersonal/updateEnquiry", enquiryFormBean, CreateEnquiryResponse.class, "PUT", "service_type_enquiry", this).execute(MPWMainActivity.IMEI_CODE);


                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ivSave.setEnabled(true);
                    ApplicationUtils.showSnackBar(getContext(), "Unable to save enquiry. Please try again.", 0).show();
                }

            } else {
                // Offline: follow-up number 1 with sync status "N". It is inserted only when
                // checkForFirstFollowUp returns true, and the form then returns to the second step
                // and shows the success dialog.
                followUpBean.setFollowUpAction(enquiryFormActivity.mFlatEnquiryBean.getFollowupActionType());
                followUpBean.setFollowUpPurpose(enquiryFormActivity.mFlatEnquiryBean.getFollowupPurpose());
                followUpBean.setFollowUpDate(enquiryFormActivity.mFlatEnquiryBean.getFollowupDate());
                followUpBean.setFollowUpTime(enquiryFormActivity.mFlatEnquiryBean.getFollowupTime());
                followUpBean.setCutomerMInter(enquiryFormActivity.mFlatEnquiryBean.getCustomerIntrestEnqC());
                followUpBean.setFollowUpNumber(1);
                followUpBean.setSyncStatus("N");
                followUpBean.setEnquiryId(enquiryFormActivity.currentEnquiryID);
                if (followUpQueries.checkForFirstFollowUp(enquiryFormActivity.currentEnquiryID))
                    followUpQueries.insertFollowUpData(followUpBean, enquiryFormActivity.currentEnquiryID);

                enquiryFormActivity.replaceFragment(FragmentEnquiryFormSecond.newInstance());
                showCongratsDialog(enquiryFormActivity.currentEnquiryID);

            }
        }

    }


    /**
     * Builds the feedback payload from the mapped enquiry. The consultant, parent and location
     * codes come from the stored "mpw_dsc_profile" JSON. Age and occupation are swapped from codes
     * to master-table descriptions. If the profile cannot be parsed, the age stays "0" and the
     * occupation keeps its code.
     */
    private CustFeedbackAppPushEnquiryBean getCustomerFeedbackAppPushEnquiryData(EnquiryFormBean enquiryFormBean) {
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        CustFeedbackAppPushEnquiryBean custFeedbackAppPushEnquiryBean = new CustFeedbackAppPushEnquiryBean();
        custFeedbackAppPushEnquiryBean.setCustomerAddress(enquiryFormBean.getCustomerDetails().getAddress1());
        custFeedbackAppPushEnquiryBean.setCustomerAge("0");
        custFeedbackAppPushEnquiryBean.setCustomerContact(enquiryFormBean.getCustomerDetails().getContactnumber());
        custFeedbackAppPushEnquiryBean.setCustomerEmail(enquiryFormBean.getCustomerDetails().getEmailId());
        custFeedbackAppPushEnquiryBean.setCustomerOccupation(enquiryFormBean.getCustomerDetails().getOccupationType());
        custFeedbackAppPushEnquiryBean.setCustomerType(enquiryFormBean.getCustomerDetails().getCustomerType());
        custFeedbackAppPushEnquiryBean.setProductColour(enquiryFormBean.getProductInformation().getColour());
        custFeedbackAppPushEnquiryBean.setProductGroup(enquiryFormBean.getProductInformation().getModelgroup());
        custFeedbackAppPushEnquiryBean.setProductSeating(enquiryFormBean.getProductInformation().getSeating());
        custFeedbackAppPushEnquiryBean.setProductVariant(enquiryFormBean.getProductInformation().getModelVariant());
        custFeedbackAppPushEnquiryBean.setType(enquiryFormBean.getEnquiryType());
        custFeedbackAppPushEnquiryBean.setSource(enquiryFormBean.getEnquirySource());
        custFeedbackAppPushEnquiryBean.setSalesConsultantCode("");
        custFeedbackAppPushEnquiryBean.setSalesGenieEnquiryId("");
        KVPairOperation kvPairOperation = new KVPairOperation(getContext());
        String value = kvPairOperation.getValueForKey("mpw_dsc_profile");
        try {
            JSONObject jsonObject = new JSONObject(value);
            if (jsonObject.has("DMSEMPCode")) {
                custFeedbackAppPushEnquiryBean.setSalesConsultantCode(jsonObject.getString("DMSEMPCode"));
            }
            if (jsonObject.has("parentcode")) {
                custFeedbackAppPushEnquiryBean.setParentCode(jsonObject.getString("parentcode"));
            }
            if (jsonObject.has("locationCode")) {
                custFeedbackAppPushEnquiryBean.setLocationCode(jsonObject.getString("locationCode"));
            }
            custFeedbackAppPushEnquiryBean.setCustomerAge(masterSyncQueries.getNameFromCodeForAll("MASTER_CUSTOMER_AGE", "Description", "Code", enquiryFormBean.getCustomerDetails().getAgeGroup()));
            custFeedbackAppPushEnquiryBean.setCustomerOccupation(masterSyncQueries.getNameFromCodeForAll("MASTER_OCCUPATION", "Description", "Code", enquiryFormBean.getCustomerDetails().getOccupationType()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // The bean timestamp is read as epoch milliseconds and formatted dd/MM/yyyy; an
            // unparsable timestamp leaves the date unset.
            custFeedbackAppPushEnquiryBean.setDate(sdf.format(new Date(Long.parseLong(enquiryFormActivity.mFlatEnquiryBean.getTimestamp()))));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return custFeedbackAppPushEnquiryBean;
    }

    /**
     * Shows the success dialog. The qualification is the current one when it is non-blank,
     * otherwise the initial one. The finally block sends the drawer-counter refresh broadcast even
     * if building or showing the dialog threw.
     */
    public void showCongratsDialog(String enquiryFormId) {
        try {
            EnquirySaveSuccessDialog enquirySaveSuccessDialog = new EnquirySaveSuccessDialog();
            Bundle args = new Bundle();
            args.putString("name", enquiryFormActivity.mFlatEnquiryBean.getCustFullName());
            if(!enquiryFormActivity.mFlatEnquiryBean.getCurrentEnquiryQualification().trim().equalsIgnoreCase("")) {
                args.putString("qualificationType", enquiryFormActivity.mFlatEnquiryBean.getCurrentEnquiryQualification().trim());
            }else{
                args.putString("qualificationType", enquiryFormActivity.mFlatEnquiryBean.getInitialEnquiryQualification().trim());
            }
            args.putString("enqno", "Enquiry No. " + enquiryFormId);
            args.putString("interested_in", masterSyncQueries.getNameFromCodeForAll("MODELGROUP_VARIENT", "modelgroupdesc", "modelgroupcd", enquiryFormActivity.mFlatEnquiryBean.getModelGroup()));
            args.putString("date", enquiryFormActivity.mToolBarDate);
            // The time comes from the activity's date helper as hour:minute, not from the
            // follow-up time spinners.
            args.putString("time", enquiryFormActivity.mSalesGenieDateUtils.getHour() + ":" + enquiryFormActivity.mSalesGenieDateUtils.getMinute());
            args.putString("test_drive_completed", enquiryFormActivity.mFlatEnquiryBean.getIsTestDriveCompleted());
            args.putString("persona", enquiryFormActivity.mFlatEnquiryBean.getPersonaType());
            args.putString("qiuckLeadId", enquiryFormActivity.mFlatEnquiryBean.getQuickLeadId());
            args.putString("enquiryId", enquiryFormId);
            enquirySaveSuccessDialog.setArguments(args);
            enquirySaveSuccessDialog.show(getActivity().getSupportFragmentManager(), "EnquirySaveSuccessDialog");
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            Intent intent2 = new Intent("drawerCounterRefreshReceiver");
            LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent2);
        }
    }

    private Boolean status = false;
    private boolean isMultiSelect = false;
    /**
     * Selected interest entries, serialised to the bean on save; it lives on the fragment, so it
     * outlives a rebuilt view.
     */
    private List<SetParameter> listD = new ArrayList<>();
    private boolean clicked = false;
    /**
     * True while "Others" is selected; it makes validation require the Others text.
     */
    private boolean click = false;
    SharedPreferences.Editor editor;
    SharedPreferences sharedpreferences;
    SharedPreferences sharedp_for_checkbox;

    /**
     * Handles the create or update reply. Success needs a response with a non-null enquiry id and
     * the message "SUCCESS" (trimmed, case ignored). Then the app records a synced follow-up,
     * persists the response in the background, and pushes any walk-in feedback with the new id.
     */
    @Override
    public void getServerResponse(ArrayList responseBeanList, String errorBean) {
        // Re-enabled first, so every outcome, including errors, lets the user tap Save again.
        ivSave.setEnabled(true);
        if (responseBeanList != null) {
            CreateEnquiryResponse createEnquiryResponse = (CreateEnquiryResponse) responseBeanList.get(0);
            if (createEnquiryResponse != null && createEnquiryResponse.getEnquiryId() != null && createEnquiryResponse.getMessage() != null && createEnquiryResponse.getMessage().trim().equalsIgnoreCase("SUCCESS")) {

                followUpBean.setFollowUpAction(enquiryFormActivity.mFlatEnquiryBean.getFollowupActionType());
                followUpBean.setFollowUpPurpose(enquiryFormActivity.mFlatEnquiryBean.getFollowupPurpose());
                followUpBean.setFollowUpDate(enquiryFormActivity.mFlatEnquiryBean.getFollowupDate());
                followUpBean.setFollowUpTime(enquiryFormActivity.mFlatEnquiryBean.getFollowupTime());
                followUpBean.setFollowUpNumber(1);
                // Marked "Y" because the server already holds the enquiry; as offline, it is
                // inserted only when this is the first follow-up.
                followUpBean.setSyncStatus("Y");
                followUpBean.setEnquiryServerId(createEnquiryResponse.getEnquiryId());
                if (followUpQueries.checkForFirstFollowUp(enquiryFormActivity.currentEnquiryID))
                    followUpQueries.insertFollowUpData(followUpBean, enquiryFormActivity.currentEnquiryID);

                // For follow-up edits with iBuy "Y", finance and insurance statuses are set to
                // "ON" after a successful save.
                if (enquiryFormActivity.isEditFromFollowUp && "Y".equalsIgnoreCase(enquiryFormActivity.mFlatEnquiryBean.getiBuyFlag())) {
                    enquiryQueries.updateFinanceStatus(enquiryFormActivity.currentEnquiryID, "ON");
                    enquiryQueries.updateInsuranceStatus(enquiryFormActivity.currentEnquiryID, "ON");
                }


                // This task's onPostExecute shows the success dialog when the stored result is
                // positive.
                new AsyncTaskGetSaveCreateEnqResponse(getContext(), errorBean).execute(createEnquiryResponse);
                /*Push walk-in enquiry to the customer feedback service*/
                if (custFeedbackAppPushEnquiryBean != null) {
                    custFeedbackAppPushEnquiryBean.setSalesGenieEnquiryId(createEnquiryResponse.getEnquiryId());
                    new ServerConnection<CustFeedbackAppEnquiryResponse>(false, getContext(), "https://survey-backend.example/api/Enquiry/PushEnquiry", custFeedbackAppPushEnquiryBean, CustFeedbackAppEnquiryResponse.class, "POST", "CUSTOMER_FEEDBACK_APP_PUSH_ENQUIRY", responseInterfacePushEnquiry).execute(MPWMainActivity.IMEI_CODE);
                }
            } else {
                // On any non-success reply the walk-in payload is still pushed, with the returned
                // enquiry id or null.
                if (custFeedbackAppPushEnquiryBean != null) {
                    custFeedbackAppPushEnquiryBean.setSalesGenieEnquiryId(createEnquiryResponse != null ? createEnquiryResponse.getEnquiryId() : null);
                    new ServerConnection<CustFeedbackAppEnquiryResponse>(false, getContext(), "https://survey-backend.example/api/Enquiry/PushEnquiry", custFeedbackAppPushEnquiryBean, CustFeedbackAppEnquiryResponse.class, "POST", "CUSTOMER_FEEDBACK_APP_PUSH_ENQUIRY", responseInterfacePushEnquiry).execute(MPWMainActivity.IMEI_CODE);
                }
                if (createEnquiryResponse == null || createEnquiryResponse.getMessage() == null) {
                    ApplicationUtils.showSnackBar(getContext(), "Unable to save enquiry. Please try again.", 10000).show();
                } else if(!createEnquiryResponse.getMessage().trim().equalsIgnoreCase("SUCCESS")){
                    ApplicationUtils.showSnackBar(getContext(), createEnquiryResponse.getMessage(), 10000).show();
                    EnquiryQueries<Object> enquiryQueries = new EnquiryQueries<>(getContext());
                    enquiryQueries.insertMessageFromCreateEnquiryResponse(enquiryFormActivity.currentEnquiryID, createEnquiryResponse.getMessage());
                    Gson gson = new GsonBuilder()
                            .create();
                    String input = gson.toJson(enquiryFormBean);
                    sendDataToFirebase.setInput(input);
                    sendDataToFirebase.setResponse(createEnquiryResponse.getMessage());
                    sendDataToFirebase.setCustomerName(enquiryFormBean.getCustomerDetails().getFullname());
                    sendDataToFirebase.setWebServiceName(WebServiceURL);
                    FirebaseDbUtil firebaseDbUtil=new FirebaseDbUtil();
                    firebaseDbUtil.SendToFirebase(getActivity(),sendDataToFirebase);

                }else if(enquiryFormActivity.mFlatEnquiryBean.getEnquiryServerId().equalsIgnoreCase("")) {
                    showCongratsDialog(enquiryFormActivity.currentEnquiryID);
                }else {
                    showCongratsDialog(enquiryFormActivity.mFlatEnquiryBean.getEnquiryServerId());
                }
            }
        } else {
            // A null response list means the request failed, and errorBean holds the text shown.
            ApplicationUtils.showSnackBar(getContext(), errorBean, 10000).show();
        }
    }

    /**
     * Row-click callback from the interface; it only toasts the position. The interest adapter is
     * given the lambda in onCreateView, not this.
     */
    @Override
    public void onClick(View view, int position) {
        Toast.makeText(getActivity(), "" + position, Toast.LENGTH_LONG).show();
    }

    /**
     * Persists the server reply through the activity behind a modal progress dialog, then shows
     * the success dialog when the stored result is positive.
     */
    public class AsyncTaskGetSaveCreateEnqResponse extends AsyncTask<CreateEnquiryResponse, Void, Long> {

        Context context;
        String errorMessage;
        ProgressDialog mProgressDialog;
        private long resp;

        public AsyncTaskGetSaveCreateEnqResponse(Context context, String errorMessage) {
            this.context = context;
            this.errorMessage = errorMessage;
        }

        @Override
        protected void onPreExecute() {
            // The dialog cannot be cancelled, so it stays until onPostExecute dismisses it.
            mProgressDialog = ProgressDialog.show(context, "", "Saving Enquiry...");
            mProgressDialog.setCancelable(false);
        }

        @Override
        protected Long doInBackground(CreateEnquiryResponse... createEnquiryResponses) {
            try {
                // Runs on a background thread. The "N" and "Y" flags go to the activity as given,
                // and any exception becomes -1 so that no dialog is shown.
                resp = enquiryFormActivity.onDataSyncedWithServerNew(createEnquiryResponses[0], errorMessage, "N", "Y");
            } catch (Exception e) {
                e.printStackTrace();
                resp = -1;
            }
            return resp;
        }

        @Override
        protected void onPostExecute(Long resp) {
            mProgressDialog.dismiss();
            // Only a positive result shows the dialog, using the server id the activity holds
            // after storing the reply.
            if (resp > 0) {
                try {
                    showCongratsDialog(enquiryFormActivity.mFlatEnquiryBean.getEnquiryServerId());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
