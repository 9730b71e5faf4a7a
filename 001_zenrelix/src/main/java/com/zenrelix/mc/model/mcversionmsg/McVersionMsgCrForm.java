package com.zenrelix.mc.model.mcversionmsg;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

/**
 * 系统版本消息表单
 */
@Data
public class McVersionMsgCrForm {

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
}
