/*
 * Serves paged and filtered lists, single lookups and writes for clue trend records through
 * MyBatis-Plus. getList and getTypeList both start from appendWrapper, which builds the permission
 * and field filters and may return null to signal an empty result. They then add ordering from the
 * pagination's sidx and sort before paging or listing. getListByClueId and getUserIdDate build
 * their own wrappers, the latter scoped to a creator and a date window taken from a visit
 * follow-up form. The current user is read from the injected UserProvider on each call.
 */
package com.zenrelix.crm.service.impl;

import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.StrUtil;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.common.base.UserInfo;
import com.zenrelix.common.util.DateUtil;
import com.zenrelix.common.util.ServletUtils;
import com.zenrelix.common.util.StringUtils;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.crm.entity.CrmClueTrendsEntity;
import com.zenrelix.crm.mapper.CrmClueTrendsMapper;
import com.zenrelix.crm.model.crmcluetrends.CrmClueTrendsPagination;
import com.zenrelix.crm.service.CrmClueTrendsService;
import com.zenrelix.system.permission.model.authorize.AuthorizeConditionModel;
import com.zenrelix.system.permission.service.AuthorizeService;
import com.zenrelix.visit.model.rkMarketLog.VisitFollowUpForm;
import com.zenrelix.visit.utils.HolidayUtil;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 客户动态表
 *
 */
@Service
public class CrmClueTrendsServiceImpl extends ServiceImpl<CrmClueTrendsMapper, CrmClueTrendsEntity> implements CrmClueTrendsService {
    /**
     * Supplies the current user's id and administrator flag for each request.
     */
    @Autowired
    private UserProvider userProvider;

    /**
     * Turns a menu id and table name into a permission-scoped query wrapper inside appendWrapper.
     */
    @Autowired
    private AuthorizeService authorizeService;

    /**
     * Returns one page of trends matching the pagination filters, ordered by the requested column
     * or by follow time newest first. The page's records and total are handed to the pagination
     * object through setData, and setData's result is what the caller gets.
     */
    @Override
    public List<CrmClueTrendsEntity> getList(CrmClueTrendsPagination crmClueTrendsPagination) {
        String userId=userProvider.get().getUserId();
        List<String> AllIdList=new ArrayList<>();
        int total=0;

        QueryWrapper<CrmClueTrendsEntity> crmClueTrendsQueryWrapper = appendWrapper(crmClueTrendsPagination);

        // A null wrapper means a permission check produced no condition, so the caller gets an
        // empty list and no query runs.
        if (ObjectUtil.isNull(crmClueTrendsQueryWrapper)) {
            return CollectionUtil.list(false);
        }

        if(AllIdList.size() > 0) {
            crmClueTrendsQueryWrapper.lambda().in(CrmClueTrendsEntity::getId,AllIdList);
        }

        // With no sort field, the newest follow time comes first.
        if (StrUtil.isEmpty(crmClueTrendsPagination.getSidx())) {
            crmClueTrendsQueryWrapper.lambda().orderByDesc(CrmClueTrendsEntity::getFollowTime);

        } else {
            // sidx must name a declared field of the entity that carries @TableField, and the
            // annotation's value is the column passed to orderBy. For such a field with sort
            // "ASC", lowercasing gives "asc" and the order is ascending; any other sort text
            // orders descending. Sort must be non-null whenever sidx is set.
            try {
                String sidx = crmClueTrendsPagination.getSidx();
                CrmClueTrendsEntity crmClueTrendsEntity = new CrmClueTrendsEntity();

                Field declaredField = crmClueTrendsEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);

                TableField tableField = declaredField.getAnnotation(TableField.class);
                // A field without @TableField has no column to order by, so it is treated like an
                // unknown field and handled by the catch below.
                if (tableField == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = tableField.value();

                crmClueTrendsQueryWrapper = crmClueTrendsPagination.getSort()
                        .toLowerCase()
                        .equals("asc") ? crmClueTrendsQueryWrapper.orderByAsc(value) : crmClueTrendsQueryWrapper
                        .orderByDesc(value);

            } catch (NoSuchFieldException e) {
                // Unknown or unannotated sort fields are printed and replaced by the default
                // follow-time ordering instead of failing the request.
                e.printStackTrace();
                crmClueTrendsQueryWrapper.lambda().orderByDesc(CrmClueTrendsEntity::getFollowTime);
            }

        }

        if(total > 0 && AllIdList.size()>0 || total == 0) {
            // currentPage and pageSize drive the MyBatis-Plus page, and the page call runs both
            // the count and the record query.
            Page<CrmClueTrendsEntity> page = new Page(crmClueTrendsPagination.getCurrentPage(), crmClueTrendsPagination.getPageSize());
            IPage<CrmClueTrendsEntity> userIPage = this.page(page, crmClueTrendsQueryWrapper);

            return crmClueTrendsPagination.setData(userIPage.getRecords(), userIPage.getTotal());
        }else {
            List<CrmClueTrendsEntity> list = new ArrayList<>();
            return crmClueTrendsPagination.setData(list, list.size());
        }
    }

