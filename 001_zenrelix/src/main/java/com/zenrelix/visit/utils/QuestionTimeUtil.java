/*
 * Runs scheduled after-sales jobs, each a public method whose @JsbosTask annotation carries a cron
 * expression, and provides static helpers that call a chat service over HTTP at wechatApiUrl. The
 * close and follow-up jobs share one shape: load candidates, keep those whose deadline from
 * HolidayUtil.addWorkdaysToDate is less than one whole day ahead according to getSubtractDate,
 * split them by company id, and create one telephone task per company with one detail row per
 * item. Reminder jobs resolve app and web menu ids, falling back to fixed ids, and send through
 * crmWorkitemService or one of the two pushQuestion overloads. The chat helpers map system user
 * ids to chat account ids through the sync table before posting JSON, and throw LoginException on
 * any status other than 200.
 */
package com.zenrelix.visit.utils;

import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.map.MapUtil;
import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.StrUtil;

import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.zenrelix.common.annotation.JsbosTask;
import com.zenrelix.common.base.UserInfo;
import com.zenrelix.common.util.DateUtil;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.RedisUtil;
import com.zenrelix.common.util.StringUtils;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.common.util.context.SpringContext;
import com.zenrelix.constant.MessageTypeEnum;
import com.zenrelix.contract.entity.AfterSalesProjectsEntity;
import com.zenrelix.contract.entity.RkContractEntity;
import com.zenrelix.contract.entity.RkContractProjectEntity;
import com.zenrelix.contract.service.AfterSalesProjectsService;
import com.zenrelix.contract.service.RkContractProjectService;
import com.zenrelix.contract.service.RkContractService;
import com.zenrelix.contract.utils.DateUtils;
import com.zenrelix.crm.config.OpportunityPushConfig;
import com.zenrelix.crm.entity.CrmCustomerEntity;
import com.zenrelix.crm.service.CrmCustomerService;
import com.zenrelix.crm.util.CrmReminderEnum;
import com.zenrelix.system.base.entity.MessageTemplateEntity;
import com.zenrelix.system.base.entity.ModuleEntity;
import com.zenrelix.system.base.exception.LoginException;
import com.zenrelix.system.base.service.MessageTemplateService;
import com.zenrelix.system.base.service.ModuleService;
import com.zenrelix.system.base.service.SysConfigService;
import com.zenrelix.system.external.util.JSSDKUtil;
import com.zenrelix.system.message.entity.SynThirdInfoEntity;
import com.zenrelix.system.message.mapper.SynThirdInfoMapper;
import com.zenrelix.system.message.model.message.SentMessageForm;
import com.zenrelix.system.message.service.SynThirdInfoService;
import com.zenrelix.system.msgcenter.enums.TermTypeEnum;
import com.zenrelix.system.msgcenter.util.SendTaskMsgUtils;
import com.zenrelix.system.permission.entity.OrganizeEntity;
import com.zenrelix.system.permission.entity.RoleEntity;
import com.zenrelix.system.permission.entity.UserEntity;
import com.zenrelix.system.permission.service.OrganizeService;
import com.zenrelix.system.permission.service.RoleService;
import com.zenrelix.system.permission.service.UserService;
import com.zenrelix.system.permission.util.BaseDataUtil;
import com.zenrelix.utils.MessageUtils;
import com.zenrelix.visit.entity.AfterSalesFollowRulesEntity;
import com.zenrelix.visit.entity.AfterSalesInspectTaskEntity;
import com.zenrelix.visit.entity.AfterSalesQuestionEntity;
import com.zenrelix.visit.entity.AfterSalesQuestionTrendsEntity;
import com.zenrelix.visit.entity.AfterSalesRepairDetailEntity;
import com.zenrelix.visit.entity.AfterSalesRepairEntity;
import com.zenrelix.visit.entity.AfterSalesTelephoneTaskDetailEntity;
import com.zenrelix.visit.entity.AfterSalesTelephoneTaskEntity;
import com.zenrelix.visit.entity.RkMarketLogEntity;
import com.zenrelix.visit.model.rkMarketLog.RkMarketLogCrForm;
import com.zenrelix.visit.model.rkMarketLog.RkMrketLogProjectListVO;
import com.zenrelix.visit.service.AfterSalesFollowRulesService;
import com.zenrelix.visit.service.AfterSalesInspectTaskService;
import com.zenrelix.visit.service.AfterSalesQuestionService;
import com.zenrelix.visit.service.AfterSalesQuestionTrendsService;
import com.zenrelix.visit.service.AfterSalesRepairDetailService;
import com.zenrelix.visit.service.AfterSalesRepairService;
import com.zenrelix.visit.service.AfterSalesTelephoneTaskDetailService;
import com.zenrelix.visit.service.AfterSalesTelephoneTaskService;
import com.zenrelix.visit.service.RkMarketLogService;
import com.zenrelix.workflow.engine.util.ServiceAllUtil;
import com.zenrelix.workitem.service.CrmWorkitemService;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.collections4.ListUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

/**
 * Spring bean. The injected services serve only the instance jobs; the static chat helpers fetch
 * their beans through SpringContext.getBean.
 */
@Component
public class QuestionTimeUtil {

    Logger logger = LoggerFactory.getLogger(QuestionTimeUtil.class);

    /** 企业微信接口地址 */
    private static String wechatApiUrl = "http://127.0.0.1:18092/cgi-bin";

    /**
     * Spring calls this instance setter once when it builds the bean, and the setter writes the
     * static field. The static chat helpers therefore use the configured URL only after this bean
     * exists, and the default above before that or when the property is absent.
     */
    @Value("${visit.wechat.api-url:http://127.0.0.1:18092/cgi-bin}")
    public void setWechatApiUrl(String url) {
        QuestionTimeUtil.wechatApiUrl = url;
    }
    @Autowired
    private AfterSalesQuestionService afterSalesQuestionService;
    @Autowired
    private AfterSalesProjectsService afterSalesProjectsService;
    @Autowired
    private RkContractProjectService rkContractProjectService;
    @Autowired
    private UserProvider userProvider;
    @Autowired
    private AfterSalesQuestionTrendsService afterSalesQuestionTrendsService;
    @Autowired
    private MessageTemplateService messageTemplateService;
    @Autowired
    private ServiceAllUtil serviceUtil;
    @Autowired
    private SysConfigService sysConfigService;
    @Autowired
    private ModuleService moduleService;
    @Autowired
    private OpportunityPushConfig opportunityPushConfig;
    @Autowired
    private MessageUtils messageUtils;
    @Autowired
    private UserService userService;
    @Autowired
    private RoleVisitUtils roleVisitUtils;
    @Autowired
    private RkMarketLogService rkMarketLogService;
    @Autowired
    private SendTaskMsgUtils sendTaskMsgUtils;
    @Autowired
    private AfterSalesRepairDetailService afterSalesRepairDetailService;
    @Autowired
    private AfterSalesRepairService afterSalesRepairService;
    @Autowired
    private AfterSalesTelephoneTaskService afterSalesTelephoneTaskService;
    @Autowired
    private AfterSalesTelephoneTaskDetailService afterSalesTelephoneTaskDetailService;
    @Autowired
    private AfterSalesInspectTaskService afterSalesInspectTaskService;
    @Autowired
    private BaseDataUtil baseDataUtil;
    @Autowired
    private OrganizeService organizeService;
    /**
     * Same service type as afterSalesQuestionTrendsService. problemExpiredUnprocessedMessage reads
     * trend rows through this capitalised field.
     */
    @Autowired
    private AfterSalesQuestionTrendsService AfterSalesQuestionTrendsService;
    @Autowired
    private RoleService roleService;
    @Autowired
    private CrmWorkitemService crmWorkitemService;
    @Autowired
    private RkContractService rkContractService;
    @Autowired
    private CrmCustomerService crmCustomerService;
    @Autowired
    private AfterSalesFollowRulesService afterSalesFollowRulesService;

