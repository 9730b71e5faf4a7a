/*
 * Sends a business message by looking up the message templates whose code equals the send code and
 * filling their {name} placeholders from the business keys. It then inserts one base_message row
 * for each recipient parsed from a comma-separated id string. Without a template, the title falls
 * back to the title key or the task code, and the body is the key map as JSON. Terminal and links
 * come from the optional customKey; when it is absent those columns stay null.
 */
package com.zenrelix.system.msgcenter.util;

import com.alibaba.fastjson.JSON;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.zenrelix.common.base.UserInfo;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.StringUtils;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.system.base.entity.MessageTemplateEntity;
import com.zenrelix.system.base.service.MessageTemplateService;
import com.zenrelix.system.msgcenter.entity.MessageEntity;
import com.zenrelix.system.msgcenter.mapper.MessageMapper;
import com.zenrelix.system.msgcenter.model.CustomKeysLink;
import com.zenrelix.system.msgcenter.model.TaskMsg;
import lombok.extern.slf4j.Slf4j;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * 发送业务消息：按发送编码找消息模板，填入参数，给每个接收人存一条站内消息
 */
@Slf4j
@Component
public class SendTaskMsgUtils {

    @Autowired
    private MessageTemplateService messageTemplateService;

    @Autowired
    private MessageMapper messageMapper;

    @Autowired
    private UserProvider userProvider;

    public void sendTaskMsg(TaskMsg taskMsg) throws Exception {
        // A null or blank recipient string sends nothing and skips the template lookup.
        if (StringUtils.isBlank(taskMsg.getToUserIds())) {
            return;
        }
        // A null businessKey and a null map both become an empty map, so fill leaves the template
        // text unchanged and the fallback body is an empty JSON object.
        Map<String, String> keys = taskMsg.getBusinessKey() == null || taskMsg.getBusinessKey().getKeys() == null
                ? Collections.emptyMap() : taskMsg.getBusinessKey().getKeys();
        QueryWrapper<MessageTemplateEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(MessageTemplateEntity::getEnCode, taskMsg.getSendCode());
        // If several templates share the code, only the first returned is used.
        List<MessageTemplateEntity> templates = messageTemplateService.list(queryWrapper);
        String title;
        String content;
        if (templates.isEmpty()) {
            // 未配置模板时，标题取参数 title，内容为全部参数
            log.info("未配置消息模板,code:{}", taskMsg.getSendCode());
            // Example: keys {title=Leave approved, id=7} give the title "Leave approved"; with no
            // title key, the task code becomes the title.
            title = keys.getOrDefault("title", taskMsg.getTaskCode());
            content = JSON.toJSONString(keys);
        } else {
            title = fill(templates.get(0).getTitle(), keys);
            content = fill(templates.get(0).getContent(), keys);
        }
        CustomKeysLink link = taskMsg.getCustomKey();
        UserInfo userInfo = userProvider.get();
        Date now = new Date();
        // split drops trailing empty strings, so "u1, ,u2," yields u1, " " and u2; the blank entry
        // is skipped and the rest are trimmed. Repeated ids are not removed, so each copy gets its
        // own row.
        for (String toUserId : taskMsg.getToUserIds().split(",")) {
            if (StringUtils.isBlank(toUserId)) {
                continue;
            }
            MessageEntity message = new MessageEntity();
            message.setId(RandomUtil.uuId());
            message.setTaskCode(taskMsg.getTaskCode());
            message.setSendCode(taskMsg.getSendCode());
            message.setTitle(title);
            message.setBodyText(content);
            // Without a customKey, termType and both URLs are left null.
            if (link != null) {
                message.setTermType(link.getTermType());
                message.setPcUrl(link.getPcUrl());
                message.setAppUrl(link.getAppUrl());
            }
            message.setToUserId(toUserId.trim());
            message.setIsRead(0);
            message.setCreatorTime(now);
            message.setCreatorUserId(userInfo == null ? null : userInfo.getUserId());
            messageMapper.insert(message);
        }
    }

    /**
     * For each map entry, replaces every literal {key} with its value, treating a null value as
     * empty; placeholders with no matching key stay as written. Example: "Hi {name}, {n} items"
     * with {name=Li} becomes "Hi Li, {n} items".
     */
    private static String fill(String text, Map<String, String> keys) {
        // A null template title or content stays null in the stored message.
        if (text == null) {
            return null;
        }
        String result = text;
        for (Map.Entry<String, String> entry : keys.entrySet()) {
            result = result.replace("{" + entry.getKey() + "}", entry.getValue() == null ? "" : entry.getValue());
        }
        return result;
    }
}
