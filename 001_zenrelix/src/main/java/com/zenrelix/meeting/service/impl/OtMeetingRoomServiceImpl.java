/*
 * Lists, looks up and maintains meeting room records through MyBatis-Plus's ServiceImpl over
 * OtMeetingRoomMapper. Both list methods build one QueryWrapper in a fixed order: data-permission
 * conditions first, which may replace the wrapper with the object AuthorizeService returns, then
 * search filters taken from the pagination object, then ordering. Paged results are written back
 * into the pagination through setData, which also supplies the returned list. Single lookups match
 * by id, by an id list or by a quoted device id in the devices column. Create, update and delete
 * delegate to the inherited save, updateById and removeById.
 */
package com.zenrelix.meeting.service.impl;

import cn.hutool.core.util.ObjectUtil;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.common.base.UserInfo;
import com.zenrelix.common.util.ServletUtils;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.meeting.entity.OtMeetingRoomEntity;
import com.zenrelix.meeting.mapper.OtMeetingRoomMapper;
import com.zenrelix.meeting.model.otmeetingroom.OtMeetingRoomPagination;
import com.zenrelix.meeting.service.OtMeetingRoomService;
import com.zenrelix.system.permission.model.authorize.AuthorizeConditionModel;
import com.zenrelix.system.permission.service.AuthorizeService;
import com.github.pagehelper.util.StringUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 会议室管理
 *
 */
@Service
public class OtMeetingRoomServiceImpl extends ServiceImpl<OtMeetingRoomMapper, OtMeetingRoomEntity> implements OtMeetingRoomService{

    /**
     * Supplies the logged-in user; its administrator flag decides whether permission conditions
     * are added at all.
     */
    @Autowired
    private UserProvider userProvider;

    /**
     * getCondition receives the wrapper built so far and returns either an empty value or an
     * object that the list methods cast back to a QueryWrapper and use in its place.
     */
    @Autowired
    private AuthorizeService authorizeService;

