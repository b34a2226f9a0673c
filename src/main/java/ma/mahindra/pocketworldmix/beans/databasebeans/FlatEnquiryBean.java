/*
 * Holds one vehicle sales enquiry as a flat set of mostly String fields covering the customer, the
 * chosen model, follow-up, exchange vehicle, finance, consent and evaluation details, plus lists
 * of related beans. It implements Android's Parcelable so it can be passed between components:
 * writeToParcel writes a fixed sequence of fields, and the Parcel constructor, reached through
 * CREATOR, reads them back in that same sequence. Many getters turn a null field into a default
 * (usually an empty string, sometimes "N" or a single space, or the current time for timestamp),
 * while others return the raw value. Fields left out of that sequence, such as the master lists
 * and the finance and insurance details, do not survive a parcel round trip.
 */
package ma.mahindra.pocketworldmix.beans.databasebeans;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import ma.mahindra.pocketworldmix.beans.jsonbeans.VRDetailsBean;
import ma.mahindra.pocketworldmix.mastersync.ConsiderMakeModelDetailsBean;
import ma.mahindra.pocketworldmix.mastersync.ExchangeMakeModelDetails;
import ma.mahindra.pocketworldmix.mastersync.OwnedVehileBean;

/**
 * Instances are plain mutable holders. Setters store the reference they are given, so a list
 * passed in stays shared with the caller and is not copied.
 */
