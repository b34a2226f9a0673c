/*
 * Checks that a sales type and a pricing type are chosen, then posts a vehicle scheme price
 * request to the server while a blocking progress dialog is shown. getQuotationDetails checks
 * connectivity, then runs checkForCallingQuotation, builds the request through testDriveMapper and
 * hands it to ServerConnection. The server reply goes to
 * resultInterfaceToGetPriceDetailsFromServer. The selection and code fields, progressDialog and
 * testDriveMapper must be set before the call.
 */
package ma.mahindra.pocketworldmix.dashboard;

import android.app.ProgressDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.snackbar.Snackbar;

import ma.mahindra.pocketworldmix.R;
import ma.mahindra.pocketworldmix.beans.mapperbeans.TestDriveMapper;
import ma.mahindra.pocketworldmix.beans.quotationbeans.GetVehicleSchemePriceRequest;
import ma.mahindra.pocketworldmix.beans.quotationbeans.GetVehicleSchemePriceResponse;
import ma.mahindra.pocketworldmix.interfaces.IServerConnnectionResponseInterface;
import ma.mahindra.pocketworldmix.queries.CallBackInterface;
import ma.mahindra.pocketworldmix.utils.ApplicationConstants;
import ma.mahindra.pocketworldmix.utils.ApplicationUtils;
import ma.mahindra.pocketworldmix.utils.ServerConnection;

public class QuotationCreationActivity extends AppCompatActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, CallBackInterface, AdapterView.OnItemSelectedListener {
    Context mContext;
    private Spinner spinPricingType, spinSalesType;
    ProgressDialog progressDialog;
    private TestDriveMapper testDriveMapper;
    String parentCode;
    String selectedSalesType;
    String locationCode;
    String interestedModelVariantCode;
    /**
     * Only ever set to true in the shown code, so the checkbox view is enabled once, on the first
     * quotation call that passes validation.
     */
    private boolean isEnableCheckBox;
    String selectedPricingType;
    IServerConnnectionResponseInterface resultInterfaceToGetPriceDetailsFromServer;

    /**
     * Position 0 in either spinner counts as no choice even if the stored string is non-empty. For
     * example, a leftover sales type with the spinner reset to 0 still fails. Sales type is
     * checked first, so at most one snackbar appears per call.
     */
    public boolean checkForCallingQuotation(){
        if (TextUtils.isEmpty(selectedSalesType) || (spinSalesType.getSelectedItemPosition() == 0)){
            ApplicationUtils.showSnackBar(mContext, "Please Select Sales Type." , Snackbar.LENGTH_SHORT).show();
            return false;
        }else if (TextUtils.isEmpty(selectedPricingType) || (spinPricingType.getSelectedItemPosition() == 0)){
            ApplicationUtils.showSnackBar(mContext, "Please Select Pricing Type." , Snackbar.LENGTH_SHORT).show();
            return false;
        }else{
            return true;
        }
    }

    private void getQuotationDetails() {
        if (ApplicationUtils.isInternetConnectionAvailable(QuotationCreationActivity.this)) {
            if (checkForCallingQuotation()) {
                if (!isEnableCheckBox){
                    isEnableCheckBox = true;
                    setEnableDisableCheckBoxView(isEnableCheckBox);
                }
                // The dialog cannot be cancelled, so the screen stays blocked until the response
                // handler or the catch below dismisses it.
                progressDialog.setMessage("Fetching Quotation Details...");
                progressDialog.setMax(1);
                progressDialog.setProgress(0);
                progressDialog.setCancelable(false);
                progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                if (progressDialog != null && !progressDialog.isShowing())
                    progressDialog.show();

                // The location, model variant and parent codes come from fields. The pricing and
                // sales types come from the current spinner selections.
                GetVehicleSchemePriceRequest request = testDriveMapper.setPriceDetailsRequest(locationCode, interestedModelVariantCode,parentCode, selectedPricingType,selectedSalesType);
                try {
                    // MPWMainActivity.IMEI_CODE is passed as the single argument to execute.
                    new ServerConnection<>(false, QuotationCreationActivity.this,
                            "https://api.dealer-gateway.example/dms_prod/preSales/getVehicleSchemePrice",
                            request, GetVehicleSchemePriceResponse.class, "POST",
                            "SERVICE_GET_PRICE_FOR_QUOTATION_CREATION_URL",
                            resultInterfaceToGetPriceDetailsFromServer).execute(MPWMainActivity.IMEI_CODE);
                } catch (Exception e) {
                    // The dialog is dismissed and isSyncAllRunning is cleared only if the dialog
                    // was showing when construction or execute threw.
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                        ApplicationConstants.isSyncAllRunning = false;
                    }
                    e.printStackTrace();
                    ApplicationUtils.showSnackBar(mContext, "Something wen't wrong\nPlease try again...", Snackbar.LENGTH_LONG).show();
                }
            }
        } else
            ApplicationUtils.showSnackBar(mContext, getResources().getString(R.string.no_internet_connection), Snackbar.LENGTH_SHORT).show();
    }
}
