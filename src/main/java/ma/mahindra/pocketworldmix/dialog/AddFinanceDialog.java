/*
 * Collects one finance record for the enquiry open in the host activity, starting either blank or
 * prefilled from the record passed to newInstance. The financer spinner, filled from the master
 * financer list, decides which fields are usable: a CASH entry clears and disables every loan
 * field, and any other entry enables them again. Three radio groups write the finance type,
 * pre-approval flag and loan status into string fields that validateForm and the Add handler read.
 * A valid Add builds a new FinanceDetails, inserts it under the host activity's current enquiry
 * ID, notifies the optional dismiss callback and closes the dialog.
 */
package ma.mahindra.pocketworldmix.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;

import ma.mahindra.pocketworldmix.R;
import ma.mahindra.pocketworldmix.adapters.otfadapters.MasterClassTypeBeanArrayAdapter;
import ma.mahindra.pocketworldmix.beans.databasebeans.CodeDescriptionBean;
import ma.mahindra.pocketworldmix.beans.databasebeans.FinanceDetails;
import ma.mahindra.pocketworldmix.dashboard.EnquiryFormActivity;
import ma.mahindra.pocketworldmix.queries.EnquiryQueries;
import ma.mahindra.pocketworldmix.queries.MasterSyncQueries;

/**
 * Acts as the click listener for its own two buttons and as the selection listener for the
 * financer spinner.
 */
public class AddFinanceDialog extends DialogFragment implements View.OnClickListener, AdapterView.OnItemSelectedListener {
    private static final String LOG_TAG = "AddFinanceDialog";
    private EditText etAmountOffered;
    private EditText etAmountOpted;
    private EditText etLoanId;
    private EditText etFinanceName;
    private EditText etROI;
    private EditText etTenure;
    private TextView tvLoanStatus;
    private TextInputLayout tilTenure;
    private TextInputLayout tilLoanId;
    private TextInputLayout tilAmountOpted;
    private Button btnAdd;
    private Button btnCancel;
    private Spinner spFinancer;
    private RadioGroup rgFinanceType, rgIsApproved, rgLoanStatus;
    private RadioButton rbOnline, rbOffline, rbApplied, rbSanctioned, rbYes, rbNo;
    /**
     * An empty string means no finance type is chosen. validateForm tests for this with
     * equalsIgnoreCase(""), and a CASH selection resets the field to it.
     */
    private String financeType = "";
    /**
     * Holds "Y", "N" or "" for none chosen. It is kept in step with rgIsApproved by that group's
     * listener and by setData.
     */
    private String isPreApproved = "";
    /**
     * Holds "APPLIED", "SANCTIONED" or "" for none chosen.
     */
    private String loanStatus = "";
    private MasterSyncQueries masterSyncQueries;
    /**
     * Each index matches the spinner position, so validateForm and onClick read the chosen
     * financer with arrFinanceList.get(spFinancer.getSelectedItemPosition()).
     */
    ArrayList<CodeDescriptionBean> arrFinanceList;
    private MasterClassTypeBeanArrayAdapter adpFinanceList;
    private OnFinaceDialogDismiss onFinaceDialogDismiss;
    private View rootView;
    /**
     * The field is static, so every instance sees whatever record the most recent newInstance call
     * stored, including null.
     */
    private static FinanceDetails financeDetails1;

    private Fragment parent;
    private EnquiryFormActivity enquiryFormActivity;

    /**
     * The dialog window exists by this point, so it can be resized here: full width, with height
     * wrapped to its content. A back press or outside tap cancels the dialog without calling the
     * dismiss callback, which only the Add path invokes.
     */
    @Override
    public void onStart() {
        super.onStart();
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        getDialog().getWindow().setGravity(Gravity.CENTER);
        getDialog().setCancelable(true);
        getDialog().setCanceledOnTouchOutside(true);
    }

    /**
     * The record goes into the static field rather than fragment arguments. A null record gives an
     * empty form, because initView's prefill check then fails.
     */
    public static AddFinanceDialog newInstance(FinanceDetails financeDetails) {
        AddFinanceDialog addFinanceDialog = new AddFinanceDialog();
        financeDetails1 = financeDetails;
        return addFinanceDialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Asks for a window with no title bar before the layout is inflated and returned as the
        // dialog's content.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        rootView = inflater.inflate(R.layout.fragment_dialog_finance, container, false);
        initView(rootView);
        return rootView;
    }

