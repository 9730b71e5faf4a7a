/*
 * Runs the CRM's scheduled jobs: most public methods carry a @JsbosTask cron value, query a
 * service for the records due that day, and hand each record to a private builder that fills a key
 * map and calls MessageUtils.sendMessageNew with an app link and a PC link. The opportunity and
 * reporting paths share OpportunityPushConfig. When its isTest is 1, their messages go to the
 * configured test accounts, and the leader and weekly jobs skip their date checks. The return-plan
 * reminders are seven tasks that differ only in their service query and in the type string they
 * pass to pushToReturnPaymentWarn, which picks the message title from it. The customer alias,
 * coordinate and work-item jobs only delegate to their services.
 */
package com.zenrelix.crm.util;

import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.map.MapUtil;
import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.StrUtil;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.zenrelix.common.annotation.JsbosTask;
import com.zenrelix.common.config.ConfigValueUtil;
import com.zenrelix.common.util.DateUtil;
import com.zenrelix.constant.MessageTypeEnum;
import com.zenrelix.contract.entity.RkContractReturnPlanEntity;
import com.zenrelix.contract.service.RkContractReturnPlanService;
import com.zenrelix.crm.config.OpportunityPushConfig;
import com.zenrelix.crm.entity.CrmCustomerEntity;
import com.zenrelix.crm.entity.CrmCustomerOpportunityEntity;
import com.zenrelix.crm.entity.CrmCustomerOpportunityTrendsEntity;
import com.zenrelix.crm.model.crmcustomeropportunity.CrmCustomerOpportunityStatisticsListVo;
import com.zenrelix.crm.service.CrmCustomerOpportunityService;
import com.zenrelix.crm.service.CrmCustomerOpportunityTrendsService;
import com.zenrelix.crm.service.CrmCustomerService;
import com.zenrelix.system.base.entity.MessageTemplateEntity;
import com.zenrelix.system.base.service.MessageTemplateService;
import com.zenrelix.system.base.service.SysConfigService;
import com.zenrelix.system.message.model.message.SentMessageForm;
import com.zenrelix.system.msgcenter.enums.TermTypeEnum;
import com.zenrelix.system.permission.service.UserRelationService;
import com.zenrelix.system.permission.util.BaseDataUtil;
import com.zenrelix.utils.MessageUtils;
import com.zenrelix.visit.entity.RkProjectReportingEntity;
import com.zenrelix.visit.service.RkProjectReportingService;
import com.zenrelix.workflow.engine.util.ServiceAllUtil;
import com.zenrelix.workitem.service.CrmWorkitemService;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class CrmTimeUtil {
    /**
     * Per-instance logger, used only to record empty query results and a missing message template.
     */
    Logger logger = LoggerFactory.getLogger(CrmTimeUtil.class);

    /**
     * Settings read throughout: isTest (1 switches recipients to toTestUserAccount), the
     * comma-separated account lists, firstPushDate and intervalDay for the leader schedule, and
     * searchSalerId, which is passed to the saler and reporting queries.
     */
    @Autowired
    private OpportunityPushConfig opportunityPushConfig;
    @Autowired
    private CrmWorkitemService crmWorkitemService;
    @Autowired
    private CrmCustomerOpportunityService crmCustomerOpportunityService;

    @Autowired
    private MessageTemplateService messageTemplateService;

    @Autowired
    private ServiceAllUtil serviceUtil;

    @Autowired
    private SysConfigService sysConfigService;

    @Autowired
    private CrmCustomerService crmCustomerService;

    @Autowired
    private BaseDataUtil baseDataUtil;
    @Autowired
    private CrmCustomerOpportunityTrendsService crmCustomerOpportunityTrendsService;

    @Autowired
    private UserRelationService userRelationService;

    @Autowired
    private ConfigValueUtil configValueUtil;

    /**
     * Sends the leader, saler, reporting and return-plan messages through sendMessageNew, which
     * takes its recipients as one comma-separated string.
     */
    @Autowired
    private MessageUtils messageUtils;

    @Autowired
    private RkProjectReportingService rkProjectReportingService;

    @Autowired
    private RkContractReturnPlanService rkContractReturnPlanService;

    /**
     * The six-field cron value fires at 04:00 each day. All of the work is done in
     * CrmCustomerService.updateAliasQuery.
     */
    @JsbosTask(fullName = "定时生成客户中文别名查询任务", description = "CustomerChinessAliasQueryTask", cron = "0 0 4 * * ?")
    public void CustomerChinessAliasQueryTask() {

        crmCustomerService.updateAliasQuery();
    }

    /**
     * Unlike the other tasks, its annotation has no cron value. The ajaxtimestamp argument is
     * passed to updateLongLatQuery unchanged.
     */
    @JsbosTask(fullName = "定时生成客户中文名经纬度数据", description = "CustomerLongLatTask")
    public void CustomerLongLatTask(String ajaxtimestamp) {
        crmCustomerService.updateLongLatQuery(ajaxtimestamp);
    }

    /**
     * Fires at 08:00 each day and leaves all work-item scheduling to
     * CrmWorkitemService.workItemSchdule.
     */
    @JsbosTask(fullName = "工作项定时任务", description = "workitemSchduleTask", cron = "0 0 8 * * ?")
    public void scheduletask() {
        crmWorkitemService.workItemSchdule();
    }

    /**
     * Runs each day at 10:00, but sends the leader summary only on every intervalDay-th day after
     * firstPushDate, or on every run in test mode.
     */
    @JsbosTask(fullName = "定时推送商机", description = "opportunityPushSchduleTask", cron = "0 0 10 * * ?")
    public void pushOpportunityToLeaderTask() {
        // Day count from the parsed first push date to now, as DateUtil.getDiffDays computes it.
        // It is computed even in test mode, where it is then ignored.
        int diffDays = DateUtil.getDiffDays(DateUtil.stringToDates(opportunityPushConfig.getFirstPushDate()), DateUtil.getNowDate());
        if (opportunityPushConfig.getIsTest() == 1) {
            pushOpportunityToLeader();
        } else {
            //推送
            if (diffDays > 0) {
                // Example: with intervalDay 14, day counts of 14, 28 and 42 push and 15 does not.
                // An intervalDay of 0 makes floorMod throw ArithmeticException, and a count of 0
                // or less never pushes because of the guard above.
                if (Math.floorMod(diffDays, opportunityPushConfig.getIntervalDay()) == 0) {
                    pushOpportunityToLeader();
                }
            }
        }
    }

    /**
     * Fires at 15:00 each day. The cutoff given to getNeedToNoticeSaler is the date eight days
     * before now, formatted by daFormat, along with the configured searchSalerId.
     */
    @JsbosTask(fullName = "定时提醒销售跟进商机", description = "opportunityPushToSalerFollowSchduleTask", cron = "0 0 15 * * ?")
    public void pushToSalerTask() {
        Date date = DateUtil.dateAddDays(DateUtil.getNowDate(), -8);
        String s = DateUtil.daFormat(date);
        List<CrmCustomerOpportunityTrendsEntity> needToNoticeSaler = crmCustomerOpportunityService.getNeedToNoticeSaler(s, opportunityPushConfig.getSearchSalerId());
        if(CollectionUtil.isEmpty(needToNoticeSaler)){
            logger.info("没有需要提醒跟进的商机");
        }else{
            //推送给销售
            needToNoticeSaler.stream().forEach(entity -> pushToSaler(entity));
        }
    }

    public void pushBeforeSalerFollowRecord() {

        //每周五推送前销售跟进情况
        if (opportunityPushConfig.getIsTest() == 1) {
            pushSalerFollowToBeforeSaler();
        } else {
            //推送 每周推送
            String weekStr = cn.hutool.core.date.DateUtil.thisDayOfWeekEnum().toChinese();
            if (weekStr.equals("星期五")) {
                pushSalerFollowToBeforeSaler();
            }
        }
    }


    /**
     * Builds the opportunity summary for the period ending yesterday. statisticsList gets
     * yesterday's date string, the rows are counted by enabledMark, and one message goes to the
     * whole account list.
     */
    private void pushOpportunityToLeader() {
        Date endDayOfYesterday = DateUtil.getEndDayOfYesterday();
        String yesterdayStr = DateUtil.daFormat(endDayOfYesterday);

        List<CrmCustomerOpportunityStatisticsListVo> list = crmCustomerOpportunityService.statisticsList(yesterdayStr);

        // Counts the rows for each enabledMark value, since summingInt(t -> 1) yields an Integer
        // count per key. Keys that are absent fall back to 0 below.
        Map<Object, Integer> sum = list.stream().collect(Collectors.groupingBy(CrmCustomerOpportunityStatisticsListVo::getEnabledMark, Collectors.summingInt(t -> 1)));
        Integer auditNum = sum.get("1") == null ? 0 : sum.get("1");
        Integer failNum = sum.get("5") == null ? 0 : sum.get("5");
        Integer total = list.size();
        String msg = "";
        // An empty result gives the fixed no-opportunity text instead of counts.
        if (total <= 0) {
            msg = "暂无商机";
        } else {
            // Rows that are neither mark "1" (reported as under review) nor "5" (reported as not
            // approved) count as approved. Example: 10 rows with three "1" and two "5" give
            // approvedNum 5 and a text of 10 submitted, 5 approved, 2 not approved and 3 under
            // review. A zero count leaves its clause out.
            Integer approvedNum = total - auditNum - failNum;
            //拼装提醒信息
            msg = "共提报了" + total + "条商机";
            if (approvedNum > 0) {
                msg = msg + ",审核通过" + approvedNum + "条";
            }
            if (failNum > 0) {
                msg = msg + ",审核未通过" + failNum + "条";
            }
            if (auditNum > 0) {
                msg = msg + "，审核中" + auditNum + "条";
            }
        }

        // Recipients are a comma-split account list. Both branches replace the empty starting
        // list.
        List<String> toUserIds = CollectionUtil.list(false);
        if (opportunityPushConfig.getIsTest() == 1) {
            String[] split = opportunityPushConfig.getToTestUserAccount().split(",");
            toUserIds = CollectionUtil.list(false, split);
        } else {
            String[] split = opportunityPushConfig.getToUserAccount().split(",");
            toUserIds = CollectionUtil.list(false, split);
        }

        //消息推送
        String startDate = DateUtil.daFormat(DateUtil.dateAddDays(new Date(), (opportunityPushConfig.getIntervalDay() * -1)));

        String statisticalDate = startDate + "--" + yesterdayStr;

        // The enum gives the task code (getMessage) and the template code. The keys map gives the
        // values named title, content, summaryInfo, statisticalDate and MessageTime, and content
        // and summaryInfo hold the same text.
        String taskCode= MessageTypeEnum.OPPORTUNITY_PUSH_MESSAGE_TEMPLATECODE.getMessage();
        String sendCode = MessageTypeEnum.OPPORTUNITY_PUSH_MESSAGE_TEMPLATECODE.getTemplateCode();
        HashMap<String, String> keys = MapUtil.newHashMap();
        keys.put("title","新增商机统计汇总（每两周推送一次）");
        keys.put("content",msg);
        keys.put("summaryInfo",msg);
        keys.put("statisticalDate",statisticalDate);
        keys.put("MessageTime",DateUtil.getNow());
        // The app link carries the same yesterday date string that the counts used. The PC link is
        // a fixed page.
        String appUrl = "/#/pages/crm/crmStatistics/index?parameter="+yesterdayStr;
        String pcUrl = "/#/model/shangjitotal";
        String termType = TermTypeEnum.TERM_APP_PC.getCode();

        messageUtils.sendMessageNew(taskCode,sendCode,keys,null,appUrl,pcUrl,CollectionUtil.join(toUserIds,","),termType,null);

    }

    /**
     * Sends one overdue-follow reminder for a trend record. It returns without sending when the
     * record is seven days old or less, when the opportunity is not found, or, for follow records,
     * when getMaxRecord returns nothing.
     */
    private void pushToSaler(CrmCustomerOpportunityTrendsEntity entity) {

        //测试模式下推送给配置的测试人员
        List<String> toUserIds = CollectionUtil.list(false);
        if (opportunityPushConfig.getIsTest() == 1) {
            String[] split = opportunityPushConfig.getToTestUserAccount().split(",");
            toUserIds = CollectionUtil.list(false, split);
        } else {
            // Outside test mode, the recipient is the record's objectId, the same id that is
            // turned into the saler's display name below.
            toUserIds = CollectionUtil.list(false, entity.getObjectId());
        }

        // A second age guard on top of the eight-day query cutoff: only records whose creator time
        // is more than 7 days before now, by getDiffDays, get a message.
        int diffDays = DateUtil.getDiffDays(entity.getCreatorTime(), DateUtil.getNowDate());
        if (diffDays <= 7) {
            return;
        }

        CrmCustomerOpportunityEntity byId = crmCustomerOpportunityService.getById(entity.getCustomerOpportunityId());
        if (ObjectUtil.isEmpty(byId)) {
            return;
        }
        CrmCustomerEntity byId1 = crmCustomerService.getById(byId.getCustomerId());
        String customerName = byId1.getName();
        String fenPeiName = "";
        //判断是否为跟进消息
        if (StrUtil.equals(entity.getType(), "follow")) {
            CrmCustomerOpportunityTrendsEntity maxRecord = crmCustomerOpportunityTrendsService.getMaxRecord(entity.getCustomerOpportunityId(), entity.getType());
            if (ObjectUtil.isEmpty(maxRecord)) {
                return;
            }
            fenPeiName = baseDataUtil.userSelectValueNoAccount(maxRecord.getCreatorUserId());
        } else {
            fenPeiName = baseDataUtil.userSelectValueNoAccount(entity.getCreatorUserId());
        }

        String saler = baseDataUtil.userSelectValueNoAccount(entity.getObjectId());

        // The content sentence names the assigner and the saler and asks for a new follow record,
        // or a request for help.
        StringBuffer msg = new StringBuffer();
        msg.append(fenPeiName + "分配商机给" + saler + "，请填写最新的跟进记录，如需协助可申请协助。");

        String taskCode= MessageTypeEnum.OPPORTUNITY_PUSH_TO_SALER_MESSAGE_TEMPLATECODE.getMessage();
        String sendCode = MessageTypeEnum.OPPORTUNITY_PUSH_TO_SALER_MESSAGE_TEMPLATECODE.getTemplateCode();
        HashMap<String, String> keys = MapUtil.newHashMap();
        keys.put("title","您负责的商机已超过7天未更新动态，请点击填写最新进展情况！");
        keys.put("content",msg.toString());
        keys.put("customerName",customerName);
        // assignDate is the trend record's creator time, formatted with dateFormat. MessageTime is
        // the current time.
        keys.put("assignDate",DateUtil.dateFormat(entity.getCreatorTime()));
        keys.put("MessageTime",DateUtil.getNow());
        // Both links open the single opportunity by its id.
        String appUrl = "/#/pages/crm/opportunity/oppDetail?id="+entity.getCustomerOpportunityId();
        String pcUrl = "/#/crm/crmcustomeropportunity?id="+entity.getCustomerOpportunityId();
        String termType = TermTypeEnum.TERM_APP_PC.getCode();

        messageUtils.sendMessageNew(taskCode,sendCode,keys,null,appUrl,pcUrl,CollectionUtil.join(toUserIds,","),termType,null);

    }

    /**
     * Prepares the weekly follow-summary form for the seven days up to today. It needs the
     * template with code pushOppFollowRecordToBeforeSalerTemplate and returns early when
     * getMessageForm finds none.
     */
    private void pushSalerFollowToBeforeSaler() {
        String nowStr = DateUtil.daFormat(new Date());
        Date date = DateUtil.dateAddDays(DateUtil.getNowDate(), -7);
        String startDate = DateUtil.daFormat(date);

        //测试模式下推送给配置的测试人员
        List<String> toUserIds = CollectionUtil.list(false);
        // Only test mode fills in recipients. Otherwise toUserIds stays the empty list and is set
        // on the form as it is.
        if (opportunityPushConfig.getIsTest() == 1) {
            String[] split = opportunityPushConfig.getToTestUserAccount().split(",");
            toUserIds = CollectionUtil.list(false, split);
        }

        SentMessageForm sentMessageForm = getMessageForm(32, "pushOppFollowRecordToBeforeSalerTemplate");
        if (ObjectUtil.isEmpty(sentMessageForm)) {
            return;
        }

        sentMessageForm.setToUserIds(toUserIds);
        sentMessageForm.setTitle("商机跟进信息统计汇总（每周推送一次）");
        Map<String, String> map = new HashMap<>();
        String statisticalDate = startDate + "--" + nowStr;
        //通知标题
        map.put("title", sentMessageForm.getTitle());
        // content first takes the title, then the later put replaces it with the period and time
        // lines, so the map ends up with the multi-line text.
        map.put("content",sentMessageForm.getTitle());
        //统计周期
        map.put("statisticalDate", statisticalDate);

        //通知时间
        String messageTime = DateUtil.dateFormat(new Date());
        map.put("MessageTime", messageTime);

        StringBuffer contentWechat = new StringBuffer();
        contentWechat.append("\n统计周期:" + statisticalDate);
        contentWechat.append("\n通知时间:" + messageTime);
        map.put("content", contentWechat.toString());

        // The same map is used as both the parameter map and the body text of the form.
        sentMessageForm.setParameterMap(map);
        sentMessageForm.setBodyText(map);

        List<SentMessageForm> messageListAll = new ArrayList<>();
        messageListAll.add(sentMessageForm);
    }

    /**
     * 获取消息模板通用消息类
     *
     * @param type
     * @param templateCode
     * @return
     */
    private SentMessageForm getMessageForm(Integer type, String templateCode) {
        // Looks up the template by its enCode through a MyBatis-Plus lambda wrapper. getOne yields
        // null when no row matches, which leads to the log line and a null return.
        QueryWrapper<MessageTemplateEntity> templateEntityQueryWrapper = new QueryWrapper<>();
        templateEntityQueryWrapper.lambda().eq(MessageTemplateEntity::getEnCode, templateCode);
        MessageTemplateEntity one = messageTemplateService.getOne(templateEntityQueryWrapper);
        if (ObjectUtil.isEmpty(one)) {
            logger.info("未配置消息模板,code:{}", templateCode);
            return null;
        }

        // Only the type and template id are set here. The caller adds recipients, title and
        // parameters.
        SentMessageForm sentMessageForm = new SentMessageForm();
        sentMessageForm.setType(type);
        sentMessageForm.setTemplateId(one.getId());

        return sentMessageForm;
    }

    /**
     * Fires at 10:00 each day. The query gets the date seven days before now and searchSalerId,
     * and its rows carry the per-creator count that pushToWarn puts in the title.
     */
    @JsbosTask(fullName = "商机报备跟进提醒", description = "reportingFollowWarnTask", cron = "0 0 10 * * ?")
    public void reportingFollowWarnTask() {
        Date date = DateUtil.dateAddDays(DateUtil.getNowDate(), -7);
        String s = DateUtil.daFormat(date);
        List<RkProjectReportingEntity> needToWarnList = rkProjectReportingService.getNeedToWarnListGroupBy(s, opportunityPushConfig.getSearchSalerId());
        if(CollectionUtil.isEmpty(needToWarnList)){
            logger.info("没有需要提醒跟进的商机报备");
        }else{
            //推送给报备人
            needToWarnList.stream().forEach(entity -> pushToWarn(entity));
        }
    }

    /**
     * Sends one reminder per row to the row's creator, or to the test accounts in test mode. The
     * title states the count from getByCreatorUserIdCount, so a creator with several overdue
     * reports gets a single message when the query returns one row per creator.
     */
    private void pushToWarn(RkProjectReportingEntity entity) {

        //测试模式下推送给配置的测试人员
        List<String> toUserIds = CollectionUtil.list(false);
        if (opportunityPushConfig.getIsTest() == 1) {
            String[] split = opportunityPushConfig.getToTestUserAccount().split(",");
            toUserIds = CollectionUtil.list(false, split);
        } else {
            toUserIds = CollectionUtil.list(false, entity.getCreatorUserId());
        }

        String taskCode= MessageTypeEnum.REPORTING_FOLLOW_TEMPLATE.getMessage();
        String sendCode = MessageTypeEnum.REPORTING_FOLLOW_TEMPLATE.getTemplateCode();
        HashMap<String, String> keys = MapUtil.newHashMap();
        keys.put("title","您报备的商机已超过7天未跟进，请点击填写最新跟进记录！共"+entity.getByCreatorUserIdCount()+"条数据");
        keys.put("content","请填写最新的跟进记录。");
        keys.put("MessageTime",DateUtil.getNow());
        String appUrl = "/#/pages/crm/crmReporting/index";
        String pcUrl = "/#/reporting/list";
        String termType = TermTypeEnum.TERM_APP_PC.getCode();
        messageUtils.sendMessageNew(taskCode,sendCode,keys,null,appUrl,pcUrl,CollectionUtil.join(toUserIds,","),termType,null);

    }

    /**
     * 回款计划提醒
     */
    @JsbosTask(fullName = "回款超过一个月未跟进提醒", description = "contractReturnPlanWarnTask", cron = "0 0 9 * * ?")
    public void pushToReturnPayment() {
        String type = "moreThanOneMonth";
        Date nowDate = DateUtil.getNowDate();
        List<RkContractReturnPlanEntity> listByNotFollowOneMonth = rkContractReturnPlanService.getListByNotFollowOneMonth(nowDate);
        List<RkContractReturnPlanEntity> needToWarnList = new ArrayList<>();
        listByNotFollowOneMonth.stream().forEach(t -> {
            if (nowDate.after(DateUtil.dateAddDays(t.getFollowTime(), 30))) {
                Date actualDate = DateUtil.dateAddDays(t.getFollowTime(), 30);
                int residueDays = DateUtil.getDiffDays(actualDate, nowDate);
                //再用取余，看是否能整除7，整除的话就是过了一个月之后的每间隔一周推送一次
                if (residueDays % 7 == 0) {
                    needToWarnList.add(t);
                }
            }
        });

        if(CollectionUtil.isEmpty(needToWarnList)){
            logger.info("没有需要提醒的回款跟进");
        }else{
            //推送给销售
            needToWarnList.stream().forEach(entity -> pushToReturnPaymentWarn(entity,type));
        }
    }

    /**
     * 回款计划提醒
     */
    @JsbosTask(fullName = "回款剩余两周到下次沟通日期提醒", description = "returnPlanWarnAdvanceTwoWeeksTask", cron = "0 0 9 * * ?")
    public void pushToAdvanceTwoWeeksReturnPayment() {
        String type = "advanceTwoWeeks";
        Date nowDate = DateUtil.getNowDate();
        List<RkContractReturnPlanEntity> listByTwoWeekNextFollowDate = rkContractReturnPlanService.getListByTwoWeekNextFollowDate(nowDate);

        if(CollectionUtil.isEmpty(listByTwoWeekNextFollowDate)){
            logger.info("没有需要提醒的回款跟进");
        }else{
            //推送给销售
            listByTwoWeekNextFollowDate.stream().forEach(entity -> pushToReturnPaymentWarn(entity,type));
        }
    }

    /**
     * 回款计划提醒
     */
    @JsbosTask(fullName = "回款剩余一周到下次沟通日期提醒", description = "returnPlanWarnAdvanceOneWeeksTask", cron = "0 0 9 * * ?")
    public void pushToAdvanceOneWeeksReturnPayment() {
        String type = "advanceOneWeeks";
        Date nowDate = DateUtil.getNowDate();
        List<RkContractReturnPlanEntity> listByOneWeekNextFollowDate = rkContractReturnPlanService.getListByOneWeekNextFollowDate(nowDate);

        if(CollectionUtil.isEmpty(listByOneWeekNextFollowDate)){
            logger.info("没有需要提醒的回款跟进");
        }else{
            //推送给销售
            listByOneWeekNextFollowDate.stream().forEach(entity -> pushToReturnPaymentWarn(entity,type));
        }
    }
    /**
     * 回款计划提醒
     */
    @JsbosTask(fullName = "回款剩余三天到下次沟通日期提醒", description = "returnPlanWarnAdvanceThreeDaysTask", cron = "0 0 9 * * ?")
    public void pushToAdvanceThreeDaysReturnPayment() {
        String type = "advanceThreeDays";
        Date nowDate = DateUtil.getNowDate();
        List<RkContractReturnPlanEntity> listByThreeDaysNextFollowDate = rkContractReturnPlanService.getListByThreeDaysNextFollowDate(nowDate);

        if(CollectionUtil.isEmpty(listByThreeDaysNextFollowDate)){
            logger.info("没有需要提醒的回款跟进");
        }else{
            //推送给销售
            listByThreeDaysNextFollowDate.stream().forEach(entity -> pushToReturnPaymentWarn(entity,type));
        }
    }

    /**
     * 回款计划提醒
     */
    @JsbosTask(fullName = "回款剩余两天到下次沟通日期提醒", description = "returnPlanWarnAdvanceTwoDaysTask", cron = "0 0 9 * * ?")
    public void pushToAdvanceTwoDaysReturnPayment() {
        String type = "advanceTwoDays";
        Date nowDate = DateUtil.getNowDate();
        List<RkContractReturnPlanEntity> listByTwoDaysNextFollowDate = rkContractReturnPlanService.getListByTwoDaysNextFollowDate(nowDate);

        if(CollectionUtil.isEmpty(listByTwoDaysNextFollowDate)){
            logger.info("没有需要提醒的回款跟进");
        }else{
            //推送给销售
            listByTwoDaysNextFollowDate.stream().forEach(entity -> pushToReturnPaymentWarn(entity,type));
        }
    }

    /**
     * 回款计划提醒
     */
    @JsbosTask(fullName = "回款剩余一天到下次沟通日期提醒", description = "returnPlanWarnAdvanceOneDaysTask", cron = "0 0 9 * * ?")
    public void pushToAdvanceOneDaysReturnPayment() {
        String type = "advanceOneDays";
        Date nowDate = DateUtil.getNowDate();
        List<RkContractReturnPlanEntity> listByOneDaysNextFollowDate = rkContractReturnPlanService.getListByOneDaysNextFollowDate(nowDate);

        if(CollectionUtil.isEmpty(listByOneDaysNextFollowDate)){
            logger.info("没有需要提醒的回款跟进");
        }else{
            //推送给销售
            listByOneDaysNextFollowDate.stream().forEach(entity -> pushToReturnPaymentWarn(entity,type));
        }
    }

    /**
     * 回款计划提醒
     */
    @JsbosTask(fullName = "回款超过一周未跟进提醒", description = "returnPlanWarnMoreThanOneWeekTask", cron = "0 0 9 * * ?")
    public void pushToMoreThanOneWeekReturnPayment() {
        String type = "moreThanOneWeek";
        Date nowDate = DateUtil.getNowDate();
        List<RkContractReturnPlanEntity> listByMoreThanAgainDate = rkContractReturnPlanService.getListByMoreThanAgainDate(nowDate);
        List<RkContractReturnPlanEntity> needToWarnList = new ArrayList<>();
        listByMoreThanAgainDate.stream().forEach(t -> {
            if (nowDate.after(DateUtil.dateAddDays(t.getAgainDate(), 7))) {
                Date actualDate = DateUtil.dateAddDays(t.getAgainDate(), 7);
                int residueDays = DateUtil.getDiffDays(actualDate, nowDate);
                //再用取余，看是否能整除7，整除的话就是过了一周之后的每间隔一周推送一次
                if (residueDays % 7 == 0) {
                    needToWarnList.add(t);
                }
            }
        });

        if(CollectionUtil.isEmpty(needToWarnList)){
            logger.info("没有需要提醒的回款跟进");
        }else{
            //推送给销售
            needToWarnList.stream().forEach(entity -> pushToReturnPaymentWarn(entity,type));
        }
    }

    /**
     * Builds the return-plan reminder for the plan's saler. Unlike the opportunity and reporting
     * paths it has no test-mode branch, so its recipients never come from the test account list.
     */
    public void pushToReturnPaymentWarn(RkContractReturnPlanEntity entity,String type){

        List<String> toUserIds = CollectionUtil.list(false);
        toUserIds = CollectionUtil.list(false, entity.getSalerId());

        String taskCode= MessageTypeEnum.CONTRACT_RETURN_PLAN_TEMPLATE.getMessage();
        String sendCode = MessageTypeEnum.CONTRACT_RETURN_PLAN_TEMPLATE.getTemplateCode();

        HashMap<String, String> keys = MapUtil.newHashMap();
        // The type string picks the title and content, and each title ends with the contract code.
        // A type that matches none of the seven branches sends a message with only MessageTime
        // set.
        if (type.equals("moreThanOneMonth")) {
            keys.put("title","您负责的回款计划已超过1个月未跟进，请点击填写最新跟进记录！合同编号:"+entity.getContractCode());
            keys.put("content","请填写最新的跟进记录。");
        }else if(type.equals("advanceTwoWeeks")){
            keys.put("title","您负责的回款计划还有两周到最近跟进日期，请注意跟进日期！合同编号:"+entity.getContractCode());
            keys.put("content","请注意跟进日期。");
        }else if(type.equals("advanceOneWeeks")){
            keys.put("title","您负责的回款计划还有一周到最近跟进日期，请注意跟进日期！合同编号:"+entity.getContractCode());
            keys.put("content","请注意跟进日期。");
        }else if(type.equals("advanceThreeDays")){
            keys.put("title","您负责的回款计划还有三天到最近跟进日期，请注意跟进日期！合同编号:"+entity.getContractCode());
            keys.put("content","请注意跟进日期。");
        }else if(type.equals("advanceTwoDays")){
            keys.put("title","您负责的回款计划还有两天到最近跟进日期，请注意跟进日期！合同编号:"+entity.getContractCode());
            keys.put("content","请注意跟进日期。");
        }else if(type.equals("advanceOneDays")){
            keys.put("title","您负责的回款计划还有一天到最近跟进日期，请注意跟进日期！合同编号:"+entity.getContractCode());
            keys.put("content","请注意跟进日期。");
        }else if(type.equals("moreThanOneWeek")){
            keys.put("title","您负责的回款计划已超过一周未跟进，请点击填写最新跟进记录！合同编号:"+entity.getContractCode());
            keys.put("content","请填写最新的跟进记录。");
        }
        keys.put("MessageTime",DateUtil.getNow());
        String appUrl = "/#/pages/crm/contractReturnPlan/index";
        String pcUrl = "/#/contract/returnPlan/list";
        // These reminders use the PC-only term type, while the other messages here use
        // TERM_APP_PC.
        String termType = TermTypeEnum.TERM_PC.getCode();
        messageUtils.sendMessageNew(taskCode,sendCode,keys,null,appUrl,pcUrl,CollectionUtil.join(toUserIds,","),termType,null);

    }

}
