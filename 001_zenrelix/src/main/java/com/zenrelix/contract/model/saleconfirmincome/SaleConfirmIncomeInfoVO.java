/*
 * Carries one sale income confirmation for display or transfer, with no logic of its own. It
 * gathers several kinds of data in one flat object: the confirmation itself (amount, date,
 * reason), the contract or non-contract it belongs to and its project, and customer, contract and
 * project details. It also holds income totals, acceptance details, tax rate, planned effort and
 * cost, attachment lists and sales and agent references. Most fields are pinned to a fixed JSON
 * key by @JsonProperty, so renaming those Java fields does not change the serialized form. Several
 * codes are paired with a separate display name field. Dates are held as Long values rather than
 * date types.
 */
package com.zenrelix.contract.model.saleconfirmincome;

import com.zenrelix.contract.entity.RkAttachmentEntity;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.math.BigDecimal;
import java.util.List;

@Data
public class SaleConfirmIncomeInfoVO {

    /**
     * id
     */
    @JsonProperty("id")
    private String id;

    /**
     * 归属合同
     */
    @JsonProperty("contractId")
    private String contractId;

    /**
     * 归属非合同
     */
    @JsonProperty("noContractId")
    private String noContractId;

    /**
     * 归属项目ID
     */
    @JsonProperty("projectId")
    private String projectId;

    /**
     * 归属项目
     */
    @JsonProperty("projectName")
    private String projectName;


    /**
     * 确认金额
     */
    @JsonProperty("confirmAmount")
    private BigDecimal confirmAmount;


    /**
     * 确认日期
     */
    @JsonProperty("confirmDate")
    private Long confirmDate;

    /**
     * 事由说明
     */
    @JsonProperty("description")
    private String description;


    /**
     * 客户ID
     */
    @JsonProperty("customerId")
    private String customerId;

    /**
     * 客户
     */
    @JsonProperty("customerName")
    private String customerName;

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
     * 合同类别
     */
    @JsonProperty("contractType")
    private String contractType;

    /**
     * 合同类别
     */
    @JsonProperty("contractTypeName")
    private String contractTypeName;

    /**
     * 合同状态
     */
    @JsonProperty("contractStatus")
    private String contractStatus;

    /**
     * 合同状态
     */
    @JsonProperty("contractStatusName")
    private String contractStatusName;

    /**
     * 项目编号
     */
    @JsonProperty("projectCode")
    private String projectCode;

    /**
     * 项目状态
     */
    @JsonProperty("projectStatus")
    private String projectStatus;

    /**
     * 项目状态
     */
    @JsonProperty("projectStatusName")
    private String projectStatusName;

    /**
     * 项目金额
     */
    @JsonProperty("projectAmount")
    private BigDecimal projectAmount;

    /**
     * 可确认收入
     */
    @JsonProperty("sureIncome")
    private BigDecimal sureIncome;

    /**
     * 已收款
     */
    @JsonProperty("receivedAmount")
    private BigDecimal receivedAmount;

    /**
     * 已开票
     */
    @JsonProperty("invoiceAmount")
    private BigDecimal invoiceAmount;

    /**
     * 待确认
     */
    @JsonProperty("toBeConfirmedIncome")
    private BigDecimal toBeConfirmedIncome;

    /**
     * 已确认
     */
    @JsonProperty("allConfirmIncome")
    private BigDecimal allConfirmIncome;
    /**
     * 验收日期
     */
    @JsonProperty("acceptanceTime")
    private Long acceptanceTime;

    /**
     * 验收责任人
     */
    @JsonProperty("acceptedUser")
    private String acceptedUser;

    /**
     * 验收责任人
     */
    @JsonProperty("acceptedUserName")
    private String acceptedUserName;

    /**
     * 验收责任部门
     */
    @JsonProperty("acceptedDept")
    private String acceptedDept;

    /**
     * 验收责任部门
     */
    @JsonProperty("acceptedDeptName")
    private String acceptedDeptName;


    /**
     * 是否归档
     */
    @JsonProperty("acceptIsArchived")
    private Integer acceptIsArchived;


    /**
     * 税率
     */
    @JsonProperty("taxRate")
    private String taxRate;

    /**
     * Display name paired with the taxRate code, as other codes here are paired with a Name field;
     * the two are independent values and nothing in this class keeps them consistent.
     */
    @JsonProperty("taxRateName")
    private String taxRateName;

    /**
     * 计划人天
     */
    @JsonProperty("projectWorkDay")
    private BigDecimal projectWorkDay;

    /**
     * 计划工时
     */
    @JsonProperty("projectWorkHour")
    private BigDecimal projectWorkHour;

    /**
     * 预算成本
     */
    @JsonProperty("projectCost")
    private BigDecimal projectCost;


    //附件
    @JsonProperty("acceptAttachmentList")
    private List<RkAttachmentEntity> acceptAttachmentList;
    /**
     * Contract attachments are held apart from the acceptance attachments above; no default is
     * assigned, so either list stays null until a caller sets it.
     */
    @JsonProperty("contractAttachmentList")
    private List<RkAttachmentEntity> contractAttachmentList;

    //代理商
    private String agentId;
    private String agentName;

    /**
     * 销售id
     */
    @JsonProperty("salerId")
    private String salerId;

}
