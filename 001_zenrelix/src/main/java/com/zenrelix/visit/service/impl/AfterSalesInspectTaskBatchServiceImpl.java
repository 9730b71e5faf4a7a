/*
 * Manages inspection task batches: filtered and sorted listing of batch rows, simple create,
 * update, delete and lookup by id, lookups of a batch's tasks and product rows, and saveTask,
 * which publishes a whole batch. getList and getTypeList build the same MyBatis-Plus query from
 * the pagination filters and the optional sort field; getTypeList can also return every match
 * without paging. saveTask first saves the batch row and its batch-level products. Then, for each
 * qualifying customer, it saves a task with its own product and project rows, copies of the
 * template's topics as targets, and copies of their expected results. It collects one publish
 * trend node per task and saves them all at the end, and every write runs in one
 * dynamic-datasource transaction.
 */
package com.zenrelix.visit.service.impl;

import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.StrUtil;

import com.baomidou.dynamic.datasource.annotation.DSTransactional;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.common.util.DateUtil;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.ServletUtils;
import com.zenrelix.common.util.StringUtils;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.contract.entity.RkContractProjectEntity;
import com.zenrelix.contract.service.RkContractProjectService;
import com.zenrelix.system.permission.entity.OrganizeEntity;
import com.zenrelix.system.permission.model.authorize.AuthorizeConditionModel;
import com.zenrelix.system.permission.model.organize.OrganizeCrModel;
import com.zenrelix.system.permission.service.AuthorizeService;
import com.zenrelix.system.permission.service.OrganizeService;
import com.zenrelix.system.permission.util.BaseDataUtil;
import com.zenrelix.visit.entity.AfterSalesInspectExpectedResultEntity;
import com.zenrelix.visit.entity.AfterSalesInspectTaskBatchEntity;
import com.zenrelix.visit.entity.AfterSalesInspectTaskEntity;
import com.zenrelix.visit.entity.AfterSalesInspectTaskExpectedResultEntity;
import com.zenrelix.visit.entity.AfterSalesInspectTaskProductEntity;
import com.zenrelix.visit.entity.AfterSalesInspectTaskTargetEntity;
import com.zenrelix.visit.entity.AfterSalesInspectTaskTrendsEntity;
import com.zenrelix.visit.entity.AfterSalesTelephoneTemplateEntity;
import com.zenrelix.visit.entity.AfterSalesTelephoneTopicEntity;
import com.zenrelix.visit.entity.AfterSalesTelephoneTopicOptionEntity;
import com.zenrelix.visit.mapper.AfterSalesInspectTaskBatchMapper;
import com.zenrelix.visit.model.after_sales_telephone_template.AfterSalesInspectTaskTargetModelVo;
import com.zenrelix.visit.model.aftersalesinspecttaskbatch.AfterSalesInspectTaskBatchCrForm;
import com.zenrelix.visit.model.aftersalesinspecttaskbatch.AfterSalesInspectTaskBatchPagination;
import com.zenrelix.visit.service.AfterSalesInspectExpectedResultsService;
import com.zenrelix.visit.service.AfterSalesInspectTargetService;
import com.zenrelix.visit.service.AfterSalesInspectTaskBatchService;
import com.zenrelix.visit.service.AfterSalesInspectTaskExpectedResultsService;
import com.zenrelix.visit.service.AfterSalesInspectTaskProductService;
import com.zenrelix.visit.service.AfterSalesInspectTaskService;
import com.zenrelix.visit.service.AfterSalesInspectTaskTargetService;
import com.zenrelix.visit.service.AfterSalesInspectTaskTrendsService;
import com.zenrelix.visit.service.AfterSalesInspectTemplateService;
import com.zenrelix.visit.service.AfterSalesTelephoneTemplateService;
import com.zenrelix.visit.service.AfterSalesTelephoneTopicOptionService;
import com.zenrelix.visit.service.AfterSalesTelephoneTopicService;
import com.zenrelix.visit.utils.InspectTaskEnableMarkEnum;
import com.zenrelix.visit.utils.InspectTaskTrendsEnum;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 售后巡检任务批次
 *
 */

@Service
public class AfterSalesInspectTaskBatchServiceImpl extends ServiceImpl<AfterSalesInspectTaskBatchMapper, AfterSalesInspectTaskBatchEntity> implements AfterSalesInspectTaskBatchService {
    @Autowired
    private UserProvider userProvider;
    /**
     * Service for telephone templates; saveTask looks up the form's inspectTemplateId here only to
     * copy the template name onto the batch.
     */
    @Autowired
    private AfterSalesTelephoneTemplateService afterSalesTelephoneTemplate;
    @Autowired
    private AuthorizeService authorizeService;
    /**
     * Task rows live here; GetAfterSalesInspectTaskList reads them by batch id and saveTask writes
     * one per qualifying customer.
     */
    @Autowired
    private AfterSalesInspectTaskService afterSalesInspectTaskService;
    /**
     * Product rows for the batch level and for each task go through this service; batch-level rows
     * are saved here without a taskId.
     */
    @Autowired
    private AfterSalesInspectTaskProductService afterSalesInspectTaskProductService;
    @Autowired
    private AfterSalesInspectTemplateService afterSalesInspectTemplateService;
    @Autowired
    private AfterSalesInspectTargetService afterSalesInspectTargetService;
    /**
     * Topics of the chosen template; saveTask copies each of them into a separate target row for
     * every task.
     */
    @Autowired
    private AfterSalesTelephoneTopicService afterSalesTelephoneTopicService;
    /**
     * Options of choice topics, serialised onto the copied target row as one JSON string.
     */
    @Autowired
    private AfterSalesTelephoneTopicOptionService afterSalesTelephoneTopicOptionService;
    @Autowired
    private AfterSalesInspectTaskTargetService afterSalesInspectTaskTargetService;
    /**
     * Expected results attached to template topics, read by the template topic id.
     */
    @Autowired
    private AfterSalesInspectExpectedResultsService afterSalesInspectExpectedResultsService;
    /**
     * Per-task copies of those expected results are saved here, each pointing at its newly
     * generated target id.
     */
    @Autowired
    private AfterSalesInspectTaskExpectedResultsService afterSalesInspectTaskExpectedResultsService;
    /**
     * Trend nodes, one per created task, written in a single batch at the end of saveTask.
     */
    @Autowired
    private AfterSalesInspectTaskTrendsService afterSalesInspectTaskTrendsService;

