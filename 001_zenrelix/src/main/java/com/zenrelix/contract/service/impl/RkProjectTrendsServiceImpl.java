/*
 * Serves queries and basic create, update and delete operations for project trend records through
 * MyBatis-Plus. getList and getTypeList share one recipe: every non-empty filter on the pagination
 * object adds a LIKE condition, an ORDER BY is chosen from sidx and sort, and the query runs
 * either as a page or as a full list. Paged results go back through the pagination object's
 * setData, which receives both the page records and the total count. getListByProjectId is a
 * separate exact-match lookup for one project, optionally narrowed to assignment-related node
 * types and ordered newest first.
 */
package com.zenrelix.contract.service.impl;

import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.util.ObjectUtil;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.core.toolkit.support.SFunction;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.common.util.ServletUtils;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.contract.entity.RkProjectTrendsEntity;
import com.zenrelix.contract.mapper.RkProjectTrendsMapper;
import com.zenrelix.contract.model.rkprojecttrends.RkProjectTrendsPagination;
import com.zenrelix.contract.service.RkProjectTrendsService;
import com.zenrelix.contract.utils.ProjectTrendsEnum;
import com.zenrelix.system.permission.model.authorize.AuthorizeConditionModel;
import com.zenrelix.system.permission.service.AuthorizeService;
import com.github.pagehelper.util.StringUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 项目动态
 *
 */
@Service
public class RkProjectTrendsServiceImpl extends ServiceImpl<RkProjectTrendsMapper, RkProjectTrendsEntity> implements RkProjectTrendsService {

    @Autowired
    private UserProvider userProvider;
    @Autowired
    private AuthorizeService authorizeService;

