package com.zenrelix.contract.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.zenrelix.meeting.model.modifylog.CompareField;
import lombok.Data;

import java.util.Date;

/**
 * 销售目标模板
 */
@Data
@TableName("RK_SALE_GOAL_TEMPLATE")
public class RkSaleGoalTemplateEntity {

    /** 主键ID */
    @TableId("ID")
    private String id;

    /** 模板名称 */
    @TableField("NAME")
    private String name;

    /** 模板年份 */
    @CompareField("templateYear")
    @TableField("TEMPLATE_YEAR")
    private Date templateYear;

    /** 全年销售目标 */
    @TableField("SALES_AMOUNT")
    private String salesAmount;

    /** 全年合同目标 */
    @TableField("CONTRACT_AMOUNT")
    private String contractAmount;

    /** 全年回款目标 */
    @TableField("RETURNED_AMOUNT")
    private String returnedAmount;

    /** 目标利润率 */
    @TableField("TARGET_MARGIN")
    private String targetMargin;

    /** 商机成功率 */
    @TableField("SUCCESS_OPPORTUNITY_MONEY")
    private String successOpportunityMoney;

    /** 成功商机总金额 */
    @TableField("SUCCESS_OPPORTUNITY_AMOUNT")
    private String successOpportunityAmount;

    /** 全年销售目标（显示值） */
    @TableField("SALES_AMOUNT_DISPLAY")
    private String salesAmountDisplay;

    /** 全年合同目标（显示值） */
    @TableField("CONTRACT_AMOUNT_DISPLAY")
    private String contractAmountDisplay;

    /** 全年回款目标（显示值） */
    @TableField("RETURNED_AMOUNT_DISPLAY")
    private String returnedAmountDisplay;

    /** 目标利润率（显示值） */
    @TableField("TARGET_MARGIN_DISPLAY")
    private String targetMarginDisplay;

    /** 商机成功率（显示值） */
    @TableField("SUCCESS_OPPORTUNITY_MONEY_DISPLAY")
    private String successOpportunityMoneyDisplay;

    /** 成功商机总金额（显示值） */
    @TableField("SUCCESS_OPPORTUNITY_AMOUNT_DISPLAY")
    private String successOpportunityAmountDisplay;

    /** 明细计划JSON */
    @TableField("PLAN_JSON")
    private String planJson;

    /** 公司ID */
    @TableField("COMPANY_ID")
    private String companyId;

    /** 部门ID */
    @TableField("DEPARTMENT_ID")
    private String departmentId;

    /** 状态 */
    @TableField("ENABLED_MARK")
    private Integer enabledMark;

    /** 最后修改时间 */
    @TableField(value = "LAST_MODIFY_TIME", fill = FieldFill.UPDATE)
    private Date lastModifyTime;

    /** 最后修改用户 */
    @TableField(value = "LAST_MODIFY_USER_ID", fill = FieldFill.UPDATE)
    private String lastModifyUserId;

    /** 创建时间 */
    @TableField(value = "CREATOR_TIME", fill = FieldFill.INSERT)
    private Date creatorTime;

    /** 创建用户 */
    @TableField(value = "CREATOR_USER_ID", fill = FieldFill.INSERT)
    private String creatorUserId;

    /** 删除标记用户ID */
    @TableField("DELETE_USER_ID")
    private String deleteUserId;

    /** 删除标记日期 */
    @TableField("DELETE_TIME")
    private Date deleteTime;

}
