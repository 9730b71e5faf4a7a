package com.zenrelix.meeting.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.zenrelix.meeting.model.modifylog.CompareField;
import lombok.Data;

import java.util.Date;

/**
 * 月度重点工作
 */
@Data
@TableName("ot_meeting_important_work_month")
public class OtMeetingImportantWorkMonthEntity {
    /**
     * ID
     */
    @TableId("ID")
    private String id;

    /**
     * 父级id
     */
    @TableField("PARENT_ID")
    private String parentId;

    /**
     * 会议id
     */
    @TableField("MEETING_ID")
    private String meetingId;

    /**
     * 提交人
     */
    @TableField("SUBMIT_USER")
    private String submitUser;

    /**
     * 提交时间
     */
    @TableField("SUBMIT_TIME")
    private Date submitTime;

    /**
     * 汇报时间
     */
    @TableField("REPORT_TIME")
    private Date reportTime;

    /**
     * 月份
     */
    @TableField("MONTH")
    private String month;

    /**
     * 责任部门
     */
    @TableField("RESPONSIBLE_DEPARTMENT")
    private String responsibleDepartment;

    /**
     * 工作事项内容
     */
    @TableField("WORK_ITEM")
    private String workItem;

    /**
     * 业务类型
     */
    @TableField("BUSINESS_TYPE")
    private String businessType;

    /**
     * 工作性质
     */
    @TableField("WORK_TYPE")
    private String workType;

    /**
     * 本月进展情况
     */
    @CompareField(value = "workProgress")
    @TableField("WORK_PROGRESS")
    private String workProgress;

    /**
     * 下月计划推进情况
     */
    @CompareField(value = "nextMonthPlan")
    @TableField("NEXT_MONTH_PLAN")
    private String nextMonthPlan;

    /**
     * 工作状态
     */
    @CompareField(value = "workState")
    @TableField("WORK_STATE")
    private String workState;

    /**
     * 事项说明
     */
    @TableField("DESCRIPTION")
    private String description;

    /**
     * 需配合事项
     */
    @TableField("NEED_COOPERATE")
    private String needCooperate;

    /**
     * 有效标志
     */
    @TableField("ENABLED_MARK")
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
     * 修改用户
     */
    @TableField(value = "LAST_MODIFY_USER_ID", fill = FieldFill.UPDATE)
    private String lastModifyUserId;

    /**
     * 修改时间
     */
    @TableField(value = "LAST_MODIFY_TIME", fill = FieldFill.UPDATE)
    private Date lastModifyTime;

    /**
     * 审核意见
     */
    @TableField("VERIFY_OPINION")
    private String verifyOpinion;
}
