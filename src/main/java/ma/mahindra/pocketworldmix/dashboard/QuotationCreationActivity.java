/*
 * Holds the state of a vehicle quotation form and the callbacks that fill it. A local query
 * callback parses a JSON record of dealer and sales agent details into string fields. The pricing
 * response handler binds the returned scheme prices to the form, copying earlier data first when
 * existStatus is "Y". The creation response handler does three things in order: it replaces the
 * previous PDF with one named after the new reference number, shows a success message, and saves
 * the form bean to the database under that number. All handlers share the activity's fields, so
 * existStatus and fileURL must be set before the server replies.
 */
package ma.mahindra.pocketworldmix.dashboard;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;

import com.google.android.material.snackbar.Snackbar;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import ma.mahindra.pocketworldmix.adapters.otfadapters.MasterClassTypeBeanArrayAdapter;
import ma.mahindra.pocketworldmix.beans.databasebeans.CodeDescriptionBean;
import ma.mahindra.pocketworldmix.beans.databasebeans.FlatEnquiryBean;
import ma.mahindra.pocketworldmix.beans.databasebeans.FollowUpDetails;
import ma.mahindra.pocketworldmix.beans.mapperbeans.TestDriveMapper;
import ma.mahindra.pocketworldmix.beans.quotationbeans.CreateQuotationFormBean;
import ma.mahindra.pocketworldmix.beans.quotationbeans.GetQuotationdetailBean;
import ma.mahindra.pocketworldmix.beans.quotationbeans.GetVehicleSchemePriceResponse;
import ma.mahindra.pocketworldmix.beans.quotationbeans.OtherCharge;
import ma.mahindra.pocketworldmix.beans.quotationbeans.Tax;
import ma.mahindra.pocketworldmix.beans.reponsebeans.CreateQuotationResponse;
import ma.mahindra.pocketworldmix.interfaces.IServerConnnectionResponseInterface;
import ma.mahindra.pocketworldmix.mastersync.ModelVarientBean;
import ma.mahindra.pocketworldmix.queries.CUDCallBackInterface;
import ma.mahindra.pocketworldmix.queries.CallBackInterface;
import ma.mahindra.pocketworldmix.queries.EnquiryQueries;
import ma.mahindra.pocketworldmix.queries.MasterSyncQueries;
import ma.mahindra.pocketworldmix.utils.ApplicationConstants;
import ma.mahindra.pocketworldmix.utils.ApplicationUtils;
import ma.mahindra.pocketworldmix.utils.FileUtils;
import ma.mahindra.pocketworldmix.utils.MPWSharedPref;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * Quotation creation screen: holds the quotation form, the dealer and sales agent details,
 * and the server response handlers for quotation creation and vehicle scheme pricing.
 */