    @Override
    public List<CrmClueTrendsEntity> getListByClueId(String clueId) {
        QueryWrapper<CrmClueTrendsEntity> crmClueTrendsQueryWrapper=new QueryWrapper<>();
        crmClueTrendsQueryWrapper.lambda().eq(CrmClueTrendsEntity::getClueId, clueId).orderByDesc(CrmClueTrendsEntity::getFollowTime);
        return this.list(crmClueTrendsQueryWrapper);
    }

    @Override
    public List<CrmClueTrendsEntity> getTypeList(CrmClueTrendsPagination crmClueTrendsPagination, String dataType) {
        List<String> AllIdList=new ArrayList<>();
        int total=0;

        QueryWrapper<CrmClueTrendsEntity> crmClueTrendsQueryWrapper = appendWrapper(crmClueTrendsPagination);

        if (ObjectUtil.isNull(crmClueTrendsQueryWrapper)) {
            return CollectionUtil.list(false);
        }

        if(AllIdList.size() > 0) {
            crmClueTrendsQueryWrapper.lambda().in(CrmClueTrendsEntity::getId,AllIdList);
        }

        if (StrUtil.isEmpty(crmClueTrendsPagination.getSidx())) {
            crmClueTrendsQueryWrapper.lambda().orderByDesc(CrmClueTrendsEntity::getId);

        } else {
            try {
                String sidx = crmClueTrendsPagination.getSidx();
                CrmClueTrendsEntity crmClueTrendsEntity = new CrmClueTrendsEntity();

                Field declaredField = crmClueTrendsEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);

                TableField tableField = declaredField.getAnnotation(TableField.class);
                if (tableField == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = tableField.value();

                crmClueTrendsQueryWrapper = crmClueTrendsPagination.getSort()
                        .toLowerCase()
                        .equals("asc") ? crmClueTrendsQueryWrapper.orderByAsc(value) : crmClueTrendsQueryWrapper
                        .orderByDesc(value);

            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                crmClueTrendsQueryWrapper.lambda().orderByDesc(CrmClueTrendsEntity::getId);
            }
        }

        // Calling equals on the constant keeps a null dataType on the unpaged branch instead of
        // throwing.
        if ("0".equals(dataType)) {
            if(total > 0 && AllIdList.size()>0 || total == 0) {
                Page<CrmClueTrendsEntity> page = new Page(crmClueTrendsPagination.getCurrentPage(), crmClueTrendsPagination.getPageSize());
                IPage<CrmClueTrendsEntity> userIPage = this.page(page, crmClueTrendsQueryWrapper);

                return crmClueTrendsPagination.setData(userIPage.getRecords(), userIPage.getTotal());
            }else {
                List<CrmClueTrendsEntity> list = new ArrayList<>();
                return crmClueTrendsPagination.setData(list, list.size());
            }
        } else {
            return this.list(crmClueTrendsQueryWrapper);
        }
    }

