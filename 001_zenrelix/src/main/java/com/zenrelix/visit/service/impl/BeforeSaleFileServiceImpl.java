/*
 * Queries and maintains before-sale file records through MyBatis-Plus, with page, list, save,
 * update and remove inherited from ServiceImpl. getList and getTypeList build a QueryWrapper in
 * the same order: optional permission conditions, then filters read from the pagination object,
 * then an ordering, and finally a page query whose records and total are written back through
 * setData. getTypeList differs in matching company name exactly and, unless dataType is "0", in
 * returning every matching row without paging. The single-record methods all work by id, and
 * strToList turns a JSON-like array string into a list of strings.
 */
package com.zenrelix.visit.service.impl;

import cn.hutool.core.util.ObjectUtil;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.common.util.DateUtil;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.ServletUtils;
import com.zenrelix.common.util.StringUtils;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.system.permission.model.authorize.AuthorizeConditionModel;
import com.zenrelix.system.permission.service.AuthorizeService;
import com.zenrelix.visit.entity.BeforeSaleFileEntity;
import com.zenrelix.visit.mapper.BeforeSaleFileMapper;
import com.zenrelix.visit.model.beforesalefile.BeforeSaleFilePagination;
import com.zenrelix.visit.service.BeforeSaleFileService;
import com.github.pagehelper.util.StringUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 售前文件表
 */
@Service
public class BeforeSaleFileServiceImpl extends ServiceImpl<BeforeSaleFileMapper, BeforeSaleFileEntity> implements BeforeSaleFileService {

    /**
     * Supplies the current user, whose administrator flag decides whether permission conditions
     * are applied.
     */
    @Autowired
    private UserProvider userProvider;
    /**
     * Builds data-permission conditions for a menu id and the "beforeSaleFile" module into a query
     * wrapper.
     */
    @Autowired
    private AuthorizeService authorizeService;

