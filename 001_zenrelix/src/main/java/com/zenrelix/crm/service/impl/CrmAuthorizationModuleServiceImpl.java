/*
 * Stores and queries authorization module records through MyBatis-Plus: filtered and paged lists,
 * lookups by id or product, create, update, and a soft delete that flips the enabled mark. Both
 * list methods build one QueryWrapper in a fixed order. First comes the data-permission condition
 * for non-administrators, then the optional text and company filters, then the enabled-mark
 * filter, then ordering, and finally paging or a plain list. Writes stamp the current user and
 * organization taken from UserProvider. A mark of 0 keeps a row in the lists and 1 hides it from
 * them.
 */
package com.zenrelix.crm.service.impl;

import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.StrUtil;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.common.base.UserInfo;
import com.zenrelix.common.util.DateUtil;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.StringUtils;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.crm.entity.CrmAuthorizationModuleEntity;
import com.zenrelix.crm.entity.CrmProductCarryEntity;
import com.zenrelix.crm.mapper.CrmAuthorizationModuleMapper;
import com.zenrelix.crm.model.crmAuthorizationModule.CrmAuthorizationModuleCrForm;
import com.zenrelix.crm.model.crmAuthorizationModule.CrmAuthorizationModulePagination;
import com.zenrelix.crm.model.crmAuthorizationModule.CrmAuthorizationModuleUpForm;
import com.zenrelix.crm.service.CrmAuthorizationModuleService;
import com.zenrelix.system.permission.model.authorize.AuthorizeConditionModel;
import com.zenrelix.system.permission.service.AuthorizeService;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Spring service whose base class supplies page, list, getOne, save and updateById over the
 * authorization module mapper.
 */
@Service
public class CrmAuthorizationModuleServiceImpl extends ServiceImpl<CrmAuthorizationModuleMapper, CrmAuthorizationModuleEntity> implements CrmAuthorizationModuleService {

    /**
     * Gives the current user, whose id, administrator flag and organize id drive both filtering
     * and stamping.
     */
    @Autowired
    private UserProvider userProvider;
    /**
     * Supplies the data-permission condition that replaces or narrows the wrapper for
     * non-administrators.
     */
    @Autowired
    private AuthorizeService authorizeService;

