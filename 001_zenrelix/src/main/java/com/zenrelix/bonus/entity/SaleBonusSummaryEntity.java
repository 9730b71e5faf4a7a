package com.zenrelix.bonus.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

/**
 *
 * 销售奖金汇总实体类
 */
@Data
@TableName("SALE_BONUS_SUMMARY")
public class SaleBonusSummaryEntity {
    /**
     * 主键
     */
    @TableId("ID")
    private String id;
    /**
     * 原销售ID（奖金归属）
     */
    @TableField("ORIGINAL_SALER_ID")
    private String originalSalerId;

    /**
     * 销售ID
     */
    @TableField("SALER_ID")
    private String salerId;

    /**
     * 部门ID树（奖金归属）
     */
    @TableField("DEPARTMENT_TREE")
    private String departmentTree;
    /**
     * 部门名称树（奖金归属）
     */
    @TableField("DEPARTMENT_TREE_NAME")
    private String departmentTreeName;

    /**
     * 部门ID（奖金归属）
     */
    @TableField("DEPARTMENT")
    private String department;

    /**
     * 部门名称（奖金归属）
     */
    @TableField("DEPARTMENT_NAME")
    private String departmentName;

    /**
     * 事业部ID（奖金归属）
     */
    @TableField("DEPARTMENT_ONE")
    private String departmentOne;
    /**
     * 事业部名称（奖金归属）
     */
    @TableField("DEPARTMENT_ONE_NAME")
    private String departmentOneName;

    /**
     * 区域ID
     */
    @TableField("REGION_ID")
    private String regionId;

    /**
     * 区域名称
     */
    @TableField("REGION_NAME")
    private String regionName;

    /**
     * 签单人的直属上级
     */
    @TableField("SALER_HIGHER_UP")
    private String salerHigherUp;

    /**
     * 部门经理
     */
    @TableField("DEPARTMENT_MANAGER")
    private String departmentManager;

    /**
     * 合同ID
     */
    @TableField("CONTRACT_ID")
    private String contractId;

    /**
     * 合同编号
     */
    @TableField("CONTRACT_NO")
    private String contractNo;

    /**
     * 合同名称
     */
    @TableField("CONTRACT_NAME")
    private String contractName;

    /**
     * 客户ID
     */
    @TableField("CUSTOMER_ID")
    private String customerId;

    /**
     * 客户名称
     */
    @TableField("CUSTOMER_NAME")
    private String customerName;

    /**
     * 合同金额
     */
    @TableField("CONTRACT_AMOUNT")
    private BigDecimal contractAmount;

    /**
     * 项目ID
     */
    @TableField("PROJECT_ID")
    private String projectId;

    /**
     * 项目编号
     */
    @TableField("PROJECT_NO")
    private String projectNo;

    /**
     * 项目名称
     */
    @TableField("PROJECT_NAME")
    private String projectName;

    /**
     * 项目总金额
     */
    @TableField("PROJECT_AMOUNT")
    private BigDecimal projectAmount;

    /**
     * 合同回款总金额
     */
    @TableField("CONTRACT_RETURN_AMOUNT")
    private BigDecimal contractReturnAmount;

    /**
     * 合同回款比例
     */
    @TableField("CONTRACT_RETURN_RATIO")
    private BigDecimal contractReturnRatio;

    /**
     * 项目回款总金额
     */
    @TableField("PROJECT_RETURN_AMOUNT")
    private BigDecimal projectReturnAmount;

    /**
     * 项目回款比例
     */
    @TableField("PROJECT_RETURN_RATIO")
    private BigDecimal projectReturnRatio;

    /**
     * 签单时间
     */
    @TableField("ACCOUNT_DATE")
    private Date accountDate;

    /**
     * 汇总的可发放奖金总额（不含拆分比例）
     */
    @TableField("TOTAL_AMOUNT")
    private BigDecimal totalAmount;

    /**
     * 汇总的部门经理奖金总额（不含拆分比例）
     */
    @TableField("total_region_amount")
    private BigDecimal totalRegionAmount;

    /**
     * 汇总的业务提成总额（不含拆分比例）
     */
    @TableField("TOTAL_BUSINESS_AMOUNT")
    private BigDecimal totalBusinessAmount;

    /**
     * 汇总的实施费用总额（不含拆分比例）
     */
    @TableField("TOTAL_IMPL_AMOUNT")
    private BigDecimal totalImplAmount;

