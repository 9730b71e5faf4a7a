/*
 * Reads and writes the stage-change trail entries of project reports through MyBatis-Plus. The
 * list queries build a QueryWrapper from optional pagination filters, order it by an annotated
 * entity column or by id, and either page the result or list it whole. saveTrends is the main
 * write path. It loads the parent report, closes out the duration of the previous entry of the
 * same type, saves the new entry with a generated change text, copies the new stage and follow
 * time onto the report, stores attachments and sends notifications. getUserIdDate lists one user's
 * entries inside a week or a date window.
 */
package com.zenrelix.visit.service.impl;

import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.map.MapUtil;
import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.StrUtil;

import com.baomidou.dynamic.datasource.annotation.DSTransactional;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.common.base.UserInfo;
import com.zenrelix.common.util.DateUtil;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.ServletUtils;
import com.zenrelix.common.util.StringUtils;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.constant.MessageTypeEnum;
import com.zenrelix.crm.entity.CrmClueInfoEntity;
import com.zenrelix.crm.service.CrmClueInfoService;
import com.zenrelix.system.msgcenter.enums.TermTypeEnum;
import com.zenrelix.system.permission.model.authorize.AuthorizeConditionModel;
import com.zenrelix.system.permission.service.AuthorizeService;
import com.zenrelix.system.permission.util.BaseDataUtil;
import com.zenrelix.utils.MessageUtils;
import com.zenrelix.visit.entity.AfterSalesAttachmentEntity;
import com.zenrelix.visit.entity.RkProjectReportingEntity;
import com.zenrelix.visit.entity.RkProjectReportingStageTrendsEntity;
import com.zenrelix.visit.mapper.RkProjectReportingStageTrendsMapper;
import com.zenrelix.visit.model.rkMarketLog.VisitFollowUpForm;
import com.zenrelix.visit.model.rkprojectreportingstagetrends.RkProjectReportingStageTrendsCrForm;
import com.zenrelix.visit.model.rkprojectreportingstagetrends.RkProjectReportingStageTrendsPagination;
import com.zenrelix.visit.service.AfterSalesAttachmentService;
import com.zenrelix.visit.service.RkProjectReportingService;
import com.zenrelix.visit.service.RkProjectReportingStageTrendsService;
import com.zenrelix.visit.utils.AfterSalesAttachmentTypeEnum;
import com.zenrelix.visit.utils.HolidayUtil;
import com.zenrelix.visit.utils.ProjectReportStageTrendsEnum;
import com.zenrelix.visit.utils.ProjectReportStageTrendsTypeEnum;
import com.zenrelix.visit.utils.SalesRoleUtils;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 报备记录变更轨迹
 */
@Service
public class RkProjectReportingStageTrendsServiceImpl extends ServiceImpl<RkProjectReportingStageTrendsMapper, RkProjectReportingStageTrendsEntity> implements RkProjectReportingStageTrendsService {

    /**
     * Supplies the current user, whose id and name are used for filtering and in message text.
     */
    @Autowired
    private UserProvider userProvider;

    /**
     * Builds the data-scope conditions that the list queries add to their wrapper.
     */
    @Autowired
    private AuthorizeService authorizeService;

    /**
     * Parent reports: saveTrends reads one by id and writes back its stage, win/lose state and
     * last follow time.
     */
    @Autowired
    private RkProjectReportingService rkProjectReportingService;

    /**
     * Turns dictionary codes (follow method, sale stage, project stage) into display names by
     * dictionary type.
     */
    @Autowired
    private BaseDataUtil baseDataUtil;

    /**
     * Stores the attachment rows that saveTrends links to a new trail entry.
     */
    @Autowired
    private AfterSalesAttachmentService afterSalesAttachmentService;

    /**
     * Sends the templated app/PC messages built in saveTrends.
     */
    @Autowired
    private MessageUtils messageUtils;

    /**
     * Provides the department-manager id list that receives follow-up messages.
     */
    @Autowired
    private SalesRoleUtils salesRoleUtils;

    /**
     * Looks up the clue behind a report so that its creator can be told the result.
     */
    @Autowired
    private CrmClueInfoService crmClueInfoService;

