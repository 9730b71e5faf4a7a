/*
 * Serves monthly key-work plan records through MyBatis-Plus. It builds filtered, sorted and paged
 * queries for list screens, does single-row lookups and writes, and runs three jobs that send PC
 * messages to users of the department-writer role. The two list methods share one flow: read the
 * current user, optionally add data-permission conditions, add one preset from showScope, add one
 * condition per non-empty pagination field, choose the sort, then page or list. The jobs load this
 * month's plans, either through getListByThisWeek or through their own month-bounded queries. They
 * then turn ids into display names through BaseDataUtil and send the text through SendMessageUtil.
 */
package com.zenrelix.meeting.service.impl;

import cn.hutool.core.net.URLEncodeUtil;
import cn.hutool.core.util.ObjectUtil;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.common.base.UserInfo;
import com.zenrelix.common.util.DateUtil;
import com.zenrelix.common.util.ServletUtils;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.meeting.entity.OtMeetingImportantWorkMonthEntity;
import com.zenrelix.meeting.entity.OtMeetingStatisticsDepartmentEntity;
import com.zenrelix.meeting.mapper.OtMeetingImportantWorkMonthMapper;
import com.zenrelix.meeting.model.otmeetingimportantworkmonth.OtMeetingImportantWorkMonthPagination;
import com.zenrelix.meeting.service.OtMeetingImportantWorkMonthService;
import com.zenrelix.meeting.service.OtMeetingImportantWorkService;
import com.zenrelix.meeting.service.OtMeetingStatisticsDepartmentService;
import com.zenrelix.meeting.utils.MeetingConstants;
import com.zenrelix.meeting.utils.SendMessageUtil;
import com.zenrelix.system.msgcenter.enums.TermTypeEnum;
import com.zenrelix.system.permission.entity.UserRelationEntity;
import com.zenrelix.system.permission.model.authorize.AuthorizeConditionModel;
import com.zenrelix.system.permission.service.AuthorizeService;
import com.zenrelix.system.permission.service.UserRelationService;
import com.zenrelix.system.permission.service.UserService;
import com.zenrelix.system.permission.util.BaseDataUtil;
import com.github.pagehelper.util.StringUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 *
 * 重点工作计划（月）
 *
 */
@Service
public class OtMeetingImportantWorkMonthServiceImpl extends ServiceImpl<OtMeetingImportantWorkMonthMapper, OtMeetingImportantWorkMonthEntity> implements OtMeetingImportantWorkMonthService {

    /**
     * Supplies the UserInfo of the caller; the list methods read its user id for the department
     * scope and its administrator flag.
     */
    @Autowired
    private UserProvider userProvider;
    @Autowired
    private AuthorizeService authorizeService;
    @Autowired
    private BaseDataUtil baseDataUtil;
    /**
     * Source of the full department list that the submit reminder compares against this month's
     * responsible departments.
     */
    @Autowired
    private OtMeetingStatisticsDepartmentService otMeetingStatisticsDepartmentService;
    /**
     * Used only by getList, to widen the caller's organization ids through getOrganizeByParent.
     */
    @Autowired
    private OtMeetingImportantWorkService otMeetingImportantWorkService;
    /**
     * Resolves the organization memberships of a user and the members of a role; used by the "20"
     * list scope and by every messaging job.
     */
    @Autowired
    private UserRelationService userRelationService;
    @Autowired
    private UserService userService;

