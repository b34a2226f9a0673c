/*
 * Converts follow-up records held on the device into request beans for the server.
 * setDBDataToServer joins separate date and time strings and passes them to SalesGenieDateUtils
 * for the server's date format. It also parses the customer-interest JSON into a list and fills
 * fallbacks for the consent date and OTP flag. setOTFDBDataToServer copies order follow-up fields
 * one to one. Each call returns a new server bean, and both methods also keep their non-null
 * argument in an instance field.
 */
package ma.mahindra.pocketworldmix.beans.mapperbeans;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import ma.mahindra.pocketworldmix.beans.databasebeans.FollowUpBean;
import ma.mahindra.pocketworldmix.beans.jsonbeans.FollowUpServerBean;
import ma.mahindra.pocketworldmix.beans.jsonbeans.GetFollowUpOTFDetailsBean;
import ma.mahindra.pocketworldmix.beans.jsonbeans.GetFollowUpOTFDetailsServerBean;
import ma.mahindra.pocketworldmix.dialog.SetParameter;
import ma.mahindra.pocketworldmix.utils.SalesGenieDateUtils;

public class FollowUpMapper {

    /**
     * Holds the most recent non-null argument passed to setDBDataToServer; a null call leaves the
     * earlier value in place.
     */
    private FollowUpBean followUpDbBean;
    private GetFollowUpOTFDetailsBean followUpOTFDetailsBean;

    /**
     * The argument must not be null. The null check only guards the field assignment, and the
     * first getter call on the argument then throws NullPointerException.
     */
    @SuppressWarnings("unchecked")
    public FollowUpServerBean setDBDataToServer(FollowUpBean followUpDbBean) {
        if (followUpDbBean != null) {
            this.followUpDbBean = followUpDbBean;
        }
        FollowUpServerBean followUpServerBean = new FollowUpServerBean();
        followUpServerBean.setEnquiryid(followUpDbBean.getEnquiryServerId());
        // The date and time are joined with one space before formatting, because the stored bean
        // keeps them as separate strings.
        followUpServerBean.setActualfollowupdate(SalesGenieDateUtils.getMapperDateFormat(followUpDbBean.getPrevDate() + " " + followUpDbBean.getPrevTime()).trim());
        followUpServerBean.setActualaction(followUpDbBean.getPrevAction());
        // The TypeToken subclass keeps the generic element type so that Gson builds SetParameter
        // objects rather than maps. A null stored string makes Gson return null, so the server
        // bean then gets a null list.
        List<SetParameter> mIntData = new Gson().fromJson(followUpDbBean.getCutomerMInter(), new TypeToken<List<SetParameter>>() {
        }.getType());
        followUpServerBean.setCustInterestedarea(mIntData);
        followUpServerBean.setActualpurpose(followUpDbBean.getPrevPurpose());
        followUpServerBean.setLastfollowUpResponseType(followUpDbBean.getFollowUpResponse());
        followUpServerBean.setNextfollowupdate(SalesGenieDateUtils.getMapperDateFormat(followUpDbBean.getFollowUpDate() + " " + followUpDbBean.getFollowUpTime()).trim());
        followUpServerBean.setNextpurpose(followUpDbBean.getFollowUpPurpose());
        followUpServerBean.setNextaction(followUpDbBean.getFollowUpAction());
        followUpServerBean.setNextfollowuptype(followUpDbBean.getFollowUpType());
        followUpServerBean.setNextremarks(followUpDbBean.getFollowUpComments());
        followUpServerBean.setLikelypurchase(followUpDbBean.getInterestedPurchaseDate());
        followUpServerBean.setLostmake(followUpDbBean.getLostMake());
        followUpServerBean.setLostmodel(followUpDbBean.getLostModel());
        followUpServerBean.setLostreason(followUpDbBean.getLostReason());
        followUpServerBean.setLostremark(followUpDbBean.getLostRemarks());
        followUpServerBean.setConsentFinance(followUpDbBean.getConsentFinance());
        // Uses the stored consent date, trimmed, when it is non-empty; otherwise it falls back to
        // the formatted previous follow-up date and time. A value of a single space passes the
        // isEmpty test and is sent as an empty string after trimming, while an empty string takes
        // the fallback.
        if (followUpDbBean.getConsentDate() != null && !followUpDbBean.getConsentDate().isEmpty()) {
            followUpServerBean.setConsentDate(followUpDbBean.getConsentDate().trim());
        } else {
            followUpServerBean.setConsentDate(SalesGenieDateUtils.getMapperDateFormat(followUpDbBean.getPrevDate() + " " + followUpDbBean.getPrevTime()).trim());
        }
        followUpServerBean.setConsentdocType(followUpDbBean.getConsentdocType());
        // A missing OTP flag is sent as an empty string rather than null; any stored value,
        // including an empty one, passes through unchanged.
        if (followUpDbBean.getOtpVerfied() != null) {
            followUpServerBean.setOtpVerfied(followUpDbBean.getOtpVerfied());
        } else {
            followUpServerBean.setOtpVerfied("");
        }
        followUpServerBean.setConsentdocNumber(followUpDbBean.getConsentdocNumber());
        followUpServerBean.setConsentDocTypeTwo(followUpDbBean.getConsentDocTypeTwo());
        followUpServerBean.setConsentDocNumberTwo(followUpDbBean.getConsentDocNumberTwo());
        return followUpServerBean;
    }

    //*************************Setting Mapper Class for Get Followup OTF Details

    @SuppressWarnings("unchecked")
    public GetFollowUpOTFDetailsServerBean setOTFDBDataToServer(GetFollowUpOTFDetailsBean followUpOTFDetailsBean) {
        // As in setDBDataToServer, a null argument is not stored and makes the first getter call
        // throw NullPointerException. Code-valued fields are read from the Code getters, and dates
        // are copied as stored, with no joining or reformatting.
        if (followUpOTFDetailsBean != null) {
            this.followUpOTFDetailsBean = followUpOTFDetailsBean;
        }
        GetFollowUpOTFDetailsServerBean followUpOTFServerBean = new GetFollowUpOTFDetailsServerBean();
        followUpOTFServerBean.setOrderid(followUpOTFDetailsBean.getOrderid());
        followUpOTFServerBean.setParentid(followUpOTFDetailsBean.getParent());
        followUpOTFServerBean.setLocationid(followUpOTFDetailsBean.getLocation());
        followUpOTFServerBean.setFollowuptype(followUpOTFDetailsBean.getFollowuptypeCode());
        followUpOTFServerBean.setActualaction(followUpOTFDetailsBean.getActualactionCode());
        followUpOTFServerBean.setActualfollowupdate(followUpOTFDetailsBean.getActualfollowupdatetime());
        followUpOTFServerBean.setActualPurpose(followUpOTFDetailsBean.getActualPurposeCode());
        followUpOTFServerBean.setNextaction(followUpOTFDetailsBean.getNextactionCode());
        followUpOTFServerBean.setNextfollowupdate(followUpOTFDetailsBean.getNextfollowupdatetime());
        followUpOTFServerBean.setNextfollowuppurpose(followUpOTFDetailsBean.getNextfollowuppurposeCode());
        followUpOTFServerBean.setNextfollowupremarks(followUpOTFDetailsBean.getNextfollowupremarks());
        followUpOTFServerBean.setActualFollowupresponse(followUpOTFDetailsBean.getActualFollowupresponseCode());
        followUpOTFServerBean.setActualremarks(followUpOTFDetailsBean.getActualremarks());
        return followUpOTFServerBean;
    }
}
