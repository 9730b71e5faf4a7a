/*
 * Serves the department meeting statistics table through MyBatis-Plus: two list queries, plus
 * single-row read, insert, update and delete by id. Both list methods build one QueryWrapper in a
 * fixed order. First the data-permission conditions are applied for non-administrators, then
 * optional filters on name, company, code and creation time, then the sort order. The paged form
 * hands its records and total to the pagination object. getTypeList can also return every matching
 * row without paging.
 */
package com.zenrelix.meeting.service.impl;

import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.StrUtil;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.common.util.DateUtil;
import com.zenrelix.common.util.ServletUtils;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.meeting.entity.OtMeetingStatisticsDepartmentEntity;
import com.zenrelix.meeting.mapper.OtMeetingStatisticsDepartmentMapper;
import com.zenrelix.meeting.model.otmeetingstatisticsdepartment.OtMeetingStatisticsDepartmentPagination;
import com.zenrelix.meeting.service.OtMeetingStatisticsDepartmentService;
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
 * 部门会议统计
 *
 */
@Service
public class OtMeetingStatisticsDepartmentServiceImpl extends ServiceImpl<OtMeetingStatisticsDepartmentMapper, OtMeetingStatisticsDepartmentEntity> implements OtMeetingStatisticsDepartmentService {
    /**
     * Supplies the current user, whose administrator flag decides whether data-permission
     * conditions are fetched at all.
     */
    @Autowired
    private UserProvider userProvider;
        /**
         * Builds the data-permission conditions that are merged into the query wrapper for
         * non-administrator users.
         */
        @Autowired
        private AuthorizeService authorizeService;