    /**
     * Returns one page of records matching the filters in the pagination object, and stores the
     * same records and the total row count back into that object through setData.
     */
    @Override
    public List<BeforeSaleFileEntity> getList(BeforeSaleFilePagination beforeSaleFilePagination) {
        userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<>();
        int total = 0;
        //查询条件
        int beforeSaleFileNum = 0;
        QueryWrapper<BeforeSaleFileEntity> beforeSaleFileQueryWrapper = new QueryWrapper<>();

        boolean pcPermission = false;
        boolean appPermission = false;

        // The request counts as PC only when the jsbos-origin header equals "pc" exactly; a
        // missing header or any other value selects the app branch.
        boolean isPc = "pc".equals(ServletUtils.getHeader("jsbos-origin"));
        // For non-administrators, the wrapper returned by authorizeService replaces the local one,
        // so filters added below are stacked on top of the permission conditions; an empty result
        // returns an empty list before any database query.
        if (isPc && pcPermission && !userProvider.get().getIsAdministrator()) {
            Object beforeSaleFileObj = authorizeService.getCondition(new AuthorizeConditionModel(beforeSaleFileQueryWrapper, beforeSaleFilePagination.getMenuId(), "beforeSaleFile"));
            if (ObjectUtil.isEmpty(beforeSaleFileObj)){
                return new ArrayList<>();
            }
            beforeSaleFileQueryWrapper = (QueryWrapper<BeforeSaleFileEntity>) beforeSaleFileObj;
            beforeSaleFileNum++;
        }
        if (!isPc && appPermission && !userProvider.get().getIsAdministrator()) {
            Object beforeSaleFileObj = authorizeService.getCondition(new AuthorizeConditionModel(beforeSaleFileQueryWrapper, beforeSaleFilePagination.getMenuId(), "beforeSaleFile"));
            if (ObjectUtil.isEmpty(beforeSaleFileObj)){
                return new ArrayList<>();
            }
            beforeSaleFileQueryWrapper = (QueryWrapper<BeforeSaleFileEntity>) beforeSaleFileObj;
            beforeSaleFileNum++;
        }
        //关键词查询
        if (StringUtil.isNotEmpty(beforeSaleFilePagination.getFileName())) {
            // Each filter is skipped when its value is null or empty. Name, version and company
            // use like, which MyBatis-Plus wraps in % on both sides, so "abc" also matches
            // "xabcx"; file type must match exactly.
            beforeSaleFileNum++;
            beforeSaleFileQueryWrapper.lambda().like(BeforeSaleFileEntity::getFileName, beforeSaleFilePagination.getFileName());
        }
        if (StringUtil.isNotEmpty(beforeSaleFilePagination.getFileVersion())) {
            beforeSaleFileNum++;
            beforeSaleFileQueryWrapper.lambda().like(BeforeSaleFileEntity::getFileVersion, beforeSaleFilePagination.getFileVersion());
        }
        if (StringUtil.isNotEmpty(beforeSaleFilePagination.getFileType())) {
            beforeSaleFileNum++;
            beforeSaleFileQueryWrapper.lambda().eq(BeforeSaleFileEntity::getFileType, beforeSaleFilePagination.getFileType());
        }
        // The creator time range arrives as two strings holding epoch milliseconds; the first
        // gives the lower bound unchanged.
        if (StringUtils.isNotEmpty(beforeSaleFilePagination.getCreatorTime())) {
            beforeSaleFileNum++;
            List<String> CreatorTimeList = beforeSaleFilePagination.getCreatorTime();
            // Both entries must be present and numeric, or get(1) throws IndexOutOfBoundsException
            // and Long.valueOf throws NumberFormatException, and neither is caught here.
            Long fir = Long.valueOf(CreatorTimeList.get(0));
            Long sec = Long.valueOf(CreatorTimeList.get(1));
            // The upper bound is the second value's date with the time 23:59:59 appended, so
            // records created at any time on that end day still match, not only those up to the
            // exact millisecond passed in.
            beforeSaleFileQueryWrapper.lambda()
                    .ge(BeforeSaleFileEntity::getCreatorTime,new Date(fir))
                    .le(BeforeSaleFileEntity::getCreatorTime, DateUtil.stringToDate(DateUtil.daFormatYmd(sec) + " 23:59:59"));
        }
        if (StringUtil.isNotEmpty(beforeSaleFilePagination.getCompanyName())) {
            beforeSaleFileNum++;
            beforeSaleFileQueryWrapper.lambda().like(BeforeSaleFileEntity::getCompanyName, beforeSaleFilePagination.getCompanyName());
        }
        //添加判断为带多条件的查询
        if (AllIdList.size() > 0) {
            beforeSaleFileQueryWrapper.lambda().in(BeforeSaleFileEntity::getId, AllIdList);
        }
        // With no sort field given, newest-first order by id is the default.
        if (StringUtil.isEmpty(beforeSaleFilePagination.getSidx())) {
            beforeSaleFileQueryWrapper.lambda().orderByDesc(BeforeSaleFileEntity::getId);
        } else {
            try {
                String sidx = beforeSaleFilePagination.getSidx();
                BeforeSaleFileEntity beforeSaleFileEntity = new BeforeSaleFileEntity();
                // sidx must be the exact Java field name on the entity. An unknown name is caught
                // and printed, and the query falls back to the default order. A field without a
                // TableField annotation is handled the same way. A null sort throws instead.
                Field declaredField = beforeSaleFileEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                // 排序列名取自实体字段上的 TableField 注解
                TableField tableField = declaredField.getAnnotation(TableField.class);
                if (tableField == null) {
                    throw new NoSuchFieldException(sidx);
                }
                // The annotation value is used as a raw column name in the ORDER BY clause, unlike
                // the lambda conditions, which resolve columns from the getters.
                String value = tableField.value();
                // The sort is compared after lowercasing, so "ASC" and "Asc" both sort ascending;
                // "desc" and any other text sort descending.
                beforeSaleFileQueryWrapper = "asc".equals(beforeSaleFilePagination.getSort().toLowerCase()) ? beforeSaleFileQueryWrapper.orderByAsc(value) : beforeSaleFileQueryWrapper.orderByDesc(value);

            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                // No ordering was added before the exception was thrown, so this id-descending
                // order is the only one on the query.
                beforeSaleFileQueryWrapper.lambda().orderByDesc(BeforeSaleFileEntity::getId);
            }
        }

        if (total > 0 && AllIdList.size()>0 || total == 0 ) {
            // Page numbers and sizes are passed to MyBatis-Plus unchanged, and the page's records
            // and total both reach the caller through setData.
            Page<BeforeSaleFileEntity> fp = new Page<>(beforeSaleFilePagination.getCurrentPage(), beforeSaleFilePagination.getPageSize());
            IPage<BeforeSaleFileEntity> userIPage = this.page(fp, beforeSaleFileQueryWrapper);
            return beforeSaleFilePagination.setData(userIPage.getRecords(), userIPage.getTotal());
        } else {
            List<BeforeSaleFileEntity> list = new ArrayList<>();
            return beforeSaleFilePagination.setData(list, list.size());
        }
    }


