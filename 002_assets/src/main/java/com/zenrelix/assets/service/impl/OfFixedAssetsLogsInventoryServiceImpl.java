/*
 * Serves the fixed-asset inventory log table through MyBatis-Plus: filtered and sorted page or
 * full-list queries, single-row lookup, creation, update and deletion. Both list methods build one
 * QueryWrapper in the same order: an optional permission condition, LIKE filters and a date range
 * from the pagination object, then ORDER BY, before running a paged or unpaged query. The current
 * user comes from UserProvider and is used to stamp the company on new rows. Deletion by a
 * comma-separated id string is wrapped in a dynamic-datasource transaction; the other writes use
 * Spring's @Transactional.
 */
package com.zenrelix.assets.service.impl;

import cn.hutool.core.util.ObjectUtil;

import com.baomidou.dynamic.datasource.annotation.DSTransactional;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.assets.entity.OfFixedAssetsLogsInventoryEntity;
import com.zenrelix.assets.mapper.OfFixedAssetsLogsInventoryMapper;
import com.zenrelix.assets.model.offixedassetslogsinventory.OfFixedAssetsLogsInventoryPagination;
import com.zenrelix.assets.service.OfFixedAssetsLogsInventoryService;
import com.zenrelix.common.base.UserInfo;
import com.zenrelix.common.util.DateUtil;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.ServletUtils;
import com.zenrelix.common.util.StringUtils;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.system.permission.model.authorize.AuthorizeConditionModel;
import com.zenrelix.system.permission.service.AuthorizeService;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 固定资产操作日志
 *
 */
@Service
public class OfFixedAssetsLogsInventoryServiceImpl extends ServiceImpl<OfFixedAssetsLogsInventoryMapper, OfFixedAssetsLogsInventoryEntity> implements OfFixedAssetsLogsInventoryService {

    /**
     * Supplies the current user, read for the administrator check and for the organize id stamped
     * on created rows.
     */
    @Autowired
    private UserProvider userProvider;
    /**
     * Builds the permission condition that may replace the query wrapper in the list methods.
     */
    @Autowired
    private AuthorizeService authorizeService;

