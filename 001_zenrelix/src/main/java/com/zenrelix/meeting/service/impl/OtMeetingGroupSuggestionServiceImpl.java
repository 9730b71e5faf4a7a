/*
 * Serves meeting suggestion rows: filtered and paged listing with optional data permission, single
 * and batch writes, and reports on departments that did not submit or did not vote. Queries are
 * built with MyBatis-Plus QueryWrapper and run through the inherited ServiceImpl methods. The
 * current user from UserProvider supplies the organization id for new rows and for the department
 * lookup. countNotSubmittedDepartment reuses getList with a widened time window and no page limit,
 * then subtracts creating departments from getDepListByCompanyId. The Monday reminder and
 * getNotVoteDepartmentByDate read approve votes in a week window from the vote service and
 * subtract the departments that voted from the same department list.
 */
package com.zenrelix.meeting.service.impl;

import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.StrUtil;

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
import com.zenrelix.meeting.entity.OtMeetingGroupSuggestionEntity;
import com.zenrelix.meeting.entity.OtMeetingGroupSuggestionVoteEntity;
import com.zenrelix.meeting.entity.OtMeetingStatisticsDepartmentEntity;
import com.zenrelix.meeting.mapper.OtMeetingGroupSuggestionMapper;
import com.zenrelix.meeting.model.otmeetinggroupsuggestion.OtMeetingGroupSuggestionCrForm;
import com.zenrelix.meeting.model.otmeetinggroupsuggestion.OtMeetingGroupSuggestionPagination;
import com.zenrelix.meeting.model.otmeetinggroupsuggestion.OtMeetingGroupSuggestionUpForm;
import com.zenrelix.meeting.service.OtMeetingGroupSuggestionService;
import com.zenrelix.meeting.service.OtMeetingGroupSuggestionVoteService;
import com.zenrelix.meeting.service.OtMeetingStatisticsDepartmentService;
import com.zenrelix.meeting.utils.BussinessMeetingEnum;
import com.zenrelix.meeting.utils.DateUtils;
import com.zenrelix.meeting.utils.MeetingConstants;
import com.zenrelix.meeting.utils.SendMessageUtil;
import com.zenrelix.system.msgcenter.enums.TermTypeEnum;
import com.zenrelix.system.permission.entity.UserEntity;
import com.zenrelix.system.permission.model.authorize.AuthorizeConditionModel;
import com.zenrelix.system.permission.service.AuthorizeService;
import com.zenrelix.system.permission.service.UserService;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 *
 * 意见建议
 */
@Service
public class OtMeetingGroupSuggestionServiceImpl extends ServiceImpl<OtMeetingGroupSuggestionMapper, OtMeetingGroupSuggestionEntity> implements OtMeetingGroupSuggestionService {

    /**
     * Supplies the current user's info; each method that needs the user calls get() itself rather
     * than reading a cached value.
     */
    @Autowired
    private UserProvider userProvider;

    /**
     * Turns a menu id and table name into a permission-restricted query wrapper, used only by
     * getList.
     */
    @Autowired
    private AuthorizeService authorizeService;

    /**
     * Source of the department list that the not-submitted and not-voted reports subtract from.
     */
    @Autowired
    private OtMeetingStatisticsDepartmentService otMeetingStatisticsDepartmentService;

    /**
     * Reads vote rows for the per-suggestion vote list and the weekly vote reports.
     */
    @Autowired
    private OtMeetingGroupSuggestionVoteService otMeetingGroupSuggestionVoteService;

    /**
     * Resolves users by department and by role for the Monday reminder.
     */
    @Autowired
    private UserService userService;

