/*
 * Serves rows that link a procurement to a change, through MyBatis-Plus. The list methods build a
 * QueryWrapper from an optional procureId filter and a sort column. They then either page the rows
 * into the pagination object or return every matching row. The other methods read, write or delete
 * single rows by primary key, or look rows up by changeId or procureId. All lookups rely on the
 * MyBatis-Plus ServiceImpl base methods. Apart from the injected services, the class holds no
 * state between calls.
 */
package com.zenrelix.contract.service.impl;

import cn.hutool.core.util.ObjectUtil;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.common.base.UserInfo;
import com.zenrelix.common.util.ServletUtils;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.contract.entity.RkProcureChangeRelationEntity;
import com.zenrelix.contract.mapper.RkProcureChangeRelationMapper;
import com.zenrelix.contract.model.rkprocurechangerelation.RkProcureChangeRelationPagination;
import com.zenrelix.contract.service.RkProcureChangeRelationService;
import com.zenrelix.system.permission.model.authorize.AuthorizeConditionModel;
import com.zenrelix.system.permission.service.AuthorizeService;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 采购变更关系表
 */
@Service
public class RkProcureChangeRelationServiceImpl extends ServiceImpl<RkProcureChangeRelationMapper, RkProcureChangeRelationEntity> implements RkProcureChangeRelationService {

    /**
     * Gives the current request's user, read in the list methods for the user id and administrator
     * flag.
     */
    @Autowired
    private UserProvider userProvider;
    /**
     * Supplies data-permission conditions keyed by menu id and the name "rkProcureChangeRelation".
     */
    @Autowired
    private AuthorizeService authorizeService;


