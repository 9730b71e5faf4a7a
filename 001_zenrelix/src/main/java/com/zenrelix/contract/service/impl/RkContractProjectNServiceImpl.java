/*
 * Serves the project records behind RkContractProjectNEntity with filtered, sorted and paged
 * queries, plus single-record read, create, update, delete and a lookup of purchase child rows.
 * getList and getTypeList build one MyBatis-Plus QueryWrapper in the same order: optional
 * role-based data conditions, then one condition per non-empty filter on the pagination object,
 * then ordering, then execution. The pagination object is both input and output. Its filters and
 * page settings drive the query, and setData receives the page's records and total. Persistence
 * goes through the inherited ServiceImpl methods, while purchase child rows are read through
 * RkContractProjectBuyService by parent id.
 */
package com.zenrelix.contract.service.impl;

import cn.hutool.core.util.ObjectUtil;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.common.util.DateUtil;
import com.zenrelix.common.util.ServletUtils;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.contract.entity.RkContractProjectBuyEntity;
import com.zenrelix.contract.entity.RkContractProjectNEntity;
import com.zenrelix.contract.mapper.RkContractProjectNMapper;
import com.zenrelix.contract.model.rkcontractprojectnjf.RkContractProjectNPagination;
import com.zenrelix.contract.service.RkContractProjectBuyService;
import com.zenrelix.contract.service.RkContractProjectNService;
import com.zenrelix.system.permission.model.authorize.AuthorizeConditionModel;
import com.zenrelix.system.permission.service.AuthorizeService;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Registered as a Spring bean. The inherited ServiceImpl supplies page, list, getOne, save,
 * updateById and removeById against RkContractProjectNMapper, and every query below goes through
 * those methods.
 */
@Service
public class RkContractProjectNServiceImpl extends ServiceImpl<RkContractProjectNMapper, RkContractProjectNEntity> implements RkContractProjectNService {

    /**
     * Source of the current login user; the permission blocks read its administrator flag, and an
     * administrator gets no data-permission conditions.
     */
    @Autowired
    private UserProvider userProvider;
    /**
     * Turns a menu id and a module key into extra query conditions on a wrapper; an empty result
     * ends a query with no rows.
     */
    @Autowired
    private AuthorizeService authorizeService;
    /**
     * Reads purchase child rows, which are linked to a project through their parentId column.
     */
    @Autowired
    private RkContractProjectBuyService rkContractProjectBuyService;


