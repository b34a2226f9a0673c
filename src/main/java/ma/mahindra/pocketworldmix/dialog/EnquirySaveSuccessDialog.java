/*
 * Confirms a saved enquiry. It reads the customer name, enquiry number, time, date, model,
 * qualification, persona and test-drive flag from the fragment arguments and shows them. When a
 * quick-lead id is present, it PUTs the quick-lead-to-enquiry conversion to the server. The server
 * callback then queues a local insert of a Y or N status, keyed by the enquiry and quick-lead ids.
 * The close icon finishes the host activity. The feedback link starts TestDriveActivity for the
 * enquiry held by the host EnquiryFormActivity, and the persona icon opens a
 * PersonaTypeDetailsDialog.
 */
package ma.mahindra.pocketworldmix.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;

import ma.mahindra.pocketworldmix.R;
import ma.mahindra.pocketworldmix.beans.databasebeans.FlatEnquiryBean;
import ma.mahindra.pocketworldmix.beans.databasebeans.QuickLeadBean;
import ma.mahindra.pocketworldmix.dashboard.EnquiryFormActivity;
import ma.mahindra.pocketworldmix.dashboard.MPWMainActivity;
import ma.mahindra.pocketworldmix.dashboard.TestDriveActivity;
import ma.mahindra.pocketworldmix.interfaces.IServerConnnectionResponseInterface;
import ma.mahindra.pocketworldmix.queries.BackgroundQueriesForCUD;
import ma.mahindra.pocketworldmix.queries.CUDCallBackInterface;
import ma.mahindra.pocketworldmix.queries.MasterSyncQueries;
import ma.mahindra.pocketworldmix.tdbeans.SlotAvailabilityDetails;
import ma.mahindra.pocketworldmix.utils.ServerConnection;

