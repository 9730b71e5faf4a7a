/*
 * Serves supplier authorization records through MyBatis-Plus. It builds filtered and sorted
 * queries over them, returns them as pages or as full lists, and creates, updates and soft-deletes
 * rows. getList and getTypeList build their filters and ordering the same way, and getTypeList
 * also chooses between a paged result and an unpaged list. Deletion never removes a row: delete
 * and removeBatchByIds set enabledMark to 0 and stamp the deletion time and user, and both list
 * methods return only rows with enabledMark 1. update first reads the stored row through getInfo
 * and keeps its creator and company fields.
 */
package com.zenrelix.visit.service.impl;

import com.baomidou.dynamic.datasource.annotation.DSTransactional;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.core.toolkit.support.SFunction;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.common.base.UserInfo;
import com.zenrelix.common.util.DateUtil;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.StringUtils;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.system.permission.service.AuthorizeService;
import com.zenrelix.visit.entity.BeforeSaleBiddingSuppliersEntity;
import com.zenrelix.visit.mapper.BeforeSaleBiddingSuppliersMapper;
import com.zenrelix.visit.model.beforesalebiddingsuppliers.BeforeSaleBiddingSuppliersCrForm;
import com.zenrelix.visit.model.beforesalebiddingsuppliers.BeforeSaleBiddingSuppliersPagination;
import com.zenrelix.visit.model.beforesalebiddingsuppliers.BeforeSaleBiddingSuppliersUpForm;
import com.zenrelix.visit.service.BeforeSaleBiddingSuppliersService;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 供应商授权
 */
@Service
public class BeforeSaleBiddingSuppliersServiceImpl extends ServiceImpl<BeforeSaleBiddingSuppliersMapper, BeforeSaleBiddingSuppliersEntity> implements BeforeSaleBiddingSuppliersService {

    /**
     * UserProvider supplies the current user's UserInfo. Every write stamps that user's id, and
     * create also takes the organize id as the company id.
     */
    @Autowired
    private UserProvider userProvider;

    @Autowired
    private AuthorizeService authorizeService;

