/*
 * Runs daily scheduled reminders that query due records through the injected services and send
 * notifications through MessageUtils.sendMessageNew. The three jobs cover project authorizations
 * nearing expiry, contracts past their expected return time without attachments, and return plans
 * that are due in 7 days, due today, or overdue in 14-day steps. Each reminder is built as a
 * string map of title, content and related names, with recipient ids joined by commas. The
 * contract and return-plan reminders first look up a message template by code and are skipped when
 * none is configured.
 */
package com.zenrelix.contract.utils;

import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.map.MapUtil;
import cn.hutool.core.util.ObjectUtil;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.zenrelix.common.annotation.JsbosTask;
import com.zenrelix.common.util.DateUtil;
import com.zenrelix.constant.MessageTypeEnum;
import com.zenrelix.contract.entity.RkAgentEntity;
import com.zenrelix.contract.entity.RkContractEntity;
import com.zenrelix.contract.entity.RkContractProjectEntity;
import com.zenrelix.contract.entity.RkContractReturnPlanEntity;
import com.zenrelix.contract.entity.RkProjectAuthorizationBussEntity;
import com.zenrelix.contract.service.RkAgentService;
import com.zenrelix.contract.service.RkContractProjectService;
import com.zenrelix.contract.service.RkContractReturnPlanService;
import com.zenrelix.contract.service.RkContractService;
import com.zenrelix.contract.service.RkProjectAuthorizationBussService;
import com.zenrelix.crm.entity.CrmCustomerEntity;
import com.zenrelix.crm.service.CrmCustomerService;
import com.zenrelix.system.base.entity.MessageTemplateEntity;
import com.zenrelix.system.base.exception.BaseException;
import com.zenrelix.system.base.service.MessageTemplateService;
import com.zenrelix.system.message.model.message.SentMessageForm;
import com.zenrelix.system.msgcenter.enums.TermTypeEnum;
import com.zenrelix.system.permission.util.BaseDataUtil;
import com.zenrelix.utils.MessageUtils;
import com.zenrelix.visit.constant.MessageTypeConst;
import com.zenrelix.workflow.engine.util.ServiceAllUtil;

import java.text.SimpleDateFormat;
import java.time.LocalDateTime;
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
public class MessageTask {
    Logger logger = LoggerFactory.getLogger(MessageTask.class);

    @Autowired
    private RkContractService contractService;
    @Autowired
    private MessageTemplateService messageTemplateService;
    @Autowired
    private CrmCustomerService crmCustomerService;
    @Autowired
    private ServiceAllUtil serviceUtil;
    @Autowired
    private RkAgentService agentService;
    @Autowired
    private RkContractReturnPlanService contractReturnPlanService;
    @Autowired
    private BaseDataUtil baseDataUtil;
    @Autowired
    private RkProjectAuthorizationBussService rkProjectAuthorizationBussService;
    @Autowired
    private MessageUtils messageUtils;
    @Autowired
    private RkContractProjectService rkContractProjectService;

