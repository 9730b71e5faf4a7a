/*
 * Stores and queries unit important-work items through MyBatis-Plus, builds filtered lists for the
 * list views, keeps leader-arrangement parents and their child items in step, and runs scheduled
 * jobs that mark overdue items, remind departments to report and send a weekly summary. The two
 * list methods build one QueryWrapper step by step from the pagination object, add a sort order,
 * and then either page it or list it. Paged rows go back through the pagination object's setData.
 * updateAssociationData uses getChildrenListByParentid and getInfo either to push parent fields
 * down to the children or to roll child progress up into the parent. The reminder and summary jobs
 * share DateUtil's current-week window, the writer role's members and SendMessageUtil for
 * delivery, while getOrganizeByParent widens a user's departments to include their ancestors for
 * the department-scoped view.
 */
package com.zenrelix.meeting.service.impl;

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
import com.zenrelix.meeting.entity.OtMeetingImportantWorkEntity;
import com.zenrelix.meeting.entity.OtMeetingStatisticsDepartmentEntity;
import com.zenrelix.meeting.mapper.OtMeetingImportantWorkMapper;
import com.zenrelix.meeting.model.otmeetingimportantwork.OtMeetingImportantWorkPagination;
import com.zenrelix.meeting.service.OtMeetingImportantWorkService;
import com.zenrelix.meeting.service.OtMeetingStatisticsDepartmentService;
import com.zenrelix.meeting.utils.MeetingConstants;
import com.zenrelix.meeting.utils.SendMessageUtil;
import com.zenrelix.system.base.service.SysConfigService;
import com.zenrelix.system.message.model.message.SentMessageForm;
import com.zenrelix.system.msgcenter.enums.TermTypeEnum;
import com.zenrelix.system.permission.entity.OrganizeEntity;
import com.zenrelix.system.permission.entity.UserRelationEntity;
import com.zenrelix.system.permission.model.authorize.AuthorizeConditionModel;
import com.zenrelix.system.permission.service.AuthorizeService;
import com.zenrelix.system.permission.service.OrganizeService;
import com.zenrelix.system.permission.service.UserRelationService;
import com.zenrelix.system.permission.service.UserService;
import com.zenrelix.system.permission.util.BaseDataUtil;
import com.zenrelix.workflow.engine.util.ServiceAllUtil;
import com.github.pagehelper.util.StringUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 单位重要工作
 */
@Service
public class OtMeetingImportantWorkServiceImpl extends ServiceImpl<OtMeetingImportantWorkMapper, OtMeetingImportantWorkEntity> implements OtMeetingImportantWorkService {

    /**
     * Supplies the logged-in user; the user id and administrator flag drive the department scope
     * and the authorization branches.
     */
    @Autowired
    private UserProvider userProvider;
    @Autowired
    private AuthorizeService authorizeService;
    /**
     * Looks up a user's organization memberships and the members of a role; both the
     * department-scoped list and the reminder jobs depend on it.
     */
    @Autowired
    private UserRelationService userRelationService;
    @Autowired
    private ServiceAllUtil serviceUtil;
    /**
     * Turns comma-joined department or user ids into display names for message text.
     */
    @Autowired
    private BaseDataUtil baseDataUtil;
    @Autowired
    private SysConfigService sysConfigService;
    /**
     * Its rows are the full set of departments that scheduledRemindeSubmitPlan expects to report
     * each week.
     */
    @Autowired
    private OtMeetingStatisticsDepartmentService otMeetingStatisticsDepartmentService;
    @Autowired
    private UserService userService;
    /**
     * Gives each organization's ancestor chain to getOrganizeByParent.
     */
    @Autowired
    private OrganizeService organizeService;


