/*
 * Reads and writes opportunity follow-up records through MyBatis-Plus, building each query with a
 * QueryWrapper on the record entity and running it through the inherited list, page, count,
 * getOne, save and update methods. The two search methods share one pattern: an optional
 * permission condition from AuthorizeService can replace the fresh wrapper, request filters are
 * then added, and sorting comes last. The other lookups filter by type, scope, creator, object id
 * or active flag, and several return only rows whose enabledMark is 1. Edits that change a
 * record's grade keep history: the old row is switched off and a copy is saved under a new id. The
 * follow list goes through a custom mapper query paged with PageHelper.
 */
package com.zenrelix.crm.service.impl;

import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.util.ObjectUtil;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.UpdateWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.common.base.UserInfo;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.ServletUtils;
import com.zenrelix.common.util.StringUtils;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.crm.entity.CrmCustomerOpportunityTrendsEntity;
import com.zenrelix.crm.mapper.CrmCustomerOpportunityTrendsMapper;
import com.zenrelix.crm.model.crmcustomeropportunitytrends.CrmCustomerOpportunityTrendsFollowListVO;
import com.zenrelix.crm.model.crmcustomeropportunitytrends.CrmCustomerOpportunityTrendsInfoVO;
import com.zenrelix.crm.model.crmcustomeropportunitytrends.CrmCustomerOpportunityTrendsPagination;
import com.zenrelix.crm.service.CrmCustomerOpportunityTrendsService;
import com.zenrelix.system.permission.model.authorize.AuthorizeConditionModel;
import com.zenrelix.system.permission.service.AuthorizeService;
import com.github.pagehelper.PageHelper;
import com.github.pagehelper.PageInfo;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 商机跟进记录
 *
 */
@Service
public class CrmCustomerOpportunityTrendsServiceImpl extends ServiceImpl<CrmCustomerOpportunityTrendsMapper, CrmCustomerOpportunityTrendsEntity> implements CrmCustomerOpportunityTrendsService {


    /**
     * Supplies the current user, whose id is stamped on edited and new records and whose
     * administrator flag decides whether permission filtering applies.
     */
    @Autowired
    private UserProvider userProvider;
    /**
     * Builds a permission-restricted wrapper for a menu id and the table key
     * "crmCustomerOpportunityTrends"; an empty result means the user may see nothing.
     */
    @Autowired
    private AuthorizeService authorizeService;
    /**
     * This service's own bean; updateOrAddTrends saves and updates through it rather than calling
     * this class's methods directly.
     */
    @Autowired
    private CrmCustomerOpportunityTrendsService crmCustomerOpportunityTrendsService;
    /**
     * Used only by followList, which needs the mapper's custom followList query instead of the
     * generic wrapper queries.
     */
    @Autowired
    private CrmCustomerOpportunityTrendsMapper crmCustomerOpportunityTrendsMapper;

