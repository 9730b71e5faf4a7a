/*
 * Serves project task records through MyBatis-Plus: filtered and paged listing with data
 * permissions, single-record reads and writes, a bulk refresh of task states, and conversion to
 * view objects for display. getList and getTypeList build one QueryWrapper in a fixed order. The
 * permission condition or the participant rule comes first, then each non-empty filter from the
 * pagination object is AND-ed on, then the ordering, then a page query whose records and total go
 * back into the pagination object. updateTaskState and getTaskDetail both derive not-started,
 * in-progress and overdue states from the planned start and end times. updateTaskState writes them
 * to the table, while getTaskDetail only fills blank states on the returned view objects.
 */
package com.zenrelix.contract.service.impl;

import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.date.DateUtil;
import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.StrUtil;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.core.toolkit.support.SFunction;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.ServletUtils;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.contract.entity.RkContractProjectEntity;
import com.zenrelix.contract.entity.RkProjectTaskEntity;
import com.zenrelix.contract.mapper.RkProjectTaskMapper;
import com.zenrelix.contract.model.rkprojecttask.RkProjectTaskInfoVO;
import com.zenrelix.contract.model.rkprojecttask.RkProjectTaskPagination;
import com.zenrelix.contract.service.RkContractProjectService;
import com.zenrelix.contract.service.RkProjectTaskService;
import com.zenrelix.contract.utils.ProjectTaskStateEnum;
import com.zenrelix.system.permission.model.authorize.AuthorizeConditionModel;
import com.zenrelix.system.permission.service.AuthorizeService;
import com.zenrelix.system.permission.util.BaseDataUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 项目任务
 *
 */
@Service
public class RkProjectTaskServiceImpl extends ServiceImpl<RkProjectTaskMapper, RkProjectTaskEntity> implements RkProjectTaskService {

    /**
     * Supplies the current user on each call. The user id feeds the participant rule, and the
     * administrator flag decides whether permission filtering runs at all.
     */
    @Autowired
    private UserProvider userProvider;
    /**
     * Asked for a data-permission condition for a menu and table. getList treats an empty result
     * as "use the participant rule instead".
     */
    @Autowired
    private AuthorizeService authorizeService;

    /**
     * Used only by the keyword filter in getList, to turn a project-name fragment into project
     * ids.
     */
    @Autowired
    private RkContractProjectService rkContractProjectService;

    /**
     * Turns stored dictionary codes and user values into display text in getTaskDetail.
     */
    @Autowired
    private BaseDataUtil baseDataUtil;

    /**
     * Builds the fallback visibility rule: a task is visible when the current user is its
     * executor, assistant, project head or regional head, or appears in the project-assistants
     * column. That column is matched with LIKE, so the id only has to occur somewhere inside the
     * stored value.
     */
    private Consumer<QueryWrapper<RkProjectTaskEntity>> defaultWrapper() {
        // The user id is read once, when the consumer is created, not each time it is applied.
        String userId = userProvider.get().getUserId();
        return new Consumer<QueryWrapper<RkProjectTaskEntity>>() {
            @Override
            public void accept(QueryWrapper<RkProjectTaskEntity> rkProjectTaskEntityQueryWrapper) {
                // and(x -> ...) wraps the five OR terms in one parenthesised group. Without it
                // they would split the later AND filters, e.g. "enabled = 1 AND ... OR
                // regional_head = id".
                rkProjectTaskEntityQueryWrapper.lambda()
                        .and(x -> x.eq(RkProjectTaskEntity::getExecutorUser, userId)
                                .or().eq(RkProjectTaskEntity::getAssistantsUser, userId)
                                .or().eq(RkProjectTaskEntity::getProjectHeader, userId)
                                .or().like(RkProjectTaskEntity::getProjectAssistantsUser, userId)
                                .or().eq(RkProjectTaskEntity::getRegionalHead, userId)
                        );
            }
        };
    }

