/*
 * Holds one row of opportunity trend data as plain strings, including creatorTime. Lombok's @Data
 * generates the getters, setters, equals, hashCode and toString.
 */
package com.zenrelix.crm.model.crmcustomeropportunitytrends;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

@Data
public class CrmCustomerOpportunityTrendsListVO {

    private String id;

	@JsonProperty("customerOpportunityId")
    private String customerOpportunityId;

	@JsonProperty("description")
    private String description;

	@JsonProperty("objectId")
    private String objectId;

	@JsonProperty("enabledMark")
    private String enabledMark;

	@JsonProperty("creatorUserId")
    private String creatorUserId;

	@JsonProperty("creatorTime")
    private String creatorTime;

	@JsonProperty("lastModifyUserId")
    private String lastModifyUserId;

	@JsonProperty("scope")
    private String scope;



}