    /**
     * Builds a filter and ordering from the pagination object, then runs a paged query whose
     * records and total go to the pagination object's setData.
     */
    @Override
    public List<RkProcureChangeRelationEntity> getList(RkProcureChangeRelationPagination rkProcureChangeRelationPagination) {
        //获取当前用户
        UserInfo userInfo = userProvider.get();
        //开始拼接sql
        String userId = userInfo.getUserId();
        List<String> AllIdList = new ArrayList<>();
        int total = 0;

        int rkProcureChangeRelationNum = 0;

        QueryWrapper<RkProcureChangeRelationEntity> rkProcureChangeRelationQueryWrapper = new QueryWrapper<>();
        boolean pcPermission = false;
        boolean appPermission = false;
        // True only when the header jsbos-origin equals "pc" exactly; otherwise the request is
        // handled as the app side.
        boolean isPc = "pc".equals(ServletUtils.getHeader("jsbos-origin"));
        if(isPc && pcPermission) {
            if(!userProvider.get().getIsAdministrator()) {
                // An empty permission result stops the method with an empty list; otherwise the
                // returned condition replaces the wrapper and the filters below are added on top
                // of it.
                Object rkProcureChangeRelationObj = authorizeService.getCondition(new AuthorizeConditionModel(rkProcureChangeRelationQueryWrapper, rkProcureChangeRelationPagination.getMenuId(), "rkProcureChangeRelation"));
                if(ObjectUtil.isEmpty(rkProcureChangeRelationObj)) {
                    return new ArrayList<>();
                }
                rkProcureChangeRelationQueryWrapper = (QueryWrapper<RkProcureChangeRelationEntity>) rkProcureChangeRelationObj;
                rkProcureChangeRelationNum++;
            }
        }
        if(!isPc && appPermission) {
            if(!userProvider.get().getIsAdministrator()) {
                Object rkProcureChangeRelationObj = authorizeService.getCondition(new AuthorizeConditionModel(rkProcureChangeRelationQueryWrapper, rkProcureChangeRelationPagination.getMenuId(), "rkProcureChangeRelation"));
                if(ObjectUtil.isEmpty(rkProcureChangeRelationObj)) {
                    return new ArrayList<>();
                }
                rkProcureChangeRelationQueryWrapper = (QueryWrapper<RkProcureChangeRelationEntity>) rkProcureChangeRelationObj;
                rkProcureChangeRelationNum++;
            }
        }
        //关键词查询
        if (ObjectUtil.isNotEmpty(rkProcureChangeRelationPagination.getProcureId())){
            rkProcureChangeRelationNum++;
            // like gives a substring match, so a procureId of "12" also matches "3120";
            // getListByProcureId uses an exact match instead.
            rkProcureChangeRelationQueryWrapper.lambda().like(RkProcureChangeRelationEntity::getProcureId,rkProcureChangeRelationPagination.getProcureId());
        }
        if (AllIdList.size() > 0) {
            rkProcureChangeRelationQueryWrapper.lambda().in(RkProcureChangeRelationEntity::getId, AllIdList);
        }
        //排序
        if(ObjectUtil.isEmpty(rkProcureChangeRelationPagination.getSidx())) {
            rkProcureChangeRelationQueryWrapper.lambda().orderByDesc(RkProcureChangeRelationEntity::getId);
        }else {
            try {
                String sidx = rkProcureChangeRelationPagination.getSidx();
                RkProcureChangeRelationEntity rkProcureChangeRelationEntity = new RkProcureChangeRelationEntity();
                // sidx must name a field declared directly on the entity class and carrying
                // @TableField; otherwise the catch falls back to descending id order.
                Field declaredField = rkProcureChangeRelationEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                TableField tableField = declaredField.getAnnotation(TableField.class);
                if (tableField == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = tableField.value();
                // The column is the @TableField value; only "asc", in any letter case, sorts
                // ascending, and any other value sorts descending.
                rkProcureChangeRelationQueryWrapper = "asc".equals(rkProcureChangeRelationPagination.getSort().toLowerCase())?rkProcureChangeRelationQueryWrapper.orderByAsc(value):rkProcureChangeRelationQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                rkProcureChangeRelationQueryWrapper.lambda().orderByDesc(RkProcureChangeRelationEntity::getId);
            }
        }
        if((total>0 && AllIdList.size()>0) || total==0){
            // Page numbers and size come from the pagination object; this.page returns the current
            // page's records and the total count of matching rows.
            Page<RkProcureChangeRelationEntity> page = new Page<>(rkProcureChangeRelationPagination.getCurrentPage(), rkProcureChangeRelationPagination.getPageSize());
            IPage<RkProcureChangeRelationEntity> userIPage = this.page(page, rkProcureChangeRelationQueryWrapper);
            return rkProcureChangeRelationPagination.setData(userIPage.getRecords(),userIPage.getTotal());
        }else{
            List<RkProcureChangeRelationEntity> list = new ArrayList<>();
            return rkProcureChangeRelationPagination.setData(list,list.size());
        }
    }

    /**
     * Uses the same filter and ordering as getList, then chooses paged or unpaged output by
     * dataType.
     */
    @Override
    public List<RkProcureChangeRelationEntity> getTypeList(RkProcureChangeRelationPagination rkProcureChangeRelationPagination,String dataType) {
        //获取当前用户
        UserInfo userInfo = userProvider.get();

        //开始拼接sql
        String userId = userInfo.getUserId();
        List<String> AllIdList = new ArrayList<>();
        int total = 0;

        int rkProcureChangeRelationNum = 0;

        QueryWrapper<RkProcureChangeRelationEntity> rkProcureChangeRelationQueryWrapper = new QueryWrapper<>();
        boolean pcPermission = false;
        boolean appPermission = false;
        boolean isPc = "pc".equals(ServletUtils.getHeader("jsbos-origin"));
        if(isPc && pcPermission) {
            if(!userProvider.get().getIsAdministrator()) {
                Object rkProcureChangeRelationObj = authorizeService.getCondition(new AuthorizeConditionModel(rkProcureChangeRelationQueryWrapper, rkProcureChangeRelationPagination.getMenuId(), "rkProcureChangeRelation"));
                if(ObjectUtil.isEmpty(rkProcureChangeRelationObj)) {
                    return new ArrayList<>();
                }
                rkProcureChangeRelationQueryWrapper = (QueryWrapper<RkProcureChangeRelationEntity>) rkProcureChangeRelationObj;
                rkProcureChangeRelationNum++;
            }
        }
        if(!isPc && appPermission) {
            if(!userProvider.get().getIsAdministrator()) {
                Object rkProcureChangeRelationObj = authorizeService.getCondition(new AuthorizeConditionModel(rkProcureChangeRelationQueryWrapper, rkProcureChangeRelationPagination.getMenuId(), "rkProcureChangeRelation"));
                if(ObjectUtil.isEmpty(rkProcureChangeRelationObj)) {
                    return new ArrayList<>();
                }
                rkProcureChangeRelationQueryWrapper = (QueryWrapper<RkProcureChangeRelationEntity>) rkProcureChangeRelationObj;
                rkProcureChangeRelationNum++;
            }
        }
        //关键词查询
        if (ObjectUtil.isNotEmpty(rkProcureChangeRelationPagination.getProcureId())){
            rkProcureChangeRelationNum++;
            rkProcureChangeRelationQueryWrapper.lambda().like(RkProcureChangeRelationEntity::getProcureId,rkProcureChangeRelationPagination.getProcureId());
        }
        if (AllIdList.size() > 0) {
            rkProcureChangeRelationQueryWrapper.lambda().in(RkProcureChangeRelationEntity::getId, AllIdList);
        }
        //排序
        if(ObjectUtil.isEmpty(rkProcureChangeRelationPagination.getSidx())) {
            rkProcureChangeRelationQueryWrapper.lambda().orderByDesc(RkProcureChangeRelationEntity::getId);
        }else {
            try {
                String sidx = rkProcureChangeRelationPagination.getSidx();
                RkProcureChangeRelationEntity rkProcureChangeRelationEntity = new RkProcureChangeRelationEntity();
                Field declaredField = rkProcureChangeRelationEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                TableField tableField = declaredField.getAnnotation(TableField.class);
                if (tableField == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = tableField.value();
                rkProcureChangeRelationQueryWrapper = "asc".equals(rkProcureChangeRelationPagination.getSort().toLowerCase())?rkProcureChangeRelationQueryWrapper.orderByAsc(value):rkProcureChangeRelationQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                rkProcureChangeRelationQueryWrapper.lambda().orderByDesc(RkProcureChangeRelationEntity::getId);
            }
        }
        // Only the exact string "0" pages the result; any other value, including null, falls to
        // the unpaged branch below.
        if ("0".equals(dataType)){
            if((total>0 && AllIdList.size()>0) || total==0){
                Page<RkProcureChangeRelationEntity> page = new Page<>(rkProcureChangeRelationPagination.getCurrentPage(), rkProcureChangeRelationPagination.getPageSize());
                IPage<RkProcureChangeRelationEntity> userIPage = this.page(page, rkProcureChangeRelationQueryWrapper);
                return rkProcureChangeRelationPagination.setData(userIPage.getRecords(),userIPage.getTotal());
            }else{
                List<RkProcureChangeRelationEntity> list = new ArrayList<>();
                return rkProcureChangeRelationPagination.setData(list,list.size());
            }
        }else {
            // Returns every matching row and leaves the pagination object's data unset.
            return this.list(rkProcureChangeRelationQueryWrapper);
        }
    }

    @Override
    public RkProcureChangeRelationEntity getInfo(String id) {
        // Primary-key lookup; getOne returns null when no row matches.
        QueryWrapper<RkProcureChangeRelationEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(RkProcureChangeRelationEntity::getId,id);
       return this.getOne(queryWrapper);
    }

    @Override
    public void create(RkProcureChangeRelationEntity entity){
        // Inserts the entity exactly as given.
        save(entity);
    }

    @Override
    public boolean update(String id, RkProcureChangeRelationEntity entity){
        // The id argument overrides any id on the entity; unlike the cancel service, no modifier
        // time or user is stamped.
        entity.setId(id);
        return this.updateById(entity);
    }

    @Override
    public RkProcureChangeRelationEntity getByProcureId(String changeId) {
        QueryWrapper<RkProcureChangeRelationEntity> queryWrapper = new QueryWrapper<>();
        // Despite the method name, this filters on changeId and returns the single relation row
        // for that change, or null if none exists.
        queryWrapper.lambda().eq(RkProcureChangeRelationEntity::getChangeId, changeId);
        return this.getOne(queryWrapper);
    }

    @Override
    public boolean removeByChangeId(String changeId) {
        QueryWrapper<RkProcureChangeRelationEntity> queryWrapper = new QueryWrapper<>();
        // Deletes every relation row whose changeId equals the argument; the result is the boolean
        // returned by remove.
        queryWrapper.lambda().eq(RkProcureChangeRelationEntity::getChangeId, changeId);
        return this.remove(queryWrapper);
    }

    @Override
    public void delete(RkProcureChangeRelationEntity entity){
        // A null entity is ignored; otherwise the row is removed by its id.
        if(entity!=null){
            this.removeById(entity.getId());
        }
    }

    @Override
    public List<RkProcureChangeRelationEntity> getListByProcureId(String procureId) {
        QueryWrapper<RkProcureChangeRelationEntity> queryWrapper = new QueryWrapper<>();
        // Exact match on procureId, unlike the substring filter in getList; returns an empty list
        // when no relation exists.
        queryWrapper.lambda().eq(RkProcureChangeRelationEntity::getProcureId, procureId);
        List<RkProcureChangeRelationEntity> list = this.list(queryWrapper);
        return list;
    }
}
