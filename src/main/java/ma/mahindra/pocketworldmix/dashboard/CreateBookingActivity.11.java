package ma.mahindra.pocketworldmix.dashboard;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import ma.mahindra.pocketworldmix.R;
import ma.mahindra.pocketworldmix.queries.CallBackInterface;

public class CreateBookingActivity extends AppCompatActivity implements View.OnClickListener, CallBackInterface, SeekBar.OnSeekBarChangeListener, AdapterView.OnItemSelectedListener, CompoundButton.OnCheckedChangeListener {
    private EditText etExchangeValue, etDownPayment, etFinanceRate;
    private TextView tvOnRoadPrice, tvDealerDiscount, tvSellingPrice;

    /*
     * Reacts to edits in the booking form fields and runs the matching recalculation or validation.
     */
    private class GenericTextWatcher implements TextWatcher {
        private String textValue = "";
        private View view;

        private GenericTextWatcher(View view) {
            this.view = view;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Remember the previous value so an invalid entry can be reverted
            if (view.getId() == R.id.tv_dealer_discount || view.getId() == R.id.tv_finance_rate) {
                // The snapshot is taken only for the two fields that can be reverted, so textValue
                // holds their text from just before the current edit.
                textValue = ((EditText) view).getText().toString();
            }
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String str = s.toString();
            switch (view.getId()) {

                case R.id.et_Incedental_charge:
                case R.id.et_fast_tag:
                case R.id.et_insurance:
                case R.id.et_reg_charge:
                case R.id.et_road_tax:
                case R.id.et_vip_plate:
                case R.id.et_zero_dep:
                case R.id.tv_invoice_price:
                    calculateOnRoadPriceAfterValueChange();
                    break;

                case R.id.et_accessories:
                case R.id.tv_rsa_amt:
                case R.id.tv_shield_amt:
                    calculateAddOnTotalAfterValueChange();
                    break;

                case R.id.et_down_payment:
                    // Empty fields fall back to "0", so a blank down payment never exceeds the
                    // price.
                    Float onRoadPriceDP = Float.parseFloat(String.valueOf(getStringFromView(tvOnRoadPrice, "0")));
                    Float downPayment = Float.parseFloat(String.valueOf(getStringFromView(etDownPayment, "0")));
                    if (onRoadPriceDP < downPayment) {
                        // Clearing the field re-enters this watcher with empty text, which parses
                        // through the "0" default and so recalculates the loan amount.
                        etDownPayment.setText("");
                        etDownPayment.setError("Down payment is more than vehicle on road price.");
                        etDownPayment.requestFocus();
                    } else {
                        calculateLoanAmount();
                    }
                    break;

                // Unlike the down payment, an exchange value above the on-road price is kept in
                // the field; only an error is shown and the loan amount is not recalculated.
                case R.id.et_exchange_value:
                    Float onRoadPriceEV = Float.parseFloat(String.valueOf(getStringFromView(tvOnRoadPrice, "0")));
                    Float exchangeValue = Float.parseFloat(String.valueOf(getStringFromView(etExchangeValue, "0")));
                    if (onRoadPriceEV < exchangeValue) {
                        etExchangeValue.setError("Exchange amount is more than vehicle on road price.");
                        etExchangeValue.requestFocus();
                    } else {
                        calculateLoanAmount();
                    }
                    break;

                case R.id.et_pin_code:
                    // A lookup runs only at exactly six characters; any other length clears the
                    // tehsil spinner, so deleting a digit drops the previous selection.
                    if(s.length() == 6){
                        populatePinCodeBean(s.toString());
                    }else {
                        clearTehsilSpinnerData();
                    }
                    break;

                // The discount check has no break, so after a possible revert it falls through to
                // calculateDiscount() like the bonus fields; adding a break here would stop the
                // discount total from updating on dealer-discount edits.
                case R.id.tv_dealer_discount:
                    Float sp = Float.parseFloat(String.valueOf(getStringFromView(tvSellingPrice, "0")));
                    Float discount = Float.parseFloat(String.valueOf(getStringFromView(tvDealerDiscount, "0")));
                    if (sp < discount) {
                        // Restoring the saved text fires this watcher again with the old value,
                        // which then passes the check and reaches calculateDiscount() through the
                        // fall-through.
                        tvDealerDiscount.setText(textValue);
                        tvDealerDiscount.setError("Special Scheme discount is not greater than selling price.");
                        tvDealerDiscount.requestFocus();
                    }
                case R.id.tv_corporate_bonus:
                case R.id.tv_discount_scheme:
                case R.id.tv_exchange_bonus:
                case R.id.tv_loyalty_bonus:
                    calculateDiscount();
                    break;

                // Both the rate and loan-amount fields validate the finance rate, so a rate above
                // 100 is caught whichever field changes; the EMI is recalculated even after a
                // revert.
                case R.id.tv_finance_rate:
                case R.id.tv_loan_amt:
                    if (100 < Float.valueOf(Float.parseFloat(String.valueOf(getStringFromView(etFinanceRate, "0"))))) {
                        etFinanceRate.setText(textValue);
                        etFinanceRate.setError("Please enter valid finance rate.");
                        etFinanceRate.requestFocus();
                    }
                    calculateEMIAmount();
                    break;

                case R.id.tv_on_road_price:
                    calculateLoanAmount();
                    break;

                case R.id.tv_tenure:
                    // A non-numeric tenure is caught and ignored here, and zero or negative values
                    // skip the EMI calculation.
                    try {
                        Float tenure = Float.parseFloat(String.valueOf(str));
                        if (tenure > 0) {
                            calculateEMIAmount();
                        }
                    } catch (ArithmeticException ae) {
                        ae.printStackTrace();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    break;

                default:
                    break;
            }
        }
    }
}
