/*
 * Request form for a repair record that Jackson fills from JSON. Each @JsonProperty name equals
 * its field name, so the annotations fix the keys without renaming anything. Nested entries become
 * AfterSalesRepairDetailModel objects.
 */
package com.zenrelix.visit.model.after_sales_repair;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.List;

@Data
public class AfterSalesRepairCrForm {
    @JsonProperty("projectId")
    private String projectId;
    @JsonProperty("projectName")
    private String projectName;
    @JsonProperty("priority")
    private String priority;
    @JsonProperty("describes")
    private String describes;
    @JsonProperty("accessory")
    private String accessory;
    @JsonProperty("trackingNumber")
    private String trackingNumber;
    @JsonProperty("explainUserId")
    private String explainUserId;
    @JsonProperty("explainSite")
    private String explainSite;
    @JsonProperty("middlemanName")
    private String middlemanName;
    @JsonProperty("masterUserId")
    private String masterUserId;
    @JsonProperty("masterPorter")
    private String masterPorter;
    @JsonProperty("taskSite")
    private String taskSite;
    /**
     * Stays null when the key is missing from the JSON, because Jackson does not default it to an
     * empty list, so check it before iterating.
     */
    @JsonProperty("afterSalesRepairDetailList")
    private List<AfterSalesRepairDetailModel> afterSalesRepairDetailList;


}
