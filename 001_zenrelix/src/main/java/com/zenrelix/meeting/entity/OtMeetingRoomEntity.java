/*
 * Maps one row of the OT_MEETING_ROOM table for MyBatis-Plus, with Lombok's @Data generating
 * getters, setters, equals, hashCode and toString.
 */
package com.zenrelix.meeting.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.util.Date;

@Data
@TableName("OT_MEETING_ROOM")
public class OtMeetingRoomEntity {

    @TableId("ID")
    private String id;

    @TableField("COMPANY_ID")
    private String companyId;

    @TableField("NAME")
    private String name;

    @TableField("RESPONSIBLE_USER_ID")
    private String responsibleUserId;

    @TableField("DEVICES")
    private String devices;

    @TableField("CAPACITY")
    private Integer capacity;

    @TableField("DESCRIPTION")
    private String description;

    @TableField("ENABLED_MARK")
    private Integer enabledMark;

    /**
     * FieldFill.INSERT lets a registered MyBatis-Plus meta-object handler fill the creator fields
     * on insert.
     */
    @TableField(value = "CREATOR_USER_ID",fill = FieldFill.INSERT)
    private String creatorUserId;

    @TableField(value = "CREATOR_TIME",fill = FieldFill.INSERT)
    private Date creatorTime;

    /**
     * FieldFill.UPDATE targets update statements only, so these two fields stay as given on
     * insert.
     */
    @TableField(value = "LAST_MODIFY_USER_ID",fill = FieldFill.UPDATE)
    private String lastModifyUserId;

    @TableField(value = "LAST_MODIFY_TIME",fill = FieldFill.UPDATE)
    private Date lastModifyTime;

    @TableField("ROOM_ADDRESS")
    private String roomAddress;

    @TableField("DELETE_MARK")
    private Integer deleteMark;

    @TableField("DELETE_USER_ID")
    private String deleteUserId;

    @TableField("DELETE_TIME")
    private Date deleteTime;

}