    /**
     * Same filtering and sorting as getList, except that company name must match exactly, and
     * dataType chooses between a paged result and a full list.
     */
    @Override
    public List<BeforeSaleFileEntity> getTypeList(BeforeSaleFilePagination beforeSaleFilePagination,String dataType) {
        userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<>();
        int total = 0;
        //查询条件
        int beforeSaleFileNum = 0;
        QueryWrapper<BeforeSaleFileEntity> beforeSaleFileQueryWrapper = new QueryWrapper<>();

        boolean pcPermission = false;
        boolean appPermission = false;

        boolean isPc = "pc".equals(ServletUtils.getHeader("jsbos-origin"));
        if (isPc && pcPermission && !userProvider.get().getIsAdministrator()) {
            Object beforeSaleFileObj = authorizeService.getCondition(new AuthorizeConditionModel(beforeSaleFileQueryWrapper, beforeSaleFilePagination.getMenuId(), "beforeSaleFile"));
            if (ObjectUtil.isEmpty(beforeSaleFileObj)){
                return new ArrayList<>();
            }
            beforeSaleFileQueryWrapper = (QueryWrapper<BeforeSaleFileEntity>) beforeSaleFileObj;
            beforeSaleFileNum++;
        }
        if (!isPc && appPermission && !userProvider.get().getIsAdministrator()) {
            Object beforeSaleFileObj = authorizeService.getCondition(new AuthorizeConditionModel(beforeSaleFileQueryWrapper, beforeSaleFilePagination.getMenuId(), "beforeSaleFile"));
            if (ObjectUtil.isEmpty(beforeSaleFileObj)){
                return new ArrayList<>();
            }
            beforeSaleFileQueryWrapper = (QueryWrapper<BeforeSaleFileEntity>) beforeSaleFileObj;
            beforeSaleFileNum++;
        }
        //关键词查询
        if (StringUtil.isNotEmpty(beforeSaleFilePagination.getFileName())) {
            beforeSaleFileNum++;
            beforeSaleFileQueryWrapper.lambda().like(BeforeSaleFileEntity::getFileName, beforeSaleFilePagination.getFileName());
        }
        if (StringUtil.isNotEmpty(beforeSaleFilePagination.getFileVersion())) {
            beforeSaleFileNum++;
            beforeSaleFileQueryWrapper.lambda().like(BeforeSaleFileEntity::getFileVersion, beforeSaleFilePagination.getFileVersion());
        }
        if (StringUtil.isNotEmpty(beforeSaleFilePagination.getFileType())) {
            beforeSaleFileNum++;
            beforeSaleFileQueryWrapper.lambda().eq(BeforeSaleFileEntity::getFileType, beforeSaleFilePagination.getFileType());
        }
        if (StringUtils.isNotEmpty(beforeSaleFilePagination.getCreatorTime())) {
            beforeSaleFileNum++;
            List<String> CreatorTimeList = beforeSaleFilePagination.getCreatorTime();
            Long fir = Long.valueOf(CreatorTimeList.get(0));
            Long sec = Long.valueOf(CreatorTimeList.get(1));
            beforeSaleFileQueryWrapper.lambda()
                    .ge(BeforeSaleFileEntity::getCreatorTime,new Date(fir))
                    .le(BeforeSaleFileEntity::getCreatorTime, DateUtil.stringToDate(DateUtil.daFormatYmd(sec) + " 23:59:59"));
        }
        if (StringUtil.isNotEmpty(beforeSaleFilePagination.getCompanyName())) {
            beforeSaleFileNum++;
            // Equality here, where getList uses like, so a partial company name returns nothing
            // from this method.
            beforeSaleFileQueryWrapper.lambda().eq(BeforeSaleFileEntity::getCompanyName, beforeSaleFilePagination.getCompanyName());
        }
        //添加判断为带多条件的查询
        if (AllIdList.size() > 0) {
            beforeSaleFileQueryWrapper.lambda().in(BeforeSaleFileEntity::getId, AllIdList);
        }
        if (StringUtil.isEmpty(beforeSaleFilePagination.getSidx())) {
            beforeSaleFileQueryWrapper.lambda().orderByDesc(BeforeSaleFileEntity::getId);
        } else {
            try {
                String sidx = beforeSaleFilePagination.getSidx();
                BeforeSaleFileEntity beforeSaleFileEntity = new BeforeSaleFileEntity();
                Field declaredField = beforeSaleFileEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                // 排序列名取自实体字段上的 TableField 注解
                TableField tableField = declaredField.getAnnotation(TableField.class);
                if (tableField == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = tableField.value();
                beforeSaleFileQueryWrapper = "asc".equals(beforeSaleFilePagination.getSort().toLowerCase()) ? beforeSaleFileQueryWrapper.orderByAsc(value) : beforeSaleFileQueryWrapper.orderByDesc(value);

            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                beforeSaleFileQueryWrapper.lambda().orderByDesc(BeforeSaleFileEntity::getId);
            }
        }

        // dataType 为 "0" 时分页查询，否则返回全部
        if("0".equals(dataType)){
            if (total > 0 && AllIdList.size()>0 || total == 0 ) {
                Page<BeforeSaleFileEntity> fp = new Page<>(beforeSaleFilePagination.getCurrentPage(), beforeSaleFilePagination.getPageSize());
                IPage<BeforeSaleFileEntity> userIPage = this.page(fp, beforeSaleFileQueryWrapper);
                return beforeSaleFilePagination.setData(userIPage.getRecords(), userIPage.getTotal());
            } else {
                List<BeforeSaleFileEntity> list = new ArrayList<>();
                return beforeSaleFilePagination.setData(list, list.size());
            }
        }else {
            // Any other dataType, null included, returns every matching row in the chosen order;
            // setData is not called, so no total is recorded on the pagination object.
            return this.list(beforeSaleFileQueryWrapper);
        }
    }

    @Override
    public BeforeSaleFileEntity getInfo(String id) {
        // Looks up one record by id; getOne returns null when no row matches.
        QueryWrapper<BeforeSaleFileEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(BeforeSaleFileEntity::getId, id);
        return this.getOne(queryWrapper);
    }

    @Override
    public void create(BeforeSaleFileEntity entity) {
        this.save(entity);
    }

    @Override
    public boolean update(String id, BeforeSaleFileEntity entity) {
        // The id argument overwrites any id already set on the entity, so the row updated is
        // always the one named by the caller; the boolean tells whether updateById reported
        // success.
        entity.setId(id);
        return this.updateById(entity);
    }

    @Override
    public void delete(BeforeSaleFileEntity entity) {
        // A null entity is ignored, so deleting an already missing record does not throw here.
        if (entity != null) {
            this.removeById(entity.getId());
        }
    }

    @Override
    public List<String> strToList(String str) {
        // Strips every double quote and square bracket, so "[\"a\",\"b\"]" becomes a,b. A null str
        // throws NullPointerException, and quotes or brackets inside values are removed too.
        str = str.replaceAll("\"", "").replace("[", "").replace("]", "");
        // Splitting on bare commas keeps any spaces, so "[\"a\", \"b\"]" yields "a" and " b"; an
        // empty input yields a single empty string, and commas inside a value split it in two.
        String[] split = str.split(",");
        return JsonUtil.getJsonToList(split, String.class);
    }

}
