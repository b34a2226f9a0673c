package ma.mahindra.pocketworldmix.queries;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import ma.mahindra.pocketworldmix.beans.databasebeans.FlatEnquiryBean;
import ma.mahindra.pocketworldmix.beans.jsonbeans.VRDetailsBean;
import ma.mahindra.pocketworldmix.mastersync.OwnedVehileBean;

public class EnquiryQueries<T> {

	private SQLiteDatabase mSqLiteDatabase;

	public FlatEnquiryBean getEnquiryDataByEnquiryIDNew(String enquiryID) {
		FlatEnquiryBean mEnquiryBean = null;
		try {
			if (this.mSqLiteDatabase == null) {
				this.openDatabase();
			}
			mEnquiryBean = new FlatEnquiryBean();
			// The lookup key is matched against enquiry_mob_no, not enquiry_id. Callers must pass
			// the value stored in that column. The same value is later used to load the owned,
			// consideration and exchange lists.
			Cursor mCursor = mSqLiteDatabase.rawQuery("SELECT * FROM APP_ENQUIRY_TABLE WHERE enquiry_mob_no=?", new String[] { enquiryID });
			// If no row matches, the getString calls below throw on the empty cursor. The catch
			// block then makes the method return null, so callers must handle a null result.
			mCursor.moveToFirst();

			mEnquiryBean.setEnquiryId(mCursor.getString(mCursor.getColumnIndex("enquiry_id")));
			mEnquiryBean.setEnquirySource(mCursor.getString(mCursor.getColumnIndex("enquiry_source")));
			mEnquiryBean.setEnquiryType(mCursor.getString(mCursor.getColumnIndex("enquiry_type")));
			mEnquiryBean.setCustomerIntrestEnqC(mCursor.getString(mCursor.getColumnIndex("customer_interested_area")));
			mEnquiryBean.setEnquiryDraftStatus(mCursor.getString(mCursor.getColumnIndex("enquiry_draft_status")));
			mEnquiryBean.setEnquiryFormStep(mCursor.getString(mCursor.getColumnIndex("enquiry_step")));
			// The server id is read from enquiry_mob_no, the same column used as the lookup key.
			mEnquiryBean.setEnquiryServerId(mCursor.getString(mCursor.getColumnIndex("enquiry_mob_no")));
			mEnquiryBean.setInitialEnquiryQualification(mCursor.getString(mCursor.getColumnIndex("initial_qual")));
			mEnquiryBean.setCurrentEnquiryQualification(mCursor.getString(mCursor.getColumnIndex("current_qual")));
			mEnquiryBean.setReasonForPurchase(mCursor.getString(mCursor.getColumnIndex("purchase_reason")));
			mEnquiryBean.setPinCode(mCursor.getString(mCursor.getColumnIndex("pincode")));
			mEnquiryBean.setCustFullName(mCursor.getString(mCursor.getColumnIndex("cust_name")));
			mEnquiryBean.setCustContact(mCursor.getString(mCursor.getColumnIndex("cust_contact")));
			mEnquiryBean.setCustEmailId(mCursor.getString(mCursor.getColumnIndex("cust_email_id")));
			mEnquiryBean.setCustomerType(mCursor.getString(mCursor.getColumnIndex("cust_type")));
			mEnquiryBean.setAddressLine1(mCursor.getString(mCursor.getColumnIndex("cust_area_locality_line_f")));
			mEnquiryBean.setAddressLine2(mCursor.getString(mCursor.getColumnIndex("cust_area_locality_line_s")));
			mEnquiryBean.setAddressLine3(mCursor.getString(mCursor.getColumnIndex("cust_area_locality_line_t")));
			mEnquiryBean.setOccupationType(mCursor.getString(mCursor.getColumnIndex("occ_type")));
			mEnquiryBean.setOccupationSubType(mCursor.getString(mCursor.getColumnIndex("occ_sub_type")));
			mEnquiryBean.setAgeGroup(mCursor.getString(mCursor.getColumnIndex("age_group")));
			mEnquiryBean.setFirstTimeUser(mCursor.getString(mCursor.getColumnIndex("first_user")));

			mEnquiryBean.setModelColor(mCursor.getString(mCursor.getColumnIndex("model_color")));
			mEnquiryBean.setModelGroup(mCursor.getString(mCursor.getColumnIndex("model_group")));
			mEnquiryBean.setModelVariant(mCursor.getString(mCursor.getColumnIndex("model_variant")));
			mEnquiryBean.setSeatingCapacity(mCursor.getString(mCursor.getColumnIndex("seating_capacity")));
			mEnquiryBean.setCampaignCode(mCursor.getString(mCursor.getColumnIndex("campaign_code")));
			mEnquiryBean.setReferredBy(mCursor.getString(mCursor.getColumnIndex("refer_by")));
			mEnquiryBean.setReferredContactNo(mCursor.getString(mCursor.getColumnIndex("refer_contact_number")));
			mEnquiryBean.setExchangeStatus(mCursor.getString(mCursor.getColumnIndex("exchange_status")));
			mEnquiryBean.setFollowUpId(mCursor.getString(mCursor.getColumnIndex("follow_up_id")));
			mEnquiryBean.setFollowupDate(mCursor.getString(mCursor.getColumnIndex("follow_date")));
			mEnquiryBean.setFollowupTime(mCursor.getString(mCursor.getColumnIndex("follow_up_time")));
			mEnquiryBean.setFollowupActionType(mCursor.getString(mCursor.getColumnIndex("follow_action")));
			mEnquiryBean.setFollowUpResponseType(mCursor.getString(mCursor.getColumnIndex("follow_response")));
			mEnquiryBean.setFollowupPurpose(mCursor.getString(mCursor.getColumnIndex("follow_purpose")));
			mEnquiryBean.setFollowupComments(mCursor.getString(mCursor.getColumnIndex("follow_up_comments")));
			mEnquiryBean.setInterestedPurchaseDate(mCursor.getString(mCursor.getColumnIndex("interested_purchase_date")));
			mEnquiryBean.setIsTestDriveCompleted(mCursor.getString(mCursor.getColumnIndex("test_drive_completed")));
			mEnquiryBean.setTimestamp(mCursor.getString(mCursor.getColumnIndex("timestamp")));
			mEnquiryBean.setSyncStatus(mCursor.getString(mCursor.getColumnIndex("sync_status")));
			mEnquiryBean.setCustDelightPoints(mCursor.getString(mCursor.getColumnIndex("custDelightPoints")));

			mEnquiryBean.setCustConcernPoints(mCursor.getString(mCursor.getColumnIndex("custConcernPoints")));
			mEnquiryBean.setCustOtherRemarks(mCursor.getString(mCursor.getColumnIndex("custOtherRemarks")));

			mEnquiryBean.setKmsTravelledDaily(mCursor.getString(mCursor.getColumnIndex("kms_travelled_daily")));
			mEnquiryBean.setUsage(mCursor.getString(mCursor.getColumnIndex("usage")));
			mEnquiryBean.setWhoDrives(mCursor.getString(mCursor.getColumnIndex("who_drives")));
			mEnquiryBean.setGender(mCursor.getString(mCursor.getColumnIndex("gender")));
			mEnquiryBean.setFamilySize(mCursor.getString(mCursor.getColumnIndex("familysize")));
			// The raw segment is kept in a local so it can be replaced below when it is null or
			// empty.
			String strSegment = mCursor.getString(mCursor.getColumnIndex("enquiry_segment"));
			mEnquiryBean.setEnquirySegment(strSegment);


			mEnquiryBean.setMitraID(mCursor.getString(mCursor.getColumnIndex("mitraid")));
			mEnquiryBean.setMitraName(mCursor.getString(mCursor.getColumnIndex("mitraname")));
			mEnquiryBean.setTehsil(mCursor.getString(mCursor.getColumnIndex("tehsil")));
			mEnquiryBean.setDistrict(mCursor.getString(mCursor.getColumnIndex("district")));
			mEnquiryBean.setState(mCursor.getString(mCursor.getColumnIndex("state")));

			mEnquiryBean.setMakeforexchange(mCursor.getString(mCursor.getColumnIndex("exchangemake")));
			mEnquiryBean.setModelforexchange(mCursor.getString(mCursor.getColumnIndex("exchangemodel")));
			mEnquiryBean.setNoofPreviousowners(mCursor.getString(mCursor.getColumnIndex("noofprevowners")));
			mEnquiryBean.setKmsDriven(mCursor.getString(mCursor.getColumnIndex("kmsdriven")));
			mEnquiryBean.setYearofMFG(mCursor.getString(mCursor.getColumnIndex("yearofmfg")));

			mEnquiryBean.setFleetSize(mCursor.getString(mCursor.getColumnIndex("fleetsize")));
			mEnquiryBean.setLoadCarried(mCursor.getString(mCursor.getColumnIndex("loadcarried")));
			mEnquiryBean.setUsageArea(mCursor.getString(mCursor.getColumnIndex("usagearea")));
			// a missing VR details column falls back to an empty list
			Log.d("my_tag", "getEnquiryDataByEnquiryID: "+mCursor.getString(mCursor.getColumnIndex("vr_details")));
			// A non-null value is parsed as a JSON array of VRDetailsBean. A null column is turned
			// into an empty list, so getVRDetails never comes back null from this path.
			if(mCursor.getString(mCursor.getColumnIndex("vr_details")) != null) {
				String vrData = mCursor.getString(mCursor.getColumnIndex("vr_details"));

				ArrayList<VRDetailsBean> modelColorBeanArr = (ArrayList<VRDetailsBean>)
						new Gson().fromJson(vrData, new TypeToken<ArrayList<VRDetailsBean>>() {
						}.getType());
				mEnquiryBean.setVRDetails(modelColorBeanArr);
			}else{
				ArrayList<VRDetailsBean> modelColorBeanArr = (ArrayList<VRDetailsBean>)
						new Gson().fromJson("[]", new TypeToken<ArrayList<VRDetailsBean>>() {
						}.getType());
				mEnquiryBean.setVRDetails(modelColorBeanArr);
			}

			mEnquiryBean.setVehicleType(mCursor.getString(mCursor.getColumnIndex("vehicletype")));
			mEnquiryBean.setType(mCursor.getString(mCursor.getColumnIndex("type")));
			mEnquiryBean.setApplication(mCursor.getString(mCursor.getColumnIndex("application")));
			mEnquiryBean.setApplicationOther(mCursor.getString(mCursor.getColumnIndex("applicationother")));
			mEnquiryBean.setFinance(mCursor.getString(mCursor.getColumnIndex("finance")));
			mEnquiryBean.setDownPayment(mCursor.getString(mCursor.getColumnIndex("downpayment")));
			mEnquiryBean.setValueAddedProduct(mCursor.getString(mCursor.getColumnIndex("vaproduct")));
			mEnquiryBean.setVAPDescription(mCursor.getString(mCursor.getColumnIndex("vapdescription")));
			mEnquiryBean.setCorpType(mCursor.getString(mCursor.getColumnIndex("corptype")));
			mEnquiryBean.setCorpCode(mCursor.getString(mCursor.getColumnIndex("corpcode")));
			mEnquiryBean.setCorpCompName(mCursor.getString(mCursor.getColumnIndex("corpcompname")));
			mEnquiryBean.setOnlineBookingRef(mCursor.getString(mCursor.getColumnIndex("onlinebookingref")));

			mEnquiryBean.setQuickLeadId(mCursor.getString(mCursor.getColumnIndex("quick_lead_id")));
			mEnquiryBean.setNoOfOwnedCars(mCursor.getString(mCursor.getColumnIndex("noofcarsowned")));
			mEnquiryBean.setPersonaType(mCursor.getString(mCursor.getColumnIndex("persona_type")));
			mEnquiryBean.setWeblink(mCursor.getString(mCursor.getColumnIndex("website_code")));
			mEnquiryBean.setCrm_remarks(mCursor.getString(mCursor.getColumnIndex("crm_remarks")));

			// derive the segment from the model group when none is stored
			if(strSegment==null || (strSegment != null && strSegment.length()<1)){
				strSegment=getEnquirySegmentFromModelCode(mEnquiryBean.getModelGroup());
				mEnquiryBean.setEnquirySegment(strSegment);
			}
			// This list is always loaded, even when the commercial list is used instead.
			ArrayList<OwnedVehileBean> masterOwnedMakeModelBeanList = getOwnedMakeModelData(enquiryID);
			// A segment of "C", compared without case, selects the commercial owned-vehicle data.
			// Any other segment uses the list loaded above.
			mEnquiryBean.setMasterOwnedMakeModelBeanList(strSegment.equalsIgnoreCase("C") ? getOwnedMakeModelDataCommercial(enquiryID) : masterOwnedMakeModelBeanList);
			mEnquiryBean.setMasterConsiderationMakeModelBeanList(getConsiderationMakeModelData(enquiryID));
			mEnquiryBean.setMasterExchangeMakeModelDetailsBeans(getExchangeMakeModelDetails(enquiryID));
			// The cursor is only closed on the success path. On an exception the method returns
			// before reaching this line.
			mCursor.close();

		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}

		return mEnquiryBean;
	}