    private void initView(View view) {

        // The cast requires the host to be EnquiryFormActivity, because onClick later reads
        // currentEnquiryID from it. Any other host throws ClassCastException here.
        enquiryFormActivity = (EnquiryFormActivity) getActivity();

        etAmountOffered = (EditText) view.findViewById(R.id.etAmountOffered);
        etAmountOpted = (EditText) view.findViewById(R.id.etAmountOpted);
        spFinancer = (Spinner) view.findViewById(R.id.spFinancer);
        etLoanId = (EditText) view.findViewById(R.id.etLoanId);
        etROI = (EditText) view.findViewById(R.id.etROI);
        etTenure = (EditText) view.findViewById(R.id.etTenure);
        rgIsApproved = (RadioGroup) view.findViewById(R.id.rgIsApproved);
        rgFinanceType = (RadioGroup) view.findViewById(R.id.rgFinanceType);
        rgLoanStatus = (RadioGroup) view.findViewById(R.id.rgLoanStatus);
        rbOffline = (RadioButton) view.findViewById(R.id.rbOffline);
        rbOnline = (RadioButton) view.findViewById(R.id.rbOnline);
        rbYes = (RadioButton) view.findViewById(R.id.rbYes);
        rbNo = (RadioButton) view.findViewById(R.id.rbNo);
        rbApplied = (RadioButton) view.findViewById(R.id.rbApplied);
        rbSanctioned = (RadioButton) view.findViewById(R.id.rbSanctioned);
        btnAdd = (Button) view.findViewById(R.id.btnAdd);
        btnCancel = (Button) view.findViewById(R.id.btnCancel);
        btnCancel.setOnClickListener(this);
        btnAdd.setOnClickListener(this);
        tvLoanStatus = (TextView) view.findViewById(R.id.tvLoanStatus);
        tilTenure = (TextInputLayout) view.findViewById(R.id.tilTenure);
        tilLoanId = (TextInputLayout) view.findViewById(R.id.tilLoanId);
        tilAmountOpted = (TextInputLayout) view.findViewById(R.id.tilAmountOpted);
        masterSyncQueries = new MasterSyncQueries(getActivity());

        /******************* Populate Financer Names spinner *******************/
        arrFinanceList = masterSyncQueries.getFinancerList();
        // The adapter is built over the same list object that validateForm and onClick index, so
        // spinner positions and list indices stay aligned.
        adpFinanceList = new MasterClassTypeBeanArrayAdapter(getActivity(), arrFinanceList);
        spFinancer.setAdapter(adpFinanceList);
        spFinancer.setOnItemSelectedListener(this);

        parent = new Fragment();

        // For OFFLINE, the loan fields stay enabled but their hints lose the asterisk. The
        // asterisks mark exactly the fields validateForm requires only for ONLINE: amount opted,
        // tenure, loan ID and loan status.
        rgFinanceType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rbOffline) {
                    financeType = "OFFLINE";
                    rbOffline.setChecked(true);
                    tilAmountOpted.setHint("Loan Amount Opted");
                    etAmountOpted.setEnabled(true);
                    tilTenure.setHint("Tenure(Months)");
                    etTenure.setEnabled(true);
                    rbApplied.setEnabled(true);
                    rbSanctioned.setEnabled(true);
                    tilLoanId.setHint("Loan Application ID");
                    etLoanId.setEnabled(true);
                    tvLoanStatus.setText("Loan Status");
                }

