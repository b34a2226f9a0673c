/*
 * Builds a vehicle quotation for an existing follow-up. setDataToUI fills the model and variant
 * labels and the variant spinner from master-sync lookups, using the commercial tables when the
 * follow-up's segment is "C". After that, onItemSelected runs a cascade: picking a variant
 * rebuilds the seating-capacity list, picking a capacity rebuilds the colour list, and picking a
 * colour resolves interestedModelVariantCode and its description. checkForCreateQuotation gates
 * saving on that code plus the sales and pricing type selections. saveQuotationFormBeanToDatabase
 * then merges createQuotationFormBean with the current financier, insurer and sales-type spinner
 * choices into a detail row for insertion. The lists shared by these methods are indexed directly
 * by spinner positions, so each list must stay aligned with the adapter built from it.
 */
package ma.mahindra.pocketworldmix.dashboard;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import java.util.ArrayList;
import java.util.Iterator;

import ma.mahindra.pocketworldmix.R;
import ma.mahindra.pocketworldmix.adapters.enquiryadapters.InterestedModelArrayAdapter;
import ma.mahindra.pocketworldmix.adapters.otfadapters.MasterClassTypeBeanArrayAdapter;
import ma.mahindra.pocketworldmix.beans.databasebeans.CodeDescriptionBean;
import ma.mahindra.pocketworldmix.beans.databasebeans.FlatEnquiryBean;
import ma.mahindra.pocketworldmix.beans.databasebeans.FollowUpDetails;
import ma.mahindra.pocketworldmix.beans.quotationbeans.CreateQuotationFormBean;
import ma.mahindra.pocketworldmix.beans.quotationbeans.GetQuotationdetailBean;
import ma.mahindra.pocketworldmix.mastersync.ModelVarientBean;
import ma.mahindra.pocketworldmix.queries.BackgroundQueriesForCUD;
import ma.mahindra.pocketworldmix.queries.CUDCallBackInterface;
import ma.mahindra.pocketworldmix.queries.CallBackInterface;
import ma.mahindra.pocketworldmix.queries.EnquiryQueries;
import ma.mahindra.pocketworldmix.queries.MasterSyncQueries;
import ma.mahindra.pocketworldmix.utils.ApplicationUtils;
import ma.mahindra.pocketworldmix.utils.SalesGenieDateUtils;

/**
 * One instance is the listener for clicks, check changes and spinner selections; all spinner
 * selections go to onItemSelected, which dispatches on the view id.
 */
public class QuotationCreationActivity extends AppCompatActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, CallBackInterface, AdapterView.OnItemSelectedListener {
	
	private Spinner spinModelColor;
	private Spinner spinPricingType;
	Context mContext;
	private MasterSyncQueries masterSyncQueries;
	public CreateQuotationFormBean createQuotationFormBean;
	private ArrayList<CodeDescriptionBean> masterSalesTypeArraylist;
	
	private EnquiryQueries<FlatEnquiryBean> enquiryQueries;
	
	/**
	 * Holds "P" unless the follow-up's segment equals "C" ignoring case. onItemSelected
	 * dereferences it, so setDataToUI must have set it before any spinner fires.
	 */
	private String enquirySegment;
	private Spinner spinVariant;
	private Spinner spinSalesType;
	private Spinner spinSeatCapacity;
	/**
	 * Rebuilt on every variant selection, and indexed by spinSeatCapacity's selected position when
	 * colour lists and model codes are resolved.
	 */
	private ArrayList<CodeDescriptionBean> seatingCapacityBeans;
	/**
	 * Seating capacity of the follow-up's own variant. The capacity spinner is preselected from it
	 * only while isVariantTouch is false.
	 */
	private String mSeatingCapacity;
	String selectedSalesType;
	String selectedPricingType;
	String serverEnquiryID;
	private ArrayList<CodeDescriptionBean> arrFinanceList;
	private ArrayList<CodeDescriptionBean> arrInsuranceList;
	/**
	 * Holds a "Select" entry with an empty code at index 0 ahead of the queried colours, so
	 * spinner position 0 never stands for a real colour.
	 */
	private ArrayList<CodeDescriptionBean> masterColorCodeBeanArrayList;
	/**
	 * The variant spinner's adapter is built from this list, so spinVariant positions index
	 * straight into it.
	 */
	private ArrayList<ModelVarientBean> masterModelGroupVariantBeanArrayList;
	private String varientColor;
	/**
	 * Set only when a colour is picked. checkForCreateQuotation refuses to proceed while it is
	 * null or empty.
	 */
	String interestedModelVariantCode;

	
	private Spinner spFinancer;
	private Spinner spInsurer;

	
	private FollowUpDetails followUpDetails ;

	/**
	 * While false, the cascade restores the follow-up's stored seating capacity and colour. While
	 * true, a new variant resets the colour spinner to its placeholder instead.
	 */
	boolean isVariantTouch;

    private TextView txtModelName;
    private TextView txtVariantName;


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
	 * These four checkboxes are toggled as a group through setEnableDisableCheckBoxView.
	 */
	private CheckBox chkCorporateBonus;
	private CheckBox chkLoyaltyBonus;
	private CheckBox chkExchangeBonus;
	private CheckBox chkScheme;
	/**
	 * Receives the result of the quotation-detail insert started in
	 * saveQuotationFormBeanToDatabase.
	 */
	CUDCallBackInterface cudCallBackInterfaceSaveQuotation;
}
