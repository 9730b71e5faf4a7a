/*
 * Maps one row of the SALE_BONUS_AUDIT table to a Java object through MyBatis-Plus, with Lombok's
 * @Data generating the getters, setters, equals, hashCode and toString. Each field binds to the
 * column named in its annotation, so renaming a Java field keeps the mapping, while editing an
 * annotation value changes which column is read and written. A row holds the salesperson and
 * department context, the contract, customer and project figures, and bonus money in seven groups,
 * each a total plus the same six-part breakdown.
 */
package com.zenrelix.bonus.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 销售奖金审批表
 *
 */
@Data
@TableName("SALE_BONUS_AUDIT")
public class SaleBonusAuditEntity {

    /**
     * Primary key column ID, held as a String; the annotation sets no id type, so how a value is
     * assigned on insert follows the MyBatis-Plus global configuration.
     */
    @TableId("ID")
    private String id;

    /**
     * The original salesperson id and name are kept in their own columns next to the current
     * SALER_ID and SALER_NAME, so a row can record both people.
     */
    @TableField("ORIGINAL_SALER_ID")
    private String originalSalerId;

    @TableField("ORIGINAL_SALER_NAME")
    private String originalSalerName;
    
    @TableField("SALER_ID")
    private String salerId;

    @TableField("SALER_NAME")
    private String salerName;

    /**
     * This flag is a String, while IS_AGENT below is an Integer, so code that compares them must
     * use the matching type for each.
     */
    @TableField("IS_REGION_MANAGER")
    private String isRegionManager;

    /**
     * The department is stored both as a tree value and as a flat id with its name; the name
     * columns are copies and are not looked up from the ids by this mapping.
     */
    @TableField("DEPARTMENT_TREE")
    private String departmentTree;

    @TableField("DEPARTMENT_TREE_NAME")
    private String departmentTreeName;

    @TableField("DEPARTMENT")
    private String department;

    @TableField("DEPARTMENT_NAME")
    private String departmentName;

    @TableField("DEPARTMENT_ONE")
    private String departmentOne;

    @TableField("DEPARTMENT_ONE_NAME")
    private String departmentOneName;

    @TableField("REGION_ID")
    private String regionId;

    @TableField("REGION_NAME")
    private String regionName;

    @TableField("SALER_HIGHER_UP")
    private String salerHigherUp;

    @TableField("SALER_HIGHER_UP_NAME")
    private String salerHigherUpName;

    @TableField("DEPARTMENT_MANAGER")
    private String departmentManager;

    @TableField("DEPARTMENT_MANAGER_NAME")
    private String departmentManagerName;

    @TableField("CONTRACT_ID")
    private String contractId;

    @TableField("CONTRACT_NO")
    private String contractNo;

    @TableField("CONTRACT_NAME")
    private String contractName;

    @TableField("IS_AGENT")
    private Integer isAgent;

    @TableField("AGENT_ID")
    private String agentId;

    @TableField("AGENT_NAME")
    private String agentName;

    @TableField("CUSTOMER_ID")
    private String customerId;

    @TableField("CUSTOMER_NAME")
    private String customerName;

    @TableField("CUSTOMER_GRADE")
    private String customerGrade;

    /**
     * Money columns use BigDecimal to avoid binary rounding; arithmetic on them must use
     * BigDecimal methods, and a null here means the column was empty.
     */
    @TableField("CONTRACT_AMOUNT")
    private BigDecimal contractAmount;

    @TableField("AMOUNT_EXCLUDING_TAX")
    private BigDecimal amountExcludingTax;

    @TableField("SHALL_MENTION_AMOUNT")
    private BigDecimal shallMentionAmount;
    
    @TableField("BUSINESS_AMOUNT")
    private BigDecimal businessAmount;

    @TableField("SIGN_DATE")
    private Date signDate;

    @TableField("CONTRACT_TYPE")
    private String contractType;

    @TableField("PRODUCT_TYPE")
    private String productType;

    @TableField("PRODUCT_ID")
    private String productId;

    @TableField("PROJECT_ID")
    private String projectId;

    @TableField("PROJECT_NO")
    private String projectNo;

    @TableField("PROJECT_NAME")
    private String projectName;

    @TableField("PROJECT_AMOUNT")
    private BigDecimal projectAmount;

    @TableField("PROJECT_START_DATE")
    private Date projectStartDate;

    @TableField("PROJECT_ACCEPTANCE_TIME")
    private Date projectAcceptanceTime;

    @TableField("CONTRACT_RETURN_AMOUNT")
    private BigDecimal contractReturnAmount;

    /**
     * Each ratio sits beside the amount it refers to; the entity applies no scale, so the stored
     * precision is whatever the column and the writer supply.
     */
    @TableField("CONTRACT_RETURN_RATIO")
    private BigDecimal contractReturnRatio;
    
    /**
     * The ADD columns hold their own amount and ratio beside the base return pair and are mapped
     * without any combining.
     */
    @TableField("CONTRACT_RETURN_AMOUNT_ADD")
    private BigDecimal contractReturnAmountAdd;

