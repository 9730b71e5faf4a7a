/*
 * Holds the fields of one clue record (customer, contact, project, money, agent, approval state,
 * attachments, creator and prompt messages) for JSON output or input, with no logic of its own.
 * Each field is bound by @JsonProperty to a JSON key equal to its Java name, and Lombok supplies
 * the accessors. Amounts use BigDecimal, attachments are a list of RkAttachmentInfoVO, and the
 * creation time is a Long.
 */
package com.zenrelix.crm.model.crmclueinfo;

import com.zenrelix.contract.model.rkattachment.RkAttachmentInfoVO;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.math.BigDecimal;
import java.util.List;

@Data
public class CrmClueInfoInfoVO {
    /**
     * 线索ID
     */
    @JsonProperty("id")
    private String id;

    /**
     * 项目名称
     */
    @JsonProperty("name")
    private String name;

    /**
     * 线索来源
     */
    @JsonProperty("source")
    private String source;

    /**
     * 客户类型
     */
    @JsonProperty("customerType")
    private String customerType;

    /**
     * 目标客户编号
     */
    @JsonProperty("customerId")
    private String customerId;

    /**
     * 目标客户名称
     */
    @JsonProperty("customerName")
    private String customerName;

    /**
     * 客户联系人
     */
    @JsonProperty("customerContacts")
    private String customerContacts;

    /**
     * 联系人电话
     */
    @JsonProperty("contactsPhone")
    private String contactsPhone;

    /**
     * 客户地址
     */
    @JsonProperty("address")
    private String address;

    /**
     * 项目类型
     */
    @JsonProperty("productType")
    private String productType;

    /**
     * 项目类型名称
     */
    @JsonProperty("productTypeName")
    private String productTypeName;

    /**
     * 项目金额
     */
    @JsonProperty("contractAmount")
    private BigDecimal contractAmount;

    /**
     * 项目阶段
     */
    @JsonProperty("projectStages")
    private String projectStages;

    /**
     * 竞争对手
     */
    @JsonProperty("competitor")
    private String competitor;

    /**
     * 医院预算
     */
    @JsonProperty("hospitalBudget")
    private BigDecimal hospitalBudget;

    /**
     * 是否二级销售
     */
    @JsonProperty("isSecondarySale")
    private String isSecondarySale;

    /**
     * 投资方式
     */
    @JsonProperty("investWay")
    private String investWay;

    /**
     * 代理商名称
     */
    @JsonProperty("agentName")
    private String agentName;

    /**
     * 备注说明
     */
    @JsonProperty("description")
    private String description;

    /**
     * 状态码
     */
    @JsonProperty("state")
    private String state;

    /**
     * 状态描述
     */
    @JsonProperty("stateDesc")
    private String stateDesc;

    /**
     * 是否有审批流程
     */
    @JsonProperty("isFlow")
    private Integer isFlow;

    /**
     * 附件列表
     */
    @JsonProperty("attachmentList")
    private List<RkAttachmentInfoVO> attachmentList;

    /**
     * 创建人员编号
     */
    @JsonProperty("creatorUserId")
    private String creatorUserId;

    /**
     * 创建时间
     */
    @JsonProperty("creatorTime")
    private Long creatorTime;

    /**
     * 提示消息
     */
    @JsonProperty("tipMsg")
    private String tipMsg;

    /**
     * 是否提示填写产品报备
     */
    @JsonProperty("tipReportingMsg")
    private String tipReportingMsg;

    /**
     * 是否提示线索维护
     */
    @JsonProperty("tipClueMsg")
    private String tipClueMsg;

    /**
     * 代理联系人电话
     */
    @JsonProperty("agentContactsTel")
    private String agentContactsTel;

    /**
     * 代理联系人
     */
    @JsonProperty("agentContacts")
    private String agentContacts;

}