    /**
     * Builds one query from the pagination filters, optionally narrowed by data permission, and
     * returns one page of rows. All filters are appended to the same wrapper, so they combine with
     * AND. When permission is on and the authorize service yields no condition, an empty list
     * comes back before any filter is applied.
     */
    @Override
    public List<OtMeetingGroupSuggestionEntity> getList(OtMeetingGroupSuggestionPagination otMeetingGroupSuggestionPagination) {
        UserInfo userInfo =userProvider.get();
        String userId = userInfo.getUserId();
        List<String> AllIdList = new ArrayList<>();
        int total = 0;
        int otMeetingGroupSuggestionNum = 0;
        QueryWrapper<OtMeetingGroupSuggestionEntity> otMeetingGroupSuggestionQueryWrapper = new QueryWrapper<>();
        //查询条件
        boolean pcPermission = true;
        boolean appPermission = true;
        // The client type comes from the "jsbos-origin" request header; anything other than
        // exactly "pc", including a missing header, takes the app branch.
        boolean isPc = "pc".equals(ServletUtils.getHeader("jsbos-origin"));
        //未开启权限时不使用数据权限条件
        if(otMeetingGroupSuggestionPagination.getIsAuth() != 1){
            pcPermission = false;
            appPermission = false;
        }
        //判断是pc还是app
        //pc端
        if(isPc && pcPermission && !userProvider.get().getIsAdministrator()){
            Object otMeetingStatisticsDepartmentObj = authorizeService.getCondition(new AuthorizeConditionModel(otMeetingGroupSuggestionQueryWrapper, otMeetingGroupSuggestionPagination.getMenuId(),"ot_meeting_group_suggestion"));
            if (ObjectUtil.isEmpty(otMeetingStatisticsDepartmentObj)){
                return new ArrayList<OtMeetingGroupSuggestionEntity>();
            }
            // The wrapper returned by the authorize service replaces the local one, so every
            // filter added below goes onto the permission-restricted wrapper.
            otMeetingGroupSuggestionQueryWrapper = (QueryWrapper<OtMeetingGroupSuggestionEntity>) otMeetingStatisticsDepartmentObj;
            otMeetingGroupSuggestionNum++;
        }
        //app端
        if(!isPc && appPermission && !userProvider.get().getIsAdministrator()){
            Object otMeetingStatisticsDepartmentObj = authorizeService.getCondition(new AuthorizeConditionModel(otMeetingGroupSuggestionQueryWrapper, otMeetingGroupSuggestionPagination.getMenuId(),"ot_meeting_group_suggestion"));
            if (ObjectUtil.isEmpty(otMeetingStatisticsDepartmentObj)){
                return new ArrayList<OtMeetingGroupSuggestionEntity>();
            }
            otMeetingGroupSuggestionQueryWrapper = (QueryWrapper<OtMeetingGroupSuggestionEntity>) otMeetingStatisticsDepartmentObj;
            otMeetingGroupSuggestionNum++;
        }
        if(StringUtils.isNotEmpty(otMeetingGroupSuggestionPagination.getSuggestContent())){
            otMeetingGroupSuggestionNum++;
            otMeetingGroupSuggestionQueryWrapper.lambda().like(OtMeetingGroupSuggestionEntity::getSuggestContent,otMeetingGroupSuggestionPagination.getSuggestContent());
        }
        //时间筛选
        if (ObjectUtil.isNotEmpty(otMeetingGroupSuggestionPagination.getSelectTimeList())) {
            otMeetingGroupSuggestionNum++;
            List<String> PlanMonthList = otMeetingGroupSuggestionPagination.getSelectTimeList();
            Long fir = Long.valueOf(PlanMonthList.get(0));
            Long sec = Long.valueOf(PlanMonthList.get(1));
            otMeetingGroupSuggestionQueryWrapper.lambda().ge(OtMeetingGroupSuggestionEntity::getSuggestMonth, DateUtil.daFormatDate(fir)).le(OtMeetingGroupSuggestionEntity::getSuggestMonth, DateUtil.daFormatDate(sec));
        }
        //责任部门筛选
        if(StringUtils.isNotEmpty(otMeetingGroupSuggestionPagination.getResponsibleDepartment())){
            otMeetingGroupSuggestionNum++;
            if(!StrUtil.equals(otMeetingGroupSuggestionPagination.getResponsibleDepartment(),"all")){
                otMeetingGroupSuggestionQueryWrapper.lambda().eq(OtMeetingGroupSuggestionEntity::getCreateDepartment,otMeetingGroupSuggestionPagination.getResponsibleDepartment());
            }
        }
        //完成日期
        if(StringUtils.isNotEmpty(otMeetingGroupSuggestionPagination.getCompleteDate())){
            otMeetingGroupSuggestionNum++;
            otMeetingGroupSuggestionQueryWrapper.lambda().eq(OtMeetingGroupSuggestionEntity::getCompleteDate,otMeetingGroupSuggestionPagination.getCompleteDate());
        }
        //创建部门
        if(StringUtils.isNotEmpty(otMeetingGroupSuggestionPagination.getCreateDepartment())){
            otMeetingGroupSuggestionNum++;
            otMeetingGroupSuggestionQueryWrapper.lambda().eq(OtMeetingGroupSuggestionEntity::getCreateDepartment,otMeetingGroupSuggestionPagination.getCreateDepartment());
        }
        //是否优秀建议
        if(StringUtils.isNotEmpty(otMeetingGroupSuggestionPagination.getIsGreat())){
            otMeetingGroupSuggestionNum++;
            otMeetingGroupSuggestionQueryWrapper.lambda().eq(OtMeetingGroupSuggestionEntity::getIsGreat,otMeetingGroupSuggestionPagination.getIsGreat());
        }
        //经营页面 只查展示字段
        if(StrUtil.equals(otMeetingGroupSuggestionPagination.getReportType(), BussinessMeetingEnum.JINGYING_PAGE.getType())){
            otMeetingGroupSuggestionNum++;
            otMeetingGroupSuggestionQueryWrapper.lambda().eq(OtMeetingGroupSuggestionEntity::getIsDisplay, 1);
        }
        if(AllIdList.size() > 0){
            otMeetingGroupSuggestionQueryWrapper.lambda().in(OtMeetingGroupSuggestionEntity::getId, AllIdList);
        }
        // The default order is ascending by creating department.
        if(StringUtils.isEmpty(otMeetingGroupSuggestionPagination.getSidx())){
            otMeetingGroupSuggestionQueryWrapper.lambda().orderBy(true, true, OtMeetingGroupSuggestionEntity::getCreateDepartment);
        }else {
            // sidx names a Java field of the entity, and its @TableField value supplies the column
            // for ORDER BY. Only annotated fields can be sorted on; an unknown or unannotated name
            // falls back to the default order instead of failing. sort must be non-null here
            // because toLowerCase() is called on it, and any value other than "asc" (in any case)
            // sorts descending.
            try {
                String sidx = otMeetingGroupSuggestionPagination.getSidx();
                OtMeetingGroupSuggestionEntity otMeetingGroupSuggestionEntity = new OtMeetingGroupSuggestionEntity();
                Field declaredField = otMeetingGroupSuggestionEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                TableField tableField = declaredField.getAnnotation(TableField.class);
                if (tableField == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = tableField.value();
                //按前端传入字段对应的列名排序
                otMeetingGroupSuggestionQueryWrapper = "asc".equals(otMeetingGroupSuggestionPagination.getSort().toLowerCase())?otMeetingGroupSuggestionQueryWrapper.orderByAsc(value):otMeetingGroupSuggestionQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                otMeetingGroupSuggestionQueryWrapper.lambda().orderBy(true, true, OtMeetingGroupSuggestionEntity::getCreateDepartment);
            }
        }
        if((total > 0 && AllIdList.size() > 0) || total == 0){
            // currentPage and pageSize come from the pagination object.
            // countNotSubmittedDepartment passes -1 as the size, which MyBatis-Plus treats as no
            // limit, so the whole filtered set comes back.
            Page<OtMeetingGroupSuggestionEntity> page=new Page<>(otMeetingGroupSuggestionPagination.getCurrentPage(), otMeetingGroupSuggestionPagination.getPageSize());
            IPage<OtMeetingGroupSuggestionEntity> userIPage=this.page(page,otMeetingGroupSuggestionQueryWrapper);
            // The page's records and total count are handed to the pagination object, and the list
            // it returns is this method's result.
            return otMeetingGroupSuggestionPagination.setData(userIPage.getRecords(), userIPage.getTotal());
        }else {
            List<OtMeetingGroupSuggestionEntity> list = new ArrayList<>();
            return otMeetingGroupSuggestionPagination.setData(list, list.size());
        }
    }

    /**
     * A variant of getList with no data-permission step and fewer filters. suggestContent and
     * responsibleDepartment are substring matches, the latter on the responsible-department
     * column, and completeDate is an exact match. The default order is descending by id.
     */
    @Override
    public List<OtMeetingGroupSuggestionEntity> getTypeList(OtMeetingGroupSuggestionPagination otMeetingGroupSuggestionPagination, String dataType) {
        UserInfo userInfo =userProvider.get();
        String userId = userInfo.getUserId();
        List<String> AllIdList = new ArrayList<>();
        int total = 0;
        int otMeetingGroupSuggestionNum = 0;
        QueryWrapper<OtMeetingGroupSuggestionEntity> otMeetingGroupSuggestionQueryWrapper = new QueryWrapper<>();
        //查询条件
        if(StringUtils.isNotEmpty(otMeetingGroupSuggestionPagination.getSuggestContent())){
            otMeetingGroupSuggestionNum++;
            otMeetingGroupSuggestionQueryWrapper.lambda().like(OtMeetingGroupSuggestionEntity::getSuggestContent,otMeetingGroupSuggestionPagination.getSuggestContent());
        }
        //责任部门筛选
        if(StringUtils.isNotEmpty(otMeetingGroupSuggestionPagination.getResponsibleDepartment())){
            otMeetingGroupSuggestionNum++;
            otMeetingGroupSuggestionQueryWrapper.lambda().like(OtMeetingGroupSuggestionEntity::getResponsibleDepartment,otMeetingGroupSuggestionPagination.getResponsibleDepartment());
        }
        //完成日期
        if(StringUtils.isNotEmpty(otMeetingGroupSuggestionPagination.getCompleteDate())){
            otMeetingGroupSuggestionNum++;
            otMeetingGroupSuggestionQueryWrapper.lambda().eq(OtMeetingGroupSuggestionEntity::getCompleteDate,otMeetingGroupSuggestionPagination.getCompleteDate());
        }
        if(AllIdList.size() > 0){
            otMeetingGroupSuggestionQueryWrapper.lambda().in(OtMeetingGroupSuggestionEntity::getId, AllIdList);
        }
        if(StringUtils.isEmpty(otMeetingGroupSuggestionPagination.getSidx())){
            otMeetingGroupSuggestionQueryWrapper.lambda().orderByDesc(OtMeetingGroupSuggestionEntity::getId);
        }else {
            // Uses the same reflective column lookup as getList, with descending id as the
            // fallback when the field is unknown or unannotated.
            try {
                String sidx = otMeetingGroupSuggestionPagination.getSidx();
                OtMeetingGroupSuggestionEntity otMeetingGroupSuggestionEntity = new OtMeetingGroupSuggestionEntity();
                Field declaredField = otMeetingGroupSuggestionEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                TableField tableField = declaredField.getAnnotation(TableField.class);
                if (tableField == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = tableField.value();
                //按前端传入字段对应的列名排序
                otMeetingGroupSuggestionQueryWrapper = "asc".equals(otMeetingGroupSuggestionPagination.getSort().toLowerCase())?otMeetingGroupSuggestionQueryWrapper.orderByAsc(value):otMeetingGroupSuggestionQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                otMeetingGroupSuggestionQueryWrapper.lambda().orderByDesc(OtMeetingGroupSuggestionEntity::getId);
            }
        }
        // A dataType of "0" returns one page through the pagination object. Any other value,
        // including null, returns every matching row unpaged and leaves the pagination object
        // untouched.
        if("0".equals(dataType)){
            if((total > 0 && AllIdList.size() > 0) || total == 0){
                Page<OtMeetingGroupSuggestionEntity> page=new Page<>(otMeetingGroupSuggestionPagination.getCurrentPage(), otMeetingGroupSuggestionPagination.getPageSize());
                IPage<OtMeetingGroupSuggestionEntity> userIPage=this.page(page,otMeetingGroupSuggestionQueryWrapper);
                return otMeetingGroupSuggestionPagination.setData(userIPage.getRecords(), userIPage.getTotal());
            }else {
                List<OtMeetingGroupSuggestionEntity> list = new ArrayList<>();
                return otMeetingGroupSuggestionPagination.setData(list, list.size());
            }
        }else {
            return this.list(otMeetingGroupSuggestionQueryWrapper);
        }
    }

    /**
     * Looks up a row by primary key through a wrapper. getOne returns null when no row matches,
     * and update relies on that to skip unknown ids.
     */
    @Override
    public OtMeetingGroupSuggestionEntity getInfo(String id) {
        QueryWrapper<OtMeetingGroupSuggestionEntity> queryWrapper=new QueryWrapper<>();
        queryWrapper.lambda().eq(OtMeetingGroupSuggestionEntity::getId,id);
        return this.getOne(queryWrapper);
    }

    /**
     * The form is copied into an entity by a JSON round trip, then a fresh UUID replaces any id it
     * carried. Unlike the inserts in batchCreate, no month, week, company, delete mark or vote
     * count is filled in here, so only what the form carries is saved.
     */
    @Override
    @DSTransactional
    public void create(OtMeetingGroupSuggestionCrForm otMeetingGroupSuggestionCrForm) {
        String mainId =RandomUtil.uuId() ;
        OtMeetingGroupSuggestionEntity entity= JsonUtil.getJsonToBean(otMeetingGroupSuggestionCrForm,OtMeetingGroupSuggestionEntity.class);
        entity.setId(mainId);
        this.save(entity);
    }

    /**
     * Rows under the map key "dataList" are split by id: a blank id (null, empty or whitespace)
     * means insert, and any other id means update by id. For example, three rows with ids "", null
     * and "abc" give two inserts and one update.
     */
    @Override
    public void batchCreate(HashMap map) {
        Object data = map.get("dataList");
        List<OtMeetingGroupSuggestionUpForm> meetingGroupEntities = JsonUtil.getJsonToList(data,OtMeetingGroupSuggestionUpForm.class);
        List<OtMeetingGroupSuggestionUpForm> otMeetingGroupCrForms = meetingGroupEntities.stream().filter(i -> StrUtil.isBlank(i.getId())).collect(Collectors.toList());
        List<OtMeetingGroupSuggestionUpForm> OtMeetingGroupSuggestionUpForms = meetingGroupEntities.stream().filter(i -> !StrUtil.isBlank(i.getId())).collect(Collectors.toList());
        if (ObjectUtil.isNotEmpty(otMeetingGroupCrForms)){
            List<OtMeetingGroupSuggestionEntity> crMeetingGroup = JsonUtil.getJsonToList(otMeetingGroupCrForms, OtMeetingGroupSuggestionEntity.class);
            // Each new row gets a generated id, the current date as suggestion month, the current
            // user's organization as company, delete mark "0", the start of the current week as
            // suggestion week and a vote count of zero. These values overwrite whatever the
            // request sent for those columns.
            for (OtMeetingGroupSuggestionEntity groupEntity : crMeetingGroup){
                groupEntity.setId(RandomUtil.uuId());
                groupEntity.setSuggestMonth(DateUtil.getNowDate());
                groupEntity.setCompanyId(userProvider.get().getOrganizeId());
                groupEntity.setDeleteMark("0");
                groupEntity.setSuggestWeek(DateUtil.getBeginDayOfWeek());
                groupEntity.setVoteCount(0);
            }
            this.saveBatch(crMeetingGroup);
        }
        if(ObjectUtil.isNotEmpty(OtMeetingGroupSuggestionUpForms)){
            // Rows being updated are written as sent; the server-filled columns above are not set
            // for them.
            List<OtMeetingGroupSuggestionEntity> crMeetingGroup = JsonUtil.getJsonToList(OtMeetingGroupSuggestionUpForms, OtMeetingGroupSuggestionEntity.class);
            this.updateBatchById(crMeetingGroup);
        }
    }

    /**
     * An id with no stored row is ignored without error. Otherwise the form is copied into a new
     * entity whose id is forced to the given id, so an id inside the form cannot redirect the
     * update to another row.
     */
    @Override
    @DSTransactional
    public void update(String id, OtMeetingGroupSuggestionUpForm otMeetingGroupSuggestionUpForm) {
        userProvider.get();
        OtMeetingGroupSuggestionEntity entity= getInfo(id);
        if(entity!= null){
            OtMeetingGroupSuggestionEntity subentity = JsonUtil.getJsonToBean(otMeetingGroupSuggestionUpForm, OtMeetingGroupSuggestionEntity.class);
            subentity.setId(id);
            this.updateById(subentity);
        }
    }

    /**
     *  @Description 统计未提交建议的部门
     *  @Param [otMeetingGroupSuggestionPagination]
     */
    @Override
    public String countNotSubmittedDepartment(OtMeetingGroupSuggestionPagination otMeetingGroupSuggestionPagination) {
//        计算开始时间，前端传过来的是时间戳 不用转
        UserInfo userInfo =userProvider.get();
        // When selectTimeListCount is given, the window is rebuilt from it: the start moves back
        // seven days, the end stays, and the result replaces selectTimeList. selectTimeList must
        // already be non-null because it is cleared first. For example, a start on the Monday of
        // one week becomes the Monday of the week before.
        if (ObjectUtil.isNotEmpty(otMeetingGroupSuggestionPagination.getSelectTimeListCount())){
            Date dateAddDays = DateUtil.dateAddDays(DateUtil.daFormatDate(Long.valueOf(otMeetingGroupSuggestionPagination.getSelectTimeListCount().get(0))), -7);
            List<String> stringList = new ArrayList<>();
            stringList.add(String.valueOf(dateAddDays.getTime()));
            stringList.add(otMeetingGroupSuggestionPagination.getSelectTimeListCount().get(1));
            otMeetingGroupSuggestionPagination.getSelectTimeList().clear();
            otMeetingGroupSuggestionPagination.setSelectTimeList(stringList);
        }
        // 分页大小小于0时不分页，统计期间内全部建议
        otMeetingGroupSuggestionPagination.setPageSize(-1);
        // The pagination object is changed in place (page size and possibly the time list), so a
        // caller that reuses it afterwards sees these values. getList still applies data
        // permission and every other filter set on it.
        List<OtMeetingGroupSuggestionEntity> list = getList(otMeetingGroupSuggestionPagination);
        // Departments are compared by id: any department of the current user's organization whose
        // id never appears as a creating department in the window counts as not submitted.
        List<String> depList = list.stream().map(i -> i.getCreateDepartment()).distinct().collect(Collectors.toList());
        List<OtMeetingStatisticsDepartmentEntity> departmentEntities = getDepListByCompanyId(userInfo.getOrganizeId());
        String depNameList = departmentEntities.stream().filter(i -> !depList.contains(i.getId())).map(j -> j.getFullName()).collect(Collectors.joining(","));
        // An empty joined string, meaning every department submitted or the organization has no
        // departments, is reported as "无".
        if (StrUtil.isBlank(depNameList)){
            return "无";
        }
        return depNameList;
    }

    /**
     *  @Description 统计未投票的部门
     *  @Param [otMeetingGroupSuggestionPagination]
     */
    @Override
    public String countNotVoteDepartment(OtMeetingGroupSuggestionPagination otMeetingGroupSuggestionPagination) {
        if (ObjectUtil.isEmpty(otMeetingGroupSuggestionPagination.getSelectTimeList())){
            return null;
        }
        DateUtil.daFormatDate(Long.valueOf(otMeetingGroupSuggestionPagination.getSelectTimeList().get(0)));

        return null;
    }

    /**
     *  @Description 建议的投票人
     *  @Param [suggestId]
     */
    @Override
    public List<OtMeetingGroupSuggestionVoteEntity> getSuggestVoteList(String suggestId){
        // A blank suggestion id yields an empty list without querying. Otherwise every vote row of
        // that suggestion is returned, whatever its vote type.
        if (StrUtil.isNotBlank(suggestId)){
            QueryWrapper<OtMeetingGroupSuggestionVoteEntity> queryWrapper = new QueryWrapper<>();
            queryWrapper.lambda().eq(OtMeetingGroupSuggestionVoteEntity::getSuggestionId, suggestId);
            List<OtMeetingGroupSuggestionVoteEntity> voteEntities = otMeetingGroupSuggestionVoteService.list(queryWrapper);
            return voteEntities;
        }else {
            return new ArrayList<>();
        }

    }

    @Override
    @DSTransactional
    public void delete(OtMeetingGroupSuggestionEntity entity) {
        // Deletes by the entity's id only; a null entity does nothing.
        if(entity!= null){
            this.removeById(entity.getId());
        }
    }

    /**
     *  @Description 定时提醒未投票部门
     *  @Param
     */
    @Override
    public void scheduledRemindNoVoteDepartment() {
        Calendar calendar = Calendar.getInstance();
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        // Calendar numbers Sunday as 1 and Monday as 2, so Sunday maps to 7 and Monday to 1. On
        // every day but Monday the method returns at once.
        int adjustedDayOfWeek = (dayOfWeek == Calendar.SUNDAY) ? 7 : dayOfWeek - 1; // 调整了星期几的数值，使得周一为1，周日为7
        if (adjustedDayOfWeek != 1) {
            return;
        }
        // The window is the current week as given by DateUtil, and only approve-type votes inside
        // it count as a department having voted.
        Date beginDayOfWeek = DateUtil.getBeginDayOfWeek();
        Date endDayOfWeek = DateUtil.getEndDayOfWeek();
        QueryWrapper<OtMeetingGroupSuggestionVoteEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(OtMeetingGroupSuggestionVoteEntity::getVoteType, BussinessMeetingEnum.VOTE_APPROVE.getType()).between(OtMeetingGroupSuggestionVoteEntity::getVoteTime, beginDayOfWeek, endDayOfWeek);
        List<OtMeetingGroupSuggestionVoteEntity> voteEntities = otMeetingGroupSuggestionVoteService.list(queryWrapper);
//        已投票的部门id
        List<String> depList = voteEntities.stream().distinct().map(i -> i.getDepartmentId()).collect(Collectors.toList());
//        查询部门
        List<OtMeetingStatisticsDepartmentEntity> listByCompanyId = getDepListByCompanyId("2");
        // The department list is fixed to company "2", which getDepListByCompanyId widens to
        // include company "766". The distinct() above runs on vote entities rather than ids, so
        // depList may repeat ids; that is harmless because it is only used with contains.
        List<String> departmentEntities = listByCompanyId.stream().filter(i -> !depList.contains(i.getId())).map(i -> i.getId()).collect(Collectors.toList());
        List<String> userDepList = new ArrayList<>();
        // The users of every non-voting department are collected. A user is reminded only if they
        // also hold the write-department role, so people in those departments without the role,
        // and role holders in departments that voted, get no message.
        for (String departmentEntity : departmentEntities){
            List<UserEntity> userEntityList = userService.getListByOrganizeId(departmentEntity, "");
            userEntityList.stream().forEach(i -> userDepList.add(i.getId()));
        }
//        拥有填报部门角色的人
        List<String> userRoleList = new ArrayList<>();
        List<UserEntity> userListByRoleId = userService.getUserListByRoleId(MeetingConstants.WRITE_DEPARTMENT_ROLE_ID);
        userListByRoleId.stream().forEach(i -> userRoleList.add(i.getId()));
        List<String> noVoteUserList = userDepList.stream().filter(userRoleList::contains).collect(Collectors.toList());
        // When no user qualifies, no message is sent.
        if (ObjectUtil.isNotEmpty(noVoteUserList)) {
//            发送消息提醒
            String title = "温馨提示：请及时完成本周意见建议投票";
            String content = "" +
                    "各位领导：\n" +
                    "        本周意见建议投票通道已开放，将于今日13:00关闭，特此提示：\n" +
                    "        请及时进入【意见建议投票】专栏（应用中心-意见建议-投票）完成投票，投票结果将影响本周优秀建议评选，感谢您为团队建设贡献智慧。";

            // A failure from the message utility is rethrown unchecked, which ends this run.
            try {
                SendMessageUtil.newSendMessage("新版集团例会消息提醒", MeetingConstants.NEW_MEETING_GROUP, title, content, MeetingConstants.APP_NEWMEETING_SUGGESTION, MeetingConstants.PC_NEWMEETING_SUGGESTION, noVoteUserList, TermTypeEnum.TERM_APP_PC.getCode(),"");
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * Company "2" also pulls in the departments of company "766" through an OR condition; any
     * other id matches only itself.
     */
    @Override
    public List<OtMeetingStatisticsDepartmentEntity> getDepListByCompanyId(String companyId){
        UserInfo userInfo =userProvider.get();
        QueryWrapper<OtMeetingStatisticsDepartmentEntity> queryWrapper = new QueryWrapper<>();
        if (StrUtil.equals(companyId, "2")){
//            同时包含公司766的部门
            queryWrapper.lambda().eq(OtMeetingStatisticsDepartmentEntity::getCompanyid, companyId).or().eq(OtMeetingStatisticsDepartmentEntity::getCompanyid,"766");
        }else {
            queryWrapper.lambda().eq(OtMeetingStatisticsDepartmentEntity::getCompanyid, companyId);
        }
        List<OtMeetingStatisticsDepartmentEntity> departmentEntities = otMeetingStatisticsDepartmentService.list(queryWrapper);
        return departmentEntities;
    }

    /**
     * Adding seven days to beginWeek and taking that date's week bounds makes the vote window the
     * week after beginWeek, so any day of one week selects the whole following week. Departments
     * come from the current user's organization, and the method returns the names, not the ids, of
     * those with no approve vote in that window.
     */
    @Override
    public List<String> getNotVoteDepartmentByDate(Date beginWeek) {
        Date dateAddDays = DateUtil.dateAddDays(beginWeek, 7);
        HashMap<String, Date> weekStartAndEnd = DateUtils.getWeekStartAndEnd(dateAddDays);
        Date beginDayOfWeek = weekStartAndEnd.get("startOfWeek");
        Date endDayOfWeek = weekStartAndEnd.get("endOfWeek");
//        查询 beginWeek 下一周的投票结果
        QueryWrapper<OtMeetingGroupSuggestionVoteEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(OtMeetingGroupSuggestionVoteEntity::getVoteType, BussinessMeetingEnum.VOTE_APPROVE.getType()).between(OtMeetingGroupSuggestionVoteEntity::getVoteTime, beginDayOfWeek, endDayOfWeek);
        List<OtMeetingGroupSuggestionVoteEntity> voteEntities = otMeetingGroupSuggestionVoteService.list(queryWrapper);
        List<String> depList = voteEntities.stream().distinct().map(i -> i.getDepartmentId()).collect(Collectors.toList());
//        查询部门
        List<OtMeetingStatisticsDepartmentEntity> listByCompanyId = getDepListByCompanyId(userProvider.get().getOrganizeId());
//        返回未投票部门的名称
        List<String> departmentEntities = listByCompanyId.stream().filter(i -> !depList.contains(i.getId())).map(i -> i.getFullName()).collect(Collectors.toList());
        return departmentEntities;
    }

}