    @Override
    public List<CrmAuthorizationModuleEntity> getList(CrmAuthorizationModulePagination crmAuthorizationModulePagination){
        userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<>();
        int total=0;
        int crmAuthorizationModuleNum = 0;
        QueryWrapper<CrmAuthorizationModuleEntity> crmAuthorizationModuleQueryWrapper = new QueryWrapper<>();
        // Administrators skip permission filtering and see every company's enabled rows, subject
        // to the filters below.
        if (!userProvider.get().getIsAdministrator()) {
            // The wrapper, the menu id from the request and the table name are passed so the
            // permission service can build a condition scoped to this table and menu.
            Object crmCustomerVerifyObj = authorizeService.getCondition(new AuthorizeConditionModel(crmAuthorizationModuleQueryWrapper, crmAuthorizationModulePagination.getMenuId(), "crm_qualification_library"));
            if (ObjectUtil.isEmpty(crmCustomerVerifyObj)) {
                crmAuthorizationModuleNum++;
                // With no permission condition, a non-administrator only sees rows whose company
                // id equals their own organize id.
                crmAuthorizationModuleQueryWrapper.lambda().eq(CrmAuthorizationModuleEntity::getCompanyId, userProvider.get().getOrganizeId());
            } else {
                // A non-empty result replaces the local wrapper outright, so every later filter
                // and ordering is added to the object the permission service returned.
                crmAuthorizationModuleQueryWrapper = (QueryWrapper<CrmAuthorizationModuleEntity>) crmCustomerVerifyObj;
                crmAuthorizationModuleNum++;
            }
        }
        if (StringUtils.isNotEmpty(crmAuthorizationModulePagination.getProductId())){
            crmAuthorizationModuleNum ++;
            // Product id, module name and encode filters use LIKE, so the value matches anywhere
            // in the column; for example, "A1" also matches "XA12".
            crmAuthorizationModuleQueryWrapper.lambda().like(CrmAuthorizationModuleEntity::getProductId,crmAuthorizationModulePagination.getProductId());
        }
        if (StringUtils.isNotEmpty(crmAuthorizationModulePagination.getModuleName())){
            crmAuthorizationModuleNum ++;
            crmAuthorizationModuleQueryWrapper.lambda().like(CrmAuthorizationModuleEntity::getModuleName,crmAuthorizationModulePagination.getModuleName());
        }
        if (StringUtils.isNotEmpty(crmAuthorizationModulePagination.getEncode())){
            crmAuthorizationModuleNum ++;
            crmAuthorizationModuleQueryWrapper.lambda().like(CrmAuthorizationModuleEntity::getEncode,crmAuthorizationModulePagination.getEncode());
        }
        if (CollectionUtil.isNotEmpty(crmAuthorizationModulePagination.getCompanyIdList())) {
            // company_id may hold a comma-separated list, so match each id inside it or the whole value
            crmAuthorizationModuleQueryWrapper.lambda().and(wrapper -> {
                wrapper.and(w1 -> {
                    // The list is known to be non-empty here, so get(0) is always present. For
                    // ["C1","C2"] the condition becomes (find_in_set(C1,company_id) OR
                    // find_in_set(C2,company_id)) OR company_id IN (C1,C2).
                    w1.apply("find_in_set({0},company_id)", crmAuthorizationModulePagination.getCompanyIdList().get(0));
                    for (int i = 1; i < crmAuthorizationModulePagination.getCompanyIdList().size(); i++) {
                        w1.or().apply("find_in_set({0},company_id)", crmAuthorizationModulePagination.getCompanyIdList().get(i));
                    }
                }).or().in(CrmAuthorizationModuleEntity::getCompanyId, crmAuthorizationModulePagination.getCompanyIdList());
            });
        } else if (StrUtil.isNotEmpty(crmAuthorizationModulePagination.getCompanyId())) {
            crmAuthorizationModuleNum++;
            // A single company id is used only when no company id list is given, and it needs an
            // exact match.
            crmAuthorizationModuleQueryWrapper.lambda().eq(CrmAuthorizationModuleEntity::getCompanyId, crmAuthorizationModulePagination.getCompanyId());
        }
        // Rows marked 1 by delete are left out; create and update both set the mark to 0, so only
        // those rows are listed.
        crmAuthorizationModuleQueryWrapper.lambda().eq(CrmAuthorizationModuleEntity::getEnabledMark,0);
        if(AllIdList.size()>0) {
            crmAuthorizationModuleQueryWrapper.lambda().in(CrmAuthorizationModuleEntity::getId, AllIdList);
        }
        if(StringUtils.isEmpty(crmAuthorizationModulePagination.getSidx())) {
            crmAuthorizationModuleQueryWrapper.lambda().orderByDesc(CrmAuthorizationModuleEntity::getCreatorTime);
        } else {
            try {
                String sidx = crmAuthorizationModulePagination.getSidx();
                CrmAuthorizationModuleEntity crmAuthorizationModuleEntity = new CrmAuthorizationModuleEntity();
                // sidx must be a declared field name of the entity, not a column name. The column
                // comes from that field's @TableField value. An unknown name is printed and the
                // default order is used.
                Field declaredField = crmAuthorizationModuleEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                TableField annotation = declaredField.getAnnotation(TableField.class);
                if (annotation == null) {
                    // A field without @TableField is treated like an unknown name, so the catch
                    // below falls back to creator-time ordering.
                    throw new NoSuchFieldException(sidx);
                }
                String value = annotation.value();
                // The sort value is compared in lower case, so "ASC" or "asc" sorts ascending and
                // any other value sorts descending. The column comes from the annotation as raw
                // text, not from a lambda.
                crmAuthorizationModuleQueryWrapper = "asc".equals(crmAuthorizationModulePagination.getSort().toLowerCase())?crmAuthorizationModuleQueryWrapper.orderByAsc(value):crmAuthorizationModuleQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                crmAuthorizationModuleQueryWrapper.lambda().orderByDesc(CrmAuthorizationModuleEntity::getCreatorTime);
            }
        }

        if (total > 0 && AllIdList.size() > 0 || total == 0) {
            // this.page runs the filtered query for one page of pageSize rows at currentPage and
            // fills in the total count. setData stores both on the pagination object, and its
            // returned list is handed back.
            Page<CrmAuthorizationModuleEntity> page = new Page(crmAuthorizationModulePagination.getCurrentPage(), crmAuthorizationModulePagination.getPageSize());
            IPage<CrmAuthorizationModuleEntity> userIPage = this.page(page, crmAuthorizationModuleQueryWrapper);
            return crmAuthorizationModulePagination.setData(userIPage.getRecords(), userIPage.getTotal());
        } else {
            List<CrmAuthorizationModuleEntity> list = new ArrayList<>();
            return crmAuthorizationModulePagination.setData(list, list.size());
        }
    }

