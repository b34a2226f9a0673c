/*
 * Collects finance ("FI done") details for one enquiry in a centered dialog, saves them locally,
 * and then pushes them to the server when a connection is available. On creation it loads the
 * FI-done and financier master lists into two spinners and preselects any saved values. It also
 * starts a background read of the stored enquiry row. Submit runs a chain of callbacks:
 * validateForm, a local bulk insert, cudCallBackInterfaceFIDone, the FI-details POST, and finally
 * a local update whose result notifies OnFiDoneDialogDismiss. Each stage reuses mfinancierBean and
 * replaces or closes the shared progressDialog. The host must call setEnquiryId before the dialog
 * is shown.
 */
package ma.mahindra.pocketworldmix.dialog;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.material.snackbar.Snackbar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import ma.mahindra.pocketworldmix.R;
import ma.mahindra.pocketworldmix.adapters.enquiryadapters.CodeDescriptionSpinnerAdapter;
import ma.mahindra.pocketworldmix.adapters.enquiryadapters.FinanciarSpinnerAdapter;
import ma.mahindra.pocketworldmix.adapters.otfadapters.MasterClassTypeBeanArrayAdapter;
import ma.mahindra.pocketworldmix.beans.databasebeans.CodeDescriptionBean;
import ma.mahindra.pocketworldmix.beans.databasebeans.FlatEnquiryBean;
import ma.mahindra.pocketworldmix.beans.jsonbeans.EnquiryFormBean;
import ma.mahindra.pocketworldmix.beans.jsonbeans.FinancierBean;
import ma.mahindra.pocketworldmix.beans.jsonbeans.FinancierBeanResponse;
import ma.mahindra.pocketworldmix.beans.mapperbeans.EnquiryMapper;
import ma.mahindra.pocketworldmix.beans.mapperbeans.TestDriveMapper;
import ma.mahindra.pocketworldmix.beans.reponsebeans.CreateEnquiryResponse;
import ma.mahindra.pocketworldmix.dashboard.MPWMainActivity;
import ma.mahindra.pocketworldmix.interfaces.IServerConnnectionResponseInterface;
import ma.mahindra.pocketworldmix.queries.BackgroundQueries;
import ma.mahindra.pocketworldmix.queries.BackgroundQueriesForCUD;
import ma.mahindra.pocketworldmix.queries.CUDCallBackInterface;
import ma.mahindra.pocketworldmix.queries.CallBackInterface;
import ma.mahindra.pocketworldmix.queries.EnquiryQueries;
import ma.mahindra.pocketworldmix.queries.MasterSyncQueries;
import ma.mahindra.pocketworldmix.utils.ApplicationConstants;
import ma.mahindra.pocketworldmix.utils.ApplicationUtils;
import ma.mahindra.pocketworldmix.utils.ServerConnection;

@SuppressLint("SetTextI18n")
public class FIDoneUpdateDialog extends DialogFragment implements View.OnClickListener, CallBackInterface, CUDCallBackInterface, IServerConnnectionResponseInterface {

    /**
     * Request bean built once per submit; the same object goes to the local insert, the server
     * POST and the later local update.
     */
    FinancierBean mfinancierBean;
    Button btnSubmit;
    TextView tvHeading, tvErrorHeading;
    /**
     * Codes read from previously saved FI details; they are used only to preselect the two
     * spinners.
     */
    String selected_financierCode = "", selected_strFiDoneCode = "";
    /**
     * In both lists index 0 acts as the placeholder: the spinner listeners map position 0 to an
     * empty code.
     */
    ArrayList<CodeDescriptionBean> FiDoneArrayList, arrFinanceList;
    List<FinancierBeanResponse> list_response;
    private FlatEnquiryBean mFlatEnquiryBean;
    private String enquiryId;
    /**
     * Current FI-done selection; an empty string means nothing chosen, which validateForm rejects.
     */
    private String strFiDoneCode = "";
    private String parentCode = "";
    private String locationCode = "";
    /**
     * Current financier selection, empty when the placeholder is selected; it is required for
     * every FI-done code except "N".
     */
    private String financierCode = "";
    /**
     * Captured once when the view is created (day/month/year with 24-hour time) and sent as the
     * request timestamp, so it reflects when the dialog opened, not when it was submitted.
     */
    private String currentDate = "";
    private EditText etLoanAmount, etDownPayment;
    private Context mContext;
    private Spinner spin_fi_done_not_positive, spinnerFiDone;
    private LinearLayout layout_fi_done_not_positive;
    /**
     * Replaced at each network stage; every callback checks isShowing before dismissing, so
     * closing an already-closed dialog is avoided.
     */
    private ProgressDialog progressDialog;
    private MasterSyncQueries masterSyncQueries;
    private OnFiDoneDialogDismiss onFiDoneDialogDismiss;

