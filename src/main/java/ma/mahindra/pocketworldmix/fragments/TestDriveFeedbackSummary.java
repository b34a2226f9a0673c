/*
 * Final step of the test drive feedback flow: lists the collected ratings through
 * TestDriveFeedbackSummaryAdapter and, for some models or segments, asks whether an experiential
 * test drive was given and of which kind. newInstance or setParamters, setEnquirySegment and
 * setSelectedModelCode must all be called before onActivityCreated, because the card's visibility
 * is decided there. The model code must also be non-null before the switch changes or submit is
 * pressed. On submit the form is validated and the adapter returns the bean to save, which gets
 * the experiential fields. The screen then moves to the thank-you fragment, the bean is stored
 * locally and then posted to the server when a connection is available. A successful reply marks
 * the stored record as synced.
 */
package ma.mahindra.pocketworldmix.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import ma.mahindra.pocketworldmix.R;
import ma.mahindra.pocketworldmix.adapters.enquiryadapters.CodeDescriptionSpinnerAdapter;
import ma.mahindra.pocketworldmix.adapters.testdriveadapters.TestDriveFeedbackSummaryAdapter;
import ma.mahindra.pocketworldmix.beans.databasebeans.CodeDescriptionBean;
import ma.mahindra.pocketworldmix.beans.databasebeans.TestDriveDBBean;
import ma.mahindra.pocketworldmix.beans.mapperbeans.TestDriveMapper;
import ma.mahindra.pocketworldmix.beans.reponsebeans.TestDriveServerResponse;
import ma.mahindra.pocketworldmix.dashboard.MPWMainActivity;
import ma.mahindra.pocketworldmix.dashboard.TestDriveActivity;
import ma.mahindra.pocketworldmix.dialog.FeedbackExitDialog;
import ma.mahindra.pocketworldmix.interfaces.IServerConnnectionResponseInterface;
import ma.mahindra.pocketworldmix.mastersync.MasterRecordBean;
import ma.mahindra.pocketworldmix.queries.EnquiryQueries;
import ma.mahindra.pocketworldmix.queries.MasterSyncQueries;
import ma.mahindra.pocketworldmix.queries.TestDriveQueries;
import ma.mahindra.pocketworldmix.utils.ApplicationUtils;
import ma.mahindra.pocketworldmix.utils.ServerConnection;

public class TestDriveFeedbackSummary extends Fragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener{

    /**
     * Feedback records shown as summary rows; supplied through setParamters, not read from a
     * Bundle.
     */
    private ArrayList<MasterRecordBean> masterRecordBeans;
    private TestDriveFeedbackSummaryAdapter testDriveFeedbackSummaryAdapter;
    private TestDriveQueries testDriveQueries;
    private TestDriveDBBean testDriveDBBean;
    private Switch switchIsExperiential;
    private LinearLayout linearIsExperiential, linearExperientialTyp;
    private static final String LOG_TAG = "TestDriveFeedbackSummary";
    private Boolean isFeedback1Visible = true;
    private String selectedModelCode;
    private TextView tvHeadingExperiential;
    /**
     * Code of the experiential test drive type picked in the spinner; stays null until the spinner
     * reports a selection.
     */
    private String strKindOfTDgiven;
    private String enquirySegment;
    ArrayList<CodeDescriptionBean>experientialTypeArraylist;


    public static TestDriveFeedbackSummary newInstance(ArrayList<MasterRecordBean> masterRecordBeans,TestDriveDBBean testDriveDBBean){
        TestDriveFeedbackSummary testDriveFeedbackSummary = new TestDriveFeedbackSummary();
        testDriveFeedbackSummary.setParamters(masterRecordBeans, testDriveDBBean);
        return testDriveFeedbackSummary;
    }

    public void setParamters(ArrayList<MasterRecordBean> masterRecordBeans, TestDriveDBBean testDriveDBBean){
        this.testDriveDBBean = testDriveDBBean;
        this.masterRecordBeans = masterRecordBeans;
    }