    @Override
    public List<CrmAuthorizationModuleEntity> getTypeList(CrmAuthorizationModulePagination crmAuthorizationModulePagination,String dataType){
        userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<>();
        int total=0;
        int crmAuthorizationModuleNum = 0;
        QueryWrapper<CrmAuthorizationModuleEntity> crmAuthorizationModuleQueryWrapper = new QueryWrapper<>();
        if (!userProvider.get().getIsAdministrator()) {
            Object crmCustomerVerifyObj = authorizeService.getCondition(new AuthorizeConditionModel(crmAuthorizationModuleQueryWrapper, crmAuthorizationModulePagination.getMenuId(), "crm_qualification_library"));
            if (ObjectUtil.isEmpty(crmCustomerVerifyObj)) {
                crmAuthorizationModuleNum++;
                crmAuthorizationModuleQueryWrapper.lambda().eq(CrmAuthorizationModuleEntity::getCompanyId, userProvider.get().getOrganizeId());
            } else {
                crmAuthorizationModuleQueryWrapper = (QueryWrapper<CrmAuthorizationModuleEntity>) crmCustomerVerifyObj;
                crmAuthorizationModuleNum++;
            }
        }
        if (StringUtils.isNotEmpty(crmAuthorizationModulePagination.getProductId())){
            crmAuthorizationModuleNum ++;
            crmAuthorizationModuleQueryWrapper.lambda().like(CrmAuthorizationModuleEntity::getProductId,crmAuthorizationModulePagination.getProductId());
        }
        if (StringUtils.isNotEmpty(crmAuthorizationModulePagination.getModuleName())){
            crmAuthorizationModuleNum ++;
            crmAuthorizationModuleQueryWrapper.lambda().like(CrmAuthorizationModuleEntity::getModuleName,crmAuthorizationModulePagination.getModuleName());
        }
        if (StringUtils.isNotEmpty(crmAuthorizationModulePagination.getEncode())){
            crmAuthorizationModuleNum ++;
            crmAuthorizationModuleQueryWrapper.lambda().like(CrmAuthorizationModuleEntity::getEncode,crmAuthorizationModulePagination.getEncode());
        }
        if (CollectionUtil.isNotEmpty(crmAuthorizationModulePagination.getCompanyIdList())){
            crmAuthorizationModuleNum ++;
            // Unlike getList, this does not match ids inside a comma-separated company_id value,
            // and a single company id on the request is ignored.
            crmAuthorizationModuleQueryWrapper.lambda().in(CrmAuthorizationModuleEntity::getCompanyId,crmAuthorizationModulePagination.getCompanyIdList());
        }
        crmAuthorizationModuleQueryWrapper.lambda().eq(CrmAuthorizationModuleEntity::getEnabledMark,0);
        if(AllIdList.size()>0) {
            crmAuthorizationModuleQueryWrapper.lambda().in(CrmAuthorizationModuleEntity::getId, AllIdList);
        }
        if(StringUtils.isEmpty(crmAuthorizationModulePagination.getSidx())) {
            crmAuthorizationModuleQueryWrapper.lambda().orderByDesc(CrmAuthorizationModuleEntity::getCreatorTime);
        } else {
            try {
                String sidx = crmAuthorizationModulePagination.getSidx();
                CrmAuthorizationModuleEntity crmAuthorizationModuleEntity = new CrmAuthorizationModuleEntity();
                Field declaredField = crmAuthorizationModuleEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                TableField annotation = declaredField.getAnnotation(TableField.class);
                if (annotation == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = annotation.value();
                crmAuthorizationModuleQueryWrapper = "asc".equals(crmAuthorizationModulePagination.getSort().toLowerCase())?crmAuthorizationModuleQueryWrapper.orderByAsc(value):crmAuthorizationModuleQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                crmAuthorizationModuleQueryWrapper.lambda().orderByDesc(CrmAuthorizationModuleEntity::getCreatorTime);
            }
        }
        // Only the exact string "0" gives a paged result. Any other value, null included, returns
        // every matching row unpaged, and the pagination object is then left unchanged.
        if ("0".equals(dataType)) {
            if (total > 0 && AllIdList.size() > 0 || total == 0) {
                Page<CrmAuthorizationModuleEntity> page = new Page(crmAuthorizationModulePagination.getCurrentPage(), crmAuthorizationModulePagination.getPageSize());
                IPage<CrmAuthorizationModuleEntity> userIPage = this.page(page, crmAuthorizationModuleQueryWrapper);
                return crmAuthorizationModulePagination.setData(userIPage.getRecords(), userIPage.getTotal());
            } else {
                List<CrmAuthorizationModuleEntity> list = new ArrayList<>();
                return crmAuthorizationModulePagination.setData(list, list.size());
            }
        }else {
            return this.list(crmAuthorizationModuleQueryWrapper);
        }
    }

    @Override
    public CrmAuthorizationModuleEntity getInfo(String id){
        QueryWrapper<CrmAuthorizationModuleEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(CrmAuthorizationModuleEntity::getId,id);
        return this.getOne(queryWrapper);
    }

    @Override
    public List<CrmAuthorizationModuleEntity> getByIds(String ids){
        if (StringUtils.isNotEmpty(ids)) {
            // Splits on commas only, so "a,b" becomes ["a","b"]; spaces around ids are kept as
            // part of the id.
            List<String> idsList = Arrays.asList(ids.split(","));
            QueryWrapper<CrmAuthorizationModuleEntity> queryWrapper = new QueryWrapper<>();
            queryWrapper.lambda().in(CrmAuthorizationModuleEntity::getId, idsList);
            return this.list(queryWrapper);
        } else {
            // A null or empty id string yields an empty list without querying.
            return CollectionUtil.list(false);
        }
    }

    @Override
    @Transactional
    public void create(CrmAuthorizationModuleCrForm crmAuthorizationModuleCrForm){
        // The new row's id is generated here, not taken from the form.
        String mainId = RandomUtil.uuId();
        UserInfo userInfo = userProvider.get();
        // Creator fields are set on the form before conversion so the JSON copy carries them into
        // the entity.
        crmAuthorizationModuleCrForm.setCreatorUserId(userInfo.getUserId());
        crmAuthorizationModuleCrForm.setCreatorTime(DateUtil.getNow());
        CrmAuthorizationModuleEntity entity = JsonUtil.getJsonToBean(crmAuthorizationModuleCrForm, CrmAuthorizationModuleEntity.class);
        entity.setId(mainId);
        // Company id always comes from the current user's organize id, overriding anything in the
        // form.
        entity.setCompanyId(userInfo.getOrganizeId());
        entity.setEnabledMark(0);
        this.save(entity);
    }

    @Override
    @Transactional
    public void update(String id, CrmAuthorizationModuleUpForm crmAuthorizationModuleUpForm){
        UserInfo userInfo = userProvider.get();
        // The stored row is read only to confirm it exists; an unknown id makes the update do
        // nothing.
        CrmAuthorizationModuleEntity entity = this.getInfo(id);

        if (entity != null) {
            crmAuthorizationModuleUpForm.setLastModifyUserId(userInfo.getUserId());
            crmAuthorizationModuleUpForm.setLastModifyTime(DateUtil.getNow());
            // The update is built from the form, not from the stored row, so only what the form
            // carries plus the fields set below reach updateById.
            CrmAuthorizationModuleEntity subentity = JsonUtil.getJsonToBean(crmAuthorizationModuleUpForm, CrmAuthorizationModuleEntity.class);
            subentity.setId(id);
            subentity.setCompanyId(userInfo.getOrganizeId());
            // Because getInfo ignores the enabled mark, updating a soft-deleted row sets it back
            // to 0 and it appears in the lists again.
            subentity.setEnabledMark(0);
            this.updateById(subentity);
        }

    }

    @Override
    public List<CrmAuthorizationModuleEntity> getProductList(CrmAuthorizationModulePagination pagination) {
        QueryWrapper<CrmAuthorizationModuleEntity> queryWrapper = new QueryWrapper<>();
        // No enabled-mark filter is applied here, so soft-deleted modules are included.
        if (CollectionUtil.isNotEmpty(pagination.getProductList())) {
            for (String zhi : pagination.getProductList()) {
                // Each value adds an OR with a LIKE on that value and an IN over the whole list.
                // For ["P1","P2"] this gives productId LIKE %P1% OR productId IN (P1,P2) OR
                // productId LIKE %P2% OR productId IN (P1,P2).
                queryWrapper.lambda().or().like(CrmAuthorizationModuleEntity::getProductId, zhi).or().in(CrmAuthorizationModuleEntity::getProductId, pagination.getProductList());
            }
        } else {
            // A null or empty product list still adds an IN condition with a single empty-string
            // value, so the query does not fall through to an unfiltered select of every row.
            queryWrapper.lambda().in(CrmAuthorizationModuleEntity::getProductId, "");
        }
        return this.list(queryWrapper);
    }

    @Override
    public CrmAuthorizationModuleEntity getByProduct(CrmProductCarryEntity form) {
        QueryWrapper<CrmAuthorizationModuleEntity> queryWrapper = new QueryWrapper<>();
        // Both the product id and the module id stored on the carry record must match. The enabled
        // mark is not checked.
        queryWrapper.lambda().eq(CrmAuthorizationModuleEntity::getProductId, form.getProductId()).eq(CrmAuthorizationModuleEntity::getId,form.getAuthorizationModule());
        // Returns null when no row matches both values.
        CrmAuthorizationModuleEntity entity = this.getOne(queryWrapper);
        return entity;
    }

    @Override
    @Transactional
    public void delete(CrmAuthorizationModuleEntity entity) {
        if(entity != null) {
            // Soft delete: the row stays in the table with mark 1, so the list methods skip it
            // while getInfo, getByIds, getProductList and getByProduct can still return it.
            entity.setEnabledMark(1);
            // updateById writes the whole entity passed in, so any other changes already made to
            // it are saved along with the mark. A null entity is ignored.
            this.updateById(entity);
        }
    }
}
