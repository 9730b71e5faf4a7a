/*
 * Spring service over the CRM product table, built on MyBatis-Plus. getList and getTypeList share
 * appendWrapper, which stacks data permissions, a soft-delete filter, a customer-relation filter,
 * the search fields and a sort column onto one query before it is paged or listed.
 * getCusProductList builds its own query that excludes the products already linked to a customer.
 * The remaining methods look products up by id, category, name or company, and resolve a product's
 * company through the parent id of its category.
 */
package com.zenrelix.crm.service.impl;

import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.util.ObjectUtil;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.ServletUtils;
import com.zenrelix.common.util.StringUtils;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.crm.entity.CrmProductCategoryEntity;
import com.zenrelix.crm.entity.CrmProductEntity;
import com.zenrelix.crm.entity.CrmProductRelationEntity;
import com.zenrelix.crm.mapper.CrmProductMapper;
import com.zenrelix.crm.model.crmproduct.CrmProductPagination;
import com.zenrelix.crm.service.CrmProductCategoryService;
import com.zenrelix.crm.service.CrmProductRelationService;
import com.zenrelix.crm.service.CrmProductService;
import com.zenrelix.system.permission.model.authorize.AuthorizeConditionModel;
import com.zenrelix.system.permission.service.AuthorizeService;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class CrmProductServiceImpl extends ServiceImpl<CrmProductMapper, CrmProductEntity> implements CrmProductService {

    @Autowired
    private UserProvider userProvider;
    @Autowired
    private CrmProductRelationService crmProductRelationService;

    /**
     * Returns an empty list when appendWrapper yields null, and then setData is never called, so
     * the pagination object keeps no total for that request.
     */
    @Override
    public List<CrmProductEntity> getList(CrmProductPagination crmProductPagination) {

        QueryWrapper<CrmProductEntity> crmProductQueryWrapper = appendWrapper(crmProductPagination);
        if (null != crmProductQueryWrapper) {
            Page<CrmProductEntity> page = new Page<>(crmProductPagination.getCurrentPage(), crmProductPagination.getPageSize());
            IPage<CrmProductEntity> userIPage = this.page(page, crmProductQueryWrapper);
            return crmProductPagination.setData(userIPage.getRecords(), userIPage.getTotal());
        }

        return new ArrayList<>();
    }


    /**
     * Builds the product query from the pagination filters; returns null when the
     * customer filter matches no related products.
     */
    private QueryWrapper<CrmProductEntity> appendWrapper(CrmProductPagination pagination) {
        // Applies data permissions unless isAuth is exactly 0; a null isAuth still applies them,
        // because ObjectUtil.equals(null, 0) is false.
        QueryWrapper<CrmProductEntity> queryWrapper = new QueryWrapper<>();
        boolean permission = true;
        if (ObjectUtil.equals(pagination.getIsAuth(), 0)) {
            permission = false;
        }

        // Administrators skip this block. For other users an empty condition from AuthorizeService
        // limits them to the rows they created; otherwise the returned wrapper replaces the one
        // built here.
        if (permission && !userProvider.get().getIsAdministrator()) {
            Object crmProductObj = authorizeService.getCondition(new AuthorizeConditionModel(queryWrapper, pagination.getMenuId(), "crm_product"));
            if (ObjectUtil.isEmpty(crmProductObj)) {
                queryWrapper.lambda().eq(CrmProductEntity::getCreatorUserId, userProvider.get().getUserId());
            } else {
                queryWrapper = (QueryWrapper) crmProductObj;
            }
        }
        // Added after the permission step so the delete-flag filter lands on whichever wrapper
        // survived, including one swapped in from AuthorizeService.
        queryWrapper.lambda().eq(CrmProductEntity::getDeleteFlag, 0);

        // The customer filter keeps only products linked to the customer in the relation table.
        // With no links it returns null, so callers return an empty list without running the
        // product query.
        if (StringUtils.isNotEmpty(pagination.getCustomerId())) {
            List<CrmProductRelationEntity> list = crmProductRelationService.list(Wrappers.<CrmProductRelationEntity>lambdaQuery().eq(CrmProductRelationEntity::getCustomerId, pagination.getCustomerId()));
            if (list.isEmpty()) {
                return null;
            }
            List<String> ids = list.stream().map(CrmProductRelationEntity::getProductId).collect(Collectors.toList());
            queryWrapper.lambda().in(CrmProductEntity::getId, ids);
        }

        // Both category filters apply when both are given, and they are ANDed. With categoryIdList
        // [A, B] and categoryIds [B, C], only products in category B remain.
        if (!ObjectUtil.isEmpty(pagination.getCategoryIdList())) {
            queryWrapper.lambda().in(CrmProductEntity::getCategoryId, pagination.getCategoryIdList());
        }
        if (StringUtils.isNotEmpty(pagination.getCompanyId())) {
            queryWrapper.lambda().eq(CrmProductEntity::getCompanyId, pagination.getCompanyId());
        }
        if (CollectionUtil.isNotEmpty(pagination.getCategoryIds())) {
            queryWrapper.lambda().in(CrmProductEntity::getCategoryId, pagination.getCategoryIds());
        }
        if (StringUtils.isNotEmpty(pagination.getProductCode())) {
            queryWrapper.lambda().like(CrmProductEntity::getProductCode, pagination.getProductCode());
        }
        // The product name is trimmed before both the check and the match, so a name of only
        // spaces adds no filter.
        if (StringUtils.isNotEmpty(StringUtils.trim(pagination.getProductName()))) {
            queryWrapper.lambda().like(CrmProductEntity::getProductName, StringUtils.trim(pagination.getProductName()));
        }
        if (StringUtils.isNotEmpty(pagination.getDescription())) {
            queryWrapper.lambda().like(CrmProductEntity::getDescription, pagination.getDescription());
        }
        if (null != pagination.getEnabledMark()) {
            queryWrapper.lambda().eq(CrmProductEntity::getEnabledMark, pagination.getEnabledMark());
        }
        // Time and user fields use LIKE, so a partial value such as the leading part of a
        // timestamp matches every row that contains it.
        if (StringUtils.isNotEmpty(pagination.getCreatorTime())) {
            queryWrapper.lambda().like(CrmProductEntity::getCreatorTime, pagination.getCreatorTime());
        }
        if (StringUtils.isNotEmpty(pagination.getCreatorUserId())) {
            queryWrapper.lambda().like(CrmProductEntity::getCreatorUserId, pagination.getCreatorUserId());
        }
        if (StringUtils.isNotEmpty(pagination.getLastModifyUserId())) {
            queryWrapper.lambda().like(CrmProductEntity::getLastModifyUserId, pagination.getLastModifyUserId());
        }
        if (StringUtils.isNotEmpty(pagination.getLastModifyTime())) {
            queryWrapper.lambda().like(CrmProductEntity::getLastModifyTime, pagination.getLastModifyTime());
        }
        // 指定数据
        if (StringUtils.isNotEmpty(pagination.getProductIds())) {
            // A comma list such as "p1,p2" becomes IN (p1, p2). This ANDs with the customer IN
            // filter, so a product must pass both.
            queryWrapper.lambda().in(CrmProductEntity::getId, Arrays.asList(pagination.getProductIds().split(",")));
        }

        //排序
        if (StringUtils.isEmpty(pagination.getSidx())) {
            queryWrapper.lambda().orderByAsc(CrmProductEntity::getProductCode);
        } else {
            try {
                String sidx = pagination.getSidx();
                CrmProductEntity crmProductEntity = new CrmProductEntity();
                // sidx must be a Java field name of CrmProductEntity. getDeclaredField only sees
                // fields declared on that class, so inherited fields raise NoSuchFieldException
                // and fall back to the default sort.
                Field declaredField = crmProductEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                // The column to sort on comes from the @TableField value. A field without that
                // annotation is treated as missing, so an arbitrary field name never reaches ORDER
                // BY.
                TableField tableField = declaredField.getAnnotation(TableField.class);
                if (tableField == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = tableField.value();
                // Only a sort value equal to "asc", in any case, sorts ascending; every other
                // value sorts descending.
                queryWrapper = "asc".equals(pagination.getSort().toLowerCase()) ? queryWrapper.orderByAsc(value) : queryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                queryWrapper.lambda().orderByAsc(CrmProductEntity::getProductCode);
            }
        }

        return queryWrapper;
    }

    /**
     * Lists products a customer can still be offered. The customer filter here uses NOT IN over
     * the linked product ids, the opposite of appendWrapper.
     */
    @Override
    public List<CrmProductEntity> getCusProductList(CrmProductPagination crmProductPagination) {
        String userId = userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<>();
        int total = 0;
        int crmProductNum = 0;
        QueryWrapper<CrmProductEntity> crmProductQueryWrapper = new QueryWrapper<>();
        boolean pcPermission = false;
        boolean appPermission = false;
        boolean isPc = "pc".equals(ServletUtils.getHeader("jsbos-origin"));
        if (isPc && pcPermission && !userProvider.get().getIsAdministrator()) {
            Object crmProductObj = authorizeService.getCondition(new AuthorizeConditionModel(crmProductQueryWrapper, crmProductPagination.getMenuId(), "crmProduct"));
            if (ObjectUtil.isEmpty(crmProductObj)) return new ArrayList<>();
            crmProductQueryWrapper = (QueryWrapper) crmProductObj;
            crmProductNum++;
        }
        if (!isPc && appPermission && !userProvider.get().getIsAdministrator()) {
            Object crmProductObj = authorizeService.getCondition(new AuthorizeConditionModel(crmProductQueryWrapper, crmProductPagination.getMenuId(), "crmProduct"));
            if (ObjectUtil.isEmpty(crmProductObj)) return new ArrayList<>();
            crmProductQueryWrapper = (QueryWrapper) crmProductObj;
            crmProductNum++;
        }
        // When the customer has no links, nothing is excluded and every product that matches the
        // other filters is returned.
        if (StringUtils.isNotEmpty(crmProductPagination.getCustomerId())) {
            crmProductNum++;
            List<CrmProductRelationEntity> list = crmProductRelationService.list(Wrappers.<CrmProductRelationEntity>lambdaQuery().eq(CrmProductRelationEntity::getCustomerId, crmProductPagination.getCustomerId()));
            if (!list.isEmpty()) {
                List<String> ids = list.stream().map(CrmProductRelationEntity::getProductId).collect(Collectors.toList());
                crmProductQueryWrapper.lambda().notIn(CrmProductEntity::getId, ids);
            }
        }

        if (!ObjectUtil.isEmpty(crmProductPagination.getCategoryIdList())) {
            crmProductNum++;
            crmProductQueryWrapper.lambda().in(CrmProductEntity::getCategoryId, crmProductPagination.getCategoryIdList());
        }


        if (StringUtils.isNotEmpty(crmProductPagination.getProductCode())) {
            crmProductNum++;
            crmProductQueryWrapper.lambda().like(CrmProductEntity::getProductCode, crmProductPagination.getProductCode());
        }
        // Unlike appendWrapper, the name is not trimmed here, so leading or trailing spaces take
        // part in the LIKE match.
        if (StringUtils.isNotEmpty(crmProductPagination.getProductName())) {
            crmProductNum++;
            crmProductQueryWrapper.lambda().like(CrmProductEntity::getProductName, crmProductPagination.getProductName());
        }
        if (AllIdList.size() > 0) {
            crmProductQueryWrapper.lambda().in(CrmProductEntity::getId, AllIdList);
        }
        //排序
        if (StringUtils.isEmpty(crmProductPagination.getSidx())) {
            crmProductQueryWrapper.lambda().orderByDesc(CrmProductEntity::getId);
        } else {
            try {
                String sidx = crmProductPagination.getSidx();
                CrmProductEntity crmProductEntity = new CrmProductEntity();
                Field declaredField = crmProductEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                TableField tableField = declaredField.getAnnotation(TableField.class);
                if (tableField == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = tableField.value();
                crmProductQueryWrapper = "asc".equals(crmProductPagination.getSort().toLowerCase()) ? crmProductQueryWrapper.orderByAsc(value) : crmProductQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                crmProductQueryWrapper.lambda().orderByDesc(CrmProductEntity::getId);
            }
        }
        if ((total > 0 && AllIdList.size() > 0) || total == 0) {
            Page<CrmProductEntity> page = new Page<>(crmProductPagination.getCurrentPage(), crmProductPagination.getPageSize());
            IPage<CrmProductEntity> userIPage = this.page(page, crmProductQueryWrapper);
            return crmProductPagination.setData(userIPage.getRecords(), userIPage.getTotal());
        } else {
            List<CrmProductEntity> list = new ArrayList<>();
            return crmProductPagination.setData(list, list.size());
        }
    }

    /**
     * A dataType of "0" returns one page and records the total through setData. Any other value,
     * including null, returns every matching row unpaged and leaves the pagination object
     * untouched.
     */
    @Override
    public List<CrmProductEntity> getTypeList(CrmProductPagination crmProductPagination, String dataType) {

        QueryWrapper<CrmProductEntity> crmProductQueryWrapper = appendWrapper(crmProductPagination);
        if (null != crmProductQueryWrapper) {
            if ("0".equals(dataType)) {
                Page<CrmProductEntity> page = new Page<>(crmProductPagination.getCurrentPage(), crmProductPagination.getPageSize());
                IPage<CrmProductEntity> userIPage = this.page(page, crmProductQueryWrapper);
                return crmProductPagination.setData(userIPage.getRecords(), userIPage.getTotal());
            } else {
                return this.list(crmProductQueryWrapper);
            }
        }
        return new ArrayList<>();
    }

    /**
     * A null or empty id returns null without touching the database.
     */
    @Override
    public CrmProductEntity getInfo(String id) {
        if (ObjectUtil.isEmpty(id)) return null;
        QueryWrapper<CrmProductEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(CrmProductEntity::getId, id);
        return this.getOne(queryWrapper);
    }

    /**
     * idList may be a JSON-style array string or a plain comma list; strToList turns both into ids
     * for an IN query.
     */
    @Override
    public List<CrmProductEntity> getInfoByListId(String idList) {
        List<String> list = strToList(idList);
        QueryWrapper<CrmProductEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().in(CrmProductEntity::getId, list);
        return this.list(queryWrapper);
    }


    @Override
    public void create(CrmProductEntity entity) {
        this.save(entity);
    }

    /**
     * The id argument overwrites any id already on the entity, so the row updated is always the
     * one named by the caller. The result is updateById's success flag.
     */
    @Override
    public boolean update(String id, CrmProductEntity entity) {
        entity.setId(id);
        return this.updateById(entity);
    }


    /**
     * Matches products whose id is in the given list, with no other filter.
     */
    @Override
    public List<CrmProductEntity> getListByProductIds(List<String> productIds) {
        QueryWrapper<CrmProductEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().in(CrmProductEntity::getId, productIds);
        return this.list(queryWrapper);
    }

    @Override
    public List<CrmProductEntity> getListByCategoryId(String categoryId) {
        QueryWrapper<CrmProductEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(CrmProductEntity::getCategoryId, categoryId);
        return this.list(queryWrapper);
    }

    /**
     * A null entity is ignored. Otherwise the product is removed through removeById using the
     * entity's id.
     */
    @Override
    public void delete(CrmProductEntity entity) {
        if (entity != null) {
            this.removeById(entity.getId());
        }
    }

    /**
     * Categories whose parent is the company id count as that company's categories. Products must
     * match the name exactly and belong to one of them. With no categories, an empty list returns
     * before any product query.
     */
    @Override
    public List<CrmProductEntity> getListByNameAndCompanyId(String name, String companyId) {
        //查询当前公司下的所有商品类别
        List<CrmProductCategoryEntity> infoByParentId = crmProductCategoryService.getInfoByParentId(CollectionUtil.list(false, companyId));
        if (CollectionUtil.isNotEmpty(infoByParentId)) {
            List<String> collect = infoByParentId.stream().map(CrmProductCategoryEntity::getId).collect(Collectors.toList());
            QueryWrapper<CrmProductEntity> queryWrapper = new QueryWrapper<>();
            queryWrapper.lambda().eq(CrmProductEntity::getProductName, name).in(CrmProductEntity::getCategoryId, collect);
            List<CrmProductEntity> list = this.list(queryWrapper);
            return list;
        }
        return CollectionUtil.list(false);
    }

    /**
     * Two lookups, product then category. The category's parentId is returned as the company id,
     * the same parent link getListByNameAndCompanyId uses. Null comes back if either record is
     * missing.
     */
    @Override
    public String getCompanyId(String productId) {
        //先查询商品
        CrmProductEntity one = getOne(Wrappers.<CrmProductEntity>lambdaQuery().eq(CrmProductEntity::getId, productId));
        if (one == null) {
            return null;
        }
        //查询商品的类型
        CrmProductCategoryEntity productCompany = crmProductCategoryService.getOne(Wrappers.<CrmProductCategoryEntity>lambdaQuery().eq(CrmProductCategoryEntity::getId, one.getCategoryId()));
        if (!ObjectUtil.isEmpty(productCompany)) {
            return productCompany.getParentId();
        }
        return null;
    }

    /**
     * Strips double quotes and square brackets, then splits on commas. For example, ["a","b"]
     * becomes a,b and then [a, b]. Spaces are kept, so ["a", "b"] gives "a" and " b".
     */
    public List<String> strToList(String str) {
        str = str.replaceAll("\"", "").replace("[", "").replace("]", "");
        String[] split = str.split(",");
        return JsonUtil.getJsonToList(split, String.class);
    }

    /**
     * These two fields are injected like the ones at the top of the class. Placing them after the
     * methods changes nothing, since Spring fills them before any method runs.
     */
    @Autowired
    private AuthorizeService authorizeService;
    @Autowired
    private CrmProductCategoryService crmProductCategoryService;

    /**
     * Looks up a comma-separated id string and joins the found names with commas, in the order the
     * database returns them. Unknown ids are dropped. An empty input, or no matches, yields an
     * empty string.
     */
    @Override
    public String getNameByIds(String productId) {
        if (StringUtils.isNotEmpty(productId)) {
            QueryWrapper<CrmProductEntity> queryWrapper = new QueryWrapper<>();
            queryWrapper.lambda().in(CrmProductEntity::getId, Arrays.asList(productId.split(",")));
            List<CrmProductEntity> list = this.list(queryWrapper);
            if (CollectionUtil.isNotEmpty(list)) {
                return list.stream().map(CrmProductEntity::getProductName).collect(Collectors.joining(","));
            }
        }
        return "";
    }

}
