/*
 * MyBatis-Plus entity for table rk_project_reporting_stage_trends; each row ties a REPORTING_ID to
 * a current and previous stage, a follow method, opportunity and visit ids, audit fields and a
 * company id. Lombok generates accessors, equals, hashCode and toString.
 */
package com.zenrelix.visit.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

import java.util.Date;

/**
 * 报备阶段跟踪
 */
@Data
@ToString
@EqualsAndHashCode
@TableName("rk_project_reporting_stage_trends")
public class RkProjectReportingStageTrendsEntity {
    @TableId(value = "ID")
    private String id;

    @TableField(value = "REPORTING_ID")
    private String reportingId;

    @TableField(value = "TRENDS_TYPE")
    private Integer trendsType;

    /**
     * The stage code and its display name are separate columns with nothing here linking them, so
     * writers set both; LAST_STAGE and LAST_STAGE_NAME pair the same way.
     */
    @TableField(value = "STAGE_CODE")
    private String stageCode;

    @TableField(value = "STAGE_NAME")
    private String stageName;

    @TableField(value = "LAST_STAGE")
    private String lastStage;

    @TableField(value = "LAST_STAGE_NAME")
    private String lastStageName;

    @TableField(value = "OPP_ID")
    private String oppId;

    @TableField(value = "DURATION_TIME")
    private Integer durationTime;

    @TableField(value = "FOLLOW_METHOD")
    private String followMethod;

    @TableField(value = "FOLLOW_METHOD_NAME")
    private String followMethodName;

    /**
     * Unlike the other business fields, FOLLOW_TIME is marked for insert fill, so the registered
     * MetaObjectHandler supplies it on insert alongside CREATOR_TIME.
     */
    @TableField(value = "FOLLOW_TIME",fill = FieldFill.INSERT)
    private Date followTime;

    @TableField(value = "STAGE_CHANGE_DESC")
    private String stageChangeDesc;

    @TableField(value = "VISIT_ID")
    private String visitId;

    /**
     * These are filled only on update, so on insert they hold whatever the caller set.
     */
    @TableField(value = "LAST_MODIFY_USER_ID", fill = FieldFill.UPDATE)
    private String lastModifyUserId;

    @TableField(value = "LAST_MODIFY_TIME", fill = FieldFill.UPDATE)
    private Date lastModifyTime;

    @TableField(value = "CREATOR_USER_ID", fill = FieldFill.INSERT)
    private String creatorUserId;

    @TableField(value = "CREATOR_TIME", fill = FieldFill.INSERT)
    private Date creatorTime;

    @TableField(value = "DESCRIPTION")
    private String description;

    @TableField(value = "COMPANY_ID")
    private String companyId;
}
