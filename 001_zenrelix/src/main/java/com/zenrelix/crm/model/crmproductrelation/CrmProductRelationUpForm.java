/*
 * Holds one customer–product relation as sent in a request body: the linked customer, project,
 * contract and product IDs, the project manager and salesman, the online date as text, and the
 * stop and inspection status with their reasons. Jackson fills each field from the JSON key of the
 * same name.
 */
package com.zenrelix.crm.model.crmproductrelation;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

/**
 * Lombok generates getters, setters, equals, hashCode and toString for all fields, so Jackson can
 * set each one through its setter.
 */
@Data
public class CrmProductRelationUpForm {
    /**
     * Key of the relation record; although it has no JsonProperty annotation, Jackson still binds
     * it from key id by default naming.
     */
    private String id;
    /**
     * 客户ID
     */
    @JsonProperty("customerId")
    private String customerId;

    /**
     * 项目ID
     */
    @JsonProperty("projectId")
    private String projectId;

    /**
     * 合同ID
     */
    @JsonProperty("contractId")
    private String contractId;

    /**
     * 产品ID
     */
    @JsonProperty("productId")
    private String productId;

    /**
     * 项目经理
     */
    @JsonProperty("projectManagerId")
    private String projectManagerId;

    /**
     * 项目经理电话
     */
    @JsonProperty("projectManagerPhone")
    private String projectManagerPhone;

    /**
     * 有效标志:0否1是
     */
    @JsonProperty("enabledMark")
    private String enabledMark;

    /**
     * 业务员
     */
    @JsonProperty("salesmanId")
    private String salesmanId;

    /**
     * 上线日期
     */
    @JsonProperty("onlineTime")
    private String onlineTime;

    /**
     * 描述
     */
    @JsonProperty("description")
    private String description;

    /**
     * 产品版本
     */
    @JsonProperty("productVersion")
    private String productVersion;

    /**
     * 是否停服 0未停服 1已停服
     */
    @JsonProperty("isStop")
    private Integer isStop;

    /**
     * 停服原因类型
     */
    @JsonProperty("stopReasonType")
    private String stopReasonType;

    /**
     * 停服备注
     */
    @JsonProperty("stopRemark")
    private String stopRemark;

    /**
     * 是否巡检 0未巡检 1已巡检
     */
    @JsonProperty("isInspect")
    private Integer isInspect;

    /**
     * 未巡检原因
     */
    @JsonProperty("notInspectReason")
    private String notInspectReason;

}