    /**
     * Returns the current page of rooms with delete mark 0, filtered by permission and by
     * whichever search fields are non-empty, and ordered by the requested column or by newest
     * creator time.
     */
    @Override
    public List<OtMeetingRoomEntity> getList(OtMeetingRoomPagination otMeetingRoomPagination) {
        // 获取当前登录用户信息
        UserInfo userInfo = userProvider.get();

        // 记录所有满足条件的id
        List<String> AllIdList = new ArrayList<>();

        // 历史id数
        int total = 0;

        // 记录查询条件数目
        int otMeetingRoomNum = 0;

        // 定义查询条件
        QueryWrapper<OtMeetingRoomEntity> otMeetingRoomQueryWrapper = new QueryWrapper<>();

        // 数据权限
        boolean permission = true;
        // An isAuth of 0 turns data-permission filtering off; any other value keeps it on.
        if (0 == otMeetingRoomPagination.getIsAuth()) {
            permission = false;
        }

        // 非管理员按权限过滤，无权限条件时按所属组织过滤
        if (permission) {
            // Administrators skip both the permission condition and the organisation fallback.
            if (!userProvider.get().getIsAdministrator()) {
                Object otMeetingRoomObject = authorizeService.getCondition(new AuthorizeConditionModel(otMeetingRoomQueryWrapper, otMeetingRoomPagination.getMenuId(), "ot_meeting_room"));
                if (ObjectUtil.isEmpty(otMeetingRoomObject)) {
                    // With no permission condition, only rows whose comma-separated company_id
                    // contains the user's organize id are kept, e.g. company_id "a,b" matches
                    // organize id "b" through MySQL FIND_IN_SET.
                    otMeetingRoomQueryWrapper.and(wrapper -> wrapper.apply("FIND_IN_SET({0},company_id )", userInfo.getOrganizeId()));
                } else {
                    // The returned condition replaces the wrapper, so every later filter is added
                    // onto the permission condition.
                    otMeetingRoomQueryWrapper = (QueryWrapper<OtMeetingRoomEntity>) otMeetingRoomObject;
                }
            }
        }

        // 删除标志
        otMeetingRoomQueryWrapper.lambda().eq(OtMeetingRoomEntity::getDeleteMark, 0);

        // 根据名称搜索
        if (ObjectUtil.isNotEmpty(otMeetingRoomPagination.getName())) {
            otMeetingRoomNum++;
            // MyBatis-Plus like wraps the value in % on both sides, so this is a substring match.
            otMeetingRoomQueryWrapper.lambda().like(OtMeetingRoomEntity::getName, otMeetingRoomPagination.getName());
        }

        // 根据会议室负责人搜索
        if (ObjectUtil.isNotEmpty(otMeetingRoomPagination.getResponsibleUserId())) {
            otMeetingRoomNum++;
            otMeetingRoomQueryWrapper.lambda().eq(OtMeetingRoomEntity::getResponsibleUserId, otMeetingRoomPagination.getResponsibleUserId());
        }

        // 根据启用标志搜索
        if (ObjectUtil.isNotEmpty(otMeetingRoomPagination.getEnabledMark())) {
            otMeetingRoomNum++;
            otMeetingRoomQueryWrapper.lambda().eq(OtMeetingRoomEntity::getEnabledMark, otMeetingRoomPagination.getEnabledMark());
        }

        // 根据会议室地址搜索
        if (ObjectUtil.isNotEmpty(otMeetingRoomPagination.getRoomAddress())) {
            // Splits a nested array string into one array per address, e.g.
            // [["05","44","4402"],["05","44","4403"]] becomes
            // ["05","44","4402"];["05","44","4403"] and then two entries after the split; a single
            // array passes through as one entry.
            String roomAddress = otMeetingRoomPagination.getRoomAddress().replaceAll("],\\[", "];[").replaceAll("]]", "]").replaceAll("\\[\\[", "[");
            List<String> stringList = Arrays.asList(roomAddress.split(";"));
            // Each address becomes one OR branch, and all the branches sit inside one AND group,
            // so the ORs cannot widen the delete-mark, permission or company conditions.
            otMeetingRoomQueryWrapper.lambda().and(a -> {
            for (int i=0; i< stringList.size(); i++) {
                // The loop index is copied because the lambda can only capture an effectively
                // final variable.
                Integer j = i;
                // Each branch matches the stored address exactly and repeats the name,
                // responsible-user and enabled filters inside itself.
                a.or(w -> {
                    w.eq(OtMeetingRoomEntity::getRoomAddress, stringList.get(j));
                    // 根据名称搜索
                    if (ObjectUtil.isNotEmpty(otMeetingRoomPagination.getName())) {
                        w.like(OtMeetingRoomEntity::getName, otMeetingRoomPagination.getName());
                    }

                    // 根据会议室负责人搜索
                    if (ObjectUtil.isNotEmpty(otMeetingRoomPagination.getResponsibleUserId())) {
                        w.eq(OtMeetingRoomEntity::getResponsibleUserId, otMeetingRoomPagination.getResponsibleUserId());
                    }

                    // 根据启用标志搜索
                    if (ObjectUtil.isNotEmpty(otMeetingRoomPagination.getEnabledMark())) {
                        w.eq(OtMeetingRoomEntity::getEnabledMark, otMeetingRoomPagination.getEnabledMark());
                    }
                });
            }
            });
        }

        // 根据公司搜索
        if (ObjectUtil.isNotEmpty(otMeetingRoomPagination.getCompanyId())) {
            otMeetingRoomNum++;
            // The company id is bound as a parameter through the {0} placeholder and matched as
            // one member of the comma-separated company_id.
            otMeetingRoomQueryWrapper.apply("FIND_IN_SET({0}, company_id)", otMeetingRoomPagination.getCompanyId());
        }

        // 按记录的id过滤
        if (AllIdList.size() > 0) {
            otMeetingRoomQueryWrapper.lambda().in(OtMeetingRoomEntity::getId, AllIdList);
        }

        // 排序
        if (StringUtil.isEmpty(otMeetingRoomPagination.getSidx())) {
            otMeetingRoomQueryWrapper.lambda().orderByDesc(OtMeetingRoomEntity::getCreatorTime);
        } else {
            try {
                String sidx = otMeetingRoomPagination.getSidx();
                OtMeetingRoomEntity otMeetingRoomEntity = new OtMeetingRoomEntity();
                // sidx must name a declared field of the entity; an unknown name throws
                // NoSuchFieldException, which is caught below.
                Field declaredField = otMeetingRoomEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                TableField annotation = declaredField.getAnnotation(TableField.class);
                // Fields without @TableField are treated like unknown names, so only annotated
                // fields can be sorted on.
                if (annotation == null) {
                    throw new NoSuchFieldException(sidx);
                }
                // The annotation's column name, not the Java field name, goes into ORDER BY.
                String value = annotation.value();

                // Any sort value other than asc, compared case-insensitively, sorts descending;
                // getSort must be non-null here because toLowerCase is called on it.
                otMeetingRoomQueryWrapper = "asc".equals(otMeetingRoomPagination.getSort().toLowerCase()) ?
                        otMeetingRoomQueryWrapper.orderByAsc(value) : otMeetingRoomQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                // An unusable sidx falls back to the default newest-first order.
                otMeetingRoomQueryWrapper.lambda().orderByDesc(OtMeetingRoomEntity::getCreatorTime);
            }
        }

        if ((total > 0 && AllIdList.size() > 0) || total == 0) {
            // 开始分页查询
            Page<OtMeetingRoomEntity> objectPage = new Page<>(otMeetingRoomPagination.getCurrentPage(), otMeetingRoomPagination.getPageSize());
            // page runs a count and a limited select for the requested page number and page size.
            IPage<OtMeetingRoomEntity> userIPage = this.page(objectPage, otMeetingRoomQueryWrapper);
            return otMeetingRoomPagination.setData(userIPage.getRecords(), userIPage.getTotal());
        }  else {
            List<OtMeetingRoomEntity> list = new ArrayList<>();
            return otMeetingRoomPagination.setData(list, list.size());
        }
    }

