/*
 * Queries and maintains the rows that link an opportunity to a product category, on top of the
 * MyBatis-Plus generic service. The two list methods build one QueryWrapper in a fixed order.
 * First come optional authorization conditions, then one filter for each non-empty pagination
 * field, then an ordering chosen from the request's sort field. Finally they run either a page
 * query, whose records and total go back through the pagination object, or, in getTypeList, a full
 * unpaged list. The other methods are single-condition lookups and deletes, plus save or update by
 * id, and they delegate straight to the inherited service methods.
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
import com.zenrelix.crm.entity.CrmCustomerOpportunityRelationEntity;
import com.zenrelix.crm.mapper.CrmCustomerOpportunityRelationMapper;
import com.zenrelix.crm.model.crmcustomeropportunityrelation.CrmCustomerOpportunityRelationPagination;
import com.zenrelix.crm.service.CrmCustomerOpportunityRelationService;
import com.zenrelix.system.permission.model.authorize.AuthorizeConditionModel;
import com.zenrelix.system.permission.service.AuthorizeService;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 商机与产品关系
 *
 */
@Service
public class CrmCustomerOpportunityRelationServiceImpl extends ServiceImpl<CrmCustomerOpportunityRelationMapper, CrmCustomerOpportunityRelationEntity> implements CrmCustomerOpportunityRelationService {

    /**
     * Gives the current user; the permission checks below read its administrator flag.
     */
    @Autowired
    private UserProvider userProvider;

    /**
     * Turns a wrapper, a menu id and the table key "crmCustomerOpportunityRelation" into a
     * condition object that the permission branches use in place of the wrapper.
     */
    @Autowired
    private AuthorizeService authorizeService;

