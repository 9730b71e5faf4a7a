/*
 * Queries and writes RkContractDelEntity rows through MyBatis-Plus ServiceImpl, which supplies the
 * page, list, getOne, save, updateById and removeById calls used here. getList and getTypeList
 * build the same QueryWrapper in the same order. First comes an optional data-permission condition
 * chosen by the request's client origin. Then a fuzzy customer filter is added. Last comes an
 * ordering, taken from the pagination's sidx and sort or defaulting to descending id. getList
 * returns one page and reports its records and total back through the pagination object, while
 * getTypeList pages only when dataType is "0".
 */
package com.zenrelix.contract.service.impl;

import cn.hutool.core.util.ObjectUtil;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.core.toolkit.support.SFunction;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.common.util.ServletUtils;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.contract.entity.RkContractDelEntity;
import com.zenrelix.contract.mapper.RkContractDelMapper;
import com.zenrelix.contract.model.rkcontractdel.RkContractDelPagination;
import com.zenrelix.contract.service.RkContractDelService;
import com.zenrelix.system.permission.model.authorize.AuthorizeConditionModel;
import com.zenrelix.system.permission.service.AuthorizeService;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 合同删除
 *
 */
@Service
public class RkContractDelServiceImpl extends ServiceImpl<RkContractDelMapper, RkContractDelEntity> implements RkContractDelService {

