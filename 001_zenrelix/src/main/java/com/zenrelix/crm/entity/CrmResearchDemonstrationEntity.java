/*
 * Maps one row of table crm_research_demonstration onto a mutable Java bean that MyBatis-Plus
 * reads and writes. Each field names its column explicitly through @TableId or @TableField, so
 * renaming a field in Java does not change the column it targets. Lombok's @Data generates the
 * getters, setters, equals, hashCode and toString. Many codes are stored beside a matching name
 * column, so a row can be shown without a lookup, and two timestamps are set by fill rules rather
 * than by callers.
 */
package com.zenrelix.crm.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.util.Date;

/**
 * 营销研究与展示
 *
 */
@Data
@TableName("crm_research_demonstration")
public class CrmResearchDemonstrationEntity {

    /**
     * No id type is given, so how a new key is produced follows the MyBatis-Plus global
     * configuration.
     */
    @TableId("ID")
    private String id;

    @TableField("COMPANY_ID")
    private String companyId;

    @TableField("DESCRIPTION")
    private String description;

    /**
     * Filled by the MyBatis-Plus meta-object handler on insert when the caller leaves it empty.
     */
    @TableField(value = "CREATOR_TIME", fill = FieldFill.INSERT)
    private Date creatorTime;

    @TableField("CREATOR_USER_ID")
    private String creatorUserId;

    @TableField("LAST_MODIFY_USER_ID")
    private String lastModifyUserId;

    /**
     * Filled only on update, so a freshly inserted row keeps whatever the caller set here,
     * possibly null.
     */
    @TableField(value = "LAST_MODIFY_TIME", fill = FieldFill.UPDATE)
    private Date lastModifyTime;

    @TableField("DELETE_USER_ID")
    private String deleteUserId;

    @TableField("DELETE_TIME")
    private Date deleteTime;

    /**
     * Boxed Integer so the value can be null; under MyBatis-Plus's default field strategy, an
     * update by id skips null fields instead of writing null.
     */
    @TableField("ENABLED_MARK")
    private Integer enabledMark;

    //审批流状态
    @TableField(value = "FLOW_ENABLED")
    private Integer flowEnabled;

    //紧急程度
    @TableField(value = "DEGREE_EMERGENCY")
    private String degreeEmergency;

    /**
     * Holds the display text for degreeEmergency; the class does not keep the pair in step, so
     * callers that change one must set the other.
     */
    @TableField(value = "DEGREE_EMERGENCY_NAME")
    private String degreeEmergencyName;

    @TableField("CREATOR_USER_NAME")
    private String creatorUserName;

    //所属部门
    @TableField(value = "DEPT_ID")
    private String deptId;

    @TableField(value = "DEPT_NAME")
    private String deptName;

    @TableField("OPPORTUNITY_ID")
    private String opportunityId;

    @TableField("OPPORTUNITY_NAME")
    private String opportunityName;

    @TableField("PROJECT_CODE")
    private String projectCode;

    @TableField("PROJECT_NAME")
    private String projectName;

    //参与模式
    @TableField("PARTICIPATION_MODE")
    private String participationMode;

    @TableField("PARTICIPATION_MODE_NAME")
    private String participationModeName;

    @TableField("STARTTIME")
    private Date starttime;

    @TableField("DEADLINE")
    private Date deadline;

    //产品
    @TableField("PRODUCT_IDS")
    private String productIds;

    @TableField(value = "PRODUCT_NAME")
    private String productName;

    //报价
    @TableField("QUOTATION")
    private String quotation;

    //中标策划
    @TableField("TENDER_ACCEPTED_PLAN")
    private String tenderAcceptedPlan;

    @TableField("TENDER_ACCEPTED_PLAN_REMARKS")
    private String tenderAcceptedPlanRemarks;

    @TableField("ANNOUNCEMENT_LINK")
    private String announcementLink;

    @TableField("PLAN_FINISH_DATE")
    private Date planFinishDate;

    //投标负责人id
    @TableField("CHARGE_ID")
    private String chargeId;

    @TableField(value ="CHARGE_NAME")
    private String chargeName;

    @TableField("PARTICIPATING_COMPANY")
    private String participatingCompany;

    @TableField("PARTICIPATING_COMPANY_NAME")
    private String participatingCompanyName;

    @TableField("PRODUCTION_TYPE")
    private String productionType;

    @TableField("PRODUCTION_TYPE_NAME")
    private String productionTypeName;

    @TableField("ATTACHE_ATTACHMENTS")
    private String attacheAttachments;

    @TableField("ATTACHE_DESCRIPTION")
    private String attacheDescription;

    @TableField("AGENT_ID")
    private String agentId;

    @TableField("AGENT_NAME")
    private String agentName;
}