    @Override
    public List<CrmCustomerOpportunityRelationEntity> getList(CrmCustomerOpportunityRelationPagination crmCustomerOpportunityRelationPagination) {
        userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<>();
        int total = 0;
        int crmCustomerOpportunityRelationNum = 0;
        // One wrapper collects every condition. The authorization branches may replace it with the
        // object the authorize service returns, so the field filters must be added after them.
        QueryWrapper<CrmCustomerOpportunityRelationEntity> crmCustomerOpportunityRelationQueryWrapper = new QueryWrapper<>();
        //权限判断
        boolean pcPermission = false;
        boolean appPermission = false;
        // The constant is on the left, so a missing header yields false instead of a
        // NullPointerException. Any value other than exactly "pc" counts as the app side.
        boolean isPc = "pc".equals(ServletUtils.getHeader("jsbos-origin"));
        if (isPc && pcPermission && !userProvider.get().getIsAdministrator()) {
            Object crmCustomerOpportunityRelationObj = authorizeService
                    .getCondition(new AuthorizeConditionModel(crmCustomerOpportunityRelationQueryWrapper, crmCustomerOpportunityRelationPagination.getMenuId(), "crmCustomerOpportunityRelation"));
            // An empty condition object means no rows are visible, so an empty list is returned
            // without touching the database.
            if (ObjectUtil.isEmpty(crmCustomerOpportunityRelationObj)) return new ArrayList<>();
            // The returned object replaces the wrapper, so it must be a QueryWrapper for this
            // entity; the filters below are then added to it.
            crmCustomerOpportunityRelationQueryWrapper = (QueryWrapper<CrmCustomerOpportunityRelationEntity>) crmCustomerOpportunityRelationObj;
            crmCustomerOpportunityRelationNum++;
        }
        // Mirror of the branch above for requests not marked as pc. At most one of the two runs
        // for a request, since they test isPc and its negation.
        if (!isPc && appPermission && !userProvider.get().getIsAdministrator()) {
            Object crmCustomerOpportunityRelationObj = authorizeService
                    .getCondition(new AuthorizeConditionModel(crmCustomerOpportunityRelationQueryWrapper, crmCustomerOpportunityRelationPagination.getMenuId(), "crmCustomerOpportunityRelation"));
            if (ObjectUtil.isEmpty(crmCustomerOpportunityRelationObj)) return new ArrayList<>();
            crmCustomerOpportunityRelationQueryWrapper = (QueryWrapper<CrmCustomerOpportunityRelationEntity>) crmCustomerOpportunityRelationObj;
            crmCustomerOpportunityRelationNum++;
        }

        // Each filter is added only when its pagination value is non-empty, and all added filters
        // are joined with AND. If every value is empty, the query selects every row, subject only
        // to any authorization conditions.
        if (StringUtils.isNotEmpty(crmCustomerOpportunityRelationPagination.getCustomerOpportunityId())) {
            crmCustomerOpportunityRelationNum++;
            crmCustomerOpportunityRelationQueryWrapper.lambda().eq(CrmCustomerOpportunityRelationEntity::getCustomerOpportunityId, crmCustomerOpportunityRelationPagination.getCustomerOpportunityId());
        }
        if (StringUtils.isNotEmpty(crmCustomerOpportunityRelationPagination.getProductCategoryId())) {
            crmCustomerOpportunityRelationNum++;
            crmCustomerOpportunityRelationQueryWrapper.lambda().eq(CrmCustomerOpportunityRelationEntity::getProductCategoryId, crmCustomerOpportunityRelationPagination.getProductCategoryId());
        }
        if (StringUtils.isNotEmpty(crmCustomerOpportunityRelationPagination.getDescription())) {
            crmCustomerOpportunityRelationNum++;
            // Description uses like, which MyBatis-Plus wraps in % on both sides, so "abc" matches
            // any description containing abc. The other fields need an exact match.
            crmCustomerOpportunityRelationQueryWrapper.lambda().like(CrmCustomerOpportunityRelationEntity::getDescription, crmCustomerOpportunityRelationPagination.getDescription());
        }
        if (StringUtils.isNotEmpty(crmCustomerOpportunityRelationPagination.getEnabledMark())) {
            crmCustomerOpportunityRelationNum++;
            crmCustomerOpportunityRelationQueryWrapper.lambda().eq(CrmCustomerOpportunityRelationEntity::getEnabledMark, crmCustomerOpportunityRelationPagination.getEnabledMark());
        }
        if (StringUtils.isNotEmpty(crmCustomerOpportunityRelationPagination.getCreatorUserId())) {
            crmCustomerOpportunityRelationNum++;
            crmCustomerOpportunityRelationQueryWrapper.lambda().eq(CrmCustomerOpportunityRelationEntity::getCreatorUserId, crmCustomerOpportunityRelationPagination.getCreatorUserId());
        }
        if (StringUtils.isNotEmpty(crmCustomerOpportunityRelationPagination.getCreatorTime())) {
            crmCustomerOpportunityRelationNum++;
            // Creation time is matched by equality against the string from the pagination, so only
            // an exact timestamp value matches, not a date range.
            crmCustomerOpportunityRelationQueryWrapper.lambda().eq(CrmCustomerOpportunityRelationEntity::getCreatorTime, crmCustomerOpportunityRelationPagination.getCreatorTime());
        }
        //id列表不为空时按id过滤
        if (AllIdList.size() > 0) {
            crmCustomerOpportunityRelationQueryWrapper.lambda().in(CrmCustomerOpportunityRelationEntity::getId, AllIdList);
        }
        // With no sort field, the newest rows by creation time come first.
        if (StringUtils.isEmpty(crmCustomerOpportunityRelationPagination.getSidx())) {
            crmCustomerOpportunityRelationQueryWrapper.lambda().orderByDesc(CrmCustomerOpportunityRelationEntity::getCreatorTime);
        } else {
            try {
                String sidx = crmCustomerOpportunityRelationPagination.getSidx();
                // The fresh instance is used only to reach the entity class for reflection.
                CrmCustomerOpportunityRelationEntity crmCustomerOpportunityRelationEntity = new CrmCustomerOpportunityRelationEntity();
                // sidx must be the Java field name of the entity, not the column name. An unknown
                // name is caught, logged, and the default order is used.
                Field declaredField = crmCustomerOpportunityRelationEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                // Only fields that carry @TableField can be sorted on. The column name comes from
                // the annotation, so the ORDER BY text is taken from the entity class, not from
                // the request string.
                TableField tableField = declaredField.getAnnotation(TableField.class);
                if (tableField == null) {
                    // Thrown here so that a field without the annotation takes the same fallback
                    // path as a name the class does not declare.
                    throw new NoSuchFieldException(sidx);
                }
                String value = tableField.value();
                // A sort of "asc" in any letter case gives ascending order; null, "desc" or any
                // other value gives descending. For example, sidx "description" with sort "ASC"
                // orders ascending by the column named on that field's annotation, if it has one.
                crmCustomerOpportunityRelationQueryWrapper = "asc".equalsIgnoreCase(crmCustomerOpportunityRelationPagination.getSort()) ? crmCustomerOpportunityRelationQueryWrapper.orderByAsc(value) : crmCustomerOpportunityRelationQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                // The fallback matches the default ordering, so the query still runs when the sort
                // field is rejected.
                crmCustomerOpportunityRelationQueryWrapper.lambda().orderByDesc(CrmCustomerOpportunityRelationEntity::getCreatorTime);
            }
        }
        if ((total > 0 && AllIdList.size() > 0) || total == 0) {//total==0 判断是否存在限制数据条件 没有限制就是0 加载全部数据
            // Page number and size come straight from the pagination. MyBatis-Plus page numbering
            // starts at 1, so page 1 is the first page.
            Page<CrmCustomerOpportunityRelationEntity> page = new Page<>(crmCustomerOpportunityRelationPagination.getCurrentPage(), crmCustomerOpportunityRelationPagination.getPageSize());
            // page runs a count and a limited select with the same wrapper, and fills both records
            // and total on the returned page.
            IPage<CrmCustomerOpportunityRelationEntity> userIPage = this.page(page, crmCustomerOpportunityRelationQueryWrapper);
            // setData receives this page's records plus the total of all matching rows, not the
            // page length. For example, 45 matches with page size 20 on page 3 give 5 records and
            // total 45.
            return crmCustomerOpportunityRelationPagination.setData(userIPage.getRecords(), userIPage.getTotal());
        } else {
            List<CrmCustomerOpportunityRelationEntity> list = new ArrayList<>();
            return crmCustomerOpportunityRelationPagination.setData(list, list.size());
        }
    }