    /**
     * Turns every non-empty filter on the pagination object into an AND condition on one wrapper,
     * then sorts and pages it. The page's rows and total are stored on the pagination object by
     * setData, and its return value is passed back. The list-valued filters (reportingTime,
     * timeScope) need at least two entries holding epoch-millisecond strings, or get(1) or
     * Long.valueOf throws.
     */
    @Override
    public List<OtMeetingImportantWorkEntity> getList(OtMeetingImportantWorkPagination otMeetingImportantWorkPagination) {
        //获取登录用户
        UserInfo userInfo = userProvider.get();
        List<String> AllIdList = new ArrayList<>();
        int total = 0;
        int otMeetingImportantWorkNum = 0;
        QueryWrapper<OtMeetingImportantWorkEntity> otMeetingImportantWorkQueryWrapper = new QueryWrapper<>();
        //菜单权限暂未启用
        boolean pcPermission = false;
        boolean appPermission = false;
        //获取设备类型
        boolean isPc = "pc".equals(ServletUtils.getHeader("jsbos-origin"));
        // When the permission flag for the caller's device is true and the user is not an
        // administrator, the authorize service's condition replaces the local wrapper, so this
        // must run before any filter is added. An empty condition ends the call with an empty list
        // and no query.
        if (isPc == true && pcPermission == true && userInfo.getIsAdministrator() == false) {
            //获取权限标识
            Object otMeetingImportantWorkObj = authorizeService.getCondition(new AuthorizeConditionModel(otMeetingImportantWorkQueryWrapper, otMeetingImportantWorkPagination.getMenuId(), "otMeetingImportantWork"));
            if (ObjectUtil.isEmpty(otMeetingImportantWorkObj)) return new ArrayList<>();
            otMeetingImportantWorkQueryWrapper = (QueryWrapper<OtMeetingImportantWorkEntity>) otMeetingImportantWorkObj;
            otMeetingImportantWorkNum++;
        }
        if (isPc == false && appPermission == true && userInfo.getIsAdministrator() == false) {
            //获取权限标识
            Object otMeetingImportantWorkObj = authorizeService.getCondition(new AuthorizeConditionModel(otMeetingImportantWorkQueryWrapper, otMeetingImportantWorkPagination.getMenuId(), "otMeetingImportantWork"));
            if (ObjectUtil.isEmpty(otMeetingImportantWorkObj)) return new ArrayList<>();
            otMeetingImportantWorkQueryWrapper = (QueryWrapper<OtMeetingImportantWorkEntity>) otMeetingImportantWorkObj;
            otMeetingImportantWorkNum++;
        }
        // The first timestamp is the lower bound as it is. The upper bound takes the second
        // timestamp's day through daFormatYmd and appends 23:59:59, so a range ending at 10:00 on
        // some day still matches items reported later that day.
        if (ObjectUtil.isNotEmpty(otMeetingImportantWorkPagination.getReportingTime())) {
            otMeetingImportantWorkNum++;
            List<String> ReportingTimeList = otMeetingImportantWorkPagination.getReportingTime();
            Long fir = Long.valueOf(ReportingTimeList.get(0));
            Long sec = Long.valueOf(ReportingTimeList.get(1));
            otMeetingImportantWorkQueryWrapper.lambda().ge(OtMeetingImportantWorkEntity::getReportingTime, new Date(fir)).le(OtMeetingImportantWorkEntity::getReportingTime, DateUtil.stringToDate(DateUtil.daFormatYmd(sec) + " 23:59:59"));
        }
        // Scope 10 shows only top-level leader arrangements: rows of that type with no parentId,
        // so child copies are left out.
        if ("10".equals(otMeetingImportantWorkPagination.getShowScope())) {
            otMeetingImportantWorkNum++;
            //只查询主体事项（parentId为空）
            otMeetingImportantWorkQueryWrapper.lambda().eq(OtMeetingImportantWorkEntity::getWorkType, "leaderArrangement").isNull(OtMeetingImportantWorkEntity::getParentId);
        } else if ("20".equals(otMeetingImportantWorkPagination.getShowScope())) {
            // Scope 20 limits rows to the departments the user belongs to plus all their ancestor
            // organizations; a user with no organization relations gets no department condition
            // here.
            otMeetingImportantWorkNum++;
            List<UserRelationEntity> allOrgRelationByUserId = userRelationService.getAllOrgRelationByUserId(userInfo.getUserId());
            if (ObjectUtil.isNotEmpty(allOrgRelationByUserId)) {
                List<String> organizeIds = allOrgRelationByUserId.stream().map(UserRelationEntity::getObjectId).collect(Collectors.toList());
                //根据用户查询查询可查看部门,并且包含上级部门
                List<String> organizeByParent = getOrganizeByParent(organizeIds);
                otMeetingImportantWorkQueryWrapper.lambda().in(OtMeetingImportantWorkEntity::getResponsibleDepartment, organizeByParent);
            }
        } else if ("30".equals(otMeetingImportantWorkPagination.getShowScope())) {
            // Scope 30 hides terminated, draft and accepted items unless the caller lists those
            // states in workStateArr. Example: workStateArr ["draft"] leaves [termination,
            // checkAndAccept] to exclude, so drafts appear.
            List<String> list = new ArrayList<>();
            list.add("termination");
            list.add("draft");
            list.add("checkAndAccept");
            if (ObjectUtil.isNotEmpty(otMeetingImportantWorkPagination.getWorkStateArr())) {
                list.removeAll(otMeetingImportantWorkPagination.getWorkStateArr());
            }
            otMeetingImportantWorkQueryWrapper.lambda().notIn(OtMeetingImportantWorkEntity::getWorkState, list);
        } else if ("40".equals(otMeetingImportantWorkPagination.getShowScope())) {
            // Scope 40 combines the scope 10 top-level leader-arrangement filter with the same
            // state exclusion as scope 30.
            List<String> list = new ArrayList<>();
            list.add("termination");
            list.add("draft");
            list.add("checkAndAccept");
            if (ObjectUtil.isNotEmpty(otMeetingImportantWorkPagination.getWorkStateArr())) {
                list.removeAll(otMeetingImportantWorkPagination.getWorkStateArr());
            }
            otMeetingImportantWorkQueryWrapper.lambda().eq(OtMeetingImportantWorkEntity::getWorkType, "leaderArrangement").isNull(OtMeetingImportantWorkEntity::getParentId).notIn(OtMeetingImportantWorkEntity::getWorkState, list);
        }
        // Both bounds go through DateUtil.daFormatDate, and between includes both ends.
        if (ObjectUtil.isNotEmpty(otMeetingImportantWorkPagination.getTimeScope())) {
            otMeetingImportantWorkNum++;
            //根据时间段获取数据（区间查询）
            Date startTime = DateUtil.daFormatDate(Long.valueOf(otMeetingImportantWorkPagination.getTimeScope().get(0)));
            Date endTime = DateUtil.daFormatDate(Long.valueOf(otMeetingImportantWorkPagination.getTimeScope().get(1)));
            // Every scope except 40 ORs the two time columns inside and(), which puts them in
            // parentheses so the OR cannot loosen the surrounding AND conditions.
            if ("40".equals(otMeetingImportantWorkPagination.getShowScope())) {
                //按创建时间筛选
                otMeetingImportantWorkQueryWrapper.lambda().between(OtMeetingImportantWorkEntity::getCreatorTime, startTime, endTime);
            } else {
                //反馈时间或创建时间在区间内
                otMeetingImportantWorkQueryWrapper.lambda().and(query -> query.between(OtMeetingImportantWorkEntity::getReportingTime, startTime, endTime).or().between(OtMeetingImportantWorkEntity::getCreatorTime, startTime, endTime));
            }
        }
        if (ObjectUtil.isNotEmpty(otMeetingImportantWorkPagination.getWorkType())) {
            otMeetingImportantWorkNum++;
            otMeetingImportantWorkQueryWrapper.lambda().eq(OtMeetingImportantWorkEntity::getWorkType, otMeetingImportantWorkPagination.getWorkType());
        }
        // Scope 30 matches the department id exactly; any scope other than 20 and 30 uses a LIKE
        // substring match.
        if (ObjectUtil.isNotEmpty(otMeetingImportantWorkPagination.getResponsibleDepartment())) {
            otMeetingImportantWorkNum++;
            if ("30".equals(otMeetingImportantWorkPagination.getShowScope())) {
                otMeetingImportantWorkQueryWrapper.lambda().eq(OtMeetingImportantWorkEntity::getResponsibleDepartment, otMeetingImportantWorkPagination.getResponsibleDepartment());
            } else if ("20".equals(otMeetingImportantWorkPagination.getShowScope())) {
                // Scope 20 keeps the membership-and-ancestors condition and also requires equality
                // with the chosen department, so for a user with memberships, a department outside
                // that set yields no rows.
                List<UserRelationEntity> allOrgRelationByUserId = userRelationService.getAllOrgRelationByUserId(userInfo.getUserId());
                if (ObjectUtil.isNotEmpty(allOrgRelationByUserId)) {
                    List<String> organizeIds = allOrgRelationByUserId.stream().map(UserRelationEntity::getObjectId).collect(Collectors.toList());
                    //根据用户查询查询可查看部门,并且包含上级部门
                    List<String> organizeByParent = getOrganizeByParent(organizeIds);
                    otMeetingImportantWorkQueryWrapper.lambda().in(OtMeetingImportantWorkEntity::getResponsibleDepartment, organizeByParent);
                }
                otMeetingImportantWorkQueryWrapper.lambda().eq(OtMeetingImportantWorkEntity::getResponsibleDepartment, otMeetingImportantWorkPagination.getResponsibleDepartment());
            } else {
                otMeetingImportantWorkQueryWrapper.lambda().like(OtMeetingImportantWorkEntity::getResponsibleDepartment, otMeetingImportantWorkPagination.getResponsibleDepartment());
            }
        }
        if (ObjectUtil.isNotEmpty(otMeetingImportantWorkPagination.getSubmitUser())) {
            otMeetingImportantWorkNum++;
            otMeetingImportantWorkQueryWrapper.lambda().eq(OtMeetingImportantWorkEntity::getSubmitUser, otMeetingImportantWorkPagination.getSubmitUser());
        }
        // Work item text matches as a substring, while submit user and work state must match
        // exactly.
        if (ObjectUtil.isNotEmpty(otMeetingImportantWorkPagination.getWorkItem())) {
            otMeetingImportantWorkNum++;
            otMeetingImportantWorkQueryWrapper.lambda().like(OtMeetingImportantWorkEntity::getWorkItem, otMeetingImportantWorkPagination.getWorkItem());
        }
        if (ObjectUtil.isNotEmpty(otMeetingImportantWorkPagination.getWorkState())) {
            otMeetingImportantWorkNum++;
            otMeetingImportantWorkQueryWrapper.lambda().eq(OtMeetingImportantWorkEntity::getWorkState, otMeetingImportantWorkPagination.getWorkState());
        }
        //数据规则
        if (AllIdList.size() > 0) {
            otMeetingImportantWorkQueryWrapper.lambda().in(OtMeetingImportantWorkEntity::getId, AllIdList);
        }
        //排序
        if (StringUtil.isEmpty(otMeetingImportantWorkPagination.getSidx())) {
            // With no sidx, rows come back in descending id order.
            otMeetingImportantWorkQueryWrapper.lambda().orderByDesc(OtMeetingImportantWorkEntity::getId);
        } else {
            try {
                String sidx = otMeetingImportantWorkPagination.getSidx();
                OtMeetingImportantWorkEntity otMeetingImportantWorkEntity = new OtMeetingImportantWorkEntity();
                // getDeclaredField only sees fields declared on the entity class itself, so sidx
                // must be a Java field name of that class (not a column name and not an inherited
                // field). An unknown name is caught below, and then the default descending id is used.
                Field declaredField = otMeetingImportantWorkEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                // The column comes from the field's @TableField value. A field without that
                // annotation is handled like an unknown name, so only annotated fields can be sort
                // keys.
                TableField annotation = declaredField.getAnnotation(TableField.class);
                if (annotation == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = annotation.value();
                // Sort must be non-null whenever sidx is set, because toLowerCase is called on it;
                // any value other than asc, in any letter case, sorts descending.
                otMeetingImportantWorkQueryWrapper = "asc".equals(otMeetingImportantWorkPagination.getSort().toLowerCase()) ? otMeetingImportantWorkQueryWrapper.orderByAsc(value) : otMeetingImportantWorkQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                // Only NoSuchFieldException falls back here; the fallback sorts by descending id
                // instead of the requested column.
                e.printStackTrace();
                otMeetingImportantWorkQueryWrapper.lambda().orderByDesc(OtMeetingImportantWorkEntity::getId);
            }
        }
        // Page number and size come straight from the pagination object; setData records the page
        // rows and total, and its result is what the caller receives.
        if ((total > 0 && AllIdList.size() > 0) || total == 0) {
            Page<OtMeetingImportantWorkEntity> page = new Page<>(otMeetingImportantWorkPagination.getCurrentPage(), otMeetingImportantWorkPagination.getPageSize());
            IPage<OtMeetingImportantWorkEntity> userIPage = this.page(page, otMeetingImportantWorkQueryWrapper);
            return otMeetingImportantWorkPagination.setData(userIPage.getRecords(), userIPage.getTotal());
        }
        List<OtMeetingImportantWorkEntity> list = new ArrayList<>();
        return otMeetingImportantWorkPagination.setData(list, list.size());
    }

    /**
     * Applies fewer filters than getList: there are no showScope or timeScope conditions, and a
     * responsible department is matched exactly only for scope 30 and by substring otherwise.
     * dataType "0" returns one page through setData as getList does; any other value, including
     * null, returns every matching row unpaged with the same sort.
     */
    @Override
    public List<OtMeetingImportantWorkEntity> getTypeList(OtMeetingImportantWorkPagination otMeetingImportantWorkPagination, String dataType) {
        String userId = userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<>();
        int total = 0;
        int otMeetingImportantWorkNum = 0;
        QueryWrapper<OtMeetingImportantWorkEntity> otMeetingImportantWorkQueryWrapper = new QueryWrapper<>();
        //菜单权限暂未启用
        boolean pcPermission = false;
        boolean appPermission = false;
        //获取设备类型
        boolean isPc = "pc".equals(ServletUtils.getHeader("jsbos-origin"));
        if (isPc == true && pcPermission == true && userProvider.get().getIsAdministrator() == false) {
            //获取权限标识
            Object otMeetingImportantWorkObj = authorizeService.getCondition(new AuthorizeConditionModel(otMeetingImportantWorkQueryWrapper, otMeetingImportantWorkPagination.getMenuId(), "otMeetingImportantWork"));
            if (ObjectUtil.isEmpty(otMeetingImportantWorkObj)) return new ArrayList<>();
            otMeetingImportantWorkQueryWrapper = (QueryWrapper<OtMeetingImportantWorkEntity>) otMeetingImportantWorkObj;
            otMeetingImportantWorkNum++;
        }
        if (isPc == false && appPermission == true && userProvider.get().getIsAdministrator() == false) {
            //获取权限标识
            Object otMeetingImportantWorkObj = authorizeService.getCondition(new AuthorizeConditionModel(otMeetingImportantWorkQueryWrapper, otMeetingImportantWorkPagination.getMenuId(), "otMeetingImportantWork"));
            if (ObjectUtil.isEmpty(otMeetingImportantWorkObj)) return new ArrayList<>();
            otMeetingImportantWorkQueryWrapper = (QueryWrapper<OtMeetingImportantWorkEntity>) otMeetingImportantWorkObj;
            otMeetingImportantWorkNum++;
        }
        // Same whole-day range on reporting time as in getList: the end day is extended to
        // 23:59:59.
        if (ObjectUtil.isNotEmpty(otMeetingImportantWorkPagination.getReportingTime())) {
            otMeetingImportantWorkNum++;
            List<String> ReportingTimeList = otMeetingImportantWorkPagination.getReportingTime();
            Long fir = Long.valueOf(ReportingTimeList.get(0));
            Long sec = Long.valueOf(ReportingTimeList.get(1));
            otMeetingImportantWorkQueryWrapper.lambda().ge(OtMeetingImportantWorkEntity::getReportingTime, new Date(fir)).le(OtMeetingImportantWorkEntity::getReportingTime, DateUtil.stringToDate(DateUtil.daFormatYmd(sec) + " 23:59:59"));
        }
        if (ObjectUtil.isNotEmpty(otMeetingImportantWorkPagination.getResponsibleDepartment())) {
            otMeetingImportantWorkNum++;
            if ("30".equals(otMeetingImportantWorkPagination.getShowScope())) {
                otMeetingImportantWorkQueryWrapper.lambda().eq(OtMeetingImportantWorkEntity::getResponsibleDepartment, otMeetingImportantWorkPagination.getResponsibleDepartment());
            } else {
                otMeetingImportantWorkQueryWrapper.lambda().like(OtMeetingImportantWorkEntity::getResponsibleDepartment, otMeetingImportantWorkPagination.getResponsibleDepartment());
            }
        }
        if (ObjectUtil.isNotEmpty(otMeetingImportantWorkPagination.getSubmitUser())) {
            otMeetingImportantWorkNum++;
            otMeetingImportantWorkQueryWrapper.lambda().eq(OtMeetingImportantWorkEntity::getSubmitUser, otMeetingImportantWorkPagination.getSubmitUser());
        }
        if (ObjectUtil.isNotEmpty(otMeetingImportantWorkPagination.getWorkType())) {
            otMeetingImportantWorkNum++;
            otMeetingImportantWorkQueryWrapper.lambda().eq(OtMeetingImportantWorkEntity::getWorkType, otMeetingImportantWorkPagination.getWorkType());
        }
        if (ObjectUtil.isNotEmpty(otMeetingImportantWorkPagination.getWorkItem())) {
            otMeetingImportantWorkNum++;
            otMeetingImportantWorkQueryWrapper.lambda().like(OtMeetingImportantWorkEntity::getWorkItem, otMeetingImportantWorkPagination.getWorkItem());
        }
        if (ObjectUtil.isNotEmpty(otMeetingImportantWorkPagination.getWorkState())) {
            otMeetingImportantWorkNum++;
            otMeetingImportantWorkQueryWrapper.lambda().eq(OtMeetingImportantWorkEntity::getWorkState, otMeetingImportantWorkPagination.getWorkState());
        }
        //数据规则
        if (AllIdList.size() > 0) {
            otMeetingImportantWorkQueryWrapper.lambda().in(OtMeetingImportantWorkEntity::getId, AllIdList);
        }
        //排序
        if (StringUtil.isEmpty(otMeetingImportantWorkPagination.getSidx())) {
            otMeetingImportantWorkQueryWrapper.lambda().orderByDesc(OtMeetingImportantWorkEntity::getId);
        } else {
            try {
                String sidx = otMeetingImportantWorkPagination.getSidx();
                OtMeetingImportantWorkEntity otMeetingImportantWorkEntity = new OtMeetingImportantWorkEntity();
                // Resolves the sort column the same way getList does: a declared entity field
                // carrying @TableField, or the descending-id fallback.
                Field declaredField = otMeetingImportantWorkEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                TableField annotation = declaredField.getAnnotation(TableField.class);
                if (annotation == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = annotation.value();
                otMeetingImportantWorkQueryWrapper = "asc".equals(otMeetingImportantWorkPagination.getSort().toLowerCase()) ? otMeetingImportantWorkQueryWrapper.orderByAsc(value) : otMeetingImportantWorkQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                otMeetingImportantWorkQueryWrapper.lambda().orderByDesc(OtMeetingImportantWorkEntity::getId);
            }
        }
        if ("0".equals(dataType)) {
            if ((total > 0 && AllIdList.size() > 0) || total == 0) {
                Page<OtMeetingImportantWorkEntity> page = new Page<>(otMeetingImportantWorkPagination.getCurrentPage(), otMeetingImportantWorkPagination.getPageSize());
                IPage<OtMeetingImportantWorkEntity> userIPage = this.page(page, otMeetingImportantWorkQueryWrapper);
                return otMeetingImportantWorkPagination.setData(userIPage.getRecords(), userIPage.getTotal());
            }
            List<OtMeetingImportantWorkEntity> list = new ArrayList<>();
            return otMeetingImportantWorkPagination.setData(list, list.size());
        }
        // Unpaged path: this.list runs the full wrapper, so only the filters limit the result
        // size.
        return this.list(otMeetingImportantWorkQueryWrapper);
    }

    /**
     * Returns the row with this id through getOne, or null when no row matches.
     */
    @Override
    public OtMeetingImportantWorkEntity getInfo(String id) {
        QueryWrapper<OtMeetingImportantWorkEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(OtMeetingImportantWorkEntity::getId, id);
        return this.getOne(queryWrapper);
    }

    /**
     * save inserts the entity as given; no id or field defaults are set here.
     */
    @Override
    public void create(OtMeetingImportantWorkEntity entity) {
        this.save(entity);
    }

    /**
     * The id argument overwrites any id already on the entity, so updateById always targets the
     * row named by id.
     */
    @Override
    public boolean update(String id, OtMeetingImportantWorkEntity entity) {
        entity.setId(id);
        return this.updateById(entity);
    }

    /**
     * 将进展状态为正常推进 的事项 当前时间大于截止时间 的事项自动更新状态为 延期
     */
    @Override
    public void scheduledUpdateEnabledMark() {
        // Selects items that are not leader arrangements, are still in the normal state and have
        // an end time at or before now, and moves them all to delay in one batch.
        Date nowDate = DateUtil.getNowDate();
        QueryWrapper<OtMeetingImportantWorkEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().ne(OtMeetingImportantWorkEntity::getWorkType, MeetingConstants.LEADER_ARRANGEMENT).eq(OtMeetingImportantWorkEntity::getWorkState, MeetingConstants.NORMAL).le(OtMeetingImportantWorkEntity::getEndTime, nowDate);
        List<OtMeetingImportantWorkEntity> list = this.list(queryWrapper);
        for (OtMeetingImportantWorkEntity importantWorkEntity : list) {
            importantWorkEntity.setWorkState("delay");
        }
        // Math.max keeps the batch size at least one, which the batch update needs even when no
        // row matched.
        this.updateBatchById(list, Math.max(list.size(), 1));
    }

    /**
     * Keeps a parent item and its children consistent after one of them is saved. The entity's
     * objectType must be non-null; any value other than the parent or child constant changes
     * nothing.
     */
    @Override
    public void updateAssociationData(OtMeetingImportantWorkEntity entity) {
        //与当前条数据有相同parentId 或者它本身是主体事件
        if (entity.getObjectType().equals(MeetingConstants.OBJECT_TYPE_PARENT)) {
            // Parent saved: its work item, start and end time and state are copied onto every
            // child with this parent id and written back in one batch. Progress and department
            // stay per child.
            List<OtMeetingImportantWorkEntity> childrenListByParentid = getChildrenListByParentid(entity.getId());
            List<OtMeetingImportantWorkEntity> entityList = new ArrayList<>();
            for (OtMeetingImportantWorkEntity importantWorkEntity : childrenListByParentid) {
                importantWorkEntity.setWorkItem(entity.getWorkItem());
                importantWorkEntity.setStartTime(entity.getStartTime());
                importantWorkEntity.setEndTime(entity.getEndTime());
                importantWorkEntity.setWorkState(entity.getWorkState());
                entityList.add(importantWorkEntity);
            }
            this.updateBatchById(entityList, Math.max(entityList.size(), 1));
        } else if (entity.getObjectType().equals(MeetingConstants.OBJECT_TYPE_CHILREN)) {
            // Child saved: the siblings are reloaded, the stored copy of this child is dropped and
            // the in-memory entity is put first, so its unsaved progress is used and it leads the
            // text.
            List<OtMeetingImportantWorkEntity> childrenListByParentid = getChildrenListByParentid(entity.getParentId());
            List<OtMeetingImportantWorkEntity> newList = childrenListByParentid.stream().filter(i -> !i.getId().equals(entity.getId())).collect(Collectors.toList());
            newList.add(0, entity);
            StringBuffer stringBuffer = new StringBuffer();
            for (OtMeetingImportantWorkEntity importantWorkEntity : newList) {
                String workProgress = importantWorkEntity.getWorkProgress();
                String departmentName = baseDataUtil.comSelectValues(importantWorkEntity.getResponsibleDepartment());
                // Each child adds a department heading and its progress. Example: this child in
                // department A with progress X and one sibling in B with progress Y give "<p>
                // A：<p/>X<p> B：<p/>Y".
                stringBuffer.append("<p> " + departmentName + "：<p/>" + workProgress);
            }
            // The parent named by entity.getParentId() must exist. Its progress is replaced by the
            // rolled-up text and its reporting time is set to now before update writes it back.
            OtMeetingImportantWorkEntity primaryEntity = this.getInfo(entity.getParentId());
            primaryEntity.setWorkProgress(stringBuffer.toString());
            primaryEntity.setReportingTime(new Date());
            this.update(primaryEntity.getId(), primaryEntity);
        }
    }

    /**
     * Returns direct children only; an id with no children gives an empty list.
     */
    @Override
    public List<OtMeetingImportantWorkEntity> getChildrenListByParentid(String parentId) {
        QueryWrapper<OtMeetingImportantWorkEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(OtMeetingImportantWorkEntity::getParentId, parentId);
        return this.list(queryWrapper);
    }

    /**
     * The current-week window comes from DateUtil. An item that is not a leader arrangement counts
     * if its reporting, submit or creator time falls in the week; the three tests are ORed inside
     * one parenthesized group.
     */
    @Override
    public List<OtMeetingImportantWorkEntity> getListByThisWeek() {
        Date beginDayOfWeek = DateUtil.getBeginDayOfWeek();
        Date endDayOfWeek = DateUtil.getEndDayOfWeek();
        QueryWrapper<OtMeetingImportantWorkEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().ne(OtMeetingImportantWorkEntity::getWorkType, MeetingConstants.LEADER_ARRANGEMENT);
        queryWrapper.lambda().and(query -> query.or().between(OtMeetingImportantWorkEntity::getReportingTime, beginDayOfWeek, endDayOfWeek).or().between(OtMeetingImportantWorkEntity::getSubmitTime, beginDayOfWeek, endDayOfWeek).or().between(OtMeetingImportantWorkEntity::getCreatorTime, beginDayOfWeek, endDayOfWeek));
        return this.list(queryWrapper);
    }

    /**
     * Tells the writer role which departments have and have not reported this week; nothing is
     * sent when no item was touched this week.
     */
    @Override
    public void scheduledRemindeSubmitPlan() throws Exception {
        List<OtMeetingImportantWorkEntity> listByThisWeek = getListByThisWeek();
        if (ObjectUtil.isNotEmpty(listByThisWeek)) {
            //已提交用户即已提交部门
            List<String> submitUserList = listByThisWeek.stream().distinct().map(OtMeetingImportantWorkEntity::getResponsibleDepartment).distinct().collect(Collectors.toList());
            // 提交部门为所有部门
            List<OtMeetingStatisticsDepartmentEntity> list = otMeetingStatisticsDepartmentService.list();
            // A department counts as submitted when it is the responsible department of any item
            // from getListByThisWeek. The pending departments are all statistics-department ids
            // minus the submitted ones.
            List<String> allDepartmentIds = list.stream().map(OtMeetingStatisticsDepartmentEntity::getId).distinct().collect(Collectors.toList());
            allDepartmentIds.removeAll(submitUserList);
            //消息内容
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append("请未提交部门尽快更新计划（周）内工作项进度以及领导督办事项进展；\n");
            stringBuffer.append("已提交部门：" + this.baseDataUtil.comSelectValues(String.join(",", submitUserList))+"\n");
            stringBuffer.append("未提交部门：" + this.baseDataUtil.comSelectValues(String.join(",", allDepartmentIds)));
            // Every slash in the assembled text becomes a full-width comma before sending.
            String str = stringBuffer.toString().replaceAll("/", "，");
            //获取成稿员id
            List<UserRelationEntity> listByObjectId = this.userRelationService.getListByObjectId(MeetingConstants.WRITE_DEPARTMENT_ROLE_ID, "Role");
            List<String> userIds = listByObjectId.stream().map(UserRelationEntity::getUserId).distinct().collect(Collectors.toList());
            if (ObjectUtil.isNotEmpty(submitUserList)) {
                // Each writer-role user who belongs to any submitted department is dropped, at one
                // organization lookup per user, so writers for departments that already submitted
                // are not reminded.
                userIds.removeIf(u -> {
                    List<UserRelationEntity> orgRelations = this.userRelationService.getAllOrgRelationByUserId(u);
                    return ObjectUtil.isNotEmpty(orgRelations) && orgRelations.stream().anyMatch(r -> submitUserList.contains(r.getObjectId()));
                });
                String title = "通知：请尽快更新计划（周）内工作项进度以及领导督办事项进展；" + "\n" + "请到PC端处理！";
                // Sent to the PC terminal, and only when at least one department has submitted.
                SendMessageUtil.newSendMessage("集团例会管理", MeetingConstants.NEW_BUSSINESSMSG_CODE, title, str, "url", MeetingConstants.PC_DEPARTMENT_WEEK, userIds, TermTypeEnum.TERM_PC.getCode(), "该条消息仅作为提醒，请到PC端处理！");
            }
        }
    }

    /**
     * Sends the fixed weekly deadline reminder to every writer-role user; nothing is sent when the
     * role has no members.
     */
    @Override
    public void scheduledRemindeSubmitPlanAll() throws Exception {
        List<UserRelationEntity> listByObjectId = this.userRelationService.getListByObjectId(MeetingConstants.WRITE_DEPARTMENT_ROLE_ID, "Role");
        List<String> userIds = listByObjectId.stream().map(UserRelationEntity::getUserId).distinct().collect(Collectors.toList());
        //消息内容
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("请及时更新部门计划（周）内工作项进度以及领导督办事项进展；\n");
        stringBuffer.append("截止时间：本周五下午16点。");
        if (ObjectUtil.isNotEmpty(userIds)) {
            String title = "通知：请各部门更新部门计划（周）内工作项进度以及领导督办事项进展；" + "\n" + "请到PC端处理！";
            SendMessageUtil.newSendMessage("集团例会管理", MeetingConstants.NEW_BUSSINESSMSG_CODE, title, stringBuffer.toString(), "url", MeetingConstants.PC_DEPARTMENT_WEEK, userIds, TermTypeEnum.TERM_PC.getCode(), "该条消息仅作为提醒，请到PC端处理！");
        }
    }

    /**
     * 依据每个部门提交的本周计划情况进行统计
     *
     * @throws Exception
     */
    @Override
    public void statisticEveryDepartmentPlan() throws Exception {
        //本周起止时间
        Date beginDayOfWeek = DateUtil.getBeginDayOfWeek();
        // Takes seven counts over the current week, each leaving out leader arrangements. New
        // items are counted by creator time. Progress updates are counted by reporting time on
        // items created outside the week, so new items are not counted twice. Completed, delayed,
        // discontinued and terminated items are counted by state with reporting time in the week.
        // Normal items are counted by reporting or creator time in the week.
        Date endDayOfWeek = DateUtil.getEndDayOfWeek();
        //（一）、新增情况
        QueryWrapper<OtMeetingImportantWorkEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().ne(OtMeetingImportantWorkEntity::getWorkType, MeetingConstants.LEADER_ARRANGEMENT).between(OtMeetingImportantWorkEntity::getCreatorTime, beginDayOfWeek, endDayOfWeek);
        List<OtMeetingImportantWorkEntity> addList = this.list(queryWrapper);

        //（二）更新进度
        QueryWrapper<OtMeetingImportantWorkEntity> queryWrapper1 = new QueryWrapper<>();
        queryWrapper1.lambda().ne(OtMeetingImportantWorkEntity::getWorkType, MeetingConstants.LEADER_ARRANGEMENT).isNotNull(OtMeetingImportantWorkEntity::getReportingTime).between(OtMeetingImportantWorkEntity::getReportingTime, beginDayOfWeek, endDayOfWeek).notBetween(OtMeetingImportantWorkEntity::getCreatorTime, beginDayOfWeek, endDayOfWeek);
        List<OtMeetingImportantWorkEntity> updateProgressList = this.list(queryWrapper1);

        //（三）、完成情况
        QueryWrapper<OtMeetingImportantWorkEntity> queryWrapper2 = new QueryWrapper<>();
        queryWrapper2.lambda().ne(OtMeetingImportantWorkEntity::getWorkType, MeetingConstants.LEADER_ARRANGEMENT).eq(OtMeetingImportantWorkEntity::getWorkState, "completed").between(OtMeetingImportantWorkEntity::getReportingTime, beginDayOfWeek, endDayOfWeek);
        List<OtMeetingImportantWorkEntity> completedList = this.list(queryWrapper2);
        // “（四）、延迟情况”
        QueryWrapper<OtMeetingImportantWorkEntity> queryWrapper3 = new QueryWrapper<>();
        queryWrapper3.lambda().ne(OtMeetingImportantWorkEntity::getWorkType, MeetingConstants.LEADER_ARRANGEMENT).eq(OtMeetingImportantWorkEntity::getWorkState, "delay").between(OtMeetingImportantWorkEntity::getReportingTime, beginDayOfWeek, endDayOfWeek);
        List<OtMeetingImportantWorkEntity> delayList = this.list(queryWrapper3);
        //“（五）、正常推进情况”
        QueryWrapper<OtMeetingImportantWorkEntity> queryWrapper4 = new QueryWrapper<>();
        queryWrapper4.lambda().ne(OtMeetingImportantWorkEntity::getWorkType, MeetingConstants.LEADER_ARRANGEMENT);
        queryWrapper4.lambda().eq(OtMeetingImportantWorkEntity::getWorkState, MeetingConstants.NORMAL);
        queryWrapper4.lambda().and(query -> query.or().between(OtMeetingImportantWorkEntity::getReportingTime, beginDayOfWeek, endDayOfWeek).or().between(OtMeetingImportantWorkEntity::getCreatorTime, beginDayOfWeek, endDayOfWeek));
        List<OtMeetingImportantWorkEntity> normalList = this.list(queryWrapper4);
        //“（六）、暂停情况”
        QueryWrapper<OtMeetingImportantWorkEntity> queryWrapper5 = new QueryWrapper<>();
        queryWrapper5.lambda().ne(OtMeetingImportantWorkEntity::getWorkType, MeetingConstants.LEADER_ARRANGEMENT).eq(OtMeetingImportantWorkEntity::getWorkState, "discontinue").between(OtMeetingImportantWorkEntity::getReportingTime, beginDayOfWeek, endDayOfWeek);
        List<OtMeetingImportantWorkEntity> discontinueList = this.list(queryWrapper5);
        //“（七）、终止情况”
        QueryWrapper<OtMeetingImportantWorkEntity> queryWrapper6 = new QueryWrapper<>();
        queryWrapper6.lambda().ne(OtMeetingImportantWorkEntity::getWorkType, MeetingConstants.LEADER_ARRANGEMENT).eq(OtMeetingImportantWorkEntity::getWorkState, "termination").between(OtMeetingImportantWorkEntity::getReportingTime, beginDayOfWeek, endDayOfWeek);
        List<OtMeetingImportantWorkEntity> terminationList = this.list(queryWrapper6);
        //findRotatingPresident 轮值主席ID
        List<UserRelationEntity> rotatingPresidentIds = this.userRelationService.getListByObjectId(MeetingConstants.ROTATING_PRESIDENT, "Role");
        //findIntegrator
        List<UserRelationEntity> listByObjectId = this.userRelationService.getListByObjectId(MeetingConstants.WRITE_DEPARTMENT_ROLE_ID, "Role");
        List<String> userIds = listByObjectId.stream().map(UserRelationEntity::getUserId).distinct().collect(Collectors.toList());
        // Contact names come from the rotating-president role's members, joined by id, with dashes
        // turned into full-width commas; with no such members the name text stays empty.
        String userName = new String();
        if (ObjectUtil.isNotEmpty(rotatingPresidentIds)) {
            List<String> rotatingPresidentUserIds = rotatingPresidentIds.stream().map(UserRelationEntity::getUserId).distinct().collect(Collectors.toList());
            userName = this.baseDataUtil.userSelectValues(String.join(",", rotatingPresidentUserIds));
            userName = userName.replaceAll("-", "，");
        }
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("尊敬的各位领导：\n");
        stringBuffer.append("   ");
        // Example: 3 new, 5 updated, 2 completed, 4 normal, 1 delayed, 0 paused and 0 terminated
        // items put "新增工作3项，更新进度5项，其中完成2项、正常推进4项、延迟1项、暂停0项、终止0项" in the body.
        stringBuffer.append("  " + "您好!本周各部门新增工作" + addList.size() + "项，更新进度" + updateProgressList.size() + "项，其中完成" + completedList.size() + "项、正常推进" + normalList.size() + "项、延迟" + delayList.size() + "项、暂停" + discontinueList.size() + "项、终止" + terminationList.size() + "项。如有疑问请与" + userName + "联系，谢谢配合!" + "\n");
        // userIds must hold at least one writer-role user here, or get(0) throws before any
        // message goes out.
        String userId = userIds.get(0);
        //获取消息人信息
        this.userService.getInfo(userId);
        //消息体
        System.out.println(stringBuffer.toString());

        //发送消息
        String title = "通知：本周各部门工作计划汇总。" + "\n" + "请到PC端处理！";
        // The summary goes to every writer-role user on the PC terminal.
        SendMessageUtil.newSendMessage("集团例会管理", MeetingConstants.NEW_BUSSINESSMSG_CODE, title, stringBuffer.toString(), "url", MeetingConstants.PC_DEPARTMENT_WEEK, userIds, TermTypeEnum.TERM_PC.getCode(), "该条消息仅作为提醒，请到PC端处理！");
    }

    /**
     * Adds to the given organization ids every ancestor returned by getParentIdListAsc, then
     * removes repeats while keeping first-seen order. Example: [d1, d2], where d1 has ancestors
     * [root, c1] and d2 has [root], gives [root, c1, d1, d2]. Empty input returns an empty list.
     */
    @Override
    public List<String> getOrganizeByParent(List<String> organizeArray) {
        List<String> organizeList = new ArrayList<>();
        List<String> newOrganizeList = new ArrayList<>();
        for (String s : organizeArray) {
            List<OrganizeEntity> parentIdListAsc = this.organizeService.getParentIdListAsc(s);
            if (ObjectUtil.isNotEmpty(parentIdListAsc)) {
                organizeList.addAll(parentIdListAsc.stream().map(OrganizeEntity::getId).collect(Collectors.toList()));
                organizeList.add(s);
            } else {
                organizeList.add(s);
            }
            //当前用户可查部门集合
            newOrganizeList = organizeList.stream().distinct().collect(Collectors.toList());
        }
        // The list assigned in the last loop pass covers every input id, because each pass
        // de-duplicates the whole accumulated list.
        return newOrganizeList;
    }

    /**
     * A null entity is ignored; otherwise the row is removed by its id.
     */
    @Override
    public void delete(OtMeetingImportantWorkEntity entity) {
        if (entity != null) {
            this.removeById(entity.getId());
        }
    }

    /**
     * Builds a system-type message form for the de-duplicated recipients, carrying id, userId,
     * type, title, content and an app link in its parameter map.
     */
    @Override
    public void sendMessage(List<String> userIds, String title, String content, String url, String id, String type, String userId) throws Exception {
        // distinct keeps the first occurrence of each recipient id, in the original order.
        List<String> collect = userIds.stream().distinct().collect(Collectors.toList());
        SentMessageForm sentMessageForm = new SentMessageForm();
        sentMessageForm.setType(70);//系统类型
        sentMessageForm.setToUserIds(collect);//消息接收人
        sentMessageForm.setTemplateId("504220148539029381");//站内信模板id(寻找消息模板里拿id)
        sentMessageForm.setTitle("站内信标题");//站内信标题
        sentMessageForm.setContent("站内信内容");//站内信内容
        sentMessageForm.setBodyText(new HashMap<>());
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        map.put("userId", userId);
        map.put("type", type);
        map.put("title", title);
        map.put("content", content);//APP消息内容
        String pageUrl = null;
        try {
            // The app link is the configured app system address, then "#/", then url. A failure to
            // read the address is printed and leaves pageUrl null.
            pageUrl = sysConfigService.getSystemAddress("app") + "#/";
        } catch (Exception e) {

            e.printStackTrace();
        }
        map.put("AppUrl", pageUrl + url);
        sentMessageForm.setParameterMap(map);
        // The same map serves as both parameter map and body text, replacing the empty body set
        // earlier.
        sentMessageForm.setBodyText(map);
        List<SentMessageForm> messageListAll = new ArrayList<>();
        messageListAll.add(sentMessageForm);
    }
}
