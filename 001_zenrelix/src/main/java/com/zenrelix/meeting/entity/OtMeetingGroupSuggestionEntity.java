/*
 * Maps one row of OT_MEETING_GROUP_SUGGESTION onto a MyBatis-Plus entity with Lombok-generated
 * accessors. A row covers a suggestion's departments, key flag, month or week, planned completion
 * date, display flag and vote count. Three fields also carry CompareField, each keyed by its own
 * property name. The creator columns fill on insert and the last-modify columns fill on update.
 */
package com.zenrelix.meeting.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.zenrelix.meeting.model.modifylog.CompareField;
import lombok.Data;

import java.util.Date;

@Data
@TableName("OT_MEETING_GROUP_SUGGESTION")
public class OtMeetingGroupSuggestionEntity {
    /**
     * 主键id
     */
    @TableId("ID")
    private String id;
    /**
     * 责任部门
     */
    @CompareField("responsibleDepartment")
    @TableField("RESPONSIBLE_DEPARTMENT")
    private String responsibleDepartment;
    /**
     * 创建部门
     */
    @TableField("CREATE_DEPARTMENT")
    private String createDepartment;
    /**
     * 合理化建议
     */
    @TableField("SUGGEST_CONTENT")
    private String suggestContent;
    /**
     * 是否重点
     */
    @CompareField("isGreat")
    @TableField("IS_GREAT")
    private String isGreat;
    /**
     * 提交建议月份
     */
    @TableField("SUGGEST_MONTH")
    private Date suggestMonth;
    /**
     * 计划完成日期
     */
    @CompareField("completeDate")
    @TableField("COMPLETE_DATE")
    private Date completeDate;

    /**
     * The enabled and delete marks are plain strings with no fill rule, so callers must set them
     * on every insert.
     */
    @TableField("ENABLED_MARK")
    private String enabledMark;

    /**
     * 删除标记
     */
    @TableField("DELETE_MARK")
    private String deleteMark;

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

    @TableField("COMPANY_ID")
    private String companyId;

    /**
     * The display flag and vote count are boxed Integers, so an unset value stays null rather than
     * 0. Under MyBatis-Plus's default not-null strategy, a null field is left out of an update by
     * id.
     */
    @TableField("IS_DISPLAY")
    private Integer isDisplay;

    @TableField("DESCRIPTION")
    private String description;

    @TableField("SUGGEST_WEEK")
    private Date suggestWeek;

    @TableField("VOTE_COUNT")
    private Integer voteCount;

}
