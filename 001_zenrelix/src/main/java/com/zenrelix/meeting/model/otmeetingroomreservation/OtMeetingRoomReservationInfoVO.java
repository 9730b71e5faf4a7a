/*
 * Holds one meeting-room reservation as a flat object for JSON exchange, with the nested
 * meeting-room model under the key "ot_meeting_room". Jackson reads and writes each field through
 * the accessors that Lombok generates, under the name given by its @JsonProperty. Nearly every
 * value, including start, end, repeat and remind times, travels as a plain String, so this class
 * does no parsing or checking of them. Only creatorTime and lastModifyTime are real Date values,
 * and they are written and read with the "yyyy-MM-dd HH:mm:ss" pattern pinned to GMT+8.
 */
package com.zenrelix.meeting.model.otmeetingroomreservation;

import com.zenrelix.meeting.model.otmeetingroom.OtMeetingRoomModel;
import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.Date;

@Data
public class OtMeetingRoomReservationInfoVO {
    /**
     * 主键
     **/
    @JsonProperty("id")
    private String id;

    /**
     * 公司编号(子公司)
     **/
    @JsonProperty("companyId")
    private String companyId;

    /**
     * 会议主题
     **/
    @JsonProperty("meetingTitle")
    private String meetingTitle;

    /**
     * 会议类型
     **/
    @JsonProperty("meetingType")
    private String meetingType;

    /**
     * 会议室id(单纯的id或分页查询的value)
     **/
    @JsonProperty("meetingRoomId")
    private String meetingRoomId;

    /**
     * 会议及其展示列表(单纯的逗号连接的id或es-table选择出的id和名字用逗号连接起来)
     **/
    @JsonProperty("meetingRoomIdList")
    private String meetingRoomIdList;

    /**
     * 承办人
     **/
    @JsonProperty("hostingUserId")
    private String hostingUserId;

    /**
     * 主办部门
     **/
    @JsonProperty("hostingDepartment")
    private String hostingDepartment;

    /**
     * 联系人
     **/
    @JsonProperty("contactsUserId")
    private String contactsUserId;

    /**
     * 联系电话
     **/
    @JsonProperty("contactPhone")
    private String contactPhone;

    /**
     * 重复会议间隔号
     **/
    private String repetitiveInterval;

    /**
     * 参与人员
     **/
    @JsonProperty("participantsUserIds")
    private String participantsUserIds;

    /**
     * 会议纪要管理员
     **/
    @JsonProperty("meetingMinutesOfficer")
    private String meetingMinutesOfficer;

    /**
     * 开始时间
     **/
    @JsonProperty("startTime")
    private String startTime;

    /**
     * 结束时间
     **/
    @JsonProperty("endTime")
    private String endTime;

    /**
     * 说明
     **/
    @JsonProperty("description")
    private String description;

    /**
     * 资源准备
     **/
    @JsonProperty("resourcePreparation")
    private String resourcePreparation;

    /**
     * 会议模式
     **/
    @JsonProperty("meetingMode")
    private String meetingMode;

    /**
     * 重复模式
     **/
    @JsonProperty("repetitiveMode")
    private String repetitiveMode;

    /**
     * 重复开始时间
     **/
    @JsonProperty("repetitiveStartTime")
    private String repetitiveStartTime;

    /**
     * 重复结束时间
     **/
    @JsonProperty("repetitiveEndTime")
    private String repetitiveEndTime;

    /**
     * 文件
     **/
    @JsonProperty("filesPath")
    private String filesPath;

    /**
     * 启用标志
     **/
    @JsonProperty("enabledMark")
    private String enabledMark;

    /**
     * 提醒时间
     **/
    @JsonProperty("remindTime")
    private String remindTime;

    /**
     * 当前提醒次数
     **/
    @JsonProperty("currentRemindTimes")
    private String currentRemindTimes;

    /**
     * 创建人
     **/
    @JsonProperty("creatorUserId")
    private String creatorUserId;

    /**
     * 创建时间
     **/
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    @JsonProperty("creatorTime")
    private Date creatorTime;

    /**
     * 最后修改人
     **/
    @JsonProperty("lastModifyUserId")
    private String lastModifyUserId;

    /**
     * 最后修改时间
     **/
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    @JsonProperty("lastModifyTime")
    private Date lastModifyTime;

    /**
     * 会议室表
     **/
    @JsonProperty("ot_meeting_room")
    private OtMeetingRoomModel ot_meeting_room;

    /**
     * 审核意见
     **/
    @JsonProperty("verifyOpinion")
    private String verifyOpinion;

    /**
     * 会议室地址
     **/
    @JsonProperty("roomAddress")
    private String roomAddress;

}