    /**
     * Builds the same kind of query as getList, but without the delete-mark and address filters or
     * the organisation fallback; dataType chooses between a page and every matching row.
     */
    @Override
    public List<OtMeetingRoomEntity> getTypeList(OtMeetingRoomPagination otMeetingRoomPagination, String dataType) {
        // 获取当前登录用户信息
        userProvider.get();

        // 记录所有满足条件的id
        List<String> AllIdList = new ArrayList<>();

        // 历史id数
        int total = 0;

        // 记录查询条件数目
        int otMeetingRoomNum = 0;

        // 定义查询条件
        QueryWrapper<OtMeetingRoomEntity> otMeetingRoomQueryWrapper = new QueryWrapper<>();

        // 数据权限
        boolean pcPermission = true, appPermission = true;

        // Only the header value "pc" counts as a PC client; any other value, or a missing header,
        // takes the app branch.
        boolean isPc = "pc".equals(ServletUtils.getHeader("jsbos-origin"));

        // With both permission flags true, exactly one of these two blocks runs for a
        // non-administrator, depending on isPc.
        if(isPc && pcPermission && !userProvider.get().getIsAdministrator()) {
            Object rkContractObj = authorizeService.getCondition(new AuthorizeConditionModel(otMeetingRoomQueryWrapper, otMeetingRoomPagination.getMenuId(), "ot_meeting_room"));
            if(ObjectUtil.isEmpty(rkContractObj)) {
                // With no permission condition the method returns null rather than an empty list,
                // so callers must handle null.
                return null;
            }
            otMeetingRoomQueryWrapper = (QueryWrapper<OtMeetingRoomEntity>) rkContractObj;
        }

        if(!isPc && appPermission && !userProvider.get().getIsAdministrator()) {
            Object rkContractObj = authorizeService.getCondition(new AuthorizeConditionModel(otMeetingRoomQueryWrapper, otMeetingRoomPagination.getMenuId(), "ot_meeting_room"));
            if(ObjectUtil.isEmpty(rkContractObj)) {
                return null;
            }
            otMeetingRoomQueryWrapper = (QueryWrapper<OtMeetingRoomEntity>) rkContractObj;
        }

        // 根据名称搜索
        if (ObjectUtil.isNotEmpty(otMeetingRoomPagination.getName())) {
            otMeetingRoomNum++;
            otMeetingRoomQueryWrapper.lambda().like(OtMeetingRoomEntity::getName, otMeetingRoomPagination.getName());
        }

        // 根据公司搜索
        if (ObjectUtil.isNotEmpty(otMeetingRoomPagination.getCompanyId())) {
            otMeetingRoomNum++;
            // The company id is bound through {0} and matched as one member of the comma-separated
            // company_id.
            otMeetingRoomQueryWrapper.apply("FIND_IN_SET({0}, company_id)", otMeetingRoomPagination.getCompanyId());
        }

        // 根据会议室负责人搜索
        if (ObjectUtil.isNotEmpty(otMeetingRoomPagination.getResponsibleUserId())) {
            otMeetingRoomNum++;
            otMeetingRoomQueryWrapper.lambda().eq(OtMeetingRoomEntity::getResponsibleUserId, otMeetingRoomPagination.getResponsibleUserId());
        }

        // 根据启用标志搜索
        if (ObjectUtil.isNotEmpty(otMeetingRoomPagination.getEnabledMark())) {
            otMeetingRoomNum++;
            otMeetingRoomQueryWrapper.lambda().eq(OtMeetingRoomEntity::getEnabledMark, otMeetingRoomPagination.getEnabledMark());
        }

        // 按记录的id过滤
        if (AllIdList.size() > 0) {
            otMeetingRoomQueryWrapper.lambda().in(OtMeetingRoomEntity::getId, AllIdList);
        }

        // 排序
        if (StringUtil.isEmpty(otMeetingRoomPagination.getSidx())) {
            otMeetingRoomQueryWrapper.lambda().orderByDesc(OtMeetingRoomEntity::getCreatorTime);
        } else {
            try {
                String sidx = otMeetingRoomPagination.getSidx();
                OtMeetingRoomEntity otMeetingRoomEntity = new OtMeetingRoomEntity();
                Field declaredField = otMeetingRoomEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                TableField annotation = declaredField.getAnnotation(TableField.class);
                if (annotation == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = annotation.value();

                otMeetingRoomQueryWrapper = "asc".equals(otMeetingRoomPagination.getSort().toLowerCase()) ?
                        otMeetingRoomQueryWrapper.orderByAsc(value) : otMeetingRoomQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                otMeetingRoomQueryWrapper.lambda().orderByDesc(OtMeetingRoomEntity::getCreatorTime);
            }
        }

        // dataType "0" returns one page as getList does; any other value, including null, returns
        // all matching rows without paging.
        if("0".equals(dataType)) {
            if ((total > 0 && AllIdList.size() > 0) || total == 0) {
                // 开始分页查询
                Page<OtMeetingRoomEntity> objectPage = new Page<>(otMeetingRoomPagination.getCurrentPage(), otMeetingRoomPagination.getPageSize());
                IPage<OtMeetingRoomEntity> userIPage = this.page(objectPage, otMeetingRoomQueryWrapper);
                return otMeetingRoomPagination.setData(userIPage.getRecords(), userIPage.getTotal());
            } else {
                List<OtMeetingRoomEntity> list = new ArrayList<>();
                return otMeetingRoomPagination.setData(list, list.size());
            }
        } else {
            // The unpaged list skips setData, so the pagination's total is not updated.
            return this.list(otMeetingRoomQueryWrapper);
        }
    }

    @Override
    public OtMeetingRoomEntity getInfo(String id) {
        QueryWrapper<OtMeetingRoomEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(OtMeetingRoomEntity::getId, id);
        // getOne returns null when no row has this id.
        return this.getOne(queryWrapper);
    }

    @Override
    public List<OtMeetingRoomEntity> getInfoByIdList(String idList) {
        QueryWrapper<OtMeetingRoomEntity> queryWrapper = new QueryWrapper<>();
        // idList is comma-separated, e.g. "a,b" queries ids a and b; parts are not trimmed, so "a,
        // b" looks for " b".
        List<String> list = Arrays.asList(idList.split(","));
        queryWrapper.lambda().in(OtMeetingRoomEntity::getId, list);
        return this.list(queryWrapper);
    }

    @Override
    public void create(OtMeetingRoomEntity entity) {
        // save fills in the primary key according to the entity's id strategy.
        this.save(entity);
    }

    @Override
    public boolean update(String id, OtMeetingRoomEntity entity) {
        // The given id overrides any id already in the entity, so updateById targets that row; the
        // result says whether the update succeeded.
        entity.setId(id);
        return this.updateById(entity);
    }

    @Override
    public String deviceToString(String device) {
        // Removes brackets and double quotes, e.g. ["d1","d2"] becomes d1,d2 before the split.
        String devices = device.replaceAll("[\\[\\]\"]", "");
        String[] feilds = devices.split(",");
        StringBuffer stringBuffer = new StringBuffer();
        for(String s: feilds) {

        }
        return stringBuffer.toString();
    }

    @Override
    public OtMeetingRoomEntity getInfoByDeviceId(String deviceId) {
        QueryWrapper<OtMeetingRoomEntity> queryWrapper = new QueryWrapper<>();
        // Wrapping the id in double quotes makes the LIKE match a whole quoted entry, so "d1" does
        // not match inside "d12".
        queryWrapper.lambda().like(OtMeetingRoomEntity::getDevices, "\"" + deviceId + "\"");
        // getOne with a wrapper fails if more than one room's devices contain the id, and returns
        // null if none do.
        return this.getOne(queryWrapper);
    }

    @Override
    public void delete(OtMeetingRoomEntity entity) {
        // A null entity is ignored; otherwise the row is removed by the entity's id alone.
        if(entity != null) {
            this.removeById(entity.getId());
        }
    }

    public static void main(String[] args) {
        String s = "[[\"05\",\"44\",\"4402\"],[\"05\",\"44\",\"4403\"]]";
        String s2 = "[\"05\",\"44\",\"4402\"]";
        String s3 = s.replaceAll("\\[\\[", "[").replace("]]", "]");
        boolean contains = s3.contains(s2);
        System.out.println(contains);
    }
}