    /**
     * Lists every matching record with no paging. The opportunity id filter is always applied, and
     * the other request fields add filters only when they are non-empty.
     */
    @Override
    public List<CrmCustomerOpportunityTrendsEntity> getList(CrmCustomerOpportunityTrendsPagination crmCustomerOpportunityTrendsPagination) {
        UserInfo userInfo = userProvider.get();
        String userId = userInfo.getUserId();

        List<String> AllIdList = new ArrayList<>();
        int totalSize = 0;int selectKey = 0;
        //数据权限
        QueryWrapper<CrmCustomerOpportunityTrendsEntity> crmCustomerOpportunityTrendsQueryWrapper = new QueryWrapper<>();
        Object crmCustomerOpportunityTrendsAuthorize;
        boolean isPc = false;boolean pcPermission = false;boolean appPermission = false;
        // The client is treated as PC only when the "jsbos-origin" request header is exactly "pc";
        // a missing header or any other value counts as the app.
        Boolean isPc1 = "pc".equals(ServletUtils.getHeader("jsbos-origin"));
        if(isPc1){isPc = true;}
        // Administrators skip this block. Otherwise the wrapper returned by authorizeService
        // replaces the empty one, so every filter added below is ANDed onto the permission
        // condition. If the service returns nothing, the search stops and returns an empty list.
        if(isPc&&pcPermission&&!userInfo.getIsAdministrator()){
            crmCustomerOpportunityTrendsAuthorize = authorizeService.getCondition(new AuthorizeConditionModel(crmCustomerOpportunityTrendsQueryWrapper,crmCustomerOpportunityTrendsPagination.getMenuId(),"crmCustomerOpportunityTrends"));
            if (ObjectUtil.isEmpty(crmCustomerOpportunityTrendsAuthorize)) return new ArrayList<>();
            crmCustomerOpportunityTrendsQueryWrapper = (QueryWrapper<CrmCustomerOpportunityTrendsEntity>) crmCustomerOpportunityTrendsAuthorize;
            selectKey ++;
        }
        // Same permission step as the PC block, for requests without the "pc" header. At most one
        // of the two blocks can run.
        if(!isPc&&appPermission&&!userInfo.getIsAdministrator()){
            crmCustomerOpportunityTrendsAuthorize = authorizeService.getCondition(new AuthorizeConditionModel(crmCustomerOpportunityTrendsQueryWrapper,crmCustomerOpportunityTrendsPagination.getMenuId(),"crmCustomerOpportunityTrends"));
            if (ObjectUtil.isEmpty(crmCustomerOpportunityTrendsAuthorize)) return new ArrayList<>();
            crmCustomerOpportunityTrendsQueryWrapper = (QueryWrapper<CrmCustomerOpportunityTrendsEntity>) crmCustomerOpportunityTrendsAuthorize;
            selectKey ++;
        }

        // Unlike the optional filters below, this condition is added even when the pagination's
        // opportunity id is empty. Each lambda() call adds to the same condition list, so
        // everything here ends up in one WHERE clause.
        crmCustomerOpportunityTrendsQueryWrapper.lambda().eq(CrmCustomerOpportunityTrendsEntity::getCustomerOpportunityId, crmCustomerOpportunityTrendsPagination.getCustomerOpportunityId());
        if(StringUtils.isNotEmpty(crmCustomerOpportunityTrendsPagination.getDescription())){
            selectKey ++;
            // like matches the description anywhere in the text, so a search for "call" also finds
            // "called back".
            crmCustomerOpportunityTrendsQueryWrapper.lambda().like(CrmCustomerOpportunityTrendsEntity::getDescription, crmCustomerOpportunityTrendsPagination.getDescription());
        }
        if(StringUtils.isNotEmpty(crmCustomerOpportunityTrendsPagination.getObjectId())){
            selectKey ++;
            crmCustomerOpportunityTrendsQueryWrapper.lambda().eq(CrmCustomerOpportunityTrendsEntity::getObjectId, crmCustomerOpportunityTrendsPagination.getObjectId());
        }
        if(StringUtils.isNotEmpty(crmCustomerOpportunityTrendsPagination.getEnabledMark())){
            selectKey ++;
            crmCustomerOpportunityTrendsQueryWrapper.lambda().eq(CrmCustomerOpportunityTrendsEntity::getEnabledMark, crmCustomerOpportunityTrendsPagination.getEnabledMark());
        }
        if(StringUtils.isNotEmpty(crmCustomerOpportunityTrendsPagination.getCreatorTime())){
            selectKey ++;
            crmCustomerOpportunityTrendsQueryWrapper.lambda().eq(CrmCustomerOpportunityTrendsEntity::getCreatorTime, crmCustomerOpportunityTrendsPagination.getCreatorTime());
        }
        if(StringUtils.isNotEmpty(crmCustomerOpportunityTrendsPagination.getLastModifyUserId())){
            selectKey ++;
            crmCustomerOpportunityTrendsQueryWrapper.lambda().eq(CrmCustomerOpportunityTrendsEntity::getLastModifyUserId, crmCustomerOpportunityTrendsPagination.getLastModifyUserId());
        }
        if(StringUtils.isNotEmpty(crmCustomerOpportunityTrendsPagination.getScope())){
            selectKey ++;
            crmCustomerOpportunityTrendsQueryWrapper.lambda().eq(CrmCustomerOpportunityTrendsEntity::getScope, crmCustomerOpportunityTrendsPagination.getScope());
        }
        // Only the presence of typeList matters here; its contents are never read.
        if (StringUtils.isNotEmpty(crmCustomerOpportunityTrendsPagination.getTypeList())) {
            selectKey ++;
            // The or(...) group joins the earlier conditions with OR and without outer brackets.
            // The SQL therefore reads "... AND type='apply' OR (type='assistance' AND creator=?
            // AND opportunity=?)". AND binds tighter than OR, so the bracketed group stands alone,
            // and that is why it repeats the opportunity id. Any condition added after this block,
            // such as the type/creator group, is ANDed into that bracketed OR branch only.
            crmCustomerOpportunityTrendsQueryWrapper.lambda().eq(CrmCustomerOpportunityTrendsEntity::getType, "apply");
            crmCustomerOpportunityTrendsQueryWrapper.lambda().or(wrapper -> {
                wrapper.eq(CrmCustomerOpportunityTrendsEntity::getType, "assistance")
                        .eq(CrmCustomerOpportunityTrendsEntity::getCreatorUserId, crmCustomerOpportunityTrendsPagination.getCreatorUserId())
                        .eq(CrmCustomerOpportunityTrendsEntity::getCustomerOpportunityId, crmCustomerOpportunityTrendsPagination.getCustomerOpportunityId());
            });
        }
        // The filter applies only when both type and creatorUserId are given. It adds a bracketed
        // "(type=? OR creator=?)", so a row matches if it has the type or was made by that user.
        if(StringUtils.isNotEmpty(crmCustomerOpportunityTrendsPagination.getType())&&!ObjectUtil.isEmpty(crmCustomerOpportunityTrendsPagination.getCreatorUserId())){
            selectKey ++;
            crmCustomerOpportunityTrendsQueryWrapper.lambda().and(wrapper -> {
                wrapper.eq(CrmCustomerOpportunityTrendsEntity::getType, crmCustomerOpportunityTrendsPagination.getType())
                        .or()
                        .eq(CrmCustomerOpportunityTrendsEntity::getCreatorUserId, crmCustomerOpportunityTrendsPagination.getCreatorUserId());
            });
        }
        // Restricts results to an explicit id list when one has been collected.
        if (AllIdList.size() > 0) {
            crmCustomerOpportunityTrendsQueryWrapper.lambda().in(CrmCustomerOpportunityTrendsEntity::getId, AllIdList);
        }

        //排序
        if(StringUtils.isEmpty(crmCustomerOpportunityTrendsPagination.getSidx())){
            // With no sort field given, the newest-looking records come first, ordered by id
            // descending.
            crmCustomerOpportunityTrendsQueryWrapper.lambda().orderByDesc(CrmCustomerOpportunityTrendsEntity::getId);
        }else {
            try {
                String sidx = crmCustomerOpportunityTrendsPagination.getSidx();
                // sidx must be the name of a field declared on the entity itself, and that field
                // must carry @TableField, whose value is used as the SQL column name. An unknown
                // name is caught below, and the default id order is used.
                Field field = new CrmCustomerOpportunityTrendsEntity().getClass().getDeclaredField(sidx);
                field.setAccessible(true);
                TableField annotation = field.getAnnotation(TableField.class);
                if (annotation == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String sqlSelect = annotation.value();
                // Only a sort value of "asc", in any letter case, gives ascending order; every
                // other value sorts descending on the column named in the annotation.
                crmCustomerOpportunityTrendsQueryWrapper = ("asc".equals(crmCustomerOpportunityTrendsPagination.getSort().toLowerCase())) ? crmCustomerOpportunityTrendsQueryWrapper.orderByAsc(sqlSelect) : crmCustomerOpportunityTrendsQueryWrapper.orderByDesc(sqlSelect);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                // Keeps the fallback order the same as when no sort field is given.
                crmCustomerOpportunityTrendsQueryWrapper.lambda().orderByDesc(CrmCustomerOpportunityTrendsEntity::getId);
            }
        }
        return this.list(crmCustomerOpportunityTrendsQueryWrapper);
    }

    /**
     * Same permission and filter steps as getList, with these differences: the opportunity id is
     * optional, objectId uses a substring match, creatorUserId is an exact filter, and there are
     * no typeList/type groups. dataType "0" returns one page; any other value, including null,
     * returns every match.
     */
    @Override
    public List<CrmCustomerOpportunityTrendsEntity> getTypeList(CrmCustomerOpportunityTrendsPagination crmCustomerOpportunityTrendsPagination, String dataType) {
        UserInfo userInfo = userProvider.get();
        String userId = userInfo.getUserId();

        List<String> AllIdList = new ArrayList<>();
        int totalSize = 0;int selectKey = 0;
        //数据权限
        QueryWrapper<CrmCustomerOpportunityTrendsEntity> crmCustomerOpportunityTrendsQueryWrapper = new QueryWrapper<>();
        Object crmCustomerOpportunityTrendsAuthorize;
        boolean isPc = false;boolean pcPermission = false;boolean appPermission = false;
        Boolean isPc1 = "pc".equals(ServletUtils.getHeader("jsbos-origin"));
        if(isPc1){isPc = true;}
        if(isPc&&pcPermission&&!userInfo.getIsAdministrator()){
            crmCustomerOpportunityTrendsAuthorize = authorizeService.getCondition(new AuthorizeConditionModel(crmCustomerOpportunityTrendsQueryWrapper,crmCustomerOpportunityTrendsPagination.getMenuId(),"crmCustomerOpportunityTrends"));
            if (ObjectUtil.isEmpty(crmCustomerOpportunityTrendsAuthorize)) return new ArrayList<>();
            crmCustomerOpportunityTrendsQueryWrapper = (QueryWrapper<CrmCustomerOpportunityTrendsEntity>) crmCustomerOpportunityTrendsAuthorize;
            selectKey ++;
        }
        if(!isPc&&appPermission&&!userInfo.getIsAdministrator()){
            crmCustomerOpportunityTrendsAuthorize = authorizeService.getCondition(new AuthorizeConditionModel(crmCustomerOpportunityTrendsQueryWrapper,crmCustomerOpportunityTrendsPagination.getMenuId(),"crmCustomerOpportunityTrends"));
            if (ObjectUtil.isEmpty(crmCustomerOpportunityTrendsAuthorize)) return new ArrayList<>();
            crmCustomerOpportunityTrendsQueryWrapper = (QueryWrapper<CrmCustomerOpportunityTrendsEntity>) crmCustomerOpportunityTrendsAuthorize;
            selectKey ++;
        }

        // Skipped when empty, so a search with no opportunity id spans all opportunities the
        // wrapper allows.
        if(StringUtils.isNotEmpty(crmCustomerOpportunityTrendsPagination.getCustomerOpportunityId())){
            selectKey ++;
            crmCustomerOpportunityTrendsQueryWrapper.lambda().eq(CrmCustomerOpportunityTrendsEntity::getCustomerOpportunityId, crmCustomerOpportunityTrendsPagination.getCustomerOpportunityId());
        }
        if(StringUtils.isNotEmpty(crmCustomerOpportunityTrendsPagination.getDescription())){
            selectKey ++;
            crmCustomerOpportunityTrendsQueryWrapper.lambda().like(CrmCustomerOpportunityTrendsEntity::getDescription, crmCustomerOpportunityTrendsPagination.getDescription());
        }
        if(StringUtils.isNotEmpty(crmCustomerOpportunityTrendsPagination.getObjectId())){
            selectKey ++;
            // A substring match here, while getList matches objectId exactly.
            crmCustomerOpportunityTrendsQueryWrapper.lambda().like(CrmCustomerOpportunityTrendsEntity::getObjectId, crmCustomerOpportunityTrendsPagination.getObjectId());
        }
        if(StringUtils.isNotEmpty(crmCustomerOpportunityTrendsPagination.getEnabledMark())){
            selectKey ++;
            crmCustomerOpportunityTrendsQueryWrapper.lambda().eq(CrmCustomerOpportunityTrendsEntity::getEnabledMark, crmCustomerOpportunityTrendsPagination.getEnabledMark());
        }
        if(StringUtils.isNotEmpty(crmCustomerOpportunityTrendsPagination.getCreatorUserId())){
            selectKey ++;
            crmCustomerOpportunityTrendsQueryWrapper.lambda().eq(CrmCustomerOpportunityTrendsEntity::getCreatorUserId, crmCustomerOpportunityTrendsPagination.getCreatorUserId());
        }
        if(StringUtils.isNotEmpty(crmCustomerOpportunityTrendsPagination.getCreatorTime())){
            selectKey ++;
            crmCustomerOpportunityTrendsQueryWrapper.lambda().eq(CrmCustomerOpportunityTrendsEntity::getCreatorTime, crmCustomerOpportunityTrendsPagination.getCreatorTime());
        }
        if(StringUtils.isNotEmpty(crmCustomerOpportunityTrendsPagination.getLastModifyUserId())){
            selectKey ++;
            crmCustomerOpportunityTrendsQueryWrapper.lambda().eq(CrmCustomerOpportunityTrendsEntity::getLastModifyUserId, crmCustomerOpportunityTrendsPagination.getLastModifyUserId());
        }
        if(StringUtils.isNotEmpty(crmCustomerOpportunityTrendsPagination.getScope())){
            selectKey ++;
            crmCustomerOpportunityTrendsQueryWrapper.lambda().eq(CrmCustomerOpportunityTrendsEntity::getScope, crmCustomerOpportunityTrendsPagination.getScope());
        }
        if (AllIdList.size() > 0) {
            crmCustomerOpportunityTrendsQueryWrapper.lambda().in(CrmCustomerOpportunityTrendsEntity::getId, AllIdList);
        }

        //排序
        if(StringUtils.isEmpty(crmCustomerOpportunityTrendsPagination.getSidx())){
            crmCustomerOpportunityTrendsQueryWrapper.lambda().orderByDesc(CrmCustomerOpportunityTrendsEntity::getId);
        }else {
            try {
                String sidx = crmCustomerOpportunityTrendsPagination.getSidx();
                // The same reflection lookup as in getList: the name must be a declared field
                // carrying @TableField, or the default id order is used.
                Field field = new CrmCustomerOpportunityTrendsEntity().getClass().getDeclaredField(sidx);
                field.setAccessible(true);
                TableField annotation = field.getAnnotation(TableField.class);
                if (annotation == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String sqlSelect = annotation.value();
                crmCustomerOpportunityTrendsQueryWrapper = ("asc".equals(crmCustomerOpportunityTrendsPagination.getSort().toLowerCase())) ? crmCustomerOpportunityTrendsQueryWrapper.orderByAsc(sqlSelect) : crmCustomerOpportunityTrendsQueryWrapper.orderByDesc(sqlSelect);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                crmCustomerOpportunityTrendsQueryWrapper.lambda().orderByDesc(CrmCustomerOpportunityTrendsEntity::getId);
            }
        }
        List<CrmCustomerOpportunityTrendsEntity> crmCustomerOpportunityTrendsEntityList;
        if ("0".equals(dataType)) {
            // A page is queried unless totalSize is positive while AllIdList is empty. In that
            // case an empty list with a total of 0 is handed to setData instead.
            if (totalSize > 0 && AllIdList.size() > 0 || totalSize == 0) {
                //分页
                Page<CrmCustomerOpportunityTrendsEntity> page = new Page<>(crmCustomerOpportunityTrendsPagination.getCurrentPage(), crmCustomerOpportunityTrendsPagination.getPageSize());
                IPage<CrmCustomerOpportunityTrendsEntity> userIPage = this.page(page, crmCustomerOpportunityTrendsQueryWrapper);
                // Hands the page's records and total row count to the pagination object and
                // returns what setData gives back.
                crmCustomerOpportunityTrendsEntityList = crmCustomerOpportunityTrendsPagination.setData(userIPage.getRecords(), userIPage.getTotal());
                return crmCustomerOpportunityTrendsEntityList;
            } else {
                crmCustomerOpportunityTrendsEntityList = new ArrayList<>();
                return crmCustomerOpportunityTrendsPagination.setData(crmCustomerOpportunityTrendsEntityList, crmCustomerOpportunityTrendsEntityList.size());
            }
        } else {
            // The non-paged path ignores currentPage and pageSize and loads every matching row.
            crmCustomerOpportunityTrendsEntityList = this.list(crmCustomerOpportunityTrendsQueryWrapper);
            return crmCustomerOpportunityTrendsEntityList;
        }
    }

    /**
     * Returns active rows, enabledMark 1, that match both the type and the opportunity id of the
     * input.
     */
    @Override
    public List<CrmCustomerOpportunityTrendsEntity> getInfo(CrmCustomerOpportunityTrendsInfoVO inputVo) {
        QueryWrapper<CrmCustomerOpportunityTrendsEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(CrmCustomerOpportunityTrendsEntity::getType , inputVo.getType())
                .eq(CrmCustomerOpportunityTrendsEntity::getCustomerOpportunityId, inputVo.getCustomerOpportunityId())
                .eq(CrmCustomerOpportunityTrendsEntity::getEnabledMark,1);
        return this.list(queryWrapper);
    }

    /**
     * Looks up one active record by id. The result is null when the id is unknown or the row has
     * been switched off, which updateOrAddTrends relies on to skip such entries.
     */
    @Override
    public CrmCustomerOpportunityTrendsEntity getInfo(CrmCustomerOpportunityTrendsEntity crmCustomerOpportunityTrendsEntity) {
        QueryWrapper<CrmCustomerOpportunityTrendsEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(CrmCustomerOpportunityTrendsEntity::getId , crmCustomerOpportunityTrendsEntity.getId())
                .eq(CrmCustomerOpportunityTrendsEntity::getEnabledMark,1);
        return this.getOne(queryWrapper);
    }

    /**
     * Disabled rows are included, because there is no enabledMark filter.
     */
    @Override
    public List<CrmCustomerOpportunityTrendsEntity> getByTypeCreate(String type,String createrUser) {
        QueryWrapper<CrmCustomerOpportunityTrendsEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(CrmCustomerOpportunityTrendsEntity::getType , type).
                eq(CrmCustomerOpportunityTrendsEntity::getCreatorUserId,createrUser);

        return this.list(queryWrapper);
    }

    /**
     * Matches any of the given types for one creator; disabled rows are included.
     */
    @Override
    public List<CrmCustomerOpportunityTrendsEntity> getByListTypeCreate(List<String> type, String createrUser) {
        QueryWrapper<CrmCustomerOpportunityTrendsEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().in(CrmCustomerOpportunityTrendsEntity::getType , type).
                eq(CrmCustomerOpportunityTrendsEntity::getCreatorUserId,createrUser);
        return this.list(queryWrapper);
    }

    @Override
    public List<CrmCustomerOpportunityTrendsEntity> getByTypeListCreate(String type, List<String> createrUser) {
        // Returns early on an empty creator list so that no IN condition with an empty list is
        // built.
        if (createrUser.isEmpty()) {
            return new ArrayList<>();
        }
        QueryWrapper<CrmCustomerOpportunityTrendsEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(CrmCustomerOpportunityTrendsEntity::getType , type).
                in(CrmCustomerOpportunityTrendsEntity::getCreatorUserId,createrUser);
        return this.list(queryWrapper);
    }

    /**
     * The type argument is compared with the scope column, not the type column; only active rows
     * with an objectId in the given list are returned.
     */
    @Override
    public List<CrmCustomerOpportunityTrendsEntity> getByObjectId(List<String> id,String type) {
        QueryWrapper<CrmCustomerOpportunityTrendsEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().in(CrmCustomerOpportunityTrendsEntity::getObjectId , id)
                .eq(CrmCustomerOpportunityTrendsEntity::getScope,type)
                .eq(CrmCustomerOpportunityTrendsEntity::getEnabledMark, 1);
        return this.list(queryWrapper);
    }

    /**
     * oppoId is compared with the objectId column rather than customerOpportunityId, and disabled
     * rows are included.
     */
    @Override
    public List<CrmCustomerOpportunityTrendsEntity> getByOppoId(String oppoId,String type) {
        QueryWrapper<CrmCustomerOpportunityTrendsEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(CrmCustomerOpportunityTrendsEntity::getType , type).eq(CrmCustomerOpportunityTrendsEntity::getObjectId , oppoId);
        return this.list(queryWrapper);
    }

    @Override
    public List<CrmCustomerOpportunityTrendsEntity> getByObjectIdArea(String scopo, String type) {
        QueryWrapper<CrmCustomerOpportunityTrendsEntity> queryWrapper = new QueryWrapper<>();
        // like matches scopo anywhere inside objectId, so a short value can match several object
        // ids; type is again checked against scope.
        queryWrapper.lambda().like(CrmCustomerOpportunityTrendsEntity::getObjectId , scopo)
                .eq(CrmCustomerOpportunityTrendsEntity::getScope,type)
                .eq(CrmCustomerOpportunityTrendsEntity::getEnabledMark, 1);
        return this.list(queryWrapper);
    }

    /**
     * Every active row whose scope equals the argument, across all opportunities.
     */
    @Override
    public List<CrmCustomerOpportunityTrendsEntity> getByObjectType(String type) {
        QueryWrapper<CrmCustomerOpportunityTrendsEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(CrmCustomerOpportunityTrendsEntity::getScope,type)
                .eq(CrmCustomerOpportunityTrendsEntity::getEnabledMark, 1);
        return this.list(queryWrapper);
    }

    @Override
    public void create(CrmCustomerOpportunityTrendsEntity entity) {
        this.save(entity);
    }

    /**
     * Writes the id onto the caller's entity before updating by primary key, so the passed object
     * is changed as a side effect.
     */
    @Override
    public boolean update(String id, CrmCustomerOpportunityTrendsEntity entity) {
        entity.setId(id);
        return this.updateById(entity);
    }

    /**
     * Switches off every record of the entity's opportunity and type at once. The template entity
     * sets only enabledMark to 0, and the wrapper alone picks the rows. The result is true when at
     * least one row was changed.
     */
    @Override
    public boolean endHelp(CrmCustomerOpportunityTrendsEntity entity) {
        UpdateWrapper<CrmCustomerOpportunityTrendsEntity> updateWrapper = Wrappers.update();
        updateWrapper.lambda().eq(CrmCustomerOpportunityTrendsEntity::getCustomerOpportunityId , entity.getCustomerOpportunityId());
        updateWrapper.lambda().eq(CrmCustomerOpportunityTrendsEntity::getType , entity.getType());
        CrmCustomerOpportunityTrendsEntity entityin = new CrmCustomerOpportunityTrendsEntity();
        entityin.setEnabledMark(0);
        return this.update(entityin,updateWrapper);
    }

    /**
     * A null entity is ignored; otherwise the row is removed by its id.
     */
    @Override
    public void delete(CrmCustomerOpportunityTrendsEntity entity) {
        if (entity != null) {
            this.removeById(entity.getId());
        }
    }

    /**
     * With a null entity no filter is added, so the count covers the whole table.
     */
    @Override
    public long getCountByOppoId(CrmCustomerOpportunityTrendsEntity entity) {
        QueryWrapper<CrmCustomerOpportunityTrendsEntity> queryWrapper = new QueryWrapper<>();
        if (entity != null) {
            queryWrapper.lambda().eq(CrmCustomerOpportunityTrendsEntity::getCustomerOpportunityId,entity.getCustomerOpportunityId());
        }
        return this.count(queryWrapper);
    }

    /**
     * Returns rows rather than a count: the opportunity's "success" or "fail" records, newest
     * creation time first. A null entity adds no condition, so it returns every row without
     * ordering.
     */
    @Override
    public List<CrmCustomerOpportunityTrendsEntity> getCountByType(CrmCustomerOpportunityTrendsEntity entity) {
        QueryWrapper<CrmCustomerOpportunityTrendsEntity> queryWrapper = new QueryWrapper<>();
        if (entity != null) {
            queryWrapper.lambda().eq(CrmCustomerOpportunityTrendsEntity::getCustomerOpportunityId,entity.getCustomerOpportunityId())
            .and(wrapper -> {
                wrapper.eq(CrmCustomerOpportunityTrendsEntity::getType, "success").or().eq(CrmCustomerOpportunityTrendsEntity::getType, "fail");
            }).orderByDesc(CrmCustomerOpportunityTrendsEntity::getCreatorTime);
        }
        return this.list(queryWrapper);
    }

    /**
     * Each entry must carry the id of an existing row. When that row is active and its grade
     * differs, it is switched off and stamped as modified by the current user. The entry is then
     * saved as a new active row with a fresh id and creator fields. Entries whose row is missing,
     * inactive or has the same grade are not written at all. Example: stored grade "A" and
     * incoming grade "B" give two rows, the old "A" row with enabledMark 0 and a new "B" row with
     * enabledMark 1.
     */
    @Override
    public void updateOrAddTrends(List<CrmCustomerOpportunityTrendsEntity> list) {
        UserInfo userInfo = userProvider.get();
        for (CrmCustomerOpportunityTrendsEntity crmCustomerOpportunityTrendsEntity : list) {
            CrmCustomerOpportunityTrendsEntity info = getInfo(crmCustomerOpportunityTrendsEntity);
            if (info != null && !info.getGrade().equals(crmCustomerOpportunityTrendsEntity.getGrade())) {
                info.setEnabledMark(0);
                info.setLastModifyUserId(userInfo.getUserId());
                info.setLastModifyTime(new Date());
                // Uses the incoming id, which still equals info's id at this point; the id is
                // replaced only on the next line.
                crmCustomerOpportunityTrendsService.update(crmCustomerOpportunityTrendsEntity.getId(), info);
                // A new id is needed so that save inserts a second row instead of overwriting the
                // one just switched off.
                crmCustomerOpportunityTrendsEntity.setId(RandomUtil.uuId());
                crmCustomerOpportunityTrendsEntity.setCreatorUserId(userInfo.getUserId());
                crmCustomerOpportunityTrendsEntity.setCreatorTime(new Date());
                crmCustomerOpportunityTrendsEntity.setEnabledMark(1);
                crmCustomerOpportunityTrendsService.save(crmCustomerOpportunityTrendsEntity);
            }
        }
    }

    /**
     * Matches by both id and type, so the list holds the row only when its type also matches.
     */
    @Override
    public List<CrmCustomerOpportunityTrendsEntity> getInfoByTypeAndId(String type, String id) {
        QueryWrapper<CrmCustomerOpportunityTrendsEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(CrmCustomerOpportunityTrendsEntity::getId,id)
                .eq(CrmCustomerOpportunityTrendsEntity::getType,type);
        return this.list(queryWrapper);
    }

    /**
     * Counts rows created between the two dates, both ends included; a null or empty type counts
     * all types.
     */
    @Override
    public long oppoInteractionQuantity(Date startDate, Date endDate, String type) {
        QueryWrapper<CrmCustomerOpportunityTrendsEntity> queryWrapper = new QueryWrapper<>();
        if(!ObjectUtil.isEmpty(type)){
            queryWrapper.lambda().eq(CrmCustomerOpportunityTrendsEntity::getType,type);
        }
        queryWrapper.lambda().ge(CrmCustomerOpportunityTrendsEntity::getCreatorTime , startDate)
                .le(CrmCustomerOpportunityTrendsEntity::getCreatorTime , endDate);
        return this.count(queryWrapper);
    }

    @Override
    public long oppoInteractionQuantityByDate(String date, String type) {
        QueryWrapper<CrmCustomerOpportunityTrendsEntity> queryWrapper = new QueryWrapper<>();
        if(!ObjectUtil.isEmpty(type)){
            queryWrapper.lambda().eq(CrmCustomerOpportunityTrendsEntity::getType,type);
        }
        // The date string is widened to a whole day by adding times, so a value D becomes the
        // range "D 00:00:00" to "D 23:59:59". D must therefore be a plain date in the form the
        // database compares with its creation-time column.
        queryWrapper.lambda().ge(CrmCustomerOpportunityTrendsEntity::getCreatorTime, date + " 00:00:00")
                .le(CrmCustomerOpportunityTrendsEntity::getCreatorTime , date + " 23:59:59");
        return this.count(queryWrapper);
    }

    /**
     * Excludes the given type, sorts by id descending and returns the first row, or null when
     * nothing matches. The whole result list is loaded just to take its first element.
     */
    @Override
    public CrmCustomerOpportunityTrendsEntity getMaxRecord(String oppoId, String type) {
        QueryWrapper<CrmCustomerOpportunityTrendsEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(CrmCustomerOpportunityTrendsEntity::getCustomerOpportunityId , oppoId)
                .ne(CrmCustomerOpportunityTrendsEntity::getType, type).orderByDesc(CrmCustomerOpportunityTrendsEntity::getId);

        List<CrmCustomerOpportunityTrendsEntity> list = this.list(queryWrapper);
        if(CollectionUtil.isNotEmpty(list)){
            return list.get(0);
        }
        return null;
    }

    /**
     * Export requests page only when dataType is "0" and otherwise return every row. Non-export
     * requests are always paged.
     */
    @Override
    public List<HashMap> followList(CrmCustomerOpportunityTrendsFollowListVO followListVO) {
        //导出
        if(StringUtils.isNotEmpty(followListVO.getApiType())&&StringUtils.equals(followListVO.getApiType(),"export")){
            if(StringUtils.isNotEmpty(followListVO.getDataType())&&StringUtils.equals(followListVO.getDataType(),"0")){
                // PageHelper.startPage binds paging to the next query run on this thread, so the
                // mapper call must follow it directly. The long page values are narrowed to int.
                PageHelper.startPage((int)followListVO.getCurrentPage(),(int)followListVO.getPageSize());
                List<HashMap> followList = crmCustomerOpportunityTrendsMapper.followList(followListVO);
                // PageInfo reads the total from the paged query result, so it must wrap the list
                // the mapper just returned.
                PageInfo<HashMap> pageInfo = new PageInfo<>(followList);
                return followListVO.setData(pageInfo.getList(), pageInfo.getTotal());
            }else {
                // Export with any dataType other than "0" skips startPage, so the mapper query
                // returns every row, and the result does not go through setData.
                return crmCustomerOpportunityTrendsMapper.followList(followListVO);
            }
        }else {
            // Any request that is not an export is paged the same way as an export with dataType
            // "0".
            PageHelper.startPage((int)followListVO.getCurrentPage(),(int)followListVO.getPageSize());
            List<HashMap> followList = crmCustomerOpportunityTrendsMapper.followList(followListVO);
            PageInfo<HashMap> pageInfo = new PageInfo<>(followList);
            return followListVO.setData(pageInfo.getList(), pageInfo.getTotal());
        }
    }
}
