/*
 * Reads and writes report trend records through MyBatis-Plus. getList and getTypeList each build
 * one QueryWrapper from the non-empty filter fields of the pagination object and add an ordering.
 * They then either run a paged query, whose rows and total are written back into the pagination
 * object, or, in getTypeList's non-"0" case, return every matching row unpaged. createTrends
 * assembles a new record from its arguments and saves it, and listByReportingId returns one
 * report's trend records by ascending creation time. The other methods are thin wrappers over the
 * inherited single-record CRUD calls.
 */
package com.zenrelix.visit.service.impl;

import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.util.ObjectUtil;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.ServletUtils;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.system.permission.model.authorize.AuthorizeConditionModel;
import com.zenrelix.system.permission.service.AuthorizeService;
import com.zenrelix.visit.entity.RkProjectReportingTrendsEntity;
import com.zenrelix.visit.mapper.RkProjectReportingTrendsMapper;
import com.zenrelix.visit.model.rkprojectreportingtrends.RkProjectReportingTrendsPagination;
import com.zenrelix.visit.service.RkProjectReportingTrendsService;
import com.github.pagehelper.util.StringUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 报备动态
 */
@Service
public class RkProjectReportingTrendsServiceImpl extends ServiceImpl<RkProjectReportingTrendsMapper, RkProjectReportingTrendsEntity> implements RkProjectReportingTrendsService {

    /**
     * Supplies the logged-in user; the list methods read the user id and the administrator flag
     * from it.
     */
    @Autowired
    private UserProvider userProvider;
    /**
     * Turns a query wrapper, a menu id and the module key "rkProjectReportingTrends" into a
     * permission-restricted condition object.
     */
    @Autowired
    private AuthorizeService authorizeService;