    /**
     * Resolves a customer's comma-separated projectId value into project rows during saveTask.
     */
    @Autowired
    private RkContractProjectService rkContractProjectService;
    /**
     * Company lookups; the company short name is read from the organize record's propertyJson.
     */
    @Autowired
    private OrganizeService organizeService;
    /**
     * Turns a project's incomeType code into its dictionary display name.
     */
    @Autowired
    private BaseDataUtil baseDataUtil;
    /**
     * Builds one query from the pagination filters, applies either the requested or the default
     * order and runs it as a page. The pagination object receives the page records and the total
     * count, and the value its setData returns is the result. Filters left empty are not added, so
     * an empty pagination lists every batch ordered by id descending.
     */
    @Override
    public List<AfterSalesInspectTaskBatchEntity> getList(AfterSalesInspectTaskBatchPagination afterSalesInspectTaskBatchPagination) {
        userProvider.get().getUserId();
        // 数据权限
        //  获取列表
        QueryWrapper<AfterSalesInspectTaskBatchEntity> afterSalesInspectTaskBatchQueryWrapper = new QueryWrapper<>();
        QueryWrapper<AfterSalesInspectTaskEntity> afterSalesInspectTaskQueryWrapper = new QueryWrapper<>();
        QueryWrapper<AfterSalesInspectTaskProductEntity> afterSalesInspectTaskProductQueryWrapper = new QueryWrapper<>();
        List<String> AllIdList = new ArrayList<>();
        int total = 0;
        int afterSalesInspectTaskBatchNum = 0;
        int afterSalesInspectTaskNum = 0;
        int afterSalesInspectTaskProductNum = 0;
        boolean pcPermission = false;
        boolean appPermission = false;
        // Requests whose jsbos-origin header is exactly "pc" count as PC; a missing header or any
        // other value counts as app.
        boolean isPc = "pc".equals(ServletUtils.getHeader("jsbos-origin"));
        if(isPc && pcPermission && !userProvider.get().getIsAdministrator()){
            // pc端
//            afterSalesInspectTaskBatch
            Object afterSalesInspectTaskBatchObj = authorizeService.getCondition(
                    new AuthorizeConditionModel(afterSalesInspectTaskBatchQueryWrapper,afterSalesInspectTaskBatchPagination.getMenuId(),"afterSalesInspectTaskBatch"));
            if (ObjectUtil.isEmpty(afterSalesInspectTaskBatchObj)){
                return new ArrayList<>();
            }
            afterSalesInspectTaskBatchQueryWrapper = (QueryWrapper<AfterSalesInspectTaskBatchEntity>) afterSalesInspectTaskBatchObj;
            afterSalesInspectTaskBatchNum++;
//            afterSalesInspectTask
            Object afterSalesInspectTaskObj = authorizeService.getCondition(
                    new AuthorizeConditionModel(afterSalesInspectTaskQueryWrapper,afterSalesInspectTaskBatchPagination.getMenuId(),"afterSalesInspectTask"));
            if (ObjectUtil.isEmpty(afterSalesInspectTaskObj)){
                return new ArrayList<>();
            }
            afterSalesInspectTaskQueryWrapper = (QueryWrapper<AfterSalesInspectTaskEntity>) afterSalesInspectTaskObj;
            afterSalesInspectTaskNum++;
//            afterSalesInspectTaskProduct
            Object afterSalesInspectTaskProductObj = authorizeService.getCondition(
                    new AuthorizeConditionModel(afterSalesInspectTaskProductQueryWrapper,afterSalesInspectTaskBatchPagination.getMenuId(),"afterSalesInspectTaskProduct"));
            if (ObjectUtil.isEmpty(afterSalesInspectTaskProductObj)){
                return new ArrayList<>();
            }
            afterSalesInspectTaskProductQueryWrapper = (QueryWrapper<AfterSalesInspectTaskProductEntity>) afterSalesInspectTaskProductObj;
            afterSalesInspectTaskProductNum++;

        }
        if (!isPc && appPermission && !userProvider.get().getIsAdministrator()){
            // app端
//            afterSalesInspectTaskBatch
            Object afterSalesInspectTaskBatchObj = authorizeService.getCondition(
                    new AuthorizeConditionModel(afterSalesInspectTaskBatchQueryWrapper,afterSalesInspectTaskBatchPagination.getMenuId(),"afterSalesInspectTaskBatch"));
            if (ObjectUtil.isEmpty(afterSalesInspectTaskBatchObj)){
                return new ArrayList<>();
            }
            afterSalesInspectTaskBatchQueryWrapper = (QueryWrapper<AfterSalesInspectTaskBatchEntity>) afterSalesInspectTaskBatchObj;
            afterSalesInspectTaskBatchNum++;
//            afterSalesInspectTask
            Object afterSalesInspectTaskObj = authorizeService.getCondition(
                    new AuthorizeConditionModel(afterSalesInspectTaskQueryWrapper,afterSalesInspectTaskBatchPagination.getMenuId(),"afterSalesInspectTask"));
            if (ObjectUtil.isEmpty(afterSalesInspectTaskObj)){
                return new ArrayList<>();
            }
            afterSalesInspectTaskQueryWrapper = (QueryWrapper<AfterSalesInspectTaskEntity>) afterSalesInspectTaskObj;
            afterSalesInspectTaskNum++;
//            afterSalesInspectTaskProduct
            Object afterSalesInspectTaskProductObj = authorizeService.getCondition(
                    new AuthorizeConditionModel(afterSalesInspectTaskProductQueryWrapper,afterSalesInspectTaskBatchPagination.getMenuId(),"afterSalesInspectTaskProduct"));
            if (ObjectUtil.isEmpty(afterSalesInspectTaskProductObj)){
                return new ArrayList<>();
            }
            afterSalesInspectTaskProductQueryWrapper = (QueryWrapper<AfterSalesInspectTaskProductEntity>) afterSalesInspectTaskProductObj;
            afterSalesInspectTaskProductNum++;

        }
        // like wraps the value in wildcards on both sides, so a fragment matches anywhere in the
        // batch name.
        if (StringUtils.isNotEmpty(afterSalesInspectTaskBatchPagination.getName())){
            afterSalesInspectTaskBatchNum++;
            afterSalesInspectTaskBatchQueryWrapper.lambda().like(AfterSalesInspectTaskBatchEntity::getName,afterSalesInspectTaskBatchPagination.getName());
        }
        // Type and template id are matched exactly, not by fragment.
        if (StringUtils.isNotEmpty(afterSalesInspectTaskBatchPagination.getType())){
            afterSalesInspectTaskBatchNum++;
            afterSalesInspectTaskBatchQueryWrapper.lambda().eq(AfterSalesInspectTaskBatchEntity::getType,afterSalesInspectTaskBatchPagination.getType());
        }
        if (StringUtils.isNotEmpty(afterSalesInspectTaskBatchPagination.getInspectTemplateId())){
            afterSalesInspectTaskBatchNum++;
            afterSalesInspectTaskBatchQueryWrapper.lambda().eq(AfterSalesInspectTaskBatchEntity::getInspectTemplateId,afterSalesInspectTaskBatchPagination.getInspectTemplateId());
        }
        // Each time range arrives as two epoch-millisecond strings, and both are needed: a shorter
        // list or a non-numeric value throws before any query runs. The lower bound is used as
        // given, while the upper bound is cut to its day and set to 23:59:59, so the whole last
        // day is included; a second value anywhere on day D yields the bound D 23:59:59.
        if (StringUtils.isNotEmpty(afterSalesInspectTaskBatchPagination.getExecutionStartTime())){
            afterSalesInspectTaskBatchNum++;
            List<String> ExecutionStartTimeList = afterSalesInspectTaskBatchPagination.getExecutionStartTime();
            Long fir = Long.valueOf(ExecutionStartTimeList.get(0));
            Long sec = Long.valueOf(ExecutionStartTimeList.get(1));
            afterSalesInspectTaskBatchQueryWrapper.lambda().ge(AfterSalesInspectTaskBatchEntity::getExecutionStartTime,new Date(fir)).
                    le(AfterSalesInspectTaskBatchEntity::getExecutionStartTime, DateUtil.stringToDate(DateUtil.daFormatYmd(sec) + " 23:59:59"));
        }
        // Creation time follows the same two-value rule and also includes the full last day.
        if (StringUtils.isNotEmpty(afterSalesInspectTaskBatchPagination.getCreatorTime())){
            afterSalesInspectTaskBatchNum++;
            List<String> ExecutionStartTimeList = afterSalesInspectTaskBatchPagination.getCreatorTime();
            Long fir = Long.valueOf(ExecutionStartTimeList.get(0));
            Long sec = Long.valueOf(ExecutionStartTimeList.get(1));
            afterSalesInspectTaskBatchQueryWrapper.lambda().ge(AfterSalesInspectTaskBatchEntity::getCreatorTime,new Date(fir)).
                    le(AfterSalesInspectTaskBatchEntity::getCreatorTime, DateUtil.stringToDate(DateUtil.daFormatYmd(sec) + " 23:59:59"));
        }
        // Same inclusive range rule, applied to the execution end time.
        if (StringUtils.isNotEmpty(afterSalesInspectTaskBatchPagination.getExecutionEndTime())){
            afterSalesInspectTaskBatchNum++;
            List<String> ExecutionEndTimeList = afterSalesInspectTaskBatchPagination.getExecutionEndTime();
            Long fir = Long.valueOf(ExecutionEndTimeList.get(0));
            Long sec = Long.valueOf(ExecutionEndTimeList.get(1));
            afterSalesInspectTaskBatchQueryWrapper.lambda().ge(AfterSalesInspectTaskBatchEntity::getExecutionEndTime,new Date(fir)).
                    le(AfterSalesInspectTaskBatchEntity::getExecutionEndTime, DateUtil.stringToDate(DateUtil.daFormatYmd(sec) + " 23:59:59"));
        }
        // enabledMark is compared exactly as sent, with no mapping through the enum that saveTask
        // uses when publishing.
        if(StringUtils.isNotEmpty(afterSalesInspectTaskBatchPagination.getEnabledMark())){
            afterSalesInspectTaskBatchNum++;
            afterSalesInspectTaskBatchQueryWrapper.lambda().eq(AfterSalesInspectTaskBatchEntity::getEnabledMark,afterSalesInspectTaskBatchPagination.getEnabledMark());
        }
        if (AllIdList.size()>0){
            afterSalesInspectTaskBatchQueryWrapper.lambda().in(AfterSalesInspectTaskBatchEntity::getId,AllIdList);
        }
        // With no sort field the rows come back ordered by id descending.
        if(StringUtils.isEmpty(afterSalesInspectTaskBatchPagination.getSidx())){
            afterSalesInspectTaskBatchQueryWrapper.lambda().orderByDesc(AfterSalesInspectTaskBatchEntity::getId);
        } else {
            //排序
            try {
                String sidx = afterSalesInspectTaskBatchPagination.getSidx();
                AfterSalesInspectTaskBatchEntity afterSalesInspectTaskBatchEntity = new AfterSalesInspectTaskBatchEntity();
                Class<? extends AfterSalesInspectTaskBatchEntity> afterSalesInspectTaskBatchClass = afterSalesInspectTaskBatchEntity.getClass();
                // sidx must name a field declared on the entity class itself. An unknown name is
                // caught and printed, and the query then falls back to the default order.
                Field declaredField = afterSalesInspectTaskBatchClass.getDeclaredField(sidx);
                declaredField.setAccessible(true);
                // A declared field without a @TableField annotation is turned into
                // NoSuchFieldException, so it takes the same fallback as a name the entity does
                // not declare.
                TableField annotation = declaredField.getAnnotation(TableField.class);
                if (annotation == null) {
                    throw new NoSuchFieldException(sidx);
                }
                // The column name comes from the annotation's value, not from the request text, so
                // a request can only choose among annotated columns.
                String value = annotation.value();
                // Only "asc", in any letter case, sorts ascending; every other sort value sorts
                // descending. getSort must be non-null whenever sidx is set.
                afterSalesInspectTaskBatchQueryWrapper = "asc".equals(afterSalesInspectTaskBatchPagination.getSort().toLowerCase()) ? afterSalesInspectTaskBatchQueryWrapper.orderByAsc(value) : afterSalesInspectTaskBatchQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                afterSalesInspectTaskBatchQueryWrapper.lambda().orderByDesc(AfterSalesInspectTaskBatchEntity::getId);
            }
        }
        if ((total > 0 && AllIdList.size() > 0) || total == 0) {
            // Page number and size come from the pagination; this.page runs both the count and the
            // page select with the built wrapper.
            Page<AfterSalesInspectTaskBatchEntity> page = new Page<>(afterSalesInspectTaskBatchPagination.getCurrentPage(),afterSalesInspectTaskBatchPagination.getPageSize());
            IPage<AfterSalesInspectTaskBatchEntity> userIPage = this.page(page, afterSalesInspectTaskBatchQueryWrapper);
            return afterSalesInspectTaskBatchPagination.setData(userIPage.getRecords(),userIPage.getTotal());
        } else {
            List<AfterSalesInspectTaskBatchEntity> list = new ArrayList<>();
            return afterSalesInspectTaskBatchPagination.setData(list,list.size());
        }
    }

