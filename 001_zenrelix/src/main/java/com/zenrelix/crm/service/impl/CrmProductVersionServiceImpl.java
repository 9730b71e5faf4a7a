/*
 * Serves product version records on top of MyBatis-Plus's ServiceImpl. getList and getTypeList
 * share the same steps: build a QueryWrapper from the pagination object's filters, choose an
 * order, then run the query. getList always pages and writes the rows and total back into that
 * pagination object. getTypeList pages only when dataType is "0" and otherwise returns every
 * matching row. The remaining methods are single-row create, read, update and delete by id, plus a
 * lookup of all versions of one product.
 */
package com.zenrelix.crm.service.impl;

import cn.hutool.core.util.ObjectUtil;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.core.toolkit.support.SFunction;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.common.util.ServletUtils;
import com.zenrelix.common.util.StringUtils;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.crm.entity.CrmProductVersionEntity;
import com.zenrelix.crm.mapper.CrmProductVersionMapper;
import com.zenrelix.crm.model.crmproductversion.CrmProductVersionPagination;
import com.zenrelix.crm.service.CrmProductVersionService;
import com.zenrelix.system.permission.model.authorize.AuthorizeConditionModel;
import com.zenrelix.system.permission.service.AuthorizeService;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 产品版本
 *
 */
@Service
public class CrmProductVersionServiceImpl extends ServiceImpl<CrmProductVersionMapper, CrmProductVersionEntity> implements CrmProductVersionService {

    /**
     * Gives the current user; the list methods read its administrator flag to decide whether row
     * permissions apply.
     */
    @Autowired
    private UserProvider userProvider;

    /**
     * Asked for a permission-narrowed QueryWrapper in the permission branches of both list
     * methods.
     */
    @Autowired
    private AuthorizeService authorizeService;

