/*
 * Holds the fields of an after-sales maintenance record as it arrives in or leaves as JSON. Each
 * field is a String bound by @JsonProperty to a key of the same name, and Lombok @Data generates
 * the getters, setters, equals, hashCode and toString. The class does no checking or conversion,
 * so dates, day counts and ids are stored exactly as sent, and a key that is absent leaves its
 * field null. The ids for customer, contract and department are plain text, so nothing here
 * confirms that they refer to existing records.
 */
package com.zenrelix.visit.model.aftersalesmaintenance;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

/**
 * 售后维护信息
 */
@Data
public class AfterSalesMaintenanceCrForm {
    /**
     * The JSON key matches the field name, so this annotation only fixes the key in place and does
     * not rename it; renaming the field later keeps the same key.
     */
    @JsonProperty("companyId")
    private String companyId;
    /**
     * Like companyId, this field has no range or format rule here, and an empty string is accepted
     * as it is.
     */
    @JsonProperty("productId")
    private String productId;
    /**
     * 转售后日期
     */
    @JsonProperty("transferDate")
    private String transferDate;
    /**
     * 客户
     */
    @JsonProperty("customerId")
    private String customerId;
    /**
     * 合同
     */
    @JsonProperty("contractId")
    private String contractId;
    /**
     * 状态
     */
    @JsonProperty("state")
    private String state;
    /**
     * 产品到期时间【天】
     */
    @JsonProperty("maturityDays")
    private String maturityDays;
    /**
     * 产品操作超期时间【天】
     */
    @JsonProperty("outDays")
    private String outDays;
    /**
     * 产品到期日期
     */
    @JsonProperty("expirationDate")
    private String expirationDate;
    /**
     * 合同签署日期
     */
    @JsonProperty("contractSignDate")
    private String contractSignDate;
    /**
     * 售后区域
     */
    @JsonProperty("afterSalesRegional")
    private String afterSalesRegional;
    /**
     * 售后专员
     */
    @JsonProperty("afterSalesPerson")
    private String afterSalesPerson;
    /**
     * 部门
     */
    @JsonProperty("departmentId")
    private String departmentId;
    /**
     * 助理专员
     */
    @JsonProperty("assistantsUser")
    private String assistantsUser;
    /**
     * 收入类型
     */
    @JsonProperty("incomeType")
    private String incomeType;
    /**
     * 客户地址
     */
    @JsonProperty("customerAddress")
    private String customerAddress;
    /**
     * 质保状态
     */
    @JsonProperty("warrantyState")
    private String warrantyState;
    /**
     * 跟进状态
     */
    @JsonProperty("followStatus")
    private String followStatus;
    /**
     * 最近沟通人
     */
    @JsonProperty("latestCommunicator")
    private String latestCommunicator;
    /**
     * 最近沟通时间
     */
    @JsonProperty("latestCommunicationTime")
    private String latestCommunicationTime;
    /**
     * 最近沟通内容
     */
    @JsonProperty("latestCommunicationContent")
    private String latestCommunicationContent;
    /**
     * 下次沟通日期
     */
    @JsonProperty("nextCommunicationDate")
    private String nextCommunicationDate;
}