	public void deleteOwnedMakeModelData(String enquiry_id_col_text_value){
		try {
			mSqLiteDatabase.delete("APP_OWNED_TABLE", "enquiry_id = ?",
					new String[] {enquiry_id_col_text_value});

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds beans for every enquiry still waiting to sync. It returns an empty list when nothing
	 * matches, or the beans collected so far if an exception is caught.
	 */
	public ArrayList<FlatEnquiryBean> getAllEnquiryDataBySyncStatus() {
		ArrayList<FlatEnquiryBean> enquiryBeansList = new ArrayList<FlatEnquiryBean>();
		try {
			if (this.mSqLiteDatabase == null) {
				this.openDatabase();
			}


			// Only unsynced rows with non-empty who_drives and kms_travelled_daily qualify.
			// getCountOfEnquiryToBeSYNC uses the same filter, so the two must change together.
			Cursor mCursor = mSqLiteDatabase.rawQuery("SELECT * FROM APP_ENQUIRY_TABLE WHERE sync_status = 'N' AND who_drives != ''  AND kms_travelled_daily != ''", null);
			if (mCursor != null && mCursor.getCount() > 0) {
				mCursor.moveToFirst();
				do {
					// The address-line filter is applied here in Java, not in the SQL. As a
					// result, getCountOfEnquiryToBeSYNC can report more rows than this list holds.
					String areaLocality = mCursor.getString(mCursor.getColumnIndex("cust_area_locality_line_f"));
					// enquiries without a usable address line are skipped
					if(areaLocality.equalsIgnoreCase("")|| areaLocality.trim().length() <=1)
						continue;

					FlatEnquiryBean enquiryBean = new FlatEnquiryBean();
					enquiryBean.setEnquiryId(mCursor.getString(mCursor.getColumnIndex("enquiry_id")));
					enquiryBean.setEnquirySource(mCursor.getString(mCursor.getColumnIndex("enquiry_source")));
					enquiryBean.setEnquiryType(mCursor.getString(mCursor.getColumnIndex("enquiry_type")));
					enquiryBean.setEnquiryFormStep(mCursor.getString(mCursor.getColumnIndex("enquiry_step")));
					enquiryBean.setEnquiryDraftStatus(mCursor.getString(mCursor
							.getColumnIndex("enquiry_draft_status")));
					enquiryBean.setEnquiryServerId(mCursor.getString(mCursor.getColumnIndex("enquiry_mob_no")));
					enquiryBean.setInitialEnquiryQualification(mCursor.getString(mCursor.getColumnIndex("initial_qual")));
					enquiryBean.setCurrentEnquiryQualification(mCursor.getString(mCursor.getColumnIndex("current_qual")));
					enquiryBean.setReasonForPurchase(mCursor.getString(mCursor.getColumnIndex("purchase_reason")));
					enquiryBean.setPinCode(mCursor.getString(mCursor.getColumnIndex("pincode")));
					enquiryBean.setCustFullName(mCursor.getString(mCursor.getColumnIndex("cust_name")));
					enquiryBean.setCustContact(mCursor.getString(mCursor.getColumnIndex("cust_contact")));
					enquiryBean.setCustEmailId(mCursor.getString(mCursor.getColumnIndex("cust_email_id")));
					enquiryBean.setCustomerType(mCursor.getString(mCursor.getColumnIndex("cust_type")));

					enquiryBean.setAddressLine1(mCursor.getString(mCursor.getColumnIndex("cust_area_locality_line_f")));
					enquiryBean.setAddressLine2(mCursor.getString(mCursor.getColumnIndex("cust_area_locality_line_s")));
					enquiryBean.setAddressLine3(mCursor.getString(mCursor.getColumnIndex("cust_area_locality_line_t")));
					enquiryBean.setOccupationType(mCursor.getString(mCursor.getColumnIndex("occ_type")));
					enquiryBean.setOccupationSubType(mCursor.getString(mCursor.getColumnIndex("occ_sub_type")));
					enquiryBean.setAgeGroup(mCursor.getString(mCursor.getColumnIndex("age_group")));
					enquiryBean.setFirstTimeUser(mCursor.getString(mCursor.getColumnIndex("first_user")));

					enquiryBean.setModelColor(mCursor.getString(mCursor.getColumnIndex("model_color")));
					enquiryBean.setModelGroup(mCursor.getString(mCursor.getColumnIndex("model_group")));
					enquiryBean.setModelVariant(mCursor.getString(mCursor.getColumnIndex("model_variant")));
					enquiryBean.setSeatingCapacity(mCursor.getString(mCursor.getColumnIndex("seating_capacity")));
					enquiryBean.setCampaignCode(mCursor.getString(mCursor.getColumnIndex("campaign_code")));
					enquiryBean.setReferredBy(mCursor.getString(mCursor.getColumnIndex("refer_by")));
					enquiryBean.setReferredContactNo(mCursor.getString(mCursor.getColumnIndex("refer_contact_number")));
					enquiryBean.setExchangeStatus(mCursor.getString(mCursor.getColumnIndex("exchange_status")));

					enquiryBean.setFollowUpId(mCursor.getString(mCursor.getColumnIndex("follow_up_id")));
					enquiryBean.setFollowupDate(mCursor.getString(mCursor.getColumnIndex("follow_date")));
					enquiryBean.setFollowupTime(mCursor.getString(mCursor.getColumnIndex("follow_up_time")));
					enquiryBean.setFollowupActionType(mCursor.getString(mCursor.getColumnIndex("follow_action")));
					enquiryBean.setFollowUpResponseType(mCursor.getString(mCursor.getColumnIndex("follow_response")));
					enquiryBean.setFollowupPurpose(mCursor.getString(mCursor.getColumnIndex("follow_purpose")));
					enquiryBean.setFollowupComments(mCursor.getString(mCursor.getColumnIndex("follow_up_comments")));
					enquiryBean.setInterestedPurchaseDate(mCursor.getString(mCursor.getColumnIndex("interested_purchase_date")));

					enquiryBean.setIsTestDriveCompleted(mCursor.getString(mCursor.getColumnIndex("test_drive_completed")));
					enquiryBean.setTimestamp(mCursor.getString(mCursor.getColumnIndex("timestamp")));
					enquiryBean.setSyncStatus(mCursor.getString(mCursor.getColumnIndex("sync_status")));

					enquiryBean.setCustDelightPoints(mCursor.getString(mCursor.getColumnIndex("custDelightPoints")));

					enquiryBean.setCustConcernPoints(mCursor.getString(mCursor.getColumnIndex("custConcernPoints")));
					enquiryBean.setCustOtherRemarks(mCursor.getString(mCursor.getColumnIndex("custOtherRemarks")));
					enquiryBean.setCustomerIntrestEnqC(mCursor.getString(mCursor.getColumnIndex("customer_interested_area")));
					enquiryBean.setKmsTravelledDaily(mCursor.getString(mCursor.getColumnIndex("kms_travelled_daily")));
					enquiryBean.setUsage(mCursor.getString(mCursor.getColumnIndex("usage")));
					enquiryBean.setWhoDrives(mCursor.getString(mCursor.getColumnIndex("who_drives")));
					enquiryBean.setGender(mCursor.getString(mCursor.getColumnIndex("gender")));
					enquiryBean.setFamilySize(mCursor.getString(mCursor.getColumnIndex("familysize")));

					// Unlike the single-enquiry lookup, the derived segment is set only once,
					// after the fallback has been decided.
					String strSegment = mCursor.getString(mCursor.getColumnIndex("enquiry_segment"));

					// derive the segment from the model group when none is stored
					if (strSegment == null
							|| (strSegment != null && strSegment.length() < 1)) {
						strSegment = getEnquirySegmentFromModelCode(enquiryBean
								.getModelGroup());
					}
					enquiryBean.setEnquirySegment(strSegment);

					enquiryBean.setMitraID(mCursor.getString(mCursor.getColumnIndex("mitraid")));
					enquiryBean.setMitraName(mCursor.getString(mCursor.getColumnIndex("mitraname")));
					enquiryBean.setTehsil(mCursor.getString(mCursor.getColumnIndex("tehsil")));
					enquiryBean.setDistrict(mCursor.getString(mCursor.getColumnIndex("district")));
					enquiryBean.setState(mCursor.getString(mCursor.getColumnIndex("state")));

					enquiryBean.setMakeforexchange(mCursor.getString(mCursor.getColumnIndex("exchangemake")));
					enquiryBean.setModelforexchange(mCursor.getString(mCursor.getColumnIndex("exchangemodel")));
					enquiryBean.setNoofPreviousowners(mCursor.getString(mCursor.getColumnIndex("noofprevowners")));
					enquiryBean.setKmsDriven(mCursor.getString(mCursor.getColumnIndex("kmsdriven")));
					enquiryBean.setYearofMFG(mCursor.getString(mCursor.getColumnIndex("yearofmfg")));

					enquiryBean.setFleetSize(mCursor.getString(mCursor.getColumnIndex("fleetsize")));
					enquiryBean.setLoadCarried(mCursor.getString(mCursor.getColumnIndex("loadcarried")));
					enquiryBean.setUsageArea(mCursor.getString(mCursor.getColumnIndex("usagearea")));

					// a missing VR details column falls back to an empty list
					if(mCursor.getString(mCursor.getColumnIndex("vr_details")) != null) {
						String vrData = mCursor.getString(mCursor.getColumnIndex("vr_details"));

						ArrayList<VRDetailsBean> modelColorBeanArr = (ArrayList<VRDetailsBean>)
								new Gson().fromJson(vrData, new TypeToken<ArrayList<VRDetailsBean>>() {
								}.getType());
						enquiryBean.setVRDetails(modelColorBeanArr);
					}else{
						ArrayList<VRDetailsBean> modelColorBeanArr = (ArrayList<VRDetailsBean>)
								new Gson().fromJson("[]", new TypeToken<ArrayList<VRDetailsBean>>() {
								}.getType());
						enquiryBean.setVRDetails(modelColorBeanArr);

					}

					enquiryBean.setVehicleType(mCursor.getString(mCursor.getColumnIndex("vehicletype")));
					enquiryBean.setType(mCursor.getString(mCursor.getColumnIndex("type")));
					enquiryBean.setApplication(mCursor.getString(mCursor.getColumnIndex("application")));
					enquiryBean.setApplicationOther(mCursor.getString(mCursor.getColumnIndex("applicationother")));
					enquiryBean.setFinance(mCursor.getString(mCursor.getColumnIndex("finance")));
					enquiryBean.setDownPayment(mCursor.getString(mCursor.getColumnIndex("downpayment")));
					enquiryBean.setValueAddedProduct(mCursor.getString(mCursor.getColumnIndex("vaproduct")));
					enquiryBean.setVAPDescription(mCursor.getString(mCursor.getColumnIndex("vapdescription")));
					enquiryBean.setCorpType(mCursor.getString(mCursor.getColumnIndex("corptype")));
					enquiryBean.setCorpCode(mCursor.getString(mCursor.getColumnIndex("corpcode")));
					enquiryBean.setCorpCompName(mCursor.getString(mCursor.getColumnIndex("corpcompname")));
					enquiryBean.setOnlineBookingRef(mCursor.getString(mCursor.getColumnIndex("onlinebookingref")));

					// Loan amount, FI status and iBuyFlag are filled only in this bulk path. The
					// single-enquiry lookup leaves them unset.
					enquiryBean.setLoanAmount(mCursor.getString(mCursor.getColumnIndex("loanamount")));
					enquiryBean.setFIDone(mCursor.getString(mCursor.getColumnIndex("fidone")));

					// The child lists are keyed by the row's enquiry_id here, while the single
					// lookup keys them by the enquiry_mob_no argument. Owned data comes from
					// getOwnedMakeModelDataBySync whatever the segment.
					enquiryBean.setMasterOwnedMakeModelBeanList(getOwnedMakeModelDataBySync(enquiryBean
							.getEnquiryId()));
					enquiryBean.setMasterConsiderationMakeModelBeanList(getConsiderationMakeModelData(enquiryBean
							.getEnquiryId()));
					enquiryBean.setMasterExchangeMakeModelDetailsBeans(getExchangeMakeModelDetails(enquiryBean
							.getEnquiryId()));

					enquiryBean.setQuickLeadId(mCursor.getString(mCursor.getColumnIndex("quick_lead_id")));
					enquiryBean.setNoOfOwnedCars(mCursor.getString(mCursor.getColumnIndex("noofcarsowned")));
					enquiryBean.setPersonaType(mCursor.getString(mCursor.getColumnIndex("persona_type")));
					enquiryBean.setWeblink(mCursor.getString(mCursor.getColumnIndex("website_code")));
					enquiryBean.setCrm_remarks(mCursor.getString(mCursor.getColumnIndex("crm_remarks")));


					enquiryBean.setiBuyFlag(mCursor.getString(mCursor.getColumnIndex("iBuyFlag")));

					enquiryBeansList.add(enquiryBean);

				} while (mCursor.moveToNext());
				// The cursor is closed only when it returned rows. An empty cursor, or an
				// exception part way through, skips this line.
				mCursor.close();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return enquiryBeansList;
	}

	/**
	 * Returns the row count plus one, for example 4 rows give 5 and an empty table gives 1. It
	 * returns 0 only when an exception is caught, so 0 tells a failure apart from an empty table.
	 */
	public int getCountEnquiryID() {
		int count = 0;
		try {
			if (this.mSqLiteDatabase == null) {
				this.openDatabase();
			}

			// Every row is fetched only to count them. getCount does not depend on the cursor
			// position.
			Cursor mCursor = mSqLiteDatabase.rawQuery("select * from APP_ENQUIRY_TABLE", null);
			mCursor.moveToFirst();
			count = mCursor.getCount();
			mCursor.close();
		} catch (Exception e) {
			e.printStackTrace();
			return 0;
		}
		return count + 1;
	}

	/**
	 * Counts rows matching the sync filter without the address-line check, so it is an upper bound
	 * on getAllEnquiryDataBySyncStatus().size(). It returns 0 when nothing matches or an exception
	 * is caught.
	 */
	public int getCountOfEnquiryToBeSYNC() {
		int count = 0;
		try {
			if (this.mSqLiteDatabase == null) {
				this.openDatabase();
			}

			Cursor mCursor = mSqLiteDatabase
					.rawQuery(
							"select * from APP_ENQUIRY_TABLE WHERE sync_status='N' AND who_drives != ''  AND kms_travelled_daily != ''",
							null);
			if (mCursor != null) {
				// moveToFirst is false when there are no rows, which leaves the count at 0.
				if (mCursor.moveToFirst()) {
					count = mCursor.getCount();
				} else {
					count = 0;
				}
			}
			mCursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return count;
	}

}