    /**
     * Returns whatever setData returns after storing the page's records and total on the
     * pagination object, so callers can read results from either place.
     */
    @Override
    public List<CrmProductVersionEntity> getList(CrmProductVersionPagination crmProductVersionPagination) {
        userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<>();
        int total = 0;
        
        int crmProductVersionNum = 0;
        QueryWrapper<CrmProductVersionEntity> crmProductVersionQueryWrapper = new QueryWrapper<>();
        boolean pcPermission = false;
        boolean appPermission = false;
        // A request without the jsbos-origin header, or with any value but "pc", takes the app
        // branch, because "pc".equals(null) is false.
        boolean isPc = "pc".equals(ServletUtils.getHeader("jsbos-origin"));
        // When this branch runs and the authorize service yields an empty condition, an empty list
        // is returned before setData, so the pagination total is left as it was.
        if (isPc && pcPermission && !userProvider.get().getIsAdministrator()) {
            Object crmProductVersionObj = authorizeService.getCondition(new AuthorizeConditionModel(crmProductVersionQueryWrapper, crmProductVersionPagination.getMenuId(), "crmProductVersion"));
            if (ObjectUtil.isEmpty(crmProductVersionObj)) {
                return new ArrayList<>();
            }
            // The returned wrapper replaces the local one, so this must come before the filters
            // below, which are added on top of the narrowed wrapper.
            crmProductVersionQueryWrapper = (QueryWrapper<CrmProductVersionEntity>) crmProductVersionObj;
            crmProductVersionNum++;
        }
        if (!isPc && appPermission && !userProvider.get().getIsAdministrator()) {
            Object crmProductVersionObj =  authorizeService.getCondition(new AuthorizeConditionModel(crmProductVersionQueryWrapper, crmProductVersionPagination.getMenuId(), "crmProductVersion"));
            if (ObjectUtil.isEmpty(crmProductVersionObj)) {
                return new ArrayList<>();
            }
            crmProductVersionQueryWrapper = (QueryWrapper<CrmProductVersionEntity>) crmProductVersionObj;
            crmProductVersionNum++;
        }
        // Each filter is added only for a non-empty value, and the filters are combined with AND;
        // like matches anywhere in the column, so version "2" also matches "1.2".
        if (StringUtils.isNotEmpty(crmProductVersionPagination.getProductVersion())) {
            crmProductVersionNum++;
            crmProductVersionQueryWrapper.lambda().like(CrmProductVersionEntity::getProductVersion, crmProductVersionPagination.getProductVersion());
        }
        // The amount is matched as text, so "10" also finds "100" and "210".
        if (StringUtils.isNotEmpty(crmProductVersionPagination.getProductAmount())) {
            crmProductVersionNum++;
            crmProductVersionQueryWrapper.lambda().like(CrmProductVersionEntity::getProductAmount, crmProductVersionPagination.getProductAmount());
        }
        if (StringUtils.isNotEmpty(crmProductVersionPagination.getDescription())) {
            crmProductVersionNum++;
            crmProductVersionQueryWrapper.lambda().like(CrmProductVersionEntity::getDescription, crmProductVersionPagination.getDescription());
        }
        if (StringUtils.isNotEmpty(crmProductVersionPagination.getProductId())) {
            crmProductVersionNum++;
            // Product id needs an exact match, unlike the like filters above; getTypeList has no
            // such filter.
            crmProductVersionQueryWrapper.lambda().eq(CrmProductVersionEntity::getProductId, crmProductVersionPagination.getProductId());
        }
        if (AllIdList.size() > 0) {
            crmProductVersionQueryWrapper.lambda().in(CrmProductVersionEntity::getId, AllIdList);
        }
        if (StringUtils.isEmpty(crmProductVersionPagination.getSidx())) {
           // With no sort field, rows come back in descending id order.
           crmProductVersionQueryWrapper.lambda().orderByDesc(CrmProductVersionEntity::getId);
        } else {
            try {
                String sidx = crmProductVersionPagination.getSidx();
                CrmProductVersionEntity crmProductVersionEntity = new CrmProductVersionEntity();
                // sidx must name a field declared on the entity class itself, since
                // getDeclaredField does not search superclasses. Only NoSuchFieldException is
                // caught, and an unknown name falls back to the default id order.
                Field declaredField = crmProductVersionEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                // The field must also carry @TableField, whose value is taken as the column name;
                // an unannotated field is treated like an unknown name.
                TableField tableField = declaredField.getAnnotation(TableField.class);
                if (tableField == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = tableField.value();
                // Any sort value other than "asc", in any case, sorts descending; a null sort
                // throws NullPointerException, which this catch does not handle.
                crmProductVersionQueryWrapper = "asc".equals(crmProductVersionPagination.getSort().toLowerCase()) ? crmProductVersionQueryWrapper.orderByAsc(value) : crmProductVersionQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                crmProductVersionQueryWrapper.lambda().orderByDesc(CrmProductVersionEntity::getId);
            }
        }
        // total stays 0 here, so the paged query runs: for example, currentPage 2 with pageSize 10
        // asks for rows 11 to 20 along with the full match count.
        if ((total > 0 && AllIdList.size() > 0) || total == 0) {
            Page<CrmProductVersionEntity> page = new Page<>(crmProductVersionPagination.getCurrentPage(), crmProductVersionPagination.getPageSize());
            IPage<CrmProductVersionEntity> userIPage = this.page(page, crmProductVersionQueryWrapper);
            return crmProductVersionPagination.setData(userIPage.getRecords(), userIPage.getTotal());
        } else {
            // This empty result still goes through setData, with a total of 0.
            List<CrmProductVersionEntity> list = new ArrayList<>();
            return crmProductVersionPagination.setData(list, list.size());
        }
    }

    /**
     * Builds the same filters and order as getList, except for the product id filter, and then
     * picks between a paged result and an unpaged one by dataType.
     */
    @Override
    public List<CrmProductVersionEntity> getTypeList(CrmProductVersionPagination crmProductVersionPagination, String dataType) {
        userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<>();
        int total = 0;
        
        int crmProductVersionNum = 0;
        QueryWrapper<CrmProductVersionEntity> crmProductVersionQueryWrapper = new QueryWrapper<>();
        boolean pcPermission = false;
        boolean appPermission = false;
        boolean isPc = "pc".equals(ServletUtils.getHeader("jsbos-origin"));
        if (isPc && pcPermission && !userProvider.get().getIsAdministrator()) {
            Object crmProductVersionObj = authorizeService.getCondition(new AuthorizeConditionModel(crmProductVersionQueryWrapper, crmProductVersionPagination.getMenuId(), "crmProductVersion"));
            if (ObjectUtil.isEmpty(crmProductVersionObj)) {
                return new ArrayList<>();
            }
            crmProductVersionQueryWrapper = (QueryWrapper<CrmProductVersionEntity>) crmProductVersionObj;
            crmProductVersionNum++;
        }
        if (!isPc && appPermission && !userProvider.get().getIsAdministrator()) {
            Object crmProductVersionObj =  authorizeService.getCondition(new AuthorizeConditionModel(crmProductVersionQueryWrapper, crmProductVersionPagination.getMenuId(), "crmProductVersion"));
            if (ObjectUtil.isEmpty(crmProductVersionObj)) {
                return new ArrayList<>();
            }
            crmProductVersionQueryWrapper = (QueryWrapper<CrmProductVersionEntity>) crmProductVersionObj;
            crmProductVersionNum++;
        }
        if (StringUtils.isNotEmpty(crmProductVersionPagination.getProductVersion())) {
            crmProductVersionNum++;
            crmProductVersionQueryWrapper.lambda().like(CrmProductVersionEntity::getProductVersion, crmProductVersionPagination.getProductVersion());
        }
        if (StringUtils.isNotEmpty(crmProductVersionPagination.getProductAmount())) {
            crmProductVersionNum++;
            crmProductVersionQueryWrapper.lambda().like(CrmProductVersionEntity::getProductAmount, crmProductVersionPagination.getProductAmount());
        }
        if (StringUtils.isNotEmpty(crmProductVersionPagination.getDescription())) {
            crmProductVersionNum++;
            crmProductVersionQueryWrapper.lambda().like(CrmProductVersionEntity::getDescription, crmProductVersionPagination.getDescription());
        }
        if (AllIdList.size() > 0) {
            crmProductVersionQueryWrapper.lambda().in(CrmProductVersionEntity::getId, AllIdList);
        }
        if (StringUtils.isEmpty(crmProductVersionPagination.getSidx())) {
           crmProductVersionQueryWrapper.lambda().orderByDesc(CrmProductVersionEntity::getId);
        } else {
            try {
                String sidx = crmProductVersionPagination.getSidx();
                CrmProductVersionEntity crmProductVersionEntity = new CrmProductVersionEntity();
                Field declaredField = crmProductVersionEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                TableField tableField = declaredField.getAnnotation(TableField.class);
                if (tableField == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = tableField.value();
                crmProductVersionQueryWrapper = "asc".equals(crmProductVersionPagination.getSort().toLowerCase()) ? crmProductVersionQueryWrapper.orderByAsc(value) : crmProductVersionQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                crmProductVersionQueryWrapper.lambda().orderByDesc(CrmProductVersionEntity::getId);
            }
        }
        // Only the exact string "0" gives a paged result; null or any other value returns all
        // matching rows and leaves the pagination object unchanged.
        if ("0".equals(dataType)) {
            if ((total > 0 && AllIdList.size() > 0) || total == 0) {
                Page<CrmProductVersionEntity> page = new Page<>(crmProductVersionPagination.getCurrentPage(), crmProductVersionPagination.getPageSize());
                IPage<CrmProductVersionEntity> userIPage = this.page(page, crmProductVersionQueryWrapper);
                return crmProductVersionPagination.setData(userIPage.getRecords(), userIPage.getTotal());
            } else {
                List<CrmProductVersionEntity> list = new ArrayList<>();
                return crmProductVersionPagination.setData(list, list.size());
            }
        } else {
            // Every matching row is returned in the chosen order, with no page limit.
            return this.list(crmProductVersionQueryWrapper);
        }
    }

    /**
     * Returns null when no row has this id.
     */
    @Override
    public CrmProductVersionEntity getInfo(String id){
        QueryWrapper<CrmProductVersionEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(CrmProductVersionEntity::getId, id);
        return this.getOne(queryWrapper);
    }

    @Override
    public void create(CrmProductVersionEntity entity){
        this.save(entity);
    }

    /**
     * The id argument overwrites any id already on the entity, so the row is picked by the
     * caller's id; returns true only when the update affects a row.
     */
    @Override
    public boolean update(String id, CrmProductVersionEntity entity){
        entity.setId(id);
        return this.updateById(entity);
    }

    /**
     * A null entity is silently ignored; otherwise the row is removed by the entity's id alone,
     * and its other fields play no part.
     */
    @Override
    public void delete(CrmProductVersionEntity entity){
        if(entity!=null) {
            this.removeById(entity.getId());
        }
    }

    /**
     * Returns every version of the product in no set order, and an empty list when it has none.
     */
    @Override
    public List<CrmProductVersionEntity> getListByProductId(String productId){
        QueryWrapper<CrmProductVersionEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(CrmProductVersionEntity::getProductId, productId);
        return this.list(queryWrapper);
    }
}
