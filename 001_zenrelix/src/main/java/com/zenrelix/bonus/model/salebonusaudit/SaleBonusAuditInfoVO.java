/*
 * Carries one sales bonus audit record as a flat view object with no logic of its own. It holds
 * the sales owner and their department chain, the contract, customer and project facts, and the
 * payment-return figures. It then holds seven groups of bonus amounts: cumulative, current,
 * payable, adjustment, actual, paid and pending. Each group is split the same way into an overall
 * total, region management fee, business unit, implementation, development, after-sales and
 * pre-sales parts. Workflow fields and three nested lists complete the record. Lombok generates
 * the accessors, and Jackson maps each field to the JSON key named in its annotation.
 */
package com.zenrelix.bonus.model.salebonusaudit;

import com.baomidou.mybatisplus.annotation.TableId;
import com.zenrelix.bonus.model.salebonusaudititem.SaleBonusAuditItemModel;
import com.zenrelix.contract.entity.RkAttachmentEntity;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

@Data
public class SaleBonusAuditInfoVO {
    /**
     * 主键id
     */
    @TableId("id")
    private String id;

    /**
     * 原销售负责人id
     */
    @JsonProperty("originalSalerId")
    private String originalSalerId;

    /**
     * 原销售负责人名称
     */
    @JsonProperty("originalSalerName")
    private String originalSalerName;

    /**
     * 销售负责人id
     */
    @JsonProperty("salerId")
    private String salerId;

    /**
     * 销售负责人名称
     */
    @JsonProperty("salerName")
    private String salerName;

    /**
     * 是否事业部负责人
     */
    @JsonProperty("isRegionManager")
    private String isRegionManager;

    /**
     * 部门树
     */
    @JsonProperty("departmentTree")
    private String departmentTree;

    /**
     * 部门树名称
     */
    @JsonProperty("departmentTreeName")
    private String departmentTreeName;

    /**
     * 部门
     */
    @JsonProperty("department")
    private String department;

    /**
     * 部门名称
     */
    @JsonProperty("departmentName")
    private String departmentName;

    /**
     * 部门一级
     */
    @JsonProperty("departmentOne")
    private String departmentOne;

    /**
     * 部门一级名称
     */
    @JsonProperty("departmentOneName")
    private String departmentOneName;

    /**
     * 事业部id
     */
    @JsonProperty("regionId")
    private String regionId;

    /**
     * 事业部名称
     */
    @JsonProperty("regionName")
    private String regionName;

    /**
     * 上级销售负责人id
     */
    @JsonProperty("salerHigherUp")
    private String salerHigherUp;

    /**
     * 上级销售负责人名称
     */
    @JsonProperty("salerHigherUpName")
    private String salerHigherUpName;

    /**
     * 部门经理
     */
    @JsonProperty("departmentManager")
    private String departmentManager;

    /**
     * 部门经理名称
     */
    @JsonProperty("departmentManagerName")
    private String departmentManagerName;

    /**
     * 合同id
     */
    @JsonProperty("contractId")
    private String contractId;

    /**
     * 合同编号
     */
    @JsonProperty("contractNo")
    private String contractNo;

    /**
     * 合同名称
     */
    @JsonProperty("contractName")
    private String contractName;

    /**
     * 代理订单
     */
    @JsonProperty("isAgent")
    private Integer isAgent;

    /**
     * 代理商id
     */
    @JsonProperty("agentId")
    private String agentId;

    /**
     * 代理名称
     */
    @JsonProperty("agentName")
    private String agentName;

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
     * 客户等级
     */
    @JsonProperty("customerGrade")
    private String customerGrade;

    /**
     * 合同金额
     */
    @JsonProperty("contractAmount")
    private BigDecimal contractAmount;

    /**
     * 不含税金额
     */
    @JsonProperty("amountExcludingTax")
    private BigDecimal amountExcludingTax;

    /**
     * 应提金额
     */
    @JsonProperty("shallMentionAmount")
    private BigDecimal shallMentionAmount;

    /**
     * 事业部金额
     */
    @JsonProperty("businessAmount")
    private BigDecimal businessAmount;

    /**
     * 签订时间
     */
    @JsonProperty("signDate")
    private Date signDate;

    /**
     * 合同类型
     */
    @JsonProperty("contractType")
    private String contractType;

