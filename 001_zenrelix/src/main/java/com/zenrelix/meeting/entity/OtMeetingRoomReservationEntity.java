package com.zenrelix.meeting.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.zenrelix.meeting.model.modifylog.CompareField;
import lombok.Data;

import java.sql.Time;
import java.util.Date;
import java.util.List;

/**
 * 智能会议预定
 */
@Data
@TableName("OT_MEETING_ROOM_RESERVATION")
public class OtMeetingRoomReservationEntity{

    /**
     * ID
     */
    @TableId("ID")
    private String id;

    /**
     * 组织主键Id
     */
    @TableField("COMPANY_ID")
    private String companyId;

    /**
     * 会议标题
     */
    @TableField("MEETING_TITLE")
    @CompareField(value = "meetingTitle")
    private String meetingTitle;

    /**
     * 会议类型
     */
    @TableField("MEETING_TYPE")
    private String meetingType;

    /**
     * 主办人员ID
     */
    @TableField("HOSTING_USER_ID")
    private String hostingUserId;

    /**
     * 主办部门ID
     */
    @TableField("HOSTING_DEPARTMENT")
    private String hostingDepartment;

    /**
     * 联系人ID
     */
    @TableField("CONTACTS_USER_ID")
    private String contactsUserId;

    /**
     * 联系人手机
     */
    @TableField("CONTACT_PHONE")
    private String contactPhone;

    /**
     * 会议室
     */
    @TableField("MEETING_ROOM_ID")
    @CompareField(value = "meetingRoomId")
    private String meetingRoomId;

    /**
     * 参与人员
     */
    @TableField("PARTICIPANTS_USER_IDS")
    @CompareField(value = "participantsUserIds")
    private String participantsUserIds;

    /**
     * 会议纪要official
     */
    @TableField("MEETING_MINUTES_OFFICER")
    private String meetingMinutesOfficer;

    /**
     * 开始时间
     */
    @TableField("START_TIME")
    @CompareField(value = "startTime")
    private Date startTime;

    /**
     * 结束时间
     */
    @TableField("END_TIME")
    @CompareField(value = "endTime")
    private Date endTime;

    /**
     * 会议内容描述
     */
    @TableField("DESCRIPTION")
    private String description;

    /**
     * 会议重复间隔类型(每天 每周 每月 每季度  每年)
     */
    @TableField("REPETITIVE_INTERVAL")
    private String repetitiveInterval;

    /**
     * 所需服务ID组  服务类型:0复印扫描服务  1检测投影仪  2所需车辆 3场地布置  4礼品定制  5茶歇饮料 6视频会议  7餐饮预定 8酒店预定
     */
    @TableField("RESOURCE_PREPARATION")
    private String resourcePreparation;

    /**
     * 会议方式
     */
    @TableField("MEETING_MODE")
    private String meetingMode;

    /**
     * 重复会议方式(0：重复间隔   1：指定日期)
     */
    @TableField("REPETITIVE_MODE")
    private String repetitiveMode;

    /**
     * 重复会议开始时间
     */
    @TableField("REPETITIVE_START_TIME")
    private java.sql.Time repetitiveStartTime;

    /**
     * 重复会议结束时间
     */
    @TableField("REPETITIVE_END_TIME")
    private java.sql.Time repetitiveEndTime;

    /**
     * 附件路径
     */
    @TableField("FILES_PATH")
    private String filesPath;

    /**
     * 会议状态(0草稿箱   1待审核  2审核通过   3 审核不通过  4会议结束)
     */
    @TableField("ENABLED_MARK")
    private Integer enabledMark;

    /**
     * 当前提醒次数
     */
    @TableField("CURRENT_REMIND_TIMES")
    private Integer currentRemindTimes;

    /**
     * 提醒时间(哪些时间提醒)
     */
    @TableField("REMIND_TIME")
    private String remindTime;

    /**
     * 审核人是否通过（如果有主管，它还需主管审核同意，才能是通过）
     */
    @TableField("VERIFY_OPINION")
    private String verifyOpinion;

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
     * 临时字段 多个会议室Id
     */
    @TableField(exist = false)
    private List<String> meetingRoomIdList;

    /**
     * 会议地点
     */
    @TableField("ROOM_ADDRESS")
    private String roomAddress;
}
