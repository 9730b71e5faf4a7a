/*
 * Serves meeting group record rows through MyBatis-Plus: paged or full list queries, lookup by id,
 * create, update and delete. getList and getTypeList build the same query from the pagination
 * object. That query has an exact company id match, substring matches on work id and report type,
 * an inclusive report time range, and an order taken either from a client-named entity field or
 * from id descending. getTypeList returns a page only for data type "0" and otherwise every
 * matching row. Create and update copy the form into an entity through JSON inside a dynamic
 * datasource transaction, and update writes only after it finds the row.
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
import com.zenrelix.meeting.entity.OtMeetingGroupRecordEntity;
import com.zenrelix.meeting.mapper.OtMeetingGroupRecordMapper;
import com.zenrelix.meeting.model.otmeetinggrouprecord.OtMeetingGroupRecordCrForm;
import com.zenrelix.meeting.model.otmeetinggrouprecord.OtMeetingGroupRecordPagination;
import com.zenrelix.meeting.model.otmeetinggrouprecord.OtMeetingGroupRecordUpForm;
import com.zenrelix.meeting.service.OtMeetingGroupRecordService;
import com.zenrelix.system.permission.service.AuthorizeService;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class OtMeetingGroupRecordServiceImpl extends ServiceImpl<OtMeetingGroupRecordMapper, OtMeetingGroupRecordEntity> implements OtMeetingGroupRecordService {

    /**
     * Gives the current user; getList, getTypeList and update call get() on it first.
     */
    @Autowired
    private UserProvider userProvider;
    @Autowired
    private AuthorizeService authorizeService;

    /**
     * Returns one page of records that match whichever filters are set, all joined with AND. The
     * current page and page size are read from the pagination object, and setData receives the
     * page records together with the full matching count.
     */
    @Override
    public List<OtMeetingGroupRecordEntity> getList(OtMeetingGroupRecordPagination otMeetingGroupRecordPagination) {
        String userId = userProvider.get().getUserId();
        //员工组织权限
        List<String> AllIdList = new ArrayList<>();
        int total = 0, otMeetingGroupRecordNum =0;
        //拼接权限分页条件
        QueryWrapper<OtMeetingGroupRecordEntity> otMeetingGroupRecordQueryWrapper = new QueryWrapper<>();
        // Company id uses eq, so unlike the other text filters it matches only the whole value.
        if(StringUtils.isNotEmpty(otMeetingGroupRecordPagination.getCompanyId())){
            otMeetingGroupRecordNum ++;
            otMeetingGroupRecordQueryWrapper.lambda().eq(OtMeetingGroupRecordEntity::getCompanyId, otMeetingGroupRecordPagination.getCompanyId());
        }
        if(StringUtils.isNotEmpty(otMeetingGroupRecordPagination.getWorkId())){
            otMeetingGroupRecordNum ++;
            // Work ids are matched with like, so a partial id also matches longer ids that
            // contain it.
            otMeetingGroupRecordQueryWrapper.lambda().like(OtMeetingGroupRecordEntity::getWorkId, otMeetingGroupRecordPagination.getWorkId());
        }
        // Report type is a substring match, so "week" also matches "weekly".
        if(StringUtils.isNotEmpty(otMeetingGroupRecordPagination.getReportType())){
            otMeetingGroupRecordNum ++;
            otMeetingGroupRecordQueryWrapper.lambda().like(OtMeetingGroupRecordEntity::getReportType, otMeetingGroupRecordPagination.getReportType());
        }
        // Report time needs a list of two epoch millisecond strings, the start instant and the end
        // instant.
        if(StringUtils.isNotEmpty(otMeetingGroupRecordPagination.getReportTime())){
            otMeetingGroupRecordNum ++;
            //年月日时间范围
            List<String> ReportTimeList = otMeetingGroupRecordPagination.getReportTime();
            // Missing entries or non-numeric text throw here and are not caught, so the whole
            // request fails.
            Long fir = Long.valueOf(ReportTimeList.get(0));
            Long sec = Long.valueOf(ReportTimeList.get(1));
            otMeetingGroupRecordQueryWrapper.lambda().ge(OtMeetingGroupRecordEntity::getReportTime,new Date(fir));
            // The start is kept exact, but the end is moved to 23:59:59 of its day by formatting
            // the millis as a date and parsing it back with that time. An end picked at noon on a
            // day still includes rows from that evening.
            otMeetingGroupRecordQueryWrapper.lambda().le(OtMeetingGroupRecordEntity::getReportTime,DateUtil.stringToDate(DateUtil.daFormatYmd(sec) + " 23:59:59"));
        }
        // Rows are limited to these primary keys only when the list is non-empty.
        if (AllIdList.size() > 0) {
            //当前数据权限范围
            otMeetingGroupRecordQueryWrapper.lambda().in(OtMeetingGroupRecordEntity::getId, AllIdList);
        }
        // With no sidx the order is id descending, which is unique, so rows keep their places
        // across pages.
        if (StringUtils.isEmpty(otMeetingGroupRecordPagination.getSidx())) {
            //未指定排序字段时按主键倒序
            otMeetingGroupRecordQueryWrapper.lambda().orderByDesc(OtMeetingGroupRecordEntity::getId);

        } else {
            //按指定字段排序
            try {
                String sidx = otMeetingGroupRecordPagination.getSidx();
                OtMeetingGroupRecordEntity otMeetingGroupRecordEntity = new OtMeetingGroupRecordEntity();
                // sidx must name a field declared directly on the record entity. A missing name is
                // printed and the query falls back to the id order.
                Field declaredField = otMeetingGroupRecordEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                //获取数据表字段
                TableField tableField = declaredField.getAnnotation(TableField.class);
                // A declared field without @TableField gets the same id fallback as a name that
                // does not exist.
                if (tableField == null) {
                    throw new NoSuchFieldException(sidx);
                }
                // The column name for ordering comes from the field's @TableField value.
                String value = tableField.value();
                // toLowerCase needs a non-null sort here. Only "asc", in any case, gives ascending
                // order, and anything else gives descending.
                if("asc".equals(otMeetingGroupRecordPagination.getSort().toLowerCase())) {
                    otMeetingGroupRecordQueryWrapper = otMeetingGroupRecordQueryWrapper.orderByAsc(value);
                } else {
                    otMeetingGroupRecordQueryWrapper = otMeetingGroupRecordQueryWrapper.orderByDesc(value);
                }
            }catch (NoSuchFieldException e) {
                e.printStackTrace();
                // The caught case reuses the default id descending order, so the request still
                // returns rows.
                otMeetingGroupRecordQueryWrapper.lambda().orderByDesc(OtMeetingGroupRecordEntity::getId);
            }
        }
        //判断是否为空
        if((total > 0 && AllIdList.size() > 0) || total == 0) {
            // total starts at 0 and is not changed in this method, so the page query runs.
            Page<OtMeetingGroupRecordEntity> page = new Page<>(otMeetingGroupRecordPagination.getCurrentPage(), otMeetingGroupRecordPagination.getPageSize());
            // page() fetches this page's rows and counts all rows that match the filters.
            IPage<OtMeetingGroupRecordEntity> userIPage = this.page(page, otMeetingGroupRecordQueryWrapper);
            return otMeetingGroupRecordPagination.setData(userIPage.getRecords(), userIPage.getTotal());
        }else {
            // This branch sets an empty result with a total of 0.
            List<OtMeetingGroupRecordEntity> list = new ArrayList<>();
            return otMeetingGroupRecordPagination.setData(list, list.size());
        }
    }

    /**
     * Shares getList's filters and ordering; dataType decides whether a single page or the full
     * result is returned.
     */
    @Override
    public List<OtMeetingGroupRecordEntity> getTypeList(OtMeetingGroupRecordPagination otMeetingGroupRecordPagination, String dataType) {
        String userId = userProvider.get().getUserId();
        //员工组织权限
        List<String> AllIdList = new ArrayList<>();
        int total = 0, otMeetingGroupRecordNum =0;
        //拼接权限分页条件
        QueryWrapper<OtMeetingGroupRecordEntity> otMeetingGroupRecordQueryWrapper = new QueryWrapper<>();
        if(StringUtils.isNotEmpty(otMeetingGroupRecordPagination.getCompanyId())){
            otMeetingGroupRecordNum ++;
            otMeetingGroupRecordQueryWrapper.lambda().eq(OtMeetingGroupRecordEntity::getCompanyId, otMeetingGroupRecordPagination.getCompanyId());
        }
        if(StringUtils.isNotEmpty(otMeetingGroupRecordPagination.getWorkId())){
            otMeetingGroupRecordNum ++;
            otMeetingGroupRecordQueryWrapper.lambda().like(OtMeetingGroupRecordEntity::getWorkId, otMeetingGroupRecordPagination.getWorkId());
        }
        if(StringUtils.isNotEmpty(otMeetingGroupRecordPagination.getReportType())){
            otMeetingGroupRecordNum ++;
            otMeetingGroupRecordQueryWrapper.lambda().like(OtMeetingGroupRecordEntity::getReportType, otMeetingGroupRecordPagination.getReportType());
        }
        if(StringUtils.isNotEmpty(otMeetingGroupRecordPagination.getReportTime())){
            otMeetingGroupRecordNum ++;
            //年月日时间范围
            List<String> ReportTimeList = otMeetingGroupRecordPagination.getReportTime();
            Long fir = Long.valueOf(ReportTimeList.get(0));
            Long sec = Long.valueOf(ReportTimeList.get(1));
            otMeetingGroupRecordQueryWrapper.lambda().ge(OtMeetingGroupRecordEntity::getReportTime,new Date(fir));
            otMeetingGroupRecordQueryWrapper.lambda().le(OtMeetingGroupRecordEntity::getReportTime,DateUtil.stringToDate(DateUtil.daFormatYmd(sec) + " 23:59:59"));
        }
        if (AllIdList.size() > 0) {
            //当前数据权限范围
            otMeetingGroupRecordQueryWrapper.lambda().in(OtMeetingGroupRecordEntity::getId, AllIdList);
        }
        if (StringUtils.isEmpty(otMeetingGroupRecordPagination.getSidx())) {
            //未指定排序字段时按主键倒序
            otMeetingGroupRecordQueryWrapper.lambda().orderByDesc(OtMeetingGroupRecordEntity::getId);

        } else {
            //按指定字段排序
            try {
                String sidx = otMeetingGroupRecordPagination.getSidx();
                OtMeetingGroupRecordEntity otMeetingGroupRecordEntity = new OtMeetingGroupRecordEntity();
                Field declaredField = otMeetingGroupRecordEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                //获取数据表字段
                TableField tableField = declaredField.getAnnotation(TableField.class);
                if (tableField == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = tableField.value();
                if("asc".equals(otMeetingGroupRecordPagination.getSort().toLowerCase())) {
                    otMeetingGroupRecordQueryWrapper = otMeetingGroupRecordQueryWrapper.orderByAsc(value);
                } else {
                    otMeetingGroupRecordQueryWrapper = otMeetingGroupRecordQueryWrapper.orderByDesc(value);
                }
            }catch (NoSuchFieldException e) {
                e.printStackTrace();
                otMeetingGroupRecordQueryWrapper.lambda().orderByDesc(OtMeetingGroupRecordEntity::getId);
            }
        }
        // The paged path is taken only for exactly "0", and null goes to the full list below.
        if("0".equals(dataType)) {
            //判断是否为空
            if((total > 0 && AllIdList.size() > 0) || total == 0) {
                Page<OtMeetingGroupRecordEntity> page = new Page<>(otMeetingGroupRecordPagination.getCurrentPage(), otMeetingGroupRecordPagination.getPageSize());
                IPage<OtMeetingGroupRecordEntity> userIPage = this.page(page, otMeetingGroupRecordQueryWrapper);
                return otMeetingGroupRecordPagination.setData(userIPage.getRecords(), userIPage.getTotal());
            }else {
                List<OtMeetingGroupRecordEntity> list = new ArrayList<>();
                return otMeetingGroupRecordPagination.setData(list, list.size());
            }
        }
        // Every matching row is returned without a limit, and the pagination object gets no data
        // or total on this path.
        return this.list(otMeetingGroupRecordQueryWrapper);
    }



    /**
     * Looks the record up by primary key and returns null if no row has this id.
     */
    @Override
    public OtMeetingGroupRecordEntity getInfo(String id) {
        QueryWrapper<OtMeetingGroupRecordEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(OtMeetingGroupRecordEntity::getId, id);
        return this.getOne(queryWrapper);
    }

    /**
     * Each call inserts a new row with a newly generated UUID, ignoring any id carried by the
     * form.
     */
    @Override
    @DSTransactional
    public void create(OtMeetingGroupRecordCrForm otMeetingGroupRecordCrForm) {
        String mainId = RandomUtil.uuId();
        OtMeetingGroupRecordEntity entity = JsonUtil.getJsonToBean(otMeetingGroupRecordCrForm, OtMeetingGroupRecordEntity.class);
        entity.setId(mainId);
        this.save(entity);
    }

    @Override
    @DSTransactional
    public void update(String id, OtMeetingGroupRecordUpForm otMeetingGroupRecordUpForm) {
        userProvider.get();
        // An id with no stored row makes update do nothing and report nothing.
        OtMeetingGroupRecordEntity entity= getInfo(id);
        if (entity != null) {
            OtMeetingGroupRecordEntity subentity = JsonUtil.getJsonToBean(otMeetingGroupRecordUpForm, OtMeetingGroupRecordEntity.class);
            // The row written is picked by the id argument, whatever id the form carries.
            subentity.setId(id);
            this.updateById(subentity);
        }
    }

    /**
     * Nothing happens for a null entity; otherwise only its id is used to pick the row to remove.
     */
    @Override
    @DSTransactional
    public void delete(OtMeetingGroupRecordEntity entity) {
        if (entity != null) {
            this.removeById(entity.getId());
        }
    }

}
