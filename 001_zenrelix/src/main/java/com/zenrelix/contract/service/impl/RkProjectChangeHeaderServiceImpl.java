/*
 * Builds MyBatis-Plus queries over project change header rows from the filters in a pagination
 * object, and offers single-row get, create, update and delete by id. getList and getTypeList run
 * the same steps in the same order. First, an optional data-permission condition from
 * AuthorizeService replaces the query wrapper. Then fuzzy-match filters, an approved-time range
 * and an ordering are added, with the ordering column read by reflection from a @TableField on the
 * entity. getList always pages the result, while getTypeList pages only when dataType is "0" and
 * otherwise returns every matching row.
 */
package com.zenrelix.contract.service.impl;

import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.util.ObjectUtil;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.common.util.DateUtil;
import com.zenrelix.common.util.ServletUtils;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.contract.entity.RkProjectChangeHeaderEntity;
import com.zenrelix.contract.mapper.RkProjectChangeHeaderMapper;
import com.zenrelix.contract.model.rkprojectchangeheader.RkProjectChangeHeaderPagination;
import com.zenrelix.contract.service.RkProjectChangeHeaderService;
import com.zenrelix.system.permission.model.authorize.AuthorizeConditionModel;
import com.zenrelix.system.permission.service.AuthorizeService;
import com.github.pagehelper.util.StringUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 项目变更
 */
@Service
public class RkProjectChangeHeaderServiceImpl extends ServiceImpl<RkProjectChangeHeaderMapper, RkProjectChangeHeaderEntity> implements RkProjectChangeHeaderService {


    /**
     * Supplies the current user; its administrator flag decides whether data-permission conditions
     * are skipped.
     */
    @Autowired
    private UserProvider userProvider;

    /**
     * Turns a query wrapper, menu id and entity key into a permission-restricted query wrapper, or
     * into an empty result when the user may see nothing.
     */
    @Autowired
    private AuthorizeService authorizeService;