    /**
     * 定时任务，每日凌晨2点运行一次，售后工单处理后超过7个工作日、400工单处理后超过3个工作日，设置为关闭状态
     *
     */
    @JsbosTask(fullName = "售后工单和400工单自动关闭", description = "售后工单和400工单自动关闭", cron = "0 0 2 * * ?")
    public void workOrderCloseVisit() throws Exception {
        // The service supplies candidates, and the deadline checks below decide which are closed.
        // A row whose feedbackSource is neither 4 nor 2 is left untouched.
        List<AfterSalesQuestionEntity> listAll=afterSalesQuestionService.workOrderCloseVisit();
        if (CollectionUtil.isNotEmpty(listAll)){
            for(AfterSalesQuestionEntity entity: listAll){
                Calendar calendar= Calendar.getInstance();
                // dealTime anchors the deadline. A null dealTime makes Calendar.setTime throw,
                // which ends the whole run.
                calendar.setTime(entity.getDealTime());
                // The close reason and type are set in memory on every candidate, but they reach
                // the database only for rows that pass a deadline check and are saved by
                // updateById.
                entity.setCloseReason("已自动关闭");
                entity.setCloseType(2);
                // Source 4 gets seven workdays after dealTime; source 2 below gets three. The two
                // ifs are independent, but a row matches at most one because feedbackSource holds
                // a single value.
                if (entity.getFeedbackSource().intValue()==4){
                    // 售后工单，七个工作日中
                    Calendar newDate = HolidayUtil.addWorkdaysToDate(calendar, 7);
                    // The row is skipped while the deadline is at least one whole day away.
                    // getSubtractDate truncates, so a deadline 23 hours ahead gives 0 and the row
                    // closes now; one 25 hours ahead gives 1 and it waits for a later run.
                    if (getSubtractDate(newDate.getTime(), new Date())>0) {
                        continue;
                    }
                    entity.setEnabledMark(QuestionTrendsTypeEnum.CLOSE_ORDER_TYPE.getType());
                    entity.setCloseTime(DateUtil.getNowDate());
                    afterSalesQuestionService.updateById(entity);
                    afterSalesQuestionTrendsService.createTrends(entity.getId(), QuestionTrendsTypeEnum.CLOSE_ORDER_TYPE.getType(),
                            entity.getCloseReason(), "admin", null);
                }
                // 400-line tickets go through the same close steps with a three-workday allowance.
                if (entity.getFeedbackSource().intValue()==2){
                    Calendar newDate400 = HolidayUtil.addWorkdaysToDate(calendar, 3);
                    if (getSubtractDate(newDate400.getTime(), new Date())>0) {
                        continue;
                    }
                    entity.setEnabledMark(QuestionTrendsTypeEnum.CLOSE_ORDER_TYPE.getType());
                    entity.setCloseTime(DateUtil.getNowDate());
                    afterSalesQuestionService.updateById(entity);
                    afterSalesQuestionTrendsService.createTrends(entity.getId(), QuestionTrendsTypeEnum.CLOSE_ORDER_TYPE.getType(),
                            entity.getCloseReason(), "admin", null);
                }
            }
        }
    }

    /**
     * 日常随访：按随访规则的周期（工作日）生成电话随访任务
     * @throws Exception
     */
    @JsbosTask(fullName = "日常随访自动生成", description = "日常随访自动生成", cron = "0 1/10 * * * ?")
    public void dailyWorkOrderVisit() throws Exception {
        // The cron fires at second 0 of minutes 1, 11, 21, 31, 41 and 51 of every hour. Contracts
        // are loaded before the rule check, so the query runs even when the rule is missing or not
        // due.
        List<RkContractEntity> list = rkContractService.getAfterSalesDaily();
        AfterSalesFollowRulesEntity rulesEntity = afterSalesFollowRulesService.getByType();
        // Without a follow rule nothing is generated and no timestamp changes.
        if(ObjectUtil.isNull(rulesEntity)){
            return;
        }
        // 开启当天 执行一次操作，如果之前有，推算是不是周期
        if (StrUtil.equals(DateUtil.daFormat(rulesEntity.getOneAfterSalesTime()), DateUtil.daFormat(new Date()))){
            // On the rule's start date, tasks are generated and beforeAfterSalesTime is stamped.
            // Both sides are compared as formatted dates, so the time of day stored in
            // oneAfterSalesTime does not matter.
            addAfterSalesTelephoneTaskRkContract(list, "dailyFollow");
            // The stamp anchors the next cycle. It is saved only after the tasks were created.
            rulesEntity.setBeforeAfterSalesTime(new Date());
            afterSalesFollowRulesService.updateById(rulesEntity);
        }else{
            // Outside the start date, a rule with no beforeAfterSalesTime generates nothing.
            if (ObjectUtil.isNotEmpty(rulesEntity.getBeforeAfterSalesTime())){
                Calendar calendar= Calendar.getInstance();
                calendar.setTime(rulesEntity.getBeforeAfterSalesTime());
                // The next due point is cycle workdays after the last run, counted by HolidayUtil.
                Calendar threeDaysLater = HolidayUtil.addWorkdaysToDate(calendar,rulesEntity.getCycle());
                // Generation is due once the due point is less than one whole day ahead. Example:
                // the due point lands on Thursday 09:01. The Wednesday 08:51 run sees about
                // 24h10m, gives 1 and waits. The 09:01 run starts just after its fire time, sees
                // slightly under 24h, gives 0, generates and moves the anchor to Wednesday.
                if (getSubtractDate(threeDaysLater.getTime(), new Date())<=0) {
                    addAfterSalesTelephoneTaskRkContract(list, "dailyFollow");
                    rulesEntity.setBeforeAfterSalesTime(new Date());
                    afterSalesFollowRulesService.updateById(rulesEntity);
                }
            }
        }
    }
    /**
     * Splits contracts by companyId into four groups, and each group gets its own task. Contracts
     * with any other companyId are dropped. The group order fixes the order in which tasks are
     * created.
     */
    private void addAfterSalesTelephoneTaskRkContract(List<RkContractEntity> listAll, String templateType) {
        if (CollectionUtil.isNotEmpty(listAll)){
            // equals is called on getCompanyId, so every contract here needs a non-null company
            // id.
            List<RkContractEntity> rk=listAll.stream().filter(x->x.getCompanyId().equals("2")).collect(Collectors.toList());
            List<RkContractEntity> sh=listAll.stream().filter(x->x.getCompanyId().equals("14")).collect(Collectors.toList());
            List<RkContractEntity> mj=listAll.stream().filter(x->x.getCompanyId().equals("9")).collect(Collectors.toList());
            List<RkContractEntity> jc=listAll.stream().filter(x->x.getCompanyId().equals("3")).collect(Collectors.toList());
            if (CollectionUtil.isNotEmpty(rk)){
                addAfterSalesTelepList(rk, templateType);
            }
            if (CollectionUtil.isNotEmpty(sh)){
                addAfterSalesTelepList(sh, templateType);
            }
            if (CollectionUtil.isNotEmpty(mj)){
                addAfterSalesTelepList(mj, templateType);
            }
            if (CollectionUtil.isNotEmpty(jc)){
                addAfterSalesTelepList(jc, templateType);
            }

        }
    }
    /**
     * Creates one telephone task for the whole list and one detail row per contract. The list must
     * be non-empty because the task's company comes from its first element; the callers here pass
     * only groups that share one company id.
     */
    public void addAfterSalesTelepList(List<RkContractEntity> list, String templateType){
        AfterSalesTelephoneTaskEntity taskEntity=new AfterSalesTelephoneTaskEntity();
        taskEntity.setId(RandomUtil.uuId());
        taskEntity.setCompanyId(list.get(0).getCompanyId());
        // The task name is today's formatted date, a space, then the dictionary label for
        // templateType under TelephonefollowUpType.
        taskEntity.setName(DateUtil.daFormat(new Date())+" "+baseDataUtil.getDictName(templateType, "TelephonefollowUpType"));
        taskEntity.setType(templateType);
        taskEntity.setIsAuto("automaticGeneration");//自动生成
        taskEntity.setCreatorUserId("admin");
        // New tasks, and below their details, start with enabledMark 0.
        taskEntity.setEnabledMark(0);
        taskEntity.setType(templateType);
        afterSalesTelephoneTaskService.create(taskEntity);
        for (RkContractEntity entity : list) {
            AfterSalesTelephoneTaskDetailEntity detailEntity=new AfterSalesTelephoneTaskDetailEntity();
            detailEntity.setId(RandomUtil.uuId());
            detailEntity.setTaskId(taskEntity.getId());
            detailEntity.setTaskName(taskEntity.getName());
            detailEntity.setCreatorOrganize(entity.getCompanyId());
            // The customer record supplies the responsible user, id, name and address. When no
            // record is found, the detail is still created without those fields.
            CrmCustomerEntity info = crmCustomerService.getInfo(entity.getCustomerId());
            if(ObjectUtil.isNotEmpty(info)){
                detailEntity.setCreatorUserId(info.getCreatorUserId());//责任人使用客户的创建人
                detailEntity.setCustomerId(info.getId());
                detailEntity.setCustomerName(info.getName());
                detailEntity.setAddress(info.getAddress());
            }
            detailEntity.setType(templateType);
            detailEntity.setEnabledMark(0);
            afterSalesTelephoneTaskDetailService.create(detailEntity);
        }
    }

