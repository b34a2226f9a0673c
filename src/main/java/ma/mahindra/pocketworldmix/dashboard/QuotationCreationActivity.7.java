/*
 * Drives a quotation-entry screen. Check boxes switch discount, bonus and fee fields on or off,
 * and some of those fields are filled from the scheme and price response held in
 * getVehicleSchemePriceResponse. Dialogs confirm submission, report the created quotation ID and
 * offer to share a generated PDF. The two form builders read the current text of the views and
 * turn the response's tax and other-charge entries into amounts, so both the response and the
 * views must be populated before they run. readList receives follow-up details through the
 * callback interface and hands off to setDataToUI, while shared state lives in fields such as the
 * response, followUpDetails, oldVehicleMake, pcmFeeValue, fileURL and the two reusable lists.
 */
package ma.mahindra.pocketworldmix.dashboard;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import ma.mahindra.pocketworldmix.R;
import ma.mahindra.pocketworldmix.beans.databasebeans.FollowUpDetails;
import ma.mahindra.pocketworldmix.beans.quotationbeans.CreateQuotationFormBean;
import ma.mahindra.pocketworldmix.beans.quotationbeans.GetVehicleSchemePriceResponse;
import ma.mahindra.pocketworldmix.beans.quotationbeans.OtherCharge;
import ma.mahindra.pocketworldmix.beans.quotationbeans.Tax;
import ma.mahindra.pocketworldmix.queries.CallBackInterface;

/**
 * This is a Activity to create quotation
 */

