/*
 * Carries the details of one research project approval record (研究立项单) as a flat set of fields,
 * with no logic of its own. Lombok's @Data generates the getters, setters, equals, hashCode and
 * toString. Jackson reads and writes each field under the key named in its @JsonProperty, and
 * every key is spelled exactly like its field, including the all-lowercase "starttime". The time
 * fields creatorTime, starttime, deadline and planFinishDate use the Long wrapper, so an unset
 * time stays null instead of becoming zero. The class checks no field, so any value may be null or
 * empty.
 */
package com.zenrelix.crm.model.crmresearchdemonstration;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

/**
 * 研究立项单详情展示对象
 *
 */
@Data
public class CrmResearchDemonstrationInfoVO {

    /**
     * The record's identifier, kept as a String. The explicit annotation fixes the JSON key to
     * "id" whatever name the generated accessors imply.
     */
    @JsonProperty("id")
    private String id ;
    /**
     * 紧急程度
     */
    @JsonProperty("degreeEmergency")

    private String degreeEmergency ;
    /**
     * 创建者ID
     */
    @JsonProperty("creatorUserId")
    private String creatorUserId ;
    /**
     * 部门ID
     */
    @JsonProperty("deptId")
    private String deptId ;
    /**
     * 创建时间
     */
    @JsonProperty("creatorTime")
    private Long creatorTime ;
    /**
     * 关联商机Id
     */
    @JsonProperty("opportunityId")
    private String opportunityId ;
    /**
     * 关联商机名称
     */
    @JsonProperty("opportunityName")
    private String opportunityName ;
    /**
     * 项目编号
     */
    @JsonProperty("projectCode")

    private String projectCode ;
    /**
     * 项目名称
     */
    @JsonProperty("projectName")
    private String projectName ;
    /**
     * 参与方式
     */
    @JsonProperty("participationMode")
    private String participationMode ;
    /**
     * 开始时间
     */
    @JsonProperty("starttime")
    private Long starttime ;
    /**
     * 截止时间
     */
    @JsonProperty("deadline")
    private Long deadline ;
    /**
     * 产品名称
     */
    @JsonProperty("productName")
    private String productName ;
    /**
     * 产品ID
     */
    @JsonProperty("productIds")

    private String productIds ;
    /**
     * 报价
     */
    @JsonProperty("quotation")
    private String quotation ;
    /**
     * 中标方案
     */
    @JsonProperty("tenderAcceptedPlan")
    private String tenderAcceptedPlan ;
    /**
     * 中标方案备注
     */
    @JsonProperty("tenderAcceptedPlanRemarks")

    private String tenderAcceptedPlanRemarks ;
    /**
     * 公告链接地址
     */
    @JsonProperty("announcementLink")
    private String announcementLink ;
    /**
     * 计划完成日期
     */
    @JsonProperty("planFinishDate")
    private Long planFinishDate ;
    /**
     * 负责人ID
     */
    @JsonProperty("chargeId")
    private String chargeId ;
    /**
     * 参投公司
     */
    @JsonProperty("participatingCompany")
    private String participatingCompany ;
    /**
     * 生产类型
     */
    @JsonProperty("productionType")
    private String productionType ;
    /**
     * 描述
     */
    @JsonProperty("description")
    private String description ;
    /**
     * 附件
     */
    @JsonProperty("attacheAttachments")
    private String attacheAttachments ;
    /**
     * 附件描述
     */
    @JsonProperty("attacheDescription")
    private String attacheDescription ;
    /**
     * 代理商ID
     */
    @JsonProperty("agentId")
    private String agentId ;
    /**
     * 代理商名称
     */
    @JsonProperty("agentName")
    private String agentName;
}
