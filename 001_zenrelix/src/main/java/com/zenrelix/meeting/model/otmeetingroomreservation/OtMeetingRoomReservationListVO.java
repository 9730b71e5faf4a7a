/*
 * Carries one meeting room reservation row for list responses, with each field's JSON key fixed by
 * JsonProperty to match its field name. Lombok Data generates the accessors, equals, hashCode and
 * toString. Nearly every value, including start, end and repeat times, is a plain String. Only
 * creatorTime and lastModifyTime are Date values, written as yyyy-MM-dd HH:mm:ss in GMT+8. The
 * three permission flags start as false.
 */
package com.zenrelix.meeting.model.otmeetingroomreservation;

import com.zenrelix.meeting.entity.OtMeetingSignEntity;
import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.Date;
import java.util.List;

/**
 * No field is final, so the constructor Lombok generates here takes no arguments, which lets
 * Jackson build instances by calling the setters.
 */
@Data
public class OtMeetingRoomReservationListVO {
    /**
     * Without JsonProperty, Jackson still derives the key id from the generated getter and setter,
     * so it serializes under the same name as the annotated fields.
     */
    private String id;

    /**
     * 租户id
     */
    @JsonProperty("companyId")
    private String companyId;

    /**
     * 会议命名
     */
    @JsonProperty("meetingTitle")
    private String meetingTitle;

    /**
     * 会议类型
     */
    @JsonProperty("meetingType")
    private String meetingType;

    /**
     * 主办人
     */
    @JsonProperty("hostingUserId")
    private String hostingUserId;

    /**
     * 主办部门
     */
    @JsonProperty("hostingDepartment")
    private String hostingDepartment;

    /**
     * 联系人
     */
    @JsonProperty("contactsUserId")
    private String contactsUserId;

    /**
     * 联系电话
     */
    @JsonProperty("contactPhone")
    private String contactPhone;

    /**
     * 参会人(id)
     */
    @JsonProperty("participantsUserIds")
    private String participantsUserIds;

    /**
     * 会议纪要员
     */
    @JsonProperty("meetingMinutesOfficer")
    private String meetingMinutesOfficer;

    /**
     * 开始时间
     */
    @JsonProperty("startTime")
    private String startTime;

    /**
     * 结束时间
     */
    @JsonProperty("endTime")
    private String endTime;

    /**
     * 会议描述
     */
    @JsonProperty("description")
    private String description;

    /**
     * 会议室资源准备
     */
    @JsonProperty("resourcePreparation")
    private String resourcePreparation;

    /**
     * 会议方式
     */
    @JsonProperty("meetingMode")
    private String meetingMode;

    /**
     * 会议方式名称
     */
    @JsonProperty("meetingModeName")
    private String meetingModeName;

    /**
     * 重复方式
     */
    @JsonProperty("repetitiveMode")
    private String repetitiveMode;

    /**
     * 重复方式间隔
     */
    @JsonProperty("repetitiveInterval")
    private String repetitiveInterval;

    /**
     * 重复开始时间
     */
    @JsonProperty("repetitiveStartTime")
    private String repetitiveStartTime;

    /**
     * 重复结束时间
     */
    @JsonProperty("repetitiveEndTime")
    private String repetitiveEndTime;

    /**
     * 文件夹地址
     */
    @JsonProperty("filesPath")
    private String filesPath;

    /**
     * 启用标记
     */
    @JsonProperty("enabledMark")
    private String enabledMark;

    /**
     * 启用标记名称
     */
    @JsonProperty("enabledMarkName")
    private String enabledMarkName;

    /**
     * 创建用户
     */
    @JsonProperty("creatorUserId")
    private String creatorUserId;

    /**
     * 提醒时间
     */
    @JsonProperty("remindTime")
    private String remindTime;

    /**
     * 当前轮询提醒次数
     */
    @JsonProperty("currentRemindTimes")
    private String currentRemindTimes;

    /**
     * 创建时间
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    @JsonProperty("creatorTime")
    private Date creatorTime;

    /**
     * 修改用户
     */
    @JsonProperty("lastModifyUserId")
    private String lastModifyUserId;

    /**
     * 修改时间
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    @JsonProperty("lastModifyTime")
    private Date lastModifyTime;

    /**
     * Stored as a String with no format annotation, so whatever identifier the setter receives is
     * written out unchanged.
     */
    @JsonProperty("meetingRoomId")
    private String meetingRoomId;

    /**
     * Held separately from meetingRoomId and never derived from it in this class, so it is empty
     * until a caller sets it.
     */
    @JsonProperty("meetingRoomName")
    private String meetingRoomName;

    /**
     * 流程状态(审核状态)
     */
    @JsonProperty("flowState")
    private Integer flowState;

    /**
     * 附件
     */
    @JsonProperty("upload")
    private String upload;

    /**
     * 参会人签到信息
     */
    @JsonProperty("participantsUserEntity")
    private List<OtMeetingSignEntity> participantsUserEntity;


    /**
     * The initializer makes a new instance serialize false until the setter runs, and JSON input
     * without this key also leaves it false. Because the type is the Boolean wrapper, passing null
     * to the setter writes null instead.
     */
    @JsonProperty("editAuth")
    private Boolean editAuth = false;

    /**
     * Has the same false default and null behaviour as editAuth, and is set independently of it.
     */
    @JsonProperty("deleteAuth")
    private Boolean deleteAuth = false;

    /**
     * Also defaults to false, so all three flags are independent and each one must be set on its
     * own.
     */
    @JsonProperty("cancelAuth")
    private Boolean cancelAuth = false;

}
