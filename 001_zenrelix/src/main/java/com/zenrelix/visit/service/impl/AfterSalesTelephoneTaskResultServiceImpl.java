/*
 * Reads and writes the result rows of after-sales telephone follow-up calls through MyBatis-Plus,
 * and records a finished or suspended call against its task details. getList and getTypeList build
 * the same query from the pagination filters and an optional sort column found by reflection, then
 * either page it or return every match. saveResult is the write path. For each selected task
 * detail it replaces that detail's result row, updates the detail's follow-up fields and
 * recomputes the parent task's status from the details still not started. It then passes the topic
 * answers to the topic service and flags any linked inspection task; all of these writes run under
 * the dynamic-datasource transaction annotation.
 */
package com.zenrelix.visit.service.impl;

import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.StrUtil;

import com.baomidou.dynamic.datasource.annotation.DSTransactional;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.core.toolkit.support.SFunction;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.common.base.UserInfo;
import com.zenrelix.common.util.DateUtil;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.ServletUtils;
import com.zenrelix.common.util.StringUtils;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.crm.service.CrmCustomerService;
import com.zenrelix.system.permission.model.authorize.AuthorizeConditionModel;
import com.zenrelix.system.permission.service.AuthorizeService;
import com.zenrelix.visit.entity.AfterSalesInspectTaskEntity;
import com.zenrelix.visit.entity.AfterSalesQuestionEntity;
import com.zenrelix.visit.entity.AfterSalesTelephoneTaskDetailEntity;
import com.zenrelix.visit.entity.AfterSalesTelephoneTaskEntity;
import com.zenrelix.visit.entity.AfterSalesTelephoneTaskResultEntity;
import com.zenrelix.visit.entity.AfterSalesTelephoneTemplateEntity;
import com.zenrelix.visit.mapper.AfterSalesTelephoneTaskResultMapper;
import com.zenrelix.visit.model.aftersalestelephonetaskresult.AfterSalesTelephoneTaskResultCrForm;
import com.zenrelix.visit.model.aftersalestelephonetaskresult.AfterSalesTelephoneTaskResultPagination;
import com.zenrelix.visit.service.AfterSalesInspectTaskService;
import com.zenrelix.visit.service.AfterSalesQuestionService;
import com.zenrelix.visit.service.AfterSalesTelephoneTaskDetailService;
import com.zenrelix.visit.service.AfterSalesTelephoneTaskResultService;
import com.zenrelix.visit.service.AfterSalesTelephoneTaskService;
import com.zenrelix.visit.service.AfterSalesTelephoneTaskTopicOptionService;
import com.zenrelix.visit.service.AfterSalesTelephoneTaskTopicService;
import com.zenrelix.visit.service.AfterSalesTelephoneTemplateService;
import com.zenrelix.visit.utils.TelephoneFollowTaskDetailEnableMarkEnum;
import com.zenrelix.visit.utils.TelephoneFollowTaskEnableMarkEnum;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 售后电话回访任务结果
 */
@Service
public class AfterSalesTelephoneTaskResultServiceImpl extends ServiceImpl<AfterSalesTelephoneTaskResultMapper, AfterSalesTelephoneTaskResultEntity> implements AfterSalesTelephoneTaskResultService {


    @Autowired
    private UserProvider userProvider;
    @Autowired
    private AuthorizeService authorizeService;
    /**
     * Supplies the task detail rows that saveResult reads, updates and counts by status.
     */
    @Autowired
    private AfterSalesTelephoneTaskDetailService afterSalesTelephoneTaskDetailService;
    @Autowired
    private AfterSalesTelephoneTaskTopicService afterSalesTelephoneTaskTopicService;
    @Autowired
    private AfterSalesTelephoneTaskTopicOptionService afterSalesTelephoneTaskTopicOptionService;
    @Autowired
    private AfterSalesTelephoneTaskService afterSalesTelephoneTaskService;
    /**
     * Used only to mark a work-order question as having been followed up by telephone.
     */
    @Autowired
    private AfterSalesQuestionService afterSalesQuestionService;
    /**
     * This service's own bean; saveResult goes through it to find the result row already stored
     * for a task detail.
     */
    @Autowired
    private AfterSalesTelephoneTaskResultService afterSalesTelephoneTaskResultService;
    /**
     * Receives the telephone-follow flag, the detail id and the time when a followed detail
     * carries an inspection id.
     */
    @Autowired
    private AfterSalesInspectTaskService afterSalesInspectTaskService;
    @Autowired
    private AfterSalesTelephoneTemplateService afterSalesTelephoneTemplateService;
    @Autowired
    private CrmCustomerService crmCustomerService;

