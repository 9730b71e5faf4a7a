/*
 * Serves the REST endpoints for after-sales inspection tasks: paged and per-customer listings,
 * task detail, editing a task's time window, executing a task, assigning, withdrawing, soft
 * deletion, statistics queries and Excel exports. Most read endpoints load task entities through
 * the task service, convert them to view objects with JsonUtil, and then fill each row with its
 * batch, products, targets, expected results, attachments, contacts and dictionary labels, one
 * lookup at a time. The write endpoints change the task row and also save attachments, targets,
 * customer remarks and a trend row recording the step. Every export builds a query, turns the
 * results into maps keyed by field name, and passes them to creatModelExcel, which builds the
 * workbook, uploads it and returns a download link. Besides the injected services the controller
 * keeps no state of its own; assign, withdraw and delete lock on the controller instance.
 */
package com.zenrelix.visit.controller;

import cn.afterturn.easypoi.excel.ExcelExportUtil;
import cn.afterturn.easypoi.excel.entity.ExportParams;
import cn.afterturn.easypoi.excel.entity.enmus.ExcelType;
import cn.afterturn.easypoi.excel.entity.params.ExcelExportEntity;
import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.map.MapUtil;
import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.StrUtil;

import com.baomidou.dynamic.datasource.annotation.DSTransactional;
import com.zenrelix.common.base.ActionResult;
import com.zenrelix.common.base.UserInfo;
import com.zenrelix.common.base.vo.DownloadVO;
import com.zenrelix.common.base.vo.PageListVO;
import com.zenrelix.common.base.vo.PaginationVO;
import com.zenrelix.common.config.ConfigValueUtil;
import com.zenrelix.common.exception.DataException;
import com.zenrelix.common.filter.RepeatSubmit;
import com.zenrelix.common.util.DateUtil;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.StringUtils;
import com.zenrelix.common.util.UploaderUtil;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.common.util.XSSEscape;
import com.zenrelix.common.util.file.UploadUtil;
import com.zenrelix.crm.entity.CrmCustomerContactsEntity;
import com.zenrelix.crm.entity.CrmCustomerRemarkEntity;
import com.zenrelix.crm.model.crmcustomercontacts.CrmCustomerContactsPagination;
import com.zenrelix.crm.service.CrmCustomerContactsService;
import com.zenrelix.crm.service.CrmCustomerRemarkService;
import com.zenrelix.system.permission.entity.OrganizeEntity;
import com.zenrelix.system.permission.entity.UserEntity;
import com.zenrelix.system.permission.service.OrganizeService;
import com.zenrelix.system.permission.service.UserService;
import com.zenrelix.system.permission.util.BaseDataUtil;
import com.zenrelix.visit.address.AdInfo;
import com.zenrelix.visit.entity.AfterSalesAttachmentEntity;
import com.zenrelix.visit.entity.AfterSalesInspectExpectedResultEntity;
import com.zenrelix.visit.entity.AfterSalesInspectTaskBatchEntity;
import com.zenrelix.visit.entity.AfterSalesInspectTaskEntity;
import com.zenrelix.visit.entity.AfterSalesInspectTaskExpectedResultEntity;
import com.zenrelix.visit.entity.AfterSalesInspectTaskProductEntity;
import com.zenrelix.visit.entity.AfterSalesInspectTaskTargetEntity;
import com.zenrelix.visit.entity.AfterSalesInspectTaskTrendsEntity;
import com.zenrelix.visit.entity.AfterSalesQuestionEntity;
import com.zenrelix.visit.entity.VisitFollowEvaluateEntity;
import com.zenrelix.visit.model.after_sales_inspect_task_batch.AfterSalesInspectTaskModel;
import com.zenrelix.visit.model.after_sales_inspect_task_batch.AfterSalesInspectTaskProductModel;
import com.zenrelix.visit.model.after_sales_inspect_template.AfterSalesInspectTargetModel;
import com.zenrelix.visit.model.after_sales_telephone_template.AfterSalesInspectTaskTargetModelVo;
import com.zenrelix.visit.model.aftersalesattachment.AfterSalesAttachmentModel;
import com.zenrelix.visit.model.aftersalesinspecttask.AfterSalesInspectListVO;
import com.zenrelix.visit.model.aftersalesinspecttask.AfterSalesInspectTaskAssginForm;
import com.zenrelix.visit.model.aftersalesinspecttask.AfterSalesInspectTaskExportModel;
import com.zenrelix.visit.model.aftersalesinspecttask.AfterSalesInspectTaskInfoVO;
import com.zenrelix.visit.model.aftersalesinspecttask.AfterSalesInspectTaskListVO;
import com.zenrelix.visit.model.aftersalesinspecttask.AfterSalesInspectTaskTargetModel;
import com.zenrelix.visit.model.aftersalesinspecttask.AfterSalesInspectTaskUpForm;
import com.zenrelix.visit.model.aftersalesinspecttask.AfterSalesInspectTaskWithdrawForm;
import com.zenrelix.visit.model.aftersalesinspecttask.InspectCustomerDTO;
import com.zenrelix.visit.model.aftersalesinspecttask.InspectCustomerExportModel;
import com.zenrelix.visit.model.aftersalesinspecttask.InspectCustomerQuery;
import com.zenrelix.visit.model.aftersalesinspecttask.InspectResultSummaryExportModel;
import com.zenrelix.visit.model.aftersalesinspecttask.InspectResultSummaryQuery;
import com.zenrelix.visit.model.aftersalesinspecttask.InspectResultSummaryVO;
import com.zenrelix.visit.model.aftersalesinspecttask.InspectStatisticsSummaryExportModel;
import com.zenrelix.visit.model.aftersalesinspecttask.InspectStatisticsSummaryQuery;
import com.zenrelix.visit.model.aftersalesinspecttask.InspectStatisticsSummaryVO;
import com.zenrelix.visit.model.aftersalesinspecttaskbatch.AfterSalesInspectTaskBatchPagination;
import com.zenrelix.visit.service.AfterSalesAttachmentService;
import com.zenrelix.visit.service.AfterSalesInspectTaskBatchService;
import com.zenrelix.visit.service.AfterSalesInspectTaskExpectedResultsService;
import com.zenrelix.visit.service.AfterSalesInspectTaskProductService;
import com.zenrelix.visit.service.AfterSalesInspectTaskService;
import com.zenrelix.visit.service.AfterSalesInspectTaskTargetService;
import com.zenrelix.visit.service.AfterSalesInspectTaskTrendsService;
import com.zenrelix.visit.service.AfterSalesInspectTemplateService;
import com.zenrelix.visit.service.AfterSalesQuestionService;
import com.zenrelix.visit.service.VisitFollowEvaluateService;
import com.zenrelix.visit.utils.AfterSalesAttachmentTypeEnum;
import com.zenrelix.visit.utils.AfterSalesRoleUtils;
import com.zenrelix.visit.utils.CustomerRemarkTypeEnum;
import com.zenrelix.visit.utils.InspectTaskEnableMarkEnum;
import com.zenrelix.visit.utils.InspectTaskTrendsEnum;
import com.zenrelix.visit.utils.JingWeiUtil;
import com.zenrelix.visit.utils.QuestionEnableMarkEnum;
import com.zenrelix.visit.utils.UserRelationUtil;
import com.github.pagehelper.util.StringUtil;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import javax.validation.Valid;

import lombok.extern.slf4j.Slf4j;

import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.apache.poi.ss.usermodel.Workbook;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 巡检任务
 *
 */
@Slf4j
@RestController
@Api(tags = "巡检任务", value = "visit")
@RequestMapping("/api/visit/AfterSalesInspectTask")
public class AfterSalesInspectTaskController {