    /**
     * 定时任务，每日凌晨3点10分运行一次，400工单回访（关闭时间:工作日为1天）
     *
     */
    @JsbosTask(fullName = "400工单随访自动生成", description = "400工单随访自动生成", cron = "0 10 3 * * ?")
    public void workOrderVisit400() throws Exception {
        // Fires daily at 03:10, ten minutes after workOrderVisit.
        List<AfterSalesQuestionEntity> list400=afterSalesQuestionService.getListFeedbackSourceTime();
        getWorkOrderVisit400(list400);
    }
    /**
     * Keeps feedbackSource 2 questions whose closeTime plus one workday is less than one whole day
     * ahead, then hands them to getByCompanyId. Example: closed Monday 15:00, and HolidayUtil puts
     * the deadline at Tuesday 15:00; the Tuesday 03:10 run sees about 11h50m, truncated to 0, and
     * picks the question.
     */
    public void getWorkOrderVisit400(List<AfterSalesQuestionEntity> list){
        List<AfterSalesQuestionEntity> listAll=new ArrayList<>();
        // templateType stays empty when nothing matches. That does no harm, because getByCompanyId
        // does nothing with an empty list.
        String templateType="";
        if (CollectionUtil.isNotEmpty(list)){
            for(AfterSalesQuestionEntity entity: list){
                Calendar calendar= Calendar.getInstance();
                // closeTime is the anchor here, whereas the close job uses dealTime.
                calendar.setTime(entity.getCloseTime());
                if (entity.getFeedbackSource().intValue()==2){
                    Calendar threeDaysLater = HolidayUtil.addWorkdaysToDate(calendar,1);
                    if (getSubtractDate(threeDaysLater.getTime(), new Date())>0) {
                        continue;
                    }
                    listAll.add(entity);
                    templateType="workOrderFollow400";
                }
            }
        }
        // Grouping here is by productCompanyId, not companyId.
        getByCompanyId(listAll, templateType);
    }

    /**
     * 定时任务，每日凌晨3点运行一次，工单回访（关闭时间:工作日为7天）
     */
    @JsbosTask(fullName = "工单随访自动生成", description = "工单随访自动生成", cron = "0 0 3 * * ?")
    public void workOrderVisit() throws Exception {
        // Fires daily at 03:00. The service query supplies candidates and this method applies the
        // seven-workday filter.
        List<AfterSalesQuestionEntity> list=afterSalesQuestionService.getListAndBeforeTime();
        getWorkOrderAll(list);
    }
    public void getWorkOrderAll(List<AfterSalesQuestionEntity> list){
        List<AfterSalesQuestionEntity> listAll=new ArrayList<>();
        String templateType="";
        if (CollectionUtil.isNotEmpty(list)){
            for(AfterSalesQuestionEntity entity: list){
                Calendar calendar= Calendar.getInstance();
                calendar.setTime(entity.getCloseTime());
                // Sources 1, 3 and 4 share the seven-workday rule. Every other source, 2 included,
                // is ignored here.
                if (entity.getFeedbackSource().intValue()==1 || entity.getFeedbackSource().intValue()==3 || entity.getFeedbackSource().intValue()==4){
                    Calendar threeDaysLater = HolidayUtil.addWorkdaysToDate(calendar,7);
                    if (getSubtractDate(threeDaysLater.getTime(), new Date())>0) {
                        continue;
                    }
                    listAll.add(entity);
                    templateType="workOrderFollow";
                }
            }
        }
        getByCompanyId(listAll,templateType);
    }
    /**
     * Sorts questions into four buckets by productCompanyId and makes one task per non-empty
     * bucket. Questions with an empty or unlisted company id get no task, and their
     * isAutogeneration value is not changed.
     */
    private void getByCompanyId(List<AfterSalesQuestionEntity> listAll, String templateType) {
        if (CollectionUtil.isNotEmpty(listAll)){
            List<AfterSalesQuestionEntity> rk=new ArrayList<>();
            List<AfterSalesQuestionEntity> sh=new ArrayList<>();
            List<AfterSalesQuestionEntity> mj=new ArrayList<>();
            List<AfterSalesQuestionEntity> jc=new ArrayList<>();
            for(AfterSalesQuestionEntity entity:listAll){
                // Skipping empty ids first keeps the equals calls below from running on null.
                if(StringUtils.isEmpty(entity.getProductCompanyId())){
                    continue;
                }
                if (entity.getProductCompanyId().equals("2")){
                    rk.add(entity);
                }else if(entity.getProductCompanyId().equals("14")){
                    sh.add(entity);
                }else if(entity.getProductCompanyId().equals("9")){
                    mj.add(entity);
                }else if(entity.getProductCompanyId().equals("3")){
                    jc.add(entity);
                }
            }
            // Each call returns early for an empty bucket, so an empty bucket creates no task.
            addAfterSalesTelephoneTask(rk,templateType);
            addAfterSalesTelephoneTask(sh,templateType);
            addAfterSalesTelephoneTask(mj,templateType);
            addAfterSalesTelephoneTask(jc,templateType);
        }
    }

    /**
     * 生成随访任务和随访任务明细
     */
    private void addAfterSalesTelephoneTask(List<AfterSalesQuestionEntity> list, String templateType) {
        // This guard is needed because the task's company comes from list.get(0).
        if (CollectionUtil.isEmpty(list)){
            return;
        }
        AfterSalesTelephoneTaskEntity taskEntity=new AfterSalesTelephoneTaskEntity();
        taskEntity.setId(RandomUtil.uuId());
        // getByCompanyId bucketed the items, so they all share one productCompanyId and the first
        // one stands for the group.
        taskEntity.setCompanyId(list.get(0).getProductCompanyId());
        taskEntity.setName(DateUtil.daFormat(new Date())+" "+baseDataUtil.getDictName(templateType, "TelephonefollowUpType"));
        taskEntity.setType(templateType);
        taskEntity.setIsAuto("automaticGeneration");//自动生成
        taskEntity.setCreatorUserId("admin");
        taskEntity.setEnabledMark(0);
        afterSalesTelephoneTaskService.create(taskEntity);
        for (AfterSalesQuestionEntity entity : list) {
            // The flag is saved before the detail is created. If detail creation throws, the
            // question stays flagged without a detail.
            entity.setIsAutogeneration(1);//已生成标志,1不用再次生成
            afterSalesQuestionService.updateById(entity);
            AfterSalesTelephoneTaskDetailEntity detailEntity=new AfterSalesTelephoneTaskDetailEntity();
            detailEntity.setId(RandomUtil.uuId());
            detailEntity.setQuestionId(entity.getId());
            detailEntity.setTelephoneQuestionId(entity.getId());
            detailEntity.setTelephoneQuestionName(entity.getDescription());
            detailEntity.setTaskId(taskEntity.getId());
            detailEntity.setTaskName(taskEntity.getName());
            detailEntity.setCreatorOrganize(entity.getProductCompanyId());
            detailEntity.setCreatorUserId(entity.getCreatorUserId());
            detailEntity.setCustomerId(entity.getCustomerId());
            detailEntity.setCustomerName(entity.getCustomerName());
            // The detail type comes from each question's own feedbackSource, not from
            // templateType: source 2 gives workOrderFollow400, anything else gives
            // workOrderFollow.
            detailEntity.setType(entity.getFeedbackSource().intValue() == 2?"workOrderFollow400":"workOrderFollow");
            detailEntity.setEnabledMark(0);
            detailEntity.setProjectId(entity.getProjectId());
            detailEntity.setProjectName(entity.getProjectName());
            // Only the address comes from the customer record; the id and name come from the
            // question itself. This path uses getById, while the contract path uses getInfo.
            CrmCustomerEntity byId1 = crmCustomerService.getById(entity.getCustomerId());
            if(ObjectUtil.isNotEmpty(byId1)){
                detailEntity.setAddress(byId1.getAddress());
            }
            afterSalesTelephoneTaskDetailService.create(detailEntity);
        }
    }

