package com.zenrelix.bonus.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 营销提成计算审批明细表
 */
@Data
@TableName("SALE_BONUS_AUDIT_ITEM")
public class SaleBonusAuditItemEntity {

    /** 主键ID */
    @TableId("ID")
    private String id;

    /** 主表ID */
    @TableField("BONUS_ID")
    private String bonusId;

    /** 合同ID */
    @TableField("CONTRACT_ID")
    private String contractId;

    /** 合同编号 */
    @TableField("CONTRACT_NO")
    private String contractNo;

    /** 合同名称 */
    @TableField("CONTRACT_NAME")
    private String contractName;

    /** 代理商ID */
    @TableField("AGENT_ID")
    private String agentId;

    /** 代理商名称 */
    @TableField("AGENT_NAME")
    private String agentName;

    /** 客户ID */
    @TableField("CUSTOMER_ID")
    private String customerId;

    /** 客户名称 */
    @TableField("CUSTOMER_NAME")
    private String customerName;

    /** 合同金额 */
    @TableField("CONTRACT_AMOUNT")
    private BigDecimal contractAmount;

    /** 合同回款金额 */
    @TableField("CONTRACT_RETURN_AMOUNT")
    private BigDecimal contractReturnAmount;

    /** 合同回款比例（%） */
    @TableField("CONTRACT_RETURN_RATIO")
    private BigDecimal contractReturnRatio;

    /** 合同回款金额附加价值 */
    @TableField("CONTRACT_RETURN_AMOUNT_ADD")
    private BigDecimal contractReturnAmountAdd;

    /** 合同回款比例（%）附加价值 */
    @TableField("CONTRACT_RETURN_RATIO_ADD")
    private BigDecimal contractReturnRatioAdd;

    /** 签订日期 */
    @TableField("SIGN_DATE")
    private Date signDate;

    /** 合同类型 */
    @TableField("CONTRACT_TYPE")
    private String contractType;

    /** 项目ID */
    @TableField("PROJECT_ID")
    private String projectId;

    /** 项目编号 */
    @TableField("PROJECT_NO")
    private String projectNo;

    /** 项目名称 */
    @TableField("PROJECT_NAME")
    private String projectName;

    /** 项目金额 */
    @TableField("PROJECT_AMOUNT")
    private BigDecimal projectAmount;

    /** 项目进场时间 */
    @TableField("PROJECT_START_DATE")
    private Date projectStartDate;

    /** 验收时间 */
    @TableField("PROJECT_ACCEPTANCE_TIME")
    private Date projectAcceptanceTime;

    /** 入账日期 */
    @TableField("ACCOUNT_DATE")
    private Date accountDate;

    /** 业务负责人 */
    @TableField("USER_NAME")
    private String userName;

    /** 归属部门树形层级 */
    @TableField("DEPARTMENT_TREE")
    private String departmentTree;

    /** 部门层级名称 树形名称 */
    @TableField("DEPARTMENT_TREE_NAME")
    private String departmentTreeName;

    /** 归属组织 */
    @TableField("DEPARTMENT")
    private String department;

    /** 部门名称 */
    @TableField("DEPARTMENT_NAME")
    private String departmentName;

    /** 归属组织一级 */
    @TableField("DEPARTMENT_ONE")
    private String departmentOne;

    /** 一级组织名称 */
    @TableField("DEPARTMENT_ONE_NAME")
    private String departmentOneName;

    /** 支付金额 */
    @TableField("PAID_AMOUNT")
    private BigDecimal paidAmount;

    /** 待支付金额 */
    @TableField("PENDING_AMOUNT")
    private BigDecimal pendingAmount;

    /** 调整额 */
    @TableField("ADJUST_AMOUNT")
    private BigDecimal adjustAmount;

    /** 实领金额 */
    @TableField("ACTUAL_AMOUNT")
    private BigDecimal actualAmount;

    /** 说明 */
    @TableField("DESCRIPTION")
    private String description;

    /** 提成批次ID */
    @TableField("BONUS_BATCH_ID")
    private String bonusBatchId;

    /** 公司ID */
    @TableField("COMPANY_ID")
    private String companyId;

    /** 创建人 */
    @TableField(value = "CREATOR_USER_ID", fill = FieldFill.INSERT)
    private String creatorUserId;

    /** 创建时间 */
    @TableField(value = "CREATOR_TIME", fill = FieldFill.INSERT)
    private Date creatorTime;

    /** 更新人 */
    @TableField(value = "LAST_MODIFY_USER_ID", fill = FieldFill.UPDATE)
    private String lastModifyUserId;

    /** 更新时间 */
    @TableField(value = "LAST_MODIFY_TIME", fill = FieldFill.UPDATE)
    private Date lastModifyTime;

    /** 岗位ID */
    @TableField("POSITION_ID")
    private String positionId;

    /** 岗位名称 */
    @TableField("POSITION_NAME")
    private String positionName;

    /** 有效合同（金额） */
    @TableField("VALID_CONTRACT_AMOUNT")
    private BigDecimal validContractAmount;

    /** 审核状态 */
    @TableField("AUDIT_STATUS")
    private String auditStatus;

    /** 分佣状态 */
    @TableField("BATCH_STATUS")
    private String batchStatus;

    /** 员工ID */
    @TableField("USER_ID")
    private String userId;

    /** 提成类型 */
    @TableField("BONUS_TYPE")
    private String bonusType;

    /** 提成金额 */
    @TableField("PAYABLE_AMOUNT")
    private BigDecimal payableAmount;
}
