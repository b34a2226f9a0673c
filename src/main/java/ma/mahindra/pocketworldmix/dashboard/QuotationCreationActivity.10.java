/*
 * Recomputes the quotation figures as the user edits price fields. A GenericTextWatcher is
 * attached per field and picks a branch by that field's view id, calling the add-on, discount,
 * on-road, loan, down-payment and EMI methods. A GenericTouchListener empties amount fields that
 * hold zero, a negative value or a lone dot when touched. Every recalculation depends on
 * getVehicleSchemePriceResponse being set and successful, so it must be assigned before edits have
 * any effect. The EditText and TextView fields are shared state that both helpers reach through
 * the outer instance.
 */
package ma.mahindra.pocketworldmix.dashboard;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import ma.mahindra.pocketworldmix.R;
import ma.mahindra.pocketworldmix.beans.quotationbeans.GetVehicleSchemePriceResponse;
import ma.mahindra.pocketworldmix.queries.CallBackInterface;

/**
 * Acts as the listener for clicks, checked changes, callbacks and item selection.
 */
public class QuotationCreationActivity extends AppCompatActivity implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener, CallBackInterface, AdapterView.OnItemSelectedListener {

    /**
     * Each instance is bound to one view, and that view's id decides which recalculation runs.
     */
    class GenericTextWatcher implements TextWatcher {

        private View view;
        /**
         * Starts empty and is filled only by beforeTextChanged.
         */
        private String textValue = "";

        private GenericTextWatcher(View view) {
            this.view = view;
        }

        public void afterTextChanged(Editable editable) {
            String obj = editable.toString();
            // Clearing a field skips recalculation, so totals keep their previous values until a
            // non-empty value is typed.
            if (obj.length() > 0) {
                // The response must be non-null and report "1" (any case) in getIsSuccessful;
                // otherwise every edit is ignored.
                if (QuotationCreationActivity.this.getVehicleSchemePriceResponse == null || !QuotationCreationActivity.this.getVehicleSchemePriceResponse.getIsSuccessful().equalsIgnoreCase("1")) {
                    return;
                }
                switch (this.view.getId()) {
                    case R.id.edt_accessories:
                        // An empty accessories field is passed as "0" rather than an empty string.
                        calculateAddOnTotal(TextUtils.isEmpty(QuotationCreationActivity.this.edtAccesories.getText().toString()) ? "0" : QuotationCreationActivity.this.edtAccesories.getText().toString(), 7);
                        // falls through: the AMC add-on is recalculated as well
                    case R.id.edtAmcValue:
                        // Reads the AMC field's own text, not obj, so this gives the same result
                        // whether reached directly or by falling through from accessories.
                        calculateAddOnTotal(TextUtils.isEmpty(QuotationCreationActivity.this.edtAmcValue.getText().toString()) ? "0" : QuotationCreationActivity.this.edtAmcValue.getText().toString(), 22);
                        return;
                    case R.id.edt_corporate_bonus:
                    case R.id.edt_exchange_bonus:
                        // Passes the raw typed text, unlike the add-on branches, which default
                        // empty input to "0".
                        calculateDiscount(obj);
                        return;
                    case R.id.edt_dealer_discount:
                        Float.valueOf(Float.parseFloat(String.valueOf(getStringFromView(QuotationCreationActivity.this.txtSellingPrice, "0"))));
                        Float.valueOf(Float.parseFloat(String.valueOf(getStringFromView(QuotationCreationActivity.this.edtDealerDiscount, "0"))));
                        calculateDiscount(obj);
                        return;
                    case R.id.edt_exchange_value:
                    case R.id.edt_loan_amount:
                        try {
                            // A value of 0 or below skips recalculation. Text that does not parse,
                            // such as ".", throws NumberFormatException, which the generic catch
                            // logs.
                            if (Float.parseFloat(String.valueOf(obj)) > 0) {
                                // The down payment is calculated before the EMI on each qualifying
                                // edit.
                                QuotationCreationActivity.this.calculateDownPayment();
                                QuotationCreationActivity.this.calculateEMI();
                                return;
                            }
                            return;
                        } catch (ArithmeticException e) {
                            e.printStackTrace();
                            return;
                        } catch (Exception e2) {
                            e2.printStackTrace();
                            return;
                        }
                    case R.id.edt_financiar_rate:
                        // A rate above 100 is replaced by the text saved in beforeTextChanged and
                        // flagged with an error. For example, typing 150 after 15 puts 15 back.
                        if (100.0F < Float.valueOf(Float.parseFloat(String.valueOf(getStringFromView(QuotationCreationActivity.this.edtFinanciarRate, "0"))))) {
                            QuotationCreationActivity.this.edtFinanciarRate.setText(this.textValue);
                            QuotationCreationActivity.this.edtFinanciarRate.setError("Please enter valid finance rate.");
                            QuotationCreationActivity.this.edtFinanciarRate.requestFocus();
                        }
                        // falls through: the EMI is recalculated as for the tenure
                    case R.id.edt_tenure:
                        try {
                            // obj still holds the text that fired this call, so after a rejected
                            // rate the EMI is calculated from that text, not from the restored
                            // value.
                            if (Float.parseFloat(String.valueOf(obj)) > 0) {
                                QuotationCreationActivity.this.calculateEMI();
                                return;
                            }
                            return;
                        } catch (ArithmeticException e3) {
                            e3.printStackTrace();
                            return;
                        } catch (Exception e4) {
                            e4.printStackTrace();
                            return;
                        }
                    case R.id.etOtherIncidentalCharges:
                        calculateAddOnTotal(TextUtils.isEmpty(QuotationCreationActivity.this.etOtherIncidentalCharges.getText().toString()) ? "0" : QuotationCreationActivity.this.etOtherIncidentalCharges.getText().toString(), 33);
                        return;
                    case R.id.edt_loyalty_bonus:
                    case R.id.edt_scheme:
                        calculateDiscount(obj);
                        return;
                    case R.id.edt_comp_insurance:
                    case R.id.edt_fast_tag:
                    case R.id.etOtherLocalTax:
                    case R.id.edt_high_secure_plate:
                    case R.id.edt_incidental_charges:
                    case R.id.edt_insurance:
                    case R.id.edt_registration:
                    case R.id.edt_road_tax:
                    case R.id.edt_zero_dep:
                    case R.id.txt_add_on_total:
                        // on-road price changed: refresh it, the quotation total and the loan amount
                        try {
                            // The on-road price is written before the total is computed, because
                            // the next line reads it back from txtOnRoadPrice.
                            Float calculateOnRoadPrice = calculateOnRoadPrice();
                            QuotationCreationActivity.this.txtOnRoadPrice.setText(String.valueOf(roundTwoDecimals(calculateOnRoadPrice)));
                            // The quotation total is the add-on total plus the on-road price, with
                            // blanks read as "0". For example, 1500 and 800000 give 801500.
                            QuotationCreationActivity.this.txt_quotation_total.setText(String.valueOf(roundTwoDecimals(Float.valueOf(Float.parseFloat(String.valueOf(getStringFromView(QuotationCreationActivity.this.txtAddOnTotal, "0"))) + Float.parseFloat(String.valueOf(getStringFromView(QuotationCreationActivity.this.txtOnRoadPrice, "0")))))));
                            // Runs last, after the on-road price and total on screen are updated.
                            calculateLoanAmount();
                            return;
                        } catch (ArithmeticException e9) {
                            e9.printStackTrace();
                            return;
                        } catch (Exception e10) {
                            e10.printStackTrace();
                            return;
                        }
                    default:
                        return;
                }
            }
        }