    /**
     * Builds the shared filter wrapper in two stages. First it applies an optional permission
     * condition chosen by the request's origin header, then one clause for each non-empty
     * pagination field. It returns null when a permission check applies and yields an empty
     * condition, which callers read as "no visible rows".
     */
    private QueryWrapper<CrmClueTrendsEntity> appendWrapper(CrmClueTrendsPagination crmClueTrendsPagination) {
        QueryWrapper<CrmClueTrendsEntity> crmClueTrendsQueryWrapper = new QueryWrapper<>();

        boolean pcPermission = false;
        boolean appPermission = false;

        // The jsbos-origin header decides which permission flag applies: "pc" selects the pc
        // check, and any other value or a missing header selects the app check.
        boolean isPc = "pc".equals(ServletUtils.getHeader("jsbos-origin"));

        // 校验pc数据权限 && 当前非超管
        if (isPc && pcPermission && !userProvider.get().getIsAdministrator()) {
            // The permission service receives the fresh wrapper and the menu id. A non-empty
            // result replaces the wrapper, so the later filters are appended to the
            // permission-scoped one.
            Object crmClueTrendsObj = authorizeService.getCondition(new AuthorizeConditionModel(crmClueTrendsQueryWrapper, crmClueTrendsPagination.getMenuId(), "crmClueTrends"));
            if (ObjectUtil.isEmpty(crmClueTrendsObj)) {
                return null;
            } else {
               // 拼接权限相关sql
                crmClueTrendsQueryWrapper = (QueryWrapper<CrmClueTrendsEntity>) crmClueTrendsObj;
            }
        }

        // 校验app数据权限
        if (!isPc && appPermission && !userProvider.get().getIsAdministrator()) {
            Object crmClueTrendsObj = authorizeService.getCondition(new AuthorizeConditionModel(crmClueTrendsQueryWrapper, crmClueTrendsPagination.getMenuId(), "crmClueTrends"));
            if (ObjectUtil.isEmpty(crmClueTrendsObj)) {
                return null;
            } else {
                // 拼接权限相关sql
                crmClueTrendsQueryWrapper = (QueryWrapper<CrmClueTrendsEntity>) crmClueTrendsObj;
            }
        }

        // clueId and type use like, so they match as substrings, while followMethod must match
        // exactly.
        if(StrUtil.isNotEmpty(crmClueTrendsPagination.getClueId())){
            crmClueTrendsQueryWrapper.lambda().like(CrmClueTrendsEntity::getClueId, crmClueTrendsPagination.getClueId());
        }
        //动态，加查询条件;type
        if(StrUtil.isNotEmpty(crmClueTrendsPagination.getType())){
            crmClueTrendsQueryWrapper.lambda().like(CrmClueTrendsEntity::getType, crmClueTrendsPagination.getType());
        }
        if(StrUtil.isNotEmpty(crmClueTrendsPagination.getFollowMethod())){
            crmClueTrendsQueryWrapper.lambda().eq(CrmClueTrendsEntity::getFollowMethod, crmClueTrendsPagination.getFollowMethod());
        }
        // The range list holds two epoch-millisecond strings; fewer than two entries or
        // non-numeric text throws. The lower bound is the first instant itself. The second is cut
        // to its calendar day and extended to 23:59:59, so an end value at noon on day D still
        // includes records up to the last second of D.
        if (StringUtils.isNotEmpty(crmClueTrendsPagination.getCreatorTime())) {
            List<String> CreatorTimeList = crmClueTrendsPagination.getCreatorTime();//创建时间
            Long fir = Long.valueOf(CreatorTimeList.get(0));
            Long sec = Long.valueOf(CreatorTimeList.get(1));
            crmClueTrendsQueryWrapper.lambda().ge(CrmClueTrendsEntity::getCreatorTime, new Date(fir))
                    .le(CrmClueTrendsEntity::getCreatorTime,  DateUtil.stringToDate(DateUtil.daFormatYmd(sec) + " 23:59:59"));
        }
        // Follow time uses the same two-value rule as creator time: the start instant is inclusive
        // and the end is extended to the close of its day.
        if (StringUtils.isNotEmpty(crmClueTrendsPagination.getFollowTime())) {
            List<String> CreatorTimeList = crmClueTrendsPagination.getFollowTime();//跟进时间
            Long fir = Long.valueOf(CreatorTimeList.get(0));
            Long sec = Long.valueOf(CreatorTimeList.get(1));
            crmClueTrendsQueryWrapper.lambda().ge(CrmClueTrendsEntity::getFollowTime, new Date(fir))
                    .le(CrmClueTrendsEntity::getFollowTime,  DateUtil.stringToDate(DateUtil.daFormatYmd(sec) + " 23:59:59"));
        }
        // Free-text description and form data are matched as substrings.
        if(StrUtil.isNotEmpty(crmClueTrendsPagination.getDescription())){
            crmClueTrendsQueryWrapper.lambda().like(CrmClueTrendsEntity::getDescription, crmClueTrendsPagination.getDescription());
        }
        if(StrUtil.isNotEmpty(crmClueTrendsPagination.getFormData())){
            crmClueTrendsQueryWrapper.lambda().like(CrmClueTrendsEntity::getFormData, crmClueTrendsPagination.getFormData());
        }
        return crmClueTrendsQueryWrapper;
    }