                if (checkedId == R.id.rbOnline) {
                    financeType = "ONLINE";
                    rbOnline.setChecked(true);

                    // Switching to ONLINE with a prefilled record refills the fields from it.
                    // "Edit" mode does not touch the finance-type radios or the spinner, so this
                    // call does not re-enter this listener.
                    if (financeDetails1 != null && financeDetails1.getFinanceType() != null) {
                        setData("Edit");
                    }
                    spFinancer.setEnabled(true);
                    etAmountOffered.setEnabled(true);
                    etAmountOpted.setEnabled(true);
                    tilAmountOpted.setHint("Loan Amount Opted*");
                    etROI.setEnabled(true);
                    etTenure.setEnabled(true);
                    tilTenure.setHint("Tenure(Months)*");
                    rbYes.setEnabled(true);
                    rbNo.setEnabled(true);
                    rbApplied.setEnabled(true);
                    rbSanctioned.setEnabled(true);
                    etLoanId.setEnabled(true);
                    tilLoanId.setHint("Loan Application ID*");
                    tvLoanStatus.setText("Loan Status*");
                }
            }
        });

        // Checked ids other than rbYes and rbNo leave isPreApproved unchanged. That is why
        // onItemSelected resets the string itself when CASH is chosen.
        rgIsApproved.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rbYes) {
                    rbYes.setChecked(true);
                    isPreApproved = "Y";
                } else if (checkedId == R.id.rbNo) {
                    rbNo.setChecked(true);
                    isPreApproved = "N";
                }
            }
        });

        rgLoanStatus.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rbApplied) {
                    rbApplied.setChecked(true);
                    loanStatus = "APPLIED";
                } else if (checkedId == R.id.rbSanctioned) {
                    rbSanctioned.setChecked(true);
                    loanStatus = "SANCTIONED";
                }
            }
        });

        // Prefill happens only when the record has a financer name. "View" mode also restores the
        // finance-type radio and the spinner position.
        if (financeDetails1 != null && financeDetails1.getFinancerName() != null) {
            setData("View");
        }

    }

    /**
     * Mode "VIEW" (case-insensitive) restores the finance-type radio and the spinner, then the
     * text fields and the other radios. Any other mode, such as "Edit", restores only the text
     * fields and the Y/N and status radios. Null values are skipped, so those fields keep their
     * current content. Callers check financeDetails1 for null first.
     */
    private void setData(String mode) {
        if (mode.equalsIgnoreCase("VIEW")) {
            if (financeDetails1.getFinanceType().equalsIgnoreCase("ONLINE")) {
                // Checking this radio fires rgFinanceType's listener, which runs setData("Edit")
                // before this "VIEW" pass carries on. The text fields are therefore filled twice
                // with the same values.
                rbOnline.setChecked(true);
                financeType = "ONLINE";
            } else if (financeDetails1.getFinanceType().equalsIgnoreCase("OFFLINE")) {
                rbOffline.setChecked(true);
                financeType = "OFFLINE";
            }
        }
        etAmountOffered.setText(financeDetails1.getLoanAmountOffered());

        if (mode.equalsIgnoreCase("VIEW")) {
            if (financeDetails1.getFinancerName() != null) {
                // Matches the stored financer by description, not by code, and the resulting
                // selection change reaches onItemSelected.
                populateSpinner(spFinancer, financeDetails1.getFinancerName(), arrFinanceList);
            }
        }
        if (financeDetails1.getLoanAmountOpted() != null) {
            etAmountOpted.setText(financeDetails1.getLoanAmountOpted());
        }
        if (financeDetails1.getRateOfInterest() != null) {
            etROI.setText(financeDetails1.getRateOfInterest());
        }
        if (financeDetails1.getTenure() != null) {
            etTenure.setText(financeDetails1.getTenure());
        }
        // A stored value other than Y or N leaves both radios as they were and keeps the current
        // isPreApproved.
        if (financeDetails1.getIsPreapproved() != null) {
            if (financeDetails1.getIsPreapproved().equalsIgnoreCase("Y")) {
                rbYes.setChecked(true);
                isPreApproved = "Y";
            } else if (financeDetails1.getIsPreapproved().equalsIgnoreCase("N")) {
                rbNo.setChecked(true);
                isPreApproved = "N";
            }
        }

        if (financeDetails1.getLoanStatus() != null) {
            if (financeDetails1.getLoanStatus().equalsIgnoreCase("APPLIED")) {
                rbApplied.setChecked(true);
                loanStatus = "APPLIED";
            } else if (financeDetails1.getLoanStatus().equalsIgnoreCase("SANCTIONED")) {
                rbSanctioned.setChecked(true);
                loanStatus = "SANCTIONED";
            }
        }
        if (financeDetails1.getLoanApplicationID() != null) {
            etLoanId.setText(financeDetails1.getLoanApplicationID());
        }

    }

    /**
     * Add always inserts a new FinanceDetails with fdStatus "OFF", built from the current widgets
     * and strings. It never updates financeDetails1 in place.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnAdd:
                if (validateForm()) {
                    EnquiryQueries enquiryQueries = new EnquiryQueries(getActivity());
                    FinanceDetails financeDetails = new FinanceDetails();
                    financeDetails.setFdStatus("OFF");
                    financeDetails.setTenure(etTenure.getText().toString());
                    financeDetails.setRateOfInterest(etROI.getText().toString());
                    financeDetails.setLoanStatus(loanStatus);
                    financeDetails.setLoanApplicationID(etLoanId.getText().toString());
                    financeDetails.setLoanAmountOpted(etAmountOpted.getText().toString());
                    financeDetails.setLoanAmountOffered(etAmountOffered.getText().toString());
                    financeDetails.setIsPreapproved(isPreApproved);
                    financeDetails.setFinanceType(financeType);
                    // Stores the description of the selected financer, not its code.
                    financeDetails.setFinancerName(arrFinanceList.get(spFinancer.getSelectedItemPosition()).getDescription());
                    // The row is keyed by the host activity's currentEnquiryID, which was read
                    // through the cast made in initView.
                    enquiryQueries.insertSingleFinanceDetails(financeDetails, enquiryFormActivity.currentEnquiryID);
                    // The callback runs before dismiss(), and only when setCallBack was called
                    // beforehand.
                    if (onFinaceDialogDismiss != null) {
                        onFinaceDialogDismiss.onFinaceDialogDismissed();
                    }
                    dismiss();
                }
                break;

            case R.id.btnCancel:
                dismiss();
                break;
        }
    }

    /**
     * The first matching branch decides the result. An empty financer code fails first. Any other
     * non-CASH financer needs a finance type. ONLINE then requires every loan field, while OFFLINE
     * requires only amount offered, a valid rate and the approval flag. A CASH entry with a code
     * skips all branches and returns true. Example: OFFLINE, offered "50000", rate "12.5",
     * approval "N", tenure and loan ID empty gives true.
     */
    private boolean validateForm() {
        if (arrFinanceList.get(spFinancer.getSelectedItemPosition()).getCode().isEmpty()) {
            if (arrFinanceList.get(spFinancer.getSelectedItemPosition()).getCode().isEmpty()) {
                showSnackBar(rootView, "Please select financer.");
                return false;
            }
        } else if (!arrFinanceList.get(spFinancer.getSelectedItemPosition()).getDescription().equalsIgnoreCase("CASH") && financeType.equalsIgnoreCase("")) {
            showSnackBar(rootView, "Please select finance type.");
            return false;

        } else if (!arrFinanceList.get(spFinancer.getSelectedItemPosition()).getDescription().equalsIgnoreCase("CASH") && financeType.equalsIgnoreCase("ONLINE")) {
            if (arrFinanceList.get(spFinancer.getSelectedItemPosition()).getCode().isEmpty()) {
                showSnackBar(rootView, "Please select financer.");
                return false;
            } else if (financeType.equalsIgnoreCase("")) {
                showSnackBar(rootView, "Please select finance type.");
                return false;
            } else if (etAmountOpted.getText().toString().isEmpty()) {
                showSnackBar(rootView, "Please enter loan amount opted.");
                return false;
            } else if (etAmountOffered.getText().toString().isEmpty()) {
                showSnackBar(rootView, "Please enter loan amount offered.");
                return false;
            } else if (etROI.getText().toString().isEmpty()) {
                showSnackBar(rootView, "Please enter rate of interest.");
                return false;
            } else if (isRateInvalid(etROI.getText().toString())) {
                showSnackBar(rootView, "Please enter valid rate of interest.");
                return false;

            } else if (etTenure.getText().toString().isEmpty()) {
                showSnackBar(rootView, "Please enter tenure.");
                return false;
            } else if (isPreApproved.equalsIgnoreCase("")) {
                showSnackBar(rootView, "Please select approved status.");
                return false;
            } else if (loanStatus.equalsIgnoreCase("")) {
                showSnackBar(rootView, "Please select loan status.");
                return false;
            } else if (etLoanId.getText().toString().isEmpty()) {
                showSnackBar(rootView, "Please enter loan application ID.");
                return false;
            }
        } else if (!arrFinanceList.get(spFinancer.getSelectedItemPosition()).getDescription().equalsIgnoreCase("CASH") && financeType.equalsIgnoreCase("OFFLINE")) {
            if (arrFinanceList.get(spFinancer.getSelectedItemPosition()).getCode().isEmpty()) {
                showSnackBar(rootView, "Please select financer.");
                return false;
            } else if (financeType.equalsIgnoreCase("")) {
                showSnackBar(rootView, "Please select finance type.");
                return false;
            } else if (etAmountOffered.getText().toString().isEmpty()) {
                showSnackBar(rootView, "Please enter loan amount offered.");
                return false;
            } else if (etROI.getText().toString().isEmpty()) {
                showSnackBar(rootView, "Please enter rate of interest.");
                return false;
            } else if (isRateInvalid(etROI.getText().toString())) {
                showSnackBar(rootView, "Please enter valid rate of interest.");
                return false;

            } else if (isPreApproved.equalsIgnoreCase("")) {
                showSnackBar(rootView, "Please select approved status.");
                return false;

            }
        }
        return true;
    }

    /**
     * Treats the rate as invalid when it fails to parse or exceeds 100. For example, "100" and
     * "12.5" pass, while "100.5" and "abc" fail.
     */
    private boolean isRateInvalid(String text) {
        try {
            return Float.parseFloat(text) > 100.00;
        } catch (NumberFormatException e) {
            return true;
        }
    }

    /**
     * Anchors the snackbar to the inflated dialog view, so messages appear inside the dialog.
     */
    public void showSnackBar(View view, String message) {
        Snackbar.make(view, message, Snackbar.LENGTH_LONG).show();
    }

    /**
     * For CASH, every loan field is cleared and disabled and all three strings are reset, so
     * validateForm's CASH path has nothing stale to check. The finance-type radios are only
     * disabled, not unchecked. An entry with an empty description changes nothing.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        if (arrFinanceList.get(position).getDescription().equalsIgnoreCase("CASH")) {
            financeType = "";
            rbOnline.setEnabled(false);
            rbOffline.setEnabled(false);
            etAmountOffered.setText("");
            etAmountOffered.setEnabled(false);
            etAmountOpted.setText("");
            etAmountOpted.setEnabled(false);
            etROI.setText("");
            etROI.setEnabled(false);
            etTenure.setText("");
            etTenure.setEnabled(false);
            rbYes.setChecked(false);
            rbYes.setEnabled(false);
            rbNo.setChecked(false);
            rbNo.setEnabled(false);
            rbApplied.setChecked(false);
            rbApplied.setEnabled(false);
            isPreApproved = "";
            loanStatus = "";
            rbSanctioned.setChecked(false);
            rbSanctioned.setEnabled(false);
            etLoanId.setText("");
            etLoanId.setEnabled(false);
        } else if (!arrFinanceList.get(position).getDescription().isEmpty()) {
            // Leaving CASH keeps the finance type radio checked, so the stored type follows it.
            if (rbOnline.isChecked()) {
                financeType = "ONLINE";
            } else if (rbOffline.isChecked()) {
                financeType = "OFFLINE";
            }
            // With a prefilled record, each non-CASH selection reloads the stored text values,
            // replacing whatever was typed since.
            if (financeDetails1 != null && financeDetails1.getFinanceType() != null) {
                setData("Edit");
            }

            // Enables everything the CASH branch disabled, but restores no cleared text except
            // what setData just refilled.
            rbOnline.setEnabled(true);
            rbOffline.setEnabled(true);
            spFinancer.setEnabled(true);
            etAmountOffered.setEnabled(true);
            etAmountOpted.setEnabled(true);
            etROI.setEnabled(true);
            etTenure.setEnabled(true);
            rbYes.setEnabled(true);
            rbNo.setEnabled(true);
            rbApplied.setEnabled(true);
            rbSanctioned.setEnabled(true);
            etLoanId.setEnabled(true);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Selects the first entry whose description matches data, ignoring case. Null or empty data,
     * or an empty list, selects position 0. When nothing matches, the current selection stays.
     * Example: "hdfc" against descriptions ["", "CASH", "HDFC"] selects index 2.
     */
    public void populateSpinner(Spinner spinner, String data, ArrayList<CodeDescriptionBean> masterClassTypeArrayList) {

        if (data == null || data.isEmpty() || data.length() <= 0 || masterClassTypeArrayList.size() <= 0) {
            spinner.setSelection(0);
            return;
        }
        int count = masterClassTypeArrayList.size();
        for (int i = 0; i < count; i++) {
            if (masterClassTypeArrayList.get(i).getDescription().equalsIgnoreCase(data)) {
                spinner.setSelection(i);
                break;
            }
        }
    }

    /**
     * Only a successful Add calls the stored callback. Cancel, back press and outside taps do not.
     */
    public void setCallBack(OnFinaceDialogDismiss onFinaceDialogDismiss) {
        this.onFinaceDialogDismiss = onFinaceDialogDismiss;
    }

    /**
     * Lets the opener react after a finance record has been inserted, for example by reloading its
     * list.
     */
    public interface OnFinaceDialogDismiss {
        void onFinaceDialogDismissed();
    }

}
