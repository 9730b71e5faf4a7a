/*
 * Reads and writes project transfer after-sale records through MyBatis-Plus, on top of the generic
 * ServiceImpl CRUD methods bound to the record mapper. getList and getTypeList build one
 * QueryWrapper step by step. Data-permission conditions from AuthorizeService come first when
 * enabled, then one filter per filled field of the pagination object and an approval-time range.
 * Last comes an ordering taken either from the id or from a requested sort field, mapped to its
 * column through its @TableField annotation. The finished wrapper runs as a page whose records and
 * total go back through the pagination object, or, in getTypeList, as an unpaged list, while the
 * remaining methods fetch one record by id or project id and create, update or delete a record by
 * its id.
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
import com.zenrelix.contract.entity.RkProjectTransferAftersaleEntity;
import com.zenrelix.contract.mapper.RkProjectTransferAftersaleMapper;
import com.zenrelix.contract.model.rkprojecttransferaftersale.RkProjectTransferAftersalePagination;
import com.zenrelix.contract.service.RkProjectTransferAftersaleService;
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
 * 项目移交交接
 *
 */
@Service
public class RkProjectTransferAftersaleServiceImpl extends ServiceImpl<RkProjectTransferAftersaleMapper, RkProjectTransferAftersaleEntity> implements RkProjectTransferAftersaleService {

    /**
     * Gives the current user; the list methods read it for the user id and for the administrator
     * flag that exempts a user from permission conditions.
     */
    @Autowired
    private UserProvider userProvider;
    /**
     * Supplies data-permission conditions for a menu; called only in the list methods, when the
     * permission flag for the request origin is set.
     */
    @Autowired
    private AuthorizeService authorizeService;

