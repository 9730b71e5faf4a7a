/*
 * Builds a weekly visit follow-up summary message for a set of recipients.
 * pushBeforeSalerFollowRecord is the entry point: it decides whether to run from the test flag or
 * the current weekday, then calls pushVisitFollowToBeforeSaler. That method picks recipients from
 * configuration or from role relations, fetches a template-based form through getMessageForm, and
 * fills it with the seven-day period, the notification time and an export link covering the same
 * period.
 */
package com.zenrelix.visit.utils;

import cn.hutool.core.collection.CollectionUtil;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.zenrelix.crm.config.OpportunityPushConfig;
import com.zenrelix.system.base.entity.MessageTemplateEntity;
import com.zenrelix.system.base.service.MessageTemplateService;
import com.zenrelix.system.message.model.message.SentMessageForm;
import com.zenrelix.system.permission.entity.UserRelationEntity;
import com.zenrelix.system.permission.service.UserRelationService;
import com.zenrelix.visit.config.ConfigDomainUtil;
import com.zenrelix.visit.constant.MessageTypeConst;
import com.zenrelix.workflow.engine.util.ServiceAllUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class VisitTimeUtil {

    Logger logger = LoggerFactory.getLogger(VisitTimeUtil.class);

    @Autowired
    private UserRelationService userRelationService;
    @Autowired
    private ConfigDomainUtil configValueUtil;

    @Autowired
    private OpportunityPushConfig opportunityPushConfig;
    @Autowired
    private ServiceAllUtil serviceUtil;
    @Autowired
    private MessageTemplateService messageTemplateService;//消息模板

    @Autowired
    private UserRelationUtil userRelationUtil;

    /**
     * 拜访跟进信息统计推送
     * 测试模式下每次执行都推送，否则仅在周五推送
     */
    public void pushBeforeSalerFollowRecord() {
        // Any flag value other than 1 counts as production mode and falls back to the weekday
        // check.
        if (opportunityPushConfig.getIsTest() == 1) {
            pushVisitFollowToBeforeSaler();
        } else {
            String weekStr = DateUtil.getWeekStr(DateUtil.getdaNow());
            if (weekStr.equals("星期五")) {
                pushVisitFollowToBeforeSaler();
            }
        }
    }


    private void pushVisitFollowToBeforeSaler() {
        //数据统计的时间
        String nowStr = DateUtil.getdaNow();
        // The period runs from seven days before now to today. A run on the 15th gives a start on
        // the 8th, and statisticalDate reads "start--today".
        Date date=DateUtil.dateAddDays(DateUtil.getNowDate(),-7);//时间纬度：周
        String startDate = DateUtil.daFormat(date);

        List<String> toUserIds = CollectionUtil.list(false);
        if (opportunityPushConfig.getIsTest() == 1) {//配置信息
            // In test mode, recipients are the comma-separated configured accounts, used directly
            // as user ids.
            String[] split = opportunityPushConfig.getToTestUserAccount().split(",");
            toUserIds = CollectionUtil.list(false, split);
        } else {
            //角色获取用户类型-正式配置
            List<UserRelationEntity> listByRoleCode = userRelationUtil.getListByRoleCode("");
            // In production, recipients are the user ids related to the role found by code.
            toUserIds = listByRoleCode.stream().map(UserRelationEntity::getUserId).collect(Collectors.toList());
        }
        SentMessageForm sentMessageForm = getMessageForm(MessageTypeConst.VISITFOLLOW_PUSH.getType(), com.zenrelix.contract.utils.Constants.VISITFOLLOW_PUSH_TEMPLATECODE);
        // Without a template, nothing further is built.
        if (Objects.isNull(sentMessageForm)) {
            return;
        }
        sentMessageForm.setToUserIds(toUserIds);
        sentMessageForm.setTitle("拜访跟进信息统计汇总（每周推送一次）");
        Map<String, String> map = new HashMap<>();
        String statisticalDate = startDate + "--" + nowStr;
        map.put("title", sentMessageForm.getTitle());//消息公告
        // This value is overwritten below with the multi-line period and time text.
        map.put("content", sentMessageForm.getTitle());
        map.put("statisticalDate", statisticalDate);//时间
        String messageTime = DateUtil.dateFormat(new Date());
        map.put("MessageTime", messageTime);  //通知时间
        StringBuffer contentWechat = new StringBuffer();
        contentWechat.append("\n统计周期:" + statisticalDate);
        contentWechat.append("\n通知时间:" + messageTime);
        //自动导出地址
        String url = configValueUtil.getDomain() + "/api/visit/VisitFollowUp/Actions/Export/app";
        map.put("content", contentWechat.toString());

        // The export link carries the same start and end dates as the statistical period, so the
        // exported data matches the summary.
        map.put("AppUrl", url + "?startDateStr=" + startDate + "&endDateStr=" + nowStr);
        sentMessageForm.setParameterMap(map);
        // The same map serves as both the template parameters and the body text.
        sentMessageForm.setBodyText(map);

        List<SentMessageForm> messageListAll = new ArrayList<>();

        messageListAll.add(sentMessageForm);
    }

    /**
     * Identical lookup to UserRelationUtil.getMessageForm: logs and returns null when no template
     * has the code.
     */
    private SentMessageForm getMessageForm(Integer type, String templateCode) {
        QueryWrapper<MessageTemplateEntity> templateEntityQueryWrapper = new QueryWrapper<>();
        templateEntityQueryWrapper.lambda().eq(MessageTemplateEntity::getEnCode, templateCode);
        MessageTemplateEntity one = messageTemplateService.getOne(templateEntityQueryWrapper);
        if (Objects.isNull(one)) {
            logger.info("未配置消息模板,code:{}", templateCode);
            return null;
        }
        SentMessageForm sentMessageForm = new SentMessageForm();
        sentMessageForm.setType(type);
        sentMessageForm.setTemplateId(one.getId());
        return sentMessageForm;
    }

}