    /**
     * Returns one page of matching records, with each non-empty filter adding one AND condition.
     * For example, customerName "Li" and companyId "C1" give customerName LIKE '%Li%' AND
     * companyId = 'C1'. The list returned is whatever the pagination object's setData returns
     * after it has been handed the page rows and the total count.
     */
    @Override
    public List<RkProjectReportingTrendsEntity> getList(RkProjectReportingTrendsPagination rkProjectReportingTrendsPagination) {
        //获取当前登录用户的id
        String userId = userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<>();
        int total = 0;
        int rkProjectReportingTrendsNum = 0;
        //构建查询对象
        QueryWrapper<RkProjectReportingTrendsEntity> rkProjectReportingTrendsQueryWrapper = new QueryWrapper<>();
        boolean pcPermission = false;
        boolean appPermission = false;
        // The client kind comes from the "jsbos-origin" request header; calling equals on the
        // literal means a missing header counts as non-PC instead of throwing.
        boolean isPc = "pc".equals(ServletUtils.getHeader("jsbos-origin"));
        // When this branch runs for a non-administrator, the authorization service's result
        // replaces the local wrapper. An empty result means no access, and an empty list is
        // returned before any query.
        if (isPc && pcPermission) {
            if (!userProvider.get().getIsAdministrator()) {
                Object rkProjectReportingTrendsObj = authorizeService.getCondition(new AuthorizeConditionModel(rkProjectReportingTrendsQueryWrapper, rkProjectReportingTrendsPagination.getMenuId(), "rkProjectReportingTrends"));
                if (ObjectUtil.isEmpty(rkProjectReportingTrendsObj)) {
                    return new ArrayList<>();
                }
                // The permission object is used as the wrapper itself, so every filter added below
                // is ANDed onto the permission conditions rather than replacing them.
                rkProjectReportingTrendsQueryWrapper = (QueryWrapper<RkProjectReportingTrendsEntity>) rkProjectReportingTrendsObj;
                rkProjectReportingTrendsNum++;
            }
        }
        // Counterpart of the PC block for requests whose header is not "pc", with the same
        // empty-result rule.
        if (!isPc && appPermission) {
            if (!userProvider.get().getIsAdministrator()) {
                Object rkProjectReportingTrendsObj = authorizeService.getCondition(new AuthorizeConditionModel(rkProjectReportingTrendsQueryWrapper, rkProjectReportingTrendsPagination.getMenuId(), "rkProjectReportingTrends"));
                if (ObjectUtil.isEmpty(rkProjectReportingTrendsObj)) {
                    return new ArrayList<>();
                }
                rkProjectReportingTrendsQueryWrapper = (QueryWrapper<RkProjectReportingTrendsEntity>) rkProjectReportingTrendsObj;
                rkProjectReportingTrendsNum++;
            }
        }
        
        // Filters are applied in this order. reportingId, customerId and the other text-style
        // fields use LIKE substring matching, so reportingId "12" also matches "3125".
        if (StringUtil.isNotEmpty(rkProjectReportingTrendsPagination.getReportingId())) {
            rkProjectReportingTrendsNum++;
            rkProjectReportingTrendsQueryWrapper.lambda().like(RkProjectReportingTrendsEntity::getReportingId, rkProjectReportingTrendsPagination.getReportingId());
        }
        if (StringUtil.isNotEmpty(rkProjectReportingTrendsPagination.getCustomerId())) {
            rkProjectReportingTrendsNum++;
            rkProjectReportingTrendsQueryWrapper.lambda().like(RkProjectReportingTrendsEntity::getCustomerId, rkProjectReportingTrendsPagination.getCustomerId());
        }
        if (StringUtil.isNotEmpty(rkProjectReportingTrendsPagination.getCustomerName())) {
            rkProjectReportingTrendsNum++;
            rkProjectReportingTrendsQueryWrapper.lambda().like(RkProjectReportingTrendsEntity::getCustomerName, rkProjectReportingTrendsPagination.getCustomerName());
        }
        if (StringUtil.isNotEmpty(rkProjectReportingTrendsPagination.getCompanyId())) {
            rkProjectReportingTrendsNum++;
            // companyId is the only filter compared by exact equality; a partial company id
            // matches nothing.
            rkProjectReportingTrendsQueryWrapper.lambda().eq(RkProjectReportingTrendsEntity::getCompanyId, rkProjectReportingTrendsPagination.getCompanyId());
        }
        if (StringUtil.isNotEmpty(rkProjectReportingTrendsPagination.getDealRemark())) {
            rkProjectReportingTrendsNum++;
            rkProjectReportingTrendsQueryWrapper.lambda().like(RkProjectReportingTrendsEntity::getDealRemark, rkProjectReportingTrendsPagination.getDealRemark());
        }
        if (StringUtil.isNotEmpty(rkProjectReportingTrendsPagination.getDealResult())) {
            rkProjectReportingTrendsNum++;
            rkProjectReportingTrendsQueryWrapper.lambda().like(RkProjectReportingTrendsEntity::getDealResult, rkProjectReportingTrendsPagination.getDealResult());
        }
        if (StringUtil.isNotEmpty(rkProjectReportingTrendsPagination.getIsRepeatedFiling())) {
            rkProjectReportingTrendsNum++;
            rkProjectReportingTrendsQueryWrapper.lambda().like(RkProjectReportingTrendsEntity::getIsRepeatedFiling, rkProjectReportingTrendsPagination.getIsRepeatedFiling());
        }
        if (StringUtil.isNotEmpty(rkProjectReportingTrendsPagination.getIsMaterialComplete())) {
            rkProjectReportingTrendsNum++;
            rkProjectReportingTrendsQueryWrapper.lambda().like(RkProjectReportingTrendsEntity::getIsMaterialComplete, rkProjectReportingTrendsPagination.getIsMaterialComplete());
        }
        if (StringUtil.isNotEmpty(rkProjectReportingTrendsPagination.getNodeType())) {
            rkProjectReportingTrendsNum++;
            rkProjectReportingTrendsQueryWrapper.lambda().like(RkProjectReportingTrendsEntity::getNodeType, rkProjectReportingTrendsPagination.getNodeType());
        }
        if (StringUtil.isNotEmpty(rkProjectReportingTrendsPagination.getCreatorUserId())) {
            rkProjectReportingTrendsNum++;
            rkProjectReportingTrendsQueryWrapper.lambda().like(RkProjectReportingTrendsEntity::getCreatorUserId, rkProjectReportingTrendsPagination.getCreatorUserId());
        }
        if (AllIdList.size() > 0) {
            rkProjectReportingTrendsQueryWrapper.lambda().in(RkProjectReportingTrendsEntity::getId, AllIdList);
        }
        //排序
        if (StringUtil.isEmpty(rkProjectReportingTrendsPagination.getSidx())) {
            rkProjectReportingTrendsQueryWrapper.lambda().orderByDesc(RkProjectReportingTrendsEntity::getId);
        } else {
            //排序
            try {
                String sidx = rkProjectReportingTrendsPagination.getSidx();
                // The entity instance is only needed for its class, so reflection can look up the
                // requested field.
                RkProjectReportingTrendsEntity rkProjectReportingTrendsEntity = new RkProjectReportingTrendsEntity();
                // sidx must be the entity's Java field name, not a column name. An unknown name is
                // caught below and the query falls back to the default order.
                Field declaredField = rkProjectReportingTrendsEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                // The annotation's value is used as the raw column name in ORDER BY, so a field
                // without @TableField is rejected the same way as an unknown name.
                TableField annotation = declaredField.getAnnotation(TableField.class);
                if (annotation == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = annotation.value();
                // Only "asc" in any letter case sorts ascending. For example, "ASC" ascends, while
                // "up" or "desc" both descend.
                rkProjectReportingTrendsQueryWrapper = rkProjectReportingTrendsPagination.getSort().toLowerCase().equals("asc") ? rkProjectReportingTrendsQueryWrapper.orderByAsc(value) : rkProjectReportingTrendsQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                // On an unknown or unannotated sort field the query still runs, using the default
                // descending id order.
                rkProjectReportingTrendsQueryWrapper.lambda().orderByDesc(RkProjectReportingTrendsEntity::getId);
            }
        }
        //查询数据
        if ((total > 0 && AllIdList.size() > 0) || total == 0) {
            // currentPage and pageSize go into a MyBatis-Plus Page; this.page fills it with that
            // slice of rows and the total number of matching rows.
            Page<RkProjectReportingTrendsEntity> page = new Page<>(rkProjectReportingTrendsPagination.getCurrentPage(), rkProjectReportingTrendsPagination.getPageSize());
            IPage<RkProjectReportingTrendsEntity> userIPage = this.page(page, rkProjectReportingTrendsQueryWrapper);
            // Both the page rows and the total across all pages are handed to the pagination
            // object, so a caller can build paging controls from it.
            return rkProjectReportingTrendsPagination.setData(userIPage.getRecords(), userIPage.getTotal());
        } else {
            // This branch yields an empty result with a total of zero.
            List<RkProjectReportingTrendsEntity> list = new ArrayList<>();
            return rkProjectReportingTrendsPagination.setData(list, list.size());
        }
    }

    /**
     * Uses the same filters and ordering as getList. dataType "0" returns one page and updates the
     * pagination object; any other value returns all matching rows and leaves it untouched.
     */
    @Override
    public List<RkProjectReportingTrendsEntity> getTypeList(RkProjectReportingTrendsPagination rkProjectReportingTrendsPagination, String dataType) {
        //获取当前登录用户的id
        String userId = userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<>();
        int total = 0;
        int rkProjectReportingTrendsNum = 0;
        //构建查询对象
        QueryWrapper<RkProjectReportingTrendsEntity> rkProjectReportingTrendsQueryWrapper = new QueryWrapper<>();
        boolean pcPermission = false;
        boolean appPermission = false;
        boolean isPc = "pc".equals(ServletUtils.getHeader("jsbos-origin"));
        if (isPc && pcPermission) {
            if (!userProvider.get().getIsAdministrator()) {
                // Same permission lookup as in getList: an empty result returns an empty list,
                // otherwise the returned wrapper becomes the base for all filters.
                Object rkProjectReportingTrendsObj = authorizeService.getCondition(new AuthorizeConditionModel(rkProjectReportingTrendsQueryWrapper, rkProjectReportingTrendsPagination.getMenuId(), "rkProjectReportingTrends"));
                if (ObjectUtil.isEmpty(rkProjectReportingTrendsObj)) {
                    return new ArrayList<>();
                }
                rkProjectReportingTrendsQueryWrapper = (QueryWrapper<RkProjectReportingTrendsEntity>) rkProjectReportingTrendsObj;
                rkProjectReportingTrendsNum++;
            }
        }
        if (!isPc && appPermission) {
            if (!userProvider.get().getIsAdministrator()) {
                Object rkProjectReportingTrendsObj = authorizeService.getCondition(new AuthorizeConditionModel(rkProjectReportingTrendsQueryWrapper, rkProjectReportingTrendsPagination.getMenuId(), "rkProjectReportingTrends"));
                if (ObjectUtil.isEmpty(rkProjectReportingTrendsObj)) {
                    return new ArrayList<>();
                }
                rkProjectReportingTrendsQueryWrapper = (QueryWrapper<RkProjectReportingTrendsEntity>) rkProjectReportingTrendsObj;
                rkProjectReportingTrendsNum++;
            }
        }
        
        // Filters match those of getList, so a change to one method's conditions must be made in
        // both to keep the two result sets consistent.
        if (StringUtil.isNotEmpty(rkProjectReportingTrendsPagination.getReportingId())) {
            rkProjectReportingTrendsNum++;
            rkProjectReportingTrendsQueryWrapper.lambda().like(RkProjectReportingTrendsEntity::getReportingId, rkProjectReportingTrendsPagination.getReportingId());
        }
        if (StringUtil.isNotEmpty(rkProjectReportingTrendsPagination.getCustomerId())) {
            rkProjectReportingTrendsNum++;
            rkProjectReportingTrendsQueryWrapper.lambda().like(RkProjectReportingTrendsEntity::getCustomerId, rkProjectReportingTrendsPagination.getCustomerId());
        }
        if (StringUtil.isNotEmpty(rkProjectReportingTrendsPagination.getCustomerName())) {
            rkProjectReportingTrendsNum++;
            rkProjectReportingTrendsQueryWrapper.lambda().like(RkProjectReportingTrendsEntity::getCustomerName, rkProjectReportingTrendsPagination.getCustomerName());
        }
        if (StringUtil.isNotEmpty(rkProjectReportingTrendsPagination.getCompanyId())) {
            rkProjectReportingTrendsNum++;
            rkProjectReportingTrendsQueryWrapper.lambda().eq(RkProjectReportingTrendsEntity::getCompanyId, rkProjectReportingTrendsPagination.getCompanyId());
        }
        if (StringUtil.isNotEmpty(rkProjectReportingTrendsPagination.getDealRemark())) {
            rkProjectReportingTrendsNum++;
            rkProjectReportingTrendsQueryWrapper.lambda().like(RkProjectReportingTrendsEntity::getDealRemark, rkProjectReportingTrendsPagination.getDealRemark());
        }
        if (StringUtil.isNotEmpty(rkProjectReportingTrendsPagination.getDealResult())) {
            rkProjectReportingTrendsNum++;
            rkProjectReportingTrendsQueryWrapper.lambda().like(RkProjectReportingTrendsEntity::getDealResult, rkProjectReportingTrendsPagination.getDealResult());
        }
        if (StringUtil.isNotEmpty(rkProjectReportingTrendsPagination.getIsRepeatedFiling())) {
            rkProjectReportingTrendsNum++;
            rkProjectReportingTrendsQueryWrapper.lambda().like(RkProjectReportingTrendsEntity::getIsRepeatedFiling, rkProjectReportingTrendsPagination.getIsRepeatedFiling());
        }
        if (StringUtil.isNotEmpty(rkProjectReportingTrendsPagination.getIsMaterialComplete())) {
            rkProjectReportingTrendsNum++;
            rkProjectReportingTrendsQueryWrapper.lambda().like(RkProjectReportingTrendsEntity::getIsMaterialComplete, rkProjectReportingTrendsPagination.getIsMaterialComplete());
        }
        if (StringUtil.isNotEmpty(rkProjectReportingTrendsPagination.getNodeType())) {
            rkProjectReportingTrendsNum++;
            rkProjectReportingTrendsQueryWrapper.lambda().like(RkProjectReportingTrendsEntity::getNodeType, rkProjectReportingTrendsPagination.getNodeType());
        }
        if (StringUtil.isNotEmpty(rkProjectReportingTrendsPagination.getCreatorUserId())) {
            rkProjectReportingTrendsNum++;
            rkProjectReportingTrendsQueryWrapper.lambda().like(RkProjectReportingTrendsEntity::getCreatorUserId, rkProjectReportingTrendsPagination.getCreatorUserId());
        }
        if (AllIdList.size() > 0) {
            rkProjectReportingTrendsQueryWrapper.lambda().in(RkProjectReportingTrendsEntity::getId, AllIdList);
        }
        //排序
        if (StringUtil.isEmpty(rkProjectReportingTrendsPagination.getSidx())) {
            rkProjectReportingTrendsQueryWrapper.lambda().orderByDesc(RkProjectReportingTrendsEntity::getId);
        } else {
            //排序
            try {
                String sidx = rkProjectReportingTrendsPagination.getSidx();
                RkProjectReportingTrendsEntity rkProjectReportingTrendsEntity = new RkProjectReportingTrendsEntity();
                // sidx must match a declared entity field annotated with @TableField. An unknown
                // name falls back to the default order.
                Field declaredField = rkProjectReportingTrendsEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                TableField annotation = declaredField.getAnnotation(TableField.class);
                if (annotation == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = annotation.value();
                // The sort value is compared after lowercasing, so "Asc" ascends and any other
                // word descends.
                rkProjectReportingTrendsQueryWrapper = rkProjectReportingTrendsPagination.getSort().toLowerCase().equals("asc") ? rkProjectReportingTrendsQueryWrapper.orderByAsc(value) : rkProjectReportingTrendsQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                rkProjectReportingTrendsQueryWrapper.lambda().orderByDesc(RkProjectReportingTrendsEntity::getId);
            }
        }
        //查询数据
        if (("0").equals(dataType)) {
            if ((total > 0 && AllIdList.size() > 0) || total == 0) {
                // Paged branch: currentPage and pageSize select the slice, and the total is stored
                // alongside the rows.
                Page<RkProjectReportingTrendsEntity> page = new Page<>(rkProjectReportingTrendsPagination.getCurrentPage(), rkProjectReportingTrendsPagination.getPageSize());
                IPage<RkProjectReportingTrendsEntity> userIPage = this.page(page, rkProjectReportingTrendsQueryWrapper);
                return rkProjectReportingTrendsPagination.setData(userIPage.getRecords(), userIPage.getTotal());
            } else {
                List<RkProjectReportingTrendsEntity> list = new ArrayList<>();
                return rkProjectReportingTrendsPagination.setData(list, list.size());
            }
        } else {
            // Unpaged: every row matching the filters, in the chosen order, with no row limit.
            return this.list(rkProjectReportingTrendsQueryWrapper);
        }
    }
    
    /**
     * Returns the record whose id equals the argument, or null when none matches.
     */
    @Override
    public RkProjectReportingTrendsEntity getInfo(String id) {
        QueryWrapper<RkProjectReportingTrendsEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(RkProjectReportingTrendsEntity::getId,id);
        return this.getOne(queryWrapper);
    }

    @Override
    public void create(RkProjectReportingTrendsEntity entity){
        this.save(entity);
    }

    @Override
    public boolean update(String id, RkProjectReportingTrendsEntity entity){
        // The id argument overwrites any id already on the entity, so updateById targets that row.
        // The result is false when no row was updated.
        entity.setId(id);
        return this.updateById(entity);
    }

    @Override
    public void delete(RkProjectReportingTrendsEntity entity){
        // A null entity is ignored. Otherwise only its id is used, and the row with that id is
        // removed.
        if (entity != null) {
            this.removeById(entity.getId());
        }
    }

    /**
     * Creates one trend record. type becomes the node type, and the remaining arguments are copied
     * onto same-named fields.
     */
    @Override
    public void createTrends(String type, String reportingId, String customerId, String customerName, String companyId, String dealRemark, Integer dealResult, Integer isRepeatedFiling, Integer isMaterialComplete, Integer isSelf){
        RkProjectReportingTrendsEntity trendsEntity = new RkProjectReportingTrendsEntity();
        // The id is generated here rather than taken from the caller, so each call inserts a new
        // row.
        trendsEntity.setId(RandomUtil.uuId());
        trendsEntity.setNodeType(type);
        trendsEntity.setReportingId(reportingId);
        trendsEntity.setCustomerId(customerId);
        trendsEntity.setCustomerName(customerName);
        trendsEntity.setCompanyId(companyId);
        trendsEntity.setDealRemark(dealRemark);
        trendsEntity.setDealResult(dealResult);
        trendsEntity.setIsRepeatedFiling(isRepeatedFiling);
        trendsEntity.setIsMaterialComplete(isMaterialComplete);
        trendsEntity.setIsSelf(isSelf);
        // Fields not among the arguments are left unset on the entity before it is saved.
        this.save(trendsEntity);
    }

    /**
     * Returns all trend records of one report, oldest creation time first. A null or empty
     * typeList applies no node-type filter; otherwise only the listed types are returned, for
     * example ["1","3"].
     */
    @Override
    public List<RkProjectReportingTrendsEntity> listByReportingId(List<String> typeList, String reportingId) {
        QueryWrapper<RkProjectReportingTrendsEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(RkProjectReportingTrendsEntity::getReportingId, reportingId);
        if (CollectionUtil.isNotEmpty(typeList)){
            queryWrapper.lambda().in(RkProjectReportingTrendsEntity::getNodeType, typeList);
        }
        // Ordering by creation time ascending lists a report's trend entries in the order they
        // were recorded.
        queryWrapper.lambda().orderByAsc(RkProjectReportingTrendsEntity::getCreatorTime);
        return this.list(queryWrapper);
    }
}
