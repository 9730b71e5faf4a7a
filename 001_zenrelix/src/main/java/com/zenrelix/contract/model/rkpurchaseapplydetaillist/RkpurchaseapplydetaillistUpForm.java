/*
 * Holds the JSON body of an update request for one purchase-apply detail record, plus the workflow
 * task fields inherited from FlowTaskRequest; Lombok's @Data supplies the accessors Jackson uses.
 */
package com.zenrelix.contract.model.rkpurchaseapplydetaillist;

import com.zenrelix.workflow.engine.model.flowtask.FlowTaskRequest;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.List;
import java.util.Map;

/**
 * The generated equals and hashCode use only this class's own fields, so forms differing only in
 * inherited fields compare equal.
 */
@Data
public class RkpurchaseapplydetaillistUpForm extends FlowTaskRequest {

    private String id;

    private Map<String,List<String>> candidateList;
    @JsonProperty("closeReason")
    private String closeReason;
    @JsonProperty("htCode")
    private String htCode;
    @JsonProperty("xmjl")
    private String xmjl;
    @JsonProperty("description")
    private String description;
    /**
     * Counts, prices, rates and dates stay raw strings, so Jackson does no numeric or date
     * parsing.
     */
    @JsonProperty("applyCount")
    private String applyCount;
    @JsonProperty("arrivalLocation")
    private String arrivalLocation;
    @JsonProperty("arrivalDate")
    private String arrivalDate;
    @JsonProperty("arrivalContactPerson")
    private String arrivalContactPerson;
    @JsonProperty("arrivalContactTel")
    private String arrivalContactTel;
    @JsonProperty("warrantyPeriod")
    private String warrantyPeriod;
    @JsonProperty("applyPrice")
    private String applyPrice;
    @JsonProperty("supplierName")
    private String supplierName;
    @JsonProperty("supplierPerson")
    private String supplierPerson;
    @JsonProperty("supplierTel")
    private String supplierTel;
    @JsonProperty("remarks")
    private String remarks;
    @JsonProperty("applyTaxRate")
    private String applyTaxRate;
    @JsonProperty("applyBuyer")
    private String applyBuyer;
    @JsonProperty("materialCode")
    private String materialCode;
    @JsonProperty("applyCode")
    private String applyCode;
    @JsonProperty("materialId")
    private String materialId;

}