    /**
     * 汇总的开发费用总额（不含拆分比例）
     */
    @TableField("TOTAL_DEV_AMOUNT")
    private BigDecimal totalDevAmount;

    /**
     * 汇总的售后费用总额（不含拆分比例）
     */
    @TableField("TOTAL_AFTER_SALES_AMOUNT")
    private BigDecimal totalAfterSalesAmount;

    /**
     * 汇总的售前费用总额（不含拆分比例）
     */
    @TableField("TOTAL_PRE_SALES_AMOUNT")
    private BigDecimal totalPreSalesAmount;

    /**
     * 汇总的可发放奖金总额（含拆分比例）
     */
    @TableField("PAYABLE_AMOUNT")
    private BigDecimal payableAmount;

    /**
     * 汇总的业务提成总额（含拆分比例）
     */
    @TableField("PAYABLE_BUSINESS_AMOUNT")
    private BigDecimal payableBusinessAmount;

    /**
     * 汇总的部门经理奖金总额（含拆分比例）
     */
    @TableField("PAYABLE_REGION_AMOUNT")
    private BigDecimal payableRegionAmount;

    /**
     * 汇总的实施费用总额（含拆分比例）
     */
    @TableField("PAYABLE_IMPL_AMOUNT")
    private BigDecimal payableImplAmount;

    /**
     * 汇总的开发费用总额（含拆分比例）
     */
    @TableField("PAYABLE_DEV_AMOUNT")
    private BigDecimal payableDevAmount;

    /**
     * 汇总的售后费用总额（含拆分比例）
     */
    @TableField("PAYABLE_AFTER_SALES_AMOUNT")
    private BigDecimal payableAfterSalesAmount;

    /**
     * 汇总的售前费用总额（含拆分比例）
     */
    @TableField("PAYABLE_PRE_SALES_AMOUNT")
    private BigDecimal payablePreSalesAmount;

    /**
     * 汇总的调整总额
     */
    @TableField("ADJUST_AMOUNT")
    private BigDecimal adjustAmount;

    /**
     * 汇总的部门经理奖金调整总额
     */
    @TableField("ADJUST_REGION_AMOUNT")
    private BigDecimal adjustRegionAmount;

    /**
     * 汇总的业务提成调整总额
     */
    @TableField("ADJUST_BUSINESS_AMOUNT")
    private BigDecimal adjustBusinessAmount;

    /**
     * 汇总的实施费用总额调整总额
     */
    @TableField("ADJUST_IMPL_AMOUNT")
    private BigDecimal adjustImplAmount;

    /**
     * 汇总的开发费用总额调整总额
     */
    @TableField("ADJUST_DEV_AMOUNT")
    private BigDecimal adjustDevAmount;

    /**
     * 汇总的售后费用总额调整总额
     */
    @TableField("ADJUST_AFTER_SALES_AMOUNT")
    private BigDecimal adjustAfterSalesAmount;

    /**
     * 汇总的售前费用总额调整总额
     */
    @TableField("ADJUST_PRE_SALES_AMOUNT")
    private BigDecimal adjustPreSalesAmount;

    /**
     * 汇总的实发总额
     */
    @TableField("ACTUAL_AMOUNT")
    private BigDecimal actualAmount;

    /**
     * 汇总的部门经理奖金实发总额
     */
    @TableField("ACTUAL_REGION_AMOUNT")
    private BigDecimal actualRegionAmount;

    /**
     * 汇总的业务提成实发总额
     */
    @TableField("ACTUAL_BUSINESS_AMOUNT")
    private BigDecimal actualBusinessAmount;

    /**
     * 汇总的实施费用总额实发总额
     */
    @TableField("ACTUAL_IMPL_AMOUNT")
    private BigDecimal actualImplAmount;

    /**
     * 汇总的开发费用总额实发总额
     */
    @TableField("ACTUAL_DEV_AMOUNT")
    private BigDecimal actualDevAmount;

    /**
     * 汇总的售后费用总额实发总额
     */
    @TableField("ACTUAL_AFTER_SALES_AMOUNT")
    private BigDecimal actualAfterSalesAmount;

    /**
     * 汇总的售前费用总额实发总额
     */
    @TableField("ACTUAL_PRE_SALES_AMOUNT")
    private BigDecimal actualPreSalesAmount;

    /**
     * 汇总的已发放奖金总额
     */
    @TableField("PAID_AMOUNT")
    private BigDecimal paidAmount;

