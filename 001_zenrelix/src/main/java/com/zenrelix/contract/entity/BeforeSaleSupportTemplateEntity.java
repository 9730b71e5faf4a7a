/*
 * Maps one row of BEFORE_SALE_SUPPORT_TEMPLATE for MyBatis-Plus, with Lombok's @Data generating
 * accessors. Each row holds an assessment indicator, item, dimension and description with a low
 * and a high score. Rows are scoped by company and carry creation and deletion metadata.
 */
package com.zenrelix.contract.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.util.Date;

/**
 * 售前考评模板维护实体
 *
 */
@Data
@TableName("BEFORE_SALE_SUPPORT_TEMPLATE")
public class BeforeSaleSupportTemplateEntity{

    @TableId("ID")
    private String id;

    @TableField("CREATOR_TIME")
    private Date creatorTime;

    @TableField("CREATOR_USER_ID")
    private String creatorUserId;

    /**
     * Deletion time, user and flag are mapped as ordinary columns, and their column names are
     * lowercase, unlike the rest.
     */
    @TableField("delete_time")
    private Date deleteTime;

    @TableField("delete_user_id")
    private String deleteUserId;

    @TableField("delete_flag")
    private String deleteFlag;

    @TableField("COMPANY_ID")
    private String companyId;

    @TableField("ASSESSMENT_INDICATORS")
    private String assessmentIndicators;

    @TableField("ASSESSMENT_ITEMS")
    private String assessmentItems;

    @TableField("ASSESSMENT_DIMENSION")
    private String assessmentDimension;

    @TableField("ASSESSMENT_DESCRIPTION")
    private String assessmentDescription;

    /**
     * The low and high scores are separate nullable Integers, and no ordering between them is
     * enforced here.
     */
    @TableField("ASSESSMENT_LOW_SCORE")
    private Integer assessmentLowScore;

    @TableField("ASSESSMENT_HIGH_SCORE")
    private Integer assessmentHighScore;

    @TableField("ENABLED_MARK")
    private Integer enabledMark;
}
