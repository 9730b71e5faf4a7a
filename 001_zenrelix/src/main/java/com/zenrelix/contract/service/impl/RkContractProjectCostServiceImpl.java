/*
 * Serves project cost records: paged and unpaged listings built from a MyBatis-Plus query wrapper,
 * single-record reads and writes, and per-project count and sum helpers. getList first narrows
 * rows by data permission. That scope is either a condition from AuthorizeService or, failing
 * that, the rows tied to the current user. It then adds filters from the pagination object, then
 * an ordering chosen from the sidx field name, and finally runs a paged query whose records and
 * total are stored back on the pagination object. getTypeList reuses the same ordering logic
 * without permission or filters, and the remaining methods delegate to the inherited ServiceImpl
 * calls.
 */
package com.zenrelix.contract.service.impl;

import cn.hutool.core.util.ObjectUtil;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.common.util.ServletUtils;
import com.zenrelix.common.util.StringUtils;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.contract.entity.RkContractProjectCostEntity;
import com.zenrelix.contract.mapper.RkContractProjectCostMapper;
import com.zenrelix.contract.model.rkContractCost.RkContractProjectCostPagination;
import com.zenrelix.contract.service.RkContractProjectCostService;
import com.zenrelix.system.base.service.DblinkService;
import com.zenrelix.system.permission.model.authorize.AuthorizeConditionModel;
import com.zenrelix.system.permission.service.AuthorizeService;
import com.github.pagehelper.util.StringUtil;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 合同项目成本
 */
@Service
public class RkContractProjectCostServiceImpl extends ServiceImpl<RkContractProjectCostMapper, RkContractProjectCostEntity> implements RkContractProjectCostService {

    @Autowired
    private DblinkService dblinkService;
    /**
     * Supplies the current user; getList reads its id and administrator flag.
     */
    @Autowired
    private UserProvider userProvider;
    /**
     * Produces the permission query condition for a menu and table in getList.
     */
    @Autowired
    private AuthorizeService authorizeService;

