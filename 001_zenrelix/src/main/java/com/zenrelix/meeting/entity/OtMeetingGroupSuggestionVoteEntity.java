/*
 * Maps one row of OT_MEETING_GROUP_SUGGESTION_VOTE to a MyBatis-Plus entity recording one user's
 * vote on a suggestion, with its type, time, department and company. The creator columns are
 * marked for filling on insert and the modifier columns on update, so those values come from the
 * MyBatis-Plus fill mechanism rather than from callers.
 */
package com.zenrelix.meeting.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.util.Date;

@Data
@TableName("OT_MEETING_GROUP_SUGGESTION_VOTE")
public class OtMeetingGroupSuggestionVoteEntity{

    /**
     * 主键
     */
    @TableId("ID")
    private String id;

    /**
     * 所属意见
     */
    @TableField("SUGGESTION_ID")
    private String suggestionId;

    /**
     * 意见日期
     */
    @TableField("SUGGESTION_DATE")
    private Date suggestionDate;

    /**
     * 所在部门
     */
    @TableField("DEPARTMENT_ID")
    private String departmentId;

    /**
     * 投票类型
     */
    @TableField("VOTE_TYPE")
    private String voteType;

    /**
     * 投票时间
     */
    @TableField("VOTE_TIME")
    private Date voteTime;

    /**
     * 投票人id
     */
    @TableField("VOTER_USER_ID")
    private String voterUserId;

    /**
     * 所属单位
     */
    @TableField("COMPANY_ID")
    private String companyId;

    /**
     * 删除标志
     */
    @TableField("DELETE_MARK")
    private String deleteMark;

    /**
     * 创建用户
     */
    @TableField(value = "CREATOR_USER_ID",fill = FieldFill.INSERT)
    private String creatorUserId;

    /**
     * 创建时间
     */
    @TableField(value = "CREATOR_TIME",fill = FieldFill.INSERT)
    private Date creatorTime;

    /**
     * 修改用户
     */
    @TableField(value = "LAST_MODIFY_USER_ID",fill = FieldFill.UPDATE)
    private String lastModifyUserId;

    /**
     * 修改时间
     */
    @TableField(value = "LAST_MODIFY_TIME",fill = FieldFill.UPDATE)
    private Date lastModifyTime;

}