    @TableField("CONTRACT_RETURN_RATIO_ADD")
    private BigDecimal contractReturnRatioAdd;

    @TableField("PROJECT_RETURN_AMOUNT")
    private BigDecimal projectReturnAmount;

    @TableField("PROJECT_RETURN_RATIO")
    private BigDecimal projectReturnRatio;

    @TableField("LATEST_RETURN_DATE")
    private Date latestReturnDate;

    @TableField("ACCOUNT_DATE")
    private Date accountDate;

    /**
     * 奖金总额
     */
    @TableField("TOTAL_AMOUNT")
    private BigDecimal totalAmount;

    /**
     * A String flag, not a Boolean, so the stored text is passed through without conversion.
     */
    @TableField("IS_CHANGE_AMOUNT")
    private String isChangeAmount;

    /**
     * Begins the total group: TOTAL_AMOUNT plus region, business, implementation, development,
     * after-sales and pre-sales parts. The current, payable, adjust, actual, paid and pending
     * groups repeat these six suffixes.
     */
    @TableField("total_region_amount")
    private BigDecimal totalRegionAmount;

    @TableField("TOTAL_BUSINESS_AMOUNT")
    private BigDecimal totalBusinessAmount;

    @TableField("TOTAL_IMPL_AMOUNT")
    private BigDecimal totalImplAmount;

    @TableField("TOTAL_DEV_AMOUNT")
    private BigDecimal totalDevAmount;

    @TableField("TOTAL_AFTER_SALES_AMOUNT")
    private BigDecimal totalAfterSalesAmount;

    @TableField("TOTAL_PRE_SALES_AMOUNT")
    private BigDecimal totalPreSalesAmount;

    /**
     * Current-stage amounts use the same six-part split as the totals above.
     */
    @TableField("CURRENT_AMOUNT")
    private BigDecimal currentAmount;

    @TableField("CURRENT_REGION_AMOUNT")
    private BigDecimal currentRegionAmount;

    @TableField("CURRENT_BUSINESS_AMOUNT")
    private BigDecimal currentBusinessAmount;

    @TableField("CURRENT_IMPL_AMOUNT")
    private BigDecimal currentImplAmount;

    @TableField("CURRENT_DEV_AMOUNT")
    private BigDecimal currentDevAmount;

    @TableField("CURRENT_AFTER_SALES_AMOUNT")
    private BigDecimal currentAfterSalesAmount;

    @TableField("CURRENT_PRE_SALES_AMOUNT")
    private BigDecimal currentPreSalesAmount;

    /**
     * Payable amounts use the same six-part split; no sum is computed here, so callers must keep
     * the parts and the total consistent themselves.
     */
    @TableField("PAYABLE_AMOUNT")
    private BigDecimal payableAmount;

    @TableField("payable_region_amount")
    private BigDecimal payableRegionAmount;

    @TableField("PAYABLE_BUSINESS_AMOUNT")
    private BigDecimal payableBusinessAmount;

    @TableField("PAYABLE_IMPL_AMOUNT")
    private BigDecimal payableImplAmount;

    @TableField("PAYABLE_DEV_AMOUNT")
    private BigDecimal payableDevAmount;

    @TableField("PAYABLE_AFTER_SALES_AMOUNT")
    private BigDecimal payableAfterSalesAmount;

    @TableField("PAYABLE_PRE_SALES_AMOUNT")
    private BigDecimal payablePreSalesAmount;

    /**
     * Adjustment amounts use the same six-part split and are stored as given, with no sign rule
     * applied by the entity.
     */
    @TableField("ADJUST_AMOUNT")
    private BigDecimal adjustAmount;

    @TableField("ADJUST_REGION_AMOUNT")
    private BigDecimal adjustRegionAmount;

    @TableField("ADJUST_BUSINESS_AMOUNT")
    private BigDecimal adjustBusinessAmount;

    @TableField("ADJUST_IMPL_AMOUNT")
    private BigDecimal adjustImplAmount;

    @TableField("ADJUST_DEV_AMOUNT")
    private BigDecimal adjustDevAmount;

    @TableField("ADJUST_AFTER_SALES_AMOUNT")
    private BigDecimal adjustAfterSalesAmount;

    @TableField("ADJUST_PRE_SALES_AMOUNT")
    private BigDecimal adjustPreSalesAmount;

    /**
     * Actual amounts use the same six-part split; the entity derives none of them from the payable
     * or adjust groups.
     */
    @TableField("ACTUAL_AMOUNT")
    private BigDecimal actualAmount;

    @TableField("ACTUAL_REGION_AMOUNT")
    private BigDecimal actualRegionAmount;

    @TableField("ACTUAL_BUSINESS_AMOUNT")
    private BigDecimal actualBusinessAmount;

    @TableField("ACTUAL_IMPL_AMOUNT")
    private BigDecimal actualImplAmount;

    @TableField("ACTUAL_DEV_AMOUNT")
    private BigDecimal actualDevAmount;

