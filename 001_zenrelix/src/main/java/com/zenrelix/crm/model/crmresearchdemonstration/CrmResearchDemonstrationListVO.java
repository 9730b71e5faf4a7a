/*
 * Holds one row of a research and demonstration list for JSON output, with no logic of its own.
 * Lombok's @Data supplies the accessors that Jackson uses. Several coded fields have a matching
 * Name field for display text, and nothing in this class keeps each pair consistent, so whoever
 * builds the object must set both.
 */
package com.zenrelix.crm.model.crmresearchdemonstration;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

@Data
public class CrmResearchDemonstrationListVO{
    private String id;

    private String flowId;

    private String taskId;

    private String templateId;

    /**
     * 紧急程度
     */
    @JsonProperty("degreeEmergency")
    private String degreeEmergency;

    /**
     * This is the display text for degreeEmergency and is not derived from it here.
     */
    @JsonProperty("degreeEmergencyName")
    private String degreeEmergencyName;

    /**
     * 申请人员
     */
    @JsonProperty("creatorUserId")
    private String creatorUserId;

    /**
     * This is the readable name paired with creatorUserId, and it must be filled separately.
     */
    @JsonProperty("creatorUserName")
    private String creatorUserName;
    /**
     * 部门信息
     */
    @JsonProperty("deptId")
    private String deptId;

    /**
     * This is the display name for deptId, left null unless the caller sets it.
     */
    @JsonProperty("deptName")
    private String deptName;
    /**
     * 申请时间
     */
    @JsonProperty("creatorTime")
    private Long creatorTime;
    /**
     * 商机id
     */
    @JsonProperty("opportunityId")
    private String opportunityId;
    /**
     * 商机名称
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
     * This is the label for the participationMode code.
     */
    @JsonProperty("participationModeName")
    private String participationModeName;
    /**
     * 开始时间
     */
    @JsonProperty("starttime")
    private Long starttime;
    /**
     * 截至日期
     */
    @JsonProperty("deadline")
    private Long deadline;
    /**
     * 所投标产品
     */
    @JsonProperty("productName")
    private String productName;
    /**
     * 报价
     */
    @JsonProperty("quotation")
    private String quotation;
    /**
     * 是否中标
     */
    @JsonProperty("tenderAcceptedPlan")
    private String tenderAcceptedPlan;
    /**
     * 未中标原因
     */
    @JsonProperty("tenderAcceptedPlanRemarks")
    private String tenderAcceptedPlanRemarks;

    /**
     * 公告链接
     */
    @JsonProperty("announcementLink")
    private String announcementLink;

    /**
     * 计划完成时间
     */
    @JsonProperty("planFinishDate")
    private Long planFinishDate;
    /**
     * 项目负责人
     */
    @JsonProperty("chargeId")
    private String chargeId;

    /**
     * This is the display name for chargeId.
     */
    @JsonProperty("chargeName")
    private String chargeName;

    /**
     * 参与公司
     */
    @JsonProperty("participatingCompany")
    private String participatingCompany;
    /**
     * 内部/外部选择
     */
    @JsonProperty("productionType")
    private String productionType;
    /**
     * This is the label for the productionType code, set independently of it.
     */
    @JsonProperty("productionTypeName")
    private String productionTypeName;
    /**
     * 项目描述
     */
    @JsonProperty("description")
    private String description;
    /**
     * 附件
     */
    @JsonProperty("attacheAttachments")
    private String attacheAttachments;
    /**
     * 附加描述
     */
    @JsonProperty("attacheDescription")
    private String attacheDescription;


    /**
     * 状态码
     */
    @JsonProperty("flowState")
    private Integer flowState;

}