    /**
     * Returns one page of records matching the pagination filters. Each filled filter adds one AND
     * condition, so an empty pagination object yields all records ordered by id descending, paged
     * by currentPage and pageSize. The list comes back from setData, which also receives the total
     * row count.
     */
    @Override
    public List<RkProjectTransferAftersaleEntity> getList(RkProjectTransferAftersalePagination rkProjectTransferAftersalePagination) {
        userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<>();
        int total = 0;
        int rkProjectTransferAftersaleNum = 0;

        QueryWrapper<RkProjectTransferAftersaleEntity> rkProjectTransferAftersaleQueryWrapper = new QueryWrapper<>();
        // Each flag decides whether data permissions apply for its origin; with the flag false its
        // block below is skipped and no permission condition is added.
        boolean pcPermission = false;
        boolean appPermission = false;
        // Only a jsbos-origin header of exactly "pc" counts as desktop; any other value or a
        // missing header is treated as the app, so at most one of the two permission blocks can
        // run.
        boolean isPc = "pc".equals(ServletUtils.getHeader("jsbos-origin"));

        // Administrators bypass data permissions; for others the authorization service receives
        // the current wrapper, the menu id and the key "rkProjectTransferAftersale".
        if (isPc && pcPermission && !userProvider.get().getIsAdministrator()) {
            Object rkProjectTransferAftersaleObj = authorizeService.getCondition(new AuthorizeConditionModel(rkProjectTransferAftersaleQueryWrapper, rkProjectTransferAftersalePagination.getMenuId(), "rkProjectTransferAftersale"));
            // An empty result means the user has no data scope on this menu, so an empty list is
            // returned at once, before any filter or query, and setData is not called.
            if (ObjectUtil.isEmpty(rkProjectTransferAftersaleObj)) {
                return new ArrayList<>();
            }
            // The returned object replaces the wrapper, so every filter added below is ANDed onto
            // the permission conditions rather than onto a fresh wrapper.
            rkProjectTransferAftersaleQueryWrapper = (QueryWrapper<RkProjectTransferAftersaleEntity>) rkProjectTransferAftersaleObj;
            rkProjectTransferAftersaleNum++;
        }
        if (!isPc && appPermission && !userProvider.get().getIsAdministrator()) {
            Object rkProjectTransferAftersaleObj = authorizeService.getCondition(new AuthorizeConditionModel(rkProjectTransferAftersaleQueryWrapper, rkProjectTransferAftersalePagination.getMenuId(), "rkProjectTransferAftersale"));
            if (ObjectUtil.isEmpty(rkProjectTransferAftersaleObj)) {
                return new ArrayList<>();
            }
            rkProjectTransferAftersaleQueryWrapper = (QueryWrapper<RkProjectTransferAftersaleEntity>) rkProjectTransferAftersaleObj;
            rkProjectTransferAftersaleNum++;
        }
        // Project id and problem text use LIKE, matching any record whose value contains the
        // input, e.g. "12" matches "A123"; the flag fields below use exact equality.
        if (StringUtil.isNotEmpty(rkProjectTransferAftersalePagination.getProjectId())) {
            rkProjectTransferAftersaleNum++;
            rkProjectTransferAftersaleQueryWrapper.lambda().like(RkProjectTransferAftersaleEntity::getProjectId, rkProjectTransferAftersalePagination.getProjectId());
        }
        if (StringUtil.isNotEmpty(rkProjectTransferAftersalePagination.getProjectProblem())) {
            rkProjectTransferAftersaleNum++;
            rkProjectTransferAftersaleQueryWrapper.lambda().like(RkProjectTransferAftersaleEntity::getProjectProblem, rkProjectTransferAftersalePagination.getProjectProblem());
        }
        if (StringUtil.isNotEmpty(rkProjectTransferAftersalePagination.getIsTransferContract())) {
            rkProjectTransferAftersaleNum++;
            rkProjectTransferAftersaleQueryWrapper.lambda().eq(RkProjectTransferAftersaleEntity::getIsTransferContract, rkProjectTransferAftersalePagination.getIsTransferContract());
        }
        if (StringUtil.isNotEmpty(rkProjectTransferAftersalePagination.getIsTransferMeeting())) {
            rkProjectTransferAftersaleNum++;
            rkProjectTransferAftersaleQueryWrapper.lambda().eq(RkProjectTransferAftersaleEntity::getIsTransferMeeting, rkProjectTransferAftersalePagination.getIsTransferMeeting());
        }
        if (StringUtil.isNotEmpty(rkProjectTransferAftersalePagination.getIsTransferPlan())) {
            rkProjectTransferAftersaleNum++;
            rkProjectTransferAftersaleQueryWrapper.lambda().eq(RkProjectTransferAftersaleEntity::getIsTransferPlan, rkProjectTransferAftersalePagination.getIsTransferPlan());
        }
        if (StringUtil.isNotEmpty(rkProjectTransferAftersalePagination.getIsTransferPoint())) {
            rkProjectTransferAftersaleNum++;
            rkProjectTransferAftersaleQueryWrapper.lambda().eq(RkProjectTransferAftersaleEntity::getIsTransferPoint, rkProjectTransferAftersalePagination.getIsTransferPoint());
        }
        if (StringUtil.isNotEmpty(rkProjectTransferAftersalePagination.getIsTransferPhoto())) {
            rkProjectTransferAftersaleNum++;
            rkProjectTransferAftersaleQueryWrapper.lambda().eq(RkProjectTransferAftersaleEntity::getIsTransferPhoto, rkProjectTransferAftersalePagination.getIsTransferPhoto());
        }
        if (StringUtil.isNotEmpty(rkProjectTransferAftersalePagination.getIsDonglePhoto())) {
            rkProjectTransferAftersaleNum++;
            rkProjectTransferAftersaleQueryWrapper.lambda().eq(RkProjectTransferAftersaleEntity::getIsDonglePhoto, rkProjectTransferAftersalePagination.getIsDonglePhoto());
        }
        if (StringUtil.isNotEmpty(rkProjectTransferAftersalePagination.getIsTransferChange())) {
            rkProjectTransferAftersaleNum++;
            rkProjectTransferAftersaleQueryWrapper.lambda().eq(RkProjectTransferAftersaleEntity::getIsTransferChange, rkProjectTransferAftersalePagination.getIsTransferChange());
        }
        if (StringUtil.isNotEmpty(rkProjectTransferAftersalePagination.getIsUpgradePackage())) {
            rkProjectTransferAftersaleNum++;
            rkProjectTransferAftersaleQueryWrapper.lambda().eq(RkProjectTransferAftersaleEntity::getIsUpgradePackage, rkProjectTransferAftersalePagination.getIsUpgradePackage());
        }
        // When filled, approvedTime must hold at least two strings of epoch milliseconds, a start
        // and an end. Fewer than two elements raise IndexOutOfBoundsException and non-numeric
        // strings NumberFormatException, neither caught here.
        if (CollectionUtil.isNotEmpty(rkProjectTransferAftersalePagination.getApprovedTime())) {
            rkProjectTransferAftersaleNum++;
            List<String> ApprovedTimeList=rkProjectTransferAftersalePagination.getApprovedTime();
            Long fir = Long.valueOf(ApprovedTimeList.get(0));
            Long sec = Long.valueOf(ApprovedTimeList.get(1));
            // The start is used as the exact instant, but the end is widened to the last second of
            // its day. The millis are formatted as year-month-day and " 23:59:59" is appended, so
            // an end at noon still includes records approved later that evening. Both bounds are
            // inclusive.
            rkProjectTransferAftersaleQueryWrapper.lambda().ge(RkProjectTransferAftersaleEntity::getApprovedTime, new Date(fir)).le(RkProjectTransferAftersaleEntity::getApprovedTime, DateUtil.stringToDate(DateUtil.daFormatYmd(sec)+" 23:59:59"));
        }

        // AllIdList is not filled anywhere in this method, so no id restriction is added here.
        if (AllIdList.size() > 0) {
            rkProjectTransferAftersaleQueryWrapper.lambda().in(RkProjectTransferAftersaleEntity::getId, AllIdList);
        }
        // Without a sort field, the highest ids come first.
        if (StringUtil.isEmpty(rkProjectTransferAftersalePagination.getSidx())) {
            rkProjectTransferAftersaleQueryWrapper.lambda().orderByDesc(RkProjectTransferAftersaleEntity::getId);
        } else {
            try {
                // sidx names a Java field of the entity, not a column. Reflection finds that field
                // and reads its @TableField value, which is the column name the string-based
                // orderBy needs; sorting is therefore limited to declared entity fields carrying
                // that annotation.
                String sidx = rkProjectTransferAftersalePagination.getSidx();
                RkProjectTransferAftersaleEntity rkProjectTransferAftersaleEntity = new RkProjectTransferAftersaleEntity();
                Field declaredField = rkProjectTransferAftersaleEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                TableField tableField = declaredField.getAnnotation(TableField.class);
                // A field without @TableField is handled like an unknown name, so both land in the
                // catch and get the default id-descending order.
                if (tableField == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = tableField.value();
                // Sort must be non-null whenever sidx is set, since toLowerCase is called on it;
                // "asc" in any letter case sorts ascending and every other value descending.
                rkProjectTransferAftersaleQueryWrapper = "asc".equals(rkProjectTransferAftersalePagination.getSort().toLowerCase())  ? rkProjectTransferAftersaleQueryWrapper.orderByAsc(value) : rkProjectTransferAftersaleQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                rkProjectTransferAftersaleQueryWrapper.lambda().orderByDesc(RkProjectTransferAftersaleEntity::getId);
            }
        }

        // total is still 0 here, so the paged query runs; the empty-list branch applies only with
        // a positive total and no collected ids.
        if ((total > 0 && AllIdList.size() > 0) || total == 0) {
            // Page takes currentPage as a 1-based page number and pageSize as rows per page; the
            // records and the page's total are both passed to setData.
            IPage<RkProjectTransferAftersaleEntity> userIPage = this.page(new Page<>(rkProjectTransferAftersalePagination.getCurrentPage(), rkProjectTransferAftersalePagination.getPageSize()), rkProjectTransferAftersaleQueryWrapper);
            return rkProjectTransferAftersalePagination.setData(userIPage.getRecords(), userIPage.getTotal());
        } else {
            // Hands an empty list and a total of 0 to the pagination object.
            List<RkProjectTransferAftersaleEntity> list = new ArrayList<>();
            return rkProjectTransferAftersalePagination.setData(list, list.size());
        }
    }

    /**
     * Builds the same filtered and ordered wrapper as getList, then dataType chooses the result
     * shape. "0" returns one page with its total; any other value, including null, returns every
     * matching row unpaged.
     */
    @Override
    public List<RkProjectTransferAftersaleEntity> getTypeList(RkProjectTransferAftersalePagination rkProjectTransferAftersalePagination, String dataType) {
        userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<>();
        int total = 0;
        int rkProjectTransferAftersaleNum = 0;
        QueryWrapper<RkProjectTransferAftersaleEntity> rkProjectTransferAftersaleQueryWrapper = new QueryWrapper<>();
        boolean pcPermission = false;
        boolean appPermission = false;
        boolean isPc = "pc".equals(ServletUtils.getHeader("jsbos-origin"));

        // Same permission handling as in getList: only for non-administrators and only when the
        // flag for the request origin is set.
        if (isPc && pcPermission && !userProvider.get().getIsAdministrator()) {
            Object rkProjectTransferAftersaleObj = authorizeService.getCondition(new AuthorizeConditionModel(rkProjectTransferAftersaleQueryWrapper, rkProjectTransferAftersalePagination.getMenuId(), "rkProjectTransferAftersale"));
            if (ObjectUtil.isEmpty(rkProjectTransferAftersaleObj)) {
                return new ArrayList<>();
            }
            rkProjectTransferAftersaleQueryWrapper = (QueryWrapper<RkProjectTransferAftersaleEntity>) rkProjectTransferAftersaleObj;
            rkProjectTransferAftersaleNum++;
        }
        if (!isPc && appPermission && !userProvider.get().getIsAdministrator()) {
            Object rkProjectTransferAftersaleObj = authorizeService.getCondition(new AuthorizeConditionModel(rkProjectTransferAftersaleQueryWrapper, rkProjectTransferAftersalePagination.getMenuId(), "rkProjectTransferAftersale"));
            if (ObjectUtil.isEmpty(rkProjectTransferAftersaleObj)) {
                return new ArrayList<>();
            }
            rkProjectTransferAftersaleQueryWrapper = (QueryWrapper<RkProjectTransferAftersaleEntity>) rkProjectTransferAftersaleObj;
            rkProjectTransferAftersaleNum++;
        }
        if (StringUtil.isNotEmpty(rkProjectTransferAftersalePagination.getProjectId())) {
            rkProjectTransferAftersaleNum++;
            rkProjectTransferAftersaleQueryWrapper.lambda().like(RkProjectTransferAftersaleEntity::getProjectId, rkProjectTransferAftersalePagination.getProjectId());
        }
        if (StringUtil.isNotEmpty(rkProjectTransferAftersalePagination.getProjectProblem())) {
            rkProjectTransferAftersaleNum++;
            rkProjectTransferAftersaleQueryWrapper.lambda().like(RkProjectTransferAftersaleEntity::getProjectProblem, rkProjectTransferAftersalePagination.getProjectProblem());
        }
        if (StringUtil.isNotEmpty(rkProjectTransferAftersalePagination.getIsTransferContract())) {
            rkProjectTransferAftersaleNum++;
            rkProjectTransferAftersaleQueryWrapper.lambda().eq(RkProjectTransferAftersaleEntity::getIsTransferContract, rkProjectTransferAftersalePagination.getIsTransferContract());
        }
        if (StringUtil.isNotEmpty(rkProjectTransferAftersalePagination.getIsTransferMeeting())) {
            rkProjectTransferAftersaleNum++;
            rkProjectTransferAftersaleQueryWrapper.lambda().eq(RkProjectTransferAftersaleEntity::getIsTransferMeeting, rkProjectTransferAftersalePagination.getIsTransferMeeting());
        }
        if (StringUtil.isNotEmpty(rkProjectTransferAftersalePagination.getIsTransferPlan())) {
            rkProjectTransferAftersaleNum++;
            rkProjectTransferAftersaleQueryWrapper.lambda().eq(RkProjectTransferAftersaleEntity::getIsTransferPlan, rkProjectTransferAftersalePagination.getIsTransferPlan());
        }
        if (StringUtil.isNotEmpty(rkProjectTransferAftersalePagination.getIsTransferPoint())) {
            rkProjectTransferAftersaleNum++;
            rkProjectTransferAftersaleQueryWrapper.lambda().eq(RkProjectTransferAftersaleEntity::getIsTransferPoint, rkProjectTransferAftersalePagination.getIsTransferPoint());
        }
        if (StringUtil.isNotEmpty(rkProjectTransferAftersalePagination.getIsTransferPhoto())) {
            rkProjectTransferAftersaleNum++;
            rkProjectTransferAftersaleQueryWrapper.lambda().eq(RkProjectTransferAftersaleEntity::getIsTransferPhoto, rkProjectTransferAftersalePagination.getIsTransferPhoto());
        }
        if (StringUtil.isNotEmpty(rkProjectTransferAftersalePagination.getIsDonglePhoto())) {
            rkProjectTransferAftersaleNum++;
            rkProjectTransferAftersaleQueryWrapper.lambda().eq(RkProjectTransferAftersaleEntity::getIsDonglePhoto, rkProjectTransferAftersalePagination.getIsDonglePhoto());
        }
        if (StringUtil.isNotEmpty(rkProjectTransferAftersalePagination.getIsTransferChange())) {
            rkProjectTransferAftersaleNum++;
            rkProjectTransferAftersaleQueryWrapper.lambda().eq(RkProjectTransferAftersaleEntity::getIsTransferChange, rkProjectTransferAftersalePagination.getIsTransferChange());
        }
        if (StringUtil.isNotEmpty(rkProjectTransferAftersalePagination.getIsUpgradePackage())) {
            rkProjectTransferAftersaleNum++;
            rkProjectTransferAftersaleQueryWrapper.lambda().eq(RkProjectTransferAftersaleEntity::getIsUpgradePackage, rkProjectTransferAftersalePagination.getIsUpgradePackage());
        }
        // Same two-element millisecond range as in getList, with the end pushed to 23:59:59 of its
        // day.
        if (CollectionUtil.isNotEmpty(rkProjectTransferAftersalePagination.getApprovedTime())) {
            rkProjectTransferAftersaleNum++;
            List<String> ApprovedTimeList=rkProjectTransferAftersalePagination.getApprovedTime();
            Long fir = Long.valueOf(ApprovedTimeList.get(0));
            Long sec = Long.valueOf(ApprovedTimeList.get(1));
            rkProjectTransferAftersaleQueryWrapper.lambda().ge(RkProjectTransferAftersaleEntity::getApprovedTime, new Date(fir)).le(RkProjectTransferAftersaleEntity::getApprovedTime, DateUtil.stringToDate(DateUtil.daFormatYmd(sec)+" 23:59:59"));
        }

        if (AllIdList.size() > 0) {
            rkProjectTransferAftersaleQueryWrapper.lambda().in(RkProjectTransferAftersaleEntity::getId, AllIdList);
        }
        if (StringUtil.isEmpty(rkProjectTransferAftersalePagination.getSidx())) {
            rkProjectTransferAftersaleQueryWrapper.lambda().orderByDesc(RkProjectTransferAftersaleEntity::getId);
        } else {
            // Sort field resolution matches getList; unknown or unannotated fields fall back to id
            // descending.
            try {
                String sidx = rkProjectTransferAftersalePagination.getSidx();
                RkProjectTransferAftersaleEntity rkProjectTransferAftersaleEntity = new RkProjectTransferAftersaleEntity();
                Field declaredField = rkProjectTransferAftersaleEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                TableField tableField = declaredField.getAnnotation(TableField.class);
                if (tableField == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = tableField.value();
                rkProjectTransferAftersaleQueryWrapper = "asc".equals(rkProjectTransferAftersalePagination.getSort().toLowerCase()) ? rkProjectTransferAftersaleQueryWrapper.orderByAsc(value) : rkProjectTransferAftersaleQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                rkProjectTransferAftersaleQueryWrapper.lambda().orderByDesc(RkProjectTransferAftersaleEntity::getId);
            }
        }
        // Only the exact string "0" selects paging; calling equals on the literal keeps a null
        // dataType on the unpaged path instead of throwing.
        if ("0".equals(dataType)) {
            if ((total > 0 && AllIdList.size() > 0) || total == 0) {
                IPage<RkProjectTransferAftersaleEntity> userIPage = this.page(new Page<>(rkProjectTransferAftersalePagination.getCurrentPage(), rkProjectTransferAftersalePagination.getPageSize()), rkProjectTransferAftersaleQueryWrapper);
                return rkProjectTransferAftersalePagination.setData(userIPage.getRecords(), userIPage.getTotal());
            } else {
                List<RkProjectTransferAftersaleEntity> list = new ArrayList<>();
                return rkProjectTransferAftersalePagination.setData(list, list.size());
            }
        } else {
            // The whole filtered result set is loaded in one select, and setData is not called, so
            // the pagination object's total is left as it was.
            return this.list(rkProjectTransferAftersaleQueryWrapper);
        }
    }

    /**
     * Looks a record up by primary key through a wrapper; getOne returns null when nothing matches
     * and, with its default setting, throws if several rows match.
     */
    @Override
    public RkProjectTransferAftersaleEntity getInfo(String id) {
        QueryWrapper<RkProjectTransferAftersaleEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(RkProjectTransferAftersaleEntity::getId, id);
        return this.getOne(queryWrapper);
    }

    /**
     * Expects at most one record per project: getOne throws when several records share the project
     * id and returns null when none does. The match is exact, unlike the LIKE filter in the list
     * methods.
     */
    @Override
    public RkProjectTransferAftersaleEntity getByProjectId(String projectId) {
        QueryWrapper<RkProjectTransferAftersaleEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(RkProjectTransferAftersaleEntity::getProjectId, projectId);
        return this.getOne(queryWrapper);
    }

    /**
     * Inserts the entity as given, with no validation or defaults applied here.
     */
    @Override
    public void create(RkProjectTransferAftersaleEntity entity) {
        this.save(entity);
    }

    /**
     * The id argument always overwrites any id already in the entity, so the row updated is the
     * one named by id. Returns false when no row has that id.
     */
    @Override
    public boolean update(String id, RkProjectTransferAftersaleEntity entity) {
        entity.setId(id);
        return this.updateById(entity);
    }

    /**
     * Deletes by the id of the given entity; a null entity is ignored without error.
     */
    @Override
    public void delete(RkProjectTransferAftersaleEntity entity) {
        if (entity != null) {
            this.removeById(entity.getId());
        }
    }

}