    /**
     * 每日8点运行一次，对超出三天未关闭问题进行提醒
     *
     */
    @JsbosTask(fullName = "售后工单未关闭超出三天提醒", description = "售后工单未关闭超出三天提醒", cron = "0 0 8 * * ?")
    public void workOrderBeyond() throws Exception {
        //判断是否是工作日
        String workingDay = HolidayUtil.isWorkingDay(HolidayUtil.getdaNow());
        // This block and the two below act only when HolidayUtil.isWorkingDay returns "0"; any
        // other value sends nothing.
        if("0".equals(workingDay)){
            // The two candidate lists are merged with addAll, which changes the list returned by
            // getByDealType in place. A row returned by both queries appears twice and is reminded
            // twice.
            List<AfterSalesQuestionEntity> list=afterSalesQuestionService.getByDealType();
            List<AfterSalesQuestionEntity> userList=afterSalesQuestionService.getByDealSource();
            list.addAll(userList);
            List<AfterSalesQuestionEntity> listAll=new ArrayList<>();
            if (CollectionUtil.isNotEmpty(list)){
                for(AfterSalesQuestionEntity entity:list){
                    Calendar calendar= Calendar.getInstance();
                    calendar.setTime(entity.getDealTime());
                    // Only company "2" adds two calendar days to dealTime. For every other company
                    // the deadline is dealTime itself, so their tickets qualify once dealTime is
                    // less than a day ahead.
                    switch (entity.getCompanyId()){
                        case "2":calendar.add(Calendar.DATE,2);
                    }
                    Date threeDaysLater = calendar.getTime();
                    // Example for company "2": dealt Monday 10:00 gives a deadline of Wednesday
                    // 10:00. The Tuesday 08:00 run sees 26 hours, truncated to 1, and skips; the
                    // Wednesday 08:00 run sees 2 hours, truncated to 0, and reminds.
                    if (getSubtractDate(threeDaysLater, new Date())>0) {
                        continue;
                    }
                    listAll.add(entity);
                }
            }
            String title = "您有售后工单超过3天未关闭，请及时处理";
            String content = "您有售后工单超过3天未关闭，请及时处理";
            String pcUrl="/#/after-sales/question?resolved=resolved";
            String appUrl="/#/pages/afterSale/sale-create/index";
            String type = TermTypeEnum.TERM_APP_PC.getCode();
            // Source 3 tickets are not sent to their creators. When any exist, one message goes to
            // a single fixed user id instead.
            List<AfterSalesQuestionEntity> feedbackSourceList = listAll.stream().filter(s -> s.getFeedbackSource().intValue() == 3).collect(Collectors.toList());
            if(CollectionUtil.isNotEmpty(feedbackSourceList)){
                List<String> userId = new ArrayList<>();
                userId.add("13800000001");
                //发送app、pc端消息提醒
                crmWorkitemService.newSendMessage( "售后工单", "afterSalesOrder", title, content, appUrl, pcUrl, userId,  type, null);
            }

            // Every other source reminds the ticket creators. The list is not de-duplicated, so a
            // creator with several overdue tickets appears several times.
            List<String> userIdList = listAll.stream().filter(s -> s.getFeedbackSource().intValue() != 3).map(AfterSalesQuestionEntity::getCreatorUserId).collect(Collectors.toList());
            if(CollectionUtil.isNotEmpty(userIdList)){
                //发送app、pc端消息提醒
                crmWorkitemService.newSendMessage( "售后工单", "afterSalesOrder", title, content, appUrl, pcUrl, userIdList,  type, null);
            }
        }

        //判断是否是工作日
        if("0".equals(workingDay)){
            // Each telephone detail returned by getRemindTime produces its own PC-only message to
            // its acceptor, showing that detail's execution end date.
            List<AfterSalesTelephoneTaskDetailEntity> list= afterSalesTelephoneTaskDetailService.getRemindTime();
            if (CollectionUtil.isNotEmpty(list)){
                for(AfterSalesTelephoneTaskDetailEntity entity:list){
                    String title = "分派给您的售后随访未完成，请及时处理";
                    String content = "分派给您的售后随访未完成，请及时处理" + "\n执行结束日期：" + DateUtil.daFormat(entity.getExecutionEndDate());
                    String pcUrl="/#/after-sales/telephone/result";
                    String type = TermTypeEnum.TERM_PC.getCode();
                    String typeDesc="请用pc端打开链接，进行信息确认";
                    List<String> userIdList=new ArrayList<>();
                    userIdList.add(entity.getAcceptorId());
                    //发送pc端消息提醒
                    crmWorkitemService.newSendMessage( "售后工单", "afterSalesOrder", title, content, null, pcUrl, userIdList, type, typeDesc);
                }
            }
        }
        if("0".equals(workingDay)){
            // Inspection tasks get the same per-row reminder, sent to the inspector on both app
            // and PC.
            List<AfterSalesInspectTaskEntity> list= afterSalesInspectTaskService.getRemindTime();
            if (CollectionUtil.isNotEmpty(list)){
                for(AfterSalesInspectTaskEntity entity:list){
                    String title = "分派给您的回访任务未完成，请及时处理";
                    String content = "分派给您的回访任务未完成，请及时处理" + "\n执行结束日期：" + DateUtil.daFormat(entity.getExecutionEndTime());
                    String pcUrl="/#/after-sales/telephone/result";
                    String appUrl="/#/pages/afterSale/inspect/myInspect/index";
                    String type = TermTypeEnum.TERM_APP_PC.getCode();
                    String typeDesc="请用pc端打开链接，进行信息确认";
                    List<String> userIdList=new ArrayList<>();
                    userIdList.add(entity.getInspectUserId());
                    //发送app、pc端消息提醒
                    crmWorkitemService.newSendMessage( "售后工单", "afterSalesOrder", title, content, appUrl, pcUrl, userIdList,  type,  typeDesc);
                }
            }
        }
    }
    /**
     * Returns the signed number of whole days from end to start, truncated toward zero. Start 47
     * hours after end gives 1, 23 hours after gives 0, 23 hours before gives 0, and 25 hours
     * before gives -1. Callers read a result above 0 as "still at least a day away".
     */
    private Integer getSubtractDate(Date start, Date end) {
        Calendar startCalendar = Calendar.getInstance();
        Calendar endCalendar = Calendar.getInstance();
        startCalendar.setTime(start);
        endCalendar.setTime(end);
        long milliseconds = start.getTime() - end.getTime();
        // The divisor 24*60*60*1000 = 86,400,000 fits in int. The long quotient is then cast to
        // int.
        int days = (int) (milliseconds / (24 * 60 * 60 * 1000));
        return days;
    }

    @JsbosTask(fullName = "维修单过期提醒", description = "维修单过期提醒", cron = "0 0 10,11,12,13,14,15,16,17 * * ?")
    public void maintainRemindPast() throws Exception {
        // The cron fires hourly from 10:00 to 17:00, but the check passes only from 10:00 to 16:00
        // inclusive. The 17:00 run is skipped. A 16:00 run passes only if LocalTime.now() reads
        // exactly 16:00:00.000, because any later fraction counts as after.
        if(isWithinWorkingHours(LocalTime.now())) {
            List<AfterSalesRepairDetailEntity> list = afterSalesRepairDetailService.getMaintainRemindPast();
            if (CollectionUtil.isNotEmpty(list)){
                for(AfterSalesRepairDetailEntity entity:list){
                    AfterSalesRepairEntity info = afterSalesRepairService.getInfo(entity.getRepairId());
                    if (ObjectUtil.isNotEmpty(info)){
                        // The repair header is loaded for each expired detail. Details whose
                        // header is missing send nothing, and the detail id goes along with the
                        // "remindPast" message type.
                        afterSalesRepairService.getSendMessage(info, "remindPast",entity.getId());
                    }
                }
            }
        }
    }

    /**
     * Both bounds are inclusive: 10:00 and 16:00 return true, while 09:59 and 16:00:01 return
     * false.
     */
    public static boolean isWithinWorkingHours(LocalTime time) {
        LocalTime startTime = LocalTime.of(10, 0);
        LocalTime endTime = LocalTime.of(16, 0);
        return !time.isBefore(startTime) && !time.isAfter(endTime);
    }

    @JsbosTask(fullName = "交付日志未提交提醒", description = "交付日志未提交提醒", cron = "0 0 18 * * ?")
    public void deliveryLogRemind() throws Exception {
        String workingDay = HolidayUtil.isWorkingDay(HolidayUtil.getdaNow());
        //判断是否是工作日
        if("0".equals(workingDay)){
            // Recipients are the users of two organization subtrees plus one single organization,
            // collected by organization id.
            List<String> orgIdList = new ArrayList<>();
            // 汇总指定组织及其下级组织的人员
            List<String> companyById = organizeService.getUnderOrganizations("562965037317098181");
            List<String> technologyCompanyById = organizeService.getUnderOrganizations("562965589052623557");
            orgIdList.addAll(companyById);
            orgIdList.addAll(technologyCompanyById);
            orgIdList.add("462179070071810885");
            // getUserByOrgIds receives the combined id list, so an id found under both subtrees is
            // passed twice.
            List<UserEntity>  userList = userService.getUserByOrgIds(orgIdList);
            List<String> userIds = userList.stream().map(UserEntity::getId).collect(Collectors.toList());
            List<RkMarketLogEntity> marketLogList = rkMarketLogService.getDateTime();
            List<String> marketUserId = marketLogList.stream().map(RkMarketLogEntity::getCreatorUserId).collect(Collectors.toList());
            // ListUtils.subtract removes one matching occurrence of each log creator id from
            // userIds and keeps the order. Users with a row from getDateTime drop out, and
            // everyone left gets the reminder.
            List<String> ids = ListUtils.subtract(userIds, marketUserId);

            try {
                // The value is discarded. If the lookup returns null, getKeyValue throws, the
                // catch prints the trace and no reminder is sent.
                sysConfigService.getConfigByKeyName("sysMobileUrl").getKeyValue();
                String pcUrl = "/#/visit/projectLog";
                String page = "/#/pages/market/delivery-log/form?jurisdictionType=btn_detail";
                String messageTime = DateUtil.dateFormat(new Date());
                String title = "今日未提交交付日志，请尽快提交！";
                String content = "今日未提交交付日志，请尽快提交！\n" + messageTime;
                String type = TermTypeEnum.TERM_APP_PC.getCode();
                //发送app、pc端消息提醒
                crmWorkitemService.newSendMessage( "项目管理", com.zenrelix.contract.utils.Constants.marketLog, title, content , page, pcUrl , ids, type, null);
            } catch (Exception e) {
                // Any exception from the lookup or the send is printed and swallowed, so the job
                // itself completes.
                e.printStackTrace();
            }
        }

    }


