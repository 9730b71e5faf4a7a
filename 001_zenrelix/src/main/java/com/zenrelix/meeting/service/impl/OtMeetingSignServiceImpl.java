/*
 * Reads and writes meeting sign-in records through MyBatis-Plus, on top of the ServiceImpl base
 * class. getList and getTypeList build the same QueryWrapper from the optional filters in
 * OtMeetingSignPagination. They then order by the request's sidx and sort, or fall back to
 * descending id. getList runs a paged query, while getTypeList pages only when dataType is "0" and
 * otherwise returns every matching row. The single-record methods look up, insert, update and
 * delete one entity by id.
 */
package com.zenrelix.meeting.service.impl;

import cn.hutool.core.util.ObjectUtil;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.common.util.DateUtil;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.meeting.entity.OtMeetingSignEntity;
import com.zenrelix.meeting.mapper.OtMeetingSignMapper;
import com.zenrelix.meeting.model.otmeetingsign.OtMeetingSignPagination;
import com.zenrelix.meeting.service.OtMeetingSignService;
import com.zenrelix.system.permission.service.AuthorizeService;
import com.github.pagehelper.util.StringUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 *
 * 签到表
 */
@Service
public class OtMeetingSignServiceImpl extends ServiceImpl<OtMeetingSignMapper, OtMeetingSignEntity> implements OtMeetingSignService {


    @Autowired
    private UserProvider userProvider;
    @Autowired
    private AuthorizeService authorizeService;

