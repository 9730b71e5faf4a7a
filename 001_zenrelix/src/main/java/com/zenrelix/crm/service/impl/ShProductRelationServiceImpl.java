/*
 * Serves list, detail and write operations for ShProductRelationEntity rows through MyBatis-Plus.
 * getList and getTypeList build one QueryWrapper in the same order: an optional authorization
 * condition, LIKE filters from the pagination object, an online-time range, then ordering. They
 * finish with either a paged query, whose records and total go back through the pagination object,
 * or, in getTypeList, an unpaged list. getInfo, create, update and delete are thin wrappers over
 * inherited ServiceImpl methods keyed by the entity id. Both list methods read the current user
 * from UserProvider and the request origin header, so they expect a login and request context.
 */
package com.zenrelix.crm.service.impl;

import cn.hutool.core.util.ObjectUtil;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.common.base.UserInfo;
import com.zenrelix.common.util.DateUtil;
import com.zenrelix.common.util.ServletUtils;
import com.zenrelix.common.util.StringUtils;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.crm.entity.ShProductRelationEntity;
import com.zenrelix.crm.mapper.ShProductRelationMapper;
import com.zenrelix.crm.model.shproductrelation.ShProductRelationPagination;
import com.zenrelix.crm.service.ShProductRelationService;
import com.zenrelix.system.permission.model.authorize.AuthorizeConditionModel;
import com.zenrelix.system.permission.service.AuthorizeService;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 销售关系
 *
 */
@Service
public class ShProductRelationServiceImpl extends ServiceImpl<ShProductRelationMapper, ShProductRelationEntity> implements ShProductRelationService {

    /**
     * Supplies the logged-in user; both list methods call it first and rely on its administrator
     * flag.
     */
    @Autowired
    private UserProvider userProvider;
    /**
     * Produces the authorization condition that can replace the query wrapper in the list methods.
     */
    @Autowired
    private AuthorizeService authorizeService;

