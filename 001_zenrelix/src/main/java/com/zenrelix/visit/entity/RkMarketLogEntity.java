/*
 * Maps rows of the rk_market_log table to a MyBatis-Plus entity, and Lombok's @Data generates its
 * accessors, equals, hashCode and toString. Each field is bound to a column by name, and the
 * mapping mixes lowercase and uppercase column names. The creator and last-modify fields carry
 * insert or update fill markers, which MyBatis-Plus honours through a meta-object handler during
 * save and update calls.
 */
package com.zenrelix.visit.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 日志
 *
 */
@Data
@TableName("rk_market_log")
public class RkMarketLogEntity {
    /**
     * 主键
     */
    @TableId("ID")
    private String id;

    /**
     * Held as a String rather than a boolean, so the flag's values are whatever text the column
     * stores and no conversion happens here.
     */
    @TableField("is_automatic")
    private String isAutomatic;

    @TableField(value = "after_sales_question_id")
    private String afterSalesQuestionId;

    @TableField(value = "user_id_copy")
    private String userIdCopy;

    /**
     * Kept as text, unlike the BigDecimal manHour field, so this entity does no arithmetic or
     * numeric checks on it.
     */
    @TableField(value = "man_hour_more")
    private String manHourMore;

    @TableField(value = "help_work")
    private String helpWork;

    @TableField(value = "tomorrow_plan")
    private String tomorrowPlan;

    /**
     * Start and end times map to java.util.Date columns, and nothing here checks that the end
     * comes after the start.
     */
    @TableField(value = "start_time")
    private Date startTime;

    @TableField(value = "end_time")
    private Date endTime;

    @TableField(value = "regional_head")
    private String regionalHead;

    @TableField(value = "project_header")
    private String projectHeader;
    /**
     * 日志用户
     */
    @TableField("LOG_USER_ID")
    private String logUserId;
    /**
     * 机构
     */
    @TableField("ORGANIZE_ID")
    private String organizeId;
    /**
     * 部门
     */
    @TableField("DEPARTMENT_ID")
    private String departmentId;
    /**
     * 标题
     */
    @TableField("TITLE")
    private String title;
    /**
     * 内容
     */
    @TableField("CONTENT")
    private String content;
    /**
     * 工时
     */
    @TableField("MAN_HOUR")
    private BigDecimal manHour;
    /**
     * 工作日
     */
    @TableField("WORK_DAYS")
    private BigDecimal workDays;
    /**
     * 拜访跟进ID
     */
    @TableField("VISIT_FOLLOW_UP_ID")
    private String visitFollowUpId;
    /**
     * 项目
     */
    @TableField("RK_CONTRACT_PROJECT_ID")
    private String rkContractProjectId;
    /**
     * 客户
     */
    @TableField("CUSTOMER_ID")
    private String customerId;


    /**
     * 附件
     */
    @TableField("IMAGES")
    private String images;
    /**
     * 状态
     */
    @TableField("STATE")
    private String state;
    /**
     * 日志类型
     */
    @TableField("LOG_TYPE")
    private String logType;
    /**
     * 市场工作
     */
    @TableField("MARKET_TYPE")
    private String marketType;

    /**
     * 修改人
     */
    @TableField(value = "LAST_MODIFY_USER_ID", fill = FieldFill.UPDATE)
    private String lastModifyUserId;
    /**
     * 修改时间
     */
    @TableField(value = "LAST_MODIFY_TIME", fill = FieldFill.UPDATE)
    private java.util.Date lastModifyTime;

    /**
     * 创建人
     */
    @TableField(value = "CREATOR_USER_ID", fill = FieldFill.INSERT)
    private String creatorUserId;

    /**
     * Unlike creatorUserId, this column has no fill strategy, so it is stored only when the caller
     * sets it.
     */
    @TableField(value = "creator_user_name")
    private String creatorUserName;
    /**
     * 创建时间
     */
    @TableField(value = "CREATOR_TIME", fill = FieldFill.INSERT)
    private java.util.Date creatorTime;

    /**
     * 日志日期
     */
    @TableField("OPTION_DATE")
    private java.util.Date optionDate;

    @TableField("CLUE_ID")
    private String clueId;

    @TableField("new_product_id")
    private String newProductId;

}
