/*
 * Serves list, detail, create, update and delete operations for before-sale margin records on top
 * of the MyBatis-Plus generic service. getList and getTypeList build a QueryWrapper from the
 * optional filter fields of a BeforeSaleMarginPagination and add an ordering chosen by its sidx
 * and sort values. They then either fetch one page, storing the records and total back on the
 * pagination object, or fetch every matching row. The single-row methods work directly on the
 * record id through the inherited mapper calls.
 */
package com.zenrelix.visit.service.impl;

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
import com.zenrelix.visit.entity.BeforeSaleMarginEntity;
import com.zenrelix.visit.mapper.BeforeSaleMarginMapper;
import com.zenrelix.visit.model.beforesalemargin.BeforeSaleMarginPagination;
import com.zenrelix.visit.service.BeforeSaleMarginService;
import com.github.pagehelper.util.StringUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 售前保证金信息
 */
@Service
public class BeforeSaleMarginServiceImpl extends ServiceImpl<BeforeSaleMarginMapper, BeforeSaleMarginEntity> implements BeforeSaleMarginService {

    @Autowired
    private UserProvider userProvider;
    @Autowired
    private AuthorizeService authorizeService;


    /**
     * Returns one page of margin records that match every filter set on the pagination. Each empty
     * filter is skipped, so with no filters all rows are paged. The page number and size come from
     * the pagination, and the same object receives the records and total count through setData.
     */
    @Override
    public List<BeforeSaleMarginEntity> getList(BeforeSaleMarginPagination beforeSaleMarginPagination) {
        String userId = userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<>();
        int total = 0;
        int beforeSaleMarginNum = 0;
        QueryWrapper<BeforeSaleMarginEntity> beforeSaleMarginQueryWrapper = new QueryWrapper<>();
        boolean pcPermission = false;
        boolean appPermission = false;
        boolean isPc = "pc".equals(ServletUtils.getHeader("jsbos-origin"));
        if(isPc && pcPermission == true && !userProvider.get().getIsAdministrator()){
            Object beforeSaleMarginObj = authorizeService.getCondition(new AuthorizeConditionModel(beforeSaleMarginQueryWrapper,beforeSaleMarginPagination.getMenuId(),"beforeSaleMargin"));
            if (ObjectUtil.isEmpty(beforeSaleMarginObj)) {
                return new ArrayList<>();
            }
            beforeSaleMarginQueryWrapper = (QueryWrapper<BeforeSaleMarginEntity>) beforeSaleMarginObj;
            beforeSaleMarginNum++;
        }
        if(!isPc && appPermission == true && !userProvider.get().getIsAdministrator()){
            Object beforeSaleMarginObj = authorizeService.getCondition(new AuthorizeConditionModel(beforeSaleMarginQueryWrapper,beforeSaleMarginPagination.getMenuId(),"beforeSaleMargin"));
            if (ObjectUtil.isEmpty(beforeSaleMarginObj)) {
                return new ArrayList<>();
            }
            beforeSaleMarginQueryWrapper = (QueryWrapper<BeforeSaleMarginEntity>) beforeSaleMarginObj;
            beforeSaleMarginNum++;
        }
        // The bid id is matched with like, so MyBatis-Plus wraps the value in % on both sides and
        // any record whose associated bid id contains the text matches. The filters below use
        // exact equality instead.
        if (StringUtil.isNotEmpty(beforeSaleMarginPagination.getAssociationBidId())){
            beforeSaleMarginNum++;
            beforeSaleMarginQueryWrapper.lambda().like(BeforeSaleMarginEntity::getAssociationBidId, beforeSaleMarginPagination.getAssociationBidId());
        }
        // The plan-time filter expects a list of at least two strings, each an epoch time in
        // milliseconds. With fewer elements get(1) throws, and a non-numeric element makes
        // Long.valueOf throw NumberFormatException.
        if (StringUtils.isNotEmpty(beforeSaleMarginPagination.getReturnPaymentPlanTime())){
            beforeSaleMarginNum++;
            List<String> ReturnPaymentPlanTimeList = beforeSaleMarginPagination.getReturnPaymentPlanTime();
            Long fir = Long.valueOf(ReturnPaymentPlanTimeList.get(0));
            Long sec = Long.valueOf(ReturnPaymentPlanTimeList.get(1));
            // The lower bound is the exact instant of the first value. The upper bound is the
            // second value's day, formatted by DateUtil.daFormatYmd with 23:59:59 appended, so a
            // range whose end was picked as midnight of a day still includes rows planned later
            // that same day.
            beforeSaleMarginQueryWrapper.lambda().ge(BeforeSaleMarginEntity::getReturnPaymentPlanTime, new Date(fir)).le(BeforeSaleMarginEntity::getReturnPaymentPlanTime, DateUtil.stringToDate(DateUtil.daFormatYmd(sec) + " 23:59:59"));
        }
        if (StringUtil.isNotEmpty(beforeSaleMarginPagination.getReturnPaymentType())){
            beforeSaleMarginNum++;
            beforeSaleMarginQueryWrapper.lambda().eq(BeforeSaleMarginEntity::getReturnPaymentType, beforeSaleMarginPagination.getReturnPaymentType());
        }
        // The company, customer and bid-head filters exist only in this method; getTypeList does
        // not apply them.
        if (StringUtil.isNotEmpty(beforeSaleMarginPagination.getCompanyId())){
            beforeSaleMarginNum++;
            beforeSaleMarginQueryWrapper.lambda().eq(BeforeSaleMarginEntity::getCompanyId, beforeSaleMarginPagination.getCompanyId());
        }
        if (StringUtil.isNotEmpty(beforeSaleMarginPagination.getRecoverMargin())){
            beforeSaleMarginNum++;
            beforeSaleMarginQueryWrapper.lambda().eq(BeforeSaleMarginEntity::getRecoverMargin, beforeSaleMarginPagination.getRecoverMargin());
        }
        if (StringUtil.isNotEmpty(beforeSaleMarginPagination.getCustomerId())){
            beforeSaleMarginNum++;
            beforeSaleMarginQueryWrapper.lambda().eq(BeforeSaleMarginEntity::getCustomerId, beforeSaleMarginPagination.getCustomerId());
        }
        if (StringUtil.isNotEmpty(beforeSaleMarginPagination.getBidHead())){
            beforeSaleMarginNum++;
            beforeSaleMarginQueryWrapper.lambda().eq(BeforeSaleMarginEntity::getBidHead, beforeSaleMarginPagination.getBidHead());
        }
        if (AllIdList.size()>0) {
            beforeSaleMarginQueryWrapper.lambda().in(BeforeSaleMarginEntity::getId, AllIdList);
        }
        //排序
        if (StringUtil.isEmpty(beforeSaleMarginPagination.getSidx())) {
            // Without a sort field the rows come back in descending id order.
            beforeSaleMarginQueryWrapper.lambda().orderByDesc(BeforeSaleMarginEntity::getId);
        } else {
            try {
                String sidx = beforeSaleMarginPagination.getSidx();
                BeforeSaleMarginEntity beforeSaleMarginEntity = new BeforeSaleMarginEntity();
                // The sort key must be a Java field name of the entity, not a column name.
                // getDeclaredField searches only the entity class itself, so an inherited field
                // counts as unknown.
                Field declaredField = beforeSaleMarginEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                TableField annotation = declaredField.getAnnotation(TableField.class);
                // A field without @TableField is treated like an unknown name. Only annotated
                // fields can be sorted on, and the column name is taken from the annotation's
                // value.
                if (annotation == null) {
                    throw new NoSuchFieldException(sidx);
                }
                // Any sort value other than asc, compared case-insensitively, gives descending
                // order. sort must be non-null whenever sidx is set, because toLowerCase is called
                // on it.
                beforeSaleMarginQueryWrapper = "asc".equals(beforeSaleMarginPagination.getSort().toLowerCase()) ? beforeSaleMarginQueryWrapper.orderByAsc(annotation.value()) : beforeSaleMarginQueryWrapper.orderByDesc(annotation.value());
            } catch (NoSuchFieldException e) {
                // Only the lookup failure is caught here. It is printed, and the query falls back
                // to descending id so the list still loads.
                e.printStackTrace();
                beforeSaleMarginQueryWrapper.lambda().orderByDesc(BeforeSaleMarginEntity::getId);
            }
        }
        if ((total > 0 && AllIdList.size() > 0) || total == 0) {
            Page<BeforeSaleMarginEntity> page = new Page<>(beforeSaleMarginPagination.getCurrentPage(), beforeSaleMarginPagination.getPageSize());
            // page() asks MyBatis-Plus for the requested page of the filtered, ordered query. The
            // records and total it reports are passed to setData, whose result is returned.
            IPage<BeforeSaleMarginEntity> userIPage = this.page(page, beforeSaleMarginQueryWrapper);
            return beforeSaleMarginPagination.setData(userIPage.getRecords(), userIPage.getTotal());
        } else {
            List<BeforeSaleMarginEntity> list = new ArrayList<BeforeSaleMarginEntity>();
            return beforeSaleMarginPagination.setData(list, list.size());
        }
    }
    /**
     * Applies the same filtering and ordering as getList, but without the company, customer and
     * bid-head filters. A dataType of "0" returns one page through the pagination object; any
     * other value, null included, returns every matching row unpaged.
     */
    @Override
    public List<BeforeSaleMarginEntity> getTypeList(BeforeSaleMarginPagination beforeSaleMarginPagination, String dataType) {
        String userId = userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<>();
        int total = 0;
        int beforeSaleMarginNum = 0;
        QueryWrapper<BeforeSaleMarginEntity> beforeSaleMarginQueryWrapper = new QueryWrapper<>();
        boolean pcPermission = false;
        boolean appPermission = false;
        boolean isPc = "pc".equals(ServletUtils.getHeader("jsbos-origin"));
        if(isPc && pcPermission == true && !userProvider.get().getIsAdministrator()){
            Object beforeSaleMarginObj = authorizeService.getCondition(new AuthorizeConditionModel(beforeSaleMarginQueryWrapper,beforeSaleMarginPagination.getMenuId(),"beforeSaleMargin"));
            if (ObjectUtil.isEmpty(beforeSaleMarginObj)) {
                return new ArrayList<>();
            }
            beforeSaleMarginQueryWrapper = (QueryWrapper<BeforeSaleMarginEntity>) beforeSaleMarginObj;
            beforeSaleMarginNum++;
        }
        if(!isPc && appPermission == true && !userProvider.get().getIsAdministrator()){
            Object beforeSaleMarginObj = authorizeService.getCondition(new AuthorizeConditionModel(beforeSaleMarginQueryWrapper,beforeSaleMarginPagination.getMenuId(),"beforeSaleMargin"));
            if (ObjectUtil.isEmpty(beforeSaleMarginObj)) {
                return new ArrayList<>();
            }
            beforeSaleMarginQueryWrapper = (QueryWrapper<BeforeSaleMarginEntity>) beforeSaleMarginObj;
            beforeSaleMarginNum++;
        }
        if (StringUtil.isNotEmpty(beforeSaleMarginPagination.getAssociationBidId())){
            beforeSaleMarginNum++;
            beforeSaleMarginQueryWrapper.lambda().like(BeforeSaleMarginEntity::getAssociationBidId, beforeSaleMarginPagination.getAssociationBidId());
        }
        if (StringUtils.isNotEmpty(beforeSaleMarginPagination.getReturnPaymentPlanTime())){
            beforeSaleMarginNum++;
            List<String> ReturnPaymentPlanTimeList = beforeSaleMarginPagination.getReturnPaymentPlanTime();
            Long fir = Long.valueOf(ReturnPaymentPlanTimeList.get(0));
            Long sec = Long.valueOf(ReturnPaymentPlanTimeList.get(1));
            beforeSaleMarginQueryWrapper.lambda().ge(BeforeSaleMarginEntity::getReturnPaymentPlanTime, new Date(fir)).le(BeforeSaleMarginEntity::getReturnPaymentPlanTime, DateUtil.stringToDate(DateUtil.daFormatYmd(sec) + " 23:59:59"));
        }
        if (StringUtil.isNotEmpty(beforeSaleMarginPagination.getReturnPaymentType())){
            beforeSaleMarginNum++;
            beforeSaleMarginQueryWrapper.lambda().eq(BeforeSaleMarginEntity::getReturnPaymentType, beforeSaleMarginPagination.getReturnPaymentType());
        }
        if (StringUtil.isNotEmpty(beforeSaleMarginPagination.getRecoverMargin())){
            beforeSaleMarginNum++;
            beforeSaleMarginQueryWrapper.lambda().eq(BeforeSaleMarginEntity::getRecoverMargin, beforeSaleMarginPagination.getRecoverMargin());
        }
        if (AllIdList.size()>0) {
            beforeSaleMarginQueryWrapper.lambda().in(BeforeSaleMarginEntity::getId, AllIdList);
        }
        //排序
        if (StringUtil.isEmpty(beforeSaleMarginPagination.getSidx())) {
            beforeSaleMarginQueryWrapper.lambda().orderByDesc(BeforeSaleMarginEntity::getId);
        } else {
            try {
                String sidx = beforeSaleMarginPagination.getSidx();
                BeforeSaleMarginEntity beforeSaleMarginEntity = new BeforeSaleMarginEntity();
                // The field name must exist on the entity. If it does not, the exception below is
                // only logged and the rows come back in the default order.
                Field declaredField = beforeSaleMarginEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                TableField annotation = declaredField.getAnnotation(TableField.class);
                if (annotation == null) {
                    throw new NoSuchFieldException(sidx);
                }
                beforeSaleMarginQueryWrapper = "asc".equals(beforeSaleMarginPagination.getSort().toLowerCase()) ? beforeSaleMarginQueryWrapper.orderByAsc(annotation.value()) : beforeSaleMarginQueryWrapper.orderByDesc(annotation.value());
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                beforeSaleMarginQueryWrapper.lambda().orderByDesc(BeforeSaleMarginEntity::getId);
            }
        }
        // The constant is compared against dataType rather than the reverse, so a null dataType
        // falls through to the unpaged branch instead of throwing.
        if("0".equals(dataType)){
            if ((total > 0 && AllIdList.size() > 0) || total == 0) {
                Page<BeforeSaleMarginEntity> page = new Page<>(beforeSaleMarginPagination.getCurrentPage(), beforeSaleMarginPagination.getPageSize());
                IPage<BeforeSaleMarginEntity> userIPage = this.page(page, beforeSaleMarginQueryWrapper);
                return beforeSaleMarginPagination.setData(userIPage.getRecords(), userIPage.getTotal());
            } else {
                List<BeforeSaleMarginEntity> list = new ArrayList<BeforeSaleMarginEntity>();
                return beforeSaleMarginPagination.setData(list, list.size());
            }
        }else {
            // The unpaged list ignores currentPage and pageSize and leaves the pagination's data
            // untouched.
            return this.list(beforeSaleMarginQueryWrapper);
        }
    }
    /**
     * Looks a record up by its id. getOne gives null when no row matches.
     */
    @Override
    public BeforeSaleMarginEntity getInfo(String id){
        QueryWrapper<BeforeSaleMarginEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(BeforeSaleMarginEntity::getId,id);
        return  this.getOne(queryWrapper);
    }

    @Override
    public void create(BeforeSaleMarginEntity entity) {
        this.save(entity);
    }

    @Override
    public boolean update(String id, BeforeSaleMarginEntity entity) {
        // The id argument overwrites any id in the entity body, so the row updated is the one
        // named by id. The method returns what updateById reports.
        entity.setId(id);
        boolean update = this.updateById(entity);
        return update;
    }

    @Override
    public void delete(BeforeSaleMarginEntity entity) {
        // A null entity is ignored. Otherwise the row is removed by the entity's id alone, and its
        // other fields are not checked.
        if (entity != null) {
            this.removeById(entity.getId());
        }
    }

}