    /**
     * Returns the records from pagination.setData after a paged query, or an empty list when a
     * permission condition comes back empty.
     */
    @Override
    public List<OfFixedAssetsLogsInventoryEntity> getList(OfFixedAssetsLogsInventoryPagination pagination){
        //当前操作用户
        String userId = userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<>();
        int total = 0;
        int ofFixedAssetsLogsInventoryNum= 0;
        QueryWrapper<OfFixedAssetsLogsInventoryEntity> queryWrapper = new QueryWrapper<>();
        //数据视图权限管控
        boolean pcPermission = false;
        boolean appPermission = false;
        // A missing or different jsbos-origin header counts as a non-PC request, so at most one of
        // the two permission blocks below can run.
        boolean isPc = "pc".equals(ServletUtils.getHeader("jsbos-origin"));
        if(isPc&&pcPermission&& !userProvider.get().getIsAdministrator()) {
            // The returned object replaces the wrapper, so every filter added later is appended to
            // the permission condition.
            Object ofFixedAssetsLogsInventoryObj = authorizeService.getCondition(new AuthorizeConditionModel(queryWrapper, pagination.getMenuId(), "of_fixed_assets_logs_inventory"));
            // An empty condition means no visible data, so the method returns before any query
            // runs.
            if(ObjectUtil.isEmpty(ofFixedAssetsLogsInventoryObj)){
                return new ArrayList<>();
            }
            queryWrapper = (QueryWrapper<OfFixedAssetsLogsInventoryEntity>)ofFixedAssetsLogsInventoryObj;
            ofFixedAssetsLogsInventoryNum++;
        }
        if(!isPc&&appPermission && !userProvider.get().getIsAdministrator()) {
            Object ofFixedAssetsLogsInventoryObj = authorizeService.getCondition(new AuthorizeConditionModel(queryWrapper, pagination.getMenuId(), "of_fixed_assets_logs_inventory"));
            if(ObjectUtil.isEmpty(ofFixedAssetsLogsInventoryObj)){
                return new ArrayList<>();
            }
            queryWrapper = (QueryWrapper<OfFixedAssetsLogsInventoryEntity>)ofFixedAssetsLogsInventoryObj;
            ofFixedAssetsLogsInventoryNum++;
        }
        // Each text filter is a LIKE match, so a partial value such as part of an item id also
        // matches longer ids.
        if (StringUtils.isNotEmpty(pagination.getItemId())){
            ofFixedAssetsLogsInventoryNum++;
            queryWrapper.lambda().like(OfFixedAssetsLogsInventoryEntity::getItemId, pagination.getItemId());
        }
        if (StringUtils.isNotEmpty(pagination.getWay())){
            ofFixedAssetsLogsInventoryNum++;
            queryWrapper.lambda().like(OfFixedAssetsLogsInventoryEntity::getWay, pagination.getWay());
        }
        if (StringUtils.isNotEmpty(pagination.getInventoryById())){
            ofFixedAssetsLogsInventoryNum++;
            queryWrapper.lambda().like(OfFixedAssetsLogsInventoryEntity::getInventoryById, pagination.getInventoryById());
        }
        if (StringUtils.isNotEmpty(pagination.getInventoryBy())){
            ofFixedAssetsLogsInventoryNum++;
            queryWrapper.lambda().like(OfFixedAssetsLogsInventoryEntity::getInventoryBy, pagination.getInventoryBy());
        }
        // The range needs at least two numeric entries; one entry throws IndexOutOfBoundsException
        // and a non-number throws NumberFormatException.
        if (StringUtils.isNotEmpty(pagination.getInventoryTime())) {
            ofFixedAssetsLogsInventoryNum++;
            List<String> InventoryTimeList = pagination.getInventoryTime();
            // The first value is taken as epoch milliseconds and used unchanged as the inclusive
            // lower bound.
            Long fir = Long.valueOf(InventoryTimeList.get(0));
            Long sec = Long.valueOf(InventoryTimeList.get(1));
                queryWrapper.lambda().ge(OfFixedAssetsLogsInventoryEntity::getInventoryTime,new Date(fir));
                // The upper bound is pushed to 23:59:59 of the second value's day, so a range
                // ending on a timestamp taken at that day's midnight still includes rows from
                // later that day.
                queryWrapper.lambda().le(OfFixedAssetsLogsInventoryEntity::getInventoryTime,DateUtil.stringToDate(DateUtil.daFormatYmd(sec) + " 23:59:59"));
        }
        if (StringUtils.isNotEmpty(pagination.getDescription())){
            ofFixedAssetsLogsInventoryNum++;
            queryWrapper.lambda().like(OfFixedAssetsLogsInventoryEntity::getDescription, pagination.getDescription());
        }
        //有权限但是过滤已选的
        if(AllIdList.size()>0){
            queryWrapper.lambda().in(OfFixedAssetsLogsInventoryEntity::getId,AllIdList);
        }
        // 排序
        if(StringUtils.isEmpty(pagination.getSidx())){
            // With no sort field given, the newest inventory time comes first.
            queryWrapper.lambda().orderByDesc(OfFixedAssetsLogsInventoryEntity::getInventoryTime);
        }else{
            try {
                String sidx = pagination.getSidx();
                OfFixedAssetsLogsInventoryEntity ofFixedAssetsLogsInventoryEntity = new OfFixedAssetsLogsInventoryEntity();
                // sidx must be the exact Java field name on the entity. An unknown name is printed
                // and the default order is applied.
                Field declaredField = ofFixedAssetsLogsInventoryEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                // The ORDER BY column comes from the field's @TableField value, not from sidx
                // itself. A field without that annotation is handled like an unknown name.
                TableField tableField = declaredField.getAnnotation(TableField.class);
                if (tableField == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = tableField.value();
                // Any sort value other than "asc" in any case sorts descending; a null sort throws
                // NullPointerException here.
                queryWrapper = "asc".equals(pagination.getSort().toLowerCase())?queryWrapper.orderByAsc(value):queryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                // Only NoSuchFieldException is caught, so other reflection failures propagate to
                // the caller.
                queryWrapper.lambda().orderByDesc(OfFixedAssetsLogsInventoryEntity::getInventoryTime);
            }
        }
        // With total at 0 the first branch is taken and the page query runs.
        if((total>0 && AllIdList.size()>0) || total==0){
            // Page numbers and size come straight from the request; MyBatis-Plus fills the total
            // count as part of this.page.
            Page<OfFixedAssetsLogsInventoryEntity> page = new Page<>(pagination.getCurrentPage(), pagination.getPageSize());
            IPage<OfFixedAssetsLogsInventoryEntity> userIPage = this.page(page, queryWrapper);
            return pagination.setData(userIPage.getRecords(),userIPage.getTotal());
        }else{
            List<OfFixedAssetsLogsInventoryEntity> list = new ArrayList<>();
            return pagination.setData(list, list.size());
        }
    }

    /**
     * Applies the same filters and ordering as getList; dataType "0" returns one page, and any
     * other value, including null, returns every matching row.
     */
    @Override
    public List<OfFixedAssetsLogsInventoryEntity> getTypeList(OfFixedAssetsLogsInventoryPagination pagination,String dataType){
        //当前操作用户
        String userId = userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<>();
        int total = 0;
        int ofFixedAssetsLogsInventoryNum= 0;
        QueryWrapper<OfFixedAssetsLogsInventoryEntity> queryWrapper = new QueryWrapper<>();
        //数据视图权限管控
        boolean pcPermission = false;
        boolean appPermission = false;
        boolean isPc = "pc".equals(ServletUtils.getHeader("jsbos-origin"));
        if(isPc&&pcPermission&& !userProvider.get().getIsAdministrator()) {
            Object ofFixedAssetsLogsInventoryObj = authorizeService.getCondition(new AuthorizeConditionModel(queryWrapper, pagination.getMenuId(), "ofFixedAssetsLogsInventory"));
            if(ObjectUtil.isEmpty(ofFixedAssetsLogsInventoryObj)){
                return new ArrayList<>();
            }
            queryWrapper = (QueryWrapper<OfFixedAssetsLogsInventoryEntity>)ofFixedAssetsLogsInventoryObj;
            ofFixedAssetsLogsInventoryNum++;
        }
        if(!isPc&&appPermission && !userProvider.get().getIsAdministrator()) {
            Object ofFixedAssetsLogsInventoryObj = authorizeService.getCondition(new AuthorizeConditionModel(queryWrapper, pagination.getMenuId(), "ofFixedAssetsLogsInventory"));
            if(ObjectUtil.isEmpty(ofFixedAssetsLogsInventoryObj)){
                return new ArrayList<>();
            }
            queryWrapper = (QueryWrapper<OfFixedAssetsLogsInventoryEntity>)ofFixedAssetsLogsInventoryObj;
            ofFixedAssetsLogsInventoryNum++;
        }
        if (StringUtils.isNotEmpty(pagination.getItemId())){
            ofFixedAssetsLogsInventoryNum++;
            queryWrapper.lambda().like(OfFixedAssetsLogsInventoryEntity::getItemId, pagination.getItemId());
        }
        if (StringUtils.isNotEmpty(pagination.getWay())){
            ofFixedAssetsLogsInventoryNum++;
            queryWrapper.lambda().like(OfFixedAssetsLogsInventoryEntity::getWay, pagination.getWay());
        }
        if (StringUtils.isNotEmpty(pagination.getInventoryById())){
            ofFixedAssetsLogsInventoryNum++;
            queryWrapper.lambda().like(OfFixedAssetsLogsInventoryEntity::getInventoryById, pagination.getInventoryById());
        }
        if (StringUtils.isNotEmpty(pagination.getInventoryBy())){
            ofFixedAssetsLogsInventoryNum++;
            queryWrapper.lambda().like(OfFixedAssetsLogsInventoryEntity::getInventoryBy, pagination.getInventoryBy());
        }
        if (StringUtils.isNotEmpty(pagination.getInventoryTime())) {
            ofFixedAssetsLogsInventoryNum++;
            List<String> InventoryTimeList = pagination.getInventoryTime();
            Long fir = Long.valueOf(InventoryTimeList.get(0));
            Long sec = Long.valueOf(InventoryTimeList.get(1));
                queryWrapper.lambda().ge(OfFixedAssetsLogsInventoryEntity::getInventoryTime,new Date(fir));
                queryWrapper.lambda().le(OfFixedAssetsLogsInventoryEntity::getInventoryTime,DateUtil.stringToDate(DateUtil.daFormatYmd(sec) + " 23:59:59"));
        }
        if (StringUtils.isNotEmpty(pagination.getDescription())){
            ofFixedAssetsLogsInventoryNum++;
            queryWrapper.lambda().like(OfFixedAssetsLogsInventoryEntity::getDescription, pagination.getDescription());
        }
        //有权限但是过滤已选的
        if(AllIdList.size()>0){
            queryWrapper.lambda().in(OfFixedAssetsLogsInventoryEntity::getId,AllIdList);
        }
        // 排序
        if(StringUtils.isEmpty(pagination.getSidx())){
            queryWrapper.lambda().orderByDesc(OfFixedAssetsLogsInventoryEntity::getInventoryTime);
        }else{
            try {
                String sidx = pagination.getSidx();
                OfFixedAssetsLogsInventoryEntity ofFixedAssetsLogsInventoryEntity = new OfFixedAssetsLogsInventoryEntity();
                // As in getList, sidx must name a declared entity field carrying @TableField,
                // whose value becomes the ORDER BY column.
                Field declaredField = ofFixedAssetsLogsInventoryEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                TableField tableField = declaredField.getAnnotation(TableField.class);
                if (tableField == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = tableField.value();
                // Raw column names are passed here, unlike the lambda-based default order used
                // when sidx is empty.
                queryWrapper = "asc".equals(pagination.getSort().toLowerCase())?queryWrapper.orderByAsc(value):queryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                queryWrapper.lambda().orderByDesc(OfFixedAssetsLogsInventoryEntity::getInventoryTime);
            }
        }
        // "0" is compared first, so a null dataType falls to the unpaged branch without an
        // exception.
        if("0".equals(dataType)){
            if((total>0 && AllIdList.size()>0) || total==0){
                Page<OfFixedAssetsLogsInventoryEntity> page = new Page<>(pagination.getCurrentPage(), pagination.getPageSize());
                IPage<OfFixedAssetsLogsInventoryEntity> userIPage = this.page(page, queryWrapper);
                return pagination.setData(userIPage.getRecords(),userIPage.getTotal());
            }else{
                List<OfFixedAssetsLogsInventoryEntity> list = new ArrayList<>();
                return pagination.setData(list, list.size());
            }
        }else{
            // No page limit is applied, so this returns every row that matches the filters and
            // permission condition.
            return this.list(queryWrapper);
        }
    }

    /**
     * Returns null when no row has the id; MyBatis-Plus getOne with a wrapper throws by default if
     * more than one row matches.
     */
    @Override
    public OfFixedAssetsLogsInventoryEntity getInfo(String id) {
        QueryWrapper<OfFixedAssetsLogsInventoryEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(OfFixedAssetsLogsInventoryEntity::getId,id);
        return this.getOne(queryWrapper);
    }

    @Override
    @Transactional
    public void create(OfFixedAssetsLogsInventoryEntity entity){
        UserInfo userInfo = userProvider.get();
        // A fresh UUID always overwrites any id the caller set, so callers cannot choose the
        // primary key.
        String mainId = RandomUtil.uuId();
        String companyId = userInfo.getOrganizeId();
        entity.setId(mainId);
        // The company is taken from the current user's organize id, not from the submitted entity.
        entity.setCompanyId(companyId);
        this.save(entity);

    }

    @Override
    @Transactional
    public boolean update(String id, OfFixedAssetsLogsInventoryEntity entity){
        // The path id wins over any id in the body, so the row updated is always the one named by
        // id.
        entity.setId(id);
        // Returns false when no row has that id.
        return this.updateById(entity);
    }

    @Override
    @Transactional
    public void delete(OfFixedAssetsLogsInventoryEntity entity){
        // A null entity is ignored rather than raising an error.
        if(entity!=null) {
            this.removeById(entity.getId());
        }
    }

    @Override
    @DSTransactional
    public void delete(String ids) {
        // A null ids string throws NullPointerException; a string of only commas such as ","
        // splits into an empty array, so nothing is removed.
        String[] idList = ids.split(",");
        if (ObjectUtil.isNotEmpty(idList)) {
            // Runs inside the @DSTransactional transaction, so a failure during the batch removal
            // rolls the whole batch back.
            this.removeBatchByIds(Arrays.asList(idList));
        }
    }

}
