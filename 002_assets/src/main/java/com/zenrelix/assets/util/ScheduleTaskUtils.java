/*
 * Sends a reminder, as a scheduled job, for each borrowed asset whose borrow period has expired.
 * The job queries expired assets through OfFixedAssetsService, turns each one into a TaskMsg
 * carrying template parameters, and hands it to SendTaskMsgUtils. Each asset yields its own
 * message, addressed to the user id stored on that asset. getMessageTemplate separately looks up a
 * MessageTemplateEntity by code through MessageTemplateService.
 */
package com.zenrelix.assets.util;

import cn.hutool.core.util.ObjectUtil;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.zenrelix.assets.entity.OfFixedAssetsEntity;
import com.zenrelix.assets.service.OfFixedAssetsService;
import com.zenrelix.common.annotation.JsbosTask;
import com.zenrelix.common.util.DateUtil;
import com.zenrelix.system.base.entity.MessageTemplateEntity;
import com.zenrelix.system.base.service.MessageTemplateService;
import com.zenrelix.system.base.service.SysConfigService;
import com.zenrelix.system.msgcenter.model.TaskMsg;
import com.zenrelix.system.msgcenter.model.TextMsgKeys;
import com.zenrelix.system.msgcenter.util.SendTaskMsgUtils;
import com.zenrelix.workflow.engine.util.ServiceAllUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class ScheduleTaskUtils {

    Logger logger = LoggerFactory.getLogger(ScheduleTaskUtils.class);

    @Autowired
    private MessageTemplateService messageTemplateService;

    @Autowired
    private OfFixedAssetsService ofFixedAssetsService;


    @Autowired
    private ServiceAllUtil serviceUtil;

    @Autowired
    private SysConfigService sysConfigService;

    @Autowired
    private SendTaskMsgUtils sendTaskMsgUtils;

    /**
     * The JsbosTask annotation gives this job a display name and description. The method itself
     * only fetches the expired-borrow list and delegates the sending.
     */
    @JsbosTask(fullName = "固定资产借用资产归还通知", description = "固定资产借用资产归还通知")
    public void assetsLocalTaskTest() throws Exception {
        // Returns early on a null or empty result, so sendMessage never runs with nothing to send.
        List<OfFixedAssetsEntity> list = ofFixedAssetsService.selectAssetsBorrowExpire(null, null, null, true);
        if (list == null || list.size() == 0) {
            return;
        }
        sendMessage(list);
    }


    /**
     * 发送消息
     *
     * @param list 借用到期的资产列表
     */
    private void sendMessage(List<OfFixedAssetsEntity> list) throws Exception {
        // Sends one message per asset, in list order. Any exception from building or sending stops
        // the loop, and the assets still to come receive nothing.
        for (OfFixedAssetsEntity entity : list) {
            List<String> userIds = new ArrayList<>();
            // The recipient list holds this one asset's base user id, so the comma join at
            // setToUserIds produces just that id.
            userIds.add(entity.getBaseUserId());
            TaskMsg taskMsg = new TaskMsg();
            taskMsg.setTaskCode("资产管理");
            taskMsg.setSendCode(Constants.MESSAGE_TEMPLATE_BORROW_RETURN);
            // The parameter keys must match the placeholders of the template named by the send
            // code, because they travel as the message's business key.
            Map<String, String> parameterMap = getParameterMap(entity);
            TextMsgKeys textMsgKeys = new TextMsgKeys();
            textMsgKeys.setKeys(parameterMap);
            taskMsg.setBusinessKey(textMsgKeys);
            taskMsg.setToUserIds(String.join(",", userIds));
            sendTaskMsgUtils.sendTaskMsg(taskMsg);
        }
    }

    /**
     * Fills the template fields from the asset's name, code, borrow date and return date. The
     * dates are formatted with the project's DateUtil, and the sender is a fixed system label.
     */
    private Map<String, String> getParameterMap(OfFixedAssetsEntity entity) {
        String title = "固定资产借用资产归还通知";
        Map<String, String> map = new HashMap<>();
        String assetsName = entity.getName();
        String assetsCode = entity.getCode();
        String borrowDate = DateUtil.daFormat(entity.getBorrowDate());
        String returnDate = DateUtil.daFormat(entity.getReturnDate());
        map.put("title", title);
        map.put("assetsName", assetsName);
        map.put("assetsCode", assetsCode);
        map.put("borrowDate", borrowDate);
        map.put("returnDate", returnDate);
        map.put("informUser", "系统通知");
        // The message time is the moment the map is built, so each asset's message is stamped
        // separately and the stamps can differ within one run.
        String messageTime = DateUtil.dateFormat(new Date());
        map.put("messageTime", messageTime);
        map.put("remark", "");
        return map;
    }


    /**
     * 找模板
     *
     * @param templateCode 模板code
     */
    private MessageTemplateEntity getMessageTemplate(String templateCode) {
        // Matches the template by its enCode column and expects at most one row. When none is
        // found, it logs the code at info level and returns null rather than throwing.
        QueryWrapper<MessageTemplateEntity> templateEntityQueryWrapper = new QueryWrapper<>();
        templateEntityQueryWrapper.lambda().eq(MessageTemplateEntity::getEnCode, templateCode);
        MessageTemplateEntity one = messageTemplateService.getOne(templateEntityQueryWrapper);
        if (ObjectUtil.isNull(one)) {
            logger.info("未配置消息模板,code:{}", templateCode);
            return null;
        }
        return one;
    }
}
