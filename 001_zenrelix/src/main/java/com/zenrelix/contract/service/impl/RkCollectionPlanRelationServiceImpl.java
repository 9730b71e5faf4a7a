/*
 * Lists, reads and writes rows that link a collection to a plan with an amount and a rate, stored
 * through MyBatis-Plus. getList and getTypeList build one QueryWrapper in the same order: an
 * optional permission condition, then LIKE filters from the pagination object, then sorting, and
 * finally they run it paged or whole. The single-row methods call the inherited ServiceImpl
 * operations directly. The three lookups by collection or plan keep only rows whose enabled mark
 * equals EnableMarkEnum.NORMAL.
 */
package com.zenrelix.contract.service.impl;

import cn.hutool.core.util.ObjectUtil;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.common.util.ServletUtils;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.contract.entity.RkCollectionPlanRelationEntity;
import com.zenrelix.contract.mapper.RkCollectionPlanRelationMapper;
import com.zenrelix.contract.model.rkcollectionplanrelation.RkCollectionPlanRelationPagination;
import com.zenrelix.contract.service.RkCollectionPlanRelationService;
import com.zenrelix.contract.utils.EnableMarkEnum;
import com.zenrelix.system.permission.model.authorize.AuthorizeConditionModel;
import com.zenrelix.system.permission.service.AuthorizeService;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 收款计划关联应收
 */
@Service
public class RkCollectionPlanRelationServiceImpl extends ServiceImpl<RkCollectionPlanRelationMapper, RkCollectionPlanRelationEntity> implements RkCollectionPlanRelationService {
    /**
     * Supplies the current user; getList and getTypeList read its administrator flag to decide
     * whether the permission condition applies.
     */
    @Autowired
    private UserProvider userProvider;
    /**
     * Turns the wrapper, a menu id and the table key "rkCollectionPlanRelation" into a
     * permission-scoped wrapper, or into an empty result when the user may see nothing.
     */
    @Autowired
    private AuthorizeService authorizeService;

