/*
 * Holds the same fields as RkProjectTransferAftersaleCrForm plus a record id, with each JSON key
 * fixed to its field name by @JsonProperty and accessors, equals, hashCode and toString generated
 * by Lombok @Data.
 */
package com.zenrelix.contract.model.rkprojecttransferaftersale;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

@Data
public class RkProjectTransferAftersaleInfoVO {
    /**
     * id is the only field RkProjectTransferAftersaleCrForm lacks, so a form copied into this type
     * leaves it null until set separately.
     */
    @JsonProperty("id")
    private String id;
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
    @JsonProperty("approvedTime")
    private Long approvedTime;
    @JsonProperty("projectProblem")
    private String projectProblem;
}