    /**
     * Builds the task list query for the current user from the pagination filters, runs it as one
     * page, and returns the page records. The total row count is stored on the pagination object.
     */
    @Override
    public List<RkProjectTaskEntity> getList(RkProjectTaskPagination rkProjectTaskPagination) {
        String userId = userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<>();
        int total = 0;
        int rkProjectTaskNum = 0;

        // Starts empty and may be replaced entirely by the permission service's wrapper below. For
        // that reason, every filter is added only after the permission step.
        QueryWrapper<RkProjectTaskEntity> rkProjectTaskQueryWrapper = new QueryWrapper<>();

        // pc端列表查询权限
        boolean pcPermission = true;
        // app端列表查询权限
        boolean appPermission = true;

        // 系统判断是pc还是app
        boolean isPc = "pc".equals(ServletUtils.getHeader("jsbos-origin"));
        // The client type comes from the "jsbos-origin" header: only the exact value "pc" counts
        // as PC, and a missing or other header means app. The two branches therefore exclude each
        // other, so at most one permission lookup runs. Administrators skip both and see every
        // enabled task.
        if (isPc && (pcPermission) && !userProvider.get().getIsAdministrator()) {
            // The current empty wrapper is handed over with the menu id and the table name
            // "rk_project_task", so any condition can be built onto it.
            Object rkProjectTaskObj = authorizeService.getCondition(new AuthorizeConditionModel(rkProjectTaskQueryWrapper, rkProjectTaskPagination.getMenuId(), "rk_project_task"));
            if (ObjectUtil.isEmpty(rkProjectTaskObj)) {
                // With no configured condition, the user only sees tasks they take part in.
                rkProjectTaskQueryWrapper.and(defaultWrapper());
            } else {
                // The returned object becomes the working wrapper. It is cast unchecked, so it
                // must be a QueryWrapper over this entity.
                rkProjectTaskQueryWrapper = (QueryWrapper<RkProjectTaskEntity>) rkProjectTaskObj;
                rkProjectTaskNum++;
            }
        }
        if (!isPc && (appPermission) && !userProvider.get().getIsAdministrator()) {
            Object rkProjectTaskObj = authorizeService.getCondition(new AuthorizeConditionModel(rkProjectTaskQueryWrapper, rkProjectTaskPagination.getMenuId(), "rk_project_task"));
            if (ObjectUtil.isEmpty(rkProjectTaskObj)) {
                rkProjectTaskQueryWrapper.and(defaultWrapper());
            } else {
                rkProjectTaskQueryWrapper = (QueryWrapper<RkProjectTaskEntity>) rkProjectTaskObj;
                rkProjectTaskNum++;
            }
        }
        // Applied to everyone, administrators included, so disabled tasks never appear in this
        // list.
        rkProjectTaskQueryWrapper.lambda().eq(RkProjectTaskEntity::getEnabledMark, 1);
        //公司id
        if (StrUtil.isNotEmpty(rkProjectTaskPagination.getCompanyId())) {
            rkProjectTaskNum++;
            // The company is an exact match, while the project, plan group and plan ids below use
            // LIKE. A project id of "12" therefore also matches "1234".
            rkProjectTaskQueryWrapper.lambda().eq(RkProjectTaskEntity::getCompanyId, rkProjectTaskPagination.getCompanyId());
        }
        //项目id
        if (StrUtil.isNotEmpty(rkProjectTaskPagination.getProjectId())) {
            rkProjectTaskNum++;
            rkProjectTaskQueryWrapper.lambda().like(RkProjectTaskEntity::getProjectId, rkProjectTaskPagination.getProjectId());
        }
        //计划组id
        if (StrUtil.isNotEmpty(rkProjectTaskPagination.getPlanId())) {
            rkProjectTaskNum++;
            rkProjectTaskQueryWrapper.lambda().like(RkProjectTaskEntity::getPlanId, rkProjectTaskPagination.getPlanId());
        }
        //计划id
        if (StrUtil.isNotEmpty(rkProjectTaskPagination.getPlanDetailId())) {
            rkProjectTaskNum++;
            rkProjectTaskQueryWrapper.lambda().like(RkProjectTaskEntity::getPlanDetailId, rkProjectTaskPagination.getPlanDetailId());
        }
        //计划开始时间
        if (CollectionUtil.isNotEmpty(rkProjectTaskPagination.getPlanStartTime())) {
            rkProjectTaskNum++;
            // Each time range is a list of [from, to] and must hold both bounds. It becomes from
            // <= column <= to, both inclusive, with the strings passed to the database as given.
            List<String> PlanStartTimeList = rkProjectTaskPagination.getPlanStartTime();
            String fir = PlanStartTimeList.get(0);
            String sec = PlanStartTimeList.get(1);
            rkProjectTaskQueryWrapper.lambda()
                    .ge(RkProjectTaskEntity::getPlanStartTime, fir)
                    .le(RkProjectTaskEntity::getPlanStartTime, sec);
        }
        //计划结束时间
        if (CollectionUtil.isNotEmpty(rkProjectTaskPagination.getPlanEndTime())) {
            rkProjectTaskNum++;
            List<String> PlanEndTimeList = rkProjectTaskPagination.getPlanEndTime();
            String fir = PlanEndTimeList.get(0);
            String sec = PlanEndTimeList.get(1);
            rkProjectTaskQueryWrapper.lambda()
                    .ge(RkProjectTaskEntity::getPlanEndTime, fir)
                    .le(RkProjectTaskEntity::getPlanEndTime, sec);
        }
        //实际开始时间
        if (CollectionUtil.isNotEmpty(rkProjectTaskPagination.getActStartTime())) {
            rkProjectTaskNum++;
            List<String> ActStartTimeList = rkProjectTaskPagination.getActStartTime();
            String fir = ActStartTimeList.get(0);
            String sec = ActStartTimeList.get(1);
            rkProjectTaskQueryWrapper.lambda()
                    .ge(RkProjectTaskEntity::getActStartTime, fir)
                    .le(RkProjectTaskEntity::getActStartTime, sec);
        }
        //实际结束时间
        if (CollectionUtil.isNotEmpty(rkProjectTaskPagination.getActEndTime())) {
            rkProjectTaskNum++;
            List<String> ActEndTimeList = rkProjectTaskPagination.getActEndTime();
            String fir = ActEndTimeList.get(0);
            String sec = ActEndTimeList.get(1);
            rkProjectTaskQueryWrapper.lambda()
                    .ge(RkProjectTaskEntity::getActEndTime, fir)
                    .le(RkProjectTaskEntity::getActEndTime, sec);
        }
        //执行人
        if (StrUtil.isNotEmpty(rkProjectTaskPagination.getExecutorUser())) {
            rkProjectTaskNum++;
            // The executor and assistant filters are exact matches, unlike the LIKE on the
            // project-assistants column in the participant rule.
            rkProjectTaskQueryWrapper.lambda().eq(RkProjectTaskEntity::getExecutorUser, rkProjectTaskPagination.getExecutorUser());
        }
        //辅助人员
        if (StrUtil.isNotEmpty(rkProjectTaskPagination.getAssistantsUser())) {
            rkProjectTaskNum++;
            rkProjectTaskQueryWrapper.lambda().eq(RkProjectTaskEntity::getAssistantsUser, rkProjectTaskPagination.getAssistantsUser());
        }
        //预计工时
        if (StrUtil.isNotEmpty(rkProjectTaskPagination.getEtimatedWorkHours())) {
            rkProjectTaskNum++;
            // Estimated hours are matched as text with LIKE, so "8" also matches "18".
            rkProjectTaskQueryWrapper.lambda().like(RkProjectTaskEntity::getEtimatedWorkHours, rkProjectTaskPagination.getEtimatedWorkHours());
        }
        //任务类型
        if (StrUtil.isNotEmpty(rkProjectTaskPagination.getType())) {
            rkProjectTaskNum++;
            rkProjectTaskQueryWrapper.lambda().eq(RkProjectTaskEntity::getType, rkProjectTaskPagination.getType());
        }
        //任务状态
        if (StrUtil.isNotEmpty(rkProjectTaskPagination.getState())) {
            rkProjectTaskNum++;
            rkProjectTaskQueryWrapper.lambda().eq(RkProjectTaskEntity::getState, rkProjectTaskPagination.getState());
        }
        //任务内容
        if (StrUtil.isNotEmpty(rkProjectTaskPagination.getDescription())) {
            rkProjectTaskNum++;
            rkProjectTaskQueryWrapper.lambda().like(RkProjectTaskEntity::getDescription, rkProjectTaskPagination.getDescription());
        }
        //关键字（项目名称、任务内容）
        if (StrUtil.isNotEmpty(rkProjectTaskPagination.getKeyword())) {
            rkProjectTaskNum++;
            // Projects are looked up with the raw keyword, whitespace included. Only the
            // description match below removes all whitespace, so "site survey" is searched as
            // "sitesurvey".
            List<RkContractProjectEntity> listByNameLike = rkContractProjectService.getListByNameLike(rkProjectTaskPagination.getKeyword());
            List<String> collect = listByNameLike.stream().map(RkContractProjectEntity::getId).collect(Collectors.toList());
            if (CollectionUtil.isEmpty(collect)) {
                // When no project name matches, the keyword can only hit the task description.
                rkProjectTaskQueryWrapper.lambda().like(RkProjectTaskEntity::getDescription, rkProjectTaskPagination.getKeyword().replaceAll("\\s+", ""));
            } else {
                // Otherwise a task matches when its description contains the keyword OR it belongs
                // to one of the matched projects. The group is parenthesised so it stays AND-ed
                // with the other filters.
                rkProjectTaskQueryWrapper.lambda().and(x->x.like(RkProjectTaskEntity::getDescription, rkProjectTaskPagination.getKeyword().replaceAll("\\s+", "")).or().in(RkProjectTaskEntity::getProjectId, collect));
            }
        }
        if (AllIdList.size() > 0) {
            rkProjectTaskQueryWrapper.lambda().in(RkProjectTaskEntity::getId, AllIdList);
        }
        // Without a sort field, the newest ids come first.
        if (StrUtil.isEmpty(rkProjectTaskPagination.getSidx())) {
            rkProjectTaskQueryWrapper.lambda().orderByDesc(RkProjectTaskEntity::getId);
        } else {
            // 按实体字段上 TableField 注解的列名排序
            try {
                String sidx = rkProjectTaskPagination.getSidx();
                RkProjectTaskEntity rkProjectTaskEntity = new RkProjectTaskEntity();
                // sidx must be the Java field name of the entity, not the column name. An unknown
                // name is caught below, and then the default id order is used.
                Field declaredField = rkProjectTaskEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                TableField tableField = declaredField.getAnnotation(TableField.class);
                // A field that exists but has no @TableField annotation is treated like an unknown
                // name and ends in the id-descending fallback.
                if (tableField == null) {
                    throw new NoSuchFieldException(sidx);
                }
                // The column name passed to orderBy comes from the entity's annotation, not from
                // the request text.
                String value = tableField.value();
                // The sort direction is compared case-insensitively: "asc" or "ASC" sorts
                // ascending and any other value descending. getSort must not be null on this path.
                rkProjectTaskQueryWrapper = "asc".equals(rkProjectTaskPagination.getSort().toLowerCase()) ?
                        rkProjectTaskQueryWrapper.orderByAsc(value) : rkProjectTaskQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                rkProjectTaskQueryWrapper.lambda().orderByDesc(RkProjectTaskEntity::getId);
            }
        }
        if (((total > 0 && AllIdList.size() > 0) || total == 0)) {
            // Page numbers and size come from the pagination object. this.page counts all matching
            // rows and fetches only the requested slice.
            Page<RkProjectTaskEntity> page = new Page<>(rkProjectTaskPagination.getCurrentPage(), rkProjectTaskPagination.getPageSize());
            IPage<RkProjectTaskEntity> userIPage = this.page(page, rkProjectTaskQueryWrapper);
            // setData records the total on the pagination object, and its return value is what
            // callers receive.
            return rkProjectTaskPagination.setData(userIPage.getRecords(), userIPage.getTotal());
        } else {
            List<RkProjectTaskEntity> list = new ArrayList<>();
            return rkProjectTaskPagination.setData(list, list.size());
        }
    }