public class QuotationCreationActivity extends AppCompatActivity implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener, CallBackInterface,
        AdapterView.OnItemSelectedListener {
    Context mContext;
    /**
     * Form bean submitted after the user confirms. onCheckedChanged empties its corporate details
     * and setOtherChargeArrayListForForm replaces its other charges.
     */
    public CreateQuotationFormBean createQuotationFormBean;
    /**
     * Compared with "MM", ignoring case, before the loyalty bonus is filled. When it is null the
     * loyalty amount is never copied into the field.
     */
    String oldVehicleMake;
    private TextView txtShowroomPrice;
    private TextView txtPercentileTCS;
    private TextView txt_epc;
    private CheckBox cbPCF;
    private EditText edtAccesories, edtAmcValue, edtRegistration, edtHighSecurePlate, edtFastTag, edtRoadTax, edtInsurance, edtZeroDep, edtIncidentalCharges, etOtherIncidentalCharges, etOtherLocalTax, etOdDisc, edt_comp_insurance, edtDealerDiscount;
    private TextView edtCorporateBonus, edtExchangeBonus, edtLoyaltyBonus, edtScheme;
    private EditText edt_oem;
    private Spinner spinCorporate;
    private LinearLayout layoutCorporateSpin;
    /**
     * Response that supplies the exchange, loyalty, scheme, corporate, tax and other-charge
     * entries. Every bonus and charge calculation below reads from it.
     */
    GetVehicleSchemePriceResponse getVehicleSchemePriceResponse;
    /**
     * Set by readList from the first list element. Its customer type decides whether the corporate
     * spinner is shown.
     */
    private FollowUpDetails followUpDetails;
    /**
     * Reused across calls: setTaxArrayListForForm clears and refills it each time instead of
     * creating a new list.
     */
    private ArrayList<Tax> taxArrayList;
    /**
     * Reused the same way for other charges. This same list object is handed to the form bean, so
     * a later rebuild also changes what the bean holds.
     */
    private ArrayList<OtherCharge> otherChargeArrayList;
    /**
     * Fee amount passed to calculateAddOnTotal when the PCF box is ticked.
     */
    private String pcmFeeValue;
    /**
     * Path of the generated PDF, read only when the user chooses to share it.
     */
    private String fileURL;

    /**
     * Shows the quotation ID returned for a created quotation. OK dismisses the dialog, then runs
     * back navigation and finish so the user leaves the screen.
     */
    public void showSuccessMessage(String quotationId) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle);
        builder.setTitle("Congratulations..!!");
        builder.setMessage("Quotation ID : " + quotationId);
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
                onBackPressed();
                finish();
            }
        });
        // Not cancelable, so the only way out is OK, which always closes the screen.
        builder.setCancelable(false);
        builder.show();
    }

    /**
     * Both buttons finish the activity. YES also builds an ACTION_SEND chooser carrying the PDF at
     * fileURL.
     */
    public void showPdfGenerationMessage() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle);
        builder.setTitle("PDF Generated!");
        builder.setMessage("Do you want to share with user?");
        builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
                QuotationCreationActivity.this.finish();
                Intent i = new Intent(Intent.ACTION_SEND);
                File file = new File(fileURL);
                if (file.exists()) {
                    i.setType("application/pdf");
                    i.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + fileURL));
                    i.putExtra(Intent.EXTRA_SUBJECT, "Sharing File...");
                    i.putExtra(Intent.EXTRA_TEXT, "Sharing File...");
                    startActivity(Intent.createChooser(i, "Share File"));
                }
            }
        });
        builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
                QuotationCreationActivity.this.finish();
            }
        });
        builder.setCancelable(false);
        builder.show();
    }

    /**
     * Rounds a numeric string to at most two decimals by formatting it with the "#.##" pattern and
     * parsing the text back. For example, "1234.567" becomes 1234.57 and "12.0" becomes 12,
     * because the pattern drops trailing zeros. A non-numeric string throws NumberFormatException
     * from Double.parseDouble.
     */
    private float roundTwoDecimals(String value) {
        double doubleValue = Double.parseDouble(value);
        DecimalFormat twoDForm = new DecimalFormat("#.##");
        return Float.parseFloat(twoDForm.format(doubleValue));
    }

    /**
     * Same two-decimal rounding for a Float that is already computed. The value is formatted and
     * reparsed, so the result is the float nearest to the two-decimal text.
     */
    private float roundTwoDecimals(Float d) {
        DecimalFormat twoDForm = new DecimalFormat("#.##");
        return Float.parseFloat(twoDForm.format(d));
    }

    /**
     * Dispatches on the id of the toggled box. For editable fields, ticking enables the field and
     * unticking writes the number_zero string and disables it, so an amount never survives once
     * its box is cleared.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.check_dealer_discount:
                if (isChecked) {
                    edtDealerDiscount.setEnabled(true);
                } else {
                    edtDealerDiscount.setText(R.string.number_zero);
                    edtDealerDiscount.setEnabled(false);
                }
                break;
            case R.id.check_corporate_bonus:
                if (isChecked) {
                    edtCorporateBonus.setEnabled(true);
                    // The corporate spinner appears only when follow-up details are known and the
                    // customer type is not "IND". If the response also lists corporate details,
                    // the bonus text is reset to "00.00".
                    if (followUpDetails != null && !followUpDetails.getCustomerType().equalsIgnoreCase("IND")) {
                        layoutCorporateSpin.setVisibility(View.VISIBLE);
                        if (getVehicleSchemePriceResponse != null && getVehicleSchemePriceResponse.getCorporateDetails() != null && getVehicleSchemePriceResponse.getCorporateDetails().size() > 0) {
                            edtCorporateBonus.setText("00.00");
                        }
                    }
                } else {
                    // Unticking hides the spinner, zeroes and disables the bonus, moves the
                    // spinner back to its first item and gives the bean an empty corporate list,
                    // so no earlier corporate choice is submitted.
                    layoutCorporateSpin.setVisibility(View.GONE);
                    edtCorporateBonus.setText(R.string.number_zero);
                    edtCorporateBonus.setEnabled(false);
                    spinCorporate.setSelection(0);
                    createQuotationFormBean.setCorporateDetails(new ArrayList<>());
                }
                break;
            case R.id.check_exchange_bonus:
                if (isChecked) {
                    edtExchangeBonus.setEnabled(true);
                    // For each "EX" entry the field shows SCHEMAMT plus SCHEMTAX, rounded. For
                    // example, 5000 and 900 give 5900.0. If several entries match, the last one
                    // wins because each overwrites the text. If none match, the field is enabled
                    // with its previous text.
                    if (getVehicleSchemePriceResponse != null && getVehicleSchemePriceResponse.getExchangeLoyaltyDetails() != null && getVehicleSchemePriceResponse.getExchangeLoyaltyDetails().size() > 0) {
                        for (int i = 0; i < getVehicleSchemePriceResponse.getExchangeLoyaltyDetails().size(); i++) {
                            if (getVehicleSchemePriceResponse.getExchangeLoyaltyDetails().get(i).getSCHEMTYPE().equalsIgnoreCase("EX")) {
                                Double totalExchangeAmount = Double.parseDouble(getVehicleSchemePriceResponse.getExchangeLoyaltyDetails().get(i).getSCHEMAMT()) + Double.parseDouble(getVehicleSchemePriceResponse.getExchangeLoyaltyDetails().get(i).getSCHEMTAX());
                                edtExchangeBonus.setText(String.valueOf(roundTwoDecimals(String.valueOf(totalExchangeAmount))));
                            }
                        }
                    }
                } else {
                    edtExchangeBonus.setEnabled(false);
                    edtExchangeBonus.setText(R.string.number_zero);
                }
                break;
            case R.id.check_loyalty_bonus:
                if (isChecked) {
                    edtLoyaltyBonus.setEnabled(true);
                    // The loyalty bonus is filled the same way from "LO" entries, but only when
                    // oldVehicleMake is "MM". Otherwise the field is enabled and left as it was.
                    if (getVehicleSchemePriceResponse != null && getVehicleSchemePriceResponse.getExchangeLoyaltyDetails() != null) {
                        if (getVehicleSchemePriceResponse.getExchangeLoyaltyDetails() != null && getVehicleSchemePriceResponse.getExchangeLoyaltyDetails().size() > 0) {
                            for (int i = 0; i < getVehicleSchemePriceResponse.getExchangeLoyaltyDetails().size(); i++) {
                                if (getVehicleSchemePriceResponse.getExchangeLoyaltyDetails().get(i).getSCHEMTYPE().equalsIgnoreCase("LO")) {
                                    if (oldVehicleMake != null && oldVehicleMake.equalsIgnoreCase("MM")) {
                                        Double totalLoyalityAmount = Double.parseDouble(getVehicleSchemePriceResponse.getExchangeLoyaltyDetails().get(i).getSCHEMAMT()) + Double.parseDouble(getVehicleSchemePriceResponse.getExchangeLoyaltyDetails().get(i).getSCHEMTAX());
                                        edtLoyaltyBonus.setText(String.valueOf(roundTwoDecimals(String.valueOf(totalLoyalityAmount))));
                                    }
                                }
                            }
                        }
                    }
                } else {
                    edtLoyaltyBonus.setText(R.string.number_zero);
                    edtLoyaltyBonus.setEnabled(false);
                }
                break;
            case R.id.check_scheme:
                // The scheme field is never enabled or disabled here. Ticking shows only the first
                // scheme entry's SCHEMAMNT, rounded, and unticking, or having no scheme entries,
                // shows zero.
                if (isChecked && getVehicleSchemePriceResponse != null && getVehicleSchemePriceResponse.getSchemeDetails() != null && getVehicleSchemePriceResponse.getSchemeDetails().size() > 0) {
                    edtScheme.setText(String.valueOf(roundTwoDecimals(getVehicleSchemePriceResponse.getSchemeDetails().get(0).getSCHEMAMNT())));
                } else {
                    edtScheme.setText(R.string.number_zero);
                }
                break;
            case R.id.cbPCF:
                // Ticking passes pcmFeeValue to calculateAddOnTotal and unticking passes "0.0",
                // both with 11. Both branches keep the box enabled.
                if (isChecked) {
                    calculateAddOnTotal(pcmFeeValue, 11);
                    cbPCF.setEnabled(true);
                } else {
                    calculateAddOnTotal("0.0", 11);
                    cbPCF.setEnabled(true);
                }
                break;
            case R.id.check_oem:
                if (isChecked) {
                    edt_oem.setEnabled(true);
                } else {
                    edt_oem.setText(R.string.number_zero);
                    edt_oem.setEnabled(false);
                }
                break;
        }

    }

    /**
     * Callback that delivers query results. Only the first element is used, cast to
     * FollowUpDetails, before setDataToUI fills the screen. A null list or null first element
     * leaves followUpDetails and the screen unchanged.
     */
    @Override
    public void readList(List list) {
        if (list != null && list.get(0) != null) {
            followUpDetails = (FollowUpDetails) list.get(0);
            setDataToUI();
        }
    }

    /**
     * Dialog asking the user to confirm the quotation creation
     */
    private void showConfirmationDialog() {
        // Built on mContext with the AndroidX builder. Yes sends createQuotationFormBean exactly
        // as it stands, so the bean must be fully built before this dialog is shown. No only
        // dismisses it.
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(mContext, R.style.AppCompatAlertDialogStyle);
        builder.setTitle("Create Quotation");
        builder.setCancelable(false);
        builder.setMessage("" +
                "Dear User," + "\n" +
                "Do you really want to create quotation with this details?");
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
                sendQuotationBeanToServer(createQuotationFormBean);
            }
        });
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        builder.setCancelable(false);
        builder.show();
    }

    /**
     * This function use for set tax on creating create quotation form bean.
     *
     * @param totalTaxBase displaying total tax base value
     */
    private void setTaxArrayListForForm(Float totalTaxBase) {
        // Rebuilds the tax list from the response's tax entries. It writes each CHARGAMNT in place
        // on the response's own Tax objects, so the response keeps the amounts from the latest
        // build.
        if (taxArrayList != null)
            taxArrayList.clear();
        if (getVehicleSchemePriceResponse != null && getVehicleSchemePriceResponse.getTax() != null && getVehicleSchemePriceResponse.getTax().size() > 0) {
            for (int i = 0; i < getVehicleSchemePriceResponse.getTax().size(); i++) {
                Tax tax = getVehicleSchemePriceResponse.getTax().get(i);
                // For this CHARGTYPE the amount is the value already shown in txtPercentileTCS,
                // rounded. The entry is added only when that value is above zero.
                if (getVehicleSchemePriceResponse.getTax().get(i).getCHARGTYPE().equalsIgnoreCase("TCS")) {
                    if (Float.parseFloat(getStringFromView(txtPercentileTCS, "0")) > 0) {
                        tax.setCHARGAMNT(String.valueOf(roundTwoDecimals(getStringFromView(txtPercentileTCS, "0"))));
                        taxArrayList.add(tax);
                    }
                } else if (getVehicleSchemePriceResponse.getTax().get(i).getCHARGTYPE().equalsIgnoreCase("EPC")) {
                    if (Float.parseFloat(getStringFromView(txt_epc, "0")) > 0) {
                        Float percentile = Float.parseFloat(getVehicleSchemePriceResponse.getTax().get(i).getCHARGRATE());
                        tax.setCHARGAMNT(String.valueOf(roundTwoDecimals(Float.parseFloat(getStringFromView(txtShowroomPrice, "0")) * (percentile / 100.00f))));
                        taxArrayList.add(tax);
                    }
                } else {
                    Float percentile = Float.parseFloat(getVehicleSchemePriceResponse.getTax().get(i).getCHARGRATE());
                    tax.setCHARGAMNT(String.valueOf(roundTwoDecimals(totalTaxBase * (percentile / 100.00f))));
                    taxArrayList.add(tax);
                }
            }
        }
    }

    /**
     * Walks the response's other charges and matches each CHARGTYPE code to one input field. An
     * entry is added only when its field parses to more than zero, and its CHARGAMNT is set to the
     * field's text without rounding. The finished list then replaces the bean's other charges.
     */
    public void setOtherChargeArrayListForForm() {
        if (otherChargeArrayList != null) {
            otherChargeArrayList.clear();
        }
        // Unlike the tax builder, this one reads getVehicleSchemePriceResponse without a null
        // guard, so it must run after the response has arrived.
        if (getVehicleSchemePriceResponse.getOtherCharges() != null && getVehicleSchemePriceResponse.getOtherCharges().size() > 0) {
            for (int i = 0; i < getVehicleSchemePriceResponse.getOtherCharges().size(); i++) {
                if (getVehicleSchemePriceResponse.getOtherCharges().get(i).getCHARGTYPE().equalsIgnoreCase("ACC")) {
                    if (Float.valueOf(Float.parseFloat(String.valueOf(getStringFromView(edtAccesories, "0")))) > 0.00f) {
                        // The added entry is the response's own object, updated in place, not a
                        // fresh copy created here.
                        OtherCharge othercharge = getVehicleSchemePriceResponse.getOtherCharges().get(i);
                        othercharge.setCHARGAMNT(String.valueOf(getStringFromView(edtAccesories, "0.00")));
                        otherChargeArrayList.add(othercharge);
                    }
                }
                // The blocks are separate if statements rather than else-if. Each entry carries
                // one code, so it matches at most one block and is added at most once per rebuild.
                if (getVehicleSchemePriceResponse.getOtherCharges().get(i).getCHARGTYPE().equalsIgnoreCase("AMC")) {
                    if (Float.valueOf(Float.parseFloat(String.valueOf(getStringFromView(edtAmcValue, "0")))) > 0.00f) {
                        OtherCharge othercharge = getVehicleSchemePriceResponse.getOtherCharges().get(i);
                        othercharge.setCHARGAMNT(String.valueOf(getStringFromView(edtAmcValue, "0.00")));
                        otherChargeArrayList.add(othercharge);
                    }
                }
                if (getVehicleSchemePriceResponse.getOtherCharges().get(i).getCHARGTYPE().equalsIgnoreCase("RG")) {
                    if (Float.valueOf(Float.parseFloat(String.valueOf(getStringFromView(edtRegistration, "0")))) > 0.00f) {
                        OtherCharge othercharge = getVehicleSchemePriceResponse.getOtherCharges().get(i);
                        othercharge.setCHARGAMNT(String.valueOf(getStringFromView(edtRegistration, "0.00")));
                        otherChargeArrayList.add(othercharge);
                    }
                }
                if (getVehicleSchemePriceResponse.getOtherCharges().get(i).getCHARGTYPE().equalsIgnoreCase("HSNP")) {
                    if (Float.valueOf(Float.parseFloat(String.valueOf(getStringFromView(edtHighSecurePlate, "0")))) > 0.00f) {
                        OtherCharge othercharge = getVehicleSchemePriceResponse.getOtherCharges().get(i);
                        othercharge.setCHARGAMNT(String.valueOf(getStringFromView(edtHighSecurePlate, "0.00")));
                        otherChargeArrayList.add(othercharge);
                    }
                }
                if (getVehicleSchemePriceResponse.getOtherCharges().get(i).getCHARGTYPE().equalsIgnoreCase("FT")) {
                    if (Float.valueOf(Float.parseFloat(String.valueOf(getStringFromView(edtFastTag, "0")))) > 0.00f) {
                        OtherCharge othercharge = getVehicleSchemePriceResponse.getOtherCharges().get(i);
                        othercharge.setCHARGAMNT(String.valueOf(getStringFromView(edtFastTag, "0.00")));
                        otherChargeArrayList.add(othercharge);
                    }
                }
                if (getVehicleSchemePriceResponse.getOtherCharges().get(i).getCHARGTYPE().equalsIgnoreCase("RT")) {
                    if (Float.valueOf(Float.parseFloat(String.valueOf(getStringFromView(edtRoadTax, "0")))) > 0.00f) {
                        OtherCharge othercharge = getVehicleSchemePriceResponse.getOtherCharges().get(i);
                        othercharge.setCHARGAMNT(String.valueOf(getStringFromView(edtRoadTax, "0.00")));
                        otherChargeArrayList.add(othercharge);
                    }
                }
                if (getVehicleSchemePriceResponse.getOtherCharges().get(i).getCHARGTYPE().equalsIgnoreCase("INS")) {
                    if (Float.valueOf(Float.parseFloat(String.valueOf(getStringFromView(edtInsurance, "0")))) > 0.00f) {
                        OtherCharge othercharge = getVehicleSchemePriceResponse.getOtherCharges().get(i);
                        othercharge.setCHARGAMNT(String.valueOf(getStringFromView(edtInsurance, "0.00")));
                        otherChargeArrayList.add(othercharge);
                    }
                }
                if (getVehicleSchemePriceResponse.getOtherCharges().get(i).getCHARGTYPE().equalsIgnoreCase("ZDEP")) {
                    if (Float.valueOf(Float.parseFloat(String.valueOf(getStringFromView(edtZeroDep, "0")))) > 0.00f) {
                        OtherCharge othercharge = getVehicleSchemePriceResponse.getOtherCharges().get(i);
                        othercharge.setCHARGAMNT(String.valueOf(getStringFromView(edtZeroDep, "0.00")));
                        otherChargeArrayList.add(othercharge);
                    }
                }
                if (getVehicleSchemePriceResponse.getOtherCharges().get(i).getCHARGTYPE().equalsIgnoreCase("IC")) {
                    if (Float.valueOf(Float.parseFloat(String.valueOf(getStringFromView(edtIncidentalCharges, "0")))) > 0.00f) {
                        OtherCharge othercharge = getVehicleSchemePriceResponse.getOtherCharges().get(i);
                        othercharge.setCHARGAMNT(String.valueOf(getStringFromView(edtIncidentalCharges, "0.00")));
                        otherChargeArrayList.add(othercharge);
                    }
                }
                // This code and the next two follow the same pattern with their own fields. The
                // typed amount is stored as entered, so any sign handling is left to whatever
                // consumes the bean.
                if (getVehicleSchemePriceResponse.getOtherCharges().get(i).getCHARGTYPE().equalsIgnoreCase("OCI")) {
                    if (Float.valueOf(Float.parseFloat(String.valueOf(getStringFromView(etOtherIncidentalCharges, "0")))) > 0.00f) {
                        OtherCharge othercharge = getVehicleSchemePriceResponse.getOtherCharges().get(i);
                        othercharge.setCHARGAMNT(String.valueOf(getStringFromView(etOtherIncidentalCharges, "0.00")));
                        otherChargeArrayList.add(othercharge);
                    }
                }
                if (getVehicleSchemePriceResponse.getOtherCharges().get(i).getCHARGTYPE().equalsIgnoreCase("OLT")) {
                    if (Float.valueOf(Float.parseFloat(String.valueOf(getStringFromView(etOtherLocalTax, "0")))) > 0.00f) {
                        OtherCharge othercharge = getVehicleSchemePriceResponse.getOtherCharges().get(i);
                        othercharge.setCHARGAMNT(String.valueOf(getStringFromView(etOtherLocalTax, "0.00")));
                        otherChargeArrayList.add(othercharge);
                    }
                }
                if (getVehicleSchemePriceResponse.getOtherCharges().get(i).getCHARGTYPE().equalsIgnoreCase("ODD")) {
                    if (Float.valueOf(Float.parseFloat(String.valueOf(getStringFromView(etOdDisc, "0")))) > 0.00f) {
                        OtherCharge othercharge = getVehicleSchemePriceResponse.getOtherCharges().get(i);
                        othercharge.setCHARGAMNT(String.valueOf(getStringFromView(etOdDisc, "0.00")));
                        otherChargeArrayList.add(othercharge);
                    }
                }
                // This is the last recognised code. Entries whose CHARGTYPE matches none of these
                // codes are left out of the list.
                if (getVehicleSchemePriceResponse.getOtherCharges().get(i).getCHARGTYPE().equalsIgnoreCase("CHI")) {
                    if (Float.valueOf(Float.parseFloat(String.valueOf(getStringFromView(edt_comp_insurance, "0")))) > 0.00f) {
                        OtherCharge othercharge = getVehicleSchemePriceResponse.getOtherCharges().get(i);
                        othercharge.setCHARGAMNT(String.valueOf(getStringFromView(edt_comp_insurance, "0.00")));
                        otherChargeArrayList.add(othercharge);
                    }
                }
            }
        }
        // The list is set even when it is empty, so rebuilding with every field at zero removes
        // all other charges from the bean.
        createQuotationFormBean.setOtherCharges(otherChargeArrayList);
    }
}
