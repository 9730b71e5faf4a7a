/*
 * Carries the input for updating one tracking record linked to a contract and a plan. Jackson
 * fills each field from the JSON key of the same name, and Lombok generates the accessors.
 */
package com.zenrelix.contract.model.rkreturnplantracking;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

/**
 * Lombok's generated equals and hashCode compare every field, including id.
 */
@Data
public class RkReturnPlanTrackingUpForm {
    /**
     * id has no JSON annotation, so Jackson binds it through its accessor name.
     */
    private String id;
    /**
     * 合同id
     */
    @JsonProperty("contractId")
    private String contractId;
    /**
     * 回款计划id
     */
    @JsonProperty("planId")
    private String planId;
    /**
     * 未回款类型
     */
    @JsonProperty("notReturnType")
    private String notReturnType;
    /**
     * 未回款原因
     */
    @JsonProperty("notReturnReason")
    private String notReturnReason;
    /**
     * 预计回款时间
     */
    @JsonProperty("expectedDate")
    private Long expectedDate;
    /**
     * 跟踪人员
     */
    @JsonProperty("trackingPersonnel")
    private String trackingPersonnel;
    /**
     * 沟通进展
     */
    @JsonProperty("communicationProgress")
    private String communicationProgress;
    /**
     * 说明备注
     */
    @JsonProperty("description")
    private String description;
}
