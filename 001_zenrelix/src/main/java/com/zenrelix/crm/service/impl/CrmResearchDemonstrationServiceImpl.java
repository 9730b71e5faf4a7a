/*
 * Builds and runs filtered, sorted and paged MyBatis-Plus queries over research demonstration
 * records, and handles their single lookup, insert, update, soft delete and workflow write-back.
 * getList and getTypeList follow the same path: apply the data-permission condition for non-admin
 * pc callers, add one condition per non-empty filter field of the pagination object, keep only
 * rows whose enabled mark is 0, then order and either page or list the rows. delete marks a row
 * with enabled mark 1 rather than removing it, which is what the enabled-mark-0 filter in both
 * list methods hides. updateEnableMarkById turns submitted workflow form data into an entity, sets
 * its approval state and display names, and saves it through update.
 */
package com.zenrelix.crm.service.impl;

import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.StrUtil;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.core.toolkit.support.SFunction;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.common.util.DateUtil;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.ServletUtils;
import com.zenrelix.common.util.StringUtils;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.crm.entity.CrmResearchDemonstrationEntity;
import com.zenrelix.crm.mapper.CrmResearchDemonstrationMapper;
import com.zenrelix.crm.model.crmresearchdemonstration.CrmResearchDemonstrationPagination;
import com.zenrelix.crm.model.crmresearchdemonstration.CrmResearchDemonstrationUpForm;
import com.zenrelix.crm.service.CrmResearchDemonstrationService;
import com.zenrelix.system.permission.model.authorize.AuthorizeConditionModel;
import com.zenrelix.system.permission.service.AuthorizeService;
import com.zenrelix.system.permission.util.BaseDataUtil;
import com.zenrelix.workflow.engine.model.flowengine.FlowModel;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Spring service bean whose ServiceImpl base supplies the page, list, getOne, save and updateById
 * calls used below, all bound to CrmResearchDemonstrationMapper.
 */
@Service
public class CrmResearchDemonstrationServiceImpl extends ServiceImpl<CrmResearchDemonstrationMapper, CrmResearchDemonstrationEntity> implements CrmResearchDemonstrationService {

    /**
     * Supplies the current user, used for the administrator check that decides whether data
     * permissions apply.
     */
    @Autowired
    private UserProvider userProvider;
    /**
     * Turns a menu id and the table name crm_research_demonstration into a permission-filtered
     * query wrapper, or into an empty result when the user may see nothing.
     */
    @Autowired
    private AuthorizeService authorizeService;
    /**
     * Resolves stored ids to display text: user names for the charge person and dictionary labels
     * for the production type.
     */
    @Autowired
    private BaseDataUtil baseDataUtil;