    /**
     * Returns one page of projects matching every non-empty filter in the pagination object.
     * Conditions on the wrapper are joined with AND, so each filter narrows the set further. The
     * records and total from the page query go to setData, and its return value is the result.
     */
    @Override
    public List<RkContractProjectNEntity> getList(RkContractProjectNPagination rkContractProjectNPagination) {
        userProvider.get().getUserId();
        // Id whitelist. When it holds ids, the query is narrowed to them with an IN condition just
        // before ordering.
        List<String> AllIdList = new ArrayList<>();
        // Tested together with AllIdList at the end to choose between running the paged query and
        // returning an empty page.
        int total =0;

        //关联表模块开始


        int rkContractProjectNJfNum =  0;
        // Main query on the project table. Permissions and every filter below add to this same
        // wrapper, so its final state decides both the WHERE and the ORDER BY of the page query.
        QueryWrapper<RkContractProjectNEntity> rkContractProjectNJfQueryWrapper = new QueryWrapper<>();
        int rkContractProjectCgNum =  0;
        // Receives the purchase module's permission conditions under its own module key, separate
        // from the project wrapper.
        QueryWrapper<RkContractProjectBuyEntity> rkContractProjectCgQueryWrapper = new QueryWrapper<>();
        //关联表模块结束

        boolean pcPermission = false;
        boolean appPermission = false;
        // The request counts as PC only when the jsbos-origin header equals "pc" exactly; a
        // missing header or any other value selects the non-PC block below.
        boolean isPc = "pc".equals(ServletUtils.getHeader("jsbos-origin")) ? true : false;
        // Applies data permissions to PC requests when pcPermission is set and the user is not an
        // administrator. Both modules' conditions are fetched for the same menu id. If either
        // comes back empty, the method returns an empty list before setData is ever called.
        if (isPc && pcPermission && !userProvider.get().getIsAdministrator()) {
            //当前登录人无角色, 直接返回
            Object rkContractProjectNJfObj  = authorizeService.getCondition(new AuthorizeConditionModel(rkContractProjectNJfQueryWrapper , rkContractProjectNPagination.getMenuId() , "rkContractProjectNJf"));
            // Hutool's isEmpty treats null as empty, so a missing condition ends the call just as
            // an empty one does.
            if(ObjectUtil.isEmpty(rkContractProjectNJfObj)){
                return new ArrayList<>();
            }
            // getCondition hands the wrapper back with the permission conditions added, so it
            // replaces the local wrapper and the filters below build on top of it.
            rkContractProjectNJfQueryWrapper = (QueryWrapper<RkContractProjectNEntity>) rkContractProjectNJfObj;
            rkContractProjectNJfNum++;
            //关联表权限开始
            Object rkContractProjectCgObj = authorizeService.getCondition(new AuthorizeConditionModel(rkContractProjectCgQueryWrapper , rkContractProjectNPagination.getMenuId() , "rkContractProjectCg"));
            if(ObjectUtil.isEmpty(rkContractProjectCgObj)){
                return new ArrayList<>();
            }
            rkContractProjectCgQueryWrapper = (QueryWrapper<RkContractProjectBuyEntity>) rkContractProjectCgObj;
            rkContractProjectCgNum++;
            //关联表权限结束
        }
        // Runs the same permission steps as the PC block, for non-PC requests guarded by
        // appPermission. The two blocks test opposite isPc values, so at most one of them runs per
        // request.
        if (!isPc && appPermission && !userProvider.get().getIsAdministrator()) {
            //当前登录人无角色, 直接返回
            Object rkContractProjectNJfObj = authorizeService.getCondition(new AuthorizeConditionModel(rkContractProjectNJfQueryWrapper , rkContractProjectNPagination.getMenuId() , "rkContractProjectNJf"));
            if(ObjectUtil.isEmpty(rkContractProjectNJfObj)){
                return new ArrayList<>();
            }
            rkContractProjectNJfQueryWrapper = (QueryWrapper<RkContractProjectNEntity>) rkContractProjectNJfObj;
            rkContractProjectNJfNum++;
            //关联表权限开始
            Object rkContractProjectCgObj = authorizeService.getCondition(new AuthorizeConditionModel(rkContractProjectCgQueryWrapper , rkContractProjectNPagination.getMenuId() , "rkContractProjectCg"));
            if(ObjectUtil.isEmpty(rkContractProjectCgObj)){
                return new ArrayList<>();
            }
            rkContractProjectCgQueryWrapper = (QueryWrapper<RkContractProjectBuyEntity>) rkContractProjectCgObj;
            rkContractProjectCgNum++;
        }
        //创建人查询
        if (ObjectUtil.isNotEmpty(rkContractProjectNPagination.getCreatorUserId())) {
            //父查询名称条件
            //自定义字段查询条件
            rkContractProjectNJfNum++;
            // Creator id is an exact match, unlike the contains match that most text filters below
            // use.
            rkContractProjectNJfQueryWrapper.lambda().eq(RkContractProjectNEntity::getCreatorUserId,rkContractProjectNPagination.getCreatorUserId());
        }

        //创建时间查询
        if (ObjectUtil.isNotEmpty(rkContractProjectNPagination.getCreatorTime())) {
            //父查询名称条件
            //自定义字段查询条件
            rkContractProjectNJfNum++;
            // Expects at least two entries, each a millisecond timestamp written as a string.
            // Fewer entries throw IndexOutOfBoundsException, and non-numeric text throws
            // NumberFormatException.
            List<String> CreatorTimeList = rkContractProjectNPagination.getCreatorTime();
            Long fir = Long.valueOf(CreatorTimeList.get(0));
            Long sec = Long.valueOf(CreatorTimeList.get(1));
            // The lower bound is the first timestamp itself, inclusive, with no rounding to the
            // start of its day.
            rkContractProjectNJfQueryWrapper.lambda().ge(RkContractProjectNEntity::getCreatorTime,new Date(fir));
            // The upper bound is widened to the last second of the day that holds the second
            // timestamp. A range whose second value falls at 10:00 therefore still includes rows
            // created at 18:00 that same day.
            rkContractProjectNJfQueryWrapper.lambda().le(RkContractProjectNEntity::getCreatorTime,DateUtil.stringToDate(DateUtil.daFormatYmd(sec) + " 23:59:59"));
        }

        //项目代码查询
        if (ObjectUtil.isNotEmpty(rkContractProjectNPagination.getProjectCode())) {
            //父查询名称条件
            //自定义字段查询条件
            rkContractProjectNJfNum++;
            // like adds a contains match on both sides, so a filter "A1" matches codes such as
            // "XA1Y".
            rkContractProjectNJfQueryWrapper.lambda().like(RkContractProjectNEntity::getProjectCode,rkContractProjectNPagination.getProjectCode());
        }

        //项目名称查询
        if (ObjectUtil.isNotEmpty(rkContractProjectNPagination.getProjectName())) {
            //父查询名称条件
            //自定义字段查询条件
            rkContractProjectNJfNum++;
            rkContractProjectNJfQueryWrapper.lambda().like(RkContractProjectNEntity::getProjectName,rkContractProjectNPagination.getProjectName());
        }

        //项目描述查询
        if (ObjectUtil.isNotEmpty(rkContractProjectNPagination.getDescription())) {
            //父查询名称条件
            //自定义字段查询条件
            rkContractProjectNJfNum++;
            rkContractProjectNJfQueryWrapper.lambda().like(RkContractProjectNEntity::getDescription,rkContractProjectNPagination.getDescription());
        }

        //计划起始时间查询
        if (ObjectUtil.isNotEmpty(rkContractProjectNPagination.getProjectStartDate())) {
            //父查询名称条件
            //自定义字段查询条件
            rkContractProjectNJfNum++;
            List<String> ProjectStartDateList = rkContractProjectNPagination.getProjectStartDate();
            Long fir = Long.valueOf(ProjectStartDateList.get(0));
            Long sec = Long.valueOf(ProjectStartDateList.get(1));
            // Uses the same two-timestamp rule as the creation-time filter: the start instant is
            // inclusive, and the end is pushed to the close of the second day.
            rkContractProjectNJfQueryWrapper.lambda().ge(RkContractProjectNEntity::getProjectStartDate,new Date(fir));
            rkContractProjectNJfQueryWrapper.lambda().le(RkContractProjectNEntity::getProjectStartDate,DateUtil.stringToDate(DateUtil.daFormatYmd(sec) + " 23:59:59"));
        }

        //项目经理查询
        if (ObjectUtil.isNotEmpty(rkContractProjectNPagination.getProjectManager())) {
            //父查询名称条件
            //自定义字段查询条件
            rkContractProjectNJfNum++;
            // Project manager, like creator id and support company, is matched exactly and not by
            // containment.
            rkContractProjectNJfQueryWrapper.lambda().eq(RkContractProjectNEntity::getProjectManager,rkContractProjectNPagination.getProjectManager());
        }

        //项目类型查询
        if (ObjectUtil.isNotEmpty(rkContractProjectNPagination.getProjectType())) {
            //父查询名称条件
            //自定义字段查询条件
            rkContractProjectNJfNum++;
            rkContractProjectNJfQueryWrapper.lambda().like(RkContractProjectNEntity::getProjectType,rkContractProjectNPagination.getProjectType());
        }

        //项目标的查询
        if (ObjectUtil.isNotEmpty(rkContractProjectNPagination.getProjectMount())) {
            //父查询名称条件
            //自定义字段查询条件
            rkContractProjectNJfNum++;
            // This amount and the budget filters below use like, the same contains match as the
            // text filters, rather than a numeric range.
            rkContractProjectNJfQueryWrapper.lambda().like(RkContractProjectNEntity::getProjectMount,rkContractProjectNPagination.getProjectMount());
        }

        //材料预算查询
        if (ObjectUtil.isNotEmpty(rkContractProjectNPagination.getMaterialsBudget())) {
            //父查询名称条件
            //自定义字段查询条件
            rkContractProjectNJfNum++;
            rkContractProjectNJfQueryWrapper.lambda().like(RkContractProjectNEntity::getMaterialsBudget,rkContractProjectNPagination.getMaterialsBudget());
        }

        //服务预算查询
        if (ObjectUtil.isNotEmpty(rkContractProjectNPagination.getServiceBudget())) {
            //父查询名称条件
            //自定义字段查询条件
            rkContractProjectNJfNum++;
            rkContractProjectNJfQueryWrapper.lambda().like(RkContractProjectNEntity::getServiceBudget,rkContractProjectNPagination.getServiceBudget());
        }

        //劳务预算查询
        if (ObjectUtil.isNotEmpty(rkContractProjectNPagination.getLaborBudget())) {
            //父查询名称条件
            //自定义字段查询条件
            rkContractProjectNJfNum++;
            rkContractProjectNJfQueryWrapper.lambda().like(RkContractProjectNEntity::getLaborBudget,rkContractProjectNPagination.getLaborBudget());
        }

        //费用预算查询
        if (ObjectUtil.isNotEmpty(rkContractProjectNPagination.getFeeBudget())) {
            //父查询名称条件
            //自定义字段查询条件
            rkContractProjectNJfNum++;
            rkContractProjectNJfQueryWrapper.lambda().like(RkContractProjectNEntity::getFeeBudget,rkContractProjectNPagination.getFeeBudget());
        }

        //其他预算查询
        if (ObjectUtil.isNotEmpty(rkContractProjectNPagination.getOtherBudget())) {
            //父查询名称条件
            //自定义字段查询条件
            rkContractProjectNJfNum++;
            rkContractProjectNJfQueryWrapper.lambda().like(RkContractProjectNEntity::getOtherBudget,rkContractProjectNPagination.getOtherBudget());
        }

        //支持公司查询
        if (ObjectUtil.isNotEmpty(rkContractProjectNPagination.getSupportCompany())) {
            //父查询名称条件
            //自定义字段查询条件
            rkContractProjectNJfNum++;
            // Exact match, so a partial company value selects nothing.
            rkContractProjectNJfQueryWrapper.lambda().eq(RkContractProjectNEntity::getSupportCompany,rkContractProjectNPagination.getSupportCompany());
        }

        //预期收益查询
        if (ObjectUtil.isNotEmpty(rkContractProjectNPagination.getExpectedReturn())) {
            //父查询名称条件
            //自定义字段查询条件
            rkContractProjectNJfNum++;
            rkContractProjectNJfQueryWrapper.lambda().like(RkContractProjectNEntity::getExpectedReturn,rkContractProjectNPagination.getExpectedReturn());
        }

        //所属年份查询
        if (ObjectUtil.isNotEmpty(rkContractProjectNPagination.getBelongYear())) {
            //父查询名称条件
            //自定义字段查询条件
            rkContractProjectNJfNum++;
            // The year uses containment as well, so a partial value narrows by substring.
            rkContractProjectNJfQueryWrapper.lambda().like(RkContractProjectNEntity::getBelongYear,rkContractProjectNPagination.getBelongYear());
        }


        // Added after every filter, so the IN condition intersects with them instead of replacing
        // them.
        if (AllIdList.size()>0){
            rkContractProjectNJfQueryWrapper.lambda().in(RkContractProjectNEntity::getId,AllIdList);
        }
        //排序
        if(ObjectUtil.isEmpty(rkContractProjectNPagination.getSidx())) {
            // Without sidx, the newest records by creation time come first.
            rkContractProjectNJfQueryWrapper.lambda().orderByDesc(RkContractProjectNEntity::getCreatorTime);
        }else{
            try {
                String sidx = rkContractProjectNPagination.getSidx();
                RkContractProjectNEntity rkContractProjectNEntity = new RkContractProjectNEntity();
                // sidx must name a field declared directly on the entity class; inherited fields
                // are not found. A missing name throws NoSuchFieldException, which is caught
                // below, so the query then falls back to the creator-time default.
                Field declaredField = rkContractProjectNEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                // A field without @TableField is handled like a missing name.
                TableField tableField = declaredField.getAnnotation(TableField.class);
                if (tableField == null) {
                    throw new NoSuchFieldException(sidx);
                }
                // Only the column name from the annotation reaches orderByAsc or orderByDesc; the
                // sidx text itself is never passed in.
                String value = tableField.value();
                // Sorts ascending only for "asc" in any letter case, and descending for any other
                // value. getSort() must be non-null whenever sidx is set: toLowerCase is called on
                // it directly, and the catch below handles only NoSuchFieldException.
                rkContractProjectNJfQueryWrapper = "asc".equals(rkContractProjectNPagination.getSort().toLowerCase())?  rkContractProjectNJfQueryWrapper.orderByAsc(value) :  rkContractProjectNJfQueryWrapper.orderByDesc(value) ;
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                // Uses the same ordering as the no-sidx case, so an unknown or unannotated field
                // name still yields a sorted result.
                rkContractProjectNJfQueryWrapper.lambda().orderByDesc(RkContractProjectNEntity::getCreatorTime);
            }
        }

        // Runs the paged query when total is zero, or when total is positive and ids were
        // collected. In the remaining case (positive total, no ids) it returns an empty page.
        if ((total>0 && AllIdList.size()>0)||total==0) {
            // currentPage and pageSize come straight from the pagination object; pages are
            // numbered from 1, as in MyBatis-Plus.
            IPage<RkContractProjectNEntity> page = new Page(rkContractProjectNPagination.getCurrentPage(), rkContractProjectNPagination.getPageSize());
            // page() executes the wrapper with the page limits and fills in the page's records and
            // the total row count.
            IPage<RkContractProjectNEntity> userIPage = this.page(page, rkContractProjectNJfQueryWrapper);
            // The pagination object receives the records and the total; the list that setData
            // returns is the method's result.
            return rkContractProjectNPagination.setData(userIPage.getRecords(), userIPage.getTotal());
        }else {
            List<RkContractProjectNEntity> list = new ArrayList<>();
            // An empty page: setData receives no records and a total of 0.
            return rkContractProjectNPagination.setData(list, list.size());
        }

    }