    /**
     * Cron fires at 09:30:00 every day; the first field is seconds.
     */
    @JsbosTask(fullName = "项目授权过期提前提醒", description =  "项目授权过期提前提醒" , cron = "0 30 9 * * ?")
    public void getFileReturn() throws BaseException {
        List<RkProjectAuthorizationBussEntity> list = rkProjectAuthorizationBussService.getReturnTask();
        logger.info("项目授权:{}"+list.size(),"定时项目授权，,当前时间:{}", LocalDateTime.now());
        // When the service returns no records, nothing is sent.
        if (CollectionUtil.isNotEmpty(list)){
            list.forEach(entity-> {
                // Each record is handled in its own try, so a failure on one authorization does
                // not stop reminders for the rest.
                try {
                    returnTaskAttachmentMessage(entity);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        }
    }
    /**
     * Loads the linked contract project to find recipients, builds a title and a multi-line
     * content, and sends them with a PC link. Any exception, including a missing project, is
     * caught and printed here, so it never reaches the caller.
     */
    public void returnTaskAttachmentMessage(RkProjectAuthorizationBussEntity entity) throws Exception {
        DateUtil.dateFormat(new Date());
        try {
            RkContractProjectEntity info = rkContractProjectService.getInfo(entity.getProjectId());
            // Recipients are the record creator, the project's saler and the project header,
            // joined as one comma-separated string, for example "u1,u2,u3".
            String userId=entity.getCreatorUserId()+","+info.getSalerId()+","+info.getProjectHeader();
            String taskCode = MessageTypeEnum.PROJECT_AUTHORIZATION_TEMPLATE.getMessage();
            String sendCode = MessageTypeEnum.PROJECT_AUTHORIZATION_TEMPLATE.getTemplateCode();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            //消息内容
            HashMap<String, String> keys = MapUtil.newHashMap();
            keys.put("title",entity.getProjectName()+"项目授权过期提醒");
            // Dates print as yyyy-MM-dd, so an end date of 2 March in year 2024 shows as
            // 2024-03-02, followed by the remaining day count.
            keys.put("content","项目名称："+entity.getProjectName()+"\n"+"授权开始时间："+sdf.format(entity.getActualStartDate())+"\n"+"授权结束时间："+
                    sdf.format(entity.getActualEndDate())+"\n"+"剩余天数："+entity.getRemainingDays());
            String pcUrl = "/#/contract/project/authorizationBuss";
            String termType = TermTypeEnum.TERM_PC.getCode();
            String termTypeDesc = "请用pc端打开链接，进行信息确认";
            // The two nulls leave the other send arguments unset; only the PC link, PC terminal
            // type and its hint are supplied.
            messageUtils.sendMessageNew(taskCode, sendCode, keys, null, null, pcUrl, userId, termType, termTypeDesc);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Runs at 10:00:00 daily and notifies on contracts selected by the service using the start of
     * today as the cutoff.
     */
    @JsbosTask(fullName = "定时提醒上传合同附件", description =  "定时提醒上传合同附件" , cron = "0 0 10 * * ?")
    public void noticeNotHaveAttachment(){
        // Using the day's start rather than the current time makes the cutoff the same whichever
        // moment the job runs.
        Date nowDate =DateUtil.getDayBegin();
        List<RkContractEntity> list=contractService.getListNotHaveAttachmentAndArrivalExpectedReturnTime(nowDate);
        logger.info("未上传附件，需要通知的数量:{}",list.size());
        list.stream().forEach(entity->{
            sendNotHaveAttachmentMessage(entity);
        });
    }

    /**
     * Sends one reminder per contract to its creator and saler. The SentMessageForm is used to
     * check that the template exists and to hold the title and content; the send itself uses only
     * the map and the joined ids.
     */
    private void sendNotHaveAttachmentMessage(RkContractEntity entity) {
        //接受者
        List<String> toUserIds= CollectionUtil.list(false,entity.getCreatorUserId(),entity.getSalerId());
        //消息实体
        SentMessageForm sentMessageForm=getMessageForm(MessageTypeConst.NOTHAVEATTACHMENT.getType(),Constants.NOT_HAVEATTACHMENT_MESSAGE_TEMPLATECODE);
        // With no template configured for this code, the contract is skipped silently apart from
        // the log in getMessageForm.
        if(ObjectUtil.isEmpty(sentMessageForm)){
            return;
        }
        sentMessageForm.setToUserIds(toUserIds);
        sentMessageForm.setTitle("有合同到达预计返回时间，但未上传附件");
        sentMessageForm.setContent("有合同到达预计返回时间，但未上传附件");
        //set 短信内容参数
        Map<String,String> map=new HashMap<>();
        map.put("title",sentMessageForm.getTitle());
        map.put("content",sentMessageForm.getContent());
        map.put("id",entity.getId());
        map.put("contractName",entity.getContractName());
        // A missing customer leaves customerName empty, and the customer line is then left out of
        // the content.
        CrmCustomerEntity byId = crmCustomerService.getById(entity.getCustomerId());
        String customerName="";
        if(!ObjectUtil.isEmpty(byId)){
            customerName = byId.getName();
        }
        map.put("customerName",customerName);

        String agentName="";
        // The agent is looked up only when isAgent is exactly 1. The empty check runs first so a
        // null flag is never unboxed.
        if(!ObjectUtil.isEmpty(entity.getIsAgent())&&entity.getIsAgent()==1){
            RkAgentEntity byId1 = agentService.getById(entity.getAgentId());
            if(!ObjectUtil.isEmpty(byId1)){
                agentName = byId1.getName();
            }
        }
        String messageTime = DateUtil.dateFormat(new Date());
        map.put("MessageTime",messageTime);

        // Builds the multi-line text from the plain content plus contract, optional customer,
        // optional agent and time lines. It then replaces the "content" entry put earlier.
        StringBuffer contentWechat=new StringBuffer();
        contentWechat.append(sentMessageForm.getContent())
                .append("\n合同名称:"+entity.getContractName());
        if(!ObjectUtil.isEmpty(customerName)){
            contentWechat.append("\n最终客户:"+customerName);
        }
        if(!ObjectUtil.isEmpty(agentName)){
            contentWechat.append("\n合同对象:"+agentName);
        }
        contentWechat.append("\n消息时间:"+messageTime);
        map.put("content",contentWechat.toString());
        sentMessageForm.setParameterMap(map);
        sentMessageForm.setBodyText(map);
        // Recipients are passed as one comma-joined string built from the same list set on the
        // form.
        messageUtils.sendMessageNew(MessageTypeConst.NOTHAVEATTACHMENT.getMessage(), Constants.NOT_HAVEATTACHMENT_MESSAGE_TEMPLATECODE, map, null, null, null, CollectionUtil.join(toUserIds, ","), null, null);
    }

    /**
     * Runs at 09:00:00 daily over contracts in the executing state. It sends one reminder per plan
     * for each of three cases: due in 7 days, due today, or overdue by a multiple of 14 days.
     */
    @JsbosTask(fullName = "回款计划提醒", description =  "回款计划提醒" , cron = "0 0 9 * * ?")
    public void noticeReturnPlan(){
        //查询
        List<RkContractEntity> listByEnableMark = contractService.getListByEnableMark(ContractEnableMarkEnum.ENABLE_EXECUTE.getEnableMark());
        // Every plan query below is limited to these contract ids.
        List<String> contractIdList = listByEnableMark.stream().map(RkContractEntity::getId).collect(Collectors.toList());

        Date nowDay = DateUtil.getDayBegin();
        // Plans whose due date is exactly seven days after today's start get the upcoming-due
        // reminder.
        Date after7Day = DateUtil.dateAddDays(nowDay,7);
        //查询当前时间+7天 即将到期提醒
        List<RkContractReturnPlanEntity> after7DayPlanList = contractReturnPlanService.getPlanAndStateAndEndDueTime(contractIdList,after7Day);
        after7DayPlanList.stream().forEach(plan ->{
            sendReturnPlanMessage(plan,"即将到期提醒","还有7天即将到期，请销售人员关注!");
        });

        //当天 到期提醒
        List<RkContractReturnPlanEntity> nowDayPlanList = contractReturnPlanService.getPlanAndStateAndEndDueTime(contractIdList,nowDay);
        nowDayPlanList.stream().forEach(plan ->{
            sendReturnPlanMessage(plan,"到期提醒","今日是最后的回款期限，请销售人员启动催款工作!");
        });

        //超期提醒
        RkContractReturnPlanEntity overdueMax = contractReturnPlanService.getOverdueMax(contractIdList);
        // Null means no overdue plan, so no overdue reminders are sent.
        if(overdueMax == null){
            return;
        }
        // Day gap between the furthest-overdue plan's due date and today's start.
        int diffDays = DateUtil.getDiffDays(overdueMax.getDueDate(), nowDay);
        logger.info("最大超期时间大于今天:{}",diffDays);
        //按14天一个周期计算需要提醒的超期次数
        String divide = MathUtils.divide(String.valueOf(diffDays), "14", 0, 1);
        // Starts at 1 so a plan due today, already reminded above, is not matched here.
        for(int i=1;i<=Integer.parseInt(divide);i++){
            logger.info("查询超期:{}天的回款计划",14*i);
            // A negative day count moves back from today, so i=2 searches for plans due exactly 28
            // days ago.
            Date searchDate = DateUtil.dateAddDays(nowDay, i*14 * -1);
            List<RkContractReturnPlanEntity> searchPlanList = contractReturnPlanService.getPlanAndStateAndEndDueTime(contractIdList, searchDate);
            // The lambda needs an effectively final copy of the loop counter.
            int finalI = i;
            searchPlanList.stream().forEach(plan ->{
                sendReturnPlanMessage(plan,"超期提醒","已超期"+ finalI *14+"天，请销售人员进行催款!");
            });
        }
    }

    /**
     * Standalone run of the same 14-day division with a 68-day gap, printing the quotient and each
     * day multiple the loop would check.
     */
    public static void main(String[] args) {
        int diffDays = 68;
        String divide = MathUtils.divide(String.valueOf(diffDays), "14", 0, 1);
        System.out.println(divide);
        for(int i=1;i<=Integer.parseInt(divide);i++){
            System.out.println("值:"+i *14);
        }
    }

    /**
     * Builds and sends one return-plan reminder to the contract's saler and the plan's creator. It
     * adds payment type, receivable, returned and remaining amounts to the caller's title and
     * content.
     */
    private void sendReturnPlanMessage(RkContractReturnPlanEntity plan,String title,String content) {
        SentMessageForm sentMessageForm=getMessageForm(MessageTypeConst.RETURN_PLAN.getType(),Constants.RETURN_PLAN_MESSAGE_TEMPLATECODE);
        if(ObjectUtil.isEmpty(sentMessageForm)){
            return;
        }
        // The contract supplies the saler, name, customer and agent; its fields are used without a
        // null check.
        RkContractEntity contractEntity = contractService.getById(plan.getContractId());
        //接受者
        List<String> toUserIds= CollectionUtil.list(false,contractEntity.getSalerId(),plan.getCreatorUserId());
        // The recipient list is set on the form and then joined with commas for the actual send.
        sentMessageForm.setToUserIds(toUserIds);
        sentMessageForm.setTitle(title);
        sentMessageForm.setContent(content);
        //set 短信内容参数
        Map<String,String> map=new HashMap<>();
        map.put("title",sentMessageForm.getTitle());
        map.put("content",sentMessageForm.getContent());
        map.put("id",plan.getId());
        map.put("contractName",contractEntity.getContractName());
        CrmCustomerEntity crmCustomerEntity = crmCustomerService.getById(contractEntity.getCustomerId());
        String customerName="";
        if(!ObjectUtil.isEmpty(crmCustomerEntity)){
            customerName = crmCustomerEntity.getName();
        }
        map.put("customerName",customerName);

        String agentName="";
        // As in the attachment reminder, the agent name is added only when isAgent is 1 and the
        // agent record exists.
        if(!ObjectUtil.isEmpty(contractEntity.getIsAgent())&&contractEntity.getIsAgent()==1){
            RkAgentEntity byId1 = agentService.getById(contractEntity.getAgentId());
            if(!ObjectUtil.isEmpty(byId1)){
                agentName = byId1.getName();
            }
        }
        String messageTime = DateUtil.dateFormat(new Date());
        map.put("MessageTime",messageTime);
        //款项类型
        String dicName = baseDataUtil.getDictName(plan.getPaymentType(), Constants.RETURN_PLAN_PAYMENT_TYPE_DICT_ID);
        // The payment type code is shown as its dictionary name, looked up with the return-plan
        // payment type dictionary id.
        StringBuffer contentWechat=new StringBuffer();
        // A missing returned amount counts as "0.00", so the remaining amount falls back to the
        // full receivable.
        String returnAmount = ObjectUtil.isEmpty(plan.getReturnAmount()) ? "0.00" : plan.getReturnAmount().toString();
        // Remaining is receivable minus returned, both as strings. For example, receivable 1000
        // with returned 250 shows 750.
        contentWechat.append(sentMessageForm.getContent())
                .append("\n合同名称:"+contractEntity.getContractName())
                .append("\n款项:"+dicName)
                .append("\n应回款:"+plan.getReceivableAmount()+"元")
                .append("\n实际回款:"+returnAmount+"元")
                .append("\n剩余应回款:"+MathUtils.substract(plan.getReceivableAmount().toString(),returnAmount)+"元");
        if(!ObjectUtil.isEmpty(customerName)){
            contentWechat.append("\n最终客户:"+customerName);
        }
        if(!ObjectUtil.isEmpty(agentName)){
            contentWechat.append("\n合同对象:"+agentName);
        }
        contentWechat.append("\n消息时间:"+messageTime);
        map.put("content",contentWechat.toString());
        sentMessageForm.setParameterMap(map);
        sentMessageForm.setBodyText(map);
        // Sends with the return-plan message type and template code; the form's settings are not
        // passed.
        messageUtils.sendMessageNew(MessageTypeConst.RETURN_PLAN.getMessage(), Constants.RETURN_PLAN_MESSAGE_TEMPLATECODE, map, null, null, null, CollectionUtil.join(toUserIds, ","), null, null);
    }

    /**
     * Finds the message template whose enCode equals the code. It returns a new form carrying the
     * given type and that template's id, or null when no template matches.
     */
    private SentMessageForm getMessageForm(Integer type, String templateCode) {
        QueryWrapper<MessageTemplateEntity> templateEntityQueryWrapper=new QueryWrapper<>();
        templateEntityQueryWrapper.lambda().eq(MessageTemplateEntity::getEnCode,templateCode);

        MessageTemplateEntity one = messageTemplateService.getOne(templateEntityQueryWrapper);
        // Callers treat null as not configured and skip sending.
        if(ObjectUtil.isEmpty(one)){
            logger.info("未配置消息模板,code:{}",templateCode);
            return null;
        }
        SentMessageForm sentMessageForm=new SentMessageForm();
        sentMessageForm.setType(type);
        sentMessageForm.setTemplateId(one.getId());
        return sentMessageForm;
    }
}
