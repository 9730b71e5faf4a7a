/*
 * Lists, reads and writes lead-settings records made of dictionary names and codes through
 * MyBatis-Plus. The list methods build one QueryWrapper in order: an optional AuthorizeService
 * condition replaces the wrapper first, a dictionary-name filter and the ordering follow, and the
 * query then returns either one page through the pagination object's setData or every match.
 * Lookups by id or by dictionary code, plus create, update and delete, hand straight to the
 * inherited ServiceImpl methods.
 */
package com.zenrelix.crm.service.impl;

import cn.hutool.core.util.ObjectUtil;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.common.util.ServletUtils;
import com.zenrelix.common.util.StringUtils;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.crm.entity.CrmLeadSettingsEntity;
import com.zenrelix.crm.mapper.CrmLeadSettingsMapper;
import com.zenrelix.crm.model.crmleadsettings.CrmLeadSettingsPagination;
import com.zenrelix.crm.service.CrmLeadSettingsService;
import com.zenrelix.system.permission.model.authorize.AuthorizeConditionModel;
import com.zenrelix.system.permission.service.AuthorizeService;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 线索设置
 *
 */
@Service
public class CrmLeadSettingsServiceImpl  extends ServiceImpl<CrmLeadSettingsMapper, CrmLeadSettingsEntity> implements CrmLeadSettingsService {

    /**
     * Gives the current user; the list methods read the administrator flag to decide whether an
     * authorization condition applies.
     */
    @Autowired
    private UserProvider userProvider;
    /**
     * Supplies the data-permission condition that replaces the list query's wrapper when that
     * branch runs.
     */
    @Autowired
    private AuthorizeService authorizeService;


