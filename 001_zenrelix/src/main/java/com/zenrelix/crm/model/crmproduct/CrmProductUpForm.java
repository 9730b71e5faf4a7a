/*
 * Holds the product fields of an update request bound from JSON, where each annotated property
 * uses its own field name as the JSON key.
 */
package com.zenrelix.crm.model.crmproduct;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.math.BigDecimal;

@Data
public class CrmProductUpForm {

    /**
     * id carries no JsonProperty, so Jackson binds it through the Lombok accessors under the
     * default name.
     */
    private String id;
    @JsonProperty("categoryId")
    private String categoryId;
    @JsonProperty("productCode")
    private String productCode;
    @JsonProperty("productName")
    private String productName;
    @JsonProperty("productDirector")
    private String productDirector;
    @JsonProperty("description")
    private String description;
    /**
     * enabledMark is a String here, whereas the pagination filter types it as Integer.
     */
    @JsonProperty("enabledMark")
    private String enabledMark;
    @JsonProperty("creatorTime")
    private String creatorTime;
    @JsonProperty("creatorUserId")
    private String creatorUserId;
    @JsonProperty("lastModifyUserId")
    private String lastModifyUserId;
    @JsonProperty("lastModifyTime")
    private String lastModifyTime;
    @JsonProperty("productAmount")
    private BigDecimal productAmount;
    @JsonProperty("customizationCode")
    private String customizationCode;
}
