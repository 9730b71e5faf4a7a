/*
 * Lists, reads, writes and counts after-sales inspect task rows through MyBatis-Plus. getList and
 * getTypeList share one path: the caller's permission condition comes first, then filters from the
 * pagination object, then an ordering, then paging. updateInspectTask copies a form onto the
 * entity and sets execution timestamps and status from the submitted state code. It then updates
 * the row and, only if that succeeds, writes a trend record and one attachment row per uploaded
 * file. getListByProjectId turns tasks into view objects and fills in the inspector name and
 * company name.
 */
package com.zenrelix.visit.service.impl;

import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.util.ObjectUtil;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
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
import com.zenrelix.constant.UserRelationObjectTypeEnum;
import com.zenrelix.contract.entity.RkAttachmentEntity;
import com.zenrelix.contract.service.RkAttachmentService;
import com.zenrelix.contract.utils.AttachmentTypeEnum;
import com.zenrelix.system.permission.entity.OrganizeEntity;
import com.zenrelix.system.permission.entity.UserRelationEntity;
import com.zenrelix.system.permission.model.authorize.AuthorizeConditionModel;
import com.zenrelix.system.permission.service.AuthorizeService;
import com.zenrelix.system.permission.service.OrganizeService;
import com.zenrelix.system.permission.service.UserRelationService;
import com.zenrelix.system.permission.util.BaseDataUtil;
import com.zenrelix.utils.AfterInspectEnum;
import com.zenrelix.visit.entity.AfterInspectTaskEntity;
import com.zenrelix.visit.mapper.AfterInspectTaskMapper;
import com.zenrelix.visit.model.after_inspecttask.AfterInspectTaskListVO;
import com.zenrelix.visit.model.after_inspecttask.AfterInspectTaskPagination;
import com.zenrelix.visit.model.after_inspecttask.AfterInspectTaskUpForm;
import com.zenrelix.visit.service.AfterInspectTaskService;
import com.zenrelix.visit.service.AfterInspectTaskTrendsService;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 售后稽查任务
 *
 */
@Service
public class AfterInspectTaskServiceImpl extends ServiceImpl<AfterInspectTaskMapper, AfterInspectTaskEntity> implements AfterInspectTaskService {

    /**
     * Supplies the current user: the administrator flag decides whether a permission condition is
     * applied, and the user id drives the area-manager lookup and stamps new attachments.
     */
    @Autowired
    private UserProvider userProvider;
    /**
     * Returns a query wrapper already limited to what the current user may see, for a given menu
     * id and the "after_inspect_task" table.
     */
    @Autowired
    private AuthorizeService authorizeService;
    /**
     * Receives the updated entity after each state change except code "10", to keep a trail of the
     * task's progress.
     */
    @Autowired
    private AfterInspectTaskTrendsService afterInspectTaskTrendsService;
    /**
     * Stores attachment rows that point back to a task through objId.
     */
    @Autowired
    private RkAttachmentService rkAttachmentService;
    /**
     * Source of the company list used to turn companyId into a display name.
     */
    @Autowired
    private OrganizeService organizeService;
    /**
     * Looked up when a task finishes, to see whether the current user has an after-sales area
     * manager.
     */
    @Autowired
    private UserRelationService userRelationService;
    /**
     * Turns an inspect user id into the name shown in list view objects.
     */
    @Autowired
    private BaseDataUtil baseDataUtil;

