package com.zenrelix.bonus.model.salebonusaudit;

import com.baomidou.mybatisplus.annotation.TableId;
import com.zenrelix.bonus.entity.SaleBonusAuditItemEntity;
import com.zenrelix.contract.entity.RkAttachmentEntity;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * 销售奖金审核表单
 *
 */
@lombok.Data
public class SaleBonusAuditCrForm {
    /**
     * id
     */
    @TableId("id")
    private String id;
    /**
     * 原始销售ID
     */
    @JsonProperty("originalSalerId")
    private String originalSalerId;
    /**
     * 原始销售名称
     */
    @JsonProperty("originalSalerName")
    private String originalSalerName;
    /**
     * 结算销售ID
     */
    @JsonProperty("salerId")
    private String salerId;
    /**
     * 结算销售名称
     */
    @JsonProperty("salerName")
    private String salerName;
    /**
     * 是否是片区经理
     */
    @JsonProperty("isRegionManager")
    private String isRegionManager;
    /**
     * 二级部门树
     */
    @JsonProperty("departmentTree")
    private String departmentTree;
    /**
     * 二级部门树名称
     */
    @JsonProperty("departmentTreeName")
    private String departmentTreeName;
    /**
     * 二级部门ID
     */
    @JsonProperty("department")
    private String department;
    /**
     * 二级部门名称
     */
    @JsonProperty("departmentName")
    private String departmentName;
    /**
     * 一级部门ID
     */
    @JsonProperty("departmentOne")
    private String departmentOne;
    /**
     * 一级部门名称
     */
    @JsonProperty("departmentOneName")
    private String departmentOneName;
    /**
     * 片区ID
     */
    @JsonProperty("regionId")
    private String regionId;
    /**
     * 片区名称
     */
    @JsonProperty("regionName")
    private String regionName;
    /**
     * 上级ID
     */
    @JsonProperty("salerHigherUp")
    private String salerHigherUp;
    /**
     * 上级名称
     */
    @JsonProperty("salerHigherUpName")
    private String salerHigherUpName;
    /**
     * 二级部门经理
     */
    @JsonProperty("departmentManager")
    private String departmentManager;
    /**
     *二级部门经理名称
     */
    @JsonProperty("departmentManagerName")
    private String departmentManagerName;
    /**
     * 合同ID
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
     * 客户ID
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
     * 合同金额不含税
     */
    @JsonProperty("amountExcludingTax")
    private BigDecimal amountExcludingTax;
    /**
     * 应提金额
     */
    @JsonProperty("shallMentionAmount")
    private BigDecimal shallMentionAmount;
    /**
     * 经营毛利
     */
    @JsonProperty("businessAmount")
    private BigDecimal businessAmount;

    /**
     * 合同签署日期
     */
    @JsonProperty("signDate")
    private Date signDate;

    /**
     * 合同类型
     */
    @JsonProperty("contractType")
    private String contractType;
    /**
     * 产品类型
     */
    @JsonProperty("productType")
    private String productType;
    /**
     * 项目ID
     */
    @JsonProperty("projectId")
    private String projectId;

    /**
     *项目编号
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
     * 项目启动时间
     */
    @JsonProperty("projectStartDate")
    private Date projectStartDate;

    /**
     * 项目验收时间
     */
    @JsonProperty("projectAcceptanceTime")
    private Date projectAcceptanceTime;

    /**
     * 合同回款
     */
    @JsonProperty("contractReturnAmount")
    private BigDecimal contractReturnAmount;

    /**
     * 合同回款比例
     */
    @JsonProperty("contractReturnRatio")
    private BigDecimal contractReturnRatio;

    /**
     * 合同回款加强版
     */
    @JsonProperty("contractReturnAmountAdd")
    private BigDecimal contractReturnAmountAdd;

    /**
     * 合同回款比例加强版
     */
    @JsonProperty("contractReturnRatioAdd")
    private BigDecimal contractReturnRatioAdd;

    /**
     * 项目回款
     */
    @JsonProperty("projectReturnAmount")
    private BigDecimal projectReturnAmount;

    /**
     *项目回款比例
     */
    @JsonProperty("projectReturnRatio")
    private BigDecimal projectReturnRatio;

