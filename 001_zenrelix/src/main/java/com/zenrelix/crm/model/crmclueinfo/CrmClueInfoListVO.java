/*
 * Holds one record's customer, contact, product, money, workflow and follow-up fields as a plain
 * data object that Jackson reads and writes as JSON, with no logic of its own.
 */
package com.zenrelix.crm.model.crmclueinfo;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.math.BigDecimal;

@Data
public class CrmClueInfoListVO {
    private String id;

    /**
     * 名称
     */
    @JsonProperty("name")
    private String name;

    /**
     * 来源
     */
    @JsonProperty("source")
    private String source;

    /**
     * 客户类型
     */
    @JsonProperty("customerType")
    private String customerType;

    /**
     * 客户名称
     */
    @JsonProperty("customerName")
    private String customerName;

    /**
     * 联系人
     */
    @JsonProperty("customerContacts")
    private String customerContacts;

    /**
     * 联系人电话
     */
    @JsonProperty("contactsPhone")
    private String contactsPhone;

    /**
     * 地址
     */
    @JsonProperty("address")
    private String address;

    /**
     * 产品类型
     */
    @JsonProperty("productType")
    private String productType;

    /**
     * 合同金额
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
     * 是否二次销售
     */
    @JsonProperty("isSecondarySale")
    private String isSecondarySale;

    /**
     * 投资方式
     */
    @JsonProperty("investWay")
    private String investWay;

    /**
     * 经销商名称
     */
    @JsonProperty("agentName")
    private String agentName;

    /**
     * 详细说明
     */
    @JsonProperty("description")
    private String description;

    /**
     * 流程状态
     **/
    @JsonProperty("flowState")
    private Integer flowState;

    /**
     * 创建用户
     */
    @JsonProperty("creatorUserId")
    private String creatorUserId;

    /**
     * 状态
     */
    @JsonProperty("state")
    private String state;

    /**
     * 状态描述
     */
    @JsonProperty("stateDesc")
    private String stateDesc;

    /**
     * 跟进人
     */
    @JsonProperty("followUser")
    private String followUser;

    /**
     * 跟进人名称
     */
    @JsonProperty("followUserName")
    private String followUserName;

    /**
     * 是否流程
     */
    @JsonProperty("isFlow")
    private Integer isFlow;

    /**
     * 公司主键
     */
    @JsonProperty("companyId")
    private String companyId;

    /**
     * 创建时间
     */
    @JsonProperty("creatorTime")
    private Long creatorTime;

    /**
     * 经销商联系人电话
     */
    @JsonProperty("agentContactsTel")
    private String agentContactsTel;

    /**
     * 经销商联系人
     */
    @JsonProperty("agentContacts")
    private String agentContacts;

}
