package com.zenrelix.contract.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.util.Date;

/**
 * 回款计划销售负责人
 */
@Data
@TableName("RK_RETURN_PLAN_SALER")
public class RkReturnPlanSalerEntity {
    /**
     * 主键id
     */
    @TableId("ID")
    private String id;

    /**
     * 回款计划id
     */
    @TableField("PLAN_ID")
    private String planId;

    /**
     * 计划销售负责人id
     */
    @TableField("SALER_ID")
    private String salerId;

    /**
     * 计划销售负责人
     */
    @TableField("SALER_NAME")
    private String salerName;

    /**
     * 计划负责人改前id
     */
    @TableField("BEFORE_SALER")
    private String beforeSaler;

    /**
     * 计划负责人改前
     */
    @TableField("BEFORE_SALER_NAME")
    private String beforeSalerName;
    /**
     * 有效标志
     */
    @TableField(value = "ENABLED_MARK", fill = FieldFill.INSERT)
    private Integer enabledMark;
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
     * 备注
     */
    @TableField("DESCRIPTION")
    private String description;

    /**
     * 公司id
     */
    @TableField("COMPANY_ID")
    private String companyId;
}