    /**
     * Builds filters from the pagination object and runs a paged query. The caller gets whatever
     * setData returns after the page's records and total are handed to the pagination object.
     */
    @Override
    public List<ShProductRelationEntity> getList(ShProductRelationPagination shProductRelationPagination) {
        UserInfo userInfo = userProvider.get();
        String userId = userInfo.getUserId();
        List<String> AllIdList = new ArrayList<>();
        int total = 0;
        //数据权限
        int shProductRelationNum = 0;
        QueryWrapper<ShProductRelationEntity> shProductRelationQueryWrapper = new QueryWrapper<>();
        //数据权限var字段封装 - shProductRelation
        boolean pcPermission = false;
        boolean appPermission = false;
        // A request counts as PC only when header jsbos-origin is exactly "pc". The literal-first
        // equals means a missing header simply takes the non-PC path.
        boolean isPc = "pc".equals(ServletUtils.getHeader("jsbos-origin"));
        // Runs only when the PC flag is set and the user is not an administrator. An empty
        // condition ends the call with an empty list before any query. Otherwise the returned
        // wrapper replaces the local one, so the filters below are added to it.
        if(isPc && pcPermission && !userInfo.getIsAdministrator()){
            Object shProductRelationObj = authorizeService.getCondition(new AuthorizeConditionModel(shProductRelationQueryWrapper, shProductRelationPagination.getMenuId(), "shProductRelation"));
            if(ObjectUtil.isEmpty(shProductRelationObj)) return new ArrayList<>();
            shProductRelationQueryWrapper = (QueryWrapper<ShProductRelationEntity>) shProductRelationObj;
            shProductRelationNum++;
        }
        // Mirrors the PC branch for non-PC requests, gated by appPermission instead.
        if(!isPc && appPermission && !userInfo.getIsAdministrator()){
            Object shProductRelationObj = authorizeService.getCondition(new AuthorizeConditionModel(shProductRelationQueryWrapper, shProductRelationPagination.getMenuId(), "shProductRelation"));
            if(ObjectUtil.isEmpty(shProductRelationObj)) return new ArrayList<>();
            shProductRelationQueryWrapper = (QueryWrapper<ShProductRelationEntity>) shProductRelationObj;
            shProductRelationNum++;
        }
        //自定义条件
        if (StringUtils.isNotEmpty(shProductRelationPagination.getCustomerId())){
            // Each non-empty text filter adds a LIKE substring match, and all conditions are
            // joined with AND; for example, customerId "12" matches any customer id containing
            // "12".
            shProductRelationNum++;
            shProductRelationQueryWrapper.lambda().like(ShProductRelationEntity::getCustomerId,shProductRelationPagination.getCustomerId());
        }
        if (StringUtils.isNotEmpty(shProductRelationPagination.getProductId())){
            shProductRelationNum++;
            shProductRelationQueryWrapper.lambda().like(ShProductRelationEntity::getProductId,shProductRelationPagination.getProductId());
        }
        if (StringUtils.isNotEmpty(shProductRelationPagination.getDescription())){
            shProductRelationNum++;
            shProductRelationQueryWrapper.lambda().like(ShProductRelationEntity::getDescription,shProductRelationPagination.getDescription());
        }
        if (StringUtils.isNotEmpty(shProductRelationPagination.getSalesmanId())){
            shProductRelationNum++;
            shProductRelationQueryWrapper.lambda().like(ShProductRelationEntity::getSalesmanId,shProductRelationPagination.getSalesmanId());
        }
        // getOnlineTime must hold at least two epoch-millisecond strings. get throws for a shorter
        // list, and Long.valueOf throws NumberFormatException for non-numeric text.
        if (StringUtils.isNotEmpty(shProductRelationPagination.getOnlineTime())){
            shProductRelationNum++;
            List<String> OnlineTimeList = shProductRelationPagination.getOnlineTime();
            Long fir =  Long.valueOf(OnlineTimeList.get(0));
            Long sec =  Long.valueOf(OnlineTimeList.get(1));
            // The lower bound is the exact instant of the first value and is inclusive.
            shProductRelationQueryWrapper.lambda().ge(ShProductRelationEntity::getOnlineTime,new Date(fir));
            // The upper bound widens the second value to the end of its day: it is formatted as a
            // year-month-day date and given 23:59:59. A value at 08:00 on some day therefore still
            // admits rows up to the last second of that day.
            shProductRelationQueryWrapper.lambda().le(ShProductRelationEntity::getOnlineTime, DateUtil.stringToDate(DateUtil.daFormatYmd(sec)+" 23:59:59"));
        }

        //排序
        if(AllIdList.size()>0) {
            // Restricts rows to the ids gathered in AllIdList; this is skipped while the list is
            // empty.
            shProductRelationQueryWrapper.lambda().in(ShProductRelationEntity::getId,AllIdList);
        }
        // Without a sort field, rows come newest id first.
        if(StringUtils.isEmpty(shProductRelationPagination.getSidx())){
            shProductRelationQueryWrapper.lambda().orderByDesc(ShProductRelationEntity::getId);
        }else{
            try {
                String sidx = shProductRelationPagination.getSidx();
                ShProductRelationEntity shProductRelationEntity = new ShProductRelationEntity();
                // sidx must be a Java field name declared directly on the entity class, not a
                // column name. getDeclaredField ignores inherited fields and throws
                // NoSuchFieldException for unknown names.
                Field declaredField = shProductRelationEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                //获取注解属性
                TableField annotation = declaredField.getAnnotation(TableField.class);
                if (annotation == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String filedName = annotation.value();
                // The sort direction is compared case-insensitively: "ASC" or "asc" sorts
                // ascending, and any other value sorts descending.
                shProductRelationQueryWrapper = "asc".equals(shProductRelationPagination.getSort().toLowerCase())?shProductRelationQueryWrapper.orderByAsc(filedName):shProductRelationQueryWrapper.orderByDesc(filedName);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                // Falls back to id-descending order when sidx cannot be mapped to a column, so a
                // bad sort field still returns results.
                shProductRelationQueryWrapper.lambda().orderByDesc(ShProductRelationEntity::getId);
            }
        }
        // && binds tighter than ||, so the page query runs when total is zero, or when total is
        // positive and ids were collected. Otherwise an empty list with total 0 goes to setData.
        if (total > 0 && AllIdList.size()>0 || total == 0){
            // Page number and size come straight from the pagination object. The page query
            // applies the limit and also counts matching rows for getTotal.
            Page<ShProductRelationEntity> page=new Page<>(shProductRelationPagination.getCurrentPage(),shProductRelationPagination.getPageSize());
            IPage<ShProductRelationEntity> userIPage=this.page(page,shProductRelationQueryWrapper);
            return shProductRelationPagination.setData(userIPage.getRecords(),userIPage.getTotal());
        }else{
            List<ShProductRelationEntity> list = new ArrayList<>();
            return shProductRelationPagination.setData(list,list.size());
        }
    }

    /**
     * Applies the same permission branches, filters and ordering as getList. dataType "0" returns
     * one page, and any other value, null included, returns every matching row without paging.
     */
    @Override
    public List<ShProductRelationEntity> getTypeList(ShProductRelationPagination shProductRelationPagination, String dataType) {
        UserInfo userInfo = userProvider.get();
        String userId = userInfo.getUserId();
        List<String> AllIdList = new ArrayList<>();
        int total = 0;
        //数据权限
        int shProductRelationNum = 0;
        QueryWrapper<ShProductRelationEntity> shProductRelationQueryWrapper = new QueryWrapper<>();
        //数据权限var字段封装 - shProductRelation
        boolean pcPermission = false;
        boolean appPermission = false;
        boolean isPc = "pc".equals(ServletUtils.getHeader("jsbos-origin"));
        if(isPc && pcPermission && !userInfo.getIsAdministrator()){
            Object shProductRelationObj = authorizeService.getCondition(new AuthorizeConditionModel(shProductRelationQueryWrapper, shProductRelationPagination.getMenuId(), "shProductRelation"));
            if(ObjectUtil.isEmpty(shProductRelationObj)) return new ArrayList<>();
            shProductRelationQueryWrapper = (QueryWrapper<ShProductRelationEntity>) shProductRelationObj;
            shProductRelationNum++;
        }
        if(!isPc && appPermission && !userInfo.getIsAdministrator()){
            Object shProductRelationObj = authorizeService.getCondition(new AuthorizeConditionModel(shProductRelationQueryWrapper, shProductRelationPagination.getMenuId(), "shProductRelation"));
            if(ObjectUtil.isEmpty(shProductRelationObj)) return new ArrayList<>();
            shProductRelationQueryWrapper = (QueryWrapper<ShProductRelationEntity>) shProductRelationObj;
            shProductRelationNum++;
        }
        //自定义条件
        if (StringUtils.isNotEmpty(shProductRelationPagination.getCustomerId())){
            shProductRelationNum++;
            shProductRelationQueryWrapper.lambda().like(ShProductRelationEntity::getCustomerId,shProductRelationPagination.getCustomerId());
        }
        if (StringUtils.isNotEmpty(shProductRelationPagination.getProductId())){
            shProductRelationNum++;
            shProductRelationQueryWrapper.lambda().like(ShProductRelationEntity::getProductId,shProductRelationPagination.getProductId());
        }
        if (StringUtils.isNotEmpty(shProductRelationPagination.getDescription())){
            shProductRelationNum++;
            shProductRelationQueryWrapper.lambda().like(ShProductRelationEntity::getDescription,shProductRelationPagination.getDescription());
        }
        if (StringUtils.isNotEmpty(shProductRelationPagination.getSalesmanId())){
            shProductRelationNum++;
            shProductRelationQueryWrapper.lambda().like(ShProductRelationEntity::getSalesmanId,shProductRelationPagination.getSalesmanId());
        }
        if (StringUtils.isNotEmpty(shProductRelationPagination.getOnlineTime())){
            shProductRelationNum++;
            List<String> OnlineTimeList = shProductRelationPagination.getOnlineTime();
            Long fir =  Long.valueOf(OnlineTimeList.get(0));
            Long sec =  Long.valueOf(OnlineTimeList.get(1));
            shProductRelationQueryWrapper.lambda().ge(ShProductRelationEntity::getOnlineTime,new Date(fir));
            shProductRelationQueryWrapper.lambda().le(ShProductRelationEntity::getOnlineTime, DateUtil.stringToDate(DateUtil.daFormatYmd(sec)+" 23:59:59"));
        }

        //排序
        if(AllIdList.size()>0) {
            shProductRelationQueryWrapper.lambda().in(ShProductRelationEntity::getId,AllIdList);
        }
        if(StringUtils.isEmpty(shProductRelationPagination.getSidx())){
            shProductRelationQueryWrapper.lambda().orderByDesc(ShProductRelationEntity::getId);
        }else{
            try {
                String sidx = shProductRelationPagination.getSidx();
                ShProductRelationEntity shProductRelationEntity = new ShProductRelationEntity();
                Field declaredField = shProductRelationEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                //获取注解属性
                TableField annotation = declaredField.getAnnotation(TableField.class);
                if (annotation == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String filedName = annotation.value();
                shProductRelationQueryWrapper = "asc".equals(shProductRelationPagination.getSort().toLowerCase())?shProductRelationQueryWrapper.orderByAsc(filedName):shProductRelationQueryWrapper.orderByDesc(filedName);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                shProductRelationQueryWrapper.lambda().orderByDesc(ShProductRelationEntity::getId);
            }
        }
        // The literal comes first, so a null dataType goes to the unpaged branch instead of
        // throwing.
        if("0".equals(dataType)){
            if (total > 0 && AllIdList.size()>0 || total == 0){
                Page<ShProductRelationEntity> page=new Page<>(shProductRelationPagination.getCurrentPage(),shProductRelationPagination.getPageSize());
                IPage<ShProductRelationEntity> userIPage=this.page(page,shProductRelationQueryWrapper);
                return shProductRelationPagination.setData(userIPage.getRecords(),userIPage.getTotal());
            }else{
                List<ShProductRelationEntity> list = new ArrayList<>();
                return shProductRelationPagination.setData(list,list.size());
            }
        }else{
            //不分页查询
            return this.list(shProductRelationQueryWrapper);
        }
    }

    /**
     * Looks up one row by id; getOne returns null when nothing matches.
     */
    @Override
    public ShProductRelationEntity getInfo(String id) {
        QueryWrapper<ShProductRelationEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(ShProductRelationEntity::getId, id);
        return this.getOne(queryWrapper);
    }

    /**
     * Inserts the entity as given, with no defaults or validation added here.
     */
    @Override
    public void create(ShProductRelationEntity entity) {
        this.save(entity);
    }

    /**
     * The path id overrides any id already in the entity before updateById. The result is true
     * only when a row was updated.
     */
    @Override
    public boolean update(String id, ShProductRelationEntity entity) {
        entity.setId( id);
        return this.updateById(entity);
    }

    /**
     * A null entity is ignored; otherwise only its id is used to delete the row.
     */
    @Override
    public void delete(ShProductRelationEntity entity) {
        if(entity != null) {
            this.removeById(entity.getId());
        }
    }

}
