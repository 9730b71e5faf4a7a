/*
 * Holds the fields of an edit request for a meeting room reservation, bound from JSON by Jackson
 * under the names given in each @JsonProperty. Every field is a String except delayTime (an
 * Integer), candidateList (a map from a string key to a list of strings) and meetingRoomIdList.
 * That means the start, end, repeat, creation and modification times all arrive as text and must
 * be parsed by whoever reads this form.
 */
package com.zenrelix.meeting.model.otmeetingroomreservation;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.List;
import java.util.Map;

/**
 * Lombok generates getters and setters for every field, plus equals, hashCode and toString over
 * all of them. That includes both the single meetingRoomId and the meetingRoomIdList.
 */
@Data
/**
 * 会议室预定修改表单
 */
public class OtMeetingRoomReservationUpForm {
    /**
     * 主键
     */
    @JsonProperty("id")
    private String id;

    /**
     * 延迟时长（分钟）
     */
    @JsonProperty("delayTime")
    private Integer delayTime;


    /**
     * 流程状态
     */
    @JsonProperty("status")
    private String status;

    private Map<String, List<String>> candidateList;

    /**
     * 会议主题
     */
    @JsonProperty("meetingTitle")
    private String meetingTitle;

    /**
     * 会议类型
     */
    @JsonProperty("meetingType")
    private String meetingType;

    /**
     * 举办单位
     */
    @JsonProperty("hostingUserId")
    private String hostingUserId;

    /**
     * 会议室
     */
    @JsonProperty("meetingRoomId")
    private String meetingRoomId;

    /**
     * 会议室id列表
     */
    @JsonProperty("meetingRoomIdList")
    private List<String> meetingRoomIdList;

    /**
     * 举办部门
     */
    @JsonProperty("hostingDepartment")
    private String hostingDepartment;

    /**
     * 联系人
     */
    @JsonProperty("contactsUserId")
    private String contactsUserId;

    /**
     * 联系方式
     */
    @JsonProperty("contactPhone")
    private String contactPhone;

    /**
     * 参加人员
     */
    @JsonProperty("participantsUserIds")
    private String participantsUserIds;

    /**
     * 记录人员
     */
    @JsonProperty("meetingMinutesOfficer")
    private String meetingMinutesOfficer;

    /**
     * 会议开始日期
     */
    @JsonProperty("startTime")
    private String startTime;

    /**
     * 会议结束时间
     */
    @JsonProperty("endTime")
    private String endTime;

    /**
     * 会议描述
     */
    @JsonProperty("description")
    private String description;

    /**
     * 资源配备
     */
    @JsonProperty("resourcePreparation")
    private String resourcePreparation;

    /**
     * 会议形式
     */
    @JsonProperty("meetingMode")
    private String meetingMode;

    /**
     * 重复类型
     */
    @JsonProperty("repetitiveMode")
    private String repetitiveMode;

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
     * 附件
     */
    @JsonProperty("filesPath")
    private String filesPath;

    /**
     * 有效标记
     */
    @JsonProperty("enabledMark")
    private String enabledMark;

    /**
     * 提醒时间
     */
    @JsonProperty("remindTime")
    private String remindTime;

    /**
     * 已提醒次数
     */
    @JsonProperty("currentRemindTimes")
    private String currentRemindTimes;

    /**
     * 创建用户
     */
    @JsonProperty("creatorUserId")
    private String creatorUserId;

    /**
     * 创建时间
     */
    @JsonProperty("creatorTime")
    private String creatorTime;

    /**
     * 修改用户
     */
    @JsonProperty("lastModifyUserId")
    private String lastModifyUserId;

    /**
     * 修改时间
     */
    @JsonProperty("lastModifyTime")
    private String lastModifyTime;

    /**
     * 流程操作按钮标记
     */
    @JsonProperty("buttonFlag")
    private String buttonFlag;

    /**
     * 重复间隔
     */
    @JsonProperty("repetitiveInterval")
    private String repetitiveInterval;

    /**
     * 审核意见
     */
    @JsonProperty("verifyOpinion")
    private String verifyOpinion;

    /**
     * 机构
     */
    @JsonProperty("companyId")
    private String companyId;

    /**
     * 会议室地址
     */
    @JsonProperty("roomAddress")
    private String roomAddress;
}