    /**
     * Builds the same permission-checked, filtered and ordered query as getList, then branches on
     * dataType. "0" gives a paged result through setData. Any other value, null included, returns
     * every matching row without paging.
     */
    @Override
    public List<RkContractProjectNEntity> getTypeList(RkContractProjectNPagination rkContractProjectNPagination,String dataType) {
        userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<>();
        int total =0;

        //关联表模块开始


        int rkContractProjectNJfNum =  0;
        // As in getList, permissions and filters all accumulate on this wrapper, and whichever
        // branch runs at the end executes it.
        QueryWrapper<RkContractProjectNEntity> rkContractProjectNJfQueryWrapper = new QueryWrapper<>();
        int rkContractProjectCgNum =  0;
        QueryWrapper<RkContractProjectBuyEntity> rkContractProjectCgQueryWrapper = new QueryWrapper<>();
        //关联表模块结束

        boolean pcPermission = false;
        boolean appPermission = false;
        boolean isPc = "pc".equals(ServletUtils.getHeader("jsbos-origin")) ? true : false;
        // The permission steps match getList: an empty condition from either module ends the call
        // with an empty list.
        if (isPc && pcPermission && !userProvider.get().getIsAdministrator()) {
            //当前登录人无角色, 直接返回
            Object rkContractProjectNJfObj  = authorizeService.getCondition(new AuthorizeConditionModel(rkContractProjectNJfQueryWrapper , rkContractProjectNPagination.getMenuId() , "rkContractProjectNJf"));
            if(ObjectUtil.isEmpty(rkContractProjectNJfObj)){
                return new ArrayList<>();
            }
            rkContractProjectNJfQueryWrapper = (QueryWrapper<RkContractProjectNEntity>) rkContractProjectNJfObj;
            rkContractProjectNJfNum++;
            //关联表权限开始
            Object rkContractProjectCgObj = authorizeService.getCondition(new AuthorizeConditionModel(rkContractProjectCgQueryWrapper , rkContractProjectNPagination.getMenuId() , "rkContractProjectCg"));
            if(ObjectUtil.isEmpty(rkContractProjectCgObj)){
                return new ArrayList<>();
            }
            rkContractProjectCgQueryWrapper = (QueryWrapper<RkContractProjectBuyEntity>) rkContractProjectCgObj;
            rkContractProjectCgNum++;
            //关联表权限结束
        }
        if (!isPc && appPermission && !userProvider.get().getIsAdministrator()) {
            //当前登录人无角色, 直接返回
            Object rkContractProjectNJfObj = authorizeService.getCondition(new AuthorizeConditionModel(rkContractProjectNJfQueryWrapper , rkContractProjectNPagination.getMenuId() , "rkContractProjectNJf"));
            if(ObjectUtil.isEmpty(rkContractProjectNJfObj)){
                return new ArrayList<>();
            }
            rkContractProjectNJfQueryWrapper = (QueryWrapper<RkContractProjectNEntity>) rkContractProjectNJfObj;
            rkContractProjectNJfNum++;
            //关联表权限开始
            Object rkContractProjectCgObj = authorizeService.getCondition(new AuthorizeConditionModel(rkContractProjectCgQueryWrapper , rkContractProjectNPagination.getMenuId() , "rkContractProjectCg"));
            if(ObjectUtil.isEmpty(rkContractProjectCgObj)){
                return new ArrayList<>();
            }
            rkContractProjectCgQueryWrapper = (QueryWrapper<RkContractProjectBuyEntity>) rkContractProjectCgObj;
            rkContractProjectCgNum++;
        }
        //创建人查询
        if (ObjectUtil.isNotEmpty(rkContractProjectNPagination.getCreatorUserId())) {
            //父查询名称条件
            //自定义字段查询条件
            rkContractProjectNJfNum++;
            rkContractProjectNJfQueryWrapper.lambda().eq(RkContractProjectNEntity::getCreatorUserId,rkContractProjectNPagination.getCreatorUserId());
        }

        //创建时间查询
        if (ObjectUtil.isNotEmpty(rkContractProjectNPagination.getCreatorTime())) {
            //父查询名称条件
            //自定义字段查询条件
            rkContractProjectNJfNum++;
            // Follows the same two-timestamp rule as in getList: it needs at least two numeric
            // entries, and the end is widened to the last second of its day.
            List<String> CreatorTimeList = rkContractProjectNPagination.getCreatorTime();
            Long fir = Long.valueOf(CreatorTimeList.get(0));
            Long sec = Long.valueOf(CreatorTimeList.get(1));
            rkContractProjectNJfQueryWrapper.lambda().ge(RkContractProjectNEntity::getCreatorTime,new Date(fir));
            rkContractProjectNJfQueryWrapper.lambda().le(RkContractProjectNEntity::getCreatorTime,DateUtil.stringToDate(DateUtil.daFormatYmd(sec) + " 23:59:59"));
        }

        //项目代码查询
        if (ObjectUtil.isNotEmpty(rkContractProjectNPagination.getProjectCode())) {
            //父查询名称条件
            //自定义字段查询条件
            rkContractProjectNJfNum++;
            rkContractProjectNJfQueryWrapper.lambda().like(RkContractProjectNEntity::getProjectCode,rkContractProjectNPagination.getProjectCode());
        }

        //项目名称查询
        if (ObjectUtil.isNotEmpty(rkContractProjectNPagination.getProjectName())) {
            //父查询名称条件
            //自定义字段查询条件
            rkContractProjectNJfNum++;
            rkContractProjectNJfQueryWrapper.lambda().like(RkContractProjectNEntity::getProjectName,rkContractProjectNPagination.getProjectName());
        }

        //项目描述查询
        if (ObjectUtil.isNotEmpty(rkContractProjectNPagination.getDescription())) {
            //父查询名称条件
            //自定义字段查询条件
            rkContractProjectNJfNum++;
            rkContractProjectNJfQueryWrapper.lambda().like(RkContractProjectNEntity::getDescription,rkContractProjectNPagination.getDescription());
        }

        //计划起始时间查询
        if (ObjectUtil.isNotEmpty(rkContractProjectNPagination.getProjectStartDate())) {
            //父查询名称条件
            //自定义字段查询条件
            rkContractProjectNJfNum++;
            List<String> ProjectStartDateList = rkContractProjectNPagination.getProjectStartDate();
            Long fir = Long.valueOf(ProjectStartDateList.get(0));
            Long sec = Long.valueOf(ProjectStartDateList.get(1));
            rkContractProjectNJfQueryWrapper.lambda().ge(RkContractProjectNEntity::getProjectStartDate,new Date(fir));
            rkContractProjectNJfQueryWrapper.lambda().le(RkContractProjectNEntity::getProjectStartDate,DateUtil.stringToDate(DateUtil.daFormatYmd(sec) + " 23:59:59"));
        }

        //项目经理查询
        if (ObjectUtil.isNotEmpty(rkContractProjectNPagination.getProjectManager())) {
            //父查询名称条件
            //自定义字段查询条件
            rkContractProjectNJfNum++;
            rkContractProjectNJfQueryWrapper.lambda().eq(RkContractProjectNEntity::getProjectManager,rkContractProjectNPagination.getProjectManager());
        }

        //项目类型查询
        if (ObjectUtil.isNotEmpty(rkContractProjectNPagination.getProjectType())) {
            //父查询名称条件
            //自定义字段查询条件
            rkContractProjectNJfNum++;
            rkContractProjectNJfQueryWrapper.lambda().like(RkContractProjectNEntity::getProjectType,rkContractProjectNPagination.getProjectType());
        }

        //项目标的查询
        if (ObjectUtil.isNotEmpty(rkContractProjectNPagination.getProjectMount())) {
            //父查询名称条件
            //自定义字段查询条件
            rkContractProjectNJfNum++;
            rkContractProjectNJfQueryWrapper.lambda().like(RkContractProjectNEntity::getProjectMount,rkContractProjectNPagination.getProjectMount());
        }

        //材料预算查询
        if (ObjectUtil.isNotEmpty(rkContractProjectNPagination.getMaterialsBudget())) {
            //父查询名称条件
            //自定义字段查询条件
            rkContractProjectNJfNum++;
            rkContractProjectNJfQueryWrapper.lambda().like(RkContractProjectNEntity::getMaterialsBudget,rkContractProjectNPagination.getMaterialsBudget());
        }

        //服务预算查询
        if (ObjectUtil.isNotEmpty(rkContractProjectNPagination.getServiceBudget())) {
            //父查询名称条件
            //自定义字段查询条件
            rkContractProjectNJfNum++;
            rkContractProjectNJfQueryWrapper.lambda().like(RkContractProjectNEntity::getServiceBudget,rkContractProjectNPagination.getServiceBudget());
        }

        //劳务预算查询
        if (ObjectUtil.isNotEmpty(rkContractProjectNPagination.getLaborBudget())) {
            //父查询名称条件
            //自定义字段查询条件
            rkContractProjectNJfNum++;
            rkContractProjectNJfQueryWrapper.lambda().like(RkContractProjectNEntity::getLaborBudget,rkContractProjectNPagination.getLaborBudget());
        }

        //费用预算查询
        if (ObjectUtil.isNotEmpty(rkContractProjectNPagination.getFeeBudget())) {
            //父查询名称条件
            //自定义字段查询条件
            rkContractProjectNJfNum++;
            rkContractProjectNJfQueryWrapper.lambda().like(RkContractProjectNEntity::getFeeBudget,rkContractProjectNPagination.getFeeBudget());
        }

        //其他预算查询
        if (ObjectUtil.isNotEmpty(rkContractProjectNPagination.getOtherBudget())) {
            //父查询名称条件
            //自定义字段查询条件
            rkContractProjectNJfNum++;
            rkContractProjectNJfQueryWrapper.lambda().like(RkContractProjectNEntity::getOtherBudget,rkContractProjectNPagination.getOtherBudget());
        }

        //支持公司查询
        if (ObjectUtil.isNotEmpty(rkContractProjectNPagination.getSupportCompany())) {
            //父查询名称条件
            //自定义字段查询条件
            rkContractProjectNJfNum++;
            rkContractProjectNJfQueryWrapper.lambda().eq(RkContractProjectNEntity::getSupportCompany,rkContractProjectNPagination.getSupportCompany());
        }

        //预期收益查询
        if (ObjectUtil.isNotEmpty(rkContractProjectNPagination.getExpectedReturn())) {
            //父查询名称条件
            //自定义字段查询条件
            rkContractProjectNJfNum++;
            rkContractProjectNJfQueryWrapper.lambda().like(RkContractProjectNEntity::getExpectedReturn,rkContractProjectNPagination.getExpectedReturn());
        }

        //所属年份查询
        if (ObjectUtil.isNotEmpty(rkContractProjectNPagination.getBelongYear())) {
            //父查询名称条件
            //自定义字段查询条件
            rkContractProjectNJfNum++;
            rkContractProjectNJfQueryWrapper.lambda().like(RkContractProjectNEntity::getBelongYear,rkContractProjectNPagination.getBelongYear());
        }


        if (AllIdList.size()>0){
            // Narrows to the collected ids after all filters, as getList does.
            rkContractProjectNJfQueryWrapper.lambda().in(RkContractProjectNEntity::getId,AllIdList);
        }
        //排序
        if(ObjectUtil.isEmpty(rkContractProjectNPagination.getSidx())) {
            rkContractProjectNJfQueryWrapper.lambda().orderByDesc(RkContractProjectNEntity::getCreatorTime);
        }else{
            try {
                String sidx = rkContractProjectNPagination.getSidx();
                RkContractProjectNEntity rkContractProjectNEntity = new RkContractProjectNEntity();
                // sidx must name a field declared directly on the entity class. An unknown name is
                // caught below and the query falls back to the creator-time default.
                Field declaredField = rkContractProjectNEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                TableField tableField = declaredField.getAnnotation(TableField.class);
                if (tableField == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = tableField.value();
                // Same direction rule: "asc" in any case sorts ascending, anything else
                // descending, and sort must be non-null here.
                rkContractProjectNJfQueryWrapper = "asc".equals(rkContractProjectNPagination.getSort().toLowerCase())?  rkContractProjectNJfQueryWrapper.orderByAsc(value) :  rkContractProjectNJfQueryWrapper.orderByDesc(value) ;
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                rkContractProjectNJfQueryWrapper.lambda().orderByDesc(RkContractProjectNEntity::getCreatorTime);
            }
        }

        // Compares against the literal "0". Null or any other string takes the unpaged branch.
        if ("0".equals(dataType)) {
            if ((total > 0 && AllIdList.size() > 0) || total == 0) {
                IPage<RkContractProjectNEntity> page = new Page(rkContractProjectNPagination.getCurrentPage(), rkContractProjectNPagination.getPageSize());
                IPage<RkContractProjectNEntity> userIPage = this.page(page, rkContractProjectNJfQueryWrapper);
                // Paged branch: the page's records and total go to setData, exactly as in getList.
                return rkContractProjectNPagination.setData(userIPage.getRecords(), userIPage.getTotal());
            } else {
                List<RkContractProjectNEntity> list = new ArrayList<>();
                return rkContractProjectNPagination.setData(list, list.size());
            }
        }
        else {
            // Returns every matching row with the same filters and ordering. currentPage and
            // pageSize are ignored, and setData is not called on this path.
            return this.list(rkContractProjectNJfQueryWrapper);
        }
    }

    /**
     * Looks up one project by primary key. getOne returns null when no row matches, so callers
     * must handle a missing id.
     */
    @Override
    public RkContractProjectNEntity getInfo(String id) {
        QueryWrapper<RkContractProjectNEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(RkContractProjectNEntity::getId, id);
        return this.getOne(queryWrapper);
    }

    /**
     * save inserts the entity as given; this method sets none of its fields itself.
     */
    @Override
    public void create(RkContractProjectNEntity entity) {
        this.save(entity);
    }

    /**
     * The id argument overwrites any id already on the entity before updateById, so the row
     * changed is always the one named by id. The return value tells whether the update succeeded.
     */
    @Override
    public boolean update(String id, RkContractProjectNEntity entity) {
        entity.setId(id);
        return this.updateById(entity);
    }

    /**
     * Deletes by the entity's id only, and a null entity is ignored. No purchase child rows are
     * removed here, even though they point at this project through parentId.
     */
    @Override
    public void delete(RkContractProjectNEntity entity) {
        if (entity != null) {
            this.removeById(entity.getId());
        }
    }

    //获取采购子表列表
    @Override
    public List<RkContractProjectBuyEntity> GetRkContractProjectBuyList(String id) {
        // Collects every purchase row whose parentId equals the given project id, through
        // RkContractProjectBuyService. No ordering is applied, and an id with no children gives an
        // empty list.
        QueryWrapper<RkContractProjectBuyEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(RkContractProjectBuyEntity::getParentId, id);
        return rkContractProjectBuyService.list(queryWrapper);
    }


}