    @JsbosTask(fullName = "超过7天未审核售后问题提醒", description = "超过7天未审核售后问题提醒", cron = "0 0 9 * * ?")
    public void pushToAudit() throws Exception {
        //查询出来超过7天的那些，然后问题创建时间小于等于超过7天的时间
        Date date = DateUtil.dateAddDays(DateUtil.getNowDate(), -8);

        // The cutoff is eight days before now. The count logged and put into the message is the
        // size of the audit-state list the service returns for that cutoff.
        List<AfterSalesQuestionEntity> audit = afterSalesQuestionService.getListByEnabledMarkAndBeforeTime("audit", date);
        logger.info("查询待审核的问题:{} 条", audit.size());
        if(audit.size() == 0){
            return;
        }
        String title = "有待您审核的售后问题，请查收!";
        String content = "有" + audit.size() + "条售后问题超过7天未审核!";
        sendAudit(audit, title, content);
    }

    /**
     * Resolves the menu ids and sends the simple message to one fixed reviewer id, whoever owns
     * the questions.
     */
    public void sendAudit(List<AfterSalesQuestionEntity> audit, String title, String content) throws Exception {
        // A menu id is taken only when exactly one module matches; zero or several matches fall
        // back to the fixed id below. Every push job repeats this pattern.
        List<ModuleEntity> list = moduleService.getList("App", "", "2", "1", "", "verifyQuestion");
        String appMenuId = "";
        if (CollectionUtil.isNotEmpty(list) && list.size()==1){
            appMenuId = list.get(0).getId();
        }
        if(StrUtil.isEmpty(appMenuId)){
            appMenuId = "495258172785696581";
        }


        List<ModuleEntity> webList = moduleService.getList("Web", "", "2", "1", "", "afterSalesQuestion");
        String webMenuId = "";
        if (CollectionUtil.isNotEmpty(webList) && webList.size()==1){
            webMenuId = webList.get(0).getId();
        }
        if(StrUtil.isEmpty(webMenuId)){
            webMenuId = "495142155980027397";
        }

        // The app path gets its /#/ prefix later, in pushQuestion.
        String url="pages/afterSale/sale-create/index?menuId="+appMenuId;

        //待审核的消息推送给指定审核人
        List<String> userIdList=CollectionUtil.list(false, "13800000002");
        pushQuestion(title, content, userIdList, appMenuId, webMenuId, url);
    }

    @JsbosTask(fullName = "售后问题审核通过之后未分派的每天提醒一次", description = "售后问题审核通过之后未分派的每天提醒一次", cron = "0 0 9 * * ?")
    public void pushToAccepted() throws Exception {
        // The cutoff is now, so every question still in accepted state qualifies, and the reminder
        // repeats each morning until the question changes state.
        List<AfterSalesQuestionEntity> accepted = afterSalesQuestionService.getListByEnabledMarkAndBeforeTime("accepted", new Date());
        logger.info("查询待子公司负责人分派的问题:{} 条", accepted.size());
        if(accepted.size() == 0){
            return;
        }
        List<ModuleEntity> list = moduleService.getList("App", "", "2", "1", "", "verifyQuestion");
        String appMenuId = "";
        if (CollectionUtil.isNotEmpty(list) && list.size()==1){
            appMenuId = list.get(0).getId();
        }
        if(StrUtil.isEmpty(appMenuId)){
            appMenuId = "495258172785696581";
        }


        List<ModuleEntity> webList = moduleService.getList("Web", "", "2", "1", "", "afterSalesQuestion");
        String webMenuId = "";
        if (CollectionUtil.isNotEmpty(webList) && webList.size()==1){
            webMenuId = webList.get(0).getId();
        }
        if(StrUtil.isEmpty(webMenuId)){
            webMenuId = "495142155980027397";
        }
        String url="pages/afterSale/sale-create/index?menuId="+appMenuId;
        String title = "有待您处理的售后问题，请查收!";
        String content = "有给您分派的售后问题请及时分派处理!";
        // Recipients are the distinct non-empty processedBy values. If none remain, pushQuestion
        // still runs, with an empty recipient string.
        Set<String> collect = accepted.stream().filter(s -> StrUtil.isNotEmpty(s.getProcessedBy())).map(AfterSalesQuestionEntity::getProcessedBy).collect(Collectors.toSet());
        pushQuestion(title, content, CollectionUtil.list(false, collect), appMenuId, webMenuId, url);
    }


    @JsbosTask(fullName = "售后问题超期30天或10天未处理消息提醒", description = "超期(1|5|10|30)未处理售后问题提醒", cron = "0 0 9,14 * * ?")
    public void problemExpiredUnprocessedMessage() throws Exception {
        // The cron fires at 09:00 and 14:00, so a question past its threshold is reminded twice a
        // day.
        List<AfterSalesQuestionEntity> assign = afterSalesQuestionService.getListByEnabledMark();
        // title and content carry over between iterations. They are sent only when userIds is
        // non-empty, and every branch that adds a recipient also rewrites both first.
        String title = "";
        String content = "";
        for (AfterSalesQuestionEntity question : assign) {
            List<String> userIds = new ArrayList<>();
            String userName = baseDataUtil.userSelectValueNoAccount(question.getProcessedBy());
            // Pending-order questions are aged from receivedDate, the assignment time. Every other
            // state is aged from estimatedTime.
            if (QuestionEnableMarkEnum.ENABLE_PENDING_ORDERS.getEnableMark().equals(question.getEnabledMark())){
                // 待接单
                if(ObjectUtil.isEmpty(question.getReceivedDate())){
                    // With no stored receivedDate, the first ASSIGN trend, in the order the
                    // service returns them, supplies it. The value is set only on this in-memory
                    // object.
                    List<AfterSalesQuestionTrendsEntity> trends = AfterSalesQuestionTrendsService.getListByQuestionId(question.getId());
                    if(ObjectUtil.isNotEmpty(trends)){
                        for(AfterSalesQuestionTrendsEntity trend : trends){
                            if(QuestionTrendsTypeEnum.ASSIGN_TYPE.getType().equals(trend.getType())){
                                question.setReceivedDate(trend.getCreatorTime());
                                break;
                            }
                        }
                    }
                }
                // A pending question that gets no date from either source is skipped.
                if(ObjectUtil.isEmpty(question.getReceivedDate())){
                    continue;
                }
                // Any age of one day or more gives the same 24-hour text. The pending branch has
                // no escalation tiers.
                int days = DateUtil.getDiffDays(question.getReceivedDate(), new Date());
                if(days >= 1){
                    if(StringUtils.isNotEmpty(question.getProcessedBy())){
                        userIds.add(question.getProcessedBy());
                    }
                    title = "有一个[" + question.getCustomerName() + "]的售后问题指派给您，已超过 24 小时未接单！";
                    content = "有一个[" + question.getCustomerName() + "]的售后问题指派给您，已超过 24 小时未接单，请及时接单或分派！问题编号["+question.getQuestionNumber()+"]。";
                }
            }else{
                // 正在处理
                if (QuestionTrendsTypeEnum.PENDING_TYPE.getType().equals(question.getEnabledMark())){
                    // For this state estimatedTime is copied into receivedDate, which here feeds
                    // only the message's receivedDate key. The age below is still measured from
                    // estimatedTime.
                    question.setReceivedDate(question.getEstimatedTime());
                }
                // Otherwise the first trend whose type equals the current enabledMark supplies
                // receivedDate, again only for the message.
                if(ObjectUtil.isEmpty(question.getReceivedDate())){
                    List<AfterSalesQuestionTrendsEntity> trends = AfterSalesQuestionTrendsService.getListByQuestionId(question.getId());
                    if(ObjectUtil.isNotEmpty(trends)){
                        for(AfterSalesQuestionTrendsEntity trend : trends){
                            if(question.getEnabledMark().equals(trend.getType())){
                                question.setReceivedDate(trend.getCreatorTime());
                                break;
                            }
                        }
                    }
                }
                // Without estimatedTime there is no age, so no reminder is sent.
                if(ObjectUtil.isEmpty(question.getEstimatedTime())){
                    continue;
                }
                // Tiers by days: 1 to 4 notifies the processor; 5 to 9 adds their manager; 10 to
                // 29 adds the 10-day role users; 30 and above adds the 30-day role users; 60 and
                // above also adds one fixed user. Each tier rewrites title and content, so the
                // highest tier's text wins. Example: at 65 days the recipients are the processor,
                // the 30-day role users and the fixed user, and the text says 60 days.
                int days = DateUtil.getDiffDays(question.getEstimatedTime(), new Date());
                if(days >= 1){
                    // 超过24小时提醒
                    title = "您有一个[" + question.getCustomerName() + "]提交的售后问题已超过 24 小时未处理！";
                    content = "您有一个[" + question.getCustomerName() + "]提交的售后问题已超过 24 小时未处理，请及时处理！问题编号["+question.getQuestionNumber()+"]。";
                    // 人员id
                    if(StringUtils.isNotEmpty(question.getProcessedBy())){
                        userIds.add(question.getProcessedBy());
                    }
                    String companyId = question.getProductCompanyId();
                    // The lower bound is inclusive and the upper exclusive, so day 10 falls only
                    // in the next tier.
                    if(5 <= days && 10 > days){
                        // 5-10天消息提醒处理人的主管
                        title = "[" + question.getCustomerName() + "]提交的售后问题已超过"+ days +" 天未处理！";
                        content = "[" + question.getCustomerName() + "]提交的售后问题已超过 "+ days +" 天未处理，请提醒["+userName+"]及时处理！问题编号["+question.getQuestionNumber()+"]。";
                        // The manager is looked up through processedBy. A user without a managerId
                        // adds no one.
                        UserEntity user = userService.getInfo(question.getProcessedBy());
                        if (ObjectUtil.isNotNull(user) && StringUtils.isNotEmpty(user.getManagerId())){
                            userIds.add(user.getManagerId());
                        }
                    }
                    if(10 <= days && 30 > days){
                        // 10-30天消息提醒超期10天角色的人员
                        title = "[" + question.getCustomerName() + "]提交的售后问题已超过"+ days +"天未处理！";
                        content = "[" + question.getCustomerName() + "]提交的售后问题，已超过"+ days +" 天未处理，请提醒["+userName+"]及时处理！问题编号["+question.getQuestionNumber()+"]。";
                        // Role users are narrowed to this question's productCompanyId.
                        List<String> ids = getUserIdsByRoleId(companyId, 10);
                        if(ObjectUtil.isNotEmpty(ids)){
                            userIds.addAll(ids);
                        }
                    }
                    if(30 <= days){
                        // 30天以上消息提醒超期30天角色的人员
                        title = "[" + question.getCustomerName() + "]提交的售后问题已超过 30 天未处理！";
                        content = "[" + question.getCustomerName() + "]提交的售后问题，已超过 30 天未处理，请提醒["+userName+"]及时处理！问题编号["+question.getQuestionNumber()+"]。";
                        List<String> ids = getUserIdsByRoleId(companyId, 30);
                        if(ObjectUtil.isNotEmpty(ids)){
                            userIds.addAll(ids);
                        }
                    }
                    if(60 <= days){
                        // 60天以上消息提醒指定人员
                        title = "[" + question.getCustomerName() + "]提交的售后问题已超过 60 天未处理！";
                        content = "[" + question.getCustomerName() + "]提交的售后问题，已超过 60 天未处理，请提醒["+userName+"]及时处理！问题编号["+question.getQuestionNumber()+"]。";
                        userIds.add("410818927690520453");
                    }
                }
            }
            // Nothing is pushed for a question whose checks added no recipient.
            if(ObjectUtil.isNotEmpty(userIds)){
                // 根据userId推送消息
                userIds = userIds.stream().distinct().collect(Collectors.toList());
                userIds = userIds.stream().filter(str -> !str.isEmpty()).collect(Collectors.toList());
                // Menu ids are looked up again for each question that has recipients.
                List<ModuleEntity> list = moduleService.getList("App", "", "2", "1", "", "toMe");
                String appMenuId = "";
                if (CollectionUtil.isNotEmpty(list) && list.size()==1){
                    appMenuId = list.get(0).getId();
                }
                List<ModuleEntity> webList = moduleService.getList("Web", "", "2", "1", "", "afterSalesQuestion");
                String webMenuId = "";
                if (CollectionUtil.isNotEmpty(webList) && webList.size()==1){
                    webMenuId = webList.get(0).getId();
                }
                if(StrUtil.isEmpty(appMenuId)){
                    appMenuId = "495258172785696581";
                }
                if(StrUtil.isEmpty(webMenuId)){
                    webMenuId = "495142155980027397";
                }
                // The app link opens this question's detail form and carries its id and the
                // resolved app menu id.
                String url="pages/afterSale/sale-create/form?jurisdictionType=btn_detail&id="+question.getId()+"&menuId="+appMenuId+"&type=2&title=指派给我";
                String feedbackSourceDesc=baseDataUtil.getDictName(question.getFeedbackSource()+"","questionFeedbackSource");
                // This overload uses the detailed template and also fills in the customer, the
                // received date, the processor name and the feedback source label.
                pushQuestion(title, content, userIds, appMenuId,webMenuId, url,question.getCustomerName(),question.getReceivedDate(),userName,question.getId(),feedbackSourceDesc);
            }
        }
    }


