/*
 * Keeps the link between users and the customers assigned to them, stored as CrmCustomerMyEntity
 * rows with an enabled mark and a comma-separated source type. Both list methods build one
 * QueryWrapper from the pagination filters, add a sort order and then either page it or return all
 * matches. saveCrmCustomer and removeCustomerId never delete rows: they switch the enabled mark
 * between 1 and 0 on the (user, customer) pair, so a removed customer can be restored by saving it
 * again. notFollow and getListByUserId read only enabled rows, and notFollow also asks
 * VisitFollowUpService which customers to leave out.
 */
package com.zenrelix.crm.service.impl;

import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.StrUtil;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.ServletUtils;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.crm.entity.CrmCustomerMyEntity;
import com.zenrelix.crm.mapper.CrmCustomerMyMapper;
import com.zenrelix.crm.model.crmcustomermy.CrmCustomerMyCrForm;
import com.zenrelix.crm.model.crmcustomermy.CrmCustomerMyPagination;
import com.zenrelix.crm.service.CrmCustomerMyService;
import com.zenrelix.system.permission.model.authorize.AuthorizeConditionModel;
import com.zenrelix.system.permission.service.AuthorizeService;
import com.zenrelix.visit.entity.VisitFollowUpEntity;
import com.zenrelix.visit.service.VisitFollowUpService;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 我的客户
 */
@Service
public class CrmCustomerMyServiceImpl extends ServiceImpl<CrmCustomerMyMapper, CrmCustomerMyEntity> implements CrmCustomerMyService {
    /**
     * Gives the current login context; getList and getTypeList read its administrator flag before
     * they apply data-permission conditions.
     */
    @Autowired
    private UserProvider userProvider;
    /**
     * Builds data-permission conditions from the menu id for the list queries.
     */
    @Autowired
    private AuthorizeService authorizeService;
    /**
     * Supplies the follow-up records whose customer ids notFollow excludes.
     */
    @Autowired
    private VisitFollowUpService visitFollowUpService;

