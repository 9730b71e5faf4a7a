/*
 * Saves an in-app message as one base_message row per recipient. newSendMessage first builds a
 * recipient set with no repeats: every id from the user service when range equals @ALL in any
 * letter case, otherwise the non-blank entries of toUserIds. It then inserts one MessageEntity per
 * recipient through the mapper, and all rows share one creation time and one creator.
 */
package com.zenrelix.system.message.service.impl;

import com.zenrelix.common.base.UserInfo;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.StringUtils;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.system.message.service.MessageService;
import com.zenrelix.system.msgcenter.entity.MessageEntity;
import com.zenrelix.system.msgcenter.enums.TermTypeEnum;
import com.zenrelix.system.msgcenter.mapper.MessageMapper;
import com.zenrelix.system.permission.service.UserService;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * 站内消息：每个接收人一条，存在 base_message，接收人凭自己的主键读取
 */
@Service
public class MessageServiceImpl implements MessageService {

    /**
     * 发给全部有效用户
     */
    private static final String ALL = "@ALL";

    @Autowired
    private MessageMapper messageMapper;

    @Autowired
    private UserService userService;

    @Autowired
    private UserProvider userProvider;

    @Override
    public void newSendMessage(String taskCode, String sendCode, String title, String content, String appUrl, String pcUrl,
                               List<String> toUserIds, String range) {
        // LinkedHashSet drops repeated ids and keeps first-seen order, so [u1, u2, u1] yields two
        // rows, u1 then u2.
        Set<String> receivers = new LinkedHashSet<>();
        // When range matches @ALL, toUserIds is ignored; a null range falls through to toUserIds
        // because equalsIgnoreCase returns false for null.
        if (ALL.equalsIgnoreCase(range)) {
            receivers.addAll(userService.getListId());
        } else if (toUserIds != null) {
            // A null list leaves the set empty, so nothing is inserted.
            toUserIds.stream().filter(StringUtils::isNotBlank).forEach(receivers::add);
        }
        // Read once before the loop; with no current user the creator column is stored as null.
        UserInfo userInfo = userProvider.get();
        Date now = new Date();
        for (String toUserId : receivers) {
            MessageEntity message = new MessageEntity();
            message.setId(RandomUtil.uuId());
            message.setTaskCode(taskCode);
            message.setSendCode(sendCode);
            message.setTitle(title);
            message.setBodyText(content);
            // The terminal is fixed to app_pc here, whereas SendTaskMsgUtils takes it from the
            // caller's link.
            message.setTermType(TermTypeEnum.TERM_APP_PC.getCode());
            message.setAppUrl(appUrl);
            message.setPcUrl(pcUrl);
            message.setToUserId(toUserId);
            // New rows start unread (0).
            message.setIsRead(0);
            message.setCreatorTime(now);
            message.setCreatorUserId(userInfo == null ? null : userInfo.getUserId());
            messageMapper.insert(message);
        }
    }
}
