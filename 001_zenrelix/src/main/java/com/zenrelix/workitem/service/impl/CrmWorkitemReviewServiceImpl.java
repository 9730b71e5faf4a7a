/*
 * Reads and writes work-item review rows through the MyBatis-Plus base service. getList and
 * getTypeList turn the pagination object's filters into one QueryWrapper, order it by id or by an
 * entity field the client names, and then page the query or, in getTypeList, may return every
 * match. getList also filters on type and a last-modified date range, which getTypeList leaves
 * out. getInfo, create, update and delete work on single rows keyed by id. None of the queries
 * here add a delete-mark condition.
 */
package com.zenrelix.workitem.service.impl;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.common.util.DateUtil;
import com.zenrelix.common.util.StringUtils;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.system.permission.service.AuthorizeService;
import com.zenrelix.workitem.entity.CrmWorkitemReviewEntity;
import com.zenrelix.workitem.mapper.CrmWorkitemReviewMapper;
import com.zenrelix.workitem.model.crmWorkitemReview.CrmWorkitemReviewPagination;
import com.zenrelix.workitem.service.CrmWorkitemReviewService;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 研发工作项目评审
 *
 */
@Service
public class CrmWorkitemReviewServiceImpl extends ServiceImpl<CrmWorkitemReviewMapper, CrmWorkitemReviewEntity> implements CrmWorkitemReviewService {

    @Autowired
    private UserProvider userProvider;
    @Autowired
    private AuthorizeService authorizeService;