    /**
     * Returns the current page of matching records; the returned list comes from the pagination
     * object's setData, which also receives the total row count, except on the no-permission path
     * where a bare empty list is returned.
     */
    @Override
    public List<CrmResearchDemonstrationEntity> getList(CrmResearchDemonstrationPagination crmResearchDemonstrationPagination){
        userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<>();
        int total = 0;
        int crmResearchDemonstrationNum = 0;
        // Starts with no conditions; every later filter adds an AND condition to this wrapper, or
        // to the one that replaces it on the permission path.
        QueryWrapper<CrmResearchDemonstrationEntity> crmResearchDemonstrationQueryWrapper = new QueryWrapper<>();

        // These two flags choose which client origins get data-permission filtering: pc requests
        // do, while app requests are gated by appPermission.
        boolean pcPermission = true;
        boolean appPermission = false;
        // The origin comes from the jsbos-origin request header; only the exact value pc counts,
        // so a missing header or any other value takes the app branch.
        boolean isPc = "pc".equals(ServletUtils.getHeader("jsbos-origin"));
        // pc端是否授权
        if (isPc && pcPermission) {
            // Administrators skip the permission lookup and see every record that passes the
            // filters below.
            if (!userProvider.get().getIsAdministrator()) {
                // 添加数据权限查询
                Object crmResearchDemonstrationObj = authorizeService.getCondition(new AuthorizeConditionModel(crmResearchDemonstrationQueryWrapper, crmResearchDemonstrationPagination.getMenuId(), "crm_research_demonstration"));
                // An empty condition means the user has no data rights on this menu, so the method
                // stops before querying and the pagination object is left unchanged.
                if (ObjectUtil.isEmpty(crmResearchDemonstrationObj)) {
                    // 返回一个空的列表
                    return new ArrayList<>();
                }else {
                    // 置为筛选后生成器的queryWrapper
                    crmResearchDemonstrationQueryWrapper = (QueryWrapper<CrmResearchDemonstrationEntity>) crmResearchDemonstrationObj;
                    crmResearchDemonstrationNum++;
                }
            }
        }
        // app端是否授权
        if (!isPc && appPermission) {
            if (!userProvider.get().getIsAdministrator()) {
                // 添加数据权限查询
                Object crmResearchDemonstrationObj = authorizeService.getCondition(new AuthorizeConditionModel(crmResearchDemonstrationQueryWrapper, crmResearchDemonstrationPagination.getMenuId(), "crm_research_demonstration"));
                if (ObjectUtil.isEmpty(crmResearchDemonstrationObj)) {
                    // 返回一个空的列表
                    return new ArrayList<>();
                }else {
                    // 置为筛选后生成器的queryWrapper
                    crmResearchDemonstrationQueryWrapper = (QueryWrapper<CrmResearchDemonstrationEntity>) crmResearchDemonstrationObj;
                    crmResearchDemonstrationNum++;
                }
            }
        }

        //标段重要程度多选
        if (StringUtils.isNotEmpty(crmResearchDemonstrationPagination.getDegreeEmergency())) {
            crmResearchDemonstrationNum++;
            // Exact-match filter; a record matches only when its stored value equals the submitted
            // value as a whole.
            crmResearchDemonstrationQueryWrapper.lambda().eq(CrmResearchDemonstrationEntity::getDegreeEmergency, crmResearchDemonstrationPagination.getDegreeEmergency());
        }

        if (StringUtils.isNotEmpty(crmResearchDemonstrationPagination.getCreatorUserId())) {
            crmResearchDemonstrationNum++;
            crmResearchDemonstrationQueryWrapper.lambda().eq(CrmResearchDemonstrationEntity::getCreatorUserId, crmResearchDemonstrationPagination.getCreatorUserId());
        }

        if (StringUtils.isNotEmpty(crmResearchDemonstrationPagination.getDeptId())) {
            crmResearchDemonstrationNum++;
            crmResearchDemonstrationQueryWrapper.lambda().eq(CrmResearchDemonstrationEntity::getDeptId, crmResearchDemonstrationPagination.getDeptId());
        }
    //创建日期
        if (StringUtils.isNotEmpty(crmResearchDemonstrationPagination.getCreatorTime())) {
            // Date range filters expect a list of at least two strings, each epoch milliseconds;
            // fewer elements make get fail and non-numeric text makes the parse throw.
            crmResearchDemonstrationNum++;
            List<String> CreatorTimeList = crmResearchDemonstrationPagination.getCreatorTime();
            Long fir = Long.valueOf(CreatorTimeList.get(0));
            Long sec = Long.valueOf(CreatorTimeList.get(1));
            // The lower bound is inclusive and uses the exact instant given, including its time of
            // day.
            crmResearchDemonstrationQueryWrapper.lambda().ge(CrmResearchDemonstrationEntity::getCreatorTime,new Date(fir));
            // The upper bound drops the time of sec and uses 23:59:59 of that day, so if sec falls
            // at 09:30 on the end day, records created at 18:00 that day still match.
            crmResearchDemonstrationQueryWrapper.lambda().le(CrmResearchDemonstrationEntity::getCreatorTime, DateUtil.stringToDate(DateUtil.daFormatYmd(sec) + " 23:59:59"));
        }

        if (StringUtils.isNotEmpty(crmResearchDemonstrationPagination.getOpportunityId())) {
            crmResearchDemonstrationNum++;
            // like matches substrings in MyBatis-Plus, so the filter text may appear anywhere in
            // the stored value.
            crmResearchDemonstrationQueryWrapper.lambda().like(CrmResearchDemonstrationEntity::getOpportunityId, crmResearchDemonstrationPagination.getOpportunityId());
        }
        if (StringUtils.isNotEmpty(crmResearchDemonstrationPagination.getProjectCode())) {
            crmResearchDemonstrationNum++;
            crmResearchDemonstrationQueryWrapper.lambda().like(CrmResearchDemonstrationEntity::getProjectCode, crmResearchDemonstrationPagination.getProjectCode());
        }
        if (StringUtils.isNotEmpty(crmResearchDemonstrationPagination.getProjectName())) {
            crmResearchDemonstrationNum++;
            crmResearchDemonstrationQueryWrapper.lambda().like(CrmResearchDemonstrationEntity::getProjectName, crmResearchDemonstrationPagination.getProjectName());
        }
        if (StringUtils.isNotEmpty(crmResearchDemonstrationPagination.getParticipationMode())) {
            crmResearchDemonstrationNum++;
            crmResearchDemonstrationQueryWrapper.lambda().eq(CrmResearchDemonstrationEntity::getParticipationMode, crmResearchDemonstrationPagination.getParticipationMode());
        }
    //投标时间
        if (StringUtils.isNotEmpty(crmResearchDemonstrationPagination.getStarttime())) {
            crmResearchDemonstrationNum++;
            List<String> StarttimeList = crmResearchDemonstrationPagination.getStarttime();
            // parseLong and valueOf in the creator time block read the strings the same way; both
            // throw on text that is not a whole number.
            Long fir = Long.parseLong(StarttimeList.get(0));
            Long sec = Long.parseLong(StarttimeList.get(1));
            crmResearchDemonstrationQueryWrapper.lambda().ge(CrmResearchDemonstrationEntity::getStarttime,new Date(fir));
            // Same end-of-day rule as the creator time range: the whole last day is included.
            crmResearchDemonstrationQueryWrapper.lambda().le(CrmResearchDemonstrationEntity::getStarttime, DateUtil.stringToDate(DateUtil.daFormatYmd(sec) + " 23:59:59"));
        }
        if (StringUtils.isNotEmpty(crmResearchDemonstrationPagination.getDeadline())) {
            crmResearchDemonstrationNum++;
            List<String> DeadlineList = crmResearchDemonstrationPagination.getDeadline();
            Long fir = Long.parseLong(DeadlineList.get(0));
            Long sec = Long.parseLong(DeadlineList.get(1));
            crmResearchDemonstrationQueryWrapper.lambda().ge(CrmResearchDemonstrationEntity::getDeadline,new Date(fir));
            // Deadline range uses the same two-element, epoch-millisecond list and the same
            // end-of-day upper bound.
            crmResearchDemonstrationQueryWrapper.lambda().le(CrmResearchDemonstrationEntity::getDeadline, DateUtil.stringToDate(DateUtil.daFormatYmd(sec) + " 23:59:59"));
        }
        if (StringUtils.isNotEmpty(crmResearchDemonstrationPagination.getProductName())) {
            crmResearchDemonstrationNum++;
            crmResearchDemonstrationQueryWrapper.lambda().like(CrmResearchDemonstrationEntity::getProductName, crmResearchDemonstrationPagination.getProductName());
        }
        if (StringUtils.isNotEmpty(crmResearchDemonstrationPagination.getTenderAcceptedPlanRemarks())) {
            crmResearchDemonstrationNum++;
            crmResearchDemonstrationQueryWrapper.lambda().like(CrmResearchDemonstrationEntity::getTenderAcceptedPlanRemarks, crmResearchDemonstrationPagination.getTenderAcceptedPlanRemarks());
        }
        if (StringUtils.isNotEmpty(crmResearchDemonstrationPagination.getAnnouncementLink())) {
            crmResearchDemonstrationNum++;
            crmResearchDemonstrationQueryWrapper.lambda().like(CrmResearchDemonstrationEntity::getAnnouncementLink, crmResearchDemonstrationPagination.getAnnouncementLink());
        }
    //计划完成时间
        if (StringUtils.isNotEmpty(crmResearchDemonstrationPagination.getPlanFinishDate())) {
            crmResearchDemonstrationNum++;
            List<String> PlanFinishDateList = crmResearchDemonstrationPagination.getPlanFinishDate();
            Long fir = Long.parseLong(PlanFinishDateList.get(0));
            Long sec = Long.parseLong(PlanFinishDateList.get(1));
            crmResearchDemonstrationQueryWrapper.lambda().ge(CrmResearchDemonstrationEntity::getPlanFinishDate,new Date(fir));
            // Plan finish date range, again inclusive from the first instant through 23:59:59 of
            // the second value's day.
            crmResearchDemonstrationQueryWrapper.lambda().le(CrmResearchDemonstrationEntity::getPlanFinishDate, DateUtil.stringToDate(DateUtil.daFormatYmd(sec) + " 23:59:59"));
        }
        if (StringUtils.isNotEmpty(crmResearchDemonstrationPagination.getChargeId())) {
            crmResearchDemonstrationNum++;
            // Charge person and production type are matched exactly, as their stored values are
            // ids or codes that are turned into names elsewhere, unlike the text fields matched
            // with like.
            crmResearchDemonstrationQueryWrapper.lambda().eq(CrmResearchDemonstrationEntity::getChargeId, crmResearchDemonstrationPagination.getChargeId());
        }
        if (StringUtils.isNotEmpty(crmResearchDemonstrationPagination.getParticipatingCompany())) {
            crmResearchDemonstrationNum++;
            crmResearchDemonstrationQueryWrapper.lambda().like(CrmResearchDemonstrationEntity::getParticipatingCompany, crmResearchDemonstrationPagination.getParticipatingCompany());
        }
        if (StringUtils.isNotEmpty(crmResearchDemonstrationPagination.getProductionType())) {
            crmResearchDemonstrationNum++;
            crmResearchDemonstrationQueryWrapper.lambda().eq(CrmResearchDemonstrationEntity::getProductionType, crmResearchDemonstrationPagination.getProductionType());
        }
        if (StringUtils.isNotEmpty(crmResearchDemonstrationPagination.getDescription())) {
            crmResearchDemonstrationNum++;
            crmResearchDemonstrationQueryWrapper.lambda().like(CrmResearchDemonstrationEntity::getDescription, crmResearchDemonstrationPagination.getDescription());
        }
        if (StringUtils.isNotEmpty(crmResearchDemonstrationPagination.getAttacheDescription())) {
            crmResearchDemonstrationNum++;
            crmResearchDemonstrationQueryWrapper.lambda().like(CrmResearchDemonstrationEntity::getAttacheDescription, crmResearchDemonstrationPagination.getAttacheDescription());
        }

        // 只查未删除的数据
        crmResearchDemonstrationQueryWrapper.lambda().eq(CrmResearchDemonstrationEntity::getEnabledMark,0);
        if (AllIdList.size() > 0){
            crmResearchDemonstrationQueryWrapper.lambda().in(CrmResearchDemonstrationEntity::getId, AllIdList);
        }
        //排序
        if (StringUtils.isEmpty(crmResearchDemonstrationPagination.getSidx())) {
            // With no sort column requested, newest records by creation time come first.
            crmResearchDemonstrationQueryWrapper.lambda().orderByDesc(CrmResearchDemonstrationEntity::getCreatorTime);
        }
        else {
            try {
                String sidx = crmResearchDemonstrationPagination.getSidx();
                CrmResearchDemonstrationEntity crmResearchDemonstrationEntity1 = new CrmResearchDemonstrationEntity();
                // sidx must be the Java field name declared directly on the entity class, not the
                // column name; fields inherited from a superclass are not found here and take the
                // fallback.
                Field declaredField = crmResearchDemonstrationEntity1.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                // The column name comes from the field's TableField annotation, so only annotated
                // fields can be used for sorting.
                TableField tableField = declaredField.getAnnotation(TableField.class);
                if (tableField == null) {
                    // A field without the annotation is routed into the same catch as an unknown
                    // name, giving a single fallback path.
                    throw new NoSuchFieldException(sidx);
                }
                String value = tableField.value();
                // getSort must be non-null whenever sidx is set, because toLowerCase is called on
                // it. Matching ignores case, so asc or ASC sorts ascending, while desc, an empty
                // string or any other text sorts descending.
                crmResearchDemonstrationQueryWrapper = "asc".equals(crmResearchDemonstrationPagination.getSort().toLowerCase()) ? crmResearchDemonstrationQueryWrapper.orderByAsc(value) : crmResearchDemonstrationQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                // An unusable sort field falls back to the default newest-first order instead of
                // failing the request.
                crmResearchDemonstrationQueryWrapper.lambda().orderByDesc(CrmResearchDemonstrationEntity::getCreatorTime);
            }
        }
        if((AllIdList.size() > 0 && total > 0) || (total == 0)){
            // currentPage and pageSize from the request decide the slice; MyBatis-Plus pages are
            // numbered from 1.
            Page<CrmResearchDemonstrationEntity> page = new Page(crmResearchDemonstrationPagination.getCurrentPage(), crmResearchDemonstrationPagination.getPageSize());
            // page runs the filtered query for the requested slice and also fills in the total row
            // count across all pages.
            IPage<CrmResearchDemonstrationEntity> userIPage=this.page(page,crmResearchDemonstrationQueryWrapper);
            // The total passed on is the count of all matching rows, not the size of this page.
            return crmResearchDemonstrationPagination.setData(userIPage.getRecords(),userIPage.getTotal());
        }else{
            //如果任何带筛选查询的条件成立，但是返回id数量为空，要跳出列表，直接反回空，不然会反回全部
            List<CrmResearchDemonstrationEntity> list=new ArrayList<>();
            return crmResearchDemonstrationPagination.setData(list,list.size());
        }
    }