    /**
     * Supplies the current user; the list methods read its administrator flag to decide whether
     * permission conditions apply.
     */
    @Autowired
    private UserProvider userProvider;
    /**
     * Turns the query wrapper, menu id and the "rkContractDel" key into the wrapper carrying the
     * user's data-permission conditions.
     */
    @Autowired
    private AuthorizeService authorizeService;
    /**
     * Pages the matching rows. The result comes from setData on the pagination, which receives the
     * page's records and the total count of all matching rows.
     */
    @Override
    public List<RkContractDelEntity> getList(RkContractDelPagination rkContractDelPagination) {
        String userId = userProvider.get().getUserId();

        List<String> AllIdList = new ArrayList<>();
        int total = 0;

        int rkContractDelNum = 0;
        QueryWrapper<RkContractDelEntity> rkContractDelQueryWrapper = new QueryWrapper<>();
        // 判断是否有列表的数据权限
        // 是否开启数据权限设置
        boolean pcPermission = false;
        boolean appPermission = false;
        // Only a header value of exactly "pc" counts as the PC client; a missing header gives
        // false, so such requests take the app branch below.
        Boolean isPc = "pc".equals(ServletUtils.getHeader("jsbos-origin"));
        if(isPc && pcPermission && !userProvider.get().getIsAdministrator()){
            Object rkContractDelObj = authorizeService.getCondition(new AuthorizeConditionModel(rkContractDelQueryWrapper,rkContractDelPagination.getMenuId(), "rkContractDel"));
            // An empty permission result means the user may see nothing, so an empty list is
            // returned without querying.
            if (ObjectUtil.isEmpty(rkContractDelObj)) return new ArrayList<>();
            rkContractDelQueryWrapper = (QueryWrapper<RkContractDelEntity>) rkContractDelObj;
            rkContractDelNum ++;
        }
        if(!isPc && appPermission && !userProvider.get().getIsAdministrator()){
            Object rkContractDelObj = authorizeService.getCondition(new AuthorizeConditionModel(rkContractDelQueryWrapper,rkContractDelPagination.getMenuId(), "rkContractDel"));
            if (ObjectUtil.isEmpty(rkContractDelObj)) return new ArrayList<>();
            rkContractDelQueryWrapper = (QueryWrapper<RkContractDelEntity>) rkContractDelObj;
            rkContractDelNum ++;
        }
        // Null and empty customer ids add no filter; otherwise like() matches the value anywhere
        // in the column.
        if (ObjectUtil.isNotEmpty(rkContractDelPagination.getCustomerId())){
            rkContractDelNum ++;
            rkContractDelQueryWrapper.lambda().like(RkContractDelEntity::getCustomerId,rkContractDelPagination.getCustomerId());
        }
        if (AllIdList.size()> 0 ){
            rkContractDelQueryWrapper.lambda().in(RkContractDelEntity::getId,AllIdList);
        }
        if (ObjectUtil.isEmpty(rkContractDelPagination.getSidx())) {
            //添加默认排序
            rkContractDelQueryWrapper.lambda().orderByDesc(RkContractDelEntity::getId);
        }else{
            try {
                String sidx = rkContractDelPagination.getSidx();
                RkContractDelEntity rkContractDelEntity = new RkContractDelEntity();
                // getDeclaredField finds only fields declared on the entity class itself, so a
                // sidx naming an inherited field or a misspelled name ends in the catch below.
                Field declaredField = rkContractDelEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                // The column name for ORDER BY is read from @TableField, so a declared field
                // without that annotation is treated like an unknown one.
                TableField tableField = declaredField.getAnnotation(TableField.class);
                if (tableField == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = tableField.value();

                // Ascending only when sort equals "asc" ignoring case, e.g. "ASC"; null or any
                // other value gives descending.
                rkContractDelQueryWrapper = "asc".equalsIgnoreCase(rkContractDelPagination.getSort()) ?
                        rkContractDelQueryWrapper.orderByAsc(value) :
                        rkContractDelQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                // An unknown field name is only printed, and the query then falls back to the
                // default id order.
                e.printStackTrace();
                rkContractDelQueryWrapper.lambda().orderByDesc(RkContractDelEntity::getId);
            }
        }
        if (total > 0 && AllIdList.size() > 0
                ||total == 0) {
            // The page number and size come from the pagination; page() fills the records for that
            // slice and the total across all matches.
            Page<RkContractDelEntity> page = new Page<>(rkContractDelPagination.getCurrentPage(), rkContractDelPagination.getPageSize());
            IPage<RkContractDelEntity> userIPage = this.page(page, rkContractDelQueryWrapper);
            return rkContractDelPagination.setData(userIPage.getRecords(), userIPage.getTotal());
        }else{
            List<RkContractDelEntity> list = new ArrayList<>();
            return rkContractDelPagination.setData(list,list.size());
        }
    }

    /**
     * Builds the same filters and ordering as getList. With dataType "0" it returns one page via
     * the pagination object; with any other value, null included, it returns every matching row.
     */
    @Override
    public List<RkContractDelEntity> getTypeList(RkContractDelPagination rkContractDelPagination, String dataType) {
        String userId = userProvider.get().getUserId();

        List<String> AllIdList = new ArrayList<>();
        int total = 0;

        int rkContractDelNum = 0;
        QueryWrapper<RkContractDelEntity> rkContractDelQueryWrapper = new QueryWrapper<>();
        // 判断是否有列表的数据权限
        // 是否开启数据权限设置
        boolean pcPermission = false;
        boolean appPermission = false;
        Boolean isPc = "pc".equals(ServletUtils.getHeader("jsbos-origin"));
        if(isPc && pcPermission && !userProvider.get().getIsAdministrator()){
            Object rkContractDelObj = authorizeService.getCondition(new AuthorizeConditionModel(rkContractDelQueryWrapper,rkContractDelPagination.getMenuId(), "rkContractDel"));
            if (ObjectUtil.isEmpty(rkContractDelObj)) return new ArrayList<>();
            rkContractDelQueryWrapper = (QueryWrapper<RkContractDelEntity>) rkContractDelObj;
            rkContractDelNum ++;
        }
        if(!isPc && appPermission && !userProvider.get().getIsAdministrator()){
            Object rkContractDelObj = authorizeService.getCondition(new AuthorizeConditionModel(rkContractDelQueryWrapper,rkContractDelPagination.getMenuId(), "rkContractDel"));
            if (ObjectUtil.isEmpty(rkContractDelObj)) return new ArrayList<>();
            rkContractDelQueryWrapper = (QueryWrapper<RkContractDelEntity>) rkContractDelObj;
            rkContractDelNum ++;
        }
        if (ObjectUtil.isNotEmpty(rkContractDelPagination.getCustomerId())){
            rkContractDelNum ++;
            rkContractDelQueryWrapper.lambda().like(RkContractDelEntity::getCustomerId,rkContractDelPagination.getCustomerId());
        }
        if (AllIdList.size()> 0 ){
            rkContractDelQueryWrapper.lambda().in(RkContractDelEntity::getId,AllIdList);
        }
        if (ObjectUtil.isEmpty(rkContractDelPagination.getSidx())) {
            //添加默认排序
            rkContractDelQueryWrapper.lambda().orderByDesc(RkContractDelEntity::getId);
        }else{
            try {
                String sidx = rkContractDelPagination.getSidx();
                RkContractDelEntity rkContractDelEntity = new RkContractDelEntity();
                Field declaredField = rkContractDelEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                TableField tableField = declaredField.getAnnotation(TableField.class);
                if (tableField == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = tableField.value();

                rkContractDelQueryWrapper = "asc".equalsIgnoreCase(rkContractDelPagination.getSort()) ?
                        rkContractDelQueryWrapper.orderByAsc(value) :
                        rkContractDelQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                // Same fallback as getList: the unknown sort field is printed and descending id
                // order is used instead.
                e.printStackTrace();
                rkContractDelQueryWrapper.lambda().orderByDesc(RkContractDelEntity::getId);
            }
        }
        if ("0".equals(dataType)){
            if (total > 0 && AllIdList.size() > 0
                    ||total == 0) {
                Page<RkContractDelEntity> page = new Page<>(rkContractDelPagination.getCurrentPage(), rkContractDelPagination.getPageSize());
                IPage<RkContractDelEntity> userIPage = this.page(page, rkContractDelQueryWrapper);
                return rkContractDelPagination.setData(userIPage.getRecords(), userIPage.getTotal());
            }else{
                List<RkContractDelEntity> list = new ArrayList<>();
                return rkContractDelPagination.setData(list,list.size());
            }
        } else {
            // The full list ignores currentPage and pageSize and does not go through setData, so
            // the pagination's total is not set on this path.
            return this.list(rkContractDelQueryWrapper);
        }
    }

    /**
     * Returns the row whose id matches, or null when none does.
     */
    @Override
    public RkContractDelEntity getInfo(String id) {
        QueryWrapper<RkContractDelEntity> queryWrapper=new QueryWrapper<>();
        queryWrapper.lambda().eq(RkContractDelEntity::getId,id);
        return this.getOne(queryWrapper);
    }

    @Override
    public void create(RkContractDelEntity entity) {
        this.save(entity);
    }

    /**
     * The id argument overwrites any id already in the entity, so the row updated is always the
     * one named by the caller; the boolean is updateById's result.
     */
    @Override
    public boolean update(String id, RkContractDelEntity entity) {
        entity.setId(id);
        return this.updateById(entity);
    }

    /**
     * A null entity is ignored; otherwise the row is removed by the entity's id.
     */
    @Override
    public void delete(RkContractDelEntity entity) {
        if(entity!=null){
            this.removeById(entity.getId());
        }
    }
}
