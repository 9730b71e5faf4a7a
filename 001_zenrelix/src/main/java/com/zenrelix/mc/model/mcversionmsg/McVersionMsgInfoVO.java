package com.zenrelix.mc.model.mcversionmsg;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

/**
 * 系统版本消息信息
 */
@Data
public class McVersionMsgInfoVO {

    /**
     * 主键
     */
    @JsonProperty("id")
    private String id;

    /**
     * 版本号
     */
    @JsonProperty("version")
    private String version;

    /**
     * 更新内容
     */
    @JsonProperty("content")
    private String content;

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
     * 发送时间
     */
    @JsonProperty("sendTime")
    private Long sendTime;

    /**
     * 发送人
     */
    @JsonProperty("sendUserId")
    private String sendUserId;

    /**
     * 发送人名称
     */
    @JsonProperty("sendUserName")
    private String sendUserName;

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
}