public class QuotationCreationActivity extends AppCompatActivity implements
		View.OnClickListener,
		CompoundButton.OnCheckedChangeListener,
        CallBackInterface, AdapterView.OnItemSelectedListener {
	private LinearLayout layoutCorporateSpin;
	private TextView txtEnquiryNumber,
			txtCustomerName,
			txtModelName,
			txtVariantName,
			txtShowroomPrice,
			txtTax,
			txtTaxValue,
			txtEMI,
			txtDownPayment,
			txtDiscount,
			tvQuotCalculateBtn;
	private Spinner spFinancer, spInsurer;
	private MasterClassTypeBeanArrayAdapter adpFinanceList;
	private MasterClassTypeBeanArrayAdapter adpInsuranceList;
	private ArrayList<CodeDescriptionBean> arrFinanceList, arrInsuranceList;
	private MasterSyncQueries masterSyncQueries;
	private String enquiryID,
			enquirySegment,
			enquiryType;
	private String finacerName, insurerName;
	private String mSeatingCapacity;
	private GetQuotationdetailBean quotationdetailBean;
	private EnquiryQueries<FlatEnquiryBean> enquiryQueries;
 	private FollowUpDetails followUpDetails;
	private MPWSharedPref mpwSharedPref;
	private EditText etOdDisc,
			etOtherIncidentalCharges,
			edtHandlingCharges,
			edtRegistration,
			edtHighSecurePlate,
			edtVIPPlate,
			edtRoadTax,
			etOtherLocalTax,
			edtFastTag,
			edtAmcValue,
			edtFinanciar,
			edtIncidentalCharges,
			edtAccesories,
			edt_comp_insurance,
			edtZeroDep,
			edtLoanAmount,
			edtTenure,
			edtFinanciarRate,
			edtInsurance,
			edt_oem,
			edtDealerDiscount,
			edtExchangeValue,
			edtEkValue;
	private TextView edtScheme, edtExchangeBonus, edtLoyaltyBonus, edtCorporateBonus;
	private CheckBox chkScheme, chkExchangeBonus, chkLoyaltyBonus, chkCorporateBonus, chkDealerDiscount;
	private TextView tvPCF;
	public CreateQuotationFormBean createQuotationFormBean;
	private String existStatus;
	private LinearLayout layout_oem;
	private LinearLayout layout_epc;
	private TextView txt_epc;
	private TextView txt_gstontcs ;
	private TextView txtAddOnTotal;
	private TextView txt_quotation_total;

	private Spinner spinSalesType, spinPricingType, spinSeatCapacity, spinCorporate, spinModelColor, spinVariant;
	private Spinner spinRSAPlan, spinShieldPlan;
	private AppCompatButton rl_viewPDF, rlCreateQuot;
	private TextView txtSellingPriceDiscount, txtCorporateBonus;
	private TextView txtRSAPlan, txtShieldPlan;
	private CheckBox checkOem;
	private TextView txtOnRoadPrice;
	private TextView txtVehicleInvoicePrice;
	private TextView txtSellingPrice;
	/**
	 * Fixed type codes for the add-on charge kinds; being final, they keep the same values for the
	 * life of the activity.
	 */
	private final int TYPE_SHIELD = 43, TYPE_RSA = 52, TYPE_ACCESSORIES = 7, TYPE_PCM = 11, TYPE_AMC = 22, TYPE_OCI = 33;

	String selectedSalesType = "", selectedPricingType = "";
	private ArrayList<CodeDescriptionBean> masterSalesTypeArraylist, masterPricingTypeArraylist, seatingCapacityBeans,
			corporateBonusArrayListNew, shieldDetailArrayListNew, rsaDetailArrayListNew, masterColorCodeBeanArrayList;
	private ArrayList<OtherCharge> otherChargeArrayList;
	private ArrayList<Tax> taxArrayList;
	private String pcmFeeValue;
	private ArrayList<ModelVarientBean> masterModelGroupVariantBeanArrayList;

	private CheckBox cbPCF ;
	private TextView tvLabelTCS,txtPercentileTCS;
	
	/**
	 * Every field here starts as an empty string except oldVehicleMake, which stays null until
	 * assigned.
	 */
	String locationCode = "", parentCode = "", modelCode = "", serverEnquiryID = "", interestedModelVariantCode = "",
			interestedModelVariant = "", custName = "", oldVehicleMake;
	/**
	 * isVariantTouch starts false; pageNumber is a boxed Integer that starts at 0.
	 */
	boolean isVariantTouch = false;
	Integer pageNumber = 0;
	/**
	 * The row id passed in is ignored, so the same snackbar appears for any id the save reports.
	 */
	CUDCallBackInterface cudCallBackInterfaceSaveQuotation = new CUDCallBackInterface() {
		@Override
		public void rowID(long id) {
			ApplicationUtils.showSnackBar(mContext, "Quotation Details Updated", Snackbar.LENGTH_SHORT).show();
		}
	};

	private TestDriveMapper testDriveMapper = new TestDriveMapper();
	/**
	 * Starts false, so anything gated on it stays disabled until it is set elsewhere.
	 */
	private boolean isEnableCheckBox = false;

	Context mContext;

	GetVehicleSchemePriceResponse getVehicleSchemePriceResponse;
	/**
	 * The agent fields stay empty until KVPairBeanCallBackInterface fills them; tcsPercent
	 * defaults to "0" rather than empty.
	 */
	private String dealer_sales_agent_name = "", dealer_sales_agent_desg = "", dealer_sales_agent_cno = "", dealer_sales_agent_eid = "", tcsPercent = "0";
	private String DealerCode = "",Location= "",dealer_sales_agent_empcode = "";

	/**
	 * Reads only the first record of the result as a JSON object and copies each key into its
	 * field only when the key is present. A missing key leaves the field at its earlier value.
	 */
	CallBackInterface<String> KVPairBeanCallBackInterface = new CallBackInterface<String>() {
		@Override
		public void readList(List<String> list) {
			if(list != null) {
				// The cast requires the query to deliver an ArrayList; any other List type would
				// throw here.
				ArrayList<String> records = (ArrayList<String>) list;
				if(!records.isEmpty()){
					String jsonString = records.get(0);
					// An empty string is skipped, because parsing it would throw JSONException.
					if(!jsonString.isEmpty()) {
						try {
							JSONObject jObject = new JSONObject(jsonString);
							if(jObject.has("DSCName"))
								dealer_sales_agent_name = jObject.getString("DSCName");
							if(jObject.has("DSCDesignation"))
								dealer_sales_agent_desg = jObject.getString("DSCDesignation");
							if(jObject.has("contactNumber"))
								dealer_sales_agent_cno = jObject.getString("contactNumber");
							if(jObject.has("email"))
								dealer_sales_agent_eid = jObject.getString("email");
							if(jObject.has("parentcode"))
								DealerCode = jObject.getString("parentcode");
							if(jObject.has("parentName"))
								DealerName = jObject.getString("parentName");
							// Location is set only when both keys exist and joins them with one
							// space, so code "L01" and name "Pune" give "L01 Pune".
							if(jObject.has("locationCode") && jObject.has("locationName"))
								Location = jObject.getString("locationCode")+" "+jObject.getString("locationName");
							if(jObject.has("DMSEMPCode"))
								dealer_sales_agent_empcode = jObject.getString("DMSEMPCode");
						}catch (JSONException e){
							// The exception is only logged, so fields parsed before the failing
							// key keep their new values and the later ones keep their defaults.
							e.printStackTrace();
						}
					}
				}
			}
		}
	};

	ProgressDialog progressDialog;

	private String varientColor = "";
	private String fileURL = "";
	/**
	 * Unlike the other dealer strings, this one starts null and stays null if the record has no
	 * "parentName".
	 */
	private String DealerName;
	String pdfFileName;

	/**
	 * Handles the create-quotation reply. A null list means the request failed, and the supplied
	 * message is shown. Otherwise only the first element is read.
	 */
	IServerConnnectionResponseInterface createQuotationResponseInterface = new IServerConnnectionResponseInterface() {
		@Override
		public void getServerResponse(ArrayList list, String message) {
			if (list != null) {
				CreateQuotationResponse response = (CreateQuotationResponse) list.get(0);
				// Only "1" and "0" are treated as known results; any other value of isSuccessful
				// falls through to the generic error snackbar.
				if (response != null && response.getIsSuccessful().equalsIgnoreCase("1")) {
					// Remove the previously generated PDF before creating the new one
					if (new File(fileURL).exists()) {
						new File(fileURL).delete();
					}
					if (response.getQuotRefNo() != null) {
						// The new PDF path is the app's "Quotation" folder plus the reference
						// number plus ".pdf"; reference "Q123" gives a file named Q123.pdf.
						createPdf(FileUtils.getAppPath(mContext, "Quotation") + response.getQuotRefNo() + ".pdf",
								response.getQuotRefNo(), false);
						// The message is shown only after createPdf returns, and the database save
						// comes last with the same reference number.
						showSuccessMessage(response.getQuotRefNo());
						saveQuotationFormBeanToDatabase(response.getQuotRefNo());
					} else {
						// The same success-message routine is reused to display this failure text.
						showSuccessMessage("Quotation ID not generated.Please try again.");
					}
				} else if (response != null && response.getIsSuccessful().equalsIgnoreCase("0")) {
					ApplicationUtils.showSnackBar(mContext, response.getMessage(), Snackbar.LENGTH_SHORT).show();
				} else {
					ApplicationUtils.showSnackBar(mContext, "Something went wrong.Please try again.", Snackbar.LENGTH_SHORT).show();
				}
			} else {
				ApplicationUtils.showSnackBar(mContext, message, Snackbar.LENGTH_SHORT).show();
			}
		}
	};

	/**
	 * Boxed Float amounts that all start at 0.0F, so they are non-null before any price data is
	 * bound.
	 */
	private Float shieldAmnt = 0.0F, RSAAmnt = 0.0F, accessoriesAmnt = 0.0F, pcmAmnt = 0.0F, amcAmnt = 0.0F, ociAmnt = 0.0F;

	/**
	 * Handles the vehicle scheme price reply and dismisses the progress dialog on both the null
	 * and non-null paths. It assumes existStatus is non-null by the time the reply arrives.
	 */
	IServerConnnectionResponseInterface resultInterfaceToGetPriceDetailsFromServer = new IServerConnnectionResponseInterface() {
		@Override
		public void getServerResponse(ArrayList list, String message) {
			if (list != null) {
				if (progressDialog != null && progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
				// An empty list is treated as a failure and shows the server message in a long
				// snackbar.
				if (list.size() > 0) {
					getVehicleSchemePriceResponse = (GetVehicleSchemePriceResponse) list.get(0);
					if (getVehicleSchemePriceResponse != null
							&& getVehicleSchemePriceResponse.getIsSuccessful().equalsIgnoreCase("1")) {
						if (existStatus.equalsIgnoreCase("Y")) {
							// setCopyData runs before bindDataNew so the copied quotation values
							// are in place when the prices are bound.
							setCopyData(getVehicleSchemePriceResponse);
							bindDataNew(getVehicleSchemePriceResponse);
						} else {
							bindDataNew(getVehicleSchemePriceResponse);
						}
					} else if (getVehicleSchemePriceResponse != null
							&& getVehicleSchemePriceResponse.getIsSuccessful().equalsIgnoreCase("0")) {
						// On "0" the response's own message is shown; any other value of
						// isSuccessful shows nothing.
						ApplicationUtils.showSnackBar(QuotationCreationActivity.this,
								getVehicleSchemePriceResponse.getMessage().toString(), Snackbar.LENGTH_SHORT).show();
					}
				} else {
					ApplicationUtils.showSnackBar(QuotationCreationActivity.this, message, Snackbar.LENGTH_LONG).show();
				}
			} else {
				if (progressDialog != null && progressDialog.isShowing()) {
					progressDialog.dismiss();
					// The sync-running flag is cleared only when a dialog was actually showing at
					// the time of failure.
					ApplicationConstants.isSyncAllRunning = false;
				}
				ApplicationUtils.showSnackBar(QuotationCreationActivity.this, message, Snackbar.LENGTH_LONG).show();
			}
		}
	};

	/**
	 * These price strings start empty instead of null.
	 */
	private String sellPrice = "", pcmWithoutTax = "", pcmTaxPerCent = "", pcmTaxAmount = "";

}
