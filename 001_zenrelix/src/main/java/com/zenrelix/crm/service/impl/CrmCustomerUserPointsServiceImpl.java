/*
 * Serves list and lookup queries for customer user points records through MyBatis-Plus, plus
 * get-or-create lookups keyed by phone or openid and plain create, update and delete. Both list
 * methods build one QueryWrapper step by step. First come optional filters taken from the
 * pagination object, then an order taken either from id or from the @TableField column of the
 * field named in sidx. The result is either one page, whose records and total go back through the
 * pagination object, or, in getTypeList, an unpaged list. The single-row lookups all use getOne,
 * which in MyBatis-Plus throws when more than one row matches, so each id, phone or openid is
 * expected to match at most one row.
 */
package com.zenrelix.crm.service.impl;

import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.StrUtil;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.ServletUtils;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.crm.entity.CrmCustomerUserPointsEntity;
import com.zenrelix.crm.mapper.CrmCustomerUserPointsMapper;
import com.zenrelix.crm.model.crmcustomeruserpoints.CrmCustomerUserPointsPagination;
import com.zenrelix.crm.service.CrmCustomerUserPointsService;
import com.zenrelix.system.permission.model.authorize.AuthorizeConditionModel;
import com.zenrelix.system.permission.service.AuthorizeService;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 客户用户积分
 */
@Service
public class CrmCustomerUserPointsServiceImpl extends ServiceImpl<CrmCustomerUserPointsMapper, CrmCustomerUserPointsEntity> implements CrmCustomerUserPointsService {
    @Autowired
    private UserProvider userProvider;
    @Autowired
    private AuthorizeService authorizeService;

