/*
 * Maps one row of the OT_MEETING_SIGN table, a user's sign-in record for a meeting, to a
 * MyBatis-Plus entity, with creator and last-modifier columns alongside the meeting and user ids.
 */
package com.zenrelix.meeting.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.util.Date;

/**
 * Lombok generates getters, setters, equals, hashCode and toString over all eight fields, so
 * renaming a field also renames the accessors that callers use.
 */
@Data
@TableName("OT_MEETING_SIGN")
public class OtMeetingSignEntity{
    /**
     *主键
     */
	@TableId("ID")
    private String id;
    /**
     *会议id
     */
	@TableField("MEETING_ID")
    private String meetingId;
    /**
     *签到人员id
     */
	@TableField("USER_ID")
    private String userId;
    /**
     *是否删除
     */
	@TableField("ENABLED_MARK")
	private Integer enabledMark;
    /**
     *创建人员
     */
	@TableField("CREATOR_USER_ID")
    private String creatorUserId;
    /**
     *创建时间
     */
	@TableField("CREATOR_TIME")
    private Date creatorTime;
    /**
     *修改人员
     */
	@TableField("LAST_MODIFY_USER_ID")
    private String lastModifyUserId;
    /**
     *修改时间
     */
	@TableField("LAST_MODIFY_TIME")
    private Date lastModifyTime;

}