    /**
     * 合同类型名称
     */
    @JsonProperty("contractTypeName")
    private String contractTypeName;

    /**
     * 产品类型
     */
    @JsonProperty("productType")
    private String productType;

    /**
     * 产品类型名称
     */
    @JsonProperty("productTypeName")
    private String productTypeName;

    /**
     * 项目id
     */
    @JsonProperty("projectId")
    private String projectId;

    /**
     * 项目编号
     */
    @JsonProperty("projectNo")
    private String projectNo;

    /**
     * 项目名称
     */
    @JsonProperty("projectName")
    private String projectName;

    /**
     * 项目金额
     */
    @JsonProperty("projectAmount")
    private BigDecimal projectAmount;

    /**
     * 项目启动日期
     */
    @JsonProperty("projectStartDate")
    private Date projectStartDate;

    /**
     * 项目验收时间
     */
    @JsonProperty("projectAcceptanceTime")
    private Date projectAcceptanceTime;

    /**
     * 回款金额(合同回款)
     */
    @JsonProperty("contractReturnAmount")
    private BigDecimal contractReturnAmount;

    /**
     * 回款比例(合同回款)
     */
    @JsonProperty("contractReturnRatio")
    private BigDecimal contractReturnRatio;

    /**
     * 回款金额(合同回款)
     */
    @JsonProperty("contractReturnAmountAdd")
    private BigDecimal contractReturnAmountAdd;

    /**
     * 回款比例(合同回款)
     */
    @JsonProperty("contractReturnRatioAdd")
    private BigDecimal contractReturnRatioAdd;

    /**
     * 回款金额(项目回款)
     */
    @JsonProperty("projectReturnAmount")
    private BigDecimal projectReturnAmount;

    /**
     * 回款比例(项目回款)
     */
    @JsonProperty("projectReturnRatio")
    private BigDecimal projectReturnRatio;

    /**
     * 最后回款时间
     */
    @JsonProperty("latestReturnDate")
    private Long latestReturnDate;

    /**
     * 入账时间
     */
    @JsonProperty("accountDate")
    private Long accountDate;

    /**
     * 累计提成金额
     */
    @JsonProperty("totalAmount")
    private BigDecimal totalAmount;

    /**
     * 累计事业部管理费
     */
    @JsonProperty("totalRegionAmount")
    private BigDecimal totalRegionAmount;

    /**
     * 累计事业部金额
     */
    @JsonProperty("totalBusinessAmount")
    private BigDecimal totalBusinessAmount;

    /**
     * 累计实施提成
     */
    @JsonProperty("totalImplAmount")
    private BigDecimal totalImplAmount;

    /**
     * 累计开发提成
     */
    @JsonProperty("totalDevAmount")
    private BigDecimal totalDevAmount;

    /**
     * 累计售后提成
     */
    @JsonProperty("totalAfterSalesAmount")
    private BigDecimal totalAfterSalesAmount;

    /**
     * 累计售前提成
     */
    @JsonProperty("totalPreSalesAmount")
    private BigDecimal totalPreSalesAmount;

    /**
     * 当前提成
     */
    @JsonProperty("currentAmount")
    private BigDecimal currentAmount;

    /**
     * 当前事业部管理费
     */
    @JsonProperty("currentRegionAmount")
    private BigDecimal currentRegionAmount;

    /**
     * 当前事业部金额
     */
    @JsonProperty("currentBusinessAmount")
    private BigDecimal currentBusinessAmount;

    /**
     * 当前实施提成
     */
    @JsonProperty("currentImplAmount")
    private BigDecimal currentImplAmount;

    /**
     * 当前开发提成
     */
    @JsonProperty("currentDevAmount")
    private BigDecimal currentDevAmount;

    /**
     * 当前售后提成
     */
    @JsonProperty("currentAfterSalesAmount")
    private BigDecimal currentAfterSalesAmount;

    /**
     * 当前售前提成
     */
    @JsonProperty("currentPreSalesAmount")
    private BigDecimal currentPreSalesAmount;

    /**
     * 应付金额
     */
    @JsonProperty("payableAmount")
    private BigDecimal payableAmount;

    /**
     * 应付事业部管理费
     */
    @JsonProperty("payableRegionAmount")
    private BigDecimal payableRegionAmount;

