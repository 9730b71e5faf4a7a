/*
 * Lists, reads and writes follow-up records through MyBatis-Plus, filtering on fields such as
 * follow type, content, intention degree and creation time. Both list methods build one
 * QueryWrapper in a fixed order. First an optional authorization condition from AuthorizeService
 * may replace the wrapper. Then the request filters are added, then the ordering. Finally the
 * method either fetches a single page, whose records and total go back through the pagination
 * object's setData, or fetches every match. Single-record lookup, create, update and delete hand
 * straight to the inherited ServiceImpl methods.
 */
package com.zenrelix.crm.service.impl;

import cn.hutool.core.util.ObjectUtil;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.common.util.DateUtil;
import com.zenrelix.common.util.ServletUtils;
import com.zenrelix.common.util.StringUtils;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.crm.entity.CrmFollowInformationEntity;
import com.zenrelix.crm.mapper.CrmFollowInformationMapper;
import com.zenrelix.crm.model.crmfollowinformation.CrmFollowInformationPagination;
import com.zenrelix.crm.service.CrmFollowInformationService;
import com.zenrelix.system.permission.model.authorize.AuthorizeConditionModel;
import com.zenrelix.system.permission.service.AuthorizeService;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 跟进管理
 *
 */
@Service
public class CrmFollowInformationServiceImpl  extends ServiceImpl<CrmFollowInformationMapper, CrmFollowInformationEntity> implements CrmFollowInformationService {

    /**
     * Gives the current user; the list methods read the user's administrator flag to decide
     * whether an authorization condition applies.
     */
    @Autowired
    private UserProvider userProvider;
    /**
     * Turns a menu id and a resource key into a query condition; the list methods use it in place
     * of their own wrapper.
     */
    @Autowired
    private AuthorizeService authorizeService;


