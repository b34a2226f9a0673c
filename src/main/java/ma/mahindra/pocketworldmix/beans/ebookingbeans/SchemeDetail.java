/*
 * Holds one scheme entry of an e-booking record for Gson: scheme type, consumer scheme code and
 * amount, each a String bound to its JSON key.
 */
package ma.mahindra.pocketworldmix.beans.ebookingbeans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SchemeDetail {

    @SerializedName("Schemetype")
    @Expose
    private String schemetype;
    @SerializedName("ConsumerSchemecode")
    @Expose
    private String consumerSchemecode;
    /**
     * Amount is text from the payload; callers must parse it, and it is null if the key is absent.
     */
    @SerializedName("Amount")
    @Expose
    private String amount;

    public String getConsumerSchemecode() {
        return consumerSchemecode;
    }

    public void setConsumerSchemecode(String consumerSchemecode) {
        this.consumerSchemecode = consumerSchemecode;
    }

    public String getSchemetype() {
        return schemetype;
    }

    public void setSchemetype(String schemetype) {
        this.schemetype = schemetype;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

}
