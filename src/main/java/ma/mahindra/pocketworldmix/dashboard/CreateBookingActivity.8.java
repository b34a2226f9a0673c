package ma.mahindra.pocketworldmix.dashboard;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import java.util.ArrayList;

import ma.mahindra.pocketworldmix.R;
import ma.mahindra.pocketworldmix.beans.databasebeans.CodeDescriptionBean;
import ma.mahindra.pocketworldmix.beans.databasebeans.FollowUpDetails;
import ma.mahindra.pocketworldmix.beans.databasebeans.PinCodeBean;
import ma.mahindra.pocketworldmix.beans.ebookingbeans.BookingDetail;
import ma.mahindra.pocketworldmix.beans.ebookingbeans.CorporateDetail;
import ma.mahindra.pocketworldmix.beans.ebookingbeans.CreateBookingRequest;
import ma.mahindra.pocketworldmix.beans.ebookingbeans.CustomerDetail;
import ma.mahindra.pocketworldmix.beans.ebookingbeans.Exchangedetail;
import ma.mahindra.pocketworldmix.beans.ebookingbeans.FinanceDetail;
import ma.mahindra.pocketworldmix.beans.ebookingbeans.OrderDetail;
import ma.mahindra.pocketworldmix.beans.ebookingbeans.SchemeDetail;
import ma.mahindra.pocketworldmix.beans.quotationbeans.GetVehicleSchemePriceResponse;
import ma.mahindra.pocketworldmix.beans.quotationbeans.RSADetail;
import ma.mahindra.pocketworldmix.beans.quotationbeans.ShieldDetail;
import ma.mahindra.pocketworldmix.beans.reponsebeans.CreateBookingResponse;
import ma.mahindra.pocketworldmix.dialog.OTPDialog;
import ma.mahindra.pocketworldmix.interfaces.IServerConnnectionResponseInterface;
import ma.mahindra.pocketworldmix.queries.CallBackInterface;
import ma.mahindra.pocketworldmix.queries.MasterSyncQueries;
import ma.mahindra.pocketworldmix.utils.ServerConnection;