    /**
     * Builds the wrapper from the pagination filters and ordering, then returns one page; the same
     * object also receives the total count through setData.
     */
    @Override
    public List<CrmFollowInformationEntity> getList(CrmFollowInformationPagination crmfollowinformationPagination){
        String userId= userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<>();
        int total=0;
        int crmfollowinformationNum = 0;
        QueryWrapper<CrmFollowInformationEntity> crmfollowinformationQueryWrapper = new QueryWrapper<>();
        //pc权限判断
        boolean pcPermission = false;
        boolean appPermission = false;
        // A request whose jsbos-origin header is exactly "pc" takes the PC branch; any other
        // value, or no header, takes the app branch.
        boolean isPc = "pc".equals(ServletUtils.getHeader("jsbos-origin"));
        // The condition comes back wrapping the wrapper passed in, so it must be taken before any
        // filter is added, or those filters would sit on a wrapper that is then thrown away.
        if(isPc && pcPermission && !userProvider.get().getIsAdministrator()){
            Object crmfollowinformationObj = authorizeService.getCondition(new AuthorizeConditionModel(crmfollowinformationQueryWrapper,crmfollowinformationPagination.getMenuId(),"crmfollowinformation"));
            // An empty condition means the user may see nothing, so an empty list is returned
            // early and setData is never called on the pagination object.
            if(ObjectUtil.isEmpty(crmfollowinformationObj))return new ArrayList<>();
            crmfollowinformationQueryWrapper = (QueryWrapper<CrmFollowInformationEntity>)crmfollowinformationObj;
            crmfollowinformationNum++;
        }
        //app权限判断
        if(!isPc && appPermission && !userProvider.get().getIsAdministrator()){
            Object crmfollowinformationObj = authorizeService.getCondition(new AuthorizeConditionModel(crmfollowinformationQueryWrapper,crmfollowinformationPagination.getMenuId(),"crmfollowinformation"));
            if(ObjectUtil.isEmpty(crmfollowinformationObj))return new ArrayList<>();
            crmfollowinformationQueryWrapper = (QueryWrapper<CrmFollowInformationEntity>)crmfollowinformationObj;
            crmfollowinformationNum++;
        }
                // Each filter adds an AND clause only when its pagination value is non-empty, so a
                // request with no filters matches all rows the authorization step allows.
                if(StringUtils.isNotEmpty(crmfollowinformationPagination.getSourceId())){
            crmfollowinformationNum++;
                    crmfollowinformationQueryWrapper.lambda().eq(CrmFollowInformationEntity::getSourceId,crmfollowinformationPagination.getSourceId());
        }
                if(StringUtils.isNotEmpty(crmfollowinformationPagination.getIntentionalDegree())){
            crmfollowinformationNum++;
                    crmfollowinformationQueryWrapper.lambda().eq(CrmFollowInformationEntity::getIntentionalDegree,crmfollowinformationPagination.getIntentionalDegree());
        }
                if(StringUtils.isNotEmpty(crmfollowinformationPagination.getFollowType())){
            crmfollowinformationNum++;
                    crmfollowinformationQueryWrapper.lambda().eq(CrmFollowInformationEntity::getFollowType,crmfollowinformationPagination.getFollowType());
        }
                // 跟进内容
                if(StringUtils.isNotEmpty(crmfollowinformationPagination.getFollowContent())){
            crmfollowinformationNum++;
                    // Follow content uses like, which matches the text anywhere in the column
                    // rather than only whole values.
                    crmfollowinformationQueryWrapper.lambda().like(CrmFollowInformationEntity::getFollowContent,crmfollowinformationPagination.getFollowContent());
        }
                // 创建时间
                if(StringUtils.isNotEmpty(crmfollowinformationPagination.getCreatorTime())){
            crmfollowinformationNum++;
                    // The creation-time filter expects two entries holding epoch milliseconds as
                    // strings; the first is used as an exact lower instant.
                    List<String> CreatorTimeList = crmfollowinformationPagination.getCreatorTime();
                    Long fir = Long.valueOf(CreatorTimeList.get(0));
                    Long sec = Long.valueOf(CreatorTimeList.get(1));
                    crmfollowinformationQueryWrapper.lambda().ge(CrmFollowInformationEntity::getCreatorTime,new Date(fir));
                    // The upper bound is moved to 23:59:59 on the day of the second value, so
                    // choosing the same day for both ends still returns that whole day's records.
                    crmfollowinformationQueryWrapper.lambda().le(CrmFollowInformationEntity::getCreatorTime,DateUtil.stringToDate(DateUtil.daFormatYmd(sec)+ " 23:59:59"));
        }
        if(AllIdList.size()>0){
            crmfollowinformationQueryWrapper.lambda().in(CrmFollowInformationEntity::getId,AllIdList);
        }
        // With no sort field given, the newest records come first.
        if(StringUtils.isEmpty(crmfollowinformationPagination.getSidx())){
                    crmfollowinformationQueryWrapper.lambda().orderByDesc(CrmFollowInformationEntity::getCreatorTime);
        }else {
            String sidx = crmfollowinformationPagination.getSidx();
            try {
            CrmFollowInformationEntity crmfollowinformationEntity = new CrmFollowInformationEntity();
            // sidx must be the name of a field declared on the entity; its @TableField value is
            // then used as the column to order by.
            Field declaredField = crmfollowinformationEntity.getClass().getDeclaredField(sidx);
            declaredField.setAccessible(true);
            TableField annotation = declaredField.getAnnotation(TableField.class);
            // A field without @TableField has no column name to use, so it is treated the same as
            // an unknown field and reaches the fallback below.
            if (annotation == null) {
                throw new NoSuchFieldException(sidx);
            }
            String value = annotation.value();
            // Only a sort value of "asc", in any case, gives ascending order; every other value
            // gives descending.
            crmfollowinformationQueryWrapper = "asc".equals(crmfollowinformationPagination.getSort().toLowerCase())?crmfollowinformationQueryWrapper.orderByAsc(value) :crmfollowinformationQueryWrapper.orderByDesc(value) ;
            } catch (NoSuchFieldException e) {
            e.printStackTrace();
            // An unknown or unannotated sort field falls back to newest-first rather than failing
            // the request.
            crmfollowinformationQueryWrapper.lambda().orderByDesc(CrmFollowInformationEntity::getCreatorTime);
            }
        }
        // Runs the paged query and passes the page's records plus the full match count to setData,
        // whose return value is the result.
        if(!(total>0&&AllIdList.size()==0)){
            Page<CrmFollowInformationEntity> page = new Page<>(crmfollowinformationPagination.getCurrentPage(), crmfollowinformationPagination.getPageSize());
            IPage<CrmFollowInformationEntity> userIPage = this.page(page,crmfollowinformationQueryWrapper);
            return crmfollowinformationPagination.setData(userIPage.getRecords(),userIPage.getTotal());
        }else {
            List<CrmFollowInformationEntity> list = new ArrayList<>();
            return crmfollowinformationPagination.setData(list,list.size());
        }
    }
    /**
     * Filters and orders exactly like getList; dataType only decides at the end whether the result
     * is one page or every matching row.
     */
    @Override
    public List<CrmFollowInformationEntity> getTypeList(CrmFollowInformationPagination crmfollowinformationPagination,String dataType) {
        String userId = userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<>();
        int total = 0;
        int crmfollowinformationNum = 0;
        QueryWrapper<CrmFollowInformationEntity> crmfollowinformationQueryWrapper = new QueryWrapper<>();
        //pc权限判断
        boolean pcPermission = false;
        boolean appPermission = false;
        boolean isPc = "pc".equals(ServletUtils.getHeader("jsbos-origin"));
        if (isPc && pcPermission && !userProvider.get().getIsAdministrator()) {
            Object crmfollowinformationObj = authorizeService.getCondition(new AuthorizeConditionModel(crmfollowinformationQueryWrapper, crmfollowinformationPagination.getMenuId(), "crmfollowinformation"));
            if (ObjectUtil.isEmpty(crmfollowinformationObj))return new ArrayList<>();
            crmfollowinformationQueryWrapper = (QueryWrapper<CrmFollowInformationEntity>) crmfollowinformationObj;
            crmfollowinformationNum++;
        }
        //app权限判断
        if (!isPc && appPermission && !userProvider.get().getIsAdministrator()) {
            Object crmfollowinformationObj = authorizeService.getCondition(new AuthorizeConditionModel(crmfollowinformationQueryWrapper, crmfollowinformationPagination.getMenuId(), "crmfollowinformation"));
            if (ObjectUtil.isEmpty(crmfollowinformationObj))return new ArrayList<>();
            crmfollowinformationQueryWrapper = (QueryWrapper<CrmFollowInformationEntity>) crmfollowinformationObj;
            crmfollowinformationNum++;
        }
        if (StringUtils.isNotEmpty(crmfollowinformationPagination.getSourceId())) {
            crmfollowinformationNum++;
            crmfollowinformationQueryWrapper.lambda().eq(CrmFollowInformationEntity::getSourceId, crmfollowinformationPagination.getSourceId());
        }
        if (StringUtils.isNotEmpty(crmfollowinformationPagination.getIntentionalDegree())) {
            crmfollowinformationNum++;
            crmfollowinformationQueryWrapper.lambda().eq(CrmFollowInformationEntity::getIntentionalDegree, crmfollowinformationPagination.getIntentionalDegree());
        }
        if (StringUtils.isNotEmpty(crmfollowinformationPagination.getFollowType())) {
            crmfollowinformationNum++;
            crmfollowinformationQueryWrapper.lambda().eq(CrmFollowInformationEntity::getFollowType, crmfollowinformationPagination.getFollowType());
        }
        // 跟进内容
        if (StringUtils.isNotEmpty(crmfollowinformationPagination.getFollowContent())) {
            crmfollowinformationNum++;
            crmfollowinformationQueryWrapper.lambda().like(CrmFollowInformationEntity::getFollowContent, crmfollowinformationPagination.getFollowContent());
        }
        // 创建时间
        if (StringUtils.isNotEmpty(crmfollowinformationPagination.getCreatorTime())) {
            crmfollowinformationNum++;
            List<String> CreatorTimeList = crmfollowinformationPagination.getCreatorTime();
            Long fir = Long.valueOf(CreatorTimeList.get(0));
            Long sec = Long.valueOf(CreatorTimeList.get(1));
            crmfollowinformationQueryWrapper.lambda().ge(CrmFollowInformationEntity::getCreatorTime, new Date(fir));
            crmfollowinformationQueryWrapper.lambda().le(CrmFollowInformationEntity::getCreatorTime, DateUtil.stringToDate(DateUtil.daFormatYmd(sec) + " 23:59:59"));
        }
        if (AllIdList.size() > 0) {
            crmfollowinformationQueryWrapper.lambda().in(CrmFollowInformationEntity::getId, AllIdList);
        }
        if (StringUtils.isEmpty(crmfollowinformationPagination.getSidx())) {
            crmfollowinformationQueryWrapper.lambda().orderByDesc(CrmFollowInformationEntity::getCreatorTime);
        } else {
            String sidx = crmfollowinformationPagination.getSidx();
            try {
                CrmFollowInformationEntity crmfollowinformationEntity = new CrmFollowInformationEntity();
                Field declaredField = crmfollowinformationEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                TableField annotation = declaredField.getAnnotation(TableField.class);
                if (annotation == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = annotation.value();
                crmfollowinformationQueryWrapper = "asc".equals(crmfollowinformationPagination.getSort().toLowerCase()) ? crmfollowinformationQueryWrapper.orderByAsc(value) : crmfollowinformationQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                crmfollowinformationQueryWrapper.lambda().orderByDesc(CrmFollowInformationEntity::getCreatorTime);
            }
        }
        // Only the string "0" selects paging; any other value, including null, returns all
        // matches.
        if ("0".equals(dataType)) {
            if (!(total > 0 && AllIdList.size() == 0)) {
                Page<CrmFollowInformationEntity> page = new Page<>(crmfollowinformationPagination.getCurrentPage(), crmfollowinformationPagination.getPageSize());
                IPage<CrmFollowInformationEntity> userIPage = this.page(page, crmfollowinformationQueryWrapper);
                return crmfollowinformationPagination.setData(userIPage.getRecords(), userIPage.getTotal());
            } else {
                List<CrmFollowInformationEntity> list = new ArrayList<>();
                return crmfollowinformationPagination.setData(list, list.size());
            }
        } else {
            // The unpaged path returns the list directly and leaves the pagination object's data
            // and total untouched.
            return this.list(crmfollowinformationQueryWrapper);
        }
    }

    /**
     * Looks up one record by id; with MyBatis-Plus getOne, a miss gives null and more than one
     * match throws.
     */
    @Override
    public CrmFollowInformationEntity getInfo(String id){
        QueryWrapper<CrmFollowInformationEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(CrmFollowInformationEntity::getId, id);
        return this.getOne(queryWrapper);
    }

    @Override
    public void create(CrmFollowInformationEntity entity){
        this.save(entity);
    }

    /**
     * The id argument overwrites any id already on the entity, so the row that updateById changes
     * is always the one named by the caller.
     */
    @Override
    public boolean update(String id, CrmFollowInformationEntity entity){
        entity.setId(id);
        return this.updateById(entity);

    }

    /**
     * A null entity is ignored; otherwise the row is removed by the entity's id.
     */
    @Override
    public void delete(CrmFollowInformationEntity entity){
        if(entity!=null){
            this.removeById(entity.getId());
        }
    }

}
