/*
 * Holds the exchange models reply read in step 3 of the master sync. It carries a success flag, an
 * update date, a record count, a message with its code, and the ExchangeMakeModelDetails list that
 * is inserted locally when the flag is "1".
 */
package ma.mahindra.pocketworldmix.mastersync;

import java.util.ArrayList;

public class MasterExchangeModelsBean {
    private String Message;

    /**
     * The sync compares this flag with "1" and "0", ignoring case. Any other value, including
     * null, ends the sync with an error.
     */
    private String IsSuccessfull;

    private String MasterUpdateDate;

    private String NoOfRecords;

    private ArrayList<ExchangeMakeModelDetails> ExchangeMakeModelDetails;
    private String messagecode;

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public String getMessagecode() {
        return messagecode;
    }

    public void setMessagecode(String messagecode) {
        this.messagecode = messagecode;
    }

    /**
     * getServerMessage and setServerMessage are a second name for the Message field, so both pairs
     * read and write the same value. The server message code pair below likewise shares
     * messagecode with getMessagecode and setMessagecode.
     */
    public String getServerMessage() {
        return Message;
    }

    public void setServerMessage(String message) {
        Message = message;
    }

    public String getServerMessageCode() {
        return messagecode;
    }

    public void setServerMessageCode(String messagecode) {
        this.messagecode = messagecode;
    }

    public String getIsSuccessfull ()
    {
        return IsSuccessfull;
    }

    public void setIsSuccessfull (String IsSuccessfull)
    {
        this.IsSuccessfull = IsSuccessfull;
    }

    public String getMasterUpdateDate ()
    {
        return MasterUpdateDate;
    }

    public void setMasterUpdateDate (String MasterUpdateDate)
    {
        this.MasterUpdateDate = MasterUpdateDate;
    }

    public String getNoOfRecords ()
    {
        return NoOfRecords;
    }

    public void setNoOfRecords (String NoOfRecords)
    {
        this.NoOfRecords = NoOfRecords;
    }

    public ArrayList<ExchangeMakeModelDetails> getExchangeMakeModelDetails ()
    {
        return ExchangeMakeModelDetails;
    }

    public void setExchangeMakeModelDetails (ArrayList<ExchangeMakeModelDetails> ExchangeMakeModelDetails)
    {
        this.ExchangeMakeModelDetails = ExchangeMakeModelDetails;
    }

    @Override
    public String toString() {
        // Message and messagecode are left out of this text.
        return "ClassPojo [IsSuccessfull = " + IsSuccessfull + ", MasterUpdateDate = " + MasterUpdateDate + ", NoOfRecords = " + NoOfRecords + ", ExchangeMakeModelDetails = " + ExchangeMakeModelDetails + "]";
    }
}
