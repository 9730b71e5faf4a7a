/*
 * Carries the handover checklist for one project as JSON-bound data. Lombok @Data generates the
 * accessors, and Jackson maps each field by its @JsonProperty name. Each handover item is a String
 * flag, the approval time is a Long, and the leftover problems are free text.
 */
package com.zenrelix.contract.model.rkprojecttransferaftersale;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

/**
 * 
 * 项目移交
 * */
@Data
public class RkProjectTransferAftersaleUpForm {

    private String id;

    /**
     * 项目编码
     */
    @JsonProperty("projectId")
    private String projectId;

    /**
     * 合同是否移交
     */
    @JsonProperty("isTransferContract")
    private String isTransferContract;

    /**
     * 启动会是否组织
     */
    @JsonProperty("isTransferMeeting")
    private String isTransferMeeting;

    /**
     * 培训计划是否移交
     */
    @JsonProperty("isTransferPlan")
    private String isTransferPlan;

    /**
     * 点位表是否移交
     */
    @JsonProperty("isTransferPoint")
    private String isTransferPoint;

    /**
     * 拍照任务是否移交
     */
    @JsonProperty("isTransferPhoto")
    private String isTransferPhoto;

    /**
     * 是否下载运营拍照手环
     */
    @JsonProperty("isDonglePhoto")
    private String isDonglePhoto;

    /**
     * 变更的招标文件或合同是否移交
     */
    @JsonProperty("isTransferChange")
    private String isTransferChange;

    /**
     * 是否启用升级包
     */
    @JsonProperty("isUpgradePackage")
    private String isUpgradePackage;

    /**
     * 批准移交时间
     */
    @JsonProperty("approvedTime")
    private Long approvedTime;

    /**
     * 项目遗留问题
     */
    @JsonProperty("projectProblem")
    private String projectProblem;
}
