/*
 * Maps one row of the oa_project_plan_detail_apply table to a MyBatis-Plus entity, with Lombok
 * generating accessors, equals, hashCode and toString. Each stored field names its column
 * explicitly, so renaming a Java field does not change the column it maps to. Audit fields are
 * marked for automatic filling on insert or update, and one field carries nested child models
 * without being stored.
 */
package com.zenrelix.contract.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.zenrelix.contract.model.rk_project_plan.RkProjectPlanDetailModel;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

@TableName("oa_project_plan_detail_apply")
@Data
public class OaProjectPlanDetailApplyEntity {

    /**
     * The primary key column is ID, held as a String; no id type is given, so MyBatis-Plus applies
     * its globally configured default strategy.
     */
    @TableId("ID")
    private String id;
    @TableField("work_hours")
    private String workHours;
    @TableField("sub_plan_id")
    private String subPlanId;
    @TableField("PROJECT_ID")
    private String projectId;
    @TableField("CONTRACT_ID")
    private String contractId;
    @TableField("CUSTOMER_ID")
    private String customerId;
    @TableField("OUTPUT_VALUE")
    private BigDecimal outputValue;
    @TableField("PLAN_ID")
    private String planId;
    @TableField("CONTENT")
    private String content;
    @TableField("IS_MILESTONE")
    private Integer isMilestone;
    @TableField("PLAN_START_TIME")
    private Date planStartTime;
    @TableField("PLAN_END_TIME")
    private Date planEndTime;
    @TableField("ACT_END_TIME")
    private Date actEndTime;
    @TableField("ACT_START_TIME")
    private Date actStartTime;
    @TableField("CHANGE_START_TIME")
    private Date changeStartTime;
    @TableField("CHANGE_END_TIME")
    private Date changeEndTime;
    @TableField("TEMPLATE_DETAIL_ID")
    private String templateDetailId;
    @TableField("TEMPLATE_ID")
    private String templateId;
    /**
     * FieldFill.UPDATE means these two values are supplied on updates by a registered MyBatis-Plus
     * meta-object handler rather than by callers.
     */
    @TableField(value = "LAST_MODIFY_USER_ID", fill =  FieldFill.UPDATE)
    private String lastModifyUserId;
    @TableField(value = "LAST_MODIFY_TIME", fill = FieldFill.UPDATE)
    private Date lastModifyTime;
    /**
     * FieldFill.INSERT fields, including enabledMark below, are filled only on insert and are not
     * refilled when the row is later updated.
     */
    @TableField(value = "CREATOR_USER_ID", fill =  FieldFill.INSERT)
    private String creatorUserId;
    @TableField(value = "CREATOR_TIME", fill = FieldFill.INSERT)
    private Date creatorTime;
    @TableField(value = "ENABLED_MARK", fill =  FieldFill.INSERT)
    private Integer enabledMark;
    @TableField("SORT_CODE")
    private Integer sortCode;
    @TableField("DESCRIPTION")
    private String description;
    @TableField("COMPANY_ID")
    private String companyId;

    /**
     * 执行结果
     */
    @TableField("EXECUTION_RESULT")
    private String executionResult;

    /**
     * 执行情况
     */
    @TableField("EXECUTION_DESC")
    private String executionDesc;

    /**
     * 计划交付物
     */
    @TableField("PLANNED_DELIVERABLES")
    private String plannedDeliverables;

    @TableField("IS_REQUIRED")
    private Integer isRequired;

    /**
     * 占比比例
     */
    @TableField("RATIO")
    private Integer ratio;


    /**
     * 是否需要上传交付物
     */
    @TableField("IS_UPLOAD_DELIVERABLES")
    private Integer isUploadDeliverables;

    /**
     * exist = false keeps this list out of every generated SQL statement, so it is never read from
     * or written to the table and must be populated separately.
     */
    @TableField(exist = false)
    private List<RkProjectPlanDetailModel> subPlanChildren;


}
