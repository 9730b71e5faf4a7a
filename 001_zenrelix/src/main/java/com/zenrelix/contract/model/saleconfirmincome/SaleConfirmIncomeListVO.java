package com.zenrelix.contract.model.saleconfirmincome;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 确认收入清单（合同）
 *
 */
@Data
public class SaleConfirmIncomeListVO {
    /**
     * 主键
     */
    @JsonProperty("id")
    private String id;
    /**
     * 确认收入清单编号
     */
    @JsonProperty("incomeNumber")
    private String incomeNumber;
    /**
     * 合同id
     */
    @JsonProperty("contractId")
    private String contractId;
    /**
     * 超时合同id
     */
    @JsonProperty("noContractId")
    private String noContractId;
    /**
     * 销售项目ID
     */
    @JsonProperty("projectId")
    private String projectId;
    /**
     * 销售项目名称
     */
    @JsonProperty("projectName")
    private String projectName;
    /**
     * 实施公司ID
     */
    @JsonProperty("companyId")
    private String companyId;
    /**
     * 实施公司名称
     */
    @JsonProperty("companyName")
    private String companyName;
    /**
     * 确认金额
     */
    @JsonProperty("confirmAmount")
    private BigDecimal confirmAmount;
    /**
     * 确认收入日期
     */
    @JsonProperty("confirmDate")
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private Date confirmDate;
    /**
     * 终端客户ID
     */
    @JsonProperty("customerId")
    private String customerId;
    /**
     * 终端客户代号
     */
    @JsonProperty("customerCode")
    private String customerCode;
    /**
     * 终端客户名称
     */
    @JsonProperty("customerName")
    private String customerName;
    /**
     * 代理商/业主单位ID
     */
    @JsonProperty("agentId")
    private String agentId;
    /**
     * 代理商/业主单位名称
     */
    @JsonProperty("agentName")
    private String agentName;
    /**
     * 合同编号
     */
    @JsonProperty("contractCode")
    private String contractCode;
    /**
     * 合同名称
     */
    @JsonProperty("contractName")
    private String contractName;
    /**
     * 项目编号
     */
    @JsonProperty("projectCode")
    private String projectCode;
    /**
     * 合同总金额
     */
    @JsonProperty("projectAmount")
    private BigDecimal projectAmount;
    /**
     * 可确认收入
     */
    @JsonProperty("sureIncome")
    private BigDecimal sureIncome;
    /**
     * 已回款金额
     */
    @JsonProperty("receivedAmount")
    private BigDecimal receivedAmount;
    /**
     * 已开票金额
     */
    @JsonProperty("invoiceAmount")
    private BigDecimal invoiceAmount;
    /**
     * 待确认收入
     */
    @JsonProperty("toBeConfirmedIncome")
    private BigDecimal toBeConfirmedIncome;
    /**
     * 累计已确认金额
     */
    @JsonProperty("allConfirmIncome")
    private BigDecimal allConfirmIncome;
    /**
     * 创建日期
     */
    @JsonProperty("creatorTime")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date creatorTime;
    /**
     * 创建人ID
     */
    @JsonProperty("creatorUserId")
    private String creatorUserId;
    /**
     * 创建人名称
     */
    @JsonProperty("creatorUserName")
    private String creatorUserName;
    /**
     * 业务员ID
     */
    @JsonProperty("salerId")
    private String salerId;
    /**
     * 业务员名称
     */
    @JsonProperty("salerName")
    private String salerName;
    /**
     * 申请单摘要
     */
    @JsonProperty("description")
    private String description;
    /**
     * 审核状态
     */
    @JsonProperty("confirmIncomeStatus")
    private String confirmIncomeStatus;


}