    /**
     * 应付事业部金额
     */
    @JsonProperty("payableBusinessAmount")
    private BigDecimal payableBusinessAmount;

    /**
     * 应付实施提成
     */
    @JsonProperty("payableImplAmount")
    private BigDecimal payableImplAmount;

    /**
     * 应付开发提成
     */
    @JsonProperty("payableDevAmount")
    private BigDecimal payableDevAmount;

    /**
     * 应付售后提成
     */
    @JsonProperty("payableAfterSalesAmount")
    private BigDecimal payableAfterSalesAmount;

    /**
     * 应付售前提成
     */
    @JsonProperty("payablePreSalesAmount")
    private BigDecimal payablePreSalesAmount;

    /**
     * 调整金额
     */
    @JsonProperty("adjustAmount")
    private BigDecimal adjustAmount;

    /**
     * 调整金额(事业部管理费)
     */
    @JsonProperty("adjustRegionAmount")
    private BigDecimal adjustRegionAmount;

    /**
     * 调整金额(事业部)
     */
    @JsonProperty("adjustBusinessAmount")
    private BigDecimal adjustBusinessAmount;

    /**
     * 调整金额(实施)
     */
    @JsonProperty("adjustImplAmount")
    private BigDecimal adjustImplAmount;

    /**
     * 调整金额(开发)
     */
    @JsonProperty("adjustDevAmount")
    private BigDecimal adjustDevAmount;

    /**
     * 调整金额(售后)
     */
    @JsonProperty("adjustAfterSalesAmount")
    private BigDecimal adjustAfterSalesAmount;

    /**
     * 调整金额(售前)
     */
    @JsonProperty("adjustPreSalesAmount")
    private BigDecimal adjustPreSalesAmount;

    /**
     * 实际金额
     */
    @JsonProperty("actualAmount")
    private BigDecimal actualAmount;

    /**
     * 实际事业部管理费
     */
    @JsonProperty("actualRegionAmount")
    private BigDecimal actualRegionAmount;

    /**
     * 实际事业部金额
     */
    @JsonProperty("actualBusinessAmount")
    private BigDecimal actualBusinessAmount;

    /**
     * 实际实施提成
     */
    @JsonProperty("actualImplAmount")
    private BigDecimal actualImplAmount;

    /**
     * 实际开发提成
     */
    @JsonProperty("actualDevAmount")
    private BigDecimal actualDevAmount;

    /**
     * 实际售后提成
     */
    @JsonProperty("actualAfterSalesAmount")
    private BigDecimal actualAfterSalesAmount;

    /**
     * 实际售前提成
     */
    @JsonProperty("actualPreSalesAmount")
    private BigDecimal actualPreSalesAmount;

    /**
     * 已付金额
     */
    @JsonProperty("paidAmount")
    private BigDecimal paidAmount;

    /**
     * 已付事业部管理费
     */
    @JsonProperty("paidRegionAmount")
    private BigDecimal paidRegionAmount;

    /**
     * 已付事业部金额
     */
    @JsonProperty("paidBusinessAmount")
    private BigDecimal paidBusinessAmount;

    /**
     * 已付实施提成
     */
    @JsonProperty("paidImplAmount")
    private BigDecimal paidImplAmount;

    /**
     * 已付开发提成
     */
    @JsonProperty("paidDevAmount")
    private BigDecimal paidDevAmount;

    /**
     * 已付售后提成
     */
    @JsonProperty("paidAfterSalesAmount")
    private BigDecimal paidAfterSalesAmount;

    /**
     * 已付售前提成
     */
    @JsonProperty("paidPreSalesAmount")
    private BigDecimal paidPreSalesAmount;

    /**
     * 待发金额
     */
    @JsonProperty("pendingAmount")
    private BigDecimal pendingAmount;

    /**
     * 待发事业部管理费
     */
    @JsonProperty("pendingRegionAmount")
    private BigDecimal pendingRegionAmount;

    /**
     * 待发事业部金额
     */
    @JsonProperty("pendingBusinessAmount")
    private BigDecimal pendingBusinessAmount;

    /**
     * 待发实施提成
     */
    @JsonProperty("pendingImplAmount")
    private BigDecimal pendingImplAmount;