    /**
     * Returns one page of trail entries that match every non-empty filter in the pagination
     * object. The records and the total are stored on the pagination through setData, and
     * setData's return value is passed back.
     */
    @Override
    public List<RkProjectReportingStageTrendsEntity> getList(RkProjectReportingStageTrendsPagination rkProjectReportingStageTrendsPagination) {
        userProvider.get().getUserId();
        //数据权限范围
        List<String> AllIdList = new ArrayList<>();
        int total = 0;
        //搜索条件
        int rkProjectReportingStageTrendsNum = 0;
        QueryWrapper<RkProjectReportingStageTrendsEntity> rkProjectReportingStageTrendsQueryWrapper = new QueryWrapper<>();
        //数据范围权限
        boolean pcPermission = false;
        boolean appPermission = false;
        // Any header value other than "pc", including a missing header, is treated as the app
        // side.
        boolean isPc = "pc".equals(ServletUtils.getHeader("jsbos-origin"));

        // For a non-admin the authorize service returns a wrapper that carries the data-scope
        // conditions. An empty result means nothing is visible, so an empty list is returned
        // before any query runs. All later filters are added to the returned wrapper.
        if (isPc && pcPermission && !userProvider.get().getIsAdministrator()) {
            Object rkProjectReportingStageTrendsObj = this.authorizeService.getCondition(new AuthorizeConditionModel(rkProjectReportingStageTrendsQueryWrapper, rkProjectReportingStageTrendsPagination.getMenuId(), "rkProjectReportingStageTrends"));
            if(ObjectUtil.isEmpty(rkProjectReportingStageTrendsObj)){
                return new ArrayList<>();
            }
            rkProjectReportingStageTrendsQueryWrapper = (QueryWrapper<RkProjectReportingStageTrendsEntity>) rkProjectReportingStageTrendsObj;
            rkProjectReportingStageTrendsNum++;
        }
        if (!isPc && appPermission && !userProvider.get().getIsAdministrator()) {
            Object rkProjectReportingStageTrendsObj = this.authorizeService.getCondition(new AuthorizeConditionModel(rkProjectReportingStageTrendsQueryWrapper, rkProjectReportingStageTrendsPagination.getMenuId(), "rkProjectReportingStageTrends"));
            if(ObjectUtil.isEmpty(rkProjectReportingStageTrendsObj)){
                return new ArrayList<>();
            }
            rkProjectReportingStageTrendsQueryWrapper = (QueryWrapper<RkProjectReportingStageTrendsEntity>) rkProjectReportingStageTrendsObj;
            rkProjectReportingStageTrendsNum++;
        }
        //	创建日期
        if (StringUtils.isNotEmpty(rkProjectReportingStageTrendsPagination.getCreatorTime())) {

            // The list must hold two epoch-millisecond strings. Fewer than two throws
            // IndexOutOfBoundsException, and non-numeric text throws NumberFormatException. The
            // lower bound is the exact instant. The upper bound is moved to 23:59:59 of its day,
            // so an end value at any time of a day includes that whole day.
            rkProjectReportingStageTrendsNum++;
            List<String> CreatorTimeList = rkProjectReportingStageTrendsPagination.getCreatorTime();
            Long fir = Long.valueOf(CreatorTimeList.get(0));
            Long sec = Long.valueOf(CreatorTimeList.get(1));


            rkProjectReportingStageTrendsQueryWrapper.lambda().ge(RkProjectReportingStageTrendsEntity::getCreatorTime, new Date(fir)).le(RkProjectReportingStageTrendsEntity::getCreatorTime,DateUtil.stringToDate(DateUtil.daFormatYmd(sec) + " 23:59:59"));


        }	//	 报备主键id
        if (StringUtils.isNotEmpty(rkProjectReportingStageTrendsPagination.getReportingId())) {
            rkProjectReportingStageTrendsNum++;
            // like in MyBatis-Plus wraps the value in % on both sides, so a partial id also
            // matches; the other like filters below behave the same way.
            rkProjectReportingStageTrendsQueryWrapper.lambda ().like(RkProjectReportingStageTrendsEntity::getReportingId,rkProjectReportingStageTrendsPagination.getReportingId());
        }
        //                1销售阶段 2 项目阶段
        if (StringUtils.isNotEmpty(rkProjectReportingStageTrendsPagination.getTrendsType())) {
            rkProjectReportingStageTrendsNum++;
            rkProjectReportingStageTrendsQueryWrapper.lambda ().like(RkProjectReportingStageTrendsEntity::getTrendsType,rkProjectReportingStageTrendsPagination.getTrendsType());
        }	//	 变更阶段字典key
        if (StringUtils.isNotEmpty(rkProjectReportingStageTrendsPagination.getStageCode())) {
            rkProjectReportingStageTrendsNum++;
            // Codes are matched exactly with eq, while names and free text are matched as
            // substrings.
            rkProjectReportingStageTrendsQueryWrapper.lambda ().eq(RkProjectReportingStageTrendsEntity::getStageCode,rkProjectReportingStageTrendsPagination.getStageCode());
        }	//	 变更阶段名称
        if (StringUtils.isNotEmpty(rkProjectReportingStageTrendsPagination.getStageName())) {
            rkProjectReportingStageTrendsNum++;
            rkProjectReportingStageTrendsQueryWrapper.lambda ().like(RkProjectReportingStageTrendsEntity::getStageName,rkProjectReportingStageTrendsPagination.getStageName());
        }	//	 最近一次阶段code
        if (StringUtils.isNotEmpty(rkProjectReportingStageTrendsPagination.getLastStage())) {
            rkProjectReportingStageTrendsNum++;
            rkProjectReportingStageTrendsQueryWrapper.lambda ().eq(RkProjectReportingStageTrendsEntity::getLastStage,rkProjectReportingStageTrendsPagination.getLastStage());
        }	//	 变更机会id
        if (StringUtils.isNotEmpty(rkProjectReportingStageTrendsPagination.getOppId())) {
            rkProjectReportingStageTrendsNum++;
            rkProjectReportingStageTrendsQueryWrapper.lambda ().like(RkProjectReportingStageTrendsEntity::getOppId,rkProjectReportingStageTrendsPagination.getOppId());
        }	//	 持续时长
        if (StringUtils.isNotEmpty(rkProjectReportingStageTrendsPagination.getDurationTime())) {
            rkProjectReportingStageTrendsNum++;
            rkProjectReportingStageTrendsQueryWrapper.lambda ().like(RkProjectReportingStageTrendsEntity::getDurationTime,rkProjectReportingStageTrendsPagination.getDurationTime());
        }	//	 跟进方式(电话沟通、邮件沟通、在线沟通等)
        if (StringUtils.isNotEmpty(rkProjectReportingStageTrendsPagination.getFollowMethod())) {
            rkProjectReportingStageTrendsNum++;
            rkProjectReportingStageTrendsQueryWrapper.lambda ().eq(RkProjectReportingStageTrendsEntity::getFollowMethod,rkProjectReportingStageTrendsPagination.getFollowMethod());
        }	//	 跟进方式
        if (StringUtils.isNotEmpty(rkProjectReportingStageTrendsPagination.getFollowMethodName())) {
            rkProjectReportingStageTrendsNum++;
            rkProjectReportingStageTrendsQueryWrapper.lambda ().like(RkProjectReportingStageTrendsEntity::getFollowMethodName,rkProjectReportingStageTrendsPagination.getFollowMethodName());
        }	//	 阶段变更描述
        if (StringUtils.isNotEmpty(rkProjectReportingStageTrendsPagination.getStageChangeDesc())) {
            rkProjectReportingStageTrendsNum++;
            rkProjectReportingStageTrendsQueryWrapper.lambda ().like(RkProjectReportingStageTrendsEntity::getStageChangeDesc,rkProjectReportingStageTrendsPagination.getStageChangeDesc());
        }	//	 (拜访|活动)id
        if (StringUtils.isNotEmpty(rkProjectReportingStageTrendsPagination.getVisitId())) {
            rkProjectReportingStageTrendsNum++;
            rkProjectReportingStageTrendsQueryWrapper.lambda ().like(RkProjectReportingStageTrendsEntity::getVisitId,rkProjectReportingStageTrendsPagination.getVisitId());
        }	//	 备注
        if (StringUtils.isNotEmpty(rkProjectReportingStageTrendsPagination.getDescription())) {
            rkProjectReportingStageTrendsNum++;
            rkProjectReportingStageTrendsQueryWrapper.lambda ().like(RkProjectReportingStageTrendsEntity::getDescription,rkProjectReportingStageTrendsPagination.getDescription());
        }
        // An empty id list adds no restriction, so the query is not limited by id.
        if (AllIdList.size()>0) {
            rkProjectReportingStageTrendsQueryWrapper.lambda().in(RkProjectReportingStageTrendsEntity::getId,AllIdList);
        }
        // With no sort field given, the newest ids come first.
        if (StringUtils.isEmpty(rkProjectReportingStageTrendsPagination.getSidx())) {
            rkProjectReportingStageTrendsQueryWrapper.lambda().orderByDesc(RkProjectReportingStageTrendsEntity::getId);
        }else {
            // sidx must name a field declared on the entity class itself, because getDeclaredField
            // does not search superclasses, and that field must carry @TableField. The ORDER BY
            // column is the annotation's value, not the sidx text. An unknown or unannotated field
            // falls back to id descending.
            try {
                String sidx = rkProjectReportingStageTrendsPagination.getSidx();
                RkProjectReportingStageTrendsEntity rkProjectReportingStageTrendsEntity = new RkProjectReportingStageTrendsEntity();
                Field declaredField = rkProjectReportingStageTrendsEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                TableField annotation = declaredField.getAnnotation(TableField.class);
                if (annotation == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = annotation.value();
                // Any sort value other than "asc", ignoring case, orders descending. A null sort
                // throws NullPointerException here, and the catch below does not handle it.
                if("asc".equals(rkProjectReportingStageTrendsPagination.getSort().toLowerCase())){
                    rkProjectReportingStageTrendsQueryWrapper.orderByAsc(value);
                }else {
                    rkProjectReportingStageTrendsQueryWrapper.orderByDesc(value);
                }
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                rkProjectReportingStageTrendsQueryWrapper.lambda().orderByDesc(RkProjectReportingStageTrendsEntity::getId);
            }
        }
        if(total>0&&AllIdList.size()>0||total==0){
            // MyBatis-Plus pages with the 1-based currentPage and pageSize. userIPage.getTotal()
            // is the count of all matching rows, not just this page.
            Page<RkProjectReportingStageTrendsEntity> page = new Page<>(rkProjectReportingStageTrendsPagination.getCurrentPage(), rkProjectReportingStageTrendsPagination.getPageSize());
            IPage<RkProjectReportingStageTrendsEntity> userIPage=this.page(page,rkProjectReportingStageTrendsQueryWrapper);
            return rkProjectReportingStageTrendsPagination.setData(userIPage.getRecords(),userIPage.getTotal());
        }else{
            List<RkProjectReportingStageTrendsEntity> list = new ArrayList<>();
            return rkProjectReportingStageTrendsPagination.setData(list,list.size());
        }
    }

    /**
     * Uses the same filters and ordering as getList except the creator-time range. dataType "0"
     * returns one page and also records it on the pagination. Any other value, null included,
     * returns every matching row unpaged.
     */
    @Override
    public List<RkProjectReportingStageTrendsEntity> getTypeList(RkProjectReportingStageTrendsPagination rkProjectReportingStageTrendsPagination, String dataType) {
        userProvider.get().getUserId();
        //数据权限范围
        List<String> AllIdList = new ArrayList<>();
        int total = 0;
        //搜索条件
        int rkProjectReportingStageTrendsNum = 0;
        QueryWrapper<RkProjectReportingStageTrendsEntity> rkProjectReportingStageTrendsQueryWrapper = new QueryWrapper<>();
        //数据范围权限
        boolean pcPermission = false;
        boolean appPermission = false;
        boolean isPc = "pc".equals(ServletUtils.getHeader("jsbos-origin"));

        if (isPc && pcPermission && !userProvider.get().getIsAdministrator()) {
            Object rkProjectReportingStageTrendsObj = this.authorizeService.getCondition(new AuthorizeConditionModel(rkProjectReportingStageTrendsQueryWrapper, rkProjectReportingStageTrendsPagination.getMenuId(), "rkProjectReportingStageTrends"));
            if(ObjectUtil.isEmpty(rkProjectReportingStageTrendsObj)){
                return new ArrayList<>();
            }
            rkProjectReportingStageTrendsQueryWrapper = (QueryWrapper<RkProjectReportingStageTrendsEntity>) rkProjectReportingStageTrendsObj;
            rkProjectReportingStageTrendsNum++;
        }
        if (!isPc && appPermission && !userProvider.get().getIsAdministrator()) {
            Object rkProjectReportingStageTrendsObj = this.authorizeService.getCondition(new AuthorizeConditionModel(rkProjectReportingStageTrendsQueryWrapper, rkProjectReportingStageTrendsPagination.getMenuId(), "rkProjectReportingStageTrends"));
            if(ObjectUtil.isEmpty(rkProjectReportingStageTrendsObj)){
                return new ArrayList<>();
            }
            rkProjectReportingStageTrendsQueryWrapper = (QueryWrapper<RkProjectReportingStageTrendsEntity>) rkProjectReportingStageTrendsObj;
            rkProjectReportingStageTrendsNum++;
        }	//	 报备主键id
        if (StringUtils.isNotEmpty(rkProjectReportingStageTrendsPagination.getReportingId())) {
            rkProjectReportingStageTrendsNum++;
            rkProjectReportingStageTrendsQueryWrapper.lambda ().like(RkProjectReportingStageTrendsEntity::getReportingId,rkProjectReportingStageTrendsPagination.getReportingId());
        }//1销售阶段 2 项目阶段
        if (StringUtils.isNotEmpty(rkProjectReportingStageTrendsPagination.getTrendsType())) {
            rkProjectReportingStageTrendsNum++;
            rkProjectReportingStageTrendsQueryWrapper.lambda ().like(RkProjectReportingStageTrendsEntity::getTrendsType,rkProjectReportingStageTrendsPagination.getTrendsType());
        }	//	 变更阶段字典key
        if (StringUtils.isNotEmpty(rkProjectReportingStageTrendsPagination.getStageCode())) {
            rkProjectReportingStageTrendsNum++;
            rkProjectReportingStageTrendsQueryWrapper.lambda ().eq(RkProjectReportingStageTrendsEntity::getStageCode,rkProjectReportingStageTrendsPagination.getStageCode());
        }	//	 变更阶段名称
        if (StringUtils.isNotEmpty(rkProjectReportingStageTrendsPagination.getStageName())) {
            rkProjectReportingStageTrendsNum++;
            rkProjectReportingStageTrendsQueryWrapper.lambda ().like(RkProjectReportingStageTrendsEntity::getStageName,rkProjectReportingStageTrendsPagination.getStageName());
        }	//	 最近一次阶段code
        if (StringUtils.isNotEmpty(rkProjectReportingStageTrendsPagination.getLastStage())) {
            rkProjectReportingStageTrendsNum++;
            rkProjectReportingStageTrendsQueryWrapper.lambda ().eq(RkProjectReportingStageTrendsEntity::getLastStage,rkProjectReportingStageTrendsPagination.getLastStage());
        }	//	 变更机会id
        if (StringUtils.isNotEmpty(rkProjectReportingStageTrendsPagination.getOppId())) {
            rkProjectReportingStageTrendsNum++;
            rkProjectReportingStageTrendsQueryWrapper.lambda ().like(RkProjectReportingStageTrendsEntity::getOppId,rkProjectReportingStageTrendsPagination.getOppId());
        }	//	 持续时长
        if (StringUtils.isNotEmpty(rkProjectReportingStageTrendsPagination.getDurationTime())) {
            rkProjectReportingStageTrendsNum++;
            rkProjectReportingStageTrendsQueryWrapper.lambda ().like(RkProjectReportingStageTrendsEntity::getDurationTime,rkProjectReportingStageTrendsPagination.getDurationTime());
        }	//	 跟进方式(电话沟通、邮件沟通、在线沟通等)
        if (StringUtils.isNotEmpty(rkProjectReportingStageTrendsPagination.getFollowMethod())) {
            rkProjectReportingStageTrendsNum++;
            rkProjectReportingStageTrendsQueryWrapper.lambda ().eq(RkProjectReportingStageTrendsEntity::getFollowMethod,rkProjectReportingStageTrendsPagination.getFollowMethod());
        }	//	 跟进方式
        if (StringUtils.isNotEmpty(rkProjectReportingStageTrendsPagination.getFollowMethodName())) {
            rkProjectReportingStageTrendsNum++;
            rkProjectReportingStageTrendsQueryWrapper.lambda ().like(RkProjectReportingStageTrendsEntity::getFollowMethodName,rkProjectReportingStageTrendsPagination.getFollowMethodName());
        }	//	 阶段变更描述
        if (StringUtils.isNotEmpty(rkProjectReportingStageTrendsPagination.getStageChangeDesc())) {
            rkProjectReportingStageTrendsNum++;
            rkProjectReportingStageTrendsQueryWrapper.lambda ().like(RkProjectReportingStageTrendsEntity::getStageChangeDesc,rkProjectReportingStageTrendsPagination.getStageChangeDesc());
        }	//	 (拜访|活动)id
        if (StringUtils.isNotEmpty(rkProjectReportingStageTrendsPagination.getVisitId())) {
            rkProjectReportingStageTrendsNum++;
            rkProjectReportingStageTrendsQueryWrapper.lambda ().like(RkProjectReportingStageTrendsEntity::getVisitId,rkProjectReportingStageTrendsPagination.getVisitId());
        }	//	 备注
        if (StringUtils.isNotEmpty(rkProjectReportingStageTrendsPagination.getDescription())) {
            rkProjectReportingStageTrendsNum++;
            rkProjectReportingStageTrendsQueryWrapper.lambda ().like(RkProjectReportingStageTrendsEntity::getDescription,rkProjectReportingStageTrendsPagination.getDescription());
        }
        if (AllIdList.size()>0) {
            rkProjectReportingStageTrendsQueryWrapper.lambda().in(RkProjectReportingStageTrendsEntity::getId,AllIdList);
        }
        if(StringUtils.isEmpty(rkProjectReportingStageTrendsPagination.getSidx())){
            rkProjectReportingStageTrendsQueryWrapper.lambda().orderByDesc(RkProjectReportingStageTrendsEntity::getId);
        }else {
            try {
                String sidx = rkProjectReportingStageTrendsPagination.getSidx();
                RkProjectReportingStageTrendsEntity rkProjectReportingStageTrendsEntity = new RkProjectReportingStageTrendsEntity();
                Field declaredField = rkProjectReportingStageTrendsEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                TableField annotation = declaredField.getAnnotation(TableField.class);
                if (annotation == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = annotation.value();
                if("asc".equals(rkProjectReportingStageTrendsPagination.getSort().toLowerCase())){
                    rkProjectReportingStageTrendsQueryWrapper.orderByAsc(value);
                }else {
                    rkProjectReportingStageTrendsQueryWrapper.orderByDesc(value);
                }
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                rkProjectReportingStageTrendsQueryWrapper.lambda().orderByDesc(RkProjectReportingStageTrendsEntity::getId);
            }
        }
        // The literal comes first in equals, so a null dataType takes the unpaged branch instead
        // of throwing.
        if("0".equals(dataType)){
            if(total>0&&AllIdList.size()>0||total==0){
                Page<RkProjectReportingStageTrendsEntity> page = new Page<>(rkProjectReportingStageTrendsPagination.getCurrentPage(), rkProjectReportingStageTrendsPagination.getPageSize());
                IPage<RkProjectReportingStageTrendsEntity> userIPage=this.page(page,rkProjectReportingStageTrendsQueryWrapper);
                return rkProjectReportingStageTrendsPagination.setData(userIPage.getRecords(),userIPage.getTotal());
            }else{
                List<RkProjectReportingStageTrendsEntity> list = new ArrayList<>();
                return rkProjectReportingStageTrendsPagination.setData(list,list.size());
            }
        }else{
            return this.list(rkProjectReportingStageTrendsQueryWrapper);
        }
    }

    /**
     * Returns the single entry with this id, or null when no row matches.
     */
    @Override
    public RkProjectReportingStageTrendsEntity getInfo(String id) {
        QueryWrapper<RkProjectReportingStageTrendsEntity>  queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(RkProjectReportingStageTrendsEntity::getId,id);
        return this.getOne(queryWrapper);
    }

    @Override
    public void create(RkProjectReportingStageTrendsEntity entity) {
        this.save(entity);
    }

    /**
     * The id argument overwrites any id carried in the entity, so the row that gets changed is
     * always the one named by the caller. Returns whether updateById reported success.
     */
    @Override
    public boolean update(String id, RkProjectReportingStageTrendsEntity entity) {
        entity.setId(id);
        return this.updateById(entity);
    }

    /**
     * A null entity is ignored; otherwise the row is removed by the entity's id.
     */
    @Override
    public void delete(RkProjectReportingStageTrendsEntity entity) {
        if (entity!=null) {
            this.removeById(entity.getId());
        }
    }

    /**
     * Lists every entry of one report, unpaged and ordered by follow time, latest first. The
     * follow method and creator-time filters are added only when present. The creator-time range
     * is built the same way as in getList, including the end-of-day upper bound.
     */
    @Override
    public List<RkProjectReportingStageTrendsEntity> getListByReporting(RkProjectReportingStageTrendsPagination trendsPagination) {
        QueryWrapper<RkProjectReportingStageTrendsEntity> queryWrapper=new QueryWrapper<>();
        queryWrapper.lambda().eq(RkProjectReportingStageTrendsEntity::getReportingId,trendsPagination.getReportingId());
        if (StrUtil.isNotEmpty(trendsPagination.getFollowMethod())) {
            queryWrapper.lambda().eq(RkProjectReportingStageTrendsEntity::getFollowMethod,trendsPagination.getFollowMethod());
        }
        if (StringUtils.isNotEmpty(trendsPagination.getCreatorTime())) {
            List<String> CreatorTimeList = trendsPagination.getCreatorTime();
            Long fir = Long.valueOf(CreatorTimeList.get(0));
            Long sec = Long.valueOf(CreatorTimeList.get(1));
            queryWrapper.lambda().ge(RkProjectReportingStageTrendsEntity::getCreatorTime, new Date(fir)).le(RkProjectReportingStageTrendsEntity::getCreatorTime,DateUtil.stringToDate(DateUtil.daFormatYmd(sec) + " 23:59:59"));
        }

        queryWrapper.lambda().orderByDesc(RkProjectReportingStageTrendsEntity::getFollowTime);
        return this.list(queryWrapper);
    }

    /**
     * Entries of one report and one trends type, newest creation first. saveTrends relies on
     * element 0 being the most recent entry of that type.
     */
    @Override
    public List<RkProjectReportingStageTrendsEntity> getListByReportingAndType(String reportingId, Integer type) {
        QueryWrapper<RkProjectReportingStageTrendsEntity> queryWrapper=new QueryWrapper<>();
        queryWrapper.lambda().eq(RkProjectReportingStageTrendsEntity::getReportingId,reportingId)
                .eq(RkProjectReportingStageTrendsEntity::getTrendsType,type)
                .orderByDesc(RkProjectReportingStageTrendsEntity::getCreatorTime);
        return this.list(queryWrapper);
    }

    @Override
    @DSTransactional
    public HashMap saveTrends(RkProjectReportingStageTrendsCrForm rkProjectReportingStageTrendsCrForm) {
        HashMap<Object, Object> map = MapUtil.newHashMap();
        //判断对应的报备数据是否存在
        RkProjectReportingEntity byId = rkProjectReportingService.getById(rkProjectReportingStageTrendsCrForm.getReportingId());
        if (ObjectUtil.isNull(byId)) {
            map.put("error", "报备记录不存在");
            return map;
        }
        // Captured before the stage logic can change it, so that the clue message below is sent
        // only when the win/lose state actually changes in this call.
        Integer oldWinOrLose = byId.getWinOrLose();

        // The new id is also written onto each attachment below, which links them to this entry.
        String mainId = RandomUtil.uuId();
        //当前用户
        UserInfo userInfo = userProvider.get();
        //主表数据
        RkProjectReportingStageTrendsEntity entity = JsonUtil.getJsonToBean(rkProjectReportingStageTrendsCrForm, RkProjectReportingStageTrendsEntity.class);
        entity.setId(mainId);
        String typeId = "";
        String lastStage = "";
        String lastName = "";
        String desc = "";
        String cancelDesc = "";
        // An entry saved without a follow time is stamped with the current time. The report's last
        // follow time below therefore always has a value to compare against.
        if (ObjectUtil.isNull(entity.getFollowTime())) {
            entity.setFollowTime(DateUtil.getNowDate());
        }
        entity.setCompanyId(byId.getCompanyId());
        // The name is set only when the dictionary lookup returns text. Otherwise the entity keeps
        // any name copied from the form.
        String followMethodName = baseDataUtil.getDictName(rkProjectReportingStageTrendsCrForm.getFollowMethod(), "followMethod");
        if (StrUtil.isNotEmpty(followMethodName)) {
            entity.setFollowMethodName(followMethodName);
        }
        //1-销售阶段，2-项目阶段
        if (entity.getTrendsType() == ProjectReportStageTrendsTypeEnum.SALE_STAGE.getType()) {
            typeId = "ReportingSaleStage";
            lastStage = byId.getSaleStage();
            lastName = baseDataUtil.getDictName(byId.getSaleStage(), typeId);
            desc = "销售阶段";
            //判断是否为赢单
            if (StrUtil.equalsIgnoreCase(rkProjectReportingStageTrendsCrForm.getStageCode(), ProjectReportStageTrendsEnum.WIN_STAGE.getStage())) {
                byId.setWinOrLose(1);
            }
            if (StrUtil.equalsIgnoreCase(rkProjectReportingStageTrendsCrForm.getStageCode(), ProjectReportStageTrendsEnum.LOSE_STAGE.getStage())) {
                //输单
                byId.setWinOrLose(0);
                //项目是否取消：0-否，1-是
                byId.setIsCancel(rkProjectReportingStageTrendsCrForm.getIsCancel());
                //取消原因
                byId.setCancelDesc(rkProjectReportingStageTrendsCrForm.getCancelDesc());
                // Only an isCancel equal to 0 yields the not-cancelled text. Any other value, null
                // included, yields the cancelled text with the reason appended, even when the
                // reason is null.
                cancelDesc = ObjectUtil.equals(byId.getIsCancel(),0) ? "项目未取消" : "项目取消,取消原因:" + byId.getCancelDesc();
            }
        }
        // The project-stage branch has no win/lose handling. If the type matches neither branch,
        // typeId, lastStage and desc stay empty.
        if (entity.getTrendsType() == ProjectReportStageTrendsTypeEnum.PROJECT_STAGE.getType()) {
            typeId = "ReportingProjectStage";
            lastStage = byId.getProjectStage();
            lastName = baseDataUtil.getDictName(byId.getProjectStage(), typeId);
            desc = "项目阶段";
        }
        //计算上一条轨迹的持续时长(分钟)
        List<RkProjectReportingStageTrendsEntity> trendsEntityList = this.getListByReportingAndType(rkProjectReportingStageTrendsCrForm.getReportingId(), entity.getTrendsType());
        if (CollectionUtil.isNotEmpty(trendsEntityList)) {
            RkProjectReportingStageTrendsEntity trendsEntity = trendsEntityList.get(0);
            long l = DateUtil.dateDiff(trendsEntity.getCreatorTime(), DateUtil.getNowDate());
            long diff = l / (60 * 1000);
            int durationTime = new Long(diff).intValue();
            trendsEntity.setDurationTime(durationTime);
            this.updateById(trendsEntity);
        }
        // The stage name and change text are filled only when a stage code is given. For example,
        // with previous stage name A and new name B on the sale side, the text is 销售阶段由【A】变为【B】.
        // Without a previous stage it is 销售阶段更新为【B】. On a lose stage the cancel text is appended
        // after a semicolon.
        if (StrUtil.isNotEmpty(rkProjectReportingStageTrendsCrForm.getStageCode())) {
            String dicName = baseDataUtil.getDictName(rkProjectReportingStageTrendsCrForm.getStageCode(), typeId);
            entity.setStageName(dicName);
            String changeDesc = "";
            if (StrUtil.isNotEmpty(lastName) && StrUtil.isNotEmpty(lastStage)) {
                entity.setLastStage(lastStage);
                entity.setLastStageName(lastName);
                changeDesc = desc + "由【" + lastName + "】变为【" + dicName + "】";

            } else {
                changeDesc = desc + "更新为【" + dicName + "】";
            }

            if (StrUtil.isNotEmpty(cancelDesc)) {
                changeDesc = changeDesc + ";" + cancelDesc;
            }
            entity.setStageChangeDesc(changeDesc);
        }
        // The entry is saved before the report is updated, and both writes fall in the same
        // transaction.
        this.save(entity);
        //更新报备数据
        if (StrUtil.isNotEmpty(rkProjectReportingStageTrendsCrForm.getStageCode())) {
            //销售阶段
            if (rkProjectReportingStageTrendsCrForm.getTrendsType() == ProjectReportStageTrendsTypeEnum.SALE_STAGE.getType()) {
                byId.setSaleStage(rkProjectReportingStageTrendsCrForm.getStageCode());
            } else {
                //项目阶段
                byId.setProjectStage(rkProjectReportingStageTrendsCrForm.getStageCode());
            }
        }
        //更新最后跟进时间
        if (ObjectUtil.isNotNull(entity.getFollowTime())) {
            // The last follow time only moves forward. A backdated follow time that is earlier
            // than the stored value leaves the stored value unchanged.
            Date lastFollowTime = byId.getLastFollowTime();
            if (ObjectUtil.isNull(lastFollowTime) || lastFollowTime.before(entity.getFollowTime())) {
                byId.setLastFollowTime(entity.getFollowTime());
            }
        }

        //更新报备数据
        rkProjectReportingService.updateById(byId);



        //附件
        if (CollectionUtil.isNotEmpty(rkProjectReportingStageTrendsCrForm.getAttachmentList())) {
            // Each attachment from the form is tied to the new entry's id and tagged with the
            // reporting-follow type, then all are saved in one batch.
            List<AfterSalesAttachmentEntity> jsonToList = JsonUtil.getJsonToList(rkProjectReportingStageTrendsCrForm.getAttachmentList(), AfterSalesAttachmentEntity.class);
            jsonToList.stream().forEach(entity1 -> {
                entity1.setObjId(mainId);
                entity1.setFileType(AfterSalesAttachmentTypeEnum.REPORTING_FOLLOW_TYPE.getType());
            });
            afterSalesAttachmentService.saveBatch(jsonToList);
        }

        //推送线索结果消息给线索创建人
        CrmClueInfoEntity clueInfoEntity = StringUtils.isNotEmpty(byId.getClueId()) ? crmClueInfoService.getById(byId.getClueId()) : null;
        // A message goes out only when the clue exists, winOrLose is not -1, and winOrLose differs
        // from its value before this call. For example, a change from null to 1 sends the win
        // message, but a report already at 1 that is set to 1 again sends nothing.
        if (ObjectUtil.isNotNull(clueInfoEntity) && !ObjectUtil.equals(byId.getWinOrLose(),-1) && !ObjectUtil.equals(byId.getWinOrLose(), oldWinOrLose)) {
            String taskCode = MessageTypeEnum.REPORTING_CLUE_TEMPLATE.getMessage();
            String sendCode = MessageTypeEnum.REPORTING_CLUE_TEMPLATE.getTemplateCode();
            HashMap<String, String> map1 = MapUtil.newHashMap();
            String title = "";
            String clueState = "";
            // A value of 1 selects the win wording. Any other value reaching this point, in
            // practice 0, selects the loss wording.
            if (ObjectUtil.equals(byId.getWinOrLose(),1)) {
                title = "祝贺您，您提供的线索已成交！";
                clueState = "赢单";
            } else {
                title = "很遗憾，您提供的线索未成交！";
                clueState = "输单";
            }
            map1.put("title", title);
            map1.put("content", userInfo.getUserName()+"完结了线索");
            map1.put("clueName", clueInfoEntity.getName());
            map1.put("clueState", clueState);
            map1.put("followUser",  userProvider.get().getUserName());
            map1.put("messageTime", DateUtil.getNow());
            // Both the app link and the PC link open the clue's detail page by its id.
            String appUrl = "/#/pages/crm/clue/index/form?jurisdictionType=btn_detail&id=" + byId.getClueId();
            String pcUrl = "/#/crm/clue/index.vue?id=" + byId.getClueId();
            String termType = TermTypeEnum.TERM_APP_PC.getCode();
            // The only recipient is the user who created the clue.
            messageUtils.sendMessageNew(taskCode, sendCode, map1, null, appUrl, pcUrl, clueInfoEntity.getCreatorUserId(),
                    termType, null);
        }

        //跟进消息提醒
        try {
            // A reportingType of 1 is a long-term project, and every other value is the other
            // type. A null reportingType, estimatedSigningAmount or similar value throws inside
            // this try block. The catch below prints the error and skips only this message.
            String type = byId.getReportingType() == 1 ? "长期项目" : "准客户项目";
            String taskCode = MessageTypeEnum.PROJECT_REPORT_FOLLOW.getMessage();
            String sendCode = MessageTypeEnum.PROJECT_REPORT_FOLLOW.getTemplateCode();
            HashMap<String, String> map1 = MapUtil.newHashMap();
            map1.put("title", "商机报备有新的跟进信息，请知悉！");
            map1.put("content", userInfo.getUserName() + "跟进了商机【" + byId.getReportingProject() + "】！");
            map1.put("saleStage", StrUtil.isNotEmpty(entity.getStageName()) ? entity.getStageName() : "");
            map1.put("reportingProject", byId.getReportingProject());
            map1.put("customerName", byId.getCustomerName());
            map1.put("reportingType", type);
            map1.put("FollowUser", userInfo.getUserName());
            map1.put("estimatedSigningAmount", byId.getEstimatedSigningAmount().toString());
            map1.put("expectedSigningDate", DateUtil.daFormat(byId.getExpectedSigningDate()));
            map1.put("MessageTime", DateUtil.getNow());

            // Both links open the report's detail page by the id sent in the form.
            String appUrl = "/#/pages/crm/crmReporting/Details?id=" + rkProjectReportingStageTrendsCrForm.getReportingId();
            String pcUrl = "/#/reporting/list?id=" + rkProjectReportingStageTrendsCrForm.getReportingId();
            String termType = TermTypeEnum.TERM_APP_PC.getCode();
            //消息接收人：部门负责人及协作人
            List<String> departmentManager = salesRoleUtils.getDepartmentManager();
            if (ObjectUtil.isNotEmpty(byId.getCollaboratorUser())) {
                departmentManager.add(byId.getCollaboratorUser());
            }

            messageUtils.sendMessageNew(taskCode, sendCode, map1, null, appUrl, pcUrl,
                    CollectionUtil.join(departmentManager, ","), termType, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // On success the map is still empty, and callers can read that as success.
        return map;

    }

    /**
     * Returns the entries created by visitFollowUpForm's id, or by the current user when that id
     * is null, inside a time window taken from the form. A null log type throws
     * NullPointerException at the comparison.
     */
    @Override
    public List<RkProjectReportingStageTrendsEntity> getUserIdDate(VisitFollowUpForm visitFollowUpForm) {
        UserInfo userInfo = userProvider.get();
        QueryWrapper<RkProjectReportingStageTrendsEntity> crmClueInfoQueryWrapper = new QueryWrapper<>();
        if (Objects.nonNull(visitFollowUpForm.getId())) {
            crmClueInfoQueryWrapper.lambda().eq(RkProjectReportingStageTrendsEntity::getCreatorUserId, visitFollowUpForm.getId());
        } else {
            crmClueInfoQueryWrapper.lambda().eq(RkProjectReportingStageTrendsEntity::getCreatorUserId, userInfo.getUserId());
        }

        // For this fixed log-type id the window is the week that contains optionDate, with its
        // bounds taken from HolidayUtil.
        if (visitFollowUpForm.getLogType().equals("519482164182535109")) {
            crmClueInfoQueryWrapper.lambda().between(RkProjectReportingStageTrendsEntity::getCreatorTime, HolidayUtil.getBeginDayOfWeek(visitFollowUpForm.getOptionDate()), HolidayUtil.getEndDayOfWeek(visitFollowUpForm.getOptionDate()));
        } else if (visitFollowUpForm.getStartTime() != null && visitFollowUpForm.getStartTime().size() > 0) {
            // startTime holds two epoch-millisecond values, and fewer than two throws. The start
            // is formatted as a yyyy-MM-dd day in the JVM's default time zone. The end value gets
            // 86,400,000 ms (one day) added before formatting, so an end anywhere in a day becomes
            // the next day's date string, and the between bound covers the whole end day. Both
            // strings are also written back onto the caller's form.
            visitFollowUpForm.setStartTimes(new SimpleDateFormat("yyyy-MM-dd").format(new Date(visitFollowUpForm.getStartTime().get(0))));
            visitFollowUpForm.setEndTime(new SimpleDateFormat("yyyy-MM-dd").format(new Date(visitFollowUpForm.getStartTime().get(1) + 24 * 60 * 60 * 1000)));
            crmClueInfoQueryWrapper.lambda().between(RkProjectReportingStageTrendsEntity::getCreatorTime, visitFollowUpForm.getStartTimes(), visitFollowUpForm.getEndTime());
        } else {
            //无时间条件时不返回数据
            crmClueInfoQueryWrapper.lambda().in(RkProjectReportingStageTrendsEntity::getId, "");
        }
        return this.list(crmClueInfoQueryWrapper);


    }

}
