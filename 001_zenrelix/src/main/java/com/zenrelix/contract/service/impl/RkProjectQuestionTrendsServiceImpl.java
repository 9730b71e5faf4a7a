/*
 * Reads and writes project question trend records through the MyBatis-Plus service base class,
 * which supplies page, list, getOne, save, updateById and removeById on the mapped table. getList
 * and getTypeList build the same query wrapper from the pagination object's filter fields:
 * substring matches on text fields, then a date range on creation time, then an ordering chosen
 * from sidx and sort. getList returns a page of matches, while getTypeList returns a page or every
 * match depending on dataType. saveTrends inserts a fresh record with a generated id, and
 * getListByQuestionId reads one question's records, newest first.
 */
package com.zenrelix.contract.service.impl;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.common.util.DateUtil;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.StringUtils;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.contract.entity.RkProjectQuestionTrendsEntity;
import com.zenrelix.contract.mapper.RkProjectQuestionTrendsMapper;
import com.zenrelix.contract.model.rkprojectquestiontrends.RkProjectQuestionTrendsPagination;
import com.zenrelix.contract.service.RkProjectQuestionTrendsService;
import com.zenrelix.system.permission.service.AuthorizeService;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 项目问题动态
 *
 */
@Service
public class RkProjectQuestionTrendsServiceImpl extends ServiceImpl<RkProjectQuestionTrendsMapper, RkProjectQuestionTrendsEntity> implements RkProjectQuestionTrendsService {

    /**
     * Current-user lookup; both list methods read the caller's id from it before building their
     * query.
     */
    @Autowired
    private UserProvider userProvider;
    @Autowired
    private AuthorizeService authorizeService;

