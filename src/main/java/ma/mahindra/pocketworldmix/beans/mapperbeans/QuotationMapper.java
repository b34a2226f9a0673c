/*
 * Builds a GetVehicleSchemePriceResponse from a GetQuotationdetailBean by copying eleven pricing
 * values across. These cover corporate, exchange-loyalty, RSA and shield details, other charges,
 * selling price, tax, and four membership-fee values.
 */
package ma.mahindra.pocketworldmix.beans.mapperbeans;

import ma.mahindra.pocketworldmix.beans.quotationbeans.GetQuotationdetailBean;
import ma.mahindra.pocketworldmix.beans.quotationbeans.GetVehicleSchemePriceResponse;

public class QuotationMapper {

    /**
     * Replaced on every setData call, so it refers only to the response from the latest call on
     * this instance.
     */
    private GetVehicleSchemePriceResponse getVehicleSchemePriceResponse;

    @SuppressWarnings("unchecked")
    public GetVehicleSchemePriceResponse setData(GetQuotationdetailBean getQuotationdetailBean) {
        getVehicleSchemePriceResponse = new GetVehicleSchemePriceResponse();
        // Any exception, including the NullPointerException from a null argument, is printed and
        // swallowed. The response is still returned, holding only the values copied before the
        // failure, so a null argument yields an empty response.
        try {
            getVehicleSchemePriceResponse.setCorporateDetails(getQuotationdetailBean.getCorporateDetails());
            getVehicleSchemePriceResponse.setExchangeLoyaltyDetails(getQuotationdetailBean.getExchangeLoyaltyDetails());
            getVehicleSchemePriceResponse.setOtherCharges(getQuotationdetailBean.getOtherCharges());
            getVehicleSchemePriceResponse.setPurpleClubMembershipFee(getQuotationdetailBean.getPurpleClubMembershipFee());
            getVehicleSchemePriceResponse.setPurpleClubMembershipFeeIncTax(getQuotationdetailBean.getPurpleClubMembershipFeeIncTax());
            // The response's fee-percent field takes the quotation's tax-percent value.
            getVehicleSchemePriceResponse.setPurpleClubMembershipFeePercent(getQuotationdetailBean.getPurpleClubMembershipFeeTaxPercent());
            getVehicleSchemePriceResponse.setPurpleClubMembershipFeeTaxAmount(getQuotationdetailBean.getPurpleClubMembershipFeeTaxAmount());
            getVehicleSchemePriceResponse.setRSADetails(getQuotationdetailBean.getRsaDetails());
            getVehicleSchemePriceResponse.setSellingprice(getQuotationdetailBean.getSellingPrice());
            getVehicleSchemePriceResponse.setShieldDetails(getQuotationdetailBean.getShieldDetails());
            getVehicleSchemePriceResponse.setTax(getQuotationdetailBean.getTax());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return getVehicleSchemePriceResponse;
    }
}
