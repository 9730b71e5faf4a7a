package com.zenrelix.meeting.model.otmeetingroomreservation;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

/**
 * 会议数据
 *
 */
@Data
public class AppOtMeetingData {

    /**
     * 会议id
     */
    private String id;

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
     * 会议方式
     */
    @JsonProperty("meetingMode")
    private String meetingMode;

    /**
     * 会议方式名字
     */
    @JsonProperty("meetingModeName")
    private String meetingModeName;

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
     * 状态
     */
    @JsonProperty("enabledMark")
    private String enabledMark;

    /**
     * 状态名称
     */
    @JsonProperty("enabledMarkName")
    private String enabledMarkName;

    /**
     * 创建人
     */
    @JsonProperty("creatorUserId")
    private String creatorUserId;

    /**
     * 会议室id
     */
    @JsonProperty("meetingRoomId")
    private String meetingRoomId;

    /**
     * 会议室名字
     */
    @JsonProperty("meetingRoomName")
    private String meetingRoomName;

    /**
     * 时长
     */
    @JsonProperty("length")
    private double length = 13.33;

    /**
     * 左上角坐标
     */
    @JsonProperty("x")
    private double x = 6.67;

    /**
     * 超出时间
     */
    @JsonProperty("remark")
    private Integer remark = 1;

}