    /**
     * Builds a query from the pagination's non-empty filters, applies the requested or default
     * ordering, and returns one page of results through the pagination object.
     */
    @Override
    public List<AfterSalesTelephoneTaskResultEntity> getList(AfterSalesTelephoneTaskResultPagination afterSalesTelephoneTaskResultPagination) {
        userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<String>();
        int total = 0;
        int afterSalesTelephoneTaskResultNum = 0;
        QueryWrapper<AfterSalesTelephoneTaskResultEntity> afterSalesTelephoneTaskResultQueryWrapper = new QueryWrapper<>();
        boolean pcPermission = false;
        boolean appPermission = false;
        boolean isPc = "pc".equals(ServletUtils.getHeader("jsbos-origin"));
        if(isPc && pcPermission && !userProvider.get().getIsAdministrator()) {
            Object afterSalesTelephoneTaskResultObj = authorizeService.getCondition(new AuthorizeConditionModel(afterSalesTelephoneTaskResultQueryWrapper,afterSalesTelephoneTaskResultPagination.getMenuId(),"afterSalesTelephoneTaskResult"));
            if(ObjectUtil.isEmpty(afterSalesTelephoneTaskResultObj)){
                return new ArrayList<>();
            }
            afterSalesTelephoneTaskResultQueryWrapper = (QueryWrapper<AfterSalesTelephoneTaskResultEntity>) afterSalesTelephoneTaskResultObj;
            afterSalesTelephoneTaskResultNum++;
        }
        if(!isPc && appPermission && !userProvider.get().getIsAdministrator()) {
            Object afterSalesTelephoneTaskResultObj = authorizeService.getCondition(new AuthorizeConditionModel(afterSalesTelephoneTaskResultQueryWrapper,afterSalesTelephoneTaskResultPagination.getMenuId(),"afterSalesTelephoneTaskResult"));
            if(ObjectUtil.isEmpty(afterSalesTelephoneTaskResultObj)){
                return new ArrayList<>();
            }
            afterSalesTelephoneTaskResultQueryWrapper = (QueryWrapper<AfterSalesTelephoneTaskResultEntity>) afterSalesTelephoneTaskResultObj;
            afterSalesTelephoneTaskResultNum++;
        }
        // Each filter is added only when its pagination value is non-empty, and all added
        // conditions are ANDed. A pagination with no filters therefore matches every row. Task,
        // customer and contact ids use exact equality.
        if(StringUtils.isNotEmpty(afterSalesTelephoneTaskResultPagination.getTaskId())){
            afterSalesTelephoneTaskResultNum++;
            afterSalesTelephoneTaskResultQueryWrapper.lambda().eq(AfterSalesTelephoneTaskResultEntity::getTaskId, afterSalesTelephoneTaskResultPagination.getTaskId());
        }
        if(StringUtils.isNotEmpty(afterSalesTelephoneTaskResultPagination.getCustomerId())){
            afterSalesTelephoneTaskResultNum++;
            afterSalesTelephoneTaskResultQueryWrapper.lambda().eq(AfterSalesTelephoneTaskResultEntity::getCustomerId, afterSalesTelephoneTaskResultPagination.getCustomerId());
        }
        if(StringUtils.isNotEmpty(afterSalesTelephoneTaskResultPagination.getContactsId())){
            afterSalesTelephoneTaskResultNum++;
            afterSalesTelephoneTaskResultQueryWrapper.lambda().eq(AfterSalesTelephoneTaskResultEntity::getContactsId, afterSalesTelephoneTaskResultPagination.getContactsId());
        }
        // From here on the filters use like, a substring match, so a projectId filter of "12" also
        // matches a stored "3125", not only "12".
        if(StringUtils.isNotEmpty(afterSalesTelephoneTaskResultPagination.getResult())){
            afterSalesTelephoneTaskResultNum++;
            afterSalesTelephoneTaskResultQueryWrapper.lambda().like(AfterSalesTelephoneTaskResultEntity::getResult, afterSalesTelephoneTaskResultPagination.getResult());
        }
        if(StringUtils.isNotEmpty(afterSalesTelephoneTaskResultPagination.getProjectId())){
            afterSalesTelephoneTaskResultNum++;
            afterSalesTelephoneTaskResultQueryWrapper.lambda().like(AfterSalesTelephoneTaskResultEntity::getProjectId, afterSalesTelephoneTaskResultPagination.getProjectId());
        }
        if(StringUtils.isNotEmpty(afterSalesTelephoneTaskResultPagination.getProjectName())){
            afterSalesTelephoneTaskResultNum++;
            afterSalesTelephoneTaskResultQueryWrapper.lambda().like(AfterSalesTelephoneTaskResultEntity::getProjectName, afterSalesTelephoneTaskResultPagination.getProjectName());
        }
        if(StringUtils.isNotEmpty(afterSalesTelephoneTaskResultPagination.getInspectId())){
            afterSalesTelephoneTaskResultNum++;
            afterSalesTelephoneTaskResultQueryWrapper.lambda().like(AfterSalesTelephoneTaskResultEntity::getInspectId, afterSalesTelephoneTaskResultPagination.getInspectId());
        }
        if(StringUtils.isNotEmpty(afterSalesTelephoneTaskResultPagination.getInspectName())){
            afterSalesTelephoneTaskResultNum++;
            afterSalesTelephoneTaskResultQueryWrapper.lambda().like(AfterSalesTelephoneTaskResultEntity::getInspectName, afterSalesTelephoneTaskResultPagination.getInspectName());
        }
        if(StringUtils.isNotEmpty(afterSalesTelephoneTaskResultPagination.getCustomerName())){
            afterSalesTelephoneTaskResultNum++;
            afterSalesTelephoneTaskResultQueryWrapper.lambda().like(AfterSalesTelephoneTaskResultEntity::getCustomerName, afterSalesTelephoneTaskResultPagination.getCustomerName());
        }
        if(AllIdList.size()>0){
            afterSalesTelephoneTaskResultQueryWrapper.lambda().in(AfterSalesTelephoneTaskResultEntity::getId, AllIdList);
        }

        // With no sort index the rows are ordered by id descending.
        if(StringUtils.isEmpty(afterSalesTelephoneTaskResultPagination.getSidx())){
            afterSalesTelephoneTaskResultQueryWrapper.lambda().orderByDesc(AfterSalesTelephoneTaskResultEntity::getId);
        }else{
            // sidx must be the name of a field declared directly on the entity class, because
            // getDeclaredField does not see inherited fields. The column used for ordering is the
            // value of that field's TableField annotation, not the Java field name.
            try {
                String sidx = afterSalesTelephoneTaskResultPagination.getSidx();
                AfterSalesTelephoneTaskResultEntity afterSalesTelephoneTaskResultEntity = new AfterSalesTelephoneTaskResultEntity();
                Field declaredField = afterSalesTelephoneTaskResultEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                TableField tableField = declaredField.getAnnotation(TableField.class);
                // A field without TableField has no known column, so it takes the same fallback as
                // an unknown field name.
                if (tableField == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = tableField.value();
                // The direction is chosen by lowercasing getSort and comparing it with "asc":
                // "ASC" or "Asc" sort ascending, while "desc" or any other text sorts descending.
                // getSort must be non-null whenever sidx is set, since the NullPointerException
                // from toLowerCase is not caught by the NoSuchFieldException handler.
                afterSalesTelephoneTaskResultQueryWrapper = "asc".equals(afterSalesTelephoneTaskResultPagination.getSort().toLowerCase())? afterSalesTelephoneTaskResultQueryWrapper.orderByAsc(value) : afterSalesTelephoneTaskResultQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                // An unknown or unannotated sort field is not an error for the caller; the trace
                // is printed and ordering falls back to id descending.
                e.printStackTrace();
                afterSalesTelephoneTaskResultQueryWrapper.lambda().orderByDesc(AfterSalesTelephoneTaskResultEntity::getId);
            }
        }
         if((total>0 && AllIdList.size() >0) || total==0){
            // The page is built from currentPage and pageSize. The records and total reported by
            // the page are written back through setData, and whatever setData returns is the
            // method's result.
            Page<AfterSalesTelephoneTaskResultEntity> page=new Page<>(afterSalesTelephoneTaskResultPagination.getCurrentPage(), afterSalesTelephoneTaskResultPagination.getPageSize());
            IPage<AfterSalesTelephoneTaskResultEntity> userIPage=this.page(page, afterSalesTelephoneTaskResultQueryWrapper);
            return afterSalesTelephoneTaskResultPagination.setData(userIPage.getRecords(), userIPage.getTotal());
        }else{
            List<AfterSalesTelephoneTaskResultEntity> list = new ArrayList<>();
            return afterSalesTelephoneTaskResultPagination.setData(list,list.size());
        }
    }

    /**
     * Same filtering and ordering as getList; dataType decides whether one page or every matching
     * row is returned.
     */
    @Override
    public List<AfterSalesTelephoneTaskResultEntity> getTypeList(AfterSalesTelephoneTaskResultPagination afterSalesTelephoneTaskResultPagination, String dataType) {
        userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<String>();
        int total = 0;
        int afterSalesTelephoneTaskResultNum = 0;
        QueryWrapper<AfterSalesTelephoneTaskResultEntity> afterSalesTelephoneTaskResultQueryWrapper = new QueryWrapper<>();
        boolean pcPermission = false;
        boolean appPermission = false;
        boolean isPc = "pc".equals(ServletUtils.getHeader("jsbos-origin"));
        if(isPc && pcPermission && !userProvider.get().getIsAdministrator()) {
            Object afterSalesTelephoneTaskResultObj = authorizeService.getCondition(new AuthorizeConditionModel(afterSalesTelephoneTaskResultQueryWrapper,afterSalesTelephoneTaskResultPagination.getMenuId(),"afterSalesTelephoneTaskResult"));
            if(ObjectUtil.isEmpty(afterSalesTelephoneTaskResultObj)){
                return new ArrayList<>();
            }
            afterSalesTelephoneTaskResultQueryWrapper = (QueryWrapper<AfterSalesTelephoneTaskResultEntity>) afterSalesTelephoneTaskResultObj;
            afterSalesTelephoneTaskResultNum++;
        }
        if(!isPc && appPermission && !userProvider.get().getIsAdministrator()) {
            Object afterSalesTelephoneTaskResultObj = authorizeService.getCondition(new AuthorizeConditionModel(afterSalesTelephoneTaskResultQueryWrapper,afterSalesTelephoneTaskResultPagination.getMenuId(),"afterSalesTelephoneTaskResult"));
            if(ObjectUtil.isEmpty(afterSalesTelephoneTaskResultObj)){
                return new ArrayList<>();
            }
            afterSalesTelephoneTaskResultQueryWrapper = (QueryWrapper<AfterSalesTelephoneTaskResultEntity>) afterSalesTelephoneTaskResultObj;
            afterSalesTelephoneTaskResultNum++;
        }
        if(StringUtils.isNotEmpty(afterSalesTelephoneTaskResultPagination.getTaskId())){
            afterSalesTelephoneTaskResultNum++;
            afterSalesTelephoneTaskResultQueryWrapper.lambda().eq(AfterSalesTelephoneTaskResultEntity::getTaskId, afterSalesTelephoneTaskResultPagination.getTaskId());
        }
        if(StringUtils.isNotEmpty(afterSalesTelephoneTaskResultPagination.getCustomerId())){
            afterSalesTelephoneTaskResultNum++;
            afterSalesTelephoneTaskResultQueryWrapper.lambda().eq(AfterSalesTelephoneTaskResultEntity::getCustomerId, afterSalesTelephoneTaskResultPagination.getCustomerId());
        }
        if(StringUtils.isNotEmpty(afterSalesTelephoneTaskResultPagination.getContactsId())){
            afterSalesTelephoneTaskResultNum++;
            afterSalesTelephoneTaskResultQueryWrapper.lambda().eq(AfterSalesTelephoneTaskResultEntity::getContactsId, afterSalesTelephoneTaskResultPagination.getContactsId());
        }
        if(StringUtils.isNotEmpty(afterSalesTelephoneTaskResultPagination.getResult())){
            afterSalesTelephoneTaskResultNum++;
            afterSalesTelephoneTaskResultQueryWrapper.lambda().like(AfterSalesTelephoneTaskResultEntity::getResult, afterSalesTelephoneTaskResultPagination.getResult());
        }
        if(StringUtils.isNotEmpty(afterSalesTelephoneTaskResultPagination.getProjectId())){
            afterSalesTelephoneTaskResultNum++;
            afterSalesTelephoneTaskResultQueryWrapper.lambda().like(AfterSalesTelephoneTaskResultEntity::getProjectId, afterSalesTelephoneTaskResultPagination.getProjectId());
        }
        if(StringUtils.isNotEmpty(afterSalesTelephoneTaskResultPagination.getProjectName())){
            afterSalesTelephoneTaskResultNum++;
            afterSalesTelephoneTaskResultQueryWrapper.lambda().like(AfterSalesTelephoneTaskResultEntity::getProjectName, afterSalesTelephoneTaskResultPagination.getProjectName());
        }
        if(StringUtils.isNotEmpty(afterSalesTelephoneTaskResultPagination.getInspectId())){
            afterSalesTelephoneTaskResultNum++;
            afterSalesTelephoneTaskResultQueryWrapper.lambda().like(AfterSalesTelephoneTaskResultEntity::getInspectId, afterSalesTelephoneTaskResultPagination.getInspectId());
        }
        if(StringUtils.isNotEmpty(afterSalesTelephoneTaskResultPagination.getInspectName())){
            afterSalesTelephoneTaskResultNum++;
            afterSalesTelephoneTaskResultQueryWrapper.lambda().like(AfterSalesTelephoneTaskResultEntity::getInspectName, afterSalesTelephoneTaskResultPagination.getInspectName());
        }
        if(StringUtils.isNotEmpty(afterSalesTelephoneTaskResultPagination.getCustomerName())){
            afterSalesTelephoneTaskResultNum++;
            afterSalesTelephoneTaskResultQueryWrapper.lambda().like(AfterSalesTelephoneTaskResultEntity::getCustomerName, afterSalesTelephoneTaskResultPagination.getCustomerName());
        }
        if(AllIdList.size()>0){
            afterSalesTelephoneTaskResultQueryWrapper.lambda().in(AfterSalesTelephoneTaskResultEntity::getId, AllIdList);
        }

        if(StringUtils.isEmpty(afterSalesTelephoneTaskResultPagination.getSidx())){
            afterSalesTelephoneTaskResultQueryWrapper.lambda().orderByDesc(AfterSalesTelephoneTaskResultEntity::getId);
        }else{
            try {
                String sidx = afterSalesTelephoneTaskResultPagination.getSidx();
                AfterSalesTelephoneTaskResultEntity afterSalesTelephoneTaskResultEntity = new AfterSalesTelephoneTaskResultEntity();
                Field declaredField = afterSalesTelephoneTaskResultEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                TableField tableField = declaredField.getAnnotation(TableField.class);
                if (tableField == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = tableField.value();
                afterSalesTelephoneTaskResultQueryWrapper = "asc".equals(afterSalesTelephoneTaskResultPagination.getSort().toLowerCase())? afterSalesTelephoneTaskResultQueryWrapper.orderByAsc(value) : afterSalesTelephoneTaskResultQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                afterSalesTelephoneTaskResultQueryWrapper.lambda().orderByDesc(AfterSalesTelephoneTaskResultEntity::getId);
            }
        }
        // The comparison is written as "0".equals(dataType), so a null dataType is safe and simply
        // takes the unpaged branch.
        if("0".equals(dataType)){
            if((total>0 && AllIdList.size() >0) || total==0){
                Page<AfterSalesTelephoneTaskResultEntity> page=new Page<>(afterSalesTelephoneTaskResultPagination.getCurrentPage(), afterSalesTelephoneTaskResultPagination.getPageSize());
                IPage<AfterSalesTelephoneTaskResultEntity> userIPage=this.page(page, afterSalesTelephoneTaskResultQueryWrapper);
                return afterSalesTelephoneTaskResultPagination.setData(userIPage.getRecords(), userIPage.getTotal());
            }else{
                List<AfterSalesTelephoneTaskResultEntity> list = new ArrayList<>();
                return afterSalesTelephoneTaskResultPagination.setData(list,list.size());
            }
        }
        // Any dataType other than "0", null included, returns all matching rows in the chosen
        // order with no paging, and the pagination object is left untouched.
        return this.list(afterSalesTelephoneTaskResultQueryWrapper);
    }

    /**
     * Looks up a result by primary key through getOne, which gives null when no row matches.
     */
    @Override
    public AfterSalesTelephoneTaskResultEntity getInfo(String id){
        QueryWrapper<AfterSalesTelephoneTaskResultEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(AfterSalesTelephoneTaskResultEntity::getId, id);
        return this.getOne(queryWrapper);
    }

    /**
     * Finds the result stored for one task detail. saveResult relies on it to locate the row to
     * replace, and by deleting before saving keeps at most one result per detail. MyBatis-Plus
     * getOne raises an error if several rows match.
     */
    @Override
    public AfterSalesTelephoneTaskResultEntity getTaskDetail(String taskDetailId) {
        QueryWrapper<AfterSalesTelephoneTaskResultEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(AfterSalesTelephoneTaskResultEntity::getTaskDetailId, taskDetailId);
        return this.getOne(queryWrapper);
    }

    /**
     * Inserts the entity as given; no fields are defaulted here.
     */
    @Override
    public void create(AfterSalesTelephoneTaskResultEntity entity){
        this.save(entity);
    }

    /**
     * The id argument overwrites any id already on the entity. The boolean from updateById is
     * returned as is.
     */
    @Override
    public boolean update(String id, AfterSalesTelephoneTaskResultEntity entity){
        entity.setId(id);
        return this.updateById(entity);
    }

    /**
     * A null entity is ignored; otherwise only its id is used, to remove the row.
     */
    @Override
    public void delete(AfterSalesTelephoneTaskResultEntity entity){
        if(entity!=null){
            this.removeById(entity.getId());
        }
    }

    /**
     * Saves one follow-up call for the form's task detail and for every other detail selected with
     * it, updating each detail, its result row, the parent task's status and the topic answers in
     * turn.
     */
    @Override
    @DSTransactional
    public void saveResult(AfterSalesTelephoneTaskResultCrForm afterSalesTelephoneTaskResultCrForm) {
        // The current detail is added to the form's own handleSelection list, so that list must be
        // non-null and modifiable. After this the form carries the extra id.
        afterSalesTelephoneTaskResultCrForm.getHandleSelection().add(afterSalesTelephoneTaskResultCrForm.getTaskDetailId());
        // distinct keeps first-occurrence order. For example, a selection [A, B] with taskDetailId
        // B becomes [A, B, B] and then [A, B], so each detail is processed once.
        List<String> taskDetailIds = afterSalesTelephoneTaskResultCrForm.getHandleSelection().stream().distinct().collect(Collectors.toList());
        UserInfo userInfo = userProvider.get();
        // One entity is copied from the form and reused on every pass. The id and the
        // detail-derived fields are overwritten each time, while every other form field carries
        // over unchanged.
        AfterSalesTelephoneTaskResultEntity entity = JsonUtil.getJsonToBean(afterSalesTelephoneTaskResultCrForm, AfterSalesTelephoneTaskResultEntity.class);
        for (String taskDetailId : taskDetailIds) {
            // A fresh uuid each pass makes each save insert a new row. The same mainId is later
            // passed to the topic service, which ties the answers to this result row.
            String mainId = RandomUtil.uuId();
            entity.setId(mainId);
            // The detail is read without a null check, so every selected id must name an existing
            // task detail.
            AfterSalesTelephoneTaskDetailEntity byId = afterSalesTelephoneTaskDetailService.getById(taskDetailId);
            // 如果是工单跟进 修改问题是否已成功转工单回访
            if (StrUtil.equals(byId.getType(), "workOrderFollow") || StrUtil.equals(byId.getType(), "workOrderFollow400")) {
                // The question is updated only when it is found; a missing question leaves the
                // follow-up save unaffected.
                AfterSalesQuestionEntity info = afterSalesQuestionService.getInfo(byId.getTelephoneQuestionId());
                if (ObjectUtil.isNotEmpty(info)) {
                    info.setIsTelephone(1);
                    afterSalesQuestionService.updateById(info);
                }
            }
            // Copying the detail's task, customer, project and inspection values onto the result
            // stores them on the result row itself, and these are the columns that getList and
            // getTypeList filter on.
            entity.setTemplateId(afterSalesTelephoneTaskResultCrForm.getTemplateId());
            entity.setTemplateName(byId.getTemplateName());
            entity.setTaskName(byId.getTaskName());
            entity.setCustomerName(byId.getCustomerName());
            entity.setProjectId(byId.getProjectId());
            entity.setProjectName(byId.getProjectName());
            entity.setInspectId(byId.getInspectId());
            entity.setInspectName(byId.getInpsectName());
            entity.setTaskId(byId.getTaskId());
            entity.setTaskDetailId(byId.getId());
            // Clears the detail's question flag on every save, whether the call is finished or
            // suspended.
            byId.setIsQuestion(0);
            // An updateFollow save takes the score straight from the form; any other type takes it
            // from the copied entity.
            if (StrUtil.equals(afterSalesTelephoneTaskResultCrForm.getType(), "updateFollow")) {
                byId.setScore(afterSalesTelephoneTaskResultCrForm.getScore());
            } else {
                byId.setScore(entity.getScore());
            }
            // 如果保存类型为暂停跟进
            if (StrUtil.equals(afterSalesTelephoneTaskResultCrForm.getFollowState(), "suspend")) {
                // A suspended call keeps the detail pending: its status goes back to NOT_START and
                // nextFollowTime records when to call again.
                byId.setResult(afterSalesTelephoneTaskResultCrForm.getResult());
                byId.setFollowState(afterSalesTelephoneTaskResultCrForm.getFollowState());
                byId.setFollowSatisfaction(afterSalesTelephoneTaskResultCrForm.getFollowSatisfaction());
                byId.setEnabledMark(TelephoneFollowTaskDetailEnableMarkEnum.NOT_START.getEnableMark());
                byId.setTemplateId(afterSalesTelephoneTaskResultCrForm.getTemplateId());
                byId.setNextFollowTime(afterSalesTelephoneTaskResultCrForm.getNextFollowTime());
                // 该跟进记录状态为未开始
                afterSalesTelephoneTaskDetailService.updateById(byId);
                // Any existing result for this detail is deleted before the new one is saved, so a
                // detail never ends up with two results, which getTaskDetail's getOne would
                // reject.
                AfterSalesTelephoneTaskResultEntity taskDetail = afterSalesTelephoneTaskResultService.getTaskDetail(taskDetailId);
                if (ObjectUtil.isNotEmpty(taskDetail)) {
                    delete(taskDetail);
                    save(entity);
                } else {
                    save(entity);
                }
                // break leaves the whole loop, not just this pass. A suspend save therefore
                // handles only the first distinct detail id and skips the task status recount, the
                // topic answers and the inspection flag that follow.
                break;
            } else {
                // A finished call replaces any earlier result, stamps the current time and user as
                // the follow-up, and marks the detail END.
                AfterSalesTelephoneTaskResultEntity taskDetail = afterSalesTelephoneTaskResultService.getTaskDetail(taskDetailId);
                if (ObjectUtil.isNotEmpty(taskDetail)) {
                    delete(taskDetail);
                }
                save(entity);
                byId.setFollowTime(DateUtil.getNowDate());
                byId.setFollowUser(userInfo.getUserId());
                byId.setEnabledMark(TelephoneFollowTaskDetailEnableMarkEnum.END.getEnableMark());
            }
            // These form values are written onto the detail on every non-suspend pass, including
            // over fields already set from the score logic above.
            byId.setResult(afterSalesTelephoneTaskResultCrForm.getResult());
            byId.setFollowState(afterSalesTelephoneTaskResultCrForm.getFollowState());
            byId.setFollowSatisfaction(afterSalesTelephoneTaskResultCrForm.getFollowSatisfaction());
            byId.setTemplateId(afterSalesTelephoneTaskResultCrForm.getTemplateId());
            // The task for the form's taskId is expected to exist: its isAuto value is read,
            // without a null check, when the topic answers are updated below.
            AfterSalesTelephoneTemplateEntity templateEntity = afterSalesTelephoneTemplateService.getInfo(afterSalesTelephoneTaskResultCrForm.getTemplateId());
            AfterSalesTelephoneTaskEntity info = afterSalesTelephoneTaskService.getInfo(afterSalesTelephoneTaskResultCrForm.getTaskId());
            if (ObjectUtil.isNotEmpty(templateEntity) && StrUtil.equals(info.getIsAuto(), "automaticGeneration")) {
                byId.setTemplateName(templateEntity.getName());
                byId.setTemplateType(templateEntity.getType());
            }
            // The detail must be stored with its END status before the count below, otherwise the
            // detail just followed would still be counted as not started.
            afterSalesTelephoneTaskDetailService.updateById(byId);

            /**
             * 保存跟进完毕后，判断整个跟进任务是否完成
             */
            AfterSalesTelephoneTaskEntity taskEntity = new AfterSalesTelephoneTaskEntity();
            taskEntity.setId(afterSalesTelephoneTaskResultCrForm.getTaskId());
            // The task's status is derived from the details still NOT_START. For example, with
            // three details of which two are now END and one NOT_START, the list has one entry and
            // the task stays IN_PROGRESS; saving the last one empties the list and marks the task
            // END.
            List<AfterSalesTelephoneTaskDetailEntity> notFollowList = afterSalesTelephoneTaskDetailService.listByEnableMark(afterSalesTelephoneTaskResultCrForm.getTaskId(),
                    TelephoneFollowTaskDetailEnableMarkEnum.NOT_START.getEnableMark());
            if (CollectionUtil.isEmpty(notFollowList)) {
                taskEntity.setEnabledMark(TelephoneFollowTaskEnableMarkEnum.END.getEnableMark());
            } else {
                taskEntity.setEnabledMark(TelephoneFollowTaskEnableMarkEnum.IN_PROGRESS.getEnableMark());
            }
            // The update is given a new entity holding only the task id and the status, not the
            // task loaded earlier.
            afterSalesTelephoneTaskService.updateById(taskEntity);

            if (ObjectUtil.isNotEmpty(info) && StrUtil.equals(info.getIsAuto(), "automaticGeneration") && !StrUtil.equals(afterSalesTelephoneTaskResultCrForm.getType(), "updateFollow")) {
                afterSalesTelephoneTaskService.newSaveTask(afterSalesTelephoneTaskResultCrForm.getTaskId(), afterSalesTelephoneTaskResultCrForm.getTemplateId(), byId,afterSalesTelephoneTaskResultCrForm.getTopicList());
            }
            // updateFollow saves go to updateResult; other saves go to updateResultAnswer with the
            // task's isAuto value. Both receive mainId and the detail id so the answers attach to
            // the result row inserted in this pass.
            if (StrUtil.equals(afterSalesTelephoneTaskResultCrForm.getType(), "updateFollow")) {
                afterSalesTelephoneTaskTopicService.updateResult(mainId, taskDetailId, afterSalesTelephoneTaskResultCrForm.getTopicList(), "updateFollow");
            } else {
                afterSalesTelephoneTaskTopicService.updateResultAnswer(mainId, taskDetailId, afterSalesTelephoneTaskResultCrForm.getTopicList(), info.getIsAuto());
            }
            // When the detail carries an inspection id, that inspection task is flagged as
            // telephone-followed and given this detail's id and the current time. The update is
            // built on a new entity that holds only these values and the inspection id.
            if (StrUtil.isNotEmpty(byId.getInspectId())){
                AfterSalesInspectTaskEntity inspectTaskEntity=new AfterSalesInspectTaskEntity();
                inspectTaskEntity.setId(byId.getInspectId());
                inspectTaskEntity.setIsTelephoneFollow(1);
                inspectTaskEntity.setTelephoneFollowId(byId.getId());
                inspectTaskEntity.setTelephoneFollowTime(DateUtil.getNowDate());
                afterSalesInspectTaskService.updateById(inspectTaskEntity);
            }
        }
    }
}
