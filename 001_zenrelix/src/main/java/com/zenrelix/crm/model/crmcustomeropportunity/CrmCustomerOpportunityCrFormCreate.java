/*
 * Holds the request body for creating a customer opportunity: Jackson binds each JSON key named in
 * @JsonProperty onto its field, and Lombok's @Data generates the getters, setters, equals,
 * hashCode and toString that callers use to read and compare it.
 */
package com.zenrelix.crm.model.crmcustomeropportunity;

import com.zenrelix.crm.entity.CrmCustomerOpportunityTrendsEntity;
import com.zenrelix.crm.util.ValidList;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.List;

@Data
public class CrmCustomerOpportunityCrFormCreate {
    @JsonProperty("customerId")
    private String customerId;

    @JsonProperty("affiliatedUserId")
    private String affiliatedUserId;

    @JsonProperty("type")
    private String type;

    @JsonProperty("id")
    private String id;

    @JsonProperty("actor")
    private String actor;

    @JsonProperty("description")
    private String description;

    /**
     * Typed as Integer, so Jackson must turn the JSON value into a number and fails binding when
     * it cannot.
     */
    @JsonProperty("enabledMark")
    private Integer enabledMark;

    @JsonProperty("help")
    private String help;

    @JsonProperty("helpScopt")
    private String helpScopt;

    @JsonProperty("creatorUserId")
    private String creatorUserId;

    /**
     * Times arrive and stay as plain text; no date parsing happens during binding.
     */
    @JsonProperty("creatorTime")
    private String creatorTime;

    @JsonProperty("lastModifyUserId")
    private String lastModifyUserId;

    @JsonProperty("lastModifyTime")
    private String lastModifyTime;

    @JsonProperty("trendsScope")
    private String trendsScope;

    @JsonProperty("trendsDescription")
    private String trendsDescription;

    @JsonProperty("ifSubmit")
    private String ifSubmit;

    /**
     * Each array element binds straight into the persistence entity type.
     */
    @JsonProperty("trends")
    private List<CrmCustomerOpportunityTrendsEntity> trends;

    @JsonProperty("grade")
    private String grade;

    @JsonProperty("witchKind")
    private String witchKind;

    @JsonProperty("productCategoryId")
    private ValidList<String> productCategoryId;
}
