/*
 * Shows a non-cancellable popup about an existing enquiry that matches one being entered, and
 * picks which buttons to offer. The choice depends on the existing and local enquiry types and on
 * whether the match's MILEID equals the signed-in user's. newInstance stores the match, local type
 * and segment in static fields. onCreateView then reads the user's MILEID from the key-value
 * store, binds and fills the views, and labels the buttons through checkEnqType. On click, each
 * button's current label, not only its id, chooses the action: notify the create-new listener,
 * show the blocking "Enquiry not created." alert that returns to the main screen, or open the
 * existing enquiry's follow-up details.
 */
package ma.mahindra.pocketworldmix.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;
import java.util.List;

import ma.mahindra.pocketworldmix.R;
import ma.mahindra.pocketworldmix.beans.databasebeans.FlatEnquiryBean;
import ma.mahindra.pocketworldmix.beans.databasebeans.FollowUpDataBean;
import ma.mahindra.pocketworldmix.beans.databasebeans.FollowUpDetails;
import ma.mahindra.pocketworldmix.beans.databasebeans.QuickLeadBean;
import ma.mahindra.pocketworldmix.beans.enquiryPop.DupEnqResponseModel;
import ma.mahindra.pocketworldmix.dashboard.EnquiryFormActivity;
import ma.mahindra.pocketworldmix.dashboard.FollowUpDetailsActivity;
import ma.mahindra.pocketworldmix.dashboard.MPWMainActivity;
import ma.mahindra.pocketworldmix.dashboard.TestDriveActivity;
import ma.mahindra.pocketworldmix.interfaces.IServerConnnectionResponseInterface;
import ma.mahindra.pocketworldmix.queries.BackgroundQueriesForCUD;
import ma.mahindra.pocketworldmix.queries.CUDCallBackInterface;
import ma.mahindra.pocketworldmix.queries.CallBackInterface;
import ma.mahindra.pocketworldmix.queries.EnquiryQueries;
import ma.mahindra.pocketworldmix.queries.FollowUpQueries;
import ma.mahindra.pocketworldmix.queries.KVPairOperation;
import ma.mahindra.pocketworldmix.tdbeans.SlotAvailabilityDetails;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Besides button clicks, it implements CallBackInterface for list results; the fields further down
 * hold extra callbacks for a server response, a background insert and a profile read.
 */
public class DuplicateEnquiryPopUpDailog extends DialogFragment implements View.OnClickListener, CallBackInterface {

    /**
     * Points at the most recently built instance; onDestroy clears it only while it still refers
     * to the instance being destroyed.
     */
    public static DuplicateEnquiryPopUpDailog duplicateEnquiryPopUpDailog;
    /**
     * These three statics are the dialog's only inputs; onCreateView, setData and checkEnqType
     * read them instead of fragment arguments.
     */
    private static DupEnqResponseModel dupEnqResponseModel1;
    private static String enqTypeLocal1;
    private static String enqSeg1;
    private Button btnCreateNew, btnKnowMore;
    private TextView tvEnqId, tvEnqDate, tvCustName, tvMobileNo, tvModel, tvSCName;
    Context mContext;


    public static final String TEST_DRIVE_STATUS = "test_drive_completed";
    private LinearLayout llMain;

    /**
     * Each call creates a new instance and overwrites the static model, type and segment,
     * so the last caller's data is what any showing or recreated dialog renders.
     */
    public static DuplicateEnquiryPopUpDailog newInstance(DupEnqResponseModel dupEnqResponseModel, String enqTypeLocal, String enqSeg) {
        duplicateEnquiryPopUpDailog = new DuplicateEnquiryPopUpDailog();

        dupEnqResponseModel1 = dupEnqResponseModel;
        enqTypeLocal1 = enqTypeLocal;
        enqSeg1 = enqSeg;

        return duplicateEnquiryPopUpDailog;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog window exists by onStart, so width is forced to full screen and height to
        // content here, centred on screen.
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        getDialog().getWindow().setGravity(Gravity.CENTER);
        // Neither back nor a touch outside closes the popup, so the user must leave through one of
        // its buttons.
        getDialog().setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (duplicateEnquiryPopUpDailog == this)
            duplicateEnquiryPopUpDailog = null;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Restored after the process was recreated, the static match is gone, so the dialog
        // closes.
        if (dupEnqResponseModel1 == null) {
            dismiss();
            return null;
        }
        // The title bar must be removed before the dialog's content is attached, so this runs
        // before the view is returned.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.fragment_duplicate_popup, container, false);
        // Order matters: the user's MILEID must be loaded and the buttons bound before initUI
        // labels them by comparing MILEIDs.
        getUserProfileDetails();
        initView(view);
        initUI();
        return view;
    }

