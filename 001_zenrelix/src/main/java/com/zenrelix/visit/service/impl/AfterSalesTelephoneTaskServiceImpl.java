/*
 * Stores and queries after-sales telephone follow-up tasks through MyBatis-Plus, and expands a new
 * task into per-target detail rows, each with its own copy of the template's questions and
 * options. The two list methods build a QueryWrapper from the pagination filters, may replace it
 * with a data-permission condition from AuthorizeService, add a sort column found by reflection,
 * and run a paged or full query. saveTask writes the task header first, then one detail row per
 * inspection, customer, project or question in the form, and calls saveTopic for each detail to
 * copy the template topics and their options. newSaveTask uses the other saveTopic overload to
 * copy topics for a detail row that already exists. Both save entry points run as one
 * dynamic-datasource transaction.
 */
package com.zenrelix.visit.service.impl;

import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.util.ObjectUtil;

import com.baomidou.dynamic.datasource.annotation.DSTransactional;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.common.base.UserInfo;
import com.zenrelix.common.util.DateUtil;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.ServletUtils;
import com.zenrelix.common.util.StringUtils;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.contract.model.rkcontractproject.RkContractProjectListVO;
import com.zenrelix.crm.model.crmcustomer.CrmCustomerListVO;
import com.zenrelix.system.permission.model.authorize.AuthorizeConditionModel;
import com.zenrelix.system.permission.service.AuthorizeService;
import com.zenrelix.visit.entity.AfterSalesQuestionEntity;
import com.zenrelix.visit.entity.AfterSalesTelephoneTaskDetailEntity;
import com.zenrelix.visit.entity.AfterSalesTelephoneTaskEntity;
import com.zenrelix.visit.entity.AfterSalesTelephoneTaskTopicEntity;
import com.zenrelix.visit.entity.AfterSalesTelephoneTaskTopicOptionEntity;
import com.zenrelix.visit.entity.AfterSalesTelephoneTemplateEntity;
import com.zenrelix.visit.entity.AfterSalesTelephoneTopicEntity;
import com.zenrelix.visit.entity.AfterSalesTelephoneTopicOptionEntity;
import com.zenrelix.visit.mapper.AfterSalesTelephoneTaskMapper;
import com.zenrelix.visit.model.aftersalesinspecttask.AfterSalesInspectTaskListVO;
import com.zenrelix.visit.model.aftersalesquestion.AfterSalesQuestionListVO;
import com.zenrelix.visit.model.aftersalestelephonetask.AfterSalesTelephoneTaskCrForm;
import com.zenrelix.visit.model.aftersalestelephonetask.AfterSalesTelephoneTaskPagination;
import com.zenrelix.visit.model.aftersalestelephonetaskresult.AfterSalesTelephoneTaskTopicListVO;
import com.zenrelix.visit.service.AfterSalesQuestionService;
import com.zenrelix.visit.service.AfterSalesTelephoneTaskDetailService;
import com.zenrelix.visit.service.AfterSalesTelephoneTaskService;
import com.zenrelix.visit.service.AfterSalesTelephoneTaskTopicOptionService;
import com.zenrelix.visit.service.AfterSalesTelephoneTaskTopicService;
import com.zenrelix.visit.service.AfterSalesTelephoneTemplateService;
import com.zenrelix.visit.service.AfterSalesTelephoneTopicOptionService;
import com.zenrelix.visit.service.AfterSalesTelephoneTopicService;
import com.zenrelix.visit.utils.TelephoneFollowTaskEnableMarkEnum;
import com.zenrelix.visit.utils.TelephoneFollowTemplateTypeEnum;
import com.github.pagehelper.util.StringUtil;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
* 售后电话回访记录表
*/
@Service
public class AfterSalesTelephoneTaskServiceImpl extends ServiceImpl<AfterSalesTelephoneTaskMapper, AfterSalesTelephoneTaskEntity> implements AfterSalesTelephoneTaskService {

    /**
     * Gives the current user: the administrator flag gates the permission checks, and the
     * organization id is stamped on saved rows as company and creator organize.
     */
    @Autowired
    private UserProvider userProvider;

    /**
     * Turns a base wrapper, a menu id and a table name into a permission-scoped condition; an
     * empty result makes getList return an empty list at once.
     */
    @Autowired
    private AuthorizeService authorizeService;

    @Autowired
    private AfterSalesTelephoneTaskDetailService afterSalesTelephoneTaskDetailService;

    /**
     * This service's own bean, used by the first saveTopic overload to reload the task header by
     * the detail row's task id.
     */
    @Autowired
    private AfterSalesTelephoneTaskService afterSalesTelephoneTaskService;


    /**
     * saveTask reads the template by id to copy its name onto the header, and the first saveTopic
     * overload reads it again for the detail's template id.
     */
    @Autowired
    private AfterSalesTelephoneTemplateService afterSalesTelephoneTemplateService;


    /**
     * Lists a template's topics; each save entry point fetches them once and reuses the list for
     * every detail row it handles.
     */
    @Autowired
    private AfterSalesTelephoneTopicService afterSalesTelephoneTopicService;


    /**
     * Lists the options of one template topic; saveTopic queries it once for each topic it copies.
     */
    @Autowired
    private AfterSalesTelephoneTopicOptionService afterSalesTelephoneTopicOptionService;


    /**
     * Receives the per-detail copies of template topics.
     */
    @Autowired
    private AfterSalesTelephoneTaskTopicService afterSalesTelephoneTaskTopicService;


    /**
     * Receives the per-detail copies of topic options, each linked to its copied topic.
     */
    @Autowired
    private AfterSalesTelephoneTaskTopicOptionService afterSalesTelephoneTaskTopicOptionService;


    /**
     * Used only in saveTask, to flag a question once a telephone detail row has been created for
     * it.
     */
    @Autowired
    private AfterSalesQuestionService afterSalesQuestionService;

