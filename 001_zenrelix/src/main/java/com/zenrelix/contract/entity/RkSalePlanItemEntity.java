/*
 * Maps one row of RK_SALE_PLAN_ITEM, a quarterly breakdown linked to a plan through PLAN_ID, onto
 * a MyBatis-Plus entity. Every amount and ratio is held as a String, so callers must parse them
 * before doing arithmetic. The creator columns are marked for automatic filling on insert and the
 * modifier columns on update. ENABLED_MARK and the two delete columns have no fill setting, so the
 * calling code must set them itself.
 */
package com.zenrelix.contract.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.util.Date;

@Data
@TableName("RK_SALE_PLAN_ITEM")
public class RkSalePlanItemEntity {
    /**
     * 主键
     */
    @TableId("ID")
	private String id;

    /**
     * 关联计划
     */
    @TableField("PLAN_ID")
	private String planId;

    /**
     * 季度
     */
    @TableField("QUARTER")
	private String quarter;

    /**
     * 占比
     */
    @TableField("RATIO")
	private String ratio;

    /**
     * 销售额
     */
    @TableField("SALES_AMOUNT")
	private String salesAmount;

    /**
     * 签约额
     */
    @TableField("CONTRACT_AMOUNT")
	private String contractAmount;

    /**
     * 回款额
     */
    @TableField("RETURNED_AMOUNT")
	private String returnedAmount;

    /**
     * 目标毛利
     */
    @TableField("TARGET_MARGIN")
	private String targetMargin;

    /**
     * 成功达成机会额
     */
    @TableField("SUCCESS_OPPORTUNITY_MONEY")
	private String successOpportunityMoney;

    /**
     * 成功达成的机会量
     */
    @TableField("SUCCESS_OPPORTUNITY_AMOUNT")
	private String successOpportunityAmount;

    /**
     * 有效标志
     */
    @TableField("ENABLED_MARK")
	private Integer enabledMark;

    /**
     * 创建人
     */
    @TableField(value = "CREATOR_USER_ID", fill = FieldFill.INSERT)
	private String creatorUserId;

    /**
     * 创建时间
     */
    @TableField(value = "CREATOR_TIME", fill = FieldFill.INSERT)
	private Date creatorTime;

    /**
     * 修改人
     */
    @TableField(value = "LAST_MODIFY_USER_ID", fill = FieldFill.UPDATE)
	private String lastModifyUserId;

    /**
     * 修改时间
     */
    @TableField(value = "LAST_MODIFY_TIME", fill = FieldFill.UPDATE)
	private Date lastModifyTime;

    /**
     * 删除人
     */
    @TableField("DELETE_USER_ID")
	private String deleteUserId;

    /**
     * 删除时间
     */
    @TableField("DELETE_TIME")
	private Date deleteTime;
}
