/*
 * Input bean for a relation between a customer opportunity and a product category. Jackson binds
 * each field from the key named in its @JsonProperty, and Lombok @Data supplies accessors.
 */
package com.zenrelix.crm.model.crmcustomeropportunityrelation;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

@Data
public class CrmCustomerOpportunityRelationCrForm {
    @JsonProperty("customerOpportunityId")
    private String customerOpportunityId;
    @JsonProperty("productCategoryId")
    private String productCategoryId;
    @JsonProperty("description")
    private String description;
    /**
     * enabledMark and creatorTime are plain strings, so no format is checked when binding.
     */
    @JsonProperty("enabledMark")
    private String enabledMark;
    @JsonProperty("creatorUserId")
    private String creatorUserId;
    @JsonProperty("creatorTime")
    private String creatorTime;
}