    /**
     * Sends one message to all listed users, with their ids joined into one comma-separated
     * string.
     */
    private void pushQuestion(String title, String content, List<String> userIdList, String appMeuId, String webMenuId, String url,String customerName,Date receivedDate,String processedUser,String questionId,String feedbackSourceDesc) throws Exception {

        String taskCode = MessageTypeEnum.AFTER_SALES_QUESTION_MSG.getMessage();
        String sendCode = MessageTypeEnum.AFTER_SALES_QUESTION_MSG.getTemplateCode();

        HashMap<String, String> keys = MapUtil.newHashMap();
        String messageTime = DateUtil.dateFormat(new Date());

        keys.put("title",title);
        keys.put("content",content);
        keys.put("customerName",customerName);
        // String concatenation turns a null receivedDate into the text "null"; otherwise it uses
        // Date.toString, not the formatted messageTime.
        keys.put("receivedDate",receivedDate+"");
        keys.put("processedUser",processedUser);//指派给的人
        keys.put("feedbackSourceDesc",feedbackSourceDesc);
        keys.put("MessageTime",messageTime);
        String appUrl="/#/"+url;
        // Unlike the simple overload, this PC link points at the specific question.
        String pcUrl="/#/after-sales/question?id="+questionId;
        String type = TermTypeEnum.TERM_APP_PC.getCode();
        messageUtils.sendMessageNew(taskCode, sendCode, keys, null, appUrl, pcUrl, CollectionUtil.join(userIdList, ","),  type , null);

    }

    /**
     * Users of the first role whose code matches the 10-day or 30-day key. Any days value other
     * than 30 picks the 10-day role. A user with one fixed real name is always included. Every
     * other user is included only when the organizeId field of their organization record equals
     * companyId. A null companyId matches no such user.
     */
    List<String> getUserIdsByRoleId(String companyId, Integer days){
        List<String> userIds = new ArrayList<>();
        String roleCode = "";
        // days is unboxed for this comparison, so a null days throws NullPointerException.
        if(days == 30){
            roleCode = QuestionEnableMarkEnum.QUESTION_EXCEED_30.getEnableMark();
        }else{
            roleCode = QuestionEnableMarkEnum.QUESTION_EXCEED_10.getEnableMark();
        }
        List<RoleEntity> roelList = roleService.getListByEnCode(roleCode);
        if(ObjectUtil.isNotEmpty(roelList)){
            String roleId = roelList.get(0).getId();
            List<UserEntity> userList = userService.getUserListByRoleId(roleId);
            if(ObjectUtil.isNotEmpty(userList)){
                for(UserEntity user : userList){
                    if("张三".equals(user.getRealName())){
                        userIds.add(user.getId());
                    }else{
                        OrganizeEntity org = organizeService.getInfo(user.getOrganizeId());
                        if(ObjectUtil.isNotEmpty(org) && companyId != null && companyId.equals(org.getOrganizeId())){
                            userIds.add(user.getId());
                        }
                    }
                }
            }
        }
        return userIds;
    }

    @JsbosTask(fullName = "超过7天未处理售后问题提醒", description = "超过7天未处理售后问题提醒", cron = "0 0 9 * * ?")
    public void pushToAssign() throws Exception {
        //查询出来超过7天的那些，然后问题创建时间小于等于超过7天的时间
        Date date = DateUtil.dateAddDays(DateUtil.getNowDate(), -8);

        // The eight-day cutoff matches pushToAudit. Recipients are the distinct processors of
        // questions in assign state.
        List<AfterSalesQuestionEntity> assign = afterSalesQuestionService.getListByEnabledMarkAndBeforeTime("assign", date);
        logger.info("查询待解决的问题:{} 条", assign.size());
        if(assign.size() == 0){
            return;
        }
        List<ModuleEntity> list = moduleService.getList("App", "", "2", "1", "", "toMe");
        String appMenuId = "";
        if (CollectionUtil.isNotEmpty(list) && list.size()==1){
            appMenuId = list.get(0).getId();
        }
        List<ModuleEntity> webList = moduleService.getList("Web", "", "2", "1", "", "afterSalesQuestion");
        String webMenuId = "";
        if (CollectionUtil.isNotEmpty(webList) && webList.size()==1){
            webMenuId = webList.get(0).getId();
        }
        if(StrUtil.isEmpty(appMenuId)){
            appMenuId = "495258172785696581";
        }
        if(StrUtil.isEmpty(webMenuId)){
            webMenuId = "495142155980027397";
        }
        Set<String> collect = assign.stream().filter(s -> StrUtil.isNotEmpty(s.getProcessedBy())).map(AfterSalesQuestionEntity::getProcessedBy).collect(Collectors.toSet());
        String url="pages/afterSale/sale-create/index?menuId="+appMenuId;
        String title = "有待您处理的售后问题，请查收!";
        String content = "有给您分派的售后问题超过7天未处理，请及时处理!";
        pushQuestion(title, content, CollectionUtil.list(false, collect), appMenuId, webMenuId, url);
    }