    @TableField("ACTUAL_AFTER_SALES_AMOUNT")
    private BigDecimal actualAfterSalesAmount;

    @TableField("ACTUAL_PRE_SALES_AMOUNT")
    private BigDecimal actualPreSalesAmount;

    /**
     * 已发奖金总额
     */
    @TableField("PAID_AMOUNT")
    private BigDecimal paidAmount;

    /**
     * Paid parts follow the six-part split under PAID_AMOUNT.
     */
    @TableField("PAID_REGION_AMOUNT")
    private BigDecimal paidRegionAmount;

    @TableField("PAID_BUSINESS_AMOUNT")
    private BigDecimal paidBusinessAmount;

    @TableField("PAID_IMPL_AMOUNT")
    private BigDecimal paidImplAmount;

    @TableField("PAID_DEV_AMOUNT")
    private BigDecimal paidDevAmount;

    @TableField("PAID_AFTER_SALES_AMOUNT")
    private BigDecimal paidAfterSalesAmount;

    @TableField("PAID_PRE_SALES_AMOUNT")
    private BigDecimal paidPreSalesAmount;

    /**
     * 待发奖金总额
     */
    @TableField("PENDING_AMOUNT")
    private BigDecimal pendingAmount;

    /**
     * Pending parts follow the six-part split under PENDING_AMOUNT.
     */
    @TableField("PENDING_REGION_AMOUNT")
    private BigDecimal pendingRegionAmount;

    @TableField("PENDING_BUSINESS_AMOUNT")
    private BigDecimal pendingBusinessAmount;

    @TableField("PENDING_IMPL_AMOUNT")
    private BigDecimal pendingImplAmount;

    @TableField("PENDING_DEV_AMOUNT")
    private BigDecimal pendingDevAmount;

    @TableField("PENDING_AFTER_SALES_AMOUNT")
    private BigDecimal pendingAfterSalesAmount;

    @TableField("PENDING_PRE_SALES_AMOUNT")
    private BigDecimal pendingPreSalesAmount;

    @TableField("DESCRIPTION")
    private String description;

    /**
     * 状态
     */
    @TableField("STATUS")
    private String status;

    /**
     * FLOW_ID is a String link, while FLOW_STATUS below is an Integer code distinct from the
     * String STATUS column.
     */
    @TableField("FLOW_ID")
    private String flowId;

    /**
     * 审批状态
     */
    @TableField("FLOW_STATUS")
    private Integer flowStatus;

    /**
     * BONUS_BATCH_ID, COMPANY_ID, SUMMARY_ID and PRE_BONUS_ID are String references stored as
     * plain columns, with no join or relation declared in this mapping.
     */
    @TableField("BONUS_BATCH_ID")
    private String bonusBatchId;

    @TableField("COMPANY_ID")
    private String companyId;

    /**
     * Creator id and time are marked FieldFill.INSERT, so MyBatis-Plus fills them on insert only
     * when a MetaObjectHandler is registered; otherwise the value a caller sets is written.
     */
    @TableField(value = "CREATOR_USER_ID", fill = FieldFill.INSERT)
    private String creatorUserId;

    @TableField(value = "CREATOR_TIME", fill = FieldFill.INSERT)
    private Date creatorTime;

    /**
     * The last-modify columns are marked FieldFill.UPDATE and are filled the same way, but only on
     * update operations.
     */
    @TableField(value = "LAST_MODIFY_USER_ID", fill = FieldFill.UPDATE)
    private String lastModifyUserId;

    @TableField(value = "LAST_MODIFY_TIME", fill = FieldFill.UPDATE)
    private Date lastModifyTime;

    /**
     * Valid contract amount, third amount and contract profit with its rate are stored figures;
     * nothing here calculates them from the contract amounts above.
     */
    @TableField("VALID_CONTRACT_AMOUNT")
    private BigDecimal validContractAmount;

    @TableField("THIRD_AMOUNT")
    private BigDecimal thirdAmount;

    @TableField("CONTRACT_PROFIT")
    private BigDecimal contractProfit;

    @TableField("CONTRACT_PROFIT_RATE")
    private BigDecimal contractProfitRate;

    @TableField("SALER_COMPANY_ID")
    private String salerCompanyId;

    @TableField("SUMMARY_ID")
    private String summaryId;

    @TableField("PRE_BONUS_ID")
    private String preBonusId;

    /**
     * 回款金额，json格式
     */
    @TableField("RETURN_AMOUNT_JSON")
    private String returnAmountJson;

    /**
     * 计算过程
     */
    @TableField("CALC_PROCESS")
    private String calcProcess;

    /**
     * 项目收入性质
     */
    @TableField("PROJECT_INCOME_TYPE")
    private String projectIncomeType;

    /**
     * 项目税率
     */
    @TableField("PROJECT_TAX_RATE")
    private String projectTaxRate;

    /**
     * Project state is another String column mapped without conversion.
     */
    @TableField("PROJECT_STATE")
    private String projectState;
}
