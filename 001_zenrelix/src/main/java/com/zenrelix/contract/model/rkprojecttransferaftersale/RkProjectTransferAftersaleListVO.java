/*
 * One row of the delivery-to-after-sales list as returned in JSON. It carries the project, a
 * string flag for each handover item, the early-problems note and the submission date. Lombok
 * @Data generates the accessors, and each @JsonProperty fixes the JSON key, so renaming a field
 * keeps the key. approvedTime is written as yyyy-MM-dd in GMT+8.
 */
package com.zenrelix.contract.model.rkprojecttransferaftersale;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.Date;

/**
 * 交付转售后
 */
@Data
public class RkProjectTransferAftersaleListVO {

    /** 主键id */
    private String id;

    /**
     * Project ID, under the same name as the list query's projectId filter.
     */
    @JsonProperty("projectId")
    private String  projectId;

    /** 转接合同 */
    @JsonProperty("isTransferContract")
    private String  isTransferContract;

    /** 转接会议纪要 */
    @JsonProperty("isTransferMeeting")
    private String  isTransferMeeting;

    /** 转接服务计划 */
    @JsonProperty("isTransferPlan")
    private String  isTransferPlan;

    /** 打点报告 */
    @JsonProperty("isTransferPoint")
    private String  isTransferPoint;

    /** 转接现场拍照 */
    @JsonProperty("isTransferPhoto")
    private String  isTransferPhoto;

    /** 交付现场拍照 */
    @JsonProperty("isDonglePhoto")
    private String isDonglePhoto;

    /** 项目变更单 */
    @JsonProperty("isTransferChange")
    private String  isTransferChange;

    /** 系统升级包 */
    @JsonProperty("isUpgradePackage")
    private String  isUpgradePackage;

    /** 提审日期 */
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    @JsonProperty("approvedTime")
    private Date  approvedTime;

    /** 前期问题 */
    @JsonProperty("projectProblem")
    private String  projectProblem;

}