    /**
     * Returns one page of enabled records, filtered by whichever pagination fields are non-empty.
     * Customer id and openid must match exactly, while customer name, name, phone and nickname
     * match as substrings through LIKE. For example, customerName "abc" with phone "138" adds a
     * LIKE %abc% on customer name and a LIKE %138% on phone, both joined by AND to the
     * enabled-mark and not-null conditions.
     */
    @Override
    public List<CrmCustomerUserPointsEntity> getList(CrmCustomerUserPointsPagination crmCustomerUserPointsPagination) {
        userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<>();
        int total = 0;
        int crmCustomerUserPointsNum = 0;
        QueryWrapper<CrmCustomerUserPointsEntity> crmCustomerUserPointsQueryWrapper = new QueryWrapper<>();
        //是否有pc权限

        boolean pcPermission = false;
        //是否有app权限
        boolean appPermission = false;

        boolean isPc = "pc".equals(ServletUtils.getHeader("jsbos-origin"));

        // Only rows whose enabled mark is the string 1 are listed here; getTypeList has no such
        // filter.
        crmCustomerUserPointsQueryWrapper.lambda().eq(CrmCustomerUserPointsEntity::getEnabledMark, "1");

        if (isPc &&pcPermission)
        {
            if (!userProvider.get().getIsAdministrator()) {
                Object crmCustomerUserPointsObj = authorizeService.getCondition(new AuthorizeConditionModel(crmCustomerUserPointsQueryWrapper, crmCustomerUserPointsPagination.getMenuId(), "crmCustomerUserPoints"));
                    if (ObjectUtil.isEmpty(crmCustomerUserPointsObj)) return new ArrayList<>();
                crmCustomerUserPointsQueryWrapper = (QueryWrapper<CrmCustomerUserPointsEntity>) crmCustomerUserPointsObj;
                crmCustomerUserPointsNum++;
                }
        }
        if (!isPc &&appPermission)
        {
            if (!userProvider.get().getIsAdministrator()) {

                Object crmCustomerUserPointsObj = authorizeService.getCondition(new AuthorizeConditionModel(crmCustomerUserPointsQueryWrapper, crmCustomerUserPointsPagination.getMenuId(), "crmCustomerUserPoints"));

                if (ObjectUtil.isEmpty(crmCustomerUserPointsObj)) return new ArrayList<>();
                crmCustomerUserPointsQueryWrapper = (QueryWrapper<CrmCustomerUserPointsEntity>) crmCustomerUserPointsObj;


                crmCustomerUserPointsNum++;
            }
        }
        if (StrUtil.isNotEmpty(crmCustomerUserPointsPagination.getCustomerId())) {
            crmCustomerUserPointsNum++;

            crmCustomerUserPointsQueryWrapper.lambda().eq(CrmCustomerUserPointsEntity::getCustomerId, crmCustomerUserPointsPagination.getCustomerId());
        }
        if (StrUtil.isNotEmpty(crmCustomerUserPointsPagination.getCustomerName())) {
            crmCustomerUserPointsNum++;

            crmCustomerUserPointsQueryWrapper.lambda().like(CrmCustomerUserPointsEntity::getCustomerName, crmCustomerUserPointsPagination.getCustomerName());
        }
        // When this flag is set, rows with a null openid and rows with an empty openid are both
        // dropped, so only users with a stored, non-blank openid remain.
        if (crmCustomerUserPointsPagination.getOnlyGetOpenidUser()) {
            crmCustomerUserPointsNum++;
            crmCustomerUserPointsQueryWrapper.lambda().isNotNull(CrmCustomerUserPointsEntity::getOpenid).ne(CrmCustomerUserPointsEntity::getOpenid,"");
        }
        if (StrUtil.isNotEmpty(crmCustomerUserPointsPagination.getOpenid())) {
            crmCustomerUserPointsNum++;

            crmCustomerUserPointsQueryWrapper.lambda().eq(CrmCustomerUserPointsEntity::getOpenid, crmCustomerUserPointsPagination.getOpenid());
        }
        if (StrUtil.isNotEmpty(crmCustomerUserPointsPagination.getName())) {
            crmCustomerUserPointsNum++;
            crmCustomerUserPointsQueryWrapper.lambda().like(CrmCustomerUserPointsEntity::getName, crmCustomerUserPointsPagination.getName());
        }
        if (StrUtil.isNotEmpty(crmCustomerUserPointsPagination.getPhone())) {
            crmCustomerUserPointsNum++;

            crmCustomerUserPointsQueryWrapper.lambda().like(CrmCustomerUserPointsEntity::getPhone, crmCustomerUserPointsPagination.getPhone());
        }

        if (StrUtil.isNotEmpty(crmCustomerUserPointsPagination.getNickName())) {
            crmCustomerUserPointsNum++;

            crmCustomerUserPointsQueryWrapper.lambda().like(CrmCustomerUserPointsEntity::getNickName, crmCustomerUserPointsPagination.getNickName());
        }
        if (AllIdList.size() > 0) {
            crmCustomerUserPointsQueryWrapper.lambda().in(CrmCustomerUserPointsEntity::getId, AllIdList);
        }
        // These two checks apply on every call, whatever filters were given, so rows with a null
        // customer id or a null customer name never appear in this list.
        crmCustomerUserPointsQueryWrapper.lambda().isNotNull(CrmCustomerUserPointsEntity::getCustomerId);
        crmCustomerUserPointsQueryWrapper.lambda().isNotNull(CrmCustomerUserPointsEntity::getCustomerName);
        //排序
        if(StrUtil.isEmpty(crmCustomerUserPointsPagination.getSidx())) {
            // With no sidx the order is descending by id.
            crmCustomerUserPointsQueryWrapper.lambda().orderByDesc(CrmCustomerUserPointsEntity::getId);
        } else {
            try {
                String sidx = crmCustomerUserPointsPagination.getSidx();
                CrmCustomerUserPointsEntity crmCustomerUserPointsEntity = new CrmCustomerUserPointsEntity();
                // sidx must name a field declared on the entity class itself, since inherited
                // fields are not found here; its @TableField value is used as the ORDER BY column.
                // An unknown name is printed, and the default id order is used.
                Field field = crmCustomerUserPointsEntity.getClass().getDeclaredField(sidx);
                field.setAccessible(true);
                TableField tableField = field.getAnnotation(TableField.class);
                if (tableField == null) {
                    // A declared field without @TableField is treated like an unknown name, so the
                    // catch below applies the id order instead.
                    throw new NoSuchFieldException(sidx);
                }
                String name = tableField.value();
                // The annotation's column name, not the Java field name, is what goes into ORDER
                // BY. Any sort value other than asc, in any letter case, sorts descending: "ASC"
                // and "Asc" sort ascending, while "up" sorts descending. Sort must be non-null
                // whenever sidx is set, because toLowerCase is called on it.
                crmCustomerUserPointsQueryWrapper = "asc".equals(crmCustomerUserPointsPagination.getSort().toLowerCase())?crmCustomerUserPointsQueryWrapper.orderByAsc(name): crmCustomerUserPointsQueryWrapper.orderByDesc(name);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                crmCustomerUserPointsQueryWrapper.lambda().orderByDesc(CrmCustomerUserPointsEntity::getId);
            }
        }
        if (total > 0 && AllIdList.size() >0|| total == 0) {
            // currentPage and pageSize go straight into the MyBatis-Plus Page, so the page number
            // and size are those the caller put on the pagination object.
            Page<CrmCustomerUserPointsEntity> page = new Page<>(crmCustomerUserPointsPagination.getCurrentPage(),crmCustomerUserPointsPagination.getPageSize());
            IPage<CrmCustomerUserPointsEntity> userIPage = this.page(page, crmCustomerUserPointsQueryWrapper);
            // The records and the total reported by the page call are handed to the pagination
            // object through setData, and its return value is what the caller receives.
            return crmCustomerUserPointsPagination.setData(userIPage.getRecords(), userIPage.getTotal());
        } else {
            List<CrmCustomerUserPointsEntity> list=new ArrayList<>();
            return crmCustomerUserPointsPagination.setData(list, list.size());
        }
    }



