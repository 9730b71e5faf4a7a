/*
 * Reads and writes product categories through MyBatis-Plus. getList and getTypeList build a
 * QueryWrapper in three stages. First, for a non-administrator on a request marked as PC, the
 * permission service may hand back a replacement wrapper. Next, each non-empty field of the
 * pagination object adds an equality, LIKE or IN condition. Finally, ordering comes from sidx and
 * sort, or defaults to newest creation time. The other methods are thin id-based lookups, saves,
 * updates and deletes, plus a lookup that turns comma-separated ids into comma-joined names.
 */
package com.zenrelix.crm.service.impl;

import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.util.ObjectUtil;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.common.util.ServletUtils;
import com.zenrelix.common.util.StringUtils;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.crm.entity.CrmProductCategoryEntity;
import com.zenrelix.crm.mapper.CrmProductCategoryMapper;
import com.zenrelix.crm.model.crmproductcategory.CrmProductCategoryPagination;
import com.zenrelix.crm.service.CrmProductCategoryService;
import com.zenrelix.system.permission.model.authorize.AuthorizeConditionModel;
import com.zenrelix.system.permission.service.AuthorizeService;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Inherits save, list, page, getOne, updateById and removeById from ServiceImpl, bound to
 * CrmProductCategoryMapper. The two injected services supply the current user and the permission
 * conditions.
 */
@Service
public class CrmProductCategoryServiceImpl extends ServiceImpl<CrmProductCategoryMapper, CrmProductCategoryEntity> implements CrmProductCategoryService {

    /**
     * Read on every query call for the current user's administrator flag, which decides whether
     * permission conditions are requested at all.
     */
    @Autowired
    private UserProvider userProvider;
    /**
     * Given the partly built wrapper, a menu id and a table key, it returns the wrapper to use, or
     * an empty result.
     */
    @Autowired
    private AuthorizeService authorizeService;

