/*
 * Maps one row of the OT_MEETING_GROUP_LOG table to a Java object for MyBatis-Plus, holding a work
 * item's plan content, progress, deadlines, department and leader assignments, and its reporting
 * flags and times. Lombok's @Data generates the getters, setters, equals, hashCode and toString
 * that MyBatis-Plus uses to read and write each column. Rows can point to another row through
 * PARENT_ID and to a supervision record through DUBAN_ID. The seven fields tagged with
 * @CompareField carry a key string. In every case but reportJingying, that key equals the field
 * name.
 */
package com.zenrelix.meeting.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.FieldStrategy;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.zenrelix.meeting.model.modifylog.CompareField;
import lombok.Data;

import java.util.Date;
import java.util.List;

/**
 * Fields with an explicit IGNORED update strategy are written on every update even when null. For
 * example, if reportMonthTime is set to null and the entity is passed to updateById,
 * REPORT_MONTH_TIME becomes NULL. A null workItem, by contrast, is skipped from the update's SET
 * clause under MyBatis-Plus's default field strategy. The creator fields are filled on insert and
 * the last-modify fields on update, by whatever fill handler is configured, so callers do not set
 * them. selectTimeList has exist = false, so it travels with the object but is never read from or
 * written to a column.
 */
@Data
@TableName("OT_MEETING_GROUP_LOG")
public class OtMeetingGroupLogEntity {

    /**
     * 月度统计ID
     */
    @TableField("WORK_ID")
    private String workId;
    /**
     * ID
     */
    @TableId("ID")
    private String id;

    /**
     * 父ID
     */
    @TableField("PARENT_ID")
    private String parentId;

    /**
     * 对应督办ID
     */
    @TableField("DUBAN_ID")
    private String dubanId;

    /**
     * 责任科室
     */
    @TableField("RESPONSIBLE_DEPARTMENT")
    private String responsibleDepartment;

    /**
     * 工作项目
     */
    @CompareField("workItem")
    @TableField("WORK_ITEM")
    private String workItem;

    /**
     * 工作内容
     */
    @CompareField("planContent")
    @TableField("PLAN_CONTENT")
    private String planContent;

    /**
     * 工作进展
     */
    @CompareField("workProgress")
    @TableField("WORK_PROGRESS")
    private String workProgress;

    /**
     * 工作类型
     */
    @TableField("WORK_TYPE")
    private String workType;

    /**
     * 完成时限
     */
    @CompareField("planEndtime")
    @TableField("PLAN_ENDTIME")
    private Date planEndtime;

    /**
     * 是否重点
     */
    @TableField("IS_IMPORTANT")
    private String isImportant;

    /**
     * 计划月份
     */
    @TableField("PLAN_MONTH")
    private Date planMonth;

    /**
     * 状态
     */
    @CompareField("enabledMark")
    @TableField("ENABLED_MARK")
    private String enabledMark;

    /**
     * 删除标志
     */
    @TableField("DELETE_MARK")
    private String deleteMark;

    /**
     * 创建人员
     */
    @TableField(value = "CREATOR_USER_ID", fill = FieldFill.INSERT)
    private String creatorUserId;
    /**
     * 创建时间
     */
    @TableField(value = "CREATOR_TIME", fill = FieldFill.INSERT)
    private Date creatorTime;
    /**
     * 修改人员
     */
    @TableField(value = "LAST_MODIFY_USER_ID", fill = FieldFill.UPDATE)
    private String lastModifyUserId;
    /**
     * 修改时间
     */
    @TableField(value = "LAST_MODIFY_TIME", fill = FieldFill.UPDATE)
    private Date lastModifyTime;

    /**
     * 选择时间
     */
    @TableField(exist = false)
    private List<String> selectTimeList;
    /**
     * 起草时间
     */
    @TableField("WRITE_DATE")
    private Date writeDate;

    /**
     * 是否计入月报
     */
    @CompareField("isMonthReport")
    @TableField("IS_MONTH_REPORT")
    private Integer isMonthReport;

    /**
     * 协调单位id链接
     */
    @TableField("COORDINATION_ID")
    private String coordinationId;

    /**
     * 实际完成时限
     */
    @TableField("ACTUAL_ENDTIME")
    private Date actualEndtime;

    /**
     * 提交经营
     */
    @CompareField("reportJjingying")
    @TableField(value = "REPORT_JINGYING", updateStrategy = FieldStrategy.IGNORED)
    private String reportJingying;

    /**
     * 经营时间
     */
    @CompareField("reportJingyingTime")
    @TableField(value = "REPORT_JINGYING_TIME", updateStrategy = FieldStrategy.IGNORED)
    private Date reportJingyingTime;

    /**
     * 经营时间
     */
    @TableField(value = "REPORT_JINGYING_TIME_VAR", updateStrategy = FieldStrategy.IGNORED)
    private String reportJingyingTimeVar;

    /**
     * 月报时间
     */
    @CompareField("reportMonthTime")
    @TableField(value = "REPORT_MONTH_TIME", updateStrategy = FieldStrategy.IGNORED)
    private Date reportMonthTime;

    /**
     * 月报时间
     */
    @TableField(value = "REPORT_MONTH_TIME_VAR", updateStrategy = FieldStrategy.IGNORED)
    private String reportMonthTimeVar;

    /**
     * 联系人员
     */
    @TableField("CONTACT_PERSON")
    private String contactPerson;

    /**
     * 责任领导
     */
    @TableField("RESPONSIBLE_LEADER")
    private String responsibleLeader;
    /**
     * 进展
     */
    @TableField("REPORT_VAR")
    private String reportVar;

    /**
     * 租户ID
     */
    @TableField("company_id")
    private String companyId;

    /**
     * 协调单位
     */
    @TableField("COORDINATION_DEPARTMENT")
    private String coordinationDepartment;

    /**
     * 工作描述
     */
    @TableField("DESCRIPTION")
    private String description;

    /**
     * 是否属于okr
     */
    @TableField("IS_OKR")
    private Integer isOkr;
}