    @JsbosTask(fullName = "超过15天未解决售后问题提醒（待解决的）", description = "超过15天未解决售后问题提醒（待解决的）", cron = "0 0 9 * * ?")
    public void pushToDocked() throws Exception {
        //查询出来超过15天的那些，然后问题创建时间小于等于超过15天的时间
        Date date = DateUtil.dateAddDays(DateUtil.getNowDate(), -15);

        // The fifteen-day cutoff selects the candidates; the filter below decides which of them
        // are reminded on this run.
        List<AfterSalesQuestionEntity> docked = afterSalesQuestionService.getListByEnabledMarkAndBeforeTime("docked", date);
        logger.info("查询待对接的问题:{} 条", docked.size());
        if(docked.size() == 0){
            return;
        }
        List<ModuleEntity> list = moduleService.getList("App", "", "2", "1", "", "toMe");
        String appMenuId = "";
        if (CollectionUtil.isNotEmpty(list) && list.size()==1){
            appMenuId = list.get(0).getId();
        }

        List<ModuleEntity> webList = moduleService.getList("Web", "", "2", "1", "", "afterSalesQuestion");
        String webMenuId = "";
        if (CollectionUtil.isNotEmpty(webList) && webList.size()==1){
            webMenuId = webList.get(0).getId();
        }
        if(StrUtil.isEmpty(appMenuId)){
            appMenuId = "495258172785696581";
        }
        if(StrUtil.isEmpty(webMenuId)){
            webMenuId = "495142155980027397";
        }

        String url="pages/afterSale/sale-create/index?menuId="+appMenuId;
        // betweenDay with reset true counts calendar days between creatorTime and now. Only exact
        // multiples of fifteen pass: a question created 30 days ago is reminded and one created 31
        // days ago is not, so each question repeats every fifteen days.
        Set<String> collect = docked.stream().filter(s -> StrUtil.isNotEmpty(s.getProcessedBy())&&cn.hutool.core.date.DateUtil.betweenDay(s.getCreatorTime(),new Date(),true)%15==0).map(AfterSalesQuestionEntity::getProcessedBy).collect(Collectors.toSet());
        String title = "有待您处理的售后问题，请查收!";
        String content = "有待您处理的已对接的售后问题超过15天未解决，请及时解决!";
        //待对接超过15天的，每满15天提醒一次
        pushQuestion(title, content, CollectionUtil.list(false, collect), appMenuId, webMenuId, url);

    }

    /**
     * Simple-template sender: it fills only the title, the content and the send time, and its PC
     * link goes to the question list rather than to one question.
     */
    private void pushQuestion(String title, String content, List<String> userIdList, String appMeuId, String webMenuId, String url) throws Exception {

        String taskCode = MessageTypeEnum.AFTER_SALES_QUESTION_SIMPLE_MSG.getMessage();
        String sendCode = MessageTypeEnum.AFTER_SALES_QUESTION_SIMPLE_MSG.getTemplateCode();

        HashMap<String, String> keys = MapUtil.newHashMap();

        keys.put("title",title);
        keys.put("content",content);
        // MessageTime here comes from DateUtil.getNow(), whereas the detailed overload uses
        // DateUtil.dateFormat on the current date.
        keys.put("MessageTime",DateUtil.getNow());
        String appUrl="/#/"+url;
        String pcUrl="/#/after-sales/question";
        String type = TermTypeEnum.TERM_APP_PC.getCode();
        //pc端、app端
        messageUtils.sendMessageNew(taskCode, sendCode, keys, null, appUrl, pcUrl, CollectionUtil.join(userIdList, ","),  type , null);



    }
    /**
     * Finds the message template whose enCode equals templateCode and wraps its id with the given
     * type. It logs and returns null when no template is configured. MyBatis-Plus getOne(wrapper)
     * throws when more than one row matches.
     */
    private SentMessageForm getMessageForm(Integer type, String templateCode) {
        QueryWrapper<MessageTemplateEntity> templateEntityQueryWrapper = new QueryWrapper<>();
        templateEntityQueryWrapper.lambda().eq(MessageTemplateEntity::getEnCode, templateCode);
        MessageTemplateEntity one = messageTemplateService.getOne(templateEntityQueryWrapper);
        if (ObjectUtil.isEmpty(one)) {
            logger.info("未配置消息模板,code:{}", templateCode);
            return null;
        } else {
            SentMessageForm sentMessageForm = new SentMessageForm();
            sentMessageForm.setType(type);
            sentMessageForm.setTemplateId(one.getId());
            return sentMessageForm;
        }
    }
    //获取群聊信息
    public static String getCreateChat(CreateChatInfo info) throws Exception {
        // A blank chat id returns null without any request.
        if(StrUtil.isEmpty(info.getChatid())){return null;}
        //待请求url
        InputStream is=null;
        BufferedReader br=null;
        // The access token travels in the query string on every call.
        String accessToken = JSSDKUtil.getAccessToken();
        String url=wechatApiUrl + "/appchat/get?access_token="+accessToken+"&chatid="+info.getChatid();
        URL obj = new URL(url);
        HttpURLConnection con = (HttpURLConnection) obj.openConnection();
        con.setRequestMethod("GET");
        con.setRequestProperty("Accept", "application/json");
        int responseCode = con.getResponseCode();
        // The body is read only on HTTP 200 and returned raw, so an error reported inside a 200
        // body is not detected here.
        if (responseCode == 200) {// 成功
            try {
                is=con.getInputStream();
                br=new BufferedReader(new InputStreamReader(is,"UTF-8"));
                String line=null;
                StringBuffer stringBuffer = new StringBuffer();
                // Lines are re-joined with CRLF, so the result ends with "\r\n" whatever line
                // endings the response used.
                while((line=br.readLine())!=null){
                    stringBuffer.append(line);
                    stringBuffer.append("\r\n");
                }
                String result = stringBuffer.toString();
                return result;
            } finally {
                // Closing the reader also closes the stream it wraps, so the stream is closed
                // directly only when the reader was never built.
                if (br != null) {
                    br.close();
                } else if (is != null) {
                    is.close();
                }
                con.disconnect();
            }
        } else {
            // Any other status raises LoginException carrying that status code.
            throw new LoginException("企业微信获取群聊信息失败！", responseCode);
        }
    }
    //创建群聊
    public static void createChat(CreateChatInfo info) throws Exception {

        // At least two system users are needed; a smaller or empty list returns without a request.
        if (CollectionUtil.isEmpty(info.getUserlist())||info.getUserlist().size()<2){return;}
        //通过同步第三方表，将系统用户转换为企业微信账号
        SynThirdInfoService synThirdInfoService = SpringContext.getBean(SynThirdInfoService.class);
        // Third type 1 maps system user ids to chat account ids. Users without a mapping are
        // dropped, so the mapped list can be shorter than the input.
        List<SynThirdInfoEntity> listByObjId = synThirdInfoService.getListByObjId(Integer.valueOf("1"), info.getUserlist());
        if (CollectionUtil.isEmpty(listByObjId)){
            return;
        }
        List<String> userIdList = listByObjId.stream().map(SynThirdInfoEntity::getThirdObjectId).collect(Collectors.toList());
        //查询群主对应的企业微信账号，查不到时取第一个成员
        SynThirdInfoMapper synThirdInfoMapper = SpringContext.getBean(SynThirdInfoMapper.class);
        QueryWrapper<SynThirdInfoEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(SynThirdInfoEntity::getThirdType, Integer.valueOf("1"));
        queryWrapper.lambda().eq(SynThirdInfoEntity::getSystemObjectId, info.getOwner());
        SynThirdInfoEntity synThirdInfoEntity = synThirdInfoMapper.selectOne(queryWrapper);
        // The owner is mapped the same way; an owner without a mapping is replaced by the first
        // mapped member. info is changed in place.
        if (ObjectUtil.isNotEmpty(synThirdInfoEntity)){
            info.setOwner(synThirdInfoEntity.getThirdObjectId());
        }else{
            info.setOwner(userIdList.get(0));
        }



        RedisUtil redisUtil = SpringContext.getBean(RedisUtil.class);
        // The Redis entry under this key is deleted right before the token is fetched.
        redisUtil.remove("js_sdk_access_token");
        String accessToken = JSSDKUtil.getAccessToken();
        String url=wechatApiUrl + "/appchat/create?access_token="+accessToken;
        URL obj = new URL(url);
        HttpURLConnection con = (HttpURLConnection) obj.openConnection();
        con.setRequestMethod("POST");
        con.setRequestProperty("Content-Type", "application/json");
        JSONObject  jsonObject=new JSONObject();
        jsonObject.put("name", info.getName());
        jsonObject.put("owner", info.getOwner());
        // Members are sent as their mapped chat ids, not as the system ids held in info.
        jsonObject.put("userlist", userIdList);
        jsonObject.put("chatid", info.getChatid());
        con.setDoOutput(true);
        try (OutputStream os = con.getOutputStream()) {
            byte[] input = jsonObject.toJSONString().getBytes("utf-8");
            os.write(input, 0, input.length);
        }
        // Only the status code is checked; the response body is not read.
        int responseCode = con.getResponseCode();
        if (responseCode == 200) {// 成功
        } else {
            throw new LoginException("企业微信自动拉群失败！", responseCode);
        }
    }
    //修改群成员
    public static void updateCreateChat(CreateChatInfo info) throws Exception {

        // A chat id is required, and the check below also requires at least one user to add or
        // remove.
        if(StrUtil.isEmpty(info.getChatid())){return;}
        // Nothing is sent when there are neither members to add nor members to remove.
        if(CollectionUtil.isEmpty(info.getAddUserList()) && CollectionUtil.isEmpty(info.getDelUserList())){return;}
        List<String> addUserLsit=new ArrayList<>();
        List<String> delUserList=new ArrayList<>();
        //通过同步第三方表，将系统用户转换为企业微信账号
        SynThirdInfoService synThirdInfoService = SpringContext.getBean(SynThirdInfoService.class);
        // If users to add were given but none of them map, the method returns without sending,
        // even when there are users to remove.
        if (CollectionUtil.isNotEmpty(info.getAddUserList())){
            List<SynThirdInfoEntity> listByObjId = synThirdInfoService.getListByObjId(Integer.valueOf("1"), info.getAddUserList());
            if (CollectionUtil.isEmpty(listByObjId)){
                return;
            }
            addUserLsit = listByObjId.stream().map(SynThirdInfoEntity::getThirdObjectId).collect(Collectors.toList());
        }

        // The owner is mapped only when one is given. An unmapped owner falls back to the first
        // mapped new member, or to null when no one was added.
        if (StrUtil.isNotEmpty(info.getOwner())){
            //查询群主对应的企业微信账号，查不到时取第一个新增成员
            SynThirdInfoMapper synThirdInfoMapper = SpringContext.getBean(SynThirdInfoMapper.class);
            QueryWrapper<SynThirdInfoEntity> queryWrapper = new QueryWrapper<>();
            queryWrapper.lambda().eq(SynThirdInfoEntity::getThirdType, Integer.valueOf("1"));
            queryWrapper.lambda().eq(SynThirdInfoEntity::getSystemObjectId, info.getOwner());
            SynThirdInfoEntity synThirdInfoEntity = synThirdInfoMapper.selectOne(queryWrapper);
            if (ObjectUtil.isNotEmpty(synThirdInfoEntity)){
                info.setOwner(synThirdInfoEntity.getThirdObjectId());
            }else{
                info.setOwner(CollectionUtil.isEmpty(addUserLsit) ? null : addUserLsit.get(0));
            }

        }

        // Removals are mapped the same way. Unmapped users are dropped, and the removal list may
        // end up empty.
        if (CollectionUtil.isNotEmpty(info.getDelUserList())){
            List<SynThirdInfoEntity> listByObjId2 = synThirdInfoService.getListByObjId(Integer.valueOf("1"), info.getDelUserList());
            delUserList = listByObjId2.stream().map(SynThirdInfoEntity::getThirdObjectId).collect(Collectors.toList());

        }
        String accessToken = JSSDKUtil.getAccessToken();
        String url=wechatApiUrl + "/appchat/update?access_token="+accessToken;
        URL obj = new URL(url);
        HttpURLConnection con = (HttpURLConnection) obj.openConnection();
        con.setRequestMethod("POST");
        con.setRequestProperty("Content-Type", "application/json");
        JSONObject  jsonObject=new JSONObject();
        jsonObject.put("chatid", info.getChatid());
        // fastjson leaves out null values by default, so a null owner is left out of the body
        // instead of being sent as null.
        jsonObject.put("owner", info.getOwner());
        jsonObject.put("add_user_list", addUserLsit);
        jsonObject.put("del_user_list", delUserList);
        con.setDoOutput(true);
        try (OutputStream os = con.getOutputStream()) {
            byte[] input = jsonObject.toJSONString().getBytes("utf-8");
            os.write(input, 0, input.length);
        }
        int responseCode = con.getResponseCode();
        if (responseCode == 200) {// 成功
        } else {
            throw new LoginException("企业微信修改群聊成员失败！", responseCode);
        }
    }

