/*
 * Holds one row of a list result: the current mark and the mark before it, each with its display
 * name, who made the change and when, and the linked plan, contract and project figures. The
 * change time is a Long. The contract and project amounts are BigDecimal, so they keep exact
 * decimal places.
 */
package com.zenrelix.contract.model.rkreturnplanmark;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.math.BigDecimal;

@Data
public class RkReturnPlanMarkListVO {

    /**
     * 主键
     */
    private String id;

    /**
     * 应回款月份
     */
    @JsonProperty("estimatedMonth")
    private String estimatedMonth;

    /**
     * 当前标记
     */
    @JsonProperty("mark")
    private String mark;

    /**
     * 备注
     */
    @JsonProperty("description")
    private String description;

    /**
     * 回款计划主键
     */
    @JsonProperty("planId")
    private String planId;

    /**
     * 当前标记名称
     */
    @JsonProperty("markName")
    private String markName;

    /**
     * 变化前标记
     */
    @JsonProperty("beforeMark")
    private String beforeMark;

    /**
     * 变化前标记名称
     */
    @JsonProperty("beforeMarkName")
    private String beforeMarkName;

    /**
     * 变化人
     */
    @JsonProperty("creatorUserId")
    private String creatorUserId;

    /**
     * 变化时间
     */
    @JsonProperty("creatorTime")
    private Long creatorTime;

    /**
     * 合同主键id
     */
    @JsonProperty("contractId")
    private String contractId;

    /**
     * 合同编号
     */
    @JsonProperty("contractCode")
    private String contractCode;

    /**
     * 合同金额
     */
    @JsonProperty("contractAmount")
    private BigDecimal contractAmount;


    /**
     * 项目id
     */
    @JsonProperty("projectId")
    private String projectId;

    /**
     * 意向编号
     */
    @JsonProperty("projectCode")
    private String projectCode;

    /**
     * 项目金额
     */
    @JsonProperty("projectAmount")
    private BigDecimal projectAmount;

    /**
     * 付款模式
     */
    @JsonProperty("paymentType")
    private String paymentType;





}