public class CreateBookingActivity extends AppCompatActivity implements View.OnClickListener, CallBackInterface,
        SeekBar.OnSeekBarChangeListener, AdapterView.OnItemSelectedListener, CompoundButton.OnCheckedChangeListener {
    private Context mContext;
    public CreateBookingRequest createBookingRequest;
    private FollowUpDetails followUpDetails;
    private PinCodeBean pinCodeBean;
    GetVehicleSchemePriceResponse getVehicleSchemePriceResponse;
    private MasterSyncQueries masterSyncQueries;
    ArrayList<CodeDescriptionBean> arrFinanceList;
    ArrayList<CodeDescriptionBean> arrFinanceBy;
    ArrayList<CodeDescriptionBean> arrInsuranceBy;
    ArrayList<CodeDescriptionBean> arrInsuranceType;
    ArrayList<CodeDescriptionBean> arrRegisterBy;
    ArrayList<CodeDescriptionBean> arrRegisterType;
    private BookingDetail bookingDetailForForm;
    private CustomerDetail customerDetailForForm;
    private OrderDetail orderDetailForForm;
    private FinanceDetail financeDetailForForm;
    private Exchangedetail exchangedetailForForm;
    private CorporateDetail corporateDetailForForm;
    private SchemeDetail schemeDetailForForm;
    String oldVehicleMake, oldVehicleModel;

    private EditText etCustomerName,etCustAddress1,etCustAddress2,etCustAddress3,etPinCode,etLandline,etMobile,etDeliveryLoc,etExDeliveryDate,etCommittedDeliveryDate;
    private EditText etInsuranceName,etOldVehicleYear,etOldCustName,etOldVehicleRegNo,etExchangeValue,etBookingAmt,etAmtReceived,etChequeDate,etCheque,etDrawnOn;
    private Spinner spinShieldPlan,spinRSAPlan,spRegistrationBy,spRegistrationType,spInsuranceBy,spInsuranceType;
    private TextView tvLoanAmt,tvEMI,tvDiscountScheme,tvCorporateBonus;
    private EditText etDownPayment,etTenure,etFinanceRate;
    private Spinner spFinanceBy;
    private Spinner etFinancer;

    private void setCustomerDetailForForm() {
        customerDetailForForm.setCustomerName(getStringFromView(etCustomerName,""));
        customerDetailForForm.setCustomerType(followUpDetails.getCustomerType());
        customerDetailForForm.setCorporateName("");
        customerDetailForForm.setCorporateType("");
        customerDetailForForm.setCorporateCode("");
        if(!followUpDetails.getCustomerType().equalsIgnoreCase("IND")){
            String copName=masterSyncQueries.getNameFromCodeForAll("MASTER_CORPORATE_DETAILS",
                    "corp_code_desc", "corp_code",followUpDetails.getCorpCode());
            customerDetailForForm.setCorporateName(copName);
            customerDetailForForm.setCorporateType(followUpDetails.getCorpType());
            customerDetailForForm.setCorporateCode(followUpDetails.getCorpCode());
        }
        customerDetailForForm.setCustomerAddress1(getStringFromView(etCustAddress1,""));
        customerDetailForForm.setAddress2(getStringFromView(etCustAddress2,""));
        customerDetailForForm.setAddress3(getStringFromView(etCustAddress3,""));
        customerDetailForForm.setPincode(getStringFromView(etPinCode,""));
        customerDetailForForm.setTehsil(pinCodeBean.getTehsilCode());
        customerDetailForForm.setDistrict(pinCodeBean.getDistrictCode());
        customerDetailForForm.setLandline(getStringFromView(etLandline,""));
        customerDetailForForm.setMobileno(getStringFromView(etMobile,""));
    }
    private void setOrderDetailForForm() {
        orderDetailForForm.setDeliveryLocation(getStringFromView(etDeliveryLoc,""));
        orderDetailForForm.setCustomerExpectedDeliveryDate(getStringFromView(etExDeliveryDate,""));
        orderDetailForForm.setCommitedDeliveryDate(getStringFromView(etCommittedDeliveryDate,""));
        orderDetailForForm.setRegistrationBy(arrRegisterBy.get(spRegistrationBy.getSelectedItemPosition()).getCode());
        orderDetailForForm.setRegistrationType(arrRegisterType.get(spRegistrationType.getSelectedItemPosition()).getCode());
        orderDetailForForm.setInsuranceBy(arrInsuranceBy.get(spInsuranceBy.getSelectedItemPosition()).getCode());
        orderDetailForForm.setInsuranceType(arrInsuranceType.get(spInsuranceType.getSelectedItemPosition()).getCode());
        orderDetailForForm.setInsurerName(getStringFromView(etInsuranceName,""));
        orderDetailForForm.setShieldType("");
        orderDetailForForm.setRSAType("");
        if(getVehicleSchemePriceResponse!=null && getVehicleSchemePriceResponse.getShieldDetails()!=null && getVehicleSchemePriceResponse.getShieldDetails().size()>0){
            if(spinShieldPlan.getAdapter()!=null && spinShieldPlan.getSelectedItemPosition()!=0)
                orderDetailForForm.setShieldType(getVehicleSchemePriceResponse.getShieldDetails().get(spinShieldPlan.getSelectedItemPosition()-1).getCHARGCD());
        }
        if(getVehicleSchemePriceResponse!=null && getVehicleSchemePriceResponse.getRSADetails()!=null && getVehicleSchemePriceResponse.getRSADetails().size()>0){
            if(spinRSAPlan.getAdapter()!=null && spinRSAPlan.getSelectedItemPosition()!=0)
                orderDetailForForm.setRSAType(getVehicleSchemePriceResponse.getRSADetails().get(spinRSAPlan.getSelectedItemPosition()-1).getCHARGCD());
        }
    }
    private void setExchangeDetailForForm() {
        exchangedetailForForm.setOldCustomerName(getStringFromView(etOldCustName,""));
        exchangedetailForForm.setModelYear(getStringFromView(etOldVehicleYear,""));
        exchangedetailForForm.setRegistrationNo(getStringFromView(etOldVehicleRegNo,""));
        exchangedetailForForm.setPriceOffered(getStringFromView(etExchangeValue,""));
        exchangedetailForForm.setOldVehMake(oldVehicleMake);
        exchangedetailForForm.setOldVehModel(oldVehicleModel);
    }
    private void setCorporateDetailForForm() {
        if(getVehicleSchemePriceResponse.getCorporateDetails()!=null && getVehicleSchemePriceResponse.getCorporateDetails().size()>0
                && !followUpDetails.getCustomerType().equalsIgnoreCase("IND")){
            corporateDetailForForm.setCorporatecategory(getVehicleSchemePriceResponse.getCorporateDetails().get(0).getSCHEMCD());
            corporateDetailForForm.setCorpSchmeAmount(getStringFromView(tvCorporateBonus,""));
        }
    }

    private void setSchemeDetailForForm() {
        if(getVehicleSchemePriceResponse.getSchemeDetails()!=null && getVehicleSchemePriceResponse.getSchemeDetails().size()>0){
            schemeDetailForForm.setConsumerSchemecode(getVehicleSchemePriceResponse.getSchemeDetails().get(0).getSCHEMCD());
            schemeDetailForForm.setSchemetype(getVehicleSchemePriceResponse.getSchemeDetails().get(0).getSCHEMTYPE());
            schemeDetailForForm.setAmount(getStringFromView(tvDiscountScheme,""));
        }
    }

    private void setFinanceDetailForForm() {
        financeDetailForForm.setDownPayment(getStringFromView(etDownPayment,""));
        financeDetailForForm.setTenure(getStringFromView(etTenure,""));
        financeDetailForForm.setLoanAmount(getStringFromView(tvLoanAmt,""));
        financeDetailForForm.setFinanceBy(arrFinanceBy.get(spFinanceBy.getSelectedItemPosition()).getCode());
        financeDetailForForm.setFinanceCompany(arrFinanceList.get(etFinancer.getSelectedItemPosition()).getCode());
        financeDetailForForm.setInterestRate(getStringFromView(etFinanceRate,""));
        financeDetailForForm.setExpectedEMI(getStringFromView(tvEMI,""));
    }

    private void setBookingDetailForForm() {
        bookingDetailForForm.setAmountReceived(getStringFromView(etAmtReceived,""));
        bookingDetailForForm.setBookingAmount(getStringFromView(etBookingAmt,""));
        bookingDetailForForm.setDate(getStringFromView(etChequeDate,""));
        bookingDetailForForm.setChequeDetails(getStringFromView(etCheque,""));
        bookingDetailForForm.setDrawnOn(getStringFromView(etDrawnOn,""));
    }
    private String getStringFromView(View element, String defaultValue) {
        if (element instanceof TextView) {
            TextView elementText = (TextView) element;
            if (!TextUtils.isEmpty(elementText.getText().toString()))
                return elementText.getText().toString();
            else
                return defaultValue;
        } else if (element instanceof EditText) {
            EditText elementText = (EditText) element;
            if (!TextUtils.isEmpty(elementText.getText().toString()))
                return elementText.getText().toString();
            else
                return defaultValue;
        } else {
            return defaultValue;
        }
    }

    private void showOTPConfirmationDialogForEbooking() {
        OTPDialog otpDialog = new OTPDialog();
        otpDialog.setCustomerNumber(getStringFromView(etMobile,""));
        otpDialog.setChangeName(getResources().getString(R.string.cancel));
        otpDialog.show(getSupportFragmentManager(), OTPDialog.class.getSimpleName());
        otpDialog.setOnOTPDialogDismiss(new OTPDialog.OnOTPDialogDismiss() {
            @Override
            public void onOTPDialogDismissed(String enteredOTP) {
                //hit e-booking Api
                sendCreateEBookingBeanToServer(createBookingRequest);
            }
        });
    }


    private void sendCreateEBookingBeanToServer(CreateBookingRequest createBookingRequest) {
        ServerConnection<CreateBookingRequest, CreateBookingResponse> serverConnection =
                new ServerConnection<CreateBookingRequest, CreateBookingResponse>(true, mContext, "https://booking-gateway.example/dms_prod/preSales/createBooking", createBookingRequest, CreateBookingResponse.class, "POST", "SERVICE_CREATE_E_BOOKING",createEBookingResponseInterface);
        serverConnection.execute(MPWMainActivity.IMEI_CODE);
    }

    IServerConnnectionResponseInterface createEBookingResponseInterface;
}
