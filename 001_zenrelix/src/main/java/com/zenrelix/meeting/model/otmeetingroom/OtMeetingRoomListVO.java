package com.zenrelix.meeting.model.otmeetingroom;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

/**
 * 会议室列表
 */
@Data
public class OtMeetingRoomListVO {

    /**
     * 主键
     */
    @JsonProperty("id")
    private String id;

    /**
     * 所属公司
     */
    @JsonProperty("companyId")
    private String companyId;

    /**
     * 会议室名称
     */
    @JsonProperty("name")
    private String name;

    /**
     * 负责人
     */
    @JsonProperty("responsibleUserId")
    private String responsibleUserId;

    /**
     * 设备
     */
    @JsonProperty("devices")
    private String devices;

    /**
     * 容纳人数
     */
    @JsonProperty("capacity")
    private Integer capacity;

    /**
     * 描述
     */
    @JsonProperty("description")
    private String description;

    /**
     * 状态
     */
    @JsonProperty("enabledMark")
    private String enabledMark;

    /**
     * 会议室地址
     */
    @JsonProperty("roomAddress")
    private String roomAddress;

    /**
     * 创建人
     */
    @JsonProperty("creatorUserId")
    private String creatorUserId;

    /**
     * 创建时间
     */
    @JsonProperty("creatorTime")
    private Long creatorTime;

    /**
     * 修改人
     */
    @JsonProperty("lastModifyUserId")
    private String lastModifyUserId;

    /**
     * 修改时间
     */
    @JsonProperty("lastModifyTime")
    private Long lastModifyTime;
}
