/*
 * Carries a JSON object with a project id, eight String check fields, an approval time and a
 * problem text. Each @JsonProperty pins the JSON key to the field name, and Lombok @Data generates
 * the accessors, equals, hashCode and toString.
 */
package com.zenrelix.contract.model.rkprojecttransferaftersale;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

@Data
public class RkProjectTransferAftersaleCrForm {
    @JsonProperty("projectId")
    private String projectId;
    @JsonProperty("isTransferContract")
    private String isTransferContract;
    @JsonProperty("isTransferMeeting")
    private String isTransferMeeting;
    @JsonProperty("isTransferPlan")
    private String isTransferPlan;
    @JsonProperty("isTransferPoint")
    private String isTransferPoint;
    @JsonProperty("isTransferPhoto")
    private String isTransferPhoto;
    @JsonProperty("isDonglePhoto")
    private String isDonglePhoto;
    @JsonProperty("isTransferChange")
    private String isTransferChange;
    @JsonProperty("isUpgradePackage")
    private String isUpgradePackage;
    /**
     * Boxed Long, so a missing or null approvedTime key leaves null rather than 0; check it before
     * unboxing.
     */
    @JsonProperty("approvedTime")
    private Long approvedTime;
    @JsonProperty("projectProblem")
    private String projectProblem;
}
