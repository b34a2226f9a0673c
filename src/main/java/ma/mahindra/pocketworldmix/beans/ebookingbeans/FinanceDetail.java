/*
 * Holds the finance block of an e-booking record as Gson maps it to and from JSON. Each private
 * field is bound by @SerializedName to a capitalised key and is read or written only through its
 * getter and setter pair. Every value, amounts and rates included, is kept as the raw String from
 * the payload, so callers must parse numbers themselves.
 */
package ma.mahindra.pocketworldmix.beans.ebookingbeans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FinanceDetail {

    @SerializedName("FinanceBy")
    @Expose
    private String financeBy;
    @SerializedName("FinanceCompany")
    @Expose
    private String financeCompany;
    @SerializedName("DownPayment")
    @Expose
    private String downPayment;
    @SerializedName("LoanAmount")
    @Expose
    private String loanAmount;
    @SerializedName("Tenure")
    @Expose
    private String tenure;
    /**
     * Gson matches keys case-sensitively, so the annotation text, not the field name, must match
     * the payload exactly.
     */
    @SerializedName("InterestRate")
    @Expose
    private String interestRate;
    @SerializedName("ExpectedEMI")
    @Expose
    private String expectedEMI;

    public String getFinanceBy() {
        return financeBy;
    }

    public void setFinanceBy(String financeBy) {
        this.financeBy = financeBy;
    }

    public String getFinanceCompany() {
        return financeCompany;
    }

    public void setFinanceCompany(String financeCompany) {
        this.financeCompany = financeCompany;
    }

    public String getDownPayment() {
        return downPayment;
    }

    public void setDownPayment(String downPayment) {
        this.downPayment = downPayment;
    }

    public String getLoanAmount() {
        return loanAmount;
    }

    public void setLoanAmount(String loanAmount) {
        this.loanAmount = loanAmount;
    }

    public String getTenure() {
        return tenure;
    }

    public void setTenure(String tenure) {
        this.tenure = tenure;
    }

    public String getInterestRate() {
        return interestRate;
    }

    public void setInterestRate(String interestRate) {
        this.interestRate = interestRate;
    }

    public String getExpectedEMI() {
        return expectedEMI;
    }

    public void setExpectedEMI(String expectedEMI) {
        this.expectedEMI = expectedEMI;
    }

}
