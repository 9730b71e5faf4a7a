/*
 * Holds one record as flat fields that Jackson reads and writes as JSON, with no logic of its own.
 * Most values come in pairs: a stored key such as degreeEmergency, creatorUserId or deptId, next
 * to a readable label ending in Name. Callers must fill both fields of a pair, since nothing here
 * links them. Time and date fields are plain strings, so Jackson neither parses nor formats them;
 * they must already be formatted when set. Only flowState is numeric.
 */
package com.zenrelix.crm.model.crmresearchdemonstration;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

/**
 * Lombok generates getters, setters, toString, and equals and hashCode over every field. With no
 * final fields, the implicit no-argument constructor stays, which Jackson uses before calling the
 * setters. Two objects with the same values are equal, so they collide in sets and as map keys.
 */
@Data
public class CrmResearchDemonstrationExportVO {
    private String id;

    /**
     * 紧急程度
     */
    @JsonProperty("degreeEmergency")
    private String degreeEmergency;

    /**
     * 紧急程度
     */
    @JsonProperty("degreeEmergencyName")
    private String degreeEmergencyName;

    /**
     * 创建人
     */
    @JsonProperty("creatorUserId")
    private String creatorUserId;

    /**
     * 创建人
     */
    @JsonProperty("creatorUserName")
    private String creatorUserName;

    /**
     * 部门
     */
    @JsonProperty("deptId")
    private String deptId;

    /**
     * 部门
     */
    @JsonProperty("deptName")
    private String deptName;

    /**
     * 创建时间
     */
    @JsonProperty("creatorTime")
    private String creatorTime;

    /**
     * 商机
     */
    @JsonProperty("opportunityId")
    private String opportunityId;

    /**
     * 商机
     */
    @JsonProperty("opportunityName")
    private String opportunityName;

    /**
     * 项目编号
     */
    @JsonProperty("projectCode")
    private String projectCode;

    /**
     * 项目名称
     */
    @JsonProperty("projectName")
    private String projectName;

    /**
     * 参与方式
     */
    @JsonProperty("participationMode")
    private String participationMode;

    /**
     * 参与方式
     */
    @JsonProperty("participationModeName")
    private String participationModeName;

    /**
     * 开始时间
     */
    @JsonProperty("starttime")
    private String starttime;

    /**
     * 截止日期
     */
    @JsonProperty("deadline")
    private String deadline;

    /**
     * 产品名称
     */
    @JsonProperty("productName")
    private String productName;

    /**
     * 报价
     */
    @JsonProperty("quotation")
    private String quotation;

    /**
     * 接标方案
     */
    @JsonProperty("tenderAcceptedPlan")
    private String tenderAcceptedPlan;

    /**
     * 接标方案备注
     */
    @JsonProperty("tenderAcceptedPlanRemarks")
    private String tenderAcceptedPlanRemarks;

    /**
     * 公告链接
     */
    @JsonProperty("announcementLink")
    private String announcementLink;

    /**
     * 计划结束日期
     */
    @JsonProperty("planFinishDate")
    private String planFinishDate;

    /**
     * 项目负责人
     */
    @JsonProperty("chargeId")
    private String chargeId;

    /**
     * 项目负责人
     */
    @JsonProperty("chargeName")
    private String chargeName;

    /**
     * 参与公司
     */
    @JsonProperty("participatingCompany")
    private String participatingCompany;

    /**
     * 生产类型
     */
    @JsonProperty("productionType")
    private String productionType;

    /**
     * 生产类型
     */
    @JsonProperty("productionTypeName")
    private String productionTypeName;

    /**
     * 参与描述
     */
    @JsonProperty("description")
    private String description;

    /**
     * 文件上传
     */
    @JsonProperty("attacheAttachments")
    private String attacheAttachments;

    /**
     * 文件描述
     */
    @JsonProperty("attacheDescription")
    private String attacheDescription;

    /**
     * 流程状态
     */
    @JsonProperty("flowState")
    private Integer flowState;


}
