/*
 * Carries one product quote line, including its id, as strings for Jackson to write out as JSON.
 * Lombok's @Data supplies the getters Jackson reads, plus equals, hashCode and toString over all
 * eighteen fields.
 */
package com.zenrelix.crm.model.crmproductquote;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

@Data
public class CrmProductQuoteInfoVO {
    /**
     * The id is the only field that the create form lacks. The other seventeen share its field
     * names and JSON keys.
     */
    @JsonProperty("id")
    private String id;
    @JsonProperty("saleId")
    private String saleId;
    @JsonProperty("productName")
    private String productName;
    @JsonProperty("productCode")
    private String productCode;
    @JsonProperty("standardPrice")
    private String standardPrice;
    @JsonProperty("actualPrice")
    private String actualPrice;
    @JsonProperty("amount")
    private String amount;
    @JsonProperty("discount")
    private String discount;
    @JsonProperty("totalPrice")
    private String totalPrice;
    @JsonProperty("productSpecs")
    private String productSpecs;
    @JsonProperty("gift")
    private String gift;
    @JsonProperty("remark")
    private String remark;
    @JsonProperty("creatorUserId")
    private String creatorUserId;
    /**
     * Audit times are kept as strings, so their format is whatever the code filling this object
     * writes.
     */
    @JsonProperty("creatorTime")
    private String creatorTime;
    @JsonProperty("lastModifyUserId")
    private String lastModifyUserId;
    @JsonProperty("lastModifyTime")
    private String lastModifyTime;
    @JsonProperty("deleteUserId")
    private String deleteUserId;
    @JsonProperty("deleteTime")
    private String deleteTime;

}