    /**
     * 汇总的部门经理奖金已发放总额
     */
    @TableField("PAID_REGION_AMOUNT")
    private BigDecimal paidRegionAmount;

    /**
     * 汇总的业务提成已发放总额
     */
    @TableField("PAID_BUSINESS_AMOUNT")
    private BigDecimal paidBusinessAmount;

    /**
     * 汇总的实施费用总额已发放
     */
    @TableField("PAID_IMPL_AMOUNT")
    private BigDecimal paidImplAmount;

    /**
     * 汇总的开发费用总额已发放
     */
    @TableField("PAID_DEV_AMOUNT")
    private BigDecimal paidDevAmount;

    /**
     * 汇总的售后费用总额已发放
     */
    @TableField("PAID_AFTER_SALES_AMOUNT")
    private BigDecimal paidAfterSalesAmount;

    /**
     * 汇总的售前费用总额已发放
     */
    @TableField("PAID_PRE_SALES_AMOUNT")
    private BigDecimal paidPreSalesAmount;

    /**
     * 汇总的待发总额
     */
    @TableField("PENDING_AMOUNT")
    private BigDecimal pendingAmount;

    /**
     * 汇总的部门经理奖金待发总额
     */
    @TableField("PENDING_REGION_AMOUNT")
    private BigDecimal pendingRegionAmount;

    /**
     * 汇总的业务提成待发总额
     */
    @TableField("PENDING_BUSINESS_AMOUNT")
    private BigDecimal pendingBusinessAmount;

    /**
     * 汇总的实施费用总额待发总额
     */
    @TableField("PENDING_IMPL_AMOUNT")
    private BigDecimal pendingImplAmount;

    /**
     * 汇总的开发费用总额待发总额
     */
    @TableField("PENDING_DEV_AMOUNT")
    private BigDecimal pendingDevAmount;

    /**
     * 汇总的售后费用总额待发总额
     */
    @TableField("PENDING_AFTER_SALES_AMOUNT")
    private BigDecimal pendingAfterSalesAmount;

    /**
     * 售前费用总额待发总额
     */
    @TableField("PENDING_PRE_SALES_AMOUNT")
    private BigDecimal pendingPreSalesAmount;

    /**
     * 公司id
     */
    @TableField("COMPANY_ID")
    private String companyId;

    /**
     * 创建用户
     */
    @TableField(value = "CREATOR_USER_ID", fill = FieldFill.INSERT)
    private String creatorUserId;

    /**
     * 创建时间
     */
    @TableField(value = "CREATOR_TIME", fill = FieldFill.INSERT)
    private Date creatorTime;

    /**
     * 最后修改用户
     */
    @TableField(value = "LAST_MODIFY_USER_ID", fill = FieldFill.UPDATE)
    private String lastModifyUserId;

    /**
     * 最后修改时间
     */
    @TableField(value = "LAST_MODIFY_TIME", fill = FieldFill.UPDATE)
    private Date lastModifyTime;

    /**
     * 有效合同金额
     */
    @TableField("VALID_CONTRACT_AMOUNT")
    private BigDecimal validContractAmount;

    /**
     * 第三方金额
     */
    @TableField("THIRD_AMOUNT")
    private BigDecimal thirdAmount;

    /**
     * 合同利润
     */
    @TableField("CONTRACT_PROFIT")
    private BigDecimal contractProfit;

    /**
     * 合同利润率
     */
    @TableField("CONTRACT_PROFIT_RATE")
    private BigDecimal contractProfitRate;

    /**
     * 签单人所属公司ID
     */
    @TableField("SALER_COMPANY_ID")
    private String salerCompanyId;

    /**
     * 签单人名称
     */
    @TableField("SALER_NAME")
    private String salerName;

    /**
     * 签单人上级名称
     */
    @TableField("SALER_HIGHER_UP_NAME")
    private String salerHigherUpName;

    /**
     * 原销售名称（奖金归属）
     */
    @TableField("ORIGINAL_SALER_NAME")
    private String originalSalerName;

    /**
     * 部门经理名称
     */
    @TableField("DEPARTMENT_MANAGER_NAME")
    private String departmentManagerName;

    /**
     * 重新核算
     */
    @TableField("ACCOUNT_AGAIN")
    private String accountAgain;

    /**
     * 最新的计算记录id
     */
    @TableField("LATEST_BONUS_ID")
    private String latestBonusId;
}
