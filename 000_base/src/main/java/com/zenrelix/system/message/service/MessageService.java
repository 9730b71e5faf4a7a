package com.zenrelix.system.message.service;

import java.util.List;

/**
 * 站内消息
 */
public interface MessageService {

    /**
     * 给接收人各存一条站内消息
     *
     * @param taskCode 业务名称
     * @param sendCode 发送编码
     * @param title    标题
     * @param content  内容
     * @param appUrl   手机端链接
     * @param pcUrl    电脑端链接
     * @param toUserIds 接收人
     * @param range    @ALL 为全部有效用户，否则为 toUserIds
     */
    void newSendMessage(String taskCode, String sendCode, String title, String content, String appUrl, String pcUrl, List<String> toUserIds, String range);
}