    /**
     * Builds one QueryWrapper step by step and pages it through this.page. The result goes back
     * through afterInspectTaskPagination.setData, so the pagination object also carries the total
     * row count.
     */
    @Override
    public List<AfterInspectTaskEntity> getList(AfterInspectTaskPagination afterInspectTaskPagination) {
        userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<>();//筛选的数据id集合
        int total = 0;
        int afterInspectTaskNum = 0;
        QueryWrapper<AfterInspectTaskEntity> afterInspectTaskQueryWrapper = new QueryWrapper<>();
        boolean pcPermission = true;
        boolean appPermission = true;
        // Only the header value "pc" counts as PC. A missing or different jsbos-origin header
        // takes the app branch, so for non-administrators exactly one of the two permission blocks
        // runs.
        boolean isPc = "pc".equals(ServletUtils.getHeader("jsbos-origin"));
        if (isPc && pcPermission && !userProvider.get().getIsAdministrator()) {
            // The permission wrapper replaces the local one, and every filter below is added to
            // the replacement. Adding filters before this swap would leave them on the discarded
            // wrapper.
            Object afterSalesTelephoneTaskObj =
                    authorizeService.getCondition(new AuthorizeConditionModel(afterInspectTaskQueryWrapper, afterInspectTaskPagination.getMenuId(), "after_inspect_task"));
            // An empty condition means the user may see nothing. The plain empty list returned
            // here skips setData, so no total is written to the pagination object.
            if (ObjectUtil.isEmpty(afterSalesTelephoneTaskObj)) {
                return new ArrayList<>();
            }
            afterInspectTaskQueryWrapper = (QueryWrapper<AfterInspectTaskEntity>) afterSalesTelephoneTaskObj;
            afterInspectTaskNum++;
        }
        if (!isPc && appPermission && !userProvider.get().getIsAdministrator()) {
            Object afterSalesTelephoneTaskObj =
                    authorizeService.getCondition(new AuthorizeConditionModel(afterInspectTaskQueryWrapper, afterInspectTaskPagination.getMenuId(), "after_inspect_task"));
            if (ObjectUtil.isEmpty(afterSalesTelephoneTaskObj)) {
                return new ArrayList<>();
            }
            afterInspectTaskQueryWrapper = (QueryWrapper<AfterInspectTaskEntity>) afterSalesTelephoneTaskObj;
            afterInspectTaskNum++;
        }
        // Project name, project code and status use LIKE, which is a substring match: a status
        // filter of "2" also matches "20" and "25". Customer, inspect user and company below use
        // exact equality.
        if (StringUtils.isNotEmpty(afterInspectTaskPagination.getProjectName())) {
            afterInspectTaskNum++;
            afterInspectTaskQueryWrapper.lambda().like(AfterInspectTaskEntity::getProjectName, afterInspectTaskPagination.getProjectName());
        }
        if (StringUtils.isNotEmpty(afterInspectTaskPagination.getProjectCode())) {
            afterInspectTaskNum++;
            afterInspectTaskQueryWrapper.lambda().like(AfterInspectTaskEntity::getProjectCode, afterInspectTaskPagination.getProjectCode());
        }
        if (StringUtils.isNotEmpty(afterInspectTaskPagination.getEnabledMark())) {
            afterInspectTaskNum++;
            afterInspectTaskQueryWrapper.lambda().like(AfterInspectTaskEntity::getEnabledMark, afterInspectTaskPagination.getEnabledMark());
        }
        if (StringUtils.isNotEmpty(afterInspectTaskPagination.getCustomerId())) {
            afterInspectTaskNum++;
            afterInspectTaskQueryWrapper.lambda().eq(AfterInspectTaskEntity::getCustomerId, afterInspectTaskPagination.getCustomerId());
        }
        if (StringUtils.isNotEmpty(afterInspectTaskPagination.getInspectUserId())) {
            afterInspectTaskNum++;
            afterInspectTaskQueryWrapper.lambda().eq(AfterInspectTaskEntity::getInspectUserId, afterInspectTaskPagination.getInspectUserId());
        }
        if (StringUtils.isNotEmpty(afterInspectTaskPagination.getCompanyId())) {
            afterInspectTaskNum++;
            afterInspectTaskQueryWrapper.lambda().eq(AfterInspectTaskEntity::getCompanyId, afterInspectTaskPagination.getCompanyId());
        }
        // Only the last entry of the department list is used. For ["A", "B", "C"] the filter is
        // userDept = "C", and rows in sub-departments of C are not matched.
        if (StringUtils.isNotEmpty(afterInspectTaskPagination.getDepartmentList())) {
            afterInspectTaskNum++;
            String dept = afterInspectTaskPagination.getDepartmentList().get(afterInspectTaskPagination.getDepartmentList().size() - 1);
            afterInspectTaskQueryWrapper.lambda().eq(AfterInspectTaskEntity::getUserDept, dept);
        }
        // Although the parameter is called execution start time, the filter applies to
        // creatorTime. The list must hold two millisecond values, start and end, or get(1) throws.
        // One day is added to the end so the whole end day is included.
        if (StringUtils.isNotEmpty(afterInspectTaskPagination.getExecutionStartTime())) {
            afterInspectTaskNum++;
            List<Long> ExecutionStartTimeList = afterInspectTaskPagination.getExecutionStartTime();
            Date startDate = DateUtil.daFormatDate(ExecutionStartTimeList.get(0));
            Date endDate = DateUtil.dateAddDays(DateUtil.daFormatDate(ExecutionStartTimeList.get(1)), 1);
            // The end bound is exclusive, so a row stamped exactly at midnight after the end day
            // does not match.
            afterInspectTaskQueryWrapper.lambda().ge(AfterInspectTaskEntity::getCreatorTime, startDate).lt(AfterInspectTaskEntity::getCreatorTime, endDate);
        }
        // The IN on id is added only when the list has entries, because an empty IN would match no
        // rows.
        if (AllIdList.size() > 0) {
            afterInspectTaskQueryWrapper.lambda().in(AfterInspectTaskEntity::getId, AllIdList);
        }
        //排序
        if (StringUtils.isEmpty(afterInspectTaskPagination.getSidx())) {
            // With no sort field given, the newest created tasks come first.
            afterInspectTaskQueryWrapper.lambda().orderByDesc(AfterInspectTaskEntity::getCreatorTime);
        } else {
            try {
                // sidx must be a Java field name of the entity carrying @TableField, whose value
                // is the column used in ORDER BY. If the name is unknown, the stack trace is
                // printed and the default order is applied. sort must be non-null here, and any value
                // other than "asc" (any case) sorts descending.
                String sidx = afterInspectTaskPagination.getSidx();
                AfterInspectTaskEntity afterInspectTaskEntity = new AfterInspectTaskEntity();
                // getDeclaredField looks only at fields declared on the entity class itself. An
                // inherited field name throws NoSuchFieldException and falls back to the default
                // order.
                Field declaredField = afterInspectTaskEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                TableField tableField = declaredField.getAnnotation(TableField.class);
                if (tableField == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = tableField.value();
                // The column name taken from the annotation is passed as a raw string rather than
                // through a lambda. Only NoSuchFieldException is caught, so any other exception
                // from this block reaches the caller.
                afterInspectTaskQueryWrapper = "asc".equals(afterInspectTaskPagination.getSort().toLowerCase())
                        ? afterInspectTaskQueryWrapper.orderByAsc(value)
                        : afterInspectTaskQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                // Fallback order when sidx does not resolve to an annotated field.
                afterInspectTaskQueryWrapper.lambda().orderByDesc(AfterInspectTaskEntity::getCreatorTime);
            }
        }
        //分页
        if ((total > 0 && AllIdList.size() > 0) || total == 0) {
            // this.page runs a count query and a limited select. setData stores both the records
            // and the total on the pagination object and returns the records.
            Page<AfterInspectTaskEntity> page = new Page(afterInspectTaskPagination.getCurrentPage(), afterInspectTaskPagination.getPageSize());
            IPage<AfterInspectTaskEntity> userIPage = this.page(page, afterInspectTaskQueryWrapper);
            return afterInspectTaskPagination.setData(userIPage.getRecords(), userIPage.getTotal());
        }
        // Returns an empty page with a total of 0 through the same setData path, so callers read a
        // consistent total.
        List<AfterInspectTaskEntity> list = new ArrayList<>();
        return afterInspectTaskPagination.setData(list, list.size());
    }


    /**
     * Follows the same path as getList, with three differences: it has no customer, company or
     * department filters, and it matches inspectUserId with LIKE, so a partial id matches several
     * users. When dataType is "0" the result is paged through setData. Any other value, null
     * included, returns every matching row in the chosen order and leaves the pagination total
     * unchanged.
     */
    @Override
    public List<AfterInspectTaskEntity> getTypeList(AfterInspectTaskPagination afterInspectTaskPagination, String dataType) {
        userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<>();//筛选的数据id集合

        int total = 0;
        int afterInspectTaskNum = 0;
        QueryWrapper<AfterInspectTaskEntity> afterInspectTaskQueryWrapper = new QueryWrapper<>();

        boolean pcPermission = true;
        boolean appPermission = true;
        boolean isPc = "pc".equals(ServletUtils.getHeader("jsbos-origin"));
        // The permission logic matches getList, and an empty condition here also returns an empty
        // list without touching the pagination total.
        if (isPc && pcPermission && !userProvider.get().getIsAdministrator()) {
            Object afterSalesTelephoneTaskObj =
                    authorizeService.getCondition(new AuthorizeConditionModel(afterInspectTaskQueryWrapper, afterInspectTaskPagination.getMenuId(), "after_inspect_task"));
            if (ObjectUtil.isEmpty(afterSalesTelephoneTaskObj)) {
                return new ArrayList<>();
            }
            afterInspectTaskQueryWrapper = (QueryWrapper<AfterInspectTaskEntity>) afterSalesTelephoneTaskObj;
            afterInspectTaskNum++;
        }
        if (!isPc && appPermission && !userProvider.get().getIsAdministrator()) {
            Object afterSalesTelephoneTaskObj =
                    authorizeService.getCondition(new AuthorizeConditionModel(afterInspectTaskQueryWrapper, afterInspectTaskPagination.getMenuId(), "after_inspect_task"));
            if (ObjectUtil.isEmpty(afterSalesTelephoneTaskObj)) {
                return new ArrayList<>();
            }
            afterInspectTaskQueryWrapper = (QueryWrapper<AfterInspectTaskEntity>) afterSalesTelephoneTaskObj;
            afterInspectTaskNum++;
        }
        if (StringUtils.isNotEmpty(afterInspectTaskPagination.getProjectName())) {
            afterInspectTaskNum++;
            afterInspectTaskQueryWrapper.lambda().like(AfterInspectTaskEntity::getProjectName, afterInspectTaskPagination.getProjectName());
        }
        if (StringUtils.isNotEmpty(afterInspectTaskPagination.getProjectCode())) {
            afterInspectTaskNum++;
            afterInspectTaskQueryWrapper.lambda().like(AfterInspectTaskEntity::getProjectCode, afterInspectTaskPagination.getProjectCode());
        }
        if (StringUtils.isNotEmpty(afterInspectTaskPagination.getEnabledMark())) {
            afterInspectTaskNum++;
            afterInspectTaskQueryWrapper.lambda().like(AfterInspectTaskEntity::getEnabledMark, afterInspectTaskPagination.getEnabledMark());
        }
        if (StringUtils.isNotEmpty(afterInspectTaskPagination.getInspectUserId())) {
            afterInspectTaskNum++;
            // Unlike getList this is a substring match, so an id that is a prefix of another id
            // returns both users' tasks.
            afterInspectTaskQueryWrapper.lambda().like(AfterInspectTaskEntity::getInspectUserId, afterInspectTaskPagination.getInspectUserId());
        }
        // As in getList, the range applies to creatorTime and the end day is included by adding
        // one day.
        if (StringUtils.isNotEmpty(afterInspectTaskPagination.getExecutionStartTime())) {
            afterInspectTaskNum++;
            List<Long> ExecutionStartTimeList = afterInspectTaskPagination.getExecutionStartTime();
            Date startDate = DateUtil.daFormatDate(ExecutionStartTimeList.get(0));
            Date endDate = DateUtil.dateAddDays(DateUtil.daFormatDate(ExecutionStartTimeList.get(1)), 1);
            afterInspectTaskQueryWrapper.lambda().ge(AfterInspectTaskEntity::getCreatorTime, startDate).lt(AfterInspectTaskEntity::getCreatorTime, endDate);
        }
        if (AllIdList.size() > 0) {
            afterInspectTaskQueryWrapper.lambda().in(AfterInspectTaskEntity::getId, AllIdList);
        }
        //排序
        if (StringUtils.isEmpty(afterInspectTaskPagination.getSidx())) {
            afterInspectTaskQueryWrapper.lambda().orderByDesc(AfterInspectTaskEntity::getCreatorTime);
        } else {
            try {
                String sidx = afterInspectTaskPagination.getSidx();
                AfterInspectTaskEntity afterInspectTaskEntity = new AfterInspectTaskEntity();
                Field declaredField = afterInspectTaskEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                TableField tableField = declaredField.getAnnotation(TableField.class);
                if (tableField == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = tableField.value();
                afterInspectTaskQueryWrapper = "asc".equals(afterInspectTaskPagination.getSort().toLowerCase())
                        ? afterInspectTaskQueryWrapper.orderByAsc(value)
                        : afterInspectTaskQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                afterInspectTaskQueryWrapper.lambda().orderByDesc(AfterInspectTaskEntity::getCreatorTime);
            }
        }
        // The constant comes first in the comparison, so a null dataType goes to the unpaged
        // branch without throwing.
        if ("0".equals(dataType)) {
            //分页
            if ((total > 0 && AllIdList.size() > 0) || total == 0) {
                Page<AfterInspectTaskEntity> page = new Page(afterInspectTaskPagination.getCurrentPage(), afterInspectTaskPagination.getPageSize());
                IPage<AfterInspectTaskEntity> userIPage = this.page(page, afterInspectTaskQueryWrapper);
                return afterInspectTaskPagination.setData(userIPage.getRecords(), userIPage.getTotal());
            }
            List<AfterInspectTaskEntity> list = new ArrayList<>();
            return afterInspectTaskPagination.setData(list, list.size());
        } else {
            // Returns the full ordered result without LIMIT. Page number and page size are
            // ignored.
            return this.list(afterInspectTaskQueryWrapper);
        }
    }

    /**
     * Looks up the task by primary key with getOne; when no row matches the result is null.
     */
    @Override
    public AfterInspectTaskEntity getInfo(String id) {
        QueryWrapper<AfterInspectTaskEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(AfterInspectTaskEntity::getId, id);
        return this.getOne(queryWrapper);
    }

    @Override
    public void create(AfterInspectTaskEntity entity) {
        this.save(entity);
    }

    /**
     * Writes the given id onto the caller's entity before updateById, so the entity passed in is
     * changed. The boolean reports whether the update succeeded.
     */
    @Override
    public boolean update(String id, AfterInspectTaskEntity entity) {
        entity.setId(id);
        return this.updateById(entity);
    }

    @Override
    public boolean updateInspectTask(AfterInspectTaskUpForm afterInspectTaskUpForm) {
        // The current user is read once here and used for both the area-manager lookup and the
        // attachment creator.
        UserInfo userInfo = userProvider.get();
        // 实体创建
        AfterInspectTaskEntity subentity = JsonUtil.getJsonToBean(afterInspectTaskUpForm, AfterInspectTaskEntity.class);
        //对应执行状态，若执行中，添加开始时间，若执行结束，添加结束时间
        String state = afterInspectTaskUpForm.getEnabledMark();
        // The timestamps are set on the copy only for codes "20" and "25". An empty state changes
        // neither timestamps nor status, so the form's own values are written.
        if (StringUtils.isNotEmpty(state)) {
            if ("20".equals(state)) {
                //顾问 开始执行 记录执行开始时间
                subentity.setExecutionStartTime(new Date());
            }
            if ("25".equals(state)) {
                subentity.setExecutionEndTime(new Date());
                //顾问完成执行，若存在区域经理,则状态改为待提交执行结果，
                // 若不存在区域经理，则直接进入稽查审核状态。
                List<UserRelationEntity> result = userRelationService.getListByUserIdAndObjType(userInfo.getUserId(), UserRelationObjectTypeEnum.AFTER_AREA_MANAGER.getObjectType());
                if (ObjectUtil.isNotEmpty(result)) {
                    subentity.setEnabledMark(AfterInspectEnum.AFTER_INSPECT_PREFORM.getType());
                } else {
                    subentity.setEnabledMark(AfterInspectEnum.AFTER_INSPECT_AUDIT.getType());
                }
            }
        }
        // Clears the attachment list copied from the form before the task row is written.
        // Attachments are stored as separate rows further down.
        subentity.setAttachmentList(null);
        // If the row update fails the method returns false at once, and no trend or attachment is
        // written.
        if (!this.update(afterInspectTaskUpForm.getId(), subentity)) {
            return false;
        }
        // state still holds the submitted form value, not the rewritten status. A null or empty
        // state is not equal to "10", so it also produces a trend record.
        if (!"10".equals(state)) {
            //添加稽查任务轨迹表
            afterInspectTaskTrendsService.createInspectTaskTrends(subentity);
        }
         //创建附件记录
        if (CollectionUtil.isNotEmpty(afterInspectTaskUpForm.getAttachmentList())) {
            // Each uploaded item is converted to an attachment entity and given a fresh uuid. Any
            // id from the client is overwritten, so repeating the same upload creates new rows
            // rather than replacing old ones.
            List<RkAttachmentEntity> attachmentEntityList = JsonUtil.getJsonToList(afterInspectTaskUpForm.getAttachmentList(), RkAttachmentEntity.class);
            for (RkAttachmentEntity entitys : attachmentEntityList) {
                entitys.setId(RandomUtil.uuId());
                // objId links the attachment to this task, and the file type marks it as an
                // inspect attachment.
                entitys.setObjId(afterInspectTaskUpForm.getId());
                entitys.setFileType(AttachmentTypeEnum.AFTER_INSPECT_TYPE.getType());
                entitys.setCreatorTime(new Date());
                entitys.setCreatorUserId(userInfo.getUserId());
                // Rows are saved one at a time in list order.
                rkAttachmentService.save(entitys);
            }
        }
        // Returns true when the task row was updated and no exception is thrown.
        return true;
    }

    /**
     * Counts the tasks whose projectId equals the argument.
     */
    @Override
    public long getAfterInspectCountByProjectId(String projectId) {
        QueryWrapper<AfterInspectTaskEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(AfterInspectTaskEntity::getProjectId, projectId);
        return this.count(queryWrapper);
    }

    /**
     * Loads all tasks for the project, copies them into view objects through JSON, and fills in
     * the display names.
     */
    @Override
    public List<AfterInspectTaskListVO> getListByProjectId(String projectId) {
        LambdaQueryWrapper<AfterInspectTaskEntity> queryWrapper = new LambdaQueryWrapper();
        queryWrapper.eq(AfterInspectTaskEntity::getProjectId, projectId);
        List<AfterInspectTaskEntity> list= this.list(queryWrapper);
        List<AfterInspectTaskListVO> authorizationList = JsonUtil.getJsonToList(list, AfterInspectTaskListVO.class);
        // The company list is loaded once and searched for every task, rather than queried once
        // per task.
        List<OrganizeEntity> allCompanyList = organizeService.getAllCompanyList("");
        for(AfterInspectTaskListVO auth: authorizationList){
            // The inspector's display name is resolved separately for each task.
            auth.setInspectUserName(baseDataUtil.userSelectValue(auth.getInspectUserId()));
            // A linear scan that stops at the first matching company id. A task with an empty
            // companyId, or an id not in the list, keeps no company name.
            for(OrganizeEntity company:allCompanyList){
                if(StringUtils.isNotEmpty(auth.getCompanyId())&&company.getId().equals(auth.getCompanyId())){
                    auth.setCompanyName(company.getFullName());
                    break;
                }
            }
        }
        return  authorizationList;
    }

    /**
     * A null entity is ignored. Otherwise the row is removed by its id, and a null id reaches
     * removeById unchanged.
     */
    @Override
    public void delete(AfterInspectTaskEntity entity) {
        if (entity != null) {
            this.removeById(entity.getId());
        }
    }
}