    /**
     * 最近回款时间
     */
    @JsonProperty("latestReturnDate")
    private Long latestReturnDate;

    /**
     * 到账时间
     */
    @JsonProperty("accountDate")
    private Long accountDate;

    /**
     * 总奖金
     */
    @JsonProperty("totalAmount")
    private BigDecimal totalAmount;

    /**
     * 总片区奖金
     */
    @JsonProperty("totalRegionAmount")
    private BigDecimal totalRegionAmount;

    /**
     * 总经营奖金
     */
    @JsonProperty("totalBusinessAmount")
    private BigDecimal totalBusinessAmount;

    /**
     * 总实施奖金
     */
    @JsonProperty("totalImplAmount")
    private BigDecimal totalImplAmount;

    /**
     * 总研发奖金
     */
    @JsonProperty("totalDevAmount")
    private BigDecimal totalDevAmount;

    /**
     * 总售后奖金
     */
    @JsonProperty("totalAfterSalesAmount")
    private BigDecimal totalAfterSalesAmount;

    /**
     * 总售前奖金
     */
    @JsonProperty("totalPreSalesAmount")
    private BigDecimal totalPreSalesAmount;

    /**
     * 当前奖金
     */
    @JsonProperty("currentAmount")
    private BigDecimal currentAmount;

    /**
     * 当前片区奖金
     */
    @JsonProperty("currentRegionAmount")
    private BigDecimal currentRegionAmount;

    /**
     * 当前经营奖金
     */
    @JsonProperty("currentBusinessAmount")
    private BigDecimal currentBusinessAmount;

    /**
     * 当前实施奖金
     */
    @JsonProperty("currentImplAmount")
    private BigDecimal currentImplAmount;

    /**
     * 当前研发奖金
     */
    @JsonProperty("currentDevAmount")
    private BigDecimal currentDevAmount;

    /**
     * 当前售后奖金
     */
    @JsonProperty("currentAfterSalesAmount")
    private BigDecimal currentAfterSalesAmount;

    /**
     * 当前售前奖金
     */
    @JsonProperty("currentPreSalesAmount")
    private BigDecimal currentPreSalesAmount;

    /**
     * 应发奖金
     */
    @JsonProperty("payableAmount")
    private BigDecimal payableAmount;

    /**
     * 应发片区奖金
     */
    @JsonProperty("payableRegionAmount")
    private BigDecimal payableRegionAmount;

    /**
     * 应发经营奖金
     */
    @JsonProperty("payableBusinessAmount")
    private BigDecimal payableBusinessAmount;

    /**
     * 应发实施奖金
     */
    @JsonProperty("payableImplAmount")
    private BigDecimal payableImplAmount;

    /**
     * 应发研发奖金
     */
    @JsonProperty("payableDevAmount")
    private BigDecimal payableDevAmount;

    /**
     * 应发售后奖金
     */
    @JsonProperty("payableAfterSalesAmount")
    private BigDecimal payableAfterSalesAmount;

    /**
     * 应发售前奖金
     */
    @JsonProperty("payablePreSalesAmount")
    private BigDecimal payablePreSalesAmount;

    /**
     * 调整后奖金
     */
    @JsonProperty("adjustAmount")
    private BigDecimal adjustAmount;

    /**
     * 调整后片区奖金
     */
    @JsonProperty("adjustRegionAmount")
    private BigDecimal adjustRegionAmount;

    /**
     * 调整后经营奖金
     */
    @JsonProperty("adjustBusinessAmount")
    private BigDecimal adjustBusinessAmount;

    /**
     * 调整后实施奖金
     */
    @JsonProperty("adjustImplAmount")
    private BigDecimal adjustImplAmount;

    /**
     * 调整后研发奖金
     */
    @JsonProperty("adjustDevAmount")
    private BigDecimal adjustDevAmount;

    /**
     * 调整后售后奖金
     */
    @JsonProperty("adjustAfterSalesAmount")
    private BigDecimal adjustAfterSalesAmount;

    /**
     * 调整后售前奖金
     */
    @JsonProperty("adjustPreSalesAmount")
    private BigDecimal adjustPreSalesAmount;