        /**
         * Saves the text before the change for the dealer discount and financier rate fields, so a
         * rejected rate can be restored.
         */
        public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            int id = this.view.getId();
            if (id == R.id.edt_dealer_discount || id == R.id.edt_financiar_rate) {
                this.textValue = ((EditText) this.view).getText().toString();
            }
        }

        public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        }
    }

    class GenericTouchListener implements View.OnTouchListener {
        private EditText edtview;

        /**
         * Views that are not EditText leave edtview null, which onTouch checks before reading it.
         */
        public GenericTouchListener(View view) {
            if (view instanceof EditText) {
                this.edtview = (EditText) view;
            }
        }

        public boolean onTouch(View view, MotionEvent motionEvent) {
            switch (view.getId()) {
                case R.id.edtAmcValue:
                case R.id.edt_accessories:
                case R.id.edt_comp_insurance:
                case R.id.edt_dealer_discount:
                case R.id.edt_exchange_value:
                case R.id.edt_fast_tag:
                case R.id.edt_high_secure_plate:
                case R.id.edt_incidental_charges:
                case R.id.edt_insurance:
                case R.id.edt_loan_amount:
                case R.id.edt_registration:
                case R.id.edt_road_tax:
                case R.id.edt_zero_dep:
                case R.id.etOtherIncidentalCharges:
                case R.id.etOtherLocalTax:
                    // Applies only to a non-null field with non-empty text, so a blank field is
                    // left as it is.
                    if (this.edtview != null && this.edtview.getText().toString() != null && !TextUtils.isEmpty(this.edtview.getText().toString())) {
                        // A lone dot is cleared so the user starts typing from scratch.
                        if (this.edtview.getText().toString().equalsIgnoreCase(".")) {
                            this.edtview.setText("");
                        }
                        // Any amount that does not round to a value above zero is cleared, so the
                        // user does not have to delete a 0 before typing.
                        if (!(Float.valueOf(roundTwoDecimals(getStringFromView(this.edtview, "0"))).floatValue() > 0.0f)) {
                            this.edtview.setText("");
                        }
                    }
                    // Returns false so the touch is not consumed and the field still gets focus
                    // and cursor handling.
                    return false;
                default:
                    return false;
            }
        }
    }

    /**
     * Left null until a scheme price response arrives, and the text watcher does nothing while it
     * is null.
     */
    GetVehicleSchemePriceResponse getVehicleSchemePriceResponse;
    private EditText edtAccesories;
    private EditText edtAmcValue;
    private EditText edtDealerDiscount;
    private EditText edtFinanciarRate;
    private EditText edt_comp_insurance;
    private EditText etOtherIncidentalCharges;
    private EditText etOtherLocalTax;
    private TextView txtAddOnTotal;
    private TextView txtOnRoadPrice;
    private TextView txtSellingPrice;
    private TextView txt_quotation_total;

    /**
     * Clearing a selection changes nothing.
     */
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
