/*
 * Carries one form submission as a plain mutable data holder with no logic of its own: JSON is
 * bound into it field by field and read back through the accessors that Lombok generates. The
 * leading fields carry workflow identifiers, a status code and a map of candidate lists, while the
 * rest describe the record, with coded values paired with their display names. Every field is a
 * reference type, so any key missing from the input stays null, and nothing here validates, parses
 * or checks consistency between fields. No call order is required; callers may read or set fields
 * in any sequence.
 */
package com.zenrelix.crm.model.crmresearchdemonstration;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.List;
import java.util.Map;

/**
 * Lombok generates getters, setters, equals, hashCode and toString over every field; with no final
 * fields the only constructor is the no-argument one, which Jackson can use to create the object
 * before setting properties. Each JsonProperty name matches its field exactly, so renaming an
 * annotated field leaves its JSON key unchanged. candidateList has no annotation and takes its key
 * from the generated accessor, so renaming it changes the JSON key too. Times, dates, the
 * quotation and productIds stay raw strings, so their format is whatever the sender supplied.
 */
@Data
public class CrmResearchDemonstrationCrForm {
    /**
     * 流程状态
     */
    @JsonProperty("status")
    private Integer status;
    /**
     * 流程模板id
     */
    @JsonProperty("flowId")
    private String flowId;
    /**
     * 任务id
     */
    @JsonProperty("taskId")
    private String taskId;
    /**
     * 流程引擎id
     */
    @JsonProperty("templateId")
    private String templateId;
    /**
     * 提交节点
     */
    private Map<String, List<String>> candidateList;
    /**
     * 紧急程度字典
     */
    @JsonProperty("degreeEmergency")
    private String degreeEmergency;
    /**
     * 紧急程度字典名称
     */
    @JsonProperty("degreeEmergencyName")
    private String degreeEmergencyName;
    /**
     * 申请人id
     */
    @JsonProperty("creatorUserId")
    private String creatorUserId;
    /**
     * 申请人
     */
    @JsonProperty("creatorUserName")
    private String creatorUserName;
    /**
     * 部门id
     */
    @JsonProperty("deptId")
    private String deptId;
    /**
     * 部门名称
     */
    @JsonProperty("deptName")
    private String deptName;
    /**
     * 申请时间
     */
    @JsonProperty("creatorTime")
    private String creatorTime;
    /**
     * 机会Id
     */
    @JsonProperty("opportunityId")
    private String opportunityId;
    /**
     * 机会
     */
    @JsonProperty("opportunityName")
    private String opportunityName;
    /**
     * 项目编码
     */
    @JsonProperty("projectCode")
    private String projectCode;
    /**
     * 项目名称
     */
    @JsonProperty("projectName")
    private String projectName;
    /**
     * 参标方式
     */
    @JsonProperty("participationMode")
    private String participationMode;
    /**
     * 参标方式名称
     */
    @JsonProperty("participationModeName")
    private String participationModeName;
    /**
     * 开始时间
     */
    @JsonProperty("starttime")
    private String starttime;
    /**
     * 截止时间
     */
    @JsonProperty("deadline")
    private String deadline;
    /**
     * 参标产品名称
     */
    @JsonProperty("productName")
    private String productName;
    /**
     * 参标产品id
     */
    @JsonProperty("productIds")
    private String productIds;
    /**
     * 报价
     */
    @JsonProperty("quotation")
    private String quotation;
    /**
     * 中标计划
     */
    @JsonProperty("tenderAcceptedPlan")
    private String tenderAcceptedPlan;
    /**
     * 中标计划说明
     */
    @JsonProperty("tenderAcceptedPlanRemarks")
    private String tenderAcceptedPlanRemarks;
    /**
     * 公告链接
     */
    @JsonProperty("announcementLink")
    private String announcementLink;
    /**
     * 计划完成日期
     */
    @JsonProperty("planFinishDate")
    private String planFinishDate;
    /**
     * 负责人id
     */
    @JsonProperty("chargeId")
    private String chargeId;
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
     * 生产类型名称
     */
    @JsonProperty("productionTypeName")
    private String productionTypeName;
    /**
     * 描述
     */
    @JsonProperty("description")
    private String description;
    /**
     * 附件
     */
    @JsonProperty("attacheAttachments")
    private String attacheAttachments;
    /**
     * 附件说明
     */
    @JsonProperty("attacheDescription")
    private String attacheDescription;
    /**
     * 代理商id
     */
    @JsonProperty("agentId")
    private String agentId;
    /**
     * 代理商
     */
    @JsonProperty("agentName")
    private String agentName;

}