    @Override
    public List<CrmCustomerOpportunityRelationEntity> getTypeList(CrmCustomerOpportunityRelationPagination crmCustomerOpportunityRelationPagination, String dataType) {
        userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<>();
        int total = 0;
        int crmCustomerOpportunityRelationNum = 0;
        QueryWrapper<CrmCustomerOpportunityRelationEntity> crmCustomerOpportunityRelationQueryWrapper = new QueryWrapper<>();
        //权限判断
        boolean pcPermission = false;
        boolean appPermission = false;
        boolean isPc = "pc".equals(ServletUtils.getHeader("jsbos-origin"));
        if (isPc && pcPermission && !userProvider.get().getIsAdministrator()) {
            Object crmCustomerOpportunityRelationObj = authorizeService
                    .getCondition(new AuthorizeConditionModel(crmCustomerOpportunityRelationQueryWrapper, crmCustomerOpportunityRelationPagination.getMenuId(), "crmCustomerOpportunityRelation"));
            if (ObjectUtil.isEmpty(crmCustomerOpportunityRelationObj)) return new ArrayList<>();
            crmCustomerOpportunityRelationQueryWrapper = (QueryWrapper<CrmCustomerOpportunityRelationEntity>) crmCustomerOpportunityRelationObj;
            crmCustomerOpportunityRelationNum++;
        }
        if (!isPc && appPermission && !userProvider.get().getIsAdministrator()) {
            Object crmCustomerOpportunityRelationObj = authorizeService
                    .getCondition(new AuthorizeConditionModel(crmCustomerOpportunityRelationQueryWrapper, crmCustomerOpportunityRelationPagination.getMenuId(), "crmCustomerOpportunityRelation"));
            if (ObjectUtil.isEmpty(crmCustomerOpportunityRelationObj)) return new ArrayList<>();
            crmCustomerOpportunityRelationQueryWrapper = (QueryWrapper<CrmCustomerOpportunityRelationEntity>) crmCustomerOpportunityRelationObj;
            crmCustomerOpportunityRelationNum++;
        }
        if (StringUtils.isNotEmpty(crmCustomerOpportunityRelationPagination.getCustomerOpportunityId())) {
            crmCustomerOpportunityRelationNum++;
            crmCustomerOpportunityRelationQueryWrapper.lambda().eq(CrmCustomerOpportunityRelationEntity::getCustomerOpportunityId, crmCustomerOpportunityRelationPagination.getCustomerOpportunityId());
        }
        if (StringUtils.isNotEmpty(crmCustomerOpportunityRelationPagination.getProductCategoryId())) {
            crmCustomerOpportunityRelationNum++;
            crmCustomerOpportunityRelationQueryWrapper.lambda().eq(CrmCustomerOpportunityRelationEntity::getProductCategoryId, crmCustomerOpportunityRelationPagination.getProductCategoryId());
        }
        if (StringUtils.isNotEmpty(crmCustomerOpportunityRelationPagination.getDescription())) {
            crmCustomerOpportunityRelationNum++;
            crmCustomerOpportunityRelationQueryWrapper.lambda().like(CrmCustomerOpportunityRelationEntity::getDescription, crmCustomerOpportunityRelationPagination.getDescription());
        }
        if (StringUtils.isNotEmpty(crmCustomerOpportunityRelationPagination.getEnabledMark())) {
            crmCustomerOpportunityRelationNum++;
            crmCustomerOpportunityRelationQueryWrapper.lambda().eq(CrmCustomerOpportunityRelationEntity::getEnabledMark, crmCustomerOpportunityRelationPagination.getEnabledMark());
        }
        if (StringUtils.isNotEmpty(crmCustomerOpportunityRelationPagination.getCreatorUserId())) {
            crmCustomerOpportunityRelationNum++;
            crmCustomerOpportunityRelationQueryWrapper.lambda().eq(CrmCustomerOpportunityRelationEntity::getCreatorUserId, crmCustomerOpportunityRelationPagination.getCreatorUserId());
        }
        if (StringUtils.isNotEmpty(crmCustomerOpportunityRelationPagination.getCreatorTime())) {
            crmCustomerOpportunityRelationNum++;
            crmCustomerOpportunityRelationQueryWrapper.lambda().eq(CrmCustomerOpportunityRelationEntity::getCreatorTime, crmCustomerOpportunityRelationPagination.getCreatorTime());
        }
        //id列表不为空时按id过滤
        if (AllIdList.size() > 0) {
            crmCustomerOpportunityRelationQueryWrapper.lambda().in(CrmCustomerOpportunityRelationEntity::getId, AllIdList);
        }
        if (StringUtils.isEmpty(crmCustomerOpportunityRelationPagination.getSidx())) {
            crmCustomerOpportunityRelationQueryWrapper.lambda().orderByDesc(CrmCustomerOpportunityRelationEntity::getCreatorTime);
        } else {
            try {
                String sidx = crmCustomerOpportunityRelationPagination.getSidx();
                CrmCustomerOpportunityRelationEntity crmCustomerOpportunityRelationEntity = new CrmCustomerOpportunityRelationEntity();
                Field declaredField = crmCustomerOpportunityRelationEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                TableField tableField = declaredField.getAnnotation(TableField.class);
                if (tableField == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = tableField.value();
                crmCustomerOpportunityRelationQueryWrapper = "asc".equalsIgnoreCase(crmCustomerOpportunityRelationPagination.getSort()) ? crmCustomerOpportunityRelationQueryWrapper.orderByAsc(value) : crmCustomerOpportunityRelationQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                crmCustomerOpportunityRelationQueryWrapper.lambda().orderByDesc(CrmCustomerOpportunityRelationEntity::getCreatorTime);
            }
        }
        // The comparison is null-safe, so a null dataType falls through to the full list.
        if ("0".equals(dataType)) {
            if ((total > 0 && AllIdList.size() > 0) || total == 0) {//total==0 判断是否存在限制数据条件 没有限制就是0 加载全部数据
                Page<CrmCustomerOpportunityRelationEntity> page = new Page<>(crmCustomerOpportunityRelationPagination.getCurrentPage(), crmCustomerOpportunityRelationPagination.getPageSize());
                IPage<CrmCustomerOpportunityRelationEntity> userIPage = this.page(page, crmCustomerOpportunityRelationQueryWrapper);
                return crmCustomerOpportunityRelationPagination.setData(userIPage.getRecords(), userIPage.getTotal());
            } else {
                List<CrmCustomerOpportunityRelationEntity> list = new ArrayList<>();
                return crmCustomerOpportunityRelationPagination.setData(list, list.size());
            }
        }

        // Unpaged: all rows matching the filters, in the chosen order. The page number and size of
        // the pagination are not used on this path.
        return this.list(crmCustomerOpportunityRelationQueryWrapper);
    }

    @Override
    public CrmCustomerOpportunityRelationEntity getInfo(String id) {
        QueryWrapper<CrmCustomerOpportunityRelationEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(CrmCustomerOpportunityRelationEntity::getId, id);
        return this.getOne(queryWrapper);
    }

    @Override
    public boolean delectByOppoId(String oppoId) {
        QueryWrapper<CrmCustomerOpportunityRelationEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(CrmCustomerOpportunityRelationEntity::getCustomerOpportunityId, oppoId);
        return this.remove(queryWrapper);
    }

    @Override
    public List<CrmCustomerOpportunityRelationEntity> getListByOppoId(String oppoId) {
        QueryWrapper<CrmCustomerOpportunityRelationEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(CrmCustomerOpportunityRelationEntity::getCustomerOpportunityId, oppoId);
        return this.list(queryWrapper);
    }

    @Override
    public void create(CrmCustomerOpportunityRelationEntity entity) {
        // Inserts the entity as given; the boolean that save returns is discarded.
        this.save(entity);
    }

    @Override
    public boolean update(String id, CrmCustomerOpportunityRelationEntity entity) {
        entity.setId(id);
        return this.updateById(entity);
    }

    @Override
    public void delete(CrmCustomerOpportunityRelationEntity entity) {
        if (entity != null) {
            this.removeById(entity.getId());
        }
    }

    @Override
    public List<CrmCustomerOpportunityRelationEntity> getByCategory(List<String> category) {
        QueryWrapper<CrmCustomerOpportunityRelationEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().in(CrmCustomerOpportunityRelationEntity::getProductCategoryId, category);
        return this.list(queryWrapper);
    }
}