public class EnquirySaveSuccessDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Argument key whose value decides whether the test-drive feedback link is shown; onCreateView
     * calls equalsIgnoreCase on it directly, so callers must supply it.
     */
    public static final String TEST_DRIVE_STATUS= "test_drive_completed";

    /**
     * Receives the conversion result. A null or empty response writes nothing; otherwise only the
     * first element's isSuccessful flag is read.
     */
    IServerConnnectionResponseInterface<SlotAvailabilityDetails> iServerConnectionResponseInterface = new IServerConnnectionResponseInterface<SlotAvailabilityDetails>() {
        @Override
        public void getServerResponse(ArrayList<SlotAvailabilityDetails> response, String message) {
            if (response != null && !response.isEmpty()) {
                // Success stores status "Y" and failure "N". Both branches queue the same "insert"
                // into APP_QUICKE_TO_NORMALE_STATUS with the enquiry and quick-lead ids taken from
                // the arguments.
                if (response.get(0).getIsSuccessful()) {
                    QuickLeadBean quickLeadBean = new QuickLeadBean();
                    quickLeadBean.setEnquiryId(getArguments().getString("enquiryId"));
                    quickLeadBean.setQuickLeadId(getArguments().getString("qiuckLeadId"));
                    quickLeadBean.setStatus("Y");
                    new BackgroundQueriesForCUD<QuickLeadBean>(getActivity().getApplicationContext(), "insert", "APP_QUICKE_TO_NORMALE_STATUS", quickLeadBean, insertConvertedStatusResponseInterface, null).execute();
                } else{
                    QuickLeadBean quickLeadBean = new QuickLeadBean();
                    quickLeadBean.setEnquiryId(getArguments().getString("enquiryId"));
                    quickLeadBean.setQuickLeadId(getArguments().getString("qiuckLeadId"));
                    quickLeadBean.setStatus("N");
                    new BackgroundQueriesForCUD<QuickLeadBean>(getActivity().getApplicationContext(), "insert", "APP_QUICKE_TO_NORMALE_STATUS", quickLeadBean, insertConvertedStatusResponseInterface, null).execute();
                }

            }
        }
    };

    /**
     * Insert completion callback; the returned row id is ignored.
     */
    CUDCallBackInterface insertConvertedStatusResponseInterface = new CUDCallBackInterface() {
        @Override
        public void rowID(long rowId) {

        }
    };

    /**
     * Neither the back key nor an outside touch closes this dialog; only the close icon or the
     * feedback link dismiss it.
     */
    @Override
    public void onStart() {
        super.onStart();
        getDialog().getWindow().setLayout(LinearLayoutCompat.LayoutParams.MATCH_PARENT, LinearLayoutCompat.LayoutParams.WRAP_CONTENT);
        getDialog().getWindow().setGravity(Gravity.CENTER);
        getDialog().setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View v = inflater.inflate(R.layout.dialog_save_success, container, false);
        Bundle bundle = getArguments();
        LinearLayout linearLayout= (LinearLayout)v.findViewById(R.id.linear_qualification_type);
        TextView textView_quali = (TextView) v.findViewById(R.id.tv_qualification_text);
        TextView name = (TextView) v.findViewById(R.id.tv_name);
        TextView enqNo = (TextView) v.findViewById(R.id.tv_enq_no);
        TextView time = (TextView) v.findViewById(R.id.tv_time);
        TextView date = (TextView) v.findViewById(R.id.tv_date);
        TextView interestedIn = (TextView) v.findViewById(R.id.tv_interested_in);
        TextView testDriveFeedBack = (TextView) v.findViewById(R.id.tv_test_drive_feed_back);
        testDriveFeedBack.setOnClickListener(this);
        // A value of "Y", in any case, reveals the feedback link; any other value leaves the
        // layout's default visibility.
        if(bundle.getString(TEST_DRIVE_STATUS).equalsIgnoreCase("Y")){
            testDriveFeedBack.setVisibility(View.VISIBLE);
        }
        name.setText(bundle.getString("name"));
        enqNo.setText(bundle.getString("enqno"));
        time.setText(bundle.getString("time"));
        date.setText(bundle.getString("date"));
        interestedIn.setText("Interested in " + bundle.getString("interested_in"));
        // A missing, empty or whitespace-only qualification falls to the else branch, which shows
        // "UQ". Otherwise the text is shown as given and the colour is chosen case-insensitively:
        // "p2" gets the P2 background, and an unknown value such as "X" gets the UQ background
        // while still showing "X".
        if(bundle.getString("qualificationType")!=null && !bundle.getString("qualificationType").trim().
                equalsIgnoreCase("")){
            String qualificationType=bundle.getString("qualificationType");
            textView_quali.setText(qualificationType);
            if(qualificationType.equalsIgnoreCase("P1")){
                linearLayout.setBackgroundDrawable(getContext().getResources().
                        getDrawable(R.drawable.dashboard_followup_count_p1));

            }else if (qualificationType.equalsIgnoreCase("P2")){
                linearLayout.setBackgroundDrawable(getContext().getResources().
                        getDrawable(R.drawable.dashboard_followup_count_p2));
            }else if (qualificationType.equalsIgnoreCase("P3")){
                linearLayout.setBackgroundDrawable(getContext().getResources().
                        getDrawable(R.drawable.dashboard_followup_count_p3));
            }else {
                linearLayout.setBackgroundDrawable(getContext().getResources().
                        getDrawable(R.drawable.dashboard_followup_count_uq));
            }
        }else{
            textView_quali.setText("UQ");
            linearLayout.setBackgroundDrawable(getContext().getResources().
                    getDrawable(R.drawable.dashboard_followup_count_uq));
        }
        // The persona code is resolved to a description. The icon is shown only when the lookup
        // returns non-empty text, and its click opens that description; without a persona argument
        // the icon keeps its layout default.
        if(bundle.getString("persona")!=null && !bundle.getString("persona").
                equalsIgnoreCase("")){
            MasterSyncQueries masterSyncQueries=new MasterSyncQueries(getContext());
           final String strDesc= masterSyncQueries.getPersonaTypeDetailsFromCode
                    (bundle.getString("persona"));
             if(strDesc!=null && !strDesc.equalsIgnoreCase("")){
                 v.findViewById(R.id.img_persona_type).setVisibility(View.VISIBLE);
                 v.findViewById(R.id.img_persona_type).setOnClickListener(new View.
                         OnClickListener() {
                     @Override
                     public void onClick(View v) {
                         dialogOpenPersonaDetails(strDesc);
                     }
                 });
             }

             else{
                 v.findViewById(R.id.img_persona_type).setVisibility(View.GONE);
                 v.findViewById(R.id.img_persona_type).setOnClickListener(null);

             }


        }


        // Report the conversion of the quick lead into this enquiry to the server
        if (getArguments().getString("qiuckLeadId")!=null){
            FlatEnquiryBean flatEnquiryBean = new FlatEnquiryBean();
            flatEnquiryBean.setQuickLeadId(getArguments().getString("qiuckLeadId"));
            flatEnquiryBean.setEnquiryId(getArguments().getString("enquiryId"));
            // Sends a PUT carrying both ids in the query string and the bean as the body, with the
            // device IMEI as the task argument. It sits in onCreateView, so it is sent again
            // whenever the view is created again.
            new ServerConnection<SlotAvailabilityDetails>(true,
                    getContext(), "https://gateway.example/salesgenie_prod/TDBooking/Book/ConvertQuickEnquiry?" +
                    "enquiryCode=" + getArguments().getString("enquiryId") +
                    "&quickEnquiryCode=" + getArguments().getString("qiuckLeadId"), flatEnquiryBean, SlotAvailabilityDetails.class, "PUT",
                    "SERVICE_SEND_NOTIFICATION_QTOE", iServerConnectionResponseInterface).execute(MPWMainActivity.IMEI_CODE);
        }

        v.findViewById(R.id.iv_close).setOnClickListener(this);

        return v;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Closing also finishes the host activity, returning the user past the enquiry form.
            case R.id.iv_close:
                dismiss();
                getActivity().finish();
                break;
            case R.id.tv_test_drive_feed_back:
                // The cast needs the host to be EnquiryFormActivity; model group, enquiry ids and
                // segment are read from its mFlatEnquiryBean and passed as extras.
                EnquiryFormActivity enquiryFormActivity= (EnquiryFormActivity) getActivity();
                Intent intent= new Intent(getContext(), TestDriveActivity.class);
                intent.putExtra("selectedModelCode", enquiryFormActivity.mFlatEnquiryBean.getModelGroup());
                intent.putExtra("enquiry_id", enquiryFormActivity.mFlatEnquiryBean.getEnquiryId());
                intent.putExtra("server_enquiry_id", enquiryFormActivity.mFlatEnquiryBean.getEnquiryServerId());
                intent.putExtra("enquiry_segment", enquiryFormActivity.mFlatEnquiryBean.getEnquirySegment());
                startActivity(intent);
                // The form activity is finished right after TestDriveActivity starts, so back from
                // the test drive does not return to the form.
                getActivity().finish();
                dismiss();
                break;
        }
    }

    /**
     * Passes the description under the "name" key; any exception while showing, for example after
     * the activity saved its state, is caught and only printed.
     */
    private void dialogOpenPersonaDetails(String strDesc){
        try {
            PersonaTypeDetailsDialog personaTypeDetailsDialog=new PersonaTypeDetailsDialog();
            Bundle bundle= new Bundle();
            bundle.putString("name",strDesc);
            personaTypeDetailsDialog.setArguments(bundle);
            personaTypeDetailsDialog.show(getActivity().getSupportFragmentManager(), "PersonaTypeDetailsDialog");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