    /**
     * Returns one page of tasks matching the request filters, sorted by sidx or by id descending;
     * for non-administrators the query is first replaced by the permission condition for this
     * menu.
     */
    @Override
    public List<AfterSalesTelephoneTaskEntity> getList(AfterSalesTelephoneTaskPagination afterSalesTelephoneTaskPagination) {
        String userId = userProvider.get().getUserId();

        List<String> AllIdList = new ArrayList<>();
        int total = 0;
        int afterSalesTelephoneTaskNum = 0;
        QueryWrapper<AfterSalesTelephoneTaskEntity> afterSalesTelephoneTaskQueryWrapper = new QueryWrapper<>();
        int afterSalesTelephoneTaskDetailNum = 0;
        QueryWrapper<AfterSalesTelephoneTaskDetailEntity> afterSalesTelephoneTaskDetailQueryWrapper = new QueryWrapper<>();
        boolean pcPermission = true;
        boolean appPermission = true;
        // The request counts as PC only when the header is exactly "pc"; a missing header or any
        // other value counts as app, so for a non-administrator exactly one of the two permission
        // blocks below runs.
        boolean isPc = "pc".equals(ServletUtils.getHeader("jsbos-origin"));
        //验证功能权限
        if (isPc && pcPermission && !userProvider.get().getIsAdministrator()) {
            Object afterSalesTelephoneTaskObj = authorizeService.getCondition(new AuthorizeConditionModel(afterSalesTelephoneTaskQueryWrapper, afterSalesTelephoneTaskPagination.getMenuId(),"after_sales_telephone_task"));
            if (ObjectUtil.isEmpty(afterSalesTelephoneTaskObj)) {
                return new ArrayList<>();
            } else {
                afterSalesTelephoneTaskQueryWrapper = (QueryWrapper<AfterSalesTelephoneTaskEntity>) afterSalesTelephoneTaskObj;
                afterSalesTelephoneTaskNum++;
            }
            // The detail wrapper is checked against the same menu and table name; an empty answer
            // also ends the method, so both conditions must be granted for any rows to come back.
            Object afterSalesTelephoneTaskDetailObj = authorizeService.getCondition(new AuthorizeConditionModel(afterSalesTelephoneTaskDetailQueryWrapper, afterSalesTelephoneTaskPagination.getMenuId(),"after_sales_telephone_task"));
            if (ObjectUtil.isEmpty(afterSalesTelephoneTaskDetailObj)) {
                return new ArrayList<>();
            } else {
                afterSalesTelephoneTaskDetailQueryWrapper = (QueryWrapper<AfterSalesTelephoneTaskDetailEntity>) afterSalesTelephoneTaskDetailObj;
                afterSalesTelephoneTaskDetailNum++;
            }
        }
        // The same two checks for app requests, gated by appPermission instead of pcPermission.
        if (!isPc && appPermission && !userProvider.get().getIsAdministrator()) {
            Object afterSalesTelephoneTaskObj = authorizeService.getCondition(new AuthorizeConditionModel(afterSalesTelephoneTaskQueryWrapper, afterSalesTelephoneTaskPagination.getMenuId(),"after_sales_telephone_task"));
            if (ObjectUtil.isEmpty(afterSalesTelephoneTaskObj)) {
                return new ArrayList<>();
            } else {
                afterSalesTelephoneTaskQueryWrapper = (QueryWrapper<AfterSalesTelephoneTaskEntity>) afterSalesTelephoneTaskObj;
                afterSalesTelephoneTaskNum++;
            }
            Object afterSalesTelephoneTaskDetailObj = authorizeService.getCondition(new AuthorizeConditionModel(afterSalesTelephoneTaskDetailQueryWrapper, afterSalesTelephoneTaskPagination.getMenuId(),"after_sales_telephone_task"));
            if (ObjectUtil.isEmpty(afterSalesTelephoneTaskDetailObj)) {
                return new ArrayList<>();
            } else {
                afterSalesTelephoneTaskDetailQueryWrapper = (QueryWrapper<AfterSalesTelephoneTaskDetailEntity>) afterSalesTelephoneTaskDetailObj;
                afterSalesTelephoneTaskDetailNum++;
            }
        }
            //创建时间
        if (ObjectUtil.isNotEmpty(afterSalesTelephoneTaskPagination.getCreatorTime())) {
            afterSalesTelephoneTaskNum++;
            afterSalesTelephoneTaskQueryWrapper.lambda().like(AfterSalesTelephoneTaskEntity::getCreatorTime, new SimpleDateFormat("yyyy-MM-dd").format(new Date(afterSalesTelephoneTaskPagination.getCreatorTime())));
        }
        //所属公司
        if (StringUtil.isNotEmpty(afterSalesTelephoneTaskPagination.getCompanyId())) {
            afterSalesTelephoneTaskNum++;
            afterSalesTelephoneTaskQueryWrapper.lambda().eq(AfterSalesTelephoneTaskEntity::getCompanyId, afterSalesTelephoneTaskPagination.getCompanyId());
        }
            //任务名称
        if (StringUtil.isNotEmpty(afterSalesTelephoneTaskPagination.getName())) {
            afterSalesTelephoneTaskNum++;
            afterSalesTelephoneTaskQueryWrapper.lambda().like(AfterSalesTelephoneTaskEntity::getName, afterSalesTelephoneTaskPagination.getName());
        }
            //任务类型
        if (StringUtil.isNotEmpty(afterSalesTelephoneTaskPagination.getType())) {
            afterSalesTelephoneTaskNum++;
            afterSalesTelephoneTaskQueryWrapper.lambda().eq(AfterSalesTelephoneTaskEntity::getType, afterSalesTelephoneTaskPagination.getType());
        }
            //模板类型（客户，项目，验收）
        if (StringUtil.isNotEmpty(afterSalesTelephoneTaskPagination.getTemplateType())) {
            afterSalesTelephoneTaskNum++;
            afterSalesTelephoneTaskQueryWrapper.lambda().eq(AfterSalesTelephoneTaskEntity::getTemplateType, afterSalesTelephoneTaskPagination.getTemplateType());
        }
            //回访模板
        if (StringUtil.isNotEmpty(afterSalesTelephoneTaskPagination.getTemplateId())) {
            afterSalesTelephoneTaskNum++;
            afterSalesTelephoneTaskQueryWrapper.lambda().eq(AfterSalesTelephoneTaskEntity::getTemplateId, afterSalesTelephoneTaskPagination.getTemplateId());
        }
            //客户执行开始时间
        if(StringUtils.isNotEmpty(afterSalesTelephoneTaskPagination.getExecutionStartTime())){
            afterSalesTelephoneTaskNum++;
            List<String> ExecutionStartTimeList = afterSalesTelephoneTaskPagination.getExecutionStartTime();
            Long fir = Long.valueOf(ExecutionStartTimeList.get(0));
            Long sec = Long.valueOf(ExecutionStartTimeList.get(1));
            afterSalesTelephoneTaskQueryWrapper.lambda().ge(AfterSalesTelephoneTaskEntity::getExecutionStartTime, new Date(fir))
                    .le(AfterSalesTelephoneTaskEntity::getExecutionStartTime, DateUtil.stringToDate(DateUtil.daFormatYmd(sec)+ " 23:59:59"));
        }
            //EXECUTION_TIME_
        if(StringUtils.isNotEmpty(afterSalesTelephoneTaskPagination.getExecutionTime())){
            afterSalesTelephoneTaskNum++;
            List<String> ExecutionStartTimeList = afterSalesTelephoneTaskPagination.getExecutionTime();
            Long fir = Long.valueOf(ExecutionStartTimeList.get(0));
            Long sec = Long.valueOf(ExecutionStartTimeList.get(1));
            afterSalesTelephoneTaskQueryWrapper.lambda().ge(AfterSalesTelephoneTaskEntity::getExecutionStartTime, new Date(fir))
                    .le(AfterSalesTelephoneTaskEntity::getExecutionEndTime, DateUtil.stringToDate(DateUtil.daFormatYmd(sec)+ " 23:59:59"));
        }
            //执行结束时间
        if(StringUtils.isNotEmpty(afterSalesTelephoneTaskPagination.getExecutionEndTime())){
            afterSalesTelephoneTaskNum++;
            List<String> ExecutionEndTimeList = afterSalesTelephoneTaskPagination.getExecutionEndTime();
            Long fir = Long.valueOf(ExecutionEndTimeList.get(0));
            Long sec = Long.valueOf(ExecutionEndTimeList.get(1));
            afterSalesTelephoneTaskQueryWrapper.lambda().ge(AfterSalesTelephoneTaskEntity::getExecutionEndTime, new Date(fir))
                    .le(AfterSalesTelephoneTaskEntity::getExecutionEndTime, DateUtil.stringToDate(DateUtil.daFormatYmd(sec)+ " 23:59:59"));
        }
        if(AllIdList.size() > 0){
            afterSalesTelephoneTaskQueryWrapper.lambda().in(AfterSalesTelephoneTaskEntity::getId, AllIdList);
        }
            //排序
        if (StringUtil.isEmpty(afterSalesTelephoneTaskPagination.getSidx())) {
            afterSalesTelephoneTaskQueryWrapper.lambda().orderByDesc(AfterSalesTelephoneTaskEntity::getId);
        } else {
            try {
                String sidx = afterSalesTelephoneTaskPagination.getSidx();
                AfterSalesTelephoneTaskEntity afterSalesTelephoneTaskEntity =
                new AfterSalesTelephoneTaskEntity();
                // sidx must be the name of a field declared on the entity. An unknown name is only
                // printed, and the query then falls back to the default order.
                Field declaredField =
                afterSalesTelephoneTaskEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                // The column name comes from the field's @TableField value. A field without that
                // annotation is handled like an unknown name.
                TableField tableField = declaredField.getAnnotation(TableField.class);
                if (tableField == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = tableField.value();
                // Ascending only when getSort() equals "asc" in any letter case; any other value
                // sorts descending, and a null sort throws NullPointerException, which the catch
                // below does not handle.
                afterSalesTelephoneTaskQueryWrapper = afterSalesTelephoneTaskPagination.getSort().toLowerCase().equals("asc") ? afterSalesTelephoneTaskQueryWrapper.orderByAsc(value) : afterSalesTelephoneTaskQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                afterSalesTelephoneTaskQueryWrapper.lambda().orderByDesc(AfterSalesTelephoneTaskEntity::getId);
            }
        }
            //分页查询
        if ((total > 0 && AllIdList.size() > 0)||(total == 0)){
            // Page takes the current page number and the page size. page() runs a count plus the
            // limited query, and setData passes the records and total to the pagination object,
            // whose return value is the method's result.
            Page<AfterSalesTelephoneTaskEntity> page = new Page(afterSalesTelephoneTaskPagination.getCurrentPage(), afterSalesTelephoneTaskPagination.getPageSize());
            IPage<AfterSalesTelephoneTaskEntity> userIPage = this.page(page, afterSalesTelephoneTaskQueryWrapper);
            return afterSalesTelephoneTaskPagination.setData(userIPage.getRecords(), userIPage.getTotal());
        }else {
            // Reports an empty page with total 0 through the same setData path, unlike the early
            // permission returns.
            List<AfterSalesTelephoneTaskEntity> list = new ArrayList<>();
            return afterSalesTelephoneTaskPagination.setData(list, list.size());
        }
    }

    /**
     * Runs the same filter and sort steps as getList, but without the creator-time, company and
     * combined execution-window filters. A dataType of "0" returns one page; any other value, null
     * included, returns every matching row.
     */
    @Override
    public List<AfterSalesTelephoneTaskEntity> getTypeList(AfterSalesTelephoneTaskPagination afterSalesTelephoneTaskPagination,String dataType) {
        String userId = userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<>();
        int total = 0;
        int afterSalesTelephoneTaskNum = 0;
        QueryWrapper<AfterSalesTelephoneTaskEntity> afterSalesTelephoneTaskQueryWrapper = new QueryWrapper<>();
        int afterSalesTelephoneTaskDetailNum = 0;
        QueryWrapper<AfterSalesTelephoneTaskDetailEntity> afterSalesTelephoneTaskDetailQueryWrapper = new QueryWrapper<>();
        // Both flags are false, so neither permission block below runs, and the query carries only
        // the request filters for every user, administrators or not.
        boolean pcPermission = false;
        boolean appPermission = false;
        boolean isPc = "pc".equals(ServletUtils.getHeader("jsbos-origin"));
        //验证功能权限
        if (isPc && pcPermission && !userProvider.get().getIsAdministrator()) {
            Object afterSalesTelephoneTaskObj = authorizeService.getCondition(new AuthorizeConditionModel(afterSalesTelephoneTaskQueryWrapper, afterSalesTelephoneTaskPagination.getMenuId(),"afterSalesTelephoneTask"));
            if (ObjectUtil.isEmpty(afterSalesTelephoneTaskObj)) {
                return new ArrayList<>();
            } else {
                afterSalesTelephoneTaskQueryWrapper = (QueryWrapper<AfterSalesTelephoneTaskEntity>) afterSalesTelephoneTaskObj;
                afterSalesTelephoneTaskNum++;
            }
            Object afterSalesTelephoneTaskDetailObj = authorizeService.getCondition(new AuthorizeConditionModel(afterSalesTelephoneTaskDetailQueryWrapper, afterSalesTelephoneTaskPagination.getMenuId(),"afterSalesTelephoneTaskDetail"));
            if (ObjectUtil.isEmpty(afterSalesTelephoneTaskDetailObj)) {
                return new ArrayList<>();
            } else {
                afterSalesTelephoneTaskDetailQueryWrapper = (QueryWrapper<AfterSalesTelephoneTaskDetailEntity>) afterSalesTelephoneTaskDetailObj;
                afterSalesTelephoneTaskDetailNum++;
            }
        }
        if (!isPc && appPermission && !userProvider.get().getIsAdministrator()) {
            Object afterSalesTelephoneTaskObj = authorizeService.getCondition(new AuthorizeConditionModel(afterSalesTelephoneTaskQueryWrapper, afterSalesTelephoneTaskPagination.getMenuId(),"afterSalesTelephoneTask"));
            if (ObjectUtil.isEmpty(afterSalesTelephoneTaskObj)) {
                return new ArrayList<>();
            } else {
                afterSalesTelephoneTaskQueryWrapper = (QueryWrapper<AfterSalesTelephoneTaskEntity>) afterSalesTelephoneTaskObj;
                afterSalesTelephoneTaskNum++;
            }
            Object afterSalesTelephoneTaskDetailObj = authorizeService.getCondition(new AuthorizeConditionModel(afterSalesTelephoneTaskDetailQueryWrapper, afterSalesTelephoneTaskPagination.getMenuId(),"afterSalesTelephoneTaskDetail"));
            if (ObjectUtil.isEmpty(afterSalesTelephoneTaskDetailObj)) {
                return new ArrayList<>();
            } else {
                afterSalesTelephoneTaskDetailQueryWrapper = (QueryWrapper<AfterSalesTelephoneTaskDetailEntity>) afterSalesTelephoneTaskDetailObj;
                afterSalesTelephoneTaskDetailNum++;
            }
        }
        //任务名称
            if (StringUtil.isNotEmpty(afterSalesTelephoneTaskPagination.getName())) {
            afterSalesTelephoneTaskNum++;
            afterSalesTelephoneTaskQueryWrapper.lambda().like(AfterSalesTelephoneTaskEntity::getName, afterSalesTelephoneTaskPagination.getName());
        }
            //任务类型
        if (StringUtil.isNotEmpty(afterSalesTelephoneTaskPagination.getType())) {
            afterSalesTelephoneTaskNum++;
            afterSalesTelephoneTaskQueryWrapper.lambda().eq(AfterSalesTelephoneTaskEntity::getType, afterSalesTelephoneTaskPagination.getType());
        }
            //模板类型（客户，项目，验收）
        if (StringUtil.isNotEmpty(afterSalesTelephoneTaskPagination.getTemplateType())) {
            afterSalesTelephoneTaskNum++;
            afterSalesTelephoneTaskQueryWrapper.lambda().eq(AfterSalesTelephoneTaskEntity::getTemplateType, afterSalesTelephoneTaskPagination.getTemplateType());
        }
            //回访模板
        if (StringUtil.isNotEmpty(afterSalesTelephoneTaskPagination.getTemplateId())) {
            afterSalesTelephoneTaskNum++;
            afterSalesTelephoneTaskQueryWrapper.lambda().eq(AfterSalesTelephoneTaskEntity::getTemplateId, afterSalesTelephoneTaskPagination.getTemplateId());
        }
            //客户执行开始时间
        if(StringUtils.isNotEmpty(afterSalesTelephoneTaskPagination.getExecutionStartTime())){
            afterSalesTelephoneTaskNum++;
            List<String> ExecutionStartTimeList = afterSalesTelephoneTaskPagination.getExecutionStartTime();
            Long fir = Long.valueOf(ExecutionStartTimeList.get(0));
            Long sec = Long.valueOf(ExecutionStartTimeList.get(1));
            afterSalesTelephoneTaskQueryWrapper.lambda().ge(AfterSalesTelephoneTaskEntity::getExecutionStartTime, new Date(fir))
                    .le(AfterSalesTelephoneTaskEntity::getExecutionStartTime, DateUtil.stringToDate(DateUtil.daFormatYmd(sec)+ " 23:59:59"));
        }
            //执行结束时间
        if(StringUtils.isNotEmpty(afterSalesTelephoneTaskPagination.getExecutionEndTime())){
            afterSalesTelephoneTaskNum++;
            List<String> ExecutionEndTimeList = afterSalesTelephoneTaskPagination.getExecutionEndTime();
            Long fir = Long.valueOf(ExecutionEndTimeList.get(0));
            Long sec = Long.valueOf(ExecutionEndTimeList.get(1));
            afterSalesTelephoneTaskQueryWrapper.lambda().ge(AfterSalesTelephoneTaskEntity::getExecutionEndTime, new Date(fir))
                    .le(AfterSalesTelephoneTaskEntity::getExecutionEndTime, DateUtil.stringToDate(DateUtil.daFormatYmd(sec)+ " 23:59:59"));
        }
        if(AllIdList.size() > 0){
            afterSalesTelephoneTaskQueryWrapper.lambda().in(AfterSalesTelephoneTaskEntity::getId, AllIdList);
        }
            //排序
        if (StringUtil.isEmpty(afterSalesTelephoneTaskPagination.getSidx())) {
            afterSalesTelephoneTaskQueryWrapper.lambda().orderByDesc(AfterSalesTelephoneTaskEntity::getId);
        } else {
            try {
                String sidx = afterSalesTelephoneTaskPagination.getSidx();
                AfterSalesTelephoneTaskEntity afterSalesTelephoneTaskEntity =
                new AfterSalesTelephoneTaskEntity();
                Field declaredField =
                afterSalesTelephoneTaskEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                TableField tableField = declaredField.getAnnotation(TableField.class);
                if (tableField == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = tableField.value();
                afterSalesTelephoneTaskQueryWrapper = afterSalesTelephoneTaskPagination.getSort().toLowerCase().equals("asc") ? afterSalesTelephoneTaskQueryWrapper.orderByAsc(value) : afterSalesTelephoneTaskQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                afterSalesTelephoneTaskQueryWrapper.lambda().orderByDesc(AfterSalesTelephoneTaskEntity::getId);
            }
        }

        // The literal comes first, so a null dataType takes the unpaged branch instead of
        // throwing.
        if ("0".equals(dataType)) {
            if ((total > 0 && AllIdList.size() > 0)||(total == 0)){
                Page<AfterSalesTelephoneTaskEntity> page = new Page(afterSalesTelephoneTaskPagination.getCurrentPage(), afterSalesTelephoneTaskPagination.getPageSize());
                IPage<AfterSalesTelephoneTaskEntity> userIPage = this.page(page, afterSalesTelephoneTaskQueryWrapper);
                return afterSalesTelephoneTaskPagination.setData(userIPage.getRecords(), userIPage.getTotal());
            }else {
                List<AfterSalesTelephoneTaskEntity> list = new ArrayList<>();
                return afterSalesTelephoneTaskPagination.setData(list, list.size());
            }
        }else {
            // list() applies the filters and the sort but no limit, so the result holds every
            // matching task and the pagination total is not set.
            return this.list(afterSalesTelephoneTaskQueryWrapper);
        }
    }

    /**
     * Loads a task by primary key with getOne; returns null when no row has that id.
     */
    @Override
    public AfterSalesTelephoneTaskEntity getInfo(String id) {
        QueryWrapper<AfterSalesTelephoneTaskEntity> queryWrapper= new QueryWrapper<>();
        queryWrapper.lambda().eq(AfterSalesTelephoneTaskEntity::getId,id);
        return this.getOne(queryWrapper);
    }

    /**
     * Inserts the entity as given, with none of the defaults (id, company, status, details) that
     * saveTask fills in.
     */
    @Override
    public void create(AfterSalesTelephoneTaskEntity entity){
        this.save(entity);
    }

    @Override
    public boolean update(String id, AfterSalesTelephoneTaskEntity entity){
        // The id argument overwrites any id in the entity, so the update always targets that row;
        // returns true when a row was updated.
        entity.setId(id);
        return this.updateById(entity);
    }

    @Override
    public void delete(AfterSalesTelephoneTaskEntity entity){
        // A null entity is ignored; otherwise only its id is used to delete the header row, and
        // its detail, topic and option rows are left as they are.
        if(entity!=null){
            this.removeById(entity.getId());
        }
    }

    @Override
    public List<AfterSalesTelephoneTaskDetailEntity> GetAfterSalesTelephoneTaskDetailList(String id) {
        QueryWrapper<AfterSalesTelephoneTaskDetailEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(AfterSalesTelephoneTaskDetailEntity::getTaskId , id);
        return afterSalesTelephoneTaskDetailService.list(queryWrapper);
    }

    /**
     * Creates a manual task from the form: one header, one detail per target in the list that
     * matches the template type, and for each detail a full copy of the template's topics and
     * options. For example, 3 customers on a template with 4 topics of 2 options each insert 1
     * header, 3 details, 12 topic rows and 24 option rows. Any exception rolls back all of them.
     */
    @Override
    @DSTransactional
    public void saveTask(AfterSalesTelephoneTaskCrForm afterSalesTelephoneTaskCrForm) {
        // The header id is made before any insert because every detail, topic and option row saved
        // below carries it.
        String mainId= RandomUtil.uuId() ;
        UserInfo userInfo = userProvider.get();
        // The template must exist; a null result fails at getName before anything is saved.
        AfterSalesTelephoneTemplateEntity templateEntity = afterSalesTelephoneTemplateService.getById(afterSalesTelephoneTaskCrForm.getTemplateId());
        // The JSON round trip copies same-named fields from the form onto a new entity; id,
        // company, status and execution window are then set explicitly, overriding any copied
        // values.
        AfterSalesTelephoneTaskEntity entity = JsonUtil.getJsonToBean(afterSalesTelephoneTaskCrForm, AfterSalesTelephoneTaskEntity.class);
        entity.setTemplateName(templateEntity.getName());
        entity.setId(mainId);
        entity.setCompanyId(userInfo.getOrganizeId());
        // A new header starts with enabled mark 0, while its details start at the NOT_START mark
        // from the enum.
        entity.setEnabledMark(0);
        // When present, executionTime must hold at least two entries: index 0 becomes the start
        // and index 1 the end.
        if(!Objects.isNull(afterSalesTelephoneTaskCrForm.getExecutionTime())){
            entity.setExecutionStartTime(afterSalesTelephoneTaskCrForm.getExecutionTime().get(0));
            entity.setExecutionEndTime(afterSalesTelephoneTaskCrForm.getExecutionTime().get(1));
        }
        // Marks the header as created by hand.
        entity.setIsAuto("manualGeneration");
        // The header is saved before any child row that refers to its id.
        this.save(entity);

        //模板题目
        List<AfterSalesTelephoneTopicEntity> afterSalesTelephoneTopicEntities = afterSalesTelephoneTopicService.listByTemplateId(afterSalesTelephoneTaskCrForm.getTemplateId());
        // The four type checks are separate ifs on the same value; a template type that matches
        // none of them saves only the header, with no detail rows.
        if (StringUtils.equals(afterSalesTelephoneTaskCrForm.getTemplateType(), TelephoneFollowTemplateTypeEnum.INSPECT_TEMPLATE.getType())){
            // The inspection, customer and project lists are iterated without a null check, so the
            // form must carry a list, possibly empty, for the chosen type; only the question list
            // is checked with isNotEmpty.
            List<AfterSalesInspectTaskListVO> inspectList = afterSalesTelephoneTaskCrForm.getInspectList();
            for (AfterSalesInspectTaskListVO inspect : inspectList) {
                AfterSalesTelephoneTaskDetailEntity detailEntity = new AfterSalesTelephoneTaskDetailEntity();
                detailEntity.setId(RandomUtil.uuId());
                detailEntity.setDescription(entity.getDescription());
                detailEntity.setTaskId(mainId);
                detailEntity.setType(entity.getType());
                detailEntity.setExecutionEndTime(entity.getExecutionEndTime());
                // Inspection details take customer, company, region, address and grade from the
                // inspection, and its id and name as the inspect id and inpsectName.
                detailEntity.setCustomerId(inspect.getCustomerId());
                detailEntity.setCustomerName(inspect.getCustomerName());
                detailEntity.setTemplateId(entity.getTemplateId());
                detailEntity.setEnabledMark(TelephoneFollowTaskEnableMarkEnum.NOT_START.getEnableMark());
                detailEntity.setTemplateName(entity.getTemplateName());
                detailEntity.setTemplateType(entity.getTemplateType());
                detailEntity.setInspectId(inspect.getId());
                detailEntity.setInpsectName(inspect.getName());
                detailEntity.setCompanyId(inspect.getCompanyId());
                detailEntity.setCompanyName(inspect.getCompanyName());
                detailEntity.setTaskName(entity.getName());
                detailEntity.setGrade(inspect.getGrade());
                detailEntity.setGradeName(inspect.getGradeName());
                detailEntity.setRegion(inspect.getRegion());
                detailEntity.setAddress(inspect.getAddress());
                detailEntity.setAddressName(inspect.getAddressName());
                detailEntity.setRegionName(inspect.getRegionName());
                detailEntity.setCreatorOrganize(userInfo.getOrganizeId());
                afterSalesTelephoneTaskDetailService.save(detailEntity);
                //先保存任务模板题目
                saveTopic(afterSalesTelephoneTopicEntities, mainId, detailEntity, entity);
            }

        }
        if (StringUtils.equals(afterSalesTelephoneTaskCrForm.getTemplateType(), TelephoneFollowTemplateTypeEnum.CUSTOMER_TEMPLATE.getType())){
            List<CrmCustomerListVO> customerList = afterSalesTelephoneTaskCrForm.getCustomerList();
            for (CrmCustomerListVO customer : customerList) {
                AfterSalesTelephoneTaskDetailEntity detailEntity = new AfterSalesTelephoneTaskDetailEntity();
                detailEntity.setId(RandomUtil.uuId());
                detailEntity.setDescription(entity.getDescription());
                detailEntity.setTaskId(mainId);
                detailEntity.setType(entity.getType());
                detailEntity.setExecutionEndTime(entity.getExecutionEndTime());
                detailEntity.setEnabledMark(TelephoneFollowTaskEnableMarkEnum.NOT_START.getEnableMark());
                detailEntity.setCustomerId(customer.getId());
                detailEntity.setCustomerName(customer.getName());
                detailEntity.setTemplateId(entity.getTemplateId());
                detailEntity.setTemplateName(entity.getTemplateName());
                detailEntity.setTemplateType(entity.getTemplateType());
                //所属单位
                detailEntity.setCompanyId(customer.getBelongCompanyIds());
                detailEntity.setCompanyName(customer.getBelongCompanys());

                detailEntity.setTaskName(entity.getName());
                detailEntity.setRegion(customer.getRegion());
                detailEntity.setRegionName(customer.getRegionName());

                detailEntity.setAddress(customer.getAddress());
                detailEntity.setAddressName(customer.getAddressName());
                detailEntity.setGrade(customer.getGradeCode());
                detailEntity.setGradeName(customer.getGrade());
                detailEntity.setCreatorOrganize(userInfo.getOrganizeId());
                afterSalesTelephoneTaskDetailService.save(detailEntity);

                //先保存任务模板题目
                saveTopic(afterSalesTelephoneTopicEntities, mainId, detailEntity, entity);
            }

        }
        if (StringUtils.equals(afterSalesTelephoneTaskCrForm.getTemplateType(), TelephoneFollowTemplateTypeEnum.PROJECT_TEMPLATE.getType())){
            List<RkContractProjectListVO> projectList = afterSalesTelephoneTaskCrForm.getProjectList();
            for (RkContractProjectListVO project : projectList) {
                AfterSalesTelephoneTaskDetailEntity detailEntity = new AfterSalesTelephoneTaskDetailEntity();
                detailEntity.setId(RandomUtil.uuId());
                detailEntity.setDescription(entity.getDescription());
                detailEntity.setType(entity.getType());
                detailEntity.setExecutionEndTime(entity.getExecutionEndTime());
                detailEntity.setTaskId(mainId);
                detailEntity.setEnabledMark(TelephoneFollowTaskEnableMarkEnum.NOT_START.getEnableMark());
                // Project details keep both the customer and the project id and name.
                detailEntity.setCustomerId(project.getCustomerId());
                detailEntity.setCustomerName(project.getCustomerName());
                detailEntity.setProjectId(project.getId());
                detailEntity.setProjectName(project.getProjectName());
                detailEntity.setTemplateId(entity.getTemplateId());
                detailEntity.setTemplateName(entity.getTemplateName());
                detailEntity.setTemplateType(entity.getTemplateType());
                //所属单位
                detailEntity.setCompanyId(project.getCompanyId());
                detailEntity.setCompanyName(project.getCompanyName());

                detailEntity.setTaskName(entity.getName());
                detailEntity.setRegion(project.getRegion());
                detailEntity.setRegionName(project.getRegionName());
                detailEntity.setAddress(project.getAddress());
                detailEntity.setAddressName(project.getAddressName());
                detailEntity.setGrade(project.getGrade());
                detailEntity.setGradeName(project.getGradeName());
                detailEntity.setCreatorOrganize(userInfo.getOrganizeId());
                afterSalesTelephoneTaskDetailService.save(detailEntity);

                //先保存任务模板题目
                saveTopic(afterSalesTelephoneTopicEntities, mainId, detailEntity, entity);
            }

        }
        if (StringUtils.equals(afterSalesTelephoneTaskCrForm.getTemplateType(), TelephoneFollowTemplateTypeEnum.QUESTION_TEMPLATE.getType())){
            List<AfterSalesQuestionListVO> questionList = afterSalesTelephoneTaskCrForm.getQuestionList();
            if (CollectionUtil.isNotEmpty(questionList)){
                for (AfterSalesQuestionListVO question : questionList) {
                    AfterSalesTelephoneTaskDetailEntity detailEntity = new AfterSalesTelephoneTaskDetailEntity();
                    detailEntity.setId(RandomUtil.uuId());
                    detailEntity.setDescription(entity.getDescription());
                    detailEntity.setType(entity.getType());
                    detailEntity.setExecutionEndTime(entity.getExecutionEndTime());
                    detailEntity.setTaskId(mainId);
                    detailEntity.setEnabledMark(TelephoneFollowTaskEnableMarkEnum.NOT_START.getEnableMark());

                    detailEntity.setCustomerId(question.getCustomerId());
                    detailEntity.setCustomerName(question.getCustomerName());

                    detailEntity.setTemplateId(entity.getTemplateId());
                    detailEntity.setTemplateName(entity.getTemplateName());
                    detailEntity.setTemplateType(entity.getTemplateType());
                    //所属单位
                    detailEntity.setCompanyId(question.getCompanyId());
                    detailEntity.setCompanyName(question.getCompanyName());

                    // Question details store the question id and use its description as the name;
                    // no region, address or grade is set for this type.
                    detailEntity.setTelephoneQuestionId(question.getId());
                    detailEntity.setTelephoneQuestionName(question.getDescription());

                    detailEntity.setTaskName(entity.getName());
                    detailEntity.setCreatorOrganize(userInfo.getOrganizeId());
                    afterSalesTelephoneTaskDetailService.save(detailEntity);

                    //先保存任务模板题目
                    saveTopic(afterSalesTelephoneTopicEntities, mainId, detailEntity, entity);
                    // After the question's detail and topics are saved, a new entity holding only
                    // the question id and isTelephone = 1 goes to updateById, flagging that
                    // question row in the same transaction.
                    AfterSalesQuestionEntity questionEntity = new AfterSalesQuestionEntity();
                    questionEntity.setId(question.getId());
                    questionEntity.setIsTelephone(1);
                    afterSalesQuestionService.updateById(questionEntity);
                }
            }

        }
    }

    /**
     * Copies a template's topics and options onto an existing detail row. Topics come from the
     * templateId argument and every copied row gets the taskId argument, while the task name and
     * template name are read through the detail's own taskId and templateId.
     */
    @Override
    @DSTransactional
    public void newSaveTask(String taskId, String templateId, AfterSalesTelephoneTaskDetailEntity byId, List<AfterSalesTelephoneTaskTopicListVO> topicList) {
        //模板题目
        List<AfterSalesTelephoneTopicEntity> afterSalesTelephoneTopicEntities = afterSalesTelephoneTopicService.listByTemplateId(templateId);
        // Goes to the overload whose last parameter is a topic list; that overload reloads the
        // header and the template itself instead of receiving them.
        saveTopic(afterSalesTelephoneTopicEntities, taskId, byId, topicList);
    }

    /**
     * Looks up the header and the template once, then copies each template topic and its options
     * for the given detail. When the template has at least one topic, a missing header or template
     * throws NullPointerException at the first getName.
     */
    private void saveTopic(List<AfterSalesTelephoneTopicEntity> afterSalesTelephoneTopicEntities, String taskId, AfterSalesTelephoneTaskDetailEntity detailEntity, List<AfterSalesTelephoneTaskTopicListVO> topicList) {
        AfterSalesTelephoneTaskEntity info = afterSalesTelephoneTaskService.getInfo(detailEntity.getTaskId());
        AfterSalesTelephoneTemplateEntity telephoneTemplateEntity = afterSalesTelephoneTemplateService.getInfo(detailEntity.getTemplateId());
        // The JSON conversion copies same-named fields from each template topic into a new
        // task-topic entity, the template topic's id included.
        List<AfterSalesTelephoneTaskTopicEntity> jsonToList = JsonUtil.getJsonToList(afterSalesTelephoneTopicEntities, AfterSalesTelephoneTaskTopicEntity.class);
        for (AfterSalesTelephoneTaskTopicEntity topicEntity : jsonToList) {
            // Order matters: the copied template id is kept in templateTopicId before id is
            // replaced with a new uuid; swapping these lines would lose the link, and the option
            // lookup below would search by the new id and find nothing.
            topicEntity.setTemplateTopicId(topicEntity.getId());
            topicEntity.setId(RandomUtil.uuId());
            topicEntity.setTaskId(taskId);
            topicEntity.setTaskDetailId(detailEntity.getId());
            topicEntity.setTaskName(info.getName());

            topicEntity.setTemplateId(detailEntity.getTemplateId());
            topicEntity.setTemplateName(telephoneTemplateEntity.getName());
            afterSalesTelephoneTaskTopicService.save(topicEntity);
            //每保存一个题目，保存该题目下的所有选项
            List<AfterSalesTelephoneTopicOptionEntity> optionEntityList = afterSalesTelephoneTopicOptionService.listByTopicId(topicEntity.getTemplateTopicId());
            List<AfterSalesTelephoneTaskTopicOptionEntity> jsonToList1 = JsonUtil.getJsonToList(optionEntityList, AfterSalesTelephoneTaskTopicOptionEntity.class);
            for (AfterSalesTelephoneTaskTopicOptionEntity optionEntity : jsonToList1) {
                // Options follow the same pattern: the source option id moves to templateOptionId
                // before a new id is set, and topicId links each option to the topic copy saved
                // just above.
                optionEntity.setTemplateOptionId(optionEntity.getId());
                optionEntity.setId(RandomUtil.uuId());
                optionEntity.setTaskId(taskId);
                optionEntity.setTaskDetailId(detailEntity.getId());
                optionEntity.setTaskName(info.getName());
                optionEntity.setTemplateId(detailEntity.getTemplateId());
                optionEntity.setTemplateName(telephoneTemplateEntity.getName());
                optionEntity.setTemplateTopicId(topicEntity.getTemplateTopicId());
                optionEntity.setTopicId(topicEntity.getId());
                optionEntity.setTopicName(topicEntity.getTopicName());
                afterSalesTelephoneTaskTopicOptionService.save(optionEntity);
            }
        }
    }

    /**
     * Copies topics and options the same way as the other overload, but takes the task name and
     * template name from the header passed in, so it makes no extra reads per detail; saveTask
     * uses this one.
     */
    private void saveTopic(List<AfterSalesTelephoneTopicEntity> afterSalesTelephoneTopicEntities, String mainId, AfterSalesTelephoneTaskDetailEntity detailEntity, AfterSalesTelephoneTaskEntity entity){
        List<AfterSalesTelephoneTaskTopicEntity> jsonToList = JsonUtil.getJsonToList(afterSalesTelephoneTopicEntities, AfterSalesTelephoneTaskTopicEntity.class);
        for (AfterSalesTelephoneTaskTopicEntity topicEntity : jsonToList) {
            topicEntity.setTemplateTopicId(topicEntity.getId());
            topicEntity.setId(RandomUtil.uuId());
            topicEntity.setTaskId(mainId);
            topicEntity.setTaskDetailId(detailEntity.getId());
            topicEntity.setTaskName(entity.getName());

            topicEntity.setTemplateId(entity.getTemplateId());
            topicEntity.setTemplateName(entity.getTemplateName());
            afterSalesTelephoneTaskTopicService.save(topicEntity);
            //每保存一个题目，保存该题目下的所有选项
            List<AfterSalesTelephoneTopicOptionEntity> optionEntityList = afterSalesTelephoneTopicOptionService.listByTopicId(topicEntity.getTemplateTopicId());
            List<AfterSalesTelephoneTaskTopicOptionEntity> jsonToList1 = JsonUtil.getJsonToList(optionEntityList, AfterSalesTelephoneTaskTopicOptionEntity.class);
            for (AfterSalesTelephoneTaskTopicOptionEntity optionEntity : jsonToList1) {
                optionEntity.setTemplateOptionId(optionEntity.getId());
                optionEntity.setId(RandomUtil.uuId());
                optionEntity.setTaskId(mainId);
                optionEntity.setTaskDetailId(detailEntity.getId());
                optionEntity.setTaskName(entity.getName());
                optionEntity.setTemplateId(entity.getTemplateId());
                optionEntity.setTemplateName(entity.getTemplateName());
                optionEntity.setTemplateTopicId(topicEntity.getTemplateTopicId());
                optionEntity.setTopicId(topicEntity.getId());
                optionEntity.setTopicName(topicEntity.getTopicName());
                afterSalesTelephoneTaskTopicOptionService.save(optionEntity);
            }
        }
    }

    /**
     * Returns every task whose enabled mark differs from END. SQL's <> is not true for NULL, so
     * tasks with a null enabled mark are left out as well.
     */
    @Override
    public List<AfterSalesTelephoneTaskEntity> listByNotEnd() {
        QueryWrapper<AfterSalesTelephoneTaskEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().ne(AfterSalesTelephoneTaskEntity::getEnabledMark, TelephoneFollowTaskEnableMarkEnum.END.getEnableMark());
        return this.list(queryWrapper);
    }
}