    /**
     * Returns one page of rows matching the pagination filters and passes the records and total
     * count to the pagination object's setData, returning whatever setData returns.
     */
    @Override
    public List<RkProjectChangeHeaderEntity> getList(RkProjectChangeHeaderPagination rkProjectChangeHeaderPagination) {
        userProvider.get().getUserId();
        // Any ids collected here would restrict the query to those ids, and total together with
        // this list decides whether the page query runs at all.
        List<String> AllIdList = new ArrayList<>();
        int total = 0;
        // Counts how many conditions were added to the wrapper.
        int rkProjectChangeHeaderNum = 0;
        QueryWrapper<RkProjectChangeHeaderEntity> rkProjectChangeHeaderQueryWrapper = new QueryWrapper<>();

        boolean pcPermission = false;
        boolean appPermission = false;

        // Only the exact header value "pc" selects the pc permission branch; any other value or a
        // missing header is treated as app.
        boolean isPc = "pc".equals(ServletUtils.getHeader("jsbos-origin"));

        //pc数据权限
        if (isPc && pcPermission && !userProvider.get().getIsAdministrator()) {

            // The permission step must run before the filters, because it replaces the wrapper
            // object and the later like/ge/le calls must land on the restricted one.
            Object rkProjectChangeHeaderObj = authorizeService.getCondition(new AuthorizeConditionModel(rkProjectChangeHeaderQueryWrapper, rkProjectChangeHeaderPagination.getMenuId(), "rkProjectChangeHeader"));
            if (ObjectUtil.isEmpty(rkProjectChangeHeaderObj)) {
                // An empty permission condition means the user sees no rows, so an empty list is
                // returned without touching the pagination object.
                return new ArrayList<RkProjectChangeHeaderEntity>();
            }
            rkProjectChangeHeaderQueryWrapper = (QueryWrapper<RkProjectChangeHeaderEntity>) rkProjectChangeHeaderObj;
            rkProjectChangeHeaderNum++;
        }

        //app数据权限
        if (!isPc && appPermission && !userProvider.get().getIsAdministrator()) {
            // Same permission handling as the pc branch, used when the request did not come from
            // pc.
            Object rkProjectChangeHeaderObj = authorizeService.getCondition(new AuthorizeConditionModel(rkProjectChangeHeaderQueryWrapper, rkProjectChangeHeaderPagination.getMenuId(), "rkProjectChangeHeader"));
            if (ObjectUtil.isEmpty(rkProjectChangeHeaderObj)) {
                return new ArrayList<RkProjectChangeHeaderEntity>();
            }
            rkProjectChangeHeaderQueryWrapper = (QueryWrapper<RkProjectChangeHeaderEntity>) rkProjectChangeHeaderObj;
            rkProjectChangeHeaderNum++;
        }

        // MyBatis-Plus like wraps the value in wildcards on both sides, so a project id of "12"
        // also matches "312" or "1200"; an empty or null filter adds no condition.
        if (StringUtil.isNotEmpty(rkProjectChangeHeaderPagination.getProjectId())) {
            rkProjectChangeHeaderNum++;
            rkProjectChangeHeaderQueryWrapper.lambda().like(RkProjectChangeHeaderEntity::getProjectId, rkProjectChangeHeaderPagination.getProjectId());
        }

        if (StringUtil.isNotEmpty(rkProjectChangeHeaderPagination.getOldProjectHeader())) {
            rkProjectChangeHeaderNum++;
            rkProjectChangeHeaderQueryWrapper.lambda().like(RkProjectChangeHeaderEntity::getOldProjectHeader, rkProjectChangeHeaderPagination.getOldProjectHeader());
        }

        if (StringUtil.isNotEmpty(rkProjectChangeHeaderPagination.getNewProjectHeader())) {
            rkProjectChangeHeaderNum++;
            rkProjectChangeHeaderQueryWrapper.lambda().like(RkProjectChangeHeaderEntity::getNewProjectHeader, rkProjectChangeHeaderPagination.getNewProjectHeader());
        }

        if (StringUtil.isNotEmpty(rkProjectChangeHeaderPagination.getChangeReason())) {
            rkProjectChangeHeaderNum++;
            rkProjectChangeHeaderQueryWrapper.lambda().like(RkProjectChangeHeaderEntity::getChangeReason, rkProjectChangeHeaderPagination.getChangeReason());
        }

        // The approved-time filter needs two entries holding epoch milliseconds; a single entry
        // makes get(1) throw, and a non-numeric entry makes Long.valueOf throw.
        if (CollectionUtil.isNotEmpty(rkProjectChangeHeaderPagination.getApprovedTime())) {
            rkProjectChangeHeaderNum++;
            List<String> ApprovedTimeList = rkProjectChangeHeaderPagination.getApprovedTime();
            Long fir = Long.valueOf(ApprovedTimeList.get(0));
            Long sec = Long.valueOf(ApprovedTimeList.get(1));
            // The lower bound is the exact instant of the first value and is inclusive, while the
            // upper bound is stretched to 23:59:59 of the second value's day. For example, if both
            // values fall on the same day, the range covers that whole day from the first instant
            // onward.
            rkProjectChangeHeaderQueryWrapper.lambda()
                    .ge(RkProjectChangeHeaderEntity::getApprovedTime, new Date(fir))
                    .le(RkProjectChangeHeaderEntity::getApprovedTime, DateUtil.stringToDate(DateUtil.daFormatYmd(sec) + " 23:59:59"));
        }

        // Adds an id IN condition only when ids were collected; an empty list would otherwise
        // produce an invalid IN clause.
        if (AllIdList.size() > 0) {
            rkProjectChangeHeaderQueryWrapper.lambda().in(RkProjectChangeHeaderEntity::getId, AllIdList);
        }

        //排序
        if (StringUtil.isEmpty(rkProjectChangeHeaderPagination.getSidx())) {
            // With no sort field given, the newest ids come first.
            rkProjectChangeHeaderQueryWrapper.lambda().orderByDesc(RkProjectChangeHeaderEntity::getId);
        } else {
            try {
                String sidx = rkProjectChangeHeaderPagination.getSidx();
                RkProjectChangeHeaderEntity rkProjectChangeHeaderEntity = new RkProjectChangeHeaderEntity();
                // sidx must name a Java field of the entity, not a column; the column comes from
                // that field's @TableField value. An unknown name is only printed and the default
                // id order is used.
                Field declaredField = rkProjectChangeHeaderEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                TableField annotation = declaredField.getAnnotation(TableField.class);
                if (annotation == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = annotation.value();
                // Sort direction is case-insensitive, so "ASC" or "asc" gives ascending order and
                // any other value gives descending order.
                rkProjectChangeHeaderQueryWrapper = "asc".equals(rkProjectChangeHeaderPagination.getSort().toLowerCase()) ?
                        rkProjectChangeHeaderQueryWrapper.orderByAsc(value) : rkProjectChangeHeaderQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                rkProjectChangeHeaderQueryWrapper.lambda().orderByDesc(RkProjectChangeHeaderEntity::getId);
            }
        }

        // Pages when no total was set, or when a positive total comes with collected ids;
        // otherwise setData receives an empty list with a count of zero.
        if ((total > 0 && AllIdList.size() > 0) || total == 0) {
            //列表
            Page<RkProjectChangeHeaderEntity> page = new Page<>(rkProjectChangeHeaderPagination.getCurrentPage(), rkProjectChangeHeaderPagination.getPageSize());
            // The page call runs a count query and a limited select on the same wrapper, so
            // userIPage.getTotal() reflects every match, not just this page.
            IPage<RkProjectChangeHeaderEntity> userIPage = this.page(page, rkProjectChangeHeaderQueryWrapper);
            return rkProjectChangeHeaderPagination.setData(userIPage.getRecords(), userIPage.getTotal());
        } else {
            List<RkProjectChangeHeaderEntity> list = new ArrayList<>();
            return rkProjectChangeHeaderPagination.setData(list, list.size());
        }
    }

    /**
     * Uses the same filtering and ordering as getList; dataType "0" returns a page through
     * setData, and any other value, null included, returns all matching rows unpaged without
     * calling setData.
     */
    @Override
    public List<RkProjectChangeHeaderEntity> getTypeList(RkProjectChangeHeaderPagination rkProjectChangeHeaderPagination, String dataType) {
        userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<>();
        int total = 0;
        int rkProjectChangeHeaderNum = 0;
        QueryWrapper<RkProjectChangeHeaderEntity> rkProjectChangeHeaderQueryWrapper = new QueryWrapper<>();

        boolean pcPermission = false;
        boolean appPermission = false;

        // Same pc/app detection as in getList: only "pc" in the origin header counts as pc.
        boolean isPc = "pc".equals(ServletUtils.getHeader("jsbos-origin"));

        //pc数据权限
        if (isPc && pcPermission && !userProvider.get().getIsAdministrator()) {

            // This replaces the wrapper, so later filters build on the permission-restricted
            // query; an empty condition ends the call with an empty list.
            Object rkProjectChangeHeaderObj = authorizeService.getCondition(new AuthorizeConditionModel(rkProjectChangeHeaderQueryWrapper, rkProjectChangeHeaderPagination.getMenuId(), "rkProjectChangeHeader"));
            if (ObjectUtil.isEmpty(rkProjectChangeHeaderObj)) {
                return new ArrayList<RkProjectChangeHeaderEntity>();
            }
            rkProjectChangeHeaderQueryWrapper = (QueryWrapper<RkProjectChangeHeaderEntity>) rkProjectChangeHeaderObj;
            rkProjectChangeHeaderNum++;
        }

        //app数据权限
        if (!isPc && appPermission && !userProvider.get().getIsAdministrator()) {
            Object rkProjectChangeHeaderObj = authorizeService.getCondition(new AuthorizeConditionModel(rkProjectChangeHeaderQueryWrapper, rkProjectChangeHeaderPagination.getMenuId(), "rkProjectChangeHeader"));
            if (ObjectUtil.isEmpty(rkProjectChangeHeaderObj)) {
                return new ArrayList<RkProjectChangeHeaderEntity>();
            }
            rkProjectChangeHeaderQueryWrapper = (QueryWrapper<RkProjectChangeHeaderEntity>) rkProjectChangeHeaderObj;
            rkProjectChangeHeaderNum++;
        }

        if (StringUtil.isNotEmpty(rkProjectChangeHeaderPagination.getProjectId())) {
            rkProjectChangeHeaderNum++;
            rkProjectChangeHeaderQueryWrapper.lambda().like(RkProjectChangeHeaderEntity::getProjectId, rkProjectChangeHeaderPagination.getProjectId());
        }

        if (StringUtil.isNotEmpty(rkProjectChangeHeaderPagination.getOldProjectHeader())) {
            rkProjectChangeHeaderNum++;
            rkProjectChangeHeaderQueryWrapper.lambda().like(RkProjectChangeHeaderEntity::getOldProjectHeader, rkProjectChangeHeaderPagination.getOldProjectHeader());
        }

        if (StringUtil.isNotEmpty(rkProjectChangeHeaderPagination.getNewProjectHeader())) {
            rkProjectChangeHeaderNum++;
            rkProjectChangeHeaderQueryWrapper.lambda().like(RkProjectChangeHeaderEntity::getNewProjectHeader, rkProjectChangeHeaderPagination.getNewProjectHeader());
        }

        if (StringUtil.isNotEmpty(rkProjectChangeHeaderPagination.getChangeReason())) {
            rkProjectChangeHeaderNum++;
            rkProjectChangeHeaderQueryWrapper.lambda().like(RkProjectChangeHeaderEntity::getChangeReason, rkProjectChangeHeaderPagination.getChangeReason());
        }

        if (CollectionUtil.isNotEmpty(rkProjectChangeHeaderPagination.getApprovedTime())) {
            rkProjectChangeHeaderNum++;
            List<String> ApprovedTimeList = rkProjectChangeHeaderPagination.getApprovedTime();
            // Both entries are parsed as epoch milliseconds, and the second one is widened to the
            // end of its day below.
            Long fir = Long.valueOf(ApprovedTimeList.get(0));
            Long sec = Long.valueOf(ApprovedTimeList.get(1));
            rkProjectChangeHeaderQueryWrapper.lambda()
                    .ge(RkProjectChangeHeaderEntity::getApprovedTime, new Date(fir))
                    .le(RkProjectChangeHeaderEntity::getApprovedTime, DateUtil.stringToDate(DateUtil.daFormatYmd(sec) + " 23:59:59"));
        }

        if (AllIdList.size() > 0) {
            rkProjectChangeHeaderQueryWrapper.lambda().in(RkProjectChangeHeaderEntity::getId, AllIdList);
        }

        //排序
        if (StringUtil.isEmpty(rkProjectChangeHeaderPagination.getSidx())) {
            rkProjectChangeHeaderQueryWrapper.lambda().orderByDesc(RkProjectChangeHeaderEntity::getId);
        } else {
            try {
                String sidx = rkProjectChangeHeaderPagination.getSidx();
                RkProjectChangeHeaderEntity rkProjectChangeHeaderEntity = new RkProjectChangeHeaderEntity();
                // The name is looked up as a declared entity field, and the field's @TableField
                // value becomes the sort column; a missing field or annotation falls back to
                // descending id order.
                Field declaredField = rkProjectChangeHeaderEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                TableField annotation = declaredField.getAnnotation(TableField.class);
                if (annotation == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = annotation.value();
                rkProjectChangeHeaderQueryWrapper = "asc".equals(rkProjectChangeHeaderPagination.getSort().toLowerCase()) ?
                        rkProjectChangeHeaderQueryWrapper.orderByAsc(value) : rkProjectChangeHeaderQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                rkProjectChangeHeaderQueryWrapper.lambda().orderByDesc(RkProjectChangeHeaderEntity::getId);
            }
        }

        // The comparison is made on the "0" literal, so a null dataType is safe and takes the
        // unpaged branch.
        if ("0".equals(dataType)) {
            if ((total > 0 && AllIdList.size() > 0) || total == 0) {
                //列表
                Page<RkProjectChangeHeaderEntity> page = new Page<>(rkProjectChangeHeaderPagination.getCurrentPage(), rkProjectChangeHeaderPagination.getPageSize());
                IPage<RkProjectChangeHeaderEntity> userIPage = this.page(page, rkProjectChangeHeaderQueryWrapper);
                return rkProjectChangeHeaderPagination.setData(userIPage.getRecords(), userIPage.getTotal());
            } else {
                List<RkProjectChangeHeaderEntity> list = new ArrayList<>();
                return rkProjectChangeHeaderPagination.setData(list, list.size());
            }
        } else {
            // Returns every row matching the filters, in the chosen order, with no page limit.
            return this.list(rkProjectChangeHeaderQueryWrapper);
        }
    }


    /**
     * Looks the row up by id and returns null when none matches.
     */
    @Override
    public RkProjectChangeHeaderEntity getInfo(String id) {
        QueryWrapper<RkProjectChangeHeaderEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(RkProjectChangeHeaderEntity::getId, id);
        return this.getOne(queryWrapper);
    }

    @Override
    public void create(RkProjectChangeHeaderEntity entity) {
        this.save(entity);
    }

    @Override
    public boolean update(String id, RkProjectChangeHeaderEntity entity) {
        // The id argument overwrites any id already set on the entity, so the row to update is
        // always chosen by the argument.
        entity.setId(id);
        // Returns true only when updateById reports the row as changed; null entity fields are
        // left unchanged under MyBatis-Plus's default update strategy.
        return this.updateById(entity);
    }

    @Override
    public void delete(RkProjectChangeHeaderEntity entity) {
        // A null entity is ignored, and otherwise only its id is used for the delete.
        if (entity != null) {
            this.removeById(entity.getId());
        }
    }

}