    /**
     * Adds each non-empty filter from the pagination object, keeps only enabled rows, applies the
     * ordering and runs one paged query. The page records and total count go to setData, whose
     * return value is the result.
     */
    @Override
    public List<BeforeSaleBiddingSuppliersEntity> getList(BeforeSaleBiddingSuppliersPagination beforeSaleBiddingSuppliersPagination) {
        //列表
        String userId = userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<>();
        int total = 0;

        int beforeSaleBiddingSuppliersNum = 0;

        QueryWrapper<BeforeSaleBiddingSuppliersEntity> beforeSaleBiddingSuppliersQueryWrapper = new QueryWrapper<>();
        //供应商名称（模糊查询）
        if (StringUtils.isNotEmpty(beforeSaleBiddingSuppliersPagination.getSupplierName())) {
            beforeSaleBiddingSuppliersNum ++;
            // MyBatis-Plus like wraps the value in wildcards on both sides, so "abc" matches any
            // supplier name that contains abc.
            beforeSaleBiddingSuppliersQueryWrapper.lambda().like(BeforeSaleBiddingSuppliersEntity::getSupplierName,beforeSaleBiddingSuppliersPagination.getSupplierName());
        }
        //供应商编号（模糊查询）
        if (StringUtils.isNotEmpty(beforeSaleBiddingSuppliersPagination.getNcCode())) {
            beforeSaleBiddingSuppliersNum ++;
            beforeSaleBiddingSuppliersQueryWrapper.lambda().like(BeforeSaleBiddingSuppliersEntity::getNcCode,beforeSaleBiddingSuppliersPagination.getNcCode());
        }
        //描述（模糊查询）
        if (StringUtils.isNotEmpty(beforeSaleBiddingSuppliersPagination.getDescription())) {
            beforeSaleBiddingSuppliersNum ++;
            beforeSaleBiddingSuppliersQueryWrapper.lambda().like(BeforeSaleBiddingSuppliersEntity::getDescription,beforeSaleBiddingSuppliersPagination.getDescription());
        }
        //创建时间
        if (StringUtils.isNotEmpty(beforeSaleBiddingSuppliersPagination.getCreatorTime())) {
            beforeSaleBiddingSuppliersNum ++;
            List<String> CreatorTimeList = beforeSaleBiddingSuppliersPagination.getCreatorTime();
            // The creator-time filter needs a list of at least two numeric strings in epoch
            // milliseconds. A shorter list or a non-numeric value throws, and nothing here catches
            // it.
            Long fir = Long.valueOf(CreatorTimeList.get(0));
            Long sec = Long.valueOf(CreatorTimeList.get(1));
            // The lower bound is the exact first instant. The upper bound is reduced to its date
            // and set to 23:59:59, so the whole end day is included: a second value of 10:00 on
            // some day still admits rows created at 22:00 that day.
            beforeSaleBiddingSuppliersQueryWrapper.lambda().ge(BeforeSaleBiddingSuppliersEntity::getCreatorTime,new Date(fir)).le(BeforeSaleBiddingSuppliersEntity::getCreatorTime,DateUtil.stringToDate(DateUtil.daFormatYmd(sec)+" 23:59:59"));
        }
        //创建人
        if (StringUtils.isNotEmpty(beforeSaleBiddingSuppliersPagination.getCreatorUserId())) {
            beforeSaleBiddingSuppliersNum ++;
            beforeSaleBiddingSuppliersQueryWrapper.lambda().eq(BeforeSaleBiddingSuppliersEntity::getCreatorUserId,beforeSaleBiddingSuppliersPagination.getCreatorUserId());
        }
        // Soft-deleted rows carry enabledMark 0, so this condition keeps them out of the listing.
        beforeSaleBiddingSuppliersQueryWrapper.lambda().eq(BeforeSaleBiddingSuppliersEntity::getEnabledMark, 1);
        if (AllIdList.size()>0){
            beforeSaleBiddingSuppliersQueryWrapper.lambda().in(BeforeSaleBiddingSuppliersEntity::getId,AllIdList);
        }
        // With no sort key, the most recently modified rows come first.
        if(StringUtils.isEmpty(beforeSaleBiddingSuppliersPagination.getSidx())) {
            beforeSaleBiddingSuppliersQueryWrapper.lambda().orderByDesc(BeforeSaleBiddingSuppliersEntity::getLastModifyTime);
        } else {
            try {
                String sidx = beforeSaleBiddingSuppliersPagination.getSidx();
                BeforeSaleBiddingSuppliersEntity beforeSaleBiddingSuppliersEntity = new BeforeSaleBiddingSuppliersEntity();
                // The sort key must be the name of a field declared directly on the entity class.
                // The column comes from that field's @TableField value, so a field without that
                // annotation cannot be used as a sort key. An unknown name is only printed, and
                // the query then falls back to the default order.
                Field declaredField = beforeSaleBiddingSuppliersEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                TableField tableField = declaredField.getAnnotation(TableField.class);
                if (tableField == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = tableField.value();
                // When sidx is set, sort must be non-null because toLowerCase is called on it.
                // "asc" in any letter case sorts ascending, and every other value sorts
                // descending. orderByAsc and orderByDesc return the same wrapper, so the
                // reassignment keeps all filters added above.
                beforeSaleBiddingSuppliersQueryWrapper = "asc".equals(beforeSaleBiddingSuppliersPagination.getSort().toLowerCase())?(beforeSaleBiddingSuppliersQueryWrapper.orderByAsc(value)):(beforeSaleBiddingSuppliersQueryWrapper.orderByDesc(value));
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                beforeSaleBiddingSuppliersQueryWrapper.lambda().orderByDesc(BeforeSaleBiddingSuppliersEntity::getLastModifyTime);
            }
        }
        if(total > 0 && AllIdList.size()>0 || total == 0){
            // Page takes the current page number and page size from the request. MyBatis-Plus
            // pages start at 1, so page 1 with size 20 returns the first 20 matching rows in the
            // chosen order.
            Page<BeforeSaleBiddingSuppliersEntity> page = new Page<>(beforeSaleBiddingSuppliersPagination.getCurrentPage(), beforeSaleBiddingSuppliersPagination.getPageSize());
            IPage<BeforeSaleBiddingSuppliersEntity> userIPage = this.page(page, beforeSaleBiddingSuppliersQueryWrapper);
            return beforeSaleBiddingSuppliersPagination.setData(userIPage.getRecords(), userIPage.getTotal());
        }else{
            List<BeforeSaleBiddingSuppliersEntity> list = new ArrayList<>();
            // This branch hands setData an empty list with a total of 0 and runs no query.
            return beforeSaleBiddingSuppliersPagination.setData(list, list.size());
        }
    }


    /**
     * Builds exactly the same filters and ordering as getList. Only the last step, paged or
     * unpaged, depends on dataType.
     */
    @Override
    public List<BeforeSaleBiddingSuppliersEntity> getTypeList(BeforeSaleBiddingSuppliersPagination beforeSaleBiddingSuppliersPagination, String dataType) {
        // "0" 分页列表, 其他 不分页全部数据
        String userId = userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<>();
        int total = 0;
        int beforeSaleBiddingSuppliersNum = 0;
        QueryWrapper<BeforeSaleBiddingSuppliersEntity> beforeSaleBiddingSuppliersQueryWrapper = new QueryWrapper<>();
        //供应商名称（模糊查询）
        if (StringUtils.isNotEmpty(beforeSaleBiddingSuppliersPagination.getSupplierName())) {
            beforeSaleBiddingSuppliersNum ++;
            beforeSaleBiddingSuppliersQueryWrapper.lambda().like(BeforeSaleBiddingSuppliersEntity::getSupplierName,beforeSaleBiddingSuppliersPagination.getSupplierName());
        }
        //供应商编号（模糊查询）
        if (StringUtils.isNotEmpty(beforeSaleBiddingSuppliersPagination.getNcCode())) {
            beforeSaleBiddingSuppliersNum ++;
            beforeSaleBiddingSuppliersQueryWrapper.lambda().like(BeforeSaleBiddingSuppliersEntity::getNcCode,beforeSaleBiddingSuppliersPagination.getNcCode());
        }
        //描述（模糊查询）
        if (StringUtils.isNotEmpty(beforeSaleBiddingSuppliersPagination.getDescription())) {
            beforeSaleBiddingSuppliersNum ++;
            beforeSaleBiddingSuppliersQueryWrapper.lambda().like(BeforeSaleBiddingSuppliersEntity::getDescription,beforeSaleBiddingSuppliersPagination.getDescription());
        }
        //创建时间
        if (StringUtils.isNotEmpty(beforeSaleBiddingSuppliersPagination.getCreatorTime())) {
            beforeSaleBiddingSuppliersNum ++;
            List<String> CreatorTimeList = beforeSaleBiddingSuppliersPagination.getCreatorTime();
            Long fir = Long.valueOf(CreatorTimeList.get(0));
            Long sec = Long.valueOf(CreatorTimeList.get(1));
            // Same rules as the creator-time filter in getList: two numeric millisecond values,
            // with the upper bound widened to 23:59:59 of the end day.
            beforeSaleBiddingSuppliersQueryWrapper.lambda().ge(BeforeSaleBiddingSuppliersEntity::getCreatorTime,new Date(fir)).le(BeforeSaleBiddingSuppliersEntity::getCreatorTime,DateUtil.stringToDate(DateUtil.daFormatYmd(sec)+" 23:59:59"));
        }
        //创建人
        if (StringUtils.isNotEmpty(beforeSaleBiddingSuppliersPagination.getCreatorUserId())) {
            beforeSaleBiddingSuppliersNum ++;
            beforeSaleBiddingSuppliersQueryWrapper.lambda().eq(BeforeSaleBiddingSuppliersEntity::getCreatorUserId,beforeSaleBiddingSuppliersPagination.getCreatorUserId());
        }
        beforeSaleBiddingSuppliersQueryWrapper.lambda().eq(BeforeSaleBiddingSuppliersEntity::getEnabledMark, 1);
        if (AllIdList.size()>0){
            beforeSaleBiddingSuppliersQueryWrapper.lambda().in(BeforeSaleBiddingSuppliersEntity::getId,AllIdList);
        }
        if(StringUtils.isEmpty(beforeSaleBiddingSuppliersPagination.getSidx())) {
            beforeSaleBiddingSuppliersQueryWrapper.lambda().orderByDesc(BeforeSaleBiddingSuppliersEntity::getLastModifyTime);
        } else {
            try {
                String sidx = beforeSaleBiddingSuppliersPagination.getSidx();
                BeforeSaleBiddingSuppliersEntity beforeSaleBiddingSuppliersEntity = new BeforeSaleBiddingSuppliersEntity();
                Field declaredField = beforeSaleBiddingSuppliersEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                TableField tableField = declaredField.getAnnotation(TableField.class);
                if (tableField == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = tableField.value();
                // Same sort rules as getList. sort must be non-null whenever sidx is given, and
                // anything but "asc" sorts descending.
                beforeSaleBiddingSuppliersQueryWrapper = "asc".equals(beforeSaleBiddingSuppliersPagination.getSort().toLowerCase())?(beforeSaleBiddingSuppliersQueryWrapper.orderByAsc(value)):(beforeSaleBiddingSuppliersQueryWrapper.orderByDesc(value));
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                beforeSaleBiddingSuppliersQueryWrapper.lambda().orderByDesc(BeforeSaleBiddingSuppliersEntity::getLastModifyTime);
            }
        }

        // Only the exact string "0" gives a paged result. Null or any other value returns every
        // matching row in one call and ignores the page number and size.
        if("0".equals(dataType)){
            if(total > 0 && AllIdList.size()>0 || total == 0){
                Page<BeforeSaleBiddingSuppliersEntity> page = new Page<>(beforeSaleBiddingSuppliersPagination.getCurrentPage(), beforeSaleBiddingSuppliersPagination.getPageSize());
                IPage<BeforeSaleBiddingSuppliersEntity> userIPage = this.page(page, beforeSaleBiddingSuppliersQueryWrapper);
                return beforeSaleBiddingSuppliersPagination.setData(userIPage.getRecords(), userIPage.getTotal());
            }else{
                List<BeforeSaleBiddingSuppliersEntity> list = new ArrayList<>();
                return beforeSaleBiddingSuppliersPagination.setData(list, list.size());
            }
        }
        // No row limit applies here, so the size of the result grows with the number of enabled
        // rows that match.
        return this.list(beforeSaleBiddingSuppliersQueryWrapper);
    }

    /**
     * Looks up a row by id without the enabledMark filter, so soft-deleted rows are still
     * returned. Returns null when no row matches.
     */
    @Override
    public BeforeSaleBiddingSuppliersEntity getInfo(String id) {
        //信息
        QueryWrapper<BeforeSaleBiddingSuppliersEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(BeforeSaleBiddingSuppliersEntity::getId,id);
        // getOne with a wrapper throws if more than one row matches, so this relies on id being
        // unique.
        return this.getOne(queryWrapper);
    }

    /**
     * Converts the form to an entity through a JSON round trip and inserts it under a fresh random
     * id, inside a dynamic-datasource transaction.
     */
    @Override
    @DSTransactional
    public void create(BeforeSaleBiddingSuppliersCrForm beforeSaleBiddingSuppliersCrForm) {

        UserInfo userInfo =userProvider.get();
        //创建
        String mainId = RandomUtil.uuId();
        // The creator fields are set on the form before conversion, so the JSON copy carries them
        // onto the entity.
        beforeSaleBiddingSuppliersCrForm.setCreatorUserId(userInfo.getUserId());
        beforeSaleBiddingSuppliersCrForm.setCreatorTime(DateUtil.getNow());
        BeforeSaleBiddingSuppliersEntity entity = JsonUtil.getJsonToBean(beforeSaleBiddingSuppliersCrForm, BeforeSaleBiddingSuppliersEntity.class);
        // The id, enabled flag and company are set after conversion, so they override any values
        // the form may carry for those fields.
        entity.setId(mainId);
        entity.setEnabledMark(1);
        entity.setCompanyId(userInfo.getOrganizeId());
        this.save(entity);
    }

    /**
     * Replaces the editable fields of an existing row with the form's values and stamps the
     * modifying user and time on the form before conversion.
     */
    @Override
    @DSTransactional
    public void update(String id, BeforeSaleBiddingSuppliersUpForm beforeSaleBiddingSuppliersUpForm) {
        //更新
        UserInfo userInfo = userProvider.get();
        // If no row has this id, the method returns without writing anything and without reporting
        // the miss to the caller.
        BeforeSaleBiddingSuppliersEntity entity = getInfo(id);
        if (entity!=null){
            beforeSaleBiddingSuppliersUpForm.setLastModifyUserId(userInfo.getUserId());
            beforeSaleBiddingSuppliersUpForm.setLastModifyTime(DateUtil.getNow());
            // updateById writes the row named by the id argument, which also picks the stored
            // row that supplies the preserved fields.
            BeforeSaleBiddingSuppliersEntity subentity = JsonUtil.getJsonToBean(beforeSaleBiddingSuppliersUpForm,  BeforeSaleBiddingSuppliersEntity.class);
            subentity.setId(id);
            subentity.setEnabledMark(1);
            // Creator time, creator user and company come from the stored row, so an update never
            // changes who created the record or which company owns it. enabledMark is forced back
            // to 1.
            subentity.setCreatorTime(entity.getCreatorTime());
            subentity.setCreatorUserId(entity.getCreatorUserId());
            subentity.setCompanyId(entity.getCompanyId());
            this.updateById(subentity);
        }
    }

    /**
     * Soft delete: the row stays, marked disabled with a deletion time and the deleting user, and
     * a null entity is ignored. The passed entity is written back by id, so its other field values
     * are written as well.
     */
    @Override
    @DSTransactional
    public void delete(BeforeSaleBiddingSuppliersEntity entity) {
        //删除
        if (entity!=null){
            entity.setEnabledMark(0);
            entity.setDeleteTime(DateUtil.getNowDate());
            entity.setDeleteUserId(userProvider.get().getUserId());
            this.updateById(entity);
        }
    }


    /**
     * Loads every row whose id is in the list and soft-deletes each one the same way delete does.
     * Ids that match no row are simply not in the loaded list and cause no error.
     */
    @Override
    public boolean removeBatchByIds(List<String> ids) {

        QueryWrapper<BeforeSaleBiddingSuppliersEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().in(BeforeSaleBiddingSuppliersEntity::getId,ids);
        List<BeforeSaleBiddingSuppliersEntity>   list = this.list(queryWrapper);

        list.stream().forEach(t->{
            t.setEnabledMark(0);
            t.setDeleteTime(DateUtil.getNowDate());
            // The current user is read from UserProvider on each iteration, not once before the
            // loop.
            t.setDeleteUserId(userProvider.get().getUserId());

        });

        // All rows are marked first and then written in a single batch update by id. Its boolean
        // result is returned to the caller.
        return this.updateBatchById(list);
    }
}