    /**
     * Builds a wrapper from the dictionary-name filter and ordering and returns one page; the
     * pagination object also receives the total count.
     */
    @Override
    public List<CrmLeadSettingsEntity> getList(CrmLeadSettingsPagination crmleadsettingsPagination){
        String userId= userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<>();
        int total=0;
        int crmleadsettingsNum = 0;
        QueryWrapper<CrmLeadSettingsEntity> crmleadsettingsQueryWrapper = new QueryWrapper<>();
        //pc权限判断
        boolean pcPermission = false;
        boolean appPermission = false;
        // Only a jsbos-origin header equal to "pc" selects the PC branch; any other value, or
        // none, selects the app branch.
        boolean isPc = "pc".equals(ServletUtils.getHeader("jsbos-origin"));
        // The condition is taken before any filter because it replaces the wrapper; filters added
        // earlier would be lost.
        if(isPc && pcPermission && !userProvider.get().getIsAdministrator()){
            Object crmleadsettingsObj = authorizeService.getCondition(new AuthorizeConditionModel(crmleadsettingsQueryWrapper,crmleadsettingsPagination.getMenuId(),"crmleadsettings"));
            // An empty condition returns an empty list at once, without calling setData, so the
            // pagination total is not updated.
            if(ObjectUtil.isEmpty(crmleadsettingsObj))return new ArrayList<>();
            crmleadsettingsQueryWrapper = (QueryWrapper<CrmLeadSettingsEntity>)crmleadsettingsObj;
            crmleadsettingsNum++;
        }
        //app权限判断
        if(!isPc && appPermission && !userProvider.get().getIsAdministrator()){
            Object crmleadsettingsObj = authorizeService.getCondition(new AuthorizeConditionModel(crmleadsettingsQueryWrapper,crmleadsettingsPagination.getMenuId(),"crmleadsettings"));
            if(ObjectUtil.isEmpty(crmleadsettingsObj))return new ArrayList<>();
            crmleadsettingsQueryWrapper = (QueryWrapper<CrmLeadSettingsEntity>)crmleadsettingsObj;
            crmleadsettingsNum++;
        }
                // A non-empty dictionary name matches anywhere in the name column; an empty one
                // adds no clause.
                if(StringUtils.isNotEmpty(crmleadsettingsPagination.getDicName())){
            crmleadsettingsNum++;
                    crmleadsettingsQueryWrapper.lambda().like(CrmLeadSettingsEntity::getDicName,crmleadsettingsPagination.getDicName());
        }
        if(AllIdList.size()>0){
            crmleadsettingsQueryWrapper.lambda().in(CrmLeadSettingsEntity::getId,AllIdList);
        }
        // With no sort field, rows are ordered by dictionary name descending, not by creation
        // time.
        if(StringUtils.isEmpty(crmleadsettingsPagination.getSidx())){
                    crmleadsettingsQueryWrapper.lambda().orderByDesc(CrmLeadSettingsEntity::getDicName);
        }else {
            String sidx = crmleadsettingsPagination.getSidx();
            try {
            CrmLeadSettingsEntity crmleadsettingsEntity = new CrmLeadSettingsEntity();
            // sidx must name a field declared on the entity; its @TableField value is the column
            // used for ordering.
            Field declaredField = crmleadsettingsEntity.getClass().getDeclaredField(sidx);
            declaredField.setAccessible(true);
            TableField annotation = declaredField.getAnnotation(TableField.class);
            // A field with no @TableField is handled like an unknown field and reaches the
            // fallback ordering.
            if (annotation == null) {
                throw new NoSuchFieldException(sidx);
            }
            String value = annotation.value();
            // Only "asc", in any case, gives ascending order; any other sort value gives
            // descending.
            crmleadsettingsQueryWrapper = "asc".equals(crmleadsettingsPagination.getSort().toLowerCase())?crmleadsettingsQueryWrapper.orderByAsc(value) :crmleadsettingsQueryWrapper.orderByDesc(value) ;
            } catch (NoSuchFieldException e) {
            e.printStackTrace();
            // An unknown or unannotated sort field falls back to the default dictionary-name
            // descending order.
            crmleadsettingsQueryWrapper.lambda().orderByDesc(CrmLeadSettingsEntity::getDicName);
            }
        }
        // Runs the paged query; setData stores the page's records and full match count, and its
        // return value is the result.
        if(!(total>0&&AllIdList.size()==0)){
            Page<CrmLeadSettingsEntity> page = new Page<>(crmleadsettingsPagination.getCurrentPage(), crmleadsettingsPagination.getPageSize());
            IPage<CrmLeadSettingsEntity> userIPage = this.page(page,crmleadsettingsQueryWrapper);
            return crmleadsettingsPagination.setData(userIPage.getRecords(),userIPage.getTotal());
        }else {
            List<CrmLeadSettingsEntity> list = new ArrayList<>();
            return crmleadsettingsPagination.setData(list,list.size());
        }
    }
    /**
     * Uses the same filter and ordering as getList; dataType then selects a single page or the
     * full match list.
     */
    @Override
    public List<CrmLeadSettingsEntity> getTypeList(CrmLeadSettingsPagination crmleadsettingsPagination,String dataType) {
        String userId = userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<>();
        int total = 0;
        int crmleadsettingsNum = 0;
        QueryWrapper<CrmLeadSettingsEntity> crmleadsettingsQueryWrapper = new QueryWrapper<>();
        //pc权限判断
        boolean pcPermission = false;
        boolean appPermission = false;
        boolean isPc = "pc".equals(ServletUtils.getHeader("jsbos-origin"));
        if (isPc && pcPermission && !userProvider.get().getIsAdministrator()) {
            Object crmleadsettingsObj = authorizeService.getCondition(new AuthorizeConditionModel(crmleadsettingsQueryWrapper, crmleadsettingsPagination.getMenuId(), "crmleadsettings"));
            if (ObjectUtil.isEmpty(crmleadsettingsObj))return new ArrayList<>();
            crmleadsettingsQueryWrapper = (QueryWrapper<CrmLeadSettingsEntity>) crmleadsettingsObj;
            crmleadsettingsNum++;
        }
        //app权限判断
        if (!isPc && appPermission && !userProvider.get().getIsAdministrator()) {
            Object crmleadsettingsObj = authorizeService.getCondition(new AuthorizeConditionModel(crmleadsettingsQueryWrapper, crmleadsettingsPagination.getMenuId(), "crmleadsettings"));
            if (ObjectUtil.isEmpty(crmleadsettingsObj))return new ArrayList<>();
            crmleadsettingsQueryWrapper = (QueryWrapper<CrmLeadSettingsEntity>) crmleadsettingsObj;
            crmleadsettingsNum++;
        }
        if (StringUtils.isNotEmpty(crmleadsettingsPagination.getDicName())) {
            crmleadsettingsNum++;
            crmleadsettingsQueryWrapper.lambda().like(CrmLeadSettingsEntity::getDicName, crmleadsettingsPagination.getDicName());
        }
        if (AllIdList.size() > 0) {
            crmleadsettingsQueryWrapper.lambda().in(CrmLeadSettingsEntity::getId, AllIdList);
        }
        if (StringUtils.isEmpty(crmleadsettingsPagination.getSidx())) {
            crmleadsettingsQueryWrapper.lambda().orderByDesc(CrmLeadSettingsEntity::getDicName);
        } else {
            String sidx = crmleadsettingsPagination.getSidx();
            try {
                CrmLeadSettingsEntity crmleadsettingsEntity = new CrmLeadSettingsEntity();
                Field declaredField = crmleadsettingsEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                TableField annotation = declaredField.getAnnotation(TableField.class);
                if (annotation == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = annotation.value();
                crmleadsettingsQueryWrapper = "asc".equals(crmleadsettingsPagination.getSort().toLowerCase()) ? crmleadsettingsQueryWrapper.orderByAsc(value) : crmleadsettingsQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                crmleadsettingsQueryWrapper.lambda().orderByDesc(CrmLeadSettingsEntity::getDicName);
            }
        }
        // Only the string "0" gives a paged result; any other value, null included, returns every
        // matching row.
        if ("0".equals(dataType)) {
            if (!(total > 0 && AllIdList.size() == 0)) {
                Page<CrmLeadSettingsEntity> page = new Page<>(crmleadsettingsPagination.getCurrentPage(), crmleadsettingsPagination.getPageSize());
                IPage<CrmLeadSettingsEntity> userIPage = this.page(page, crmleadsettingsQueryWrapper);
                return crmleadsettingsPagination.setData(userIPage.getRecords(), userIPage.getTotal());
            } else {
                List<CrmLeadSettingsEntity> list = new ArrayList<>();
                return crmleadsettingsPagination.setData(list, list.size());
            }
        } else {
            // The full list bypasses setData, so the pagination object keeps no records or total
            // from this call.
            return this.list(crmleadsettingsQueryWrapper);
        }
    }

    /**
     * Returns the record with this id, null when none matches; MyBatis-Plus getOne throws if
     * several rows match.
     */
    @Override
    public CrmLeadSettingsEntity getInfo(String id){
        QueryWrapper<CrmLeadSettingsEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(CrmLeadSettingsEntity::getId, id);
        return this.getOne(queryWrapper);
    }

    /**
     * Finds a record by its dictionary code rather than its id; if more than one row shares the
     * code, getOne throws instead of choosing one.
     */
    @Override
    public CrmLeadSettingsEntity getInfoByCode(String dicCode) {
        QueryWrapper<CrmLeadSettingsEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(CrmLeadSettingsEntity::getDicCode, dicCode);
        return this.getOne(queryWrapper);
    }

    @Override
    public void create(CrmLeadSettingsEntity entity){
        this.save(entity);
    }

    /**
     * The id argument is written onto the entity before updateById, so that id chooses the row
     * whatever id the entity carried.
     */
    @Override
    public boolean update(String id, CrmLeadSettingsEntity entity){
        entity.setId(id);
        return this.updateById(entity);

    }

    /**
     * Does nothing for a null entity; otherwise deletes the row whose id the entity holds.
     */
    @Override
    public void delete(CrmLeadSettingsEntity entity){
        if(entity!=null){
            this.removeById(entity.getId());
        }
    }

}