    @Override
    public List<CrmResearchDemonstrationEntity> getTypeList(CrmResearchDemonstrationPagination crmResearchDemonstrationPagination,String dataType){
        userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<>();
        int total = 0;
        int crmResearchDemonstrationNum = 0;
        QueryWrapper<CrmResearchDemonstrationEntity> crmResearchDemonstrationQueryWrapper = new QueryWrapper<>();

        boolean pcPermission = true;
        boolean appPermission = false;
        // As in getList, only the literal header value pc enables the pc permission branch.
        boolean isPc = "pc".equals(ServletUtils.getHeader("jsbos-origin"));
        // pc端是否授权
        if (isPc && pcPermission) {
            if (!userProvider.get().getIsAdministrator()) {
                // 添加数据权限查询
                Object crmResearchDemonstrationObj = authorizeService.getCondition(new AuthorizeConditionModel(crmResearchDemonstrationQueryWrapper, crmResearchDemonstrationPagination.getMenuId(), "crm_research_demonstration"));
                if (ObjectUtil.isEmpty(crmResearchDemonstrationObj)) {
                    // 返回一个空的列表
                    return new ArrayList<>();
                }else {
                    // 置为筛选后生成器的queryWrapper
                    crmResearchDemonstrationQueryWrapper = (QueryWrapper<CrmResearchDemonstrationEntity>) crmResearchDemonstrationObj;
                    crmResearchDemonstrationNum++;
                }
            }
        }
        // app端是否授权
        if (!isPc && appPermission) {
            if (!userProvider.get().getIsAdministrator()) {
                // 添加数据权限查询
                Object crmResearchDemonstrationObj = authorizeService.getCondition(new AuthorizeConditionModel(crmResearchDemonstrationQueryWrapper, crmResearchDemonstrationPagination.getMenuId(), "crm_research_demonstration"));
                if (ObjectUtil.isEmpty(crmResearchDemonstrationObj)) {
                    // 返回一个空的列表
                    return new ArrayList<>();
                }else {
                    // 置为筛选后生成器的queryWrapper
                    crmResearchDemonstrationQueryWrapper = (QueryWrapper<CrmResearchDemonstrationEntity>) crmResearchDemonstrationObj;
                    crmResearchDemonstrationNum++;
                }
            }
        }

    //按设置条件查询
        //标段重要程度多选
        if (StringUtils.isNotEmpty(crmResearchDemonstrationPagination.getDegreeEmergency())) {
            crmResearchDemonstrationNum++;
            crmResearchDemonstrationQueryWrapper.lambda().eq(CrmResearchDemonstrationEntity::getDegreeEmergency, crmResearchDemonstrationPagination.getDegreeEmergency());
        }

        if (StringUtils.isNotEmpty(crmResearchDemonstrationPagination.getCreatorUserId())) {
            crmResearchDemonstrationNum++;
            crmResearchDemonstrationQueryWrapper.lambda().eq(CrmResearchDemonstrationEntity::getCreatorUserId, crmResearchDemonstrationPagination.getCreatorUserId());
        }

        if (StringUtils.isNotEmpty(crmResearchDemonstrationPagination.getDeptId())) {
            crmResearchDemonstrationNum++;
            crmResearchDemonstrationQueryWrapper.lambda().eq(CrmResearchDemonstrationEntity::getDeptId, crmResearchDemonstrationPagination.getDeptId());
        }
    //创建日期
        if (StringUtils.isNotEmpty(crmResearchDemonstrationPagination.getCreatorTime())) {
            crmResearchDemonstrationNum++;
            List<String> CreatorTimeList = crmResearchDemonstrationPagination.getCreatorTime();
            Long fir = Long.valueOf(CreatorTimeList.get(0));
            Long sec = Long.valueOf(CreatorTimeList.get(1));
            // Same creator time range as in getList: exact start instant, then through 23:59:59 of
            // the end day.
            crmResearchDemonstrationQueryWrapper.lambda().ge(CrmResearchDemonstrationEntity::getCreatorTime,new Date(fir));
            crmResearchDemonstrationQueryWrapper.lambda().le(CrmResearchDemonstrationEntity::getCreatorTime, DateUtil.stringToDate(DateUtil.daFormatYmd(sec) + " 23:59:59"));
        }

        if (StringUtils.isNotEmpty(crmResearchDemonstrationPagination.getOpportunityId())) {
            crmResearchDemonstrationNum++;
            // Substring match on the opportunity id, as in getList.
            crmResearchDemonstrationQueryWrapper.lambda().like(CrmResearchDemonstrationEntity::getOpportunityId, crmResearchDemonstrationPagination.getOpportunityId());
        }
        if (StringUtils.isNotEmpty(crmResearchDemonstrationPagination.getProjectCode())) {
            crmResearchDemonstrationNum++;
            crmResearchDemonstrationQueryWrapper.lambda().like(CrmResearchDemonstrationEntity::getProjectCode, crmResearchDemonstrationPagination.getProjectCode());
        }
        if (StringUtils.isNotEmpty(crmResearchDemonstrationPagination.getProjectName())) {
            crmResearchDemonstrationNum++;
            crmResearchDemonstrationQueryWrapper.lambda().like(CrmResearchDemonstrationEntity::getProjectName, crmResearchDemonstrationPagination.getProjectName());
        }
        if (StringUtils.isNotEmpty(crmResearchDemonstrationPagination.getParticipationMode())) {
            crmResearchDemonstrationNum++;
            crmResearchDemonstrationQueryWrapper.lambda().eq(CrmResearchDemonstrationEntity::getParticipationMode, crmResearchDemonstrationPagination.getParticipationMode());
        }
    //投标时间
        if (StringUtils.isNotEmpty(crmResearchDemonstrationPagination.getStarttime())) {
            crmResearchDemonstrationNum++;
            List<String> StarttimeList = crmResearchDemonstrationPagination.getStarttime();
            Long fir = Long.parseLong(StarttimeList.get(0));
            Long sec = Long.parseLong(StarttimeList.get(1));
            crmResearchDemonstrationQueryWrapper.lambda().ge(CrmResearchDemonstrationEntity::getStarttime,new Date(fir));
            crmResearchDemonstrationQueryWrapper.lambda().le(CrmResearchDemonstrationEntity::getStarttime, DateUtil.stringToDate(DateUtil.daFormatYmd(sec) + " 23:59:59"));
        }
        if (StringUtils.isNotEmpty(crmResearchDemonstrationPagination.getDeadline())) {
            crmResearchDemonstrationNum++;
            List<String> DeadlineList = crmResearchDemonstrationPagination.getDeadline();
            Long fir = Long.parseLong(DeadlineList.get(0));
            Long sec = Long.parseLong(DeadlineList.get(1));
            crmResearchDemonstrationQueryWrapper.lambda().ge(CrmResearchDemonstrationEntity::getDeadline,new Date(fir));
            crmResearchDemonstrationQueryWrapper.lambda().le(CrmResearchDemonstrationEntity::getDeadline, DateUtil.stringToDate(DateUtil.daFormatYmd(sec) + " 23:59:59"));
        }
        if (StringUtils.isNotEmpty(crmResearchDemonstrationPagination.getProductName())) {
            crmResearchDemonstrationNum++;
            crmResearchDemonstrationQueryWrapper.lambda().like(CrmResearchDemonstrationEntity::getProductName, crmResearchDemonstrationPagination.getProductName());
        }
        if (StringUtils.isNotEmpty(crmResearchDemonstrationPagination.getTenderAcceptedPlanRemarks())) {
            crmResearchDemonstrationNum++;
            crmResearchDemonstrationQueryWrapper.lambda().like(CrmResearchDemonstrationEntity::getTenderAcceptedPlanRemarks, crmResearchDemonstrationPagination.getTenderAcceptedPlanRemarks());
        }
        if (StringUtils.isNotEmpty(crmResearchDemonstrationPagination.getAnnouncementLink())) {
            crmResearchDemonstrationNum++;
            crmResearchDemonstrationQueryWrapper.lambda().like(CrmResearchDemonstrationEntity::getAnnouncementLink, crmResearchDemonstrationPagination.getAnnouncementLink());
        }
    //计划完成时间
        if (StringUtils.isNotEmpty(crmResearchDemonstrationPagination.getPlanFinishDate())) {
            crmResearchDemonstrationNum++;
            List<String> PlanFinishDateList = crmResearchDemonstrationPagination.getPlanFinishDate();
            Long fir = Long.parseLong(PlanFinishDateList.get(0));
            Long sec = Long.parseLong(PlanFinishDateList.get(1));
            crmResearchDemonstrationQueryWrapper.lambda().ge(CrmResearchDemonstrationEntity::getPlanFinishDate,new Date(fir));
            crmResearchDemonstrationQueryWrapper.lambda().le(CrmResearchDemonstrationEntity::getPlanFinishDate, DateUtil.stringToDate(DateUtil.daFormatYmd(sec) + " 23:59:59"));
        }
        if (StringUtils.isNotEmpty(crmResearchDemonstrationPagination.getChargeId())) {
            crmResearchDemonstrationNum++;
            crmResearchDemonstrationQueryWrapper.lambda().eq(CrmResearchDemonstrationEntity::getChargeId, crmResearchDemonstrationPagination.getChargeId());
        }
        if (StringUtils.isNotEmpty(crmResearchDemonstrationPagination.getParticipatingCompany())) {
            crmResearchDemonstrationNum++;
            crmResearchDemonstrationQueryWrapper.lambda().like(CrmResearchDemonstrationEntity::getParticipatingCompany, crmResearchDemonstrationPagination.getParticipatingCompany());
        }
        if (StringUtils.isNotEmpty(crmResearchDemonstrationPagination.getProductionType())) {
            crmResearchDemonstrationNum++;
            crmResearchDemonstrationQueryWrapper.lambda().eq(CrmResearchDemonstrationEntity::getProductionType, crmResearchDemonstrationPagination.getProductionType());
        }
        if (StringUtils.isNotEmpty(crmResearchDemonstrationPagination.getDescription())) {
            crmResearchDemonstrationNum++;
            crmResearchDemonstrationQueryWrapper.lambda().like(CrmResearchDemonstrationEntity::getDescription, crmResearchDemonstrationPagination.getDescription());
        }
        if (StringUtils.isNotEmpty(crmResearchDemonstrationPagination.getAttacheDescription())) {
            crmResearchDemonstrationNum++;
            crmResearchDemonstrationQueryWrapper.lambda().like(CrmResearchDemonstrationEntity::getAttacheDescription, crmResearchDemonstrationPagination.getAttacheDescription());
        }
        // 只查未删除的数据
        crmResearchDemonstrationQueryWrapper.lambda().eq(CrmResearchDemonstrationEntity::getEnabledMark,0);
        if (AllIdList.size() > 0){
            crmResearchDemonstrationQueryWrapper.lambda().in(CrmResearchDemonstrationEntity::getId, AllIdList);
        }

        //排序
        if (StringUtils.isEmpty(crmResearchDemonstrationPagination.getSidx())) {
            crmResearchDemonstrationQueryWrapper.lambda().orderByDesc(CrmResearchDemonstrationEntity::getCreatorTime);
        }
        else {
            try {
                String sidx = crmResearchDemonstrationPagination.getSidx();
                CrmResearchDemonstrationEntity crmResearchDemonstrationEntity1 = new CrmResearchDemonstrationEntity();
                // The entity field is looked up by its Java name; unknown or unannotated names
                // fall back to newest-first ordering.
                Field declaredField = crmResearchDemonstrationEntity1.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                TableField tableField = declaredField.getAnnotation(TableField.class);
                if (tableField == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = tableField.value();
                // ASC in any case sorts ascending, any other sort text sorts descending, and a
                // null sort fails here.
                crmResearchDemonstrationQueryWrapper = "asc".equals(crmResearchDemonstrationPagination.getSort().toLowerCase()) ? crmResearchDemonstrationQueryWrapper.orderByAsc(value) : crmResearchDemonstrationQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                crmResearchDemonstrationQueryWrapper.lambda().orderByDesc(CrmResearchDemonstrationEntity::getCreatorTime);
            }
        }
        // dataType为"0"时分页，否则返回全部
        if("0".equals(dataType)) {
            if ((AllIdList.size() > 0 && total > 0) || (total == 0)) {
                // Paged mode uses the same page number and size from the pagination object as
                // getList.
                Page<CrmResearchDemonstrationEntity> page = new Page(crmResearchDemonstrationPagination.getCurrentPage(), crmResearchDemonstrationPagination.getPageSize());
                IPage<CrmResearchDemonstrationEntity> userIPage = this.page(page, crmResearchDemonstrationQueryWrapper);
                // setData gets this page's rows and the total count across all pages.
                return crmResearchDemonstrationPagination.setData(userIPage.getRecords(), userIPage.getTotal());
            } else {
                //如果任何带筛选查询的条件成立，但是返回id数量为空，要跳出列表，直接反回空，不然会反回全部
                List<CrmResearchDemonstrationEntity> list=new ArrayList<>();
                return crmResearchDemonstrationPagination.setData(list,list.size());
            }
        }else {
            // Every other dataType, including null, returns all matching rows in the chosen order,
            // ignoring currentPage and pageSize, and does not call setData.
            return this.list(crmResearchDemonstrationQueryWrapper);
        }
    }

    @Override
    public CrmResearchDemonstrationEntity getInfo(String id){
        // Looks up by id only, with no enabled-mark condition, so a soft-deleted record is still
        // returned.
        QueryWrapper<CrmResearchDemonstrationEntity> queryWrapper=new QueryWrapper<>();
        queryWrapper.lambda().eq(CrmResearchDemonstrationEntity::getId,id);
        // getOne gives null when no row matches and throws when more than one row matches the id.
        return this.getOne(queryWrapper);
    }

    @Override
    public void create(CrmResearchDemonstrationEntity entity){
        // Inserts the entity as given; no default values are filled in here.
        this.save(entity);
    }

    @Override
    public boolean update(String id, CrmResearchDemonstrationEntity entity){
        // The id argument overrides any id already on the entity, so the row changed is always the
        // one named by the caller.
        entity.setId(id);
        return this.updateById(entity);
    }

    @Override
    public void delete(CrmResearchDemonstrationEntity entity){
        // A null entity is ignored silently rather than reported.
        if (entity!=null){
            // 逻辑删除
            entity.setEnabledMark(1);
            // Soft delete is saved through update, which takes the id from the entity itself.
            this.update(entity.getId(), entity);
        }
    }

    @Override
    public boolean updateEnableMarkById(String id, Integer enableMark, FlowModel model) {
        // The workflow form data is first read as the update form type and then converted into the
        // entity, so the values saved are those the form carries.
        CrmResearchDemonstrationUpForm crmResearchDemonstrationUpForm = JsonUtil.getJsonToBean(model.getFormData(), CrmResearchDemonstrationUpForm.class);
        // The id from the argument replaces any id carried in the form data, so the row updated is
        // the one named by the caller.
        CrmResearchDemonstrationEntity entity = JsonUtil.getJsonToBean(crmResearchDemonstrationUpForm, CrmResearchDemonstrationEntity.class);
        entity.setId(id);
        //审批状态
        entity.setFlowEnabled(enableMark);
    //数据服务回写
        if(StrUtil.isNotEmpty(entity.getChargeId())){
        //赋予字段文本值
            entity.setChargeName(baseDataUtil.userSelectValue(entity.getChargeId()));
        }
        // Only set when a production type code is present; the label is looked up in the
        // ResearchProductionType dictionary and saved with the code.
        if(StrUtil.isNotEmpty(entity.getProductionType())){
        //赋予字段文本值
            entity.setProductionTypeName(baseDataUtil.getDictName(entity.getProductionType(), "ResearchProductionType"));
        }
        // Saves through the same update used by edits, so the id is set again and updateById
        // writes the entity.
        update(id, entity);
        // update's boolean is not passed on; the method returns true once the update call returns.
        return true;
    }
}