    /**
     * Returns one page of cost records visible to the current user; the pagination object carries
     * filters, sort and page, and also receives the total through setData.
     */
    @Override
    public List<RkContractProjectCostEntity> getList(RkContractProjectCostPagination rkContractProjectCostPagination) {
        String userId = userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<>();
        int total = 0;

        // Both flags start on, so permission filtering applies unless the caller sends isAuth 0;
        // any other value, including null, keeps it on.
        Boolean pcPermission = true;
        Boolean appPermission = true;
        if (ObjectUtil.equals(rkContractProjectCostPagination.getIsAuth(), 0)){
            pcPermission = false;
            appPermission = false;
        }

        // Built up in place by the steps below; the permission branch may swap it for a different
        // wrapper, which is why every field filter is added only after that branch.
        QueryWrapper<RkContractProjectCostEntity> rkContractProjectCostQueryWrapper = new QueryWrapper<>();
        // 权限
        boolean isPc = "pc".equals(ServletUtils.getHeader("jsbos-origin"));
        // PC requests from non-administrators get permission filtering; administrators see every
        // row.
        if (isPc && pcPermission && !userProvider.get().getIsAdministrator()) {
            // The condition model receives the fresh wrapper, the menu id and the table name; an
            // empty result means no authorization rule applies, so the fallback scope is used.
            Object rkContractObj = authorizeService.getCondition(new AuthorizeConditionModel(rkContractProjectCostQueryWrapper,rkContractProjectCostPagination.getMenuId(),"rk_contract_project_cost"));
            if (ObjectUtil.isEmpty(rkContractObj)) {
                // Fallback scope: rows the user created or heads, plus rows where the user id
                // occurs inside the regional head or affirming user columns; like matches a
                // substring, so it also hits when the id is part of a longer value.
                rkContractProjectCostQueryWrapper.lambda().and(x -> x
                        .eq(RkContractProjectCostEntity::getCreatorUserId, userId).or()
                        .eq(RkContractProjectCostEntity::getProjectHeader, userId).or()
                        .like(RkContractProjectCostEntity::getRegionalHead, userId).or()
                        .like(RkContractProjectCostEntity::getAffirmUserId, userId)
                );
            } else {
                // The result is cast to the wrapper type, so a non-empty condition must be a
                // QueryWrapper of this entity or the cast fails.
                rkContractProjectCostQueryWrapper = (QueryWrapper<RkContractProjectCostEntity>)rkContractObj;
            }
        }
        // Any request whose origin header is not exactly pc takes this app branch, which applies
        // the same two-way rule under appPermission.
        if(!isPc) {
            if (appPermission && !userProvider.get().getIsAdministrator()){
                Object rkContractObj = authorizeService.getCondition(new AuthorizeConditionModel(rkContractProjectCostQueryWrapper,rkContractProjectCostPagination.getMenuId(),"rk_contract_project_cost"));
                if (ObjectUtil.isEmpty(rkContractObj)) {
                    rkContractProjectCostQueryWrapper.lambda().and(x -> x
                            .eq(RkContractProjectCostEntity::getCreatorUserId, userId).or()
                            .eq(RkContractProjectCostEntity::getProjectHeader, userId).or()
                            .like(RkContractProjectCostEntity::getRegionalHead, userId).or()
                            .like(RkContractProjectCostEntity::getAffirmUserId, userId)
                    );
                } else {
                    rkContractProjectCostQueryWrapper = (QueryWrapper<RkContractProjectCostEntity>)rkContractObj;
                }
            }
        }

        // Filters are ANDed onto whichever wrapper the permission step left, and each one is
        // skipped when its value is null or empty.
        if(StringUtil.isNotEmpty(rkContractProjectCostPagination.getCompanyId())){
            rkContractProjectCostQueryWrapper.lambda().eq(RkContractProjectCostEntity::getCompanyId,rkContractProjectCostPagination.getCompanyId());
        }
        if(StringUtils.isNotEmpty(rkContractProjectCostPagination.getRkContractProjectId())){
            rkContractProjectCostQueryWrapper.lambda().eq(RkContractProjectCostEntity::getProjectId,rkContractProjectCostPagination.getRkContractProjectId());
        }
        if(StringUtils.isNotEmpty(rkContractProjectCostPagination.getKeyword())){

            // The keyword search sits in its own and() group, so its OR between customer name and
            // project name does not loosen the permission group.
            rkContractProjectCostQueryWrapper.lambda().and(x -> x.like(RkContractProjectCostEntity::getCustomerName, rkContractProjectCostPagination.getKeyword()
            ).or().like(RkContractProjectCostEntity::getProjectName, rkContractProjectCostPagination.getKeyword()
            ));
        }
        if(StringUtils.isNotEmpty(rkContractProjectCostPagination.getCostType())){
            rkContractProjectCostQueryWrapper.lambda().eq(RkContractProjectCostEntity::getCostType, rkContractProjectCostPagination.getCostType());
        }
        if(StringUtils.isNotEmpty(rkContractProjectCostPagination.getState())){
            rkContractProjectCostQueryWrapper.lambda().eq(RkContractProjectCostEntity::getState, rkContractProjectCostPagination.getState());
        }
        if(StringUtils.isNotEmpty(rkContractProjectCostPagination.getExecutorUser())){
            // The executor filter compares against the creator column, so choosing an executor
            // limits results to records that user created.
            rkContractProjectCostQueryWrapper.lambda().eq(RkContractProjectCostEntity::getCreatorUserId, rkContractProjectCostPagination.getExecutorUser());
        }
        if(AllIdList.size() > 0){
            rkContractProjectCostQueryWrapper.lambda().in(RkContractProjectCostEntity::getId, AllIdList);
        }
        // Without sidx, the highest ids come first.
        if(StringUtil.isEmpty(rkContractProjectCostPagination.getSidx())){
            rkContractProjectCostQueryWrapper.lambda().orderByDesc(RkContractProjectCostEntity::getId);
        }else{
            try {
                String sidx = rkContractProjectCostPagination.getSidx();
                RkContractProjectCostEntity rkContractProjectCostEntity = new RkContractProjectCostEntity();
                // sidx must be a Java field name of the entity; a field annotated with TableField
                // whose value is column c sorts by c.
                Field declaredField = rkContractProjectCostEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                // A field without TableField is treated like a missing one, so only annotated
                // fields can serve as sort keys.
                TableField tableField = declaredField.getAnnotation(TableField.class);
                if (tableField == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = tableField.value();
                // Only a sort of asc, in any letter case, sorts ascending; every other value sorts
                // descending.
                rkContractProjectCostQueryWrapper = "asc".equals(rkContractProjectCostPagination.getSort().toLowerCase()) ? rkContractProjectCostQueryWrapper.orderByAsc(value) : rkContractProjectCostQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                // An unknown or unannotated sidx falls back to id descending instead of failing
                // the request.
                rkContractProjectCostQueryWrapper.lambda().orderByDesc(RkContractProjectCostEntity::getId);
            }
        }
        if( (total > 0 && AllIdList.size() > 0)  || total == 0){
            // Page number and size come straight from the pagination object; the inherited page()
            // runs both the count and the limited select.
            Page<RkContractProjectCostEntity> page = new Page<>(rkContractProjectCostPagination.getCurrentPage(), rkContractProjectCostPagination.getPageSize());
            IPage<RkContractProjectCostEntity> userIPage = this.page(page, rkContractProjectCostQueryWrapper);
            // setData stores the total on the pagination object and returns the page records.
            return rkContractProjectCostPagination.setData(userIPage.getRecords(), userIPage.getTotal());
        }else{
            List<RkContractProjectCostEntity> list = new ArrayList<>();
            return rkContractProjectCostPagination.setData(list, list.size());
        }
    }

    /**
     * Lists cost records with no permission or field filters, using only the sidx ordering;
     * dataType "0" returns one page and records the total, any other value returns every row.
     */
    @Override
    public List<RkContractProjectCostEntity> getTypeList(RkContractProjectCostPagination rkContractProjectCostPagination, String dataType) {
        userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<>();
        int total = 0;

        QueryWrapper<RkContractProjectCostEntity> rkContractProjectCostQueryWrapper = new QueryWrapper<>();
        if(AllIdList.size() > 0){
            rkContractProjectCostQueryWrapper.lambda().in(RkContractProjectCostEntity::getId, AllIdList);
        }
        if(StringUtil.isEmpty(rkContractProjectCostPagination.getSidx())){
            rkContractProjectCostQueryWrapper.lambda().orderByDesc(RkContractProjectCostEntity::getId);
        }else{
            try {
                String sidx = rkContractProjectCostPagination.getSidx();
                RkContractProjectCostEntity rkContractProjectCostEntity = new RkContractProjectCostEntity();
                Field declaredField = rkContractProjectCostEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                TableField tableField = declaredField.getAnnotation(TableField.class);
                if (tableField == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = tableField.value();
                rkContractProjectCostQueryWrapper = "asc".equals(rkContractProjectCostPagination.getSort().toLowerCase()) ? rkContractProjectCostQueryWrapper.orderByAsc(value) : rkContractProjectCostQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                rkContractProjectCostQueryWrapper.lambda().orderByDesc(RkContractProjectCostEntity::getId);
            }
        }
        if("0".equals(dataType)) {
            if( (total > 0 && AllIdList.size() > 0)  || total == 0){
                Page<RkContractProjectCostEntity> page = new Page<>(rkContractProjectCostPagination.getCurrentPage(), rkContractProjectCostPagination.getPageSize());
                IPage<RkContractProjectCostEntity> userIPage = this.page(page, rkContractProjectCostQueryWrapper);
                return rkContractProjectCostPagination.setData(userIPage.getRecords(), userIPage.getTotal());
            }else{
                List<RkContractProjectCostEntity> list = new ArrayList<>();
                return rkContractProjectCostPagination.setData(list, list.size());
            }
        }else {
            // Unpaged path: returns all rows and leaves the pagination total untouched.
            return this.list(rkContractProjectCostQueryWrapper);
        }
    }

    /**
     * Looks up one record by id; getOne returns null when none matches.
     */
    @Override
    public RkContractProjectCostEntity getInfo(String id){
        QueryWrapper<RkContractProjectCostEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(RkContractProjectCostEntity::getId, id);
        return this.getOne(queryWrapper);
    }

    @Override
    public void create(RkContractProjectCostEntity entity){
        this.save(entity);
    }

    @Override
    public boolean update(String id, RkContractProjectCostEntity entity){
        // The given id overrides any id already in the entity, so updateById targets the record
        // the caller named; the result tells whether a row was updated.
        entity.setId(id);
        return this.updateById(entity);
    }

    @Override
    public void delete(RkContractProjectCostEntity entity){
        // A null entity is ignored, so deleting a record that was not found does nothing.
        if(entity != null){
            this.removeById(entity.getId());
        }
    }

    /**
     * 根据项目id查询 成本数量
     */
    @Override
    public long countByProjectId(String projectId) {
        // Counts all cost rows of a project, whatever their state.
        LambdaQueryWrapper<RkContractProjectCostEntity> queryWrapper = new LambdaQueryWrapper<>();
        queryWrapper.eq(RkContractProjectCostEntity::getProjectId, projectId);
        return count(queryWrapper);
    }

    /**
     * 项目成本总计
     */
    @Override
    public BigDecimal totalityCostByProject(String id) {
        QueryWrapper<RkContractProjectCostEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(RkContractProjectCostEntity::getProjectId, id);
        // Only rows with state "1" enter the total.
        queryWrapper.lambda().eq(RkContractProjectCostEntity::getState, "1");
        List<RkContractProjectCostEntity> rkContractProjectCostEntities = list(queryWrapper);
        // Sums price over the matching rows, starting from zero; prices 100.50 and 20 give 120.50,
        // and a project with no such rows gives 0.
        BigDecimal sum = rkContractProjectCostEntities.stream().map(RkContractProjectCostEntity::getPrice).reduce(BigDecimal.ZERO, BigDecimal::add);
        return sum;
    }
}
