/*
 * Holds one repayment plan for a contract as a flat data form that Jackson reads from and writes
 * to JSON, with Lombok's @Data generating the getters, setters, equals, hashCode and toString.
 * Nearly every field names its JSON key through @JsonProperty; projectList has none, so Jackson
 * uses its default property name, and it nests RkContractProjectPlanCrForm entries. Money values
 * are mixed: some are Strings and some are BigDecimal, so callers must convert between them. Most
 * dates are plain Long values. latestPaymentDate is a Date, written as yyyy-MM-dd in GMT+8 and
 * parsed back the same way. The class holds data only and does no checks.
 */
package com.zenrelix.contract.model.rkcontractreturnplan;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * 合同回款计划
 */
@Data
public class RkContractReturnPlanCrForm {
    /**
     * Key of the plan record itself, kept apart from contractId and paymentId. Like the other
     * String fields, it is taken as given, with no format or null check here.
     */
    @JsonProperty("id")
    private String id;
    /**
     * 合同ID
     */
    @JsonProperty("contractId")
    private String contractId;
    /**
     * 合同名称
     */
    @JsonProperty("contractName")
    private String contractName;
    /**
     * 合同编号
     */
    @JsonProperty("contractCode")
    private String contractCode;
    /**
     * 业务负责人
     */
    @JsonProperty("agentId")
    private String agentId;
    /**
     * 合同占比
     */
    @JsonProperty("paymentRatio")
    private BigDecimal paymentRatio;
    /**
     * 合同金额
     */
    @JsonProperty("contractAmount")
    private String contractAmount;
    /**
     * 客户名称
     */
    @JsonProperty("customerName")
    private String customerName;
    /**
     * 回款日期
     */
    @JsonProperty("dueDate")
    private Long dueDate;
    /**
     * 回款方式
     */
    @JsonProperty("paymentType")
    private String paymentType;
    /**
     * 回款方式名称
     */
    @JsonProperty("paymentTypeDesc")
    private String paymentTypeDesc;
    /**
     * 回款方式编码
     */
    @JsonProperty("paymentTypeEnCode")
    private String paymentTypeEnCode;
    /**
     * 计划金额
     */
    @JsonProperty("receivableAmount")
    private String receivableAmount;
    /**
     * 验收日期
     */
    @JsonProperty("acceptanceDate")
    private Long acceptanceDate;
    /**
     * 发票申请日期
     */
    @JsonProperty("sendDate")
    private Long sendDate;
    /**
     * 申请开票金额
     */
    @JsonProperty("sendAmount")
    private String sendAmount;
    /**
     * 所属公司
     */
    @JsonProperty("companyId")
    private String companyId;
    /**
     * 回款截至日期
     */
    @JsonProperty("returnDeadline")
    private Long returnDeadline;
    /**
     * 回款沟通进度
     */
    @JsonProperty("communicationProgress")
    private String communicationProgress;
    /**
     * 非回款原因
     */
    @JsonProperty("notReturnReason")
    private String notReturnReason;
    /**
     * 非回款类型
     */
    @JsonProperty("notReturnType")
    private String notReturnType;
    /**
     * 非回款类型名称
     */
    @JsonProperty("notReturnTypeDesc")
    private String notReturnTypeDesc;
    /**
     * 预计回款日期
     */
    @JsonProperty("expectedDate")
    private Long expectedDate;
    /**
     * 回款比例
     */
    @JsonProperty("returnRate")
    private String returnRate;
    /**
     * 回款状态
     */
    @JsonProperty("returnState")
    private Integer returnState;
    /**
     * 计划回款金额
     */
    @JsonProperty("returnAmount")
    private BigDecimal returnAmount;
    /**
     * 回款描述
     */
    @JsonProperty("description")
    private String description;
    /**
     * Plan number as text, separate from planCode further down. The checkAmount field that follows
     * starts as the string "0", so a payload that omits it reads as "0" rather than null. An
     * explicit JSON null still overwrites that default through the generated setter.
     */
    @JsonProperty("planNum")
    private String planNum;
    /**
     * 已回款和审核中总回款金额
     */
    @JsonProperty("checkAmount")
    private String checkAmount = "0" ;

    /**
     * 逾期天数
     */
    @JsonProperty("overdueDays")
    private Long overdueDays;
    /**
     * 回款计划关联id
     */
    @JsonProperty("paymentId")
    private String paymentId;
    /**
     * 项目id
     */
    @JsonProperty("projectId")
    private String projectId;
    /**
     * 项目名称
     */
    @JsonProperty("projectName")
    private String projectName;
    /**
     * 项目编号
     */
    @JsonProperty("projectCode")
    private String projectCode;
    /**
     * 回款类型
     */
    @JsonProperty("returnType")
    private Integer returnType;
    /**
     * 项目阶段
     */
    private List<RkContractProjectPlanCrForm> projectList;
    /**
     * 实际回款日期
     */
    @JsonProperty("actualDueDate")
    private Long actualDueDate;
    /**
     * 付款条件
     */
    @JsonProperty("paymentCondition")
    private String paymentCondition;
    /**
     * 最新一笔回款日期
     */
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    @JsonProperty("latestPaymentDate")
    private Date latestPaymentDate;
    /**
     * 回款计划编号
     */
    @JsonProperty("planCode")
    private String planCode;
    /**
     * 欠款金额
     */
    @JsonProperty("arrearsAmount")
    private BigDecimal arrearsAmount;

    /**
     * 沟通记录
     */
    @JsonProperty("connectRecords")
    private String connectRecords;

    /**
     * 责任类型
     */
    @JsonProperty("connectType")
    private Integer connectType;

    /**
     * 是否需要实施协助
     */
    @JsonProperty("isImplementHelp")
    private String isImplementHelp;
}