    public void setEnquirySegment(String enquirySegment) {
        this.enquirySegment = enquirySegment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Created here because it needs a Context; both submit and the server callback rely on it.
        testDriveQueries = new TestDriveQueries<>(getContext());
        return inflater.inflate(R.layout.test_drive_feedback_summary, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ImageView ivClose = (ImageView) getView().findViewById(R.id.iv_close);
        TextView tvSubmit = (TextView) getView().findViewById(R.id.tv_submit);
        ivClose.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);

        RecyclerView rv_feedback_summary = (RecyclerView) getView().findViewById(R.id.rv_feedback_summary);
        rv_feedback_summary.setLayoutManager(new LinearLayoutManager(getContext()));
        testDriveFeedbackSummaryAdapter = new TestDriveFeedbackSummaryAdapter(getContext(),masterRecordBeans,testDriveDBBean);
        rv_feedback_summary.setAdapter(testDriveFeedbackSummaryAdapter);

        //isexperiential feedback
        CardView cardExperiential = (CardView) getView().findViewById(R.id.card_experiential);
        // Hidden by default; shown at the end of this method only for segment C or model ALTS.
        cardExperiential.setVisibility(View.GONE);
        linearIsExperiential = (LinearLayout)getView().findViewById(R.id.linear_isexperiential);
        linearIsExperiential.setOnClickListener(this);
        linearExperientialTyp = (LinearLayout)getView().findViewById(R.id.linear_experientialtyp);
        linearExperientialTyp.setVisibility(View.GONE);

        switchIsExperiential = (Switch) getView().findViewById(R.id.switch_isexperiential);
        switchIsExperiential.setOnCheckedChangeListener(this);
        // CompoundButton calls the listener only when the state actually changes, so a switch that
        // is already off triggers no callback here.
        switchIsExperiential.setChecked(false);

        // add drop down list
        experientialTypeArraylist = new MasterSyncQueries<>(getContext()).getExperientialTestDriveMaster(null);
        Spinner testDriveType = (Spinner) getView().findViewById(R.id.spinner_exptdtype);
        testDriveType.setAdapter(new CodeDescriptionSpinnerAdapter(getContext(), experientialTypeArraylist));
        testDriveType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if(experientialTypeArraylist!=null){
                    // The position indexes the same list that was handed to the spinner adapter,
                    // so it maps straight back to a code.
                    strKindOfTDgiven = experientialTypeArraylist.get(position).getCode();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        tvHeadingExperiential = (TextView)getView().findViewById(R.id.heading_experiential);

        Log.d("my_tag", "onActivityCreated: "+selectedModelCode);
        // Example: segment "C" with any model shows the card; another segment with model "X300"
        // leaves it hidden.
        if(( enquirySegment!=null && enquirySegment.equalsIgnoreCase("C")) ||( selectedModelCode!=null && selectedModelCode.trim().equalsIgnoreCase("ALTS")) ){
            cardExperiential.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Marks the enquiry's test drive as completed in the local database on every call, then tries
     * the upload only when the device is online. When offline, this method sets no synced flag on
     * the stored bean.
     */
    private void sendTestDriveDataToServer(final TestDriveDBBean testDriveDBBean){
        try {
            EnquiryQueries enquiryQueries = new EnquiryQueries<>(getContext());
            enquiryQueries.updateIsTestDriveCompletedForEnquiryId(testDriveDBBean.getEnquiryid(),testDriveDBBean.getServerEnqNo());
            boolean isDeviceConnectedToInternet = ApplicationUtils.isInternetConnectionAvailable(getContext());
            if (isDeviceConnectedToInternet) {
                new ServerConnection<>(false, getContext(),
                        "https://dms.example/dms_prod/testDriveFeedback/SetTestDriveFeedbackPersonal",
                        new TestDriveMapper().setDBDataToServer(testDriveDBBean), TestDriveServerResponse.class, "POST","service_type_test_drive", new IServerConnnectionResponseInterface() {
                    @Override
                    public void getServerResponse(ArrayList data, String responseCode) {
                        // Success means a non-empty reply whose first element has isSuccessful
                        // equal to 1; any other reply leaves the stored record untouched.
                        if (data != null && !data.isEmpty() && ((TestDriveServerResponse)data.get(0)).getIsSuccessful() == 1) {
                            testDriveDBBean.setSyncStatus("Y");
                            // The server enquiry number taken from the reply is passed along with
                            // the bean now marked "Y".
                            testDriveQueries.insertorUpdateTestDriveData(testDriveDBBean, ((TestDriveServerResponse)data.get(0)).getServerEnqNo());
                        }
                    }
                }).execute(new String[]{MPWMainActivity.IMEI_CODE});
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_close:
                // Closing does not leave directly; it shows FeedbackExitDialog as a child
                // fragment.
                FeedbackExitDialog feedbackExitDialog = new FeedbackExitDialog();
                feedbackExitDialog.show(getChildFragmentManager(), FeedbackExitDialog.class.getSimpleName());
                break;
            case R.id.tv_submit:
                if(!validateSummaryForm())
                    return;


                // A null result stops the submit with nothing saved or sent.
                TestDriveDBBean tempBean = testDriveFeedbackSummaryAdapter.checkRatingValidation();
                if(tempBean!=null){

                    // X300 is included here even though the card is shown only for segment C or
                    // ALTS. So for X300 with the card hidden, the switch is still off and "N" is
                    // recorded.
                    if(( enquirySegment!=null && enquirySegment.equalsIgnoreCase("C")) ||(selectedModelCode!=null && selectedModelCode.equalsIgnoreCase("ALTS"))|| (selectedModelCode!=null && selectedModelCode.equalsIgnoreCase("X300"))){
                        if(switchIsExperiential.isChecked()){
                            tempBean.setExpTDgiven("Y");
                        }
                        else{
                            tempBean.setExpTDgiven("N");
                        }

                        // With no spinner selection, the bean keeps its existing kind value.
                        if(switchIsExperiential.isChecked() && strKindOfTDgiven!=null){
                            tempBean.setKindOfTDgiven(strKindOfTDgiven);
                        }
                    }

                    ((TestDriveActivity) getActivity()).replaceFragment(new TestDriveThankGreetings());
                    // Storing locally before the upload keeps the feedback even when the device is
                    // offline or the request fails.
                    testDriveQueries.insertTestDriveFeedBack(tempBean);
                    sendTestDriveDataToServer(tempBean);
                }

                break;

            case R.id.linear_isexperiential:
                // Tapping the row flips the switch, which in turn fires onCheckedChanged.
                switchIsExperiential.toggle();
                break;
        }
    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()){
            case R.id.switch_isexperiential:
                if(isChecked){
                    // The type dropdown is offered only for models other than ALTS and X300,
                    // matching the rule in validateSummaryForm.
                    if(!selectedModelCode.equalsIgnoreCase("ALTS") && !selectedModelCode.equalsIgnoreCase("X300"))
                        linearExperientialTyp.setVisibility(View.VISIBLE);
                }
                else{
                    // Turning the switch off hides the type row but keeps strKindOfTDgiven, which
                    // submit copies into the bean only while the switch is on.
                    linearExperientialTyp.setVisibility(View.GONE);
                }
                break;
        }
    }

    private boolean validateSummaryForm() {

        // Example: any model other than ALTS or X300, with the switch on and no type chosen, fails
        // with a snackbar. Model "ALTS" in the same state passes because it has no type dropdown.
        if(!selectedModelCode.equalsIgnoreCase("ALTS") && !selectedModelCode.equalsIgnoreCase("X300")){
            if(switchIsExperiential.isChecked() && (strKindOfTDgiven==null || (strKindOfTDgiven!=null && strKindOfTDgiven.isEmpty()))){
                ApplicationUtils.showSnackBar(getContext(),"Please select experiential test drive type.",-1).show();
                return false;
            }
        }
        return true;
    }

    /**
     * Must be set before the switch changes or submit is pressed, since both call equalsIgnoreCase
     * on this value.
     */
    public void setSelectedModelCode(String selectedModelCode) {
        this.selectedModelCode = selectedModelCode;
    }
}
