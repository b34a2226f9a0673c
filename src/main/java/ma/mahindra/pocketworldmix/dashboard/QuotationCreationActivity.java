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

import android.Manifest;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.widget.Toast;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Chunk;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Font;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.BaseFont;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfWriter;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Iterator;
import java.util.Locale;
import ma.mahindra.pocketworldmix.R;
import ma.mahindra.pocketworldmix.adapters.enquiryadapters.InterestedModelArrayAdapter;
import ma.mahindra.pocketworldmix.beans.quotationbeans.CorporateDetail;
import ma.mahindra.pocketworldmix.beans.quotationbeans.ExchangeLoyaltyDetail;
import ma.mahindra.pocketworldmix.beans.quotationbeans.GetVehicleSchemePriceRequest;
import ma.mahindra.pocketworldmix.beans.quotationbeans.RSADetail;
import ma.mahindra.pocketworldmix.beans.quotationbeans.ShieldDetail;
import ma.mahindra.pocketworldmix.mastersync.ExchangeMakeModelDetails;
import ma.mahindra.pocketworldmix.queries.BackgroundQueries;
import ma.mahindra.pocketworldmix.queries.BackgroundQueriesForCUD;
import ma.mahindra.pocketworldmix.utils.LogUtils;
import ma.mahindra.pocketworldmix.utils.PDFEventListener;
import ma.mahindra.pocketworldmix.utils.SalesGenieDateUtils;
import ma.mahindra.pocketworldmix.utils.ServerConnection;
import org.jetbrains.annotations.Nullable;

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

    /**
     * Fills the Purple Club fee fields only when the saved fee including tax is non-null,
     * non-empty, and not "NA" or "0.0", compared without case. A text such as "0" or "0.00" still
     * passes, so a zero fee in another format is copied.
     */
    private void setCopyData(GetVehicleSchemePriceResponse getVehicleSchemePriceResponse){
        if(quotationdetailBean.getPurpleClubMembershipFeeIncTax()!=null && !quotationdetailBean.getPurpleClubMembershipFeeIncTax().isEmpty()
                && !quotationdetailBean.getPurpleClubMembershipFeeIncTax().equalsIgnoreCase("NA")
                && !quotationdetailBean.getPurpleClubMembershipFeeIncTax().equalsIgnoreCase("0.0")){

            getVehicleSchemePriceResponse.setPurpleClubMembershipFeeTaxAmount(quotationdetailBean.getPurpleClubMembershipFeeTaxAmount());
            getVehicleSchemePriceResponse.setPurpleClubMembershipFee(quotationdetailBean.getPurpleClubMembershipFee());
            getVehicleSchemePriceResponse.setPurpleClubMembershipFeePercent(quotationdetailBean.getPurpleClubMembershipFeeTaxPercent());
            getVehicleSchemePriceResponse.setPurpleClubMembershipFeeIncTax(quotationdetailBean.getPurpleClubMembershipFeeIncTax());
        }

        // Each charge in the new response whose CHARGTYPE is one of the listed codes is replaced,
        // in place, by the saved charge of the same type. The inner loops never break, so the last
        // saved match wins. Example: response [ACC, INS] with saved [INS a, ACC b, INS c] becomes
        // [b, c]. Response charges with no saved match, or with an unlisted type, keep their
        // fetched values.
        if(getVehicleSchemePriceResponse.getOtherCharges()!=null && getVehicleSchemePriceResponse.getOtherCharges().size()>0){
            for(int m=0;m<getVehicleSchemePriceResponse.getOtherCharges().size();m++){
                // Each replacement puts in a charge of the same type, so the later type checks for
                // this slot still fail and a slot is replaced for only one type. Both lists and
                // every CHARGTYPE must be non-null, or these calls throw.
                if(getVehicleSchemePriceResponse.getOtherCharges().get(m).getCHARGTYPE().equalsIgnoreCase("ACC")){
                    for(int n=0;n<quotationdetailBean.getOtherCharges().size();n++){
                        if(quotationdetailBean.getOtherCharges().get(n).getCHARGTYPE().equalsIgnoreCase("ACC")){
                            getVehicleSchemePriceResponse.getOtherCharges().set(m,quotationdetailBean.getOtherCharges().get(n));
                        }
                    }

                }

                if(getVehicleSchemePriceResponse.getOtherCharges().get(m).getCHARGTYPE().equalsIgnoreCase("AMC")){
                    for(int n=0;n<quotationdetailBean.getOtherCharges().size();n++){
                        if(quotationdetailBean.getOtherCharges().get(n).getCHARGTYPE().equalsIgnoreCase("AMC")){
                            getVehicleSchemePriceResponse.getOtherCharges().set(m,quotationdetailBean.getOtherCharges().get(n));
                        }
                    }
                }

                if(getVehicleSchemePriceResponse.getOtherCharges().get(m).getCHARGTYPE().equalsIgnoreCase("RG")){
                    for(int n=0;n<quotationdetailBean.getOtherCharges().size();n++){
                        if(quotationdetailBean.getOtherCharges().get(n).getCHARGTYPE().equalsIgnoreCase("RG")){
                            getVehicleSchemePriceResponse.getOtherCharges().set(m,quotationdetailBean.getOtherCharges().get(n));
                        }
                    }
                }

                if(getVehicleSchemePriceResponse.getOtherCharges().get(m).getCHARGTYPE().equalsIgnoreCase("HSNP")){
                    for(int n=0;n<quotationdetailBean.getOtherCharges().size();n++){
                        if(quotationdetailBean.getOtherCharges().get(n).getCHARGTYPE().equalsIgnoreCase("HSNP")){
                            getVehicleSchemePriceResponse.getOtherCharges().set(m,quotationdetailBean.getOtherCharges().get(n));
                        }
                    }
                }

                if(getVehicleSchemePriceResponse.getOtherCharges().get(m).getCHARGTYPE().equalsIgnoreCase("FT")){
                    for(int n=0;n<quotationdetailBean.getOtherCharges().size();n++){
                        if(quotationdetailBean.getOtherCharges().get(n).getCHARGTYPE().equalsIgnoreCase("FT")){
                            getVehicleSchemePriceResponse.getOtherCharges().set(m,quotationdetailBean.getOtherCharges().get(n));
                        }
                    }
                }

                if(getVehicleSchemePriceResponse.getOtherCharges().get(m).getCHARGTYPE().equalsIgnoreCase("RT")){
                    for(int n=0;n<quotationdetailBean.getOtherCharges().size();n++){
                        if(quotationdetailBean.getOtherCharges().get(n).getCHARGTYPE().equalsIgnoreCase("RT")){
                            getVehicleSchemePriceResponse.getOtherCharges().set(m,quotationdetailBean.getOtherCharges().get(n));
                        }
                    }
                }

                if(getVehicleSchemePriceResponse.getOtherCharges().get(m).getCHARGTYPE().equalsIgnoreCase("INS")){
                    for(int n=0;n<quotationdetailBean.getOtherCharges().size();n++){
                        if(quotationdetailBean.getOtherCharges().get(n).getCHARGTYPE().equalsIgnoreCase("INS")){
                            getVehicleSchemePriceResponse.getOtherCharges().set(m,quotationdetailBean.getOtherCharges().get(n));
                        }
                    }
                }

                if(getVehicleSchemePriceResponse.getOtherCharges().get(m).getCHARGTYPE().equalsIgnoreCase("ZDEP")){
                    for(int n=0;n<quotationdetailBean.getOtherCharges().size();n++){
                        if(quotationdetailBean.getOtherCharges().get(n).getCHARGTYPE().equalsIgnoreCase("ZDEP")){
                            getVehicleSchemePriceResponse.getOtherCharges().set(m,quotationdetailBean.getOtherCharges().get(n));
                        }
                    }
                }

                if(getVehicleSchemePriceResponse.getOtherCharges().get(m).getCHARGTYPE().equalsIgnoreCase("IC")){
                    for(int n=0;n<quotationdetailBean.getOtherCharges().size();n++){
                        if(quotationdetailBean.getOtherCharges().get(n).getCHARGTYPE().equalsIgnoreCase("IC")){
                            getVehicleSchemePriceResponse.getOtherCharges().set(m,quotationdetailBean.getOtherCharges().get(n));
                        }
                    }
                }

                if(getVehicleSchemePriceResponse.getOtherCharges().get(m).getCHARGTYPE().equalsIgnoreCase("OCI")){
                    for(int n=0;n<quotationdetailBean.getOtherCharges().size();n++){
                        if(quotationdetailBean.getOtherCharges().get(n).getCHARGTYPE().equalsIgnoreCase("OCI")){
                            getVehicleSchemePriceResponse.getOtherCharges().set(m,quotationdetailBean.getOtherCharges().get(n));
                        }
                    }
                }

                if(getVehicleSchemePriceResponse.getOtherCharges().get(m).getCHARGTYPE().equalsIgnoreCase("OLT")){
                    for(int n=0;n<quotationdetailBean.getOtherCharges().size();n++){
                        if(quotationdetailBean.getOtherCharges().get(n).getCHARGTYPE().equalsIgnoreCase("OLT")){
                            getVehicleSchemePriceResponse.getOtherCharges().set(m,quotationdetailBean.getOtherCharges().get(n));
                        }
                    }
                }

                if(getVehicleSchemePriceResponse.getOtherCharges().get(m).getCHARGTYPE().equalsIgnoreCase("ODD")){
                    for(int n=0;n<quotationdetailBean.getOtherCharges().size();n++){
                        if(quotationdetailBean.getOtherCharges().get(n).getCHARGTYPE().equalsIgnoreCase("ODD")){
                            getVehicleSchemePriceResponse.getOtherCharges().set(m,quotationdetailBean.getOtherCharges().get(n));
                        }
                    }
                }

                if(getVehicleSchemePriceResponse.getOtherCharges().get(m).getCHARGTYPE().equalsIgnoreCase("CHI")){
                    for(int n=0;n<quotationdetailBean.getOtherCharges().size();n++){
                        if(quotationdetailBean.getOtherCharges().get(n).getCHARGTYPE().equalsIgnoreCase("CHI")){
                            getVehicleSchemePriceResponse.getOtherCharges().set(m,quotationdetailBean.getOtherCharges().get(n));
                        }
                    }
                }
            }
        }

        // Gets the same response object, with its charge list changed in place rather than copied.
        bindDataNew(getVehicleSchemePriceResponse);
    }

    /**
     * Rounds by formatting to two decimals and parsing back, so 3.14159f becomes "3.14" and then
     * 3.14f. The result is still a float, so it holds only the nearest float to the two-decimal
     * value.
     */
    public static float roundOffTo2DecPlaces(float val)
    {
        // Fixed locale so the formatted text always uses '.' and parses back
        return Float.parseFloat(String.format(Locale.US, "%.2f", val));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_create_quotation);
        mContext=QuotationCreationActivity.this;
        // The form bean and both lists are created fresh on every onCreate, so a recreated
        // activity starts with an empty form.
        createQuotationFormBean=new CreateQuotationFormBean();

        taxArrayList=new ArrayList<>();
        otherChargeArrayList=new ArrayList<>();
        mpwSharedPref = new MPWSharedPref(mContext);

        Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getResources().getString(R.string.text_quotation));
        // Relies on the colour resource being stored as a hex string that Color.parseColor
        // accepts. Otherwise parseColor throws here.
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(getString(R.color.colorAccent))));

        // setStatusBarColor exists only from API 21, so it is only called when
        // ApplicationUtils.isAndroid5 reports that level.
        if (ApplicationUtils.isAndroid5()) {
            getWindow().setStatusBarColor(Color.parseColor(getString(R.color.colorAccent)));
            getWindow().setStatusBarColor(Color.parseColor(getString(R.color.colorAccent)));
        }

        Intent intent=getIntent();
        Bundle bundle=intent.getExtras();
        // The launching intent must carry extras holding a "bundle_values" bundle. If either is
        // missing, the following getString calls throw.
        Bundle bg=bundle.getBundle("bundle_values");

        locationCode=bg.getString("LOCATION_CODE");
        parentCode=bg.getString("PARENT_CODE");
        modelCode=bg.getString("MODEL_CODE");
        serverEnquiryID=bg.getString("ENQUIRY_SERVER_ID");
        interestedModelVariant=bg.getString("MODEL_VARIANT");
        enquiryID=bg.getString("enquiryID");
        enquiryType=bg.getString("enquiryType");
        existStatus=bg.getString("EXIST_STATUS");
        finacerName=bg.getString("FINANCERNAME");
        insurerName=bg.getString("INSURERNAME");
        // Unlike the other values, the quotation details are read from the intent's top-level
        // extras, not from the nested bundle.
        quotationdetailBean= (GetQuotationdetailBean) getIntent().getSerializableExtra("QuotationDetails");

        int permission = ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int permission1 = ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);

        // The request is made only when both storage permissions are denied. If either is already
        // granted, nothing is asked. Request code 77 identifies this request in the result
        // callback.
        if (permission != PackageManager.PERMISSION_GRANTED && permission1 != PackageManager.PERMISSION_GRANTED) {
            // We don't have permission so prompt the user
            ActivityCompat.requestPermissions(
                    this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE},77
            );
        }

        // The variant code is keyed by the server enquiry ID read just above, so that ID must be
        // read first.
        interestedModelVariantCode=new EnquiryQueries<>(mContext).getVariantCodeForQuotation(serverEnquiryID);
        custName=bg.getString("CUST_NAME");
        // initViews runs before the two background reads are started, so the views their callbacks
        // fill are already in place when results arrive.
        initViews();
        readFollowUpDetail();
        getProfile();

        setEnableDisableCheckBoxView(isEnableCheckBox);
    }

    /**
     * Runs "read_follow_up_details" on APP_FOLLOWUP_TABLE with enquiryID as the only argument, and
     * delivers the result to this activity's CallBackInterface.
     */
    private void readFollowUpDetail(){
        new BackgroundQueries<>(mContext,"read_follow_up_details","APP_FOLLOWUP_TABLE",this)
                .execute(new String[]{enquiryID});
    }

    /**
     * Get Executive profile from DB
     */
    private void getProfile() {
        // Uses the application context rather than the activity, and reads the "mpw_dsc_profile"
        // key from APP_KVPAIR_TABLE. The result goes to KVPairBeanCallBackInterface, not to this
        // activity.
        new BackgroundQueries<>(getApplicationContext(),
                "read", "APP_KVPAIR_TABLE", KVPairBeanCallBackInterface)
                .execute(new String[]{"mpw_dsc_profile"});
    }

  /**
   * Runs every findViewById in this class, so it must be called after the content view is set.
   * Master lists are loaded first because the adapters and the default selections below index into
   * them.
   */
  private void initViews() {
    progressDialog = new ProgressDialog(this);
    masterSyncQueries = new MasterSyncQueries(this);
    enquiryQueries = new EnquiryQueries<>(mContext);
    // Loaded once per call. The sales and pricing lists need at least two entries each, because
    // entry 1 is read directly as the default.
    masterSalesTypeArraylist = masterSyncQueries.getSalesTypeBean();
    masterPricingTypeArraylist = masterSyncQueries.getPricingTypeBean();
    arrFinanceList = masterSyncQueries.getFinancerList();
    arrInsuranceList = masterSyncQueries.getInsuranceList();

    layout_epc = (LinearLayout) findViewById(R.id.layout_epc);
    txt_epc = (TextView) findViewById(R.id.txt_epc);

    txtCustomerName = (TextView) findViewById(R.id.txt_customer_name);
    txtModelName = (TextView) findViewById(R.id.txt_model_selection);
    txtEnquiryNumber = (TextView) findViewById(R.id.txt_enquiry_no);
    txtVariantName = (TextView) findViewById(R.id.txt_model_variant);
    txt_gstontcs = (TextView) findViewById(R.id.txt_gstontcs);

    txt_quotation_total = (TextView) findViewById(R.id.txt_quotation_total);

    txtCorporateBonus = (TextView) findViewById(R.id.txt_corporate_bonus);
    layoutCorporateSpin = (LinearLayout) findViewById(R.id.layout_corporate_spin);

    txtShowroomPrice = (TextView) findViewById(R.id.txt_showroom_price);
    txtSellingPrice = (TextView) findViewById(R.id.txt_selling_price);
    txtSellingPriceDiscount = (TextView) findViewById(R.id.txt_selling_price_discount);
    txtTax = (TextView) findViewById(R.id.txt_tax);
    txtTaxValue = (TextView) findViewById(R.id.txt_tax_value);
    // The tax value view starts hidden; nothing in initViews shows it again.
    txtTaxValue.setVisibility(View.GONE);
    txtVehicleInvoicePrice = (TextView) findViewById(R.id.txt_vehicle_invoice_price);
    txtDiscount = (TextView) findViewById(R.id.txt_discount);
    txtShieldPlan = (TextView) findViewById(R.id.txt_shield_plan_value);
    txtRSAPlan = (TextView) findViewById(R.id.txt_rsa_plan_value);
    txtAddOnTotal = (TextView) findViewById(R.id.txt_add_on_total);
    txtPercentileTCS = (TextView) findViewById(R.id.txt_percentile);
    txtOnRoadPrice = (TextView) findViewById(R.id.txt_on_road_price);
    txtDownPayment = (TextView) findViewById(R.id.txt_down_payment);
    txtEMI = (TextView) findViewById(R.id.txt_emi);
    rl_viewPDF = (AppCompatButton) findViewById(R.id.btn_viewPDF);
    rl_viewPDF.setOnClickListener(this);

    edtDealerDiscount = (EditText) findViewById(R.id.edt_dealer_discount);
    edtCorporateBonus = (TextView) findViewById(R.id.edt_corporate_bonus);
    edtExchangeBonus = (TextView) findViewById(R.id.edt_exchange_bonus);
    edtScheme = (TextView) findViewById(R.id.edt_scheme);
    edtLoyaltyBonus = (TextView) findViewById(R.id.edt_loyalty_bonus);
    edtAccesories = (EditText) findViewById(R.id.edt_accessories);
    edtRegistration = (EditText) findViewById(R.id.edt_registration);
    edtHighSecurePlate = (EditText) findViewById(R.id.edt_high_secure_plate);
    edtFastTag = (EditText) findViewById(R.id.edt_fast_tag);
    edtVIPPlate = (EditText) findViewById(R.id.edt_vip_plate);
    edtZeroDep = (EditText) findViewById(R.id.edt_zero_dep);
    edtRoadTax = (EditText) findViewById(R.id.edt_road_tax);
    edtInsurance = (EditText) findViewById(R.id.edt_insurance);
    edtHandlingCharges = (EditText) findViewById(R.id.edt_handling_charges);
    edtIncidentalCharges = (EditText) findViewById(R.id.edt_incidental_charges);

    edtExchangeValue = (EditText) findViewById(R.id.edt_exchange_value);
    edtFinanciar = (EditText) findViewById(R.id.input_financiar);
    edtFinanciarRate = (EditText) findViewById(R.id.edt_financiar_rate);
    edtTenure = (EditText) findViewById(R.id.edt_tenure);
    edtLoanAmount = (EditText) findViewById(R.id.edt_loan_amount);
    edt_oem = (EditText) findViewById(R.id.edt_oem);
    edt_comp_insurance = (EditText) findViewById(R.id.edt_comp_insurance);
    etOtherIncidentalCharges = (EditText) findViewById(R.id.etOtherIncidentalCharges);
    etOtherLocalTax = (EditText) findViewById(R.id.etOtherLocalTax);
    etOdDisc = (EditText) findViewById(R.id.etOdDisc);
    edtAmcValue = (EditText) findViewById(R.id.edtAmcValue);
    tvLabelTCS = (TextView) findViewById(R.id.tvLabelTCS);

    spinPricingType = (Spinner) findViewById(R.id.spin_pricing_type);
    spinSalesType = (Spinner) findViewById(R.id.spin_sales_type);
    spinShieldPlan = (Spinner) findViewById(R.id.spin_shield_plan);
    spinRSAPlan = (Spinner) findViewById(R.id.spin_rsa_plan);
    spinCorporate = (Spinner) findViewById(R.id.spin_corporate);

    chkDealerDiscount = (CheckBox) findViewById(R.id.check_dealer_discount);
    chkCorporateBonus = (CheckBox) findViewById(R.id.check_corporate_bonus);
    chkExchangeBonus = (CheckBox) findViewById(R.id.check_exchange_bonus);
    chkScheme = (CheckBox) findViewById(R.id.check_scheme);
    chkLoyaltyBonus = (CheckBox) findViewById(R.id.check_loyalty_bonus);
    checkOem = findViewById(R.id.check_oem);
    cbPCF = findViewById(R.id.cbPCF);
    tvPCF = findViewById(R.id.tvPCF);

    // These three spinners, together with the financer and insurer spinners below, report to this
    // activity's own onItemSelected.
    spinVariant = (Spinner) findViewById(R.id.spin_variant);
    spinVariant.setOnItemSelectedListener(this);
    spinSeatCapacity = (Spinner) findViewById(R.id.spin_seat_capacity);
    spinSeatCapacity.setOnItemSelectedListener(this);
    spinModelColor = (Spinner) findViewById(R.id.spin_model_color);
    spinModelColor.setOnItemSelectedListener(this);

    spFinancer = (Spinner) findViewById(R.id.spFinancer);
    spInsurer = (Spinner) findViewById(R.id.spInsurer);
    // Financer and insurer spinners show the master lists loaded above through the shared adapter
    // type.
    adpFinanceList =
        new MasterClassTypeBeanArrayAdapter(QuotationCreationActivity.this, arrFinanceList);
    spFinancer.setAdapter(adpFinanceList);
    spFinancer.setOnItemSelectedListener(this);
    adpInsuranceList =
        new MasterClassTypeBeanArrayAdapter(QuotationCreationActivity.this, arrInsuranceList);
    spInsurer.setAdapter(adpInsuranceList);
    spInsurer.setOnItemSelectedListener(this);

    rlCreateQuot = (AppCompatButton) findViewById(R.id.btn_submit);
    rlCreateQuot.setOnClickListener(this);

    tvQuotCalculateBtn = (TextView) findViewById(R.id.tv_quot_calculate);
    tvQuotCalculateBtn.setOnClickListener(this);

    // Every watcher is built with the field it is attached to. The bonus and scheme fields are
    // TextViews rather than EditTexts, so changes to them reach these watchers only when code sets
    // their text.
    edtDealerDiscount.addTextChangedListener(new GenericTextWatcher(edtDealerDiscount));
    edtExchangeBonus.addTextChangedListener(new GenericTextWatcher(edtExchangeBonus));
    edtCorporateBonus.addTextChangedListener(new GenericTextWatcher(edtCorporateBonus));
    edtScheme.addTextChangedListener(new GenericTextWatcher(edtScheme));
    edtLoyaltyBonus.addTextChangedListener(new GenericTextWatcher(edtLoyaltyBonus));
    edtAccesories.addTextChangedListener(new GenericTextWatcher(edtAccesories));
    edtAmcValue.addTextChangedListener(new GenericTextWatcher(edtAmcValue));
    edtRegistration.addTextChangedListener(new GenericTextWatcher(edtRegistration));
    edtHighSecurePlate.addTextChangedListener(new GenericTextWatcher(edtHighSecurePlate));
    edtIncidentalCharges.addTextChangedListener(new GenericTextWatcher(edtIncidentalCharges));
    edtFastTag.addTextChangedListener(new GenericTextWatcher(edtFastTag));
    edtZeroDep.addTextChangedListener(new GenericTextWatcher(edtZeroDep));
    edtRoadTax.addTextChangedListener(new GenericTextWatcher(edtRoadTax));
    edtInsurance.addTextChangedListener(new GenericTextWatcher(edtInsurance));
    edt_comp_insurance.addTextChangedListener(new GenericTextWatcher(edt_comp_insurance));
    etOtherIncidentalCharges.addTextChangedListener(
        new GenericTextWatcher(etOtherIncidentalCharges));
    etOtherLocalTax.addTextChangedListener(new GenericTextWatcher(etOtherLocalTax));
    edtFinanciarRate.addTextChangedListener(new GenericTextWatcher(edtFinanciarRate));
    edtTenure.addTextChangedListener(new GenericTextWatcher(edtTenure));
    edtLoanAmount.addTextChangedListener(new GenericTextWatcher(edtLoanAmount));

    // Touch listeners go only on editable inputs. The read-only bonus TextViews, the rate and
    // tenure fields are left without one.
    edtDealerDiscount.setOnTouchListener(new GenericTouchListener(edtDealerDiscount));
    edtRegistration.setOnTouchListener(new GenericTouchListener(edtRegistration));
    edtHighSecurePlate.setOnTouchListener(new GenericTouchListener(edtHighSecurePlate));
    edtFastTag.setOnTouchListener(new GenericTouchListener(edtFastTag));
    edtRoadTax.setOnTouchListener(new GenericTouchListener(edtRoadTax));
    edtInsurance.setOnTouchListener(new GenericTouchListener(edtInsurance));
    edtZeroDep.setOnTouchListener(new GenericTouchListener(edtZeroDep));
    edtIncidentalCharges.setOnTouchListener(new GenericTouchListener(edtIncidentalCharges));
    edtAccesories.setOnTouchListener(new GenericTouchListener(edtAccesories));
    edtAmcValue.setOnTouchListener(new GenericTouchListener(edtAmcValue));
    edt_comp_insurance.setOnTouchListener(new GenericTouchListener(edt_comp_insurance));
    etOtherIncidentalCharges.setOnTouchListener(new GenericTouchListener(etOtherIncidentalCharges));
    etOtherLocalTax.setOnTouchListener(new GenericTouchListener(etOtherLocalTax));
    edtExchangeValue.setOnTouchListener(new GenericTouchListener(edtExchangeValue));
    edtLoanAmount.setOnTouchListener(new GenericTouchListener(edtLoanAmount));

    edtExchangeValue.addTextChangedListener(new GenericTextWatcher(edtExchangeValue));
    // The add-on total is a TextView, yet it is watched too, so updates made to it by code pass
    // through the same watcher path as typed input.
    txtAddOnTotal.addTextChangedListener(new GenericTextWatcher(txtAddOnTotal));

    // All seven check boxes route to this activity's onCheckedChanged.
    chkDealerDiscount.setOnCheckedChangeListener(this);
    chkCorporateBonus.setOnCheckedChangeListener(this);
    chkExchangeBonus.setOnCheckedChangeListener(this);
    chkScheme.setOnCheckedChangeListener(this);
    chkLoyaltyBonus.setOnCheckedChangeListener(this);
    checkOem.setOnCheckedChangeListener(this);
    cbPCF.setOnCheckedChangeListener(this);

    spinPricingType.setAdapter(
        new MasterClassTypeBeanArrayAdapter(mContext, masterPricingTypeArraylist));
    // The default is chosen before the listener is attached. The code and form value are then set
    // by hand on the next lines, instead of relying on a callback for this first value.
    spinPricingType.setSelection(1, false);
    // Index 1 skips the placeholder at index 0. With a list of placeholder, A and B, the starting
    // pricing type is A's code.
    selectedPricingType = masterPricingTypeArraylist.get(1).getCode();
    Log.d("selectedPricingType first time: ", "" + selectedPricingType);
    createQuotationFormBean.setPricingType(selectedPricingType);
    spinPricingType.setOnItemSelectedListener(
        new AdapterView.OnItemSelectedListener() {
          @Override
          public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

            // Position 0 clears selectedPricingType to "", but the form bean keeps the previous
            // pricing code.
            if (position != 0) {
              selectedPricingType = masterPricingTypeArraylist.get(position).getCode();
              createQuotationFormBean.setPricingType(selectedPricingType);
              Log.d("spinSalesType.getSelectedItemPosition(): ", "" + spinSalesType.getSelectedItemPosition());
              Log.d("selectedPricingType: ", "" + selectedPricingType);
              // A fetch needs both choices. For example, pricing at position 2 with sales at
              // position 0 stores the code but fetches nothing.
              if(spinSalesType.getSelectedItemPosition() != 0){
                getQuotationDetails();
              }

            } else {
              selectedPricingType = "";
            }
          }

          @Override
          public void onNothingSelected(AdapterView<?> adapterView) {}
        });
    spinSalesType.setAdapter(
        new MasterClassTypeBeanArrayAdapter(mContext, masterSalesTypeArraylist));
    // Mirrors the pricing default: entry 1 is selected without animation, and its code is pushed
    // into the form by hand before the listener exists.
    spinSalesType.setSelection(1, false);
    selectedSalesType = masterSalesTypeArraylist.get(1).getCode();
    Log.d("selectedSalesType first time: ", "" + selectedSalesType);
    createQuotationFormBean.setSaletype(selectedSalesType);

    spinSalesType.setOnItemSelectedListener(
        new AdapterView.OnItemSelectedListener() {
          @Override
          public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

            // Same rules as pricing type: position 0 empties selectedSalesType and leaves the form
            // bean's sale type unchanged.
            if (position != 0) {
              selectedSalesType = masterSalesTypeArraylist.get(position).getCode();
              createQuotationFormBean.setSaletype(selectedSalesType);
              Log.d("spinPricingType.getSelectedItemPosition(): ", "" + spinPricingType.getSelectedItemPosition());
              Log.d("selectedSalesType: ", "" + selectedSalesType);
              // Only refetches when pricing type is also past its placeholder, so changing either
              // spinner alone cannot start a request with one value missing.
              if(spinPricingType.getSelectedItemPosition() != 0){
                getQuotationDetails();
              }

            } else {
              selectedSalesType = "";
            }
          }

          @Override
          public void onNothingSelected(AdapterView<?> adapterView) {}
        });
    spinShieldPlan.setOnItemSelectedListener(
        new AdapterView.OnItemSelectedListener() {
          @Override
          public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // A fresh list is built for every selection, so the form bean ends up holding at most
            // one shield detail, which replaces any earlier one.
            if (position != 0) {
              ArrayList<ShieldDetail> arrShieldDetailNew = new ArrayList<>();
              if (getVehicleSchemePriceResponse != null
                  && getVehicleSchemePriceResponse.getIsSuccessful().equalsIgnoreCase("1")) {
                for (ShieldDetail shieldDetailBean :
                    getVehicleSchemePriceResponse.getShieldDetails()) {
                  // A response row matches only when both its ORDRSRL equals the code and its
                  // CHARGDESC equals the description of the entry at the same position. Case is
                  // ignored, and the first match wins because of the break.
                  if (shieldDetailBean
                          .getORDRSRL()
                          .equalsIgnoreCase(shieldDetailArrayListNew.get(position).getCode())
                      && shieldDetailBean
                          .getCHARGDESC()
                          .equalsIgnoreCase(
                              shieldDetailArrayListNew.get(position).getDescription())) {
                    arrShieldDetailNew.add(shieldDetailBean);
                    // Shield changes always pass 43 to calculateAddOnTotal, including the reset
                    // below. RSA changes always pass 52.
                    calculateAddOnTotal(shieldDetailBean.getCHARGAMNT(), 43);
                    createQuotationFormBean.setShieldDetails(arrShieldDetailNew);
                    break;
                  }
                }
              } else {
                // Without a successful cached response, neither the add-on total nor the form bean
                // is touched; only the message is shown.
                ApplicationUtils.showSnackBar(
                        mContext, "Select Sales Type,Pricing Type For ShieldPlans.", -1)
                    .show();
              }
            } else {
              // Returning to the placeholder sends "0" for the shield amount. The shield details
              // already stored in the form bean are not cleared.
              calculateAddOnTotal("0", 43);
            }
          }

          @Override
          public void onNothingSelected(AdapterView<?> adapterView) {}
        });
    spinRSAPlan.setOnItemSelectedListener(
        new AdapterView.OnItemSelectedListener() {
          @Override
          public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // Follows the shield listener step for step, using the RSA rows, rsaDetailArrayListNew
            // and the value 52.
            if (position != 0) {
              if (getVehicleSchemePriceResponse != null
                  && getVehicleSchemePriceResponse.getIsSuccessful().equalsIgnoreCase("1")) {
                ArrayList<RSADetail> arrRSADetailNew = new ArrayList<>();
                for (RSADetail rsaDetailBean : getVehicleSchemePriceResponse.getRSADetails()) {
                  if (rsaDetailBean
                          .getORDRSRL()
                          .equalsIgnoreCase(rsaDetailArrayListNew.get(position).getCode())
                      && rsaDetailBean
                          .getCHARGDESC()
                          .equalsIgnoreCase(rsaDetailArrayListNew.get(position).getDescription())) {
                    arrRSADetailNew.add(rsaDetailBean);
                    // Only the first RSA row whose serial and description both match is used. It
                    // replaces any earlier RSA detail in the form bean with a one-item list.
                    calculateAddOnTotal(rsaDetailBean.getCHARGAMNT(), 52);
                    createQuotationFormBean.setrSADetails(arrRSADetailNew);
                    break;
                  }
                }
              } else {
                ApplicationUtils.showSnackBar(
                        mContext, "Select Sales Type,Pricing Type For RSAPlans.", -1)
                    .show();
              }
            } else {
              // The RSA amount goes back to "0", while the RSA details in the form bean stay as
              // they were.
              calculateAddOnTotal("0", 52);
            }
          }

          @Override
          public void onNothingSelected(AdapterView<?> adapterView) {}
        });
    spinCorporate.setOnItemSelectedListener(
        new AdapterView.OnItemSelectedListener() {
          @Override
          public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            if (position != 0) {
              // Corporate rows are matched on SCHEMCD against the entry's code and on corporate
              // category against its description.
              if (getVehicleSchemePriceResponse != null
                  && getVehicleSchemePriceResponse.getIsSuccessful().equalsIgnoreCase("1")) {
                ArrayList<CorporateDetail> corporateDetails = new ArrayList<>();
                for (CorporateDetail corporateDetail :
                    getVehicleSchemePriceResponse.getCorporateDetails()) {
                  if (corporateDetail
                          .getSCHEMCD()
                          .equalsIgnoreCase(corporateBonusArrayListNew.get(position).getCode())
                      && corporateDetail
                          .getCorporateCategory()
                          .equalsIgnoreCase(
                              corporateBonusArrayListNew.get(position).getDescription())) {
                    corporateDetails.add(corporateDetail);
                    // The bonus shown is the scheme amount plus its tax, parsed as floats; "1000"
                    // and "180" give 1180.0 before rounding. Float.parseFloat throws
                    // NumberFormatException on a non-numeric string.
                    Float totalAmount =
                        Float.parseFloat(corporateDetail.getSCHEMAMNT())
                            + Float.parseFloat(corporateDetail.getSCHEMTAX());
                    // Setting this text fires the GenericTextWatcher attached to edtCorporateBonus
                    // earlier in initViews.
                    edtCorporateBonus.setText(String.valueOf(roundTwoDecimals(totalAmount)));
                    createQuotationFormBean.setCorporateDetails(corporateDetails);
                    break;
                  }
                }
              } else {
                ApplicationUtils.showSnackBar(
                        mContext, "Select Sales Type,Pricing Type For Corporate Bonus.", -1)
                    .show();
              }

            } else {
              // Choosing the placeholder writes "00.00", which also goes through that watcher. The
              // corporate details in the form bean are left unchanged.
              edtCorporateBonus.setText("00.00");
            }
          }

          @Override
          public void onNothingSelected(AdapterView<?> adapterView) {}
        });
    // Header values are shown exactly as held in the fields, with no lookup.
    txtCustomerName.setText(custName);
    txtModelName.setText(modelCode);
    txtEnquiryNumber.setText(serverEnquiryID);

    // Commercial enquiries look the variant up by ModelCode in the commercial interested table.
    // All others use modelcd in MODELGROUP_VARIENT. The raw code is shown first and then replaced
    // by the looked-up name.
    if (enquiryType != null && enquiryType.equalsIgnoreCase("C")) {
      txtVariantName.setText(interestedModelVariantCode);
      String variantName =
          masterSyncQueries.getNameFromCodeForAll(
              "MASTER_COMMERCIAL_INTERESTED",
              "ModelDescription",
              "ModelCode",
              interestedModelVariantCode);
      txtVariantName.setText(variantName);
    } else {
      txtVariantName.setText(interestedModelVariantCode);
      String variantName =
          masterSyncQueries.getNameFromCodeForAll(
              "MODELGROUP_VARIENT", "modeldesc", "modelcd", interestedModelVariantCode);
      txtVariantName.setText(variantName);
    }

    // Attached after the name has been set above, so that initial text does not trigger a fetch;
    // only later changes to the variant label do.
    txtVariantName.addTextChangedListener(
        new TextWatcher() {
          @Override
          public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

          @Override
          public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

          @Override
          public void afterTextChanged(Editable editable) {
            // Text longer than five characters counts as a real variant. A six-character name can
            // trigger a fetch; five or fewer never does.
            if (editable.toString().length() > 5) {
              Log.d("txtVariantName>>>", editable.toString().toString());
              // The condition guards only the getQuotationDetails call. Both pricing and sales
              // type must be past their placeholders, the same rule the two type spinners apply.
              if(spinPricingType.getSelectedItemPosition() != 0 &&
                      spinSalesType.getSelectedItemPosition() != 0)
              getQuotationDetails();
            }
          }
        });
  }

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

    // Binds a fetched vehicle scheme price response to the quotation form and recalculates the totals.
    private void bindDataNew(GetVehicleSchemePriceResponse getVehicleSchemePriceResponse) {
        // existStatus must be set before this runs, because equalsIgnoreCase is called on it
        // directly; "Y" restores choices from the saved quotation.
        if (existStatus.equalsIgnoreCase("Y")) {
            if (quotationdetailBean.getFinancierName() != null && !quotationdetailBean.getFinancierName().isEmpty())
                populateSpinnerFinInc(spFinancer, quotationdetailBean.getFinancierName(), arrFinanceList);
            if (quotationdetailBean.getInsurerName() != null && !quotationdetailBean.getInsurerName().isEmpty())
                populateSpinnerFinInc(spInsurer, quotationdetailBean.getInsurerName(), arrInsuranceList);
        } else {
            // For a new quotation, the names held in the fields are used, and empty or null names
            // leave the spinners untouched.
            if (finacerName != null && !finacerName.isEmpty())
                populateSpinnerFinInc(spFinancer, finacerName, arrFinanceList);
            if (insurerName != null && !insurerName.isEmpty())
                populateSpinnerFinInc(spInsurer, insurerName, arrInsuranceList);
        }
        // An empty showroom price leaves the previous text in place, and the EPC step below reads
        // that text back.
        if (!TextUtils.isEmpty(getVehicleSchemePriceResponse.getExShowRoomPrice())) {
            txtShowroomPrice.setText(String.valueOf(roundTwoDecimals(getVehicleSchemePriceResponse.getExShowRoomPrice())));
        }

        if (!TextUtils.isEmpty(getVehicleSchemePriceResponse.getSellingprice())) {
            // The response's selling price is kept in sellPrice, while the selling price view is
            // given the rounded value of "0".
            sellPrice = getVehicleSchemePriceResponse.getSellingprice();
            txtSellingPrice.setText(String.valueOf(roundTwoDecimals("0")));
        }


        // The response lists are read with size() without null checks, so the response must carry
        // non-null lists. Corporate bonus starts at zero, and it is enabled only when corporate
        // details exist and the customer type is not "IND".
        if(getVehicleSchemePriceResponse.getCorporateDetails().size() > 0){
            if(followUpDetails != null && !followUpDetails.getCustomerType().equalsIgnoreCase("IND")) {
                edtCorporateBonus.setText(R.string.number_zero);
                chkCorporateBonus.setEnabled(true);
            } else {
                chkCorporateBonus.setEnabled(false);
                edtCorporateBonus.setText(R.string.number_zero);

            }

        }
        else {
            edtCorporateBonus.setText(R.string.number_zero);
            chkCorporateBonus.setEnabled(false);
        }
        // Exchange and loyalty bonuses apply only when the follow-up exchange status is "Y";
        // otherwise both checkboxes are disabled, the bonuses are zeroed and the exchange value is
        // cleared.
        if(followUpDetails != null && followUpDetails.getExchangeStatus() != null
                && followUpDetails.getExchangeStatus().equalsIgnoreCase("Y") ){

            if(getVehicleSchemePriceResponse.getExchangeLoyaltyDetails().size() > 0) {

                EnquiryQueries<ExchangeMakeModelDetails> enquiryQueries = new EnquiryQueries<>(mContext);
                // Only the first exchange record is used for the make code; an empty or null
                // result leaves oldVehicleMake as it was.
                ArrayList<ExchangeMakeModelDetails> arrExistingOld = enquiryQueries.getExchangeMakeModelDetails(enquiryID);

                if (arrExistingOld != null && !arrExistingOld.isEmpty())
                    oldVehicleMake = arrExistingOld.get(0).getMakeCode();

                for(int i=0;i<getVehicleSchemePriceResponse.getExchangeLoyaltyDetails().size(); i++) {

                    // Bonus is amount plus tax, e.g. SCHEMAMT "10000" and SCHEMTAX "1800" give
                    // 11800.0 before rounding. If several "EX" rows are present, the last one's
                    // value stays in the field.
                    if (getVehicleSchemePriceResponse.getExchangeLoyaltyDetails().get(i).getSCHEMTYPE().equalsIgnoreCase("EX")) {
                        Double exch = Double.parseDouble(getVehicleSchemePriceResponse.getExchangeLoyaltyDetails().get(i).getSCHEMAMT()) +
                                Double.parseDouble(getVehicleSchemePriceResponse.getExchangeLoyaltyDetails().get(i).getSCHEMTAX());


                        edtExchangeBonus.setText(String.valueOf(roundTwoDecimals(String.valueOf(exch))));
                        chkExchangeBonus.setChecked(true);
                    }

                    // Loyalty needs both an "LO" row and an old make of "MM". Otherwise its
                    // checkbox keeps its previous state, although it is still enabled below.
                    if (getVehicleSchemePriceResponse.getExchangeLoyaltyDetails().get(i).getSCHEMTYPE().equalsIgnoreCase("LO") && oldVehicleMake!=null && oldVehicleMake.equalsIgnoreCase("MM")) {
                        chkLoyaltyBonus.setChecked(true);
                        Double loy = Double.parseDouble(getVehicleSchemePriceResponse.getExchangeLoyaltyDetails().get(i).getSCHEMAMT()) +
                                Double.parseDouble(getVehicleSchemePriceResponse.getExchangeLoyaltyDetails().get(i).getSCHEMTAX());

                        edtLoyaltyBonus.setText(String.valueOf(roundTwoDecimals(String.valueOf(loy))));
                    }
                }
            }
            // These controls are enabled whenever exchange status is "Y", even if the response had
            // no exchange or loyalty rows.
            chkLoyaltyBonus.setEnabled(true);
            chkExchangeBonus.setEnabled(true);
            edtExchangeValue.setEnabled(true);
        }
        else {
            chkLoyaltyBonus.setEnabled(false);
            chkExchangeBonus.setEnabled(false);
            edtExchangeBonus.setText(R.string.number_zero);
            edtLoyaltyBonus.setText(R.string.number_zero);
            edtExchangeValue.setEnabled(false);
            edtExchangeValue.setText("");
        }
        // The scheme amount is always reset to zero. The checkbox is enabled and checked only when
        // scheme details exist.
        if(getVehicleSchemePriceResponse.getSchemeDetails().size() > 0){
            edtScheme.setText(R.string.number_zero);
            chkScheme.setEnabled(true);
            chkScheme.setChecked(true);

        }
        else {
            edtScheme.setText(R.string.number_zero);
            chkScheme.setEnabled(false);
        }

        // An empty dealer discount is passed as "0"; the discount step runs before the EPC and tax
        // figures are written.
        calculateDiscount(!TextUtils.isEmpty(edtDealerDiscount.getText().toString()) ? edtDealerDiscount.getText().toString() : "0");
        setSellingPriceDiscount();

        // Showroom price is read back from its text view, after rounding, with "0" passed as the
        // fallback.
        Float showRoomPRice = Float.parseFloat(getStringFromView(txtShowroomPrice, "0"));

        if(getVehicleSchemePriceResponse.getTax().size() > 0) {
            // EPC rates add up across rows, and each "EPC" row rewrites the shown value from the
            // running total. With showroom 500000 and rates "1" then "0.5", the display goes 5000
            // then 7500. The EPC layout becomes visible only if at least one such row exists.
            float sumEpc = 0.0f;
            for(int i=0;i<getVehicleSchemePriceResponse.getTax().size();i++) {
                if (getVehicleSchemePriceResponse.getTax().get(i).getCHARGTYPE().equalsIgnoreCase("EPC")) {
                    sumEpc += Float.parseFloat(getVehicleSchemePriceResponse.getTax().get(i).getCHARGRATE());
                    Float epcValue = showRoomPRice * (sumEpc / 100);
                    layout_epc.setVisibility(View.VISIBLE);
                    txt_epc.setText(String.valueOf(roundTwoDecimals(epcValue)));
                }


            }
        }

        if(getVehicleSchemePriceResponse.getTax().size() > 0){
            // Adds the charge rates of every row except "TCS" and "EPC". Rates "14" and "14" show
            // as 28; the sum is a rate total, not a price-based amount.
            float sumTax=0;
            for(int i=0;i<getVehicleSchemePriceResponse.getTax().size();i++) {
                if(!getVehicleSchemePriceResponse.getTax().get(i).getCHARGTYPE().equalsIgnoreCase("TCS")
                && !getVehicleSchemePriceResponse.getTax().get(i).getCHARGTYPE().equalsIgnoreCase("EPC")) {
                    sumTax += Float.parseFloat(getVehicleSchemePriceResponse.getTax().get(i).getCHARGRATE());
                }
            }
            txtTax.setText(String.valueOf(roundTwoDecimals(sumTax)));
        }

        // Called only after the showroom, selling, discount, EPC and tax views above have been
        // written.
        setVehicleInvoicePrice();

        ArrayList<ShieldDetail> localShieldArrayList = new ArrayList<>();

        // A new list is built for each response, so plans from an earlier bind never carry over.
        // Each row pairs CHARGDESC with ORDRSRL.
        shieldDetailArrayListNew = new ArrayList<>();
        if(getVehicleSchemePriceResponse.getShieldDetails().size() >0){

            for(int i=0;i<getVehicleSchemePriceResponse.getShieldDetails().size();i++) {

                ShieldDetail shields = new ShieldDetail();
                shields.setCHARGDESC(getVehicleSchemePriceResponse.getShieldDetails().get(i).getCHARGDESC());
                shields.setCMCHARGSK(getVehicleSchemePriceResponse.getShieldDetails().get(i).getCMCHARGSK());
                localShieldArrayList.add(shields);

                shieldDetailArrayListNew.add(new CodeDescriptionBean(getVehicleSchemePriceResponse.getShieldDetails().get(i).getCHARGDESC(), getVehicleSchemePriceResponse.getShieldDetails().get(i).getORDRSRL(), false));
            }
        }
        shieldDetailArrayListNew.add(0,new CodeDescriptionBean("Select", "", false));
        spinShieldPlan.setAdapter(new MasterClassTypeBeanArrayAdapter(mContext,shieldDetailArrayListNew));

        // For an existing quotation, the first saved shield detail's ORDRSRL is used to preselect
        // the plan.
        if (existStatus.equalsIgnoreCase("Y") && quotationdetailBean.getShieldDetails() != null && quotationdetailBean.getShieldDetails().size() > 0)
            populateSpinner(spinShieldPlan, quotationdetailBean.getShieldDetails().get(0).getORDRSRL(), shieldDetailArrayListNew);


        ArrayList<RSADetail> localRsaArrayList = new ArrayList<>();

        // RSA plans follow the same build-and-preselect steps as shield plans, with their own
        // "Select" placeholder at index 0.
        rsaDetailArrayListNew = new ArrayList<>();
        if(getVehicleSchemePriceResponse.getRSADetails().size() >0){

            for(int i=0;i<getVehicleSchemePriceResponse.getRSADetails().size();i++) {

                RSADetail rsaDetail = new RSADetail();
                rsaDetail.setCHARGDESC(getVehicleSchemePriceResponse.getRSADetails().get(i).getCHARGDESC());
                rsaDetail.setCMCHARGSK(getVehicleSchemePriceResponse.getRSADetails().get(i).getCMCHARGSK());
                localRsaArrayList.add(rsaDetail);

                rsaDetailArrayListNew.add(new CodeDescriptionBean(getVehicleSchemePriceResponse.getRSADetails().get(i).getCHARGDESC(), getVehicleSchemePriceResponse.getRSADetails().get(i).getORDRSRL(), false));
            }
        }

        rsaDetailArrayListNew.add(0,new CodeDescriptionBean("Select", "", false));
        spinRSAPlan.setAdapter(new MasterClassTypeBeanArrayAdapter(mContext,rsaDetailArrayListNew));

        if (existStatus.equalsIgnoreCase("Y") && quotationdetailBean.getRsaDetails() != null && quotationdetailBean.getRsaDetails().size() > 0)
            populateSpinner(spinRSAPlan, quotationdetailBean.getRsaDetails().get(0).getORDRSRL(), rsaDetailArrayListNew);


        // The corporate spinner is rebuilt only for non-IND customers; for IND or a null
        // follow-up, its adapter and list stay as before.
        if(followUpDetails != null && !followUpDetails.getCustomerType().equalsIgnoreCase("IND")) {

            // Response corporate details are first matched to the category found from the
            // follow-up's corporate code and type.
            ArrayList<CorporateDetail> corporateCatMapped = masterSyncQueries.getCorporateCatMapped(getVehicleSchemePriceResponse.getCorporateDetails(),
                    masterSyncQueries.getcorpCategoryByCode(followUpDetails.getCorpCode(), followUpDetails.getCorpType()));

            ArrayList<CorporateDetail> corporateDetailsList = new ArrayList<>();


             corporateBonusArrayListNew = new ArrayList<>();
            if(corporateCatMapped != null && corporateCatMapped.size() > 0) {
                if (corporateCatMapped.size() > 0) {

                    for (int i = 0; i < corporateCatMapped.size(); i++) {

                        CorporateDetail corporateDetail = new CorporateDetail();
                        corporateDetail.setSCHEMCD(corporateCatMapped.get(i).getCorporateCategory());
                        corporateDetail.setSCHEMAMNT(corporateCatMapped.get(i).getSCHEMCD());
                        corporateDetailsList.add(corporateDetail);

                        corporateBonusArrayListNew.add(new CodeDescriptionBean(corporateCatMapped.get(i).getCorporateCategory(),
                                corporateCatMapped.get(i).getSCHEMCD(), false));
                    }
                }
            }
            else {
                // When matching yields nothing, every corporate detail from the response is
                // offered instead.
                if (getVehicleSchemePriceResponse.getCorporateDetails().size() > 0) {

                    for(int i=0;i<getVehicleSchemePriceResponse.getCorporateDetails().size(); i++) {
                        CorporateDetail corporateDetail = new CorporateDetail();
                        corporateDetail.setSCHEMCD(getVehicleSchemePriceResponse.getCorporateDetails().get(i).getCorporateCategory());
                        corporateDetail.setSCHEMAMNT(getVehicleSchemePriceResponse.getCorporateDetails().get(i).getSCHEMCD());
                        corporateDetailsList.add(corporateDetail);

                        corporateBonusArrayListNew.add(new CodeDescriptionBean(getVehicleSchemePriceResponse.getCorporateDetails().get(i).getCorporateCategory(), getVehicleSchemePriceResponse.getCorporateDetails().get(i).getSCHEMCD(), false));

                    }
                }
            }

            corporateBonusArrayListNew.add(0,new CodeDescriptionBean("Select", "", false));
            spinCorporate.setAdapter(new MasterClassTypeBeanArrayAdapter(mContext,corporateBonusArrayListNew));

        }


         Float showRoomes =  Float.parseFloat(String.valueOf(getStringFromView(txtShowroomPrice, "0")));

        // Each charge row is routed by its CHARGTYPE code to one field; unknown codes are ignored.
        // A repeated code overwrites the earlier value, and fields with no row keep their old
        // text.
        if(getVehicleSchemePriceResponse.getOtherCharges().size() > 0){
            for (int i = 0; i < getVehicleSchemePriceResponse.getOtherCharges().size(); i++) {
                if (getVehicleSchemePriceResponse.getOtherCharges().get(i).getCHARGTYPE().equalsIgnoreCase("ACC")) {
                    edtAccesories.setText(String.valueOf(roundTwoDecimals((getVehicleSchemePriceResponse.getOtherCharges().get(i).getCHARGAMNT()))));
                }
                if (getVehicleSchemePriceResponse.getOtherCharges().get(i).getCHARGTYPE().equalsIgnoreCase("RG")) {
                    edtRegistration.setText(String.valueOf(roundTwoDecimals((getVehicleSchemePriceResponse.getOtherCharges().get(i).getCHARGAMNT()))));
                }
                if (getVehicleSchemePriceResponse.getOtherCharges().get(i).getCHARGTYPE().equalsIgnoreCase("HSNP")) {
                    edtHighSecurePlate.setText(String.valueOf(roundTwoDecimals((getVehicleSchemePriceResponse.getOtherCharges().get(i).getCHARGAMNT()))));
                }
                if (getVehicleSchemePriceResponse.getOtherCharges().get(i).getCHARGTYPE().equalsIgnoreCase("FT")) {
                    edtFastTag.setText(String.valueOf(roundTwoDecimals((getVehicleSchemePriceResponse.getOtherCharges().get(i).getCHARGAMNT()))));
                }
                if (getVehicleSchemePriceResponse.getOtherCharges().get(i).getCHARGTYPE().equalsIgnoreCase("RT")) {
                    edtRoadTax.setText(String.valueOf(roundTwoDecimals((getVehicleSchemePriceResponse.getOtherCharges().get(i).getCHARGAMNT()))));
                }
                if (getVehicleSchemePriceResponse.getOtherCharges().get(i).getCHARGTYPE().equalsIgnoreCase("INS")) {
                    edtInsurance.setText(String.valueOf(roundTwoDecimals((getVehicleSchemePriceResponse.getOtherCharges().get(i).getCHARGAMNT()))));
                }
                if (getVehicleSchemePriceResponse.getOtherCharges().get(i).getCHARGTYPE().equalsIgnoreCase("ZDEP")) {
                    edtZeroDep.setText(String.valueOf(roundTwoDecimals((getVehicleSchemePriceResponse.getOtherCharges().get(i).getCHARGAMNT()))));
                }

                if(getVehicleSchemePriceResponse.getOtherCharges().get(i).getCHARGTYPE().equalsIgnoreCase("IC")){
                    edtIncidentalCharges.setText(String.valueOf(roundTwoDecimals((getVehicleSchemePriceResponse.getOtherCharges().get(i).getCHARGAMNT()))));
                }


                if(getVehicleSchemePriceResponse.getOtherCharges().get(i).getCHARGTYPE().equalsIgnoreCase("CHI")){
                    edt_comp_insurance.setText(String.valueOf(roundTwoDecimals((getVehicleSchemePriceResponse.getOtherCharges().get(i).getCHARGAMNT()))));
                }

                if(getVehicleSchemePriceResponse.getOtherCharges().get(i).getCHARGTYPE().equalsIgnoreCase("OCI")){
                    etOtherIncidentalCharges.setText(String.valueOf(roundTwoDecimals((getVehicleSchemePriceResponse.getOtherCharges().get(i).getCHARGAMNT()))));
                }
                if(getVehicleSchemePriceResponse.getOtherCharges().get(i).getCHARGTYPE().equalsIgnoreCase("OLT")){
                    etOtherLocalTax.setText(String.valueOf(roundTwoDecimals((getVehicleSchemePriceResponse.getOtherCharges().get(i).getCHARGAMNT()))));
                }
                if(getVehicleSchemePriceResponse.getOtherCharges().get(i).getCHARGTYPE().equalsIgnoreCase("ODD")){
                    etOdDisc.setText(String.valueOf(roundTwoDecimals((getVehicleSchemePriceResponse.getOtherCharges().get(i).getCHARGAMNT()))));
                }
                if(getVehicleSchemePriceResponse.getOtherCharges().get(i).getCHARGTYPE().equalsIgnoreCase("AMC")){
                    edtAmcValue.setText(String.valueOf(roundTwoDecimals((getVehicleSchemePriceResponse.getOtherCharges().get(i).getCHARGAMNT()))));
                }
            }
        }

        // Accessories, other incidental charges and AMC are handed on with empty text mapped to
        // "0", each with its own numeric tag.
        calculateAddOnTotal(!TextUtils.isEmpty(edtAccesories.getText().toString()) ? edtAccesories.getText().toString() : "0", 7);
        calculateAddOnTotal(!TextUtils.isEmpty(etOtherIncidentalCharges.getText().toString()) ? etOtherIncidentalCharges.getText().toString() : "0", 33);
        calculateAddOnTotal(!TextUtils.isEmpty(edtAmcValue.getText().toString()) ? edtAmcValue.getText().toString() : "0", 22);

        // The membership fee applies only when the inclusive-tax value is non-null, non-empty and
        // not "NA". All four fee values are then stored, and the checkbox is enabled and checked.
        if (getVehicleSchemePriceResponse.getPurpleClubMembershipFeeIncTax() != null &&
                !getVehicleSchemePriceResponse.getPurpleClubMembershipFeeIncTax().isEmpty() &&
                !getVehicleSchemePriceResponse.getPurpleClubMembershipFeeIncTax().equalsIgnoreCase("NA")) {

                pcmFeeValue = getVehicleSchemePriceResponse.getPurpleClubMembershipFeeIncTax();
                pcmWithoutTax = getVehicleSchemePriceResponse.getPurpleClubMembershipFee();
                pcmTaxPerCent = getVehicleSchemePriceResponse.getPurpleClubMembershipFeePercent();
                pcmTaxAmount = getVehicleSchemePriceResponse.getPurpleClubMembershipFeeTaxAmount();

                cbPCF.setEnabled(true);
                cbPCF.setChecked(true);

            } else {
                // Without a fee, the shown fee is zeroed, the checkbox is disabled and unchecked,
                // and the add-on step gets "0.0" under tag 11.
                tvPCF.setText("0.0");
                cbPCF.setEnabled(false);
                cbPCF.setChecked(false);
                calculateAddOnTotal("0.0", 11);
            }




        // On-road price is computed last, after every charge, bonus and add-on field is filled,
        // and the loan step follows once it is shown.
        Float onRoadPRice = calculateOnRoadPrice();
        txtOnRoadPrice.setText(String.valueOf(roundTwoDecimals(onRoadPRice)));
        Float minusDis = Float.parseFloat(getStringFromView(txtOnRoadPrice, "0")) - Float.parseFloat(getStringFromView(txtDiscount, "0"));

        calculateLoanAmount();
    }

    /**
     * This function calculate EMI of vehicle and send it's value
     */
    private void calculateEMI() {
        // Empty fields fall back to "0", but any non-numeric text throws NumberFormatException. A
        // zero rate makes R zero, and the EMI is then the principal split evenly over the tenure,
        // or 0 without one.
        Double emi = getEmiFromFormula(Double.parseDouble(String.valueOf(getStringFromView(edtLoanAmount, "0"))), Integer.parseInt(String.valueOf(getStringFromView(edtTenure, "0"))), Float.parseFloat(String.valueOf(getStringFromView(edtFinanciarRate, "0"))));
        txtEMI.setText(String.valueOf(roundTwoDecimals(emi.floatValue())));
    }

    /**
     * To calculate Loan Amount.
     */
    private void calculateLoanAmount() {
        // The loan field gets the full on-road price. calculateDownPayment then subtracts the loan
        // and the exchange value from that same on-road price.
        Float onRoadPrice = Float.parseFloat(String.valueOf(getStringFromView(txtOnRoadPrice, "0")));
        edtLoanAmount.setText(String.valueOf(roundTwoDecimals(onRoadPrice)));
    }

    /**
     * To calculate Down Payment.
     */
    private void calculateDownPayment() {
        Float onRoadPrice = Float.parseFloat(String.valueOf(getStringFromView(txtOnRoadPrice, "0")));
        Float exchangeValue = Float.parseFloat(String.valueOf(getStringFromView(edtExchangeValue, "0")));
        // Example: on-road 500000, exchange 100000, loan 350000 gives 500000 − (100000 + 350000) =
        // 50000.
        Float downPayment = onRoadPrice - (exchangeValue + Float.parseFloat(String.valueOf(getStringFromView(edtLoanAmount, "0"))));
        txtDownPayment.setText(String.valueOf(roundTwoDecimals(downPayment)));
    }

    /**
     * This function calculate EMI
     */
    private Double getEmiFromFormula(Double principle, int numberOfYears, Float roi) {
        /*EMI= P X R x (1+R)N
       ((1+R)N-1)*/

        long P = principle.longValue();
        // Converts the annual percentage to a monthly fraction: 12 becomes 12 / 12 / 100 = 0.01.
        // The principal was truncated to a whole number by longValue just above.
        float R = roi / 12 / 100;
        int N = numberOfYears;
        if (R == 0) {
            return N > 0 ? (double) P / N : 0d;
        }

        // Example: P = 100000, R = 0.01, N = 12. Then (1.01)^12 ≈ 1.1268, the ratio 1.1268 /
        // 0.1268 ≈ 8.885, and EMI ≈ 100000 × 0.01 × 8.885 ≈ 8885.
        Double EMI = P * R * (Math.pow((1 + R), N) / (Math.pow((1 + R), N) - 1));
        return EMI;
    }

    /**
     * This method calculate discount value
     */
    private void calculateDiscount(String discountValue) {

        // Each bonus defaults to "0", so an unchecked box adds nothing even when its field holds a
        // number.
        String dealerDiscount = "0", corporateBonus = "0", exchangeBonus = "0", scheme = "0", loyaltyBonus = "0";
        Float totalDiscount = 0f;

        if (chkDealerDiscount.isChecked())
            dealerDiscount = getStringFromView(edtDealerDiscount, "0");

        if (chkCorporateBonus.isChecked())
            corporateBonus = getStringFromView(edtCorporateBonus, "0");

        if (chkExchangeBonus.isChecked())
            exchangeBonus = getStringFromView(edtExchangeBonus, "0");

        if (chkScheme.isChecked())
            scheme = getStringFromView(edtScheme, "0");

        if (chkLoyaltyBonus.isChecked())
            loyaltyBonus = getStringFromView(edtLoyaltyBonus, "0");

        // Example: dealer discount 5000 and scheme 2000 checked, the rest unchecked, gives 5000 +
        // 0 + 0 + 2000 + 0 = 7000.
        totalDiscount = Float.parseFloat(dealerDiscount) + Float.parseFloat(corporateBonus) + Float.parseFloat(exchangeBonus)
                + Float.parseFloat(scheme) + Float.parseFloat(loyaltyBonus);

        txtDiscount.setText(String.valueOf(roundTwoDecimals(totalDiscount)));
        // A discount change starts the whole chain, which ends with the on-road price and loan
        // amount being recomputed.
        setSellingPriceDiscount();
    }

    /**
     * Calculate selling price discount
     */
    private void setSellingPriceDiscount() {
        Float sellingPriceDiscount = Float.parseFloat(getStringFromView(txtSellingPrice, "0")) - Float.parseFloat(getStringFromView(txtDiscount, "0"));
        txtSellingPriceDiscount.setText(String.valueOf(roundTwoDecimals(0f)));
        // Continues the chain, so the tax, TCS and on-road figures are recomputed after every
        // discount change.
        setVehicleInvoicePrice();
    }

    /**
     * This fuction set tax value on creat quotation UI
     */
    private void setVehicleInvoicePrice() {
        Float taxValue = 0f, sellingPrice = 0f, tcsValue = 0f;
        sellingPrice = Float.parseFloat(getStringFromView(txtSellingPrice, "0"));
        // txtTax holds a percentage. Example: selling price 800000 at 28 gives 800000 × 0.28 =
        // 224000.
        taxValue = sellingPrice * (Float.parseFloat(getStringFromView(txtTax, "0")) / 100);
        txtTaxValue.setText(String.valueOf(roundTwoDecimals(taxValue)));
        txtTaxValue.setVisibility(View.VISIBLE);
        // Builds taxArrayList from the undiscounted selling price here.
        // prepareCreateQuotationFormBean rebuilds it later from txtSellingPriceDiscount.
        setTaxArrayListForForm(sellingPrice);
        Float vehicleInvoicePrice = sellingPrice + taxValue;

        txtVehicleInvoicePrice.setText(String.valueOf(roundTwoDecimals("0")));

        // Every entry whose charge type matches "TCS" ignoring case overwrites the label and rate,
        // so the last such entry wins. With no TCS entry, tcsValue stays 0 and the TCS comes out
        // zero.
        if (getVehicleSchemePriceResponse.getTax().size() > 0) {
            for (int i = 0; i < getVehicleSchemePriceResponse.getTax().size(); i++) {

                if (getVehicleSchemePriceResponse.getTax().get(i).getCHARGTYPE().equalsIgnoreCase("TCS")) {
                    tcsPercent = getVehicleSchemePriceResponse.getTax().get(i).getCHARGRATE();
                    tvLabelTCS.setText("TCS@ " + getVehicleSchemePriceResponse.getTax().get(i).getCHARGRATE() + "%");
                    // Turns the percentage text into a fraction: "1" becomes 0.01.
                    tcsValue = Float.parseFloat(getVehicleSchemePriceResponse.getTax().get(i).getCHARGRATE()) / 100;
                }
            }
        }
        // TCS applies only above this ex-showroom price
        if (Float.parseFloat(String.valueOf(getStringFromView(txtShowroomPrice, "0"))) > 1000000) {
            // When the EPC layout is visible, the txt_epc amount joins the TCS base. Example:
            // showroom 1200000, EPC 50000, rate 1 gives 1250000 × 0.01 = 12500; without EPC it is
            // 12000. At or below 1000000 the TCS is the zero string resource.
            if (layout_epc.getVisibility() == View.VISIBLE) {
                txtPercentileTCS.setText(String.valueOf(roundTwoDecimals((Float.parseFloat(String.valueOf(getStringFromView(txtShowroomPrice, "0"))) + Float.parseFloat(String.valueOf(getStringFromView(txt_epc, "0")))) * tcsValue)));
            } else {
                txtPercentileTCS.setText(String.valueOf(roundTwoDecimals(Float.parseFloat(String.valueOf(getStringFromView(txtShowroomPrice, "0"))) * tcsValue)));
            }
        } else {
            txtPercentileTCS.setText(getResources().getString(R.string.number_zero));
        }

        // Must run after the TCS text is written, because calculateOnRoadPrice reads
        // txtPercentileTCS back from the screen.
        Float onRoadPrice = calculateOnRoadPrice();
        txtOnRoadPrice.setText(String.valueOf(roundTwoDecimals(onRoadPrice)));

        // Reads back the rounded on-road text rather than the float, so the total matches what is
        // displayed.
        Float total = Float.parseFloat(String.valueOf(getStringFromView(txtOnRoadPrice, "0"))) + Float.parseFloat(String.valueOf(getStringFromView(txtAddOnTotal, "0")));
        txt_quotation_total.setText(String.valueOf(total));

        // Keeps the loan amount equal to the new on-road price after every recalculation.
        calculateLoanAmount();
    }

    /**
     * This function calculate on Road Price
     */
    private Float calculateOnRoadPrice() {
        Float onRoadPrice = 0f;
        // Adds showroom price, TCS, registration, plate, FastTag, road tax, insurance, zero-dep,
        // incidental, EPC, comprehensive insurance and other local tax, then subtracts the total
        // discount. The EPC text is added whatever the layout visibility. The tax value is not
        // part of this sum.
        onRoadPrice = Float.parseFloat(String.valueOf(getStringFromView(txtShowroomPrice, "0")))
                + Float.parseFloat(String.valueOf(getStringFromView(txtPercentileTCS, "0")))
                + Float.parseFloat(String.valueOf(getStringFromView(edtRegistration, "0")))
                + Float.parseFloat(String.valueOf(getStringFromView(edtHighSecurePlate, "0")))
                + Float.parseFloat(String.valueOf(getStringFromView(edtFastTag, "0")))
                + Float.parseFloat(String.valueOf(getStringFromView(edtRoadTax, "0")))
                + Float.parseFloat(String.valueOf(getStringFromView(edtInsurance, "0")))
                + Float.parseFloat(String.valueOf(getStringFromView(edtZeroDep, "0")))
                + Float.parseFloat(String.valueOf(getStringFromView(edtIncidentalCharges, "0")))
                + Float.parseFloat(String.valueOf(getStringFromView(txt_epc, "0")))
                + Float.parseFloat(String.valueOf(getStringFromView(edt_comp_insurance, "0")))
                + Float.parseFloat(String.valueOf(getStringFromView(etOtherLocalTax, "0")))
                - Float.parseFloat(String.valueOf(getStringFromView(txtDiscount, "0")));
        return onRoadPrice;
    }

    /**
     * valueType picks which add-on amount to replace: 11, 22, 33, 43, 52 or 7. Any other code
     * replaces nothing but still recomputes the total. Non-numeric amount text throws
     * NumberFormatException.
     */
    private void calculateAddOnTotal(String amount, int valueType) {
        switch (valueType) {
            case 11:
                pcmAmnt = Float.parseFloat(amount);
                tvPCF.setText(String.valueOf(pcmAmnt));
                break;

            case 33:
                ociAmnt = Float.parseFloat(amount);
                break;
            case 22:
                amcAmnt = Float.parseFloat(amount);
                break;
            case 43:
                shieldAmnt = Float.parseFloat(amount);
                txtShieldPlan.setText(String.valueOf(shieldAmnt));
                break;
            case 52:
                RSAAmnt = Float.parseFloat(amount);
                txtRSAPlan.setText(String.valueOf(RSAAmnt));
                break;
            case 7:
                accessoriesAmnt = Float.parseFloat(amount);
                break;
        }
        // The total is the sum of all six stored amounts, so changing one add-on keeps the others'
        // last values.
        Float total = shieldAmnt + RSAAmnt + accessoriesAmnt + pcmAmnt + amcAmnt + ociAmnt;
        txtAddOnTotal.setText(String.valueOf(total));
    }

    /*
     * This method fills the quotation form bean from the screen
     * */
    private void prepareCreateQuotationFormBean() {
        // If validation fails, a snackbar names the first problem and nothing is written, so the
        // bean keeps whatever an earlier pass stored.
        if (validateCreateQuotationFormBean()) {
            //set data to CreateQuotationFormBean
            // PurpleClubMembership
            if (cbPCF.isChecked()) {
                // With PCF checked, the fee, fee including tax, tax amount and tax percent are
                // sent. Unchecked, all four are set to empty strings, which clears any values
                // stored on an earlier pass.
                createQuotationFormBean.setPurpleClubMembershipFee(pcmWithoutTax);
                createQuotationFormBean.setPurpleClubMembershipFeeIncTax(tvPCF.getText().toString());
                createQuotationFormBean.setPurpleClubMembershipFeeTaxAmount(pcmTaxAmount);
                createQuotationFormBean.setPurpleClubMembershipFeeTaxPercent(pcmTaxPerCent);
            } else {
                createQuotationFormBean.setPurpleClubMembershipFee("");
                createQuotationFormBean.setPurpleClubMembershipFeeIncTax("");
                createQuotationFormBean.setPurpleClubMembershipFeeTaxAmount("");
                createQuotationFormBean.setPurpleClubMembershipFeeTaxPercent("");
            }

            createQuotationFormBean.setParentCode(parentCode);
            createQuotationFormBean.setLocationCode(locationCode);
            createQuotationFormBean.setEnquiryNo(this.serverEnquiryID);
            createQuotationFormBean.setModelcode(this.interestedModelVariantCode);
            createQuotationFormBean.setExShowRoomPrice(getStringFromView(txtShowroomPrice, "0"));

            createQuotationFormBean.setAddOns(getStringFromView(txtAddOnTotal, "0"));
            createQuotationFormBean.setSellingPrice(sellPrice);
            createQuotationFormBean.setTotlDiscntAmnt(getStringFromView(txtDiscount, "0"));
            // The forward calculation flag is always sent as "Y".
            createQuotationFormBean.setForwardCalcFlag("Y");
            createQuotationFormBean.setOnRoadPrice(getStringFromView(txtOnRoadPrice, "0"));

            // setExchangeLoyaltyDetails Array
            if (chkExchangeBonus.isChecked() || chkLoyaltyBonus.isChecked()) {

                // The list is rebuilt on every pass. Entries of type "EX" are added only if the
                // exchange bonus is checked, and "LO" only if the loyalty bonus is checked; other
                // types never are. With both boxes unchecked, this block is skipped and the bean's
                // earlier list stays.
                ArrayList<ExchangeLoyaltyDetail> arrExchngBonus = new ArrayList<>();


                if (getVehicleSchemePriceResponse.getExchangeLoyaltyDetails().size() > 0) {
                    for (int i = 0; i < getVehicleSchemePriceResponse.getExchangeLoyaltyDetails().size(); i++) {
                        if (getVehicleSchemePriceResponse.getExchangeLoyaltyDetails().get(i).getSCHEMTYPE().equalsIgnoreCase("EX")) {
                            if (chkExchangeBonus.isChecked())
                                arrExchngBonus.add(getVehicleSchemePriceResponse.getExchangeLoyaltyDetails().get(i));
                        }

                        if (getVehicleSchemePriceResponse.getExchangeLoyaltyDetails().get(i).getSCHEMTYPE().equalsIgnoreCase("LO")) {
                            if (chkLoyaltyBonus.isChecked())
                                arrExchngBonus.add(getVehicleSchemePriceResponse.getExchangeLoyaltyDetails().get(i));
                        }
                    }
                }
                createQuotationFormBean.setExchangeLoyaltyDetails(arrExchngBonus);
            }

            // setSchemeDetails Array
            if (!chkCorporateBonus.isChecked() && chkScheme.isChecked()) {

                // Scheme details are sent only with the scheme checked and the corporate bonus
                // unchecked. In every other case the bean's field is left as it was.
                createQuotationFormBean.setSchemeDetails(getVehicleSchemePriceResponse.getSchemeDetails());

            }

            // Rebuilds the shared taxArrayList from the discounted selling price text before it is
            // handed to the bean.
            setTaxArrayListForForm(Float.parseFloat(getStringFromView(txtSellingPriceDiscount, "0")));
            createQuotationFormBean.setTax(taxArrayList);
            // Set Charge Array.
            setOtherChargeArrayListForForm();
            // Runs after the other charges are set, so the bean's charge total is computed from
            // the same screen values.
            setTotalChargeAmount();

            // Financer and Insurer Name
            if (!arrFinanceList.get(spFinancer.getSelectedItemPosition()).getCode().isEmpty()) {
                // The spinner position indexes straight into the code list, so the two must stay
                // aligned. An empty code leaves the name unset in the bean.
                createQuotationFormBean.setFinancierName(arrFinanceList.get(spFinancer.getSelectedItemPosition()).getCode());
            }
            if (!arrInsuranceList.get(spInsurer.getSelectedItemPosition()).getCode().isEmpty()) {
                createQuotationFormBean.setInsurerName(arrInsuranceList.get(spInsurer.getSelectedItemPosition()).getCode());
            }

            // Recomputes the quotation total exactly as setVehicleInvoicePrice does and also
            // stores it in the bean as the quotation amount.
            Float total = Float.parseFloat(String.valueOf(getStringFromView(txtOnRoadPrice, "0"))) + Float.parseFloat(String.valueOf(getStringFromView(txtAddOnTotal, "0")));
            txt_quotation_total.setText(String.valueOf(total));
            createQuotationFormBean.setTotlQuotnAmnt(String.valueOf(total));

        }
    }


    /**
     * Sums TCS, registration, plate, FastTag, road tax, insurance, zero-dep, incidental charges,
     * tax value, shield and RSA plans and accessories. Unlike the on-road price, it leaves out
     * showroom price, EPC, comprehensive insurance, other local tax and discount.
     */
    private void setTotalChargeAmount() {
        Float total = Float.parseFloat(String.valueOf(getStringFromView(txtPercentileTCS, "0")))
                + Float.parseFloat(String.valueOf(getStringFromView(edtRegistration, "0")))
                + Float.parseFloat(String.valueOf(getStringFromView(edtHighSecurePlate, "0")))
                + Float.parseFloat(String.valueOf(getStringFromView(edtFastTag, "0")))
                + Float.parseFloat(String.valueOf(getStringFromView(edtRoadTax, "0")))
                + Float.parseFloat(String.valueOf(getStringFromView(edtInsurance, "0")))
                + Float.parseFloat(String.valueOf(getStringFromView(edtZeroDep, "0")))
                + Float.parseFloat(String.valueOf(getStringFromView(edtIncidentalCharges, "0")))
                + Float.parseFloat(String.valueOf(getStringFromView(txtTaxValue, "0")))
                + Float.parseFloat(String.valueOf(getStringFromView(txtShieldPlan, "0")))
                + Float.parseFloat(String.valueOf(getStringFromView(txtRSAPlan, "0")))
                + Float.parseFloat(String.valueOf(getStringFromView(edtAccesories, "0")));

        createQuotationFormBean.setTotlChargAmnt(String.valueOf(total));
    }

    /*
     * This method check model validation
     * */
    private boolean validateCreateQuotationFormBean() {
        // Checks run in order and stop at the first failure. Spinner position 0 counts as nothing
        // selected, even if a type string is held.
        if (TextUtils.isEmpty(selectedSalesType) || spinSalesType.getSelectedItemPosition() == 0) {
            ApplicationUtils.showSnackBar(mContext, "Please Select Sales Type.", -1).show();
            return false;
        } else if (TextUtils.isEmpty(selectedPricingType) || spinPricingType.getSelectedItemPosition() == 0) {
            ApplicationUtils.showSnackBar(mContext, "Please Select Pricing Event.", -1).show();
            return false;
        } else if (isValutEmptyForView(txtShowroomPrice)) {
            ApplicationUtils.showSnackBar(mContext, "ShowroomPrice", -1).show();
            return false;
        } else if (isValutEmptyForView(txtSellingPrice)) {
            ApplicationUtils.showSnackBar(mContext, "SellingPrice", -1).show();
            return false;
        } else if (isValutEmptyForView(txtDiscount)) {
            ApplicationUtils.showSnackBar(mContext, "Discount", -1).show();
            return false;
        } else if (isValutEmptyForView(txtOnRoadPrice)) {
            ApplicationUtils.showSnackBar(mContext, "OnRoadPrice", -1).show();
            return false;
        }

        return true;
    }

    /**
     * Any TextView, EditText included, counts as empty only when its text has length zero, so
     * whitespace counts as content. Views of other kinds are never reported empty.
     */
    private Boolean isValutEmptyForView(View v) {
        if (v instanceof TextView) {
            TextView tv = (TextView) v;
            if (TextUtils.isEmpty(tv.getText().toString())) {
                return true;
            }
        } else if (v instanceof EditText) {
            EditText tv = (EditText) v;
            if (TextUtils.isEmpty(tv.getText().toString())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the view's text, or the default when the text is empty or the view is not a
     * TextView. Callers parse the result as a number, so text such as whitespace passes through
     * here and fails at parsing.
     */
    private String getStringFromView(View v, String defaultRString) {

        String string = defaultRString;

        if (v instanceof TextView) {
            TextView tv = (TextView) v;
            if (!TextUtils.isEmpty(tv.getText().toString())) {
                string = String.valueOf(tv.getText().toString());
            }
        } else if (v instanceof EditText) {
            EditText tv = (EditText) v;
            if (!TextUtils.isEmpty(tv.getText().toString())) {
                string = String.valueOf(tv.getText().toString());
            }
        }
        return string;
    }


    /**
     * The toolbar home button closes the screen without saving the quotation.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        // Back also just closes the screen, with no confirmation step.
        finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_quot_calculate:
                // Both steps after the bean is prepared read the loan amount currently shown, so a
                // loan figure the user typed is used as is.
                prepareCreateQuotationFormBean();
                calculateDownPayment();
                calculateEMI();

                break;
            case R.id.btn_submit:

                // The bean is prepared even when offline. The confirmation dialog appears only
                // with a connection and when checkForCreateQuotation agrees.
                prepareCreateQuotationFormBean();
                if (ApplicationUtils.isInternetConnectionAvailable(mContext)) {
                    if (checkForCreateQuotation()) {
                        showConfirmationDialog();
                    }
                } else {
                    ApplicationUtils.showSnackBar(mContext, getResources().getString(R.string.no_internet_connection), -1).show();
                }

                break;
            case R.id.btn_viewPDF:
                prepareCreateQuotationFormBean();
                if (checkForCreateQuotation()) {
                    // The file name is the app's "Quotation" path, then the trimmed customer name,
                    // "_", the trimmed enquiry ID and ".pdf". For example, name "A" and enquiry
                    // "123" give "A_123.pdf". The PDF is marked DRAFT.
                    createPdf(FileUtils.getAppPath(mContext, "Quotation") + custName.trim() + "_" + this.serverEnquiryID.trim() + ".pdf", "DRAFT", true);
                }

                break;

            default:
                break;
        }
    }


    /**
     * Posts the bean as the create-quotation service call, parsed into CreateQuotationResponse.
     * The device IMEI goes to execute, and the reply goes to createQuotationResponseInterface.
     */
    private void sendQuotationBeanToServer(CreateQuotationFormBean data) {
        new ServerConnection<>(true, mContext, "https://gateway.example/dms_prod/preSales/createquotation", data, CreateQuotationResponse.class, "POST", "SERVICE_CREATE_QUOTATION", createQuotationResponseInterface).execute(MPWMainActivity.IMEI_CODE);
    }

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
        DecimalFormat twoDForm = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
        return Float.parseFloat(twoDForm.format(doubleValue));
    }

    /**
     * Same two-decimal rounding for a Float that is already computed. The value is formatted and
     * reparsed, so the result is the float nearest to the two-decimal text.
     */
    private float roundTwoDecimals(Float d) {
        DecimalFormat twoDForm = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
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
     * FollowUpDetails, before setDataToUI fills the screen. A null or empty list, or a null first
     * element, leaves followUpDetails and the screen unchanged.
     */
    @Override
    public void readList(List list) {
        if (list != null && list.size() > 0 && list.get(0) != null) {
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

    /**
     * Save QuotationFormBean to Database
     */
    private void saveQuotationFormBeanToDatabase(String qutationid) {
        // One timestamp feeds both the date and the time strings, so the two parts cannot straddle
        // midnight.
        long currentTimeMillis = System.currentTimeMillis();
        SalesGenieDateUtils instance = SalesGenieDateUtils.getInstance(this);
        String currentFollowUpDate = instance.getCurrentFollowUpDate("dd/MM/yyyy", currentTimeMillis);
        String currentFollowUpTime =instance.getCurrentFollowUpTime(currentTimeMillis);
        GetQuotationdetailBean qdetailBean = new GetQuotationdetailBean();
        qdetailBean.setExShowPrice(createQuotationFormBean.getExShowRoomPrice());
        qdetailBean.setEnquiryNo(serverEnquiryID);
        qdetailBean.setQuotationID(qutationid);
        // Stored as "dd/MM/yyyy" followed by a space and the follow-up time string.
        qdetailBean.setQuotationDate(currentFollowUpDate+" "+currentFollowUpTime);
        qdetailBean.setParentcode(createQuotationFormBean.getParentCode());
        qdetailBean.setLocationcode(createQuotationFormBean.getLocationCode());
        qdetailBean.setPricingType(createQuotationFormBean.getPricingType());
        qdetailBean.setSaletype(createQuotationFormBean.getSaletype());
        qdetailBean.setForwardFlag(createQuotationFormBean.getForwardCalcFlag());
        qdetailBean.setOtherCharges(createQuotationFormBean.getOtherCharges());
        qdetailBean.setRsaDetails(createQuotationFormBean.getrSADetails());
        qdetailBean.setShieldDetails(createQuotationFormBean.getShieldDetails());
        qdetailBean.setTax(createQuotationFormBean.getTax());
        qdetailBean.setExchangeLoyaltyDetails(createQuotationFormBean.getExchangeLoyaltyDetails());
        qdetailBean.setCorporateDetails(createQuotationFormBean.getCorporateDetails());
        qdetailBean.setProformDiscountAmount(createQuotationFormBean.getTotlDiscntAmnt());
        qdetailBean.setAddOns(createQuotationFormBean.getAddOns());
        qdetailBean.setProformInvoiceAmount("");
        // The financier name is copied only when the selected entry has a non-empty code, so a
        // blank-code entry leaves it unset. The entry is read by spinner position, so
        // arrFinanceList must match spFinancer's adapter.
        if(!arrFinanceList.get(spFinancer.getSelectedItemPosition()).getCode().isEmpty()){
            qdetailBean.setFinancierName(arrFinanceList.get(spFinancer.getSelectedItemPosition()).getDescription());

        }
        // Same rule as the financier: only an insurer entry with a non-empty code supplies a name.
        if(!arrInsuranceList.get(spInsurer.getSelectedItemPosition()).getCode().isEmpty()){
            qdetailBean.setInsurerName(arrInsuranceList.get(spInsurer.getSelectedItemPosition()).getDescription());

        }
        // The size check skips the description when the position is past the list's end; for
        // example, a list of 3 with position 3 sets nothing.
        if(masterSalesTypeArraylist.size()>spinSalesType.getSelectedItemPosition()){
            qdetailBean.setSaletypedescription(masterSalesTypeArraylist.get(spinSalesType.getSelectedItemPosition()).getDescription());
        }
        qdetailBean.setSellingPrice(createQuotationFormBean.getSellingPrice());
        qdetailBean.setTotalChargeAmount(createQuotationFormBean.getTotlChargAmnt());
        qdetailBean.setPurpleClubMembershipFee(createQuotationFormBean.getPurpleClubMembershipFee());
        qdetailBean.setPurpleClubMembershipFeeIncTax(createQuotationFormBean.getPurpleClubMembershipFeeIncTax());
        qdetailBean.setPurpleClubMembershipFeeTaxAmount(createQuotationFormBean.getPurpleClubMembershipFeeTaxAmount());
        qdetailBean.setPurpleClubMembershipFeeTaxPercent(createQuotationFormBean.getPurpleClubMembershipFeeTaxPercent());
        // Hands the insert into APP_QUOTATION_DETAIL_TABLE to BackgroundQueriesForCUD, with
        // cudCallBackInterfaceSaveQuotation receiving the outcome. Work that depends on the saved
        // row belongs in that callback.
        new BackgroundQueriesForCUD<GetQuotationdetailBean>(getApplicationContext(), "insert", "APP_QUOTATION_DETAIL_TABLE", (GetQuotationdetailBean)qdetailBean, cudCallBackInterfaceSaveQuotation, null).execute(new String[] { "" });
    }


    /**
     * Does nothing when followUpDetails is null, which leaves enquirySegment unset.
     */
    private void setDataToUI() {
		if (followUpDetails != null) {
			
			// Defaults to the passenger segment; any value other than "C" also ends up as "P".
			enquirySegment = "P";
			if (followUpDetails.getEnquirySegment()!=null) {
				String enquirysegment = followUpDetails.getEnquirySegment().toString();
				if (enquirysegment.equalsIgnoreCase("C")) {
					enquirySegment = "C";
				}
			}
			
			
			if (followUpDetails.getModelGroup() != null) {
				String mGroupCode = followUpDetails.getModelGroup();
				
				// The passenger MODELGROUP_VARIENT lookups always run first. For the commercial
				// segment they are overwritten below.
				String modelName = masterSyncQueries.getNameFromCodeForAll("MODELGROUP_VARIENT", "modelgroupdesc", "modelgroupcd", mGroupCode);
				txtModelName.setText(modelName);
				 mSeatingCapacity = masterSyncQueries.getNameFromCodeForAll("MODELGROUP_VARIENT", "seating_capacity", "modelvariantcd", followUpDetails.getModelVariant());
				// Resolves the exact model code from group, variant, seating capacity and colour,
				// so the variant label names the follow-up's specific vehicle.
				String refModelCode = enquiryQueries.getVariantCodeForEBooking(mGroupCode, followUpDetails.getModelVariant(), mSeatingCapacity, followUpDetails.getModelColor());
				String modelName1 = masterSyncQueries.getNameFromCodeForAll("MODELGROUP_VARIENT", "modeldesc", "modelcd", refModelCode);
				txtVariantName.setText(modelName1);
				masterModelGroupVariantBeanArrayList = masterSyncQueries.getModelGroupVariantBeanByModelGroupCode(mGroupCode);
				// For segment "C", the model label, seating capacity, variant label and variant
				// list are all replaced with MASTER_COMMERCIAL_INTERESTED lookups.
				if (followUpDetails.getEnquirySegment() != null) {
					String enquirysegment = followUpDetails.getEnquirySegment().toString();
					if (enquirysegment.equalsIgnoreCase("C")) {
						String   modelName11 = masterSyncQueries.getNameFromCodeForAll("MASTER_COMMERCIAL_INTERESTED", "ModelGroupDesc", "ModelGroupCode", mGroupCode);
						txtModelName.setText(modelName11);
						mSeatingCapacity = masterSyncQueries.getNameFromCodeForAll("MASTER_COMMERCIAL_INTERESTED", "SeatingCapacity", "ModelVariantCode", followUpDetails.getModelVariant());
						// For Commercial
						String refModelCode1 = enquiryQueries.getCommertialVariantCodeForEBooking(mGroupCode, followUpDetails.getModelVariant(), mSeatingCapacity, followUpDetails.getModelColor());
						String modelName111 = masterSyncQueries.getNameFromCodeForAll("MASTER_COMMERCIAL_INTERESTED", "ModelDescription", "ModelCode", refModelCode1);
						txtVariantName.setText(modelName111);
						masterModelGroupVariantBeanArrayList = masterSyncQueries.getCommercialModelGroupVariantBeanByModelGroupCode(mGroupCode);
					}
				}
				
				if (!masterModelGroupVariantBeanArrayList.isEmpty()) {
					InterestedModelArrayAdapter interestedModelArrayAdapter = new InterestedModelArrayAdapter(mContext, masterModelGroupVariantBeanArrayList);
					// The adapter is set before searching, so the position found below refers to
					// this same list.
					spinVariant.setAdapter(interestedModelArrayAdapter);
					Iterator<ModelVarientBean> iterator = masterModelGroupVariantBeanArrayList.iterator();
					while (iterator.hasNext()) {
						ModelVarientBean mModelVarientBean = iterator.next();
						if (mModelVarientBean.getModelVariantCode() != null) {
							String modelVariantCode = mModelVarientBean.getModelVariantCode();
							// Matching ignores case and the first match wins. With no match the
							// spinner keeps its default first item. Passing false to setSelection
							// only turns off animation.
							if (modelVariantCode.equalsIgnoreCase(followUpDetails.getModelVariant())) {
								spinVariant.setSelection(masterModelGroupVariantBeanArrayList.indexOf(mModelVarientBean), false);
								break;
							}
						}
					}
				}
			}
		}
	}
	
	@Override
	public void onItemSelected(AdapterView<?> parent, View arg1, int postion, long arg3) {
		// Each case rebuilds the next list in the chain: variant, then capacity, then colour, then
		// model code. A change higher up always blanks the variant label until a colour is chosen
		// again.
		switch (parent.getId()) {
		case R.id.spin_seat_capacity:
			if (enquirySegment.equalsIgnoreCase("C")) {
				// The resolved model depends on the colour, so the label is cleared until a new
				// colour is selected.
				txtVariantName.setText("--");
				if (seatingCapacityBeans != null && !seatingCapacityBeans.isEmpty()) {
					// Uses the currently selected variant together with the capacity code at the
					// chosen position. The commercial query is used only for segment "C".
					masterColorCodeBeanArrayList = masterSyncQueries.getCommercialColorCodeBeanWithSeatingCapacityForSpinner(followUpDetails.getModelGroup(), masterModelGroupVariantBeanArrayList.get(spinVariant.getSelectedItemPosition()).getModelVariantCode(), seatingCapacityBeans.get(postion).getCode(), null);

					if (masterColorCodeBeanArrayList != null && !masterColorCodeBeanArrayList.isEmpty()) {
						// Inserting the placeholder before building the adapter keeps list indexes
						// and spinner positions equal.
						masterColorCodeBeanArrayList.add(0, new CodeDescriptionBean("Select", "", false));
						
						spinModelColor.setAdapter(new MasterClassTypeBeanArrayAdapter(mContext, masterColorCodeBeanArrayList));
					}
					// Restores the follow-up's stored colour only while the cascade is still
					// replaying the saved enquiry.
					if (!isVariantTouch) {
						populateSpinner(spinModelColor, followUpDetails.getModelColor(), masterColorCodeBeanArrayList);
					}
				}
			} else {
				txtVariantName.setText("--");
				if (seatingCapacityBeans != null && !seatingCapacityBeans.isEmpty()) {
					masterColorCodeBeanArrayList = masterSyncQueries.getColorCodeBeanWithSeatingCapacityForSpinner(followUpDetails.getModelGroup(), masterModelGroupVariantBeanArrayList.get(spinVariant.getSelectedItemPosition()).getModelVariantCode(), seatingCapacityBeans.get(postion).getCode(), null);

					if (masterColorCodeBeanArrayList != null && !masterColorCodeBeanArrayList.isEmpty()) {
						masterColorCodeBeanArrayList.add(0, new CodeDescriptionBean("Select", "", false));
						spinModelColor.setAdapter(new MasterClassTypeBeanArrayAdapter(mContext, masterColorCodeBeanArrayList));
					}

					if (!isVariantTouch) {
						populateSpinner(spinModelColor, followUpDetails.getModelColor(), masterColorCodeBeanArrayList);
					}
				}
			}
			break;
		case R.id.spin_variant:
			if (enquirySegment.equalsIgnoreCase("C")) {
				if (masterModelGroupVariantBeanArrayList != null && !masterModelGroupVariantBeanArrayList.isEmpty()) {
					// The capacity list comes from the variant at the selected position, and the
					// follow-up's raw segment is passed through to the query.
					seatingCapacityBeans = masterSyncQueries.getSeatingCapacityForEBooking(followUpDetails.getModelGroup(), masterModelGroupVariantBeanArrayList.get(postion).getModelVariantCode(), null, followUpDetails.getEnquirySegment());

					if (seatingCapacityBeans != null && !seatingCapacityBeans.isEmpty()) {
						spinSeatCapacity.setAdapter(new MasterClassTypeBeanArrayAdapter(mContext, seatingCapacityBeans));

						// Before the user touches the variant, the follow-up's capacity is
						// restored. Afterwards the colour spinner goes back to "Select", so a new
						// colour must be chosen.
						if (!isVariantTouch) {
							populateSpinner(spinSeatCapacity, mSeatingCapacity, seatingCapacityBeans);
						} else {
							spinModelColor.setSelection(0);
						}
					}
					masterSyncQueries.getNameFromCodeForAll("MODELGROUP_VARIENT", "modelgroupdesc", "modelgroupcd", followUpDetails.getModelGroup());
					// Cleared for the same reason as in the capacity case: the model stays unknown
					// until a colour is picked.
					txtVariantName.setText("--");
				}
			} else {
				if (masterModelGroupVariantBeanArrayList != null && !masterModelGroupVariantBeanArrayList.isEmpty()) {
					seatingCapacityBeans = masterSyncQueries.getSeatingCapacityForEBooking(followUpDetails.getModelGroup(), masterModelGroupVariantBeanArrayList.get(postion).getModelVariantCode(), null, followUpDetails.getEnquirySegment());

					if (seatingCapacityBeans != null && !seatingCapacityBeans.isEmpty()) {
						spinSeatCapacity.setAdapter(new MasterClassTypeBeanArrayAdapter(mContext, seatingCapacityBeans));

						if (!isVariantTouch) {
							populateSpinner(spinSeatCapacity, mSeatingCapacity, seatingCapacityBeans);
						} else {
							spinModelColor.setSelection(0);
						}
					}
					masterSyncQueries.getNameFromCodeForAll("MODELGROUP_VARIENT", "modelgroupdesc", "modelgroupcd", followUpDetails.getModelGroup());
					txtVariantName.setText("--");
				}
			}
			break;
		case R.id.spin_model_color:
			if (enquirySegment.equalsIgnoreCase("C")) {
				if (masterColorCodeBeanArrayList != null && !masterColorCodeBeanArrayList.isEmpty()) {
					// Resolves the model code from the selected variant, the selected capacity and
					// the chosen colour. Choosing the "Select" entry passes its empty code.
					interestedModelVariantCode = enquiryQueries.getCommertialVariantCodeForEBooking(followUpDetails.getModelGroup(), masterModelGroupVariantBeanArrayList.get(spinVariant.getSelectedItemPosition()).getModelVariantCode(), seatingCapacityBeans.get(spinSeatCapacity.getSelectedItemPosition()).getCode(), masterColorCodeBeanArrayList.get(postion).getCode());
					varientColor = masterColorCodeBeanArrayList.get(postion).getDescription();
					String modelName1 = masterSyncQueries.getNameFromCodeForAll("MASTER_COMMERCIAL_INTERESTED", "ModelDescription", "ModelCode", interestedModelVariantCode);
					txtVariantName.setText(modelName1);
				}
			} else {
				if (masterColorCodeBeanArrayList != null && !masterColorCodeBeanArrayList.isEmpty()) {
					// Passenger counterpart of the commercial lookup: the variant description
					// comes from MODELGROUP_VARIENT by the resolved model code.
					interestedModelVariantCode = enquiryQueries.getVariantCodeForEBooking(followUpDetails.getModelGroup(), masterModelGroupVariantBeanArrayList.get(spinVariant.getSelectedItemPosition()).getModelVariantCode(), seatingCapacityBeans.get(spinSeatCapacity.getSelectedItemPosition()).getCode(), masterColorCodeBeanArrayList.get(postion).getCode());
					varientColor = masterColorCodeBeanArrayList.get(postion).getDescription();
					String modelName1 = masterSyncQueries.getNameFromCodeForAll("MODELGROUP_VARIENT", "modeldesc", "modelcd", interestedModelVariantCode);
					txtVariantName.setText(modelName1);
				}
			}
			break;
		}
	}

	
	/**
	 * Resets both spinners to their first entry and empties the stored codes.
	 * checkForCreateQuotation then fails until both are chosen again.
	 */
	private void clearPriceSalesType() {
		spinSalesType.setSelection(0);
		spinPricingType.setSelection(0);
		selectedSalesType = "";
		selectedPricingType = "";
	}



	/**
	 * Selects the first entry whose code equals itemcode ignoring case. For example, codes ["",
	 * "W", "B"] with "b" select position 2. A null or empty itemcode, or an empty list, selects 0.
	 * A non-empty itemcode with no match leaves the current selection unchanged.
	 */
	public void populateSpinner(Spinner spinner, String itemcode,
			ArrayList<CodeDescriptionBean> masterClassTypeArrayList) {
		int position = 0;
		if (itemcode == null || itemcode.isEmpty() || itemcode.length() <= 0) {
			spinner.setSelection(0);
		} else {
			if (masterClassTypeArrayList.size() > 0) {
				for (int i = 0; i < masterClassTypeArrayList.size(); i++) {
					if (masterClassTypeArrayList.get(i).getCode()
							.equalsIgnoreCase(itemcode)) {
						position = i;
						spinner.setSelection(position);
						break;
					}
				}
			} else {
				spinner.setSelection(0);
			}
		}
	}

	/**
	 * Same search as populateSpinner, but matched on the description. This fits financier and
	 * insurer values, which saveQuotationFormBeanToDatabase stores as descriptions.
	 */
	public void populateSpinnerFinInc(Spinner spinner, String itemcode,
			ArrayList<CodeDescriptionBean> masterClassTypeArrayList) {
		int position = 0;
		if (itemcode == null || itemcode.isEmpty() || itemcode.length() <= 0) {
			spinner.setSelection(0);
		} else {
			if (masterClassTypeArrayList.size() > 0) {
				for (int i = 0; i < masterClassTypeArrayList.size(); i++) {
					if (masterClassTypeArrayList.get(i).getDescription()
							.equalsIgnoreCase(itemcode)) {
						position = i;
						spinner.setSelection(position);
						break;
					}
				}
			} else {
				spinner.setSelection(0);
			}
		}
	}

	
	/**
	 * Checks run in a fixed order: model code, then sales type, then pricing type. Only the first
	 * failure is reported, as a snackbar, before returning false. Each spinner needs both a stored
	 * value and a non-zero position, because position 0 counts as unselected.
	 */
	public boolean checkForCreateQuotation() {
		if (interestedModelVariantCode != null && !TextUtils.isEmpty(interestedModelVariantCode) ) {
		if (!TextUtils.isEmpty(selectedSalesType)  && spinSalesType.getSelectedItemPosition()!= 0) {
		if (!TextUtils.isEmpty(selectedPricingType) && spinPricingType.getSelectedItemPosition()!= 0) {
			return true;
		}
		else {
			ApplicationUtils.showSnackBar(mContext,"Please Select Pricing Type.", -1).show();
			return false;
			}
		}
		else {
            ApplicationUtils.showSnackBar(mContext,"Please Select Sales Type.", -1).show();
			return false;
			}
		}
		else {
            ApplicationUtils.showSnackBar(mContext,"Please select vehicle model.", -1).show();
			return false;
		}
	}

	/**
	 * Enables or disables all four bonus and scheme checkboxes together, so they never differ in
	 * state.
	 */
	private void setEnableDisableCheckBoxView(boolean check) {
		chkCorporateBonus.setEnabled(check);
		chkExchangeBonus.setEnabled(check);
		chkScheme.setEnabled(check);
		chkLoyaltyBonus.setEnabled(check);
	}

    /**
     * Writes the quotation to fileName, replacing any file already there, and opens the preview
     * only when isPreview is true. quotationNumber is printed as-is, and the value "Draft" (any
     * case) also turns on the page event listener. I/O and iText failures are logged and stop the
     * work, so no preview opens. A missing viewer activity shows a toast. Any amount text that
     * does not parse as a number throws NumberFormatException, which these catch blocks do not
     * handle.
     */
    public void createPdf(String fileName, String quotationNumber, boolean isPreview) {
        // An existing file at the target path is removed before the writer opens a new stream on
        // the same path.
        File dir = new File(fileName);
        if (dir.exists())
            dir.delete();
        FileOutputStream pdfStream = null;
        try {
            // Every discount starts as "0", so an unticked checkbox contributes zero to the sum
            // and suppresses its own row later.
            String dealerDiscount = "0";
            String corporateBonus = "0";
            String exchangeBonus = "0";
            String scheme = "0";
            String loyaltyBonus = "0";


            // Reads each discount view only when its checkbox is ticked; "0" is passed as the
            // default argument for the read.
            if (chkDealerDiscount.isChecked()) {
                dealerDiscount = getStringFromView(edtDealerDiscount, "0");
            }

            if (chkCorporateBonus.isChecked()) {
                corporateBonus = getStringFromView(edtCorporateBonus, "0");
            }

            if (chkExchangeBonus.isChecked()) {
                exchangeBonus = getStringFromView(edtExchangeBonus, "0");
            }

            if (chkScheme.isChecked()) {
                scheme = getStringFromView(edtScheme, "0");
            }

            if (chkLoyaltyBonus.isChecked()) {
                loyaltyBonus = getStringFromView(edtLoyaltyBonus, "0");
            }

            Float fnlValue;

            // Sum of the ticked discounts, used for the Discount Schemes summary row. Example:
            // cash discount 5000 and loyalty 2000 ticked, exchange 3000 entered but unticked,
            // gives 5000 + 2000 + 0 + 0 + 0 = 7000.
            fnlValue = Float.parseFloat(dealerDiscount) + Float.parseFloat(corporateBonus) + Float.parseFloat(exchangeBonus) + Float.parseFloat(scheme) + Float.parseFloat(loyaltyBonus);

            Document doc = new Document();
            // Opening the FileOutputStream creates the file; if the path's directory is missing or
            // not writable, the IOException goes to the catch below and nothing else runs.
            pdfStream = new FileOutputStream(fileName);
            PdfWriter docWriter = PdfWriter.getInstance(doc, pdfStream);

            // Content can only be added after open(); every doc.add call below depends on this
            // ordering, and close() at the end flushes the file.
            doc.open();

            // A Document built with the no-argument constructor already starts on A4 in iText, so
            // this call agrees with the page in use. In iText a page size set after open() applies
            // from the next page onward.
            doc.setPageSize(PageSize.A4);
            doc.addCreationDate();
            doc.addAuthor("Sales Gene");
            doc.addCreator("Test");

            // quotationColor (a red) fills the banner, section headers and column headings and
            // colours the "Email:" and "Phone:" labels; tableHeaderColor is white, used for text
            // drawn on that red.
            BaseColor myColor = new BaseColor(0, 153, 204, 255);
            BaseColor tableHeaderColor = new BaseColor(255, 255, 255, 255);
            BaseColor commonColor = new BaseColor(0, 0, 0, 255);
            BaseColor quotationColor = new BaseColor(210, 27, 27, 255);
            // Java's DecimalFormat uses only the last grouping interval, so this groups by threes
            // and always shows two decimals. For example, 1234567.5 prints as "1,234,567.50".
            // Because the integer part is "#", a value below one loses its leading zero: 0.5
            // prints as ".50".
            DecimalFormat formatter = new DecimalFormat("#,##,##,###.00");
            // Loads the Arial font from the assets path with embedding turned on, so the PDF
            // carries its own glyphs; every Font below is derived from this one BaseFont.
            BaseFont bf = BaseFont.createFont("assets/fonts/arial.ttf", "UTF-8", true);

            PdfPTable table = null;
            // Page frame: a one-point black box border spanning x 18 to 577 and y 15 to 825 in PDF
            // points, added before the table so it sits behind the content on the first page.
            Rectangle rect = new Rectangle(577, 825, 18, 15);
            rect.enableBorderSide(1);
            rect.enableBorderSide(2);
            rect.enableBorderSide(4);
            rect.enableBorderSide(8);
            rect.setBorderColor(BaseColor.BLACK);
            rect.setBorder(Rectangle.BOX);
            rect.setBorderWidth(1);
            doc.add(rect);
            // Draft quotations get the page event decoration
            if (quotationNumber != null && quotationNumber.equalsIgnoreCase("Draft")) {
                // Matching ignores case, and a null quotation number skips the listener rather
                // than throwing; the same number is still printed in the header cell later.
                PDFEventListener pdfEventListener = new PDFEventListener();
                docWriter.setPageEvent(pdfEventListener);
            }

            Font f16 = new Font(bf, 8.0f, Font.NORMAL, commonColor);
            // Every cell below flows left to right across these eight columns and wraps to a new
            // row after eight. Each row's colspans must total exactly eight; otherwise later cells
            // shift into the wrong row and columns. Header rows use 2+2+2+2 (two label/value
            // pairs), pricing rows use 6+2 (label, amount), and banners span all 8.
            table = new PdfPTable(8);
            // Locked width makes iText use this absolute size instead of a percentage: on a
            // 595-point-wide A4 page the table is 558 points wide.
            table.setTotalWidth(doc.getPageSize().getWidth() - 37);
            table.setLockedWidth(true);


            Font fontTableHader = new Font(bf, 9, Font.BOLD, tableHeaderColor);
            Font font = new Font(bf, 11, Font.BOLD, BaseColor.RED);
            // Title row spanning all eight columns, centred, borderless, with ten points of
            // padding above and below.
            PdfPCell myCell = new PdfPCell(new Phrase(DealerName, font));
            myCell.setColspan(8);
            myCell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
            myCell.setPaddingTop(10);
            myCell.setPaddingBottom(10);
            myCell.setBorder(Rectangle.NO_BORDER);
            table.addCell(myCell);


            Font f17 = new Font(bf, 8, Font.NORMAL, commonColor);
            Font grayColor = new Font(bf, 8, Font.NORMAL, quotationColor);
            // Each contact cell mixes two fonts in one Phrase: the label in quotationColor, then a
            // Chunk with the value in black. The two halves span four columns each and share top
            // and bottom borders, so together they read as one boxed row.
            Phrase phraseEmail = new Phrase("Email: ", grayColor);
            phraseEmail.add(new Chunk(dealer_sales_agent_eid, f17));
            PdfPCell myCellEmail = new PdfPCell(phraseEmail);
            myCellEmail.setColspan(4);
            myCellEmail.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
            myCellEmail.setPaddingBottom(5);
            myCellEmail.setBorder(Rectangle.TOP | Rectangle.BOTTOM | Rectangle.LEFT);
            myCellEmail.setPaddingLeft(3);
            table.addCell(myCellEmail);

            Phrase phrasePhone = new Phrase("Phone: ", grayColor);
            phrasePhone.add(new Chunk(dealer_sales_agent_cno, f17));
            PdfPCell myCellPhone = new PdfPCell(phrasePhone);
            myCellPhone.setColspan(4);
            myCellPhone.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
            myCellPhone.setPaddingBottom(5);
            myCellPhone.setBorder(Rectangle.TOP | Rectangle.BOTTOM | Rectangle.RIGHT);
            myCellPhone.setPaddingLeft(3);
            table.addCell(myCellPhone);

            // Full-width blank spacer row; with default borders it shows as an empty outlined
            // strip between the contact line and the banner.
            PdfPCell myhere = new PdfPCell(new Phrase(" "));
            myhere.setColspan(8);
            table.addCell(myhere);

            Font fontHader = new Font(bf, 10, Font.BOLD, tableHeaderColor);
            // Red "Quotation" banner with white bold text spanning the whole row.
            PdfPCell quotePdfPCell = new PdfPCell(new Phrase("Quotation", fontHader));
            quotePdfPCell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
            quotePdfPCell.setBackgroundColor(quotationColor);
            quotePdfPCell.setColspan(8);
            quotePdfPCell.setPaddingBottom(5);
            quotePdfPCell.setBorder(Rectangle.NO_BORDER);
            table.addCell(quotePdfPCell);

            // From here to the insurer cells, the header is a grid of label/value pairs, two pairs
            // per row. The left label carries three points of left padding to line up with the
            // frame, and the values are prefixed with ": ".
            PdfPCell pdfPCell = new PdfPCell(new Phrase("Sales Consultant Name", f16));
            pdfPCell.setColspan(2);
            pdfPCell.setBorder(Rectangle.NO_BORDER);
            pdfPCell.setPaddingBottom(5);
            pdfPCell.setPaddingTop(3);
            pdfPCell.setPaddingLeft(3);

            table.addCell(pdfPCell);

            // String concatenation turns a null agent name into the text ": null" rather than
            // failing.
            PdfPCell pdfPCell1 = new PdfPCell(new Phrase(": " + dealer_sales_agent_name, f16));
            pdfPCell1.setColspan(2);
            pdfPCell1.setPaddingTop(3);
            pdfPCell1.setBorder(Rectangle.NO_BORDER);
            pdfPCell1.setPaddingBottom(5);
            table.addCell(pdfPCell1);

            PdfPCell pdfPCell2 = new PdfPCell(new Phrase("Quotation Number", f16));
            pdfPCell2.setColspan(2);
            pdfPCell2.setBorder(Rectangle.NO_BORDER);
            pdfPCell2.setPaddingBottom(5);
            table.addCell(pdfPCell2);

            // Prints the number passed in, so a draft shows ": Draft" here while the listener
            // above handles the draft page decoration.
            PdfPCell pdfPCell3 = new PdfPCell(new Phrase(": " + quotationNumber, f16));
            pdfPCell3.setColspan(2);
            pdfPCell3.setPaddingBottom(5);
            pdfPCell3.setBorder(Rectangle.NO_BORDER);
            table.addCell(pdfPCell3);

            PdfPCell pdfPCell4 = new PdfPCell(new Phrase("Sales Consultant Mobile", f16));
            pdfPCell4.setColspan(2);
            pdfPCell4.setPaddingLeft(3);
            pdfPCell4.setPaddingBottom(5);
            pdfPCell4.setBorder(Rectangle.NO_BORDER);
            table.addCell(pdfPCell4);

            PdfPCell pdfPCell5 = new PdfPCell(new Phrase(": " + dealer_sales_agent_cno, f16));
            pdfPCell5.setColspan(2);
            pdfPCell5.setPaddingBottom(5);
            pdfPCell5.setBorder(Rectangle.NO_BORDER);
            table.addCell(pdfPCell5);

            PdfPCell pdfPCell6 = new PdfPCell(new Phrase("Quotation Date", f16));
            pdfPCell6.setColspan(2);
            pdfPCell6.setBorder(Rectangle.NO_BORDER);
            table.addCell(pdfPCell6);

            // The date is taken at generation time, so regenerating the same quotation later
            // prints a new date.
            PdfPCell pdfPCell7 = new PdfPCell(new Phrase(": " + ApplicationUtils.getCurrentDate(), f16));
            pdfPCell7.setColspan(2);
            pdfPCell7.setPaddingBottom(5);
            pdfPCell7.setBorder(Rectangle.NO_BORDER);
            table.addCell(pdfPCell7);

            PdfPCell custPdfPCell = new PdfPCell(new Phrase("Customer Name", f16));
            custPdfPCell.setColspan(2);
            custPdfPCell.setPaddingBottom(5);
            custPdfPCell.setPaddingLeft(3);
            custPdfPCell.setBorder(Rectangle.NO_BORDER);
            table.addCell(custPdfPCell);

            // followUpDetails must be non-null here; the next three customer cells also read it.
            PdfPCell cuspdfPCell8 = new PdfPCell(new Phrase(": " + followUpDetails.getCustFullName(), f16));
            cuspdfPCell8.setColspan(2);
            cuspdfPCell8.setPaddingBottom(5);
            cuspdfPCell8.setBorder(Rectangle.NO_BORDER);
            table.addCell(cuspdfPCell8);

            PdfPCell vehiPdfPCell9 = new PdfPCell(new Phrase("Vehicle Model", f16));
            vehiPdfPCell9.setColspan(2);
            vehiPdfPCell9.setPaddingBottom(5);
            vehiPdfPCell9.setBorder(Rectangle.NO_BORDER);
            table.addCell(vehiPdfPCell9);

            // Model name and model code are copied from what the screen currently shows, so the
            // PDF matches the visible labels.
            PdfPCell vehPdfPCell10 = new PdfPCell(new Phrase(": " + txtModelName.getText().toString(), f16));
            vehPdfPCell10.setColspan(2);
            vehPdfPCell10.setPaddingBottom(5);
            vehPdfPCell10.setBorder(Rectangle.NO_BORDER);
            table.addCell(vehPdfPCell10);

            PdfPCell custPdfPCell11 = new PdfPCell(new Phrase("Customer Mobile", f16));
            custPdfPCell11.setColspan(2);
            custPdfPCell11.setPaddingLeft(3);
            custPdfPCell11.setPaddingBottom(5);
            custPdfPCell11.setBorder(Rectangle.NO_BORDER);
            table.addCell(custPdfPCell11);

            PdfPCell cusPdfPCell12 = new PdfPCell(new Phrase(": " + followUpDetails.getCustContact(), f16));
            cusPdfPCell12.setColspan(2);
            cusPdfPCell12.setPaddingBottom(5);
            cusPdfPCell12.setBorder(Rectangle.NO_BORDER);
            table.addCell(cusPdfPCell12);

            PdfPCell vehPdfPCell13 = new PdfPCell(new Phrase("Vehicle Variant", f16));
            vehPdfPCell13.setColspan(2);
            vehPdfPCell13.setPaddingBottom(5);
            vehPdfPCell13.setBorder(Rectangle.NO_BORDER);
            table.addCell(vehPdfPCell13);

            // Variant text comes from the interestedModelVariant field, not from a view; a null
            // value prints as ": null".
            PdfPCell vehPdfPCell14 = new PdfPCell(new Phrase(": " + interestedModelVariant, f16));
            vehPdfPCell14.setColspan(2);
            vehPdfPCell14.setPaddingBottom(5);
            vehPdfPCell14.setBorder(Rectangle.NO_BORDER);
            table.addCell(vehPdfPCell14);

            PdfPCell custPdfPCell15 = new PdfPCell(new Phrase("Customer Address", f16));
            custPdfPCell15.setColspan(2);
            custPdfPCell15.setBorder(Rectangle.NO_BORDER);
            custPdfPCell15.setPaddingBottom(3);
            custPdfPCell15.setPaddingLeft(3);
            table.addCell(custPdfPCell15);

            // The three address lines are joined with newlines into one cell, so the cell grows
            // taller; a missing line prints as "null" on its own line.
            PdfPCell custPdfPCell16 = new PdfPCell(new Phrase(": " + followUpDetails.getAddressLine1() + "\n" + followUpDetails.getAddressLine2() + "\n" + followUpDetails.getAddressLine3(), f16));
            custPdfPCell16.setColspan(2);
            custPdfPCell16.setBorder(Rectangle.NO_BORDER);
            custPdfPCell16.setPaddingBottom(3);
            table.addCell(custPdfPCell16);

            PdfPCell custPdfPCell17 = new PdfPCell(new Phrase("Vehicle Color", f16));
            custPdfPCell17.setColspan(2);
            custPdfPCell17.setBorder(Rectangle.NO_BORDER);
            table.addCell(custPdfPCell17);

            PdfPCell custPdfPCell18 = new PdfPCell(new Phrase(": " + varientColor, f16));
            custPdfPCell18.setColspan(2);
            custPdfPCell18.setBorder(Rectangle.NO_BORDER);
            table.addCell(custPdfPCell18);

            PdfPCell custPdfPCell19 = new PdfPCell(new Phrase("Vehicle Model Code", f16));
            custPdfPCell19.setColspan(2);
            custPdfPCell19.setBorder(Rectangle.NO_BORDER);
            custPdfPCell19.setPaddingBottom(3);
            custPdfPCell19.setPaddingLeft(3);
            table.addCell(custPdfPCell19);

            // This value spans six columns so that, with its two-column label, it fills the whole
            // row alone.
            PdfPCell custPdfPCell20 = new PdfPCell(new Phrase(": " + txtVariantName.getText().toString(), f16));
            custPdfPCell20.setColspan(6);
            custPdfPCell20.setBorder(Rectangle.NO_BORDER);
            custPdfPCell20.setPaddingBottom(3);
            table.addCell(custPdfPCell20);

            PdfPCell custPdfPCell21 = new PdfPCell(new Phrase("Financier Name", f16));
            custPdfPCell21.setColspan(2);
            custPdfPCell21.setBorder(Rectangle.NO_BORDER);
            custPdfPCell21.setPaddingBottom(3);
            custPdfPCell21.setPaddingLeft(3);
            table.addCell(custPdfPCell21);

            PdfPCell pdfPCell22;
            // Checks the code of the selected entry rather than its description. An entry with an
            // empty code prints ": --", any other prints ": " plus its description.
            if (!arrFinanceList.get(spFinancer.getSelectedItemPosition()).getCode().isEmpty()) {
                pdfPCell22 = new PdfPCell(new Phrase(": " + arrFinanceList.get(spFinancer.getSelectedItemPosition()).getDescription(), f16));
            } else {
                pdfPCell22 = new PdfPCell(new Phrase(": --", f16));
            }
            pdfPCell22.setColspan(2);
            pdfPCell22.setBorder(Rectangle.NO_BORDER);
            pdfPCell22.setPaddingBottom(3);
            table.addCell(pdfPCell22);

            PdfPCell pdfPCell23 = new PdfPCell(new Phrase("Insurar Name", f16));
            pdfPCell23.setColspan(2);
            pdfPCell23.setBorder(Rectangle.NO_BORDER);
            table.addCell(pdfPCell23);

            PdfPCell pdfPCell24;
            // Same rule as the financier cell. This pair completes the last eight-column header
            // row, so the Pricing Details banner starts on a fresh row.
            if (!arrInsuranceList.get(spInsurer.getSelectedItemPosition()).getCode().isEmpty()) {
                pdfPCell24 = new PdfPCell(new Phrase(": " + arrInsuranceList.get(spInsurer.getSelectedItemPosition()).getDescription(), f16));
            } else {
                pdfPCell24 = new PdfPCell(new Phrase(": --", f16));
            }
            pdfPCell24.setColspan(2);
            pdfPCell24.setBorder(Rectangle.NO_BORDER);
            table.addCell(pdfPCell24);



            // From here on, the pricing section uses a six-column label and a two-column
            // right-aligned amount in each row.
            PdfPCell pdfPCell28 = new PdfPCell(new Phrase("Pricing Details", fontTableHader));
            pdfPCell28.setColspan(8);
            pdfPCell28.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
            pdfPCell28.setPaddingBottom(3);
            pdfPCell28.setBackgroundColor(quotationColor);

            table.addCell(pdfPCell28);


            // Thin light-gray divider: an empty full-width cell whose padding of one point keeps
            // it only a few points tall.
            PdfPCell pdfPCell29 = new PdfPCell(new Phrase("", fontTableHader));
            pdfPCell29.setColspan(8);
            pdfPCell29.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
            pdfPCell29.setPadding(1);
            pdfPCell29.setBackgroundColor(BaseColor.LIGHT_GRAY);
            table.addCell(pdfPCell29);

            PdfPCell pdfPCell30 = new PdfPCell(new Phrase("Particulars", fontTableHader));
            pdfPCell30.setColspan(6);
            pdfPCell30.setPaddingBottom(3);
            pdfPCell30.setBackgroundColor(quotationColor);
            pdfPCell30.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
            table.addCell(pdfPCell30);

            PdfPCell pdfPCell31 = new PdfPCell(new Phrase("Amount(Rs.)", fontTableHader));
            pdfPCell31.setColspan(2);
            pdfPCell31.setPaddingBottom(3);
            pdfPCell31.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
            pdfPCell31.setBackgroundColor(quotationColor);
            table.addCell(pdfPCell31);


            // The ex-showroom row is always printed, unlike most amount rows; its value is parsed
            // with Double and formatted, so 850000 prints as "850,000.00".
            PdfPCell pdfPCell32 = new PdfPCell(new Phrase("Exshowroom price", f17));
            pdfPCell32.setColspan(6);
            pdfPCell32.setPaddingBottom(3);
            pdfPCell32.setPaddingLeft(3);
            table.addCell(pdfPCell32);

            PdfPCell pdfPCell33 = new PdfPCell(new Phrase(formatter.format(Double.parseDouble(getStringFromView(txtShowroomPrice, "0"))), f17));
            pdfPCell33.setColspan(2);
            pdfPCell33.setPaddingBottom(3);
            pdfPCell33.setPaddingRight(3);
            pdfPCell33.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
            table.addCell(pdfPCell33);


            // Optional amount rows follow one pattern: parse the view's text, skip the row when it
            // equals zero, otherwise print label and formatted amount. The value is parsed twice,
            // once for the test and once for display, so both reads must see the same numeric
            // text.
            if (Float.parseFloat(String.valueOf(getStringFromView( edtIncidentalCharges, "0"))) != 0) {
                PdfPCell pdfPCell34 = new PdfPCell(new Phrase("Incidental Charges", f17));
                pdfPCell34.setColspan(6);
                pdfPCell34.setPaddingBottom(3);
                pdfPCell34.setPaddingLeft(3);
                table.addCell(pdfPCell34);

                PdfPCell pdfPCell35 = new PdfPCell(new Phrase(formatter.format(Double.parseDouble(String.valueOf(getStringFromView( edtIncidentalCharges, "0")))), f17));
                pdfPCell35.setColspan(2);
                pdfPCell35.setPaddingBottom(3);
                pdfPCell35.setPaddingRight(3);
                pdfPCell35.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
                table.addCell(pdfPCell35);
            }


            // Base price for the tax loop, taken from the selling-price-after-discount view, not
            // from the ex-showroom view.
            Float baseExShowroom = Float.parseFloat(getStringFromView( txtSellingPriceDiscount, "0"));
            // Skips the whole tax section when there is no response, no tax list, or an empty
            // list, so no EPC row appears.
            if (getVehicleSchemePriceResponse != null && getVehicleSchemePriceResponse.getTax() != null && getVehicleSchemePriceResponse.getTax().size() > 0) {
                for (int i = 0; i < getVehicleSchemePriceResponse.getTax().size(); i++) {
                    Tax tax = (Tax) getVehicleSchemePriceResponse.getTax().get(i);
                    // CHARGRATE must be numeric text. Float's string form is what later reaches
                    // the label, so "1" prints as "1.0%" and "0.5" as "0.5%".
                    Float percentValue = Float.parseFloat(tax.getCHARGRATE());
                    Float exshowroomValue = baseExShowroom * (percentValue / 100);
                    // Only a tax entry whose CHARGTYPE equals "EPC", ignoring case, produces a
                    // row. Every other type, GST variants included, is passed over.
                    if (!(tax.getCHARGTYPE().equalsIgnoreCase("SGST") || tax.getCHARGTYPE().equalsIgnoreCase("CGST") || tax.getCHARGTYPE().equalsIgnoreCase("CCESS") || tax.getCHARGTYPE().equalsIgnoreCase("IGST")) && tax.getCHARGTYPE().equalsIgnoreCase("EPC")) {
                        PdfPCell pdfPCell36 = new PdfPCell(new Phrase("Environmental Protection Charge (EPC) " + percentValue + "%", f17));
                        pdfPCell36.setColspan(6);
                        pdfPCell36.setPaddingBottom(3);
                        pdfPCell36.setPaddingLeft(3);
                        table.addCell(pdfPCell36);

                        // The EPC amount shown is the text of txt_epc as it stands on screen,
                        // parsed with no default, so that view must hold a number whenever an EPC
                        // tax entry is present.
                        PdfPCell pdfPCell37 = new PdfPCell(new Phrase(formatter.format( Double.parseDouble(String.valueOf(txt_epc.getText().toString()))), f17));
                        pdfPCell37.setColspan(2);
                        pdfPCell37.setPaddingBottom(3);
                        pdfPCell37.setPaddingRight(3);
                        pdfPCell37.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
                        table.addCell(pdfPCell37);
                    }
                }
            }

            // TCS row: the label uses the tcsPercent string and the amount comes from
            // txtPercentileTCS; a zero amount hides the row even if tcsPercent is set.
            if (Float.parseFloat(String.valueOf(getStringFromView(txtPercentileTCS, "0"))) != 0) {
                PdfPCell pdfPCell38 = new PdfPCell(new Phrase("Tax Collection at Source @ "+tcsPercent+"%", f17));
                pdfPCell38.setColspan(6);
                pdfPCell38.setPaddingBottom(3);
                pdfPCell38.setPaddingLeft(3);
                table.addCell(pdfPCell38);

                PdfPCell pdfPCell39 = new PdfPCell(new Phrase(formatter.format(Double.parseDouble(String.valueOf(getStringFromView( txtPercentileTCS, "0")))), f17));
                pdfPCell39.setColspan(2);
                pdfPCell39.setPaddingBottom(3);
                pdfPCell39.setPaddingRight(3);
                pdfPCell39.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
                table.addCell(pdfPCell39);
            }

            if (Float.parseFloat(String.valueOf(getStringFromView( edtInsurance, "0"))) != 0) {
                PdfPCell pdfPCell41 = new PdfPCell(new Phrase("Insurance", f17));
               pdfPCell41.setColspan(6);
                pdfPCell41.setPaddingBottom(3);
               pdfPCell41.setPaddingLeft(3);
                table.addCell(pdfPCell41);

                PdfPCell pdfPCell42 = new PdfPCell(new Phrase(formatter.format(Double.parseDouble(String.valueOf(getStringFromView( edtInsurance, "0")))), f17));
                pdfPCell42.setColspan(2);
                pdfPCell42.setPaddingBottom(3);
                pdfPCell42.setPaddingRight(3);
                pdfPCell42.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
                table.addCell(pdfPCell42);
            }

            if (Float.parseFloat(String.valueOf(getStringFromView( edtRegistration, "0"))) != 0) {
                PdfPCell pdfPCell43 = new PdfPCell(new Phrase("Registration Charges", f17));
                pdfPCell43.setColspan(6);
                pdfPCell43.setPaddingBottom(3);
               pdfPCell43.setPaddingLeft(3);
                table.addCell(pdfPCell43);

                PdfPCell pdfPCell44 = new PdfPCell(new Phrase(formatter.format(Double.parseDouble(String.valueOf(getStringFromView( edtRegistration, "0")))), f17));
               pdfPCell44.setColspan(2);
                pdfPCell44.setPaddingBottom(3);
               pdfPCell44.setPaddingRight(3);
                pdfPCell44.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
                table.addCell(pdfPCell44);
            }

            if (Float.parseFloat(String.valueOf(getStringFromView(edtRoadTax, "0"))) != 0) {
                PdfPCell pdfPCell45 = new PdfPCell(new Phrase("Road Safety Tax", f17));
                pdfPCell45.setColspan(6);
                pdfPCell45.setPaddingBottom(3);
                pdfPCell45.setPaddingLeft(3);
                table.addCell(pdfPCell45);

                PdfPCell pdfPCell46 = new PdfPCell(new Phrase(formatter.format(Double.parseDouble(String.valueOf(getStringFromView( edtRoadTax, "0")))), f17));
                pdfPCell46.setColspan(2);
                pdfPCell46.setPaddingBottom(3);
                pdfPCell46.setPaddingRight(3);
                pdfPCell46.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
                table.addCell(pdfPCell46);
            }


            if (Float.parseFloat(String.valueOf(getStringFromView( edtHighSecurePlate, "0"))) != 0) {
                PdfPCell pdfPCell47 = new PdfPCell(new Phrase("High Security Number Plate (HSNP)", f17));
                pdfPCell47.setColspan(6);
                pdfPCell47.setPaddingBottom(3);
                pdfPCell47.setPaddingLeft(3);
                table.addCell(pdfPCell47);

                PdfPCell pdfPCell48 = new PdfPCell(new Phrase(formatter.format(Double.parseDouble(String.valueOf(getStringFromView( edtHighSecurePlate, "0")))), f17));
                pdfPCell48.setColspan(2);
                pdfPCell48.setPaddingBottom(3);
                pdfPCell48.setPaddingRight(3);
                pdfPCell48.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
                table.addCell(pdfPCell48);
            }
            if (Float.parseFloat(String.valueOf(getStringFromView( edtFastTag, "0"))) != 0) {
                PdfPCell pdfPCell49 = new PdfPCell(new Phrase("Fast Tag", f17));
                pdfPCell49.setColspan(6);
                pdfPCell49.setPaddingBottom(3);
                pdfPCell49.setPaddingLeft(3);
                table.addCell(pdfPCell49);

                PdfPCell pdfPCell50 = new PdfPCell(new Phrase(formatter.format(Double.parseDouble(String.valueOf(getStringFromView( edtFastTag, "0")))), f17));
                pdfPCell50.setColspan(2);
                pdfPCell50.setPaddingBottom(3);
                pdfPCell50.setPaddingRight(3);
                pdfPCell50.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
                table.addCell(pdfPCell50);
            }


            if (Float.parseFloat(String.valueOf(getStringFromView( edtZeroDep, "0"))) != 0) {
                PdfPCell pdfPCell51 = new PdfPCell(new Phrase("Zero Dep", f17));
                pdfPCell51.setColspan(6);
                pdfPCell51.setPaddingBottom(3);
                pdfPCell51.setPaddingLeft(3);
                table.addCell(pdfPCell51);

                PdfPCell pdfPCell52 = new PdfPCell(new Phrase(formatter.format(Double.parseDouble(String.valueOf(getStringFromView(edtZeroDep, "0")))), f17));
                pdfPCell52.setColspan(2);
                pdfPCell52.setPaddingBottom(3);
                pdfPCell52.setPaddingRight(3);
                pdfPCell52.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
                table.addCell(pdfPCell52);
            }


            if (Float.parseFloat(String.valueOf(getStringFromView( edt_comp_insurance, "0"))) != 0) {
                // Unlike the hard-coded labels around it, this label comes from a string resource,
                // so its wording is changed in the app's resources.
                PdfPCell pdfPCellCompInsurance = new PdfPCell(new Phrase(getString(R.string.text_comp_insurance), f17));
                pdfPCellCompInsurance.setColspan(6);
                pdfPCellCompInsurance.setPaddingBottom(3);
                pdfPCellCompInsurance.setPaddingLeft(3);
                table.addCell(pdfPCellCompInsurance);

                PdfPCell pdfPCellCompInsuranceAmt = new PdfPCell(new Phrase(formatter.format(Double.parseDouble(String.valueOf(getStringFromView(edt_comp_insurance, "0")))), f17));
                pdfPCellCompInsuranceAmt.setColspan(2);
                pdfPCellCompInsuranceAmt.setPaddingBottom(3);
                pdfPCellCompInsuranceAmt.setPaddingRight(3);
                pdfPCellCompInsuranceAmt.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
                table.addCell(pdfPCellCompInsuranceAmt);
            }


            if (Float.parseFloat(String.valueOf(getStringFromView( etOtherLocalTax, "0"))) != 0) {
                PdfPCell pdfPCell53 = new PdfPCell(new Phrase("Other Local Tax", f17));
                pdfPCell53.setColspan(6);
                pdfPCell53.setPaddingBottom(3);
                pdfPCell53.setPaddingLeft(3);
                table.addCell(pdfPCell53);

                PdfPCell pdfPCell54 = new PdfPCell(new Phrase(formatter.format(Double.parseDouble(String.valueOf(getStringFromView(etOtherLocalTax, "0")))), f17));
                pdfPCell54.setColspan(2);
                pdfPCell54.setPaddingBottom(3);
                pdfPCell54.setPaddingRight(3);
                pdfPCell54.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
                table.addCell(pdfPCell54);
            }

            // Summary row for the discount total, shaded gray like the other subtotal rows. The
            // sum passes through roundTwoDecimals and String.valueOf before being parsed again,
            // and the row is skipped when that result is zero.
            if (Float.parseFloat(String.valueOf(roundTwoDecimals(fnlValue))) != 0) {

                PdfPCell pdfPCell55 = new PdfPCell(new Phrase("Discount Schemes", f17));
                pdfPCell55.setColspan(6);
                pdfPCell55.setPaddingBottom(3);
                pdfPCell55.setPaddingLeft(3);
                pdfPCell55.setBackgroundColor(BaseColor.LIGHT_GRAY);
                table.addCell(pdfPCell55);

                PdfPCell pdfPCell56 = new PdfPCell(new Phrase(formatter.format(Double.parseDouble(String.valueOf(roundTwoDecimals(fnlValue)))), f17));
                pdfPCell56.setColspan(2);
                pdfPCell56.setPaddingBottom(3);
                pdfPCell56.setPaddingRight(3);
                pdfPCell56.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
                pdfPCell56.setBackgroundColor(BaseColor.LIGHT_GRAY);
                table.addCell(pdfPCell56);
            }

            // The individual discount rows follow the summary and use the strings read earlier. An
            // unticked discount stays "0" and is skipped; a ticked one with a non-zero amount
            // prints, e.g. a dealer discount of "5000" prints "Cash Discount 5,000.00".
            if (Float.parseFloat(String.valueOf(dealerDiscount)) != 0) {
                PdfPCell pdfPCell57 = new PdfPCell(new Phrase("Cash Discount", f17));
                pdfPCell57.setColspan(6);
                pdfPCell57.setPaddingBottom(3);
                pdfPCell57.setPaddingLeft(3);
                table.addCell(pdfPCell57);

                PdfPCell pdfPCell58 = new PdfPCell(new Phrase(formatter.format(Double.parseDouble(dealerDiscount)), f17));
                pdfPCell58.setColspan(2);
                pdfPCell58.setPaddingBottom(3);
                pdfPCell58.setPaddingRight(3);
                pdfPCell58.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
                table.addCell(pdfPCell58);
            }
            if (Float.parseFloat(String.valueOf(loyaltyBonus)) != 0) {
                PdfPCell pdfPCell59 = new PdfPCell(new Phrase("Loyalty Bonus", f17));
                pdfPCell59.setColspan(6);
                pdfPCell59.setPaddingBottom(3);
                pdfPCell59.setPaddingLeft(3);
                table.addCell(pdfPCell59);

                PdfPCell pdfPCell60 = new PdfPCell(new Phrase(formatter.format(Double.parseDouble(loyaltyBonus)), f17));
                pdfPCell60.setColspan(2);
                pdfPCell60.setPaddingBottom(3);
                pdfPCell60.setPaddingRight(3);
                pdfPCell60.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
                table.addCell(pdfPCell60);
            }

            if (Float.parseFloat(String.valueOf(exchangeBonus)) != 0) {
                PdfPCell pdfPCell61 = new PdfPCell(new Phrase("Exchange Bonus", f17));
                pdfPCell61.setColspan(6);
                pdfPCell61.setPaddingBottom(3);
                pdfPCell61.setPaddingLeft(3);
                table.addCell(pdfPCell61);

                PdfPCell pdfPCell62 = new PdfPCell(new Phrase(formatter.format(Double.parseDouble(exchangeBonus)), f17));
                pdfPCell62.setColspan(2);
                pdfPCell62.setPaddingBottom(3);
                pdfPCell62.setPaddingRight(3);
                pdfPCell62.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
                table.addCell(pdfPCell62);
            }

            if (Float.parseFloat(String.valueOf(corporateBonus)) != 0) {
                PdfPCell pdfPCell63 = new PdfPCell(new Phrase("Corporate Bonus / SarCar", f17));
                pdfPCell63.setColspan(6);
                pdfPCell63.setPaddingBottom(3);
                pdfPCell63.setPaddingLeft(3);
                table.addCell(pdfPCell63);

                PdfPCell pdfPCell64 = new PdfPCell(new Phrase(formatter.format(Double.parseDouble(corporateBonus)), f17));
                pdfPCell64.setColspan(2);
                pdfPCell64.setPaddingBottom(3);
                pdfPCell64.setPaddingRight(3);
                pdfPCell64.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
                table.addCell(pdfPCell64);
            }
            // The scheme view's amount is printed under the label "Other discount (Please
            // specify)".
            if (Float.parseFloat(String.valueOf(scheme)) != 0) {
                PdfPCell pdfPCell65 = new PdfPCell(new Phrase("Other discount (Please specify)", f17));
                pdfPCell65.setColspan(6);
                pdfPCell65.setPaddingBottom(3);
                pdfPCell65.setPaddingLeft(3);
                table.addCell(pdfPCell65);

                PdfPCell pdfPCell66 = new PdfPCell(new Phrase(formatter.format(Double.parseDouble(scheme)), f17));
                pdfPCell66.setColspan(2);
                pdfPCell66.setPaddingBottom(3);
                pdfPCell66.setPaddingRight(3);
                pdfPCell66.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
                table.addCell(pdfPCell66);
            }


            // On-road price subtotal, shaded gray; the value is taken as displayed and not
            // recomputed from the rows above.
            if (Float.parseFloat(String.valueOf(getStringFromView( txtOnRoadPrice, "0"))) != 0) {
                PdfPCell pdfPCell67 = new PdfPCell(new Phrase("On Road Price", f17));
                pdfPCell67.setColspan(6);
                pdfPCell67.setPaddingBottom(3);
                pdfPCell67.setPaddingLeft(3);
                pdfPCell67.setBackgroundColor(BaseColor.LIGHT_GRAY);
                table.addCell(pdfPCell67);

                PdfPCell pdfPCell68 = new PdfPCell(new Phrase(formatter.format(Double.parseDouble(String.valueOf(getStringFromView( txtOnRoadPrice, "0")))), f17));
                pdfPCell68.setColspan(2);
                pdfPCell68.setPaddingBottom(3);
                pdfPCell68.setPaddingRight(3);
                pdfPCell68.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
                pdfPCell68.setBackgroundColor(BaseColor.LIGHT_GRAY);
                table.addCell(pdfPCell68);
            }

            // Add-on subtotal row, shaded gray. The accessory, incidental, AMC, extended warranty,
            // RSA and membership rows listed after it are not shaded.
            if (Float.parseFloat(String.valueOf(getStringFromView( txtAddOnTotal, "0"))) != 0) {
                PdfPCell pdfPCell69 = new PdfPCell(new Phrase("Addons", f17));
                pdfPCell69.setColspan(6);
                pdfPCell69.setPaddingBottom(3);
                pdfPCell69.setPaddingLeft(3);
                pdfPCell69.setBackgroundColor(BaseColor.LIGHT_GRAY);
                table.addCell(pdfPCell69);

                PdfPCell pdfPCell70 = new PdfPCell(new Phrase(formatter.format(Double.parseDouble(String.valueOf(getStringFromView( txtAddOnTotal, "0")))), f17));
                pdfPCell70.setColspan(2);
                pdfPCell70.setPaddingBottom(3);
                pdfPCell70.setPaddingRight(3);
                pdfPCell70.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
                pdfPCell70.setBackgroundColor(BaseColor.LIGHT_GRAY);
                table.addCell(pdfPCell70);
            }

            if (Float.parseFloat(String.valueOf(getStringFromView( edtAccesories, "0"))) != 0) {
                PdfPCell pdfPCell71 = new PdfPCell(new Phrase("Accessories", f17));
                pdfPCell71.setColspan(6);
                pdfPCell71.setPaddingBottom(3);
                pdfPCell71.setPaddingLeft(3);
                table.addCell(pdfPCell71);

                PdfPCell pdfPCell72 = new PdfPCell(new Phrase(formatter.format(Double.parseDouble(String.valueOf(getStringFromView( edtAccesories, "0")))), f17));
                pdfPCell72.setColspan(2);
                pdfPCell72.setPaddingBottom(3);
                pdfPCell72.setPaddingRight(3);
                pdfPCell72.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
                table.addCell(pdfPCell72);
            }


            if (Float.parseFloat(String.valueOf(getStringFromView( etOtherIncidentalCharges, "0"))) != 0) {
                // Label from a string resource, like the comprehensive insurance and AMC rows.
                PdfPCell pdfPCell73 = new PdfPCell(new Phrase(getString(R.string.text_oth_inc_charge), f17));
                pdfPCell73.setColspan(6);
                pdfPCell73.setPaddingBottom(3);
                pdfPCell73.setPaddingLeft(3);
                table.addCell(pdfPCell73);

                PdfPCell pdfPCell74 = new PdfPCell(new Phrase(formatter.format(Double.parseDouble(String.valueOf(getStringFromView( etOtherIncidentalCharges, "0")))), f17));
                pdfPCell74.setColspan(2);
                pdfPCell74.setPaddingBottom(3);
                pdfPCell74.setPaddingRight(3);
                pdfPCell74.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
                table.addCell(pdfPCell74);
            }

            if (Float.parseFloat(String.valueOf(getStringFromView( edtAmcValue, "0"))) != 0) {
                PdfPCell pdfPCellAmc = new PdfPCell(new Phrase(getString(R.string.text_amc_value), f17));
                pdfPCellAmc.setColspan(6);
                pdfPCellAmc.setPaddingBottom(3);
                pdfPCellAmc.setPaddingLeft(3);
                table.addCell(pdfPCellAmc);

                PdfPCell pdfPCellMdcValue = new PdfPCell(new Phrase(formatter.format(Double.parseDouble(String.valueOf(getStringFromView(edtAmcValue, "0")))), f17));
                pdfPCellMdcValue.setColspan(2);
                pdfPCellMdcValue.setPaddingBottom(3);
                pdfPCellMdcValue.setPaddingRight(3);
                pdfPCellMdcValue.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
                table.addCell(pdfPCellMdcValue);
            }

            if (Float.parseFloat(String.valueOf(getStringFromView( txtShieldPlan, "0"))) != 0) {
                PdfPCell pdfPCell75 = new PdfPCell(new Phrase("Shield (Extended Warranty)", f17));
                pdfPCell75.setColspan(6);
                pdfPCell75.setPaddingBottom(3);
                pdfPCell75.setPaddingLeft(3);
                table.addCell(pdfPCell75);

                PdfPCell pdfPCell76 = new PdfPCell(new Phrase(formatter.format(Double.parseDouble(String.valueOf(getStringFromView( txtShieldPlan, "0")))), f17));
                pdfPCell76.setColspan(2);
                pdfPCell76.setPaddingBottom(3);
                pdfPCell76.setPaddingRight(3);
                pdfPCell76.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
                table.addCell(pdfPCell76);
            }
            if (Float.parseFloat(String.valueOf(getStringFromView( txtRSAPlan, "0"))) != 0) {
                PdfPCell pdfPCell77 = new PdfPCell(new Phrase("Road Side Assistance (RSA)", f17));
                pdfPCell77.setColspan(6);
                pdfPCell77.setPaddingBottom(3);
                pdfPCell77.setPaddingLeft(3);
                table.addCell(pdfPCell77);

                PdfPCell pdfPCell78 = new PdfPCell(new Phrase(formatter.format(Double.parseDouble(String.valueOf(getStringFromView( txtRSAPlan, "0")))), f17));
                pdfPCell78.setColspan(2);
                pdfPCell78.setPaddingBottom(3);
                pdfPCell78.setPaddingRight(3);
                pdfPCell78.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
                table.addCell(pdfPCell78);
            }

            if (Float.parseFloat(String.valueOf(getStringFromView( tvPCF, "0"))) != 0) {
                PdfPCell pdfPCell79 = new PdfPCell(new Phrase("Purple Club+ Membership", f17));
                pdfPCell79.setColspan(6);
                pdfPCell79.setPaddingBottom(3);
                pdfPCell79.setPaddingLeft(3);
                table.addCell(pdfPCell79);

                PdfPCell pdfPCell80 = new PdfPCell(new Phrase(formatter.format(Double.parseDouble(String.valueOf(getStringFromView( tvPCF, "0")))), f17));
                pdfPCell80.setColspan(2);
                pdfPCell80.setPaddingBottom(3);
                pdfPCell80.setPaddingRight(3);
                pdfPCell80.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
                table.addCell(pdfPCell80);
            }

            // The total row is always printed, even when zero, in which case the formatter yields
            // ".00".
            PdfPCell pdfPCell81 = new PdfPCell(new Phrase("Total Quotation Amount", f17));
            pdfPCell81.setColspan(6);
            pdfPCell81.setPaddingBottom(3);
            pdfPCell81.setPaddingLeft(3);
            pdfPCell81.setBackgroundColor(BaseColor.LIGHT_GRAY);
            table.addCell(pdfPCell81);

            // The total is parsed from the form bean's string. It must be numeric text, since
            // Double.parseDouble gets no default here.
            PdfPCell pdfPCell82 = new PdfPCell(new Phrase(formatter.format(Double.parseDouble(createQuotationFormBean.getTotlQuotnAmnt())), f17));
            pdfPCell82.setColspan(2);
            pdfPCell82.setPaddingBottom(3);
            pdfPCell82.setPaddingRight(3);
            pdfPCell82.setBackgroundColor(BaseColor.LIGHT_GRAY);
            pdfPCell82.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
            table.addCell(pdfPCell82);

            // Blank full-width row separating the pricing block from the disclaimer.
            PdfPCell pdfPCellNew = new PdfPCell(new Phrase(""));
            pdfPCellNew.setColspan(8);
            table.addCell(pdfPCellNew);
            Font f18 = new Font(bf, 9, Font.BOLD, commonColor);
            PdfPCell pdfPCell83 = new PdfPCell(new Phrase("Disclaimer", f18));
            pdfPCell83.setColspan(8);
            pdfPCell83.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
            table.addCell(pdfPCell83);

            Font f19 = new Font(bf, 9, Font.NORMAL, commonColor);
            // The disclaimer embeds DealerName by concatenation, so a null dealer name prints as
            // "null" inside the sentence.
            String formatedDiscliamerTxt = "This communication for the price quote is being sent by " + DealerName + " and not Mahindra & Mahindra.This is computer generated document. No Signature required.";
            PdfPCell pdfPCell84 = new PdfPCell(new Phrase(formatedDiscliamerTxt, f19));
            pdfPCell84.setColspan(8);
            pdfPCell84.setPaddingBottom(5);
            pdfPCell84.setPaddingTop(5);
            pdfPCell84.setBorder(Rectangle.NO_BORDER);
            table.addCell(pdfPCell84);

            PdfPCell pdfPCell85 = new PdfPCell(new Phrase("Terms and Conditions", f18));
            pdfPCell85.setColspan(8);
            pdfPCell85.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
            table.addCell(pdfPCell85);

            PdfPCell cellTermsCondition;
            // Dealer terms saved in shared preferences are printed left-aligned when present. When
            // that string is empty, a standard one-line notice is printed centred instead.
            if (!mpwSharedPref.getTANDC().isEmpty()) {
                cellTermsCondition = new PdfPCell(new Phrase(mpwSharedPref.getTANDC().toString(), f19));
                cellTermsCondition.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
            } else {
                cellTermsCondition = new PdfPCell(new Phrase("*Standard Dealer Terms and Conditions applicable.", f19));
                cellTermsCondition.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
            }
            cellTermsCondition.setColspan(8);
            cellTermsCondition.setPaddingBottom(3);

            table.addCell(cellTermsCondition);


            // The table is added in one call after all cells are built, and iText splits it across
            // pages if it runs past the first page. close() then writes the PDF trailer and
            // releases the output stream.
            doc.add(table);
            doc.close();
            // Recording the path only after close() means the stored path always points to a
            // completed file written by this call.
            fileURL = fileName;

            // Preview is launched with the file path under the "url" extra; PDFViewActivityDialog
            // must read that same key.
            if (isPreview) {
                Intent intent = new Intent(QuotationCreationActivity.this, PDFViewActivityDialog.class);
                intent.putExtra("url", fileURL);
                startActivity(intent);
            }
        } catch (IOException | DocumentException e) {
            LogUtils.LOGE("createPdf: Error " + e.getLocalizedMessage());
        } catch (ActivityNotFoundException e) {
            Toast.makeText(mContext, "No application found to open this file.", Toast.LENGTH_SHORT).show();
        } finally {
            if (pdfStream != null) {
                try {
                    pdfStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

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
                        // flagged with an error. For example, typing 150 after 15 puts 15 back. Text
                        // that is not a number, such as a lone ".", is left for the EMI step below.
                        try {
                            if (100.0F < Float.valueOf(Float.parseFloat(String.valueOf(getStringFromView(QuotationCreationActivity.this.edtFinanciarRate, "0"))))) {
                                QuotationCreationActivity.this.edtFinanciarRate.setText(this.textValue);
                                QuotationCreationActivity.this.edtFinanciarRate.setError("Please enter valid finance rate.");
                                QuotationCreationActivity.this.edtFinanciarRate.requestFocus();
                            }
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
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
     * Clearing a selection changes nothing.
     */
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