    @Override
    public List<OtMeetingSignEntity> getList(OtMeetingSignPagination otMeetingSignPagination){
        String userId = userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<> ();
        int total=0;
        int otMeetingSignNum=0;
        //创建条件构造器
        QueryWrapper<OtMeetingSignEntity> otMeetingSignQueryWrapper = new QueryWrapper<>();
            //查询条件
        if(ObjectUtil.isNotEmpty(otMeetingSignPagination.getMeetingId())) {
            otMeetingSignNum++;
            // like wraps the value in wildcards on both sides, so a meetingId of "12" matches
            // stored values such as "112" and "1234", not just "12".
            otMeetingSignQueryWrapper.lambda().like(OtMeetingSignEntity::getMeetingId,otMeetingSignPagination.getMeetingId());
        }
        if(ObjectUtil.isNotEmpty(otMeetingSignPagination.getUserId())) {
            otMeetingSignNum++;
            otMeetingSignQueryWrapper.lambda().like(OtMeetingSignEntity::getUserId,otMeetingSignPagination.getUserId());
        }
        if(ObjectUtil.isNotEmpty(otMeetingSignPagination.getEnabledMark())) {
            otMeetingSignNum++;
            // enabledMark is also matched with like, so it is a substring match on the stored
            // value rather than an exact comparison.
            otMeetingSignQueryWrapper.lambda().like(OtMeetingSignEntity::getEnabledMark,otMeetingSignPagination.getEnabledMark());
        }
            if(ObjectUtil.isNotEmpty(otMeetingSignPagination.getCreatorTime())) {
                otMeetingSignNum++;
                // The list must hold at least two numeric strings of epoch milliseconds. One
                // element throws IndexOutOfBoundsException and a non-numeric element throws
                // NumberFormatException, and neither is caught here. The lower bound is the exact
                // instant of the first value. The upper bound is the text from
                // DateUtil.daFormatYmd for the second value, with " 23:59:59" appended, parsed
                // back by DateUtil.stringToDate.
                List<String> CreatorTimeList = otMeetingSignPagination.getCreatorTime();
                Long fir = Long.valueOf(CreatorTimeList.get(0));
                Long sec = Long.valueOf(CreatorTimeList.get(1));
                otMeetingSignQueryWrapper.lambda()
                    .ge(OtMeetingSignEntity::getCreatorTime,new Date(fir))
                    .le(OtMeetingSignEntity::getCreatorTime,DateUtil.stringToDate(DateUtil.daFormatYmd(sec)+ " 23:59:59"));
            }

        if(ObjectUtil.isNotEmpty(otMeetingSignPagination.getCreatorUserId())) {
            otMeetingSignNum++;
            // Creator and last-modifier ids are matched exactly with eq, unlike the like filters
            // above.
            otMeetingSignQueryWrapper.lambda().eq(OtMeetingSignEntity::getCreatorUserId,otMeetingSignPagination.getCreatorUserId());
        }
        if(ObjectUtil.isNotEmpty(otMeetingSignPagination.getLastModifyUserId())) {
            otMeetingSignNum++;
            otMeetingSignQueryWrapper.lambda().eq(OtMeetingSignEntity::getLastModifyUserId,otMeetingSignPagination.getLastModifyUserId());
        }
            if(ObjectUtil.isNotEmpty(otMeetingSignPagination.getLastModifyTime())) {
                otMeetingSignNum++;
                // Same two-element epoch-millisecond rule as the creator time filter: the first
                // value is the exact lower bound, and the second is turned into a " 23:59:59"
                // upper bound through DateUtil.
                List<String> LastModifyTimeList = otMeetingSignPagination.getLastModifyTime();
                Long fir = Long.valueOf(LastModifyTimeList.get(0));
                Long sec = Long.valueOf(LastModifyTimeList.get(1));
                otMeetingSignQueryWrapper.lambda()
                    .ge(OtMeetingSignEntity::getLastModifyTime,new Date(fir))
                    .le(OtMeetingSignEntity::getLastModifyTime,DateUtil.stringToDate(DateUtil.daFormatYmd(sec)+ " 23:59:59"));
            }

        if(AllIdList.size()>0){
            otMeetingSignQueryWrapper.lambda().in(OtMeetingSignEntity::getId,AllIdList);
        }

        //排序
        if(StringUtil.isEmpty(otMeetingSignPagination.getSidx())) {
            otMeetingSignQueryWrapper.lambda().orderByDesc(OtMeetingSignEntity::getId);
        }else {
            try {
                String sidx = otMeetingSignPagination.getSidx();
                OtMeetingSignEntity otMeetingSignEntity = new OtMeetingSignEntity();
                // sidx must be a field name declared on OtMeetingSignEntity itself. An unknown
                // name lands in the catch below and the query gets the id default.
                Field declaredField = otMeetingSignEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                // The field needs a TableField annotation, or the query gets the id default. The
                // annotation value goes into ORDER BY as the column name.
                TableField tableField = declaredField.getAnnotation(TableField.class);
                if (tableField == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = tableField.value();
                // getSort must be non-null whenever sidx is set, because toLowerCase is called on
                // it and the NullPointerException is not caught below. The comparison ignores
                // case: "ASC" and "asc" sort ascending, while anything else, such as "desc" or a
                // misspelling, sorts descending.
                otMeetingSignQueryWrapper = "asc".equals(otMeetingSignPagination.getSort().toLowerCase())?otMeetingSignQueryWrapper.orderByAsc(value) : otMeetingSignQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                // Only NoSuchFieldException is caught. That covers both an unknown sidx and a
                // field without TableField, which is rethrown as that exception above. The stack
                // trace is printed and ordering falls back to descending id.
                e.printStackTrace();
                otMeetingSignQueryWrapper.lambda().orderByDesc(OtMeetingSignEntity::getId);
            }
        }
        if((total >0 && AllIdList.size()>0 ) || total == 0) {
            // currentPage and pageSize from the request define the Page. this.page runs the
            // filtered, ordered query for that page, and setData receives the page's records and
            // the IPage total; its return value becomes the method's result.
            Page<OtMeetingSignEntity> page = new Page<>(otMeetingSignPagination.getCurrentPage(), otMeetingSignPagination.getPageSize());
            IPage<OtMeetingSignEntity> userIPage = this.page(page, otMeetingSignQueryWrapper);
            return otMeetingSignPagination.setData(userIPage.getRecords(), userIPage.getTotal());
        }else {
            List<OtMeetingSignEntity> list = new ArrayList<>();
            return otMeetingSignPagination.setData(list,list.size());
        }
    }

    @Override
    public List<OtMeetingSignEntity> getTypeList(OtMeetingSignPagination otMeetingSignPagination, String dataType){
        String userId = userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<> ();
        int total=0;
        int otMeetingSignNum=0;
        //创建条件构造器
        QueryWrapper<OtMeetingSignEntity> otMeetingSignQueryWrapper = new QueryWrapper<>();
            //查询条件
        if(ObjectUtil.isNotEmpty(otMeetingSignPagination.getMeetingId())) {
            otMeetingSignNum++;
            // The filters below match getList one for one, including wildcard matching through
            // like and the two-element epoch-millisecond ranges for the time fields.
            otMeetingSignQueryWrapper.lambda().like(OtMeetingSignEntity::getMeetingId,otMeetingSignPagination.getMeetingId());
        }
        if(ObjectUtil.isNotEmpty(otMeetingSignPagination.getUserId())) {
            otMeetingSignNum++;
            otMeetingSignQueryWrapper.lambda().like(OtMeetingSignEntity::getUserId,otMeetingSignPagination.getUserId());
        }
        if(ObjectUtil.isNotEmpty(otMeetingSignPagination.getEnabledMark())) {
            otMeetingSignNum++;
            otMeetingSignQueryWrapper.lambda().like(OtMeetingSignEntity::getEnabledMark,otMeetingSignPagination.getEnabledMark());
        }
            if(ObjectUtil.isNotEmpty(otMeetingSignPagination.getCreatorTime())) {
                otMeetingSignNum++;
                List<String> CreatorTimeList = otMeetingSignPagination.getCreatorTime();
                Long fir = Long.valueOf(CreatorTimeList.get(0));
                Long sec = Long.valueOf(CreatorTimeList.get(1));
                otMeetingSignQueryWrapper.lambda()
                    .ge(OtMeetingSignEntity::getCreatorTime,new Date(fir))
                    .le(OtMeetingSignEntity::getCreatorTime,DateUtil.stringToDate(DateUtil.daFormatYmd(sec)+ " 23:59:59"));
            }

        if(ObjectUtil.isNotEmpty(otMeetingSignPagination.getCreatorUserId())) {
            otMeetingSignNum++;
            otMeetingSignQueryWrapper.lambda().eq(OtMeetingSignEntity::getCreatorUserId,otMeetingSignPagination.getCreatorUserId());
        }
        if(ObjectUtil.isNotEmpty(otMeetingSignPagination.getLastModifyUserId())) {
            otMeetingSignNum++;
            otMeetingSignQueryWrapper.lambda().eq(OtMeetingSignEntity::getLastModifyUserId,otMeetingSignPagination.getLastModifyUserId());
        }
            if(ObjectUtil.isNotEmpty(otMeetingSignPagination.getLastModifyTime())) {
                otMeetingSignNum++;
                List<String> LastModifyTimeList = otMeetingSignPagination.getLastModifyTime();
                Long fir = Long.valueOf(LastModifyTimeList.get(0));
                Long sec = Long.valueOf(LastModifyTimeList.get(1));
                otMeetingSignQueryWrapper.lambda()
                    .ge(OtMeetingSignEntity::getLastModifyTime,new Date(fir))
                    .le(OtMeetingSignEntity::getLastModifyTime,DateUtil.stringToDate(DateUtil.daFormatYmd(sec)+ " 23:59:59"));
            }

        if(AllIdList.size()>0){
            otMeetingSignQueryWrapper.lambda().in(OtMeetingSignEntity::getId,AllIdList);
        }

        //排序
        if(StringUtil.isEmpty(otMeetingSignPagination.getSidx())) {
            otMeetingSignQueryWrapper.lambda().orderByDesc(OtMeetingSignEntity::getId);
        }else {
            try {
                String sidx = otMeetingSignPagination.getSidx();
                OtMeetingSignEntity otMeetingSignEntity = new OtMeetingSignEntity();
                // Same sidx rule as getList: the name must be a field declared on
                // OtMeetingSignEntity that carries TableField, and its annotation value becomes
                // the ORDER BY column. Any other name falls back to descending id in the catch
                // below.
                Field declaredField = otMeetingSignEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                TableField tableField = declaredField.getAnnotation(TableField.class);
                if (tableField == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = tableField.value();
                otMeetingSignQueryWrapper = "asc".equals(otMeetingSignPagination.getSort().toLowerCase())?otMeetingSignQueryWrapper.orderByAsc(value) : otMeetingSignQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                otMeetingSignQueryWrapper.lambda().orderByDesc(OtMeetingSignEntity::getId);
            }
        }
        // Only the exact string "0" selects paging. "0".equals is null-safe, so a null dataType or
        // any other value skips this block and reaches the unpaged list.
        if ("0".equals(dataType)) {
            if((total >0 && AllIdList.size()>0 ) || total == 0) {
                Page<OtMeetingSignEntity> page = new Page<>(otMeetingSignPagination.getCurrentPage(), otMeetingSignPagination.getPageSize());
                IPage<OtMeetingSignEntity> userIPage = this.page(page, otMeetingSignQueryWrapper);
                return otMeetingSignPagination.setData(userIPage.getRecords(), userIPage.getTotal());
            } else {
                List<OtMeetingSignEntity> list = new ArrayList<>();
                return otMeetingSignPagination.setData(list,list.size());
            }
        }
        // Returns every row that matches the filters, in the chosen order, ignoring currentPage
        // and pageSize. setData is not called on the pagination object in this path.
        return this.list(otMeetingSignQueryWrapper);

    }

    @Override
    public  OtMeetingSignEntity getInfo(String id){
        QueryWrapper<OtMeetingSignEntity> queryWrapper = new QueryWrapper<>();
            queryWrapper.lambda().eq(OtMeetingSignEntity::getId,id);
        return this.getOne(queryWrapper);
    }

    @Override
    public void create(OtMeetingSignEntity entity){
        this.save(entity);
    }

    @Override
    public boolean update(String id,OtMeetingSignEntity entity){
        // The id argument overwrites any id already on the entity, so the row updated is the one
        // named by the argument. updateById returns false when no row with that id was updated.
        entity.setId(id);
        return this.updateById(entity);
    }

    @Override
    public void delete(OtMeetingSignEntity entity){
        // A null entity is ignored. Otherwise only the entity's id is used, and the row with that
        // id is removed.
        if(entity != null) {
            this.removeById(entity.getId());
        }
    }


}
