/*
 * Lists, pages, reads and writes return-plan tracking records through the MyBatis-Plus base
 * service this class extends. getList and getTypeList share one pipeline: an optional
 * authorization condition may replace the query wrapper, each non-empty filter on the pagination
 * object adds a clause, an ordering is applied, and then the query runs either as one page
 * (written back through the pagination object's setData) or, in getTypeList, as one unpaged list.
 * The remaining methods are thin single-record operations keyed by id, plus one lookup by contract
 * and a set of plan ids.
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
import com.zenrelix.contract.entity.RkReturnPlanTrackingEntity;
import com.zenrelix.contract.mapper.RkReturnPlanTrackingMapper;
import com.zenrelix.contract.model.rkreturnplantracking.RkReturnPlanTrackingPagination;
import com.zenrelix.contract.service.RkReturnPlanTrackingService;
import com.zenrelix.system.permission.model.authorize.AuthorizeConditionModel;
import com.zenrelix.system.permission.service.AuthorizeService;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class RkReturnPlanTrackingServiceImpl extends ServiceImpl<RkReturnPlanTrackingMapper, RkReturnPlanTrackingEntity> implements RkReturnPlanTrackingService {


    /**
     * Supplies the current user, whose administrator flag decides whether the authorization
     * condition is applied.
     */
    @Autowired
    private UserProvider userProvider;
    /**
     * Builds the authorization condition that may replace the query wrapper before any filters are
     * added.
     */
    @Autowired
    private AuthorizeService authorizeService;

    /**
     * Returns one page of records matching the pagination filters and records the page and total
     * on the pagination object. With no sort field it orders newest creator time first.
     */
    @Override
    public List<RkReturnPlanTrackingEntity> getList(RkReturnPlanTrackingPagination rkReturnPlanTrackingPagination) {

        // 获取列表
        String userId = userProvider.get().getUserId();
        // Stays empty here, so the id restriction and the total/id test below take their
        // empty-list paths.
        List<String> AllIdList = new ArrayList<>();
        int total = 0;
        int rkReturnPlanTrackingNum = 0;
        QueryWrapper<RkReturnPlanTrackingEntity> rkReturnPlanTrackingQueryWrapper = new QueryWrapper<>();
        boolean pcPermission=false;
        boolean appPermission=false;
        // A missing header yields false, so such a request is handled as an app request.
        boolean isPc="pc".equals(ServletUtils.getHeader("jsbos-origin"));
        // Runs only for pc requests when the pc flag is set and the user is not an administrator.
        // An empty condition ends the call with an empty list and leaves the pagination object
        // untouched.
        if (isPc&&pcPermission&&!userProvider.get().getIsAdministrator()) {
            Object rkReturnPlanTrackingObj = authorizeService.getCondition(new AuthorizeConditionModel(rkReturnPlanTrackingQueryWrapper, rkReturnPlanTrackingPagination.getMenuId(), "rkReturnPlanTracking"));
            if (ObjectUtil.isEmpty(rkReturnPlanTrackingObj)) return new ArrayList<>();
            // The returned wrapper replaces the local one, so every filter below is added on top
            // of the authorization clauses.
            rkReturnPlanTrackingQueryWrapper = (QueryWrapper<RkReturnPlanTrackingEntity>) rkReturnPlanTrackingObj;
            rkReturnPlanTrackingNum++;
        }
        // Same as the pc branch, but for requests whose origin header is not pc and with the app
        // flag.
        if (!isPc&&appPermission&&!userProvider.get().getIsAdministrator()) {
            Object rkReturnPlanTrackingObj = authorizeService.getCondition(new AuthorizeConditionModel(rkReturnPlanTrackingQueryWrapper, rkReturnPlanTrackingPagination.getMenuId(), "rkReturnPlanTracking"));
            if (ObjectUtil.isEmpty(rkReturnPlanTrackingObj)) return new ArrayList<>();
            rkReturnPlanTrackingQueryWrapper =  (QueryWrapper<RkReturnPlanTrackingEntity>) rkReturnPlanTrackingObj;
            rkReturnPlanTrackingNum++;
        }

        //判断是否存在查询
        if (ObjectUtil.isNotEmpty(rkReturnPlanTrackingPagination.getContractId())) {
            rkReturnPlanTrackingNum++;
            // like matches the value anywhere in the column. For example, a contractId of 12
            // matches stored ids 12, 312 and 1205.
            rkReturnPlanTrackingQueryWrapper.lambda().like(RkReturnPlanTrackingEntity::getContractId, rkReturnPlanTrackingPagination.getContractId());
                                                                    }
        //判断是否存在查询
        if (ObjectUtil.isNotEmpty(rkReturnPlanTrackingPagination.getPlanId())) {
            rkReturnPlanTrackingNum++;
            rkReturnPlanTrackingQueryWrapper.lambda().like(RkReturnPlanTrackingEntity::getPlanId, rkReturnPlanTrackingPagination.getPlanId());
                                                                    }
        //判断是否存在查询
        if (ObjectUtil.isNotEmpty(rkReturnPlanTrackingPagination.getNotReturnType())) {
            rkReturnPlanTrackingNum++;
            // Unlike the text fields, the type must match exactly.
            rkReturnPlanTrackingQueryWrapper.lambda().eq(RkReturnPlanTrackingEntity::getNotReturnType, rkReturnPlanTrackingPagination.getNotReturnType());
                                                                    }
        //判断是否存在查询
        if (ObjectUtil.isNotEmpty(rkReturnPlanTrackingPagination.getNotReturnReason())) {
            rkReturnPlanTrackingNum++;
            rkReturnPlanTrackingQueryWrapper.lambda().like(RkReturnPlanTrackingEntity::getNotReturnReason, rkReturnPlanTrackingPagination.getNotReturnReason());
                                                                    }
        //判断是否存在查询
        if (ObjectUtil.isNotEmpty(rkReturnPlanTrackingPagination.getExpectedDate())) {
            rkReturnPlanTrackingNum++;
            // Expects exactly two millisecond timestamps as strings. Fewer entries throw
            // IndexOutOfBoundsException, and non-numeric text throws NumberFormatException.
            List<String> ExpectedDateList = rkReturnPlanTrackingPagination.getExpectedDate();
            Long fir =Long.valueOf(ExpectedDateList.get(0));
            Long sec =Long.valueOf(ExpectedDateList.get(1));
            // The lower bound is the exact first instant. The upper bound is the second value
            // formatted as a date by DateUtil with 23:59:59 appended, so the whole last day is
            // included. For example, if both values fall on the same day, any record whose
            // expected date is on that day, up to 23:59:59, matches.
            rkReturnPlanTrackingQueryWrapper.lambda().ge(RkReturnPlanTrackingEntity::getExpectedDate, new Date(fir)).le(RkReturnPlanTrackingEntity::getExpectedDate, DateUtil.stringToDate(DateUtil.daFormatYmd(sec) + " 23:59:59"));
                                                                    }
        //判断是否存在查询
        if (ObjectUtil.isNotEmpty(rkReturnPlanTrackingPagination.getTrackingPersonnel())) {
            rkReturnPlanTrackingNum++;
            // Tracking personnel is matched exactly, not by substring.
            rkReturnPlanTrackingQueryWrapper.lambda().eq(RkReturnPlanTrackingEntity::getTrackingPersonnel, rkReturnPlanTrackingPagination.getTrackingPersonnel());
                                                                    }
        //判断是否存在查询
        if (ObjectUtil.isNotEmpty(rkReturnPlanTrackingPagination.getCommunicationProgress())) {
            rkReturnPlanTrackingNum++;
            rkReturnPlanTrackingQueryWrapper.lambda().like(RkReturnPlanTrackingEntity::getCommunicationProgress, rkReturnPlanTrackingPagination.getCommunicationProgress());
                                                 }
        //判断是否存在查询
        if (ObjectUtil.isNotEmpty(rkReturnPlanTrackingPagination.getDescription())) {
            rkReturnPlanTrackingNum++;
            rkReturnPlanTrackingQueryWrapper.lambda().like(RkReturnPlanTrackingEntity::getDescription, rkReturnPlanTrackingPagination.getDescription());
                                                 }



        // Adds an id IN clause only when ids were collected.
        if (AllIdList.size() > 0) rkReturnPlanTrackingQueryWrapper.lambda().in(RkReturnPlanTrackingEntity::getId, AllIdList);
        // Without a sort field, the newest records by creator time come first.
        if (ObjectUtil.isEmpty(rkReturnPlanTrackingPagination.getSidx())) {
            rkReturnPlanTrackingQueryWrapper.lambda().orderByDesc(RkReturnPlanTrackingEntity::getCreatorTime);
        } else {
            // The sort field is looked up by reflection, so sidx must be the Java field name
            // declared on the entity, not a column name. Its @TableField value becomes the raw
            // column in the ORDER BY.
            try {
                String sidx = rkReturnPlanTrackingPagination.getSidx();
                // 创建 RkReturnPlanTrackingEntity 实例以获取其Class对象
                RkReturnPlanTrackingEntity rkReturnPlanTrackingEntity = new RkReturnPlanTrackingEntity();
                // 获取指定字段名称的Field对象
                Field field = rkReturnPlanTrackingEntity.getClass().getDeclaredField(sidx);
                // 设置字段可访问
                field.setAccessible(true);
                // 获取字段@TableField注解的值作为排序列名
                TableField tableField = field.getAnnotation(TableField.class);
                // A field without @TableField has no column name to sort by, so it is routed to
                // the same fallback as an unknown field.
                if (tableField == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = tableField.value();
                // Ascending only when sort equals asc, ignoring case. Any other value sorts
                // descending. orderByAsc and orderByDesc return the same wrapper, so the
                // reassignment keeps the one built so far.
                rkReturnPlanTrackingQueryWrapper = "asc".equals(rkReturnPlanTrackingPagination.getSort().toLowerCase()) ? rkReturnPlanTrackingQueryWrapper.orderByAsc(value) : rkReturnPlanTrackingQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                // 处理找不到指定字段的情况
                e.printStackTrace();
                // Falls back to the default creator-time ordering and still returns results
                // instead of failing the request.
                rkReturnPlanTrackingQueryWrapper.lambda().orderByDesc(RkReturnPlanTrackingEntity::getCreatorTime);
            }
        }
        // The query is paged when total is zero, or when total is positive and ids were collected.
        // Otherwise an empty page with a total of 0 is recorded.
        if (total > 0 && AllIdList.size() > 0 || total == 0) {
            // currentPage and pageSize come straight from the request. The page plugin uses them
            // to add LIMIT/OFFSET and to run a count query.
            Page<RkReturnPlanTrackingEntity> page = new Page<>(rkReturnPlanTrackingPagination.getCurrentPage(), rkReturnPlanTrackingPagination.getPageSize());
            IPage<RkReturnPlanTrackingEntity> userIPage = this.page(page, rkReturnPlanTrackingQueryWrapper);
            // setData stores the records and the full match count on the pagination object, and
            // its return value is passed back to the caller.
            return rkReturnPlanTrackingPagination.setData(userIPage.getRecords(), userIPage.getTotal());
        } else {
            List<RkReturnPlanTrackingEntity> list = new ArrayList<>();
            return rkReturnPlanTrackingPagination.setData(list, list.size());
        }
    }

    /**
     * Builds the same filtered and ordered query as getList, but defaults to descending id order.
     * dataType decides the output: "0" returns a page as getList does, and any other value,
     * including null, returns every matching row unpaged.
     */
    @Override
    public List<RkReturnPlanTrackingEntity> getTypeList(RkReturnPlanTrackingPagination rkReturnPlanTrackingPagination,String dataType) {
        // 获取列表
        String userId = userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<>();
        int total = 0;
        int rkReturnPlanTrackingNum = 0;
        QueryWrapper<RkReturnPlanTrackingEntity> rkReturnPlanTrackingQueryWrapper = new QueryWrapper<>();
        boolean pcPermission=false;
        boolean appPermission=false;
        // A missing origin header counts as a non-pc request.
        boolean isPc="pc".equals(ServletUtils.getHeader("jsbos-origin"));
        // Applies the authorization condition for pc requests from non-administrators when the pc
        // flag is set. An empty condition returns an empty list.
        if (isPc&&pcPermission&&!userProvider.get().getIsAdministrator()) {
            Object rkReturnPlanTrackingObj = authorizeService.getCondition(new AuthorizeConditionModel(rkReturnPlanTrackingQueryWrapper, rkReturnPlanTrackingPagination.getMenuId(), "rkReturnPlanTracking"));
            if (ObjectUtil.isEmpty(rkReturnPlanTrackingObj)) return new ArrayList<>();
            rkReturnPlanTrackingQueryWrapper = (QueryWrapper<RkReturnPlanTrackingEntity>) rkReturnPlanTrackingObj;
            rkReturnPlanTrackingNum++;
        }
        // App-side counterpart of the branch above, guarded by the app flag.
        if (!isPc&&appPermission&&!userProvider.get().getIsAdministrator()) {
            Object rkReturnPlanTrackingObj = authorizeService.getCondition(new AuthorizeConditionModel(rkReturnPlanTrackingQueryWrapper, rkReturnPlanTrackingPagination.getMenuId(), "rkReturnPlanTracking"));
            if (ObjectUtil.isEmpty(rkReturnPlanTrackingObj)) return new ArrayList<>();
            rkReturnPlanTrackingQueryWrapper =  (QueryWrapper<RkReturnPlanTrackingEntity>) rkReturnPlanTrackingObj;
            rkReturnPlanTrackingNum++;
        }

        //判断是否存在查询
        if (ObjectUtil.isNotEmpty(rkReturnPlanTrackingPagination.getContractId())) {
            rkReturnPlanTrackingNum++;
            // Substring match, as in getList.
            rkReturnPlanTrackingQueryWrapper.lambda().like(RkReturnPlanTrackingEntity::getContractId, rkReturnPlanTrackingPagination.getContractId());
 }
        //判断是否存在查询
        if (ObjectUtil.isNotEmpty(rkReturnPlanTrackingPagination.getPlanId())) {
            rkReturnPlanTrackingNum++;
            rkReturnPlanTrackingQueryWrapper.lambda().like(RkReturnPlanTrackingEntity::getPlanId, rkReturnPlanTrackingPagination.getPlanId());
 }
        //判断是否存在查询
        if (ObjectUtil.isNotEmpty(rkReturnPlanTrackingPagination.getNotReturnType())) {
            rkReturnPlanTrackingNum++;
            rkReturnPlanTrackingQueryWrapper.lambda().eq(RkReturnPlanTrackingEntity::getNotReturnType, rkReturnPlanTrackingPagination.getNotReturnType());
 }
        //判断是否存在查询
        if (ObjectUtil.isNotEmpty(rkReturnPlanTrackingPagination.getNotReturnReason())) {
            rkReturnPlanTrackingNum++;
            rkReturnPlanTrackingQueryWrapper.lambda().like(RkReturnPlanTrackingEntity::getNotReturnReason, rkReturnPlanTrackingPagination.getNotReturnReason());
 }
        //判断是否存在查询
        if (ObjectUtil.isNotEmpty(rkReturnPlanTrackingPagination.getExpectedDate())) {
            rkReturnPlanTrackingNum++;
            // Needs two millisecond timestamps, as in getList. The end bound is pushed to 23:59:59
            // of the second date.
            List<String> ExpectedDateList = rkReturnPlanTrackingPagination.getExpectedDate();
            Long fir =Long.valueOf(ExpectedDateList.get(0));
            Long sec =Long.valueOf(ExpectedDateList.get(1));
            rkReturnPlanTrackingQueryWrapper.lambda().ge(RkReturnPlanTrackingEntity::getExpectedDate, new Date(fir)).le(RkReturnPlanTrackingEntity::getExpectedDate, DateUtil.stringToDate(DateUtil.daFormatYmd(sec) + " 23:59:59"));
 }
        //判断是否存在查询
        if (ObjectUtil.isNotEmpty(rkReturnPlanTrackingPagination.getTrackingPersonnel())) {
            rkReturnPlanTrackingNum++;
            rkReturnPlanTrackingQueryWrapper.lambda().eq(RkReturnPlanTrackingEntity::getTrackingPersonnel, rkReturnPlanTrackingPagination.getTrackingPersonnel());
 }
        //判断是否存在查询
        if (ObjectUtil.isNotEmpty(rkReturnPlanTrackingPagination.getCommunicationProgress())) {
            rkReturnPlanTrackingNum++;
            rkReturnPlanTrackingQueryWrapper.lambda().like(RkReturnPlanTrackingEntity::getCommunicationProgress, rkReturnPlanTrackingPagination.getCommunicationProgress());
 }
        //判断是否存在查询
        if (ObjectUtil.isNotEmpty(rkReturnPlanTrackingPagination.getDescription())) {
            rkReturnPlanTrackingNum++;
            rkReturnPlanTrackingQueryWrapper.lambda().like(RkReturnPlanTrackingEntity::getDescription, rkReturnPlanTrackingPagination.getDescription());
 }



        // Only narrows by id when the list has entries.
        if (AllIdList.size() > 0) rkReturnPlanTrackingQueryWrapper.lambda().in(RkReturnPlanTrackingEntity::getId, AllIdList);
        if (ObjectUtil.isEmpty(rkReturnPlanTrackingPagination.getSidx())) {
            // The default order here is id descending, not creator time as in getList.
            rkReturnPlanTrackingQueryWrapper.lambda().orderByDesc(RkReturnPlanTrackingEntity::getId);
        } else {
            try {
                String sidx = rkReturnPlanTrackingPagination.getSidx();
                // 创建 RkReturnPlanTrackingEntity 实例以获取其Class对象
                RkReturnPlanTrackingEntity rkReturnPlanTrackingEntity = new RkReturnPlanTrackingEntity();
                // 获取指定字段名称的Field对象
                Field field = rkReturnPlanTrackingEntity.getClass().getDeclaredField(sidx);
                // 设置字段可访问
                field.setAccessible(true);
                // 获取字段@TableField注解的值作为排序列名
                TableField tableField = field.getAnnotation(TableField.class);
                // Treats an unannotated field like an unknown one, so the fallback ordering
                // applies.
                if (tableField == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = tableField.value();
                // Case-insensitive asc sorts ascending. Every other sort value sorts descending.
                rkReturnPlanTrackingQueryWrapper = "asc".equals(rkReturnPlanTrackingPagination.getSort().toLowerCase()) ? rkReturnPlanTrackingQueryWrapper.orderByAsc(value) : rkReturnPlanTrackingQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                // 处理找不到指定字段的情况
                e.printStackTrace();
                // The fallback ordering matches this method's default, id descending.
                rkReturnPlanTrackingQueryWrapper.lambda().orderByDesc(RkReturnPlanTrackingEntity::getId);
            }
        }
        // Only the literal string "0" selects paging. The string comparison means a null dataType
        // takes the unpaged branch.
        if ("0".equals(dataType)) {
            if (total > 0 && AllIdList.size() > 0 || total == 0) {
                Page<RkReturnPlanTrackingEntity> page = new Page<>(rkReturnPlanTrackingPagination.getCurrentPage(), rkReturnPlanTrackingPagination.getPageSize());
                IPage<RkReturnPlanTrackingEntity> userIPage = this.page(page, rkReturnPlanTrackingQueryWrapper);
                return rkReturnPlanTrackingPagination.setData(userIPage.getRecords(), userIPage.getTotal());
            } else {
                List<RkReturnPlanTrackingEntity> list = new ArrayList<>();
                return rkReturnPlanTrackingPagination.setData(list, list.size());
            }
        } else {
            // Runs the same filters and ordering with no LIMIT and does not touch the pagination
            // object's data or total. Large exports load every matching row into memory.
            List<RkReturnPlanTrackingEntity> list = this.list(rkReturnPlanTrackingQueryWrapper);
            return list;
        }
    }

    /**
     * Returns the record whose id equals the argument, or null when there is none.
     */
    @Override
    public RkReturnPlanTrackingEntity getInfo(String id) {
        QueryWrapper<RkReturnPlanTrackingEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(RkReturnPlanTrackingEntity::getId, id);
        // MyBatis-Plus getOne throws if more than one row matches, which an id filter is expected
        // to prevent.
        return this.getOne(queryWrapper);
    }

    @Override
    public void create(RkReturnPlanTrackingEntity entity) {
        // Inserts the entity as given. Any id or creator fields must already be set by the caller
        // or filled by MyBatis-Plus.
        this.save(entity);
    }

    @Override
    public boolean update(String id, RkReturnPlanTrackingEntity entity) {
        // Overwrites the entity's id with the path id, so the update always targets the record
        // named by the caller, whatever id the body carried.
        entity.setId(id);
        // Returns true only when a row with that id was updated.
        return this.updateById(entity);
    }

    @Override
    public void delete(RkReturnPlanTrackingEntity entity) {
        // A null entity is ignored, so deleting a record that getInfo did not find is a no-op.
        if (entity != null) {
            this.removeById(entity.getId());
        }
    }

    /**
     * Returns the records of one contract whose plan id is in the given list, newest creator time
     * first.
     */
    @Override
    public List<RkReturnPlanTrackingEntity> getListByContactIdAndPlanIdIn(String contractId, List<String> planIdList) {
        QueryWrapper<RkReturnPlanTrackingEntity> queryWrapper = new QueryWrapper<>();
        // The contract must match exactly, unlike the substring match in getList. The plan ids are
        // combined with IN, so duplicates in planIdList do not repeat rows.
        queryWrapper.lambda()
                .eq(RkReturnPlanTrackingEntity::getContractId, contractId)
                .in(RkReturnPlanTrackingEntity::getPlanId, planIdList)
                .orderByDesc(RkReturnPlanTrackingEntity::getCreatorTime)
        ;
        return this.list(queryWrapper);
    }
}