    @Override
    public List<CrmProductCategoryEntity> getList(CrmProductCategoryPagination crmProductCategoryPagination) {
        String userId = userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<String>();
        int crmProductCategoryNum = 0;

        QueryWrapper<CrmProductCategoryEntity> crmProductCategoryQueryWrapper = new QueryWrapper<>();

        boolean pcPermission = true;
        boolean appPermission = false;
        // Only a request whose "jsbos-origin" header equals exactly "pc" counts as PC. A missing
        // header counts as app, and with appPermission false the app branch adds no permission
        // conditions.
        boolean isPc = "pc".equals(ServletUtils.getHeader("jsbos-origin"));
        //PC端启用权限
        if(isPc && pcPermission){
            if(true && !userProvider.get().getIsAdministrator()){
                // The wrapper so far is passed in with the menu id and the key
                // "crm_product_category", so any conditions the service adds sit on this same
                // query.
                AuthorizeConditionModel conditionModel = new AuthorizeConditionModel(crmProductCategoryQueryWrapper,crmProductCategoryPagination.getMenuId(), "crm_product_category");
                Object crmProductCategoryObj = authorizeService.getCondition(conditionModel);
                // A non-empty result replaces the wrapper through an unchecked cast. An empty
                // result keeps the current wrapper, so the list is still returned, just without
                // permission conditions; getTypeList returns an empty list in that case instead.
                if(!ObjectUtil.isEmpty(crmProductCategoryObj)){
                    crmProductCategoryQueryWrapper = (QueryWrapper<CrmProductCategoryEntity>) crmProductCategoryObj;
                    crmProductCategoryNum++;
                }
            }
        }
        //APP端启用权限
        if(!isPc && appPermission ){
            if(true && !userProvider.get().getIsAdministrator()){
                AuthorizeConditionModel conditionModel = new AuthorizeConditionModel(crmProductCategoryQueryWrapper,crmProductCategoryPagination.getMenuId(), "crm_product_category");
                Object crmProductCategoryObj = authorizeService.getCondition(conditionModel);
                if(!ObjectUtil.isEmpty(crmProductCategoryObj)){
                    crmProductCategoryQueryWrapper = (QueryWrapper<CrmProductCategoryEntity>) crmProductCategoryObj;
                    crmProductCategoryNum++;
                }
            }
        }
        // Added after the possible wrapper swap, so the soft-delete condition lands on whichever
        // wrapper is finally executed.
        crmProductCategoryQueryWrapper.lambda().eq(CrmProductCategoryEntity::getDeleteFlag,0);

        // Applied as IN on parentId. If parentId is also set further down, both conditions hold
        // together under AND.
        if(! ObjectUtil.isEmpty(crmProductCategoryPagination.getParentIdList())) {
            crmProductCategoryNum ++;
            crmProductCategoryQueryWrapper.lambda().in(CrmProductCategoryEntity::getParentId, crmProductCategoryPagination.getParentIdList());
        }
        //父ids
        if (StringUtils.isNotEmpty(crmProductCategoryPagination.getParentIds())) {
            crmProductCategoryNum ++;
            // MyBatis-Plus like surrounds the value with % on both sides, so this is a substring
            // match anywhere in parentIds, not a prefix match.
            crmProductCategoryQueryWrapper.lambda().like(CrmProductCategoryEntity::getParentIds,crmProductCategoryPagination.getParentIds());
        }
        //父id
        if (StringUtils.isNotEmpty(crmProductCategoryPagination.getParentId())) {
            crmProductCategoryNum ++;
            crmProductCategoryQueryWrapper.lambda().eq(CrmProductCategoryEntity::getParentId,crmProductCategoryPagination.getParentId());
        }
        //分类名称
        if (StringUtils.isNotEmpty(crmProductCategoryPagination.getName())) {
            crmProductCategoryNum ++;
            // Name, description and the audit fields below all use substring matching, so a
            // partial value such as part of a name or a timestamp fragment matches.
            crmProductCategoryQueryWrapper.lambda().like(CrmProductCategoryEntity::getName,crmProductCategoryPagination.getName());
        }
        //备注
        if (StringUtils.isNotEmpty(crmProductCategoryPagination.getDescription())) {
            crmProductCategoryNum ++;
            crmProductCategoryQueryWrapper.lambda().like(CrmProductCategoryEntity::getDescription,crmProductCategoryPagination.getDescription());
        }
        //排序
        if (StringUtils.isNotEmpty(crmProductCategoryPagination.getSort()) && StringUtils.isEmpty(crmProductCategoryPagination.getSidx())) {
            crmProductCategoryNum ++;
            crmProductCategoryQueryWrapper.lambda().like(CrmProductCategoryEntity::getSort,crmProductCategoryPagination.getSort());
        }
        //创建时间
        if (StringUtils.isNotEmpty(crmProductCategoryPagination.getCreatorTime())) {
            crmProductCategoryNum ++;
            crmProductCategoryQueryWrapper.lambda().like(CrmProductCategoryEntity::getCreatorTime,crmProductCategoryPagination.getCreatorTime());
        }
        //创建用户
        if (StringUtils.isNotEmpty(crmProductCategoryPagination.getCreatorUserId())) {
            crmProductCategoryNum ++;
            crmProductCategoryQueryWrapper.lambda().like(CrmProductCategoryEntity::getCreatorUserId,crmProductCategoryPagination.getCreatorUserId());
        }
        //修改用户
        if (StringUtils.isNotEmpty(crmProductCategoryPagination.getLastModifyUserId())) {
            crmProductCategoryNum ++;
            crmProductCategoryQueryWrapper.lambda().like(CrmProductCategoryEntity::getLastModifyUserId,crmProductCategoryPagination.getLastModifyUserId());
        }
        //修改时间
        if (StringUtils.isNotEmpty(crmProductCategoryPagination.getLastModifyTime())) {
            crmProductCategoryNum ++;
            crmProductCategoryQueryWrapper.lambda().like(CrmProductCategoryEntity::getLastModifyTime,crmProductCategoryPagination.getLastModifyTime());
        }
        //分类ID列表
        if (CollectionUtil.isNotEmpty(crmProductCategoryPagination.getCategoryIdList())) {
            crmProductCategoryQueryWrapper.lambda().in(CrmProductCategoryEntity::getId,crmProductCategoryPagination.getCategoryIdList());
        }
        if (AllIdList.size() > 0) {
            crmProductCategoryQueryWrapper.lambda().in(CrmProductCategoryEntity::getId, AllIdList);
        }
        //数据状态
        if (StringUtils.isNotEmpty(crmProductCategoryPagination.getEnabledMark())) {
            // Exact equality, unlike the substring matches above.
            crmProductCategoryQueryWrapper.lambda().eq(CrmProductCategoryEntity::getEnabledMark,crmProductCategoryPagination.getEnabledMark());
        }
        // With no sort column given, the newest categories by creation time come first.
        if(StringUtils.isEmpty(crmProductCategoryPagination.getSidx())){
            crmProductCategoryQueryWrapper.lambda().orderByDesc(CrmProductCategoryEntity::getCreatorTime);
        }else{
            try {
                String sidx = crmProductCategoryPagination.getSidx();
                CrmProductCategoryEntity crmProductCategoryEntity = new CrmProductCategoryEntity();
                // sidx must be a field name declared on the entity class itself, not a column
                // name. An unknown name throws NoSuchFieldException and lands in the catch below.
                Field field = crmProductCategoryEntity.getClass().getDeclaredField(sidx);
                field.setAccessible(true);
                // Only fields carrying @TableField can be sorted on. A field without it is treated
                // the same as an unknown name.
                TableField annotation = field.getAnnotation(TableField.class);
                if (annotation == null) {
                    throw new NoSuchFieldException(sidx);
                }
                // The annotation's value is used directly as the column name in the ORDER BY
                // clause.
                String value = annotation.value();
                // sort "ASC", "asc" or any other casing gives ascending order; every other value
                // gives descending.
                crmProductCategoryQueryWrapper = crmProductCategoryPagination.getSort().toLowerCase().equals("asc") ? crmProductCategoryQueryWrapper.orderByAsc(value) : crmProductCategoryQueryWrapper.orderByDesc(value);
            }catch (NoSuchFieldException e){
                e.printStackTrace();
                // The fallback is the same newest-first ordering used when sidx is empty.
                crmProductCategoryQueryWrapper.lambda().orderByDesc(CrmProductCategoryEntity::getCreatorTime);
            }
        }
        return this.list(crmProductCategoryQueryWrapper);
    }

