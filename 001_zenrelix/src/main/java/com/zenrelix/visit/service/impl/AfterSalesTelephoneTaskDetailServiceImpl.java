/*
 * Reads and writes telephone follow-up task detail rows through MyBatis-Plus, inheriting page,
 * list, getOne, save, updateById, removeById and count from ServiceImpl. The filtered list methods
 * share one pattern. For a non-administrator they first pass an empty QueryWrapper, the menu id
 * and the table name to AuthorizeService, which returns a permission-scoped wrapper or an empty
 * result that ends the call. Filters from the pagination object are then added on top, ordering is
 * applied, and ServiceImpl.page fetches one page, whose records and total are written back through
 * setData. These methods read the request header and the current user, so they need an active
 * request and a logged-in user.
 */
package com.zenrelix.visit.service.impl;

import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.util.ObjectUtil;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.common.util.DateUtil;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.ServletUtils;
import com.zenrelix.common.util.StringUtils;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.system.permission.model.authorize.AuthorizeConditionModel;
import com.zenrelix.system.permission.service.AuthorizeService;
import com.zenrelix.visit.entity.AfterSalesTelephoneTaskDetailEntity;
import com.zenrelix.visit.mapper.AfterSalesTelephoneTaskDetailMapper;
import com.zenrelix.visit.model.aftersalesquestion.AfterSalesQuestionPagination;
import com.zenrelix.visit.model.aftersalestelephonetask.AfterSalesTelephoneTaskPagination;
import com.zenrelix.visit.model.aftersalestelephonetaskdetail.AfterSalesTelephoneTaskDetailPagination;
import com.zenrelix.visit.service.AfterSalesTelephoneTaskDetailService;
import com.zenrelix.visit.utils.TelephoneFollowTaskDetailEnableMarkEnum;
import com.github.pagehelper.util.StringUtil;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Spring singleton service; every QueryWrapper is built inside a call, so the only fields are the
 * injected collaborators and calls share no mutable state.
 */
@Service
public class AfterSalesTelephoneTaskDetailServiceImpl extends ServiceImpl<AfterSalesTelephoneTaskDetailMapper, AfterSalesTelephoneTaskDetailEntity> implements AfterSalesTelephoneTaskDetailService {

    /**
     * Supplies the current user; getIsAdministrator decides whether the permission-scoping step is
     * skipped.
     */
    @Autowired
    private UserProvider userProvider;
    /**
     * getCondition receives the starting wrapper, a menu id and a table name, and returns a
     * wrapper carrying data-permission conditions, or an empty object when the user may see
     * nothing.
     */
    @Autowired
    private AuthorizeService authorizeService;