    /**
     * Builds the filtered, ordered review query and returns the page picked by currentPage and
     * pageSize.
     */
    @Override
    public List<CrmWorkitemReviewEntity> getList(CrmWorkitemReviewPagination crmWorkitemReviewPagination) {
        userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<>();
        int total = 0;
        int crmWorkitemReviewNum = 0;
        QueryWrapper<CrmWorkitemReviewEntity> crmWorkitemReviewQueryWrapper = new QueryWrapper<>();

        //根据条件查询 判断就行
        if (StringUtils.isNotEmpty(crmWorkitemReviewPagination.getName())) {
            crmWorkitemReviewNum++;
            // Name is a contains match, so "plan" finds "Q3 plan review". All conditions are
            // joined with AND.
            crmWorkitemReviewQueryWrapper.lambda().like(CrmWorkitemReviewEntity::getName, crmWorkitemReviewPagination.getName());
        }
        if (StringUtils.isNotEmpty(crmWorkitemReviewPagination.getReviewedUser())) {
            crmWorkitemReviewNum++;
            // Reviewed user and type below are exact matches.
            crmWorkitemReviewQueryWrapper.lambda().eq(CrmWorkitemReviewEntity::getReviewedUser, crmWorkitemReviewPagination.getReviewedUser());
        }
        if (StringUtils.isNotEmpty(crmWorkitemReviewPagination.getType())) {
            crmWorkitemReviewNum++;
            crmWorkitemReviewQueryWrapper.lambda().eq(CrmWorkitemReviewEntity::getType, crmWorkitemReviewPagination.getType());
        }
        // The range must hold at least two numeric strings, read as epoch milliseconds; a shorter
        // list or a non-numeric value throws before the query runs.
        if (StringUtils.isNotEmpty(crmWorkitemReviewPagination.getLastModifyTime())) {
            crmWorkitemReviewNum++;
            List<String> LastModifyTimeList = crmWorkitemReviewPagination.getLastModifyTime();
            Long fir = Long.valueOf(LastModifyTimeList.get(0));
            Long sec = Long.valueOf(LastModifyTimeList.get(1));
            // The lower bound is the first instant as given. The second is formatted by
            // DateUtil.daFormatYmd, suffixed with 23:59:59 and parsed back, so the upper bound
            // sits at that time of day rather than at the raw instant, letting later records on
            // the end date match too.
            crmWorkitemReviewQueryWrapper.lambda().ge(CrmWorkitemReviewEntity::getLastModifyTime, new Date(fir)).le(CrmWorkitemReviewEntity::getLastModifyTime, DateUtil.stringToDate(DateUtil.daFormatYmd(sec) + " 23:59:59"));
        }
        if (AllIdList.size() > 0) {
            crmWorkitemReviewQueryWrapper.lambda().in(CrmWorkitemReviewEntity::getId, AllIdList);
        }
        //排序
        if (StringUtils.isEmpty(crmWorkitemReviewPagination.getSidx())) {
            // Without a sort field, rows come back in descending id order.
            crmWorkitemReviewQueryWrapper.lambda().orderByDesc(CrmWorkitemReviewEntity::getId);
        } else {
            try {
                String sidx = crmWorkitemReviewPagination.getSidx();
                CrmWorkitemReviewEntity crmWorkitemReviewEntity = new CrmWorkitemReviewEntity();
                // sidx names an entity field, and its TableField value is the column ordered by.
                // An unknown name is printed and falls back to the default order.
                Field declaredField = crmWorkitemReviewEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                // A field that exists but has no TableField annotation has no column name, so it
                // falls back like an unknown name.
                TableField tableField = declaredField.getAnnotation(TableField.class);
                if (tableField == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = tableField.value();
                // The sort is lowercased before comparing: "ASC" orders ascending, "desc" or any
                // other value descending.
                crmWorkitemReviewQueryWrapper = "asc".equals(crmWorkitemReviewPagination.getSort().toLowerCase()) ? crmWorkitemReviewQueryWrapper.orderByAsc(value) : crmWorkitemReviewQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                crmWorkitemReviewQueryWrapper.lambda().orderByDesc(CrmWorkitemReviewEntity::getId);
            }
        }
        if (total > 0 && AllIdList.size() > 0 || total == 0) {
            // page runs a count and a select; records and total go to setData, whose returned list
            // is the result.
            Page<CrmWorkitemReviewEntity> page = new Page<>(crmWorkitemReviewPagination.getCurrentPage(), crmWorkitemReviewPagination.getPageSize());
            IPage<CrmWorkitemReviewEntity> userIPage = this.page(page, crmWorkitemReviewQueryWrapper);
            return crmWorkitemReviewPagination.setData(userIPage.getRecords(), userIPage.getTotal());
        }
        List<CrmWorkitemReviewEntity> list = new ArrayList<>();
        return crmWorkitemReviewPagination.setData(list, list.size());
    }

    /**
     * Filters only on name and reviewed user, then returns a page when dataType is "0" and every
     * matching row otherwise.
     */
    @Override
    public List<CrmWorkitemReviewEntity> getTypeList(CrmWorkitemReviewPagination crmWorkitemReviewPagination, String dataType) {
        userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<>();
        int total = 0;
        int crmWorkitemReviewNum = 0;
        QueryWrapper<CrmWorkitemReviewEntity> crmWorkitemReviewQueryWrapper = new QueryWrapper<>();

        //根据条件查询 判断就行
        if (StringUtils.isNotEmpty(crmWorkitemReviewPagination.getName())) {
            crmWorkitemReviewNum++;
            crmWorkitemReviewQueryWrapper.lambda().like(CrmWorkitemReviewEntity::getName, crmWorkitemReviewPagination.getName());
        }
        if (StringUtils.isNotEmpty(crmWorkitemReviewPagination.getReviewedUser())) {
            crmWorkitemReviewNum++;
            crmWorkitemReviewQueryWrapper.lambda().eq(CrmWorkitemReviewEntity::getReviewedUser, crmWorkitemReviewPagination.getReviewedUser());
        }
        if (AllIdList.size() > 0) {
            crmWorkitemReviewQueryWrapper.lambda().in(CrmWorkitemReviewEntity::getId, AllIdList);
        }
        //排序
        if (StringUtils.isEmpty(crmWorkitemReviewPagination.getSidx())) {
            crmWorkitemReviewQueryWrapper.lambda().orderByDesc(CrmWorkitemReviewEntity::getId);
        } else {
            try {
                String sidx = crmWorkitemReviewPagination.getSidx();
                CrmWorkitemReviewEntity crmWorkitemReviewEntity = new CrmWorkitemReviewEntity();
                Field declaredField = crmWorkitemReviewEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                TableField tableField = declaredField.getAnnotation(TableField.class);
                if (tableField == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = tableField.value();
                // Same ordering rule as getList: "asc" in any letter case orders ascending,
                // anything else descending.
                crmWorkitemReviewQueryWrapper = "asc".equals(crmWorkitemReviewPagination.getSort().toLowerCase()) ? crmWorkitemReviewQueryWrapper.orderByAsc(value) : crmWorkitemReviewQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                crmWorkitemReviewQueryWrapper.lambda().orderByDesc(CrmWorkitemReviewEntity::getId);
            }
        }
        // "0".equals is null-safe, so a null dataType takes the unpaged branch.
        if ("0".equals(dataType)) {
            if (total > 0 && AllIdList.size() > 0 || total == 0) {
                Page<CrmWorkitemReviewEntity> page = new Page<>(crmWorkitemReviewPagination.getCurrentPage(), crmWorkitemReviewPagination.getPageSize());
                IPage<CrmWorkitemReviewEntity> userIPage = this.page(page, crmWorkitemReviewQueryWrapper);
                return crmWorkitemReviewPagination.setData(userIPage.getRecords(), userIPage.getTotal());
            }
            List<CrmWorkitemReviewEntity> list = new ArrayList<>();
            return crmWorkitemReviewPagination.setData(list, list.size());
        } else {
            // Returns every matching row in the chosen order, ignoring currentPage and pageSize.
            return this.list(crmWorkitemReviewQueryWrapper);
        }
    }

    /**
     * Fetches one review by id, or null when none matches.
     */
    @Override
    public CrmWorkitemReviewEntity getInfo(String id) {
        QueryWrapper<CrmWorkitemReviewEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(CrmWorkitemReviewEntity::getId, id);
        return this.getOne(queryWrapper);
    }

    @Override
    public void create(CrmWorkitemReviewEntity entity) {
        // Inserts the review exactly as given, with no defaults added here.
        this.save(entity);
    }

    /**
     * The id argument replaces any id on the entity before updateById, and its success flag is
     * returned.
     */
    @Override
    public boolean update(String id, CrmWorkitemReviewEntity entity) {
        entity.setId(id);
        return this.updateById(entity);
    }


    /**
     * A null entity does nothing; otherwise the row with its id is removed.
     */
    @Override
    public void delete(CrmWorkitemReviewEntity entity) {
        if (entity != null) {
            this.removeById(entity.getId());
        }
    }

}