    /**
     * 待发开发提成
     */
    @JsonProperty("pendingDevAmount")
    private BigDecimal pendingDevAmount;

    /**
     * 待发售后提成
     */
    @JsonProperty("pendingAfterSalesAmount")
    private BigDecimal pendingAfterSalesAmount;

    /**
     * 待发售前提成
     */
    @JsonProperty("pendingPreSalesAmount")
    private BigDecimal pendingPreSalesAmount;

    /**
     * 说明
     */
    @JsonProperty("description")
    private String description;

    /**
     * 状态
     */
    @JsonProperty("status")
    private String status;

    /**
     * 流程id
     */
    @JsonProperty("flowId")
    private String flowId;

    /**
     * 流程状态
     */
    @JsonProperty("flowStatus")
    private Integer flowStatus;

    /**
     * 提成批次id
     */
    @JsonProperty("bonusBatchId")
    private String bonusBatchId;

    /**
     * 公司id
     */
    @JsonProperty("companyId")
    private String companyId;

    /**
     * 合同总金额
     */
    @JsonProperty("validContractAmount")
    private BigDecimal validContractAmount;

    /**
     * 三级商销额
     */
    @JsonProperty("thirdAmount")
    private BigDecimal thirdAmount;

    /**
     * 合同利润
     */
    @JsonProperty("contractProfit")
    private BigDecimal contractProfit;

    /**
     * 合同利润率
     */
    @JsonProperty("contractProfitRate")
    private BigDecimal contractProfitRate;

    /**
     * 计算过程
     */
    @JsonProperty("calcProcess")
    private String calcProcess;

    /**
     * Has no Chinese description like the fields above it. It is stored as a free-form string, so
     * nothing in this class limits its values, and any code that branches on it must agree on the
     * exact text written by whoever fills the record.
     */
    @JsonProperty("projectIncomeType")
    private String projectIncomeType;

    /**
     * Is held as a String, unlike the BigDecimal ratio and amount fields earlier in the class. Any
     * calculation must therefore parse it first and handle a null or non-numeric value itself,
     * because this class performs no conversion or validation.
     */
    @JsonProperty("projectTaxRate")
    private String projectTaxRate;

    /**
     * Is another unconstrained string. Like every other field here, it stays null unless a caller
     * or Jackson sets it, and Jackson then writes it under the "projectState" key.
     */
    @JsonProperty("projectState")
    private String projectState;

    /**
     * Has no access modifier, so it is package-private, unlike the private fields above. Lombok
     * still generates getBonusAuditItemList and setBonusAuditItemList for it, and Jackson reads
     * and writes it through those. Other classes in this package can also touch the field
     * directly. There is no initializer, so the list is null rather than empty until it is set.
     */
    @JsonProperty("bonusAuditItemList")
    List<SaleBonusAuditItemModel> bonusAuditItemList;

    /**
     * Uses the same element type, SaleBonusAuditItemModel, as bonusAuditItemList, and the class
     * itself does nothing to separate the two lists. Which entries go into which list is decided
     * by the code that builds this object, so keep both writers consistent when changing either.
     * Like the list above, it is package-private and starts as null.
     */
    @JsonProperty("bonusUserList")
    List<SaleBonusAuditItemModel> bonusUserList;

    /**
     * Reuses the contract module's RkAttachmentEntity type directly instead of a view-specific
     * type. Whatever properties that entity exposes through Jackson are therefore serialized here
     * as nested objects. A change to that entity changes this object's JSON output too.
     */
    @JsonProperty("attachmentList")
    private List<RkAttachmentEntity> attachmentList;

    /**
     * Is a plain String, so Jackson writes its content as one quoted JSON string value, not as a
     * nested object or array, even when the text itself is JSON. A client must parse it a second
     * time to use its contents.
     */
    @JsonProperty("returnAmountJson")
    private String returnAmountJson;

    /**
     * ReturnAmountDTO is referenced without an import, so it resolves from this same package.
     * Nothing in this class keeps this list in step with returnAmountJson: setting one leaves the
     * other unchanged, so code that fills either must keep them aligned if both are sent. The
     * field is package-private and starts as null.
     */
    @JsonProperty("returnAmountList")
    List<ReturnAmountDTO> returnAmountList;

}
