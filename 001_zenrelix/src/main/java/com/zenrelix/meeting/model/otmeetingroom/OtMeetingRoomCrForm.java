/*
 * Holds the fields for creating a meeting room, which Jackson binds from JSON under each declared
 * property name. Field types differ: responsibleUserId is a list, so the JSON sends an array of
 * user ids. Capacity and the creation and update times stay as text, while Jackson parses
 * deleteTime into a java.util.Date and deleteMark into an Integer.
 */
package com.zenrelix.meeting.model.otmeetingroom;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.Date;
import java.util.List;

/**
 * Lombok generates the accessors, equals, hashCode and toString. The class has no superclass, so
 * equality covers only the fields declared here.
 */
@Data
public class OtMeetingRoomCrForm {
    /**
     * 会议室名称
     */
    @JsonProperty("name")
    private String name;
    /**
     * 所属单位
     */
    @JsonProperty("companyId")
    private String companyId;
    /**
     * 维护人
     */
    @JsonProperty("responsibleUserId")
    private List<String> responsibleUserId;
    /**
     * 附属设施
     */
    @JsonProperty("devices")
    private String devices;
    /**
     * 容纳人数
     */
    @JsonProperty("capacity")
    private String capacity;
    /**
     * 是否启用
     */
    @JsonProperty("enabledMark")
    private String enabledMark;
    /**
     * 描述
     */
    @JsonProperty("description")
    private String description;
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
     * 更新用户
     */
    @JsonProperty("lastModifyUserId")
    private String lastModifyUserId;
    /**
     * 更新时间
     */
    @JsonProperty("lastModifyTime")
    private String lastModifyTime;
    /**
     * 会议室地址
     */
    @JsonProperty("roomAddress")
    private String roomAddress;
    /**
     * 删除标志
     */
    @JsonProperty("deleteMark")
    private Integer deleteMark;
    /**
     * 删除用户
     */
    @JsonProperty("deleteUserId")
    private String deleteUserId;
    /**
     * 删除时间
     */
    @JsonProperty("deleteTime")
    private Date deleteTime;
}