    @Override
    public List<CrmProductCategoryEntity> getTypeList(CrmProductCategoryPagination crmProductCategoryPagination,String dataType) {
        String userId = userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<String>();
        int total = 0;
        int crmProductCategoryNum = 0;

        QueryWrapper<CrmProductCategoryEntity> crmProductCategoryQueryWrapper = new QueryWrapper<>();

        boolean pcPermission = true;
        boolean appPermission = false;
        boolean isPc = "pc".equals(ServletUtils.getHeader("jsbos-origin"));
        //PC端启用权限
        if(isPc && pcPermission){
            if( true && !userProvider.get().getIsAdministrator()){
                // The permission key here is "crmProductCategory", not the table name used in
                // getList.
                AuthorizeConditionModel conditionModel = new AuthorizeConditionModel(crmProductCategoryQueryWrapper,crmProductCategoryPagination.getMenuId(), "crmProductCategory");
                Object crmProductCategoryObj = authorizeService.getCondition(conditionModel);
                // Here an empty permission result means the user sees nothing: an empty list is
                // returned before any filter is applied.
                if(ObjectUtil.isEmpty(crmProductCategoryObj)){
                    return new ArrayList<>();
                }else{
                    crmProductCategoryQueryWrapper = (QueryWrapper<CrmProductCategoryEntity>) crmProductCategoryObj;
                    crmProductCategoryNum++;
                }
            }
        }
        //APP端启用权限
        if(!isPc && appPermission ){
            if(true && !userProvider.get().getIsAdministrator()){
                AuthorizeConditionModel conditionModel = new AuthorizeConditionModel(crmProductCategoryQueryWrapper,crmProductCategoryPagination.getMenuId(), "crmProductCategory");
                Object crmProductCategoryObj = authorizeService.getCondition(conditionModel);
                if(ObjectUtil.isEmpty(crmProductCategoryObj)){
                    return new ArrayList<>();
                }else{
                    crmProductCategoryQueryWrapper = (QueryWrapper<CrmProductCategoryEntity>) crmProductCategoryObj;
                    crmProductCategoryNum++;
                }
            }
        }

        //父id
        if (StringUtils.isNotEmpty(crmProductCategoryPagination.getParentId())) {
            crmProductCategoryNum ++;
            crmProductCategoryQueryWrapper.lambda().eq(CrmProductCategoryEntity::getParentId,crmProductCategoryPagination.getParentId());
        }
        //父ids
        if (StringUtils.isNotEmpty(crmProductCategoryPagination.getParentIds())) {
            crmProductCategoryNum ++;
            crmProductCategoryQueryWrapper.lambda().like(CrmProductCategoryEntity::getParentIds,crmProductCategoryPagination.getParentIds());
        }
        //分类名称
        if (StringUtils.isNotEmpty(crmProductCategoryPagination.getName())) {
            crmProductCategoryNum ++;
            crmProductCategoryQueryWrapper.lambda().like(CrmProductCategoryEntity::getName,crmProductCategoryPagination.getName());
        }
        //备注
        if (StringUtils.isNotEmpty(crmProductCategoryPagination.getDescription())) {
            crmProductCategoryNum ++;
            crmProductCategoryQueryWrapper.lambda().like(CrmProductCategoryEntity::getDescription,crmProductCategoryPagination.getDescription());
        }
        //排序
        if (StringUtils.isNotEmpty(crmProductCategoryPagination.getSort()) && StringUtils.isEmpty(crmProductCategoryPagination.getSidx())) {
            crmProductCategoryNum ++;
            crmProductCategoryQueryWrapper.lambda().like(CrmProductCategoryEntity::getSort,crmProductCategoryPagination.getSort());
        }
        //创建时间
        if (StringUtils.isNotEmpty(crmProductCategoryPagination.getCreatorTime())) {
            crmProductCategoryNum ++;
            crmProductCategoryQueryWrapper.lambda().like(CrmProductCategoryEntity::getCreatorTime,crmProductCategoryPagination.getCreatorTime());
        }
        //创建用户
        if (StringUtils.isNotEmpty(crmProductCategoryPagination.getCreatorUserId())) {
            crmProductCategoryNum ++;
            crmProductCategoryQueryWrapper.lambda().like(CrmProductCategoryEntity::getCreatorUserId,crmProductCategoryPagination.getCreatorUserId());
        }
        //修改用户
        if (StringUtils.isNotEmpty(crmProductCategoryPagination.getLastModifyUserId())) {
            crmProductCategoryNum ++;
            crmProductCategoryQueryWrapper.lambda().like(CrmProductCategoryEntity::getLastModifyUserId,crmProductCategoryPagination.getLastModifyUserId());
        }
        //修改时间
        if (StringUtils.isNotEmpty(crmProductCategoryPagination.getLastModifyTime())) {
            crmProductCategoryNum ++;
            crmProductCategoryQueryWrapper.lambda().like(CrmProductCategoryEntity::getLastModifyTime,crmProductCategoryPagination.getLastModifyTime());
        }
        if (AllIdList.size() > 0) {
            crmProductCategoryQueryWrapper.lambda().in(CrmProductCategoryEntity::getId, AllIdList);
        }
        if(StringUtils.isEmpty(crmProductCategoryPagination.getSidx())){
            crmProductCategoryQueryWrapper.lambda().orderByDesc(CrmProductCategoryEntity::getCreatorTime);
        }else{
            try {
                String sidx = crmProductCategoryPagination.getSidx();
                CrmProductCategoryEntity crmProductCategoryEntity = new CrmProductCategoryEntity();
                Field field = crmProductCategoryEntity.getClass().getDeclaredField(sidx);
                field.setAccessible(true);
                TableField annotation = field.getAnnotation(TableField.class);
                if (annotation == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = annotation.value();
                crmProductCategoryQueryWrapper = crmProductCategoryPagination.getSort().toLowerCase().equals("asc") ? crmProductCategoryQueryWrapper.orderByAsc(value) : crmProductCategoryQueryWrapper.orderByDesc(value);
            }catch (NoSuchFieldException e){
                e.printStackTrace();
                crmProductCategoryQueryWrapper.lambda().orderByDesc(CrmProductCategoryEntity::getCreatorTime);
            }
        }
        // Only the exact string "0" selects paging.
        if("0".equals(dataType)){
            if((total > 0 && AllIdList.size() > 0) || total == 0){
                // Builds the page from currentPage and pageSize. this.page runs a count query plus
                // a limited select over the same wrapper.
                Page<CrmProductCategoryEntity> page = new Page(crmProductCategoryPagination.getCurrentPage(), crmProductCategoryPagination.getPageSize());
                IPage<CrmProductCategoryEntity> userIPage = this.page(page, crmProductCategoryQueryWrapper);
                // Stores the page's records and total row count on the pagination object and
                // returns the list that setData gives back.
                return crmProductCategoryPagination.setData(userIPage.getRecords(),userIPage.getTotal());
            }else{
                List<CrmProductCategoryEntity> list= new ArrayList<>();
                return crmProductCategoryPagination.setData(list,list.size());
            }
        }else{
            // Non-paged mode uses the same conditions and ordering, but returns all rows in one
            // list.
            return this.list(crmProductCategoryQueryWrapper);
        }
    }

    @Override
    public CrmProductCategoryEntity getInfo(String id) {
        // Looks up by primary key through a wrapper. It returns null when no row has that id and
        // applies no deleteFlag filter.
        QueryWrapper<CrmProductCategoryEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(CrmProductCategoryEntity::getId,id);
        return this.getOne(queryWrapper);
    }

    @Override
    public List<CrmProductCategoryEntity> getInfoByParentId(List ids) {
        QueryWrapper<CrmProductCategoryEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().in(CrmProductCategoryEntity::getParentId,ids);
        return this.list(queryWrapper);
    }

    @Override
    public List<CrmProductCategoryEntity> getInfoByIdList(List ids) {
        QueryWrapper<CrmProductCategoryEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().in(CrmProductCategoryEntity::getId,ids);
        return this.list(queryWrapper);
    }

    @Override
    public void create(CrmProductCategoryEntity entity){
        // Persists the entity as given; fields such as id and audit columns must already be set by
        // the caller or by MyBatis-Plus fill handlers.
        this.save(entity);
    }

    @Override
    public boolean update(String id, CrmProductCategoryEntity entity){
        // The id argument overrides any id already on the entity, so the path id decides which row
        // changes. Under MyBatis-Plus's default field strategy, null fields are left unchanged.
        entity.setId(id);
        return this.updateById(entity);
    }

    @Override
    public void delete(CrmProductCategoryEntity entity){
        // A null entity is ignored. Otherwise the row is removed by the entity's id only; its
        // other fields play no part.
        if(entity!=null) {
                 this.removeById(entity.getId());
        }
    }

    @Override
    public String getNameByIds(String ids) {
        if(StringUtils.isNotEmpty(ids)){
            List<String> list = Arrays.asList(ids.split(","));
            List<CrmProductCategoryEntity> crmProductCategoryEntities = getInfoByIdList(list);
            if(crmProductCategoryEntities.size()>0){
                return crmProductCategoryEntities.stream().map(CrmProductCategoryEntity::getName).collect(Collectors.joining(","));
            }
        }
        // Returned both for a null or empty input and when no id matches any row.
        return "";
    }

}
