package com.zenrelix.system.message.model.message;

import lombok.Data;

import java.util.List;
import java.util.Map;

/**
 * 发送消息
 */
@Data
public class SentMessageForm {

    /**
     * 消息类型
     */
    private Integer type;

    /**
     * 消息模板主键
     */
    private String templateId;

    /**
     * 标题
     */
    private String title;

    /**
     * 内容
     */
    private String content;

    /**
     * 正文参数
     */
    private Map<String, String> bodyText;

    /**
     * 接收人
     */
    private List<String> toUserIds;

    /**
     * 模板参数
     */
    private Map<String, String> parameterMap;

    /**
     * 链接
     */
    private String url;

    /**
     * 消息时间
     */
    private String messageTime;
}
