/*
 * Output view that holds the same fields as the tracking form plus an id. Every field is pinned to
 * an explicit JSON key by @JsonProperty, so serialized names stay fixed even if the Java fields
 * are renamed.
 */
package com.zenrelix.contract.model.rkreturnplantracking;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

@Data
public class RkReturnPlanTrackingInfoVO {
    /**
     * 主键
     */
    @JsonProperty("id")
    private String id;
    /**
     * 合同ID
     */
    @JsonProperty("contractId")
    private String contractId;
    /**
     * 应回款计划id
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
     * 预计回款日期
     */
    @JsonProperty("expectedDate")
    private Long expectedDate;
    /**
     * 跟踪人员
     */
    @JsonProperty("trackingPersonnel")
    private String trackingPersonnel;
    /**
     * 沟通进度
     */
    @JsonProperty("communicationProgress")
    private String communicationProgress;
    /**
     * 描述
     */
    @JsonProperty("description")
    private String description;
}
