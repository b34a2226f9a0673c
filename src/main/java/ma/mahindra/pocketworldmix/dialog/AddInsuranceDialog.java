/*
 * Shows a form for one insurance record of the enquiry open in EnquiryFormActivity and saves it
 * through EnquiryQueries. A caller creates it with newInstance, optionally passing an existing
 * record that initView hands to setData to pre-fill the fields. The caller may also register an
 * OnInsuranceDialogDismiss through setCallBack. The insurer spinner is filled from
 * MasterSyncQueries.getInsuranceList, and that same list is indexed by the spinner position both
 * in validation and when saving. Add runs validateForm, builds a new InsuranceDetails from the
 * fields, inserts it, notifies the callback and dismisses, while Cancel only dismisses.
 */
package ma.mahindra.pocketworldmix.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;

import ma.mahindra.pocketworldmix.R;
import ma.mahindra.pocketworldmix.adapters.otfadapters.MasterClassTypeBeanArrayAdapter;
import ma.mahindra.pocketworldmix.beans.databasebeans.CodeDescriptionBean;
import ma.mahindra.pocketworldmix.beans.databasebeans.InsuranceDetails;
import ma.mahindra.pocketworldmix.dashboard.EnquiryFormActivity;
import ma.mahindra.pocketworldmix.queries.EnquiryQueries;
import ma.mahindra.pocketworldmix.queries.MasterSyncQueries;

/**
 * The spinner selection callbacks are empty, so the chosen insurer is read straight from spInsurer
 * at save time rather than tracked in a field.
 */
public class AddInsuranceDialog extends DialogFragment implements View.OnClickListener, AdapterView.OnItemSelectedListener {

    private static final String LOG_TAG = "AddInsuranceDialog";

    private View rootView;

    private RadioGroup rgInsuranceStatus;
    private RadioButton rbApplied, rbSanctioned;
    private EditText etRegistrationLoaction, etPremDiscount, etPremAmountPay, etIdvValue, etTenure,
            etAddons, etInsuranceId;
    private Spinner spInsurer;
    private Button btnInsAdd, btnInsCancel;

    /**
     * Static, so every instance pre-fills from whatever the most recent newInstance call stored,
     * not from a value of its own.
     */
    private static InsuranceDetails insuranceDetails1;

    private EnquiryFormActivity enquiryFormActivity;

    ArrayList<CodeDescriptionBean> arrInsuranceList;
    private MasterClassTypeBeanArrayAdapter adpFinanceList;

    private Fragment parent;

    /**
     * Stays empty until a status button is checked by the user or by setData; validateForm does
     * not check it, so a record saved with no button checked stores an empty status.
     */
    private String insuranceStatus = "";

    private MasterSyncQueries masterSyncQueries;