    /**
     * Builds one QueryWrapper from the pagination filters and returns one page of it. All
     * conditions are ANDed together; the only OR is the pair of time columns inside the timeScoped
     * group. The page records and the total are both handed to pagination.setData, and its result
     * is returned.
     */
    @Override
    public List<OtMeetingImportantWorkMonthEntity> getList(OtMeetingImportantWorkMonthPagination otMeetingImportantWorkMonthPagination) {
        UserInfo userInfo = userProvider.get();
        List<String> AllIdList = new ArrayList<>();
        int total = 0;
        int otMeetingImportantWorkMonthNum=0;
        QueryWrapper<OtMeetingImportantWorkMonthEntity> otMeetingImportantWorkMonthQueryWrapper = new QueryWrapper<>();
        boolean pcPermission = false;
        boolean appPermission = false;
        // The client kind comes from the jsbos-origin request header. Only the exact value "pc"
        // counts as PC; any other value, including a missing header, counts as the app.
        boolean isPc = "pc".equals(ServletUtils.getHeader("jsbos-origin"));
        //重点工作（月）数据权限
        if (isPc && pcPermission && !userInfo.getIsAdministrator()) {
            Object otMeetingImportantWorkMonthObj = authorizeService.getCondition(new AuthorizeConditionModel(otMeetingImportantWorkMonthQueryWrapper, otMeetingImportantWorkMonthPagination.getMenuId(), "otMeetingImportantWorkMonth"));

            if (ObjectUtil.isEmpty(otMeetingImportantWorkMonthObj)) {
                return new ArrayList<>();
            }

            otMeetingImportantWorkMonthQueryWrapper = (QueryWrapper<OtMeetingImportantWorkMonthEntity>) otMeetingImportantWorkMonthObj;

            otMeetingImportantWorkMonthNum++;
        }
        if (!isPc && appPermission && !userInfo.getIsAdministrator()) {
            Object otMeetingImportantWorkMonthObj = authorizeService.getCondition(new AuthorizeConditionModel(otMeetingImportantWorkMonthQueryWrapper, otMeetingImportantWorkMonthPagination.getMenuId(), "otMeetingImportantWorkMonth"));

            if (ObjectUtil.isEmpty(otMeetingImportantWorkMonthObj)) {
                return new ArrayList<>();
            }

            otMeetingImportantWorkMonthQueryWrapper = (QueryWrapper<OtMeetingImportantWorkMonthEntity>) otMeetingImportantWorkMonthObj;

            otMeetingImportantWorkMonthNum++;
        }

        // showScope picks at most one preset: "10" keeps leader month arrangements, "20" limits
        // rows to the caller's organizations, and "30" hides closed-out states. Any other value,
        // or none, adds no scope condition.
        if ("10".equals(otMeetingImportantWorkMonthPagination.getShowScope())) {
            otMeetingImportantWorkMonthNum++;

            // This is an exact match that is ANDed with the later workType filter, so scope "10"
            // combined with a different workType returns no rows.
            otMeetingImportantWorkMonthQueryWrapper.lambda().eq(OtMeetingImportantWorkMonthEntity::getWorkType, "leaderMonthArrangement");
        }else if("20".equals(otMeetingImportantWorkMonthPagination.getShowScope())){
            otMeetingImportantWorkMonthNum++;
            // If the user has no organization relation, this scope adds no department condition
            // and rows of every department stay visible.
            List<UserRelationEntity> allOrgRelationByUserId = userRelationService.getAllOrgRelationByUserId(userInfo.getUserId());
            if (ObjectUtil.isNotEmpty(allOrgRelationByUserId)){
                List<String> organizeIds = allOrgRelationByUserId.stream().map(UserRelationEntity::getObjectId).collect(Collectors.toList());
                // The list returned by getOrganizeByParent, not the raw organization ids, feeds
                // the IN filter; getTypeList uses the raw ids instead.
                List<String> organizeByParent = otMeetingImportantWorkService.getOrganizeByParent(organizeIds);
                otMeetingImportantWorkMonthQueryWrapper.lambda().in(OtMeetingImportantWorkMonthEntity::getResponsibleDepartment, organizeByParent);
            }
        }else if("30".equals(otMeetingImportantWorkMonthPagination.getShowScope())){
            // Starts from the three states hidden by default, and any of them named in
            // workStateArr is taken out of the exclusion. Example: workStateArr ["draft"] leaves
            // notIn(termination, checkAndAccept), so drafts show again.
            List<String> list  = new ArrayList<>();
            list.add("termination");
            list.add("draft");
            list.add("checkAndAccept");
            if (ObjectUtil.isNotEmpty(otMeetingImportantWorkMonthPagination.getWorkStateArr())){
                list.removeAll(otMeetingImportantWorkMonthPagination.getWorkStateArr());
            }
            otMeetingImportantWorkMonthQueryWrapper.lambda().notIn(OtMeetingImportantWorkMonthEntity::getWorkState, list);
        }
        if (ObjectUtil.isNotEmpty(otMeetingImportantWorkMonthPagination.getSubmitUser())) {
            otMeetingImportantWorkMonthNum++;

            otMeetingImportantWorkMonthQueryWrapper.lambda().eq(OtMeetingImportantWorkMonthEntity::getSubmitUser, otMeetingImportantWorkMonthPagination.getSubmitUser());
        }
        if (ObjectUtil.isNotEmpty(otMeetingImportantWorkMonthPagination.getTimeScoped())) {
            otMeetingImportantWorkMonthNum++;

            // timeScoped holds two millisecond timestamps as strings, and both go through
            // DateUtil.daFormatDate. Long.valueOf throws NumberFormatException on non-numeric
            // text.
            Date startTime = DateUtil.daFormatDate(Long.valueOf(otMeetingImportantWorkMonthPagination.getTimeScoped().get(0)));
            Date endTime =  DateUtil.daFormatDate(Long.valueOf(otMeetingImportantWorkMonthPagination.getTimeScoped().get(1)));
            // The two BETWEEN checks sit in a nested and(...) group so that the OR stays inside
            // parentheses. Without the group, the OR would split the whole WHERE clause, and rows
            // matching only one time range would skip every other filter.
            otMeetingImportantWorkMonthQueryWrapper.lambda().and(query -> query.between(OtMeetingImportantWorkMonthEntity::getReportTime,startTime , endTime).or()
                    .between(OtMeetingImportantWorkMonthEntity::getCreatorTime,startTime , endTime));
        }
        if (ObjectUtil.isNotEmpty(otMeetingImportantWorkMonthPagination.getResponsibleDepartment())) {
            otMeetingImportantWorkMonthNum++;

            // This is an equality check ANDed with any scope "20" IN list, so a department outside
            // the caller's organizations returns no rows.
            otMeetingImportantWorkMonthQueryWrapper.lambda().eq(OtMeetingImportantWorkMonthEntity::getResponsibleDepartment, otMeetingImportantWorkMonthPagination.getResponsibleDepartment());
        }
        if (ObjectUtil.isNotEmpty(otMeetingImportantWorkMonthPagination.getSubmitTime())) {
            otMeetingImportantWorkMonthNum++;

            List<String> SubmitTimeList = otMeetingImportantWorkMonthPagination.getSubmitTime();
            Long fir = Long.valueOf(SubmitTimeList.get(0));
            Long sec = Long.valueOf(SubmitTimeList.get(1));

            // The lower bound is the exact instant of the first timestamp. The upper bound is
            // moved to 23:59:59 of the second timestamp's day through daFormatYmd and
            // stringToDate, so the whole last day is included. Example: a second value at
            // mid-morning of some day becomes that same day at 23:59:59.
            otMeetingImportantWorkMonthQueryWrapper.lambda().ge(OtMeetingImportantWorkMonthEntity::getSubmitTime, new Date(fir)).
                    le(OtMeetingImportantWorkMonthEntity::getSubmitTime,DateUtil.stringToDate(DateUtil.daFormatYmd(sec)+" 23:59:59" ));
        }
        if (ObjectUtil.isNotEmpty(otMeetingImportantWorkMonthPagination.getMonth())) {
            otMeetingImportantWorkMonthNum++;

            otMeetingImportantWorkMonthQueryWrapper.lambda().eq(OtMeetingImportantWorkMonthEntity::getMonth, otMeetingImportantWorkMonthPagination.getMonth());
        }
        if (ObjectUtil.isNotEmpty(otMeetingImportantWorkMonthPagination.getWorkItem())) {
            otMeetingImportantWorkMonthNum++;

            // MyBatis-Plus like wraps the value as %value%, so any substring of workItem matches.
            otMeetingImportantWorkMonthQueryWrapper.lambda().like(OtMeetingImportantWorkMonthEntity::getWorkItem, otMeetingImportantWorkMonthPagination.getWorkItem());
        }
        if (ObjectUtil.isNotEmpty(otMeetingImportantWorkMonthPagination.getWorkState())) {
            otMeetingImportantWorkMonthNum++;

            // Exact state match, ANDed with scope "30"'s exclusion. Example: workState "draft"
            // with scope "30" and no workStateArr returns nothing.
            otMeetingImportantWorkMonthQueryWrapper.lambda().eq(OtMeetingImportantWorkMonthEntity::getWorkState, otMeetingImportantWorkMonthPagination.getWorkState());
        }
        if (ObjectUtil.isNotEmpty(otMeetingImportantWorkMonthPagination.getWorkType())) {
            otMeetingImportantWorkMonthNum++;

            otMeetingImportantWorkMonthQueryWrapper.lambda().eq(OtMeetingImportantWorkMonthEntity::getWorkType, otMeetingImportantWorkMonthPagination.getWorkType());
        }

        if (AllIdList.size() > 0) {
            otMeetingImportantWorkMonthQueryWrapper.lambda().in(OtMeetingImportantWorkMonthEntity::getId, AllIdList);
        }

        // With no sidx, the newest ids come first; ids are unique, so the row order is the same on
        // every request and paging stays consistent.
        if (StringUtil.isEmpty(otMeetingImportantWorkMonthPagination.getSidx())) {
            otMeetingImportantWorkMonthQueryWrapper.lambda().orderByDesc(OtMeetingImportantWorkMonthEntity::getId);
        } else {
            try {
                String sidx = otMeetingImportantWorkMonthPagination.getSidx();
                OtMeetingImportantWorkMonthEntity otMeetingImportantWorkMonthEntity = new OtMeetingImportantWorkMonthEntity();
                // sidx must be the Java field name of the entity, not the column name. The column
                // comes from the field's @TableField value. An unknown name is caught and printed,
                // and the query falls back to the id order.
                Field declaredField = otMeetingImportantWorkMonthEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                // A field without @TableField is sent into the same catch by a hand-thrown
                // NoSuchFieldException, so it falls back to id descending like an unknown name.
                TableField tableField = declaredField.getAnnotation(TableField.class);
                if (tableField == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = tableField.value();

                // Any sort value other than "asc" (compared case-insensitively) sorts descending.
                // The ORDER BY column is the annotation's value, not the request text.
                otMeetingImportantWorkMonthQueryWrapper = "asc".equals(otMeetingImportantWorkMonthPagination.getSort().toLowerCase()) ? otMeetingImportantWorkMonthQueryWrapper.orderByAsc(value) : otMeetingImportantWorkMonthQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                otMeetingImportantWorkMonthQueryWrapper.lambda().orderByDesc(OtMeetingImportantWorkMonthEntity::getId);
            }
        }

        if ((total > 0 && AllIdList.size() > 0) || total == 0) {
            // A MyBatis-Plus Page built from currentPage and pageSize; this.page fills its records
            // and total for this wrapper.
            Page<OtMeetingImportantWorkMonthEntity> page = new Page<>(otMeetingImportantWorkMonthPagination.getCurrentPage(), otMeetingImportantWorkMonthPagination.getPageSize());
            IPage<OtMeetingImportantWorkMonthEntity> userIPage = this.page(page, otMeetingImportantWorkMonthQueryWrapper);
            return otMeetingImportantWorkMonthPagination.setData(userIPage.getRecords(), userIPage.getTotal());
        } else {
            List<OtMeetingImportantWorkMonthEntity> list = new ArrayList<>();
            return otMeetingImportantWorkMonthPagination.setData(list, list.size());
        }
    }

    /**
     * Uses the same filter and sort building as getList, except for scope "20". When dataType is
     * "0", one page is returned through setData. Any other value, including null, returns every
     * matching row with no paging and does not touch the pagination's data.
     */
    @Override
    public List<OtMeetingImportantWorkMonthEntity> getTypeList(OtMeetingImportantWorkMonthPagination otMeetingImportantWorkMonthPagination, String dataType) {
        UserInfo userInfo = userProvider.get();
        userInfo.getUserId();
        List<String> AllIdList = new ArrayList<>();
        int total = 0;
        int otMeetingImportantWorkMonthNum=0;
        QueryWrapper<OtMeetingImportantWorkMonthEntity> otMeetingImportantWorkMonthQueryWrapper = new QueryWrapper<>();
        boolean pcPermission = false;
        boolean appPermission = false;
        boolean isPc = "pc".equals(ServletUtils.getHeader("jsbos-origin"));
        //重点工作（月）数据权限
        if (isPc && pcPermission && !userProvider.get().getIsAdministrator()) {
            Object otMeetingImportantWorkMonthObj = authorizeService.getCondition(new AuthorizeConditionModel(otMeetingImportantWorkMonthQueryWrapper, otMeetingImportantWorkMonthPagination.getMenuId(), "otMeetingImportantWorkMonth"));

            if (ObjectUtil.isEmpty(otMeetingImportantWorkMonthObj)) {
                return new ArrayList<>();
            }

            otMeetingImportantWorkMonthQueryWrapper = (QueryWrapper<OtMeetingImportantWorkMonthEntity>) otMeetingImportantWorkMonthObj;

            otMeetingImportantWorkMonthNum++;
        }
        if (!isPc && appPermission && !userProvider.get().getIsAdministrator()) {
            Object otMeetingImportantWorkMonthObj = authorizeService.getCondition(new AuthorizeConditionModel(otMeetingImportantWorkMonthQueryWrapper, otMeetingImportantWorkMonthPagination.getMenuId(), "otMeetingImportantWorkMonth"));

            if (ObjectUtil.isEmpty(otMeetingImportantWorkMonthObj)) {
                return new ArrayList<>();
            }

            otMeetingImportantWorkMonthQueryWrapper = (QueryWrapper<OtMeetingImportantWorkMonthEntity>) otMeetingImportantWorkMonthObj;

            otMeetingImportantWorkMonthNum++;
        }

        if ("10".equals(otMeetingImportantWorkMonthPagination.getShowScope())) {
            otMeetingImportantWorkMonthNum++;

            otMeetingImportantWorkMonthQueryWrapper.lambda().eq(OtMeetingImportantWorkMonthEntity::getWorkType, "leaderMonthArrangement");
        }else if("20".equals(otMeetingImportantWorkMonthPagination.getShowScope())){
            otMeetingImportantWorkMonthNum++;
            List<UserRelationEntity> allOrgRelationByUserId = userRelationService.getAllOrgRelationByUserId(userInfo.getUserId());
            if (ObjectUtil.isNotEmpty(allOrgRelationByUserId)){
                List<String> organizeIds = allOrgRelationByUserId.stream().map(UserRelationEntity::getObjectId).collect(Collectors.toList());
                // Unlike getList, the caller's raw organization ids form the IN filter, with no
                // getOrganizeByParent expansion.
                otMeetingImportantWorkMonthQueryWrapper.lambda().in(OtMeetingImportantWorkMonthEntity::getResponsibleDepartment, organizeIds);
            }
        }else if("30".equals(otMeetingImportantWorkMonthPagination.getShowScope())){
            List<String> list  = new ArrayList<>();
            list.add("termination");
            list.add("draft");
            list.add("checkAndAccept");
            if (ObjectUtil.isNotEmpty(otMeetingImportantWorkMonthPagination.getWorkStateArr())){
                list.removeAll(otMeetingImportantWorkMonthPagination.getWorkStateArr());
            }
            otMeetingImportantWorkMonthQueryWrapper.lambda().notIn(OtMeetingImportantWorkMonthEntity::getWorkState, list);
        }
        if (ObjectUtil.isNotEmpty(otMeetingImportantWorkMonthPagination.getSubmitUser())) {
            otMeetingImportantWorkMonthNum++;

            otMeetingImportantWorkMonthQueryWrapper.lambda().eq(OtMeetingImportantWorkMonthEntity::getSubmitUser, otMeetingImportantWorkMonthPagination.getSubmitUser());
        }
        if (ObjectUtil.isNotEmpty(otMeetingImportantWorkMonthPagination.getTimeScoped())) {
            otMeetingImportantWorkMonthNum++;

            Date startTime = DateUtil.daFormatDate(Long.valueOf(otMeetingImportantWorkMonthPagination.getTimeScoped().get(0)));
            Date endTime =  DateUtil.daFormatDate(Long.valueOf(otMeetingImportantWorkMonthPagination.getTimeScoped().get(1)));
            otMeetingImportantWorkMonthQueryWrapper.lambda().and(query -> query.between(OtMeetingImportantWorkMonthEntity::getReportTime,startTime , endTime).or()
                    .between(OtMeetingImportantWorkMonthEntity::getCreatorTime,startTime , endTime));
        }
        if (ObjectUtil.isNotEmpty(otMeetingImportantWorkMonthPagination.getResponsibleDepartment())) {
            otMeetingImportantWorkMonthNum++;

            otMeetingImportantWorkMonthQueryWrapper.lambda().eq(OtMeetingImportantWorkMonthEntity::getResponsibleDepartment, otMeetingImportantWorkMonthPagination.getResponsibleDepartment());
        }
        if (ObjectUtil.isNotEmpty(otMeetingImportantWorkMonthPagination.getSubmitTime())) {
            otMeetingImportantWorkMonthNum++;

            List<String> SubmitTimeList = otMeetingImportantWorkMonthPagination.getSubmitTime();
            Long fir = Long.valueOf(SubmitTimeList.get(0));
            Long sec = Long.valueOf(SubmitTimeList.get(1));

            otMeetingImportantWorkMonthQueryWrapper.lambda().ge(OtMeetingImportantWorkMonthEntity::getSubmitTime, new Date(fir)).
                    le(OtMeetingImportantWorkMonthEntity::getSubmitTime,DateUtil.stringToDate(DateUtil.daFormatYmd(sec)+" 23:59:59" ));
        }
        if (ObjectUtil.isNotEmpty(otMeetingImportantWorkMonthPagination.getMonth())) {
            otMeetingImportantWorkMonthNum++;

            otMeetingImportantWorkMonthQueryWrapper.lambda().eq(OtMeetingImportantWorkMonthEntity::getMonth, otMeetingImportantWorkMonthPagination.getMonth());
        }
        if (ObjectUtil.isNotEmpty(otMeetingImportantWorkMonthPagination.getWorkItem())) {
            otMeetingImportantWorkMonthNum++;

            otMeetingImportantWorkMonthQueryWrapper.lambda().like(OtMeetingImportantWorkMonthEntity::getWorkItem, otMeetingImportantWorkMonthPagination.getWorkItem());
        }
        if (ObjectUtil.isNotEmpty(otMeetingImportantWorkMonthPagination.getWorkState())) {
            otMeetingImportantWorkMonthNum++;

            otMeetingImportantWorkMonthQueryWrapper.lambda().eq(OtMeetingImportantWorkMonthEntity::getWorkState, otMeetingImportantWorkMonthPagination.getWorkState());
        }
        if (ObjectUtil.isNotEmpty(otMeetingImportantWorkMonthPagination.getWorkType())) {
            otMeetingImportantWorkMonthNum++;

            otMeetingImportantWorkMonthQueryWrapper.lambda().eq(OtMeetingImportantWorkMonthEntity::getWorkType, otMeetingImportantWorkMonthPagination.getWorkType());
        }

        if (AllIdList.size() > 0) {
            otMeetingImportantWorkMonthQueryWrapper.lambda().in(OtMeetingImportantWorkMonthEntity::getId, AllIdList);
        }

        if (StringUtil.isEmpty(otMeetingImportantWorkMonthPagination.getSidx())) {
            otMeetingImportantWorkMonthQueryWrapper.lambda().orderByDesc(OtMeetingImportantWorkMonthEntity::getId);
        } else {
            try {
                String sidx = otMeetingImportantWorkMonthPagination.getSidx();
                OtMeetingImportantWorkMonthEntity otMeetingImportantWorkMonthEntity = new OtMeetingImportantWorkMonthEntity();
                // Same rule as in getList: sidx must name an entity field that carries
                // @TableField, or the catch falls back to id descending.
                Field declaredField = otMeetingImportantWorkMonthEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                TableField tableField = declaredField.getAnnotation(TableField.class);
                if (tableField == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = tableField.value();

                otMeetingImportantWorkMonthQueryWrapper = "asc".equals(otMeetingImportantWorkMonthPagination.getSort().toLowerCase()) ? otMeetingImportantWorkMonthQueryWrapper.orderByAsc(value) : otMeetingImportantWorkMonthQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                otMeetingImportantWorkMonthQueryWrapper.lambda().orderByDesc(OtMeetingImportantWorkMonthEntity::getId);
            }
        }
        // dataType is checked only after the sort is set, so the paged and the unpaged paths
        // return rows in the same order.
        if ("0".equals(dataType)) {
            if ((total > 0 && AllIdList.size() > 0) || total == 0) {
                Page<OtMeetingImportantWorkMonthEntity> page = new Page<>(otMeetingImportantWorkMonthPagination.getCurrentPage(), otMeetingImportantWorkMonthPagination.getPageSize());
                IPage<OtMeetingImportantWorkMonthEntity> userIPage = this.page(page, otMeetingImportantWorkMonthQueryWrapper);
                return otMeetingImportantWorkMonthPagination.setData(userIPage.getRecords(), userIPage.getTotal());
            } else {
                List<OtMeetingImportantWorkMonthEntity> list = new ArrayList<>();
                return otMeetingImportantWorkMonthPagination.setData(list, list.size());
            }
        }
        // Unpaged: the whole result set for these filters is loaded into memory at once.
        return this.list(otMeetingImportantWorkMonthQueryWrapper);
    }

    /**
     * Looks up one row by primary key with getOne, which returns null when no row matches.
     */
    @Override
    public OtMeetingImportantWorkMonthEntity getInfo(String id) {
        QueryWrapper<OtMeetingImportantWorkMonthEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(OtMeetingImportantWorkMonthEntity::getId, id);
        return this.getOne(queryWrapper);
    }

    @Override
    public void create(OtMeetingImportantWorkMonthEntity entity) {
        this.save(entity);
    }

    /**
     * The id argument overwrites any id carried by the entity before updateById runs, so the row
     * changed is always the one named by id. Returns whether the update affected a row.
     */
    @Override
    public boolean update(String id, OtMeetingImportantWorkMonthEntity entity) {
        entity.setId(id);
        return this.updateById(entity);
    }

    /**
     * A null entity is ignored. Otherwise only its id is used, so its other fields need not be
     * filled.
     */
    @Override
    public void delete(OtMeetingImportantWorkMonthEntity entity) {
        if (entity != null) {
            this.removeById(entity.getId());
        }
    }

    /**
     * 获取本月创建或本月报送的计划
     * @return
     */
    @Override
    public List<OtMeetingImportantWorkMonthEntity> getListByThisWeek(){
        // Returns plans whose creator time or report time falls between DateUtil's start and end
        // of the current month. These two ranges are the only conditions, so the plain OR needs no
        // nested group.
        Date beginDayOfMonth = DateUtil.getBeginDayOfMonth();
        Date endDayOfMonth = DateUtil.getEndDayOfMonth();
        QueryWrapper<OtMeetingImportantWorkMonthEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().between(OtMeetingImportantWorkMonthEntity::getCreatorTime, beginDayOfMonth,endDayOfMonth).or()
                .between(OtMeetingImportantWorkMonthEntity::getReportTime, beginDayOfMonth, endDayOfMonth);
        return this.list(queryWrapper);
    }

    /**
     * 提醒各部门提交计划
     * @throws Exception
     */
    @Override
    public void scheduledRemindeSubmitPlan() throws Exception{
        String appUrl = "https://app.example/jsbos-app/#/pages/login/index?isweixin=1&qyhCorpId=YOUR_CORP_ID&&qyhAgentId=YOUR_AGENT_ID&redirect=" + URLEncodeUtil.encodePathSegment("/pages/message/message/index");
        //获取本月创建或报送的计划
        List<OtMeetingImportantWorkMonthEntity> listByThisWeek = getListByThisWeek();
        // If no plan was created or reported this month, nothing is sent at all. Otherwise the
        // message lists the submitted and the missing departments.
        if(ObjectUtil.isNotEmpty(listByThisWeek)){
            //本月已提交的部门
            List<String> submitUserList  = listByThisWeek.stream().distinct().map(OtMeetingImportantWorkMonthEntity::getResponsibleDepartment).distinct().collect(Collectors.toList());
            //所有部门
            List<OtMeetingStatisticsDepartmentEntity> list = otMeetingStatisticsDepartmentService.list();
            // The full set is the ids of the statistics-department rows, and removing the
            // submitted ones leaves the missing ones. Example: all {A,B,C} with submitted {A,C}
            // leaves {B}.
            List<String> allDepartmentIds = list.stream().map(OtMeetingStatisticsDepartmentEntity::getId).distinct().collect(Collectors.toList());
            allDepartmentIds.removeAll(submitUserList);
            StringBuffer stringBuffer = new StringBuffer();

            stringBuffer.append("请未提交部门尽快更新计划（月）内工作项进度以及领导督办事项进展；\n");
            // comSelectValues turns the comma-joined ids into display text for the message.
            stringBuffer.append("已提交部门：" + baseDataUtil.comSelectValues(String.join(",",submitUserList)) + "\n");
            stringBuffer.append("未提交部门：" + baseDataUtil.comSelectValues(String.join(",",allDepartmentIds)));
            String str = stringBuffer.toString();
            // Every "/" in the finished text, including those inside resolved names, becomes a
            // full-width comma before sending.
            str = str.replaceAll("/","，");
            // Recipients start as every user holding the department-writer role, deduplicated.
            List<UserRelationEntity> role = userRelationService.getListByObjectId(MeetingConstants.WRITE_DEPARTMENT_ROLE_ID, "Role");
            List<String> roleUserId = role.stream().map(UserRelationEntity::getUserId).distinct().collect(Collectors.toList());
            if(ObjectUtil.isNotEmpty(submitUserList)){
                // A role user is dropped when any of their organization relations is a submitted
                // department, so writers of submitted departments get no reminder. Users in
                // missing departments, or in none of the listed ones, stay. This calls
                // getAllOrgRelationByUserId once per role user. Example: a user in A (submitted)
                // is removed, and a user in B stays.
                roleUserId.removeIf(uid -> userRelationService.getAllOrgRelationByUserId(uid).stream().anyMatch(r -> submitUserList.contains(r.getObjectId())));
                //pc端通知
                String title = "通知：请尽快更新计划（月）内工作项进度以及领导督办事项进展；\n请到PC端处理！";
                // Sent with TermTypeEnum.TERM_PC's code as the terminal type.
                SendMessageUtil.newSendMessage("集团例会管理",MeetingConstants.NEW_BUSSINESSMSG_CODE,title,str,"url",MeetingConstants.PC_DEPARTMENT_MONTH,roleUserId, TermTypeEnum.TERM_PC.getCode(),"该条消息仅作为提醒，请到PC端处理！");
            }
        }
    }

    /**
     * Counts this month's plans in seven groups and writes a summary letter that names the
     * rotating-president users as contacts. The letter goes to every department-writer role user.
     */
    @Override
    public void statisticEveryDepartmentPlan() throws Exception{
        // Both variables hold the start and end of the current month.
        Date beginDayOfWeek  = DateUtil.getBeginDayOfMonth();
        Date endDayOfWeek = DateUtil.getEndDayOfMonth();
        QueryWrapper<OtMeetingImportantWorkMonthEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().between(OtMeetingImportantWorkMonthEntity::getCreatorTime, beginDayOfWeek, endDayOfWeek);
        List<OtMeetingImportantWorkMonthEntity> addList = this.list(queryWrapper);

        QueryWrapper<OtMeetingImportantWorkMonthEntity> queryWrapper1 = new QueryWrapper<>();
        // Counts plans reported this month but created outside it, so a plan created this month
        // counts only as new work and never also as a progress update.
        queryWrapper1.lambda().isNotNull(OtMeetingImportantWorkMonthEntity::getReportTime).between(OtMeetingImportantWorkMonthEntity::getReportTime, beginDayOfWeek, endDayOfWeek).notBetween(OtMeetingImportantWorkMonthEntity::getCreatorTime,beginDayOfWeek,endDayOfWeek);
        List<OtMeetingImportantWorkMonthEntity> updateProgressList = this.list(queryWrapper1);

        QueryWrapper<OtMeetingImportantWorkMonthEntity> queryWrapper2 = new QueryWrapper<>();
        // The completed, delay, termination and discontinue groups each need their state plus a
        // report time within the month; creator time plays no part in them.
        queryWrapper2.lambda().eq(OtMeetingImportantWorkMonthEntity::getWorkState, "completed").between(OtMeetingImportantWorkMonthEntity::getReportTime, beginDayOfWeek, endDayOfWeek);
        List<OtMeetingImportantWorkMonthEntity> completedList = this.list(queryWrapper2);

        QueryWrapper<OtMeetingImportantWorkMonthEntity> queryWrapper3= new QueryWrapper<>();
        queryWrapper3.lambda().eq(OtMeetingImportantWorkMonthEntity::getWorkState, "delay").between(OtMeetingImportantWorkMonthEntity::getReportTime, beginDayOfWeek, endDayOfWeek);
        List<OtMeetingImportantWorkMonthEntity> delayList = this.list(queryWrapper3);

        QueryWrapper<OtMeetingImportantWorkMonthEntity> queryWrapper4= new QueryWrapper<>();
        queryWrapper4.lambda().eq(OtMeetingImportantWorkMonthEntity::getWorkState, MeetingConstants.NORMAL);
        // Normal plans match on either date. The nested and(...) keeps this OR from escaping the
        // NORMAL state condition.
        queryWrapper4.lambda().and(query -> query.or().between(OtMeetingImportantWorkMonthEntity::getReportTime, beginDayOfWeek, endDayOfWeek)
                .or().between(OtMeetingImportantWorkMonthEntity::getCreatorTime, beginDayOfWeek, endDayOfWeek));
        List<OtMeetingImportantWorkMonthEntity> normalList = this.list(queryWrapper4);

        QueryWrapper<OtMeetingImportantWorkMonthEntity> queryWrapper5= new QueryWrapper<>();
        queryWrapper5.lambda().eq(OtMeetingImportantWorkMonthEntity::getWorkState, "termination").between(OtMeetingImportantWorkMonthEntity::getReportTime, beginDayOfWeek, endDayOfWeek);
        List<OtMeetingImportantWorkMonthEntity> terminationList = this.list(queryWrapper5);

        QueryWrapper<OtMeetingImportantWorkMonthEntity> queryWrapper6= new QueryWrapper<>();
        queryWrapper6.lambda().eq(OtMeetingImportantWorkMonthEntity::getWorkState, "discontinue").between(OtMeetingImportantWorkMonthEntity::getReportTime, beginDayOfWeek, endDayOfWeek);
        List<OtMeetingImportantWorkMonthEntity> discontinueList = this.list(queryWrapper6);

        //获取轮值主席角色的用户
        List<UserRelationEntity> rotatingPresidentIds = userRelationService.getListByObjectId(MeetingConstants.ROTATING_PRESIDENT, "Role");
        List<UserRelationEntity> role = userRelationService.getListByObjectId(MeetingConstants.WRITE_DEPARTMENT_ROLE_ID, "Role");
        List<String> roleUserId = role.stream().map(UserRelationEntity::getUserId).distinct().collect(Collectors.toList());
        String userName = new String();
        if(ObjectUtil.isNotEmpty(rotatingPresidentIds)){
            List<String> rotatingPresidentUserIds = rotatingPresidentIds.stream().map(UserRelationEntity::getUserId).distinct().collect(Collectors.toList());
            userName = baseDataUtil.userSelectValues(String.join(",",rotatingPresidentUserIds));
            // Every "-" in the resolved contact names becomes a full-width comma.
            userName =userName.replaceAll("-","，");
        }
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("尊敬的各位领导：\n");
        stringBuffer.append("   ");
        // The groups overlap because they use different date rules. Example: a plan created this
        // month and then reported as completed this month adds 1 to the new total and 1 to the
        // completed total.
        stringBuffer.append("  您好!本月各部门新增工作"+addList.size()+"项，更新进度"+updateProgressList.size()+"项，其中完成"+completedList.size()+"项、正常推进"+normalList.size()+"项、" +
                "延迟"+delayList.size()+"项、暂停"+discontinueList.size()+"项、终止"+terminationList.size()+"项。如有疑问请与"+userName+"联系，谢谢配合!\n");
        String userId = roleUserId.get(0);
        userService.getInfo(userId);
        System.out.println(stringBuffer.toString());

        //pc端通知
        String title = "通知：本周各部门工作计划汇总。\n请到PC端处理！";
        // Recipients are all department-writer role users, with none of the per-department
        // filtering that scheduledRemindeSubmitPlan applies.
        SendMessageUtil.newSendMessage("集团例会管理",MeetingConstants.NEW_BUSSINESSMSG_CODE,title,stringBuffer.toString(),"url",MeetingConstants.PC_DEPARTMENT_MONTH,roleUserId, TermTypeEnum.TERM_PC.getCode(),"该条消息仅作为提醒，请到PC端处理！");
    }

    /**
     * 提醒所有部门更新部门计划
     * @throws Exception
     */
    @Override
    public void scheduledRemindeSubmitPlanAll() throws Exception{
        // Sends one fixed reminder to every department-writer role user, whatever has been
        // submitted. When no user holds the role, nothing is sent.
        List<UserRelationEntity> role = userRelationService.getListByObjectId(MeetingConstants.WRITE_DEPARTMENT_ROLE_ID, "Role");
        List<String> roleUserId = role.stream().map(UserRelationEntity::getUserId).distinct().collect(Collectors.toList());
        StringBuffer stringBuffer = new StringBuffer();

        stringBuffer.append("请各部门更新部门计划（月）内工作项进度以及领导督办事项进展；\n");
        stringBuffer.append("截止时间：本周五下午16点。");
        String url = "https://app.example/jsbos-app/#/pages/notice/index?id=";
        //pc端通知
        if(ObjectUtil.isNotEmpty(roleUserId)){
            String title = "通知：请各部门更新部门计划（月）内工作项进度以及领导督办事项进展；\n请到PC端处理！";
            SendMessageUtil.newSendMessage("集团例会管理",MeetingConstants.NEW_BUSSINESSMSG_CODE,title,stringBuffer.toString(),"url",MeetingConstants.PC_DEPARTMENT_MONTH,roleUserId, TermTypeEnum.TERM_PC.getCode(),"该条消息仅作为提醒，请到PC端处理！");
        }
    }
    /**
     * Finds the plan whose parentId equals id. getOne returns null when none matches and, under
     * MyBatis-Plus's default, throws when more than one does.
     */
    @Override
    public OtMeetingImportantWorkMonthEntity getChildOfThisPlan(String id) {
        QueryWrapper<OtMeetingImportantWorkMonthEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(OtMeetingImportantWorkMonthEntity::getParentId, id);
        return this.getOne(queryWrapper);
    }
    /**
     * Queries by primary key, so id must already be the parent's id, such as a child's parentId;
     * the result is the same as getInfo(id).
     */
    @Override
    public OtMeetingImportantWorkMonthEntity getParentOfThisPlan(String id) {
        QueryWrapper<OtMeetingImportantWorkMonthEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(OtMeetingImportantWorkMonthEntity::getId, id);
        return this.getOne(queryWrapper);
    }
}