    @Override
    public CrmClueTrendsEntity getInfo(String id) {
        QueryWrapper<CrmClueTrendsEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(CrmClueTrendsEntity::getId,id);
        return this.getOne(queryWrapper);
    }

    @Override
    public void create(CrmClueTrendsEntity entity) {
        this.save(entity);
    }

    @Override
    public boolean update(String id, CrmClueTrendsEntity entity) {
        entity.setId(id);
        return this.updateById(entity);
    }

    @Override
    public List<CrmClueTrendsEntity> getUserIdDate(VisitFollowUpForm visitFollowUpForm) {
        UserInfo userInfo = userProvider.get();

        QueryWrapper<CrmClueTrendsEntity> crmClueInfoQueryWrapper = new QueryWrapper<>();
        if (Objects.nonNull(visitFollowUpForm.getId())){
            crmClueInfoQueryWrapper.lambda().eq(CrmClueTrendsEntity::getCreatorUserId,visitFollowUpForm.getId());
        }else {
            crmClueInfoQueryWrapper.lambda().eq(CrmClueTrendsEntity::getCreatorUserId,userInfo.getUserId());
        }

        if (visitFollowUpForm.getLogType().equals("519482164182535109")) {
            crmClueInfoQueryWrapper.lambda().between(CrmClueTrendsEntity::getCreatorTime,HolidayUtil.getBeginDayOfWeek(visitFollowUpForm.getOptionDate()),HolidayUtil.getEndDayOfWeek(visitFollowUpForm.getOptionDate()));
        } else {
            if (visitFollowUpForm.getStartTime() != null && visitFollowUpForm.getStartTime().size() > 0) {
                // Both ends are reduced to yyyy-MM-dd strings and stored back on the form. The end
                // first adds 3600 * 1000 * 24 = 86,400,000 ms, one day, so an end on day D becomes
                // the string for D+1 and between covers all of D.
                visitFollowUpForm.setStartTimes(new SimpleDateFormat("yyyy-MM-dd").format(new Date(visitFollowUpForm.getStartTime().get(0))));
                visitFollowUpForm.setEndTime(new SimpleDateFormat("yyyy-MM-dd").format(new Date(visitFollowUpForm.getStartTime().get(1) + 3600 * 1000 * 24)));
                crmClueInfoQueryWrapper.lambda().between(CrmClueTrendsEntity::getCreatorTime,visitFollowUpForm.getStartTimes(),visitFollowUpForm.getEndTime());
            } else {
                crmClueInfoQueryWrapper.lambda().in(CrmClueTrendsEntity::getId, "");
            }
        }

        return this.list(crmClueInfoQueryWrapper);
    }

    @Override
    public void delete(CrmClueTrendsEntity entity) {
        if(entity!=null) {
            this.removeById(entity.getId());
        }
    }
}