    /**
     * Builds the query as getList does, but with no enabled-mark or customer not-null conditions,
     * and filters only on customer id, customer name, openid and phone, all as substrings.
     * dataType chooses the shape of the result: "0" gives one page as in getList, and any other
     * value, null included, gives every matching row unpaged.
     */
    @Override
    public List<CrmCustomerUserPointsEntity> getTypeList(CrmCustomerUserPointsPagination crmCustomerUserPointsPagination, String dataType) {
        userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<>();
        int total = 0;
        int crmCustomerUserPointsNum = 0;
        QueryWrapper<CrmCustomerUserPointsEntity> crmCustomerUserPointsQueryWrapper = new QueryWrapper<>();
        //是否有pc权限

        boolean pcPermission = false;
        //是否有app权限
        boolean appPermission = false;

        boolean isPc = "pc".equals(ServletUtils.getHeader("jsbos-origin"));
        if (isPc &&pcPermission)
        {
            if (!userProvider.get().getIsAdministrator()) {
                Object crmCustomerUserPointsObj = authorizeService.getCondition(new AuthorizeConditionModel(crmCustomerUserPointsQueryWrapper, crmCustomerUserPointsPagination.getMenuId(), "crmCustomerUserPoints"));
                    if (ObjectUtil.isEmpty(crmCustomerUserPointsObj)) return new ArrayList<>();
                crmCustomerUserPointsQueryWrapper = (QueryWrapper<CrmCustomerUserPointsEntity>) crmCustomerUserPointsObj;
                crmCustomerUserPointsNum++;
                }
        }
        if (!isPc &&appPermission)
        {
            if (!userProvider.get().getIsAdministrator()) {

                Object crmCustomerUserPointsObj = authorizeService.getCondition(new AuthorizeConditionModel(crmCustomerUserPointsQueryWrapper, crmCustomerUserPointsPagination.getMenuId(), "crmCustomerUserPoints"));

                if (ObjectUtil.isEmpty(crmCustomerUserPointsObj)) return new ArrayList<>();
                crmCustomerUserPointsQueryWrapper = (QueryWrapper<CrmCustomerUserPointsEntity>) crmCustomerUserPointsObj;


                crmCustomerUserPointsNum++;
            }
        }
        if (StrUtil.isNotEmpty(crmCustomerUserPointsPagination.getCustomerId())) {
            crmCustomerUserPointsNum++;

            // Unlike getList, customer id matches as a substring here, so a filter value of 12
            // also matches 312 or 1200; openid below behaves the same way.
            crmCustomerUserPointsQueryWrapper.lambda().like(CrmCustomerUserPointsEntity::getCustomerId, crmCustomerUserPointsPagination.getCustomerId());
        }
        if (StrUtil.isNotEmpty(crmCustomerUserPointsPagination.getCustomerName())) {
            crmCustomerUserPointsNum++;

            crmCustomerUserPointsQueryWrapper.lambda().like(CrmCustomerUserPointsEntity::getCustomerName, crmCustomerUserPointsPagination.getCustomerName());
        }
        if (StrUtil.isNotEmpty(crmCustomerUserPointsPagination.getOpenid())) {
            crmCustomerUserPointsNum++;

            crmCustomerUserPointsQueryWrapper.lambda().like(CrmCustomerUserPointsEntity::getOpenid, crmCustomerUserPointsPagination.getOpenid());
        }
        if (StrUtil.isNotEmpty(crmCustomerUserPointsPagination.getPhone())) {
            crmCustomerUserPointsNum++;

            crmCustomerUserPointsQueryWrapper.lambda().like(CrmCustomerUserPointsEntity::getPhone, crmCustomerUserPointsPagination.getPhone());
        }
        if (AllIdList.size() > 0) {
            crmCustomerUserPointsQueryWrapper.lambda().in(CrmCustomerUserPointsEntity::getId, AllIdList);
        }
        //排序
        if(StrUtil.isEmpty(crmCustomerUserPointsPagination.getSidx())) {
            crmCustomerUserPointsQueryWrapper.lambda().orderByDesc(CrmCustomerUserPointsEntity::getId);
        } else {
            try {
                String sidx = crmCustomerUserPointsPagination.getSidx();
                CrmCustomerUserPointsEntity crmCustomerUserPointsEntity = new CrmCustomerUserPointsEntity();
                // Same rule as in getList: the field must be declared on the entity class itself,
                // and an unknown name falls back to the default order.
                Field field = crmCustomerUserPointsEntity.getClass().getDeclaredField(sidx);
                field.setAccessible(true);
                TableField tableField = field.getAnnotation(TableField.class);
                if (tableField == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String name = tableField.value();
                crmCustomerUserPointsQueryWrapper = "asc".equals(crmCustomerUserPointsPagination.getSort().toLowerCase())?crmCustomerUserPointsQueryWrapper.orderByAsc(name): crmCustomerUserPointsQueryWrapper.orderByDesc(name);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                crmCustomerUserPointsQueryWrapper.lambda().orderByDesc(CrmCustomerUserPointsEntity::getId);
            }
        }
        // The constant is on the left, so a null dataType simply takes the unpaged branch.
        if ("0".equals(dataType)) {
            if (total > 0 && AllIdList.size() >0|| total == 0) {
                Page<CrmCustomerUserPointsEntity> page = new Page<>(crmCustomerUserPointsPagination.getCurrentPage(),crmCustomerUserPointsPagination.getPageSize());
                IPage<CrmCustomerUserPointsEntity> userIPage = this.page(page, crmCustomerUserPointsQueryWrapper);
                return crmCustomerUserPointsPagination.setData(userIPage.getRecords(), userIPage.getTotal());
            } else {
                List<CrmCustomerUserPointsEntity> list=new ArrayList<>();
                return crmCustomerUserPointsPagination.setData(list, list.size());
            }

        } else {
            // This path ignores currentPage and pageSize and never calls setData, so the
            // pagination object is left as the caller passed it.
            return this.list(crmCustomerUserPointsQueryWrapper);
        }
    }

    /**
     * Exact lookup by id; returns null when no row matches.
     */
    @Override
    public CrmCustomerUserPointsEntity getInfo(String id) {
        QueryWrapper<CrmCustomerUserPointsEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(CrmCustomerUserPointsEntity::getId,id);
        return this.getOne(queryWrapper);
    }

    /**
     * Get-or-create by phone. When no row has this phone, a new one holding only the phone, zero
     * points and a fresh id is saved and returned, so the result is never null.
     */
    @Override
    public CrmCustomerUserPointsEntity getInfoByPhone(String phone) {
        QueryWrapper<CrmCustomerUserPointsEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(CrmCustomerUserPointsEntity::getPhone,phone);
        CrmCustomerUserPointsEntity one = this.getOne(queryWrapper);
        if(ObjectUtil.isNull(one)){
            one =new CrmCustomerUserPointsEntity();
            one.setPhone(phone);
            one.setPoints(0);
            // The id comes from RandomUtil.uuId before the save, so the object returned to the
            // caller already carries the id that was stored.
            one.setId(RandomUtil.uuId());
            this.save(one);
        }
        return one;
    }


    /**
     * Lookup only: returns null when no row has this openid, unlike getInfoByOpenid, which then
     * creates one.
     */
    @Override
    public CrmCustomerUserPointsEntity getByOpenid(String openid) {
        QueryWrapper<CrmCustomerUserPointsEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(CrmCustomerUserPointsEntity::getOpenid, openid );
        CrmCustomerUserPointsEntity entity = this.getOne(queryWrapper);
        return entity;
    }

    /**
     * Get-or-create by openid, mirroring getInfoByPhone: a missing row is saved with only the
     * openid, zero points and a new id, then returned.
     */
    @Override
    public CrmCustomerUserPointsEntity getInfoByOpenid(String openid) {
        QueryWrapper<CrmCustomerUserPointsEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(CrmCustomerUserPointsEntity::getOpenid,openid);
        CrmCustomerUserPointsEntity one = this.getOne(queryWrapper);
        if(ObjectUtil.isNull(one)){
            one =new CrmCustomerUserPointsEntity();
            one.setOpenid(openid);
            one.setPoints(0);
            one.setId(RandomUtil.uuId());
            this.save(one);
        }
        return one;
    }

    /**
     * Inserts the entity as given, without the defaults for points and id that the get-or-create
     * lookups fill in.
     */
    @Override
    public void create(CrmCustomerUserPointsEntity entity) {
        this.save(entity);
    }

    /**
     * The id argument overwrites whatever id the entity carries, so the row updated is the one
     * named by id. The returned boolean is the updateById result, false when no row with that id
     * was changed.
     */
    @Override
    public boolean update(String id, CrmCustomerUserPointsEntity entity) {
        entity.setId(id);
        return this.updateById(entity);
    }

    /**
     * Same phone lookup as getInfoByPhone but without creating a row, so it returns null when
     * nothing matches.
     */
    @Override
    public CrmCustomerUserPointsEntity getNewInfoByPhone(String phoneNumber) {
        QueryWrapper<CrmCustomerUserPointsEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(CrmCustomerUserPointsEntity::getPhone,phoneNumber);
        CrmCustomerUserPointsEntity one = this.getOne(queryWrapper);
        return one;
    }


    /**
     * Like getNewInfoByPhone but also requires type "0", so a row that has this phone but another
     * type yields null.
     */
    @Override
    public CrmCustomerUserPointsEntity getByPhone(String phoneNumber) {
        QueryWrapper<CrmCustomerUserPointsEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(CrmCustomerUserPointsEntity::getPhone,phoneNumber);
        queryWrapper.lambda().eq(CrmCustomerUserPointsEntity::getType,"0");
        CrmCustomerUserPointsEntity one = this.getOne(queryWrapper);
        return one;
    }

    /**
     * A null entity is ignored. Otherwise the row is removed by the entity's id alone, and the
     * entity's other fields play no part.
     */
    @Override
    public void delete(CrmCustomerUserPointsEntity entity) {
        if (entity!=null){
            this.removeById(entity.getId());
        }
    }
}