    /**
     * Paged, filtered list of details. When the caller gives no enabledMark, the default condition
     * further down limits results to the NOT_START mark, so an unfiltered call returns only
     * details that have not started.
     */
    @Override
    public List<AfterSalesTelephoneTaskDetailEntity> getList(AfterSalesTelephoneTaskDetailPagination afterSalesTelephoneTaskDetailPagination) {

        userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<>();
        int total = 0;
        int afterSalesTelephoneTaskDetailNum = 0;
        QueryWrapper<AfterSalesTelephoneTaskDetailEntity> afterSalesTelephoneTaskDetailQueryWrapper = new QueryWrapper<>();
        boolean pcPermission = true;
        boolean appPermission = true;
        // True only when the jsbos-origin header is exactly "pc"; a missing header gives false,
        // because "pc".equals(null) is false, so such requests take the app branch below.
        boolean isPc = "pc".equals(ServletUtils.getHeader("jsbos-origin"));
        // With both permission flags true here, a non-administrator always passes through exactly
        // one of the two scoping blocks, picked by the origin header; administrators skip both and
        // see every row.
        if (isPc && pcPermission && !userProvider.get().getIsAdministrator()) {
            Object afterSalesTelephoneTaskDetailObj = authorizeService.getCondition(new AuthorizeConditionModel(afterSalesTelephoneTaskDetailQueryWrapper, afterSalesTelephoneTaskDetailPagination.getMenuId(), "after_sales_telephone_task_detail"));
            // An empty or null condition means no access; the method returns an empty list before
            // setData runs, so the pagination object's total is left unset on this path.
            if (ObjectUtil.isEmpty(afterSalesTelephoneTaskDetailObj)) return new ArrayList<>();
            // The returned wrapper replaces the local one, so every filter added afterwards is
            // ANDed onto the permission conditions; without this assignment the scope would be
            // lost.
            afterSalesTelephoneTaskDetailQueryWrapper = (QueryWrapper<AfterSalesTelephoneTaskDetailEntity>) afterSalesTelephoneTaskDetailObj;
            afterSalesTelephoneTaskDetailNum++;
        }
        // Covers every origin other than "pc", including requests that omit the header.
        if (!isPc && appPermission && !userProvider.get().getIsAdministrator()) {
            Object afterSalesTelephoneTaskDetailObj = authorizeService.getCondition(new AuthorizeConditionModel(afterSalesTelephoneTaskDetailQueryWrapper, afterSalesTelephoneTaskDetailPagination.getMenuId(), "after_sales_telephone_task_detail"));
            if (ObjectUtil.isEmpty(afterSalesTelephoneTaskDetailObj)) return new ArrayList<>();
            afterSalesTelephoneTaskDetailQueryWrapper = (QueryWrapper<AfterSalesTelephoneTaskDetailEntity>) afterSalesTelephoneTaskDetailObj;
            afterSalesTelephoneTaskDetailNum++;
        }
        // startTime holds epoch-millisecond values and needs two entries, because get(1) on a
        // one-element list throws. Both ends are formatted as yyyy-MM-dd in the JVM default time
        // zone.
        if (afterSalesTelephoneTaskDetailPagination.getStartTime() != null && afterSalesTelephoneTaskDetailPagination.getStartTime().size() > 0) {
            afterSalesTelephoneTaskDetailPagination.setStartTimes(new SimpleDateFormat("yyyy-MM-dd").format(new Date(afterSalesTelephoneTaskDetailPagination.getStartTime().get(0))));
            // One day (86,400,000 ms) is added to the upper bound so the last selected day is
            // covered: if the second value falls on day D, endTime becomes the date string of day
            // D+1.
            afterSalesTelephoneTaskDetailPagination.setEndTime(new SimpleDateFormat("yyyy-MM-dd").format(new Date(afterSalesTelephoneTaskDetailPagination.getStartTime().get(1) + 86400000)));
            afterSalesTelephoneTaskDetailQueryWrapper.lambda().between(AfterSalesTelephoneTaskDetailEntity::getCreatorTime, afterSalesTelephoneTaskDetailPagination.getStartTimes(), afterSalesTelephoneTaskDetailPagination.getEndTime());
        }
        // The execution date range is passed to between as is, both ends inclusive, and must hold
        // at least two entries.
        if (afterSalesTelephoneTaskDetailPagination.getExecutionDateRange() != null && afterSalesTelephoneTaskDetailPagination.getExecutionDateRange().size() > 0) {
            afterSalesTelephoneTaskDetailQueryWrapper.lambda().between(AfterSalesTelephoneTaskDetailEntity::getExecutionStartDate, afterSalesTelephoneTaskDetailPagination.getExecutionDateRange().get(0), afterSalesTelephoneTaskDetailPagination.getExecutionDateRange().get(1));
        }
        if (StringUtil.isNotEmpty(afterSalesTelephoneTaskDetailPagination.getAcceptorId())) {
            afterSalesTelephoneTaskDetailQueryWrapper.lambda().eq(AfterSalesTelephoneTaskDetailEntity::getAcceptorId, afterSalesTelephoneTaskDetailPagination.getAcceptorId());
        }
        if (StringUtil.isNotEmpty(afterSalesTelephoneTaskDetailPagination.getIsDispatch())) {
            afterSalesTelephoneTaskDetailNum++;
            afterSalesTelephoneTaskDetailQueryWrapper.lambda().eq(AfterSalesTelephoneTaskDetailEntity::getIsDispatch, afterSalesTelephoneTaskDetailPagination.getIsDispatch());
        }
        // The company id is matched against the creator's organization column, not a company
        // column.
        if (StringUtil.isNotEmpty(afterSalesTelephoneTaskDetailPagination.getCompanyId())) {
            afterSalesTelephoneTaskDetailQueryWrapper.lambda().eq(AfterSalesTelephoneTaskDetailEntity::getCreatorOrganize, afterSalesTelephoneTaskDetailPagination.getCompanyId());
        }
        if (StringUtil.isNotEmpty(afterSalesTelephoneTaskDetailPagination.getFollowState())) {
            afterSalesTelephoneTaskDetailQueryWrapper.lambda().eq(AfterSalesTelephoneTaskDetailEntity::getFollowState, afterSalesTelephoneTaskDetailPagination.getFollowState());
        }
        // MyBatis-Plus like wraps the value as %value%, so any task name containing the text
        // matches.
        if (StringUtil.isNotEmpty(afterSalesTelephoneTaskDetailPagination.getTaskName())) {
            afterSalesTelephoneTaskDetailNum++;
            afterSalesTelephoneTaskDetailQueryWrapper.lambda().like(AfterSalesTelephoneTaskDetailEntity::getTaskName, afterSalesTelephoneTaskDetailPagination.getTaskName());
        }
        if (StringUtil.isNotEmpty(afterSalesTelephoneTaskDetailPagination.getEnabledMark())) {
            afterSalesTelephoneTaskDetailNum++;
            afterSalesTelephoneTaskDetailQueryWrapper.lambda().eq(AfterSalesTelephoneTaskDetailEntity::getEnabledMark, afterSalesTelephoneTaskDetailPagination.getEnabledMark());
        }
        if (StringUtil.isNotEmpty(afterSalesTelephoneTaskDetailPagination.getCustomerName())) {
            afterSalesTelephoneTaskDetailNum++;
            afterSalesTelephoneTaskDetailQueryWrapper.lambda().like(AfterSalesTelephoneTaskDetailEntity::getCustomerName, afterSalesTelephoneTaskDetailPagination.getCustomerName());
        }
        // The leading boolean makes the condition conditional: it is added only when no
        // enabledMark was supplied, so the query then defaults to the NOT_START mark, and an
        // explicit mark from the filter above takes its place.
        afterSalesTelephoneTaskDetailQueryWrapper.lambda().eq(StringUtil.isEmpty(afterSalesTelephoneTaskDetailPagination.getEnabledMark()), AfterSalesTelephoneTaskDetailEntity::getEnabledMark, TelephoneFollowTaskDetailEnableMarkEnum.NOT_START.getEnableMark());
        // followTime carries two epoch-millisecond strings; Long.valueOf throws
        // NumberFormatException on anything non-numeric. The lower bound is the exact first
        // instant, while the upper bound is the day of the second value formatted by
        // DateUtil.daFormatYmd with " 23:59:59" appended and parsed back, so the whole end day is
        // included.
        if (StringUtils.isNotEmpty(afterSalesTelephoneTaskDetailPagination.getFollowTime())) {
            afterSalesTelephoneTaskDetailNum++;
            List<String> FollowTimeList = afterSalesTelephoneTaskDetailPagination.getFollowTime();
            Long fir = Long.valueOf(FollowTimeList.get(0));
            Long sec = Long.valueOf(FollowTimeList.get(1));

            afterSalesTelephoneTaskDetailQueryWrapper.lambda().ge(AfterSalesTelephoneTaskDetailEntity::getFollowTime, new Date(fir))
                    .le(AfterSalesTelephoneTaskDetailEntity::getFollowTime, DateUtil.stringToDate(DateUtil.daFormatYmd(sec) + " 23:59:59"));
        }
        if (StringUtil.isNotEmpty(afterSalesTelephoneTaskDetailPagination.getFollowUser())) {
            afterSalesTelephoneTaskDetailNum++;
            afterSalesTelephoneTaskDetailQueryWrapper.lambda().like(AfterSalesTelephoneTaskDetailEntity::getFollowUser, afterSalesTelephoneTaskDetailPagination.getFollowUser());
        }
        if (StringUtil.isNotEmpty(afterSalesTelephoneTaskDetailPagination.getIsQuestion())) {
            afterSalesTelephoneTaskDetailNum++;
            afterSalesTelephoneTaskDetailQueryWrapper.lambda().eq(AfterSalesTelephoneTaskDetailEntity::getIsQuestion, afterSalesTelephoneTaskDetailPagination.getIsQuestion());
        }
        if (StringUtil.isNotEmpty(afterSalesTelephoneTaskDetailPagination.getType())) {
            afterSalesTelephoneTaskDetailNum++;
            afterSalesTelephoneTaskDetailQueryWrapper.lambda().eq(AfterSalesTelephoneTaskDetailEntity::getType, afterSalesTelephoneTaskDetailPagination.getType());
        }
        if (StringUtil.isNotEmpty(afterSalesTelephoneTaskDetailPagination.getTemplateType())) {
            afterSalesTelephoneTaskDetailNum++;
            afterSalesTelephoneTaskDetailQueryWrapper.lambda().eq(AfterSalesTelephoneTaskDetailEntity::getTemplateType, afterSalesTelephoneTaskDetailPagination.getTemplateType());
        }
        // Customer id uses like rather than eq, so any id containing the given text also matches.
        if (StringUtil.isNotEmpty(afterSalesTelephoneTaskDetailPagination.getCustomerId())) {
            afterSalesTelephoneTaskDetailNum++;
            afterSalesTelephoneTaskDetailQueryWrapper.lambda().like(AfterSalesTelephoneTaskDetailEntity::getCustomerId, afterSalesTelephoneTaskDetailPagination.getCustomerId());
        }
        // Same two-value millisecond scheme as followTime, applied to the execution end time:
        // exact start instant, end of the last day as the upper bound.
        if (StringUtils.isNotEmpty(afterSalesTelephoneTaskDetailPagination.getExecutionEndTime())) {
            afterSalesTelephoneTaskDetailNum++;
            List<String> ExecutionEndTimeList = afterSalesTelephoneTaskDetailPagination.getExecutionEndTime();
            Long fir = Long.valueOf(ExecutionEndTimeList.get(0));
            Long sec = Long.valueOf(ExecutionEndTimeList.get(1));

            afterSalesTelephoneTaskDetailQueryWrapper.lambda().ge(AfterSalesTelephoneTaskDetailEntity::getExecutionEndTime, new Date(fir))
                    .le(AfterSalesTelephoneTaskDetailEntity::getExecutionEndTime, DateUtil.stringToDate(DateUtil.daFormatYmd(sec) + " 23:59:59"));
        }
        if (AllIdList.size() > 0) {
            afterSalesTelephoneTaskDetailQueryWrapper.lambda().in(AfterSalesTelephoneTaskDetailEntity::getId, AllIdList);
        }
        // Without a sort field, rows come back in descending id order.
        if (StringUtil.isEmpty(afterSalesTelephoneTaskDetailPagination.getSidx())) {
            afterSalesTelephoneTaskDetailQueryWrapper.lambda().orderByDesc(AfterSalesTelephoneTaskDetailEntity::getId);
        } else {
            // sidx names a Java field of the entity, not a column. Reflection turns it into the
            // column in its @TableField annotation, so only fields declared on the entity class
            // itself work, because getDeclaredField does not see inherited ones.
            try {
                String sidx = afterSalesTelephoneTaskDetailPagination.getSidx();
                AfterSalesTelephoneTaskDetailEntity afterSalesTelephoneTaskDetailEntity = new AfterSalesTelephoneTaskDetailEntity();
                Field declaredField = afterSalesTelephoneTaskDetailEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                TableField annotation = declaredField.getAnnotation(TableField.class);
                // A field without @TableField is treated like an unknown name, so it ends up in
                // the catch block and the default id ordering.
                if (annotation == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = annotation.value();
                // The sort value is compared to "asc" ignoring case; any other value, such as
                // "desc" or "x", gives descending order. getSort must be non-null whenever sidx is
                // set.
                afterSalesTelephoneTaskDetailQueryWrapper = "asc".equals(afterSalesTelephoneTaskDetailPagination.getSort().toLowerCase()) ? afterSalesTelephoneTaskDetailQueryWrapper.orderByAsc(value) : afterSalesTelephoneTaskDetailQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                // An unknown or unannotated field only prints the stack trace and falls back to
                // descending id, so a bad sidx never fails the request.
                e.printStackTrace();
                afterSalesTelephoneTaskDetailQueryWrapper.lambda().orderByDesc(AfterSalesTelephoneTaskDetailEntity::getId);
            }
        }
        if (total <= 0 || (total > 0 && AllIdList.size() > 0)) {
            // currentPage and pageSize from the request set the page window; ServiceImpl.page
            // fills the records of that page and the total count of matches.
            Page<AfterSalesTelephoneTaskDetailEntity> page = new Page<>(afterSalesTelephoneTaskDetailPagination.getCurrentPage(), afterSalesTelephoneTaskDetailPagination.getPageSize());
            IPage<AfterSalesTelephoneTaskDetailEntity> userIPage = this.page(page, afterSalesTelephoneTaskDetailQueryWrapper);
            // setData stores the records and the total on the pagination object and returns the
            // list, so the caller reads the total from the same object it passed in.
            return afterSalesTelephoneTaskDetailPagination.setData(userIPage.getRecords(), userIPage.getTotal());
        } else {
            List<AfterSalesTelephoneTaskDetailEntity> list = new ArrayList<>();
            return afterSalesTelephoneTaskDetailPagination.setData(list, list.size());
        }
    }

    /**
     * Variant of getList with fewer filters (no creation, execution-date, acceptor, dispatch,
     * company or follow-state filter) and no default enabledMark condition. dataType picks between
     * a page and the full result.
     */
    @Override
    public List<AfterSalesTelephoneTaskDetailEntity> getTypeList(AfterSalesTelephoneTaskDetailPagination afterSalesTelephoneTaskDetailPagination, String dataType) {
        userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<>();
        int total = 0;
        int afterSalesTelephoneTaskDetailNum = 0;
        QueryWrapper<AfterSalesTelephoneTaskDetailEntity> afterSalesTelephoneTaskDetailQueryWrapper = new QueryWrapper<>();
        boolean pcPermission = false;
        boolean appPermission = false;
        boolean isPc = "pc".equals(ServletUtils.getHeader("jsbos-origin"));
        if (isPc && pcPermission && !userProvider.get().getIsAdministrator()) {
            Object afterSalesTelephoneTaskDetailObj = authorizeService.getCondition(new AuthorizeConditionModel(afterSalesTelephoneTaskDetailQueryWrapper, afterSalesTelephoneTaskDetailPagination.getMenuId(), "afterSalesTelephoneTaskDetail"));
            if (ObjectUtil.isEmpty(afterSalesTelephoneTaskDetailObj)) return new ArrayList<>();
            afterSalesTelephoneTaskDetailQueryWrapper = (QueryWrapper<AfterSalesTelephoneTaskDetailEntity>) afterSalesTelephoneTaskDetailObj;
            afterSalesTelephoneTaskDetailNum++;
        }
        if (!isPc && appPermission && !userProvider.get().getIsAdministrator()) {
            Object afterSalesTelephoneTaskDetailObj = authorizeService.getCondition(new AuthorizeConditionModel(afterSalesTelephoneTaskDetailQueryWrapper, afterSalesTelephoneTaskDetailPagination.getMenuId(), "afterSalesTelephoneTaskDetail"));
            if (ObjectUtil.isEmpty(afterSalesTelephoneTaskDetailObj)) return new ArrayList<>();
            afterSalesTelephoneTaskDetailQueryWrapper = (QueryWrapper<AfterSalesTelephoneTaskDetailEntity>) afterSalesTelephoneTaskDetailObj;
            afterSalesTelephoneTaskDetailNum++;
        }
        // Filters below match getList one for one; see the notes there on the two-value time lists
        // and on contains-matching for like.
        if (StringUtil.isNotEmpty(afterSalesTelephoneTaskDetailPagination.getTaskName())) {
            afterSalesTelephoneTaskDetailNum++;
            afterSalesTelephoneTaskDetailQueryWrapper.lambda().like(AfterSalesTelephoneTaskDetailEntity::getTaskName, afterSalesTelephoneTaskDetailPagination.getTaskName());
        }
        if (StringUtil.isNotEmpty(afterSalesTelephoneTaskDetailPagination.getEnabledMark())) {
            afterSalesTelephoneTaskDetailNum++;
            afterSalesTelephoneTaskDetailQueryWrapper.lambda().eq(AfterSalesTelephoneTaskDetailEntity::getEnabledMark, afterSalesTelephoneTaskDetailPagination.getEnabledMark());
        }
        if (StringUtil.isNotEmpty(afterSalesTelephoneTaskDetailPagination.getCustomerName())) {
            afterSalesTelephoneTaskDetailNum++;
            afterSalesTelephoneTaskDetailQueryWrapper.lambda().like(AfterSalesTelephoneTaskDetailEntity::getCustomerName, afterSalesTelephoneTaskDetailPagination.getCustomerName());
        }
        if (StringUtils.isNotEmpty(afterSalesTelephoneTaskDetailPagination.getFollowTime())) {
            afterSalesTelephoneTaskDetailNum++;
            List<String> FollowTimeList = afterSalesTelephoneTaskDetailPagination.getFollowTime();
            Long fir = Long.valueOf(FollowTimeList.get(0));
            Long sec = Long.valueOf(FollowTimeList.get(1));

            afterSalesTelephoneTaskDetailQueryWrapper.lambda().ge(AfterSalesTelephoneTaskDetailEntity::getFollowTime, new Date(fir))
                    .le(AfterSalesTelephoneTaskDetailEntity::getFollowTime, DateUtil.stringToDate(DateUtil.daFormatYmd(sec) + " 23:59:59"));
        }
        if (StringUtil.isNotEmpty(afterSalesTelephoneTaskDetailPagination.getFollowUser())) {
            afterSalesTelephoneTaskDetailNum++;
            afterSalesTelephoneTaskDetailQueryWrapper.lambda().like(AfterSalesTelephoneTaskDetailEntity::getFollowUser, afterSalesTelephoneTaskDetailPagination.getFollowUser());
        }
        if (StringUtil.isNotEmpty(afterSalesTelephoneTaskDetailPagination.getIsQuestion())) {
            afterSalesTelephoneTaskDetailNum++;
            afterSalesTelephoneTaskDetailQueryWrapper.lambda().eq(AfterSalesTelephoneTaskDetailEntity::getIsQuestion, afterSalesTelephoneTaskDetailPagination.getIsQuestion());
        }
        if (StringUtil.isNotEmpty(afterSalesTelephoneTaskDetailPagination.getType())) {
            afterSalesTelephoneTaskDetailNum++;
            afterSalesTelephoneTaskDetailQueryWrapper.lambda().eq(AfterSalesTelephoneTaskDetailEntity::getType, afterSalesTelephoneTaskDetailPagination.getType());
        }
        if (StringUtil.isNotEmpty(afterSalesTelephoneTaskDetailPagination.getTemplateType())) {
            afterSalesTelephoneTaskDetailNum++;
            afterSalesTelephoneTaskDetailQueryWrapper.lambda().eq(AfterSalesTelephoneTaskDetailEntity::getTemplateType, afterSalesTelephoneTaskDetailPagination.getTemplateType());
        }
        if (StringUtil.isNotEmpty(afterSalesTelephoneTaskDetailPagination.getCustomerId())) {
            afterSalesTelephoneTaskDetailNum++;
            afterSalesTelephoneTaskDetailQueryWrapper.lambda().like(AfterSalesTelephoneTaskDetailEntity::getCustomerId, afterSalesTelephoneTaskDetailPagination.getCustomerId());
        }
        if (StringUtils.isNotEmpty(afterSalesTelephoneTaskDetailPagination.getExecutionEndTime())) {
            afterSalesTelephoneTaskDetailNum++;
            List<String> ExecutionEndTimeList = afterSalesTelephoneTaskDetailPagination.getExecutionEndTime();
            Long fir = Long.valueOf(ExecutionEndTimeList.get(0));
            Long sec = Long.valueOf(ExecutionEndTimeList.get(1));

            afterSalesTelephoneTaskDetailQueryWrapper.lambda().ge(AfterSalesTelephoneTaskDetailEntity::getExecutionEndTime, new Date(fir))
                    .le(AfterSalesTelephoneTaskDetailEntity::getExecutionEndTime, DateUtil.stringToDate(DateUtil.daFormatYmd(sec) + " 23:59:59"));
        }
        if (AllIdList.size() > 0) {
            afterSalesTelephoneTaskDetailQueryWrapper.lambda().in(AfterSalesTelephoneTaskDetailEntity::getId, AllIdList);
        }
        // Same reflective sort resolution as getList: the entity field name maps to its
        // @TableField column, and any failure falls back to descending id.
        if (StringUtil.isEmpty(afterSalesTelephoneTaskDetailPagination.getSidx())) {
            afterSalesTelephoneTaskDetailQueryWrapper.lambda().orderByDesc(AfterSalesTelephoneTaskDetailEntity::getId);
        } else {
            try {
                String sidx = afterSalesTelephoneTaskDetailPagination.getSidx();
                AfterSalesTelephoneTaskDetailEntity afterSalesTelephoneTaskDetailEntity = new AfterSalesTelephoneTaskDetailEntity();
                Field declaredField = afterSalesTelephoneTaskDetailEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                TableField annotation = declaredField.getAnnotation(TableField.class);
                if (annotation == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = annotation.value();
                afterSalesTelephoneTaskDetailQueryWrapper = "asc".equals(afterSalesTelephoneTaskDetailPagination.getSort().toLowerCase()) ? afterSalesTelephoneTaskDetailQueryWrapper.orderByAsc(value) : afterSalesTelephoneTaskDetailQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                afterSalesTelephoneTaskDetailQueryWrapper.lambda().orderByDesc(AfterSalesTelephoneTaskDetailEntity::getId);
            }
        }
        // Only the exact string "0" returns a page with the total written into the pagination; any
        // other value, null included, returns every matching row.
        if ("0".equals(dataType)) {
            if (total <= 0 || (total > 0 && AllIdList.size() > 0)) {
                Page<AfterSalesTelephoneTaskDetailEntity> page = new Page<>(afterSalesTelephoneTaskDetailPagination.getCurrentPage(), afterSalesTelephoneTaskDetailPagination.getPageSize());
                IPage<AfterSalesTelephoneTaskDetailEntity> userIPage = this.page(page, afterSalesTelephoneTaskDetailQueryWrapper);
                return afterSalesTelephoneTaskDetailPagination.setData(userIPage.getRecords(), userIPage.getTotal());
            } else {
                List<AfterSalesTelephoneTaskDetailEntity> list = new ArrayList<>();
                return afterSalesTelephoneTaskDetailPagination.setData(list, list.size());
            }
        } else {
            // Unpaged: returns all matches in one list and never calls setData on the pagination
            // object.
            return this.list(afterSalesTelephoneTaskDetailQueryWrapper);
        }
    }

    /**
     * Looks a row up by primary key. getOne returns null when nothing matches; by the library
     * default it throws if the wrapper matched more than one row, which a key lookup does not do.
     */
    @Override
    public AfterSalesTelephoneTaskDetailEntity getInfo(String id) {
        QueryWrapper<AfterSalesTelephoneTaskDetailEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(AfterSalesTelephoneTaskDetailEntity::getId, id);
        return this.getOne(queryWrapper);
    }

    @Override
    public void create(AfterSalesTelephoneTaskDetailEntity entity) {
        this.save(entity);
    }

    /**
     * The id argument overwrites any id inside the entity, so the path id always decides which row
     * updateById changes. The result is true when a row was updated.
     */
    @Override
    public boolean update(String id, AfterSalesTelephoneTaskDetailEntity entity) {
        entity.setId(id);
        return this.updateById(entity);
    }

    /**
     * A null entity is a no-op; otherwise deletion goes by the entity's id alone and ignores every
     * other field.
     */
    @Override
    public void delete(AfterSalesTelephoneTaskDetailEntity entity) {
        if (entity != null) {
            this.removeById(entity.getId());
        }
    }

    /**
     * All details of one task, with an optional mark filter. Null or -1 means any mark: (t, -1)
     * returns every detail of task t, while (t, 0) returns only those marked 0.
     */
    @Override
    public List<AfterSalesTelephoneTaskDetailEntity> listByEnableMark(String taskId, Integer enableMark) {
        QueryWrapper<AfterSalesTelephoneTaskDetailEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(AfterSalesTelephoneTaskDetailEntity::getTaskId, taskId);
        if (enableMark != null && enableMark != -1) {
            queryWrapper.lambda().eq(AfterSalesTelephoneTaskDetailEntity::getEnabledMark, enableMark);
        }
        return this.list(queryWrapper);
    }

    @Override
    public List<AfterSalesTelephoneTaskDetailEntity> getList(AfterSalesTelephoneTaskPagination afterSalesTelephoneTaskPagination) {
        return null;
    }

    /**
     * Every detail for one customer, newest creation time first, unpaged.
     */
    @Override
    public List<AfterSalesTelephoneTaskDetailEntity> getListByCustomerId(String customerId) {
        QueryWrapper<AfterSalesTelephoneTaskDetailEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(AfterSalesTelephoneTaskDetailEntity::getCustomerId,customerId).orderByDesc(AfterSalesTelephoneTaskDetailEntity::getCreatorTime);
        return this.list(queryWrapper);
    }

    /**
     * Counts the customer's detail rows without loading them.
     */
    @Override
    public long countByCustomerId(String customerId) {
        QueryWrapper<AfterSalesTelephoneTaskDetailEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(AfterSalesTelephoneTaskDetailEntity::getCustomerId,customerId);
        return this.count(queryWrapper);

    }

    /**
     * Paged list with the widest set of filters, including address-region matching and
     * satisfaction. Unlike getList it has no NOT_START default, and it orders primarily by follow
     * time.
     */
    @Override
    public List<AfterSalesTelephoneTaskDetailEntity> getListAll(AfterSalesTelephoneTaskDetailPagination afterSalesTelephoneTaskDetailPagination) {

        userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<>();
        int total = 0;
        int afterSalesTelephoneTaskDetailNum = 0;
        QueryWrapper<AfterSalesTelephoneTaskDetailEntity> afterSalesTelephoneTaskDetailQueryWrapper = new QueryWrapper<>();
        boolean pcPermission = true;
        boolean appPermission = true;
        // Permission scoping is turned off only when isAuth equals the integer 0; any other value,
        // null included, keeps the normal check for non-administrators.
        if (ObjectUtil.equals(afterSalesTelephoneTaskDetailPagination.getIsAuth(), 0)){
            pcPermission = false;
            appPermission = false;
        }
        boolean isPc = "pc".equals(ServletUtils.getHeader("jsbos-origin"));
        if (isPc && pcPermission && !userProvider.get().getIsAdministrator()) {
            Object afterSalesTelephoneTaskDetailObj = authorizeService.getCondition(new AuthorizeConditionModel(afterSalesTelephoneTaskDetailQueryWrapper, afterSalesTelephoneTaskDetailPagination.getMenuId(), "after_sales_telephone_task_detail"));
            if (ObjectUtil.isEmpty(afterSalesTelephoneTaskDetailObj)) return new ArrayList<>();
            afterSalesTelephoneTaskDetailQueryWrapper = (QueryWrapper<AfterSalesTelephoneTaskDetailEntity>) afterSalesTelephoneTaskDetailObj;
            afterSalesTelephoneTaskDetailNum++;
        }
        if (!isPc && appPermission && !userProvider.get().getIsAdministrator()) {
            Object afterSalesTelephoneTaskDetailObj = authorizeService.getCondition(new AuthorizeConditionModel(afterSalesTelephoneTaskDetailQueryWrapper, afterSalesTelephoneTaskDetailPagination.getMenuId(), "after_sales_telephone_task_detail"));
            if (ObjectUtil.isEmpty(afterSalesTelephoneTaskDetailObj)) return new ArrayList<>();
            afterSalesTelephoneTaskDetailQueryWrapper = (QueryWrapper<AfterSalesTelephoneTaskDetailEntity>) afterSalesTelephoneTaskDetailObj;
            afterSalesTelephoneTaskDetailNum++;
        }
        // Filters from here on are optional; each is added only when its pagination value is
        // non-empty, and all of them are ANDed together.
        if (StringUtil.isNotEmpty(afterSalesTelephoneTaskDetailPagination.getTaskName())) {
            afterSalesTelephoneTaskDetailNum++;
            afterSalesTelephoneTaskDetailQueryWrapper.lambda().like(AfterSalesTelephoneTaskDetailEntity::getTaskName, afterSalesTelephoneTaskDetailPagination.getTaskName());
        }
        if (afterSalesTelephoneTaskDetailPagination.getExecutionDateRange() != null && afterSalesTelephoneTaskDetailPagination.getExecutionDateRange().size() > 0) {
            afterSalesTelephoneTaskDetailQueryWrapper.lambda().between(AfterSalesTelephoneTaskDetailEntity::getExecutionStartDate, afterSalesTelephoneTaskDetailPagination.getExecutionDateRange().get(0), afterSalesTelephoneTaskDetailPagination.getExecutionDateRange().get(1));
        }
        if (StringUtil.isNotEmpty(afterSalesTelephoneTaskDetailPagination.getAcceptorId())) {
            afterSalesTelephoneTaskDetailQueryWrapper.lambda().eq(AfterSalesTelephoneTaskDetailEntity::getAcceptorId, afterSalesTelephoneTaskDetailPagination.getAcceptorId());
        }
        if (StringUtil.isNotEmpty(afterSalesTelephoneTaskDetailPagination.getIsDispatch())) {
            afterSalesTelephoneTaskDetailNum++;
            afterSalesTelephoneTaskDetailQueryWrapper.lambda().eq(AfterSalesTelephoneTaskDetailEntity::getIsDispatch, afterSalesTelephoneTaskDetailPagination.getIsDispatch());
        }
        // Satisfaction is matched with contains (like), so a partial value selects every
        // satisfaction containing it.
        if (StringUtil.isNotEmpty(afterSalesTelephoneTaskDetailPagination.getFollowSatisfaction())) {
            afterSalesTelephoneTaskDetailNum++;
            afterSalesTelephoneTaskDetailQueryWrapper.lambda().like(AfterSalesTelephoneTaskDetailEntity::getFollowSatisfaction, afterSalesTelephoneTaskDetailPagination.getFollowSatisfaction());
        }
        if (StringUtil.isNotEmpty(afterSalesTelephoneTaskDetailPagination.getFollowState())) {
            afterSalesTelephoneTaskDetailNum++;
            afterSalesTelephoneTaskDetailQueryWrapper.lambda().like(AfterSalesTelephoneTaskDetailEntity::getFollowState, afterSalesTelephoneTaskDetailPagination.getFollowState());
        }
        // addressArray is a list of selected region paths. They are ORed together inside one
        // and(...) group, so the OR cannot escape and widen the other conditions.
        if (StringUtils.isNotEmpty(afterSalesTelephoneTaskDetailPagination.getAddressArray())) {
            // The lambda runs in a nested wrapper that MyBatis-Plus wraps in parentheses, so the
            // group reads as AND (address LIKE ... OR address LIKE ...).
            afterSalesTelephoneTaskDetailQueryWrapper.lambda().and(x -> {
                for (List<String> ll : afterSalesTelephoneTaskDetailPagination.getAddressArray()) {
                    // JsonUtil turns each inner path into a list of strings before the like
                    // pattern is built.
                    List<String> addressList = JsonUtil.getJsonToList(ll, String.class);
                    // The address column holds JSON array text, so the pattern rebuilds an opening
                    // prefix of it. A path ["A","B"] becomes ["A","B" and matches a stored
                    // ["A","B","C"]; the leading [ ties the match to the start of the array.
                    if (addressList.size() > 1) {
                        String collect = addressList.stream().map(s -> "\"" + s + "\"")
                                .collect(Collectors.joining(","));
                        collect = "[" + collect;
                        x.or().like(AfterSalesTelephoneTaskDetailEntity::getAddress, collect);
                    } else {
                        // For a one-element path this is index 0, giving ["A" for ["A"]; an empty
                        // inner list would make the index -1 and throw.
                        String s = addressList.get(addressList.size() - 1);
                        s = "[\"" + s + "\"";
                        x.or().like(AfterSalesTelephoneTaskDetailEntity::getAddress, s);
                    }
                }
            });
        }
        // Without a supplied mark, no enabledMark condition is added, so rows of every mark are
        // returned.
        if (StringUtils.isNotEmpty(afterSalesTelephoneTaskDetailPagination.getEnabledMark())) {
            afterSalesTelephoneTaskDetailQueryWrapper.lambda().eq(AfterSalesTelephoneTaskDetailEntity::getEnabledMark, afterSalesTelephoneTaskDetailPagination.getEnabledMark());
        }
        if (StringUtil.isNotEmpty(afterSalesTelephoneTaskDetailPagination.getCompanyId())) {
            afterSalesTelephoneTaskDetailQueryWrapper.lambda().eq(AfterSalesTelephoneTaskDetailEntity::getCreatorOrganize, afterSalesTelephoneTaskDetailPagination.getCompanyId());
        }
        if (StringUtil.isNotEmpty(afterSalesTelephoneTaskDetailPagination.getFollowState())) {
            afterSalesTelephoneTaskDetailNum++;
            afterSalesTelephoneTaskDetailQueryWrapper.lambda().eq(AfterSalesTelephoneTaskDetailEntity::getFollowState, afterSalesTelephoneTaskDetailPagination.getFollowState());
        }
        if (StringUtil.isNotEmpty(afterSalesTelephoneTaskDetailPagination.getEnabledMark())) {
            afterSalesTelephoneTaskDetailNum++;
            afterSalesTelephoneTaskDetailQueryWrapper.lambda().eq(AfterSalesTelephoneTaskDetailEntity::getEnabledMark, afterSalesTelephoneTaskDetailPagination.getEnabledMark());
        }
        if (StringUtil.isNotEmpty(afterSalesTelephoneTaskDetailPagination.getCustomerName())) {
            afterSalesTelephoneTaskDetailNum++;
            afterSalesTelephoneTaskDetailQueryWrapper.lambda().like(AfterSalesTelephoneTaskDetailEntity::getCustomerName, afterSalesTelephoneTaskDetailPagination.getCustomerName());
        }
        if (StringUtils.isNotEmpty(afterSalesTelephoneTaskDetailPagination.getFollowTime())) {
            afterSalesTelephoneTaskDetailNum++;
            List<String> FollowTimeList = afterSalesTelephoneTaskDetailPagination.getFollowTime();
            Long fir = Long.valueOf(FollowTimeList.get(0));
            Long sec = Long.valueOf(FollowTimeList.get(1));

            afterSalesTelephoneTaskDetailQueryWrapper.lambda().ge(AfterSalesTelephoneTaskDetailEntity::getFollowTime, new Date(fir))
                    .le(AfterSalesTelephoneTaskDetailEntity::getFollowTime, DateUtil.stringToDate(DateUtil.daFormatYmd(sec) + " 23:59:59"));
        }
        if (StringUtil.isNotEmpty(afterSalesTelephoneTaskDetailPagination.getFollowUser())) {
            afterSalesTelephoneTaskDetailNum++;
            afterSalesTelephoneTaskDetailQueryWrapper.lambda().like(AfterSalesTelephoneTaskDetailEntity::getFollowUser, afterSalesTelephoneTaskDetailPagination.getFollowUser());
        }
        if (StringUtil.isNotEmpty(afterSalesTelephoneTaskDetailPagination.getIsQuestion())) {
            afterSalesTelephoneTaskDetailNum++;
            afterSalesTelephoneTaskDetailQueryWrapper.lambda().eq(AfterSalesTelephoneTaskDetailEntity::getIsQuestion, afterSalesTelephoneTaskDetailPagination.getIsQuestion());
        }
        if (StringUtil.isNotEmpty(afterSalesTelephoneTaskDetailPagination.getType())) {
            afterSalesTelephoneTaskDetailNum++;
            afterSalesTelephoneTaskDetailQueryWrapper.lambda().eq(AfterSalesTelephoneTaskDetailEntity::getType, afterSalesTelephoneTaskDetailPagination.getType());
        }
        if (StringUtil.isNotEmpty(afterSalesTelephoneTaskDetailPagination.getTemplateType())) {
            afterSalesTelephoneTaskDetailNum++;
            afterSalesTelephoneTaskDetailQueryWrapper.lambda().eq(AfterSalesTelephoneTaskDetailEntity::getTemplateType, afterSalesTelephoneTaskDetailPagination.getTemplateType());
        }
        if (StringUtil.isNotEmpty(afterSalesTelephoneTaskDetailPagination.getCustomerId())) {
            afterSalesTelephoneTaskDetailNum++;
            afterSalesTelephoneTaskDetailQueryWrapper.lambda().like(AfterSalesTelephoneTaskDetailEntity::getCustomerId, afterSalesTelephoneTaskDetailPagination.getCustomerId());
        }
        if (StringUtils.isNotEmpty(afterSalesTelephoneTaskDetailPagination.getExecutionEndTime())) {
            afterSalesTelephoneTaskDetailNum++;
            List<String> ExecutionEndTimeList = afterSalesTelephoneTaskDetailPagination.getExecutionEndTime();
            Long fir = Long.valueOf(ExecutionEndTimeList.get(0));
            Long sec = Long.valueOf(ExecutionEndTimeList.get(1));

            afterSalesTelephoneTaskDetailQueryWrapper.lambda().ge(AfterSalesTelephoneTaskDetailEntity::getExecutionEndTime, new Date(fir))
                    .le(AfterSalesTelephoneTaskDetailEntity::getExecutionEndTime, DateUtil.stringToDate(DateUtil.daFormatYmd(sec) + " 23:59:59"));
        }
        //最新的信息需要在前面
        afterSalesTelephoneTaskDetailQueryWrapper.lambda().orderByDesc(AfterSalesTelephoneTaskDetailEntity::getFollowTime);
        if (AllIdList.size() > 0) {
            afterSalesTelephoneTaskDetailQueryWrapper.lambda().in(AfterSalesTelephoneTaskDetailEntity::getId, AllIdList);
        }
        // The follow-time ordering above is already on the wrapper, so the sidx or id ordering
        // only decides ties between equal follow times. Moving these lines above it would change
        // the main sort key.
        if (StringUtil.isEmpty(afterSalesTelephoneTaskDetailPagination.getSidx())) {
            afterSalesTelephoneTaskDetailQueryWrapper.lambda().orderByDesc(AfterSalesTelephoneTaskDetailEntity::getId);
        } else {
            try {
                String sidx = afterSalesTelephoneTaskDetailPagination.getSidx();
                AfterSalesTelephoneTaskDetailEntity afterSalesTelephoneTaskDetailEntity = new AfterSalesTelephoneTaskDetailEntity();
                Field declaredField = afterSalesTelephoneTaskDetailEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                TableField annotation = declaredField.getAnnotation(TableField.class);
                if (annotation == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = annotation.value();
                // Sort direction follows the same rule as getList: "asc" in any case gives
                // ascending, any other value descending, and getSort must be non-null.
                afterSalesTelephoneTaskDetailQueryWrapper = "asc".equals(afterSalesTelephoneTaskDetailPagination.getSort().toLowerCase()) ? afterSalesTelephoneTaskDetailQueryWrapper.orderByAsc(value) : afterSalesTelephoneTaskDetailQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                afterSalesTelephoneTaskDetailQueryWrapper.lambda().orderByDesc(AfterSalesTelephoneTaskDetailEntity::getId);
            }
        }
        // Pages and writes records and total back through setData, as in getList.
        if (total <= 0 || (total > 0 && AllIdList.size() > 0)) {
            Page<AfterSalesTelephoneTaskDetailEntity> page = new Page<>(afterSalesTelephoneTaskDetailPagination.getCurrentPage(), afterSalesTelephoneTaskDetailPagination.getPageSize());
            IPage<AfterSalesTelephoneTaskDetailEntity> userIPage = this.page(page, afterSalesTelephoneTaskDetailQueryWrapper);
            return afterSalesTelephoneTaskDetailPagination.setData(userIPage.getRecords(), userIPage.getTotal());
        } else {
            List<AfterSalesTelephoneTaskDetailEntity> list = new ArrayList<>();
            return afterSalesTelephoneTaskDetailPagination.setData(list, list.size());
        }
    }

    /**
     * Unpaged list of details that carry a question id, permission-scoped for non-administrators.
     * When access is denied it returns null rather than an empty list, so callers must check for
     * null.
     */
    @Override
    public List<AfterSalesTelephoneTaskDetailEntity> getQuestionIdList(AfterSalesQuestionPagination pagination) {
        QueryWrapper<AfterSalesTelephoneTaskDetailEntity> queryWrapper = new QueryWrapper<>();
        boolean pcPermission = true;
        boolean appPermission = true;
        boolean isPc = "pc".equals(ServletUtils.getHeader("jsbos-origin"));
        if (isPc && pcPermission && !userProvider.get().getIsAdministrator()) {
            Object afterSalesProjectsObj = authorizeService.getCondition(new AuthorizeConditionModel(queryWrapper, pagination.getMenuId(), "after_sales_telephone_task_detail"));
            if (ObjectUtil.isEmpty(afterSalesProjectsObj)) {
                return null;
            }
            queryWrapper = (QueryWrapper<AfterSalesTelephoneTaskDetailEntity>) afterSalesProjectsObj;
        }
        if (!isPc && appPermission && !userProvider.get().getIsAdministrator()) {
            Object afterSalesProjectsObj = authorizeService.getCondition(new AuthorizeConditionModel(queryWrapper, pagination.getMenuId(), "after_sales_telephone_task_detail"));
            if (ObjectUtil.isEmpty(afterSalesProjectsObj)) {
                return null;
            }
            queryWrapper = (QueryWrapper<AfterSalesTelephoneTaskDetailEntity>) afterSalesProjectsObj;
        }
        // Added after the permission wrapper is taken over, so it narrows the scoped result
        // instead of being discarded by the reassignment.
        queryWrapper.lambda().isNotNull(AfterSalesTelephoneTaskDetailEntity::getQuestionId);
        return this.list(queryWrapper);
    }

    /**
     * Finds the detail linked to a question through either the questionId or the
     * telephoneQuestionId column. It fetches a list instead of calling getOne so that several
     * matches do not throw; the first row is returned, in no set order, and null when nothing
     * matches.
     */
    @Override
    public AfterSalesTelephoneTaskDetailEntity getByQuestionId(String questionId) {
        QueryWrapper<AfterSalesTelephoneTaskDetailEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(AfterSalesTelephoneTaskDetailEntity::getQuestionId,questionId)
                .or().eq(AfterSalesTelephoneTaskDetailEntity::getTelephoneQuestionId,questionId);
        List<AfterSalesTelephoneTaskDetailEntity> list = this.list(queryWrapper);
        if (CollectionUtil.isNotEmpty(list)){
            return list.get(0);
        }
        return null;
    }

    /**
     * One page of a customer's details with mark 0 and no follow state recorded, with no
     * permission scoping. setData writes the total back.
     */
    @Override
    public List<AfterSalesTelephoneTaskDetailEntity> getNotTasksData(AfterSalesTelephoneTaskDetailPagination pagination) {
        userProvider.get();
        QueryWrapper<AfterSalesTelephoneTaskDetailEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(AfterSalesTelephoneTaskDetailEntity::getCustomerId,pagination.getCustomerId())
                .eq(AfterSalesTelephoneTaskDetailEntity::getEnabledMark,0)
                .isNull(AfterSalesTelephoneTaskDetailEntity::getFollowState);
        Page<AfterSalesTelephoneTaskDetailEntity> page = new Page<>(pagination.getCurrentPage(), pagination.getPageSize());
        IPage<AfterSalesTelephoneTaskDetailEntity> userIPage = this.page(page, queryWrapper);
        return pagination.setData(userIPage.getRecords(), userIPage.getTotal());
    }

    /**
     * Finds pending work whose deadline has passed, for reminders.
     */
    @Override
    public List<AfterSalesTelephoneTaskDetailEntity> getRemindTime() {
        QueryWrapper<AfterSalesTelephoneTaskDetailEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().le(AfterSalesTelephoneTaskDetailEntity::getExecutionEndDate,new Date());//截至时间小于等于当前时间
        // Pending means not dispatched ("0" as a string), mark 0, no follow state yet and an
        // acceptor assigned; without the non-null acceptor check a group with no one to remind
        // could appear.
        queryWrapper.lambda().eq(AfterSalesTelephoneTaskDetailEntity::getIsDispatch,"0")
                .eq(AfterSalesTelephoneTaskDetailEntity::getEnabledMark,0)
                .isNull(AfterSalesTelephoneTaskDetailEntity::getFollowState);
        queryWrapper.lambda().isNotNull(AfterSalesTelephoneTaskDetailEntity::getAcceptorId);
        // Grouping by acceptor and end date and selecting only those two columns returns one
        // entity per distinct pair, with every other field left unset. An acceptor with several
        // overdue details due on the same date therefore appears once.
        queryWrapper.lambda().groupBy(AfterSalesTelephoneTaskDetailEntity::getAcceptorId,AfterSalesTelephoneTaskDetailEntity::getExecutionEndDate)
                .select(AfterSalesTelephoneTaskDetailEntity::getAcceptorId,AfterSalesTelephoneTaskDetailEntity::getExecutionEndDate);
        return this.list(queryWrapper);
    }
}