public class FlatEnquiryBean implements Parcelable{
	
	
	/**
	 * Writes the fields one after another with no names or tags, so the reader relies only on
	 * position. Any field added, removed or reordered here must be changed at the same position in
	 * the Parcel constructor, or every later field is read into the wrong variable. The flags
	 * argument is not used by the string writes. A null string is written as a null marker and
	 * read back as null, so the raw field travels, not the default its getter would supply.
	 */
	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeString(enquiryId);
		out.writeString(enquiryType);
		out.writeString(enquirySource);
		out.writeString(enquiryFormStep);
		out.writeString(enquiryDraftStatus);
		out.writeString(enquiryServerId);
		out.writeString(initialEnquiryQualification);
		out.writeString(currentEnquiryQualification);
		out.writeString(reasonForPurchase);
		out.writeString(pinCode);
		out.writeString(custFullName);
		out.writeString(custContact);
		out.writeString(custEmailId);
		out.writeString(customerType);
		out.writeString(occupationType);
		out.writeString(occupationSubType);
		out.writeString(ageGroup);
		out.writeString(firstTimeUser);
		out.writeString(modelGroup);
		out.writeString(modelVariant);
		out.writeString(modelColor);
		out.writeString(seatingCapacity);
		out.writeString(campaignCode);
		out.writeString(referredBy);
		out.writeString(referredContactNo);
		out.writeString(exchangeStatus);
		out.writeString(followUpId);
		out.writeString(followupDate);
		out.writeString(followupTime);
		out.writeString(followUpResponseType);
		out.writeString(followupActionType);
		out.writeString(followupPurpose);
		out.writeString(followupComments);
		out.writeString(interestedPurchaseDate);
		// The raw field is written rather than getTimestamp(), so an unset timestamp stays null
		// after unparcelling, and the getter then makes a fresh time on the receiving side.
		out.writeString(timestamp);
		out.writeString(syncStatus);
		out.writeString(queryCompletionStatus);
		out.writeString(addressLine1);
		out.writeString(addressLine2);
		out.writeString(addressLine3);
		out.writeString(isTestDriveCompleted);
		out.writeString(custConcernPoints);
		out.writeString(custDelightPoints);
		out.writeString(custOtherRemarks);
		out.writeString(gender);
		out.writeString(usage);
		out.writeString(whoDrives);
		out.writeString(kmsTravelledDaily);
		out.writeString(familySize);
		// VRDetails is the only list in the sequence and sits between familySize and
		// enquirySegment. writeTypedList flattens each element through the element's own
		// writeToParcel. A null list is written as a marker that createTypedArrayList turns back
		// into null, not into an empty list.
		out.writeTypedList(VRDetails);
		out.writeString(enquirySegment);
		out.writeString(MitraName);
		out.writeString(MitraID);
		out.writeString(Tehsil);
		out.writeString(District);
		out.writeString(State);
		out.writeString(Makeforexchange);
		out.writeString(Modelforexchange);
		out.writeString(NoofPreviousowners);
		out.writeString(KmsDriven);
		out.writeString(YearofMFG);
		out.writeString(FleetSize);
		out.writeString(LoadCarried);
		out.writeString(UsageArea);
		out.writeString(VehicleType);
		out.writeString(Type);
		out.writeString(Application);
		out.writeString(ApplicationOther);
		out.writeString(Finance);
		out.writeString(DownPayment);
		out.writeString(ValueAddedProduct);
		out.writeString(VAPDescription);
		out.writeString(CorpType);
		out.writeString(CorpCode);
		out.writeString(CorpCompName);
		out.writeString(OnlineBookingRef);
		out.writeString(ConsentDate);
		out.writeString(ConsentDocNo);
		out.writeString(ConsentDocType);
		out.writeString(ConsentFinance);
		out.writeString(FIDone);
		out.writeString(LoanAmount);
		out.writeString(QuickLeadId);
		out.writeString(noOfOwnedCars);
		out.writeString(PersonaType);
		out.writeString(weblink);
		out.writeString(crm_remarks);
		out.writeString(EvaluationDate);
		out.writeString(EvaluationID);
		out.writeString(EvaluationStatus);
		out.writeString(EvaluatorName);
		out.writeString(iBuyFlag);
		// fuelType is the last write. A field appended after it needs a matching read appended
		// after fuelType in the constructor.
		out.writeString(fuelType);

	}
	
	 /**
	  * Android finds this public static field by the name CREATOR when it unparcels a
	  * FlatEnquiryBean, for example from an Intent extra or a Bundle. Without it, reading the
	  * object back fails at runtime.
	  */
	 public static final Creator<FlatEnquiryBean> CREATOR = new Creator<FlatEnquiryBean>() {
	        // Delegates to the Parcel constructor, which consumes the data writeToParcel produced,
	        // in the same order.
	        public FlatEnquiryBean createFromParcel(Parcel in) {
	            return new FlatEnquiryBean(in);
	        }
	        
	        // Used when an array of these beans is read from a parcel. It only allocates an array
	        // of the requested size filled with nulls, and the framework fills the slots.
	        public FlatEnquiryBean[] newArray(int size) {
	            return new FlatEnquiryBean[size];
	        }
	    };

	    // reads the fields back in the same order writeToParcel wrote them
	    protected FlatEnquiryBean(Parcel in) {
	        // This call reaches Object's constructor and does not move the parcel position, so
	        // reading starts at the first string that was written, enquiryId.
	        super();
	        enquiryId=in.readString();
	        enquiryType=in.readString();
	        enquirySource=in.readString();
	        enquiryFormStep=in.readString();
	        enquiryDraftStatus=in.readString();
	        enquiryServerId=in.readString();
	        initialEnquiryQualification=in.readString();
	        currentEnquiryQualification=in.readString();
	        reasonForPurchase=in.readString();
	        pinCode=in.readString();
	        custFullName=in.readString();
	        custContact=in.readString();
	        custEmailId=in.readString();
	        customerType=in.readString();
	        occupationType=in.readString();
	        occupationSubType=in.readString();
	        ageGroup=in.readString();
	        firstTimeUser=in.readString();
	        modelGroup=in.readString();
	        modelVariant=in.readString();
	        modelColor=in.readString();
	        seatingCapacity=in.readString();
	        campaignCode=in.readString();
	        referredBy=in.readString();
	        referredContactNo=in.readString();
	        exchangeStatus=in.readString();
	        followUpId=in.readString();
	        followupDate=in.readString();
	        followupTime=in.readString();
	        followUpResponseType=in.readString();
	        followupActionType=in.readString();
	        followupPurpose=in.readString();
	        followupComments=in.readString();
	        interestedPurchaseDate=in.readString();
	        timestamp=in.readString();
	        syncStatus=in.readString();
	        queryCompletionStatus=in.readString();
	        addressLine1=in.readString();
	        addressLine2=in.readString();
	        addressLine3=in.readString();
	        isTestDriveCompleted=in.readString();
	        custConcernPoints=in.readString();
	        custDelightPoints=in.readString();
	        custOtherRemarks=in.readString();
	        gender=in.readString();
	        usage=in.readString();
	        whoDrives=in.readString();
	        kmsTravelledDaily=in.readString();
	        familySize=in.readString();
	        // createTypedArrayList reads the length that writeTypedList stored and rebuilds each
	        // element with VRDetailsBean.CREATOR. This read must stay between familySize and
	        // enquirySegment to match the write order.
	        VRDetails = in.createTypedArrayList(VRDetailsBean.CREATOR);
	        enquirySegment=in.readString();
	        MitraName=in.readString();
	        MitraID=in.readString();
	        Tehsil=in.readString();
	        District=in.readString();
	        State=in.readString();
	        Makeforexchange=in.readString();
	        Modelforexchange=in.readString();
	        NoofPreviousowners=in.readString();
	        KmsDriven=in.readString();
	        YearofMFG=in.readString();
	        FleetSize=in.readString();
	        LoadCarried=in.readString();
	        UsageArea=in.readString();
	        VehicleType=in.readString();
	        Type=in.readString();
	        Application=in.readString();
	        ApplicationOther=in.readString();
	        Finance=in.readString();
	        DownPayment=in.readString();
	        ValueAddedProduct=in.readString();
	        VAPDescription=in.readString();
	        CorpType=in.readString();
	        CorpCode=in.readString();
	        CorpCompName=in.readString();
	        OnlineBookingRef=in.readString();
	        ConsentDate=in.readString();
	        ConsentDocNo=in.readString();
	        ConsentDocType=in.readString();
	        ConsentFinance=in.readString();
	        FIDone=in.readString();
	        LoanAmount=in.readString();
	        QuickLeadId=in.readString();
	        noOfOwnedCars=in.readString();
	        PersonaType=in.readString();
	        weblink=in.readString();
	        crm_remarks=in.readString();
	        EvaluationDate=in.readString();
	        EvaluationID=in.readString();
	        EvaluationStatus=in.readString();
	        EvaluatorName=in.readString();
	        // These two must remain the final reads so the read sequence ends exactly where the
	        // write sequence ends.
	        iBuyFlag = in.readString();
	        fuelType = in.readString();

	    }

	    /**
	     * Used when an enquiry is built field by field. Every field starts null, and VRDetails and
	     * the other lists stay null until set, so code that iterates them must check for null
	     * first.
	     */
	    public FlatEnquiryBean() {
	    }

	
	/**
	 * These are all parcelled, in the order listed here. Their getters return an empty string
	 * instead of null, except firstTimeUser, which falls back to "N", and enquirySource, which
	 * falls back to a single space.
	 */
	private String enquiryId, enquiryType, enquirySource,enquiryFormStep, enquiryDraftStatus,enquiryServerId, initialEnquiryQualification, currentEnquiryQualification, reasonForPurchase,
			pinCode, custFullName, custContact, custEmailId, customerType,occupationType, occupationSubType, ageGroup,firstTimeUser, 
			modelGroup, modelVariant, modelColor,seatingCapacity, campaignCode, referredBy, referredContactNo,exchangeStatus;
	
	/**
	 * All parcelled, and each getter returns "" when its field is null.
	 */
	private String followUpId, followupDate, followupTime,followUpResponseType, followupActionType, followupPurpose,followupComments;
	/**
	 * customerIntrestEnqC is not written by writeToParcel, so it is null in any copy rebuilt from
	 * a parcel, even if it was set on the sending side.
	 */
	private String customerIntrestEnqC;
	
	/**
	 * When unset, isTestDriveCompleted reads as "N", timestamp as the current time, and the other
	 * fields here as empty strings.
	 */
	private String interestedPurchaseDate, timestamp,syncStatus, queryCompletionStatus, addressLine1, addressLine2,
			addressLine3,isTestDriveCompleted;

	/**
	 * Unlike most of the fields above, these getters return the raw value, so any of them may be
	 * null.
	 */
	private String custConcernPoints,custDelightPoints,custOtherRemarks,
				 gender,usage,whoDrives,kmsTravelledDaily,familySize;
	
	/**
	 * Parcelled as a typed list. Each element must be a Parcelable VRDetailsBean so CREATOR can
	 * rebuild it.
	 */
	private ArrayList<VRDetailsBean> VRDetails;
	
	/**
	 * Returns the raw value, which may be null. custDelightPoints and custOtherRemarks behave the
	 * same way.
	 */
	public String getCustConcernPoints() {
		return custConcernPoints;
	}

	public void setCustConcernPoints(String custConcernPoints) {
		this.custConcernPoints = custConcernPoints;
	}

	public String getCustDelightPoints() {
		return custDelightPoints;
	}

	public void setCustDelightPoints(String custDelightPoints) {
		this.custDelightPoints = custDelightPoints;
	}

	public String getCustOtherRemarks() {
		return custOtherRemarks;
	}

	public void setCustOtherRemarks(String custOtherRemarks) {
		this.custOtherRemarks = custOtherRemarks;
	}

	/**
	 * When no timestamp is stored, builds one from System.currentTimeMillis() by string
	 * concatenation; for example, a clock reading of 12345 ms yields "12345". The value is not
	 * saved back into the field, so repeated calls on an unset bean can return different strings,
	 * while writeToParcel still writes null.
	 */
	public String getTimestamp() {
		if (timestamp != null) {
			return timestamp;
		} else {
			return System.currentTimeMillis() + "";

		}
	}

	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}

	/**
	 * Raw value with no default. The field is never parcelled, so it is null on an unparcelled
	 * copy.
	 */
	public String getCustomerIntrestEnqC() {
		return customerIntrestEnqC;
	}

	public void setCustomerIntrestEnqC(String customerIntrestEnqC) {
		this.customerIntrestEnqC = customerIntrestEnqC;
	}

	/**
	 * Returns "" for null so callers can compare or display the value without a null check. The
	 * field itself stays null.
	 */
	public String getModelGroup() {
		if (modelGroup != null) {
			return modelGroup;
		} else {
			return "";
		}
	}

	public void setModelGroup(String modelGroup) {
		this.modelGroup = modelGroup;
	}

	
	
	/**
	 * An empty result means either that no server id is stored or that "" was stored; this getter
	 * cannot tell the two apart.
	 */
	public String getEnquiryServerId() {
		if (enquiryServerId != null) {
			return enquiryServerId;
		} else {
			return "";
		}

	}

	public void setEnquiryServerId(String enquiryServerId) {
		this.enquiryServerId = enquiryServerId;
	}
	
	
	public String getFollowupComments() {
		if (followupComments != null) {
			return followupComments;
		} else {
			return "";
		}
	}

	public void setFollowupComments(String followupComments) {
		this.followupComments = followupComments;
	}

	public String getFollowUpId() {
		if (followUpId != null) {
			return followUpId;
		} else {
			return "";
		}
	}

	public void setFollowUpId(String followUpId) {
		this.followUpId = followUpId;
	}

	public String getQueryCompletionStatus() {
		if (queryCompletionStatus != null) {
			return queryCompletionStatus;
		} else {
			return "";
		}
	}

	public void setQueryCompletionStatus(String queryCompletionStatus) {
		this.queryCompletionStatus = queryCompletionStatus;
	}

	public String getEnquiryType() {
		if (enquiryType != null) {
			return enquiryType;
		} else {
			return "";
		}
	}

	public void setEnquiryType(String enquiryType) {
		this.enquiryType = enquiryType;
	}

	/**
	 * Same null-to-empty rule as the other identifiers, so an empty result does not show whether
	 * an id was ever assigned.
	 */
	public String getEnquiryId() {
		if (enquiryId != null) {
			return enquiryId;
		} else {
			return "";
		}
	}

	public void setEnquiryId(String enquiryId) {
		this.enquiryId = enquiryId;
	}


	/**
	 * @return the enquirySource
	 */
	public String getEnquirySource() {
		// Unlike the neighbouring getters, the fallback is a single space, not an empty string.
		// For an unset source, isEmpty() on the result is false while trim().isEmpty() is true.
		if (enquirySource != null) {
			return enquirySource;
		} else {
			return " ";
		}
	}

	/**
	 * @param enquirySource
	 *            the enquirySource to set
	 */
	public void setEnquirySource(String enquirySource) {
		this.enquirySource = enquirySource;
	}

	public String getEnquiryFormStep() {
		if (enquiryFormStep != null) {
			return enquiryFormStep;
		} else {
			return "";
		}
	}

	public void setEnquiryFormStep(String enquiryFormStep) {
		this.enquiryFormStep = enquiryFormStep;
	}

	public String getEnquiryDraftStatus() {
		if (enquiryDraftStatus != null) {
			return enquiryDraftStatus;
		} else {
			return "";
		}
	}

	public void setEnquiryDraftStatus(String enquiryDraftStatus) {
		this.enquiryDraftStatus = enquiryDraftStatus;
	}

	public String getInitialEnquiryQualification() {
		if (initialEnquiryQualification != null) {
			return initialEnquiryQualification;
		} else {
			return "";
		}
	}

	public void setInitialEnquiryQualification(String initialEnquiryQualification) {
		this.initialEnquiryQualification = initialEnquiryQualification;
	}

	public String getCurrentEnquiryQualification() {
		if (currentEnquiryQualification != null) {
			return currentEnquiryQualification;
		} else {
			return "";
		}
	}

	public void setCurrentEnquiryQualification(String currentEnquiryQualification) {
		this.currentEnquiryQualification = currentEnquiryQualification;
	}

	public String getReasonForPurchase() {
		if (reasonForPurchase != null) {
			return reasonForPurchase;
		} else {
			return "";
		}
	}

	public void setReasonForPurchase(String reasonForPurchase) {
		this.reasonForPurchase = reasonForPurchase;
	}

	public String getPinCode() {
		if (pinCode != null) {
			return pinCode;
		} else {
			return "";
		}

	}

	public void setPinCode(String pinCode) {
		this.pinCode = pinCode;
	}

	public String getCustFullName() {
		if (custFullName != null) {
			return custFullName;
		} else {
			return "";
		}

	}

	public void setCustFullName(String custFullName) {
		this.custFullName = custFullName;
	}

	public String getCustContact() {
		if (custContact != null) {
			return custContact;
		} else {
			return "";
		}

	}

	public void setCustContact(String custContact) {
		this.custContact = custContact;
	}

	public String getCustEmailId() {
		if (custEmailId != null) {
			return custEmailId;
		} else {
			return "";
		}

	}

	public void setCustEmailId(String custEmailId) {
		this.custEmailId = custEmailId;
	}

	public String getCustomerType() {
		if (customerType != null) {
			return customerType;
		} else {
			return "";
		}

	}

	public void setCustomerType(String customerType) {
		this.customerType = customerType;
	}

	public String getOccupationType() {
		if (occupationType != null) {
			return occupationType;
		} else {
			return "";
		}

	}

	public void setOccupationType(String occupationType) {
		this.occupationType = occupationType;
	}

	public String getOccupationSubType() {
		if (occupationSubType != null) {
			return occupationSubType;
		} else {
			return "";
		}

	}

	public void setOccupationSubType(String occupationSubType) {
		this.occupationSubType = occupationSubType;
	}

	public String getAgeGroup() {
		if (ageGroup != null) {
			return ageGroup;
		} else {
			return "";
		}

	}

	public void setAgeGroup(String ageGroup) {
		this.ageGroup = ageGroup;
	}

	/**
	 * Falls back to "N", not "", so an unset value reads like an explicit "N".
	 */
	public String getFirstTimeUser() {
		if (firstTimeUser != null) {
			return firstTimeUser;
		} else {
			return "N";
		}

	}

	public void setFirstTimeUser(String firstTimeUser) {
		this.firstTimeUser = firstTimeUser;
	}

	public String getModelVariant() {
		if (modelVariant != null) {
			return modelVariant;
		} else {
			return "";
		}

	}

	public void setModelVariant(String modelVariant) {
		this.modelVariant = modelVariant;
	}

	public String getModelColor() {
		if (modelColor != null) {
			return modelColor;
		} else {
			return "";
		}

	}

	public void setModelColor(String modelColor) {
		this.modelColor = modelColor;
	}

	public String getSeatingCapacity() {
		if (seatingCapacity != null) {
			return seatingCapacity;
		} else {
			return "";
		}

	}

	public void setSeatingCapacity(String seatingCapacity) {
		this.seatingCapacity = seatingCapacity;
	}

	public String getCampaignCode() {
		if (campaignCode != null) {
			return campaignCode;
		} else {
			return "";
		}

	}

	public void setCampaignCode(String campaignCode) {
		this.campaignCode = campaignCode;
	}

	public String getReferredBy() {
		if (referredBy != null) {
			return referredBy;
		} else {
			return "";
		}
	}

	public void setReferredBy(String referredBy) {
		this.referredBy = referredBy;
	}

	public String getReferredContactNo() {
		if (referredContactNo != null) {
			return referredContactNo;
		} else {
			return "";
		}

	}

	public void setReferredContactNo(String referredContactNo) {
		this.referredContactNo = referredContactNo;
	}

	public String getExchangeStatus() {
		if (exchangeStatus != null) {
			return exchangeStatus;
		} else {
			return "";
		}

	}

	public void setExchangeStatus(String exchangeStatus) {
		this.exchangeStatus = exchangeStatus;
	}

	public String getFollowupDate() {
		if (followupDate != null) {
			return followupDate;
		} else {
			return "";
		}

	}

	public void setFollowupDate(String followupDate) {
		this.followupDate = followupDate;
	}

	public String getFollowUpResponseType() {
		if (followUpResponseType != null) {
			return followUpResponseType;
		} else {
			return "";
		}

	}

	public void setFollowUpResponseType(String followUpResponseType) {
		this.followUpResponseType = followUpResponseType;
	}

	public String getFollowupActionType() {
		if (followupActionType != null) {
			return followupActionType;
		} else {
			return "";
		}

	}

	public void setFollowupActionType(String followupActionType) {
		this.followupActionType = followupActionType;
	}

	public String getFollowupPurpose() {
		if (followupPurpose != null) {
			return followupPurpose;
		} else {
			return "";
		}

	}

	public void setFollowupPurpose(String followupPurpose) {
		this.followupPurpose = followupPurpose;
	}

	public String getInterestedPurchaseDate() {
		if (interestedPurchaseDate != null) {
			return interestedPurchaseDate;
		} else {
			return "";
		}

	}

	public void setInterestedPurchaseDate(String interestedPurchaseDate) {
		this.interestedPurchaseDate = interestedPurchaseDate;
	}

	public String getSyncStatus() {
		if (syncStatus != null) {
			return syncStatus;
		} else {
			return "";
		}

	}

	public void setSyncStatus(String syncStatus) {
		this.syncStatus = syncStatus;
	}

	/**
	 * @return the masterOwnedMakeModelBeanList
	 */
	public ArrayList<OwnedVehileBean> getMasterOwnedMakeModelBeanList() {
		return masterOwnedMakeModelBeanList;
	}

	/**
	 * @param masterOwnedMakeModelBeanList
	 *            the masterOwnedMakeModelBeanList to set
	 */
	public void setMasterOwnedMakeModelBeanList(ArrayList<OwnedVehileBean> masterOwnedMakeModelBeanList) {
		// Stores the caller's list reference. Later changes the caller makes to that list are
		// visible through this bean.
		this.masterOwnedMakeModelBeanList = masterOwnedMakeModelBeanList;
	}

	/**
	 * @return the masterConsiderationMakeModelBeanList
	 */
	public ArrayList<ConsiderMakeModelDetailsBean> getMasterConsiderationMakeModelBeanList() {
		return masterConsiderationMakeModelBeanList;
	}

	/**
	 * @param masterConsiderationMakeModelBeanList
	 *            the masterConsiderationMakeModelBeanList to set
	 */
	public void setMasterConsiderationMakeModelBeanList(
			ArrayList<ConsiderMakeModelDetailsBean> masterConsiderationMakeModelBeanList) {
		this.masterConsiderationMakeModelBeanList = masterConsiderationMakeModelBeanList;
	}

	/**
	 * Owned and considered make/model lists. Only the setters assign them, and no default list is
	 * created.
	 */
	private ArrayList<OwnedVehileBean> masterOwnedMakeModelBeanList;
	private ArrayList<ConsiderMakeModelDetailsBean> masterConsiderationMakeModelBeanList;

	/**
	 * The exchange make/model list follows the same rules: there is no parcel entry and it is null
	 * until set.
	 */
	private ArrayList<ExchangeMakeModelDetails> mMasterExchangeMakeModelDetailsBeans;

	/**
	 * @return the mMasterExchangeMakeModelDetailsBeans
	 */
	public ArrayList<ExchangeMakeModelDetails> getMasterExchangeMakeModelDetailsBeans() {
		return mMasterExchangeMakeModelDetailsBeans;
	}

	/**
	 * @param mMasterExchangeMakeModelDetailsBeans
	 *            the mMasterExchangeMakeModelDetailsBeans to set
	 */
	public void setMasterExchangeMakeModelDetailsBeans(
			ArrayList<ExchangeMakeModelDetails> mMasterExchangeMakeModelDetailsBeans) {
		this.mMasterExchangeMakeModelDetailsBeans = mMasterExchangeMakeModelDetailsBeans;
	}

	/**
	 * Reads as "N" when unset, but writeToParcel sends the null field, so the receiver also sees
	 * "N" only through this getter.
	 */
	public String getIsTestDriveCompleted() {
		if (isTestDriveCompleted != null) {
			return isTestDriveCompleted;
		} else {
			return "N";
		}
	}

	public void setIsTestDriveCompleted(String isTestDriveCompleted) {
		this.isTestDriveCompleted = isTestDriveCompleted;
	}

	public String getFollowupTime() {
		if (followupTime != null) {
			return followupTime;
		} else {
			return "";
		}

	}

	public void setFollowupTime(String followupTime) {
		this.followupTime = followupTime;
	}

	public String getAddressLine1() {
		if (addressLine1 != null) {
			return addressLine1;
		} else {
			return "";
		}
	}

	public void setAddressLine1(String addressLine1) {
		this.addressLine1 = addressLine1;
	}

	public String getAddressLine2() {
		if (addressLine2 != null) {
			return addressLine2;
		} else {
			return "";
		}

	}

	public void setAddressLine2(String addressLine2) {
		this.addressLine2 = addressLine2;
	}

	public String getAddressLine3() {
		if (addressLine3 != null) {
			return addressLine3;
		} else {
			return "";
		}

	}

	public void setAddressLine3(String addressLine3) {
		this.addressLine3 = addressLine3;
	}
	
	/**
	 * gender through familySize have no null defaults, unlike the getters above, so callers must
	 * handle null themselves.
	 */
	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public String getUsage() {
		return usage;
	}

	public void setUsage(String usage) {
		this.usage = usage;
	}

	public String getWhoDrives() {
		return whoDrives;
	}

	public void setWhoDrives(String whoDrives) {
		this.whoDrives = whoDrives;
	}

	public String getKmsTravelledDaily() {
		return kmsTravelledDaily;
	}

	public void setKmsTravelledDaily(String kmsTravelledDaily) {
		this.kmsTravelledDaily = kmsTravelledDaily;
	}

	public String getFamilySize() {
		return familySize;
	}

	public void setFamilySize(String familySize) {
		this.familySize = familySize;
	}
	
	/**
	 * Uses a conditional expression with the same effect as the if/else getters above: null
	 * becomes "".
	 */
	public String getEnquirySegment() {
		return enquirySegment!=null?enquirySegment:"";
	}

	public void setEnquirySegment(String enquirySegment) {
		this.enquirySegment = enquirySegment;
	}

	/**
	 * From here on, most getters return the raw field, which may be null.
	 */
	public String getMitraID() {
		return MitraID;
	}

	/**
	 * The field name is capitalised and the parameter name is not, so the plain assignment writes
	 * the field without needing this.
	 */
	public void setMitraID(String mitraID) {
		MitraID = mitraID;
	}
	
	public String getMitraName() {
		return MitraName;
	}

	public void setMitraName(String mitraName) {
		MitraName = mitraName;
	}
	
	public String getTehsil() {
		return Tehsil;
	}

	public void setTehsil(String tehsil) {
		Tehsil = tehsil;
	}

	public String getDistrict() {
		return District;
	}

	public void setDistrict(String district) {
		District = district;
	}

	public String getState() {
		return State;
	}

	public void setState(String state) {
		State = state;
	}

	/**
	 * The exchange vehicle fields are parcelled individually as strings, separately from the
	 * exchange make/model list, which is not parcelled.
	 */
	public String getMakeforexchange() {
		return Makeforexchange;
	}

	public void setMakeforexchange(String makeforexchange) {
		Makeforexchange = makeforexchange;
	}

	public String getModelforexchange() {
		return Modelforexchange;
	}

	public void setModelforexchange(String modelforexchange) {
		Modelforexchange = modelforexchange;
	}

	public String getNoofPreviousowners() {
		return NoofPreviousowners;
	}

	public void setNoofPreviousowners(String noofPreviousowners) {
		NoofPreviousowners = noofPreviousowners;
	}

	public String getKmsDriven() {
		return KmsDriven;
	}

	public void setKmsDriven(String kmsDriven) {
		KmsDriven = kmsDriven;
	}

	public String getYearofMFG() {
		return YearofMFG;
	}

	public void setYearofMFG(String yearofMFG) {
		YearofMFG = yearofMFG;
	}

	public String getFleetSize() {
		return FleetSize;
	}

	public void setFleetSize(String fleetSize) {
		FleetSize = fleetSize;
	}

	public String getLoadCarried() {
		return LoadCarried;
	}

	public void setLoadCarried(String loadCarried) {
		LoadCarried = loadCarried;
	}

	public String getUsageArea() {
		return UsageArea;
	}

	public void setUsageArea(String usageArea) {
		UsageArea = usageArea;
	}

	public String getVehicleType() {
		return VehicleType;
	}

	public void setVehicleType(String vehicleType) {
		VehicleType = vehicleType;
	}

	public String getType() {
		return Type;
	}

	public void setType(String type) {
		Type = type;
	}

	public String getApplication() {
		return Application;
	}

	public void setApplication(String application) {
		Application = application;
	}

	public String getApplicationOther() {
		return ApplicationOther;
	}

	public void setApplicationOther(String applicationOther) {
		ApplicationOther = applicationOther;
	}

	public String getFinance() {
		return Finance;
	}

	public void setFinance(String finance) {
		Finance = finance;
	}

	public String getDownPayment() {
		return DownPayment;
	}

	public void setDownPayment(String downPayment) {
		DownPayment = downPayment;
	}

	public String getValueAddedProduct() {
		return ValueAddedProduct;
	}

	public void setValueAddedProduct(String valueAddedProduct) {
		ValueAddedProduct = valueAddedProduct;
	}

	public String getVAPDescription() {
		return VAPDescription;
	}

	public void setVAPDescription(String vAPDescription) {
		VAPDescription = vAPDescription;
	}

	public String getCorpType() {
		return CorpType;
	}

	public void setCorpType(String corpType) {
		CorpType = corpType;
	}

	public String getCorpCode() {
		return CorpCode;
	}

	public void setCorpCode(String corpCode) {
		CorpCode = corpCode;
	}

	public String getCorpCompName() {
		return CorpCompName;
	}

	public void setCorpCompName(String corpCompName) {
		CorpCompName = corpCompName;
	}

	public String getOnlineBookingRef() {
		return OnlineBookingRef;
	}

	public void setOnlineBookingRef(String onlineBookingRef) {
		OnlineBookingRef = onlineBookingRef;
	}
	
	public String getConsentFinance() {
		return ConsentFinance;
	}

	public void setConsentFinance(String consentFinance) {
		ConsentFinance = consentFinance;
	}

	public String getConsentDate() {
		return ConsentDate;
	}

	public void setConsentDate(String consentDate) {
		ConsentDate = consentDate;
	}

	public String getConsentDocNo() {
		return ConsentDocNo;
	}

	public void setConsentDocNo(String consentDocNo) {
		ConsentDocNo = consentDocNo;
	}

	public String getConsentDocType() {
		return ConsentDocType;
	}

	public void setConsentDocType(String consentDocType) {
		ConsentDocType = consentDocType;
	}

	public String getFIDone() {
		return FIDone;
	}

	public void setFIDone(String fIDone) {
		FIDone = fIDone;
	}

	public String getLoanAmount() {
		return LoanAmount;
	}

	public void setLoanAmount(String loanAmount) {
		LoanAmount = loanAmount;
	}

	public String getQuickLeadId() {
		return QuickLeadId;
	}

	public void setQuickLeadId(String quickLeadId) {
		QuickLeadId = quickLeadId;
	}

	public String getNoOfOwnedCars() {
		return noOfOwnedCars;
	}

	public void setNoOfOwnedCars(String noOfOwnedCars) {
		this.noOfOwnedCars = noOfOwnedCars;
	}

	public String getPersonaType() {
		return PersonaType;
	}

	/**
	 * The parameter has the same name as the field, so this. is required here. Without it the
	 * parameter would be assigned to itself and the field would stay unchanged.
	 */
	public void setPersonaType(String PersonaType) {
		this.PersonaType = PersonaType;
	}
	
	/**
	 * Returns the list as stored. After unparcelling, this is a newly built list, or null if null
	 * was written.
	 */
	public ArrayList<VRDetailsBean> getVRDetails() {
		return VRDetails;
	}

	/**
	 * Stores the reference, so elements the caller adds later are included when the bean is next
	 * parcelled.
	 */
	public void setVRDetails(ArrayList<VRDetailsBean> VRDetails) {
		this.VRDetails = VRDetails;
	}

	public String getWeblink() {
		return weblink;
	}

	public void setWeblink(String weblink) {
		this.weblink = weblink;
	}

	/**
	 * Raw value. The underscore name is kept as is in both the getter and the setter.
	 */
	public String getCrm_remarks() {
		return crm_remarks;
	}

	public void setCrm_remarks(String crm_remarks) {
		this.crm_remarks = crm_remarks;
	}

	public String getEvaluationDate() {
		return EvaluationDate;
	}

	/**
	 * As with setPersonaType, the parameter shadows the field, so this. is what makes the
	 * assignment reach the field; the three evaluation setters below follow the same pattern.
	 */
	public void setEvaluationDate(String EvaluationDate) {
		this.EvaluationDate = EvaluationDate;
	}

	public String getEvaluationID() {
		return EvaluationID;
	}

	public void setEvaluationID(String EvaluationID) {
		this.EvaluationID = EvaluationID;
	}

	public String getEvaluationStatus() {
		return EvaluationStatus;
	}

	public void setEvaluationStatus(String EvaluationStatus) {
		this.EvaluationStatus = EvaluationStatus;
	}
	public String getEvaluatorName() {
		return EvaluatorName;
	}
	public void setEvaluatorName(String EvaluatorName) {
		this.EvaluatorName = EvaluatorName;
	}

	/**
	 * Parcelled right after the VRDetails list. Its getter is the only one in this group with a
	 * null-to-empty default.
	 */
	private String enquirySegment;
	/**
	 * These five are parcelled in this order, straight after enquirySegment.
	 */
	private String MitraName, MitraID, Tehsil, District, State;
	/**
	 * Exchange, fleet, application, finance, corporate, booking and consent values are all kept as
	 * strings and parcelled in this declaration order, so numeric values such as KmsDriven or
	 * LoanAmount must be parsed by callers.
	 */
	private String Makeforexchange, Modelforexchange, NoofPreviousowners, KmsDriven, YearofMFG, FleetSize, LoadCarried,
			UsageArea, VehicleType, Type, Application, ApplicationOther, Finance, DownPayment, ValueAddedProduct,
			VAPDescription, CorpType, CorpCode, CorpCompName, OnlineBookingRef, ConsentDate,
			ConsentDocNo, ConsentDocType, ConsentFinance, FIDone, LoanAmount, QuickLeadId;
	
	/**
	 * Parcelled after QuickLeadId, in this order, before the evaluation fields.
	 */
	private String noOfOwnedCars, PersonaType, weblink,crm_remarks;
	/**
	 * Not part of the parcel sequence, so it is lost on a round trip.
	 */
	private String AmountWithoutCommision;
	/**
	 * The finance and insurance lists are not parcelled either. Their element types are used
	 * without an import, so they are resolved in this package.
	 */
	private List<FinanceDetails> financeDetails;
	private List<InsuranceDetails> insuranceDetails;
	/**
	 * iBuyFlag and fuelType are parcelled as the final two strings.
	 */
	private String iBuyFlag;
	private String fuelType;

	/**
	 * Raw value. The misspelt name is kept in both the getter and the setter.
	 */
	public String getAmountWithoutCommision() {
		return AmountWithoutCommision;
	}

	public void setAmountWithoutCommision(String amountWithoutCommision) {
		AmountWithoutCommision = amountWithoutCommision;
	}
	/**
	 * Declared after the methods that use them, which Java allows for fields. They are parcelled
	 * between crm_remarks and iBuyFlag.
	 */
	private String EvaluationDate, EvaluationID, EvaluationStatus, EvaluatorName;

	/**
	 * Returns the list reference, possibly null.
	 */
	public List<FinanceDetails> getFinanceDetails() {
		return financeDetails;
	}

	public void setFinanceDetails(List<FinanceDetails> financeDetails) {
		this.financeDetails = financeDetails;
	}

	public List<InsuranceDetails> getInsuranceDetails() {
		return insuranceDetails;
	}

	public void setInsuranceDetails(List<InsuranceDetails> insuranceDetails) {
		this.insuranceDetails = insuranceDetails;
	}

	/**
	 * The accessor name keeps a lowercase i after get, so reflection or naming-based tools that
	 * expect getIBuyFlag will not find it.
	 */
	public String getiBuyFlag() {
		return iBuyFlag;
	}

	public void setiBuyFlag(String iBuyFlag) {
		this.iBuyFlag = iBuyFlag;
	}

	/**
	 * Returning 0 tells the framework that the flattened contents include no special objects such
	 * as file descriptors.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * These are single objects, separate from the financeDetails and insuranceDetails lists, and
	 * they are named like their types; Java tells the field and the type apart by context. Neither
	 * is parcelled.
	 */
	private FinanceDetails FinanceDetails;
	private InsuranceDetails InsuranceDetails;

	/**
	 * Overloads the list setter by parameter type: a List argument selects the earlier
	 * setFinanceDetails, and a single FinanceDetails selects this one, which fills the single
	 * field, not the list. A bare null argument matches both and does not compile without a cast.
	 */
	public void setFinanceDetails(FinanceDetails financeDetails) {
		FinanceDetails = financeDetails;
	}

	/**
	 * Raw value, possibly null. It is written last by writeToParcel and read last by the Parcel
	 * constructor.
	 */
	public String getFuelType() {
		return fuelType;
	}

	public void setFuelType(String fuelType) {
		this.fuelType = fuelType;
	}
}