    /**
     * Runs the same kind of filter chain as getList, with fewer filters. There is no enabled-mark,
     * company, state or keyword filter. dataType "0" returns one page with a total; any other
     * value returns every matching row.
     */
    @Override
    public List<RkProjectTaskEntity> getTypeList(RkProjectTaskPagination rkProjectTaskPagination, String dataType) {
        String userId = userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<>();
        int total = 0;
        int rkProjectTaskNum = 0;

        QueryWrapper<RkProjectTaskEntity> rkProjectTaskQueryWrapper = new QueryWrapper<>();

        // pc端列表查询权限
        boolean pcPermission = false;
        // app端列表查询权限
        boolean appPermission = false;

        // 系统判断是pc还是app
        boolean isPc = "pc".equals(ServletUtils.getHeader("jsbos-origin"));
        // Runs only when its permission flag is true. Unlike getList, an empty condition ends the
        // call with an empty list instead of applying the participant rule, and the table key here
        // is "rkProjectTask".
        if (isPc && (pcPermission) && !userProvider.get().getIsAdministrator()) {
            Object rkProjectTaskObj = authorizeService.getCondition(new AuthorizeConditionModel(rkProjectTaskQueryWrapper, rkProjectTaskPagination.getMenuId(), "rkProjectTask"));
            if (ObjectUtil.isEmpty(rkProjectTaskObj)) {
                return new ArrayList<>();
            } else {
                rkProjectTaskQueryWrapper = (QueryWrapper<RkProjectTaskEntity>) rkProjectTaskObj;
                rkProjectTaskNum++;
            }
        }
        if (!isPc && (appPermission) && !userProvider.get().getIsAdministrator()) {
            Object rkProjectTaskObj = authorizeService.getCondition(new AuthorizeConditionModel(rkProjectTaskQueryWrapper, rkProjectTaskPagination.getMenuId(), "rkProjectTask"));
            if (ObjectUtil.isEmpty(rkProjectTaskObj)) {
                return new ArrayList<>();
            } else {
                rkProjectTaskQueryWrapper = (QueryWrapper<RkProjectTaskEntity>) rkProjectTaskObj;
                rkProjectTaskNum++;
            }
        }
        //项目id
        if (StrUtil.isNotEmpty(rkProjectTaskPagination.getProjectId())) {
            rkProjectTaskNum++;
            rkProjectTaskQueryWrapper.lambda().like(RkProjectTaskEntity::getProjectId, rkProjectTaskPagination.getProjectId());
        }
        //计划组id
        if (StrUtil.isNotEmpty(rkProjectTaskPagination.getPlanId())) {
            rkProjectTaskNum++;
            rkProjectTaskQueryWrapper.lambda().like(RkProjectTaskEntity::getPlanId, rkProjectTaskPagination.getPlanId());
        }
        //计划id
        if (StrUtil.isNotEmpty(rkProjectTaskPagination.getPlanDetailId())) {
            rkProjectTaskNum++;
            rkProjectTaskQueryWrapper.lambda().like(RkProjectTaskEntity::getPlanDetailId, rkProjectTaskPagination.getPlanDetailId());
        }
        //计划开始时间
        if (CollectionUtil.isNotEmpty(rkProjectTaskPagination.getPlanStartTime())) {
            rkProjectTaskNum++;
            List<String> PlanStartTimeList = rkProjectTaskPagination.getPlanStartTime();
            String fir = PlanStartTimeList.get(0);
            String sec = PlanStartTimeList.get(1);
            rkProjectTaskQueryWrapper.lambda()
                    .ge(RkProjectTaskEntity::getPlanStartTime, fir)
                    .le(RkProjectTaskEntity::getPlanStartTime, sec);
        }
        //计划结束时间
        if (CollectionUtil.isNotEmpty(rkProjectTaskPagination.getPlanEndTime())) {
            rkProjectTaskNum++;
            List<String> PlanEndTimeList = rkProjectTaskPagination.getPlanEndTime();
            String fir = PlanEndTimeList.get(0);
            String sec = PlanEndTimeList.get(1);
            rkProjectTaskQueryWrapper.lambda()
                    .ge(RkProjectTaskEntity::getPlanEndTime, fir)
                    .le(RkProjectTaskEntity::getPlanEndTime, sec);
        }
        //实际开始时间
        if (CollectionUtil.isNotEmpty(rkProjectTaskPagination.getActStartTime())) {
            rkProjectTaskNum++;
            List<String> ActStartTimeList = rkProjectTaskPagination.getActStartTime();
            String fir = ActStartTimeList.get(0);
            String sec = ActStartTimeList.get(1);
            rkProjectTaskQueryWrapper.lambda()
                    .ge(RkProjectTaskEntity::getActStartTime, fir)
                    .le(RkProjectTaskEntity::getActStartTime, sec);
        }
        //实际结束时间
        if (CollectionUtil.isNotEmpty(rkProjectTaskPagination.getActEndTime())) {
            rkProjectTaskNum++;
            List<String> ActEndTimeList = rkProjectTaskPagination.getActEndTime();
            String fir = ActEndTimeList.get(0);
            String sec = ActEndTimeList.get(1);
            rkProjectTaskQueryWrapper.lambda()
                    .ge(RkProjectTaskEntity::getActEndTime, fir)
                    .le(RkProjectTaskEntity::getActEndTime, sec);
        }
        //执行人
        if (StrUtil.isNotEmpty(rkProjectTaskPagination.getExecutorUser())) {
            rkProjectTaskNum++;
            rkProjectTaskQueryWrapper.lambda().eq(RkProjectTaskEntity::getExecutorUser, rkProjectTaskPagination.getExecutorUser());
        }
        //辅助人员
        if (StrUtil.isNotEmpty(rkProjectTaskPagination.getAssistantsUser())) {
            rkProjectTaskNum++;
            rkProjectTaskQueryWrapper.lambda().eq(RkProjectTaskEntity::getAssistantsUser, rkProjectTaskPagination.getAssistantsUser());
        }
        //预计工时
        if (StrUtil.isNotEmpty(rkProjectTaskPagination.getEtimatedWorkHours())) {
            rkProjectTaskNum++;
            rkProjectTaskQueryWrapper.lambda().like(RkProjectTaskEntity::getEtimatedWorkHours, rkProjectTaskPagination.getEtimatedWorkHours());
        }
        //任务类型
        if (StrUtil.isNotEmpty(rkProjectTaskPagination.getType())) {
            rkProjectTaskNum++;
            rkProjectTaskQueryWrapper.lambda().eq(RkProjectTaskEntity::getType, rkProjectTaskPagination.getType());
        }
        //任务内容
        if (StrUtil.isNotEmpty(rkProjectTaskPagination.getDescription())) {
            rkProjectTaskNum++;
            rkProjectTaskQueryWrapper.lambda().like(RkProjectTaskEntity::getDescription, rkProjectTaskPagination.getDescription());
        }
        if (AllIdList.size() > 0) {
            rkProjectTaskQueryWrapper.lambda().in(RkProjectTaskEntity::getId, AllIdList);
        }
        if (StrUtil.isEmpty(rkProjectTaskPagination.getSidx())) {
            rkProjectTaskQueryWrapper.lambda().orderByDesc(RkProjectTaskEntity::getId);
        } else {
            // 按实体字段上 TableField 注解的列名排序
            try {
                String sidx = rkProjectTaskPagination.getSidx();
                RkProjectTaskEntity rkProjectTaskEntity = new RkProjectTaskEntity();
                Field declaredField = rkProjectTaskEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                TableField tableField = declaredField.getAnnotation(TableField.class);
                if (tableField == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = tableField.value();
                rkProjectTaskQueryWrapper = "asc".equals(rkProjectTaskPagination.getSort().toLowerCase()) ?
                        rkProjectTaskQueryWrapper.orderByAsc(value) : rkProjectTaskQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                rkProjectTaskQueryWrapper.lambda().orderByDesc(RkProjectTaskEntity::getId);
            }
        }
        // Only the exact string "0" selects paging. A null or other dataType returns every
        // matching row.
        if ("0".equals(dataType)) {
            if (((total > 0 && AllIdList.size() > 0) || total == 0)) {
                Page<RkProjectTaskEntity> page = new Page<>(rkProjectTaskPagination.getCurrentPage(), rkProjectTaskPagination.getPageSize());
                IPage<RkProjectTaskEntity> userIPage = this.page(page, rkProjectTaskQueryWrapper);
                return rkProjectTaskPagination.setData(userIPage.getRecords(), userIPage.getTotal());
            } else {
                List<RkProjectTaskEntity> list = new ArrayList<>();
                return rkProjectTaskPagination.setData(list, list.size());
            }
        } else {
            // This path leaves the pagination object untouched, so no total is recorded.
            return this.list(rkProjectTaskQueryWrapper);
        }
    }

    /**
     * Returns all enabled tasks of one plan detail by exact id, unpaged and in database order.
     */
    @Override
    public List<RkProjectTaskEntity> listByPlanDetailId(String planDetailId) {
        QueryWrapper<RkProjectTaskEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(RkProjectTaskEntity::getPlanDetailId, planDetailId);
        queryWrapper.lambda().eq(RkProjectTaskEntity::getEnabledMark, 1);
        return this.list(queryWrapper);
    }

    /**
     * Looks up by id alone, with no enabled-mark filter, so disabled tasks are returned too. The
     * result is null when no row matches.
     */
    @Override
    public RkProjectTaskEntity getInfo(String id) {
        QueryWrapper<RkProjectTaskEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(RkProjectTaskEntity::getId, id);
        return this.getOne(queryWrapper);
    }

    @Override
    public void create(RkProjectTaskEntity entity) {
        this.save(entity);
    }

    /**
     * The id argument overrides any id already on the entity. The result is true when updateById
     * reports a row changed.
     */
    @Override
    public boolean update(String id, RkProjectTaskEntity entity) {
        entity.setId(id);
        return this.updateById(entity);
    }

    /**
     * A null entity is ignored. Otherwise the row with the entity's id is removed.
     */
    @Override
    public void delete(RkProjectTaskEntity entity) {
        if (entity != null) {
            this.removeById(entity.getId());
        }
    }

    /**
     * Recomputes the state of every task not yet stopped, cancelled or completed, compares it
     * against the clock, and writes back only the rows whose state changed.
     */
    @Override
    public void updateTaskState() {
        QueryWrapper<RkProjectTaskEntity> queryWrapper =new QueryWrapper<>();
        // SQL NOT IN never matches NULL, so tasks with no state yet need the separate OR IS NULL
        // branch to be picked up. The OR is safe at top level because the wrapper holds no other
        // condition.
        queryWrapper.lambda().notIn(
                RkProjectTaskEntity::getState,
                CollectionUtil.list(false,
                        ProjectTaskStateEnum.stop.getResult(),
                        ProjectTaskStateEnum.cancel.getResult(),
                        ProjectTaskStateEnum.complete.getResult()
                )).or().isNull(RkProjectTaskEntity::getState);

        // Every open task is loaded into memory in one query.
        List<RkProjectTaskEntity> list = this.list(queryWrapper);
        List<RkProjectTaskEntity> updateList = CollectionUtil.list(false);
        if(CollectionUtil.isNotEmpty(list)){
            // The three checks run in order and each later one overwrites the earlier ones. A task
            // with no planned times keeps its old state, and overdue wins over not_start if both
            // hold.
            list.stream().forEach(vo -> {
                String oldState = vo.getState();
                Date startTime = vo.getPlanStartTime();
                Date endTime = vo.getPlanEndTime();
                // Example: plan from the 1st to the 10th. On the 5th the state is ing, before the
                // 1st it is not_start, and on the 12th it is overdue. A task without a planned
                // start is not set to ing, as in getTaskDetail.
                if (startTime != null) {
                    vo.setState(ProjectTaskStateEnum.ing.getResult());
                }
                // Each DateUtil.date() call reads the clock anew, at millisecond precision.
                if (startTime != null && DateUtil.date().before(startTime)) {
                    vo.setState(ProjectTaskStateEnum.not_start.getResult());
                }
                if (endTime != null && DateUtil.date().after(endTime)) {
                    vo.setState(ProjectTaskStateEnum.overdue.getResult());
                }
                // StrUtil.equals handles null on either side, so a task moving from no state to
                // ing is written, and an unchanged one is not.
                if(!StrUtil.equals(vo.getState(),oldState)){
                    updateList.add(vo);
                }
            });
        }
        if(CollectionUtil.isNotEmpty(updateList)){
            // One batch update by id for the changed tasks only. Nothing is written when none
            // changed.
            this.updateBatchById(updateList);
        }
    }

    /**
     * Counts enabled tasks whose project id equals the argument exactly, unlike the LIKE filter
     * used in getList.
     */
    @Override
    public long countByProjectId(String projectId) {
        QueryWrapper<RkProjectTaskEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(RkProjectTaskEntity::getProjectId,projectId)
                .eq(RkProjectTaskEntity::getEnabledMark,1);
        return this.count(queryWrapper);
    }

    /**
     * Converts entities into display view objects. It numbers them from 1 in input order, replaces
     * codes with display text, and fills a computed state only where the stored state is blank.
     */
    @Override
    public List<RkProjectTaskInfoVO> getTaskDetail(List<RkProjectTaskEntity> rkProjectTaskEntities) {
        // JsonUtil maps each entity to RkProjectTaskInfoVO. In that type the planned times are
        // numbers compared below against epoch milliseconds.
        List<RkProjectTaskInfoVO> taskInfoVOList = JsonUtil.getJsonToList(rkProjectTaskEntities, RkProjectTaskInfoVO.class);
        for (int i = 0; i < taskInfoVOList.size(); i++) {
            RkProjectTaskInfoVO vo = taskInfoVOList.get(i);
            // The index is the 1-based position in the given list, so it restarts at 1 on every
            // call, e.g. for each page.
            vo.setIndex(i + 1);
            //类型
            vo.setType(baseDataUtil.getDictName(vo.getType(),"projectTaskType"));
            //执行人
            vo.setExecutorUser(baseDataUtil.userSelectValue(vo.getExecutorUser()));
            //辅助人员
            vo.setAssistantsUser(baseDataUtil.userSelectValue(vo.getAssistantsUser()));
            //任务状态
            if(StrUtil.isBlank(vo.getState())){
                //计算特殊状态：未开始、已逾期、进行中
                Long startTime = null;
                Long endTime = null;
                // Values of zero or less count as unset, so a zero time is not read as a long-past
                // date.
                if(ObjectUtil.isNotNull(vo.getPlanStartTime()) && vo.getPlanStartTime()>0){
                    startTime = vo.getPlanStartTime();
                }
                if(ObjectUtil.isNotNull(vo.getPlanEndTime()) && vo.getPlanEndTime()>0){
                    endTime = vo.getPlanEndTime();
                }
                // The priority differs from updateTaskState. A future start gives not_start first,
                // then a past end gives overdue, then any start gives ing. With no positive start
                // and a future or missing end, the state stays blank.
                if(ObjectUtil.isNotNull(startTime) && startTime> DateUtil.date().getTime()){
                    vo.setState(ProjectTaskStateEnum.not_start.getResult());
                }else if(ObjectUtil.isNotNull(endTime) && endTime<DateUtil.date().getTime()){
                    vo.setState(ProjectTaskStateEnum.overdue.getResult());
                }else if(ObjectUtil.isNotNull(startTime)){
                    vo.setState(ProjectTaskStateEnum.ing.getResult());
                }
            }
        }
        return taskInfoVOList;
    }

}
