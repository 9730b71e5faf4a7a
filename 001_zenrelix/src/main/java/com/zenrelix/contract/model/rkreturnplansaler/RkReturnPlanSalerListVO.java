/*
 * Holds one saler record of a return plan, together with the original saler, the creator, the
 * linked contract and project codes and amounts, and the payment type. It is a plain data object
 * whose accessors Lombok generates.
 */
package com.zenrelix.contract.model.rkreturnplansaler;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.math.BigDecimal;

/**
 * Each JsonProperty repeats its field's own name, so JSON keys equal the field names. The id field
 * gets the key "id" through Jackson's default getter naming. The amounts use BigDecimal, which
 * keeps their decimal precision.
 */
@Data
public class RkReturnPlanSalerListVO {
    /** 主键 */
    private String id;
    /** 客户所属业务员工号 */
    @JsonProperty("salerId")
    private String salerId;
    /** 客户所属业务员名称 */
    @JsonProperty("salerName")
    private String salerName;
    /** 原始的业务员工号 */
    @JsonProperty("beforeSaler")
    private String beforeSaler;
    /** 原始的业务员工号名称 */
    @JsonProperty("beforeSalerName")
    private String beforeSalerName;
    /** 描述 */
    @JsonProperty("description")
    private String description;
    /** 回款计划ID */
    @JsonProperty("planId")
    private String planId;
    /** 创建人 */
    @JsonProperty("creatorUserId")
    private String creatorUserId;
    /** 创建时间 */
    @JsonProperty("creatorTime")
    private Long creatorTime;
    /**  客户合同ID */
    @JsonProperty("contractId")
    private String contractId;
    /**  客户合同编码 */
    @JsonProperty("contractCode")
    private String contractCode;
    /**  客户合同金额 */
    @JsonProperty("contractAmount")
    private BigDecimal contractAmount;
    /**  客户项目ID */
    @JsonProperty("projectId")
    private String projectId;
    /**  客户项目编码 */
    @JsonProperty("projectCode")
    private String projectCode;
    /**  客户项目金额 */
    @JsonProperty("projectAmount")
    private BigDecimal projectAmount;
    /** 支付方式 字典 */
    @JsonProperty("paymentType")
    private String paymentType;


}