    @Override
    public List<CrmCustomerMyEntity> getList(CrmCustomerMyPagination crmCustomerMyPagination) {
        userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<>();
        int total = 0;
        int crmCustomerMyNum = 0;
        QueryWrapper<CrmCustomerMyEntity> crmCustomerMyQueryWrapper = new QueryWrapper<>();
        //pc端数据授权
        boolean pcPermission = false;
        boolean appPermission = false;
        boolean isPc = "pc".equals(ServletUtils.getHeader("jsbos-origin"));
        if (isPc && pcPermission && !userProvider.get().getIsAdministrator()) {
            // getCondition gets a wrapper holding the permission conditions for this menu; an
            // empty result means the user may see nothing, so an empty list is returned without
            // querying.
            Object crmCustomerMyObj = authorizeService.getCondition(new AuthorizeConditionModel(crmCustomerMyQueryWrapper, crmCustomerMyPagination.getMenuId(), "crmCustomerMy"));
            if (ObjectUtil.isEmpty(crmCustomerMyObj)) {
                return new ArrayList<>();
            } else {
                crmCustomerMyQueryWrapper = (QueryWrapper<CrmCustomerMyEntity>) crmCustomerMyObj;
                crmCustomerMyNum++;
            }
        }
        //app端数据授权
        if (!isPc && appPermission && !userProvider.get().getIsAdministrator()) {
            Object crmCustomerMyObj = authorizeService.getCondition(new AuthorizeConditionModel(crmCustomerMyQueryWrapper, crmCustomerMyPagination.getMenuId(), "crmCustomerMy"));
            if (ObjectUtil.isEmpty(crmCustomerMyObj)) {
                return new ArrayList<>();
            } else {
                crmCustomerMyQueryWrapper = (QueryWrapper<CrmCustomerMyEntity>) crmCustomerMyObj;
                crmCustomerMyNum++;
            }
        }
        //客户
        if(StrUtil.isNotEmpty(crmCustomerMyPagination.getCustomerId())){
            crmCustomerMyNum++;
            // Each filter adds an AND-ed LIKE '%value%' condition, so a partial customer id also
            // matches; blank values add nothing.
            crmCustomerMyQueryWrapper.lambda().like(CrmCustomerMyEntity::getCustomerId, crmCustomerMyPagination.getCustomerId());
        }
        //用户
        if(StrUtil.isNotEmpty(crmCustomerMyPagination.getUserId())){
            crmCustomerMyNum++;
            crmCustomerMyQueryWrapper.lambda().like(CrmCustomerMyEntity::getUserId, crmCustomerMyPagination.getUserId());
        }
        //客户类型
        if(StrUtil.isNotEmpty(crmCustomerMyPagination.getCustomerType())){
            crmCustomerMyNum++;
            crmCustomerMyQueryWrapper.lambda().like(CrmCustomerMyEntity::getCustomerType, crmCustomerMyPagination.getCustomerType());
        }
        //有效状态
        if(ObjectUtil.isNotNull(crmCustomerMyPagination.getEnabledMark())){
            crmCustomerMyNum++;
            // The enabled mark is a number but is still matched with LIKE; a null mark adds no
            // condition, so enabled and disabled rows both come back.
            crmCustomerMyQueryWrapper.lambda().like(CrmCustomerMyEntity::getEnabledMark, crmCustomerMyPagination.getEnabledMark());
        }
        //id检索
        if (AllIdList.size() > 0) {
            crmCustomerMyQueryWrapper.lambda().in(CrmCustomerMyEntity::getId, AllIdList);
        }
        //排序字段(为检索字段添加排序)
        if (StrUtil.isEmpty(crmCustomerMyPagination.getSidx())) {
            crmCustomerMyQueryWrapper.lambda().orderByDesc(CrmCustomerMyEntity::getId);
        } else {
            try {
                String sortField = crmCustomerMyPagination.getSidx();
                CrmCustomerMyEntity crmCustomerMyEntity = new CrmCustomerMyEntity();
                Class<?> aClass = crmCustomerMyEntity.getClass();
                // sidx must be the Java field name of the entity, not a column name; it is mapped
                // to the column through its @TableField value. A name that does not exist, or a
                // field without @TableField, ends in the catch block and falls back to id
                // descending.
                Field declaredField = aClass.getDeclaredField(sortField);
                declaredField.setAccessible(true);
                TableField annotation = declaredField.getAnnotation(TableField.class);
                if (annotation == null) {
                    throw new NoSuchFieldException(sortField);
                }
                sortField = annotation.value();
                //排序设置
                crmCustomerMyQueryWrapper = "asc".equals(crmCustomerMyPagination.getSort().toLowerCase()) ? crmCustomerMyQueryWrapper.orderByAsc(sortField) : crmCustomerMyQueryWrapper.orderByDesc(sortField);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                crmCustomerMyQueryWrapper.lambda().orderByDesc(CrmCustomerMyEntity::getId);
            }
        }


        if ((total > 0 && AllIdList.size() > 0) || total == 0) {
            // Page takes the 1-based current page and page size; this.page runs a count query and
            // a limited select with the same wrapper.
            Page<CrmCustomerMyEntity> page = new Page<>(crmCustomerMyPagination.getCurrentPage(), crmCustomerMyPagination.getPageSize());
            IPage<CrmCustomerMyEntity> userIPage = this.page(page, crmCustomerMyQueryWrapper);
            // setData stores the page records and the total count on the pagination object, and
            // the records are returned.
            return crmCustomerMyPagination.setData(userIPage.getRecords(), userIPage.getTotal());
        }
        List<CrmCustomerMyEntity> list_ = new ArrayList<>();
        return crmCustomerMyPagination.setData(list_, list_.size());

    }