    /**
     * Signed-in user's MILEID from the stored profile JSON; stays null when the profile key is
     * missing, has no MILEID or is not valid JSON.
     */
    private String mileId;

    private void getUserProfileDetails() {

        // The profile is one JSON string stored under "mpw_dsc_profile"; a JSONException is
        // printed and leaves mileId unchanged.
        String profileDetails = new KVPairOperation(getActivity()).getValueForKey("mpw_dsc_profile");
        if (profileDetails != null) {
            try {
                JSONObject object = new JSONObject(profileDetails);
                if (object.has("MILEID")) {
                    mileId = object.getString("MILEID");
                }


            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    private void initUI() {

        // Compares the existing enquiry's type and owner MILEID against the locally chosen type
        // and the user's own MILEID; a null user MILEID never equals the response's, so it takes
        // the different-owner branch.
        checkEnqType(dupEnqResponseModel1.getEnquiryDetails().getEnquiryType(), enqTypeLocal1,dupEnqResponseModel1.getMileId(),mileId);

    }

    private void initView(View view) {

        btnCreateNew = (Button) view.findViewById(R.id.btnCreateNew);
        btnKnowMore = (Button) view.findViewById(R.id.btnKnowMore);
        tvEnqId = (TextView) view.findViewById(R.id.tvEnqId);
        tvEnqDate = (TextView) view.findViewById(R.id.tvEnqDate);
        tvCustName = (TextView) view.findViewById(R.id.tvCustName);
        tvMobileNo = (TextView) view.findViewById(R.id.tvMobileNo);
        tvModel = (TextView) view.findViewById(R.id.tvModel);
        tvSCName = (TextView) view.findViewById(R.id.tvSCName);
        btnKnowMore.setOnClickListener(this);
        btnCreateNew.setOnClickListener(this);
        llMain = (LinearLayout) view.findViewById(R.id.llMain);

        setData();
    }

    private void setData() {
        String modelDesc;
        // Segment "P", in any case, selects getModelDesc; every other segment value uses
        // getModelDescCom, and both take group, variant, seating and colour.
        if (enqSeg1.equalsIgnoreCase("P"))  {
            modelDesc =new EnquiryQueries<>(getContext()).getModelDesc(
                    dupEnqResponseModel1.getEnquiryDetails().getModelDetails().getModelgroup(),
                    dupEnqResponseModel1.getEnquiryDetails().getModelDetails().getModelVariant(),
                    dupEnqResponseModel1.getEnquiryDetails().getModelDetails().getSeating(),
                    dupEnqResponseModel1.getEnquiryDetails().getModelDetails().getModelColor()
            );
        } else {
            modelDesc =new EnquiryQueries<>(getContext()).getModelDescCom(
                    dupEnqResponseModel1.getEnquiryDetails().getModelDetails().getModelgroup(),
                    dupEnqResponseModel1.getEnquiryDetails().getModelDetails().getModelVariant(),
                    dupEnqResponseModel1.getEnquiryDetails().getModelDetails().getSeating(),
                    dupEnqResponseModel1.getEnquiryDetails().getModelDetails().getModelColor()
            );
        }


        tvEnqId.setText(dupEnqResponseModel1.getEnquiryDetails().getEnquiryId());
        tvEnqDate.setText(dupEnqResponseModel1.getEnquiryDetails().getEnquiryDate());
        // Only the customer and SC lines get a text prefix; id, date, mobile and model are shown
        // as returned.
        tvCustName.setText("Customer Name: "+dupEnqResponseModel1.getEnquiryDetails().getCustomerName());
        tvMobileNo.setText(dupEnqResponseModel1.getEnquiryDetails().getMobileNumber());
        tvModel.setText(modelDesc);
        tvSCName.setText("SC Name: "+dupEnqResponseModel1.getScName());
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btnKnowMore:

                // checkEnqType may relabel this button to the skip string; it then behaves like a
                // skip and shows the blocking alert instead of opening follow-ups.
                if (btnKnowMore.getText().toString().equalsIgnoreCase(getString(R.string.skip)))
                {
                    callDialog();
                }
                else
                {
                       // The host activity is finished when the follow-up screen opens, so it
                       // appears without it behind.

                    String enquiryId = dupEnqResponseModel1.getEnquiryDetails().getEnquiryId();
                    // A null result means the enquiry from the server is not stored on this
                    // device, which leads to the sync alert below.
                    FlatEnquiryBean mEnquiryData = new EnquiryQueries<FlatEnquiryBean>(getContext()).getEnquiryDataByEnquiryIDNew(enquiryId);

                    if (mEnquiryData != null) {
                        FollowUpDetails followUpDetails = new FollowUpQueries<FollowUpDetails>(getContext()).getFollowupDetailsDataById(enquiryId);
                        // The most recent entry is taken as the last element of the
                        // first-follow-ups list, e.g. size 3 opens index 2.
                        FollowUpDataBean followUpData = (FollowUpDataBean) followUpDetails.getFirstFollowUps().get(followUpDetails.getFirstFollowUps().size() - 1);
                            Intent intent = new Intent(getContext(), FollowUpDetailsActivity.class);
                            Bundle bundle_values = new Bundle();
                            bundle_values.putString("enquiry_id", followUpDetails.getEnquiryId());
                            bundle_values.putString("enquiry_mob_no", followUpDetails.getEnquiryServerId());
                            bundle_values.putInt("follow_up_id", followUpData.getId());
                            bundle_values.putString("follow_up_number", followUpData.getFollowUpNumber() + "");
                            bundle_values.putString("follow_purpose", followUpData.getFollowupPurpose());
                            bundle_values.putString("follow_action", followUpData.getFollowupActionType());
                            // Date and time are joined with one space; string concatenation turns
                            // any null part, here or in the address lines below, into the text
                            // "null".
                            bundle_values.putString("follow_up_date", followUpData.getFollowupDate() + " " + followUpData.getFollowupTime());
                            bundle_values.putString("interested_purchase_date", followUpDetails.getInterestedPurchaseDate());
                            bundle_values.putString("timestamp", followUpDetails.getTimeStamp());
                            bundle_values.putString("current_qual", mEnquiryData.getCurrentEnquiryQualification());
                            bundle_values.putString("model_color", followUpDetails.getModelColor());
                            bundle_values.putString("address_locality", followUpDetails.getAddressLine1() + " " + followUpDetails.getAddressLine2() + " " + followUpDetails.getAddressLine3());
                            // The enquiry id is sent both inside the nested "bundle_values" bundle
                            // and as a top-level extra.
                            intent.putExtra("bundle_values", bundle_values);
                            intent.putExtra("enquiry_id", followUpDetails.getEnquiryId());
                            startActivity(intent);
                            getActivity().finish();

                    } else {
                        // Shown when the enquiry is absent locally; its OK button restarts the
                        // main screen as a fresh task, then closes this popup.
                        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                        builder.setTitle("Enquiry Alert!");
                        builder.setMessage("Enquiry details are not available.\nPlease Sync all and check.");
                        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // User clicked OK button
                                finishCurrentFrg();
                                getDialog().dismiss();

                            }
                        });
                        builder.show();
                    }
                }



                break;
            case R.id.iv_close:
                // Closing also finishes the host activity, so the user does not return to the form
                // that raised the duplicate.
                dismiss();
                getActivity().finish();

                break;
            case R.id.btnCreateNew:

                // Only the createnew label reports "Y" to the listener; setOnCreateNewClicklistner
                // has to be called before this click, since the field is read without a check.
                if (btnCreateNew.getText().toString().equalsIgnoreCase(getString(R.string.createnew)))
                {
                    onCreateNewClicklistner.onCreateNewDialogDismissed("Y");
                    getDialog().dismiss();
                }
                else
                {
                    // Any other label here is the skip string from checkEnqType, which ends in the
                    // same blocking alert as Know More's skip.
                    callDialog();
                }


                break;
            case R.id.tv_test_drive_feed_back:

                // The host is cast to EnquiryFormActivity, and its current enquiry supplies model
                // group, local and server ids and segment to the test-drive screen.
                EnquiryFormActivity activity = (EnquiryFormActivity) getActivity();

                Intent intent = new Intent(getContext(), TestDriveActivity.class);
                intent.putExtra("selectedModelCode", activity.mFlatEnquiryBean.getModelGroup());
                intent.putExtra("enquiry_id", activity.mFlatEnquiryBean.getEnquiryId());
                intent.putExtra("server_enquiry_id", activity.mFlatEnquiryBean.getEnquiryServerId());
                intent.putExtra("enquiry_segment", activity.mFlatEnquiryBean.getEnquirySegment());
                startActivity(intent);
                getActivity().finish();
                // The host is finished before the dialog is dismissed; finish only schedules
                // destruction, so the dismiss still runs.
                dismiss();



                break;
        }
    }

    /**
     * CLEAR_TASK with NEW_TASK starts MPWMainActivity as the root of a cleared task, so the back
     * stack below it is discarded.
     */
    private void finishCurrentFrg() {
        Intent i = new Intent(getContext(), MPWMainActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(i);
    }

    /**
     * Opens PersonaTypeDetailsDialog with the title under "name" on the host's fragment manager;
     * any exception while showing it is printed and swallowed.
     */
    private void dialogOpenPersonaDetails(String title) {

        try {
            PersonaTypeDetailsDialog  dialog = new PersonaTypeDetailsDialog();

                Bundle bundle = new Bundle();
                bundle.putString("name", title);
                dialog.setArguments(bundle);
                dialog.show(getActivity().getSupportFragmentManager(), "PersonaTypeDetailsDialog");

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Callback for the Create New path; this class only ever passes "Y".
     */
    public interface OnCreateNewClicklistner {
        void onCreateNewDialogDismissed(String yesNo);
    }

    public OnCreateNewClicklistner onCreateNewClicklistner;

    /**
     * For a non-empty response, the first item's success flag becomes status "Y" or "N". A
     * QuickLeadBean with the enquiry id and quick-lead id from the fragment arguments is then
     * inserted in the background under APP_QUICKE_TO_NORMALE_STATUS. A null or empty list records
     * nothing.
     */
    IServerConnnectionResponseInterface<SlotAvailabilityDetails> iServerConnectionResponseInterface = new IServerConnnectionResponseInterface<SlotAvailabilityDetails>() {
        @Override
        public void getServerResponse(ArrayList<SlotAvailabilityDetails> iObject, String from) {
            if (iObject != null && !iObject.isEmpty()) {

                if (iObject.get(0).getIsSuccessful()) {
                    QuickLeadBean quickLeadBean = new QuickLeadBean();
                    quickLeadBean.setEnquiryId(getArguments().getString("enquiryId"));
                    quickLeadBean.setQuickLeadId(getArguments().getString("qiuckLeadId"));
                    quickLeadBean.setStatus("Y");
                    BackgroundQueriesForCUD insertConvertedStatusQuery = new BackgroundQueriesForCUD(getActivity().getApplicationContext(), "insert", "APP_QUICKE_TO_NORMALE_STATUS", quickLeadBean, insertConvertedStatusResponseInterface, null);
                    insertConvertedStatusQuery.execute();
                } else {
                    QuickLeadBean quickLeadBean = new QuickLeadBean();
                    quickLeadBean.setEnquiryId(getArguments().getString("enquiryId"));
                    quickLeadBean.setQuickLeadId(getArguments().getString("qiuckLeadId"));
                    quickLeadBean.setStatus("N");
                    BackgroundQueriesForCUD insertConvertedStatusQuery = new BackgroundQueriesForCUD(getActivity().getApplicationContext(), "insert", "APP_QUICKE_TO_NORMALE_STATUS", quickLeadBean, insertConvertedStatusResponseInterface, null);
                    insertConvertedStatusQuery.execute();
                }
            }
        }
    };

    /**
     * Receives the row id of that background insert; the value is not used.
     */
    CUDCallBackInterface insertConvertedStatusResponseInterface = new CUDCallBackInterface() {
        @Override
        public void rowID(long rowID) {

        }
    };

    /**
     * Parses the first string of the result as the profile JSON; an empty string is skipped. Only
     * MILEID is kept, replacing mileId. DSCName is just logged, and locationCode and parentcode
     * are read without being stored.
     */
    CallBackInterface<String> KVPairBeanCallBackInterface = new CallBackInterface<String>() {
        @Override
        public void readList(List<String> beanList) {
            if (beanList != null && !beanList.isEmpty()) {

                ArrayList<String> list = null;
                list = (ArrayList) beanList;

                String jsonString = list.get(0);
                if (!jsonString.isEmpty()) {

                    try {
                        JSONObject jsonObject = new JSONObject(jsonString);

                        String dscCode = "";

                        if (jsonObject.has("DSCName")) {

                            dscCode = jsonObject.getString("DSCName");


                            Log.d("ContentValues", "readList: " + dscCode);
                        }
                        if (jsonObject.has("MILEID")) {
                            mileId = jsonObject.getString("MILEID");

                        }
                        if (jsonObject.has("locationCode")) {
                            jsonObject.getString("locationCode");


                        }


                        if (jsonObject.has("parentcode")) {
                            jsonObject.getString("parentcode");

                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    };

    /**
     * The list is expected to hold a FollowUpDetails first; nothing read from it is stored in the
     * fragment.
     */
    @Override
    public void readList(List beanList) throws JSONException {
        FollowUpDetails followUpDetails = null;
        followUpDetails = (FollowUpDetails) beanList.get(0);
        followUpDetails.getFirstFollowUps().size();

    }
    public void setOnCreateNewClicklistner(OnCreateNewClicklistner onCreateNewClicklistner) {
        this.onCreateNewClicklistner = onCreateNewClicklistner;
    }
    /**
     * Same owner: existing WLK, TEL or FLD with local WLK, TEL or FLD keeps Create New; a local
     * INT, or an existing INT, MRC or M2A, turns it into skip. Know More keeps its layout label
     * throughout. Different owner: the same combinations also turn Know More into skip, so
     * follow-ups cannot be opened, and any INT, MRC or M2A case hides Know More. For example,
     * existing "TEL", local "INT" and another owner leaves only the skip path. The switch on
     * enqType is case-sensitive, unlike the local comparisons, so an unlisted or lower-case type
     * leaves both layout labels unchanged.
     */
    public void checkEnqType(String enqType,String enqtypeLocal,String responseMileId, String createdMileId) {

      if(responseMileId.equalsIgnoreCase(createdMileId)) {
          switch (enqType) {
              case "WLK":
                  if (enqtypeLocal.equalsIgnoreCase("WLK")) {
                      btnCreateNew.setText(getString(R.string.createnew));
                  } else if (enqtypeLocal.equalsIgnoreCase("TEL")) {
                      btnCreateNew.setText(getString(R.string.createnew));
                  } else if (enqtypeLocal.equalsIgnoreCase("FLD")) {
                      btnCreateNew.setText(getString(R.string.createnew));
                  } else if (enqtypeLocal.equalsIgnoreCase("INT")) {
                      btnCreateNew.setText(getString(R.string.skip));
                  }
                  break;
              case "TEL":
                  if (enqtypeLocal.equalsIgnoreCase("WLK")) {
                      btnCreateNew.setText(getString(R.string.createnew));
                  } else if (enqtypeLocal.equalsIgnoreCase("TEL")) {
                      btnCreateNew.setText(getString(R.string.createnew));
                  } else if (enqtypeLocal.equalsIgnoreCase("FLD")) {
                      btnCreateNew.setText(getString(R.string.createnew));
                  } else if (enqtypeLocal.equalsIgnoreCase("INT")) {
                      btnCreateNew.setText(getString(R.string.skip));
                  }
                  break;
              case "FLD":
                  if (enqtypeLocal.equalsIgnoreCase("WLK")) {
                      btnCreateNew.setText(getString(R.string.createnew));
                  } else if (enqtypeLocal.equalsIgnoreCase("TEL")) {
                      btnCreateNew.setText(getString(R.string.createnew));
                  } else if (enqtypeLocal.equalsIgnoreCase("FLD")) {
                      btnCreateNew.setText(getString(R.string.createnew));
                  } else if (enqtypeLocal.equalsIgnoreCase("INT")) {
                      btnCreateNew.setText(getString(R.string.skip));
                  }
                  break;
              case "INT":
                  btnCreateNew.setText(getString(R.string.skip));
                  break;
              case "MRC":
                  btnCreateNew.setText(getString(R.string.skip));
                  break;
              case "M2A":
                  btnCreateNew.setText(getString(R.string.skip));
                  break;
          }
      }
      else {
          switch (enqType) {

              case "WLK":
                  if (enqtypeLocal.equalsIgnoreCase("WLK")) {
                      btnCreateNew.setText(getString(R.string.createnew));
                      btnKnowMore.setText(getString(R.string.skip));
                  } else if (enqtypeLocal.equalsIgnoreCase("TEL")) {
                      btnCreateNew.setText(getString(R.string.createnew));
                      btnKnowMore.setText(getString(R.string.skip));
                  } else if (enqtypeLocal.equalsIgnoreCase("FLD")) {
                      btnCreateNew.setText(getString(R.string.createnew));
                      btnKnowMore.setText(getString(R.string.skip));

                  } else if (enqtypeLocal.equalsIgnoreCase("INT")) {
                      btnCreateNew.setText(getString(R.string.skip));
                      btnKnowMore.setVisibility(View.GONE);
                  }
                  break;
              case "TEL":
                  if (enqtypeLocal.equalsIgnoreCase("WLK")) {
                      btnCreateNew.setText(getString(R.string.createnew));
                      btnKnowMore.setText(getString(R.string.skip));
                  } else if (enqtypeLocal.equalsIgnoreCase("TEL")) {
                      btnCreateNew.setText(getString(R.string.createnew));
                      btnKnowMore.setText(getString(R.string.skip));
                  } else if (enqtypeLocal.equalsIgnoreCase("FLD")) {
                      btnCreateNew.setText(getString(R.string.createnew));
                      btnKnowMore.setText(getString(R.string.skip));

                  } else if (enqtypeLocal.equalsIgnoreCase("INT")) {
                      btnCreateNew.setText(getString(R.string.skip));
                      btnKnowMore.setVisibility(View.GONE);
                  }
                  break;
              case "FLD":
                  if (enqtypeLocal.equalsIgnoreCase("WLK")) {
                      btnCreateNew.setText(getString(R.string.createnew));
                      btnKnowMore.setText(getString(R.string.skip));
                  } else if (enqtypeLocal.equalsIgnoreCase("TEL")) {
                      btnCreateNew.setText(getString(R.string.createnew));
                      btnKnowMore.setText(getString(R.string.skip));
                  } else if (enqtypeLocal.equalsIgnoreCase("FLD")) {
                      btnCreateNew.setText(getString(R.string.createnew));
                      btnKnowMore.setText(getString(R.string.skip));

                  } else if (enqtypeLocal.equalsIgnoreCase("INT")) {
                      btnCreateNew.setText(getString(R.string.skip));
                      btnKnowMore.setVisibility(View.GONE);

                  }
                  break;
              case "INT":
                  btnCreateNew.setText(getString(R.string.skip));
                  btnKnowMore.setVisibility(View.GONE);
                  break;
              case "MRC":
                  btnCreateNew.setText(getString(R.string.skip));
                  btnKnowMore.setVisibility(View.GONE);
                  break;
              case "M2A":
                  btnCreateNew.setText(getString(R.string.skip));
                  btnKnowMore.setVisibility(View.GONE);
                  break;

          }
      }


    }

    public void callDialog() {
        // The details panel is hidden so only the alert is visible; the alert cannot be cancelled,
        // so OK is the only way out.
        llMain.setVisibility(View.GONE);

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("Enquiry Alert!");
        builder.setCancelable(false);
        builder.setMessage("Enquiry not created.");
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // User clicked OK button
                callHomePage();

            }
        });
        builder.show();

    }

    /**
     * finish only schedules the host's destruction, so getDialog, getContext and startActivity
     * still work in this callback. The main screen then opens as the root of a cleared task.
     */
    public void callHomePage() {
        getActivity().finish();

        getDialog().dismiss();
        Intent i = new Intent(getContext(), MPWMainActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(i);
    }
}
