/*
 * Serves the pre-sale bid business records: a paged, filtered list and reading, deleting and
 * updating one record by id. getList builds a single query wrapper step by step. For a
 * non-administrator it first swaps in the wrapper returned by the authorization service for the
 * request's menu. It then adds optional filters from the pagination object and an ordering, and
 * finally runs a paged query whose records and total are handed back through that object's
 * setData.
 */
package com.zenrelix.visit.service.impl;

import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.util.ObjectUtil;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.common.util.DateUtil;
import com.zenrelix.common.util.ServletUtils;
import com.zenrelix.common.util.StringUtils;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.system.permission.model.authorize.AuthorizeConditionModel;
import com.zenrelix.system.permission.service.AuthorizeService;
import com.zenrelix.visit.entity.BeforeSaleBidBusinessEntity;
import com.zenrelix.visit.mapper.BeforeSaleBidBusinessMapper;
import com.zenrelix.visit.model.beforesalebid.BeforeSaleBidPagination;
import com.zenrelix.visit.service.BeforeSaleBidBusinessService;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class BeforeSaleBidBusinessServiceImpl extends ServiceImpl<BeforeSaleBidBusinessMapper, BeforeSaleBidBusinessEntity> implements BeforeSaleBidBusinessService  {

    @Autowired
    private UserProvider userProvider;

    @Autowired
    private AuthorizeService authorizeService;

    /**
     * The caller must supply the menu id and the paging fields. A missing jsbos-origin header
     * counts as an app request. The result is whatever setData returns for the page.
     */
    @Override
    public List<BeforeSaleBidBusinessEntity> getList(BeforeSaleBidPagination beforeSaleBidPagination) {
        userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<>();
        int total = 0;
        int beforeSaleBidNum = 0;
        QueryWrapper<BeforeSaleBidBusinessEntity> beforeSaleBidQueryWrapper = new QueryWrapper<>();
        boolean pcPermission = true;
        boolean appPermission = true;
        boolean isPc = "pc".equals(ServletUtils.getHeader("jsbos-origin"));
        if(isPc&&pcPermission){
            //不是管理员时获取权限数据
            if(!userProvider.get().getIsAdministrator()) {
                // The authorization service gets the current wrapper, the menu id and the table
                // name. An empty answer means no visible data, so an empty list is returned at
                // once, with no query and no call to setData. Otherwise the returned object
                // replaces the wrapper, so every later filter is added on top of the permission
                // conditions.
                AuthorizeConditionModel author1 = new AuthorizeConditionModel(beforeSaleBidQueryWrapper,beforeSaleBidPagination.getMenuId(),"before_sale_bid");
                Object o = authorizeService.getCondition(author1);
                if (ObjectUtil.isEmpty(o)) {
                    return new ArrayList<>();
                } else {
                    beforeSaleBidQueryWrapper = (QueryWrapper<BeforeSaleBidBusinessEntity>) o;
                    beforeSaleBidNum++;
                }
            }
        }
        // The same permission step for requests not marked as pc; since isPc selects exactly one
        // of the two branches, the authorization call runs at most once per request.
        if(!isPc&&appPermission){
            if(!userProvider.get().getIsAdministrator()) {
                AuthorizeConditionModel author2 = new AuthorizeConditionModel(beforeSaleBidQueryWrapper,beforeSaleBidPagination.getMenuId(),"before_sale_bid");
                Object o = authorizeService.getCondition(author2);
                if (ObjectUtil.isEmpty(o)) {
                    return new ArrayList<>();
                } else {
                    beforeSaleBidQueryWrapper = (QueryWrapper<BeforeSaleBidBusinessEntity>) o;
                    beforeSaleBidNum++;
                }
            }
        }

        // Text filters use like, which MyBatis-Plus turns into a contains match, so a customer
        // name of "abc" also finds "xabcx"; all filters are joined with AND.
        if (StringUtils.isNotEmpty(beforeSaleBidPagination.getCustomerName())) {
            beforeSaleBidNum++;
            beforeSaleBidQueryWrapper.lambda().like(BeforeSaleBidBusinessEntity::getCustomerName, beforeSaleBidPagination.getCustomerName());
        }
        if (StringUtils.isNotEmpty(beforeSaleBidPagination.getTenderName())) {
            beforeSaleBidNum++;
            beforeSaleBidQueryWrapper.lambda().like(BeforeSaleBidBusinessEntity::getTenderName, beforeSaleBidPagination.getTenderName());
        }
        if (StringUtils.isNotEmpty(beforeSaleBidPagination.getAssociationProduct())) {
            beforeSaleBidNum++;
            beforeSaleBidQueryWrapper.lambda().like(BeforeSaleBidBusinessEntity::getAssociationProduct, beforeSaleBidPagination.getAssociationProduct());
        }
        if (StringUtils.isNotEmpty(beforeSaleBidPagination.getCompanyId())) {
            beforeSaleBidNum++;
            beforeSaleBidQueryWrapper.lambda().eq(BeforeSaleBidBusinessEntity::getCompanyId, beforeSaleBidPagination.getCompanyId());
        }
        // If both a single company id and a company id list are given, both conditions apply, so a
        // row must equal that id and also be in the list.
        if (CollectionUtil.isNotEmpty(beforeSaleBidPagination.getCompanyIdList())) {
            beforeSaleBidNum++;
            beforeSaleBidQueryWrapper.lambda().in(BeforeSaleBidBusinessEntity::getCompanyId, beforeSaleBidPagination.getCompanyIdList());
        }
        if (StringUtils.isNotEmpty(beforeSaleBidPagination.getEnabledBusiness())) {
            //启用未启用中
            beforeSaleBidQueryWrapper.lambda().eq(BeforeSaleBidBusinessEntity::getEnabledBusiness, beforeSaleBidPagination.getEnabledBusiness());
        }
        // The list must hold at least two strings of epoch milliseconds; a shorter list or a
        // non-numeric entry throws. The lower bound is the exact first instant. The second value
        // is formatted by DateUtil and completed with 23:59:59, so the range runs to the end of
        // that day rather than stopping at the given time.
        if (StringUtils.isNotEmpty(beforeSaleBidPagination.getStartTime())) {
            beforeSaleBidNum++;
            List<String> StartTimeList = beforeSaleBidPagination.getStartTime();
            Long fir = Long.valueOf(StartTimeList.get(0));
            Long sec = Long.valueOf(StartTimeList.get(1));
            beforeSaleBidQueryWrapper.lambda().ge(BeforeSaleBidBusinessEntity::getStartTime,new Date(fir));
            beforeSaleBidQueryWrapper.lambda().le(BeforeSaleBidBusinessEntity::getStartTime,DateUtil.stringToDate(DateUtil.daFormatYmd(sec)+" 23:59:59"));
        }

        if (StringUtils.isNotEmpty(beforeSaleBidPagination.getApplyUserid())) {
            beforeSaleBidNum++;
            beforeSaleBidQueryWrapper.lambda().eq(BeforeSaleBidBusinessEntity::getApplyUserid, beforeSaleBidPagination.getApplyUserid());
        }
        if (StringUtils.isNotEmpty(beforeSaleBidPagination.getWinBid())) {
            beforeSaleBidNum++;
            beforeSaleBidQueryWrapper.lambda().eq(BeforeSaleBidBusinessEntity::getWinBid, beforeSaleBidPagination.getWinBid());
        }

        if (AllIdList.size() > 0) {
            beforeSaleBidQueryWrapper.lambda().in(BeforeSaleBidBusinessEntity::getId, AllIdList);
        }

        // Without a sort field, rows are ordered by id descending.
        if(StringUtils.isEmpty(beforeSaleBidPagination.getSidx())){
            beforeSaleBidQueryWrapper.lambda().orderByDesc(BeforeSaleBidBusinessEntity::getId);
        }else {
            try {
                String sidx = beforeSaleBidPagination.getSidx();
                BeforeSaleBidBusinessEntity beforeSaleBidEntity = new BeforeSaleBidBusinessEntity();
                // The sort field must be a declared field of the entity and carry @TableField,
                // because the annotation's column name is used in the SQL. An unknown name only
                // prints the stack trace and falls back to the default order. When a sort field is
                // given, the sort direction must be set too. Any value other than "asc"
                // (case-insensitive) sorts descending.
                Field declaredField = beforeSaleBidEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                TableField tableField = declaredField.getAnnotation(TableField.class);
                if (tableField == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = tableField.value();
                //排序方式
                beforeSaleBidQueryWrapper = "asc".equals(beforeSaleBidPagination.getSort().toLowerCase()) ?
                        beforeSaleBidQueryWrapper.orderByAsc(value) :
                        beforeSaleBidQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                beforeSaleBidQueryWrapper.lambda().orderByDesc(BeforeSaleBidBusinessEntity::getId);
            }
        }
        if ((total > 0 && AllIdList.size() > 0) || total == 0) {
            // The page number and size come straight from the pagination object, and setData
            // receives this page's records together with the total the page reports.
            Page<BeforeSaleBidBusinessEntity> page =new Page<>(beforeSaleBidPagination.getCurrentPage(),beforeSaleBidPagination.getPageSize());
            IPage<BeforeSaleBidBusinessEntity> userIPage =this.page(page,beforeSaleBidQueryWrapper);
            return beforeSaleBidPagination.setData(userIPage.getRecords(), userIPage.getTotal());
        } else {
            List<BeforeSaleBidBusinessEntity> list = new ArrayList<>();
            return beforeSaleBidPagination.setData(list, list.size());
        }

    }

    @Override
    public List<BeforeSaleBidBusinessEntity> getTypeList(BeforeSaleBidPagination beforeSaleBidBusinessPagination, String dataType) {
        return null;
    }

    /**
     * Matches on the id column alone and returns the single row found, or null when no row has
     * that id.
     */
    @Override
    public BeforeSaleBidBusinessEntity getInfo(String id) {
        QueryWrapper<BeforeSaleBidBusinessEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(BeforeSaleBidBusinessEntity::getId,id);
        return this.getOne(queryWrapper);
    }

    /**
     * A null entity is ignored; otherwise only its id is used to remove the row.
     */
    @Override
    public void delete(BeforeSaleBidBusinessEntity entity) {
        if(entity != null){
            this.removeById(entity.getId());
        }
    }

    /**
     * The id argument overwrites any id already set on the entity, so it alone decides which row
     * updateById changes; the result tells whether the update succeeded.
     */
    @Override
    public boolean update(String id, BeforeSaleBidBusinessEntity entity) {
        entity.setId(id);
        return this.updateById(entity);
    }
}