    //发送群聊信息
    public static void sendMessage(CreateChatInfo info) throws Exception {
        // A blank chat id sends nothing.
        if(StrUtil.isEmpty(info.getChatid())){return;}
        String accessToken = JSSDKUtil.getAccessToken();
        String url=wechatApiUrl + "/appchat/send?access_token="+accessToken;
        URL obj = new URL(url);
        HttpURLConnection con = (HttpURLConnection) obj.openConnection();
        con.setRequestMethod("POST");
        con.setRequestProperty("Content-Type", "application/json");
        JSONObject  jsonObject=new JSONObject();
        jsonObject.put("chatid", info.getChatid());
        jsonObject.put("msgtype", info.getMsgType());
        JSONObject contentJSon=new JSONObject();
        contentJSon.put("title", info.getTitle());
        contentJSon.put("description", info.getDescription());
        contentJSon.put("url", info.getUrl());
        contentJSon.put("btntxt", info.getBtnTxt());
        // The content is built as a textcard object whatever msgType holds.
        jsonObject.put("textcard", contentJSon);
        // safe is passed through from info unchanged.
        jsonObject.put("safe", info.getSafe());
        con.setDoOutput(true);
        try (OutputStream os = con.getOutputStream()) {
            byte[] input = jsonObject.toJSONString().getBytes("utf-8");
            os.write(input, 0, input.length);
        }
        int responseCode = con.getResponseCode();
        if (responseCode == 200) {// 成功
        } else {            // 企业微信发送群聊消息失败
            throw new LoginException("企业微信发送群聊消息失败！", responseCode);
        }
    }
    @JsbosTask(fullName = "售后工单同步到交付日志", description = "售后工单同步到交付日志", cron = "0 0 19 * * ?")
    public void afterSalesQuestionLogRemind() throws Exception {
        // The cron fires at 19:00. Each returned row produces one delivery log, written as that
        // row's creator.
        List<AfterSalesQuestionEntity> entityList = afterSalesQuestionService.byTodayUserList();
        // Example: if the list holds two rows from the same creator, two logs are inserted, each
        // listing all of that creator's rows from byTodayUserList(creatorId).
        for(AfterSalesQuestionEntity subentity: entityList){
            // 以工单创建人的身份写入其交付日志
            userProvider.setLocalLoginUser(subentity.getCreatorUserId());
            // userProvider.get() reads back the user that was just set, and that user's name goes
            // into the log title.
            UserInfo userInfo = userProvider.get();
            AfterSalesProjectsEntity afterSalesProjectsEntity = afterSalesProjectsService.getInfo(subentity.getProjectId());
            RkMarketLogCrForm form=new RkMarketLogCrForm();
            form.setLogType("672368944337665733");//售后工作日志
            form.setOptionDate(HolidayUtil.getNow());
            // The title is the user name, then today's date, then a fixed suffix.
            form.setTitle(userInfo.getUserName()+ DateUtil.daFormat(DateUtils.getNowDate()) +"项目工作日报");
            form.setManHour(subentity.getManHour());
            String type = baseDataUtil.getDictName(subentity.getType(), "problemType");
            form.setContent("最终客户："+ subentity.getCustomerName()+"\n工单类型：" + type + "\n工时：" + subentity.getManHour()+"（时）");
            form.setState("1");
            form.setMarketType("afterSale");//售后
            form.setAfterSalesQuestionId(subentity.getId());
            form.setIsAutomatic(CrmReminderEnum.TS.getType());
            // The project list is rebuilt from all of the creator's rows, not just the current
            // one.
            List<AfterSalesQuestionEntity> questionUserList = afterSalesQuestionService.byTodayUserList(subentity.getCreatorUserId());
            List<RkMrketLogProjectListVO> projectListVO=new ArrayList<>();
            for(AfterSalesQuestionEntity entity:questionUserList) {
                RkContractProjectEntity info = null;
                // The contract project comes from each row's own after-sales project. Without
                // that after-sales project or its contract project, the row is skipped.
                AfterSalesProjectsEntity rowProjectsEntity = afterSalesProjectsService.getInfo(entity.getProjectId());
                if (ObjectUtil.isNotEmpty(rowProjectsEntity)) {
                    info = rkContractProjectService.getInfo(rowProjectsEntity.getProjectId());
                }
                if (ObjectUtil.isNull(info)) {
                    continue;
                }
                RkMrketLogProjectListVO vo = new RkMrketLogProjectListVO();
                vo.setCustomerId(entity.getCustomerId());
                vo.setCustomerName(entity.getCustomerName());
                vo.setRkContractProjectId(info.getId());
                vo.setRkContractProjectName(entity.getProjectName());
                vo.setContent(entity.getDescription());
                vo.setManHour(String.valueOf(entity.getManHour()));//工时
                projectListVO.add(vo);
            }
            form.setProjectLogDetaList(projectListVO);
            // Each log is inserted while the local login user is this row's creator.
            rkMarketLogService.insert(form);
        }
        // The local user is cleared once after the loop, so the thread does not keep the last
        // creator set above.
        userProvider.clearLocalUser();
    }
    /**
     * Prints 0 and uses none of the class's state.
     */
    public static void main(String[] args) throws Exception {
        int i=0;
            System.out.println(i);
    }

}
