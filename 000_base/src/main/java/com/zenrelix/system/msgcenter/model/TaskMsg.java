package com.zenrelix.system.msgcenter.model;

import lombok.Data;

/**
 * 业务消息
 */
@Data
public class TaskMsg {

    /**
     * 业务名称
     */
    private String taskCode;

    /**
     * 发送编码（消息模板编码）
     */
    private String sendCode;

    /**
     * 模板参数（TextMsgKeys / LinkMsgKeys）
     */
    private TextMsgKeys businessKey;

    /**
     * 打开方式
     */
    private CustomKeysLink customKey;

    /**
     * 接收人主键，逗号分隔
     */
    private String toUserIds;
}