    @Override
    public List<RkCollectionPlanRelationEntity> getList(RkCollectionPlanRelationPagination rkCollectionPlanRelationPagination) {
        userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<>();
        int total = 0;

        int rkCollectionPlanRelationNum = 0;
        //定义过滤条件
        QueryWrapper<RkCollectionPlanRelationEntity> rkCollectionPlanRelationQueryWrapper = new QueryWrapper<>();
        boolean pcPermission = false;
        boolean appPermission = false;
        // Only a jsbos-origin header that is exactly "pc" selects the PC permission branch. A
        // missing header or any other value counts as non-PC.
        boolean isPc = "pc".equals(ServletUtils.getHeader("jsbos-origin"));

        //权限内数据
        if (isPc && pcPermission && !userProvider.get().getIsAdministrator()) {
            Object rkCollectionPlanRelationObj = authorizeService.getCondition(new AuthorizeConditionModel(rkCollectionPlanRelationQueryWrapper, rkCollectionPlanRelationPagination.getMenuId(), "rkCollectionPlanRelation"));
            if (ObjectUtil.isEmpty(rkCollectionPlanRelationObj)) {
                return new ArrayList<>();
            } else {
                // From here on, the returned wrapper replaces the local one, so the filters and
                // sort added below sit on top of the permission condition.
                rkCollectionPlanRelationQueryWrapper = (QueryWrapper<RkCollectionPlanRelationEntity>) rkCollectionPlanRelationObj;
                rkCollectionPlanRelationNum++;
            }
        }
        // Same as the PC branch but for non-PC origins. isPc makes the two branches exclusive, so
        // at most one of them runs.
        if (!isPc && appPermission && !userProvider.get().getIsAdministrator()) {
            Object rkCollectionPlanRelationObj = authorizeService.getCondition(new AuthorizeConditionModel(rkCollectionPlanRelationQueryWrapper,rkCollectionPlanRelationPagination.getMenuId(), "rkCollectionPlanRelation"));
            if (ObjectUtil.isEmpty(rkCollectionPlanRelationObj)) {
                return new ArrayList<>();
            } else {
                rkCollectionPlanRelationQueryWrapper = (QueryWrapper<RkCollectionPlanRelationEntity>) rkCollectionPlanRelationObj;
                rkCollectionPlanRelationNum++;
            }
        }
        // Each non-empty criterion adds an AND-ed LIKE '%value%' condition, so collectionId "A1"
        // also matches "XA12". Amount and rate are matched with LIKE too, not with equality.
        if (ObjectUtil.isNotEmpty(rkCollectionPlanRelationPagination.getCollectionId())) {
            rkCollectionPlanRelationNum++ ;
            rkCollectionPlanRelationQueryWrapper.lambda().like(RkCollectionPlanRelationEntity::getCollectionId, rkCollectionPlanRelationPagination.getCollectionId());
        }

        if (ObjectUtil.isNotEmpty(rkCollectionPlanRelationPagination.getPlanId())) {
            rkCollectionPlanRelationNum++ ;
            rkCollectionPlanRelationQueryWrapper.lambda().like(RkCollectionPlanRelationEntity::getPlanId, rkCollectionPlanRelationPagination.getPlanId());
        }

        if (ObjectUtil.isNotEmpty(rkCollectionPlanRelationPagination.getAmount())) {
            rkCollectionPlanRelationNum++ ;
            rkCollectionPlanRelationQueryWrapper.lambda().like(RkCollectionPlanRelationEntity::getAmount, rkCollectionPlanRelationPagination.getAmount());
        }

        if (ObjectUtil.isNotEmpty(rkCollectionPlanRelationPagination.getRate())) {
            rkCollectionPlanRelationNum++ ;
            rkCollectionPlanRelationQueryWrapper.lambda().like(RkCollectionPlanRelationEntity::getRate, rkCollectionPlanRelationPagination.getRate());
        }

        // Adds an IN on id only when ids were collected. An empty list adds no clause, so it does
        // not narrow the results.
        if (AllIdList.size() >0 ){
            rkCollectionPlanRelationQueryWrapper.lambda().in(RkCollectionPlanRelationEntity::getId, AllIdList);
        }
        //排序
        if(ObjectUtil.isEmpty(rkCollectionPlanRelationPagination.getSidx())) {
            rkCollectionPlanRelationQueryWrapper.lambda().orderByDesc(RkCollectionPlanRelationEntity::getId);
        }else{
            //前端字段转换成实体字段
            try {
                String sidx = rkCollectionPlanRelationPagination.getSidx();
                RkCollectionPlanRelationEntity rkCollectionPlanRelationEntity = new RkCollectionPlanRelationEntity();
                // sidx must be the exact name of a field declared on the entity class itself,
                // since inherited fields are not found. An unknown name is caught below, and the
                // query then falls back to the id default.
                Field declaredField = rkCollectionPlanRelationEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                // The field must carry @TableField, because its value is put into ORDER BY as the
                // raw column name. A field without it is handled like an unknown name.
                TableField annotation = declaredField.getAnnotation(TableField.class);
                if (annotation == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = annotation.value();
                // The order is ascending only when sort equals "asc" ignoring case, so "ASC" sorts
                // up while "desc" or any other text sorts down. sort must be non-null whenever
                // sidx is set, because toLowerCase is called on it and only NoSuchFieldException
                // is caught.
                rkCollectionPlanRelationQueryWrapper = "asc".equals(rkCollectionPlanRelationPagination.getSort().toLowerCase()) ? rkCollectionPlanRelationQueryWrapper.orderByAsc(value) : rkCollectionPlanRelationQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                rkCollectionPlanRelationQueryWrapper.lambda().orderByDesc(RkCollectionPlanRelationEntity::getId);
            }
        }

        //原始数据
        List<RkCollectionPlanRelationEntity> list;
        // Runs a paged query using currentPage and pageSize. page also counts every matching row,
        // and setData receives this page's records plus that count before its result is returned.
        if((total > 0 && AllIdList.size() >0) || total==0) {
            Page<RkCollectionPlanRelationEntity> page = new Page<>(rkCollectionPlanRelationPagination.getCurrentPage(), rkCollectionPlanRelationPagination.getPageSize());
            IPage<RkCollectionPlanRelationEntity> userIPage = this.page(page, rkCollectionPlanRelationQueryWrapper);
            return rkCollectionPlanRelationPagination.setData(userIPage.getRecords(), userIPage.getTotal());
        }
        else{
            list = new ArrayList<>();
            return rkCollectionPlanRelationPagination.setData(list, list.size());
        }
    }

    /**
     * Builds the same filtered, sorted wrapper as getList, then lets dataType choose the result.
     * "0" gives the paged result as in getList, and any other value, null included, returns every
     * matching row without paging.
     */
    @Override
    public List<RkCollectionPlanRelationEntity> getTypeList(RkCollectionPlanRelationPagination rkCollectionPlanRelationPagination,String dataType) {
        userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<>();
        int total = 0;

        int rkCollectionPlanRelationNum = 0;
        //定义过滤条件
        QueryWrapper<RkCollectionPlanRelationEntity> rkCollectionPlanRelationQueryWrapper = new QueryWrapper<>();
        boolean pcPermission = false;
        boolean appPermission = false;
        boolean isPc = "pc".equals(ServletUtils.getHeader("jsbos-origin"));

        //权限内数据
        if (isPc && pcPermission && !userProvider.get().getIsAdministrator()) {
            Object rkCollectionPlanRelationObj = authorizeService.getCondition(new AuthorizeConditionModel(rkCollectionPlanRelationQueryWrapper, rkCollectionPlanRelationPagination.getMenuId(), "rkCollectionPlanRelation"));
            if (ObjectUtil.isEmpty(rkCollectionPlanRelationObj)) {
                return new ArrayList<>();
            } else {
                rkCollectionPlanRelationQueryWrapper = (QueryWrapper<RkCollectionPlanRelationEntity>) rkCollectionPlanRelationObj;
                rkCollectionPlanRelationNum++;
            }
        }
        if (!isPc && appPermission && !userProvider.get().getIsAdministrator()) {
            Object rkCollectionPlanRelationObj = authorizeService.getCondition(new AuthorizeConditionModel(rkCollectionPlanRelationQueryWrapper,rkCollectionPlanRelationPagination.getMenuId(), "rkCollectionPlanRelation"));
            if (ObjectUtil.isEmpty(rkCollectionPlanRelationObj)) {
                return new ArrayList<>();
            } else {
                rkCollectionPlanRelationQueryWrapper = (QueryWrapper<RkCollectionPlanRelationEntity>) rkCollectionPlanRelationObj;
                rkCollectionPlanRelationNum++;
            }
        }
        if (ObjectUtil.isNotEmpty(rkCollectionPlanRelationPagination.getCollectionId())) {
            rkCollectionPlanRelationNum++ ;
            rkCollectionPlanRelationQueryWrapper.lambda().like(RkCollectionPlanRelationEntity::getCollectionId, rkCollectionPlanRelationPagination.getCollectionId());
        }

        if (ObjectUtil.isNotEmpty(rkCollectionPlanRelationPagination.getPlanId())) {
            rkCollectionPlanRelationNum++ ;
            rkCollectionPlanRelationQueryWrapper.lambda().like(RkCollectionPlanRelationEntity::getPlanId, rkCollectionPlanRelationPagination.getPlanId());
        }

        if (ObjectUtil.isNotEmpty(rkCollectionPlanRelationPagination.getAmount())) {
            rkCollectionPlanRelationNum++ ;
            rkCollectionPlanRelationQueryWrapper.lambda().like(RkCollectionPlanRelationEntity::getAmount, rkCollectionPlanRelationPagination.getAmount());
        }

        if (ObjectUtil.isNotEmpty(rkCollectionPlanRelationPagination.getRate())) {
            rkCollectionPlanRelationNum++ ;
            rkCollectionPlanRelationQueryWrapper.lambda().like(RkCollectionPlanRelationEntity::getRate, rkCollectionPlanRelationPagination.getRate());
        }

        if (AllIdList.size() >0 ){
            rkCollectionPlanRelationQueryWrapper.lambda().in(RkCollectionPlanRelationEntity::getId, AllIdList);
        }
        //排序
        if(ObjectUtil.isEmpty(rkCollectionPlanRelationPagination.getSidx())) {
            rkCollectionPlanRelationQueryWrapper.lambda().orderByDesc(RkCollectionPlanRelationEntity::getId);
        }else{
            //前端字段转换成实体字段
            try {
                String sidx = rkCollectionPlanRelationPagination.getSidx();
                RkCollectionPlanRelationEntity rkCollectionPlanRelationEntity = new RkCollectionPlanRelationEntity();
                // The sort field is resolved under the same rules as the commented block in
                // getList.
                Field declaredField = rkCollectionPlanRelationEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                TableField annotation = declaredField.getAnnotation(TableField.class);
                if (annotation == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = annotation.value();
                rkCollectionPlanRelationQueryWrapper = "asc".equals(rkCollectionPlanRelationPagination.getSort().toLowerCase()) ? rkCollectionPlanRelationQueryWrapper.orderByAsc(value) : rkCollectionPlanRelationQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                rkCollectionPlanRelationQueryWrapper.lambda().orderByDesc(RkCollectionPlanRelationEntity::getId);
            }
        }

        //原始数据
        List<RkCollectionPlanRelationEntity> list;
        if ("0".equals(dataType)) {
            if((total > 0 && AllIdList.size() >0) || total==0) {
                Page<RkCollectionPlanRelationEntity> page = new Page<>(rkCollectionPlanRelationPagination.getCurrentPage(), rkCollectionPlanRelationPagination.getPageSize());
                IPage<RkCollectionPlanRelationEntity> userIPage = this.page(page, rkCollectionPlanRelationQueryWrapper);
                return rkCollectionPlanRelationPagination.setData(userIPage.getRecords(), userIPage.getTotal());
            }
            else{
                list = new ArrayList<>();
                return rkCollectionPlanRelationPagination.setData(list, list.size());
            }
        } else {
            // In the unpaged branch the pagination object is not filled, and currentPage and
            // pageSize are ignored.
            return this.list(rkCollectionPlanRelationQueryWrapper);
        }
    }

    /**
     * Looks up one row by id regardless of its enabled mark. getOne returns null when nothing
     * matches.
     */
    @Override
    public RkCollectionPlanRelationEntity getInfo(String id) {
        QueryWrapper<RkCollectionPlanRelationEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(RkCollectionPlanRelationEntity::getId,id);
        return this.getOne(queryWrapper);
    }

    @Override
    public void create(RkCollectionPlanRelationEntity entity) {
        this.save(entity);
    }

    @Override
    public boolean update(String id, RkCollectionPlanRelationEntity entity) {
        // The id argument overwrites any id already on the entity, so the caller's id decides
        // which row is updated. The result is false when no row has that id.
        entity.setId(id);
        return this.updateById(entity);
    }

    @Override
    public void delete(RkCollectionPlanRelationEntity entity) {
        // A null entity is ignored; otherwise only its id is used for the delete.
        if (entity!=null) {
            this.removeById(entity.getId());
        }
    }

    /**
     * Returns only enabled rows for the collection, in no set order.
     */
    @Override
    public List<RkCollectionPlanRelationEntity> getByCollectionId(String collectionId) {
        QueryWrapper<RkCollectionPlanRelationEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(RkCollectionPlanRelationEntity::getCollectionId, collectionId)
                .eq(RkCollectionPlanRelationEntity::getEnabledMark,EnableMarkEnum.NORMAL.getEnableMark());
        return this.list(queryWrapper);
    }

    /**
     * Returns enabled rows for the plan with an amount above zero, newest creatorTime first. For
     * example, an amount of 0.00 is left out while 0.01 is kept.
     */
    @Override
    public List<RkCollectionPlanRelationEntity> getByPlanId(String planId) {
        QueryWrapper<RkCollectionPlanRelationEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(RkCollectionPlanRelationEntity::getPlanId, planId)
                .eq(RkCollectionPlanRelationEntity::getEnabledMark,EnableMarkEnum.NORMAL.getEnableMark())
                .gt(RkCollectionPlanRelationEntity::getAmount,BigDecimal.ZERO)
                .orderByDesc(RkCollectionPlanRelationEntity::getCreatorTime);
        return this.list(queryWrapper);
    }

    /**
     * Same plan lookup as getByPlanId but without the amount filter, so zero and negative amounts
     * are included.
     */
    @Override
    public List<RkCollectionPlanRelationEntity> getPlanInfo(String id) {
        QueryWrapper<RkCollectionPlanRelationEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(RkCollectionPlanRelationEntity::getPlanId, id)
                    .eq(RkCollectionPlanRelationEntity::getEnabledMark,EnableMarkEnum.NORMAL.getEnableMark())
                    .orderByDesc(RkCollectionPlanRelationEntity::getCreatorTime);
        return this.list(queryWrapper);
    }

}