    /**
     * Builds the filtered, sorted query and always runs it as a page, so callers must set
     * currentPage and pageSize on the pagination object.
     */
    @Override
    public List<RkProjectTrendsEntity> getList(RkProjectTrendsPagination rkProjectTrendsPagination){
        userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<>();
        int total = 0;
        int rkProjectTrendsNum = 0;
        QueryWrapper<RkProjectTrendsEntity> rkProjectTrendsQueryWrapper = new QueryWrapper<>();
        /*Web端查询方案*/
        Boolean pcPermission = false;
        /*App端查询方案*/
        Boolean appPermission = false;
        // The request origin comes from the jsbos-origin header; only the exact lowercase value
        // "pc" counts as the web client, and a missing header counts as the app.
        Boolean isPc = "pc".equals(ServletUtils.getHeader("jsbos-origin"));
        if(isPc&&pcPermission&&!userProvider.get().getIsAdministrator()){
            Object rkProjectTrendsObj = authorizeService.getCondition(new AuthorizeConditionModel(rkProjectTrendsQueryWrapper,rkProjectTrendsPagination.getMenuId(),"rkProjectTrends"));
            if(ObjectUtil.isEmpty(rkProjectTrendsObj)){
                return new ArrayList<RkProjectTrendsEntity>();
            }
            rkProjectTrendsQueryWrapper = (QueryWrapper<RkProjectTrendsEntity>)rkProjectTrendsObj;
            rkProjectTrendsNum++;
        }
        if(!isPc&&appPermission&&!userProvider.get().getIsAdministrator()){
            Object rkProjectTrendsObj = authorizeService.getCondition(new AuthorizeConditionModel(rkProjectTrendsQueryWrapper,rkProjectTrendsPagination.getMenuId(),"rkProjectTrends"));
            if(ObjectUtil.isEmpty(rkProjectTrendsObj)){
                return new ArrayList<RkProjectTrendsEntity>();
            }
            rkProjectTrendsQueryWrapper = (QueryWrapper<RkProjectTrendsEntity>)rkProjectTrendsObj;
            rkProjectTrendsNum++;
        }
        // Each filter below is applied only when its value is neither null nor empty, and the
        // conditions are joined with AND. lambda() works on the same underlying wrapper, so every
        // condition lands on the query that is finally executed.
        if (StringUtil.isNotEmpty(rkProjectTrendsPagination.getContractId())){
            rkProjectTrendsNum ++;
            // like() matches anywhere in the column: a contractId of "C12" gives contract_id LIKE
            // '%C12%', so it also matches "AC123". This is true of every filter here, including
            // id-like fields.
            rkProjectTrendsQueryWrapper.lambda().like(RkProjectTrendsEntity::getContractId, rkProjectTrendsPagination.getContractId());
        }
        if (StringUtil.isNotEmpty(rkProjectTrendsPagination.getProjectId())){
            rkProjectTrendsNum ++;
            rkProjectTrendsQueryWrapper.lambda().like(RkProjectTrendsEntity::getProjectId, rkProjectTrendsPagination.getProjectId());
        }
        if (StringUtil.isNotEmpty(rkProjectTrendsPagination.getDescription())){
            rkProjectTrendsNum ++;
            rkProjectTrendsQueryWrapper.lambda().like(RkProjectTrendsEntity::getDescription, rkProjectTrendsPagination.getDescription());
        }
        if (StringUtil.isNotEmpty(rkProjectTrendsPagination.getCreatorUserId())){
            rkProjectTrendsNum ++;
            rkProjectTrendsQueryWrapper.lambda().like(RkProjectTrendsEntity::getCreatorUserId, rkProjectTrendsPagination.getCreatorUserId());
        }
        if (StringUtil.isNotEmpty(rkProjectTrendsPagination.getCustomerId())){
            rkProjectTrendsNum ++;
            rkProjectTrendsQueryWrapper.lambda().like(RkProjectTrendsEntity::getCustomerId, rkProjectTrendsPagination.getCustomerId());
        }
        if (StringUtil.isNotEmpty(rkProjectTrendsPagination.getNodeType())){
            rkProjectTrendsNum ++;
            rkProjectTrendsQueryWrapper.lambda().like(RkProjectTrendsEntity::getNodeType, rkProjectTrendsPagination.getNodeType());
        }
        if (StringUtil.isNotEmpty(rkProjectTrendsPagination.getExecutorUser())){
            rkProjectTrendsNum ++;
            rkProjectTrendsQueryWrapper.lambda().like(RkProjectTrendsEntity::getExecutorUser, rkProjectTrendsPagination.getExecutorUser());
        }
        if (StringUtil.isNotEmpty(rkProjectTrendsPagination.getNodeDesc())){
            rkProjectTrendsNum ++;
            rkProjectTrendsQueryWrapper.lambda().like(RkProjectTrendsEntity::getNodeDesc, rkProjectTrendsPagination.getNodeDesc());
        }
        if (AllIdList.size()>0){
            rkProjectTrendsQueryWrapper.lambda().in(RkProjectTrendsEntity::getId,AllIdList);
        }
        //排序
        if(StringUtil.isEmpty(rkProjectTrendsPagination.getSidx())){
            // Without sidx, the newest ids come first, assuming ids grow over time.
            rkProjectTrendsQueryWrapper.lambda().orderByDesc(RkProjectTrendsEntity::getId);
        }else{
            try {
                String sidx = rkProjectTrendsPagination.getSidx();
                RkProjectTrendsEntity RkProjectTrendsEntity = new RkProjectTrendsEntity();
                // The sort key must be a Java field name declared on the entity, not a column
                // name. The column used in ORDER BY is taken from that field's @TableField value.
                // An unknown name is only logged, and the query falls back to the default id
                // ordering.
                Field declaredField = RkProjectTrendsEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                TableField annotation = declaredField.getAnnotation(TableField.class);
                // A declared field that has no @TableField annotation is treated the same as an
                // unknown name, so it also falls back to id ordering.
                if (annotation == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = annotation.value();
                // Only "asc" in any case selects ascending order: "ASC" becomes "asc", while
                // "desc", "up" or any other text gives descending. The result is assigned back,
                // but the ORDER BY is already recorded on the wrapper itself.
                rkProjectTrendsQueryWrapper = "asc".equals(rkProjectTrendsPagination.getSort().toLowerCase())?rkProjectTrendsQueryWrapper.orderByAsc(value):rkProjectTrendsQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                // This fallback adds the default ordering because no ORDER BY was added before the
                // exception.
                rkProjectTrendsQueryWrapper.lambda().orderByDesc(RkProjectTrendsEntity::getId);
            }
        }
        if(total>0&&AllIdList.size()>0||total==0){
            // MyBatis-Plus pages are numbered from 1: currentPage 3 with pageSize 10 skips 20 rows
            // and returns rows 21 to 30. The page also runs a count query for the total.
            Page<RkProjectTrendsEntity> page = new Page<>(rkProjectTrendsPagination.getCurrentPage(), rkProjectTrendsPagination.getPageSize());
            IPage<RkProjectTrendsEntity> userIPage = this.page(page, rkProjectTrendsQueryWrapper);
            // Records and total are both handed to the pagination object, so the caller can read
            // the full match count from it as well as the returned list.
            return rkProjectTrendsPagination.setData(userIPage.getRecords(), userIPage.getTotal());
        }else{
            List<RkProjectTrendsEntity> list=new ArrayList<>();
            return rkProjectTrendsPagination.setData(list, list.size());
        }
    }

    /**
     * Uses the same filters and ordering as getList, but dataType decides whether the result is
     * paged.
     */
    @Override
    public List<RkProjectTrendsEntity> getTypeList(RkProjectTrendsPagination rkProjectTrendsPagination, String dataType){
        userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<>();
        int total = 0;
        int rkProjectTrendsNum = 0;
        QueryWrapper<RkProjectTrendsEntity> rkProjectTrendsQueryWrapper = new QueryWrapper<>();
        /*Web端查询方案*/
        Boolean pcPermission = false;
        /*App端查询方案*/
        Boolean appPermission = false;
        Boolean isPc = "pc".equals(ServletUtils.getHeader("jsbos-origin"));
        if(isPc&&pcPermission&&!userProvider.get().getIsAdministrator()){
            Object rkProjectTrendsObj = authorizeService.getCondition(new AuthorizeConditionModel(rkProjectTrendsQueryWrapper,rkProjectTrendsPagination.getMenuId(),"rkProjectTrends"));
            if(ObjectUtil.isEmpty(rkProjectTrendsObj)){
                return new ArrayList<RkProjectTrendsEntity>();
            }
            rkProjectTrendsQueryWrapper = (QueryWrapper<RkProjectTrendsEntity>)rkProjectTrendsObj;
            rkProjectTrendsNum++;
        }
        if(!isPc&&appPermission&&!userProvider.get().getIsAdministrator()){
            Object rkProjectTrendsObj = authorizeService.getCondition(new AuthorizeConditionModel(rkProjectTrendsQueryWrapper,rkProjectTrendsPagination.getMenuId(),"rkProjectTrends"));
            if(ObjectUtil.isEmpty(rkProjectTrendsObj)){
                return new ArrayList<RkProjectTrendsEntity>();
            }
            rkProjectTrendsQueryWrapper = (QueryWrapper<RkProjectTrendsEntity>)rkProjectTrendsObj;
            rkProjectTrendsNum++;
        }
        if (StringUtil.isNotEmpty(rkProjectTrendsPagination.getContractId())){
            rkProjectTrendsNum ++;
            rkProjectTrendsQueryWrapper.lambda().like(RkProjectTrendsEntity::getContractId, rkProjectTrendsPagination.getContractId());
        }
        if (StringUtil.isNotEmpty(rkProjectTrendsPagination.getProjectId())){
            rkProjectTrendsNum ++;
            rkProjectTrendsQueryWrapper.lambda().like(RkProjectTrendsEntity::getProjectId, rkProjectTrendsPagination.getProjectId());
        }
        if (StringUtil.isNotEmpty(rkProjectTrendsPagination.getDescription())){
            rkProjectTrendsNum ++;
            rkProjectTrendsQueryWrapper.lambda().like(RkProjectTrendsEntity::getDescription, rkProjectTrendsPagination.getDescription());
        }
        if (StringUtil.isNotEmpty(rkProjectTrendsPagination.getCreatorUserId())){
            rkProjectTrendsNum ++;
            rkProjectTrendsQueryWrapper.lambda().like(RkProjectTrendsEntity::getCreatorUserId, rkProjectTrendsPagination.getCreatorUserId());
        }
        if (StringUtil.isNotEmpty(rkProjectTrendsPagination.getCustomerId())){
            rkProjectTrendsNum ++;
            rkProjectTrendsQueryWrapper.lambda().like(RkProjectTrendsEntity::getCustomerId, rkProjectTrendsPagination.getCustomerId());
        }
        if (StringUtil.isNotEmpty(rkProjectTrendsPagination.getNodeType())){
            rkProjectTrendsNum ++;
            rkProjectTrendsQueryWrapper.lambda().like(RkProjectTrendsEntity::getNodeType, rkProjectTrendsPagination.getNodeType());
        }
        if (StringUtil.isNotEmpty(rkProjectTrendsPagination.getExecutorUser())){
            rkProjectTrendsNum ++;
            rkProjectTrendsQueryWrapper.lambda().like(RkProjectTrendsEntity::getExecutorUser, rkProjectTrendsPagination.getExecutorUser());
        }
        if (StringUtil.isNotEmpty(rkProjectTrendsPagination.getNodeDesc())){
            rkProjectTrendsNum ++;
            rkProjectTrendsQueryWrapper.lambda().like(RkProjectTrendsEntity::getNodeDesc, rkProjectTrendsPagination.getNodeDesc());
        }
        if (AllIdList.size()>0){
            rkProjectTrendsQueryWrapper.lambda().in(RkProjectTrendsEntity::getId,AllIdList);
        }
        //排序
        if(StringUtil.isEmpty(rkProjectTrendsPagination.getSidx())){
            rkProjectTrendsQueryWrapper.lambda().orderByDesc(RkProjectTrendsEntity::getId);
        }else{
            try {
                String sidx = rkProjectTrendsPagination.getSidx();
                RkProjectTrendsEntity RkProjectTrendsEntity = new RkProjectTrendsEntity();
                // The same sort rules apply as in getList: sidx must name a declared entity field,
                // its @TableField value supplies the column, and an unknown name falls back to the
                // default order.
                Field declaredField = RkProjectTrendsEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                TableField annotation = declaredField.getAnnotation(TableField.class);
                if (annotation == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = annotation.value();
                rkProjectTrendsQueryWrapper = "asc".equals(rkProjectTrendsPagination.getSort().toLowerCase())?rkProjectTrendsQueryWrapper.orderByAsc(value):rkProjectTrendsQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                rkProjectTrendsQueryWrapper.lambda().orderByDesc(RkProjectTrendsEntity::getId);
            }
        }
        // Only the exact string "0" selects paging. Null, "1" or any other value takes the unpaged
        // branch below.
        if("0".equals(dataType)) {
        if(total>0&&AllIdList.size()>0||total==0){
            Page<RkProjectTrendsEntity> page = new Page<>(rkProjectTrendsPagination.getCurrentPage(), rkProjectTrendsPagination.getPageSize());
            IPage<RkProjectTrendsEntity> userIPage = this.page(page, rkProjectTrendsQueryWrapper);
            return rkProjectTrendsPagination.setData(userIPage.getRecords(), userIPage.getTotal());
        }else{
            List<RkProjectTrendsEntity> list=new ArrayList<>();
            return rkProjectTrendsPagination.setData(list, list.size());
        }
        } else {
            // Returns every matching row in the chosen order, ignoring currentPage and pageSize,
            // so a broad filter can return the whole table.
            return this.list(rkProjectTrendsQueryWrapper);
        }
    }

    /**
     * Looks up a single record by exact id match and returns null when no row has that id.
     */
    @Override
    public RkProjectTrendsEntity getInfo(String id) {
        QueryWrapper<RkProjectTrendsEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(RkProjectTrendsEntity::getId, id);
        return this.getOne(queryWrapper);
    }

    /**
     * Inserts the entity as given, so any required fields must already be set by the caller.
     */
    @Override
    public void create(RkProjectTrendsEntity entity){
        this.save(entity);
    }

    /**
     * Returns true when the update changed at least one row, and false when no row has that id.
     */
    @Override
    public boolean update(String id, RkProjectTrendsEntity entity){
        // The id argument replaces any id carried in the entity, so the row updated is always the
        // one named by the caller.
        entity.setId(id);
        return this.updateById(entity);
    }

    /**
     * Deletes by the entity's id only; the other fields of the entity play no part in choosing the
     * row.
     */
    @Override
    public void delete(RkProjectTrendsEntity entity){
        // A null entity is ignored and nothing is deleted.
        if(entity!=null) {
            this.removeById(entity.getId());
        }
    }

    /**
     * Matches projectId exactly, unlike the LIKE filters in getList, so only trends of that single
     * project are returned.
     */
    @Override
    public List<RkProjectTrendsEntity> getListByProjectId(String projectId ,Integer isAssign) {
        QueryWrapper<RkProjectTrendsEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(RkProjectTrendsEntity::getProjectId,projectId);
        // isAssign is unboxed for this comparison, so it must not be null, or a
        // NullPointerException is thrown. Any value other than 1 leaves the node type
        // unrestricted.
        if(isAssign==1){
            // Restricts results to the four node types for regional assignment, project
            // assignment, and the apply and audit steps of a change of header. The list is built
            // from each enum constant's getNode value.
            queryWrapper.lambda().in(RkProjectTrendsEntity::getNodeType, CollectionUtil.list(false,
                    ProjectTrendsEnum.ASSIGNED_REGIONAL.getNode(),
                    ProjectTrendsEnum.ASSIGNED_PROJECT.getNode(),
                    ProjectTrendsEnum.CHANGE_HEADER_APPLY.getNode(),
                    ProjectTrendsEnum.CHANGE_HEADER_AUDIT.getNode()));
        }
        // The newest trends come first, ordered by creation time rather than by id as in getList.
        queryWrapper.lambda().orderByDesc(RkProjectTrendsEntity::getCreatorTime);
        return this.list(queryWrapper);
    }
}