    /**
     * 实发奖金
     */
    @JsonProperty("actualAmount")
    private BigDecimal actualAmount;

    /**
     * 实发片区奖金
     */
    @JsonProperty("actualRegionAmount")
    private BigDecimal actualRegionAmount;

    /**
     * 实发经营奖金
     */
    @JsonProperty("actualBusinessAmount")
    private BigDecimal actualBusinessAmount;

    /**
     * 实发实施奖金
     */
    @JsonProperty("actualImplAmount")
    private BigDecimal actualImplAmount;

    /**
     * 实发研发奖金
     */
    @JsonProperty("actualDevAmount")
    private BigDecimal actualDevAmount;

    /**
     * 实发售后奖金
     */
    @JsonProperty("actualAfterSalesAmount")
    private BigDecimal actualAfterSalesAmount;

    /**
     * 实发售前奖金
     */
    @JsonProperty("actualPreSalesAmount")
    private BigDecimal actualPreSalesAmount;

    /**
     * 已发奖金
     */
    @JsonProperty("paidAmount")
    private BigDecimal paidAmount;

    /**
     * 已发片区奖金
     */
    @JsonProperty("paidRegionAmount")
    private BigDecimal paidRegionAmount;

    /**
     * 已发经营奖金
     */
    @JsonProperty("paidBusinessAmount")
    private BigDecimal paidBusinessAmount;

    /**
     * 已发实施奖金
     */
    @JsonProperty("paidImplAmount")
    private BigDecimal paidImplAmount;

    /**
     * 已发研发奖金
     */
    @JsonProperty("paidDevAmount")
    private BigDecimal paidDevAmount;

    /**
     * 已发售后奖金
     */
    @JsonProperty("paidAfterSalesAmount")
    private BigDecimal paidAfterSalesAmount;

    /**
     * 已发售前奖金
     */
    @JsonProperty("paidPreSalesAmount")
    private BigDecimal paidPreSalesAmount;

    /**
     * 待发奖金
     */
    @JsonProperty("pendingAmount")
    private BigDecimal pendingAmount;

    /**
     * 待发片区奖金
     */
    @JsonProperty("pendingRegionAmount")
    private BigDecimal pendingRegionAmount;

    /**
     * 待发经营奖金
     */
    @JsonProperty("pendingBusinessAmount")
    private BigDecimal pendingBusinessAmount;

    /**
     * 待发实施奖金
     */
    @JsonProperty("pendingImplAmount")
    private BigDecimal pendingImplAmount;

    /**
     * 待发研发奖金
     */
    @JsonProperty("pendingDevAmount")
    private BigDecimal pendingDevAmount;

    /**
     * 待发售后奖金
     */
    @JsonProperty("pendingAfterSalesAmount")
    private BigDecimal pendingAfterSalesAmount;

    /**
     * 待发售前奖金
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
     * 流程ID
     */
    @JsonProperty("flowId")
    private String flowId;

    /**
     * 流程状态
     */
    @JsonProperty("flowStatus")
    private Integer flowStatus;

    /**
     * 奖金批次Id
     */
    @JsonProperty("bonusBatchId")
    private String bonusBatchId;

    /**
     * 业务单元
     */
    @JsonProperty("companyId")
    private String companyId;

    /**
     * 有效合同金额
     */
    @JsonProperty("validContractAmount")
    private BigDecimal validContractAmount;

    /**
     * 第三方费用
     */
    @JsonProperty("thirdAmount")
    private BigDecimal thirdAmount;

    /**
     * 合同利润率
     */
    @JsonProperty("contractProfitRate")
    private BigDecimal contractProfitRate;

    /**
     * 奖金审核子项
     */
    @JsonProperty("bonusAuditItemList")
    List<SaleBonusAuditItemEntity> bonusAuditItemList;

    /**
     * 奖金人员列表
     */
    @JsonProperty("bonusUserList")
    List<SaleBonusAuditItemEntity> bonusUserList;

    /**
     * 附件列表
     */
    @JsonProperty("attachmentList")
    private List<RkAttachmentEntity> attachmentList;
}
