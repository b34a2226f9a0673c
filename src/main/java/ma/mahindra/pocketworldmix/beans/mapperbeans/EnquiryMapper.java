/*
 * Converts enquiry records between the app's local database beans and the JSON beans exchanged
 * with the server, in both directions. setEnquiryFromDB flattens a FlatEnquiryBean into a nested
 * EnquiryFormBean for upload. setEnquiryToDB does the reverse for a downloaded GetEnquiryFormBean,
 * producing a FlatEnquiryBean plus one FollowUpBean per server follow-up, and keeps both in fields
 * so callers can read them through the getters afterwards. The dbBean field is shared:
 * setEnquiryFromDB falls back to it when given null. The two quick-lead methods map a
 * QuickLeadDetails into the quick enquiry and quick follow-up upload beans.
 */
package ma.mahindra.pocketworldmix.beans.mapperbeans;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import ma.mahindra.pocketworldmix.beans.databasebeans.FlatEnquiryBean;
import ma.mahindra.pocketworldmix.beans.databasebeans.FollowUpBean;
import ma.mahindra.pocketworldmix.beans.jsonbeans.ConsiderationSet;
import ma.mahindra.pocketworldmix.beans.jsonbeans.CustomerDetails;
import ma.mahindra.pocketworldmix.beans.jsonbeans.EnqExchangeDetails;
import ma.mahindra.pocketworldmix.beans.jsonbeans.EnquiryFormBean;
import ma.mahindra.pocketworldmix.beans.jsonbeans.FirstFollowUpBeanServer;
import ma.mahindra.pocketworldmix.beans.jsonbeans.GetEnquiryFormBean;
import ma.mahindra.pocketworldmix.beans.jsonbeans.OwnedDetails;
import ma.mahindra.pocketworldmix.beans.jsonbeans.ProductInformation;
import ma.mahindra.pocketworldmix.beans.jsonbeans.QuickEnquiryFollowUpBean;
import ma.mahindra.pocketworldmix.beans.jsonbeans.QuickEnquiryFormBean;
import ma.mahindra.pocketworldmix.beans.quickenqbeans.QuickLeadDetails;
import ma.mahindra.pocketworldmix.dialog.SetParameter;
import ma.mahindra.pocketworldmix.mastersync.ConsiderMakeModelDetailsBean;
import ma.mahindra.pocketworldmix.mastersync.ExchangeMakeModelDetails;
import ma.mahindra.pocketworldmix.mastersync.OwnedVehileBean;
import ma.mahindra.pocketworldmix.queries.EnquiryQueries;
import ma.mahindra.pocketworldmix.utils.ApplicationUtils;
import ma.mahindra.pocketworldmix.utils.SalesGenieDateUtils;

/**
 * Each mapping call overwrites the bean fields below, so one instance holds only the result of its
 * latest call; a second setEnquiryToDB, for example, replaces the dbBean and follow-up list built
 * by the first.
 */
public class EnquiryMapper {
    private static final String LOG_TAG = EnquiryMapper.class.getName();

    /**
     * Holds the upload bean built by the latest setEnquiryFromDB call, which is also its return
     * value.
     */
    EnquiryFormBean serverBean;
    /**
     * Holds the server bean passed to the latest setEnquiryToDB call; that method reads every
     * value through this field.
     */
    GetEnquiryFormBean getServerBean;
    /**
     * Set by setEnquiryToDB, setDbBean, or a non-null argument to setEnquiryFromDB, and read by
     * setEnquiryFromDB whenever its argument is null.
     */
    private FlatEnquiryBean dbBean;
    /**
     * Follow-ups built by the latest setEnquiryToDB call; it stays null until that method has run,
     * because it has no initializer.
     */
    ArrayList<FollowUpBean> followUpBeanArrayList;
    /**
     * Result of the latest setQuickEnquiryFromDB call, rebuilt from scratch on each call.
     */
    private QuickEnquiryFormBean serverQuickEnquiryBean;
    /**
     * Result of the latest setQuickEnquiryFollowupDB call, rebuilt from scratch on each call.
     */
    private QuickEnquiryFollowUpBean ServerQuickEnquiryFollowUpBean;

    /**
     * Used to read the app version name for the upload bean; it stays null when the no-argument
     * constructor is used.
     */
    private Context mContext;
    /**
     * Used by setEnquiryToDB to look up an enquiry segment from a model group; only the Context
     * constructor creates it.
     */
    EnquiryQueries<FlatEnquiryBean> enquiryQueries;
    /**
     * Leaves the context and query helper unset, so use this only for methods that need neither of
     * them.
     */
    public EnquiryMapper() {
    }

    /**
     * The query helper is built from the same context, so segment lookups and the version lookup
     * share one Context.
     */
    public EnquiryMapper(Context context) {
        this.mContext = context;
        enquiryQueries = new EnquiryQueries<>(mContext);
    }