    @Override
    public List<CrmCustomerMyEntity> getTypeList(CrmCustomerMyPagination crmCustomerMyPagination,String dataType) {
        userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<>();
        int total = 0;
        int crmCustomerMyNum = 0;
        QueryWrapper<CrmCustomerMyEntity> crmCustomerMyQueryWrapper = new QueryWrapper<>();
        //pc端数据授权
        boolean pcPermission = false;
        boolean appPermission = false;
        boolean isPc = "pc".equals(ServletUtils.getHeader("jsbos-origin"));
        if (isPc && pcPermission && !userProvider.get().getIsAdministrator()) {
            Object crmCustomerMyObj = authorizeService.getCondition(new AuthorizeConditionModel(crmCustomerMyQueryWrapper, crmCustomerMyPagination.getMenuId(), "crmCustomerMy"));
            if (ObjectUtil.isEmpty(crmCustomerMyObj)) {
                return new ArrayList<>();
            } else {
                crmCustomerMyQueryWrapper = (QueryWrapper<CrmCustomerMyEntity>) crmCustomerMyObj;
                crmCustomerMyNum++;
            }
        }
        //app端数据授权
        if (!isPc && appPermission && !userProvider.get().getIsAdministrator()) {
            Object crmCustomerMyObj = authorizeService.getCondition(new AuthorizeConditionModel(crmCustomerMyQueryWrapper, crmCustomerMyPagination.getMenuId(), "crmCustomerMy"));
            if (ObjectUtil.isEmpty(crmCustomerMyObj)) {
                return new ArrayList<>();
            } else {
                crmCustomerMyQueryWrapper = (QueryWrapper<CrmCustomerMyEntity>) crmCustomerMyObj;
                crmCustomerMyNum++;
            }
        }
        //客户
        if(StrUtil.isNotEmpty(crmCustomerMyPagination.getCustomerId())){
            crmCustomerMyNum++;
            crmCustomerMyQueryWrapper.lambda().like(CrmCustomerMyEntity::getCustomerId, crmCustomerMyPagination.getCustomerId());
        }
        //用户
        if(StrUtil.isNotEmpty(crmCustomerMyPagination.getUserId())){
            crmCustomerMyNum++;
            crmCustomerMyQueryWrapper.lambda().like(CrmCustomerMyEntity::getUserId, crmCustomerMyPagination.getUserId());
        }
        //客户类型
        if(StrUtil.isNotEmpty(crmCustomerMyPagination.getCustomerType())){
            crmCustomerMyNum++;
            crmCustomerMyQueryWrapper.lambda().like(CrmCustomerMyEntity::getCustomerType, crmCustomerMyPagination.getCustomerType());
        }
        //有效状态
        if(ObjectUtil.isNotNull(crmCustomerMyPagination.getEnabledMark())){
            crmCustomerMyNum++;
            crmCustomerMyQueryWrapper.lambda().like(CrmCustomerMyEntity::getEnabledMark, crmCustomerMyPagination.getEnabledMark());
        }
        //id检索
        if (AllIdList.size() > 0) {
            crmCustomerMyQueryWrapper.lambda().in(CrmCustomerMyEntity::getId, AllIdList);
        }
        //排序字段(为检索字段添加排序)
        if (StrUtil.isEmpty(crmCustomerMyPagination.getSidx())) {
            crmCustomerMyQueryWrapper.lambda().orderByDesc(CrmCustomerMyEntity::getId);
        } else {
            try {
                String sortField = crmCustomerMyPagination.getSidx();
                CrmCustomerMyEntity crmCustomerMyEntity = new CrmCustomerMyEntity();
                Class<?> aClass = crmCustomerMyEntity.getClass();
                // The same field-name-to-column mapping as in getList: an unknown or unannotated
                // field falls back to ordering by id descending.
                Field declaredField = aClass.getDeclaredField(sortField);
                declaredField.setAccessible(true);
                TableField annotation = declaredField.getAnnotation(TableField.class);
                if (annotation == null) {
                    throw new NoSuchFieldException(sortField);
                }
                sortField = annotation.value();
                //排序设置
                crmCustomerMyQueryWrapper = "asc".equals(crmCustomerMyPagination.getSort().toLowerCase()) ? crmCustomerMyQueryWrapper.orderByAsc(sortField) : crmCustomerMyQueryWrapper.orderByDesc(sortField);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                crmCustomerMyQueryWrapper.lambda().orderByDesc(CrmCustomerMyEntity::getId);
            }
        }
        // Only the exact string "0" pages the result; any other value, null included, returns
        // every matching row without paging.
        if("0".equals(dataType)){
            if ((total > 0 && AllIdList.size() > 0) || total == 0) {
                Page<CrmCustomerMyEntity> page = new Page<>(crmCustomerMyPagination.getCurrentPage(), crmCustomerMyPagination.getPageSize());
                IPage<CrmCustomerMyEntity> userIPage = this.page(page, crmCustomerMyQueryWrapper);
                return crmCustomerMyPagination.setData(userIPage.getRecords(), userIPage.getTotal());
            }
            List<CrmCustomerMyEntity> list_ = new ArrayList<>();
            return crmCustomerMyPagination.setData(list_, list_.size());

        }else{
            // The unpaged list does not go through setData, so the pagination object keeps no
            // total for this call.
            return this.list(crmCustomerMyQueryWrapper);
        }

    }

    @Override
    public CrmCustomerMyEntity getInfo(String id) {
        QueryWrapper<CrmCustomerMyEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(CrmCustomerMyEntity::getId, id);
        return this.getOne(queryWrapper);
    }