    @Override
    public void onStart() {
        super.onStart();
        // Sizes the window to its content and lets back press or an outside touch cancel it.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getDialog().getWindow().setGravity(Gravity.CENTER);
        getDialog().setCancelable(true);
        getDialog().setCanceledOnTouchOutside(true);
    }

    /**
     * Must be set before the view is created, because onCreateView uses it for the heading, the
     * enquiry read and the saved FI lookup; if it is null, none of these happen.
     */
    public void setEnquiryId(String enquiryId) {
        this.enquiryId = enquiryId;
    }

    /**
     * Copied into the request bean at submit time only.
     */
    public void setParentCode(String parentCode) {
        this.parentCode = parentCode;
    }

    public void setLocationCode(String locationCode) {
        this.locationCode = locationCode;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Placed before inflation because window features must be requested before the dialog's
        // content is added.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        View rootView = inflater.inflate(R.layout.dialog_fidone_update, container, false);
        progressDialog = new ProgressDialog(getActivity());
        tvHeading = rootView.findViewById(R.id.tv_fi_dialog_heading);
        tvErrorHeading = rootView.findViewById(R.id.tv_heading);

        mContext = getActivity();

        masterSyncQueries = new MasterSyncQueries<>(mContext);

        Date date = Calendar.getInstance().getTime();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
        currentDate = simpleDateFormat.format(date);

        ImageView closeIcon = rootView.findViewById(R.id.iv_close);
        closeIcon.setOnClickListener(this);

        etLoanAmount = rootView.findViewById(R.id.et_loan_amt);
        etDownPayment = rootView.findViewById(R.id.et_down_payment);
        layout_fi_done_not_positive = rootView.findViewById(R.id.linear_fi_done_not_positive);
        spinnerFiDone = rootView.findViewById(R.id.spinner_fi_done);
        spin_fi_done_not_positive = rootView.findViewById(R.id.spinner_fi_done_not_positive);

        // Loads arrFinanceList here, before fetchOfflineData needs it to preselect the saved
        // financier.
        bindData();
        spin_fi_done_not_positive.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Cleared first so the code stays empty if the list is missing or the placeholder
                // is picked.
                financierCode = "";
                if (arrFinanceList != null) {
                    if (position != 0) {
                        financierCode = arrFinanceList.get(position).getCode();
                    } else {
                        financierCode = "";
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Loaded before fetchOfflineData runs at the end of this method, so a saved FI-done code
        // can be matched against it.
        FiDoneArrayList = new MasterSyncQueries<>(getContext()).getFIDoneMaster(null);

        spinnerFiDone.setAdapter(new CodeDescriptionSpinnerAdapter(getContext(), FiDoneArrayList));
        spinnerFiDone.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Same placeholder rule as the financier spinner: position 0 yields an empty code.
                strFiDoneCode = "";
                if (FiDoneArrayList != null) {
                    if (position != 0) {
                        strFiDoneCode = FiDoneArrayList.get(position).getCode();
                    } else {
                        strFiDoneCode = "";
                    }
                }
                // Any selection, the placeholder included, re-enables the amount fields and moves
                // focus to the loan amount; validateForm only checks these fields while they are
                // enabled.
                etLoanAmount.setEnabled(true);
                etLoanAmount.requestFocus();
                etDownPayment.setEnabled(true);

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        btnSubmit = rootView.findViewById(R.id.btnSubmit);
        btnSubmit.setOnClickListener(this);

        // The heading first shows the local enquiry id; readList later replaces it with the server
        // id from the stored row.
        if (enquiryId != null) {
            updateFlatEnquiryBean(enquiryId);
            tvHeading.setText(Html.fromHtml("<font color='#045307'><b>" + enquiryId + "</b></font>"));
        }

        // Runs last so that both lists and the spinner adapters already exist when the saved codes
        // are matched.
        fetchOfflineData();
        return rootView;
    }

    private void fetchOfflineData() {

        String downPayment = "";
        String loanAmount = "";
        ArrayList<String> stringArrayList = new ArrayList<>();
        // The result is read by position: 0 financier code, 1 FI-done code, 2 down payment, 3 loan
        // amount, so a non-empty list must hold at least four entries.
        stringArrayList = masterSyncQueries.getFIDetailsByEnquiryCode(enquiryId);

        if (stringArrayList != null) {

            if (stringArrayList.size() > 0) {

                // Every pass reads the same four indices, so the values after the loop are the
                // same as those from a single read.
                for (int i = 0; i < stringArrayList.size(); i++) {
                    selected_financierCode = stringArrayList.get(0);
                    selected_strFiDoneCode = stringArrayList.get(1);
                    downPayment = stringArrayList.get(2);
                    loanAmount = stringArrayList.get(3);
                }
                etDownPayment.setText(downPayment);
                etLoanAmount.setText(loanAmount);
                // The notice heading is shown only when saved details exist; it is hidden for a
                // null or empty result.
                tvErrorHeading.setVisibility(View.VISIBLE);
                if (selected_strFiDoneCode != null) {

                    if (FiDoneArrayList != null && FiDoneArrayList.size() > 0) {

                        // Setting the selection fires the spinner's listener, which fills
                        // strFiDoneCode, so a resubmit without changes keeps the saved value.
                        populateSpinner(spinnerFiDone, selected_strFiDoneCode, FiDoneArrayList);
                    }
                }

                if (selected_financierCode != null) {

                    if (arrFinanceList != null && arrFinanceList.size() > 0) {

                        populateSpinner(spin_fi_done_not_positive, selected_financierCode, arrFinanceList);

                    }
                }


            } else {
                tvErrorHeading.setVisibility(View.GONE);
            }
        } else {
            tvErrorHeading.setVisibility(View.GONE);
        }
    }

    private void bindData() {
        // The financier list is taken from the master data; FinanciarSpinnerAdapter renders it,
        // and position 0 is treated as the placeholder.
        arrFinanceList = masterSyncQueries.getFinancerList();

        new MasterClassTypeBeanArrayAdapter(mContext,
                arrFinanceList);
        spin_fi_done_not_positive.setAdapter(new FinanciarSpinnerAdapter(getContext(), arrFinanceList));

    }


    /**
     * Reads the stored enquiry row in the background; the result comes back through readList on
     * this dialog.
     */
    public void updateFlatEnquiryBean(String enquiryId) {
        // Fetch data from db
        BackgroundQueries<FlatEnquiryBean> backgroundQueries = new BackgroundQueries<>(getContext(), "read", "APP_ENQUIRY_TABLE", this);
        backgroundQueries.execute(enquiryId);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void readList(List list) {
        // An empty result changes nothing; a first element that is null closes the dialog.
        if (list.size() > 0) {
            if (list != null && list.get(0) != null) {
                mFlatEnquiryBean = (FlatEnquiryBean) list.get(0);

                // Replaces the heading with the server-side enquiry id. If this callback arrives
                // after fetchOfflineData, its down payment overwrites the one loaded from saved FI
                // details.
                tvHeading.setText(Html.fromHtml("<font color='#045307'><b>" + mFlatEnquiryBean.getEnquiryServerId() + "</b></font>"));
                etDownPayment.setText(mFlatEnquiryBean.getDownPayment());
            } else {
                dismiss();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The close icon dismisses without saving; submit saves locally first and only then
        // contacts the server.
        if (v.getId() == R.id.iv_close) {
            dismiss();
        } else if (v.getId() == R.id.btnSubmit) {
            if (validateForm()) {

                insertDataLocally();
            }
        }
    }

    private void insertDataLocally() {
        // A fresh non-cancelable spinner stays up until cudCallBackInterfaceFIDone dismisses it
        // after the insert finishes.
        progressDialog = new ProgressDialog(mContext);

        progressDialog.setMessage("Submitting Details...");
        progressDialog.setMax(1);
        progressDialog.setProgress(0);
        progressDialog.setCancelable(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
        }
        // Copies the current selections and the raw, untrimmed amount texts into the request bean.
        mfinancierBean = testDriveMapper.setFinancierRequest(enquiryId, parentCode, locationCode, currentDate, strFiDoneCode, financierCode, etDownPayment.getText().toString(), etLoanAmount.getText().toString());


        // The insert result goes to cudCallBackInterfaceFIDone, not to this class's own rowID; the
        // enquiry id is the query argument.
        BackgroundQueriesForCUD<FinancierBean> backgroundQueriesForCUD = new BackgroundQueriesForCUD<>(getActivity(), "bulk_insert", "APP_FI_DONE_TABLE", mfinancierBean, cudCallBackInterfaceFIDone, null);
        backgroundQueriesForCUD.execute(mfinancierBean.getEnquiryID());
    }

    /**
     * Handles a non-zero row id. When online, it maps mFlatEnquiryBean (loaded by readList) to an
     * enquiry form and sends a PUT whose reply reaches getServerResponse below. When offline, it
     * refreshes the drawer counters, reports isOffline true and closes.
     */
    @Override
    public void rowID(long row_id) {

        if (row_id != 0) {
            if (ApplicationUtils.isInternetConnectionAvailable(getContext())) {
                try {

                    EnquiryFormBean enquiryFormBean = new EnquiryMapper(getContext()).setEnquiryFromDB(mFlatEnquiryBean);
                    ServerConnection<CreateEnquiryResponse> enquiryRequest = new ServerConnection<>(true, getContext(), "https://api-gateway.example/dms_prod/MPWPersonal/updateEnquiry", enquiryFormBean, CreateEnquiryResponse.class, "PUT", "service_type_enquiry", this);
                    enquiryRequest.execute(MPWMainActivity.IMEI_CODE);

                } catch (Exception e) {
                    // A failure to build or start the request is only printed, so the dialog stays
                    // open with no message.
                    e.printStackTrace();
                }

            } else {
                Intent intent = new Intent("drawerCounterRefreshReceiver");
                LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
                if (onFiDoneDialogDismiss != null) {
                    onFiDoneDialogDismiss.onFiDoneDialogDismissed(true);

                }
                dismiss();

            }
        }

    }

    @Override
    public void getServerResponse(ArrayList resultObject, String response) {
        // Success requires a non-null first element with an enquiry id and a message equal to
        // "SUCCESS" after trimming, ignoring case. For example, " success " passes, while "OK"
        // shows the error toast with the raw response.
        if (resultObject != null) {
            CreateEnquiryResponse createEnquiryResponse = (CreateEnquiryResponse) resultObject.get(0);
            if (createEnquiryResponse != null && createEnquiryResponse.getEnquiryId() != null && createEnquiryResponse.getMessage() != null && createEnquiryResponse.getMessage().trim().equalsIgnoreCase("SUCCESS")) {
                EnquiryQueries enquiryQueries = new EnquiryQueries<>(getContext());
                // Writes the server enquiry id and both qualifications back to the local enquiry
                // identified by its local id.
                enquiryQueries.updateEnquiryServerDataNew(mFlatEnquiryBean.getEnquiryId(), createEnquiryResponse.getEnquiryId(), createEnquiryResponse.getInitalEnquiryQualification(), createEnquiryResponse.getCurrentEnquiryQualification(), "N", "Y", createEnquiryResponse.getPersonaType());
                Intent intent = new Intent("drawerCounterRefreshReceiver");
                LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
                if (onFiDoneDialogDismiss != null) {
                    onFiDoneDialogDismiss.onFiDoneDialogDismissed(false);

                }
                dismiss();
            } else {
                Toast.makeText(getContext(), "Error : " + response, Toast.LENGTH_LONG).show();
            }


        } else {
            Toast.makeText(getContext(), "Error : " + response, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Receives the result of the local "update" after the server accepted the FI details. It
     * always closes the progress spinner; only a positive row id notifies the listener, with
     * isOffline false.
     */
    CUDCallBackInterface cudCallBackInterfaceUpdateFIDone = new CUDCallBackInterface() {
        @Override
        public void rowID(long row_id) {
            if (progressDialog != null && progressDialog.isShowing()) {

                progressDialog.dismiss();

            }
            if (row_id > 0) {

                Log.e("Updated row", row_id + "");
                // The record reloads to show the FI done status the server accepted.
                if (onFiDoneDialogDismiss != null) {
                    onFiDoneDialogDismiss.onFiDoneDialogDismissed(false);
                }

            }


        }

    };

    /**
     * Receives the FI-details POST reply; a null result means the request failed and message holds
     * the reason.
     */
    IServerConnnectionResponseInterface resultInterfaceToUpdateFIDetailsFromServer = new IServerConnnectionResponseInterface() {


        @Override
        public void getServerResponse(ArrayList resultObject, String message) {
            if (resultObject != null) {
                // The dialog is closed for any non-null reply, whether the server accepted or
                // refused.
                FIDoneUpdateDialog.this.dismiss();
                // On the "1" path this progress dialog stays visible until
                // cudCallBackInterfaceUpdateFIDone dismisses it; a refusal dismisses it here.
                progressDialog.setProgress(1);
                list_response = resultObject;
                // The first element's isSuccesful decides the outcome: "1" triggers the local
                // update, while "0" or an empty value shows the server message. Any other value
                // leaves the progress spinner open.
                if (!TextUtils.isEmpty(list_response.get(0).getIsSuccesful())) {
                    if (list_response.get(0).getIsSuccesful().equals("1")) {

                        ApplicationUtils.showSnackBar(getActivity(), list_response.get(0).getMessage().toString(), Snackbar.LENGTH_LONG).show();


                        // Mark the locally stored FI details as updated
                        BackgroundQueriesForCUD<FinancierBean> fetchVehicleData = new BackgroundQueriesForCUD<>(getActivity(), "update", "APP_FI_DONE_TABLE", mfinancierBean, cudCallBackInterfaceUpdateFIDone, null);
                        fetchVehicleData.execute(mfinancierBean.getEnquiryID());
                    } else if (list_response.get(0).getIsSuccesful().equals("0")) {
                        progressDialog.dismiss();
                        ApplicationUtils.showSnackBar(getActivity(), list_response.get(0).getMessage().toString(), Snackbar.LENGTH_LONG).show();

                    }
                } else {
                    progressDialog.dismiss();
                    ApplicationUtils.showSnackBar(getActivity(), list_response.get(0).getMessage().toString(), Snackbar.LENGTH_LONG).show();

                }
            } else {
                // The sync-running flag is cleared only when a spinner was still visible; the
                // failure message is shown in either case.
                if (progressDialog != null && progressDialog.isShowing()) {

                    progressDialog.dismiss();
                    ApplicationConstants.isSyncAllRunning = false;

                }
                ApplicationUtils.showSnackBar(getActivity(), message, Snackbar.LENGTH_LONG).show();
            }
        }
    };

    /**
     * Checks the rules in order and stops at the first failure with a toast. An FI-done code is
     * always required. For "P", loan amount and down payment must be non-blank after trimming
     * while their fields are enabled. Every code except "N" (ignoring case) needs a financier. For
     * example, "P" with both amounts entered but the placeholder financier fails with "Please
     * Select financier.", while "N" passes with no financier.
     */
    private boolean validateForm() {

        if (strFiDoneCode.isEmpty()) {
            Toast.makeText(getContext(), "Select FI Done.", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (strFiDoneCode.equals("P")) {
            if (etLoanAmount.isEnabled() && etLoanAmount.getText().toString().trim().length() < 1) {
                etLoanAmount.clearFocus();
                etLoanAmount.requestFocus();
                Toast.makeText(getContext(), "Please Enter Loan Amount.", Toast.LENGTH_SHORT).show();
                return false;
            }
            if (etDownPayment.isEnabled() && etDownPayment.getText().toString().trim().length() < 1) {

                etDownPayment.clearFocus();
                etDownPayment.requestFocus();
                Toast.makeText(getContext(), "Please Enter Down Payment.", Toast.LENGTH_SHORT).show();
                return false;
            }

        }

        if (!strFiDoneCode.equalsIgnoreCase("N")) {
            if (TextUtils.isEmpty(financierCode)) {
                Toast.makeText(getContext(), "Please Select financier.", Toast.LENGTH_SHORT).show();

                return false;
            }
        }

        return true;
    }

    /**
     * Optional; every caller null-checks it before notifying.
     */
    public void setOnFiDoneDialogDismiss(OnFiDoneDialogDismiss onFiDoneDialogDismiss) {
        this.onFiDoneDialogDismiss = onFiDoneDialogDismiss;
    }

    /**
     * on FIDone Dialog Dismiss
     */
    public interface OnFiDoneDialogDismiss {
        /**
         * Receives true when the details were stored only on the device because there was no
         * connection, and false after the server accepted them.
         */
        void onFiDoneDialogDismissed(Boolean isOffline);
    }

    /**
     * Builds the FinancierBean from the form values in insertDataLocally.
     */
    private TestDriveMapper testDriveMapper = new TestDriveMapper();
    /**
     * Receives the local insert result. It closes the submit spinner before opening the "Updating
     * FI Details" one, so at most one is shown. A row id of zero or less leaves the dialog open
     * for another try.
     */
    CUDCallBackInterface cudCallBackInterfaceFIDone = new CUDCallBackInterface() {
        @Override
        public void rowID(long row_id) {

            if (progressDialog != null && progressDialog.isShowing()) {

                progressDialog.dismiss();

            }
            if (row_id > 0) {

                if (ApplicationUtils.isInternetConnectionAvailable(getActivity())) {
                    //Call Service
                    progressDialog = new ProgressDialog(mContext);

                    progressDialog.setMessage("Updating FI Details...");
                    progressDialog.setMax(1);
                    progressDialog.setProgress(0);
                    progressDialog.setCancelable(false);
                    progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    if (progressDialog != null && !progressDialog.isShowing()) {
                        progressDialog.show();
                    }
                    try {
                        // The reply goes to resultInterfaceToUpdateFIDetailsFromServer, carrying
                        // the same bean that was just stored.
                        ServerConnection<FinancierBeanResponse> mRequestServer = new ServerConnection<>(false, getActivity(), "https://api-gateway.example/dms_prod/preSales/updateFIdetails", mfinancierBean, FinancierBeanResponse.class, "POST", "SERVICE_UPDATE_FI_DONE", resultInterfaceToUpdateFIDetailsFromServer);
                        mRequestServer.execute(MPWMainActivity.IMEI_CODE);
                    } catch (Exception e) {
                        // If the request cannot be started, the spinner closes and the dialog
                        // stays open so the user can retry.
                        if (progressDialog != null && progressDialog.isShowing()) {

                            progressDialog.dismiss();
                            ApplicationConstants.isSyncAllRunning = false;

                        }
                        e.printStackTrace();
                        ApplicationUtils.showSnackBar(getActivity(), "Something wen't wrong\nPlease try again...", Snackbar.LENGTH_LONG).show();
                    }


                } else {
                    // Offline path: the row is already saved locally, so the listener is told
                    // isOffline true before the dialog closes.
                    if (onFiDoneDialogDismiss != null) {
                        onFiDoneDialogDismiss.onFiDoneDialogDismissed(true);
                    }
                    FIDoneUpdateDialog.this.dismiss();
                    ApplicationUtils.showSnackBar(getActivity(), getResources().getString(R.string.no_internet_connection), Snackbar.LENGTH_SHORT).show();


                }
            }


        }
    };

    /**
     * Selects the first item whose code equals member, ignoring case. For example, member "p"
     * matching the code at index 2 selects 2. A null or empty member, or an empty list, resets to
     * index 0. When nothing matches, the current selection is left unchanged.
     */
    public void populateSpinner(Spinner spinner_organisation, String member, ArrayList<CodeDescriptionBean> arrCallerTypeList) {


        if (member == null ||
                member.isEmpty() ||
                member.length() <= 0 ||
                arrCallerTypeList.size() <= 0) {
            spinner_organisation.setSelection(0);
            return;
        }

        for (int i = 0; i < arrCallerTypeList.size(); i++) {

            if (arrCallerTypeList.get(i).getCode().equalsIgnoreCase(member)) {
                spinner_organisation.setSelection(i);
                break;
            }
        }

    }
}
