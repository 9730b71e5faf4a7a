/*
 * Output bean with the same fields as the relation create form plus an id. Each field maps to the
 * JSON key named in its @JsonProperty, and Lombok generates the accessors.
 */
package com.zenrelix.crm.model.crmcustomeropportunityrelation;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

@Data
public class CrmCustomerOpportunityRelationInfoVO {
    @JsonProperty("id")
    private String id;
    @JsonProperty("customerOpportunityId")
    private String customerOpportunityId;
    @JsonProperty("productCategoryId")
    private String productCategoryId;
    @JsonProperty("description")
    private String description;
    @JsonProperty("enabledMark")
    private String enabledMark;
    @JsonProperty("creatorUserId")
    private String creatorUserId;
    /**
     * creatorTime stays a String, so it is written out exactly as stored, without date parsing.
     */
    @JsonProperty("creatorTime")
    private String creatorTime;

}
