/*
 * Lets static callers send a task message through the message center. Spring creates the bean, and
 * init then publishes it to a static field. newSendMessage reads that field, builds a TaskMsg from
 * the template keys title, content and send time, adds the PC and app links and the recipients,
 * and hands it to SendTaskMsgUtils. newSendMessage therefore depends on init having run; until
 * then the static reference is null.
 */
package com.zenrelix.meeting.utils;

import com.zenrelix.common.util.DateUtil;
import com.zenrelix.system.base.service.SysConfigService;
import com.zenrelix.system.msgcenter.model.CustomKeysLink;
import com.zenrelix.system.msgcenter.model.LinkMsgKeys;
import com.zenrelix.system.msgcenter.model.TaskMsg;
import com.zenrelix.system.msgcenter.util.SendTaskMsgUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.PostConstruct;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class SendMessageUtil {
    private static final Logger log = LoggerFactory.getLogger(SendMessageUtil.class);
    @Autowired
    private SendTaskMsgUtils sendTaskMsgUtils;
    @Autowired
    private SysConfigService sysConfigService;
    private static SendMessageUtil sendMessageUtil;

    @PostConstruct
    public void init() {
        // The static reference is what lets the static send method reach the injected services.
        // The next two lines assign each field to itself on the same instance.
        sendMessageUtil = this;
        sendMessageUtil.sysConfigService = sysConfigService;
        sendMessageUtil.sendTaskMsgUtils = sendTaskMsgUtils;
    }
    /**
     * Any Exception raised while building or sending, such as a null recipient list, is caught and
     * only its message is logged. Callers get no failure signal despite the throws clause.
     * Recipient ids are comma-joined, so ["u1","u2"] becomes "u1,u2".
     */
    public static void newSendMessage(String tsakCode,String sendCode,String title,String content,String appUrl,String PCurl,List<String> toUserIds,String termType,String termTypeDesc) throws Exception{
        try {
            TaskMsg taskMsg = new TaskMsg();
            // 具体业务配置参数
            taskMsg.setTaskCode(tsakCode);
            taskMsg.setSendCode(sendCode);
            // The send time is stamped when the method runs and passed to the template under the
            // key "MessageTime".
            String messageTime = DateUtil.dateFormat(new Date());
            Map<String,String> parameterMap = new HashMap<>();
            parameterMap.put("title",title);
            parameterMap.put("content",content);
            parameterMap.put("MessageTime",messageTime);
            LinkMsgKeys linkMsgKeys = new LinkMsgKeys();
            // The generic link stays empty; targets travel as the PC and app URLs in the
            // CustomKeysLink set below.
            linkMsgKeys.setLinkUrl("");
            linkMsgKeys.setKeys(parameterMap);
            taskMsg.setBusinessKey(linkMsgKeys);
            CustomKeysLink customKeysLink = new CustomKeysLink();
            customKeysLink.setTermType(termType);
            customKeysLink.setTermTypeDesc(termTypeDesc);
            customKeysLink.setPcUrl(PCurl);
            customKeysLink.setAppUrl(appUrl);
            taskMsg.setCustomKey(customKeysLink);
            taskMsg.setToUserIds(String.join(",",toUserIds));
            sendMessageUtil.sendTaskMsgUtils.sendTaskMsg(taskMsg);
        } catch (Exception e) {
            log.error("发消息异常：{}",e.getMessage());
        }
    }
}