    @Override
    public void create(CrmCustomerMyEntity entity) {
        this.save(entity);
    }

    @Override
    public boolean update(String id, CrmCustomerMyEntity entity) {
        // The path id overwrites any id in the body, so the row named by the caller is updated.
        entity.setId(id);
        return this.updateById(entity);
    }

    @Override
    public void delete(CrmCustomerMyEntity entity) {
        // A null entity is ignored rather than raising an error.
        if(entity!=null) {
            this.removeById(entity.getId());
        }
    }

    @Override
    public List<CrmCustomerMyEntity> notFollow(String userId,Integer day) {
        List<VisitFollowUpEntity> sale = visitFollowUpService.getCustomerIdFollowUpUser(userId, day, "sale");
        List<String> collect = sale.stream().map(VisitFollowUpEntity::getCustomerId).collect(Collectors.toList());

        LambdaQueryWrapper<CrmCustomerMyEntity> queryWrapper = new LambdaQueryWrapper<>();
        queryWrapper.eq(CrmCustomerMyEntity::getUserId,userId)
                .eq(CrmCustomerMyEntity::getEnabledMark,1)
                .eq(CrmCustomerMyEntity::getIsNeedVisit,1);
        // NOT IN is added only for a non-empty list, since an empty IN list would give invalid
        // SQL; with no follow-ups every enabled customer that needs a visit is returned.
        if (CollectionUtil.isNotEmpty(collect)) {
            queryWrapper.notIn(CrmCustomerMyEntity::getCustomerId,collect);
        }
        return this.list(queryWrapper);
    }

    @Override
    public void saveCrmCustomer(CrmCustomerMyCrForm crForm) {
        String mainId = RandomUtil.uuId();
        LambdaQueryWrapper<CrmCustomerMyEntity> queryWrapper = new LambdaQueryWrapper<>();
        queryWrapper.eq(CrmCustomerMyEntity::getUserId,crForm.getUserId())
                .eq(CrmCustomerMyEntity::getCustomerId,crForm.getCustomerId());
        List<CrmCustomerMyEntity> list = this.list(queryWrapper);
        // No row for this (user, customer) pair yet: the form is copied field by field through
        // JSON into a new entity with a fresh UUID as its id.
        if (CollectionUtil.isEmpty(list)) {
            CrmCustomerMyEntity entity = JsonUtil.getJsonToBean(crForm, CrmCustomerMyEntity.class);
            entity.setId(mainId);
            this.save(entity);
        }else {
            // If duplicate rows exist for the pair, only the first returned row is updated.
            CrmCustomerMyEntity crmCustomerMyEntity = list.get(0);
            String sourceType = crmCustomerMyEntity.getSourceType();
            // The stored source type must not be null here, because split is called on it. For
            // example "a,b" plus form source "c" becomes a set of a, b and c, joined back with
            // commas; adding "b" leaves the same members. HashSet does not keep order, so the
            // joined text may list them in a different order.
            HashSet<Object> set = new HashSet<>(Arrays.asList(sourceType.split(",")));
            set.add(crForm.getSourceType());
            String join = CollectionUtil.join(set, ",");
            crmCustomerMyEntity.setSourceType(join);
            // Setting the mark back to 1 undoes an earlier removeCustomerId for this pair.
            crmCustomerMyEntity.setEnabledMark(1);
            this.updateById(crmCustomerMyEntity);
        }
    }

    @Override
    public void removeCustomerId(String userId,String customerId) {
        LambdaQueryWrapper<CrmCustomerMyEntity> queryWrapper = new LambdaQueryWrapper<>();
        queryWrapper.eq(CrmCustomerMyEntity::getUserId,userId)
                .eq(CrmCustomerMyEntity::getCustomerId,customerId);
        List<CrmCustomerMyEntity> list = this.list(queryWrapper);
        // When no row matches, nothing is written.
        if (CollectionUtil.isNotEmpty(list)) {
            list.stream().forEach(e->e.setEnabledMark(0));
            this.updateBatchById(list);
        }
    }

    @Override
    public List<CrmCustomerMyEntity> getListByUserId(String userId) {
        LambdaQueryWrapper<CrmCustomerMyEntity> queryWrapper = new LambdaQueryWrapper<>();
        queryWrapper.eq(CrmCustomerMyEntity::getUserId,userId)
                .eq(CrmCustomerMyEntity::getEnabledMark,1);
        return this.list(queryWrapper);
    }

}
