/*
 * Maps one row of OT_MEETING_GROUP_RECORD onto a MyBatis-Plus entity with Lombok-generated
 * accessors. Each row ties a report ID to its report type, month type, operate flag and company.
 * The report time is stored twice, once as a Date and once in a string column.
 */
package com.zenrelix.meeting.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.util.Date;

/**
 * Only the creator fields fill on insert and only the last-modify fields fill on update, so a
 * registered fill handler must set each pair in its matching hook. The delete mark has no fill
 * rule and is left to the caller.
 */
@Data
@TableName("OT_MEETING_GROUP_RECORD")
public class OtMeetingGroupRecordEntity {
    /**
     * 主键
     */
    @TableId("ID")
    private String id;
    /**
     * 汇报ID
     */
    @TableField("WORK_ID")
    private String workId;
    /**
     * 汇报类型
     */
    @TableField("REPORT_TYPE")
    private String reportType;
    /**
     * 汇报时间
     */
    @TableField("REPORT_TIME")
    private Date reportTime;
    /**
     * 汇报时间
     */
    @TableField("REPORT_TIME_VAR")
    private String reportTimeVar;
    /**
     * 上下月汇报 类型
     */
    @TableField("REPORT_MONTH_TYPE")
    private String reportMonthType;
    /**
     * 操作标记
     */
    @TableField("OPERATE_TYPE")
    private String operateType;
    /**
     * 公司ID
     */
    @TableField("COMPANY_ID")
    private String companyId;
    /**
     * 创建者
     */
    @TableField(value = "CREATOR_USER_ID",fill = FieldFill.INSERT)
    private String creatorUserId;
    /**
     * 创建时间
     */
    @TableField(value = "CREATOR_TIME",fill = FieldFill.INSERT)
    private Date creatorTime;
    /**
     * 最近修改
     */
    @TableField(value = "LAST_MODIFY_USER_ID",fill = FieldFill.UPDATE)
    private String lastModifyUserId;
    /**
     * 最近修改时间
     */
    @TableField(value = "LAST_MODIFY_TIME",fill = FieldFill.UPDATE)
    private Date lastModifyTime;

    /**
     * 删除标记
     */
    @TableField("DELETE_MARK")
    private String deleteMark;

}