    /**
     * Returns one page of records that match the pagination filters, ordered by sidx and sort when
     * those name a sortable field.
     */
    @Override
    public List<RkProjectQuestionTrendsEntity> getList(RkProjectQuestionTrendsPagination rkProjectQuestionTrendsPagination) {
        String userId = userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<>();
        int total = 0;
        int rkProjectQuestionTrendsNum = 0;
        // Each filter below is added only when its pagination field is non-empty, and the added
        // conditions are joined with AND. A pagination object with every filter empty therefore
        // matches all rows.
        QueryWrapper<RkProjectQuestionTrendsEntity> rkProjectQuestionTrendsQueryWrapper = new QueryWrapper<>();
        //项目id
        if (StringUtils.isNotEmpty(rkProjectQuestionTrendsPagination.getProjectId())) {
            rkProjectQuestionTrendsNum++;
            // like puts wildcards on both sides of the value, so a projectId of 12 also matches
            // 3120 and 120. This is a substring test, not an exact id match.
            rkProjectQuestionTrendsQueryWrapper.lambda().like(RkProjectQuestionTrendsEntity::getProjectId, rkProjectQuestionTrendsPagination.getProjectId());
        }
        //问题id
        if (StringUtils.isNotEmpty(rkProjectQuestionTrendsPagination.getQuestionId())) {
            rkProjectQuestionTrendsNum++;
            // Question id is also matched as a substring, unlike the exact match used in
            // getListByQuestionId.
            rkProjectQuestionTrendsQueryWrapper.lambda().like(RkProjectQuestionTrendsEntity::getQuestionId, rkProjectQuestionTrendsPagination.getQuestionId());
        }
        //下一步处理人
        if (StringUtils.isNotEmpty(rkProjectQuestionTrendsPagination.getNextProcessedUser())) {
            rkProjectQuestionTrendsNum++;
            rkProjectQuestionTrendsQueryWrapper.lambda().like(RkProjectQuestionTrendsEntity::getNextProcessedUser, rkProjectQuestionTrendsPagination.getNextProcessedUser());
        }
        //类型
        if (StringUtils.isNotEmpty(rkProjectQuestionTrendsPagination.getType())) {
            rkProjectQuestionTrendsNum++;
            rkProjectQuestionTrendsQueryWrapper.lambda().like(RkProjectQuestionTrendsEntity::getType, rkProjectQuestionTrendsPagination.getType());
        }
        //描述
        if (StringUtils.isNotEmpty(rkProjectQuestionTrendsPagination.getDescription())) {
            rkProjectQuestionTrendsNum++;
            rkProjectQuestionTrendsQueryWrapper.lambda().like(RkProjectQuestionTrendsEntity::getDescription, rkProjectQuestionTrendsPagination.getDescription());
        }
        //创建时间
        if (StringUtils.isNotEmpty(rkProjectQuestionTrendsPagination.getCreatorTime())) {
            rkProjectQuestionTrendsNum++;
            // The list holds two epoch-millisecond strings, start then end. Fewer than two entries
            // throws IndexOutOfBoundsException, and a non-numeric entry throws
            // NumberFormatException; neither is caught here.
            List<String> CreatorTimeList = rkProjectQuestionTrendsPagination.getCreatorTime();
            Long fir  = Long.valueOf(CreatorTimeList.get(0));
            Long sec = Long.valueOf(CreatorTimeList.get(1));
            // The start bound is the exact instant given. The end bound is cut to its calendar day
            // and pushed to 23:59:59, so an end value at 08:00 on a day still includes records
            // created at 22:00 that day. Both bounds are inclusive.
            rkProjectQuestionTrendsQueryWrapper.lambda().ge(RkProjectQuestionTrendsEntity::getCreatorTime, new Date(fir)).le(RkProjectQuestionTrendsEntity::getCreatorTime, DateUtil.stringToDate(DateUtil.daFormatYmd(sec) + " 23:59:59"));
        }
        //创建用户
        if (StringUtils.isNotEmpty(rkProjectQuestionTrendsPagination.getCreatorUserId())) {
            rkProjectQuestionTrendsNum++;
            rkProjectQuestionTrendsQueryWrapper.lambda().like(RkProjectQuestionTrendsEntity::getCreatorUserId, rkProjectQuestionTrendsPagination.getCreatorUserId());
        }

        if (AllIdList.size()>0){
            rkProjectQuestionTrendsQueryWrapper.lambda().in(RkProjectQuestionTrendsEntity::getId,AllIdList);
        }

        // With an empty sidx the sort value is ignored entirely.
        if (StringUtils.isEmpty(rkProjectQuestionTrendsPagination.getSidx())) {
            rkProjectQuestionTrendsQueryWrapper.lambda().orderByDesc(RkProjectQuestionTrendsEntity::getId);
        } else {
            //判断排序字段是否存在
            try {
                String sidx = rkProjectQuestionTrendsPagination.getSidx();
                RkProjectQuestionTrendsEntity rkProjectQuestionTrendsEntity = new RkProjectQuestionTrendsEntity();
                // sidx must be the entity's Java field name, not a column name. An unknown name
                // throws NoSuchFieldException, which is only printed. The result then falls back
                // to the default descending id order.
                Field declaredField = rkProjectQuestionTrendsEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                // Only fields that carry @TableField can be sorted on, and the annotation's value
                // is used as the raw column name. A field without the annotation is treated like
                // an unknown name and falls back to id order.
                TableField tableField = declaredField.getAnnotation(TableField.class);
                if (tableField == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = tableField.value();
                // The comparison ignores case: a sort of ASC or asc gives ascending order, and any
                // other text gives descending. getSort must be non-null here, because toLowerCase
                // is called on it directly and a NullPointerException is not caught.
                rkProjectQuestionTrendsQueryWrapper = "asc".equals(rkProjectQuestionTrendsPagination.getSort().toLowerCase()) ? rkProjectQuestionTrendsQueryWrapper.orderByAsc(value) : rkProjectQuestionTrendsQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                rkProjectQuestionTrendsQueryWrapper.lambda().orderByDesc(RkProjectQuestionTrendsEntity::getId);
            }
        }
        if ((total > 0 && AllIdList.size()>0)|| total == 0) {
            // Page numbers count from 1 in MyBatis-Plus. The page's records and total row count go
            // to setData on the pagination object, and its return value becomes the method result.
            Page<RkProjectQuestionTrendsEntity> page = new Page<>(rkProjectQuestionTrendsPagination.getCurrentPage(), rkProjectQuestionTrendsPagination.getPageSize());
            IPage<RkProjectQuestionTrendsEntity> userIPage = this.page(page, rkProjectQuestionTrendsQueryWrapper);
            return rkProjectQuestionTrendsPagination.setData(userIPage.getRecords(), userIPage.getTotal());
        } else {
            List<RkProjectQuestionTrendsEntity> list = new ArrayList<>();
            return rkProjectQuestionTrendsPagination.setData(list, list.size());
        }
    }

    /**
     * Builds the same filters and ordering as getList. Only the final step differs, and that step
     * is chosen by dataType.
     */
    @Override
    public List<RkProjectQuestionTrendsEntity> getTypeList(RkProjectQuestionTrendsPagination rkProjectQuestionTrendsPagination, String dataType) {
        String userId = userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<>();
        int total = 0;
        int rkProjectQuestionTrendsNum = 0;
        QueryWrapper<RkProjectQuestionTrendsEntity> rkProjectQuestionTrendsQueryWrapper = new QueryWrapper<>();
        //项目id
        if (StringUtils.isNotEmpty(rkProjectQuestionTrendsPagination.getProjectId())) {
            rkProjectQuestionTrendsNum++;
            rkProjectQuestionTrendsQueryWrapper.lambda().like(RkProjectQuestionTrendsEntity::getProjectId, rkProjectQuestionTrendsPagination.getProjectId());
        }
        //问题id
        if (StringUtils.isNotEmpty(rkProjectQuestionTrendsPagination.getQuestionId())) {
            rkProjectQuestionTrendsNum++;
            rkProjectQuestionTrendsQueryWrapper.lambda().like(RkProjectQuestionTrendsEntity::getQuestionId, rkProjectQuestionTrendsPagination.getQuestionId());
        }
        //下一步处理人
        if (StringUtils.isNotEmpty(rkProjectQuestionTrendsPagination.getNextProcessedUser())) {
            rkProjectQuestionTrendsNum++;
            rkProjectQuestionTrendsQueryWrapper.lambda().like(RkProjectQuestionTrendsEntity::getNextProcessedUser, rkProjectQuestionTrendsPagination.getNextProcessedUser());
        }
        //类型
        if (StringUtils.isNotEmpty(rkProjectQuestionTrendsPagination.getType())) {
            rkProjectQuestionTrendsNum++;
            rkProjectQuestionTrendsQueryWrapper.lambda().like(RkProjectQuestionTrendsEntity::getType, rkProjectQuestionTrendsPagination.getType());
        }
        //描述
        if (StringUtils.isNotEmpty(rkProjectQuestionTrendsPagination.getDescription())) {
            rkProjectQuestionTrendsNum++;
            rkProjectQuestionTrendsQueryWrapper.lambda().like(RkProjectQuestionTrendsEntity::getDescription, rkProjectQuestionTrendsPagination.getDescription());
        }
        //创建时间
        if (StringUtils.isNotEmpty(rkProjectQuestionTrendsPagination.getCreatorTime())) {
            rkProjectQuestionTrendsNum++;
            List<String> CreatorTimeList = rkProjectQuestionTrendsPagination.getCreatorTime();
            Long fir  = Long.valueOf(CreatorTimeList.get(0));
            Long sec = Long.valueOf(CreatorTimeList.get(1));
            rkProjectQuestionTrendsQueryWrapper.lambda().ge(RkProjectQuestionTrendsEntity::getCreatorTime, new Date(fir)).le(RkProjectQuestionTrendsEntity::getCreatorTime, DateUtil.stringToDate(DateUtil.daFormatYmd(sec) + " 23:59:59"));
        }
        //创建用户
        if (StringUtils.isNotEmpty(rkProjectQuestionTrendsPagination.getCreatorUserId())) {
            rkProjectQuestionTrendsNum++;
            rkProjectQuestionTrendsQueryWrapper.lambda().like(RkProjectQuestionTrendsEntity::getCreatorUserId, rkProjectQuestionTrendsPagination.getCreatorUserId());
        }

        if (AllIdList.size()>0){
            rkProjectQuestionTrendsQueryWrapper.lambda().in(RkProjectQuestionTrendsEntity::getId,AllIdList);
        }

        if (StringUtils.isEmpty(rkProjectQuestionTrendsPagination.getSidx())) {
            rkProjectQuestionTrendsQueryWrapper.lambda().orderByDesc(RkProjectQuestionTrendsEntity::getId);
        } else {
            //判断排序字段是否存在
            try {
                String sidx = rkProjectQuestionTrendsPagination.getSidx();
                RkProjectQuestionTrendsEntity rkProjectQuestionTrendsEntity = new RkProjectQuestionTrendsEntity();
                Field declaredField = rkProjectQuestionTrendsEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                TableField tableField = declaredField.getAnnotation(TableField.class);
                if (tableField == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = tableField.value();
                rkProjectQuestionTrendsQueryWrapper = "asc".equals(rkProjectQuestionTrendsPagination.getSort().toLowerCase()) ? rkProjectQuestionTrendsQueryWrapper.orderByAsc(value) : rkProjectQuestionTrendsQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                rkProjectQuestionTrendsQueryWrapper.lambda().orderByDesc(RkProjectQuestionTrendsEntity::getId);
            }
        }
        // "0" 表示分页查询，其余返回全部
        if("0".equals(dataType)){
            if ((total > 0 && AllIdList.size()>0)|| total == 0) {
                Page<RkProjectQuestionTrendsEntity> page = new Page<>(rkProjectQuestionTrendsPagination.getCurrentPage(), rkProjectQuestionTrendsPagination.getPageSize());
                IPage<RkProjectQuestionTrendsEntity> userIPage = this.page(page, rkProjectQuestionTrendsQueryWrapper);
                return rkProjectQuestionTrendsPagination.setData(userIPage.getRecords(), userIPage.getTotal());
            } else {
                List<RkProjectQuestionTrendsEntity> list = new ArrayList<>();
                return rkProjectQuestionTrendsPagination.setData(list, list.size());
            }
        }else{
            // Here currentPage and pageSize are ignored and setData is not called, so the
            // pagination object's total is left unchanged. A null dataType also lands in this
            // branch.
            return this.list(rkProjectQuestionTrendsQueryWrapper);
        }
    }

    @Override
    public RkProjectQuestionTrendsEntity getInfo(String id) {
        // The id is matched exactly, unlike the substring filters in the list methods, so at most
        // the single row with that id is returned.
        QueryWrapper<RkProjectQuestionTrendsEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(RkProjectQuestionTrendsEntity::getId, id);
        return this.getOne(queryWrapper);
    }

    @Override
    public void create(RkProjectQuestionTrendsEntity entity) {
        // Stores the entity as given; the caller supplies its id and other fields.
        this.save(entity);
    }

    @Override
    public boolean update(String id, RkProjectQuestionTrendsEntity entity) {
        // The path id overwrites any id already in the entity, so updateById targets that row. The
        // result is false when no row was changed, for example when the id does not exist.
        entity.setId(id);
        return this.updateById(entity);
    }

    @Override
    public void delete(RkProjectQuestionTrendsEntity entity) {
        // A null entity is ignored. A missing row is not reported either, because the result of
        // removeById is discarded.
        if (entity != null) {
            this.removeById(entity.getId());
        }
    }

    /**
     * Each call inserts a new row under a freshly generated id, so repeated calls with the same
     * arguments produce separate trend records. Creator fields are not set in this method.
     */
    @Override
    public void saveTrends(String projectId, String questionId, String type, String typeDesc, String nextProcessedUser, String desc) {
        RkProjectQuestionTrendsEntity trendsEntity = new RkProjectQuestionTrendsEntity();
        trendsEntity.setId(RandomUtil.uuId());
        trendsEntity.setProjectId(projectId);
        trendsEntity.setQuestionId(questionId);
        trendsEntity.setType(type);
        trendsEntity.setTypeDesc(typeDesc);
        trendsEntity.setDescription(desc);
        trendsEntity.setNextProcessedUser(nextProcessedUser);
        this.save(trendsEntity);
    }

    @Override
    public List<RkProjectQuestionTrendsEntity> getListByQuestionId(String questionId) {
        QueryWrapper<RkProjectQuestionTrendsEntity> queryWrapper = new QueryWrapper<>();
        // An unknown or non-matching question id yields an empty list rather than null.
        queryWrapper.lambda().eq(RkProjectQuestionTrendsEntity::getQuestionId, questionId);
        // Newest records come first by creation time. Id descending breaks ties, so records
        // created at the same instant keep a fixed order across calls.
        queryWrapper.lambda().orderByDesc(RkProjectQuestionTrendsEntity::getCreatorTime).orderByDesc(RkProjectQuestionTrendsEntity::getId);
        return this.list(queryWrapper);
    }

}