    private OnInsuranceDialogDismiss onInsuranceDialogDismiss;

    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();
        // Makes the dialog full width, with a height that fits its content, centred on screen;
        // back or an outside tap closes it without saving anything.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

    }


    public static AddInsuranceDialog newInstance(InsuranceDetails insuranceDetails) {
        AddInsuranceDialog addInsuranceDialog = new AddInsuranceDialog();
        // A null InsuranceDetails leaves the form with its defaults.
        addInsuranceDialog.insuranceDetails1 = insuranceDetails;
        return addInsuranceDialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Removes the default dialog title bar; the window feature is requested before the layout
        // is inflated and returned as the content.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);


        rootView = inflater.inflate(R.layout.fragment_dialog_insurance, container, false);

        initView(rootView);

        return rootView;
    }

    private void initView(View view) {

        // Assumes the host is EnquiryFormActivity, whose currentEnquiryID links the saved record
        // to its enquiry.
        enquiryFormActivity = (EnquiryFormActivity) getActivity();

        etIdvValue = view.findViewById(R.id.etIdvValue);
        etInsuranceId = view.findViewById(R.id.etInsuranceId);
        spInsurer = view.findViewById(R.id.spInsurer);
        etPremAmountPay = view.findViewById(R.id.etPremAmountPay);
        etPremDiscount = view.findViewById(R.id.etPremDiscount);
        etRegistrationLoaction = view.findViewById(R.id.etRegistrationLoaction);
        etTenure = view.findViewById(R.id.etTenure);
        etAddons = view.findViewById(R.id.etAddons);

        rgInsuranceStatus = view.findViewById(R.id.rgInsuranceStatus);
        rbApplied = view.findViewById(R.id.rbApplied);
        rbSanctioned = view.findViewById(R.id.rbSanctioned);

        btnInsAdd = view.findViewById(R.id.btnInsAdd);
        btnInsCancel = view.findViewById(R.id.btnInsCancel);

        btnInsCancel.setOnClickListener(this);
        btnInsAdd.setOnClickListener(this);

        masterSyncQueries = new MasterSyncQueries(getActivity());

        // The list order defines the spinner positions, so position n always means
        // arrInsuranceList.get(n) in validateForm, onClick and populateSpinner.
        arrInsuranceList = masterSyncQueries.getInsuranceList();
        adpFinanceList = new MasterClassTypeBeanArrayAdapter(getActivity(), arrInsuranceList);
        spInsurer.setAdapter(adpFinanceList);
        spInsurer.setOnItemSelectedListener(this);

        parent = new Fragment();

        rgInsuranceStatus.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {

                // Maps the checked id to the stored text: rbApplied gives APPLIED and rbSanctioned
                // gives ISSUED. Any other id, such as -1 when the group is cleared, leaves
                // insuranceStatus unchanged.
                if (i == R.id.rbApplied) {
                    rbApplied.setChecked(true);
                    insuranceStatus = "APPLIED";
                } else if (i == R.id.rbSanctioned) {
                    rbSanctioned.setChecked(true);
                    insuranceStatus = "ISSUED";
                }
            }
        });

        // Only a record with an insurer name is pre-filled, so a record lacking one shows a blank
        // form even if its other fields hold values.
        if (insuranceDetails1 != null && insuranceDetails1.getInsurerName() != null) {
            setData();
        }
    }

    private void setData() {

        if (insuranceDetails1.getInsurerName() != null) {
            // Matches on the insurer description, the same text onClick saves, so a record reloads
            // with its insurer selected.
            populateSpinner(spInsurer, insuranceDetails1.getInsurerName(), arrInsuranceList);
        }
        if (insuranceDetails1.getRegistrationLocation() != null) {
            etRegistrationLoaction.setText(insuranceDetails1.getRegistrationLocation());
        }
        if (insuranceDetails1.getIDVvalue() != null) {
            etIdvValue.setText(insuranceDetails1.getIDVvalue());
        }
        if (insuranceDetails1.getAddons() != null) {
            etAddons.setText(insuranceDetails1.getAddons());
        }
        if (insuranceDetails1.getPremiumAmountPayable() != null) {
            etPremAmountPay.setText(insuranceDetails1.getPremiumAmountPayable());
        }
        if (insuranceDetails1.getPremiumDiscount() != null) {
            etPremDiscount.setText(insuranceDetails1.getPremiumDiscount());
        }
        if (insuranceDetails1.getInsuranceTenure() != null) {
            etTenure.setText(insuranceDetails1.getInsuranceTenure());
        }
        if (insuranceDetails1.getInsuranceStatus() != null) {

            // Setting the button here also fires the change listener registered in initView(),
            // because setData() runs after it. That is how insuranceStatus gets its saved value back.
            if (insuranceDetails1.getInsuranceStatus().equalsIgnoreCase("APPLIED")) {
                rbApplied.setChecked(true);
            } else if (insuranceDetails1.getInsuranceStatus().equalsIgnoreCase("ISSUED")) {
                rbSanctioned.setChecked(true);
            }
        }

        if (insuranceDetails1.getEBMinsuranceApplicationID() != null) {
            etInsuranceId.setText(insuranceDetails1.getEBMinsuranceApplicationID());
        }

    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.btnInsCancel:
                dismiss();
                break;

            case R.id.btnInsAdd:

                if (validateForm()) {
                    EnquiryQueries enquiryQueries = new EnquiryQueries(getActivity());
                    InsuranceDetails insuranceDetails = new InsuranceDetails();
                    // Each save builds a new InsuranceDetails rather than changing
                    // insuranceDetails1, and every record saved here gets ID_status "OFF".
                    insuranceDetails.setID_status("OFF");
                    insuranceDetails.setRegistrationLocation(etRegistrationLoaction.getText().toString());
                    insuranceDetails.setPremiumDiscount(etPremDiscount.getText().toString());
                    insuranceDetails.setPremiumAmountPayable(etPremAmountPay.getText().toString());
                    // Saves the description rather than the code, because populateSpinner looks
                    // the insurer up by description when the record is shown again.
                    insuranceDetails.setInsurerName(arrInsuranceList.get(spInsurer.getSelectedItemPosition()).getDescription());
                    insuranceDetails.setInsuranceTenure(etTenure.getText().toString());
                    insuranceDetails.setInsuranceStatus(insuranceStatus);
                    insuranceDetails.setIDVvalue(etIdvValue.getText().toString());
                    insuranceDetails.setEBMinsuranceApplicationID(etInsuranceId.getText().toString());
                    insuranceDetails.setAddons(etAddons.getText().toString());

                    // The dialog always inserts; whether a second save for the same enquiry
                    // replaces or adds a record is decided inside EnquiryQueries.
                    enquiryQueries.insertSingleInsuranceDetails(insuranceDetails, enquiryFormActivity.currentEnquiryID);

                    // The callback is optional, so without setCallBack the record is still saved,
                    // but no listener is told.
                    if (onInsuranceDialogDismiss != null) {
                        onInsuranceDialogDismiss.onInsuranceDialogDismissed();
                    }

                    dismiss();
                }

                break;
            default:
                break;
        }


    }

    private boolean validateForm() {

        // Checks run in order and stop at the first failure, so only one message shows at a time.
        // An insurer entry with an empty code counts as not chosen, and the IDV field and the
        // tenure field are the only text inputs that must be filled.
        if (arrInsuranceList.get(spInsurer.getSelectedItemPosition()).getCode().isEmpty()) {
            showSnackBar(rootView, "Please select Insurer name.");
            return false;
        }
        if (etIdvValue.getText().toString().isEmpty()) {

            showSnackBar(rootView, "Please enter Sum assured value.");
            return false;
        }
        if (etTenure.getText().toString().isEmpty()) {

            showSnackBar(rootView, "Please enter tenure");
            return false;
        }

        return true;
    }

    public void showSnackBar(View rootView, String message) {

        // Attaches the message to the dialog's own root view so it appears inside the dialog, for
        // about the long Snackbar duration.
        Snackbar snackbar = Snackbar.make(rootView, message, Snackbar.LENGTH_LONG);
        snackbar.show();

    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    public void populateSpinner(Spinner spinner, String valueToSet, ArrayList<CodeDescriptionBean> tempArr) {
        // Position 0 is used only when the value is null or empty or the list is empty. If no
        // description matches, the spinner keeps its current selection. For example, "abc" against
        // descriptions [Select, ABC] selects position 1.
        if (valueToSet != null && !valueToSet.isEmpty() && valueToSet.length() > 0 && tempArr.size() > 0) {
            for (int c = 0; c < tempArr.size(); c++) {
                if (tempArr.get(c).getDescription().equalsIgnoreCase(valueToSet)) {
                    spinner.setSelection(c);
                    break;
                }
            }
        } else {
            spinner.setSelection(0);
        }
    }

    /**
     * Must be called after newInstance and before the user presses Add; a later call replaces any
     * earlier listener.
     */
    public void setCallBack(OnInsuranceDialogDismiss action) {
        onInsuranceDialogDismiss = action;
    }

    /**
     * Implemented by the screen that opens the dialog, so it can react after a record has been
     * inserted; a cancelled dialog does not call it.
     */
    public interface OnInsuranceDialogDismiss {

        void onInsuranceDialogDismissed();
    }
}
