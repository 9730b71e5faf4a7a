/*
 * Maps one row of the ot_meeting_important_work table to a Java object through MyBatis-Plus, with
 * Lombok's @Data generating accessors, equals, hashCode and toString. Audit columns and the
 * reporting and submit times are filled automatically on insert or update, and three fields carry
 * a CompareField tag.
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
@TableName("ot_meeting_important_work")
public class OtMeetingImportantWorkEntity {

    /**
     * No IdType is given, so MyBatis-Plus uses its globally configured id strategy for ID.
     */
    @TableId("ID")
    private String id;

    @TableField("MEETING_ID")
    private String meetingId;

    /**
     * FieldFill.UPDATE lets a registered MyBatis-Plus MetaObjectHandler set this on update;
     * inserts leave it to the caller.
     */
    @TableField(value = "REPORTING_TIME", fill = FieldFill.UPDATE)
    private Date reportingTime;

    @TableField(value = "SUBMIT_TIME", fill = FieldFill.UPDATE)
    private Date submitTime;

    @TableField("RESPONSIBLE_DEPARTMENT")
    private String responsibleDepartment;

    @TableField("WORK_ITEM")
    private String workItem;

    @TableField("BUSINESS_TYPE")
    private String businessType;

    @TableField("WORK_TYPE")
    private String workType;

    /**
     * CompareField is set only here, on workState and on endTime, each time with the field's own
     * property name as its value.
     */
    @CompareField("workProgress")
    @TableField("WORK_PROGRESS")
    private String workProgress;

    @CompareField("workState")
    @TableField("WORK_STATE")
    private String workState;

    @TableField("DESCRIPTION")
    private String description;

    @TableField("START_TIME")
    private Date startTime;

    @CompareField("endTime")
    @TableField("END_TIME")
    private Date endTime;

    @TableField("OVERALL_PROGRESS")
    private String overallProgress;

    @TableField("NEED_COOPERATE")
    private String needCooperate;

    @TableField("COOPERATE_DEPARTMENT")
    private String cooperateDepartment;

    @TableField("ENABLED_MARK")
    private Integer enabledMark;

    @TableField("VERIFY_OPINION")
    private String verifyOpinion;

    /**
     * The column name is used exactly as written, in lower case, unlike the other columns.
     */
    @TableField("weeks")
    private String weeks;

    /**
     * FieldFill.INSERT means a registered handler supplies the creator fields on insert only.
     */
    @TableField(value = "CREATOR_USER_ID", fill = FieldFill.INSERT)
    private String creatorUserId;

    @TableField(value = "CREATOR_TIME", fill = FieldFill.INSERT)
    private Date creatorTime;

    @TableField(value = "LAST_MODIFY_USER_ID", fill = FieldFill.UPDATE)
    private String lastModifyUserId;

    @TableField(value = "LAST_MODIFY_TIME", fill = FieldFill.UPDATE)
    private Date lastModifyTime;

    @TableField("DELAY_DESCRIPTION")
    private String delayDescription;

    @TableField("PARENT_ID")
    private String parentId;

    @TableField("OBJECT_TYPE")
    private String objectType;

    @TableField("SUBMIT_USER")
    private String submitUser;
}