    /**
     * Paged task list for the grid. Contacts are loaded once, tasks are fetched through the
     * service, and each row then gets its batch data, product/project text, status label, contact
     * department and post, and the customer's after-sales contacts. The pagination in the response
     * is copied from the request object after getList has run, so it carries whatever values that
     * object holds at that point.
     */
    @PostMapping("/getList")
    public ActionResult list(@RequestBody AfterSalesInspectTaskBatchPagination afterSalesInspectTaskBatchPagination) throws IOException {
        // The full contact table is read once and scanned in memory for each row below, so the
        // cost grows with the total number of contacts, not with the page size.
        List<CrmCustomerContactsEntity> listUser = crmCustomerContactsService.list();
        List<AfterSalesInspectTaskEntity> list=afterSalesInspectTaskService.getList(afterSalesInspectTaskBatchPagination);
        List<AfterSalesInspectTaskListVO> listVO = JsonUtil.getJsonToList(list, AfterSalesInspectTaskListVO.class);
        for(AfterSalesInspectTaskListVO taskVo:listVO){
            // The name, creator time and batch start/end come from the batch, not the task. The
            // batch times go into separate fields, so the task's own execution times stay as
            // copied.
            AfterSalesInspectTaskBatchEntity byId = afterSalesInspectTaskBatchService.getById(taskVo.getTaskBatchId());
            taskVo.setName(byId.getName());
            taskVo.setExecutionStartBatchTime(byId.getExecutionStartTime());
            taskVo.setExecutionEndBatchTime(byId.getExecutionEndTime());
            taskVo.setCreatorTime(byId.getCreatorTime());
            List<AfterSalesInspectTaskProductEntity> listByTaskBatchId = afterSalesInspectTaskProductService.getListByTaskBatchIdAndTaskId(taskVo.getTaskBatchId(),taskVo.getId());
            // Product and project names are joined with commas in product-row order. Only the
            // income types are filtered for blanks first, so ["A", "", "B"] gives "A,B" for that
            // column.
            String collect = listByTaskBatchId.stream().map(AfterSalesInspectTaskProductEntity::getProductName).collect(Collectors.joining(","));
            String projectName = listByTaskBatchId.stream().map(AfterSalesInspectTaskProductEntity::getProjectName).collect(Collectors.joining(","));
            List<AfterSalesInspectTaskProductEntity> collect1 = listByTaskBatchId.stream().filter(x -> StrUtil.isNotBlank(x.getProjectIncomeType())).collect(Collectors.toList());
            String projectIncomeType = collect1.stream().map(AfterSalesInspectTaskProductEntity::getProjectIncomeType).collect(Collectors.joining(","));
            // The inspect type comes from the first product row. With no product rows, inspectType
            // keeps the value copied from the task.
            if(CollectionUtil.isNotEmpty(listByTaskBatchId)){
                taskVo.setInspectType(listByTaskBatchId.get(0).getInspectType());
            }
            // Type 1 shows only product names and type 2 shows only project names and income
            // types. For example, type 2 with products "P1,P2" still sets productName to "", and
            // any other type blanks all three fields.
            taskVo.setProductName(ObjectUtil.equals(taskVo.getInspectType(),1)?collect:"");
            taskVo.setProjectName(ObjectUtil.equals(taskVo.getInspectType(),2)?projectName:"");
            taskVo.setProjectInComeType(ObjectUtil.equals(taskVo.getInspectType(),2)?projectIncomeType:"");
            // Replaces the raw inspector id with a display value. After this point the field no
            // longer holds an id.
            taskVo.setInspectUserId(baseDataUtil.userSelectValueNoAccount(taskVo.getInspectUserId()));
            // Copies the raw status code into enabledMarkCode before the next line overwrites
            // enabledMark with its dictionary name. Swapping the two lines would lose the code.
            taskVo.setEnabledMarkCode(taskVo.getEnabledMark());
            taskVo.setEnabledMark(baseDataUtil.getDictName(taskVo.getEnabledMark(),"inspectTaskStatus"));
            // Scans every contact for the task's contact id. If several entries match, the last
            // one's department and post win.
            if(StrUtil.isNotEmpty(taskVo.getContactId())){
                for(CrmCustomerContactsEntity user  : listUser){
                    if(ObjectUtil.isNotEmpty(user) && user.getId().equals(taskVo.getContactId())){
                        taskVo.setContactDeptName(user.getDepartment());
                        taskVo.setPost(user.getPost());
                    }
                }
            }
            // Builds a query per task for that customer's contacts, limited to a fixed
            // classification literal.
            CrmCustomerContactsPagination contactsPagination=new CrmCustomerContactsPagination();
            contactsPagination.setCustomerId(taskVo.getCustomerId());
            contactsPagination.setClassification("488760535479749253");
            /*该信息是维护某个售后联系人*/
            List<CrmCustomerContactsEntity> listByCustomerId = crmCustomerContactsService.getListByCustomerId(contactsPagination);
            // The names and phones are joined in the same list order, so the nth name lines up
            // with the nth phone. When nothing matches, both fields keep the values copied from
            // the task.
            if(CollectionUtil.isNotEmpty(listByCustomerId)){
                String afterName = listByCustomerId.stream().map(CrmCustomerContactsEntity::getName).collect(Collectors.joining(","));
                String afterPhone = listByCustomerId.stream().map(CrmCustomerContactsEntity::getPhone).collect(Collectors.joining(","));
                taskVo.setAfterContactName(afterName);
                taskVo.setAfterContactPhone(afterPhone);
            }
        }

        PageListVO vo=new PageListVO();
        vo.setList(listVO);
        PaginationVO page = JsonUtil.getJsonToBean(afterSalesInspectTaskBatchPagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }

    /**
     * Returns tasks whose status is either evaluated or to be evaluated. The two codes come from
     * InspectTaskEnableMarkEnum.
     */
    @GetMapping("listByEnableMark")
    public ActionResult listByEnableMark(){
        List<String> list= CollectionUtil.list(false,InspectTaskEnableMarkEnum.ENABLE_EVALUATED.getEnableMark(),InspectTaskEnableMarkEnum.ENABLE_TOBEEVALUATED.getEnableMark());
        return ActionResult.success(afterSalesInspectTaskService.listByEnableMark(list));
    }
    /**
     * Any status filter in the request is cleared before counting, so the per-status counts are
     * not narrowed to the status currently selected.
     */
    @PostMapping("countTabs")
    public ActionResult countTabs(@RequestBody AfterSalesInspectTaskBatchPagination afterSalesInspectTaskBatchPagination){
        if(StrUtil.isNotEmpty(afterSalesInspectTaskBatchPagination.getEnabledMark())){
            afterSalesInspectTaskBatchPagination.setEnabledMark("");
        }
        List<Map<String,Object>> maps=afterSalesInspectTaskService.countTabs(afterSalesInspectTaskBatchPagination);
        return ActionResult.success(maps);
    }

    /**
     * Lists a customer's tasks and passes the service an empty status list. Unlike the main list,
     * the dictionary label goes into enabledMarkDesc, so enabledMark keeps the raw code. Each row
     * also gets the batch name and execution window, plus the product names joined with commas.
     */
    @GetMapping("taskList/{customerId}")
    public ActionResult taskList(@PathVariable("customerId") String customerId){
        List<String> list= CollectionUtil.list(false);
        List<AfterSalesInspectTaskEntity> afterSalesInspectTaskEntities = afterSalesInspectTaskService.listByCustomerIdAndEnabledMark(customerId, list);
        List<AfterSalesInspectTaskModel> jsonToList = JsonUtil.getJsonToList(afterSalesInspectTaskEntities, AfterSalesInspectTaskModel.class);
        for(AfterSalesInspectTaskModel model:jsonToList){
            model.setActInspectUser(baseDataUtil.userSelectValueNoAccount(model.getActInspectUser()));
            model.setEnabledMarkDesc(baseDataUtil.getDictName(model.getEnabledMark(),"inspectTaskStatus"));
            AfterSalesInspectTaskBatchEntity byId = afterSalesInspectTaskBatchService.getById(model.getTaskBatchId());
            model.setName(byId.getName());
            model.setExecutionStartTime(byId.getExecutionStartTime());
            model.setExecutionEndTime(byId.getExecutionEndTime());
            List<AfterSalesInspectTaskProductEntity> listByTaskBatchId = afterSalesInspectTaskProductService.getListByTaskBatchIdAndTaskId(model.getTaskBatchId(),model.getId());
            String collect = listByTaskBatchId.stream().map(AfterSalesInspectTaskProductEntity::getProductName).collect(Collectors.joining(","));
            model.setProductName(collect);
            model.setInspectUserId(baseDataUtil.userSelectValueNoAccount(model.getInspectUserId()));
        }
        return ActionResult.success(jsonToList);
    }

    @GetMapping("taskTrends/{taskId}")
    public ActionResult taskTrends(@PathVariable("taskId") String taskId){
        // The trend history is produced entirely by the service and returned as is.
        List<AfterSalesInspectTaskModel> jsonToList = afterSalesInspectTaskService.getAfterSalesInspectTaskTrendsList(taskId);
        return ActionResult.success(jsonToList);
    }
    /**
     * Injected collaborators. They are the controller's only fields and are shared by every
     * request.
     */
    @Autowired
    private BaseDataUtil baseDataUtil;
    @Autowired
    private UserProvider userProvider;
    @Autowired
    private AfterSalesInspectTaskBatchService afterSalesInspectTaskBatchService;
    @Autowired
    private AfterSalesInspectTaskService afterSalesInspectTaskService;
    @Autowired
    private AfterSalesInspectTaskProductService afterSalesInspectTaskProductService;
    @Autowired
    private AfterSalesInspectTaskTargetService afterSalesInspectTaskTargetService;
    @Autowired
    private AfterSalesInspectTaskExpectedResultsService afterSalesInspectTaskExpectedResultsService;
    @Autowired
    private AfterSalesAttachmentService afterSalesAttachmentService;
    @Autowired
    private AfterSalesInspectTemplateService afterSalesInspectTemplateService;
    @Autowired
    private UserService userService;
    @Autowired
    private AfterSalesRoleUtils afterSalesRoleUtils;
    @Autowired
    private CrmCustomerRemarkService crmCustomerRemarkService;
    @Autowired
    private ConfigValueUtil configValueUtil;
    @Autowired
    private OrganizeService organizeService;
    @Autowired
    private AfterSalesInspectTaskTrendsService afterSalesInspectTaskTrendsService;
    @Autowired
    private VisitFollowEvaluateService visitFollowEvaluateService;
    @Autowired
    private UserRelationUtil userRelationUtil;
    @Autowired
    private CrmCustomerContactsService crmCustomerContactsService;
    @Autowired
    private AfterSalesQuestionService afterSalesQuestionService;

    /**
     * 分派
     *
     * @throws Exception
     */
    @PostMapping("assign")
    public ActionResult assign(@RequestBody AfterSalesInspectTaskAssginForm afterSalesInspectTaskAssginForm) throws Exception {
        // Locks on the controller instance, the same monitor the synchronized withdraw and delete
        // methods use, so these three operations run one at a time per instance. The service
        // reports failure by putting a non-null "error" entry in its result map; any other result
        // counts as success.
        synchronized (this) {
            HashMap assign = afterSalesInspectTaskService.assign(afterSalesInspectTaskAssginForm);
            if (Objects.isNull(assign.get("error"))) {
                return ActionResult.success("操作成功");
            } else {
                return ActionResult.fail(assign.get("error").toString());
            }
        }
    }

    /**
     * 任务撤回
     *
     */
    @RepeatSubmit
    @PostMapping("withdraw")
    public synchronized ActionResult withdraw(@RequestBody AfterSalesInspectTaskWithdrawForm withdrawForm) {
        // Same result convention as assign: a non-null "error" value becomes the failure message.
        // Being a synchronized method, it shares the instance lock with assign and delete.
        HashMap withdraw = afterSalesInspectTaskService.withdraw(withdrawForm);
        if (Objects.isNull(withdraw.get("error"))) {
            return ActionResult.success("撤回成功");
        } else {
            return ActionResult.fail(withdraw.get("error").toString());
        }
    }

    /**
     * 信息
     *
     * @param customerId 主键值
     * @return
     */
    @GetMapping("getListByCustomerId/{customerId}")
    public ActionResult getListByCustomerId(@PathVariable("customerId") String customerId) {
        // 通过客户id获取所有的售后巡检任务的id
        List<AfterSalesInspectTaskEntity> list = afterSalesInspectTaskService.getInspectByCustomerId(customerId);
        // For each task of the customer, builds the full detail: people, batch name and window,
        // status, targets with expected results and attachments, template, task type, attachments
        // and evaluation. Every target adds two queries and every task several more, so the call
        // count is roughly tasks × (targets × 2 + constant).
        List<AfterSalesInspectTaskInfoVO> infoVOList = CollectionUtil.list(false);
        for (AfterSalesInspectTaskEntity taskEntity : list) {
            String id = taskEntity.getId();
            // The entity from the customer query is used only for its id. The record is fetched
            // again through getInfo before conversion.
            AfterSalesInspectTaskEntity entity = afterSalesInspectTaskService.getInfo(taskEntity.getId());
            AfterSalesInspectTaskInfoVO vo = JsonUtil.getJsonToBean(entity, AfterSalesInspectTaskInfoVO.class);
            vo.setInspectUserId(baseDataUtil.userSelectValueNoAccount(vo.getInspectUserId()));
            vo.setAssistUser(userRelationUtil.userSelectValuesNoAccount(vo.getAssistUser()));
            AfterSalesInspectTaskBatchEntity byId = afterSalesInspectTaskBatchService.getById(entity.getTaskBatchId());
            vo.setName(byId.getName());
            vo.setExecutionEndTime(byId.getExecutionEndTime());
            vo.setExecutionStartTime(byId.getExecutionStartTime());
            // Keeps the raw status in enabledMarkCode before enabledMark becomes the dictionary
            // label.
            vo.setEnabledMarkCode(vo.getEnabledMark());
            vo.setEnabledMark(baseDataUtil.getDictName(vo.getEnabledMark(), "inspectTaskStatus"));

            List<AfterSalesInspectTaskTargetEntity> afterSalesInspectTargetList = afterSalesInspectTaskTargetService.getListByTaskId(id);
            List<AfterSalesInspectTargetModel> afterSalesInspectTargetModelList = JsonUtil.getJsonToList(afterSalesInspectTargetList, AfterSalesInspectTargetModel.class);
            for (AfterSalesInspectTargetModel afterSalesInspectTargetModel : afterSalesInspectTargetModelList) {
                // Expected results are returned both as a list and as one comma-joined string,
                // e.g. results "OK" and "Leak" give resultsStr "OK,Leak".
                List<AfterSalesInspectTaskExpectedResultEntity> byTargetId = afterSalesInspectTaskExpectedResultsService.getByTargetId(afterSalesInspectTargetModel.getId());
                afterSalesInspectTargetModel.setResultList(JsonUtil.getJsonToList(byTargetId, AfterSalesInspectExpectedResultEntity.class));
                String collect = byTargetId.stream().map(AfterSalesInspectTaskExpectedResultEntity::getResult).collect(Collectors.joining(","));
                afterSalesInspectTargetModel.setResultsStr(collect);
                List<AfterSalesAttachmentEntity> listByObjId = afterSalesAttachmentService.listByInspectTargetId(afterSalesInspectTargetModel.getId());
                afterSalesInspectTargetModel.setAttachmentList(JsonUtil.getJsonToList(listByObjId, AfterSalesAttachmentModel.class));
            }
            vo.setTargetList(afterSalesInspectTargetModelList);
            vo.setTemplateName(byId.getTemplateName());
            // The task type label comes from the batch's type, not the task's.
            vo.setTaskType(baseDataUtil.getDictName(byId.getType(), "AfterSalesInspectTaskType"));
            vo.setActInspectUser(baseDataUtil.userSelectValueNoAccount(vo.getActInspectUser()));

            // Two different attachment queries fill attachmentList and allAttachmentList. The
            // second is keyed by task id.
            List<AfterSalesAttachmentEntity> attachmentEntities = afterSalesAttachmentService.listByInspectTaskIdSingle(id);
            List<AfterSalesAttachmentModel> jsonToList = JsonUtil.getJsonToList(attachmentEntities, AfterSalesAttachmentModel.class);
            vo.setAttachmentList(jsonToList);
            vo.setAllAttachmentList(JsonUtil.getJsonToList(afterSalesAttachmentService.listByInspectTaskId(taskEntity.getId()),AfterSalesAttachmentModel.class));
            
            // The evaluation linked to this inspection task is attached as is and may be absent.
            VisitFollowEvaluateEntity evaluateEntity = visitFollowEvaluateService.getListByInspectId(id);
            vo.setEvaluateEntity(evaluateEntity);
            infoVOList.add(vo);
        }
        return ActionResult.success(infoVOList);
    }

    /**
     * 信息
     *
     * @param id 主键值
     * @return
     */
    @GetMapping("/{id}")
    public ActionResult<AfterSalesInspectTaskInfoVO> get(@PathVariable("id") String id) {
        // Returns the basic task record for editing. The stored start and end times are packed as
        // a two-element executionTime list [start, end], the same shape the PUT /{id} update reads
        // back by index.
        AfterSalesInspectTaskEntity entity = afterSalesInspectTaskService.getInfo(id);
        if (entity == null) {
            return ActionResult.fail("数据不存在");
        }
        AfterSalesInspectTaskInfoVO vo = JsonUtil.getJsonToBean(entity, AfterSalesInspectTaskInfoVO.class);
        List<Date> timeList = new ArrayList<>();
        timeList.add(entity.getExecutionStartTime());
        timeList.add(entity.getExecutionEndTime());
        vo.setExecutionTime(timeList);
        return ActionResult.success(vo);
    }


    /**
     * 修改
     *
     * @param id       主键值
     * @return
     */
    @DSTransactional
    @PutMapping("/{id}")
    public ActionResult update(@PathVariable("id") String id, @RequestBody @Valid AfterSalesInspectTaskInfoVO afterSalesInspectTaskUpForm) throws DataException {
        // Edits a task's record and time window. The task must exist and must not already be to be
        // evaluated or evaluated, because those states mean the task has been executed. Each
        // successful edit also adds a postpone trend entry.
        AfterSalesInspectTaskEntity entity = afterSalesInspectTaskService.getById(id);
        if (entity == null) {
            return ActionResult.fail("数据不存在");
        }
        // The stored status is compared against the two submitted states. Any other status, such
        // as published or assigned, may still be edited.
        if (entity.getEnabledMark().equals(InspectTaskEnableMarkEnum.ENABLE_TOBEEVALUATED.getEnableMark())
                || entity.getEnabledMark().equals(InspectTaskEnableMarkEnum.ENABLE_EVALUATED.getEnableMark())) {
            return ActionResult.fail("该任务已提交，不能修改");
        }

        AfterSalesInspectTaskEntity jsonToBean = JsonUtil.getJsonToBean(afterSalesInspectTaskUpForm, AfterSalesInspectTaskEntity.class);
        // Requires executionTime to hold at least two entries, index 0 as start and index 1 as
        // end, matching the list built by get.
        jsonToBean.setExecutionStartTime(afterSalesInspectTaskUpForm.getExecutionTime().get(0));
        jsonToBean.setExecutionEndTime(afterSalesInspectTaskUpForm.getExecutionTime().get(1));
        // The template id is always taken from the stored record, so a request body cannot change
        // which template the task uses.
        jsonToBean.setInspectTemplateId(entity.getInspectTemplateId());

        // The task row is written before the trend row. Both run under @DSTransactional, so a
        // failure while saving the trend is meant to undo the update as well.
        afterSalesInspectTaskService.update(id, jsonToBean);

        //修改记录趋势
        AfterSalesInspectTaskTrendsEntity trendsEntity = new AfterSalesInspectTaskTrendsEntity();

        trendsEntity.setTaskId(entity.getId());
        trendsEntity.setInspectTemplateId(entity.getInspectTemplateId());
        trendsEntity.setId(RandomUtil.uuId());
        trendsEntity.setNodeType(InspectTaskTrendsEnum.ENABLE_POSTPONE.getEnableMark());
        // The trend text has the form "<start> 至 <end>", with both dates formatted by
        // DateUtil.daFormat from the newly submitted times.
        trendsEntity.setDescription(DateUtil.daFormat(jsonToBean.getExecutionStartTime())+ " 至 "+DateUtil.daFormat(jsonToBean.getExecutionEndTime()));

        afterSalesInspectTaskTrendsService.save(trendsEntity);
        return ActionResult.success("修改成功");
    }

     /**
     *任务详情
     *
     * @param id 主键值
     * @return
     */
    @GetMapping("/detail/{id}")
    public ActionResult<AfterSalesInspectTaskInfoVO> detailInfo(@PathVariable("id") String id) {
        // Full task detail for one task: the same assembly as getListByCustomerId, plus parsed
        // target options and the task's product rows. Unlike that method it does not copy the
        // batch's execution window.
        AfterSalesInspectTaskEntity entity = afterSalesInspectTaskService.getInfo(id);
        if (entity == null) {
            return ActionResult.fail("数据不存在");
        }
        AfterSalesInspectTaskInfoVO vo = JsonUtil.getJsonToBean(entity, AfterSalesInspectTaskInfoVO.class);
        vo.setInspectUserId(baseDataUtil.userSelectValueNoAccount(vo.getInspectUserId()));
        vo.setAssistUser(userRelationUtil.userSelectValuesNoAccount(vo.getAssistUser()));
        AfterSalesInspectTaskBatchEntity byId = afterSalesInspectTaskBatchService.getById(entity.getTaskBatchId());
        vo.setName(byId.getName());
        vo.setEnabledMarkCode(vo.getEnabledMark());
        vo.setEnabledMark(baseDataUtil.getDictName(vo.getEnabledMark(), "inspectTaskStatus"));

        List<AfterSalesInspectTaskTargetEntity> afterSalesInspectTargetList = afterSalesInspectTaskTargetService.getListByTaskId(id);
        List<AfterSalesInspectTargetModel> afterSalesInspectTargetModelList = JsonUtil.getJsonToList(afterSalesInspectTargetList, AfterSalesInspectTargetModel.class);
        for (AfterSalesInspectTargetModel afterSalesInspectTargetModel : afterSalesInspectTargetModelList) {
            List<AfterSalesInspectTaskExpectedResultEntity> byTargetId = afterSalesInspectTaskExpectedResultsService.getByTargetId(afterSalesInspectTargetModel.getId());
            afterSalesInspectTargetModel.setResultList(JsonUtil.getJsonToList(byTargetId, AfterSalesInspectExpectedResultEntity.class));
            String collect = byTargetId.stream().map(AfterSalesInspectTaskExpectedResultEntity::getResult).collect(Collectors.joining(","));
            afterSalesInspectTargetModel.setResultsStr(collect);
            List<AfterSalesAttachmentEntity> listByObjId = afterSalesAttachmentService.listByInspectTargetId(afterSalesInspectTargetModel.getId());
            afterSalesInspectTargetModel.setAttachmentList(JsonUtil.getJsonToList(listByObjId, AfterSalesAttachmentModel.class));
            // Each target stores its options as a JSON string in optionName. This parses it into a
            // list for the client; the execute endpoint writes that string back.
            afterSalesInspectTargetModel.setOptionNameList(JsonUtil.getJsonToList(afterSalesInspectTargetModel.getOptionName(), AfterSalesInspectTaskTargetModelVo.class));
        }
        vo.setTargetList(afterSalesInspectTargetModelList);
        vo.setTemplateName(byId.getTemplateName());
        vo.setTaskType(baseDataUtil.getDictName(byId.getType(), "AfterSalesInspectTaskType"));
        vo.setActInspectUser(baseDataUtil.userSelectValueNoAccount(vo.getActInspectUser()));

        List<AfterSalesAttachmentEntity> attachmentEntities = afterSalesAttachmentService.listByInspectTaskIdSingle(id);
        List<AfterSalesAttachmentModel> jsonToList = JsonUtil.getJsonToList(attachmentEntities, AfterSalesAttachmentModel.class);
        vo.setAttachmentList(jsonToList);
        vo.setAllAttachmentList(JsonUtil.getJsonToList(afterSalesAttachmentService.listByInspectTaskId(id),AfterSalesAttachmentModel.class));
        List<AfterSalesInspectTaskProductEntity> productList = afterSalesInspectTaskProductService.getListByTaskBatchIdAndTaskId(entity.getTaskBatchId(),entity.getId());
        List<AfterSalesInspectTaskProductModel> jsonToList1 = JsonUtil.getJsonToList(productList, AfterSalesInspectTaskProductModel.class);
        vo.setProductList(jsonToList1);
        
        VisitFollowEvaluateEntity evaluateEntity = visitFollowEvaluateService.getListByInspectId(id);
        
        vo.setEvaluateEntity(evaluateEntity);
        return ActionResult.success(vo);
    }

    /**
     * 修改(执行)
     *
     * @param id       主键值
     * @return
     */
    @DSTransactional
    @PutMapping("/execute/{id}")
    public ActionResult update(@PathVariable("id") String id, @RequestBody @Valid AfterSalesInspectTaskUpForm afterSalesInspectTaskUpForm) throws DataException {
        // Records the result of carrying out a task. The current user becomes the actual inspector
        // of the task and of every submitted target, the status moves to to be evaluated, and
        // attachments, targets, an optional customer remark and an execute trend row are saved in
        // that order.
        UserInfo userInfo = userProvider.get();
        AfterSalesInspectTaskEntity byId = afterSalesInspectTaskService.getById(id);
        if(Objects.isNull(byId)){
            return ActionResult.fail("任务不存在");
        }
        byId.setExecutionResults(afterSalesInspectTaskUpForm.getExecutionResults());
        // Sets the status without checking the previous one. Once saved, the PUT /{id} edit
        // rejects further changes to this task.
        byId.setEnabledMark(InspectTaskEnableMarkEnum.ENABLE_TOBEEVALUATED.getEnableMark());
        byId.setActInspectUser(userInfo.getUserId());
        byId.setActInspectTime(DateUtil.getNowDate());
        byId.setAddressLat(afterSalesInspectTaskUpForm.getAddressLat());
        byId.setAddressLng(afterSalesInspectTaskUpForm.getAddressLng());
        byId.setContactId(afterSalesInspectTaskUpForm.getContactId());
        byId.setContactName(afterSalesInspectTaskUpForm.getContactName());
        byId.setContactPhone(afterSalesInspectTaskUpForm.getContactPhone());
        byId.setInspectRemark(afterSalesInspectTaskUpForm.getInspectRemark());
        byId.setQuestionId(afterSalesInspectTaskUpForm.getQuestionId());
        // 设置具体位置信息
        if(StrUtil.isNotEmpty(byId.getAddressLat())&&StrUtil.isNotEmpty(byId.getAddressLng())){
            AdInfo adInfo = JingWeiUtil.getAddress(byId.getAddressLat(),byId.getAddressLng());
            if(StrUtil.isEmpty(byId.getLocationAddress())){
                byId.setLocationAddress(adInfo.getAddress());
            }
        }
        // Task-level attachments get fresh ids, the task id and the inspect file type. Submitting
        // again inserts new rows rather than replacing earlier ones.
        List<AfterSalesAttachmentEntity> attachmentEntities = JsonUtil.getJsonToList(afterSalesInspectTaskUpForm.getAttachmentList(), AfterSalesAttachmentEntity.class);
        for (AfterSalesAttachmentEntity att : attachmentEntities) {
            att.setId(RandomUtil.uuId());
            att.setInspectTaskId(id);
            att.setFileType(AfterSalesAttachmentTypeEnum.INSPECT_TYPE.getType());
            afterSalesAttachmentService.save(att);
        }
        // The task row is written before any target, so the targets below are saved against an
        // already-updated task.
        afterSalesInspectTaskService.update(id, byId);

        //更新任务下的目标
        List<AfterSalesInspectTaskTargetModel> targetList = afterSalesInspectTaskUpForm.getTargetList();
        Map<String, List<AfterSalesInspectTaskTargetModel>> collect = targetList.stream().collect(Collectors.groupingBy(AfterSalesInspectTaskTargetModel::getId));
        // optionNameList arrives as a JSON string of options. The option whose id equals the
        // target's executionId supplies the text for executionResults. For example, options
        // [{id:"a",optionName:"OK"}] with executionId "a" give executionResults "OK". With no
        // match, the submitted executionResults stays. optionName is then overwritten with the
        // submitted option JSON.
        List<AfterSalesInspectTaskTargetEntity> jsonToList = JsonUtil.getJsonToList(targetList, AfterSalesInspectTaskTargetEntity.class);
        jsonToList.stream().forEach(target -> {
            if (StringUtils.isNotEmpty(target.getOptionNameList())) {
                List<AfterSalesInspectTaskTargetModelVo> jsonToList1 = JsonUtil.getJsonToList(target.getOptionNameList(), AfterSalesInspectTaskTargetModelVo.class);
                List<AfterSalesInspectTaskTargetModelVo> collect1 = jsonToList1.stream().filter(x -> StrUtil.equals(x.getId(), target.getExecutionId())).collect(Collectors.toList());
                if (!collect1.isEmpty()) {
                    target.setExecutionResults(collect1.get(0).getOptionName());
                }
            }
            target.setActInspectUser(userInfo.getUserId());
            target.setActInspectTime(DateUtil.getNowDate());
            target.setOptionName(target.getOptionNameList());
        });
        // All submitted targets are persisted in one batch call after each has been stamped with
        // the inspector and the time.
        afterSalesInspectTaskTargetService.saveOrUpdateBatch(jsonToList);
        // Target attachments carry both the task id and the target id, so the target-level queries
        // in the detail views return them.
        targetList.stream().forEach(target -> {
            List<AfterSalesAttachmentEntity> AfterSalesAttachmentList = JsonUtil.getJsonToList(target.getAttachmentList(), AfterSalesAttachmentEntity.class);

            for (AfterSalesAttachmentEntity att : AfterSalesAttachmentList) {
                att.setId(RandomUtil.uuId());
                att.setInspectTaskId(id);
                att.setInspectTargetId(target.getId());
                att.setFileType(AfterSalesAttachmentTypeEnum.INSPECT_TYPE.getType());
                afterSalesAttachmentService.save(att);
            }
        });
        // A customer remark is added only when the inspection remark is non-empty, linked to this
        // task and to the task's customer.
        if(StrUtil.isNotEmpty(afterSalesInspectTaskUpForm.getInspectRemark())){
            CrmCustomerRemarkEntity remarkCrForm = new CrmCustomerRemarkEntity();
            remarkCrForm.setId(RandomUtil.uuId());
            remarkCrForm.setInspectId(id);
            remarkCrForm.setRemarkType(CustomerRemarkTypeEnum.AFTERSALE_TYPE.getType());
            remarkCrForm.setCustomerId(byId.getCustomerId());
            remarkCrForm.setDescription(afterSalesInspectTaskUpForm.getInspectRemark());
            crmCustomerRemarkService.save(remarkCrForm);
        }

        //修改记录趋势
        AfterSalesInspectTaskTrendsEntity trendsEntity = new AfterSalesInspectTaskTrendsEntity();
        // The execute trend stores the submitted overall execution result as its description, next
        // to the task and template ids.
        trendsEntity.setId(RandomUtil.uuId());
        trendsEntity.setTaskId(byId.getId());
        trendsEntity.setInspectTemplateId(byId.getInspectTemplateId());
        trendsEntity.setNodeType(InspectTaskTrendsEnum.ENABLE_EXECUTE.getEnableMark());
        trendsEntity.setDescription(afterSalesInspectTaskUpForm.getExecutionResults());

        afterSalesInspectTaskTrendsService.save(trendsEntity);

        return ActionResult.success("执行成功");
    }

    /**
     * 根据巡检项目idlist查询所属客户列表
     * @param list 巡检项目idlist
     * @return
     */
    @PostMapping("getCustomerByInspectIdList")
    public ActionResult getCustomerByInspectIdList(@RequestBody List<AfterSalesInspectListVO> list){
        // Maps inspection ids to the customer ids of the tasks that were loaded. Duplicate
        // customer ids are not removed, so two tasks of the same customer give that id twice.
        List<String> collect = list.stream().map(AfterSalesInspectListVO::getInspectId).collect(Collectors.toList());
        List<AfterSalesInspectTaskEntity> afterSalesInspectTaskEntities = afterSalesInspectTaskService.listByIds(collect);
        List<String> collect1 = afterSalesInspectTaskEntities.stream().map(AfterSalesInspectTaskEntity::getCustomerId).collect(Collectors.toList());
        return ActionResult.success(collect1);
    }

    /**
     * （任务执情况）汇总
     */
    @PostMapping("/statistics/summary")
    public ActionResult statisticsSummary(@RequestBody InspectStatisticsSummaryQuery inspectStatisticsSummaryQuery) {
        // Formats the first two entries of creatorTime into the start and end strings the service
        // queries on. A non-empty list must therefore hold at least two dates.
        if (CollectionUtil.isNotEmpty(inspectStatisticsSummaryQuery.getCreatorTime())) {
            inspectStatisticsSummaryQuery.setStartTime(DateUtil.daFormat(inspectStatisticsSummaryQuery.getCreatorTime().get(0)));
            inspectStatisticsSummaryQuery.setEndTime(DateUtil.daFormat(inspectStatisticsSummaryQuery.getCreatorTime().get(1)));
        }
        List<InspectStatisticsSummaryVO> list = afterSalesInspectTaskService.statisticsSummary(inspectStatisticsSummaryQuery);
        PageListVO vo = new PageListVO();
        vo.setList(list);
        // The response pagination is copied from the query object after the service call.
        PaginationVO page = JsonUtil.getJsonToBean(inspectStatisticsSummaryQuery, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }

    @ApiOperation("导出Excel")
    @GetMapping("/statistics/summary/Export")
    public ActionResult exportStatisticsSummary(InspectStatisticsSummaryExportModel exportModel) {
        // Export of the overall summary. creatorTime arrives as a list of epoch milliseconds in
        // the GET parameters and is turned into Dates, then into the same start and end strings
        // the on-screen query uses. The range is also appended to the file name prefix.
        InspectStatisticsSummaryQuery inspectStatisticsSummaryQuery = new InspectStatisticsSummaryQuery();
        if (StringUtils.isNotEmpty(exportModel.getCreatorTime())) {
            List<Date> creatorTime = new ArrayList<>();
            creatorTime.add(new Date(exportModel.getCreatorTime().get(0)));
            creatorTime.add(new Date(exportModel.getCreatorTime().get(1)));
            inspectStatisticsSummaryQuery.setCreatorTime(creatorTime);
        }
        String str = "巡检任务汇总";
        if (CollectionUtil.isNotEmpty(exportModel.getCreatorTime())) {
            inspectStatisticsSummaryQuery.setStartTime(DateUtil.daFormat(inspectStatisticsSummaryQuery.getCreatorTime().get(0)));
            inspectStatisticsSummaryQuery.setEndTime(DateUtil.daFormat(inspectStatisticsSummaryQuery.getCreatorTime().get(1)));
            str += inspectStatisticsSummaryQuery.getStartTime() + "-" + inspectStatisticsSummaryQuery.getEndTime();
        }
        // The export flag is set on the query before the service call, and the query used for the
        // export carries only the time range and data type.
        inspectStatisticsSummaryQuery.setDataType(exportModel.getDataType());
        inspectStatisticsSummaryQuery.setExport(true);
        List<InspectStatisticsSummaryVO> list = afterSalesInspectTaskService.statisticsSummary(inspectStatisticsSummaryQuery);
        // Results are serialized with dates as yyyy-MM-dd and read back as maps, so
        // creatModelExcel can fetch each column by its field name.
        List<Map<String, Object>> mapList = JsonUtil.getJsonToListMap(JsonUtil.getObjectToStringDateFormat(list, "yyyy-MM-dd"));
        // selectKey is a comma list of field names, and its order becomes the column order. An
        // empty selectKey gives no columns, so the file holds just a blank sheet.
        String[] keys = !StringUtil.isEmpty(exportModel.getSelectKey()) ? exportModel.getSelectKey().split(",") : new String[]{};
        UserInfo userInfo = userProvider.get();
        DownloadVO vo = creatModelExcel(configValueUtil.getTemporaryFilePath(), mapList, keys, userInfo, str, null);
        // creatModelExcel reports failure only by leaving the URL empty, because it catches its
        // own exceptions. The empty URL becomes the failure reply here.
        if (StrUtil.isEmpty(vo.getUrl())) {
            return ActionResult.fail("导出失败");
        }
        return ActionResult.success(vo);
    }

    /**
     * （个人任务执情况）汇总
     */
    @PostMapping("/statistics/user/summary")
    public ActionResult statisticsUserSummary(@RequestBody InspectStatisticsSummaryQuery inspectStatisticsSummaryQuery) {
        // Same date handling as the overall summary, but the rows come from the per-user
        // statistics query.
        if (CollectionUtil.isNotEmpty(inspectStatisticsSummaryQuery.getCreatorTime())) {
            inspectStatisticsSummaryQuery.setStartTime(DateUtil.daFormat(inspectStatisticsSummaryQuery.getCreatorTime().get(0)));
            inspectStatisticsSummaryQuery.setEndTime(DateUtil.daFormat(inspectStatisticsSummaryQuery.getCreatorTime().get(1)));
        }
        List<InspectStatisticsSummaryVO> list = afterSalesInspectTaskService.statisticsUserSummary(inspectStatisticsSummaryQuery);
        PageListVO vo = new PageListVO();
        vo.setList(list);
        PaginationVO page = JsonUtil.getJsonToBean(inspectStatisticsSummaryQuery, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }

    @ApiOperation("导出Excel")
    @GetMapping("/statistics/user/Export")
    public ActionResult exportStatisticsUserSummary(InspectStatisticsSummaryExportModel exportModel) {
        // Mirrors the overall summary export, with the per-user query and the personal file name
        // prefix.
        InspectStatisticsSummaryQuery inspectStatisticsSummaryQuery = new InspectStatisticsSummaryQuery();
        if (StringUtils.isNotEmpty(exportModel.getCreatorTime())) {
            List<Date> creatorTime = new ArrayList<>();
            creatorTime.add(new Date(exportModel.getCreatorTime().get(0)));
            creatorTime.add(new Date(exportModel.getCreatorTime().get(1)));
            inspectStatisticsSummaryQuery.setCreatorTime(creatorTime);
        }
        String str = "巡检任务个人";
        if (CollectionUtil.isNotEmpty(exportModel.getCreatorTime())) {
            inspectStatisticsSummaryQuery.setStartTime(DateUtil.daFormat(inspectStatisticsSummaryQuery.getCreatorTime().get(0)));
            inspectStatisticsSummaryQuery.setEndTime(DateUtil.daFormat(inspectStatisticsSummaryQuery.getCreatorTime().get(1)));
            str += inspectStatisticsSummaryQuery.getStartTime() + "-" + inspectStatisticsSummaryQuery.getEndTime();
        }
        inspectStatisticsSummaryQuery.setDataType(exportModel.getDataType());
        inspectStatisticsSummaryQuery.setExport(true);
        List<InspectStatisticsSummaryVO> list = afterSalesInspectTaskService.statisticsUserSummary(inspectStatisticsSummaryQuery);
        List<Map<String, Object>> mapList = JsonUtil.getJsonToListMap(JsonUtil.getObjectToStringDateFormat(list, "yyyy-MM-dd"));
        String[] keys = !StringUtil.isEmpty(exportModel.getSelectKey()) ? exportModel.getSelectKey().split(",") : new String[]{};
        UserInfo userInfo = userProvider.get();
        DownloadVO vo = creatModelExcel(configValueUtil.getTemporaryFilePath(), mapList, keys, userInfo, str, null);
        if (StrUtil.isEmpty(vo.getUrl())) {
            return ActionResult.fail("导出失败");
        }
        return ActionResult.success(vo);
    }

    @ApiOperation("导出Excel")
    @PostMapping("/Actions/Export")
    public ActionResult exportTask(@RequestBody AfterSalesInspectTaskExportModel exportModel) {
        // Detailed task export. It copies the export model into a task pagination, limits the rows
        // to the users the caller may see, adds question and per-target result columns to each
        // task, and names the file by its source screen.
        AfterSalesInspectTaskBatchPagination afterSalesInspectTaskBatchPagination = JsonUtil.getJsonToBean(exportModel, AfterSalesInspectTaskBatchPagination.class);
        UserInfo userInfo = userProvider.get();
        List<String> userIdList = CollectionUtil.list(false);
        // With no inspector in the filter, the role helper decides the scope. When it reports
        // isAll as false, the list holds the caller plus the ids it returns; when isAll is true,
        // the list stays empty. An explicit inspector always narrows the list to that one user.
        if (Objects.isNull(afterSalesInspectTaskBatchPagination.getActInspectUser())) {
            HashMap iCanWho = afterSalesRoleUtils.getICanWho(userInfo, "inspect");
            boolean isAll = (boolean) iCanWho.get("isAll");
            if (!isAll) {
                userIdList.add(userInfo.getUserId());
                List<String> list = (List<String>) iCanWho.get("idList");
                userIdList.addAll(list);
            }
        } else {
            userIdList.add(afterSalesInspectTaskBatchPagination.getActInspectUser());
        }
        afterSalesInspectTaskBatchPagination.setUserIdList(userIdList);
        List<AfterSalesInspectTaskEntity> list=afterSalesInspectTaskService.getList(afterSalesInspectTaskBatchPagination);
        List<CrmCustomerContactsEntity> listUser = crmCustomerContactsService.list();
        List<AfterSalesInspectTaskListVO> listVO = JsonUtil.getJsonToList(list, AfterSalesInspectTaskListVO.class);
        for(AfterSalesInspectTaskListVO taskVo:listVO){
            // Unlike the grid list, the batch window overwrites the task's own executionStartTime
            // and executionEndTime. Those values feed the executionTime text below.
            AfterSalesInspectTaskBatchEntity byId = afterSalesInspectTaskBatchService.getById(taskVo.getTaskBatchId());
            taskVo.setName(byId.getName());
            taskVo.setExecutionStartTime(byId.getExecutionStartTime());
            taskVo.setExecutionEndTime(byId.getExecutionEndTime());
            taskVo.setCreatorTime(byId.getCreatorTime());
            List<AfterSalesInspectTaskProductEntity> listByTaskBatchId = afterSalesInspectTaskProductService.getListByTaskBatchIdAndTaskId(taskVo.getTaskBatchId(),taskVo.getId());
            String collect = listByTaskBatchId.stream().map(AfterSalesInspectTaskProductEntity::getProductName).collect(Collectors.joining(","));
            String projectName = listByTaskBatchId.stream().map(AfterSalesInspectTaskProductEntity::getProjectName).collect(Collectors.joining(","));
            // Product and project names are both filled here regardless of inspect type, unlike
            // the grid list.
            taskVo.setProductName(collect);
            taskVo.setProjectName(projectName);

            //塞入问题信息
            if(StrUtil.isNotBlank(taskVo.getQuestionId())){
                AfterSalesQuestionEntity questionEntity = afterSalesQuestionService.getById(taskVo.getQuestionId());
                if(ObjectUtil.isNotNull(questionEntity)){
                    taskVo.setQuestionDesc(questionEntity.getDescription());
                    taskVo.setQuestionCreator(baseDataUtil.userSelectValue(questionEntity.getCreatorUserId()));
                    if(ObjectUtil.equals(questionEntity.getIsResolved(),1)){
                        taskVo.setQuestionDealTime(questionEntity.getDealTime());
                        taskVo.setQuestionDealUser(baseDataUtil.userSelectValue(questionEntity.getDealUser()));
                    }
                    if(ObjectUtil.equals(questionEntity.getIsResolved(),2)){
                        taskVo.setQuestionEstimatedTime(questionEntity.getEstimatedTime());
                    }
                    taskVo.setQuestionEnabledMark(QuestionEnableMarkEnum.getAllToMap().get(questionEntity.getEnabledMark()).getDesc());
                }
            }

            List<AfterSalesInspectTaskTargetEntity> afterSalesInspectTargetList = afterSalesInspectTaskTargetService.getListByTaskId(taskVo.getId());
            List<AfterSalesInspectTargetModel> afterSalesInspectTargetModelList = JsonUtil.getJsonToList(afterSalesInspectTargetList, AfterSalesInspectTargetModel.class);
            for (AfterSalesInspectTargetModel afterSalesInspectTargetModel : afterSalesInspectTargetModelList) {
                List<AfterSalesInspectTaskExpectedResultEntity> byTargetId = afterSalesInspectTaskExpectedResultsService.getByTargetId(afterSalesInspectTargetModel.getId());
                afterSalesInspectTargetModel.setResultList(JsonUtil.getJsonToList(byTargetId, AfterSalesInspectExpectedResultEntity.class));
                String collect2 = byTargetId.stream().map(AfterSalesInspectTaskExpectedResultEntity::getResult).collect(Collectors.joining(","));
                afterSalesInspectTargetModel.setResultsStr(StrUtil.isBlank(collect2)?"":collect2);
                // Blank results are turned into "" because Collectors.toMap below throws on a null
                // value.
                afterSalesInspectTargetModel.setExecutionResults(StrUtil.isBlank(afterSalesInspectTargetModel.getExecutionResults())?"":afterSalesInspectTargetModel.getExecutionResults());
            }
            // Builds target name → result for the row. Targets sharing a name are merged with
            // commas, e.g. two "Power" targets with results "OK" and "Fail" give "Power" →
            // "OK,Fail".
            Map<String, String> collect1 = afterSalesInspectTargetModelList.stream().collect(Collectors.toMap(AfterSalesInspectTargetModel::getTarget, AfterSalesInspectTargetModel::getExecutionResults, (a, b) -> a + "," + b));
            taskVo.setResultMap(collect1);
            // The inspector id is replaced by the user's real name. The department is the company
            // directly above the user's organization, looked up only when an organization id is
            // set.
            UserEntity info = userService.getById(taskVo.getInspectUserId());
            if(!Objects.isNull(info)){
                taskVo.setInspectUserId(info.getRealName());
                if(!Objects.isNull(info.getOrganizeId())){
                    OrganizeEntity organizeEntity = organizeService.getDirectlyUnderCompanyById(info.getOrganizeId());
                    taskVo.setDepartmentName(organizeEntity.getFullName());
                }
            }
            // Keeps the raw status code before enabledMark becomes the dictionary label.
            taskVo.setEnabledMarkCode(taskVo.getEnabledMark());
            String dictName = baseDataUtil.getDictName(taskVo.getEnabledMark(), "inspectTaskStatus");
            taskVo.setEnabledMark(dictName);
            // A single text column of the form "<start>至<end>", built from the batch window set
            // above.
            String executionTime = DateUtil.daFormat(taskVo.getExecutionStartTime()) + "至" + DateUtil.daFormat(taskVo.getExecutionEndTime());
            taskVo.setExecutionTime(executionTime);
            if(StrUtil.isNotEmpty(taskVo.getContactId())){
                for(CrmCustomerContactsEntity user  : listUser){
                    if(ObjectUtil.isNotEmpty(user) && user.getId().equals(taskVo.getContactId())){
                        taskVo.setContactDeptName(user.getDepartment());
                        taskVo.setPost(user.getPost());
                    }
                }
            }
        }
        List<Map<String, Object>> mapList = JsonUtil.getJsonToListMap(JsonUtil.getObjectToStringDateFormat(listVO, "yyyy-MM-dd"));
        HashSet<String> set = CollectionUtil.set(false);
        HashMap<Object, Object> keyMap = MapUtil.newHashMap();
        if(CollectionUtil.isNotEmpty(mapList)){
            // Lifts each row's resultMap entries into the row itself, so every target name becomes
            // its own column key. The set gathers all target names across rows, and keyMap maps
            // each name to itself so it doubles as the header text.
            mapList.stream().forEach(map->{
                Map<String, Object> map1 = JsonUtil.stringToMap(JsonUtil.getObjectToString(map.get("resultMap")));
                Set<String> strings = map1.keySet();
                for(String s : strings){
                    map.put(s,map1.get(s));
                    set.add(s);
                    keyMap.put(s,s);
                }
            });
        }
        // Gives every row every target column. A row without a target receives "" for it, so the
        // sheet has no missing cells for tasks that lack that target.
        if(CollectionUtil.isNotEmpty(mapList)){
            mapList.stream().forEach(map->{
                for(Object key:keyMap.keySet()){
                    Set<String> strings = map.keySet();
                    if(!strings.contains(key)){
                        map.put(key.toString(),"");
                    }
                }
            });
        }
        // Dynamic target columns are sorted in reverse natural order and placed after the user's
        // chosen columns. For example, selectKey "name,customerName" with targets "A" and "B"
        // becomes "name,customerName,B,A".
        List<String> collect = set.stream().collect(Collectors.toList());
        Collections.sort(collect, Collections.reverseOrder());
        exportModel.setSelectKey(exportModel.getSelectKey()+","+CollectionUtil.join(collect,","));
        String name = "巡检任务";
        // The source value picks the file name. "userDetail" appends the execution range and
        // "taskDetail" appends the creator range; any other source keeps the default name.
        if(StrUtil.isNotEmpty(exportModel.getSource())&&StrUtil.equals(exportModel.getSource(),"userDetail")){
            name="巡检个人任务完成明细";
            if(CollectionUtil.isNotEmpty(exportModel.getExecutionTime())){
                // Both range entries are epoch milliseconds stored as text, so a non-numeric value
                // makes Long.valueOf throw.
                Long fir = Long.valueOf(exportModel.getExecutionTime().get(0));
                Long sec = Long.valueOf(exportModel.getExecutionTime().get(1));
                name=name+DateUtil.daFormatYmd(fir)+"-"+DateUtil.daFormatYmd(sec);
            }
        }
        if(StrUtil.isNotEmpty(exportModel.getSource())&&StrUtil.equals(exportModel.getSource(),"taskDetail")){
            name="巡检任务明细";
            if(CollectionUtil.isNotEmpty(exportModel.getCreatorTime())){
                Long fir = Long.valueOf(exportModel.getCreatorTime().get(0));
                Long sec = Long.valueOf(exportModel.getCreatorTime().get(1));
                name=name+DateUtil.daFormatYmd(fir)+"-"+DateUtil.daFormatYmd(sec);
            }
            String selectKey = exportModel.getSelectKey();
            // Only the task detail export appends the six question columns, after the dynamic
            // target columns.
            selectKey = selectKey+",questionDesc,questionCreator,questionEnabledMark,questionEstimatedTime,questionDealUser,questionDealTime";
            exportModel.setSelectKey(selectKey);
        }
        String[] keys = !StringUtil.isEmpty(exportModel.getSelectKey()) ? exportModel.getSelectKey().split(",") : new String[]{};
        // keyMap is passed so the dynamic target columns get headers even though the fixed label
        // switch does not know them.
        DownloadVO vo = creatModelExcel(configValueUtil.getTemporaryFilePath(), mapList, keys,userInfo, name,keyMap);
        if (StrUtil.isEmpty(vo.getUrl())) {
            return ActionResult.fail("导出失败");
        }
        return ActionResult.success(vo);
    }

    /**
     * Builds and uploads an .xlsx file. Each key in order becomes one column: a keyMap entry
     * supplies the header when present, otherwise the switch gives a fixed label, and keys known
     * to neither are dropped. All errors are caught, so a returned DownloadVO without a URL means
     * failure.
     */
    public DownloadVO creatModelExcel(String path, List<Map<String, Object>> list, String[] keys, UserInfo userInfo, String appendStr,HashMap keyMap) {
        DownloadVO vo = DownloadVO.builder().build();
        List<ExcelExportEntity> entitys = new ArrayList<>();
        if(keys.length>0){
        for (String key : keys) {
            // A keyMap header takes priority over the fixed labels, so a target named like a fixed
            // key such as "name" would keep its own header.
            if(ObjectUtil.isNotNull(keyMap)&&ObjectUtil.isNotNull(keyMap.get(key))&&StrUtil.isNotBlank(keyMap.get(key).toString())){
                entitys.add(new ExcelExportEntity(keyMap.get(key).toString(), key));
                continue;
            }
            switch (key) {
                case "questionDesc":
                    entitys.add(new ExcelExportEntity("问题描述", "questionDesc"));
                    break;
                case "questionCreator":
                    entitys.add(new ExcelExportEntity("问题提交人", "questionCreator"));
                    break;
                case "questionEnabledMark":
                    entitys.add(new ExcelExportEntity("问题状态", "questionEnabledMark"));
                    break;
                case "questionEstimatedTime":
                    entitys.add(new ExcelExportEntity("预计解决时间", "questionEstimatedTime"));
                    break;
                case "questionDealUser":
                    entitys.add(new ExcelExportEntity("处理人", "questionDealUser"));
                    break;
                case "questionDealTime":
                    entitys.add(new ExcelExportEntity("处理时间", "questionDealTime"));
                    break;
                case "companyName":
                    entitys.add(new ExcelExportEntity("所属公司", "companyName"));
                    break;
                case "name":
                    entitys.add(new ExcelExportEntity("任务名称", "name"));
                    break;
                case "customerName":
                    entitys.add(new ExcelExportEntity("巡检客户", "customerName"));
                    break;
                case "productName":
                    entitys.add(new ExcelExportEntity("巡检产品", "productName"));
                    break;
                case "projectName":
                    entitys.add(new ExcelExportEntity("巡检项目", "projectName"));
                    break;
                case "contactName":
                    entitys.add(new ExcelExportEntity("联系人", "contactName"));
                    break;
                case "contactDeptName":
                    entitys.add(new ExcelExportEntity("联系人科室", "contactDeptName"));
                    break;
                case "post":
                    entitys.add(new ExcelExportEntity("联系人职务", "post"));
                    break;
                case "contactPhone":
                    entitys.add(new ExcelExportEntity("联系人电话", "contactPhone"));
                    break;
                case "enabledMark":
                    entitys.add(new ExcelExportEntity("状态", "enabledMark"));
                    break;
                case "inspectUserId":
                    entitys.add(new ExcelExportEntity("执行人", "inspectUserId"));
                    break;
                case "executionTime":
                    entitys.add(new ExcelExportEntity("(预计)执行时间", "executionTime"));
                    break;
                case "actInspectTime":
                    entitys.add(new ExcelExportEntity("巡检完成时间", "actInspectTime"));
                    break;
                case "evaluateTime":
                    entitys.add(new ExcelExportEntity("评价时间", "evaluateTime"));
                    break;
                case "creatorTime":
                    entitys.add(new ExcelExportEntity("发布时间", "creatorTime"));
                    break;
                case "templateName":
                    entitys.add(new ExcelExportEntity("巡检模板", "templateName"));
                    break;
                case "target":
                    entitys.add(new ExcelExportEntity("巡检目标", "target"));
                    break;
                case "executionResults":
                    entitys.add(new ExcelExportEntity("结果", "executionResults"));
                    break;
                case "address":
                    entitys.add(new ExcelExportEntity("区域", "address"));
                    break;
                case "gradeName":
                    entitys.add(new ExcelExportEntity("客户等级", "gradeName"));
                    break;
                case "grade":
                    entitys.add(new ExcelExportEntity("客户等级", "grade"));
                    break;
                case "departmentName":
                    entitys.add(new ExcelExportEntity("部门", "departmentName"));
                    break;
                case "contactsName":
                    entitys.add(new ExcelExportEntity("联系人", "contactsName"));
                    break;
                case "contactsPhone":
                    entitys.add(new ExcelExportEntity("联系方式", "contactsPhone"));
                    break;
                case "contactsDepartment":
                    entitys.add(new ExcelExportEntity("部门", "contactsDepartment"));
                    break;
                case "contactsPost":
                    entitys.add(new ExcelExportEntity("职务", "contactsPost"));
                    break;
                case "inspectUserName":
                    entitys.add(new ExcelExportEntity("人员", "inspectUserName"));
                    break;
                case "taskNum":
                    ExcelExportEntity excelExportEntity = new ExcelExportEntity("任务总数量", "taskNum");
                    // The count columns are given cell type 10, unlike the plain label columns
                    // above.
                    excelExportEntity.setType(10);
                    entitys.add(excelExportEntity);
                    break;
                case "inspectCount":
                    ExcelExportEntity excelExportEntity2 = new ExcelExportEntity("巡检任务个数", "inspectCount");
                    excelExportEntity2.setType(10);
                    entitys.add(excelExportEntity2);
                    break;
                case "publishedNum":
                    ExcelExportEntity excelExportEntity3 = new ExcelExportEntity("已发布", "publishedNum");
                    excelExportEntity3.setType(10);
                    entitys.add(excelExportEntity3);
                    break;
                case "claimedNum":
                    ExcelExportEntity excelExportEntity4 = new ExcelExportEntity("已认领", "claimedNum");
                    excelExportEntity4.setType(10);
                    entitys.add(excelExportEntity4);
                    break;
                case "assignedNum":
                    ExcelExportEntity excelExportEntity5 = new ExcelExportEntity("已分派", "assignedNum");
                    excelExportEntity5.setType(10);
                    entitys.add(excelExportEntity5);
                    break;
                case "toBeEvaluatedNum":
                    ExcelExportEntity excelExportEntity6 = new ExcelExportEntity("已执行", "toBeEvaluatedNum");
                    excelExportEntity6.setType(10);
                    entitys.add(excelExportEntity6);
                    break;
                case "evaluatedNum":
                    ExcelExportEntity excelExportEntity7 = new ExcelExportEntity("已评价", "evaluatedNum");
                    excelExportEntity7.setType(10);
                    entitys.add(excelExportEntity7);
                    break;
                case "completeNum":
                    ExcelExportEntity excelExportEntity8 = new ExcelExportEntity("完成数量", "completeNum");
                    excelExportEntity8.setType(10);
                    entitys.add(excelExportEntity8);
                    break;
                case "notCompleteNum":
                    ExcelExportEntity excelExportEntity9 = new ExcelExportEntity("待完数量", "notCompleteNum");
                    excelExportEntity9.setType(10);
                    entitys.add(excelExportEntity9);
                    break;
            }
        }
        }
        // Every export produces a single sheet named "表单信息" in the XSSF (.xlsx) format.
        ExportParams exportParams = new ExportParams(null, "表单信息");
        exportParams.setType(ExcelType.XSSF);
        try {
            // A blank workbook is created first. It is replaced by the easypoi export when there
            // are columns; otherwise it gets an empty sheet so the written file is still a valid
            // workbook.
            Workbook workbook = new XSSFWorkbook();
            try {
                if(entitys.size()>0){
                    workbook = ExcelExportUtil.exportExcel(exportParams, entitys, list);
                } else {
                    workbook.createSheet("表单信息");
                }
                // The file name is the prefix, the current yyyyMMdd date, an underscore and a
                // uuid, e.g. "<prefix>20xxxxxx_<uuid>.xlsx". The uuid keeps two exports in the
                // same day from colliding.
                String name = appendStr + DateUtil.dateNow("yyyyMMdd") + "_" + RandomUtil.uuId() + ".xlsx";
                String fileName = configValueUtil.getTemporaryFilePath() + name;
                // The temporary path is escaped with XSSEscape before the file is opened for
                // writing.
                FileOutputStream output = new FileOutputStream(XSSEscape.escapePath(fileName));
                try {
                    workbook.write(output);
                    // The written file is uploaded to the configured storage under "temporary",
                    // and the download link is then built from a "userId#name#Temporary" token.
                    // Name and URL are set only after both calls succeed.
                    UploadUtil.uploadFile(configValueUtil.getFileType(), fileName, "temporary", name);
                    vo.setName(name);
                    vo.setUrl(UploaderUtil.uploaderFile(userInfo.getId() + "#" + name + "#Temporary"));
                } finally {
                    // The stream is closed even when writing or uploading throws. The workbook is
                    // closed in the outer finally after it.
                    if(Collections.singletonList(output).get(0) != null) {
                        output.close();
                    }
                }
            } finally {
                if(Collections.singletonList(workbook).get(0) != null) {
                    workbook.close();
                }
            }
        } catch (Exception e) {
            // Any failure is logged and swallowed, so vo returns with no URL and the caller turns
            // that into the failure reply.
            log.error("信息导出Excel错误:{}", e.getMessage());
            e.printStackTrace();
        }
        return vo;

    }


    /**
     * 删除
     *
     * @param id 主键值
     * @return
     */
    @DeleteMapping("/{id}")
    @DSTransactional
    public synchronized ActionResult delete(@PathVariable("id") String id) {
        // Soft deletion of one task, allowed only while the task is still published. It sets the
        // delete flag, time and user and then updates the row. The method is synchronized on the
        // same monitor as assign and withdraw.
        UserInfo userInfo = userProvider.get();
        AfterSalesInspectTaskEntity byId = afterSalesInspectTaskService.getById(id);
        if(!Objects.isNull(byId)){
            if(StrUtil.equals(byId.getEnabledMark(),InspectTaskEnableMarkEnum.ENABLE_PUBLISHED.getEnableMark())){
                byId.setDeleteFlag(1);
                byId.setDeleteTime(DateUtil.getNowDate());
                byId.setDeleteUserId(userInfo.getUserId());
                afterSalesInspectTaskService.updateById(byId);
                return ActionResult.success("删除成功");
            }else{
                return ActionResult.fail("巡检任务不是已发布状态，不能删除");
            }

        }else{
            return ActionResult.fail("巡检任务不存在");
        }
    }


    /**
     * 删除
     *
     * @param ids 主键值
     * @return
     */
    @DeleteMapping("/batchRemove/{ids}")
    @DSTransactional
    public ActionResult batchRemove(@PathVariable("ids") String ids) {
        UserInfo userInfo = userProvider.get();
        // Comma-separated ids, each handled on its own. Missing tasks and tasks no longer
        // published are skipped without error, and the reply reports success in every case.
        String[] idList = ids.split(",");
        List<String> allIdList = Arrays.asList(idList);
        for (String allId : allIdList) {
            AfterSalesInspectTaskEntity byId = afterSalesInspectTaskService.getById(allId);
            if(!Objects.isNull(byId) && StrUtil.equals(byId.getEnabledMark(),InspectTaskEnableMarkEnum.ENABLE_PUBLISHED.getEnableMark())){
                byId.setDeleteFlag(1);
                byId.setDeleteTime(DateUtil.getNowDate());
                byId.setDeleteUserId(userInfo.getUserId());
                afterSalesInspectTaskService.updateById(byId);
            }

        }
        return ActionResult.success("删除成功");
    }

    /**
     * 巡检结果汇总
     */
    @PostMapping("resultSummary")
    public ActionResult resultSummary(@RequestBody InspectResultSummaryQuery summaryQuery) {
        // month and actInspectTime each hold two epoch-millisecond strings. They become the
        // creation range and the inspection-time range the service filters on, and non-numeric
        // text makes Long.valueOf throw.
        if (CollectionUtil.isNotEmpty(summaryQuery.getMonth())) {
            summaryQuery.setStartTime(DateUtil.daFormat(Long.valueOf(summaryQuery.getMonth().get(0))));
            summaryQuery.setEndTime(DateUtil.daFormat(Long.valueOf(summaryQuery.getMonth().get(1))));
        }
        if (CollectionUtil.isNotEmpty(summaryQuery.getActInspectTime())) {
            summaryQuery.setInspectStartTime(DateUtil.daFormat(Long.valueOf(summaryQuery.getActInspectTime().get(0))));
            summaryQuery.setInspectEndTime(DateUtil.daFormat(Long.valueOf(summaryQuery.getActInspectTime().get(1))));
        }
        List<InspectResultSummaryVO> list = afterSalesInspectTaskService.resultSummary(summaryQuery);
        PageListVO vo = new PageListVO();
        vo.setList(list);
        PaginationVO page = JsonUtil.getJsonToBean(summaryQuery, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }

    @ApiOperation("导出Excel")
    @GetMapping("/resultSummary/Export")
    public ActionResult exportResultSummary(InspectResultSummaryExportModel exportModel) {
        // The query is built by copying the export model through JSON. It then gets the export
        // flag and the same date conversions as resultSummary before the rows go to
        // creatModelExcel.
        InspectResultSummaryQuery resultSummaryQuery = JsonUtil.getJsonToBean(exportModel, InspectResultSummaryQuery.class);
        String str = "巡检结果汇总";
        resultSummaryQuery.setDataType(exportModel.getDataType());
        resultSummaryQuery.setExport(true);
        if (CollectionUtil.isNotEmpty(resultSummaryQuery.getMonth())) {
            resultSummaryQuery.setStartTime(DateUtil.daFormat(Long.valueOf(resultSummaryQuery.getMonth().get(0))));
            resultSummaryQuery.setEndTime(DateUtil.daFormat(Long.valueOf(resultSummaryQuery.getMonth().get(1))));
        }
        if (CollectionUtil.isNotEmpty(resultSummaryQuery.getActInspectTime())) {
            resultSummaryQuery.setInspectStartTime(DateUtil.daFormat(Long.valueOf(resultSummaryQuery.getActInspectTime().get(0))));
            resultSummaryQuery.setInspectEndTime(DateUtil.daFormat(Long.valueOf(resultSummaryQuery.getActInspectTime().get(1))));
        }
        List<InspectResultSummaryVO> list = afterSalesInspectTaskService.resultSummary(resultSummaryQuery);
        List<Map<String, Object>> mapList = JsonUtil.getJsonToListMap(JsonUtil.getObjectToStringDateFormat(list, "yyyy-MM-dd"));
        String[] keys = !StringUtil.isEmpty(exportModel.getSelectKey()) ? exportModel.getSelectKey().split(",") : new String[]{};
        UserInfo userInfo = userProvider.get();
        DownloadVO vo = creatModelExcel(configValueUtil.getTemporaryFilePath(), mapList, keys, userInfo, str, null);
        if (StrUtil.isEmpty(vo.getUrl())) {
            return ActionResult.fail("导出失败");
        }
        return ActionResult.success(vo);
    }

    @PostMapping("customer")
    public ActionResult customer(@RequestBody InspectCustomerQuery inspectCustomerQuery) throws Exception {
        // publishTime entries are copied as is into start and end, with no formatting or parsing,
        // unlike the other summaries.
        if(CollectionUtil.isNotEmpty(inspectCustomerQuery.getPublishTime())){
            inspectCustomerQuery.setStartTime(inspectCustomerQuery.getPublishTime().get(0));
            inspectCustomerQuery.setEndTime(inspectCustomerQuery.getPublishTime().get(1));
        }
        List<InspectCustomerDTO> list = afterSalesInspectTaskService.selectCustomerInspect(inspectCustomerQuery);
        PageListVO vo = new PageListVO();
        vo.setList(list);
        PaginationVO page = JsonUtil.getJsonToBean(inspectCustomerQuery, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }

    @ApiOperation("导出Excel")
    @PostMapping("/customer/Export")
    public ActionResult exportcustomerTask(@RequestBody InspectCustomerExportModel exportModel) throws Exception {
        // Mirrors the customer query, then exports the rows with the same selectKey column rules
        // as the other exports.
        InspectCustomerQuery inspectCustomerQuery = JsonUtil.getJsonToBean(exportModel, InspectCustomerQuery.class);
        if(CollectionUtil.isNotEmpty(inspectCustomerQuery.getPublishTime())){
            inspectCustomerQuery.setStartTime(inspectCustomerQuery.getPublishTime().get(0));
            inspectCustomerQuery.setEndTime(inspectCustomerQuery.getPublishTime().get(1));
        }
        String str = "客户巡检结果汇总";
        List<InspectCustomerDTO> list = afterSalesInspectTaskService.selectCustomerInspect(inspectCustomerQuery);
        List<Map<String, Object>> mapList = JsonUtil.getJsonToListMap(JsonUtil.getObjectToStringDateFormat(list, "yyyy-MM-dd"));
        String[] keys = !StringUtil.isEmpty(exportModel.getSelectKey()) ? exportModel.getSelectKey().split(",") : new String[]{};
        UserInfo userInfo = userProvider.get();
        DownloadVO vo = creatModelExcel(configValueUtil.getTemporaryFilePath(), mapList, keys, userInfo, str, null);
        if (StrUtil.isEmpty(vo.getUrl())) {
            return ActionResult.fail("导出失败");
        }
        return ActionResult.success(vo);
    }
}
