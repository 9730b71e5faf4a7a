/*
 * Row of customer opportunity statistics for JSON output, with accessors generated by Lombok's
 * @Data. Each @JsonProperty fixes the JSON key to the field's own name, so renaming a field does
 * not change the output.
 */
package com.zenrelix.crm.model.crmcustomeropportunity;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

@Data
public class CrmCustomerOpportunityStatisticsListVo {

    @JsonProperty("description")
    private String description;

    @JsonProperty("creatorTime")
    private String creatorTime;

    @JsonProperty("creatorUserId")
    private String creatorUserId;

    /**
     * Each user id here has matching name and company fields further down.
     */
    @JsonProperty("affiliatedUserId")
    private String affiliatedUserId;

    @JsonProperty("customerId")
    private String customerId;

    @JsonProperty("enabledMark")
    private String enabledMark;

    @JsonProperty("followDesc")
    private String followDesc;

    @JsonProperty("creatorUserName")
    private String creatorUserName;

    @JsonProperty("creatorUserCompany")
    private String creatorUserCompany;

    @JsonProperty("affiliatedUserName")
    private String affiliatedUserName;

    @JsonProperty("affiliatedUserCompany")
    private String affiliatedUserCompany;

    @JsonProperty("productCategoryName")
    private String productCategoryName;

    @JsonProperty("opportunityState")
    private String opportunityState;

    @JsonProperty("name")
    private String name;

    /**
     * Starts as true in every new instance. Because it is a primitive, it can never be null, so it
     * serializes as true unless set to false.
     */
    @JsonProperty("collapseOpen")
    private boolean collapseOpen = true;
}