    /**
     * Returns one page of rows that pass data permission and the optional filters, with the total
     * recorded on the pagination object.
     */
    @Override
    public List<OtMeetingStatisticsDepartmentEntity> getList(OtMeetingStatisticsDepartmentPagination otMeetingStatisticsDepartmentPagination) {
        userProvider.get().getUserId();
        // Nothing in this method adds to AllIdList and total stays 0, so the id filter below is
        // not applied and the paged branch at the end is the one taken.
        List<String> AllIdList = new ArrayList<>();
        int total = 0;
        int otMeetingStatisticsDepartmentNum = 0;
        QueryWrapper<OtMeetingStatisticsDepartmentEntity> otMeetingStatisticsDepartmentQueryWrapper = new QueryWrapper<>();
        //判断数据权限是否开启
        boolean pcPermission = true;
        // A request counts as PC only when the jsbos-origin header equals "pc"; a missing or
        // different header is handled as an app request.
        boolean appPermission = true;
        //判断当前当前端是否pc端
        boolean isPc = "pc".equals(ServletUtils.getHeader("jsbos-origin"));
        //PC判断权限

        if (otMeetingStatisticsDepartmentPagination.getIsAuth() != 1) {
            // Any isAuth other than 1 turns off the permission lookup for both PC and app
            // requests, so every user then sees all rows the filters allow.
            pcPermission = false;
            appPermission = false;
        }
        if (isPc && pcPermission) {
            //判断是否需要数据权限并且判断当前用户是否具有管理员权限
            if (userProvider.get().getIsAdministrator()) {

            } else {
                // For PC requests the condition is looked up under the table name, while the app
                // branch and getTypeList use the camel-case key.
                Object otMeetingStatisticsDepartmentObj = authorizeService.getCondition(new AuthorizeConditionModel(otMeetingStatisticsDepartmentQueryWrapper, otMeetingStatisticsDepartmentPagination.getMenuId(), "ot_meeting_statistics_department"));
                // An empty permission result means the user may see no rows, so an empty list is
                // returned before any database query runs.
                if (ObjectUtil.isEmpty(otMeetingStatisticsDepartmentObj)) return new ArrayList<>();
                // The returned wrapper replaces the local one, so this step must come before the
                // filters below or they would be lost.
                otMeetingStatisticsDepartmentQueryWrapper = (QueryWrapper<OtMeetingStatisticsDepartmentEntity>) otMeetingStatisticsDepartmentObj;
                otMeetingStatisticsDepartmentNum++;
            }
        }
        //APP判断权限
        if (!isPc && appPermission) {
            if (userProvider.get().getIsAdministrator()) {

            } else {
                // App requests take the same path as PC, differing only in the key passed with the
                // menu id.
                Object otMeetingStatisticsDepartmentObj = authorizeService.getCondition(new AuthorizeConditionModel(otMeetingStatisticsDepartmentQueryWrapper, otMeetingStatisticsDepartmentPagination.getMenuId(),"otMeetingStatisticsDepartment"));
                if (ObjectUtil.isEmpty(otMeetingStatisticsDepartmentObj)) return new ArrayList<>();
                otMeetingStatisticsDepartmentQueryWrapper = (QueryWrapper<OtMeetingStatisticsDepartmentEntity>) otMeetingStatisticsDepartmentObj;
                otMeetingStatisticsDepartmentNum++;
            }


        }
        // Name and code use like (contains) matching, while company uses exact equality; a blank
        // company id adds no condition.
        if(ObjectUtil.isNotEmpty(otMeetingStatisticsDepartmentPagination.getFullname())){
            otMeetingStatisticsDepartmentNum++;
            otMeetingStatisticsDepartmentQueryWrapper.lambda().like(OtMeetingStatisticsDepartmentEntity::getFullName,otMeetingStatisticsDepartmentPagination.getFullname());
        }




        if(!StrUtil.isBlank(otMeetingStatisticsDepartmentPagination.getCompanyId())){
            otMeetingStatisticsDepartmentNum++;
            otMeetingStatisticsDepartmentQueryWrapper.lambda().eq(OtMeetingStatisticsDepartmentEntity::getCompanyid,otMeetingStatisticsDepartmentPagination.getCompanyId());
        }




        if(ObjectUtil.isNotEmpty(otMeetingStatisticsDepartmentPagination.getEncode())){
            otMeetingStatisticsDepartmentNum++;
            otMeetingStatisticsDepartmentQueryWrapper.lambda().like(OtMeetingStatisticsDepartmentEntity::getEncode,otMeetingStatisticsDepartmentPagination.getEncode());
        }







        // The list is expected to hold at least two epoch-millisecond strings: the start of the
        // range and a time within its last day.
        if(ObjectUtil.isNotEmpty(otMeetingStatisticsDepartmentPagination.getCreatortime())){
            otMeetingStatisticsDepartmentNum++;
            List<String> CreatortimeList = otMeetingStatisticsDepartmentPagination.getCreatortime();
            Long fir = Long.valueOf(CreatortimeList.get(0));
            Long sec = Long.valueOf(CreatortimeList.get(1));
            // The lower bound is the exact start instant, but the upper bound is the end of the
            // second value's day. For example, a second value at 09:00 on some day still matches
            // rows created up to 23:59:59 that day.
            otMeetingStatisticsDepartmentQueryWrapper.lambda()
                    .ge(OtMeetingStatisticsDepartmentEntity::getCreatortime, new Date(fir))
                    .le(OtMeetingStatisticsDepartmentEntity::getCreatortime,DateUtil.stringToDate(DateUtil.daFormatYmd(sec)+" 23:59:59"));
        }


        //是否有id数组，用于判断获取部分数据
        if (AllIdList.size() > 0)
            otMeetingStatisticsDepartmentQueryWrapper.lambda().in(OtMeetingStatisticsDepartmentEntity::getId, AllIdList);

        // With no sort field given, rows are ordered by dupanSort and then by sortcode, both
        // ascending.
        if (StringUtil.isEmpty(otMeetingStatisticsDepartmentPagination.getSidx())) {
            otMeetingStatisticsDepartmentQueryWrapper.lambda().orderByAsc(OtMeetingStatisticsDepartmentEntity::getDupanSort).orderByAsc(OtMeetingStatisticsDepartmentEntity::getSortcode);
        } else {
            try {
                String sidx = otMeetingStatisticsDepartmentPagination.getSidx();
                OtMeetingStatisticsDepartmentEntity otMeetingStatisticsDepartmentEntity = new OtMeetingStatisticsDepartmentEntity();
                // sidx must be the Java field name of a field declared on the entity class itself;
                // inherited fields are not found by getDeclaredField.
                Field declaredField = otMeetingStatisticsDepartmentEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                TableField tableField = declaredField.getAnnotation(TableField.class);
                // A field without @TableField is treated like an unknown field, so only annotated
                // fields can drive the sort, and the column name comes from the annotation value.
                if (tableField == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = tableField.value();
                // "asc" in any letter case sorts ascending; every other sort value sorts
                // descending.
                otMeetingStatisticsDepartmentQueryWrapper = "asc".equals(otMeetingStatisticsDepartmentPagination.getSort().toLowerCase()) ? otMeetingStatisticsDepartmentQueryWrapper.orderByAsc(value) : otMeetingStatisticsDepartmentQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                // An unknown or unannotated sort field does not fail the request; the default
                // order is used instead.
                e.printStackTrace();
                otMeetingStatisticsDepartmentQueryWrapper.lambda().orderByAsc(OtMeetingStatisticsDepartmentEntity::getDupanSort).orderByAsc(OtMeetingStatisticsDepartmentEntity::getSortcode);
            }
        }

        if ((total > 0 && AllIdList.size() > 0) || (total == 0)) {
            // MyBatis-Plus runs a count plus a limited select for the requested page number and
            // page size.
            Page<OtMeetingStatisticsDepartmentEntity> page = new Page<>(otMeetingStatisticsDepartmentPagination.getCurrentPage(), otMeetingStatisticsDepartmentPagination.getPageSize());
            IPage<OtMeetingStatisticsDepartmentEntity> userIPage = this.page(page, otMeetingStatisticsDepartmentQueryWrapper);
            // The page's records and total are handed to the pagination object, and whatever
            // setData returns is the method's result.
            return otMeetingStatisticsDepartmentPagination.setData(userIPage.getRecords(), userIPage.getTotal());
        } else {
            List<OtMeetingStatisticsDepartmentEntity> list = new ArrayList<>();
            return otMeetingStatisticsDepartmentPagination.setData(list, (long) list.size());
        }
    }

    /**
     * Same permission checks and filters as getList, except that there is no isAuth switch, so
     * non-administrators always go through the permission lookup.
     */
    @Override
    public List<OtMeetingStatisticsDepartmentEntity> getTypeList(OtMeetingStatisticsDepartmentPagination otMeetingStatisticsDepartmentPagination, String dataType) {
        userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<>();
        int total = 0;
        int otMeetingStatisticsDepartmentNum = 0;
        QueryWrapper<OtMeetingStatisticsDepartmentEntity> otMeetingStatisticsDepartmentQueryWrapper = new QueryWrapper<>();
        //判断数据权限是否开启
        boolean pcPermission = true;
        boolean appPermission = true;
        //判断当前当前端是否pc端
        boolean isPc = "pc".equals(ServletUtils.getHeader("jsbos-origin"));
        //PC判断权限
        if (isPc && pcPermission) {
            //判断是否需要数据权限并且判断当前用户是否具有管理员权限
            if (userProvider.get().getIsAdministrator()) {

            } else {
                // Both PC and app requests here use the camel-case key for the permission
                // condition.
                Object otMeetingStatisticsDepartmentObj = authorizeService.getCondition(new AuthorizeConditionModel(otMeetingStatisticsDepartmentQueryWrapper, otMeetingStatisticsDepartmentPagination.getMenuId(), "otMeetingStatisticsDepartment"));
                if (ObjectUtil.isEmpty(otMeetingStatisticsDepartmentObj)) return new ArrayList<>();
                otMeetingStatisticsDepartmentQueryWrapper = (QueryWrapper<OtMeetingStatisticsDepartmentEntity>) otMeetingStatisticsDepartmentObj;
                otMeetingStatisticsDepartmentNum++;
            }
        }
        //APP判断权限
        if (!isPc && appPermission) {
            if (userProvider.get().getIsAdministrator()) {

            } else {
                Object otMeetingStatisticsDepartmentObj = authorizeService.getCondition(new AuthorizeConditionModel(otMeetingStatisticsDepartmentQueryWrapper, otMeetingStatisticsDepartmentPagination.getMenuId(),"otMeetingStatisticsDepartment"));
                if (ObjectUtil.isEmpty(otMeetingStatisticsDepartmentObj)) return new ArrayList<>();
                otMeetingStatisticsDepartmentQueryWrapper = (QueryWrapper<OtMeetingStatisticsDepartmentEntity>) otMeetingStatisticsDepartmentObj;
                otMeetingStatisticsDepartmentNum++;
            }


        }
        if(ObjectUtil.isNotEmpty(otMeetingStatisticsDepartmentPagination.getFullname())){
            otMeetingStatisticsDepartmentNum++;
            otMeetingStatisticsDepartmentQueryWrapper.lambda().like(OtMeetingStatisticsDepartmentEntity::getFullName,otMeetingStatisticsDepartmentPagination.getFullname());
        }




        if(!StrUtil.isBlank(otMeetingStatisticsDepartmentPagination.getCompanyId())){
            otMeetingStatisticsDepartmentNum++;
            otMeetingStatisticsDepartmentQueryWrapper.lambda().eq(OtMeetingStatisticsDepartmentEntity::getCompanyid,otMeetingStatisticsDepartmentPagination.getCompanyId());
        }




        if(ObjectUtil.isNotEmpty(otMeetingStatisticsDepartmentPagination.getEncode())){
            otMeetingStatisticsDepartmentNum++;
            otMeetingStatisticsDepartmentQueryWrapper.lambda().like(OtMeetingStatisticsDepartmentEntity::getEncode,otMeetingStatisticsDepartmentPagination.getEncode());
        }




        if(ObjectUtil.isNotEmpty(otMeetingStatisticsDepartmentPagination.getCreatortime())){
            otMeetingStatisticsDepartmentNum++;
            List<String> CreatortimeList = otMeetingStatisticsDepartmentPagination.getCreatortime();
            Long fir = Long.valueOf(CreatortimeList.get(0));
            Long sec = Long.valueOf(CreatortimeList.get(1));
            otMeetingStatisticsDepartmentQueryWrapper.lambda()
                    .ge(OtMeetingStatisticsDepartmentEntity::getCreatortime, new Date(fir))
                    .le(OtMeetingStatisticsDepartmentEntity::getCreatortime,DateUtil.stringToDate(DateUtil.daFormatYmd(sec)+" 23:59:59"));
        }



        //是否有id数组，用于判断获取部分数据
        if (AllIdList.size() > 0)
            otMeetingStatisticsDepartmentQueryWrapper.lambda().in(OtMeetingStatisticsDepartmentEntity::getId, AllIdList);

        // The default order here is id descending, unlike getList, and that order is also the
        // fallback for an unknown sort field.
        if (StringUtil.isEmpty(otMeetingStatisticsDepartmentPagination.getSidx())) {
            otMeetingStatisticsDepartmentQueryWrapper.lambda().orderByDesc(OtMeetingStatisticsDepartmentEntity::getId);
        } else {
            try {
                String sidx = otMeetingStatisticsDepartmentPagination.getSidx();
                OtMeetingStatisticsDepartmentEntity otMeetingStatisticsDepartmentEntity = new OtMeetingStatisticsDepartmentEntity();
                Field declaredField = otMeetingStatisticsDepartmentEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                TableField tableField = declaredField.getAnnotation(TableField.class);
                if (tableField == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = tableField.value();
                otMeetingStatisticsDepartmentQueryWrapper = "asc".equals(otMeetingStatisticsDepartmentPagination.getSort().toLowerCase()) ? otMeetingStatisticsDepartmentQueryWrapper.orderByAsc(value) : otMeetingStatisticsDepartmentQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                otMeetingStatisticsDepartmentQueryWrapper.lambda().orderByDesc(OtMeetingStatisticsDepartmentEntity::getId);
            }
        }
        // Only dataType "0" pages the result; any other value, including null, falls through to
        // the full list.
        if ("0".equals(dataType)) {
            if ((total > 0 && AllIdList.size() > 0) || (total == 0)) {
                Page<OtMeetingStatisticsDepartmentEntity> page = new Page<>(otMeetingStatisticsDepartmentPagination.getCurrentPage(), otMeetingStatisticsDepartmentPagination.getPageSize());
                IPage<OtMeetingStatisticsDepartmentEntity> userIPage = this.page(page, otMeetingStatisticsDepartmentQueryWrapper);
                return otMeetingStatisticsDepartmentPagination.setData(userIPage.getRecords(), userIPage.getTotal());
            } else {
                List<OtMeetingStatisticsDepartmentEntity> list = new ArrayList<>();
                return otMeetingStatisticsDepartmentPagination.setData(list, (long) list.size());
            }
        } else {
            // Returns every row that matches the permission conditions, filters and sort, with no
            // page limit and no total set on the pagination object.
            return this.list(otMeetingStatisticsDepartmentQueryWrapper);
        }
    }

    /**
     * Looks up a single row by primary key; getOne gives null when no row has that id.
     */
    @Override
    public OtMeetingStatisticsDepartmentEntity getInfo(String id) {
        QueryWrapper<OtMeetingStatisticsDepartmentEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(OtMeetingStatisticsDepartmentEntity::getId, id);
        return this.getOne(queryWrapper);
    }

    /**
     * Inserts the entity as given; any id or default values come from the entity or MyBatis-Plus
     * configuration.
     */
    @Override
    public void create(OtMeetingStatisticsDepartmentEntity entity) {
        this.save(entity);
    }

    @Override
    public boolean update(String id, OtMeetingStatisticsDepartmentEntity entity) {
        // The id argument overwrites any id already set on the entity, so the caller's path id
        // decides which row is updated.
        entity.setId(id);
        // Returns false when no row with that id was updated.
        return this.updateById(entity);
    }

    @Override
    public void delete(OtMeetingStatisticsDepartmentEntity entity) {
        // A null entity is ignored without error; otherwise the row with the entity's id is
        // removed.
        if (entity != null) {
            this.removeById(entity.getId());
        }
    }

}