    /**
     * Applies the same filters and sort rules as getList, then lets dataType decide the form of
     * the result. "0" pages the query and fills the pagination exactly as getList does. Any other
     * value, including null, returns every matching row unpaged and leaves the pagination
     * untouched.
     */
    @Override
    public List<AfterSalesInspectTaskBatchEntity> getTypeList(AfterSalesInspectTaskBatchPagination afterSalesInspectTaskBatchPagination, String dataType) {
        userProvider.get().getUserId();
        // 数据权限
        //  获取列表
        QueryWrapper<AfterSalesInspectTaskBatchEntity> afterSalesInspectTaskBatchQueryWrapper = new QueryWrapper<>();
        QueryWrapper<AfterSalesInspectTaskEntity> afterSalesInspectTaskQueryWrapper = new QueryWrapper<>();
        QueryWrapper<AfterSalesInspectTaskProductEntity> afterSalesInspectTaskProductQueryWrapper = new QueryWrapper<>();
        List<String> AllIdList = new ArrayList<>();
        int total = 0;
        int afterSalesInspectTaskBatchNum = 0;
        int afterSalesInspectTaskNum = 0;
        int afterSalesInspectTaskProductNum = 0;
        boolean pcPermission = false;
        boolean appPermission = false;
        // Same PC or app test on the jsbos-origin header as in getList.
        boolean isPc = "pc".equals(ServletUtils.getHeader("jsbos-origin"));
        if(isPc && pcPermission && !userProvider.get().getIsAdministrator()){
            // pc端
//            afterSalesInspectTaskBatch
            Object afterSalesInspectTaskBatchObj = authorizeService.getCondition(
                    new AuthorizeConditionModel(afterSalesInspectTaskBatchQueryWrapper,afterSalesInspectTaskBatchPagination.getMenuId(),"afterSalesInspectTaskBatch"));
            if (ObjectUtil.isEmpty(afterSalesInspectTaskBatchObj)){
                return new ArrayList<>();
            }
            afterSalesInspectTaskBatchQueryWrapper = (QueryWrapper<AfterSalesInspectTaskBatchEntity>) afterSalesInspectTaskBatchObj;
            afterSalesInspectTaskBatchNum++;
//            afterSalesInspectTask
            Object afterSalesInspectTaskObj = authorizeService.getCondition(
                    new AuthorizeConditionModel(afterSalesInspectTaskQueryWrapper,afterSalesInspectTaskBatchPagination.getMenuId(),"afterSalesInspectTask"));
            if (ObjectUtil.isEmpty(afterSalesInspectTaskObj)){
                return new ArrayList<>();
            }
            afterSalesInspectTaskQueryWrapper = (QueryWrapper<AfterSalesInspectTaskEntity>) afterSalesInspectTaskObj;
            afterSalesInspectTaskNum++;
//            afterSalesInspectTaskProduct
            Object afterSalesInspectTaskProductObj = authorizeService.getCondition(
                    new AuthorizeConditionModel(afterSalesInspectTaskProductQueryWrapper,afterSalesInspectTaskBatchPagination.getMenuId(),"afterSalesInspectTaskProduct"));
            if (ObjectUtil.isEmpty(afterSalesInspectTaskProductObj)){
                return new ArrayList<>();
            }
            afterSalesInspectTaskProductQueryWrapper = (QueryWrapper<AfterSalesInspectTaskProductEntity>) afterSalesInspectTaskProductObj;
            afterSalesInspectTaskProductNum++;

        }
        if (!isPc && appPermission && !userProvider.get().getIsAdministrator()){
            // app端
//            afterSalesInspectTaskBatch
            Object afterSalesInspectTaskBatchObj = authorizeService.getCondition(
                    new AuthorizeConditionModel(afterSalesInspectTaskBatchQueryWrapper,afterSalesInspectTaskBatchPagination.getMenuId(),"afterSalesInspectTaskBatch"));
            if (ObjectUtil.isEmpty(afterSalesInspectTaskBatchObj)){
                return new ArrayList<>();
            }
            afterSalesInspectTaskBatchQueryWrapper = (QueryWrapper<AfterSalesInspectTaskBatchEntity>) afterSalesInspectTaskBatchObj;
            afterSalesInspectTaskBatchNum++;
//            afterSalesInspectTask
            Object afterSalesInspectTaskObj = authorizeService.getCondition(
                    new AuthorizeConditionModel(afterSalesInspectTaskQueryWrapper,afterSalesInspectTaskBatchPagination.getMenuId(),"afterSalesInspectTask"));
            if (ObjectUtil.isEmpty(afterSalesInspectTaskObj)){
                return new ArrayList<>();
            }
            afterSalesInspectTaskQueryWrapper = (QueryWrapper<AfterSalesInspectTaskEntity>) afterSalesInspectTaskObj;
            afterSalesInspectTaskNum++;
//            afterSalesInspectTaskProduct
            Object afterSalesInspectTaskProductObj = authorizeService.getCondition(
                    new AuthorizeConditionModel(afterSalesInspectTaskProductQueryWrapper,afterSalesInspectTaskBatchPagination.getMenuId(),"afterSalesInspectTaskProduct"));
            if (ObjectUtil.isEmpty(afterSalesInspectTaskProductObj)){
                return new ArrayList<>();
            }
            afterSalesInspectTaskProductQueryWrapper = (QueryWrapper<AfterSalesInspectTaskProductEntity>) afterSalesInspectTaskProductObj;
            afterSalesInspectTaskProductNum++;

        }
        if (StringUtils.isNotEmpty(afterSalesInspectTaskBatchPagination.getName())){
            afterSalesInspectTaskBatchNum++;
            afterSalesInspectTaskBatchQueryWrapper.lambda().like(AfterSalesInspectTaskBatchEntity::getName,afterSalesInspectTaskBatchPagination.getName());
        }
        if (StringUtils.isNotEmpty(afterSalesInspectTaskBatchPagination.getType())){
            afterSalesInspectTaskBatchNum++;
            afterSalesInspectTaskBatchQueryWrapper.lambda().eq(AfterSalesInspectTaskBatchEntity::getType,afterSalesInspectTaskBatchPagination.getType());
        }
        if (StringUtils.isNotEmpty(afterSalesInspectTaskBatchPagination.getInspectTemplateId())){
            afterSalesInspectTaskBatchNum++;
            afterSalesInspectTaskBatchQueryWrapper.lambda().eq(AfterSalesInspectTaskBatchEntity::getInspectTemplateId,afterSalesInspectTaskBatchPagination.getInspectTemplateId());
        }
        // Same two-value range with an inclusive last day as in getList; a list shorter than two
        // throws.
        if (StringUtils.isNotEmpty(afterSalesInspectTaskBatchPagination.getExecutionStartTime())){
            afterSalesInspectTaskBatchNum++;
            List<String> ExecutionStartTimeList = afterSalesInspectTaskBatchPagination.getExecutionStartTime();
            Long fir = Long.valueOf(ExecutionStartTimeList.get(0));
            Long sec = Long.valueOf(ExecutionStartTimeList.get(1));
            afterSalesInspectTaskBatchQueryWrapper.lambda().ge(AfterSalesInspectTaskBatchEntity::getExecutionStartTime,new Date(fir)).
                    le(AfterSalesInspectTaskBatchEntity::getExecutionStartTime, DateUtil.stringToDate(DateUtil.daFormatYmd(sec) + " 23:59:59"));
        }
        if (StringUtils.isNotEmpty(afterSalesInspectTaskBatchPagination.getCreatorTime())){
            afterSalesInspectTaskBatchNum++;
            List<String> ExecutionStartTimeList = afterSalesInspectTaskBatchPagination.getCreatorTime();
            Long fir = Long.valueOf(ExecutionStartTimeList.get(0));
            Long sec = Long.valueOf(ExecutionStartTimeList.get(1));
            afterSalesInspectTaskBatchQueryWrapper.lambda().ge(AfterSalesInspectTaskBatchEntity::getCreatorTime,new Date(fir)).
                    le(AfterSalesInspectTaskBatchEntity::getCreatorTime, DateUtil.stringToDate(DateUtil.daFormatYmd(sec) + " 23:59:59"));
        }
        if (StringUtils.isNotEmpty(afterSalesInspectTaskBatchPagination.getExecutionEndTime())){
            afterSalesInspectTaskBatchNum++;
            List<String> ExecutionEndTimeList = afterSalesInspectTaskBatchPagination.getExecutionEndTime();
            Long fir = Long.valueOf(ExecutionEndTimeList.get(0));
            Long sec = Long.valueOf(ExecutionEndTimeList.get(1));
            afterSalesInspectTaskBatchQueryWrapper.lambda().ge(AfterSalesInspectTaskBatchEntity::getExecutionEndTime,new Date(fir)).
                    le(AfterSalesInspectTaskBatchEntity::getExecutionEndTime,  DateUtil.stringToDate(DateUtil.daFormatYmd(sec) + " 23:59:59"));
        }
        if(StringUtils.isNotEmpty(afterSalesInspectTaskBatchPagination.getEnabledMark())){
            afterSalesInspectTaskBatchNum++;
            afterSalesInspectTaskBatchQueryWrapper.lambda().eq(AfterSalesInspectTaskBatchEntity::getEnabledMark,afterSalesInspectTaskBatchPagination.getEnabledMark());
        }
        if (AllIdList.size()>0){
            afterSalesInspectTaskBatchQueryWrapper.lambda().in(AfterSalesInspectTaskBatchEntity::getId,AllIdList);
        }
        if(StringUtils.isEmpty(afterSalesInspectTaskBatchPagination.getSidx())){
            afterSalesInspectTaskBatchQueryWrapper.lambda().orderByDesc(AfterSalesInspectTaskBatchEntity::getId);
        } else {
            //排序
            try {
                // Same sort rule as getList: the name must be a field declared on the entity and
                // annotated with @TableField.
                String sidx = afterSalesInspectTaskBatchPagination.getSidx();
                AfterSalesInspectTaskBatchEntity afterSalesInspectTaskBatchEntity = new AfterSalesInspectTaskBatchEntity();
                Class<? extends AfterSalesInspectTaskBatchEntity> afterSalesInspectTaskBatchClass = afterSalesInspectTaskBatchEntity.getClass();
                Field declaredField = afterSalesInspectTaskBatchClass.getDeclaredField(sidx);
                declaredField.setAccessible(true);
                TableField annotation = declaredField.getAnnotation(TableField.class);
                if (annotation == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = annotation.value();
                afterSalesInspectTaskBatchQueryWrapper = "asc".equals(afterSalesInspectTaskBatchPagination.getSort().toLowerCase()) ? afterSalesInspectTaskBatchQueryWrapper.orderByAsc(value) : afterSalesInspectTaskBatchQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                afterSalesInspectTaskBatchQueryWrapper.lambda().orderByDesc(AfterSalesInspectTaskBatchEntity::getId);
            }
        }
        // The literal comes first in the comparison, so a null dataType takes the unpaged branch
        // instead of throwing.
        if("0".equals(dataType)){
            if ((total > 0 && AllIdList.size() > 0) || total == 0) {
                Page<AfterSalesInspectTaskBatchEntity> page = new Page<>(afterSalesInspectTaskBatchPagination.getCurrentPage(),afterSalesInspectTaskBatchPagination.getPageSize());
                IPage<AfterSalesInspectTaskBatchEntity> userIPage = this.page(page, afterSalesInspectTaskBatchQueryWrapper);
                return afterSalesInspectTaskBatchPagination.setData(userIPage.getRecords(),userIPage.getTotal());
            } else {
                List<AfterSalesInspectTaskBatchEntity> list = new ArrayList<>();
                return afterSalesInspectTaskBatchPagination.setData(list,list.size());
            }
        }else{
            // Unpaged: every row that matches the filters, in the chosen order.
            return this.list(afterSalesInspectTaskBatchQueryWrapper);
        }
    }

    /**
     * Loads one batch by its id; getOne yields null when no row matches.
     */
    @Override
    public AfterSalesInspectTaskBatchEntity getInfo(String id) {
        QueryWrapper<AfterSalesInspectTaskBatchEntity> queryWrapper = new QueryWrapper<AfterSalesInspectTaskBatchEntity>();
        queryWrapper.lambda().eq(AfterSalesInspectTaskBatchEntity::getId, id);
        return this.getOne(queryWrapper);
    }

    /**
     * Inserts the batch entity as given, without the product, task, target or trend rows that
     * saveTask creates.
     */
    @Override
    public void create(AfterSalesInspectTaskBatchEntity entity) {
        this.save(entity);
    }

    /**
     * The id argument overwrites any id already on the passed entity, so the caller's object
     * changes; the result is updateById's, false when no row was updated.
     */
    @Override
    public boolean update(String id, AfterSalesInspectTaskBatchEntity entity) {
        entity.setId(id);
        return this.updateById(entity);
    }

    /**
     * A null entity is ignored; only the batch row itself is targeted, and its tasks and product
     * rows are not touched here.
     */
    @Override
    public void delete(AfterSalesInspectTaskBatchEntity entity) {
        if (entity != null) {
            this.removeById(entity.getId());
        }
    }

    /**
     * All tasks whose taskBatchId matches, unpaged and in no set order.
     */
    @Override
    public List<AfterSalesInspectTaskEntity> GetAfterSalesInspectTaskList(String id) {
        QueryWrapper<AfterSalesInspectTaskEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(AfterSalesInspectTaskEntity::getTaskBatchId,id);
        return afterSalesInspectTaskService.list(queryWrapper);
    }

    /**
     * Matches on taskBatchId only, so it returns both the batch-level product rows and the
     * per-task product and project rows that saveTask files under the same batch.
     */
    @Override
    public List<AfterSalesInspectTaskProductEntity> GetAfterSalesInspectTaskProductList(String id) {
        QueryWrapper<AfterSalesInspectTaskProductEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(AfterSalesInspectTaskProductEntity::getTaskBatchId,id);
        return afterSalesInspectTaskProductService.list(queryWrapper);
    }

    @Override
    @DSTransactional
    public HashMap saveTask(AfterSalesInspectTaskBatchCrForm afterSalesInspectTaskBatchCrForm) {

        // The batch id is generated once here and shared by every product, task, target and
        // expected-result row saved below.
        String mainId = RandomUtil.uuId();
        userProvider.get();


        // Form fields are copied onto a new entity through a JSON round trip, so fields whose
        // names match carry over.
        AfterSalesInspectTaskBatchEntity entity = JsonUtil.getJsonToBean(afterSalesInspectTaskBatchCrForm, AfterSalesInspectTaskBatchEntity.class);


        // Any id that came in with the form is replaced by the generated one.
        entity.setId(mainId);

        // When the template is not found, the templateName copied from the form, if any, is kept.
        AfterSalesTelephoneTemplateEntity byId = afterSalesTelephoneTemplate.getById(afterSalesInspectTaskBatchCrForm.getInspectTemplateId());
        if(ObjectUtil.isNotEmpty(byId)){
            entity.setTemplateName(byId.getName());
        }


        // The execution time list must hold the start first and the end second; when it is null,
        // the times copied from the form stay.
        if(!Objects.isNull(afterSalesInspectTaskBatchCrForm.getExecutionTime())){
            entity.setExecutionStartTime(afterSalesInspectTaskBatchCrForm.getExecutionTime().get(0));
            entity.setExecutionEndTime(afterSalesInspectTaskBatchCrForm.getExecutionTime().get(1));
        }
        //发布状态
        entity.setEnabledMark(InspectTaskEnableMarkEnum.ENABLE_PUBLISHED.getEnableMark());

        // The batch row is saved first; every child row below refers to it through mainId.
        this.save(entity);

        // Topics are loaded once and reused for every customer, and each use copies them into
        // fresh target rows.
        List<AfterSalesTelephoneTopicEntity> listByInspectTemplateId = afterSalesTelephoneTopicService.listByTemplateId(afterSalesInspectTaskBatchCrForm.getInspectTemplateId());

        //填充批次产品
        List<HashMap> productList = afterSalesInspectTaskBatchCrForm.getProductList();
        // Each batch-level product map needs non-null id, productName and companyId. These rows
        // get no taskId or inspectType, and a null productList throws here.
        for (HashMap map : productList) {
            AfterSalesInspectTaskProductEntity productEntity = new AfterSalesInspectTaskProductEntity();

            productEntity.setProductId(map.get("id").toString());
            productEntity.setTaskBatchId(mainId);
            productEntity.setProductName(map.get("productName").toString());
            productEntity.setCompanyId(map.get("companyId").toString());
            // The company name is the shortName parsed from the organize record's propertyJson; an
            // unknown company leaves the name null.
            OrganizeEntity organizeEntity = organizeService.getById(productEntity.getCompanyId());
            if(ObjectUtil.isNotNull(organizeEntity)){
                OrganizeCrModel jsonToBean = JsonUtil.getJsonToBean(organizeEntity.getPropertyJson(), OrganizeCrModel.class);
                productEntity.setCompanyName(jsonToBean.getShortName());
            }
            productEntity.setId(RandomUtil.uuId());
            afterSalesInspectTaskProductService.save(productEntity);
        }

        // Trend nodes are collected in this list and written together in one saveBatch after the
        // loop.
        List<AfterSalesInspectTaskTrendsEntity> taskTrendsEntityList = CollectionUtil.list(false);
        //填充客户主体
        for(HashMap map: afterSalesInspectTaskBatchCrForm.getCustomerList()){
            // Only customers whose classificationCode is "medicalUser" become tasks; all others,
            // including customers with no code, are skipped without error.
            AfterSalesInspectTaskEntity taskEntity = new AfterSalesInspectTaskEntity();
            Object classificationCode = map.get("classificationCode");
            if(ObjectUtil.isNull(classificationCode))continue;
            if(!StrUtil.equals(classificationCode.toString(),"medicalUser")){
                continue;
            }
            taskEntity.setTaskBatchId(mainId);
            taskEntity.setDeleteFlag(0);
            // Each task takes the batch's execution window as it was finally set on the batch
            // entity, and the batch name from the form.
            taskEntity.setExecutionStartTime(entity.getExecutionStartTime());
            taskEntity.setExecutionEndTime(entity.getExecutionEndTime());
            taskEntity.setName(afterSalesInspectTaskBatchCrForm.getName());

            // id and name are required on every kept customer; grade, region and address fields
            // are optional and only copied when present.
            taskEntity.setCustomerId(map.get("id").toString());
            taskEntity.setCustomerName(map.get("name").toString());
            taskEntity.setType(afterSalesInspectTaskBatchCrForm.getType());
            taskEntity.setInspectType(2);
            if(!Objects.isNull(map.get("grade"))){
                taskEntity.setGradeName(map.get("grade").toString());
            }
            if(!Objects.isNull(map.get("gradeCode"))){
                taskEntity.setGrade(map.get("gradeCode").toString());
            }

            if(!Objects.isNull(map.get("regionName"))){
                taskEntity.setRegionName(map.get("regionName").toString());
            }
            if(!Objects.isNull(map.get("region"))){
                taskEntity.setRegion(map.get("region").toString());
            }
            if(!Objects.isNull(map.get("address"))){
                taskEntity.setAddress(map.get("address").toString());
            }
            if(!Objects.isNull(map.get("addressName"))){
                taskEntity.setAddressName(map.get("addressName").toString());
            }


            // The task id is set before its products, projects and targets are built, because each
            // of them stores it as taskId.
            taskEntity.setId(RandomUtil.uuId());
            taskEntity.setEnabledMark(InspectTaskEnableMarkEnum.ENABLE_PUBLISHED.getEnableMark());

            taskEntity.setDescription(afterSalesInspectTaskBatchCrForm.getDescription());
            taskEntity.setInspectTemplateId(afterSalesInspectTaskBatchCrForm.getInspectTemplateId());
            //生产厂家
            Set<String> companyIdSet = new LinkedHashSet<>();
            List<String> companyNameSet = new ArrayList<>();

            // A missing productList yields null, which the check below treats as empty.
            List<HashMap> customerProductList = (List) map.get("productList");

            if(CollectionUtil.isNotEmpty(customerProductList)){
                for (HashMap m: customerProductList) {
                    AfterSalesInspectTaskProductEntity productEntity = new AfterSalesInspectTaskProductEntity();

                    // Each customer product needs id, productName and companyId; the row is tied
                    // to both the batch and this task.
                    productEntity.setProductId(m.get("id").toString());
                    productEntity.setTaskBatchId(mainId);
                    productEntity.setTaskId(taskEntity.getId());
                    productEntity.setProductName(m.get("productName").toString());
                    productEntity.setCompanyId(m.get("companyId").toString());
                    OrganizeEntity organizeEntity = organizeService.getById(productEntity.getCompanyId());
                    if(ObjectUtil.isNotNull(organizeEntity)){
                        OrganizeCrModel jsonToBean = JsonUtil.getJsonToBean(organizeEntity.getPropertyJson(), OrganizeCrModel.class);
                        productEntity.setCompanyName(jsonToBean.getShortName());
                    }
                    productEntity.setId(RandomUtil.uuId());
                    // inspectType 1 marks rows built from the customer's products, and 2 marks
                    // rows built from projects.
                    productEntity.setInspectType(1);
                    afterSalesInspectTaskProductService.save(productEntity);
                    if(companyIdSet.add(productEntity.getCompanyId())){
                        companyNameSet.add(StrUtil.nullToEmpty(productEntity.getCompanyName()));
                    }
                }
            }

            // projectId is split on the ASCII comma without trimming; listByIds returns only the
            // projects it finds, so ids with no match add nothing.
            Object projectId = map.get("projectId");
            if(!Objects.isNull(projectId)){
                //项目可能有多个，用，隔开
                List<String> list = Arrays.asList(projectId.toString().split(","));
                List<RkContractProjectEntity> projectEntityList = rkContractProjectService.listByIds(list);
                if(CollectionUtil.isNotEmpty(projectEntityList)){
                    for (RkContractProjectEntity projectEntity: projectEntityList) {
                        // Project rows carry no productId; they store the project's company, code,
                        // name, id and income type instead.
                        AfterSalesInspectTaskProductEntity productEntity = new AfterSalesInspectTaskProductEntity();

                        productEntity.setTaskBatchId(mainId);
                        productEntity.setTaskId(taskEntity.getId());
                        productEntity.setCompanyId(projectEntity.getCompanyId());
                        // The company of a project row gets its name by the same shortName rule as
                        // product rows.
                        OrganizeEntity organizeEntity = organizeService.getById(projectEntity.getCompanyId());
                        if(ObjectUtil.isNotNull(organizeEntity)){
                            OrganizeCrModel jsonToBean = JsonUtil.getJsonToBean(organizeEntity.getPropertyJson(), OrganizeCrModel.class);
                            productEntity.setCompanyName(jsonToBean.getShortName());
                        }
                        productEntity.setId(RandomUtil.uuId());
                        productEntity.setInspectType(2);
                        productEntity.setProjectCode(projectEntity.getProjectCode());
                        productEntity.setProjectName(projectEntity.getProjectName());
                        productEntity.setProjectId(projectEntity.getId());
                        // What is stored is the dictionary display name for the project's
                        // incomeType code, not the code itself.
                        productEntity.setProjectIncomeType(baseDataUtil.getDictName(projectEntity.getIncomeType(), "incomeType"));
                        afterSalesInspectTaskProductService.save(productEntity);
                        if(companyIdSet.add(productEntity.getCompanyId())){
                            companyNameSet.add(StrUtil.nullToEmpty(productEntity.getCompanyName()));
                        }
                    }
                }
            }
            //修改检查任务的厂家字段，保存到检查任务厂家
            taskEntity.setCompanyId(CollectionUtil.join(companyIdSet, ","));
            // Names of companies whose organize record was not found are left empty, so the name
            // list stays aligned with the id list.
            taskEntity.setCompanyName(CollectionUtil.join(companyNameSet, ","));

            taskEntity.setTemplateModification(1);

            // Saved only after the company fields are filled, since they depend on every product
            // and project row above.
            afterSalesInspectTaskService.save(taskEntity);

            //保存任务节点
            AfterSalesInspectTaskTrendsEntity trendsEntity = new AfterSalesInspectTaskTrendsEntity();
            // One publish node for each saved task, not one per batch; it is added to the shared
            // list rather than saved here.
            trendsEntity.setId(RandomUtil.uuId());
            trendsEntity.setTaskId(taskEntity.getId());
            trendsEntity.setInspectTemplateId(taskEntity.getInspectTemplateId());
            trendsEntity.setDescription("发布巡检任务");
            trendsEntity.setNodeType(InspectTaskTrendsEnum.ENABLE_PUBLISH.getEnableMark());
            taskTrendsEntityList.add(trendsEntity);

            // A fresh copy of the topic list is made for each task, so every task owns separate
            // target rows with their own ids.
            List<AfterSalesInspectTaskTargetEntity> jsonToList = JsonUtil.getJsonToList(listByInspectTemplateId, AfterSalesInspectTaskTargetEntity.class);
            jsonToList.stream().forEach(entity2->{
                // The topic id must be kept as templateTargetId before the id is replaced, because
                // the option and expected-result lookups below use it.
                entity2.setTemplateTargetId(entity2.getId());
                entity2.setId(RandomUtil.uuId());
                entity2.setInspectTemplateId(afterSalesInspectTaskBatchCrForm.getInspectTemplateId());
                entity2.setTaskBatchId(mainId);
                entity2.setTaskId(taskEntity.getId());
                entity2.setTarget(entity2.getTopicName());
                // Audit fields copied from the topic are cleared so the new rows do not carry over
                // the topic's creator and times.
                entity2.setCreatorUserId(null);
                entity2.setCreatorTime(null);
                entity2.setLastModifyTime(null);
                entity2.setLastModifyUserId(null);
                //处理选项
                if(StrUtil.equals(entity2.getTopicType(), "choiceQuestion")){
                    // Only choiceQuestion topics get options. The options are converted to view
                    // objects and stored on the target as one JSON string; with no options,
                    // optionName keeps the value copied from the topic.
                    List<AfterSalesTelephoneTopicOptionEntity> optionList = afterSalesTelephoneTopicOptionService.listByTopicId(entity2.getTemplateTargetId());
                    if(CollectionUtil.isNotEmpty(optionList)){
                        List<AfterSalesInspectTaskTargetModelVo> jsonToList1 = JsonUtil.getJsonToList(optionList, AfterSalesInspectTaskTargetModelVo.class);
                        String optionNameList = JsonUtil.getObjectToString(jsonToList1);
                        entity2.setOptionName(optionNameList);
                    }

                }



                // Expected results of the template topic are copied for each target; targetId
                // points at the new target id, which is why setId above must come first.
                List<AfterSalesInspectExpectedResultEntity> byTargetId = afterSalesInspectExpectedResultsService.getByTargetId(entity2.getTemplateTargetId());
                List<AfterSalesInspectTaskExpectedResultEntity> jsonToList1 = JsonUtil.getJsonToList(byTargetId, AfterSalesInspectTaskExpectedResultEntity.class);
                jsonToList1.stream().forEach(entity3->{
                    entity3.setTemplateExpectedResultId(entity3.getId());
                    entity3.setId(RandomUtil.uuId());
                    entity3.setTargetId(entity2.getId());
                    entity3.setTemplateTargetId(entity2.getTemplateTargetId());
                    entity3.setInspectTemplateId(afterSalesInspectTaskBatchCrForm.getInspectTemplateId());
                    entity3.setTaskBatchId(mainId);
                    entity3.setTaskId(taskEntity.getId());
                });
                // Expected results are saved per target inside the loop, before the targets
                // themselves are saved below.
                afterSalesInspectTaskExpectedResultsService.saveBatch(jsonToList1);
            });
            // All target rows of this task are saved together, after their expected results.
            afterSalesInspectTaskTargetService.saveBatch(jsonToList);



        }

        // Trend nodes of every created task are written at once; when no customer qualified, the
        // list is empty.
        afterSalesInspectTaskTrendsService.saveBatch(taskTrendsEntityList);
        return null;
    }
}
