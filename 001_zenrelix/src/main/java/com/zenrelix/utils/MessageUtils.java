/*
 * Turns loose message arguments into a TaskMsg and hands it to the injected SendTaskMsgUtils for
 * the message center. Keywords go into a new map with a send time added, and are wrapped with the
 * general link as the business key; terminal type and the PC and mobile links go into a separate
 * custom key. Any exception while building or sending is logged and swallowed, so callers get no
 * failure signal.
 */
package com.zenrelix.utils;

import com.zenrelix.common.util.DateUtil;
import com.zenrelix.system.msgcenter.model.CustomKeysLink;
import com.zenrelix.system.msgcenter.model.LinkMsgKeys;
import com.zenrelix.system.msgcenter.model.TaskMsg;
import com.zenrelix.system.msgcenter.util.SendTaskMsgUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import lombok.extern.slf4j.Slf4j;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 消息中心发送工具
 */
@Slf4j
@Component
public class MessageUtils {

    @Autowired
    private SendTaskMsgUtils sendTaskMsgUtils;

    /**
     * 发送消息
     *
     * @param taskCode     消息平台标识
     * @param sendCode     标题栏编码
     * @param keys         消息关键词（title、content等）
     * @param linkUrl      通用链接
     * @param appUrl       移动端链接
     * @param pcUrl        PC端链接
     * @param toUserIds    接收人，逗号分隔
     * @param termType     终端类型
     * @param termTypeDesc 终端类型描述
     */
    public void sendMessageNew(String taskCode, String sendCode, Map<String, String> keys, String linkUrl, String appUrl, String pcUrl, String toUserIds, String termType, String termTypeDesc) {
        try {
            TaskMsg taskMsg = new TaskMsg();
            taskMsg.setTaskCode(taskCode);
            taskMsg.setSendCode(sendCode);
            Map<String, String> parameterMap = new HashMap<>();
            // A new map leaves the caller's keys untouched when MessageTime is added; null keys
            // yield a map holding only MessageTime.
            if (keys != null) {
                parameterMap.putAll(keys);
            }
            // A MessageTime supplied by the caller wins over the current time.
            parameterMap.putIfAbsent("MessageTime", DateUtil.dateFormat(new Date()));
            LinkMsgKeys linkMsgKeys = new LinkMsgKeys();
            // Null becomes an empty string here, whereas pcUrl and appUrl pass through as given,
            // null included.
            linkMsgKeys.setLinkUrl(linkUrl == null ? "" : linkUrl);
            linkMsgKeys.setKeys(parameterMap);
            taskMsg.setBusinessKey(linkMsgKeys);
            CustomKeysLink customKeysLink = new CustomKeysLink();
            customKeysLink.setTermType(termType);
            customKeysLink.setTermTypeDesc(termTypeDesc);
            customKeysLink.setPcUrl(pcUrl);
            customKeysLink.setAppUrl(appUrl);
            taskMsg.setCustomKey(customKeysLink);
            taskMsg.setToUserIds(toUserIds);
            sendTaskMsgUtils.sendTaskMsg(taskMsg);
        } catch (Exception e) {
            log.error("发消息异常：{}", e.getMessage());
        }
    }
}