    /**
     * Builds the server upload form field by field from the flat database bean, nesting customer,
     * product, owned vehicle, first follow-up and consideration data into their own sub-beans. It
     * returns an EnquiryFormBean with no fields set when neither the argument nor a stored dbBean
     * is available. It returns null if any step throws.
     */
    public EnquiryFormBean setEnquiryFromDB(FlatEnquiryBean bean) {
        try {
            // A null argument keeps the previously stored dbBean, so a caller can fill it with
            // setDbBean first and then pass null here.
            if (bean != null) {
                dbBean = bean;
            }
            // A fresh bean is created on every call, so no values carry over from an earlier
            // upload.
            serverBean = new EnquiryFormBean();

            if (dbBean != null && serverBean != null) {
                // The local database enquiry id is sent as the mobile enquiry number, and the
                // stored server id is sent as the enquiry id.
                serverBean.setMobEnqNo(dbBean.getEnquiryId());
                serverBean.setEnquiryId(dbBean.getEnquiryServerId());
                serverBean.setInitalEnquiryQualification(dbBean.getInitialEnquiryQualification());
                serverBean.setCurrentEnquiryQualification(dbBean.getCurrentEnquiryQualification());

                serverBean.setEnquiryType(dbBean.getEnquiryType());
                serverBean.setEnquirySource(dbBean.getEnquirySource());
                serverBean.setPincode(dbBean.getPinCode());
                serverBean.setState(dbBean.getState());
                serverBean.setDistrict(dbBean.getDistrict());
                serverBean.setTehsil(dbBean.getTehsil());
                serverBean.setIbuyFlag(dbBean.getiBuyFlag());


                // The customer interest areas are stored as a JSON string in the database and are
                // parsed back into a list of SetParameter through a Gson TypeToken, which keeps
                // the generic element type at runtime.
                Gson gson = new Gson();
                Type listType = new TypeToken<List<SetParameter>>() {}.getType();
                List<SetParameter> custIntArea = gson.fromJson(dbBean.getCustomerIntrestEnqC(), listType);
                serverBean.setCustInterestedarea(custIntArea);

                // Customer fields are grouped into their own nested object. The occupation subtype
                // is always sent blank here, even though setEnquiryToDB stores a value for it.
                CustomerDetails customerDetails = new CustomerDetails();
                customerDetails.setFullname(dbBean.getCustFullName());
                customerDetails.setContactnumber(dbBean.getCustContact());
                customerDetails.setAddress1(dbBean.getAddressLine1());
                customerDetails.setAddress2(dbBean.getAddressLine2());
                customerDetails.setAddress3(dbBean.getAddressLine3());
                customerDetails.setEmailId(dbBean.getCustEmailId());
                customerDetails.setCustomerType(dbBean.getCustomerType());
                customerDetails.setOccupationType(dbBean.getOccupationType());
                customerDetails.setOccupationSubType("");
                customerDetails.setFirsttimeuser(dbBean.getFirstTimeUser());
                customerDetails.setAgeGroup(dbBean.getAgeGroup());
                serverBean.setCustomerDetails(customerDetails);

                // Model group, variant, colour and seating go into a nested product object instead
                // of onto the top-level bean.
                ProductInformation productInformation = new ProductInformation();
                productInformation.setModelgroup(dbBean.getModelGroup());
                productInformation.setModelVariant(dbBean.getModelVariant());
                productInformation.setColour(dbBean.getModelColor());
                productInformation.setSeating(dbBean.getSeatingCapacity());
                serverBean.setProductInformation(productInformation);

                serverBean.setInterestedPurchaseDate(dbBean.getInterestedPurchaseDate());
                serverBean.setCampaignCode(dbBean.getCampaignCode());
                serverBean.setReferredBy(dbBean.getReferredBy());
                serverBean.setReferredContactNo(dbBean.getReferredContactNo());
                // The first-time-user flag is sent twice, both inside the customer details and on
                // the top-level bean.
                serverBean.setFirsttimeuser(dbBean.getFirstTimeUser());
                serverBean.setExchange(dbBean.getExchangeStatus());
                serverBean.setReasonForPurchase(dbBean.getReasonForPurchase());

                // Only the first owned vehicle is sent. With three stored owned vehicles, the list
                // holds one OwnedDetails built from element 0. With none stored, an empty list is
                // sent rather than null.
                ArrayList<OwnedDetails> ownedDetailsList = new ArrayList<>();
                if (dbBean.getMasterOwnedMakeModelBeanList() != null && !dbBean.getMasterOwnedMakeModelBeanList().isEmpty()) {
                    OwnedDetails ownedDetails = new OwnedDetails(dbBean.getMasterOwnedMakeModelBeanList().get(0).getMakeCode(), dbBean.getMasterOwnedMakeModelBeanList().get(0).getModelCode());
                    ownedDetailsList.add(ownedDetails);
                }
                serverBean.setOwnedDetails(ownedDetailsList);

                // The flat bean keeps only one follow-up, so the upload carries a single first
                // follow-up built from its follow-up columns.
                FirstFollowUpBeanServer followUp = new FirstFollowUpBeanServer();
                followUp.setId(dbBean.getFollowUpId());
                followUp.setFollowupActionType(dbBean.getFollowupActionType());
                followUp.setFollowupPurpose(dbBean.getFollowupPurpose());
                followUp.setFollowUpResponseType(dbBean.getFollowUpResponseType());

                // Date and time are stored in separate columns, so they are joined with one space
                // before being reformatted into the server's date-time format. The result is
                // trimmed, which removes the edge spaces a blank date or time would leave.
                String dateTime = dbBean.getFollowupDate() + " " + dbBean.getFollowupTime();

                String date = SalesGenieDateUtils.getMapperDateFormat(dateTime).trim();
                followUp.setFollowupDate(date);

                followUp.setInterestedPurchaseDate(dbBean.getInterestedPurchaseDate());
                // The follow-up comment is always sent as a single space, whatever comment is
                // stored locally.
                followUp.setComments(" ");

                serverBean.setFirstfollowup(followUp);
                serverBean.setIsTestDriveCompleted(dbBean.getIsTestDriveCompleted());

                // Unlike owned vehicles, every consideration make/model pair is sent, in stored
                // order. An empty or null stored list gives an empty array.
                ArrayList<ConsiderationSet> considerationSetsArray = new ArrayList<>();
                if (dbBean.getMasterConsiderationMakeModelBeanList() != null &&
                        !dbBean.getMasterConsiderationMakeModelBeanList().isEmpty()) {
                    for (int i = 0; i < dbBean.getMasterConsiderationMakeModelBeanList().size(); i++) {
                        ConsiderationSet considerationSet = new ConsiderationSet(dbBean.getMasterConsiderationMakeModelBeanList().get(i).getMakeCode(), dbBean.getMasterConsiderationMakeModelBeanList().get(i).getModelCode());
                        considerationSetsArray.add(considerationSet);
                    }
                }

                serverBean.setConsiderationSet(considerationSetsArray);

                serverBean.setCustConcernPoints(dbBean.getCustConcernPoints());
                serverBean.setCustDelightPoints(dbBean.getCustDelightPoints());
                serverBean.setCustOtherRemarks(dbBean.getCustOtherRemarks());
                serverBean.setGender(dbBean.getGender());
                serverBean.setFamilySize(dbBean.getFamilySize());
                serverBean.setUsage(dbBean.getUsage());
                serverBean.setWhoDrives(dbBean.getWhoDrives());
                serverBean.setKmsTravelledDaily(dbBean.getKmsTravelledDaily());
                serverBean.setEnquirySegment(dbBean.getEnquirySegment());
                serverBean.setMitraID(dbBean.getMitraID());
                serverBean.setMitraName(dbBean.getMitraName());

                // Only the first exchange vehicle's make and model are sent, together with the
                // flat previous-owner, mileage and year columns.
                if (dbBean.getMasterExchangeMakeModelDetailsBeans() != null
                        && !dbBean.getMasterExchangeMakeModelDetailsBeans().isEmpty()) {
                    if (dbBean.getMasterExchangeMakeModelDetailsBeans().size() > 0) {
                        serverBean.setMakeforexchange(dbBean.getMasterExchangeMakeModelDetailsBeans().get(0).getMakeCode());
                        serverBean.setModelforexchange(dbBean.getMasterExchangeMakeModelDetailsBeans().get(0).getModelCode());
                        serverBean.setNoofPreviousowners(dbBean.getNoofPreviousowners());
                        serverBean.setKmsDriven(dbBean.getKmsDriven());
                        serverBean.setYearofMFG(dbBean.getYearofMFG());
                    }
                } else {
                    serverBean.setMakeforexchange("");
                    serverBean.setModelforexchange("");
                    serverBean.setNoofPreviousowners("");
                    serverBean.setKmsDriven("");
                    serverBean.setYearofMFG("");
                }

                serverBean.setFleetSize(dbBean.getFleetSize());
                serverBean.setLoadCarriedKg(dbBean.getLoadCarried());
                serverBean.setUsageArea(dbBean.getUsageArea());
                serverBean.setVehicleType(dbBean.getVehicleType());
                serverBean.setType(dbBean.getType());
                // The application type is always sent blank, while the application and
                // application-other values come from the stored bean.
                serverBean.setApplicationType("");
                serverBean.setFinance(dbBean.getFinance());
                serverBean.setApplication(dbBean.getApplication());
                serverBean.setApplicationOther(dbBean.getApplicationOther());
                serverBean.setDownPayment(dbBean.getDownPayment());
                serverBean.setValueAddedProduct(dbBean.getValueAddedProduct());
                serverBean.setVAPDescription(dbBean.getVAPDescription());
                serverBean.setCorpType(dbBean.getCorpType());
                serverBean.setCorpCode(dbBean.getCorpCode());
                serverBean.setCorpCompName(dbBean.getCorpCompName());
                serverBean.setOnlineBookingRef(dbBean.getOnlineBookingRef());
                serverBean.setFIDone(dbBean.getFIDone());
                serverBean.setLoanAmount(dbBean.getLoanAmount());
                // The version is sent with an "SG_V_" prefix in front of the installed app's
                // version name, which is read through the Context.
                String appVersion = "SG_V_" + ApplicationUtils.getAppVersionName(mContext);
                serverBean.setAppVersion(appVersion);

                // The quick lead id and owned-car count are copied as stored, so an enquiry
                // converted from a quick lead keeps that link on upload.
                serverBean.setQuickLeadId(dbBean.getQuickLeadId());
                serverBean.setNumbrOfCarsOwned(dbBean.getNoOfOwnedCars());
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return serverBean;
    }

    /**
     * Flattens a downloaded enquiry into a new FlatEnquiryBean and builds one FollowUpBean per
     * server follow-up, tagging each with enquiryLatestId as its local enquiry id. Both results
     * are stored in fields for getDbBean and getFollowUpBeanArrayList. Nothing here is caught, so
     * a parse failure propagates to the caller.
     */
    public FlatEnquiryBean setEnquiryToDB(GetEnquiryFormBean bean, int enquiryLatestId) {
        getServerBean = bean;
        // A new flat bean and follow-up list are created on every call, so results from an earlier
        // call are replaced rather than merged.
        dbBean = new FlatEnquiryBean();
        followUpBeanArrayList = new ArrayList<>();
        if (dbBean != null && getServerBean != null) {

            // Each scalar is copied only when the server sent it, so missing JSON values leave the
            // FlatEnquiryBean's own defaults in place instead of writing null.
            if (getServerBean.getEnquiryId() != null) {
                dbBean.setEnquiryServerId(getServerBean.getEnquiryId());
            }

            if (getServerBean.getCustDelightPoints() != null) {
                dbBean.setCustDelightPoints(getServerBean.getCustDelightPoints());
            }

            if (getServerBean.getCustConcernPoints() != null) {
                dbBean.setCustConcernPoints(getServerBean.getCustConcernPoints());
            }

            if (getServerBean.getCustOtherRemarks() != null) {
                dbBean.setCustOtherRemarks(getServerBean.getCustOtherRemarks());
            }

            if (getServerBean.getWhoDrives() != null) {
                dbBean.setWhoDrives(getServerBean.getWhoDrives());
            }

            if (getServerBean.getUsage() != null) {
                dbBean.setUsage(getServerBean.getUsage());
            }

            if (getServerBean.getKmsTravelledDaily() != null) {
                dbBean.setKmsTravelledDaily(getServerBean.getKmsTravelledDaily());
            }

            if (getServerBean.getGender() != null) {
                dbBean.setGender(getServerBean.getGender());
            }

            if (getServerBean.getFamilySize() != null) {
                dbBean.setFamilySize(getServerBean.getFamilySize());
            }

            // An empty segment string is treated like a missing one here, which lets the
            // model-group lookup further down supply a segment instead.
            if (getServerBean.getEnquirySegment() != null &&
                    !getServerBean.getEnquirySegment().isEmpty()) {
                dbBean.setEnquirySegment(getServerBean.getEnquirySegment());
            }

            if (getServerBean.getMitraID() != null) {
                dbBean.setMitraID(getServerBean.getMitraID());
            }

            if (getServerBean.getMitraName() != null) {
                dbBean.setMitraName(getServerBean.getMitraName());
            }
            if (getServerBean.getTehsil() != null) {
                dbBean.setTehsil(getServerBean.getTehsil());
            }

            if (getServerBean.getDistrict() != null) {
                dbBean.setDistrict(getServerBean.getDistrict());
            }
            if(getServerBean.getState()!=null){
                dbBean.setState(getServerBean.getState());
            }
            if (getServerBean.getConsentFinance() != null) {
                dbBean.setConsentFinance(getServerBean.getConsentFinance());
            }
            if (getServerBean.getConsentDocType() != null) {
                dbBean.setConsentDocType(getServerBean.getConsentDocType());
            }
            if (getServerBean.getConsentDate() != null) {
                dbBean.setConsentDate(getServerBean.getConsentDate());
            }
            if (getServerBean.getConsentDocNo() != null) {
                dbBean.setConsentDocNo(getServerBean.getConsentDocNo());
            }
            if (getServerBean.getLoanAmount() != null) {
                dbBean.setLoanAmount(getServerBean.getLoanAmount());
            }
            if (getServerBean.getFIDone() != null) {
                dbBean.setFIDone(getServerBean.getFIDone());
            }
            if (getServerBean.getVRDetails() != null) {
                dbBean.setVRDetails(getServerBean.getVRDetails());
            }
            if (getServerBean.getFinanceDetails() != null) {
                dbBean.setFinanceDetails(getServerBean.getFinanceDetails());
            }
            if (getServerBean.getInsuranceDetails() != null) {
                dbBean.setInsuranceDetails(getServerBean.getInsuranceDetails());
            }
            if (getServerBean.getiBuyFlag() != null) {
                dbBean.setiBuyFlag(getServerBean.getiBuyFlag());
            }
            // The interest-area list is serialized back to a JSON string, the same form that
            // setEnquiryFromDB parses on upload.
            if (getServerBean.getCustInterestedarea() != null) {
                dbBean.setCustomerIntrestEnqC(new Gson().toJson(getServerBean.getCustInterestedarea()));
            }
            if (getServerBean.getWeblink() != null) {
                dbBean.setWeblink(getServerBean.getWeblink());
            }

            if (getServerBean.getCrm_remarks() != null) {
                dbBean.setCrm_remarks(getServerBean.getCrm_remarks());
            }
            if (getServerBean.getEvaluationDate() != null) {
                dbBean.setEvaluationDate(getServerBean.getEvaluationDate());
            }
            if (getServerBean.getEvaluationID() != null) {
                dbBean.setEvaluationID(getServerBean.getEvaluationID());
            }
            if (getServerBean.getEvaluationStatus() != null) {
                dbBean.setEvaluationStatus(getServerBean.getEvaluationStatus());
            }
            if (getServerBean.getEvaluatorName() != null) {
                dbBean.setEvaluatorName(getServerBean.getEvaluatorName());
            }
            if (getServerBean.getAmountWithoutCommision() != null) {
                dbBean.setAmountWithoutCommision(getServerBean.getAmountWithoutCommision());
            }

            // Exchange vehicles are mapped only when the list is non-empty and the exchange flag
            // equals "Y" in any letter case, so "y" also qualifies. In every other case an empty
            // list is stored.
            ArrayList<ExchangeMakeModelDetails> exchangeMakeModelDetailsArrayList = new ArrayList<>();
            if (getServerBean.getEnqExchangeDetails() != null &&
                    !getServerBean.getEnqExchangeDetails().isEmpty()
                    && getServerBean.getExchange() != null && !getServerBean.getExchange().isEmpty() &&
                    getServerBean.getExchange().equalsIgnoreCase("Y")) {
                // Each exchange entry adds its make/model pair to the list, but the single
                // exchange columns on the flat bean are overwritten on every pass. With two
                // entries, the second entry's make, model, owners, mileage and year are the ones
                // left on dbBean.
                for (int i = 0; i < getServerBean.getEnqExchangeDetails().size(); i++) {
                    ExchangeMakeModelDetails exchangeMakeModelDetails = new ExchangeMakeModelDetails();
                    EnqExchangeDetails exchangeDetails = getServerBean.getEnqExchangeDetails().get(i);
                    if (getServerBean.getEnqExchangeDetails().get(i).getVehicleMfgCode() != null) {
                        exchangeMakeModelDetails.setMakeCode(exchangeDetails.getVehicleMfgCode());
                        dbBean.setMakeforexchange(exchangeDetails.getVehicleMfgCode());
                    }
                    if (getServerBean.getEnqExchangeDetails().get(i).getVehicleModlCode() != null) {
                        exchangeMakeModelDetails.setModelCode(exchangeDetails.getVehicleModlCode());
                        dbBean.setModelforexchange(exchangeDetails.getVehicleModlCode());
                    }
                    exchangeMakeModelDetailsArrayList.add(exchangeMakeModelDetails);

                    if (exchangeDetails.getNoOfPrevOwners() != null) {
                        dbBean.setNoofPreviousowners(exchangeDetails.getNoOfPrevOwners());
                    }
                    if (exchangeDetails.getMileage() != null) {
                        dbBean.setKmsDriven(exchangeDetails.getMileage());
                    }
                    if (exchangeDetails.getVehiclePurchsYear() != null) {
                        dbBean.setYearofMFG(exchangeDetails.getVehiclePurchsYear());
                    }
                }
            }

            // The exchange list is always set, possibly empty, so later readers of this bean get a
            // list rather than null.
            dbBean.setMasterExchangeMakeModelDetailsBeans(exchangeMakeModelDetailsArrayList);

            if (getServerBean.getFleetSize() != null) {
                dbBean.setFleetSize(getServerBean.getFleetSize());
            }

            if (getServerBean.getLoadCarried() != null) {
                dbBean.setLoadCarried(getServerBean.getLoadCarried());
            }

            if (getServerBean.getUsageArea() != null) {
                dbBean.setUsageArea(getServerBean.getUsageArea());
            }

            if (getServerBean.getVehicleType() != null) {
                dbBean.setVehicleType(getServerBean.getVehicleType());
            }

            if (getServerBean.getType() != null) {
                dbBean.setType(getServerBean.getType());
            }

            if (getServerBean.getApplication() != null) {
                dbBean.setApplication(getServerBean.getApplication());
            }

            if (getServerBean.getApplicationOther() != null) {
                dbBean.setApplicationOther(getServerBean.getApplicationOther());
            }

            if (getServerBean.getFinance() != null) {
                dbBean.setFinance(getServerBean.getFinance());
            }

            if (getServerBean.getDownPayment() != null) {
                dbBean.setDownPayment(getServerBean.getDownPayment());
            }

            if (getServerBean.getValueAddedProduct() != null) {
                dbBean.setValueAddedProduct(getServerBean.getValueAddedProduct());
            }

            if (getServerBean.getVAPDescription() != null) {
                dbBean.setVAPDescription(getServerBean.getVAPDescription());
            }

            if (getServerBean.getCorpCode() != null) {
                dbBean.setCorpCode(getServerBean.getCorpCode());
            }

            if (getServerBean.getCorpType() != null) {
                dbBean.setCorpType(getServerBean.getCorpType());
            }

            if (getServerBean.getCorpCompName() != null) {
                dbBean.setCorpCompName(getServerBean.getCorpCompName());
            }

            if (getServerBean.getOnlineBookingRef() != null) {
                dbBean.setOnlineBookingRef(getServerBean.getOnlineBookingRef());
            }
            if (getServerBean.getCurrentEnquiryQualification() != null) {
                dbBean.setCurrentEnquiryQualification(getServerBean.getCurrentEnquiryQualification());
            }
            // A bean built from server data is stored with sync status "Y", the same value given
            // to each follow-up below.
            dbBean.setSyncStatus("Y");

            if (getServerBean.getEnquiryType() != null) {
                dbBean.setEnquiryType((getServerBean.getEnquiryType()));
            }


            if (getServerBean.getEnquirySource() != null) {
                dbBean.setEnquirySource(getServerBean.getEnquirySource());
            }

            if (getServerBean.getPincode() != null) {
                dbBean.setPinCode(getServerBean.getPincode());
            }

            // Each customer field needs both the nested customer object and the field itself to be
            // present, so a missing customer object skips all of them.
            if (getServerBean.getCustomerDetails() != null && getServerBean.getCustomerDetails().getFullname() != null) {
                dbBean.setCustFullName(getServerBean.getCustomerDetails().getFullname());
            }

            if (getServerBean.getCustomerDetails() != null &&
                    getServerBean.getCustomerDetails().getContactnumber() != null) {
                dbBean.setCustContact(getServerBean.getCustomerDetails().getContactnumber());
            }

            if (getServerBean.getCustomerDetails() != null &&
                    getServerBean.getCustomerDetails().getAddress1() != null) {
                dbBean.setAddressLine1(getServerBean.getCustomerDetails().getAddress1());
            }

            if (getServerBean.getCustomerDetails() != null &&
                    getServerBean.getCustomerDetails().getAddress2() != null) {
                dbBean.setAddressLine2(getServerBean.getCustomerDetails().getAddress2());
            }

            if (getServerBean.getCustomerDetails() != null &&
                    getServerBean.getCustomerDetails().getAddress3() != null) {
                dbBean.setAddressLine3(getServerBean.getCustomerDetails().getAddress3());
            }

            if (getServerBean.getCustomerDetails() != null &&
                    getServerBean.getCustomerDetails().getEmailId() != null) {
                dbBean.setCustEmailId(getServerBean.getCustomerDetails().getEmailId());
            }

            if (getServerBean.getCustomerDetails() != null &&
                    getServerBean.getCustomerDetails().getCustomerType() != null) {
                dbBean.setCustomerType(getServerBean.getCustomerDetails().getCustomerType());
            }

            if (getServerBean.getCustomerDetails() != null &&
                    getServerBean.getCustomerDetails().getAgeGroup() != null) {
                dbBean.setAgeGroup(getServerBean.getCustomerDetails().getAgeGroup());
            }

            if (getServerBean.getCustomerDetails() != null &&
                    getServerBean.getCustomerDetails().getOccupationType() != null) {
                dbBean.setOccupationType(getServerBean.getCustomerDetails().getOccupationType());
            }

            if (getServerBean.getCustomerDetails() != null &&
                    getServerBean.getCustomerDetails().getOccupationSubType() != null) {
                dbBean.setOccupationSubType(getServerBean.getCustomerDetails().getOccupationSubType());
            }

            if (getServerBean.getCustomerDetails() != null &&
                    getServerBean.getCustomerDetails().getFirsttimeuser() != null) {
                dbBean.setFirstTimeUser(getServerBean.getCustomerDetails().getFirsttimeuser());
            }

            // When the model group is present and the server sent no segment, the segment is
            // derived from the model group through the database query helper. This needs the
            // Context constructor and overrides nothing the server supplied.
            if (getServerBean.getProductInformation() != null) {
                if (getServerBean.getProductInformation() != null &&
                        getServerBean.getProductInformation().getModelgroup() != null) {
                    dbBean.setModelGroup(getServerBean.getProductInformation().getModelgroup());
                    if (getServerBean.getEnquirySegment() == null || (getServerBean.getEnquirySegment() != null && getServerBean.getEnquirySegment().length() < 1)) {
                        dbBean.setEnquirySegment(enquiryQueries.getEnquirySegmentFromModelCode(getServerBean.getProductInformation().getModelgroup()));
                    }
                }


                if (getServerBean.getProductInformation() != null &&
                        getServerBean.getProductInformation().getModelVariant() != null) {
                    dbBean.setModelVariant(getServerBean.getProductInformation().getModelVariant());
                }

                if (getServerBean.getProductInformation() != null &&
                        getServerBean.getProductInformation().getColour() != null) {
                    dbBean.setModelColor(getServerBean.getProductInformation().getColour());
                }

                if (getServerBean.getProductInformation() != null &&
                        getServerBean.getProductInformation().getSeating() != null) {
                    dbBean.setSeatingCapacity(getServerBean.getProductInformation().getSeating());
                }
            }

            if (getServerBean.getInterestedPurchaseDate() != null) {
                dbBean.setInterestedPurchaseDate(getServerBean.getInterestedPurchaseDate());
            }

            if (getServerBean.getCampaignCode() != null) {
                dbBean.setCampaignCode(getServerBean.getCampaignCode());
            }

            if (getServerBean.getReferredBy() != null) {
                dbBean.setReferredBy(getServerBean.getReferredBy());
            }

            if (getServerBean.getReferredContactNo() != null) {
                dbBean.setReferredContactNo(getServerBean.getReferredContactNo());
            }

            // The top-level first-time-user flag, when present, overrides the value copied from
            // the customer details above, because it is written later.
            if (getServerBean.getFirsttimeuser() != null) {
                dbBean.setFirstTimeUser(getServerBean.getFirsttimeuser());
            }

            // The exchange flag is stored as received, whether or not any exchange vehicles were
            // mapped above.
            if (getServerBean.getExchange() != null) {
                dbBean.setExchangeStatus(getServerBean.getExchange());
            }

            if (getServerBean.getReasonForPurchase() != null) {
                dbBean.setReasonForPurchase(getServerBean.getReasonForPurchase());
            }

            // Owned vehicles are set on the flat bean only when the server sent at least one.
            // Otherwise the bean keeps its own default list, unlike the exchange and consideration
            // lists, which are always set.
            ArrayList<OwnedVehileBean> ownedVehileBeanArrayList = new ArrayList<>();
            if (getServerBean.getOwnedDetails() != null && !getServerBean.getOwnedDetails().isEmpty()) {
                for (int i = 0; i < getServerBean.getOwnedDetails().size(); i++) {
                    OwnedVehileBean ownedVehileBean = new OwnedVehileBean();
                    if (getServerBean.getOwnedDetails().get(i).getMake() != null) {
                        ownedVehileBean.setMakeCode(getServerBean.getOwnedDetails().get(i).getMake());
                    }
                    if (getServerBean.getOwnedDetails().get(i).getModel() != null) {
                        ownedVehileBean.setModelCode(getServerBean.getOwnedDetails().get(i).getModel());
                    }

                    ownedVehileBeanArrayList.add(ownedVehileBean);
                }
                dbBean.setMasterOwnedMakeModelBeanList(ownedVehileBeanArrayList);
            }

            // The flat bean holds a single set of follow-up columns, so each pass overwrites them
            // and the last server follow-up's values remain there. Every follow-up also gets its
            // own FollowUpBean in the list.
            if (getServerBean.getFollowups() != null && !getServerBean.getFollowups().isEmpty()) {
                for (int i = 0; i < getServerBean.getFollowups().size(); i++) {
                    FollowUpBean followUpBean = new FollowUpBean();
                    FirstFollowUpBeanServer followUps = getServerBean.getFollowups().get(i);

                    // The caller-supplied local enquiry id is stored as text, and it ties each
                    // follow-up row to the enquiry row about to be saved.
                    followUpBean.setEnquiryId(enquiryLatestId + "");
                    followUpBean.setEnquiryServerId(getServerBean.getEnquiryId());
                    followUpBean.setCutomerMInter(followUps.getCustInterestedarea());
                    // Follow-up numbers start at 1 and follow the server's list order, so the
                    // third follow-up received is numbered 3.
                    followUpBean.setFollowUpNumber(i + 1);
                    followUpBean.setSyncStatus("Y");

                    // Action, purpose and response are each written to both the flat bean and the
                    // follow-up bean, and only when present.
                    if (followUps.getFollowupActionType() != null) {
                        dbBean.setFollowupActionType(followUps.getFollowupActionType());
                        followUpBean.setFollowUpAction(followUps.getFollowupActionType());
                    }

                    if (followUps.getFollowupPurpose() != null) {
                        dbBean.setFollowupPurpose(followUps.getFollowupPurpose());
                        followUpBean.setFollowUpPurpose(followUps.getFollowupPurpose());

                    }

                    if (followUps.getFollowUpResponseType() != null) {
                        dbBean.setFollowUpResponseType(followUps.getFollowUpResponseType());
                        followUpBean.setFollowUpResponse(followUps.getFollowUpResponseType());

                    }

                    if (followUps.getFollowupDate() != null) {
                        // A value with a space is split at the first space. The first part is
                        // reformatted as the date and the second part is kept unchanged as the
                        // time.
                        if (followUps.getFollowupDate().trim().contains(" ")) {
                            String[] followUpDate = followUps.getFollowupDate().split(" ");
                            dbBean.setFollowupDate(SalesGenieDateUtils.getMapperDateFormatOld(followUpDate[0]));
                            dbBean.setFollowupTime(followUpDate[1]);

                            followUpBean.setFollowUpDate(SalesGenieDateUtils.getMapperDateFormatOld(followUpDate[0]));
                            followUpBean.setFollowUpTime(followUpDate[1]);

                        } else {
                            dbBean.setFollowupDate(SalesGenieDateUtils.getMapperDateFormatOld(followUps.getFollowupDate()));
                            dbBean.setFollowupTime("00:00:00");
                            followUpBean.setFollowUpDate(SalesGenieDateUtils.getMapperDateFormatOld(followUps.getFollowupDate()));
                            followUpBean.setFollowUpTime("00:00:00");
                        }
                    }

                    if (followUps.getComments() != null) {
                        dbBean.setFollowupComments(followUps.getComments());
                        followUpBean.setFollowUpComments(followUps.getComments());
                    }

                    // A follow-up's interested purchase date, when present, replaces the
                    // enquiry-level one copied earlier; after the loop the last follow-up that has
                    // one decides the stored value.
                    if (followUps.getInterestedPurchaseDate() != null) {
                        dbBean.setInterestedPurchaseDate(followUps.getInterestedPurchaseDate());
                        followUpBean.setInterestedPurchaseDate(followUps.getInterestedPurchaseDate());
                    }
                    // The OTP-verified flag is kept only on the follow-up bean, since the flat
                    // bean has no column for it here.
                    if (followUps.getOtpvarified() != null) {
                        followUpBean.setOtpVerfied(followUps.getOtpvarified());
                    }
                    followUpBeanArrayList.add(followUpBean);
                }

            }

            if (getServerBean.getIsTestDriveCompleted() != null) {
                dbBean.setIsTestDriveCompleted(getServerBean.getIsTestDriveCompleted());
            }

            // Every consideration pair is kept, even when its make or model is missing. The list
            // is always set, and is empty when the server sent none.
            ArrayList<ConsiderMakeModelDetailsBean> considerationSetsArray = new ArrayList<>();
            if (getServerBean.getConsiderationSet() != null &&
                    !getServerBean.getConsiderationSet().isEmpty()) {
                for (int i = 0; i < getServerBean.getConsiderationSet().size(); i++) {
                    ConsiderMakeModelDetailsBean considerationSet = new ConsiderMakeModelDetailsBean();
                    if (getServerBean.getConsiderationSet().get(i).getMake() != null) {
                        considerationSet.setMakeCode(getServerBean.getConsiderationSet().get(i).getMake());
                    }
                    if (getServerBean.getConsiderationSet().get(i).getModel() != null) {
                        considerationSet.setModelCode(getServerBean.getConsiderationSet().get(i).getModel());
                    }
                    considerationSetsArray.add(considerationSet);
                }

            }
            dbBean.setMasterConsiderationMakeModelBeanList(considerationSetsArray);

            // enquiry date from the server, day/month/year
            String serverDate[] = getServerBean.getEnquiryDate().split("/");
            // The three parts are read as day, month and year, with the month passed one lower
            // than written and the hour and minute as zero. For example, a month field of 8 is
            // passed as 7. A missing date, fewer than three parts or a non-numeric part throws
            // here and aborts the whole mapping.
            long dateMillis = SalesGenieDateUtils.getInstance().convertDateIntoMillis(Integer.valueOf(serverDate[0]), (Integer.valueOf(serverDate[1]) - 1), Integer.valueOf(serverDate[2]), 0, 0);
            // The timestamp column stores the epoch milliseconds as a decimal string.
            dbBean.setTimestamp(String.valueOf(dateMillis));

            if (getServerBean.getQuickLeadId() != null) {
                dbBean.setQuickLeadId(getServerBean.getQuickLeadId());
            }
            if (getServerBean.getNumbrOfCarsOwned() != null) {
                dbBean.setNoOfOwnedCars(getServerBean.getNumbrOfCarsOwned());
            }

            if (getServerBean.getPersonaType() != null) {
                dbBean.setPersonaType(getServerBean.getPersonaType());
            }

        }

        // The results are also kept in the fields so callers can read them again through the
        // getters after this method returns.
        setDbBean(dbBean);
        setFollowUpBeanArrayList(followUpBeanArrayList);

        return dbBean;
    }

    /**
     * Returns the flat bean from the latest setEnquiryToDB or setDbBean call, or from a non-null
     * argument to setEnquiryFromDB.
     */
    public FlatEnquiryBean getDbBean() {
        return dbBean;
    }

    public void setDbBean(FlatEnquiryBean dbBean) {
        this.dbBean = dbBean;
    }

    /**
     * Returns the follow-ups from the latest setEnquiryToDB call, or null if that method has not
     * run on this instance.
     */
    public ArrayList<FollowUpBean> getFollowUpBeanArrayList() {
        return followUpBeanArrayList;
    }

    public void setFollowUpBeanArrayList(ArrayList<FollowUpBean> followUpBeanArrayList) {
        this.followUpBeanArrayList = followUpBeanArrayList;
    }

    /**
     * Maps a locally captured quick lead into the quick enquiry upload bean. A null argument, or
     * any other failure while reading it, is printed and returns null.
     */
    public QuickEnquiryFormBean setQuickEnquiryFromDB(QuickLeadDetails details) {

        serverQuickEnquiryBean = new QuickEnquiryFormBean();
        try {
            serverQuickEnquiryBean.setCustomerName(details.getCustomerName());
            serverQuickEnquiryBean.setEnquiryType(details.getEnquiryType());
            serverQuickEnquiryBean.setEnquirySource(details.getEnquirySource());
            serverQuickEnquiryBean.setMobileNumber(details.getMobileNumber());
            serverQuickEnquiryBean.setModelVariant(details.getModelvariantcd());
            serverQuickEnquiryBean.setColourcd(details.getColourcd());
            serverQuickEnquiryBean.setEmail(details.getEmail());
            serverQuickEnquiryBean.setPinCode(details.getPinCode());
            serverQuickEnquiryBean.setModelGroup(details.getModelGroup());
            // The lead's stored timestamp is sent as the upload date, and its interested purchase
            // date is sent as the likely purchase value.
            serverQuickEnquiryBean.setUploadDate(details.getTimestamp());
            serverQuickEnquiryBean.setLikelyPurchase(details.getInterestedPurchaseDate());
            serverQuickEnquiryBean.setEventcode(details.getEventcode());
            // The verification type is always the fixed code "SGN", and the parent and location
            // codes are always sent as empty strings.
            serverQuickEnquiryBean.setEnquiryVerificationType("SGN");
            serverQuickEnquiryBean.setParentcode("");
            serverQuickEnquiryBean.setLocationcode("");
            serverQuickEnquiryBean.setFollowupDateTime(details.getFollowupDateTime());
            serverQuickEnquiryBean.setRemarks(details.getRemarks());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return serverQuickEnquiryBean;

    }

    /**
     * Maps the follow-up part of a quick lead, meaning the current and next follow-up date-times,
     * both remark fields and the lead id, into its own upload bean. A null argument or any failure
     * returns null after printing the stack trace.
     */
    public QuickEnquiryFollowUpBean setQuickEnquiryFollowupDB(QuickLeadDetails details) {
        ServerQuickEnquiryFollowUpBean = new QuickEnquiryFollowUpBean();

        try {
            ServerQuickEnquiryFollowUpBean.setFollowupdatetime(details.getFollowupDateTime());
            ServerQuickEnquiryFollowUpBean.setRemarks(details.getRemarks());
            ServerQuickEnquiryFollowUpBean.setNextfollowupremarks(details.getNextFollowupRemarks());
            ServerQuickEnquiryFollowUpBean.setNextFollowupDatetime(details.getNextFollowupDatetime());
            // The lead id links this follow-up to the quick lead it belongs to on the server.
            ServerQuickEnquiryFollowUpBean.setQuickleadID(details.getLeadId());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return ServerQuickEnquiryFollowUpBean;
    }
}
