/*
 * Serves meeting group log rows through MyBatis-Plus: list queries, lookup by id or work id,
 * create, update and delete. getList and getTypeList build the same query from the pagination
 * object. That query has a plan month date range, substring matches on work item and responsible
 * department, and an order taken either from a client-named entity field or from id descending.
 * getList returns one page, while getTypeList pages only for data type "0". Create and update copy
 * the incoming form into an entity through JSON, set its id and run inside a dynamic datasource
 * transaction.
 */
package com.zenrelix.meeting.service.impl;

import com.baomidou.dynamic.datasource.annotation.DSTransactional;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.common.util.DateUtil;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.StringUtils;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.meeting.entity.OtMeetingGroupLogEntity;
import com.zenrelix.meeting.mapper.OtMeetingGroupLogMapper;
import com.zenrelix.meeting.model.otmeetinggrouplog.OtMeetingGroupLogCrForm;
import com.zenrelix.meeting.model.otmeetinggrouplog.OtMeetingGroupLogPagination;
import com.zenrelix.meeting.model.otmeetinggrouplog.OtMeetingGroupLogUpForm;
import com.zenrelix.meeting.service.OtMeetingGroupLogService;
import com.zenrelix.system.permission.service.AuthorizeService;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class OtMeetingGroupLogServiceImpl extends ServiceImpl<OtMeetingGroupLogMapper, OtMeetingGroupLogEntity> implements OtMeetingGroupLogService {

    /**
     * Gives the current user; getList, getTypeList and update call get() on it before doing their
     * work.
     */
    @Autowired
    private UserProvider userProvider;
    @Autowired
    private AuthorizeService authorizeService;

    /**
     * Builds the filtered, ordered query and returns one page of it. Every filter is optional, so
     * with none set and no sidx the page holds all rows by id descending. The page number and size
     * come from the pagination object, and the records and total go back to it through setData.
     */
    @Override
    public List<OtMeetingGroupLogEntity> getList(OtMeetingGroupLogPagination otMeetingGroupLogPagination) {
        String userId = userProvider.get().getUserId();
        //员工组织权限
        List<String> AllIdList = new ArrayList<>();
        int total = 0, otMeetingGroupLogNum =0;
        //拼接权限分页条件
        QueryWrapper<OtMeetingGroupLogEntity> otMeetingGroupLogQueryWrapper = new QueryWrapper<>();
        // Plan month takes a list of two epoch millisecond strings, start then end, and the range
        // includes both ends.
        if(StringUtils.isNotEmpty(otMeetingGroupLogPagination.getPlanMonth())){
            otMeetingGroupLogNum ++;
            //年月日时间范围
            List<String> PlanMonthList = otMeetingGroupLogPagination.getPlanMonth();
            // A list with fewer than two entries throws IndexOutOfBoundsException and a
            // non-numeric entry throws NumberFormatException; neither is caught here.
            Long fir = Long.valueOf(PlanMonthList.get(0));
            Long sec = Long.valueOf(PlanMonthList.get(1));
            otMeetingGroupLogQueryWrapper.lambda().ge(OtMeetingGroupLogEntity::getPlanMonth,new Date(fir));
            // The end bound is widened to the last second of its day: the millis are formatted as
            // a date, " 23:59:59" is appended and the text is parsed back. An end value at any
            // hour of a day therefore takes in rows stamped up to 23:59:59 that day, while the
            // start bound keeps its exact instant.
            otMeetingGroupLogQueryWrapper.lambda().le(OtMeetingGroupLogEntity::getPlanMonth,DateUtil.stringToDate(DateUtil.daFormatYmd(sec) + " 23:59:59"));
        }
        // like wraps the text on both sides, so "plan" matches a work item such as "annual plan
        // review"; all present filters are joined with AND.
        if(StringUtils.isNotEmpty(otMeetingGroupLogPagination.getWorkItem())){
            otMeetingGroupLogNum ++;
            otMeetingGroupLogQueryWrapper.lambda().like(OtMeetingGroupLogEntity::getWorkItem, otMeetingGroupLogPagination.getWorkItem());
        }
        if(StringUtils.isNotEmpty(otMeetingGroupLogPagination.getResponsibleDepartment())){
            otMeetingGroupLogNum ++;
            otMeetingGroupLogQueryWrapper.lambda().like(OtMeetingGroupLogEntity::getResponsibleDepartment, otMeetingGroupLogPagination.getResponsibleDepartment());
        }
        // The primary key in() filter is added only when the id list has entries.
        if (AllIdList.size() > 0) {
            //当前数据权限范围
            otMeetingGroupLogQueryWrapper.lambda().in(OtMeetingGroupLogEntity::getId, AllIdList);
        }
        // Ordering by the unique id keeps page contents stable between requests that use the same
        // filters.
        if (StringUtils.isEmpty(otMeetingGroupLogPagination.getSidx())) {
            //未指定排序字段时按主键倒序
            otMeetingGroupLogQueryWrapper.lambda().orderByDesc(OtMeetingGroupLogEntity::getId);

        } else {
            //按指定字段排序
            try {
                String sidx = otMeetingGroupLogPagination.getSidx();
                OtMeetingGroupLogEntity otMeetingGroupLogEntity = new OtMeetingGroupLogEntity();
                // The sort field must be a field declared on the entity itself, not a parent
                // class. An unknown name is logged and the id default order is used.
                Field declaredField = otMeetingGroupLogEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                //获取数据表字段
                TableField tableField = declaredField.getAnnotation(TableField.class);
                // A declared field with no @TableField is treated like an unknown name and falls
                // back to the id order below.
                if (tableField == null) {
                    throw new NoSuchFieldException(sidx);
                }
                // The annotation's value is used as the column name in the order clause.
                String value = tableField.value();
                // Sort must be non-null whenever sidx is set, because toLowerCase is called on it.
                // "asc" in any case sorts ascending and every other value sorts descending.
                if("asc".equals(otMeetingGroupLogPagination.getSort().toLowerCase())) {
                    otMeetingGroupLogQueryWrapper = otMeetingGroupLogQueryWrapper.orderByAsc(value);
                } else {
                    otMeetingGroupLogQueryWrapper = otMeetingGroupLogQueryWrapper.orderByDesc(value);
                }
            }catch (NoSuchFieldException e) {
                e.printStackTrace();
                // This is the same order as the no-sidx branch, so a bad sort field gives the
                // default order instead of an error.
                otMeetingGroupLogQueryWrapper.lambda().orderByDesc(OtMeetingGroupLogEntity::getId);
            }
        }
        //判断是否为空
        if((total > 0 && AllIdList.size() > 0) || total == 0) {
            // total is 0 in this method, so the condition above holds and this page query runs.
            Page<OtMeetingGroupLogEntity> page = new Page<>(otMeetingGroupLogPagination.getCurrentPage(), otMeetingGroupLogPagination.getPageSize());
            // page() runs the filtered query for this page and also fills in the total row count
            // passed to setData.
            IPage<OtMeetingGroupLogEntity> userIPage = this.page(page, otMeetingGroupLogQueryWrapper);
            return otMeetingGroupLogPagination.setData(userIPage.getRecords(), userIPage.getTotal());
        }else {
            // This branch hands back an empty list with a total of 0.
            List<OtMeetingGroupLogEntity> list = new ArrayList<>();
            return otMeetingGroupLogPagination.setData(list, list.size());
        }
    }

    /**
     * Builds the same query as getList, then uses dataType to return either one page or every
     * matching row.
     */
    @Override
    public List<OtMeetingGroupLogEntity> getTypeList(OtMeetingGroupLogPagination otMeetingGroupLogPagination, String dataType) {
        String userId = userProvider.get().getUserId();
        //员工组织权限
        List<String> AllIdList = new ArrayList<>();
        int total = 0, otMeetingGroupLogNum =0;
        //拼接权限分页条件
        QueryWrapper<OtMeetingGroupLogEntity> otMeetingGroupLogQueryWrapper = new QueryWrapper<>();
        if(StringUtils.isNotEmpty(otMeetingGroupLogPagination.getPlanMonth())){
            otMeetingGroupLogNum ++;
            //年月日时间范围
            List<String> PlanMonthList = otMeetingGroupLogPagination.getPlanMonth();
            Long fir = Long.valueOf(PlanMonthList.get(0));
            Long sec = Long.valueOf(PlanMonthList.get(1));
            otMeetingGroupLogQueryWrapper.lambda().ge(OtMeetingGroupLogEntity::getPlanMonth,new Date(fir));
            otMeetingGroupLogQueryWrapper.lambda().le(OtMeetingGroupLogEntity::getPlanMonth,DateUtil.stringToDate(DateUtil.daFormatYmd(sec) + " 23:59:59"));
        }
        if(StringUtils.isNotEmpty(otMeetingGroupLogPagination.getWorkItem())){
            otMeetingGroupLogNum ++;
            otMeetingGroupLogQueryWrapper.lambda().like(OtMeetingGroupLogEntity::getWorkItem, otMeetingGroupLogPagination.getWorkItem());
        }
        if(StringUtils.isNotEmpty(otMeetingGroupLogPagination.getResponsibleDepartment())){
            otMeetingGroupLogNum ++;
            otMeetingGroupLogQueryWrapper.lambda().like(OtMeetingGroupLogEntity::getResponsibleDepartment, otMeetingGroupLogPagination.getResponsibleDepartment());
        }
        if (AllIdList.size() > 0) {
            //当前数据权限范围
            otMeetingGroupLogQueryWrapper.lambda().in(OtMeetingGroupLogEntity::getId, AllIdList);
        }
        if (StringUtils.isEmpty(otMeetingGroupLogPagination.getSidx())) {
            //未指定排序字段时按主键倒序
            otMeetingGroupLogQueryWrapper.lambda().orderByDesc(OtMeetingGroupLogEntity::getId);

        } else {
            //按指定字段排序
            try {
                String sidx = otMeetingGroupLogPagination.getSidx();
                OtMeetingGroupLogEntity otMeetingGroupLogEntity = new OtMeetingGroupLogEntity();
                Field declaredField = otMeetingGroupLogEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                //获取数据表字段
                TableField tableField = declaredField.getAnnotation(TableField.class);
                if (tableField == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = tableField.value();
                if("asc".equals(otMeetingGroupLogPagination.getSort().toLowerCase())) {
                    otMeetingGroupLogQueryWrapper = otMeetingGroupLogQueryWrapper.orderByAsc(value);
                } else {
                    otMeetingGroupLogQueryWrapper = otMeetingGroupLogQueryWrapper.orderByDesc(value);
                }
            }catch (NoSuchFieldException e) {
                e.printStackTrace();
                otMeetingGroupLogQueryWrapper.lambda().orderByDesc(OtMeetingGroupLogEntity::getId);
            }
        }
        // Only the exact string "0" selects paging; null or any other value falls through to the
        // unpaged list.
        if("0".equals(dataType)) {
            //判断是否为空
            if((total > 0 && AllIdList.size() > 0) || total == 0) {
                Page<OtMeetingGroupLogEntity> page = new Page<>(otMeetingGroupLogPagination.getCurrentPage(), otMeetingGroupLogPagination.getPageSize());
                IPage<OtMeetingGroupLogEntity> userIPage = this.page(page, otMeetingGroupLogQueryWrapper);
                return otMeetingGroupLogPagination.setData(userIPage.getRecords(), userIPage.getTotal());
            }else {
                List<OtMeetingGroupLogEntity> list = new ArrayList<>();
                return otMeetingGroupLogPagination.setData(list, list.size());
            }
        }
        // Returns all matching rows in the chosen order with no limit, and this path never calls
        // setData on the pagination object.
        return this.list(otMeetingGroupLogQueryWrapper);
    }



    /**
     * Returns the row with this id, or null when none matches.
     */
    @Override
    public OtMeetingGroupLogEntity getInfo(String id) {
        QueryWrapper<OtMeetingGroupLogEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(OtMeetingGroupLogEntity::getId, id);
        return this.getOne(queryWrapper);
    }

    /**
     * Any id in the form is replaced by a fresh id from RandomUtil.uuId, so the caller cannot
     * choose the stored id.
     */
    @Override
    @DSTransactional
    public void create(OtMeetingGroupLogCrForm otMeetingGroupLogCrForm) {
        String mainId = RandomUtil.uuId();
        OtMeetingGroupLogEntity entity = JsonUtil.getJsonToBean(otMeetingGroupLogCrForm, OtMeetingGroupLogEntity.class);
        entity.setId(mainId);
        this.save(entity);
    }

    @Override
    @DSTransactional
    public void update(String id, OtMeetingGroupLogUpForm otMeetingGroupLogUpForm) {
        userProvider.get();
        // The row is read first; an unknown id returns without writing and without an error.
        OtMeetingGroupLogEntity entity= getInfo(id);
        if (entity != null) {
            OtMeetingGroupLogEntity subentity = JsonUtil.getJsonToBean(otMeetingGroupLogUpForm, OtMeetingGroupLogEntity.class);
            // The row written is picked by the id argument, whatever id the form carries.
            subentity.setId(id);
            this.updateById(subentity);
        }
    }

    /**
     * Lists every row whose work id is exactly this value, newest creator time first, with no
     * paging and none of getList's filters.
     */
    @Override
    public List<OtMeetingGroupLogEntity> getListByWorkId(String workId) {
        QueryWrapper<OtMeetingGroupLogEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(OtMeetingGroupLogEntity::getWorkId, workId);
        queryWrapper.lambda().orderByDesc(OtMeetingGroupLogEntity::getCreatorTime);
        return this.list(queryWrapper);
    }

    /**
     * A null entity is ignored; otherwise the row is removed by the entity's id alone, whatever
     * else the entity holds.
     */
    @Override
    @DSTransactional
    public void delete(OtMeetingGroupLogEntity entity) {
        if (entity != null) {
            this.removeById(entity.getId());
        }
    }

}
