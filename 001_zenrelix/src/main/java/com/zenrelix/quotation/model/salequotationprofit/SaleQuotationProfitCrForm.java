/*
 * Holds the JSON request body for creating a profit estimate: header fields that Jackson binds
 * under the names shown, plus a list of detail rows, each with a department type, option id and
 * option value. Lombok @Data generates the accessors.
 */
package com.zenrelix.quotation.model.salequotationprofit;

import com.zenrelix.quotation.model.salequotationprofitdetail.SaleQuotationProfitDetailModel;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.List;

@Data
public class SaleQuotationProfitCrForm {
    @JsonProperty("serialNumber")
    private String serialNumber;
    @JsonProperty("distributionMethod")
    private String distributionMethod;
    @JsonProperty("saleId")
    private String saleId;
    @JsonProperty("customerId")
    private String customerId;
    @JsonProperty("productType")
    private String productType;
    @JsonProperty("regionId")
    private String regionId;
    @JsonProperty("quotationId")
    private String quotationId;
    @JsonProperty("address")
    private String address;
    @JsonProperty("productId")
    private String productId;
    /**
     * Amount arrives as a String, although SaleQuotationProfitInfoVO returns it as BigDecimal, so
     * nothing here checks that it is numeric.
     */
    @JsonProperty("amount")
    private String amount;
    @JsonProperty("amountCapital")
    private String amountCapital;
    @JsonProperty("companyId")
    private String companyId;
    @JsonProperty("creatorCompanyId")
    private String creatorCompanyId;
    @JsonProperty("salerCompanyId")
    private String salerCompanyId;

    /**
     * This key is all lower case, unlike saleQuotationProfitDetailList in
     * SaleQuotationProfitInfoVO, so clients must send it exactly as written or the list stays
     * null.
     */
    @JsonProperty("salequotationprofitdetailList")
    private List<SaleQuotationProfitDetailModel> salequotationprofitdetailList;

}
