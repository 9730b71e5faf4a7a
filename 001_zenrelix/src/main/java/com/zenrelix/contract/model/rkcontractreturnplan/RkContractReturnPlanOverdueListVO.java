package com.zenrelix.contract.model.rkcontractreturnplan;

import com.baomidou.mybatisplus.annotation.TableField;
import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 回款逾期表
 */
@Data
public class RkContractReturnPlanOverdueListVO {

    /**
     * id
     */
    @JsonProperty("id")
    private String id;

    /**
     * 签订日期
     */
    @JsonProperty("signDate")
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private Date signDate;

    /**
     * 部门
     */
    @JsonProperty("department")
    private String department;

    /**
     * 合同名称
     */
    @JsonProperty("contractName")
    private String contractName;

    /**
     * 状态
     */
    @JsonProperty("enableMark")
    private String enableMark;

    /**
     * 状态说明
     */
    @JsonProperty("enableMarkDesc")
    private String enableMarkDesc;

    /**
     * 代理商id
     */
    @JsonProperty("agentId")
    private String agentId;

    /**
     * 部门分支名称
     */
    @JsonProperty("departmentTreeName")
    private String departmentTreeName;

    /**
     * 合同类型
     */
    @TableField(value = "CONTRACT_TYPE")
    private String contractType;

    /**
     * 销售人员
     */
    @JsonProperty("salerId")
    private String salerId;

    /**
     * 客户id
     */
    @JsonProperty("customerId")
    private String customerId;

    /**
     * 客户名称
     */
    @JsonProperty("customerName")
    private String customerName;

    /**
     * 合同编码
     */
    @JsonProperty("contractCode")
    private String contractCode;

    /**
     * 合同金额
     */
    @JsonProperty("contractAmount")
    private String contractAmount;

    /**
     * 付款描述
     */
    @JsonProperty("paymentDescription")
    private String paymentDescription;

    /**
     * 应回款比例
     */
    @JsonProperty("returnRatio")
    private String returnRatio;

    /**
     * 应回款额
     */
    @JsonProperty("returnAmount")
    private String returnAmount;

    /**
     * 实发金额
     */
    @JsonProperty("actSendAmount")
    private String actSendAmount;

    /**
     * 最近回款时间
     */
    @JsonProperty("lastSendTime")
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private Date lastSendTime;

    /**
     * 成功开票额
     */
    @JsonProperty("invoiceAmount")
    private BigDecimal invoiceAmount;

    /**
     * 预收款项
     */
    @JsonProperty("advanceChargeAmount")
    private BigDecimal advanceChargeAmount;

    /**
     * 逾期预收款项天数
     */
    @JsonProperty("advanceChargeOverdue")
    private Long advanceChargeOverdue;

    /**
     * 预计付款到账
     */
    @JsonProperty("paymentArrivalAmount")
    private BigDecimal paymentArrivalAmount;

    /**
     * 逾期预计付款到账天数
     */
    @JsonProperty("paymentArrivalOverdue")
    private Long paymentArrivalOverdue;

    /**
     * 预计保证金款项
     */
    @JsonProperty("retentionMoneyAmount")
    private BigDecimal retentionMoneyAmount;

    /**
     * 逾期预计保证金款项天数
     */
    @JsonProperty("retentionMoneyOverdue")
    private Long retentionMoneyOverdue;

    /**
     * 验收款项
     */
    @JsonProperty("acceptancePaymentAmount")
    private BigDecimal acceptancePaymentAmount;

    /**
     * 逾期验收款项天数
     */
    @JsonProperty("acceptancePaymentOverdue")
    private Long acceptancePaymentOverdue;

    /**
     * 欠款
     */
    @JsonProperty("arrearsAmount")
    private BigDecimal arrearsAmount;

    /**
     * 本月应回款
     */
    @JsonProperty("nowMonthReturnAmount")
    private BigDecimal nowMonthReturnAmount;

    /**
     * 逾期时间
     */
    @JsonProperty("dueDate")
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private Date dueDate;

    /**
     * 沟通进展
     */
    @JsonProperty("communicationProgress")
    private String communicationProgress;

    /**
     * 未回款原因
     */
    @JsonProperty("notReturnReason")
    private String notReturnReason;

    /**
     * 未回款类型
     */
    @JsonProperty("notReturnType")
    private String notReturnType;

    /**
     * 公司id
     */
    @JsonProperty("companyId")
    private String companyId;

    /**
     * 公司名称
     */
    @JsonProperty("companyName")
    private String companyName;

    /**
     * 验收时间
     */
    @JsonProperty("acceptanceTime")
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private Date acceptanceTime;


}
